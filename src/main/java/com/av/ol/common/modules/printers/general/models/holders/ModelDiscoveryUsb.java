/*
 * Holds a USB printer found in discovery, with connection code 2. It keeps the device name, the
 * vendor and product ids, and a vendor name looked up from the vendor id at construction. Devices
 * match on vendor and product id together, and the string getters format each id as hex followed
 * by decimal for display.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.hardware.usb.UsbDevice;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelDiscoveryUsb extends ModelDiscovery {

    private String deviceName;

    private String vendorName;

    private int vendorId;

    private int productId;

    /**
     * Leaves productId at 0, so hasProductId is false and isSame matches only devices whose
     * product id is also 0.
     */
    public ModelDiscoveryUsb(String deviceName, int vendorId) {
        super(2);
        this.deviceName = deviceName;
        this.vendorId = vendorId;
        this.vendorName = CommonAnnotationUtils.getVendorNameByUsbVendorId(vendorId);
    }

    public ModelDiscoveryUsb(String deviceName, int vendorId, int productId) {
        super(2);
        this.deviceName = deviceName;
        this.vendorId = vendorId;
        this.productId = productId;
        this.vendorName = CommonAnnotationUtils.getVendorNameByUsbVendorId(vendorId);
    }

    public ModelDiscoveryUsb(UsbDevice device) {
        super(2);
        this.deviceName = device.getDeviceName();
        this.vendorId = device.getVendorId();
        this.productId = device.getProductId();
        this.vendorName = CommonAnnotationUtils.getVendorNameByUsbVendorId(vendorId);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getProductId() {
        return productId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorIdAsString() {
        // Example: vendor id 255 with no vendor name gives 0xFF (255); when a vendor name exists,
        // that name and a space come first.
        return (hasVendorName() ? getVendorName() + " " : "") + "0x" + Integer.toHexString(getVendorId()).toUpperCase() + " (" + getVendorId() + ")";
    }

    public String getProductIdAsString() {
        return "0x" + Integer.toHexString(getProductId()).toUpperCase() + " (" + getProductId() + ")";
    }

    public boolean hasDeviceName() {
        return !CommonStringUtils.isEmpty(getDeviceName());
    }

    /**
     * Ids count as present only when positive, so 0 reads as missing.
     */
    public boolean hasVendorId() {
        return getVendorId() > 0;
    }

    public boolean hasProductId() {
        return getProductId() > 0;
    }

    public boolean hasVendorName() {
        return !CommonStringUtils.isEmpty(getVendorName());
    }

    /**
     * The device name is ignored, so two devices with the same vendor and product id but different
     * names match.
     */
    public boolean isSame(UsbDevice device) {
        return getProductId() == device.getProductId() && getVendorId() == device.getVendorId();
    }

    public boolean isSame(ModelDiscoveryUsb device) {
        return getProductId() == device.getProductId() && getVendorId() == device.getVendorId();
    }
}
