/*
 * Turns a Slots into and back from a Parcel, and wraps it as a Parcelable for Android. The static
 * read and write take an IdentityCollection that Days$$Parcelable shares, so a Slots already
 * written in the same pass goes out as its id alone and reads back as the same object. Fields
 * travel in one fixed order, and read must keep the order write uses. isSlotAllowed is not stored.
 * It is worked out again from isSlotBooked, currentOccupancy and maxCapacity: occupancy 5 against
 * capacity 4 on an unbooked slot gives false.
 */
package com.garlator.artbasel.model.vip.timeslot

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Slots$$Parcelable`(private val slots: Slots) : Parcelable, ParcelWrapper<Slots> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(slots, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): Slots {
        return slots
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Slots$$Parcelable`> = object : Parcelable.Creator<`Slots$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Slots$$Parcelable` {
                return `Slots$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Slots$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): Slots {
            // An id already in identityMap means only that id was written, and the earlier
            // instance is returned.
            var readId = source.readInt()

            if (identityMap.containsKey(readId)) {
                if (identityMap.isReserved(readId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identityMap.get(readId) as Slots
            } else {
                var reservedId = identityMap.reserve()

                // Slots is first built with its constructor defaults and registered under the
                // reserved id. Each field is then overwritten from the stream.
                val instance = Slots()
                identityMap.put(reservedId, instance)

                instance.isSlotBooked = source.readInt() == 1
                instance.displayName = source.readString()
                // Each nullable int is a flag then a value: a flag below 0 means null, otherwise
                // the next int is the value. For example, -1 gives null, while 1 then 30 gives 30.
                if (source.readInt() < 0) {
                    instance.maxCapacity = null
                } else {
                    instance.maxCapacity = source.readInt()
                }
                if (source.readInt() < 0) {
                    instance.durationMinutes = null
                } else {
                    instance.durationMinutes = source.readInt()
                }
                // These three booleans come back in the order isErrorShowOnSelectTimeSlot,
                // noTimeSlotsSelectedError, isSlotEnabled, each true only for 1.
                instance.isErrorShowOnSelectTimeSlot = source.readInt() == 1
                instance.noTimeSlotsSelectedError = source.readInt() == 1
                instance.isSlotEnabled = source.readInt() == 1
                instance.id = source.readString()
                if (source.readInt() < 0) {
                    instance.startMinute = null
                } else {
                    instance.startMinute = source.readInt()
                }
                if (source.readInt() < 0) {
                    instance.currentOccupancy = null
                } else {
                    instance.currentOccupancy = source.readInt()
                }
                // allowedForUser uses the same flag, and then 1 means true and 0 means false.
                if (source.readInt() < 0) {
                    instance.allowedForUser = null
                } else {
                    instance.allowedForUser = source.readInt() == 1
                }
                // timeStatus and isSelected are last in the stream, just as in write.
                instance.timeStatus = source.readString()
                instance.isSelected = source.readInt() == 1
                // The instance becomes reachable under readId for later id-only references in the
                // same read.
                identityMap.put(readId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(slots: Slots?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            var existingId = identityMap.getKey(slots)

            // When getKey returns anything but -1, only that int is written and no fields follow.
            // read() must take its first branch for it.
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // Registers slots and writes the new id that read() keys this instance by.
                dest.writeInt(identityMap.put(slots))

                // The field order starts here: isSlotBooked, displayName, maxCapacity,
                // durationMinutes, the three error and enable flags, id, startMinute,
                // currentOccupancy, allowedForUser, timeStatus, isSelected.
                dest.writeInt(if (slots!!.isSlotBooked) {
                    1
                } else {
                    0
                })
                dest.writeString(slots.displayName)
                // A null value is written as -1 alone, and a set value as 1 followed by the
                // number, so read() can tell the two apart.
                if (slots.maxCapacity == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(slots.maxCapacity ?: 0)
                }
                if (slots.durationMinutes == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(slots.durationMinutes ?: 0)
                }
                dest.writeInt(if (slots.isErrorShowOnSelectTimeSlot) {
                    1
                } else {
                    0
                })
                dest.writeInt(if (slots.noTimeSlotsSelectedError) {
                    1
                } else {
                    0
                })
                dest.writeInt(if (slots.isSlotEnabled) {
                    1
                } else {
                    0
                })
                dest.writeString(slots.id)
                if (slots.startMinute == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(slots.startMinute ?: 0)
                }
                if (slots.currentOccupancy == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(slots.currentOccupancy ?: 0)
                }
                // The nullable Boolean is a flag, then 1 for true or 0 for false.
                if (slots.allowedForUser == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (slots.allowedForUser == true) {
                        1
                    } else {
                        0
                    })
                }
                dest.writeString(slots.timeStatus)
                // isSelected is the last int of a Slots record, so a Days record goes on with the
                // next int.
                dest.writeInt(if (slots.isSelected) {
                    1
                } else {
                    0
                })
            }
        }
    }
}
