/*
 * Wraps an image view and a progress bar in a frame layout that subclasses inflate, and loads a
 * URL into the image through ImageLoader. Construction reads scale type, view bounds and
 * cross-fade attributes, inflates the subclass layout, and sets a placeholder background.
 * setImageUrl encodes the file name, shows progress, picks a resize rule from setSize, and starts
 * the load with a callback that hides progress on success or error.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.mch.artbasel.R
import imageloader.ImageLoadCallback
import app.imageloader.ImageLoader
import app.log.LogForest
import app.ui.res.StyleableAttrIds
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Subclasses must provide the layout, the image view and a placeholder resource, and their layout
 * must contain a ProgressBar with id progress.
 */
abstract class ProgressImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    protected var mProgressbar: ProgressBar? = null
    private val progressEnabled = true
    private var placeholderResId: Int = 0
    private var placeholderDrawable: Drawable? = null

    private var width: Int = 0
    private var height: Int = 0

    private var crossFade: Boolean = false

    init {
        initAttributes(context, attrs)
    }

    /**
     * Only the part after the last slash is URL-encoded, e.g. "images/a b.jpg" becomes
     * "images/a+b.jpg"; the result is null if encoding throws.
     */
    private fun encodeFileName(fileName: String): String? {
        val start = fileName.lastIndexOf("/") + 1
        val before = fileName.substring(0, start)
        val after = fileName.substring(start)
        var encoded: String? = null
        try {
            encoded = URLEncoder.encode(after, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            LogForest.logThrowable(e)
        }

        return encoded?.let { before + it }
    }

    /**
     * Attribute index 2 is the scale type, index 0 is adjust view bounds and index 1 is cross
     * fade; the typed array is recycled even if reading fails.
     */
    protected fun initAttributes(context: Context, attrs: AttributeSet?) {
        var scaleType = -1
        var adjustBounds = false
        var hasAdjustBounds = false

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrIds.PROGREESS_IMAGE_ATTRIBUTE_SET)
            try {
                scaleType = a.getInt(2, -1)
                if (a.hasValue(0)) {
                    adjustBounds = a.getBoolean(0, false)
                    hasAdjustBounds = true
                }
                crossFade = a.getBoolean(1, crossFade)
            } finally {
                a.recycle()
            }
        }

        // inflateLayout runs here, from the constructor, so it must create the image view and
        // progress bar before they are read below, without relying on subclass fields.
        inflateLayout()
        mProgressbar = findViewById<ProgressBar>(R.id.progress)
        // A background already set on the image is kept as the placeholder; otherwise a default
        // placeholder drawable is used.
        placeholderDrawable = image.background
        if (placeholderDrawable == null) {
            placeholderDrawable = ContextCompat.getDrawable(this.context, R.drawable.placeholder_images)
            image.background = placeholderDrawable
        }
        if (scaleType != -1) {
            // The attribute value indexes scaleTypes, e.g. 6 selects CENTER_CROP.
            image.scaleType = scaleTypes[scaleType]
        }

        // adjustViewBounds is changed only when the attribute was given, keeping the image's own
        // value otherwise.
        if (hasAdjustBounds) {
            image.adjustViewBounds = adjustBounds
        }
    }

    protected abstract fun inflateLayout()

    protected abstract val image: ImageView

    protected abstract val placeHolder: Int

    protected fun hideProgress() {
        if (progressEnabled) {
            mProgressbar!!.visibility = View.GONE
        }
    }

    protected fun showPlaceholder() {
        if (progressEnabled) {
            mProgressbar!!.visibility = View.GONE
        }
        image.background = placeholderDrawable
    }

    protected fun onImageLoaded() {

    }

    /**
     * Affects only loads started after this call.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * A null URL does nothing; an empty one shows the placeholder without loading.
     */
    fun setImageUrl(imageUrl: String?) {
        if (imageUrl != null) {
            if (!TextUtils.isEmpty(imageUrl)) {
                val url = encodeFileName(imageUrl)

                if (progressEnabled) {
                    mProgressbar!!.visibility = View.VISIBLE
                }

                image.background = placeholderDrawable
                val request = ImageLoader(context).load(url)

                if (placeholderResId != 0) {
                    request.placeholderColor(placeholderResId)
                } else {
                    request.placeholderRes(placeHolder)
                }

                // A positive width with a positive or -1 height resizes to those values, e.g.
                // setSize(300, -1) gives resize(300, -1); otherwise the image is fitted inside
                // 2048 by 2048.
                if (width > 0 && (height > 0 || height == -1)) {
                    request.resize(width, height)
                } else {
                    request.resize(2048, 2048)
                    request.centerInside()
                }

                if (crossFade) request.cancel()

                // Success hides progress; error hides progress and clears the placeholder
                // background.
                request.intoWithCallback(image, object : ImageLoadCallback {

                    override fun onSuccess() {
                        hideProgress()
                    }

                    override fun onError() {
                        if (progressEnabled) {
                            mProgressbar!!.visibility = View.GONE
                        }
                        image.background = null
                        onImageLoaded()
                    }
                })
            } else {
                showPlaceholder()
            }
        }
    }

    fun setScaleType(scaleType: ImageView.ScaleType?) {
        image.scaleType = scaleType
    }

    fun setListener(listener: LoadListener?) {

    }

    interface LoadListener

    companion object {

        /**
         * Order matters: attribute values 0 to 7 map to these scale types in sequence.
         */
        private val scaleTypes = arrayOf(ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE)
    }
}
