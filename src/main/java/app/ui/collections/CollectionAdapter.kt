/*
 * Feeds collection rows to a loading-aware adapter. The constructor flag picks one of two holders:
 * a grid holder, or a card holder that also gets the listener. updateItems rebuilds the whole list
 * each time. It puts the favorite and any name matches in front, then redraws everything.
 */
package app.ui.collections

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import addable.AddableFragment
import app.binding.CollectionsPopupViewholderBinding
import app.binding.CollectionsViewHolderBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.collections.CollectionResp

/**
 * mListener goes both to LoadingAdapter and to each card holder; grid holders never receive it.
 */
class CollectionAdapter(
    private val mListener: AddableFragment? = null,
    private val useGridLayout: Boolean = false
) : LoadingAdapter(mListener) {

    /**
     * viewType is ignored: the layout depends only on useGridLayout, and both branches give the
     * root the inherited clickListener.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (useGridLayout) {
            val binding = CollectionsPopupViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.setOnClickListener(clickListener)
            }
            CollectionGridViewHolder(binding.root, binding)
        } else {
            val binding = CollectionsViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.setOnClickListener(clickListener)
            }
            CollectionCardViewHolder(binding.root, binding, mListener)
        }
    }

    /**
     * Each match is inserted at index 0, so matches end up in reverse order ahead of the favorite.
     * Example: favorite F and list [A, B, C] where B and C match gives [C, B, F, A].
     */
    fun updateItems(
        mFavorite: CollectionResp? = null,
        list: List<CollectionResp>,
        query: String? = null
    ) {
        items.clear()
        mFavorite?.let { items.add(0, it) }
        if (list.isNotEmpty() && query != null) {
            // Items whose name contains the query are put in front
            for (i in list.indices) {
                // contains is case-sensitive, and a null name counts as no match.
                if (list[i].name?.contains(query) == true) {
                    items.add(0, list[i])
                } else {
                    items.add(list[i])
                }
            }
        } else {
            // A null query or an empty list keeps the list's own order after the favorite.
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
