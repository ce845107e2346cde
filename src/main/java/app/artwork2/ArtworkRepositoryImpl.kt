/*
 * Turns raw artwork responses from the data source into typed results. Each public method makes
 * one data-source fetch and maps a Success value into detailed artworks, or into a
 * JSONResponseList of JSearch filter options. Error is passed on with the same exception. Any
 * other result becomes Failure with a new empty Exception. The two list methods share endpointName
 * and mapItemsPage. The slug lookup also fetches the event through the lazily resolved
 * EventRepository2 and writes its title into the raw model.
 */
package app.artwork2

import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworkDetailMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.CatalogNewPageMapper
import com.garlator.artbasel.json.model.JsonArtwork
import com.garlator.artbasel.json.model.JsonResponseFilters
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import app.di2.KoinResolver
import app.data2.EventRepository2
import app.query.QueryParams
import app.data.result.ApiResult
import app.tokenstore.TokenRepository

class ArtworkRepositoryImpl(
    private val artworkDataSource: ArtworkRepository2,
    private val accessTokenDataHandler: TokenRepository,
) : ArtworkRepository3 {

    /**
     * Created once per repository and reused by every page mapping, unlike the detail mappers,
     * which are built anew on each call.
     */
    private val catalogPageMapper = CatalogNewPageMapper(ArtworkDetailMapper())
    /**
     * The lookup through KoinResolver is deferred until getApiService first reads value, so it
     * does not happen when the repository is constructed.
     */
    private val apiService: Lazy<EventRepository2> = KoinResolver.lazyResolve(EventRepository2::class.java)

    /**
     * Возвращает реализацию [EventRepository2].
     */
    private fun getApiService(): EventRepository2 {
        return apiService.value
    }

    /**
     * Возвращает конечную точку для запроса в зависимости от типа экрана.
     *
     * @param isUserFavouriteArtworks Признак, определяющий конечную точку для списка произведений, добавленных в избранное.
     */
    private fun endpointName(isUserFavouriteArtworks: Boolean): String {
        // The name is passed as the id argument of both list fetches: true selects "favorites",
        // false selects "itemDetails".
        return if (isUserFavouriteArtworks)
            "favorites"
        else
            "itemDetails"
    }

    /**
     * Преобразование полученных данных в типизированную модель пагинированного списка произведений
     *
     * @param apiResult Модель данных после десериализации.
     */
    private fun mapItemsPage(apiResult: ApiResult<JSONResponseList<JsonArtwork>>): ApiResult<JSONResponseList<JArtworkDetailed>> {
        return when (apiResult) {
            is ApiResult.Success -> {
                val jsonModel = apiResult.value
                // Only the items go through the mapper; hasMore, offset, limit and total are
                // copied from the raw page unchanged, and the last constructor argument is null.
                val itemsPage = ArrayList<JArtworkDetailed>()
                itemsPage.addAll(catalogPageMapper.apply(jsonModel).items)
                ApiResult.Success(
                    JSONResponseList(
                        itemsPage,
                        jsonModel.hasMore,
                        jsonModel.offset,
                        jsonModel.limit,
                        jsonModel.total,
                        null,
                    ),
                )
            }
            is ApiResult.Error -> ApiResult.Error(apiResult.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Получение мероприятия произведения и заполнение названия мероприятия в исходной модели.
     *
     * @param artwork Объект исходной модели, полученной при десериализации.
     * @param artworkDetailed Преобразованная модель, содержащая детальное описание произведения.
     */
    private suspend fun attachEventTitle(
        artwork: JsonArtwork,
        artworkDetailed: JArtworkDetailed,
    ): ApiResult<Pair<JArtworkDetailed, JEvent?>> {
        // The event id is converted to text for the lookup through the lazily resolved service.
        val eventResult = getApiService().getEvent(artwork.eventId.toString())
        return when (eventResult) {
            is ApiResult.Success -> {
                val event = eventResult.value as JEvent
                // The title is written into the raw JsonArtwork passed in, after getArtworkBySlug
                // has already mapped it into artworkDetailed.
                artwork.eventTitle = event.title
                ApiResult.Success(Pair(artworkDetailed, event))
            }
            is ApiResult.Error -> {
                // A status code is read only from HttpException; any other exception counts as 0,
                // which never matches 403 or 404.
                val errorCode: Int = when (val exception = eventResult.exception) {
                    is HttpException -> exception.code()
                    else -> 0
                }
                // Ошибка возвращается только при 403/404, если произведение не публично после окончания мероприятия
                if (artworkDetailed.publicAfterEndedEvent == true || (errorCode != 403 && errorCode != 404)) {
                    ApiResult.Success(Pair(artworkDetailed, null))
                } else {
                    ApiResult.Error(eventResult.exception)
                }
            }
            else -> ApiResult.Success(Pair(artworkDetailed, null))
        }
    }

    /**
     * Получение списка произведений с учетом переданных параметров.
     *
     * @param params Объект запроса данных.
     * @param isUserFavouriteArtworks Признак, определяющий конечную точку для списка произведений, добавленных в избранное.
     */
    override suspend fun getArtworksByFilter(
        params: QueryParams,
        isUserFavouriteArtworks: Boolean,
    ): ApiResult<JSONResponseList<JArtworkDetailed>> {
        // This uses the cached fetch; getArtworkPage is the same except that it calls the uncached
        // fetchArtworksList.
        val apiResult = artworkDataSource.fetchArtworksListCached(
            filter = params,
            id = endpointName(isUserFavouriteArtworks),
        )
        return mapItemsPage(apiResult)
    }

    /**
     * Получение подробной информации об артворке.
     *
     * @param id Идентификатор артворка.
     */
    override suspend fun getArtworkById(id: String): ApiResult<JArtworkDetailed> {
        // The id goes to the same fetchArtworkDetail that getArtworkBySlug uses, and no event
        // lookup follows here.
        return when (val apiResponse = artworkDataSource.fetchArtworkDetail(id)) {
            is ApiResult.Success -> ApiResult.Success(ArtworkDetailMapper().apply(apiResponse.value))
            is ApiResult.Error -> ApiResult.Error(apiResponse.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Получение артворка по ЧПУ.
     *
     * @param slug ЧПУ артворка.
     */
    override suspend fun getArtworkBySlug(slug: String): ApiResult<Pair<JArtworkDetailed, JEvent?>> {
        // The slug is passed as the identifier of the detail fetch.
        return when (val apiResponse = artworkDataSource.fetchArtworkDetail(slug)) {
            is ApiResult.Success -> {
                val jsonModel: JsonArtwork = apiResponse.value
                val artworkDetailed = ArtworkDetailMapper().apply(apiResponse.value)
                // The outcome of attachEventTitle is returned as is, so this can return Error even
                // though the artwork itself loaded, when the event request fails with 403 or 404.
                attachEventTitle(jsonModel, artworkDetailed)
            }
            is ApiResult.Error -> ApiResult.Error(apiResponse.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Получение списка доступных фильтров для артворков в каталоге.
     */
    override suspend fun getArtworksFor(query: QueryParams): ApiResult<JSONResponseList<JSearch>> {
        // On success, the filter response is turned into curator options by CuratorFilterMapper
        // and wrapped with JSONResponseList.withList.
        return when (val apiResponse = artworkDataSource.fetchArtworkFilters(filter = query)) {
            is ApiResult.Success -> {
                val filters: JsonResponseFilters = apiResponse.value
                ApiResult.Success(
                    JSONResponseList.withList(
                        CuratorFilterMapper().toCuratorOptions(filters),
                    ),
                )
            }
            is ApiResult.Error -> ApiResult.Error(apiResponse.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Loads one page of artworks with the uncached list fetch, with the same endpoint choice and
     * page mapping as getArtworksByFilter.
     */
    override suspend fun getArtworkPage(
        params: QueryParams,
        isUserFavouriteArtworks: Boolean,
    ): ApiResult<JSONResponseList<JArtworkDetailed>> {
        val apiResult = artworkDataSource.fetchArtworksList(
            filter = params,
            id = endpointName(isUserFavouriteArtworks),
        )
        return mapItemsPage(apiResult)
    }

    /**
     * Получение списка доступных фильтров для секторов.
     *
     * @param sectorId Идентификатор сектора.
     */
    override suspend fun getArtworkSectors(sectorId: String): ApiResult<JSONResponseList<JSearch>> {
        return when (val apiResponse = artworkDataSource.fetchArtworkSectors(id = sectorId)) {
            is ApiResult.Success -> {
                val filters: JsonResponseFilters = apiResponse.value
                // Sector options come from SectorFilterMapper and are wrapped into a list
                // response.
                val searchesList = SectorFilterMapper().toSectorOptions(filters)
                ApiResult.Success(
                    JSONResponseList.withList(searchesList),
                )
            }
            is ApiResult.Error -> {
                ApiResult.Error(apiResponse.exception)
            }
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Получение списка доступных фильтров для секторов.
     *
     * @param eventId Идентификатор мероприятия.
     * @param isUserFavouriteArtworks Признак, определяющий конечную точку для списка произведений, добавленных в избранное.
     */
    override suspend fun getOVRSectors(eventId: String, isUserFavouriteArtworks: Boolean): ApiResult<JSONResponseList<JSearch>> {
        // Here the flag is sent as selectionOnly rather than choosing an endpoint name as in the
        // list methods.
        return when (
            val apiResponse = artworkDataSource.fetchOvrSectors(
                id = eventId,
                selectionOnly = isUserFavouriteArtworks,
            )
        ) {
            is ApiResult.Success -> {
                // The raw sector list is converted entry by entry by OvrSectorsMapper before
                // wrapping.
                val jsonList = apiResponse.value
                ApiResult.Success(
                    JSONResponseList.withList(
                        OvrSectorsMapper().apply(jsonList),
                    ),
                )
            }
            is ApiResult.Error -> ApiResult.Error(apiResponse.exception)

            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Получение списка доступных фильтров для произведений.
     */
    override suspend fun getYearIntervals(): ApiResult<JSONResponseList<JSearch>> {
        return when (val response = artworkDataSource.fetchYearIntervals()) {
            is ApiResult.Success -> {
                // Year intervals are converted by ArtworkSearchMapper before wrapping.
                val searchesList = ArtworkSearchMapper().toSearches(response.value)
                ApiResult.Success(
                    JSONResponseList.withList(searchesList),
                )
            }
            is ApiResult.Error -> ApiResult.Error(response.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Returns the artwork mediums as a list response; the Error and other cases follow the same
     * rules as the rest of the repository.
     */
    override suspend fun getArtworkMediums(): ApiResult<JSONResponseList<JSearch>> {
        return when (val response = artworkDataSource.fetchArtworkMediums()) {
            is ApiResult.Success -> {
                val listResult = response.value
                // No mapper is applied, so the success value from fetchArtworkMediums is wrapped
                // directly with JSONResponseList.withList.
                ApiResult.Success(JSONResponseList.withList(listResult))
            }
            is ApiResult.Error -> ApiResult.Error(response.exception)
            else -> ApiResult.Failure(Exception())
        }
    }
}
