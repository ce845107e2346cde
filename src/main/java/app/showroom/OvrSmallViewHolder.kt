/*
 * Binds one JEvent into the small grid card: a title from the first artwork, labels, a hero image,
 * a visited icon, a coming-soon overlay and a curator title chip. The adapter's disclaimer,
 * selection and filter states decide the overlay and whether a tap is forwarded. Both decisions
 * share canOpenDetails, and the image size is set through setSize on each bind.
 */
package app.showroom

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SpecialShowroomEventsGridBinding
import app.ext.hide
import app.ext.setSize
import app.ext.show
import app.labels.LabelScreen.APPS_ONLINE_SHOWROOMS
import app.zalrevex.event.AbstractImageViewHolder
import clicklistener.ItemClickListener
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import kotlin.math.roundToInt

class OvrSmallViewHolder(
    private var adapter: ZalreVexAdapter,
    private var config: ZalreVexConfig?,
    private var binding: SpecialShowroomEventsGridBinding,
    private val clickListener: View.OnClickListener?
) : AbstractImageViewHolder(binding.root), KoinComponent {

    /**
     * Computed once as 45% of the screen width, e.g. 1080 px → 486; null when the context chain
     * yields null.
     */
    private val imageWidth = binding.root.context?.resources?.displayMetrics?.widthPixels?.times(0.45)?.roundToInt()

    fun bindEvent(item: JEvent) {
        with(binding) {
            // The elvis branch hides the title only for null or empty artworks, since the let
            // block yields Unit.
            item.artworks?.takeIf { it.isNotEmpty() }?.let {
                title.show()
                title.text = "${it.firstOrNull()?.displayName}, ${item.year}"
            } ?: title.hide()
            labelsView.setData(item)
            labelsView.setLabelColor(Color.WHITE)

            // Hybrid shows use the mobile image when there is one, all others the event image
            val imageUrl = if (item.hybridShow && !item.images?.firstOrNull { it.tag == "main-mobile" }?.url.isNullOrEmpty()) {
                item.images?.firstOrNull { it.tag == "main-mobile" }?.url
            } else {
                item.eventImage
            }
            if (!imageUrl.isNullOrBlank()) {
                // Unlike the large card, loading also receives canSeeDetails and scaleUp; a null
                // or blank URL skips loading.
                loadImage(imageUrl, image, item.canSeeDetails, scaleUp = true)
            }

            visitedIv.contentDescription = getLabel(APPS_ONLINE_SHOWROOMS, "ovrAlreadyVisitedLabel")
            // Nullable flag: null is treated as not visited.
            if (item.alreadyVisited == true) {
                visitedIv.show()
            } else {
                visitedIv.hide()
            }

            // The height is the 45% screen-width value and the width is the dp_207 dimension, each
            // 0 when unavailable.
            setSize(
                image,
                resolveImageHeight(image.context),
                resolveImageWidth(image.context),
            )

            // The disclaimer hides the overlay; otherwise it appears only when details cannot be
            // opened.
            if (adapter.isDisclaimerShown()) {
                comingSoonView.hide()
            } else {
                comingSoonLabel.text = getLabel(APPS_ONLINE_SHOWROOMS, "showComingSoonLabel")
                if (canOpenDetails(item)) {
                    comingSoonView.hide()
                } else {
                    comingSoonView.show()
                }
            }

            curator.setData(item.curator)
            curator.getCuratorTitleView()?.background = ContextCompat.getDrawable(
                root.context, R.drawable.shape_curator_black_right_round
            )
            // Only the curator title chip is kept on the small card.
            curator.getCuratorNameView()?.hide()

            root.setOnClickListener { view ->
                onItemClick(binding, item, view)
            }
        }
    }

    private fun onItemClick(binding: SpecialShowroomEventsGridBinding, item: JEvent, view: View) {
        // There is no loading branch here, and binding.root is passed instead of the tapped view.
        // Non-ItemClickListener listeners receive nothing.
        if (adapter.isDisclaimerShown()) {
            (clickListener as? ItemClickListener)?.onClick(binding.root)
        } else if (canOpenDetails(item)) {
            (clickListener as? ItemClickListener)?.onClick(binding.root)
        }
    }

    private fun canOpenDetails(event: JEvent): Boolean {
        // Same rule as the large card: selection plus filters, or the event's own canSeeDetails.
        return (adapter.isSelectionEnabled() && adapter.isFiltersShown()) || (event.canSeeDetails)
    }

    override fun bind(data: Any) {
        // Any non-JEvent data throws ClassCastException.
        bindEvent(data as JEvent)
    }

    override fun resolveImageWidth(context: Context?): Int {
        return context?.resources?.getDimension(R.dimen.dp_207)?.roundToInt() ?: 0
    }

    override fun resolveImageHeight(context: Context?): Int {
        return imageWidth ?: 0
    }
}
