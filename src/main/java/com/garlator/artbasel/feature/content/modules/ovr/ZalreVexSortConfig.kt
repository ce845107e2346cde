package com.garlator.artbasel.feature.content.modules.ovr

import android.os.Parcel
import android.os.Parcelable

/**
 * How an online viewing room orders its lists by default: the configured sort name (e.g.
 * "random", "gallery name") of the rooms tab, of the special-sector rooms tab and of the
 * artworks tab.
 */
class ZalreVexSortConfig(
    val sortByRoomParam: String?,
    val sortBySpecialSectorRoomParam: String?,
    val sortByArtworkParam: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sortByRoomParam)
        dest.writeString(sortBySpecialSectorRoomParam)
        dest.writeString(sortByArtworkParam)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreVexSortConfig> {
            override fun createFromParcel(source: Parcel) = ZalreVexSortConfig(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<ZalreVexSortConfig?> = arrayOfNulls(size)
        }
    }
}
