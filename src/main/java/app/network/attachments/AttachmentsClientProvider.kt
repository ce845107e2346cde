/*
 * Builds the attachments API service with an OkHttpClient that is passed in, and createHttpClient
 * returns that same injected client each time it is called.
 */
package app.network.attachments

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.attachments.IAttachmentsApiClient
import okhttp3.OkHttpClient

class AttachmentsClientProvider(
    private val okHttpClient: OkHttpClient
) : ApiServiceFactory<IAttachmentsApiClient>(IAttachmentsApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
