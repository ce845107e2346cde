/*
 * Shows a small, fixed Google map for an event with a pin, and hands map taps to the directions
 * presenter. onViewCreated reuses or adds a tagged SupportMapFragment and asks for the map
 * asynchronously. onMapReady keeps the map and turns off its gestures. The presenter drives the
 * view through DirectionsView: showMarker draws on the stored map, and openDirections launches an
 * external location view. The label used there as the no-map error text is requested in
 * onViewCreated.
 */
package com.garlator.artbasel.feature.event.details.location.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragments.BaseLifecycleFragment
import butterknife.ButterKnife
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mch.artbasel.R
import app.binding.MiniMapBinding
import app.directions.DirectionsPresenter
import directions.DirectionsView
import app.ext.addFragmentIfAbsent
import app.ext.childManagerOf
import app.ext.contextOf
import app.labels.LabelScreen
import app.widgets.MapsLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.labels2.LabelsViewModel

class EventMiniMapFragment : BaseLifecycleFragment<DirectionsView, DirectionsPresenter>(),
    DirectionsView, OnMapReadyCallback {

    /**
     * Set in onCreateView; stays null before then.
     */
    private var binding: MiniMapBinding? = null

    private val labelsVM by viewModel<LabelsViewModel>()

    private var googleMap: GoogleMap? = null

    override fun createPresenter(): DirectionsPresenter = DirectionsPresenter()

    override fun getMvpView(): DirectionsView = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MiniMapBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun openDirections(label: String, latitude: Double, longitude: Double) {
        contextOf(this)?.let { context ->
            MapsLauncher.showLocation(
                context,
                lat = latitude,
                lng = longitude,
                title = label,
                errorStr = labelsVM.labels.getLabel("labelNoMap")
            )
        }
    }

    override fun showMarker(label: String, points: LatLng) {
        // Before onMapReady has stored a map, googleMap is null, so a marker requested that early
        // is dropped rather than queued.
        googleMap?.apply {
            addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_event_map_pin))
                    .position(points)
                    .title(label)
            )
            // Set the map zoom
            moveCamera(CameraUpdateFactory.newLatLngZoom(points, 14.0f))
        }
    }

    /** A tap on the map's cover (view_map_clickable_cover, bound by EventMiniMapFragment_ViewBinding). */
    fun onMapClicked() {
        // The presenter may be null here, in which case the tap does nothing.
        presenter?.updateDirections()
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        val uiSettings: com.google.android.gms.maps.UiSettings? = map.uiSettings
        // With every gesture off, the map cannot be panned or zoomed, so it stays on the marker
        // position.
        uiSettings?.setAllGesturesEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        val mapTag = "tag-map-content"
        // Looking the map fragment up by tag first means a recreated view reuses the existing
        // child fragment instead of stacking a second map.
        val mapFragment = childManagerOf(this).findFragmentByTag(mapTag) as? SupportMapFragment
            ?: SupportMapFragment().also { newFragment ->
                childManagerOf(this).addFragmentIfAbsent(R.id.map_container, mapTag) {
                    newFragment
                }

            }
        // The map arrives later through onMapReady on this fragment, which is registered as the
        // callback.
        mapFragment.getMapAsync(this)

        // This loads the label that openDirections reads when it is called, for use as the error
        // text when no map can be shown.
        labelsVM.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
    }
}
