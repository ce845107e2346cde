package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class RemoteEventServiceFactoryModule implements a_2 {

    /**
     * Same result type as RemoteEventServiceModule, but goes through EventServiceModule instead.
     */
    public static RemoteEventService provideRemoteEventService(EventServiceModule module, Retrofit eventRetrofit) {
        return b_2.e(module.provideRemoteEventService(eventRetrofit));
    }
}
