/*
 * A WebViewActivity2 screen that sends the broadcasting landing-screen analytics event on each
 * resume; its own setup step only wraps the launch intent and returns true.
 */
package com.garlator.artbasel.activities

import android.os.Bundle
import analytics.AnalyticsTracker2
import app.base.WebViewActivity2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.eventlist.EventDetailViewModel
import com.garlator.artbasel.intents.WebViewIntent

class LiveStreamingWebViewActivity: WebViewActivity2() {

    private fun initWebView(): Boolean {
        val intent = WebViewIntent(intent)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initWebView()
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume counts every return to the screen, not only its first creation.
        AnalyticsTracker2.trackBroadcastingLandingScreen(this)
    }

    private val viewModel by viewModel<EventDetailViewModel>()
}
