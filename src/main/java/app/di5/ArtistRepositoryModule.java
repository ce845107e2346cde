/*
 * Builds an ArtistRepository by passing the catalog service to
 * RepositoryModule.provideArtistRepository. The class has no instance members, so the static
 * method does the work, and a null repository throws NullPointerException.
 */
package app.di5;

import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class ArtistRepositoryModule implements Provider {

    public static ArtistRepository provideArtistRepository(RepositoryModule module,
                                                           RemoteCatalogService catalogService) {
        return Preconditions.checkNotNullFromProvides(module.provideArtistRepository(catalogService));
    }
}
