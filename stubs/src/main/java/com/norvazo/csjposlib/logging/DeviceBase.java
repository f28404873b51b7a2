/* Stand-in for the Norvazo POS device SDK (not served by any registry): a device with a connection.
 * It accepts every open and answers each call with SUCCESS while open and ERROR_DISCONNECTED
 * otherwise; getLastError returns the code of the last call. The printer, display and cash
 * changer bases build on it. Listeners and the context are accepted; this device sends no events. */
package com.norvazo.csjposlib.logging;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import com.norvazo.sdk.DataListener;
import com.norvazo.sdk.StatusUpdateListener;

public class DeviceBase {
    public static final int SUCCESS = 0;
    public static final int ERROR_CONNECTED = -2;
    public static final int ERROR_DISCONNECTED = -3;
    private static final int VERSION_CODE = 1;
    private static final String VERSION_NAME = "1.0";

    private String mAddress;
    private int mLastError;

    /** Opens the device; the port settings are kept by the real transport, which this stand-in lacks. */
    public int connectLib(int type, String address) {
        return open(type + ":" + address);
    }

    public int connectLib(int type, String address, int setting) {
        return open(type + ":" + address);
    }

    public int connectLib(int type, String address, int setting1, int setting2) {
        return open(type + ":" + address);
    }

    public int connectLib(int type, UsbDevice device) {
        return open(type + ":" + device.getDeviceName());
    }

    public int disconnectLib() {
        int result = call();
        mAddress = null;
        return result;
    }

    public int getLastError() {
        return mLastError;
    }

    public int getVersionCode() {
        return VERSION_CODE;
    }

    public String getVersionName() {
        return VERSION_NAME;
    }

    public int setContext(Context context) {
        return SUCCESS;
    }

    public int setDataEventCallback(DataListener listener) {
        return SUCCESS;
    }

    public int setDataEventCallback(DataListener listener, byte[] startKey) {
        return SUCCESS;
    }

    public int setStatusUpdateEventCallback(StatusUpdateListener listener) {
        return SUCCESS;
    }

    /** Called with each data event of the device (this stand-in device sends none). */
    public void logDE(byte[] data) {
    }

    /** Called with each status update event of the device (this stand-in device sends none). */
    public void logSE(int status) {
    }

    protected int open(String address) {
        if (mAddress != null) {
            mLastError = ERROR_CONNECTED;
            return ERROR_CONNECTED;
        }
        mAddress = address;
        mLastError = SUCCESS;
        return SUCCESS;
    }

    /** The result of a device call: success while open, else ERROR_DISCONNECTED (also kept as the last error). */
    protected int call() {
        mLastError = mAddress == null ? ERROR_DISCONNECTED : SUCCESS;
        return mLastError;
    }
}
