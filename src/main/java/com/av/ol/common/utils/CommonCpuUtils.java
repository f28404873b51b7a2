package com.av.ol.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class CommonCpuUtils {

    /**
     * Gets a CPU info.
     *
     * @return an array with the values parsed from the first two lines of /proc/cpuinfo
     */
    public static String[] getCpuInfo() {

        // Both entries start empty and stay empty if the file cannot be read.
        String[] allCpus = {"", ""};

        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            String[] firstLineParts = firstLine.split("\\s+");
            // Fields 0 and 1 hold the label and the colon, so joining from index 2 keeps the
            // value. For example, "Processor : ARMv7 rev 2" gives "ARMv7 rev 2 ", with a trailing
            // space.
            for (int i = 2; i < firstLineParts.length; i++) {
                allCpus[0] = allCpus[0] + firstLineParts[i] + " ";
            }

            String secondLine = bufferedReader.readLine();
            String[] secondLineParts = secondLine.split("\\s+");
            // Only the third field of the second line is kept; any further words are dropped.
            allCpus[1] = allCpus[1] + secondLineParts[2];

            bufferedReader.close();
            fileReader.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return allCpus;
    }

    /**
     * Gets a number of CPU cores. Counts the files in /sys/devices/system/cpu named "cpu" followed by a single digit. This pattern does not take any hyperthreading into account.
     *
     * @return a number of CPU cores, or 1 on failure
     */
    public static int getNumOfCores() {
        try {
            // listFiles returns null when the directory cannot be listed. The resulting exception
            // is caught and 1 is returned.
            return new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    // Pattern.matches needs the whole name to match. Entries such as cpufreq or
                    // cpuidle are therefore not counted, and neither is cpu10 or above.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
