package com.garlator.artbasel.vip

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.data.result.ApiResult
import app.vip.api.VipApi
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.vipcard.camera.VIPCameraActivity
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mch.artbasel.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The VIP card screen, signed in, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipCardJobsTest {

    private val vip get() = KoinJavaComponent.get<VipApi>(VipApi::class.java)

    private fun cards() = (runBlocking { vip.updateVipNotifications(true, "", "vera@example.org") } as ApiResult.Success<*>).value as VipCardList

    /**
     * Job 52: the card screen, opened as the invitation card's menu opens it with the user's cards,
     * first asks on which of her two devices the card is kept; the picked one is registered anew
     * (the 12 hours before another switch start), and the card shows its QR code, which encodes
     * the card number.
     */
    @Test
    fun thePickedDeviceKeepsTheCardWhoseQrCodeShowsTheCardNumber() {
        StartExample.signIn("vera@example.org", "secret-4")
        val list = cards()
        val intent = Intent(RuntimeEnvironment.getApplication(), VIPCameraActivity::class.java)
            .putExtra("ARG_DISPLAY_HOME_AS_UP", true)
            .putExtra("ARG_IS_SUB_EVENT", false)
            .putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(VipCardList(list.cards, list.devices)))
        val screen = Robolectric.buildActivity(VIPCameraActivity::class.java, intent).setup().get()
        StartExample.idle(2)
        val root = screen.window.decorView
        assertTrue(StartExample.visibleTexts(root).toString(), "Vera's tablet" in StartExample.visibleTexts(root))

        StartExample.tapText(root, "Vera's phone")
        screen.findViewById<View>(R.id.continue_button).performClick()
        StartExample.idle(2)

        assertTrue(StartExample.visibleTexts(root).toString(), "Vera Rubin" in StartExample.visibleTexts(root))
        val qr = (screen.findViewById<ImageView>(R.id.qrCodeImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("0004", code.text)
        val now = cards()
        assertEquals("Vera's phone", now.devices.last().deviceName)
        assertFalse(now.canSelectAnotherDevice())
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
