/*
 * Creates a RemoteEventService through RepositoryModule.provideRemoteEventService from the
 * supplied Retrofit. Dagger's not-null check throws NullPointerException if the module gives null.
 */
package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class  RemoteEventServiceProvider implements Provider {

    public static RemoteEventService provideRemoteEventService(RepositoryModule module,
                                                               Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteEventService(retrofit));
    }
}
