/*
 * Builds the intent for RedeemVoucherActivity with one boolean extra, IS_ACCESS_LABEL_SHOW, which
 * is passed through unchanged from the caller's argument.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.RedeemVoucherActivity

object RedeemVoucherIntents {
    fun newIntent(context: Context, isAccessLabelShow:Boolean): Intent {
        val intent = Intent(context, RedeemVoucherActivity::class.java)
        intent.putExtra("IS_ACCESS_LABEL_SHOW", isAccessLabelShow)
        return intent
    }
}
