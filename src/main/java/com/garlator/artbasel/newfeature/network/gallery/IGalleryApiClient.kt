/*
 * Declares Retrofit calls for the gallery catalogue: a list driven by a caller-built parameter
 * map, gallery pins inside a latitude/longitude box, one gallery's details and the account behind
 * a gallery. Each call returns a Response whose status the caller checks.
 */
package com.garlator.artbasel.newfeature.network.gallery

import com.garlator.artbasel.feature.jalvovo.data.model.JsonGalleriesMapResponse
import com.garlator.artbasel.feature.onlinecatalog.model.LiveCatalogItems
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.newfeature.models.JSONResponseList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IGalleryApiClient {

    /**
     * Every query parameter comes from the map, and Retrofit encodes its values. An empty map
     * requests the path with no added parameters.
     */
    @GET("/msvc/v1/artcatalog/gallery/itemDetails?")
    suspend fun getGalleryList(
        @QueryMap queryMap: HashMap<String, String>,
    ): Response<JSONResponseList<JsonGallery>>

    /**
     * If statuses is not passed, it takes LiveCatalogItems, and each element is sent as its
     * own statuses parameter. A null locations or galleryId is left out.
     */
    @GET("/msvc/v1/artcatalog/gallery/{mapType}?truncateGroups=true")
    suspend fun getMapGalleries(
        @Path("mapType") mapType: String,
        @Query("locations") locations: String?,
        @Query("minLat") minLat: Double,
        @Query("minLng") minLng: Double,
        @Query("maxLat") maxLat: Double,
        @Query("maxLng") maxLng: Double,
        @Query("maxItems") maxItems: Int,
        @Query("galleryId") galleryId: Int?,
        @Query("statuses") statuses: Array<String> = LiveCatalogItems
    ): Response<JsonGalleriesMapResponse>

    /**
     * When fields is null, the parameter is dropped from the query.
     */
    @GET("/msvc/v1/artcatalog/gallery/item/{id}")
    suspend fun getGalleryDetails(
        @Path("id") galleryId: String,
        @Query("fields") fields: String?
    ): Response<JsonGallery>

    /**
     * Retrofit rejects a null ownerAccountId before sending, as it does for any null path value.
     */
    @GET("/msvc/v1/accounts/items/{ownerAccountId}")
    suspend fun getAccountDetails(
        @Path("ownerAccountId") ownerAccountId: String?,
        @Query("locale") locale: String
    ): Response<GalleryAccount>
}
