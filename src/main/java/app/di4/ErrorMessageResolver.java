package app.di4;

import app.di5.ApplicationProvider;
import app.event.list.BaseEventPresenter;
import app.eventdetail.EventDetailPresenter;

/**
 * What ViewComponents builds: it injects the event list presenters and the event detail
 * presenter, and makes the subcomponent of the event details page.
 */
public interface ErrorMessageResolver {

    EventDetailsComponent newEventDetailsComponent(ApplicationProvider module);

    void injectEventDetail(EventDetailPresenter presenter);

    void inject(BaseEventPresenter presenter);
}
