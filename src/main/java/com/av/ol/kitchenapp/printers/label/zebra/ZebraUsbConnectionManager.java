/*
 * Keeps one process-wide UsbManager and UsbDevice pair in static fields for a label printer
 * reached over USB, and finds that device among the attached ones. obtainUsbData takes the first
 * attached device whose vendor ID matches. If permission is missing, it requests it through the
 * shared pending intent. Otherwise it checks that some interface has both a bulk OUT and a bulk IN
 * endpoint and can be claimed, and only then stores the pair. Callers read the pair through the
 * getters and hasData, clearUsbData resets it, and because the fields are static the last setter
 * call is what every caller sees.
 */
package com.av.ol.kitchenapp.printers.label.zebra;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.av.ol.kitchenapp.activities.BaseActivity;

import java.util.Map;

import timber.log.Timber;

public class ZebraUsbConnectionManager {

    /**
     * Shared by all callers; null until a setUsbConnection overload runs, and null again after
     * clearUsbData.
     */
    private static UsbManager usbManager;
    private static UsbDevice usbDevice;

    /**
     * Looks up the USB system service from the given context and stores it with the device as
     * passed; the device is not checked, so passing null makes hasUsbDevice and hasData return
     * false.
     */
    public static void setUsbConnection(Context context, UsbDevice device) {
        Timber.d("ZEBRA ##### setUsbConnection");
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ZebraUsbConnectionManager.usbManager = usbManager;
        ZebraUsbConnectionManager.usbDevice = device;
    }

    public static void setUsbConnection(UsbManager usbManager, UsbDevice device) {
        Timber.d("ZEBRA ##### setUsbConnection");
        ZebraUsbConnectionManager.usbManager = usbManager;
        ZebraUsbConnectionManager.usbDevice = device;
    }

    /**
     * Nulls both fields, so hasData returns false until the next setUsbConnection call.
     */
    public static void clearUsbData() {
        Timber.d("ZEBRA ##### clearUsbData");
        ZebraUsbConnectionManager.usbManager = null;
        ZebraUsbConnectionManager.usbDevice = null;
    }

    /**
     * True only when both fields are set; for example, after setUsbConnection with a null device,
     * the manager alone is set and this returns false.
     */
    public static boolean hasData() {
        return hasUsbManager() && hasUsbDevice();
    }

    public static boolean hasUsbManager() {
        return getUsbManager() != null;
    }

    public static boolean hasUsbDevice() {
        return getUsbDevice() != null;
    }

    public static UsbManager getUsbManager() {
        return usbManager;
    }

    public static UsbDevice getUsbDevice() {
        return usbDevice;
    }

    /**
     * Matches on vendor ID alone against the fixed value 2655; product ID, class and interfaces
     * are not looked at, and a null device gives false.
     */
    public static boolean isUsbPrinterCompatible(UsbDevice device) {
        if (device == null) {
            return false;
        }
        return device.getVendorId() == 2655;
    }

    /**
     * Stores nothing and returns early in any of these cases: the context is null, no device
     * matches, permission is missing, no interface has both bulk endpoints, the device cannot be
     * opened, or the interface cannot be claimed. When permission is missing it only sends the
     * request, so the pair is stored on a later call made after the user grants it.
     */
    public static void obtainUsbData(Context context) {
        if (context == null) {
            Timber.d("ZEBRA ##### obtainUsbData 1");
            return;
        }

        try {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            Map<String, UsbDevice> deviceList = manager.getDeviceList();
            UsbDevice usbDevice = null;
            // If several devices match, the map's iteration order decides which one is used, since
            // the loop stops at the first match.
            for (UsbDevice device : deviceList.values()) {
                if (isUsbPrinterCompatible(device)) {
                    usbDevice = device;
                    break;
                }
            }

            if (usbDevice == null) {
                return;
            }

            boolean hasPermission = manager.hasPermission(usbDevice);
            if (!hasPermission) {
                PendingIntent mPermissionIntentRequest = BaseActivity.mPermissionIntentRequest;
                if (mPermissionIntentRequest != null) {
                    manager.requestPermission(usbDevice, mPermissionIntentRequest);
                } else {
                    Timber.d("ZEBRA ##### obtainUsbData 6");
                    Timber.d("ZEBRA ##### mPermissionIntentRequest IS NULL");
                }
                return;
            }

            UsbInterface usbInterfaceFound = null;
            UsbEndpoint endpointIn = null;
            UsbEndpoint endpointOut = null;

            // Loops through each interface; the last one with both bulk endpoints is kept
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {

                // Get the current interface
                UsbInterface nextInterface = usbDevice.getInterface(i);
                int endPointCount = nextInterface.getEndpointCount();
                // An interface with fewer than two endpoints cannot hold both a bulk IN and a bulk
                // OUT endpoint, so it is skipped.
                if (endPointCount >= 2) {
                    UsbEndpoint tempEndpointOut = null;
                    UsbEndpoint tempEndpointIn = null;
                    // If an interface has several bulk endpoints in one direction, the last one
                    // seen in that direction is kept.
                    for (int k = 0; k < endPointCount; k++) {

                        // Check to see if its a BULK endpoint
                        if (nextInterface.getEndpoint(k).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (nextInterface.getEndpoint(k).getDirection() == UsbConstants.USB_DIR_OUT) {
                                tempEndpointOut = nextInterface.getEndpoint(k);
                            } else if (nextInterface.getEndpoint(k).getDirection() == UsbConstants.USB_DIR_IN) {
                                tempEndpointIn = nextInterface.getEndpoint(k);
                            }
                        }
                    }
                    if (tempEndpointOut != null && tempEndpointIn != null) {
                        usbInterfaceFound = nextInterface;
                        endpointOut = tempEndpointOut;
                        endpointIn = tempEndpointIn;
                    } else {
                        Timber.d("ZEBRA ##### obtainUsbData 2");
                    }
                }
            }

            // Only the interface and the OUT endpoint are tested, because whenever an interface is
            // kept, its IN endpoint is assigned together with it.
            if (usbInterfaceFound == null || endpointOut == null) {
                Timber.d("ZEBRA ##### usbInterfaceFound " + (usbInterfaceFound != null ? "EXISTS" : "IS NULL") +
                        ", endpointIn " + (endpointIn == null ? "IS NULL" : "EXISTS")
                );
                Timber.d("ZEBRA ##### obtainUsbData 3");
                return;
            }

            // The connection is opened only to prove the interface can be claimed; it is released
            // and closed right away, and only the manager and device are stored, so no open
            // connection is kept.
            UsbDeviceConnection usbDeviceConnection = manager.openDevice(usbDevice);
            if (usbDeviceConnection != null) {
                boolean claimInterface = usbDeviceConnection.claimInterface(usbInterfaceFound, true);
                if (claimInterface) {
                    ZebraUsbConnectionManager.setUsbConnection(manager, usbDevice);
                    usbDeviceConnection.releaseInterface(usbInterfaceFound);
                } else {
                    Timber.d("ZEBRA ##### obtainUsbData 4");
                }
                usbDeviceConnection.close();
            } else {
                Timber.d("ZEBRA ##### usbDeviceConnection IS NULL");
                Timber.d("ZEBRA ##### obtainUsbData 5");
            }


        } catch (Exception e) {
            Timber.d("ZEBRA ##### obtainUsbData 7 %s", e.getMessage());
            Timber.e(e);
        }

    }

}
