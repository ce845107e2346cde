/*
 * Builds the RemoteRsvpService from Retrofit through RsvpModule, and raises NullPointerException
 * if the module returns null.
 */
package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteRsvpService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class RemoteRsvpServiceModule implements Provider {

    public static RemoteRsvpService provideRemoteRsvpService(
            RsvpModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteRsvpService(retrofit));
    }
}
