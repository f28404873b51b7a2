/*
 * obtainUsbData picks the first attached device from a configured vendor, selects an interface
 * with an IN endpoint, opens and claims it, and only then records the manager and device. Callers
 * check hasData or the getters before reading input, and call closeConnection to release the
 * claim; obtainUsbData also closes any earlier connection before probing again.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.models;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.av.ol.common.annotations.BarcodeScannerVendorType;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.printers.receipt.usb.utils.UsbPrinterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import timber.log.Timber;

/**
 *  Finds a USB barcode scanner of one of the configured vendors and opens a connection
 *  to its input endpoint.
 */
public class BarcodeUsbManager {
  public static final int REPORT_TYPE_INPUT = 0x0100;
  public static final int REPORT_TYPE_OUTPUT = 0x0200;
  public static final int REPORT_TYPE_FEATURE = 0x0300;
  public static final int REQUEST_GET_REPORT = 1;
  public static final int REQUEST_SET_REPORT = 9;
  /**
   * Read once in the constructor, so later preference changes are not seen by this instance.
   */
  private final ArrayList<Integer> listOfVendors;
  private UsbManager usbManager;
  private UsbDevice usbDevice;
  /**
   * Set only when a matching device is found; it keeps its last value when no matching device is
   * attached.
   */
  private boolean hasPermission;
  private UsbDeviceConnection usbDeviceConnection;
  private UsbInterface usbInterfaceFound;
  private UsbEndpoint endpointIn;

  public BarcodeUsbManager() {
    this.listOfVendors = BarcodeScannerPreferencesUtils.getBarcodeScannerHardwareVendorsAsList();
  }

  /**
   * obtainUsbData calls this only after the interface is claimed, so there a non-null manager and
   * device mark a finished connection.
   */
  public void setUsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
    this.usbManager = usbManager;
    this.usbDevice = usbDevice;
  }

  public void clearUsbData() {
    this.usbManager = null;
    this.usbDevice = null;
  }

  /**
   * True only when all four pieces are present; the interface is not checked, though obtainUsbData
   * sets it together with the endpoint.
   */
  public boolean hasData() {
    return hasUsbManager() && hasUsbDevice() && hasUsbDeviceConnection() && hasUsbEndpointIn();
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

  public UsbManager getUsbManager() {
    return usbManager;
  }

  public UsbDevice getUsbDevice() {
    return usbDevice;
  }

  public void obtainUsbData(Context context) {
    if (context == null) {
      return;
    }

    try {
      UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
      // The first matching device wins; HashMap value order is unspecified, so with two matching
      // scanners attached either may be chosen.
      HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
      Iterator<UsbDevice> iterator = deviceList.values().iterator();
      UsbDevice device = null;

      while (iterator.hasNext()) {
        UsbDevice candidate = iterator.next();
        if (isUsbPrinterCompatibleForSpecificBrand(this.listOfVendors, candidate)) {
          device = candidate;
          break;
        }
      }

      if (device != null) {
        // Without permission nothing is opened and no request is made here; callers read
        // hasPermission to decide whether to ask.
        if (manager.hasPermission(device)) {

          this.hasPermission = true;
          // Drop any earlier connection and selection first, so a failed probe cannot leave the
          // old interface or endpoint selected.
          closeConnection();
          this.usbInterfaceFound = null;
          this.endpointIn = null;
          // Pick the first interface that has a bulk or interrupt IN endpoint.
          man: {
                // Within one interface the last bulk or interrupt IN endpoint is kept; e.g.
                // interface 0 with only a bulk OUT and interface 1 with an interrupt IN gives
                // interface 1.
                for(int i = 0; i < device.getInterfaceCount(); ++i) {
                      UsbInterface usbInterface = device.getInterface(i);
                      int endpoints = usbInterface.getEndpointCount();
                      if (endpoints < 1) {
                            continue;
                      }

                      UsbEndpoint endCurrent = null;
                      for(int j = 0; j < endpoints; ++j) {
                            int endType = usbInterface.getEndpoint(j).getType();
                            switch (endType) {
                              case UsbConstants.USB_ENDPOINT_XFER_BULK:
                              case UsbConstants.USB_ENDPOINT_XFER_INT:
                                    switch (usbInterface.getEndpoint(j).getDirection()) {
                                      case UsbConstants.USB_DIR_OUT:
                                            usbInterface.getEndpoint(j);
                                            break;

                                      case UsbConstants.USB_DIR_IN:
                                            endCurrent = usbInterface.getEndpoint(j);
                                            break;
                                    }
                            }
                      }

                      if (endCurrent == null) {
                            continue;
                      }

                      this.usbInterfaceFound = usbInterface;
                      this.endpointIn = endCurrent;
                      break man;
                }
          }
          // No usable IN endpoint: return with the connection already closed and both fields null.
          if (this.usbInterfaceFound == null || this.endpointIn == null) {
            return;
          }
          usbDeviceConnection = manager.openDevice(device);
          if (usbDeviceConnection != null) {
            // Passing true lets the claim detach any kernel driver holding the interface.
            if (usbDeviceConnection.claimInterface(this.usbInterfaceFound, true)) {
              setUsbConnection(manager, device);
            } else {
              closeConnection();
            }
          } else {
            closeConnection();
          }
        } else {
          this.hasPermission = false;
        }
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Returns true on the first vendor code in the list whose matching compatibility check accepts
   * the device; a null or empty list, or codes matching none of the four known types, give false.
   */
  private boolean isUsbPrinterCompatibleForSpecificBrand(ArrayList<Integer> listOfVendors, UsbDevice device) {
    boolean response = false;
    if (listOfVendors != null) {
      for(Integer vendorCode: listOfVendors) {
        if (vendorCode == BarcodeScannerVendorType.ZEBRA && UsbPrinterUtils.isZebraUsbCompatible(device)) {
          response = true;
          break;
        }
        if (vendorCode == BarcodeScannerVendorType.HONEYWELL && UsbPrinterUtils.isHoneywellUsbCompatible(device)) {
          response = true;
          break;
        }
        if (vendorCode == BarcodeScannerVendorType.DATALOGIC && UsbPrinterUtils.isDatalogicUsbCompatible(device)) {
          response = true;
          break;
        }
        if (vendorCode == BarcodeScannerVendorType.SYMBOL_TECHNOLOGIES && UsbPrinterUtils.isSymbolTechnologiesUsbCompatible(device)) {
          response = true;
          break;
        }
      }
    }

    return response;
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

  public UsbEndpoint getEndpointIn() {
    return endpointIn;
  }

  /**
   * Releases the claimed interface before closing the connection; an exception is logged and
   * leaves the fields as they were at that point. The IN endpoint is not cleared here.
   */
  public void closeConnection() {
    try {
      if (this.usbDeviceConnection != null) {
        if (this.usbInterfaceFound != null) {
          this.usbDeviceConnection.releaseInterface(this.usbInterfaceFound);
          this.usbInterfaceFound = null;
        }

        this.usbDeviceConnection.close();
        this.usbDeviceConnection = null;
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Reports the IN endpoint's packet size, falling back to 16384 bytes before an endpoint is
   * found.
   */
  public int getMaxInputPacketSize() {
    return endpointIn != null? endpointIn.getMaxPacketSize(): 16384;
  }

  private void log(String str) {
  }
}
