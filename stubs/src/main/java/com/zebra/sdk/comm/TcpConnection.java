/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a link to a network printer over TCP. */
package com.zebra.sdk.comm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a plain TCP socket with a five-second connect timeout, then sends each write straight to
 * it; unlike the Link-OS SDK's TcpConnection, it offers no way to read replies back.
 */
public class TcpConnection implements Connection {
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final String address;
    private final int port;
    private Socket socket;

    public TcpConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public void open() throws ConnectionException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            socket = null;
            throw new ConnectionException("Could not connect to " + address + ":" + port + ": " + e.getMessage());
        }
    }

    @Override
    public void close() throws ConnectionException {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        } finally {
            socket = null;
        }
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (socket == null) throw new ConnectionException("The connection is not open");
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }
}
