package app.jalvovo.map2

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.MapWithInfoSheetBinding
import app.fragments.BaseInfoSheetFragment
import app.fragments.MapContract
import app.permissions.PermissionResult
import app.resource.Resource
import app.resource.ResourceStatus
import app.selvorix.recommendation.RecommendationListFragment
import app.widgets.DisposableBag
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment.CityTab
import com.garlator.artbasel.model.LatLngHolder
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JLocationGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mch.artbasel.R
import event.EventListFragment
import gallery.GalleryDetailFragment
import io.reactivex.disposables.Disposable
import org.parceler.Parcels
import permissions.PermissionRequester
import ui.mapsearch.MapSearchController

/**
 * Base of the city maps (events, galleries, recommendations, the combined catalogue): a Google
 * map with a loading indicator, a location button and an info sheet at the bottom for the tapped
 * marks. The map controller T decides what is drawn; subclasses create it, receive it and draw
 * the markers. The arguments are ARG_CITY, ARG_DATA_TYPE and, for recommendations,
 * ARG_RECOMMENDER. Its search (MapSearchController) finds a gallery of the city and selects it.
 */
abstract class BaseCityMapFragment<T : MapPresenter> : PermissionRequester(), MapView, MapContract {

    private var binding: MapWithInfoSheetBinding? = null
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    private val disposables = DisposableBag()
    private var mapController: T? = null
    private var searchController: MapSearchController? = null

    var googleMap: GoogleMap? = null
        private set

    val city: JCity? by lazy(LazyThreadSafetyMode.NONE) {
        Parcels.unwrap<JCity>(arguments?.getParcelable<Parcelable>(ARG_CITY))
    }

    val recommender: JRecommender? by lazy(LazyThreadSafetyMode.NONE) {
        Parcels.unwrap<JRecommender>(arguments?.getParcelable<Parcelable>(ARG_RECOMMENDER))
    }

