/*
 * Fills one artwork grid cell from a JArtworkDetailed: curator badge, title and artist, a preview
 * image scaled to the column width, gallery name, at-fair or online-exclusive badge, show name and
 * price. bind resets every view it touches, because the holder is recycled for other items. An
 * ArtworkListActions in selection mode turns taps on the cell and the info icon into selection
 * toggles on the organise view. Subclasses change the output through updatePrice and
 * isShowNameVisible.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.common.listeners.ArtworkActionListener
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.feature.onlinecatalog.details.artwork.ArtworkInfoFormatter
import com.garlator.artbasel.feature.onlinecatalog.list.ArtworkListActions
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.utils.customview.AtFairView
import com.garlator.artbasel.newfeature.utils.customview.CuratorView
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView
import app.widgets.KeyboardUtils
import com.garlator.artbasel.util.image.ImageLoader
import com.mch.artbasel.R

/**
 * columnWidth is the cell width in pixels and sets the image size. hideRoomInfo set to true keeps
 * both room badges off.
 */
open class ArtworkGridViewHolder(
        itemView: View, private val columnWidth: Int,
        private val clickListener: View.OnClickListener? = null,
        private val selectionState: ArtworkListActions? = null,
        private val hideRoomInfo: Boolean = false
) : BaseViewHolder<JArtworkDetailed>(itemView) {

    private val imageLoader = ImageLoader(itemView.context)
    private var holderInterface: ArtworkHolderInterface? = null

    init {
        // Fills the lateinit view fields declared below, so bind can only run after construction
        // has finished.
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.artwork_artist)
    lateinit var artistName: TextView

    @BindView(R.id.artwork_name)
    lateinit var artworkName: TextView

    @BindView(R.id.artworkPrice)
    lateinit var artworkPrice: TextView

    @BindView(R.id.artwork_image)
    lateinit var artworkImage: ImageView

    @BindView(R.id.artwork_image_unavailable)
    lateinit var artworkImageUnavailable: ImageView

    @BindView(R.id.showName)
    lateinit var showName: TextView

    @BindView(R.id.gallery_name)
    lateinit var galleryName: TextView

    @BindView(R.id.ic_info)
    lateinit var icInfo: ImageView

    @BindView(R.id.unavailableTv)
    lateinit var unavailableTv: TextView

    @BindView(R.id.unavailableLv)
    lateinit var unavailableLv: LinearLayout

    @BindView(R.id.organise_layout)
    lateinit var organiseView: OrganiseView

    @BindView(R.id.at_fair_view)
    lateinit var atFairView: AtFairView

    @BindView(R.id.online_exclusive)
    lateinit var onlineExclusive: OnlineExclusive

    @BindView(R.id.curator_view)
    lateinit var curatorView: CuratorView

    override fun bind(item: JArtworkDetailed) {

        curatorView.setData(item.getCurator())

        curatorView.getCuratorTitleView()?.setBackgroundResource(R.drawable.shape_curator_round)

        curatorView.getCuratorNameView()?.let {
            ViewVisibility.hide(it)
        }

        // When the curator title is hidden, the image gets a 12dp bottom margin instead. The cast
        // assumes the image sits in a FrameLayout.
        curatorView.getCuratorTitleView()?.let {
            if (!ViewVisibility.isVisible(it)) {
                val margin = KeyboardUtils.dpToPx(itemView.context, 12f)
                (artworkImage.layoutParams as FrameLayout.LayoutParams).setMargins(0, 0, 0, margin)
            }
        }
        // With a suffix "1998", "Untitled" gives "Untitled, 1998".
        val artworkLabel = item.name + ", " + ArtworkInfoFormatter.formatTitleSuffix(item)
        artworkName.text = artworkLabel
        artistName.text = item.artistName

        item.images?.let {
            if (it.isNotEmpty()) {
                // A leading video is skipped for the second entry. A lone video is still used as
                // the preview.
                val image = if (it.first().isVideo && it.size > 1) {
                    it[1]
                } else it.first()
                // Keeps the source aspect ratio at column width: 800x600 at columnWidth 300 gives
                // 600 / 800 * 300 = 225. A zero source width makes the float division Infinity or
                // NaN, which toInt turns into Int.MAX_VALUE or 0.
                val height = (image.dimens.height.toFloat() / image.dimens.width * columnWidth).toInt()
                val layoutParams = artworkImage.layoutParams
                layoutParams.height = height
                artworkImage.layoutParams = layoutParams
                val activeView = artworkImage
                val activeHeight = height
                val color = image.getColor()

                // Unavailable artworks load into the separate unavailable image view. artworkImage
                // still keeps the height set above.
                if (isUnavailable(item)) {
                    // Unavailable artworks are shown at a fixed aspect ratio
                    val ratio = 8.0f / 5.0f
                    // At 8:5, a columnWidth of 400 gives 400 / 1.6 = 250.
                    val unavHeight = (columnWidth / ratio).toInt()
                    val unavLayoutParams = artworkImageUnavailable.layoutParams
                    unavLayoutParams.height = unavHeight
                    artworkImageUnavailable.layoutParams = unavLayoutParams
                    imageLoader.load(image.url)
                            .resize(columnWidth, unavHeight)
                            .crop()
                            .format("auto")
                            .placeholderColor(color)
                            .into(artworkImageUnavailable)
                } else {
                    imageLoader.load(image.url)
                            .resize(columnWidth, activeHeight)
                            .crop()
                            .placeholderColor(color)
                            .into(activeView)
                }
            }
        }

        galleryName.text = item.galleryName
        if (item.galleryName.isNullOrEmpty()) {
            ViewVisibility.hide(galleryName)
        } else {
            ViewVisibility.show(galleryName)
        }
        // Both badges are cleared first, so a recycled holder drops the previous item's badge. A
        // null viewAtFair leaves both off.
        atFairView.setData(false)
        onlineExclusive.setData(false)
        // Badges appear only when room info is allowed, showInRoom is true and
        // publicAfterEndedEvent is null or false.
        if (!hideRoomInfo && item.showInRoom == true && (item.publicAfterEndedEvent == null || item.publicAfterEndedEvent == false)) {
            if (item.viewAtFair != null) {
                if (item.viewAtFair == true) {
                    atFairView.setData(true)
                    onlineExclusive.setData(false)
                } else {
                    atFairView.setData(false)
                    onlineExclusive.setData(true)
                }
            }
        }
        updateShowName(item)
        // In selection mode a tap toggles selection. Otherwise only available items forward the
        // tap, and only when clickListener is an ArtworkActionListener. Any other listener type is
        // ignored.
        itemView.setOnClickListener {
            if (selectionState?.isSelectionMode() == true) {
                organiseView.toggleSelection()
            } else if (!isUnavailable(item)) {
                (clickListener as? ArtworkActionListener)?.onClick(itemView)
            }
        }

        // Unlike the cell tap, the info icon also forwards for unavailable items.
        icInfo.setOnClickListener {
            if (selectionState?.isSelectionMode() == true) {
                organiseView.toggleSelection()
            } else {
                (clickListener as? ArtworkActionListener)?.onInfoClick(ArtBaselType.ARTWORK)
            }
        }
        // The organise view's boolean callback is given a no-op, so selection changes made here
        // report nothing back.
        organiseView.setup(item.id.toString(), ArtBaselType.ARTWORK, NoOpBooleanAction)

        // The organise view, with its selection control, is shown only in selection mode.
        if (selectionState?.isSelectionMode() == true) {
            ViewVisibility.show(organiseView)
        } else {
            ViewVisibility.hide(organiseView)
        }
        updatePrice(item)
    }

    fun setArtworkHolderInterface(artworkHolderInterface: ArtworkHolderInterface) {
        this.holderInterface = artworkHolderInterface
    }

    private object NoOpBooleanAction : (Boolean) -> Unit {
         override fun invoke(p1: Boolean) {
        }
    }


    /**
     * Any one of deleted, forbidden or hidden is enough. A null status counts as available.
     */
    fun isUnavailable(item: JArtworkDetailed): Boolean {
        return item.status?.isDeleted() == true || item.status?.isForbidden() == true || item.status?.isHidden() == true
    }

    /**
     * A reservedArtworks of null counts as not reserved. A null or empty formatted price hides the
     * price view.
     */
    open fun updatePrice(item: JArtworkDetailed) {
        val price = ArtworkInfoFormatter.formatPrice(itemView.context, item, item.reservedArtworks == true)
        artworkPrice.text = price
        if (price.isNullOrEmpty()) {
            ViewVisibility.hide(artworkPrice)
        } else {
            ViewVisibility.show(artworkPrice)
        }
    }

    /**
     * The show name is shown only when a subclass enables it and the name is non-empty.
     */
    private fun updateShowName(detailed: JArtworkDetailed) {
        if (isShowNameVisible()) {
            showName.text = detailed.getShowName()
            if (detailed.getShowName().isNullOrEmpty()) {
                ViewVisibility.hide(showName)
            } else {
                ViewVisibility.show(showName)
            }
        } else {
            ViewVisibility.hide(showName)
        }
    }

    /**
     * The default false means the base holder always hides the show name.
     */
    open fun isShowNameVisible(): Boolean = false
}
