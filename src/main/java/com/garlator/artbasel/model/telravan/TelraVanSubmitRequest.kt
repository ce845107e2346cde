/*
 * Wraps a list of Properties for JSON submission and Parcel transport. It writes the list size and
 * then each Properties in turn, and the Parcel constructor reads that size and rebuilds that many
 * entries through Properties.CREATOR.
 */
package com.garlator.artbasel.model.telravan

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garlator.artbasel.json.model.JsonModel

@Keep
class TelraVanSubmitRequest(val properties: List<Properties>) : JsonModel, Parcelable {
    /**
     * List(n) runs the lambda n times in index order, so a parcel holding 2 and then two entries
     * gives a two-item list, while a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Properties.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(properties.size)
        for (property in properties) {
            property.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelraVanSubmitRequest> {
        override fun createFromParcel(parcel: Parcel): TelraVanSubmitRequest {
            return TelraVanSubmitRequest(parcel)
        }

        override fun newArray(size: Int): Array<TelraVanSubmitRequest?> {
            return arrayOfNulls(size)
        }
    }
}
