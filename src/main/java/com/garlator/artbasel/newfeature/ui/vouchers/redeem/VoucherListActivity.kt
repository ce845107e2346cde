/*
 * Hosts a single VoucherListFragment instance. The instance is kept in a field, so onNewIntent can
 * refresh its list and onBackPressed can read its isVip flag.
 */
package com.garlator.artbasel.newfeature.ui.vouchers.redeem

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseToolbarActivity
import app.binding.GenericActivityBinding
import com.mch.artbasel.R
import dialog.VoucherListFragment

class VoucherListActivity : BaseToolbarActivity() {

    lateinit var binding: GenericActivityBinding
    /**
     * Created together with the activity; onNewIntent and onBackPressed use this same instance.
     */
    private var voucherFragment = VoucherListFragment()

    override fun getSnackbarAnchorView(): View {
        return this@VoucherListActivity.binding.layoutFragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyLightToolbarStyle()

        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_fragment_container, voucherFragment)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs when a new intent reaches this existing activity; the list is refreshed instead of
        // the screen being recreated.
        voucherFragment.refreshList()
    }
    override fun onBackPressed() {
        // While isVip is true the back press is swallowed, so the screen cannot be left with back.
        if(!voucherFragment.isVip)
        super.onBackPressed()
    }

}
