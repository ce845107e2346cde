/*
 * Binds one combined-list row (title, type label, distance and image) and loads its picture either
 * from a URL or, for recommendations, as a place photo fetched through GooglePlacesViewModel.
 * Place photos arrive through a LiveData observed with observeForever. Each result is stored in
 * bitmapCache and shown only if currentPhotoReference still names it, so a recycled holder does
 * not show an older row's photo. Each bind goes through loadImage, which clears the reference, or
 * loadRecommendationImage, which sets it. The holder is its own LifecycleOwner backed by a
 * LifecycleRegistry.
 */
package app.selteno

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.binding.CombinedListViewBinding
import app.ext.hide
import app.ext.show
import app.imageloader.ImageLoader
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import app.widgets.MissingLifecycleOwnerException
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.CombinedListModel
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import places.GooglePlacesViewModel

/**
 * Binds one CombinedListModel row and observes place photos; the observer is held only by this
 * holder's own view model, so it goes with the holder and not with the hosting context.
 */
class CityViewHolder(binding: CombinedListViewBinding, city: JCity) : BaseViewHolder(binding.root),
    LifecycleOwner, KoinComponent {

    /**
     * Only its nearMe flag is read, and that flag decides whether distances are shown.
     */
    private var city: JCity = city
    private val binding: CombinedListViewBinding = binding

    /**
     * Both are resolved from Koin on first use without synchronization, so first access has to
     * stay on a single thread.
     */
    private val imageLoader: GooglePlacesViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val labelRepository: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Keyed by the place id of each photo result and read with the row's image reference. Nothing
     * is removed here, so the cache grows with each distinct photo this holder receives.
     */
    private val bitmapCache : HashMap<String?, Bitmap?> = hashMapOf()

    private var currentPhotoReference: String? = null

    /**
     * 115dp and 72dp in pixels are used as the resize and placeholder size for URL images and are
     * passed to fetchPlacePhoto.
     */
    private val marginLarge by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen.margin_115dp)
    }

    private val marginSmall by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen.margin_72dp)
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        // Construction throws MissingLifecycleOwnerException when the view's context is not a
        // LifecycleOwner.
        val lifecycleOwner = binding.root.context as? LifecycleOwner ?: throw MissingLifecycleOwnerException()

        // Cache every fetched place photo by place id and show it once it arrives
        imageLoader.photoLiveData.observeForever {
            val place = it.data?.first
            val bitmap = it.data?.second

            // Null ids and null bitmaps are stored too. A failed fetch therefore leaves a null
            // entry, which loadRecommendationImage treats as a miss and fetches again.
            bitmapCache[place?.id] = bitmap

            // Only a non-null bitmap for the photo this row currently wants replaces what the image view shows.
            if (currentPhotoReference != null && place?.id == currentPhotoReference) {
                bitmap?.let {
                    showBitmap(it)
                }
            }
        }
    }

    override fun bind(item: Any?) {
        // Any item that is not a CombinedListModel throws ClassCastException here.
        bindItem(item as CombinedListModel)
    }

    fun bindItem(item: CombinedListModel) {
        binding.titleView.text = item.title
        val labels = labelRepository.labels
        // Matching here is exact, while the image choice below uses a case-insensitive contains. A
        // type of "recommendations" therefore shows its raw text but still loads a place photo.
        binding.typeView.text = when (item.type) {
            "Event" -> {
                if ((item.data as JEvent).exhibition) labels.getLabel("nearMeExhibitionLabel") else labels.getLabel(
                    "nearMeEventLabel"
                )
            }
            "Gallery" -> labels.getLabel("nearMeGalleryLabel")
            "Recommendations" -> labels.getLabel("nearMeRecommendationLabel")
            else -> item.type
        }

        binding.distanceTextView.text = item.distanceFormatted

        if (city.nearMe) {
            binding.distanceTextView.show()
        } else {
            binding.distanceTextView.hide()
        }

        if (item.type.contains("Recommendations", true)) {
            loadRecommendationImage(item)
        } else {
            loadImage(item.imageUrl)
        }
    }

    private fun loadImage(url: String?) {
        // Clearing the reference makes any late place-photo result skip this row.
        currentPhotoReference = null
        ImageLoader(itemView.context)
            .disableCache()
            .load(url)
            .placeholder(createPlaceholder(marginLarge, marginSmall))
            .resize(marginLarge, marginSmall)
            .into(binding.imageView)
    }

    /**
     * An empty or null reference shows the row's placeholder and starts no fetch. On a cache miss,
     * the centered placeholder stays until the observer shows the fetched photo. A cache hit is
     * set directly without showBitmap's CENTER_CROP, so the view keeps the scaleType it last had.
     */
    private fun loadRecommendationImage(model: CombinedListModel) {
        val photoReference = model.imageUrl
        currentPhotoReference = photoReference
        if (photoReference.isNullOrEmpty()) {
            binding.imageView.setImageResource(model.placeholderId)
            return
        }

        val bitmap = bitmapCache[model.imageUrl]
        if (bitmap == null) {
            binding.imageView.scaleType = ImageView.ScaleType.CENTER
            binding.imageView.setImageResource(model.placeholderId)
            imageLoader.fetchPlacePhoto(photoReference, marginLarge, marginSmall)
        } else {
            binding.imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * CENTER_CROP replaces the CENTER used for the placeholder so the photo fills the view.
     */
    private fun showBitmap(bitmap: Bitmap) {
        binding.run {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageBitmap(bitmap)
        }
    }

}
