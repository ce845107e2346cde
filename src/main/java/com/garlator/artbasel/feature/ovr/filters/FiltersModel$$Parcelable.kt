/*
 * Moves one FiltersModel through an Android Parcel. It is written as an id, and on its first
 * appearance in the IdentityCollection the id is followed by its fields in a fixed order:
 * isSearch, data list size and entries, isCheckbox, default label, title and filter type name.
 * read consumes exactly that order, so adding or moving a field needs matching edits in both
 * methods. List entries are JSearch values sent with writeParcelable, so they go through their own
 * Parcelable code rather than this collection.
 */
package com.garlator.artbasel.feature.ovr.filters

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.json.model.JSearch
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FiltersModel$$Parcelable`(private val filtersModel: FiltersModel?) : Parcelable, ParcelWrapper<FiltersModel> {

    override fun getParcel(): FiltersModel? {
        return filtersModel
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(filtersModel, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FiltersModel$$Parcelable`> = object : Parcelable.Creator<`FiltersModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `FiltersModel$$Parcelable` {
                return `FiltersModel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`FiltersModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): FiltersModel? {
            val id = parcel.readInt()
            val result: FiltersModel?
            if (identityMap.containsKey(id)) {
                // Instance was already read: reuse it unless it is still being built
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    result = identityMap.get(id) as FiltersModel?
                }
            } else {
                val reservedId = identityMap.reserve()
                val model = FiltersModel()
                identityMap.put(reservedId, model)
                // Booleans travel as 1 or 0, and any value other than 1 reads as false.
                val isSearch = parcel.readInt() == 1
                model.isSearch = isSearch
                val size = parcel.readInt()
                // A size of -1 marks a null list.
                var dataList = if (size < 0) {
                    null
                } else {
                    val list = ArrayList<JSearch>(size)

                    for (index in 0..size - 1) {
                        // Each entry is read with this class's class loader and cast to JSearch;
                        // the cast throws if an entry is not a JSearch.
                        list.add(parcel.readParcelable<Parcelable>(
                            `FiltersModel$$Parcelable`::class.java.classLoader
                        ) as JSearch)
                    }

                    list
                }

                model.dataList = dataList

                val isCheckbox = parcel.readInt() == 1
                model.isCheckbox = isCheckbox
                model.defaultLabel = parcel.readString()
                model.title = parcel.readString()
                // The filter type travels by enum name. A null name stays null, and a name that is
                // not a FilterTypes constant makes valueOf throw.
                val s = parcel.readString()
                model.filterTypes= if (s == null) null
                else FilterTypes.valueOf(s)
                // Binds the incoming id only after every field has been set.
                identityMap.put(id, model)
                result = model
            }

            return result
        }

        @JvmStatic
        fun write(filtersModel: FiltersModel?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
            // Returns -1 when the model is new to this collection; otherwise only the id is
            // written.
            val id = identityMap.getKey(filtersModel)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityMap.put(filtersModel))
                parcel.writeInt(if (filtersModel!!.isSearch) 1 else 0)
                if ((filtersModel.dataList==null)) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(filtersModel.dataList!!.size)
                    for (search in filtersModel.dataList!!) {
                        parcel.writeParcelable(search, i)
                    }
                }

                parcel.writeInt(if (filtersModel.isCheckbox) 1 else 0)
                parcel.writeString(filtersModel.defaultLabel)
                parcel.writeString(filtersModel.title)

                // The name written here is what read later passes to FilterTypes.valueOf.
                parcel.writeString(filtersModel.filterTypes?.name)

            }
        }
    }
}
