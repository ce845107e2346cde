package online.braterio.teaser

/**
 * The search row at the head of an artwork grid: shown while isEnabled, and a tap on it calls
 * onSearchClicked.
 */
interface SearchCallbacks {
    val isEnabled: Boolean

    fun onSearchClicked()
}
