package app.tokenstore

import android.content.Context

object TokenStoreProvider {
    private var cachedStore: PreferenceStore? = null

    /**
     * Once a store is cached, the context argument is ignored; the first one passed is kept.
     */
    fun getStore(context: Context): PreferenceStore {
        val store = cachedStore ?: synchronized(this) { EncryptedTokenStore(context) }
        cachedStore = store
        return store
    }
}
