/*
 * Drives one fiscal printer model by turning each commandNNVariantXVersionY call into a text
 * payload, passing it with a numeric opcode to the inherited customCommand, and packing the
 * returned string into a FiscalResponse map. For most methods the opcode is the method's decimal
 * number written in hex; command33, for example, sends 0x21. The constructor runs INIT(true), so
 * argument checks start switched on. While isChkInputParams() is true, each command method
 * validates its strings before sending and throws IllegalArgumentException at the first mismatch.
 * Comma-separated replies are split and copied field by field under fixed keys. The remaining
 * getters report fixed capability and size constants.
 */
package com.mirivo.fiscalprinter.SDK.model.BGR;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV1;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static com.mirivo.util.RegExpr.*;

public class DP05_BGR extends FiscalDeviceV1 {

    /**
     * Column count handed out by getPrintColumns. It is final, so every instance reports 48, and
     * nothing else in this class reads it.
     */
    final int printColumns = 48;
    /**
     * Read by both getLogoROW_NUM and getMaxLogoHeightPixel, so the two getters always return the
     * same 96.
     */
    public final int maxLogoHeightPixel = 96;
    /**
     * Bounds two different inputs in command115: the character length of row_data in variant 0 and
     * the numeric row number in variant 1. Both are compared against 384, and the error messages
     * build their text from this field.
     */
    public final int maxLogoWidthPixel = 384;
    /**
     * Together with maxBarcodeHeight_mm this gives the 3 to 30 range exposed through the two
     * barcode-height getters. No command method in this class compares input against it.
     */
    public final int minBarcodeHeight_mm = 3;
    public final int maxBarcodeHeight_mm = 30;

    /**
     * Final false, so getCapAutoCutter returns false for every instance.
     */
    private final boolean capAutoCutter = false;
    /**
     * Not final, but nothing in this class assigns it. Because it is private, no subclass can
     * assign it either, so getCapFontSupported returns false.
     */
    private boolean capFontSupported = false;
    /**
     * Same situation as capFontSupported: no assignment exists in this class, so
     * getCapBarcodeSupported returns false.
     */
    private boolean capBarcodeSupported = false;

    /**
     * Hands the transport to the superclass, then runs INIT(true) so validation is on from the
     * first command. Only an IOException is caught; a FiscalException or IllegalArgumentException
     * thrown by INIT leaves the constructor without close() being called.
     */
    public DP05_BGR(final AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
        super(protocol);
        try {
            // Passing true makes every isChkInputParams() branch below run its checks until a
            // caller changes the flag through the inherited setter.
            INIT(true);
        } catch (final IOException e) {
            // The caller never receives the half-built object, so close() runs here before the
            // exception is rethrown unchanged.
            close();
            throw e;
        }
    }

    /**
     * Only stores the flag. Each command reads it at call time through isChkInputParams(), so
     * switching it off later skips the checks but still sends the unvalidated payload.
     */
    @Override
    protected void INIT(final boolean checkInputParams) throws IOException, FiscalException, IllegalArgumentException {
        setChkInputParams(checkInputParams);
    }

    /**
     * Wraps the raw streams in a TransportProtocolV2, passing the constant 1251 as its third
     * argument, then delegates. The same INIT(true) and close-on-IOException path therefore
     * applies to both constructors.
     */
    public DP05_BGR(final InputStream input, final OutputStream output) throws IOException, FiscalException, IllegalArgumentException {
        this(new TransportProtocolV2(input, output, 1251));
    }

