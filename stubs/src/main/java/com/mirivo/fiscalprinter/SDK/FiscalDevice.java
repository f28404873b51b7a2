/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): what the device base
 * classes FiscalDeviceV1, FiscalPrinterV1 and FiscalDeviceV2 share, including the command methods
 * both protocol generations have (their arguments laid out by each generation's pack). All
 * instances talk through the one transport last given to a constructor, and the device last
 * opened is the user layer's connected device. */
package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.util.regex.Pattern;

public abstract class FiscalDevice {
    protected static AbstractTransportProtocol transport;
    /** Whether the command methods check their arguments before sending. */
    protected boolean chkInputParams = true;

    protected FiscalDevice(AbstractTransportProtocol transportProtocol) {
        transport = transportProtocol;
        com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice.connect(this);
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

    public FiscalResponse command35Variant0Version0(String a) throws IOException, FiscalException { return cmd(35, a); }
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException { return cmd(38); }
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException { return cmd(39); }
    public FiscalResponse command42Variant0Version0(String a) throws IOException, FiscalException { return cmd(42, a); }
    public FiscalResponse command44Variant0Version0(String a) throws IOException, FiscalException { return cmd(44, a); }
    public FiscalResponse command47Variant0Version0(String a) throws IOException, FiscalException { return cmd(47, a); }
    public FiscalResponse command48Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(48, a, b, c, d); }
    public FiscalResponse command54Variant0Version0(String a) throws IOException, FiscalException { return cmd(54, a); }
    public FiscalResponse command56Variant0Version0() throws IOException, FiscalException { return cmd(56); }
    public FiscalResponse command58Variant0Version0(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(58, a, b, c, d, e); }
    public FiscalResponse command60Variant0Version0() throws IOException, FiscalException { return cmd(60); }
    public FiscalResponse command62Variant0Version0() throws IOException, FiscalException { return cmd(62); }
    public FiscalResponse command64Variant0Version0(String a) throws IOException, FiscalException { return cmd(64, a); }
    public FiscalResponse command65Variant0Version0(String a) throws IOException, FiscalException { return cmd(65, a); }
    public FiscalResponse command66Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(66, a, b); }
    public FiscalResponse command68Variant0Version0() throws IOException, FiscalException { return cmd(68); }
    public FiscalResponse command69Variant0Version0(String a) throws IOException, FiscalException { return cmd(69, a); }
    public FiscalResponse command71Variant0Version0() throws IOException, FiscalException { return cmd(71); }
    public FiscalResponse command80Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(80, a, b); }
    public FiscalResponse command86Variant0Version0() throws IOException, FiscalException { return cmd(86); }
    public FiscalResponse command88Variant0Version0(String a) throws IOException, FiscalException { return cmd(88, a); }
    public FiscalResponse command89Variant0Version0(String a) throws IOException, FiscalException { return cmd(89, a); }
    public FiscalResponse command92Variant0Version0(String a) throws IOException, FiscalException { return cmd(92, a); }
    public FiscalResponse command99Variant0Version0() throws IOException, FiscalException { return cmd(99); }
    public FiscalResponse command100Variant0Version0(String a) throws IOException, FiscalException { return cmd(100, a); }
    public FiscalResponse command101Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(101, a, b, c); }
    public FiscalResponse command103Variant0Version0() throws IOException, FiscalException { return cmd(103); }
    public FiscalResponse command106Variant0Version0(String a) throws IOException, FiscalException { return cmd(106, a); }
    public FiscalResponse command107Variant0Version0() throws IOException, FiscalException { return cmd(107); }
    public FiscalResponse command107Variant2Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant11Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant12Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command110Variant0Version0() throws IOException, FiscalException { return cmd(110); }
    public FiscalResponse command112Variant0Version0(String a) throws IOException, FiscalException { return cmd(112, a); }
    public FiscalResponse command124Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(124, a, b, c); }
    public FiscalResponse command125Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(125, a, b); }
    public FiscalResponse command125Variant2Version0(String a, String b) throws IOException, FiscalException { return cmd(125, a, b); }
}
