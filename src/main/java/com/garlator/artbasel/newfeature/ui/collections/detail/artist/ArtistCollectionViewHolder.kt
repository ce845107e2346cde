/*
 * Binds one artist row in a collection. It resets and loads the image, sets the name, wires the
 * click handlers, shows or hides the selection control, and swaps the image for an "unavailable"
 * label. Both the row and the info icon check the adapter's organise mode when clicked. In
 * organise mode each one toggles the OrganiseView selection. Otherwise the row forwards onClick
 * only for available artists, and the icon forwards onInfoClick. Both forward only when the
 * listener is an ArtworkActionListener. An artist counts as unavailable when its status is
 * deleted, forbidden or hidden.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail.artist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.common.CatalogAdapter
import com.garlator.artbasel.core.actions.ArtworkActionListener
import com.garlator.artbasel.core.data.localization.LocalizationSection
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView
import com.garlator.artbasel.util.image.ImageRequestBuilder
import com.mch.artbasel.R
import kotlin.math.roundToInt

class ArtistCollectionViewHolder(
    itemView: View,
    private val listAdapter: CatalogAdapter<JArtistCompact>,
    private val clickListener: View.OnClickListener?
) : BaseViewHolder<JArtistCompact>(itemView) {

    @BindView(R.id.imageCollection)
    lateinit var imageCollection: ImageView

    @BindView(R.id.mName)
    lateinit var mName: TextView

    @BindView(R.id.mUnavailableLv)
    lateinit var mUnavailableLv: LinearLayout

    @BindView(R.id.mUnavailableTv)
    lateinit var mUnavailableTv: TextView

    @BindView(R.id.organiseView)
    lateinit var organiseView: OrganiseView

    @BindView(R.id.icInfo)
    lateinit var icInfo: ImageView

    // Images are loaded at 35% of the screen width
    private val imageSize: Int? = itemView.context?.resources?.displayMetrics?.let {
        (it.widthPixels * 0.35).roundToInt()
    }

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(artistCompact: JArtistCompact) {
        // Clears any image left from the artist this recycled holder showed before, so a missing
        // imageUrl or a slow load never shows the wrong picture.
        imageCollection.setImageResource(0)

        artistCompact.imageUrl?.let {
            loadImage(it, imageCollection, imageSize)
        }

        // Reset first so a null name doesn't keep the previous row's text.
        mName.text = ""
        artistCompact.name?.let {
            mName.text = it
        }

        // Listeners are replaced on every bind so the lambdas capture the current artistCompact
        // and read organise mode at click time.
        itemView.setOnClickListener {
            if (listAdapter.isOrganiseMode()) {
                with(organiseView) {
                    toggleSelection()
                }
            } else {
                // Taps on unavailable artists do nothing outside organise mode.
                if (!artistCompact.isUnavailable()) {
                    (clickListener as? ArtworkActionListener)?.onClick(itemView)
                }
            }
        }

        icInfo.setOnClickListener {
            if (listAdapter.isOrganiseMode()) {
                organiseView.toggleSelection()
            } else {
                (clickListener as? ArtworkActionListener)?.onInfoClick(ArtBaselType.ARTIST)
            }
        }

        // The selection is keyed by the artist id as a string, together with the ARTIST type.
        organiseView.bind(
            artistCompact.id.toString(),
            ArtBaselType.ARTIST
        ) {
            // Selection changes need no handling here
        }

        when {
            listAdapter.isOrganiseMode() -> ViewVisibility.show(organiseView)
            else -> ViewVisibility.hide(organiseView)
        }

        // The label text is set on every bind, even when the label stays hidden.
        mUnavailableTv.text = getLocalizedString(LocalizationSection.APP_COLLECTIONS, "appCollectionItemUavailableLabel")

        // A null status counts as available, so the image shows and the unavailable label hides.
        artistCompact.status.let {
            when {
                artistCompact.isUnavailable() -> {
                    ViewVisibility.hide(imageCollection)
                    ViewVisibility.show(mUnavailableLv)
                }
                else -> {
                    ViewVisibility.show(imageCollection)
                    ViewVisibility.hide(mUnavailableLv)
                }
            }
        }
    }

    /**
     * True if any status flag is set; a null status gives false.
     */
    private fun JArtistCompact.isUnavailable(): Boolean {
        return status?.run {
            isDeleted || isForbidden || isHidden
        } ?: false
    }

    /**
     * When the screen width was unavailable, size is null and -1 is passed, the same value used
     * for the height; a 1080 px wide screen gives a width of 378.
     */
    private fun loadImage(url: String, view: ImageView, size: Int?) {
        ImageRequestBuilder(url)
            .withDefaults()
            .with(getContext())
            .resize(size ?: -1, -1)
            .into(view)
    }
}
