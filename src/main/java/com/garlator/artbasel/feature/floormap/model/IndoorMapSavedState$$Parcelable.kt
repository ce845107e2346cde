/*
 * Writes an IndoorMapSavedState into an Android Parcel and reads it back, wrapping it so Parceler
 * can carry it as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and delegate to write and read. Those two must touch fields in the same order: zoom levels,
 * bottom sheet state, zones, floor level, then favorite flags. Private fields are reached by
 * reflection through InjectionUtil, while mBottomSheetState is read and set directly. Each object
 * is keyed in the identity map, so a repeated reference writes only its key and reads back the
 * same instance.
 */
package com.garlator.artbasel.feature.floormap.model

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `IndoorMapSavedState$$Parcelable`(private val indoorMapSavedState: IndoorMapSavedState): Parcelable, ParcelWrapper<IndoorMapSavedState> {
    override fun describeContents(): Int {
        return 0
    }
    override fun getParcel(): IndoorMapSavedState {
        return this.indoorMapSavedState
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(indoorMapSavedState, out, flags, IdentityCollection())
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`IndoorMapSavedState$$Parcelable`> = object : Parcelable.Creator<`IndoorMapSavedState$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `IndoorMapSavedState$$Parcelable` {
                // The instance rebuilt by read is wrapped again, so Android can hand it back
                // through getParcel.
                return `IndoorMapSavedState$$Parcelable`(read(parcel, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`IndoorMapSavedState$$Parcelable`?> {
                return arrayOfNulls<`IndoorMapSavedState$$Parcelable`?>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): IndoorMapSavedState {
            val parcelId: Int = parcel.readInt()
            if (identityMap.containsKey(parcelId)) {
                if (identityMap.isReserved(parcelId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(parcelId) as IndoorMapSavedState
            } else {
                // An empty instance is registered under a reserved slot before any field is read,
                // and is registered under parcelId once all fields are filled in.
                val reservedId: Int = identityMap.reserve()
                val instance = IndoorMapSavedState()
                identityMap.put(reservedId, instance)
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

                // baseZoomLevels is private, so it is set by reflection.
                InjectionUtil.setField(IndoorMapSavedState::class.java, instance, "baseZoomLevels", zoomLevels)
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

                InjectionUtil.setField(IndoorMapSavedState::class.java, instance, "selectedZones", zones)
                // Int.MIN_VALUE passes through unchanged, so a state that never had a floor still
                // reports isNewlyCreated after it is restored.
                InjectionUtil.setField(IndoorMapSavedState::class.java, instance, "floorLevel", parcel.readInt())
                InjectionUtil.setField(IndoorMapSavedState::class.java, instance, "showFavorites", parcel.createBooleanArray())
                identityMap.put(parcelId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(state: IndoorMapSavedState, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A key other than -1 means this object was already written earlier in the same
            // parcel. Only that key is emitted, and read then returns the cached instance.
            val stateId: Int = identityMap.getKey(state)
            if (stateId != -1) {
                parcel.writeInt(stateId)
            } else {
                val stateKey: Int = identityMap.put(state)
                parcel.writeInt(stateKey)
                val zoomLevels = InjectionUtil.getField(SparseArray::class.java, IndoorMapSavedState::class.java, state, "baseZoomLevels") as SparseArray<Float?>?
                if (zoomLevels == null) {
                    parcel.writeInt(-1)
                } else {
                    // Each entry is written as its key, a marker and, only for non-null values, a
                    // float. For example, {2 -> 1.5, 3 -> null} writes 2 for the size, then 2, 1,
                    // 1.5, then 3, -1.
                    parcel.writeInt(zoomLevels.size())
                    var index = 0
                    while (index < zoomLevels.size()) {
                        parcel.writeInt(zoomLevels.keyAt(index))
                        if (zoomLevels.valueAt(index) == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeFloat(zoomLevels.valueAt(index)!!)
                        }
                        ++index
                    }
                }
                parcel.writeInt(state.mBottomSheetState)
                val zones: ArrayList<*>? = (InjectionUtil.getField(ArrayList::class.java, IndoorMapSavedState::class.java, state, "selectedZones") as ArrayList<String>?)
                if (zones == null) {
                    // Writing -1 tells read to restore a null list rather than an empty one.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt((InjectionUtil.getField(ArrayList::class.java, IndoorMapSavedState::class.java, state, "selectedZones") as ArrayList<String>).size)
                    val iterator: Iterator<*> = (InjectionUtil.getField(ArrayList::class.java, IndoorMapSavedState::class.java, state, "selectedZones") as ArrayList<String>).iterator()
                    while (iterator.hasNext()) {
                        val zone = iterator.next() as String?
                        parcel.writeString(zone)
                    }
                }

                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, IndoorMapSavedState::class.java, state, "floorLevel") as Int)
                // writeBooleanArray and createBooleanArray carry the array's own length, so any
                // number of flags survives the round trip.
                parcel.writeBooleanArray(InjectionUtil.getField(BooleanArray::class.java, IndoorMapSavedState::class.java, state, "showFavorites"))
            }
        }
    }
}
