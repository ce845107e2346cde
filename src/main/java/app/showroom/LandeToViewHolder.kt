/*
 * Binds SpecialSectorListData to a gallery card. It hides the event-only views, shows the gallery
 * name and image, and reports a click on the card as an owner selection. The image fills the card
 * width, and its height comes from 88% of the screen width, set again on every bind.
 */
package app.showroom

import android.content.Context
import android.view.ViewGroup
import app.binding.SpecialSectorRoomsBinding2
import org.koin.core.component.KoinComponent
import app.ext.hide as gone
import app.ext.setHeightByAspectRatio
import app.ext.show
import app.zalrevex.event.AbstractImageViewHolder
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import com.garlator.artbasel.model.java.SpecialSectorListData
import kotlin.math.roundToInt

class LandeToViewHolder(private val roomConfig: LandeToConfigModule?, private val binding: SpecialSectorRoomsBinding2, private val clickListener: ArtworkClickListener) : AbstractImageViewHolder(binding.root), KoinComponent {

    /**
     * 88% of the screen width, rounded, e.g. 1080 px gives 950 (from 950.4). It is null if the
     * context or metrics are missing.
     */
    private val cardWidth: Int? = with(itemView.context?.resources?.displayMetrics) {
        this?.let {
            (it.widthPixels * 0.88).roundToInt()
        }
    }

    override fun bind(item: Any) {
        bind(item as SpecialSectorListData)
    }

    override fun resolveImageWidth(context: Context): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Falls back to 0 when cardWidth is null.
     */
    override fun resolveImageHeight(context: Context): Int = cardWidth?: 0

    fun bind(item: SpecialSectorListData) {
        val gallery = item.galleryList
        with(itemView) {
            if (item.showTitle) {
                binding.galleriesOvrRoomsTitle.show()
            } else {
                binding.galleriesOvrRoomsTitle.gone()
            }
            // The title text changes only when a config exists; without one the view keeps the
            // text it already had.
            roomConfig?.let {
                binding.galleriesOvrRoomsTitle.text =  it.title
            }

            binding.roomTitle.text = gallery?.name ?: ""
            // These views belong to the event layout and stay hidden for gallery cards.
            binding.nowLive.gone()
            binding.visitedTv.gone()
            binding.curatorView.gone()
            binding.galleryName.gone()

            loadImage(gallery?.imageUrl, binding.image, skipBlur = true, isIGenderedSensitive = true)
            binding.image.setHeightByAspectRatio(resolveImageHeight(binding.image.context))
            // Sends the gallery, which may be null, with true to the listener on each tap of the
            // card.
            setOnClickListener {
                clickListener.onOwnerSelected(gallery, true)
            }
        }
    }
}
