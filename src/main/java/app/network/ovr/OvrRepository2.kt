package app.network.ovr

import app.data.result.ApiResult
import com.garlator.artbasel.model.JOnlineShow

/**
 * The online viewing room (show) being visited (OnlineShowStore): fetched once, then held.
 */
interface OvrRepository2 {
    /** The show fetched last, or null before the first successful fetch. */
    fun getOnlineShow(): JOnlineShow?

    /** Fetches the show for the signed-in user; Success(true) once it is held. */
    suspend fun fetchOnlineShow(showId: String?): ApiResult<Boolean>

    /** The forms the deep-link router calls: fetch a show, then read the one held. */
    suspend fun loadShow(showId: String?) = fetchOnlineShow(showId)
    fun currentShow() = getOnlineShow()
}
