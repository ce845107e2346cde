/*
 * Builds the intent for ScannerActivity with a VIP access code and an invitation code. Either one
 * left out is sent as an empty string, so both extras are always present.
 */
package app.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.scan.ScannerActivity

object ScannerIntents {
    fun newIntent(context: Context, vipAccessCode:String="", invitationCode:String=""): Intent {
        val intent = Intent(context, ScannerActivity::class.java)
        intent.putExtra("REDEEM_VIP_ACCESS_CODE", vipAccessCode)
        intent.putExtra("REDEEM_VIP_INVITATION_CODE", invitationCode)
        return intent
    }
}
