package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.PhotoWithProgressBinding
import com.garlator.artbasel.activities.ArtworkFullScreenActivity
import com.mch.artbasel.R
import uk.co.senab.photoview.PhotoView

/**
 * This class shows an image in a PhotoView inflated from its own layout.
 */
class PhotoViewWithProgress(context: Context, attrs: AttributeSet?) : ProgressImageView(context, attrs) {

    private lateinit var mBinding: PhotoWithProgressBinding

    /**
     * image and setOnPhotoTapListener read this binding, so they throw
     * UninitializedPropertyAccessException if called before this runs.
     */
    override fun inflateLayout() {
        mBinding = PhotoWithProgressBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setOnPhotoTapListener(onPhotoTapListener: ArtworkFullScreenActivity.PhotoTapHandler?) {
        mBinding.photo.setOnPhotoTapListener(onPhotoTapListener)
    }

    override val image: PhotoView
        get() = mBinding.photo

    /**
     * A black drawable: the request decodes its placeholder as a drawable resource, which a
     * color resource is not.
     */
    override val placeHolder: Int
        get() = R.drawable.placeholder_black
}
