package com.garlator.artbasel.model.vip.timeslot

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Slots$$Parcelable`(private val parcel: Slots) : Parcelable, ParcelWrapper<Slots> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(parcel, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun getParcel(): Slots {
        return parcel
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
            var __nextId = source.readInt()

            if (identityMap.containsKey(__nextId)) {
                if (identityMap.isReserved(__nextId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identityMap.get(__nextId) as Slots
            } else {
                var id = identityMap.reserve()

                // Built with defaults and passed to identityMap before any field is read. The
                // fields are filled in afterwards.
                val parcel = Slots()
                identityMap.put(id, parcel)

                // The read order must match write() exactly: isSlotBooked, displayName,
                // maxCapacity, durationMinutes, three flags, id, startMinute, currentOccupancy,
                // allowedForUser, timeStatus, isSelected.
                parcel.isSlotBooked = source.readInt() == 1
                parcel.displayName = source.readString()
                // Each nullable value is a marker followed by the value. A negative marker means
                // null, and no value int follows it.
                if (source.readInt() < 0) {
                    parcel.maxCapacity = null
                } else {
                    parcel.maxCapacity = source.readInt()
                }
                if (source.readInt() < 0) {
                    parcel.durationMinutes = null
                } else {
                    parcel.durationMinutes = source.readInt()
                }
                parcel.isErrorShowOnSelectTimeSlot = source.readInt() == 1
                parcel.noTimeSlotsSelectedError = source.readInt() == 1
                parcel.isSlotEnabled = source.readInt() == 1
                parcel.id = source.readString()
                if (source.readInt() < 0) {
                    parcel.startMinute = null
                } else {
                    parcel.startMinute = source.readInt()
                }
                if (source.readInt() < 0) {
                    parcel.currentOccupancy = null
                } else {
                    parcel.currentOccupancy = source.readInt()
                }
                if (source.readInt() < 0) {
                    parcel.allowedForUser = null
                } else {
                    parcel.allowedForUser = source.readInt() == 1
                }
                parcel.timeStatus = source.readString()
                parcel.isSelected = source.readInt() == 1
                identityMap.put(__nextId, parcel)
                return parcel
            }
        }

        @JvmStatic
        fun write(slots: Slots?, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            var __nextId = identityMap.getKey(slots)

            // When c returns anything but -1, only that int is written and no fields follow.
            // read() must take its first branch for it.
            if (__nextId != -1) {
                dest.writeInt(__nextId)
            } else {
                dest.writeInt(identityMap.put(slots))

                dest.writeInt(if (slots!!.isSlotBooked) {
                    1
                } else {
                    0
                })
                dest.writeString(slots.displayName)
                // Null is written as -1 alone, otherwise as 1 then the value. The ?: 0 is needed
                // because a var property is not smart-cast after the null check.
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
                if (slots.allowedForUser == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    // allowedForUser is written as marker 1 followed by 1 for true or 0 for false.
                    dest.writeInt(if (slots.allowedForUser == true) {
                        1
                    } else {
                        0
                    })
                }
                dest.writeString(slots.timeStatus)
                dest.writeInt(if (slots.isSelected) {
                    1
                } else {
                    0
                })
            }
        }
    }
}
