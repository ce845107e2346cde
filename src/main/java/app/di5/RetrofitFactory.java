/*
 * Supplies the Retrofit instance that GsonRetrofitModule assembles from a Retrofit.Builder, an
 * OkHttpClient and a Gson converter. get() resolves the three inputs from their providers in that
 * order, builder then client then converter, casts each one, and passes them to the static
 * provideRetrofit, which throws NullPointerException on a null result.
 */
package app.di5;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Provider {
  private final GsonRetrofitModule module;

  /**
   * All three providers are raw, so each value is cast in get(), and a mismatched type throws
   * ClassCastException there.
   */
  private final Provider builder;

  private final Provider client;

  /**
   * Must yield the same Gson type that RetrofitServiceFactory returns.
   */
  private final Provider converter;

  public RetrofitFactory(GsonRetrofitModule module,
      Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client, Provider<Gson> converter) {
    this.module = module;
    this.builder = builder;
    this.client = client;
    this.converter = converter;
  }

  public static RetrofitFactory create(GsonRetrofitModule module,
      Provider<Retrofit.Builder> builder, Provider<OkHttpClient> client,
      Provider<Gson> converter) {
    return new RetrofitFactory(module, builder, client, converter);
  }

  public static Retrofit provideRetrofit(GsonRetrofitModule instance, Retrofit.Builder builder,
      OkHttpClient client, Gson converter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(builder, client, converter));
  }

  @Override public Retrofit get() {
    return provideRetrofit(module, (Retrofit.Builder) builder.get(), (OkHttpClient) client.get(), (Gson) converter.get());
  }
}
