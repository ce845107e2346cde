/*
 * Loads an image with Glide from a URL that buildUrl may first rewrite into a Cloudinary fetch URL
 * carrying size and quality modifiers. The fluent setters only record values in fields, and into
 * reads them all once. It asks buildUrl for the address, then adds placeholder, transformation,
 * override size and cross-fade to the Glide request before loading into the view. Setters
 * therefore have to be called before into, because later changes reach no load that has already
 * started.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import app.widgets.AndroidUtils
import com.bumptech.glide.Glide
import imageloader.ImageRequest
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.Locale
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CloudinaryRequestBuilder(
        private val url: String?) : ImageRequest {

  private var autoQuality = false

  private var placeholder: Drawable? = null

  private var transformation: BlurTransformation? = null

  /**
   * -1 marks a dimension as unset, and hasWidth and hasHeight then leave it out of both the URL
   * and the Glide override.
   */
  private var width = -1
  private var height = -1
  private var errorRes = -1

  private var crossFade = false

  private var gravity = ""
  private var aspectRatio = ""
  override fun placeholder(drawable: Drawable?): ImageRequest {
    this.placeholder = drawable
    return this
  }

  override fun into(view: ImageView?) {
    var req = Glide.with(view!!).load(buildUrl())

    this.placeholder?.let { req = req.placeholder(it) }
    if(errorRes > 0) req = req.placeholder(errorRes)
    this.transformation?.let { req = req.transform(it) }
    // Glide gets an override only when both checks pass. For example, resize(300, 0) fails
    // hasHeight, so the URL carries w_300 but no override is set.
    if (hasHeight() && hasWidth()) req = req.override(width, height)
    if(crossFade) req = req.transition(DrawableTransitionOptions.withCrossFade())

    req.into(view)

  }

  override fun resize(width: Int, height: Int): ImageRequest {
    this.width = width
    this.height = height
    return this
  }

  /**
   * Sets the transformation applied to the loaded image
   */
  override fun transform(transformation: BlurTransformation?): ImageRequest {
    this.transformation = transformation
    return this
  }


  /**
   * Enables auto quality functionality. Only Cloudinary
   */
  fun enableAutoQuality(): ImageRequest {
    this.autoQuality = true
    return this
  }

  /**
   * Build url, apply modifiers
   */
  private fun buildUrl(): String {
    var part: String

    var finalUrl = url
    part = ""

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
      part += String.format(Locale.US, "g_auto,", gravity)
    }

    if(autoQuality) {
      part += "q_auto,"
    }

    // With no modifier the source URL is used unchanged. Otherwise, for resize(300, 200) plus
    // enableAutoQuality, part becomes "w_300,h_200,q_auto,c_fill/<url>" and is formatted into the
    // base URL.
    if (!AndroidUtils.instance.isBlank(part)) {
      part = String.format( "%sc_fill/%s", part, url)
      finalUrl = String.format( CLOUDINARY_BASE_URL, part)
    }
    Log.i("RequestURL", finalUrl ?: "")
    return finalUrl ?: ""

  }

  private fun hasGravity(): Boolean {
    return gravity != ""
  }

  private fun hasAspectRatio(): Boolean {
    return aspectRatio != ""
  }

  private fun hasHeight(): Boolean {
    return height != -1 && (width <= 0 || height != 0)

  }

  private fun hasWidth(): Boolean {
    return width != -1 && (height <= 0 || width != 0)
  }


  companion object {
    const val CLOUDINARY_BASE_URL = "https://res.cloudinary.com/YOUR_CLOUD_NAME/image/fetch/%s"
  }


}
