package com.av.ol.common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Useful methods about memory field and controller like OOM / MemoryLeak should go here.
 */

public class CommonMemoryUtils
{
    // When you want to have readable memory size from byte this value will be used
    public static final int BYTE = 1;
    // When you want to have readable memory size from kilobyte this value will be used
    private static final int KB = 1024;
    // When you want to have readable memory size from mega byte this value will be used
    private static final int MB = 1024 * KB;
    // When you want to have readable memory size from giga byte this value will be used
    private static final int GB = 1024 * MB;

    /**
     * Dalvik Heap holds only runtime state
     */
    static class DalvikHeapMem
    {
        // free memory
        long freeMem;
        // max memory
        long maxMem;
        // total memory
        long totalMem;
        // allocated memory in heap
        long allocated;
    }

    /**
     * Caches the total read from /proc/meminfo on devices below API 16. 0 means not read yet, and
     * since only a positive result is stored, a failed read is retried on the next call.
     */
    private static AtomicLong sTotalMem = new AtomicLong(0);

    /**
     * Returns null when ACTIVITY_SERVICE yields no ActivityManager. Otherwise each figure gets its
     * own line, with sizes formatted by byteToReadableSize.
     */
    public static String getMemoryData(Context context)
    {
        // Getting the user's memory status
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        if (activityManager != null)
        {
            activityManager.getMemoryInfo(memoryInfo);

            //get device core cpu
            int cores = getNumOfCores();

            //memory status of the device
            boolean isDeviceLowMemory = memoryInfo.lowMemory;
            long totalDeviceMemory = getRamTotalMemSync(context);
            long availableDeviceMemory = memoryInfo.availMem;
            long thresholdDeviceMemory = memoryInfo.threshold;

            //memory status of the DalvikHeap
            DalvikHeapMem dalvikHeapMem = getAppDalvikHeapMem();
            long totalDalvikHeapMemory = dalvikHeapMem.totalMem;
            long freeDalvikHeapMemory = dalvikHeapMem.freeMem;
            long maxDalvikHeapMemory = dalvikHeapMem.maxMem;
            long allocatedDalvikHeapMemory = dalvikHeapMem.allocated;

            StringBuilder memoryData = new StringBuilder();
            memoryData
                    .append("\nNumber of cores - ")
                    .append(cores)
                    .append("\nDevice isLowMemory - ")
                    .append(isDeviceLowMemory)
                    .append("\nDevice total memory - ")
                    .append(byteToReadableSize(totalDeviceMemory))
                    .append("\nDevice available memory - ")
                    .append(byteToReadableSize(availableDeviceMemory))
                    .append("\nDevice threshold memory - ")
                    .append(byteToReadableSize(thresholdDeviceMemory))
                    .append("\nDalvikHeapMem total memory - ")
                    .append(byteToReadableSize(totalDalvikHeapMemory))
                    .append("\nDalvikHeapMem free memory - ")
                    .append(byteToReadableSize(freeDalvikHeapMemory))
                    .append("\nDalvikHeapMem max memory - ")
                    .append(byteToReadableSize(maxDalvikHeapMemory))
                    .append("\nDalvikHeapMem allocated memory - ")
                    .append(byteToReadableSize(allocatedDalvikHeapMemory));

            return memoryData.toString();
        }

        // no ActivityManager available
        return null;
    }

    /**
     * 1024B -> 1KB
     *
     * @param size The byte you want to convert
     * @return The converted readable size
     */
    public static String byteToReadableSize(long size)
    {
        return byteToReadableSize(size, true);
    }

    /**
     * 1024B -> 1.000KB
     *
     * @param size    The byte you want to convert
     * @param hasUnit The converted should contain unit or not
     * @return The converted readable size
     */
    @SuppressLint("DefaultLocale")
    public static String byteToReadableSize(long size, boolean hasUnit)
    {
        // A negative size returns a message string instead of a number.
        if (size < 0)
        {
            return "shouldn't be less than zero!";
        }

        // Each range is divided by its own unit and printed with three decimals: 1536 gives "1.500
        // KB" and 1023 gives "1023.000 B". The default locale decides the decimal separator.
        if (size < KB)
        {
            if (hasUnit)
            {
                return String.format("%.3f B", (double) size);
            }

            return String.format("%.3f", (double) size);
        }
        if (size < MB)
        {
            if (hasUnit)
            {
                return String.format("%.3f KB", (double) size / KB);
            }

            return String.format("%.3f", (double) size / KB);
        }
        if (size < GB)
        {
            if (hasUnit)
            {
                return String.format("%.3f MB", (double) size / MB);
            }

            return String.format("%.3f", (double) size / MB);
        }
        else
        {
            if (hasUnit)
            {
                // GB is the largest unit, so 2 TB prints as "2048.000 GB".
                return String.format("%.3f GB", (double) size / GB);
            }

            return String.format("%.3f", (double) size / GB);
        }
    }

