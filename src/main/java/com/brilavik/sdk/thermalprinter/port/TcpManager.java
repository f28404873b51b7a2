/*
 * Manages a TCP link to a printer over two sockets, one on port 9100 for print data and one on
 * port 26100 for status requests, and runs UDP broadcast discovery on port 26100. connect, send
 * and receive hand their socket work to long-lived worker threads, then wait on a shared lock or
 * poll a completion flag until the worker finishes or a deadline passes. Each use of a socket sits
 * between preprocessor, which reopens the socket after too long idle and marks it held, and
 * postprocessor, which stamps the release time. A monitoring thread, enabled by connect and
 * disabled by close, checks reachability each cycle, queries the printer over the status socket,
 * reports status changes and copies unread print-socket bytes into mRingBuffer. Broadcast
 * discovery collects PrinterInfo entries in mPrinterList and reports its end to the listener.
 */
package com.brilavik.sdk.thermalprinter.port;

import com.brilavik.sdk.thermalprinter.PrinterEvent;
import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.PrinterInfo;
import com.brilavik.sdk.thermalprinter.PrinterListener;
import com.brilavik.sdk.thermalprinter.data.PrinterBaseInfo;
import com.brilavik.sdk.thermalprinter.data.TcpRequestPacket;
import com.brilavik.sdk.thermalprinter.util.LogCatUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fields starting with mStatus mirror the print-side fields for the status socket; the helper
 * methods choose between the two sets by SOCKET_TYPE_PRINT or SOCKET_TYPE_STATUS.
 */
public class TcpManager extends ManagerBase {
    /** Class name */
    private static final String CLASS_NAME = "TcpManager";

    /**
     * Limited broadcast destination for discovery datagrams, sent to STATUS_PORT_NO, so one query
     * reaches every host on the local segment.
     */
    private static final String BROADCAST_ADDRESS = "255.255.255.255";

    /**
     * Accepts only dotted decimal IPv4 text whose four parts are each 0 to 255; a part such as 256
     * fails, because the three-digit alternatives stop at 199, 249 and 255. Host names never
     * match, so connect rejects them before any lookup.
     */
    private static final String IP_ADDRESS_V4_REGEX =
            "^(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])"
                    + "\\.(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$";

    /** reconnect time before socket closed. */
    private static final int reconnectTimeBeforeClosed = 15000;

    /** port number. */
    private static final int PRINT_PORT_NO = 9100;

    /**
     * Port of the status socket and of discovery broadcasts. In send, receive and
     * deleteReceiveData, types 6 and 12 use this socket and every other type uses the print socket
     * on PRINT_PORT_NO.
     */
    private static final int STATUS_PORT_NO = 26100;

    /**
     * Selectors passed to the workers and close helpers; most branches treat any value other than
     * SOCKET_TYPE_STATUS as the print socket.
     */
    private static final int SOCKET_TYPE_PRINT = 0;
    private static final int SOCKET_TYPE_STATUS = 1;

    /** <p>Description</p>
     * <p> sync object for notify connect end to main thread.</p>
     */
    private final static Object mLockToWaitForConnectEnd = new Object();

    /** <p>Description</p>
     * <p> sync object for notify connect end to main thread.</p>
     */
    private final static Object mLockToWaitForConnectStatusEnd = new Object();

    /**
     * Sync object for receiving on the status socket
     */
    private final Object mStatusInputSync = new Object();

    /**
     * Sync object for sending on the status socket
     */
    private final Object mStatusOutputSync = new Object();

    /** for status. */
    protected static final byte[] AUTO_STATUS_RESPONSE_ON = { (byte)0x1d, (byte)0x61, (byte)0xff };
    /**
     * Milliseconds used as the monitoring cycle length, the reachability probe limit and the send
     * and receive timeout for each status request made by this class.
     */
    private final int POLLING_CYCLE = 500;

    /** socket object. */
    private Socket mSocket = null;
    /**
     * Streams taken over from mConnectThread after a connect. send, receive and deleteReceiveData
     * treat a null here as a closed port.
     */
    private BufferedInputStream mInputStream = null;
    private BufferedOutputStream mOutputStream = null;

    /**
     * Set only by preprocess or setSocketStream after a status reconnect, so these stay null from
     * connect until the first preprocessor call opens them.
     */
    private Socket mStatusSocket = null;
    private BufferedInputStream mStatusInputStream = null;
    private BufferedOutputStream mStatusOutputStream = null;

    /** IP address. */
    private String mIpAddress = null;

    /** socket keeping time. */
    private int mSocketKeepingTime;
    /**
     * Guards mSocketLastDate and mSocketExclusiveControl, and the status lock guards the status
     * pair; preprocessor holds each one across a whole reconnect.
     */
    private final Object mSocketKeepingSync;
    private final Object mStatusSocketKeepingSync;

    /** send thread object. */
    private SendThread mSendThread;

    /**
     * Current discovery worker. Each start replaces it, and cancelDiscoveryPrinter and the
     * datagram timer tasks read it.
     */
    private BroadcastSendThread mBroadcastSendThread;

    /**
     * Time in milliseconds of the last release by postprocessor; 0 means the socket is held or
     * must be reopened. The idle check subtracts this from the current time, so a 0 gives a huge
     * difference and forces a reconnect unless the socket is held.
     */
    private long mSocketLastDate;
    private long mStatusSocketLastDate;

    /**
     * True from preprocessor until postprocessor; while it is set, preprocessor does not reopen
     * the socket even when the idle check finds it stale.
     */
    private boolean mSocketExclusiveControl;
    private boolean mStatusSocketExclusiveControl;

    /** receive thread object. */
    private ReceiveThread mReceiveThread;

    /**
     * Status-socket counterparts of mSendThread and mReceiveThread, chosen by send and receive for
     * types 6 and 12.
     */
    private SendThread mStatusSendThread;

    /** receive thread object. */
    private ReceiveThread mStatusReceiveThread;

    /** connect thread object. */
    private ConnectThread mConnectThread;

    /**
     * Notifies the static status lock rather than the print lock, so a status reconnect and a
     * print connect wake different waiters.
     */
    private ConnectThread mStatusConnectThread;

    private TcpMonitoringThread mTcpMonitoringThread;

    /**
     * Constructor.
     * Generate and retain an object of TcpManager.
     */
    public TcpManager(int aSocketKeepingTime) {

        // Idle limit in milliseconds; preprocessor reopens a socket once it has been idle longer
        // than this value minus 15000.
        mSocketKeepingTime = aSocketKeepingTime;
        mSocketKeepingSync = new Object();
        mStatusSocketKeepingSync = new Object();
        // Reports the number of bytes the latest send wrote.
        mLastSendSize = 0;
        mPrinterList = new ArrayList<PrinterInfo>();

        mBroadcastSendThread = null;
        mSocketLastDate = 0;
        mStatusSocketLastDate = 0;
        mSocketExclusiveControl = false;
        mStatusSocketExclusiveControl = false;

        // All seven workers start here and run endless loops, polling while idle, so they exist
        // before any connection is made. Only a send thread replaced after a timeout exits.
        mSendThread = new SendThread();
        mSendThread.start();

        mReceiveThread = new ReceiveThread();
        mReceiveThread.start();

        mStatusSendThread = new SendThread();
        mStatusSendThread.start();

        mStatusReceiveThread = new ReceiveThread();
        mStatusReceiveThread.start();

        // Each connect worker owns one port: connect and the print path of preprocessor use this
        // one, and the status path uses mStatusConnectThread.
        mConnectThread = new ConnectThread(PRINT_PORT_NO, SOCKET_TYPE_PRINT);
        mConnectThread.start();

        mStatusConnectThread = new ConnectThread(STATUS_PORT_NO, SOCKET_TYPE_STATUS);
        mStatusConnectThread.start();

        // Starts disabled and blocks in its loop until connect enables it.
        mTcpMonitoringThread = new TcpMonitoringThread();
        mTcpMonitoringThread.start();
    }

    /**
     * Establish a connection with the target printer.
     * @param printerAddress IP address
     * @param reserved Invalidity
     * @exception PrinterException If fails to connect to the target printer
     */
    @Override
    public void connect(Object printerAddress, boolean reserved) throws PrinterException {
        // A non-String address becomes null here only for the debug log; the check below then
        // rejects it with code -9999.
        String aIpAddress = (printerAddress instanceof String) ? (String) printerAddress : null;
        LogCatUtil.debug(CLASS_NAME, "connect", 0, aIpAddress);
        if (!(printerAddress instanceof String)) {
            LogCatUtil.debug(CLASS_NAME, "connect", 2,
                    "Printer address is invalid.");
            throw new PrinterException(-9999,
                    "Parameter is invalid."+ ":address is not String class.");
        } else {
            if (!checkIpAddress(aIpAddress)) {
                LogCatUtil.debug(CLASS_NAME, "connect", 2,
                        "Printer address is invalid.");
                throw new PrinterException(-9999,
                        String.format("Parameter is invalid."+ ":%s = ", "address") + aIpAddress);
            }
        }

        // While a print socket is held and the state is not 0, a repeat connect fails with -11
        // instead of opening a second socket.
        if (mSocket != null) {
            if (getConnectState() != 0) {
                throw new PrinterException(-11, "Port already open.");
            }
        }

        sleepBeforeConnect();

        // The state is set before the worker starts, so getConnectState is nonzero during the wait
        // below.
        setConnectState(2);

        // start connecting on the connection thread.
        mConnectThread.startConnectThread(aIpAddress);

        // If the worker has already finished before this block is entered, isComplete is true and
        // no wait happens, so a notify sent early is not lost.
        synchronized (mLockToWaitForConnectEnd) {
            LogCatUtil.debug(CLASS_NAME, "mLockToWaitForConnectEnd", 0);
            while(!mConnectThread.isComplete()) {
                try {
                    LogCatUtil.debug(CLASS_NAME, "mLockToWaitForConnectEnd", 2,
                            "wait");
                    mLockToWaitForConnectEnd.wait();
                } catch (InterruptedException e) {

                    // An interrupt abandons the attempt. Whatever the worker opened so far is
                    // copied into the fields only so that connectionFailed can close it, and then
                    // -1 is thrown.
                    mSocket = mConnectThread.getSocket();
                    mInputStream = mConnectThread.getInputStream();
                    mOutputStream = mConnectThread.getOutputStream();

                    synchronized (mSocketKeepingSync) {
                        connectionFailed(SOCKET_TYPE_PRINT);
                    }

                    throw new PrinterException(-1, "Failed to get handle.");
                }
            }
            LogCatUtil.debug(CLASS_NAME, "mLockToWaitForConnectEnd", 1);
        }

        // A null exception from the worker means the socket and both streams are open and the
        // address key is registered.
        if (mConnectThread.getException() == null) {
            // keep a connection handle. (printing)
            mSocket = mConnectThread.getSocket();
            mInputStream = mConnectThread.getInputStream();
            mOutputStream = mConnectThread.getOutputStream();

            mIpAddress = aIpAddress;

            // Each connection gets a new RingBuffer, which the monitoring thread fills with bytes
            // read from the print socket.
            mRingBuffer = new RingBuffer();
            // The first monitoring cycle calls preprocessor(6), and mStatusSocketLastDate is still
            // 0 at that point, so the status socket opens there rather than in connect.
            mTcpMonitoringThread.setmEnabled(true);

            setConnectState(3);

            // Cleared so that a byte count from before this connection is not reported.
            mLastSendSize = 0;

            LogCatUtil.debug(CLASS_NAME, "connect", 1);
            return;
        } else {
            // The worker's handles are taken over first, so that connectionFailed closes them,
            // frees the port key and sets the state back to 0 before the worker's exception is
            // rethrown.
            mSocket = mConnectThread.getSocket();
            mInputStream = mConnectThread.getInputStream();
            mOutputStream = mConnectThread.getOutputStream();

            synchronized (mSocketKeepingSync) {
                connectionFailed(SOCKET_TYPE_PRINT);
            }

            throw mConnectThread.getException();
        }
    }

