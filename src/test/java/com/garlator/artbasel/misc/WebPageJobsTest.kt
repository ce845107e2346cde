package com.garlator.artbasel.misc

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.WebViewActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 60: a page of the fair's site opens in the app's web view as the signed-in user, in the app's language. */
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
