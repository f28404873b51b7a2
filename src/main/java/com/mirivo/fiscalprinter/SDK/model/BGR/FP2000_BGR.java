/*
 * Turns typed method calls into numbered fiscal printer commands and turns the text replies back
 * into named fields. Each commandNNVariantXVersionY override first checks its string arguments
 * against RegExpr patterns or numeric limits when isChkInputParams() is true, throwing
 * IllegalArgumentException before anything is sent. It then joins the arguments with the
 * separators that command expects (commas, tabs, '*', '#', ';' or leading letters) and hands the
 * command number and payload to the inherited customCommand. The reply is either split and copied
 * by position into a FiscalResponse, with each key put only when that position exists, or stored
 * whole under one key such as Result. The constructors run INIT, which switches input checking and
 * auto-cut on. The getters at the end report the fixed layout and capability limits declared at
 * the top.
 */
package com.mirivo.fiscalprinter.SDK.model.BGR;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalPrinterV1;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV1;
import com.mirivo.util.RegExpr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FP2000_BGR extends FiscalPrinterV1 {

    private final int printColumns = 48;
    /**
     * Returned by both getLogoROW_NUM and getMaxLogoHeightPixel, so both report 96; changing it
     * changes both answers.
     */
    private final int maxLogoHeightPixel = 96;
    /**
     * Caps the length of logo row data in command115Variant0Version0 (more than 576 characters is
     * rejected) and is also the upper bound command115Variant1Version0 applies to RowNum;
     * getMaxLogoWidthPixel reports it.
     */
    private final int maxLogoWidthPixel = 576;
    /**
     * The barcode height limits are only reported through getMinBarcodeHeight_mm and
     * getMaxBarcodeHeight_mm; command84Variant0Version0 does not compare its Height argument with
     * them.
     */
    private final int minBarcodeHeight_mm = 3;
    private final int maxBarcodeHeight_mm = 30;
    /**
     * Capability flags read back by isPaperCuttingDevice, getCapBarcodeSupprted and
     * getCapAutoCutter; the font flag on the next line is the only one not declared final, and it
     * starts false.
     */
    private final boolean capHasCutter = true;
    private boolean capFontSupprted = false;
    private final boolean capBarcodeSupported = true;
    private final boolean capAutoCutter = true;
    private final int maxNonFiscalText = 36;
    private final int maxTextHeaderFooter = 42;


    /**
     * Stores both switches in inherited state. The input-checking switch is the one every
     * validating command reads through isChkInputParams(); when it is false, arguments are joined
     * and sent without any of the pattern or range checks below.
     */
    @Override
    protected void INIT(boolean chkInputParams, boolean autoCutInputParams) throws IOException, FiscalException, IllegalArgumentException {

        setAutoCutInputParams(autoCutInputParams);
        setChkInputParams(chkInputParams);
    }

    /**
     * Builds on the given transport, then calls INIT(true, true), so input checking and auto-cut
     * start enabled. If INIT fails with IOException, close() runs before the exception reaches the
     * caller; a FiscalException from INIT propagates without that close.
     */
    public FP2000_BGR(AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
        super(protocol);
        try {
            INIT(true, true);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    /**
     * Convenience constructor that wraps the raw streams in a TransportProtocolV1, passing 1251 as
     * its third argument, and then follows the same path as the protocol constructor.
     */
    public FP2000_BGR(InputStream inputStream, OutputStream outputStream) throws IOException, FiscalException, IllegalArgumentException {
        this(new TransportProtocolV1(inputStream, outputStream, 1251));
    }


    private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
        String ret = null;
        return ret;
    }

    /**
     * Sends command 32 with either the option word or nothing, then maps up to four
     * comma-separated reply fields to Command, ErrCode, DateTime and Description in that order;
     * trailing fields missing from the reply are simply absent from the response.
     */
    @Override
    public FiscalResponse command32Variant0Version0(String printOn) throws IOException, FiscalException, IllegalArgumentException {
        // Any non-empty argument sends the CLEAR option
        String sOption;
        // printOn must not be null. Only its length matters, so "0" or "no" also send CLEAR.
        if (printOn.length() > 0) {
            sOption = "CLEAR";
        } else {
            sOption = "";
        }
        String s1 = customCommand(32, sOption);
        String[] res = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);

        if (res.length > 0) {
            v.put("Command", res[0]);
        }
        if (res.length > 1) {
            v.put("ErrCode", res[1]);
        }
        if (res.length > 2) {
            v.put("DateTime", res[2]);
        }
        if (res.length > 3) {
            v.put("Description", res[3]);
        }

        return v;
    }


    /**
     * Sends command 33 with an empty payload and discards the reply text; this method puts no keys
     * into the returned response.
     */
    @Override
    public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        customCommand(33, "");
        return new FiscalResponse(1);
    }

    /**
     * Sends command 34 with no option and reads up to four comma-separated fields as Left,
     * RegDtTm, EIK and EndDate. A reply with three fields yields only the first three keys.
     */
    @Override
    public FiscalResponse command34Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(34, "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("Left", lst[0]);
        }
        if (lst.length > 1) {
            v.put("RegDtTm", lst[1]);
        }
        if (lst.length > 2) {
            v.put("EIK", lst[2]);
        }
        if (lst.length > 3) {
            v.put("EndDate", lst[3]);
        }
        return v;
    }

    /**
     * Parses the reply exactly like command34Variant0Version0; the only difference is the payload,
     * which is the option letter P instead of an empty string.
     */
    @Override
    public FiscalResponse command34Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(34, "P");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("Left", lst[0]);
        }
        if (lst.length > 1) {
            v.put("RegDtTm", lst[1]);
        }
        if (lst.length > 2) {
            v.put("EIK", lst[2]);
        }
        if (lst.length > 3) {
            v.put("EndDate", lst[3]);
        }
        return v;
    }

    /**
     * Passes printOn through as the whole payload (the "" + turns a null into the text "null") and
     * returns the raw reply under Result without splitting it.
     */
    @Override
    public FiscalResponse command35Variant0Version0(String printOn) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(35, "" + printOn);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Sends the network settings as one comma list in the order IPAddr, empty field, SubnetMask,
     * TCPPort, DefGateway. For example, arguments IP, MASK, PORT and GW give "IP,,MASK,PORT,GW":
     * the doubled comma keeps an empty second position. No argument is checked here, even with
     * checking on, and the reply is returned whole under Result.
     */
    @Override
    public FiscalResponse command36Variant0Version0(String IPAddr, String SubnetMask, String TCPPort, String DefGateway) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(36, IPAddr + ",," + SubnetMask + "," + TCPPort + "," + DefGateway);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Validated form that also carries MACAddr. With checking on, the values are matched in the
     * order IP, mask, port, gateway, MAC, and the first mismatch throws. The payload order is
     * IPAddr, empty field, SubnetMask, TCPPort, MACAddr, DefGateway, so the MAC is sent before the
     * gateway even though it is checked last.
     */
    @Override
    public FiscalResponse command36Variant1Version0(String IPAddr, String SubnetMask, String TCPPort, String MACAddr, String DefGateway)
            throws IOException, FiscalException, IllegalArgumentException {

        if (isChkInputParams()) {
            if (!IPAddr.matches(RegExpr.PATTERN_IP)) {
                throw new IllegalArgumentException("Wrong input data.IPAddr");
            }
            if (!SubnetMask.matches(RegExpr.PATTERN_IP)) {
                throw new IllegalArgumentException("Wrong input data.SubnetMask");
            }
            if (!TCPPort.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.TCPPort");
            }
            if (!DefGateway.matches(RegExpr.PATTERN_IP)) {
                throw new IllegalArgumentException("Wrong input data.DefGateway");
            }
            if (!MACAddr.matches(RegExpr.PATTERN_MAC)) {
                throw new IllegalArgumentException("Wrong input data.MACAddr");
            }
        }
        String s1 = customCommand(36, IPAddr + ",," + SubnetMask + "," + TCPPort + "," + MACAddr + "," + DefGateway);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Read-back form: an empty payload for command 36, with up to four reply fields mapped by
     * position to IPAddr, SubnetMask, TCPPort and MACAddr.
     */
    @Override
    public FiscalResponse command36Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(36, "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("IPAddr", lst[0]);
        }
        if (lst.length > 1) {
            v.put("SubnetMask", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TCPPort", lst[2]);
        }
        if (lst.length > 3) {
            v.put("MACAddr", lst[3]);
        }
        return v;
    }

    /**
     * The command 37 variants differ only in their leading selector digit ("1" here) and in how
     * they name the reply fields. An empty Mem sends the selector alone; otherwise Mem follows a
     * comma, so Mem "12" gives "1,12". Mem is matched against its pattern only when it is
     * non-empty and checking is on. This reply has seven positions, from ErrorCode to Journal.
     */
    @Override
    public FiscalResponse command37Variant0Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {

        String sCommand = "1";
        // Mem must not be null; an empty string is the way to leave it out.
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(1);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("DT", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Closure", lst[2]);
        }
        if (lst.length > 3) {
            v.put("FiscRec", lst[3]);
        }
        if (lst.length > 4) {
            v.put("LastFiscal", lst[4]);
        }
        if (lst.length > 5) {
            v.put("LastDoc", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Journal", lst[6]);
        }
        return v;
    }

    /**
     * Selector "2" with the same Mem handling. The reply is ErrorCode, eight values S1 to S8, then
     * Total and GTotal: eleven positions in all.
     */
    @Override
    public FiscalResponse command37Variant1Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {

        String sCommand = "2";
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(11);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("S1", lst[1]);
        }
        if (lst.length > 2) {
            v.put("S2", lst[2]);
        }
        if (lst.length > 3) {
            v.put("S3", lst[3]);
        }
        if (lst.length > 4) {
            v.put("S4", lst[4]);
        }
        if (lst.length > 5) {
            v.put("S5", lst[5]);
        }
        if (lst.length > 6) {
            v.put("S6", lst[6]);
        }
        if (lst.length > 7) {
            v.put("S7", lst[7]);
        }
        if (lst.length > 8) {
            v.put("S8", lst[8]);
        }
        if (lst.length > 9) {
            v.put("Total", lst[9]);
        }
        if (lst.length > 10) {
            v.put("GTotal", lst[10]);
        }
        return v;
    }

    /**
     * Selector "3" with the same Mem handling. The reply has nine positions, ErrorCode followed by
     * four N/S pairs for discount, markup, void and cancel.
     */
    @Override
    public FiscalResponse command37Variant2Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {

        String sCommand = "3";
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("DiscountN", lst[1]);
        }
        if (lst.length > 2) {
            v.put("DiscountS", lst[2]);
        }
        if (lst.length > 3) {
            v.put("MarkUpN", lst[3]);
        }
        if (lst.length > 4) {
            v.put("MarkUpS", lst[4]);
        }
        if (lst.length > 5) {
            v.put("VoidN", lst[5]);
        }
        if (lst.length > 6) {
            v.put("VoidS", lst[6]);
        }
        if (lst.length > 7) {
            v.put("CancelN", lst[7]);
        }
        if (lst.length > 8) {
            v.put("CancelS", lst[8]);
        }
        return v;
    }

    /**
     * Selector "4" with the same Mem handling. The reply has six positions: ErrorCode, two N/S
     * pairs for cash in and cash out, then CashSum.
     */
    @Override
    public FiscalResponse command37Variant3Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {

        String sCommand = "4";
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(6);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("CashInN", lst[1]);
        }
        if (lst.length > 2) {
            v.put("CashInS", lst[2]);
        }
        if (lst.length > 3) {
            v.put("CashOutN", lst[3]);
        }
        if (lst.length > 4) {
            v.put("CashOutS", lst[4]);
        }
        if (lst.length > 5) {
            v.put("CashSum", lst[5]);
        }
        return v;
    }

    /**
     * Selector "5" with the same Mem handling. The reply has nine positions: ErrorCode followed by
     * eight payment values.
     */
    @Override
    public FiscalResponse command37Variant4Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {

        String sCommand = "5";
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("CashPaid", lst[1]);
        }
        if (lst.length > 2) {
            v.put("CredPaid", lst[2]);
        }
        if (lst.length > 3) {
            v.put("CardPaid", lst[3]);
        }
        if (lst.length > 4) {
            v.put("CheckPaid", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Payd1", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Payd2", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Payd3", lst[7]);
        }
        if (lst.length > 8) {
            v.put("Payd4", lst[8]);
        }
        return v;
    }

    /**
     * Selector "6". Only ErrorCode and DT are read from the reply; any later fields are ignored.
     */
    @Override
    public FiscalResponse command37Variant5Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {

        String sCommand = "6";
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("DT", lst[1]);
        }
        return v;
    }

    /**
     * Selector "7"; otherwise identical to the selector "6" variant, including the two-field
     * reply.
     */
    @Override
    public FiscalResponse command37Variant6Version0(String Mem) throws IOException, FiscalException, IllegalArgumentException {
        String sCommand = "7";
        if (Mem.length() > 0) {
            if (isChkInputParams()) {
                if (!Mem.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Mem;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("DT", lst[1]);
        }
        return v;
    }

    /**
     * Selector "8". Plu_Date is checked with the same pattern as Mem in the other variants, so
     * Plu_Date "100" sends "8,100". The reply yields ErrorCode, PLU, PluTotal and PluName.
     */
    @Override
    public FiscalResponse command37Variant7Version0(String Plu_Date) throws IOException, FiscalException, IllegalArgumentException {
        String sCommand = "8";
        if (Plu_Date.length() > 0) {
            if (isChkInputParams()) {
                if (!Plu_Date.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.");
                }
            }
            sCommand += "," + Plu_Date;
        }
        String s1 = customCommand(37, sCommand);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("PLU", lst[1]);
        }
        if (lst.length > 2) {
            v.put("PluTotal", lst[2]);
        }
        if (lst.length > 3) {
            v.put("PluName", lst[3]);
        }
        return v;
    }


    /**
     * Command 38 with no payload; only the first comma-separated reply field is kept, as
     * Allreceipt.
     */
    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(38, "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(1);
        if (lst.length > 0) {
            v.put("Allreceipt", lst[0]);
        }
        return v;
    }

    /**
     * Same shape as command38Variant0Version0, for command 39: only the first reply field is kept.
     */
    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(39, "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("Allreceipt", lst[0]);
        }
        return v;
    }




    /**
     * Sends DateTime verbatim as the command 41 payload after the optional pattern check; the raw
     * reply goes under Result.
     */
    @Override
    public FiscalResponse command41Variant0Version0(String DateTime) throws IOException, FiscalException, IllegalArgumentException {

        if (isChkInputParams()) {
            if (!DateTime.matches(RegExpr._8_16_Byte_0_1)) {
                throw new IllegalArgumentException("Wrong input data.");

            }
        }
        String s1 = customCommand(41, DateTime);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;

    }

    /**
     * Sends Text verbatim as command 42. With checking on, it must match the same text pattern
     * used by command54Variant0Version0 and by Barcode3.
     */
    @Override
    public FiscalResponse command42Variant0Version0( String Text ) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Text.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }
        String s1 = customCommand(42, "" + Text);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;

    }

    /**
     * Builds exactly the same payload as command42Variant0Version0, from Text alone, with the same
     * check on Text.
     */
    @Override
    public FiscalResponse command42Variant1Version0(String Text, String Date, String Time ) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Text.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }
        String s1 = customCommand(42, "" + Text);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Joins the line number and the text with no separator, so LineN "3" and Text "Total" send
     * "3Total". With checking on, the one-character pattern on LineN (a single digit 0 to 7) keeps
     * the first payload character the line index.
     */
    @Override
    public FiscalResponse command43Variant0Version0(String LineN, String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!LineN.matches("^[0-7]$")) {
                throw new IllegalArgumentException("Wrong input data.Line number 0...7");
            }

            if (!Text.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
            }
        }
        String ss = "" + LineN;
        ss += Text;
        String s1 = customCommand(43, ss);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Prefixes PrintOption directly to Text. Under String.matches whole-string semantics, the
     * inline pattern accepts either exactly one character from its class (digits 0 to 7, the
     * listed letters, and also a comma, since commas inside brackets are literal) or the exact
     * string SIM. Text itself is not checked.
     */
    @Override
    public FiscalResponse command43Variant1Version0( String PrintOption,String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!PrintOption.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$")) {
                throw new IllegalArgumentException("Wrong input data.Print option");
            }
        }
        String ss = "" + PrintOption;
        ss += Text;
        String s1 = customCommand(43, ss);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;

    }

    /**
     * Same option check as command43Variant1Version0, but the payload is "I" followed by the
     * option, e.g. "I3". The reply is split into ItemValue and ItemValueEx.
     */
    @Override
    public FiscalResponse command43Variant2Version0(String PrintOption) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!PrintOption.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$")) {
                throw new IllegalArgumentException("Wrong input data.Print option");
            }
        }
        String s1 = customCommand(43, "I" + PrintOption);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(1);
        if (lst.length > 0) {
            v.put("ItemValue", lst[0]);
        }
        if (lst.length > 1) {
            v.put("ItemValueEx", lst[1]);
        }
        return v;

    }




    /**
     * Sends LinesToFeed verbatim. It is matched against its pattern only when checking is on;
     * otherwise any string goes to the device as is.
     */
    @Override
    public FiscalResponse command44Variant0Version0(String LinesToFeed) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!LinesToFeed.matches(RegExpr._0_99)) {
                throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
            }
        }
        String s1 = customCommand(44, "" + LinesToFeed);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Command 45 with no payload; the reply is returned whole under Result.
     */
    @Override
    public FiscalResponse command45Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(45, "");
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Builds the command 46 payload. With checking on, operator, password, tillNumber, stType and
     * docNum are always checked. The invoice pair is checked only when invoice is non-empty, and
     * the related-document triple (relatedUNP, docDateTime, fmNumber) only when relatedUNP is
     * non-empty. unp and stornoReason are checked only when non-empty.
     */
    @Override
    public FiscalResponse command46Variant0Version0(String operator,String password, String tillNumber,
                                                    String invoice, String invoiceNumber,
                                                    String unp, String stType, String docNum,
                                                    String relatedUNP, String docDateTime, String fmNumber,
                                                    String stornoReason) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!operator.matches (RegExpr._1_16)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...16");
            }
            if (!password.matches (RegExpr._4to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            }
            if (!tillNumber.matches (RegExpr._1_99999 )) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
            }
            if (invoice.length() > 0) {
                if (!invoice.matches(RegExpr._I)) {
                    throw new IllegalArgumentException("Wrong input data.Invoice is not I");
                }
                if (!invoiceNumber.matches(RegExpr._1_9999999999)) {
                    throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
                }

            }
            if (unp.length() > 0 && !unp.matches (RegExpr._UNP)) {
                throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
            }
            if (!stType.matches (RegExpr._E_R_T)) {
                throw new IllegalArgumentException("Wrong input data .StType is not E,R or T");
            }
            if (!docNum.matches (RegExpr._0_99999999 )) {
                throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
            }
            if (relatedUNP.length() > 0) {
                if (!relatedUNP.matches (RegExpr._UNP )) {
                    throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
                }
                if (!docDateTime.matches(RegExpr._DDMMYYhhmmss)) {
                    throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
                }
                if (!fmNumber.matches (RegExpr._4to8Digit )) {
                    throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
                }
            }
            if (stornoReason.length() > 0 && !stornoReason.matches(RegExpr._UpTo30Symbol)) {
                throw new IllegalArgumentException("Wrong input data .StornoReason Up to 30 symbols ");
            }
        }
        // Example: operator "1", a password, tillNumber "5", no invoice or unp, stType "E", docNum
        // "42", and no related data or reason give "1,<password>,5,E42". stType and docNum are
        // joined without a comma.
        String s1 = operator+","+password+","+tillNumber+",";
        if (invoice.length() > 0) {
            // invoiceNumber is sent only together with a non-empty invoice; on its own it is
            // ignored.
            s1 += invoice+","+invoiceNumber+",";
        }
        if (unp.length() > 0) {
            s1 += unp+",";
        }
        s1 += stType+docNum;
        // Adding relatedUNP "X", date "D" and FM number "F" extends the example to "...E42,X,D,F".
        // docDateTime and fmNumber are dropped whenever relatedUNP is empty.
        if (relatedUNP.length() > 0) {
            s1 += ","+relatedUNP+","+docDateTime+","+fmNumber;
        }
        if (stornoReason.length() > 0) {
            // A storno reason "R" follows a '#', as in "...E42#R" or "...E42,X,D,F#R".
            s1 += "#"+stornoReason;
        }
        // s1 is reused to hold the reply, which is returned whole under Result.
        s1 = customCommand(46, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Sends Text verbatim as command 47 after the optional pattern check and returns the raw reply
     * under Result.
     */
    @Override
    public FiscalResponse command47Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Text.matches(RegExpr._UpTo20Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
            }
        }
        String s1 = customCommand(47, "" + Text);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Returns the inherited maxLinesToFeed unchanged; this class sets no value of its own for it.
     */
    @Override
    public int getMaxLinesToFeed() {
        return maxLinesToFeed;
    }

    /**
     * Joins operator, password and till number with commas, plus ",unp" only when unp is
     * non-empty, e.g. "1,<password>,5" or "1,<password>,5,<unp>". Up to two reply fields become
     * AllReceipt and FiscReceipt.
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operator, String password, String tillNumber, String unp) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!operator.matches (RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
            if (!password.matches (RegExpr._4to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            }
            if (!tillNumber.matches (RegExpr._1_99999 )) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
            }
            if (unp.length() > 0 && !unp.matches (RegExpr._UNP )) {
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
            }
        }
        String ss = operator + ",";
        ss += password + ",";
        ss += tillNumber;
        if (unp.length() > 0) {
            ss +="," + unp;
        }
        String s1 = customCommand(48, ss);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("AllReceipt", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FiscReceipt", lst[1]);
        }
        return v;
    }

    @Override
    public FiscalResponse command48Variant1Version0(String operator, String password, String tillNumber, String unp) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!operator.matches (RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
            if (!password.matches (RegExpr._4to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            }
            if (!tillNumber.matches (RegExpr._1_99999 )) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
            }
            if (unp.length() > 0 && !unp.matches (RegExpr._UNP)) {
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
            }
        }
        String ss = operator + ",";
        ss += password + ",";
        ss += tillNumber + ",";
        ss += "I";
        if (unp.length() > 0) {
            ss += "," + unp;
        }
        String s1 = customCommand(48, ss);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("AllReceipt", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FiscReceipt", lst[1]);
        }
        return v;
    }

    /**
     * Empty payload for command 48; the whole reply is returned under UNP without splitting.
     */
    @Override
    public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
        String s1 = customCommand(48, "");
        FiscalResponse v = new FiscalResponse(1);
        v.put("UNP", s1);
        return v;
    }

    /**
     * Sale by tax code. Text1 and Text2 are joined by a newline, then come a tab and the tax code
     * immediately followed by the price. Quantity, AdditText and Percent follow after '*', '#' and
     * ',' respectively, each only when non-empty. Example: "Milk", "", "B", "1.50", "2", "", "-10"
     * gives "Milk\tB1.50*2,-10".
     */
    @Override
    public FiscalResponse command49Variant0Version0(String Text1, String Text2, String TaxCode,
                                                    String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Text1.length() > 0 && !Text1.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
            }
            if (Text2.length() > 0 && !Text2.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
            }
            if (!TaxCode.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }
            // With checking on, Price is always parsed with Double.valueOf. An empty or
            // non-numeric price throws NumberFormatException, which is itself an
            // IllegalArgumentException, before anything is sent.
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (AdditText.length() > 0 && !AdditText.matches(RegExpr._UpTo8Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
            }
            // Percent must parse and lie from -99 to 99 inclusive: "99.5" fails and "-99" passes.
            if (Percent.length() > 0 && (Double.valueOf(Percent) < -99 || Double.valueOf(Percent) > 99)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }
        }
        String s1 = "";
        if (Text1.length() > 0) {
            s1 += Text1;
        }
        // When Text1 is empty and Text2 is not, the payload begins with the newline, so Text2
        // still arrives as the second line.
        if (Text2.length() > 0) {
            s1 += "\n" + Text2;
        }
        s1 += "\t" + TaxCode + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += "," + Percent;
        }
        s1 = customCommand(49, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Same layout as command49Variant0Version0, except that Percent follows ';' instead of ',' and
     * is only bounded above by MAX_PRICE rather than limited to -99 to 99. For example,
     * "Milk\tB1.50*2;0.50".
     */
    @Override
    public FiscalResponse command49Variant1Version0(String Text1, String Text2, String Base,
                                                    String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {

            if (Text1.length() > 0 && !Text1.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if (Text2.length() > 0 && !Text2.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            }
            if (!Base.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (AdditText.length() > 0 && !AdditText.matches(RegExpr._UpTo8Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
            }
            if (Percent.length() > 0 && Double.valueOf(Percent) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }

        }
        String s1 = "";
        if (Text1.length() > 0) {
            s1 += Text1;
        }
        if (Text2.length() > 0) {
            s1 += "\n" + Text2;
        }
        s1 += "\t" + Base + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += ";" + Percent;
        }
        s1 = customCommand(49, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Department form of the sale. The tax code is replaced by Dept between two tabs, e.g.
     * "Milk\t3\t1.50*2". The text lines use the 22-symbol pattern here, and Dept is parsed as an
     * int and must lie from 1 to MAX_DEPARTMENT.
     */
    @Override
    public FiscalResponse command49Variant0Version1(String Text1, String Text2, String Dept,
                                                    String Price, String Quantity, String AdditText,
                                                    String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Text1.length() > 0 && !Text1.matches(RegExpr._UpTo22Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if (Text2.length() > 0 && !Text2.matches(RegExpr._UpTo22Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            }
            // A non-numeric or empty Dept makes the first Integer.valueOf throw
            // NumberFormatException, so with checking on Dept is effectively required.
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (AdditText.length() > 0 && !AdditText.matches(RegExpr._UpTo8Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
            }
            if (Percent.length() > 0 && (Double.valueOf(Percent) < -99 || Double.valueOf(Percent) > 99)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }
        }
        String s1 = "";
        if (Text1.length() > 0) {
            s1 += Text1;
        }
        if (Text2.length() > 0) {
            s1 += "\n" + Text2;
        }
        s1 += "\t" + Dept + "\t" + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += "," + Percent;
        }
        s1 = customCommand(49, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Department form with ';' before Percent, mirroring command49Variant1Version0, e.g.
     * "Milk\t3\t1.50;0.50". The text lines use the 42-symbol pattern, and Percent is only bounded
     * above by MAX_PRICE.
     */
    @Override
    public FiscalResponse command49Variant1Version1(String Text1, String Text2, String Dept,
                                                    String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {

            if (Text1.length() > 0 && !Text1.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if (Text2.length() > 0 && !Text2.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            }
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (AdditText.length() > 0 && !AdditText.matches(RegExpr._UpTo8Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
            }
            if (Percent.length() > 0 && Double.valueOf(Percent) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }

        }
        String s1 = "";
        if (Text1.length() > 0) {
            s1 += Text1;
        }
        if (Text2.length() > 0) {
            s1 += "\n" + Text2;
        }
        s1 += "\t" + Dept + "\t" + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += ";" + Percent;
        }
        s1 = customCommand(49, s1);
        FiscalResponse v = new FiscalResponse(2);
        v.put("Result", s1);
        return v;
    }

    /**
     * Sends "DT1,DT2" only when DT1 is non-empty; otherwise the payload is empty. DT2 is checked,
     * and read, only when DT1 is present.
     */
    @Override
    public FiscalResponse command50Variant0Version0(String DT1, String DT2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (DT1.length() > 0) {
                if (!DT1.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
                }
                if (!DT2.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
                }

            }
        }
        String s1 = "";
        if (DT1.length() > 0) {
            s1 = DT1 + "," + DT2;
        }
        s1 = customCommand(50, s1);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(6);
        // The first reply field carries a one-character result followed by the value stored as AA.
        // For a first field "P0005", F_RESULT is "P" and AA is "0005". This requires the first
        // field to have at least one character.
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0].substring(0, 1));
        }
        if (lst.length > 0) {
            v.put("AA", lst[0].substring(1));
        }
        if (lst.length > 1) {
            // substring(0) returns the whole field, so BB, CC, DD and DDMMYY hold reply fields two
            // to five unchanged.
            v.put("BB", lst[1].substring(0));
        }
        if (lst.length > 2) {
            v.put("CC", lst[2].substring(0));
        }
        if (lst.length > 3) {
            v.put("DD", lst[3].substring(0));
        }
        if (lst.length > 4) {
            v.put("DDMMYY", lst[4].substring(0));
        }
        return v;
    }

    /**
     * The Print and Display flags are joined with no separator, so "1" and "0" send "10". The
     * reply maps SubTotal, then one value for each tax group from A to H.
     */
    @Override
    public FiscalResponse command51Variant0Version0(String Print, String Display) throws IOException, FiscalException, IllegalArgumentException {

        if (isChkInputParams()) {
            if (!Print.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }
            if (!Display.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }
        }
        String s1 = "" + Print;
        String s2 = s1 + Display;

        String s3 = customCommand(51, s2);
        String[] lst = split(s3, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("SubTotal", lst[0]);
        }
        if (lst.length > 1) {
            v.put("TaxA", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxB", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxC", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxD", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxE", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxF", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxG", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxH", lst[8]);
        }
        return v;
    }

    /**
     * Adds a percentage after a comma, e.g. "10,-5". With checking on, Percent is always parsed,
     * so it cannot be empty, and it must lie from -99 to 99.
     */
    @Override
    public FiscalResponse command51Variant1Version0(String Print, String Display, String Percent) throws IOException, FiscalException, IllegalArgumentException {

        if (isChkInputParams()) {
            if (!Print.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }
            if (!Display.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }
            if (Double.valueOf(Percent) < -99 || Double.valueOf(Percent) > 99) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }

        }
        // With checking off, an empty Percent still leaves the trailing comma, giving "10,".
        String s1 = "" + Print;
        String s2 = s1 + Display;
        String s3 = s2 + ",";
        String s4 = s3 + Percent;

        String s5 = customCommand(51, s4);
        String[] lst = split(s5, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("SubTotal", lst[0]);
        }
        if (lst.length > 1) {
            v.put("TaxA", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxB", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxC", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxD", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxE", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxF", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxG", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxH", lst[8]);
        }
        return v;
    }

    /**
     * Same as the comma form, but the value follows ';', as in "10;250", and only an upper bound
     * of 9.9999999E07 is checked.
     */
    @Override
    public FiscalResponse command51Variant2Version0(String Print, String Display, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Print.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }
            if (!Display.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }
            if (Double.valueOf(Percent) > 9.9999999E07) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }

        }
        String s1 = "" + Print;
        String s2 = s1 + Display;
        String s3 = s2 + ";";
        String s4 = s3 + Percent;

        String s5 = customCommand(51, s4);
        String[] lst = split(s5, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("SubTotal", lst[0]);
        }
        if (lst.length > 1) {
            v.put("TaxA", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxB", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxC", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxD", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxE", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxF", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxG", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxH", lst[8]);
        }
        return v;
    }

    /**
     * Single-line sale for command 52: optional Text, a tab, the tax code immediately followed by
     * the price, then optional '*' quantity, '#' text and ',' percent. AdditText is not checked
     * here, unlike in the command 49 forms. "Tea", "A", "2.00" with the rest empty give
     * "Tea\tA2.00".
     */
    @Override
    public FiscalResponse command52Variant0Version0(String Text, String TaxA, String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Text.length() > 0 && !Text.matches(RegExpr._UpTo22Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }

            if (!TaxA.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (Percent.length() > 0 && (Double.valueOf(Percent) < -99 || Double.valueOf(Percent) > 99)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }
        }
        String s1 = "";
        if (Text.length() > 0) {
            s1 += Text;
        }
        s1 += "\t" + TaxA + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += "," + Percent;
        }
        s1 = customCommand(52, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Built like command52Variant0Version0, but with ';' before Percent. Percent is bounded only
     * above by MAX_PRICE, and Text may match the 42-symbol pattern.
     */
    @Override
    public FiscalResponse command52Variant1Version0(String Text, String TaxA, String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {

            if (Text.length() > 0 && !Text.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if (!TaxA.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (Percent.length() > 0 && Double.valueOf(Percent) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }
        }
        String s1 = "";
        if (Text.length() > 0) {
            s1 += Text;
        }
        s1 += "\t" + TaxA + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += ";" + Percent;
        }
        s1 = customCommand(52, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Department form of command 52. Dept is checked as an int from 1 to MAX_DEPARTMENT and is
     * written right after the tab, immediately followed by Price.
     */
    @Override
    public FiscalResponse command52Variant0Version1(String Text, String Dept, String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Text.length() > 0 && !Text.matches(RegExpr._UpTo22Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (Percent.length() > 0 && (Double.valueOf(Percent) < -99 || Double.valueOf(Percent) > 99)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }
        }
        String s1 = "";
        if (Text.length() > 0) {
            s1 += Text;
        }
        s1 += "\t" + Dept + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += "," + Percent;
        }
        s1 = customCommand(52, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Department form with ';' before Percent and the MAX_PRICE bound; otherwise built like
     * command52Variant0Version1.
     */
    @Override
    public FiscalResponse command52Variant1Version1(String Text, String Dept, String Price, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {

            if (Text.length() > 0 && !Text.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(Price) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (Percent.length() > 0 && Double.valueOf(Percent) > this.MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }
        }
        String s1 = "";
        if (Text.length() > 0) {
            s1 += Text;
        }
        s1 += "\t" + Dept + Price;
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        if (Percent.length() > 0) {
            s1 += ";" + Percent;
        }
        s1 = customCommand(52, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }


    /**
     * Text1 and an optional Text2 are joined by a newline, then a tab is always added, then
     * PaidMode immediately followed by Amount. Empty texts, "P" and "10.00" give "\tP10.00". A
     * given Amount must lie within plus or minus 9.999999999E09.
     */
    @Override
    public FiscalResponse command53Variant0Version0(String Text1, String Text2, String PaidMode, String Amount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Text1.length() > 0 && !Text1.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            }
            if (Text2.length() > 0 && !Text2.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            }
            if (PaidMode.length() > 0 && !PaidMode.matches(RegExpr._PaiedModes)) {
                throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
            }
            if (Amount.length() > 0 && (Double.valueOf(Amount) < -9.999999999E09 || Double.valueOf(Amount) > 9.999999999E09)) {
                throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
            }

        }
        String s1 = "";
        if (Text1.length() > 0) {
            s1 += Text1;
        }

        if (Text2.length() > 0) {
            s1 += "\n" + Text2;
        }
        s1 += "\t";
        if (PaidMode.length() > 0) {
            s1 += PaidMode;
        }
        if (Amount.length() > 0) {
            s1 += Amount;
        }
        s1 = customCommand(53, s1);
        FiscalResponse v = new FiscalResponse(2);
        // The reply is read as one code character followed by the amount: "F0.00" gives PaidCode
        // "F" and Amount_Out "0.00". This requires a non-empty reply.
        v.put("PaidCode", s1.substring(0, 1));
        v.put("Amount_Out", s1.substring(1));
        return v;
    }

    /**
     * Sends Text verbatim as command 54 after the optional pattern check; the raw reply goes under
     * Result.
     */
    @Override
    public FiscalResponse command54Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Text.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }
        String s1 = customCommand(54, "" + Text);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Barcode form of command 54: a leading tab, Barcode1 and Barcode2 joined together, a comma
     * and Barcode3. For example, "2", "H", "123" give "\t2H,123".
     */
    @Override
    public FiscalResponse command54Variant1Version0(String Barcode1, String Barcode2, String Barcode3) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Barcode1.matches(RegExpr._0_4)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
            if (!Barcode2.matches(RegExpr._BHI)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
            if (!Barcode3.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }
        String s1 = customCommand(54, "\t" + Barcode1 + Barcode2 + "," + Barcode3);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;

    }

    /**
     * Command 56 with no payload; the first two reply fields are kept as Allreceipt and
     * FiscReceipt.
     */
    @Override
    public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(56, "");
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("Allreceipt", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FiscReceipt", lst[1]);
        }
        return v;
    }

    /**
     * EIK starts the payload, and each later non-empty field is appended after a tab.
     */
    @Override
    public FiscalResponse command57Variant0Version0(String EIK, String Seller, String Receiver,
                                                    String Client, String TaxNo, String AdditText) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!EIK.matches(RegExpr._10_14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
            }
            if (Seller.length() > 0 && !Seller.matches(RegExpr._UpTo26Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
            }
            if (Receiver.length() > 0 && !Receiver.matches(RegExpr._UpTo26Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
            }
            if (Client.length() > 0 && !Client.matches(RegExpr._UpTo26Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
            }
            if (TaxNo.length() > 0 && !TaxNo.matches(RegExpr._10_14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
            }
        }
        String s1 = "" + EIK;
        // Empty fields are dropped rather than sent as empty tab positions. With Seller empty and
        // Receiver "R", the payload is "<EIK>\tR", so R takes the second position. AdditText is
        // appended without any check.
        if (Seller.length() > 0) {
            s1 += "\t" + Seller;
        }
        if (Receiver.length() > 0) {
            s1 += "\t" + Receiver;
        }
        if (Client.length() > 0) {
            s1 += "\t" + Client;
        }
        if (TaxNo.length() > 0) {
            s1 += "\t" + TaxNo;
        }

        if (AdditText.length() > 0) {
            s1 += "\t" + AdditText;
        }
        s1 = customCommand(57, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Sale by PLU. A D prefix is added only when Flag equals "D" exactly (case-sensitive). Then
     * come PLU, "\t<Dept>\t" when Dept is non-empty, '*' quantity and '#' text. Percent is
     * appended last, after everything else.
     */
    @Override
    public FiscalResponse command58Variant0Version0(String Flag, String PLU, String Dept, String Quantity,
                                                    String AdditText, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        String s1;
        if (isChkInputParams()) {
            // PLU must parse as an int within plus or minus MAX_PLU, so negative PLU values pass
            // this check and an empty PLU throws NumberFormatException. Dept is parsed the same
            // way, so with checking on it must be numeric even though the payload could omit it.
            if ((this.MAX_PLU * -1 > Integer.valueOf(PLU)) || (Integer.valueOf(PLU) > this.MAX_PLU)) {
                throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            }
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > 9.9999999E07) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (AdditText.length() > 0 && !AdditText.matches(RegExpr._UpTo8Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
            }
            if (Percent.length() > 0 && (Double.valueOf(Percent) < -99 || Double.valueOf(Percent) > 99)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }
        }
        s1 = "";
        if ("D".equals(Flag)) {
            s1 = "D";
        }
        s1 += PLU;
        if (Dept.length() > 0) {
            s1 += "\t" + Dept + "\t";
        }
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        s1 = customCommand(58, s1 + Percent);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Same build as command58Variant0Version0, with Abs in place of Percent. A given Abs must lie
     * within plus or minus MAX_PRICE.
     */
    @Override
    public FiscalResponse command58Variant0Version1(String Flag, String PLU, String Dept, String Quantity,
                                                    String AdditText, String Abs) throws IOException, FiscalException, IllegalArgumentException {
        String s1;
        if (isChkInputParams()) {
            if ((this.MAX_PLU * -1 > Integer.valueOf(PLU)) || (Integer.valueOf(PLU) > this.MAX_PLU)) {
                throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            }
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Quantity.length() > 0 && Double.valueOf(Quantity) > 9.9999999E07) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (AdditText.length() > 0 && !AdditText.matches(RegExpr._UpTo8Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
            }
            if (Abs.length() > 0 && (Double.valueOf(Abs) < -this.MAX_PRICE || Double.valueOf(Abs) > this.MAX_PRICE)) {
                throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
            }
        }
        s1 = "";
        if ("D".equals(Flag)) {
            s1 = "D";
        }
        s1 += PLU;
        if (Dept.length() > 0) {
            s1 += "\t" + Dept + "\t";
        }
        if (Quantity.length() > 0) {
            s1 += "*" + Quantity;
        }
        if (AdditText.length() > 0) {
            s1 += "#" + AdditText;
        }
        s1 = customCommand(58, s1 + Abs);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Command 60 with no payload; the raw reply goes under Result.
     */
    @Override
    public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(60, "");
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }


    /**
     * Date and Time are joined with a single space into one payload, the same date-space-time form
     * that command62Variant0Version0 splits apart.
     */
    @Override
    public FiscalResponse command61Variant0Version0(String Date, String Time) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Date.matches(RegExpr._DD_MM_YY)) {
                throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
            }
            if (!Time.matches(RegExpr._HH_MM_SS)) {
                throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
            }
        }
        String s1 = "" + Date;
        s1 += " " + Time;
        s1 = customCommand(61, s1);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Reads the clock back: the reply is split on a space, and the two parts are stored as Date
     * and Time.
     */
    @Override
    public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(62, "");
        String[] lst = split(s1, " ");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("Date", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Time", lst[1]);
        }
        return v;
    }

    /**
     * Command 63 with no payload; the raw reply goes under Result.
     */
    @Override
    public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(63, "");
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Option is sent verbatim. The reply has eleven positions: ErrCode, Closure, eight tax-group
     * values TaxA to TaxH, and ClosureDate.
     */
    @Override
    public FiscalResponse command64Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Option.matches(RegExpr._x01)) {
                throw new IllegalArgumentException("Wrong input data. Option (0,1)");
            }
        }
        String s1 = customCommand(64, Option);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(11);
        if (lst.length > 0) {
            v.put("ErrCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Closure", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxA", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxB", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxC", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxD", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxE", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxF", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxG", lst[8]);
        }
        if (lst.length > 9) {
            v.put("TaxH", lst[9]);
        }
        if (lst.length > 10) {
            v.put("ClosureDate", lst[10]);
        }
        return v;
    }


    /**
     * Option is sent verbatim. The reply is eight tax-group values with nothing before them, so
     * position 0 is TaxA here, whereas in command64Variant0Version0 TaxA is at position 2.
     */
    @Override
    public FiscalResponse command65Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Option.matches(RegExpr._x01)) {
                throw new IllegalArgumentException("Wrong input data. Option [0-1].");
            }
        }
        String s1 = customCommand(65, "" + Option);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("TaxA", lst[0]);
        }
        if (lst.length > 1) {
            v.put("TaxB", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxC", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxD", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxE", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxF", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxG", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxH", lst[7]);
        }
        return v;
    }

    /**
     * NFrom and NTo are always sent as "NFrom,NTo", so two empty arguments send a bare ",". The
     * pattern checks run only when NFrom is non-empty. Reply fields become start, end and current.
     */
    @Override
    public FiscalResponse command66Variant0Version0(String NFrom, String NTo) throws IOException, FiscalException, IllegalArgumentException {
        String s1;
        if (NFrom.length() > 0) {
            if (isChkInputParams()) {
                if (!NFrom.matches(RegExpr._10digit)) {
                    throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
                }
                if (!NTo.matches(RegExpr._10digit)) {
                    throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
                }
            }
        }
        s1 = customCommand(66, NFrom + "," + NTo);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(3);
        if (lst.length > 0) {
            v.put("start", lst[0]);
        }
        if (lst.length > 1) {
            v.put("end", lst[1]);
        }
        if (lst.length > 2) {
            v.put("current", lst[2]);
        }
        return v;
    }



    /**
     * Command 68 with no payload; the first two reply fields become Free and Total.
     */
    @Override
    public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(68, "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(1);
        if (lst.length > 0) {
            v.put("Free", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Total", lst[1]);
        }
        return v;
    }

    /**
     * ReportType is sent verbatim. The reply has ten positions (Closure, FM_Total and totals for
     * groups A to H), the same layout that command108 and command117 read.
     */
    @Override
    public FiscalResponse command69Variant0Version0(String ReportType) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!ReportType.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
            }
        }
        String s1 = customCommand(69, "" + ReportType);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(10);
        if (lst.length > 0) {
            v.put("Closure", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FM_Total", lst[1]);
        }
        if (lst.length > 2) {
            v.put("totA", lst[2]);
        }
        if (lst.length > 3) {
            v.put("totB", lst[3]);
        }
        if (lst.length > 4) {
            v.put("totC", lst[4]);
        }
        if (lst.length > 5) {
            v.put("totD", lst[5]);
        }
        if (lst.length > 6) {
            v.put("totE", lst[6]);
        }
        if (lst.length > 7) {
            v.put("totF", lst[7]);
        }
        if (lst.length > 8) {
            v.put("totG", lst[8]);
        }
        if (lst.length > 9) {
            v.put("totH", lst[9]);
        }
        return v;
    }

    /**
     * Amount is sent verbatim after its pattern check. The reply gives ExitCode, CashSum, ServIn
     * and ServOut.
     */
    @Override
    public FiscalResponse command70Variant0Version0(String Amount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Amount.matches(RegExpr._10d_2d)) {
                throw new IllegalArgumentException("Wrong input data.Amount");
            }
        }
        String s1 = customCommand(70, "" + Amount);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("ExitCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("CashSum", lst[1]);
        }
        if (lst.length > 2) {
            v.put("ServIn", lst[2]);
        }
        if (lst.length > 3) {
            v.put("ServOut", lst[3]);
        }
        return v;
    }


    /**
     * Command 71 with no payload; the raw reply goes under Result.
     */
    @Override
    public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(71, "");
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }


    /**
     * SD, NN and DtFrom are joined with no separator, followed by a comma and DtTo; only the two
     * date parts are checked. For example, "A", "B", "0101", "0202" give "AB0101,0202".
     */
    @Override
    public FiscalResponse command73Variant0Version0(String SD, String NN, String DtFrom, String DtTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!DtFrom.matches(RegExpr._4d)) {
                throw new IllegalArgumentException("Wrong input data.Start");
            }
            if (!DtTo.matches(RegExpr._4d)) {
                throw new IllegalArgumentException("Wrong input data.Start");
            }
        }
        String s1 = SD + NN + DtFrom + "," + DtTo;
        s1 = customCommand(73, s1);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Option is sent verbatim; up to six reply fields become S0 to S5.
     */
    @Override
    public FiscalResponse command74Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Option.matches( RegExpr._WX)) {
                throw new IllegalArgumentException("Wrong input data.Option W,X");
            }
        }
        String s1 = customCommand(74, Option);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(6);
        if (lst.length > 0) {
            v.put("S0", lst[0]);
        }
        if (lst.length > 1) {
            v.put("S1", lst[1]);
        }
        if (lst.length > 2) {
            v.put("S2", lst[2]);
        }
        if (lst.length > 3) {
            v.put("S3", lst[3]);
        }
        if (lst.length > 4) {
            v.put("S4", lst[4]);
        }
        if (lst.length > 5) {
            v.put("S5", lst[5]);
        }
        return v;
    }

    /**
     * Option letter L; the whole reply is returned as Nlines without splitting.
     */
    @Override
    public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sOption = "L";
        String s = customCommand(74, sOption);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Nlines", s);
        return v;
    }

    /**
     * Option letter P; up to five reply positions become Len, Docs, Cuts, PwOns and MdRst.
     */
    @Override
    public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sOption = "P";
        String s1 = customCommand(74, sOption);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(5);
        if (lst.length > 0) {
            v.put("Len", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Docs", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Cuts", lst[2]);
        }
        if (lst.length > 3) {
            v.put("PwOns", lst[3]);
        }
        if (lst.length > 4) {
            v.put("MdRst", lst[4]);
        }
        return v;
    }

    /**
     * Option letter R. Only the first character of the first field is kept, as Lastprintdoc; the
     * next six fields are taken whole, for seven keys in all. This requires a non-empty first
     * field.
     */
    @Override
    public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sOption = "R";
        String s1 = customCommand(74, sOption);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(6);
        if (lst.length > 0) {
            v.put("Lastprintdoc", lst[0].substring(0, 1));
        }
        if (lst.length > 1) {
            v.put("Nlastsentdoc", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Dtlastsentdoc", lst[2]);
        }
        if (lst.length > 3) {
            v.put("Minlastsuccesssent", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Nfirstnotsentdoc", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Dtfirstnotsentdoc", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Minfirstnotsuccesssent", lst[6]);
        }
        return v;
    }

    /**
     * Bit0 is sent verbatim as the whole payload. The reply has four positions: Open, Items,
     * Amount and Tender.
     */
    @Override
    public FiscalResponse command75Variant0Version0(String Bit0) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Bit0.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Restore 0-1");
            }
        }
        String s1 = customCommand(75, Bit0);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("Open", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Items", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Amount", lst[2]);
        }
        if (lst.length > 3) {
            v.put("Tender", lst[3]);
        }
        return v;
    }

    /**
     * Any non-empty Option sends the letter T and an empty one sends nothing, so with checking off
     * "x" also sends T. The reply layout matches command75Variant0Version0.
     */
    @Override
    public FiscalResponse command76Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Option.matches(RegExpr._T)) {
                throw new IllegalArgumentException("Wrong input data.Option T.");
            }
        }
        String s1 = customCommand(76, !"".equals(Option) ? "" + "T" : "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("Open", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Items", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Amount", lst[2]);
        }
        if (lst.length > 3) {
            v.put("Tender", lst[3]);
        }
        return v;
    }


    /**
     * Sends DtFrom alone, or "DtFrom,DtTo" when DtTo is non-empty. DtTo is checked only when
     * present, but DtFrom is always checked when checking is on.
     */
    @Override
    public FiscalResponse command79Variant0Version0(String DtFrom, String DtTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!DtFrom.matches(RegExpr._DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            }
            if (DtTo.length() > 0) {
                if (!DtTo.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
                }
            }
        }
        String s1 = "";
        if (DtTo.length() > 0) {
            s1 = DtFrom + "," + DtTo;
        } else {
            s1 = DtFrom;
        }
        s1 = customCommand(79, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * With Freq non-empty and checking on, Freq must parse to 100 to 5000 and Dur to 50 to 2000,
     * and the payload is "Freq,Dur". An empty Freq sends an empty payload; Dur is then neither
     * checked nor sent.
     */
    @Override
    public FiscalResponse command80Variant0Version0(String Freq, String Dur) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Freq.length() > 0) {
                if ((Integer.valueOf(Freq) < 100) || (Integer.valueOf(Freq) > 5000)) {
                    throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
                }
                if ((Integer.valueOf(Dur) < 50) || (Integer.valueOf(Dur) > 2000)) {
                    throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
                }
            }
        }
        String s1 = "";
        if (Freq.length() > 0) {
            s1 = Freq + "," + Dur;
        }
        s1 = customCommand(80, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Sends Score verbatim. With checking on, it must match the inline pattern, which allows at
     * most 218 repetitions of its group.
     */
    @Override
    public FiscalResponse command80Variant1Version0(String Score) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            String regexp = "^([([A-G][@,#,&,^,+,-]{0,1})]|[0-9]{0,1}){0,218}$";
            if (!Score.matches(regexp)) {
                throw new IllegalArgumentException("Wrong input data.SoundData");
            }
        }
        String s1 = customCommand(80, Score);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * Command 81 with no payload; the first two reply fields become Vh and Temp.
     */
    @Override
    public FiscalResponse command81Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(81, "");
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("Vh", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Temp", lst[1]);
        }
        return v;
    }

    /**
     * Writes twelve comma-joined values in a fixed order: Multiplier, Decimals, Currency,
     * EnabledT, then TaxA to TaxH. Multiplier must be one digit from 0 to 3 under the inline
     * pattern; the eight tax values are sent unchecked.
     */
    @Override
    public FiscalResponse command83Variant0Version0(String Multiplier, String Decimals, String Currency, String EnabledT, String TaxA, String TaxB, String TaxC, String TaxD, String TaxE, String TaxF, String TaxG, String TaxH) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Multiplier.matches("^[0-3]$")) {
                throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
            }
            if (!Decimals.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
            }
            if (!Currency.matches(RegExpr._UpTo6Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Currency up to 3symbol.");
            }
            if (!EnabledT.matches(RegExpr._mask8byte)) {
                throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
            }

        }
        String s1 = Multiplier + "," + Decimals + "," + Currency + "," + EnabledT + "," + TaxA + "," + TaxB + "," + TaxC + "," + TaxD + "," + TaxE + "," + TaxF + "," + TaxG + "," + TaxH;
        String s = customCommand(83, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Reads the twelve values back in the order command83Variant0Version0 writes them, with the
     * third stored under Currency_name.
     */
    @Override
    public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(83, "");
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(12);
        if (lst.length > 0) {
            v.put("Multiplier", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Decimals", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Currency_name", lst[2]);
        }
        if (lst.length > 3) {
            v.put("EnabledT", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxA", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxB", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxC", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxD", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxE", lst[8]);
        }
        if (lst.length > 9) {
            v.put("TaxF", lst[9]);
        }
        if (lst.length > 10) {
            v.put("TaxG", lst[10]);
        }
        if (lst.length > 11) {
            v.put("TaxH", lst[11]);
        }
        return v;
    }


    /**
     * Payload order: the type, ",<align>" if given, ",*" when Height is non-empty, then ';' if HRI
     * is non-empty or ',' otherwise, then Data. Type "X", alignment "C", Height "5", HRI "" and
     * Data "D" give "X,C,*,D"; with a non-empty HRI it becomes "X,C,*;D".
     */
    @Override
    public FiscalResponse command84Variant0Version0(String BarcodeType, String Aligen, String Height,
                                                    String HRI, String Data) throws IOException, FiscalException, IllegalArgumentException {
        String s2;
        if (isChkInputParams()) {
            if (!BarcodeType.matches ( RegExpr._BARCODE_TYPE )) {
                throw new IllegalArgumentException("Wrong input data.Barcode Type.");
            }
            if (Aligen.length() > 0) {
                if (!Aligen.matches ( RegExpr._LRC )) {
                    throw new IllegalArgumentException("Wrong input data.Alignment type L,R or C.");
                }
            }
        }
        s2 = BarcodeType;
        if (Aligen.length() > 0) {
            s2 += "," + Aligen;
        }
        // Height and HRI act only as flags here; their values are not sent
        if (Height.length() > 0) {
            s2 += ",*";
        }
        if (HRI.length() > 0) {
            s2 += ";";
        } else {
            s2 += ",";
        }
        s2 += Data;
        String s1 = customCommand(84, s2);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s1);
        return v;
    }

    /**
     * TA and Name joined by one comma, e.g. "1,Name"; both are checked when checking is on.
     */
    @Override
    public FiscalResponse command85Variant0Version0(String TA, String Name) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!TA.matches(RegExpr._ADD_PAY)) {
                throw new IllegalArgumentException("Wrong input data.Option");
            }
            if (!Name.matches(RegExpr._UpTo24Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up to 24 symbol");
            }
        }
        String s = TA + ",";
        s += Name;
        String s1 = customCommand(85, s);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s1);
        return v;
    }

    /**
     * Sends TA alone. The first character of the first reply field is dropped and the rest is kept
     * as Name, so "1Cash" gives "Cash"; this requires a non-empty first field.
     */
    @Override
    public FiscalResponse command85Variant1Version0(String TA) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!TA.matches(RegExpr._ADD_PAY)) {
                throw new IllegalArgumentException("Wrong input data.Option ");
            }
        }
        String s = customCommand(85, "" + TA);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(1);
        if (lst.length > 0) {
            v.put("Name", lst[0].substring(1));
        }
        return v;
    }

    /**
     * Command 86 with no payload; the raw reply is stored as DT.
     */
    @Override
    public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(86, "");
        FiscalResponse v = new FiscalResponse(1);
        v.put("DT", s);
        return v;
    }

    /**
     * Option letter T; the whole reply is stored as DT without being broken into parts.
     */
    @Override
    public FiscalResponse command86Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sOption = "T";
        String s = customCommand(86, sOption);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(6);
        v.put("DT", s);
        return v;
    }

    /**
     * Department, tax group and first line are joined with commas, and a non-empty Line2 follows a
     * carriage return, as in "5,2,Bread\rWhite". With checking on, Department must parse to 1 to
     * MAX_DEPARTMENT.
     */
    @Override
    public FiscalResponse command87Variant0Version0(String Department, String TaxGr, String Line1, String Line2) throws IOException, FiscalException, IllegalArgumentException {
        String s2 = "";
        if (isChkInputParams()) {
            if ((Integer.valueOf(Department) < 1) || (Integer.valueOf(Department) > this.MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
            }
            if (!TaxGr.matches(RegExpr._1_99)) {
                throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
            }
            if (!Line1.matches(RegExpr._UpTo28Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
            }
            if (Line2.length() > 0 && !Line2.matches(RegExpr._UpTo34Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
            }
        }
        s2 = Department + "," + TaxGr + "," + Line1;
        if (Line2.length() > 0) {
            s2 += "\r" + Line2;
        }
        String s = customCommand(87, s2);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * The department range check runs whatever isChkInputParams() returns, so an out-of-range or
     * non-numeric Department always throws before sending.
     */
    @Override
    public FiscalResponse command88Variant0Version0(String Department) throws IOException, FiscalException, IllegalArgumentException {
        if ((Integer.valueOf(Department) < 1) || (Integer.valueOf(Department) > this.MAX_DEPARTMENT)) {
            throw new IllegalArgumentException("Wrong input data.Department number 1-" + this.MAX_DEPARTMENT);
        }
        String s = customCommand(88, "" + Department);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(7);
        if (lst.length > 0) {
            // The first reply field is a one-character exit code followed by the tax group: "02"
            // gives ExitCode "0" and TaxGr "2".
            v.put("ExitCode", lst[0].substring(0, 1));
        }
        if (lst.length > 0) {
            v.put("TaxGr", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("RecSales", lst[1]);
        }
        if (lst.length > 2) {
            v.put("RecSum", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TotSales", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TotSum", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Line1", lst[5]);
        }
        return v;
    }

    /**
     * ZFlag is sent verbatim; the reply gives Result and Free.
     */
    @Override
    public FiscalResponse command89Variant0Version0(String ZFlag) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!ZFlag.matches(RegExpr._T)) {
                throw new IllegalArgumentException("Wrong input data.Test T ");
            }
        }
        String s = customCommand(89, "" + ZFlag);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("Result", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Free", lst[1]);
        }
        return v;
    }

    /**
     * Option is sent verbatim. split is given both a space and a comma as separators, and up to
     * eight parts map by position from Name through FM.
     */
    @Override
    public FiscalResponse command90Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Option.matches(RegExpr._x01)) {
                throw new IllegalArgumentException("Wrong input data.option *,1");
            }
        }
        String s = customCommand(90, "" + Option);
        String[] lst = split(s, " ", ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Name", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FwRevCountry", lst[1]);
        }
        if (lst.length > 2) {
            v.put("FwDate", lst[2]);
        }
        if (lst.length > 3) {
            v.put("FwTime", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Chk", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sw", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Ser", lst[6]);
        }
        if (lst.length > 7) {
            v.put("FM", lst[7]);
        }
        return v;
    }

    /**
     * TestN is sent verbatim after its check; the raw reply goes under Result.
     */
    @Override
    public FiscalResponse command92Variant0Version0(String TestN) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!TestN.matches(RegExpr._1_4)) {
                throw new IllegalArgumentException("Wrong input data.Type 1-4");
            }
        }
        String s = "" + TestN;
        s = customCommand(92, s);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Prefixes W to Opt. The inline pattern accepts zero to three characters, each from 0 to 3, so
     * an empty Opt passes and sends just "W", while "12" sends "W12".
     */
    @Override
    public FiscalResponse command92Variant1Version0(String Opt) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Opt.matches( "^[0-3]{0,3}$")) {
                throw new IllegalArgumentException("Wrong input data.Type 0-3");
            }
        }
        String s = "W" + Opt;
        s = customCommand(92, s);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Command 93 with an empty option; four reply fields become CntD, SumD, CntM and SumM.
     */
    @Override
    public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sOption = "";
        String s = customCommand(93, sOption);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(4);
        if (lst.length > 0) {
            v.put("CntD", lst[0]);
        }
        if (lst.length > 1) {
            v.put("SumD", lst[1]);
        }
        if (lst.length > 2) {
            v.put("CntM", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SumM", lst[3]);
        }
        return v;
    }

    /**
     * ZFlag and ZBlBit are placed directly in front of DtFrom, followed by a comma and DtTo; only
     * the two dates are checked. "Z", "1", a start date and an end date give "Z1<start>,<end>".
     */
    @Override
    public FiscalResponse command94Variant0Version0(String ZFlag, String ZBlBit, String DtFrom, String DtTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!DtFrom.matches(RegExpr._DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            }
            if (!DtTo.matches(RegExpr._DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
            }
        }
        String s1;
        s1 = ZFlag + ZBlBit;
        s1 += DtFrom + ",";

        s1 += DtTo;
        String s = customCommand(94, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * With checking on, DtFrom must be 2 or 4 characters long and any other length throws; the
     * 2-character form uses the YY pattern and the 4-character form uses MMYY. The payload is
     * ZFlag, ZBlBit and DtFrom with no separators.
     */
    @Override
    public FiscalResponse command94Variant1Version0(String ZFlag, String ZBlBit, String DtFrom) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            switch (DtFrom.length()) {
                case 2:
                    if (!DtFrom.matches(RegExpr._YY)) {
                        throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
                    }
                    break;
                case 4:
                    if ((DtFrom.length() == 4) && (!DtFrom.matches(RegExpr._MMYY))) {
                        throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Wrong input data.Start date");

            }

        }
        String s1;

        s1 = ZFlag + ZBlBit;
        s1 += DtFrom;
        String s = customCommand(94, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Both block numbers are checked only when BlockFr is non-empty, but "BlockFr,BlockTo" is
     * always sent, so two empty values send ",".
     */
    @Override
    public FiscalResponse command95Variant0Version0(String BlockFr, String BlockTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (BlockFr.length() > 0) {
                if (!BlockFr.matches(RegExpr._1_99999)) {
                    throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");
                }
                if (!BlockTo.matches(RegExpr._1_99999)) {
                    throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");
                }
            }
        }
        String s1 = BlockFr + "," + BlockTo;
        String s = customCommand(95, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Command 97 with no payload; eight reply positions map to TaxA to TaxH, starting at position
     * 0.
     */
    @Override
    public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(97, "");
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("TaxA", lst[0]);
        }
        if (lst.length > 1) {
            v.put("TaxB", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxC", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxD", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxE", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxF", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxG", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxH", lst[7]);
        }
        return v;
    }

    /**
     * invoiceNum is checked, then ",reason" is appended only when reason is non-empty; reason
     * itself is not checked. Reassigning the parameter does not change the caller's string.
     */
    @Override
    public FiscalResponse command98Variant0Version0(String invoiceNum, String reason) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!invoiceNum.matches(RegExpr._UpTo14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.First up to 99999.");
            }
        }
        if (reason.length() > 0)
            invoiceNum += "," + reason;
        String s = customCommand(98, invoiceNum);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s);
        return v;
    }

    /**
     * Command 99 with no payload; the first two reply fields become Text and Name.
     */
    @Override
    public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(99, "");
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("Text", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Name", lst[1]);
        }
        return v;
    }

    /**
     * Text is sent verbatim after its optional check; the raw reply goes under Result.
     */
    @Override
    public FiscalResponse command100Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Text.matches(RegExpr._UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");
            }
        }
        String s = customCommand(100, "" + Text);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Operator number, current password and new password are joined with commas in that order; all
     * three are checked when checking is on.
     */
    @Override
    public FiscalResponse command101Variant0Version0(String OpNum, String OpPwd, String NewPwd) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!OpNum.matches(RegExpr._1_16)) {
                throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
            }
            if (!OpPwd.matches(RegExpr._4to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
            if (!NewPwd.matches(RegExpr._4to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
        }
        String s = OpNum + ",";
        s += OpPwd + ",";
        s += NewPwd;
        s = customCommand(101, s);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Operator number, password and name are joined with commas. The name uses the same 24-symbol
     * pattern as Name in command85Variant0Version0.
     */
    @Override
    public FiscalResponse command102Variant0Version0(String OpNum, String OpPwd, String OpName) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!OpNum.matches(RegExpr._1_16)) {
                throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
            }
            if (!OpPwd.matches(RegExpr._4to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
            if (!OpName.matches(RegExpr._UpTo24Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");
            }
        }
        String s = OpNum + ",";
        s += OpPwd + ",";
        s += OpName;
        s = customCommand(102, s);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Command 103 with no payload. The reply has eleven positions: CanVd, eight tax-group values,
     * Inv and InvNum.
     */
    @Override
    public FiscalResponse command103Variant0Version0( ) throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(103, "");
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(11);
        if (lst.length > 0) {
            v.put("CanVd", lst[0]);
        }
        if (lst.length > 1) {
            v.put("TaxA", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TaxB", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxC", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxD", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxE", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxF", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxG", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxH", lst[8]);
        }
        if (lst.length > 9) {
            v.put("Inv", lst[9]);
        }
        if (lst.length > 10) {
            v.put("InvNum", lst[10]);
        }
        return v;
    }

    /**
     * Command 105 with no payload; the raw reply goes under Result.
     */
    @Override
    public FiscalResponse command105Variant0Version0( ) throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(105, "");
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * With checking on, pulse must parse to an int from 5 to 100 inclusive; it is sent verbatim.
     */
    @Override
    public FiscalResponse command106Variant0Version0(String pulse) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((Integer.valueOf(pulse) < 5) || (Integer.valueOf(pulse) > 100)) {
                throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");
            }
        }
        String s = customCommand(106, "" + pulse);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s);
        return v;
    }

    @Override
    public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "I";
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(3);
        if (lst.length > 0) {
            v.put("Total", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Progr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Len", lst[2]);
        }
        return v;
    }

    /**
     * Item programming. The payload is "P", then the tax group and the PLU joined together, then
     * the stock group, price, an optional literal "A," and the quantity, each followed by a comma,
     * then the name. Tax "B", PLU "100", group "2", price "3.50", AddBQ "A", quantity "10" and
     * name "Tea" give "PB100,2,3.50,A,10,Tea".
     */
    @Override
    public FiscalResponse command107Variant1Version0(String TaxGroup, String PLU, String StockGroup,
                                                  String Price, String AddBQ,
                                                  String Quantity, String Name) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!TaxGroup.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data.Tax group");
            }
            if (!PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!StockGroup.matches(RegExpr._1_99)) {
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            }
            if (!Price.matches(RegExpr._0_00__9999999_99)) {
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }
            if (!Quantity.matches(RegExpr._0_000__999999_999)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (!AddBQ.matches(RegExpr._A)) {
                throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");
            }
            if (!Name.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
            }

        }

        String s1;

        s1 = "P" + TaxGroup + PLU + ",";
        s1 += StockGroup + ",";
        s1 += Price + ",";
        // Any non-empty AddBQ adds the fixed text "A,", not its own value; with checking on, it
        // must already match the A pattern.
        if (AddBQ.length() > 0) {
            s1 += "A,";
        }
        s1 += Quantity + ",";
        s1 += Name;

        String s = customCommand(107, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);

        return v;
    }

    /**
     * Letter A, the PLU, a comma and Quantity, as in "A100,5".
     */
    @Override
    public FiscalResponse command107Variant2Version0(String PLU, String Quantity) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!Quantity.matches(RegExpr._0_000__999999_999)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
        }
        String s1 = "A" + PLU + "," + Quantity;
        String s = customCommand(107, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;

    }

    /**
     * Letter D followed either by OptionA alone, when OptionA is non-empty (PLU and PLU_to are
     * then not sent), or by PLU and an optional ",PLU_to". PLU "100" and PLU_to "200" give
     * "D100,200"; OptionA "A" gives "DA".
     */
    @Override
    public FiscalResponse command107Variant3Version0(String OptionA,
                                                  String PLU, String PLU_to) throws IOException, FiscalException, IllegalArgumentException {
        String s1;
        if (isChkInputParams()) {
            if (OptionA.length() > 0) {
                if (!OptionA.matches("^[A]$")) {
                    throw new IllegalArgumentException("Wrong input data.Option - A");
                }
            }
            if (PLU.length() > 0) {
                if (!PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
            if (PLU_to.length() > 0) {
                if (!PLU_to.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }
        s1 = "D";
        if (OptionA.length() > 0) {
            s1 += OptionA;
        } else {
            s1 += PLU;
            if (PLU_to.length() > 0) {
                s1 += "," + PLU_to;
            }
        }
        String s = customCommand(107, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Letter R plus the PLU. Every item read in the 107 family parses the reply the same way: the
     * first character of the first field is Result and the rest is PLU, followed by TaxGr, Grp,
     * SPrice, Total, Sold, Avail and Name. A first field "P100" gives Result "P" and PLU "100".
     */
    @Override
    public FiscalResponse command107Variant4Version0(String PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }
        String s1 = "R";
        s1 += PLU;
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Letter F plus an optional PLU, checked only when non-empty; the reply is parsed as in
     * command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant5Version0(String PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (PLU.length() > 0)
                if (!PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
        }
        String s1 = "F" + PLU;
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Upper-case L plus an optional PLU; the reply is parsed as in command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant6Version0(String PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (PLU.length() > 0)
                if (!PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
        }
        String s1 = "L";
        s1 += PLU;
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Upper-case N alone; the reply is parsed as in command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "N";
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Sends PLU with no letter prefix, so an empty PLU sends an empty payload; the reply is parsed
     * as in command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant8Version0(String PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && PLU.length() > 0) {
            if ((PLU.length() > 0) && (!PLU.matches(RegExpr._1_999999999))) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }
        String s = customCommand(107, "" + PLU);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Lower-case l plus an optional PLU, distinct from the upper-case L of
     * command107Variant6Version0; same reply parsing.
     */
    @Override
    public FiscalResponse command107Variant9Version0(String PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && PLU.length() > 0) {
            if (!PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }
        String s1 = "l" + PLU;
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Lower-case n alone, the counterpart of the upper-case N form; same reply parsing.
     */
    @Override
    public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "n";
        String s = customCommand(107, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(8);
        if (lst.length > 0) {
            v.put("Result", lst[0].substring(0, 1));
            v.put("PLU", lst[0].substring(1));
        }
        if (lst.length > 1) {
            v.put("TaxGr", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Grp", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SPrice", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Total", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Sold", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Avail", lst[6]);
        }
        if (lst.length > 7) {
            v.put("Name", lst[7]);
        }
        return v;
    }

    /**
     * Option is sent unchecked, with PLU appended when given. The reply is not split: its first
     * character becomes Result and everything after it becomes PLU, each put only when the reply
     * is long enough.
     */
    @Override
    public FiscalResponse command107Variant11Version0(String Option, String PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((PLU.length() > 0) && (!PLU.matches(RegExpr._1_999999999))) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }
        String s1 = "" + Option;
        if (PLU.length() > 0) {
            s1 += PLU;
        }
        String s5 = customCommand(107, s1);
        FiscalResponse v = new FiscalResponse(1);
        if (s5.length() > 0) {
            v.put("Result", s5.substring(0, 1));
        }
        if (s5.length() > 1) {
            v.put("PLU", s5.substring(1));
        }
        return v;
    }

    /**
     * Letter C, the PLU, a comma and Price, as in "C100,3.50".
     */
    @Override
    public FiscalResponse command107Variant12Version0(String PLU, String Price) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!Price.matches(RegExpr._0_00__9999999_99)) {
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }
        }
        String s1 = "C";
        s1 += PLU + ",";
        s1 += Price;
        String s = customCommand(107, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Same verbatim payload and ten-field reply layout as command69Variant0Version0, sent as
     * command 108.
     */
    @Override
    public FiscalResponse command108Variant0Version0(String ReportType) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!ReportType.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
            }
        }
        String s1 = customCommand(108, "" + ReportType);
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(10);
        if (lst.length > 0) {
            v.put("Closure", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FM_Total", lst[1]);
        }
        if (lst.length > 2) {
            v.put("totA", lst[2]);
        }
        if (lst.length > 3) {
            v.put("totB", lst[3]);
        }
        if (lst.length > 4) {
            v.put("totC", lst[4]);
        }
        if (lst.length > 5) {
            v.put("totD", lst[5]);
        }
        if (lst.length > 6) {
            v.put("totE", lst[6]);
        }
        if (lst.length > 7) {
            v.put("totF", lst[7]);
        }
        if (lst.length > 8) {
            v.put("totG", lst[8]);
        }
        if (lst.length > 9) {
            v.put("totH", lst[9]);
        }
        return v;
    }



    /**
     * Sends command 109 with an empty payload and returns the reply under Result.
     */
    @Override
    public FiscalResponse command109Variant0Version0(String Count) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Count.matches(RegExpr._1)) {
                throw new IllegalArgumentException("Wrong input data.Count 1.");
            }
        }
        String s = customCommand(109, "");
        FiscalResponse v = new FiscalResponse(1);
        v.put("Result", s);
        return v;
    }


    /**
     * Command 110 with no payload. The reply has ten positions: four payment types, Pay1 to Pay4,
     * Closure and Receipt.
     */
    @Override
    public FiscalResponse command110Variant0Version0( ) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = customCommand(110, "");
        String[] lst = split(s1, ",");
        FiscalResponse v = new FiscalResponse(10);
        if (lst.length > 0) v.put("Cash", lst[0]);
        if (lst.length > 1) v.put("Credit", lst[1]);
        if (lst.length > 2) v.put("Debit", lst[2]);
        if (lst.length > 3) v.put("Cheque", lst[3]);
        if (lst.length > 4) v.put("Pay1", lst[4]);
        if (lst.length > 5) v.put("Pay2", lst[5]);
        if (lst.length > 6) v.put("Pay3", lst[6]);
        if (lst.length > 7) v.put("Pay4", lst[7]);
        if (lst.length > 8) v.put("Closure", lst[8]);
        if (lst.length > 9) v.put("Receipt", lst[9]);
        return v;
    }

    /**
     * Type first, then each of PLU1, PLU2 and StockGr after a comma when non-empty; with checking
     * on, all four are matched against their patterns. The whole reply is stored as ErrorCode.
     */
    @Override
    public FiscalResponse command111Variant0Version0(String Type, String PLU1, String PLU2, String StockGr) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Type.matches(RegExpr._S_P)) {
                throw new IllegalArgumentException("Wrong input data.Option S or P");
            }
            if (!PLU1.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!PLU2.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!StockGr.matches(RegExpr._1_99)) {
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            }
        }
        String s1 = "" + Type;
        if (PLU1.length() > 0) {
            s1 += "," + PLU1;
        }
        if (PLU2.length() > 0) {
            s1 += "," + PLU2;
        }
        if (StockGr.length() > 0) {
            s1 += "," + StockGr;
        }
        s1 = customCommand(111, s1);
        FiscalResponse v = new FiscalResponse(1);
        v.put("ErrorCode", s1);
        return v;
    }

    /**
     * The operator number is sent verbatim. The reply has nine positions, ending with Name,
     * VoidNumber and Password.
     */
    @Override
    public FiscalResponse command112Variant0Version0(String OpNum) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!OpNum.matches(RegExpr._1_16)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
        }
        String s = customCommand(112, "" + OpNum);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("Receipts", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Total", lst[1]);
        }
        if (lst.length > 2) {
            v.put("TotalAccumulatedSum", lst[2]);
        }
        if (lst.length > 3) {
            v.put("Discount", lst[3]);
        }
        if (lst.length > 4) {
            v.put("Surcharge", lst[4]);
        }
        if (lst.length > 5) {
            v.put("Void", lst[5]);
        }
        if (lst.length > 6) {
            v.put("Name", lst[6]);
        }
        if (lst.length > 7) {
            v.put("VoidNumber", lst[7]);
        }
        if (lst.length > 8) {
            v.put("Password", lst[8]);
        }

        return v;
    }

    /**
     * Command 113 with no payload; the whole reply is stored as DocNum.
     */
    @Override
    public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String s = customCommand(113, "");
        FiscalResponse v = new FiscalResponse(1);
        v.put("DocNum", s);
        return v;
    }

    /**
     * The command 114 variants send the closure number, a comma and a fixed selector digit, here
     * ",0", so closure "12" sends "12,0". ErrorCode is put from position 0 without a length test;
     * later positions map to DecRec, DecimalsCount, VATEnabled, eight percentages and DT.
     */
    @Override
      public FiscalResponse command114Variant0Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
        }
        String s1 = closure1 + ",0";
        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(13);
        v.put("ErrorCode", lst[0]);
        if (lst.length > 1) {
            v.put("DecRec", lst[1]);
        }
        if (lst.length > 2) {
            v.put("DecimalsCount", lst[2]);
        }
        if (lst.length > 3) {
            v.put("VATEnabled", lst[3]);
        }
        if (lst.length > 4) {
            v.put("PercA", lst[4]);
        }
        if (lst.length > 5) {
            v.put("PercB", lst[5]);
        }
        if (lst.length > 6) {
            v.put("PercC", lst[6]);
        }
        if (lst.length > 7) {
            v.put("PercD", lst[7]);
        }
        if (lst.length > 8) {
            v.put("PercE", lst[8]);
        }
        if (lst.length > 9) {
            v.put("PercF", lst[9]);
        }
        if (lst.length > 10) {
            v.put("PercG", lst[10]);
        }
        if (lst.length > 11) {
            v.put("PercH", lst[11]);
        }
        if (lst.length > 12) {
            v.put("DT", lst[12]);
        }
        return v;
    }

    /**
     * Selector 1 with an optional second closure, giving "12,1" or "12,1,15"; Closure2 is checked
     * only when given. The reply has eleven positions, ending with TotA to TotH.
     */
    @Override
    public FiscalResponse command114Variant1Version0(String Closure1, String Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (Closure2.length() > 0) {
                if (!Closure2.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        String s1 = Closure1 + ",1";
        if (Closure2.length() > 0)
            s1 += "," + Closure2;
        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(11);
        v.put("ErrorCode", lst[0]);
        if (lst.length > 1) {
            v.put("Closure", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Receipts", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TotA", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TotB", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TotC", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TotD", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TotE", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TotF", lst[8]);
        }
        if (lst.length > 9) {
            v.put("TotG", lst[9]);
        }
        if (lst.length > 10) {
            v.put("TotH", lst[10]);
        }
        return v;
    }

    /**
     * Selector 2, built like the selector 1 form. The reply positions are read by fixed index into
     * ErrorCode, Closure, Receipts and eight net values.
     */
    @Override
    public FiscalResponse command114Variant2Version0(String Closure1, String Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (Closure2.length() > 0) {
                if (!Closure2.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        String s1 = Closure1 + ",2";
        if (Closure2.length() > 0)
            s1 += "," + Closure2;

        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(11);
        v.put("ErrorCode", lst[0]);
        v.put("Closure", lst[1]);
        v.put("Receipts", lst[2]);
        v.put("NetA", lst[3]);
        v.put("NetB", lst[4]);
        v.put("NetC", lst[5]);
        v.put("NetD", lst[6]);
        v.put("NetE", lst[7]);
        v.put("NetF", lst[8]);
        v.put("NetG", lst[9]);
        v.put("NetH", lst[10]);
        return v;
    }

    /**
     * Selector 3 with an optional Closure2. The reply has ErrorCode, Closure, Receipts and eight
     * tax-group values.
     */
    @Override
    public FiscalResponse command114Variant3Version0(String Closure1, String Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (Closure2.length() > 0) {
                if (!Closure2.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }


        String s1 = Closure1 + ",3";
        if (Closure2.length() > 0)
            s1 += "," + Closure2;

        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(11);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Closure", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Receipts", lst[2]);
        }
        if (lst.length > 3) {
            v.put("TaxA", lst[3]);
        }
        if (lst.length > 4) {
            v.put("TaxB", lst[4]);
        }
        if (lst.length > 5) {
            v.put("TaxC", lst[5]);
        }
        if (lst.length > 6) {
            v.put("TaxD", lst[6]);
        }
        if (lst.length > 7) {
            v.put("TaxE", lst[7]);
        }
        if (lst.length > 8) {
            v.put("TaxF", lst[8]);
        }
        if (lst.length > 9) {
            v.put("TaxG", lst[9]);
        }
        if (lst.length > 10) {
            v.put("TaxH", lst[10]);
        }
        return v;
    }

    /**
     * Selector 4, single closure only. The reply has six positions, ending with KLEN and DT.
     */
    @Override
    public FiscalResponse command114Variant4Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }
        String s1 = Closure1 + ",4";
        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(11);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Closure", lst[1]);
        }
        if (lst.length > 2) {
            v.put("DecRec", lst[2]);
        }
        if (lst.length > 3) {
            v.put("ResetRec", lst[3]);
        }
        if (lst.length > 4) {
            v.put("KLEN", lst[4]);
        }
        if (lst.length > 5) {
            v.put("DT", lst[5]);
        }
        return v;
    }

    /**
     * Selector 5. The layout is like selector 0 but without DecRec, so every later field sits one
     * position earlier: DecimalsCount is at position 1 here and at position 2 there.
     */
    @Override
    public FiscalResponse command114Variant5Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
        }
        String s1 = Closure1 + ",5";

        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(12);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("DecimalsCount", lst[1]);
        }
        if (lst.length > 2) {
            v.put("VATEnabled", lst[2]);
        }
        if (lst.length > 3) {
            v.put("PercA", lst[3]);
        }
        if (lst.length > 4) {
            v.put("PercB", lst[4]);
        }
        if (lst.length > 5) {
            v.put("PercC", lst[5]);
        }
        if (lst.length > 6) {
            v.put("PercD", lst[6]);
        }
        if (lst.length > 7) {
            v.put("PercE", lst[7]);
        }
        if (lst.length > 8) {
            v.put("PercF", lst[8]);
        }
        if (lst.length > 9) {
            v.put("PercG", lst[9]);
        }
        if (lst.length > 10) {
            v.put("PercH", lst[10]);
        }
        if (lst.length > 11) {
            v.put("DT", lst[11]);
        }
        return v;
    }

    /**
     * Selector 6. ErrorCode and DT are read directly from positions 0 and 1.
     */
    @Override
    public FiscalResponse command114Variant6Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }
        String s1 = Closure1 + ",6";

        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        v.put("ErrorCode", lst[0]);
        v.put("DT", lst[1]);
        return v;
    }

    /**
     * Selector 7 with an optional Closure2. Cash, card and credit values come first, followed by
     * the numbered extra payment fields.
     */
    @Override
    public FiscalResponse command114Variant7Version0( String Closure1, String Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (Closure2.length() > 0) {
                if (!Closure2.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String s1 = Closure1 + ",7";
        if (Closure2.length() > 0)
            s1 += "," + Closure2;

        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(11);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("CashP", lst[1]);
        }
        if (lst.length > 2) {
            v.put("CardP", lst[2]);
        }
        if (lst.length > 3) {
            v.put("CredP", lst[3]);
        }
        // APaydN comes from lst[N+3] and is put when lst[N+3] exists. With 8 fields,
        // APayd1..APayd4 come from lst[4]..lst[7].
        if (lst.length > 4) {
            for (int i = 1; i < 12; i++) {
                if (lst.length > i + 3) {
                    v.put("APayd" + String.valueOf(i), lst[i + 3]);
                }
            }
        }
        return v;
    }

    /**
     * Selector 8 with an optional Closure2. The reply has nine positions: ErrorCode, then four
     * count and sum pairs.
     */
    @Override
    public FiscalResponse command114Variant8Version0( String Closure1, String Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (Closure2.length() > 0) {
                if (!Closure2.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String s1 = Closure1 + ",8";
        if (Closure2.length() > 0)
            s1 += "," + Closure2;
        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(9);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("DiscC", lst[1]);
        }
        if (lst.length > 2) {
            v.put("DiscS", lst[2]);
        }
        if (lst.length > 3) {
            v.put("MkUpC", lst[3]);
        }
        if (lst.length > 4) {
            v.put("MkUpS", lst[4]);
        }
        if (lst.length > 5) {
            v.put("VoidC", lst[5]);
        }
        if (lst.length > 6) {
            v.put("VoidS", lst[6]);
        }
        if (lst.length > 7) {
            v.put("CanC", lst[7]);
        }
        if (lst.length > 8) {
            v.put("CanS", lst[8]);
        }
        return v;
    }

    /**
     * Selector 9 with an optional Closure2. The reply gives ErrorCode followed by two count and
     * sum pairs.
     */
    @Override
    public FiscalResponse command114Variant9Version0(String Closure1, String Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (Closure2.length() > 0) {
                if (!Closure2.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String s1 = Closure1 + ",9";
        if (Closure2.length() > 0)
            s1 += "," + Closure2;
        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(5);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("InC", lst[1]);
        }
        if (lst.length > 2) {
            v.put("InS", lst[2]);
        }
        if (lst.length > 3) {
            v.put("OutC", lst[3]);
        }
        if (lst.length > 4) {
            v.put("OutS", lst[4]);
        }
        return v;
    }

    /**
     * Selector 10 with a single closure; only ErrorCode, GTotal and GVAT are read.
     */
    @Override
    public FiscalResponse command114Variant10Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }

        String s1 = Closure1 + ",10";
        String s = customCommand(114, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(5);
        if (lst.length > 0) {
            v.put("ErrorCode", lst[0]);
        }
        if (lst.length > 1) {
            v.put("GTotal", lst[1]);
        }
        if (lst.length > 2) {
            v.put("GVAT", lst[2]);
        }
        return v;
    }

    /**
     * With checking on, RowNum must parse to 0 to 144 and Data may be at most maxLogoWidthPixel
     * (576) characters. The payload is "RowNum,Data", as in "10,<row data>".
     */
    @Override
    public FiscalResponse command115Variant0Version0(String RowNum, String Data) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((Integer.valueOf(RowNum) < 0) || (Integer.valueOf(RowNum) > 144)) {
                throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
            }
            if (Data.length() > maxLogoWidthPixel) {
                throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf(maxLogoWidthPixel));
            }
        }
        String s1 = "" + RowNum;
        s1 += "," + Data;
        String s = customCommand(115, s1);
        FiscalResponse v = new FiscalResponse(0);
        v.put("Result", s);
        return v;
    }

    /**
     * Letter R plus RowNum, as in "R10". With checking on, RowNum must parse and may not exceed
     * maxLogoWidthPixel; there is no lower bound. The reply is returned whole as RowData.
     */
    @Override
    public FiscalResponse command115Variant1Version0(String RowNum) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Integer.valueOf(RowNum) > maxLogoWidthPixel) {
                throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));
            }
        }
        String s1 = "R" + RowNum;
        String s = customCommand(115, s1);
        FiscalResponse v = new FiscalResponse(1);
        v.put("RowData", s);
        return v;
    }

    /**
     * With checking on, Address must parse to 0 to 2097151 (0x1FFFFF) and Bytes to 1 to 64. The
     * payload is "Address,Bytes", and the reply is stored whole as Data.
     */
    @Override
    public FiscalResponse command116Variant0Version0(String Address, String Bytes) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((Integer.valueOf(Address) < 0) || (Integer.valueOf(Address) > 2097151)) {
                throw new IllegalArgumentException("Wrong input data.Address 0-0x1FFFFF");
            }
            if ((Integer.valueOf(Bytes) < 1) || (Integer.valueOf(Bytes) > 64)) {
                throw new IllegalArgumentException("Wrong input data.Bytes 1-64");
            }
        }
        String s = customCommand(116, Address + "," + Bytes);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Data", s);
        return v;
    }

    /**
     * A non-empty Option of any content puts N before ReportType, so "x" and "0" send "N0". The
     * reply uses the ten-field layout of command69Variant0Version0.
     */
    @Override
    public FiscalResponse command117Variant0Version0(String Option, String ReportType) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!ReportType.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
            }
        }
        String s1 = "";
        if (Option.length() > 0) {
            s1 = "N";
        }
        s1 += ReportType;
        String s = customCommand(117, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(10);
        if (lst.length > 0) {
            v.put("Closure", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FM_Total", lst[1]);
        }
        if (lst.length > 2) {
            v.put("totA", lst[2]);
        }
        if (lst.length > 3) {
            v.put("totB", lst[3]);
        }
        if (lst.length > 4) {
            v.put("totC", lst[4]);
        }
        if (lst.length > 5) {
            v.put("totD", lst[5]);
        }
        if (lst.length > 6) {
            v.put("totE", lst[6]);
        }
        if (lst.length > 7) {
            v.put("totF", lst[7]);
        }
        if (lst.length > 8) {
            v.put("totG", lst[8]);
        }
        if (lst.length > 9) {
            v.put("totH", lst[9]);
        }
        return v;
    }

    /**
     * Mirrors command117Variant0Version0, with the same command code, payload and reply layout,
     * but runs no input checks at all.
     */
    @Override
    public FiscalResponse command118Variant0Version0(String Option, String ReportType) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "";
        if (Option.length() > 0) {
            s1 = "N";
        }
        s1 += ReportType;
        String s = customCommand(117, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(10);
        if (lst.length > 0) {
            v.put("Closure", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FM_Total", lst[1]);
        }
        if (lst.length > 2) {
            v.put("totA", lst[2]);
        }
        if (lst.length > 3) {
            v.put("totB", lst[3]);
        }
        if (lst.length > 4) {
            v.put("totC", lst[4]);
        }
        if (lst.length > 5) {
            v.put("totD", lst[5]);
        }
        if (lst.length > 6) {
            v.put("totE", lst[6]);
        }
        if (lst.length > 7) {
            v.put("totF", lst[7]);
        }
        if (lst.length > 8) {
            v.put("totG", lst[8]);
        }
        if (lst.length > 9) {
            v.put("totH", lst[9]);
        }
        return v;
    }

    /**
     * Sends "R,", then Flag, a comma and DtFrom, plus ",DtTo" when given. Values shorter than 7
     * characters are checked as a date alone and longer ones as a date with time, so both a
     * 6-character date and a 12-character date-time can pass. The reply gives F_RESULT and Text.
     */
    @Override
    public FiscalResponse command119Variant0Version0(String Flag, String DtFrom, String DtTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Flag.matches(RegExpr._A_Z)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            if (DtFrom.length() < 7) {
                if (!DtFrom.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else if (!DtFrom.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }
            if (DtTo.length() > 0) {
                if (DtTo.length() < 7) {
                    if (!DtTo.matches(RegExpr._DDMMYY)) {
                        throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                    }
                } else if (!DtTo.matches(RegExpr._DDMMYYhhmmss)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
                }
            }
        }
        String s1 = "R," + Flag + "," + DtFrom;
        if (DtTo.length() > 0) {
            s1 += "," + DtTo;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * Sends "P,", then Fnt (empty, '<', ',' or '>' under the inline pattern) immediately followed
     * by Flag, then ",DtFrom" and an optional ",DtTo". Fnt ">" and Flag "A" make the payload start
     * "P,>A,".
     */
    @Override
    public FiscalResponse command119Variant1Version0(String Fnt, String Flag, String DtFrom, String DtTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Fnt.matches("^[<,>]?$")) {
                throw new IllegalArgumentException("Wrong input data.Fnt.");
            }
            if (!Flag.matches(RegExpr._A_Z)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            if (DtFrom.length() < 7) {
                if (!DtFrom.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else if (!DtFrom.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }
            // An empty DtTo is skipped. The else branch applies the date-time check only to a
            // non-empty DtTo of 7 or more characters.
            if (DtTo.length() > 0 && DtTo.length() < 7) {
                if (!DtTo.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else if (DtTo.length() > 0 && !DtTo.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }
        }
        String s1 = "P,";
        if (Fnt.length() > 0) {
            s1 += Fnt;
        }
        s1 += Flag + "," + DtFrom;
        if (DtTo.length() > 0) {
            s1 += "," + DtTo;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * Sends "R,#", then Flag, then ",DocFrom" and an optional ",DocTo": Flag "A", DocFrom "1" and
     * DocTo "9" give "R,#A,1,9".
     */
    @Override
    public FiscalResponse command119Variant2Version0(String Flag, String DocFrom, String DocTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Flag.matches(RegExpr._A_Z)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            if (!DocFrom.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
            }
            if (DocTo.length() > 0 && !DocTo.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data.D2 1 9999999.");
            }
        }
        String s1 = "R,#" + Flag + "," + DocFrom;
        if (DocTo.length() > 0) {
            s1 += "," + DocTo;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * Starts with "P", or "P,<Fnt>" when Fnt is given, then "#<Flag>" when Flag is non-empty, then
     * ",DocFrom" and an optional ",DocTo". Fnt "", Flag "A" and DocFrom "1" give "P#A,1"; Fnt ">"
     * gives "P,>#A,1". Fnt is not checked here.
     */
    @Override
    public FiscalResponse command119Variant3Version0(String Fnt, String Flag, String DocFrom, String DocTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Flag.matches(RegExpr._A_Z)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            if (!DocFrom.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
            }
            if (DocTo.length() > 0 && !DocTo.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. D2 1 9999999.");
            }
        }
        String s1 = "P";
        if (Fnt.length() > 0) {
            s1 = "P," + Fnt;
        }
        if (Flag.length() > 0) {
            s1 += "#" + Flag;
        }
        s1 += "," + DocFrom;
        if (DocTo.length() > 0) {
            s1 += "," + DocTo;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * With a Flag the payload starts "R,#<Flag>," followed by "*<Closure>"; without one it is
     * "R*<Closure>". Optional ",DocFrom" and ",DocTo" follow. Flag "A", Closure "5" and DocFrom
     * "1" give "R,#A,*5,1"; with no flag the result is "R*5,1".
     */
    @Override
    public FiscalResponse command119Variant4Version0(String Flag, String Closure, String DocFrom, String DocTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Flag.length() > 0 && !Flag.matches(RegExpr._A_Z)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            if (!Closure.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. Cl 1 9999999.");
            }
            if (DocFrom.length() > 0 && !DocFrom.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
            }
            if (DocTo.length() > 0 && !DocTo.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY.");
            }
        }
        String s1;
        if (Flag.length() > 0) {
            s1 = "R,#" + Flag + ",";
        } else {
            s1 = "R";
        }
        s1 += "*" + Closure;
        if (DocFrom.length() > 0) {
            s1 += "," + DocFrom;
        }
        if (DocTo.length() > 0) {
            s1 += "," + DocTo;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * Uses the same "P" or "P,<Fnt>" and "#<Flag>" start as command119Variant3Version0, then
     * ",*<Closure>" and the document numbers, as in "P,>#A,*5,1,2". With checking on, DocFrom must
     * match even though the payload would skip an empty one.
     */
    @Override
    public FiscalResponse command119Variant5Version0(String Fnt, String Flag, String Closure, String DocFrom, String DocTo) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!Fnt.matches("^[<,>]?$")) {
                throw new IllegalArgumentException("Wrong input data.Fnt.");
            }
            if (Flag.length() > 0 && !Flag.matches(RegExpr._A_Z)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            if (!Closure.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. Cl 1 9999999.");
            }
            if (!DocFrom.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
            }
            if (DocTo.length() > 0 && !DocTo.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data. D2 1 9999999.");
            }
        }
        String s1 = "P";
        if (Fnt.length() > 0) {
            s1 = "P," + Fnt;
        }
        if (Flag.length() > 0) {
            s1 += "#" + Flag;
        }
        s1 += ",*" + Closure;
        if (DocFrom.length() > 0) {
            s1 += "," + DocFrom;
        }
        if (DocTo.length() > 0) {
            s1 += "," + DocTo;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * Letter N alone; the reply gives F_RESULT and Text.
     */
    @Override
    public FiscalResponse command119Variant6Version1() throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "N";
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(2);
        if (lst.length > 0) {
            v.put("F_RESULT", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Text", lst[1]);
        }
        return v;
    }

    /**
     * Sends Z, followed by ",Option" when Option is non-empty; Option is not checked. The reply
     * has five positions: Err, FDocs, DT, SK and SZ.
     */
    @Override
    public FiscalResponse command119Variant7Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "Z";
        if (Option.length() > 0) {
            s1 += "," + Option;
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(5);
        if (lst.length > 0) {
            v.put("Err", lst[0]);
        }
        if (lst.length > 1) {
            v.put("FDocs", lst[1]);
        }
        if (lst.length > 2) {
            v.put("DT", lst[2]);
        }
        if (lst.length > 3) {
            v.put("SK", lst[3]);
        }
        if (lst.length > 4) {
            v.put("SZ", lst[4]);
        }
        return v;
    }

    /**
     * Sends I, or "I,X" when Option is non-empty whatever its content. The reply maps to Err, Tot,
     * Used, C1, C2, D1 and D2.
     */
    @Override
    public FiscalResponse command119Variant8Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "I";
        if (Option.length() > 0) {
            s1 += ",X";
        }
        String s = customCommand(119, s1);
        String[] lst = split(s, ",");
        FiscalResponse v = new FiscalResponse(6);
        if (lst.length > 0) {
            v.put("Err", lst[0]);
        }
        if (lst.length > 1) {
            v.put("Tot", lst[1]);
        }
        if (lst.length > 2) {
            v.put("Used", lst[2]);
        }
        if (lst.length > 3) {
            v.put("C1", lst[3]);
        }
        if (lst.length > 4) {
            v.put("C2", lst[4]);
        }
        if (lst.length > 5) {
            v.put("D1", lst[5]);
        }
        if (lst.length > 6) {
            v.put("D2", lst[6]);
        }
        return v;
    }

    /**
     * Sends "C,P" with Option appended unchecked; the whole reply is stored as Err.
     */
    @Override
    public FiscalResponse command119Variant9Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        String s1 = "C,P";
        if (Option.length() > 0) {
            s1 += Option;
        }
        String s = customCommand(119, s1);
        FiscalResponse v = new FiscalResponse(1);
        v.put("Err", s);
        return v;
    }

    /**
     * Reports the logo height limit, the same 96 that getMaxLogoHeightPixel returns.
     */
    @Override
    public int getLogoROW_NUM() {
        return maxLogoHeightPixel;
    }

    @Override
    public int getMaxBarcodeHeight_mm() {
        return maxBarcodeHeight_mm;
    }

    /**
     * The header and footer line counts are fixed literals, 6 and 2, not fields.
     */
    @Override
    public int getMaxHeaderLines() {
        return 6;
    }

    @Override
    public int getMaxFooterLines() {
        return 2;
    }

    @Override
    public int getMaxLogoHeightPixel() {
        return maxLogoHeightPixel;
    }

    @Override
    public int getMaxLogoWidthPixel() {
        return maxLogoWidthPixel;
    }

    @Override
    public int getMinBarcodeHeight_mm() {
        return minBarcodeHeight_mm;
    }

    /**
     * Reports capHasCutter; getCapAutoCutter reports a separate flag that is also true.
     */
    @Override
    public boolean isPaperCuttingDevice() {
        return capHasCutter;
    }

    /**
     * Reports the one capability flag that is not final; nothing in this class assigns it after
     * its declaration, so it stays false.
     */
    @Override
    public boolean getCapFontSupprted() {
        return capFontSupprted;

    }

    @Override
    public boolean getCapAutoCutter() {
        return capAutoCutter;
    }

    @Override
    public boolean getCapBarcodeSupprted() {
        return capBarcodeSupported;
    }
}
