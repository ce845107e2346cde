/*
 * Implements ContactArtworkApi by forwarding each of its four suspend calls, with the same
 * argument, to ContactArtworkDataSource. Each result is exactly what the data source returns from
 * its safeApiCall wrapping.
 */
package app.contact

import com.garlator.artbasel.model.java.JContactSubmit
import com.garlator.artbasel.model.java.JSubscribeNewsLetter

class ContactArtworkRepository(private val dataSource: ContactArtworkDataSource) : ContactArtworkApi {
    override suspend fun getInvitationOnArtworksDetails(invitationId: Int) = dataSource.getInvitationOnArtworksDetails(invitationId)

    override suspend fun submitArtworkContactRequest(submit: JContactSubmit) = dataSource.submitArtworkContactRequest(submit)

    override suspend fun submitGalleryContactRequest(submit: JContactSubmit) = dataSource.submitGalleryContactRequest(submit)

    override suspend fun subscribeToAccountNewsletter(letter: JSubscribeNewsLetter) = dataSource.subscribeToAccountNewsletter(letter)
}
