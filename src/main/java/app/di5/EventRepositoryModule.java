package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import app.event.EventRepositoryImpl;

import nh.a_2;
import zf.b_2;

public abstract class EventRepositoryModule implements a_2 {

    /**
     * Needs a RemoteEventService, which can come from any of three provider classes.
     */
    public static EventRepositoryImpl provideEventRepository(EventModule module, RemoteEventService provider) {
        return b_2.e(module.provideEventRepositoryImpl(provider));
    }
}
