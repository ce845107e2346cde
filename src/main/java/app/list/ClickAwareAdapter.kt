/*
 * Builds list rows: each item holder inflates a VipSubEventRowBinding, makes its whole row
 * clickable, and wraps it in a VipCardViewHolder.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.VipSubEventRowBinding
import app.ui.holder.BaseViewHolder

class ClickAwareAdapter(private val onClickListener: View.OnClickListener) : LoadingAdapter(onClickListener) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Passing false leaves attaching the row to the caller.
        val binding = VipSubEventRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set on the root, so a tap anywhere on the row fires clickListener.
        binding.root.setOnClickListener(clickListener)

        return VipCardViewHolder(binding)
    }
}
