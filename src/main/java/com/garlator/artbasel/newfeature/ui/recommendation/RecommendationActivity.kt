/*
 * Shows one recommender's recommendations in a city, switching between a list fragment and a map
 * fragment through DualFragmentActivity. The intent supplies the city, recommender and caller tag,
 * which feed the title and both fragments. A flag set through setFlag records that the map is
 * showing, so back returns to the list first. The add button appears only when the recommender is
 * the signed-in user. Expanding a bottom sheet hides the button, and fabHidden keeps it hidden
 * when the map is shown again. The button opens the editor for result with request code 1.
 */
package com.garlator.artbasel.newfeature.ui.recommendation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import app.base.DualFragmentActivity
import app.binding.GenericWithAddButtonBinding
import app.fragments.BaseFragment
import app.fragments.BaseFragment as BaseFragment2
import app.jalvovo.map2.MapContainerFragment
import app.jalvovo.recommendations.RecommendationsFragment2
import app.intents.AddRecommendationIntents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.intents.RecommendationIntent
import ui.citytabs.BottomSheetListener

class RecommendationActivity : DualFragmentActivity(),
    DualFragmentActivity.FragmentSwitchListener,
    BottomSheetListener {

    private lateinit var mCity: JCity
    private lateinit var mRecommender: JRecommender
    /**
     * True while the bottom sheet is expanded; onMapFragmentShown checks it so showing the map
     * does not re-show the button over an open sheet.
     */
    private var fabHidden = false
    lateinit var binding: GenericWithAddButtonBinding
    private var sourceTag: String? = null

    override fun getLayoutView(): View {
        binding = GenericWithAddButtonBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun hideFab() {
        binding.addRecommendationsButton.hide()
    }

    /**
     * Recomputed on each read by comparing the recommender id with the user id held in shared
     * preferences.
     */
    private val isOwnRecommendation: Boolean
        get() = mRecommender.id == SharedPrefsUserService(this).userId

    /**
     * The listener, recommender, city and tag are assigned before super.onCreate runs, so they are
     * already set for any base-class code it calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setListener(this)
        val data = RecommendationIntent(intent)
        mRecommender = data.getRecommender()
        mCity = data.getCity()
        sourceTag = data.getFromClassName()!!
        super.onCreate(savedInstanceState)
        initFragments()
        setupActions()
    }

    private fun setupActions() {
        updateFabVisibility()
        binding.addRecommendationsButton.setOnClickListener { openEditor(this, it) }
    }

    override fun getTitleText(): String {
        return when {
            // Own recommendations get the localized label; otherwise the recommender's name is
            // used, or an empty string when it is null.
            mRecommender.myRecommendation -> mainViewModel.labels.getLabel("myRecommendationsLabel")
            else -> mRecommender.name.orEmpty()
        }
    }

    override fun onFirstFragmentShown(fragment: BaseFragment2?) {
        onListFragmentShown(fragment as RecommendationsFragment2?)
    }

    fun onListFragmentShown(fragment: RecommendationsFragment2?) {
        // false marks the list as current, so onBackPressed falls through to the default back
        // handling.
        setFlag(false)
        updateFabVisibility()
    }

    override fun onSecondFragmentShown(fragment: BaseFragment?) {
        onMapFragmentShown(fragment as MapContainerFragment?)
    }

    fun onMapFragmentShown(fragment: MapContainerFragment?) {
        // true marks the map as current, so a back press calls showFirstFragment instead of
        // leaving the screen.
        setFlag(true)
        when {
            fabHidden -> hideFab()
            else -> updateFabVisibility()
        }
    }

    private fun updateFabVisibility() {
        when {
            isOwnRecommendation -> binding.addRecommendationsButton.show()
        }
    }

    override fun createFirstFragment(): RecommendationsFragment2 {
        return RecommendationsFragment2.newInstance(isOwnRecommendation, mCity, mRecommender, sourceTag)
    }

    override fun createSecondFragment(): MapContainerFragment {
        return MapContainerFragment.newInstanceWithRecommender(mCity, mRecommender, true)
    }

    override fun getFragmentContainer(): View = binding.fragmentContainer

    override fun getSnackbarAnchorView(): View = binding.fragmentContainer

    override fun setMapToggleEnabled(isEnable: Boolean) {
        // Nothing to do
    }

    override fun setHeaderVisible(isVisible: Boolean) {
        // No header above the list
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        // No loading view; the list shows its own
    }

    override fun setTabsEnabled(isEnabled: Boolean) {
        // No tabs
    }

    override fun shouldUseToolbar() = false

    override fun onSheetCollapsed() {
        fabHidden = false
        updateFabVisibility()
    }

    override fun onSheetExpanded() {
        fabHidden = true
        hideFab()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on RESULT_OK for request code 1, the code openEditor passes when it starts the
        // editor.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            when (data) {
                null -> {
                    val activityResult = ActivityResult(resultCode, data)
                    (getFirstFragment() as RecommendationsFragment2?)?.handleActivityResult(requestCode, activityResult)
                    (getSecondFragment() as MapContainerFragment?)?.onActivityResult(requestCode, resultCode, data)
                }
                else -> setResult(Activity.RESULT_OK)
            }
        }
    }

    companion object {
        /**
         * The editor receives only the current city, and request code 1 ties its result back to
         * onActivityResult.
         */
        private fun openEditor(activity: RecommendationActivity, activeButton: View) {
            val intent = AddRecommendationIntents.newIntent(activity, activity.mCity)
            activity.startActivityForResult(intent, 1)
        }
    }

    override fun onBackPressed() {
        if (isFlagSet()) {
            showFirstFragment()
        } else {
            super.onBackPressed()
        }
    }
}
