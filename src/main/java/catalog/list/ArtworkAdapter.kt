/*
 * Creates artwork grid cells sized for two columns, giving each holder the thumbnail size, the
 * click listener and this adapter; letter section headers are always off.
 */
package catalog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.artwork.holder.ArtworkItemHolder
import app.binding.ArtworkGridItemBinding
import app.ui.holder.BaseViewHolder
import com.mch.artbasel.R

open class ArtworkAdapter(
    clickListener: View.OnClickListener
) : CatalogAdapter(clickListener, false) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val res = parent.context.resources
        val width = res.displayMetrics.widthPixels
        // two columns: half the screen minus the outer and inner margins
        val thumbSize = width / 2 - (res.getDimensionPixelSize(R.dimen.margin_16dp) + res.getDimensionPixelSize(R.dimen.margin_4dp))
        val binding = ArtworkGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        return ArtworkItemHolder(binding, thumbSize, clickListener, this)
    }
}
