/*
 * Carries an email, an extraAction string and a list of Properties through a Parcel as a
 * length-prefixed sequence. writeToParcel and createFromParcel must keep the same order: email,
 * extraAction, the list size, then each Properties entry, written by its own writeToParcel. The
 * file also declares top-level string key constants.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garlator.artbasel.json.model.JsonModel

@Keep
data class JsonUserRegistrationRequest(
        val email: String,
        val extraAction: String,
        val properties: List<Properties>
) : JsonModel, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(extraAction)
        // The size is written first so the reader knows how many Properties entries follow; a list
        // of 2 writes 2, then two entries.
        parcel.writeInt(properties.size)
        properties.forEach { property -> property.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<JsonUserRegistrationRequest> {
        override fun createFromParcel(parcel: Parcel): JsonUserRegistrationRequest {
            // If either string is null in the Parcel, the !! throws a NullPointerException.
            val email = parcel.readString()!!
            val extra = parcel.readString()!!
            val size = parcel.readInt()
            val properties = ArrayList<Properties>(size)
            for (i in 0 until size) {
                properties.add(Properties.CREATOR.createFromParcel(parcel))
            }
            return JsonUserRegistrationRequest(email, extra, properties)
        }

        override fun newArray(size: Int): Array<JsonUserRegistrationRequest?> {
            return arrayOfNulls(size)
        }
    }
}

const val COUNTRY_ID: String = "cnCountryId"
const val FIRST_NAME: String = "firstName"
const val LAST_NAME: String = "lastName"
const val TERMS_CONDITIONS_ACCEPTED: String = "termConditionAccepted"
const val NEWS_LETTER_SUBSCRIBED: String = "newsletterSubscribed"
