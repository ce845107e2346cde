package com.garlator.artbasel.vip

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.main.DrawerPosition
import app.voucher.redeem.RedeemVoucherFragment
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.RedeemVoucherActivity
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.VipInvitationSupportActivity
import com.google.android.gms.vision.barcode.Barcode
import com.mch.artbasel.R
import dialog.BarcodeScanBottomSheet
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's vouchers, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipVoucherJobsTest {

    private fun voucherList(main: MainActivity): View {
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_VOUCHERS)
        return main.supportFragmentManager.findFragmentByTag("VouchersListFragment")!!.requireView()
    }

    private fun texts(view: View) = StartExample.visibleTexts(view)

    /** The dialog shown by the fragment of the tag, in its own window. */
    private fun dialog(screen: androidx.fragment.app.FragmentActivity, tag: String): View =
        (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView

    /** The list shows the user's vouchers; one redeemed by its typed code joins the list, and can't be redeemed again. */
    @Test
    fun aRedeemedVoucherJoinsTheDrawersVoucherList() {
        StartExample.signIn()
        val main = StartExample.launchMain()
        val list = voucherList(main)
        assertTrue(texts(list).toString(), "Day pass" in texts(list))

        StartExample.tap(list.findViewById(R.id.btn_redeem))
        val redeem = StartExample.follow(RedeemVoucherActivity::class.java, 1)
        redeem.findViewById<EditText>(R.id.codeEditText).setText("GIFT-2030")
        StartExample.tap(redeem.findViewById(R.id.btnContinue))
        StartExample.idle(4)
        // The success message closes itself, and the redeem screen with it.
        assertTrue(redeem.isFinishing)
        shadowOf(main).receiveResult(redeem.intent, shadowOf(redeem).resultCode, null)
        StartExample.idle(3)
        // The new voucher comes last: scrolled to, as a user does
        list.findViewById<RecyclerView>(R.id.recycler_view).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        StartExample.idle(1)
        assertTrue(texts(list).toString(), "Catalogue voucher" in texts(list))

        // Redeemed again, the code is refused with the server's message.
        StartExample.tap(list.findViewById(R.id.btn_redeem))
        val again = StartExample.follow(RedeemVoucherActivity::class.java, 1)
        again.findViewById<EditText>(R.id.codeEditText).setText("GIFT-2030")
        StartExample.tap(again.findViewById(R.id.btnContinue))
        StartExample.idle(2)
        assertTrue(texts(again.window.decorView).toString(),
            "The voucher GIFT-2030 has already been redeemed." in texts(again.window.decorView))
    }

    /** An expired voucher's close mark deletes it (by its code), and it leaves the list. */
    @Test
    fun anExpiredVoucherIsDeletedFromTheList() {
        StartExample.signIn()
        val list = voucherList(StartExample.launchMain())
        val rows = list.findViewById<ViewGroup>(R.id.recycler_view)
        val expired = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Preview pass" in texts(it) }
        StartExample.tap(expired.findViewById(R.id.arrow))
        StartExample.idle(3)
        assertFalse(texts(list).toString(), "Preview pass" in texts(list))
        assertTrue(texts(list).toString(), "Day pass" in texts(list))
    }

    /**
     * A voucher scanned through the redeem screen's trouble link: the camera hands the decoded code
     * to the scan sheet, whose confirmation redeems it.
     */
    @Test
    fun aScannedVoucherIsRedeemed() {
        StartExample.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val list = voucherList(StartExample.launchMain())
        StartExample.tap(list.findViewById(R.id.btn_redeem))
        val redeem = StartExample.follow(RedeemVoucherActivity::class.java, 1)
        StartExample.tap(redeem.findViewById(R.id.txtAccessInvitation))
        val support = StartExample.follow(VipInvitationSupportActivity::class.java, 1)
        StartExample.tap(support.findViewById(R.id.btn_scan_code))
        StartExample.idle(1)

        val scanner = support.supportFragmentManager.findFragmentByTag("VoucherQrCodeScannerBottomSheetFragment") as BarcodeScanBottomSheet
        scanner.onBarcodeTracked(Barcode().apply { rawValue = "LATE-2030"; displayValue = "LATE-2030" })
        StartExample.idle(1)
        val found = dialog(support, "VoucherMessageBottomSheetFragment")
        assertTrue(texts(found).toString(), "LATE-2030" in texts(found))
        StartExample.tap(found.findViewById(R.id.positiveAction))
        // The redeem answers without moving the clock: the success message closes itself after 2 s
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(texts(support.window.decorView).toString(), "Voucher redeemed" in texts(support.window.decorView))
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
