/*
 * Base class for time-and-place holders. Subclasses hand their date, time, location and virtual
 * link views to setViews, and these are kept in nullable fields that stay null until that call.
 * TimePlaceListener defines the four tap callbacks a screen implements.
 */
package com.garlator.artbasel.feature.event.details.timeplace

import android.widget.TextView
import com.garlator.artbasel.model.JEvent

abstract class TimePlaceBinding {

    private var locationTv: TextView? = null
    private var dateTv: TextView? = null
    private var timeTv: TextView? = null
    private var virtualUrlTv: TextView? = null

    protected fun setViews(date: TextView, time: TextView, location: TextView, virtualUrl: TextView) {
        this.locationTv = location
        this.dateTv = date
        this.timeTv = time
        this.virtualUrlTv = virtualUrl
    }

    interface TimePlaceListener {
        fun onDateClick(event: JEvent)
        fun onTimeClick(event: JEvent)
        fun onLocationClick()
        fun onVirtualUrlClick(url: String)
    }
}
