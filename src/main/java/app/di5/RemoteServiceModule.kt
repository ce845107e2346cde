/*
 * Creates four Retrofit service interfaces (catalog, city, favorites and floor-map booths) from
 * one Retrofit instance, so all of them share its base URL, client and converters. The repository
 * modules take these same types as parameters.
 */
package app.di5

import com.garlator.artbasel.feature.floormap.model.service.RemoteFloorMapBoothService
import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService
import com.garlator.artbasel.services.RemoteFavoriteService
import retrofit2.Retrofit

internal class RemoteServiceModule {

    /**
     * Each call makes a new proxy through retrofit.create.
     */
    fun provideCatalogService(retrofit: Retrofit): RemoteCatalogService {
        return retrofit.create(RemoteCatalogService::class.java)
    }

    fun provideCityDataSource(retrofit: Retrofit): RemoteCityDataSource {
        return retrofit.create(RemoteCityDataSource::class.java)
    }

    fun provideFavoriteService(retrofit: Retrofit): RemoteFavoriteService {
        return retrofit.create(RemoteFavoriteService::class.java)
    }

    fun provideFloorMapBoothService(retrofit: Retrofit): RemoteFloorMapBoothService {
        return retrofit.create(RemoteFloorMapBoothService::class.java)
    }
}
