/*
 * Builds the intent for VIPActivity, setting its single boolean extra inside also, which returns
 * the same intent once the extra is put; the flag defaults to false.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.feature.vipcard.VIPActivity

object VipIntents {
    fun newIntent(context: Context, isAlreadyLoginUserUsesVipAccessCode:Boolean=false): Intent {
        return Intent(context, VIPActivity::class.java).also { vipActivityIntent->
            vipActivityIntent.putExtra("IS_ALREADY_LOGIN_USER_USES_VIP_ACCESS_CODE", isAlreadyLoginUserUsesVipAccessCode)
        }
    }
}
