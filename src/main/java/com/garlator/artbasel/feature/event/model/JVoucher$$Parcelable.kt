package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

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
        fun read(_source: Parcel, _hashCodeMap: IdentityCollection): JVoucher? {
            // This is the first int that write() produced for this instance.
            val _allocatedId = _source.readInt()
            // An already known id refers to an instance read earlier in the same parcel
            if (_hashCodeMap.containsKey(_allocatedId)) {
                if (_hashCodeMap.isReserved(_allocatedId)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return _hashCodeMap.get(_allocatedId) as JVoucher?;
            }
            // This is taken before the nested reads below, which receive the same map.
            val idx0 = _hashCodeMap.reserve()
            val id = _source.readString()
            val status = _source.readString()
            val description = _source.readString()
            val code = _source.readString()
            val title = _source.readString()
            val crmStatus = _source.readString()
            // Nested reads consume the stream in exactly the order write() produced it, so
            // reordering any field shifts every later one.
            val progress =  `VoucherProgress$$Parcelable`.read(_source, _hashCodeMap)
            val redemptionDate = _source.readString()
            val expirationDate = _source.readString()
            val event = `VoucherEvent$$Parcelable`.read(_source, _hashCodeMap)
            val subEvent = `VoucherEvent$$Parcelable`.read(_source, _hashCodeMap)
            // A -1 means null and no second int follows. Otherwise a flag is followed by 1 for
            // true or 0 for false, so false arrives as 1,0.
            val distributedToVip = if (_source.readInt()<0) null else _source.readInt()==1
            val totalSeconds = _source.readInt()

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

            // This is set after construction because totalSeconds is not a constructor parameter.
            jVoucher.totalSeconds = totalSeconds

            _hashCodeMap.put(idx0, jVoucher);
            // The same instance is stored under both idx0 and the id read from the stream.
            _hashCodeMap.put(_allocatedId, jVoucher);

            return jVoucher
        }

        @JvmStatic
        fun write(voucher: JVoucher?, _dest: android.os.Parcel, _flags: Int, _hashCodeMap: IdentityCollection) {
            // An instance already written is only referenced by its id
            val _trueIdentityHashCode = _hashCodeMap.getKey(voucher);
            if (_trueIdentityHashCode != -1) {
                _dest.writeInt(_trueIdentityHashCode)
                return
            }
            _dest.writeInt(_hashCodeMap.put(voucher))
            // The field order from here on must mirror read() exactly.
            _dest.writeString(voucher!!.id)
            _dest.writeString(voucher.status)
            _dest.writeString(voucher.description)
            _dest.writeString(voucher.code)
            _dest.writeString(voucher.title)
            _dest.writeString(voucher.crmStatus)
            `VoucherProgress$$Parcelable`.write(voucher.progress, _dest, _flags, _hashCodeMap)
            _dest.writeString(voucher.redemptionDate)
            _dest.writeString(voucher.expirationDate)
            `VoucherEvent$$Parcelable`.write(voucher.event, _dest, _flags, _hashCodeMap);
            `VoucherEvent$$Parcelable`.write(voucher.subEvent, _dest, _flags, _hashCodeMap);
            val distributedToVip = voucher.distributedToVip
            if (distributedToVip == null) {
                _dest.writeInt(-1)
            } else {
                _dest.writeInt(1)
                _dest.writeInt(if (distributedToVip) 1 else 0)
            }
            // Written last, after the nullable Boolean, matching the last read in read().
            _dest.writeInt(voucher.totalSeconds)
        }

    }

}
