/*
 * Supplies a CountHolder that NotificationModule builds from the Application. get() pulls the
 * Application from its provider on each call and passes it, with the module, to the static
 * provideLocalNotificationService, which throws NullPointerException if the module returns null.
 */
package app.di5;

import android.app.Application;

import app.notification.CountHolder;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationApplicationFactory implements Provider {
  private final NotificationModule module;

  /**
   * Raw type, so get() casts its value to Application, and any other type fails with
   * ClassCastException.
   */
  private final Provider application;

  public NotificationApplicationFactory(NotificationModule module,
      Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static NotificationApplicationFactory create(NotificationModule module,
      Provider<Application> application) {
    return new NotificationApplicationFactory(module, application);
  }

  public static CountHolder provideLocalNotificationService(NotificationModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationService(application));
  }

  @Override public CountHolder get() {
    return provideLocalNotificationService(module, (Application) application.get());
  }
}
