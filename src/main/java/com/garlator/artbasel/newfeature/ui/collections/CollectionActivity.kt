/*
 * Shows a CollectionTabsFragment through SingleFragmentActivity, tagged with its simple class name
 * so refreshFragment can find the attached instance again. onCreate sets the toolbar title from
 * the labels repository and adds an accessibility description.
 */
package com.garlator.artbasel.newfeature.ui.collections

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.base.SingleFragmentActivity
import app.collection.CollectionTabsFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return CollectionTabsFragment()
    }

    override fun getFragmentTag(): String {
        return CollectionTabsFragment::class.java.simpleName
    }

    val viewModel: LabelsViewModel by viewModel()

    fun refreshFragment() {
        // The safe cast yields null when no tabs fragment is attached under this tag, and then
        // expandAppBar is skipped.
        var fragment = supportFragmentManager.findFragmentByTag(getFragmentTag()) as? CollectionTabsFragment
        fragment?.expandAppBar()
    }

    fun getFragmentCount(): Int {
        var fragment = CollectionTabsFragment()
        return fragment.getAppBarScrollRange()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // The visible title comes from the labels repository, while the toolbar description
        // receives both this label and the separate voice-over string.
        var label = viewModel.labelsRepository.getScreenLabel(LabelScreen.APP_COLLECTIONS, "collectionListTitleLabel")
        var accessibility = AccessibilityStrings.getLabel("collectionVoiceOverTitle")
        title = label
        setToolbarChildContentDescription(label, accessibility)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackProfileSettingsScreen(this)

    }

}
