/*
 * Runs an indoor floor map screen as the view half of an MVP pair: the presenter drives it through
 * the FloorMapView methods, and input from the floor selector, the retry button, map taps and the
 * booth info child fragment goes back to the presenter. An IndoorMap controller is built in
 * applyMapSettings only when the settings carry a key and a nonzero building id. showEmptyState
 * tears that controller down and sets loadingBuilding, which is passed to
 * presenter.onBuildingLoaded on the next building load and then cleared. Tab selections are held
 * as disposables that are cleared in onDestroy. The host activity, if it implements Callback,
 * hears about map readiness and errors between onAttach and onDetach.
 */
package floormap2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FloorMapBinding
import app.di.viewmodel.getViewModel
import app.di4.CatalogComponents
import app.di5.NetworkBuilder
import app.ext.childManagerOf
import app.ext.contextOf
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.favorites.FavoritesProvider
import app.fragments.BaseLifecycleFragment
import app.fragments.BoothInfoFragment
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import app.widgets.AccountHelper
import app.widgets.DisposableBag
import com.norlavik.library.IndoorsException
import com.norlavik.library.model.Building
import com.norlavik.library.model.Floor
import com.norlavik.shared.Coordinate
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.ZoneBooth
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.FloorMapIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JMapSettings
import com.mch.artbasel.R
import connectivity.ConnectivityCallback
import io.reactivex.disposables.Disposable

