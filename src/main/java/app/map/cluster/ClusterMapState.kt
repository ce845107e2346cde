/*
 * Groups map items that share exactly the same coordinates so that overlapping markers are drawn
 * as one. drawOverlays fills clusterMap, keyed by the first item seen at each position.
 * applyMapUpdate then draws only those keys. onMapClick finds the key at the tapped position,
 * moves the selection to it and shows its group. drawOverlays only adds entries, so clearItems
 * must run before regrouping.
 */
package app.map.cluster

import app.catalog.viewmodel.MapView
import app.jalvovo.map2.MapPresenter
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.EntityItem
import com.google.android.gms.maps.model.LatLng

/**
 * Special class for overlapping markers handling.
 */
class ClusterMapState(
        mapView: MapView
) : MapPresenter(mapView) {

    private val clusterMap = HashMap<EntityItem, MutableList<JLocationMark>>()
    private var mapView: MapView = mapView
    var selectedItem: EntityItem? = null

    private fun findItemAt(latitude: Double, longitude: Double): EntityItem? {

        // Positions match only when Double.compareTo returns 0 for both coordinates, so nearby but
        // unequal points stay separate.
        return clusterMap.keys.firstOrNull { item ->
            item.latitude.compareTo(latitude) == 0 && item.longitude.compareTo(longitude) == 0
        }
    }

    override fun clearItems() {
        clusterMap.clear()
    }

    override fun onMapClick(position: LatLng): Boolean {
        val item = findItemAt(position.latitude, position.longitude)
        if (item != null) {
            val group = clusterMap[item]
            val oldItem = selectedItem
            oldItem?.let { mapView.setItemSelected(oldItem, false) }
            mapView.setItemSelected(item, true)

            if (group != null) {
                mapView.showGroup(group)
            }
            selectedItem = item
            setIgnoreBoundsChange(true)
            return true
        } else {
            mapView.onEmptyClick(position)
            return false
        }
    }

    override fun drawOverlays() {
        // Every item must be an EntityItem. For items at (47.5, 7.6), (47.5, 7.6) and (48.0, 7.0),
        // the map gets two keys, and the first holds a list of two.
        getItems()!!.forEach { it ->
            val item = it as EntityItem
            val existingItem = findItemAt(item.latitude, item.longitude)
            if (existingItem == null) {
                clusterMap[item] = arrayListOf(it)
            } else {
                clusterMap[existingItem]?.add(it)
            }
        }
    }

    override fun applyMapUpdate(animated: Boolean) {
        super.applyMapUpdate(animated)
        mapView.drawItems(clusterMap.keys.toList(), getGroups())
        mapView.setItemSelected(selectedItem, true)
    }
}
