/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the base of the
 * printer classes. It keeps the port manager and the settings, and runs the printer operations
 * that the model classes don't replace: each builds its bytes from the model's command table
 * (getPrinterCommand: 2 execution response, 8 function settings, 10-12 stamp register/unregister/
 * print, 20-21 style sheet register/unregister, 100 international characters, 101 code page,
 * 200 raster image, 400 image bit order, 500-506 barcode, 600-602 PDF417, 700-701 QR code and 2D
 * module size, 800-803 cut/drawer/buzzer/external buzzer, 900 DataMatrix, 1000 MaxiCode) and
 * passes them to the port manager it was connected with. */
package com.brilavik.sdk.thermalprinter.printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.brilavik.sdk.thermalprinter.CallbackFunctionListener;
import com.brilavik.sdk.thermalprinter.PrinterException;
import com.brilavik.sdk.thermalprinter.port.ManagerBase;
import com.brilavik.sdk.thermalprinter.printerenum.BarcodeSymbol;
import com.brilavik.sdk.thermalprinter.printerenum.BuzzerPattern;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterBold;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterFont;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterReverse;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterScale;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterUnderline;
import com.brilavik.sdk.thermalprinter.printerenum.CuttingMethod;
import com.brilavik.sdk.thermalprinter.printerenum.DataMatrixModule;
import com.brilavik.sdk.thermalprinter.printerenum.Dithering;
import com.brilavik.sdk.thermalprinter.printerenum.DrawerNum;
import com.brilavik.sdk.thermalprinter.printerenum.ErrorCorrection;
import com.brilavik.sdk.thermalprinter.printerenum.HriPosition;
import com.brilavik.sdk.thermalprinter.printerenum.MaxiCodeMode;
import com.brilavik.sdk.thermalprinter.printerenum.ModuleSize;
import com.brilavik.sdk.thermalprinter.printerenum.NwRatio;
import com.brilavik.sdk.thermalprinter.printerenum.Pdf417Symbol;
import com.brilavik.sdk.thermalprinter.printerenum.PrintAlignment;
import com.brilavik.sdk.thermalprinter.printerenum.PulseWidth;
import com.brilavik.sdk.thermalprinter.printerenum.QrModel;
import com.brilavik.sdk.thermalprinter.printerenum.TransactionFunction;
import com.brilavik.sdk.thermalprinter.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Base of the printer model classes. It holds the port manager set by openConnection, the
 * timeouts, and the character-set and code-page settings, and it turns each public operation into
 * bytes taken by index from the model's getPrinterCommand table. Most output goes through
 * sendData, which checks the connection and holds the bytes back while controlTransaction has a
 * transaction open. Otherwise sendData runs preprocessor, which first resends any changed
 * character set, code page and image bit-order commands, then sendAndReconnect and postprocessor.
 * Queries use writeAndWaitResponse: it empties the manager's received-data buffer, sends, and
 * polls receive plus that buffer until a reply arrives or the receive timeout passes, and the
 * reply then goes to the model's analyzeReceiveData. A connect call must come first, because
 * checkConnected throws the -12 port-closed error until the manager reports state 3.
 */
public abstract class PrinterBase {
    private static final int CONNECTED = 3;

    protected ManagerBase mPortManager;
    /** Reply being assembled by analyzeReceiveData, and how much of it has arrived. */
    protected byte[] mReceiveData;
    protected int mReceiveOffset;
    protected int mSendTimeout;
    protected int mReceiveTimeout;
    protected int mSocketKeepingTime;
    protected int mInternationalCharacter;
    protected int mCodePage;
    /** Settings to send again before the next command (after a setter or a printer restart). */
    protected boolean mChangeInternationalCharacter;
    protected boolean mChangeCodePage;
    protected boolean mChangeSelectImageLsbMsb;
    /** Data held back while a transaction is open, else null. */
    private ByteArrayOutputStream mTransaction;

    protected PrinterBase(int sendTimeout, int receiveTimeout, int socketKeepingTime,
            int internationalCharacter, int codePage) {
        mSendTimeout = sendTimeout;
        mReceiveTimeout = receiveTimeout;
        mSocketKeepingTime = socketKeepingTime;
        mInternationalCharacter = internationalCharacter;
        mCodePage = codePage;
    }

    // ---- model hooks

