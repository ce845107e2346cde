package app.collection

/**
 * A page of the collection detail pager (BaseCollectionFragment): the pager refreshes its header,
 * switches its organise mode, scrolls it back to the top and reloads it.
 */
interface ToolbarHost {
    fun updateHeader()

    fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean)

    fun scrollToTop()

    fun reload()
}
