/*
 * Creates event cards for a LoadingAdapter list and hands each one to EventViewHolder2. Each
 * card's container gets 90% of the screen width plus side and bottom margins. The holder reads
 * this adapter's isInteractive, isExpanded and isFilterActive flags while binding, so those flags
 * must be set before the rows are bound.
 */
package app.showroom

import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.SpecialShowroomEventsBinding
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils
import kotlin.math.roundToInt

class EventAdapter(private val artworkClickListener: ArtworkClickListener, val isInteractive: Boolean) :
    LoadingAdapter(artworkClickListener) {

    var isFilterActive = false
    var isExpanded: Boolean = true
        set(value) {
            field = if (field != value) {
                value
            } else {
                value
            }
        }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        val binding = SpecialShowroomEventsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        // Copies the container's inflated layout params so only width and margins are changed.
        // Width example: a 1080px-wide screen gives 972px, and missing display metrics give 0.
        val layoutParams = FrameLayout.LayoutParams(binding.frameContainer.layoutParams)
        layoutParams.width = (parent.context?.resources?.displayMetrics?.let { it.widthPixels * 0.9 } ?: 0.0).roundToInt()
        // Margins are 8dp left and right and 10dp below, with no top margin.
        layoutParams.setMargins(
            AndroidUtils.dpToPx(parent.context, 8f),
            0,
            AndroidUtils.dpToPx(parent.context, 8f),
            AndroidUtils.dpToPx(parent.context, 10f)
        )
        binding.frameContainer.layoutParams = layoutParams
        return EventViewHolder2(this, binding, artworkClickListener)

    }
}
