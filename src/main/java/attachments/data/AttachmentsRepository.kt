/*
 * Fetches an entity's attachments and adds a label and an icon URL to each one before returning
 * them. Labels for the attachments screen load on every fetch. Icon URLs come from metadata that
 * is cached in memory on first use.
 */
package attachments.data

import app.data.result.ApiResult
import attachments.AttachmentsSource
import app.labels.LabelProvider
import app.labels.LabelScreen
import com.garlator.artbasel.feature.event.model.JMetadata
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JAttachments

class AttachmentsRepository(
    private val attachmentsDataStore: AttachmentsDataStore,
    private var labelsRepository: LabelProvider
) : AttachmentsSource {


    private val shortcodeIconUrls: HashMap<String, String> = HashMap()

    override suspend fun fetch(
        type: ArtBaselType,
        id: String
    ): ApiResult<ArrayList<JAttachments>> {
        labelsRepository.loadLabels(LabelScreen.ATTACHMENTS)
        // Metadata is requested only while the cache is empty, so a failed load or one with no
        // artwork types is retried on the next fetch.
        if (shortcodeIconUrls.isEmpty()) loadIconUrls()

        val attachments = attachmentsDataStore.getAttachments(type, id)
        return if (attachments is ApiResult.Success) {
            attachments.value.forEach { jAttachments ->
                jAttachments.label = labelsRepository.getLabel(jAttachments.type)
                // A type with no cached URL gives null, which toString turns into the text "null".
                jAttachments.iconUrl = shortcodeIconUrls[jAttachments.type].toString()
            }
            ApiResult.Success(attachments.value)
        } else {
            // The underlying failure is not passed on, so callers only learn that the fetch
            // failed.
            ApiResult.Error(Throwable())
        }
    }

    // Caches the icon URL of each artwork attachment type, keyed by its shortcode.
    private suspend fun loadIconUrls() {
        val metadata = attachmentsDataStore.getMetadata()
        if (metadata is ApiResult.Success) {
            metadata.value.filter { it.id == ArtBaselType.ARTWORK.entityType }.forEach {
                it.types.forEach { shortcode ->
                    shortcodeIconUrls[shortcode.shortcode] = shortcode.iconUrl
                }
            }
        }
    }
}
