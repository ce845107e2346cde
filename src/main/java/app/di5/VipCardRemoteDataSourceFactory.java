/*
 * Supplies the VipCardRemoteDataSource that VipCardModule.provideVipCardDataSource builds from
 * Retrofit. get() fetches Retrofit anew on each call and goes through the static
 * provideVipCardRemoteDataSource, which throws NullPointerException on a null data source.
 */
package app.di5;

import com.garlator.artbasel.feature.vipcard.data.VipCardRemoteDataSource;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class VipCardRemoteDataSourceFactory implements Provider {
  private final VipCardModule module;

  /**
   * Raw provider, so the cast to Retrofit in get() is where a wrong type fails with
   * ClassCastException.
   */
  private final Provider retrofit;

  public VipCardRemoteDataSourceFactory(VipCardModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static VipCardRemoteDataSourceFactory create(VipCardModule module,
      Provider<Retrofit> retrofit) {
    return new VipCardRemoteDataSourceFactory(module, retrofit);
  }

  public static VipCardRemoteDataSource provideVipCardRemoteDataSource(VipCardModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideVipCardDataSource(retrofit));
  }

  @Override public VipCardRemoteDataSource get() {
    return provideVipCardRemoteDataSource(module, (Retrofit) retrofit.get());
  }
}
