package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class  RemoteEventServiceProvider implements a_2 {

    /**
     * A third RemoteEventService route, this one through RepositoryModule; the caller decides
     * which module supplies it.
     */
    public static RemoteEventService provideRemoteEventService(RepositoryModule module,
                                                               Retrofit retrofit) {
        return b_2.e(module.provideRemoteEventService(retrofit));
    }
}
