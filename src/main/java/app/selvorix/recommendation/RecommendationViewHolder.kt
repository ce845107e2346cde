/*
 * Binds a recommendation card and fills its venue image with a photo requested through an injected
 * places view model. On each bind the item is stored, then bindImage either shows a cached bitmap
 * or shows a category placeholder and asks for a photo. The observer registered in init caches
 * every result by place id and draws a bitmap only if it belongs to the item bound at that moment.
 * Editable cards show the quoted comment and an edit button; other cards show a formatted
 * recommendation count.
 */
package app.selvorix.recommendation

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.binding.RecommendationCardBinding
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import app.widgets.JobTitleFormatter
import app.widgets.MissingLifecycleOwnerException
import com.bumptech.glide.Glide
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.model.java.JVenueCategory
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import places.GooglePlacesViewModel

/**
 * The photo observer is held only by this holder's own view model, so it goes with the holder and
 * not with the hosting context.
 */
class RecommendationViewHolder(private val editable: Boolean,
                                      private val itemViewBinding: RecommendationCardBinding,
                               private val onEditButtonClick: (JRecommendation) -> Unit) : BaseViewHolder(itemViewBinding.root),
        LifecycleOwner, KoinComponent {

    /**
     * Compared with each incoming photo's place id, so results for an item bound earlier are
     * cached but not drawn.
     */
    private var recommendation: JRecommendation? = null

    private val viewModel: GooglePlacesViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val strings: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Keyed by place id, and a result without a place is stored under a null key. A stored null
     * bitmap counts as a miss in bindImage, which then fetches again.
     */
    private val bitmapCache = HashMap<String?, Bitmap?>()

    private val imageWidth by lazy {
        itemViewBinding.root.resources.getDimensionPixelSize(R.dimen.venue_recommendation_image_width)
    }

    private val imageHeight by lazy {
        itemViewBinding.root.resources.getDimensionPixelSize(R.dimen.venue_recommendation_image_height)
    }

    init {
        val context = itemViewBinding.root.context
        // Construction fails with MissingLifecycleOwnerException unless the card's context is a
        // LifecycleOwner.
        val lifecycleOwner = context as? LifecycleOwner
                ?: throw MissingLifecycleOwnerException()
        // Cache every fetched photo by place id; only show it when it belongs to the bound item
        viewModel.photoLiveData.observeForever { result ->
            val place = result.data?.first
            val bitmap = result.data?.second
            bitmapCache[place?.id] = bitmap
            // Example: the holder is rebound from place A to place B while A's photo is loading.
            // A's bitmap is cached, but the card keeps B's placeholder until B's photo arrives.
            if (bitmap != null && place?.id == recommendation?.placeId) {
                loadImage(bitmap)
            }
        }
    }

    /**
     * Initialized after the init block, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun bind(item: Any?) {
        bindRecommendation(item as JRecommendation)
    }

    fun bindRecommendation(item: JRecommendation) {
        recommendation = item

        bindImage(item)

        // Cleared first so a recycled card does not keep the previous item's category when this
        // item has none.
        itemViewBinding.venueCategory.text = ""
        item.category?.let {
            itemViewBinding.venueCategory.text = JVenueCategory.getCategoryNameById(it.id)
        }

        itemViewBinding.venueName.text = item.name
        itemViewBinding.editRecommendation.text = strings.labelsRepository.getLabel("editRecommendationLabel")

        if (editable) {
            hide(itemViewBinding.recommendationCount)

            if (item.comment.isNullOrBlank()) {
                hide(itemViewBinding.commentTextView)
            } else {
                itemViewBinding.commentTextView.text = "\"" + item.comment + "\""
                show(itemViewBinding.commentTextView)
            }

            show(itemViewBinding.editRecommendation)
            // The listener captures this item, and each rebind replaces it, so the callback gets
            // the recommendation bound last.
            itemViewBinding.editRecommendation.setOnClickListener {
                onEditButtonClick(item)
            }
        } else {
            bindCountText(item)
            show(itemViewBinding.recommendationCount)

            hide(itemViewBinding.commentTextView)
            hide(itemViewBinding.editRecommendation)
        }
    }

    private fun bindImage(recommendation: JRecommendation) {
        val bitmap: Bitmap? = bitmapCache[recommendation.placeId]

        // On a miss the category placeholder is centered, or resource 0 is set when there is no
        // category. A fetch then starts, and its result arrives through the init observer.
        if (bitmap == null) {
            itemViewBinding.venueImage.scaleType = ImageView.ScaleType.CENTER

            val category: JVenueCategory? = recommendation.category
            itemViewBinding.venueImage.setImageResource(if (category != null) category.placeHolderId else 0)

            viewModel.fetchPlacePhoto(recommendation.placeId, imageWidth, imageHeight)
        } else {
            loadImage(bitmap)
        }
    }

    private fun loadImage(bitmap: Bitmap) {
        itemViewBinding.venueImage.scaleType = ImageView.ScaleType.CENTER_CROP

        // Drawing is skipped when the application instance is null. Glide is tied to the
        // application rather than to the card's context.
        if (ArtBaselApplication.instance != null) {
            Glide.with(ArtBaselApplication.instance!!)
                .asBitmap()
                .load(bitmap)
                .into(itemViewBinding.venueImage)
        }
    }

    private fun bindCountText(recommendation: JRecommendation) {
        val context = itemViewBinding.root.context
        itemViewBinding.recommendationCount.text =
                JobTitleFormatter.formatVenueRecommendations(context, recommendation)
    }
}
