/*
 * Hosts one collection-detail fragment, built from the bundle carried by the launching intent, and
 * passes toolbar and result handling through to it. The fragment reference is set only in
 * createFragment. Until then, reloadCollection does nothing, getCollectionSize returns 0 and
 * onBackPressed sets no result. onVisibilityChanged switches the title between the collections
 * label and an empty string, and shows or hides the home button to match.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker2
import app.base.SingleFragmentActivity
import com.garlator.artbasel.intents.CollectionsDataIntent
import app.di.viewmodel.getViewModel
import app.labels.LabelScreen
import main.VisibilityListener
import app.scope.ViewModelStoreHolder
import app.labels2.LabelsViewModel

class CollectionDetailActivity : SingleFragmentActivity(), VisibilityListener {

    private var fragment: CollectionDetailFragment? = null
    /**
     * With LazyThreadSafetyMode.NONE the view model is created on first access without locking, so
     * it must only be read from one thread.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    override fun createFragment(): Fragment {
        val collectionsIntent = CollectionsDataIntent(intent)
        fragment = CollectionDetailFragment.newInstance(collectionsIntent.getCollectionBundle())
        return fragment!!
    }

    override fun getFragmentTag(): String = CollectionDetailFragment::class.java.simpleName

    fun reloadCollection() {
        this.fragment?.expandAppBar()
    }

    fun getAppViewModel(): LabelsViewModel = viewModel

    /**
     * Returns the fragment's app bar scroll range, or 0 when no fragment exists yet.
     */
    fun getCollectionSize(): Int {
        return this.fragment?.getAppBarScrollRange() ?: 0
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        title = if (isVisible) {
            getAppViewModel().getLabelsRepository().getLabel(LabelScreen.APP_COLLECTIONS, "collectionsPageTitleLabel")
        } else {
            ""
        }
        setHomeButtonVisible(isVisible)
    }

    override fun onBackPressed() {
        // The `== true` check treats a missing fragment like an unchanged one, so the default
        // result is left in place.
        if (fragment?.itemsChanged == true) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        title = getAppViewModel().getLabelsRepository().getLabel(LabelScreen.APP_COLLECTIONS, "collectionsPageTitleLabel")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackProfileSettingsScreen(this)
    }
}
