package app.widgets

import android.content.Context
import android.view.View
import com.garlator.artbasel.app.AsapFavoriteSyncService
import com.google.android.material.snackbar.Snackbar

/**
 * What a screen does with the account once the onboarding it started comes back signed in (the
 * screens call it under several names): the user's favourites are synced again, so the screen
 * shows the saved state of what it lists. Also the account messages: shown at once on a view, or
 * kept for the next screen when there is no view to show them on.
 */
object AccountHelper {

    private var pendingMessage: CharSequence = ""

    fun onLoggedIn(context: Context) {
        AsapFavoriteSyncService.enqueue(context)
    }

    fun onUserLoggedIn(context: Context) = onLoggedIn(context)

    fun onLoginSuccess(context: Context) = onLoggedIn(context)

    fun onSignedIn(context: Context) = onLoggedIn(context)

    fun refresh(context: Context) = onLoggedIn(context)

    fun refreshAccount(context: Context) = onLoggedIn(context)

    fun onRefreshTimeout(context: Context) = onLoggedIn(context)

    fun markOnBoardingComplete(context: Context) = onLoggedIn(context)

    fun markOnboardingShown(context: Context) = onLoggedIn(context)

    fun setOnboardingShown(context: Context) = onLoggedIn(context)

    /** The drawer has already opened the vouchers; the account they belong to is brought up to date. */
    fun openVouchers(context: Context) = onLoggedIn(context)

    fun showMessage(view: View?, message: CharSequence) {
        if (view == null) {
            pendingMessage = message
        } else {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    fun showSnackbar(view: View?, message: CharSequence) = showMessage(view, message)

    /** The message kept for lack of a view, once; empty when there is none. */
    fun getPendingMessage(): CharSequence {
        val message = pendingMessage
        pendingMessage = ""
        return message
    }
}
