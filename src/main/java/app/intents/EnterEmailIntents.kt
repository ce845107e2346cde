/*
 * Builds intents for EnterEmailActivity in two variants that share the redeem-button and
 * move-to-home flags. newIntent starts the activity in a new task. newIntentWithSideMenu adds a
 * side-menu flag and sets no launch flags.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.enteremail.EnterEmailActivity

object EnterEmailIntents {
    fun newIntent(context: Context, isFromHomeRedeemButton: Boolean = false, isMoveDirectlyToHome: Boolean = false): Intent {
        val intent = Intent(context, EnterEmailActivity::class.java)
        intent.putExtra("IS_FROM_HOME_REDEEM_BUTTON", isFromHomeRedeemButton)
        intent.putExtra("IS_MOVE_DIRECTLY_TO_HOME", isMoveDirectlyToHome)
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a Context that is not an
        // activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    fun newIntentWithSideMenu(context: Context, isFromHomeRedeemButton: Boolean = false, isMoveDirectlyToHome: Boolean = false, isFromSideMenu: Boolean = false): Intent {
        val intent = Intent(context, EnterEmailActivity::class.java)
        intent.putExtra("IS_FROM_HOME_REDEEM_BUTTON", isFromHomeRedeemButton)
        intent.putExtra("IS_MOVE_DIRECTLY_TO_HOME", isMoveDirectlyToHome)
        intent.putExtra("IS_FROM_SIDE_MENU", isFromSideMenu)
        intent.addFlags(0)
        return intent
    }
}
