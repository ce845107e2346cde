package com.garlator.artbasel.feature.content.modules.ovr

import android.os.Parcel
import android.os.Parcelable

/**
 * What an online viewing room's teaser shows: the online show [id], its theme colour, the preview
 * image of each room kind, and how its title and description are chosen ("custom" uses the texts
 * given here). [countdown] "true" shows a countdown to the opening.
 */
class ZalreVexContent(
    val id: String?,
    val themeColor: String?,
    private val countdown: String?,
    private val previewMode: String?,
    private val publicImage: String?,
    private val vipImage: String?,
    private val specialRoomImage: String?,
    private val artworkImage: String?,
    private val titleChoice: String?,
    private val customTitleText: String?,
    private val descriptionChoice: String?,
    private val customDescriptionText: String?,
    /** The ids of the fair shows the room belongs to. */
    val showIds: String? = null,
    /** The id of the content page the room's artworks list belongs to. */
    val contentId: String? = null,
    private val specialRooms: String? = null,
    private val loginRequired: String? = null
) : Parcelable {

    fun hasCountdown(): Boolean = countdown.equals("true", ignoreCase = true)

    /** The room has a special-sector rooms tab. */
    fun hasEvraTia(): Boolean = specialRooms.equals("true", ignoreCase = true)

    /** Only logged-in visitors may enter. */
    fun isLoginRequired(): Boolean = loginRequired.equals("true", ignoreCase = true)

    fun previewImageMode(): String? = previewMode

    fun publicImageUrl(): String? = publicImage

    fun vipImageUrl(): String? = vipImage

    fun landeToImageUrl(): String? = specialRoomImage

    fun artworkImageUrl(): String? = artworkImage

    fun titleMode(): String? = titleChoice

    fun customTitle(): String? = customTitleText

    fun descriptionMode(): String? = descriptionChoice

    fun customDescription(): String? = customDescriptionText

    private fun texts() = listOf(id, themeColor, countdown, previewMode, publicImage, vipImage,
        specialRoomImage, artworkImage, titleChoice, customTitleText, descriptionChoice, customDescriptionText, showIds, contentId, specialRooms, loginRequired)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = texts().forEach { dest.writeString(it) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreVexContent> {
            override fun createFromParcel(source: Parcel): ZalreVexContent {
                val t = List(16) { source.readString() }
                return ZalreVexContent(t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11], t[12], t[13], t[14], t[15])
            }

            override fun newArray(size: Int): Array<ZalreVexContent?> = arrayOfNulls(size)
        }
    }
}
