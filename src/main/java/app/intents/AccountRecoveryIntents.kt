/*
 * Builds the intent that opens AccountRecoveryActivity, carrying the email, user id and first name
 * as string extras, any of which may be null.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.accountRecovery.AccountRecoveryActivity

object AccountRecoveryIntents {
    fun newIntent(context: Context, email: String?, userId: String?, firstName: String?): Intent {
        val intent = Intent(context, AccountRecoveryActivity::class.java)
        intent.putExtra("PARAM_EMAIL", email)
        intent.putExtra("PARAM_USER_ID", userId)
        intent.putExtra("PARAM_FIRST_NAME", firstName)

        return intent
    }
}
