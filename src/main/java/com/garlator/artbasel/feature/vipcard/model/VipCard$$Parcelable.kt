/*
 * Converts a VipCard to and from an Android Parcel through Parceler's ParcelWrapper contract.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the companion
 * write and read. Those two must handle fields in exactly the same order and encoding. The
 * identity map lets an instance that appears more than once in one parcel be written once and
 * referenced afterwards by its integer id. The same map is passed into SubEvent's read and write,
 * so the nested objects share one numbering.
 */
package com.garlator.artbasel.feature.vipcard.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * A class to call [VipCard] object as a Parcelable object.
 */
@Suppress("UNCHECKED_CAST")
class `VipCard$$Parcelable`(private var vipCard: VipCard) : Parcelable, ParcelWrapper<VipCard> {

    /**
     * Returns the wrapped card itself, as ParcelWrapper requires.
     */
    override fun getParcel(): VipCard {
        return vipCard
    }

    /**
     * Zero means no special content, such as file descriptors, is flagged for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(vipCard, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`VipCard$$Parcelable`> = object : Parcelable.Creator<`VipCard$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `VipCard$$Parcelable` {
                return `VipCard$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VipCard$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The leading int is the card's identity. If that id is already in the map, the card was
         * read earlier in this parcel and the existing instance is returned. If the id is only
         * reserved, its object is still unfinished, so reading throws instead.
         */
        @JvmStatic fun read(parcel: Parcel, identityMap: IdentityCollection): VipCard {
            val parcelIdentity = parcel.readInt()
            if (identityMap.containsKey(parcelIdentity)) {
                if (identityMap.isReserved(parcelIdentity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue."
                            + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(parcelIdentity) as VipCard
            }
            // A slot is reserved before any field is read. It is filled at the end with the
            // finished card, together with the identity read from the parcel.
            val reserveId = identityMap.reserve()
            val id = parcel.readString()
            val number = parcel.readString()
            val showId = parcel.readString()
            val contentSectionKey = parcel.readString()
            val holderName = parcel.readString()
            val packageName = parcel.readString()
            val imageURL = parcel.readString()
            val showLogoImageURL = parcel.readString()
            val sponsorLogoImageURL = parcel.readString()
            // Booleans travel as ints, and any value other than 1 reads as false.
            val physicalCardPickedUp = parcel.readInt() == 1
            val info = parcel.readString()
            val hasCurrentlyOpenValidSlot = parcel.readInt() == 1
            // The sub-event shares this identity map and sits between hasCurrentlyOpenValidSlot
            // and newCard, exactly where write puts it.
            val subEvent = `SubEvent$$Parcelable`.read(parcel, identityMap)
            val newCard: Boolean = parcel.readInt() == 1
            val sponsorLogo: String? = parcel.readString()
            val partnerLogoUrl: String? = parcel.readString()
            val startDate: String? = parcel.readString()
            val endDate: String? = parcel.readString()

            // The nullable dvcInvalid uses a marker int: -1 for null, otherwise 1 followed by the
            // value. For example, false is written as 1 then 0. The marker 1 is not negative, so
            // the next int, 0, gives false.
            val sizeDvcStart = parcel.readInt()
            val dvcInvalid = if (sizeDvcStart < 0) null else parcel.readInt() == 1

            val vipCard = VipCard(id, number, showId, contentSectionKey, holderName, packageName,
                    imageURL, showLogoImageURL, sponsorLogoImageURL,
                    physicalCardPickedUp, info, hasCurrentlyOpenValidSlot, subEvent, newCard, sponsorLogo, partnerLogoUrl,
                    startDate, endDate, dvcInvalid)

            // Storing the card under both ids makes any later reference to either id in this
            // parcel resolve to this same instance.
            identityMap.put(reserveId, vipCard)
            identityMap.put(parcelIdentity, vipCard)
            return vipCard
        }

        /**
         * getKey returns -1 for a card not yet in the map. A card already written is emitted as
         * its id alone, so a repeated reference costs one int. A new card gets a fresh id from
         * put, and that id is written before its fields.
         */
        @JvmStatic fun write(vipCard: VipCard, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val mapId = identityMap.getKey(vipCard)
            if (mapId != -1) {
                parcel.writeInt(mapId)
                return
            }
            parcel.writeInt(identityMap.put(vipCard))
            parcel.writeString(vipCard.id)
            parcel.writeString(vipCard.number)
            parcel.writeString(vipCard.showId)
            parcel.writeString(vipCard.contentSectionKey)
            parcel.writeString(vipCard.holderName)
            parcel.writeString(vipCard.packageName)
            parcel.writeString(vipCard.imageURL)
            parcel.writeString(vipCard.showLogoImageURL)
            parcel.writeString(vipCard.sponsorLogoImageURL)
            parcel.writeInt((if (vipCard.physicalCardPickedUp) 1 else 0))
            parcel.writeString(vipCard.info)
            parcel.writeInt((if (vipCard.hasCurrentlyOpenValidSlot) 1 else 0))
            // A missing sub-event is written as the identity of null (0), which read turns back into null.
            if (vipCard.subEvent == null) parcel.writeInt(0) else `SubEvent$$Parcelable`.write(vipCard.subEvent, parcel, flags, identityMap)
            parcel.writeInt((if (vipCard.newCard) 1 else 0))
            parcel.writeString(vipCard.sponsorLogo)
            parcel.writeString(vipCard.partnerLogoUrl)
            parcel.writeString(vipCard.startDate)
            parcel.writeString(vipCard.endDate)
            // Any change to this marker encoding must be mirrored in the sign check in read.
            if (vipCard.dvcInvalid == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (vipCard.dvcInvalid) 1 else 0)
            }
        }
    }
}
