package imageloader

/**
 * Told when an image request into a view has loaded or failed.
 */
interface ImageLoadCallback {
    fun onSuccess()

    fun onError()
}
