package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.connectors;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection to one bonded Bluetooth printer: connect, write the receipt bytes to the output
 * stream, close.
 */
public interface BluetoothConnector extends Closeable {

    void connect() throws IOException;

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;
}
