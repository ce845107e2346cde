package app.di5;

import ie.d;
import ie.e_2;

import nh.a_2;
import zf.b_2;

public final class RetrofitServiceFactory implements a_2 {
  private final GsonRetrofitModule module;

  private final a_2 client;

  public RetrofitServiceFactory(GsonRetrofitModule module,
      a_2<e_2> client) {
    this.module = module;
    this.client = client;
  }

  public static RetrofitServiceFactory create(GsonRetrofitModule module,
      a_2<e_2> client) {
    return new RetrofitServiceFactory(module, client);
  }

  /**
   * Its e_2 input matches ConfigProviderFactory's output, and its d result matches
   * RetrofitFactory's last argument.
   */
  public static d provideRetrofitService(GsonRetrofitModule instance, e_2 client) {
    return b_2.e(instance.provideGson(client));
  }

  @Override public d get() {
    return provideRetrofitService(module, (e_2) client.get());
  }
}
