/*
 * Pairs an online show intro teaser config with a teaser list config as one content module of the
 * ONLINESHOWTEASERDATA type, and the module is parcelable as a whole. Each nested config is
 * written as its own Parcelable after the id and is read back with that config's class loader.
 */
package com.garlator.artbasel.feature.content.modules.osInteroTeaser

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

class OSIntroTeaserDataModule(
    id: Long,
    val osIntroTeaserConfig: OSIntroTeaserConfig?,
    val teaserListConfig: TeaserListConfig?
) : ContentModule(id, SupportedModuleConfigurator.ONLINESHOWTEASERDATA.moduleTypeId), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of id, intro config and list config must match writeToParcel. Either config may be
     * null, and it then comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readParcelable(OSIntroTeaserConfig::class.java.classLoader),
        source.readParcelable(TeaserListConfig::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(osIntroTeaserConfig, flags)
        dest.writeParcelable(teaserListConfig, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OSIntroTeaserDataModule?> =
            object : Parcelable.Creator<OSIntroTeaserDataModule?> {
                override fun createFromParcel(source: Parcel): OSIntroTeaserDataModule {
                    return OSIntroTeaserDataModule(source)
                }

                override fun newArray(size: Int): Array<OSIntroTeaserDataModule?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
