package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

/**
 * Wrapper class of JInvitation to make it parcelable by Parceler
 */
class `JInvitation$$Parcelable`(private val parcel: JInvitation): Parcelable, ParcelWrapper<JInvitation> {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts with its own IdentityCollection instance, as createFromParcel does on the
        // read side.
        write(parcel, out, flags, IdentityCollection())
    }

    /**
     * The fields are only strings, ints and longs, so no file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): JInvitation {
        return parcel
    }

    companion object {

        @JvmField val CREATOR = object: Parcelable.Creator<`JInvitation$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `JInvitation$$Parcelable` {
                // A fresh IdentityCollection here mirrors the one created in writeToParcel for the same parcel.
                return `JInvitation$$Parcelable`(`JInvitation$$Parcelable`.read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`JInvitation$$Parcelable`?> {
                // Elements stay null until the caller fills them.
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads one JInvitation starting at the parcel's current position. When a full record was
         * written, it consumes exactly the id plus every field.
         */
        @JvmStatic fun read(inParcel: Parcel, identityMap: IdentityCollection): JInvitation {
            val id = inParcel.readInt()
            // id already known: either a finished instance or one still being built
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JInvitation
            }

            val reservedId = identityMap.reserve()
            // Named arguments are evaluated in the order written, so this list must read fields in
            // exactly the order write() emits them, with matching types (readLong for writeLong,
            // readInt for writeInt). One slip shifts every later value.
            val obj = JInvitation(
                availablePickupAtDeskOnly = inParcel.readInt() == 1,
                zipCode = inParcel.readString(),
                cnPostOfficeBox = inParcel.readString(),
                companyName = inParcel.readString(),
                postOfficeBox = inParcel.readString(),
                adminPhotoUrl = inParcel.readString(),
                state = inParcel.readString(),
                crmEventGuid = inParcel.readString(),
                adminEmail = inParcel.readString(),
                showEndDate = inParcel.readString(),
                telephone = inParcel.readString(),
                guestEventCrmGuid = inParcel.readString(),
                firstName = inParcel.readString(),
                cnName = inParcel.readString(),
                statusId = inParcel.readInt(),
                adminFullName = inParcel.readString(),
                cnCountryId = inParcel.readString(),
                adminGuid = inParcel.readString(),
                mailingSalutationCommunicationText = inParcel.readString(),
                status = inParcel.readString(),
                lastName = inParcel.readString(),
                statusCardSent = inParcel.readInt() == 1,
                street3 = inParcel.readString(),
                city = inParcel.readString(),
                dispatchDate = inParcel.readString(),
                createdOn = inParcel.readString(),
                lateGuestRegistrationDate = inParcel.readString(),
                subEventId = inParcel.readString(),
                crmGuestId = inParcel.readString(),
                showId = inParcel.readInt(),
                addressTypeId = inParcel.readLong(),
                countryCode = inParcel.readString(),
                street1 = inParcel.readString(),
                packageName = inParcel.readString(),
                street2 = inParcel.readString(),
                showFullName = inParcel.readString(),
                email = inParcel.readString(),
                cnStreet3 = inParcel.readString(),
                cnStreet2 = inParcel.readString(),
                cnState = inParcel.readString(),
                cnZipCode = inParcel.readString(),
                showName = inParcel.readString(),
                cnStreet1 = inParcel.readString(),
                showStartDate = inParcel.readString(),
                deliveryType = inParcel.readLong(),
                guestEventDataUsedThisAddress = inParcel.readInt() == 1,
                cnCity = inParcel.readString(),
                token = inParcel.readString(),
                previewAddress = inParcel.readString(),
                adminPhone = inParcel.readString(),
                allowedToEdit = inParcel.readInt() == 1,
                cnAddressTypeId = inParcel.readLong(),
                mailingSalutationId = inParcel.readLong())
            identityMap.put(reservedId, obj)
            identityMap.put(id, obj)
            return obj
        }

        @JvmStatic fun write(obj: JInvitation, out: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means the instance has not been written yet
            val id = identityMap.getKey(obj)
            if(id == -1) {
                // The id goes first because read() consumes it before any field to decide whether
                // a full record follows.
                out.writeInt(identityMap.put(obj))
                out.writeInt(if(obj.availablePickupAtDeskOnly) 1 else 0)
                out.writeString(obj.zipCode)
                out.writeString(obj.cnPostOfficeBox)
                out.writeString(obj.companyName)
                out.writeString(obj.postOfficeBox)
                out.writeString(obj.adminPhotoUrl)
                out.writeString(obj.state)
                out.writeString(obj.crmEventGuid)
                out.writeString(obj.adminEmail)
                out.writeString(obj.showEndDate)
                out.writeString(obj.telephone)
                out.writeString(obj.guestEventCrmGuid)
                out.writeString(obj.firstName)
                out.writeString(obj.cnName)
                out.writeInt(obj.statusId)
                out.writeString(obj.adminFullName)
                out.writeString(obj.cnCountryId)
                out.writeString(obj.adminGuid)
                out.writeString(obj.mailingSalutationCommunicationText)
                out.writeString(obj.status)
                out.writeString(obj.lastName)
                out.writeInt(if(obj.statusCardSent) 1 else 0)
                out.writeString(obj.street3)
                out.writeString(obj.city)
                out.writeString(obj.dispatchDate)
                out.writeString(obj.createdOn)
                out.writeString(obj.lateGuestRegistrationDate)
                out.writeString(obj.subEventId)
                out.writeString(obj.crmGuestId)
                out.writeInt(obj.showId)
                out.writeLong(obj.addressTypeId)
                out.writeString(obj.countryCode)
                out.writeString(obj.street1)
                out.writeString(obj.packageName)
                out.writeString(obj.street2)
                out.writeString(obj.showFullName)
                out.writeString(obj.email)
                out.writeString(obj.cnStreet3)
                out.writeString(obj.cnStreet2)
                out.writeString(obj.cnState)
                out.writeString(obj.cnZipCode)
                out.writeString(obj.showName)
                out.writeString(obj.cnStreet1)
                out.writeString(obj.showStartDate)
                out.writeLong(obj.deliveryType)
                out.writeInt(if(obj.guestEventDataUsedThisAddress) 1 else 0)
                out.writeString(obj.cnCity)
                out.writeString(obj.token)
                out.writeString(obj.previewAddress)
                out.writeString(obj.adminPhone)
                out.writeInt(if(obj.allowedToEdit) 1 else 0)
                out.writeLong(obj.cnAddressTypeId)
                out.writeLong(obj.mailingSalutationId)
            } else {
                // Only the id is written here, with no fields after it. read() must take its early
                // return for this id, or it would treat the next bytes as this record's fields.
                out.writeInt(id)
            }
        }
    }
}
