/*
 * Defines the callbacks through which a biometric authentication flow reports its lifecycle,
 * outcomes and environment problems. Only the error and sensor-unavailable callbacks carry a
 * numeric code with a message, and success carries a single string.
 */
package app.auth3;

public interface BiometricCallback {
    void onAuthenticationCancelled();

    void onAuthenticationError(int errorCode, CharSequence message);

    void onAuthenticationFailed();

    void onAuthenticationHelp();

    void onAuthenticationPause();

    void onAuthenticationResume();

    void onAuthenticationSucceeded(String message);

    void onReadyForAuthentication();

    void onSdkVersionNotSupported();

    void onSensorNotAvailable(int code, CharSequence message);
}
