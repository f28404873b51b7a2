/* Stand-in for the Norvazo POS device SDK (not served by any registry): a POS printer. Print and feed calls answer
 * like any device call (nothing is printed); settings are kept and read back; a search finds no
 * printer and the printer has sent nothing to read. */
package com.norvazo.csjposlib.logging;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import com.norvazo.sdk.CitizenPrinterInfo;

public class BasePrinter extends DeviceBase {
    /** Page mode is not supported by this stand-in printer, so it has no station or descriptor bits. */
    private static final int PAGE_MODE_DESCRIPTOR = 0;
    private static final int PAGE_MODE_STATION = 0;

    private int mMapMode;
    private String mPageModeArea = "";
    private String mPageModePrintArea = "";
    private int mHorizontalPosition;
    private int mVerticalPosition;
    private int mPrintDirection;
    private int mRecLineSpacing;
    private int mRecLineWidth;

    public int getMapMode() {
        return mMapMode;
    }

    public int setMapMode(int value) {
        mMapMode = value;
        return call();
    }

    public String getPageModeArea() {
        return mPageModeArea;
    }

    public int getPageModeHorizontalPosition() {
        return mHorizontalPosition;
    }

    public int setPageModeHorizontalPosition(int value) {
        mHorizontalPosition = value;
        return call();
    }

    public String getPageModePrintArea() {
        return mPageModePrintArea;
    }

    public int setPageModePrintArea(String value) {
        mPageModePrintArea = value;
        return call();
    }

    public int getPageModePrintDirection() {
        return mPrintDirection;
    }

    public int setPageModePrintDirection(int value) {
        mPrintDirection = value;
        return call();
    }

    public int getPageModeVerticalPosition() {
        return mVerticalPosition;
    }

    public int setPageModeVerticalPosition(int value) {
        mVerticalPosition = value;
        return call();
    }

    public int getRecLineSpacing() {
        return mRecLineSpacing;
    }

    public int setRecLineSpacing(int value) {
        mRecLineSpacing = value;
        return call();
    }

    public int getRecLineWidth() {
        return mRecLineWidth;
    }

    public int setRecLineWidth(int value) {
        mRecLineWidth = value;
        return call();
    }

    public int getPageModeDescriptor() {
        return PAGE_MODE_DESCRIPTOR;
    }

    public int getPageModeStation() {
        return PAGE_MODE_STATION;
    }

    public int setEncoding(String encoding) {
        return call();
    }

    public int clearOutput() {
        return call();
    }

    public int clearPrintArea() {
        return call();
    }

    public int cutPaper(int mode) {
        return call();
    }

    public int markFeed(int type) {
        return call();
    }

    public int openDrawer(int drawer, int pulse) {
        return call();
    }

    public int pageModePrint(int control) {
        return call();
    }

    public int printBarCode(String data, int symbology, int height, int width, int alignment, int textPosition) {
        return call();
    }

    public int printData(byte[] data) {
        return call();
    }

    public int printGS1DataBarStacked(String data, int symbology, int moduleSize, int maxSize, int alignment) {
        return call();
    }

    public int printNVBitmap(int index) {
        return call();
    }

    public int printNormal(String data) {
        return call();
    }

    public int printPDF417(String data, int digits, int columns, int rows, int moduleWidth, int moduleHeight, int alignment) {
        return call();
    }

    public int printPaddingText(String data, int attribute, int textSize, int width, int side) {
        return call();
    }

    public int printQRCode(String data, int moduleSize, int level, int alignment) {
        return call();
    }

    public int printText(String data, int alignment, int attribute, int textSize) {
        return call();
    }

    public int printTextLocalFont(String data, int alignment, Typeface typeface, int point, int style, int hRatio, int vRatio) {
        return call();
    }

    public int printerCheck() {
        return call();
    }

    public int rotatePrint(int rotation) {
        return call();
    }

    public int status() {
        return call();
    }

    public int status(int type) {
        return call();
    }

    public int transactionPrint(int control) {
        return call();
    }

    public int unitFeed(int units) {
        return call();
    }

    public int watermarkPrint(int start, int nvImageNumber, int pass, int feed, int repeat) {
        return call();
    }

    public int writeData(byte[] data) {
        return call();
    }

    public int printBitmapLib(Bitmap bitmap, int width) {
        return call();
    }

    public int printBitmapLib(Bitmap bitmap, int width, int alignment) {
        return call();
    }

    public int printBitmapLib(Bitmap bitmap, int width, int alignment, int mode) {
        return call();
    }

    public int printBitmapLib(String fileName, int width) {
        return call();
    }

    public int printBitmapLib(String fileName, int width, int alignment) {
        return call();
    }

    public int printBitmapLib(String fileName, int width, int alignment, int mode) {
        return call();
    }

    public int printBitmapLib(byte[] data, int width) {
        return call();
    }

    public int printBitmapLib(byte[] data, int width, int alignment) {
        return call();
    }

    public int printBitmapLib(byte[] data, int width, int alignment, int mode) {
        return call();
    }

    public int setNVBitmapLib(int index, String fileName, int width) {
        return call();
    }

    public int setNVBitmapLib(int index, String fileName, int width, int alignment) {
        return call();
    }

    public byte[] readData(int length, int[] readBytes) {
        readBytes[0] = 0;
        call();
        return new byte[0];
    }

    public CitizenPrinterInfo[] searchCitizenPrinter(int connectType, int searchTime, int[] result) {
        result[0] = SUCCESS;
        return new CitizenPrinterInfo[0];
    }

    public String[] searchESCPOSPrinter(int connectType, int searchTime, int[] result) {
        result[0] = SUCCESS;
        return new String[0];
    }
}
