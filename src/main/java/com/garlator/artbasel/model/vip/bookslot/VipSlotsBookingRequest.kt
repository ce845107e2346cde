/*
 * Wraps the slots sent in one booking request and parcels them as a count followed by each slot's
 * own parcel form.
 */
package com.garlator.artbasel.model.vip.bookslot

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlator.artbasel.json.model.JsonModel

@Keep
data class VipSlotsBookingRequest(
    val slots: List<SlotProperties>,
) : JsonModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(slots.size)
        // Each slot writes itself inline rather than as a Parcelable, so no class name is stored
        // and the reader must call SlotProperties.createFromParcel directly.
        slots.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<VipSlotsBookingRequest> {
        override fun createFromParcel(parcel: Parcel): VipSlotsBookingRequest {
            val sizeOfList = parcel.readInt()
            // A count of 2 reads two slots in order, while a count of 0 gives the empty range
            // 0..-1 and an empty list.
            val list = ArrayList<SlotProperties>(sizeOfList)
            (0..(sizeOfList - 1)).forEach { _ ->
                list.add(SlotProperties.createFromParcel(parcel))
            }
            return VipSlotsBookingRequest(
                slots = list
            )
        }

        override fun newArray(size: Int): Array<VipSlotsBookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
