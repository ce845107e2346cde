/*
 * Gives the base service factory an OkHttpClient supplied from outside, for building the event API
 * client.
 */
package network.eventclient

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.event.IEventApiClient
import okhttp3.OkHttpClient

class EventApiClientFactory(private val okHttpClient: OkHttpClient
) : ApiServiceFactory<IEventApiClient>(IEventApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = okHttpClient

}
