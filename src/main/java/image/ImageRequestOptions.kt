package image

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options with the app's presets for header and pager images: the image is
 * cropped to fill its view.
 */
class ImageRequestOptions : RequestOptions() {

    fun withDefaults(): RequestOptions = centerCrop()

    fun configured(): RequestOptions = withDefaults()
}
