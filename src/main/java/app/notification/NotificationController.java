/*
 * Declares a controller that keeps an integer count, exposes a stream of integer settings, and
 * returns a one-shot Single of unread notifications for a given entity type.
 */
package app.notification;

import com.garlator.artbasel.feature.myevents.model.UnreadNotifications;
import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface NotificationController {

    void setCount(int count);

    int getCount();

    Observable<Integer> getSettings();

    Single<UnreadNotifications> createListener(RemoteNotificationService.EntityType type);
}
