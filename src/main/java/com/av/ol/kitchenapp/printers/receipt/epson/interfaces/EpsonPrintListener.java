/*
 * Callback contract for a print outcome, with one hook for success and one for failure.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.interfaces;

public interface EpsonPrintListener {

    void printSuccess();

    void printFailed();

}
