/*
 * Resolves any top level main screen link to a single main screen intent and ignores the path and
 * query of the URI.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garlator.artbasel.intents.MainScreenIntent

/**
 * Generic DeepLinkResolver to handle top level main screen URIs
 */
class MainScreenUriResolver(private val context: Context) : DeepLinkResolver
{
    override fun resolveIntents(uri: Uri): List<Intent>
    {
        val resolvedIntents = ArrayList<Intent>()
        resolvedIntents.add(MainScreenIntent.newIntent(context))
        return resolvedIntents
    }
}
