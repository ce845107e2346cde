package bus

import com.squareup.otto.Bus

/**
 * Holds the app's one Otto bus. Services and screens register on it to receive app-wide events,
 * such as the end of a background delta update.
 */
object BusProvider {
    private val bus = Bus()

    @JvmStatic
    fun getInstance(): Bus = bus
}
