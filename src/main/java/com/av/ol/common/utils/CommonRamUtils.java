/*
 * Reports memory figures for the app and device. The heap getters divide byte counts by 1024 twice
 * with integer division, so they return whole mebibytes rounded down. getAvailMemory and
 * getTotalMemory(Context) return bytes, and getMemoryLimit returns the ActivityManager memory
 * class.
 */
package com.av.ol.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CommonRamUtils {

    private static final String TAG = CommonRamUtils.class.getSimpleName();

    /**
     * Figures under 1 MiB become 0 through integer division.
     */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory() / 1024 / 1024;
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory() / 1024 / 1024;
    }

    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory() / 1024 / 1024;
    }

    public static long getNativeHeapSize() {
        return Debug.getNativeHeapSize() / 1024  / 1024;
    }

    public static long getNativeHeapAllocatedSize() {
        return Debug.getNativeHeapAllocatedSize() / 1024  / 1024;
    }

    public static long getNativeHeapFreeSize() {
        return Debug.getNativeHeapFreeSize() / 1024  / 1024;
    }

    public static void getMemoryInfo(Debug.MemoryInfo memoryInfo) {
        Debug.getMemoryInfo(memoryInfo);
    }

    /**
     * Fills a fresh ActivityManager.MemoryInfo and returns its availMem, which is in bytes and not
     * converted to mebibytes like the heap getters.
     */
    public static long getAvailMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Reads only the first line of /proc/meminfo, which this code assumes to be a "name value
     * unit" line. Each whitespace-separated token is logged using that line as the tag, then token
     * 1 is parsed. For example, "MemTotal: 3844000 kB" gives 3844000 × 1024. Returns 0 if the file
     * can't be read.
     */
    public static long getTotalMemory (Context context) {
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] arrayOfString;
        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            firstLine = localBufferedReader.readLine();//meminfo
            arrayOfString = firstLine.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(firstLine, num + "\t");
            }
            initial_memory = Long.valueOf(arrayOfString[1]).longValue() * 1024;// meminfo reports kB, result is in bytes
            localBufferedReader.close();
            localFileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return initial_memory;
    }

    /**
     * The memory class is the per-app heap limit the system reports, in megabytes.
     */
    public static int getMemoryLimit(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }
}
