/*
 * Supplies the options for a filter picker and tracks which of them are selected. configure must
 * run before start, refresh or loading, because the filter type and the two lists are lateinit.
 * provideResource picks the data source from the filter type. That source is either the static
 * list passed to configure, a catalogue or event repository, or the detail repository, whose
 * searches are paged by 20. Selected options live in itemsById, keyed by id; start seeds it once
 * from the preselected filters, and addItem, removeItem and reset then change it.
 */
package app.search.ui

import app.artwork2.ArtworkRepository3
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.di2.KoinResolver
import app.query.QueryParams
import app.resource.Resource
import app.search.data.DetailRepository
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel

class SearchViewModel(private val searchRepository: DetailRepository) :
    ListViewWithoutCacheModel<JSearch>() {
    private lateinit var mFilterType: FilterTypes
    private var catalogConfiguration: CatalogConfiguration? = null
    /**
     * An item with a null id is stored under the empty-string key, so several such items overwrite
     * one another.
     */
    private var itemsById: HashMap<String, JSearch> = HashMap()
    private var searchQuery: String = ""
    private var initialSelectionPending = true
    private lateinit var mSelectedFilters: ArrayList<JSearch>
    private lateinit var mFiltersList: ArrayList<JSearch>
    private var queryChanged = false
    private val catalogApi = KoinResolver.lazyResolve(ArtworkRepository3::class.java)
    private val curatorApi = KoinResolver.lazyResolve(EventRepository2::class.java)
    private var featuredOnly = false
    private var includeHidden = false
    /**
     * The flag is nullable, and only an explicit true clears the map.
     */
    private var clearOnNextLoad: Boolean? = false


    private fun putItems(items: ArrayList<JSearch>) {
        // When true, every call clears the whole map first, so addItem then leaves only the one
        // item just added.
        if (clearOnNextLoad == true) {
            itemsById.clear()
        }
        for (search in items) {
            itemsById[search.id ?: ""] = search
        }
    }

    fun addItem(jSearch: JSearch) {
        val items = ArrayList<JSearch>()
        items.add(jSearch)
        putItems(items)
    }

    val itemCount: Int get() = itemsById.size
    fun getItemsById(): HashMap<String, JSearch> = itemsById

    override fun getPageSize(): ListViewModel.Params {
        // Twenty matches the hard-coded limit passed to the paged gallery and artist searches
        // below.
        return ListViewModel.Params(20)
    }

    fun updateSearchQuery(searchQuery: String) {
        // Loading is emitted only for a different query, but the list reloads either way.
        queryChanged = this.searchQuery != searchQuery
        if (queryChanged) {
            emitter(Resource.loading())
        }
        this.searchQuery = searchQuery
        // Calls the base refresh directly, because this class's refresh override would reset the
        // query that was just set.
        super.refresh()
    }

    fun configure(
        catalogConfiguration: CatalogConfiguration?,
        filterType: FilterTypes,
        filtersList: ArrayList<JSearch>,
        selectedFilters: ArrayList<JSearch>,
    ) {
        this.catalogConfiguration = catalogConfiguration
        this.mFilterType = filterType
        this.mSelectedFilters = selectedFilters
        this.mFiltersList = filtersList

    }

    /**
     * Clears the selection and the query and unchecks loaded items; only the categories list is
     * re-emitted right away.
     */
    fun reset() {
        itemsById.clear()
        searchQuery = ""
        if (isDataAvailable()) {
            for (search in mElements) {
                search.isChecked = false
            }
        }
        if (mFilterType == FilterTypes.CATEGORIES) {
            emitter(Resource.success(mElements))
        }
    }

    fun removeItem(removedId: String) {
        itemsById.remove(removedId)
        for (search in mElements) {
            if (search.id == removedId) {
                search.isChecked = false
            }
        }
        // Emits the updated list whatever the filter type, so the unchecked row redraws.
        emitter(Resource.success(mElements))
    }


    fun setIncludeHidden(includeHidden: Boolean) {
        this.includeHidden = includeHidden
    }

    fun setClearOnNextLoad(clearOnNextLoad: Boolean?) {
        this.clearOnNextLoad = clearOnNextLoad
    }

    fun setFeaturedOnly(featuredOnly: Boolean) {
        this.featuredOnly = featuredOnly
    }

    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<JSONResponseList<JSearch>> {
        val filterType = mFilterType
        // These filter types show the list passed to configure as one unpaged page; it is copied
        // so later loads cannot change the caller's list.
        if (filterType == FilterTypes.EVENT_TYPE
            || filterType == FilterTypes.EVENT_HOST_TYPE || filterType == FilterTypes.EVENT_ACCESS || filterType == FilterTypes.EVENT_CATEGORIES ||
            filterType == FilterTypes.LOCATION || filterType == FilterTypes.EVENT_ORDER_BY
        ) {
            return ApiResult.Success(JSONResponseList.withList(ArrayList(mFiltersList)))
        }
        if (filterType == FilterTypes.YEAR) {
            return getCatalogApi().getYearIntervals()
        }
        if (filterType == FilterTypes.MEDIUM) {
            return getCatalogApi().getArtworkMediums()
        }
        if (filterType == FilterTypes.SORT_BY) {
            return searchRepository.getSortOptions()
        }
        if (filterType == FilterTypes.VIEW) {
            // For VIEW, a supplied list is used when present, and the repository is asked only
            // when that list is empty.
            if (mFiltersList.size == 0) return searchRepository.getViewOptions()
            return ApiResult.Success(JSONResponseList.withList(ArrayList(mFiltersList)))
        }
        if (filterType == FilterTypes.SPECIAL_ROOM_SORT_BY) {
            return searchRepository.getLandeToSortOptions()
        }
        if (filterType == FilterTypes.ARTWORK_SECTOR) {
            // A missing configuration or show id is sent as an empty string.
            return getCatalogApi().getArtworkSectors(catalogConfiguration?.showId.orEmpty())
        }
        if (filterType == FilterTypes.OVR_SECTOR || filterType == FilterTypes.OVR_ARTWORK_SECTOR ||
            filterType == FilterTypes.OVR_SPECIAL_ROOM_SECTORS
        ) {
            return getCatalogApi().getOVRSectors(catalogConfiguration?.showId.orEmpty(), featuredOnly)
        }
        if (filterType == FilterTypes.CATEGORIES) {
            // Categories are ordered by set id and then by position.
            return searchRepository.getCategories(catalogConfiguration?.showId,
                "setId ASC,position ASC",
                featuredOnly)
        }
        if (filterType == FilterTypes.CURATORS || filterType == FilterTypes.ARTWORKS_CURATORS || filterType ==
            FilterTypes.SPECIAL_ROOM_CURATORS
        ) {
            // Only ARTWORKS_CURATORS uses the artwork parameters with the catalogue API. The other
            // two curator types query the event repository with the curator parameters.
            val curatorParams = QueryParams.newBuilder()
                .setOnlineShowId(catalogConfiguration?.showId)
                .setOnlyFilterEntityTypes("CURATOR")
                .setIncludeFilters(false)
                .setIncludeOriginatingFilter(false)
                .setLandeTo(featuredOnly)
                .setArchivedLandeTo(includeHidden)
                .setOnline(true)
                .build()
            val artistParams = QueryParams.newBuilder()
                .setOnlineShowId(catalogConfiguration?.showId)
                .setOnlyFilterEntityTypes("CURATOR")
                .setIncludeEventArtworks(true)
                .setIncludeOnlyEventArtworks(true)
                .setIncludedArtworksNotInShows(true)
                .setIncludeOriginatingFilter(false)
                .setIncludeOnlyLandeToArtworks(false)
                .build()
            return if (filterType == FilterTypes.ARTWORKS_CURATORS) getCatalogApi().getArtworksFor(
                artistParams) else getCuratorApi().fetchCuratorOptions(curatorParams) as ApiResult<JSONResponseList<JSearch>>
        }
        // Only these searches use the query text and the offset, fetching 20 results per page.
        return if (filterType == FilterTypes.GALLERIES) {
            searchRepository.getGallerySearchResults(catalogConfiguration?.showId,
                searchQuery,
                "id,name",
                featuredOnly,
                offset,
                20)
        } else if (filterType == FilterTypes.SPECIAL_ROOM_ARTISTS) {
            // Sets the flag on the shared configuration and never clears it here, so later artist
            // searches through the same object keep it set.
            catalogConfiguration?.specialSectorFilter = true
            searchRepository.getArtistSearchResults(catalogConfiguration,
                searchQuery, "name,id", offset, 20)
        } else {
            searchRepository.getArtistSearchResults(catalogConfiguration, searchQuery, "name,id", offset, 20)
        }
    }

    /**
     * A plain refresh always drops the current query and reloads unfiltered results.
     */
    override fun refresh() {
        searchQuery = ""
        super.refresh()
    }

    override fun start() {
        // Seeds the selection only on the first start, so later starts do not restore options the
        // user has since removed.
        if (initialSelectionPending) {
            putItems(mSelectedFilters)
            initialSelectionPending = false
        }
        super.start()
    }

    /**
     * Each repository is resolved on first use and then reused.
     */
    private fun getCatalogApi() = catalogApi.value

    private fun getCuratorApi() = curatorApi.value
}
