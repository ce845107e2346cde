package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;

import jalvovo.data.LocationRepository;

import nh.a_2;
import zf.b_2;

public abstract class CityRepositoryModule implements a_2 {

  /**
   * Uses the same RemoteCityDataSource type that GalleryRepositoryModule takes.
   */
  public static LocationRepository provideCityRepository(CityDataModule module,
      RemoteCityDataSource provider) {
    return b_2.e(module.provideCityRepository(provider));
  }
}
