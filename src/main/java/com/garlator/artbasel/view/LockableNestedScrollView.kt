/*
 * A NestedScrollView whose touch scrolling can be switched off. Enabled is the default. While
 * disabled, both touch hooks return false without calling the superclass, so the view neither
 * takes nor handles touch gestures.
 */
package com.garlator.artbasel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class LockableNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs){
    private var scrollingEnabled: Boolean = true

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean{
        // Short-circuit evaluation skips super entirely when disabled, so the scroll view's own
        // gesture tracking never sees those events.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }
}
