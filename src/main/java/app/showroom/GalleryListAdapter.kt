/*
 * Adapter that makes ImageViewHolder rows from SpecialSectorArtworkBinding, giving each holder the
 * full screen width and the EventClickListener.
 */
package app.showroom

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.SpecialSectorArtworkBinding
import app.ui.holder.BaseViewHolder

class GalleryListAdapter(clickListener: EventClickListener) : LoadingAdapter(clickListener) {

    private val artworkClickListener = clickListener

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The raw screen width in pixels, handed to the holder for sizing.
        val width = parent.context.resources.displayMetrics.widthPixels
        val binding = SpecialSectorArtworkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        return ImageViewHolder(binding, width, artworkClickListener)
    }
}
