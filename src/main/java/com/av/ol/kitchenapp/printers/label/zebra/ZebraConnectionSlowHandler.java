/*
 * Holds a Zebra printer, an optional Link-OS printer and the last PrinterStatus snapshot, and
 * answers print's readiness and error checks from that snapshot. The caller fetches a status with
 * obtainPrinterStatus and stores it with setPrinterStatus before printing. hasValidData then
 * requires a connection, a printer and a status. The flag getters and isReadyToPrint read the
 * stored snapshot and are not refreshed on their own.
 */
package com.av.ol.kitchenapp.printers.label.zebra;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterLinkOs;

public class ZebraConnectionSlowHandler extends ZebraConnectionHandler {

    private ZebraPrinter printer;
    private ZebraPrinterLinkOs linkOsPrinter;
    /**
     * Snapshot of the printer's state; print's checks see this value until setPrinterStatus
     * replaces it.
     */
    private PrinterStatus printerStatus;

    public void setPrinter(ZebraPrinter printer) {
        this.printer = printer;
    }

    public void setLinkOsPrinter(ZebraPrinterLinkOs linkOsPrinter) {
        this.linkOsPrinter = linkOsPrinter;
    }

    public void setPrinterStatus(PrinterStatus printerStatus) {
        this.printerStatus = printerStatus;
    }

    public ZebraPrinter getPrinter() {
        return printer;
    }

    private ZebraPrinterLinkOs getLinkOsPrinter() {
        return linkOsPrinter;
    }

    private PrinterStatus getPrinterStatus() {
        return printerStatus;
    }

    private boolean hasPrinter() {
        return getPrinter() != null;
    }

    private boolean hasLinkOsPrinter() {
        return getLinkOsPrinter() != null;
    }

    private boolean hasPrinterStatus() {
        return getPrinterStatus() != null;
    }

    @Override
    public boolean hasValidData() {
        log("##### hasValidData, connection: " + hasConnection() +
                ", printer: " + hasPrinter() +
                ", printerStatus: " + hasPrinterStatus());
        // The Link-OS printer is optional here; obtainPrinterStatus falls back to the plain
        // printer when it is absent.
        return hasConnection() && hasPrinter() && hasPrinterStatus();
    }

    @Override
    public boolean isReadyToPrint() {
        // This reads the stored snapshot, so a null status throws NullPointerException; print
        // calls hasValidData first to rule that out.
        return printerStatus.isReadyToPrint;
    }

    public boolean isHeadOpen() {
        return printerStatus.isHeadOpen;
    }

    public boolean isPaused() {
        return printerStatus.isPaused;
    }

    public boolean isPaperOut() {
        return printerStatus.isPaperOut;
    }

    public boolean isRibbonOut() {
        return printerStatus.isRibbonOut;
    }

    public boolean isHeadCold() {
        return printerStatus.isHeadCold;
    }

    public boolean isHeadTooHot() {
        return printerStatus.isHeadTooHot;
    }

    public boolean isPartialFormatInProgress() {
        return printerStatus.isPartialFormatInProgress;
    }

    public boolean isReceiveBufferFull() {
        return printerStatus.isReceiveBufferFull;
    }

    /**
     * Prefers the Link-OS printer when one is set. The returned status is not stored, so the
     * caller must pass it to setPrinterStatus for print to see it.
     */
    public PrinterStatus obtainPrinterStatus() throws ConnectionException {
        ZebraPrinter printerToRequest = (linkOsPrinter == null ? printer : linkOsPrinter);
        return printerToRequest.getCurrentStatus();
    }

    @Override
    public String getStatus() {
        // A missing status gives the same fixed text as the quick handler instead of throwing.
        if (getPrinterStatus() != null) {
            return "isReadyToPrint - " + isReadyToPrint() +
                    ", isHeadOpen - " + isHeadOpen() +
                    ", isPaused - " + isPaused() +
                    ", isPaperOut - " + isPaperOut() +
                    ", isRibbonOut - " + isRibbonOut() +
                    ", isHeadCold - " + isHeadCold() +
                    ", isHeadTooHot - " + isHeadTooHot() +
                    ", isPartialFormatInProgress - " + isPartialFormatInProgress() +
                    ", isReceiveBufferFull - " + isReceiveBufferFull();
        } else {
            return "PrinterStatus is NULL";
        }
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        connection.write(data);
    }
}
