/*
 * Wraps every cash changer operation inherited from CashChangerBase so that, while the logger's
 * enabled flag is set, each call is logged on entry with its name and selected arguments and again
 * on exit with its return code. The superclass call always runs and its result is passed back
 * unchanged. Property getters and setDeviceFunction log once, after the call. The connect
 * overloads and disconnect carry no @Override and forward to connectLib and disconnectLib. The
 * single Logger built in the constructor is the only state the methods share.
 */
package com.norvazo.csjposlib.logging.cashchanger;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.norvazo.csjposlib.util.Logger;
import com.norvazo.sdk.DataListenerCashChanger;
import com.norvazo.sdk.StatusUpdateListener;

/**
 * Cash changer that logs every call and its result when logging is enabled.
 */
public class LoggingCashChanger
extends CashChangerBase {
    /**
     * Replaced in the constructor, so it is non-null once an instance exists. Every method reads
     * its enabled flag, and setLog calls it without checking the flag.
     */
    private Logger logger = null;

    /**
     * Builds the one Logger, with a fixed tag, that every wrapper in this class writes through.
     */
    public LoggingCashChanger() {
        this.logger = new Logger("CSJPOSLibC");
    }

    /**
     * Typical wrapper: the enabled flag is read separately before and after the base call, so
     * switching it while the call runs logs only one of the two entries.
     */
    @Override
    public int beginCashReturn() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("beginCashReturn");
        }
        // Runs whether or not logging is enabled. The returned code is neither inspected nor
        // changed here.
        result = super.beginCashReturn();
        if (this.logger.enabled) {
            this.logger.log("beginCashReturn", result);
        }
        return result;
    }

    @Override
    public int beginDeposit() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("beginDeposit");
        }
        result = super.beginDeposit();
        if (this.logger.enabled) {
            this.logger.log("beginDeposit", result);
        }
        return result;
    }

    @Override
    public int beginDepositOutside() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("beginDepositOutside");
        }
        result = super.beginDepositOutside();
        if (this.logger.enabled) {
            this.logger.log("beginDepositOutside", result);
        }
        return result;
    }

    /**
     * The int is boxed into an explicit one-element Object[], so the logger receives it as the
     * single argument of the entry record.
     */
    @Override
    public int changeMode(int iValue) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("changeMode", new Object[]{iValue});
        }
        result = super.changeMode(iValue);
        if (this.logger.enabled) {
            this.logger.log("changeMode", result);
        }
        return result;
    }

    @Override
    public int childLock(int iValue) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("childLock", new Object[]{iValue});
        }
        result = super.childLock(iValue);
        if (this.logger.enabled) {
            this.logger.log("childLock", result);
        }
        return result;
    }

    /**
     * Only the two int flags are logged. bytearrayStatChg is handed to the base call but appears
     * in neither log entry.
     */
    @Override
    public int close(int iCountFlag, int iStatError, byte[][] bytearrayStatChg) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("close", new Object[]{iCountFlag, iStatError});
        }
        result = super.close(iCountFlag, iStatError, bytearrayStatChg);
        if (this.logger.enabled) {
            this.logger.log("close", result);
        }
        return result;
    }

    /**
     * Only iCountFlag2 is logged. The bytearrayData buffer is forwarded to the base call without
     * being logged.
     */
    @Override
    public int closeDataRead(int iCountFlag2, byte[][] bytearrayData) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("closeDataRead", new Object[]{iCountFlag2});
        }
        result = super.closeDataRead(iCountFlag2, bytearrayData);
        if (this.logger.enabled) {
            this.logger.log("closeDataRead", result);
        }
        return result;
    }

    @Override
    public int collect(int iErrSendCount, int iCountFlag) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("collect", new Object[]{iErrSendCount, iCountFlag});
        }
        result = super.collect(iErrSendCount, iCountFlag);
        if (this.logger.enabled) {
            this.logger.log("collect", result);
        }
        return result;
    }

    /**
     * sData is logged exactly as received, inside a one-element array, before the base call sees
     * it.
     */
    @Override
    public int collectCount(String sData) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("collectCount", new Object[]{sData});
        }
        result = super.collectCount(sData);
        if (this.logger.enabled) {
            this.logger.log("collectCount", result);
        }
        return result;
    }

    /**
     * Logs the fixed text "[UsbDevice]" instead of the device object. After connectLib, the exit
     * entry also records super.getLastError(), read right after the call. Every connect overload
     * does this; plain operations do not.
     */
    public int connect(int iInterface2, UsbDevice usbDevice) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("connect", new Object[]{iInterface2, "[UsbDevice]"});
        }
        result = super.connectLib(iInterface2, usbDevice);
        if (this.logger.enabled) {
            this.logger.log("connect", result, super.getLastError());
        }
        return result;
    }

    /**
     * Same pattern as the USB overload, but the port string is logged as given.
     */
    public int connect(int iInterface2, String str) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("connect", new Object[]{iInterface2, str});
        }
        result = super.connectLib(iInterface2, str);
        if (this.logger.enabled) {
            this.logger.log("connect", result, super.getLastError());
        }
        return result;
    }

    /**
     * Passes the values to log as separate arguments instead of a built Object[]. The serial
     * overloads below follow the same form, each adding one more setting.
     */
    public int connect(int iInterface, String str, int iBuadRate) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("connect", iInterface, str, iBuadRate);
        }
        result = super.connectLib(iInterface, str, iBuadRate);
        if (this.logger.enabled) {
            this.logger.log("connect", result, super.getLastError());
        }
        return result;
    }

    /**
     * Adds iDataLength to the logged values and to the connectLib call. It otherwise matches the
     * three-argument overload.
     */
    public int connect(int iInterface, String str, int iBuadRate, int iDataLength) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("connect", iInterface, str, iBuadRate, iDataLength);
        }
        result = super.connectLib(iInterface, str, iBuadRate, iDataLength);
        if (this.logger.enabled) {
            this.logger.log("connect", result, super.getLastError());
        }
        return result;
    }

    /**
     * Longest overload: interface, port, baud rate, data length and parity are all logged and
     * forwarded in that order.
     */
    public int connect(int iInterface, String str, int iBuadRate, int iDataLength, int iParity) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("connect", iInterface, str, iBuadRate, iDataLength, iParity);
        }
        result = super.connectLib(iInterface, str, iBuadRate, iDataLength, iParity);
        if (this.logger.enabled) {
            this.logger.log("connect", result, super.getLastError());
        }
        return result;
    }

    /**
     * The sRcvData array is not logged on entry or exit, so whatever the base call places in it
     * never reaches the log.
     */
    @Override
    public int depositDataRead(String[] sRcvData) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("depositDataRead");
        }
        result = super.depositDataRead(sRcvData);
        if (this.logger.enabled) {
            this.logger.log("depositDataRead", result);
        }
        return result;
    }

    /**
     * Forwards to disconnectLib. Unlike connect, its exit entry holds only the result, without
     * getLastError.
     */
    public int disconnect() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("disconnect");
        }
        result = super.disconnectLib();
        if (this.logger.enabled) {
            this.logger.log("disconnect", result);
        }
        return result;
    }

    /**
     * sDispCount is logged as the caller's string, before the base call receives it.
     */
    @Override
    public int dispenseCash(String sDispCount) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("dispenseCash", new Object[]{sDispCount});
        }
        result = super.dispenseCash(sDispCount);
        if (this.logger.enabled) {
            this.logger.log("dispenseCash", result);
        }
        return result;
    }

    @Override
    public int dispenseCashOutside(String sDispCount) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("dispenseCashOutside", new Object[]{sDispCount});
        }
        result = super.dispenseCashOutside(sDispCount);
        if (this.logger.enabled) {
            this.logger.log("dispenseCashOutside", result);
        }
        return result;
    }

    /**
     * lAmount is an int here, boxed into the logged array.
     */
    @Override
    public int dispenseChange(int lAmount) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("dispenseChange", new Object[]{lAmount});
        }
        result = super.dispenseChange(lAmount);
        if (this.logger.enabled) {
            this.logger.log("dispenseChange", result);
        }
        return result;
    }

    @Override
    public int dispenseChangeOutside(int lAmount) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("dispenseChangeOutside", new Object[]{lAmount});
        }
        result = super.dispenseChangeOutside(lAmount);
        if (this.logger.enabled) {
            this.logger.log("dispenseChangeOutside", result);
        }
        return result;
    }

    @Override
    public int endDeposit() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("endDeposit");
        }
        result = super.endDeposit();
        if (this.logger.enabled) {
            this.logger.log("endDeposit", result);
        }
        return result;
    }

    /**
     * Getters do no entry logging. The value is logged after the call through logValue, under a
     * label without the "get" prefix and converted to a string.
     */
    @Override
    public int getDepositAmount() {
        int result = super.getDepositAmount();
        if (this.logger.enabled) {
            this.logger.logValue("DepositAmount", Integer.toString(result));
        }
        return result;
    }

    /**
     * The string from the base call goes to logValue without conversion, so a null result is
     * passed on as null.
     */
    @Override
    public String getDepositCounts() {
        String sResult = super.getDepositCounts();
        if (this.logger.enabled) {
            this.logger.logValue("DepositCounts", sResult);
        }
        return sResult;
    }

    @Override
    public int getDepositStatus() {
        int result = super.getDepositStatus();
        if (this.logger.enabled) {
            this.logger.logValue("DepositStatus", Integer.toString(result));
        }
        return result;
    }

    /**
     * Same after-call pattern, with the "DeviceFunction" label.
     */
    @Override
    public int getDeviceFunction() {
        int result = super.getDeviceFunction();
        if (this.logger.enabled) {
            this.logger.logValue("DeviceFunction", Integer.toString(result));
        }
        return result;
    }

    @Override
    public int getDeviceStatus() {
        int result = super.getDeviceStatus();
        if (this.logger.enabled) {
            this.logger.logValue("DeviceStatus", Integer.toString(result));
        }
        return result;
    }

    @Override
    public int getFullStatus() {
        int result = super.getFullStatus();
        if (this.logger.enabled) {
            this.logger.logValue("FullStatus", Integer.toString(result));
        }
        return result;
    }

    /**
     * Same pattern for the power state, converted with Integer.toString before logging.
     */
    @Override
    public int getPowerState() {
        int result = super.getPowerState();
        if (this.logger.enabled) {
            this.logger.logValue("PowerState", Integer.toString(result));
        }
        return result;
    }

    /**
     * Unlike the property getters, this uses log with the full method name instead of logValue.
     */
    @Override
    public int getVersionCode() {
        int result = super.getVersionCode();
        if (this.logger.enabled) {
            this.logger.log("getVersionCode", Integer.toString(result));
        }
        return result;
    }

    /**
     * The version name string is logged as returned, through log rather than logValue.
     */
    @Override
    public String getVersionName() {
        String sVerName = super.getVersionName();
        if (this.logger.enabled) {
            this.logger.log("getVersionName", sVerName);
        }
        return sVerName;
    }

    /**
     * Overrides the base hook with logging only and does not call super.logDE. The status and
     * response are recorded under the "DataEvent" label.
     */
    @Override
    public void logDE(int iStatus, String sResponse) {
        if (this.logger.enabled) {
            this.logger.logValue("DataEvent", iStatus, sResponse);
        }
    }

    /**
     * Like logDE, it only logs, without calling super.logSE. The status is recorded under
     * "StatusUpdateEvent".
     */
    @Override
    public void logSE(int iStatus) {
        if (this.logger.enabled) {
            this.logger.logValue("StatusUpdateEvent", iStatus);
        }
    }

    /**
     * iReserveArea is logged on entry, and the base result on exit.
     */
    @Override
    public int memoryClear(int iReserveArea) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("memoryClear", new Object[]{iReserveArea});
        }
        result = super.memoryClear(iReserveArea);
        if (this.logger.enabled) {
            this.logger.log("memoryClear", result);
        }
        return result;
    }

    /**
     * iTimeOut is logged before the base call and is passed to it unchanged.
     */
    @Override
    public int openDrawer(int iTimeOut) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("openDrawer", new Object[]{iTimeOut});
        }
        result = super.openDrawer(iTimeOut);
        if (this.logger.enabled) {
            this.logger.log("openDrawer", result);
        }
        return result;
    }

    @Override
    public int pauseDeposit() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("pauseDeposit");
        }
        result = super.pauseDeposit();
        if (this.logger.enabled) {
            this.logger.log("pauseDeposit", result);
        }
        return result;
    }

    /**
     * While logging is enabled, the exit entry reads sCountData[0]. A null or empty sCountData
     * then throws after the base call has already run. bDiscrepancy is never logged.
     */
    @Override
    public int readCashCounts(String[] sCountData, boolean[] bDiscrepancy) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("readCashCounts");
        }
        result = super.readCashCounts(sCountData, bDiscrepancy);
        if (this.logger.enabled) {
            this.logger.log("readCashCounts", result, sCountData[0]);
        }
        return result;
    }

    /**
     * The iDepositMode array is forwarded but not logged, so only the return code shows the
     * outcome.
     */
    @Override
    public int readDepositMode(int[] iDepositMode) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("readDepositMode");
        }
        result = super.readDepositMode(iDepositMode);
        if (this.logger.enabled) {
            this.logger.log("readDepositMode", result);
        }
        return result;
    }

    @Override
    public int reset() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("reset");
        }
        result = super.reset();
        if (this.logger.enabled) {
            this.logger.log("reset", result);
        }
        return result;
    }

    @Override
    public int restartDeposit() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("restartDeposit");
        }
        result = super.restartDeposit();
        if (this.logger.enabled) {
            this.logger.log("restartDeposit", result);
        }
        return result;
    }

    /**
     * The raw command bytes are handed to the logger as the byte[] itself. The response buffer
     * bRcvData is not logged.
     */
    @Override
    public int sendCommand(byte[] bSend, byte[][] bRcvData) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("sendCommand", bSend);
        }
        result = super.sendCommand(bSend, bRcvData);
        if (this.logger.enabled) {
            this.logger.log("sendCommand", result);
        }
        return result;
    }

    /**
     * Logs the fixed text "[Context]" instead of the Context object.
     */
    @Override
    public int setContext(Context applicationContext) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("setContext", new Object[]{"[Context]"});
        }
        result = super.setContext(applicationContext);
        if (this.logger.enabled) {
            this.logger.log("setContext", result);
        }
        return result;
    }

    /**
     * The listener is logged only as the text "[DataListener]", and the base call registers it.
     */
    @Override
    public int setDataEventCallback(DataListenerCashChanger callback) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("setDataEventCallback", new Object[]{"[DataListener]"});
        }
        result = super.setDataEventCallback(callback);
        if (this.logger.enabled) {
            this.logger.log("setDataEventCallback", result);
        }
        return result;
    }

    /**
     * depositMode is logged boxed in an array, then forwarded.
     */
    @Override
    public int setDepositMode(int depositMode) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("setDepositMode", new Object[]{depositMode});
        }
        result = super.setDepositMode(depositMode);
        if (this.logger.enabled) {
            this.logger.log("setDepositMode", result);
        }
        return result;
    }

    /**
     * Unlike the other setters, the base call comes first and there is no entry record. The single
     * entry combines the label, the requested value as a string and the result.
     */
    @Override
    public int setDeviceFunction(int value) {
        int result = super.setDeviceFunction(value);
        if (this.logger.enabled) {
            this.logger.log("DeviceFunction", Integer.toString(value), result);
        }
        return result;
    }

    /**
     * Calls the three-argument log directly, without checking enabled, so whether anything is
     * written depends on Logger alone.
     */
    public void setLog(int permission, String message, int type) {
        this.logger.log(permission, message, type);
    }

    /**
     * The listener is logged as the text "[StatusListener]" on entry, and the registration result
     * on exit.
     */
    @Override
    public int setStatusUpdateEventCallback(StatusUpdateListener callback) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("setStatusUpdateEventCallback", new Object[]{"[StatusListener]"});
        }
        result = super.setStatusUpdateEventCallback(callback);
        if (this.logger.enabled) {
            this.logger.log("setStatusUpdateEventCallback", result);
        }
        return result;
    }

    /**
     * slot, holder and compartment go to log as separate arguments, in the same order as the base
     * call.
     */
    @Override
    public int sswSet(int slot, int holder, int compartment) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("sswSet", slot, holder, compartment);
        }
        result = super.sswSet(slot, holder, compartment);
        if (this.logger.enabled) {
            this.logger.log("sswSet", result);
        }
        return result;
    }

    /**
     * Takes no arguments, so the entry record holds only the name.
     */
    @Override
    public int supply() {
        int result;
        if (this.logger.enabled) {
            this.logger.log("supply");
        }
        result = super.supply();
        if (this.logger.enabled) {
            this.logger.log("supply", result);
        }
        return result;
    }

    /**
     * Only iCountFlag is logged. The sSendCount array is forwarded but appears in neither entry.
     */
    @Override
    public int supplyCounts(int iCountFlag, String[] sSendCount) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("supplyCounts", new Object[]{iCountFlag});
        }
        result = super.supplyCounts(iCountFlag, sSendCount);
        if (this.logger.enabled) {
            this.logger.log("supplyCounts", result);
        }
        return result;
    }

    /**
     * sDate is logged as the caller's string before the base call. Any format checking is left to
     * the superclass.
     */
    @Override
    public int timeSet(String sDate) {
        int result;
        if (this.logger.enabled) {
            this.logger.log("timeSet", new Object[]{sDate});
        }
        result = super.timeSet(sDate);
        if (this.logger.enabled) {
            this.logger.log("timeSet", result);
        }
        return result;
    }
}
