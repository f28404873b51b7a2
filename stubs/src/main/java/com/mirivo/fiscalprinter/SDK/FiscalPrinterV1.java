/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): base of the protocol V1
 * fiscal printer model classes, on top of the command set of FiscalDeviceV1; the command methods
 * below are the ones only printers have (same default as there). */
package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;

public abstract class FiscalPrinterV1 extends FiscalDeviceV1 {
    /** Whether receipts are cut when they close (set by the model's INIT). */
    protected boolean autoCutInputParams;

    public FiscalPrinterV1(AbstractTransportProtocol transportProtocol) {
        super(transportProtocol);
    }

    public void setAutoCutInputParams(boolean autoCut) {
        autoCutInputParams = autoCut;
    }

    protected abstract void INIT(boolean checkInput, boolean autoCut) throws IOException, FiscalException;
    public abstract boolean getCapBarcodeSupprted();
    public abstract boolean getCapFontSupprted();
    public abstract boolean isPaperCuttingDevice();

    @Override
    public boolean getCapBarcodeSupported() {
        return getCapBarcodeSupprted();
    }

    @Override
    public boolean getCapFontSupported() {
        return getCapFontSupprted();
    }

    public FiscalResponse command32Variant0Version0(String a) throws IOException, FiscalException { return cmd(32, a); }
    public FiscalResponse command34Variant0Version0() throws IOException, FiscalException { return cmd(34); }
    public FiscalResponse command34Variant1Version0() throws IOException, FiscalException { return cmd(34); }
    public FiscalResponse command36Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(36, a, b, c, d); }
    public FiscalResponse command36Variant1Version0(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(36, a, b, c, d, e); }
    public FiscalResponse command36Variant2Version0() throws IOException, FiscalException { return cmd(36); }
    public FiscalResponse command37Variant0Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant1Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant2Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant3Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant4Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant5Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant6Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command37Variant7Version0(String a) throws IOException, FiscalException { return cmd(37, a); }
    public FiscalResponse command41Variant0Version0(String a) throws IOException, FiscalException { return cmd(41, a); }
    public FiscalResponse command42Variant1Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(42, a, b, c); }
    public FiscalResponse command45Variant0Version0() throws IOException, FiscalException { return cmd(45); }
    public FiscalResponse command46Variant0Version0(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l) throws IOException, FiscalException { return cmd(46, a, b, c, d, e, f, g, h, i, j, k, l); }
    public FiscalResponse command49Variant0Version0(String a, String b, String c, String d, String e, String f, String g) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f, g); }
    public FiscalResponse command49Variant0Version1(String a, String b, String c, String d, String e, String f, String g) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f, g); }
    public FiscalResponse command49Variant1Version0(String a, String b, String c, String d, String e, String f, String g) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f, g); }
    public FiscalResponse command49Variant1Version1(String a, String b, String c, String d, String e, String f, String g) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f, g); }
    public FiscalResponse command52Variant0Version1(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(52, a, b, c, d, e, f); }
    public FiscalResponse command52Variant1Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(52, a, b, c, d, e, f); }
    public FiscalResponse command52Variant1Version1(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(52, a, b, c, d, e, f); }
    public FiscalResponse command54Variant1Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(54, a, b, c); }
    public FiscalResponse command58Variant0Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(58, a, b, c, d, e, f); }
    public FiscalResponse command58Variant0Version1(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(58, a, b, c, d, e, f); }
    public FiscalResponse command80Variant1Version0(String a) throws IOException, FiscalException { return cmd(80, a); }
    public FiscalResponse command81Variant1Version0() throws IOException, FiscalException { return cmd(81); }
    public FiscalResponse command84Variant0Version0(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(84, a, b, c, d, e); }
    public FiscalResponse command86Variant1Version0() throws IOException, FiscalException { return cmd(86); }
    public FiscalResponse command116Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(116, a, b); }
    public FiscalResponse command117Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(117, a, b); }
    public FiscalResponse command118Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(118, a, b); }
    public FiscalResponse command119Variant1Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(119, a, b, c, d); }
    public FiscalResponse command119Variant2Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(119, a, b, c); }
    public FiscalResponse command119Variant3Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(119, a, b, c, d); }
    public FiscalResponse command119Variant4Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(119, a, b, c, d); }
    public FiscalResponse command119Variant5Version0(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(119, a, b, c, d, e); }
    public FiscalResponse command119Variant6Version1() throws IOException, FiscalException { return cmd(119); }
    public FiscalResponse command119Variant7Version0(String a) throws IOException, FiscalException { return cmd(119, a); }
    public FiscalResponse command119Variant8Version0(String a) throws IOException, FiscalException { return cmd(119, a); }
    public FiscalResponse command119Variant9Version0(String a) throws IOException, FiscalException { return cmd(119, a); }
}
