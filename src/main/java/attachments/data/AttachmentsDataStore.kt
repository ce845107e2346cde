/*
 * Wraps the attachments API client, built once per instance from the given context and OkHttp
 * client, and runs each request inside safeApiCall.
 */
package attachments.data

import android.content.Context
import app.data.result.safeApiCall
import app.network.attachments.AttachmentsClientProvider
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.network.attachments.IAttachmentsApiClient
import okhttp3.OkHttpClient

class AttachmentsDataStore(
    private val context: Context,
    okHttpClient: OkHttpClient
) {
    private val apiClient: IAttachmentsApiClient =
        AttachmentsClientProvider(okHttpClient).createService(context)

    suspend fun getAttachments(type: ArtBaselType, entityId: String) = safeApiCall {
        // The API receives the enum's entityType value as the entity type, not the enum itself.
        apiClient.getAttachments(type.entityType, entityId)
    }

    suspend fun getMetadata() = safeApiCall {
        apiClient.getMetadata()
    }
}
