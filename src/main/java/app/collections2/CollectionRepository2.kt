/*
 * Adapts a collection data store to the CollectionApi interface, passing each call through with
 * the current user's hashed identifier where the store needs it. Item-list calls all hit the same
 * store method and differ only in the mapper that turns raw items into typed models; the mapped
 * list is then put back into a page with withClonedList. Delete, edit, save and subscribe calls
 * lose their bodies and report plain Success(true). In every conversion, an Error keeps its
 * exception, and any other result variant becomes a Failure with a new, message-less Exception.
 */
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
     * The user session is not injected through the constructor but fetched from KoinResolver
     * through this provider.
     */
    private val userProvider = KoinResolver.lazyResolve(UserSession::class.java)
    /**
     * A getter, not a stored value, so every call reads userProvider.value again and hashes
     * whatever session it returns at that moment.
     */
    private val currentUser get() = userProvider.value

    /**
     * Unlike searchCollections and getFollowingCollectionList, no page token or ordering is sent
     * here, only page, pageSize and the hashed user identifier.
     */
    override suspend fun getFavoriteCollections(
        page: Int, pageSize: Int
    ): ApiResult<JSONResponseList<CollectionResp>> =
        collectionDataStore.getFavoritesCollections(page, pageSize, Hasher.hash(currentUser.userIdentifier))

    /**
     * Rooms are mapped with EventsCollectionMapper, while getCollectionEvents uses
     * EventCollectionMapper; both produce JEvent lists.
     */
    override suspend fun getCollectionRooms(
        collectionId: String, page: Int, pageSize: Int, entityType: String?
    ): ApiResult<JSONResponseList<JEvent>> =
        when (val result = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, entityType)) {
            is ApiResult.Success -> {
                // The item endpoint is shared by getCollectionRooms, getCollectionArtists,
                // getCollectionEvents, getCollectionArtworks and getCollectionGalleries; they
                // differ only in the mapper, which has to match the collection's item type.
                val events = EventsCollectionMapper().apply(result.value.items)
                // The typed page is built from the raw response and the mapped list, so the result
                // carries the store's page data with JEvent items.
                ApiResult.Success(result.value.withClonedList(events))
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun getCollectionArtists(
        collectionId: String, page: Int, pageSize: Int, entityType: String?
    ): ApiResult<JSONResponseList<JArtistCompact>> =
        when (val result = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, entityType)) {
            is ApiResult.Success -> {
                // Turns the raw items into JArtistCompact models; a wrong entityType for this
                // mapper would give a mismatched list.
                val artists = ArtistCollectionMapper().apply(result.value.items)
                ApiResult.Success(result.value.withClonedList(artists))
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    override suspend fun getCollectionEvents(
        collectionId: String, page: Int, pageSize: Int, entityType: String?
    ): ApiResult<JSONResponseList<JEvent>> =
        when (val result = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, entityType)) {
            is ApiResult.Success -> {
                // Maps with the singular EventCollectionMapper, which is not the mapper
                // getCollectionRooms uses.
                val subscribedEvents = EventCollectionMapper().apply(result.value.items)
                ApiResult.Success(result.value.withClonedList(subscribedEvents))
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    /**
     * For example, an EmptySuccess or a Success from the store both become Success(true), and an
     * Error keeps its exception.
     */
    override suspend fun deleteCollection(collectionId: String): ApiResult<Boolean> =
        collectionDataStore.deleteCollection(collectionId).mapImplicitBool()

    /**
     * The request body of item ids goes to the store unchanged; the result is reduced to a Boolean
     * like the other write calls.
     */
    override suspend fun deleteItemsInCollection(
        collectionId: String, itemsIds: DeleteItemsInCollectionRequest
    ): ApiResult<Boolean> =
        collectionDataStore.deleteItemsInCollection(collectionId, itemsIds).mapImplicitBool()

    override suspend fun getCollectionArtworks(
        collectionId: String, page: Int, pageSize: Int, entityType: String?
    ): ApiResult<JSONResponseList<JArtworkDetailed>> =
        when (val result = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, entityType)) {
            is ApiResult.Success -> {
                // Builds JArtworkDetailed models from the same generic item list the other item
                // methods read.
                val artworks = ArtworksCollectionMapper().apply(result.value.items)
                ApiResult.Success(result.value.withClonedList(artworks))
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    /**
     * The same CreateCollectionRequest type used for creation carries the edited fields.
     */
    override suspend fun editCollection(
        collectionId: String, collection: CreateCollectionRequest
    ): ApiResult<Boolean> =
        collectionDataStore.editCollection(collectionId, collection).mapImplicitBool()

    override suspend fun searchCollections(
        page: Int, pageSize: Int, pageToken: String, orderBy: String?, collectionName: String?
    ): ApiResult<JSONResponseList<CollectionResp>> {
        // Named arguments keep the hashed user token apart from pageToken, since both are passed
        // to the store next to each other; orderBy and collectionName may be null and are passed
        // as given.
        return collectionDataStore.getManualCollections(
            page = page,
            pageSize = pageSize,
            pageToken = pageToken,
            token = Hasher.hash(currentUser.userIdentifier),
            orderBy = orderBy,
            collectionName = collectionName
        )
    }

    /**
     * The store gets type.type, not the CollectionType itself. The created collection comes back
     * through rewrap without going through CollectionMapper, unlike getCollection.
     */
    override suspend fun createCollection(
        type: CollectionType, item: CreateCollectionRequest
    ): ApiResult<JCollection> =
        collectionDataStore.createCollection(type.type, item).rewrap()

    /**
     * pageToken is required and orderBy is optional; both go to the store unchanged.
     */
    override suspend fun getFollowingCollectionList(
        page: Int,
        pageSize: Int,
        pageToken: String,
        orderBy: String?
    ): ApiResult<JSONResponseList<CollectionResp>> {
        // Followed collections are scoped to the same hashed user token used for favourites.
        return collectionDataStore.getFollowingCollections(
            page,
            pageSize,
            pageToken,
            Hasher.hash(currentUser.userIdentifier),
            orderBy
        )
    }

    override suspend fun getCollectionGalleries(
        collectionId: String,
        page: Int,
        pageSize: Int,
        entityType: String?
    ): ApiResult<JSONResponseList<JGalleryCompact>> =
        when (val result = collectionDataStore.getCollectionItemsList(collectionId, page, pageSize, entityType)) {
            is ApiResult.Success -> {
                // Builds JGalleryCompact models; the page is then rebuilt around them as in the
                // other item methods.
                val assets = GalleryCollectionMapper().apply(result.value.items)
                ApiResult.Success(result.value.withClonedList(assets))
            }
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    /**
     * A single collection is converted with CollectionMapper; non-success variants follow the same
     * Error/Failure rule as the list methods.
     */
    override suspend fun getCollection(collectionId: String): ApiResult<JCollection> =
        when (val result = collectionDataStore.getCollection(collectionId)) {
            is ApiResult.Success -> ApiResult.Success(CollectionMapper().apply(result.value))
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }

    /**
     * Saving, subscribing and unsubscribing report only success or failure through
     * mapImplicitBool.
     */
    override suspend fun saveCollections(request: SaveCollectionsRequest): ApiResult<Boolean> =
        collectionDataStore.saveCollections(request).mapImplicitBool()

    override suspend fun subscribeCollection(collectionId: String): ApiResult<Boolean> =
        collectionDataStore.subscribeCollection(collectionId).mapImplicitBool()

    /**
     * The store method is spelled unsubscribeCollection, while this override keeps the interface's
     * unSubscribeCollection name.
     */
    override suspend fun unSubscribeCollection(collectionId: String): ApiResult<Boolean> =
        collectionDataStore.unsubscribeCollection(collectionId).mapImplicitBool()

    /**
     * Rebuilds only the wrapper: Success carries the same value object,
     * Error the same exception, and any other variant becomes a Failure with a blank Exception.
     */
    private fun <T> ApiResult<T>.rewrap(): ApiResult<T> {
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
