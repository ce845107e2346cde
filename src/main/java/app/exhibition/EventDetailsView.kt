/*
 * Declares the calls a presenter makes on a details page. None of the ten has a default body, so
 * every implementer must define all of them.
 */
package app.exhibition

import com.garlator.artbasel.model.JEvent
import viewmodel3.LocationDetailContract

/**
 * What EventDetailsPresenter drives on an event or exhibition details page.
 */
interface EventDetailsView : LocationDetailContract {
    fun showEvent(event: JEvent)
    fun hideMiniMap()
    fun bindGetDirections(event: JEvent)
    fun showLoading(show: Boolean)
    /**
     * This call and openMap accept a null event.
     */
    fun bindDisclaimer(event: JEvent?)
    fun onError(throwable: Throwable)
    fun exportToCalendar(event: JEvent)
    fun openMap(event: JEvent?)
    fun scrollToDirections()
    fun openVirtualUrl(virtualUrl: String)
}
