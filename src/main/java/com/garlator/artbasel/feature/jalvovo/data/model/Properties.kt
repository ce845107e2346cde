/*
 * A name/value pair made Parcelable by hand: the name is written as a string, then the value
 * through Parcel's generic value encoding, and the Creator reads them back in the same order.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garlator.artbasel.json.model.JsonModel

@Keep
data class Properties(val name: String, val value: Any) : JsonModel, Parcelable {

    /**
     * The order must match createFromParcel, with name first and then value; value must be a type
     * that Parcel.writeValue can encode.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Properties> {
        override fun createFromParcel(parcel: Parcel): Properties {
            // Reads follow write order; the class loader passed to readValue lets it rebuild value
            // types defined in this app.
            return Properties(
                parcel.readString()!!,
                parcel.readValue(Properties::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Properties> = Creator()
    }
}
