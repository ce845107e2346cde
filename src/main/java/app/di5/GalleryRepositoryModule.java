package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GalleryRepositoryModule implements Provider {
  private final RepositoryModule module;

  /**
   * Must supply a RemoteCatalogService, because get() casts its result to one.
   */
  private final Provider catalogService;

  private final Provider cityDataSource;

  public GalleryRepositoryModule(RepositoryModule module, Provider catalogService, Provider cityDataSource) {
    this.module = module;
    this.catalogService = catalogService;
    this.cityDataSource = cityDataSource;
  }

  public static GalleryRepositoryModule create(RepositoryModule module,
      Provider  catalogService, Provider cityDataSource) {
    return new GalleryRepositoryModule(module, catalogService, cityDataSource);
  }

  public static GalleryRepository provideGalleryRepository(RepositoryModule instance,
      RemoteCatalogService catalogService, RemoteCityDataSource cityDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryRepository(catalogService, cityDataSource));
  }

  @Override public GalleryRepository get() {
    // The catalog service is resolved before the city data cityDataSource; a wrong type from either fails
    // at its cast.
    return provideGalleryRepository(module, (RemoteCatalogService) catalogService.get(), (RemoteCityDataSource) cityDataSource.get());
  }
}
