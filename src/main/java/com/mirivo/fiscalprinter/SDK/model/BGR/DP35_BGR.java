/*
 * Drives one fiscal printer model. Each numbered device command becomes a text parameter string,
 * and the device's reply is unpacked into a FiscalResponse of named fields. Most command overrides
 * follow the same path. When isChkInputParams() is on, the arguments are tested against RegExpr
 * patterns or numeric bounds, and an IllegalArgumentException is thrown before anything is sent.
 * The parameters are then joined with the separators that command expects and handed to
 * customCommand with the command number. The returned string is either stored whole under "Result"
 * or split at commas into positional keys. The only state is the checking flag set by INIT during
 * construction, plus fixed size and capability constants read by the getters.
 */
package com.mirivo.fiscalprinter.SDK.model.BGR;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV1;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;
import com.mirivo.util.RegExpr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Overrides the FiscalDeviceV1 command methods for this model. Callers reach the device only
 * through the public commandNN methods and the capability getters below.
 */
public class DP35_BGR extends FiscalDeviceV1 {

    /**
     * Paper width in characters, exposed through getPrintColumns. It is package-private and final,
     * so every instance reports the same width.
     */
    final int printColumns = 48;

    /**
     * Maximum numbers of logo rows. Use this constant to validate input data.
     */
    public final int maxLogoHeightPixel = 96;

    /**
     * Maximum numbers of logo columns. Use this constant to validate input
     * data.
     */
    public final int maxLogoWidthPixel = 384;

    /**
     * Minimum height of the 2D barcode in mm. Use this constant to validate
     * input data.
     */
    public final int minBarcodeHeight_mm = 3;

    /**
     * Maximum height of the 2D barcode in mm. Use this constant to validate
     * input data.
     */
    public final int maxBarcodeHeight_mm = 30;

    /**
     * Constant capability flag read by getCapAutoCutter. Being final and false, it makes that
     * getter report no cutter for every instance.
     */
    private final boolean capAutoCutter = false;
    /**
     * Private and never reassigned anywhere in this class, so getCapFontSupported keeps returning
     * false. The same holds for capBarcodeSupported below and getCapBarcodeSupported.
     */
    private boolean capFontSupported = false;
    private boolean capBarcodeSupported = false;

    /**
     * Main constructor. The superclass is built around the given transport first. INIT(true) then
     * switches on argument checking, so every validation block guarded by isChkInputParams() is
     * active by default.
     */
    public DP35_BGR(AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
        super(protocol);
        try {
            INIT(true);
        } catch (IOException ex) {
            // Only an IOException from INIT leads to close() before the rethrow. A FiscalException
            // or IllegalArgumentException leaves the constructor without this call.
            close();
            throw ex;
        }
    }

    @Override
    protected void INIT(boolean ChkInput) throws IOException, FiscalException, IllegalArgumentException {
        super.setChkInputParams(ChkInput);
    }

    /**
     * Convenience constructor that wraps the raw streams in a TransportProtocolV2 and delegates to
     * the protocol constructor. That way INIT and the close-on-IOException handling apply here
     * too.
     */
    public DP35_BGR(InputStream input, OutputStream ouput) throws IOException, FiscalException, IllegalArgumentException {
        this(new TransportProtocolV2(input, ouput, 1251));
    }

