/*
 * Reads token strings from a PreferenceStore, falling back to recover when load throws and turning
 * blank values into null; saving null clears the store.
 */
package app.tokenstore

import app.prefs.nullIfBlank
import com.garlator.artbasel.security.model.AccessToken

class TokenRepository(private val delegate: PreferenceStore) {
    fun getToken(): String? {
        // Any exception from load goes to recover, and its result is used like a loaded token.
        return runCatching { delegate.load() }
            .getOrElse { delegate.recover(it) }
            ?.token
            .nullIfBlank()
    }

    fun saveToken(token: AccessToken?) {
        if (token == null) {
            delegate.clear()
        } else {
            delegate.save(token)
        }
    }

    fun clear() {
        delegate.clear()
    }

    fun getRefreshToken(): String? {
        return runCatching { delegate.load() }
            .getOrElse { delegate.recover(it) }
            ?.refreshToken
            .nullIfBlank()
    }
}
