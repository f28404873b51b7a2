/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): file helpers. */
package com.brilavik.sdk.thermalprinter.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Counts the styles (CSS rule blocks, one per "{") of a style sheet file.
     * @return the count, or -1 when the file can't be read
     */
    public static int countStyleNum(File file) {
        try {
            int count = 0;
            for (byte b : Files.readAllBytes(file.toPath())) {
                if (b == '{') {
                    count++;
                }
            }
            return count;
        } catch (IOException e) {
            return -1;
        }
    }
}
