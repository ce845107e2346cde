/*
 * Keeps the latest DirectionsUpdated event from the event bus and forwards it to the bound
 * DirectionsView. The event is shown as a map marker when it arrives and opened as directions when
 * updateDirections is called.
 */
package app.directions

import app.presenter.TaskViewModel
import app.events.MapEvent as Event
import app.events.EventBusProvider
import com.google.android.gms.maps.model.LatLng
import directions.DirectionsView
import io.reactivex.android.schedulers.AndroidSchedulers

class DirectionsPresenter: TaskViewModel() {
    private var directionsEvent: Event.DirectionsUpdated? = null

    private fun showDirections(it: Event.DirectionsUpdated) {
        // Stored even when it has no label, in which case updateDirections does nothing.
        directionsEvent = it
        val label = it.label ?: return

        (model as DirectionsView?)?.showMarker(label, LatLng(it.venue?.latitude ?: 0.0,
                it.venue?.longitude ?: 0.0))
    }

    override fun onBind() {
        addTask {
            EventBusProvider.getEventBus().getSubject()
                    .filter { it is Event.DirectionsUpdated }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { showDirections(it as Event.DirectionsUpdated) }
        }
    }

    fun updateDirections() {
        val directionsEvent = directionsEvent

        val label = directionsEvent?.label ?: return
        val view = model as DirectionsView? ?: return
        // A missing venue coordinate is passed as 0.0.
        view.openDirections(label, directionsEvent.venue?.latitude ?: 0.0, directionsEvent.venue?.longitude ?: 0.0)
    }

}
