/*
 * Supplies a GalleryDetailUseCase that RepositoryModule builds from a GalleryRepository. get()
 * first pulls a repository from the injected provider, then hands the module and the repository to
 * the static provideGalleryUseCase, which rejects a null use case with NullPointerException.
 */
package app.di5;

import app.gallery.detail.GalleryDetailUseCase;

import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GalleryRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Held as a raw type, so get() casts its value to GalleryRepository, and any other type fails
   * there with ClassCastException.
   */
  private final Provider repository;

  public GalleryRepositoryFactory(RepositoryModule module, Provider<GalleryRepository> repository) {
    this.module = module;
    this.repository = repository;
  }

  public static GalleryRepositoryFactory create(RepositoryModule module,
      Provider<GalleryRepository> repository) {
    return new GalleryRepositoryFactory(module, repository);
  }

  public static GalleryDetailUseCase provideGalleryUseCase(RepositoryModule instance,
      GalleryRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryUseCase(repository));
  }

  @Override public GalleryDetailUseCase get() {
    return provideGalleryUseCase(module, (GalleryRepository) repository.get());
  }
}
