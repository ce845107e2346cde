/*
 * Creates a FloorMapRepository over the remote booth service by delegating to RepositoryModule.
 * The module's result passes through Dagger's not-null check, so a null becomes a
 * NullPointerException.
 */
package app.di5;

import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository;
import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class FloorMapRepositoryModule implements Provider {

    public static FloorMapRepository provideFloorMapRepository(RepositoryModule module, RemoteFloorMapBoothService boothService) {
        return Preconditions.checkNotNullFromProvides(module.provideFloorMapRepository(boothService));
    }
}
