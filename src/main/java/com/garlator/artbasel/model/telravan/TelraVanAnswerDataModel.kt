/*
 * Holds one answer choice for a question and whether it is checked, marked as the "other" entry,
 * or disabled. It is copied through a Parcel as the answer string followed by one byte per flag,
 * and CREATOR rebuilds it from that stream.
 */
package com.garlator.artbasel.model.telravan

import android.os.Parcel
import android.os.Parcelable

class TelraVanAnswerDataModel(
    val answer: String?,
    var isChecked: Boolean = false,
    val isOther: Boolean = false,
    var disableThisAnswer: Boolean = false
) : Parcelable {

    /**
     * Reads the string and then three bytes in writeToParcel's order; any nonzero byte maps to
     * true, so 1 gives true and 0 gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()

    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (isOther) 1 else 0)
        parcel.writeByte(if (disableThisAnswer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelraVanAnswerDataModel> {
        override fun createFromParcel(parcel: Parcel): TelraVanAnswerDataModel {
            return TelraVanAnswerDataModel(parcel)
        }

        override fun newArray(size: Int): Array<TelraVanAnswerDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
