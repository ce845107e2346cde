/*
 * Open module that supplies an event repository over the Application, a remote event service
 * created by Retrofit, and a filtered data source built on that service.
 */
package app.di5

import android.app.Application
import app.event.EventDataSource
import app.event.EventRepository
import app.event.EventRepositoryImpl
import app.event.FilteredEventRepository
import com.garlator.artbasel.feature.event.service.RemoteEventService
import retrofit2.Retrofit

open class EventModule {

    /**
     * Open so a subclass can override it; this version builds a new EventRepositoryImpl on every
     * call.
     */
    open fun provideEventRepository(application: Application): EventRepository =
        EventRepositoryImpl(application)

    fun provideRemoteEventService(retrofit: Retrofit): RemoteEventService =
        retrofit.create(RemoteEventService::class.java)

    /**
     * A FilteredEventRepository around the remote service, exposed as EventDataSource.
     */
    fun provideEventDataSource(
        service: RemoteEventService
    ): EventDataSource = FilteredEventRepository(
        service
    )

}