class FloorMapFragment : BaseLifecycleFragment<FloorMapView, FloorMapPresenter>(),
    FloorMapView, BoothInfoFragment.Listener, ConnectivityCallback {

    /**
     * Assigned in onViewCreated, so presenter calls that use it (setLoading, showBoothsPage,
     * setZoomLevel, setProgressVisible) must not arrive before the view exists.
     */
    private lateinit var floorTab: FloorSelectorSheet
    /**
     * Null until applyMapSettings builds it and again after showEmptyState; every use is
     * null-safe, so calls made in between do nothing.
     */
    private var mapController: IndoorMap? = null
    private var boothInfoFragment: BoothInfoFragment? = null
    private var listener: Callback? = null
    /**
     * True only from showEmptyState until the next buildingLoaded callback has handed it to the
     * presenter.
     */
    private var loadingBuilding = false
    /**
     * Seeded in onCreate from the launching intent, replaced on map taps, cleared by refreshMap,
     * and read by the presenter through getSelectedBooth.
     */
    private var selectedBooth: FloorMapBooth? = null
    private lateinit var mBinding: FloorMapBinding
    private val disposables: DisposableBag = DisposableBag()

    /**
     * Created on first access without synchronisation; onViewCreated uses it to read the retry
     * label.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    override fun setLoading(show: Boolean) {
        floorTab.setTabsVisible(show)
        // When loading ends, the presenter can reload zones if it has none.
        if (!show) presenter.reloadZonesIfEmpty()
    }

    override fun showBoothDetails(selectedBooth: FloorMapBooth) {
        // The controller is torn down before the details screen opens, so a later applyMapSettings
        // call is needed to build a new map.
        showEmptyState()
        this.selectedBooth = selectedBooth
        // If there is no context, the booth is still stored but no activity starts.
        val context = contextOf(this) ?: return
        startActivity(CatalogDetailsOnlineIntent(
            context,
            ArtBaselType.findByName(selectedBooth.catalogItemType),
            selectedBooth.catalogItemId,
            this.presenter.showId.toString()
        ))
    }

    /**
     * Only the retry button is toggled here; when hidden it uses invisible rather than hide.
     */
    override fun setMapVisible(show: Boolean) {
        val button = mBinding.retryButton
        if (show) button.show()
        else button.invisible()
    }

    override fun highlightZone(zoneBooth: ZoneBooth) {
       mapController?.showBooth(zoneBooth)
    }

    override fun onDetailRequested() {
        presenter.openBoothDetails()
    }

    override fun clearSelection() {
        mBinding.mapStatusText.setText("")
    }

    override fun getSelectedBooth(): FloorMapBooth? = selectedBooth

    override fun showError(message: String) = showMessage(message)

    fun setStatusLayoutVisible(visible: Boolean) {
        if (visible) mBinding.mapStatusLayout.show()
        else mBinding.mapStatusLayout.hide()
    }

    override fun showBoothsPage(floorSelectorItems: List<String>, first: Int) {
        floorTab.items = floorSelectorItems
        // Wrapping the tab selection as a disposable lets onDestroy clear it; after the tab is
        // selected, the presenter reloads zones if it has none.
        addDisposable {
            floorTab.floorTabs.selectTab(first) { presenter.reloadZonesIfEmpty() }
        }
    }


    fun clearDisposables() = disposables.clear()

    override fun getMvpView(): FloorMapFragment {
        return this
    }

    override fun applyMapSettings(mapSettings: JMapSettings) {
        // A missing key or a building id of 0 fails the map at once: the presenter and host are
        // told, and retry is hidden.
        if (mapSettings.mApiKey.isNullOrEmpty() || mapSettings.buildingId == 0L) {
            presenter.showNotLoaded()
            listener?.onMapError()
            mBinding.retryButton.hide()
        } else {
            val context = contextOf(this)
            // At most one controller exists; a repeat call while one is alive only reruns the
            // booth info step below.
            if (context != null && mapController == null) {
                val mapController = IndoorMap.Builder {
                    setContext(context)
                    setLifecycle(this@FloorMapFragment.lifecycle)
                    setListener(object : IndoorMap.IndoorsListener() {
                        override fun onError(indoorsException: IndoorsException) {
                            presenter.showNotLoaded()
                            this@FloorMapFragment.listener?.onMapError()
                        }

                        override fun buildingLoaded(building: Building) {
                            presenter.onBuildingLoaded(building, loadingBuilding)
                            this@FloorMapFragment.listener?.onMapReady()
                            // Reset after the presenter has seen the flag, so only the first load
                            // after showEmptyState passes true.
                            loadingBuilding = false
                        }

                        override fun onClick(coordinate: Coordinate) {
                            // The selection is overwritten with whatever the presenter finds at
                            // the tapped point, which may be null.
                            selectedBooth = presenter.findBoothAt(coordinate)
                        }
                    })
                }.build()
                mapController.createMapFragment(mapSettings)
                mapController.attach(this)
                this.mapController = mapController
            }
        }

        val tag = "tag-booth-info"
        // Looking up the tag first prevents a second BoothInfoFragment being added when this
        // method runs again or the child manager has restored one.
        val existingFragment = childManagerOf(this).findFragmentByTag(tag) as? BoothInfoFragment
        boothInfoFragment = existingFragment ?: BoothInfoFragment().apply {
            // Quick information about booth on the map
            childManagerOf(this@FloorMapFragment).beginTransaction()
                .add(R.id.layout_quick_menu_fragment_container, this, tag)
                .commit()
        }
    }

    override fun setBoothStatuses(floorMapBooths: Map<String, ZoneBooth>) {
        mapController?.updateBooths(floorMapBooths)
    }

    val eventId: Long get() = presenter.showId

    /**
     * Takes a factory so the subscription is created and registered in one step.
     */
    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    override fun showFloor(floor: Floor) {
        mapController?.setFloor(floor)
    }

    override fun setProgressVisible(progress: Boolean) {
        floorTab.setExpanded(progress)
    }

    override fun showEmptyState() {
        // Dropping the controller lets the null check in applyMapSettings build a fresh one.
        mapController?.detach(this)
        mapController = null
        loadingBuilding = true
    }

    override fun refreshMap() {
        mapController?.refresh()
        // A refresh always clears the current selection.
        selectedBooth = null
    }

    override fun setZoomLevel(zoomLevel: Int) {
        addDisposable { floorTab.floorTabs.selectTab(zoomLevel) }
    }

    override fun showMessage(message: String) {
        mBinding.mapStatusText.setText(message)
    }

    override fun highlightBooth(floorMapBooth: FloorMapBooth) {
        boothInfoFragment?.bindBooth(floorMapBooth)
    }

    override fun onConnectivityChanged(connected: Boolean) {
        boothInfoFragment?.onConnectivityChanged(connected)
    }

    interface Callback {
        fun onMapReady()
        fun onMapError()
    }

    override fun createPresenter(): FloorMapPresenter {
        val presenter = FloorMapPresenter()
        // The presenter's dependencies are injected right after construction, using the favorites
        // provider and an authenticated, cached network client.
        CatalogComponents.builder()
            .setFavoritesProvider(FavoritesProvider.getInstance(context))
            .setClientDecorator(NetworkBuilder(contextOf(this)).withAuth().withCache().build().buildClient())
            .build()
            .injectFloorMap(presenter)
        return presenter
    }

    override fun onFavoriteRequested() {
        presenter.toggleFavorite()
    }

    override fun resetMap() {
        // The onboarding screen opens for a result, and onActivityResult completes the favorite
        // toggle.
        startActivityForResult(OnBoardingIntent(context), FAVORITE_REQUEST)
    }

    fun selectBoothById(id: Long) {
        presenter.selectZoneByCatalogId(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from this request marks onboarding as shown and repeats the toggle; any
        // other result leaves the state unchanged.
        if (requestCode == FAVORITE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                AccountHelper.markOnboardingShown(requireContext())
                presenter.toggleFavorite()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host becomes the listener only if it implements Callback; otherwise map events reach
        // no one.
        listener = context as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = FloorMapIntent(activity?.intent)
        val artBaselType = intent.artBaselType
        
        if (artBaselType != null) {
            // When the intent names a type, a placeholder booth is built from its id and type with
            // zero or empty values elsewhere; a missing booth name becomes empty.
            selectedBooth = FloorMapBooth(0L, "", intent.id, artBaselType.toString(), "", 0L).apply {
                name = intent.boothName ?: ""
            }
        } else {
            selectedBooth = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FloorMapBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        // The presenter is released and subscriptions are cleared before the superclass teardown.
        presenter.release()
        clearDisposables()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a detached activity receives no callbacks.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because it needs the inflated binding; its two lambdas forward
        // clear-selection and floor-selected events to the presenter.
        floorTab = FloorSelectorSheet(
            mBinding,
            { presenter.clearSelection() },
            { presenter.onFloorSelected(it) }
        )
        mBinding.retryButton.setText(viewModel.labelsRepository.getLabel("tryAgainLabel"))
        // Retry only asks the presenter to show loading again.
        mBinding.retryButton.setOnClickListener { presenter.showLoading() }
    }

    private companion object {
        /**
         * The request code that onActivityResult matches for the onboarding flow.
         */
        private const val FAVORITE_REQUEST = 1
    }
}
