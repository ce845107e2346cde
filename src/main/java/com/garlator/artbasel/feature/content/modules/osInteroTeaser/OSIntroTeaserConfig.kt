package com.garlator.artbasel.feature.content.modules.osInteroTeaser

import android.os.Parcel
import android.os.Parcelable

/**
 * The texts of an online show's intro page: the page title, its description (shown unless
 * [descriptionVisible] is "false"; [descriptionType] "custom", "automatic" or "none"), and the
 * titles and headings of its public, VIP and special-room cards before and after the start.
 */
class OSIntroTeaserConfig(
    val pageTitle: String?,
    val descriptionType: String?,
    val descriptionVisible: String?,
    val customDescription: String?,
    val upcomingTitle: String?,
    val upcomingDescription: String?,
    val startedTitle: String?,
    val startedDescription: String?,
    val nonVipTitle: String?,
    val vipRestrictedTitle: String?,
    val publicHeading: String?,
    val publicSubheading: String?,
    val vipHeading: String?,
    val vipSubheading: String?,
    val landeToHeading: String?,
    val landeToSubheading: String?
) : Parcelable {

    private fun texts() = listOf(
        pageTitle, descriptionType, descriptionVisible, customDescription, upcomingTitle,
        upcomingDescription, startedTitle, startedDescription, nonVipTitle, vipRestrictedTitle,
        publicHeading, publicSubheading, vipHeading, vipSubheading, landeToHeading, landeToSubheading
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = texts().forEach { dest.writeString(it) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OSIntroTeaserConfig> {
            override fun createFromParcel(source: Parcel): OSIntroTeaserConfig {
                val t = List(16) { source.readString() }
                return OSIntroTeaserConfig(t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9],
                    t[10], t[11], t[12], t[13], t[14], t[15])
            }

            override fun newArray(size: Int): Array<OSIntroTeaserConfig?> = arrayOfNulls(size)
        }
    }
}
