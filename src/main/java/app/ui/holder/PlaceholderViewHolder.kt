/*
 * Loading row holder; bind does nothing, the layout is static.
 */
package app.ui.holder

import app.binding.LoadingBinding

class PlaceholderViewHolder(private val binding: LoadingBinding) : BaseViewHolder(binding.root) {

    override fun bind(item: Any?) {

    }
}
