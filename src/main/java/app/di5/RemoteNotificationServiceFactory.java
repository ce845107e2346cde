/*
 * Supplies the RemoteNotificationService that NotificationModule creates from Retrofit. get()
 * resolves Retrofit from its provider on every call and passes it to the static
 * provideRemoteNotificationService, whose not-null check turns a null service into a
 * NullPointerException.
 */
package app.di5;

import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RemoteNotificationServiceFactory implements Provider {
  private final NotificationModule module;

  /**
   * Stored as a raw Provider, so get() must cast to Retrofit, and a value of another type throws
   * ClassCastException.
   */
  private final Provider retrofit;

  public RemoteNotificationServiceFactory(NotificationModule module,
      Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RemoteNotificationServiceFactory create(NotificationModule module,
      Provider<Retrofit> retrofit) {
    return new RemoteNotificationServiceFactory(module, retrofit);
  }

  public static RemoteNotificationService provideRemoteNotificationService(NotificationModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteNotificationService(retrofit));
  }

  @Override public RemoteNotificationService get() {
    return provideRemoteNotificationService(module, (Retrofit) retrofit.get());
  }
}
