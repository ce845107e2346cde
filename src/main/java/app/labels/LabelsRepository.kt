/*
 * Loads label sets through the labels API client. Each call is wrapped in `safeApiCall`. The
 * client is built once per repository from the given OkHttpClient and context.
 */
package app.labels

import android.content.Context
import app.data.result.safeApiCall
import com.garlator.artbasel.newfeature.network.labels.ILabelsApiClient
import network.labels.LabelsClientFactory
import okhttp3.OkHttpClient

class LabelsRepository(
    private val context: Context,
    okHttpClient: OkHttpClient
) {
    /**
     * The service is built once per repository.
     */
    private val apiClient: ILabelsApiClient = LabelsClientFactory(okHttpClient).createService(context)

    suspend fun loadLabelsForScreen(screen: LabelScreen, language: String) =
        safeApiCall { apiClient.getLabels(screen.value, language) }

    /**
     * Takes a raw label key instead of a `LabelScreen` and sends an empty language string.
     */
    suspend fun loadLabels(label: String) =
        safeApiCall { apiClient.getLabels(label, "") }
}
