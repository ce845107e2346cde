/*
 * Adapts remote gallery responses into the app's models for GalleryRepository2. Each method calls
 * one GalleryRemoteDataStore method and runs a Success value through a mapper. Any other result
 * becomes ApiResult.Failure with a new empty Exception, so the original cause is dropped. Only
 * getMapGalleries passes an Error's exception on.
 */
package app.gallery.data

import app.data.result.ApiResult
import mapping.Mapper
import app.query.QueryParams
import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonGalleriesMapResponse
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.CatalogNewPageMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryDetailsMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryMapper
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.google.android.gms.maps.model.LatLngBounds

class GalleryRepositoryImpl(
        private val galleryDataStore: GalleryRemoteDataStore
) : GalleryRepository2 {
    /**
     * Built once per repository and shared by every getGalleries call; it wraps GalleryMapper to
     * turn a JSON gallery list into a CatalogPage.
     */
    private val pageMapper = CatalogNewPageMapper(GalleryMapper())

    override suspend fun getGalleryAccount(accountId: String?): ApiResult<GalleryAccount> {
        // The account needs no mapping, so the Success value is rewrapped as it is.
        return when (val result = galleryDataStore.getAccountDetails(accountId)) {
            is ApiResult.Success -> ApiResult.Success(result.value)
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun getGalleryDetails(galleryId: String, filter: String?): ApiResult<JGalleryDetailed> {
        return when (val result = galleryDataStore.getGalleryDetails(galleryId, filter)) {
            is ApiResult.Success -> ApiResult.Success(GalleryDetailsMapper().apply(result.value))
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun getGalleries(query: QueryParams): ApiResult<CatalogPage<*>> {
        // The query's params map is sent unchanged as the request parameters.
        return when (val result = galleryDataStore.getGalleryList(query.params)) {
            is ApiResult.Success -> {
                ApiResult.Success(pageMapper.apply(result.value))
            }
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun getMapGalleries(
            favoritesOnly: Boolean,
            city: JCity?,
            bounds: LatLngBounds,
            canvasWidth: Long?
    ): ApiResult<MapEvents> {

        // An Error keeps its exception so callers can see the cause, while any other non-Success
        // result becomes a Failure with an empty Exception.
        return when (val result = galleryDataStore.getMapGalleries(favoritesOnly, city, bounds, canvasWidth)) {
            is ApiResult.Success -> ApiResult.Success(MapEventsMapper2().apply(result.value))
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Builds MapEvents from a map response. Groups pass through unchanged, and entities go through
     * GalleryDetailsMapper to become the items.
     */
    class MapEventsMapper2: Mapper<JsonGalleriesMapResponse, MapEvents> {
        override fun apply(response: JsonGalleriesMapResponse): MapEvents {
            return MapEvents(groups = response.groups, items = GalleryDetailsMapper().apply(response.entities))
        }
    }
}
