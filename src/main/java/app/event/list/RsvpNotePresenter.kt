/*
 * Drives an RSVP form with an optional note. The note and opt-in setters each recompute whether
 * submit is enabled. Submitting sends the note through the base confirm request.
 */
package app.event.list

import com.garlator.artbasel.feature.event.model.JRsvp
import app.widgets.AndroidUtils

class RsvpNotePresenter(rsvp: JRsvp) : RsvpPresenterBase() {

    private var note: CharSequence? = null
    private var optedIn = false

    init {
        this.rsvp = rsvp
    }

    // RSVP stays enabled unless the user opted in without writing a note
    private fun updateEnabled() {
        getView()?.setSubmitEnabled(!optedIn ||
            !AndroidUtils.isBlank(note))
    }

    fun setNote(s: CharSequence?) {
        note = s
        updateEnabled()
    }

    fun setOptedIn(optedIn: Boolean) {
        this.optedIn = optedIn
        updateEnabled()
    }

    override fun onBind() { getView()?.showRsvp(rsvp) }

    override fun refreshRsvp() {
        super.refreshRsvp()
        // A blank note is sent as null rather than as whitespace.
        val str = if (!AndroidUtils.isBlank(note)) note.toString() else null
        sendRsvp(str)
    }
}
