/*
 * A screen that shows a gallery location's details and map, with a button that opens an Uber ride
 * request to that address. The address and gallery come from the launching intent. Once labels
 * load successfully, a LocationDetailFragment is added to R.id.content if none exists, and the
 * button text is set from a label. The activity also hosts that fragment: it puts loaded photos
 * into the toolbar and hides the directions row when onUpdate is called. The click handler reads
 * the place nickname and address text back from the fragment.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations.detail

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.base.ui.BaseActivity
import feature.jalvovo.ui.GalleryHost
import com.garlator.artbasel.intents.LocationDetailsIntent
import com.garlator.artbasel.model.java.JAddress
import com.mch.artbasel.R
import app.binding.ActivityLocationDetailsBinding
import app.ext.hide
import listener.Listener
import app.resource.ResourceStatus
import app.labels.LabelScreen
import app.widgets.MapsLauncher
import app.widgets.UberIntents

class LocationDetailsActivity : BaseActivity(), GalleryHost, View.OnClickListener, Listener {
    private lateinit var binding: ActivityLocationDetailsBinding
    /**
     * Null until it is found in the fragment manager or created after labels load. While it is
     * null, the ride request gets null for the nickname and the address text.
     */
    private var mapFragment: LocationDetailFragment? = null
    private var address: JAddress? = null

    override fun getSnackbarAnchorView(): View = binding.contentFrame

    override fun shouldUseToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val locationIntent = LocationDetailsIntent(intent)
        address = locationIntent.getAddress()
        address?.let { addressObj ->
            mapFragment = supportFragmentManager.findFragmentById(R.id.content) as? LocationDetailFragment
            // Runs on first launch, or on recreation when the fragment was restored. If state was
            // saved but no fragment was found, no labels are loaded and nothing is observed.
            if (savedInstanceState == null || mapFragment != null) {
                locationIntent.getGallery()?.let { gallery ->
                    this.mainViewModel.loadLabels(LabelScreen.APP_PLACE_DETAILS)
                    // Runs for each emission. A SUCCESS that arrives after the fragment exists
                    // only refreshes the button text.
                    this.mainViewModel.liveData.observe(this) { resource ->
                        if (resource.state == ResourceStatus.SUCCESS) {
                            if (mapFragment == null) {
                                mapFragment = LocationDetailFragment.newInstance(
                                    addressObj,
                                    gallery
                                )
                                mapFragment?.let { fragment ->
                                    val fm = supportFragmentManager
                                    val transaction = fm.beginTransaction()
                                    transaction.add(R.id.content, fragment)
                                    // Lets the add go through even if the observer fires after
                                    // state was saved, at the cost of the transaction possibly not
                                    // being restored.
                                    transaction.commitAllowingStateLoss()
                                }
                            }
                            val text = this.mainViewModel
                                .labelsRepository.getLabel("uberRideCTALabel")
                            binding.getDirectionsButton.text = text
                        }
                    }
                }
            }
            // Checked on every creation, independent of the fragment branch above.
            if (!MapsLauncher.hasValidCoordinates(addressObj.latitude, addressObj.longitude)) {
                // hide 'get directions' view
                binding.getDirectionsButton.hide()
            }
        }

        binding.getDirectionsLayout.setOnClickListener(this)
        mainViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
    }

    override fun onPhotoLoaded(photo: Bitmap) {
        showToolbarImage(photo)
    }

    override fun onUpdate() {
        binding.getDirectionsLayout.hide()
        binding.divider.hide()
    }

    override fun onClick(view: View?) {
        // Only the view with id get_directions starts a request, and only when the intent supplied
        // an address.
        if (view != null && view.id == R.id.get_directions) {
            address?.let { address ->
                UberIntents.openUberRideRequest(
                    this,
                    mapFragment?.getPlaceNickName(),
                    mapFragment?.getAddressText(),
                    address.latitude,
                    address.longitude
                )
            }
        }
    }

    /**
     * Left empty, so floating button requests from hosted content have no effect here.
     */
    override fun updateFloatingButton(show: Boolean, url: String?, message: String?) {}
}
