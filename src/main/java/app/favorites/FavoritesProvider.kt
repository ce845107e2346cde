/*
 * Process-wide holder that lazily creates one favorites queue backed by the "FavoriteQueue"
 * preferences file and one repository that uses a user session read from the "userProfilePref"
 * file. Each object is built on its first request and reused afterwards, and the single provider
 * instance is created by getInstance from the first context it receives.
 */
package app.favorites

import android.content.Context
import android.content.SharedPreferences
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.services.RemoteFavoriteService

class FavoritesProvider private constructor(context: Context) {
    /**
     * Both files are opened through the application context, so the preferences held here do not
     * depend on which context was passed in.
     */
    private val userPrefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("userProfilePref", Context.MODE_PRIVATE)
    private val queuePrefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("FavoriteQueue", Context.MODE_PRIVATE)
    private var repository: FavoriteRepositoryImpl? = null
    private var storage: FavoriteStorage? = null

    fun getStorage(): FavoriteQueue {
        if (storage == null) {
            storage = FavoriteStorage(queuePrefs)
        }
        return storage!!
    }

    fun provideRepository(
        queue: FavoriteQueue?,
        remoteService: RemoteFavoriteService?
    ): FavoriteRepository {
        // The arguments are used only on the first call; later calls return the existing
        // repository even if another queue or service is passed, and a null on the first call
        // throws.
        if (repository == null) {
            repository = FavoriteRepositoryImpl(
                queue!!,
                SharedPrefsUserService(userPrefs),
                remoteService!!
            )
        }
        return repository!!
    }

    companion object {
        private var instance: FavoritesProvider? = null

        fun getInstance(context: Context?): FavoritesProvider? {
            if (instance == null) {
                // The context is read only when the instance is first created, and a null at that
                // point throws NullPointerException.
                instance = FavoritesProvider(context!!)
            }
            return instance
        }
    }
}
