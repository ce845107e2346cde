/*
 * Requests camera access alone, with results matched by request code 22.
 */
package app.permissions

import android.Manifest

class CameraPermission : Permission2() {

    companion object {}

    override fun requestCode(): Int {
        return 22
    }

    override fun permissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }
}
