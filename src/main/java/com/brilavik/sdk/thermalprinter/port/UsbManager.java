/*
 * Drives a USB thermal printer through the Android USB host API: connect finds the attached device
 * with the fixed vendor ID and the requested product ID, opens it, claims interface 0 and keeps
 * that interface's bulk IN and OUT endpoints. Its device name goes into the base class's
 * open-address list under mPortAccessSync, and close or a lost connection removes it again. send
 * hands each buffer to a background SendThread that writes it in chunks of up to 1024 bytes, while
 * the caller polls for completion against a deadline. A monitoring thread, enabled only after a
 * successful connect, reads the IN endpoint each polling cycle, stores the bytes in mRingBuffer
 * and turns status bytes into onStatusChanged callbacks. A context must be set, in the constructor
 * or through setContext, before connect; the broadcast receiver registered on that context closes
 * the port when the connected device is detached.
 */
package com.brilavik.sdk.thermalprinter.port;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Build;

import com.brilavik.sdk.thermalprinter.CallbackFunctionListener;
import com.brilavik.sdk.thermalprinter.PrinterEvent;
import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.PrinterInfo;
import com.brilavik.sdk.thermalprinter.PrinterListener;
import com.brilavik.sdk.thermalprinter.util.LogCatUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * The class that does the management process for USB.<br>
 * 
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1) // android.hardware.usb.UsbManager は API Level 12 以上で利用可能
public class UsbManager extends ManagerBase {

    /**
     * The vender ID of USB device of SII.<br>
     */
    private static final int VENDOR_ID = 0x0619;

    /**
     * System USB service, fetched again on every connect and every discovery from the context
     * given there.
     */
    private android.hardware.usb.UsbManager mUsbManager;

    /**
     * Passed to requestPermission when connecting; its intent carries ACTION_USB_PERMISSION and is
     * limited to this app's package.
     */
    private PendingIntent mPermissionIntent;

    /**
     * The same action string builds the permission PendingIntent and one of the receiver's intent
     * filters, so both change together if it changes.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Open connection, or null whenever the port is closed; closeUsbDeviceConnection nulls it
     * together with mInterface and both endpoints, and send, reset and the monitoring thread check
     * it before use.
     */
    private UsbDeviceConnection mConnection;

    private UsbInterface mInterface;

    /**
     * Bulk IN endpoint of interface 0; if the interface has several bulk endpoints of one
     * direction, the last one found is kept.
     */
    private UsbEndpoint mInputEndpoint;

    /**
     * Bulk OUT endpoint of interface 0, written by SendThread and required by send and reset.
     */
    private UsbEndpoint mOutputEndpoint;

    /**
     * Device path of the open printer: the key added to and removed from mListOpenAddress, and the
     * name a detach broadcast is compared with.
     */
    private String mUsbDeviceName;

    /**
     * Serializes reset control transfers; it is a separate lock from mOutputSync, so a reset does
     * not wait for a send in progress.
     */
    private final Object mResetOutputSync = new Object();

    /**
     * USB product ID a device must report to be opened; close sets it back to 0.
     */
    private int mPrinterModel = 0x0;

    private static final String CLASS_NAME = "UsbManager";

    /**
     * Target length in milliseconds of one monitoring-thread iteration, read plus sleep.
     */
    private final int POLLING_CYCLE = 500;
    
    /**
     * Chooses how the monitoring thread decodes status bytes, and is passed on when the status is
     * set offline.
     */
    private boolean mEscPos = true;

    /**
     * Current sender; send replaces it with a new thread when a send times out.
     */
    private SendThread mSendThread;

    private UsbMonitoringThread mUsbMonitoringThread;

    /**
     * Constructor.<br>
     * 
     * Create class member parameters.
     * 
     * @param context
     *            : Context of Activity or Appricatin.
     */
    public UsbManager(Context context) {
        super();
        // A null or rejected context throws here and is swallowed, leaving mContext as it was;
        // connect then fails with -9999 if no context was ever set.
        try {
            setContext(context);
        } catch (PrinterException e) {
        }

        // 送信スレッドの生成と開始。
        mSendThread = new SendThread();
        // Both worker threads run for the life of this object. Only a send thread replaced after a timeout exits.
        mSendThread.start();
        // USB受信監視スレッドの生成と開始。監視の有効化は接続直後。
        mUsbMonitoringThread = new UsbMonitoringThread();
        mUsbMonitoringThread.start();
    }

    /**
     * Method to get the handle to USB device.<br>
     * 
     */
    @Override
    public void connect(Object address, boolean escPos) throws PrinterException {
        // The address text is read as a decimal product ID, so "123" opens the first device with
        // product ID 123; the device name stays null, so any matching device may be chosen. Text
        // that is not a number throws NumberFormatException.
        if(mContext == null){
            throw new PrinterException(-9999, "Context is not set.");
        }
        Integer printerModel = new Integer(address.toString());
        connect(null, printerModel.intValue(), escPos);
    }

    /**
     * Opening with a channel-wait flag is not offered over USB and always fails with -1.
     */
    @Override
    public void connect(Object address, boolean escPos, boolean waitOpenChannelFlag) throws PrinterException {
        throw new PrinterException(-1, 
        		"Failed to get handle.");
    }

