/*
 * A ViewPager that ignores swipe gestures unless paging is enabled, and paging is disabled by
 * default. While disabled, both touch hooks return false without calling the superclass, so
 * touches go to the child pages instead and only code can change the page.
 */
package com.garlator.artbasel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var pagingEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The superclass is consulted only when enabled, so no partial drag state builds up while
        // paging is off.
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    /**
     * Takes effect from the next touch event. A drag already in progress is not cancelled here.
     */
    fun setPagingEnabled(swipingEnabled: Boolean) {
        pagingEnabled = swipingEnabled
    }
}
