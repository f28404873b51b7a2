/*
 * Wraps NotificationManager to cancel posted notifications, reset Do Not Disturb, and check
 * notification policy and listener access. Release checks go through CommonBuildUtils and
 * Build.VERSION, and on releases without a feature the access checks report it as granted.
 */
package com.av.ol.common.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

public class CommonNotificationUtils {
    private final static String TAG = "CommonNotificationUtils";

    /**
     * Removes every notification this app has posted; the context is used without a null check.
     */
    public static void cancelAll(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {

            notificationManager.cancelAll();
        }
    }

    public static void turnOffInterruptionFilter(final Context context) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (CommonBuildUtils.equalOrHigherThanM()) {
                    int filter = notificationManager.getCurrentInterruptionFilter();
                    // Writes only when the filter differs, so if it is already ALL no call is
                    // made.
                    if (filter != NotificationManager.INTERRUPTION_FILTER_ALL) {


                        // Changing the filter needs notification policy access; without it the
                        // platform throws a SecurityException, which the catch absorbs, leaving
                        // the filter unchanged.
                        notificationManager.setInterruptionFilter(
                                NotificationManager.INTERRUPTION_FILTER_ALL);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true below Android M, when NotificationManager is missing, or when the check throws.
     * Only the M-and-above path can return false.
     */
    public static boolean hasNotificationPolicyAccessGranted(final Context context) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // notification policy access exists only since Android M
                if (CommonBuildUtils.equalOrHigherThanM()) {
                    return notificationManager.isNotificationPolicyAccessGranted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void startDoNotDisturbIntent(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The settings screen opens only on M and later; on earlier releases the call does
                // nothing.
                if (CommonBuildUtils.equalOrHigherThanM()) {
                    CommonIntentUtils.openNotificationPolicyAccessSettings(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether this package is enabled for notification listening
     */
    public static boolean hasEnabledNotificationAccess(Context context) {

        // On release 22 and above, access means this package's name is in the set of enabled
        // listener packages; below 22 access is assumed.
        if (Build.VERSION.SDK_INT >= 22) {
            Set<String> enabledNotificationListeners = NotificationManagerCompat.getEnabledListenerPackages(context);
            String packageName = context.getPackageName();

            return enabledNotificationListeners.contains(packageName);

        } else {
            return true;
        }
    }
}
