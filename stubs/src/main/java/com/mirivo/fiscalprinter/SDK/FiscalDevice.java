/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): what the device base
 * classes FiscalDeviceV1, FiscalPrinterV1 and FiscalDeviceV2 share. All instances talk through the
 * one transport last given to a constructor. */
package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.util.regex.Pattern;

public abstract class FiscalDevice {
    protected static AbstractTransportProtocol transport;
    /** Whether the command methods check their arguments before sending. */
    protected boolean chkInputParams = true;

    protected FiscalDevice(AbstractTransportProtocol transportProtocol) {
        transport = transportProtocol;
    }

    /** Sends a command with its data as given and returns the data of the answer. */
    public String customCommand(int command, String data) throws IOException, FiscalException {
        return transport.customCommand(command, data);
    }

    /** Bit {@code bit} of status byte {@code index} of the last answer. */
    public boolean getStatusBitBol(int index, int bit) {
        return transport.statusBit(index, bit);
    }

    public void close() throws IOException {
        transport.close();
    }

    /** Splits an answer at any of the separators; an empty answer gives no fields. */
    public static String[] split(String text, String... separators) {
        StringBuilder re = new StringBuilder();
        for (String s : separators) re.append(re.length() > 0 ? "|" : "").append(Pattern.quote(s));
        return text.isEmpty() ? new String[0] : text.split(re.toString());
    }

    /** Default of a command method: the arguments go out in the protocol's field layout and the
     * answer is kept whole under "Result". */
    protected FiscalResponse cmd(int command, String... args) throws IOException, FiscalException {
        FiscalResponse r = new FiscalResponse(1);
        r.put("Result", customCommand(command, pack(args)));
        return r;
    }

    abstract String pack(String[] args);
}