    public abstract void initializePrinter(int param1, int param2) throws PrinterException;

    public abstract byte[] getPrinterCommand(int index, int param1, int param2, int param3, int param4);

    public abstract byte[] getPrinterCommandTextDecoration(CharacterBold bold, CharacterUnderline underline,
            CharacterReverse reverse, CharacterFont font, CharacterScale scale, PrintAlignment alignment)
            throws PrinterException;

    protected abstract byte[] getPrinterCommandBarcodeModuleSize(ModuleSize moduleSize) throws PrinterException;

    protected abstract byte[] getPrinterCommandBarcodeModuleSize(ModuleSize moduleSize, NwRatio nwRatio)
            throws PrinterException;

    /** Parses a reply into status values (index = command number of the request). */
    protected abstract void analyzeReceiveData(int[] values, byte[] reply, int index) throws PrinterException;

    protected void analyzeReceiveData(int[] values, byte[] reply, int index, int intervalTime) throws PrinterException {
        analyzeReceiveData(values, reply, index);
    }

    protected void analyzeReceiveData(ArrayList<String> values, byte[] reply, int index) throws PrinterException {
        values.add(new String(reply, getCharset()));
    }

    protected void analyzeReceiveData(char[] values, byte[] reply, int index) throws PrinterException {
        String text = new String(reply, getCharset());
        text.getChars(0, Math.min(text.length(), values.length), values, 0);
    }

    protected abstract boolean checkImageFileSize(int index, int width, int height);

    protected abstract void checkParamPrintBarcode(BarcodeSymbol symbol, String data, ModuleSize moduleSize,
            int height, NwRatio nwRatio) throws PrinterException;

    protected abstract void checkParamPrintBarcode(BarcodeSymbol symbol, byte[] data, ModuleSize moduleSize,
            int height) throws PrinterException;

    protected abstract void checkParamPrintQRcode(int dataSize, ErrorCorrection errorCorrection,
            ModuleSize moduleSize, QrModel model) throws PrinterException;

    protected abstract void checkParamPrintDataMatrix(int dataSize, DataMatrixModule symbolSize,
            ModuleSize moduleSize) throws PrinterException;

    protected abstract void checkParamPrintPDF417(int dataSize, ErrorCorrection errorCorrection, int columns,
            int rows, ModuleSize moduleSize, int moduleHeight, Pdf417Symbol symbol) throws PrinterException;

    /** Models without GS1 DataBar support accept anything here; their print methods refuse. */
    protected void checkParamPrintGS1DataBarStacked(byte[] data, ModuleSize moduleSize) throws PrinterException {
    }

    protected void checkParamPrintGS1DataBarStackedOmnidirectional(byte[] data, int height, ModuleSize moduleSize)
            throws PrinterException {
    }

    protected void checkParamPrintGS1DataBarExpandedStacked(byte[] data, int columns, ModuleSize moduleSize)
            throws PrinterException {
    }

    protected boolean checkParamSendTextEx(CharacterUnderline underline, CharacterScale scale) {
        return true;
    }

    protected abstract void setFunctionSettingValue(byte[] settings, int[] values) throws PrinterException;

    protected abstract boolean checkFile(String filePath) throws PrinterException;

    protected abstract boolean isStatusError(int status, int mask);

    protected boolean checkLogoId(int logoId) {
        return logoId >= 1 && logoId <= 255;
    }

    protected boolean checkLogoId(int printId, int registerId) {
        return checkLogoId(printId) && checkLogoId(registerId);
    }

    protected boolean checkStyleSheetNum(int styleSheetNum) {
        return styleSheetNum >= 1 && styleSheetNum <= 255;
    }

    protected int countStyleNum(File file) throws PrinterException {
        return FileUtil.countStyleNum(file);
    }

    protected void getBatteryStatus(int[] batteryStatus) throws PrinterException {
        throw unsupported();
    }

    // ---- connection

    public void connect(int printerModel, ManagerBase manager, String address) throws PrinterException {
        openConnection(printerModel, manager, address);
        try {
            initializePrinter(0, 0);
        } catch (PrinterException | RuntimeException e) {
            manager.close(false); // a printer that didn't initialise leaves its port closed
            throw e;
        }
    }

    public void connect(int printerModel, ManagerBase manager, String address, boolean powerControl)
            throws PrinterException {
        openConnection(printerModel, manager, address, powerControl);
        initializePrinter(0, 0);
    }

