package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GalleryRepositoryModule implements Provider {
  private final RepositoryModule module;

  /**
   * The field named retrofit must supply a RemoteCatalogService, because get() casts its result to
   * one.
   */
  private final Provider retrofit;

  private final Provider source;

  public GalleryRepositoryModule(RepositoryModule module, Provider retrofit, Provider source) {
    this.module = module;
    this.retrofit = retrofit;
    this.source = source;
  }

  public static GalleryRepositoryModule create(RepositoryModule module,
      Provider  retrofit, Provider source) {
    return new GalleryRepositoryModule(module, retrofit, source);
  }

  public static GalleryRepository provideGalleryRepository(RepositoryModule instance,
      RemoteCatalogService provider, RemoteCityDataSource dataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryRepository(provider, dataProvider));
  }

  @Override public GalleryRepository get() {
    // The catalog service is resolved before the city data source; a wrong type from either fails
    // at its cast.
    return provideGalleryRepository(module, (RemoteCatalogService) retrofit.get(), (RemoteCityDataSource) source.get());
  }
}
