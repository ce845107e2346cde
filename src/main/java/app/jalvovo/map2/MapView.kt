package app.jalvovo.map2

import com.garlator.artbasel.model.LatLngHolder
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The map screen that a MapPresenter drives: camera, visible region, loading state, info sheet
 * and data refresh.
 */
interface MapView {
    fun moveCameraTo(holder: LatLngHolder, animate: Boolean)
    fun getVisibleBounds(): LatLngBounds?
    fun onLocationAvailabilityChanged()
    fun setLoadingVisible(visible: Boolean)
    fun collapseBottomSheet()
    fun refreshData()
}
