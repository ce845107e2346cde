/*
 * Binds search results to rows that show a name and a tick icon, and turns row clicks into
 * selection changes. A click reads the item at the holder's current position from the adapter,
 * updates its isChecked flag and then forwards the click to the shared ItemClickListener. When
 * checkable is true a click keeps exactly one item checked and redraws every row. Otherwise a
 * click toggles only the clicked row.
 */
package app.search.ui

import clicklistener.ItemClickListener
import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MultiSearchItemBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.json.model.JSearch
import com.mch.artbasel.R

class SearchAdapter(
    private val multiSelect: Boolean,
    private val itemClickListener: ItemClickListener,
) : LoadingAdapter(itemClickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SearchViewHolder(MultiSearchItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false),
            multiSelect,
            itemClickListener)
    }

    inner class SearchViewHolder(
        private val binding: MultiSearchItemBinding,
        private val checkable: Boolean,
        private val listener: ItemClickListener,
    ) : BaseViewHolder(binding.root) {
        fun bindItem(search: JSearch) {
            binding.name.text = search.name
            updateCheckIcon(search)
            binding.root.setOnClickListener { v: View ->
                onItemClicked(this@SearchAdapter, search, v)
            }
        }

        private fun onItemClicked(adapter: SearchAdapter, data: JSearch, view: View) {
            // Clicks on a row with no item at the current position, such as while it is being
            // removed, are ignored.
            val clickedItem = adapter.getItem(adapterPosition) as JSearch? ?: return
            if (checkable) {
                // unselect others
                for (search in adapter.items as List<JSearch>) {
                    search.isChecked = false
                }
                clickedItem.isChecked = true
                // Redraws every row, because checking one item may have unchecked an item on
                // another row.
                adapter.notifyDataSetChanged()
            } else {
                // Only this row's icon is refreshed here, since no other row's state changed.
                clickedItem.isChecked = !clickedItem.isChecked //toggle
                updateCheckIcon(data)
            }
            // The listener is called after the checked state has changed, so it sees the new
            // value.
            listener.onItemClick(view, data)
        }

        private fun updateCheckIcon(data: JSearch) {
            // Single-choice rows use oval icons and toggle rows use check icons, so the icon also
            // shows which mode the row is in.
            if (checkable) {
                if (data.isChecked) {
                    binding.tickIcon.setImageResource(R.drawable.ic_oval_selected)
                } else {
                    binding.tickIcon.setImageResource(R.drawable.ic_oval_unselected)
                }
            } else {
                if (data.isChecked) {
                    binding.tickIcon.setImageResource(R.drawable.ic_selected_check)
                } else {
                    binding.tickIcon.setImageResource(R.drawable.ic_unselected_check)
                }
            }
        }

        override fun bind(`object`: Any?) {
            this.bindItem(`object` as JSearch)
        }
    }
}
