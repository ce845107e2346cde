package app.contact

import app.data.result.ApiResult
import com.garlator.artbasel.model.java.JContactSubmit
import com.garlator.artbasel.model.java.JInvitation
import com.garlator.artbasel.model.java.JSubscribeNewsLetter

/**
 * The contact forms of the online viewing rooms (ContactArtworkRepository): ask a gallery about an
 * artwork or about itself, subscribe to its newsletter, and read the user's latest invitations
 * (the contact details the forms are prefilled with).
 */
interface ContactArtworkApi {
    suspend fun getInvitationOnArtworksDetails(invitationId: Int): ApiResult<ArrayList<JInvitation>>
    suspend fun submitArtworkContactRequest(submit: JContactSubmit): ApiResult<Void>
    suspend fun submitGalleryContactRequest(submit: JContactSubmit): ApiResult<Void>
    suspend fun subscribeToAccountNewsletter(letter: JSubscribeNewsLetter): ApiResult<Void>
}
