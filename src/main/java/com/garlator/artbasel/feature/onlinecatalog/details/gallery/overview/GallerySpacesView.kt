/*
 * Builds a vertical list of clickable text rows, one per gallery space, each reading hall, booth
 * and sector, with labels from a LabelsViewModel taken from Koin. showSpaces clears the rows, then
 * adds spaces whose sector is main before those whose sector is not. Spaces with no sector, or no
 * isMain value, match neither filter and are left out. A click passes the gallery id and booth
 * name to the caller's callback.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.labels2.LabelsViewModel
import app.ui.common.TextUtils2
import app.widgets.FontHelper
import com.garlator.artbasel.model.java.JSpace
import com.mch.artbasel.R

class GallerySpacesView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Resolved on first use, without locking.
     */
    private val mLabelsVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    init {
        orientation = VERTICAL
    }

    private fun addSpaceView(galleryId: Long, space: JSpace, onSpaceClicked: (Long, String?) -> Unit) {
        val booth = space.booth

        FontHelper.instance.createDefaultTextView(context, R.style.TextViewButton_Arrow).apply {
            setOnClickListener {
                onSpaceClicked(
                        galleryId,
                        space.boothName
                            ?: booth?.name
                )
            }

            val parts = ArrayList<String>()

            // The hall comes from the space first, then from the booth's hall; a null result adds
            // no part.
            TextUtils2.prefixLabelIfMissing(
                    mLabelsVM.labelsRepository.getLabel("galleryArtworkHallLabel"),
                    space.hall
                        ?: space.booth?.hall?.name
            )?.let { parts.add(it) }

            TextUtils2.prefixLabelIfMissing(
                    mLabelsVM.labelsRepository.getLabel("galleryArtworkBoothLabel"),
                    space.boothName
                        ?: space.booth?.name
            )?.let { parts.add(it) }

            // The sector name is added as it is, without a label.
            space.sector?.name?.let { parts.add(it) }

            // With all three values set, the parts are joined in hall, booth, sector order; any
            // missing one is simply dropped.
            text = TextUtils2.joinWithSeparator(parts)
            addView(this)
        }
    }

    fun showSpaces(galleryId: Long, spaces: List<JSpace>, onSpaceClicked: (Long, String?) -> Unit) {
        removeAllViews()

        // Main-sector spaces come first, keeping their input order within each group.
        for (space in spaces
                .filter { it.sector?.isMain == true }) {
            addSpaceView(galleryId, space, onSpaceClicked)
        }

        for (space in spaces
                .filter { it.sector?.isMain == false }) {
            addSpaceView(galleryId, space, onSpaceClicked)
        }
    }
}
