/*
 * Describes a show shortcut content section with labels and inactive-state texts for catalogue,
 * floor plan and events, and carries them across a Parcel. The subtitle also serves as the
 * ContentSection description, and the section uses the SHOWSHORTCUT module type. The Parcel
 * constructor and writeToParcel share one field order, and the drawer position is stored as its
 * enum name.
 */
package com.garlator.artbasel.feature.content.modules

import analytics.AnalyticsTracker2
import app.content.sections.ContentSection
import android.os.Parcel
import android.os.Parcelable
import app.main.DrawerPosition
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

class ShowShortcutModule(
    id: Long,
    val eventsInactive: String?,
    val catalogueLabel: String?,
    title: String?,
    val floorPlanLabel: String?,
    val catalogueInactive: String?,
    val eventsLabel: String?,
    val catalogShow: String?,
    val subtitle: String?,
    val floorplanInactive: String?,
    imageUrl: String?,
    val city: String?,
    val selectCatalog: String?,
    val show: DrawerPosition?
) : ContentSection(
    id,
    imageUrl,
    title,
    subtitle,
    SupportedModuleConfigurator.SHOWSHORTCUT.moduleTypeId
), Parcelable {

    /**
     * This is not written to the Parcel, so a copy rebuilt from one always starts with an empty
     * string.
     */
    var catalogTitle: String = ""

    /**
     * Reports the same events link type as AppEventModule, not a shortcut-specific one.
     */
    override val type: String
        get() = AnalyticsTracker2.LinkType.EVENTS.value

    /**
     * Reads values in the order writeToParcel wrote them. A null name leaves show null, and a name
     * that DrawerPosition does not know makes valueOf throw.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()?.let { DrawerPosition.valueOf(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(eventsInactive)
        dest.writeString(catalogueLabel)
        dest.writeString(title)
        dest.writeString(floorPlanLabel)
        dest.writeString(catalogueInactive)
        dest.writeString(eventsLabel)
        dest.writeString(catalogShow)
        dest.writeString(subtitle)
        dest.writeString(floorplanInactive)
        dest.writeString(imageUrl)
        dest.writeString(city)
        dest.writeString(selectCatalog)
        // Stores the enum by name so that the Parcel constructor can rebuild it with valueOf.
        dest.writeString(show?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowShortcutModule> =
            object : Parcelable.Creator<ShowShortcutModule> {
                override fun createFromParcel(source: Parcel): ShowShortcutModule {
                    return ShowShortcutModule(source)
                }

                override fun newArray(size: Int): Array<ShowShortcutModule?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
