/*
 * Decorates a printer base class by overriding its connection, printing, query and setting methods
 * so that each one forwards to the superclass implementation and, while the shared logger's
 * enabled flag is set, records what happened. Action methods write a call entry before delegating
 * and a result entry after it. Property getters and setters write a single entry after delegating,
 * holding the value read or written and, for setters, the return code. Overloads with no matching
 * superclass method, such as connect, disconnect, printBitmap and setNVBitmap, route to the
 * superclass's Lib-suffixed variants. Return values and out-parameters are passed back as the
 * superclass produced them.
 */
package com.norvazo.csjposlib.logging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;

import com.norvazo.csjposlib.util.Logger;
import com.norvazo.sdk.CitizenPrinterInfo;

// Wraps each printer call with trace logging of its arguments and result while logging is enabled.
public class LoggingPrinter extends BasePrinter {
    /**
     * The one logger shared by all wrapper methods. Its enabled flag is read separately before and
     * after each delegated call, so toggling it mid-call can produce a call entry with no result
     * entry, or the reverse. It starts null and is only usable once the constructor has replaced
     * it.
     */
    private Logger logger = null;

    /**
     * Builds the logger with the fixed tag "CSJPOSLib". Whether anything is recorded is left to
     * the logger's own enabled flag.
     */
    public LoggingPrinter() {
        logger = new Logger("CSJPOSLib");
    }

    /**
     * With logging on, writes a call entry holding only the method name, then runs
     * super.clearOutput() and logs its return code. The code is returned unchanged whether or not
     * logging is on.
     */
    @Override
    public int clearOutput() {
        if (this.logger.enabled) {
            this.logger.logCall("clearOutput");
        }
        int ret = super.clearOutput();
        if (this.logger.enabled) {
            this.logger.logResult("clearOutput", ret);
        }
        return ret;
    }

    /**
     * Follows the same before-and-after pattern as clearOutput, with no arguments to record.
     */
    @Override
    public int clearPrintArea() {
        if (this.logger.enabled) {
            this.logger.logCall("clearPrintArea");
        }
        int ret = super.clearPrintArea();
        if (this.logger.enabled) {
            this.logger.logResult("clearPrintArea", ret);
        }
        return ret;
    }

    /**
     * Delegates to connectLib for a USB device. The device is logged as the label "[UsbDevice]"
     * rather than as the object. The result entry also carries super.getLastError(), which is read
     * right after the attempt so that it is paired with this call's return code.
     */
    public int connect(int type, UsbDevice usbDevice) {
        if (this.logger.enabled) {
            this.logger.logCall("connect", new Object[]{type, "[UsbDevice]"});
        }
        int ret = super.connectLib(type, usbDevice);
        if (this.logger.enabled) {
            this.logger.logResult("connect", ret, super.getLastError());
        }
        return ret;
    }

    /**
     * Overload that takes only an address. Type and address are logged verbatim, so connect(1,
     * addr) records the two-element array {1, addr}. The last error is added to the result entry,
     * as in the USB overload.
     */
    public int connect(int type, String address) {
        if (this.logger.enabled) {
            this.logger.logCall("connect", new Object[]{type, address});
        }
        int ret = super.connectLib(type, address);
        if (this.logger.enabled) {
            this.logger.logResult("connect", ret, super.getLastError());
        }
        return ret;
    }

    /**
     * Adds a port. The int arguments are autoboxed into the Object array, so a port of 9100 is
     * logged as the element 9100 after type and address.
     */
    public int connect(int type, String address, int port) {
        if (this.logger.enabled) {
            this.logger.logCall("connect", new Object[]{type, address, port});
        }
        int ret = super.connectLib(type, address, port);
        if (this.logger.enabled) {
            this.logger.logResult("connect", ret, super.getLastError());
        }
        return ret;
    }

