package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class  RemoteEventServiceModule implements a_2 {
    /**
     * One of three providers of RemoteEventService here; this one goes through EventModule.
     */
    public static RemoteEventService provideRemoteEventService(EventModule module, Retrofit retrofit) {
        return b_2.e(module.provideRemoteEventService(retrofit));
    }
}
