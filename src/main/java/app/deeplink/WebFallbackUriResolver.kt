/*
 * Opens any fallback link as a web view of the full URI string, placed after the home main screen
 * intent in the returned two-item list.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.main.DrawerPosition
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.WebViewIntent

/**
 * Generic DeepLinkResolver to handle top level web page fallback URIs
 */
class WebFallbackUriResolver(private val context: Context) : DeepLinkResolver
{
    override fun resolveIntents(uri: Uri): List<Intent>
    {
        val resolvedIntents = ArrayList<Intent>()
        resolvedIntents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
        // The web view gets the whole URI, scheme and query included, not just its path.
        resolvedIntents.add(WebViewIntent(context, uri.toString()))
        return resolvedIntents
    }
}
