package app.di4;

import app.exhibition.EventDetailsPresenter;

/** The subcomponent of the event details page: it injects EventDetailsPresenter. */
public interface EventDetailsComponent {

    void inject(EventDetailsPresenter presenter);
}
