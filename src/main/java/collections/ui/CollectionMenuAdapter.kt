/*
 * Adapter for a collection's option menu: each inflated row gets the shared click listener on its
 * root and a holder that knows whether highlighting applies.
 */
package collections.ui

import adapters.LoadingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CollectionOptionsItemBinding
import app.ui.holder.BaseViewHolder

class CollectionMenuAdapter(
    private val context: Context?,
    clickListener: View.OnClickListener, private val isHighlighted: Boolean
) : LoadingAdapter(clickListener) {

    private val listener: View.OnClickListener = clickListener

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = CollectionOptionsItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // Every row shares this one listener, which is set when the row is created rather than on
        // bind.
        binding.root.setOnClickListener(listener)
        return CollectionMenuViewHolder(context, binding, isHighlighted)
    }
}
