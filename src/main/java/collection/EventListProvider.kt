/*
 * Supplies one page of a collection's events and exhibitions by passing the inherited collectionId
 * and offset, the page limit and the event-and-exhibition entity type.
 */
package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class EventListProvider(private val repository: CollectionApi) : CollectionListViewModel() {

    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {

        return repository.getCollectionEvents(collectionId, offset, params.limit, ArtBaselType.EVENT_AND_EXHIBITION.entityType)
    }
}
