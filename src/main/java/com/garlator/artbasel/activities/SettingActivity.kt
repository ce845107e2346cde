/*
 * Settings screen that hosts SettingsFragment, sets the window and toolbar titles from a localized
 * label, and reports a screen view on every resume.
 */
package com.garlator.artbasel.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker2
import app.base.SingleFragmentActivity
import app.di.viewmodel.getViewModel
import app.fragments.SettingsFragment
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import com.garlator.artbasel.app.ArtBaselApplication

class SettingActivity : SingleFragmentActivity() {

    /**
     * Scoped to this activity's view model store and created lazily on first access in onCreate.
     */
    val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    override fun getFragmentTag() = "SettingsFragment"

    override fun createFragment(): Fragment = SettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        val label = viewModel.getLabelsRepository().getLabel("settingsLabel")
        title = label
        // If getBinding returns null, only the window title gets the label.
        getBinding()?.toolbar?.title = label
    }

    override fun onDestroy() {
        (applicationContext as ArtBaselApplication).releaseResources()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen counts again.
        AnalyticsTracker2.trackProfileSettingsScreen(this)
    }
}
