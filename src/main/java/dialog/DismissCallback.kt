package dialog

/**
 * Told when a message sheet is dismissed through its positive action.
 */
interface DismissCallback {
    fun onDismiss()
}
