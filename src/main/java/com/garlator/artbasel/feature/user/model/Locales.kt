/*
 * Carries one locale option, with its code, display names and default and enabled flags, across
 * Android Parcels. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.garlator.artbasel.feature.user.model

import android.os.Parcel
import android.os.Parcelable

class Locales() : Parcelable {
    var localeCode: String? = null
    var friendlyName: String? = null
    var shortFriendlyName: String? = null
    var defaultFlag: Boolean? = null
    var enabled: Boolean? = null

    constructor(parcel: Parcel) : this() {
        localeCode = parcel.readString()
        friendlyName = parcel.readString()
        shortFriendlyName = parcel.readString()
        // readValue with as? Boolean restores a null that writeValue stored, so the nullable flags
        // survive the round trip.
        defaultFlag = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localeCode)
        parcel.writeString(friendlyName)
        parcel.writeString(shortFriendlyName)
        parcel.writeValue(defaultFlag)
        parcel.writeValue(enabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparceling. newArray returns slots
     * filled with null.
     */
    companion object CREATOR : Parcelable.Creator<Locales> {
        override fun createFromParcel(parcel: Parcel): Locales {
            return Locales(parcel)
        }

        override fun newArray(size: Int): Array<Locales?> {
            return arrayOfNulls(size)
        }
    }
}
