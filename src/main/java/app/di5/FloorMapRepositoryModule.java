package app.di5;

import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository;
import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService;

import nh.a_2;
import zf.b_2;

public abstract class FloorMapRepositoryModule implements a_2 {

    /**
     * Requires the booth service, which RemoteFloorMapBoothServiceModule builds from Retrofit, so
     * that must run first.
     */
    public static FloorMapRepository provideFloorMapRepository(RepositoryModule module, RemoteFloorMapBoothService boothServiceProvider) {
        return b_2.e(module.provideFloorMapRepository(boothServiceProvider));
    }
}