    /**
     * Sends command 33 with an empty parameter string. The reply text is discarded, so the
     * returned response carries no entries put by this method.
     */
    @Override
    public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        customCommand(33, "");
        return new FiscalResponse(1);
    }

    /**
     * No validation here. Because of the "" + prefix, a null a_Type is sent as the text "null"
     * rather than throwing. The whole reply is stored under "Result".
     */
    @Override
    public FiscalResponse command35Variant0Version0(String a_Type) throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf = customCommand(35, "" + a_Type);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sAllRecept = customCommand(38, "");
        String[] sTemp = split(sAllRecept, ",");
        FiscalResponse response = new FiscalResponse(1);
        if (sTemp.length > 0) {
            response.put("Allreceipt", sTemp[0]);
        }
        return response;
    }

    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String sAllRecept = customCommand(39, "");
        String[] sTemp = split(sAllRecept, ",");
        FiscalResponse response = new FiscalResponse(2);
        if (sTemp.length > 0) {
            response.put("Allreceipt", sTemp[0]);
        }
        return response;
    }

    /**
     * With checking on, a_Text must match RegExpr._UpTo40Symbol, and a null a_Text throws
     * NullPointerException from matches. The reply is not stored in the response.
     */
    @Override
    public FiscalResponse command42Variant0Version0(String a_Text) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Text.matches(RegExpr._UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }
        customCommand(42, "" + a_Text);
        FiscalResponse response = new FiscalResponse(1);
        return response;
    }

    /**
     * Sends the line number and the text separated by a single tab. For example, "2" and "Total"
     * become "2\tTotal", and the whole reply is stored under "Result".
     */
    @Override
    public FiscalResponse command42Variant1Version0(String a_LineNum, String a_Text) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_LineNum.matches(RegExpr._1_3)) {
                throw new IllegalArgumentException("Wrong input data.Height: 1-3");
            }
            if (!a_Text.matches(RegExpr._UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text:  Up to 40 symbol");
            }
        }
        String InvrowBuf = customCommand(42, a_LineNum + ("\t") + a_Text);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", InvrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command43Variant0Version0(String a_Type, String a_Text) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            // The inline pattern accepts exactly one digit from 0 to 7. That single character is
            // the prefix the text is glued to below.
            if (!a_Type.matches("^[0-7]$")) {
                throw new IllegalArgumentException("Wrong input data.Line number 0...7");
            }
            if (!a_Text.matches(RegExpr._UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
            }
        }
        // Type and text are concatenated with no separator, so "3" and "Hello" are sent as
        // "3Hello". This works only while the type stays one character long.
        String WrowBuf = customCommand(43, "" + a_Type + (a_Text));
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command43Variant1Version0(String a_Type, String a_Text) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            // String.matches must match the whole input, so even without a closing $ this pattern
            // admits only a single character. a_Text is sent unchecked.
            if (!a_Type.matches("^[0-7,A,B,C,D,E,L,N,T,X]")) {
                throw new IllegalArgumentException("Wrong input data.Print option");
            }
        }
        String WrowBuf = customCommand(43, "" + a_Type + (a_Text));
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command43Variant2Version0(String a_Type) throws IOException, FiscalException,
            IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Type.matches("^[0-7,A,B,C,D,E,L,N,R,T,X]$")) {
                throw new IllegalArgumentException("Wrong input data.Items Option");
            }
        }
        // The option is prefixed with "I". The reply's first two comma fields become ItemValue and
        // ItemValueEx, and each is set only if present.
        String WrowBuf = customCommand(43, "I" + a_Type);
        String[] sTemp = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(1);
        if (sTemp.length > 0) {
            response.put("ItemValue", sTemp[0]);
        }
        if (sTemp.length > 1) {
            response.put("ItemValueEx", sTemp[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command44Variant0Version0(String a_Lines) throws IOException, FiscalException,
            IllegalArgumentException {
        if (super.isChkInputParams()) {
            // Lines to feed are checked against RegExpr._0_99 and passed through as the whole
            // parameter.
            if (!a_Lines.matches(RegExpr._0_99)) {
                throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
            }
        }
        String WrowBuf = customCommand(44, "" + a_Lines);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command46Variant0Version0(String a_OpNum,
            String a_OpPwd,
            String a_UNP,
            String a_TillNum,
            String a_DocType,
            String a_DocNum,
            String a_DocDT,
            String a_FMNum,
            String a_InvoiceOption,
            String a_InvNum,
            String a_StornoReason
    ) throws IOException, FiscalException, IllegalArgumentException {
        // Each of the eight mandatory fields is matched against its RegExpr pattern. The first
        // failing field stops the call before anything is sent.
        if (super.isChkInputParams()) {

            if (!a_OpNum.matches(RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
            if (!a_OpPwd.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            }
            if (!a_UNP.matches(RegExpr._UNP)) {
                throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
            }
            if (!a_TillNum.matches(RegExpr._1_9999999)) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...9999999");
            }
            if (!a_DocType.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data .DocType is not 0,1 or 2");
            }
            if (!a_DocNum.matches(RegExpr._0_99999999)) {
                throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
            }

            if (!a_DocDT.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
            }

            if (!a_FMNum.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
            }

            // The invoice number is checked only when an invoice option is given, because it is
            // sent only in that case.
            if (a_InvoiceOption.length() > 0) {
                if (!a_InvoiceOption.matches(RegExpr._I)) {
                    throw new IllegalArgumentException("Wrong input data.Invoice is not I");
                }
                if (!a_InvNum.matches(RegExpr._1_9999999999)) {
                    throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
                }
            }
            // An empty storno reason skips this check and is also left out of the parameters.
            if (a_StornoReason.length() > 0) {
                if (!a_StornoReason.matches(RegExpr._UpTo30Symbol)) {
                    throw new IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol");
                }
            }
        }
        // Builds the eight mandatory fields as a comma list in this fixed order, with UNP third
        // and FMNum last. The optional groups below are appended after FMNum.
        String Params = "" + a_OpNum + ","
                + a_OpPwd + ","
                + a_UNP + ","
                + a_TillNum + ","
                + a_DocType + ","
                + a_DocNum + ","
                + a_DocDT + ","
                + a_FMNum;

        // The option and the number are appended as a pair. For example, option "I" and number
        // "15" add ",I,15" after FMNum.
        if (a_InvoiceOption.length() > 0) {
            Params = Params + "," + a_InvoiceOption + "," + a_InvNum;
        }

        // The storno reason comes after the invoice pair when both are given. Without an invoice
        // it follows FMNum directly, making nine fields instead of eleven.
        if (a_StornoReason.length() > 0) {
            Params = Params + "," + a_StornoReason;
        }

        String WrowBuf = customCommand(46, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command47Variant0Version0(String a_Text) throws IOException,
            FiscalException, IllegalArgumentException {
        // Display text is checked against RegExpr._UpTo20Symbol before being sent as the sole
        // parameter.
        if (super.isChkInputParams()) {
            if (!a_Text.matches(RegExpr._UpTo20Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
            }
        }
        String WrowBuf = customCommand(47, "" + a_Text);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Returns the inherited maxLinesToFeed field unchanged. Nothing in this class assigns it.
     */
    @Override
    public int getMaxLinesToFeed() {
        return super.maxLinesToFeed;
    }

    @Override
    public FiscalResponse command48Variant0Version0(String a_OpNum,
            String a_OpPwd,
            String a_TillNum,
            String a_UNP
    ) throws IOException, FiscalException, IllegalArgumentException {

        // All four fields are checked, and the till number has a narrower pattern here
        // (RegExpr._1_99999) than in command 46.
        if (super.isChkInputParams()) {

            if (!a_OpNum.matches(RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
            if (!a_OpPwd.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            }
            if (!a_TillNum.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
            }

            if (!a_UNP.matches(RegExpr._UNP)) {
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
            }
        }
        // The wire order is OpNum, OpPwd, UNP, TillNum, which differs from the argument order.
        // OpNum "1", OpPwd "0000" and TillNum "5" give "1,0000," + UNP + ",5".
        String Params = "" + a_OpNum + ",";
        Params += a_OpPwd + ",";
        Params += a_UNP + ",";
        Params += a_TillNum;

        String WrowBuf = customCommand(48, Params);

        // The first two reply fields become AllReceipt and FiscReceipt. A shorter reply just
        // leaves them out.
        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(2);
        if (Str.length > 0) {
            response.put("AllReceipt", Str[0]);
        }
        if (Str.length > 1) {
            response.put("FiscReceipt", Str[1]);
        }
        return response;
    }

    /**
     * Same validation and field order as command48Variant0Version0, plus a fixed trailing ",I"
     * that marks this variant to the device.
     */
    @Override
    public FiscalResponse command48Variant1Version0(String OpNum, String OpPwd, String TillNum, String a_UNP) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {

            if (!OpNum.matches(RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
            if (!OpPwd.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            }
            if (!TillNum.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
            }

            if (!a_UNP.matches(RegExpr._UNP)) {
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
            }

        }

        String Params = "" + OpNum + ",";
        Params += OpPwd + ",";
        Params += a_UNP + ",";
        // The till number is followed by ",I", so the sent string ends in for example ",5,I".
        Params += TillNum + ",I";

        String WrowBuf = customCommand(48, Params);
        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(2);
        if (Str.length > 0) {
            response.put("AllReceipt", Str[0]);
        }
        if (Str.length > 1) {
            response.put("FiscReceipt", Str[1]);
        }
        return response;

    }

    /**
     * An empty parameter string is sent and the whole reply is stored under "UNP" without
     * splitting.
     */
    @Override
    public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
        String WrowBuf = customCommand(48, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("UNP", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command49Variant0Version0(String a_Line1,
            String a_Line2, String a_TaxCd, String a_Price, String a_Quant,
            String a_Percent) throws IOException, FiscalException, IllegalArgumentException {
        // Validation for a sale by tax code. The description lines are optional, while the tax
        // code and the price are mandatory.
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
                }
            }

            if (a_Line2.length() > 0) {
                if (!a_Line2.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
                }
            }

            // The tax code must match RegExpr._A_H_A_3. It is glued directly in front of the price
            // when the parameters are built.
            if (!a_TaxCd.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }
            // Double.valueOf throws NumberFormatException for text that is not a number. That
            // exception is a subclass of IllegalArgumentException, so callers see the same
            // exception type. Only the upper bound MAX_PRICE is tested.
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            // The percentage must lie between -99.00 and 99.00 inclusive. It is parsed twice, once
            // for each bound.
            if (a_Percent.length() > 0) {
                if ((Double.valueOf(a_Percent) < -99.00)
                        || (Double.valueOf(a_Percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // L2
        if (a_Line2.length() > 0) {
            // The second description line is set off by a newline, so "Milk" and "Fresh" become
            // "Milk\nFresh".
            Params += "\n";
            Params += a_Line2;
        }

        // TaxCd and price
        Params += "\t";
        Params += a_TaxCd;
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            // Quantity is marked by "*". With quantity "2" and percent "-10" the example becomes
            // "Milk\tB1.20*2,-10".
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_Percent.length() > 0) {
            // A comma introduces a percentage adjustment. The absolute-amount variants use ";"
            // instead, and the device tells the two apart by that character.
            Params += "," + a_Percent;
        }

        // Sent as command 49, and the raw reply is stored under "Result".
        String WrowBuf = customCommand(49, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command49Variant1Version0(String a_Line1,
            String a_Line2, String a_TaxCd, String a_Price, String a_Quant,
            String a_PercentAbs) throws IOException, FiscalException, IllegalArgumentException {
        // Same checks as the percentage variant, except the last value is an absolute amount. For
        // that amount only the upper MAX_PRICE bound is tested, so negative amounts pass.
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (a_Line2.length() > 0) {
                if (!a_Line2.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            if (!a_TaxCd.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_PercentAbs.length() > 0) {
                if (Double.valueOf(a_PercentAbs) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // L2
        if (a_Line2.length() > 0) {
            Params += "\n";
            Params += a_Line2;
        }

        // TaxCd and price
        Params += "\t";
        Params += a_TaxCd;
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_PercentAbs.length() > 0) {
            // ";" marks an absolute adjustment instead of a percentage. "Milk", "B", "1.20", "2",
            // "0.50" become "Milk\tB1.20*2;0.50".
            Params += ";" + a_PercentAbs;
        }

        String WrowBuf = customCommand(49, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command49Variant0Version1(String a_Line1,
            String a_Line2, String a_Dept, String a_Price, String a_Quant,
            String a_Percent) throws IOException, FiscalException, IllegalArgumentException {
        // Department variant. The description lines use the shorter RegExpr._UpTo22Symbol pattern,
        // and the department replaces the tax code.
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (a_Line2.length() > 0) {
                if (!a_Line2.matches(RegExpr._UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            // Integer.valueOf requires a plain integer. Text, decimals or an empty string throw
            // NumberFormatException. Otherwise the department must lie between 1 and
            // MAX_DEPARTMENT inclusive.
            if ((!((1 <= Integer.valueOf(a_Dept)) && (Integer.valueOf(a_Dept) <= MAX_DEPARTMENT)))) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_Percent.length() > 0) {
                if ((Double.valueOf(a_Percent) < -99.00)
                        || (Double.valueOf(a_Percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // L2
        if (a_Line2.length() > 0) {
            Params += "\n";
            Params += a_Line2;
        }

        // Dept and price
        Params += "\t";
        Params += a_Dept;
        Params += "\t";
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_Percent.length() > 0) {
            Params += "," + a_Percent;
        }

        String WrowBuf = customCommand(49, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Department variant with an absolute adjustment. Its parameters are built like
     * command49Variant0Version1, with ";" instead of "," before the last value.
     */
    @Override
    public FiscalResponse command49Variant1Version1(String a_Line1, String a_Line2, String a_Dept, String a_Price, String a_Quant, String a_PercentAbs) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (a_Line2.length() > 0) {
                if (!a_Line2.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            if ((!((1 <= Integer.valueOf(a_Dept)) && (Integer.valueOf(a_Dept) <= MAX_DEPARTMENT)))) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_PercentAbs.length() > 0) {
                if (Double.valueOf(a_PercentAbs) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // L2
        if (a_Line2.length() > 0) {
            Params += "\n";
            Params += a_Line2;
        }

        // Dept and price
        Params += "\t";
        Params += a_Dept;
        Params += "\t";
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_PercentAbs.length() > 0) {
            // ";" introduces the absolute amount. For example "Milk\t5\t1.20*2;0.50".
            Params += ";" + a_PercentAbs;
        }

        String WrowBuf = customCommand(49, Params);
        FiscalResponse response = new FiscalResponse(2);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command50Variant0Version0(String a_Date,
            String a_EndDate) throws IOException, FiscalException, IllegalArgumentException {
        // Both dates are checked only when a start date is given. With an empty start date the end
        // date is neither checked nor sent.
        if (super.isChkInputParams()) {

            if (a_Date.length() > 0) {
                if (!a_Date.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
                }
                if (!a_EndDate.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
                }
            }
        }

        String Param = "";
        // Sends "start,end" when a start date exists, otherwise an empty string that asks the
        // device for its default.
        if (a_Date.length() > 0) {
            Param = a_Date + "," + a_EndDate;
        }

        String WrowBuf = customCommand(50, Param);
        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(6);
        if (Str.length > 0) {
            // The first reply field holds two values: its first character becomes F_RESULT and the
            // rest becomes AA. A first field of "P12" gives "P" and "12". An empty first field
            // makes substring(0, 1) throw StringIndexOutOfBoundsException.
            response.put("F_RESULT", Str[0].substring(0, 1));
        }
        if (Str.length > 0) {
            response.put("AA", Str[0].substring(1));
        }
        if (Str.length > 1) {
            // substring(0) returns the whole field, so BB, CC, DD and DDMMYY are the second to
            // fifth reply fields unchanged.
            response.put("BB", Str[1].substring(0));
        }
        if (Str.length > 2) {
            response.put("CC", Str[2].substring(0));
        }
        if (Str.length > 3) {
            response.put("DD", Str[3].substring(0));
        }
        if (Str.length > 4) {
            response.put("DDMMYY", Str[4].substring(0));
        }
        return response;
    }

    @Override
    public FiscalResponse command51Variant0Version0(String a_Print,
            String a_Display) throws IOException, FiscalException, IllegalArgumentException {
        // Both flags must match RegExpr._01. They are sent glued together as a two-character
        // string.
        if (super.isChkInputParams()) {
            if (!a_Print.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }
            if (!a_Display.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }
        }

        // The print and display flags are concatenated with nothing between them, so "1" and "0"
        // become "10". The reply is then split at commas.
        String WrowBuf = customCommand(51, "" + a_Print + a_Display);
        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(9);
        // Positional reply layout: the subtotal first, then one value for each tax group A to H,
        // nine fields in all. Missing trailing fields are skipped.
        if (Str.length > 0) {
            response.put("SubTotal", Str[0]);
        }
        if (Str.length > 1) {
            response.put("TaxA", Str[1]);
        }
        if (Str.length > 2) {
            response.put("TaxB", Str[2]);
        }
        if (Str.length > 3) {
            response.put("TaxC", Str[3]);
        }
        if (Str.length > 4) {
            response.put("TaxD", Str[4]);
        }
        if (Str.length > 5) {
            response.put("TaxE", Str[5]);
        }
        if (Str.length > 6) {
            response.put("TaxF", Str[6]);
        }
        if (Str.length > 7) {
            response.put("TaxG", Str[7]);
        }
        if (Str.length > 8) {
            response.put("TaxH", Str[8]);
        }
        return response;

    }

    @Override
    public FiscalResponse command51Variant1Version0(String a_Print,
            String a_Display,
            String a_Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Print.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }
            if (!a_Display.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }

            // The percentage is bounded to -99.00..99.00. It follows the flags after a comma, as
            // in "11,-5.00".
            if ((Double.valueOf(a_Percent) < -99.00)
                    || (Double.valueOf(a_Percent) > 99.00)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }

        }

        String WrowBuf = customCommand(51, "" + a_Print + a_Display + "," + a_Percent);
        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(9);
        if (Str.length > 0) {
            response.put("SubTotal", Str[0]);
        }
        if (Str.length > 1) {
            response.put("TaxA", Str[1]);
        }
        if (Str.length > 2) {
            response.put("TaxB", Str[2]);
        }
        if (Str.length > 3) {
            response.put("TaxC", Str[3]);
        }
        if (Str.length > 4) {
            response.put("TaxD", Str[4]);
        }
        if (Str.length > 5) {
            response.put("TaxE", Str[5]);
        }
        if (Str.length > 6) {
            response.put("TaxF", Str[6]);
        }
        if (Str.length > 7) {
            response.put("TaxG", Str[7]);
        }
        if (Str.length > 8) {
            response.put("TaxH", Str[8]);
        }
        return response;

    }

    @Override
    public FiscalResponse command51Variant2Version0(String a_Print, String a_Display, String a_Percent) throws IOException, FiscalException, IllegalArgumentException {

        // The absolute amount is checked only against the literal upper bound 99999999, with no
        // lower bound.
        if (super.isChkInputParams()) {
            if (!a_Print.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }
            if (!a_Display.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }

            if (Double.valueOf(a_Percent) > 99999999) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }
        }
        // ";" instead of "," marks the value as an absolute amount, for example "10;2.50". The
        // reply layout matches the other subtotal variants.
        String WrowBuf = customCommand(51, "" + a_Print + a_Display + ";" + a_Percent);
        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(9);
        if (Str.length > 0) {
            response.put("SubTotal", Str[0]);
        }
        if (Str.length > 1) {
            response.put("TaxA", Str[1]);
        }
        if (Str.length > 2) {
            response.put("TaxB", Str[2]);
        }
        if (Str.length > 3) {
            response.put("TaxC", Str[3]);
        }
        if (Str.length > 4) {
            response.put("TaxD", Str[4]);
        }
        if (Str.length > 5) {
            response.put("TaxE", Str[5]);
        }
        if (Str.length > 6) {
            response.put("TaxF", Str[6]);
        }
        if (Str.length > 7) {
            response.put("TaxG", Str[7]);
        }
        if (Str.length > 8) {
            response.put("TaxH", Str[8]);
        }
        return response;
    }

    @Override
    public FiscalResponse command52Variant0Version0(String a_Line1,
            String a_TaxCd,
            String a_Price,
            String a_Quant,
            String a_Dpt,
            String a_Percent) throws IOException, FiscalException, IllegalArgumentException {
        // Single-line sale by tax code with an optional department. The department argument is not
        // validated here.
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (!a_TaxCd.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_Percent.length() > 0) {
                if ((Double.valueOf(a_Percent) < -99.00)
                        || (Double.valueOf(a_Percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // TaxCd and price
        Params += "\t";
        Params += a_TaxCd;
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        // Department
        if (a_Dpt.length() > 0) {
            // The "#" marker lets the device recognise the department after the optional quantity.
            Params += "#" + a_Dpt;
        }

        //Percent
        if (a_Percent.length() > 0) {
            Params += "," + a_Percent;
        }

        String WrowBuf = customCommand(52, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Tax-code sale with an absolute amount. This variant has no department parameter, and ";"
     * introduces the amount.
     */
    @Override
    public FiscalResponse command52Variant1Version0(String a_Line1, String a_TaxCd, String a_Price, String a_Quant, String a_PercentAbs) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (!a_TaxCd.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_PercentAbs.length() > 0) {
                if (Double.valueOf(a_PercentAbs) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // TaxCd and price
        Params += "\t";
        Params += a_TaxCd;
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_PercentAbs.length() > 0) {
            // Absolute amount set off by ";". For example "Bread\tA0.90*3;0.20".
            Params += ";" + a_PercentAbs;
        }

        String WrowBuf = customCommand(52, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command52Variant0Version1(String a_Line1,
            String a_Dept,
            String a_Price,
            String a_Quant,
            String a_Percent) throws IOException, FiscalException, IllegalArgumentException {

        // Department sale with a percentage. The department must parse as an integer from 1 to
        // MAX_DEPARTMENT.
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if ((!((1 <= Integer.valueOf(a_Dept)) && (Integer.valueOf(a_Dept) <= MAX_DEPARTMENT)))) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_Percent.length() > 0) {
                if ((Double.valueOf(a_Percent) < -99.00)
                        || (Double.valueOf(a_Percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // Dept and price
        Params += "\t";
        Params += a_Dept;
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_Percent.length() > 0) {
            Params += "," + a_Percent;
        }

        String WrowBuf = customCommand(52, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);

        return response;
    }

    /**
     * Department sale with an absolute amount. The checks match command52Variant0Version1, except
     * the last value gets only an upper MAX_PRICE bound.
     */
    @Override
    public FiscalResponse command52Variant1Version1(String a_Line1, String a_Dept, String a_Price, String a_Quant, String a_PercentAbs) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if ((!((1 <= Integer.valueOf(a_Dept)) && (Integer.valueOf(a_Dept) <= MAX_DEPARTMENT)))) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }
            if (Double.valueOf(a_Price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_PercentAbs.length() > 0) {
                if (Double.valueOf(a_PercentAbs) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // Dept and price
        Params += "\t";
        Params += a_Dept;
        Params += a_Price;

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        if (a_PercentAbs.length() > 0) {
            Params += ";" + a_PercentAbs;
        }

        String WrowBuf = customCommand(52, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command53Variant0Version0(String a_Line1,
            String a_Line2,
            String a_PayType,
            String a_Amount) throws IOException, FiscalException, IllegalArgumentException {
        // Payment validation. Description lines are limited by RegExpr._UpTo36Symbol, and the
        // amount must lie between -9999999999.00 and 9999999999.00.
        if (super.isChkInputParams()) {

            if (a_Line1.length() > 0) {
                if (!a_Line1.matches(RegExpr._UpTo36Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (a_Line2.length() > 0) {
                if (!a_Line2.matches(RegExpr._UpTo36Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            if (a_Line2.length() > 0) {
                if (!a_PayType.matches(RegExpr._PaiedModes)) {
                    throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
                }
            }

            if (a_Amount.length() > 0) {
                if ((-9999999999.00 > Double.valueOf(a_Amount))
                        || (Double.valueOf(a_Amount) > 9999999999.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
                }
            }
        }

        //L1
        String Params = "";
        if (a_Line1.length() > 0) {
            Params += a_Line1;
        }

        // L2
        if (a_Line2.length() > 0) {
            Params += "\n";
            Params += a_Line2;
        }

        // Payment type
        Params += "\t";
        if (a_PayType.length() > 0) {
            Params += a_PayType;
        }

        // Amount
        if (a_Amount.length() > 0) {
            Params += a_Amount;
        }
        String WrowBuf = customCommand(53, Params);

        // No length guard here. The first character of the reply becomes PaidCode and the rest
        // becomes Amount_Out, so a reply "D1.50" gives "D" and "1.50". An empty reply throws
        // StringIndexOutOfBoundsException.
        FiscalResponse response = new FiscalResponse(2);
        response.put("PaidCode", WrowBuf.substring(0, 1));
        response.put("Amount_Out", WrowBuf.substring(1));
        return response;
    }

    @Override
    public FiscalResponse command54Variant0Version0(String a_Text) throws IOException, FiscalException, IllegalArgumentException {
        // Free text is checked against RegExpr._UpTo36Symbol, and the raw reply is stored under
        // "Result".
        if (super.isChkInputParams()) {
            if (!a_Text.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }
        String WrowBuf = customCommand(54, "" + a_Text);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Sends an empty parameter string. The first two reply fields become Allreceipt and
     * FiscReceipt.
     */
    @Override
    public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        String WrowBuf = customCommand(56, "");

        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(2);
        if (Str.length > 0) {
            response.put("Allreceipt", Str[0]);
        }
        if (Str.length > 1) {
            response.put("FiscReceipt", Str[1]);
        }

        return response;
    }

    @Override
    public FiscalResponse command57Variant0Version0(String a_UIC,
            String a_Seller,
            String a_Receiver,
            String a_Client,
            String a_TIN,
            String a_TillNum) throws IOException, FiscalException, IllegalArgumentException {
        // The identifier is mandatory. Seller, receiver, client and tax number are optional and
        // are checked only when non-empty.
        if (super.isChkInputParams()) {

            if (!a_UIC.matches(RegExpr._10_14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
            }

            if (a_Seller.length() > 0) {
                if (!a_Seller.matches(RegExpr._UpTo26Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
                }
            }

            if (a_Receiver.length() > 0) {
                if (!a_Receiver.matches(RegExpr._UpTo26Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
                }
            }

            if (a_Client.length() > 0) {
                if (!a_Client.matches(RegExpr._UpTo26Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
                }
            }

            if (a_TIN.length() > 0) {
                if (!a_TIN.matches(RegExpr._10_14Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
                }
            }

        }

        //ADD DATA
        String Params = "" + a_UIC;

        if (a_Seller.length() > 0) {
            Params += "\t" + a_Seller;
        }
        if (a_Receiver.length() > 0) {
            Params += "\t" + a_Receiver;
        }
        if (a_Client.length() > 0) {
            Params += "\t" + a_Client;
        }
        if (a_TIN.length() > 0) {
            Params += "\t" + a_TIN;
        }
        String WrowBuf = "";
        // TillNumber
        if (a_TillNum.length() > 0) {
            WrowBuf = customCommand(57, Params + "\t" + a_TillNum);
        } else {
            WrowBuf = customCommand(57, Params);
        }
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command58Variant0Version0(String a_Type,
            String a_PLU,
            String a_Grp,
            String a_Quant,
            String a_Percent) throws IOException, FiscalException, IllegalArgumentException {
        // The PLU is allowed in the symmetric range -MAX_PLU to MAX_PLU. Integer.valueOf throws
        // NumberFormatException for non-integers, including an empty string.
        if (super.isChkInputParams()) {

            if (((MAX_PLU * -1) > Integer.valueOf(a_PLU))
                    || (Integer.valueOf(a_PLU) > (MAX_PLU))) {
                throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            }

            // With checking on, an empty group fails Integer.valueOf with NumberFormatException.
            // So the optional-group branch below is reached with an empty group only when checking
            // is off.
            if (!((1 <= Integer.valueOf(a_Grp))
                    && (Integer.valueOf(a_Grp) <= MAX_DEPARTMENT))) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > 99999999) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_Percent.length() > 0) {
                if ((Double.valueOf(a_Percent) < -99.00)
                        || (Double.valueOf(a_Percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        //Add ArtNum
        String Params = "";
        // Only the type "D" is sent, as a prefix to the PLU. Any other type value is left out and
        // the PLU goes alone.
        if (!"D".equals(a_Type)) {
            Params += "" + a_PLU;
        } else {
            Params += "" + "D" + a_PLU;
        }

        // GR
        if (a_Grp.length() > 0) {
            // The group is wrapped in tabs on both sides. The quantity marker and the percentage
            // then follow the second tab directly.
            Params += "" + "\t" + a_Grp + "\t";
        }

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Percent
        Params += a_Percent;

        String WrowBuf = customCommand(58, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Same layout as command58Variant0Version0, but the last value is an absolute amount bounded
     * to plus or minus MAX_PRICE.
     */
    @Override
    public FiscalResponse command58Variant0Version1(String a_Type, String a_PLU, String a_Grp, String a_Quant, String a_Abs) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (((MAX_PLU * -1) > Integer.valueOf(a_PLU))
                    || (Integer.valueOf(a_PLU) > (MAX_PLU))) {
                throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            }

            if (!((1 <= Integer.valueOf(a_Grp))
                    && (Integer.valueOf(a_Grp) <= MAX_DEPARTMENT))) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (a_Quant.length() > 0) {
                if (Double.valueOf(a_Quant) > 99999999) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (a_Abs.length() > 0) {
                if ((-MAX_PRICE > Double.valueOf(a_Abs))
                        || (Double.valueOf(a_Abs) > MAX_PRICE)) {
                    throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
                }
            }
        }

        //Add ArtNum
        String Params = "";
        if (!"D".equals(a_Type)) {
            Params += "" + a_PLU;
        } else {
            Params += "" + "D" + a_PLU;
        }

        // GR
        if (a_Grp.length() > 0) {
            Params += "" + "\t" + a_Grp + "\t";
        }

        //Quantity
        if (a_Quant.length() > 0) {
            Params += "*" + a_Quant;
        }

        //Abs
        Params += a_Abs;

        String WrowBuf = customCommand(58, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Sends an empty parameter string and stores the whole reply under "Result".
     */
    @Override
    public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf = customCommand(60, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * 61. Set Date&Time
     */
    @Override
    public FiscalResponse command61Variant0Version0(String a_Date,
            String a_Time) throws IOException, FiscalException, IllegalArgumentException {
        // Date and time are validated separately and sent joined by one space. That is the same
        // space command62Variant0Version0 splits on when reading them back.
        if (super.isChkInputParams()) {
            if (!a_Date.matches(RegExpr._DD_MM_YY)) {
                throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
            }
            if (!a_Time.matches(RegExpr._HH_MM_SS)) {
                throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
            }
        }
        String WrowBuf = customCommand(61, "" + a_Date + " " + a_Time);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * 62. Get Date&Time
     */
    @Override
    public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        // The reply is split at spaces, not commas. The first part becomes Date and the second
        // part becomes Time.
        String[] sBuffer = split(customCommand(62, ""), " ");
        FiscalResponse response = new FiscalResponse(2);
        if (sBuffer.length > 0) {
            response.put("Date", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Time", sBuffer[1]);
        }
        return response;
    }

    /**
     * Sends an empty parameter string and stores the whole reply under "Result".
     */
    @Override
    public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf = customCommand(63, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * The option must match RegExpr._x01. The reply layout is an error code, a closure value,
     * eight tax-group values A to H and a closure date, eleven fields in all.
     */
    @Override
    public FiscalResponse command64Variant0Version0(String a_Option) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Option.matches(RegExpr._x01)) {
                throw new IllegalArgumentException("Wrong input data. Option (0,1)");
            }
        }
        String[] sBuffer = split(customCommand(64, a_Option), ",");
        FiscalResponse response = new FiscalResponse(11);
        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Closure", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("TaxA", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("TaxB", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TaxC", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TaxD", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TaxE", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TaxF", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("TaxG", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("TaxH", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("ClosureDate", sBuffer[10]);
        }
        return response;
    }

    /**
     * The option is validated against RegExpr._x01. The reply is read as eight tax-group values, A
     * to H.
     */
    @Override
    public FiscalResponse command65Variant0Version0(String a_Type) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_Type.matches(RegExpr._x01)) {
                throw new IllegalArgumentException("Wrong input data. Option [0-1].");
            }
        }
        String[] sBuffer = split(customCommand(65, "" + a_Type), ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sBuffer.length > 0) {
            response.put("TaxA", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("TaxB", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("TaxC", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("TaxD", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TaxE", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TaxF", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TaxG", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TaxH", sBuffer[7]);
        }
        return response;
    }

    /**
     * Fixed sub-option "2". No length guards here, so a reply with fewer than ten comma fields
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public FiscalResponse command65Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(65, "" + "2"), ",");
        FiscalResponse response = new FiscalResponse(10);
        response.put("qKLN", temp[0]);
        response.put("sPROD", temp[1]);
        response.put("sNDB", temp[2]);
        response.put("qNDB", temp[3]);
        response.put("sOTS", temp[4]);
        response.put("qOTS", temp[5]);
        response.put("sVD", temp[6]);
        response.put("qVD", temp[7]);
        response.put("sZSTR", temp[8]);
        response.put("qZSTR", temp[9]);
        return response;
    }

    /**
     * Fixed sub-option "3". Ten fields are read by fixed index, so the reply needs at least ten.
     */
    @Override
    public FiscalResponse command65Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(65, "" + "3"), ",");
        FiscalResponse response = new FiscalResponse(10);
        response.put("sPYForeign", temp[0]);
        response.put("sPYLocal", temp[1]);
        response.put("sVV", temp[2]);
        response.put("qVV", temp[3]);
        response.put("sIZ", temp[4]);
        response.put("qIZ", temp[5]);
        response.put("sVValt", temp[6]);
        response.put("qVValt", temp[7]);
        response.put("sIZalt", temp[8]);
        response.put("qIZalt", temp[9]);
        return response;
    }

    /**
     * Fixed sub-option "4". Six fields are read by fixed index, so the reply needs at least six.
     */
    @Override
    public FiscalResponse command65Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(65, "" + "4"), ",");
        FiscalResponse response = new FiscalResponse(6);
        response.put("sPY0", temp[0]);
        response.put("sPY1", temp[1]);
        response.put("sPY2", temp[2]);
        response.put("sPY3", temp[3]);
        response.put("sPY4", temp[4]);
        response.put("sPY5", temp[5]);
        return response;
    }

    /**
     * Fixed sub-option "5". Eight fields are read by fixed index, so the reply needs at least
     * eight.
     */
    @Override
    public FiscalResponse command65Variant5Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(65, "" + "5"), ",");
        FiscalResponse response = new FiscalResponse(8);
        response.put("StrA", temp[0]);
        response.put("StrB", temp[1]);
        response.put("StrC", temp[2]);
        response.put("StrD", temp[3]);
        response.put("StrE", temp[4]);
        response.put("StrF", temp[5]);
        response.put("StrG", temp[6]);
        response.put("StrH", temp[7]);
        return response;
    }

    /**
     * Fixed sub-option "6". Eight fields are read by fixed index, so the reply needs at least
     * eight.
     */
    @Override
    public FiscalResponse command65Variant6Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(65, "" + "6"), ",");
        FiscalResponse response = new FiscalResponse(8);
        response.put("VatStrA", temp[0]);
        response.put("VatStrB", temp[1]);
        response.put("VatStrC", temp[2]);
        response.put("VatStrD", temp[3]);
        response.put("VatStrE", temp[4]);
        response.put("VatStrF", temp[5]);
        response.put("VatStrG", temp[6]);
        response.put("VatStrH", temp[7]);
        return response;
    }

    /**
     * Fixed sub-option "7". Eight fields are read by fixed index, so the reply needs at least
     * eight.
     */
    @Override
    public FiscalResponse command65Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(65, "" + "7"), ",");
        FiscalResponse response = new FiscalResponse(8);
        response.put("sPY0Str", temp[0]);
        response.put("sPY1Str", temp[1]);
        response.put("sPY2Str", temp[2]);
        response.put("sPY3Str", temp[3]);
        response.put("sPY4Str", temp[4]);
        response.put("sPY5Str", temp[5]);
        response.put("sPY6Str", temp[6]);
        response.put("sPY7Str", temp[7]);
        return response;
    }

    @Override
    public FiscalResponse command66Variant0Version0(String a_Start,
            String a_end) throws IOException, FiscalException, IllegalArgumentException {

        // Validation runs only when checking is on and a start value is given. The end value is
        // checked only in that case.
        if (super.isChkInputParams() && a_Start.length() > 0) {
            if (!a_Start.matches(RegExpr._10digit)) {
                throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
            }
            if (!a_end.matches(RegExpr._10digit)) {
                throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
            }
        }
        // The start and end values are joined by a comma whether or not they are empty, so two
        // empty strings send just ",". The reply gives start, end and current.
        String[] sBuffer = split(customCommand(66, a_Start + "," + a_end), ",");
        FiscalResponse response = new FiscalResponse(3);
        if (sBuffer.length > 0) {
            response.put("start", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("end", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("current", sBuffer[2]);
        }
        return response;
    }

    @Override
    public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        // The first two reply fields become Free and Total.
        String[] sBuffer = split(customCommand(68, ""), ",");
        FiscalResponse response = new FiscalResponse(1);
        if (sBuffer.length > 0) {
            response.put("Free", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Total", sBuffer[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command69Variant0Version0(String a_ReportType) throws IOException, FiscalException, IllegalArgumentException {

        // The report type must match RegExpr._0_2. The reply begins with a closure value and a
        // total, followed by one total per tax group A to H.
        if (super.isChkInputParams()) {
            if (!a_ReportType.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
            }
        }
        String[] sBuffer = split(customCommand(69, "" + a_ReportType), ",");
        FiscalResponse response = new FiscalResponse(10);
        if (sBuffer.length > 0) {
            response.put("Closure", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("FM_Total", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("totA", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("totB", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("totC", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("totD", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("totE", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("totF", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("totG", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("totH", sBuffer[9]);
        }
        return response;
    }

    @Override
    public FiscalResponse command70Variant0Version0(String a_Amount) throws IOException, FiscalException, IllegalArgumentException {

        // The amount must match RegExpr._10d_2d. The reply carries an exit code, the cash sum and
        // two service totals.
        if (super.isChkInputParams()) {
            if (!a_Amount.matches(RegExpr._10d_2d)) {
                throw new IllegalArgumentException("Wrong input data.Amount");
            }
        }
        String[] temp = split(customCommand(70, "" + a_Amount), ",");
        FiscalResponse response = new FiscalResponse(4);
        if (temp.length > 0) {
            response.put("ExitCode", temp[0]);
        }
        if (temp.length > 1) {
            response.put("CashSum", temp[1]);
        }
        if (temp.length > 2) {
            response.put("ServIn", temp[2]);
        }
        if (temp.length > 3) {
            response.put("ServOut", temp[3]);
        }
        return response;
    }

    /**
     * Sends an empty parameter string and stores the whole reply under "Result".
     */
    @Override
    public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf = customCommand(71, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command73Variant0Version0(String a_Start_Hour,
            String a_Start_Minute,
            String a_Stop_Hour,
            String a_Stop_Minute) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            if (!a_Stop_Hour.matches(RegExpr._4d)) {
                throw new IllegalArgumentException("Wrong input data.Start");
            }
            if (!a_Stop_Minute.matches(RegExpr._4d)) {
                throw new IllegalArgumentException("Wrong input data.Start");
            }
        }
        // The start hour, start minute and stop hour are concatenated with no separator. Only the
        // stop minute is set off by a comma, so each of the first three values must have the width
        // the device expects.
        String Param = "" + a_Start_Hour
                + a_Start_Minute
                + a_Stop_Hour
                + "," + a_Stop_Minute;
        String WrowBuf = customCommand(73, Param);

        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command74Variant0Version0(String a_Options) throws IOException, FiscalException, IllegalArgumentException {

        // The option must match RegExpr._WX. Up to six reply fields are stored as S0 to S5.
        if (super.isChkInputParams()) {
            if (!a_Options.matches(RegExpr._WX)) {
                throw new IllegalArgumentException("Wrong input data.Option W,X");
            }
        }
        String[] temp = split(customCommand(74, a_Options), ",");
        FiscalResponse response = new FiscalResponse(6);
        if (temp.length > 0) {
            response.put("S0", temp[0]);
        }
        if (temp.length > 1) {
            response.put("S1", temp[1]);
        }
        if (temp.length > 2) {
            response.put("S2", temp[2]);
        }
        if (temp.length > 3) {
            response.put("S3", temp[3]);
        }
        if (temp.length > 4) {
            response.put("S4", temp[4]);
        }
        if (temp.length > 5) {
            response.put("S5", temp[5]);
        }

        return response;
    }

    /**
     * Sends "L" and stores the whole reply, unsplit, under "Nlines".
     */
    @Override
    public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

        String Nlines = customCommand(74, "L");

        FiscalResponse response = new FiscalResponse(1);
        response.put("Nlines", Nlines);
        return response;
    }

    /**
     * Sends "P". Up to five reply fields are stored as Len, Docs, Cuts, PwOns and MdRst.
     */
    @Override
    public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(74, "P"), ",");
        FiscalResponse response = new FiscalResponse(5);
        if (temp.length > 0) {
            response.put("Len", temp[0]);
        }

        if (temp.length > 1) {
            response.put("Docs", temp[1]);
        }

        if (temp.length > 2) {
            response.put("Cuts", temp[2]);
        }

        if (temp.length > 3) {
            response.put("PwOns", temp[3]);
        }

        if (temp.length > 4) {
            response.put("MdRst", temp[4]);
        }

        return response;
    }

    /**
     * Sends "R". Only the first character of the first reply field is kept as Lastprintdoc, so an
     * empty first field throws StringIndexOutOfBoundsException.
     */
    @Override
    public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] temp = split(customCommand(74, "R"), ",");
        FiscalResponse response = new FiscalResponse(6);
        if (temp.length > 0) {
            response.put("Lastprintdoc", temp[0].substring(0, 1));
        }

        if (temp.length > 1) {
            response.put("Nlastsentdoc", temp[1]);
        }

        if (temp.length > 2) {
            response.put("Dtlastsentdoc", temp[2]);
        }

        if (temp.length > 3) {
            response.put("Minlastsuccesssent", temp[3]);
        }

        if (temp.length > 4) {
            response.put("Nfirstnotsentdoc", temp[4]);
        }
        if (temp.length > 5) {
            response.put("Dtfirstnotsentdoc", temp[5]);
        }
        if (temp.length > 6) {
            response.put("Minfirstnotsuccesssent", temp[6]);
        }

        return response;
    }

    @Override
    public FiscalResponse command75Variant0Version0(String a_Restore) throws IOException, FiscalException, IllegalArgumentException {

        // a_Restore must match RegExpr._01 when checking is on. The reply is read as Open, Items,
        // Amount and Tender.
        if (super.isChkInputParams()) {
            if (!a_Restore.matches(RegExpr._01)) {
                throw new IllegalArgumentException("Wrong input data.Restore 0-1");
            }
        }
        String[] sBuffer = split(customCommand(75, ""), ",");
        FiscalResponse response = new FiscalResponse(4);
        if (sBuffer.length > 0) {
            response.put("Open", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Items", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("Amount", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("Tender", sBuffer[3]);
        }
        return response;
    }

    @Override
    public FiscalResponse command76Variant0Version0(String a_Option) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_Option.matches(RegExpr._T)) {
                throw new IllegalArgumentException("Wrong input data.Option T.");
            }
        }
        // Any non-empty option is sent as "T", whatever its text, and an empty option sends
        // nothing. The reply layout matches command75Variant0Version0.
        String[] sBuffer = split(customCommand(76, !"".equals(a_Option) ? "" + "T" : ""), ",");
        FiscalResponse response = new FiscalResponse(4);
        if (sBuffer.length > 0) {
            response.put("Open", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Items", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("Amount", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("Tender", sBuffer[3]);
        }
        return response;
    }

    @Override
    public FiscalResponse command79Variant0Version0(String a_A_FromDate,
            String a_A_ToDate) throws IOException, FiscalException, IllegalArgumentException {

        // The start date is mandatory. The end date is optional and is validated only when
        // present.
        if (super.isChkInputParams()) {
            if (!a_A_FromDate.matches(RegExpr._DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            }
            if (a_A_ToDate.length() > 0) {
                if (!a_A_ToDate.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
                }
            }
        }

        // Sends "from,to" when an end date is given, otherwise the start date alone.
        String WrowBuf = customCommand(79, a_A_ToDate.length() > 0 ? a_A_FromDate + ","
                + a_A_ToDate : a_A_FromDate);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);

        return response;
    }

    @Override
    public FiscalResponse command80Variant0Version0(String a_Hz,
            String a_mSec) throws IOException, FiscalException, IllegalArgumentException {
        // Both the frequency and the duration are checked only when a frequency is given. The
        // frequency must be between 100 and 5000, and the duration between 50 and 2000, inclusive.
        if (super.isChkInputParams()) {
            if (a_Hz.length() > 0) {
                if ((!((100 <= Integer.valueOf(a_Hz))
                        && (Integer.valueOf(a_Hz) <= 5000)))) {
                    throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
                }
                if ((Integer.valueOf(a_mSec) < 50)
                        || (Integer.valueOf(a_mSec) > 2000)) {
                    throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
                }
            }
        }

        // Sends "hz,ms", such as "1000,200", or an empty string when no frequency is given. The
        // duration is ignored without a frequency.
        String WrowBuf = customCommand(80, a_Hz.length() > 0 ? a_Hz + "," + a_mSec : "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Same bounds and parameters as command80Variant0Version0, but the reply is discarded and the
     * response has no entries.
     */
    @Override
    public FiscalResponse command80Variant1Version0(String a_Hz, String a_mSec) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (a_Hz.length() > 0) {
                if ((!((100 <= Integer.valueOf(a_Hz))
                        && (Integer.valueOf(a_Hz) <= 5000)))) {
                    throw new IllegalArgumentException("Wrong input data. Hz: 100- 5000");
                }
                if ((!((50 <= Integer.valueOf(a_mSec))
                        && (Integer.valueOf(a_mSec) <= 2000)))) {
                    throw new IllegalArgumentException("Wrong input data. mSec: 50- 2000");
                }
            }
        }
        customCommand(80, a_Hz.length() > 0 ? a_Hz + "," + a_mSec : "");
        FiscalResponse response = new FiscalResponse(0);
        return response;
    }

    @Override
    public FiscalResponse command83Variant0Version0(String a_Multiplier,
            String a_Decimals,
            String a_Currency,
            String a_EnabledT,
            String a_TaxA,
            String a_TaxB,
            String a_TaxC,
            String a_TaxD,
            String a_TaxE,
            String a_TaxF,
            String a_TaxG,
            String a_TaxH) throws IOException, FiscalException, IllegalArgumentException {
        // Only the multiplier, decimals, currency and enable mask are validated. The eight tax
        // values are sent as given.
        if (super.isChkInputParams()) {

            if (!a_Multiplier.matches("^[0-3]$")) {
                throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
            }
            if (!a_Decimals.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
            }
            if (!a_Currency.matches(RegExpr._UpTo3Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Currency up to 3 symbol.");
            }
            if (!a_EnabledT.matches(RegExpr._mask8byte)) {
                throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
            }
        }

        // Twelve values are joined by commas in a fixed order. An empty tax value still keeps its
        // slot, so the positions stay stable.
        String Params = "" + a_Multiplier + ",";
        Params += a_Decimals + ",";
        Params += a_Currency + ",";
        Params += a_EnabledT + ",";
        Params += a_TaxA + ",";
        Params += a_TaxB + ",";
        Params += a_TaxC + ",";
        Params += a_TaxD + ",";
        Params += a_TaxE + ",";
        Params += a_TaxF + ",";
        Params += a_TaxG + ",";
        Params += a_TaxH;
        String WrowBuf = customCommand(83, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Reads the settings back in the same twelve-field order that command83Variant0Version0 writes
     * them.
     */
    @Override
    public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] sBuffer = split(customCommand(83, ""), ",");
        FiscalResponse response = new FiscalResponse(12);
        if (sBuffer.length > 0) {
            response.put("Multiplier", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Decimals", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("Currency_name", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("EnabledT", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TaxA", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TaxB", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TaxC", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TaxD", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("TaxE", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("TaxF", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("TaxG", sBuffer[10]);
        }
        if (sBuffer.length > 11) {
            response.put("TaxH", sBuffer[11]);
        }

        return response;
    }

    @Override
    public FiscalResponse command85Variant0Version0(String a_Option,
            String a_Description) throws IOException, FiscalException, IllegalArgumentException {

        // The option must match RegExpr._ADD_PAY1 and the description RegExpr._UpTo10Symbol. They
        // are sent as "option,description".
        if (super.isChkInputParams()) {

            if (!a_Option.matches(RegExpr._ADD_PAY1)) {
                throw new IllegalArgumentException("Wrong input data.Option N,C,D,E,J");
            }
            if (!a_Description.matches(RegExpr._UpTo10Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up to 10 symbol");
            }
        }

        String Param = a_Option + ",";
        Param += a_Description;

        String WrowBuf = customCommand(85, Param);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command85Variant1Version0(String a_Option) throws IOException, FiscalException, IllegalArgumentException {

        // The first character of the first reply field is dropped and the rest becomes Name. An
        // empty first field makes substring(1) throw StringIndexOutOfBoundsException.
        if (super.isChkInputParams()) {
            if (!a_Option.matches(RegExpr._ADD_PAY1)) {
                throw new IllegalArgumentException("Wrong input data.Option ");
            }
        }
        String[] sBuffer = split(customCommand(85, "" + a_Option), ",");
        FiscalResponse response = new FiscalResponse(1);
        if (sBuffer.length > 0) {
            response.put("Name", sBuffer[0].substring(1));
        }

        return response;
    }

    /**
     * Sends an empty parameter string and stores the whole reply under "DT".
     */
    @Override
    public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String Num = customCommand(86, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("DT", Num);
        return response;
    }

    @Override
    public FiscalResponse command86Variant1Version0(String a_Operation, String a_Data) throws IOException, FiscalException, IllegalArgumentException {
        String Operation = "";
        int Length = a_Operation.length();

        // An empty operation stays empty. When data is given it is appended after a comma, so an
        // empty operation with data "X" sends ",X".
        if (Length > 0) {
            Operation = "" + a_Operation;
        }
        String Params = a_Data.length() > 0 ? Operation + "," + a_Data : Operation;
        String WrowBuf = customCommand(86, Params);
        split(WrowBuf, ",");

        FiscalResponse response = new FiscalResponse(6);
        response.put("DT", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command87Variant0Version0(String a_Dept,
            String a_TaxGrp,
            String a_Line1,
            String a_Line2) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            if (((1 > Integer.valueOf(a_Dept)) || (Integer.valueOf(a_Dept) > MAX_DEPARTMENT))) {
                throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
            }
            if (!a_TaxGrp.matches(RegExpr._1_99)) {
                throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
            }

            if (!a_Line1.matches(RegExpr._UpTo28Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
            }

            if (a_Line2.length() > 0) {
                if (!a_Line2.matches(RegExpr._UpTo34Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
                }
            }
        }

        // Department, tax group and first line are comma-separated. The optional second line is
        // attached with a carriage return, unlike the newline used by the sale commands.
        String Params = a_Dept
                + "," + a_TaxGrp
                + "," + a_Line1;

        if (a_Line2.length() > 0) {
            Params += "\r" + a_Line2;
        }

        String WrowBuf = customCommand(87, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command88Variant0Version0(String a_Dept) throws IOException, FiscalException, IllegalArgumentException {
        // This range check runs regardless of isChkInputParams(). A non-integer department throws
        // NumberFormatException even with checking off.
        if ((1 > Integer.valueOf(a_Dept)) || (Integer.valueOf(a_Dept) > MAX_DEPARTMENT)) {
            throw new IllegalArgumentException("Wrong input data.Department number 1-" + MAX_DEPARTMENT);
        }

        // The first reply field holds an exit code in its first character and the tax group in the
        // rest. The following fields give receipt and total sales figures and the department's
        // first line.
        String[] sBuffer = split(customCommand(88, "" + a_Dept), ",");
        FiscalResponse response = new FiscalResponse(6);
        if (sBuffer.length > 0) {
            response.put("ExitCode", sBuffer[0].substring(0, 1));
        }
        if (sBuffer.length > 0) {
            response.put("TaxGr", sBuffer[0].substring(1));
        }
        if (sBuffer.length > 1) {
            response.put("RecSales", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("RecSum", sBuffer[2]);         // Receipt sum
        }

        if (sBuffer.length > 3) {
            response.put("TotSales", sBuffer[3]);       // Total sold for Dept
        }
        if (sBuffer.length > 4) {
            response.put("TotSum", sBuffer[4]);         // Total Sum-Dept
        }
        if (sBuffer.length > 5) {
            response.put("Line1", sBuffer[5]);          //Line1
        }

        return response;

    }

    @Override
    public FiscalResponse command89Variant0Version0(String a_Version) throws IOException, FiscalException, IllegalArgumentException {

        // The option must match RegExpr._T. The reply's first two fields become Result and Free.
        if (super.isChkInputParams()) {
            if (!a_Version.matches(RegExpr._T)) {
                throw new IllegalArgumentException("Wrong input data.Test T ");
            }
        }
        String[] sBuffer = split(customCommand(89, "" + a_Version), ",");
        FiscalResponse response = new FiscalResponse(2);
        if (sBuffer.length > 0) {
            response.put("Result", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Free", sBuffer[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command90Variant0Version0(String a_Option) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_Option.matches(RegExpr._x01)) {
                throw new IllegalArgumentException("Wrong input data.option *,1");
            }
        }
        // The reply is split using both a space and a comma as separators, so space-separated
        // parts of the identification string become separate positional fields.
        String[] sBuffer = split(customCommand(90, "" + a_Option), " ", ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sBuffer.length > 0) {
            response.put("Name", sBuffer[0]);
        }

        if (sBuffer.length > 1) {
            response.put("FwRevCountry", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("FwDate", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("FwTime", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("Chk", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("Sw", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("Ser", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("FM", sBuffer[7]);
        }
        return response;

    }

    @Override
    public FiscalResponse command92Variant0Version0(String a_Type) throws IOException, FiscalException, IllegalArgumentException {

        // The type must match RegExpr._1_4. The whole reply is stored under "Result".
        if (super.isChkInputParams()) {
            if (!a_Type.matches(RegExpr._1_4)) {
                throw new IllegalArgumentException("Wrong input data.Type 1-4");
            }
        }
        String WrowBuf = customCommand(92, "" + a_Type);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command92Variant1Version0(String a_Type) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            // The pattern allows zero to three characters from 0 to 3. An empty type is accepted
            // and sends just "W".
            if (!a_Type.matches("^[0-3]{0,3}$")) {
                throw new IllegalArgumentException("Wrong input data.Type 0-3");
            }
        }
        String WrowBuf = customCommand(92, "W" + a_Type);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

        // The reply is read as four counters: CntD, SumD, CntM and SumM.
        String[] sBuffer = split(customCommand(85, ""), ",");
        FiscalResponse response = new FiscalResponse(4);
        if (sBuffer.length > 0) {
            response.put("CntD", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("SumD", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("CntM", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("SumM", sBuffer[3]);
        }
        return response;
    }

    @Override
    public FiscalResponse command94Variant0Version0(String a_Da, String a_Ne, String a_FromDate, String a_ToDate) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_FromDate.matches(RegExpr._DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            }
            if (!a_ToDate.matches(RegExpr._DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
            }
        }
        // Da and Ne are glued in front of the start date with no separators, and only the two
        // dates are comma-separated.
        String Params = a_Da + a_Ne;
        Params += a_FromDate + ",";
        Params += a_ToDate;
        String WrowBuf = customCommand(94, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command94Variant1Version0(String a_AnyY, String a_Year) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            int length = a_Year.length();
            // A two-character year is checked against RegExpr._YY and a four-character value
            // against RegExpr._MMYY. Any other length throws. The inner length test in the
            // four-character case is always true, so that case breaks instead of falling into
            // default.
            switch (length) {
                case 2:
                    if (!a_Year.matches(RegExpr._YY)) {
                        throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
                    }
                    break;
                case 4:
                    if (a_Year.length() == 4) {
                        if (!a_Year.matches(RegExpr._MMYY)) {
                            throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
                        }
                        break;
                    }
                default:
                    throw new IllegalArgumentException("Wrong input data.Start date");
            }
        }
        // The option is glued directly in front of the year value, with no separator.
        String Params = a_AnyY;
        Params += a_Year;
        String WrowBuf = customCommand(94, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command95Variant0Version0(String a_FirstBlock,
            String a_LastBlock) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (a_FirstBlock.length() > 0) {
                if ((!a_FirstBlock.matches(RegExpr._1_99999))) {
                    throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");
                }
                if ((!a_FirstBlock.matches(RegExpr._1_99999))) {
                    throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");
                }
            }
        }
        // The first and last block are joined by a comma. Two empty values send just ",".
        String WrowBuf = customCommand(95, "" + a_FirstBlock + "," + a_LastBlock);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * Sends an empty parameter string. The reply is read as eight tax-group values, A to H.
     */
    @Override
    public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        String[] sBuffer = split(customCommand(97, ""), ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sBuffer.length > 0) {
            response.put("TaxA", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("TaxB", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("TaxC", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("TaxD", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TaxE", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TaxF", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TaxG", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TaxH", sBuffer[7]);
        }

        return response;

    }

    @Override
    public FiscalResponse command98Variant0Version0(String a_TimeOut_Sec,
            String a_RebootSec) throws IOException, FiscalException, IllegalArgumentException {

        // The timeout is checked against RegExpr._UpTo14Symbol. The reboot value is optional and
        // is appended after a comma only when non-empty.
        if (super.isChkInputParams()) {
            if (!a_TimeOut_Sec.matches(RegExpr._UpTo14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.First up to 99999.");
            }
        }
        String Params = a_TimeOut_Sec;
        if (a_RebootSec.length() > 0) {
            Params += "," + a_RebootSec;
        }

        String WrowBuf = customCommand(98, Params);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    /**
     * The first two reply fields become Text and Name.
     */
    @Override
    public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] sBuffer = split(customCommand(99, ""), ",");
        FiscalResponse response = new FiscalResponse(2);
        if (sBuffer.length > 0) {
            response.put("Text", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Name", sBuffer[1]);
        }

        return response;

    }

    @Override
    public FiscalResponse command100Variant0Version0(String a_Text) throws IOException, FiscalException, IllegalArgumentException {
        // Text is checked against RegExpr._UpTo40Symbol and sent as the only parameter.
        if (super.isChkInputParams()) {
            if (!a_Text.matches(RegExpr._UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");
            }
        }
        String WrowBuf = customCommand(100, "" + a_Text);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command101Variant0Version0(String a_OpNumber,
            String a_OpPwd_New,
            String a_OpPwd_Old) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            if (!a_OpNumber.matches(RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
            }
            if (!a_OpPwd_New.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
            if (!a_OpPwd_Old.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
        }

        // The order is operator number, new password, old password, all comma-separated.
        String Params = a_OpNumber + ",";
        Params += a_OpPwd_New + ",";
        Params += a_OpPwd_Old;

        String WrowBuf = customCommand(101, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command102Variant0Version0(String a_OpNumber,
            String a_OpPwd,
            String a_OpName) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            if (!a_OpNumber.matches(RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
            }
            if (!a_OpPwd.matches(RegExpr._1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
            if (!a_OpName.matches(RegExpr._UpTo24Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");
            }
        }

        // The operator number, password and name are sent comma-separated, and the whole reply is
        // stored under "Result".
        String Params = a_OpNumber + ",";
        Params += a_OpPwd + ",";
        Params += a_OpName;

        String WrowBuf = customCommand(101, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        // The reply is read as a cancel flag, eight tax-group values and two invoice fields,
        // eleven in all.
        String[] sBuffer = split(customCommand(103, ""), ",");
        FiscalResponse response = new FiscalResponse(11);
        if (sBuffer.length > 0) {
            response.put("CanVd", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("TaxA", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("TaxB", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("TaxC", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TaxD", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TaxE", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TaxF", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TaxG", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("TaxH", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("Inv", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("InvNum", sBuffer[10]);
        }
        return response;
    }

    /**
     * Sends an empty parameter string and stores the whole reply under "Result".
     */
    @Override
    public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        String WrowBuf = customCommand(105, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command106Variant0Version0(String a_Pump) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            // The pulse value must parse as an integer between 5 and 100 inclusive.
            if ((Integer.valueOf(a_Pump) < 5) || (Integer.valueOf(a_Pump) > 100)) {
                throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");
            }
        }

        String WrowBuf = customCommand(106, "" + a_Pump);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        // Sub-command "I". The reply gives Total, Progr and Len.
        String Type = "I"; // Type- info
        String WrowBuf = customCommand(107, "" + Type);

        String[] Str = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(3);
        if (Str.length > 0) {
            response.put("Total", Str[0]);
        }
        if (Str.length > 1) {
            response.put("Progr", Str[1]);
        }
        if (Str.length > 2) {
            response.put("Len", Str[2]);
        }

        return response;
    }

    @Override
    public FiscalResponse command107Variant1Version0(String a_TaxGr,
            String a_PLU,
            String a_GR,
            String a_Price,
            String a_Quantity,
            String a_AddQua,
            String a_Name) throws IOException, FiscalException, IllegalArgumentException {
        // Programming an article. Every field is validated, including the name and the
        // optional-looking A flag, against its RegExpr pattern.
        if (super.isChkInputParams()) {

            if (!a_TaxGr.matches(RegExpr._A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data.Tax group");
            }
            if (!a_PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!a_GR.matches(RegExpr._1_99)) {
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            }
            if (!a_Price.matches(RegExpr._0_00__9999999_99)) {
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }
            if (!a_Quantity.matches(RegExpr._0_000__999999_999)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
            if (!a_AddQua.matches(RegExpr._A)) {
                throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");
            }
            if (!a_Name.matches(RegExpr._UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
            }
        }

        // "P" is followed directly by the tax group and the PLU, then comma-separated group and
        // price. Tax "B", PLU "100", group "1" and price "2.50" start the string "PB100,1,2.50,".
        String Params = "" + "P" + a_TaxGr + a_PLU + "," + a_GR + "," + a_Price + ",";

        // The "A," flag is inserted before the quantity only when given. The example continues
        // "A,10,Tea" for quantity "10" and name "Tea".
        if (a_AddQua.length() > 0) {
            Params += "A" + ",";
        }

        Params += a_Quantity + ",";
        Params += a_Name;

        String WrowBuf = customCommand(107, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command107Variant2Version0(String a_PLU,
            String a_Quantity) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!a_Quantity.matches(RegExpr._0_000__999999_999)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
        }

        // Sub-command "A" followed by the PLU and the quantity, comma-separated, as in "A100,5".
        String Params = "A" + a_PLU + "," + a_Quantity;

        String WrowBuf = customCommand(107, Params);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command107Variant3Version0(String a_Option_SS_PLU,
            String a_PLU_1,
            String a_PLU_2
    ) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if ((a_Option_SS_PLU.length() > 0) && !a_Option_SS_PLU.matches("^[A]$")) {
                throw new IllegalArgumentException("Wrong input data.Option - A");
            }
            if ((a_PLU_1.length() > 0) && !a_PLU_1.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if ((a_PLU_2.length() > 0) && !a_PLU_2.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        // An A option replaces both PLUs. Without it the first PLU is sent, and the second follows
        // after a comma only when present. Option "" with PLUs "5" and "9" sends "D5,9", and
        // option "A" sends "DA".
        String Type = "D";
        Type += a_Option_SS_PLU.length() > 0 ? a_Option_SS_PLU : a_PLU_1 + (a_PLU_2.length() > 0 ? "," + a_PLU_2 : "");
        String WrowBuf = customCommand(107, Type);

        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);

        return response;
    }

    /**
     * Reads one article with "R" plus the PLU. Sub-commands F, L, N, l, n and the bare PLU below
     * use the same reply layout.
     */
    @Override
    public FiscalResponse command107Variant4Version0(String a_PLU) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        // ACTION
        String WrowBuf = customCommand(107, "R" + a_PLU);

        String[] sR = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sR.length > 0) {
            // The first reply field carries a one-character result code followed by the PLU.
            // "F123" gives Result "F" and PLU "123", while an empty first field throws
            // StringIndexOutOfBoundsException.
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            // The remaining fields are tax group, stock group, price, total, sold, available and
            // name, in that order.
            response.put("TaxGr", sR[1]);
        }

        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }

        return response;
    }

    @Override
    public FiscalResponse command107Variant5Version0(String a_PLU) throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf;
        // The PLU is optional here. An empty PLU sends just "F", and the reply is unpacked like
        // command107Variant4Version0.
        if (a_PLU.length() > 0) {
            if (super.isChkInputParams()) {
                if (!a_PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }
        // ACTION
        WrowBuf = customCommand(107, "F" + a_PLU);
        String[] sR = split(WrowBuf, ",");

        FiscalResponse response = new FiscalResponse(8);
        if (sR.length > 0) {
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            response.put("TaxGr", sR[1]);
        }

        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }

        return response;
    }

    @Override
    public FiscalResponse command107Variant6Version0(String a_PLU) throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf;
        // An empty PLU sends just "L". The reply layout matches command107Variant4Version0.
        if (a_PLU.length() > 0) {
            if (super.isChkInputParams()) {
                if (!a_PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }
        WrowBuf = customCommand(107, "L" + a_PLU); // ACTION
        String[] sR = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sR.length > 0) {
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            response.put("TaxGr", sR[1]);
        }

        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }

        return response;

    }

    /**
     * Sends "N" with no PLU. The reply layout matches command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf;
        WrowBuf = customCommand(107, "N"); // ACTION
        String[] sR = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sR.length > 0) {
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            response.put("TaxGr", sR[1]);
        }

        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }

        return response;
    }

    @Override
    public FiscalResponse command107Variant8Version0(String a_PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (a_PLU.length() > 0) {
                if (!a_PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }
        // Action
        String WrowBuf = customCommand(107, "" + a_PLU);
        String[] sR = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(8);
        if (sR.length > 0) {
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            response.put("TaxGr", sR[1]);
        }
        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }

        return response;
    }

    @Override
    public FiscalResponse command107Variant9Version0(String a_PLU) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (a_PLU.length() > 0) {
                if (!a_PLU.matches(RegExpr._1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }
        // Action
        String WrowBuf = customCommand(107, "l" + a_PLU);

        String[] sR = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(8);

        if (sR.length > 0) {
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            response.put("TaxGr", sR[1]);
        }
        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException {

        String WrowBuf;
        // Lower-case "n" is a different sub-command from the upper-case "N" above.
        WrowBuf = customCommand(107, "n"); // ACTION
        String[] sR = split(WrowBuf, ",");

        FiscalResponse response = new FiscalResponse(8);
        if (sR.length > 0) {
            response.put("Result", sR[0].substring(0, 1));
        }
        if (sR.length > 0) {
            response.put("PLU", sR[0].substring(1));
        }
        if (sR.length > 1) {
            response.put("TaxGr", sR[1]);
        }
        if (sR.length > 2) {
            response.put("Grp", sR[2]);
        }
        if (sR.length > 3) {
            response.put("SPrice", sR[3]);
        }
        if (sR.length > 4) {
            response.put("Total", sR[4]);
        }
        if (sR.length > 5) {
            response.put("Sold", sR[5]);
        }
        if (sR.length > 6) {
            response.put("Avail", sR[6]);
        }
        if (sR.length > 7) {
            response.put("Name", sR[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant11Version0(String a_Code, String a_PLU) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if ((a_PLU.length() > 0) && (!a_PLU.matches(RegExpr._1_999999999))) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        // ACTION
        String WrowBuf = customCommand(107, ("" + a_Code) + (a_PLU.length() > 0 ? a_PLU : ""));
        FiscalResponse response = new FiscalResponse(1);
        if (WrowBuf.length() > 0) {
            response.put("Result", WrowBuf.substring(0, 1));
        }
        if (WrowBuf.length() > 1) {
            response.put("PLU", WrowBuf.substring(1));
        }

        return response;
    }

    @Override
    public FiscalResponse command107Variant12Version0(String a_PLU, String a_Price) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_PLU.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            if (!a_Price.matches(RegExpr._0_00__9999999_99)) {
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }
        }

        // Sub-command "C", then the PLU and the price comma-separated, as in "C100,2.50".
        String Param = "C" + a_PLU + ",";
        Param += a_Price;

        String WrowBuf = customCommand(107, Param);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command108Variant0Version0(String a_ReportType) throws IOException, FiscalException, IllegalArgumentException {
        // The report type must match RegExpr._0_2. The reply layout matches
        // command69Variant0Version0.
        if (super.isChkInputParams()) {
            if (!a_ReportType.matches(RegExpr._0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
            }
        }

        String WrowBuf = customCommand(108, "" + a_ReportType);

        String[] sBuffer = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(10);
        if (sBuffer.length > 0) {
            response.put("Closure", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("FM_Total", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("totA", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("totB", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("totC", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("totD", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("totE", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("totF", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("totG", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("totH", sBuffer[9]);
        }
        return response;
    }

    @Override
    public FiscalResponse command109Variant0Version0(String a_Count) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Count.matches(RegExpr._1)) {
                throw new IllegalArgumentException("Wrong input data.Count 1.");
            }
        }

        // The whole reply is stored under "Result".
        String WrowBuf = customCommand(109, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", WrowBuf);
        return response;

    }

    @Override
    public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        // The reply is read as four payment totals, four additional payment totals, then Closure
        // and Receipt.
        String[] sBuffer = split(customCommand(110, ""), ",");
        FiscalResponse response = new FiscalResponse(10);
        if (sBuffer.length > 0) {
            response.put("Cash", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Credit", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("Debit", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("Cheque", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("Pay1", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("Pay2", sBuffer[5]);
        }

        if (sBuffer.length > 6) {
            response.put("Pay3", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("Pay4", sBuffer[7]);

        }
        if (sBuffer.length > 8) {
            response.put("Closure", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("Receipt", sBuffer[9]);
        }

        return response;
    }

    @Override
    public FiscalResponse command111Variant0Version0(String a_SorP,
            String a_PLU1,
            String a_PLU2,
            String a_GrNum) throws IOException, FiscalException, IllegalArgumentException {
        // With checking on, all four fields must match, so none can be empty. With checking off,
        // empty values are dropped by the checks below.
        if (super.isChkInputParams()) {

            if (!a_SorP.matches(RegExpr._S_P)) {
                throw new IllegalArgumentException("Wrong input data.Option S or P");
            }

            if (!a_PLU1.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if (!a_PLU2.matches(RegExpr._1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if (!a_GrNum.matches(RegExpr._1_99)) {
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            }
        }

        // Each non-empty value after the option is appended after a comma. "S", "1", "100", "2"
        // become "S,1,100,2".
        String Param = "" + a_SorP;

        if (a_PLU1.length() > 0) {
            Param += "," + a_PLU1;

        }
        if (a_PLU2.length() > 0) {
            Param += "," + a_PLU2;
        }
        if (a_GrNum.length() > 0) {
            Param += "," + a_GrNum;
        }

        String WrowBuf = customCommand(111, Param);
        FiscalResponse response = new FiscalResponse(1);
        response.put("ErrorCode", WrowBuf);
        return response;

    }

    @Override
    public FiscalResponse command112Variant0Version0(String a_PLU) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            if (a_PLU.matches(RegExpr._1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
        }

        // The PLU argument is sent as the only parameter. The reply is read as nine operator
        // statistics fields.
        String WrowBuf = customCommand(112, "" + a_PLU);
        String[] sBuffer = split(WrowBuf, ",");
        FiscalResponse response = new FiscalResponse(9);
        if (sBuffer.length > 0) {
            response.put("Receipts", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Total", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("TotalAccumulatedSum", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("Discount", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("Surcharge", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("Void", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("Name", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("VoidNumber", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("Password", sBuffer[8]);
        }

        return response;
    }

    /**
     * Sends an empty parameter string and stores the whole reply under "DocNum".
     */
    @Override
    public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String WrowBuf = customCommand(113, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("DocNum", WrowBuf);
        return response;

    }

    @Override
    public FiscalResponse command114Variant0Version0(String a_Closure1) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
            }
        }
        // Each command114 variant sends "closure,variant". Closure "12" here gives "12,0".
        String Param = a_Closure1 + ",";
        Param += 0;

        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(13);
        // sBuffer[0] is read without a length check, unlike the later fields. The remaining fields
        // give decimal and VAT settings, eight rates and a timestamp.
        response.put("ErrorCode", sBuffer[0]);
        if (sBuffer.length > 1) {
            response.put("DecRec", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("DecimalsCount", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("VATEnabled", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("PercA", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("PercB", sBuffer[5]);
        }

        if (sBuffer.length > 6) {
            response.put("PercC", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("PercD", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("PercE", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("PercF", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("PercG", sBuffer[10]);
        }
        if (sBuffer.length > 11) {
            response.put("PercH", sBuffer[11]);
        }
        if (sBuffer.length > 12) {
            response.put("DT", sBuffer[12]);
        }
        return response;

    }

    @Override
    public FiscalResponse command114Variant1Version0(String a_Closure1, String a_Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {

            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
            if ((a_Closure2.length() > 0) && (!a_Closure2.matches(RegExpr._1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // The second closure is optional. "12" and "15" send "12,1,15", while "12" alone sends
        // "12,1".
        String Param = a_Closure1 + ",";
        Param += 1;
        Param += a_Closure2.length() > 0 ? "," + a_Closure2 : "";

        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(11);
        response.put("ErrorCode", sBuffer[0]);
        if (sBuffer.length > 1) {
            response.put("Closure", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("Receipts", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("TotA", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TotB", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TotC", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TotD", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TotE", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("TotF", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("TotG", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("TotH", sBuffer[10]);
        }

        return response;
    }

    @Override
    public FiscalResponse command114Variant2Version0(String a_Closure1, String a_Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
            if ((a_Closure2.length() > 0) && (!a_Closure2.matches(RegExpr._1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Every field up to index 10 is read without a guard, so the reply must carry eleven comma
        // fields or an ArrayIndexOutOfBoundsException is thrown.
        String Param = a_Closure1 + ",";
        Param += 2;
        Param += a_Closure2.length() > 0 ? "," + a_Closure2 : "";
        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(11);
        response.put("ErrorCode", sBuffer[0]);
        response.put("Closure", sBuffer[1]);
        response.put("Receipts", sBuffer[2]);
        response.put("NetA", sBuffer[3]);
        response.put("NetB", sBuffer[4]);
        response.put("NetC", sBuffer[5]);
        response.put("NetD", sBuffer[6]);
        response.put("NetE", sBuffer[7]);
        response.put("NetF", sBuffer[8]);
        response.put("NetG", sBuffer[9]);
        response.put("NetH", sBuffer[10]);

        return response;
    }

    @Override
    public FiscalResponse command114Variant3Version0(String a_Closure1, String a_Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
            if ((a_Closure2.length() > 0) && (!a_Closure2.matches(RegExpr._1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,3[,closure2]". The reply fields are guarded and read as error code,
        // closure, receipts and eight tax values.
        String Param = a_Closure1 + ",";
        Param += 3;
        Param += a_Closure2.length() > 0 ? "," + a_Closure2 : "";
        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(11);
        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Closure", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("Receipts", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("TaxA", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("TaxB", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("TaxC", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("TaxD", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("TaxE", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("TaxF", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("TaxG", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("TaxH", sBuffer[10]);
        }

        return response;
    }

    @Override
    public FiscalResponse command114Variant4Version0(String a_Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,4". The reply holds up to six fields, ending with KLEN and DT.
        String Param = a_Closure1 + ",";
        Param += 4;

        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(11);
        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Closure", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("DecRec", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("ResetRec", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("KLEN", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("DT", sBuffer[5]);
        }

        return response;
    }

    @Override
    public FiscalResponse command114Variant5Version0(String a_Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
            }
        }
        // Sends "closure,5". Compared with variant 0 there is no DecRec field, so every later
        // field sits one position earlier.
        String Param = a_Closure1 + ",";
        Param += 5;

        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(12);

        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("DecimalsCount", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("VATEnabled", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("PercA", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("PercB", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("PercC", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("PercD", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("PercE", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("PercF", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("PercG", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("PercH", sBuffer[10]);
        }
        if (sBuffer.length > 11) {
            response.put("DT", sBuffer[11]);
        }

        return response;
    }

    @Override
    public FiscalResponse command114Variant6Version0(String a_Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,6". Both reply fields are read without guards, so the reply must contain
        // at least two fields.
        String Param = a_Closure1 + ",";
        Param += 6;

        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(2);

        response.put("ErrorCode", sBuffer[0]);
        response.put("DT", sBuffer[1]);
        return response;
    }

    @Override
    public FiscalResponse command114Variant7Version0(String a_Closure1, String a_Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {

            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
            if ((a_Closure2.length() > 0) && (!a_Closure2.matches(RegExpr._1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,7[,closure2]". The first four fields are the error code and three payment
        // totals.
        String Param = a_Closure1 + ",";
        Param += 7;
        Param += a_Closure2.length() > 0 ? "," + a_Closure2 : "";
        String[] sBuffer = split(customCommand(114, Param), ",");

        FiscalResponse response = new FiscalResponse(11);
        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("CashP", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("CardP", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("CredP", sBuffer[3]);
        }

        if (sBuffer.length > 4) {
            // Additional payment totals start at the fifth field and are numbered from 1, up to
            // APayd11. A seven-field reply yields APayd1 to APayd3 from indices 4 to 6.
            for (int a_Iter = 1; a_Iter < 12; a_Iter++) {
                if (sBuffer.length > a_Iter + 3) {
                    response.put("APayd" + String.valueOf(a_Iter), sBuffer[a_Iter + 3]);
                }
            }
        }

        return response;
    }

    @Override
    public FiscalResponse command114Variant8Version0(String a_Closure1, String a_Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
            if ((a_Closure2.length() > 0) && (!a_Closure2.matches(RegExpr._1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,8[,closure2]". The reply is read as counts and sums for discounts,
        // markups, voids and cancellations.
        String Param = a_Closure1 + ",";
        Param += 8;
        Param += a_Closure2.length() > 0 ? "," + a_Closure2 : "";
        String[] sBuffer = split(customCommand(114, Param), ",");

        FiscalResponse response = new FiscalResponse(9);
        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("DiscC", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("DiscS", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("MkUpC", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("MkUpS", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("VoidC", sBuffer[5]);
        }

        if (sBuffer.length > 6) {
            response.put("VoidS", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("CanC", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("CanS", sBuffer[8]);
        }

        return response;
    }

    @Override
    public FiscalResponse command114Variant9Version0(String a_Closure1, String a_Closure2) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
            if ((a_Closure2.length() > 0) && (!a_Closure2.matches(RegExpr._1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,9[,closure2]". The reply is read as cash-in and cash-out counts and sums.
        String Param = a_Closure1 + ",";
        Param += 9;
        Param += a_Closure2.length() > 0 ? "," + a_Closure2 : "";

        String[] sBuffer = split(customCommand(114, Param), ",");
        FiscalResponse response = new FiscalResponse(5);
        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("InC", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("InS", sBuffer[2]);
        }

        if (sBuffer.length > 3) {
            response.put("OutC", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("OutS", sBuffer[4]);
        }
        return response;
    }

    @Override
    public FiscalResponse command114Variant10Version0(String a_Closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            if (!a_Closure1.matches(RegExpr._1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }
        // Sends "closure,10". Only the error code, GTotal and GVAT are read.
        String Param = a_Closure1;
        Param += ",";
        Param += 10;
        String[] sBuffer = split(customCommand(114, Param), ",");

        FiscalResponse response = new FiscalResponse(5);

        if (sBuffer.length > 0) {
            response.put("ErrorCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("GTotal", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("GVAT", sBuffer[2]);
        }

        return response;
    }

    @Override
    public FiscalResponse command115Variant0Version0(String a_RowNum, String a_Data) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            // The row number must parse as an integer from 0 to 144. The data length is capped at
            // maxLogoWidthPixel, 384 characters.
            if (((Integer.valueOf(a_RowNum) < 0) || (Integer.valueOf(a_RowNum) > 144))) {
                throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
            }

            if (a_Data.length() > maxLogoWidthPixel) {
                throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf(maxLogoWidthPixel));
            }
        }
        // The row number and the row data are sent as "row,data". The whole reply is stored under
        // "Result".
        String Params = "" + a_RowNum + ",";
        String WrowBuf = customCommand(115, Params + a_Data);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command115Variant1Version0(String a_RowNum) throws IOException, FiscalException, IllegalArgumentException {
        if (super.isChkInputParams()) {
            // Only an upper bound is checked: the row number is compared with maxLogoWidthPixel.
            // The request is sent as "R" plus the row number.
            if (Integer.valueOf(a_RowNum) > maxLogoWidthPixel) {
                throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));
            }

        }

        String WrowBuf = customCommand(115, "" + "R" + a_RowNum);
        FiscalResponse response = new FiscalResponse(1);
        response.put("RowData", WrowBuf);
        return response;
    }

    @Override
    public FiscalResponse command117Variant0Version0(String a_Option) throws IOException, FiscalException, IllegalArgumentException {
        super.isChkInputParams();

        // Any non-empty option is replaced by "0" and an empty one stays empty, so the caller's
        // text itself is never sent.
        a_Option = a_Option.length() > 0 ? "" + "0" : "";
        String[] sBuffer = split(customCommand(117, a_Option), ",");
        FiscalResponse response = new FiscalResponse(10);
        if (sBuffer.length > 0) {
            response.put("Closure", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("FM_Total", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("totA", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("totB", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("totC", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("totD", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("totE", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("totF", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("totG", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("totH", sBuffer[9]);
        }

        return response;

    }

    @Override
    public FiscalResponse command118Variant0Version0(String a_Option) throws IOException, FiscalException, IllegalArgumentException {

        // Uses the same option mapping as command117Variant0Version0, with any non-empty option
        // becoming "0", and reads the same ten-field reply.
        a_Option = a_Option.length() > 0 ? "" + "0" : "";
        String[] sBuffer = split(customCommand(117, a_Option), ",");
        FiscalResponse response = new FiscalResponse(10);

        if (sBuffer.length > 0) {
            response.put("Closure", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("FM_Total", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("totA", sBuffer[2]);

        }

        if (sBuffer.length > 3) {
            response.put("totB", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("totC", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("totD", sBuffer[5]);
        }
        if (sBuffer.length > 6) {
            response.put("totE", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("totF", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("totG", sBuffer[8]);
        }
        if (sBuffer.length > 9) {
            response.put("totH", sBuffer[9]);
        }

        return response;

    }

    @Override
    public FiscalResponse command119Variant0Version0(String a_Type,
            String a_FromDate,
            String a_FromToDate) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {
            if (!a_Type.matches(RegExpr._A)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }
            // Values shorter than seven characters are validated as a date only. Longer ones must
            // match the date-and-time pattern. The same rule applies to the end value.
            if (a_FromDate.length() < 7) {
                if (!a_FromDate.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }

            } else if (!a_FromDate.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }
            if (a_FromToDate.length() < 7) {
                if (!a_FromToDate.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else if (!a_FromToDate.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }
        }

        // "R," comes first, then the type glued directly to the start value, then a comma and the
        // end value.
        String paramsBuff = "" + "R" + "," + a_Type + a_FromDate + "," + a_FromToDate;
        String[] sBuffer = split(customCommand(119, paramsBuff), ",");
        FiscalResponse response = new FiscalResponse(2);
        if (sBuffer.length > 0) {
            response.put("F_RESULT", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Text", sBuffer[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command119Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

        // Sends "N". The first two reply fields become F_RESULT and Text.
        String[] sBuffer = split(customCommand(119, "N"), ",");
        FiscalResponse response = new FiscalResponse(2);
        if (sBuffer.length > 0) {
            response.put("F_RESULT", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Text", sBuffer[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command124Variant0Version0(String a_Type,
            String a_FromDate,
            String a_FromToDate) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            // The document type must match RegExpr._0_8. The dates follow the same short/long
            // length rule as command119Variant0Version0.
            if (!a_Type.matches(RegExpr._0_8)) {
                throw new IllegalArgumentException("Wrong input data.DocType 0-8");
            }

            if (a_FromDate.length() < 7) {
                if (!a_FromDate.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }

            } else if (!a_FromDate.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }

            if (a_FromToDate.length() < 7) {
                if (!a_FromToDate.matches(RegExpr._DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else if (!a_FromToDate.matches(RegExpr._DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
            }
        }
        // Query by date: "D", type, start and end, all comma-separated.
        String paramsBuff = "" + "D" + "," + a_Type + "," + a_FromDate + "," + a_FromToDate;
        String[] sBuffer = split(customCommand(124, paramsBuff), ",");
        FiscalResponse response = new FiscalResponse(3);
        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("FirstDoc", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("LastDoc", sBuffer[2]);
        }

        return response;
    }

    @Override
    public FiscalResponse command124Variant1Version0(String a_Type, String a_FromZ, String a_ToZ) throws IOException, FiscalException, IllegalArgumentException {

        if (super.isChkInputParams()) {

            if (!a_Type.matches(RegExpr._0_8)) {
                throw new IllegalArgumentException("Wrong input data.DocType 0-8");
            }

            // Only the upper bound 1825 is checked for both Z numbers. Integer.valueOf throws
            // NumberFormatException for non-integers.
            if (Integer.valueOf(a_FromZ) > 1825) {
                throw new IllegalArgumentException("Wrong input data.Max BegZ = 1825.");
            }

            if (Integer.valueOf(a_ToZ) > 1825) {
                throw new IllegalArgumentException("Wrong input data.Max EndZ = 1825.");
            }

        }

        // Query by Z range: "Z", type, from and to, comma-separated. The reply layout is the same
        // as the date query.
        String paramsBuff = "" + "Z" + "," + a_Type + "," + a_FromZ + "," + a_ToZ;
        String[] sBuffer = split(customCommand(124, paramsBuff), ",");

        FiscalResponse response = new FiscalResponse(3);
        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("FirstDoc", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("LastDoc", sBuffer[2]);
        }

        return response;
    }

    @Override
    public FiscalResponse command124Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {

        // Sends "I". The reply is read as thirteen positional fields, from the error code to Used.
        String paramsBuff = "" + "I";
        String[] sBuffer = split(customCommand(124, paramsBuff), ",");
        FiscalResponse response = new FiscalResponse(13);
        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("isValid", sBuffer[1]);
        }
        if (sBuffer.length > 2) {
            response.put("isCurrent", sBuffer[2]);
        }

        if (sBuffer.length > 3) {
            response.put("IDnumber", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("Number", sBuffer[4]);
        }
        if (sBuffer.length > 5) {
            response.put("DateTime", sBuffer[5]);
        }

        if (sBuffer.length > 6) {
            response.put("Serial", sBuffer[6]);
        }
        if (sBuffer.length > 7) {
            response.put("fromZ", sBuffer[7]);
        }
        if (sBuffer.length > 8) {
            response.put("toZ", sBuffer[8]);
        }

        if (sBuffer.length > 9) {
            response.put("fromDoc", sBuffer[9]);
        }
        if (sBuffer.length > 10) {
            response.put("toDoc", sBuffer[10]);
        }
        if (sBuffer.length > 11) {
            response.put("Size", sBuffer[11]);
        }

        if (sBuffer.length > 12) {
            response.put("Used", sBuffer[12]);
        }

        return response;
    }

    @Override
    public FiscalResponse command125Variant0Version0(String a_FromDate,
            String a_ToDate) throws IOException, FiscalException, IllegalArgumentException {

        // No validation here. "0", the start and the end are joined by commas and sent as given.
        String paramsBuff = "" + "0" + "," + a_FromDate + "," + a_ToDate;
        String[] sBuffer = split(customCommand(125, paramsBuff), ",");

        FiscalResponse response = new FiscalResponse(5);

        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }

        if (sBuffer.length > 1) {
            response.put("DocNumber", sBuffer[1]);
        }

        if (sBuffer.length > 2) {
            response.put("Date", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("Type", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("Znumber", sBuffer[4]);
        }

        return response;
    }

    @Override
    public FiscalResponse command125Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Sends "1". The first two reply fields become ErrCode and Text.
        String paramsBuff = "" + "1";
        String[] sBuffer = split(customCommand(125, paramsBuff), ",");

        FiscalResponse response = new FiscalResponse(2);

        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }
        if (sBuffer.length > 1) {
            response.put("Text", sBuffer[1]);
        }

        return response;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String a_FirstZ, String a_FirstDoc) throws IOException, FiscalException, IllegalArgumentException {
        // No validation here. Sends "3,firstZ,firstDoc", and the reply layout matches
        // command125Variant0Version0.
        String paramsBuff = "" + "3" + "," + a_FirstZ + "," + a_FirstDoc;
        String[] sBuffer = split(customCommand(125, paramsBuff), ",");

        FiscalResponse response = new FiscalResponse(5);

        if (sBuffer.length > 0) {
            response.put("ErrCode", sBuffer[0]);
        }

        if (sBuffer.length > 1) {
            response.put("DocNumber", sBuffer[1]);
        }

        if (sBuffer.length > 2) {
            response.put("Date", sBuffer[2]);
        }
        if (sBuffer.length > 3) {
            response.put("Type", sBuffer[3]);
        }
        if (sBuffer.length > 4) {
            response.put("Znumber", sBuffer[4]);
        }

        return response;
    }

    /**
     * Returns capFontSupported, which stays false because no code in this class assigns it.
     */
    @Override
    public boolean getCapFontSupported() {
        return capFontSupported;
    }

    /**
     * Returns capBarcodeSupported, which stays false because no code in this class assigns it.
     */
    @Override
    public boolean getCapBarcodeSupported() {
        return capBarcodeSupported;
    }

    private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Автоматичен резач.
     *
     * @return
     */
    @Override
    public boolean getCapAutoCutter() {
        return capAutoCutter;
    }

    /**
     * Get the maximum numbers of logo rows.
     *
     * @return
     */
    @Override
    public int getLogoROW_NUM() {
        return maxLogoHeightPixel;
    }

    /**
     * Get the maximum height of the 2D barcode in mm.
     *
     * @return
     */
    @Override
    public int getMaxBarcodeHeight_mm() {
        return maxBarcodeHeight_mm;
    }

    /**
     * Returns 96. command115Variant0Version0 itself accepts row numbers up to 144.
     */
    @Override
    public int getMaxLogoHeightPixel() {
        return maxLogoHeightPixel;
    }

    /**
     * Returns 384. command115Variant0Version0 uses this value to cap the length of logo row data.
     */
    @Override
    public int getMaxLogoWidthPixel() {
        return maxLogoWidthPixel;
    }

    /**
     * Get the minimum height of the 2D barcode in mm.
     *
     * @return
     */
    @Override
    public int getMinBarcodeHeight_mm() {
        return minBarcodeHeight_mm;
    }

    public int getPrintColumns() {
        return printColumns;
    }

}
