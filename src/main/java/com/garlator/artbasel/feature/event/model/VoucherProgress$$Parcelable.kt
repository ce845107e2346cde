/*
 * Wraps a VoucherProgress so it can be passed through an Android Parcel, using Parceler's
 * IdentityCollection to keep track of instances already handled. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read, which must agree on the exact field order. That order is a handle int, the timestamp
 * string, then for each nullable number a marker int followed by its value only when present. An
 * instance already seen is written as its handle alone, and read returns the cached object for
 * that handle.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VoucherProgress$$Parcelable`(
    private val voucherProgress: VoucherProgress
) : Parcelable, ParcelWrapper<VoucherProgress> {

    override fun getParcel(): VoucherProgress {
        return voucherProgress
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(voucherProgress, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`VoucherProgress$$Parcelable`>
                = object : Parcelable.Creator<`VoucherProgress$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `VoucherProgress$$Parcelable` {
                // Each top-level read and write gets its own new IdentityCollection instance.
                return `VoucherProgress$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VoucherProgress$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VoucherProgress {
            // The handle is always read first; a handle already in the map is either reserved,
            // meaning that object is still being built, or complete, and the same instance is
            // returned so shared references stay shared.
            val handle = parcel.readInt()
            if (identityMap.containsKey(handle)) {
                if (identityMap.isReserved(handle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(handle) as VoucherProgress
                }
            }
            // Reserving before reading the fields makes a nested read of the same handle hit the
            // reserved branch above instead of recursing.
            val reservedHandle = identityMap.reserve()
            val redemptionTimestamp = parcel.readString()
            // write puts -1 for null and 1 for present, so a marker of -1 yields null and consumes
            // no double, while 1 is followed by the value.
            val completionPercentage = if (parcel.readInt() < 0) null else parcel.readDouble()
            val secondsToBecomeActivated = if (parcel.readInt() < 0) null else parcel.readInt()
            val voucherProgress = VoucherProgress(
                    redemptionTimestamp,
                    completionPercentage,
                    secondsToBecomeActivated)
            // The object is stored under both the reserved slot and the incoming handle so later
            // lookups through either one find it.
            identityMap.put(reservedHandle, voucherProgress)
            identityMap.put(handle, voucherProgress)
            return voucherProgress
        }

        @JvmStatic
        fun write(voucherProgress: VoucherProgress?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result of -1 means this instance has not yet been written with this collection.
            val handle = identityMap.getKey(voucherProgress)
            // When getKey returns anything other than -1, only that int is written and none of the
            // fields follow it.
            if (handle != -1) {
                parcel.writeInt(handle)
            } else {
                // put assigns the new handle, which goes out before the fields because read
                // expects it first.
                parcel.writeInt(identityMap.put(voucherProgress))
                parcel.writeString(voucherProgress!!.redemptionTimestamp)
                if (voucherProgress.completionPercentage == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(voucherProgress.completionPercentage!!)
                }
                if (voucherProgress.secondsToBecomeActivated == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(voucherProgress.secondsToBecomeActivated!!)
                }
            }
        }
    }
}
