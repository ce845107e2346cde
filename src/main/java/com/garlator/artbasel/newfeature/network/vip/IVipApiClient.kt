/*
 * Declares Retrofit calls for VIP features: accepting or declining invitations, listing
 * invitations and show time slots, booking slots, reading VIP status, cards and benefits, and the
 * TelraVan status and answer submission. Many parameters are nullable; Retrofit leaves out a null
 * query value but rejects a null path or body value.
 */
package com.garlator.artbasel.newfeature.network.vip

import com.garlator.artbasel.feature.vipcard.model.JsonVipCardsResponse
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.model.java.EmptyResponse
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.VipStatusResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotBookingResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.garlator.artbasel.model.telravan.TelraVanStatusResponse
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray
import com.garlator.artbasel.newfeature.models.JSONResponseList

import java.util.ArrayList
import java.util.List

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IVipApiClient {

    /**
     * deliveryType and updateStatus are fixed in the path, and a null id drops guestEventCrmGuid
     * from the query entirely.
     */
    @POST("/msvc/v1/invitation/accept?deliveryType=102900001&updateStatus=true")
    suspend fun acceptInvitation(
        @Query("guestEventCrmGuid") id: String?,
        @Query("dprVersion") dprVersion: String
    ): Response<EmptyResponse>

    @POST("/msvc/v1/invitation/decline")
    suspend fun declineInvitation(@Query("guestEventCrmGuid") id: String?): Response<EmptyResponse>

    @GET("/msvc/v1/invitation/mine?visibleForGuestRegistration=true")
    suspend fun getMyInvitations(@Query("locale") local: String?): Response<JSONResponseList<InvitationItem>>

    /**
     * The fixed flags shape which days and slots the view returns; a null crmEventGuid makes
     * Retrofit throw before sending, because path values must not be null.
     */
    @GET("/msvc/v1/showslots/show/{crmEventGuid}/slotviews?pastDays=false&futureDays=true&pastSlots=false&futureSlots=true&disallowedSlots=false&emptyDays=false")
    suspend fun getVIPShowSlots(
        @Path("crmEventGuid") crmEventGuid: String?,
        @Query("locale") local: String?
    ): Response<TimeSlotResponse>

    /**
     * The id path value and the booking body are both nullable in the signature, yet Retrofit
     * throws IllegalArgumentException if either one is null.
     */
    @POST("/msvc/v1/showslots/show/{id}/bookings")
    suspend fun submitRSVP(
        @Path("id") crmEventGuid: String?,
        @Body request: VipSlotsBookingRequest?
    ): Response<VipSlotBookingResponse>

    @GET("/msvc/v1/uservipcard/status/mine")
    suspend fun getVIPStatus(): Response<VipStatusResponse>

    @GET("/msvc/v1/uservipcard/mine")
    suspend fun getCards(
        @Query("showId") showId: String,
        @Query("packageIds") packageId: String,
        @Query("mainOnly") isMainOnly: Boolean,
        @Query("deviceToken") firebaseDeviceToken: String,
        @Query("deviceType") deviceType: String,
        @Query("deviceName") deviceName: String,
        @Query("locale") local: String,
        @Query("orderBy") orderby: String
    ): Response<JsonVipCardsResponse>

    /**
     * Each non-null list element becomes a repeated parameter, so [a, b] gives
     * showIds=a&showIds=b, and a null list sends no parameter at all; List here is java.util.List
     * because of the explicit import.
     */
    @GET("/msvc/v1/vipbenefit/items/views")
    suspend fun getBenefits(
        @Query("showIds") showId: ArrayList<String?>?,
        @Query("packageIds") packagesId: ArrayList<String?>?,
        @Query("locale") local: String
    ): Response<List<VipBenefitsList>>

    @GET("/msvc/v1/telravan/status")
    suspend fun getTelraVanStatus(): Response<TelraVanStatusResponse>

    @POST("/msvc/v1/vipprofiling/submitAnswers")
    suspend fun submitTelraVanQuestionnaire(@Body questions: TelraVanSubmitRequestOuterArray): Response<Void?>

}
