/*
 * Moves a VipBenefitsList through an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. The wrapper holds the instance for writeToParcel, and
 * CREATOR rebuilds it through read. Each direction uses one IdentityCollection per parcel
 * operation, so an instance repeated in one parcel is written as just its key and read back as the
 * same object. The field order in read and write must match, or every later field is misread.
 */
package com.garlator.artbasel.feature.vipcard.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VipBenefitsList$$Parcelable`(private val vipBenefitsList: VipBenefitsList) : Parcelable, ParcelWrapper<VipBenefitsList> {
    override fun getParcel(): VipBenefitsList = vipBenefitsList
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(vipBenefitsList, parcel, flags, IdentityCollection())
    }
    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`VipBenefitsList$$Parcelable`> {
            override fun newArray(size: Int): Array<`VipBenefitsList$$Parcelable`?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): `VipBenefitsList$$Parcelable`
                    = `VipBenefitsList$$Parcelable`(read(parcel, IdentityCollection()))
        }

        /**
         * The int key comes first. An unseen key means the ten fields follow it, and a known key
         * means nothing follows it.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VipBenefitsList {
            val parcelableId = parcel.readInt()
            // An id seen before refers to an instance already read from this parcel
            if (identityMap.containsKey(parcelableId)) {
                // A reserved key marks an instance that is still being built, so meeting that key
                // again means a cycle that cannot be resolved.
                if (identityMap.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    val virtualBocItem = identityMap.get<VipBenefitsList>(parcelableId)
                    return virtualBocItem as VipBenefitsList
                }
            } else {
                val virtualBocItemId = identityMap.reserve()
                val id = parcel.readString()
                val title = parcel.readString()
                val showId = parcel.readString()
                val packageId = parcel.readString()
                val customPackageName = parcel.readString()
                val description = parcel.readString()
                val imageURL = parcel.readString()
                val endDate = parcel.readString()
                val startDate = parcel.readString()
                // Write emits 1 or 0, and any other int reads back as false.
                val visible = (parcel.readInt() == 1 )
                val vipBenefitsList = VipBenefitsList(
                    id, title, showId, packageId, customPackageName, description, imageURL, endDate, startDate, visible)

                // Both the reserved slot and the key from the stream now point to the built
                // instance, so later lookups by the stream key return it.
                identityMap.put(virtualBocItemId, vipBenefitsList)
                identityMap.put(parcelableId, vipBenefitsList)
                return vipBenefitsList
            }
        }

        @JvmStatic
        fun write(vipBenefitsList: VipBenefitsList, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
                // A key of -1 means this instance is not yet in this parcel. Otherwise only its
                // earlier key is written, so a list that holds one instance twice writes its
                // fields once.
                val key = identityMap.getKey(vipBenefitsList)
                if (key != -1) {
                    parcel.writeInt(key)
                } else {
                    val virtualBocItemId = identityMap.put(vipBenefitsList)
                    parcel.writeInt(virtualBocItemId)
                    parcel.writeString(vipBenefitsList.id)
                    parcel.writeString(vipBenefitsList.title)
                    parcel.writeString(vipBenefitsList.showId)
                    parcel.writeString(vipBenefitsList.packageId)
                    parcel.writeString(vipBenefitsList.customPackageName)
                    parcel.writeString(vipBenefitsList.description)
                    parcel.writeString(vipBenefitsList.imageURL)
                    parcel.writeString(vipBenefitsList.endDate)
                    parcel.writeString(vipBenefitsList.startDate)
                    parcel.writeInt(if (vipBenefitsList.visible) 1 else 0)

                }
        }
    }
}
