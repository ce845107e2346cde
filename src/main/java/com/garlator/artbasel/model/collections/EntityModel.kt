/*
 * Identifies one entity by id, type and optional sub-entity id, and parcels the three as strings
 * in that order.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EntityModel(val entityId: String, var entityType: String, var subEntityId: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        parcel.writeString(entityType)
        parcel.writeString(subEntityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntityModel> {
        override fun createFromParcel(parcel: Parcel): EntityModel {
            // entityId and entityType are non-null, so the first two reads use !! and throw
            // NullPointerException if the parcel holds null in those positions.
            return EntityModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EntityModel?> {
            return arrayOfNulls(size)
        }
    }
}
