// Stand-in for the YouTube Android Player API's YouTubePlayer interface (not served by any registry):
// only the members the app calls.
package com.google.android.youtube.player

interface YouTubePlayer {

    fun setPlayerStyle(style: PlayerStyle)

    fun setShowFullscreenButton(show: Boolean)

    fun loadVideo(videoId: String?)

    fun pause()

    fun release()

    interface Provider

    enum class PlayerStyle { DEFAULT }

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)

        fun onInitializationFailure(provider: Provider?, errorReason: YouTubeInitializationResult?)
    }
}
