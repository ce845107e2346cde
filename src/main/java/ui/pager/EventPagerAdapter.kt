/*
 * Builds event pages for the pager, where events must line up with the base items list, because
 * each page reads its image from the item and its type and organiser from events at the same
 * position. Every page shows the same title as its location.
 */
package ui.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.FeaturedItem
import app.binding.UpcomingEventsBinding
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import app.labels.LabelProvider

class EventPagerAdapter(
        private val context: Context,
        private val labels: LabelProvider?,
        private val events: List<JEvent>,
        private val title: String?,
        clickListener: ((position: Int) -> Unit)
): BasePagerAdapter(clickListener) {
    override fun createItemView(container: ViewGroup, position: Int, featured: FeaturedItem): View {
        val ui = UpcomingEventsBinding.inflate(LayoutInflater.from(container.context), container, false)

        loadImage(container.context, featured.imageUrl, ui.eventImage)
        ui.eventLocation.text = title

        // set event type
        val eventText: CharSequence? = when {
            events[position].virtual -> labels?.getLabel("virtualEventLabel")
            events[position].exhibition -> labels?.getLabel("exhibitionLabel")
            else -> labels?.getLabel("eventLabel")
        }
        if (!eventText.isNullOrEmpty()) {
            ui.eventDate.text = eventText
        }

        // set first organiser, app name as fallback
        val companyNames = events[position].organisers?.firstOrNull()
        ui.eventTitle.text = if (companyNames.isNullOrEmpty()) context.getString(R.string.app_name) else companyNames

        return ui.root
    }
}
