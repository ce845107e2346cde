package pinmenu

/**
 * Told when a list's long-press pin menu opens (onPinEnabled) and closes (onPinDisabled).
 */
interface PinDialogCallback {
    fun onPinEnabled() = onOpened()

    fun onPinDisabled() = onClosed()

    /** The same two events under the names the artwork recommendations implement. */
    fun onOpened() {}

    fun onClosed() {}
}
