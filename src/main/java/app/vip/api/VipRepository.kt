/*
 * Exposes the VIP and TelraVan endpoints as suspend functions. Each one passes its arguments
 * unchanged to the one client built from the given OkHttpClient and context. Every call is wrapped
 * in safeApiCall, so callers get whatever that wrapper returns instead of handling the call
 * directly. The functions share only that client, keep no state between calls and need no order.
 */
package app.vip.api

import android.content.Context
import app.data.result.safeApiCall
import app.vip.VipApiProvider
import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray
import com.garlator.artbasel.newfeature.network.vip.IVipApiClient
import okhttp3.OkHttpClient

class VipRepository(private val context: Context, okHttpClient: OkHttpClient) {
    /**
     * The service is built once, at construction.
     */
    private val apiClient = VipApiProvider(okHttpClient).createService(context)

    /**
     * Both invitation codes are passed on in the same order.
     */
    suspend fun acceptInvitation(invitationParticipationCode: String,
                                 uniqueInvitationShare: String) = safeApiCall {
        apiClient.acceptInvitation(invitationParticipationCode, uniqueInvitationShare)
    }

    suspend fun declineInvitation(invitationCode: String) = safeApiCall {
        apiClient.declineInvitation(invitationCode)
    }

    /**
     * Named arguments tie each string to the client parameter of the same name, so that several
     * same-typed values cannot be swapped by position.
     */
    suspend fun getCards(
            showId: String,
            packageId: String,
            isMainOnly: Boolean,
            firebaseDeviceToken: String,
            deviceType: String,
            deviceName: String,
            local: String,
            orderby: String
    ) = safeApiCall {
        apiClient.getCards(
                showId = showId,
                packageId = packageId,
                isMainOnly = isMainOnly,
                firebaseDeviceToken = firebaseDeviceToken,
                deviceType = deviceType,
                deviceName = deviceName,
                local = local,
                orderby = orderby
        )
    }

    /**
     * The language code is forwarded as given.
     */
    suspend fun getMyInvitations(lang: String) = safeApiCall {
        apiClient.getMyInvitations(lang)
    }

    suspend fun getVipShowSlots(lang: String, uuid: String) = safeApiCall {
        apiClient.getVIPShowSlots(lang, uuid)
    }

    suspend fun getVipStatus() = safeApiCall {
        apiClient.getVIPStatus()
    }

    /**
     * The lists go to the client as they are and may hold null entries.
     */
    suspend fun getBenefits(participationAreas: ArrayList<String?>, participationKeys: ArrayList<String?>, lang: String) = safeApiCall {
        apiClient.getBenefits(participationAreas, participationKeys, lang)
    }

    suspend fun getTelraVanStatus() = safeApiCall {
        apiClient.getTelraVanStatus()
    }

    /**
     * Sends the booking request for the given invitation participation code.
     */
    suspend fun submitRsvp(
            uniqueInvitationParticipationCode: String,
            submitRequest: VipSlotsBookingRequest
    ) = safeApiCall {
        apiClient.submitRSVP(uniqueInvitationParticipationCode, submitRequest)
    }

    suspend fun submitTelraVanQuestionnaire(questionnaire: TelraVanSubmitRequestOuterArray) = safeApiCall {
        apiClient.submitTelraVanQuestionnaire(questionnaire)
    }

}
