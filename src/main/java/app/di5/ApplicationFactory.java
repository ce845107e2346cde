/*
 * Supplies the Application held by an AppContextModule, either through get(), which reads the
 * module on every call, or through the static provideApplication for callers that already hold the
 * module.
 */
package app.di5;

import android.app.Application;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Provider {
  private final AppContextModule module;

  public ApplicationFactory(AppContextModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppContextModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppContextModule instance) {
    // Dagger's check throws NullPointerException if getApplication() returns null, so a missing
    // Application fails at this point.
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }

  @Override public Application get() {
    return provideApplication(module);
  }
}
