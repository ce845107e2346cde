/*
 * Builds a Picasso load whose URL is rewritten into a Cloudinary fetch URL from the recorded
 * options. Each setter stores a value and returns this, and nothing reaches Picasso until
 * intoWithCallback. That method calls buildUrl for the address and prepareRequest to add size,
 * placeholder, error image, fade and scaling to the RequestCreator. It then loads with an optional
 * callback wrapped by CallbackAdapter. Options must therefore be set before into, and the same
 * object can be loaded again with its current state.
 */
package app.imageloader

import imageloader.ImageLoadCallback
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import app.widgets.AndroidUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.util.Locale
import com.squareup.picasso.Callback

/**
 * ImageRequest implementation that wraps Picasso's RequestCreator
 */
class PicassoRequestBuilder(
    private val mPicasso: Picasso,
    private val mUrl: String
) : ImageRequest2 {

  private var placeholder: Any? = null
  private var errorRes: Int = 0
  /**
   * -1 marks a dimension as unset, while 0 means set but empty, as resizeWidth uses for height.
   */
  private var width: Int = -1
  private var height: Int = -1

  private var centerCrop: Boolean = false
  private var centerInside: Boolean = false
  private var autoQuality: Boolean = false
  private var cancelled = false
  private var pngFormat: Boolean = false
  private var gravity: String? = ""

  private var aspectRatio: String? = ""

  /**
   * Written as c_<mode> after the other modifiers, and fit replaces the default fill with fit.
   */
  private var cropMode: String? = "fill"

  override fun placeholder(drawable: Drawable?): ImageRequest2 {
    this.placeholder = drawable
    return this
  }

  override fun resize(width: Int, height: Int): ImageRequest2 {
    this.width = width
    this.height = height
    return this
  }

  override fun into(view: ImageView?) {
    intoWithCallback(view, null)
  }


  override fun cancel() {
    cancelled = true
  }

  /**
   * Sets only the width of the requested image
   *
   * @param width requested width
   */
  override fun resizeWidth(width: Int): ImageRequest2 {
    // As resize(width, 0): the URL gets only the width, Picasso keeps the aspect ratio (and a
    // centerCrop has the size it requires).
    this.width = width
    this.height = 0
    return this
  }


  override fun placeholderColor(color: Int): ImageRequest2 {
    placeholder = ColorDrawable(color)
    return this
  }

  override fun placeholderRes(res: Int): ImageRequest2 {
    if (res == 0) {
      return this
    }
    this.placeholder = res
    return this
  }

  override fun autoQuality(): ImageRequest2 {
    this.autoQuality = true
    return this
  }

  override fun pngFormat(): ImageRequest2 {
    this.pngFormat = true
    return this
  }

  override fun gravity(gravity: String?): ImageRequest2 {
    this.gravity = gravity
    return this
  }

  override fun centerCrop(): ImageRequest2 {
    this.centerCrop = true
    return this
  }

  override fun aspectRatio(ratio: String?): ImageRequest2 {
    this.aspectRatio = ratio
    return this
  }

  override fun centerInside(): ImageRequest2 {
    this.centerInside = true
    return this
  }

  override fun fit(): ImageRequest2 {
    this.cropMode = "fit"
    return this
  }

  override fun crop(mode: String?): ImageRequest2 {
    this.cropMode = mode
    return this
  }


  /**
   * A null callback gives a null Picasso Callback, which makes into behave as a plain load.
   */
  private fun wrapCallback(callback: ImageLoadCallback?): Callback? {
    if (callback != null) {
      return CallbackAdapter(callback)
    }
    return null
  }

  private fun buildUrl(): String {
    var part: String

    var finalUrl = mUrl
    part = ""
    // An aspect ratio takes the place of width and height in the URL.
    if (hasAspectRatio()) {
      part += String.format(Locale.US, "ar_%s,", aspectRatio)
    } else {
      if (hasWidth()) {
        part += String.format(Locale.US, "w_%d,", width)
      }
      if (hasHeight()) {
        part += String.format(Locale.US, "h_%d,", height)
      }
    }

    if (hasGravity()) {
      part += String.format(Locale.US, "g_%s,", gravity)
    }

    if(pngFormat) {
      part += "f_png,"
    }

    if(autoQuality) {
      part += "q_auto,"
    }
    // For example, resize(300, 200), gravity "auto" and autoQuality give part
    // "w_300,h_200,g_auto,q_auto,c_fill/<mUrl>", which is formatted into the base URL. With no
    // modifier, mUrl is returned unchanged.
    if (!AndroidUtils.instance.isBlank(part)) {
      part = String.format("%sc_%s/%s", part, cropMode, mUrl)
      finalUrl = String.format( CLOUDINARY_BASE_URL, part)

    }
    Log.i("RequestURL", finalUrl)
    return finalUrl
  }


  private fun hasGravity(): Boolean {
    return gravity != null && gravity != ""
  }

  private fun hasAspectRatio(): Boolean {
    return aspectRatio != null && aspectRatio != ""
  }
  private fun hasHeight(): Boolean {
    // A zero height counts only when width is not positive. resizeWidth(300) gives width 300 and
    // height 0, so the URL carries w_300 without an h_ part.
    return height != -1 && (width <= 0 || height != 0)
  }

  /**
   * Both dimensions must be set for prepareRequest to resize. After resizeWidth(300), this becomes
   * resize(300, 0).
   */
  private fun hasSize(): Boolean {
    return width != -1 && height != -1
  }

  private fun hasWidth(): Boolean {
    return width != -1 && (height <= 0 || width != 0)
  }

  private fun prepareRequest(
      view: ImageView?,
      url: String
  ): RequestCreator {
    val creator = mPicasso.load(url)
    if (hasSize()) {
      creator.resize(width, height)
    }
    // The placeholder needs the view's context and size, so it is skipped when there is no view.
    if (placeholder != null) {
      if (view != null) {
        applyPlaceholder(
            view.context, creator, placeholder!!, width, height, view.width, view.height)
      }
    }
    if (errorRes != 0) {
      creator.error(errorRes)
    }
    if (cancelled) {
      creator.noFade()
    }
    if (centerCrop) {
      creator.centerCrop()
    }
    if (centerInside) {
      creator.centerInside()
    }
    return creator
  }

  override fun intoWithCallback(view: ImageView?, callback: ImageLoadCallback?) {
    // buildUrl runs on every call, so options changed after an earlier into apply to the next
    // load.
    prepareRequest(view, buildUrl())
        .into(view, wrapCallback(callback))
  }

  /**
   * Adapts an ImageLoadCallback to the loader callback
   */
  class CallbackAdapter(private val callback: ImageLoadCallback) : Callback {

    override fun onSuccess() {
      callback.onSuccess()
    }

    override fun onError() {
      callback.onError()
    }
  }

  companion object {
    const   val CLOUDINARY_BASE_URL = "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/fetch/%s"
  }

}
