/*
 * Declares the Retrofit HTTP contract for the online art catalog. Each method maps to one GET
 * request whose path and query parameters come from its arguments. Retrofit's RxJava adapter turns
 * each response into a Single or Flowable that emits the parsed body once. Listing methods page
 * through results with offset, limit and pageToken, while detail methods fetch one item by id, and
 * fixed query parameters written into a URL are sent alongside the argument-based ones. No state
 * is shared between calls, and each subscription issues a new request.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.json.model.JsonArtist
import com.garlator.artbasel.json.model.JsonArtwork
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.json.model.JsonResponseFilters
import com.garlator.artbasel.json.model.JsonResponseList
import com.garlator.artbasel.model.java.GalleryShow
import com.garlator.artbasel.model.java.JInvitation
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. A nullable query argument that is null is left
 * out of the URL rather than sent empty.
 */
interface RemoteCatalogService {

    /**
     * The path segment comes from accountId, and pageSize is sent as limit to cap how many shows
     * come back.
     */
    @GET("/msvc/v1/exhibitorprofile/items/{accountId}/exhibitions")
    fun getGalleryShow(
        @Path("accountId") accountId : String?,
        @Query("limit") pageSize: Int,
    ): Flowable<List<GalleryShow>>

    /**
     * When a Kotlin caller omits statuses, the default getStatuses(showId) is evaluated on the
     * caller's side before Retrofit sees the call. Each array element is then sent as its own
     * statuses parameter.
     */
    @GET("/msvc/v1/artcatalog/gallery/itemDetails")
    fun getGalleryDetailedList(
        @Query("showIds") showId: String?,
        @Query("searchTerm") searchQuery: CharSequence?,
        @Query("sectorIds") sectorFilters: String?,
        @Query("startYear") startYear: String?,
        @Query("endYear") endYear: String?,
        @Query("locations") locations: String?,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("sortBy") sortBy: String,
        @Query("descending") descending: Boolean?,
        @Query("pageToken") pageToken: String?,
        @Query("fields") fields: String?,
        @Query("statuses") statuses: Array<String> = getStatuses(showId),
    ): Single<JsonResponseList<JsonGallery>>

    /**
     * requestType fills the last path segment, so this one method serves several gallery listing
     * endpoints that share the same filter and paging parameters.
     */
    @GET("/msvc/v1/artcatalog/gallery/{requestType}")
    fun getGalleryPage(
        @Path("requestType") requestType: String,
        @Query("showIds") showId: String?,
        @Query("searchTerm") searchQuery: CharSequence?,
        @Query("sectorIds") sectorFilters: String?,
        @Query("startYear") startYear: String?,
        @Query("endYear") endYear: String?,
        @Query("locations") locations: String?,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("sortBy") sortBy: String,
        @Query("pageToken") pageToken: String?,
        @Query("statuses") statuses: Array<String> = getStatuses(showId),
        ): Single<JsonResponseList<JsonGallery>>

    @GET("/msvc/v1/artcatalog/gallery/item/{id}")
    fun getGalleryDetails(
        @Path("id") galleryId: Long,
    ): Flowable<JsonGallery>

    @GET("/msvc/v1/artcatalog/gallery/account/{ownerAccountId}")
    fun getGalleryAccountDetails(
        @Path("ownerAccountId") ownerAccountId: String?,
    ): Single<JsonGallery>

    /**
     * The gallery status filter and the ordering are fixed in the URL. Paging, locale and
     * galleryId arguments are appended after them.
     */
    @GET("/msvc/v1/artcatalog/artwork/itemDetails?galleryStatuses=102900000&orderBy=show desc,position asc")
    fun getGalleryArtworks(
        @Query("galleryId") galleryId: Long,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("pageToken") pageToken: String?,
        @Query("locale") locale: String,
    ): Flowable<JsonResponseList<JsonArtwork>>

    /**
     * sortBy=name is fixed in the URL, so every call requests name ordering. galleryStatuses
     * defaults from showIds in the same way as the other listings.
     */
    @GET("/msvc/v1/artcatalog/artist/{requestType}?sortBy=name")
    fun getArtistPage(
        @Path("requestType") requestType: String,
        @Query("showIds") showIds: String?,
        @Query("searchTerm") searchQuery: CharSequence?,
        @Query("sectorIds") sectorFilters: String?,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("pageToken") pageToken: String?,
        @Query("galleryStatuses") galleryStatuses: Array<String> = getStatuses(showIds),
    ): Single<JsonResponseList<JsonArtist>>

    @GET("/msvc/v1/artcatalog/artist/item/{id}")
    fun getArtistDetails(
        @Path("id") id: Long,
    ): Flowable<JsonArtist>

