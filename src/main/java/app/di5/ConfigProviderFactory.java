/*
 * Supplies the GsonBuilder made by RetrofitBuilderModule. get() calls the module again on every
 * request, so whether callers share one builder depends on provideGsonBuilder.
 */
package app.di5;

import com.google.gson.GsonBuilder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigProviderFactory implements Provider {
  private final RetrofitBuilderModule module;

  public ConfigProviderFactory(RetrofitBuilderModule module) {
    this.module = module;
  }

  public static ConfigProviderFactory create(RetrofitBuilderModule module) {
    return new ConfigProviderFactory(module);
  }

  public static GsonBuilder provideGsonBuilder(RetrofitBuilderModule instance) {
    // A null builder from the module throws NullPointerException here rather than reaching the
    // Gson setup.
    return Preconditions.checkNotNullFromProvides(instance.provideGsonBuilder());
  }

  @Override public GsonBuilder get() {
    return provideGsonBuilder(module);
  }
}
