/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, not served by any registry; receipt printers): builds ESC/POS commands and sends them to a network printer over TCP. */
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.epson.epos2.Epos2Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The add* methods append plain ESC/POS bytes to the command buffer; sendData writes an
 * initialisation and the buffer to the printer connected with "TCP:address" (port 9100, or
 * "TCP:address:port"). Other targets (USB, Bluetooth) have no printer and fail to connect. Every
 * series is sent the same commands.
 */
public class Printer {
    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int MODEL_ANK = 0;
    /** As an argument: the printer's default for that setting. */
    public static final int PARAM_DEFAULT = -2;
    /** As an argument: keep the current setting. */
    private static final int PARAM_UNSPECIFIED = -1;

    private static final int ERR_PARAM = 1;
    private static final int ERR_CONNECT = 2;
    private static final int ERR_ILLEGAL = 5;
    private static final int ERR_DISCONNECT = 10;
    private static final int CODE_SUCCESS = 0;
    private static final int TCP_PORT = 9100;
    private static final int ESC = 0x1b;
    private static final int GS = 0x1d;
    /** ESC @ (initialise), ESC t 16 (code page WPC1252, the one text is encoded in). */
    private static final byte[] INIT = {ESC, '@', ESC, 't', 16};
    private static final Charset TEXT_CHARSET = Charset.forName("windows-1252");
    /** GS k barcode system for each barcode type: UPC-A, UPC-E, EAN13, JAN13, EAN8, JAN8, CODE39, ITF, CODABAR, CODE93, CODE128. */
    private static final int[] BARCODE_SYSTEMS = {65, 66, 67, 67, 68, 68, 69, 70, 71, 72, 73};

    private final ByteArrayOutputStream commands = new ByteArrayOutputStream();
    private ReceiveListener receiveListener;
    private Socket socket;

    public Printer(int series, int lang, Context context) throws Epos2Exception {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        receiveListener = listener;
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        if (socket != null) throw new Epos2Exception(ERR_ILLEGAL, "Already connected");
        if (!target.startsWith("TCP:")) throw new Epos2Exception(ERR_CONNECT, "No printer found at " + target);
        String host = target.substring(4);
        int colon = host.indexOf(':');
        try {
            int port = TCP_PORT;
            if (colon > 0 && colon == host.lastIndexOf(':')) {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            }
            Socket connecting = new Socket();
            connecting.connect(new InetSocketAddress(host, port), timeout);
            socket = connecting;
        } catch (IOException | IllegalArgumentException e) {
            throw new Epos2Exception(ERR_CONNECT, "Could not connect to " + target + ": " + e.getMessage());
        }
    }

    public void disconnect() throws Epos2Exception {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            // The connection is gone either way.
        }
        socket = null;
    }

    public void beginTransaction() throws Epos2Exception {
        requireConnection();
    }

    public void endTransaction() throws Epos2Exception {
        requireConnection();
    }

    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(socket != null);
    }

    /**
     * Sends the command buffer, which stays as it is until clearCommandBuffer. The listener then
     * hears the result on another thread.
     */
    public void sendData(int timeout) throws Epos2Exception {
        requireConnection();
        try {
            OutputStream out = socket.getOutputStream();
            out.write(INIT);
            commands.writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new Epos2Exception(ERR_DISCONNECT, e.getMessage());
        }
        ReceiveListener listener = receiveListener;
        if (listener != null) {
            PrinterStatusInfo status = getStatus();
            new Thread(() -> listener.onPtrReceive(this, CODE_SUCCESS, status, "")).start();
        }
    }

    public void clearCommandBuffer() {
        commands.reset();
    }

    public void addText(String data) throws Epos2Exception {
        byte[] bytes = data.getBytes(TEXT_CHARSET);
        commands.write(bytes, 0, bytes.length);
    }

    /** 0 left, 1 center, 2 right. */
    public void addTextAlign(int align) throws Epos2Exception {
        setting(ESC, 'a', align, 0);
    }

    /** Character width and height factors, 1 to 8. */
    public void addTextSize(int width, int height) throws Epos2Exception {
        command(GS, '!', (factor(width) - 1) << 4 | (factor(height) - 1));
    }

    public void addTextStyle(int reverse, int ul, int em, int color) throws Epos2Exception {
        setting(GS, 'B', reverse, 0);
        setting(ESC, '-', ul, 0);
        setting(ESC, 'E', em, 0);
        if (color != PARAM_UNSPECIFIED) command(ESC, 'r', color == 2 ? 1 : 0);
    }

    public void addBarcode(String data, int type, int hri, int font, int width, int height) throws Epos2Exception {
        if (type < 0 || type >= BARCODE_SYSTEMS.length) throw new Epos2Exception(ERR_PARAM, "Unknown barcode type " + type);
        setting(GS, 'H', hri, 2);
        setting(GS, 'f', font, 0);
        setting(GS, 'w', width, 3);
        setting(GS, 'h', height, 162);
        byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
        command(GS, 'k', BARCODE_SYSTEMS[type], bytes.length);
        commands.write(bytes, 0, bytes.length);
    }

    /**
     * Adds the width x height area of bitmap at (x, y) as a raster image (GS v 0). Pixels darker
     * than half brightness print; colour, mode, halftone, brightness and compression are not
     * applied.
     */
    public void addImage(Bitmap bitmap, int x, int y, int width, int height, int color, int mode,
                         int halftone, double brightness, int compress) throws Epos2Exception {
        int rowBytes = (width + 7) / 8;
        command(GS, 'v', '0', 0, rowBytes & 0xff, rowBytes >> 8, height & 0xff, height >> 8);
        for (int row = y; row < y + height; row++) {
            for (int column = x; column < x + width; column += 8) {
                int bits = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (column + bit < x + width && isDark(bitmap, column + bit, row)) bits |= 0x80 >> bit;
                }
                commands.write(bits);
            }
        }
    }

    /** 1 cuts after feeding the paper to the cutter, 0 cuts where the paper is. */
    public void addCut(int type) throws Epos2Exception {
        if (type == 0) command(GS, 'V', 1);
        else command(GS, 'V', 66, 0);
    }

    /** Kicks drawer connector pin 2 (0) or 5 (1) for 100 ms (0) to 500 ms (4). */
    public void addPulse(int drawer, int time) throws Epos2Exception {
        int onTime = ((time == PARAM_DEFAULT ? 0 : time) + 1) * 50;
        command(ESC, 'p', drawer == PARAM_DEFAULT ? 0 : drawer, onTime, onTime);
    }

    private void requireConnection() throws Epos2Exception {
        if (socket == null) throw new Epos2Exception(ERR_ILLEGAL, "Not connected");
    }

    private void command(int... bytes) {
        for (int b : bytes) commands.write(b);
    }

    /** Adds the two-byte command with argument n, unless n is unspecified. */
    private void setting(int prefix, int name, int n, int byDefault) {
        if (n != PARAM_UNSPECIFIED) command(prefix, name, n == PARAM_DEFAULT ? byDefault : n);
    }

    private static int factor(int size) {
        return size < 1 ? 1 : Math.min(size, 8);
    }

    /** Pixels outside the bitmap count as white. */
    private static boolean isDark(Bitmap bitmap, int x, int y) {
        if (x >= bitmap.getWidth() || y >= bitmap.getHeight()) return false;
        int pixel = bitmap.getPixel(x, y);
        return Color.alpha(pixel) >= 128
                && Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114 < 128 * 1000;
    }
}
