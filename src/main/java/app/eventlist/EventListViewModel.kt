/*
 * Pages through events for a list screen, building a fresh query at each fetch from the current
 * offset and the filter fields. Both the cached and the network provider run the same repository
 * call. applyOwnerFilter and setPreviewType only change fields, so they take effect on the next
 * fetch or refresh.
 */
package app.eventlist

import app.content.sections.EventDataSection
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.query.QueryParams
import app.resource.Resource
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import kotlinx.coroutines.launch

class EventListViewModel(private val eventRepository: EventRepository2) :
    ListViewWithoutCacheModel<Any>() {

    /**
     * Both flags are passed together to setExhibition when the query is built.
     */
    private var exhibitionsOnly = false
    private var includeEventsAndExhibitions = false

    /**
     * Empty until applyOwnerFilter assigns an owner.
     */
    private var ownerId: String = ""

    private fun buildEventQuery(): QueryParams {
        return QueryParams.builder()
            .setOffset(offset)
            .setLimit(25)
            .setOrderBy("startDate ASC")
            .setFavorite(false)
            .setExhibition(exhibitionsOnly, includeEventsAndExhibitions)
            .setOwnerAccountId(ownerId)
            .build()
    }

    /**
     * Identical to provideResource, so the cached path issues the same query.
     */
    override suspend fun provideCacheResource(params: ListViewModel.Params): ApiResult<*> {
        return eventRepository.fetchEvents(buildEventQuery())
    }

    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {
        return eventRepository.fetchEvents(buildEventQuery())
    }

    /**
     * Loading is emitted before the base refresh runs inside the coroutine.
     */
    override fun refresh() {
        emitter(Resource.loading())
        scope.launch {
            super.refresh()
        }
    }

    override fun getPageSize(): ListViewModel.Params {
        return ListViewModel.Params(20)
    }

    /**
     * An enabled section takes the event's owner id and wins over relatedGallery; a null section,
     * or one with neither condition, leaves ownerId unchanged.
     */
    fun applyOwnerFilter(dataSection: EventDataSection?, jEvent: JEvent) {
        when {
            dataSection != null && dataSection.enabled -> {
                ownerId = jEvent.ownerAccount?.id.toString()
            }
            dataSection != null && !dataSection.relatedGallery.isNullOrEmpty() -> {
                ownerId = dataSection.relatedGallery
            }
        }
    }


    /**
     * The include flag is only ever set to true here, so it stays on for later calls, and an
     * unknown previewType changes nothing.
     */
    fun setPreviewType(previewType: String) {
        when {
            previewType == EventFilter.EVENTS.value -> {
                exhibitionsOnly = false
            }
            previewType == EventFilter.EXHIBITIONS.value -> {
                exhibitionsOnly = true
            }
            previewType == EventFilter.EVENTS_EXHIBITIONS.value -> {
                includeEventsAndExhibitions = true
            }
        }
    }
}
