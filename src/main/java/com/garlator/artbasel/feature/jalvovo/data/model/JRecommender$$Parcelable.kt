/*
 * Carries a JRecommender through a Parcel under Parceler's ParcelWrapper contract. The static
 * write and read take an IdentityCollection from the caller, while writeToParcel and CREATOR each
 * start a fresh one. write emits an identity key and then eight fields. read must consume them in
 * exactly that order and with the same types, so any field added to JRecommender needs matching
 * changes in both.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `JRecommender$$Parcelable`(private var jRecommender: JRecommender) : android.os.Parcelable, ParcelWrapper<JRecommender> {

  override fun getParcel() = jRecommender

  /**
   * Each call starts a new IdentityCollection, so repeat detection spans only this one write.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) =
      `JRecommender$$Parcelable`.write(jRecommender, parcel, flags, IdentityCollection())

  override fun describeContents() = 0

  companion object {

    @JvmStatic
    fun write(jrecommender: JRecommender, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
      // An instance written before is referenced by its key only
      val identity = identityMap.getKey(jrecommender)
      if (identity != -1) {
        parcel.writeInt(identity)
        return
      }
      // On first sighting the instance is registered, and its new key is written ahead of the
      // fields.
      val pid = identityMap.put(jrecommender)
      parcel.writeInt(pid)
      parcel.writeString(jrecommender.id)
      parcel.writeString(jrecommender.name)
      parcel.writeString(jrecommender.jobTitle)
      parcel.writeString(jrecommender.companyName)
      parcel.writeString(jrecommender.profileImage)
      parcel.writeInt(jrecommender.recommendationsCount)
      // The Boolean travels as an int; read treats only 1 as true.
      parcel.writeInt(if (jrecommender.myRecommendation) 1 else 0)
      parcel.writeString(jrecommender.comment)
    }

    @JvmStatic
    fun read(parcel: Parcel, identityMap: IdentityCollection): JRecommender {
      val pid = parcel.readInt()
      // A known key means the writer sent the key alone. A reserved key means that instance is
      // still being built, which signals a reference cycle.
      if (identityMap.containsKey(pid)) {
        if (identityMap.isReserved(pid)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return identityMap.get(pid) as JRecommender
      }
      // Reserving before the fields are read lets a nested reference back to this object be caught
      // as reserved.
      val identity = identityMap.reserve()
      val id = parcel.readString()
      val name = parcel.readString()
      val jobTitle = parcel.readString()
      val companyName = parcel.readString()
      val profileImage = parcel.readString()
      val recommendationsCount = parcel.readInt()
      val myRecommendation = parcel.readInt() == 1
      val comment = parcel.readString()
      val jrecommender = JRecommender(id, name, jobTitle, companyName, profileImage, recommendationsCount, myRecommendation, comment)
      // Storing under both keys lets later key-only references resolve to this same instance.
      identityMap.put(identity, jrecommender)
      identityMap.put(pid, jrecommender)
      return jrecommender
    }

    @JvmField val CREATOR: Parcelable.Creator<`JRecommender$$Parcelable`> = object : Parcelable.Creator<`JRecommender$$Parcelable`> {

            // Each unparcel uses its own identity collection.
            override fun createFromParcel(parcel: Parcel) = `JRecommender$$Parcelable`(`JRecommender$$Parcelable`.read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = kotlin.arrayOfNulls<`JRecommender$$Parcelable`>(size)
        }
  }
}
