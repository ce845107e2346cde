/*
 * Carries one question screen's data through a Parcel: the question text and description, hide
 * settings, a subcategory tag, a selection limit, its answer list, a page type and the question
 * number. writeToParcel and the Parcel constructor have to list the fields in the same order,
 * since the parcel stores values without names.
 */
package com.garlator.artbasel.model.telravan

import android.os.Parcel
import android.os.Parcelable

/**
 * When not given, maxLimit and currentQuestionNo default to -1 and every other field to null.
 */
class TelraVanDataModel(
    val question: String? = null,
    val questionDesc: String? = null,
    val hideQuestion: String? = null,
    val hideOther: String? = null,
    val tagSubcategory: String? = null,
    val maxLimit: Int = -1,
    val questionAnswers: List<TelraVanAnswerDataModel>? = null,
    val telraVanPageType: String? = null,
    val currentQuestionNo: Int = -1
) : Parcelable {

    /**
     * The answers are rebuilt through TelraVanAnswerDataModel's CREATOR; a null list written by
     * writeTypedList reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(TelraVanAnswerDataModel),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(questionDesc)
        parcel.writeString(hideQuestion)
        parcel.writeString(hideOther)
        parcel.writeString(tagSubcategory)
        parcel.writeInt(maxLimit)
        // The answer list sits between maxLimit and telraVanPageType, so a new field must go in at
        // the same position here and in the constructor.
        parcel.writeTypedList(questionAnswers)
        parcel.writeString(telraVanPageType)
        parcel.writeInt(currentQuestionNo)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelraVanDataModel> {
        override fun createFromParcel(parcel: Parcel): TelraVanDataModel {
            return TelraVanDataModel(parcel)
        }

        override fun newArray(size: Int): Array<TelraVanDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
