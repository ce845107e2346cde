/*
 * Declares the Retrofit calls for user collections: reading one collection and its items, paging
 * through owned, followed and manual lists, and creating, editing, saving, deleting and following
 * collections. List calls page by offset and limit and wrap results in JSONResponseList. Retrofit
 * leaves a nullable query argument out of the URL when it is null. Several methods name their path
 * argument type, although it fills the {id} segment.
 */
package com.garlator.artbasel.newfeature.network.collections

import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.collections.SaveCollectionsRequest
import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.newfeature.models.JSONResponseList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ICollectionApiClient {
    /**
     * The type argument fills the {id} segment, so callers pass a collection id here.
     */
    @GET("/msvc/v1/collections/collection/{id}")
    suspend fun getCollection(@Path("id") type: String): Response<CollectionResp>

    /**
     * The pageToken argument is sent as the entityType query parameter. Paging here uses only
     * offset and limit.
     */
    @GET("/msvc/v1/collections/collection/{id}/items")
    suspend fun getCollectionItemsList(
        @Path("id") id: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("entityType") pageToken: String,
        @Query("locale") locale: String
    ): Response<JSONResponseList<CollectionItemResp>>

    @GET("/msvc/v1/collections/{type}/mine?countOnlyItemsOfTypes=1,2,4c,3,4a,4b,4d")
    suspend fun getCollectionList(
        @Path("type") type: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("pageToken") pageToken: String? = null,
        @Query("locale") locale: String,
        @Query("orderBy") orderBy: String? = null
    ): Response<JSONResponseList<CollectionResp>>

    @GET("/msvc/v1/collections/subscriptions/mine")
    suspend fun getFollowingCollectionList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("pageToken") pageToken: String?,
        @Query("locale") locale: String,
        @Query("orderBy") orderBy: String?
    ): Response<JSONResponseList<CollectionResp>>

    /**
     * Uses the same endpoint as getCollectionList but without the fixed count filter. It adds an
     * optional name query, which is dropped when null.
     */
    @GET("/msvc/v1/collections/{type}/mine")
    suspend fun getManualCollectionList(
        @Path("type") type: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("pageToken") pageToken: String? = null,
        @Query("locale") locale: String,
        @Query("orderBy") orderBy: String? = null,
        @Query("name") collectionName: String? = null
    ): Response<JSONResponseList<CollectionResp>>

    @POST("/msvc/v1/collections/{type}")
    suspend fun createCollection(
        @Path("type") type: String,
        @Body userRegistrationRequest: CreateCollectionRequest,
    ): Response<JCollection>

    @PUT("/msvc/v1/collections/collection/{id}")
    suspend fun editCollection(
        @Path("id") type: String,
        @Body userRegistrationRequest: CreateCollectionRequest
    ): Response<Void>

     /**
      * Uses the same PUT endpoint as editCollection; only the body type differs.
      */
     @PUT("/msvc/v1/collections/collection/{id}")
     suspend fun deleteItemsInCollection(
        @Path("id") type: String,
        @Body userRegistrationRequest: DeleteItemsInCollectionRequest
    ): Response<Void>

    /**
     * Takes no id in the path, so every collection involved must be identified inside
     * SaveCollectionsRequest.
     */
    @PUT("/msvc/v1/collections/items")
    suspend fun saveCollections(
        @Body bulkCollectionUpdateItemsRequest: SaveCollectionsRequest
    ): Response<Void>

    @DELETE("/msvc/v1/collections/collection/{id}")
    suspend fun deleteCollection(@Path("id") type: String): Response<Void>

    @POST("/msvc/v1/collections/subscriptions/collection/{id}")
    suspend fun subscribeCollection(@Path("id") type: String): Response<Void>

    @DELETE("/msvc/v1/collections/subscriptions/collection/{id}")
    suspend fun unSubscribeCollection(@Path("id") type: String): Response<Void>
}
