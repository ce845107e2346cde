package app.gallery.data

import app.data.result.ApiResult
import app.query.QueryParams
import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Galleries of the newer (Koin) stack, mapped to the app's models (GalleryRepositoryImpl).
 */
interface GalleryRepository2 {
    /** The account (exhibitor) that owns an event or a room. */
    suspend fun getGalleryAccount(accountId: String?): ApiResult<GalleryAccount>

    suspend fun getGalleryDetails(galleryId: String, filter: String?): ApiResult<JGalleryDetailed>

    /** A page of galleries for the query. */
    suspend fun getGalleries(query: QueryParams): ApiResult<CatalogPage<*>>

    /** The galleries inside the map bounds, optionally only the user's favourites. */
    suspend fun getMapGalleries(favoritesOnly: Boolean, city: JCity?, bounds: LatLngBounds, canvasWidth: Long?): ApiResult<MapEvents>
}
