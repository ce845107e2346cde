/*
 * Shows one gallery in a map info sheet: its name, its profile image and a ride-request control.
 * The JGalleryDetailed arrives wrapped with Parceler under "arg_gallery" and is unwrapped in
 * onCreate, before onViewCreated binds it. onViewCreated also sets localized labels and asks the
 * places view model for the gallery's place. A successful result fills addressText and placeName,
 * which the ride request sends along with the address coordinates. Tapping the sheet opens the
 * catalog details screen.
 */
package gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryMapper
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.google.android.libraries.places.api.model.Place
import com.mch.artbasel.R
import app.binding.GalleryMapInfoSheetBinding
import app.ext.contextOf
import app.ext.loadPlaceholder
import app.fragments.BaseFragment
import app.imageloader.ImageLoader
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import places.GooglePlacesViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.AndroidUtils
import app.widgets.MapsLauncher
import app.widgets.UberIntents

class GalleryInfoFragment : BaseFragment() {
    private val localizationViewModel by viewModel<LabelsViewModel>()
    private val placeViewModel by viewModel<GooglePlacesViewModel>()
    private var gallery: JGalleryDetailed? = null
    /**
     * Both stay empty until a place lookup succeeds with a non-empty address, so a tap before that
     * sends empty strings.
     */
    private var addressText = ""
    private var placeName = ""

    private lateinit var binding: GalleryMapInfoSheetBinding

    /**
     * Kept as a field so the same observer instance is registered against the view lifecycle.
     */
    private val placeObserver = Observer<Resource<Place>> { onPlaceResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the fragment was not built through newInstance, since bindGallery later
        // dereferences gallery with !!.
        if (arguments?.containsKey("arg_gallery") != true) {
            throw IllegalStateException("You should provide a JGalleryDetailed object to this Fragment")
        }
        gallery = Parcels.unwrap(arguments!!.getParcelable("arg_gallery"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GalleryMapInfoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindGallery()
        binding.galleryText.text = localizationViewModel.labelsRepository.getLabel("galleryLabel")
        binding.directionLayout.textView.text = localizationViewModel.labelsRepository.getLabel("uberRideCTALabel")

        localizationViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES, "labelNoMap")
        placeViewModel.placeLiveData.observe(viewLifecycleOwner, placeObserver)
        // A gallery without a placeId still triggers a fetch, with an empty id.
        placeViewModel.fetchPlace(gallery?.placeId ?: "")
    }

    private fun openMap(address: JAddress) {
        // Without valid coordinates the tap does nothing; a null context also skips the request.
        if (MapsLauncher.hasValidCoordinates(address.latitude, address.longitude)) {
            contextOf(this)?.let {
                UberIntents.openUberRideRequest(it, placeName, addressText, address.latitude, address.longitude)
            }
        }
    }

    private fun bindGallery() {
        // The compact form drives the title, the image and the details intent, so all three show
        // the same mapped values.
        val galleryCompact = GalleryMapper().apply(gallery!!)
        binding.galleryTitle.text = galleryCompact.name
        val imageLoader = ImageLoader(contextOf(this))
        // A blank image URL falls back to the bundled placeholder drawable.
        if (!AndroidUtils.isBlank(galleryCompact.mProfileImageUrl)) {
            // One dimension gives a square, used for both the placeholder and the resize.
            val size = resources.getDimensionPixelSize(R.dimen.size_gallery_image_in_info_sheet)
            imageLoader.loadUrl(galleryCompact.mProfileImageUrl)
                    .placeholder(context?.loadPlaceholder(size, size))
                    .resize(size, size)
                    .into(binding.eventImage)
        } else {
            imageLoader.loadResource(R.drawable.placeholder_images)
                    .into(binding.eventImage)
        }
        binding.root.setOnClickListener { view: View -> openDetails(this, galleryCompact, view) }
        gallery?.let { gallery ->
            binding.directionLayout.textView.setOnClickListener { view: View -> onUberClick(gallery, this, view) }
        }
    }

    private fun onPlaceResult(resource: Resource<Place>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                // A success with an empty address leaves the previous values in place.
                if (!resource.data?.address.isNullOrEmpty()) {
                    addressText = resource.data?.address ?: ""
                    placeName = resource.data?.name ?: ""
                }
            }
            else -> {

            }
        }
    }

    companion object {
        private fun openDetails(fragment: GalleryInfoFragment, gallery: JGalleryCompact, view: View) {
            contextOf(fragment)?.let {
                // The intent carries the gallery id and the wrapped compact gallery, so the
                // details screen gets both.
                val intent = CatalogDetailsOnlineIntent(it, ArtBaselType.GALLERY, gallery.id, null)
                intent.putItem(Parcels.wrap(gallery))
                fragment.startActivity(intent)
            }
        }

        // Uses the single address if present, otherwise the first of the address list
        private fun onUberClick(gallery: JGalleryDetailed, fragment: GalleryInfoFragment, view: View) {
            if (gallery.address != null) {
                fragment.openMap(gallery.address!!)
            } else if (!gallery.addresses.isNullOrEmpty()) {
                fragment.openMap(gallery.addresses?.firstOrNull()!!)
            }
        }

        /**
         * Stores the gallery under the key that onCreate checks.
         */
        fun newInstance(gallery: JGalleryDetailed): GalleryInfoFragment {
            val fragment = GalleryInfoFragment()
            val args = Bundle()
            args.putParcelable("arg_gallery", Parcels.wrap(gallery))
            fragment.arguments = args
            return fragment
        }
    }
}
