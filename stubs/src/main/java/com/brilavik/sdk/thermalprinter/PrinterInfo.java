/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): one printer found by a discovery (TCP: model, MAC and IP address; USB: device name). */
package com.brilavik.sdk.thermalprinter;

public class PrinterInfo {
    private final String mDeviceName;
    private String mMacAddress;
    private String mIpAddress;

    public PrinterInfo(String deviceName, String macAddress, String ipAddress) {
        mDeviceName = deviceName;
        mMacAddress = macAddress;
        mIpAddress = ipAddress;
    }

    /** A USB printer: its device name; the product id is only used to pick the model. */
    public PrinterInfo(String deviceName, int productId) {
        this(deviceName, null, null);
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
    }
}
