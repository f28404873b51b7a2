/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, not served by any registry; receipt printers): the state of a printer. */
package com.epson.epos2.printer;

/**
 * The stand-in reads no sensors: it reports whether the printer is connected (and so online), no
 * cover, paper or error condition, and no known battery level (-1).
 */
public class PrinterStatusInfo {
    private final int connection;

    PrinterStatusInfo(boolean connected) {
        connection = connected ? Printer.TRUE : Printer.FALSE;
    }

    public int getConnection() {
        return connection;
    }

    public int getOnline() {
        return connection;
    }

    public int getCoverOpen() {
        return Printer.FALSE;
    }

    /** 0: paper OK. */
    public int getPaper() {
        return 0;
    }

    public int getPaperFeed() {
        return Printer.FALSE;
    }

    /** 0: the panel switch is off. */
    public int getPanelSwitch() {
        return 0;
    }

    /** 0: no error. */
    public int getErrorStatus() {
        return 0;
    }

    public int getAutoRecoverError() {
        return -1;
    }

    public int getBatteryLevel() {
        return -1;
    }
}
