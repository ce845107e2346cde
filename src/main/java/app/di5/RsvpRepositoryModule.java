/*
 * Builds an RsvpRepository by giving RsvpModule the Application and the remote RSVP service, in
 * that order. A null repository from the module throws NullPointerException rather than being
 * returned.
 */
package app.di5;

import android.app.Application;

import app.event.RsvpRepository;

import com.garlator.artbasel.feature.event.service.RemoteRsvpService;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class RsvpRepositoryModule implements Provider {

    public static RsvpRepository provideRsvpRepository(RsvpModule module,
                                                       Application application,
                                                       RemoteRsvpService remoteService) {
        return Preconditions.checkNotNullFromProvides(module.provideRsvpRepository(application, remoteService));
    }
}
