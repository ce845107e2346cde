/*
 * Wraps a collection API client in suspend functions, one per remote operation, and runs each call
 * inside safeApiCall. The client is built once at construction from the given OkHttpClient and
 * Context. The user session is resolved lazily through KoinResolver, and only
 * getCollectionItemsList reads it. The list methods map paging arguments and a nullable token onto
 * the client's parameters, turning null strings into empty ones.
 */
package app.collections2

import android.content.Context
import app.data.result.safeApiCall
import app.di2.KoinResolver
import app.widgets.AuthHelper.Hasher
import collections.network.CollectionHttpClient
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.collections.CollectionType
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest
import com.garlator.artbasel.model.collections.SaveCollectionsRequest
import com.garlator.artbasel.newfeature.network.collections.ICollectionApiClient
import okhttp3.OkHttpClient

@Suppress("unused")
class CollectionRepository(
    private val context: Context,
    okHttpClient: OkHttpClient
) {
    /**
     * This is built eagerly, so constructing the repository creates the service even if no method
     * is ever called.
     */
    private val apiClient: ICollectionApiClient = CollectionHttpClient(okHttpClient).createService(context)
    /**
     * This is lazy, so the UserSession is looked up only when resolveUser first runs, not at
     * construction, and later calls reuse the same resolved value.
     */
    private val userLazy = KoinResolver.lazyResolve<UserSession>()
    private fun resolveUser() = userLazy.value

    /**
     * Every call goes through safeApiCall; ids and requests are passed to the client unchecked.
     */
    suspend fun saveCollections(request: SaveCollectionsRequest) = safeApiCall {
        apiClient.saveCollections(request)
    }

    suspend fun createCollection(type: String, request: CreateCollectionRequest) = safeApiCall {
        apiClient.createCollection(type = type, userRegistrationRequest = request)
    }

    suspend fun editCollection(collectionId: String, request: CreateCollectionRequest) = safeApiCall {
        apiClient.editCollection(collectionId, userRegistrationRequest = request)
    }

    suspend fun getCollection(collectionId: String) = safeApiCall {
        apiClient.getCollection(collectionId)
    }

    suspend fun deleteCollection(collectionId: String) = safeApiCall {
        apiClient.deleteCollection(collectionId)
    }

    suspend fun deleteItemsInCollection(collectionId: String, items: DeleteItemsInCollectionRequest) = safeApiCall {
        apiClient.deleteItemsInCollection(collectionId, items)
    }

    // The hashed user token fills the client's locale slot, as in the other list calls
    suspend fun getManualCollections(
        page: Int,
        pageSize: Int,
        pageToken: String?,
        token: String?,
        orderBy: String?,
        collectionName: String?
    ) = safeApiCall {
        // The list kind is fixed to MANUAL here.
        apiClient.getManualCollectionList(
            CollectionType.MANUAL.type,
            page,
            pageSize,
            pageToken = pageToken,
            locale = token.orEmpty(),
            orderBy = orderBy,
            collectionName = collectionName
        )
    }

    /**
     * Unlike the manual list, only the type, the offset and the page size are sent, and a null
     * token becomes an empty string in the locale slot.
     */
    suspend fun getFavoritesCollections(
        nextPageKey: Int,
        pageSize: Int,
        token: String?
    ) = safeApiCall {
        apiClient.getCollectionList(
            CollectionType.FAVORITES.type,
            nextPageKey,
            pageSize,
            locale = token.orEmpty()
        )
    }

    /**
     * No collection type is passed here, and the arguments go by position, so their order must
     * match the client method's parameter order.
     */
    suspend fun getFollowingCollections(
        nextPageKey: Int,
        pageSize: Int,
        pageToken: String?,
        token: String?,
        orderBy: String?,
    ) = safeApiCall {
        apiClient.getFollowingCollectionList(
            nextPageKey,
            pageSize,
            pageToken,
            token.orEmpty(),
            orderBy
        )
    }

    suspend fun getCollectionItemsList(
        collectionId: String,
        pageKey: Int,
        pageSize: Int,
        entityType: String?
    ) = safeApiCall {
        // Here the locale slot gets a hash of the session user's id rather than a caller-supplied
        // token, and the nullable entityType goes into pageToken, with null sent as an empty
        // string.
        apiClient.getCollectionItemsList(
            id = collectionId,
            offset = pageKey,
            limit = pageSize,
            pageToken = entityType.orEmpty(),
            locale = Hasher.hash(resolveUser().userId)
        )
    }

    /**
     * Subscribe and unsubscribe take only the collection id and return whatever safeApiCall yields
     * for the client call.
     */
    suspend fun subscribeCollection(collectionId: String) = safeApiCall {
        apiClient.subscribeCollection(collectionId)
    }

    suspend fun unsubscribeCollection(collectionId: String) = safeApiCall {
        apiClient.unSubscribeCollection(collectionId)
    }
}
