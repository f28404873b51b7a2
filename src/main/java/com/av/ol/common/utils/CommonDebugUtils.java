package com.av.ol.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

import timber.log.Timber;

public class CommonDebugUtils {

    /**
     * Logs at verbose level through Timber, so whether anything appears depends on the Timber
     * trees that are planted.
     */
    public static void print(String message) {
        Timber.v(message);
    }

    /**
     * Prepare debug info data: application, device, memory, network, battery, temperature, time and locale sections.
     *
     * @param context current context
     * @return list of debug info lines
     */
    public static ArrayList<String> prepareDebugInfo(Context context) {
        // Sections appear in a fixed order. Each is added only when its source returns a non-empty
        // string, so an empty source leaves no header behind. Every section takes three entries: a
        // blank "\n", the header and the data.
        ArrayList<String> debugInfoHolder = new ArrayList<>();

        String smallInfo;

        // Gets application data
        smallInfo = CommonAppUtils.getAppData(context);
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********APPLICATION********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets device data
        smallInfo = CommonDeviceUtils.getDeviceData(context);
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********DEVICE********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets memory data
        smallInfo = CommonMemoryUtils.getMemoryData(context);
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********MEMORY********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets network data
        smallInfo = CommonNetworkUtils.getNetworkData(context);
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********NETWORK********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets battery data
        smallInfo = CommonBatteryUtils.getBatteryData(context);
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********BATTERY********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets temperature data
        smallInfo = CommonTemperatureUtils.getTemperatureData(context);
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********TEMPERATURE********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets time data
        smallInfo = CommonDateTimeUtils.getTimeData();
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********TIME********");
            debugInfoHolder.add(smallInfo);
        }

        // Gets locale data
        smallInfo = CommonLocaleUtils.getLocaleData();
        if (!CommonStringUtils.isEmpty(smallInfo)) {
            debugInfoHolder.add("\n");
            debugInfoHolder.add("\n********LOCALE********");
            debugInfoHolder.add(smallInfo);
        }

        return debugInfoHolder;
    }

    /**
     * Prepare additional debug info data: the list of app permissions.
     *
     * @param context current context
     * @return list of additional debug info lines
     */
    public static ArrayList<String> prepareAdditionalDebugInfo(Context context) {
        ArrayList<String> additionalDebugInfoHolder = new ArrayList<>();

        String additionalInfo;

        // Gets permission list
        additionalInfo = CommonPermissionUtils.getAppListOfPermissions(context);
        if (!CommonStringUtils.isEmpty(additionalInfo)) {
            additionalDebugInfoHolder.add("\n");
            additionalDebugInfoHolder.add("\n********PERMISSIONS********");
            additionalDebugInfoHolder.add(additionalInfo);
        }

        // A trailing "\n" entry is always added, so the list is never empty even when there is no
        // permission data.
        additionalDebugInfoHolder.add("\n");

        return additionalDebugInfoHolder;
    }

    /**
     * Determines if the app is debuggable.
     *
     * @return true if the application info has the debuggable flag set, false for a null context
     */
    public static boolean isDebug(Context context) {
        // A null context yields false rather than an exception.
        if (context == null) {
            return false;
        } else {
            // Tests only the FLAG_DEBUGGABLE bit of the installed package's flags; all other bits
            // are masked out.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
