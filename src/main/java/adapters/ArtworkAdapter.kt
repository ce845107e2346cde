/*
 * Shows catalog entries in a two-column grid. Entries whose CatalogItemInfo is a label get view
 * type 2 and a button-style text row; other entries become fixed-width artwork cells.
 * Position-based lookups go through getItem, so the footer row and out-of-range positions fall
 * back to the base view type and an id of -1.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.artwork.holder.ArtworkItemHolder
import app.artwork.holder.CatalogArtworkViewHolder
import app.binding.ArtworkGridItemBinding
import app.ui.holder.BaseViewHolder
import app.ui.holder.TextViewHolder
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.mch.artbasel.R

open class ArtworkAdapter(clickListener: View.OnClickListener) : LoadingAdapter(clickListener) {
    /**
     * Kept so the same listener is given to each cell's root view and to its ArtworkItemHolder.
     */
    private val listener = clickListener

    private companion object {
        private const val TYPE_BUTTON = 2
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == TYPE_BUTTON) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_artwork_button, parent, false)
            TextViewHolder(v)
        } else {
            val displayMetrics = parent.context.resources.displayMetrics
            val paddingParent =
                parent.context.resources.getDimensionPixelSize(R.dimen.margin_16dp) +
                        parent.context.resources.getDimensionPixelSize(R.dimen.margin_4dp)
            // Half the screen width minus both margins. For example, on a 1080 px wide screen with
            // margins of 48 and 12 px this gives 540 - 60 = 480 px.
            val itemWidth = displayMetrics.widthPixels / 2 - paddingParent
            val binding = ArtworkGridItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            binding.root.setOnClickListener(listener)
            CatalogArtworkViewHolder(
                ArtworkItemHolder(binding, itemWidth, listener, null)
            )
        }
    }

    override fun getItemId(position: Int): Long {
        val catalogItemInfo = getItem<CatalogItemInfo>(position)
        // Yields the artwork id only for artwork entries that have one. Labels, missing artwork,
        // non-artwork entries and the footer position all give -1.
        return if (catalogItemInfo != null && catalogItemInfo.isArtwork()) catalogItemInfo.artwork?.id
            ?: -1 else -1
    }

    override fun getItemViewType(position: Int): Int {
        val catalogItemInfo = getItem<CatalogItemInfo>(position)
        // Any position that is not a label, including the footer (where getItem returns null), is
        // left to the base mapping of 0 for items and 1 for the footer.
        return if (catalogItemInfo != null && catalogItemInfo.isLabel()) TYPE_BUTTON else super.getItemViewType(
            position
        )
    }
}
