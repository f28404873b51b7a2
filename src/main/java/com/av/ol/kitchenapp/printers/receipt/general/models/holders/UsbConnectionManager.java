/*
 * Finds the attached USB device that matches the configured brand, vendor id and product id,
 * checks that the app holds permission for it, then opens it and claims one interface. The
 * interface chosen is the first one with a bulk or interrupt endpoint in the direction that
 * communicationType needs. obtainUsbData fills the shared connection fields, the has... methods
 * report which fields are set, and closeConnection releases the claimed interface before closing
 * the connection. Callers should check hasData after obtainUsbData before using the connection or
 * endpoints.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.av.ol.kitchenapp.annotations.UsbCommunicationType;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.printers.receipt.usb.utils.UsbPrinterUtils;

import java.util.HashMap;
import java.util.Iterator;

import timber.log.Timber;

public class UsbConnectionManager {

    private final int printerBrandType;
    private final int productId;
    private final int vendorId;
    /**
     * Compared only against UsbCommunicationType INPUT and OUTPUT; it decides whether an in or an
     * out endpoint is required.
     */
    private int communicationType;

    private UsbManager usbManager;
    private UsbDevice usbDevice;

    /**
     * Written only when a matching device is found, so a search that finds no device keeps the
     * earlier value.
     */
    private boolean hasPermission;
    private UsbDeviceConnection usbDeviceConnection;
    private UsbInterface usbInterfaceFound;
    private UsbEndpoint endpointOut;
    private UsbEndpoint endpointIn;

    /**
     * Printers built from stored PrinterData always use OUTPUT, so only an out endpoint is
     * required.
     */
    public UsbConnectionManager(PrinterData printerData) {
        this.printerBrandType = printerData.getVendorType();
        this.productId = printerData.getUsbProductId();
        this.vendorId = printerData.getUsbVendorId();
        this.communicationType = UsbCommunicationType.OUTPUT;
    }

    public UsbConnectionManager(int printerBrandType, int productId, int vendorId, int communicationType) {
        this.printerBrandType = printerBrandType;
        this.productId = productId;
        this.vendorId = vendorId;
        this.communicationType = communicationType;
    }

    /**
     * obtainUsbData calls this only after the interface is claimed, so non-null manager and device
     * fields mark a successful open.
     */
    public void setUsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    /**
     * Leaves the connection, interface and endpoints untouched; closeConnection is what releases
     * them.
     */
    public void clearUsbData() {
        this.usbManager = null;
        this.usbDevice = null;
    }

    private boolean isInputType() {
        return communicationType == UsbCommunicationType.INPUT;
    }

    private boolean isOutputType() {
        return communicationType == UsbCommunicationType.OUTPUT;
    }

    /**
     * True only when the whole chain is set and the endpoint for the current direction exists; for
     * example, INPUT with only an out endpoint gives false.
     */
    public boolean hasData() {
        return hasUsbManager() && hasUsbDevice() && hasUsbDeviceConnection() &&
                ((isInputType() && hasUsbEndpointIn()) || (isOutputType() && hasUsbEndpointOut()));
    }

    public boolean hasUsbManager() {
        return getUsbManager() != null;
    }

    public boolean hasUsbDevice() {
        return getUsbDevice() != null;
    }

    public boolean hasUsbDeviceConnection() {
        return getUsbDeviceConnection() != null;
    }

    public boolean hasUsbInterfaceFound() {
        return getUsbInterfaceFound() != null;
    }

    public boolean hasUsbEndpointIn() {
        return getEndpointIn() != null;
    }

    public boolean hasUsbEndpointOut() {
        return getEndpointOut() != null;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    /**
     * A null context returns with no change. Any exception is logged and swallowed, which can
     * leave fields partly updated, so the result must be read through hasData.
     */
    public void obtainUsbData(Context context) {
        if (context == null)
            return;
        try {
            UsbDevice device = null;
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // Search device
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            while (deviceIterator.hasNext()) {
                UsbDevice testDevice = deviceIterator.next();
                // The first match in the device map's iteration order wins, and HashMap gives no
                // fixed order when several printers match.
                if (UsbPrinterUtils.isUsbPrinterCompatibleForSpecificBrand(printerBrandType, productId, vendorId, testDevice)) {
                    device = testDevice;
                    break;
                }
            }
            if (device != null) {
                // Check permission
                if (!usbManager.hasPermission(device)) {
                    hasPermission = false;
                    // Returns before closeConnection, so a connection opened by an earlier call
                    // stays in place.
                    return;
                }
                hasPermission = true;
                // Releases any earlier claim before the interface and endpoint fields are reset
                // for the new search.
                closeConnection();
                // Search printing endpoint
                usbInterfaceFound = null;
                endpointOut = null;
                endpointIn = null;
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    UsbInterface usbIf = device.getInterface(i);
                    int cnt = usbIf.getEndpointCount();
                    if (cnt >= 1) {
                        UsbEndpoint epOut = null;
                        UsbEndpoint epIn = null;
                        for (int j = 0; j < cnt; j++) {
                            int type = usbIf.getEndpoint(j).getType();
                            if (type == 2 || type == 3) { // BULK and INTERRUPT endpoint
                                int direction = usbIf.getEndpoint(j).getDirection();
                                if (direction == 0) { // out
                                    // Within one interface, a later endpoint of the same direction
                                    // replaces an earlier one, so the last match is kept.
                                    epOut = usbIf.getEndpoint(j);
                                } else if (direction == 128) { // in
                                    epIn = usbIf.getEndpoint(j);
                                }
                            }
                        }
                        // An interface is accepted once it has the endpoint the mode needs; the
                        // endpoint for the other direction is stored too and may be null.
                        if((isOutputType() && epOut != null) || (isInputType() && epIn != null)) {
                            usbInterfaceFound = usbIf;
                            endpointOut = epOut;
                            endpointIn = epIn;
                            break;
                        }
                    }
                }
                // Check found item
                if (usbInterfaceFound == null ||
                        (isInputType() && endpointIn == null) ||
                        (isOutputType() && endpointOut == null)) {
                    // The connection is already null at this point, so hasData reports false.
                    return;
                }

                // Open device
                usbDeviceConnection = usbManager.openDevice(device);
                if (usbDeviceConnection != null) {
                    // Passing true asks Android to detach a kernel driver bound to the interface
                    // so the claim can succeed.
                    if (usbDeviceConnection.claimInterface(usbInterfaceFound, true)) {
                        setUsbConnection(usbManager, device);
                        return;
                    } else {
                        // On a failed claim the interface field is cleared, but the endpoint
                        // fields keep their values; hasData is still false because the connection
                        // is null.
                        closeConnection();
                        return;
                    }
                } else {
                    closeConnection();
                    return;
                }
            }
        } catch (Exception e) {
            log("##### obtainUsbData 7 " + e.getMessage());
            Timber.e(e);
        }
    }

    public boolean hasPermission() {
        return hasPermission;
    }

    public UsbDeviceConnection getUsbDeviceConnection() {
        return usbDeviceConnection;
    }

    public UsbInterface getUsbInterfaceFound() {
        return usbInterfaceFound;
    }

    public UsbEndpoint getEndpointOut() {
        return endpointOut;
    }

    public UsbEndpoint getEndpointIn() {
        return endpointIn;
    }

    /**
     * Releases the interface before closing because the release needs an open connection. The
     * interface field is cleared only when a connection exists, and the endpoints are never
     * cleared here. A call with nothing open does nothing.
     */
    public void closeConnection() {
        try {
            if (usbDeviceConnection != null && usbInterfaceFound != null) {
                usbDeviceConnection.releaseInterface(usbInterfaceFound);
                usbInterfaceFound = null;
            }
            if (usbDeviceConnection != null) {
                usbDeviceConnection.close();
                usbDeviceConnection = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void log(String message) {
    }

}
