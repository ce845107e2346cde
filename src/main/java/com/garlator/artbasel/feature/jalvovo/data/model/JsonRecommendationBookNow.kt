/*
 * Holds a type, an optional message and an optional url, and writes them to a Parcel and back so
 * the value can pass between Android components.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable

import com.garlator.artbasel.json.model.JsonModel

data class JsonRecommendationBookNow(
    val type: String,
    val message:String?,
    val url:String?
) : JsonModel,Parcelable{
    /**
     * Reads the three strings in the same order writeToParcel writes them; changing either order
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that Android's Parcelable mechanism can find it.
     */
    companion object CREATOR : Parcelable.Creator<JsonRecommendationBookNow> {
        override fun createFromParcel(parcel: Parcel): JsonRecommendationBookNow {
            return JsonRecommendationBookNow(parcel)
        }

        override fun newArray(size: Int): Array<JsonRecommendationBookNow?> {
            return arrayOfNulls(size)
        }
    }
}
