/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): SDK trace log. Entries go to logcat and,
 * once setupLogFile was called, to "thermalprinter.log" in that folder, which starts over when it
 * passes the size set by setupLogFileSize. Kind 0 marks a method's entry, 1 its exit (both logged
 * at LOG_LEVEL_DEBUG), 2 a message (logged from LOG_LEVEL_ERROR on). */
package com.brilavik.sdk.thermalprinter.util;

import android.util.Log;

import com.brilavik.sdk.thermalprinter.printerenum.LogLevel;
import com.brilavik.sdk.thermalprinter.printerenum.LogSizeMax;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public final class LogCatUtil {
    private static final String TAG = "ThermalPrinter";
    private static LogLevel sLogLevel = LogLevel.LOG_LEVEL_NONE;
    private static File sLogFile;
    private static long sMaxBytes = 1024L * 1024L;

    private LogCatUtil() {
    }

    public static void setupLogLevel(LogLevel logLevel) {
        sLogLevel = logLevel;
    }

    public static void setupLogFile(String folder) {
        sLogFile = new File(folder, "thermalprinter.log");
    }

    public static void setupLogFileSize(LogSizeMax logSizeMax) {
        sMaxBytes = logSizeMax.getValue() * 1024L * 1024L;
    }

    public static void debug(String className, String methodName, int kind) {
        debug(className, methodName, kind, null);
    }

    public static synchronized void debug(String className, String methodName, int kind, String message) {
        LogLevel needed = kind == 2 ? LogLevel.LOG_LEVEL_ERROR : LogLevel.LOG_LEVEL_DEBUG;
        if (sLogLevel.getValue() < needed.getValue()) {
            return;
        }
        String line = className + "#" + methodName + (kind == 0 ? " start" : kind == 1 ? " end" : "")
                + (message == null ? "" : " " + message);
        Log.d(TAG, line);
        if (sLogFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(sLogFile, sLogFile.length() < sMaxBytes)) {
            writer.write(new Date() + " " + line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file not written", e);
        }
    }
}
