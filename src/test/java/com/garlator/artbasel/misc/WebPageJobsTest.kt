package com.garlator.artbasel.misc

import android.webkit.CookieManager
import android.webkit.WebView
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.WebViewActivity
import com.garlator.artbasel.intents.EditProfileIntent
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 60: a page of the fair's site opens in the app's web view as the signed-in user, in the app's language. */
@RunWith(RobolectricTestRunner::class)
class WebPageJobsTest {

    @Test
    fun theProfilePageOpensSignedInInTheWebView() {
        StartExample.signIn()
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            EditProfileIntent(RuntimeEnvironment.getApplication(), "Profile")).setup().get()
        StartExample.idle(1)

        val loaded = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://www.fair.example/dashboard/settings?isMobileWebview=true&lang="))
        val cookies = CookieManager.getInstance().getCookie("https://www.fair.example")
        assertTrue(cookies, cookies.contains("access_token="))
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
