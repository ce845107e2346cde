/*
 * Supplies the RemoteCityDataSource that RemoteServiceModule.provideCityDataSource builds from
 * Retrofit. Each get() call fetches Retrofit from the provider again, then goes through the static
 * provideRemoteCityDataSource, where a null data source raises NullPointerException.
 */
package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RemoteCityDataSourceFactory implements Provider {
  private final RemoteServiceModule module;

  /**
   * Raw provider; the cast to Retrofit in get() is the only type check, and a mismatch throws
   * ClassCastException.
   */
  private final Provider retrofit;

  public RemoteCityDataSourceFactory(RemoteServiceModule module,
      Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RemoteCityDataSourceFactory create(RemoteServiceModule module,
      Provider<Retrofit> retrofit) {
    return new RemoteCityDataSourceFactory(module, retrofit);
  }

  public static RemoteCityDataSource provideRemoteCityDataSource(RemoteServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCityDataSource(retrofit));
  }

  @Override public RemoteCityDataSource get() {
    return provideRemoteCityDataSource(module, (Retrofit) retrofit.get());
  }
}
