package app.di5;

import ie.d;

import okhttp3.OkHttpClient;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public final class RetrofitFactory implements a_2 {
  private final GsonRetrofitModule module;

  private final a_2 builder;

  private final a_2 client;

  /**
   * Must yield the same d type that RetrofitServiceFactory returns.
   */
  private final a_2 converter;

  public RetrofitFactory(GsonRetrofitModule module,
      a_2<Retrofit.Builder> builder, a_2<OkHttpClient> client, a_2<d> converter) {
    this.module = module;
    this.builder = builder;
    this.client = client;
    this.converter = converter;
  }

  public static RetrofitFactory create(GsonRetrofitModule module,
      a_2<Retrofit.Builder> builder, a_2<OkHttpClient> client,
      a_2<d> converter) {
    return new RetrofitFactory(module, builder, client, converter);
  }

  public static Retrofit provideRetrofit(GsonRetrofitModule instance, Retrofit.Builder builder,
      OkHttpClient client, d converter) {
    return b_2.e(instance.provideRetrofit(builder, client, converter));
  }

  @Override public Retrofit get() {
    // Java evaluates arguments left to right, so the builder, then the client, then the converter
    // are resolved on each call.
    return provideRetrofit(module, (Retrofit.Builder) builder.get(), (OkHttpClient) client.get(), (d) converter.get());
  }
}
