/*
 * Has EventModule build an EventRepository from the Application, and fails with
 * NullPointerException when the module yields null.
 */
package app.di5;

import android.app.Application;

import app.event.EventRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class LocalStoreModule implements Provider {
    public static EventRepository provideEventRepository(EventModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideEventRepository(application));
    }
}
