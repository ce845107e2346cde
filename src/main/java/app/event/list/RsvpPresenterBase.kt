/*
 * Holds shared RSVP presenter state and requests. A single rsvpObserver at a time receives
 * repository results, storing the RSVP and updating loading, content and the submit button on the
 * attached view. sendRsvp and the subclasses' requests replace that observer through
 * createRsvpObserver before subscribing. onStart and refreshRsvp dispose the current observer so a
 * pending result is not delivered. The repository and session are set from outside and must be
 * present before any request.
 */
package app.event.list

import app.event.RsvpRepository
import app.presenter.DisposableViewModel
import app.views.RsvpView
import com.garlator.artbasel.feature.event.model.JRsvp
import com.garlator.artbasel.feature.user.UserSession
import io.reactivex.observers.DisposableSingleObserver

abstract class RsvpPresenterBase : DisposableViewModel() {

    var rsvpRepository: RsvpRepository? = null

    private var rsvpObserver: DisposableSingleObserver<JRsvp>? = null
    var rsvp: JRsvp? = null
    var userSession: UserSession? = null

    /** The form this presenter is attached to, or null while detached. */
    fun getView(): RsvpView? = model as RsvpView?

    override fun onStart() {
        super.onStart()
        // Disposes the current observer, if createRsvpObserver has already run.
        rsvpObserver?.let { disposeDisposable(it) }
    }

    fun sendRsvp(note: String?) {
        // A new observer is needed for each request, since a DisposableSingleObserver can be
        // subscribed only once.
        createRsvpObserver()
        getView()!!.setLoading(true)

        // doOnSuccess and doOnError run before the observer, so the view gets onSubmit or
        // onError before loading ends.
        addDisposable(rsvpRepository!!
            .confirmRsvp(note)
            .doOnSuccess { invokeOnSuccess(it) }
            .doOnError { invokeOnError(it) }
            .subscribeWith(getRsvpObserver()))
    }

    private fun invokeOnSuccess(rsvp: JRsvp) {
        if (getView() != null) {
            getView()?.onSubmit()
        }
    }

    private fun invokeOnError(e: Throwable) {
        if (getView() != null) {
            getView()?.onError(e)
        }
    }

    fun createRsvpObserver() {
        rsvpObserver = object : DisposableSingleObserver<JRsvp>() {
            override fun onSuccess(rsvp: JRsvp) {
                // The stored RSVP is updated even when no view is attached.
                this@RsvpPresenterBase.rsvp = rsvp
                if (getView() != null) {
                    getView()?.setLoading(false)
                    getView()?.showRsvp(rsvp)

                    val passed = rsvp.isPassed
                    val full = rsvp.isFull

                    // A confirmed RSVP always enables submit. Otherwise a passed RSVP disables it,
                    // and an open one is enabled only when not full. Example: not confirmed, not
                    // passed and full gives false.
                    if (rsvp.isConfirmed) {
                        getView()?.setSubmitEnabled(true)
                    } else if (passed) {
                        getView()?.setSubmitEnabled(false)
                    } else {
                        getView()?.setSubmitEnabled(!full)
                    }
                }
            }

            // This path ends loading and reports through onDismissError, while the doOnError step
            // in sendRsvp reports through onError.
            override fun onError(e: Throwable) {
                if (getView() != null) {
                    getView()?.setLoading(false)
                    getView()?.onDismissError(e)
                }
            }
        }
    }

    fun getRsvpObserver(): DisposableSingleObserver<JRsvp>? = rsvpObserver

    open fun refreshRsvp() {
        rsvpObserver?.let { disposeDisposable(it) }
    }
}
