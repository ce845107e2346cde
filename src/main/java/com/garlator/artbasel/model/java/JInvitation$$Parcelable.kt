/*
 * Serializes a JInvitation into an Android Parcel and rebuilds it, wrapping the instance so it can
 * travel as a Parcelable. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and delegate to the companion's write and read. Those two share a strict
 * format: an int identity key, then, only on an instance's first appearance, every property in one
 * fixed order. The IdentityCollection is the shared state that lets a repeated instance be written
 * as just its key and read back as the same object, and read must consume fields in exactly the
 * order write emits them.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

/**
 * Wrapper class of JInvitation to make it parcelable by Parceler
 */
class `JInvitation$$Parcelable`(private val invitation: JInvitation): Parcelable, ParcelWrapper<JInvitation> {

    /**
     * Android calls this to flatten the wrapper; all of the encoding happens in the companion
     * write.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts with its own IdentityCollection instance, as createFromParcel does on the
        // read side.
        write(invitation, out, flags, IdentityCollection())
    }

    /**
     * Returns 0 because the content is only ints, longs and strings, with no file descriptors or
     * other special objects that would need a flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives ParcelWrapper callers the wrapped invitation itself, the same reference passed to the
     * constructor or built by read.
     */
    override fun getParcel(): JInvitation {
        return invitation
    }

