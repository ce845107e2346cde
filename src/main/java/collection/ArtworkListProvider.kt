/*
 * Supplies one page of a collection's artworks by passing the inherited collectionId and offset,
 * the requested page limit and the artwork entity type to the repository.
 */
package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class ArtworkListProvider(private val repository: CollectionApi) : CollectionListViewModel() {
    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {

        return repository.getCollectionArtworks(collectionId, offset, params.limit, ArtBaselType.ARTWORK.entityType)
    }
}
