/*
 * Supplies a LocationRepository by wrapping the given RemoteCityDataSource in a new CityRepository
 * on each call.
 */
package app.di5

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource
import jalvovo.data.CityRepository
import jalvovo.data.LocationRepository

class CityDataModule {

    fun provideCityRepository(remoteCityDataSource: RemoteCityDataSource): LocationRepository {
        return CityRepository(remoteCityDataSource)
    }
}
