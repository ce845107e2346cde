/*
 * Shows VoucherFragment in a generic container with a light toolbar, and anchors snackbars to that
 * container.
 */
package com.garlator.artbasel.newfeature.ui.vouchers.redeem

import android.os.Bundle
import android.view.View
import app.base.BaseToolbarActivity
import app.voucher.redeem.VoucherFragment
import app.binding.GenericActivityBinding
import com.mch.artbasel.R

class VipInvitationSupportActivity : BaseToolbarActivity() {

    lateinit var binding: GenericActivityBinding

    override fun getSnackbarAnchorView(): View {
        return this@VipInvitationSupportActivity.binding.layoutFragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyLightToolbarStyle()

        // There is no savedInstanceState check, so each onCreate, including recreation, puts a new
        // VoucherFragment in place of whatever fragment the manager restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_fragment_container, VoucherFragment())
            .commitAllowingStateLoss()
    }
}
