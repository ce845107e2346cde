/*
 * Loads one event by id and publishes its state through emitter as Resource values: loading first,
 * then either success with the event or nothing. Nothing is emitted when the app instance is
 * missing, there is no network, or the event request returns any non-success result. Before
 * emitting success, it suspends to fetch the owner's gallery account into gallery. Observers of
 * the success state can therefore already read it.
 */
package app.event2

import app.data.result.ApiResult
import app.data2.EventRepository2
import app.gallery.data.GalleryRepository2
import app.network.ovr.OvrRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import app.ext.isNetworkConnected
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch

class EventGalleryViewModel(private val eventRepository: EventRepository2) : BaseViewModel<Resource<*>>(AppDispatchers.provide()) {

    /**
     * Both dependencies are resolved lazily from the global Koin context on first access.
     */
    private val ownerAccountSource by KoinJavaComponent.inject<GalleryRepository2>(GalleryRepository2::class.java)
    private val galleryRepository by KoinJavaComponent.inject<OvrRepository2>(OvrRepository2::class.java)

    var gallery: GalleryAccount? = null
        private set
    private var eventId: Long? = 0

    fun loadEvent(newEventId: Long?) {
        eventId = newEventId
        val artBaselApp = ArtBaselApplication.getInstance()
        if (artBaselApp != null && artBaselApp.isNetworkConnected()) {

            emitter(Resource.loading())

            scope.launch {
                // eventId is read inside the coroutine, so it reflects the field's value when the
                // coroutine runs.
                val remoteApiResult = eventRepository.getEvent(eventId.toString())
                if (remoteApiResult is ApiResult.Success) {
                    val event = remoteApiResult.value as JEvent
                    // Awaited before the success emit so gallery is populated first; a failed
                    // lookup leaves gallery at its previous value.
                    loadOwnerGallery(event)
                    emitter(Resource.success(event))
                } else {
                    emitter(Resource.nothing())
                }
            }
        } else {
            emitter(Resource.nothing())
        }
    }

    private suspend fun loadOwnerGallery(event: JEvent) {
        val apiResult = ownerAccountSource.getGalleryAccount(event.ownerAccount?.id)
        if (apiResult is ApiResult.Success) {
            gallery = apiResult.value
        }
    }
}