    public void openConnection(int printerModel, ManagerBase manager, String address) throws PrinterException {
        mPortManager = manager;
        manager.connect(address, isEscPos());
    }

    public void openConnection(int printerModel, ManagerBase manager, String address, boolean powerControl)
            throws PrinterException {
        mPortManager = manager;
        manager.connect(address, isEscPos(), powerControl);
    }

    public void disconnect() throws PrinterException {
        if (mPortManager == null) {
            throw new PrinterException(-12, "Port closed.");
        }
        mTransaction = null;
        mPortManager.close(false);
    }

    public boolean isConnect() {
        return mPortManager != null && mPortManager.getConnectState() == CONNECTED;
    }

    public void setCallbackFunctionListener(CallbackFunctionListener listener) throws PrinterException {
        if (mPortManager != null) {
            mPortManager.setCallbackFunctionListener(listener);
        }
    }

    public void setSendTimeout(int timeout) {
        mSendTimeout = timeout;
    }

    public void setReceiveTimeout(int timeout) {
        mReceiveTimeout = timeout;
    }

    public void setSocketKeepingTime(int time) {
        mSocketKeepingTime = time;
    }

    /** @return the character set now in use */
    public int setInternationalCharacter(int value) {
        mInternationalCharacter = value;
        mChangeInternationalCharacter = true;
        return value;
    }

    /** @return the code page now in use */
    public int setCodePage(int codePage) {
        mCodePage = codePage;
        mChangeCodePage = true;
        return codePage;
    }

    // ---- text and data

    public void sendText(String text) throws PrinterException {
        sendData(getTextBinaryData(text));
    }

    public void sendBinary(byte[] data) throws PrinterException {
        sendData(data);
    }

    public void sendTextEx(String text, CharacterBold bold, CharacterUnderline underline, CharacterFont font,
            CharacterScale scale) throws PrinterException {
        sendTextEx(text, bold, underline, CharacterReverse.REVERSE_CANCEL, font, scale, PrintAlignment.ALIGNMENT_LEFT);
    }

    public void sendTextEx(String text, CharacterBold bold, CharacterUnderline underline, CharacterReverse reverse,
            CharacterFont font, CharacterScale scale, PrintAlignment alignment) throws PrinterException {
        checkConnected();
        if (!checkParamSendTextEx(underline, scale)) {
            throw invalid("characterScale");
        }
        sendData(joinByteArrays(getPrinterCommandTextDecoration(bold, underline, reverse, font, scale, alignment),
                getTextBinaryData(text)));
    }

    public void sendDataFile(String filePath) throws PrinterException {
        sendDataFile(filePath, PrintAlignment.ALIGNMENT_LEFT, Dithering.DITHERING_DISABLE);
    }

    public void sendDataFile(String filePath, Dithering dithering) throws PrinterException {
        sendDataFile(filePath, PrintAlignment.ALIGNMENT_LEFT, dithering);
    }

    public void sendDataFile(String filePath, PrintAlignment alignment) throws PrinterException {
        sendDataFile(filePath, alignment, Dithering.DITHERING_DISABLE);
    }

    /** Prints an image file as a raster image; any other file is sent as it is. */
    public void sendDataFile(String filePath, PrintAlignment alignment, Dithering dithering) throws PrinterException {
        checkConnected();
        if (!checkFile(filePath)) {
            throw invalid("filePath");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        if (bounds.outWidth > 0) {
            sendImageFile(filePath, alignment, dithering);
        } else {
            sendData(readFile(filePath));
        }
    }

    protected void sendImageFile(String filePath, PrintAlignment alignment, Dithering dithering)
            throws PrinterException {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null || !checkImageFileSize(200, bitmap.getWidth(), bitmap.getHeight())) {
            throw invalid("image size");
        }
        sendRasterBitImage(getRasterBitImage(dithering, bitmap, bitmap.getWidth(), bitmap.getHeight()),
                alignment, bitmap.getWidth(), bitmap.getHeight(), 0);
    }

