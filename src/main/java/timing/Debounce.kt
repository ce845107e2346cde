package timing

import android.os.Handler
import android.os.Looper

private val handler = Handler(Looper.getMainLooper())
private var pending: Runnable? = null

/**
 * Runs action on the main thread after delayMs, unless another debounce call comes first: each
 * call drops the action still waiting, so a burst of calls runs only the last one.
 */
fun debounce(delayMs: Long, action: () -> Unit) {
    pending?.let { handler.removeCallbacks(it) }
    val runnable = Runnable {
        pending = null
        action()
    }
    pending = runnable
    handler.postDelayed(runnable, delayMs)
}
