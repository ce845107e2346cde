/*
 * Wraps the platform AutofillManager so callers can ask whether autofill is usable and can cancel
 * or commit the current autofill session. Below Android O every call returns false or does
 * nothing.
 */
package app.auth3

import android.content.Context
import android.os.Build
import android.view.autofill.AutofillManager
import androidx.core.content.ContextCompat

class AutofillHelper {

    private var autofillManager: AutofillManager? = null

    /**
     * Looks the manager up once and caches it in the field. A null context or a pre-O device gives
     * null without touching the cache.
     */
    private fun getAutofillManager(context: Context?): AutofillManager? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context == null) return null
        if (autofillManager == null) {
            autofillManager = ContextCompat.getSystemService(context, AutofillManager::class.java)
        }
        return autofillManager
    }

    fun isAutofillEnabled(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false

        return getAutofillManager(context)?.let {
            it.isAutofillSupported && it.isEnabled
        } ?: false
    }

    fun cancelAutofill(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        getAutofillManager(context)?.cancel()
    }

    fun commitAutofill(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        getAutofillManager(context)?.commit()
    }
}
