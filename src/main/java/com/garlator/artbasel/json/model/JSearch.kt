/*
 * Describes one search filter entry with text fields, a checked flag, an integer range, a list of
 * dates and nested sub-options, and passes it between Android components as a Parcelable. The
 * parcel constructor reads values in exactly the order writeToParcel writes them. Each list is
 * written as a presence flag, then a size, then its elements, and nested options reuse that layout
 * recursively through CREATOR.
 */
package com.garlator.artbasel.json.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class JSearch(
    var id: String? = null,
    var name: String? = null,
    var code: String? = null,
    var value: String? = null,
    var isChecked: Boolean = false,
    var fromValue: Int = 0,
    var toValue: Int = 0,
    var dates: MutableList<LocalDate>? = null,
    var options: MutableList<JSearch>? = null
) : Parcelable {

    /**
     * Reads must match writeToParcel in order and count, since a parcel has no field names; one
     * skipped or extra read shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            (arrayListOf<LocalDate>()).apply {
                repeat(size) { add(parcel.readSerializable() as LocalDate) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            (arrayListOf<JSearch>()).apply {
                // Each option reads its whole nested layout, including its own lists, before the
                // next sibling is read.
                repeat(size) { add(JSearch.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(value)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(fromValue)
        parcel.writeInt(toValue)
        // Null writes only 0, while an empty list writes 1 then 0, so null and empty each come
        // back as themselves.
        dates?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { date -> parcel.writeSerializable(date) }
        } ?: parcel.writeInt(0)
        options?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { option -> option.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JSearch> {
        override fun createFromParcel(parcel: Parcel): JSearch {
            return JSearch(parcel)
        }

        override fun newArray(size: Int): Array<JSearch?> {
            return arrayOfNulls(size)
        }
    }
}
