/*
 * Reports whether the device declares both accelerometer and compass features, and returns false
 * when no package manager is available.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

@SuppressWarnings("unused")
public class CommonSensorUtils {

    private static final String TAG = "CommonSensorUtils";

    public static boolean isDeviceCompatibleForRotationSensor(Context context) {
        return context.getPackageManager() != null &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
    }

}
