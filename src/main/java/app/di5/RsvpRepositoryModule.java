package app.di5;

import android.app.Application;

import app.event.RsvpRepository;

import com.garlator.artbasel.feature.event.service.RemoteRsvpService;

import nh.a_2;
import zf.b_2;

public abstract class RsvpRepositoryModule implements a_2 {

    /**
     * Combines the Application with the remote service, so RemoteRsvpServiceModule must have been
     * run with a Retrofit first.
     */
    public static RsvpRepository provideRsvpRepository(RsvpModule module,
                                                       Application application,
                                                       RemoteRsvpService remoteService) {
        return b_2.e(module.provideRsvpRepository(application, remoteService));
    }
}
