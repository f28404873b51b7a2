/*
 * Snapshot of a USB printer connection, copied from a UsbConnectionManager at construction: the
 * device, the open connection, the interface and its in and out endpoints. The print code sends
 * bulk data through usbDeviceConnection and endpointOut, and closeConnection tears the connection
 * down afterwards.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.models.holders;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import com.av.ol.kitchenapp.printers.receipt.general.models.holders.UsbConnectionManager;

import timber.log.Timber;

public class UsbHolderInstance {

	public UsbDevice deviceFound;
	public UsbDeviceConnection usbDeviceConnection;
	public UsbInterface usbInterfaceFound;
	public UsbEndpoint endpointOut;
	public UsbEndpoint endpointIn;

	public UsbHolderInstance(UsbConnectionManager connectionManager) {
		this.deviceFound = connectionManager.getUsbDevice();
		this.usbDeviceConnection = connectionManager.getUsbDeviceConnection();
		this.usbInterfaceFound = connectionManager.getUsbInterfaceFound();
		this.endpointOut = connectionManager.getEndpointOut();
		this.endpointIn = connectionManager.getEndpointIn();
	}

	/**
	 * Releases the interface before closing the connection and nulls both fields, so a second call
	 * does nothing; any exception is logged rather than thrown.
	 */
	public void closeConnection() {
		try {
			if (usbDeviceConnection != null) {
				if (usbInterfaceFound != null) {
					usbDeviceConnection.releaseInterface(usbInterfaceFound);
					usbInterfaceFound = null;
				}
				usbDeviceConnection.close();
				usbDeviceConnection = null;
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	public int getMaxOutputPacketSize() {
		// Falls back to 16,384 bytes when there is no endpoint.
		return endpointOut != null ? endpointOut.getMaxPacketSize() : 1024 * 16;
	}

	public int getMaxInputPacketSize() {
		return endpointIn != null ? endpointIn.getMaxPacketSize() : 1024 * 16;
	}
}
