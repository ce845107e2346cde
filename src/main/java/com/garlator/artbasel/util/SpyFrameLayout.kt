package com.garlator.artbasel.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Frame layout that allows the caller to respond before touch events are actually
 * passed to child views
 */
class SpyFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Listener that will respond when touch events are intercepted
     */
    interface TouchInterceptListener {
        fun onTouchIntercept()
    }

    /**
     * The user defined listener that will be called
     */
    private var touchInterceptListener: TouchInterceptListener? = null

    /**
     * The listener is told of each intercept pass, but the default result is kept, so children
     * still receive the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (touchInterceptListener != null) {
            touchInterceptListener!!.onTouchIntercept()
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setTouchInterceptListener(interceptListener: TouchInterceptListener?) {
        touchInterceptListener = interceptListener
    }
}
