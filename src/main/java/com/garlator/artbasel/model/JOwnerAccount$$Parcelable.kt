/*
 * Wraps a JOwnerAccount so it can be passed through an Android Parcel, with Parceler's
 * IdentityCollection tracking each instance by an integer id. writeToParcel and
 * CREATOR.createFromParcel hand off to the static write and read, each with a new
 * IdentityCollection. An instance already written with the same map is written again only as its
 * id, and read returns the instance it has already built for that id. read must take values in
 * exactly the order write emits them: the id int, then id, name, galleryId, imageUrl and link.
 */
package com.garlator.artbasel.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JOwnerAccount$$Parcelable`(    private val jOwnerAccount: JOwnerAccount) : Parcelable, ParcelWrapper<JOwnerAccount> {
    override fun getParcel(): JOwnerAccount {
        return jOwnerAccount
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        write(jOwnerAccount, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        // Zero means the parcelled contents hold no file descriptors.
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`JOwnerAccount$$Parcelable`> =
            object : Parcelable.Creator<`JOwnerAccount$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `JOwnerAccount$$Parcelable` {
                    return `JOwnerAccount$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`JOwnerAccount$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(
            parcel: Parcel,
            identityCollection: IdentityCollection
        ): JOwnerAccount {
            // This int is either a reference to an instance already read or the new id that write
            // got from identityMap.put.
            val id = parcel.readInt()
            if (identityCollection.containsKey(id)) {
                // A reserved key whose instance is not yet stored means the object refers to
                // itself while still being built, so reading stops.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(id) as JOwnerAccount
                }
            } else {
                // Reserve a slot before reading fields, so ids are numbered in the same order as
                // identityMap.put numbered them while writing.
                val reservedId = identityCollection.reserve()
                // The String cast throws if the written id was null; each read matches one write
                // call, in the same order.
                val ownerAccount = JOwnerAccount(
                    id = parcel.readString() as String,
                    name = parcel.readString(),
                    galleryId = parcel.readLong(),
                    imageUrl = parcel.readString(),
                    link = parcel.readString(),
                )
                // Both the reserved slot and the written id point at the same instance, so later
                // references under either key find it.
                identityCollection.put(reservedId, ownerAccount)
                identityCollection.put(id, ownerAccount)
                return ownerAccount
            }
        }

        @JvmStatic
        fun write(
            jOwnerAccount: JOwnerAccount?,
            parcel: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // getKey returns -1 when this map has not yet seen the instance.
            val id = identityMap.getKey(jOwnerAccount)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The id goes out before the fields so read can register the new instance under
                // it.
                parcel.writeInt(identityMap.put(jOwnerAccount))
                parcel.writeString(jOwnerAccount!!.id)
                parcel.writeString(jOwnerAccount.name)
                parcel.writeLong(jOwnerAccount.galleryId)
                parcel.writeString(jOwnerAccount.imageUrl)
                parcel.writeString(jOwnerAccount.link)
            }
        }
    }


}
