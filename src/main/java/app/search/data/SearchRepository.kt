/*
 * Serves search data to DetailRepository callers. Artist, category and gallery searches go through
 * SearchRemoteDataSource. View and sort options are built locally as JSearch lists, with labels
 * from a lazily resolved LabelsViewModel. Artist searches first turn a CatalogConfiguration into
 * query parameters, then map the returned JsonArtist page to JSearch. Results and errors travel as
 * ApiResult. The class also acts as a LifecycleOwner backed by its own registry.
 */
package app.search.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.data.result.ApiResult
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.onlinecatalog.model.getStatuses
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonArtist
import com.garlator.artbasel.newfeature.models.JSONResponseList
import org.koin.core.component.KoinComponent

class SearchRepository(private val dataStore: SearchRemoteDataSource) : DetailRepository, KoinComponent, LifecycleOwner {
    // Resolved on first use from the root scope of the dependency container
    private val stringProviderLazy: Lazy<LabelsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // The null qualifier and null parameters request the unqualified LabelsViewModel
        // definition.
        getKoin().get(LabelsViewModel::class, null, null)
    }

    /**
     * Every label lookup goes through this accessor. Because the lazy uses
     * LazyThreadSafetyMode.NONE, its first access is not synchronized across threads.
     */
    private fun getStringProvider(): LabelsViewModel {
        return stringProviderLazy.value
    }

    /**
     * A null configuration takes the non-online branch with an empty showId.
     * includeOnlyLandeToArtists is always sent, as "true" or "false".
     */
    private fun buildSearchParams(configuration: CatalogConfiguration?): HashMap<String, String> {
        val searchParams = HashMap<String, String>()

        // Example: when isOnlineShow is false and showId is "S", the map gets showIds "S",
        // galleryStatuses from getStatuses("S") joined with commas (a list of a and b gives
        // "a,b"), and includeOnlyLandeToArtists "false".
        if (configuration?.isOnlineShow == true) {
            searchParams["onlineShow"] = configuration.showId ?: ""
            searchParams["includeArtworksNotInShows"] = "true"
        } else {
            searchParams["showIds"] = configuration?.showId ?: ""
            searchParams["galleryStatuses"] = getStatuses(configuration?.showId).joinToString(",")
        }

        if (configuration?.specialSectorFilter == true) {
            searchParams["includeOnlyLandeToArtists"] = "true"
        } else {
            searchParams["includeOnlyLandeToArtists"] = "false"
        }

        return searchParams
    }

    /**
     * The ids "1" to "3" are paired with localized labels looked up by key. The list is built on
     * every call and needs no network.
     */
    override suspend fun getViewOptions(): ApiResult<JSONResponseList<JSearch>> {
        var options = ArrayList<JSearch>()
        options.add(JSearch("1", getStringProvider().getLabelsRepository().getLabel("allArtworkFilterLabel")))
        options.add(JSearch("2", getStringProvider().getLabelsRepository().getLabel("viewAtFairFilterLabel")))
        options.add(JSearch("3", getStringProvider().getLabelsRepository().getLabel("onlineExclusiveFilterLabel")))
        return ApiResult.Success(JSONResponseList.withList(options), null)
    }

    /**
     * Sort ids "1" (default) and "3" (random) are reused with the same labels in
     * getLandeToSortOptions.
     */
    override suspend fun getSortOptions(): ApiResult<JSONResponseList<JSearch>> {
        var options = ArrayList<JSearch>()
        options.add(JSearch("1", getStringProvider().getLabelsRepository().getLabel("defaultSortByLabel")))
        options.add(JSearch("2", getStringProvider().getLabelsRepository().getLabel("nameAlphabeticalfSortByLabel")))
        options.add(JSearch("3", getStringProvider().getLabelsRepository().getLabel("randomSortByLabel")))
        options.add(JSearch("4", getStringProvider().getLabelsRepository().getLabel("recentlyUpdatedSortByLabel")))
        return ApiResult.Success(JSONResponseList.withList(options), null)
    }

    override suspend fun getArtistSearchResults(configuration: CatalogConfiguration?, keyword: String?, sort: String?, offset: Int, limit: Int): ApiResult<JSONResponseList<JSearch>> {
        // The parameter map is rebuilt from the configuration on every call, so paging with a new
        // offset still sends the same filters.
        when (val result = dataStore.fetchArtistSearchResults(buildSearchParams(configuration), sort, keyword, offset, limit)) {
            is ApiResult.Success -> return ApiResult.Success(result.value.let {
                // Only the items are converted. hasMore, offset, limit and total are copied from
                // the server page, so paging state survives the mapping.
                JsonArtistToSearchMapper().apply(it.items).let { artistList ->
                    JSONResponseList(artistList, it.hasMore, it.offset, it.limit, it.total, null)
                }
            })
            is ApiResult.Error -> return ApiResult.Error(result.exception)
            else -> Unit
        }
        // Reached only for an ApiResult that is neither Success nor Error, and it reports a
        // Failure whose exception carries no message.
        return ApiResult.Failure(Exception())
    }

    override suspend fun getCategories(categoryId: String?, sort: String?, includeAll: Boolean): ApiResult<JSONResponseList<JSearch>> {
        // On success the value is wrapped with JSONResponseList.withList, not copied field by
        // field as in the artist search. Errors are rewrapped, and any other result falls through
        // to the Failure below.
        when (val result = dataStore.fetchCategorySearchResults(categoryId, sort, includeAll)) {
            is ApiResult.Success -> return ApiResult.Success(JSONResponseList.withList(result.value))
            is ApiResult.Error -> return ApiResult.Error(result.exception)
            else -> Unit
        }
        return ApiResult.Failure(Exception())
    }

    /**
     * The ids do not run in sequence: 1, 6 to 10 and 12 appear, and random ("3") comes last, so
     * display order follows insertion order, not id.
     */
    override suspend fun getLandeToSortOptions(): ApiResult<JSONResponseList<JSearch>> {
        var options = ArrayList<JSearch>()
        options.add(JSearch("1", getStringProvider().getLabelsRepository().getLabel("defaultSortByLabel")))
        options.add(JSearch("6", getStringProvider().getLabelsRepository().getLabel("landeToGalleryNameSortByLabel")))
        options.add(JSearch("7", getStringProvider().getLabelsRepository().getLabel("priceAscendingSortByLabel")))
        options.add(JSearch("8", getStringProvider().getLabelsRepository().getLabel("priceDescendingSortByLabel")))
        options.add(JSearch("9", getStringProvider().getLabelsRepository().getLabel("yearAscendingSortByLabel")))
        options.add(JSearch("10", getStringProvider().getLabelsRepository().getLabel("yearDescendingSortByLabel")))
        options.add(JSearch("12", getStringProvider().getLabelsRepository().getLabel("roomTitleSortByLabel")))
        options.add(JSearch("3", getStringProvider().getLabelsRepository().getLabel("randomSortByLabel")))
        return ApiResult.Success(JSONResponseList.withList(options), null)
    }

    override suspend fun getGallerySearchResults(galleryId: String?, keyword: String?, sort: String?, includeAll: Boolean, offset: Int, limit: Int): ApiResult<JSONResponseList<JSearch>> {
        // The data source result is returned directly, with no mapping and no Error or Failure
        // translation.
        return dataStore.fetchGallerySearchResults(galleryId, keyword, sort, includeAll, offset, limit)
    }

    /**
     * getLifecycle hands out this registry to satisfy LifecycleOwner.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

}
