package com.av.ol.common.utils;

import android.content.Context;
import android.net.TrafficStats;

public class CommonDataUsageUtils {

    private static final String TAG = "CommonDataUsageUtils";

    private static long sTimerStart = 0;
    private static long sPreviousTotalRxBytes = 0;

    /**
     * Gets a data packet size with received and transmitted amount of data.
     *
     * @return Size in format received - transmitted
     */
    public static String getDataTotalTrafficSize(Context context) {
        long txBytes = TrafficStats.getTotalTxBytes();
        long rxBytes = TrafficStats.getTotalRxBytes();

        // TrafficStats reports UNSUPPORTED when the device has no counters, and then null is
        // returned instead of a string.
        if (txBytes != TrafficStats.UNSUPPORTED && rxBytes != TrafficStats.UNSUPPORTED) {
            // Counters are totals since boot, formatted as "▼received - ▲transmitted".
            return "▼" + CommonMemoryUtils.byteToReadableSize(rxBytes) + " - ▲" + CommonMemoryUtils.byteToReadableSize(txBytes);
        } else {
            return null;
        }
    }

    /**
     * Gets a data packet size from mobile network with received and transmitted amount of data.
     *
     * @return Size in format received - transmitted
     */
    public static String getDataMobileTrafficSize(Context context) {
        long txBytes = TrafficStats.getMobileTxBytes();
        long rxBytes = TrafficStats.getMobileRxBytes();

        if (txBytes != TrafficStats.UNSUPPORTED && rxBytes != TrafficStats.UNSUPPORTED) {
            return "▼" + CommonMemoryUtils.byteToReadableSize(rxBytes) + " - ▲" + CommonMemoryUtils.byteToReadableSize(txBytes);
        } else {
            return null;
        }
    }

    /**
     * Gets a data packet size from WIFI network with received and transmitted amount of data.
     *
     * @return Size in format received - transmitted
     */
    public static String getDataWifiTrafficSize(Context context) {
        long mobileTxBytes = TrafficStats.getMobileTxBytes();
        long mobileRxBytes = TrafficStats.getMobileRxBytes();

        // Wi-Fi traffic is not read directly but taken as total minus mobile. For example,
        // 10,000,000 total and 4,000,000 mobile received bytes give 6,000,000 Wi-Fi bytes. Any
        // other non-mobile interface is counted in this figure too.
        long wifiTxBytes = TrafficStats.getTotalTxBytes() - mobileTxBytes;
        long wifiRxBytes = TrafficStats.getTotalRxBytes() - mobileRxBytes;

        if (mobileTxBytes != TrafficStats.UNSUPPORTED && mobileRxBytes != TrafficStats.UNSUPPORTED && wifiTxBytes != TrafficStats.UNSUPPORTED
                && wifiRxBytes != TrafficStats.UNSUPPORTED) {
            return "▼" + CommonMemoryUtils.byteToReadableSize(wifiRxBytes) + " - ▲" + CommonMemoryUtils.byteToReadableSize(wifiTxBytes);
        } else {
            return null;
        }
    }

    public static String getNetSpeed(Context context) {
        long timerStart = sTimerStart;
        long previousTotalRxBytes = sPreviousTotalRxBytes;
        // Stats
        long currentRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
        long currentTimer = System.currentTimeMillis();
        long diffRxBytes = currentRxBytes - previousTotalRxBytes;
        long millis = currentTimer - timerStart;
        sTimerStart = currentTimer;
        sPreviousTotalRxBytes = currentRxBytes;
        long bps = (timerStart == 0 || millis <= 0) ? 0 : (diffRxBytes * 1000) / millis;
        String download = "" + bps + " kb/s";

        return download;
    }
}
