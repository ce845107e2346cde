/*
 * Shared presenter for event lists, with subclasses supplying only the two request hooks. A
 * PagedListLoader drives paging through the inner PagingCallback, which asks fetchFilteredEvents
 * and fetchEventsPage for requests. It forwards results, loading state and errors to the bound
 * EventsView. A second SingleItemLoader fetches the first featured city by name and hands it to
 * the view. The mutable filters field is what every request reads; it changes through the relay
 * subscription made in init, through updateFilters and through applyModuleFilters. onBind starts
 * the event load once, onStart cancels both loaders, and filter changes reload through
 * refreshIfIdle.
 */
package app.event.list

import app.event.EventsResponse
import app.event.EventRepository
import app.event.EventDataSource
import app.favorites.FavoriteRepository
import app.paging.FilterableListCallback
import app.paging.PagedListLoader
import app.paging.SingleItemLoader
import app.presenter.TaskViewModel
import app.state.AppDataRepository
import com.garlator.artbasel.feature.content.modules.AppEventModule
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.Page
import com.garlator.artbasel.model.response.FilterableListResponse
import events.EventsView
import jalvovo.data.LocationRepository
import javax.inject.Inject
import io.reactivex.Single
import showroom.filter.events.FilterAction
import showroom.filter.events.FilterActionRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

