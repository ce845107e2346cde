package app.event.list

import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import io.reactivex.Single

class SortedEventsSource(s: String, sortMode: Int) : BaseEventPresenter(s) {
    private var sortMode = 0

    init {
        this.sortMode = sortMode
    }

    override fun fetchFilteredEvents(
        repository: EventRepository,
        i: Int,
        filters: EventFilters?
    ): Single<FilterableListResponse<JEvent>> {
        // Mode 8 orders by imminence and every other mode by newest first. With null filters no
        // order is set.
        if (sortMode == 8) {
            filters?.setOrderBy("imminence DESC")
        } else {
            filters?.setOrderBy("dateCreated DESC")
        }

        return filterableRepository.getSortedEvents(i, false, null, 3, filters)
    }

    override fun fetchEventsPage(repository: EventRepository,
                                 i: Int,
                                 filters: EventFilters?
    ): Single<FilterableListResponse<JEvent>> = fetchFilteredEvents(
        repository, i, filters)
}
