/*
 * Pairs a name with a value of any type, and parcels the name as a string followed by the value
 * through Parcel.writeValue.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel

@Keep
data class Properties(val name: String, val value: Any) : JsonModel, Parcelable {
    /**
     * readValue restores the value from the type tag that writeValue stored, so the value must be
     * of a type writeValue supports.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(Properties::class.java.classLoader) as Any
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Properties> {
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(parcel)
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }

    }
}
