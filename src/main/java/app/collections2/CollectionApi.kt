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

    suspend fun createCollection(collectionType: CollectionType, createCollectionRequest: CreateCollectionRequest): ApiResult<CollectionResp>

    suspend fun deleteCollection(collectionId: String): ApiResult<Boolean>

    suspend fun deleteItemsInCollection(collectionId: String, deleteItemsInCollectionRequest: DeleteItemsInCollectionRequest): ApiResult<Boolean>

    suspend fun editCollection(collectionId: String, createCollectionRequest: CreateCollectionRequest): ApiResult<Boolean>

    suspend fun getCollection(collectionId: String): ApiResult<JCollection>

    suspend fun getCollectionAssets(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<List<JGalleryCompact>>>

    suspend fun getCollectionIds(page: Int, pageSize: Int): ApiResult<JSONResponseList<List<JCollection>>>

    suspend fun getCollectionItems(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<List<JArtworkDetailed>>>

    suspend fun getCollectionList(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<List<JEvent>>>

    suspend fun getFollowingCollectionList(page: Int, pageSize: Int, query: String, filter: String? = null): ApiResult<JSONResponseList<List<JCollection>>>

    suspend fun getFollowingCollections(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<List<JArtistCompact>>>

    suspend fun getSubscribedCollections(id: String, page: Int, pageSize: Int, filter: String?): ApiResult<JSONResponseList<List<JEvent>>>

    suspend fun saveCollections(saveCollectionsRequest: SaveCollectionsRequest): ApiResult<Boolean>

    suspend fun searchCollections(page: Int, pageSize: Int, query: String, filter: String?, sort: String?): ApiResult<JSONResponseList<List<JCollection>>>

    suspend fun subscribeCollection(collectionId: String): ApiResult<Boolean>

    suspend fun unSubscribeCollection(collectionId: String): ApiResult<Boolean>
}
