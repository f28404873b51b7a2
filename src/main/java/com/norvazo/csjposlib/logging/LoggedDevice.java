/*
 * Wraps the device operations inherited from DeviceBase so each public call can be traced. Each
 * wrapper records the call name and arguments, forwards to the matching base method, records the
 * returned code and hands that code back unchanged. The logger's enabled flag is read separately
 * before and after each call, so with logging off the only cost is those reads, and results never
 * depend on it. Connect overloads add the base's last error to the result entry, and the two event
 * hooks record incoming data bytes and status values.
 */
package com.norvazo.csjposlib.logging;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.norvazo.csjposlib.util.Logger;
import com.norvazo.sdk.DataListener;
import com.norvazo.sdk.StatusUpdateListener;

// Device wrapper that logs each call, its result and incoming events when logging is enabled.
public class LoggedDevice extends DeviceBase{
    /**
     * Assigned only in the constructor and then dereferenced by every method without a null check,
     * so it is set for the whole life of each instance.
     */
    private Logger logger = null;

    public LoggedDevice() {
        // The name string given here differs from the one LoggedDisplay passes, so the two
        // wrappers build their loggers under separate names.
        logger = new Logger("CSJPOSLibS");
    }
    public int connect(int connection_type, UsbDevice usbDevice) {
        if( logger.enabled ) {
            // The UsbDevice object itself is never handed to the logger; a fixed placeholder
            // string takes its slot in the argument list.
            logger.logCall("connect", new Object[]{connection_type, "[UsbDevice]"});
        }

        int result = super.connectLib(connection_type, usbDevice);

        if( logger.enabled ) {
            // getLastError is called immediately after connectLib, with no other base call in
            // between, and its value is logged beside the result code.
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int connect(int connection_type, String portName) {
        if( logger.enabled ) {
            logger.logCall("connect", new Object[]{connection_type, portName});
        }

        int result = super.connectLib(connection_type, portName);

        if( logger.enabled ) {
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int connect(int connection_type, String portName, int portSettings) {
        if( logger.enabled ) {
            logger.logCall("connect", new Object[]{connection_type, portName, portSettings});
        }

        int result = super.connectLib(connection_type, portName, portSettings);

        if( logger.enabled ) {
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int connect(int connection_type, String portName, int portSettings, int vendorId) {
        if( logger.enabled ) {
            logger.logCall("connect", new Object[]{connection_type, portName, portSettings, vendorId});
        }

        int result = super.connectLib(connection_type, portName, portSettings, vendorId);

        if( logger.enabled ) {
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int disconnect() {
        if( logger.enabled ) {
            logger.logCall("disconnect");
        }

        int result = super.disconnectLib();

        if( logger.enabled ) {
            logger.logResult("disconnect", result);
        }

        return result;
    }
    @Override
    public int getVersionCode() {
        // Only the result is logged, with no call entry, and the int is turned into a string
        // first; the base is called whether or not logging is on.
        int ret = super.getVersionCode();

        if( logger.enabled ) {
            logger.logResult("getVersionCode", Integer.toString(ret));
        }

        return ret;
    }
    @Override
    public String getVersionName() {
        String ret = super.getVersionName();

        if( logger.enabled ) {
            logger.logResult("getVersionName", ret);
        }

        return ret;
    }
    @Override
    public void logDE(byte[] data) {
        if( logger.enabled ){
            logger.logEvent("DataEvent", data);
        }

    }
    @Override
    public void logSE(int status) {
        if( logger.enabled ){
            logger.logEvent("StatusUpdateEvent", status);
        }
    }
    @Override
    public int setContext(Context con) {
        if( logger.enabled ) {
            logger.logCall("setContext", new Object[]{"[Context]"});
        }

        int result = super.setContext(con);

        if( logger.enabled ) {
            logger.logResult("setContext", result);
        }

        return result;
    }
    @Override
    public int setDataEventCallback(DataListener CLASS) {
        if( logger.enabled ) {
            logger.logCall("setDataEventCallback", new Object[]{"[DataListener]"});
        }

        int result = super.setDataEventCallback(CLASS);

        if( logger.enabled ) {
            logger.logResult("setDataEventCallback", result);
        }

        return result;
    }
    @Override
    public int setDataEventCallback(DataListener CLASS, byte[] startKey ) {
        if( logger.enabled ) {
            // The startKey bytes go to the logger as they are, while the listener is replaced by a
            // placeholder string.
            logger.logCall("setDataEventCallback", new Object[]{"[DataListener]", startKey});
        }

        int result = super.setDataEventCallback(CLASS, startKey);

        if( logger.enabled ) {
            logger.logResult("setDataEventCallback", result);
        }

        return result;
    }
    /**
     * Passes level, interface and pid straight to the logger without the enabled check; it is the
     * only method here that changes logger settings.
     */
    public void setLog(int level, String iface, int pid) {
        logger.setLog(level, iface, pid);
    }
    @Override
    public int setStatusUpdateEventCallback(StatusUpdateListener CLASS) {
        if( logger.enabled ) {
            logger.logCall("setStatusUpdateEventCallback", new Object[]{"[StatusListener]"});
        }

        int result = super.setStatusUpdateEventCallback(CLASS);

        if( logger.enabled ) {
            logger.logResult("setStatusUpdateEventCallback", result);
        }

        return result;
    }
}
