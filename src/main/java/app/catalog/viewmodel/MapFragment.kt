/*
 * Shows catalog entities as markers on a clustered Google map and opens the matching detail in a
 * bottom sheet when a mark or group is tapped. createMapController builds a ClusterMapState with
 * this fragment as its view, and setMapController stores it and passes it to the view model.
 * loadData asks the view model for the map catalog, whose LiveData is observed from onViewCreated.
 * drawItems rebuilds one marker per entity into a map keyed by entity. setItemSelected uses that
 * map to swap icons, and onSheetHidden uses it to reset the selected icon and clear the
 * controller's selection when the sheet closes.
 */
package app.catalog.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.jalvovo.map2.BaseCityMapFragment
import app.map.cluster.ClusterMapState
import app.permissions.PermissionResult
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.EntityItem
import com.garlator.artbasel.model.java.JLocationGroup
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

@SuppressLint("MissingPermission")
class MapFragment : BaseCityMapFragment<ClusterMapState>(), MapView {

    private val catalogViewModel: CatalogViewModel by viewModel()
    private var controller: ClusterMapState? = null
    /**
     * Null until the first drawItems. After that it holds the marker drawn for each entity in the
     * latest draw, found by the entity's equals and hashCode.
     */
    private var markers: HashMap<EntityItem, Marker>? = null

    companion object {
        /**
         * The city is wrapped with Parceler under ARG_CITY, and ARG_DATA_TYPE is set to the ALL
         * tab.
         */
        fun newInstance(city: JCity): MapFragment {
            val fragment = MapFragment()
            val arguments = Bundle()
            arguments.putParcelable("ARG_CITY", Parcels.wrap(city))
            arguments.putSerializable("ARG_DATA_TYPE", CityDetailFragment.CityTab.ALL)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * A still-undecided location permission is settled by asking for it right away.
     */
    override fun onPermissionPending(permissionResult: PermissionResult) {
        requestLocationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops the observer when the view is destroyed, so a
        // recreated view does not get a second active observer.
        observeLiveData()
    }

    override fun loadData() {
        catalogViewModel.loadMapCatalog()
    }

    private fun observeLiveData() {
        catalogViewModel.liveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Reloading here only expands the bottom sheet; showMarkers calls it after a detail has been
     * chosen.
     */
    private fun reloadData() {
        expandBottomSheet()
    }

    override fun setMapController(controller: ClusterMapState) {
        this.controller = controller
        catalogViewModel.setMapController(controller)
    }

    override fun createMapController(): ClusterMapState = ClusterMapState(this)

    /**
     * Called for a tapped mark and, through showGroup, for a whole group. The info sheet is
     * refreshed first, even when the list is empty. Each mark is routed by entityType to its tab,
     * and unmatched types open nothing. A missing entity id falls back to an empty string and a
     * missing sub-entity id to 0.
     */
    override fun showMarkers(mark: MutableList<JLocationMark>) {
        refreshInfoSheet()

        if (mark.isEmpty()) return

        for (item in mark) {
            // The selected mark is already shown in the expanded sheet
            if (controller?.selectedItem == item && isBottomSheetExpanded()) {
                return
            }

            // Any JLocationMark that is not an EntityItem makes this cast throw
            // ClassCastException.
            val mark = item as EntityItem

            // Events also pass subEntityId as subItem, recommendations pass their location string
            // as item, and galleries pass only the entity id.
            when (mark.entityType) {
                "Event" -> showEntityDetails(
                    CityDetailFragment.CityTab.EVENTS,
                    true,
                    mark.entityId ?: "",
                    subItem = mark.subEntityId ?: 0L
                )
                "Gallery" -> showEntityDetails(CityDetailFragment.CityTab.GALLERIES, true, mark.entityId ?: "")
                "Recommendation" -> showEntityDetails(
                    CityDetailFragment.CityTab.RECOMMENDATIONS,
                    true,
                    mark.entityId ?: "",
                    item = mark.getLocationAsString() ?: ""
                )
            }
        }

        reloadData()
    }

    /**
     * map.clear removes everything drawn before, cluster markers included, before the redraw. The
     * anchor 0.5, 0.815 pins each position to the icon's horizontal center, 81.5% of the way down.
     */
    override fun drawItems(locations: List<EntityItem>, clusters: MutableList<JLocationGroup?>?) {
        googleMap?.let { map ->
            map.clear()
            // Whether the map is created or cleared, no entry from the previous draw survives.
            if (markers == null) {
                markers = HashMap()
            } else {
                markers?.clear()
            }
            locations?.let {
                for (item in it) {
                    val marker = map.addMarker(
                        MarkerOptions().icon(item.normalMapMarker())
                            .anchor(0.5f, 0.815f)
                            .position(LatLng(item.latitude, item.longitude))
                            .title(item.name ?: "")

                    )

                    // Items whose marker could not be added get no entry, so setItemSelected
                    // skips them.
                    marker?.let {
                        markers?.set(item, marker)
                    }
                }
            }

            // Clusters are drawn after the single markers, so they come last on the freshly
            // cleared map.
            addClusterMarkers(clusters)
        }
    }

    /**
     * Does nothing before the first draw, for a null entity, or for an entity that got no marker.
     * Otherwise it swaps between the selected and normal icon.
     */
    override fun setItemSelected(entityItem: EntityItem?, selected: Boolean) {
        if (markers == null || entityItem == null) {
            return
        }

        if (markers?.containsKey(entityItem) == true) {
            markers?.get(entityItem)?.run {
                setIcon(if (selected) entityItem.selectedMapMarker() else entityItem.normalMapMarker())
            }
        }
    }

    override fun showGroup(group: MutableList<JLocationMark>) = showMarkers(group)

    /** A tap beside every marker closes the info sheet, which clears the selection. */
    override fun onEmptyClick(position: LatLng) = collapseBottomSheet()

    /**
     * The icon is reset before the selection is cleared, because setItemSelected needs the old
     * selectedItem to find its marker.
     */
    override fun onSheetHidden() {
        setItemSelected(controller?.selectedItem, false)
        controller?.selectedItem = null
    }
}
