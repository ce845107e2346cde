package common

import android.util.Log

/** Debug-level logging with an explicit tag. */
object DebugLog {
    fun debug(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
