/*
 * Supplies one page of a collection's artists by passing the inherited collectionId and offset,
 * the requested page limit and the artist entity type to the repository.
 */
package collection

import app.collections2.CollectionApi
import app.data.result.ApiResult
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel

class ArtistListProvider(private val repository: CollectionApi) : CollectionListViewModel() {
    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {

        return repository.getCollectionArtists(collectionId, offset, params.limit, ArtBaselType.ARTIST.entityType)
    }
}
