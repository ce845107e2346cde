package app.collections2

import app.data.result.ApiResult
import app.di2.KoinResolver
import app.widgets.AuthHelper.Hasher
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtistCollectionMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworksCollectionMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.EventCollectionMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.EventsCollectionMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryCollectionMapper
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.collections.CollectionType
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.collections.SaveCollectionsRequest
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.models.withClonedList

class CollectionRepository2 constructor(
    private val collectionDataStore: CollectionRepository
) : CollectionApi {

    /**
     * Resolved lazily on first access to currentUser, and currentUser reads it on every call, so
     * the user is never looked up at construction time.
     */
    private val userProvider = KoinResolver.lazyResolve(UserSession::class.java)
    private val currentUser get() = userProvider.value

    override suspend fun getCollectionIds(
        page: Int, pageSize: Int
    ): ApiResult<JSONResponseList<CollectionResp>> =
        collectionDataStore.getFavoritesCollections(page, pageSize, Hasher.hash(currentUser.userIdentifier))

    override suspend fun getCollectionList(
        collectionId: String, page: Int, pageSize: Int, offset: String?
    ): ApiResult<JSONResponseList<JEvent>> =
        when (val js = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, offset)) {
            is ApiResult.Success -> {
                // The item endpoint is shared by getCollectionList, getFollowingCollections,
                // getSubscribedCollections, getCollectionItems and getCollectionAssets; they
                // differ only in the mapper, which has to match the collection's item type.
                val events = EventsCollectionMapper().apply(js.value.items)
                // The response page is rebuilt around the mapped items, so the caller gets typed
                // entries instead of the raw ones.
                ApiResult.Success(js.value.withClonedList(events))
            }
            is ApiResult.Error -> ApiResult.Error(js.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun getFollowingCollections(
        collectionId: String, page: Int, pageSize: Int, offset: String?
    ): ApiResult<JSONResponseList<JArtistCompact>> =
        when (val js = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, offset)) {
            is ApiResult.Success -> {
                val artists = ArtistCollectionMapper().apply(js.value.items)
                ApiResult.Success(js.value.withClonedList(artists))
            }
            is ApiResult.Error -> ApiResult.Error(js.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun getSubscribedCollections(
        collectionId: String, page: Int, pageSize: Int, offset: String?
    ): ApiResult<JSONResponseList<JEvent>> =
        when (val js = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, offset)) {
            is ApiResult.Success -> {
                val subscribedEvents = EventCollectionMapper().apply(js.value.items)
                ApiResult.Success(js.value.withClonedList(subscribedEvents))
            }
            is ApiResult.Error -> ApiResult.Error(js.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun deleteCollection(collectionId: String): ApiResult<Boolean> =
        collectionDataStore.deleteCollection(collectionId).mapImplicitBool()

    override suspend fun deleteItemsInCollection(
        collectionId: String, itemsIds: DeleteItemsInCollectionRequest
    ): ApiResult<Boolean> =
        collectionDataStore.deleteItemsInCollection(collectionId, itemsIds).mapImplicitBool()

    override suspend fun getCollectionItems(
        collectionId: String, page: Int, pageSize: Int, offset: String?
    ): ApiResult<JSONResponseList<JArtworkDetailed>> =
        when (val js = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, offset)) {
            is ApiResult.Success -> {
                val artworks = ArtworksCollectionMapper().apply(js.value.items)
                ApiResult.Success(js.value.withClonedList(artworks))
            }
            is ApiResult.Error -> ApiResult.Error(js.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun editCollection(
        collectionId: String, collection: CreateCollectionRequest
    ): ApiResult<Boolean> =
        collectionDataStore.editCollection(collectionId, collection).mapImplicitBool()

    override suspend fun searchCollections(
        page: Int, pageSize: Int, offset: String, sort: String?, order: String?
    ): ApiResult<JSONResponseList<CollectionResp>> {
        // The offset argument is sent as the search query, not as a paging offset.
        return collectionDataStore.getManualCollections(
            page = page,
            pageSize = pageSize,
            query = offset,
            token = Hasher.hash(currentUser.userIdentifier),
            sort = sort,
            order = order
        )
    }

    override suspend fun createCollection(
        type: CollectionType, item: CreateCollectionRequest
    ): ApiResult<JCollection> =
        collectionDataStore.createCollection(type.type, item).deepCopy()

    override suspend fun getFollowingCollectionList(
        page: Int,
        pageSize: Int,
        offset: String,
        subtypes: String?
    ): ApiResult<JSONResponseList<CollectionResp>> {
        // Followed collections are filtered by subtypes and scoped to the same hashed user token
        // used for favourites.
        return collectionDataStore.getFollowingCollections(
            page,
            pageSize,
            offset,
            Hasher.hash(currentUser.userIdentifier),
            subtypes
        )
    }

    override suspend fun getCollectionAssets(
        collectionId: String,
        page: Int,
        pageSize: Int,
        offset: String?
    ): ApiResult<JSONResponseList<JGalleryCompact>> =
        when (val js = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, offset)) {
            is ApiResult.Success -> {
                val assets = GalleryCollectionMapper().apply(js.value.items)
                ApiResult.Success(js.value.withClonedList(assets))
            }
            is ApiResult.Error -> ApiResult.Error(js.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun getCollection(collectionId: String): ApiResult<JCollection> =
        when (val result = collectionDataStore.getCollection(collectionId)) {
            is ApiResult.Success -> ApiResult.Success(CollectionMapper().apply(result.value))
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun saveCollections(request: SaveCollectionsRequest): ApiResult<Boolean> =
        collectionDataStore.saveCollections(request).mapImplicitBool()

    override suspend fun subscribeCollection(collectionId: String): ApiResult<Boolean> =
        collectionDataStore.subscribeCollection(collectionId).mapImplicitBool()

    override suspend fun unSubscribeCollection(collectionId: String): ApiResult<Boolean> =
        collectionDataStore.unsubscribeCollection(collectionId).mapImplicitBool()

    /**
     * Despite the name, this only rebuilds the wrapper: Success carries the same value object,
     * Error the same exception, and any other variant becomes a Failure with a blank Exception.
     */
    private fun <T> ApiResult<T>.deepCopy(): ApiResult<T> {
        return when (this) {
            is ApiResult.Success -> ApiResult.Success(value)
            is ApiResult.Error -> ApiResult.Error(exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    // Operations without a response body count as successful.
    private fun ApiResult<Void?>.mapImplicitBool() =
        when (this) {
            is ApiResult.EmptySuccess -> ApiResult.Success(true)
            is ApiResult.Success -> ApiResult.Success(true)
            is ApiResult.Error -> ApiResult.Error(exception)
            else -> ApiResult.Failure(Exception())
        }
}
