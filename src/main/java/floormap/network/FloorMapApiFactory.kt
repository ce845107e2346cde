package floormap.network

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.floormap.IFloorMapApiClient
import okhttp3.OkHttpClient

class FloorMapApiFactory(okHttpClient: OkHttpClient) :
    ApiServiceFactory<IFloorMapApiClient>(IFloorMapApiClient::class.java) {
    private val httpClient: OkHttpClient = okHttpClient
    /**
     * Hands back the injected client as is instead of building a new one.
     */
    override fun createHttpClient(): OkHttpClient {
        return httpClient
    }
}
