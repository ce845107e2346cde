package com.garlator.artbasel.feature.content.modules.ovr

import android.os.Parcel
import android.os.Parcelable

/**
 * The tabs of an online viewing room in their on-screen order, by name ("special sector rooms",
 * "online viewing rooms", "artworks").
 */
class ZalreVexTabsConfig(val tabPosList: List<String?>?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(tabPosList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreVexTabsConfig> {
            override fun createFromParcel(source: Parcel) = ZalreVexTabsConfig(source.createStringArrayList())

            override fun newArray(size: Int): Array<ZalreVexTabsConfig?> = arrayOfNulls(size)
        }
    }
}
