/*
 * Builds the intent for OnBoardingParentActivity; CLEAR_TOP with SINGLE_TOP reuses an instance
 * already in the task and finishes the activities above it.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity

object OnBoardingIntents {
    fun newIntent(context: Context): Intent {
        val intent = Intent(context, OnBoardingParentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }
}
