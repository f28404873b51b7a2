/*
 * Holds the bounds for receipt settings: blank-line counts from 0 to 10, and widths from 20 to
 * 100.
 */
package com.av.ol.common.modules.printers.general.utils;

/**
 * General printer constants
 */
public class GeneralPrinterConstants {

    public static final int RECEIPT_EMPTY_LINES_MAX = 10;
    public static final int RECEIPT_EMPTY_LINES_MIN = 0;

    public static final int RECEIPT_WIDTH_MAX = 100;
    public static final int RECEIPT_WIDTH_MIN = 20;
}
