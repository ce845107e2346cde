/*
 * Adds a fixed gap after every RecyclerView item by setting only the right offset, in the pixels
 * passed in.
 */
package app.placedetails

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration (private val spacing: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    outRect.right = spacing
  }
}
