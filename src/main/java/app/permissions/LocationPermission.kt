/*
 * Requests fine and coarse location together under request code 21, so one denial among them fails
 * the whole request.
 */
package app.permissions

import android.Manifest

class LocationPermission : Permission2() {

    companion object {}

    override fun requestCode(): Int {
        return 21
    }

    override fun permissions(): Array<String> {
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
