package com.av.ol.kitchenapp.utils;

import android.hardware.usb.UsbDevice;

import com.av.ol.common.utils.CommonConstantsPrinters;

/**
 * Utils functions and methods for work with USB printers.
 */

public class UsbPrinterUtils {

    /**
     * Matches on the USB vendor id only, accepting either of the two Star vendor ids; the product
     * id is not checked.
     */
    public static boolean isStarUsbCompatible(UsbDevice device) {
        return checkUsbCompatible(device,
                CommonConstantsPrinters.USB_VENDOR_ID_STAR,
                CommonConstantsPrinters.USB_VENDOR_ID_STAR_MICRONICS);
    }


    /**
     * False for a null device or an empty id list. True as soon as one id equals the device's
     * vendor id.
     */
    private static boolean checkUsbCompatible(UsbDevice device, int... vendorIds) {
        // check if device exists
        if (device == null) {
            return false;
        }
        // check if vendor id is specified
        if (vendorIds == null || vendorIds.length == 0) {
            return false;
        }
        // compare with vendor ids of passed device
        for (int vendorId : vendorIds) {
            if (device.getVendorId() == vendorId) {
                return true;
            }
        }
        return false;
    }

}
