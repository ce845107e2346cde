/*
 * Gives empty default bodies to six parent view callbacks, so implementers override only the ones
 * they need.
 */
package events

interface EventsView : app.event.view.EventsView {
    override fun setLoading(isLoading: Boolean) {}
    override fun hideRecycler() {}
    override fun showConnectionError(error: Throwable) {}
    override fun setRefreshing(refreshing: Boolean) {}
    override fun scrollToTop() {}
    override fun onFiltersLoaded(filters: List<*>) {}
}
