/*
 * Static helpers that assign dependencies into fields of an EventsNotificationsCountViewModel:
 * injectUser stores the user session and injectSession stores the notification controller. Neither
 * checks its arguments, so any value passed, null included, is stored as is.
 */
package app.injection;

import com.garlator.artbasel.feature.user.UserSession;

import app.notification.NotificationController;

public abstract class FieldInjector {

    public static void injectUser(
            EventsNotificationsCountViewModel target,
            UserSession localUserService
    ) {
        target.localUserService = localUserService;
    }

    public static void injectSession(
            EventsNotificationsCountViewModel target,
            NotificationController notificationsRepository
    ) {
        target.notificationsRepository = notificationsRepository;
    }
}
