package app.di5;

import com.garlator.artbasel.feature.onlinecatalog.model.RemoteCatalogService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public final class RemoteCatalogServiceFactory implements a_2 {
  private final RemoteServiceModule module;

  private final a_2 retrofit;

  public RemoteCatalogServiceFactory(RemoteServiceModule module,
      a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RemoteCatalogServiceFactory create(RemoteServiceModule module,
      a_2<Retrofit> retrofit) {
    return new RemoteCatalogServiceFactory(module, retrofit);
  }

  public static RemoteCatalogService provideRemoteCatalogService(RemoteServiceModule instance,
      Retrofit retrofit) {
    return b_2.e(instance.provideCatalogService(retrofit));
  }

  @Override public RemoteCatalogService get() {
    // The Retrofit provider is resolved on each call and its result cast; a provider of another
    // type fails here with ClassCastException.
    return provideRemoteCatalogService(module, (Retrofit) retrofit.get());
  }
}
