/*
 * Wraps a list of Properties for a collection-creation request and parcels it as a count followed
 * by each entry in order.
 */
package com.garlator.artbasel.model.collections

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel

@Keep
data class CreateCollectionRequest(
    val properties: List<Properties>
) : JsonModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so that createFromParcel knows how many Properties to read back; an
        // empty list writes just 0.
        parcel.writeInt(properties.size)
        properties.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateCollectionRequest> {
        override fun createFromParcel(parcel: Parcel): CreateCollectionRequest {
            return CreateCollectionRequest(
                (0 until parcel.readInt())
                    .map { Properties.CREATOR.createFromParcel(parcel) }
                    .toMutableList()
            )
        }

        override fun newArray(size: Int): Array<CreateCollectionRequest?> {
            return arrayOfNulls(size)
        }
    }
}

const val NAME = "name"
const val DESCRIPTION = "description"
