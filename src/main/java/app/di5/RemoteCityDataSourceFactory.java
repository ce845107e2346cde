package app.di5;

import com.garlator.artbasel.feature.jalvovo.datasource.RemoteCityDataSource;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public final class RemoteCityDataSourceFactory implements a_2 {
  private final RemoteServiceModule module;

  /**
   * Raw type: only the constructor requires a Retrofit provider, so get() must still cast the
   * result.
   */
  private final a_2 retrofit;

  public RemoteCityDataSourceFactory(RemoteServiceModule module,
      a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RemoteCityDataSourceFactory create(RemoteServiceModule module,
      a_2<Retrofit> retrofit) {
    return new RemoteCityDataSourceFactory(module, retrofit);
  }

  public static RemoteCityDataSource provideRemoteCityDataSource(RemoteServiceModule instance,
      Retrofit retrofit) {
    return b_2.e(instance.provideCityDataSource(retrofit));
  }

  @Override public RemoteCityDataSource get() {
    // Resolves Retrofit anew for every data source built.
    return provideRemoteCityDataSource(module, (Retrofit) retrofit.get());
  }
}
