/*
 * Shows a flat list of filter rows in a RecyclerView, where each FilterItem's isHeader flag picks
 * one of two view types and so which binding is inflated and which holder binds it. Option rows
 * are bound with the listener given at construction, so check changes go back to the owner by row
 * position, and setItems replaces the whole list and redraws everything.
 */
package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterItemBinding
import app.binding.FilterSectionTitleBinding
import app.ui.holder.FilterItemViewHolder
import app.ui.holder.GalleryHeaderViewHolder

class FilterAdapter(private val mItemCheckedListener: OnItemCheckedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<FilterItem> = arrayListOf()

    /**
     * Header rows map to HEADER (0) and all others to ITEM (1); onCreateViewHolder and
     * onBindViewHolder must agree on these two values.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isHeader) HEADER else ITEM

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (val itemViewType = getItemViewType(position)) {
            ITEM -> (holder as FilterItemViewHolder).bind(item, mItemCheckedListener)
            // The header holder is bound without the item or the listener.
            HEADER -> (holder as GalleryHeaderViewHolder).bindHeader()
            else -> throw RuntimeException("Invalid view type for filter list: $itemViewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val binding = FilterSectionTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GalleryHeaderViewHolder(binding)
            }

            ITEM -> {
                val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FilterItemViewHolder(binding)
            }

            else -> throw (RuntimeException("Invalid view type for filter list: $viewType"))
        }
    }

    /**
     * The list must be non-null; its elements are copied into this adapter's own list, but the
     * FilterItem objects are shared, so selection flags set elsewhere show on the next redraw.
     */
    fun setItems(list: List<FilterItem>?) {
        items.apply {
            clear()
            addAll(list!!)
        }
        notifyDataSetChanged()
    }

    interface OnItemCheckedListener {
        fun onItemChecked(position: Int, checked: Boolean)
    }

    companion object {
        private const val HEADER = 0
        private const val ITEM = 1
    }
}
