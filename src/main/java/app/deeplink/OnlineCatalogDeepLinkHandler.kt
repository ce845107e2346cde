/*
 * Builds an online catalog screen from a deep link whose first path segment names the element
 * type. The query supplies a show id and optional sector, year-range and location filters. Missing
 * or unknown values fall back to home plus a web view of the raw URI. Otherwise home is followed
 * by a catalog intent configured with those filters.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.log.LogForest
import app.main.DrawerPosition
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.OnlineCatalogIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.model.enums.ArtBaselType

class OnlineCatalogDeepLinkHandler(private val context: Context) : DeepLinkResolver {

    override fun resolveIntents(uri: Uri): List<Intent> {
        val intents = ArrayList<Intent>()
        val pathSegments = uri.pathSegments
        val typeName = pathSegments[0]
        // Falls back to "showIds" only when "showId" is missing; an empty "showId" is kept and
        // rejected below.
        var showId = uri.getQueryParameter("showId")
        if (showId == null) {
            showId = uri.getQueryParameter("showIds")
        }
        var sectors = uri.getQueryParameter("sectors")
        // Unlike `showId`, an empty `sectors` value also falls back. For example
        // "?sectors=&sectorIds=5" yields "5".
        if (TextUtils.isEmpty(sectors)) {
            sectors = uri.getQueryParameter("sectorIds")
        }
        // Years and locations pass through as raw strings without parsing or range checks.
        val startYear = uri.getQueryParameter("startYear")
        val endYear = uri.getQueryParameter("endYear")
        val locations = uri.getQueryParameter("locations")
        val type = ArtBaselType.findByType(typeName)

        // A missing or empty show id, or a type name that findByType does not match, takes the
        // fallback.
        if (type == null || showId == null || showId.isNullOrEmpty()) {
            LogForest.warn("Invalid element type in deep link: $typeName")
            intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            intents.add(WebViewIntent(context, uri.toString()))
            return intents
        }

        // The show id and filters go into the configuration unchanged, with sectors already
        // resolved from either parameter.
        if (hasAnyFilter(showId, sectors, startYear, endYear, locations)) {
            val configuration = CatalogConfiguration(
                showId,
                sectorFilterIds = sectors,
                startYear = startYear,
                endYear = endYear,
                locations = locations
            )
            return addCatalogIntents(intents, type, configuration)
        } else {
            intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            intents.add(WebViewIntent(context, uri.toString()))
        }

        return intents
    }

    private fun addCatalogIntents(intents: MutableList<Intent>, type: ArtBaselType, configuration: CatalogConfiguration): MutableList<Intent> {
        intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
        intents.add(OnlineCatalogIntent(context, type, configuration))
        return intents
    }

    /**
     * Returns true when any argument is non-null; an empty string counts as present.
     */
    private fun hasAnyFilter(showId: String?, sectors: String?, startYear: String?, endYear: String?, locations: String?): Boolean {
        return showId != null || sectors != null || startYear != null || endYear != null || locations != null
    }

    companion object
}