    /**
     * Returns the runtime heapMem of app's
     * @return The app's runtime heapMem
     */
    private static DalvikHeapMem getAppDalvikHeapMem()
    {
        Runtime runtime = Runtime.getRuntime();

        DalvikHeapMem runtimeMemory = new DalvikHeapMem();
        runtimeMemory.freeMem = runtime.freeMemory();
        runtimeMemory.maxMem = runtime.maxMemory();
        runtimeMemory.totalMem = runtime.totalMemory();
        // Allocated is the heap already obtained minus its free part. The Runtime reads happen one
        // after another, so the figures do not form a single snapshot.
        runtimeMemory.allocated = runtime.totalMemory() - runtime.freeMemory();

        return runtimeMemory;
    }

    /**
     * Returns the total memory of the device, not the current available memory
     *
     * @param context The context used to get the {@link ActivityManager}
     * @return The total memory of device by {@link ActivityManager}, if available
     * <p>
     * Below API 16 it in turns uses {@link BufferedReader} to compute the RAM memory
     */
    private static long getRamTotalMemSync(Context context)
    {
        // Android 4.1 (API 16) and above supports getting
        // hardware-reported ram size.
        //

        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.JELLY_BEAN))
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

            if (am != null)
            {
                am.getMemoryInfo(mi);
                return mi.totalMem;
            }

            // 0 when no ActivityManager is available.
            return 0;
        }

        // If the file load has been done in the past, so we can re-use
        // the buffered value instead of read from the file again...
        //

        if (sTotalMem.get() > 0)
        {
            return sTotalMem.get();
        }

        long result = getRamTotalMemByFile();
        sTotalMem.set(result);

        return result;
    }

    /**
     * Returns the total Ram memory of device
     *
     * @return The total Ram memory of device
     */
    private static long getRamTotalMemByFile()
    {
        long totalMem;
        FileReader fReader;
        BufferedReader buffReader;
        String firstString;

        try
        {
            fReader = new FileReader("/proc/meminfo");
            buffReader = new BufferedReader(fReader, 2048);
            firstString = buffReader.readLine();
            // The first line of /proc/meminfo starts with "MemTotal:". Stripping every non-digit
            // afterwards leaves only the number, so "MemTotal: 3817404 kB" becomes 3817404.
            firstString = firstString.substring(firstString.indexOf("MemTotal:"));
            buffReader.close();
            firstString = firstString.replaceAll("\\D+", "");
            totalMem = Integer.parseInt(firstString) * 1024L;
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            // A read failure gives 0, which the caller does not cache.
            return 0;
        }

        return totalMem;
    }

    /**
     * Returns the number of cores of the device
     *
     * @return The number of cores of the device
     */
    private static int getNumOfCores()
    {
        // Matches cpu0 to cpu9 only. Entries such as cpufreq or cpuidle are skipped, and at most
        // ten cores are counted.
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname)
            {
                //Check if filename is "cpu", followed by a single digit number
                if(Pattern.matches("cpu[0-9]", pathname.getName()))
                {
                    return true;
                }

                return false;
            }
        }

        // listFiles returns null when the directory cannot be listed. The resulting exception is
        // caught, and 1 is returned.
        try
        {
            //Get directory, containing device cpu info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores, (virtual) CPU devices we care about
            return files.length;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return 1;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableInternalMemorySize()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Size in bytes is the block count times the block size, multiplied as longs.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    public static long getTotalInternalMemorySize()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableExternalMemorySize()
    {
        // Returns 0 when external storage is not mounted.
        if(externalMemoryAvailable())
        {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        else
        {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public static long getTotalExternalMemorySize()
    {
        if(externalMemoryAvailable())
        {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        }
        else
        {
            return 0;
        }
    }

    public static boolean externalMemoryAvailable()
    {
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getTotalMemory()
    {
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] arrayOfString;
        long initial_memory = 0;

        try
        {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            firstLine = localBufferedReader.readLine();

            // The first line is split on whitespace, so token 1 is the MemTotal figure in kB.
            // Multiplying by 1024L turns it into bytes in long arithmetic. Returns -1 when the
            // file cannot be read.
            arrayOfString = firstLine.split("\\s+");

            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            localBufferedReader.close();

            return initial_memory;
        } catch (IOException e)
        {
            return -1;
        }
    }

    public static boolean hasAvailableEnoughExternalMemory()
    {
        if(!CommonFileUtils.isExternalStorageAvailable())
        {
            return false;
        }

        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());

        long blockSize, availableBlocks;

        // The long getters exist from API 18 on. Below that, only the int getters are available.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        else
        {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        // Converts bytes to whole megabytes, truncated. The result must be strictly above 100, so
        // 25,600 blocks of 4096 bytes, exactly 100 MB, gives false.
        long availableMb = availableBlocks * blockSize / 1024 / 1024;
        return availableMb > 100;
    }
}
