/*
 * Binds a JEvent into a collection card: title, time and place, tags, subtitle, unread dot, type
 * label and account name. It also wires the click handlers and shows an organise control while the
 * adapter's isLoading flag is set. The main image is sized to its view; if the width is not yet
 * known, a one-shot layout listener records the size and then starts the load. URLs containing
 * ".gif" load through Glide and others through ImageLoader. Events with a deleted, forbidden or
 * hidden status swap to an unavailable layout, whose image is sized from the screen width.
 */
package app.collections.events

import android.content.res.Resources
import android.view.View
import app.binding.CollectionEventItemBinding
import app.ext.hide
import app.ext.invisible
import app.ext.setHtmlText
import app.ext.show
import app.labels.LabelScreen
import app.imageloader.ImageLoader
import app.ui.holder.BaseViewHolder
import adapters.LoadingAdapter
import clicklistener.ItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import kotlin.math.roundToInt
import java.util.Locale
import org.koin.core.component.KoinComponent

class EventViewHolder(
    private val binding: CollectionEventItemBinding,
    private val listAdapter: LoadingAdapter,
    private val clickListener: View.OnClickListener?

) : BaseViewHolder(binding.root), KoinComponent {

    /**
     * Measured size of eventImage; it stays 0 until a layout with positive width. Once set, later
     * binds of this recycled holder reuse it without waiting for a layout.
     */
    private var imageHeight = 0
    private var imageWidth = 0
    /**
     * Kept so a later bind can remove a listener that never fired before adding its own.
     */
    private var layoutListener: View.OnLayoutChangeListener? = null
    /**
     * Reassigned on each GIF load with that load's override size merged in.
     */
    private var glideOptions: RequestOptions = RequestOptions()

    private val imageLoader: ImageLoader = ImageLoader(binding.root.context)

    override fun bind(item: Any) {
        bindEvent(item as JEvent)
    }

    /**
     * Loads at the size held in imageWidth and imageHeight, with a placeholder of that size. A
     * ".gif" anywhere in the URL sends the load to Glide; any other URL is resized and
     * center-cropped by ImageLoader.
     */
    private fun loadImage(url: String) {
        if (url.contains(".gif")) {
            glideOptions = glideOptions.apply(RequestOptions().override(imageWidth, imageHeight))
            Glide.with(binding.root.context).load(url)
                .apply(glideOptions)
                .placeholder(createPlaceholder(imageWidth, imageHeight)).into(binding.eventImage)
        } else {
            imageLoader.load(url).autoQuality().placeholder(createPlaceholder(imageWidth, imageHeight))
                .resize(imageWidth, imageHeight).centerCrop()
                .into(binding.eventImage)
        }
    }

    private fun loadUnavailableImage(url: String) {

        val r: Resources = binding.root.context.resources
        // Screen width less the 16dp margin on each side; for example, 1080 - 2*48 = 984 at
        // density 3.
        val width: Int = (r.displayMetrics.widthPixels) - (r.getDimensionPixelSize(R.dimen.margin_16dp))*2
        // 148dp in pixels, rounded; 444 at density 3.
        val height: Int = binding.root.context?.resources?.getDimension(R.dimen.dp_148)?.roundToInt() ?: 0
        // For example, 984 / 444 gives about 2.22. String.format uses Locale.US, so the
        // decimal separator is always a dot.
        val ratio: Float = width.toFloat() / height.toFloat()

        if (url.contains(".gif")) {
            glideOptions = glideOptions.apply(RequestOptions().override(width, height))
            Glide.with(binding.root.context).load(url)
                .apply(glideOptions)
                .placeholder(createPlaceholder(width, height))
                .into(binding.eventImageUnavailable)
        } else {
            imageLoader.load(url).autoQuality().centerCrop()
                .gravity("auto")
                .aspectRatio(String.format(Locale.US, "%.2f", ratio))
                .placeholder(createPlaceholder(width, height)).resize(width, height)
                .into(binding.eventImageUnavailable)
        }
    }

    private fun bindEventImage(item: JEvent) {
        // The main image is hidden for blank URLs and for unavailable events; for those events,
        // bindEvent later loads the picture into the unavailable layout instead.
        if (item.eventImage.isNullOrBlank() || isUnavailable(item)) {
            binding.eventImage.hide()
        } else {
            binding.eventImage.show()
            // A positive width means an earlier layout has already measured the view, so the load
            // can start now.
            if (imageWidth > 0) {
                loadImage(item.eventImage ?: "")
            } else {
                // Drops a listener left by an earlier bind of this recycled view, so it can't
                // later load a previous item's image.
                layoutListener?.let {
                    binding.eventImage.removeOnLayoutChangeListener(it)
                }
                // Wait for the first layout pass so the image can be sized to the view
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        val width = right - left
                        // Layout passes with zero width are ignored, and the listener keeps
                        // waiting.
                        if (width > 0) {
                            imageWidth = binding.eventImage.width
                            imageHeight = binding.eventImage.height

                            // Removed after the first usable layout, so later relayouts don't
                            // trigger another load.
                            v.removeOnLayoutChangeListener(this)
                            layoutListener = null

                            // Posted so the load runs after the current layout callback returns,
                            // not inside it.
                            v.post { loadImage(item.eventImage ?: "") }
                        }
                    }
                }

                layoutListener = listener
                binding.eventImage.addOnLayoutChangeListener(listener)
            }
        }
    }

    private fun isUnavailable(item: JEvent): Boolean {
        // True only when a status exists with deleted, forbidden or hidden set; a null status
        // counts as available.
        return if ((item.status != null) && (item.status?.isDeleted == true || item.status?.isForbidden == true || item.status?.isHidden == true)) {
            true
        } else false
    }

    /**
     * Order matters: bindEventImage sets the image visibility first, and the status block at the
     * end may change it again. Views that were shown earlier are hidden again for unavailable
     * items.
     */
    fun bindEvent(item: JEvent) {
        bindEventImage(item)

        binding.eventTitle.text = item.title
        binding.eventTimePlace.show()
        binding.eventTimePlace.bind(item, label = getLabelByKey("onlineLocationLabel"))
        binding.eventLabelsFlowLayout.show()
        binding.eventLabelsFlowLayout.setLabels(item.eventTagsLabels)

        if (item.shortParagraphText.isNullOrBlank()) {
            binding.eventSubtitle.hide()
        } else {
            binding.eventSubtitle.show()
            binding.eventSubtitle.setHtmlText(item.shortParagraphText ?: "")
        }

        if (item.hasNotification) {
            binding.unreadEventDot.show()
        } else {
            binding.unreadEventDot.invisible()
        }

        // virtual takes priority over exhibition. Choosing the exhibition label also hides the
        // hours view inside eventTimePlace.
        binding.labelType.text = if (item.virtual) {
            getLabelByKey("virtualEventLabel")
        } else if (item.exhibition) {
            binding.eventTimePlace.holder.getHours().hide()
            getLabelByKey("Exhibitions")
        } else {
            getLabelByKey("Events")
        }

        // Uses the organiser name first, falls back to the owner account name when that is null or
        // blank, and hides the view when neither exists.
        if (!item.organiser?.name.isNullOrBlank()) {
            binding.accountName.show()
            binding.accountName.text = item.organiser?.name
        } else if (!item.ownerAccount?.name.isNullOrBlank()) {
            binding.accountName.show()
            binding.accountName.text = item.ownerAccount?.name
        } else {
            binding.accountName.hide()
        }

        // While loading, a tap is forwarded to organiseLayout.clickIcon. Otherwise, unavailable
        // items ignore the tap, and the click reaches only an ItemClickListener.
        binding.root.setOnClickListener {
            if (listAdapter.isLoading) {
                binding.organiseLayout.clickIcon()
            } else {
                if (!isUnavailable(item)) {
                    if (clickListener is ItemClickListener) {
                        clickListener.onClick(binding.root)
                    }
                }
            }
        }

        // This one type is shared by the info icon callback and organiseLayout.
        val artBaselType = if (item.exhibition) {
            ArtBaselType.EXHIBITION
        } else {
            ArtBaselType.SUB_EVENT
        }

        // Unlike the card tap, this handler does not check isUnavailable.
        binding.infoIcon.setOnClickListener {
            if (listAdapter.isLoading) {
                binding.organiseLayout.clickIcon()
            } else {
                if (clickListener is ItemClickListener) {
                    clickListener.onTypeSelected(artBaselType)
                }
            }
        }

        // Passes both IDs as strings together with the chosen type; the trailing callback does
        // nothing.
        binding.organiseLayout.bindSubEntity(item.subEntityId.toString(), item.id.toString(), artBaselType){

        }

        // The organise control is visible only while the adapter is loading.
        if (listAdapter.isLoading) {
            binding.organiseLayout.show()
        } else {
            binding.organiseLayout.hide()
        }

        binding.unavailableText.text =
            getLabel(LabelScreen.APP_COLLECTIONS, "appCollectionItemUavailableLabel")

        // When status is null, only the unavailable layout is hidden. In that case bindEventImage
        // has already set the image visibility.
        if (item.status != null) {
            // Replaces the main image with the unavailable layout and its own image, and hides
            // subtitle, time/place and tags.
            if (isUnavailable(item)) {
                binding.eventImage.hide()
                binding.unavailableLayout.show()

                loadUnavailableImage(item.eventImage ?: "")

                binding.eventSubtitle.hide()
                binding.eventTimePlace.hide()
                binding.eventLabelsFlowLayout.hide()

            }else{
                // For available items, the image is shown again only when a URL exists, matching
                // bindEventImage.
                if (!item.eventImage.isNullOrBlank()) {
                    binding.eventImage.show()
                }
                binding.unavailableLayout.hide()
            }
        } else {
            binding.unavailableLayout.hide()
        }
    }
}
