/*
 * Shows one video full screen, picking at creation either a Vimeo player page loaded in a WebView
 * or the YouTube Android player, based on the video type in the launching intent. onCreate reads
 * the intent, reports screen and open-video analytics, stores the URL and calls one of two
 * loaders, each of which hides the other player's view. The same video-type check runs again in
 * back, pause, resume, start and destroy, so each lifecycle event reaches only the active player.
 * The YouTube player reference exists only after initialization succeeds, and the null-safe calls
 * skip it before then.
 */
package com.garlator.artbasel.activities

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import analytics.AnalyticsTracker2
import app.binding.MediaPlayerActivityBinding
import org.koin.core.component.KoinComponent
import app.ext.hide
import app.ext.show
import app.ext.substringAfterLast
import app.labels2.LabelsViewModel
import com.google.android.youtube.player.YouTubeInitializationResult
import com.garlator.artbasel.intents.MediaPlayerIntent
import com.garlator.artbasel.view.widget.Image
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubePlayer
import com.mch.artbasel.R

/**
 * Provides full screen mode for vimeo and youtube videos
 */
class MediaPlayerActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener, AnalyticsTracker2.TrackableScreen,
    KoinComponent {

    private lateinit var binding: MediaPlayerActivityBinding

    /**
     * Raw image URL from the intent; the Vimeo path puts it into the player URL as the video id,
     * and the YouTube path takes the part after the last "?v=" as the id.
     */
    private var videoUrl: String? = null

    /**
     * Assigned only in onInitializationSuccess, so pause and destroy do nothing for YouTube until
     * the player is ready.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private var youTubeListener: YouTubePlayer.OnInitializedListener? = null

    /**
     * Resolved from Koin on first access; it is used only to fetch the error label text.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }

    /**
     * For Vimeo, back first steps through the WebView's own page history and closes the activity
     * only when there is none.
     */
    override fun onBackPressed() {
        if (isVimeoVideo()) {
            when (binding.webView.canGoBack()) {
                true -> binding.webView.goBack()
                false -> super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Wraps the activity's intent and shadows the intent property inside onCreate.
        val intent = MediaPlayerIntent(intent)
        // Special-sector origin takes precedence for screen tracking; any other origin is counted
        // as the OVR screen.
        if (intent.isFromSpecialSector()) {
            AnalyticsTracker2.trackLandeToVideoPlayerScreen(this)
        } else {
            AnalyticsTracker2.trackOvrVideoPlayerScreen(this)
        }

        videoUrl = intent.getImage().url

        // OVR is checked before special sector; if neither matches, no open-video event is sent
        // but the player still loads.
        if (isVimeoVideo()) {
            when {
                intent.isFromOvr() -> {

                    AnalyticsTracker2.trackOvrOpenVideo(intent.getArtworkId(), "Vimeo")
                }
                intent.isFromSpecialSector() -> {
                    AnalyticsTracker2.trackLandeToOpenVideo(intent.getArtworkId(), "Vimeo")
                }
            }

            loadVimeoPlayer()
        } else {
            when {
                intent.isFromOvr() -> {
                    AnalyticsTracker2.trackOvrOpenVideo(intent.getArtworkId(), "Youtube")
                }
                intent.isFromSpecialSector() -> {
                    AnalyticsTracker2.trackLandeToOpenVideo(intent.getArtworkId(), "Youtube")
                }
            }
            loadYouTubePlayer()
        }
    }

    private fun loadVimeoPlayer() {
        binding.youTubeView.hide()

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // Scale 1 combined with a wide viewport and overview mode makes the player page fit
            // the view width.
            setInitialScale(1)

            webChromeClient = MediaPlayerChromeClient()

            webViewClient = object : WebViewClient() {

                // The script runs only after the page has finished loading, so the side dock
                // element can be looked up in the loaded page.
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progressBar.visibility = View.INVISIBLE
                    hideSideDock(view)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.progressBar.visibility = View.VISIBLE
                    // The cover is removed when the first page starts and is never shown again
                    // here.
                    binding.webviewCover.visibility = View.GONE
                }

                // This callback also fires for failed subresources, so only a failed player page
                // shows the toast.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // A null request also passes this check, because only an explicit false
                    // excludes it.
                    if (request?.isForMainFrame != false) viewModel.getLabelsRepository().getLabel("somethingWentWrongLabel").let {
                        Toast.makeText(this@MediaPlayerActivity, it, Toast.LENGTH_LONG).show()
                    }
                }

                private fun hideSideDock(view: WebView?) {
                    view?.loadUrl("javascript:(function() { document.getElementsByClassName('vp-sidedock')[0].style.display='none';})()");
                }
            }

            val vimeoVideoUrl = String.format("https://player.vimeo.com/video/%s?loop=false&amp;byline=false&amp;portrait=false&amp;title=false&amp;speed=true&amp;transparent=0&amp;gesture=media", videoUrl)
            binding.webView.loadUrl(vimeoVideoUrl)
        }
    }

    private fun loadYouTubePlayer() {
        binding.youTubeView.show()
        binding.webView.hide()
        binding.progressBar.hide()

        youTubeListener = this
        // Initialization is asynchronous, and the result comes back to this activity through the
        // two listener callbacks below.
        binding.youTubeView.initialize(getString(R.string.google_api_key), youTubeListener)
    }

    /**
     * Re-reads the intent on every call rather than caching the result.
     */
    private fun isVimeoVideo() = MediaPlayerIntent(intent).getImage().videoType == Image.VideoType.VIMEO

    private class MediaPlayerChromeClient : WebChromeClient()

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        youTubePlayer = player
        youTubePlayer?.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
        /**
         * The player's own full-screen button is hidden because the activity applies full screen
         * itself in onStart.
         */
        youTubePlayer?.setShowFullscreenButton(false)
        /**
         * The id comes from the app's substringAfterLast extension applied to the stored URL; a
         * null URL passes null.
         */
        youTubePlayer?.loadVideo(videoUrl?.substringAfterLast("?v="))
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        // Recoverable errors show the library's dialog with request code 1; every other case,
        // including a null reason, shows a toast with the reason's text formatted into the label.
        if (errorReason != null && errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, 1).show()
        } else {
            val errorMessage = String.format(viewModel.getLabelsRepository().getLabel("somethingWentWrongLabel"), errorReason.toString())
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the active player is torn down, and the WebView stops loading before it is
        // destroyed.
        if (isVimeoVideo()) {
            binding.webView.stopLoading()
            binding.webView.destroy();
        } else {
            youTubePlayer?.release()
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume in onResume.
        if (isVimeoVideo()) {
            binding.webView.onPause()
        } else {
            // YouTube playback is only paused here; onResume does not restart it.
            youTubePlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVimeoVideo()) {
            binding.webView.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // From Android R on, the insets controller also hides the status bars; older versions fall
        // back to the window full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // The WebView is resumed here as well as in onResume, so a start followed by a resume
        // calls it twice.
        if (isVimeoVideo()) {
            binding.webView.onResume()
        }
    }

    /**
     * Supplies this activity to the TrackableScreen contract used by the analytics calls.
     */
    override fun getActivity2(): Activity = this
}
