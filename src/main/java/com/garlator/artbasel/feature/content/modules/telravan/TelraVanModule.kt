package com.garlator.artbasel.feature.content.modules.telravan

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

/**
 * A question of the VIP profiling survey (the VIP_PROFILING content page): the question [moduleId]
 * (its answers are sent under it), the hint [moduleTitle], the tag sub-category [subtitle], up to 13
 * answers, and whether it allows several answers ([answerLimit] at most) or an own "other" answer.
 * TelraVanActivity gets the list through TelraVanIntent.
 */
class TelraVanModule(
    id: Long,
    val moduleId: String?,
    val moduleTitle: String?,
    val multiSelectFlag: String?,
    val otherOptionFlag: String?,
    val subtitle: String?,
    val answerLimit: Int,
    val answers: List<String?>
) : ContentModule(id, SupportedModuleConfigurator.TELRAVAN.moduleTypeId), Parcelable {

    val answer1 get() = answers.getOrNull(0)
    val answer2 get() = answers.getOrNull(1)
    val answer3 get() = answers.getOrNull(2)
    val answer4 get() = answers.getOrNull(3)
    val answer5 get() = answers.getOrNull(4)
    val answer6 get() = answers.getOrNull(5)
    val answer7 get() = answers.getOrNull(6)
    val answer8 get() = answers.getOrNull(7)
    val answer9 get() = answers.getOrNull(8)
    val answer10 get() = answers.getOrNull(9)
    val answer11 get() = answers.getOrNull(10)
    val answer12 get() = answers.getOrNull(11)
    val answer13 get() = answers.getOrNull(12)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(moduleId)
        dest.writeString(moduleTitle)
        dest.writeString(multiSelectFlag)
        dest.writeString(otherOptionFlag)
        dest.writeString(subtitle)
        dest.writeInt(answerLimit)
        dest.writeStringList(answers)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TelraVanModule> {
            override fun createFromParcel(source: Parcel) = TelraVanModule(
                source.readLong(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readInt(),
                source.createStringArrayList() ?: emptyList()
            )

            override fun newArray(size: Int): Array<TelraVanModule?> = arrayOfNulls(size)
        }
    }
}