    /**
     * Not supported with TCP/IP; always fails.
     * @param printerAddress IP address
     * @param reserved Invalidity
     * @param reserved2 Invalidity
     * @exception PrinterException always
     */
    @Override
    public void connect(Object printerAddress, boolean reserved, boolean reserved2)
            throws PrinterException {
        throw new PrinterException(-1, "Failed to get handle.");
    }

    /**
     * Establish a connection with the target printer.
     * @param printerAddress IP address
     * @param timeoutMillis Invalidity
     * @param reserved Invalidity
     * @exception PrinterException If fails to connect to the target printer
     */
    @Override
    public void connect(Object printerAddress, int timeoutMillis, boolean reserved)
            throws PrinterException {
        // timeoutMillis is ignored; the connect worker always uses its fixed CONNECT_TIMEOUT of
        // 500 ms.
        connect(printerAddress, reserved);
    }

    /**
     * Disconnection process from the target printer
     * @param force whether to set SO_LINGER before closing the sockets
     * @exception PrinterException If the disconnection process has an error
     */
    @Override
    public void close(boolean force) throws PrinterException {

        LogCatUtil.debug(CLASS_NAME, "close", 0);

        // Closing a port that is already closed fails with -12 rather than returning quietly.
        if (getConnectState() == 0) {
            throw new PrinterException(-12, "Port closed.");
        }
        // Done before any socket is closed, so a monitoring cycle already in progress finishes
        // against open sockets instead of failing midway.
        mTcpMonitoringThread.setmEnabled(false);

        // With the release time zeroed and the held flag cleared, the next preprocessor reopens
        // the print socket instead of treating it as fresh.
        synchronized (mSocketKeepingSync) {
            if (mSocketLastDate != 0) {
                mSocketLastDate = 0;
            }
            mSocketExclusiveControl = false;
        }

        synchronized (mPortAccessSync) {
            LogCatUtil.debug(CLASS_NAME, "mPortAccessSync", 0);

            // The key has to leave mListOpenAddress, or the connect worker would refuse this
            // address and port with -11 on the next attempt.
            mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(PRINT_PORT_NO));
            closeInputStream(mInputStream);
            closeOutputStream(mOutputStream);
            // The stream closers clear their fields by identity; with force set, closeSocket turns
            // on SO_LINGER with a 100 second limit before closing.
            closeSocket(mSocket, force);

            LogCatUtil.debug(CLASS_NAME, "mPortAccessSync", 1);
        }

        // The status socket is torn down the same way, so both sockets and both address keys are
        // released before the state becomes 0.
        synchronized (mStatusSocketKeepingSync) {
            if (mStatusSocketLastDate != 0) {
                mStatusSocketLastDate = 0;
            }
        }

