/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a link to a printer. */
package com.zebra.sdk.comm;

public interface Connection {

    void open() throws ConnectionException;

    void close() throws ConnectionException;

    /** Sends data (ZPL, SGD commands ...) to the printer as it is. */
    void write(byte[] data) throws ConnectionException;
}
