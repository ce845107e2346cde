package app.notification;

import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import jg.n_2;
import jg.w_2;

/**
 * Pairs a stored count with settings and makes a listener for each remote notification entity
 * type.
 */
public interface NotificationController {

    void setCount(int count);

    int getCount();

    n_2 getSettings();

    w_2 createListener(RemoteNotificationService.EntityType type);
}
