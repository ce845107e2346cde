/*
 * Targets OnBoardingParentActivity and exposes two optional flags, each reading false when not
 * written.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity

class OnBoardingIntent : Intent {
    val isVoucher: Boolean
        get() = getBooleanExtra("EXTRA_VOUCHER", false)

    val isFromSideMenu: Boolean
        get() = getBooleanExtra("EXTRA_FROM_SIDE_MENU", false)

    constructor(packageContext: Context?) : super(packageContext, OnBoardingParentActivity::class.java)

    /**
     * Chains to the single-argument constructor so the target is set first. Only EXTRA_VOUCHER is
     * written, so isFromSideMenu reads false.
     */
    constructor(packageContext: Context?, isVoucher: Boolean) : this(packageContext) {
        putExtra("EXTRA_VOUCHER", isVoucher)
    }

    constructor(packageContext: Context?, isFromSideMenu: Boolean, updatePassword: Boolean) : this(packageContext) {
        putExtra("EXTRA_FROM_SIDE_MENU", isFromSideMenu)
    }

    constructor(intent: Intent?) : super(intent)
}
