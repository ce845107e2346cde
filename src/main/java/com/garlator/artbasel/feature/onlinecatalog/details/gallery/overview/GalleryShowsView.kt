/*
 * Lists a gallery's active shows as labels in a flow layout and stays hidden until showActiveShows
 * first runs. Each call replaces the previous labels. A show is skipped when ShowPlace makes no
 * label for it, and the view is shown even when no label was added.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LayoutGalleryShowBinding
import app.ext.getDimensionPixelSize
import app.ext.hide
import app.ext.show
import app.ui.common.ShowPlace
import com.garlator.artbasel.model.java.GalleryShow
import com.mch.artbasel.R

class GalleryShowsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutGalleryShowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.hide()
    }

    fun showActiveShows(activeShows: List<GalleryShow>) {
        binding.flowLayout.removeAllViews()

        for (activeShow in activeShows) {
            val label = ShowPlace.createLabelWithPlace(context, activeShow.name, activeShow.type)
            if (label != null) {
                binding.flowLayout.addView(label, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The trailing margin spaces labels that sit next to each other in the flow.
                    marginEnd = label.context.getDimensionPixelSize(R.dimen.margin_8dp)
                })
            }
        }

        binding.root.show()
    }
}
