/*
 * Binds one detailed artwork into an artwork list row: the title with years, the artist, the
 * gallery, the price, the show name, the fair or online-only badges and a header image sized to
 * fit the screen. bind casts the item and hands off to bindArtwork, which calls updateShowName and
 * bindPrice. Subclasses can override bindArtwork, bindPrice and isShowNameVisible. Taps are routed
 * through the adapter's isLoading flag: while it is true, both the row and the info icon act on
 * organiseLayout instead of the click listener.
 */
package app.artwork.holder

import android.view.View
import android.widget.FrameLayout
import app.binding.ArtworkItemBinding2
import app.ext.hide
import app.ext.isGone
import app.ext.show
import app.imageloader.ImageLoader
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils
import artwork.details.ArtworkFormatter
import catalog.list.ArtworkAdapter
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.view.widget.Image
import com.mch.artbasel.R
import kotlin.math.roundToInt

open class ArtworkViewHolder(
        private val showGalleryName: Boolean,
        itemView: ArtworkItemBinding2,
        private val clickListener: View.OnClickListener? = null,
        private val viewerState: ArtworkAdapter? = null
) : BaseViewHolder(itemView.root) {

    /**
     * Target image width is 90% of the screen width, for example 972 px on a 1080 px wide display;
     * it is 0 if resources or display metrics are unavailable.
     */
    private val maxImageWidth: Int = itemView.root.context.resources?.displayMetrics
            ?.let { (it.widthPixels * 0.9).roundToInt() } ?: 0

    private val imageLoader = ImageLoader(itemView.root.context)

    private val binding: ArtworkItemBinding2 = itemView

    override fun bind(item: Any) {
        bindArtwork(item as JArtworkDetailed)
    }

    open fun bindArtwork(item: JArtworkDetailed) {
        binding.curatorView.setData(item.curator)
        binding.curatorView.getCuratorTitleView().setBackgroundResource(R.drawable.shape_curator_round)
        val margin = if (!binding.curatorView.getCuratorTitleView().isGone())
            AndroidUtils.dpToPx(itemView.context, 12f) else 0
        (binding.artworkImage.layoutParams as FrameLayout.LayoutParams)
                .setMargins(0, 0, 0, margin)
        val artworkName = item.name + ", " + ArtworkFormatter.formatYears(item)
        binding.artworkName.text = artworkName

        binding.artworkArtist.text = item.artistName
        val images = item.images
        if (images.isNotEmpty()) {
            var image: Image = images.first()

            // A leading video is replaced by the next image when there is one
            if (image.isVideo && images.size > 1) {
                image = images[1]
            }

            // Keeps the image's aspect ratio at the target width: a 1000x500 image with
            // maxImageWidth 972 gives a height of 486.
            val imageHeight: Int = (image.dimens.height.toFloat() / image.dimens.width * maxImageWidth).toInt()

            val layoutParams = binding.artworkImage.layoutParams
            layoutParams.height = imageHeight
            binding.artworkImage.layoutParams = layoutParams

            // The image's own color fills the view as a placeholder until the bitmap arrives.
            val color: Int = image.color

            imageLoader.loadUrl(image.url)
                    .resize(maxImageWidth, imageHeight)
                    .centerCrop()
                    .placeholderColor(color)
                    .into(binding.artworkImage)
        }
        binding.galleryName.text = item.galleryName

        // When showGalleryName is false, visibility is left as the layout defines it, though the
        // text is still set.
        if (showGalleryName) {
            if (item.galleryName.isNullOrEmpty()) binding.galleryName.hide()
            else binding.galleryName.show()
        }

        // Both badges are reset first so a recycled row keeps no state from a previous item. A
        // badge is set only when showInRoom is true, publicAfterEndedEvent is not true and
        // viewAtFair is non-null.
        binding.atFairView.setData(false)
        binding.onlineExclusive.setData(false)
        if (item.showInRoom == true && item.publicAfterEndedEvent != true) {
            if (item.viewAtFair != null) {
                if (item.viewAtFair == true) {
                    binding.atFairView.setData(true)
                    binding.onlineExclusive.setData(false)
                } else {
                    binding.atFairView.setData(false)
                    binding.onlineExclusive.setData(true)
                }
            }
        }

        updateShowName(item)

        // The row listener is installed only when a listener was given. Unavailable items ignore
        // taps, and a listener that is not an ItemClickListener receives nothing.
        clickListener?.let {
            itemView.setOnClickListener {
                if (viewerState?.isLoading == true) {
                    binding.organiseLayout.clickIcon()
                } else if (!isUnavailable(item)) {
                    val itemClickListener: ItemClickListener? = clickListener as? ItemClickListener
                    itemClickListener?.onClick(itemView)
                }
            }
        }

        binding.icInfo.setOnClickListener {
            if (viewerState?.isLoading == true) {
                binding.organiseLayout.clickIcon()
            } else {
                (clickListener as? ItemClickListener)?.onTypeSelected(ArtBaselType.ARTWORK)
            }
        }

        // organiseLayout is shown only while the adapter reports isLoading and hidden otherwise,
        // including when there is no adapter.
        binding.organiseLayout.bindEntity(item.id.toString(), ArtBaselType.ARTWORK) {}
        if (viewerState?.isLoading == true) {
            binding.organiseLayout.show()
        } else {
            binding.organiseLayout.hide()
        }

        bindPrice(item)
    }

    /**
     * Always false here, so the show name stays hidden unless a subclass overrides this.
     */
    open val isShowNameVisible: Boolean
        get() = false

    /**
     * An empty formatted price hides the price view entirely rather than showing a blank line.
     */
    open fun bindPrice(item: JArtworkDetailed) {
        val text = ArtworkFormatter.formatPrice(itemView.context, item, item.reservedArtworks == true)
        binding.artworkPrice.text = text

        if (text.isEmpty()) {
            binding.artworkPrice.hide()
        } else {
            binding.artworkPrice.show()
        }
    }

    /**
     * A status flagged deleted, forbidden or hidden makes the item unavailable; a null status
     * counts as available.
     */
    private fun isUnavailable(detailed: JArtworkDetailed): Boolean {
        return detailed.status?.isDeleted == true
                || detailed.status?.isForbidden == true
                || detailed.status?.isHidden == true
    }

    private fun updateShowName(detailed: JArtworkDetailed) {
        if (isShowNameVisible) {
            binding.showName.text = detailed.showName
            if (detailed.showName?.isNotEmpty() == true) {
                binding.showName.show()
            } else {
                binding.showName.hide()
            }
        } else {
            binding.showName.hide()
        }
    }

}
