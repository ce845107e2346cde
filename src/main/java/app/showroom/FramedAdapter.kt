/*
 * Adapter that makes EventViewHolder rows for showroom events on top of LoadingAdapter. Each
 * inflated card container gets 90% of the screen width plus fixed dp margins before the holder is
 * created.
 */
package app.showroom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import adapters.LoadingAdapter
import app.binding.RecommendationRoomsBinding
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils
import clicklistener.ItemClickListener
import kotlin.math.roundToInt

class FramedAdapter(clickListener: ItemClickListener) : LoadingAdapter(clickListener) {

    private var registry: MutableMap<String?, Int>? = null
    private val itemClickListener: ItemClickListener = clickListener

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RecommendationRoomsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // EventViewHolder.bind later replaces or clears this root listener for each item.
        binding.root.setOnClickListener(clickListener)
        with(binding.container) {
            // Copies the inflated container's current params so that only the width and margins
            // change.
            val params = FrameLayout.LayoutParams(layoutParams)
            params.width = parent.context?.resources?.displayMetrics?.let {
                (it.widthPixels * 0.9).roundToInt()
            } ?: 0
            // 8dp on the left and right, none on top and 5dp at the bottom.
            params.setMargins(
                AndroidUtils.instance.dpToPx(parent.context, 8f),
                0,
                AndroidUtils.instance.dpToPx(parent.context, 8f),
                AndroidUtils.instance.dpToPx(parent.context, 5f)
            )
            layoutParams = params
        }

        return EventViewHolder(binding, itemClickListener)
    }

    /**
     * Returns false whenever the registry is null.
     */
    fun containsItem(id: String?) =
            registry?.containsKey(id) ?: false
}
