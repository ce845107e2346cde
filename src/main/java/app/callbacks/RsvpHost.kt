package app.callbacks

import com.garlator.artbasel.feature.event.model.JRsvp

/** The activity around an RSVP form: it tells the user how the RSVP went. */
interface RsvpHost {
    fun onSubmit()

    fun onError(throwable: Throwable)

    /** The RSVP summary saved an RSVP; the host opens the plus-one form for it. */
    fun onRsvpSaved(rsvp: JRsvp)

    /** The RSVP summary needs a signed-in user; the host starts onboarding. */
    fun onRsvpCleared()
}
