/*
 * Fetches content pages and map data from MobileContentStore and wraps each outcome as
 * ApiResult<Any>. Page fetches choose remote or cached store calls by connectivity and pass
 * through mapResult, which turns JSON pages into mapped pages. Map bounds queries instead send a
 * comma-joined list of entity type names, fetched once and kept in cachedToken.
 */
package app.content.repository

import android.text.TextUtils
import app.data.result.ApiResult
import app.content.MobileContentStore
import app.ext.isNetworkConnected
import app.widgets.AuthHelper
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.data.ContentPageMapper
import com.garlator.artbasel.feature.content.modules.json.JsonContentPage
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.mapper.MapDataMapper
import com.google.android.gms.maps.model.LatLngBounds
import org.koin.java.KoinJavaComponent

class MobileContentRepositoryImpl(private val mobileContentStore: MobileContentStore) : MapRepository {

	private val userSession: UserSession by KoinJavaComponent.inject(UserSession::class.java)
	private var cachedToken = ""

	override suspend fun fetchAll(): ApiResult<Any> {
		val token = AuthHelper.hash(userSession.userId)
		// If the application instance is null, the when sees null rather than true, so the cached
		// store is used just as when offline.
		return mapResult(when (ArtBaselApplication.getInstance()?.isNetworkConnected()) {
			true -> mobileContentStore.fetchAllRemote(token)
			else -> mobileContentStore.fetchAllCached(token)
		})
	}

	override suspend fun fetchById(id: String): ApiResult<Any> {
		val token = AuthHelper.hash(userSession.userId)
		return mapResult(when (ArtBaselApplication.getInstance()?.isNetworkConnected()) {
			true -> mobileContentStore.fetchRemote(id, token)
			else -> mobileContentStore.fetchCached(id, token)
		})
	}

	override suspend fun fetchInBounds(bounds: LatLngBounds, category: String): ApiResult<Any> {
		// The list is fetched again while it is empty, so a failed or empty type fetch is retried
		// on the next call.
		if (TextUtils.isEmpty(cachedToken)) {
			cachedToken = fetchToken()
		}
		return when (val result = mobileContentStore.fetchBounds(bounds, cachedToken, category)) {
			is ApiResult.Success -> ApiResult.Success(MapDataMapper().apply(result.value))
			else -> ApiResult.Failure(Exception())
		}
	}

	override suspend fun fetchByCategory(category: String): ApiResult<Any> {
		val token = AuthHelper.hash(userSession.userId)
		// Always reads the cache, whatever the connectivity, passing the category as the id.
		return mapResult(mobileContentStore.fetchCached(category, token))
	}

	override suspend fun getMapSettings(): ApiResult<Any> {
		return when (val result = mobileContentStore.fetchMapSettings()) {
			is ApiResult.Success -> ApiResult.Success(result.value)
			else -> ApiResult.Failure(Exception())
		}
	}

	private suspend fun fetchToken(): String {
		var token = ""
		val types = mobileContentStore.fetchEntityTypes()
		if (types is ApiResult.Success) {
			// Trimmed names are joined with commas: " a" and "b " give "a,b" once dropLast removes
			// the trailing comma.
			types.value.forEach { token += (it.name?.trim() + ",") }
			token = token.dropLast(1)
		}
		return token
	}

	private fun mapResult(result: ApiResult<JsonContentPage>): ApiResult<Any> {
		return when (result) {
			is ApiResult.Success -> ApiResult.Success(ContentPageMapper().toPage(result.value))
			is ApiResult.Error -> ApiResult.Error(result.exception)
			else -> ApiResult.Failure(Exception())
		}
	}

}
