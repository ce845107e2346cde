/*
 * Loads one event and drives EventDetailsView with it, also serving as the time/place click
 * listener and a user-session callback. onBind either fetches the event or re-renders the cached
 * one, then registers for session changes; onUnbind removes that registration. A fetch shows
 * loading, marks the event read for logged-in users and then renders. Each view call casts model
 * as nullable, so it is skipped while model is null.
 */
package app.exhibition

import app.repository.ApplicationRepository
import app.event.EventRepository
import app.ext.subscribeOnBackground
import app.presenter.TaskViewModel
import app.widgets.AndroidUtils
import app.widgets.MapsLauncher
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.event.details.timeplace.TimePlaceBinding
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.JEvent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EventDetailsPresenter : TaskViewModel(),
        UserSession.UserCallback, TimePlaceBinding.TimePlaceListener {


    /**
     * repository, eventRepository and localUserService are lateinit and must be assigned before
     * onBind, or the first access throws.
     */
    lateinit var repository: ApplicationRepository

    lateinit var eventRepository: EventRepository


    lateinit var localUserService: UserSession
    /**
     * Null means nothing is loaded yet; refreshDetails resets it to force a repository fetch.
     */
    var event: JEvent? = null

    /**
     * Skipped for logged-out users and for id 0. Marks the event read on the io scheduler as a
     * tracked task, then cancels the notification whose id is the event id converted to Int.
     */
    private fun scheduleEventReminder(eventId: Long) {
        if (!localUserService.isLoggedIn() || eventId == 0L) return
        addTask {
            eventRepository.markEventsAsRead(listOf("$eventId"))?.subscribeOn(Schedulers.io())?.subscribe()!!
        }
        ArtBaselApplication.getInstance()?.let {
            AndroidUtils.cancelNotification(it, eventId.toInt())
        }
    }

    private fun renderEvent() {
        event?.let {
            updateDirections(it)
            (model as EventDetailsView?)?.showEvent(it)
        }
    }

    /**
     * A missing venue or invalid coordinates hides the mini map; valid coordinates bind directions
     * instead.
     */
    private fun updateDirections(event: JEvent) {
        val venue = event.venue
        if (!MapsLauncher.hasValidCoordinates(venue?.latitude, venue?.longitude)) {
            (model as EventDetailsView?)?.hideMiniMap()
        } else (model as EventDetailsView?)?.bindGetDirections(event)
    }

    private fun fetchEventDetails() {
        // With a cached event the stream just re-emits it. Only the repository branch carries the
        // doOnNext, which caches the fetched item before renderEvent reads the field.
        val task = event?.let { Observable.just(it) } ?: repository.getItem()
                .doOnNext { event = it }
        // doFinally runs on completion or error, so loading is switched off and bindDisclaimer is
        // called even while event is still null.
        addNamedTask(TASK_FETCH_EVENT_DETAILS) {
            task.subscribeOnBackground()
                    .doOnSubscribe { (model as EventDetailsView?)?.showLoading(true) }
                    .doFinally {
                        (model as EventDetailsView?)?.showLoading(false)
                        (model as EventDetailsView?)?.bindDisclaimer(event)
                    }
                    .doOnNext { it?.let { e -> scheduleEventReminder(e.id) } }
                    .subscribe({ renderEvent() }, { (model as EventDetailsView?)?.onError(it) })
        }
    }

    fun refreshDetails() {
        event = null
        fetchEventDetails()
    }

    fun openCalendar() {
        event?.let {
            (model as EventDetailsView?)?.exportToCalendar(it)
        }
    }

    fun openDirections() {
        event?.let {
            if (it.venue != null) (model as EventDetailsView?)?.openMap(it)
        }
    }

    /**
     * Session changes re-render the current event, whether the user callback reports success or
     * error.
     */
    override fun onSuccess() = renderEvent()

    override fun onError() = renderEvent()

    override fun onDateClick(event: JEvent) {
        (model as EventDetailsView?)?.exportToCalendar(event)
    }

    override fun onLocationClick() {
        (model as EventDetailsView?)?.scrollToDirections()
    }

    override fun onTimeClick(event: JEvent) {
        (model as EventDetailsView?)?.exportToCalendar(event)
    }

    override fun onVirtualUrlClick(virtualUrl: String) {
        (model as EventDetailsView?)?.openVirtualUrl(virtualUrl)
    }

    override fun onUnbind() {
        localUserService.removeCallback(this)
        super.onUnbind()
    }

    /**
     * A cached event is rendered straight away without a loading state.
     */
    override fun onBind() {
        if (event == null) fetchEventDetails()
        else renderEvent()
        localUserService.addCallback(this)
    }

    private companion object {
        private const val TASK_FETCH_EVENT_DETAILS = "task-fetch-event-details"
    }
}
