/*
 * Keeps one AccessToken in private SharedPreferences as Gson JSON encrypted by AesStringCrypter.
 * load decrypts and parses it and lets any failure propagate to the caller. The caller can then
 * call recover, which reads the token through SharedPreferencesHelper and saves it again in
 * encrypted form.
 */
package app.tokenstore

import android.content.Context
import app.log.LogForest
import app.prefs.perform
import app.security2.weakReference
import cipher.AesStringCrypter
import com.garlator.artbasel.security.model.AccessToken
import com.garlator.artbasel.security.model.SharedPreferencesHelper
import com.google.gson.Gson

class EncryptedTokenStore(
    context: Context
) : PreferenceStore {

    private companion object Defaults {
        const val PREFS_NAME = "_GGS"
        const val KEY_TOKEN = "ACCESS_TOKEN_SETTINGS"
    }

    /**
     * The package name plus a suffix; the same string names the preferences file and is passed to
     * the cipher.
     */
    private val prefsName = context.applicationInfo.packageName + PREFS_NAME
    private val preferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * The context is held weakly, so recover returns null once it is gone.
     */
    private val contextHolder = weakReference(context)
    private val context by contextHolder
    private val cipher = AesStringCrypter(prefsName)
    private val json = Gson()

    /**
     * A missing key returns null without decrypting; decrypt or parse errors are rethrown.
     */
    override fun load(): AccessToken? =
        preferences.getString(KEY_TOKEN, null)?.let { encrypted ->
            runCatching {
                val raw = cipher.decrypt(encrypted)
                json.fromJson(raw, AccessToken::class.java)
            }.getOrElse { throw it }
        }

    /**
     * Failures are only logged, so a caller cannot tell whether the token was written.
     */
    override fun save(accessToken: AccessToken) {
        runCatching {
            preferences.perform {
                putString(KEY_TOKEN, cipher.encrypt(json.toJson(accessToken)))
            }
        }.onFailure {
            LogForest.logThrowable(it)
        }
    }

    override fun clear() {
        preferences.perform { clear() }
    }

    override fun recover(error: Throwable): AccessToken? {
        LogForest.logThrowable(error)

        // Reads the token kept by the older helper and stores it again in encrypted form
        return context?.let {
            val salvaged = SharedPreferencesHelper(it).getAccessToken()

            // salvaged is returned even if the save inside failed, because save does not throw.
            salvaged?.let { token ->
                save(token)
                LogForest.info("old access token has been re-encrypted")
            }

            salvaged
        }
    }
}
