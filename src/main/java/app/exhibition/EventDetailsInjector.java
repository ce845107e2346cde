/*
 * Each static setter assigns one dependency directly to a field of EventDetailsPresenter. The
 * three setters are independent, so any order works. Each field stays unset until its setter runs.
 */
package app.exhibition;

import app.event.EventRepository;
import app.repository.ApplicationRepository;
import com.garlator.artbasel.feature.user.UserSession;

/**
 * Sets the injected fields of an EventDetailsPresenter; the Dagger components call it.
 */
public abstract class EventDetailsInjector {

    public static void injectRepository(EventDetailsPresenter presenter, ApplicationRepository repository) {
        presenter.repository = repository;
    }

    public static void injectEventRepository(EventDetailsPresenter presenter, EventRepository eventRepository) {
        presenter.eventRepository = eventRepository;
    }

    /**
     * A UserSession is stored in the field named localUserService.
     */
    public static void injectLocalUserService(EventDetailsPresenter presenter, UserSession localUserService) {
        presenter.localUserService = localUserService;
    }
}
