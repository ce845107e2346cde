package app.views

import com.garlator.artbasel.feature.event.model.JRsvp
import viewmodel3.LocationDetailContract

/** The RSVP form that the RSVP presenters drive (RsvpFragment). */
interface RsvpView : LocationDetailContract {
    fun showRsvp(rsvp: JRsvp?)
    fun setLoading(loading: Boolean)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun onSubmit()
    fun onError(throwable: Throwable)
    fun onDismissError(error: Throwable)
    fun onRsvpSaved(rsvp: JRsvp)
    fun onRsvpCleared()
}
