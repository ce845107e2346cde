/*
 * Binds one JEvent into the large showroom card: artwork title and artists, a hero image, a
 * coming-soon overlay, a visited badge and curator chips. The adapter's loading, disclaimer,
 * selection and filter states decide both the overlay and what a tap does. bindEvent and
 * onItemClick both go through canOpenDetails, so the overlay and the tap behaviour follow the same
 * test.
 */
package app.showroom

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SpecialShowroomEventsBinding
import app.ext.hide
import app.ext.setSize
import app.ext.show
import app.labels.LabelScreen.APPS_ONLINE_SHOWROOMS
import app.labels2.LabelsViewModel
import app.zalrevex.event.AbstractImageViewHolder
import clicklistener.ItemClickListener
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.roundToInt

class OvrLargeViewHolder(
    private var adapter: ZalreVexAdapter,
    private var config: ZalreVexConfig?,
    private var binding: SpecialShowroomEventsBinding,
    private val clickListener: View.OnClickListener?
) : AbstractImageViewHolder(binding.root), KoinComponent {

    /**
     * Resolved from Koin on first access inside bindEvent; the lazy takes no lock.
     */
    private val service: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) { get() }
    /**
     * Computed once per holder as 88% of the screen width, e.g. 1080 px → 950.4 → 950; null if any
     * step of the context chain is null.
     */
    private val imageWidth = binding.root.context?.resources?.displayMetrics?.widthPixels?.times(0.88)?.roundToInt()

    fun bindEvent(item: JEvent) {
        with(binding) {
            roomInsightsView.setData(item)
            roomInsightsView.setLabelColor(Color.WHITE)

            // Both views are shown again on each bind, so views hidden by an earlier bind without
            // artworks reappear. The elvis branch runs only for null or empty artworks, because
            // the let block yields Unit.
            artistName.show()
            artworkTitle.show()
            item.artworks?.takeIf { it.isNotEmpty() }?.let {
                val artwork = it.firstOrNull()
                artworkTitle.text = "${artwork?.displayName}, ${item.year}"
                artwork?.artists?.let { artists ->
                    artistName.text = artists.joinToString(", ") { it.name.orEmpty() }
                }
            } ?: run {
                artistName.hide()
                artworkTitle.hide()
            }

            // Hybrid shows use the mobile image when there is one, all others the event image
            val imageUrl = if (item.hybridShow && !item.images?.firstOrNull { it.tag == "main-mobile" }?.url.isNullOrEmpty()) {
                item.images?.firstOrNull { it.tag == "main-mobile" }?.url
            } else {
                item.eventImage
            }
            if (!imageUrl.isNullOrBlank()) {
                loadPlain(imageUrl, image)
            }

            // With the disclaimer shown the overlay is always hidden; otherwise it shows only for
            // events whose details cannot be opened.
            if (adapter.isDisclaimerShown()) {
                comingSoonView.hide()
            } else {
                artworkPrice.text = getLabel(APPS_ONLINE_SHOWROOMS, "showComingSoonLabel")
                if (canOpenDetails(item)) {
                    comingSoonView.hide()
                } else {
                    comingSoonView.show()
                }
            }

            root.setOnClickListener { view ->
                onItemClick(binding, item, view)
            }

            visitedTv.text = service.getLabelsRepository().getLabel(APPS_ONLINE_SHOWROOMS, "ovrAlreadyVisitedLabel")
            visitedTv.contentDescription = visitedTv.text.toString()

            // alreadyVisited is nullable, so null counts as not visited.
            if (item.alreadyVisited == true) {
                visitedTv.show()
            } else {
                visitedTv.hide()
            }
            // The height comes from the 88% screen-width value and the width from the dp_478
            // dimension; either falls back to 0 when its source is unavailable.
            setSize(
                image,
                resolveImageHeight(image.context),
                resolveImageWidth(image.context),
            )

            curatorView.setData(item.curator)
            curatorView.getCuratorTitleView()?.background = ContextCompat.getDrawable(
                root.context, R.drawable.shape_curator_black
            )
            curatorView.getCuratorNameView()?.background = ContextCompat.getDrawable(
                root.context, R.drawable.shape_curator_white_right_round
            )
        }
    }

    private fun onItemClick(binding: SpecialShowroomEventsBinding, item: JEvent, view: View) {
        // While loading, a tap only toggles organiseLayout. Otherwise the click is forwarded when
        // the disclaimer is shown or details can open, and only if the listener is an
        // ItemClickListener.
        if (adapter.isLoading()) {
            binding.organiseLayout.toggle()
        } else if (adapter.isDisclaimerShown()) {
            (clickListener as? ItemClickListener)?.onClick(view)
        } else if (canOpenDetails(item)) {
            (clickListener as? ItemClickListener)?.onClick(view)
        }
    }

    private fun canOpenDetails(event: JEvent): Boolean {
        // True when selection and filters are both active, whatever the event, or when the event
        // itself allows details.
        return (adapter.isSelectionEnabled() && adapter.isFiltersShown()) || (event.canSeeDetails)
    }

    override fun bind(data: Any) {
        // Data that is not a JEvent throws ClassCastException.
        bindEvent(data as JEvent)
    }

    override fun resolveImageWidth(context: Context?): Int {
        return context?.resources?.getDimension(R.dimen.dp_478)?.roundToInt() ?: 0
    }

    override fun resolveImageHeight(context: Context?): Int {
        return imageWidth ?: 0
    }
}
