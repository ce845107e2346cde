/*
 * Adapts ArtworkAdapter so that its rows use the ArtworkItemBinding2 layout, with the adapter's
 * click listener attached.
 */
package app.roomdescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.artwork.holder.ArtworkViewHolder
import app.binding.ArtworkItemBinding2
import app.ui.holder.BaseViewHolder
import catalog.list.ArtworkAdapter
import com.garlator.artbasel.model.JEvent

class EventItemAdapter(private val event: JEvent?, clickListener: View.OnClickListener) : ArtworkAdapter(clickListener) {

    /**
     * Creates a new [ArtworkViewHolder] to present an item in every row
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = ArtworkItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every row's root view shares the one listener handed to the constructor.
        itemBinding.root.setOnClickListener(clickListener)
        // The holder receives the new binding and this adapter, and its other two arguments are
        // fixed at false and null.
        return app.artwork.holder.ArtworkViewHolder(false, itemBinding, null, this)
    }

}
