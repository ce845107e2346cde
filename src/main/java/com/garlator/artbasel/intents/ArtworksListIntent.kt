/*
 * Builds the intent for ArtworksListActivity from an ArtBaselType, a CatalogConfiguration and an
 * optional page title, and reads them back on the receiving side. The type travels as a
 * Serializable extra, the configuration as a Parceler-wrapped Parcelable, and the title as a plain
 * string.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.catalog.artworks.ArtworksListActivity
import org.parceler.Parcels

class ArtworksListIntent : Intent {

    companion object {
        const val KEY_ARTBASEL_TYPE = "KEY_ARTBASEL_TYPE"
        const val KEY_PAGE_TITLE = "KEY_PAGE_TITLE"
        const val KEY_SECTOR_ID = "KEY_SECTOR_ID"
    }

    constructor(context: Context?, type: ArtBaselType, configuration: CatalogConfiguration, pageTitle: String?) : super(context, ArtworksListActivity::class.java) {

        putExtra(KEY_ARTBASEL_TYPE, type)
        putExtra(KEY_PAGE_TITLE, pageTitle)
        // The configuration is stored under KEY_SECTOR_ID, so getCatalogConfiguration has to read
        // that same key.
        putExtra(KEY_SECTOR_ID, Parcels.wrap(configuration))
    }

    constructor(intent: Intent) : super(intent)

    /**
     * The return type is non-null, so the intent must carry this extra. Returning a null unwrap
     * result throws at runtime.
     */
    fun getCatalogConfiguration() : CatalogConfiguration {
        return Parcels.unwrap(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(
                KEY_SECTOR_ID,
                Parcelable::class.java
            )
        } else {
            getParcelableExtra<Parcelable>(
                KEY_SECTOR_ID
            )
        })
    }

    /**
     * Uses the typed getSerializableExtra on API 33 and later and the untyped one before; the safe
     * cast turns a missing or mismatched value into null.
     */
    fun getArtBaselType(): ArtBaselType?{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(
                KEY_ARTBASEL_TYPE,
                ArtBaselType::class.java
            )
        } else {
            getSerializableExtra(
                KEY_ARTBASEL_TYPE
            )
        } as? ArtBaselType
    }

    /**
     * A missing or null title is returned as an empty string.
     */
    fun getPageTitle(): String {
        return getStringExtra(
            KEY_PAGE_TITLE
        ) ?: ""
    }

}
