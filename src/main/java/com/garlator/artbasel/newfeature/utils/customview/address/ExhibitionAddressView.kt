/*
 * Same structure as the event address view, but inflates the exhibition address layout and hands
 * its hall and address-parts TextViews to the EventInfoView holder through bindViews at
 * construction.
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

class ExhibitionAddressView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Built during construction, so the layout exists before any bind call.
     */
    private val holder = AddressViewHolder(inflateView(R.layout.view_exhibition_details_address, true))

    fun bind(event: JEvent): Unit = holder.bind(context, event)

    private class AddressViewHolder(rootView: View) : EventInfoView() {
        private val hall = rootView.findViewById<TextView>(R.id.hall)
        private val addresses = rootView.findViewById<TextView>(R.id.address_parts)

        init {
            bindViews(hall, addresses)
        }
    }
}
