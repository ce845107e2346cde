package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;
import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

import nh.a_2;
import zf.b_2;

public final class GalleryRepositoryModule implements a_2 {
  private final RepositoryModule module;

  /**
   * The field named retrofit must supply a RemoteCatalogService, because get() casts its result to
   * one.
   */
  private final a_2 retrofit;

  private final a_2 source;

  public GalleryRepositoryModule(RepositoryModule module, a_2 retrofit, a_2 source) {
    this.module = module;
    this.retrofit = retrofit;
    this.source = source;
  }

  public static GalleryRepositoryModule create(RepositoryModule module,
      a_2  retrofit, a_2 source) {
    return new GalleryRepositoryModule(module, retrofit, source);
  }

  public static GalleryRepository provideGalleryRepository(RepositoryModule instance,
      RemoteCatalogService provider, RemoteCityDataSource dataProvider) {
    return b_2.e(instance.provideGalleryRepository(provider, dataProvider));
  }

  @Override public GalleryRepository get() {
    // The catalog service is resolved before the city data source; a wrong type from either fails
    // at its cast.
    return provideGalleryRepository(module, (RemoteCatalogService) retrofit.get(), (RemoteCityDataSource) source.get());
  }
}
