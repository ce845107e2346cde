/*
 * Shows a list of events of one type, with the fragment acting as its own MVP view.
 * createPresenter reads the type from the "ARG_EVENT_TYPE" argument, gets a presenter for it from
 * EventPresenterFactory and injects its dependencies. Loaded events go to the host context, which
 * onAttach casts to ImageUrlHelper. The host must therefore implement that type and be attached
 * before results arrive. Most other view callbacks do nothing here.
 */
package app.callbacks

import android.content.Context
import android.os.Parcelable
import app.base.ui.ImageUrlHelper
import app.di4.ViewComponents
import app.di5.AppContextModule
import app.di5.EventModule
import app.di5.NetworkBuilder
import app.event.list.BaseEventPresenter
import app.event.list.EventPresenterFactory
import events.EventsView
import app.favorites.FavoritesProvider
import app.fragments.BaseLifecycleFragment
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JEventType
import org.parceler.Parcels

open class EventListFragment : BaseLifecycleFragment<EventsView, BaseEventPresenter>(),
    EventsView {
    /**
     * Set only in createPresenter, so getEventType returns null until the presenter has been
     * created.
     */
    private var eventType: JEventType? = null
    /**
     * Host context from onAttach; the safe calls below drop events while it is still null.
     */
    private var listener: ImageUrlHelper? = null

    override fun onFiltersLoaded(filters: List<*>) {}

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.onStart()
        }
    }

    override fun onEventsLoaded(items: List<*>, isCachedData: Boolean) {
        // filterIsInstance keeps only JEvent entries, so a list of [event, null, a string] reaches
        // the host as [event].
        listener?.setEvents(items.filterIsInstance<JEvent>().toMutableList())
    }

    override fun onFiltersApplied(isApplied: Boolean) {
    }

    @Synchronized
    override fun showError(error: Throwable?) {
    }

    override fun showEmptyState(empty: Boolean) {
        // Only an empty state clears the host's list; false leaves whatever was last set.
        if (empty) {
            listener?.setEvents(emptyList<JEvent>().toMutableList())
        }
    }

    override fun onCitySelected(jCity: JCity) {
    }

    override fun scrollToTop() {
    }

    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun showConnectionError(error: Throwable) {
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun hideEvents() {
    }

    fun getEventType(): JEventType? {
        return eventType
    }


    override fun createPresenter(): BaseEventPresenter {
        // The two !! operators here and below throw if the fragment has no arguments or the
        // unwrapped type is null.
        this.eventType = Parcels.unwrap<JEventType>(arguments!!.getParcelable<Parcelable>("ARG_EVENT_TYPE"))
        val eventPresenter = EventPresenterFactory().create(eventType!!)
        // Dependencies are injected before the presenter is returned; activity!! requires the
        // fragment to be attached.
        ViewComponents.builder()
            .setAppModule(AppContextModule(activity!!.application))
            .setEventModule(EventModule())
            .setClientDecorator(NetworkBuilder(context).withAuth().withCache().build().buildClient())
            .setFavoritesProvider(FavoritesProvider.getInstance(context))
            .build().inject(eventPresenter)
        return eventPresenter
    }


    override fun getMvpView(): EventsView {
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this@EventListFragment.listener = context as ImageUrlHelper
    }

    fun refreshEvents() {
        presenter!!.refresh()
    }

    companion object
}
