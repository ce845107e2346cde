/*
 * Each static setter writes one dependency straight into a field of BaseEventPresenter, so those
 * fields must be visible inside the package. The six setters are independent of one another. Each
 * field stays unset until its own setter has run.
 */
package app.event.list;

import app.event.EventDataSource;
import app.event.EventRepository;
import app.favorites.FavoriteRepository;
import app.state.AppDataRepository;
import com.garlator.artbasel.feature.user.UserSession;
import jalvovo.data.LocationRepository;

/**
 * Sets the injected fields of a BaseEventPresenter; the Dagger components call it.
 */
public abstract class BaseEventInjector {

    /**
     * A UserSession is stored in the field named localUserService.
     */
    public static void injectLocalUserService(BaseEventPresenter presenter, UserSession localUserService) {
        presenter.localUserService = localUserService;
    }

    /**
     * A LocationRepository is stored in the field named cityRepository.
     */
    public static void injectCityRepository(BaseEventPresenter presenter, LocationRepository cityRepository) {
        presenter.cityRepository = cityRepository;
    }

    public static void injectEventRepository(BaseEventPresenter presenter, EventRepository eventRepository) {
        presenter.eventRepository = eventRepository;
    }

    public static void injectAppDataRepository(BaseEventPresenter presenter, AppDataRepository appDataRepository) {
        presenter.appDataRepository = appDataRepository;
    }

    public static void injectFavoriteRepository(BaseEventPresenter presenter, FavoriteRepository favoriteRepository) {
        presenter.favoriteRepository = favoriteRepository;
    }

    /**
     * The EventDataSource goes into filterableEventRepository. The EventRepository set above goes
     * into a separate field, so the presenter holds both.
     */
    public static void injectFilterableRepository(BaseEventPresenter presenter, EventDataSource filterableEventRepository) {
        presenter.filterableEventRepository = filterableEventRepository;
    }
}
