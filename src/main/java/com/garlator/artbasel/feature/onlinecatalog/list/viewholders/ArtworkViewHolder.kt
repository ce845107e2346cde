/*
 * Binds one detailed artwork into a catalogue list row. It fills the image, title, artist,
 * gallery, price, fair or online badges, curator view and organise view. The adapter calls bind on
 * recycled holders, so the image, badges and selection view are reset before new data is applied.
 * Row and info clicks go to the listener only when it is an ArtworkActionListener. While itemState
 * reports selection mode, both clicks instead dismiss the organise view. Subclasses can enable the
 * show name and replace price binding.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import app.ext.hide
import app.ext.isVisible
import app.ext.show
import com.garlator.artbasel.feature.onlinecatalog.details.artwork.ArtworkInfoFormatter
import com.garlator.artbasel.feature.onlinecatalog.list.ArtworkListActions
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.utils.customview.AtFairView
import com.garlator.artbasel.newfeature.utils.customview.CuratorView
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView
import com.garlator.artbasel.ui.listeners.ArtworkActionListener
import app.widgets.KeyboardUtils
import com.garlator.artbasel.util.images.ImageLoader
import com.mch.artbasel.R
import kotlin.math.roundToInt

/**
 * A null itemState means the row never behaves as selecting, and a null clickListener leaves the
 * row itself without a click handler.
 */
open class ArtworkViewHolder(
    itemView: View,
    private val clickListener: View.OnClickListener? = null,
    private val itemState: ArtworkListActions? = null
) : BaseViewHolder<JArtworkDetailed>(itemView) {
    @BindView(R.id.galleryName) lateinit var galleryName: TextView
    @BindView(R.id.artistName) lateinit var artistName: TextView
    @BindView(R.id.artworkName) lateinit var artworkName: TextView
    @BindView(R.id.artworkPrice) lateinit var artworkPrice: TextView
    @BindView(R.id.artworkImage) lateinit var artworkImage: ImageView
    @BindView(R.id.onlineExclusive) lateinit var onlineExclusive: OnlineExclusive
    @BindView(R.id.icInfo) lateinit var icInfo: ImageView
    @BindView(R.id.unavailableLv) lateinit var unavailableLv: LinearLayout
    @BindView(R.id.unavailableTv) lateinit var unavailableTv: TextView
    @BindView(R.id.atFairView) lateinit var atFairView: AtFairView
    @BindView(R.id.curatorView) lateinit var curatorView: CuratorView
    @BindView(R.id.organiseView) lateinit var organiseView: OrganiseView
    @BindView(R.id.showName) lateinit var showName: TextView
    /**
     * Image width is 90% of the screen width in pixels, for example 1080 becomes 972, or 0 when
     * the context has no display metrics.
     */
    private val imageWidth: Int = itemView.context?.resources?.displayMetrics?.let { (it.widthPixels * 0.9).roundToInt() } ?: 0
    private val imageLoader: ImageLoader = ImageLoader(itemView.context)

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Subclasses override this to true to display the show name; by default the view is always
     * hidden.
     */
    open val shouldShowShowName: Boolean
        get() = false

    private fun bindShowName(artwork: JArtworkDetailed) {
        if (shouldShowShowName) {
            showName.text = artwork.showName

            // Even when enabled, a null or empty show name hides the view rather than leaving a
            // blank line.
            if (artwork.showName.isNullOrEmpty())
                showName.hide()
            else
                showName.show()
        } else {
            showName.hide()
        }
    }


    override fun bind(item: JArtworkDetailed) {
        curatorView.setData(item.curator)

        curatorView.curatorTitleView?.setBackgroundResource(R.drawable.shape_curator_round)

        curatorView.curatorTitleView?.let {
            // A 12 dp bottom margin is added under the image only when the curator title is not
            // visible; otherwise the margin is 0.
            val margin = if (!it.isVisible) KeyboardUtils.dpToPx(itemView.context, 12f) else 0
            val params = artworkImage.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, 0, 0, margin)
        }

        artworkName.text = java.lang.StringBuilder().append(item.name).append(", ").append(ArtworkInfoFormatter.subtitle(item)).toString()
        artistName.text = item.artistName

        // A recycled holder must not keep the previous artwork's picture and height.
        artworkImage.setImageDrawable(null)
        artworkImage.layoutParams = artworkImage.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        item.images?.takeIf { it.isNotEmpty() }?.let {
            // A leading video is replaced by the next image when there is one
            val image = if (it.first().isVideo && it.size > 1) it[1] else it.first()
            // Height keeps the image's aspect ratio at the fixed width, for example 972 × (800 /
            // 1200) gives 648.
            val height = (imageWidth * (image.dimens.height / image.dimens.width.toFloat())).toInt()
            val params = artworkImage.layoutParams
            params.height = height
            artworkImage.layoutParams = params

            // The loaded picture is resized to exactly the computed box and centre-cropped, with
            // the image's colour shown while loading.
            imageLoader.load(image.url)
                    .resize(imageWidth, height)
                    .centerCrop()
                    .placeholder(image.color)
                    .into(artworkImage)
        }

        galleryName.text = item.galleryName

        val galleryHasParticipanthLink = !item.galleryName.isNullOrEmpty()

        // Both badges start off so a recycled row does not keep the previous artwork's badge.
        atFairView.setData(false)
        onlineExclusive.setData(false)

        // A badge appears only when showInRoom is true, publicAfterEndedEvent is not true and
        // viewAtFair is set: true shows the fair badge, false the online exclusive badge.
        if (true == item.showInRoom) {
            if (item.publicAfterEndedEvent != true) {
                item.viewAtFair?.let {
                    if (it) {
                        atFairView.setData(true)
                        onlineExclusive.setData(false)
                    } else {
                        atFairView.setData(false)
                        onlineExclusive.setData(true)
                    }
                }
            }
        }


        bindShowName(item)

        clickListener?.let {
            itemView.setOnClickListener {
                if (itemState?.isSelecting == true) {
                    organiseView.dismiss()
                } else {
                    // Deleted, forbidden or hidden artworks swallow the click so no details open
                    // for them.
                    if (!isUnavailable(item))
                        (clickListener as? ArtworkActionListener)?.onClick(itemView)
                }
            }
        }

        // The info icon always gets a handler, even without a clickListener, in which case it does
        // nothing outside selection mode.
        icInfo.setOnClickListener {
            if (itemState?.isSelecting == true) {
                organiseView.dismiss()
            } else {
                (clickListener as? ArtworkActionListener)?.onInfo(ArtBaselType.ARTWORK)
            }
        }

        organiseView.bind(item.id.toString(), ArtBaselType.ARTWORK) { }
        // The organise view is bound with the artwork id and an empty callback, and is visible
        // only while selecting.
        if (itemState?.isSelecting == true) organiseView.show() else organiseView.hide()
        bindPrice(item)
    }

    /**
     * A missing status counts as available.
     */
    fun isUnavailable(item: JArtworkDetailed) = item.status?.let { status -> status.isDeleted || status.isForbidden || status.isHidden } ?: false

    open fun bindPrice(item: JArtworkDetailed) {
        val priceString = ArtworkInfoFormatter.price(itemView.context, item, item.reservedArtworks == true)
        artworkPrice.text = priceString
        // An empty formatted price, which may depend on the reserved flag, hides the price line.
        if (priceString.isEmpty())
            artworkPrice.hide()
        else
            artworkPrice.show()

    }
}
