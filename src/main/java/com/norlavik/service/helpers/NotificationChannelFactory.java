/*
 * Wraps the NotificationChannel constructor, creating a channel from an id, a display name and an
 * importance level.
 */
package com.norlavik.service.helpers;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {

    public static NotificationChannel newNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
