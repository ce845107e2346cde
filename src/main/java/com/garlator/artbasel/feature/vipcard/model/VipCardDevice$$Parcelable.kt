/*
 * Serialises a VipCardDevice into an Android Parcel and back, using the same identity-map scheme
 * as the VipCard wrapper. writeToParcel and CREATOR each create a new IdentityCollection and call
 * the companion write and read. Both keep one field order: token and type strings, the nullable
 * name, then two longs for the timestamps.
 */
package com.garlator.artbasel.feature.vipcard.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * A class to call [VipCardDevice] object as a Parcelable object.
 */
@Suppress("UNCHECKED_CAST")
class `VipCardDevice$$Parcelable`(private var vipCardDevice: VipCardDevice) : Parcelable,
    ParcelWrapper<VipCardDevice> {

    override fun getParcel(): VipCardDevice {
        return vipCardDevice
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(vipCardDevice, dest, flags, IdentityCollection())
    }

    companion object {

        /**
         * Android reads this static field to rebuild the wrapper around a freshly read device.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`VipCardDevice$$Parcelable`> =
            object : Parcelable.Creator<`VipCardDevice$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `VipCardDevice$$Parcelable` {
                    return `VipCardDevice$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`VipCardDevice$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VipCardDevice {
            // Same identity check as the VipCard reader: a completed id returns the shared
            // instance, while a merely reserved one aborts with an exception.
            val parcelIdentity = parcel.readInt()
            if (identityMap.containsKey(parcelIdentity)) {
                if (identityMap.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue."
                                + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return identityMap.get(parcelIdentity) as VipCardDevice
            }
            val reserveId = identityMap.reserve()
            // write takes deviceToken and deviceType from non-null properties, so a parcel
            // produced by write yields non-null strings here and the !! below holds. A parcel with
            // null in these slots throws a NullPointerException.
            val deviceToken = parcel.readString()
            val deviceType = parcel.readString()
            val deviceName = parcel.readString()
            // Timestamps are raw longs with no null marker, matching the non-null Long properties.
            val registeredDateTime = parcel.readLong()
            val currentDateTime = parcel.readLong()
            val vipCardDevice = VipCardDevice(
                deviceToken!!,
                deviceType!!,
                deviceName,
                registeredDateTime,
                currentDateTime
            )

            identityMap.put(reserveId, vipCardDevice)
            identityMap.put(parcelIdentity, vipCardDevice)
            return vipCardDevice
        }

        @JvmStatic
        fun write(
            vipCardDevice: VipCardDevice,
            parcel: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // A device already written in this parcel is emitted as its id alone. Otherwise put
            // assigns a new id, which is written before the fields.
            val mapId = identityMap.getKey(vipCardDevice)
            if (mapId != -1) {
                parcel.writeInt(mapId)
                return
            }
            parcel.writeInt(identityMap.put(vipCardDevice))
            parcel.writeString(vipCardDevice.deviceToken)
            parcel.writeString(vipCardDevice.deviceType)
            parcel.writeString(vipCardDevice.deviceName)
            parcel.writeLong(vipCardDevice.registeredDateTime)
            parcel.writeLong(vipCardDevice.currentDateTime)
        }
    }
}
