/*
 * Declares the fluent request contract implemented by PicassoImageRequest and
 * PicassoRequestBuilder, plus a default applyPlaceholder that both call when loading. Setters
 * return ImageRequest2 for chaining, and into or intoWithCallback starts the load.
 * applyPlaceholder chooses how a placeholder reaches the RequestCreator. A resource id may be
 * decoded to a sampled drawable at the target size, drawables are passed through, and placeholders
 * of any other type are ignored.
 */
package app.imageloader

import imageloader.ImageLoadCallback
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import app.ext.decodeSampledDrawable
import com.squareup.picasso.RequestCreator

interface ImageRequest2 {

  fun placeholder(drawable: Drawable?): ImageRequest2

  fun resize(width: Int, height: Int): ImageRequest2

  fun into(view: ImageView?)

  fun cancel()

  fun resizeWidth(width: Int): ImageRequest2

  fun placeholderColor(color: Int): ImageRequest2

  fun placeholderRes(res: Int): ImageRequest2

  fun autoQuality(): ImageRequest2

  fun pngFormat(): ImageRequest2

  fun gravity(gravity: String?): ImageRequest2

  fun centerCrop(): ImageRequest2

  fun aspectRatio(ratio: String?): ImageRequest2

  fun centerInside(): ImageRequest2

  /** Scales the image to fit inside the requested size. */
  fun fit(): ImageRequest2

  /** Sets the crop mode of the request, for example "auto". */
  fun crop(mode: String?): ImageRequest2

  fun intoWithCallback(view: ImageView?, callback: ImageLoadCallback?)

  /**
   * Shared logic for applying placeholders to RequestCreator instances
   */
  fun applyPlaceholder(
      context: Context,
      requestCreator: RequestCreator,
      placeholder: Any,
      width: Int,
      height: Int,
      viewWidth: Int,
      viewHeight: Int
  ) {
    var width = width
    var height = height
    // An unset or zero request size falls back to the view's size. For example, width -1 with a
    // 200-pixel-wide view gives 200.
    if (width <= 0) {
      width = viewWidth
    }
    if (height <= 0) {
      height = viewHeight
    }
    if (placeholder is Int) {
      // Decoding is skipped below API 26, or when a dimension is still 0 (for example a view not
      // yet laid out), and the raw resource id is used instead.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || width == 0 || height == 0) {
        requestCreator.placeholder(placeholder)
      } else {
        val drawable =
            context.decodeSampledDrawable(placeholder, width, height)

        if (drawable != null) {
          requestCreator.placeholder(drawable)
        } else {
          requestCreator.placeholder(placeholder)
        }
      }
    } else if (placeholder is ColorDrawable) {
      requestCreator.placeholder(placeholder)
    } else if (placeholder is Drawable) {
      requestCreator.placeholder(placeholder)
    }
  }
}
