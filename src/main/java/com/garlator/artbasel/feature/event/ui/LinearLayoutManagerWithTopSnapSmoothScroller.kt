/*
 * Vertical, non-reversed LinearLayoutManager whose smooth scrolls bring the target item's top to
 * the top of the list instead of stopping at the nearest edge. It does this by swapping in a
 * LinearSmoothScroller with a start-snap preference; predictive item animations are switched off.
 */
package com.garlator.artbasel.feature.event.ui

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithTopSnapSmoothScroller(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = TopSnapSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun supportsPredictiveItemAnimations() = false

    private inner class TopSnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START aligns the target view's top with the list's top even when scrolling
         * upward; the default would stop once the view is merely visible.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START
        /**
         * Delegates to the enclosing layout manager for the direction of travel, which the
         * scroller uses until the target view has been laid out.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
            this@LinearLayoutManagerWithTopSnapSmoothScroller.computeScrollVectorForPosition(targetPosition)
    }
}
