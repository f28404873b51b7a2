/*
 * Reads each thermal zone's temperature and type by running a shell cat on files under
 * sys/class/thermal/thermal_zoneN, and builds a text listing of the readings in degrees Celsius.
 * getTemperatureData tries zones 0 to 28, asking getThermalTemp for a normalized reading and
 * getThermalType for the zone's name. Zones that read "0.0" or give no type are left out.
 * getThermalTemp returns null when reading or parsing fails, and the call to equals on that null
 * throws, so the whole result becomes null.
 */
package com.av.ol.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommonTemperatureUtils {

    // PUBLIC

    public static String getTemperatureData(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            // A zone whose files do not exist prints nothing to standard output, so its reading
            // comes back as "0.0" and the zone is skipped.
            for (int i = 0; i < 29; i++) {
                String thermalTemp = getThermalTemp(i);
                if (!thermalTemp.equals("0.0")) {
                    String type = getThermalType(i);
                    if (type != null) {
                        // Every entry begins with a newline, so a non-empty result starts with
                        // "\n", and the result is an empty string when no zone qualifies.
                        sb.append("\n").append(type).append(" - ").append(thermalTemp).append(" °C");
                    }
                }
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getThermalTemp(int i) {
        try {
            Process process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone" + i + "/temp");
            // The command is left to exit before its output is read, and only the first line is
            // used.
            process.waitFor();
            BufferedReader buf = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = buf.readLine();
            float temp = 0.0f;
            if (line != null) {
                temp = Float.parseFloat(line);
            }
            buf.close();
            process.destroy();
            // The reading is cut to an int only to choose a divisor, so 45000, 4500 and 450 all
            // become 45.0, and values of 100 or less are kept as read.
            int tempInt = (int) temp;

            if (tempInt != 0) {
                if (tempInt > 10000) {
                    temp = temp / 1000.0f;
                } else if (tempInt > 1000) {
                    temp = temp / 100.0f;
                } else if (tempInt > 100) {
                    temp = temp / 10.0f;
                }
            } else {
                // A zero reading returns "0.0", which getTemperatureData treats as no sensor.
                return "0.0";
            }

            return String.valueOf(temp);
        } catch (Exception e) {
           e.printStackTrace();
        }

        return null;
    }

    public static String getThermalType(int i) {
        try {
            String type = null;
            Process process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone" + i + "/type");
            process.waitFor();
            BufferedReader buf = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = buf.readLine();
            if (line != null) {
                type = line;
            }
            buf.close();
            process.destroy();

            // Returns the first output line, or null when the command printed nothing.
            return type;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
