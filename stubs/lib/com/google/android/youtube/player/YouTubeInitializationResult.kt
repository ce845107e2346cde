// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not served by any registry).
// The player service is a separate app that is not on this host, so the stand-in only ever reports
// SERVICE_MISSING, which the user cannot recover from here.
package com.google.android.youtube.player

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

enum class YouTubeInitializationResult {
    SERVICE_MISSING;

    val isUserRecoverableError: Boolean
        get() = false

    fun getErrorDialog(activity: Activity, requestCode: Int): Dialog =
        AlertDialog.Builder(activity).setMessage(name).setPositiveButton(android.R.string.ok, null).create()
}
