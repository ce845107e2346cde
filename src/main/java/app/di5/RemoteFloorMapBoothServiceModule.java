/*
 * Builds the remote floor-map booth service from Retrofit through RemoteServiceModule, and fails
 * with NullPointerException instead of returning a null service.
 */
package app.di5;

import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public abstract class RemoteFloorMapBoothServiceModule implements Provider {

    public static RemoteFloorMapBoothService provideRemoteFloorMapBoothService(RemoteServiceModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideFloorMapBoothService(retrofit));
    }
}
