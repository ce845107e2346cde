/*
 * Hosts a showroom intro fragment and drives it from a view model keyed by the link carried in the
 * launching intent. The view model's live data drives the pull-to-refresh spinner, the page title
 * and a network-error overlay with retry. On every resume the activity closes itself once the user
 * is logged in or every countdown has reached zero. It also answers list-page callbacks with a
 * one-time add-items snackbar, posted after a one-second delay.
 */
package com.garlator.artbasel.newfeature.ui.ovr.teaser

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseToolbarActivity
import app.collections.CollectionSnackbars
import com.garlator.artbasel.intents.OSIntroTeaserIntent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.util.ToolbarHelper
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.google.android.material.snackbar.Snackbar
import com.mch.artbasel.R
import app.favorite.FavoriteViewModel
import app.showroom.intro.ZalreVexIntroFragment
import app.listeners.ListenerInterface
import app.resource.ResourceStatus
import app.rooms.ZalreVexViewModel
import app.scope.ViewModelStoreHolder
import app.search.ArtworkDetailListener
import online.braterio.teaser.ZalreVexView
import org.koin.androidx.viewmodel.ext.android.viewModel

class OVRTeaserActivity : BaseToolbarActivity(), ArtworkDetailListener,
    ListenerInterface {

    /**
     * Coordinator that receives network-error overlays and serves as the snackbar anchor; assigned
     * in onCreate, so reading it earlier throws.
     */
    lateinit var parentLayout: CoordinatorLayout

    private val teaserViewModel: ZalreVexViewModel by viewModel()
    private val userViewModel: FavoriteViewModel by viewModel()
    private var presenter: ZalreVexView? = null
    /**
     * Built once per activity instance and placed into the container by showFragment.
     */
    private val teaserFragment: ZalreVexIntroFragment = ZalreVexIntroFragment()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Drops the overlay that raised this click before reloading, so a later failure can add a
     * fresh one.
     */
    private fun onRetryClicked(networkErrorView: NetworkErrorView, clickedView: View) {
        parentLayout.removeView(networkErrorView)
        teaserViewModel.start()
    }

    /**
     * Every NETWORK_EXCEPTION adds a new overlay, and its retry removes only that instance.
     */
    private fun showNetworkError() {
        val networkErrorView = NetworkErrorView(this)
        networkErrorView.setRetryClickListener { clickedView ->
            onRetryClicked(
                networkErrorView,
                clickedView
            )
        }
        parentLayout.addView(networkErrorView)
    }

    private fun showFragment(fragment: ZalreVexIntroFragment) {
        // The fragment receives the activity's own intent extras as its arguments.
        fragment.arguments = intent.extras
        val transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        // replace, not add, so the container holds only this fragment after the commit.
        transaction.replace(
            R.id.ovr_fragment_container,
            fragment
        )
        transaction.commit()
    }

    private fun setRefreshing(value: Boolean) {
        swipeRefreshLayout.isRefreshing = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with onPause, which turns transitions back on before the activity leaves the
        // screen.
        setTransitionDisabled(true)
        super.onCreate(savedInstanceState)
        ToolbarHelper.setImmersiveMode(this)
        setContentView(R.layout.activity_ovr_teaser_tab)
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh)
        parentLayout = findViewById(R.id.coordinator_layout)
        userViewModel.loadFavorites()
        val teaserIntent = OSIntroTeaserIntent(intent)
        val linkToOvr = teaserIntent.linkToOvr
        // Set before observing and before the fragment is attached, so any load started afterwards
        // targets this showroom.
        teaserViewModel.showroomId = linkToOvr
        val liveData = teaserViewModel.liveData
        liveData.observe(
            this,
            Observer { resource ->
                when (resource.state) {
                    ResourceStatus.SUCCESS -> {
                        // Rebuilds the options menu now that loaded data is available.
                        this.invalidateOptionsMenu()
                        setRefreshing(false)
                        val teaserModule = teaserViewModel.introTeaser
                        val osIntroTeaserConfig = teaserModule?.osIntroTeaserConfig
                        if (osIntroTeaserConfig != null) {
                            // The title changes only when the loaded teaser has a config;
                            // otherwise the current title stays.
                            setTitle(osIntroTeaserConfig.pageTitle)
                        }
                    }
                    ResourceStatus.LOADING -> setRefreshing(true)
                    ResourceStatus.NETWORK_EXCEPTION -> {
                        setRefreshing(false)
                        showNetworkError()
                    }
                    else -> setRefreshing(false)
                }
            }
        )
        showFragment(teaserFragment)
        // Pulling is turned off, so the spinner works purely as a loading indicator driven by the
        // observer.
        swipeRefreshLayout.isEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.cancelTimers()
        }
    }

    // True once the public, VIP and special room start dates have all passed.
    private fun hasStarted(): Boolean {
        // Example: countdowns of 0, -5 and null give true; if any one is 3600 the result is false.
        val show = getOnlineShow() ?: return false
        // A missing countdown counts as zero; with no show loaded the show is treated as not yet
        // started.
        return (show?.secondsToPublicStartDate ?: 0L) <= 0L &&
            (show?.secondsToVipStartDate ?: 0L) <= 0L &&
            (show?.secondsToLandeToStartDate ?: 0L) <= 0L
    }

    override fun onPause() {
        // Restores transitions turned off in onCreate.
        setTransitionDisabled(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val isUserLoggedIn = teaserViewModel.isUserLoggedIn()
        // Runs on each resume, so coming back from another screen after logging in, or after the
        // start time, closes the teaser.
        if (isUserLoggedIn || hasStarted())
            finish()
    }

    private var backClickListener: View.OnClickListener? = null

    fun getOptionsProvider() = null

    private fun showAddItemsSnackbar() {
        // Stores the built snackbar in addItemsSnackbar.
        addItemsSnackbar = CollectionSnackbars.buildSnackbar(
            this, CollectionBundle.createBundleWithMode(
                CollectionMode
                    .ONBOARDING_OVR_ADD_ITEMS,
                ArtBaselType.INVALID
            )
        )
    }

    override fun getOnlineShow(): JOnlineShow? =
        teaserViewModel.onlineShow

    // The list pages report a loaded list through ListenerInterface; this host answers with its
    // add-items hint.
    override fun showCreateCollectionOnboarding() = showAddItemsHint()

    override fun showAddItemsHint() {
        userViewModel.userService.apply {
            // The flag is set before the delayed post, so further calls, even within the
            // one-second delay, queue nothing.
            if (!isOnBoardingComplete("OVR_ADD_ITEMS")) {
                setOnBoardingComplete("OVR_ADD_ITEMS")
                // Runs on the main thread one second (1000 ms) later.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        this@OVRTeaserActivity.showAddItemsSnackbar()
                    },
                    1000
                )
            }
        }
    }

    /**
     * Snackbars anchor to the coordinator layout.
     */
    override fun getSnackbarAnchorView() = parentLayout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 103 triggers a reload of the teaser data.
        if (requestCode == 103) {
            teaserViewModel.start()
        }
    }

    private var addItemsSnackbar: Snackbar? = null

    override fun onBackPressed() {
        // A set back listener takes over the back press completely; the default handling runs only
        // without one.
        if (backClickListener != null) {
            backClickListener!!.onClick(null)
        } else {
            super.onBackPressed()
        }
    }
}
