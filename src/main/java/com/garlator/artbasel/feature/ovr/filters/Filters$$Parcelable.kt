/*
 * Moves a Filters object, with its optional CatalogConfiguration and its list of FiltersModel
 * entries, through an Android Parcel. write emits an id, then a presence marker and the
 * configuration, then the list size (-1 for null) and each model. read consumes these fields in
 * the same order, so the two methods must change together. Fields are reached by name through
 * InjectionUtil, not through the Kotlin properties. The IdentityCollection is passed on to the
 * CatalogConfiguration and FiltersModel wrappers, so an object reachable twice is written once and
 * read back as one instance.
 */
package com.garlator.artbasel.feature.ovr.filters

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.onlinecatalog.presenter.`CatalogConfiguration$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Filters$$Parcelable`(private val filters: Filters?) : Parcelable, ParcelWrapper<Filters> {

    override fun getParcel(): Filters? {
        return filters
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(filters, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Filters$$Parcelable`> = object : Parcelable.Creator<`Filters$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Filters$$Parcelable` {
                return `Filters$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Filters$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Filters? {
            // A known id means this Filters was already read earlier in this pass.
            val id = parcel.readInt()
            val result: Filters?
            if (identityMap.containsKey(id)) {
                // Instance was already read: reuse it unless it is still being built
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    result = identityMap.get(id) as Filters?
                }
            } else {
                // The empty instance goes into the collection under a reserved slot before any
                // field is read; the incoming id is bound to it only after all fields are set.
                val reservedId = identityMap.reserve()
                val filters = Filters()
                identityMap.put(reservedId, filters)
                // The strings name Filters properties; renaming mConfiguration or mFilterModelList
                // needs the same change here and in write.
                // A negative marker means no configuration (event filters have none).
                InjectionUtil.setField(
                    Filters::class.java, filters, "mConfiguration", if (parcel.readInt() < 0) null else `CatalogConfiguration$$Parcelable`.read(
                        parcel, identityMap
                    )
                )
                // A size of -1 from write means a null list, which is stored as null; a size of 0
                // gives an empty list.
                val size = parcel.readInt()
                var modelList = if (size < 0) {
                    null
                } else {
                    val list = ArrayList<FiltersModel?>(size)

                    // With size 0 the range 0..-1 is empty, so no entries are read.
                    for (index in 0..size - 1) {
                        list.add(`FiltersModel$$Parcelable`.read(parcel, identityMap))
                    }
                    list
                }

                InjectionUtil.setField(Filters::class.java, filters, "mFilterModelList", modelList)
                identityMap.put(id, filters)
                result = filters
            }

            return result
        }

        @JvmStatic
        fun write(filters: Filters?, parcel: Parcel, i: Int, identityMap: IdentityCollection) {
            // Returns -1 when this Filters has not been written with this collection yet;
            // otherwise only its earlier id is written, and read returns the shared instance.
            val id = identityMap.getKey(filters)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityMap.put(filters))
                val configuration = InjectionUtil.getField(
                    CatalogConfiguration::class.java,
                    Filters::class.java, filters, "mConfiguration"
                )
                // Writes 1 or -1 so that read knows whether configuration data follows; read tests
                // only whether the value is negative.
                parcel.writeInt(if (configuration == null) -1 else 1)
                configuration?.let { `CatalogConfiguration$$Parcelable`.write(it, parcel, i, identityMap) }
                // The list field is fetched by name three times, and each fetch must use the same
                // name that read passes to setField.
                if (InjectionUtil.getField(
                        InjectionUtil.GenericType<ArrayList<FiltersModel?>>(),
                        Filters::class.java,
                        filters,
                        "mFilterModelList"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt((InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<FiltersModel?>>(), Filters::class.java, filters, "mFilterModelList") as ArrayList<*>).size)
                    val list = InjectionUtil.getField(
                        InjectionUtil.GenericType<ArrayList<FiltersModel?>>(),
                        Filters::class.java,
                        filters,
                        "mFilterModelList"
                    ) as ArrayList<*>

                    // Each entry goes through the FiltersModel wrapper with the same collection,
                    // so a model that appears twice is written in full once and as an id after
                    // that.
                    for (model in list as ArrayList<FiltersModel?>) {
                        `FiltersModel$$Parcelable`.write(model, parcel, i, identityMap)
                    }
                }
            }
        }
    }
}
