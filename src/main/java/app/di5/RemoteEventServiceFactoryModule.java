/*
 * Gets a RemoteEventService from EventServiceModule for the given Retrofit, and throws
 * NullPointerException when the module returns null.
 */
package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class RemoteEventServiceFactoryModule implements Provider {

    public static RemoteEventService provideRemoteEventService(EventServiceModule module, Retrofit eventRetrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteEventService(eventRetrofit));
    }
}
