/*
 * Turns a catalog deep link into a stack of intents, reading the element type from path segment 1
 * and a numeric id from segment 2. Malformed links fall back to the home screen followed by a web
 * view of the raw URI. Valid links block on a suspending artwork lookup through the lazily
 * resolved repository. The result then decides which screen is added on top of home: an artwork
 * detail, the catalog details or a no-permission page. A scan action and a collection name from
 * the query are carried into analytics and the detail intent.
 */
package app.deeplink

import analytics.AnalyticsTracker2 as AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.artwork2.ArtworkRepository3 as ArtworkRepository
import app.data.result.ApiResult
import app.di2.KoinResolver
import app.log.LogForest
import app.main.DrawerPosition
import app.widgets.DateUtils2 as DateUtils
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class CatalogDeepLinkHandler(private val context: Context) : DeepLinkResolver {

    /**
     * Resolved through KoinResolver on first access, so building the handler does not touch the
     * container; userManager below works the same way.
     */
    private val artworkRepository: Lazy<ArtworkRepository> =
        KoinResolver.lazyResolve(ArtworkRepository::class.java)
    private val userManager: Lazy<UserSession> =
        KoinResolver.lazyResolve(UserSession::class.java)

    override fun resolveIntents(uri: Uri): List<Intent> {
        val intents = ArrayList<Intent>()
        val pathSegments = uri.pathSegments
        val paramNames = uri.queryParameterNames

        // Needs at least three segments, for example a path "/x/artwork/42" gives typeName
        // "artwork" and elementId "42"; segment 0 is never read.
        if (pathSegments.size < 3) {
            LogForest.warn(
                "Invalid catalog URI: %s Needs to contain the type and the element ID.",
                uri.toString()
            )
            intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            intents.add(WebViewIntent(context, uri.toString()))
            return intents
        }

        val typeName = pathSegments[1]
        val elementId = pathSegments[2]
        val type = ArtBaselType.findByName(typeName)

        // An unknown type name gets the same home plus web view fallback as a short path.
        if (type == null || elementId.isNullOrEmpty()) {
            LogForest.warn("Invalid element type in deeplink: $typeName")
            intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            intents.add(WebViewIntent(context, uri.toString()))
            return intents
        }

        try {
            // Throws NumberFormatException for text such as "abc" or digits beyond the Long range,
            // which lands in the catch below.
            val id = elementId.toLong()
            // True only for the exact, case-sensitive value "addToCollection", so
            // "AddToCollection" gives false.
            val scanParam = paramNames.size > 0 && paramNames.contains("action") && uri.getQueryParameter("action").equals("addToCollection", ignoreCase = false)
            // Null when the parameter is absent; a present but empty value yields an empty string.
            val collectionParam = if (paramNames.size > 0 && paramNames.contains("collectionName")) uri.getQueryParameter("collectionName") else null
            // The lookup is suspending; block until the intents are resolved
            return runBlocking { async { addArtworkIntents(intents, type, id, scanParam, collectionParam) }.await() }
        } catch (e: NumberFormatException) {
            // After this fallback, control falls through to the final return with home plus web
            // view.
            LogForest.warn("Cannot parse ID as long: $elementId")
            intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            intents.add(WebViewIntent(context, uri.toString()))
        }

        return intents
    }

    /**
     * Home is added first so the chosen detail screen sits above it; the same list passed in is
     * filled and returned.
     */
    private suspend fun addArtworkIntents(intents: MutableList<Intent>, type: ArtBaselType, id: Long, scan: Boolean, collection: String?): MutableList<Intent> {
        intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
        // The numeric id is sent as a slug string; a success carries a pair of the artwork and an
        // optional event.
        when (val result = artworkRepository.value.getArtworkBySlug(id.toString())) {
            is ApiResult.Success -> {
                val payload = result.value
                val artwork = payload.first
                val event = payload.second

                // Analytics are sent only when the link carried the addToCollection action.
                if (scan) {
                    AnalyticsTracker.trackArtworkEventDefaults(
                        id.toString(),
                        "scan_artworkQRScan_success",
                        value = "0",
                        userGuid = userManager.value.userId.toString(),
                        timestamp = DateUtils.getIsoTimestamp(context)
                    )
                }

                if (event != null) {
                    val onlineShowId = event.onlineShowId
                    // A show id above zero plus canSeeDetails opens the artwork under that show; a
                    // null or zero id, or no permission, opens catalog details by type and id
                    // instead.
                    if (onlineShowId != null && onlineShowId > 0 && event.canSeeDetails) {
                        intents.add(createArtworkIntent(event.onlineShowId, artwork, scan, collection))
                    } else {
                        intents.add(CatalogDetailsOnlineIntent(context, type, id))
                    }
                } else {
                    // Without an event, the artwork's own show, event and gallery ids are used,
                    // and a null publicAfterEndedEvent counts as false.
                    intents.add(
                        OVRArtworkDetailIntent(
                            context,
                            artwork.showId.toString(),
                            artwork.eventId,
                            artwork.galleryId,
                            artwork.id,
                            ArtworkOffsetCalculator(0, 100),
                            artwork.publicAfterEndedEvent ?: false,
                            artwork
                        )
                    )
                }
            }

            is ApiResult.Error -> {
                if (scan) {
                    AnalyticsTracker.trackArtworkEventDefaults(
                        id.toString(),
                        "scan_artworkQRScan_failure",
                        value = "0",
                        userGuid = userManager.value.userId.orEmpty(),
                        timestamp = DateUtils.getIsoTimestamp(context)
                    )
                }

                // On a failed lookup, gallery and artwork types still open catalog details; every
                // other type gets the no-permission page.
                when (type) {
                    ArtBaselType.GALLERY -> {
                        intents.add(CatalogDetailsOnlineIntent(context, type, id))
                    }
                    ArtBaselType.ARTWORK -> {
                        intents.add(CatalogDetailsOnlineIntent(context, type, id))
                    }
                    else -> {
                        val error = result.exception
                        // A 404 response sets the status flag on the page intent; any other error
                        // opens the plain page.
                        if (error is HttpException && error.code() == 404) {
                            intents.add(
                                NoPermissionPageIntent.newPageIntentWithStatus(
                                    context,
                                    NoPermissionFragment.PageType.ARTWORK_ROOM,
                                    true
                                )
                            )
                        } else {
                            intents.add(
                                NoPermissionPageIntent.newPageIntent(
                                    context,
                                    NoPermissionFragment.PageType.ARTWORK_ROOM
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Any other result variant also opens the catalog details.
                intents.add(CatalogDetailsOnlineIntent(context, type, id))
            }
        }

        return intents
    }

    private fun createArtworkIntent(showId: Int?, artwork: JArtworkDetailed, scan: Boolean, collection: String?): OVRArtworkDetailIntent {
        // The gallery id comes from the first gallery in the list, or 0 when the list is null or
        // empty.
        return OVRArtworkDetailIntent(context, showId.toString(), artwork.eventId, artwork.galleries?.takeIf { it.isNotEmpty() }?.first()?.id ?: 0L, artwork.id, ArtworkOffsetCalculator(0, 100), scan, collection)
    }

    companion object
}
