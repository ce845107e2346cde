/*
 * Shows one artwork image full screen, with a footer for the artist and title and a close button
 * that a photo tap slides in or out. onCreate reads the intent extras and binds the text. It waits
 * until the image view has a width before loading the image, restores the overlay's visibility
 * from the saved bundle and passes the artwork id to the content view model. Overlay state is read
 * from the footer's visibility and saved under "isOverlayShown", which restoreOverlayState reads
 * back, so both places must use the same key. Analytics are sent on every resume.
 */
package com.garlator.artbasel.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import analytics.AnalyticsTracker2
import app.base.BaseActivity
import app.binding.ArtworkFullScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ext.hideStatusBar
import app.rooms.ContentViewModel
import com.garlator.artbasel.intents.ArtworkFullScreenIntent
import com.mch.artbasel.R
import uk.co.senab.photoview.PhotoViewAttacher

@SuppressLint("RestrictedApi")
class ArtworkFullScreenActivity : BaseActivity()  {

    private var eventId = 0L

    /**
     * The footer's visibility stands for the whole overlay, because the close button is always
     * switched together with it.
     */
    private fun isOverlayVisible() = binding.footerContainer.visibility == View.VISIBLE

    // Restores the overlay visibility after the layout pass has been queued
    private fun restoreOverlayState(savedInstanceState: Bundle?) {
        // Posting to the current looper runs the change after onCreate returns, behind work
        // already queued; with no saved bundle nothing changes and the views keep their layout
        // visibility.
        Looper.myLooper()?.let { looper ->
            Handler(looper).post {
                savedInstanceState?.let {
                    if(it.getBoolean("isOverlayShown")) {
                        binding.footerContainer.visibility = View.VISIBLE
                        binding.closeButton.visibility = View.VISIBLE
                    } else {
                        binding.footerContainer.visibility = View.GONE
                        binding.closeButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun trackArtworkView(artworkId: Long) {
        viewModel.deleteElement(2, artworkId.toString())
    }

    private val viewModel by viewModel<ContentViewModel>()
    inner class PhotoTapHandler : PhotoViewAttacher.OnPhotoTapListener {
        // Setting the duration after loading overrides whatever duration the resource gives, so
        // each overlay animation takes 200 ms.
        private fun loadAnimation(animRes: Int): Animation = AnimationUtils.loadAnimation(this@ArtworkFullScreenActivity, animRes).apply {
                duration = 200
            }
        private fun animateOverlayHide() {
            val slideUp = loadAnimation(R.anim.slide_up)
            val slideDown = loadAnimation(R.anim.slide_out_down)

            // The views stay visible while they slide out and become GONE only when the close
            // button's animation ends; until then isOverlayVisible still reports true, so another
            // tap starts the hide again.
            slideUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation) {
                    binding.footerContainer.visibility = View.GONE
                    binding.closeButton.visibility = View.GONE
                }
            })
            binding.footerContainer.startAnimation(slideDown)
            binding.closeButton.startAnimation(slideUp)
        }

        private fun animateOverlayShow() {
            val binding = binding
            val slideDownAnimation = loadAnimation(R.anim.slide_down)
            val slideFooterUpAnimation = loadAnimation(R.anim.slide_in_from_bottom)
            // Visibility is set before the animations start because GONE views are not drawn, so
            // the slide-in would not be seen.
            binding.footerContainer.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.footerContainer.startAnimation(slideFooterUpAnimation)
            binding.closeButton.startAnimation(slideDownAnimation)
        }

        override fun onPhotoTap(view: View, x: Float, y: Float) {
            if (isOverlayVisible()) {
                animateOverlayHide()
            } else {
                animateOverlayShow()
            }
        }
    }

    lateinit var binding: ArtworkFullScreenBinding
    private var hasPrice: Boolean = false
    private var artworkId: Long = 0L


    override fun getSnackbarAnchorView(): View { return binding.layoutContent }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.hideStatusBar()
        binding = ArtworkFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = ArtworkFullScreenIntent(intent)
        artworkId = extras.artworkId
        eventId = extras.eventId
        hasPrice = extras.hasPrice
        with(binding){
            with(extras){
                artistNameView.setText(artist)
                artworkTitleView.setText(artworkTitle)
                artworkImage.setOnPhotoTapListener(PhotoTapHandler())
                // Loads the image once the view has been measured
                artworkImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The first layout can report zero width. Waiting for a positive width
                        // lets setSize use the real width: left 0 and right 1080 give
                        // setSize(1080, -1). The listener then removes itself so the URL is set
                        // only once.
                        if (right - left > 0) {
                            artworkImage.setSize(right - left, -1)
                            artworkImage.setImageUrl(image)
                            artworkImage.removeOnLayoutChangeListener(this)
                        }
                    }
                })
            }
        }

        restoreOverlayState(savedInstanceState)
        // This runs on every creation, including recreation after a rotation.
        trackArtworkView(artworkId)
        with(binding) {
            closeButton.setOnClickListener {
                close()
            }
        }
    }

    /**
     * Closing goes through the back-press path, so it acts like the system back action.
     */
    fun close() {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackArtworkFullscreenScreen(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isOverlayShown", isOverlayVisible())

    }
}
