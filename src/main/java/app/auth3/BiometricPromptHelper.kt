/*
 * Builds and starts a prompt through TextWatcherCompat, passing itself as the BiometricCallback,
 * then logs each event and forwards outcomes to an optional BiometricResultCallback. Errors and
 * unavailable sensors become onError with the reported text, failure and cancellation become
 * onFailure, and success becomes onSuccess. Pause, resume, help and readiness are only logged.
 */
package app.auth3

import android.content.Context
import app.log.LogForest

class BiometricPromptHelper : BiometricCallback {

    private var context: Context? = null
    private var biometricPrompt: TextWatcherCompat? = null
    private var callback: BiometricResultCallback? = null
    private val TAG = "BiometricHelper"

    /**
     * Must run before onAuthenticationCancelled, which dereferences the prompt built here with !!.
     */
    fun showPrompt(
        context: Context,
        strTitle: String,
        strSubTitle: String,
        strDesc: String,
        strCancelButton: String
    ) {
        this.context = context
        biometricPrompt = TextWatcherCompat.Builder(context)
            .setTitle(strTitle)
            .setSubtitle(strSubTitle)
            .setDescription(strDesc)
            .setNegativeButtonText(strCancelButton)
            .build()

        biometricPrompt!!.authenticate(BiometricAvailability(), this)
    }

    /**
     * Without a callback every outcome is still logged, but nothing is forwarded.
     */
    fun setCallback(biometricCallback: BiometricResultCallback) {
        this.callback = biometricCallback
    }

    override fun onAuthenticationError(errorCode: Int, sequence: CharSequence?) {
        LogForest.debug(TAG + " " + sequence)
        // A null sequence is sent as the text "null", since toString on a null reference returns
        // that string.
        callback?.onError(sequence.toString())
    }

    override fun onAuthenticationSucceeded(message: String?) {
        LogForest.debug(TAG + " Success")
        callback?.onSuccess()
    }

    override fun onAuthenticationPause() {
        LogForest.debug(TAG + " Authentication Paused")
    }

    override fun onAuthenticationFailed() {
        LogForest.debug(TAG + " Authentication Failed")
        callback?.onFailure()
    }

    override fun onSdkVersionNotSupported() {
        LogForest.debug(TAG + " SDK Not Available")
        // This fixed text matches none of BiometricAlertDialogHelper's phrases, so that dialog
        // would show it verbatim.
        callback?.onError("SDK Not Available")
    }

    override fun onAuthenticationHelp() {
        LogForest.debug(TAG + " Authentication Help")
    }

    override fun onAuthenticationCancelled() {
        LogForest.debug(TAG + " User Canceled")
        biometricPrompt!!.cancelAuthentication(BiometricAvailability())
        callback?.onFailure()
    }

    override fun onAuthenticationResume() {
        LogForest.debug(TAG + " Authentication Resumed")
    }

    override fun onSensorNotAvailable(errorCode: Int, sequence: CharSequence?) {
        LogForest.debug(TAG + " " + sequence)
        callback?.onError(sequence.toString())
    }

    override fun onReadyForAuthentication() {
        LogForest.debug(TAG + " Ready For Authentication")
    }

    interface BiometricResultCallback {
        fun onSuccess()
        fun onError(message: String)
        fun onFailure()
    }
}
