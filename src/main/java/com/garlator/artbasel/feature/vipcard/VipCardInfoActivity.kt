/*
 * Shows a single VIP card by inflating the benefit-info layout and placing a VipCardFragment2 in
 * its container. The fragment is built from a VipCard that arrives wrapped by Parceler in the
 * "card" intent extra.
 */
package com.garlator.artbasel.feature.vipcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseToolbarActivity
import com.garlator.artbasel.feature.vipcard.model.VipCard
import app.binding.VipBenefitInfoBinding

class VipCardInfoActivity : BaseToolbarActivity() {
    lateinit var mBinding: VipBenefitInfoBinding
    override fun getSnackbarAnchorView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VipBenefitInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        showFragment()

    }

    private fun showFragment() {
        supportFragmentManager.beginTransaction()
            .replace(mBinding.container.id, buildFragment(), fragmentTag)
            .commit()
    }

    fun buildFragment(): Fragment {
        // A missing "card" extra leaves this null, and the !! then throws.
        val card =
            org.parceler.Parcels.unwrap<VipCard>(intent.getParcelableExtra("card"))
        return VipCardFragment2.newInstance(card!!)
    }

    val fragmentTag : String
        get() = "VipCardInfoFragment"
}
