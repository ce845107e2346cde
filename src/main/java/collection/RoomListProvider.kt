package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class RoomListProvider(private val repository: CollectionApi) : CollectionListViewModel() {
    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {

        // Shares getCollectionList with LandeToListProvider. The two differ only in the entity
        // type passed.
        return repository.getCollectionRooms(collectionId, offset, params.limit, ArtBaselType.ROOM.entityType)
    }
}
