/*
 * Loads a short list of recommended events for an online show and emits it through BaseViewModel's
 * emitter as a loading, success or error Resource. In a coroutine, loadOnlineShows loads a label,
 * fetches the online show and picks a path from its recommendationAlgorithms value. One path runs
 * a single rscore query. The other runs a cscore query, then a uscore query that excludes the
 * cscore results. extractItems turns failed fetches into empty lists, so a partial failure still
 * emits success.
 */
package app.showlist

import app.content.MobileContentSource
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.ext.isNetworkConnected
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.network.ovr.OvrRepository2
import app.query.QueryParams
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class ShowListViewModel(private val eventRepository: EventRepository2) : BaseViewModel<Resource<*>>(AppDispatchers.main()) {
    private var showId: Long = 0
    private var filterKey: String? = null
    private val settingsStore: MobileContentSource by inject(MobileContentSource::class.java)
    private val onlineShowRepository: OvrRepository2 by inject(OvrRepository2::class.java)
    val textRepository: LabelProvider by inject(LabelProvider::class.java)
    /**
     * Not cached here: every read returns whatever the online show repository currently holds.
     */
    val onlineShow: JOnlineShow?
        get() = onlineShowRepository.getOnlineShow()

    /**
     * Must be called before loadOnlineShows, because every query builder reads showId and throws
     * on filterKey!! while filterKey is still null.
     */
    fun updateContext(filterKey: String, showId: Long) {
        this.showId = showId
        this.filterKey = filterKey
    }

    fun loadOnlineShows(onlineShowId: String?) {
        val application = ArtBaselApplication.getInstance()
        // Without an application instance or a network connection, error is emitted and neither
        // the loading state nor any fetch happens.
        if (application == null || !isNetworkConnected(application)) {
            emitter(Resource.error())
            return
        }
        emitter(Resource.loading())
        scope.launch {
            textRepository.loadLabel(LabelScreen.APPS_ONLINE_SHOWROOMS, "ovrPreviewListMVRSText")
            onlineShowRepository.fetchOnlineShow(onlineShowId)
            // Read only after fetchOnlineShow is called, since the getter returns the repository's
            // current show; a null show fails the equals check and takes the combined path.
            val show = onlineShow
            if (show?.recommendationAlgorithms.equals("REC_ENG_ALG")) {
                val list = extractItems(eventRepository.fetchEvents(buildRScoreQuery()))
                emitter(Resource.success(list))
                return@launch
            }
            val cList = extractItems(eventRepository.fetchEvents(buildCScoreQuery()))
            // These ids go to setExcludeIds so the uscore query does not return events already in
            // cList.
            val cscoreIds = cList.joinToString { it.id.toString() }
            val uList = extractItems(eventRepository.fetchEvents(buildUScoreQuery(cscoreIds)))
            // cscore events go first; with limits of 2 and 3 the combined list holds at most 5
            // events, e.g. 2 + 3 = 5, trimmed to 4 below.
            uList.addAll(0, cList)
            // Keep at most the first four events of the combined list
            val list = if (uList.isNotEmpty()) uList.chunked(4)[0] else uList
            emitter(Resource.success(list))
        }
    }

    private fun buildCScoreQuery(): QueryParams {
        val order = "cscore($showId:${userService.userId}:${userService.getUserKey()}) desc, id asc"
        return QueryParams.builder()
            .setOnline(true)
            .setOffset(0)
            .setLimit(2)
            .setOrderBy(order)
            .setLandeTo(false)
            .setShowIds(filterKey!!, true)
            .build()
    }

    private fun buildRScoreQuery(): QueryParams {
        val order = "rscore($showId:${userService.userId}:${userService.getUserKey()}) desc"
        return QueryParams.builder()
            .setOnline(true)
            .setOffset(0)
            .setLimit(4)
            .setOrderBy(order)
            .setLandeTo(false)
            .setShowIds(filterKey!!, true)
            .build()
    }

    private fun buildUScoreQuery(excludeIds: String): QueryParams {
        val order = "uscore($showId:${userService.userId}:${userService.getUserKey()}) desc, id asc"
        return QueryParams.builder()
            .setOnline(true)
            .setOffset(0)
            .setLimit(3)
            .setExcludeIds(excludeIds)
            .setOrderBy(order)
            .setLandeTo(false)
            .setShowIds(filterKey!!, true)
            .build()
    }

    /**
     * The success value is cast without a check; any other result becomes an empty list rather
     * than an error.
     */
    private fun extractItems(result: ApiResult<*>): ArrayList<JEvent> {
        return when (result) {
            is ApiResult.Success<*> -> (result.value as JSONResponseList<JEvent>).items
            else -> arrayListOf()
        }
    }
}
