package com.garlator.artbasel.feature.floormap.model

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import gj.a_2
import gj.b_2
import gj.d
import org.parceler.ParcelerRuntimeException

/**
 * A state met again within one parcel is written as its id alone.
 */
class `IndoorMapSavedState$$Parcelable`(private val indoorMapSavedState: IndoorMapSavedState): Parcelable, d<IndoorMapSavedState> {
    override fun describeContents(): Int {
        return 0
    }
    override fun getParcel(): IndoorMapSavedState {
        return this.indoorMapSavedState
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(indoorMapSavedState, out, flags, a_2())
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`IndoorMapSavedState$$Parcelable`> = object : Parcelable.Creator<`IndoorMapSavedState$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `IndoorMapSavedState$$Parcelable` {
                return `IndoorMapSavedState$$Parcelable`(read(parcel, a_2()))
            }
            override fun newArray(size: Int): Array<`IndoorMapSavedState$$Parcelable`?> {
                return arrayOfNulls<`IndoorMapSavedState$$Parcelable`?>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a_2): IndoorMapSavedState {
            // The first int is the id from write; write emits only the id for a state it has
            // already written, so that branch must read no fields.
            val parcelId: Int = parcel.readInt()
            if (identityMap.a(parcelId)) {
                if (identityMap.d(parcelId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.b(parcelId) as IndoorMapSavedState
            } else {
                val oid: Int = identityMap.g()
                val instance = IndoorMapSavedState()
                identityMap.f(oid, instance)
                // Fields are read in exactly the order write emits them: zoom levels, bottom sheet
                // state, zones, floor level, favorites. Changing one side alone shifts every later
                // value.
                var size: Int = parcel.readInt()
                var index: Int
                val zoomLevels: SparseArray<Float?>?
                if (size < 0) {
                    zoomLevels = null
                } else {
                    zoomLevels = SparseArray<Float?>(size)
                    index = 0
                    while (index < size) {
                        val key: Int = parcel.readInt()
                        // a negative marker stands for a null value
                        val value: Float? = if (parcel.readInt() < 0) null else parcel.readFloat()
                        zoomLevels.append(key, value)
                        ++index
                    }
                }

                b_2.c(IndoorMapSavedState::class.java, instance, "baseZoomLevels", zoomLevels)
                instance.mBottomSheetState = parcel.readInt()
                size = parcel.readInt()
                val zones: ArrayList<String?>?
                if (size < 0) {
                    zones = null
                } else {
                    zones = ArrayList<String?>(size)
                    index = 0
                    while (index < size) {
                        zones.add(parcel.readString())
                        ++index
                    }
                }

                b_2.c(IndoorMapSavedState::class.java, instance, "selectedZones", zones)
                b_2.c(IndoorMapSavedState::class.java, instance, "floorLevel", parcel.readInt())
                // createBooleanArray returns null for an array that was written as null.
                b_2.c(IndoorMapSavedState::class.java, instance, "showFavorites", parcel.createBooleanArray())
                identityMap.f(parcelId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(state: IndoorMapSavedState, parcel: Parcel, flags: Int, identityMap: a_2) {
            val stateId: Int = identityMap.c(state)
            // A state already written is sent as its id alone, with no fields after it.
            if (stateId != -1) {
                parcel.writeInt(stateId)
            } else {
                val stateKey: Int = identityMap.e(state)
                parcel.writeInt(stateKey)
                val zoomLevels = b_2.a(b_2.c_2(), IndoorMapSavedState::class.java, state, "baseZoomLevels") as SparseArray<Float?>?
                if (zoomLevels == null) {
                    // A size of -1 marks a null map, distinct from an empty map of size 0.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(zoomLevels.size())
                    var index = 0
                    while (index < zoomLevels.size()) {
                        parcel.writeInt(zoomLevels.keyAt(index))
                        // A null value writes only -1. A present value writes 1 then the float,
                        // e.g. key 2 with 1.5f gives 2, 1, 1.5f.
                        if (zoomLevels.valueAt(index) == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeFloat(zoomLevels.valueAt(index)!!)
                        }
                        ++index
                    }
                }
                // The order here must mirror read.
                parcel.writeInt(state.mBottomSheetState)
                val zones: ArrayList<*>? = (b_2.a(b_2.c_2(), IndoorMapSavedState::class.java, state, "selectedZones") as ArrayList<String>?)
                if (zones == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt((b_2.a(b_2.c_2(), IndoorMapSavedState::class.java, state, "selectedZones") as ArrayList<String>).size)
                    val iterator: Iterator<*> = (b_2.a(b_2.c_2(), IndoorMapSavedState::class.java, state, "selectedZones") as ArrayList<String>).iterator()
                    while (iterator.hasNext()) {
                        val zone = iterator.next() as String?
                        parcel.writeString(zone)
                    }
                }

                parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, IndoorMapSavedState::class.java, state, "floorLevel") as Int)
                parcel.writeBooleanArray(b_2.b(BooleanArray::class.java, IndoorMapSavedState::class.java, state, "showFavorites") as BooleanArray?)
            }
        }
    }
}
