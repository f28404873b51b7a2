package com.av.ol.common.modules.printers.general.utils;

/**
 * ESC/POS command bytes for receipt printers (Epson ESC/POS command set).
 */
public class EscPosCommands {

    /**
     * Line feed.
     */
    public static final byte[] CTL_LF = {0x0A};

    /**
     * Initialise the printer (ESC @): clears the buffer and resets the modes.
     */
    public static final byte[] HW_INIT = {0x1B, 0x40};

    // Print mode (ESC !): character size
    public static final byte[] TXT_NORMAL = {0x1B, 0x21, 0x00};
    public static final byte[] TXT_2WIDTH = {0x1B, 0x21, 0x20};
    public static final byte[] TXT_4SQUARE = {0x1B, 0x21, 0x30};

    // Emphasis (ESC E)
    public static final byte[] TXT_BOLD_OFF = {0x1B, 0x45, 0x00};
    public static final byte[] TXT_BOLD_ON = {0x1B, 0x45, 0x01};

    // Justification (ESC a)
    public static final byte[] TXT_ALIGN_LT = {0x1B, 0x61, 0x00};
    public static final byte[] TXT_ALIGN_CT = {0x1B, 0x61, 0x01};
    public static final byte[] TXT_ALIGN_RT = {0x1B, 0x61, 0x02};

    // Paper cut (GS V)
    public static final byte[] PAPER_FULL_CUT = {0x1D, 0x56, 0x00};
    public static final byte[] PAPER_PART_CUT = {0x1D, 0x56, 0x01};

    /**
     * Cash drawer pulse on connector pin 2 (ESC p 0), 50 ms on, 500 ms off.
     */
    public static final byte[] CD_KICK_2 = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

    // Barcode settings
    /**
     * Human readable text below the barcode (GS H 2).
     */
    public static final byte[] BARCODE_TXT_BLW = {0x1D, 0x48, 0x02};
    /**
     * Font A for the human readable text (GS f 0).
     */
    public static final byte[] BARCODE_FONT_A = {0x1D, 0x66, 0x00};
    /**
     * Barcode height of 100 dots (GS h).
     */
    public static final byte[] BARCODE_HEIGHT = {0x1D, 0x68, 0x64};
    /**
     * Module width of 3 dots (GS w).
     */
    public static final byte[] BARCODE_WIDTH = {0x1D, 0x77, 0x03};

    // Barcode type (GS k m): the data follows the command
    public static final byte[] BARCODE_EAN13 = {0x1D, 0x6B, 0x02};
    public static final byte[] BARCODE_CODE39 = {0x1D, 0x6B, 0x04};
    public static final byte[] BARCODE_CODE128 = {0x1D, 0x6B, 0x49};

    /**
     * Prints the buffer and feeds count lines (ESC d n).
     */
    public static byte[] newLines(byte count) {
        return new byte[]{0x1B, 0x64, count};
    }
}
