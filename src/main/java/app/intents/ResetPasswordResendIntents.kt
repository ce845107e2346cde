/*
 * Builds the intent for ResetPasswordResendActivity, putting the email, which may be null, under
 * the same EMAIL_ID key that the other password-reset intents use.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.ResetPasswordResendActivity

object ResetPasswordResendIntents {
    fun newIntent(context: Context, emailId: String?): Intent {
        val intent = Intent(context, ResetPasswordResendActivity::class.java)
        intent.putExtra("EMAIL_ID", emailId)
        return intent
    }
}
