/*
 * Starts and stops services through explicit intents built from the service class.
 */
package com.av.ol.common.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings({"unused", "SameParameterValue"})
public class CommonServiceUtils {

    // Issues the stop request before the start request, so the service is asked to shut down and
    // then launched again.
    public static void stopAndStartService(Context context, Class<? extends Service> clazz) {
        stopService(context, clazz);
        startService(context, clazz);
    }

    public static void stopService(Context context, Class<? extends Service> clazz) {
        context.stopService(new Intent(context, clazz));
    }

    public static void startService(Context context, Class<? extends Service> clazz) {
        context.startService(new Intent(context, clazz));
    }

}
