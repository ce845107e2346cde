/*
 * Shows the Google Places details for one gallery address. newInstance wraps a JAddress and a
 * JGalleryDetailed into the arguments, and onViewCreated unwraps them and asks
 * GooglePlacesViewModel for the place and photo by placeId. Both LiveData streams feed
 * updateAddressState: SUCCESS fills the address, phone, website and opening hours and passes the
 * bitmap to a GalleryHost activity, while any status other than LOADING enables the empty state.
 * Click handlers turn the stored Place fields into dial, browser or map intents. mBinding is set
 * in onCreateView and must exist before onViewCreated or any callback touches views.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations.detail

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.binding.FragmentLocationDetailBinding
import app.ext.contextOf
import app.ext.hide
import app.ext.requireArguments
import app.ext.show
import app.ext.stripProtocol
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.placedetails.OpeningHoursView
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.MapsLauncher
import feature.jalvovo.ui.GalleryHost
import listener.Listener
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryDetailed
import places.GooglePlacesViewModel
import com.garlator.artbasel.view.NewEmptyStateView
import viewmodel3.LocationDetailContract
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class LocationDetailFragment : BaseFragment(), LocationDetailContract {

    private val galleryViewModel: GooglePlacesViewModel by viewModel()

    private val stringsViewModel: LabelsViewModel by viewModel()

    private lateinit var jGalleryDetailed: JGalleryDetailed

    /**
     * Width in pixels passed to fetchPlacePhoto. It is lazy so resources are read only once the
     * fragment is attached.
     */
    private val imageWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.recommendation_image_width)
    }
    private val imageSize: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.recommendation_image_width)
    }

    private lateinit var mBinding: FragmentLocationDetailBinding

    private lateinit var jAddress: JAddress

    /**
     * Stays empty until a SUCCESS result carries a non-empty address. It is exposed through
     * getAddressText.
     */
    private var addressText: String = ""

    private var placeNickName: String = ""

    /**
     * Kept as a field so the same instance is registered on photoLiveData.
     */
    private val observer = Observer<Resource<Pair<Place, Bitmap?>>> { updateAddressState(it) }

    private var emptyStateView: NewEmptyStateView? = null

    /**
     * Written as a when expression over the status. Any status besides SUCCESS and LOADING falls
     * to the error branch.
     */
    private fun updateAddressState(it: Resource<Pair<Place, Bitmap?>>) = when (it.state) {
        ResourceStatus.SUCCESS -> {
            setLoading(false)
            // Each bind method reveals its views only when its Place field is present, so a
            // missing field leaves those views untouched.
            it.data?.first?.let { place ->
                bindAddress(place)
                bindPhone(place)
                bindWebsite(place)
                bindOpeningHours(place)
            }
            // The error is cleared on every SUCCESS, even when data or the Place inside it is
            // null.
            setErrorVisible(false)
            // The bitmap is dropped if it is null or if the hosting activity does not implement
            // GalleryHost.
            it.data?.second.let {
                if (it != null)
                    (activity as? GalleryHost)?.onPhotoLoaded(it)
            }
        }
        ResourceStatus.LOADING -> {
            setLoading(true)
        }
        else -> {
            setLoading(false)
            showError()
        }
    }

    private fun bindPhone(place: Place) {
        // A null or empty phone number skips binding entirely, so no click listener is attached.
        place.phoneNumber?.let {
            if (it.isNotEmpty()) {
                mBinding.phoneNumber.setText(place.phoneNumber)
                mBinding.phoneNumber.setOnClickListener { view ->
                    onPhoneClick(place, view)
                }
                show(mBinding.phoneNumber)
            }
        }
    }

    private fun onPhoneClick(place: Place, view: View) {
        // The listener exists only when phoneNumber was non-null and non-empty for this same
        // Place, so the assertion holds.
        dialNumber(place.phoneNumber!!)
    }

    private fun bindWebsite(place: Place) {
        place.websiteUri?.let {
            val url = it.toString()
            // The label shows the URL without its scheme, but the clicks open the full websiteUri.
            mBinding.website.text = url.stripProtocol()
            mBinding.website.setOnClickListener { view ->
                onWebsiteClick(place, view)
            }
            mBinding.websiteIcon.setOnClickListener { view ->
                onWebsiteIconClick(place, view)
            }
            show(mBinding.website)
            show(mBinding.websiteIcon)
        }
    }

    private fun onWebsiteIconClick(place: Place, view: View) {
        openUri(place.websiteUri!!)
    }

    private fun onWebsiteClick(place: Place, view: View) {
        openUri(place.websiteUri!!)
    }

    private fun bindAddress(place: Place) {
        place.address?.let {
            if (it.isNotEmpty()) {
                mBinding.location.text = it
                // These values back the public getters. A null name becomes an empty string.
                setAddressText(place.address)
                setPlaceNickName(place.name)
                mBinding.location.setOnClickListener { v -> onAddressClick(place, v) }
                // The address text and its icon both route to openMap with the place coordinates.
                mBinding.locationIcon.setOnClickListener { v -> onDirectionsClick(place, v) }
                show(mBinding.location)
                show(mBinding.locationIcon)
            }
        }
    }

    private fun onDirectionsClick(place: Place, view: View) {
        openMap(place.latLng)
    }

    private fun onAddressClick(place: Place, view: View) {
        openMap(place.latLng)
    }

    private fun bindOpeningHours(place: Place) {
        // Nothing is added when the fragment has no context or the place has no opening periods.
        contextOf(this)?.let { context ->
            place.openingHours?.periods?.let {
                val view = OpeningHoursView(context, it)
                mBinding.openingHourContainer.addView(view)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_location_detail

    /**
     * Toggles the progress overlay included in the layout.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            show(mBinding.progressBarLayout.progressBarContainer)
        } else {
            hide(mBinding.progressBarLayout.progressBarContainer)
        }
    }

    fun getAddressText(): String {
        return addressText
    }

    fun getPlaceNickName(): String {
        return placeNickName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentLocationDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Covers the deprecated single-argument getParcelable used below.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attribution labels come synchronously from the labels repository.
        bindAttribution()
        // The keys must match those written in newInstance. Parcels.unwrap reverses Parcels.wrap.
        jAddress = Parcels.unwrap(requireArguments().getParcelable<Parcelable>("ARG_RECOMMENDATION"))
        jGalleryDetailed = Parcels.unwrap(requireArguments().getParcelable<Parcelable>("ARG_GALLERY"))

        galleryViewModel.photoLiveData.observe(viewLifecycleOwner, observer)
        // Loading and failures come through liveData (the emitter), the photo result through photoLiveData.
        galleryViewModel.liveData.observe(viewLifecycleOwner) { @Suppress("UNCHECKED_CAST") updateAddressState(it as Resource<Pair<Place, Bitmap?>>) }
        // A new fetch starts every time the view is created, for example after returning from the
        // back stack.
        galleryViewModel.fetchPlacePhoto(jAddress.placeId, imageWidth, imageSize)
        mBinding.categoryName.text = jGalleryDetailed.name
        mBinding.placeName.text = jAddress.city
        // The empty state is added disabled and is enabled only by showError through
        // setErrorVisible.
        showEmptyState()
        // Requests the same label that openMap later reads from the repository.
        stringsViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
    }

    private fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun setAddressText(address: String?) {
        addressText = address ?: ""
    }

    private fun showEmptyState() {
        contextOf(this)?.let {
            // The description is read at build time, so it uses whatever the repository holds at
            // that moment.
            emptyStateView = NewEmptyStateView.Builder(it)
                .withDescription(stringsViewModel.getLabelsRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "emptyNoGalleryInfoDescLabel"))
                .build()
            emptyStateView?.setEnable(false)
            mBinding.emptyView.addView(emptyStateView)
        }
    }

    private fun bindAttribution() {
        mBinding.googlePlaceLabel.placeInfoProvidedByLabel.text = stringsViewModel.getLabelsRepository()
            .getLabel(LabelScreen.APP_PLACE_DETAILS, "placeInfoProvidedByLabel")
        mBinding.googlePlaceLabel.googlePlacesLabel.text = stringsViewModel.getLabelsRepository()
            .getLabel(LabelScreen.APP_PLACE_DETAILS, "googlePlacesLabel")
    }

    private fun setPlaceNickName(placeNickName: String?) {
        this.placeNickName = placeNickName ?: ""
    }

    /**
     * Called when clicked call button
     */
    private fun dialNumber(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        startActivity(intent)
    }

    /**
     * Called when clicked navigate button
     */
    private fun openMap(latLng: LatLng?) {
        // A place without coordinates makes the address and directions clicks do nothing.
        if (latLng != null) {
            contextOf(this)?.let {
                // Passes the gallery name (empty if null) and the labelNoMap text along with the
                // coordinates.
                MapsLauncher.showLocation(
                    it, latLng.latitude, latLng.longitude, jGalleryDetailed.name ?: "",
                    stringsViewModel.getLabelsRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
                )
            }
        }
    }

    private fun showError() {
        (context as? Listener)?.onUpdate()
        hide(mBinding.googlePlaceLabel.root)
        setErrorVisible(true)
    }

    /**
     * Only the enable flag of the empty state changes. If the view was never built because there
     * was no context, both branches do nothing.
     */
    private fun setErrorVisible(isShowError: Boolean) {
        if (isShowError) {
            emptyStateView?.setEnable(true)
        } else {
            emptyStateView?.setEnable(false)
        }
    }

    companion object {
        /**
         * Wraps both models with Parceler under the keys that onViewCreated reads back.
         */
        fun newInstance(jAddress: JAddress, jGalleryDetailed: JGalleryDetailed): LocationDetailFragment {
            val fragment = LocationDetailFragment()
            val args = Bundle()
            args.putParcelable("ARG_RECOMMENDATION", Parcels.wrap(jAddress))
            args.putParcelable("ARG_GALLERY", Parcels.wrap(jGalleryDetailed))
            fragment.arguments = args
            return fragment
        }
    }
}
