/*
 * Asks NotificationModule to build a RemoteMessagingService from Retrofit; a null result from the
 * module raises NullPointerException.
 */
package app.di5;

import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class RemoteMessagingServiceModule implements Provider {

    public static RemoteMessagingService provideRemoteMessagingService(NotificationModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteMessagingService(retrofit));
    }
}
