/*
 * Holds the strings, countdown seconds and flags for one teaser card, and moves them through an
 * Android Parcel by hand. writeToParcel writes the twelve fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

data class JTeaserListData (
    val title: String? = "",
    val image: String? = "",
    val ctaLabel: String? = "",
    val status: String? = "",
    val startDate: String? = "",
    val endDate: String? = "",
    val displayDate: String? = "",
    val secondsToStartDate: Long? = 0,
    val timeZoneLabel: String? = "",
    val timeZone: String? = "",
    val showCountDown: Boolean? = false,
    val cardType: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(ctaLabel)
        parcel.writeString(status)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(displayDate)
        // A marker int comes first so that null survives the trip: 0 means null, and 1 means a
        // Long follows, so 90 is written as 1 then 90.
        if(secondsToStartDate == null) {parcel.writeInt(0)} else {parcel.writeInt(1); parcel.writeLong(secondsToStartDate)}
        parcel.writeString(timeZoneLabel)
        parcel.writeString(timeZone)
        // This uses the same marker scheme, with the Boolean itself stored as an int: true becomes
        // 1 then 1, and null becomes a lone 0.
        if(showCountDown == null) {parcel.writeInt(0)} else {parcel.writeInt(1); parcel.writeInt(if(showCountDown) 1 else 0)}
        parcel.writeString(cardType)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<JTeaserListData> {
        override fun createFromParcel(parcel: Parcel): JTeaserListData {
            // The positional arguments must stay in writeToParcel's order, because each marker int
            // decides whether a second read happens and any reordering shifts every later field.
            return JTeaserListData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<JTeaserListData?> {
            return arrayOfNulls(size)
        }
    }
}
