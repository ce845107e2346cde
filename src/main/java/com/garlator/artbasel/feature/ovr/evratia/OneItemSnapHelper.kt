/*
 * Overrides LinearSnapHelper's fling target choice, working only from the currently snapped view
 * and the sign of the horizontal velocity.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

// Snaps at most one item away from the current one per fling.
class OneItemSnapHelper : LinearSnapHelper() {

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // With no view to snap to, NO_POSITION (-1) is returned and no target is chosen.
        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        var position = layoutManager.getPosition(currentView)
        var targetPosition = RecyclerView.NO_POSITION
        if (layoutManager.canScrollHorizontally()) {
            // A negative velocityX steps back and zero or positive steps forward; from position 3
            // the result is 2 or 4.
            targetPosition = if (velocityX < 0) position - 1 else position + 1
        }
        // Clamps to 0..itemCount-1: stepping past the last item lands on the last one, and a
        // vertical-only layout's -1 becomes 0. With itemCount 0 the result is -1.
        return min(layoutManager.itemCount - 1, max(targetPosition, 0))
    }
}
