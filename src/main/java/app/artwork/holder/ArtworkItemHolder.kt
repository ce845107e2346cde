/*
 * Binds a detailed artwork into a grid cell: title and years, artist, gallery, price, curator
 * badge, at-fair or online-exclusive badge, an optional show name, and a thumbnail scaled to the
 * cell width. Each call to bindArtwork resets and re-sets all of these and replaces the click
 * handlers. The handlers read the adapter's organise loading state at tap time. Artworks flagged
 * deleted, forbidden or hidden go to a separate fixed-ratio image view and ignore taps on the
 * cell. Subclasses may override bindArtwork, bindPrice and isShowNameVisible.
 */
package app.artwork.holder

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import catalog.list.ArtworkAdapter
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R
import app.binding.ArtworkGridItemBinding
import artwork.details.ArtworkFormatter
import app.ext.hide
import app.ext.isGone
import app.ext.show
import app.imageloader.ImageLoader
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils

/**
 * thumbnailWidth is in pixels and is the base for every image height below; clickListener is only
 * called when it also implements ItemClickListener.
 */
open class ArtworkItemHolder(val binding: ArtworkGridItemBinding,
                             private val thumbnailWidth: Int,
                             private val clickListener: View.OnClickListener? = null,
                             private val organiseState: ArtworkAdapter? = null,
                             private val hideRoomStatus: Boolean = false)
    : BaseViewHolder(binding.root)
{
    private var artworkHolderInterface: DelayedRunner? = null
    private val imageLoader: ImageLoader = ImageLoader(itemView.context)

    override fun bind(item: Any?)
    {
        // Unchecked cast: null or a non-JArtworkDetailed item throws.
        bindArtwork(item as JArtworkDetailed)
    }

    open fun bindArtwork(item: JArtworkDetailed)
    {
        binding.curatorView.setData(item.curator)
        binding.curatorView.getCuratorTitleView().setBackgroundResource(R.drawable.shape_curator_round)
        hide(binding.curatorView.getCuratorNameView())

        // The 12dp bottom margin applies only while the curator title is visible; otherwise it is
        // set back to zero so earlier state doesn't carry over.
        val margins = if (!binding.curatorView.getCuratorTitleView().isGone())
            AndroidUtils.dpToPx(itemView.context, 12f) else 0
        (binding.artworkImage.layoutParams as FrameLayout.LayoutParams).setMargins(0, 0, 0, margins)

        val title = item.name + ", " + ArtworkFormatter.formatYears(item)
        binding.artworkName.text = title
        binding.artworkArtist.text = item.artistName

        val images = item.images
        if (!images.isEmpty())
        {
            // Skip a leading video when another image is available
            val image = if (images.first().isVideo && images.size > 1) images[1] else images.first()
            // Keep the image's aspect ratio at the thumbnail width
            val height = (image.dimens.height.toFloat() / image.dimens.width.toFloat() * thumbnailWidth.toFloat()).toInt()
            // Example: an image 1000 wide and 1500 high at thumbnailWidth 400 gives 1500 / 1000 *
            // 400 = 600 pixels.
            binding.artworkImage.updateLayoutParams { this.height = height }
            val backgroundColor = image.color
            if (isUnavailable(item))
            {
                // Fixed 1.6:1 box for unavailable artworks, e.g. 400 / 1.6 = 250.
                val unavailableImageHeight = (thumbnailWidth / 1.6f).toInt()
                binding.artworkImageUnavailable.updateLayoutParams { this.height = unavailableImageHeight }
                imageLoader.loadUrl(image.url)
                        .resize(thumbnailWidth, unavailableImageHeight)
                        .fit()
                        .crop("auto")
                        .placeholderColor(backgroundColor)
                        .into(binding.artworkImageUnavailable)
            }
            else
            {
                imageLoader.loadUrl(image.url)
                        .resize(thumbnailWidth, height)
                        .fit()
                        .placeholderColor(backgroundColor)
                        .into(binding.artworkImage)
            }
        }

        binding.galleryName.text = item.galleryName
        if (!item.galleryName.isNullOrEmpty()) show(binding.galleryName) else hide(binding.galleryName)

        // Cleared up front so hideRoomStatus, or an item failing the checks below, leaves both
        // badges off.
        binding.atFairView.setData(false)
        binding.onlineExclusive.setData(false)

        if (!hideRoomStatus)
        {
            // Only items shown in the room, not public after the event ended, and with viewAtFair
            // known get a badge: at-fair for true, online-exclusive for false.
            if (item.showInRoom == true && item.publicAfterEndedEvent != true && item.viewAtFair != null)
            {
                if (item.viewAtFair == true)
                {
                    binding.atFairView.setData(true)
                    binding.onlineExclusive.setData(false)
                }
                else
                {
                    binding.atFairView.setData(false)
                    binding.onlineExclusive.setData(true)
                }
            }
        }

        bindShowName(item)

        // Tap routing: the organise icon while loading, nothing for unavailable artworks,
        // otherwise the ItemClickListener with the cell view.
        itemView.setOnClickListener {
            when
            {
                organiseState?.isLoading == true -> binding.organiseLayout.clickIcon()
                isUnavailable(item) ->  {}
                else -> (clickListener as? ItemClickListener)?.onClick(itemView)
            }
        }
        // The info icon is not blocked for unavailable artworks; outside organise mode it reports
        // the artwork type.
        binding.icInfo.setOnClickListener {
            when
            {
                organiseState?.isLoading == true -> binding.organiseLayout.clickIcon()
                else -> (clickListener as? ItemClickListener)?.onTypeSelected(ArtBaselType.ARTWORK)
            }
        }
        // The organise result is not used here
        binding.organiseLayout.bindEntity(item.id.toString(), ArtBaselType.ARTWORK) {}
        // The organise overlay shows only while the adapter is loading, the same condition that
        // redirects taps above.
        if (organiseState?.isLoading == true) show(binding.organiseLayout) else hide(binding.organiseLayout)
        bindPrice(item)
    }

    /**
     * Public so callers can test availability; a null status means available.
     */
    fun isUnavailable(item: JArtworkDetailed) =
            item.status?.isDeleted == true ||
            item.status?.isForbidden == true ||
            item.status?.isHidden == true

    /**
     * Returning false hides the show name; override to true to display it when non-empty.
     */
    open fun isShowNameVisible(): Boolean
    {
        return false
    }

    open fun bindPrice(item: JArtworkDetailed)
    {
        // The reserved flag counts as true only when reservedArtworks is exactly true; an empty
        // result hides the price view.
        val price = ArtworkFormatter.formatPrice(itemView.context, item, item.reservedArtworks == true)
        binding.artworkPrice.text = price
        if (price.isEmpty()) hide(binding.artworkPrice) else show(binding.artworkPrice)
    }

    fun setArtworkHolderInterface(artworkHolderInterface: DelayedRunner)
    {
        this.artworkHolderInterface = artworkHolderInterface
    }

    private fun bindShowName(item: JArtworkDetailed)
    {
        if (!isShowNameVisible()){
            hide(binding.showName)
        }else{
            binding.showName.text = item.showName
            if (!item.showName.isNullOrEmpty()) show(binding.showName) else hide(binding.showName)
        }
    }
}
