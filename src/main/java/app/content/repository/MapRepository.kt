package app.content.repository

import app.data.result.ApiResult
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The mobile content and map data (MobileContentRepositoryImpl), for coroutine callers.
 */
interface MapRepository {
    suspend fun fetchAll(): ApiResult<Any>

    suspend fun fetchById(id: String): ApiResult<Any>

    suspend fun fetchInBounds(bounds: LatLngBounds, filter: String): ApiResult<Any>

    suspend fun fetchByCategory(category: String): ApiResult<Any>

    suspend fun getMapSettings(): ApiResult<Any>
}
