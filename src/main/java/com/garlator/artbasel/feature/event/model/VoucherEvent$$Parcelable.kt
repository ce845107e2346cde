/*
 * Carries a VoucherEvent through an Android Parcel by delegating writeToParcel and CREATOR to the
 * static write and read. Those two share an IdentityCollection keyed by integer ids. An object
 * seen earlier in the same stream is encoded as its id only and decoded back to the very same
 * instance. All eight fields are nullable strings, which Parcel writeString and readString carry
 * through as null.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `VoucherEvent$$Parcelable`(private val voucherEvent: VoucherEvent?) : Parcelable, ParcelWrapper<VoucherEvent> {

    override fun getParcel(): VoucherEvent? {
        return voucherEvent
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per call limits id reuse to this single write.
        write(voucherEvent!!, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VoucherEvent$$Parcelable`> = object : Parcelable.Creator<`VoucherEvent$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VoucherEvent$$Parcelable` {
                return `VoucherEvent$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VoucherEvent$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VoucherEvent? {
            var voucherEvent: VoucherEvent
            val id = parcel.readInt()
            // An instance with this id was already read from the parcel
            if (identityMap.containsKey(id)) {
                // Hitting a reserved id means the instance being built refers back to itself,
                // which cannot be resolved.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                voucherEvent = identityMap.get(id) as VoucherEvent
                return voucherEvent
            }
            // The reserved slot stays open while fields are read; then the object is stored under
            // the reserved id and under the id read from the stream.
            val reservedId = identityMap.reserve()
            // Reads must follow write order, from ids through displayEndDate, or values land in
            // the wrong fields.
            voucherEvent = VoucherEvent(
                ids = parcel.readString(),
                name = parcel.readString(),
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                timezoneId = parcel.readString(),
                showLogoUrl = parcel.readString(),
                displayStartDate = parcel.readString(),
                displayEndDate = parcel.readString()
            )
            identityMap.put(reservedId, voucherEvent)
            identityMap.put(id, voucherEvent)
            return voucherEvent
        }

        @JvmStatic
        fun write(voucherEvent: VoucherEvent?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An already written instance is stored as its id only
            val mappedId = identityMap.getKey(voucherEvent)
            // -1 means not yet written; for a repeat with id n, only that int is emitted and the
            // eight strings are skipped.
            if (mappedId != -1) {
                parcel.writeInt(mappedId)
                return
            }
            val id = identityMap.put(voucherEvent)
            parcel.writeInt(id)
            parcel.writeString(voucherEvent!!.ids)
            parcel.writeString(voucherEvent.name)
            parcel.writeString(voucherEvent.startDate)
            parcel.writeString(voucherEvent.endDate)
            parcel.writeString(voucherEvent.timezoneId)
            parcel.writeString(voucherEvent.showLogoUrl)
            parcel.writeString(voucherEvent.displayStartDate)
            parcel.writeString(voucherEvent.displayEndDate)
        }
    }
}
