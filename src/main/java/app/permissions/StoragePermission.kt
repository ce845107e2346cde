/*
 * Requests read and write external storage together under request code 23, with one event covering
 * both.
 */
package app.permissions

import android.Manifest

class StoragePermission : Permission2() {
    companion object {}

    override fun requestCode(): Int {
        return 23
    }

    override fun permissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
