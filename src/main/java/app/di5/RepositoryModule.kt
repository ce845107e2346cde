/*
 * Builds catalog, artwork, gallery and floor-map repositories from remote services, and wraps the
 * gallery repository in a GalleryDetailUseCase. Artwork needs both the catalog and event services,
 * and gallery needs the catalog and city services. The event service is created here from
 * Retrofit; the catalog, city and booth services come in as parameters.
 */
package app.di5

import app.gallery.detail.GalleryDetailUseCase
import com.garlator.artbasel.feature.event.service.RemoteEventService
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepositoryImpl
import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService
import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository
import retrofit2.Retrofit

internal class RepositoryModule {

    fun provideArtistRepository(
            remoteCatalogService: RemoteCatalogService): ArtistRepository {
        return ArtistRepository(remoteCatalogService)
    }

    fun provideArtworkRepository(
            remoteCatalogService: RemoteCatalogService,
            remoteEventService: RemoteEventService): ArtworkRepository {
        return ArtworkRepository(remoteCatalogService, remoteEventService)
    }

    /**
     * EventModule and EventServiceModule hold identical methods, and each makes its own proxy from
     * the Retrofit it is given.
     */
    fun provideRemoteEventService(retrofit: Retrofit): RemoteEventService {
        return retrofit.create(RemoteEventService::class.java)
    }

    fun provideFloorMapRepository(remoteFloorMapBoothService: RemoteFloorMapBoothService): FloorMapRepository {
        return FloorMapRepositoryImpl(remoteFloorMapBoothService)
    }

    /**
     * Needs a GalleryRepository, such as the one returned by provideGalleryRepository below.
     */
    fun provideGalleryUseCase(repository: GalleryRepository): GalleryDetailUseCase {
        return GalleryDetailUseCase(repository)
    }

    /**
     * Pairs the catalog service with the city data source so the gallery repository can use both.
     */
    fun provideGalleryRepository(
            remoteCatalogService: RemoteCatalogService,
            remoteCityDataSource: RemoteCityDataSource): GalleryRepository {
        return GalleryRepository(remoteCatalogService, remoteCityDataSource)
    }
}
