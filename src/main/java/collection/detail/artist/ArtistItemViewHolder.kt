/*
 * Binds one artist grid cell: image, name, organise overlay and an unavailable state. bindArtist
 * resets each view before applying the artist, because holders are recycled. It reads the
 * adapter's isLoading flag, which here marks organise mode, to show or hide the organise overlay.
 * Both click handlers check the same flag. In organise mode a tap toggles the organise icon
 * instead of navigating; otherwise it is forwarded only if the listener is an ItemClickListener.
 */
package collection.detail.artist

import adapters.LoadingAdapter
import android.view.View
import android.widget.ImageView
import app.binding.CollectionsGridItemBinding
import app.ext.hide
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.labels.LabelScreen
import app.ui.holder.BaseViewHolder
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistCompact
import kotlin.math.roundToInt

class ArtistItemViewHolder(
    private val binding: CollectionsGridItemBinding,
    private val adapter: LoadingAdapter,
    private val clickListener: View.OnClickListener?
) : BaseViewHolder(binding.root) {

    /**
     * Images are requested at 35% of the screen width in pixels, e.g. 1080 px gives 378; the value
     * is null if any step of the lookup chain is null.
     */
    private val imageWidth: Int? =
        binding.root.context?.resources?.displayMetrics?.widthPixels?.let {
            (it * 0.35).roundToInt()
        }


    override fun bind(item: Any) {
        val jArtistCompact = item as JArtistCompact
        bindArtist(jArtistCompact)
    }

    fun bindArtist(artistCompact: JArtistCompact) {
        // Clears the previous bitmap first, so a recycled cell whose artist has no image URL shows
        // nothing rather than another artist's picture.
        binding.image.setImageResource(0)
        artistCompact.mImageUrl?.let {
            loadImage(it, binding.image, imageWidth)
        }
        binding.nameText.text = ""
        if (artistCompact.mName != null) {
            binding.nameText.text = artistCompact.mName
        }
        // Replaces the root click listener set by the adapter at creation, so every tap on the
        // cell goes through onItemClick.
        this.itemView.setOnClickListener { view -> onItemClick(artistCompact, view) }
        binding.infoIcon.setOnClickListener { v -> onOrganiseClick(v) }
        // The selection callback does nothing here; only the id and type are passed on.
        binding.organiseLayout.bindEntity(
            artistCompact.mId.toString(),
            ArtBaselType.ARTIST, { isSelected -> })

        if (adapter.isLoading) {
            binding.organiseLayout.show()
        } else {
            binding.organiseLayout.hide()
        }
        binding.unavailableText.text = getLabel(LabelScreen.APP_COLLECTIONS, "appCollectionItemUavailableLabel")

        // A missing status counts as available: the image is shown and the unavailable layout
        // hidden.
        if (artistCompact.status != null) {
            if (isUnavailable(artistCompact)) {
                binding.image.hide()
                binding.unavailableLayout.show()
            } else {
                binding.image.show()
                binding.unavailableLayout.hide()
            }
        } else {
            binding.image.show()
            binding.unavailableLayout.hide()
        }
    }

    private fun onItemClick(artistCompact: JArtistCompact, view: View) {
        if (adapter.isLoading) {
            binding.organiseLayout.clickIcon()
            return
        }
        // Outside organise mode, taps on unavailable artists are swallowed.
        if (isUnavailable(artistCompact))
            return
        if (clickListener is ItemClickListener) {
            clickListener.onClick(itemView)
        }
    }

    private fun onOrganiseClick(v: View) {
        if (adapter.isLoading) {
            binding.organiseLayout.clickIcon()
            return
        }
        if (clickListener is ItemClickListener) {
            clickListener.onTypeSelected(ArtBaselType.ARTIST)
        }
    }

    private fun isUnavailable(itemCompact: JArtistCompact): Boolean {
        // Any one of deleted, forbidden or hidden makes the artist unavailable; a null status
        // means available.
        val status = itemCompact.status ?: return false;
        return status.isDeleted || status.isForbidden || status.isHidden
    }

    private fun loadImage(rawUrlString: String, imageView: ImageView, width: Int?) {
        // Width falls back to -1 when the screen width could not be read; height is always passed
        // as -1.
        CloudinaryRequestBuilder(rawUrlString)
            .enableAutoQuality()
            .placeholder(createGrayPlaceholder())
            .resize(width ?: -1, -1)
            .into(imageView)
    }
}
