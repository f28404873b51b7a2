/*
 * Wraps an asynchronous GATT connection in the blocking BluetoothConnector calls. connect and
 * every packet write start one GATT operation and then block in await. The callbacks, running on a
 * Bluetooth thread, end that operation through finish, which stores the outcome and releases one
 * permit of the shared semaphore. connect must succeed before getOutputStream is used, because the
 * stream writes through gatt and characteristic, which connect sets up.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.connectors;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Bluetooth Low Energy printer: the bytes are written in 20-byte packets to the first writable
 * GATT characteristic the printer offers, each packet after the previous one was accepted.
 */
public class BluetoothLeConnector extends BluetoothGattCallback implements BluetoothConnector {

    private static final int PACKET_SIZE = 20;

    private final Context context;
    private final BluetoothDevice device;
    /**
     * Starts with no permits, so each await blocks until a callback calls finish. One permit
     * stands for one finished step.
     */
    private final Semaphore done = new Semaphore(0);
    /**
     * Volatile because callbacks write it on a Bluetooth thread while the caller's thread reads it
     * in await.
     */
    private volatile boolean succeeded;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    public BluetoothLeConnector(Context context, BluetoothAdapter adapter, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public void connect() throws IOException {
        // autoConnect false asks for a direct connection, and this object receives the callbacks.
        // Service discovery is started from onConnectionStateChange, so this single await covers
        // both connecting and discovery.
        gatt = device.connectGatt(context, false, this);
        await("connect to " + device.getAddress());
        if (characteristic == null) {
            throw new IOException("No writable characteristic on " + device.getAddress());
        }
    }

    /**
     * The printer sends nothing the app reads, so this stream is empty.
     */
    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    @Override
    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) throws IOException {
                // Splits the range into PACKET_SIZE chunks and waits for each write callback
                // before sending the next. For example, offset 0 and length 45 give packets 0-19,
                // 20-39 and 40-44, the last one shorter.
                for (int start = offset; start < offset + length; start += PACKET_SIZE) {
                    characteristic.setValue(Arrays.copyOfRange(bytes, start, Math.min(start + PACKET_SIZE, offset + length)));
                    if (!gatt.writeCharacteristic(characteristic)) {
                        throw new IOException("Write to " + device.getAddress() + " refused");
                    }
                    await("write to " + device.getAddress());
                }
            }
        };
    }

    @Override
    public void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else {
            // Any other status or state, such as a later disconnect, fails whichever step is
            // currently being waited for.
            finish(false);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic candidate : service.getCharacteristics()) {
                // The characteristic == null check keeps the first writable match in service and
                // characteristic order, so later ones are skipped.
                if (characteristic == null && (candidate.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    characteristic = candidate;
                }
            }
        }
        // A failed discovery fails connect even if a characteristic was already picked.
        finish(status == BluetoothGatt.GATT_SUCCESS);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        finish(status == BluetoothGatt.GATT_SUCCESS);
    }

    private void finish(boolean success) {
        succeeded = success;
        done.release();
    }

    /**
     * Waits up to 10 s for the step started last.
     */
    private void await(String step) throws IOException {
        try {
            // A timeout and a failed callback both end as an IOException naming the step.
            // tryAcquire consumes the permit that finish released.
            if (!done.tryAcquire(10, TimeUnit.SECONDS) || !succeeded) {
                throw new IOException("Bluetooth LE: could not " + step);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an IOException.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
