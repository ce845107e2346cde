/*
 * Holds an item view and ignores every bound module, so the layout stays as inflated.
 */
package content.viewholder

import android.view.View
import content.ContentModule
import content.ui.ItemViewHolder

class EmptyContentViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {

    override fun bind(contentModule: ContentModule) {
    }
}
