/*
 * Supplies a Retrofit.Builder from RetrofitBuilderModule. get() calls the module on each request,
 * so whether callers share one builder depends on the module, and a null builder throws
 * NullPointerException.
 */
package app.di5;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitBuilderFactory implements Provider {
  private final RetrofitBuilderModule module;

  public RetrofitBuilderFactory(RetrofitBuilderModule module) {
    this.module = module;
  }

  public static RetrofitBuilderFactory create(RetrofitBuilderModule module) {
    return new RetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(RetrofitBuilderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder());
  }

  @Override public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }
}
