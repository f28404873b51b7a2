/*
 * Decides whether an attached Android USB device matches a printer configuration by comparing the
 * device's USB ids with vendor id constants from CommonConstantsPrinters. The brand-aware entry
 * point first requires the device's product id to equal the stored one. It then dispatches on the
 * brand type to a per-brand check, and each of those hands one or two vendor ids to
 * checkUsbCompatible. Two wider vendor lists exist: one accepting every known printer vendor, and
 * a narrower "general USB" list that the USB brand type and the ESC/POS check both use. A null
 * device yields false on every path.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.utils;

import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.av.ol.common.modules.printers.general.annotations.PrinterBrandType;
import com.av.ol.common.utils.CommonConstantsPrinters;
import com.av.ol.kitchenapp.model.holders.PrinterData;

public class UsbPrinterUtils {

    /**
     * Unpacks the brand type, product id and vendor id from the stored printer data and forwards
     * them to the overload below. mData itself must not be null, since its getters are called
     * before any check.
     */
    public static boolean isUsbPrinterCompatibleForSpecificBrand(PrinterData mData, UsbDevice mUsbDevice) {
        return isUsbPrinterCompatibleForSpecificBrand(
                mData.getVendorType(), mData.getUsbProductId(), mData.getUsbVendorId(),
                mUsbDevice
        );
    }

    /**
     * Example: vendorType HONEYWELL, stored product id 5, device product id 5, device vendor id
     * equal to USB_VENDOR_ID_HONEYWELL_2 gives true. With device product id 6 instead, the result
     * is false and the brand is never looked at.
     */
    public static boolean isUsbPrinterCompatibleForSpecificBrand(
            int vendorType, int usbProductId, int usbVendorId, UsbDevice mUsbDevice
    ) {
        // Starts false, and only a matching brand branch sets it to true. A null device, a product
        // id mismatch or a brand type not listed in the chain below therefore all end in false.
        boolean isCompatible = false;

        //check usb device is null or not
        if (mUsbDevice == null) {
            isCompatible = false;
        } else {
            //check product id is valid or not
            if (mUsbDevice.getProductId() != usbProductId) {
                isCompatible = false;
            } else {
                //check device is compatible for specific brand vendor type (id) or not
                if (vendorType == PrinterBrandType.ZEBRA) {
                    if (UsbPrinterUtils.isZebraUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.AURES) {
                    if (UsbPrinterUtils.isAuresUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.EPSON) {
                    if (UsbPrinterUtils.isEpsonUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.USB) {
                    if (UsbPrinterUtils.isUsbPrinterCompatibleForGeneralUsb(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.ATOL) {
                    if (UsbPrinterUtils.isAtolUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.MIRIVO) {
                    if (UsbPrinterUtils.isMirivoUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.STAR) {
                    if (UsbPrinterUtils.isStarUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.BIXOLON) {
                    if (UsbPrinterUtils.isBixolonUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.BROTHER) {
                    if (UsbPrinterUtils.isBrotherUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.HONEYWELL) {
                    if (UsbPrinterUtils.isHoneywellUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.SEIKO) {
                    if (UsbPrinterUtils.isSeikoUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.CITIZEN) {
                    if (UsbPrinterUtils.isCitizenUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.CASHINO) {
                    if (UsbPrinterUtils.isCashinoUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                } else if (vendorType == PrinterBrandType.XPRINTER) {
                    if (UsbPrinterUtils.isXPrinterUsbCompatible(mUsbDevice)) {
                        isCompatible = true;
                    }
                }
            }
        }

        return isCompatible;
    }

    /**
     * Accepts the widest vendor set in this class: every vendor in the general USB list plus Atol,
     * Aures, both Mirivo ids, Bixolon, XPrinter, Zebra, Datalogic and Symbol Technologies. Only
     * the vendor id is compared; the product id is ignored.
     */
    public static boolean isUsbPrinterCompatible(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return false;
        }

        //check usb device is compatible or not
        return (
                usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_ATOL
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_AURES
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_BROTHER
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V1
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V2
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CITIZEN
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CASHINO
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_DATAMAX
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V1
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V2
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_DYMO
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_EPSON
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL_2
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_INTERMEC
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_POSIFLEX
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_PRINTRONIX
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_SAM4S
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_SEIKO_INSTRUMENTS
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_BIXOLON
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_XPRINTER
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_STAR_MICRONICS
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_STAR
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_TOSHIBA
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_TSC
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_ZEBRA
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_DATALOGIC
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_SYMBOL_TECHNOLOGIES
        );
    }

    /**
     * Uses exactly the same vendor set as the general USB check, so a change to that list changes
     * this result too.
     */
    public static boolean isEscPosUsbCompatible(UsbDevice usbDevice) {
        return isUsbPrinterCompatibleForGeneralUsb(usbDevice);
    }

    /**
     * Narrower than isUsbPrinterCompatible: Atol, Aures, Mirivo, Bixolon, XPrinter, Zebra,
     * Datalogic and Symbol Technologies are absent. A device from one of those vendors passes here
     * only through its own brand method. Only the vendor id is compared.
     */
    public static boolean isUsbPrinterCompatibleForGeneralUsb(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return false;
        }

        //check usb device is compatible or not
        return (
                usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_POSIFLEX
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_STAR
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_BROTHER
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V1
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V2
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CITIZEN
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_CASHINO
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_DATAMAX
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_DYMO
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_EPSON
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL_2
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_INTERMEC
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_PRINTRONIX
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_SAM4S
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_SEIKO_INSTRUMENTS
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_STAR_MICRONICS
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_TOSHIBA
                        || usbDevice.getVendorId() == CommonConstantsPrinters.USB_VENDOR_ID_TSC
        );
    }

    public static boolean isAuresUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_AURES);
    }

    /**
     * Star accepts either of two vendor ids, matching whichever one the device reports.
     */
    public static boolean isStarUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_STAR, CommonConstantsPrinters.USB_VENDOR_ID_STAR_MICRONICS);
    }

    public static boolean isSeikoUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_SEIKO_INSTRUMENTS);
    }

    public static boolean isBixolonUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_BIXOLON);
    }

    public static boolean isBrotherUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_BROTHER);
    }

    public static boolean isHoneywellUsbCompatible(UsbDevice usbDevice) {
        // Honeywell devices may report either of two vendor ids, and both are accepted.
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL, CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL_2);
    }

    public static boolean isCitizenUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_CITIZEN);
    }

    public static boolean isDatalogicUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_DATALOGIC);
    }

    public static boolean isSymbolTechnologiesUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_SYMBOL_TECHNOLOGIES);
    }

    public static boolean isCashinoUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_CASHINO);
    }

    public static boolean isXPrinterUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_XPRINTER);
    }

    public static boolean isAtolUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_ATOL);
    }

    public static boolean isZebraUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_ZEBRA);
    }

    public static boolean isEpsonUsbCompatible(UsbDevice usbDevice) {
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_EPSON);
    }

    public static boolean isMirivoUsbCompatible(UsbDevice usbDevice) {
        // Mirivo has two vendor ids, and a match on either counts.
        return checkUsbCompatible(usbDevice, CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V1, CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V2);
    }

    /**
     * Shared by every per-brand check. It returns true as soon as the device's vendor id equals
     * one of the given ids. A null device, a null array or an empty array gives false. Example for
     * Star with a device reporting USB_VENDOR_ID_STAR_MICRONICS: the first id does not match, the
     * second does, and the loop stops with true.
     */
    private static boolean checkUsbCompatible(UsbDevice usbDevice, int... mergedId) {
        if (usbDevice == null) {
            return false;
        }

        boolean usbCompatible = false;

        //check usb device is compatible or not
        if (mergedId != null && mergedId.length > 0) {
            for (int id : mergedId) {
                if (usbDevice.getVendorId() == id) {
                    usbCompatible = true;
                    break;
                }
            }
        }
        return usbCompatible;
    }

    public static void usbPlugIn(Intent intent, UsbDevice usbDevice) {

        if (usbDevice != null && isUsbPrinterCompatible(usbDevice)) {
            intent.getBooleanExtra("permission", false);
        }
    }

    public static void usbPermissionRequest(Intent intent, UsbDevice usbDevice) {

        if (usbDevice != null && isUsbPrinterCompatible(usbDevice)) {
            intent.getBooleanExtra("permission", false);
        }
    }

    public static void usbDeviceAttached(UsbDevice usbDevice) {
        if (usbDevice != null) {
            isUsbPrinterCompatible(usbDevice);
        }
    }

    public static void usbDeviceDetached(UsbDevice usbDevice) {
        if (usbDevice != null) {
            isUsbPrinterCompatible(usbDevice);
        }
    }
}
