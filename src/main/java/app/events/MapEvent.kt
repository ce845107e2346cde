/*
 * Defines the closed set of map events carried by EventRelay: the object cases are plain signals,
 * while the data-class cases carry an event, a connection flag, or directions details.
 */
package app.events

import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.java.JVenue

sealed class MapEvent {
    data class Updated(val event: JEvent) : MapEvent()
    object Reset : MapEvent()
    object Cleared : MapEvent()
    object Dismissed : MapEvent()
    data class ConnectionUpdated(val isConnected: Boolean) : MapEvent()
    /**
     * Both fields are nullable, so a receiver has to handle a missing label or venue.
     */
    data class DirectionsUpdated(val label: String?, val venue: JVenue?) : MapEvent()
    object RsvpSubmitted : MapEvent()
    object ContentRequested : MapEvent()
    object AddToCollection : MapEvent()
    object ToggleCollection : MapEvent()
    object OnBoardingCompleted : MapEvent()
    object RefreshRequested : MapEvent()
    object LoginRequested : MapEvent()
}
