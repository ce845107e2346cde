/*
 * Creates a new platform BiometricPrompt builder, bound to the given context, on each call.
 */
package app.auth3;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptBuilder {
    public static BiometricPrompt.Builder createBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
