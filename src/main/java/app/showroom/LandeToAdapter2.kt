package app.showroom

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.SpecialSectorRoomsBinding2
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule

/**
 * Each row inflates SpecialSectorRoomsBinding2 for LandeToViewHolder2. A click on the row root
 * goes to LoadingAdapter's clickListener, and roomClickListener is also passed to the holder.
 */
class LandeToAdapter2(private val configModule: LandeToConfigModule?,
                                        private val roomClickListener: ArtworkClickListener
) : LoadingAdapter(roomClickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder {
        val binding = SpecialSectorRoomsBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        return LandeToViewHolder2(configModule, binding, roomClickListener)
    }
}
