/*
 * Binds a checkable filter row and reports each tap with the row's layout position and its new
 * checked state.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterItemBinding
import filters.FilterAdapter
import filters.FilterItem

class FilterItemViewHolder(private val binding: FilterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(filterItem: FilterItem, checkedChangeListener: FilterAdapter.OnItemCheckedListener) {
        binding.checkedTextView.setOnClickListener {
            binding.checkedTextView.toggle()
            // The view toggles before reporting, so the listener receives the state after the tap.
            checkedChangeListener.onItemChecked(layoutPosition, binding.checkedTextView.isChecked)
        }
        binding.checkedTextView.text = filterItem.title
        binding.checkedTextView.isChecked = filterItem.isSelected
    }
}
