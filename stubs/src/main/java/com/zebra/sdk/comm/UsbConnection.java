/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a link to a USB printer; there is none, so opening fails. */
package com.zebra.sdk.comm;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbConnection extends NoDeviceConnection {

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        super("USB " + usbDevice.getDeviceName());
    }
}
