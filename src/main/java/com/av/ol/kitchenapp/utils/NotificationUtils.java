/*
 * Routes app-wide notification setup and clearing to the new-orders notification builder.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

import com.av.ol.kitchenapp.notifications.NewOrdersNotificationBuilder;

public class NotificationUtils {

    public static void createAllNotificationChannels(Context context) {
        NewOrdersNotificationBuilder.createNotificationChannel(context);
    }

    public static void cancelAll(Context context) {
        // A null context returns without clearing anything.
        if (context == null) return;
        NewOrdersNotificationBuilder.deleteNotification(context);
    }

}
