/*
 * Uses EventModule to turn a Retrofit into a RemoteEventService, and raises NullPointerException
 * on a null result.
 */
package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class  RemoteEventServiceModule implements Provider {
    public static RemoteEventService provideRemoteEventService(EventModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteEventService(retrofit));
    }
}
