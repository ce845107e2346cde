/*
 * Shows a confirmation screen whose title and message come from the launching intent, and logs one
 * of two analytics screen events chosen by the intent's special-sector-room flag before the views
 * are filled. The close button just finishes the activity.
 */
package com.garlator.artbasel.newfeature.ui.success

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.base.BaseToolbarActivity
import app.binding.ActivitySuccessBinding
import com.garlator.artbasel.intents.SuccessIntent

class SuccessActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivitySuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val successIntent = SuccessIntent(intent)
        if (successIntent.isSpecialSectorRoom) {
            AnalyticsTracker.trackLandeToContactSuccessScreen(this)
        } else {
            AnalyticsTracker.trackOvrContactSuccessScreen(this)
        }

        val data = SuccessIntent(intent)
        binding.successTitle.text = data.title
        binding.successMessage.text = data.message
        // The result is set here rather than in onCloseClick, so the caller gets RESULT_OK
        // whenever this activity finishes, not only after the close tap.
        setResult(Activity.RESULT_OK)
        window.statusBarColor = Color.WHITE
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun getSnackbarAnchorView(): View? = binding.container
}
