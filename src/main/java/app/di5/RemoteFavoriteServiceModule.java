package app.di5;

import com.garlator.artbasel.services.RemoteFavoriteService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class  RemoteFavoriteServiceModule implements a_2 {

    /**
     * Abstract; the static method is called directly with a Retrofit that is already built.
     */
    public static RemoteFavoriteService provideRemoteFavoriteService(
            RemoteServiceModule module, Retrofit retrofit) {
        return b_2.e(module.provideFavoriteService(retrofit));
    }
}