        synchronized (mPortAccessSync) {
            mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(STATUS_PORT_NO));
            closeInputStream(mStatusInputStream);
            closeOutputStream(mStatusOutputStream);
            closeSocket(mStatusSocket, force);
        }

        setConnectState(0);

        // Records the close time in milliseconds.
        mCloseTime = (new Date()).getTime();

        LogCatUtil.debug(CLASS_NAME, "close", 1);
    }

    /**
     * Start a retrieval process for printer information (models, access destination IP addresses,
     *  MAC addresses, and etc.) by using a broadcast packet
     * @param listener PrinterInfo Listen to a process result
     * @param retry The number of retry by broadcasting
     * @param timeout A timeout time of receiving from all printers (msec)
     */
    @Override
    public void startDiscoveryPrinter(PrinterListener listener, int retry, int timeout)
            throws PrinterException {
        // The flag makes a second call during discovery do nothing: the running search keeps its
        // list, listener, retry count and timeout.
        synchronized (mDiscoveryPrinterSync) {
            if (mIsDiscoveryPrinter == false) {
                mIsDiscoveryPrinter = true;
                mPrinterList = new ArrayList<PrinterInfo>();
                mListener = listener;

                // The worker clears mIsDiscoveryPrinter and the listener when it finishes, which
                // allows the next start.
                mBroadcastSendThread = new BroadcastSendThread(timeout, retry);
                mBroadcastSendThread.start();
            }
        }
    }

    /**
     * Stop a retrieval process for printer information by using a broadcast packet
     */
    @Override
    public void cancelDiscoveryPrinter() {
        synchronized (mDiscoveryPrinterSync) {
            // cancel closes the datagram socket, so a blocked receive returns at once, and then
            // sets the flag that the worker checks.
            if (mIsDiscoveryPrinter && (mBroadcastSendThread != null)) {
                mBroadcastSendThread.cancel();
            }
        }
    }

    /**
     * Send data to a target printer
     * @param type port type
     * @param data Sent data
     * @param timeout A timeout value of sending (msec)
     * @exception PrinterException If fails to send data
     */
    @Override
    public void send(int type, byte[] data, int timeout) throws PrinterException {
        // Cleared before validation, so a rejected call reports 0 bytes sent.
        mLastSendSize = 0;

        if ((data == null) || (data.length == 0)) {
            throw new PrinterException(-101,
                   "The data whose data size is 0 byte was specified.");
        }

        // Passes the whole array to the five-argument form, which validates it again.
        send(type, data, 0, data.length, timeout);
    }

    /**
     * Send data to a target printer
     * @param type port type
     * @param data Sent data
     * @param startIndex A starting index of sent data
     * @param dataSize A size of sent data
     * @param timeout A timeout value of sending (msec)
     * @exception PrinterException If fails to send data
     */
    @Override
    public void send(int type, byte[] data, int startIndex, int dataSize, int timeout)
            throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "send", 0);

        mLastSendSize = 0;

        // Check input parameter
        if ((data == null) || (data.length == 0)) {
            throw new PrinterException(-101,
                    "The data whose data size is 0 byte was specified.");
        }

        // Select the socket to send on
        Object aTcpSendCompleteSync;
        int aSocketType;
        SendThread aSendThread;

        // Types 6 and 12 use the status socket with its own lock and send worker; every other type
        // uses the print socket. A null stream means that socket is not open now, which fails with
        // -12.
        if (type == 6 || type == 12) {
            if (mStatusOutputStream == null) {
                throw new PrinterException(-12, "Port closed.");
            }
            aTcpSendCompleteSync = mStatusOutputSync;
            aSendThread = mStatusSendThread;
            aSocketType = SOCKET_TYPE_STATUS;
        } else {
            if (mOutputStream == null) {
                throw new PrinterException(-12, "Port closed.");
            }
            aTcpSendCompleteSync = mOutputSync;
            aSendThread = mSendThread;
            aSocketType = SOCKET_TYPE_PRINT;
        }

        // Throw an exception if a timeout value is equal to or less than 0
        if (timeout <= 0) {
            // A timeout of zero or less is rejected before the worker receives any data.
            throw new PrinterException(-201, "Send timeout.");
        }

        // Holding the output lock lets only one caller at a time use a send worker, so a worker
        // never gets a second startSend while busy. Example: timeout 1000 sets the deadline to now
        // plus 1000, and the loop polls every 10 ms until the worker reports completion or the
        // deadline passes.
        synchronized (aTcpSendCompleteSync) {
            // Set an end time based on the timeout value specified in the parameter
            long aTimeout = (new Date()).getTime() + timeout;
            // Start a sending thread
            aSendThread.startSend(data, startIndex, dataSize, aSocketType);
            try {
                while (aSendThread.isComplete() == false) {
                    // Check for a timeout
                    long currentTime = (new Date()).getTime();
                    if (aTimeout > currentTime) {

                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            // An interrupt only skips ahead to the next deadline check; it does
                            // not cancel the wait.
                            continue;
                        }

                    } else {
                        // The timeout flag is set first, so a write failure in the abandoned
                        // worker skips connectionLost and the socket is not torn down because of
                        // the timeout.
                        aSendThread.setmTimeoutThrown(true);
                        aSendThread.setmComplete(true);
                        // The abandoned thread exits once it is idle; its size is still reported.
                        aSendThread.interrupt();
                        LogCatUtil.debug(CLASS_NAME, "send", 2, "new SendThread()");
                        // The new worker starts idle, with mComplete true, and takes the next
                        // startSend for this socket.
                        SendThread aNewSendThread = new SendThread();
                        aNewSendThread.start();
                        if (aSocketType == SOCKET_TYPE_STATUS) {
                            mStatusSendThread = aNewSendThread;
                        } else {
                            mSendThread = aNewSendThread;
                        }

                        throw new PrinterException(-201, "Send timeout.");
                    }
                }

                // Check if there is an exception
                PrinterException aSendException = aSendThread.getException();
                if (aSendException != null) {
                    throw aSendException;
                }
            } finally {
                // Runs on success, on timeout and on failure, so mLastSendSize always holds how
                // far the worker got, counting only chunks that were already flushed.
                mLastSendSize = aSendThread.getSendSize();
            }
        }
        LogCatUtil.debug(CLASS_NAME, "send", 1);
    }

    /**
     * Receive data from the target printer
     * @param type port type
     * @param timeout A value of time out of a receiving thread (msec)
     * @return receiving data (array of 0 or more byte data)
     * @exception PrinterException If fails to receive data
     */
    @Override
    public byte[] receive(int type, int timeout) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "receive", 0);

        // Check a connection status
        if (type == 6 || type == 12) {
            if (mStatusInputStream == null) {
                throw new PrinterException(-12, "Port closed.");
            }
        } else {
            if (mInputStream == null) {
                throw new PrinterException(-12, "Port closed.");
            }
        }

        // Throw an exception if a timeout value is equal to or less than 0 seconds
        if (timeout <= 0) {
            throw new PrinterException(-201, "Receive timeout.");
        }

        byte[] resultData;

        if (type == 6 || type == 12) {
            // Each input lock lets one caller at a time use a receive worker. The worker reads
            // whatever the stream reports as available, so one call may return only part of a
            // reply.
            synchronized (mStatusInputSync) {
                long timeoutMillis = (new Date()).getTime() + timeout;
                mStatusReceiveThread.startReceive(SOCKET_TYPE_STATUS);
                resultData = getStatusReceiveData(timeoutMillis);
            }
        } else {
            synchronized (mInputSync) {
                // Set an end time based on the timeout value specified in the parameter
                long timeoutMillis = (new Date()).getTime() + timeout;
                mReceiveThread.startReceive(SOCKET_TYPE_PRINT);
                resultData = getReceiveData(timeoutMillis);
            }
        }

        LogCatUtil.debug(CLASS_NAME, "receive", 1);
        return resultData;
    }

    /*
     * Get receiving data from a receiving thread.
     * @param timeoutMillis An end time
     * @return a result of receiving
     * @exception PrinterException If there is a problem with the process result in the receiving thread
     */
    private byte[] getReceiveData(long timeoutMillis) throws PrinterException {

        // Polls every 10 ms. At the deadline, marking the worker complete stops it from looking
        // for data at its next loop, and any bytes it had read are dropped by the next
        // startReceive.
        while (mReceiveThread.isComplete() == false) {
            // Check for a timeout
            long currentTime = (new Date()).getTime();
            if (timeoutMillis > currentTime) {

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    continue;
                }

            } else {
                mReceiveThread.setmComplete(true);
                LogCatUtil.debug(CLASS_NAME, "getReceiveData", 2,
                        "Receive timeout.");
                throw new PrinterException(-201, "Receive timeout.");
            }
        }
        // Check if there is an exception
        PrinterException aReceiveException = mReceiveThread.getException();
        if (aReceiveException != null) {
            PrinterException aSendException = mSendThread.getException();
            if (aSendException != null) {
                throw aSendException;
            } else {
                throw aReceiveException;
            }
        }
        // On success this is an array whose length is the available() count, so it is never empty.
        return mReceiveThread.getReceiveData();
    }

    /*
     * Get receiving data from the status receiving thread.
     * @param timeoutMillis An end time
     * @return a result of receiving
     * @exception PrinterException If there is a problem with the process result in the receiving thread
     */
    private byte[] getStatusReceiveData(long timeoutMillis) throws PrinterException {

        // Same flow as getReceiveData, but using the status receive and send workers.
        while (mStatusReceiveThread.isComplete() == false) {
            // Check for a timeout
            long currentTime = (new Date()).getTime();
            if (timeoutMillis > currentTime) {

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    continue;
                }

            } else {
                mStatusReceiveThread.setmComplete(true);
                LogCatUtil.debug(CLASS_NAME, "getStatusReceiveData", 2,
                        "Receive timeout.");
                throw new PrinterException(-201, "Receive timeout.");
            }
        }
        // Check if there is an exception
        PrinterException aReceiveException = mStatusReceiveThread.getException();
        if (aReceiveException != null) {
            PrinterException aSendException = mStatusSendThread.getException();
            if (aSendException != null) {
                throw aSendException;
            } else {
                throw aReceiveException;
            }
        }
        return mStatusReceiveThread.getReceiveData();
    }

    /**
     * Delete data in the receiving buffer
     * @param type port type
     * @exception PrinterException If fails to delete data in the receiving buffer
     */
    @Override
    public void deleteReceiveData(int type) throws PrinterException {

        // Check a connection status
        if (type == 6 || type == 12) {
            // A closed stream has nothing to discard, so the method returns without error.
            if (mStatusInputStream == null) {
                return;
            }
            synchronized (mStatusInputSync) {
                // Running the worker for 20 ms lets it read at most one available() batch, which
                // is then abandoned: nothing returns mReceiveData, and the next startReceive
                // clears it. Bytes that arrive after this window stay in the stream.
                mStatusReceiveThread.startReceive(SOCKET_TYPE_STATUS);
                // wait for a short time.
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                mStatusReceiveThread.setmComplete(true);
                PrinterException aReceiveException = mStatusReceiveThread.getException();
                // Only a read failure is reported, and in that case connectionLost has already
                // closed the socket.
                if (aReceiveException != null) {
                    throw aReceiveException;
                }
            }

        } else {
            if (mInputStream == null) {
                return;
            }
            synchronized (mInputSync) {
                mReceiveThread.startReceive(SOCKET_TYPE_PRINT);
                // wait for a short time.
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                mReceiveThread.setmComplete(true);
                PrinterException aReceiveException = mReceiveThread.getException();
                if (aReceiveException != null) {
                    throw aReceiveException;
                }
            }
        }
    }

    /**
     * Set the printer status to offline and notify it
     * @param reserved Reserved area (currently invalid)
     * @exception PrinterException If fails to reset a printer
     */
    @Override
    public void reset(int reserved) throws PrinterException {
        // Offline is reported through the inherited callback; no bytes are sent to the printer.
        setAndCallbackStatusOffline(true);
    }

    @Override
    public void closeConnection() throws PrinterException {
        // Closes status first and then print. The connect state and monitoring stay as they are,
        // and because both release times are zeroed, the next preprocessor reopens both sockets.
        closeConnection(SOCKET_TYPE_STATUS);
        closeConnection(SOCKET_TYPE_PRINT);
    }

    /**
     * The key removal sits inside a catch, so a failing removal does not stop the streams and
     * socket from closing.
     */
    private void closeConnection(int socketType) {
        if (socketType == SOCKET_TYPE_STATUS) {
            synchronized (mPortAccessSync) {
                try {
                    mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(STATUS_PORT_NO));
                } catch (Exception e) {
                }
                closeInputStream(mStatusInputStream);
                closeOutputStream(mStatusOutputStream);
                closeSocket(mStatusSocket, false);
            }

            // Zeroing the release time forces a reopen. Callers such as preprocessor and
            // SocketKeepingTimerTask already hold this socket's keeping lock.
            mStatusSocketLastDate = 0;
            mStatusSocketExclusiveControl = false;
        } else {
            synchronized (mPortAccessSync) {
                try {
                    mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(PRINT_PORT_NO));
                } catch (Exception e) {
                }
                closeInputStream(mInputStream);
                closeOutputStream(mOutputStream);
                closeSocket(mSocket, false);
            }

            mSocketLastDate = 0;
            mSocketExclusiveControl = false;
        }
    }

    /**
     * Any type other than status tears down both sockets, disables monitoring and sets the state
     * to 0; the status type closes only the status socket. It takes no keeping lock itself, and
     * connect holds mSocketKeepingSync around its calls.
     */
    private void connectionFailed(int socketType) {
        if (socketType != SOCKET_TYPE_STATUS) { // print
            if (mSocketLastDate != 0) {
                mSocketLastDate = 0;
            }
            mSocketExclusiveControl = false;

            synchronized (mPortAccessSync) {
                try {
                    mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(PRINT_PORT_NO));
                } catch (Exception e) {
                }
                closeInputStream(mInputStream);
                closeOutputStream(mOutputStream);
                closeSocket(mSocket, false);
            }

            mTcpMonitoringThread.setmEnabled(false);
            setConnectState(0);
        }

        // status
        if (mStatusSocketLastDate != 0) {
            mStatusSocketLastDate = 0;
        }
        mStatusSocketExclusiveControl = false;

        synchronized (mPortAccessSync) {
            try {
                mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(STATUS_PORT_NO));
            } catch (Exception e) {
            }
            closeInputStream(mStatusInputStream);
            closeOutputStream(mStatusOutputStream);
            closeSocket(mStatusSocket, false);
        }
    }

    /**
     * Called by the send and receive workers when a stream operation fails. It takes each keeping
     * lock itself. For the print type it also nulls the print fields and sets the state to 0, so
     * send and receive fail with -12 until a reconnect sets the fields again.
     */
    private void connectionLost(int socketType) {
        if (socketType != SOCKET_TYPE_STATUS) { // print
            synchronized (mSocketKeepingSync) {
                mSocketExclusiveControl = false;
                if (mSocketLastDate != 0) {
                    mSocketLastDate = 0;
                }
            }

            synchronized (mPortAccessSync) {
                try {
                    mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(PRINT_PORT_NO));
                } catch (Exception e) {
                }
                closeInputStream(mInputStream);
                closeOutputStream(mOutputStream);
                closeSocket(mSocket, false);
            }

            mInputStream = null;
            mOutputStream = null;
            mSocket = null;

            mTcpMonitoringThread.setmEnabled(false);
            setConnectState(0);
        }

        // status
        synchronized (mStatusSocketKeepingSync) {
            mStatusSocketExclusiveControl = false;
            if (mStatusSocketLastDate != 0) {
                mStatusSocketLastDate = 0;
            }
        }

        synchronized (mPortAccessSync) {
            try {
                mListOpenAddress.remove(mIpAddress + ":" + String.valueOf(STATUS_PORT_NO));
            } catch (Exception e) {
            }
            closeInputStream(mStatusInputStream);
            closeOutputStream(mStatusOutputStream);
            closeSocket(mStatusSocket, false);
        }
    }

    /**
     * Synchronized on this, like the stream closers, so closers called from different threads run
     * one at a time. The field to clear is chosen by identity: the print field when the argument
     * is mSocket, otherwise the status field. Close errors are ignored. With force, SO_LINGER is
     * set to 100 seconds.
     */
    private synchronized void closeSocket(Socket aSocket, boolean force) {
        if (aSocket != null) {
            // close port socket.
            try {
                if (force) {
                    aSocket.setSoLinger(true, 100);
                }
                aSocket.close();
            } catch (IOException e) {
            } finally {
                if (aSocket == mSocket) {
                    mSocket = null;
                } else {
                    mStatusSocket = null;
                }
            }
        }
    }

    /**
     * Clears mInputStream when the argument is that object, otherwise mStatusInputStream; a
     * failing close is ignored and the field is cleared anyway.
     */
    private synchronized void closeInputStream(InputStream aInputStream) {
        if (aInputStream != null) {
            // close input stream.
            try {
                aInputStream.close();
            } catch (IOException e) {
            } finally {
                if (aInputStream == mInputStream) {
                    mInputStream = null;
                } else {
                    mStatusInputStream = null;
                }
            }
        }
    }

    /**
     * Clears mOutputStream when the argument is that object, otherwise mStatusOutputStream; a
     * failing close is ignored and the field is cleared anyway.
     */
    private synchronized void closeOutputStream(OutputStream aOutputStream) {
        if (aOutputStream != null) {
            // close output stream.
            try {
                aOutputStream.close();
            } catch (IOException e) {
            } finally {
                if (aOutputStream == mOutputStream) {
                    mOutputStream = null;
                } else {
                    mStatusOutputStream = null;
                }
            }
        }
    }

    @Override
    public boolean preprocessor(int type) throws PrinterException {
        return preprocessor(type, false);
    }

    @Override
    public boolean preprocessor(int type, boolean retry) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "preprocessor", 0);

        // mIpAddress is set only by a successful connect, so a port that was never opened fails
        // with -12.
        if (mIpAddress == null) {
            throw new PrinterException(-12, "Port closed.");
        }

        boolean reconnected = false;

        // The status socket is handled first. It is reopened when idle longer than
        // mSocketKeepingTime minus 15000 ms and not held. Example: keeping time 300000 and the
        // last release 290000 ms ago give 290000 > 285000, so it reconnects. A release time of 0
        // passes this check for any realistic keeping time.
        synchronized (mStatusSocketKeepingSync) {

            long sub = (new Date()).getTime() - mStatusSocketLastDate;

            if (sub > (mSocketKeepingTime - reconnectTimeBeforeClosed)
                    && !mStatusSocketExclusiveControl) { // Reconnect

                closeConnection(SOCKET_TYPE_STATUS);

                mStatusConnectThread.startConnectThread(mIpAddress);
                // With type 6 the interrupt is suppressed: an interrupted wait closes both sockets
                // and keeps waiting for the worker instead of throwing.
                preprocess(mStatusConnectThread, SOCKET_TYPE_STATUS, (type == 6));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {

                }

                // After a reopen, one request built with 0x00 is sent and answered within
                // POLLING_CYCLE; a reply that fails checkPrinterResponse ends the call with -201.
                TcpRequestPacket aTcpRequestPacket = new TcpRequestPacket((byte) 0x00);
                send(6, aTcpRequestPacket.getPacketData(), POLLING_CYCLE);
                byte[] res = receive(6, POLLING_CYCLE);
                if (res.length > 0 && !checkPrinterResponse(null, res, false)) {
                    throw new PrinterException(-201, "Receive timeout.");
                }

                reconnected = true;

            } else {
                // A socket that is fresh enough gets a release time of 0 while held; postprocessor
                // stamps it again on release, so idle time is measured from the last release.
                mStatusSocketLastDate = 0;
            }

            // Set for every type, not only 6 and 12; of the postprocessor calls, only those for
            // types 6 and 12 clear it.
            mStatusSocketExclusiveControl = true;
        }

        // print, monitoring
        synchronized (mSocketKeepingSync) {

            long sub = (new Date()).getTime() - mSocketLastDate;

            if (sub > (mSocketKeepingTime - reconnectTimeBeforeClosed)
                    && !mSocketExclusiveControl) { // Reconnect

                // After a status reconnect, a 100 ms pause separates the two connects.
                if (reconnected) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                    }
                }

                // Type 2 never reopens the print socket here, even when it is stale.
                if (type != 2) {
                    closeConnection(SOCKET_TYPE_PRINT);

                    mConnectThread.startConnectThread(mIpAddress);

                    preprocess(mConnectThread, SOCKET_TYPE_PRINT);

                    // For status types the print socket is reopened but left released, stamped as
                    // just used, so the next print caller does not reopen it again.
                    if (type == 6 || type == 12) {
                        mSocketLastDate = (new Date()).getTime();
                        mSocketExclusiveControl = false;
                    }

                    reconnected = true;
                }

            } else {
                // A print caller zeroes the release time while it holds the socket; status types
                // leave the print timestamp untouched.
                if (type != 6 && type != 12) {
                    mSocketLastDate = 0;
                }

            }

            // Only types other than 6 and 12 take the print socket.
            if (type != 6 && type != 12) {
                mSocketExclusiveControl = true;
            }
        }

        LogCatUtil.debug(CLASS_NAME, "preprocessor", 1);
        // True when either socket was reopened during this call.
        return reconnected;
    }

    private void preprocess(ConnectThread connectThread, int socketType) throws PrinterException {
        preprocess(connectThread, socketType, false);
    }

    private void preprocess(ConnectThread connectThread
            , int socketType, boolean suppressException) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "preprocess", 0, connectThread.getName());

        // The lock must match the one that the worker for this socket type notifies, or the wait
        // below would never wake.
        Object lockToWaitForConnectEnd = mLockToWaitForConnectEnd;
        if (socketType == SOCKET_TYPE_STATUS) {
            lockToWaitForConnectEnd = mLockToWaitForConnectStatusEnd;
        }

        synchronized (lockToWaitForConnectEnd) {
            String lockToWaitForConnectEndName = "mLockToWaitForConnectEnd";
            if (socketType == SOCKET_TYPE_STATUS) {
                lockToWaitForConnectEndName = "mLockToWaitForConnectStatusEnd";
            }
            LogCatUtil.debug(CLASS_NAME, lockToWaitForConnectEndName, 0);
            while(!connectThread.isComplete()) {
                try {
                    LogCatUtil.debug(CLASS_NAME, lockToWaitForConnectEndName,
                            2, "wait");
                    lockToWaitForConnectEnd.wait();
                } catch (InterruptedException e) {
                    // With suppression, the interrupt closes both sockets and the loop keeps
                    // waiting. Without it, the worker's partial handles are taken over so that
                    // connectionFailed can close them, and -1 is thrown.
                    if (true == suppressException) {
                        closeConnection();
                    } else {
                        setSocketStream(connectThread, socketType);

                        connectionFailed(socketType);

                        LogCatUtil.debug(CLASS_NAME, "preprocess", 2,
                                "Failed to get handle.");
                        throw new PrinterException(-1, "Failed to get handle.");
                    }
                }
            }
            LogCatUtil.debug(CLASS_NAME, lockToWaitForConnectEndName, 1);
        }

        // check exception.
        Exception ex = connectThread.getException();
        // A worker error leaves the fields as they are; preprocessor already closed the previous
        // handles through closeConnection before starting the attempt.
        if (ex != null) {
            LogCatUtil.debug(CLASS_NAME, "preprocess failed.", 2,
                    ex.getMessage());
            throw (PrinterException)ex;
        }

        // Takes over the new handles; from here this class owns and closes them.
        if (socketType == SOCKET_TYPE_STATUS) {
            mStatusSocket = connectThread.getSocket();
            mStatusInputStream = connectThread.getInputStream();
            mStatusOutputStream = connectThread.getOutputStream();
        } else {
            mSocket = connectThread.getSocket();
            mInputStream = connectThread.getInputStream();
            mOutputStream = connectThread.getOutputStream();
        }

        LogCatUtil.debug(CLASS_NAME, "preprocess", 1);
    }

    /**
     * Takes over the worker's handles, which may be null if the attempt stopped before opening
     * them.
     */
    private void setSocketStream(ConnectThread connectThread, int socketType)
            throws PrinterException {
        if (socketType == SOCKET_TYPE_STATUS) {
            mStatusSocket = connectThread.getSocket();
            mStatusInputStream = connectThread.getInputStream();
            mStatusOutputStream = connectThread.getOutputStream();
        } else {
            mSocket = connectThread.getSocket();
            mInputStream = connectThread.getInputStream();
            mOutputStream = connectThread.getOutputStream();
        }
    }

    @Override
    public void postprocessor(int type) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "postprocessor", 0);

        if (type == 6 || type == 12) {
            synchronized (mStatusSocketKeepingSync) {
                // The stamp is set only when the time is 0 and a socket exists. A socket released
                // twice keeps its first release time, and a closed one stays at 0 and is reopened
                // next time.
                if (0 == mStatusSocketLastDate && mStatusSocket != null) {
                    mStatusSocketLastDate = (new Date()).getTime();
                }
                mStatusSocketExclusiveControl = false;
            }
        } else {
            synchronized (mSocketKeepingSync) {
                if (0 == mSocketLastDate && mSocket != null) {
                    mSocketLastDate = (new Date()).getTime();
                }
                mSocketExclusiveControl = false;
            }
        }

        LogCatUtil.debug(CLASS_NAME, "postprocessor", 1);
    }

    /*
     * IP address check
     * @param ipAddress IP address
     * @return confirmation result (true: normal false:abnormal)
     */
    private boolean checkIpAddress(String ipAddress) {
        // matches() requires the whole string to fit the pattern, so text with spaces around the
        // address fails.
        Matcher matcher = Pattern.compile(IP_ADDRESS_V4_REGEX).matcher(ipAddress);
        return matcher.matches();
    }

    @Override
    public boolean isSendProcessComplete() {
        // Only the print send worker is consulted; a null worker counts as idle.
        if (null == mSendThread) {
            return true;
        }
        return mSendThread.isComplete();
    }

    /*
     * Checks a printer response packet, optionally stores the write pointer and
     * parses the printer status that follows the header.
     */
    private boolean checkPrinterResponse(int[] point, byte[] result, boolean checkReceiveBufferSize) throws PrinterException {
        LogCatUtil.debug(CLASS_NAME, "checkPrinterResponse", 0);
        // A null reply, or one shorter than the 13 header bytes parsed below, is rejected at once.
        if (result == null || result.length < 13) {
            return false;
        }
        // count stays -1 until the first 0x53 byte and then numbers each later byte from 1. Bytes
        // 1 and 2 must be 0x49, 3 and 4 must be 0x00, 5 must be 0xc1, and 6 must be 0x00 or 0x80;
        // from 7 on every byte is accepted. Any mismatch resets count to -1 and ends the scan with
        // false.
        int count = -1;
        int nrl = 0;
        int bufferIndex = 0;
        for (int ii = 0; ii < result.length; ii++) {
            if (count != -1) {
                count += 1;
                if (count == 1 || count == 2) {
                    if (result[ii] == (byte)0x49) {
                        continue;
                    }
                } else if (count == 3 || count == 4) {
                    if (result[ii] == (byte)0x00) {
                        continue;
                    }
                } else if (count == 5) {
                    if (result[ii] == (byte)0xc1) {
                        continue;
                    }
                } else if (count == 6) {
                    if (result[ii] == (byte)0x00 || result[ii] == (byte)0x80) {
                        continue;
                    }
                } else {
                    // With the 0x53 byte at index k, bytes k+9 and k+10 go into point as low and
                    // high values, bytes k+11 and k+12 form nrl low byte first, and status parsing
                    // starts at k+13.
                    if (count == 10) {
                        if (null != point && point.length >= 2) {
                            point[0] = (result[ii - 1] & 0xff);
                            point[1] = (result[ii] & 0xff);
                        }
                    } else if (count == 12) {
                        nrl = (result[ii - 1] & 0xff) + (result[ii] & 0xff) * 256;
                        bufferIndex = ii + 1;
                    }
                    continue;
                }
                count = -1;
                break;
            }
            if (result[ii] == (byte)0x53) {
                count += 1;
            }
        }
        // Also false when no 0x53 byte appears at all.
        if (count == -1) {
            return false;
        }

        // Runs only when requested and nrl is positive. A byte whose high nibble is 0xc starts a
        // value with its low nibble, and each following byte whose high nibble is 0xd adds its low
        // nibble four bits higher. Example: c1 d2 d3 d4 d5 d6 d7 d8 gives 0x87654321 after the
        // seventh 0xd byte. Any other byte ends the run.
        if (checkReceiveBufferSize && nrl > 0) {
            boolean last = false;
            int status = 0;
            int bit = 0;
            for (int ii = bufferIndex; ii < result.length; ii++) {

                if (!last) {
                    if ((result[ii] & (byte)0xf0) == (byte)0xc0) {
                        status = (result[ii] & (byte)0x0f);
                        last = true;
                        bit = 0;
                    }
                } else {
                    if ((result[ii] & (byte)0xf0) == (byte)0xd0) {
                        status += ((result[ii] & (byte)0x0f) << (++bit * 4));

                        if (bit == 7) {
                            last = false;
                            bit = 0;

                            // The listener is called under mLockCurrentStatus and only when the
                            // value differs, so repeated identical status reports cause no
                            // callback.
                            synchronized (mLockCurrentStatus) {
                                LogCatUtil.debug(CLASS_NAME, "run", 2,
                                        "Printer status detected.");

                                if (mCurrentStatus != status) {
                                    LogCatUtil.debug(CLASS_NAME, "run", 2,
                                            "Printer status changed.");

                                    mCurrentStatus = status;

                                    if (mCallbackFunctionListener != null) {
                                        LogCatUtil.debug(CLASS_NAME, "onStatusChanged",
                                                0, String.format(
                                                        "CurrentStatus:0x%08X", mCurrentStatus));
                                        mCallbackFunctionListener.onStatusChanged(mCurrentStatus);
                                        LogCatUtil.debug(CLASS_NAME, "onStatusChanged",
                                                1);
                                    }

                                }
                            }
                        }
                    } else {
                        last = false;
                    }
                }
            }
        }

        LogCatUtil.debug(CLASS_NAME, "checkPrinterResponse", 1);
        // True means the header matched, whether or not a status value was found.
        return true;
    }

    /**
     * <p>Description</p>
     * <p>Broadcast sending thread. </p>
     */
    public class BroadcastSendThread extends Thread {

        private static final String CLASS_NAME = "BroadcastSendThread";

        // parameter
        private int mTimeout;
        private int mRetry;

        /**
         * Set by cancel from another thread and checked by each loop in run.
         */
        private boolean mCancel = false;

        // task object.
        DatagramSocket mSocket;

        /**
         * <p>Description</p>
         * <p>Constructor.</p>
         */
        public BroadcastSendThread(int timeout, int retry) {
            mTimeout = timeout;
            mRetry = retry;
            mSocket = null;
        }

        /**
         * <p>Description</p>
         * <p>run.</p>
         */
        @Override
        public void run() {
            LogCatUtil.debug(CLASS_NAME, "run", 0);
            // Receive buffer for every datagram. DatagramSocket.receive cuts off anything past its
            // 256 bytes.
            byte[] address = new byte[256];

            // Each round sends one broadcast and then listens until that round's timer task fires.
            // Example: retry 3 and timeout 2000 give at most three rounds of about two seconds
            // each; retry 0 sends nothing.
            int retryCount = mRetry;

            Timer timer = new Timer();
            CloseDatagramSocketTimerTask timerTask = null;

            DatagramPacket sendPacket = null;
            DatagramPacket receivePacket = null;

            try {

                while (retryCount > 0 && !mCancel) {

                    retryCount--;

                    // close the socket when the timeout elapses
                    timerTask = new CloseDatagramSocketTimerTask(mBroadcastSendThread);
                    // Every round schedules a new task on the same Timer.
                    timer.schedule(timerTask, mTimeout);

                    // The request datagram and the receive packet are built once and reused in
                    // every round.
                    if (sendPacket == null) {
                        byte[] requestPacketData = (new TcpRequestPacket((byte)0x88)).getPacketData();
                        SocketAddress aSocketAddress = new InetSocketAddress(BROADCAST_ADDRESS
                                , STATUS_PORT_NO);
                        sendPacket = new DatagramPacket(requestPacketData, requestPacketData.length, aSocketAddress);
                    }

                    if (receivePacket == null) {
                        receivePacket = new DatagramPacket(address, address.length);
                    }

                    // mSocket is null again after a timer task has closed it, so each round after
                    // a timeout gets a new socket.
                    if (mSocket == null) {
                        mSocket = new DatagramSocket();
                    }

                    mSocket.send(sendPacket);

                    // A cancel raised during send returns at once; finally still reports the
                    // finish to the listener.
                    if (mCancel) {
                        return;
                    }

                    // parser state kept across received datagrams
                    byte[] packet = new byte[256];
                    byte[] buffer = new byte[128];
                    int packetIndex = -1;
                    int remainIndex = 0;
                    int bufferIndex = 0;
                    // Listening ends when the round's timer task leaves STATE_SCHEDULED after
                    // closing the socket, or on cancel.
                    while (timerTask.mState == CloseDatagramSocketTimerTask.STATE_SCHEDULED && !mCancel) {
                        try {
                            // When the timer task closes the socket, this throws SocketException,
                            // which is swallowed; the loop condition then sees that the task is no
                            // longer scheduled.
                            mSocket.receive(receivePacket);

                            int length = receivePacket.getLength();
                            PrinterInfo aPrinterInfo;

                            boolean responseValid = false;
                            for (int ii = 0; ii < length; ii++) {
                                // While remainIndex counts down, payload bytes of a valid response
                                // are copied into buffer; bytes of an invalid one are counted but
                                // skipped.
                                if (remainIndex > 0) {
                                    remainIndex--;
                                    if (responseValid) {
                                        buffer[bufferIndex++] = address[ii];

                                        if (remainIndex == 0) {
                                            // The payload is complete when the count reaches 0;
                                            // PrinterBaseInfo reads the model name, MAC and IP
                                            // from buffer.
                                            PrinterBaseInfo printerBaseInfo = new PrinterBaseInfo(buffer);
                                            String modelName = printerBaseInfo.getModelName();
                                            String macAddress = printerBaseInfo.getMacAddress();
                                            String ipAddress = printerBaseInfo.getIpAddress();
                                            // A reply with a missing field, or from a MAC already
                                            // listed, adds no entry; for a known MAC the stored IP
                                            // is updated instead.
                                            if (false != checkDuplicateDevice(modelName, macAddress, ipAddress)) {
                                                continue;
                                            }
                                            aPrinterInfo
                                            = new PrinterInfo(modelName
                                                    , macAddress
                                                    , ipAddress);

                                            mPrinterList.add(aPrinterInfo);
                                        }
                                    }
                                    continue;
                                }

                                if (packetIndex != -1) {
                                    packet[packetIndex] = address[ii];
                                    packetIndex += 1;

                                    // packetIndex counts header bytes with the 'S' as 1. The byte
                                    // that brings it to 6 must be 0xc1 to mark the response valid,
                                    // and the next byte must equal 0x88, the code sent in the
                                    // request, or the mark is cleared.
                                    if (packetIndex == 6) {
                                        if (address[ii] == (byte)0xc1) {
                                            responseValid = true;
                                        }
                                    } else if (packetIndex == 7) {
                                        if (address[ii] != (byte)0x88) {
                                            responseValid = false;
                                        }
                                    } else if (packetIndex == 13) {
                                        bufferIndex = 0;
                                        // At 13 header bytes, the length is read from indexes 11
                                        // and 12 of the datagram buffer, low byte first, and the
                                        // 13 header bytes are subtracted. Example: 0x40 and 0x00
                                        // there give 64 - 13 = 51 payload bytes.
                                        remainIndex = (((address[12] & 0xff) * 256 + (address[11] & 0xff)) - packetIndex);
                                        packetIndex = -1;
                                    }
                                    continue;
                                }

                                // An 'S' outside a header or payload starts a new header and
                                // clears validity.
                                if (address[ii] == 'S') {
                                    packetIndex = 1;
                                    responseValid = false;
                                }
                            }
                        } catch (SocketException se) {
                        } catch (ArrayIndexOutOfBoundsException e) {
                            // A payload longer than the 128-byte buffer ends up here; the parser
                            // state is cleared and the parser waits for the next 'S'.
                            packetIndex = -1;
                            remainIndex = 0;
                            bufferIndex = 0;
                        } catch (IOException | RuntimeException e) {
                            // Other I/O and runtime errors end discovery unless a cancel caused
                            // them, in which case only the listening loop stops.
                            if (!mCancel) {
                                throw e;
                            }
                            break;
                        }
                    }

                }
            } catch (IOException | RuntimeException e) {
                LogCatUtil.debug(CLASS_NAME, "run", 2
                        , "Broadcast failed.\n" + e.getMessage());
            } finally {

                // The timer is stopped on every exit, so its thread ends with the run. The socket
                // is closed here in case a pending task no longer will.
                timer.cancel();
                close();
                // Marking the last task cancelled makes its run do nothing if it is still due.
                if (mCancel) {
                    if (timerTask != null) {
                        timerTask.setStatus(CloseDatagramSocketTimerTask.STATE_CANCELLED);
                    }
                }

                // The finish event carries 2 after a cancel and 1 otherwise, including after
                // errors.
                if (mListener != null) {
                    mListener.finishEvent(new PrinterEvent(this
                            , mCancel ? 2 : 1));
                }

                mListener = null;
                // Clearing the flag lets startDiscoveryPrinter begin a new search.
                mIsDiscoveryPrinter = false;

                LogCatUtil.debug(CLASS_NAME, "run", 1);
            }
        }

        private boolean checkDuplicateDevice(String modelName, String macAddress, String ipAddress) {
            if (modelName == null || macAddress == null || ipAddress == null) {
                return true;
            }

            // Matching is by MAC only; model and IP may differ.
            int count = mPrinterList.size();
            for (int ii = 0; ii < count; ii++) {
                PrinterInfo printerInfo = mPrinterList.get(ii);
                if (macAddress.equals(printerInfo.getMacAddress())) {
                    printerInfo.setIpAddress(ipAddress);
                    return true;
                }
            }
            return false;
        }

        /**
         * <p>Description</p>
         * <p>Close socket. </p>
         */
        public void close() {
            // Does nothing when the socket is already null; otherwise it closes the socket and
            // drops the reference, so the next round creates a new one.
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
        }

        /**
         * <p>Description</p>
         * <p>Cancel receiving thread.</p>
         */
        public void cancel() {
            // close comes before the flag so that a blocked receive is released; the worker then
            // sees mCancel at its next check.
            close();
            mCancel = true;
        }

    }

    /**
     *
     * <p>Description</p>
     * <p> Timer task for CloseDatagramSocket </p>
     */
    public class CloseDatagramSocketTimerTask extends TimerTask {

        /** Class name */
        private static final String CLASS_NAME = "CloseDatagramSocketTimerTask";

        public static final int STATE_SCHEDULED = 0;
        public static final int STATE_COMPLETE  = 1;
        public static final int STATE_CANCELLED = 2;

        /**
         * Moves from STATE_SCHEDULED to STATE_COMPLETE when run fires, or to STATE_CANCELLED
         * through setStatus; only a task still scheduled closes the socket.
         */
        private int mState;

        private BroadcastSendThread mThread;

        /**
         *
         * <p>Description</p>
         * <p> Constructor </p>
         * @param aThread thread whose socket is closed
         */
        public CloseDatagramSocketTimerTask(BroadcastSendThread aThread) {
            mState = STATE_SCHEDULED;

            // The thread passed in is the one held in mBroadcastSendThread when the round began.
            mThread = aThread;
        }

        /**
         * <p>Description</p>
         * <p> run </p>
         * @see java.lang.Runnable#run()
         */
        @Override
        public void run() {
            if (mState == STATE_SCHEDULED) {
                mThread.close();
                mState = STATE_COMPLETE;
            }
        }

        public void setStatus(int aState) {
            mState = aState;
        }

    }

    /**
     * <p>Description</p>
     * <p> Timer task for closing port</p>
     */
    public class SocketKeepingTimerTask extends TimerTask {

        /** Class name */
        private static final String CLASS_NAME = "SocketKeepingTimerTask";

        public static final int STATE_SCHEDULED = 0;
        public static final int STATE_COMPLETE  = 1;
        public static final int STATE_CANCELLED = 2;

        private int mState;

        private int mSocketType;

        /** Sync object. */
        private final Object mSocketKeepingSync;

        /**
         *
         * <p>Description</p>
         * <p> Constructor </p>
         * @param socketKeepingSync sync object
         * @param socketType socket type
         */
        public SocketKeepingTimerTask(Object socketKeepingSync, int socketType) {
            // run holds the given keeping lock, so a caller holding the same lock can set
            // STATE_CANCELLED and know the close will not run afterwards.
            mSocketKeepingSync = socketKeepingSync;
            mSocketType = socketType;
            mState  = STATE_SCHEDULED;
        }

        /**
         * <p>Description</p>
         * <p> run </p>
         * @see java.lang.Runnable#run()
         */
        @Override
        public void run() {
            synchronized (mSocketKeepingSync) {
                if (mState == STATE_SCHEDULED) {
                    // Closes only the connection of the type given at construction; the connect
                    // state and monitoring are unchanged.
                    closeConnection(mSocketType);
                    mState = STATE_COMPLETE;
                }
            }
        }

        public int getStatus() {
            return mState;
        }

        public void setStatus(int aState) {
            mState = aState;
        }

    }

    /**
     * <p>Description</p>
     * <p>Send thread. </p>
     */
    public class SendThread extends Thread {

        private static final String CLASS_NAME = "SendThread";

        private int mSocketType;

        private byte[] mBuffer;

        private int mOffset;

        private int mSize;

        private int mSendTotalSize;

        private PrinterException mException = null;

        /**
         * Starts true, so the worker idles until startSend clears it.
         */
        private boolean mComplete = true;

        /** return control information for timeout */
        private boolean mTimeoutThrown = false;

        private final Object mTimeoutThrownSync = new Object();

        /** Sync object for the send complete flag. */
        private final Object mTcpSendCompleteSync = new Object();

        /**
         * <p>Description</p>
         * <p>Constructor.</p>
         */
        public SendThread() {
            LogCatUtil.debug(CLASS_NAME, "SendThread(Constructor)", 0);

            // An idle worker runs at minimum priority; startSend raises it to normal, and
            // completion lowers it again.
            setPriority(MIN_PRIORITY);

            mBuffer = null;
            mOffset = 0;
            mSize = 0;
            mSendTotalSize = 0;

            LogCatUtil.debug(CLASS_NAME, "SendThread(Constructor)", 1);
        }

        /**
         * <p>Description</p>
         * <p>Set parameter to send.</p>
         * @param buffer buffer
         * @param offset start offset
         * @param size data size
         * @param socketType socket type
         */
        public void startSend(byte[] buffer, int offset, int size, int socketType) {

            String socketTypeName = ":" + String.valueOf(PRINT_PORT_NO);
            if (socketType != SOCKET_TYPE_PRINT) {
                socketTypeName = ":" + String.valueOf(STATUS_PORT_NO);
            }

            synchronized (mTcpSendCompleteSync) {
                LogCatUtil.debug(CLASS_NAME, "startSend" + socketTypeName,
                        2, "size=" + size);

                setPriority(NORM_PRIORITY);

                mBuffer = buffer;
                mOffset = offset;
                mSize = size;
                mSocketType = socketType;
                mSendTotalSize = 0;

                // A print send during a reset never starts. The exception is set and mComplete is
                // left unchanged, so after any finished send the caller's wait ends at once with
                // -202.
                if (socketType == SOCKET_TYPE_PRINT && isResetting()) {
                    mException = new PrinterException(-202, "Send cancelled.");
                } else {
                    mException = null;
                    setmComplete(false);
                }
            }
        }

        /**
         * <p>Description</p>
         * <p>run.</p>
         */
        @Override
        public void run() {
            LogCatUtil.debug(CLASS_NAME, "sendThread run", 0);
            while(true) {
                if (!isComplete()) {
                    // Data goes out in chunks of at most 1460 bytes, each flushed before the next.
                    // Example: 4000 bytes are written as 1460, 1460 and 1080 over three loop
                    // turns.
                    if (mSendTotalSize < mSize) { // remaining data to send.

                        try {
                            LogCatUtil.debug(CLASS_NAME, "remaining data to send.",
                                    2);

                            int sendSize = mSize - mSendTotalSize;
                            int maxSendSize = 1460;
                            if (sendSize > maxSendSize) {
                                sendSize = maxSendSize;
                            }
                            // The stream field is read again for every chunk, so a stream that
                            // another thread closed and nulled shows up as a failure here.
                            BufferedOutputStream aOutputStream = mOutputStream;
                            if (mSocketType == SOCKET_TYPE_STATUS) {
                                aOutputStream = mStatusOutputStream;
                            }

                            aOutputStream.write(mBuffer, mOffset + mSendTotalSize, sendSize);
                            String socketTypeName = ":" + String.valueOf(PRINT_PORT_NO);
                            if (mSocketType == SOCKET_TYPE_STATUS) {
                                socketTypeName = ":" + String.valueOf(STATUS_PORT_NO);
                            }
                            LogCatUtil.debug(CLASS_NAME, "run" + socketTypeName
                                    , 2, "write sendSize=" + sendSize);
                            aOutputStream.flush();
                            LogCatUtil.debug(CLASS_NAME, "run" + socketTypeName
                                    , 2, "flush done." + sendSize);

                            mSendTotalSize += sendSize;

                        } catch (Exception e) {
                            String socketTypeName = ":" + String.valueOf(PRINT_PORT_NO);
                            if (mSocketType == SOCKET_TYPE_STATUS) {
                                socketTypeName = ":" + String.valueOf(STATUS_PORT_NO);
                            }
                            LogCatUtil.debug(CLASS_NAME, "run" + socketTypeName
                                    , 2, "Send data failed.\n" + e.getMessage());

                            // During a reset, a write failure reports -202 and leaves the sockets
                            // open.
                            if (mSocketType == SOCKET_TYPE_PRINT && isResetting()) {
                                mException = new PrinterException(-202, "Send cancelled.");
                                setmComplete(true);
                            } else {
                                // When send has already thrown a timeout for this worker, a
                                // failure here leaves mException and mComplete unchanged and
                                // closes nothing.
                                if (!this.ismTimeoutThrown()) {
                                    connectionLost(mSocketType);
                                    mException = new PrinterException(-12, "Port closed.");
                                    setmComplete(true);
                                }
                            }
                        } finally {
                            // The timeout flag is cleared after one chunk attempt, and for the
                            // print socket a pending reset flag is cleared too, whether the write
                            // worked or not.
                            if (this.ismTimeoutThrown()) {
                                this.setmTimeoutThrown(false);
                            }
                            if (mSocketType == SOCKET_TYPE_PRINT && isResetting()) {
                                setmIsResetting(false);
                            }
                        }
                    } else { // size ok
                        LogCatUtil.debug(CLASS_NAME, "sent requested size.", 2);
                        setmComplete(true);
                    }
                } else {

                    try {
                        // An interrupt during this idle sleep ends run.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            }
        }

        /**
         * <p>Description</p>
         * <p>Returns the completion of send.</p>
         * @return send complete flag.
         */
        public boolean isComplete() {
            synchronized (mTcpSendCompleteSync) {
                return mComplete;
            }
        }

        /**
         * <p>Description</p>
         * <p>Returns mTimeoutThrown. </p>
         * @return mTimeoutThrown
         */
        public boolean ismTimeoutThrown() {
            synchronized (mTimeoutThrownSync) {
                return mTimeoutThrown;
            }
        }

        /**
         * <p>Description</p>
         * <p>Returns the exception after send. </p>
         * @return exception after send.
         */
        public PrinterException getException() {
            return mException;
        }

        /**
         * <p>Description</p>
         * <p>send size</p>
         * @return send size.
         */
        public int getSendSize() {
            return mSendTotalSize;
        }

        /**
         * <p>Description</p>
         * <p>Sets the completion of send.</p>
         * @param complete complete
         */
        private void setmComplete(boolean complete) {
            // Every change goes through mTcpSendCompleteSync, the lock isComplete and startSend
            // also use, so the flag and the send parameters change together.
            synchronized (mTcpSendCompleteSync) {
                if (complete) {
                    setPriority(MIN_PRIORITY);
                }
                mComplete = complete;

                LogCatUtil.debug(CLASS_NAME, "SendThread::setmComplete"
                        , 2, "mComplete = " + mComplete);
            }
        }

        /**
         * <p>Description</p>
         * <p>Sets mTimeoutThrown. </p>
         * @param timeoutThrown mTimeoutThrown
         */
        private void setmTimeoutThrown(boolean timeoutThrown) {
            synchronized (mTimeoutThrownSync) {
                mTimeoutThrown = timeoutThrown;
            }
        }

    }

    /**
     * <p>Description</p>
     * <p>Connect thread.</p>
     */
    public class ConnectThread extends Thread {

        /** Class name */
        private static final String CLASS_NAME = "ConnectThread";

        // connect timeout.
        public static final int CONNECT_TIMEOUT = 500;

        /**
         * Starts true, so the worker idles until startConnectThread clears it.
         */
        private boolean mComplete = true;

        private final Object mConnectCompleteSync = new Object();

        // exception.
        private PrinterException mException;

        // IP address.
        private String mIpAddress;

        // port no.
        private final int mPortNo;

        private int mSocketType;

        // thread socket
        private Socket mSocket;
        private BufferedInputStream mInputStream;
        private BufferedOutputStream mOutputStream;


        /**
         * <p>Description</p>
         * <p>Constructor.</p>
         * @param portNo port no.
         * @param socketType socket type.
         */
        public ConnectThread(int portNo, int socketType) {

            mPortNo = portNo;

            mSocketType = socketType;

        }

        /**
         * <p>Description</p>
         * <p>Set parameter to connect.</p>
         * @param ipAddress IP address.
         */
        public void startConnectThread(String ipAddress) {
            LogCatUtil.debug(CLASS_NAME, "startConnectThread", 0);

            // The results of the previous attempt are cleared before mComplete goes false, so a
            // waiter that sees completion reads only this attempt's results.
            mIpAddress = ipAddress;

            mSocket = null;
            mInputStream = null;
            mOutputStream = null;
            mException = null;

            setmComplete(false);
            LogCatUtil.debug(CLASS_NAME, "startConnectThread", 1);
        }

        /**
         * <p>Description</p>
         * <p>run.</p>
         */
        @Override
        public void run() {
            LogCatUtil.debug(CLASS_NAME, "run", 0);

            while(true) {

                if (!isComplete()) {
                    LogCatUtil.debug(CLASS_NAME, "isCompete = false.", 0);
                    try {

                        // A new socket for each attempt; after a failure it stays in mSocket so
                        // the caller can take it over and close it.
                        mSocket = new Socket();

                        // The key check and the add happen under mPortAccessSync, the lock the
                        // close paths use to remove keys, so no two workers sharing this list open
                        // the same address and port.
                        synchronized (mPortAccessSync) {
                            LogCatUtil.debug(CLASS_NAME, "mPortAccessSync", 0);

                            mException = null;
                            for (String address : mListOpenAddress) {
                                if (address.equals(mIpAddress + ":" + String
                                        .valueOf(mPortNo))) {

                                    mException = new PrinterException(-11, "Port already open.");
                                    LogCatUtil.debug(CLASS_NAME, "run", 2,
                                            "exception:" + mIpAddress + ":"
                                                    + String.valueOf(mPortNo)
                                                    + "is in port list.");
                                    break;
                                }
                            }
                            if (mException == null) {
                                LogCatUtil.debug(CLASS_NAME, "mSocket.connect",
                                        0,
                                        mIpAddress + ":" + String.valueOf(mPortNo));
                                // The connect is limited to CONNECT_TIMEOUT, 500 ms; the output
                                // buffer of 1460 bytes equals the send chunk size.
                                mSocket.connect(new InetSocketAddress(InetAddress
                                        .getByName(mIpAddress), mPortNo), CONNECT_TIMEOUT);
                                LogCatUtil.debug(CLASS_NAME, "mSocket.connect",
                                        1,
                                        mIpAddress + ":" + String.valueOf(mPortNo));
                                mInputStream = new BufferedInputStream(mSocket.getInputStream());
                                mOutputStream = new BufferedOutputStream(mSocket.getOutputStream(), 1460);
                                mListOpenAddress.add(
                                        mIpAddress + ":" + String.valueOf(mPortNo));
                            }
                            LogCatUtil.debug(CLASS_NAME, "mPortAccessSync", 1);
                        }
                    } catch (UnknownHostException e) {
                        LogCatUtil.debug(CLASS_NAME, "run", 2,
                                "Connection failed. " + e.getMessage());
                        // A failed name lookup reports -1 and leaves the sockets alone.
                        mException = new PrinterException(-1, "Failed to get handle.");
                    } catch (IOException e) {
                        LogCatUtil.debug(CLASS_NAME, "run", 2,
                                "Connection failed. " + e.getMessage());
                        // A failure while connecting or opening a stream closes this type's
                        // sockets from the worker thread and reports -21.
                        connectionFailed(mSocketType);

                        mException = new PrinterException(-21, "Failed to connect.");
                    } catch (RuntimeException e) {
                        LogCatUtil.debug(CLASS_NAME, "run", 2,
                                "Connection failed. " + e.getMessage());
                        // Any other runtime failure reports -1.
                        mException = new PrinterException(-1, "Failed to get handle.");
                    } finally {

                        Object lockToWaitForConnectEnd = mLockToWaitForConnectEnd;
                        if (mSocketType == SOCKET_TYPE_STATUS) {
                            lockToWaitForConnectEnd = mLockToWaitForConnectStatusEnd;
                        }

                        synchronized (lockToWaitForConnectEnd) {
                            String lockToWaitForConnectEndName = "mLockToWaitForConnectEnd";
                            if (mSocketType == SOCKET_TYPE_STATUS) {
                                lockToWaitForConnectEndName = "mLockToWaitForConnectStatusEnd";
                            }
                            LogCatUtil.debug(CLASS_NAME, lockToWaitForConnectEndName, 0);
                            // Completion is set and notified in finally, under the waiter's lock,
                            // so the waiter wakes on success and on every failure. notifyAll()
                            // wakes every waiter, since both wait locks are static and shared by
                            // every TcpManager; each waiter rechecks its own flag.
                            setmComplete(true);
                            lockToWaitForConnectEnd.notifyAll();
                            LogCatUtil.debug(CLASS_NAME, lockToWaitForConnectEndName,
                                    1, "notify");
                            LogCatUtil.debug(CLASS_NAME, lockToWaitForConnectEndName, 1);
                        }
                    }
                } else {
                    try {
                        // Polls every millisecond while idle; an interrupt only continues the
                        // loop, so it does not end this worker.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        continue;
                    }
                }
            }
        }

        /**
         * <p>Description</p>
         * <p>Set connect complete flag.</p>
         * @param complete connect complete flag.
         */
        private void setmComplete(boolean complete) {
            synchronized (mConnectCompleteSync) {
                if (complete) {
                    setPriority(MIN_PRIORITY);
                }
                mComplete = complete;
                LogCatUtil.debug(CLASS_NAME, "ConnectThread::setmComplete"
                        , 2, "mComplete = " + mComplete);
            }
        }

        /**
         * <p>Description</p>
         * <p>Return connect complete flag.</p>
         * @return connect complete flag.
         */
        private boolean isComplete() {
            synchronized (mConnectCompleteSync) {
                return mComplete;
            }
        }

        /**
         * <p>Description</p>
         * <p>Returns the socket so it can be taken over.</p>
         * @return connected socket.
         */
        public Socket getSocket() {
            // These handles are meaningful only after isComplete turns true; the caller takes them
            // over and closes them.
            return mSocket;
        }

        /**
         * <p>Description</p>
         * <p>Returns the InputStream so it can be taken over.</p>
         * @return input stream.
         */
        public BufferedInputStream getInputStream() {
            return mInputStream;
        }

        /**
         * <p>Description</p>
         * <p>Returns the OutputStream so it can be taken over.</p>
         * @return output stream.
         */
        public BufferedOutputStream getOutputStream() {
            return mOutputStream;
        }

        /**
         * <p>Description</p>
         * <p>Returns the exception of the last connection attempt.</p>
         * @return exception, or null.
         */
        public PrinterException getException() {
            return mException;
        }
    }


    /**
     * <p>Description</p>
     * <p>Receive thread.</p>
     */
    public class ReceiveThread extends Thread {

        private static final String CLASS_NAME = "ReceiveThread";

        private boolean mComplete = true;

        private PrinterException mException = null;

        private byte[] mReceiveData = null;

        private int mSocketType;

        /**
         * <p>Description</p>
         * <p>Constructor.</p>
         */
        public ReceiveThread() {
            setPriority(MIN_PRIORITY);
            // Uses the print socket until startReceive sets the type for a request.
            mSocketType = SOCKET_TYPE_PRINT;
        }

        /**
         * <p>Description</p>
         * <p>Set parameter to receive.</p>
         * @param socketType socket type
         */
        public void startReceive(int socketType) {

            // mReceiveCompleteSync is one outer lock shared by both receive workers, so starting
            // one blocks checks on the other for that moment.
            synchronized (mReceiveCompleteSync) {
                setPriority(NORM_PRIORITY);

                mException = null;
                mSocketType = socketType;
                mReceiveData = null;
                mComplete = false;
            }
        }

        /**
         * <p>Description</p>
         * <p>run.</p>
         */
        @Override
        public void run() {
            LogCatUtil.debug(CLASS_NAME, "run", 0);

            while(true) {
                if (!isComplete()) {

                    try {
                        BufferedInputStream aInputStream = mInputStream;
                        if (mSocketType == SOCKET_TYPE_STATUS) {
                            aInputStream = mStatusInputStream;
                        }

                        // available() sets the read size, so a reply split across TCP segments may
                        // come back in pieces over several receive calls.
                        int size = aInputStream.available();
                        if (size > 0) {
                            byte[] buffer = new byte[size];
                            aInputStream.read(buffer);
                            mReceiveData = buffer;

                            setmComplete(true);
                        } else {

                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                continue;
                            }
                        }
                    } catch (Exception e) {
                        LogCatUtil.debug(CLASS_NAME, "run", 2,
                                "Receive data failed.\n" + e.getMessage());
                        // Any read error, including a null stream after a close, tears down the
                        // socket and reports -12.
                        connectionLost(mSocketType);

                        mException = new PrinterException(-12, "Port closed.");
                        setmComplete(true);
                    }
                } else {

                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        continue;
                    }
                }
            }
        }

        /**
         * <p>Description</p>
         * <p>Returns whether receiving is complete.</p>
         * @return receive complete flag.
         */
        public boolean isComplete() {
            synchronized (mReceiveCompleteSync) {
                return mComplete;
            }
        }

        /**
         * <p>Description</p>
         * <p>Returns the exception after receive. </p>
         * @return exception after receive.
         */
        public PrinterException getException() {
            return mException;
        }

        /**
         * <p>Description</p>
         * <p>Returns the received data.</p>
         * @return the received data.
         */
        public byte[] getReceiveData() {
            return mReceiveData;
        }

        /**
         * <p>Description</p>
         * <p>Set receive complete flag.</p>
         * @param complete receive complete flag.
         */
        private void setmComplete(boolean complete) {
            synchronized (mReceiveCompleteSync) {
                if (complete) {
                    setPriority(MIN_PRIORITY);
                }
                mComplete = complete;
                LogCatUtil.debug(CLASS_NAME, "ReceiveThread::setmComplete",
                        2, "mComplete = " + mComplete);
            }
        }

    }

    /**
     *
     * <p>Description</p>
     * <p> Thread to monitor TCP communication status. </p>
     */
    private class TcpMonitoringThread extends Thread {

        /** Sync objects */
        private final Object mLockmEnabled = new Object();
        private final Object mLockmReceiveData = new Object();

        /**
         * Changed only through setmEnabled.
         */
        private boolean mEnabled = false;

        /**
         * Write-pointer bytes from the previous and the current status reply, low byte first,
         * compared once per cycle.
         */
        private int[] mPreviousPointToWriteNext = new int[2];
        private int[] mPointToWriteNext = new int[2];

        private long mStartTime;

        /**
         * The last batch copied from the print socket into mRingBuffer.
         */
        private byte[] mReceiveData = null;

        /** wait for finishing task flag */
        private boolean mWaitForRemainingTaskEnd = false;

        private final Object mLockToWaitFormWaitForRemainingTaskEnd = new Object();


        @Override
        public void run() {
            while (true) {

                // While a disable is pending, the loop clears the flag and notifies the waiting
                // setmEnabled caller before it blocks on mEnabled.
                if(mWaitForRemainingTaskEnd) {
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
                    while (!mEnabled) {
                        try {
                            mLockmEnabled.wait();
                        } catch (InterruptedException e) {
                            LogCatUtil.debug(CLASS_NAME, "run", 2
                                , "Failed to wait. " + e.getMessage());
                        }
                    }
                }

                LogCatUtil.debug(CLASS_NAME, "run", 2
                        , "TcpMonitoringThread is enabled.");

                // Cycle start time; sleepPollingCycle pads each cycle out to POLLING_CYCLE from
                // here.
                mStartTime = (new Date()).getTime();

                boolean reachable = false;
                try {
                    InetAddress inetAddress = InetAddress.getByName(mIpAddress);
                    // Probes with a 500 ms limit; a failed name lookup counts as unreachable.
                    reachable = inetAddress.isReachable(POLLING_CYCLE);
                } catch (Exception e) {
                    LogCatUtil.debug(CLASS_NAME, "run", 2
                            , "Failed to check isReachable. " + e.getMessage());
                }

                if (!reachable) {
                    LogCatUtil.debug(CLASS_NAME, "run", 2, "Offline detected.");
                    // When this returns true, both release times go to 0, so the next preprocessor
                    // reopens both sockets once the printer answers again.
                    boolean callbacked = setAndCallbackStatusOffline(true);
                    if (callbacked) {

                        synchronized (mSocketKeepingSync) {
                            mSocketLastDate = 0;
                            mSocketExclusiveControl = false;
                        }

                        synchronized (mStatusSocketKeepingSync) {
                            mStatusSocketLastDate = 0;
                            mStatusSocketExclusiveControl = false;
                        }
                    }
                    sleepPollingCycle(POLLING_CYCLE);
                    continue;
                }

                TcpRequestPacket aTcpRequestPacket;
                int aSendTimeout = POLLING_CYCLE;

                try {

                    // Takes the status socket and reopens it if stale; the print socket may be
                    // reopened too, but is left released.
                    preprocessor(6);

                    // Drains old bytes so that the reply read below belongs to this cycle's
                    // request.
                    deleteReceiveData(6);

                    // While mCurrentStatus still equals Integer.MIN_VALUE, the three bytes of
                    // AUTO_STATUS_RESPONSE_ON are sent on the print socket as type 4.
                    if (mCurrentStatus == Integer.MIN_VALUE) {
                        send(4, AUTO_STATUS_RESPONSE_ON, aSendTimeout);
                    }

                    mPreviousPointToWriteNext[0] = mPointToWriteNext[0];
                    mPreviousPointToWriteNext[1] = mPointToWriteNext[1];

                    // The first request, built with 0x80, reads the current write pointer into
                    // mPointToWriteNext.
                    aTcpRequestPacket = new TcpRequestPacket((byte) 0x80);
                    byte[] sendData = aTcpRequestPacket.getPacketData();
                    send(6, sendData, aSendTimeout);

                    byte[] res = receive(6, aSendTimeout);
                    if (res != null && res.length > 0) {
                        if (checkPrinterResponse(mPointToWriteNext, res, false)) {
                            // rc is the distance from the previous pointer to the current one on a
                            // ring of 4096. Example: previous 0x0F10 (3856) and current 0x0020
                            // (32) give -3824, so rc becomes 4096 + 32 - 3856 = 272.
                            int rc = ((mPointToWriteNext[0] + mPointToWriteNext[1] * 256) - (mPreviousPointToWriteNext[0] + mPreviousPointToWriteNext[1] * 256));
                            if (rc < 0) {
                                rc = 4096 + (mPointToWriteNext[0] + mPointToWriteNext[1] * 256) - (mPreviousPointToWriteNext[0] + mPreviousPointToWriteNext[1] * 256);
                            }
                            // An unchanged pointer gives 0 and skips the second request.
                            if (rc > 0 && rc <= 4096) {

                                // The same packet is reused with bytes 9 and 10 set to the
                                // previous pointer and 11 and 12 set to rc, low byte first; rc 272
                                // becomes 0x10 and 0x01. The reply is parsed with status decoding
                                // on.
                                sendData[9] = (byte)mPreviousPointToWriteNext[0];
                                sendData[10] = (byte)mPreviousPointToWriteNext[1];
                                sendData[11] = (byte)(rc % 256);
                                sendData[12] = (byte)(rc / 256);

                                send(6, sendData, aSendTimeout);

                                res = receive(6, aSendTimeout);
                                if (res != null && res.length > 0) {
                                    checkPrinterResponse(mPointToWriteNext, res, true);
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    // Any failure in the exchange releases both sockets and zeroes their times, so
                    // the next cycle reopens them.
                    synchronized (mSocketKeepingSync) {
                        mSocketLastDate = 0;
                        mSocketExclusiveControl = false;
                    }

                    synchronized (mStatusSocketKeepingSync) {
                        mStatusSocketLastDate = 0;
                        mStatusSocketExclusiveControl = false;
                    }
                    sleepPollingCycle(POLLING_CYCLE);
                    continue;
                }

                // status
                try {
                    // Releases the status socket and stamps its release time; a failure restarts
                    // the cycle at once without the padding sleep.
                    postprocessor(6);
                } catch (PrinterException e) {
                    continue;
                }

                try {
                    int size = 0;
                    // Bytes waiting on the print socket go to mRingBuffer, at most 4096 per cycle;
                    // the rest stays for later cycles.
                    if (mInputStream != null) {
                        size = mInputStream.available();
                        LogCatUtil.debug(CLASS_NAME, "run", 2, "size = " + size);
                    }

                    if (mRingBuffer != null && size > 0) {
                        synchronized (mLockmReceiveData) {

                            int readLen = 0;
                            int mtu = 4096;

                            if (size < mtu) {
                                readLen = size;
                            } else {
                                readLen = mtu;
                            }
                            mReceiveData = new byte[readLen];
                            mInputStream.read(mReceiveData);
                            mRingBuffer.write(mReceiveData);
                        }
                    }
                } catch (Exception e) {
                    LogCatUtil.debug(CLASS_NAME, "run", 2
                            , "Receive data failed.\n" + e.getMessage());
                } finally {
                    // Runs after every read attempt, so a failed read still waits out the rest of
                    // the cycle.
                    sleepPollingCycle(POLLING_CYCLE);
                }

            }
        }

        /**
         * A repeated call with the same value returns at once. Enabling wakes the waiting loop and
         * returns. Disabling blocks the caller, unless it is a connect worker, until the loop
         * reaches its top and notifies, so a running cycle finishes first.
         */
        private void setmEnabled(boolean enabled) {
            synchronized (mLockmEnabled) {
                if (mEnabled == enabled) {
                    return;
                } else {
                    mEnabled = enabled;
                }

                if (mEnabled) {
                    try {
                        mLockmEnabled.notify();
                    } catch (Exception e) {
                    }
                    return;
                } else {
                    // finishing
                    mWaitForRemainingTaskEnd = true;
                }
            }

            // A connect worker does not wait: the monitoring thread may itself be waiting for it.
            if (Thread.currentThread() instanceof ConnectThread) {
                return;
            }

            // The loop rechecks the flag, so a spurious wakeup does not release the caller early.
            synchronized (mLockToWaitFormWaitForRemainingTaskEnd) {
                try {
                    while (mWaitForRemainingTaskEnd) {
                        mLockToWaitFormWaitForRemainingTaskEnd.wait();
                    }
                } catch (InterruptedException e) {
                    LogCatUtil.debug(CLASS_NAME, "run", 2
                            , "Failed to wait. " + e.getMessage());
                }
            }
        }

        private int getStatus() {
            // Reads mCurrentStatus under the same lock that checkPrinterResponse holds while
            // updating it.
            synchronized (mLockCurrentStatus) {
                return mCurrentStatus;
            }
        }

        private void sleepPollingCycle(int pollingCycle) {

            long currentTime = (new Date()).getTime();
            long progressTime = currentTime - mStartTime;
            // Example: a cycle that started 180 ms ago gives a 320 ms sleep. At 500 ms or more, or
            // when the clock went backwards, there is no sleep.
            if (0 < progressTime && progressTime < pollingCycle) {
                try {
                    Thread.sleep(pollingCycle - (int)progressTime);
                } catch (InterruptedException e) {
                    LogCatUtil.debug(CLASS_NAME, "run", 2
                            , "Failed to wait. " + e.getMessage());
                }
            }
        }
    }
}