    /**
     * Sends opcode 0x21 with an empty payload and ignores the returned string, so the response
     * holds no keys. Any failure reaches the caller only as an exception from customCommand.
     */
    @Override
    public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        customCommand(0x21, "");
        FiscalResponse response = new FiscalResponse(0x01);
        return response;
    }

    /**
     * printerKey is sent unvalidated as the whole 0x23 payload, and the raw reply is stored under
     * Result. Concatenation turns a null printerKey into the four letters null instead of
     * throwing.
     */
    @Override
    public FiscalResponse command35Variant0Version0(final String printerKey) throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += printerKey;
        String ret = customCommand(0x23, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Opcode 0x26 takes no arguments. Only the first comma-separated reply field is kept, as
     * Allreceipt; any later fields are dropped.
     */
    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String ret = customCommand(0x26, "");
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x01);

        // Each put is guarded by resArr.length, so a reply with fewer fields than expected gives a
        // response missing the later keys instead of an ArrayIndexOutOfBoundsException. The same
        // guard pattern repeats throughout the class.
        if (resArr.length > 0) {
            response.put("Allreceipt", resArr[0]);
        }
        return response;
    }

    /**
     * Same shape as command38 but on opcode 0x27: only the first reply field is kept, under the
     * key Allreceipt.
     */
    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String ret = customCommand(0x27, "");
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("Allreceipt", resArr[0]);
        }
        return response;
    }

    /**
     * text becomes the whole 0x2A payload. When checks are on it must match _UpTo40Symbol, and a
     * null text throws NullPointerException from matches. When checks are off any text, including
     * an empty one, is sent as given.
     */
    @Override
    public FiscalResponse command42Variant0Version0(final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!text.matches(_UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }

        String command = "";
        command += text;
        customCommand(0x2A, command);
        FiscalResponse response = new FiscalResponse(0x01);
        return response;
    }

    /**
     * Shares opcode 0x2A with variant 0 but puts the height and a tab in front of the text; height
     * 2 and text ABC give 2\tABC. Both fields are checked only when checks are on, height first,
     * so a bad height is reported even if the text is also wrong.
     */
    @Override
    public FiscalResponse command42Variant1Version0(final String height, final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!height.matches(_1_3)) {
                throw new IllegalArgumentException("Wrong input data.Height: 1-3");
            }

            if (!text.matches(_UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text:  Up to 40 symbol");
            }
        }

        String command = "";
        command += height + "\t" + text;
        String ret = customCommand(0x2A, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    @Override
    public FiscalResponse command43Variant0Version0(final String line, final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!line.matches("^[0-7]$")) {
                throw new IllegalArgumentException("Wrong input data.Line number 0...7");
            }

            if (!text.matches(_UpTo42Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
            }
        }

        String command = "";
        command += line;
        command += text;
        String ret = customCommand(0x2B, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * Only opt is checked; text is appended unchecked right after it. Because String.matches must
     * cover the whole string, opt passes only as exactly one character from the class, even
     * without a closing $.
     */
    @Override
    public FiscalResponse command43Variant1Version0(final String opt, final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt.matches("^[0-7,A,B,C,D,E,L,N,T,X]")) {
                throw new IllegalArgumentException("Wrong input data.Print option");
            }
        }

        String command = "";
        command += opt;
        command += text;
        String ret = customCommand(0x2B, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    @Override
    public FiscalResponse command43Variant2Version0(final String opt) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt.matches("^[0-7,A,B,C,D,E,L,N,R,T,X]$")) {
                throw new IllegalArgumentException("Wrong input data.Items Option");
            }
        }

        String command = "I";
        command += opt;
        String ret = customCommand(0x2B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x01);

        if (resArr.length > 0) {
            response.put("ItemValue", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("ItemValueEx", resArr[1]);
        }
        return response;
    }

    /**
     * lines is sent verbatim as the 0x2C payload. When checks are on, the _0_99 pattern is the
     * only bound applied to it.
     */
    @Override
    public FiscalResponse command44Variant0Version0(final String lines) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!lines.matches(_0_99)) {
                throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
            }
        }

        String command = "";
        command += lines;
        String ret = customCommand(0x2C, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * Builds a comma-joined header of eight required fields in argument order, then an optional
     * invoice pair and an optional reason. Each optional part is included only when its leading
     * string is non-empty. Fields are positional: with an empty inv_sIames but a storno value,
     * storno lands in the ninth slot where the invoice marker would otherwise sit.
     */
    @Override
    public FiscalResponse command46Variant0Version0(final String oper,
                                                    final String pass,
                                                    final String unp,
                                                    final String pos,
                                                    final String doc_type,
                                                    final String doc_num,
                                                    final String doc_dt,
                                                    final String fm_num,
                                                    final String inv_sIames,
                                                    final String inv_num,
                                                    final String storno) throws IOException, FiscalException, IllegalArgumentException {
        // Checks run in argument order and stop at the first failure, so only one message is
        // reported even when several fields are wrong. Every check calls matches or length on its
        // argument, so each argument must be non-null here.
        if (isChkInputParams()) {
            if (!oper.matches(_1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }

            if (!pass.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            }

            if (!unp.matches(_UNP)) {
                throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
            }

            if (!pos.matches(_1_9999999)) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...9999999");
            }

            if (!doc_type.matches(_0_2)) {
                throw new IllegalArgumentException("Wrong input data .DocType is not 0,1 or 2");
            }

            if (!doc_num.matches(_0_99999999)) {
                throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
            }

            if (!doc_dt.matches(_DDMMYYhhmmss)) {
                throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
            }

            if (!fm_num.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
            }

            // inv_sIames and inv_num are checked as a pair. An empty inv_sIames skips the inv_num
            // check entirely, and the builder below then leaves both out of the payload.
            if (inv_sIames.length() > 0) {
                if (!inv_sIames.matches(_I)) {
                    throw new IllegalArgumentException("Wrong input data.Invoice is not I");
                }

                if (!inv_num.matches(_1_9999999999)) {
                    throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
                }
            }

            // An empty storno is allowed and skips the pattern; a non-empty one must match
            // _UpTo30Symbol.
            if ((storno.length() > 0) && (!storno.matches(_UpTo30Symbol))) {
                throw new IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol ");
            }
        }

        // The leading empty string makes the + chain string concatenation. The order oper, pass,
        // unp, pos, doc_type, doc_num, doc_dt, fm_num is the wire order, so changing it changes
        // which value the device reads in each position.
        String command = "" + oper + "," + pass + "," + unp;
        command += "," + pos + "," + doc_type + "," + doc_num + "," + doc_dt + "," + fm_num;

        if (inv_sIames.length() > 0) {
            command += "," + inv_sIames + "," + inv_num;
        }

        if (storno.length() > 0) {
            command += "," + storno;
        }

        String ret = customCommand(0x2E, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * text is checked against _UpTo20Symbol when checks are on, then sent whole under 0x2F; the
     * raw reply goes into Result.
     */
    @Override
    public FiscalResponse command47Variant0Version0(final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!text.matches(_UpTo20Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
            }
        }

        String command = "";
        command += text;
        String ret = customCommand(0x2F, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Returns maxLinesToFeed, which is declared outside this class. command44 does not compare its
     * lines argument with this value.
     */
    @Override
    public int getMaxLinesToFeed() {
        return maxLinesToFeed;
    }

    /**
     * The parameters arrive as oper, pass, pos, unp, but the payload puts unp before pos; oper 1,
     * pass 1 and pos 5 give 1,1,<unp>,5. Keys are case-sensitive: this method writes AllReceipt,
     * while command38, command39 and command56 write Allreceipt.
     */
    @Override
    public FiscalResponse command48Variant0Version0(final String oper, final String pass, final String pos, final String unp) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!oper.matches(_1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }

            if (!pass.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            }

            if (!pos.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
            }

            if (!unp.matches(_UNP)) {
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
            }
        }

        String command = "";
        command += oper + ",";
        command += pass + ",";
        command += unp + ",";
        command += pos;
        String ret = customCommand(0x30, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("AllReceipt", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FiscReceipt", resArr[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command48Variant1Version0(final String oper, final String pass, final String pos, final String unp) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!oper.matches(_1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }

            if (!pass.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            }

            if (!pos.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
            }

            if (!unp.matches(_UNP)) {
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
            }
        }

        String command = "";
        command += oper + ",";
        command += pass + ",";
        command += unp + ",";
        command += pos + "," + "I";
        String ret = customCommand(0x30, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("AllReceipt", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FiscReceipt", resArr[1]);
        }
        return response;
    }

    /**
     * Sends 0x30 with an empty payload and stores the whole reply, unsplit, under UNP. Any commas
     * in the reply are therefore kept inside that one value.
     */
    @Override
    public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
        String ret = customCommand(0x30, "");
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("UNP", ret);
        return response;
    }

    /**
     * Builds a sale line: optional L1, optional L2 after a newline, a tab, the tax code and price
     * with no separator between them, then optional *quantity and ,percent. L1 Milk, taxCd A,
     * price 1.50, quantity 2 and percent -10 give Milk\tA1.50*2,-10. With an empty L1 and a
     * non-empty L2, the payload starts with the newline.
     */
    @Override
    public FiscalResponse command49Variant0Version0(final String L1,
                                                    final String L2,
                                                    final String taxCd,
                                                    final String price,
                                                    final String quantity,
                                                    final String percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
                }
            }

            if (L2.length() > 0) {
                if (!L2.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
                }
            }

            if (!taxCd.matches(_A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }

            // Double.valueOf throws NumberFormatException for an empty or non-numeric price, and
            // that class extends IllegalArgumentException, so callers catch one type for both
            // parse and pattern failures. The test compares only against MAX_PRICE.
            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (percent.length() > 0) {
                // The bounds are inclusive, so -99.00 and 99.00 pass and 99.01 fails. The string
                // is parsed once for each comparison.
                if ((Double.valueOf(percent) < -99.00) || (Double.valueOf(percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        if (L2.length() > 0) {
            command += "\n" + L2;
        }

        // taxCd and price are glued together; taxCd A and price 1.50 become A1.50. The tab before
        // them is what ends the description part.
        command += "\t" + taxCd + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (percent.length() > 0) {
            command += "," + percent;
        }

        String ret = customCommand(0x31, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Same layout as variant 0, except that a semicolon introduces the last field instead of a
     * comma; the earlier example becomes Milk\tA1.50*2;5.00. Here that field is bounded only from
     * above by MAX_PRICE, not by the ±99 range.
     */
    @Override
    public FiscalResponse command49Variant1Version0(final String L1,
                                                    final String L2,
                                                    final String taxCd,
                                                    final String price,
                                                    final String quantity,
                                                    final String percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (L2.length() > 0) {
                if (!L2.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            if (!taxCd.matches(_A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (percent.length() > 0) {
                if (Double.valueOf(percent) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        if (L2.length() > 0) {
            command += "\n" + L2;
        }

        command += "\t" + taxCd + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (percent.length() > 0) {
            command += ";" + percent;
        }

        String ret = customCommand(0x31, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Department form: a second tab separates dept from price, so dept 3 and price 1.50 give
     * Milk\t3\t1.50*2,-10. Descriptions are checked against _UpTo22Symbol here, not _UpTo42Symbol
     * as in the tax-code variants.
     */
    @Override
    public FiscalResponse command49Variant0Version1(final String L1,
                                                    final String L2,
                                                    final String dept,
                                                    final String price,
                                                    final String quantity,
                                                    final String percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (L2.length() > 0) {
                if (!L2.matches(_UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            // dept must parse as an int, so an empty or non-numeric value throws
            // NumberFormatException. The range 1 to MAX_DEPARTMENT is inclusive at both ends.
            if ((1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (percent.length() > 0) {
                if ((Double.valueOf(percent) < -99.00) || (Double.valueOf(percent) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        if (L2.length() > 0) {
            command += "\n" + L2;
        }

        command += "\t" + dept + "\t" + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (percent.length() > 0) {
            command += "," + percent;
        }

        String ret = customCommand(0x31, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Department form with the semicolon-introduced last field, for example Milk\t3\t1.50*2;5.00.
     * Descriptions are checked against _UpTo42Symbol, and the last field has only the MAX_PRICE
     * ceiling.
     */
    @Override
    public FiscalResponse command49Variant1Version1(final String L1,
                                                    final String L2,
                                                    final String dept,
                                                    final String price,
                                                    final String quantity,
                                                    final String percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (L2.length() > 0) {
                if (!L2.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            if ((1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (percent.length() > 0) {
                if (Double.valueOf(percent) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        if (L2.length() > 0) {
            command += "\n" + L2;
        }

        command += "\t" + dept + "\t" + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (percent.length() > 0) {
            command += ";" + percent;
        }

        String ret = customCommand(0x31, command);
        FiscalResponse response = new FiscalResponse(0x02);
        response.put("Result", ret);
        return response;
    }

    /**
     * from and to travel as a pair. An empty from sends an empty payload and skips validation of
     * to as well; otherwise the payload is from,to.
     */
    @Override
    public FiscalResponse command50Variant0Version0(final String from, final String to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (from.length() > 0) {
                if (!from.matches(_DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
                }

                if (!to.matches(_DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
                }
            }
        }

        String command = "";

        if (from.length() > 0) {
            command += from + "," + to;
        }

        String ret = customCommand(0x32, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x06);

        // The first reply field holds two values: its first character goes to F_RESULT and the
        // rest to AA, so a field P123 yields P and 123. This requires the first field to have at
        // least one character.
        if (resArr.length > 0) {
            response.put("F_RESULT", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("AA", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            // substring(0) returns the whole string, so BB, CC, DD and DDMMYY are stored exactly
            // as received.
            response.put("BB", resArr[1].substring(0));
        }

        if (resArr.length > 2) {
            response.put("CC", resArr[2].substring(0));
        }

        if (resArr.length > 3) {
            response.put("DD", resArr[3].substring(0));
        }

        if (resArr.length > 4) {
            response.put("DDMMYY", resArr[4].substring(0));
        }
        return response;
    }

    /**
     * print and display are joined into a two-character flag string; 1 and 0 give 10. Up to nine
     * reply fields map in order to SubTotal and TaxA to TaxH, and a shorter reply leaves the
     * trailing tax keys unset.
     */
    @Override
    public FiscalResponse command51Variant0Version0(final String print, final String display) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!print.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }

            if (!display.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }
        }

        String command = "";
        command += print;
        command += display;
        String ret = customCommand(0x33, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x09);

        if (resArr.length > 0) {
            response.put("SubTotal", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("TaxA", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxB", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxC", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxD", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxE", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxF", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxG", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxH", resArr[8]);
        }
        return response;
    }

    /**
     * Appends ,discount after the two flags, for example 10,-5.00. discount is always appended,
     * and when checks are on it must parse as a number within -99.00 to 99.00 inclusive.
     */
    @Override
    public FiscalResponse command51Variant1Version0(final String print, final String display, final String discount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!print.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }

            if (!display.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }

            if ((Double.valueOf(discount) < -99.00) || (Double.valueOf(discount) > 99.00)) {
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
            }
        }

        String command = "";
        command += print;
        command += display;
        command += "," + discount;
        String ret = customCommand(0x33, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x09);

        if (resArr.length > 0) {
            response.put("SubTotal", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("TaxA", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxB", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxC", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxD", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxE", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxF", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxG", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxH", resArr[8]);
        }
        return response;
    }

    /**
     * Uses ;discount instead of ,discount. The only check is an upper bound written as the literal
     * 9.9999999E07, which equals 99999999.0.
     */
    @Override
    public FiscalResponse command51Variant2Version0(final String print, final String display, final String discount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!print.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            }

            if (!display.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            }

            if (Double.valueOf(discount) > 9.9999999E07) {
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
            }
        }

        String command = "";
        command += print;
        command += display;
        command += ";" + discount;
        String ret = customCommand(0x33, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x09);

        if (resArr.length > 0) {
            response.put("SubTotal", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("TaxA", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxB", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxC", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxD", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxE", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxF", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxG", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxH", resArr[8]);
        }
        return response;
    }

    /**
     * Fixed order: L1, a tab, taxCd glued to price, optional *quantity, optional #UnCode, optional
     * ,discount. L1 Tea, taxCd B, price 2.00, quantity 3, UnCode 12 and discount -5 give
     * Tea\tB2.00*3#12,-5. UnCode has no check even when checks are on.
     */
    @Override
    public FiscalResponse command52Variant0Version0(final String L1, final String taxCd, final String price, final String quantity, final String UnCode, final String discount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (!taxCd.matches(_A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (discount.length() > 0) {
                if ((Double.valueOf(discount) < -99.00) || (Double.valueOf(discount) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        command += "\t" + taxCd + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (UnCode.length() > 0) {
            command += "#" + UnCode;
        }

        if (discount.length() > 0) {
            command += "," + discount;
        }

        String ret = customCommand(0x34, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Same builder as variant 0 without UnCode, and with a semicolon before the last field:
     * Tea\tB2.00*3;1.00. That field is bounded only by MAX_PRICE.
     */
    @Override
    public FiscalResponse command52Variant1Version0(final String L1, final String taxCd, final String price, final String quantity, final String discount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (!taxCd.matches(_A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (discount.length() > 0) {
                if (Double.valueOf(discount) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        command += "\t" + taxCd + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (discount.length() > 0) {
            command += ";" + discount;
        }

        String ret = customCommand(0x34, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * In this builder dept and price are concatenated with no tab between them, so dept 3 and
     * price 2.00 give Tea\t32.00. The last field follows a comma and is checked against the ±99
     * range.
     */
    @Override
    public FiscalResponse command52Variant0Version1(final String L1, final String dept, final String price, final String quantity, final String discount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo22Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if ((1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (discount.length() > 0) {
                if ((Double.valueOf(discount) < -99.00) || (Double.valueOf(discount) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        // dept comes straight after the tab and price straight after dept, so the two values meet
        // without a separator on the wire.
        command += "\t" + dept + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (discount.length() > 0) {
            command += "," + discount;
        }

        String ret = customCommand(0x34, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Same builder as variant 0 version 1, with a semicolon before the last field. Descriptions
     * use _UpTo42Symbol, and the last field is bounded only by MAX_PRICE.
     */
    @Override
    public FiscalResponse command52Variant1Version1(final String L1, final String dept, final String price, final String quantity, final String discount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo42Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if ((1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (Double.valueOf(price) > MAX_PRICE) {
                throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (discount.length() > 0) {
                if (Double.valueOf(discount) > MAX_PRICE) {
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        command += "\t" + dept + price;

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        if (discount.length() > 0) {
            command += ";" + discount;
        }

        String ret = customCommand(0x34, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Builds optional L1, optional L2 after a newline, a mandatory tab, then code and amount with
     * nothing between them, so code P and amount 10.00 end the payload with \tP10.00. The reply is
     * not split.
     */
    @Override
    public FiscalResponse command53Variant0Version0(final String L1, final String L2, final String code, final String amount) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (L1.length() > 0) {
                if (!L1.matches(_UpTo36Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
                }
            }

            if (L2.length() > 0) {
                if (!L2.matches(_UpTo36Symbol)) {
                    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
                }
            }

            if (code.length() > 0) {
                if (!code.matches(_PaiedModes)) {
                    throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
                }
            }

            if (amount.length() > 0) {
                // Both bounds are inclusive at ±9999999999.00. The amount is parsed once per
                // comparison, so a non-numeric amount throws NumberFormatException.
                if ((-9999999999.00 > Double.valueOf(amount)) || (Double.valueOf(amount) > 9999999999.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
                }
            }
        }

        String command = "";

        if (L1.length() > 0) {
            command += L1;
        }

        if (L2.length() > 0) {
            command += "\n" + L2;
        }

        command += "\t";

        if (code.length() > 0) {
            command += code;
        }

        if (amount.length() > 0) {
            command += amount;
        }

        String ret = customCommand(0x35, command);
        FiscalResponse response = new FiscalResponse(0x02);
        // The reply's first character becomes PaidCode and the rest Amount_Out, so a reply R5.00
        // yields R and 5.00. This requires a non-empty reply, because substring(0, 1) has no
        // length guard here.
        response.put("PaidCode", ret.substring(0, 1));
        response.put("Amount_Out", ret.substring(1));
        return response;
    }

    /**
     * text is checked against _UpTo36Symbol when checks are on and sent whole under 0x36; the raw
     * reply goes into Result.
     */
    @Override
    public FiscalResponse command54Variant0Version0(final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!text.matches(_UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.");
            }
        }

        String command = "";
        command += text;
        String ret = customCommand(0x36, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x38 payload and maps up to two reply fields to Allreceipt and FiscReceipt.
     */
    @Override
    public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String ret = customCommand(0x38, "");
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("Allreceipt", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FiscReceipt", resArr[1]);
        }
        return response;
    }

    /**
     * eik always comes first, and each non-empty optional field is appended after a tab; empty
     * ones are skipped entirely. Positions therefore shift: eik E with only buyer X set gives
     * E\tX, so X sits in the second slot. comment is appended without any check.
     */
    @Override
    public FiscalResponse command57Variant0Version0(final String eik, final String seller, final String buyerId, final String buyer, final String recepient, final String comment) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            // eik is always validated when checks are on. The four later fields are validated only
            // when non-empty, and recepient uses the same _10_14Symbol pattern as eik.
            if (!eik.matches(_10_14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
            }

            if (seller.length() > 0) {
                if (!seller.matches(_UpTo26Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
                }
            }

            if (buyerId.length() > 0) {
                if (!buyerId.matches(_UpTo26Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
                }
            }

            if (buyer.length() > 0) {
                if (!buyer.matches(_UpTo26Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
                }
            }

            if (recepient.length() > 0) {
                if (!recepient.matches(_10_14Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
                }
            }
        }

        String command = "";
        command += eik;

        if (seller.length() > 0) {
            command += "\t" + seller;
        }

        if (buyerId.length() > 0) {
            command += "\t" + buyerId;
        }

        if (buyer.length() > 0) {
            command += "\t" + buyer;
        }

        if (recepient.length() > 0) {
            command += "\t" + recepient;
        }

        if (comment.length() > 0) {
            command += "\t" + comment;
        }

        String ret = customCommand(0x39, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sells by PLU code. A leading D is added only when plu_symb equals D exactly; then the code,
     * \tdept\t when dept is non-empty, optional *quantity and optional ,price. plu_symb D, code
     * 15, dept 2, quantity 3 and price -5 give D15\t2\t*3,-5.
     */
    @Override
    public FiscalResponse command58Variant0Version0(final String plu_symb, final String plu_code, final String dept, final String quantity, final String price) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            // Multiplying MAX_PLU by -1 makes the range symmetric, so codes from -MAX_PLU to
            // MAX_PLU pass. A code outside int range throws NumberFormatException from
            // Integer.valueOf.
            if ((MAX_PLU * -1 > Integer.valueOf(plu_code)) || (Integer.valueOf(plu_code) > MAX_PLU)) {
                throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            }

            // With checks on, dept must parse as an int, so an empty dept throws
            // NumberFormatException here. Only with checks off does the builder's empty-dept
            // branch leave it out.
            if ((1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > 9.9999999E07) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            // In this variant the last value is checked against the inclusive -99.00 to 99.00
            // range and, when present, is sent after a comma.
            if (price.length() > 0) {
                if ((Double.valueOf(price) < -99.00) || (Double.valueOf(price) > 99.00)) {
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
                }
            }
        }

        String command = "";

        // Calling equals on the literal keeps a null plu_symb from throwing; any value other than
        // D adds nothing to the payload.
        if ("D".equals(plu_symb)) {
            command += "D";
        }

        command += plu_code;

        if (dept.length() > 0) {
            command += "\t" + dept + "\t";
        }

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        command += (price.length() > 0) ? ("," + price) : "";
        String ret = customCommand(0x3A, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Same builder as version 0, except the last value follows a semicolon and is bounded by
     * ±MAX_PRICE instead of ±99.
     */
    @Override
    public FiscalResponse command58Variant0Version1(final String plu_symb, final String plu_code, final String dept, final String quantity, final String price) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((MAX_PLU * -1 > Integer.valueOf(plu_code)) || (Integer.valueOf(plu_code) > MAX_PLU)) {
                throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            }

            if ((1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            }

            if (quantity.length() > 0) {
                if (Double.valueOf(quantity) > 9.9999999E07) {
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
                }
            }

            if (price.length() > 0) {
                if ((MAX_PRICE * -1 > Double.valueOf(price)) || (Double.valueOf(price) > MAX_PRICE)) {
                    throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
                }
            }
        }

        String command = "";

        if ("D".equals(plu_symb)) {
            command += "D";
        }

        command += plu_code;

        if (dept.length() > 0) {
            command += "\t" + dept + "\t";
        }

        if (quantity.length() > 0) {
            command += "*" + quantity;
        }

        command += (price.length() > 0) ? (";" + price) : "";
        String ret = customCommand(0x3A, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x3C payload and stores the raw reply under Result.
     */
    @Override
    public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x3C, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * date and time are joined with a single space. Each part is checked against its own pattern,
     * date first.
     */
    @Override
    public FiscalResponse command61Variant0Version0(final String date, final String time) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!date.matches(_DD_MM_YY)) {
                throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
            }

            if (!time.matches(_HH_MM_SS)) {
                throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
            }
        }

        String command = "";
        command += date;
        command += " ";
        command += time;
        String ret = customCommand(0x3D, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * Splits the reply on a space, not a comma, and stores the two parts as Date and Time. This
     * mirrors the space that command61 places between the same two values.
     */
    @Override
    public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x3E, command);
        String[] resArr = split(ret, new String[]{" "});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("Date", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Time", resArr[1]);
        }
        return response;
    }

    /**
     * Sends an empty 0x3F payload and stores the raw reply under Result.
     */
    @Override
    public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x3F, command);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);
        return response;
    }

    /**
     * The clear option is checked against _x01 and sent alone under 0x40. Up to eleven reply
     * fields map in order to ErrCode, Closure, TaxA to TaxH and ClosureDate, so TaxA is the third
     * field here rather than the first as in command65.
     */
    @Override
    public FiscalResponse command64Variant0Version0(final String clear) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!clear.matches(_x01)) {
                throw new IllegalArgumentException("Wrong input data. Option (0,1)");
            }
        }

        String command = "";
        command += clear;
        String ret = customCommand(0x40, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Closure", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxA", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxB", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxC", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxD", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxE", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxF", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxG", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("TaxH", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("ClosureDate", resArr[10]);
        }
        return response;
    }

    /**
     * Sends the checked clear option under 0x41 and maps up to eight reply fields to TaxA through
     * TaxH.
     */
    @Override
    public FiscalResponse command65Variant0Version0(final String clear) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!clear.matches(_x01)) {
                throw new IllegalArgumentException("Wrong input data. Option [0-1].");
            }
        }

        String command = "";
        command += clear;
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("TaxA", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("TaxB", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxC", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxD", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxE", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxF", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxG", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxH", resArr[7]);
        }
        return response;
    }

    /**
     * Sends the fixed option 2 under 0x41 and reads ten fields by index with no length guard. The
     * reply must therefore split into at least ten fields, or an ArrayIndexOutOfBoundsException
     * leaves the method before it returns.
     */
    @Override
    public FiscalResponse command65Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "2";
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);
        response.put("qKLN", resArr[0]);
        response.put("sPROD", resArr[1]);
        response.put("sNDB", resArr[2]);
        response.put("qNDB", resArr[3]);
        response.put("sOTS", resArr[4]);
        response.put("qOTS", resArr[5]);
        response.put("sVD", resArr[6]);
        response.put("qVD", resArr[7]);
        response.put("sZSTR", resArr[8]);
        response.put("qZSTR", resArr[9]);
        return response;
    }

    /**
     * Fixed option 3. Like variant 1 it reads ten fields without guards, so it needs a reply of at
     * least ten comma-separated fields.
     */
    @Override
    public FiscalResponse command65Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "3";
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);
        response.put("sPYForeign", resArr[0]);
        response.put("sPYLocal", resArr[1]);
        response.put("sVV", resArr[2]);
        response.put("qVV", resArr[3]);
        response.put("sIZ", resArr[4]);
        response.put("qIZ", resArr[5]);
        response.put("sVValt", resArr[6]);
        response.put("qVValt", resArr[7]);
        response.put("sIZalt", resArr[8]);
        response.put("qIZalt", resArr[9]);
        return response;
    }

    /**
     * Sends the fixed option 4 and reads exactly six fields, sPY0 to sPY5, by index without
     * guards.
     */
    @Override
    public FiscalResponse command65Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "4";
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x06);
        response.put("sPY0", resArr[0]);
        response.put("sPY1", resArr[1]);
        response.put("sPY2", resArr[2]);
        response.put("sPY3", resArr[3]);
        response.put("sPY4", resArr[4]);
        response.put("sPY5", resArr[5]);
        return response;
    }

    /**
     * Sends the fixed option 5 and reads eight fields, StrA to StrH, without guards, so the reply
     * needs at least eight fields.
     */
    @Override
    public FiscalResponse command65Variant5Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "5";
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);
        response.put("StrA", resArr[0]);
        response.put("StrB", resArr[1]);
        response.put("StrC", resArr[2]);
        response.put("StrD", resArr[3]);
        response.put("StrE", resArr[4]);
        response.put("StrF", resArr[5]);
        response.put("StrG", resArr[6]);
        response.put("StrH", resArr[7]);
        return response;
    }

    /**
     * Sends the fixed option 6 and reads eight unguarded fields into VatStrA to VatStrH.
     */
    @Override
    public FiscalResponse command65Variant6Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "6";
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);
        response.put("VatStrA", resArr[0]);
        response.put("VatStrB", resArr[1]);
        response.put("VatStrC", resArr[2]);
        response.put("VatStrD", resArr[3]);
        response.put("VatStrE", resArr[4]);
        response.put("VatStrF", resArr[5]);
        response.put("VatStrG", resArr[6]);
        response.put("VatStrH", resArr[7]);
        return response;
    }

    /**
     * Sends the fixed option 7 and reads eight unguarded fields into sPY0Str to sPY7Str.
     */
    @Override
    public FiscalResponse command65Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "7";
        String ret = customCommand(0x41, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);
        response.put("sPY0Str", resArr[0]);
        response.put("sPY1Str", resArr[1]);
        response.put("sPY2Str", resArr[2]);
        response.put("sPY3Str", resArr[3]);
        response.put("sPY4Str", resArr[4]);
        response.put("sPY5Str", resArr[5]);
        response.put("sPY6Str", resArr[6]);
        response.put("sPY7Str", resArr[7]);
        return response;
    }

    /**
     * Validation runs only when start is non-empty, but the comma is always sent; an empty start
     * with amount 100 sends ,100. The reply is spread over start, end and current.
     */
    @Override
    public FiscalResponse command66Variant0Version0(final String start, final String amount) throws IOException, FiscalException, IllegalArgumentException {
        if (start.length() > 0) {
            if (isChkInputParams()) {
                if (!start.matches(_10digit)) {
                    throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
                }

                if (!amount.matches(_10digit)) {
                    throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
                }
            }
        }

        String command = "";
        command += start;
        command += "," + amount;
        String ret = customCommand(0x42, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x03);

        if (resArr.length > 0) {
            response.put("start", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("end", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("current", resArr[2]);
        }
        return response;
    }

    /**
     * Sends an empty 0x44 payload and maps the first two reply fields to Free and Total.
     */
    @Override
    public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x44, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x01);

        if (resArr.length > 0) {
            response.put("Free", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Total", resArr[1]);
        }
        return response;
    }

    /**
     * opt is checked against _0_2. Up to ten reply fields map to Closure, FM_Total and totA to
     * totH, the same layout that command108, command117 and command118 use.
     */
    @Override
    public FiscalResponse command69Variant0Version0(final String opt) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt.matches(_0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
            }
        }

        String command = "";
        command += opt;
        String ret = customCommand(0x45, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);

        if (resArr.length > 0) {
            response.put("Closure", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FM_Total", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("totA", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("totB", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("totC", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("totD", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("totE", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("totF", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("totG", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("totH", resArr[9]);
        }
        return response;
    }

    /**
     * cash is checked against _10d_2d and sent alone. The reply fields become ExitCode, CashSum,
     * ServIn and ServOut in that order.
     */
    @Override
    public FiscalResponse command70Variant0Version0(final String cash) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!cash.matches(_10d_2d)) {
                throw new IllegalArgumentException("Wrong input data.Amount");
            }
        }

        String command = "";
        command += cash;
        String ret = customCommand(0x46, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x04);

        if (resArr.length > 0) {
            response.put("ExitCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("CashSum", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("ServIn", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("ServOut", resArr[3]);
        }
        return response;
    }

    /**
     * Sends an empty 0x47 payload and stores the raw reply under Result.
     */
    @Override
    public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x47, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * gong_on and gong_off are unchecked and are concatenated straight in front of startTime; only
     * endTime is preceded by a comma. Values 1, 0, 1111 and 2222 give 101111,2222. Only the two
     * times are checked against _4d.
     */
    @Override
    public FiscalResponse command73Variant0Version0(final String gong_on, final String gong_off, final String startTime, final String endTime) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!startTime.matches(_4d)) {
                throw new IllegalArgumentException("Wrong input data.Start");
            }

            if (!endTime.matches(_4d)) {
                throw new IllegalArgumentException("Wrong input data.Start");
            }
        }

        String command = "";
        command += gong_on;
        command += gong_off;
        command += startTime;
        command += ("," + endTime);
        String ret = customCommand(0x49, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * info is checked against _WX and sent alone under 0x4A. Up to six reply fields are stored as
     * S0 to S5.
     */
    @Override
    public FiscalResponse command74Variant0Version0(final String info) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!info.matches(_WX)) {
                throw new IllegalArgumentException("Wrong input data.Option W,X");
            }
        }

        String command = "";
        command += info;
        String ret = customCommand(0x4A, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x06);

        if (resArr.length > 0) {
            response.put("S0", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("S1", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("S2", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("S3", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("S4", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("S5", resArr[5]);
        }
        return response;
    }

    /**
     * Sends the fixed letter L under 0x4A and keeps the whole reply, unsplit, under Nlines.
     */
    @Override
    public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "L";
        String nlines = customCommand(0x4A, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Nlines", nlines);
        return response;
    }

    /**
     * Sends the fixed letter P and maps up to five reply fields to Len, Docs, Cuts, PwOns and
     * MdRst.
     */
    @Override
    public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "P";
        String ret = customCommand(0x4A, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x05);

        if (resArr.length > 0) {
            response.put("Len", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Docs", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Cuts", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("PwOns", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("MdRst", resArr[4]);
        }
        return response;
    }

    /**
     * Sends R. Only Lastprintdoc is trimmed, to the first character of the first field; every
     * other field is stored whole. A present but empty first field makes substring(0, 1) throw, so
     * that field must have at least one character.
     */
    @Override
    public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "R";
        String ret = customCommand(0x4A, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x06);

        if (resArr.length > 0) {
            response.put("Lastprintdoc", resArr[0].substring(0, 1));
        }

        if (resArr.length > 1) {
            response.put("Nlastsentdoc", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Dtlastsentdoc", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Minlastsuccesssent", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Nfirstnotsentdoc", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Dtfirstnotsentdoc", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Minfirstnotsuccesssent", resArr[6]);
        }
        return response;
    }

    /**
     * Sends an empty 0x4B payload and maps up to four reply fields to Open, Items, Amount and
     * Tender, the same keys command76 fills.
     */
    @Override
    public FiscalResponse command75Variant0Version0(final String rcp_open) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!rcp_open.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Restore 0-1");
            }
        }

        String command = "";
        String ret = customCommand(0x4B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x04);

        if (resArr.length > 0) {
            response.put("Open", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Items", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Amount", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Tender", resArr[3]);
        }
        return response;
    }

    /**
     * Any non-empty observation sends the single letter T, whatever its text; an empty one sends
     * an empty payload. When checks are on, observation must first match _T.
     */
    @Override
    public FiscalResponse command76Variant0Version0(final String observation) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!observation.matches(_T)) {
                throw new IllegalArgumentException("Wrong input data.Option T.");
            }
        }

        String command = "";

        if (!"".equals(observation)) {
            command += "T";
        }

        String ret = customCommand(0x4C, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x04);

        if (resArr.length > 0) {
            response.put("Open", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Items", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Amount", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Tender", resArr[3]);
        }
        return response;
    }

    /**
     * start_date is required and checked whenever checks are on. end_date is optional, is checked
     * only when present, and is then appended after a comma.
     */
    @Override
    public FiscalResponse command79Variant0Version0(final String start_date, final String end_date) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!start_date.matches(_DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            }

            if (end_date.length() > 0) {
                if (!end_date.matches(_DDMMYY)) {
                    throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
                }
            }
        }

        String command = "";
        command += start_date;

        if (end_date.length() > 0) {
            command += "," + end_date;
        }

        String ret = customCommand(0x4F, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * freq and duration travel as a pair. An empty freq sends an empty payload and skips both
     * checks. Otherwise both must parse as ints within the inclusive ranges 100 to 5000 and 50 to
     * 2000, so 1000 and 200 give 1000,200.
     */
    @Override
    public FiscalResponse command80Variant0Version0(final String freq, final String duration) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (freq.length() > 0) {
                if ((Integer.valueOf(freq) < 100) || (Integer.valueOf(freq) > 5000)) {
                    throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
                }

                if ((Integer.valueOf(duration) < 50) || (Integer.valueOf(duration) > 2000)) {
                    throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
                }
            }
        }

        String command = "";

        if (freq.length() > 0) {
            command += freq + "," + duration;
        }

        String ret = customCommand(0x50, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Same payload and checks as variant 0, but the reply is discarded and the response carries no
     * keys.
     */
    @Override
    public FiscalResponse command80Variant1Version0(final String freq, final String duration) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (freq.length() > 0) {
                if ((Integer.valueOf(freq) < 100) || (Integer.valueOf(freq) > 5000)) {
                    throw new IllegalArgumentException("Wrong input data. Hz: 100- 5000");
                }

                if ((Integer.valueOf(duration) < 50) || (Integer.valueOf(duration) > 2000)) {
                    throw new IllegalArgumentException("Wrong input data. mSec: 50- 2000");
                }
            }
        }

        String command = "";

        if (freq.length() > 0) {
            command += freq + "," + duration;
        }

        customCommand(0x50, command);
        FiscalResponse response = new FiscalResponse(0x00);
        return response;
    }

    /**
     * Joins twelve settings with commas in fixed order. Only the first four are checked; the eight
     * VAT values are sent as given, so an empty Vat_C produces two adjacent commas in its slot.
     */
    @Override
    public FiscalResponse command83Variant0Version0(final String grouping,
                                                    final String decimals,
                                                    final String m_currency,
                                                    final String taxMask,
                                                    final String Vat_A,
                                                    final String Vat_B,
                                                    final String Vat_C,
                                                    final String Vat_D,
                                                    final String Vat_E,
                                                    final String Vat_F,
                                                    final String Vat_G,
                                                    final String Vat_H) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!grouping.matches(_01)) {
                throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
            }

            if (!decimals.matches(_0_2)) {
                throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
            }

            if (!m_currency.matches(_UpTo3Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Currency up to 3 symbol.");
            }

            if (!taxMask.matches(_mask8byte)) {
                throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
            }
        }

        String command = "";
        command += grouping + ",";
        command += decimals + ",";
        command += m_currency + ",";
        command += taxMask + ",";
        command += Vat_A + ",";
        command += Vat_B + ",";
        command += Vat_C + ",";
        command += Vat_D + ",";
        command += Vat_E + ",";
        command += Vat_F + ",";
        command += Vat_G + ",";
        command += Vat_H;
        String ret = customCommand(0x53, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x53 payload and reads back up to twelve fields in the order variant 0 writes
     * them: Multiplier, Decimals, Currency_name, EnabledT, then TaxA to TaxH.
     */
    @Override
    public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x53, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0C);

        if (resArr.length > 0) {
            response.put("Multiplier", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Decimals", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Currency_name", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("EnabledT", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxA", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxB", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxC", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxD", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxE", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("TaxF", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("TaxG", resArr[10]);
        }

        if (resArr.length > 11) {
            response.put("TaxH", resArr[11]);
        }
        return response;
    }

    /**
     * cmd and text are joined with a comma under 0x55. cmd uses the same _ADD_PAY1 pattern that
     * variant 1 applies to method.
     */
    @Override
    public FiscalResponse command85Variant0Version0(final String cmd, final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!cmd.matches(_ADD_PAY1)) {
                throw new IllegalArgumentException("Wrong input data.Option N,C,D,E,J");
            }

            if (!text.matches(_UpTo10Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up to 10 symbol");
            }
        }

        String command = "";
        command += cmd + ",";
        command += text;
        String ret = customCommand(0x55, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * Name is the first reply field without its first character; a field Xabc yields abc.
     * substring(1) on an empty field returns an empty string, so the first field must exist but
     * may be empty.
     */
    @Override
    public FiscalResponse command85Variant1Version0(final String method) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!method.matches(_ADD_PAY1)) {
                throw new IllegalArgumentException("Wrong input data.Option ");
            }
        }

        String command = "";
        command += method;
        String ret = customCommand(0x55, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x01);

        if (resArr.length > 0) {
            response.put("Name", resArr[0].substring(1));
        }
        return response;
    }

    /**
     * Sends an empty 0x56 payload and keeps the whole reply, unsplit, under DT.
     */
    @Override
    public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x56, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("DT", ret);
        return response;
    }

    /**
     * opt and ,opt1 are each added only when non-empty, so an empty opt with opt1 X sends ,X.
     * Neither value is checked, even when checks are on.
     */
    @Override
    public FiscalResponse command86Variant1Version0(final String opt, final String opt1) throws IOException, FiscalException, IllegalArgumentException {
        String command = "";

        if (opt.length() > 0) {
            command += opt;
        }

        command += (opt1.length() > 0) ? ("," + opt1) : "";
        String ret = customCommand(0x56, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x06);
        // The whole reply, commas included, is stored under DT.
        response.put("DT", ret);
        return response;
    }

    /**
     * dept must parse as an int within 1 to MAX_DEPARTMENT. dept_name2 is optional and, when
     * present, follows a carriage return rather than a comma: 5, 1, Bakery and Fresh give
     * 5,1,Bakery\rFresh.
     */
    @Override
    public FiscalResponse command87Variant0Version0(final String dept, final String tax_grp, final String dept_name1, final String dept_name2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((Integer.valueOf(dept) < 1) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
                throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
            }

            if (!tax_grp.matches(_1_99)) {
                throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
            }

            if (!dept_name1.matches(_UpTo28Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
            }

            if (dept_name2.length() > 0) {
                if (!dept_name2.matches(_UpTo34Symbol)) {
                    throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
                }
            }
        }

        String command = "";
        command += dept + ",";
        command += tax_grp + ",";
        command += dept_name1;

        if (dept_name2.length() > 0) {
            command += "\r" + dept_name2;
        }

        String ret = customCommand(0x57, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * This range check sits outside any isChkInputParams() branch, so a non-numeric or
     * out-of-range dept always throws before anything is sent.
     */
    @Override
    public FiscalResponse command88Variant0Version0(final String dept) throws IOException, FiscalException, IllegalArgumentException {
        if ((Integer.valueOf(dept) < 1) || (Integer.valueOf(dept) > MAX_DEPARTMENT)) {
            throw new IllegalArgumentException("Wrong input data.Department number 1-" + MAX_DEPARTMENT);
        }

        String command = "";
        command += dept;
        String ret = customCommand(0x58, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x06);

        if (resArr.length > 0) {
            // The first field is split: its first character becomes ExitCode and the rest TaxGr.
            // That field must therefore have at least one character.
            response.put("ExitCode", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("TaxGr", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("RecSales", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("RecSum", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TotSales", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TotSum", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Line1", resArr[5]);
        }
        return response;
    }

    /**
     * opt_test is checked against _T and sent alone. The first two reply fields become Result and
     * Free.
     */
    @Override
    public FiscalResponse command89Variant0Version0(final String opt_test) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt_test.matches(_T)) {
                throw new IllegalArgumentException("Wrong input data.Test T ");
            }
        }

        String command = "";
        command += opt_test;
        String ret = customCommand(0x59, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("Result", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Free", resArr[1]);
        }
        return response;
    }

    /**
     * Splits on both space and comma, so a space inside the reply also starts a new field when the
     * eight keys Name through FM are assigned in order.
     */
    @Override
    public FiscalResponse command90Variant0Version0(final String opt) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt.matches(_x01)) {
                throw new IllegalArgumentException("Wrong input data.option *,1");
            }
        }

        String command = "" + opt;
        String ret = customCommand(0x5A, command);
        String[] resArr = split(ret, new String[]{" ", ","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Name", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FwRevCountry", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("FwDate", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("FwTime", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Chk", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sw", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Ser", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("FM", resArr[7]);
        }
        return response;
    }

    /**
     * opt_test is checked against _1_4 and sent alone; the raw reply goes into Result.
     */
    @Override
    public FiscalResponse command92Variant0Version0(final String opt_test) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt_test.matches(_1_4)) {
                throw new IllegalArgumentException("Wrong input data.Type 1-4");
            }
        }

        String command = "";
        command += opt_test;
        String ret = customCommand(0x5C, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * W is followed by zero to three characters, each from 0 to 3. An empty diag passes and sends
     * just W, while 0123 fails because it has four characters.
     */
    @Override
    public FiscalResponse command92Variant1Version0(final String diag) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!diag.matches("^[0-3]{0,3}$")) {
                throw new IllegalArgumentException("Wrong input data.Type 0-3");
            }
        }

        String command = "";
        command += "W" + diag;
        String ret = customCommand(0x5C, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x5D payload and maps up to four reply fields to CntD, SumD, CntM and SumM.
     */
    @Override
    public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x5D, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x04);

        if (resArr.length > 0) {
            response.put("CntD", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("SumD", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("CntM", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SumM", resArr[3]);
        }
        return response;
    }

    /**
     * Zfrom2z and reportType are unchecked and are concatenated straight in front of the start
     * date; only the end date follows a comma. Flags 1 and 0 give 10<start>,<end>.
     */
    @Override
    public FiscalResponse command94Variant0Version0(final String Zfrom2z, final String reportType, final String dateStart, final String dateEnd) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!dateStart.matches(_DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            }

            if (!dateEnd.matches(_DDMMYY)) {
                throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
            }
        }

        String command = "";
        command += Zfrom2z + reportType;
        command += dateStart + ",";
        command += dateEnd;
        String ret = customCommand(0x5E, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * With checks on, dates_short must have length 2 or 4. Length 2 is checked against _YY, length
     * 4 against _MMYY, and any other length throws. The payload is the two flags followed directly
     * by dates_short.
     */
    @Override
    public FiscalResponse command94Variant1Version0(final String Zfrom2z, final String reportType, final String dates_short) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            switch(dates_short.length()) {
                case 2:
                    if (!dates_short.matches(_YY)) {
                        throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
                    }

                    break;

                case 4:
                    if (dates_short.length() == 4) {
                        if (!dates_short.matches(_MMYY)) {
                            throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
                        }
                    }

                    break;

                default:
                    throw new IllegalArgumentException("Wrong input data.Start date");
            }
        }

        String command = "";
        command += Zfrom2z + reportType;
        command += dates_short;
        String ret = customCommand(0x5E, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Both block numbers are checked only when first_Z is non-empty. The comma is always sent, so
     * two empty arguments send a lone comma.
     */
    @Override
    public FiscalResponse command95Variant0Version0(final String first_Z, final String last_Z) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!"".equals(first_Z)) {
                if (!first_Z.matches(_1_99999)) {
                    throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");
                }

                if (!last_Z.matches(_1_99999)) {
                    throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");
                }
            }
        }

        String command = "";
        command += first_Z + ",";
        command += last_Z;
        String ret = customCommand(0x5F, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x61 payload and maps up to eight reply fields to TaxA through TaxH.
     */
    @Override
    public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x61, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("TaxA", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("TaxB", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxC", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxD", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxE", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxF", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxG", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxH", resArr[7]);
        }
        return response;
    }

    /**
     * Only first_Z is checked, against _UpTo14Symbol. last_Z, when non-empty, is appended after a
     * comma without any check.
     */
    @Override
    public FiscalResponse command98Variant0Version0(final String first_Z, final String last_Z) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!first_Z.matches(_UpTo14Symbol)) {
                throw new IllegalArgumentException("Wrong input data.First up to 99999.");
            }
        }

        String command = "";
        command += first_Z;

        if (last_Z.length() > 0) {
            command += "," + last_Z;
        }

        String ret = customCommand(0x62, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x63 payload and maps the first two reply fields to Text and Name.
     */
    @Override
    public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x63, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("Text", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Name", resArr[1]);
        }
        return response;
    }

    /**
     * text is checked against _UpTo40Symbol and sent whole under 0x64; the raw reply goes into
     * Result.
     */
    @Override
    public FiscalResponse command100Variant0Version0(final String text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!text.matches(_UpTo40Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");
            }
        }

        String command = "";
        command += text;
        String ret = customCommand(0x64, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends operator number, current password and new password, comma-separated in that order. All
     * three are checked when checks are on, operator first.
     */
    @Override
    public FiscalResponse command101Variant0Version0(final String opt, final String Passw, final String Password_new) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt.matches(_1_30)) {
                throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
            }

            if (!Passw.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }

            if (!Password_new.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }
        }

        String command = "";
        command += opt + ",";
        command += Passw + ",";
        command += Password_new;
        String ret = customCommand(0x65, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends operator number, password and name, comma-separated. The name is checked against
     * _UpTo24Symbol.
     */
    @Override
    public FiscalResponse command102Variant0Version0(final String opt, final String Password_new, final String name) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt.matches(_1_30)) {
                throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
            }

            if (!Password_new.matches(_1to8Digit)) {
                throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
            }

            if (!name.matches(_UpTo24Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");
            }
        }

        String command = "";
        command += opt + ",";
        command += Password_new + ",";
        command += name;
        String ret = customCommand(0x66, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x67 payload. Up to eleven fields map to CanVd, TaxA to TaxH, Inv and InvNum,
     * so TaxA is the second field here.
     */
    @Override
    public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x67, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);

        if (resArr.length > 0) {
            response.put("CanVd", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("TaxA", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TaxB", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxC", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxD", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxE", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxF", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxG", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxH", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("Inv", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("InvNum", resArr[10]);
        }
        return response;
    }

    /**
     * Sends an empty 0x69 payload and stores the raw reply under Result.
     */
    @Override
    public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x69, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * With checks on, pause must parse as an int from 5 to 100 inclusive; a non-numeric pause
     * throws NumberFormatException.
     */
    @Override
    public FiscalResponse command106Variant0Version0(final String pause) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((Integer.valueOf(pause) < 5) || (Integer.valueOf(pause) > 100)) {
                throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");
            }
        }

        String command = "";
        command += pause;
        String ret = customCommand(0x6A, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    //
    // Plu manipulation - 0x6B
    //
    @Override
    public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "I";
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x03);

        if (resArr.length > 0) {
            response.put("Total", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Progr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Len", resArr[2]);
        }
        return response;
    }

    /**
     * P, then tax group and item code with no separator, then group, price, an optional A,
     * quantity and unit, all comma-separated. A, 10, 1, 2.50, a non-empty min_qnt, 5 and Box give
     * PA10,1,2.50,A,5,Box.
     */
    @Override
    public FiscalResponse command107Variant1Version0(final String tax_grp,
                                                     final String item_code,
                                                     final String group,
                                                     final String price,
                                                     final String min_qnt,
                                                     final String qnt,
                                                     final String unit) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!tax_grp.matches(_A_H_A_3)) {
                throw new IllegalArgumentException("Wrong input data.Tax group");
            }

            if (!item_code.matches(_1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if (!group.matches(_1_99)) {
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            }

            if (!price.matches(_0_00__9999999_99)) {
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }

            if (!qnt.matches(_0_000__999999_999)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }

            if (!min_qnt.matches(_A)) {
                throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");
            }

            if (!unit.matches(_UpTo36Symbol)) {
                throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
            }
        }

        String command = "P";
        command += tax_grp + item_code + "," + group + "," + price + ",";

        // Any non-empty min_qnt inserts the letter A, whatever its own text; an empty one drops
        // that field and its comma.
        if (min_qnt.length() > 0) {
            command += "A" + ",";
        }

        command += qnt + "," + unit;
        String ret = customCommand(0x6B, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * A, then item code and quantity comma-separated. With checks on, both must match their
     * patterns.
     */
    @Override
    public FiscalResponse command107Variant2Version0(final String item_code, final String quantity) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!item_code.matches(_1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if (!quantity.matches(_0_000__999999_999)) {
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            }
        }

        String command = "A";
        command += item_code + "," + quantity;
        String ret = customCommand(0x6B, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * D is always sent. A non-empty mask takes precedence and the code range is ignored, giving
     * DA; otherwise D is followed by start_item_code and an optional ,end_item_code, as in D10,20.
     * With every argument empty only D is sent.
     */
    @Override
    public FiscalResponse command107Variant3Version0(final String mask, final String start_item_code, final String end_item_code) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((mask.length() > 0) && (!mask.matches("^[A]$"))) {
                throw new IllegalArgumentException("Wrong input data.Option - A");
            }

            if ((start_item_code.length() > 0) && (!start_item_code.matches(_1_999999999))) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if ((end_item_code.length() > 0) && (!end_item_code.matches(_1_999999999))) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        String command = "D";

        if (mask.length() > 0) {
            command += mask;
        } else {
            command += start_item_code;

            if (end_item_code.length() > 0) {
                command += "," + end_item_code;
            }
        }

        String ret = customCommand(0x6B, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * R followed by the code. This eight-key reply layout is shared by variants 5 to 10: the first
     * field's first character is Result and its remainder PLU, followed by TaxGr, Grp, SPrice,
     * Total, Sold, Avail and Name.
     */
    @Override
    public FiscalResponse command107Variant4Version0(final String item_code) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!item_code.matches(_1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        String command = "R";
        command += item_code;
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            // substring(0, 1) requires the first field to have at least one character;
            // substring(1) on a one-character field gives an empty PLU.
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    /**
     * F followed by an optional mask. The pattern check runs only when mask is non-empty, so an
     * empty mask sends just F.
     */
    @Override
    public FiscalResponse command107Variant5Version0(final String mask) throws IOException, FiscalException, IllegalArgumentException {
        if (mask.length() > 0) {
            if (isChkInputParams()) {
                if (!mask.matches(_1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }

        String command = "F";
        command += mask;
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    /**
     * L followed by an optional mask. The check order and reply layout are the same as in variant
     * 5.
     */
    @Override
    public FiscalResponse command107Variant6Version0(final String mask) throws IOException, FiscalException, IllegalArgumentException {
        if (mask.length() > 0) {
            if (isChkInputParams()) {
                if (!mask.matches(_1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }

        String command = "L";
        command += mask;
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    /**
     * Sends the single letter N with no argument and parses the shared PLU record layout.
     */
    @Override
    public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "N";
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    /**
     * Sends mask alone, with no leading letter, unlike the other PLU readers. With checks on, a
     * non-empty mask must match _1_999999999.
     */
    @Override
    public FiscalResponse command107Variant8Version0(final String mask) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!"".equals(mask)) {
                if (!mask.matches(_1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }

        String command = "";
        command += mask;
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant9Version0(final String mask) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!"".equals(mask)) {
                if (!mask.matches(_1_999999999)) {
                    throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                }
            }
        }

        // The lowercase letter is a different sub-command from the uppercase L of variant 6; mask
        // follows it directly.
        String command = "l";    // small L
        command += mask;
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException {
        // The lowercase n is distinct from the uppercase N of variant 7; it is sent with no
        // argument.
        String command = "n";
        String ret = customCommand(0x6B, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x08);

        if (resArr.length > 0) {
            response.put("Result", resArr[0].substring(0, 1));
        }

        if (resArr.length > 0) {
            response.put("PLU", resArr[0].substring(1));
        }

        if (resArr.length > 1) {
            response.put("TaxGr", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Grp", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("SPrice", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Total", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Sold", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Avail", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Name", resArr[7]);
        }
        return response;
    }

    /**
     * The caller supplies the sub-command letter as option, and it is not checked. The reply is
     * not split: its first character becomes Result and the rest PLU, each only when long enough,
     * so an empty reply gives a response with no keys.
     */
    @Override
    public FiscalResponse command107Variant11Version0(final String option, final String item_code) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((item_code.length() > 0) && (!item_code.matches(_1_999999999))) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        String command = "";
        command += option;
        command += (item_code.length() > 0) ? (item_code) : "";
        String ret = customCommand(0x6B, command);
        FiscalResponse response = new FiscalResponse(0x01);

        if (ret.length() > 0) {
            response.put("Result", ret.substring(0, 1));
        }

        if (ret.length() > 1) {
            response.put("PLU", ret.substring(1));
        }
        return response;
    }

    /**
     * C, the code, a comma, then the price. The two checks sit in separate isChkInputParams()
     * blocks but run one after the other, code first.
     */
    @Override
    public FiscalResponse command107Variant12Version0(final String item_code, final String price) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!item_code.matches(_1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
        }

        if (isChkInputParams()) {
            if (!price.matches(_0_00__9999999_99)) {
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }
        }

        String command = "C";
        command += item_code;
        command += ("," + price);
        String ret = customCommand(0x6B, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * opt_Z is checked against _0_2 and sent alone to 0x6C. The reply is mapped to the same ten
     * keys as command69.
     */
    @Override
    public FiscalResponse command108Variant0Version0(final String opt_Z) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!opt_Z.matches(_0_2)) {
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
            }
        }

        String command = "";
        command += opt_Z;
        String ret = customCommand(0x6C, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);

        if (resArr.length > 0) {
            response.put("Closure", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FM_Total", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("totA", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("totB", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("totC", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("totD", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("totE", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("totF", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("totG", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("totH", resArr[9]);
        }
        return response;
    }

    /**
     * cach is checked against _1 when checks are on. The 0x6D payload is empty, and the raw reply
     * goes into Result.
     */
    @Override
    public FiscalResponse command109Variant0Version0(final String cach) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!cach.matches(_1)) {
                throw new IllegalArgumentException("Wrong input data.Count 1.");
            }
        }

        String command = "";
        String ret = customCommand(0x6D, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("Result", ret);
        return response;
    }

    /**
     * Sends an empty 0x6E payload. Up to ten fields map to Cash, Credit, Debit, Cheque, Pay1 to
     * Pay4, Closure and Receipt.
     */
    @Override
    public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x6E, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);

        if (resArr.length > 0) {
            response.put("Cash", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Credit", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Debit", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Cheque", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Pay1", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Pay2", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Pay3", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("Pay4", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("Closure", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("Receipt", resArr[9]);
        }
        return response;
    }

    /**
     * mode, then ,price, ,disc and ,group, each only when non-empty. price and disc are both
     * checked against the code pattern _1_999999999, and the raw reply becomes ErrorCode.
     */
    @Override
    public FiscalResponse command111Variant0Version0(final String mode, final String price, final String disc, final String group) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!mode.matches(_S_P)) {
                throw new IllegalArgumentException("Wrong input data.Option S or P");
            }

            if (!price.matches(_1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if (!disc.matches(_1_999999999)) {
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }

            if (!group.matches(_1_99)) {
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            }
        }

        String command = "";
        command += mode;

        if (price.length() > 0) {
            command += "," + price;
        }

        if (disc.length() > 0) {
            command += "," + disc;
        }

        command += (group.length() > 0) ? ("," + group) : "";
        String ret = customCommand(0x6F, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("ErrorCode", ret);
        return response;
    }

    /**
     * An empty oper passes the check and sends an empty payload. Up to nine reply fields map to
     * Receipts through Password in order.
     */
    @Override
    public FiscalResponse command112Variant0Version0(final String oper) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (oper.length() > 0 && !oper.matches(_1_30)) {
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            }
        }

        String command = "";
        command += oper;
        String ret = customCommand(0x70, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x09);

        if (resArr.length > 0) {
            response.put("Receipts", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Total", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("TotalAccumulatedSum", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Discount", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Surcharge", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("Void", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Name", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("VoidNumber", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("Password", resArr[8]);
        }
        return response;
    }

    /**
     * Sends an empty 0x71 payload and stores the raw reply under DocNum.
     */
    @Override
    public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        String ret = customCommand(0x71, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("DocNum", ret);
        return response;
    }

    /**
     * Each command114 variant sends closure_from, a comma and a fixed selector from 0 to 10, and
     * some add ,closure_to. Here the selector is 0, and resArr[0] is read without a guard, so the
     * split result must contain at least one element.
     */
    @Override
    public FiscalResponse command114Variant0Version0(final String closure_from) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",0";
        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0D);
        response.put("ErrorCode", resArr[0]);

        if (resArr.length > 1) {
            response.put("DecRec", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("DecimalsCount", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("VATEnabled", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("PercA", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("PercB", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("PercC", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("PercD", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("PercE", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("PercF", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("PercG", resArr[10]);
        }

        if (resArr.length > 11) {
            response.put("PercH", resArr[11]);
        }

        if (resArr.length > 12) {
            response.put("DT", resArr[12]);
        }
        return response;
    }

    /**
     * Selector 1, with an optional ,closure_to. After ErrorCode, the fields map to Closure,
     * Receipts and TotA to TotH.
     */
    @Override
    public FiscalResponse command114Variant1Version0(final String closure_from, final String closure_to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }

            if ((closure_to.length() > 0) && (!closure_to.matches(_1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",1";

        if (closure_to.length() > 0) {
            command += "," + closure_to;
        }

        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);
        response.put("ErrorCode", resArr[0]);

        if (resArr.length > 1) {
            response.put("Closure", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Receipts", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TotA", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TotB", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TotC", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TotD", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TotE", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TotF", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("TotG", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("TotH", resArr[10]);
        }
        return response;
    }

    /**
     * Selector 2. All eleven fields are read by index with no guard, so a reply with fewer than
     * eleven fields raises ArrayIndexOutOfBoundsException.
     */
    @Override
    public FiscalResponse command114Variant2Version0(final String closure_from, final String closure_to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }

            if ((closure_to.length() > 0) && (!closure_to.matches(_1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",2";

        if (closure_to.length() > 0) {
            command += "," + closure_to;
        }

        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);
        response.put("ErrorCode", resArr[0]);
        response.put("Closure", resArr[1]);
        response.put("Receipts", resArr[2]);
        response.put("NetA", resArr[3]);
        response.put("NetB", resArr[4]);
        response.put("NetC", resArr[5]);
        response.put("NetD", resArr[6]);
        response.put("NetE", resArr[7]);
        response.put("NetF", resArr[8]);
        response.put("NetG", resArr[9]);
        response.put("NetH", resArr[10]);
        return response;
    }

    /**
     * Selector 3, with every field guarded. The layout matches variant 1, but the keys are TaxA to
     * TaxH instead of TotA to TotH.
     */
    @Override
    public FiscalResponse command114Variant3Version0(final String closure_from, final String closure_to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }

            if ((closure_to.length() > 0) && (!closure_to.matches(_1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",3";

        if (closure_to.length() > 0) {
            command += "," + closure_to;
        }

        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Closure", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Receipts", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("TaxA", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("TaxB", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("TaxC", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("TaxD", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("TaxE", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("TaxF", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("TaxG", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("TaxH", resArr[10]);
        }
        return response;
    }

    /**
     * Selector 4, with no closure_to. The fields map to ErrorCode, Closure, DecRec, ResetRec, KLEN
     * and DT.
     */
    @Override
    public FiscalResponse command114Variant4Version0(final String closure_from) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",4";
        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Closure", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("DecRec", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("ResetRec", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("KLEN", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("DT", resArr[5]);
        }
        return response;
    }

    /**
     * Selector 5. Unlike variant 0, this layout has no DecRec, so DecimalsCount is the second
     * field.
     */
    @Override
    public FiscalResponse command114Variant5Version0(final String closure_from) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",5";
        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0C);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("DecimalsCount", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("VATEnabled", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("PercA", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("PercB", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("PercC", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("PercD", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("PercE", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("PercF", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("PercG", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("PercH", resArr[10]);
        }

        if (resArr.length > 11) {
            response.put("DT", resArr[11]);
        }
        return response;
    }

    /**
     * Selector 6. Two fields are read without guards, so the reply must have at least two
     * comma-separated fields.
     */
    @Override
    public FiscalResponse command114Variant6Version0(final String closure_from) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",6";
        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);
        response.put("ErrorCode", resArr[0]);
        response.put("DT", resArr[1]);
        return response;
    }

    /**
     * Selector 7. After ErrorCode come CashP, CardP and CredP, then any further fields as numbered
     * APayd entries.
     */
    @Override
    public FiscalResponse command114Variant7Version0(final String closure_from, final String closure_to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }

            if ((closure_to.length() > 0) && (!closure_to.matches(_1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",7";

        if (closure_to.length() > 0) {
            command += "," + closure_to;
        }

        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0B);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("CashP", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("CardP", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("CredP", resArr[3]);
        }

        if (resArr.length > 4) {
            // i runs from 1 to 11 and reads resArr[i + 3], so fields 4 to 14 become APayd1 to
            // APayd11. Each read is guarded, so a seven-field reply yields only APayd1 to APayd3.
            for (int i = 1; i < 12; i++) {
                if (resArr.length > (i + 3)) {
                    response.put("APayd" + String.valueOf(i), resArr[i + 3]);
                }
            }
        }
        return response;
    }

    /**
     * Selector 8. Up to eight fields after ErrorCode are stored as count and sum pairs: DiscC and
     * DiscS, MkUpC and MkUpS, VoidC and VoidS, CanC and CanS.
     */
    @Override
    public FiscalResponse command114Variant8Version0(final String closure_from, final String closure_to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }

            if ((closure_to.length() > 0) && (!closure_to.matches(_1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",8";

        if (closure_to.length() > 0) {
            command += "," + closure_to;
        }

        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x09);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("DiscC", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("DiscS", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("MkUpC", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("MkUpS", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("VoidC", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("VoidS", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("CanC", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("CanS", resArr[8]);
        }
        return response;
    }

    /**
     * Selector 9. The fields map to ErrorCode, InC, InS, OutC and OutS.
     */
    @Override
    public FiscalResponse command114Variant9Version0(final String closure_from, final String closure_to) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }

            if ((closure_to.length() > 0) && (!closure_to.matches(_1_99999))) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",9";

        if (closure_to.length() > 0) {
            command += "," + closure_to;
        }

        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x05);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("InC", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("InS", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("OutC", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("OutS", resArr[4]);
        }
        return response;
    }

    /**
     * Selector 10 is two characters, so the payload ends ,10. Only ErrorCode, GTotal and GVAT are
     * read.
     */
    @Override
    public FiscalResponse command114Variant10Version0(final String closure_from) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!closure_from.matches(_1_99999)) {
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            }
        }

        String command = "";
        command += closure_from;
        command += ",10";
        String ret = customCommand(0x72, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x05);

        if (resArr.length > 0) {
            response.put("ErrorCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("GTotal", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("GVAT", resArr[2]);
        }
        return response;
    }

    /**
     * row_num must parse as an int from 0 to 144, and row_data may have at most maxLogoWidthPixel,
     * that is 384, characters. The payload is row_num,row_data.
     */
    @Override
    public FiscalResponse command115Variant0Version0(final String row_num, final String row_data) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if ((Integer.valueOf(row_num) < 0) || (Integer.valueOf(row_num) > 144)) {
                throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
            }

            if (row_data.length() > maxLogoWidthPixel) {
                throw new IllegalArgumentException("Wrong input data.Data " +
                    "up " + String.valueOf(maxLogoWidthPixel));
            }
        }

        String command = "";
        command += row_num;
        command += ",";
        command += row_data;
        String ret = customCommand(0x73, command);
        FiscalResponse response = new FiscalResponse(0x00);
        response.put("Result", ret);
        return response;
    }

    /**
     * R followed by the row number. With checks on, the row number must parse as an int no larger
     * than maxLogoWidthPixel; the whole reply becomes RowData.
     */
    @Override
    public FiscalResponse command115Variant1Version0(final String row_num) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (Integer.valueOf(row_num) > maxLogoWidthPixel) {
                throw new IllegalArgumentException("Wrong input data.RowNum " +
                    "max:" + String.valueOf(maxLogoWidthPixel));
            }
        }

        String command = "";
        command += "R";
        command += row_num;
        String ret = customCommand(0x73, command);
        FiscalResponse response = new FiscalResponse(0x01);
        response.put("RowData", ret);
        return response;
    }

    /**
     * A non-empty type sends the single character 0, whatever its text; an empty type sends an
     * empty payload. The reply layout matches command69.
     */
    @Override
    public FiscalResponse command117Variant0Version0(final String type) throws IOException, FiscalException, IllegalArgumentException {
        isChkInputParams();

        String command = "";

        if (type.length() > 0) {
            command += "0";
        }

        String ret = customCommand(0x75, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);

        if (resArr.length > 0) {
            response.put("Closure", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FM_Total", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("totA", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("totB", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("totC", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("totD", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("totE", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("totF", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("totG", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("totH", resArr[9]);
        }
        return response;
    }

    /**
     * Uses the same 0x75 opcode, payload rule and ten-key reply layout as
     * command117Variant0Version0, so the two send identical requests for the same type.
     */
    @Override
    public FiscalResponse command118Variant0Version0(final String type) throws IOException, FiscalException, IllegalArgumentException {
        String command = "";

        if (type.length() > 0) {
            command += "0";
        }

        String ret = customCommand(0x75, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0A);

        if (resArr.length > 0) {
            response.put("Closure", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FM_Total", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("totA", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("totB", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("totC", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("totD", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("totE", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("totF", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("totG", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("totH", resArr[9]);
        }
        return response;
    }

    /**
     * Each date argument picks its pattern by length: under seven characters it must match
     * _DDMMYY, seven or more must match _DDMMYYhhmmss. The payload is R, a comma, option glued to
     * from_doc, then ,to_doc, so option A gives R,A<from>,<to>.
     */
    @Override
    public FiscalResponse command119Variant0Version0(final String option,
                                                     final String from_doc,
                                                     final String to_doc) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!option.matches(_A)) {
                throw new IllegalArgumentException("Wrong input data.Flag.");
            }

            if (from_doc.length() < 7) {
                if (!from_doc.matches(_DDMMYY)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else {
                if (!from_doc.matches(_DDMMYYhhmmss)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
                }
            }

            if (to_doc.length() < 7) {
                if (!to_doc.matches(_DDMMYY)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else {
                if (!to_doc.matches(_DDMMYYhhmmss)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
                }
            }
        }

        String command = "";
        command += "R";
        command += "," + option + from_doc + "," + to_doc;
        String ret = customCommand(0x77, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("F_RESULT", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Text", resArr[1]);
        }
        return response;
    }

    /**
     * Sends the fixed letter N and maps the first two reply fields to F_RESULT and Text.
     */
    @Override
    public FiscalResponse command119Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "N";

        String ret = customCommand(0x77, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("F_RESULT", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Text", resArr[1]);
        }
        return response;
    }

    /**
     * Uses the same length-based date rule as command119, but option must match _0_8 and every
     * part is comma-separated: D,<option>,<from>,<to>. The reply fills ErrCode, FirstDoc and
     * LastDoc.
     */
    @Override
    public FiscalResponse command124Variant0Version0(final String option,
                                                     final String from_doc,
                                                     final String to_doc) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!option.matches(_0_8)) {
                throw new IllegalArgumentException("Wrong input data.DocType 0-8");
            }

            if (from_doc.length() < 7) {
                if (!from_doc.matches(_DDMMYY)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else {
                if (!from_doc.matches(_DDMMYYhhmmss)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
                }
            }

            if (to_doc.length() < 7) {
                if (!to_doc.matches(_DDMMYY)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date format-DDMMYY.");
                }
            } else {
                if (!to_doc.matches(_DDMMYYhhmmss)) {
                    throw new IllegalArgumentException(
    "Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
                }
            }
        }

        String command = "";
        command += "D,";
        command += option + "," + from_doc + "," + to_doc;
        String ret = customCommand(0x7C, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x03);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FirstDoc", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("LastDoc", resArr[2]);
        }
        return response;
    }

    /**
     * With checks on, beg_Z and end_Z must parse as ints of at most 1825. The payload is
     * Z,option,beg_Z,end_Z, and the reply uses the same three keys as variant 0.
     */
    @Override
    public FiscalResponse command124Variant1Version0(final String option, final String beg_Z, final String end_Z) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()) {
            if (!option.matches(_0_8)) {
                throw new IllegalArgumentException("Wrong input data.DocType 0-8");
            }

            if (Integer.valueOf(beg_Z) > 1825) {
                throw new IllegalArgumentException("Wrong input data.Max BegZ = 1825.");
            }

            if (Integer.valueOf(end_Z) > 1825) {
                throw new IllegalArgumentException("Wrong input data.Max EndZ = 1825.");
            }
        }

        String command = "";
        command += "Z";
        command += "," + option + "," + beg_Z + "," + end_Z;
        String ret = customCommand(0x7C, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x03);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("FirstDoc", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("LastDoc", resArr[2]);
        }
        return response;
    }

    /**
     * Sends the fixed letter I. Up to thirteen reply fields map to ErrCode, isValid, isCurrent,
     * IDnumber, Number, DateTime, Serial, the Z and document ranges, Size and Used.
     */
    @Override
    public FiscalResponse command124Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "I";
        String ret = customCommand(0x7C, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x0D);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("isValid", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("isCurrent", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("IDnumber", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Number", resArr[4]);
        }

        if (resArr.length > 5) {
            response.put("DateTime", resArr[5]);
        }

        if (resArr.length > 6) {
            response.put("Serial", resArr[6]);
        }

        if (resArr.length > 7) {
            response.put("fromZ", resArr[7]);
        }

        if (resArr.length > 8) {
            response.put("toZ", resArr[8]);
        }

        if (resArr.length > 9) {
            response.put("fromDoc", resArr[9]);
        }

        if (resArr.length > 10) {
            response.put("toDoc", resArr[10]);
        }

        if (resArr.length > 11) {
            response.put("Size", resArr[11]);
        }

        if (resArr.length > 12) {
            response.put("Used", resArr[12]);
        }
        return response;
    }

    /**
     * Sends 0, from_date and to_date comma-separated, with no check even when checks are on. Up to
     * five fields map to ErrCode, DocNumber, Date, Type and Znumber.
     */
    @Override
    public FiscalResponse command125Variant0Version0(final String from_date, final String to_date) throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "0,";
        command += "" + from_date + "," + to_date;
        String ret = customCommand(0x7D, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x05);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("DocNumber", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Date", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Type", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Znumber", resArr[4]);
        }
        return response;
    }

    /**
     * Sends the fixed 1 and maps the first two reply fields to ErrCode and Text.
     */
    @Override
    public FiscalResponse command125Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "1";
        String ret = customCommand(0x7D, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x02);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("Text", resArr[1]);
        }
        return response;
    }

    /**
     * Same as variant 0 but with a leading 3 instead of 0; it also runs no checks and uses the
     * same five-key reply layout.
     */
    @Override
    public FiscalResponse command125Variant2Version0(final String from_date, final String to_date) throws IOException, FiscalException, IllegalArgumentException {
        String command = "";
        command += "3,";
        command += from_date + "," + to_date;
        String ret = customCommand(0x7D, command);
        String[] resArr = split(ret, new String[]{","});
        FiscalResponse response = new FiscalResponse(0x05);

        if (resArr.length > 0) {
            response.put("ErrCode", resArr[0]);
        }

        if (resArr.length > 1) {
            response.put("DocNumber", resArr[1]);
        }

        if (resArr.length > 2) {
            response.put("Date", resArr[2]);
        }

        if (resArr.length > 3) {
            response.put("Type", resArr[3]);
        }

        if (resArr.length > 4) {
            response.put("Znumber", resArr[4]);
        }
        return response;
    }

    @Override
    public boolean getCapFontSupported() {
        return capFontSupported;
    }

    @Override
    public boolean getCapBarcodeSupported() {
        return capBarcodeSupported;
    }

    private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public boolean getCapAutoCutter() {
        return capAutoCutter;
    }

    /**
     * Returns the logo height limit rather than a separate count, so it always equals
     * getMaxLogoHeightPixel at 96.
     */
    @Override
    public int getLogoROW_NUM() {
        return maxLogoHeightPixel;
    }

    @Override
    public int getMaxBarcodeHeight_mm() {
        return maxBarcodeHeight_mm;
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

    public int getPrintColumns() {
        return printColumns;
    }
}
