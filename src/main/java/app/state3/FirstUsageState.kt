/*
 * Keeps two one-shot launch flags in the private "ApplicationState" preferences: one for the first
 * run after install and one for the first run after an update. The preferences are opened from the
 * application context on first access and then cached. Every public method force-unwraps them, so
 * none may run before that context exists. consumeFirstInstall and consumeUpdatedFlag each report
 * their flag once and then reset it.
 */
package app.state3

import android.content.Context
import android.content.SharedPreferences
import com.garlator.artbasel.app.ArtBaselApplication

object FirstUsageState {
    private var _preferences: SharedPreferences? = null
    /**
     * A null result is not cached: while appContext is null the getter returns null and tries
     * again on the next access.
     */
    private val preferences: SharedPreferences?
        get() {
            val ctx = ArtBaselApplication.appContext
            if (_preferences == null) {
                _preferences =
                    ctx?.getSharedPreferences(
                        "ApplicationState",
                        Context.MODE_PRIVATE
                    )
            }
            return _preferences
        }

    @JvmStatic
    fun markUpdated() {
        // Throws NullPointerException if the application context is not yet available.
        val prefs = preferences!!
        prefs.edit().putBoolean("firstUsingAfterUpdated", true).apply()
    }

    fun clearUpdatedFlag() {
        val prefs = preferences!!
        // Writes only when the flag is set, which avoids an edit that would change nothing.
        if (prefs.getBoolean("firstUsingAfterUpdated", false))
            prefs.edit().putBoolean("firstUsingAfterUpdated", false).apply()
    }

    fun consumeFirstInstall(): Boolean {
        val prefs = preferences!!
        // The presence of the key marks the install as seen, whatever its value. The key is
        // written as false, so every later call returns false. The update flag is cleared too, so
        // a fresh install is not also reported by consumeUpdatedFlag.
        return if (!prefs.contains("firstUsingAfterInstalled")) {
            prefs.edit().putBoolean("firstUsingAfterInstalled", false).apply()
            prefs.edit().putBoolean("firstUsingAfterUpdated", false).apply()
            true
        } else false
    }

    fun consumeUpdatedFlag(): Boolean {
        val prefs = preferences!!
        val flag = prefs.getBoolean("firstUsingAfterUpdated", false)
        // Read then clear: each markUpdated yields at most one true from this method.
        if (!flag) return false
        prefs.edit().putBoolean("firstUsingAfterUpdated", false).apply()
        return true
    }
}
