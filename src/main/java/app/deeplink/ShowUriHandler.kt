/*
 * Maps a single-segment fair path to its drawer section, opened above the home screen. Deeper
 * paths open the full URI in a web view.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.main.DrawerPosition
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.MenuSectionIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.util.UriTransformException

/**
 * # Deep-Link URIs to Open an Art Fair
 *
 * Supported Cases:
 *
 * - /basel -> Open the Basel show
 * - /paris -> Open the Paris show
 * - /miami-beach -> Open the Miami Beach show
 * - /hong-kong -> Open the Hong Kong show
 */
class ShowUriHandler(private val mContext: Context) : DeepLinkResolver {

    @Throws(UriTransformException::class)
    private fun toShowPosition(section: String) : DrawerPosition {
        // Throws for any unlisted name. DeepLinkRouter sends hong-kong, miami-beach and basel
        // here, but not paris.
        return when(section) {
            "hong-kong" -> DrawerPosition.POSITION_SHOW_HONG_KONG
            "miami-beach" -> DrawerPosition.POSITION_SHOW_MIAMI
            "basel" -> DrawerPosition.POSITION_SHOW_BASEL
            "paris" -> DrawerPosition.POSITION_SHOW_PARIS
            else -> throw UriTransformException()
        }
    }

    @Throws(UriTransformException::class)
    override fun resolveIntents(uri: Uri): List<Intent> {
        val intents = mutableListOf<Intent>()
        // /basel gives home plus the Basel section. /basel/sectors has two segments and opens the
        // whole URI in a web view instead.
        if (uri.pathSegments.size == 1) {
            val drawerPosition = toShowPosition(uri.pathSegments[0])
            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            intents.add(MenuSectionIntent(mContext, drawerPosition))
        } else {
            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            intents.add(WebViewIntent(mContext, uri.toString()))
        }
        return intents
    }
}
