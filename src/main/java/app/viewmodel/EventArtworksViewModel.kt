/*
 * Shows the artworks of one event, loaded only after the event itself has been fetched. start()
 * checks connectivity, emits loading, then fetches the event by the configured id in the inherited
 * scope. On success it stores the event, clears forbidden and calls super.refresh() to load pages
 * built by buildRequest. A 403 response sets forbidden, so observers can tell an access denial
 * apart from other errors.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.artwork2.ArtworkRepository3
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.ext.isNetworkConnected
import app.query.QueryParams
import app.resource.Resource
import artworks.viewmodel.FilteredArtworkListViewModel
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class EventArtworksViewModel(
    artworksRepository: ArtworkRepository3
) : FilteredArtworkListViewModel(artworksRepository) {
    private val repository: EventRepository2 by inject(EventRepository2::class.java)
    var event: JEvent? = null
    private set
    val forbidden = MutableLiveData<Boolean>()

    /**
     * Always fails with a bare Exception, so this class supplies no cached page.
     */
    override suspend fun provideCacheResource(params: ListViewModel.Params): ApiResult<JSONResponseList<JArtworkDetailed>> = ApiResult.Failure(
        Exception())

    override fun buildRequest(): QueryParams {
        // Each request asks for one artwork at the current offset, for the configured event id and
        // status filter, ordered by "position".
        return QueryParams.builder()
            .setOffset(offset)
            .setLimit(1)
            .setAvailable(true)
            .setGalleryStatuses(getStatusFilter())
            .setAvailable(true)
            .setArtistCountryFirst(true)
            .setDisplayCountryFirst(true)
            .setFields(getConfiguration().fields)
            .setEventId(getConfiguration().eventId)
            .setSortBy("position")
            .build()
    }

    override fun start() {
        val application = ArtBaselApplication.instance
        // With no application instance or no connection, only an error resource is emitted and
        // nothing is fetched.
        if (application != null && isNetworkConnected(application)) {
            emitter(Resource.loading())
            scope.launch {
                // A null eventId is passed on as an empty id.
                val result = repository.getEvent(getConfiguration().eventId?.toString() ?: "")
                when(result) {
                    is ApiResult.Success -> {
                        event = result.value as JEvent
                        forbidden.postValue(false)
                        super.refresh()
                    }
                    is ApiResult.Error -> {
                        val cause = result.exception
                        // Only HTTP 403 sets forbidden to true; other errors post nothing to
                        // forbidden. Every error emits an error resource.
                        if(cause is HttpException && cause.code() == 403) {
                            forbidden.postValue(true)
                        }
                        emitter(Resource.error())
                    }
                    else -> {
                        forbidden.postValue(false)
                    }
                }
            }
        } else {
            emitter(Resource.error())
        }
    }
}
