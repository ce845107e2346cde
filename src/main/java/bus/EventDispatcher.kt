package bus

import android.os.Handler
import android.os.Looper

/**
 * Posts events on the app's bus. The bus only accepts events on the main thread, so an event
 * posted from a background thread is handed to the main looper first.
 */
object EventDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BusProvider.getInstance().post(event)
        } else {
            mainHandler.post { BusProvider.getInstance().post(event) }
        }
    }
}
