package app.event;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

/**
 * Field injection of EventRepositoryImpl: the remote event service it reads from.
 */
public abstract class EventRepositoryInjector {
    public static void inject(EventRepositoryImpl repository, RemoteEventService remoteEventService) {
        repository.remoteEventService = remoteEventService;
    }
}
