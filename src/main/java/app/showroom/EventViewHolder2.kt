/*
 * Binds one JEvent to an event card showing artwork title, artist names, event image, a visited
 * marker, a coming-soon overlay, a curator badge and a tap handler. The owning EventAdapter
 * decides whether a card opens and whether the overlay shows: either through its isInteractive
 * flag, or through canShowDetails, which mixes the adapter's isExpanded and isFilterActive with
 * the event's canSeeDetails. The image uses one fixed size, a 478dp value and 90% of the screen
 * width. Those values are reported through resolveImageWidth and resolveImageHeight and applied
 * again with setSize.
 */
package app.showroom

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.ext.hide
import app.ext.setSize
import app.ext.show
import app.binding.SpecialShowroomEventsBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.zalrevex.event.AbstractImageViewHolder
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class EventViewHolder2(
    private var adapter: EventAdapter,
    private var binding: SpecialShowroomEventsBinding,
    private val clickListener: ArtworkClickListener
) : AbstractImageViewHolder<JEvent>(binding.root), KoinComponent {

    /**
     * Resolved on first use inside bind. NONE mode does no locking, so it relies on access from a
     * single thread.
     */
    private val viewModel: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * 478dp converted to pixels, for example 956px at a density of 2.0.
     */
    private val itemWidthPx =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            478f,
            binding.root.context?.resources?.displayMetrics
        ).toInt()

    /**
     * 90% of the screen width in pixels, for example 972 on a 1080px screen, or 0 when display
     * metrics are unavailable.
     */
    private val itemMarginPx = binding.root.context?.resources?.displayMetrics?.let {
        (it.widthPixels * 0.9).roundToInt()
    } ?: 0

    override fun resolveImageWidth(context: Context): Int {
        return itemWidthPx
    }

    override fun resolveImageHeight(context: Context): Int {
        return itemMarginPx
    }

    override fun bind(item: JEvent) {
        binding.roomInsightsView.setData(item)
        binding.roomInsightsView.setLabelColor(Color.WHITE)
        // Both text views are shown first, so the empty-artworks branch below is the only place
        // that hides them.
        binding.artistName.show()
        binding.artworkTitle.show()
        binding.comingSoonView.hide()

        binding.artworkPrice.text = getLabel(LabelScreen.APPS_ONLINE_SHOWROOMS, "showComingSoonLabel")

        // The overlay appears only for a non-interactive adapter when canShowDetails is false.
        if (adapter.isInteractive) {
            binding.comingSoonView.hide()
        } else if (canShowDetails(item)) {
            binding.comingSoonView.hide()
        } else {
            binding.comingSoonView.show()
        }

        val artworks = item.artworks
        if (!artworks.isNullOrEmpty()) {
            val artwork = item.artworks?.firstOrNull()
            binding.artworkTitle.text = "${artwork?.displayName} ${item.year}"

            // Artists with a null name join as empty strings. If the artwork or its artist list is
            // null, the earlier text is left in place.
            val names = artwork?.artists?.joinToString(", ") { it.name ?: "" }
            if (names != null) {
                binding.artistName.text = names
            }

        } else {
            binding.artistName.hide()
            binding.artworkTitle.hide()
        }
        val imageUrl = item.eventImage
        if (adapter.isInteractive) {
            loadImage(imageUrl, binding.image, true, true)
        } else {
            loadImage(imageUrl, binding.image, item.canSeeDetails, false)
        }
        binding.visitedTv.text = viewModel.getLabelsRepository().getLabel(
            LabelScreen.APPS_ONLINE_SHOWROOMS,
            "ovrAlreadyVisitedLabel"
        )

        if (item.alreadyVisited == true) {
            binding.visitedTv.show()
        } else {
            binding.visitedTv.hide()
        }

        // Applies the same two pixel values that resolveImageWidth and resolveImageHeight report.
        binding.image.setSize(itemMarginPx, itemWidthPx)

        binding.curatorView.setData(item.curator)

        // When curatorTitleView or curatorNameView is null, its background is not set.
        binding.curatorView.curatorTitleView?.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.shape_curator_black
        )
        binding.curatorView.curatorNameView?.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.shape_curator_white_right_round
        )

        // Replaces the click listener EventAdapter put on the root. A tap with no details
        // available and no interactive adapter does nothing.
        binding.root.setOnClickListener {
            if (canShowDetails(item) || adapter.isInteractive) {
                clickListener.onEventSelected(item, false)
            }
        }

    }

    /**
     * The && binds tighter than ||. With isExpanded true, isFilterActive false and canSeeDetails
     * false, the result is false, so the overlay shows and taps are ignored.
     */
    private fun canShowDetails(event: JEvent) =
        adapter.isExpanded && adapter.isFilterActive || event.canSeeDetails
}
