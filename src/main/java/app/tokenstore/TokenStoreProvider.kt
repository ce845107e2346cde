/*
 * Lazily creates one EncryptedTokenStore with double-checked locking; contexts passed after it is
 * created are ignored.
 */
package app.tokenstore

import android.content.Context

object TokenStoreProvider {
    @Volatile
    private var cachedStore: PreferenceStore? = null

    fun getStore(context: Context): PreferenceStore {
        val store = cachedStore ?: synchronized(this) {
            cachedStore ?: EncryptedTokenStore(context).also { cachedStore = it }
        }
        cachedStore = store
        return store
    }
}
