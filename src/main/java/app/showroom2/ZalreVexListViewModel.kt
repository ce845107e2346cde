/*
 * Builds the paged query for a showroom's room list and loads it through the event repository,
 * with filters, curator ids, show ids and ordering taken from user selections or, when none are
 * set, from the showroom attached by setSharedViewModel. buildRequest reads filterManager,
 * filterApplied and that showroom on every call, so applyFilters and setSharedViewModel should
 * come before refresh.
 */
package app.showroom2

import app.content.MobileContentSource
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.di2.KoinResolver
import app.filter.AppliedFilters
import com.garlator.artbasel.json.model.JSearch
import app.query.QueryParams
import app.resource.Resource
import app.rooms.ZalreVexViewModel
import app.search.SortOrder
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import kotlinx.coroutines.launch

open class ZalreVexListViewModel(val eventRepository: EventRepository2) :
        ListViewWithoutCacheModel<Any>() {
    var catalogConfiguration = CatalogConfiguration()

    /**
     * Stays null until setSharedViewModel runs; until then the showroom fallbacks for curators,
     * show ids and sorting come out null or empty.
     */
    private var sharedViewModel: ZalreVexViewModel? = null
    /**
     * Only applyFilters sets this, and nothing in this class sets it back to false.
     */
    private var filterApplied = false

    val requestedFields: String =
            "videoType,alreadyVisited,inquiryEnabled,videoId,coverImageUrl,title,artworksSummaryLayout,cleanTitle,eventImage,imageCaption,longParagraphText,shortParagraphText,ownerAccount,canSeeDetails,openingDateTimes,shareUrl,sectors,mainSectors,additionalSectors,hallAndBoothInfo,hybridShow,curator,images,artworks"

    private val userServiceLazy = KoinResolver.lazyResolve(MobileContentSource::class.java)

    override fun getPageSize(): ListViewModel.Params = ListViewModel.Params(20)

    val filterManager: AppliedFilters = AppliedFilters(ArtistFilterMapper::getArtistFilterKey)

    /**
     * Joins the ids of the selections for this type with commas, so ids 4 and 9 give "4,9", and a
     * null id adds an empty entry. With no selection for the type, it falls back to the showroom's
     * curatorIds only if no filter of any type is set; otherwise it returns null.
     */
    public fun getFilterValues(type: FilterTypes): String? {
        return filterManager.getSelections(type)?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id ?: "" }
                ?: if (!filterManager.hasFilters()) {
                    sharedViewModel?.getShowroom()?.showroomFiltersConfig?.curatorIds
                } else {
                    null
                }
    }

    /**
     * The show id is set twice: first from catalogConfiguration with the flag true, then from the
     * showroom's showIds.
     */
    open fun buildRequest(): QueryParams {
        return QueryParams.builder()
                .setOffset(offset)
                .setLimit(25)
                .setUserId(userService.userId ?: "")
                .setSessionKey(userService.sessionKey)
                .setCuratorIds(getFilterValues(FilterTypes.CURATORS))
                .setOrderBy(getOrderClause(FilterTypes.SORT_BY))
                .setFields(requestedFields)
                .setShowIds(catalogConfiguration.showId ?: "", true)
                .setShowIds(getShowIds())
                .setHideSold(false)
                .setFilterApplied(filterApplied)
                .setIncludeArtworks(true)
                .setIncludeRooms(true)
                .setIncludeArtists(false)
                .setIncludeSales(false)
                .putAll(filterManager.buildQueryParams())
                .build()
    }

    /**
     * The first SORT_BY selection decides the order. Its id is unwrapped with !! and parsed with
     * toInt, so it must be a numeric string. With seed 42, RANDOM gives "random(42), id". Sort
     * orders not listed here, and an empty selection, fall back to the showroom's configured sort.
     */
    fun getOrderClause(type: FilterTypes): String {
        val sortByOrder = filterManager.getSelections(type)
        val randomSeed = eventRepository.randomSeed()
        return if (!sortByOrder.isNullOrEmpty()) {
            val sortValue = sortByOrder.first().id!!.toInt()
            when (SortOrder.findByValue(sortValue)) {
                SortOrder.RANDOM -> "random($randomSeed), id"
                SortOrder.RECENTLY_UPDATED -> "freshContentAddedDate DESC, random($randomSeed), id"
                SortOrder.LAST_VISITED -> "vscore(0:${userService.userId}:${userService.sessionKey}) DESC, random($randomSeed), id"
                SortOrder.ROOM_TITLE -> "title, id"
                SortOrder.GALLERY_NAME, SortOrder.SPECIAL_ROOM_GALLERY_NAME -> "accountName, id"
                SortOrder.PRICE_DESCENDING -> "price DESC"
                SortOrder.PRICE_ASCENDING -> "price ASC"
                SortOrder.YEAR_ASCENDING -> "year ASC"
                SortOrder.YEAR_DESCENDING -> "year DESC"
                else -> getSortOrder(type)
            }
        } else {
            getSortOrder(type)
        }
    }

    // Maps the sort name configured for the showroom to an order clause
    private fun getSortOrder(type: FilterTypes): String {
        // SORT_BY reads the room sort name, and any other type reads the special sector room sort
        // name.
        val sortByOrder =
                if (type == FilterTypes.SORT_BY) {
                    sharedViewModel?.getShowroom()?.ovrSortConfig?.sortByRoomParam
                } else {
                    sharedViewModel?.getShowroom()?.ovrSortConfig?.sortBySpecialSectorRoomParam
                }

        // A null or unrecognised name yields an empty order clause.
        return when (sortByOrder) {
            "random" -> "random(${eventRepository.randomSeed()})"
            "ml logic" ->
                    "rscore(:${userService.userId}:${userService.sessionKey}:) DESC"
            "room title" -> "title, id"
            "alphabetical" -> "accountName"
            "gallery name" -> "accountName, id"
            "latest artwork added" ->
                    "freshContentAddedDate DESC"
            "random with featured" ->
                    "isFeaturedEvent DESC,random(${eventRepository.randomSeed()})"
            "most visited" -> "uvisits(7) DESC, id DESC"
            "least visited" -> "uvisits(7) ASC, id ASC"
            "price descending" -> "price DESC"
            "price ascending" -> "price ASC"
            "year ascending" -> "year ASC"
            "year descending" -> "year DESC"
            else -> ""
        }
    }

    /**
     * The cache path and the network path send the same request built from the current state.
     */
    override suspend fun provideCacheResource(params: Params): ApiResult<*> {
        return eventRepository.fetchEvents(buildRequest())
    }

    override suspend fun provideResource(params: Params): ApiResult<*> {
        return eventRepository.fetchEvents(buildRequest())
    }

    /**
     * The map's keys must be FilterTypes and its values lists of JSearch; the cast is unchecked,
     * so other entries would only fail later, where they are read.
     */
    public fun applyFilters(appliedFiltersMap: HashMap<String, Any>) {
        @Suppress("UNCHECKED_CAST")
        filterManager.setAppliedFilters(appliedFiltersMap as HashMap<FilterTypes, ArrayList<JSearch>>)
        filterApplied = true
        clearDefaultSort()
    }

    /**
     * When the first sort selection is DEFAULT_SORT, the list returned by filterManager is
     * emptied. getOrderClause then falls back to the showroom's sort name, provided that list is
     * the one filterManager keeps.
     */
    private fun clearDefaultSort() {
        val sortByFilters = filterManager.getSelections(FilterTypes.SORT_BY)
        if (!sortByFilters.isNullOrEmpty() &&
                        SortOrder.findByValue(sortByFilters.first().id!!.toInt()) == SortOrder.DEFAULT_SORT
        ) {
            sortByFilters.clear()
        }
    }

    override fun refresh() {
        // This tells our UI that we are going to get data
        emitter(Resource.loading())
        // Loading is emitted before the coroutine starts, so the UI shows it before the base class
        // fetches the first page.
        scope.launch {
            super.refresh()
        }
    }

    public fun getFilterApplied(): Boolean = filterApplied

    public fun getShowIds(): String = sharedViewModel?.getShowroom()?.showroomContent?.showIds ?: ""

    /**
     * Copies the showroom content id into catalogConfiguration, or an empty string if there is
     * none, and buildRequest reads it as the first show id.
     */
    public fun setSharedViewModel(sharedViewModel: ZalreVexViewModel) {
        this.sharedViewModel = sharedViewModel
        catalogConfiguration.showId = sharedViewModel.getShowroom()?.showroomContent?.id ?: ""
    }

    /**
     * Passed to AppliedFilters to name the query key for each filter type: both artist types map
     * to withArtworksFromArtistId, and every other type maps to an empty string.
     */
    private object ArtistFilterMapper {
        fun getArtistFilterKey(type: FilterTypes): String {
            return when (type) {
                FilterTypes.ARTISTS,
                FilterTypes.SPECIAL_ROOM_ARTISTS -> "withArtworksFromArtistId"
                else -> ""
            }
        }
    }
}
