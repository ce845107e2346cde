/*
 * Describes one slot to book, with a flag for an extra guest, and can be sent as JSON or passed
 * through a Parcel.
 */
package com.garlator.artbasel.model.vip.bookslot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel
import com.google.gson.annotations.SerializedName

@Keep
data class SlotProperties(
    @SerializedName("slotId")
    val slotId: String?,
    @SerializedName("extraGuest")
    val extraGuest: Boolean,
) : JsonModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slotId)
        // compareTo(false) writes 1 for true and 0 for false, and createFromParcel reads any
        // nonzero int back as true.
        parcel.writeInt(extraGuest.compareTo(false))
    }

    companion object CREATOR : Parcelable.Creator<SlotProperties> {
        /**
         * Reads the fields in the same order writeToParcel wrote them, so changing one order
         * without the other corrupts the values.
         */
        override fun createFromParcel(parcel: Parcel): SlotProperties {
            return SlotProperties(
                slotId = parcel.readString(),
                extraGuest = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SlotProperties?> {
            return arrayOfNulls(size)
        }
    }
}
