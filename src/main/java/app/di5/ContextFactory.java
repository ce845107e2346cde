package app.di5;

import android.content.Context;

import nh.a_2;
import zf.b_2;

public final class ContextFactory implements a_2 {
  private final AppContextModule module;

  public ContextFactory(AppContextModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppContextModule module) {
    return new ContextFactory(module);
  }

  /**
   * Each get() asks the module again; this factory itself holds no Context.
   */
  public static Context provideContext(AppContextModule instance) {
    return b_2.e(instance.getAppContext());
  }

  @Override public Context get() {
    return provideContext(module);
  }
}