abstract class BaseEventPresenter(
    cityId: String? = null,
    hideFavoritesRelay: FilterActionRelay? = null
) : TaskViewModel() {

    @Inject
    lateinit var localUserService: UserSession

    @Inject
    lateinit var cityRepository: LocationRepository

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var appDataRepository: AppDataRepository

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var filterableEventRepository: EventDataSource

    /**
     * Set once the first load has run and never cleared, so onBind triggers pagination.load at
     * most once per presenter, even after onStart cancels the loaders.
     */
    private var started = false

    /**
     * Starts as filters holding only the constructor's cityId; it may be null, which the request
     * hooks and hasActiveFilters accept.
     */
    var filters: EventFilters? = EventFilters(cityId = cityId)
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /*
     * Event paging loading
     */
    protected val pagination = PagedListLoader(PagingCallback())

    // create paginator
    private fun createPaginator(): SingleItemLoader<Page<JCity>> {
        // Both requests ask for page 0 of size 1, ordered by name ascending, so at most one city
        // comes back. The initial request reads the cached source and a refresh reads the uncached
        // one.
        return SingleItemLoader(object : SingleItemLoader.SingleItemCallback<Page<JCity>> {

            override
            fun parseItem(item: Page<JCity>?): Page<JCity> {
                // A null page throws here.
                return item as Page<JCity>
            }

            override
            fun setLoading(loading: Boolean) {

            }


            override
            fun createInitialRequest(): Single<Page<JCity>> {
                return cityRepository.getCachedFeaturedCities(
                    page = 0,
                    size = 1,
                    order = "name",
                    direction = "ASC"
                )
            }


            override
            fun showItem(item: Page<JCity>?) {
                // An empty or null page yields no city and the view is not notified.
                val city = (item as Page<*>?)?.items?.firstOrNull() as JCity?
                if (city != null) {
                    (model as EventsView?)?.onCitySelected(city)
                }
            }


            override
            fun createRefreshRequest(): Single<Page<JCity>> {
                return cityRepository.getFeaturedCities(
                    page = 0,
                    size = 1,
                    order = "name",
                    direction = "ASC"
                )
            }


            override
            fun onError(e: Throwable) {
                // City errors are only printed; the view is never told.
                e.printStackTrace()
            }
        })
    }


    /**
     * Implementation of pagination callback for filterable event lists
     */
    private inner class PagingCallback : FilterableListCallback() {

        override fun showError(e: Throwable) {
            (model as EventsView?)?.showError(e)
        }


        @Suppress("UNCHECKED_CAST")
        override fun createNextPageRequest(nextPage: Int): Single<Any> {
            val modelFilters = filters
            val request = if (modelFilters?.isFavorite == true && !appDataRepository.isSignedIn()) {
                // answer with an empty response without calling the API
                Single.just(EventsResponse())
            } else {
                fetchEventsPage(
                    repository = eventRepository,
                    nextPage = nextPage,
                    filters = modelFilters
                )
            }

            // only show errors for the initial events loading
            return (if (nextPage == 0) {
                // doOnError adds the view call as a side effect only; the error itself still
                // reaches the loader.
                request.doOnError { e ->
                    (model as EventsView?)?.showConnectionError(e)
                }
            } else {
                request
            }) as Single<Any>
        }


        override fun setLoadingMore(loading: Boolean) {
            (model as EventsView?)?.setLoading(loading)
        }


        override fun onError(e: Throwable) {
            (model as EventsView?)?.showConnectionError(e)
        }


        @Suppress("UNCHECKED_CAST")
        override fun createFirstPageRequest(offset: Int): Single<Any> {
            // The offset is passed through in the nextPage slot.
            return fetchFilteredEvents(
                repository = eventRepository,
                nextPage = offset,
                filters = filters
            ) as Single<Any>
        }


        override fun showItems(result: List<Any>, append: Boolean) {
            val mvpView = (model as EventsView?)
            if (mvpView != null) {
                // The view receives the items before scrolling and before the empty state is set.
                mvpView.onEventsLoaded(result, append)

                // 25 is the page size the subclasses request, so scrollToTop runs for any non-empty result
                // of at most one page.
                if (result.isNotEmpty() && result.size <= 25) {
                    mvpView.scrollToTop()
                }

                mvpView.showEmptyState(result.isEmpty())

                // Runs after showEmptyState, and only when the empty result comes from the favourites filter.
                if (result.isEmpty() &&
                        filters?.isFavorite ?: false) {
                    mvpView.hideEvents()
                }
            }
        }


        override fun setRefreshing(refreshing: Boolean) {
            (model as EventsView?)?.setRefreshing(refreshing)
        }


        /**
         * Nothing is passed to the view when the category list is empty.
         */
        override fun applyFilters(categories: List<*>) {
            val mvpView = (model as EventsView?)
            if (mvpView != null && categories.isNotEmpty()) {
                mvpView.onFiltersLoaded(categories.toList())
            }
        }
    }


    /**
     * When a relay is given, each HideAndApplyFilters action is turned into new filters on the
     * main thread. The subscription is registered through addTask. The new filters come from the
     * action's map but keep the current favourite flag, which is false when filters is null. They
     * keep the current cityId only when the presenter was built with one.
     */
    init {
        hideFavoritesRelay?.let { hideFavoritesRelay ->
            addTask {
                hideFavoritesRelay.events
                    .filter {
                        it is FilterAction.HideAndApplyFilters
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        if (event is FilterAction.HideAndApplyFilters) {
                            updateFilters { filters ->
                                if (cityId != null) {
                                    EventFilters.fromMap(event.filters as HashMap<String, Any?>).copy(
                                        isFavorite = filters?.isFavorite ?: false,
                                        cityId = filters?.cityId
                                    )
                                } else {
                                    EventFilters.fromMap(event.filters as HashMap<String, Any?>).copy(
                                        isFavorite = filters?.isFavorite ?: false
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Initialised after the init block, which only subscribes and never touches this loader.
     */
    private val pager = createPaginator()


    /**
     * Override this to indicate if presenter is ready for data loading
     */
    open
    fun isReady(): Boolean = true


    /**
     * Request used by the paging callback's [PagingCallback.loadFirst].
     */
    abstract
    fun fetchFilteredEvents(
        repository: EventRepository,
        nextPage: Int,
        filters: EventFilters?
    ): Single<*>


    /**
     * Request for the page [nextPage] of events.
     */
    abstract
    fun fetchEventsPage(
        repository: EventRepository,
        nextPage: Int,
        filters: EventFilters?
    ): Single<*>


    override fun onStart() {
        super.onStart()
        pager.cancelAll()
        pagination.disposeAll()
    }


    override
    /**
     * When isReady is false, a warning is logged and started stays false, so a later bind can
     * still start the load.
     */
    fun onBind() {
        if (isReady()) {
            if (!started) {
                pagination.load()
                started = true
            }
        } else {
            Timber.w("Not Started Event Presenter")
        }
    }


    /**
     * Re-runs only the featured-city loader; the event list is reloaded through applyFilters.
     */
    fun refresh() {
        pager.refreshIfIdle()
    }


    /**
     * @return `true` if there are any user defined filters applied to events, `false` if there are no
     * user defined filters applied yet
     */
    fun hasActiveFilters(): Boolean {
        val appliedFilters = filters?.copyBasics()

        // Null filters mean no active filters; otherwise copyBasics() is compared with the
        // getEmpty() default.
        return appliedFilters != null && appliedFilters != EventFilters.getEmpty()
    }


    open
    /**
     * Despite the name, this only asks the event loader to load more when needed and clears
     * nothing.
     */
    fun resetPagination() {
        pagination.loadMoreIfNeeded()
    }


    fun applyFilters() {
        pagination.refreshIfIdle()
    }


    /**
     * Returns 0 while the loader has no item list.
     */
    fun getItemCount() = pagination.items?.size ?: 0


    /**
     * The view is told first, then the filters are replaced. Pending loads are cancelled before
     * the refresh so requests made with the old filters are dropped.
     */
    private fun updateFilters(block: (EventFilters?) -> EventFilters) {
        (model as EventsView?)?.onFiltersApplied(true)

        filters = block(filters)

        pagination.cancelPending()

        applyFilters()
    }

    /**
     * Mutates the current filters in place and does nothing when filters is null. No reload is
     * started here; the caller must run applyFilters afterwards.
     */
    fun applyModuleFilters(appEventModule: AppEventModule) {
        filters?.isExhibition = null
        filters?.isVirtualEvent = null
        filters?.access = appEventModule.access
        // A null access type becomes an empty list, and "a,b" becomes ["a", "b"].
        filters?.setAccessTypes(appEventModule.eventAccessType?.split(",")
            ?: arrayListOf())
        // A blank or null host type leaves hostType unchanged. "0" clears it, and "2,0,4" becomes
        // "2,4".
        if (appEventModule.eventHostType?.isNotBlank() == true) {
            filters?.hostType =
                    if (appEventModule.eventHostType == "0") null else appEventModule.eventHostType?.split(
                        ","
                    )?.filter { it != "0" }?.joinToString(",")
        }
        filters?.labels = appEventModule.dynamicAttribute
        filters?.eventType = appEventModule.category
        // With no module city ids the cityId becomes an empty string, not null.
        filters?.cityId = appEventModule.cityId?.joinToString(",")  ?: ""
        filters?.isFeatured = appEventModule.isFeatured
        filters?.organisers = appEventModule.organisers
        // Any sort key not listed, including null, clears the order.
        filters?.orderBy = when (appEventModule.sortBy) { //Asc or Desc
            "STARTING_SOON" -> "imminence DESC"
            "START_DATE" -> "startDate ASC"
            "END_DATE" -> "endDate ASC"
            "CREATION_DATE" -> "dateCreated DESC"
            else -> null
        }
        // A null time frame falls through to buildTimeRange, which returns null for it.
        filters?.dateRange = when (appEventModule.timeFrame) {
            null -> buildTimeRange(appEventModule)
            "option_key_1" -> null
            "option_key_2" -> "0,1"
            "option_key_3" -> "0,7"
            else -> buildTimeRange(appEventModule)
        }
    }

    /**
     * The first "|"-separated part is ignored. For example, "x|10|20" gives "10:00,20:00" and
     * "x|10" gives "10:00". A frame without "|" gives null, and parts after the third are dropped.
     */
    private fun buildTimeRange(module: AppEventModule): String? {
        val parts = module.timeFrame?.split("|") ?: mutableListOf()
        return when (parts.size) {
            0 -> null
            1 -> null
            2 -> {
                "${parts[1]}:00"
            }
            else -> "${parts[1]}:00,${parts[2]}:00"
        }
    }

}
