package feature.jalvovo.ui

import android.graphics.Bitmap

/**
 * Implemented by the activities that host a place or gallery detail screen: the screen hands
 * them the place photo for the collapsing toolbar and the state of the floating booking button.
 */
interface GalleryHost {
    fun onPhotoLoaded(photo: Bitmap)

    /** show: whether the button is shown; url: where it leads; message: its text. */
    fun updateFloatingButton(show: Boolean, url: String?, message: String?)
}
