/*
 * Wraps the Notification.Builder constructor that takes a channel id, which NotificationHelper
 * calls only on API 26 and later.
 */
package com.norlavik.service.helpers;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderFactory {

    public static Notification.Builder newNotificationBuilder(Context clazz, String channelId) {
        return  new Notification.Builder(clazz, channelId);
    }
}
