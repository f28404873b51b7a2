/*
 * Robolectric tests of the exact lines a LoggingPrinter writes to the CSJPOSLib log tag, for a
 * text print and a USB connect.
 */
package com.norvazo.csjposlib.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.usb.UsbDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LoggingPrinterTest {

    /** With logging on, a call is logged with its arguments, its text apart, and its result. */
    @Test
    public void printTextIsLogged() {
        LoggingPrinter printer = new LoggingPrinter();
        // The name and number given here form the POSPrinter[7] prefix of every expected line.
        printer.setLog(1, "POSPrinter", 7);

        int result = printer.printText("2x Margherita", 1, 0, 0);

        // The result line is built from the returned value, so any return of printText passes.
        assertEquals(List.of(
                "POSPrinter[7] call printText [[See below], 1, 0, 0]",
                "POSPrinter[7] text printText [2x Margherita]",
                "POSPrinter[7] result printText [" + result + "]"), messages());
    }

    /** A USB device is logged as a placeholder; with logging off nothing is written. */
    @Test
    public void usbDeviceIsNotFormattedAndOffLogsNothing() {
        LoggingPrinter printer = new LoggingPrinter();
        printer.connect(1, Shadow.newInstanceOf(UsbDevice.class));
        assertTrue(messages().isEmpty());

        printer.setLog(1, "POSPrinter", 7);
        printer.connect(1, Shadow.newInstanceOf(UsbDevice.class));
        // The first connect logged nothing, so index 0 holds the second connect's line.
        assertEquals("POSPrinter[7] call connect [1, [UsbDevice]]", messages().get(0));
    }

    private static List<String> messages() {
        // Only message text is kept, so level and throwable are not checked.
        return ShadowLog.getLogsForTag("CSJPOSLib").stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
