// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any registry).
// The real view binds to the YouTube app's player service, which no host here has: initialize()
// answers the listener with SERVICE_MISSING on the main thread, as the real view does when the
// service is absent.
package com.google.android.youtube.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    YouTubePlayer.Provider {

    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener?) {
        Handler(Looper.getMainLooper()).post {
            listener?.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING)
        }
    }
}
