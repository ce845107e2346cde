/*
 * Turns a JFilterOption tree into a Parcel and rebuilds it from one, in the same field order each
 * way. One IdentityCollection is passed down the recursion, so an option that was already written
 * is sent again as only its int id. writeToParcel and CREATOR each start a new IdentityCollection,
 * so these ids only hold within one parcel.
 */
package com.garlator.artbasel.feature.onlinecatalog.filters.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one JFilterOption, which may be null, so it can be written to and read from a Parcel.
 * Child options are written through this class with the same identityMap.
 */
class `JFilterOption$$Parcelable`(private val jFilterOption: JFilterOption?) : Parcelable, ParcelWrapper<JFilterOption> {

    override fun getParcel(): JFilterOption? = jFilterOption

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(jFilterOption, parcel, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun write(jFilterOption: JFilterOption?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingId = identityMap.getKey(jFilterOption)
            // The option was already written to this parcel, so only its id is written again. For
            // example, an option listed twice under one parent is written in full once and then as
            // a bare id.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                parcel.writeInt(identityMap.put(jFilterOption))
                // The field order here must match read() exactly: title, id, options.
                parcel.writeString(jFilterOption!!.title)
                parcel.writeString(jFilterOption.id)
                val options = jFilterOption.options
                if (options == null) {
                    // -1 marks a null list, so it differs from 0 for an empty one. read turns any
                    // negative size back into null.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(options.size)
                    for (option in options) {
                        write(option, parcel, flags, identityMap)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JFilterOption? {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an option that is still being read, so meeting it again
                // means that option contains itself.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as JFilterOption?
            }
            // The id is reserved before the children are read, so a child that refers back to this
            // option hits the reserved check above.
            val realId = identityMap.reserve()
            val title = parcel.readString()
            val optionId = parcel.readString()
            val size = parcel.readInt()
            val options: MutableList<JFilterOption>? = if (size < 0) null else ArrayList<JFilterOption>(size).apply {
                for (i in 0 until size) {
                    add(read(parcel, identityMap)!!)
                }
            }
            val jFilterOption = JFilterOption(title, optionId, options)
            // The option is kept under both the reserved id and the parcel's id, so later
            // references by the parcel's id return this same instance.
            identityMap.put(realId, jFilterOption)
            identityMap.put(id, jFilterOption)
            return jFilterOption
        }

        @JvmField val CREATOR: Parcelable.Creator<`JFilterOption$$Parcelable`> = object : Parcelable.Creator<`JFilterOption$$Parcelable`> {
            // This uses a new map per parcel, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): `JFilterOption$$Parcelable` = `JFilterOption$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`JFilterOption$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
