package app.di5;

import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public final class RemoteNotificationServiceFactory implements a_2 {
  private final NotificationModule module;

  private final a_2 retrofit;

  /**
   * Its get() result is the RemoteNotificationService that NotificationRepositoryFactory's service
   * provider must yield.
   */
  public RemoteNotificationServiceFactory(NotificationModule module,
      a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static RemoteNotificationServiceFactory create(NotificationModule module,
      a_2<Retrofit> retrofit) {
    return new RemoteNotificationServiceFactory(module, retrofit);
  }

  public static RemoteNotificationService provideRemoteNotificationService(NotificationModule instance,
      Retrofit retrofit) {
    return b_2.e(instance.provideRemoteNotificationService(retrofit));
  }

  /**
   * Resolves Retrofit on each call and casts it; a provider of another type fails here with
   * ClassCastException.
   */
  @Override public RemoteNotificationService get() {
    return provideRemoteNotificationService(module, (Retrofit) retrofit.get());
  }
}
