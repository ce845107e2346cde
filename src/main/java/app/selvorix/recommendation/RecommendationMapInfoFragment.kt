/*
 * One page of the map info sheet for a single recommendation. It shows the venue image, category,
 * name and a ride button. onCreate unwraps the recommendation, and onViewCreated binds it.
 * bindRecommendation also starts a place-photo fetch, and the observer for that fetch swaps in the
 * bitmap and saves the place's name and address. Those saved values are used later when the ride
 * request is sent. Tapping the sheet opens the recommendation detail screen for the city held in
 * the arguments.
 */
package app.selvorix.recommendation

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import app.binding.MapInfoSheetBinding
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.MapsLauncher
import app.widgets.UberIntents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.intents.RecommendationDetailIntent
import com.garlator.artbasel.model.java.JVenueCategory
import com.google.android.libraries.places.api.model.Place
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import places.GooglePlacesViewModel

class RecommendationMapInfoFragment : BaseFragment() {

    private lateinit var recommendation: JRecommendation

    private lateinit var binding: MapInfoSheetBinding

    private val infoViewModel by viewModel<LabelsViewModel>()

    /**
     * The same pixel size is used for width and height, so the fetched photo is requested as a
     * square.
     */
    private val imageSizePx by lazy {
        resources.getDimensionPixelSize(R.dimen.size_gallery_image_in_info_sheet)
    }

    private val mapViewModel: GooglePlacesViewModel by viewModel()

    /**
     * Empty until a successful place lookup supplies an address. The ride request reads it at tap
     * time.
     */
    private var address = ""

    private var venueName = ""

    /**
     * Only SUCCESS changes anything. A null bitmap keeps the category placeholder, and a null
     * place leaves the stored details untouched.
     */
    private val placeObserver = Observer<Resource<Pair<Place, Bitmap?>>> { resource ->
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                val place = resource.data?.first
                val bitmap = resource.data?.second
                bitmap?.let {
                    binding.venueImage.apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setImageBitmap(bitmap)
                    }
                }
                place?.let { storePlaceDetails(it) }
            }
            else -> { }
        }
    }

    /**
     * The placeholder is set first so the view is never blank while the photo loads, with resource
     * id 0 when there is no category. Observing before fetching makes sure the result reaches this
     * fragment's view lifecycle.
     */
    private fun loadMapImage() = with(recommendation) {
        binding.venueImage.setImageResource(category?.placeHolderId ?: 0)
        mapViewModel.photoLiveData.observe(viewLifecycleOwner, placeObserver)
        mapViewModel.fetchPlacePhoto(placeId, imageSizePx, imageSizePx)
    }

    private fun storePlaceDetails(place: Place) {
        // Name and address are only replaced together, and only when the place has a non-empty
        // address; otherwise the earlier values stay.
        if (!place.address.isNullOrEmpty()) {
            address = place.address ?: ""
            venueName = place.name ?: ""
        }
    }

    private fun bindRecommendation() {
        val recommendation = recommendation

        loadMapImage()
        recommendation.category?.let {
            binding.venueCategoryName.text = JVenueCategory.getCategoryNameById(it.id)
        }
        binding.venueName.text = recommendation.name
        // The ride request passes the current venueName and address, which are still empty if the
        // place lookup has not succeeded yet. Nothing happens when the coordinates fail
        // MapsLauncher's check.
        binding.directionLayout.textView.setOnClickListener {
            if (MapsLauncher.hasValidCoordinates(
                    recommendation.latitude,
                    recommendation.longitude)) {
                context?.let {
                    UberIntents.openUberRideRequest(
                        it,
                        venueName,
                        address,
                        recommendation.latitude,
                        recommendation.longitude)
                }
            }
        }
        binding.root.setOnClickListener {
            context?.let {
                // The city is unwrapped at tap time, and city!! throws if the argument wrapped a
                // null city.
                val city = Parcels.unwrap<JCity>(requireArguments().getParcelable<Parcelable>("arg_city"))
                startActivity(
                    RecommendationDetailIntent(it, city!!, recommendation))
            }
        }
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_recommendation_map_info_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before bindRecommendation, since recommendation is lateinit and reading it
        // earlier throws.
        recommendation = Parcels.unwrap(requireArguments().getParcelable<Parcelable>("arg_recommendation"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapInfoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRecommendation()
        // Set after bindRecommendation, so the ride button text comes from the labels repository's
        // current value for that key.
        binding.directionLayout.textView.text = infoViewModel.labelsRepository.getLabel("uberRideCTALabel")
        infoViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
    }

    companion object {

        fun newInstance(city: JCity, recommendation: JRecommendation) =
            RecommendationMapInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_recommendation", Parcels.wrap(recommendation))
                    putParcelable("arg_city", Parcels.wrap(city))
                }
            }
    }
}