    /** The tab this map shows; events when the arguments name none. */
    val dataType: CityTab by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getSerializable(ARG_DATA_TYPE) as CityTab? ?: CityTab.EVENTS
    }

    /** Shows the loading indicator while the view model loads the marks. */
    protected val observer = Observer<Resource<*>> { resource ->
        setLoadingVisible(resource?.status == ResourceStatus.LOADING)
    }

    abstract fun createMapController(): T

    abstract fun setMapController(controller: T)

    /** Loads the marks for the visible region; the map asks for it whenever the camera settles. */
    open fun loadData() {}

    /** A filter host picked an item (such as a city) to narrow the map to. */
    open fun onItemIdSelected(itemId: Long?) {}

    /** The info sheet was closed. */
    open fun onSheetHidden() {}

    override fun onPermissionGranted(permissionResult: PermissionResult) {
        onLocationAvailabilityChanged()
        val location = if (hasLocationPermission()) myLocation() else null
        location?.let { googleMap?.animateCamera(CameraUpdateFactory.newLatLng(it)) }
    }

    override fun onPermissionDenied(permissionResult: PermissionResult) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = MapWithInfoSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        searchController = MapSearchController(this).also { it.showSearch() }
        binding.loadingIndicator.visibility = View.GONE
        binding.mapLocationBtn.setOnClickListener { requestLocationPermission() }

        val behavior = BottomSheetBehavior<View>()
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) onSheetHidden()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        (binding.mapInfoSheetContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        sheetBehavior = behavior

        // The controller gets the city before the subclass receives it, since it starts loading
        // for that city.
        val controller = createMapController()
        controller.setCity(city)
        mapController = controller
        setMapController(controller)

        val mapFragment = childFragmentManager.findFragmentById(R.id.fragment_map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.fragment_map, it).commitNow()
            }
        mapFragment.getMapAsync { onMapReady(it) }
    }

    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isMapToolbarEnabled = false
        // Every camera stop reloads the marks of the visible region.
        map.setOnCameraIdleListener { mapController?.onCameraIdle() }
        // A tapped marker is handled by the controller (a venue opens the sheet, a cluster zooms
        // in); the camera is not moved to the marker.
        map.setOnMarkerClickListener { marker ->
            mapController?.onMapClick(marker.position)
            true
        }
        map.setOnMapClickListener { collapseBottomSheet() }
        onLocationAvailabilityChanged()
        // Without a city (or with one at exactly 0.0) the whole world is shown.
        val city = city
        val cameraUpdate = if (city != null && city.latitude != 0.0) {
            CameraUpdateFactory.newLatLngZoom(LatLng(city.latitude, city.longitude), CITY_ZOOM)
        } else {
            CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), WORLD_ZOOM)
        }
        map.moveCamera(cameraUpdate)
    }

    override fun onDestroyView() {
        disposables.clear()
        searchController?.disposeSearch()
        googleMap = null
        sheetBehavior = null
        binding = null
        super.onDestroyView()
    }

    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    override fun moveCameraTo(holder: LatLngHolder, animate: Boolean) {
        val map = googleMap ?: return
        val center = holder.center
        val bounds = holder.bounds
        val update = when {
            center != null -> CameraUpdateFactory.newLatLngZoom(center, CITY_ZOOM)
            bounds != null -> CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.margin_8dp))
            else -> return
        }
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    override fun getVisibleBounds(): LatLngBounds? = googleMap?.projection?.visibleRegion?.latLngBounds

    @SuppressLint("MissingPermission")
    override fun onLocationAvailabilityChanged() {
        val map = googleMap ?: return
        if (hasLocationPermission()) {
            map.isMyLocationEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = false
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding?.loadingIndicator?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hides the info sheet; does nothing before the view exists. */
    override fun collapseBottomSheet() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun refreshData() {
        loadData()
    }

    override fun provideSearchContainer(): View = binding!!.mapLyt.root

    override fun provideSearchView(): SearchView = binding!!.mapLyt.mapSearchView

    override fun provideCity(): JCity? = city

    override fun provideSelectedTab(): CityTab = dataType

    /** Selects the drawn gallery as a tap on its marker does; null (or one not drawn) hides the info sheet. */
    override fun selectGallery(galleryId: Long?) {
        val gallery = mapController?.getItems()?.filterIsInstance<JGalleryDetailed>()?.firstOrNull { it.id == galleryId }
        val address = gallery?.address
        if (address == null) collapseBottomSheet() else mapController?.onMapClick(LatLng(address.latitude, address.longitude))
    }

    fun expandBottomSheet() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun isBottomSheetExpanded(): Boolean = sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    /** Removes the info sheet's current page, so the next marks start on an empty sheet. */
    fun refreshInfoSheet() {
        childFragmentManager.findFragmentById(R.id.map_info_sheet_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    /**
     * Puts the info sheet of one entity of the given tab into the sheet: an event (with its
     * opening date [subItem]), a gallery, or a recommendation at [item] (its location string).
     * Without [replace] an existing sheet is kept.
     */
    fun showEntityDetails(tab: CityTab, replace: Boolean, entityId: String, subItem: Long = 0L, item: String = "") {
        if (!replace && childFragmentManager.findFragmentById(R.id.map_info_sheet_container) != null) return
        val sheet = createInfoSheet(tab, entityId, subItem, item) ?: return
        childFragmentManager.beginTransaction().replace(R.id.map_info_sheet_container, sheet).commitNow()
    }

    /**
     * Shows the marks of a tapped venue in the info sheet of this map's tab and opens the sheet.
     */
    open fun showMarkers(marks: MutableList<JLocationMark>) {
        refreshInfoSheet()
        val sheet = createInfoSheet(dataType, "", 0L, "") ?: return
        childFragmentManager.beginTransaction().replace(R.id.map_info_sheet_container, sheet).commitNow()
        (sheet as BaseInfoSheetFragment<*, *>).showMarks(marks)
        expandBottomSheet()
    }

    private fun createInfoSheet(tab: CityTab, entityId: String, subItem: Long, item: String): Fragment? = when (tab) {
        CityTab.EVENTS -> EventListFragment.newInstance(entityId, subItem)
        CityTab.GALLERIES -> GalleryDetailFragment.newInstance(entityId)
        CityTab.RECOMMENDATIONS -> RecommendationListFragment.newInstance(city, entityId, item)
        else -> null
    }

    fun zoomInTo(latLng: LatLng) {
        val map = googleMap ?: return
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, map.cameraPosition.zoom + CLUSTER_ZOOM_STEP))
    }

    /** Removes every marker from the map. */
    open fun clearMap() {
        googleMap?.clear()
    }

    /** Draws one marker per group of marks too close to show apart, titled with its size. */
    fun addClusterMarkers(clusters: List<*>?) {
        val map = googleMap ?: return
        clusters?.filterIsInstance<JLocationGroup>()?.forEach { group ->
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(group.coordinates.lat, group.coordinates.lng))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .title(group.cardinality.toString())
            )
        }
    }

    private fun hasLocationPermission(): Boolean {
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun myLocation(): LatLng? = googleMap?.myLocation?.let { LatLng(it.latitude, it.longitude) }

    companion object {
        private const val ARG_CITY = "ARG_CITY"
        private const val ARG_DATA_TYPE = "ARG_DATA_TYPE"
        private const val ARG_RECOMMENDER = "ARG_RECOMMENDER"
        private const val CITY_ZOOM = 12f
        private const val WORLD_ZOOM = 1f
        private const val CLUSTER_ZOOM_STEP = 2f

        /** The whole world as map bounds, for requests that ignore the visible region. */
        fun worldBounds(): LatLngBounds = LatLngBounds(LatLng(-85.0, -180.0), LatLng(85.0, 179.99))
    }
}
