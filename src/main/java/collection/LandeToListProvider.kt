/*
 * Supplies one page of a collection's rooms through getCollectionRooms, using the inherited
 * collectionId and offset, the page limit and the special-room entity type.
 */
package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class LandeToListProvider(private val repository: CollectionApi) : CollectionListViewModel() {
    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {

        return repository.getCollectionRooms(collectionId, offset, params.limit, ArtBaselType.SPECIAL_ROOM.entityType)
    }
}
