/*
 * Supplies the application Context from AppContextModule.getAppContext(), through get() or the
 * static provideContext. Each call reads the module afresh, and a null context throws
 * NullPointerException.
 */
package app.di5;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextFactory implements Provider {
  private final AppContextModule module;

  public ContextFactory(AppContextModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppContextModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAppContext());
  }

  @Override public Context get() {
    return provideContext(module);
  }
}
