package online.braterio.teaser

/**
 * The list/grid toggle of a list header. The header's grid image asks for the grid layout and its
 * list image for the list layout.
 */
interface AdapterCallback {
    fun onGridSelected()

    fun onListSelected()

    fun isListSelected(): Boolean

    /** The header holders bind this to the grid image, so it selects the grid layout. */
    fun onListClick() = onGridSelected()

    /** The header holders bind this to the list image, so it selects the list layout. */
    fun onGridClick() = onListSelected()

    /** The toggle shows wherever a header has a list/grid listener. */
    fun isToggleVisible(): Boolean = true
}
