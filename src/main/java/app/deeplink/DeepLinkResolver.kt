package app.deeplink

import android.content.Intent
import android.net.Uri

/**
 * One handler of DeepLinkRouter: turns a link under its first path segment into the screens to
 * open, or none.
 */
interface DeepLinkResolver {
    fun resolveIntents(uri: Uri): List<Intent>
}
