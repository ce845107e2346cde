/*
 * Hosts the venue map: the fragment implements MapView for a VenueClusterController it creates,
 * draws one Google Maps marker per venue and remembers it so selection can swap icons later. The
 * controller is passed to the view model in setMapController, view-model data is observed once the
 * view exists, and filter actions from a host implementing ShowroomFiltersContract are turned into
 * new event filters. Selection state lives in the controller. The fragment only mirrors it through
 * marker icons and clears it when the bottom sheet hides.
 */
package venuemap.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import app.jalvovo.map.MapViewModel
import app.jalvovo.map2.BaseCityMapFragment
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.model.java.JVenue
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.parceler.Parcels
import showroom.filter.events.FilterAction
import showroom.filter.events.FilterActionRelay

open class VenueMapFragment : BaseCityMapFragment<VenueClusterController>(),
    MapView {
    private var controller: VenueClusterController? = null
    /**
     * Null until the first showVenues and again after clearMap; keys are the controller's venue
     * instances, which setMarkerSelected looks up.
     */
    private var markers: HashMap<JVenue?, Marker?>? = null
    private var filterSource: FilterActionRelay? = null

    val viewModel: MapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MapViewModel>()
    }

    override fun createMapController(): VenueClusterController {
        return VenueClusterController(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host context does not implement the contract, in which case
        // subscribeFilters subscribes to nothing.
        filterSource = (context as? ShowroomFiltersContract)?.filtersView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeFilters()
        observeViewModel()
    }

    override fun clearMap() {
        super.clearMap()
        markers = null
    }

    /**
     * Does nothing when no markers exist yet or the venue has no marker; the icon comes from the
     * venue category.
     */
    override fun setMarkerSelected(JVenue: JVenue?, selected: Boolean) {
        if (markers?.containsKey(JVenue) == true) {
            val markerShowing = markers!![JVenue]
            if (markerShowing != null) {
                val markerIconResId: BitmapDescriptor? =
                if (selected) JVenue?.category?.selectedMapMarker()
                else JVenue?.category?.normalMapMarker()
                markerShowing.setIcon(markerIconResId)
            }
        }
    }

    /**
     * Clearing the controller's selection stops the next applyMapUpdate from re-highlighting it.
     */
    override fun onSheetHidden() {
        setMarkerSelected(controller?.selectedVenue, false)
        controller?.selectedVenue = null
    }

    override fun refreshData() {
        viewModel.refresh()
    }

    fun refreshController() {
        controller?.enableShowAll()
    }

    override fun showVenues(data: MutableList<JVenue>?, clusters: MutableList<*>?) {
        // Without a ready map nothing is drawn and the marker table keeps its old contents.
        val googleMap = googleMap ?: return
        // Removes every drawing, so venue and cluster markers are all rebuilt below.
        googleMap.clear()
        if (markers == null) {
            markers = HashMap()
        } else {
            markers!!.clear()
        }
        if (data != null) {
            for (venue in data) {
                // Anchor (0.5, 0.815) places the venue position at the horizontal centre, 81.5% of
                // the way down the icon.
                val marker = googleMap.addMarker(
                    MarkerOptions()
                        .icon(venue.category?.normalMapMarker())
                        .anchor(0.5f, 0.815f)
                        .position(venue.latLng)
                        .title(venue.name)
                )
                // A null marker is not recorded, so that venue can't be highlighted.
                marker?.let { markers?.put(venue, it) }
            }
        }
        addClusterMarkers(clusters)
    }

    override fun setMapController(mapController: VenueClusterController) {
        controller = mapController
        // Show-all is enabled when there is no city or the city's latitude is exactly 0.0.
        if (city != null) {
            if (city?.latitude == 0.0) {
                controller?.let { it.setShowAll(true) }
            }
        } else {
            controller?.let { it.setShowAll(true) }
        }
        viewModel.init(mapController, dataType)
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(
            viewLifecycleOwner,
            observer
        )
    }

    /**
     * Only HideAndApplyFilters actions get through and are handled on the main thread; each
     * updates the view model's filters through filterEvents.
     */
    open fun subscribeFilters() {
        val source = filterSource ?: return
        addDisposable {
            source
                .events
                .filter { action -> action is FilterAction.HideAndApplyFilters }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action ->
                    viewModel.filterEvents { currentFilters ->
                        when (action) {
                            is FilterAction.HideAndApplyFilters -> {
                                // Filters come from the action's map, but the favourite flag
                                // and city carry over from the current filters. With no current
                                // filters, the result is not favourite and has no city.
                                val newFilters = EventFilters.fromMap(action.filters as HashMap<String, Any?>)
                                newFilters.copy(
                                    isFavorite = currentFilters?.isFavorite ?: false,
                                    cityId = currentFilters?.cityId
                                )
                            }
                            else -> {
                                currentFilters ?: EventFilters.getEmpty()
                            }
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * City may be null; the data type is always EVENTS.
         */
        fun newInstance(city: JCity?): VenueMapFragment {
            val fragment = VenueMapFragment()
            val arguments = Bundle()
            arguments.putParcelable("ARG_CITY", Parcels.wrap(city))
            arguments.putSerializable("ARG_DATA_TYPE", CityDetailFragment.CityTab.EVENTS)
            fragment.arguments = arguments
            return fragment
        }
    }
}
