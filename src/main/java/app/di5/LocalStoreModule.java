package app.di5;

import android.app.Application;

import app.event.EventRepository;

import nh.a_2;
import zf.b_2;

public abstract class LocalStoreModule implements a_2 {
    /**
     * The EventRepository here comes from EventModule, not from EventRepositoryModule's
     * implementation.
     */
    public static EventRepository provideLocalStore(EventModule module, Application application) {
        return b_2.e(module.provideEventRepository(application));
    }
}
