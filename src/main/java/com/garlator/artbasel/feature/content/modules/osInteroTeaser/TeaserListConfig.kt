/*
 * Holds an optional list of tab position strings and parcels it as a single string list.
 */
package com.garlator.artbasel.feature.content.modules.osInteroTeaser

import android.os.Parcel
import android.os.Parcelable

class TeaserListConfig(
    val tabPosList: ArrayList<String>?
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(tabPosList)
    }

    /**
     * createStringArrayList returns null when writeStringList was given null, so a null list
     * survives the round trip, and an empty list comes back empty.
     */
    protected constructor(source: Parcel) : this(source.createStringArrayList())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeaserListConfig> {
            override fun createFromParcel(source: Parcel): TeaserListConfig {
                return TeaserListConfig(source)
            }

            override fun newArray(size: Int): Array<TeaserListConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
