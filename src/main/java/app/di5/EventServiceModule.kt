/*
 * Creates the remote event service interface from the given Retrofit instance.
 */
package app.di5

import com.garlator.artbasel.feature.event.service.RemoteEventService
import retrofit2.Retrofit

class EventServiceModule {

    fun provideRemoteEventService(retrofit: Retrofit): RemoteEventService =
        retrofit.create(RemoteEventService::class.java)

}
