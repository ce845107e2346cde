/*
 * Base for a permission group asked for under one request code: subclasses supply the code and the
 * names, hasPermissions asks the system, checkResults judges a grant callback, and granted changes
 * only through setGranted.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

abstract class Permission2 {

    abstract fun requestCode(): Int

    abstract fun permissions(): Array<String>

    private var granted: Boolean = false

    /**
     * Returns true for an empty name list and stops at the first denied name.
     */
    fun hasPermissions(context: Context): Boolean {
        val permissions = permissions()
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) return false
        }
        return true
    }

    fun isGranted(): Boolean {
        return granted
    }

    /**
     * A result for another request code, or an empty result array, counts as success.
     */
    fun checkResults(code: Int, grantResult: IntArray): Boolean {
        if (requestCode() == code) {
            for (result in grantResult) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    fun setGranted(granted: Boolean) {
        this.granted = granted
    }
}
