/*
 * Groups capability checks used before biometric authentication: API-level tests plus fingerprint
 * hardware, enrollment and permission queries through FingerprintManagerCompat and ContextCompat.
 */
package app.auth3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

class BiometricAvailability {

    fun isApi28OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    fun isApi30OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * The context is required despite its nullable type; the !! throws NullPointerException on
     * null, as in the next two checks.
     */
    fun isHardwareDetected(context: Context?): Boolean {
        return FingerprintManagerCompat.from(context!!).isHardwareDetected
    }

    fun hasEnrolledFingerprints(context: Context?): Boolean {
        return FingerprintManagerCompat.from(context!!).hasEnrolledFingerprints()
    }

    fun hasFingerprintPermission(context: Context?): Boolean {
        // True only when USE_FINGERPRINT is granted to this app.
        return ContextCompat.checkSelfPermission(context!!, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
    }

    fun isBiometricSupported(): Boolean {
        return true
    }
}
