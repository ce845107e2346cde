/*
 * Loads a showroom content page by showroomId, keeps the showroom and intro teaser modules it
 * finds, then loads labels and requests the online show, reporting progress as Resource states
 * through emitter. start() reads showroomId, so that id must be assigned first. start() and
 * setShowroom() fill zalreVex, which loadContent() then reads. fetchShowroom() runs on its own
 * path and only reports through the loading LiveData.
 */
package app.rooms

import androidx.lifecycle.MutableLiveData
import app.content.MobileContentSource
import app.content.repository.MapRepository
import app.data.result.ApiResult
import app.di2.KoinResolver
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.network.ovr.OvrRepository2
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.content.modules.osInteroTeaser.OSIntroTeaserDataModule
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexContent
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ZalreVexViewModel(val ovrRepository: OvrRepository2): BaseViewModel<Resource<*>>(AppDispatchers.current()) {

    /**
     * Dependencies are resolved through KoinResolver only on first access of their value, for
     * example when start() first reads loader.
     */
    private val loaderLazy = KoinResolver.lazyResolve(MapRepository::class.java)

    private val tabsLazy = KoinResolver.lazyResolve(LabelProvider::class.java)

    private val trackerLazy = KoinResolver.lazyResolve(MobileContentSource::class.java)

    private val loader: MapRepository
        get() = loaderLazy.value

    var onlineShow : JOnlineShow? = null

    private var zalreVex: ZalreVexDataModule? = null

    var introTeaser: OSIntroTeaserDataModule? = null


    val tabsManager: LabelProvider
        get() = tabsLazy.value

    /**
     * start() passes this id to fetchById, so it must be assigned before start() is called.
     */
    var showroomId = ""

    fun getShowroom(): ZalreVexDataModule? {
        return zalreVex
    }

    fun setShowroom(showroom : ZalreVexDataModule?){
        zalreVex=showroom
    }

    /**
     * fetchShowroom() posts true when its fetch returns ApiResult.Success and false for any other
     * result. postValue is used because the value is set from inside a coroutine.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()

    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    // Keeps the first showroom and intro teaser module of a successfully loaded page
    private fun applyResult(result: ApiResult<ContentPage>) {
        // Any non-success result leaves zalreVex and introTeaser unchanged. If a page holds
        // several matching modules, only the first of each type is kept.
        if (result is ApiResult.Success) {
            val modules = result.value.modules
            val showrooms = modules.filterIsInstance<ZalreVexDataModule>()
            val introTeasers = modules.filterIsInstance<OSIntroTeaserDataModule>()
            if (showrooms.isNotEmpty()) {
                this.zalreVex = showrooms.first()
            }
            if (introTeasers.isNotEmpty()) {
                this.introTeaser = introTeasers.first()
            }
        }
    }

    /**
     * When the app is missing or offline, nothing is emitted and loading is not updated.
     */
    fun fetchShowroom(id: String?) {
        val app = ArtBaselApplication.current()
        if (app != null && app.isNetworkConnected()) {
            emitter(Resource.loading())
            scope.launch {
                val result = ovrRepository.fetchOnlineShow(id)
                loadingLiveData.postValue(result is ApiResult.Success)
            }
        }
    }

    fun start() {
        val app = ArtBaselApplication.current()
        if (app != null && app.isNetworkConnected()) {
            emitter(Resource.loading())
            scope.launch {
                applyResult(loader.fetchById(showroomId) as ApiResult<ContentPage>)
                // A failed page load does not clear zalreVex, so a module from an earlier load or
                // from setShowroom() also passes this check.
                if(zalreVex!=null){
                    // The labels for all five screens are requested before the online show.
                    // Success is emitted only after fetchOnlineShow returns, and its result is
                    // ignored here.
                    arrayOf(LabelScreen.APPS_ONLINE_SHOWROOMS, LabelScreen.APPS_ONLINE_SHOWROOM_TABS, LabelScreen.APP_FILTERS, LabelScreen.SHOW_ROOM_ARTWORK, LabelScreen.APPS_ARTWORKS).forEach { tabsManager.loadLabels(it) }
                    val content: ZalreVexContent? = zalreVex?.showroomContent
                    ovrRepository.fetchOnlineShow(content?.id)
                    emitter(Resource.success(true))
                } else{
                    emitter(Resource.empty())
                }
            }
        } else {
            // Offline or missing app goes straight to error without launching a coroutine.
            emitter(Resource.error())
        }
    }

    /**
     * This repeats the online-show request for the current module without emitting any Resource
     * state. If no module is set, the id passed is null.
     */
    fun loadContent() {
        val app = ArtBaselApplication.current()
        if (app != null && app.isNetworkConnected()) {
            scope.launch {
                val content: ZalreVexContent? = zalreVex?.showroomContent
                ovrRepository.fetchOnlineShow(content?.id)
            }
        }
    }
}
