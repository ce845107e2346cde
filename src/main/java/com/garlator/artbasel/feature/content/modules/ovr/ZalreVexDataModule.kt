/*
 * Carries an online viewing room module of a content page across a Parcel: its teaser content,
 * filters, event-screen look, sort and tabs. writeToParcel puts the base id first and then the
 * five nested parcelables in a fixed order. CREATOR reads them back in that same order, each with
 * its own class's loader. Any of the five may be null, and Android's writeParcelable and
 * readParcelable carry that null through.
 */
package com.garlator.artbasel.feature.content.modules.ovr

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

/**
 * An online viewing room of a content page: its teaser content, its filters, and how it shows on
 * the event screens.
 */
class ZalreVexDataModule(
    id: Long,
    val showroomContent: ZalreVexContent?,
    val showroomFiltersConfig: ZalreVexFiltersConfig?,
    private val eventCustomization: ZalreVexEventCustomization?,
    val ovrSortConfig: ZalreVexSortConfig? = null,
    val ovrTabsConfig: ZalreVexTabsConfig? = null
) : ContentModule(id, SupportedModuleConfigurator.ONLINESHOWROOMDATA.moduleTypeId), Parcelable {

    fun getEventCustomizationModule(): ZalreVexEventCustomization? = eventCustomization

    override fun describeContents(): Int = 0

    /**
     * The fields carry no names and are read purely by position, so any reordering here must be
     * mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(showroomContent, flags)
        dest.writeParcelable(showroomFiltersConfig, flags)
        dest.writeParcelable(eventCustomization, flags)
        dest.writeParcelable(ovrSortConfig, flags)
        dest.writeParcelable(ovrTabsConfig, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreVexDataModule> {
            // The module type id is not read back, since the constructor itself passes
            // ONLINESHOWROOMDATA's id to ContentModule.
            override fun createFromParcel(source: Parcel) = ZalreVexDataModule(
                source.readLong(),
                source.readParcelable(ZalreVexContent::class.java.classLoader),
                source.readParcelable(ZalreVexFiltersConfig::class.java.classLoader),
                source.readParcelable(ZalreVexEventCustomization::class.java.classLoader),
                source.readParcelable(ZalreVexSortConfig::class.java.classLoader),
                source.readParcelable(ZalreVexTabsConfig::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ZalreVexDataModule?> = arrayOfNulls(size)
        }
    }
}
