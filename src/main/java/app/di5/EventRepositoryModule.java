/*
 * Asks EventModule for an EventDataSource backed by the given RemoteEventService, and throws
 * NullPointerException if the module returns null.
 */
package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import app.event.EventDataSource;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class EventRepositoryModule implements Provider {

    public static EventDataSource provideEventDataSource(EventModule module, RemoteEventService service) {
        return Preconditions.checkNotNullFromProvides(module.provideEventDataSource(service));
    }
}
