package com.av.ol.common.utils;

import android.util.Patterns;

@SuppressWarnings("unused")
public class CommonIpAddressUtils {

    private static final String IPADDRESS_PATTERN =
            "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    public static boolean isValidIp(String ipAddress) {
        return Patterns.IP_ADDRESS.matcher(ipAddress).matches();
    }

    private static boolean isBetween(String number, int start, int end) {
        try {
            int value = Integer.parseInt(number);
            return (value >= start && value <= end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isValidPort(String port) {
        try {
            return isValidPort(Integer.parseInt(port));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String removeLeadingZeros(String ipAddress) {
        if (!CommonStringUtils.isEmpty(ipAddress)) {
            ipAddress = ipAddress.trim();
        }
        if (!CommonStringUtils.isEmpty(ipAddress) && ipAddress.contains(".")) {
            String[] splitArray = ipAddress.split("\\.");
            StringBuilder resultBuilder = new StringBuilder();
            for (String str : splitArray) {
                if (resultBuilder.length() > 0) {
                    resultBuilder.append(".");
                }
                resultBuilder.append(str.replaceFirst("^0+(?!$)", ""));
            }
            ipAddress = resultBuilder.toString();
        }
        return ipAddress;
    }

    private static String convertToNumber(String oneIpSubnet) {
        if (!CommonStringUtils.isEmpty(oneIpSubnet)) {
            try {
                oneIpSubnet = String.valueOf(Integer.parseInt(oneIpSubnet));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return oneIpSubnet;
    }

    public static boolean isValidPort(int port) {
        return port > 0 && port < 65536;
    }

}