    /**
     * Opens the printer whose product ID equals printerModel and, when address is not null, whose
     * device name equals address.toString().
     */
    @Override
    public void connect(Object address, int printerModel, boolean escPos) throws PrinterException {
        if(mContext == null){
            throw new PrinterException(-9999, "Context is not set.");
        }

        mEscPos = escPos;
        mPrinterModel = printerModel;
        // A null address means the first device with a matching vendor and product ID is taken.
        mUsbDeviceName = (address == null) ? null : address.toString();

        // 接続チェック
        mUsbManager = (android.hardware.usb.UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        if (mUsbManager == null) {
            throw new PrinterException(-1, 
            		"Failed to get handle.");
        }
        // FLAG_MUTABLE lets the system add the device and permission result extras to this intent.
        mPermissionIntent = PendingIntent
                .getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
        if (mPermissionIntent == null) {
            throw new PrinterException(-1, 
            		"Failed to get handle.");
        }

        LogCatUtil.debug(CLASS_NAME, "connect", 0, 
        		String.format("%08X", mPrinterModel));

        // 再オープンする場合にスリープ
        sleepBeforeConnect();
        
        // Each connection starts with a new ring buffer, which the monitoring thread fills.
        mRingBuffer = new RingBuffer();

        //--- 接続
        boolean online = false;
        int productId = 0;
        for (UsbDevice usbDevice : mUsbManager.getDeviceList().values()) {

            if (usbDevice.getVendorId() == VENDOR_ID) {
                productId = usbDevice.getProductId();

                // Only devices with the fixed vendor ID and the requested product ID are
                // candidates; all others are skipped.
                if (productId == mPrinterModel) {
                    // USBでの実装で、１つだけアドレスOKにする。
                    String usbDeviceName = usbDevice.getDeviceName();
                    // With no name given, the first candidate's name is adopted, so the equality
                    // test below always passes for it.
                    if (mUsbDeviceName == null) {
                        mUsbDeviceName = usbDeviceName;
                    }
                    // With a name given, candidates with the same product ID but another device
                    // path are passed over.
                    if (mUsbDeviceName.equals(usbDeviceName)) {
                        // 許可ダイアログ設定
                        mUsbManager.requestPermission(usbDevice, 
                        		mPermissionIntent);
                        // デバイスにあるインターフェースを取得(Index=0とする)
                        mInterface = usbDevice.getInterface(0);
                        // インターフェースにある各エンドポイントを取得
                        int numberOfEndpoints = mInterface.getEndpointCount();
                        // Interrupt and control endpoints are ignored; only bulk endpoints are
                        // kept.
                        for (int i = 0; i < numberOfEndpoints; i++) {
                            if (mInterface.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                                if (mInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                                    mInputEndpoint = mInterface.getEndpoint(i);
                                } else {
                                    mOutputEndpoint = mInterface.getEndpoint(i);
                                }
                            }
                        }
                        // 該当プリンタと接続
                        try {
                            // The duplicate check and the add to mListOpenAddress run under one
                            // lock, so two opens of the same device path cannot both pass the
                            // check.
                            synchronized (mPortAccessSync) {
                                for (String usbDeviceNameTmp : mListOpenAddress) {
                                
                                    // A device path already in the list fails the connect with -11
                                    // before openDevice is called.
                                    if (usbDeviceNameTmp.equals(mUsbDeviceName)) {
                                        // 既にオープンされている。
                                        throw new PrinterException(
                                                -11, 
                                                "Port already open.");
                                    }
                                }
                                // requestPermission does not wait for the user's answer; if the
                                // app holds no permission yet, openDevice can throw
                                // SecurityException, which is turned into -1 below.
                                mConnection = mUsbManager.openDevice(usbDevice);
                                if (mConnection != null) {
                                    // キャッシュに登録
                                    mListOpenAddress.add(mUsbDeviceName);
                                } else {
                                    throw new PrinterException(
                                            -21, 
                                            "Failed to connect.");
                                }
                            }
                        } catch (SecurityException e) {
                            // SecurityException from openDevice becomes error -1; a
                            // PrinterException from inside the block passes through unchanged.
                            throw new PrinterException(
                                    -1, 
                                    "Failed to get handle.");
                        }
                        // With force set to true, Android detaches a kernel driver from the
                        // interface if one is bound before claiming it.
                        mConnection.claimInterface(mInterface, true);

                        online = true;
                        // Only the first matching device is opened, even when several are
                        // attached.
                        break;
                    }
                }
            }
        }
        // No device matched, or none was attached: error -21.
        if (!online) {
            // 該当プリンタなし
            throw new PrinterException(-21, 
                    "Failed to connect.");
        }

        // 接続成功
        // USB受信監視をスタート
        mUsbMonitoringThread.setmEnabled(true);
        // 接続ステータスを「接続」に変更する。
        setConnectState(3);
        // A new connection reports no bytes sent yet.
        mLastSendSize = 0;

        LogCatUtil.debug(CLASS_NAME, "connect", 1);
    }

    /**
     * Method for releasing the handle to USB device.
     * 
     */
    @Override
    public void close(boolean waitCloseChannelFlag) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "close", 0);

        int connectState = getConnectState();
        // Closing a port that is not open throws -12; the detach receiver relies on that being
        // caught.
        if (mConnection == null || connectState == 0) {
            throw new PrinterException(-12, 
                    "Port closed.");
        }
        // The listener is cleared first, so monitoring-thread status changes from now on reach no
        // listener.
        mCallbackFunctionListener = null;

