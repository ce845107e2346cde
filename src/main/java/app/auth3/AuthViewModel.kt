/*
 * Runs the sign-in, account recovery and password flows by calling AuthRepository2 inside
 * coroutines on the inherited scope. Login, code login, reset confirmation, profile lookup and
 * code sending report through the inherited emitter as Resource loading, success or error values.
 * Recovery, reset request, password change, token check and code sending post Booleans to their
 * own LiveData fields instead. Six of the operations first require an application instance with a
 * network connection. The Boolean flows post false when offline, while profile lookup and code
 * sending return without emitting anything. errorMessage and passwordUpdateRequired are plain
 * properties written before the matching signal, so observers should read them after it arrives.
 */
package app.auth3

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker2
import com.garlator.artbasel.app.ArtBaselApplication
import app.di2.KoinResolver
import app.labels.LabelProvider
import app.onboarding.auth.AuthRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.EmailValidator
import com.garlator.artbasel.feature.onboarding.data.model.ConfirmResetPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.EmailCodesRequest
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.onboarding.data.model.NewPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.ResetPasswordTokenRequest
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import com.garlator.artbasel.feature.user.model.JsonProfile
import app.ext.isNetworkConnected
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authRepository: AuthRepository2
) : BaseViewModel<Resource<*>>(AppDispatchers.provide()) {

    /**
     * Holds the profile found by fetchBasicProfile, or null when the lookup ended in a state other
     * than success or error.
     */
    val profile = MutableLiveData<JsonProfile?>()
    val passwordChanged = MutableLiveData<Boolean>()
    val resetPasswordResult = MutableLiveData<Boolean>()
    val tokenVerified = MutableLiveData<Boolean>()
    val codeSent = MutableLiveData<Boolean>()
    val accountRecovered = MutableLiveData<Boolean>()

    /**
     * Written only by logIn on success, from the session summary's requiredPwdUpdate flag; a
     * failed login leaves the previous value in place.
     */
    var passwordUpdateRequired: Boolean = false
        private set

    /**
     * Refers only to the latest requestPasswordReset or changePassword call, because both clear it
     * first; it stays empty when the failure carries no resolvable message.
     */
    var errorMessage: String = ""
        private set

    /**
     * Resolved through Koin on first use, which is the first call to translate.
     */
    private val translator: LabelProvider by KoinResolver.lazyResolve(LabelProvider::class.java)

    /**
     * Lets fetchBasicProfile skip the success(true) emission when showSuccess is false, while
     * still posting the profile.
     */
    private fun Boolean.emitTrue() {
        if (this)
            emitter(Resource.success(true))
    }

    private fun isEmailValid(email: String) = EmailValidator.isValid(email)

    fun translate(key: String) : String {
        return translator.getLabel(key)
    }

    /**
     * Emits loading, then either success wrapping the whole repository result or error carrying
     * its securityError; any other state leaves loading as the last emission.
     */
    fun logInWithLoginCode(countryCode: String?, phoneNumber: String?, code: String, logInSource: AnalyticsTracker2.CodeType) {
        scope.launch {
            emitter(Resource.loading())
            val res = authRepository.logInWithLoginCode(countryCode, phoneNumber, code, logInSource)
            when(res.state) {
                ResourceStatus.SUCCESS -> emitter(Resource.success(res))
                ResourceStatus.ERROR -> emitter(Resource.error(res.securityError))
                else -> {}
            }
        }
    }

    /**
     * Follows the same emission pattern as logInWithLoginCode, using the social-code repository
     * call.
     */
    fun logInWithSocialCode(
        countryCode: String?,
        phoneNumber: String?,
        code: String,
        logInSource: AnalyticsTracker2.CodeType
    ) {
        scope.launch {
            emitter(Resource.loading())
            val result = authRepository.logInWithSocialCode(countryCode, phoneNumber, code, logInSource)
            when(result.state) {
                ResourceStatus.SUCCESS -> emitter(Resource.success(result))
                ResourceStatus.ERROR -> emitter(Resource.error(result.securityError))
                else -> {}
            }
        }
    }

    fun recoverAccount(email: String?, code: String?) {
        scope.launch {
            val userInfo = ArtBaselApplication.getInstance()
            // A missing application instance or no connection counts as a failed recovery, and the
            // repository is never called.
            if (userInfo == null || !userInfo.isNetworkConnected()) {
                accountRecovered.postValue(false)
                return@launch
            }

            // The code argument travels as the request's userId.
            val request = EmailCodesRequest(email = email, userId = code)
            val result = authRepository.recoverAccount(request)

            when(result.state) {
                ResourceStatus.SUCCESS -> {
                    // A successful call with null data is still reported as false.
                    accountRecovered.postValue(result.data ?: false)
                }
                else -> {
                    accountRecovered.postValue(false)
                }
            }
        }
    }

    fun requestPasswordReset(email: String) {
        // Cleared before launching so that an observer cannot pick up a message left over from an
        // earlier failure.
        errorMessage = ""
        scope.launch {
            val userInfo = ArtBaselApplication.getInstance()
            if (userInfo == null || !userInfo.isNetworkConnected()) {
                resetPasswordResult.postValue(false)
                return@launch
            }
            val req = EmailCodesRequest(email = email)
            val result = authRepository.resetPassword(req)

            when (result.state) {
                ResourceStatus.SUCCESS -> { resetPasswordResult.postValue(true) }
                else -> {
                    // Set before posting false so that an observer reacting to false finds the
                    // matching message; an error with no message leaves it empty.
                    errorMessage = result.securityError?.resolveMessage() ?: ""
                    resetPasswordResult.postValue(false)
                }
            }
        }

    }

    fun changePassword(newPassword: String) {
        errorMessage = ""
        scope.launch {
            val userInfo = ArtBaselApplication.getInstance()
            if (userInfo == null || !userInfo.isNetworkConnected()) {
                passwordChanged.postValue(false)
                return@launch
            }
            val result = authRepository.savePassword(NewPasswordRequest(newPassword = newPassword))

            when (result.state) {
                ResourceStatus.SUCCESS -> { passwordChanged.postValue(true) }
                else -> {
                    errorMessage = result.securityError?.resolveMessage() ?: ""
                    passwordChanged.postValue(false)
                }
            }
        }
    }

    fun verifyEmailToken(email: String?, token: String?) {
        scope.launch {
            val userInfo = ArtBaselApplication.getInstance()
            if (userInfo == null || !userInfo.isNetworkConnected()) {
                tokenVerified.postValue(false)
                return@launch
            }
            val result = authRepository.verifyEmailToken(
                ResetPasswordTokenRequest(
                    email = email,
                    token = token
                )
            )

            when (result.state) {
                ResourceStatus.SUCCESS -> {
                    // The token counts as verified only when the repository returns data equal to
                    // true; null becomes false.
                    tokenVerified.postValue(result.data ?: false)
                }
                else -> {
                    tokenVerified.postValue(false)
                }
            }
        }
    }

    /**
     * code is sent as the token and newCode as newPasswordConfirm; unlike the other reset steps,
     * there is no network check before the call.
     */
    fun confirmResetPassword(code: String?, password: String?, newCode: String?, email: String?) {
        scope.launch {
            emitter(Resource.loading())
            val result = authRepository.confirmResetPassword(
                ConfirmResetPasswordRequest(
                    email = email,
                    token = code,
                    newPassword = password,
                    newPasswordConfirm = newCode
                )
            )

            when(result.state) {
                ResourceStatus.SUCCESS -> emitter(Resource.success(result))
                ResourceStatus.ERROR -> emitter(Resource.error(result.securityError))
                else -> {}
            }
        }
    }

    fun fetchBasicProfile(email: String, showSuccess: Boolean = true) {
        scope.launch {
            // An invalid email emits error with no loading step before it, whatever showSuccess
            // is.
            if (!isEmailValid(email)) {
                emitter(Resource.error())
                return@launch
            }

            val userInfo = ArtBaselApplication.getInstance()
            // When offline, the method returns without emitting anything, so observers see neither
            // loading nor error.
            if (userInfo == null || !userInfo.isNetworkConnected()) {
                return@launch
            }

            emitter(Resource.loading())
            val result = authRepository.getBasicProfile(email)

            when(result.state) {
                ResourceStatus.SUCCESS -> {
                    showSuccess.emitTrue()
                    profile.postValue(result.data as JsonProfile?)
                }
                ResourceStatus.ERROR -> emitter(Resource.error(result.securityError))
                else -> {
                    // Any state other than success or error emits success(false) and clears the
                    // profile.
                    emitter(Resource.success(false))
                    profile.postValue(null)
                }
            }
        }
    }

    fun sendCodeOnEmail(code: String?, email: String) {
        scope.launch {
            // Rejects only when the email is invalid and the code is null or empty; for example,
            // an invalid email with code "123" still proceeds and is sent as given.
            if (!isEmailValid(email) && code.isNullOrEmpty()) {
                emitter(Resource.error())
                return@launch
            }

            val userInfo = ArtBaselApplication.getInstance()
            if (userInfo == null || !userInfo.isNetworkConnected()) {
                // When offline, the method returns silently, and codeSent is not updated.
                return@launch
            }
            val req = EmailCodesRequest(email = email, userId = code)
            val result = authRepository.getCodeOnEmail(req)

            when (result.state) {
                ResourceStatus.SUCCESS ->
                {
                    // Success is reported both through emitter and codeSent; the failure branch
                    // emits a bare error without the security error.
                    emitter(Resource.success(true))
                    codeSent.postValue(true)

                }
                else -> {
                    emitter(Resource.error())
                    codeSent.postValue(false)
                }
            }
        }
    }

    fun logIn(userId: String, verificationCode: String?, password: String) {
        scope.launch {
            emitter(Resource.loading())
            val result = authRepository.logIn(userId, verificationCode, password)
            when(result.state) {

                ResourceStatus.SUCCESS -> {
                    // Stored before success is emitted, so that observers of that success can read
                    // passwordUpdateRequired; null data or a null summary yields false.
                    val resultData = result.data as JsonLogin?
                    passwordUpdateRequired = resultData?.sessionSummary?.requiredPwdUpdate ?: false
                    emitter(Resource.success(result))
                }

                ResourceStatus.ERROR -> {
                    emitter(Resource.error(result.securityError))
                }
                else -> {}
            }
        }
    }
}
