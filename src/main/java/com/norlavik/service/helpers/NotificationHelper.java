/*
 * Builds the notification that reopens a given activity class. It wraps a launcher intent in a
 * PendingIntent and looks up the icon_transparent drawable by name. On Android O or later it first
 * registers a fixed channel and builds through the channel-aware factory, and on older versions it
 * uses the plain Builder.
 */
package com.norlavik.service.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

public class NotificationHelper {

    public static Notification createNotification(Context clazz, Class mainClass) {
        Intent notificationIntent = new Intent(clazz, mainClass);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 100 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces
        // its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(clazz, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String packageName = clazz.getPackageName();
        // Holds the running platform's SDK level, which picks the builder path below.
        int iconTransparentId = android.os.Build.VERSION.SDK_INT;
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        int iconTransparent = clazz.getResources().getIdentifier(
                "icon_transparent", "drawable", packageName);

        final Notification.Builder builder;
        if (iconTransparentId >= Build.VERSION_CODES.O) {
            String channelId = ensureChannel(clazz);
            builder = NotificationBuilderFactory.newNotificationBuilder(clazz, channelId);
        } else {
            builder = new Notification.Builder(clazz);
        }

        builder.setSmallIcon(iconTransparent)
                .setContentIntent(contentIntent);

        return builder.build();
    }

    /**
     * Creates the channel with no importance and public lockscreen visibility. Recreating an
     * existing channel leaves its importance unchanged, and the fixed id is returned even when no
     * NotificationManager was available.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String ensureChannel(Context context) {
        String channelId = "indoors_library_general";
        String channelName = "Indoors";

        NotificationChannel channel = NotificationChannelFactory.newNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        } else {
            Log.e("Indoors", "could not get NotificationManager!");
        }

        return channelId;
    }

}
