/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): reads "KEY=VALUE" lines of the SDK settings file
 * "ThermalPrinterConfig.txt" in a folder (keys LOGLEVEL and LOGSIZEMAX). A missing file means no settings. */
package com.brilavik.sdk.thermalprinter.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public final class ConfigFileReader {
    private static final Properties sValues = new Properties();

    private ConfigFileReader() {
    }

    public static synchronized void setConfigFile(String folder) {
        sValues.clear();
        File file = new File(folder, "ThermalPrinterConfig.txt");
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = new FileReader(file)) {
            sValues.load(reader);
        } catch (IOException e) {
            sValues.clear();
        }
    }

    public static synchronized String get(String key, String defaultValue) {
        return sValues.getProperty(key, defaultValue).trim();
    }
}
