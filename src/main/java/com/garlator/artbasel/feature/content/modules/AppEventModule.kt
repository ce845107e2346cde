/*
 * Describes an events content section and lets it move between Android components through a
 * Parcel. The primary constructor passes id, image, title and description to ContentSection under
 * the EVENT module type, and the other filter-style fields stay on this class. writeToParcel and
 * the CREATOR companion must handle fields in the same order, because a Parcel carries no field
 * names.
 */
package com.garlator.artbasel.feature.content.modules

import analytics.AnalyticsTracker2
import app.content.sections.ContentSection
import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

class AppEventModule(
    override val id: Long,
    override val imageUrl: String?,
    override val title: String?,
    override val description: String?,
    val cityId: List<String>?,
    val organisers: String?,
    val eventAccessType: String?,
    val category: String?,
    val timeFrame: String?,
    val sortBy: String?,
    val isFeatured: Boolean?,
    val dynamicAttribute: String?,
    val access: String?,
    val eventHostType: String?
    ) : ContentSection(
    id,
    imageUrl,
    title,
    description,
    SupportedModuleConfigurator.EVENT.moduleTypeId
) , Parcelable {

    /**
     * Every instance reports the events link type, whatever its field values.
     */
    override val type: String
        get() = AnalyticsTracker2.LinkType.EVENTS.value

    /**
     * Builds a module that carries only city ids, with id 0 and every other field null.
     */
    constructor(cityId: List<String>?) : this(
        0,
        null,
        null,
        null,
        cityId,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    override fun describeContents(): Int = 0

    /**
     * Writes fields in a fixed order, and createFromParcel must make the same change as this
     * method, or every later field is read from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeStringList(cityId)
        dest.writeString(organisers)
        dest.writeString(eventAccessType)
        dest.writeString(category)
        dest.writeString(timeFrame)
        dest.writeString(sortBy)
        // A presence flag precedes the value only when isFeatured is set
        if (isFeatured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFeatured) 1 else 0)
        }
        dest.writeString(dynamicAttribute)
        dest.writeString(access)
        dest.writeString(eventHostType)
    }

    /**
     * Naming the companion CREATOR gives the class a static CREATOR field, which is where Android
     * looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<AppEventModule> {
        override fun createFromParcel(parcel: Parcel): AppEventModule {
            // For isFeatured, a first int of 0 yields null, and otherwise a second int gives the
            // value, so true is stored as 1 then 1 and false as 1 then 0.
            return AppEventModule(
                id = parcel.readLong(),
                imageUrl = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                cityId = parcel.createStringArrayList(),
                organisers = parcel.readString(),
                eventAccessType = parcel.readString(),
                category = parcel.readString(),
                timeFrame = parcel.readString(),
                sortBy = parcel.readString(),
                isFeatured = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                dynamicAttribute = parcel.readString(),
                access = parcel.readString(),
                eventHostType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppEventModule?> {
            return arrayOfNulls(size)
        }
    }
}
