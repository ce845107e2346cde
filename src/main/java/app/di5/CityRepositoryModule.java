/*
 * Obtains a LocationRepository from CityDataModule for the given remote city data source, and
 * throws NullPointerException if the module returns null.
 */
package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;

import jalvovo.data.LocationRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class CityRepositoryModule implements Provider {

  public static LocationRepository provideCityRepository(CityDataModule module,
      RemoteCityDataSource cityDataSource) {
    return Preconditions.checkNotNullFromProvides(module.provideCityRepository(cityDataSource));
  }
}
