/*
 * Wraps a VipCardDeviceList so it can be sent through an Android Parcel. The instance methods
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to
 * the companion write and read methods. Those methods encode an identity id, then the device list
 * as a count followed by each VipCardDevice, using that type's own parcelable helper. The shared
 * identity map lets an instance that was already written be stored as just its id, and lets read
 * return the instance it built earlier. Read must consume values in exactly the order that write
 * produced them.
 */
package com.garlator.artbasel.feature.vipcard.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import java.util.ArrayList

import org.parceler.ParcelerRuntimeException

class `VipCardDeviceList$$Parcelable`(
        private val vipCardDeviceList: VipCardDeviceList
    ) : Parcelable, ParcelWrapper<VipCardDeviceList> {

    /**
     * Gives the wrapped model back to Parceler when it unwraps the Parcelable.
     */
    override fun getParcel(): VipCardDeviceList {
        return vipCardDeviceList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(vipCardDeviceList, parcel, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`VipCardDeviceList$$Parcelable`> = object : Parcelable.Creator<`VipCardDeviceList$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VipCardDeviceList$$Parcelable` {
                return `VipCardDeviceList$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VipCardDeviceList$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(vipCardDeviceList: VipCardDeviceList, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet seen in this pass. A known instance is
            // written as its id alone, so a repeated reference costs one int instead of a second
            // copy.
            val startId = identityMap.getKey(vipCardDeviceList)
            if (startId != -1) {
                parcel.writeInt(startId)
                return
            }
            // put assigns a new id, and the id is written before the fields so that read meets it
            // first.
            parcel.writeInt(identityMap.put(vipCardDeviceList))
            run {
                if (vipCardDeviceList.devices == null) {
                    // -1 marks a null list, and read treats any negative size as null.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(vipCardDeviceList.devices.size)
                    for (`val`: VipCardDevice in vipCardDeviceList.devices) {
                        // Passing the same identityMap means a device that appears more than once
                        // in the object tree is written in full only once.
                        `VipCardDevice$$Parcelable`.write(`val`, parcel, flags, identityMap)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VipCardDeviceList {
            val startId: Int = parcel.readInt()
            // A known id means this object was met before. If its slot is only reserved, it is
            // still being built further up the stack, so it cannot be returned yet.
            if (identityMap.containsKey(startId)) {
                if (identityMap.isReserved(startId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(startId) as VipCardDeviceList
            }

            // The slot is reserved before the children are read, so that a nested reference back
            // to this object is detected.
            val wrapperId: Int = identityMap.reserve()

            var deviceList: ArrayList<VipCardDevice>? = null
            run {
                val size: Int = parcel.readInt()
                if (size < 0) {
                    deviceList = null
                } else {
                    deviceList = ArrayList<VipCardDevice>(size)
                    for (i in 0 until size) {
                        deviceList?.add(`VipCardDevice$$Parcelable`.read(parcel, identityMap))
                    }
                }
            }
            val devices: ArrayList<VipCardDevice> = deviceList!!
            val vipCardDeviceList = VipCardDeviceList(devices)
            // Storing the result under wrapperId replaces the reservation. Storing it under
            // startId lets later ids in the stream resolve to this same instance.
            identityMap.put(wrapperId, vipCardDeviceList)
            identityMap.put(startId, vipCardDeviceList)

            return vipCardDeviceList
        }
    }
}
