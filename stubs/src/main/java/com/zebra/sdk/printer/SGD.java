/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): Set-Get-Do commands. */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class SGD {

    /** Sends a setvar command for setting with value. */
    public static void SET(String setting, String value, Connection connection) throws ConnectionException {
        connection.write(("! U1 setvar \"" + setting + "\" \"" + value + "\"\r\n").getBytes(StandardCharsets.US_ASCII));
    }
}
