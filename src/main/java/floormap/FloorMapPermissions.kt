/*
 * Gates the floor map on fine location: show the map if granted, show an error with a retry if a
 * rationale is due, or request the permission otherwise.
 */
package floormap

import android.Manifest
import androidx.core.app.ActivityCompat
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import permissions.dispatcher.PermissionUtils

internal val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

internal fun FloorMapActivity.requestLocationPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *locationPermissions)) {
        showMapFragment()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions)) {
        showPermissionError(WeakPermissionRequester(this))
    } else {
        // Request code 0 matches the check in the result handler below.
        ActivityCompat.requestPermissions(this, locationPermissions, 0)
    }
}

internal fun FloorMapActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 0 && PermissionUtils.verifyPermissions(*grantResults)) {
        showMapFragment()
    }
}
