package com.garlator.artbasel.vip

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.data.result.ApiResult
import app.main.DrawerPosition
import app.vip.api.VipApi
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.vipcard.VIPActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vipcard.ui.VipCardFragment
import java.io.ByteArrayOutputStream

/** The VIP card screen, reached from the start, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipCardJobsTest {

    private val vip get() = KoinJavaComponent.get<VipApi>(VipApi::class.java)

    private fun cards() = (runBlocking { vip.getVipCards(true, "", "vera@example.org") } as ApiResult.Success<*>).value as VipCardList

    /** Vera signs in and reaches the VIP hub from the vouchers list, past the profiling questionnaire. */
    private fun openHub(): VIPActivity {
        StartExample.signIn("vera@example.org", "secret-4")
        return VipSteps.vipHub()
    }

    /**
     * The hub's VIP card row opens the card screen, which first asks on which of her two
     * devices the card is kept; the picked one is registered anew (the 12 hours before another
     * switch start), and the card shows its QR code, which encodes the card number; its photo is
     * saved with the card.
     */
    @Test
    fun thePickedDeviceKeepsTheCardWhoseQrCodeShowsTheCardNumber() {
        val hub = openHub()
        StartExample.tap(hub.findViewById(R.id.sub_event_full_card))
        val screen = StartExample.follow(VIPCameraActivity::class.java, 2)
        val root = screen.window.decorView
        assertTrue(StartExample.visibleTexts(root).toString(), "Vera's tablet" in StartExample.visibleTexts(root))

        StartExample.tapText(root, "Vera's phone")
        StartExample.tap(screen.findViewById(R.id.continue_button))
        StartExample.idle(2)

        assertTrue(StartExample.visibleTexts(root).toString(), "Vera Rubin" in StartExample.visibleTexts(root))
        val qr = (screen.findViewById<ImageView>(R.id.qrCodeImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("0004", code.text)
        val now = cards()
        assertEquals("Vera's phone", now.devices.last().deviceName)
        assertFalse(now.canSelectAnotherDevice())

        // The card photo: with storage allowed the photo button offers the shutter; the picture the
        // camera hands back is saved with the card over it, and its thumbnail shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StartExample.tap(screen.findViewById(R.id.photoImageButton))
        StartExample.idle(1)
        StartExample.tap(screen.findViewById(R.id.takePhotoImageButton))
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fun cardPages(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { cardPages(it) }
        screen.supportFragmentManager.fragments.flatMap { cardPages(it) }.filterIsInstance<VipCardFragment>().single().onPictureTaken(picture.toByteArray())
        StartExample.idle(2)
        assertTrue(screen.findViewById<View>(R.id.imageViewThumbnail).isShown)
        val saved = shadowOf(screen.contentResolver).insertStatements.map { it.uri }
        assertTrue(saved.toString(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI in saved)
    }

    /** Once the hub has loaded her card, the drawer's VIP card item is shown, and it opens the card's screen. */
    @Test
    fun theDrawerOffersTheCardOnceItIsHeld() {
        openHub()

        val again = StartExample.launchMain()
        StartExample.openDrawerItem(again, DrawerPosition.POSITION_VIP_CARD_TOP)
        StartExample.follow(VIPActivity::class.java)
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
