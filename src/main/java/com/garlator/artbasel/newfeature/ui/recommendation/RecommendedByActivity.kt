/*
 * Shows the recommendations that point to one place under a localized title. It hosts
 * RecommendationListFragment, built from the city, category and place id in the launch intent.
 */
package com.garlator.artbasel.newfeature.ui.recommendation

import android.os.Bundle
import android.view.View
import app.base.BaseToolbarActivity
import app.binding.GenericActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.labels2.LabelsViewModel
import com.garlator.artbasel.intents.RecommendedByIntent
import recommendation.ui.RecommendationListFragment

class RecommendedByActivity : BaseToolbarActivity() {
    private val viewModel by viewModel<LabelsViewModel>()
    private lateinit var mBinding: GenericActivityBinding

    override fun getSnackbarAnchorView(): View = mBinding.layoutFragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GenericActivityBinding.inflate(layoutInflater)
        val view = mBinding.root
        setContentView(view)
        setTitle(viewModel.labels.getLabel("placeRecommendedByLabel"))
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(mBinding.layoutFragmentContainer.id, createFragment())
                .commit()
        }
    }

    /**
     * Reads the intent only when called, so it runs once per fresh creation.
     */
    private fun createFragment(): RecommendationListFragment {
        val data = RecommendedByIntent(intent)
        return RecommendationListFragment.newInstance(data.getCity(), data.getCategory(), data.getPlaceId())
    }
}
