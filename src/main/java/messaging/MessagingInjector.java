/*
 * Hands MyMessagingService its dependencies by assigning its fields directly; the two methods
 * write separate fields, so they can run in either order.
 */
package messaging;

import app.notification.NotificationController;
import app.state.AppDataRepository;
import com.garlator.artbasel.feature.fcm.MyMessagingService;

/**
 * Field injection of MyMessagingService; each method assigns one field as given.
 */
public abstract class MessagingInjector {
    public static void injectNotificationController(MyMessagingService service, NotificationController notificationController) {
        // The controller goes into the field named notificationsRepository; a null service throws
        // NullPointerException.
        service.notificationsRepository = notificationController;
    }

    public static void injectAppDataRepository(MyMessagingService service, AppDataRepository appDataRepository) {
        service.appDataRepository = appDataRepository;
    }
}
