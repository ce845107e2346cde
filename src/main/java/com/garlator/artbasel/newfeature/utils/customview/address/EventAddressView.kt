/*
 * Hosts the event address layout inside this LinearLayout and forwards bind calls to a private
 * holder extending EventInfoView, which receives the location and address TextViews through
 * bindViews as soon as it is constructed.
 */
package com.garlator.artbasel.newfeature.utils.customview.address

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.inflateView
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import events2.EventInfoView

class EventAddressView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val holder = AddressViewHolder(inflateView(R.layout.view_event_details_address, true))

    /**
     * Passes this view's own context along with the event to the holder.
     */
    fun bind(event: JEvent): Unit = holder.bind(context, event)

    private class AddressViewHolder(rootView: View) : EventInfoView() {
        private val hall = rootView.findViewById<TextView>(R.id.textview_event_location)
        private val addresses = rootView.findViewById<TextView>(R.id.textview_event_address)

        init {
            bindViews(hall, addresses)
        }
    }
}
