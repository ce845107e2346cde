/*
 * Loads everything an event detail screen needs and holds the results in fields that the screen
 * reads. When the device is online it emits loading, then a coroutine fetches the event, then the
 * owner's gallery account, then two content pages, then the online show and two label sets, and
 * finally emits success. The steps run one after another because the account lookup and the
 * online-show fallback both read the event loaded first. An individual fetch that returns a
 * non-success ApiResult is skipped, its field keeps its earlier value, and the load still ends
 * with a success emission.
 */
package app.eventlist

import androidx.lifecycle.MutableLiveData
import app.content.MobileContentSource
import app.content.repository.MapRepository
import app.content.sections.EventDataSection
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.ext.isNetworkConnected
import app.gallery.data.GalleryRepository2
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.network.ovr.OvrRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Loading, success and error states go out through the base class's emitter; the repositories
 * below are resolved lazily through Koin on first use.
 */
class EventDetailViewModel : BaseViewModel<Resource<*>>(AppDispatchers.defaultDispatcher()) {

    private val configRepository by inject<MobileContentSource>(MobileContentSource::class.java)
    private val contentRepository by inject<MapRepository>(MapRepository::class.java)
    val moduleRepository by inject<LabelProvider>(LabelProvider::class.java)
    private val galleryAccountRepository by inject<GalleryRepository2>(GalleryRepository2::class.java)
    private val eventRepository by inject<EventRepository2>(EventRepository2::class.java)
    private val onlineShowRepository by inject<OvrRepository2>(OvrRepository2::class.java)

    val loadingLiveData = MutableLiveData<Boolean>()

    private val resultLiveData = MutableLiveData<Any?>()

    /**
     * Only galleryTypeKey selects a branch in handleResource; landeToTypeKey reaches the else
     * branch, as would any other string.
     */
    private val galleryTypeKey = "TYPE_GALLERY"
    private val landeToTypeKey = "TYPE_SPECIAL_ROOM"

    /**
     * Stays null when the event has no owner account id or the account fetch does not succeed.
     */
    private var galleryAccount: GalleryAccount? = null
    var galleryModule: EventDataSection? = null
        private set
    var landeToModule: LandeToConfigModule? = null
        private set
    /**
     * A failed event fetch leaves this unchanged, so a repeated load can carry over the event from
     * an earlier call.
     */
    var event: JEvent? = null
        private set

    /**
     * Read from the repository on every access rather than cached in this class.
     */
    val onlineShow: JOnlineShow?
        get() = onlineShowRepository.getOnlineShow()

    /**
     * Failed results are ignored, keeping the earlier module. Any type other than the gallery key
     * fills landeToModule. Only the first matching module is kept, or null if the page has
     * none.
     */
    private fun handleResource(resource: ApiResult<*>, type: String) {
        if (resource is ApiResult.Success) {
            when (type) {
                galleryTypeKey -> {
                    galleryModule = (resource.value as ContentPage).modules
                        .filterIsInstance<EventDataSection>().firstOrNull()
                }

                else -> {
                    landeToModule = (resource.value as ContentPage).modules
                        .filterIsInstance<LandeToConfigModule>().firstOrNull()
                }
            }
        }
    }

    /**
     * With no connection only an error is emitted and nothing is fetched; a null eventId is
     * requested as an empty string.
     */
    fun loadEventDetails(eventId: String?, onlineShowId: String?) {
        val context = ArtBaselApplication.getInstance()
        // Comparing with true treats a null application instance the same as being offline.
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                var resultEvent =  eventRepository.getEvent(eventId.orEmpty())
                if(resultEvent is ApiResult.Success){
                 event = resultEvent.value as JEvent?
                }
                // Empty when the event is null or has no owner account, which skips the gallery
                // lookup.
                val galleryId = event?.ownerAccount?.id.orEmpty()
                if(galleryId.isNotEmpty()){
                    val galleryResource = galleryAccountRepository.getGalleryAccount(event?.ownerAccount?.id)

                    if (galleryResource is ApiResult.Success) {
                       galleryAccount = galleryResource.value
                    }
                }

                // The two content pages are fetched one after the other, and each result goes
                // through handleResource with the key that picks its target field.
                contentRepository.fetchById("APP_ACCOUNT_RELATED_EVENTS").apply {
                    handleResource(
                        this,
                        galleryTypeKey
                    )
                }
                contentRepository.fetchById("SPECIAL_ROOM").apply {
                    handleResource(
                        this,
                        landeToTypeKey
                    )
                }

                // This must come after the event load, because the fallback reads event's
                // onlineShowId.
                fetchOnlineShow(onlineShowId)
                moduleRepository.loadLabels(LabelScreen.SHOW_ROOM_ARTWORK)
                moduleRepository.loadLabels(LabelScreen.APP_GENERIC_MESSAGES)
                // Emitted even if some of the fetches above failed.
                emitter(Resource.success(true))
            }
        } else {
            emitter(Resource.error())
        }
    }

    // Falls back to the event's own online show when no usable id is given.
    private suspend fun fetchOnlineShow(onlineShowId: String?) {
        // null, an empty string and "0" all count as no id and fall back to the event's own value.
        if (onlineShowId.isNullOrEmpty() || onlineShowId == "0") {
            onlineShowRepository.fetchOnlineShow(event?.onlineShowId.toString())
        } else {
            onlineShowRepository.fetchOnlineShow(onlineShowId)
        }
    }

    /** The room's owner account as the room screen last reported it; null before the first load. */
    var ownerId: String? = null
        private set

    fun updateOwnerId(ownerId: String?) {
        this.ownerId = ownerId
    }

    /**
     * The id argument is not read; postValue is used because the launched coroutine may not run on
     * the main thread.
     */
    fun hideLoading(id: String?) {
        scope.launch {
            loadingLiveData.postValue(false)
        }
    }
}
