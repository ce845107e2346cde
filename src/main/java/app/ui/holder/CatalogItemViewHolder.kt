/*
 * Shows a catalog item's artist name in a row that spans every column of a staggered grid.
 */
package app.ui.holder

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.ArtistDetailBinding
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo

class CatalogItemViewHolder(
    private val binding:ArtistDetailBinding
) : BaseViewHolder(binding.root) {

    override fun bind(item: Any) {
        val holder = item as CatalogItemInfo
        bindItem(holder)
    }

    fun bindItem(itemInfo:CatalogItemInfo) {
        val layoutParams = itemView.layoutParams
        // Only staggered grid parameters carry isFullSpan, so other layouts are left unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        val artist = itemInfo.artist
        // With a null artist, the text view keeps whatever it already shows.
        if (artist != null) binding.textView.text = artist.name
    }
}
