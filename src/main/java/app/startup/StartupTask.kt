package app.startup

/**
 * A task the application runs at start and again after each successful session; clear is called
 * when the session fails.
 */
interface StartupTask {
    fun run()
    fun clear(force: Boolean = false)
    fun onDestroy()
}
