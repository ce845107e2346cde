/*
 * Adapter that makes LandeToViewHolder rows, sharing one optional LandeToConfigModule and the
 * ArtworkClickListener across every holder it creates.
 */
package app.showroom

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.SpecialSectorRoomsBinding2
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule

class LandeToAdapter(private val roomConfig: LandeToConfigModule?, clickListener: ArtworkClickListener) : LoadingAdapter(clickListener) {

    private val artworkClickListener = clickListener

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = SpecialSectorRoomsBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)

        // Each holder gets the same roomConfig, which it uses for the section title text.
        return LandeToViewHolder(roomConfig, binding, artworkClickListener)
    }
}
