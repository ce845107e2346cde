/*
 * Builds the intent for EnterCodeActivity with one boolean extra, IS_LOGGING_IN, whose value is
 * taken straight from the caller.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.entercode.EnterCodeActivity

object EnterCodeIntents {
    fun newIntent(context: Context, isLoggingIn: Boolean): Intent {
        val intent = Intent(context, EnterCodeActivity::class.java)
        intent.putExtra("IS_LOGGING_IN", isLoggingIn)
        return intent
    }
}
