package com.av.ol.kitchenapp.utils;

import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterSeries;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.holders.ModelEpsonHolder;
import com.epson.epos2.discovery.DeviceInfo;

import java.util.ArrayList;

/**
 * Maps Epson discovery results to ModelEpsonHolder and picks spinner entries. Device types are 257
 * for network, 258 for Bluetooth and 259 for USB, and 0 means no match. These numbers must agree
 * across every method here.
 */
public class EpsonUtils {

    /**
     * Convert from Epson object to custom data object
     *
     * @param deviceInfo Epson object
     * @return custom object
     */
    public static ModelEpsonHolder convertEpos2DeviceInfoToDeviceInfo(DeviceInfo deviceInfo) {
        int deviceType = convertDeviceType(deviceInfo);
        // Returns null, not a holder, when the device has no MAC address, BD address or target, so
        // callers must check for null.
        if (deviceType == 0) {
            return null;
        }

        // Fields the detected type does not fill stay as empty strings, never null.
        String printerName = "";
        String bdAddress = "";
        String target = "";
        String macAddress = "";

        if (deviceType == 257) {
            // network
            printerName = deviceInfo.getDeviceName();
            bdAddress = deviceInfo.getMacAddress();
            target = deviceInfo.getIpAddress();
            macAddress = deviceInfo.getMacAddress();
        } else if (deviceType == 258) {
            // Bluetooth
            printerName = deviceInfo.getDeviceName();
            bdAddress = deviceInfo.getBdAddress();
        } else if (deviceType == 259) {
            // USB
            printerName = deviceInfo.getDeviceName();
            target = deviceInfo.getTarget();
        }

        return new ModelEpsonHolder(deviceType, printerName, bdAddress, target, macAddress);
    }

    /**
     * Check whether the device is duplication or not
     *
     * @param one first object
     * @param two second object
     * @return whether is or not duplication
     */
    public static boolean isDuplicatedDeviceInfo(ModelEpsonHolder one, ModelEpsonHolder two) {
        // Holders of different types are never duplicates. Both arguments must be non-null.
        if (one.getDeviceType() != two.getDeviceType()) {
            return false;
        }

        if (one.getDeviceType() == 257) {
            // special case (Printer)
            return one.getPrinterName().equals(two.getPrinterName()) && one.getIpAddress().equals(two.getIpAddress())
                    && one.getMacAddress().equals(two.getMacAddress());
        } else if (one.getDeviceType() == 258) {
            return one.getDeviceName().equals(two.getDeviceName());
        } else if (one.getDeviceType() == 259) {
            return one.getIpAddress().equals(two.getIpAddress());
        }

        // Type 0, or any other type not listed above, is never reported as a duplicate.
        return false;
    }

    /**
     * Convert from EPSON device information to custom device type
     *
     * @param deviceInfo device information
     * @return custom device type, 0 if no type matches
     */
    private static int convertDeviceType(DeviceInfo deviceInfo) {
        // Order matters here. A device reporting both a MAC and a BD address is classed as
        // network, because the MAC check runs first.
        if (isDeviceNetwork(deviceInfo)) {
            return 257;
        } else if (isDeviceBluetooth(deviceInfo)) {
            return 258;
        } else if (isDeviceUsb(deviceInfo)) {
            return 259;
        }
        return 0;
    }

    /**
     * Check whether the device using network or not
     *
     * @param deviceInfo device information
     * @return whether the device using IP or not
     */
    private static boolean isDeviceNetwork(DeviceInfo deviceInfo) {
        String macAddress = deviceInfo.getMacAddress();
        // Null and an empty string both count as having no address.
        return macAddress != null && !macAddress.equals("");
    }

    /**
     * Check whether the device using Bluetooth or not
     *
     * @param deviceInfo device information
     * @return whether the device using Bluetooth or not
     */
    private static boolean isDeviceBluetooth(DeviceInfo deviceInfo) {
        String bdAddress = deviceInfo.getBdAddress();
        return bdAddress != null && !bdAddress.equals("");
    }

    /**
     * Check whether the device using USB or not
     *
     * @param deviceInfo device information
     * @return whether the device using USB or not
     */
    private static boolean isDeviceUsb(DeviceInfo deviceInfo) {
        String target = deviceInfo.getTarget();
        return target != null && !target.equals("");
    }

    /**
     * Get position index of the spinner items to display for user
     *
     * @param spinnerItems array of Spinner items
     * @param printerCode selected printer name
     * @return Spinner item position (show for user)
     */
    public static int getSpinnerPosition(ArrayList<SpinnerPrinterSeries> spinnerItems, String printerCode) {
        // An empty code gives position 0 even when the list is empty.
        if (CommonStringUtils.isEmpty(printerCode)) {
            return 0;
        }

        int index = -1;

        // exact search
        for (int i = 0; i < spinnerItems.size(); i++) {
            // The exact pass ignores case and wins over any prefix match.
            if (printerCode.equalsIgnoreCase(spinnerItems.get(i).getPrinterName())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            return index;
        }

        // Position 0 is the result when neither pass finds a match.
        index = 0;
        // like search
        for (int i = 0; i < spinnerItems.size(); i++) {
            // The prefix pass is case-sensitive and takes the first item whose name begins
            // printerCode, e.g. code "ABC-12" selects item "ABC". An item with an empty name
            // matches every code, and no item may have a null name here.
            if (printerCode.startsWith(spinnerItems.get(i).getPrinterName())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
