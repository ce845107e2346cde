/*
 * Builds one contact-artwork API client from the given OkHttpClient and context, then exposes four
 * suspend calls. Each call passes its argument to that client inside safeApiCall, so callers
 * receive whatever safeApiCall produces for that call.
 */
package app.contact

import android.content.Context
import app.data.result.safeApiCall
import app.network.contactartwork.ContactArtworkApiClientProvider
import com.garlator.artbasel.model.java.JContactSubmit
import com.garlator.artbasel.model.java.JSubscribeNewsLetter
import com.garlator.artbasel.newfeature.network.ovr.contactartwork.IContactArtworkApiClient
import okhttp3.OkHttpClient

class ContactArtworkDataSource(private val context: Context,
                               okHttpClient: OkHttpClient) {
    /**
     * Created once at construction and shared by every method; the context is used only here to
     * create it.
     */
    private val client: IContactArtworkApiClient =
        ContactArtworkApiClientProvider(okHttpClient).createService(context)

    suspend fun getInvitationOnArtworksDetails(invitationId: Int) = safeApiCall {client.getInvitationOnArtworksDetails(invitationId)}

    suspend fun submitArtworkContactRequest(submit: JContactSubmit) = safeApiCall { client.submitArtworkContactRequest(submit) }

    suspend fun submitGalleryContactRequest(submit: JContactSubmit) = safeApiCall { client.submitGalleryContactRequest(submit) }

    suspend fun subscribeToAccountNewsletter(letter: JSubscribeNewsLetter) = safeApiCall { client.subscribeToAccountNewsletter(letter) }

}
