package app.event

import com.garlator.artbasel.feature.event.model.JRsvp
import io.reactivex.Single

/** The RSVP of one event (RsvpManager, over RemoteRsvpService): read, confirm, cancel. */
interface RsvpRepository {
    fun getRsvp(): Single<JRsvp>
    fun cancelRsvp(): Single<JRsvp>
    fun confirmRsvp(guestName: String?): Single<JRsvp>
}
