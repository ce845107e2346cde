/*
 * Adapter for the combined list. Every row is a CityViewHolder built with the fragment's city, and
 * the fragment's click listener is put on each row's root. setItems adds new rows after the
 * existing ones and then redraws the whole list.
 */
package app.selteno

import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CombinedListViewBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.java.CombinedListModel

internal class CombinedListAdapter<T>(private val mCity: JCity, listener: View.OnClickListener) :
    LoadingAdapter(listener) {
    protected override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: CombinedListViewBinding = CombinedListViewBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        binding.root.setOnClickListener(clickListener)
        // The same mCity instance goes to every holder.
        return CityViewHolder(binding, mCity)
    }

    /**
     * From Java, and in the JVM signature, this method is named setCombinedItems. Kotlin callers
     * still use setItems.
     */
    @JvmName("setCombinedItems")
    fun setItems(items: List<CombinedListModel>) {
        // toList takes a snapshot of the incoming list, so later changes to the caller's list
        // don't reach the adapter.
        this.items.addAll(items.toList())
        notifyDataSetChanged()
    }
}
