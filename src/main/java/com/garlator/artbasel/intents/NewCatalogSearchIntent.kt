/*
 * Packs an ArtBaselType and a Parceler-wrapped CatalogConfiguration for CatalogSearchActivity. The
 * receiving side unwraps the configuration again through the copy constructor.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.catalog.search.CatalogSearchActivity
import org.parceler.Parcels

class NewCatalogSearchIntent : Intent {

    constructor(intent: Intent?) : super(intent)

    fun getConfiguration(): CatalogConfiguration? {
        // Reads with the typed overload on API 33 and up and with the untyped one below it. The
        // wrapped Parcelable is then unwrapped back to a CatalogConfiguration.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("EXTRA_CONFIGURATION", Parcelable::class.java)
        } else {
            getParcelableExtra<Parcelable?>("EXTRA_CONFIGURATION")
        }.let { base -> Parcels.unwrap<CatalogConfiguration>(base) }

    }

    constructor(context: Context?, type: ArtBaselType?, configuration: CatalogConfiguration) : super(context, CatalogSearchActivity::class.java) {
        putExtra("KEY_ARTBASEL_TYPE", type)
        putExtra("EXTRA_CONFIGURATION", Parcels.wrap(configuration))
    }
}
