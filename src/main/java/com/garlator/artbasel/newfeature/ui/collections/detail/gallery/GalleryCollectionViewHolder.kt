/*
 * Binds one gallery row in a collection. It loads a thumbnail sized from the screen width, shows
 * the name, and sends taps either to the OrganiseView or to the click listener when that listener
 * is an ArtworkActionListener. The adapter's isSelectMode is read at bind time to show or hide the
 * organise control, and read again inside the click handlers, so taps follow the mode current at
 * the moment of tapping. Items whose status is deleted, forbidden or hidden replace the image with
 * a localized unavailable label and ignore row taps outside select mode.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.gallery

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.catalog.CatalogAdapter
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView
import com.garlator.artbasel.core.listeners.ArtworkActionListener
import com.garlator.artbasel.core.content.localization.LocalizationSection
import com.garlator.artbasel.util.image.ImageRequestBuilder
import com.mch.artbasel.R
import kotlin.math.roundToInt

class GalleryCollectionViewHolder(
    itemView: View,
    private val listAdapter: CatalogAdapter<JGalleryCompact>,
    private val clickListener: View.OnClickListener?
) : BaseViewHolder<JGalleryCompact>(itemView) {

    @BindView(R.id.image)
    lateinit var imageCollection: ImageView

    @BindView(R.id.organise_layout)
    lateinit var organiseView: OrganiseView

    @BindView(R.id.name)
    lateinit var mName: TextView

    @BindView(R.id.ic_info)
    lateinit var icInfo: ImageView

    @BindView(R.id.unavailableLv)
    lateinit var mUnavailableLv: LinearLayout

    @BindView(R.id.unavailableTv)
    lateinit var mUnavailableTv: TextView

    // Thumbnails take 35% of the screen width
    private val thumbnailWidth = itemView.context?.resources?.displayMetrics
        ?.let { (it.widthPixels * 0.35).roundToInt() }

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(galleryCompact: JGalleryCompact) {
        // Clears any image left by the item this recycled holder showed before, so a gallery with
        // no imageUrl shows nothing instead of a stale picture.
        imageCollection.setImageResource(0)

        galleryCompact.imageUrl?.let { url ->
            loadImage(
                url,
                imageCollection,
                thumbnailWidth
            )
        }

        galleryCompact.name?.let {
            mName.text = it
        }

        // Listeners are set again on every bind so they capture the current item, replacing those
        // set for an earlier item.
        itemView.setOnClickListener {
            when {
                listAdapter.isSelectMode -> organiseView.open()
                // Outside select mode, a tap on an unavailable item does nothing. In select mode
                // the organise control still opens because that branch is checked first.
                isUnavailable(galleryCompact) -> {
                }
                else -> (clickListener as? ArtworkActionListener)
                    ?.onClick(itemView)
            }
        }

        icInfo.setOnClickListener {
            if (listAdapter.isSelectMode) {
                organiseView.open()
            } else {
                (clickListener as? ArtworkActionListener)?.onInfoClick(
                    ArtBaselType.GALLERY
                )
            }
        }

        organiseView.setup(
            galleryCompact.id.toString(),
            ArtBaselType.GALLERY,
            { }
        )

        if (listAdapter.isSelectMode) {
            organiseView.show()
        } else {
            organiseView.hide()
        }

        mUnavailableTv.setText(
            localize(
                LocalizationSection.APP_COLLECTIONS,
                "appCollectionItemUavailableLabel"
            )
        )

        if (isUnavailable(galleryCompact)) {
            imageCollection.hide()
            mUnavailableLv.show()
        } else {
            imageCollection.show()
            mUnavailableLv.hide()
        }

    }

    private fun isUnavailable(galleryCompact: JGalleryCompact): Boolean {
        // A null status counts as available.
        val status = galleryCompact.status ?: return false
        return status.isDeleted || status.isForbidden || status.isHidden
    }


    /**
     * When context or display metrics are missing, the width is null and is passed as -1.
     * Otherwise a screen 1080 pixels wide gives 1080 × 0.35 = 378.
     */
    private fun loadImage(url: String, view: ImageView, width: Int?) {
        ImageRequestBuilder(url)
                .centerCrop()
                .context(context)
                .size(width ?: -1, -1)
                .into(view)
    }

}
