/*
 * Wraps a VipCardList so it can be sent through an Android Parcel, encoding its two lists one
 * after the other: cards first, then devices. writeToParcel and CREATOR.createFromParcel each
 * create a new IdentityCollection and delegate to the companion write and read methods. Each
 * element is handled by VipCard$$Parcelable or VipCardDevice$$Parcelable, which share that same
 * identity map. As a result, objects referenced more than once are written once and come back as
 * the same instance. The two lists must be read in the same order they were written, or the counts
 * and elements would be misaligned.
 */
package com.garlator.artbasel.feature.vipcard.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import java.util.ArrayList

import org.parceler.ParcelerRuntimeException

class `VipCardList$$Parcelable`(
        private val vipCardList: VipCardList
    ) : Parcelable, ParcelWrapper<VipCardList> {

    /**
     * Gives the wrapped model back to Parceler when it unwraps the Parcelable.
     */
    override fun getParcel(): VipCardList {
        return vipCardList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(vipCardList, parcel, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`VipCardList$$Parcelable`> = object : Parcelable.Creator<`VipCardList$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VipCardList$$Parcelable` {
                return `VipCardList$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VipCardList$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(vipCardList: VipCardList, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written in this pass. A known instance is
            // recorded only as its id.
            val startId = identityMap.getKey(vipCardList)
            if (startId != -1) {
                parcel.writeInt(startId)
                return
            }
            // The new id precedes the fields in the stream, so read can decide at once whether the
            // object is new.
            parcel.writeInt(identityMap.put(vipCardList))
            run {
                if (vipCardList.cards == null) {
                    // -1 marks a null list, and read treats any negative size as null.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(vipCardList.cards.size)
                    for (`val`: VipCard in vipCardList.cards) {
                        `VipCard$$Parcelable`.write(`val`, parcel, flags, identityMap)
                    }
                }
            }

            // The device count and its elements follow directly after the last card.
            run {
                if (vipCardList.devices == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(vipCardList.devices.size)
                    for (`val`: VipCardDevice in vipCardList.devices) {
                        `VipCardDevice$$Parcelable`.write(`val`, parcel, flags, identityMap)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VipCardList {
            val startId: Int = parcel.readInt()
            // A known id means the object was met before. If its slot is still reserved, the
            // object is under construction higher in the call stack and cannot be returned.
            if (identityMap.containsKey(startId)) {
                if (identityMap.isReserved(startId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(startId) as VipCardList
            }

            // The slot is reserved before any card or device is read, so that nested references
            // back to this list are caught.
            val wrapperId: Int = identityMap.reserve()

            var cardList: ArrayList<VipCard>? = null
            run {
                val size: Int = parcel.readInt()
                if (size < 0) {
                    cardList = null
                } else {
                    cardList = ArrayList<VipCard>(size)
                    for (i in 0 until size) {
                        cardList?.add(`VipCard$$Parcelable`.read(parcel, identityMap))
                    }
                }
            }

            var deviceList: ArrayList<VipCardDevice>? = null
            run {
                // Each list carries its own count, for example 2 cards then 1 device gives the
                // sequence 2, card, card, 1, device.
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
            val cards: ArrayList<VipCard> = cardList!!
            val devices: ArrayList<VipCardDevice> = deviceList!!
            val vipCardList = VipCardList(cards, devices)
            // The finished object replaces the reservation and is also bound to startId for later
            // back-references.
            identityMap.put(wrapperId, vipCardList)
            identityMap.put(startId, vipCardList)

            return vipCardList
        }
    }
}
