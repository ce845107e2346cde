/*
 * Holds the entities to delete and parcels them as a count followed by each EntityModel, keeping
 * list order.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Items(val toDelete: ArrayList<EntityModel>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(toDelete.size)
        toDelete.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            return Items(
                (0 until parcel.readInt())
                    .map { EntityModel.CREATOR.createFromParcel(parcel) }
                    .toMutableList() as ArrayList<EntityModel>
            )
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }
}
