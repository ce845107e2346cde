package event

/**
 * Posted on the bus when a background update has finished; [isLoaded] tells whether it succeeded.
 */
class LoadingEvent(val isLoaded: Boolean) {
    fun isSuccessful(): Boolean = isLoaded
}
