package pinmenu

/**
 * Told when a list's long-press pin menu opens (onPinEnabled) and closes (onPinDisabled).
 */
interface PinDialogCallback {
    fun onPinEnabled()

    fun onPinDisabled()
}
