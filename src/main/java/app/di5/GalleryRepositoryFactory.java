package app.di5;

import app.gallery.detail.GalleryDetailUseCase;

import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

import nh.a_2;
import zf.b_2;

public final class GalleryRepositoryFactory implements a_2 {
  private final RepositoryModule module;

  private final a_2 repository;

  public GalleryRepositoryFactory(RepositoryModule module, a_2<GalleryRepository> repository) {
    this.module = module;
    this.repository = repository;
  }

  public static GalleryRepositoryFactory create(RepositoryModule module,
      a_2<GalleryRepository> repository) {
    return new GalleryRepositoryFactory(module, repository);
  }

  /**
   * Returns a GalleryDetailUseCase built on the given repository, not the repository itself.
   */
  public static GalleryDetailUseCase provideGalleryRepository(RepositoryModule instance,
      GalleryRepository repository) {
    return b_2.e(instance.provideGalleryUseCase(repository));
  }

  @Override public GalleryDetailUseCase get() {
    // The repository provider is resolved on each get, and the module is asked for a use case
    // every time.
    return provideGalleryRepository(module, (GalleryRepository) repository.get());
  }
}
