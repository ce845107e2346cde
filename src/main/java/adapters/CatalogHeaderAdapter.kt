/*
 * Extends the artwork grid with a header row that is always at position 0. An empty
 * CatalogItemInfo is inserted at construction. setItems keeps that same header object ahead of new
 * content, and updateArtist fills in its artist and rebinds only row 0. Every method here assumes
 * that items[0] exists and is a CatalogItemInfo.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ArtistDetailBinding
import app.ui.holder.BaseViewHolder
import app.ui.holder.CatalogItemViewHolder
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.model.java.JArtistDetailed

class CatalogHeaderAdapter(clickListener: View.OnClickListener) : ArtworkAdapter(clickListener) {
    private companion object {
        private const val ITEM_TYPE_HEADER = 4
    }

    init {
        items.add(CatalogItemInfo())
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_TYPE_HEADER) {
            val v = ArtistDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CatalogItemViewHolder(v)
        } else super.createItemViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is treated as the header whatever it holds, so content rows start at position
        // 1.
        return if (position == 0) ITEM_TYPE_HEADER else super.getItemViewType(position)
    }

    override fun setItems(items: List<Any?>) {
        // The header object is kept across replacements, so an artist set earlier stays visible.
        val header = this.items[0] as CatalogItemInfo
        this.items.clear()
        this.items.add(header)
        this.items.addAll(items.toList())
        notifyDataSetChanged()
    }

    fun updateArtist(artist: JArtistDetailed) {
        val catalogItemInfo = this.items[0] as CatalogItemInfo
        // The header is changed in place, and only row 0 is refreshed.
        catalogItemInfo.artist = artist
        notifyItemChanged(0)
    }
}
