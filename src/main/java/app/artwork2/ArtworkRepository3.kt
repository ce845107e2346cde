/*
 * Declares the artwork catalogue's reads as suspend functions, each wrapping its data in an
 * ApiResult. Listing, search and filter calls take QueryParams and return JSONResponseList pages
 * of detailed artworks or JSearch entries; the medium, sector, year-interval and OVR-sector
 * lookups return JSearch lists too.
 */
package app.artwork2

import app.data.result.ApiResult
import app.query.QueryParams
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.models.JSONResponseList

/** The artwork catalogue (ArtworkRepositoryImpl), for coroutine callers. */
interface ArtworkRepository3 {

    suspend fun getArtworkPage(queryParams: QueryParams, isLoadMore: Boolean): ApiResult<JSONResponseList<JArtworkDetailed>>

    suspend fun getArtworksFor(queryParams: QueryParams): ApiResult<JSONResponseList<JSearch>>

    suspend fun getArtworksByFilter(queryParams: QueryParams, cacheOnly: Boolean): ApiResult<JSONResponseList<JArtworkDetailed>>

    suspend fun getArtworkById(artworkId: String): ApiResult<JArtworkDetailed>

    /**
     * A slug yields the artwork paired with its event, and the event may be null.
     */
    suspend fun getArtworkBySlug(slug: String): ApiResult<Pair<JArtworkDetailed, JEvent?>>

    suspend fun getArtworkMediums(): ApiResult<JSONResponseList<JSearch>>

    suspend fun getArtworkSectors(fairId: String): ApiResult<JSONResponseList<JSearch>>

    suspend fun getYearIntervals(): ApiResult<JSONResponseList<JSearch>>

    suspend fun getOVRSectors(fairId: String, pin: Boolean): ApiResult<JSONResponseList<JSearch>>
}