    /**
     * Requests artworks ordered by show descending, then title ascending. Unlike
     * getGalleryArtworks, it adds no fixed status, so the status filter comes only from
     * galleryStatuses.
     */
    @GET("/msvc/v1/artcatalog/artwork/itemDetails?orderBy=show desc,title asc")
    fun getArtistArtworks(
        @Query("artistId") artistId: Long,
        @Query("showIds") showIds: String?,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("pageToken") pageToken: String?,
        @Query("locale") locale: String,
        @Query("galleryStatuses") galleryStatuses: Array<String> = getStatuses(showIds),
    ): Flowable<JsonResponseList<JsonArtwork>>

    /**
     * Each galleryStatuses element becomes a separate query parameter; an array of two statuses
     * yields galleryStatuses=a&galleryStatuses=b. The orderBy argument lets the caller choose the
     * sorting.
     */
    @GET("/msvc/v1/artcatalog/artwork/{requestType}")
    fun getArtworkPage(
        @Path("requestType") requestType: String,
        @Query("showIds") showIds: String?,
        @Query("searchTerm") searchQuery: CharSequence?,
        @Query("sectorIds") sectorFilters: String?,
        @Query("medium") mediumFilters: String?,
        @Query("startYear") startYear: String?,
        @Query("endYear") endYear: String?,
        @Query("locations") locations: String?,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("mobile") mobile: Boolean,
        @Query("orderBy") orderBy: String,
        @Query("pageToken") pageToken: String?,
        @Query("galleryStatuses") galleryStatuses: Array<String> = getStatuses(showIds),
        ): Single<JsonResponseList<JsonArtwork>>

    @GET("/msvc/v1/artcatalog/artwork/item/{id}")
    fun getArtworkDetails(
        @Path("id") artworkId: Long,
        @Query("locale") locale: String
    ): Flowable<JsonArtwork>

    /**
     * Makes the same request as getArtworkDetails, but the header tells OkHttp to answer only from
     * its HTTP cache. With no cached copy it returns a 504 response, which the stream reports as
     * an error instead of going to the network.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/artcatalog/artwork/item/{id}")
    fun getCachedArtworkDetails(
        @Path("id") artworkId: Long,
        @Query("locale") locale: String
    ): Flowable<JsonArtwork>

    /**
     * Each id in showIds becomes a repeated showIds parameter. statuses defaults to
     * ShowCatalogItems rather than to a value derived from the shows.
     */
    @GET("/msvc/v1/artcatalog/artwork/itemDetails?managedBy=ARTBASEL")
    fun getGalleryFairOnlyArtworksDetails(
        @Query("galleryId") galleryId: Long,
        @Query("showIds") showIds: Array<Long>,
        @Query("locale") locale: String,
        @Query("galleryStatuses") statuses: Array<String> = ShowCatalogItems,
    ): Flowable<JsonResponseList<JsonArtwork>>

    /**
     * The fixed flags include event artworks and artworks not in any show. Ordering and paging are
     * left to the caller.
     */
    @GET("/msvc/v1/artcatalog/artwork/itemDetails?includeEventArtworks=true&includeArtworksNotInShows=true")
    fun getExhibitionArtworkPage(
        @Query("eventId") eventId: Long,
        @Query("orderBy") orderBy: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("pageToken") pageToken: String?,
        @Query("locale") locale: String,
    ): Single<JsonResponseList<JsonArtwork>>

    /**
     * When galleryId is null, it is dropped from the query, so only eventId narrows the request.
     * Results are requested in position order and paged by offset alone, with no pageToken.
     */
    @GET("/msvc/v1/artcatalog/artwork/itemDetails?includeEventArtworks=true&includeArtworksNotInShows=true&sortBy=position")
    fun getOVRArtworks(
        @Query("galleryId") galleryId: Long?,
        @Query("eventId") eventId: Long,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int,
        @Query("locale") locale: String,
    ): Single<JsonResponseList<JsonArtwork>>

    @GET("/msvc/v1/artcatalog/artwork/itemDetails?includeEventArtworks=true&includeArtworksNotInShows=true")
    fun getOVRRoomArtworkListPage(
        @Query("fields") fields: String?,
        @Query("eventId") eventId: Long,
        @Query("sortBy") sortBy: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("pageToken") pageToken: String?,
        @Query("locale") locale: String,
    ): Single<JsonResponseList<JsonArtwork>>

    /**
     * Loads the filter options for a catalog type; for example, "artwork" requests
     * /msvc/v1/artcatalog/artwork/filters. Here showIds is non-null, so it is always sent.
     */
    @GET("/msvc/v1/artcatalog/{type}/filters")
    fun getTalbeTo(
        @Path("type") catalogType: String,
        @Query("showIds") showIds: String,
    ): Single<JsonResponseFilters>

    /**
     * mainEvent=true is fixed in the URL. limit bounds how many of the latest invitations are
     * requested.
     */
    @GET("/msvc/v1/invitation/mine/latest?mainEvent=true")
    fun getInvitationOnArtworksDetails(
        @Query("limit") limit: Int
    ): Single<ArrayList<JInvitation>>
}
