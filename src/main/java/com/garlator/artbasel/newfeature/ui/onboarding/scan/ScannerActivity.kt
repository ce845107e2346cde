/*
 * Opens one of two fragments depending on the launch intent: a VIP access-code login when the
 * intent carries an access code, otherwise a voucher-redeem screen seeded with the invitation
 * code. createFragment fills scanCode, scanSource and currentFragment, and getFragmentTag,
 * onCreate and onResume all read them, so createFragment must run first for those checks to see
 * the intent values. As a dialog listener, the activity saves the redeem state before starting the
 * intent built by newIntentWithSideMenu.
 */
package com.garlator.artbasel.newfeature.ui.onboarding.scan

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.ScannerIntent
import app.fragments.ClickDialogFragment
import app.intents.EnterEmailIntents.newIntentWithSideMenu
import app.voucher.redeem.RedeemVoucherFragment

class ScannerActivity : SingleFragmentActivity(), ClickDialogFragment.ClickListener {

    private var currentFragment: Fragment? = null

    private var scanCode = ""
    private var scanSource = ""

    override fun createFragment(): Fragment {
        scanCode = ScannerIntent(intent).getAccessCode()
        scanSource = ScannerIntent(intent).getInvitationCode()
        // For example, access code "A1" gives the VIP login with "A1". An empty access code gives
        // the redeem screen with the invitation code, even if that is also empty.
        val fragment = if (scanCode.isNotEmpty()) {
            VipAccessCodeLoginFragment.newInstance(scanCode)
        } else {
            RedeemVoucherFragment.create(scanSource)
        }
        currentFragment = fragment
        return fragment
    }

    override fun getFragmentTag(): String {
        // Until createFragment has set scanCode it is empty, so the redeem tag is returned.
        return if (scanCode.isEmpty()) {
            RedeemVoucherFragment::class.java.simpleName
        } else {
            VipAccessCodeLoginFragment::class.java.simpleName
        }
    }

    override fun onButtonClick(dialogId: Int, which: Int, data: Parcelable?) {
        // Only the positive button acts, and dialogId is ignored, so every dialog reporting to
        // this listener follows the same path.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            (currentFragment as? RedeemVoucherFragment)?.saveRedeemState()
            startActivity(newIntentWithSideMenu(this, isFromSideMenu = true))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The safe cast yields null for the VIP login fragment, so in that case the activity is
        // finished explicitly after the default back handling. For the redeem screen, its saved
        // state is cleared instead.
        val currentFrag = (currentFragment as? RedeemVoucherFragment)
        if (currentFrag != null) {
            currentFrag.clearSavedState()
        } else {
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLightToolbarStyle()
        if(scanCode.isNotEmpty()){
            hideHomeButton()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no invitation code, any redeem state saved earlier, such as before the dialog
        // opened another screen, is cleared on every resume.
        if (scanSource.isEmpty()) {
            (currentFragment as? RedeemVoucherFragment)?.clearSavedState()
        }
    }
}
