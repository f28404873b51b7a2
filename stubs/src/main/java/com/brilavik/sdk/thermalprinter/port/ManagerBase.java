/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the base of the port managers
 * (TCP, USB, Bluetooth). It holds the state the managers share: connection state (0 = closed,
 * 3 = connected), the last printer status and its listener, the received-data ring buffer, the
 * discovery list and the locks; the transport itself is left to the subclasses. */
package com.brilavik.sdk.thermalprinter.port;

import android.content.Context;

import com.brilavik.sdk.thermalprinter.CallbackFunctionListener;
import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.PrinterInfo;
import com.brilavik.sdk.thermalprinter.PrinterListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ManagerBase {
    /** Least time between closing a port and opening it again. */
    private static final long REOPEN_INTERVAL = 500;
    private static final int STATUS_OFFLINE_ESCPOS = 0x80000000;
    private static final int STATUS_OFFLINE_ESCP = 0;

    /** Addresses open in any manager, guarded by mPortAccessSync. */
    protected static final List<String> mListOpenAddress = new ArrayList<String>();
    protected static final Object mPortAccessSync = new Object();

    protected final Object mDiscoveryPrinterSync = new Object();
    protected final Object mInputSync = new Object();
    protected final Object mOutputSync = new Object();
    protected final Object mLockCurrentStatus = new Object();
    protected final Object mReceiveCompleteSync = new Object();
    protected final Object mSendCompleteSync = new Object();

    protected Context mContext;
    protected CallbackFunctionListener mCallbackFunctionListener;
    protected PrinterListener mListener;
    protected ArrayList<PrinterInfo> mPrinterList = new ArrayList<PrinterInfo>();
    protected boolean mIsDiscoveryPrinter;
    protected RingBuffer mRingBuffer = new RingBuffer();
    /** Last status word; Integer.MIN_VALUE (the ESC/POS offline bit) until the printer reports. */
    protected int mCurrentStatus = Integer.MIN_VALUE;
    protected int mLastSendSize;
    protected long mCloseTime;

    private int mConnectState;
    private boolean mIsResetting;

    public abstract void connect(Object address, boolean escPos) throws PrinterException;

    public abstract void connect(Object address, boolean escPos, boolean waitOpenChannel) throws PrinterException;

    public abstract void connect(Object address, int param, boolean escPos) throws PrinterException;

    public abstract void close(boolean force) throws PrinterException;

    public abstract void send(int type, byte[] data, int timeoutMillis) throws PrinterException;

    public abstract void send(int type, byte[] data, int offset, int length, int timeoutMillis) throws PrinterException;

    /** @return the bytes received within the timeout, or null where received data goes to the ring buffer */
    public abstract byte[] receive(int type, int timeoutMillis) throws PrinterException;

    public abstract void deleteReceiveData(int type) throws PrinterException;

    public abstract void reset(int timeoutMillis) throws PrinterException;

    public abstract void cancelDiscoveryPrinter();

    public abstract boolean isSendProcessComplete();

    public void setContext(Context context) throws PrinterException {
        mContext = context;
    }

    public void setCallbackFunctionListener(CallbackFunctionListener listener) throws PrinterException {
        mCallbackFunctionListener = listener;
    }

    public void startDiscoveryPrinter(PrinterListener listener, Context context) throws PrinterException {
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    public void startDiscoveryPrinter(PrinterListener listener, int retry, int timeout) throws PrinterException {
        throw new PrinterException(-1, "The port which cannot be used was specified.");
    }

    public ArrayList<PrinterInfo> getFoundPrinter() {
        return mPrinterList;
    }

    /** Closes the port after the printer has restarted. */
    public void closeConnection() throws PrinterException {
        close(true);
    }

    /**
     * Prepares the port before a command is sent.
     * @return true when the port had to be reopened
     */
    public boolean preprocessor(int type) throws PrinterException {
        return false;
    }

    public boolean preprocessor(int type, boolean retry) throws PrinterException {
        return preprocessor(type);
    }

    public void postprocessor(int type) throws PrinterException {
    }

    /**
     * Takes the received bytes out of the ring buffer.
     * @param keep true to leave them there
     */
    public byte[] read(boolean keep) {
        return mRingBuffer.read(keep);
    }

    public int getStatus() {
        synchronized (mLockCurrentStatus) {
            return mCurrentStatus;
        }
    }

    public synchronized int getConnectState() {
        return mConnectState;
    }

    public synchronized void setConnectState(int connectState) {
        mConnectState = connectState;
    }

    public synchronized boolean isResetting() {
        return mIsResetting;
    }

    public synchronized void setmIsResetting(boolean resetting) {
        mIsResetting = resetting;
    }

    /** Waits until REOPEN_INTERVAL has passed since the last close. */
    protected void sleepBeforeConnect() {
        long wait = mCloseTime + REOPEN_INTERVAL - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Sets the status to offline and tells the listener if it changed.
     * @return true when the listener was called
     */
    protected boolean setAndCallbackStatusOffline(boolean escPos) {
        int offline = escPos ? STATUS_OFFLINE_ESCPOS : STATUS_OFFLINE_ESCP;
        synchronized (mLockCurrentStatus) {
            if (mCurrentStatus == offline) {
                return false;
            }
            mCurrentStatus = offline;
            if (mCallbackFunctionListener == null) {
                return false;
            }
            mCallbackFunctionListener.onStatusChanged(offline);
            return true;
        }
    }
}
