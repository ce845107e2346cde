// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (com.google.android.youtube.player),
// which no package registry serves: a plain Activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player

import android.app.Activity

open class YouTubeBaseActivity : Activity()
