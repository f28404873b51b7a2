/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a link to a Bluetooth or USB printer, which this stand-in cannot reach, so opening it fails. */
package com.zebra.sdk.comm;

abstract class NoDeviceConnection implements Connection {
    private final String device;

    NoDeviceConnection(String device) {
        this.device = device;
    }

    @Override
    public void open() throws ConnectionException {
        throw new ConnectionException("No printer found at " + device);
    }

    @Override
    public void close() {
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        throw new ConnectionException("The connection to " + device + " is not open");
    }
}
