/*
 * Writes and reads a JVoucher to and from an Android Parcel through Parceler's IdentityCollection,
 * so a voucher met twice in one parcel is written once and later referenced by id. The wrapper's
 * writeToParcel and CREATOR each start a fresh collection and call the static write and read.
 * Those pass the same collection on to the VoucherProgress and VoucherEvent helpers for nested
 * fields. The field order in write and read must match exactly, since the stream carries no field
 * names.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

/**
 * Wraps one JVoucher, possibly null, so it can be passed where a Parcelable is needed; getParcel
 * returns it unchanged.
 */
open class `JVoucher$$Parcelable`(private val voucher: JVoucher?) : Parcelable, ParcelWrapper<JVoucher> {

    override fun getParcel(): JVoucher? {
        return voucher
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Each call creates a new IdentityCollection for this top-level write; createFromParcel likewise starts
        // from a new one.
        write(voucher, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JVoucher$$Parcelable`> = object : Parcelable.Creator<`JVoucher$$Parcelable`> {

            override fun createFromParcel(source: android.os.Parcel): `JVoucher$$Parcelable` = `JVoucher$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`JVoucher$$Parcelable`?> = arrayOfNulls(size)

        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JVoucher? {
            val identity = parcel.readInt()
            // An already known id refers to an instance read earlier in the same parcel
            if (identityMap.containsKey(identity)) {
                // A key that is only reserved belongs to a voucher whose read has not finished, so
                // meeting it again means the stream refers back into itself, and reading stops
                // with an exception.
                if (identityMap.isReserved(identity)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityMap.get(identity) as JVoucher?;
            }
            // The slot is reserved before the nested reads below, which may add further objects to
            // the same collection.
            val reservedId = identityMap.reserve()
            val id = parcel.readString()
            val status = parcel.readString()
            val description = parcel.readString()
            val code = parcel.readString()
            val title = parcel.readString()
            val crmStatus = parcel.readString()
            val progress =  `VoucherProgress$$Parcelable`.read(parcel, identityMap)
            val redemptionDate = parcel.readString()
            val expirationDate = parcel.readString()
            val event = `VoucherEvent$$Parcelable`.read(parcel, identityMap)
            val subEvent = `VoucherEvent$$Parcelable`.read(parcel, identityMap)
            // Mirrors write: a lone -1 means null; otherwise the 1 marker is consumed and the next
            // int is the value, where 1 is true.
            val distributedToVip = if (parcel.readInt()<0) null else parcel.readInt()==1
            val totalSeconds = parcel.readInt()

            val jVoucher = JVoucher(
                id,
                status,
                description,
                code,
                title,
                crmStatus,
                progress,
                redemptionDate,
                expirationDate,
                event,
                subEvent,
                distributedToVip
            )

            // totalSeconds is not a constructor parameter, so it is set after construction from
            // the int read last.
            jVoucher.totalSeconds = totalSeconds

            identityMap.put(reservedId, jVoucher);
            // The same instance is stored under both reservedId and the identity read from the stream.
            identityMap.put(identity, jVoucher);

            return jVoucher
        }

        @JvmStatic
        fun write(voucher: JVoucher?, parcel: android.os.Parcel, flags: Int, identityMap: IdentityCollection) {
            // An instance already written is only referenced by its id
            val identity = identityMap.getKey(voucher);
            // getKey gives -1 for a voucher not yet in the collection; any other value is the id
            // of one already written, and only that id goes into the parcel.
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            // put registers the voucher and returns its new id, which is written first so that
            // read can key the rebuilt object by it.
            parcel.writeInt(identityMap.put(voucher))
            parcel.writeString(voucher!!.id)
            parcel.writeString(voucher.status)
            parcel.writeString(voucher.description)
            parcel.writeString(voucher.code)
            parcel.writeString(voucher.title)
            parcel.writeString(voucher.crmStatus)
            `VoucherProgress$$Parcelable`.write(voucher.progress, parcel, flags, identityMap)
            parcel.writeString(voucher.redemptionDate)
            parcel.writeString(voucher.expirationDate)
            `VoucherEvent$$Parcelable`.write(voucher.event, parcel, flags, identityMap);
            `VoucherEvent$$Parcelable`.write(voucher.subEvent, parcel, flags, identityMap);
            val distributedToVip = voucher.distributedToVip
            if (distributedToVip == null) {
                // Null is stored as a single -1, and a value as a 1 marker followed by 1 or 0, so
                // false writes 1 then 0.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (distributedToVip) 1 else 0)
            }
            parcel.writeInt(voucher.totalSeconds)
        }

    }

}
