/*
 * Plays a video whose path arrives as a notification extra in a VideoView with standard media
 * controls, and starts playback as soon as the video is prepared.
 */
package com.garlator.artbasel.activities

import android.os.Bundle
import android.view.View
import android.widget.MediaController
import app.base.BaseToolbarActivity
import app.binding.NotificationVideoPlayerBinding

class NotificationVideoPlayer : BaseToolbarActivity() {

    /**
     * This screen has no snackbar anchor.
     */
    override fun getSnackbarAnchorView(): View? = null

    private lateinit var binding: NotificationVideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)

        val mediaController = MediaController(this)

        // If the extra is missing, the view is left unconfigured and nothing plays.
        intent.getStringExtra("notificationVideoUrl")?.let {
            binding.videoView.apply {
                setMediaController(mediaController)
                setVideoPath(it)
                requestFocus()

                setOnPreparedListener { binding.videoView.start() }
            }
        }
    }
}
