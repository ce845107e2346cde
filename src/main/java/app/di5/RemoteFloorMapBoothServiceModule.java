package app.di5;

import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class RemoteFloorMapBoothServiceModule implements a_2 {

    /**
     * Abstract holder; the static method takes the module and a ready Retrofit as arguments.
     */
    public static RemoteFloorMapBoothService provideRemoteFloorMapBoothService(RemoteServiceModule module, Retrofit retrofit) {
        return b_2.e(module.provideFloorMapBoothService(retrofit));
    }
}
