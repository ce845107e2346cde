/*
 * subscribeEvents starts the chain. EventsObserver stores and narrows the result, then calls
 * refreshShows, whose ShowsObserver binds the narrowed events with the fetched shows to the
 * LoadState view. The events list is shared between the two observers, so binding uses whatever
 * the first observer left there. onStart disposes all three subscriptions. The paging overrides
 * serve the base presenter on their own: filtered requests never emit, and page requests use the
 * room preview query.
 */
package app.event.list

import app.event.EventsResponse
import app.event.EventRepository
import app.gallery.online.LoadState
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.response.FilterableListResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import showroom.filter.events.FilterActionRelay

/**
 * Loads the account's online events, keeps only those of the highest online show id
 * and then loads that show.
 */
class OnlineEventsSource(private val accountId: String, relay: FilterActionRelay?)
    : BaseEventPresenter(null, relay) {

    /**
     * Filled by EventsObserver and later read by ShowsObserver when binding, so it must be
     * narrowed before the shows arrive.
     */
    private val events = ArrayList<JEvent>()
    private val onlineShowIds = mutableListOf<Int>()

    private var eventsDisposable: Disposable? = null
    private var sessionDisposable: Disposable? = null
    private var showsDisposable: Disposable? = null
    private var onlineEventsView: LoadState? = null

    private fun refreshShows(arrayList: ArrayList<String>) {
        // concatMapSingle requests the shows one at a time in list order, and toList gathers them
        // into one list for ShowsObserver. Only a single id is passed here.
        showsDisposable = Observable.fromIterable(arrayList)
            .concatMapSingle { onlineShowId -> eventRepository.getOnlineShows(onlineShowId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribeWith(createShowsObserver())
    }

    fun setOnlineEventsView(onlineEventsView: LoadState) {
        this.onlineEventsView = onlineEventsView
    }

    override fun isReady(): Boolean = false

    fun subscribeEvents() {
        // Asks for page 0 with the flag false and the presenter's current filters.
        eventsDisposable = filterableEventRepository
            .getRoomPreviewEvents(accountId, 0, false, filters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createEventsObserver())
    }

    private fun createEventsObserver(): EventsObserver = EventsObserver()

    private fun createShowsObserver(): ShowsObserver = ShowsObserver()

    override fun onStart() {
        super.onStart()
        showsDisposable?.dispose()
        sessionDisposable?.dispose()
        eventsDisposable?.dispose()
    }

    /**
     * Single.never neither succeeds nor fails, so a filtered request from the base presenter stays
     * pending.
     */
    override fun fetchFilteredEvents(repository: EventRepository,
                                     nextPage: Int,
                                     filters: EventFilters?
    ): Single<EventsResponse> = Single.never()

    override fun fetchEventsPage(repository: EventRepository,
                                 nextPage: Int,
                                 filters: EventFilters?
    ): Single<EventsResponse> {
        val size = pagination.items?.size ?: 0
        return filterableEventRepository.getRoomPreviewEvents(
            accountId, nextPage, size == 0, filters)
    }

    private inner class EventsObserver : DisposableSingleObserver<EventsResponse>() {
        override fun onSuccess(t: EventsResponse) {
            val items = t.items
            // A null or empty result leaves the previous events and ids as they were.
            if (!items.isNullOrEmpty()) {
                events.clear()
                onlineShowIds.clear()
                events.addAll(t.items)

                // Null and non-positive show ids are skipped. Example: ids 3, null, 7, 0, 7 give
                // onlineShowIds [3, 7, 7]; the last after sorting is 7, and both events with id 7
                // are kept.
                for (e in events) {
                    val id = e.onlineShowId
                    id?.let {
                        if (id > 0) onlineShowIds.add(id)
                    }
                }
                onlineShowIds.sort()
                // If no event has a positive id, the observer disposes itself and no show is
                // fetched, leaving events unfiltered.
                val id = onlineShowIds.lastOrNull() ?: return dispose()
                val filtered = events.filter { it.onlineShowId == id }
                events.clear()
                events.addAll(filtered)

                refreshShows(arrayListOf(id.toString()))
            }

            // Disposing this observer does not affect the separate show subscription that
            // refreshShows has just started.
            dispose()
        }

        override fun onError(e: Throwable) {
            dispose()
        }
    }

    private inner class ShowsObserver : DisposableSingleObserver<List<JOnlineShow>>() {
        override fun onSuccess(t: List<JOnlineShow>) {
            // toList collects into an ArrayList, which this cast relies on. Nothing is shown until
            // setOnlineEventsView has been called.
            onlineEventsView?.bindOnlineShows(events, t as ArrayList<JOnlineShow>)

            dispose()
        }

        override fun onError(e: Throwable) {
            dispose()
        }
    }
}
