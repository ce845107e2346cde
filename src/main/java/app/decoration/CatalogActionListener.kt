package app.decoration

import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent

/**
 * Implemented by the activities that host catalogue lists: a list hands the detail intent of the
 * tapped gallery, artist or artwork to its host, which opens it.
 */
interface CatalogActionListener {
    fun openCatalogDetails(details: CatalogDetailsOnlineIntent)

    /** A list's tapped item: its host opens its details. */
    fun onCatalogItemSelected(details: CatalogDetailsOnlineIntent) = openCatalogDetails(details)
}
