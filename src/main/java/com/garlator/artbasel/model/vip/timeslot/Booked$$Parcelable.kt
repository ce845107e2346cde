/*
 * Wraps a Booked so it can travel in an Android Parcel, and turns it into and back from the
 * Parcel's stream of ints and strings. writeToParcel and CREATOR each start a fresh
 * IdentityCollection. The static read and write take a shared one, so Days$$Parcelable can place
 * Booked entries inside its own stream. Each record starts with an int id, and a Booked already
 * written under the same collection is written as that id alone and read back as the same
 * instance. Fields must appear in the same order in write and read.
 */
package com.garlator.artbasel.model.vip.timeslot

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Booked$$Parcelable`(private val booked: Booked) : Parcelable, ParcelWrapper<Booked> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(booked, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): Booked {
        return booked
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Booked$$Parcelable`> = object : Parcelable.Creator<`Booked$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Booked$$Parcelable` {
                return `Booked$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Booked$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): Booked {
            // The first int is either a new id, followed by slotId and extraGuest, or an id
            // already in identityMap, with nothing after it.
            var readId = source.readInt()

            if (identityMap.containsKey(readId)) {
                if (identityMap.isReserved(readId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identityMap.get(readId) as Booked
            } else {
                // An id is reserved before any field is read, and the instance is stored under it
                // only once built, so a reference to it in the meantime hits the isReserved check
                // and throws.
                var reservedId = identityMap.reserve()

                var slotId = source.readString()
                var extraGuest: Boolean? = null
                // A flag below 0 means extraGuest is null; otherwise a 0/1 int follows. For
                // example, -1 gives null, while 1 then 0 gives false.
                if (source.readInt() >= 0) {
                    extraGuest = source.readInt() == 1
                }

                val instance = Booked(slotId, extraGuest)
                identityMap.put(reservedId, instance)

                identityMap.put(readId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(booked: Booked?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            var existingId = identityMap.getKey(booked)

            // When getKey returns anything but -1, only that int is written and no fields follow.
            // read() must take its first branch for that int.
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // put registers booked and returns the id written here, which read() uses as its
                // readId key for this instance.
                dest.writeInt(identityMap.put(booked))

                dest.writeString(booked!!.slotId)
                // The nullable Boolean goes out as a flag then a value: null is -1 alone, true is
                // 1 then 1, and false is 1 then 0.
                if (booked.extraGuest == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (booked.extraGuest) {
                        1
                    } else {
                        0
                    })
                }
            }
        }
    }
}
