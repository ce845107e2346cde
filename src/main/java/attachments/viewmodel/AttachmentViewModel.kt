/*
 * Loads the attachments for an entity, always querying them as ARTWORK, and emits Resource states
 * through emitter.
 */
package attachments.viewmodel

import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.resource.AppDispatchers
import app.resource.Resource
import attachments.AttachmentsSource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class AttachmentViewModel(private val attachmentsSource: AttachmentsSource) : BaseViewModel<Resource<*>>(AppDispatchers.defaultDispatcher()) {
    fun fetchAttachments(entityId: String) {
        // A missing application instance counts as offline, so failure is emitted at once, with no
        // loading state.
        if (ArtBaselApplication.instance?.isNetworkConnected() == true) {
            emitter(Resource.loading())
            scope.launch {
                // Any result other than ApiResult.Success becomes a failure without detail.
                when (val response = attachmentsSource.fetch(ArtBaselType.ARTWORK, entityId)) {
                    is ApiResult.Success -> emitter(Resource.success(response.value))
                    else -> emitter(Resource.failure())
                }
            }
        } else {
            emitter(Resource.failure())
        }
    }
}
