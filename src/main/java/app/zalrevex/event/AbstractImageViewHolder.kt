/*
 * Loads a remote image into an ImageView through CloudinaryRequestBuilder, for view holders whose
 * subclasses decide the target size. On every call, each load method asks resolveImageWidth and
 * resolveImageHeight for pixel dimensions and stores them in the shared imageWidth and imageHeight
 * fields. It then builds a request with auto quality, a gray placeholder and that resize, and
 * hands it to the view. The blurring variants add a BlurTransformation unless either flag opts
 * out.
 */
package app.zalrevex.event

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.imageloader.CloudinaryRequestBuilder
import app.ui.holder.BaseViewHolder
import com.mch.artbasel.R
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.roundToInt

abstract class AbstractImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * Blur is applied only when both isIGenderedSensitive and skipBlur are false; if either flag
     * is true, the image stays sharp.
     */
    protected fun loadImage(imageUrl: String?, image: ImageView, skipBlur: Boolean, isIGenderedSensitive: Boolean) {
        imageWidth = resolveImageWidth(itemView.context)
        imageHeight = resolveImageHeight(itemView.context)
        val cloudinaryRequestBuilder = CloudinaryRequestBuilder(imageUrl)
            .enableAutoQuality()
            .placeholder(createGrayPlaceholder())
            .resize(imageWidth, imageHeight)

        if (!isIGenderedSensitive && !skipBlur) {
            cloudinaryRequestBuilder.transform(BlurTransformation(50, 1))
        }
        cloudinaryRequestBuilder.into(image)
    }

    protected fun loadImageWithRatio(imageUrl: String?, image: ImageView, skipBlur: Boolean, isIGenderedSensitive: Boolean, ratio: String) {
        imageWidth = resolveImageWidth(itemView.context)
        // The margin_40dp dimension, rounded to whole pixels, is taken off the width, with 0 used
        // if the context or resources are null; for example, a resolved width of 1080 and a
        // 105-pixel margin give a request width of 975.
        val padding: Int =
            itemView.context?.resources?.getDimension(R.dimen.margin_40dp)?.roundToInt() ?: 0
        imageWidth = imageWidth - padding
        imageHeight = resolveImageHeight(itemView.context)
        val cloudinaryRequestBuilder = CloudinaryRequestBuilder(imageUrl)
            .enableAutoQuality()
            .placeholder(createGrayPlaceholder())
            .resize(imageWidth, imageHeight)

        if (!isIGenderedSensitive && !skipBlur) {
            cloudinaryRequestBuilder.transform(BlurTransformation(50, 1))
        }
        cloudinaryRequestBuilder.into(image)
    }

    /**
     * Builds the same sized request as loadImage but never blurs it.
     */
    protected fun loadImagePlain(imageUrl: String?, image: ImageView) {
        imageWidth = resolveImageWidth(itemView.context)
        imageHeight = resolveImageHeight(itemView.context)
        val cloudinaryRequestBuilder = CloudinaryRequestBuilder(imageUrl)
            .enableAutoQuality()
            .placeholder(createGrayPlaceholder())
            .resize(imageWidth, imageHeight)

        cloudinaryRequestBuilder.into(image)
    }

    /**
     * These hooks are called again on every load, so a size that changes between binds is picked
     * up each time.
     */
    abstract fun resolveImageWidth(context: Context): Int
    abstract fun resolveImageHeight(context: Context): Int
}
