package app.event.list

import app.event.RsvpRepository
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.event.model.JRsvp
import com.garlator.artbasel.feature.user.UserSession
import io.reactivex.observers.DisposableSingleObserver

abstract class RsvpPresenterBase : DisposableViewModel() {

    var rsvpRepository: RsvpRepository? = null

    private var rsvpObserver: DisposableSingleObserver<JRsvp>? = null
    var rsvp: JRsvp? = null
    var userSession: UserSession? = null

    override fun onStart() {
        super.onStart()
        // Requires that createRsvpObserver has already run; the !! throws while rsvpObserver is
        // null.
        disposeDisposable(rsvpObserver!!)
    }

    fun sendRsvp(note: String?) {
        // A new observer is created for each request because the previous one may already be
        // disposed.
        createRsvpObserver()
        getView()!!.setLoading(true)

        // doOnSuccess and doOnError run before the observer, so the view gets onRsvpSent or
        // showRsvpError before loading ends.
        addDisposable(rsvpRepository!!
            .sendRsvp(note)
            .doOnSuccess { invokeOnSuccess(it) }
            .doOnError { invokeOnError(it) }
            .subscribeWith(getRsvpObserver()))
    }

    private fun invokeOnSuccess(rsvp: JRsvp) {
        if (getView() != null) {
            getView()?.onRsvpSent()
        }
    }

    private fun invokeOnError(e: Throwable) {
        if (getView() != null) {
            getView()?.showRsvpError(e)
        }
    }

    fun createRsvpObserver() {
        rsvpObserver = object : DisposableSingleObserver<JRsvp>() {
            override fun onSuccess(rsvp: JRsvp) {
                // The latest RSVP is stored even when no view is attached.
                this@RsvpPresenterBase.rsvp = rsvp
                if (getView() != null) {
                    getView()?.setLoading(false)
                    getView()?.showRsvp(rsvp)

                    val passed = rsvp.isPassed
                    val full = rsvp.isFull

                    // A confirmed RSVP always stays enabled. Otherwise a passed event disables it,
                    // and an open event enables it only while it is not full.
                    if (rsvp.isConfirmed) {
                        getView()?.setRsvpEnabled(true)
                    } else if (passed) {
                        getView()?.setRsvpEnabled(false)
                    } else {
                        getView()?.setRsvpEnabled(!full)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (getView() != null) {
                    getView()?.setLoading(false)
                    getView()?.showError(e)
                }
            }
        }
    }

    fun getRsvpObserver(): DisposableSingleObserver<JRsvp>? = rsvpObserver

    open fun refreshRsvp() {
        disposeDisposable(rsvpObserver)
    }
}
