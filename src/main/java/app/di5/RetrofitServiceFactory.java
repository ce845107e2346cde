/*
 * Supplies the Gson that GsonRetrofitModule builds from a GsonBuilder. get() pulls a builder from
 * its provider on each call, casts it, and passes it to provideGson, where a null Gson throws
 * NullPointerException.
 */
package app.di5;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Provider {
  private final GsonRetrofitModule module;

  /**
   * Raw provider; a value that is not a GsonBuilder fails at the cast in get() with
   * ClassCastException.
   */
  private final Provider gsonBuilder;

  public RetrofitServiceFactory(GsonRetrofitModule module,
      Provider<GsonBuilder> gsonBuilder) {
    this.module = module;
    this.gsonBuilder = gsonBuilder;
  }

  public static RetrofitServiceFactory create(GsonRetrofitModule module,
      Provider<GsonBuilder> gsonBuilder) {
    return new RetrofitServiceFactory(module, gsonBuilder);
  }

  /**
   * Its GsonBuilder input matches ConfigProviderFactory's output, and its Gson result matches
   * RetrofitFactory's last argument.
   */
  public static Gson provideGson(GsonRetrofitModule instance, GsonBuilder gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson(gsonBuilder));
  }

  @Override public Gson get() {
    return provideGson(module, (GsonBuilder) gsonBuilder.get());
  }
}
