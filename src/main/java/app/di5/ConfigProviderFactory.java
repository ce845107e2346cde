package app.di5;

import ie.e_2;
import nh.a_2;
import zf.b_2;

public final class ConfigProviderFactory implements a_2 {
  private final RetrofitBuilderModule module;

  public ConfigProviderFactory(RetrofitBuilderModule module) {
    this.module = module;
  }

  public static ConfigProviderFactory create(RetrofitBuilderModule module) {
    return new ConfigProviderFactory(module);
  }

  /**
   * Static, so a caller holding the module can get the value without a factory instance.
   */
  public static e_2 provideConfig(RetrofitBuilderModule instance) {
    return b_2.e(instance.provideGsonBuilder());
  }

  /**
   * Asks the module anew on every call; this factory keeps no result.
   */
  @Override public e_2 get() {
    return provideConfig(module);
  }
}
