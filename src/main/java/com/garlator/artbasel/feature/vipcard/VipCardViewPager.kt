/*
 * A ViewPager whose swiping can be switched off through scrollDisabled, while touch handling
 * otherwise stays with ViewPager.
 */
package com.garlator.artbasel.feature.vipcard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class VipCardViewPager(context: Context, attrs: AttributeSet?) :
    androidx.viewpager.widget.ViewPager(context, attrs) {
    var scrollDisabled: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false here lets child views keep their touches, and returning false from
        // onTouchEvent stops the pager from dragging between pages.
        return if (scrollDisabled) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollDisabled) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
