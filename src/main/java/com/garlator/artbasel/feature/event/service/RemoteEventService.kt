/*
 * Retrofit interface for the event backend: the list calls all hit the upcoming-events path with
 * different query sets, and the rest fetch one event or online show, or post a mark-read request.
 * Retrofit turns each annotated method into an HTTP call whose JSON result comes back as an RxJava
 * Observable, Single or Completable. A nullable @Query argument passed as null is left out of the
 * URL, so callers narrow a list only by the filters they set. Methods carrying "Cache-Control:
 * only-if-cached" tell the underlying OkHttp client to answer only from its HTTP cache (a 504
 * response when nothing matches), and they mirror a network method with the same path. A cached
 * answer exists only if a response was stored earlier under the identical URL.
 */
package com.garlator.artbasel.feature.event.service

import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.feature.event.model.JsonEventResponse
import com.garlator.artbasel.feature.event.model.MarkAsReadRequest
import com.garlator.artbasel.model.JOnlineShow
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteEventService {

    /**
     * Pages upcoming events by offset and limit, with online=false and includeFilters=false fixed
     * in the path; every nullable filter is sent only when non-null, and eventTypes is passed as a
     * preformatted String.
     */
    @GET("/msvc/v1/eventviews/upcoming?online=false&includeFilters=false")
    fun getEvents(@Query("offset") offset: Int,
                  @Query("limit") limit: Int,
                  @Query("isFeatured") featured: Boolean?,
                  @Query("favorite") favorite: Boolean?,
                  @Query("rsvprequired") rsvpRequired: Boolean?,
                  @Query("eventTypes") eventTypeId: String?,
                  @Query("date") date: String?,
                  @Query("access") accessLevel: String?,
                  @Query("cityId") cityId: String?,
                  @Query("rsvpInvitationStatus") rsvpInvitationStatus: Int?,
                  @Query("locale") locale: String?): Observable<JsonEventResponse>

    /**
     * Cache-only variant of getEvents, but its path fixes includeFilters=true and eventTypes is a
     * Long?. Its URL is therefore never identical to one built by getEvents, so it only hits
     * responses stored by some request that used includeFilters=true with the same query values.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/eventviews/upcoming?online=false&includeFilters=true")
    fun getEventsCached(@Query("offset") offset: Int,
                        @Query("limit") limit: Int,
                        @Query("isFeatured") featured: Boolean?,
                        @Query("favorite") favorite: Boolean?,
                        @Query("rsvprequired") rsvpRequired:Boolean?,
                        @Query("eventTypes") eventTypeId:Long?,
                        @Query("date") date: String?,
                        @Query("access") accessLevel: String?,
                        @Query("cityId") cityId: String?,
                        @Query("rsvpInvitationStatus") rsvpInvitationStatus: Int?,
                        @Query("locale") locale: String?): Observable<JsonEventResponse>

    /**
     * Cache-only twin of getLastArtworkEventsForOVR, with the same path, parameter names and
     * order. A response that call stored for the same arguments can be replayed here offline.
     * Retrofit appends the query parameters after the trailing "?" in the path.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/eventviews/upcoming?")
    fun getEventsForLastArtworkInOVRCached(@Query("offset") offset: Int,
                                           @Query("limit") limit: Int,
                                           @Query("orderBy") orderBy: String?,
                                           @Query("onlineShowId") onlineShowId: String?,
                                           @Query("includeFilters") includeFilters: Boolean,
                                           @Query("locale") locale: String?): Observable<JsonEventResponse>

    /**
     * Cache-only twin of getEventsWithFilters. It declares the same parameters in the same order,
     * so identical arguments produce the URL that call would have cached, and the single result
     * arrives as a Single.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/eventviews/upcoming")
    fun getEventsWithFiltersCached(@Query("online") online: Boolean?,
                                   @Query("ownerAccountId") galleryId: String?,
                                   @Query("ownedOrRelatedToAccount") ownedOrRelatedToAccount: String?,
                                   @Query("offset") offset: Int,
                                   @Query("limit") limit: Int,
                                   @Query("isFeatured") featured: Boolean?,
                                   @Query("labels") labels: String?,
                                   @Query("organisers") organisers: String?,
                                   @Query("dateRange") dateRange: String?,
                                   @Query("favorite") favorite: Boolean?,
                                   @Query("exhibition") exhibition: Boolean?,
                                   @Query("eventTypes")  eventTypeId:String?,
                                   @Query("date") date: String?,
                                   @Query("startDate") startDate: String?,
                                   @Query("endDate") endDate: String?,
                                   @Query("orderBy") orderBy: String?,
                                   @Query("access") accessLevel: String?,
                                   @Query("hostType") hostType: String?,
                                   @Query("physicalEvent") physicalEvent: Boolean?,
                                   @Query("cityId") cityId: String?,
                                   @Query("virtual") isVirtualEvent: Boolean?,
                                   @Query("includeFilters") includeFilters: Boolean,
                                   @Query("locale") locale: String?
    ): Single<JsonEventResponse>

    /**
     * General filtered listing: unlike getEvents, online and includeFilters come from the caller,
     * and includeFilters is non-null so it is always sent. galleryId is sent as ownerAccountId,
     * and dateRange, date and startDate/endDate are separate optional query keys.
     */
    @GET("/msvc/v1/eventviews/upcoming")
    fun getEventsWithFilters(@Query("online") online: Boolean?,
                             @Query("ownerAccountId") galleryId: String?,
                             @Query("ownedOrRelatedToAccount") ownedOrRelatedToAccount: String?,
                             @Query("offset") offset: Int,
                             @Query("limit") limit: Int,
                             @Query("isFeatured") featured: Boolean?,
                             @Query("labels") labels: String?,
                             @Query("organisers") organisers: String?,
                             @Query("dateRange") dateRange: String?,
                             @Query("favorite") favorite: Boolean?,
                             @Query("exhibition") exhibition: Boolean?,
                             @Query("eventTypes")  eventTypeId:String?,
                             @Query("date") date: String?,
                             @Query("startDate") startDate: String?,
                             @Query("endDate") endDate: String?,
                             @Query("orderBy") orderBy: String?,
                             @Query("access") accessLevel: String?,
                             @Query("hostType") hostType: String?,
                             @Query("physicalEvent") physicalEvent: Boolean?,
                             @Query("cityId") cityId: String?,
                             @Query("virtual") isVirtualEvent: Boolean?,
                             @Query("includeFilters") includeFilters: Boolean,
                             @Query("locale") locale: String?
    ): Single<JsonEventResponse>

    /**
     * Same query set as getEventsWithFilters, except that galleryId is sent under
     * ownedOrCollaboratedAccountIds. It also adds a mandatory incomplete flag, which is always
     * present in the URL.
     */
    @GET("/msvc/v1/eventviews/upcoming")
    fun getEventsForRoomPreviewWithFilters(@Query("online") online: Boolean?,
                                           @Query("ownedOrCollaboratedAccountIds") galleryId: String?,
                                           @Query("ownedOrRelatedToAccount") ownedOrRelatedToAccount: String?,
                                           @Query("offset") offset: Int,
                                           @Query("limit") limit: Int,
                                           @Query("isFeatured") featured: Boolean?,
                                           @Query("labels") labels: String?,
                                           @Query("organisers") organisers: String?,
                                           @Query("dateRange") dateRange: String?,
                                           @Query("favorite") favorite: Boolean?,
                                           @Query("exhibition") exhibition: Boolean?,
                                           @Query("eventTypes")  eventTypeId:String?,
                                           @Query("date") date: String?,
                                           @Query("startDate") startDate: String?,
                                           @Query("endDate") endDate: String?,
                                           @Query("orderBy") orderBy: String?,
                                           @Query("access") accessLevel: String?,
                                           @Query("hostType") hostType: String?,
                                           @Query("physicalEvent") physicalEvent: Boolean?,
                                           @Query("cityId") cityId: String?,
                                           @Query("virtual") isVirtualEvent: Boolean?,
                                           @Query("includeFilters") includeFilters: Boolean,
                                           @Query("incomplete") incomplete: Boolean,
                                           @Query("locale") locale: String?
    ): Single<JsonEventResponse>

    /**
     * Lists events tied to one online show, identified by onlineShowId, in the order named by
     * orderBy; it is the network source whose responses getEventsForLastArtworkInOVRCached can
     * read back.
     */
    @GET("/msvc/v1/eventviews/upcoming?")
    fun getLastArtworkEventsForOVR(@Query("offset") offset: Int,
                                           @Query("limit") limit: Int,
                                           @Query("orderBy") orderBy: String?,
                                           @Query("onlineShowId") onlineShowId: String?,
                                           @Query("includeFilters") includeFilters: Boolean,
                                           @Query("locale") locale: String?): Observable<JsonEventResponse>

    /**
     * Fetches one event's detail; the id fills the {id} segment and the Observable emits the
     * single parsed JsonEvent.
     */
    @GET("/msvc/v1/eventviews/detail/{id}")
    fun getEventById(@Path("id") id: Long,
                     @Query("locale") locale: String?): Observable<JsonEvent>

    /**
     * Detail for one occurrence of an event: openTime is a second path segment after the id, so
     * each occurrence gets its own URL and cache entry.
     */
    @GET("/msvc/v1/eventviews/detail/{id}/{openTime}")
    fun getEventByIdWithOpeningTime(@Path("id") id: Long,
                                    @Path("openTime") openTime: Long,
                                    @Query("locale") locale: String?): Observable<JsonEvent>

    /**
     * Reads an online show view by its String id, which is a non-null path segment, and parses the
     * response into JOnlineShow.
     */
    @GET("/msvc/v1/onlineshows/views/{onlineShowId}")
    fun getOnlineShowsView(@Path("onlineShowId") onlineShowId: String,
                           @Query("locale") locale: String?): Observable<JOnlineShow>

    /**
     * Same URL as getEventById for equal id and locale, so it returns what that call cached,
     * without touching the network.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/eventviews/detail/{id}")
    fun getCachedEventById(@Path("id") id: Long,
                           @Query("locale") locale: String?): Observable<JsonEvent>

    /**
     * The request object is serialized into the JSON body by the configured converter, and the
     * Completable only reports success or failure, because no response body is read.
     */
    @Headers("Content-type: application/json")
    @POST("/msvc/v1/notifications/markread")
    fun markEventAsRead(@Body readRequest: MarkAsReadRequest): Completable
}
