package content.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import content.ContentModule

/**
 * A basic view holder class keeping a reference to the actual [item].
 */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Stays null until setItem is called; the adapter sets it just before every bind.
     */
    private var item: ContentModule? = null

    /**
     * Binds the specified [item] to this [ItemViewHolder].
     */
    abstract fun bind(item: ContentModule)

    fun getItem() = item
    fun setItem (value: ContentModule) {
        item = value
    }

}
