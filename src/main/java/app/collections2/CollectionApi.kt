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

    suspend fun createCollection(collectionType: CollectionType, createCollectionRequest: CreateCollectionRequest): ApiResult<JCollection>

    suspend fun deleteCollection(collectionId: String): ApiResult<Boolean>

    suspend fun deleteItemsInCollection(collectionId: String, deleteItemsInCollectionRequest: DeleteItemsInCollectionRequest): ApiResult<Boolean>

    suspend fun editCollection(collectionId: String, createCollectionRequest: CreateCollectionRequest): ApiResult<Boolean>

    suspend fun getCollection(collectionId: String): ApiResult<JCollection>

    suspend fun getCollectionAssets(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<JGalleryCompact>>

    suspend fun getCollectionIds(page: Int, pageSize: Int): ApiResult<JSONResponseList<CollectionResp>>

    suspend fun getCollectionItems(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<JArtworkDetailed>>

    suspend fun getCollectionList(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<JEvent>>

    suspend fun getFollowingCollectionList(page: Int, pageSize: Int, query: String, filter: String? = null): ApiResult<JSONResponseList<CollectionResp>>

    suspend fun getFollowingCollections(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<JArtistCompact>>

    suspend fun getSubscribedCollections(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<JEvent>>

    suspend fun saveCollections(saveCollectionsRequest: SaveCollectionsRequest): ApiResult<Boolean>

    suspend fun searchCollections(page: Int, pageSize: Int, query: String, filter: String?, sort: String?): ApiResult<JSONResponseList<CollectionResp>>

    suspend fun subscribeCollection(collectionId: String): ApiResult<Boolean>

    suspend fun unSubscribeCollection(collectionId: String): ApiResult<Boolean>
}
