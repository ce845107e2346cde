/*
 * Parcelable country holding a CRM GUID, a display name and an ISO code, with all three strings
 * round-tripped in one fixed order.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel

@Keep
data class JsonCountry(
    val crmGuid: String,
    val name: String,
    val isoCode: String
) : JsonModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(crmGuid)
        writeString(name)
        writeString(isoCode)
    }

    class Creator : Parcelable.Creator<JsonCountry> {

        override fun createFromParcel(parcel: Parcel): JsonCountry = parcel.run {
            // Any null string reads back as an empty one, so the non-null fields always hold a
            // value.
            JsonCountry(
                crmGuid = readString().orEmpty(),
                name = readString().orEmpty(),
                isoCode = readString().orEmpty()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<JsonCountry>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JsonCountry> = Creator()

        /**
         * Builds a country from a name alone, with crmGuid and isoCode left empty. Data-class
         * equality then matches only countries whose other two fields are empty as well.
         */
        fun withName(name: String): JsonCountry = JsonCountry("", name, "")
    }
}