        // USB受信監視をストップ
        mUsbMonitoringThread.setmEnabled(false);
        mPrinterModel = 0x0;

        // 切断
        synchronized (mOutputSync) {
            // send holds mOutputSync for its whole wait, so close waits for a send in progress to
            // finish or time out.
            closeUsbDeviceConnection(mConnection, mInterface);
        }

        // 接続ステータスを「未接続」に変更する。
        setConnectState(0);
        // Close time is stored in milliseconds since the epoch.
        mCloseTime = new Date().getTime();
        LogCatUtil.debug(CLASS_NAME, "close", 1);
    }

    @Override
    public void send(int commandReplyMode, byte[] sendData, int timeoutMillis) throws PrinterException {
        // Validates the whole array and then sends all of it, from offset 0 to sendData.length.
        mLastSendSize = 0;
        if (sendData == null || sendData.length == 0) {
            throw new PrinterException(-101, 
                    "The data whose data size is 0 byte was specified.");
        }
        send(commandReplyMode, sendData, 0, sendData.length, timeoutMillis);
    }

    /**
     * Not available for this class.<br>
     */
    @Override
    public void cancelDiscoveryPrinter() {
        // do nothing
    }

    /**
     * Method for searching the dictionaries by USB.<br>
     * 
     */
    @Override
    public void startDiscoveryPrinter(PrinterListener printerListener, Context context) throws PrinterException {
        // Discovery calls are serialized on mDiscoveryPrinterSync; the USB service and permission
        // intent are refreshed from the given context even if no scan follows.
        synchronized (mDiscoveryPrinterSync) {
            if(context == null){
                throw new PrinterException(-9999, "Context is not set.");
            }
            // 接続チェック
            mUsbManager = (android.hardware.usb.UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (mUsbManager == null) {
                throw new PrinterException(-1, 
                		"Failed to get handle.");
            }
            mPermissionIntent = PendingIntent.getBroadcast(context, 0, 
            		new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
            if (mPermissionIntent == null) {
                throw new PrinterException(-1, 
                		"Failed to get handle.");
            }

            // The scan and the finish event happen only while mIsDiscoveryPrinter is false, so a
            // call with the flag already set returns without notifying the listener.
            if (!mIsDiscoveryPrinter) {
                mIsDiscoveryPrinter = true;
                mPrinterList = new ArrayList<PrinterInfo>();
                for (UsbDevice usbDevice : mUsbManager.getDeviceList().values()) {
                    if (usbDevice.getVendorId() == VENDOR_ID) {
                        String usbDeviceName = usbDevice.getDeviceName();
                        int productId = usbDevice.getProductId();
                        // Devices with no name or with product ID 0 are not listed.
                        if (usbDeviceName != null && productId != 0) {
                            // A device path already in mPrinterList is listed once.
                            if (!checkDuplicateUsbDevice(usbDeviceName) && mPrinterList != null) {
                                PrinterInfo printerInfo = new PrinterInfo(
                                        usbDeviceName, productId);
                                mPrinterList.add(printerInfo);
                            }
                        }
                    }
                }
                // The finish event carries code 1. The context is adopted only when a listener is
                // given; this path does not call setContext, so the broadcast receivers stay on
                // the context they were registered with.
                if (printerListener != null) {
                    printerListener.finishEvent(new PrinterEvent(this, 
                    		1));
                    mContext = context;
                }
            }
        }
    }

    /**
     * 重複チェック。<br>
     * 
     * @param usbDeviceName
     *            : 直前に取得し、チェック対象のプリンタ接続設定（USBデバイス名）
     * @return true:重複、false：未使用
     */
    private boolean checkDuplicateUsbDevice(String usbDeviceName) {

        // A null name counts as a duplicate, so it is never added; otherwise the list is scanned
        // linearly by device name.
        if (usbDeviceName == null) {
            return true;
        }

        // 重複チェック
        int len = mPrinterList.size();
        for (int i = 0; i < len; i++) {
            if (usbDeviceName.equals(mPrinterList.get(i).getDeviceName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void send(int commandReplyMode, byte[] sendData, int offset, int length, int timeoutMillis) 
    		throws PrinterException {
    	
        LogCatUtil.debug(CLASS_NAME, "send", 0);

        // Reset first, so an argument error reports 0 bytes sent; once sending starts, the finally
        // block below sets the real count.
        mLastSendSize = 0;
        // Only the whole array is checked: a non-empty array with length 0 passes, and SendThread
        // marks it complete at once because 0 bytes sent is already at least 0.
        if (sendData == null || sendData.length == 0) {
            throw new PrinterException(-101, 
            		"The data whose data size is 0 byte was specified.");
        }
        if (mConnection == null || mOutputEndpoint == null) {
            throw new PrinterException(-12, 
            		"Port closed.");
        }
        // A timeout of zero or less fails with -201 before any data is handed over.
        if (timeoutMillis <= 0) {
            throw new PrinterException(-201, 
            		"Send timeout.");
        }
        // mOutputSync is held from hand-over until completion or timeout, so sends never overlap
        // and close waits for them.
        synchronized (mOutputSync) {
            Date date = new Date();
            final long startTime = date.getTime();
            // Absolute deadline; for example a start at 10000 ms with a 3000 ms timeout gives
            // 13000, which both this loop and SendThread's per-chunk timeout use.
            final long timeoutTime = startTime + timeoutMillis;
            // 送信スレッド:タイムアウト関連:送信完了までのタイムアウト時間を設定
            mSendThread.setmTimeoutTime(timeoutTime);
            // 送信スレッド:送信データを設定。
            mSendThread.startSend(sendData, offset, length);
            // Keeps this send's thread, because mSendThread may be replaced on timeout and the
            // finally block must read the count from the thread that handled this data.
            final SendThread sendThread = mSendThread;
            try {
                // 送信完了までwhileループ。
                while (!mSendThread.isComplete()) {
                    date = new Date();
                    // 送信スレッド:タイムアウト関連:送信完了までのタイムアウト時間をチェック
                    if (timeoutTime > date.getTime()) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        // タイムアウト: 送信スレッドを打ち切り、新しい送信スレッドを開始
                        mSendThread.setmTimeoutThrown(true);
                        mSendThread.setmComplete(true);
                        // The abandoned thread is interrupted and exits once it is idle, and this
                        // new thread takes all further sends.
                        mSendThread.interrupt();
                        mSendThread = new SendThread();
                        mSendThread.start();
                        LogCatUtil.debug(CLASS_NAME, "send", 2, 
                        		"Send timeout.");
                        throw new PrinterException(-201, 
                        		"Send timeout.");
                    }
                }
                // whileループを抜けた時点で送信エラー（Exception格納）になっているかチェック。
                // エラーだったらthrow Exception
                final PrinterException sendThreadException = mSendThread
                        .getException();
                // A connection failure found by SendThread is rethrown to the caller as -12.
                if (sendThreadException != null) {
                    throw sendThreadException;
                }
            } finally {
                // 送信流量設定
                mLastSendSize = sendThread.getSendSize();
            }
        }
        LogCatUtil.debug(CLASS_NAME, "send", 1);
    }

    /**
     * Not available for this class.<br>
     */
    @Override
    public byte[] receive(int commandReplyMode, int timeoutMillis) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "receive", 0);

        LogCatUtil.debug(CLASS_NAME, "receive", 1);
        // Always null; bytes received over USB go to mRingBuffer through the monitoring thread
        // instead.
        return null;
    }

    /**
     * The process which deletes the receive data by USB.<br>
     * This deletes only when there is receive data.<br>
     */
    @Override
    public void deleteReceiveData(int timeoutMillis) throws PrinterException {
        // Does nothing while the port is closed.
        if (mConnection != null && mInputEndpoint != null) {
            synchronized (mInputSync) {
                // One read of at most 256 bytes with a 10 ms timeout is made; more pending data
                // stays, and timeoutMillis is not used.
                byte buffer[] = new byte[256];
                // 受信済みデータを読み捨てる(タイムアウト10ミリ秒)
                mConnection.bulkTransfer(mInputEndpoint, 
                		buffer, buffer.length, 10);
            }
        }
    }

    /**
     * Method to use a soft reset.<br>
     */
    @Override
    public void reset(int timeoutMillis) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "reset", 0);

        // Same checks as send: a closed port gives -12, a timeout of zero or less gives -201.
        if (mConnection == null || mOutputEndpoint == null) {
            throw new PrinterException(-12, 
            		"Port closed.");
        }
        if (timeoutMillis <= 0) {
            throw new PrinterException(-201, 
            		"Send timeout.");
        }
        synchronized (mResetOutputSync) {
            // Class request sent as a zero-length control transfer; it returns the byte count, or
            // a negative value on failure.
            final int length = mConnection.controlTransfer(0x21, 2, 0, 0, null, 0, 
            		timeoutMillis);
            // The status is set offline and reported before the result is checked, so this happens
            // on both success and failure.
            setAndCallbackStatusOffline(mEscPos);
            // A failed transfer is treated as a lost connection: the port is closed and -12
            // thrown.
            if (length < 0) {
                connectionLost();
                throw new PrinterException(-12, 
                		"Port closed.");
            }
        }
        LogCatUtil.debug(CLASS_NAME, "reset", 1);
    }

    /**
     * Tears the connection down without taking mOutputSync: SendThread calls it while send holds
     * that lock and waits for a completion flag set only after this returns, so taking the lock
     * here would deadlock.
     */
    private void connectionLost() {
        closeUsbDeviceConnection(mConnection, mInterface);
        mCallbackFunctionListener = null;
        // USB受信監視をストップし、未接続にする。
        mUsbMonitoringThread.setmEnabled(false);
        setConnectState(0);
    }

    /**
     * Holds both this object's monitor and mPortAccessSync, so it does not run at the same time as
     * the open check in connect or a second close.
     */
    private synchronized void closeUsbDeviceConnection(UsbDeviceConnection usbConnection, UsbInterface usbInterface) {
        synchronized (mPortAccessSync) {
            // キャッシュから削除
            if (mUsbDeviceName != null) {
                // The device path leaves the open list even when the connection is already null,
                // so the same path can be opened again.
                mListOpenAddress.remove(mUsbDeviceName);
            }
            // Errors from releasing or closing are swallowed, and the finally block still nulls
            // every field, so the port always ends up closed.
            if (usbConnection != null) {
                try {
                    if (usbInterface != null) {
                        usbConnection.releaseInterface(usbInterface);
                    }
                    usbConnection.close();
                } catch (Exception e) {
                    // do nothing
                } finally {
                    mConnection = null;
                    mInterface = null;
                    mInputEndpoint = null;
                    mOutputEndpoint = null;
                }
            }
        }
    }

    /**
     * Method for setting the Context.<br>
     * Setting the context will register the monitoring process for USB.<br>
     * 
     * @param context
     *            : Context we need
     * @exception PrinterException
     */
    @Override
    public void setContext(Context context) throws PrinterException {
        // A null context throws before anything changes.
        if(context == null){
            throw new PrinterException(-9999, "Context is not set.");
        }
        // Receivers are registered before mContext is set. Each call moves them from the previous
        // context to the given context.
        registerReceiverUsbDevice(context);
        mContext = context;
    }

    private void registerReceiverUsbDevice(Context context) throws PrinterException {
        if(context == null){
            throw new PrinterException(-9999, "Context is not set.");
        }
        // A receiver not registered on the old context makes unregisterReceiver throw, and that is
        // ignored.
        if (mContext != null) {
            try {
                mContext.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                // not registered on this context
            }
        }
        try {
            // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the
            // permission receiver; the attach and detach filters are registered without the flag.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_USB_PERMISSION));
            }
            context.registerReceiver(mBroadcastReceiver,
                    new IntentFilter(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED));
            context.registerReceiver(mBroadcastReceiver,
                    new IntentFilter(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED));
        } catch (Exception e) {
            // Any registration failure becomes -9999; filters registered before the failure stay
            // registered.
            throw new PrinterException(-9999, "Context is invaled. Failed to register UsbDevice.");
        }
    }

    @Override
    public void setCallbackFunctionListener(CallbackFunctionListener listener) throws PrinterException {
        // Adds nothing to the base class behaviour.
        super.setCallbackFunctionListener(listener);
    }

    /**
     * Handles attach and detach broadcasts on the thread that delivers them; an attach is only
     * logged and never reopens the port.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // USBデバイスの接続・切断通知イベント
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    LogCatUtil.debug(CLASS_NAME, "onReceive", 2, "Online detected.");
                } else if (android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    LogCatUtil.debug(CLASS_NAME, "onReceive", 2, "Offline detected.");
                    // Only a detach of the connected printer's device reports offline and
                    // closes. Close on an already closed port throws, and that is swallowed below.
                    UsbDevice detachedDevice = intent.getParcelableExtra(
                            android.hardware.usb.UsbManager.EXTRA_DEVICE);
                    // A broadcast without a device extra is treated as a detach of the open
                    // printer; a detach while no name is stored never matches.
                    if (detachedDevice == null || detachedDevice.getDeviceName().equals(mUsbDeviceName)) {
                        setAndCallbackStatusOffline(mEscPos);
                        // close blocks until the monitoring thread finishes its current iteration,
                        // so the delivering thread can wait up to about one polling cycle.
                        close(false);
                    }
                }
            } catch (Exception e) {
                // 例外は無視する。
            }
        }
    };

    /**
     * Sending cannot be tracked after send returns, so this always reports complete.
     */
    @Override
    public boolean isSendProcessComplete() {
        // USB送信の完了確認は非対応。
        return true;
    }

    /**
     * Polls the IN endpoint while enabled and sleeps on mLockmEnabled while disabled; setmEnabled
     * and the top of run share a handshake so a disable waits for the current iteration.
     */
    private class UsbMonitoringThread extends Thread {
        private final Object mLockmEnabled = new Object();
        private final Object mLockmReceiveData = new Object(); // 受信データのロック
        private byte[] mReceiveData = null; // 受信データ
        /**
         * Set to -14 on an interrupted wait or -12 on a failed read; the loop keeps running either
         * way.
         */
        private PrinterException mException = null;

        // スレッド監視中有効フラグ
        private boolean mEnabled = false;
        // 処理動作中判定フラグ
        // （監視を無効にする時、残りの処理が終わるまで待つため）
        private boolean mWaitForRemainingTaskEnd = false;
        /**
         * Monitor used to wake the caller of setmEnabled(false) once run has cleared
         * mWaitForRemainingTaskEnd.
         */
        private final Object mLockToWaitFormWaitForRemainingTaskEnd = new Object();

        private long mStartTime;

        @Override
        public void run() {

            // The decoder state lives outside the loop, so a multi-byte error code can span two
            // bulk reads.
            int currentStatus = 0x00;
            int errorCode = 0x00;
            boolean checkErrorCode = false;
            int idx = 0;

            while (true) {

                // A pending disable is acknowledged here at the start of an iteration, after the
                // previous read and decode have finished, and the loop then goes back to wait for
                // enable.
                if (mWaitForRemainingTaskEnd) {
                    try {
                        synchronized (mLockToWaitFormWaitForRemainingTaskEnd) {
                            mWaitForRemainingTaskEnd = false;
                            mLockToWaitFormWaitForRemainingTaskEnd.notify();
                        }
                    } catch (Exception e) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                    continue;
                }

                synchronized (mLockmEnabled) {
                    // A disable raised after the check above is released at the top first.
                    if (mWaitForRemainingTaskEnd) {
                        continue;
                    }
                    // Waits until setmEnabled(true) notifies; an interrupt records -14 and the
                    // wait goes on.
                    while (!mEnabled) {
                        try {
                            mLockmEnabled.wait();
                        } catch (InterruptedException e) {
                            mException = new PrinterException(
                                    -14, 
                                    "Failed to wait.");
                        }
                    }
                }

                Date date = new Date();
                // Start of this iteration, used by sleepPollingCycle to pad the iteration to the
                // polling cycle.
                mStartTime = date.getTime();

                try {
                    // USB受信
                    if (mConnection != null && mInputEndpoint != null) {
                        // 受信可能データが存在するかを確認(タイムアウト10ミリ秒)
                        byte[] data = new byte[4096];
                        // Returns the byte count, or a negative value when nothing arrives within
                        // 10 ms; only a positive count is processed.
                        final int length = mConnection.bulkTransfer(
                                mInputEndpoint, data, data.length, 10);
                        LogCatUtil.debug(CLASS_NAME, "run", 
                        		2, "Success to read.");
                        if (length > 0) {
                            // 受信可能データが存在する場合のみ受信処理実施
                            synchronized (mLockmReceiveData) {
                                // Exactly the bytes read are copied and stored in the ring buffer
                                // before they are decoded.
                                mReceiveData = new byte[length];
                                System.arraycopy(data, 0, mReceiveData, 0, length);
                                mRingBuffer.write(mReceiveData);
                                if (mReceiveData != null) {
                                    // 受信データの分析。
                                    // ステータス以外は何かのコマンドのレスポンスデータのため、
                                    // １バイト単位で判定
                                    for (int index = 0; index < mReceiveData.length; index++) {
                                    	// Without ESC/POS, each byte with the top bit set is one
                                    	// whole status value from 0x80 to 0xFF; for example 0x85
                                    	// sets the status to 0x85, and bytes below 0x80 are
                                    	// skipped.
                                    	if (!mEscPos) {
                                    		// ステータスは、バイト単位の判定
                                    		// ステータスかどうかを判断する１バイトを受信
                                    		if ((mReceiveData[index] & 0x80) == 0x80) {
                                    			currentStatus = (mReceiveData[index] & 0xff);
                                    			// ステータスを更新&コールバック
                                    			synchronized (mLockCurrentStatus) {
                                    				// The listener is called only when the value
                                    				// changes, and it runs on this monitoring thread
                                    				// while mLockCurrentStatus is held.
                                    				if (mCurrentStatus != currentStatus) {
                                    					mCurrentStatus = currentStatus;
                                    					// コールバックにて返すステータスが定義されている場合のみ
                                    					if (mCallbackFunctionListener != null) {
                                    						LogCatUtil.debug(CLASS_NAME, 
                                    								"onStatusChanged", 
                                    								0, 
                                    								String.format("CurrentStatus:0x%08X", mCurrentStatus));
                                    						mCallbackFunctionListener.onStatusChanged(mCurrentStatus);
                                    						LogCatUtil.debug(CLASS_NAME, 
                                    								"onStatusChanged", 
                                    								1);
                                    					}
                                    				}
                                    			}
                                    		}
                                    	} else {
                                    		// エラーコードは 0xC? の１バイトに続く 0xD? の７バイトの下位４ビットから組み立てる
                                    		if (checkErrorCode) {
                                    			// Each following 0xD? byte adds its low nibble four
                                    			// bits higher than the last: C3 D1 D2 D0 D0 D0 D0 D0
                                    			// gives 0x3, then 0x13, then 0x213, up to
                                    			// 0x00000213. A seventh nibble of 8 or more lands in
                                    			// the sign bit and gives a negative int.
                                    			if ((mReceiveData[index] & 0xf0) == 0xd0) {
                                    				errorCode += (mReceiveData[index] & 0x0f) << (4 * ++idx);
                                    				// After the seventh 0xD? byte the 32-bit code is
                                    				// complete and reported only if it differs from the
                                    				// current status.
                                    				if (idx == 7) {
                                    					// ステータスを更新&コールバック
                                    					checkErrorCode = false;
                                    					idx = 0;
                                    					synchronized (mLockCurrentStatus) {
                                    						if (mCurrentStatus != errorCode) {
                                    							mCurrentStatus = errorCode;
                                    							// コールバックにて返すステータスが定義されている場合のみ
                                    							if (mCallbackFunctionListener != null) {
                                    								LogCatUtil.debug(CLASS_NAME, 
                                    										"onStatusChanged", 
                                    										0, 
                                    										String.format("CurrentStatus:0x%08X", mCurrentStatus));
                                    								mCallbackFunctionListener.onStatusChanged(mCurrentStatus);
                                    								LogCatUtil.debug(CLASS_NAME, 
                                    										"onStatusChanged", 
                                    										1);
                                    							}
                                    						}
                                    					}
                                    				}
                                    			} else {
                                    				// Any other byte while collecting abandons the code,
                                    				// and the partial value is never reported.
                                    				checkErrorCode = false;
                                    			}
                                    		} else {
                                    			// A 0xC? byte starts a new code, and its low nibble
                                    			// becomes bits 0 to 3.
                                    			if ((mReceiveData[index] & 0xf0) == 0xc0) {
                                    				errorCode = (mReceiveData[index] & 0x0f);
                                    				checkErrorCode = true;
                                    			}
                                    			idx = 0;
                                    		}
                                    	}
									}
                                }
                            }
                        }
                    } else {
                        // 未接続時はポーリング周期まで待機
                        sleepPollingCycle(POLLING_CYCLE);
                    }

                } catch (Exception e) {
                    // A failed read is logged and recorded, but the thread keeps running and polls
                    // again after the sleep.
                    LogCatUtil.debug(CLASS_NAME, "run", 2, 
                    		"Receive data failed.\n" + e.getMessage());
                    mException = new PrinterException(-12, 
                    		"Port closed.");
                } finally {
                    // ポーリング周期まで待機
                    sleepPollingCycle(POLLING_CYCLE);
                }
            }
        }

        /**
         * Enabling only signals run and returns; disabling blocks the caller until run
         * acknowledges at the top of its next iteration.
         */
        private void setmEnabled(boolean enabled) {
            synchronized (mLockmEnabled) {
                // Repeating the current state returns at once, so closing twice does not wait.
                if (mEnabled == enabled) {
                    // 状態が変わっていなければ何もしない。
                    return;
                }

                mEnabled = enabled;
                if (enabled) {
                    // 有効にする場合は監視スレッドに通知
                    try {
                        mLockmEnabled.notify();
                    } catch (Exception e) {
                    }
                    return;
                } else {
                    // 無効にする場合は残りの処理が終わるのを待つ
                    mWaitForRemainingTaskEnd = true;
                }
            }
            // The wait is outside mLockmEnabled, so run can take that lock, see the flag and go
            // back to the top to acknowledge it.
            synchronized (mLockToWaitFormWaitForRemainingTaskEnd) {
                try {
                    while (mWaitForRemainingTaskEnd) {
                        mLockToWaitFormWaitForRemainingTaskEnd.wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, before run has acknowledged.
                    LogCatUtil.debug(CLASS_NAME, "run", 2, 
                    		"Failed to wait. " + e.getMessage());
                }
            }
        }

        private void sleepPollingCycle(int pollingCycle) {
            Date date = new Date();
            long startedTimeToEndedTime;
            startedTimeToEndedTime = date.getTime() - mStartTime;
            // Sleeps the rest of the cycle: an iteration that took 120 ms sleeps 380 ms more with
            // a 500 ms cycle, while an elapsed time of 0 or of at least the cycle skips the sleep.
            if (0 < startedTimeToEndedTime && startedTimeToEndedTime < pollingCycle) {
                try {
                    Thread.sleep(pollingCycle - (int) startedTimeToEndedTime);
                } catch (InterruptedException e) {
                    LogCatUtil.debug(CLASS_NAME, "run", 2, 
                    		"Failed to wait. " + e.getMessage());
                }
            }
        }

        private PrinterException getmException() {
            return mException;
        }
    }

    /**
     * Long-lived sender that idles at low priority, sends one chunk per loop pass, and reports
     * through mComplete, mException and mSendTotalSize, which send reads.
     */
    public class SendThread extends Thread {

        /**
         * Shadows the outer CLASS_NAME so this thread's log lines carry their own tag.
         */
        private static final String CLASS_NAME = "SendThread";

        /**
         * The caller's array is stored by reference, not copied, so it must stay unchanged until
         * the send completes.
         */
        private byte[] mBuffer;

        private int mOffset;

        private int mSize;

        private PrinterException mException = null;

        /**
         * True while idle or finished; startSend sets it false to start work, and it is guarded by
         * the outer mSendCompleteSync.
         */
        private boolean mComplete = true;

        /**
         * Bytes sent so far in whole chunks; it is also the read position in mBuffer after
         * mOffset.
         */
        private int mSendTotalSize = 0;

        /**
         * Absolute deadline in milliseconds shared with send; each chunk's USB timeout is computed
         * from it.
         */
        private long mTimeoutTime;

        private final Object mTimeoutTimeSync = new Object();

        /**
         * Set by send on timeout so the failure of the in-flight transfer is not treated as a lost
         * connection; cleared after every chunk attempt.
         */
        private boolean mTimeoutThrown = false;

        private final Object mTimeoutThrownSync = new Object();

        /*
         * スレッドの優先順位は、送信を行っていない（スタンバイ状態）の時は低優先度で実行。 startSend() の処理にて通常優先順位に変更する。
         */
        public SendThread() {
            // Runs at minimum priority while idle, and startSend raises it to normal.
            setPriority(Thread.MIN_PRIORITY);
        }

		/**
		 * Method for starting a transmitting process.<br>
		 * 
		 * @param buffer
		 *            : Buffer of the dispatch data
		 * @param offset
		 *            : offset of the dispatch data
		 * @param size
		 *            : length of the dispatch data
		 */
        public void startSend(byte[] buffer, int offset, int size) {
            // isComplete()とsetmComplete()と同一ロックで制御
            synchronized (mSendCompleteSync) {
                LogCatUtil.debug(
                        CLASS_NAME, 
                        "startSend", 
                        2, 
                        "size=" + size);
                // Normal priority while sending; setmComplete(true) lowers it again.
                setPriority(Thread.NORM_PRIORITY);
                mBuffer = buffer;
                mOffset = offset;
                mSize = size;
                // A previous error and count are cleared, so results never carry over between
                // sends.
                mException = null;
                mSendTotalSize = 0;
                // falseを設定したことで、run()にて送信が開始される。
                mComplete = false;
            }
        }

        @Override
        public void run() {
            LogCatUtil.debug(CLASS_NAME, "run", 0);
            // One 1024-byte staging buffer is reused for every chunk, so no transfer exceeds 1024
            // bytes.
            final byte[] buffer = new byte[1024];
            while (true) {

                // Idle polling every 1 ms; an interrupt during this sleep is the only way the
                // thread exits, which is how a thread abandoned after a timeout ends.
                if (isComplete()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }

                // All requested bytes are sent, so the send is marked complete and the thread
                // drops back to idle priority.
                if (mSendTotalSize >= mSize) {
                    setmComplete(true);
                    continue;
                }

                try {
                    // Chunk sizes for 2500 bytes: 1024, 1024, then 452.
                    int tempLength = mSize - mSendTotalSize;
                    int sendSize;
                    if (tempLength > 1024) {
                        sendSize = 1024;
                    } else {
                        sendSize = tempLength;
                    }

                    System.arraycopy(mBuffer, mOffset + mSendTotalSize, buffer, 0, sendSize);
                    int sendResult = 0;
                    LogCatUtil.debug(CLASS_NAME, "run", 
                    		2, 
                    		"bulkTransfer");
                    // Remaining time to the deadline plus 50 ms: with the deadline at 13000 and
                    // now at 12800 this gives 250 ms. With the margin, send's 10 ms polling
                    // normally flags the timeout before this transfer gives up, so its failure is
                    // skipped below instead of closing the port.
                    int timeouMillis = (int) (getmTimeoutTime() - new Date()
                            .getTime());
                    // A deadline already passed still gets a 1 ms transfer attempt.
                    if (timeouMillis < 0) {
                        // タイムアウト経過済みの場合は最小のタイムアウトで呼び出す
                        timeouMillis = 1;
                    } else {
                    	// タイムアウトに50ミリ秒の余裕を持たせる
                    	timeouMillis += 50;
                    }

                    sendResult = mConnection.bulkTransfer(mOutputEndpoint, buffer, 
                    		sendSize, timeouMillis);
                    // A negative result with no timeout flagged means the device is gone: the port
                    // is closed, -12 is stored and the send ends; with a timeout flagged the
                    // failure is ignored, since send already reported -201.
                    if (sendResult < 0) {
                        if (!ismTimeoutThrown()) {
                            LogCatUtil.debug(CLASS_NAME, 
                            		"sendResult < 0", 
                            		2);
                            // EXCEPTION（タイムアウトではない）
                            connectionLost();
                            mException = new PrinterException(-12, 
                            		"Port closed.");
                            setmComplete(true);
                        }
                    } else {
                        LogCatUtil.debug(
                                CLASS_NAME, 
                                "run", 
                                2, 
                                "bulkTransfer sendSize=" + sendSize);
                        // The count grows by the chunk size requested, not by sendResult.
                        mSendTotalSize += sendSize;
                    }

                } catch (Exception e) {
                    LogCatUtil.debug(CLASS_NAME, "run", 
                    		2, 
                    		"Send data failed.\n" + e.getMessage());
                    connectionLost();
                    mException = new PrinterException(-12, 
                            "Port closed.");
                    setmComplete(true);
                } finally {
                    // The timeout flag covers only the one transfer in progress when send gave up.
                    if (ismTimeoutThrown()) {
                        setmTimeoutThrown(false);
                    }
                }
            }
        }

		/**
		 * Method for judging whether send process is complete.<br>
		 * This is mainly used when checking whether the throwing process of
		 * thread is complete.<br>
		 * 
		 * @return True: complete False: not complete
		 */
        public boolean isComplete() {
            // Shares mSendCompleteSync with startSend and setmComplete, so send never sees a
            // half-set state.
            synchronized (mSendCompleteSync) {
                return mComplete;
            }
        }

        /**
         * Method which acquires the Exception returned from this SendThread.
         * 
         * @return Exception returned from this SendThread.
         */
        public PrinterException getException() {
            return mException;
        }

        /**
         * Method which acquires sending volume.
         * 
         * @return Sended size
         */
        public int getSendSize() {
            // Counts only chunks that bulkTransfer accepted; send copies it into mLastSendSize
            // even after a timeout or error.
            return mSendTotalSize;
        }

		/**
		 * Method for setting whether send process is complete.<br>
		 * This is mainly used when checking whether the throwing process of
		 * Thread is complete.<br>
		 * 
		 * @param value
		 *            : value
		 */
        private void setmComplete(boolean value) {
            // Marking complete also lowers the priority, so a finished or abandoned thread idles
            // at minimum priority.
            synchronized (mSendCompleteSync) {
                if (value) {
                    setPriority(Thread.MIN_PRIORITY);
                }

                mComplete = value;
                LogCatUtil.debug(CLASS_NAME, "SendThread::setmComplete", 
                		2, 
                		"mComplete = " + mComplete);
            }
        }

        /**
         * Read by this thread for every chunk while send may set it, so both sides use
         * mTimeoutTimeSync.
         */
        public long getmTimeoutTime() {
            synchronized (mTimeoutTimeSync) {
                return mTimeoutTime;
            }
        }

        public void setmTimeoutTime(long timeoutTime) {
            synchronized (mTimeoutTimeSync) {
                mTimeoutTime = timeoutTime;
            }
        }

        /**
         * Written by send's thread on timeout and by this thread after each chunk, so both sides
         * use mTimeoutThrownSync.
         */
        private void setmTimeoutThrown(boolean thrown) {
            synchronized (mTimeoutThrownSync) {
                mTimeoutThrown = thrown;
            }
        }

        public boolean ismTimeoutThrown() {
            synchronized (mTimeoutThrownSync) {
                return mTimeoutThrown;
            }
        }
    }
}
