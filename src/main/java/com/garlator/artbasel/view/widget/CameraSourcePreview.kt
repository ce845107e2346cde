/*
 * Shows a CameraSource preview on one child SurfaceView, scaled to fill this group at the
 * preview's aspect ratio, centred, with the overflowing side cropped by the group's bounds. The
 * camera starts only when three things hold together: a source has been attached, the surface
 * exists and a source is set. Because startCamera is tried both from surfaceCreated and from every
 * onLayout, whichever of the two comes last actually starts it. attachCameraSource calls
 * requestLayout, which leads to onLayout and then to startCamera. The previewing flag makes attach
 * and stop act only when that flag flips.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import app.ext.isPortrait
import app.log.LogForest
import com.google.android.gms.vision.CameraSource
import java.io.IOException

class CameraSourcePreview(
        context: Context,
        attrs: AttributeSet
) : ViewGroup(context, attrs) {

    private companion object {

        private const val DEFAULT_HEIGHT = 240
        private const val DEFAULT_WIDTH = 320
    }

    /**
     * Starts at zero size; its real bounds are set in onLayout, and its holder callback keeps
     * surfaceAvailable up to date.
     */
    private val surfaceView = SurfaceView(context).apply {
        layoutParams = LayoutParams(0, 0)
        holder.addCallback(SurfaceCallback())
    }

    private var cameraSource: CameraSource? = null

    /**
     * True from an attach until a successful start; it is cleared after start so that later
     * layouts do not start the camera again.
     */
    private var sourceReady = false
    private var surfaceAvailable = false
    private var needsLayout = false
    private var previewing = false

    /**
     * Fallback 320x240 until the source reports a preview size; the last known size is kept when
     * it later reports null.
     */
    private var previewWidth = DEFAULT_WIDTH
    private var previewHeight = DEFAULT_HEIGHT

    init {
        addView(surfaceView)
    }

    /**
     * Measures again with the current size as exact specs and lays out at the same bounds, so
     * onLayout reruns with the size the camera now reports.
     */
    private fun remeasureAndLayout() {
        measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun startCamera() {
        if (sourceReady && surfaceAvailable && cameraSource != null) {
            try {
                // A null preview size before start means the layout used the fallback size and
                // must be redone once the camera is running.
                needsLayout = cameraSource?.previewSize == null
                cameraSource?.start(surfaceView.holder)
                sourceReady = false

                if (needsLayout) remeasureAndLayout()
            } catch (exception: Throwable) {
                val message = when (exception) {
                    is SecurityException -> "Do not have permission to start the camera"
                    is IOException, is RuntimeException -> "Could not start camera source."
                    else -> ""
                }
                LogForest.logThrowableWithMessage(exception, message)
            }
        }
    }

    /**
     * The field is set before the action runs; a repeated call with the same value skips the
     * action.
     */
    private fun updatePreviewing(previewing: Boolean, action: () -> Unit) {
        val changed = this.previewing != previewing
        this.previewing = previewing
        if (changed) action()
    }

    fun releaseCamera() {
        cameraSource?.release()
        cameraSource = null
    }

    fun attachCameraSource(cameraSource: CameraSource?) {
        updatePreviewing(previewing = true) {
            // A null source stops the current preview while the old reference is still set.
            if (cameraSource == null) stopPreview()
            this.cameraSource = cameraSource
            if (this.cameraSource != null) {
                sourceReady = true
                requestLayout()
            }
        }
    }

    fun stopPreview() {
        updatePreviewing(previewing = false) {
            cameraSource?.stop()
        }
    }

    fun takePicture(shutterCallback: CameraSource.ShutterCallback?, pictureCallback: CameraSource.PictureCallback) {
        cameraSource?.takePicture(shutterCallback, pictureCallback)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val previewSize = cameraSource?.previewSize

        previewWidth = previewSize?.width ?: previewWidth
        previewHeight = previewSize?.height ?: previewHeight
        var previewWidth = this.previewWidth
        var previewHeight = this.previewHeight

        if (context.isPortrait()) {
            val temp = previewHeight
            previewHeight = previewWidth
            previewWidth = temp
        }

        var childWidth = right - left
        var childHeight = bottom - top
        var offsetX = 0
        var offsetY = 0

        // Example: a 1080x1920 portrait view with a 640x480 preview swapped to 480x640 gives
        // ratios 2.25 and 3.0; the else branch scales the width to 1440 with offsetX 180, placing
        // the child at -180..1260.
        val widthRatio = childWidth / previewWidth.toFloat()
        val heightRatio = childHeight / previewHeight.toFloat()

        // Scale the preview to fill the view and center the overflowing side
        if (widthRatio > heightRatio) {
            val scaledHeight = (previewHeight * widthRatio).toInt()
            offsetY = (scaledHeight - childHeight) / 2
            childHeight = scaledHeight
        } else {
            val scaledWidth = (previewWidth * heightRatio).toInt()
            offsetX = (scaledWidth - childWidth) / 2
            childWidth = scaledWidth
        }

        for (index in 0 until childCount) {
            getChildAt(index).layout(offsetX * -1, offsetY * -1, childWidth - offsetX, childHeight - offsetY)
        }
        // Does nothing unless a source is ready, the surface exists and a source is set.
        startCamera()
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceAvailable = true
            startCamera()
        }

        /**
         * Only clears the flag; the camera source is not stopped here.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }
    }
}
