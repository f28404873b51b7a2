/*
 * Integer codes 0 to 20 for printer brands and kinds, with UNKNOWN as 0; the list also holds
 * entries that are not brands, such as USB, BLUETOOTH and ESCPOS. Values are inlined into callers,
 * so changing a number leaves compiled users with the old one.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterBrandType {
    int UNKNOWN = 0;
    int AURES = 1;
    int EPSON = 2;
    int USB = 3;
    int ATOL = 4;
    int MIRIVO = 5;
    int ZEBRA = 6;
    int STAR = 7;
    int BIXOLON = 8;
    int BROTHER = 9;
    int HONEYWELL = 10;
    int SEIKO = 11;
    int CITIZEN = 12;
    int CASHINO = 13;
    int XPRINTER = 14;
    int BLUETOOTH = 15;
    int ESCPOS = 16;
    int HOIN = 17;
    int ZJIANG = 18;
    int DATALOGIC = 19;
    int SYMBOL_TECHNOLOGIES = 20;
}
