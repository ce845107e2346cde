package app.di4;

import app.di5.ApplicationProvider;
import app.event.list.BaseEventPresenter;
import app.eventdetail.EventDetailPresenter;

/**
 * What ViewComponents builds: it injects the event list presenters and the event detail
 * presenter, and makes the subcomponent of the event details page.
 */
public interface ErrorMessageResolver {

    EventDetailsComponent newInjector(ApplicationProvider module);

    void injectHomeViewImpl(EventDetailPresenter presenter);

    void injectProfileViewImpl(BaseEventPresenter presenter);

    /** The form the event list pages call. */
    default void inject(BaseEventPresenter presenter) {
        injectProfileViewImpl(presenter);
    }
}
