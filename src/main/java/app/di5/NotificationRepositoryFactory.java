package app.di5;

import app.notification.CountHolder;
import app.notification.NotificationController;

import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationRepositoryFactory implements Provider {
  private final NotificationModule module;

  /**
   * Raw field; the constructor's generic parameter is the only check that it yields a CountHolder.
   */
  private final Provider provider;

  private final Provider service;

  public NotificationRepositoryFactory(NotificationModule module, Provider<CountHolder> provider,
      Provider<RemoteNotificationService> service) {
    this.module = module;
    this.provider = provider;
    this.service = service;
  }

  public static NotificationRepositoryFactory create(NotificationModule module,
      Provider<CountHolder> provider, Provider<RemoteNotificationService> service) {
    return new NotificationRepositoryFactory(module, provider, service);
  }

  public static NotificationController provideNotificationRepository(NotificationModule instance,
      CountHolder provider, RemoteNotificationService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(provider, service));
  }

  @Override public NotificationController get() {
    // The CountHolder is resolved before the remote service, and both are resolved again on every
    // call.
    return provideNotificationRepository(module, (CountHolder) provider.get(), (RemoteNotificationService) service.get());
  }
}