    /**
     * Passes type, address, port and timeout to connectLib unchanged. Nothing here converts the
     * timeout, so its unit is whatever connectLib expects.
     */
    public int connect(int type, String address, int port, int timeout) {
        if (this.logger.enabled) {
            this.logger.logCall("connect", new Object[]{type, address, port, timeout});
        }
        int ret = super.connectLib(type, address, port, timeout);
        if (this.logger.enabled) {
            this.logger.logResult("connect", ret, super.getLastError());
        }
        return ret;
    }

    /**
     * Logs the cut mode before the call and the return code after it.
     */
    @Override
    public int cutPaper(int mode) {
        if (this.logger.enabled) {
            this.logger.logCall("cutPaper", new Object[]{mode});
        }
        int ret = super.cutPaper(mode);
        if (this.logger.enabled) {
            this.logger.logResult("cutPaper", ret);
        }
        return ret;
    }

    /**
     * Delegates to disconnectLib rather than to an overridden method. Unlike connect, the result
     * entry carries only the return code and no last error.
     */
    public int disconnect() {
        if (this.logger.enabled) {
            this.logger.logCall("disconnect");
        }
        int ret = super.disconnectLib();
        if (this.logger.enabled) {
            this.logger.logResult("disconnect", ret);
        }
        return ret;
    }

    /**
     * Getter wrappers log nothing before the call. Afterwards they record the property name and
     * the value as a string, so a return of 2 is logged as "2".
     */
    @Override
    public int getMapMode() {
        int ret = super.getMapMode();
        if (this.logger.enabled) {
            this.logger.logGet("MapMode", Integer.toString(ret));
        }
        return ret;
    }

    /**
     * A second spelling of the map-mode getter. It reads the same super.getMapMode() value and
     * differs only in its logged label, "Mapmode".
     */
    public int getMapmode() {
        int ret = super.getMapMode();
        if (this.logger.enabled) {
            this.logger.logGet("Mapmode", Integer.toString(ret));
        }
        return ret;
    }

    /**
     * The value is already a String, so it goes to logGet without conversion. A null return is
     * handed to logGet as null.
     */
    @Override
    public String getPageModeArea() {
        String ret = super.getPageModeArea();
        if (this.logger.enabled) {
            this.logger.logGet("PageModeArea", ret);
        }
        return ret;
    }

    /**
     * Logs the descriptor after reading it, with Integer.toString applied as in the other int
     * getters.
     */
    @Override
    public int getPageModeDescriptor() {
        int ret = super.getPageModeDescriptor();
        if (this.logger.enabled) {
            this.logger.logGet("PageModeDescriptor", Integer.toString(ret));
        }
        return ret;
    }

    @Override
    public int getPageModeHorizontalPosition() {
        int ret = super.getPageModeHorizontalPosition();
        if (this.logger.enabled) {
            this.logger.logGet("PageModeHorizontalPosition", Integer.toString(ret));
        }
        return ret;
    }

    /**
     * Logs whatever the superclass reports. By contrast, setPageModePrintArea below logs the
     * string the caller supplied.
     */
    @Override
    public String getPageModePrintArea() {
        String ret = super.getPageModePrintArea();
        if (this.logger.enabled) {
            this.logger.logGet("PageModePrintArea", ret);
        }
        return ret;
    }

    @Override
    public int getPageModePrintDirection() {
        int ret = super.getPageModePrintDirection();
        if (this.logger.enabled) {
            this.logger.logGet("PageModePrintDirection", Integer.toString(ret));
        }
        return ret;
    }

    @Override
    public int getPageModeStation() {
        int ret = super.getPageModeStation();
        if (this.logger.enabled) {
            this.logger.logGet("PageModeStation", Integer.toString(ret));
        }
        return ret;
    }

    /**
     * Like the horizontal-position getter, logs only after the value has been read.
     */
    @Override
    public int getPageModeVerticalPosition() {
        int ret = super.getPageModeVerticalPosition();
        if (this.logger.enabled) {
            this.logger.logGet("PageModeVerticalPosition", Integer.toString(ret));
        }
        return ret;
    }

    @Override
    public int getRecLineSpacing() {
        int ret = super.getRecLineSpacing();
        if (this.logger.enabled) {
            this.logger.logGet("RecLineSpacing", Integer.toString(ret));
        }
        return ret;
    }

