/*
 * Mutable map settings holder compared by value over all six fields. isMapLive checks status
 * against MAP_STATUS_LIVE, and isMapLiveAndShowAvailable also requires a positive showId and a
 * positive propertyId.
 */
package com.garlator.artbasel.model.java

import android.text.TextUtils

import app.widgets.AndroidUtils

class JMapSettings {

    var propertyId: Long = 0
    var showId: Long = 0
    var mApiKey: String? = null
    var buildingId: Long = 0
    var status: String? = null
    var enableWebViewAndroid = true

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // This is an exact class comparison, so a subclass instance never equals a JMapSettings.
        if (other.javaClass != JMapSettings::class.java) return false
        if (other === this) return true
        val rhs = other as JMapSettings?
        return (TextUtils.equals(mApiKey, rhs!!.mApiKey) && showId == rhs.showId && propertyId == rhs.propertyId
                && buildingId == rhs.buildingId && TextUtils.equals(status, rhs.status)
                && enableWebViewAndroid == rhs.enableWebViewAndroid)
    }

    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + if (mApiKey == null) 0 else mApiKey!!.hashCode()
        result = 31 * result + if (status == null) 0 else status!!.hashCode()
        // toInt keeps only the low 32 bits of each long; equal objects still hash alike because
        // equals compares the full values.
        result = 31 * result + showId.toInt()
        result = 31 * result + propertyId.toInt()
        result = 31 * result + buildingId.toInt()
        result = 31 * result + enableWebViewAndroid.hashCode()
        return result
    }

    fun isMapLive(): Boolean {
        return AndroidUtils.instance.areStringsEqual(status, MAP_STATUS_LIVE)
    }

    fun isMapLiveAndShowAvailable(): Boolean {
        // A propertyId or showId of 0 makes this false whatever the status is.
        return isMapLive() && showId > 0 && propertyId > 0
    }

    companion object {
        const val MAP_STATUS_LIVE = "LIVE"
    }

}
