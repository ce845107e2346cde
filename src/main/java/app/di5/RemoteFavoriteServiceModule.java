/*
 * Has RemoteServiceModule create the RemoteFavoriteService from a Retrofit instance, and throws
 * NullPointerException if the result is null.
 */
package app.di5;

import com.garlator.artbasel.services.RemoteFavoriteService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class  RemoteFavoriteServiceModule implements Provider {

    public static RemoteFavoriteService provideRemoteFavoriteService(
            RemoteServiceModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideFavoriteService(retrofit));
    }
}
