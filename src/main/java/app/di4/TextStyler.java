package app.di4;

import app.event.EventRepositoryImpl;

/** What EventComponents builds: it injects the remote event service into EventRepositoryImpl. */
public interface TextStyler {

    void injectEventRepository(EventRepositoryImpl repository);
}
