/*
 * Resolves web page links to the home main screen and adds a web view of the full URI, with the
 * extra true flag, only when the path has more than one segment.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.main.DrawerPosition
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.WebViewIntent

/**
 * Generic DeepLinkResolver to handle top level web page URIs
 */
class WebPageUriResolver(private val mContext: Context) : DeepLinkResolver
{
    override fun resolveIntents(uri: Uri): List<Intent>
    {
        val resolvedIntents = ArrayList<Intent>()

        val pathSegments = uri.pathSegments

        resolvedIntents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
        // /page/about has two segments and qualifies; a bare /page has one and yields only the
        // main screen.
        if (pathSegments.size > 1)
        {
            resolvedIntents.add(WebViewIntent(mContext, uri.toString(), true))
        }

        return resolvedIntents
    }
}
