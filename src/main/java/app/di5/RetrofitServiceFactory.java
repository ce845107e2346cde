package app.di5;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Provider {
  private final GsonRetrofitModule module;

  private final Provider client;

  public RetrofitServiceFactory(GsonRetrofitModule module,
      Provider<GsonBuilder> client) {
    this.module = module;
    this.client = client;
  }

  public static RetrofitServiceFactory create(GsonRetrofitModule module,
      Provider<GsonBuilder> client) {
    return new RetrofitServiceFactory(module, client);
  }

  /**
   * Its GsonBuilder input matches ConfigProviderFactory's output, and its Gson result matches
   * RetrofitFactory's last argument.
   */
  public static Gson provideRetrofitService(GsonRetrofitModule instance, GsonBuilder client) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson(client));
  }

  @Override public Gson get() {
    return provideRetrofitService(module, (GsonBuilder) client.get());
  }
}
