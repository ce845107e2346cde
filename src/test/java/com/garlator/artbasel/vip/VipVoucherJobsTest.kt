package com.garlator.artbasel.vip

import android.widget.EditText
import android.view.View
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.RedeemVoucherActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 55: vouchers, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipVoucherJobsTest {

    /** Job 55: the drawer's vouchers list shows the user's voucher; one redeemed by its code joins the list. */
    @Test
    fun aRedeemedVoucherJoinsTheDrawersVoucherList() {
        StartExample.signIn()
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_VOUCHERS)
        val list = main.supportFragmentManager.findFragmentByTag("VouchersListFragment")!!.requireView()
        assertTrue(StartExample.visibleTexts(list).toString(), "Day pass" in StartExample.visibleTexts(list))

        list.findViewById<View>(R.id.btn_redeem).performClick()
        val redeemIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(RedeemVoucherActivity::class.java.name, redeemIntent.component?.className)
        val redeem = Robolectric.buildActivity(RedeemVoucherActivity::class.java, redeemIntent).setup().get()
        StartExample.idle(1)
        redeem.findViewById<EditText>(R.id.codeEditText).setText("GIFT-2030")
        redeem.findViewById<View>(R.id.btnContinue).performClick()
        StartExample.idle(4)
        // The success message closes itself, and the redeem screen with it.
        assertTrue(redeem.isFinishing)

        shadowOf(main).receiveResult(redeemIntent, shadowOf(redeem).resultCode, null)
        StartExample.idle(3)
        assertTrue(StartExample.visibleTexts(list).toString(), StartExample.visibleTexts(list).containsAll(listOf("Day pass", "Catalogue voucher")))
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
