package app.di5;

import com.garlator.artbasel.feature.event.service.RemoteEventService;
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository;

import nh.a_2;
import zf.b_2;

public abstract class ArtworkRepositoryModule implements a_2 {

    /**
     * Needs both the catalog service and an event service, so both must be built before this
     * method runs.
     */
    public static ArtworkRepository provideArtworkRepository(RepositoryModule module,
                                                             RemoteCatalogService catalogProvider, RemoteEventService eventProvider) {
        return b_2.e(module.provideArtworkRepository(catalogProvider, eventProvider));
    }
}
