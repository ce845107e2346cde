/*
 * Builds map URIs and opens them through ACTION_VIEW intents. When isAppEnabled reports the Google
 * Maps package, the intent is pinned to it; otherwise the system picks any app that can handle the
 * URI. navigateTo sends a driving-directions URL. showLocation sends a labelled geo: URI when Maps
 * is present and a search URL otherwise. Both paths go through startMapsIntent, which logs launch
 * failures and toasts the caller's error string. The MapsLauncher object forwards two of these
 * functions.
 */
package app.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.ext.isAppEnabled
import app.ext.toUri
import app.log.LogForest

private fun createViewIntent(): Intent {
    return Intent()
        .setAction(Intent.ACTION_VIEW)
}

fun isGoogleMapsInstalled(context: Context): Boolean {
    return isAppEnabled(context, "com.google.android.apps.maps")
}

/**
 * setPackage restricts the intent to the Maps app. If that app or any fallback cannot take the
 * URI, the exception is caught below.
 */
private fun startMapsIntent(context: Context, uri: Uri?, errorStr: String) {
    val launchIntent = createViewIntent()
    if (isGoogleMapsInstalled(context)) {
        launchIntent.setPackage("com.google.android.apps.maps")
    }

    try {
        context.startActivity(
            launchIntent
                .setData(uri)
        )
    } catch (e: Exception) {
        LogForest.error(e)
        Toast.makeText(
            context,
            errorStr,
            Toast.LENGTH_SHORT
        )
            .show()
    }
}

/**
 * Zero in either coordinate counts as missing, just like null. So (0.0, 7.5) returns false, as
 * does any point on the equator or the prime meridian.
 */
fun hasValidCoordinates(lat: Double?, lng: Double?): Boolean {
    return lat != null && lat != 0.0 && lng != null && lng != 0.0
}

/**
 * The coordinates are joined with Double's string form, so 47.5596 and 7.5886 give
 * destination=47.5596,7.5886.
 */
fun navigateTo(context: Context, lat: Double, lng: Double, errorStr: String) {
    val uri =
        ("https://www.google.com/maps/dir/?api=1&destination=" + lat + "," + lng
                + "&travelmode=driving&dir_action=navigate").toUri()
    startMapsIntent(context, uri, errorStr)
}

fun showLocation(
    context: Context, lat: Double, lng: Double, title: String,
    errorStr: String,
) {
    // The title is URI-encoded because it sits inside the label parentheses of the geo query. For
    // example, "Art Fair" becomes "Art%20Fair".
    val geoStr: String = if (isGoogleMapsInstalled(context)) {
        "geo:$lat,$lng?q=$lat,$lng(${Uri.encode(title)})"
    } else {
        "https://www.google.com/maps/search/?api=1&query=$lat,$lng"
    }

    startMapsIntent(context, geoStr.toUri(), errorStr)
}

/**
 * The map helpers under the name the screens call them by.
 */
object MapsLauncher {
    fun hasValidCoordinates(lat: Double?, lng: Double?): Boolean = app.widgets.hasValidCoordinates(lat, lng)

    fun showLocation(context: Context, lat: Double, lng: Double, title: String, errorStr: String) =
        app.widgets.showLocation(context, lat, lng, title, errorStr)
}
