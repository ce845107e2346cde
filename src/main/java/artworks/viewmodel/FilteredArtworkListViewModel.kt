/*
 * Paged artwork list that turns the current configuration, search text, applied filters and shared
 * showroom settings into a QueryParams request. It rebuilds that request on every cache or network
 * load. setConfiguration must be called before any load, and setSharedViewModel is optional.
 * Online shows take their sort order from the showroom config and also include event artworks and
 * artworks that are in no show. Other shows use the configured sortBy.
 */
package artworks.viewmodel

import app.artwork2.ArtworkRepository3
import app.data2.EventRepository2
import app.di2.KoinResolver
import app.filter.AppliedFilters
import app.query.QueryParams
import app.resource.AppDispatchers
import app.resource.Resource
import app.rooms.ZalreVexViewModel
import com.garlator.artbasel.feature.onlinecatalog.model.getStatuses
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

open class FilteredArtworkListViewModel(private val artworksRepository: ArtworkRepository3)
    : ListViewModel<JArtworkDetailed>(AppDispatchers.appScope()) {

    /**
     * This is lateinit, so buildRequest, getStatusFilter or getConfiguration throw
     * UninitializedPropertyAccessException until setConfiguration has run.
     */
    private lateinit var mConfiguration: CatalogConfiguration
    /**
     * While this is null, the curator fallback yields null and the online sort order yields an
     * empty string.
     */
    private var sharedViewModel: ZalreVexViewModel? = null
    private var searchQuery: String? = null
    private var online = false

    private val ovrConfigStore: EventRepository2 by KoinResolver.inject(EventRepository2::class.java)
    /**
     * Maps each filter type to its query key: ARTISTS becomes "artistId" and every other type
     * becomes an empty string.
     */
    private val filterState = AppliedFilters { filterType ->
        when (filterType) {
            FilterTypes.ARTISTS -> "artistId"
            else -> ""
        }
    }

    fun getFilterState(): AppliedFilters = filterState

    protected fun getStatusFilter(): String = getStatuses(mConfiguration.showId).joinToString(",")

    open fun buildRequest(): QueryParams = QueryParams.newBuilder()
            .setOffset(offset)
            .setLimit(25)
            .setSearchTerm(searchQuery)
            .setCuratorIds(buildCuratorFilter())
            .setGalleryStatuses(getStatusFilter())
            .setIncludeOnlyLandeToArtworks(false)
            .setEventId(mConfiguration.eventId)
            .setRelationship(mConfiguration.relationship)
            .putAll(filterState.buildQueryParams(false)).let {
                // For example, an online show whose showroom label is "price ascending" gets
                // orderBy "price ASC". An offline show with no sortBy gets "".
                if (mConfiguration.isOnlineShow == true)
                    it.setOrderBy(buildSortOrder())
                else
                    it.setOrderBy(mConfiguration.sortBy ?: "")
            }
            .setShowIds(mConfiguration.showId ?: "", mConfiguration.isOnlineShow ?: false)
            .run {
                if (mConfiguration.isOnlineShow == true)
                    setIncludedArtworksNotInShows(true).setIncludeEventArtworks(true)
                else
                    this
            }
            .build()

    /**
     * Resolves the curator filter in order of precedence. Explicit curator selections come first,
     * joined by commas with null ids left empty, so ids a and null give "a,". If no filters are
     * applied, the showroom's configured curator ids are used. Otherwise the result is null.
     */
    private fun buildCuratorFilter(): String? {
        val selections = filterState.getSelections(FilterTypes.ARTWORKS_CURATORS)
        return when {
            !selections.isNullOrEmpty() -> selections.joinToString(",") { it.id ?: "" }
            !filterState.hasFilters() -> sharedViewModel?.getShowroom()?.showroomFiltersConfig?.curatorIds
            else -> null
        }
    }

    private fun buildSortOrder(): String {
        // Maps the showroom's sort label to an order expression. "random" embeds the seed from
        // ovrConfigStore, and "ml logic" embeds the ranking key and variant. An unknown label, or
        // a missing showroom or config, gives "".
        return sharedViewModel?.getShowroom()?.ovrSortConfig?.sortByArtworkParam?.let {
            when (it) {
                "alphabetical artist" -> "artist,id"
                "alphabetical artwork title" -> "name,id"
                "price descending" -> "price DESC"
                "price ascending" -> "price ASC"
                "year created descending" -> "year DESC"
                "year created ascending" -> "year ASC"
                "newly published updated" -> "visibilityDate DESC"
                "ml logic" -> "rscore(:" + userService.getRankingKey() + ":" + userService.getRankingVariant() + ":) DESC"
                "random" -> "random(" + ovrConfigStore.randomSeed() + "),id"
                else -> ""
            }
        } ?: ""
    }

    fun applyFilters(appliedFiltersMap: HashMap<*, *>) {
        // The cast is unchecked, so a map with other key or value types passes here and only fails
        // with ClassCastException when filterState reads its entries.
        @Suppress("UNCHECKED_CAST")
        filterState.setAppliedFilters(appliedFiltersMap as HashMap<FilterTypes, ArrayList<JSearch>>)
    }

    fun search(searchQuery: String) {
        this.searchQuery = searchQuery
        // Clears the list first. An empty query therefore leaves the list empty without starting a
        // refresh.
        emitter(Resource.empty())
        if (searchQuery.isNotEmpty()) {
            super.refresh()
        }
    }

    override fun getPageSize() = Params(20)

    /**
     * Both loaders call buildRequest at load time, so they reflect whatever filters, search text
     * and configuration are set at that moment.
     */
    override suspend fun provideCacheResource(params: Params) = artworksRepository.getArtworksByFilter(buildRequest(), online)

    override suspend fun provideResource(params: Params) = artworksRepository.getArtworkPage(buildRequest(), online)

    fun getConfiguration(): CatalogConfiguration {
        return mConfiguration
    }

    fun setConfiguration(configuration: CatalogConfiguration) {
        this.mConfiguration = configuration
    }

    fun setSharedViewModel(sharedViewModel: ZalreVexViewModel) {
        this.sharedViewModel = sharedViewModel
    }

}
