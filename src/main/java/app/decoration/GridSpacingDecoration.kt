/*
 * Gives grid and staggered-grid items in a RecyclerView spacing based on the span each child sits
 * in, which is read from the child's own layout params. Span 0 gets spacing on its left and
 * edgeSpacing on its right, and every other span gets the mirror image. Bottom spacing is always
 * added for staggered items, but for grid items only when includeBottom is set.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingDecoration @JvmOverloads constructor(
    private val edgeSpacing: Int,
    private val spacing: Int,
    private var includeBottom: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // These are the child's layout params, not its layout manager; params of any other type
        // match no branch, and outRect is left as is.
        val manager = view.layoutParams
        when {
            manager is StaggeredGridLayoutManager.LayoutParams -> {
                // Full-span staggered items get no offsets at all.
                if (!manager.isFullSpan) {
                    if (manager.spanIndex == 0) {
                        //left edge
                        outRect.left = spacing
                        outRect.right = edgeSpacing
                    } else {
                        //right edge
                        outRect.right = spacing
                        outRect.left = edgeSpacing
                    }
                    outRect.bottom = spacing
                }
            }
            manager is GridLayoutManager.LayoutParams -> {
                // Any span index other than 0 takes the else branch, so with three spans both span
                // 1 and span 2 get right = spacing.
                if (manager.spanIndex == 0) {
                    //left edge
                    outRect.left = spacing
                    outRect.right = edgeSpacing
                } else {
                    //right edge
                    outRect.right = spacing
                    outRect.left = edgeSpacing
                }
                if(includeBottom) {
                    outRect.bottom = spacing
                }
            }
        }
    }
}
