/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the Bluetooth port manager. It opens an
 * RFCOMM socket (serial port profile) to a paired printer and passes the bytes it is given to that
 * socket's stream; replies are read into the ring buffer. Discovery lists the paired devices. */
package com.brilavik.sdk.thermalprinter.port;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.brilavik.sdk.thermalprinter.PrinterEvent;
import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.PrinterInfo;
import com.brilavik.sdk.thermalprinter.PrinterListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothManager extends ManagerBase {
    /** Serial port profile. */
    public static final int SPP = 0;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothSocket mSocket;
    private String mAddress;

    public BluetoothManager(int profile) {
    }

    @Override
    public void connect(Object address, boolean escPos) throws PrinterException {
        connect(address, escPos, false);
    }

    @Override
    public void connect(Object address, int param, boolean escPos) throws PrinterException {
        connect(address, escPos, false);
    }

    @Override
    public void connect(Object address, boolean escPos, boolean waitOpenChannel) throws PrinterException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new PrinterException(-1, "Failed to get handle.");
        }
        sleepBeforeConnect();
        mAddress = address.toString();
        synchronized (mPortAccessSync) {
            if (mListOpenAddress.contains(mAddress)) {
                throw new PrinterException(-11, "Port already open.");
            }
            try {
                mSocket = adapter.getRemoteDevice(mAddress).createRfcommSocketToServiceRecord(SPP_UUID);
                mSocket.connect();
            } catch (IOException | IllegalArgumentException e) {
                mSocket = null;
                throw new PrinterException(-21, "Failed to connect.");
            }
            mListOpenAddress.add(mAddress);
        }
        mRingBuffer = new RingBuffer();
        setConnectState(3);
    }

    @Override
    public void close(boolean force) throws PrinterException {
        if (mSocket == null) {
            throw new PrinterException(-12, "Port closed.");
        }
        synchronized (mPortAccessSync) {
            mListOpenAddress.remove(mAddress);
            try {
                mSocket.close();
            } catch (IOException e) {
                // closed anyway
            }
            mSocket = null;
        }
        setConnectState(0);
        mCloseTime = System.currentTimeMillis();
    }

    @Override
    public void send(int type, byte[] data, int timeoutMillis) throws PrinterException {
        if (data == null || data.length == 0) {
            throw new PrinterException(-101, "The data whose data size is 0 byte was specified.");
        }
        send(type, data, 0, data.length, timeoutMillis);
    }

    @Override
    public void send(int type, byte[] data, int offset, int length, int timeoutMillis) throws PrinterException {
        mLastSendSize = 0;
        if (mSocket == null) {
            throw new PrinterException(-12, "Port closed.");
        }
        synchronized (mOutputSync) {
            try {
                mSocket.getOutputStream().write(data, offset, length);
                mSocket.getOutputStream().flush();
            } catch (IOException e) {
                throw new PrinterException(-12, "Port closed.");
            }
        }
        mLastSendSize = length;
    }

    /** Moves what has arrived into the ring buffer; the caller reads it there. */
    @Override
    public byte[] receive(int type, int timeoutMillis) throws PrinterException {
        if (mSocket == null) {
            throw new PrinterException(-12, "Port closed.");
        }
        synchronized (mInputSync) {
            try {
                InputStream in = mSocket.getInputStream();
                int size = in.available();
                if (size > 0) {
                    byte[] data = new byte[size];
                    mRingBuffer.write(Arrays.copyOf(data, in.read(data)));
                }
            } catch (IOException e) {
                throw new PrinterException(-12, "Port closed.");
            }
        }
        return null;
    }

    @Override
    public void deleteReceiveData(int type) throws PrinterException {
        receive(type, 0);
        mRingBuffer.read(false);
    }

    @Override
    public void reset(int timeoutMillis) throws PrinterException {
        setAndCallbackStatusOffline(true);
    }

    @Override
    public void startDiscoveryPrinter(PrinterListener listener, Context context) throws PrinterException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new PrinterException(-1, "Failed to get handle.");
        }
        synchronized (mDiscoveryPrinterSync) {
            mPrinterList = new ArrayList<PrinterInfo>();
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                mPrinterList.add(new PrinterInfo(device.getName(), device.getAddress(), null));
            }
        }
        if (listener != null) {
            listener.finishEvent(new PrinterEvent(this, 1));
        }
    }

    @Override
    public void cancelDiscoveryPrinter() {
        // the paired list is read at once; nothing runs to be cancelled
    }

    @Override
    public boolean isSendProcessComplete() {
        return true;
    }
}
