package app.di5;

import com.garlator.artbasel.feature.vipcard.data.VipCardRemoteDataSource;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public final class VipCardRemoteDataSourceFactory implements a_2 {
  private final VipCardModule module;

  /**
   * Kept raw; the generic type is enforced only by the constructor.
   */
  private final a_2 retrofit;

  public VipCardRemoteDataSourceFactory(VipCardModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static VipCardRemoteDataSourceFactory create(VipCardModule module,
      a_2<Retrofit> retrofit) {
    return new VipCardRemoteDataSourceFactory(module, retrofit);
  }

  public static VipCardRemoteDataSource provideVipCardRemoteDataSource(VipCardModule instance,
      Retrofit retrofit) {
    return b_2.e(instance.provideVipCardDataSource(retrofit));
  }

  @Override public VipCardRemoteDataSource get() {
    // Resolves the Retrofit provider on each call; a provider yielding another type fails with
    // ClassCastException at the cast.
    return provideVipCardRemoteDataSource(module, (Retrofit) retrofit.get());
  }
}
