package app.di5;

import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository;

import nh.a_2;
import zf.b_2;

public abstract class ArtistRepositoryModule implements a_2 {

    /**
     * Takes the catalog service, so RemoteCatalogServiceFactory's Retrofit must be resolvable
     * before this runs.
     */
    public static ArtistRepository provideArtistRepository(RepositoryModule module,
                                                           RemoteCatalogService provider) {
        return b_2.e(module.provideArtistRepository(provider));
    }
}
