/*
 * Shows one artwork in a full-width frame that holds an image view and a centered play icon,
 * loading either a still image or a video thumbnail. showImage waits until the image view has a
 * size, optionally sizes it from given dimensions through computeDecorations and applyDecorations,
 * then starts the loads. Results go out through nullable callbacks: onDimensChanged when sizing is
 * applied, and onPosUpdate, onImageSizeUpdate and onImageLoaded when a bitmap arrives, with
 * currentPos as the reported position. The parent must be a measured ViewGroup before sizing runs.
 */
package com.garlator.artbasel.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ext.getColorCompat
import app.ext.hide
import app.ext.onSizeKnown
import app.ext.show
import app.imageloader.ImageLoader
import com.mch.artbasel.R

@SuppressLint("ViewConstructor")
class ArtworkImageView(context: Context) : FrameLayout(context) {

    private val imageView = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
    }
    var onImageLoaded: ((bitmap: Bitmap) -> Unit)? = null
    private val playIconView = AppCompatImageView(context).apply {
        val size = this.resources.getDimension(R.dimen.dp_64).toInt()
        layoutParams = LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
        setImageResource(R.drawable.ic_play_active)
        hide()
    }

    /**
     * Read inside the deferred load code and again when a load completes, so set it before calling
     * showImage.
     */
    var currentPos: Int = 0

    var onPosUpdate: ((pos: Int) -> Unit)? = null

    var onImageSizeUpdate: ((size: Int) -> Unit)? = null

    private var placeholderDrawable = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.shape_video_placeholder,
        null,
    )

    private var backgroundDrawable: ColorDrawable = ColorDrawable(
        context.getColorCompat(R.color.artbasel_veryDark_transparent)
    )
    var onDimensChanged: ((Image.Dimens) -> Unit)? = null

    init {
        // Height wraps content, so the frame's height follows whatever height the image view is
        // given.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(imageView)
        addView(playIconView)
    }

    private data class ImageViewDecorations(
        val width: Int,
        val height: Int,
        val scaleType: ImageView.ScaleType,
        val adjustViewBounds: Boolean,
    )

    private fun computeDecorations(dimens: Image.Dimens): ImageViewDecorations? {
        val imageLayoutParams = (imageView.layoutParams)
        /**
         * Side effect: the image view's width becomes the parent's measured width even when the
         * method then returns null, and the cast throws if the parent is not a ViewGroup.
         */
        imageLayoutParams.width = (parent as ViewGroup).measuredWidth
        /**
         * Zero or negative dimensions yield no decorations, so callers skip both resizing and the
         * callback.
         */
        if (dimens.width <= 0 || dimens.height <= 0) return null
        val result = if (dimens.isVertical()) {
            // In the vertical case, height takes the parent width, and width is derived from
            // that height. Example: height 1080, image 900x1600, width = 607.
            val estimatedWidth = (imageLayoutParams.width * dimens.width / dimens.height)
            ImageViewDecorations(
                width = estimatedWidth,
                height = imageLayoutParams.width,
                scaleType = ImageView.ScaleType.FIT_CENTER,
                adjustViewBounds = false,
            )
        } else {
            // In the other case the view spans the full width with a proportional height, in
            // integer math: width 1080, image 1600x900, gives 1080*900/1600 = 607.
            val estimatedHeight = imageLayoutParams.width * dimens.height / dimens.width
            ImageViewDecorations(
                width = imageLayoutParams.width,
                height = estimatedHeight,
                scaleType = ImageView.ScaleType.FIT_START,
                adjustViewBounds = true,
            )
        }
        return result
    }

    private fun applyDecorations(dimens: Image.Dimens) {
        computeDecorations(dimens)?.also {
            imageView.scaleType = it.scaleType
            imageView.adjustViewBounds = it.adjustViewBounds
            imageView.layoutParams.width = it.width
            imageView.layoutParams.height = it.height
            // Listeners receive the size actually applied to the view, not the raw image
            // dimensions.
            onDimensChanged?.invoke(Image.Dimens(it.width, it.height))
        }
    }

    private fun loadIntoView(
        view: ImageView,
        url: String,
        placeholder: Drawable?,
        background: ColorDrawable,
        position: Int,
    ) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The layers are set before the callbacks fire, so listeners see the view
                    // already updated, and the cast expects Glide to deliver a BitmapDrawable.
                    setLayers(resource, background, view)
                    val bitmap = (resource as BitmapDrawable).bitmap
                    // The position is reported before the bitmap, in the same order the
                    // plain-image path uses.
                    onPosUpdate?.invoke(position)
                    onImageLoaded?.invoke(bitmap)
                }

                // Clearing does nothing, so the view keeps its last drawable when Glide releases
                // the target.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun setLayers(drawable: Drawable?, background: ColorDrawable?, view: ImageView) {
        // LayerDrawable draws layers in array order, so the translucent color sits on top of the
        // thumbnail and tints it.
        val layers = arrayOf(drawable, background)
        view.setImageDrawable(LayerDrawable(layers))
    }

    fun showImage(image: Image, idealDimens: Image.Dimens, fitWidth: Boolean = false) {
        // All work waits for onSizeKnown on the image view, so the decorations can read measured
        // sizes.
        imageView.onSizeKnown { _, _ ->
            if (!fitWidth) {
                // With fitWidth the view keeps its match-parent width and no onDimensChanged is
                // sent.
                applyDecorations(idealDimens)
            }

            if (image.isVideo) {
                // The placeholder shows at once and is also used on error, until the thumbnail
                // replaces it.
                imageView.setImageDrawable(placeholderDrawable)
                playIconView.show()
                // The thumbnail address comes from inserting image.url as an id into a fixed
                // template chosen by videoType.
                if (image.videoType == Image.VideoType.YOUTUBE)
                    loadIntoView(
                        imageView,
                        String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", image.url),
                        placeholderDrawable,
                        backgroundDrawable,
                        currentPos,
                    )
                else {
                    loadIntoView(
                        imageView,
                        String.format("https://res.cloudinary.com/demo/image/vimeo/%s.jpg", image.url),
                        placeholderDrawable,
                        backgroundDrawable,
                        currentPos,
                    )
                }
            } else {
                if (!fitWidth) {
                    // The request width comes from the image's own dimensions, while the layout
                    // was sized from idealDimens, and a null result skips the load entirely.
                    computeDecorations(image.dimens)?.also {
                        ImageLoader(context).loadUrl(image.url)
                            .autoQuality()
                            .resize(it.width, -1)
                            .also { request ->
                                when {
                                    // A drawable already on screen stays as the placeholder;
                                    // otherwise a color of 0 selects the resource placeholder and
                                    // any other value selects a solid color.
                                    imageView.drawable == null -> {
                                        if (image.color == 0) {
                                            request.placeholderRes(R.drawable.placeholder_images)
                                        } else {
                                            request.placeholderColor(image.color)
                                        }
                                    }

                                    else -> request.placeholder(imageView.drawable)
                                }
                            }
                            .into(imageView)
                    }
                } else {
                    ImageLoader(context).loadUrl(image.url)
                        .autoQuality()
                        .resize(width, -1)
                        .also { request ->
                            when {
                                imageView.drawable == null -> {
                                    if (image.color == 0) {
                                        request.placeholderRes(R.drawable.placeholder_images)
                                    } else {
                                        request.placeholderColor(image.color)
                                    }
                                }

                                else -> request.placeholder(imageView.drawable)
                            }
                        }
                        .into(imageView)
                }

                // Screen width times the image's height-to-width ratio gives the height sent to
                // onImageSizeUpdate: 1080 wide with an image of 2000x1500 gives a ratio of 0.75
                // and a height of 810.
                val width = context.resources?.displayMetrics?.widthPixels ?: 0
                val diff = image.dimens.height.toFloat() / image.dimens.width.toFloat()
                val scaledHeight = (diff * width).toInt()

                // This second load is separate from the one into imageView and runs in both
                // fitWidth modes, fetching the bitmap only to fire the callbacks.
                Glide.with(context)
                    .asBitmap()
                    .load(image.url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            onPosUpdate?.invoke(currentPos)
                            onImageSizeUpdate?.invoke(scaledHeight)
                            onImageLoaded?.invoke(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                    })
            }
        }
    }
}
