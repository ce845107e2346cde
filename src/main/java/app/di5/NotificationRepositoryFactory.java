/*
 * Supplies a NotificationController that NotificationModule makes from a CountHolder and a
 * RemoteNotificationService. get() resolves the count holder first and then the service, each from
 * its own provider, and passes them in that order to provideNotificationService. That method's
 * not-null check turns a null controller into a NullPointerException.
 */
package app.di5;

import app.notification.CountHolder;
import app.notification.NotificationController;

import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationRepositoryFactory implements Provider {
  private final NotificationModule module;

  /**
   * Both providers are raw, so their values are cast in get(), and a value of the wrong type
   * throws ClassCastException there.
   */
  private final Provider countHolder;

  private final Provider service;

  public NotificationRepositoryFactory(NotificationModule module, Provider<CountHolder> countHolder,
      Provider<RemoteNotificationService> service) {
    this.module = module;
    this.countHolder = countHolder;
    this.service = service;
  }

  public static NotificationRepositoryFactory create(NotificationModule module,
      Provider<CountHolder> countHolder, Provider<RemoteNotificationService> service) {
    return new NotificationRepositoryFactory(module, countHolder, service);
  }

  public static NotificationController provideNotificationService(NotificationModule instance,
      CountHolder countHolder, RemoteNotificationService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(countHolder, service));
  }

  @Override public NotificationController get() {
    return provideNotificationService(module, (CountHolder) countHolder.get(), (RemoteNotificationService) service.get());
  }
}
