/*
 * Declares the VIP calls as suspend functions, each returning an ApiResult of its response type
 * that the caller unwraps. The interface keeps no state and sets no order of calls, so each call
 * stands on its own.
 */
package app.vip.api

import app.data.result.ApiResult
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.model.java.EmptyResponse
import com.garlator.artbasel.model.telravan.TelraVanStatusResponse
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.VipStatusResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotBookingResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.garlator.artbasel.newfeature.models.JSONResponseList

/** The VIP invitations, card status and TelraVan profiling (VipRepositoryImpl), for coroutine callers. */
interface VipApi {
    /**
     * Only accepting takes a token, and that token may be null; declining needs just the
     * invitation id.
     */
    suspend fun acceptInvitation(invitationId: String, token: String?): ApiResult<EmptyResponse>

    suspend fun declineInvitation(invitationId: String): ApiResult<EmptyResponse>

    /**
     * The user's email and names travel next to the booking request rather than inside it,
     * together with the merge flag.
     */
    suspend fun bookVipSlot(
        merge: Boolean,
        userEmail: String,
        userFirstName: String,
        userLastName: String,
        request: VipSlotsBookingRequest
    ): ApiResult<VipSlotBookingResponse>

    /**
     * The result is typed Any, so the caller casts the payload to the card model it expects.
     */
    suspend fun getVipCards(mainOnly: Boolean, showId: String, email: String): ApiResult<Any>

    suspend fun getInvitation(invitationId: String): ApiResult<TimeSlotResponse>

    suspend fun getInvitations(): ApiResult<JSONResponseList<InvitationItem>>

    suspend fun getVIPStatus(): ApiResult<VipStatusResponse>

    suspend fun getTelraVanStatus(): ApiResult<TelraVanStatusResponse>

    /**
     * The success value is Void?, so the caller learns only whether the submission went through,
     * not any returned content.
     */
    suspend fun submitTelraVanQuestionnaire(arrayOattribute: TelraVanSubmitRequestOuterArray): ApiResult<Void?>

    /** The two lists are passed through as given. Nothing here checks their sizes or contents. */
    suspend fun updateProfilingAnswers(answerId: ArrayList<String?>, answer: ArrayList<String?>): ApiResult<List<VipBenefitsList>>
}
