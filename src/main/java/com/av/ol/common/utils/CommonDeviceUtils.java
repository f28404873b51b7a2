/*
 * Builds device details for debug text and derives short device labels. getDeviceData appends
 * labelled lines for the name, OS version, CPU ABIs, architecture and screen facts. It uses
 * arraysToString for the ABI lists, and getDeviceName with capitalize for the name. getOSName maps
 * the SDK level to a fixed name, getUniqueName joins maker, model and either a wlan0 MAC address
 * or a random fallback, and generateImei joins brand and model. None of the methods keeps state
 * between calls.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.os.Build;

import com.av.ol.common.models.holders.models.ModelMacAddress;

public class CommonDeviceUtils {

    /**
     * Get device data to display - device name, android version and SDK, CPU ABIs, OS architecture and screen details.
     *
     * @return info
     */
    public static String getDeviceData(Context context) {
        // Each section appends a label starting with a newline and then its value, so the result
        // begins with a line break and has one entry per line.
        StringBuilder debugInfo = new StringBuilder();
        // device
        debugInfo.append("\nDevice - ");
        debugInfo.append(getDeviceName());
        // os version and sdk
        debugInfo.append("\nVersion release - ");
        debugInfo.append(Build.VERSION.RELEASE);
        debugInfo.append("\nVersion SDK - ");
        debugInfo.append(Build.VERSION.SDK_INT);

        // abis
        debugInfo.append("\nCPU ABI - ");
        debugInfo.append(Build.CPU_ABI);
        debugInfo.append("\nCPU ABI2 - ");
        debugInfo.append(Build.CPU_ABI2);

        debugInfo.append("\nOS Architecture - ");
        // Architecture comes from the JVM system property os.arch; if it is unset, append writes
        // "null".
        debugInfo.append(System.getProperty("os.arch"));

        // The SUPPORTED_ABIS arrays exist only from API level 21, so these three lines are added
        // only on such devices.
        if (CommonBuildUtils.equalOrHigherThan21()) {
            debugInfo.append("\nSupported ABIS - ");
            debugInfo.append(arraysToString(Build.SUPPORTED_ABIS));
            debugInfo.append("\nSupported 32-BIT ABIS - ");
            debugInfo.append(arraysToString(Build.SUPPORTED_32_BIT_ABIS));
            debugInfo.append("\nSupported 64-BIT ABIS - ");
            debugInfo.append(arraysToString(Build.SUPPORTED_64_BIT_ABIS));
        }

        // screen dimens
        debugInfo.append("\nIs Tablet - ");
        debugInfo.append(CommonScreenUtils.isTablet(context));

        // Index 0 holds the width and index 1 the height, printed for example as 1080x1920.
        int[] dimens = CommonScreenUtils.getScreenDimens(context);
        debugInfo.append("\nScreen dimensions WxH - ");
        debugInfo.append(dimens[0]).append("x").append(dimens[1]);

        debugInfo.append("\nDPI type - ");
        debugInfo.append(CommonScreenUtils.getDpiTypeAsString(context));
        debugInfo.append("\nScreen layout - ");
        debugInfo.append(CommonScreenUtils.getScreenLayoutAsString(context));

        return debugInfo.toString();
    }

    /**
     * Joins the array with ", " between items, so {"a", "b"} gives "a, b". A null or empty array
     * gives an empty string, and a null item is written as "null".
     */
    public static String arraysToString(String[] strs) {
        StringBuilder sb = new StringBuilder();
        if (strs != null && strs.length > 0) {
            for (String s : strs) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // If either build field is empty, the name is "---" rather than a partial name.
        if (CommonStringUtils.isEmpty(manufacturer) || CommonStringUtils.isEmpty(model)) {
            return "---";
        }

        // When the model already begins with the maker, compared without case, only the model is
        // used. So maker "acme" and model "Acme X1" give "Acme X1" rather than "Acme Acme X1",
        // while "acme" and "X1" give "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Returns the string with its first letter in upper case; an empty string for null or empty input.
     *
     * @param s string to capitalize
     * @return capitalized string
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character changes and the rest keeps its case, so "abc DEF" becomes "Abc
        // DEF".
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Gets a name of operation system by SDK level (for example 'ICE_CREAM_SANDWICH'), or 'UNKNOWN' above SDK 28.
     *
     * @return name of android system
     */
    public static String getOSName() {
        String name;
        int sdk = Build.VERSION.SDK_INT;

        if (sdk == 1) {
            name = "BASE";
        } else if (sdk == 2) {
            name = "BASE_1_1";
        } else if (sdk == 3) {
            name = "CUPCAKE";
        } else if (sdk == 4) {
            name = "DONUT";
        } else if (sdk == 5) {
            name = "ECLAIR";
        } else if (sdk == 6) {
            name = "ECLAIR_0_1";
        } else if (sdk == 7) {
            name = "ECLAIR_MR1";
        } else if (sdk == 8) {
            name = "FROYO";
        } else if (sdk == 9) {
            name = "GINGERBREAD";
        } else if (sdk == 10) {
            name = "GINGERBREAD_MR1";
        } else if (sdk == 11) {
            name = "HONEYCOMB";
        } else if (sdk == 12) {
            name = "HONEYCOMB_MR1";
        } else if (sdk == 13) {
            name = "HONEYCOMB_MR2";
        } else if (sdk == 14) {
            name = "ICE_CREAM_SANDWICH";
        } else if (sdk == 15) {
            name = "ICE_CREAM_SANDWICH_MR1";
        } else if (sdk == 16) {
            name = "JELLY_BEAN";
        } else if (sdk == 17) {
            name = "JELLY_BEAN_MR1";
        } else if (sdk == 18) {
            name = "JELLY_BEAN_MR2";
        } else if (sdk == 19) {
            name = "KITKAT";
        } else if (sdk == 20) {
            name = "KITKAT_WATCH";
        } else if (sdk == 21) {
            name = "LOLLIPOP";
        } else if (sdk == 22) {
            name = "LOLLIPOP_MR1";
        } else if (sdk == 23) {
            name = "M";
        } else if (sdk == 24) {
            name = "N";
        } else if (sdk == 25) {
            name = "N_MR1";
        } else if (sdk == 26) {
            name = "O";
        } else if (sdk == 27) {
            name = "O_MR1";
        } else if (sdk == 28) {
            name = "P";
        } else {
            // Any level above 28, or one outside the listed values, falls through to "UNKNOWN".
            name = "UNKNOWN";
        }

        return name;
    }

    /**
     * Gets a code name of device (manufacturer, model and the wlan0 MAC address, or a random string when no address is known).
     *
     * @return code name
     */
    public static String getUniqueName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        ModelMacAddress buildMacAddress = CommonNetworkUtils.getMACAddress("wlan0");
        StringBuilder sbUniqueName = new StringBuilder();

        // Parts are added only when present, and "_" is inserted only after a part already
        // written, so an empty maker gives "model_address" with no leading underscore.
        if (!CommonStringUtils.isEmpty(manufacturer)) {
            sbUniqueName.append(manufacturer);
        }

        if (!CommonStringUtils.isEmpty(model)) {
            if (sbUniqueName.length() > 0) {
                sbUniqueName.append("_");
            }
            sbUniqueName.append(model);
        }

        // With no address, or an empty one, getRandomString(8) from CommonStringUtils takes its
        // place.
        if (buildMacAddress != null && !CommonStringUtils.isEmpty(buildMacAddress.getAddress())) {
            if (sbUniqueName.length() > 0) {
                sbUniqueName.append("_");
            }
            sbUniqueName.append(buildMacAddress.getAddress());
        } else {
            if (sbUniqueName.length() > 0) {
                sbUniqueName.append("_");
            }
            sbUniqueName.append(CommonStringUtils.getRandomString(8));
        }

        // The whole name is lower-cased at the end, including the address or random part.
        return sbUniqueName.toString().toLowerCase();
    }

    /**
     * Joins brand and model with a space, each with its first letter made upper case by
     * CommonStringUtils. It reads no device identifier and returns an empty string when both
     * fields are empty.
     */
    public static String generateImei() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        StringBuilder sbImei = new StringBuilder();

        if (!CommonStringUtils.isEmpty(brand)) {
            sbImei.append(CommonStringUtils.firstLetterUppercase(brand));
        }

        if (!CommonStringUtils.isEmpty(model)) {
            if (sbImei.length() > 0) {
                sbImei.append(" ");
            }
            sbImei.append(CommonStringUtils.firstLetterUppercase(model));
        }

        return sbImei.toString();
    }
}
