/*
 * Shows the details of one recommended place. It reads the recommendation and city from the
 * fragment arguments, asks GooglePlacesViewModel for the place details and photo, and fills the
 * address, phone, website and opening-hours views from the result. Once a place result arrives,
 * whether it succeeded or failed, it asks RecommendationViewModel for book-now data and passes
 * that data to the host activity's floating button through GalleryHost. Both handlers toggle the
 * same loading overlay, so the last state to arrive decides whether it shows. A
 * RecommendedByFragment child is placed in recommendersContainer on every start, and the public
 * updateRecommendersLayout method sizes that container and reveals the see-more row.
 */
package app.recommendation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.binding.RecommendationDetailBinding
import app.di.viewmodel.getViewModel
import app.ext.contextOf
import app.ext.hide
import app.ext.requireArgs
import app.ext.show
import app.ext.stripProtocol
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.placedetails.OpeningHoursView
import app.resource.Resource
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import app.widgets.MapsLauncher
import app.widgets.UberIntents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationBookNow
import com.garlator.artbasel.intents.RecommendedByIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.model.java.JVenueCategory
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.mch.artbasel.R
import feature.jalvovo.ui.GalleryHost
import org.parceler.Parcels
import places.GooglePlacesViewModel
import recommendation.ui.RecommendedByFragment

class RecommendationDetailFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_recommendation_detail
    }

    /**
     * Set in onViewCreated from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendation: JRecommendation
    private lateinit var city: JCity

    /**
     * Unsynchronized lazy: the view model is resolved on first access, which happens on the main
     * thread in lifecycle callbacks and click handlers.
     */
    private val bookNowViewModel: RecommendationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, RecommendationViewModel::class, null)
    }

    private val placeDetailsViewModel: GooglePlacesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, GooglePlacesViewModel::class, null)
    }

    private val localizationViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    private lateinit var binding: RecommendationDetailBinding

    private val recommendationImageWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.recommendation_image_width)
    }
    /**
     * Reads the same dimension resource as recommendationImageWidth, so fetchPlacePhoto gets equal
     * values for both of its size arguments.
     */
    private val recommendationImageWidthAlt by lazy {
        resources.getDimensionPixelSize(R.dimen.recommendation_image_width)
    }

    /**
     * One observer serves both photoLiveData and liveData, so every emission from either stream
     * runs handlePlaceDetails.
     */
    private val placeObserver = Observer<Resource<*>> { resource->handlePlaceDetails(resource)}

    private val bookNowObserver = Observer<Resource<*>> { resource->handleBookNow(resource)}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecommendationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun showPhoneNumber(place: Place) {
        // A null or empty number sets no text or listener, so the view stays as the layout defines
        // it.
        if (place.phoneNumber?.isNotEmpty() == true) {
            binding.phoneNumber.text = place.phoneNumber
            binding.phoneNumber.setOnClickListener {
                // The assertion depends on the non-empty check above and on the same captured
                // Place being read when the view is clicked.
                dialPhone(place.phoneNumber!!)
            }
            binding.phoneNumber.show()
        }
    }

    private fun onMoreRecommendersClick(view: View) {
        val contextVal = contextOf() ?: return
        startActivity(RecommendedByIntent(contextVal, city, recommendation.category, recommendation.placeId))
    }

    private fun bindWebsite(place: Place) {
        place.websiteUri?.let {
            // The label drops the protocol, but clicks pass the full URI string to openWebsite.
            binding.website.text = it.toString().stripProtocol()
            binding.website.setOnClickListener { openWebsite(place.websiteUri?.toString()) }
            binding.websiteIcon.setOnClickListener { openWebsite(place.websiteUri?.toString()) }
            binding.website.show()
            binding.websiteIcon.show()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.progressBarLayout.root.show()
        } else {
            binding.progressBarLayout.root.hide()
        }
    }

    override fun onStart() {
        super.onStart()
        addRecommendersFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones written in newInstance; onStart also depends on both
        // fields, and it runs after onViewCreated.
        recommendation = Parcels.unwrap(requireArgs().getParcelable("ARG_RECOMMENDATION"))
        city = Parcels.unwrap(requireArgs().getParcelable("ARG_CITY"))

        bindLabels()
        // Observers are bound to viewLifecycleOwner, so they stop receiving updates when the view
        // is destroyed, even though the fragment itself lives on.
        placeDetailsViewModel.photoLiveData.observe(viewLifecycleOwner, placeObserver)
        placeDetailsViewModel.liveData.observe(viewLifecycleOwner, placeObserver)
        placeDetailsViewModel.fetchPlacePhoto(recommendation.placeId, recommendationImageWidth, recommendationImageWidthAlt)
        bookNowViewModel.liveData.observe(viewLifecycleOwner, bookNowObserver)
        recommendation.category?.let { binding.categoryName.text = JVenueCategory.getCategoryNameById(it.id) }
        binding.placeName.text = recommendation.name
        // Preloads the label that openMap later passes to MapsLauncher as its no-map text.
        localizationViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
    }

    private fun handlePlaceDetails(resource: Resource<*>) {

        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                setLoading(false)
                // The casts are unchecked: SUCCESS data must be a Pair of Place and Bitmap, and
                // either half may be null. For example, Pair(place, null) binds the text fields
                // and skips the photo callback.
                val pair = resource.data as Pair<*, *>?
                val place = pair?.first as Place?
                val image = pair?.second as Bitmap?

                if (recommendation.placeId.isNotEmpty()) {
                    // A null category sends an empty key.
                    bookNowViewModel.loadRecommendations(recommendation.placeId, recommendation.category?.key ?: "")
                }

                place?.let {
                    bindAddress(it)
                    showPhoneNumber(it)
                    bindWebsite(it)
                    bindOpeningHours(it)
                }

                image?.let {
                    (activity as? GalleryHost)?.onPhotoLoaded(it)
                }
            }
            ResourceStatus.LOADING -> setLoading(true)
            else -> {
                setLoading(false)
                bookNowViewModel.loadRecommendations(recommendation.placeId, recommendation.category?.key ?: "")
            }
        }
    }

    private fun handleBookNow(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                setLoading(false)
                // Null data still shows the floating button, with a null url and message.
                val recommendationBookNow = resource.data as JsonRecommendationBookNow?
                notifyHost(true, recommendationBookNow?.url, recommendationBookNow?.message)
                // blankView is shown only while book-now data exists and is hidden on any other
                // final state.
                binding.blankView.show()
            }
            ResourceStatus.LOADING -> setLoading(true)
            else -> {
                setLoading(false)
                notifyHost(false, null, null)
                binding.blankView.hide()
            }
        }
    }

    private fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not start the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        startActivity(intent)
    }

    private fun openMap(latLng: LatLng?) {
        latLng?.let {
            // This return leaves openMap entirely when the fragment has no context, so nothing is
            // launched.
            val contextVal = contextOf() ?: return
            MapsLauncher.showLocation(contextVal, it.latitude, it.longitude, recommendation.name,
                    localizationViewModel.getLabelsRepository().getLabel("labelNoMap"))
        }
    }

    private fun openWebsite(url: String?) {
        val fullUrl = url?.replace("http://", "https://").orEmpty()
        startActivity(WebViewIntent(context, fullUrl))
    }

    private fun bindLabels() {
        binding.recommendedByLabel.text =
                localizationViewModel.getLabelsRepository().getLabel("placeRecommendedByLabel")

        binding.googlePlaceLabel.infoProvidedByText.text =
            localizationViewModel.getLabelsRepository().getLabel("placeInfoProvidedByLabel")
        binding.googlePlaceLabel.googlePlacesText.text =
                localizationViewModel.getLabelsRepository()
                        .getLabel("googlePlacesLabel")

        binding.getUberButton.text =
                localizationViewModel.getLabelsRepository()
                        .getLabel("uberRideCTALabel")
    }

    private fun addRecommendersFragment() {
        val recommendationFragment = RecommendedByFragment.newInstance(city, recommendation.category, recommendation.placeId)
        // replace swaps in a fresh instance on each onStart, so the recommenders list is rebuilt
        // every time the fragment becomes visible again.
        childFragmentManager.beginTransaction().replace(R.id.recommendersContainer, recommendationFragment).commit()
    }

    private fun notifyHost(show: Boolean, url: String?, message: String?) {
        (activity as? GalleryHost)?.updateFloatingButton(show, url, message)
    }

    private fun bindAddress(place: Place) {
        // The Uber button gets its listener only inside this branch, so a place without an address
        // leaves the button without a handler set here.
        if (place.address?.isNotEmpty() == true) {
            binding.location.text = place.address
            binding.location.setOnClickListener { openMap(place.latLng) }
            binding.locationIcon.setOnClickListener { openMap(place.latLng) }
            binding.getUberButton.setOnClickListener {
                context?.let {
                    // Coordinates are passed as nullable values and are null when the place has no
                    // latLng.
                    UberIntents.openUberRideRequest(it,
                            place.name, place.address, place.latLng?.latitude,
                            place.latLng?.longitude)
                }
            }
            binding.location.show()
            binding.locationIcon.show()
        }
    }

    private fun bindOpeningHours(place: Place) {
        // The view is added only when a context and opening-hours periods both exist.
        contextOf()?.let { contextVal ->
            place.openingHours?.periods?.let { periods ->
                val openingHoursView = OpeningHoursView(contextVal, periods)
                binding.openingHourContainer.addView(openingHoursView)
            }
        }
    }

    fun updateRecommendersLayout(totalHeight: Int, hasMoreRecommenders: Boolean) {
        // The height is written straight into the existing layout params; a height of 0 collapses
        // the container and skips the see-more and label setup below.
        binding.recommendersContainer.layoutParams.height = totalHeight
        binding.recommendersContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (totalHeight != 0) {
            binding.seeMoreLayout.layout.let { container ->
                if (hasMoreRecommenders) {
                    container.setOnClickListener { onMoreRecommendersClick(it) }
                    container.showDividers = LinearLayout.SHOW_DIVIDER_NONE
                    binding.seeMoreLayout.seeMoreTextView.text = localizationViewModel.getLabelsRepository()
                        .getLabel("placeDetialsSeeMoreRecommendationLabel")
                    container.show()
                }
            }

            binding.recommendedByLabel.show()

        }

    }

    companion object Factory {
        /**
         * Wraps both models with Parceler under the keys that onViewCreated reads back.
         */
        fun newInstance(city: JCity, recommendation: JRecommendation): RecommendationDetailFragment {
            val detailsFragment = RecommendationDetailFragment()
            val args = Bundle()
            args.putParcelable("ARG_RECOMMENDATION", Parcels.wrap(recommendation))
            args.putParcelable("ARG_CITY", Parcels.wrap(city))
            detailsFragment.arguments = args
            return detailsFragment
        }
    }
}
