/*
 * Turns a Days, with its Slots and Booked lists and its selected slot, into and back from a
 * Parcel, and wraps it as a Parcelable. One IdentityCollection is passed through the nested
 * Slots$$Parcelable and Booked$$Parcelable calls. A slot that is both in slots and in selectedSlot
 * is therefore written in full once and as a bare id the second time, and read gives back one
 * shared Slots instance. Constructor fields are read before the Days is built; the selection and
 * flag fields are set on it afterwards.
 */
package com.garlator.artbasel.model.vip.timeslot

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Days$$Parcelable`(private val days: Days) : Parcelable, ParcelWrapper<Days> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(days, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): Days {
        return days
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Days$$Parcelable`> = object : Parcelable.Creator<`Days$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Days$$Parcelable` {
                return `Days$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Days$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): Days {
            // A readId already present in identityMap means this Days was fully written earlier in
            // the same stream and only its id follows.
            var readId = source.readInt()

            if (identityMap.containsKey(readId)) {
                if (identityMap.isReserved(readId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identityMap.get(readId) as Days
            } else {
                var reservedId = identityMap.reserve()

                var day = source.readString()
                var timeStatus = source.readString()

                // Each list is a size int followed by that many records, and -1 stands for null. A
                // size of 0 gives an empty list rather than null, and a size of 2 gives a
                // two-element ArrayList.
                val slotsSize = source.readInt()
                var slots: ArrayList<Slots>? = null
                if (slotsSize >= 0) {
                    slots = ArrayList(slotsSize)

                    for (i in 0 until slotsSize) {
                        // Slots records share identityMap, so an entry written earlier as a bare
                        // id resolves to the instance already read.
                        slots.add(`Slots$$Parcelable`.read(source, identityMap))
                    }
                }
                val bookedSize = source.readInt()
                var booked: ArrayList<Booked>? = null
                if (bookedSize >= 0) {
                    booked = ArrayList(bookedSize)
                    for (i in 0 until bookedSize) {
                        booked.add(`Booked$$Parcelable`.read(source, identityMap))
                    }
                }

                // day!! throws if a null string stands where day belongs; write puts the non-null
                // Days.day there.
                val instance = Days(day!!, timeStatus, slots, booked)
                identityMap.put(reservedId, instance)

                // The remaining fields are read only after the instance is passed to
                // identityMap.put(id, ...). Their order must match write().
                if (source.readInt() != -1) {
                    // write puts 1 before a Slots record, so any value other than -1 means one
                    // follows. If this slot was already read in slots, the same instance comes
                    // back.
                    instance.selectedSlot = `Slots$$Parcelable`.read(source, identityMap)
                }
                // A flag is true only for exactly 1, which matches write's 1/0 encoding.
                instance.isSlotDisabled = source.readInt() == 1
                instance.isBringingGuest = source.readInt() == 1
                instance.showTimeSlotErrorView = source.readInt() == 1
                instance.isSelected = source.readInt() == 1
                // Storing the instance under readId makes later references to that id in the same
                // read return this object.
                identityMap.put(readId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(days: Days?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            var existingId = identityMap.getKey(days)

            // When getKey returns anything but -1, only that int is written and no fields follow.
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // Registers days in identityMap and writes the id that read() will key it by.
                dest.writeInt(identityMap.put(days))

                // days must be non-null from here on; the !! throws otherwise.
                dest.writeString(days!!.day)
                dest.writeString(days.timeStatus)
                if (days.slots == null) {
                    dest.writeInt(-1)
                } else {
                    // The size goes before the items so read() can size the ArrayList and loop
                    // exactly that many times.
                    dest.writeInt(days.slots!!.size)

                    for (item in days.slots!!) {
                        `Slots$$Parcelable`.write(item, dest, flags, identityMap)
                    }
                }
                if (days.booked == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(days.booked!!.size)

                    for (item in days.booked!!) {
                        `Booked$$Parcelable`.write(item, dest, flags, identityMap)
                    }
                }

                if (days.selectedSlot == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    // If this slot was already written as part of slots, only its id is written
                    // here.
                    `Slots$$Parcelable`.write(days.selectedSlot!!, dest, flags, identityMap)
                }
                // The four flags go in the fixed order isSlotDisabled, isBringingGuest,
                // showTimeSlotErrorView, isSelected, the same order read() uses.
                dest.writeInt(if (days.isSlotDisabled) {
                    1
                } else {
                    0
                })

                dest.writeInt(if (days.isBringingGuest) {
                    1
                } else {
                    0
                })

                dest.writeInt(if (days.showTimeSlotErrorView) {
                    1
                } else {
                    0
                })

                dest.writeInt(if (days.isSelected) {
                    1
                } else {
                    0
                })
            }
        }
    }
}
