/*
 * Wraps a VipRepository data source for VIP invitations, cards, slot booking, status and
 * questionnaires, adding the user id from UserSession in hashed form and reshaping results. Most
 * methods make one vipDataStore call and map its ApiResult: Success is passed on or transformed,
 * Error keeps its exception, and any other outcome becomes Failure with a blank Exception.
 * getVipCards first resolves a push device token, fetching one from Firebase when none is stored
 * and push is enabled. bookVipSlot chains calls: it submits the RSVP, then may accept or decline
 * the invitation. getVIPStatus also writes flags into VipCardCache.
 */
package app.vip.api

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.vipcard.model.JsonVipCardsResponse
import com.garlator.artbasel.feature.vipcard.model.mapper.VipCardListMapper
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.model.java.EmptyResponse
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.VipStatusResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotBookingResponse
import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.garlator.artbasel.model.telravan.TelraVanStatusResponse
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.data.result.ApiResult
import app.data.result.await
import app.widgets.AndroidUtils
import app.widgets.AuthHelper
import vipcard.ui.VipCardCache
import kotlin.jvm.internal.Ref

/**
 * vipDataStore makes the remote calls, while localUserService supplies the user id and the
 * fallback hasNewVipCard value.
 */
class VipRepositoryImpl(
    private val vipDataStore: VipRepository,
    private val localUserService: UserSession,
) : VipApi {

    override suspend fun getInvitations(): ApiResult<JSONResponseList<InvitationItem>> {
        // The store receives the AuthHelper hash of the user id rather than the raw id.
        val hash = AuthHelper.hashUserId(localUserService.userId)
        return vipDataStore.getMyInvitations(hash)
    }

    /**
     * A null key is sent as an empty string, so the store always gets a non-null key.
     */
    override suspend fun acceptInvitation(invitationId: String, key: String?): ApiResult<EmptyResponse> =
        vipDataStore.acceptInvitation(invitationId, key ?: "")

    override suspend fun getVipCards(mainOnly: Boolean, showId: String, email: String): ApiResult<Any> {
        val userId = localUserService.userId

        // The token sits in a Ref.ObjectRef so the Firebase completion listener, through
        // storeDeviceToken, can write it back into this local.
        val deviceToken = Ref.ObjectRef<String?>()
        val application = ArtBaselApplication.instance()
        // With no application instance or push disabled, the token starts empty and the Firebase
        // fetch below is skipped.
        deviceToken.element = if (application != null && application.isPushEnabled) {
            ArtBaselApplication.instance()?.storedDeviceToken()
        } else {
            ""
        }
        val instance: ArtBaselApplication? = ArtBaselApplication.instance()

        // No stored token yet: fetch one from Firebase
        if (deviceToken.element.isNullOrEmpty() && instance != null && instance.isPushEnabled) {
            try {
                val onCompleteListener = FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        storeDeviceToken(deviceToken, task)
                    }
                // Suspends until the token task completes; the listener copies the token only when
                // the task succeeds.
                onCompleteListener.await()
            } catch (e: Exception) {
                // Any exception from the fetch or the await leaves an empty token, so the cards
                // request still goes ahead.
                deviceToken.element = ""
            }
        }

        // Main cards only send no sort. All cards are asked for ordered by subEventDisplayStartDate,
        // ascending.
        val sort: String? = if (mainOnly) {
            null
        } else {
            "subEventDisplayStartDate ASC"
        }

        // A null token and a null sort are both sent as empty strings, so mainOnly = true sends
        // sort "". The platform is fixed to "Android".
        return when (val result = vipDataStore.getCards(
            showId,
            email,
            mainOnly,
            deviceToken.element.orEmpty(),
            "Android",
            AndroidUtils.getDeviceName(),
            AuthHelper.hashUserId(userId),
            sort.orEmpty()
        )) {
            is ApiResult.Success<JsonVipCardsResponse> -> {
                // The JSON response goes through VipCardListMapper, and callers receive the mapped
                // value typed as Any.
                ApiResult.Success(VipCardListMapper().apply(result.value))
            }

            is ApiResult.Error ->
                ApiResult.Error(result.exception)

            else ->
                ApiResult.Failure(Exception())
        }
    }

    /**
     * Only a successful task overwrites the ref. On failure it keeps its earlier value, which is
     * null or empty whenever this runs.
     */
    private fun storeDeviceToken(deviceToken: Ref.ObjectRef<String?>, task: Task<String>) {
        if (task.isSuccessful) {
            deviceToken.element = task.result
        }
    }

    /**
     * The RSVP is submitted with invitationId, and accept or decline use invitationCode. If the
     * response lists any unbooked slots, it is returned as is and the invitation is neither
     * accepted nor declined. With a null or empty unbookedSlots list, decline chooses
     * declineInvitationInternal and otherwise acceptInvitationInternal runs with bookingUpdateKey.
     * The booking response is returned only if that second call succeeds.
     */
    override suspend fun bookVipSlot(
        decline: Boolean,
        invitationId: String,
        invitationCode: String,
        bookingUpdateKey: String,
        bookingRequest: VipSlotsBookingRequest
    ): ApiResult<VipSlotBookingResponse> = when (val bookSlotResult = vipDataStore.submitRsvp(invitationId, bookingRequest)) {
        is ApiResult.Success ->
            if (bookSlotResult.value.unbookedSlots.isNullOrEmpty()) {
                if (decline) {
                    declineInvitationInternal(invitationCode, bookSlotResult)
                } else {
                    acceptInvitationInternal(
                        invitationCode,
                        bookSlotResult,
                        bookingUpdateKey
                    )
                }
            } else {
                ApiResult.Success(bookSlotResult.value)
            }

        is ApiResult.Error ->
            ApiResult.Error(bookSlotResult.exception)

        else ->
            ApiResult.Failure(Exception())
    }

    /**
     * Sends the answers and questions with the hashed user id to getBenefits and returns the
     * benefits copied into a List.
     */
    override suspend fun updateProfilingAnswers(telraVanAnswers: ArrayList<String?>, questions: ArrayList<String?>): ApiResult<List<VipBenefitsList>> {
        val hashedLocalUserId = AuthHelper.hashUserId(localUserService.userId)
        return when (val benefitsResult = vipDataStore.getBenefits(telraVanAnswers, questions, hashedLocalUserId)) {
            is ApiResult.Success ->
                ApiResult.Success(benefitsResult.value.toList())

            is ApiResult.Error ->
                ApiResult.Error(benefitsResult.exception)

            else ->
                ApiResult.Failure(Exception())
        }
    }

    override suspend fun getInvitation(invitationId: String): ApiResult<TimeSlotResponse> {
        val showSlotsResult = vipDataStore.getVipShowSlots(invitationId, AuthHelper.hashUserId(localUserService.userId))

        return when (showSlotsResult) {
            is ApiResult.Success<TimeSlotResponse> -> {
                // Mark the slots that are already booked as selected
                showSlotsResult.value.days?.forEach { day ->
                    day.booked?.forEach { slot ->
                        val bookedSlot = day.slots?.find { it.id == slot.slotId }
                        // A booked entry whose slotId matches no slot of that day is skipped. For
                        // a match, the day's isBringingGuest follows that booking's extraGuest,
                        // with null meaning false. With several matched bookings in one day, the
                        // last one decides.
                        if (bookedSlot != null) {
                            day.isBringingGuest = slot.extraGuest ?: false
                            bookedSlot.isSlotBooked = true
                            bookedSlot.isSelected = true
                        }
                    }
                }
                // The same response object, changed in place, is returned.
                ApiResult.Success(showSlotsResult.value)
            }

            is ApiResult.Error ->
                ApiResult.Error(showSlotsResult.exception)

            else ->
                ApiResult.Failure(Exception())
        }
    }

    override suspend fun getVIPStatus(): ApiResult<VipStatusResponse> {
        val result = vipDataStore.getVipStatus()
        if (result is ApiResult.Success<VipStatusResponse>) {
            val vipStatus = result.value
            // The persist flag follows hasNewVipCard, with null counting as false. The VIP flag is
            // true when either hasInvitation or hasVipCard is true; for example, hasInvitation
            // null and hasVipCard true gives true.
            VipCardCache.setPersistFlag(vipStatus.hasNewVipCard ?: false)
            VipCardCache.setVipFlag((vipStatus.hasInvitation == true) || vipStatus.hasVipCard == true)
            return ApiResult.Success(vipStatus)
        } else {
            // On any non-success result only the persist flag is updated, from the session's
            // hasNewVipCard. The VIP flag keeps its previous value, and the error detail is
            // replaced by a blank Failure.
            VipCardCache.setPersistFlag(localUserService.hasNewVipCard)
            return ApiResult.Failure(Exception())
        }
    }

    /**
     * Here an Error keeps no exception: every non-success becomes a Failure.
     */
    override suspend fun getTelraVanStatus(): ApiResult<TelraVanStatusResponse> {
        return when (val telraVanStatusResult = vipDataStore.getTelraVanStatus()) {
            is ApiResult.Success ->
                ApiResult.Success(telraVanStatusResult.value)

            else ->
                ApiResult.Failure(Exception())
        }
    }

    override suspend fun submitTelraVanQuestionnaire(array: TelraVanSubmitRequestOuterArray): ApiResult<Void?> {
        return vipDataStore.submitTelraVanQuestionnaire(array)
    }

    override suspend fun declineInvitation(invitationId: String): ApiResult<EmptyResponse> {
        return vipDataStore.declineInvitation(invitationId)
    }

    /**
     * A null bookSlotResult yields a default VipSlotBookingResponse when the decline succeeds. The
     * invitation code is what gets declined.
     */
    private suspend fun declineInvitationInternal(
        invitationCode: String,
        bookSlotResult: ApiResult.Success<VipSlotBookingResponse>?
    ): ApiResult<VipSlotBookingResponse> = when (val result = declineInvitation(invitationCode)) {
        is ApiResult.Success ->
            ApiResult.Success(bookSlotResult?.value ?: VipSlotBookingResponse())

        is ApiResult.Error ->
            ApiResult.Error(result.exception)

        else ->
            ApiResult.Failure(Exception())
    }

    /**
     * The booking update key is used as the accept key, and on success the earlier RSVP response
     * is returned rather than the accept result.
     */
    private suspend fun acceptInvitationInternal(
        invitationCode: String,
        bookSlotResult: ApiResult.Success<VipSlotBookingResponse>,
        bookingUpdateKey: String
    ): ApiResult<VipSlotBookingResponse> =
        when (val acceptInvitationResult = acceptInvitation(invitationCode, bookingUpdateKey)) {
            is ApiResult.Success ->
                ApiResult.Success(bookSlotResult.value)

            is ApiResult.Error ->
                ApiResult.Error(acceptInvitationResult.exception)

            else ->
                ApiResult.Failure(Exception())
        }
}
