/*
 * Builds the intents that open onboarding and close it with a result. createIntent wraps
 * buildIntent, which packs the voucher and side-menu flags as extras for OnBoardingActivity. Both
 * finish helpers follow one pattern: store the result code as an extra and as the activity result,
 * start a fresh onboarding intent, then finish the given activity.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.intents.OnBoardingIntents
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingActivity

abstract class OnboardingNavigator {

    companion object {
        fun createIntent( context: Context,  fromVoucher: Boolean, fromSideMenu: Boolean): Intent =
            buildIntent(context, fromVoucher, fromSideMenu)
        fun finishWithSuccess(activity: Activity) {
            val intent = OnBoardingIntents.newIntent(activity)
            // The code is put in both places, so the caller waiting on setResult and the newly
            // started activity's extras both carry it.
            intent.putExtra("EXTRA_RESULT", Activity.RESULT_OK)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.startActivity(intent)
            activity.finish()
        }
        fun finishWithCancel(activity: Activity) {
            val intent = OnBoardingIntents.newIntent(activity)
            intent.putExtra("EXTRA_RESULT", Activity.RESULT_CANCELED)
            activity.setResult(Activity.RESULT_CANCELED, intent)
            activity.startActivity(intent)
            activity.finish()
        }

        private fun buildIntent( context: Context, fromVoucher: Boolean,  fromSideMenu: Boolean): Intent {
            val intent =  Intent(context, OnBoardingActivity::class.java)
            intent.putExtra("EXTRA_VOUCHER", fromVoucher)
            intent.putExtra("EXTRA_FROM_SIDE_MENU", fromSideMenu)
            return intent
        }
    }
}
