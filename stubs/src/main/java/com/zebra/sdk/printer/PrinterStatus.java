/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): the state of a printer. */
package com.zebra.sdk.printer;

public class PrinterStatus {
    public boolean isReadyToPrint;
    public boolean isHeadOpen;
    public boolean isPaused;
    public boolean isPaperOut;
    public boolean isRibbonOut;
    public boolean isHeadCold;
    public boolean isHeadTooHot;
    public boolean isPartialFormatInProgress;
    public boolean isReceiveBufferFull;
}
