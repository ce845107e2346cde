package app.di5;

import android.app.Application;

import app.notification.CountHolder;

import nh.a_2;
import zf.b_2;

public final class NotificationApplicationFactory implements a_2 {
  private final NotificationModule module;

  private final a_2 application;

  public NotificationApplicationFactory(NotificationModule module,
      a_2<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static NotificationApplicationFactory create(NotificationModule module,
      a_2<Application> application) {
    return new NotificationApplicationFactory(module, application);
  }

  /**
   * Yields the CountHolder that NotificationRepositoryFactory needs, built from the Application.
   */
  public static CountHolder provideNotificationApplication(NotificationModule instance,
      Application application) {
    return b_2.e(instance.provideLocalNotificationService(application));
  }

  @Override public CountHolder get() {
    // The Application provider is resolved on each call and cast; a provider of any other type
    // fails here.
    return provideNotificationApplication(module, (Application) application.get());
  }
}
