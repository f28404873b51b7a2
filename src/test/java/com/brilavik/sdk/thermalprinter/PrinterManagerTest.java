package com.brilavik.sdk.thermalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PrinterManagerTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final byte[] SEND_PRINTER_ID = {0x1D, 0x49, 0x01};
    /** Printer ID 0 (the stand-in models' id) in nibble form: 0E, low nibble F0, high nibble F0, 00. */
    private static final byte[] PRINTER_ID_REPLY = {0x0E, (byte) 0xF0, (byte) 0xF0, 0x00};

    /**
     * A paired RP-E10 over Bluetooth: connect asks the printer for its ID (answered by a printer
     * thread on the serial socket) and initialises it; the text then reaches the printer.
     */
    @Test
    public void textReachesBluetoothPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Robolectric hands every RFCOMM request the same socket: this is the one the SDK opens.
        BluetoothSocket socket = adapter.getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        InputStream fromApp = shadowOf(socket).getOutputStreamSink();
        OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread printer = new Thread(() -> {
            try {
                int c;
                while ((c = fromApp.read()) >= 0) {
                    synchronized (received) {
                        received.write(c);
                        if (endsWith(received.toByteArray(), SEND_PRINTER_ID)) {
                            toApp.write(PRINTER_ID_REPLY);
                            toApp.flush();
                        }
                    }
                }
            } catch (Exception e) {
                // the socket was closed
            }
        });
        printer.setDaemon(true);
        printer.start();

        PrinterManager manager = new PrinterManager(app);
        manager.connect(PrinterManager.PRINTER_MODEL_RP_E10, ADDRESS);
        manager.sendText("Table 4: 2x Margherita\n");

        byte[] text = "Table 4: 2x Margherita\n".getBytes(StandardCharsets.US_ASCII);
        long end = System.currentTimeMillis() + 10000;
        boolean printed = false;
        while (!printed && System.currentTimeMillis() < end) {
            synchronized (received) {
                printed = indexOf(received.toByteArray(), text) > 0;
            }
            Thread.sleep(20);
        }
        assertTrue("printer got: " + received, printed);
        manager.disconnect();
    }

    /** Argument checks come before any port is touched. */
    @Test
    public void refusedCallsKeepTheirErrorCodes() {
        PrinterManager manager = new PrinterManager();
        // DPU models print only over Bluetooth or USB.
        PrinterException tcp = assertThrows(PrinterException.class,
                () -> manager.connect(PrinterManager.PRINTER_MODEL_DPU_S245, "127.0.0.1"));
        assertEquals(-1, tcp.getErrorCode());
        // Empty text is refused before the open check.
        assertEquals(-101, assertThrows(PrinterException.class, () -> manager.sendText("")).getErrorCode());
    }

    private static boolean endsWith(byte[] data, byte[] tail) {
        return data.length >= tail.length && indexOf(data, tail) == data.length - tail.length;
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = data.length - part.length; i >= 0; i--) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
