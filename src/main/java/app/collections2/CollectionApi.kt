/*
 * Declares suspend operations on collections, each returning an ApiResult that callers unwrap for
 * success or failure. Collections can be created, edited, deleted, read, saved and subscribed to
 * or unsubscribed from. Their galleries, artworks, rooms, artists and events are read in pages.
 * The followed and favorite collection lists and search are also paged.
 */
package app.collections2

import app.data.result.ApiResult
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

/** The user's collections (CollectionRepository2), for coroutine callers. Paging values are passed on unchecked. */
interface CollectionApi {

    /**
     * Unlike editCollection, creation also takes a CollectionType along with the request body.
     */
    suspend fun createCollection(collectionType: CollectionType, createCollectionRequest: CreateCollectionRequest): ApiResult<JCollection>

    suspend fun deleteCollection(collectionId: String): ApiResult<Boolean>

    suspend fun deleteItemsInCollection(collectionId: String, deleteItemsInCollectionRequest: DeleteItemsInCollectionRequest): ApiResult<Boolean>

    suspend fun editCollection(collectionId: String, createCollectionRequest: CreateCollectionRequest): ApiResult<Boolean>

    suspend fun getCollection(collectionId: String): ApiResult<JCollection>

    /**
     * The per-content paged reads share one shape: collection id, page, page size and an optional
     * entityType that callers may pass as null.
     */
    suspend fun getCollectionGalleries(id: String, page: Int, pageSize: Int, entityType: String?): ApiResult<JSONResponseList<JGalleryCompact>>

    suspend fun getFavoriteCollections(page: Int, pageSize: Int): ApiResult<JSONResponseList<CollectionResp>>

    suspend fun getCollectionArtworks(id: String, page: Int, pageSize: Int, entityType: String?): ApiResult<JSONResponseList<JArtworkDetailed>>

    /**
     * Rooms and events both come back as pages of JEvent, so callers cannot tell them apart by
     * type.
     */
    suspend fun getCollectionRooms(id: String, page: Int, pageSize: Int, entityType: String?): ApiResult<JSONResponseList<JEvent>>

    /**
     * pageToken is required and non-null, while orderBy defaults to null and may be left out.
     */
    suspend fun getFollowingCollectionList(page: Int, pageSize: Int, pageToken: String, orderBy: String? = null): ApiResult<JSONResponseList<CollectionResp>>

    suspend fun getCollectionArtists(id: String, page: Int, pageSize: Int, entityType: String?): ApiResult<JSONResponseList<JArtistCompact>>

    suspend fun getCollectionEvents(id: String, page: Int, pageSize: Int, entityType: String?): ApiResult<JSONResponseList<JEvent>>

    suspend fun saveCollections(saveCollectionsRequest: SaveCollectionsRequest): ApiResult<Boolean>

    /**
     * Here orderBy and collectionName have no defaults, so every caller must pass both, even as
     * null.
     */
    suspend fun searchCollections(page: Int, pageSize: Int, pageToken: String, orderBy: String?, collectionName: String?): ApiResult<JSONResponseList<CollectionResp>>

    suspend fun subscribeCollection(collectionId: String): ApiResult<Boolean>

    /**
     * Subscribe and unsubscribe take only the collection id and report through a Boolean result.
     */
    suspend fun unSubscribeCollection(collectionId: String): ApiResult<Boolean>
}
