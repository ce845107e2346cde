/*
 * Adapts an already created Picasso RequestCreator to the ImageRequest2 interface. Size and
 * scaling options go straight to the creator when called. The placeholder, and the width and
 * height it is sized by, are held in fields until intoWithCallback hands them to applyPlaceholder.
 * Auto quality, gravity, aspect ratio and crop mode return this and do nothing, while pngFormat
 * throws IllegalStateException. into delegates to intoWithCallback with no callback, and
 * PicassoCallbackAdapter forwards Picasso's success and error calls to the ImageLoadCallback.
 */
package app.imageloader

import imageloader.ImageLoadCallback
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Callback

/**
 * ImageRequest implementation that wraps Picasso's RequestCreator
 */
class PicassoImageRequest(private val mRequestCreator: RequestCreator) : ImageRequest2 {
  private var placeholder: Any? = null
  private var width = -1
  private var height = -1

  override fun placeholder(drawable: Drawable?): ImageRequest2 {
    this.placeholder = drawable
    return this
  }

  override fun resize(width: Int, height: Int): ImageRequest2 {
    this.width = width
    this.height = height
    mRequestCreator.resize(width, height)
    return this
  }

  override fun into(view: ImageView?) {
    intoWithCallback(view, null)
  }

  override fun cancel() {
    mRequestCreator.noFade()
  }

  /**
   * This width is kept only for sizing the placeholder; the creator itself is not resized.
   */
  override fun resizeWidth(width: Int): ImageRequest2 {
    this.width = width
    return this
  }

  override fun placeholderColor(color: Int): ImageRequest2 {
    // Kept in the placeholder field used by intoWithCallback, like the other placeholders.
    this.placeholder = ColorDrawable(color)
    return this
  }

  override fun placeholderRes(res: Int): ImageRequest2 {
    // A resource id of 0 is ignored, leaving any earlier placeholder in place.
    if (res == 0) {
      return this
    }
    this.placeholder = res
    return this
  }

  override fun autoQuality(): ImageRequest2 {
    return this
  }

  override fun pngFormat(): ImageRequest2 {
    throw IllegalStateException("SVG support works with Cloudinary only")
  }

  override fun gravity(gravity: String?): ImageRequest2 {
    return this
  }

  override fun centerCrop(): ImageRequest2 {
    mRequestCreator.centerCrop()
    return this
  }

  override fun aspectRatio(ratio: String?): ImageRequest2 {
    return this
  }

  override fun fit(): ImageRequest2 {
    mRequestCreator.fit()
    return this
  }

  override fun crop(mode: String?): ImageRequest2 {
    return this
  }

  override fun centerInside(): ImageRequest2 {
    mRequestCreator.centerInside()
    return this
  }

  class PicassoCallbackAdapter(private val callback: ImageLoadCallback) : Callback {
    override fun onSuccess() {
      callback.onSuccess()
    }

    override fun onError() {
      callback.onError()
    }
  }

  override fun intoWithCallback(
      view: ImageView?,
      callback: ImageLoadCallback?
  ) {
    val placeholder = this.placeholder
    // This branch dereferences view, so a null view is accepted only when no placeholder was set.
    if (placeholder != null) {
      applyPlaceholder(
          view!!.context, mRequestCreator, placeholder,
          width, height, view.width, view.height)
    }
    if (callback == null) {
      mRequestCreator.into(view)
    } else {
      mRequestCreator.into(view, PicassoCallbackAdapter(callback))
    }
  }

}
