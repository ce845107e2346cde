package com.garlator.artbasel.misc

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.WebViewActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page of the fair's site opens in the app's web view as the signed-in user, in the app's language; forms, PDFs. */
@RunWith(RobolectricTestRunner::class)
class WebPageJobsTest {

    /** The account hub's profile row opens the fair's profile page. */
    private fun openProfilePage(): WebViewActivity {
        StartExample.signIn()
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        StartExample.tap(main.findViewById(R.id.accountLv))
        return StartExample.follow(WebViewActivity::class.java, 1)
    }

    @Test
    fun theProfilePageOpensSignedInInTheWebView() {
        val page = openProfilePage()
        val loaded = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://www.fair.example/dashboard/settings?isMobileWebview=true&lang="))
        val cookies = CookieManager.getInstance().getCookie("https://www.fair.example")
        assertTrue(cookies, cookies.contains("access_token="))
    }

    /** A page that fails to load is covered and the error offers to try again, which loads it anew. */
    @Test
    fun aFailedPageOffersToTryAgain() {
        val page = openProfilePage()
        val web = page.findViewById<WebView>(R.id.web_view)
        // the network's answer, as the web view hands it to the app's client
        shadowOf(web).webViewClient.apply {
            onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
            onReceivedError(web, null, null)
        }
        StartExample.idle(1)
        val cover = page.findViewById<View>(R.id.webview_cover)
        assertTrue(cover.isShown)
        StartExample.tap(page.findViewById(R.id.dialog_button))
        StartExample.idle(1)
        assertFalse(cover.isShown)
    }

    /** A form of the page asks for an image: the system's picker opens, and the image picked there goes to the page. */
    @Test
    fun aFormsImageFieldGetsThePickedImage() {
        val page = openProfilePage()
        val web = page.findViewById<WebView>(R.id.web_view)
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // the device's document picker, which the host lacks, answers it
        val documents = ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
        shadowOf(page.packageManager).addActivityIfNotPresent(documents)
        shadowOf(page.packageManager).addIntentFilterForActivity(documents, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        var sent: List<Uri>? = null
        // the page's <input type="file" accept="image/*">, as the web view hands it to the app's chrome client
        shadowOf(web).webChromeClient.onShowFileChooser(web, { sent = it?.toList() }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = pick
        })
        val picker = generateSequence { shadowOf(page).nextStartedActivityForResult }.first { it.intent.filterEquals(pick) }
        val image = Uri.parse("content://media/external/images/media/7")
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        StartExample.idle(1)
        assertEquals(listOf(image), sent)
    }

    /** A story that links to a PDF on the backend opens the PDF's pages in the web view's PDF pager. */
    @Test
    @Config(qualifiers = "h1600dp") // tall enough for every story
    fun aPdfLinkOpensItsPages() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_STORIES)
        StartExample.tapText(main.findViewById(R.id.content), "Collecting video")
        val page = StartExample.follow(WebViewActivity::class.java)
        val pager = page.findViewById<ViewGroup>(R.id.pdf_view_pager).getChildAt(0) as ViewPager
        assertTrue(pager.isShown)
        assertEquals(2, pager.adapter!!.count)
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
