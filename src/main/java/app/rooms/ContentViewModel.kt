/*
 * Forwards agent-key refresh, save and delete requests to the tracking service, each in its own
 * coroutine on the ViewModel's scope.
 */
package app.rooms

import app.resource.AppDispatchers
import app.tracking2.TrackingService
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import app.resource.Resource
import kotlinx.coroutines.launch

class ContentViewModel(private var contentRepository: TrackingService) : BaseViewModel<Resource<*>>(AppDispatchers.dispatcher()) {

    companion object

    fun refreshAgentKey() {
        scope.launch {
            contentRepository.getAgentKey()
        }
    }

    /**
     * The call ignores the repository result, and collectionName defaults to null when no
     * collection is given.
     */
    fun saveElement(id: Int, type: String?, collectionName: String? = null) {
        scope.launch {
            contentRepository.saveElement(id, type, collectionName)
        }
    }

    fun deleteElement(id: Int, type: String?) {
        scope.launch {
            contentRepository.deleteElement(id, type)
        }
    }
}
