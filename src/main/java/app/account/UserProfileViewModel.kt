/*
 * Exposes the user's session, profile, locale list and push-token registration to the UI as
 * LiveData, calling the repository from coroutines on the base scope. start() reads the current
 * login state and reports it through onSuccess or onError. It then registers this object as the
 * UserSession callback, so later login changes go through the same two methods, and onCleared
 * removes that callback. Logging in triggers a profile fetch. Each remote call posts its value on
 * success, or a new Exception for any other result.
 */
package app.account

import analytics.AnalyticsTracker2 as AnalyticsTracker
import analytics.AnalyticsTracker2
import androidx.lifecycle.MutableLiveData
import app.account2.AuthApi
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.session.SessionLogoutManager
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.user.model.Locales
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class UserProfileViewModel(private val repository: AuthApi) : BaseViewModel<Any>(AppDispatchers.Main), UserSession.UserCallback {

    private val mLocalUserService: UserSession by KoinJavaComponent.inject(UserSession::class.java)
    private val analyticsTracker: AnalyticsTracker by KoinJavaComponent.inject(AnalyticsTracker::class.java)
    private val sessionLogoutManager: SessionLogoutManager by KoinJavaComponent.inject(SessionLogoutManager::class.java)

    /**
     * Set to 1 by onSuccess and to 0 by onError, so it holds 1 while logged in and 0 after login
     * fails or the user logs out.
     */
    val sessionState = MutableLiveData<Int>()
    val profileData = MutableLiveData<Any?>()
    val profileError = MutableLiveData<Any?>()
    val localesData = MutableLiveData<List<Locales>>()
    val localesError = MutableLiveData<Any?>()
    private val tokenData = MutableLiveData<Any?>()
    private val sessionData = MutableLiveData<Any?>()
    private val errorData = MutableLiveData<Any?>()

    // Second accessors to the same profile live data
    val profileUpdateData: MutableLiveData<Any?>
        get() = profileData
    val profileUpdateError: MutableLiveData<Any?>
        get() = profileError

    /**
     * Called by start() and by UserSession, so every login, including the state found at start,
     * also refreshes the profile.
     */
    override fun onSuccess() {
        sessionState.postValue(1)
        fetchProfile()
    }

    /**
     * Also reached from logout(), both when no user is logged in and after a successful server
     * logout, so each path records a logged-out analytics event.
     */
    override fun onError() {
        sessionState.postValue(0)
        analyticsTracker.trackLoggedOut()
    }

    fun fetchSession() {
        scope.launch {
            // Error and any other result are handled the same way: a new Exception is posted and
            // the details of the failure are dropped.
            when (val res = repository.getSession()) {
                is ApiResult.Success -> sessionData.postValue(res.value)
                is ApiResult.Error -> errorData.postValue(Exception())
                else -> errorData.postValue(Exception())
            }
        }
    }

    fun loadLocales() {
        scope.launch {
            when (val res = repository.getLocales()) {
                is ApiResult.Success -> localesData.postValue(res.value)
                is ApiResult.Error -> localesError.postValue(Exception())
                else -> localesError.postValue(Exception())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        mLocalUserService.removeCallback(this)
    }

    /**
     * Suspends while the token is read, then launches the registration on its own. A null or empty
     * token skips registration and posts nothing.
     */
    suspend fun fetchPushToken() {
        repository.getPushToken()?.takeIf { it.isNotEmpty() }?.let { token ->
            scope.launch {
                when (val res = repository.registerPushToken(token)) {
                    is ApiResult.Success -> tokenData.postValue(res.value)
                    is ApiResult.Error -> errorData.postValue(Exception())
                    else -> errorData.postValue(Exception())
                }
            }
        }
    }

    fun fetchProfile() {
        scope.launch {
            when (val res = repository.getProfile()) {
                is ApiResult.Success -> profileData.postValue(res.value)
                is ApiResult.Error -> profileError.postValue(Exception())
                else -> profileError.postValue(Exception())
            }
        }
    }

    /**
     * The state is reported before the callback is set, so callers get the current login state
     * right away even if it never changes.
     */
    fun start() {
        if (mLocalUserService.isLoggedIn()) {
            onSuccess()
        } else {
            onError()
        }
        mLocalUserService.setCallback(this)
    }

    fun isLoggedIn(): Boolean = mLocalUserService.isLoggedIn()

    fun logout(logoutReason: String) {
        // Sent on every call, before the login check, with a fallback identifier when there is no
        // application instance.
        AnalyticsTracker2.trackCrmEventDefaults(
            ArtBaselApplication.getInstance()?.appIdentifier() ?: "", "", "",
            logoutReason
        )
        scope.launch {
            if (!mLocalUserService.isLoggedIn()) {
                onError()
            } else {
                // The session is requested once more before logging out
                repository.getSession()
                // Only EmptySuccess counts as a completed logout. Any other result leaves the
                // local session and sessionState as they were.
                if (repository.logout() is ApiResult.EmptySuccess) {
                    sessionLogoutManager.logout()
                    onError()
                }
            }
        }
    }

    fun updateProfile(params: UpdateProfileRequest) {
        // Without a connection, or without an application instance, the update is dropped and no
        // error is posted.
        if (ArtBaselApplication.getInstance()?.isNetworkConnected() == true) {
            scope.launch {
                when (val res = repository.updateProfile(params)) {
                    is ApiResult.Success -> {
                        // Set only on success, before the new profile is posted to profileData.
                        mLocalUserService.setProfileUpdated(true)
                        profileData.postValue(res.value)
                    }

                    is ApiResult.Error -> profileError.postValue(Exception())
                    else -> profileError.postValue(Exception())
                }
            }
        }
    }

}
