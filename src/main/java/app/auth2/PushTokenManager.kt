/*
 * Decides when the push token is fetched, uploaded, refreshed or deleted, using a
 * ConversationStore for the token and AppDataRepository for the refresh flags. uploadFcmToken and
 * refreshToken both prefer the application's cached fcmToken and fall back to
 * ConversationStore.refresh on an IO coroutine. Each saves only a non-blank result. refreshToken
 * also requires canRefresh and keeps the save's Disposable in subscription, so cancelSubscription
 * can stop it. The other calls subscribe without keeping a handle and only log errors.
 */
package app.auth2

import app.state.AppDataRepository
import com.garlator.artbasel.app.ArtBaselApplication
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PushTokenManager(
    private var appDataRepository: AppDataRepository,
    private var tokenRepository: ConversationStore
) {

    /**
     * Holds only the latest refresh save, and a new refreshToken call replaces it without
     * disposing the previous one.
     */
    private var subscription: Disposable? = null

    fun cancelSubscription() {
        subscription?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    fun stopRefreshing() {
        appDataRepository.setRefreshing(false)
    }

    fun storeToken(token: String) {
        tokenRepository.saveToken(token).subscribe({}, { e -> Timber.e(e, "Failed to store token in backend") })
    }

    fun uploadFcmToken() {
        val application = ArtBaselApplication.instance ?: return
        if (application.isPushEnabled) {
            CoroutineScope(Dispatchers.IO).launch {
                var token = ArtBaselApplication.instance?.fcmToken
                if (token.isNullOrEmpty()) {
                    token = tokenRepository.refresh()
                }
                if (!token.isNullOrBlank()) {
                    tokenRepository.saveToken(token).subscribe({}, { e -> Timber.e(e, "Failed to upload token to backend") })
                }
            }
        }
    }

    fun refreshToken(force: Boolean) {
        if (appDataRepository.canRefresh().not()) return
        val application = ArtBaselApplication.instance ?: return
        if (application.isPushEnabled) {
            CoroutineScope(Dispatchers.IO).launch {
                // The flag returns to true only when the save in subscribeRefreshStream completes.
                // After a failure or a blank token it stays false.
                appDataRepository.setRefreshing(false)

                try {
                    var token = ArtBaselApplication.instance?.fcmToken
                    if (token.isNullOrEmpty()) {
                        token = tokenRepository.refresh()
                    }
                    val completable = if (!token.isNullOrBlank()) tokenRepository.saveToken(token) else null
                    subscribeRefreshStream(completable, force)
                } catch (e: Exception) {
                    // Failures while fetching or sending the token are ignored
                }
            }
        }
    }

    private fun subscribeRefreshStream(completable: Completable?, force: Boolean) {
        if (completable != null) {
            var source: Completable = completable
            // Only a forced refresh is moved to another scheduler before subscribing
            if (force) {
                // subscribeOn moves the save onto the RxJava IO scheduler. Otherwise it subscribes
                // on this coroutine's thread, and results reach the main thread either way.
                source = source.subscribeOn(Schedulers.io())
            }
            subscription = source.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    appDataRepository.setRefreshing(true)
                    subscription?.dispose()
                },
                { e ->
                    Timber.e(e, "Failed to refresh token in backend")
                    subscription?.dispose()
                }
            )
        }
    }

    fun clearToken() {
        tokenRepository.deleteToken().subscribe({}, { e -> Timber.e(e, "Failed to delete token in backend") })
    }

    fun refreshTokenIfStale() {
        if (appDataRepository.isTokenStale()) {
            // A stale token forces the refresh, but canRefresh can still stop it.
            refreshToken(true)
        }
    }
}
