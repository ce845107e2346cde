package app.di5;

import app.notification.CountHolder;
import app.notification.NotificationController;

import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import nh.a_2;
import zf.b_2;

public final class NotificationRepositoryFactory implements a_2 {
  private final NotificationModule module;

  /**
   * Raw field; the constructor's generic parameter is the only check that it yields a CountHolder.
   */
  private final a_2 provider;

  private final a_2 service;

  public NotificationRepositoryFactory(NotificationModule module, a_2<CountHolder> provider,
      a_2<RemoteNotificationService> service) {
    this.module = module;
    this.provider = provider;
    this.service = service;
  }

  public static NotificationRepositoryFactory create(NotificationModule module,
      a_2<CountHolder> provider, a_2<RemoteNotificationService> service) {
    return new NotificationRepositoryFactory(module, provider, service);
  }

  public static NotificationController provideNotificationRepository(NotificationModule instance,
      CountHolder provider, RemoteNotificationService service) {
    return b_2.e(instance.provideNotificationService(provider, service));
  }

  @Override public NotificationController get() {
    // The CountHolder is resolved before the remote service, and both are resolved again on every
    // call.
    return provideNotificationRepository(module, (CountHolder) provider.get(), (RemoteNotificationService) service.get());
  }
}
