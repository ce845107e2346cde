/*
 * Wraps a JRecommendation so it can travel through an Android Parcel, writing and reading its
 * fields in one fixed order. The write and read methods share an IdentityCollection. Each instance
 * is written once under an int key, and any later reference to the same instance writes only that
 * key, which read resolves back to the object it already built. Nested recommenders go through
 * JRecommender$$Parcelable with the same identity map, so recommenders shared between entries are
 * rebuilt as shared objects.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.model.java.JVenueCategory
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the recommendation that writeToParcel serializes and that getParcel hands back after
 * CREATOR has rebuilt it.
 */
class `JRecommendation$$Parcelable`(private val recommendation: JRecommendation) :
    Parcelable,
    ParcelWrapper<JRecommendation> {

    override fun getParcel() = recommendation

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`JRecommendation$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `JRecommendation$$Parcelable` =
                `JRecommendation$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`JRecommendation$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JRecommendation {
            // The leading int is either a key already seen in this read, which is a back-reference
            // with no fields after it, or a new key followed by the full field list.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved key means this instance is still being built further up the call
                // stack, so there is no finished object to return.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as JRecommendation
                }
            } else {
                // Reserve a slot so nested references to this instance can be detected
                val parcelId = identityMap.reserve()
                // Arguments are read in exactly the order write emits them, so changing one side
                // without the other shifts every later field.
                return JRecommendation(parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readParcelable(`JRecommendation$$Parcelable`::class.java!!.getClassLoader()),
                    run {
                        // A size of -1 stands for a null list, matching what write emits for null
                        // recommenders, while 0 gives an empty list.
                        val size = parcel.readInt()
                        if (size < 0) {
                            return@run null
                        } else {
                            val recommenderList = ArrayList<JRecommender>(size)
                            for (n in 0..size - 1) {
                                recommenderList.add(`JRecommender$$Parcelable`.read(parcel, identityMap))
                            }
                            return@run recommenderList
                        }
                    },
                    parcel.readString()).apply {
                    // Storing the object under both the reserved slot and the stream key lets
                    // later back-references with that key return this same instance.
                    identityMap.put(parcelId, this)
                    identityMap.put(id, this)
                }
            }
        }

        @JvmStatic
        fun write(recommendation: JRecommendation, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val id = identityMap.getKey(recommendation)
            // An instance for which getKey gives something other than -1 is written as that int alone,
            // with no fields after it.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put registers the instance and returns a new key, which read will not yet have
                // in its map.
                parcel.writeInt(identityMap.put(recommendation))

                parcel.writeLong(recommendation.id)
                parcel.writeString(recommendation.placeId)
                parcel.writeString(recommendation.name)
                parcel.writeString(recommendation.addressName)
                parcel.writeDouble(recommendation.latitude)
                parcel.writeDouble(recommendation.longitude)
                parcel.writeInt(recommendation.numberOfRecommendations)
                // The category is written in its own Parcelable form, and read loads it back with
                // this class's loader.
                parcel.writeParcelable(recommendation.category, flags)
                if (recommendation.recommenders == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(recommendation.recommenders.size)
                    for (item: JRecommender in recommendation.recommenders) {
                        `JRecommender$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
                parcel.writeString(recommendation.comment)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a fresh identity map, so back-references never reach across
        // separate parcels.
        write(recommendation, parcel, flags, IdentityCollection())
    }

    override fun describeContents() = 0
}
