package collection

import app.collections2.CollectionApi
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class ArtistListProvider(private val repository: CollectionApi) : CollectionListViewModel() {
    override suspend fun provideResource(params: ListViewModel.Params): Any {

        // Pages the collections followed within collectionId, restricted to artist entities, from
        // the inherited offset.
        return repository.getFollowingCollections(collectionId, offset, params.limit, ArtBaselType.ARTIST.entityType)
    }
}
