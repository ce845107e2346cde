/*
 * Supplies the remote RSVP service from Retrofit and an RsvpManager tied to the event ID fixed at
 * construction, so one module instance serves a single event.
 */
package app.di5

import android.app.Application
import app.event.RsvpManager
import app.event.RsvpRepository
import com.garlator.artbasel.feature.event.service.RemoteRsvpService
import retrofit2.Retrofit

open class RsvpModule(private val eventId: Long) {

    open fun provideRemoteRsvpService(retrofit: Retrofit): RemoteRsvpService =
        retrofit.create(RemoteRsvpService::class.java)

    /**
     * open so a subclass can supply another RsvpRepository.
     */
    open fun provideRsvpRepository(
        application: Application,
        remoteRsvpService: RemoteRsvpService
    ): RsvpRepository = RsvpManager(
            application,
            remoteRsvpService, eventId
    )

}
