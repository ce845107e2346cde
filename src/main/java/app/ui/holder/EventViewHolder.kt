/*
 * Fills an event card with its image, title, time-and-place block, tag labels, HTML subtitle,
 * unread dot, type label and organiser or account name. bind casts the item and calls bindEvent,
 * which binds the image first. Every optional view is shown or hidden explicitly on each bind.
 */
package app.ui.holder

import android.view.View
import android.widget.TextView
import app.binding.EventListItemBinding
import app.ext.hide
import app.ext.invisible
import app.ext.setHeightByAspectRatio
import app.ext.setHtmlText
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import com.garlator.artbasel.feature.event.details.timeplace.TimePlaceBinding
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import kotlin.math.roundToInt

class EventViewHolder(private val binding: EventListItemBinding,
        private val timePlaceListener: TimePlaceBinding.TimePlaceListener?
) : BaseViewHolder(binding.root) {

    /**
     * Computed once at construction as 88% of the screen width, rounded: 1080 px gives 950. It is
     * 0 when no display metrics are available.
     */
    private val imageWidth: Int = itemView.context?.resources?.displayMetrics?.let { (it.widthPixels * .88).roundToInt() } ?: 0

    fun bindEvent(event: JEvent) {
        bindImage(event)

        binding.eventTitle.text = event.title
        binding.eventTimePlace.bind(event, timePlaceListener, getLabelByKey("onlineLocationLabel"))

        if (!event.eventTagsLabels.isNullOrEmpty()) {
            binding.eventLabelsFlowLayout.setLabels(event.eventTagsLabels)
            show(binding.eventLabelsFlowLayout)
        } else {
            hide(binding.eventLabelsFlowLayout)
        }

        val subtitle = event.shortParagraphText
        if (subtitle.isNullOrBlank()) {
            hide(binding.eventSubtitle)
        } else {
            show(binding.eventSubtitle)
            binding.eventSubtitle.setHtmlText(subtitle)
        }

        // hasNotification is nullable, so null is handled like false.
        if (event.hasNotification == true) {
            show(binding.unreadDot)
        } else {
            invisible(binding.unreadDot)
        }

        val labelType = binding.labelType
        // The virtual check comes first, so a virtual event that is also an exhibition gets the
        // virtual label and keeps its hours.
        if (event.virtual) {
            labelType.text = getLabelByKey("virtualEventLabel")

        } else if (event.exhibition == true) {
            // Hide hours for exhibitions
            val itemView = binding.eventTimePlace.holder.rootView
            // These views are looked up by id inside the time-and-place block's root view.
            val hours = itemView.findViewById<TextView>(R.id.hours)
            val hoursSpacer = itemView.findViewById<View>(R.id.hoursSpacer)
            hide(hours)
            hide(hoursSpacer)

            labelType.text = getLabelByKey("Exhibitions")

        } else {
            labelType.text = getLabelByKey("Events")
        }

        // The organiser name wins over the owner account name, and the view is hidden only when
        // both are blank.
        val organiserName = event.organiser?.name
        //Set organisation and account names
        if (!organiserName.isNullOrBlank()) {
            show(binding.accountName)
            binding.accountName.text = organiserName
        } else {
            val accountName = event.ownerAccount?.name
            if (!accountName.isNullOrBlank()) {
                show(binding.accountName)
                binding.accountName.text = accountName
            } else {
                hide(binding.accountName)
            }
        }
    }

    private fun bindImage(event: JEvent) {
        val imageUrl = event.eventImage
        if (imageUrl.isNullOrBlank()) {
            hide(binding.eventImage)
        } else {
            show(binding.eventImage)
            // The height is sized before loading so it matches the width used for the request.
            binding.eventImage.setHeightByAspectRatio(imageWidth)

            loadImage(imageUrl)
        }
    }

    private fun loadImage(url: String) {
        CloudinaryRequestBuilder(url).enableAutoQuality()
            .placeholder(createGrayPlaceholder()).resize(imageWidth, -1)
            .into(binding.eventImage)
    }

    override fun bind(item: Any) {
        // Throws ClassCastException for any item that is not a JEvent.
        val holder = item as JEvent
        bindEvent(holder)
    }
}
