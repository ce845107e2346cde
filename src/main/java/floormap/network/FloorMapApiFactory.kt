package floormap.network

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.floormap.IFloorMapApiClient
import okhttp3.OkHttpClient

/**
 * Feeds ApiServiceFactory the OkHttpClient it was given. Every createHttpClient call returns that
 * same instance for building IFloorMapApiClient.
 */
class FloorMapApiFactory(private val httpClient: OkHttpClient) :
    ApiServiceFactory<IFloorMapApiClient>(IFloorMapApiClient::class.java) {
    override fun createHttpClient(): OkHttpClient {
        return httpClient
    }
}
