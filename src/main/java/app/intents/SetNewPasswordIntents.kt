/*
 * Builds the intent for SetNewPasswordActivity, carrying the email under EMAIL_ID and the token
 * under TOKEN; the caller may pass either one as null.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.SetNewPasswordActivity

object SetNewPasswordIntents {
    fun newIntent(context: Context, emailId: String?, token: String?): Intent {
        val intent = Intent(context, SetNewPasswordActivity::class.java)
        intent.putExtra("EMAIL_ID", emailId)
        intent.putExtra("TOKEN", token)
        return intent
    }
}
