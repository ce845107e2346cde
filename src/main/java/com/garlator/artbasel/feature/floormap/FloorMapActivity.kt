/*
 * Runs the floor map screen and its gallery search. It loads the floor-plan labels; only after a
 * successful load does it set the title and search hint and start the location permission request.
 * The map fragment is always looked up by the tag "tag-container". It reports readiness or failure
 * back through the Callback methods, which show or hide the search view. Connectivity snackbars
 * are passed on to the map as online or offline. Search builds one CatalogSearchController on
 * first focus, and choosing a result closes search and then selects that booth on the map.
 */
package com.garlator.artbasel.feature.floormap

import analytics.AnalyticsTracker2 as AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.base.BaseToolbarActivity
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.mch.artbasel.R
import app.binding.ActivityMapBinding
import app.decoration.CatalogActionListener
import event.LoadingEvent
import app.ext.addFragmentIfAbsent
import app.ext.fragmentManagerOf
import app.ext.hide
import app.ext.isVisible
import app.ext.show
import floormap2.FloorMapFragment
import floormap.onRequestPermissionsResult
import floormap.requestLocationPermission
import app.labels.LabelScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.catalog.search.CatalogSearchController
import permissions.dispatcher.PermissionRequest
import app.widgets.AndroidUtils
import app.widgets.DelayedRunner
import utils.SnackbarUtils
import com.squareup.otto.Subscribe
import bus.BusProvider
import app.labels2.LabelsViewModel

class FloorMapActivity : BaseToolbarActivity(),
    CatalogActionListener,
    FloorMapFragment.Callback {
    private lateinit var binding: ActivityMapBinding
    /**
     * Stays null until openSearch first succeeds, then is reused. While null, the detach in
     * onMapError does nothing.
     */
    private var searchRequest: CatalogSearchController? = null
    private val viewModel: LabelsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only gaining focus is acted on; losing focus leaves the search container open.
        binding.mapSearchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged)

        // Only data == true counts as loaded. False or null leaves the title and hint unset and
        // requests no permission.
        viewModel.liveData.observe(this) {
            if (it.data == true) {
                title = viewModel.labelsRepository.getLabel("floorPlanMainTitleLabel")
                binding.mapSearchView.queryHint =
                    viewModel.labelsRepository.getLabel("searchGalleryLabel")
                requestLocationPermission()
            }
        }
        viewModel.loadLabels(LabelScreen.APPS_FLOOR_PLAN)
    }

    /**
     * Delivered only while the activity is registered on the bus, that is between onResume and
     * onPause.
     */
    @Subscribe
    fun onDeltaUpdateFinished(finishLoading: LoadingEvent) {
        if (finishLoading.isSuccessful()) {
            // A map already shown reloads with the settings just stored; else it is shown now.
            findMapFragment()?.presenter?.showLoading() ?: requestLocationPermission()
        }
    }

    /**
     * Returns null before showMapFragment has added the fragment, or if the tagged fragment is
     * another type. Every caller then quietly does nothing.
     */
    private fun findMapFragment(): FloorMapFragment? {
        return fragmentManagerOf(this).findFragmentByTag("tag-container") as? FloorMapFragment
    }

    /**
     * Keyboard and focus are dropped at once. Hiding the container, clearing the query and running
     * onClosed wait 300 ms, so onClosed always comes last.
     */
    private fun closeSearch(onClosed: (() -> Unit)? = null) {
        AndroidUtils.hideKeyboardFromView(this, binding.mapSearchView)
        binding.mapSearchView.clearFocus()
        addDisposable(DelayedRunner.runDelayed(300L) {
            hide(binding.mapSearchContainer)
            // False clears the text without submitting it as a query.
            binding.mapSearchView.setQuery("", false)
            onClosed?.invoke()
        })
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            openSearch()
            AndroidUtils.showKeyboard(this)
        }
    }

    private fun showItemInMap(item: Long) {
        findMapFragment()?.selectBoothById(item)
    }

    private fun openSearch() {
        AnalyticsTracker.trackFloorplanGallerySearchScreen(this)
        // Search needs the map's event id, so with no map fragment search stays closed, though the
        // analytics call has already been made.
        val eventId = findMapFragment()?.eventId ?: return
        // Built once. Later openings reuse it, so the view, lifecycle owner and show id stay fixed
        // from the first build.
        val request = searchRequest.let {
            if (it != null) return@let it
            CatalogSearchController.Builder {
                setSearchView { binding.mapSearchView }
                setOwner { lifecycle }
                setShowId { eventId.toString() }
            }.build().also { searchRequest = it }
        }
        request.attach(this)
        show(binding.mapSearchContainer)
    }

    /**
     * Adds the map only if nothing is under the tag yet, so repeated calls never stack a second
     * map.
     */
    fun showMapFragment() {
        fragmentManagerOf(this).addFragmentIfAbsent(
            R.id.layout_map_fragment_container,
            "tag-container"
        ) {
            FloorMapFragment()
        }

        binding.mapSearchView.isEnabled = true
    }

    fun showPermissionError(request: PermissionRequest) {
        val snack = SnackbarUtils.snackBar(
            findViewById(R.id.layout_map_fragment_container),
            viewModel.labelsRepository.getLabel("floorPlanPermissionErrorLabel")
        )

        snack.setActionTextColor(ContextCompat.getColor(this, R.color.artbasel_veryLight))
        // The retry action calls proceed() on the pending PermissionsDispatcher request, which
        // asks for the permission again.
        snack.setAction(viewModel.labelsRepository.getLabel("tryAgainLabel")) { request.proceed() }

        snack.show()
    }

    override fun getSnackbarAnchorView(): CoordinatorLayout {
        return binding.coordinator
    }

    /**
     * Hiding the connectivity snackbar tells the map it is online (true); showSnackbar below tells
     * it it is offline (false).
     */
    override fun dismissSnackbar() {
        super.dismissSnackbar()
        val map = findMapFragment()
        map?.onConnectivityChanged(true)
    }

    override fun showSnackbar() {
        super.showSnackbar()
        val map = findMapFragment()
        map?.onConnectivityChanged(false)
    }

    /**
     * The search view appears only once the map is ready; onMapError hides it and detaches any
     * controller already built.
     */
    override fun onMapReady() {
        show(binding.mapSearchView)
    }

    override fun onMapError() {
        hide(binding.mapSearchView)

        searchRequest?.detach(this)
    }

    override fun openCatalogDetails(details: CatalogDetailsOnlineIntent) {
        closeSearch {
            showItemInMap(details.id)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resolves to the two-argument floormap extension, not back to this override, because the
        // parameter lists differ.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // While shown, the screen hears the end of a background delta update on the bus.
        BusProvider.getInstance().register(this)
    }

    override fun onPause() {
        // Unregistering before super.onPause means no delta-update event reaches the paused
        // activity.
        BusProvider.getInstance().unregister(this)
        super.onPause()
    }

    /**
     * Back first closes an open search and leaves the screen only when the search container is
     * hidden.
     */
    override fun onBackPressed() {
        if (binding.mapSearchContainer.isVisible()) {
            closeSearch()
        } else
            super.onBackPressed()
    }

    private companion object
}
