package com.av.ol.kitchenapp.utils;

import java.io.File;

public class FileUtils {

    /**
     * Get size label of folder
     *
     * @param folder folder to get size
     * @return size of folder in Kb or Mb
     */
    public static String getFolderSizeLabel(File folder) {
        // Integer division truncates at each step: 1,572,864 bytes gives 1536 Kb and then "1 Mb".
        long size = getFolderSize(folder);
        long sizeKb = size / 1024;
        if (sizeKb >= 1024) {
            return sizeKb / 1024 + " Mb";
        }
        return sizeKb + " Kb";
    }

    /**
     * Returns the size of the files in bytes
     *
     * @param folder folder from which size should be founded
     * @return folder size
     */
    public static long getFolderSize(File folder) {
        long size = 0;

        // A null folder counts as 0 bytes, as does a directory whose listing returns null. Files
        // inside subdirectories are summed recursively.
        if (folder != null) {
            if (folder.isDirectory()) {
                File[] subFiles = folder.listFiles();

                if (subFiles != null) {
                    for (File file : subFiles) {
                        size += getFolderSize(file);
                    }
                }
            } else {
                size = folder.length();
            }
        }

        return size;
    }
}
