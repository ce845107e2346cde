/*
 * Builds the intent for EnterPasswordActivity, forwarding the same three flags under the same keys
 * as EnterEmailIntents.newIntentWithSideMenu. None of them has a default, so callers must pass
 * each one.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.enterpassword.EnterPasswordActivity

object EnterPasswordIntents {
    fun newIntent(context: Context, isFromHomeRedeemButton: Boolean, isMoveDirectlyToHome: Boolean, isFromSideMenu: Boolean): Intent {
        val intent = Intent(context, EnterPasswordActivity::class.java)
        intent.putExtra("IS_FROM_HOME_REDEEM_BUTTON", isFromHomeRedeemButton)
        intent.putExtra("IS_MOVE_DIRECTLY_TO_HOME", isMoveDirectlyToHome)
        intent.putExtra("IS_FROM_SIDE_MENU", isFromSideMenu)
        return intent
    }
}
