package imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * A request for one image, set up step by step and then loaded into a view.
 */
interface ImageRequest {
    fun placeholder(drawable: Drawable?): ImageRequest

    fun into(view: ImageView?)

    fun resize(width: Int, height: Int): ImageRequest

    fun transform(transformation: BlurTransformation?): ImageRequest
}
