package app.fragments

/**
 * The stages of a screen's life that a base fragment reports to its subclasses: its data loaded,
 * its views ready, and the cleanup once it is destroyed.
 */
interface LifecycleCallbacks {

    fun onLoad()

    fun onReady()

    /** Runs after the fragment is destroyed; nothing to release unless a screen holds more. */
    fun onDestroyCleanup() {}
}
