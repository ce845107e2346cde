/*
 * Acts as a shell around the onboarding flow. On first creation it starts that flow for a result
 * with request code 123, passing the voucher and side menu flags from its own intent. It finishes
 * when a new intent delivers a result code, and destroying it clears the UserSession.
 */
package com.garlator.artbasel.newfeature.ui.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garlator.artbasel.intents.OnBoardingIntent
import app.onboarding.OnboardingNavigator
import app.onboarding.UserSession

class OnBoardingParentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is not forced on Android 8.0
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }


        val intent = OnBoardingIntent(this.intent)
        // Start the onboarding flow and wait for its result
        if (savedInstanceState == null) {
            startActivityForResult(OnboardingNavigator.createIntent(this, intent.isVoucher,intent.isFromSideMenu), 123)
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        UserSession.clear()
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)

        // Falls back to RESULT_CANCELED when the intent is null or lacks EXTRA_RESULT.
        setResult(intent?.getIntExtra("EXTRA_RESULT", RESULT_CANCELED) ?: RESULT_CANCELED)
        finish()
    }
}
