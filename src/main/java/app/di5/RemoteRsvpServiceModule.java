package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteRsvpService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class RemoteRsvpServiceModule implements a_2 {

    /**
     * Returns the remote service that RsvpRepositoryModule later pairs with the Application.
     */
    public static RemoteRsvpService provideRemoteRsvpService(
            RsvpModule module, Retrofit retrofit) {
        return b_2.e(module.provideRemoteRsvpService(retrofit));
    }
}
