/*
 * Supplies the RemoteCatalogService that RemoteServiceModule creates from a Retrofit instance.
 * get() resolves Retrofit from its provider on every call and hands it to the static
 * provideRemoteCatalogService, which rejects a null service with NullPointerException.
 */
package app.di5;

import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RemoteCatalogServiceFactory implements Provider {
  private final RemoteServiceModule module;

  /**
   * Held as a raw Provider, so get() casts its value to Retrofit and fails with ClassCastException
   * for any other type.
   */
  private final Provider retrofit;

  public RemoteCatalogServiceFactory(RemoteServiceModule module,
      Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RemoteCatalogServiceFactory create(RemoteServiceModule module,
      Provider<Retrofit> retrofit) {
    return new RemoteCatalogServiceFactory(module, retrofit);
  }

  public static RemoteCatalogService provideRemoteCatalogService(RemoteServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
  }

  @Override public RemoteCatalogService get() {
    return provideRemoteCatalogService(module, (Retrofit) retrofit.get());
  }
}
