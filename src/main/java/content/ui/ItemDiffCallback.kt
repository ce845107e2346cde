package content.ui

import androidx.recyclerview.widget.DiffUtil
import content.ContentModule

/**
 * A [DiffUtil.Callback] the has the responsibility to perform "diff" between old and new
 * data set of [ContentModule] in instances of [ContentAdapter].
 */
class ItemDiffCallback(
    private val oldItems: List<ContentModule>,
    private val newItems: List<ContentModule>
) : DiffUtil.Callback() {

    /**
     * Returns the size of the old list.
     */
    override fun getOldListSize() = oldItems.size

    /**
     * Returns the size of the new list.
     */
    override fun getNewListSize() = newItems.size

    /**
     * Called by the DiffUtil to decide whether two objects represent the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

    /**
     * Called by the DiffUtil to decide whether two object have same data for the items at
     * the specified [oldItemPosition] and [newItemPosition].
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on ContentModule equality, so two entries holding equal data count as having the
        // same contents.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
