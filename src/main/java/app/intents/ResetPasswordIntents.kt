/*
 * Builds the intent for ResetPasswordActivity with the email under EMAIL_ID; unlike the resend and
 * set-password intents, here the email cannot be null.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.ResetPasswordActivity

object ResetPasswordIntents {
    fun newIntent(context: Context, emailId: String): Intent {
        val intent = Intent(context, ResetPasswordActivity::class.java)
        intent.putExtra("EMAIL_ID", emailId)
        return intent
    }
}
