/*
 * Holds one name/value pair that goes out as JSON and travels between Android components in a
 * Parcel, where the constructor reads both fields back in the order writeToParcel writes them.
 */
package com.garlator.artbasel.model.telravan

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garlator.artbasel.json.model.JsonModel

@Keep
data class Properties(val name: String, val value: Any) : JsonModel, Parcelable {
    /**
     * Both reads are forced with !!, so a parcel holding a null string or value throws instead of
     * building a Properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(Properties::class.java.classLoader)!!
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
