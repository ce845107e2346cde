/*
 * Shows one saved artwork in the grid, adding an "unavailable" state on top of ArtworkItemHolder.
 * bindArtwork runs the parent's binding, then toggles visibility: unavailable artworks hide price
 * and image and show the unavailable layout with artist, title and show name. Available ones bring
 * back the title, price and image.
 */
package app.artworks

import android.view.View
import app.artwork.holder.ArtworkItemHolder
import app.binding.ArtworkGridItemBinding
import app.ext.hide
import app.ext.show
import app.labels.LabelScreen
import catalog.list.ArtworkAdapter
import com.garlator.artbasel.model.java.JArtworkDetailed

open class ArtworkViewHolder(
    binding: ArtworkGridItemBinding,
    thumbnailWidth: Int, listener: View.OnClickListener?,
    artworkAdapter: ArtworkAdapter,
    showPrices: Boolean
) : ArtworkItemHolder(binding, thumbnailWidth, listener, artworkAdapter, showPrices) {

    override fun bind(item: Any?) {
        bindArtwork(item as JArtworkDetailed)
    }


    override fun bindArtwork(artwork: JArtworkDetailed) {
        // The parent binds first so the visibility toggles below override whatever it set.
        super.bindArtwork(artwork)
        binding.unavailableText.text =
            getLabel(LabelScreen.APP_COLLECTIONS, "appCollectionItemUavailableLabel")
        if (isUnavailable(artwork)) {
            binding.artworkPrice.hide()
            binding.artworkImage.hide()
            binding.unavailableLayout.show()
            binding.artworkArtist.text = artwork.artistName
            binding.artworkName.text = artwork.name
            binding.galleryName.text = artwork.showName
        } else {
            binding.artworkName.show()
            bindPrice(artwork)
            binding.artworkImage.show()
            binding.unavailableLayout.hide()

        }
    }



    override fun isShowNameVisible(): Boolean = true
}
