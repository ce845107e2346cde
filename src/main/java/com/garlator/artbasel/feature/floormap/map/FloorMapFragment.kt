/*
 * Hosts an indoor floor map as the passive view of FloorMapPresenter. The presenter drives what is
 * shown through the FloorMapView methods. Map callbacks, floor tab events, retry and quick-menu
 * clicks and connectivity changes are forwarded back to it. The map is built in initMap and torn
 * down by detachMap, which sets pendingReload so the next building load reaches the presenter
 * flagged as a reload. selectedBooth is shared state: it is seeded in onCreate from the launching
 * intent, replaced on map clicks and set before catalog details open.
 */
package com.garlator.artbasel.feature.floormap.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.norlavik.library.IndoorsException
import com.norlavik.library.model.Building
import com.norlavik.library.model.Floor
import com.norlavik.shared.Coordinate
import com.garlator.artbasel.core.component.ComponentUtils
import com.garlator.artbasel.di.component.ComponentHolder
import com.garlator.artbasel.di.module.FloorMapModule
import com.garlator.artbasel.extensions.childManager
import com.garlator.artbasel.extensions.contextOrNull
import app.ext.hide as gone
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.feature.connectivity.ConnectivityListener
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.ZoneBooth
import com.garlator.artbasel.fragments.BaseMvpFragment
import com.garlator.artbasel.fragments.MapQuickMenuFragment
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.FloorMapIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JMapSettings
import app.catalog.viewmodel.CatalogViewModel
import app.widgets.DisposableBag
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel

