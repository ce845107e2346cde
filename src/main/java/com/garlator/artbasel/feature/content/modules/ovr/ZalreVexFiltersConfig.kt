package com.garlator.artbasel.feature.content.modules.ovr

import android.os.Parcel
import android.os.Parcelable

/**
 * The filters an online viewing room offers: the filter names of each tab in their on-screen
 * order, and the switches of its fixed filters.
 */
class ZalreVexFiltersConfig(
    val filterRoomOrderList: List<String>?,
    val filterArtworkOrderList: List<String>?,
    val filterLandeToOrderList: List<String>?,
    val viewAtFair: Boolean,
    val onlineExclusive: Boolean,
    val hideSoldArtwork: Boolean,
    val hideRoomVisited: Boolean,
    val hideSpecialSectorRoomVisited: Boolean,
    /** The curators (comma-joined ids) the lists show while no filter is applied. */
    val curatorIds: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(filterRoomOrderList)
        dest.writeStringList(filterArtworkOrderList)
        dest.writeStringList(filterLandeToOrderList)
        dest.writeBooleanArray(booleanArrayOf(viewAtFair, onlineExclusive, hideSoldArtwork, hideRoomVisited, hideSpecialSectorRoomVisited))
        dest.writeString(curatorIds)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreVexFiltersConfig> {
            override fun createFromParcel(source: Parcel): ZalreVexFiltersConfig {
                val rooms = source.createStringArrayList()
                val artworks = source.createStringArrayList()
                val specialRooms = source.createStringArrayList()
                val b = source.createBooleanArray() ?: BooleanArray(5)
                return ZalreVexFiltersConfig(rooms, artworks, specialRooms, b[0], b[1], b[2], b[3], b[4], source.readString())
            }

            override fun newArray(size: Int): Array<ZalreVexFiltersConfig?> = arrayOfNulls(size)
        }
    }
}
