/*
 * Shows an event's date, hours, venue, online label and virtual link, and sends taps to a
 * TimePlaceListener. The outer view only forwards bind to its Holder, which finds the child views
 * once and registers them with the TimePlaceBinding base. Holder.bind picks a formatter by
 * exhibition flag and fills the schedule text first. It then sets visibility and click listeners
 * from the event's virtual flag, the online label and whether a listener was given.
 */
package com.garlator.artbasel.feature.event.details.timeplace

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.tintCompoundDrawables
import app.ext.hide
import app.ext.inflateView
import app.ext.show
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import event.details.EventDetailsFormatter
import event.details.FormattedEventDetails

class EventTimePlaceView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Built at construction, so every child lookup in Holder happens once, before any bind call.
     */
    val holder: Holder = Holder(inflateView(R.layout.view_event_time_place, true))

    /**
     * The label comes after the optional listener, so callers that skip the listener must pass
     * label by name; the Holder takes the same arguments in a different order.
     */
    fun bind(event: JEvent, listener: TimePlaceBinding.TimePlaceListener? = null, label: String) {
        holder.bind(event,label, listener)
    }

    class Holder(val rootView: View) : TimePlaceBinding() {

        private val locationTv: TextView = rootView.findViewById(R.id.location)
        private val dateTv: TextView = rootView.findViewById(R.id.date)
        private val hoursTv: TextView = rootView.findViewById(R.id.hours)
        private val hoursSpacerView: View = rootView.findViewById(R.id.hoursSpacer)
        private val virtualUrlTv: TextView = rootView.findViewById(R.id.virtual_url_tv)
        private val onlineLabelTv: TextView = rootView.findViewById(R.id.online_tv)

        init {
            setViews(dateTv, hoursTv, locationTv, virtualUrlTv)
        }

        fun getHours() = hoursTv

        private fun showLocationOnly() {
            onlineLabelTv.hide()
            virtualUrlTv.hide()
            locationTv.show()
            locationTv.tintCompoundDrawables(0)
        }

        /**
         * Runs after bindSchedule, so visibility is decided for views that already hold their
         * text. A virtual event with no listener hides both the link and the venue. With a
         * listener, the link shows only for a non-empty URL, and the venue shows unless hideVenue
         * is set. Non-virtual events always show the venue and hide the online parts.
         */
        private fun bindEventDetails(event: JEvent, onlineLabel: String, listener: TimePlaceListener?) {
            onlineLabelTv.text = onlineLabel
            if (onlineLabel.isEmpty()) onlineLabelTv.hide()
            else onlineLabelTv.show()

            virtualUrlTv.text = event.virtualUrl
            if (event.virtual) {
                if (listener == null) {
                    virtualUrlTv.hide()
                    locationTv.hide()
                } else {
                    updateVenueVisibility(event)
                }

                if (onlineLabel.isEmpty()) {
                    locationTv.tintCompoundDrawables(0)
                }
            } else {
                showLocationOnly()
            }

            setClickListeners(event, listener)
        }

        private fun bindSchedule(eventDetails: FormattedEventDetails) {
            dateTv.text = eventDetails.date
            hoursTv.text = eventDetails.hour

            hoursTv.show()
            // A null, empty or blank hour, e.g. "  ", hides the hours text together with its
            // spacer.
            if (eventDetails.hour.isNullOrBlank()) {
                hoursTv.hide()
                hoursSpacerView.hide()
            } else {
                hoursSpacerView.show()
                hoursTv.show()
            }

            locationTv.text = eventDetails.venue
        }

        private fun setClickListeners(event: JEvent, listener: TimePlaceListener?) {
            if (listener != null) {
                // Exhibitions react only to taps on the location. Other events also get date,
                // hours and virtual link taps, and a null URL is sent as an empty string.
                if (event.exhibition) {
                    locationTv.setOnClickListener { listener.onLocationClick() }
                } else {
                    dateTv.setOnClickListener { listener.onDateClick(event) }
                    hoursTv.setOnClickListener { listener.onTimeClick(event) }
                    locationTv.setOnClickListener { listener.onLocationClick() }
                    virtualUrlTv.setOnClickListener { listener.onVirtualUrlClick(event.virtualUrl ?: "") }
                }
            }
        }

        private fun updateVenueVisibility(event: JEvent) {
            if (event.virtualUrl?.isNotEmpty() == true) {
                virtualUrlTv.show()
            } else {
                virtualUrlTv.hide()
            }

            if (event.hideVenue) {
                locationTv.hide()
            } else {
                locationTv.show()
            }
        }

        fun bind(event: JEvent, onlineLabel: String, listener: TimePlaceListener?) {
            val context = rootView.context
            // Exhibitions use ExhibitionFormatter and all other events DefaultDateFormatter; the
            // chosen formatter decides the date, hour and venue strings that bindSchedule shows.
            val detailsFormatter = if (event.exhibition) EventDetailsFormatter.ExhibitionFormatter(context) else EventDetailsFormatter.DefaultDateFormatter(context)
            val eventDetails = detailsFormatter.format(event)
            bindSchedule(eventDetails)
            bindEventDetails(event, onlineLabel, listener)
        }
    }
}
