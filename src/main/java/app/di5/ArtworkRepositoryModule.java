/*
 * Builds an ArtworkRepository from both the catalog and the event remote services through
 * RepositoryModule, passing them in that order. Dagger's not-null check turns a null result into a
 * NullPointerException instead of returning it.
 */
package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class ArtworkRepositoryModule implements Provider {

    public static ArtworkRepository provideArtworkRepository(RepositoryModule module,
                                                             RemoteCatalogService catalogService, RemoteEventService eventService) {
        return Preconditions.checkNotNullFromProvides(module.provideArtworkRepository(catalogService, eventService));
    }
}
