package com.garlator.artbasel.feature.content.modules.ovr

import android.os.Parcel
import android.os.Parcelable

/**
 * How an online show's card looks on the event screens: its image ("none", "custom" or
 * "automatic", each with its URL) and its title ("custom" uses the title given here).
 */
class ZalreVexEventCustomization(
    private val imageChoice: String?,
    private val automaticImage: String?,
    private val customImage: String?,
    private val titleChoice: String?,
    private val customTitleText: String?
) : Parcelable {

    fun imageMode(): String? = imageChoice

    fun automaticImageUrl(): String? = automaticImage

    fun customImageUrl(): String? = customImage

    fun titleMode(): String? = titleChoice

    fun customTitle(): String? = customTitleText

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        listOf(imageChoice, automaticImage, customImage, titleChoice, customTitleText).forEach { dest.writeString(it) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreVexEventCustomization> {
            override fun createFromParcel(source: Parcel): ZalreVexEventCustomization {
                val t = List(5) { source.readString() }
                return ZalreVexEventCustomization(t[0], t[1], t[2], t[3], t[4])
            }

            override fun newArray(size: Int): Array<ZalreVexEventCustomization?> = arrayOfNulls(size)
        }
    }
}
