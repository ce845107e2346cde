package floormap

import android.Manifest
import androidx.core.app.ActivityCompat
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import uj.b_2

internal val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

internal fun FloorMapActivity.requestLocationPermission() {
    if (b_2.b(this, *locationPermissions)) {
        showMapFragment()
    } else if (b_2.d(this, *locationPermissions)) {
        showPermissionError(WeakPermissionRequester(this))
    } else {
        // Request code 0 must match the code checked in onRequestPermissionsResult, or the map is
        // never shown after a grant.
        ActivityCompat.requestPermissions(this, locationPermissions, 0)
    }
}

internal fun FloorMapActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored, and when this check fails the map fragment stays hidden.
    if (requestCode == 0 && b_2.e(*grantResults)) {
        showMapFragment()
    }
}
