/*
 * Declares the notification operations that concrete factories must supply: clearing, creating a
 * channel, and building notifications either from payload data with a message or from a plain
 * title and description.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;

import com.garlator.artbasel.feature.fcm.message.PayloadCustomData;

public abstract class NotificationFactory {

    public abstract void clear();

    public abstract NotificationChannel createChannel();

    public abstract Notification buildNotification(PayloadCustomData customData, String message);

    public abstract Notification buildSimpleNotification(String title, String description);
}
