/*
 * Drives the RSVP form without a note. Binding loads the RSVP when none is held. refreshRsvp
 * chooses between cancelling, opening the plus-one view, confirming, or clearing the form when
 * logged out. The repository, session and view must be set before these run, since each is
 * dereferenced with !!.
 */
package app.event.list

class RsvpPresenter : RsvpPresenterBase() {

    private fun cancelRsvp() {
        // A fresh observer is made first so that the shared base observer receives the cancel
        // result.
        createRsvpObserver()
        getView()!!.setLoading(true)

        addDisposable(rsvpRepository!!
            .cancelRsvp()
            .doOnError { if (getView() != null) getView()?.onError(it) }
            .subscribeWith(getRsvpObserver()))
    }

    private fun fetchIfMissing() {
        if (!isActive(getRsvpObserver())) {
            getView()!!.setLoading(true)
            createRsvpObserver()
            addDisposable(rsvpRepository!!
                .getRsvp()
                .subscribeWith(getRsvpObserver()))
        }
    }

    fun isLoggedIn(): Boolean { return userSession!!.isLoggedIn() }

    fun restartFetch() {
        // The current observer is disposed before fetchIfMissing runs, so its check is made
        // against a disposed observer.
        val disp = getRsvpObserver()
        disp?.dispose()

        fetchIfMissing()
    }

    override fun onBind() { if (rsvp == null) fetchIfMissing() }

    override fun refreshRsvp() {
        super.refreshRsvp()
        if (userSession!!.isLoggedIn()) {
            // While logged in, rsvp must already be loaded, or this throws.
            val r = rsvp!!
            // Confirmed RSVPs are cancelled, plus-one RSVPs open the plus-one view, and all
            // others are sent without a note.
            if (r.isConfirmed) {
                cancelRsvp()
            } else if (r.isPlusOne) {
                getView()!!.onRsvpSaved(r)
            } else {
                sendRsvp(null)
            }
        } else getView()!!.onRsvpCleared()
    }
}
