package app.catalog.viewmodel

import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.EntityItem
import com.garlator.artbasel.model.java.JLocationGroup
import com.google.android.gms.maps.model.LatLng

/**
 * The catalog map as ClusterMapState drives it: one marker per entity (entities at the same point
 * share one), group markers, the selected marker, and the marks of a tapped point.
 */
interface MapView : app.jalvovo.map2.MapView {
    fun drawItems(items: List<EntityItem>, groups: MutableList<JLocationGroup?>?)

    fun setItemSelected(item: EntityItem?, selected: Boolean)

    fun showGroup(group: MutableList<JLocationMark>)

    fun onEmptyClick(position: LatLng)
}
