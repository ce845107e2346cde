/*
 * Builds the intent for RegisterSuccessActivity. It uses the IS_LOGGING_IN key that
 * EnterCodeIntents also sets, with the caller's boolean as its value.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.registersuccess.RegisterSuccessActivity

object RegisterSuccessIntents {
    fun newIntent(context: Context, isLoggingIn:Boolean): Intent {
        val intent = Intent(context, RegisterSuccessActivity::class.java)
        intent.putExtra("IS_LOGGING_IN", isLoggingIn)
        return intent
    }
}
