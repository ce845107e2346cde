/*
 * Creates the Identity sign-in client once, on first use, and exposes it along with a sign-out
 * shortcut.
 */
package app.auth3

import android.content.Context
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient

class SmartLockHelper {
    private lateinit var oneTapClient: SignInClient
    private val TAG = "SmartLockHelper"


    fun getOneTapClient(context: Context) : SignInClient{
        if (!this::oneTapClient.isInitialized) {
            oneTapClient = Identity.getSignInClient(context)
        }
        return oneTapClient
    }

    fun signOut(context: Context) {
        // The returned Task is not observed, so sign-out completion is not reported.
        getOneTapClient(context).signOut()
    }
}
