/*
 * Deletes the user's profile through AuthApi in a coroutine and reports the outcome as a Boolean
 * in LiveData. On a Success result it ends the session, calling account removal and API logout
 * first if a user is still logged in, and then posts true. Any other result posts false.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import app.account2.AuthApi
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.session.SessionLogoutManager
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class DeleteAccountViewModel(
    private val myAccountRepository: AuthApi
) : BaseViewModel<Any>(AppDispatchers.get()) {

    /**
     * This is resolved on the first getSessionLogoutManager() call, which happens only after deleteProfile
     * returns Success.
     */
    private val sessionLogoutManager: Lazy<SessionLogoutManager> =
        KoinJavaComponent.inject(SessionLogoutManager::class.java)
    private val loadingState = MutableLiveData<Boolean>()
    private val resultLiveData = MutableLiveData<Boolean>()

    private fun getSessionLogoutManager(): SessionLogoutManager = sessionLogoutManager.value

    fun deleteAccount() {
        scope.launch {
            val result = myAccountRepository.deleteProfile()

            if (result is ApiResult.Success) {
                if (!userService.isLoggedIn()) {
                    getSessionLogoutManager().logout()
                } else {
                    myAccountRepository.removeAccount()
                    myAccountRepository.logout()
                    // The session logout manager runs last, after the account calls return.
                    getSessionLogoutManager().logout()
                }

                // postValue hands the value from the coroutine to observers on the main thread.
                resultLiveData.postValue(true)
            } else {
                resultLiveData.postValue(false)
            }
        }
    }

    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getResult() = resultLiveData
}
