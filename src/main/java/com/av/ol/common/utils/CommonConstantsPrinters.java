/*
 * Holds intent action strings for USB and Bluetooth permission events and a list of USB vendor
 * ids, keyed by maker and written as hexadecimal ints. Each action string repeats its own constant
 * name. Code holding a connected device's vendor id compares it with these values.
 */
package com.av.ol.common.utils;

public abstract class CommonConstantsPrinters {
    /**
     * Action used for USB permission requests
     */
    public final static String ACTION_USB_PERMISSION_REQUEST = "ACTION_USB_PERMISSION_REQUEST";

    /**
     * Action to send as intent with USB plug in
     */
    public final static String ACTION_USB_PERMISSION_PLUG_IN = "ACTION_USB_PERMISSION_PLUG_IN";

    public final static String ACTION_BLUETOOTH_PERMISSION_PLUG_IN = "ACTION_BLUETOOTH_PERMISSION_PLUG_IN";
    /**
     * The vendor ids are not final, so they are read at run time instead of being inlined, cannot
     * be switch case labels, and can be reassigned by any code. Each is a 16-bit USB vendor id;
     * for example 0x2912 is 10514 in decimal.
     */
    public static int USB_VENDOR_ID_ATOL = 0x2912;
    /**
     * Leading zeros are optional in hex literals, so 0x525 equals 0x0525, which is 1317 in
     * decimal.
     */
    public static int USB_VENDOR_ID_AURES = 0x525;
    public static int USB_VENDOR_ID_BIXOLON = 0x1504;
    public static int USB_VENDOR_ID_BROTHER = 0x4F9;
    public static int USB_VENDOR_ID_CASHINO = 0x67B;


    /**
     * Some makers have two ids, marked V1 and V2 or with a _2 suffix, so matching such a maker
     * means checking each of its ids.
     */
    public static int USB_VENDOR_ID_CASIO_V1 = 0x1967;
    public static int USB_VENDOR_ID_CASIO_V2 = 0x7cf;
    public static int USB_VENDOR_ID_CITIZEN = 0x1D90;
    public static int USB_VENDOR_ID_DATALOGIC = 0x05F9;
    public static int USB_VENDOR_ID_DATAMAX = 0x0B0B;
    public static int USB_VENDOR_ID_MIRIVO_V1 = 0xFFF0;
    public static int USB_VENDOR_ID_MIRIVO_V2 = 0x0403;
    public static int USB_VENDOR_ID_DYMO = 0x0922;
    public static int USB_VENDOR_ID_EPSON = 0x04B8;
    public static int USB_VENDOR_ID_HONEYWELL = 0x10AC;
    public static int USB_VENDOR_ID_HONEYWELL_2 = 0x0C2E;
    public static int USB_VENDOR_ID_INTERMEC = 0x067E;
    public static int USB_VENDOR_ID_PHILLIPS = 0x0471;
    public static int USB_VENDOR_ID_POSIFLEX = 0x0D3A;
    public static int USB_VENDOR_ID_PRINTRONIX = 0x14AE;
    public static int USB_VENDOR_ID_SAM4S = 0x1C8A;
    public static int USB_VENDOR_ID_SEIKO_INSTRUMENTS = 0x0619;
    public static int USB_VENDOR_ID_STAR = 0x0519;
    public static int USB_VENDOR_ID_STAR_MICRONICS = 0x0AC8;
    public static int USB_VENDOR_ID_SYMBOL_TECHNOLOGIES = 0x05E0;
    public static int USB_VENDOR_ID_TOSHIBA = 0x08A6;
    public static int USB_VENDOR_ID_TSC = 0x1203;
    public static int USB_VENDOR_ID_WINBOND = 0x0416;
    public static int USB_VENDOR_ID_XPRINTER = 0x483;
    public static int USB_VENDOR_ID_ZEBRA = 0xA5F;


}
