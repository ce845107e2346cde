/*
 * Supplies the views for a list of detailed artworks. Each item view is inflated from the
 * recommendation binding, given the shared click listener, and has its curator container sized to
 * 90% of the screen width with dp margins before an ArtworkViewHolder is made for it. Data enters
 * only through replaceItems, because setItems does nothing.
 */
package app.landeto

import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ArtworkRecommendationBinding
import app.ui.holder.BaseViewHolder
import app.widgets.AndroidUtils
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.java.JArtworkDetailed
import kotlin.math.roundToInt

class ArtworkAdapter(private val listener: ItemClickListener) : LoadingAdapter(listener) {

    override fun setItems(items: List<Any?>) {
        // ignore default implementation
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ArtworkRecommendationBinding.inflate(inflater, parent, false)
        binding.root.setOnClickListener(listener)

        // Copying the current params keeps the container's height while the width and margins
        // below are replaced.
        val curatorLayoutParams = FrameLayout.LayoutParams(binding.curatorContainer.layoutParams)
        // For example, a 1080px-wide screen gives 972px; without display metrics the width is 0.
        curatorLayoutParams.width =
            parent.context?.resources?.displayMetrics?.let { (it.widthPixels * 0.9).roundToInt() } ?: 0
        curatorLayoutParams.setMargins(
            AndroidUtils.dpToPx(parent.context, 8f),
            0,
            AndroidUtils.dpToPx(parent.context, 8f),
            AndroidUtils.dpToPx(parent.context, 10f)
        )
        binding.curatorContainer.layoutParams = curatorLayoutParams
        return ArtworkViewHolder(this, binding, listener)
    }

    /**
     * The artworks replace the whole list, which is drawn again.
     */
    override fun replaceItems(data: List<Any?>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
