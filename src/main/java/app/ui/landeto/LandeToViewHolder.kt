/*
 * Binds a JEvent into a special-showroom list cell. bind casts the item and fills the artwork name
 * and artist text. It then loads the event image into one of two image views, depending on whether
 * the event is deleted or hidden, and sets up the visited label, curator styling, click handlers
 * and organise overlay. listAdapter.isLoading is read both when binding and on each click, so it
 * controls whether the overlay shows and what a tap does. bindStatus runs last and overrides the
 * visibility and colours set earlier in bind, so its position matters.
 */
package app.ui.landeto

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.SpecialShowroomEventsBinding
import app.ext.hide
import app.ext.invisible
import app.ext.setSize
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.zalrevex.event.AbstractImageViewHolder
import adapters.LoadingAdapter
import clicklistener.ItemClickListener
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LandeToViewHolder(
    private var binding: SpecialShowroomEventsBinding, private val listAdapter: LoadingAdapter,
    private val clickListener: (android.view.View.OnClickListener)?
) :
    AbstractImageViewHolder(binding.root), KoinComponent {

    /**
     * Read once at construction; if any part of the context chain is null this stays null and
     * resolveImageHeight returns 0.
     */
    private val screenWidth = binding.root.context?.resources?.displayMetrics?.widthPixels
    /**
     * LazyThreadSafetyMode.NONE leaves the first access unsynchronized, so the view model should
     * only be touched from one thread.
     */
    private val labelsViewModel: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    override fun bind(dto: Any?) {
        // Unchecked cast, so any dto that is not a JEvent, including null, makes bind throw.
        val item = dto as JEvent
        with(binding) {
            // Hidden up front; setVisitedVisible shows it again only for visited events.
            showName.hide()
            with(roomInsightsView) {
                setData(item)
                setLabelColor(Color.WHITE)
            }
            with(artworkPrice) {
                this.text = labelsViewModel.labelsRepository.labelByKey("landeToUpcomingLabel")
            }
            with(artworkArtist) {
                show()
            }
            with(artworkName) {
                show()
            }
            // Reset to white on every bind because a recycled view may still carry the grey that
            // bindStatus applies to unavailable items.
            artworkArtist.setTextColor(ContextCompat.getColor(root.context, R.color.MCH_White))
            artworkName.setTextColor(ContextCompat.getColor(root.context, R.color.MCH_White))
            // Only the first artwork is used. With year "0" the name is just displayName; with
            // year "2021" it becomes "displayName, 2021".
            if (item.artworks != null && item.artworks!!.isNotEmpty()) {
                val data = item.artworks?.firstOrNull()
                artworkName.text =
                    if (item.year == "0") data?.displayName else data?.displayName + ", " + item.year
                // Artist names are joined with ", ", and a null name becomes an empty string, so
                // ["A", null] renders as "A, ".
                data?.artists?.let { artists ->
                    artworkArtist.text = artists.joinToString(", ", transform = { it.name ?: "" })
                }
            } else {
                artworkArtist.hide()
                artworkName.hide()
            }

            // Deleted or hidden events load into icInfo instead. Its width is the dp_478 width
            // minus the 40dp margin, and its height is the screen width.
            if (isItemUnavailable(item)) {
                val width = resolveImageWidth(itemView.context) -
                        (itemView.context?.resources?.getDimension(R.dimen.margin_40dp)
                            ?.roundToInt() ?: 0)
                loadImageWithRatio(
                    item.eventImage, icInfo,
                    item.canSeeDetails,
                    true, ""
                )
                icInfo.setSize(
                    resolveImageHeight(artworkImageUnavailable.context),
                    width
                )
            } else {
                // Available events load into artworkImageUnavailable, sized with height equal to
                // the screen width and width equal to dp_478.
                loadImage(
                    item.eventImage,
                    artworkImageUnavailable,
                    item.canSeeDetails,
                    true
                )
                artworkImageUnavailable.setSize(
                    resolveImageHeight(artworkImageUnavailable.context),
                    resolveImageWidth(artworkImageUnavailable.context)
                )
            }
            showName.text =
            labelsViewModel.labelsRepository.label(LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrAlreadyVisitedLabel")
            // A null alreadyVisited counts as not visited.
            setVisitedVisible(item.alreadyVisited == true)
            with(curatorView) {
                setData(item.curator)
                getCuratorTitleView().background =
                    ContextCompat.getDrawable(root.context, R.drawable.shape_curator_black)
                getCuratorNameView().background =
                    ContextCompat.getDrawable(root.context, R.drawable.shape_curator_white_right_round)
            }

            bindClickListeners(item)


            // The visited callback is ignored; only the entity id and type are registered with the
            // layout.
            organiseLayout.bindEntity(
                entityId = item.id.toString(),
                artBaselType = ArtBaselType.SPECIAL_ROOM
            ) { visited ->
                // do nothing here
            }

            // While the adapter is loading, the overlay is shown with its height set to the image
            // width, so it covers the image area.
            if (listAdapter.isLoading) {
                organiseLayout.show()
                organiseLayout.setViewHeight(
                    resolveImageWidth(binding.artworkImageUnavailable.context)
                )
            } else {
                organiseLayout.hide()
            }
            binding.unavailableText.text =
                getLabel(LabelScreen.APP_COLLECTIONS, "appCollectionItemUavailableLabel")
            // The cast assumes the parent supplies MarginLayoutParams; the top margin is reset on
            // every bind.
            artworkImageUnavailable.layoutParams = (artworkImageUnavailable.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.margin_0dp)
            }
            // Hidden by default; bindStatus shows them again only in the forbidden branch.
            artworkPrice.hide()
            rootContainer.hide()
            bindStatus(item)

        }
    }

    // Sets the height of this view dynamically
    fun View.setViewHeight(height: Int) {
        // Reassigning layoutParams after editing them triggers a new layout; the view must already
        // have layout params.
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    private fun bindClickListeners(event: JEvent) {
        with(binding) {
            // Checks run in order: while the adapter is loading a tap toggles the organise icon,
            // archived-but-visible events forward the click, deleted or hidden events do not
            // forward it, and everything else forwards it.
            itemView.setOnClickListener {
                when {
                    listAdapter.isLoading -> {
                        organiseLayout.clickIcon()
                    }

                    // Listeners that are not ItemClickListener are silently ignored by the safe
                    // cast.
                    event.status?.isArchived == true &&
                            event.status?.isHidden == false -> {
                        (clickListener as? ItemClickListener)?.onClick(itemView)
                    }

                    isItemUnavailable(event) -> when {
                        event.status?.isForbidden == true -> {

                        }

                        else -> {
                        }
                    }

                    else -> {
                        (clickListener as? ItemClickListener)?.onClick(itemView)
                    }
                }
            }

            // Tapping the image forwards a SPECIAL_ROOM type selection unless the adapter is
            // loading.
            artworkImage.setOnClickListener {
                when {
                    listAdapter.isLoading -> organiseLayout.clickIcon()
                    else -> {
                        (clickListener as? ItemClickListener)?.onTypeSelected(ArtBaselType.SPECIAL_ROOM)
                    }
                }
            }
        }
    }

    /**
     * With a null status nothing changes and the defaults from bind stay. An archived and hidden
     * event skips the first branch and turns grey in the second. A forbidden event that is neither
     * deleted nor hidden gets its price and container shown again.
     */
    private fun SpecialShowroomEventsBinding.bindStatus(item: JEvent) {
        item.status?.run {
            when {
                isArchived && !isHidden -> showUnavailableState()
                isItemUnavailable(item) -> {
                    artworkImageUnavailable.invisible()
                    unavailableLayout.show()
                    roomInsightsView.setLabelColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.MCH_Artwork_Grey
                        )
                    )
                    artworkArtist.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.MCH_Artwork_Grey
                        )
                    )
                    artworkName.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.MCH_Artwork_Grey
                        )
                    )
                }

                isForbidden -> {
                    artworkImageUnavailable.show()
                    unavailableLayout.hide()
                    artworkPrice.show()
                    rootContainer.show()
                }

                else -> showUnavailableState()
            }
        }
    }

    private fun setVisitedVisible(visible: Boolean) {
        if (visible) binding.showName.show() else binding.showName.hide()
    }

    private fun SpecialShowroomEventsBinding.showUnavailableState() {
        artworkImageUnavailable.show()
        unavailableLayout.hide()
    }

    /**
     * A null status counts as available.
     */
    private fun isItemUnavailable(item: JEvent) =
        item.status?.isDeleted == true ||
                item.status?.isHidden == true


    /**
     * Ignores the context argument and returns the cached screen width, or 0 when it could not be
     * read.
     */
    override fun resolveImageHeight(context: Context): Int {
        return screenWidth ?: 0
    }

    override fun resolveImageWidth(context: Context): Int {
        // The dp_478 dimension is rounded to whole pixels.
        return context?.resources?.getDimension(R.dimen.dp_478)?.roundToInt() ?: 0
    }

}