    /** One bit per dot, rows of (width + 7) / 8 bytes, most significant bit first; dark dots are 1. */
    protected byte[] getRasterBitImage(Dithering dithering, Bitmap bitmap, int width, int height) {
        int rowBytes = (width + 7) / 8;
        byte[] raster = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) >= 128 && luminance < 128) {
                    raster[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return raster;
    }

    /** @param mode the raster command's mode byte (for example the compression) */
    protected void sendRasterBitImage(byte[] raster, PrintAlignment alignment, int width, int height, int mode)
            throws PrinterException {
        sendData(joinByteArrays(getPrinterCommand(503, alignment.getValue()),
                joinByteArrays(getPrinterCommand(200, width, height, mode, 0),
                        joinByteArrays(raster, getPrinterCommand(503, PrintAlignment.ALIGNMENT_LEFT.getValue())))));
    }

    // ---- symbols

    public void printBarcode(BarcodeSymbol symbol, String data, ModuleSize moduleSize, int height, HriPosition hri,
            CharacterFont hriFont, PrintAlignment alignment) throws PrinterException {
        printBarcode(symbol, data, moduleSize, height, hri, hriFont, alignment, NwRatio.NWRATIO_1TO2_5);
    }

    public void printBarcode(BarcodeSymbol symbol, String data, ModuleSize moduleSize, int height, HriPosition hri,
            CharacterFont hriFont, PrintAlignment alignment, NwRatio nwRatio) throws PrinterException {
        checkConnected();
        checkParamPrintBarcode(symbol, data, moduleSize, height, nwRatio);
        printBarcodeProcess(symbol, data, moduleSize, height, hri, hriFont, alignment, nwRatio);
    }

    public void printBarcode(BarcodeSymbol symbol, byte[] data, ModuleSize moduleSize, int height, HriPosition hri,
            CharacterFont hriFont, PrintAlignment alignment) throws PrinterException {
        checkConnected();
        checkParamPrintBarcode(symbol, data, moduleSize, height);
        sendBarcode(symbol, data, getPrinterCommandBarcodeModuleSize(moduleSize), height, hri, hriFont, alignment);
    }

    protected void printBarcodeProcess(BarcodeSymbol symbol, String data, ModuleSize moduleSize, int height,
            HriPosition hri, CharacterFont hriFont, PrintAlignment alignment, NwRatio nwRatio)
            throws PrinterException {
        sendBarcode(symbol, getTextBinaryData(data), getPrinterCommandBarcodeModuleSize(moduleSize, nwRatio),
                height, hri, hriFont, alignment);
    }

    private void sendBarcode(BarcodeSymbol symbol, byte[] data, byte[] moduleCommand, int height, HriPosition hri,
            CharacterFont hriFont, PrintAlignment alignment) throws PrinterException {
        byte[] command = joinByteArrays(moduleCommand, getPrinterCommand(502, height));
        command = joinByteArrays(command, getPrinterCommand(506, hri.getValue()));
        command = joinByteArrays(command, getPrinterCommand(505, hriFont.getValue()));
        command = joinByteArrays(command, getPrinterCommand(503, alignment.getValue()));
        command = joinByteArrays(command, getPrinterCommand(500, symbol.getValue(), data.length));
        command = joinByteArrays(command, data);
        sendData(joinByteArrays(command, getPrinterCommand(503, PrintAlignment.ALIGNMENT_LEFT.getValue())));
    }

    public void printQRcode(String data, ErrorCorrection errorCorrection, ModuleSize moduleSize,
            PrintAlignment alignment) throws PrinterException {
        printQRcode(data, errorCorrection, moduleSize, alignment, QrModel.QR_MODEL_2);
    }

    public void printQRcode(String data, ErrorCorrection errorCorrection, ModuleSize moduleSize,
            PrintAlignment alignment, QrModel model) throws PrinterException {
        checkConnected();
        byte[] bytes = getTextBinaryData(data);
        checkParamPrintQRcode(bytes.length, errorCorrection, moduleSize, model);
        sendSymbol(joinByteArrays(getPrinterCommand(701, moduleSize.getValue()),
                getPrinterCommand(700, model.getValue(), moduleSize.getValue(), errorCorrection.getValue(), 0)),
                bytes, alignment);
    }

    public void printPDF417(String data, ErrorCorrection errorCorrection, int columns, int rows,
            ModuleSize moduleSize, int moduleHeight, PrintAlignment alignment, Pdf417Symbol symbol)
            throws PrinterException {
        checkConnected();
        byte[] bytes = getTextBinaryData(data);
        checkParamPrintPDF417(bytes.length, errorCorrection, columns, rows, moduleSize, moduleHeight, symbol);
        byte[] command = joinByteArrays(getPrinterCommand(602, moduleSize.getValue()), getPrinterCommand(601, moduleHeight));
        sendSymbol(joinByteArrays(command,
                getPrinterCommand(600, columns, rows, errorCorrection.getValue(), symbol.getValue())), bytes, alignment);
    }

    public void printDataMatrix(String data, DataMatrixModule symbolSize, ModuleSize moduleSize,
            PrintAlignment alignment) throws PrinterException {
        checkConnected();
        byte[] bytes = getTextBinaryData(data);
        checkParamPrintDataMatrix(bytes.length, symbolSize, moduleSize);
        sendSymbol(joinByteArrays(getPrinterCommand(701, moduleSize.getValue()),
                getPrinterCommand(900, symbolSize.getValue())), bytes, alignment);
    }

    public void printMaxiCode(String data, MaxiCodeMode mode, PrintAlignment alignment) throws PrinterException {
        checkConnected();
        sendSymbol(getPrinterCommand(1000, mode.getValue()), getTextBinaryData(data), alignment);
    }

    public void printGS1DataBarStacked(String data, ModuleSize moduleSize, PrintAlignment alignment)
            throws PrinterException {
        throw unsupported();
    }

    public void printGS1DataBarStackedOmnidirectional(String data, int height, ModuleSize moduleSize,
            PrintAlignment alignment) throws PrinterException {
        throw unsupported();
    }

    public void printGS1DataBarExpandedStacked(String data, int columns, ModuleSize moduleSize,
            PrintAlignment alignment) throws PrinterException {
        throw unsupported();
    }

    /** Sends a 2D symbol: alignment, the symbol's command, data length (low byte first), data. */
    private void sendSymbol(byte[] symbolCommand, byte[] data, PrintAlignment alignment) throws PrinterException {
        byte[] command = joinByteArrays(getPrinterCommand(503, alignment.getValue()), symbolCommand);
        command = joinByteArrays(command, new byte[] {(byte) data.length, (byte) (data.length >> 8)});
        command = joinByteArrays(command, data);
        sendData(joinByteArrays(command, getPrinterCommand(503, PrintAlignment.ALIGNMENT_LEFT.getValue())));
    }

    /** The data size must fit the largest QR Code (7089 digits). */
    protected void checkModelIndependentParamPrintQRcode(int dataSize, ErrorCorrection errorCorrection, QrModel model)
            throws PrinterException {
        if (dataSize < 1 || dataSize > 7089) {
            throw new PrinterException(-102, "QR Code data size is invalid.");
        }
        if (errorCorrection == null || model == null) {
            throw invalid(errorCorrection == null ? "errorCorrection" : "model");
        }
    }

    /** The data size must fit the largest DataMatrix symbol (3116 bytes). */
    protected void checkParameterPrintDataMatrix(int dataSize, DataMatrixModule symbolSize) throws PrinterException {
        if (dataSize < 1 || dataSize > 3116) {
            throw new PrinterException(-102, "DataMatrix data size is invalid.");
        }
        if (symbolSize == null) {
            throw invalid("dataMatrixModule");
        }
    }

    /** Columns 0 (automatic) to 30, rows 0 (automatic) or 3 to 90, module height within the model's limits. */
    protected void checkParameterPrintPDF417(int dataSize, ErrorCorrection errorCorrection, int columns, int rows,
            int moduleHeight, Pdf417Symbol symbol, String sizeMessage, int maxDataSize, int minModuleHeight,
            int maxModuleHeight) throws PrinterException {
        if (dataSize > maxDataSize) {
            throw new PrinterException(-102, sizeMessage);
        }
        if (errorCorrection == null || symbol == null) {
            throw invalid(errorCorrection == null ? "errorCorrection" : "pdf417Symbol");
        }
        if (columns < 0 || columns > 30) {
            throw invalid("columnNumber");
        }
        if (rows != 0 && (rows < 3 || rows > 90)) {
            throw invalid("rowNumber");
        }
        if (moduleHeight < minModuleHeight || moduleHeight > maxModuleHeight) {
            throw invalid("moduleHeight");
        }
    }

    // ---- logos and style sheets

    /** Registers an image as stamp number id. */
    public void registerLogo(String filePath, int id, Dithering dithering) throws PrinterException {
        checkConnected();
        if (!checkLogoId(id)) {
            throw invalid("id");
        }
        Bitmap bitmap = checkFile(filePath) ? BitmapFactory.decodeFile(filePath) : null;
        if (bitmap == null || !checkImageFileSize(10, bitmap.getWidth(), bitmap.getHeight())) {
            throw invalid("filePath");
        }
        byte[] raster = getRasterBitImage(dithering, bitmap, bitmap.getWidth(), bitmap.getHeight());
        sendData(joinByteArrays(getPrinterCommand(10, id, bitmap.getWidth(), raster.length, bitmap.getHeight()), raster));
    }

    /** Registers an image as NV graphics under two key codes (ESC/POS "GS ( L" function 67). */
    public void registerLogo(String filePath, byte keyCode1, byte keyCode2, Dithering dithering)
            throws PrinterException {
        checkConnected();
        Bitmap bitmap = checkFile(filePath) ? BitmapFactory.decodeFile(filePath) : null;
        if (bitmap == null || !checkImageFileSize(10, bitmap.getWidth(), bitmap.getHeight())) {
            throw invalid("filePath");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] raster = getRasterBitImage(dithering, bitmap, width, height);
        int size = raster.length + 11;
        byte[] header = {0x1D, 0x28, 0x4C, (byte) size, (byte) (size >> 8), 0x30, 0x43, 0x30, keyCode1, keyCode2, 1,
                (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), 0x31};
        sendData(joinByteArrays(header, raster));
    }

    public void printLogo(int id) throws PrinterException {
        checkConnected();
        if (!checkLogoId(id)) {
            throw invalid("id");
        }
        sendData(getPrinterCommand(12, id));
    }

    /** Prints the NV graphics of two key codes (function 69). */
    public void printLogo(String keyCode, PrintAlignment alignment) throws PrinterException {
        checkConnected();
        byte[] key = keyCodes(keyCode);
        sendData(joinByteArrays(getPrinterCommand(503, alignment.getValue()), joinByteArrays(
                new byte[] {0x1D, 0x28, 0x4C, 6, 0, 0x30, 0x45, key[0], key[1], 1, 1},
                getPrinterCommand(503, PrintAlignment.ALIGNMENT_LEFT.getValue()))));
    }

    public void unregisterLogo(int id) throws PrinterException {
        checkConnected();
        if (!checkLogoId(id)) {
            throw invalid("id");
        }
        sendData(getPrinterCommand(11, id));
    }

    /** Deletes the NV graphics of two key codes (function 66). */
    public void unregisterLogo(String keyCode) throws PrinterException {
        checkConnected();
        byte[] key = keyCodes(keyCode);
        sendData(new byte[] {0x1D, 0x28, 0x4C, 4, 0, 0x30, 0x42, key[0], key[1]});
    }

    private static byte[] keyCodes(String keyCode) throws PrinterException {
        if (keyCode == null || keyCode.length() < 2) {
            throw invalid("id");
        }
        return new byte[] {(byte) keyCode.charAt(0), (byte) keyCode.charAt(1)};
    }

    public void registerStyleSheet(String filePath, int styleSheetNum) throws PrinterException {
        checkConnected();
        if (!checkStyleSheetNum(styleSheetNum)) {
            throw invalid("styleSheetNum");
        }
        if (!checkFile(filePath)) {
            throw invalid("filePath");
        }
        int styles = countStyleNum(new File(filePath));
        sendData(joinByteArrays(getPrinterCommand(20, styleSheetNum, styles), readFile(filePath)));
    }

    public void unregisterStyleSheet(int styleSheetNum) throws PrinterException {
        checkConnected();
        if (!checkStyleSheetNum(styleSheetNum)) {
            throw invalid("styleSheetNum");
        }
        sendData(getPrinterCommand(21, styleSheetNum));
    }

    /** True for a readable file; HTML files only where the model prints HTML. */
    protected boolean checkFiles(String filePath, boolean htmlAllowed) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        String name = file.getName().toLowerCase();
        return file.isFile() && file.canRead() && (htmlAllowed || !(name.endsWith(".htm") || name.endsWith(".html")));
    }

    // ---- peripherals

    public void cutPaper(CuttingMethod cuttingMethod) throws PrinterException {
        checkConnected();
        sendData(getPrinterCommand(800, cuttingMethod.getValue()));
    }

    public void openDrawer(DrawerNum drawerNum, PulseWidth pulseWidth) throws PrinterException {
        checkConnected();
        sendData(getPrinterCommand(801, drawerNum.getValue(), pulseWidth.getValue()));
    }

    public void buzzer(int onTime, int offTime) throws PrinterException {
        checkConnected();
        sendData(getPrinterCommand(802, onTime, offTime));
    }

    public void externalBuzzer(BuzzerPattern pattern, int count) throws PrinterException {
        checkConnected();
        sendData(getPrinterCommand(803, pattern.getValue(), count));
    }

    /** TRANSACTION_START holds back what is sent until TRANSACTION_END sends it in one piece. */
    public void controlTransaction(TransactionFunction function) throws PrinterException {
        checkConnected();
        if (function == TransactionFunction.TRANSACTION_START) {
            mTransaction = new ByteArrayOutputStream();
        } else if (mTransaction != null) {
            byte[] held = mTransaction.toByteArray();
            mTransaction = null;
            if (held.length > 0) {
                sendData(held);
            }
        }
    }

    /** Drops a held transaction and reports the printer offline until it answers again. */
    public void abort() throws PrinterException {
        checkConnected();
        mTransaction = null;
        mPortManager.reset(mSendTimeout);
    }

    public void resetPrinter(boolean reconnect) throws PrinterException {
        checkConnected();
        sendData(getPrinterCommand(1001));
        mChangeSelectImageLsbMsb = true;
        mChangeInternationalCharacter = true;
        mChangeCodePage = true;
    }

    // ---- replies

    public void getStatus(int[] status) throws PrinterException {
        checkConnected();
        status[0] = mPortManager.getStatus();
    }

    public void getFunctionSetting(byte[] settings) throws PrinterException {
        int[] values = new int[settings.length];
        analyzeReceiveData(values, writeAndWaitResponse(getPrinterCommand(8), (byte) 0x0e, (byte) 0), 8);
        setFunctionSettingValue(settings, values);
    }

    /** Waits for the printer to answer the execution response request request[0]. */
    public void getExecutionResponseRequest(int[] request, int timeout) throws PrinterException {
        analyzeReceiveData(request, writeAndWaitResponse(getPrinterCommand(2, request[0]), (byte) 0x0e, (byte) 0,
                mSendTimeout, timeout), 2);
    }

    /** Asks for reply number request; the buffer is an int[], a char[] or an ArrayList<String>. */
    @SuppressWarnings("unchecked")
    public void getPrinterResponse(int request, Object buffer) throws PrinterException {
        byte[] reply = writeAndWaitResponse(getPrinterCommand(request), (byte) 0x0e, (byte) 0);
        if (buffer instanceof int[]) {
            analyzeReceiveData((int[]) buffer, reply, request);
        } else if (buffer instanceof char[]) {
            analyzeReceiveData((char[]) buffer, reply, request);
        } else if (buffer instanceof ArrayList) {
            analyzeReceiveData((ArrayList<String>) buffer, reply, request);
        } else {
            throw invalid("responseBuffer");
        }
    }

    /** @return what the printer has sent since the last read */
    public byte[] read() throws PrinterException {
        checkConnected();
        return received(0);
    }

    public byte[] writeAndWaitResponse(byte[] data, byte printerClass, byte printerId) throws PrinterException {
        return writeAndWaitResponse(data, printerClass, printerId, mSendTimeout, mReceiveTimeout);
    }

    public byte[] writeAndWaitResponse(byte[] data, byte printerClass, byte printerId, int sendTimeout,
            int receiveTimeout) throws PrinterException {
        return writeAndWaitResponse(data, printerClass, printerId, 0, sendTimeout, receiveTimeout);
    }

    /**
     * Sends data and collects the reply: replySize bytes, or with replySize 0 whatever arrives first.
     * printerClass and printerId name the answering device; one printer per port is assumed.
     */
    public byte[] writeAndWaitResponse(byte[] data, byte printerClass, byte printerId, int replySize,
            int sendTimeout, int receiveTimeout) throws PrinterException {
        checkConnected();
        mPortManager.read(false);
        mPortManager.send(1, data, sendTimeout);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        long end = System.currentTimeMillis() + receiveTimeout;
        do {
            byte[] part = received((int) Math.max(1, end - System.currentTimeMillis()));
            reply.write(part, 0, part.length);
            if (replySize > 0 ? reply.size() >= replySize : reply.size() > 0) {
                return reply.toByteArray();
            }
            sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new PrinterException(-201, "Response has not been gotten.");
    }

    private byte[] received(int timeout) throws PrinterException {
        byte[] direct = mPortManager.receive(1, timeout);
        return joinByteArrays(direct == null ? new byte[0] : direct, mPortManager.read(false));
    }

    // ---- sending

    /**
     * Prepares the port for command number index and sends settings that changed since the last
     * command.
     * @return true when the port had to be reopened
     */
    protected boolean preprocessor(int index) throws PrinterException {
        boolean reopened = mPortManager.preprocessor(index);
        byte[] settings = null;
        if (mChangeInternationalCharacter) {
            settings = joinByteArrays(settings, getPrinterCommand(100));
        }
        if (mChangeCodePage) {
            settings = joinByteArrays(settings, getPrinterCommand(101));
        }
        if (mChangeSelectImageLsbMsb) {
            settings = joinByteArrays(settings, getPrinterCommand(400));
        }
        if (settings != null && settings.length > 0) {
            mPortManager.send(1, settings, mSendTimeout);
        }
        mChangeInternationalCharacter = false;
        mChangeCodePage = false;
        mChangeSelectImageLsbMsb = false;
        return reopened;
    }

    /** Ends command number index; completed is false when it failed. */
    protected void postprocessor(int index, boolean completed) throws PrinterException {
        mPortManager.postprocessor(index);
    }

    /** Sends a command, reopening the port once if it was lost. */
    protected void sendAndReconnect(int index, boolean reopened, byte[] command, int timeout) throws PrinterException {
        try {
            mPortManager.send(1, command, timeout);
        } catch (PrinterException e) {
            if (reopened || !mPortManager.preprocessor(index, true)) {
                throw e;
            }
            mPortManager.send(1, command, timeout);
        }
    }

    private void sendData(byte[] data) throws PrinterException {
        checkConnected();
        if (mTransaction != null) {
            mTransaction.write(data, 0, data.length);
            return;
        }
        boolean reopened = preprocessor(1);
        try {
            sendAndReconnect(1, reopened, data, mSendTimeout);
        } catch (PrinterException e) {
            postprocessor(1, false);
            throw e;
        }
        postprocessor(1, true);
    }

    protected byte[] getPrinterCommand(int index) {
        return getPrinterCommand(index, 0, 0, 0, 0);
    }

    protected byte[] getPrinterCommand(int index, int param1) {
        return getPrinterCommand(index, param1, 0, 0, 0);
    }

    private byte[] getPrinterCommand(int index, int param1, int param2) {
        return getPrinterCommand(index, param1, param2, 0, 0);
    }

    private byte[] getPrinterCommand(int index, int param1, int param2, int param3) {
        return getPrinterCommand(index, param1, param2, param3, 0);
    }

    // ---- helpers

    /** Text in the code page's character set: 1 = Shift_JIS (Japan), else Windows-1252. */
    protected byte[] getTextBinaryData(String text) throws PrinterException {
        if (text == null) {
            throw invalid("data");
        }
        return text.getBytes(getCharset());
    }

    private Charset getCharset() {
        return Charset.forName(mCodePage == 1 ? "Shift_JIS" : "windows-1252");
    }

    protected static byte[] joinByteArrays(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    protected static void patternCheck(String data, String pattern) throws PrinterException {
        if (data == null || !data.matches(pattern)) {
            throw invalid("data");
        }
    }

    protected void checkConnected() throws PrinterException {
        if (!isConnect()) {
            throw new PrinterException(-12, "Port closed.");
        }
    }

    private boolean isEscPos() {
        return !(this instanceof EscPPrinter);
    }

    private static byte[] readFile(String filePath) throws PrinterException {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            throw new PrinterException(-9999, "Failed to read the file.");
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static PrinterException invalid(String what) {
        return new PrinterException(-9999, String.format("Parameter is invalid.:%s is invalid.", what));
    }

    private static PrinterException unsupported() {
        return new PrinterException(-1, "The port which cannot be used was specified.");
    }
}
