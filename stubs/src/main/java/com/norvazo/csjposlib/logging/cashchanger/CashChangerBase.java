/* Stand-in for the Norvazo POS device SDK (not served by any registry): a cash changer. Its calls answer like any
 * device call; it holds no cash, so deposits, counts and replies are empty and amounts 0. */
package com.norvazo.csjposlib.logging.cashchanger;

import com.norvazo.csjposlib.logging.DeviceBase;
import com.norvazo.sdk.DataListenerCashChanger;

public class CashChangerBase extends DeviceBase {
    private int mDeviceFunction;
    private int mDepositMode;

    public int beginCashReturn() {
        return call();
    }

    public int beginDeposit() {
        return call();
    }

    public int beginDepositOutside() {
        return call();
    }

    public int changeMode(int mode) {
        return call();
    }

    public int childLock(int lock) {
        return call();
    }

    public int close(int countFlag, int statusError, byte[][] statusChange) {
        return call();
    }

    public int closeDataRead(int countFlag, byte[][] data) {
        return call();
    }

    public int collect(int errorSendCount, int countFlag) {
        return call();
    }

    public int collectCount(String counts) {
        return call();
    }

    public int dispenseCash(String counts) {
        return call();
    }

    public int dispenseCashOutside(String counts) {
        return call();
    }

    public int dispenseChange(int amount) {
        return call();
    }

    public int dispenseChangeOutside(int amount) {
        return call();
    }

    public int endDeposit() {
        return call();
    }

    public int memoryClear(int reserveArea) {
        return call();
    }

    public int openDrawer(int timeout) {
        return call();
    }

    public int pauseDeposit() {
        return call();
    }

    public int reset() {
        return call();
    }

    public int restartDeposit() {
        return call();
    }

    public int sswSet(int slot, int holder, int compartment) {
        return call();
    }

    public int supply() {
        return call();
    }

    public int supplyCounts(int countFlag, String[] counts) {
        return call();
    }

    public int timeSet(String date) {
        return call();
    }

    public int connectLib(int type, String address, int baudRate, int dataLength, int parity) {
        return open(type + ":" + address);
    }

    public int depositDataRead(String[] data) {
        data[0] = "";
        return call();
    }

    public int getDepositAmount() {
        return 0;
    }

    public String getDepositCounts() {
        return "";
    }

    public int getDepositStatus() {
        return 0;
    }

    public int getDeviceFunction() {
        return mDeviceFunction;
    }

    public int setDeviceFunction(int value) {
        mDeviceFunction = value;
        return call();
    }

    public int getDeviceStatus() {
        return call();
    }

    public int getFullStatus() {
        return call();
    }

    public int getPowerState() {
        return call();
    }

    public int readCashCounts(String[] counts, boolean[] discrepancy) {
        counts[0] = "";
        discrepancy[0] = false;
        return call();
    }

    public int readDepositMode(int[] mode) {
        mode[0] = mDepositMode;
        return call();
    }

    public int setDepositMode(int mode) {
        mDepositMode = mode;
        return call();
    }

    public int sendCommand(byte[] command, byte[][] reply) {
        reply[0] = new byte[0];
        return call();
    }

    public int setDataEventCallback(DataListenerCashChanger listener) {
        return SUCCESS;
    }

    /** Called with each data event of the cash changer (this stand-in device sends none). */
    public void logDE(int status, String response) {
    }
}
