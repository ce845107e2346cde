/*
 * Binds one row of a combined city list: its title, a localized type label, a distance that is
 * shown only for near-me cities, and an image. Recommendation rows get their photo through the
 * injected PlacePhotoLoader. This holder observes that loader's results from construction on and
 * keeps them in its own cache. Other rows load their image through ImageLoader with a sized
 * placeholder. bind clears boundPhotoUrl before it picks a path, so only the photo last requested
 * for this row can be drawn into it.
 */
package com.garlator.artbasel.newfeature.ui.city.detail.all.list

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.core.data.places.PlacePhotoLoader
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.CombinedListModel
import com.garlator.artbasel.util.MissingViewException
import com.garlator.artbasel.util.image.ImageLoader
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CombinedListViewHolder(itemView: View, mCity: JCity) : BaseViewHolder<CombinedListModel>(itemView), LifecycleOwner, KoinComponent {
    @BindView(R.id.distance_text_view)
    lateinit var mDistanceTextView: TextView

    @BindView(R.id.title)
    lateinit var mTitle: TextView

    @BindView(R.id.image)
    lateinit var mImage: ImageView

    @BindView(R.id.type_view)
    lateinit var mTypeView: TextView

    private val city: JCity
    private val loader: PlacePhotoLoader by inject()
    private val translations: CatalogViewModel by inject()
    private val bitmapCache: HashMap<String?, Bitmap?>
    /**
     * Key of the photo this row is waiting for; null when no loader result may be drawn here.
     */
    private var boundPhotoUrl: String? = null

    /**
     * Target size in pixels for both image paths, read from dimension resources on first use.
     */
    private val imageWidth: Int by lazy { itemView.resources.getDimensionPixelSize(R.dimen.margin_115dp) }
    private val imageHeight: Int by lazy { itemView.resources.getDimensionPixelSize(R.dimen.margin_72dp) }

    init {
        this.city = mCity
        bitmapCache = hashMapOf()
        // Views must be bound before the observer below can write to mImage. Construction throws
        // MissingViewException when the view's context is not a LifecycleOwner.
        ButterKnife.bind(this, itemView)
        (itemView.context as? LifecycleOwner)?.let { owner ->
            loader.getBitmapResults().observe(owner) { bitmapResource ->
                val place = bitmapResource.data?.first
                val bitmap = bitmapResource.data?.second
                // Every loader result is cached under its place id, including null bitmaps. A
                // non-null bitmap is shown in this row's image only if it is the photo this row awaits.
                bitmapCache[place?.id] = bitmap
                if (bitmap != null && place?.id == boundPhotoUrl) {
                    showCenterCropBitmap(bitmap)
                }
            }
        }?: throw MissingViewException()
    }

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun bind(item: CombinedListModel) {
        mTitle.text = item.title
        val strings = translations.getLocalizationStrings()
        // Known types map to localized labels. For example, an Event whose JEvent is an exhibition
        // gets nearMeExhibitionLabel, and an unknown type such as "Shop" is shown as is. The Event
        // branch requires item.data to be a JEvent.
        val type = when (item.type) {
            "Gallery" -> strings.text("nearMeGalleryLabel")
            "Event" -> if ((item.data as JEvent).exhibition) strings.text("nearMeExhibitionLabel") else strings.text("nearMeEventLabel")
            "Recommendations" -> strings.text("nearMeRecommendationLabel")
            else -> item.type
        }
        mTypeView.text = type
        mDistanceTextView.text = item.distanceFormatted
        if (city.nearMe) {
            ViewVisibility.show(mDistanceTextView)
        } else {
            ViewVisibility.hide(mDistanceTextView)
        }
        // Cleared on every bind so that a recycled row ignores a late result for its previous
        // item. Non-recommendation rows keep it null, so the observer never draws over ImageLoader
        // output.
        boundPhotoUrl = null
        // Matched without case, unlike the label choice above: "recommendations" still takes the
        // photo-loader path but shows its raw type as the label.
        if (item.type.equals("Recommendations", ignoreCase = true)) {
            bindRecommendationImage(item)
        } else {
            loadImage(item.imageUrl)
        }
    }

    private fun loadImage(url: String?) {
        val request = ImageLoader(itemView.context)
            .load(url)
            .placeholder(createPlaceholder(imageWidth, imageHeight))
            .resize(imageWidth, imageHeight)
            .build()
        request.into(mImage)
    }

    private fun bindRecommendationImage(model: CombinedListModel) {
        val photoUrl = model.imageUrl
        if (!photoUrl.isNullOrEmpty()) {
            // The lookup key is the photo URL. A hit is drawn at once. A miss or a cached null
            // shows the placeholder centered and requests the bitmap, which arrives later through
            // the observer in init.
            val bitmap = bitmapCache[photoUrl]
            if (bitmap == null) {
                mImage.scaleType = ImageView.ScaleType.CENTER
                mImage.setImageResource(model.placeholderId)
                boundPhotoUrl = photoUrl
                loader.loadBitmap(photoUrl, imageWidth, imageHeight)
            } else {
                mImage.setImageBitmap(bitmap)
            }
        } else {
            // A null or empty URL shows only the placeholder and requests nothing.
            mImage.setImageResource(model.placeholderId)
        }
    }

    /**
     * Called from the observer once the awaited bitmap arrives; it switches from the placeholder's
     * CENTER scaling to CENTER_CROP.
     */
    private fun showCenterCropBitmap(bitmap: Bitmap) {
        mImage.scaleType = ImageView.ScaleType.CENTER_CROP
        mImage.setImageBitmap(bitmap)
    }
}
