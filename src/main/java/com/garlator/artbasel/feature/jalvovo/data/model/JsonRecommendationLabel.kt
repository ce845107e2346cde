/*
 * Wraps one non-null string and writes it to a Parcel, and reads it back, as a single string
 * entry.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garlator.artbasel.json.model.JsonModel

@Keep
data class JsonRecommendationLabel(
    val missingProfileInformation: String
) : JsonModel, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(missingProfileInformation)
    }

    companion object CREATOR : Parcelable.Creator<JsonRecommendationLabel> {
        /**
         * The !! makes reading throw a NullPointerException if the Parcel holds a null string at
         * this position.
         */
        override fun createFromParcel(parcel: Parcel) = JsonRecommendationLabel(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<JsonRecommendationLabel?>(size)
    }
}
