/*
 * Opens an RFCOMM socket to the device on the Serial Port Profile UUID and hands out that socket's
 * streams. connect must run first, because both stream getters use the socket it creates.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.connectors;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Classic Bluetooth printer reached through the Serial Port Profile (an RFCOMM socket).
 */
public class BluetoothSppConnector implements BluetoothConnector {

    /**
     * The well-known Serial Port Profile service UUID, looked up in the device's service records.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private BluetoothSocket socket;

    public BluetoothSppConnector(Context context, BluetoothAdapter adapter, BluetoothDevice device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void connect() throws IOException {
        // A running discovery slows the connection down a lot.
        adapter.cancelDiscovery();
        socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        // Blocks until connected and throws IOException on failure. socket stays set in that case,
        // so close can still release it.
        socket.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        // socket is null when connect was never called, so close then does nothing.
        if (socket != null) {
            socket.close();
        }
    }
}
