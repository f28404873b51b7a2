/*
 * Runs the dumpsys shell command for a named system service and returns its standard output as
 * text. getListOfServices offers the accepted service names.
 */
package com.av.ol.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class CommonShellUtils {

    /**
     * Service names that can be passed to {@link #getDumpSysDataForService(Context, String)}.
     */
    public static String[] getListOfServices() {
        // A fixed list. Names a device does not provide simply produce whatever output dumpsys
        // gives for them.
        String[] names = {
                "SurfaceFlinger",
                "accessibility",
                "account",
                "activity",
                "alarm",
                "appwidget",
                "audio",
                "backup",
                "battery",
                "batteryinfo",
                "clipboard",
                "connectivity",
                "content",
                "cpuinfo",
                "device_policy",
                "devicestoragemonitor",
                "diskstats",
                "dropbox",
                "entropy",
                "hardware",
                "input_method",
                "iphonesubinfo",
                "isms",
                "location",
                "media.audio_flinger",
                "media.audio_policy",
                "media.player",
                "meminfo",
                "mount",
                "netstat",
                "network_management",
                "notification",
                "package",
                "permission",
                "phone",
                "power",
                "reboot",
                "screenshot",
                "search",
                "sensor",
                "simphonebook",
                "statusbar",
                "telephonyregistry",
                "throttle",
                "usagestats",
                "vibrator",
                "wallpaper",
                "wifi",
                "window",
        };
        return names;
    }

    public static String getDumpSysDataForService(Context context, String serviceName) {
        StringBuilder dataBuffer = new StringBuilder();
        try {
            // Service name is passed as a single argument so it cannot add further arguments
            Process process = Runtime.getRuntime().exec(new String[]{"dumpsys", serviceName});
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Lines are joined with single newlines and no trailing one, matching the line-by-line
            // read.
            while ((line = bufferedReader.readLine()) != null) {
                if(dataBuffer.length() > 0) {
                    dataBuffer.append('\n');
                }
                dataBuffer.append(line);
            }
            bufferedReader.close();
            // Wait only after the output is drained, a full pipe would block the process forever
            process.waitFor();
            // Cleans up the process after it has exited.
            process.destroy();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // Returns the text gathered so far even after an exception, so a failed run gives an empty
        // or partial string rather than null.
        return dataBuffer.toString();
    }

}
