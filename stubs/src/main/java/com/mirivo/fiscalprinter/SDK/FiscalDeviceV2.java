/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): base of the protocol V2
 * model classes. Each command method commandNNVariantXVersionY sends command NN with every argument
 * followed by a tab, and keeps the answer under "Result" and its first field, the error code, under
 * "errorCode"; the model classes replace them with their own layouts and checks. */
package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FiscalDeviceV2 extends FiscalDevice {

    /** The device variables of command 255; the name is sent as the variable's name. */
    public enum cmd255Name {
        AutoPaperCutting, AutoPowerOff, BarCodeHeight, BarcodeName, BarcodePrint, BkLight_AutoOff, BthAddress,
        BthDiscoverability, BthPairing, BthPinCode, BthVersion, ComPortBaudRate, ComPortProtocol, CondensedPrint,
        CurrNameForeign, CurrNameLocal, DHCPenable, Dept_name, DoveritelPrint, DsblKeyCancelReceipt, DsblKeyCloseReceipt,
        DsblKeyDateTime,
        DsblKeyDiagnostics, DsblKeyFmReports, DsblKeyJournal, DsblKeyXreport, DsblKeyZreport, DublReceipts,
        EcrConnectedCashReport, EcrConnectedDeptReport, EcrConnectedGroupsReport, EcrConnectedOperReport,
        EcrExtendedReceipt, EcrNumberBarcode, EcrPluDailyClearing, EcrSafeOpening, EnableNearPaperEnd, ExchangeRate,
        FMnumber, Footer, ForeignPrint, FpComBaudRate, Header, IDnumber, LAN_Gateway, LAN_IP, LAN_NetMask, LAN_PriDNS,
        LAN_SecDNS, LogoPrint, OperName, OperPasw, PaperCuttingType, PayName, Payment_forbidden, PrintColumns,
        PrnQuality, RegModeOnIdle, ServMessage, ServPasw, ServiceDate, VatPrintEnable, WorkBatteryIncluded, nBon, nFBon
    }

    public FiscalDeviceV2(AbstractTransportProtocol transportProtocol) {
        super(transportProtocol);
    }

    /** @param codePage the code page of the device's text, e.g. 1251 */
    public FiscalDeviceV2(InputStream in, OutputStream out, int codePage) {
        this(new TransportProtocolV2(in, out, codePage));
    }

    public boolean getChkInputParams() {
        return chkInputParams;
    }

    /** Command 44 feeds up to 99 lines at a time. */
    public int getMaxLinesToFeed() {
        return 99;
    }

    /** Header and Footer are variables of command 255 with ten lines each (index 0-9). */
    public int getMaxHeaderLines() {
        return 10;
    }

    public int getMaxFooterLines() {
        return 10;
    }

    public abstract String detectConnectedModel() throws IOException, FiscalException;
    public abstract FiscalResponse Command255Read(cmd255Name variable, String index) throws IOException, FiscalException;
    public abstract FiscalResponse Command255Write(cmd255Name variable, String index, String value) throws IOException, FiscalException;
    public abstract boolean getCapAutoCutter();
    public abstract boolean getCapBarcodeSupprted();
    public abstract boolean getCapFontSupprted();
    public abstract boolean isCapBarcodeSupported();
    public abstract boolean isCapFontSupprted();
    public abstract boolean isCapHasCutter();
    public abstract Integer getMAX_PLU();
    public abstract int getMaxNonFiscalText();
    public abstract int getMaxTextHeaderFooter();
    public abstract String[] getPrintColumnsSupported();

    @Override
    String pack(String[] args) {
        StringBuilder s = new StringBuilder();
        for (String a : args) s.append(a).append('\t');
        return s.toString();
    }

    /** V2 answers start with the error code; a negative one is thrown. */
    @Override
    public String customCommand(int command, String data) throws IOException, FiscalException {
        String answer = super.customCommand(command, data), code = answer.split("\t", 2)[0];
        if (code.matches("-\\d+")) throw new FiscalException(Integer.parseInt(code), "Error " + code + " on command " + command);
        return answer;
    }

    @Override
    protected FiscalResponse cmd(int command, String... args) throws IOException, FiscalException {
        FiscalResponse r = super.cmd(command, args);
        r.put("errorCode", r.get("Result").split("\t", 2)[0]);
        return r;
    }

    public FiscalResponse command33ariant0Version0() throws IOException, FiscalException { return cmd(33); }
    public FiscalResponse command42Variant1Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(42, a, b, c, d, e, f); }
    public FiscalResponse command43Variant0Version0(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) throws IOException, FiscalException { return cmd(43, a, b, c, d, e, f, g, h, i, j, k); }
    public FiscalResponse command45Variant0Version0() throws IOException, FiscalException { return cmd(45); }
    public FiscalResponse command46Variant0Version0() throws IOException, FiscalException { return cmd(46); }
    public FiscalResponse command48Variant0Version0(String a, String b, String c, String d, String e) throws IOException, FiscalException { return cmd(48, a, b, c, d, e); }
    public FiscalResponse command49Variant0Version0(String a, String b, String c, String d, String e, String f, String g) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f, g); }
    public FiscalResponse command49Variant1Version0(String a, String b, String c, String d, String e, String f, String g, String h) throws IOException, FiscalException { return cmd(49, a, b, c, d, e, f, g, h); }
    public FiscalResponse command50Variant0Version0() throws IOException, FiscalException { return cmd(50); }
    public FiscalResponse command51Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(51, a, b, c, d); }
    public FiscalResponse command53Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(53, a, b); }
    public FiscalResponse command53Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(53, a, b); }
    public FiscalResponse command53Variant2Version0(String a, String b) throws IOException, FiscalException { return cmd(53, a, b); }
    public FiscalResponse command54Variant1Version0(String a, String b, String c, String d, String e, String f) throws IOException, FiscalException { return cmd(54, a, b, c, d, e, f); }
    public FiscalResponse command55Variant0Version0(String a, String b, String c, String d) throws IOException, FiscalException { return cmd(55, a, b, c, d); }
    public FiscalResponse command55Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(55, a, b); }
    public FiscalResponse command55Variant1Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(55, a, b, c); }
    public FiscalResponse command55Variant2Version0() throws IOException, FiscalException { return cmd(55); }
    public FiscalResponse command55Variant2Version0(String a, String b) throws IOException, FiscalException { return cmd(55, a, b); }
    public FiscalResponse command55Variant3Version0(String a) throws IOException, FiscalException { return cmd(55, a); }
    public FiscalResponse command55Variant4Version0(String a) throws IOException, FiscalException { return cmd(55, a); }
    public FiscalResponse command57Variant0Version0(String a, String b, String c, String d, String e, String f, String g, String h) throws IOException, FiscalException { return cmd(57, a, b, c, d, e, f, g, h); }
    public FiscalResponse command61Variant0Version0(String a) throws IOException, FiscalException { return cmd(61, a); }
    public FiscalResponse command66Variant1Version0(String a) throws IOException, FiscalException { return cmd(66, a); }
    public FiscalResponse command70Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(70, a, b); }
    public FiscalResponse command71Variant1Version0(String a) throws IOException, FiscalException { return cmd(71, a); }
    public FiscalResponse command72Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(72, a, b); }
    public FiscalResponse command74Variant0Version0() throws IOException, FiscalException { return cmd(74); }
    public FiscalResponse command76Variant0Version0() throws IOException, FiscalException { return cmd(76); }
    public FiscalResponse command83Variant0Version0(String a, String b, String c, String d, String e, String f, String g, String h, String i) throws IOException, FiscalException { return cmd(83, a, b, c, d, e, f, g, h, i); }
    public FiscalResponse command84Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(84, a, b, c); }
    public FiscalResponse command84Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(84, a, b); }
    public FiscalResponse command87Variant0Version0(String a) throws IOException, FiscalException { return cmd(87, a); }
    public FiscalResponse command90Variant0Version0() throws IOException, FiscalException { return cmd(90); }
    public FiscalResponse command90Variant1Version0() throws IOException, FiscalException { return cmd(90); }
    public FiscalResponse command91Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(91, a, b); }
    public FiscalResponse command94Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(94, a, b, c); }
    public FiscalResponse command95Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(95, a, b, c); }
    public FiscalResponse command98Variant0Version0(String a) throws IOException, FiscalException { return cmd(98, a); }
    public FiscalResponse command105Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(105, a, b, c); }
    public FiscalResponse command107Variant1Version0(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l, String m) throws IOException, FiscalException { return cmd(107, a, b, c, d, e, f, g, h, i, j, k, l, m); }
    public FiscalResponse command107Variant3Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant3Version1() throws IOException, FiscalException { return cmd(107); }
    public FiscalResponse command107Variant4Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant5Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant6Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant7Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command107Variant8Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant9Version0(String a, String b) throws IOException, FiscalException { return cmd(107, a, b); }
    public FiscalResponse command107Variant10Version0(String a) throws IOException, FiscalException { return cmd(107, a); }
    public FiscalResponse command109Variant0Version0() throws IOException, FiscalException { return cmd(109); }
    public FiscalResponse command110Variant1Version0() throws IOException, FiscalException { return cmd(110); }
    public FiscalResponse command110Variant2Version0() throws IOException, FiscalException { return cmd(110); }
    public FiscalResponse command110Variant3Version0() throws IOException, FiscalException { return cmd(110); }
    public FiscalResponse command110Variant4Version0() throws IOException, FiscalException { return cmd(110); }
    public FiscalResponse command110Variant5Version0() throws IOException, FiscalException { return cmd(110); }
    public FiscalResponse command111Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(111, a, b, c); }
    public FiscalResponse command116Variant0Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(116, a, b, c); }
    public FiscalResponse command123Variant0Version0() throws IOException, FiscalException { return cmd(123); }
    public FiscalResponse command123Variant1Version0() throws IOException, FiscalException { return cmd(123); }
    public FiscalResponse command123Variant3Version0() throws IOException, FiscalException { return cmd(123); }
    public FiscalResponse command123Variant4Version0() throws IOException, FiscalException { return cmd(123); }
    public FiscalResponse command125Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(125, a, b); }
    public FiscalResponse command125Variant3Version0(String a, String b, String c) throws IOException, FiscalException { return cmd(125, a, b, c); }
    public FiscalResponse command127Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(127, a, b); }
    public FiscalResponse command129Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(129, a, b); }
    public FiscalResponse command129Variant1Version0(String a, String b) throws IOException, FiscalException { return cmd(129, a, b); }
    public FiscalResponse command144Variant0Version0(String a, String b) throws IOException, FiscalException { return cmd(144, a, b); }
    public FiscalResponse command202Variant0Version0(String a) throws IOException, FiscalException { return cmd(202, a); }
    public FiscalResponse command202Variant1Version0(String a) throws IOException, FiscalException { return cmd(202, a); }
    public FiscalResponse command203Variant0Version0(String a) throws IOException, FiscalException { return cmd(203, a); }
    public FiscalResponse command203Variant1Version0(String a) throws IOException, FiscalException { return cmd(203, a); }
}
