package app.callbacks

/** The activity around an RSVP form: it tells the user how the RSVP went. */
interface RsvpHost {
    fun onSubmit()

    fun onError(throwable: Throwable)
}