class FloorMapFragment : BaseMvpFragment<FloorMapView, FloorMapPresenter>(),
    FloorMapView, MapQuickMenuFragment.MapQuickMenuListener, ConnectivityListener {

    override fun getSelf(): FloorMapFragment {
        return this
    }

    /**
     * Holds the hosting activity only if it implements FloorMapListener. It is set in onAttach and
     * cleared in onDetach, so map callbacks arriving after detach notify no one.
     */
    private var listener: FloorMapListener? = null
    /**
     * Assigned in onViewCreated. Presenter calls that reach showFloorTab, setFloorSelector,
     * setTabSelectorVisible or setTabsEnabled before then throw, because the lateinit is still
     * unset.
     */
    private lateinit var floorTab: FloorTab
    /**
     * Null until initMap builds it and again after detachMap; while it is null, the show* and
     * setFloor calls do nothing.
     */
    private var floorMap: FloorMap? = null
    private var selectedBooth: FloorMapBooth? = null
    /**
     * Set by detachMap and consumed by the next buildingLoaded, which resets it. So only the first
     * load after a detach is reported as a reload.
     */
    private var pendingReload: Boolean = false
    private var quickMenuFragment: MapQuickMenuFragment? = null

    @BindView(R.id.retry)
    lateinit var retry: Button

    @BindView(R.id.container_status)
    lateinit var mapStatusContainer: ViewGroup

    @BindView(R.id.status)
    lateinit var mapStatus: TextView

    private val viewModel: CatalogViewModel by viewModel()

    private val disposableBag = DisposableBag()

    interface FloorMapListener {
        fun onMapReady()
        fun onMapError()
    }

    override fun initMap(mapSettings: JMapSettings) {
        val ctx = contextOrNull()
        // The null check stops a repeated initMap from building a second map; once detachMap
        // clears the field, the next call builds a fresh one.
        if (ctx != null && floorMap == null) {
            floorMap = FloorMap.Builder {
                setContext(ctx)
                setLifecycle(this@FloorMapFragment.lifecycle)
                setListener(object : FloorMap.Listener {
                    override fun buildingLoaded(building: Building) {
                        // pendingReload is read before it is reset, so the presenter gets the
                        // value that was current before this load finished.
                        presenter.onBuildingLoaded(building, pendingReload)
                        listener?.onMapReady()
                        pendingReload = false
                    }

                    override fun onError(e: IndoorsException) {
                        presenter.onMapError()
                        listener?.onMapError()
                    }

                    override fun onClick(coordinate: Coordinate) {
                        selectedBooth = presenter.findBoothAt(coordinate)
                    }

                })
            }.build().also {
                it.createMap(mapSettings)
                it.attach(this)
            }
        }
        // Reuses a quick-menu fragment that the child FragmentManager already holds under
        // TAG_BOOTH_INFO, so repeated calls or a recreated fragment never add a second one. This
        // step runs even when the map itself was not rebuilt.
        this.quickMenuFragment = childManager()
            .findFragmentByTag(TAG_BOOTH_INFO) as? MapQuickMenuFragment ?: MapQuickMenuFragment().also {
                childManager().beginTransaction()
                    .add(R.id.layout_quick_menu_fragment_container, it, TAG_BOOTH_INFO)
                    .commit()
            }
    }

    override fun createPresenter(): FloorMapPresenter {
        return FloorMapPresenter().also {
            // Builds the component with the app component and a FloorMapModule configured with
            // api, storage and mapper, then injects it into the new presenter.
            ComponentHolder.builder()
                .appComponent(ComponentUtils.getAppComponent(context))
                .floorMapModule(FloorMapModule(contextOrNull()).withApi().withStorage().withMapper().build())
                .build().inject(it)
        }
    }

    override fun showZoneBooth(zoneBooth: ZoneBooth) {
        floorMap?.showBooth(zoneBooth)
    }

    override fun showBooths(floorMapBooths: Map<String, ZoneBooth>) {
        floorMap?.showBooths(floorMapBooths)
    }

    override fun showBoothInfo(floorMapBooth: FloorMapBooth) {
        quickMenuFragment?.bindBooth(floorMapBooth)
    }

    override fun showFloor(floor: Floor) {
        floorMap?.setFloor(floor)
    }

    override fun showFloorTab(floorIndex: Int) {
        // The Disposable returned by selectTab is kept in the bag, so it is disposed in onDestroy.
        addDisposable {
            floorTab.tabSelector.selectTab(floorIndex)
        }
    }

    override fun setFloorSelector(floorSelectorItems: List<String>, floorIndex: Int) {
        // Items are assigned before selecting, so floorIndex refers to the new list. The callback
        // passed to selectTab then calls presenter.onFloorTabsUpdated.
        floorTab.items = floorSelectorItems
        addDisposable {
            floorTab.tabSelector.selectTab(floorIndex) {
                presenter.onFloorTabsUpdated()
            }
        }
    }

    override fun setRetryVisible(visible: Boolean) {
        if (visible) {
            retry.show()
        } else {
            retry.hide()
        }
    }

    override fun setMapStatusVisible(visible: Boolean) {
        if (visible) {
            mapStatusContainer.show()
        } else {
            mapStatusContainer.gone()
        }
    }

    override fun setTabSelectorVisible(visible: Boolean) {
        floorTab.setSheetExpanded(visible)
    }

    fun selectFloor(floorId: Long) {
        presenter.selectFloor(floorId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FloorMapListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The presenter is destroyed and the bag cleared before super.onDestroy runs.
     */
    override fun onDestroy() {
        presenter.destroy()
        releaseDisposables()
        super.onDestroy()
    }

    /**
     * Dropping the reference makes the next initMap build a new map. pendingReload marks that new
     * map's first building load as a reload.
     */
    override fun detachMap() {
        floorMap?.detach(this)
        floorMap = null
        pendingReload = true
    }

    /**
     * Unlike detachMap, this keeps the map attached and only refreshes it, dropping the current
     * selection.
     */
    override fun releaseMap() {
        floorMap?.refresh()
        selectedBooth = null
    }

    override fun getSelectedBooth(): FloorMapBooth? {
        return selectedBooth
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_floormap, container, false).also {
            ButterKnife.bind(this, it)
        }
    }

    override fun onMenuClick() {
        presenter.onQuickMenuClicked()
    }

    override fun onFavoriteClick() {
        presenter.onFavoriteClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first lambda handles clicks on the tab control; the trailing lambda receives the
        // floor that was picked.
        floorTab = FloorTab(view, { presenter.onFloorTabClicked() }) {
            presenter.onFloorSelected(it)
        }
        // The retry label comes from the catalog view model's translations under the key
        // tryAgainLabel.
        retry.text = viewModel.getTranslations().getLabel("tryAgainLabel")
        retry.setOnClickListener {
            presenter.onRetryClicked()
        }
    }

    override fun showOnBoarding() {
        startActivityForResult(OnBoardingIntent(context), ONBOARDING_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the onboarding request repeats presenter.onFavoriteClicked; a
        // cancelled result or any other request code is ignored.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.onFavoriteClicked()
        }
    }

    fun getCurrentFloorId(): Long {
        return presenter.getCurrentFloorId()
    }

    override fun showMapStatus(message: String) {
        mapStatus.text = message
    }

    override fun clearMapStatus() {
        mapStatus.text = ""
    }

    /**
     * The map is detached first, so it is rebuilt as a reload when initMap next runs. The chosen
     * booth is stored so it is still selected after the details screen closes. floormapId is the
     * presenter's current floor id converted to a string.
     */
    override fun openCatalogDetails(selectedBooth: FloorMapBooth) {
        detachMap()
        this.selectedBooth = selectedBooth
        contextOrNull()?.let {
            startActivity(
                CatalogDetailsOnlineIntent(
                    context = it,
                    artBaselType = ArtBaselType.findByName(selectedBooth.catalogItemType),
                    itemID = selectedBooth.catalogItemId,
                    floormapId = presenter.getCurrentFloorId().toString()
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A booth is built only when the activity intent carries catalogItemType; otherwise
        // selectedBooth starts as null. Fields the intent does not supply are filled with 0L or
        // empty strings, and a missing boothName becomes an empty name.
        selectedBooth = FloorMapIntent(activity?.intent).let { intent ->
            intent.catalogItemType?.let { type ->
                FloorMapBooth(0L, "", intent.catalogItemId, type.toString(), "", 0L).also { booth ->
                    booth.name = intent.boothName ?: ""
                }
            }
        }
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        quickMenuFragment?.onConnectivityChanged(isConnected)
    }

    override fun setTabsEnabled(enabled: Boolean) {
        // Disabling the tabs also notifies the presenter through onFloorTabsUpdated; enabling them
        // does not.
        floorTab.doTabsCollapse = enabled
        if (!enabled) {
            presenter.onFloorTabsUpdated()
        }
    }

    fun releaseDisposables() {
        // Clears every disposable added through addDisposable; onDestroy calls it, and other
        // callers may call it earlier.
        disposableBag.clear()
    }

    fun addDisposable(disposable: () -> Disposable) {
        // Takes a factory rather than a Disposable and hands it to the bag, which receives the
        // selectTab calls made by showFloorTab and setFloorSelector.
        disposableBag.add(disposable)
    }

    companion object {
        const val TAG_BOOTH_INFO = "tag-booth-info"
        const val ONBOARDING_REQUEST_CODE = 1
    }
}
