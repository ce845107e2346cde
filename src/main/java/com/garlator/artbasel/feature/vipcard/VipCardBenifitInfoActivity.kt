/*
 * Shows VIP benefit details by inflating a layout with a container and placing a
 * VipBenefitsFragment in it. The fragment is built from a VipBenefitsList that arrives wrapped by
 * Parceler in the "card" intent extra.
 */
package com.garlator.artbasel.feature.vipcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseToolbarActivity
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import app.binding.VipBenefitInfoBinding

class VipCardBenifitInfoActivity : BaseToolbarActivity() {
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
        // If the "card" extra is absent, the unwrapped value is null and the !! below throws, so
        // callers must always supply it.
        val card =
            org.parceler.Parcels.unwrap<VipBenefitsList>(intent.getParcelableExtra("card"))
        return VipBenefitsFragment.newInstance(card!!)
    }

    /**
     * Same tag string as VipCardInfoActivity.
     */
    val fragmentTag : String
        get() = "VipCardInfoFragment"
}
