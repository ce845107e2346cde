/*
 * Wraps a list of AddItems to be saved, and parcels it as the list size followed by each item's
 * own fields.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel
import kotlinx.parcelize.parcelableCreator

@Keep
data class SaveCollectionsRequest(val items: List<AddItems>) : JsonModel, Parcelable {
    // Items are stored as a count followed by each item, without per-item null markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<AddItems>().createFromParcel(parcel) }
    )

    /**
     * For two items this writes 2 and then both items in order. The constructor builds a list of
     * that size and unparcels each element with the AddItems creator that parcelableCreator finds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveCollectionsRequest> {
        override fun createFromParcel(parcel: Parcel): SaveCollectionsRequest {
            return SaveCollectionsRequest(parcel)
        }

        override fun newArray(size: Int): Array<SaveCollectionsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
