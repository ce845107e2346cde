/*
 * Casts any object to the platform BiometricPrompt authentication callback type, and throws
 * ClassCastException when the object is not one.
 */
package app.auth3;

import android.hardware.biometrics.BiometricPrompt;

public abstract class AuthenticationCallbacks {
    public static BiometricPrompt.AuthenticationCallback asAuthenticationCallback(Object callback) {
        return (BiometricPrompt.AuthenticationCallback) callback;
    }
}
