/*
 * Holds an artist's optional id and name and flattens them into an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order.
 */
package com.garlator.artbasel.feature.event.model

import android.os.Parcel
import android.os.Parcelable

data class Artist ( var id : Long? = 0L,

                      var name : String? = ""
): Parcelable {
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        // A leading 0/1 marks whether an id follows
        val artistId = id
        if (artistId == null) {
            parcel.writeInt( 0 )
        } else {
            parcel.writeInt( 1 )
            parcel.writeLong( artistId )
        }
        parcel.writeString( name )
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Artist> {
        override fun createFromParcel(parcel: Parcel): Artist {
            parcel.run {

                // Reads the flag first, then a long only when the flag is not 0, then the name.
                // For example, Artist(null, "X") goes out as 0 then "X" and comes back with a null
                // id.
                return Artist( if (readInt() == 0) null else readLong()
                    , readString() )
            }
        }

        override fun newArray(size: Int): Array<Artist?> {
            return arrayOfNulls(size)
        }
    }
}
