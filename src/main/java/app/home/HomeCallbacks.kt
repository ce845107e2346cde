package app.home

/**
 * Told by PermissionBottomSheet which of its two buttons dismissed it.
 */
interface HomeCallbacks {
    fun onCancel()
    fun onOpenSettings()
}
