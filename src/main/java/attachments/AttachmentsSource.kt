package attachments

import app.data.result.ApiResult
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JAttachments

/** The attachments of an entity, labelled and with their type icons (AttachmentsRepository). */
interface AttachmentsSource {
    suspend fun fetch(type: ArtBaselType, id: String): ApiResult<ArrayList<JAttachments>>
}
