/*
 * Shows a platform biometric prompt with the texts collected by its Builder and maps each platform
 * outcome onto the matching BiometricCallback method. authenticate checks, in order, the API
 * level, the fingerprint permission, the hardware and enrolled fingerprints, and reports the first
 * missing one instead of prompting. A shown prompt keeps its CancellationSignal, which
 * cancelAuthentication cancels and clears, so cancelling only reaches a prompt started by the same
 * instance.
 */
package app.auth3

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal

/**
 * The biometric prompt that BiometricPromptHelper builds and starts: it checks what the device
 * offers (BiometricAvailability) and shows the platform's BiometricPrompt (API 28+), reporting
 * each outcome to the BiometricCallback.
 */
class TextWatcherCompat private constructor(
    private val context: Context,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val negativeButtonText: String
) {
    /**
     * Set only while a prompt from this instance may be running; each new prompt replaces it.
     */
    private var cancellationSignal: CancellationSignal? = null

    fun authenticate(availability: BiometricAvailability, callback: BiometricCallback) {
        // The first failing check decides, so a device lacking permission reports that even if it
        // also lacks hardware; every sensor failure passes 0 as its code.
        when {
            !availability.isApi28OrLater() -> callback.onSdkVersionNotSupported()
            !availability.hasFingerprintPermission(context) ->
                callback.onSensorNotAvailable(0, "Permission Not Granted")
            !availability.isHardwareDetected(context) ->
                callback.onSensorNotAvailable(0, "Authentication Not Supported")
            !availability.hasEnrolledFingerprints(context) ->
                callback.onSensorNotAvailable(0, "Authentication Not Available")
            else -> showPrompt(callback)
        }
    }

    fun cancelAuthentication(availability: BiometricAvailability) {
        // The signal is touched only on API 28+, the only level where showPrompt can have created
        // it; it is cleared either way.
        if (availability.isApi28OrLater()) cancellationSignal?.cancel()
        cancellationSignal = null
    }

    private fun showPrompt(callback: BiometricCallback) {
        val signal = CancellationSignal()
        cancellationSignal = signal
        // A tap on the negative button is reported as onAuthenticationCancelled, not as an error.
        val prompt = BiometricPromptBuilder.createBuilder(context)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButton(negativeButtonText, context.mainExecutor) { _, _ -> callback.onAuthenticationCancelled() }
            .build()
        // Results arrive on the main executor, and a success passes an empty string to the
        // callback.
        prompt.authenticate(signal, context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                callback.onAuthenticationError(errorCode, errString)

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) =
                callback.onAuthenticationSucceeded("")

            override fun onAuthenticationFailed() = callback.onAuthenticationFailed()
        })
    }

    class Builder(private val context: Context) {
        /**
         * Title and negative button text need real values: the platform builder rejects empty ones
         * when the prompt is built.
         */
        private var title = ""
        private var subtitle = ""
        private var description = ""
        private var negativeButtonText = ""

        fun setTitle(title: String) = apply { this.title = title }
        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }
        fun setDescription(description: String) = apply { this.description = description }
        fun setNegativeButtonText(text: String) = apply { negativeButtonText = text }
        fun build() = TextWatcherCompat(context, title, subtitle, description, negativeButtonText)
    }
}