    companion object {

        @JvmField val CREATOR = object: Parcelable.Creator<`JInvitation$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `JInvitation$$Parcelable` {
                // A fresh IdentityCollection here mirrors the one created in writeToParcel for the same parcel.
                return `JInvitation$$Parcelable`(`JInvitation$$Parcelable`.read(source, IdentityCollection()))
            }

            // Supplies a typed array whose slots all start null, for reading arrays of this
            // Parcelable.
            override fun newArray(size: Int): Array<`JInvitation$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Decodes one JInvitation at the parcel's current position; the identityMap must be the
         * one used for the rest of this parcel so that keys emitted by write resolve to the same
         * objects.
         */
        @JvmStatic fun read(source: Parcel, identityMap: IdentityCollection): JInvitation {
            val id = source.readInt()
            // id already known: either a finished instance or one still being built
            if (identityMap.containsKey(id)) {
                // A key that is reserved but not yet filled marks an instance still being built,
                // so a reference back to it cannot be resolved and read throws
                // ParcelerRuntimeException rather than returning a half-made object.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // Repeat occurrence: the stream holds only the key, so the previously built object
                // is returned and no fields are read.
                return identityMap.get(id) as JInvitation
            }

            // Reserving before the fields are read marks the key as in progress, which is the
            // state the isReserved check above detects.
            val reservedId = identityMap.reserve()
            // Argument order here is the read order and must match write line for line. Each
            // boolean arrives as an int and only 1 yields true, so any other value reads as false.
            // For example, write emits availablePickupAtDeskOnly as 1 and then zipCode, so read
            // gets readInt() == 1, which is true, and then readString for zipCode.
            val invitation = JInvitation(
                availablePickupAtDeskOnly = source.readInt() == 1,
                zipCode = source.readString(),
                cnPostOfficeBox = source.readString(),
                companyName = source.readString(),
                postOfficeBox = source.readString(),
                adminPhotoUrl = source.readString(),
                state = source.readString(),
                crmEventGuid = source.readString(),
                adminEmail = source.readString(),
                showEndDate = source.readString(),
                telephone = source.readString(),
                guestEventCrmGuid = source.readString(),
                firstName = source.readString(),
                cnName = source.readString(),
                statusId = source.readInt(),
                adminFullName = source.readString(),
                cnCountryId = source.readString(),
                adminGuid = source.readString(),
                mailingSalutationCommunicationText = source.readString(),
                status = source.readString(),
                lastName = source.readString(),
                statusCardSent = source.readInt() == 1,
                street3 = source.readString(),
                city = source.readString(),
                dispatchDate = source.readString(),
                createdOn = source.readString(),
                lateGuestRegistrationDate = source.readString(),
                subEventId = source.readString(),
                crmGuestId = source.readString(),
                showId = source.readInt(),
                addressTypeId = source.readLong(),
                countryCode = source.readString(),
                street1 = source.readString(),
                packageName = source.readString(),
                street2 = source.readString(),
                showFullName = source.readString(),
                email = source.readString(),
                cnStreet3 = source.readString(),
                cnStreet2 = source.readString(),
                cnState = source.readString(),
                cnZipCode = source.readString(),
                showName = source.readString(),
                cnStreet1 = source.readString(),
                showStartDate = source.readString(),
                deliveryType = source.readLong(),
                guestEventDataUsedThisAddress = source.readInt() == 1,
                cnCity = source.readString(),
                token = source.readString(),
                previewAddress = source.readString(),
                adminPhone = source.readString(),
                allowedToEdit = source.readInt() == 1,
                cnAddressTypeId = source.readLong(),
                mailingSalutationId = source.readLong())
            // Stores the finished object under both the reserved slot and the key taken from the
            // stream, so later lookups by either key return this instance.
            identityMap.put(reservedId, invitation)
            identityMap.put(id, invitation)
            return invitation
        }

        /**
         * Encodes one JInvitation; reusing the same identityMap across calls lets duplicates
         * collapse to a single key.
         */
        @JvmStatic fun write(invitation: JInvitation, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means the instance has not been written yet
            val id = identityMap.getKey(invitation)
            if(id == -1) {
                // put registers the instance and returns its new key, which becomes the header the
                // reader looks up. For example, writing one invitation twice with one identityMap
                // emits key k plus every field the first time and only k the second time.
                out.writeInt(identityMap.put(invitation))
                // Booleans go out as 1 or 0 because read treats only 1 as true.
                out.writeInt(if(invitation.availablePickupAtDeskOnly) 1 else 0)
                out.writeString(invitation.zipCode)
                out.writeString(invitation.cnPostOfficeBox)
                out.writeString(invitation.companyName)
                out.writeString(invitation.postOfficeBox)
                out.writeString(invitation.adminPhotoUrl)
                out.writeString(invitation.state)
                out.writeString(invitation.crmEventGuid)
                out.writeString(invitation.adminEmail)
                out.writeString(invitation.showEndDate)
                out.writeString(invitation.telephone)
                out.writeString(invitation.guestEventCrmGuid)
                out.writeString(invitation.firstName)
                out.writeString(invitation.cnName)
                out.writeInt(invitation.statusId)
                out.writeString(invitation.adminFullName)
                out.writeString(invitation.cnCountryId)
                out.writeString(invitation.adminGuid)
                out.writeString(invitation.mailingSalutationCommunicationText)
                out.writeString(invitation.status)
                out.writeString(invitation.lastName)
                out.writeInt(if(invitation.statusCardSent) 1 else 0)
                out.writeString(invitation.street3)
                out.writeString(invitation.city)
                out.writeString(invitation.dispatchDate)
                out.writeString(invitation.createdOn)
                out.writeString(invitation.lateGuestRegistrationDate)
                out.writeString(invitation.subEventId)
                out.writeString(invitation.crmGuestId)
                out.writeInt(invitation.showId)
                // Long properties use writeLong, paired with readLong in read; any width mismatch
                // between the two sides would shift every later field.
                out.writeLong(invitation.addressTypeId)
                out.writeString(invitation.countryCode)
                out.writeString(invitation.street1)
                out.writeString(invitation.packageName)
                out.writeString(invitation.street2)
                out.writeString(invitation.showFullName)
                out.writeString(invitation.email)
                out.writeString(invitation.cnStreet3)
                out.writeString(invitation.cnStreet2)
                out.writeString(invitation.cnState)
                out.writeString(invitation.cnZipCode)
                out.writeString(invitation.showName)
                out.writeString(invitation.cnStreet1)
                out.writeString(invitation.showStartDate)
                out.writeLong(invitation.deliveryType)
                out.writeInt(if(invitation.guestEventDataUsedThisAddress) 1 else 0)
                out.writeString(invitation.cnCity)
                out.writeString(invitation.token)
                out.writeString(invitation.previewAddress)
                out.writeString(invitation.adminPhone)
                out.writeInt(if(invitation.allowedToEdit) 1 else 0)
                out.writeLong(invitation.cnAddressTypeId)
                out.writeLong(invitation.mailingSalutationId)
            } else {
                // Already written into this parcel: only the key is emitted, and read returns the
                // object it built for that key.
                out.writeInt(id)
            }
        }
    }
}
