package app.tokenstore

import com.garlator.artbasel.security.model.AccessToken

/**
 * Where the access token is kept between runs (EncryptedTokenStore). load may throw when the
 * stored value can't be read; recover then salvages what it can.
 */
interface PreferenceStore {
    fun load(): AccessToken?
    fun save(accessToken: AccessToken)
    fun clear()
    fun recover(error: Throwable): AccessToken?
}
