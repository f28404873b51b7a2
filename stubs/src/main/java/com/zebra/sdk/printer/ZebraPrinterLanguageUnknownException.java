/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): the printer's command language could not be told. */
package com.zebra.sdk.printer;

public class ZebraPrinterLanguageUnknownException extends Exception {
}
