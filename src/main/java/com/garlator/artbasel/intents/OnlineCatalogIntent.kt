/*
 * Builds the intent that starts CatalogActivity and reads its two extras back on the receiving
 * side. The constructor stores the type as a Serializable enum and the configuration wrapped by
 * Parceler. The getters undo each step, choosing the typed or the deprecated lookup by SDK level.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.CatalogActivity
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.enums.ArtBaselType
import org.parceler.Parcels

class OnlineCatalogIntent : Intent {

    constructor(intent: Intent):super(intent)

    constructor(context: Context?, type: ArtBaselType, configuration: CatalogConfiguration) : super(context, CatalogActivity::class.java){
        putExtra("KEY_ARTBASEL_TYPE", type)
        putExtra("KEY_SECTOR_ID", Parcels.wrap(configuration))
    }

    /**
     * On newer SDKs this asks for the plain Parcelable class because the stored value is the
     * Parceler wrapper, not CatalogConfiguration itself; unwrap turns it back.
     */
    val configuration: CatalogConfiguration?
        get() =
            Parcels.unwrap(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableExtra("KEY_SECTOR_ID", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelableExtra<Parcelable>("KEY_SECTOR_ID")
                }
            )

    val artBaselType: ArtBaselType?
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("KEY_ARTBASEL_TYPE", ArtBaselType::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializableExtra("KEY_ARTBASEL_TYPE") as? ArtBaselType
            }
}
