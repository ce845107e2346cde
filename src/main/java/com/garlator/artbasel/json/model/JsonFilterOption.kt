/*
 * Filter option with a code, value, count and an optional nested list of sub-options, parcelled by
 * hand. writeToParcel recurses into the children inline, and CREATOR reads them back in the same
 * order by calling itself once per child.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable

data class JsonFilterOption(val code: String?,
                            val value: String?,
                            val count: Int = 0,
                            val options: List<JsonFilterOption>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(code)
        writeString(value)
        writeInt(count)
        //No way to know for sure if no options vs empty options
        if (null == options) {
            // Flag 0 marks a null list. Flag 1 comes before the size and the children, so empty
            // and null lists stay distinct.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(options.size)
            // Children go through writeToParcel directly, with no class name. A parent with two
            // leaf children writes code, value, count, 1, 2, then code, value, count, 0 twice.
            options.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonFilterOption> = object : Parcelable.Creator<JsonFilterOption> {
            override fun createFromParcel(parcel: Parcel): JsonFilterOption = JsonFilterOption(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    //Check if options should be null or not
                    if (0 == parcel.readInt()) null else {
                            val size = parcel.readInt()
                            ArrayList<JsonFilterOption>(size).apply {
                                for (i in 0 until size) {
                                    add(createFromParcel(parcel))
                                }
                            }
                    }
            )

            override fun newArray(size: Int): Array<JsonFilterOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
