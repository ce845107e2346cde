/*
 * Opens a ride request for a drop-off point through an ACTION_VIEW intent on a web URL. It checks
 * whether the com.ubercab package is installed to pick the URL path. It takes the pickup from the
 * host activity's last location and encodes the drop-off name and address into the query.
 */
package app.widgets

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.location.LocationActivity2

object UberIntents {
    /**
     * getPackageInfo throws NameNotFoundException for a missing package, and that is the only way
     * this returns false.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    @JvmStatic
    fun openUberRideRequest(
        context: Context,
        nickname: String?,
        address: String?,
        latitude: Double?,
        longitude: Double?
    ) {
        var dropOffNickname = nickname

        // Avoid empty dropoff names
        if (dropOffNickname.isNullOrEmpty()) {
            dropOffNickname = address
        }

        var requestBaseUrl = "https://m.uber.com/"
        if (isPackageInstalled(context, "com.ubercab")) {
            // With the app installed the ul/ path is added; otherwise the plain mobile URL is
            // used.
            requestBaseUrl += "ul/"
        }

        // The pickup is the last fix of the hosting location activity, if it has one.
        val lastLocation = (context as? LocationActivity2)?.getLastLocation()
        // Set the client_id, action, pickup location, and dropoff location.
        val url = (requestBaseUrl + "?client_id=YOUR_UBER_CLIENT_ID" +
                "&action=setPickup" +
                "&pickup[latitude]=" + lastLocation?.latitude +
                "&pickup[longitude]=" + lastLocation?.longitude +
                "&pickup[nickname]=Pickup location" +
                "&pickup[formatted_address]=Pickup location" +
                "&dropoff[latitude]=" + latitude +
                "&dropoff[longitude]=" + longitude +
                "&dropoff[nickname]=" + Uri.encode(dropOffNickname) +
                "&dropoff[formatted_address]=" + Uri.encode(address))

        context.startActivity(Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)))
    }
}
