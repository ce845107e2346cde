package app.di5;

import android.app.Application;

import nh.a_2;
import zf.b_2;

public final class ApplicationFactory implements a_2 {
  private final AppContextModule module;

  public ApplicationFactory(AppContextModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppContextModule module) {
    return new ApplicationFactory(module);
  }

  /**
   * Shares AppContextModule with ContextFactory; this one returns the Application rather than a
   * plain Context.
   */
  public static Application provideApplication(AppContextModule instance) {
    return b_2.e(instance.getApplication());
  }

  @Override public Application get() {
    return provideApplication(module);
  }
}