    @Override
    public int getRecLineWidth() {
        int ret = super.getRecLineWidth();
        if (this.logger.enabled) {
            this.logger.logGet("RecLineWidth", Integer.toString(ret));
        }
        return ret;
    }

    /**
     * Version queries use logValue, labelled with the full method name, instead of logGet with a
     * property name.
     */
    @Override
    public int getVersionCode() {
        int ret = super.getVersionCode();
        if (this.logger.enabled) {
            this.logger.logValue("getVersionCode", Integer.toString(ret));
        }
        return ret;
    }

    /**
     * The version name is a String and is logged as returned.
     */
    @Override
    public String getVersionName() {
        String ret = super.getVersionName();
        if (this.logger.enabled) {
            this.logger.logValue("getVersionName", ret);
        }
        return ret;
    }

    /**
     * Logs the feed type before the call and the return code after it.
     */
    @Override
    public int markFeed(int type) {
        if (this.logger.enabled) {
            this.logger.logCall("markFeed", new Object[]{type});
        }
        int ret = super.markFeed(type);
        if (this.logger.enabled) {
            this.logger.logResult("markFeed", ret);
        }
        return ret;
    }

    /**
     * Both timing values are logged in call order, so openDrawer(100, 200) records {100, 200}.
     */
    @Override
    public int openDrawer(int time1, int time2) {
        if (this.logger.enabled) {
            this.logger.logCall("openDrawer", new Object[]{time1, time2});
        }
        int ret = super.openDrawer(time1, time2);
        if (this.logger.enabled) {
            this.logger.logResult("openDrawer", ret);
        }
        return ret;
    }

    @Override
    public int pageModePrint(int mode) {
        if (this.logger.enabled) {
            this.logger.logCall("pageModePrint", new Object[]{mode});
        }
        int ret = super.pageModePrint(mode);
        if (this.logger.enabled) {
            this.logger.logResult("pageModePrint", ret);
        }
        return ret;
    }

    /**
     * All six arguments, including the data string, are logged in declaration order before the
     * barcode is printed.
     */
    @Override
    public int printBarCode(String data, int symbology, int width, int height, int hri, int align) {
        if (this.logger.enabled) {
            this.logger.logCall("printBarCode", new Object[]{data, symbology, width, height, hri, align});
        }
        int ret = super.printBarCode(data, symbology, width, height, hri, align);
        if (this.logger.enabled) {
            this.logger.logResult("printBarCode", ret);
        }
        return ret;
    }

