/*
 * Hosts RedeemVoucherFragment in a generic container with a light toolbar. On creation it reads
 * from the launch intent whether redeem mode applies. Each resume reports the voucher scan screen
 * to analytics. Back navigation clears the pending invitation state held in the user service.
 */
package com.garlator.artbasel.newfeature.ui.vouchers.redeem

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker2
import app.base.BaseToolbarActivity
import app.labels2.LabelsViewModel
import app.voucher.redeem.RedeemVoucherFragment
import app.binding.GenericActivityBinding
import com.garlator.artbasel.intents.RedeemVoucherIntent
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemVoucherActivity : BaseToolbarActivity() {

    private val viewModel: LabelsViewModel by viewModel()
    lateinit var binding: GenericActivityBinding
    /**
     * Set once in onCreate from the intent wrapper; other classes can read it but not change it.
     */
    var redeemMode = false
        private set
    /**
     * Snackbars anchor to the fragment container, so this is valid only after onCreate has set
     * binding.
     */
    override fun getSnackbarAnchorView(): View {
        return this@RedeemVoucherActivity.binding.layoutFragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This local shadows Activity.intent; the wrapper is built from the activity's launch
        // intent.
        val intent = RedeemVoucherIntent(intent)
        redeemMode = intent.isAccessLabelShown()
        applyLightToolbarStyle()
        // commitAllowingStateLoss does not throw if state was already saved. The fragment is
        // added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.layout_fragment_container,
                    RedeemVoucherFragment()
                )
                .commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the screen can be tracked
        // more than once per visit.
        AnalyticsTracker2.trackVouchersScanScreen(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed. It resets the invitation code, its redeem source and the
        // pending flag, so a later redeem starts from an empty state.
        viewModel.userService.setInvitationCode("")
        viewModel.userService.fromWhereInvitationKeyRedeem = ""
        viewModel.userService.setRedeemPending(false)
    }

}
