/*
 * Loads remote images into ImageViews with Glide and shows each result beneath a color overlay by
 * stacking both in a LayerDrawable; the blurred loader falls back to a second request builder on
 * failure. The resizing helpers edit the view's layout params and assign them back, which is what
 * makes the view request a new layout.
 */
package app.ext

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.imageloader.CloudinaryRequestBuilder
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.roundToInt

/**
 * The image is layer 0 and the overlay is layer 1, so the overlay is drawn on top of the image.
 */
private fun setLayeredDrawable(drawable: Drawable?, overlayDrawable: ColorDrawable, context: ImageView) {
    context.setImageDrawable(LayerDrawable(arrayOf(drawable, overlayDrawable)))
}

fun ImageView.loadImage(url: String,
                        placeHolderDrawable: Drawable?,
                        overlayDrawable: ColorDrawable,
                        blurRadius: Int = 10) {
    // One drawable serves as both the placeholder and the error image, and the blur runs before
    // the custom target receives the result.
    Glide.with(context)
            .load(url)
            .placeholder(placeHolderDrawable)
            .error(placeHolderDrawable)
            .transform(BlurTransformation(blurRadius, 1))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setLayeredDrawable(resource, overlayDrawable, this@loadImage)
                }

                // On failure, a new request for the same URL with auto quality enabled is loaded
                // straight into this view.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    CloudinaryRequestBuilder(url)
                            .enableAutoQuality()
                            .into(this@loadImage)
                }

                // Leaves the view's drawable untouched when Glide clears the request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

}

fun ImageView.loadImageSimple(url: String, placeHolderDrawable: Drawable?, overlayDrawable: ColorDrawable) {
    Glide.with(context)
            .load(url)
            .placeholder(placeHolderDrawable)
            .error(placeHolderDrawable)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setLayeredDrawable(resource, overlayDrawable, this@loadImageSimple)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }


            })
}

/**
 * Alpha runs from 0 to 255: darken true makes the drawable fully opaque, and false applies a lower
 * fixed alpha.
 */
fun Drawable.setAlphaByState(darken: Boolean) {
    alpha = if (darken) {
        0xFF
    } else {
        0x64
    }
}

fun Drawable.tintDrawable(@ColorInt color: Int): Drawable {
    // mutate keeps the tint from reaching other drawables that share the same constant state.
    val wrappingDrawable = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTint(wrappingDrawable, color)
    return wrappingDrawable
}

fun View.setHeightByAspectRatio(width: Int) {
    val layoutParams = this.layoutParams
    // For example, width 320 gives 320 / 1.6 = 200.
    val height = (width / 1.6f).roundToInt()
    layoutParams.height = height
    this.layoutParams = layoutParams
}

fun View.setHeight(height: Int) {
    val layoutParams = this.layoutParams
    layoutParams.height = height
    this.layoutParams = layoutParams
}

fun View.setSize(width: Int, height: Int) {
    val layoutParams = this.layoutParams
    layoutParams.height = height
    layoutParams.width = width
    this.layoutParams = layoutParams
}
