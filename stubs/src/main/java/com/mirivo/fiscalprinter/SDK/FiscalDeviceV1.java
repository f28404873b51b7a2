/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): base of the protocol V1
 * model classes (cash registers; FiscalPrinterV1 adds the printers). Each command method
 * commandNNVariantXVersionY sends command NN with its arguments joined by commas and keeps the
 * answer under "Result"; the model classes replace them with their own layouts and checks. */
package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FiscalDeviceV1 extends FiscalDevice {
    /** Limits the model classes check arguments against. */
    protected Integer MAX_DEPARTMENT = 60, MAX_PLU = 999999999;
    protected double MAX_PRICE = 99999999.00;
    protected int maxLinesToFeed = 99;

    public FiscalDeviceV1(AbstractTransportProtocol transportProtocol) {
        super(transportProtocol);
    }

    /** @param codePage the code page of the device's text, e.g. 1251 */
    public FiscalDeviceV1(InputStream in, OutputStream out, int codePage) {
        this(new TransportProtocolV1(in, out, codePage));
    }

    public boolean isChkInputParams() {
        return chkInputParams;
    }

    public void setChkInputParams(boolean check) {
        chkInputParams = check;
    }

    protected void INIT(boolean checkInput) throws IOException, FiscalException {
        setChkInputParams(checkInput);
    }

    /** The model name: the first field of the answer to command 90. */
    public String detectConnectedModel() throws IOException, FiscalException {
        return split(customCommand(90, ""), ",")[0];
    }

    public int getMaxDepartments() {
        return MAX_DEPARTMENT;
    }

    /** Text items 1-6 of command 43 are the header lines, 7-8 the footer lines. */
    public int getMaxHeaderLines() {
        return 6;
    }

    public int getMaxFooterLines() {
        return 2;
    }

    public abstract boolean getCapAutoCutter();
    public abstract boolean getCapBarcodeSupported();
    public abstract boolean getCapFontSupported();
    public abstract int getLogoROW_NUM();
    public abstract int getMaxBarcodeHeight_mm();
    public abstract int getMinBarcodeHeight_mm();
    public abstract int getMaxLogoHeightPixel();
    public abstract int getMaxLogoWidthPixel();
    public abstract int getMaxLinesToFeed();

    @Override
    String pack(String[] args) {
        return String.join(",", args);
    }

    public FiscalResponse command33Variant0Version0() throws IOException, FiscalException { return cmd(33); }
    public FiscalResponse command42Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(42, a, b); }
    public FiscalResponse command43Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(43, a, b); }
    public FiscalResponse command43Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(43, a, b); }
    public FiscalResponse command43Variant2Version0(String a) throws IOException, FiscalException { return cmd(43, a); }
    public FiscalResponse command46Variant0Version0(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws IOException, FiscalException { return cmd(46, a, b, c, d, e, f, g, h, i, j, k); }
    public FiscalResponse command48Variant1Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(48, a, b, c, d); }
    public FiscalResponse command48Variant2Version0() throws IOException, FiscalException { return cmd(48); }
    public FiscalResponse command49Variant0Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f); }
    public FiscalResponse command49Variant0Version1(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f); }
    public FiscalResponse command49Variant1Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f); }
    public FiscalResponse command49Variant1Version1(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f); }
    public FiscalResponse command50Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(50, a, b); }
    public FiscalResponse command51Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(51, a, b); }
    public FiscalResponse command51Variant1Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(51, a, b, c); }
    public FiscalResponse command51Variant2Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(51, a, b, c); }
    public FiscalResponse command52Variant0Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(52, a, b, c, d, e, f); }
    public FiscalResponse command52Variant0Version1(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(52, a, b, c, d, e); }
    public FiscalResponse command52Variant1Version0(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(52, a, b, c, d, e); }
    public FiscalResponse command52Variant1Version1(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(52, a, b, c, d, e); }
    public FiscalResponse command53Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(53, a, b, c, d); }
    public FiscalResponse command57Variant0Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(57, a, b, c, d, e, f); }
    public FiscalResponse command58Variant0Version1(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(58, a, b, c, d, e); }
    public FiscalResponse command61Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(61, a, b); }
    public FiscalResponse command63Variant0Version0() throws IOException, FiscalException { return cmd(63); }
    public FiscalResponse command65Variant1Version0() throws IOException, FiscalException { return cmd(65); }
    public FiscalResponse command65Variant2Version0() throws IOException, FiscalException { return cmd(65); }
    public FiscalResponse command65Variant3Version0() throws IOException, FiscalException { return cmd(65); }
    public FiscalResponse command65Variant5Version0() throws IOException, FiscalException { return cmd(65); }
    public FiscalResponse command65Variant6Version0() throws IOException, FiscalException { return cmd(65); }
    public FiscalResponse command65Variant7Version0() throws IOException, FiscalException { return cmd(65); }
    public FiscalResponse command70Variant0Version0(String a) throws IOException, FiscalException { return cmd(70, a); }
    public FiscalResponse command73Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(73, a, b, c, d); }
    public FiscalResponse command74Variant0Version0(String a) throws IOException, FiscalException { return cmd(74, a); }
    public FiscalResponse command74Variant1Version0() throws IOException, FiscalException { return cmd(74); }
    public FiscalResponse command74Variant2Version0() throws IOException, FiscalException { return cmd(74); }
    public FiscalResponse command74Variant3Version0() throws IOException, FiscalException { return cmd(74); }
    public FiscalResponse command75Variant0Version0(String a) throws IOException, FiscalException { return cmd(75, a); }
    public FiscalResponse command76Variant0Version0(String a) throws IOException, FiscalException { return cmd(76, a); }
    public FiscalResponse command79Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(79, a, b); }
    public FiscalResponse command80Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(80, a, b); }
    public FiscalResponse command83Variant0Version0(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l) throws IOException, FiscalException { return cmd(83, a, b, c, d, e, f, g, h, i, j, k, l); }
    public FiscalResponse command83Variant1Version0() throws IOException, FiscalException { return cmd(83); }
    public FiscalResponse command85Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(85, a, b); }
    public FiscalResponse command85Variant1Version0(String a) throws IOException, FiscalException { return cmd(85, a); }
    public FiscalResponse command86Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(86, a, b); }
    public FiscalResponse command87Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(87, a, b, c, d); }
    public FiscalResponse command90Variant0Version0(String a) throws IOException, FiscalException { return cmd(90, a); }
    public FiscalResponse command92Variant1Version0(String a) throws IOException, FiscalException { return cmd(92, a); }
    public FiscalResponse command93Variant1Version0() throws IOException, FiscalException { return cmd(93); }
    public FiscalResponse command94Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(94, a, b, c, d); }
    public FiscalResponse command94Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(94, a, b); }
    public FiscalResponse command94Variant1Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(94, a, b, c); }
    public FiscalResponse command95Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(95, a, b); }
    public FiscalResponse command97Variant0Version0() throws IOException, FiscalException { return cmd(97); }
    public FiscalResponse command98Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(98, a, b); }
    public FiscalResponse command102Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(102, a, b, c); }
    public FiscalResponse command105Variant0Version0() throws IOException, FiscalException { return cmd(105); }
    public FiscalResponse command107Variant1Version0(String a, String b, String c, String d, String e, String f, String g) throws IOException, FiscalException { return cmd(107, a, b, c, d, e, f, g); }
    public FiscalResponse command107Variant3Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(107, a, b, c); }
    public FiscalResponse command107Variant4Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command107Variant5Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command107Variant6Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command107Variant7Version0() throws IOException, FiscalException { return cmd(107); }
    public FiscalResponse command107Variant8Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command107Variant9Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command107Variant10Version0() throws IOException, FiscalException { return cmd(107); }
    public FiscalResponse command108Variant0Version0(String a) throws IOException, FiscalException { return cmd(108, a); }
    public FiscalResponse command109Variant0Version0(String a) throws IOException, FiscalException { return cmd(109, a); }
    public FiscalResponse command111Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(111, a, b, c, d); }
    public FiscalResponse command113Variant0Version0() throws IOException, FiscalException { return cmd(113); }
    public FiscalResponse command114Variant0Version0(String a) throws IOException, FiscalException { return cmd(114, a); }
    public FiscalResponse command114Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(114, a, b); }
    public FiscalResponse command114Variant2Version0(String a, String b) throws IOException, FiscalException { return cmd(114, a, b); }
    public FiscalResponse command114Variant3Version0(String a, String b) throws IOException, FiscalException { return cmd(114, a, b); }
    public FiscalResponse command114Variant4Version0(String a) throws IOException, FiscalException { return cmd(114, a); }
    public FiscalResponse command114Variant5Version0(String a) throws IOException, FiscalException { return cmd(114, a); }
    public FiscalResponse command114Variant6Version0(String a) throws IOException, FiscalException { return cmd(114, a); }
    public FiscalResponse command114Variant7Version0(String a, String b) throws IOException, FiscalException { return cmd(114, a, b); }
    public FiscalResponse command114Variant8Version0(String a, String b) throws IOException, FiscalException { return cmd(114, a, b); }
    public FiscalResponse command114Variant9Version0(String a, String b) throws IOException, FiscalException { return cmd(114, a, b); }
    public FiscalResponse command114Variant10Version0(String a) throws IOException, FiscalException { return cmd(114, a); }
    public FiscalResponse command115Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(115, a, b); }
    public FiscalResponse command115Variant1Version0(String a) throws IOException, FiscalException { return cmd(115, a); }
    public FiscalResponse command117Variant0Version0(String a) throws IOException, FiscalException { return cmd(117, a); }
    public FiscalResponse command118Variant0Version0(String a) throws IOException, FiscalException { return cmd(118, a); }
    public FiscalResponse command119Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(119, a, b, c); }
    public FiscalResponse command119Variant1Version0() throws IOException, FiscalException { return cmd(119); }
    public FiscalResponse command124Variant1Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(124, a, b, c); }
    public FiscalResponse command124Variant2Version0() throws IOException, FiscalException { return cmd(124); }
    public FiscalResponse command125Variant1Version0() throws IOException, FiscalException { return cmd(125); }
}
