/*
 * Base fragment that creates and injects the event details presenter and owns a bag of Rx
 * subscriptions. createPresenter picks the data source from the arguments set up by
 * EventDetailArguments, building the injection graph with an authenticated, cached network client.
 * onDestroy stops the presenter's tasks, then disposes the subscriptions, before the superclass
 * tears down.
 */
package app.exhibition

import com.garlator.artbasel.model.JEvent
import app.di4.ViewComponents
import app.ext.argumentsOf
import app.ext.contextOf
import app.favorites.FavoritesProvider
import app.fragments.BasePageFragment
import app.di5.AppContextModule
import app.di5.ApplicationProvider
import app.di5.EventDetailModule
import app.di5.EventModule
import app.di5.NetworkBuilder
import app.di5.TimeRangeModule
import org.parceler.Parcels
import app.widgets.DisposableBag
import io.reactivex.disposables.Disposable

abstract class EventDetailBaseFragment : BasePageFragment<EventDetailsView, EventDetailsPresenter>(), EventDetailsView {

    private val disposables = DisposableBag()

    /**
     * Read each time it is used. An id takes priority: with both keys present, the event is loaded
     * by id and open time rather than taken from the parcel. With neither key, it throws, so a
     * fragment made with the default constructor fails when its presenter is created.
     */
    private val eventArguments: ApplicationProvider
        get() {
            val args = argumentsOf()
            return when {
                args.containsKey("KEY_EVENT_ID") -> TimeRangeModule(
                    args.getLong("KEY_EVENT_ID"),
                    args.getLong("KEY_OPEN_TIME")
                )
                args.containsKey("KEY_EVENT_DETAIL") -> EventDetailModule(Parcels.unwrap<JEvent>(args.getParcelable("KEY_EVENT_DETAIL")))
                else -> throw RuntimeException(
                    "Use one of the EventDetailFragment#newInstance() functions instead of the default constructor. " + "(EventDetailFragment)"
                )
            }
        }

    open fun clearDisposables() {
        disposables.clear()
    }

    /**
     * The disposable is passed as a factory; its result is kept in the bag until clearDisposables runs.
     */
    open fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    override fun createPresenter(): EventDetailsPresenter {
        // The presenter is created empty and gets its dependencies by injection. The application
        // comes from the attached activity, so this must run while the fragment is attached, or
        // the !! throws.
        val presenter = EventDetailsPresenter()
        ViewComponents.builder()
            .setAppModule(AppContextModule(activity?.application!!))
            .setClientDecorator(
                NetworkBuilder(contextOf())
                    .withAuth()
                    .withCache()
                    .build()
                    .buildClient()
            )
            .setFavoritesProvider(FavoritesProvider.getInstance(contextOf()))
            .setEventModule(EventModule())
            .build()
            .newEventDetailsComponent(eventArguments)
            .inject(presenter)
        return presenter
    }

    override fun getMvpView(): EventDetailBaseFragment = this
    override fun onDestroy() {
        // Presenter tasks are stopped before the subscriptions are cleared, and both happen before
        // super.onDestroy. The presenter must exist by this point, or the !! throws.
        presenter!!.clearTasks()
        clearDisposables()
        super.onDestroy()
    }
}
