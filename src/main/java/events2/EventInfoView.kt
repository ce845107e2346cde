/*
 * Fills a venue line and an address block for an event. Subclasses must call bindViews before
 * bind, or the lateinit views throw on access.
 */
package events2

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import event.details.EventDetailsFormatter

/**
 * Shows the venue and address lines of an event in two text views
 */
abstract class EventInfoView {
    private lateinit var hall: TextView
    private lateinit var addresses: TextView

    fun bind(context: Context, event: JEvent) {
        val hallName = event.hall
        // A null or blank hall shows only the venue name. Otherwise both are combined through the
        // venue format string.
        hall.text =
            if (hallName == null || hallName.isBlank()) {
                event.venue?.name
            } else {
                hall.context.getString(
                    R.string.event_venue_extra_info,
                    event.venue?.name, event.hall
                )
            }

        val details = EventDetailsFormatter.ContextEventFormatter(context).format(event)
        val address = details.addresses

        // Each formatted address appears on its own line.
        addresses.text = TextUtils.join("\n", address)
    }

    protected fun bindViews(
        hall: TextView, addresses: TextView
    ) {
        this.hall = hall
        this.addresses = addresses
    }
}