    /**
     * The Bitmap overloads map onto printBitmapLib with the same argument list. The image is
     * logged only as the label "[Bitmap]", while width is logged as given.
     */
    public int printBitmap(Bitmap bmp, int width) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{"[Bitmap]", width});
        }
        int ret = super.printBitmapLib(bmp, width);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * Adds compress, which is logged after width and passed on unchanged.
     */
    public int printBitmap(Bitmap bmp, int width, int compress) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{"[Bitmap]", width, compress});
        }
        int ret = super.printBitmapLib(bmp, width, compress);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * Adds threshold after compress. The logged order matches the call order.
     */
    public int printBitmap(Bitmap bmp, int width, int compress, int threshold) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{"[Bitmap]", width, compress, threshold});
        }
        int ret = super.printBitmapLib(bmp, width, compress, threshold);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * The file-name overloads log the path string itself, unlike the Bitmap and byte-array
     * overloads, which log a label.
     */
    public int printBitmap(String fileName, int width) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{fileName, width});
        }
        int ret = super.printBitmapLib(fileName, width);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    public int printBitmap(String fileName, int width, int compress) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{fileName, width, compress});
        }
        int ret = super.printBitmapLib(fileName, width, compress);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * Forwards the file name, width, compress and threshold unchanged to printBitmapLib.
     */
    public int printBitmap(String fileName, int width, int compress, int threshold) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{fileName, width, compress, threshold});
        }
        int ret = super.printBitmapLib(fileName, width, compress, threshold);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * The raw image bytes are logged as the label "[byte]", so the array contents never reach the
     * log entry.
     */
    public int printBitmap(byte[] bytes, int width) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{"[byte]", width});
        }
        int ret = super.printBitmapLib(bytes, width);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    public int printBitmap(byte[] bytes, int width, int compress) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{"[byte]", width, compress});
        }
        int ret = super.printBitmapLib(bytes, width, compress);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * Forwards raw bytes together with compress and threshold, unchanged, to printBitmapLib.
     */
    public int printBitmap(byte[] bytes, int width, int compress, int threshold) {
        if (this.logger.enabled) {
            this.logger.logCall("printBitmap", new Object[]{"[Bitmap]", width, compress, threshold});
        }
        int ret = super.printBitmapLib(bytes, width, compress, threshold);
        if (this.logger.enabled) {
            this.logger.logResult("printBitmap", ret);
        }
        return ret;
    }

    /**
     * Unlike the bitmap overloads, the byte array itself is placed in the argument array. How it
     * appears therefore depends on how the logger renders a byte[] element.
     */
    @Override
    public int printData(byte[] data) {
        if (this.logger.enabled) {
            this.logger.logCall("printData", new Object[]{data});
        }
        int ret = super.printData(data);
        if (this.logger.enabled) {
            this.logger.logResult("printData", ret);
        }
        return ret;
    }

    /**
     * Logs data, symbology, width, height and parent in call order before delegating.
     */
    @Override
    public int printGS1DataBarStacked(String data, int symbology, int width, int height, int parent) {
        if (this.logger.enabled) {
            this.logger.logCall("printGS1DataBarStacked", new Object[]{data, symbology, width, height, parent});
        }
        int ret = super.printGS1DataBarStacked(data, symbology, width, height, parent);
        if (this.logger.enabled) {
            this.logger.logResult("printGS1DataBarStacked", ret);
        }
        return ret;
    }

    /**
     * Logs the index before the call and the return code after it.
     */
    @Override
    public int printNVBitmap(int index) {
        if (this.logger.enabled) {
            this.logger.logCall("printNVBitmap", new Object[]{index});
        }
        int ret2 = super.printNVBitmap(index);
        if (this.logger.enabled) {
            this.logger.logResult("printNVBitmap", ret2);
        }
        return ret2;
    }

    /**
     * Text wrappers use logTextCall. The text is passed as its own argument, and the marker "[See
     * below]" fills its slot in the argument array, which keeps the text out of the inline
     * argument list.
     */
    @Override
    public int printNormal(String data) {
        if (this.logger.enabled) {
            this.logger.logTextCall("printNormal", data, new Object[]{"[See below]"});
        }
        int ret = super.printNormal(data);
        if (this.logger.enabled) {
            this.logger.logResult("printNormal", ret);
        }
        return ret;
    }

    /**
     * Seven arguments are logged in declaration order: data, v1, width, height, level, size and
     * mode.
     */
    @Override
    public int printPDF417(String data, int v1, int width, int height, int level, int size, int mode) {
        if (this.logger.enabled) {
            this.logger.logCall("printPDF417", new Object[]{data, v1, width, height, level, size, mode});
        }
        int ret2 = super.printPDF417(data, v1, width, height, level, size, mode);
        if (this.logger.enabled) {
            this.logger.logResult("printPDF417", ret2);
        }
        return ret2;
    }

    /**
     * The marker takes the text's first slot, followed by align, size, top and bottom. The text
     * itself goes to logTextCall separately.
     */
    @Override
    public int printPaddingText(String data, int align, int size, int top, int bottom) {
        if (this.logger.enabled) {
            this.logger.logTextCall("printPaddingText", data, new Object[]{"[See below]", align, size, top, bottom});
        }
        int ret2 = super.printPaddingText(data, align, size, top, bottom);
        if (this.logger.enabled) {
            this.logger.logResult("printPaddingText", ret2);
        }
        return ret2;
    }

    /**
     * Logs the data string with model, size and level before the QR code is printed.
     */
    @Override
    public int printQRCode(String data, int model, int size, int level) {
        if (this.logger.enabled) {
            this.logger.logCall("printQRCode", new Object[]{data, model, size, level});
        }
        int ret = super.printQRCode(data, model, size, level);
        if (this.logger.enabled) {
            this.logger.logResult("printQRCode", ret);
        }
        return ret;
    }

    /**
     * Logs the marker followed by align, v1 and v2, and passes the text separately, as printNormal
     * does.
     */
    @Override
    public int printText(String data, int align, int v1, int v2) {
        if (this.logger.enabled) {
            this.logger.logTextCall("printText", data, new Object[]{"[See below]", align, v1, v2});
        }
        int ret = super.printText(data, align, v1, v2);
        if (this.logger.enabled) {
            this.logger.logResult("printText", ret);
        }
        return ret;
    }

    /**
     * The Typeface object is placed in the argument array itself rather than being replaced by a
     * label.
     */
    @Override
    public int printTextLocalFont(String data, int align, Typeface typeface, int width, int height, int v1, int v2) {
        if (this.logger.enabled) {
            this.logger.logTextCall("printTextLocalFont", data,
                    new Object[]{"[See below]", align, typeface, width, height, v1, v2});
        }
        int ret = super.printTextLocalFont(data, align, typeface, width, height, v1, v2);
        if (this.logger.enabled) {
            this.logger.logResult("printTextLocalFont", ret);
        }
        return ret;
    }

    /**
     * Logs a bare call entry, then the check's return code.
     */
    @Override
    public int printerCheck() {
        if (this.logger.enabled) {
            this.logger.logCall("printerCheck");
        }
        int ret = super.printerCheck();
        if (this.logger.enabled) {
            this.logger.logResult("printerCheck", ret);
        }
        return ret;
    }

    /**
     * read is an out-parameter filled by the superclass. The result entry logs read[0] rather than
     * the returned bytes. With logging on, read must have at least one element, or the read[0]
     * access throws.
     */
    @Override
    public byte[] readData(int size, int[] read) {
        if (this.logger.enabled) {
            this.logger.logCall("readData", new Object[]{size});
        }
        byte[] ret = super.readData(size, read);
        if (this.logger.enabled) {
            this.logger.logResult("readData", read[0]);
        }
        return ret;
    }

    /**
     * Logs the rotation mode before the call and the return code after it.
     */
    @Override
    public int rotatePrint(int mode) {
        if (this.logger.enabled) {
            this.logger.logCall("rotatePrint", new Object[]{mode});
        }
        int ret = super.rotatePrint(mode);
        if (this.logger.enabled) {
            this.logger.logResult("rotatePrint", ret);
        }
        return ret;
    }

    /**
     * Only media and timeout are logged on entry. result is an out-parameter, and its first
     * element, set by the superclass, is logged as the outcome.
     */
    @Override
    public CitizenPrinterInfo[] searchCitizenPrinter(int media, int timeout, int[] result) {
        if (this.logger.enabled) {
            this.logger.logCall("searchCitizenPrinter", new Object[]{media, timeout});
        }
        CitizenPrinterInfo[] ret = super.searchCitizenPrinter(media, timeout, result);
        if (this.logger.enabled) {
            String msg = "";
            // The found list is formatted only when result[0] is 0. Otherwise msg stays empty and
            // only the code is logged.
            if (result[0] == 0) {
                int i = 0;
                while (i < ret.length) {
                    // Each entry adds a line beginning "\r\n ". An entry with a non-empty
                    // ipAddress shows that address left-aligned in 15 columns, so an 11-character
                    // address gets 4 pad spaces, then two spaces and macAddress. An entry whose
                    // ipAddress equals "" shows deviceName, two spaces and bdAddress instead.
                    msg = !"".equals(ret[i].ipAddress) ? new StringBuilder(String.valueOf(msg)).append("\r\n ").append(String.format("%-15s", new Object[]{ret[i].ipAddress})).append("  ").append(ret[i].macAddress).toString() : new StringBuilder(String.valueOf(msg)).append("\r\n ").append(ret[i].deviceName).append("  ").append(ret[i].bdAddress).toString();
                    i++;
                }
            }
            // Writes the search code and the assembled list, which is empty when nothing was
            // formatted.
            this.logger.logResult("searchCitizenPrinter", result[0], msg);
        }
        return ret;
    }

    /**
     * Uses the same out-parameter pattern as the Citizen search, but here the entries are plain
     * strings.
     */
    @Override
    public String[] searchESCPOSPrinter(int media, int timeout, int[] result) {
        if (this.logger.enabled) {
            this.logger.logCall("searchESCPOSPrinter", new Object[]{media, timeout});
        }
        String[] ret = super.searchESCPOSPrinter(media, timeout, result);
        if (this.logger.enabled) {
            String msg = "";
            if (result[0] == 0) {
                int i = 0;
                while (i < ret.length) {
                    // Each string is appended after "\r\n ", so three results give three indented
                    // lines and an empty array leaves msg empty.
                    msg = new StringBuilder(String.valueOf(msg)).append("\r\n ").append(ret[i]).toString();
                    i++;
                }
            }
            this.logger.logResult("searchESCPOSPrinter", result[0], msg);
        }
        return ret;
    }

    /**
     * The Context is logged only as the label "[Context]".
     */
    @Override
    public int setContext(Context c) {
        if (this.logger.enabled) {
            this.logger.logCall("setContext", new Object[]{"[Context]"});
        }
        int ret = super.setContext(c);
        if (this.logger.enabled) {
            this.logger.logResult("setContext", ret);
        }
        return ret;
    }

    /**
     * Logs the requested encoding name verbatim, then the return code from the superclass.
     */
    @Override
    public int setEncoding(String encoding) {
        if (this.logger.enabled) {
            this.logger.logCall("setEncoding", new Object[]{encoding});
        }
        int ret = super.setEncoding(encoding);
        if (this.logger.enabled) {
            this.logger.logResult("setEncoding", ret);
        }
        return ret;
    }

    /**
     * Passes straight to the logger without checking enabled. Whether a disabled logger still
     * records this entry is up to Logger.setLog.
     */
    public void setLog(int level, String message, int result) {
        this.logger.setLog(level, message, result);
    }

    /**
     * Setters log after the call with the property name, the requested value as a string and the
     * return code. For example, setMapMode(1) returning 0 logs "MapMode", "1" and 0.
     */
    @Override
    public int setMapMode(int mode) {
        int ret = super.setMapMode(mode);
        if (this.logger.enabled) {
            this.logger.logSet("MapMode", Integer.toString(mode), ret);
        }
        return ret;
    }

    /**
     * Forwards v, path and width to setNVBitmapLib. The path is logged as a plain string.
     */
    public int setNVBitmap(int v, String path, int width) {
        if (this.logger.enabled) {
            this.logger.logCall("setNVBitmap", new Object[]{v, path, width});
        }
        int ret2 = super.setNVBitmapLib(v, path, width);
        if (this.logger.enabled) {
            this.logger.logResult("setNVBitmapLib", ret2);
        }
        return ret2;
    }

    /**
     * Adds compress after width, both in the logged arguments and in the forwarded call.
     */
    public int setNVBitmap(int v, String path, int width, int compress) {
        if (this.logger.enabled) {
            this.logger.logCall("setNVBitmap", new Object[]{v, path, width, compress});
        }
        int ret2 = super.setNVBitmapLib(v, path, width, compress);
        if (this.logger.enabled) {
            this.logger.logResult("setNVBitmapLib", ret2);
        }
        return ret2;
    }

    /**
     * Logs the position the caller passed in, not a value read back from the printer.
     */
    @Override
    public int setPageModeHorizontalPosition(int pos) {
        int ret2 = super.setPageModeHorizontalPosition(pos);
        if (this.logger.enabled) {
            this.logger.logSet("PageModeHorizontalPosition", Integer.toString(pos), ret2);
        }
        return ret2;
    }

    /**
     * The area string is logged verbatim beside the return code.
     */
    @Override
    public int setPageModePrintArea(String area) {
        int ret2 = super.setPageModePrintArea(area);
        if (this.logger.enabled) {
            this.logger.logSet("PageModePrintArea", area, ret2);
        }
        return ret2;
    }

    /**
     * Logs the requested direction as a string together with the return code.
     */
    @Override
    public int setPageModePrintDirection(int direction) {
        int ret2 = super.setPageModePrintDirection(direction);
        if (this.logger.enabled) {
            this.logger.logSet("PageModePrintDirection", Integer.toString(direction), ret2);
        }
        return ret2;
    }

    @Override
    public int setPageModeVerticalPosition(int pos) {
        int ret2 = super.setPageModeVerticalPosition(pos);
        if (this.logger.enabled) {
            this.logger.logSet("PageModeVerticalPosition", Integer.toString(pos), ret2);
        }
        return ret2;
    }

    /**
     * Logs the requested spacing and the superclass's return code after the call.
     */
    @Override
    public int setRecLineSpacing(int spacing) {
        int ret2 = super.setRecLineSpacing(spacing);
        if (this.logger.enabled) {
            this.logger.logSet("RecLineSpacing", Integer.toString(spacing), ret2);
        }
        return ret2;
    }

    /**
     * Logs the requested width and the return code after the call.
     */
    @Override
    public int setRecLineWidth(int width) {
        int ret2 = super.setRecLineWidth(width);
        if (this.logger.enabled) {
            this.logger.logSet("RecLineWidth", Integer.toString(width), ret2);
        }
        return ret2;
    }

    /**
     * A no-argument status query, logged with a call entry and a result entry like the action
     * methods.
     */
    @Override
    public int status() {
        if (this.logger.enabled) {
            this.logger.logCall("status");
        }
        int ret2 = super.status();
        if (this.logger.enabled) {
            this.logger.logResult("status", ret2);
        }
        return ret2;
    }

    /**
     * Logs the interval before the call and the status code after it.
     */
    @Override
    public int status(int interval) {
        if (this.logger.enabled) {
            this.logger.logCall("status", new Object[]{interval});
        }
        int ret2 = super.status(interval);
        if (this.logger.enabled) {
            this.logger.logResult("status", ret2);
        }
        return ret2;
    }

    /**
     * Logs the control value before the call and the return code after it.
     */
    @Override
    public int transactionPrint(int control) {
        if (this.logger.enabled) {
            this.logger.logCall("transactionPrint", new Object[]{control});
        }
        int ret = super.transactionPrint(control);
        if (this.logger.enabled) {
            this.logger.logResult("transactionPrint", ret);
        }
        return ret;
    }

    /**
     * Logs the feed unit before the call and the return code after it.
     */
    @Override
    public int unitFeed(int unit) {
        if (this.logger.enabled) {
            this.logger.logCall("unitFeed", new Object[]{unit});
        }
        int ret = super.unitFeed(unit);
        if (this.logger.enabled) {
            this.logger.logResult("unitFeed", ret);
        }
        return ret;
    }

    /**
     * Logs all five arguments in call order before delegating.
     */
    @Override
    public int watermarkPrint(int v, int width, int height, int watermark, int size) {
        if (this.logger.enabled) {
            this.logger.logCall("watermarkPrint", new Object[]{v, width, height, watermark, size});
        }
        int ret = super.watermarkPrint(v, width, height, watermark, size);
        if (this.logger.enabled) {
            this.logger.logResult("watermarkPrint", ret);
        }
        return ret;
    }

    /**
     * As in printData, the byte array itself is placed in the argument array. The return code from
     * super.writeData is logged and then returned.
     */
    @Override
    public int writeData(byte[] data) {
        if (this.logger.enabled) {
            this.logger.logCall("writeData", new Object[]{data});
        }
        int ret = super.writeData(data);
        if (this.logger.enabled) {
            this.logger.logResult("writeOutput", ret);
        }
        return ret;
    }
}
