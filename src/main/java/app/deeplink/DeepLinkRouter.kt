/*
 * Picks a resolver by the first path segment of a deep link and asks it for intents, rejecting
 * links that produce none. Empty or unlisted paths go to WebFallbackUriResolver. A new resolver is
 * constructed on every call, so no resolver instance is reused across links.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garlator.artbasel.util.UriTransformException

class DeepLinkRouter(private val mContext: Context) {

    private fun selectHandler(uri: Uri): DeepLinkResolver {
        val path = uri.pathSegments
        if (path.isNotEmpty()) {
            val p = path[0] ?: ""
            when(p) {
                "stories" -> return WebPageUriResolver(mContext)
                "access" -> return AccessUriHandler(mContext)
                "events" -> return EventUriResolver(mContext)
                "hong-kong", "miami-beach", "basel" -> return ShowUriHandler(mContext)
                "artworks", "artists", "galleries" -> return OnlineCatalogDeepLinkHandler(mContext)
                "home" -> return MainScreenUriResolver(mContext)
                "rooms" ->
                    // /rooms/specialsector
                    if (path.getOrNull(1) == "specialsector") {
                        // /rooms/specialsector/<id> goes here and any other /rooms path goes to
                        // RoomUriHandler. Both read the id from the third segment.
                        return SpecialSectorUriHandler(mContext)
                    } else {
                        return RoomUriHandler(mContext)
                    }
                "catalog" -> return CatalogDeepLinkHandler(mContext)
                "online-viewing-rooms" -> return ZalreVexUriResolver(mContext)
                "collections" -> return CollectionDeepLinkHandler(mContext)
            }
        }
        // Reached for an empty path or a first segment not listed above, for example /news.
        return WebFallbackUriResolver(mContext)
    }

    @Throws(UriTransformException::class)
    fun resolveIntents(uri: Uri): List<Intent> {

        val handler = selectHandler(uri)
        val actions = handler.resolveIntents(uri)
        // An empty list becomes UriTransformException for the caller. One source is
        // AccessUriHandler with an unknown action and a logged-in user. Resolvers such as
        // ShowUriHandler may also throw the exception themselves.
        if (actions.isEmpty()) {
            throw UriTransformException()
        }
        return actions
    }
}
