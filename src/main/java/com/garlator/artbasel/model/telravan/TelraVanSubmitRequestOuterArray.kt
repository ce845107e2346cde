/*
 * Groups several TelraVanSubmitRequest objects into one JSON and Parcel payload. In the parcel, an
 * outer count comes before the requests, and each request carries its own count followed by its
 * Properties entries.
 */
package com.garlator.artbasel.model.telravan

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garlator.artbasel.json.model.JsonModel

@Keep
class TelraVanSubmitRequestOuterArray(val items: List<TelraVanSubmitRequest>) : JsonModel, Parcelable {
    /**
     * The outer count decides how many requests are read, and each request then reads its own
     * count, so a parcel with 1, 2, A, B becomes one request holding two properties.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { TelraVanSubmitRequest.CREATOR.createFromParcel(parcel) }
    ) 

    /**
     * Each request writes its own size and entries, which keeps the nested counts in the order the
     * constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (request in items) {
            request.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelraVanSubmitRequestOuterArray> {
        override fun createFromParcel(parcel: Parcel): TelraVanSubmitRequestOuterArray {
            return TelraVanSubmitRequestOuterArray(parcel)
        }

        override fun newArray(size: Int): Array<TelraVanSubmitRequestOuterArray?> {
            return arrayOfNulls(size)
        }
    }


}
