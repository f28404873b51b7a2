/*
 * Wraps the display operations of DisplayBase with the same pattern as LoggedDevice: each method
 * checks the logger's enabled flag, records the call name and arguments, forwards to the base,
 * records the outcome and returns the base result unchanged. Several public methods map onto a
 * differently named base method and fill in a default, so clearDisplay, displayText and
 * setCursorType each have a short form that supplies a fixed value. Connect overloads also log the
 * base's last error, the version getters log only their result, and readData logs the received
 * count rather than the returned bytes.
 */
package com.norvazo.csjposlib.logging;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.norvazo.csjposlib.util.Logger;

// Display wrapper that logs each call and its result when logging is enabled.
public class LoggedDisplay extends DisplayBase{
    /**
     * Assigned once in the constructor and used by every method without a null check.
     */
    private Logger logger = null;

    public LoggedDisplay() {
        // A different name string from the one LoggedDevice uses, so display entries are created
        // under their own name.
        logger = new Logger("CSJPOSLibD");
    }
    @Override
    public int blinkDisplay(int blinkStartDelay) {
        if( logger.enabled ) {
            logger.logCall("blinkDisplay", new Object[]{blinkStartDelay});
        }

        int result = super.blinkDisplay(blinkStartDelay);

        if( logger.enabled ) {
            logger.logResult("blinkDisplay", result);
        }

        return result;
    }
    public int clearDisplay() {
        if( logger.enabled ) {
            logger.logCall("clearDisplay");
        }

        // The short form forwards a delay of 0, so clearDisplay() makes the same base call as
        // clearDisplay(0); only the logged argument list differs, empty here and [0] there.
        int result = super.clearDisplayLib(0);

        if( logger.enabled ) {
            logger.logResult("clearDisplay", result);
        }

        return result;
    }
    public int clearDisplay(int delay) {
        if( logger.enabled ) {
            logger.logCall("clearDisplay", new Object[]{delay});
        }

        int result = super.clearDisplayLib(delay);

        if( logger.enabled ) {
            logger.logResult("clearDisplay", result);
        }

        return result;
    }
    public int connect(int connectionType, UsbDevice usbDevice) {
        if( logger.enabled ) {
            // The UsbDevice is not passed to the logger; a placeholder string takes its place in
            // the argument array.
            logger.logCall("connect", new Object[]{connectionType, "[UsbDevice]"});
        }

        int result = super.connectLib(connectionType, usbDevice);

        if( logger.enabled ) {
            // getLastError is read straight after connectLib returns, so the entry pairs this
            // result code with the error value at that moment.
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int connect(int connectionType, String portType) {
        if( logger.enabled ) {
            logger.logCall("connect", new Object[]{connectionType, portType});
        }

        int result = super.connectLib(connectionType, portType);

        if( logger.enabled ) {
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int connect(int connectionType, String portType, int portSpeed) {
        if( logger.enabled ) {
            logger.logCall("connect", new Object[]{connectionType, portType, portSpeed});
        }

        int result = super.connectLib(connectionType, portType, portSpeed);

        if( logger.enabled ) {
            logger.logResult("connect", result, super.getLastError());
        }

        return result;
    }
    public int connect(int connectionType, String portType, int portSpeed, int sleepTime) {
        if( logger.enabled ) {
            logger.logCall("connect", new Object[]{connectionType, portType, portSpeed, sleepTime});
        }

        // All four arguments reach connectLib unchanged; this wrapper does no range or null
        // checking on any connect argument.
        int result = super.connectLib(connectionType, portType, portSpeed, sleepTime);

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
    public int displayCheck() {
        if( logger.enabled ) {
            logger.logCall("displayCheck");
        }

        int result = super.displayCheck();

        if( logger.enabled ) {
            logger.logResult("displayCheck", result);
        }

        return result;
    }
    @Override
    public int displayData(byte[] data) {
        if( logger.enabled ) {
            // The byte array is passed as the single element of the argument array; its length and
            // contents are not checked here.
            logger.logCall("displayData", new Object[]{data});
        }

        int result = super.displayData(data);

        if( logger.enabled ) {
            logger.logResult("displayData", result);
        }

        return result;
    }
    public int displayText(String data) {
        if( logger.enabled ) {
            // The text goes to logCall as its own argument, and the marker string fills the slot
            // in the argument array where the text would be, so the text is recorded apart from
            // the other arguments.
            logger.logCall("displayText", data, new Object[]{"[See below]"});
        }

        // Without a bmatrix argument the base is called with false, so displayText(s) reaches the
        // base exactly as displayText(s, false) does.
        int result = super.displayTextLib(data, false);

        if( logger.enabled ) {
            logger.logResult("displayText", result);
        }

        return result;
    }
    public int displayText(String data, boolean bmatrix) {
        if( logger.enabled ) {
            // Here the argument array holds the marker followed by the flag, for example ["[See
            // below]", true].
            logger.logCall("displayText", data, new Object[]{"[See below]", bmatrix});
        }

        int result = super.displayTextLib(data, bmatrix);

        if( logger.enabled ) {
            logger.logResult("displayText", result);
        }

        return result;
    }
    @Override
    public int getVersionCode() {
        // Only the result is logged, converted to a string first; there is no call entry, and the
        // base runs whether or not logging is on.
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
    public int initializeDisplay() {
        if( logger.enabled ) {
            logger.logCall("initializeDisplay");
        }

        int result = super.initializeDisplay();

        if( logger.enabled ) {
            logger.logResult("initializeDisplay", result);
        }

        return result;
    }
    @Override
    public int moveCursor(int line, int direction) {
        if( logger.enabled ) {
            logger.logCall("moveCursor ", new Object[]{line, direction});
        }

        int result = super.moveCursor(line, direction);

        if( logger.enabled ){
            logger.logResult("moveCursor", result);
        }
        return result;
    }
    @Override
    public byte[] readData(int nBytes, int[] rcvdBytes) {
        if( logger.enabled ) {
            // Only the requested count is logged before the call; rcvdBytes is not recorded at
            // this point.
            logger.logCall("readData", new Object[]{nBytes});
        }

        byte[] result = super.readData(nBytes, rcvdBytes);

        if( logger.enabled ){
            // The entry holds rcvdBytes[0] rather than the returned array. When logging is on,
            // rcvdBytes must be non-null with at least one element, or this line throws after the
            // base call has already run; with logging off this wrapper never touches the array.
            logger.logResult("readData", rcvdBytes[0]);
        }

        return result;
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
    public int setCodePage(int codePage) {
        if( logger.enabled ) {
            logger.logCall("setCodePage", new Object[]{codePage});
        }

        int result = super.setCodePage(codePage);

        if( logger.enabled ) {
            logger.logResult("setCodePage", result);
        }

        return result;
    }
    @Override
    public int setCursorPosition(int column, int row) {
        if( logger.enabled ) {
            logger.logCall("setCursorPosition", new Object[]{column, row});
        }

        int result = super.setCursorPosition(column, row);

        if( logger.enabled ) {
            logger.logResult("setCursorPosition", result);
        }

        return result;
    }
    public int setCursorType() {
        if( logger.enabled ) {
            logger.logCall("setCursorType");
        }

        // The no-argument form always forwards type 1, so setCursorType() and setCursorType(1)
        // reach the base identically and differ only in the logged arguments.
        int result = super.setCursorTypeLib(1);

        if( logger.enabled ) {
            logger.logResult("setCursorType", result);
        }

        return result;
    }
    public int setCursorType(int type) {
        if( logger.enabled ) {
            logger.logCall("setCursorType", new Object[]{type});
        }

        int result = super.setCursorTypeLib(type);

        if( logger.enabled ) {
            logger.logResult("setCursorType", result);
        }

        return result;
    }
    @Override
    public int setDisplayConfig(int config) {
        if( logger.enabled ) {
            logger.logCall("setDisplayConfig", new Object[]{config});
        }

        int result = super.setDisplayConfig(config);

        if( logger.enabled ) {
            logger.logResult("setDisplayConfig", result);
        }

        return result;
    }
    @Override
    public int setDisplayMode(int mode) {
        if( logger.enabled ) {
            logger.logCall("setDisplayMode", new Object[]{mode});
        }

        int result = super.setDisplayMode(mode);

        if( logger.enabled ) {
            logger.logResult("setDisplayMode", result);
        }

        return result;
    }
    @Override
    public int setEncoding(String encoding) {
        if( logger.enabled ) {
            logger.logCall("setEncoding", new Object[]{encoding});
        }

        int result = super.setEncoding(encoding);

        if( logger.enabled ) {
            logger.logResult("setEncoding", result);
        }

        return result;
    }
    @Override
    public int setInternationalCharacterset(int characterset) {
        if( logger.enabled ) {
            logger.logCall("setInternationalCharacterset", new Object[]{characterset});
        }

        int result = super.setInternationalCharacterset(characterset);

        if( logger.enabled ) {
            logger.logResult("setInternationalCharacterset", result);
        }

        return result;
    }
    public void setLog(int level, String iface, int pid) {
        // Forwards level, interface and pid straight to the logger with no enabled check; no other
        // method here changes logger settings.
        logger.setLog(level, iface, pid);
    }
    @Override
    public int writeData(byte[] nBytes) {
        if( logger.enabled ) {
            // The output array is logged as the one argument and then handed to the base as it is,
            // with no length or null check in this wrapper.
            logger.logCall("writeData", new Object[]{nBytes});
        }

        int result = super.writeData(nBytes);

        if( logger.enabled ) {
            logger.logResult("writeOutput", result);
        }

        return result;
    }
}
