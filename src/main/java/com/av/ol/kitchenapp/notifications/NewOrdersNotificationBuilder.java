/*
 * Posts and removes a single new-orders alert. createNotification builds a plural message from the
 * order count, makes sure the channel exists, then posts under id 10; deleteNotification cancels
 * that same id and, on Android O and later, deletes the channel as well, so the next post
 * recreates it through createNotificationChannel. The channel id string and the id 10 are shared
 * by these methods and must stay in step.
 */
package com.av.ol.kitchenapp.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.kitchenapp.R;

import timber.log.Timber;

public class NewOrdersNotificationBuilder {

    public static void deleteNotification(Context context) {

        Timber.w("Delete NewOrders Notification");

        if (context != null) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                // Must match the id passed to notify in createNotification, or the posted alert
                // would stay on screen.
                notificationManager.cancel(10);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Once deleted, the channel is rebuilt on the next post, because
                    // createNotificationChannel creates it whenever it is absent.
                    notificationManager.deleteNotificationChannel("NOTIFICATION_CHANNEL_NEW_ORDERS");
                }
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void createNotification(Context context, int newOrdersCount) {

        Timber.w("##### Create NewOrders Notification");

        // A count of zero or less posts nothing and leaves any earlier notification in place.
        if ((context != null) &&
            (newOrdersCount > 0)) {

            // Any exception while building or posting is logged and swallowed, so callers never
            // see it.
            try {
                
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                
                if (notificationManager != null) {

                    String message = context.getResources().getQuantityString(R.plurals.plural_new_order_received, newOrdersCount, newOrdersCount);

                    // Runs before notify because on Android O and later a notification posted to a
                    // channel that does not exist is not shown.
                    createNotificationChannel(context);
    
                    // The small icon is the vector drawable from Lollipop on and the launcher
                    // bitmap on older releases.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_NEW_ORDERS")
                        .setTicker(message)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null)
                        .setVibrate(null)
                        .setContentTitle(message)
                        .setSmallIcon(CommonBuildUtils.equalOrHigherThanLollipop() ? R.drawable.ic_action_notif : R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.mipmap.ic_launcher
                        ))
                        .setOnlyAlertOnce(false);
    
                    builder.setOngoing(false);
                    builder.setLights(Color.RED, 3000, 3000);
                    builder.setColor(ContextCompat.getColor(context, R.color.identity_red));
                    // Replaces the null sound set in the chain above; the later call wins, so the
                    // alert plays the default notification tone. Builder lights and sound apply
                    // before Android O; from O on, the channel's own settings decide.
                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    builder.setSound(sound);
                    builder.setVibrate(null);
                    notificationManager.notify(
                        10,
                        builder.build()
                    );
                }

            } catch (Exception e) {

                Timber.e(e);
            }
        }
    }
    
    /**
     * Creates the channel only when it is absent, so an existing channel keeps its earlier
     * settings. The context must be non-null, and the manager is used without a null check.
     */
    public static void createNotificationChannel(Context context) {
        
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            
            NotificationChannel mChannel = notificationManager.getNotificationChannel("NOTIFICATION_CHANNEL_NEW_ORDERS");

            if (mChannel == null) {

                mChannel = new NotificationChannel("NOTIFICATION_CHANNEL_NEW_ORDERS", getString(context, R.string.app_name_kds), NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                mChannel.setDescription("Channel desc");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(false);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    private static String getString(Context context, int resId) {

        return context.getResources().getString(resId);
    }
}
