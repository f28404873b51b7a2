/*
 * Turns numbered device commands into typed Java methods on top of the inherited FiscalDeviceV2
 * machinery. Each command method joins its arguments into one parameter string in which every
 * field, the last included, is followed by a tab, and passes that string with a fixed command
 * number to the inherited customCommand. The reply text then goes into a FiscalResponse in one of
 * two ways: whole and unsplit under "errorCode", or split on tabs with each position copied to a
 * named key only when that position exists. Variants of one command number differ only in a
 * leading selector field or in which reply positions they read. Parameter reads and writes share
 * command 255, with optional input checks gated by getChkInputParams, and the remaining getters
 * report fixed capability values.
 */
package com.mirivo.fiscalprinter.SDK.model.BGR;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV2;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fiscal device implementation for the FP-700X model (BGR).
 */
public class FP700X_BGR extends FiscalDeviceV2 {

    /**
     * Possible print column modes. These depend on the implemented model.
     */
    private final String[] printColumnsSupported = {"42", "48", "64"};
    /**
     * maximum number of PLU items
     */
    private final Integer MAX_PLU = 3000;
    /**
     * Read only by getMaxNonFiscalText. The value 42 is also the smallest entry in
     * printColumnsSupported.
     */
    private final int maxNonFiscalText = 42;
    /**
     * Read only by getMaxTextHeaderFooter. It is final and has the same value as maxNonFiscalText,
     * but the two are separate fields, so changing one leaves the other as it is.
     */
    private final int maxTextHeaderFooter = 42;
    /**
     * Read only by isCapHasCutter. getCapAutoCutter returns its own literal true and does not read
     * this field, so editing this value changes isCapHasCutter alone.
     */
    private final boolean capHasCutter = true;

    /**
     * Not final, but nothing in this class assigns it after initialisation. getCapFontSupprted and
     * isCapFontSupprted both return this field, so the two getters always report the same value.
     */
    private boolean capFontSupprted = false;
    /**
     * Shared by getCapBarcodeSupprted and isCapBarcodeSupported, so both report the same flag.
     * Like capFontSupprted it is set only by its initialiser here.
     */
    private boolean capBarcodeSupported = true;

    /**
     * constructor
     *
     * @param protocol
     * @throws IllegalArgumentException
     */
    public FP700X_BGR(AbstractTransportProtocol protocol) throws IllegalArgumentException {
        // Java requires the superclass constructor to run first. The protocol object goes to
        // FiscalDeviceV2, and every command method below relies on the inherited customCommand
        // belonging to that superclass.
        super(protocol);
        // In this class detectConnectedModel returns null without any device traffic, and its
        // result is ignored here, so the call has no effect. A subclass override would run while
        // this constructor is still executing, before that subclass's own field initialisers have
        // run.
        detectConnectedModel();
    }

    /**
     * constructor
     *
     * @param in
     * @param out
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    public FP700X_BGR(InputStream in, OutputStream out) throws IOException, IllegalArgumentException, FiscalException {
        // Wraps the two streams in a TransportProtocolV2 built with the number 1251 and hands it
        // to the protocol constructor above. All checked exceptions declared here come from that
        // construction or from the chained constructor.
        this(new TransportProtocolV2(in, out, 1251));
    }

    /**
     * Sends command 33; the answer is not evaluated.
     *
     * @return empty FiscalResponse object
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command33ariant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // The reply is split but the result is thrown away, so no reply field reaches the caller.
        FiscalDeviceV2.split(customCommand(33, ""), new String[]{"\t"});
        // No key is ever put, so callers always get an empty response from this method.
        FiscalResponse response = new FiscalResponse(2);
        return (response);
    }

    /**
     * Set date/time
     *
     * @param newDateTime Format: DDMMYYHHMMSS
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command35Variant0Version0(String newDateTime) throws IOException, IllegalArgumentException, FiscalException {
        // The date string goes out as one tab-terminated field, so "DDMMYYHHMMSS" becomes
        // "DDMMYYHHMMSS\t". The method does not check the format; whatever the caller passes is
        // sent as is.
        String s = customCommand(35, newDateTime + "\t");
        FiscalResponse response = new FiscalResponse(1);
        // The reply is stored whole, without splitting. If the device sent several tab-separated
        // fields, all of them would end up inside this one "errorCode" value, tabs included.
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Open a non-fiscal receipt. Call this method sequentially with
     * printNonFiscal and closeNonFiscal methods to print a non-fiscal receipt.
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // An empty parameter string is sent, and the reply is cut into positional fields. A reply
        // of "0\t15" gives errorCode "0" and slipNumber "15".
        String[] s = FiscalDeviceV2.split(customCommand(38, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        // Each length guard lets a short reply through without an ArrayIndexOutOfBoundsException;
        // a reply with a single field gives a response that has "errorCode" and no "slipNumber".
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    /**
     * Close the non-fiscal receipt.
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // Same request and reply layout as command38Variant0Version0, apart from the command
        // number, so the two methods return the same pair of keys.
        String[] s = FiscalDeviceV2.split(customCommand(39, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    /**
     * Print Fiscal Header
     *
     * @param header header text
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command42Variant0Version0(String header) throws IOException, IllegalArgumentException, FiscalException {
        // The header text is sent as a single tab-terminated field. A tab inside the header would
        // split it into extra fields as the device reads it.
        String s = customCommand(42, header + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Print Fiscal Header
     *
     * @param param1
     * @param param2
     * @param param3
     * @param param4
     * @param param5
     * @param param6
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command42Variant1Version0(String param1, String param2, String param3, String param4, String param5, String param6) throws IOException, FiscalException {
        // The six parameters go out in argument order, each followed by a tab;
        // "a","b","c","d","e","f" gives "a\tb\tc\td\te\tf\t". An empty argument still adds its
        // tab, so later fields keep their positions.
        String s = customCommand(42, param1 + "\t" + param2 + "\t" + param3 + "\t" + param4 + "\t" + param5 + "\t" + param6 + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Print a fiscal record on the fiscal device.
     *
     * @param Name Item name
     * @param TaxCd Tax group
     * @param PriceModifier Price modifier
     * @param ModifierType Modifier type
     * @param Qty Item quantity
     * @param ExactPrice Price
     * @param Modifier_as_Per modifier value
     * @param Dep department
     * @param IsVoid
     * @param PluBarcode plu or barcode
     * @param NSGroup
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber]
     * @throws IOException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command43Variant0Version0(String Name, String TaxCd, String PriceModifier,
            String ModifierType, String Qty, String ExactPrice, String Modifier_as_Per,
            String Dep, String IsVoid, String PluBarcode, String NSGroup) throws IOException, FiscalException {

        // The concatenation order is the wire order of the eleven fields, so swapping two
        // arguments here changes what the device reads in those positions. A null argument becomes
        // the text "null" through Java string concatenation rather than an empty field.
        String cmd0x2B = Name + "\t" + TaxCd + "\t" + PriceModifier + "\t" + ModifierType + "\t" + Qty + "\t" + ExactPrice + "\t"
                + Modifier_as_Per + "\t" + Dep + "\t" + IsVoid + "\t" + PluBarcode + "\t" + NSGroup + "\t";

        // Only the first two reply fields are read; anything after the slip number is dropped.
        String[] s = FiscalDeviceV2.split(customCommand(43, cmd0x2B), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    /**
     * Print Subtotal
     *
     * @param printFlag print subtotal[0-no,1-yes]
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command44Variant0Version0(String printFlag) throws IOException, IllegalArgumentException, FiscalException {
        // printFlag is sent as given, so the 0/1 range in the javadoc is not enforced here.
        String s = customCommand(44, printFlag + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Total without Modifiers.
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command45Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Sent with an empty parameter string, and the full reply text becomes "errorCode".
        String s = customCommand(45, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Total with Modifiers
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command46Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Same shape as command45Variant0Version0 except for the command number: no parameters,
        // and the reply is kept unsplit.
        String s = customCommand(46, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Print Barcode
     *
     * @param barcode barcode data
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command47Variant0Version0(String barcode) throws IOException, IllegalArgumentException, FiscalException {
        // The barcode data is one tab-terminated field; this method does not check it against
        // capBarcodeSupported or any length.
        String s = customCommand(47, barcode + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Open receipt
     *
     * @param operetorNumber
     * @param operatorPassword
     * @param uniqueReceiptNumber
     * @param updateData
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operetorNumber, String operatorPassword, String uniqueReceiptNumber, String updateData) throws IOException, IllegalArgumentException, FiscalException {
        // Four fields in the order operator number, password, unique receipt number, update data;
        // for example "1","0000","X","0" gives "1\t0000\tX\t0\t".
        String cmd0x30 = operetorNumber + "\t" + operatorPassword + "\t" + uniqueReceiptNumber + "\t" + updateData + "\t";

        // Reply positions 0 and 1 map to errorCode and slipNumber, the same as the other receipt
        // commands in this class.
        String[] s = FiscalDeviceV2.split(customCommand(48, cmd0x30), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    /**
     * Open receipt with pos printer allowance
     *
     * @param operetorNumber
     * @param operatorPassword
     * @param uniqueReceiptNumber
     * @param updateData
     * @param posPrint
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operetorNumber, String operatorPassword, String uniqueReceiptNumber,
            String updateData, String posPrint) throws IOException, IllegalArgumentException, FiscalException {
        // The same as the four-argument overload, with posPrint added as a fifth tab-terminated
        // field. The extra field is the only difference in the request.
        String cmd0x30 = operetorNumber + "\t" + operatorPassword + "\t" + uniqueReceiptNumber + "\t" + updateData + "\t" + posPrint + "\t";

        String[] s = FiscalDeviceV2.split(customCommand(48, cmd0x30), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    @Override
    public FiscalResponse command49Variant1Version0(String amount, String type, String bankSlipNumber, String rrn, String card0, String card1, String card2, String card3) throws IOException, IllegalArgumentException, FiscalException {

        // Eight fields in the order amount, type, bank slip number, rrn and then card0 to card3.
        // Compared with command49Variant0Version0 there is no typedata field, and there are two
        // more card fields.
        String cmd0x31 = amount + "\t" + type + "\t" + bankSlipNumber + "\t" + rrn + "\t" + card0 + "\t" + card1 + "\t" + card2 + "\t" + card3 + "\t";

        // Both command 49 variants read the reply the same way, taking errorCode and slipNumber
        // only.
        String[] s = FiscalDeviceV2.split(customCommand(49, cmd0x31), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    @Override
    public FiscalResponse command49Variant0Version0(String amount, String type, String typedata, String bankSlipNumber, String rrn, String card0, String card1) throws IOException, IllegalArgumentException, FiscalException {

        // Seven fields, with typedata between type and bankSlipNumber and only card0 and card1
        // after rrn. Position matters, so callers of the two variants must not swap argument
        // lists.
        String cmd0x31 = amount + "\t" + type + "\t" + typedata + "\t" + bankSlipNumber + "\t" + rrn + "\t" + card0 + "\t" + card1 + "\t";

        String[] s = FiscalDeviceV2.split(customCommand(49, cmd0x31), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    @Override
    public FiscalResponse command50Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // The reply holds up to eleven positions: error code, the "nZreport" value, eight tax
        // values from "taxA" to "taxH" at positions 2 to 9, and "entDate" at position 10.
        String[] s = FiscalDeviceV2.split(customCommand(50, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(11);
        // Every position has its own guard, so a reply cut short after, say, four fields fills
        // errorCode, nZreport, taxA and taxB and leaves the later keys absent.
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("nZreport", s[1]);
        }
        if (s.length > 2) {
            response.put("taxA", s[2]);
        }
        if (s.length > 3) {
            response.put("taxB", s[3]);
        }
        if (s.length > 4) {
            response.put("taxC", s[4]);
        }
        if (s.length > 5) {
            response.put("taxD", s[5]);
        }
        if (s.length > 6) {
            response.put("taxE", s[6]);
        }
        if (s.length > 7) {
            response.put("taxF", s[7]);
        }
        if (s.length > 8) {
            response.put("taxG", s[8]);
        }
        if (s.length > 9) {
            response.put("taxH", s[9]);
        }
        if (s.length > 10) {
            response.put("entDate", s[10]);
        }
        return response;

    }

    /**
     * Process Cashier Payment
     *
     * @param paymentType
     * @param paymentAmount
     * @param taxRateAmount10
     * @param taxRateAmount11
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber] [Subtotal] [TaxA] ... [TaxH]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command51Variant0Version0(String paymentType, String paymentAmount, String taxRateAmount10,
            String taxRateAmount11) throws IOException, IllegalArgumentException, FiscalException {

        // Four fields: payment type, amount and the two extra amounts, each tab-terminated. An
        // empty taxRateAmount10 still sends its tab, so taxRateAmount11 stays in the fourth
        // position.
        String cmd0x33 = paymentType + "\t" + paymentAmount + "\t" + taxRateAmount10 + "\t" + taxRateAmount11 + "\t";

        // The reply has the same positional layout as command 50 except that slipNumber and
        // subtotal take positions 1 and 2, which moves taxA to position 3 and taxH to position 10.
        String[] s = FiscalDeviceV2.split(customCommand(51, cmd0x33), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(11);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        if (s.length > 2) {
            response.put("subtotal", s[2]);
        }
        if (s.length > 3) {
            response.put("taxA", s[3]);
        }
        if (s.length > 4) {
            response.put("taxB", s[4]);
        }
        if (s.length > 5) {
            response.put("taxC", s[5]);
        }
        if (s.length > 6) {
            response.put("taxD", s[6]);
        }
        if (s.length > 7) {
            response.put("taxE", s[7]);
        }
        if (s.length > 8) {
            response.put("taxF", s[8]);
        }
        if (s.length > 9) {
            response.put("taxG", s[9]);
        }
        if (s.length > 10) {
            response.put("taxH", s[10]);
        }
        return response;
    }

    @Override
    public FiscalResponse command53Variant0Version0(String EDvalue, String amount) throws IOException, IllegalArgumentException, FiscalException {
        // A local tab delimiter built from the same character that split uses, so requests and
        // replies share one separator.
        String delimiter = "\t";
        // EDvalue comes first and selects the operation, and the amount follows; "0","10.00" gives
        // "0\t10.00\t".
        String cmd0x35 = EDvalue + delimiter + amount + delimiter;

        // Reply positions 1 and 2 are stored as status and amount. command53Variant1Version0 reads
        // the same positions under other keys.
        String[] s = FiscalDeviceV2.split(customCommand(53, cmd0x35), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("status", s[1]);
        }
        if (s.length > 2) {
            response.put("amount", s[2]);
        }
        return response;

    }

    @Override
    public FiscalResponse command53Variant1Version0(String vir, String amount) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // The first field is fixed to "2", so the caller cannot choose the selector that
        // command53Variant0Version0 takes as EDvalue. With vir "A" and amount "5" the payload is
        // "2\tA\t5\t".
        String cmd0x35 = "" + "2" + delimiter + vir + delimiter;
        // Adding the amount in a second step gives the same string as a single concatenation.
        cmd0x35 += amount + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(53, cmd0x35), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            // Unlike variants 0 and 2, positions 1 and 2 are stored under "sum" and "cardNum", so
            // callers must read keys according to the variant they called.
            response.put("sum", s[1]);
        }
        if (s.length > 2) {
            response.put("cardNum", s[2]);
        }
        return response;

    }

    @Override
    public FiscalResponse command53Variant2Version0(String cash, String amount) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // The selector is fixed to "6" and followed by the cash and amount fields; "1","2" gives
        // "6\t1\t2\t".
        String cmd0x35 = "" + "6" + delimiter + cash + delimiter;
        cmd0x35 += amount + delimiter;

        // The reply is read exactly as in command53Variant0Version0, under the keys status and
        // amount.
        String[] s = FiscalDeviceV2.split(customCommand(53, cmd0x35), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("status", s[1]);
        }
        if (s.length > 2) {
            response.put("amount", s[2]);
        }
        return response;

    }

    @Override
    public FiscalResponse command54Variant0Version0(String description) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // The description is sent as a single tab-terminated field.
        String cmd0x36 = description + delimiter;

        String s = customCommand(54, cmd0x36);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command54Variant1Version0(String param1, String param2, String param3, String param4, String param5, String param6) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // The six fields are built over three statements, which gives exactly
        // "p1\tp2\tp3\tp4\tp5\tp6\t". Adding to the string in steps does not change the order.
        String cmd0x36 = param1 + delimiter + param2 + delimiter;
        cmd0x36 += param3 + delimiter;
        cmd0x36 += param4 + delimiter + param5 + delimiter + param6 + delimiter;

        // The full reply is stored unsplit as errorCode, as in the one-field overload.
        String s = customCommand(54, cmd0x36);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command55Variant0Version0(String EDvalue, String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Fixed selector "1", then EDvalue and three more fields, five in all; "E","a","b","c"
        // gives "1\tE\ta\tb\tc\t".
        String cmd0x29 = "" + "1" + delimiter + EDvalue + delimiter + param1 + delimiter;
        cmd0x29 += param2 + delimiter + param3 + delimiter;

        // Only position 0 is read, so whatever data follows the error code in the reply is not
        // passed back.
        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    @Override
    public FiscalResponse command55Variant1Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Uses the same "1" selector as command55Variant0Version0 but with only three caller
        // fields after it. The device tells the two apart only by the number of fields.
        String cmd0x29 = "" + "1" + delimiter + param1 + delimiter;
        cmd0x29 += param2 + delimiter + param3 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    @Override
    public FiscalResponse command55Variant1Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // The two-argument overload of Variant1: the selector "1" plus two fields, four
        // tab-terminated fields in all.
        String cmd0x29 = "" + "1" + delimiter + param1 + delimiter;
        cmd0x29 += param2 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    @Override
    public FiscalResponse command55Variant2Version0() throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Sends only the selector "2" and its tab, with no further fields.
        String cmd0x29 = "" + "2" + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    @Override
    public FiscalResponse command55Variant2Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Selector "2" followed by two caller fields; "x","y" gives "2\tx\ty\t".
        String cmd0x29 = "" + "2" + delimiter + param1 + delimiter;
        cmd0x29 += param2 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    @Override
    public FiscalResponse command55Variant3Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // No selector is added; the caller's single field is the whole payload, so param1 has to
        // contain whatever selector the device expects.
        String cmd0x29 = param1 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    @Override
    public FiscalResponse command55Variant4Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Builds the same payload as command55Variant3Version0, so the two methods send identical
        // bytes for identical input.
        String cmd0x29 = param1 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(55, cmd0x29), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;

    }

    /**
     * Paper cut
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [SlipNumber]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command56Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // Sent without parameters. Positions 0 and 1 of the reply become errorCode and slipNumber.
        String[] s = FiscalDeviceV2.split(customCommand(56, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return response;

    }

    @Override
    public FiscalResponse command57Variant0Version0(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // The first four of eight fields; the next two statements add fields five to eight in
        // order.
        String cmd0x2B = param1 + delimiter + param2 + delimiter + param3 + delimiter + param4 + delimiter;
        cmd0x2B += param5 + delimiter;
        cmd0x2B += param6 + delimiter + param7 + delimiter + param8 + delimiter;

        // The reply is not split, so the whole reply text is stored as errorCode.
        String s = customCommand(57, cmd0x2B);

        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command58Variant0Version0(String param1, String param2, String param3, String param4, String param5) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Five fields in argument order, the fifth added in a separate statement.
        String cmd0x2E = param1 + delimiter + param2 + delimiter + param3 + delimiter + param4 + delimiter;
        cmd0x2E += param5 + delimiter;

        // Reads errorCode and slipNumber from the reply, like the other receipt-line commands in
        // this class.
        String[] s = FiscalDeviceV2.split(customCommand(58, cmd0x2E), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("slipNumber", s[1]);
        }
        return (response);
    }

    /**
     * Print non fiscal header line
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command60Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // No parameters; the whole reply becomes errorCode.
        String s = customCommand(60, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return response;

    }

    @Override
    public FiscalResponse command61Variant0Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // param1 becomes the only field.
        String cmd0x76 = param1 + delimiter;

        String s = customCommand(61, cmd0x76);

        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Status info with date time
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [DateTime]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command62Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // No parameters. The second reply field is stored as dateTime, with no date parsing or
        // validation here.
        String[] s = FiscalDeviceV2.split(customCommand(62, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("dateTime", s[1]);
        }
        return response;

    }

    /**
     * @param number
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [nRep] [SumA] ... [SumH] [Date]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command64Variant0Version0(String number) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Reassigning the parameter only changes this method's local reference; the caller's
        // String is unchanged because Java passes the reference by value and Strings are
        // immutable.
        number = number + delimiter;

        // Positions 2 to 9 of the reply hold sumA to sumH, so the key for position i is "sum"
        // followed by the letter at offset i-2 from A; position 10 holds date.
        String[] s = FiscalDeviceV2.split(customCommand(64, number), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(11);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("nRep", s[1]);
        }
        if (s.length > 2) {
            response.put("sumA", s[2]);
        }
        if (s.length > 3) {
            response.put("sumB", s[3]);
        }
        if (s.length > 4) {
            response.put("sumC", s[4]);
        }
        if (s.length > 5) {
            response.put("sumD", s[5]);
        }
        if (s.length > 6) {
            response.put("sumE", s[6]);
        }
        if (s.length > 7) {
            response.put("sumF", s[7]);
        }
        if (s.length > 8) {
            response.put("sumG", s[8]);
        }
        if (s.length > 9) {
            response.put("sumH", s[9]);
        }
        if (s.length > 10) {
            response.put("date", s[10]);
        }
        return response;

    }

    /**
     * @param mode
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [nRep] [SumA] ... [SumH]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command65Variant0Version0(String mode) throws IOException, IllegalArgumentException, FiscalException {

        // mode is sent as a single field. The reply layout is that of command64Variant0Version0
        // without the trailing date, ten positions from 0 to 9.
        String[] s = FiscalDeviceV2.split(customCommand(65, mode + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(10);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("nRep", s[1]);
        }
        if (s.length > 2) {
            response.put("sumA", s[2]);
        }
        if (s.length > 3) {
            response.put("sumB", s[3]);
        }
        if (s.length > 4) {
            response.put("sumC", s[4]);
        }
        if (s.length > 5) {
            response.put("sumD", s[5]);
        }
        if (s.length > 6) {
            response.put("sumE", s[6]);
        }
        if (s.length > 7) {
            response.put("sumF", s[7]);
        }
        if (s.length > 8) {
            response.put("sumG", s[8]);
        }
        if (s.length > 9) {
            response.put("sumH", s[9]);
        }
        return response;

    }

    /**
     * @param EJRPr
     * @param RecN
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Start] [End] [Current]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command66Variant0Version0(String EJRPr, String RecN) throws IOException, IllegalArgumentException, FiscalException {

        // Two fields, EJRPr then RecN, each tab-terminated.
        String[] s = FiscalDeviceV2.split(customCommand(66, EJRPr + "\t" + RecN + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        // Up to four positions are read, as errorCode, start, end and current.
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("start", s[1]);
        }
        if (s.length > 2) {
            response.put("end", s[2]);
        }
        if (s.length > 3) {
            response.put("current", s[3]);
        }
        return response;

    }

    @Override
    public FiscalResponse command66Variant1Version0(String RecN) throws IOException, IllegalArgumentException, FiscalException {

        // Only RecN is sent, so the device gets one field where Variant0 sends two. The reply
        // parsing is identical.
        String[] s = FiscalDeviceV2.split(customCommand(66, RecN + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("start", s[1]);
        }
        if (s.length > 2) {
            response.put("end", s[2]);
        }
        if (s.length > 3) {
            response.put("current", s[3]);
        }
        return response;

    }

    @Override
    public FiscalResponse command68Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // Sent without parameters. Position 1 is stored as reportsLeft as text; it is not
        // converted to a number.
        String[] s = FiscalDeviceV2.split(customCommand(68, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("reportsLeft", s[1]);
        }
        return response;

    }

    @Override
    public FiscalResponse command69Variant0Version0(String mode) throws IOException, IllegalArgumentException, FiscalException {

        // Eighteen positions: errorCode, nRep, then totA to totH at 2 to 9, then storA to storH at
        // 10 to 17. For example, storC sits at position 12, which is 10 plus the letter offset 2.
        String[] s = FiscalDeviceV2.split(customCommand(69, mode + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(18);
        // As in every parse in this class, a missing position leaves its key unset instead of
        // failing, so callers should look up each key and handle its absence.
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("nRep", s[1]);
        }
        if (s.length > 2) {
            response.put("totA", s[2]);
        }
        if (s.length > 3) {
            response.put("totB", s[3]);
        }
        if (s.length > 4) {
            response.put("totC", s[4]);
        }
        if (s.length > 5) {
            response.put("totD", s[5]);
        }
        if (s.length > 6) {
            response.put("totE", s[6]);
        }
        if (s.length > 7) {
            response.put("totF", s[7]);
        }
        if (s.length > 8) {
            response.put("totG", s[8]);
        }
        if (s.length > 9) {
            response.put("totH", s[9]);
        }
        if (s.length > 10) {
            response.put("storA", s[10]);
        }
        if (s.length > 11) {
            response.put("storB", s[11]);
        }
        if (s.length > 12) {
            response.put("storC", s[12]);
        }
        if (s.length > 13) {
            response.put("storD", s[13]);
        }
        if (s.length > 14) {
            response.put("storE", s[14]);
        }
        if (s.length > 15) {
            response.put("storF", s[15]);
        }
        if (s.length > 16) {
            response.put("storG", s[16]);
        }
        if (s.length > 17) {
            response.put("storH", s[17]);
        }
        return response;

    }

    @Override
    public FiscalResponse command70Variant0Version0(String doc, String mode) throws IOException, IllegalArgumentException, FiscalException {

        // doc and mode are sent in that order. The reply gives cashSum, cashIn and cashOut at
        // positions 1 to 3.
        String[] s = FiscalDeviceV2.split(customCommand(70, doc + "\t" + mode + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("cashSum", s[1]);
        }
        if (s.length > 2) {
            response.put("cashIn", s[2]);
        }
        if (s.length > 3) {
            response.put("cashOut", s[3]);
        }
        return response;

    }

    /**
     * cmd 0x47
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [LastDate] [NextDate] ...
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command71Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // Command 71 is 0x47 in hex. This variant always sends "2" as its parameter, so the caller
        // cannot change the request.
        String[] s = FiscalDeviceV2.split(customCommand(71, "2"), new String[]{"\t"});
        // Sixteen keys are filled, at positions 0 to 15. Key names are capitalised here, such as
        // "LastDate" and "RemMinutes", unlike the lower-camel keys of most other methods, so
        // callers must match that case exactly.
        FiscalResponse response = new FiscalResponse(18);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("LastDate", s[1]);
        }
        if (s.length > 2) {
            response.put("NextDate", s[2]);
        }
        if (s.length > 3) {
            response.put("Zrep", s[3]);
        }
        if (s.length > 4) {
            response.put("ZErrZnum", s[4]);
        }
        if (s.length > 5) {
            response.put("ZErrCnt", s[5]);
        }
        if (s.length > 6) {
            response.put("ZErrNum", s[6]);
        }
        if (s.length > 7) {
            response.put("SellErrnDoc", s[7]);
        }
        if (s.length > 8) {
            response.put("SellErrCnt", s[8]);
        }
        if (s.length > 9) {
            response.put("SellErrStatus", s[9]);
        }
        if (s.length > 10) {
            response.put("SellErrCnt2", s[10]);
        }
        if (s.length > 11) {
            response.put("SellErrStatus2", s[11]);
        }
        if (s.length > 12) {
            response.put("SellNumber", s[12]);
        }
        if (s.length > 13) {
            response.put("SellDate", s[13]);
        }
        if (s.length > 14) {
            response.put("LastErr", s[14]);
        }
        if (s.length > 15) {
            response.put("RemMinutes", s[15]);
        }
        return response;

    }

    /**
     * cmd 0x47
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command71Variant1Version0(String RepT) throws IOException, IllegalArgumentException, FiscalException {

        // The report type is sent as one tab-terminated field on the same command 71. The reply is
        // kept whole under errorCode.
        String s = customCommand(71, RepT + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * cmd 0x48
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command72Variant0Version0(String RepT, String Size) throws IOException, IllegalArgumentException, FiscalException {

        // Command 72 is 0x48 in hex. It sends RepT and Size as two fields.
        String s = customCommand(72, RepT + "\t" + Size + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command74Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // No parameters. The second reply field is stored as statusBytes in raw text form; this
        // method does not decode any bits.
        String[] s = FiscalDeviceV2.split(customCommand(74, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("statusBytes", s[1]);
        }
        return response;

    }

    /**
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [IsOpen] [NumRec] [Items] [TotAmt] [CashAmt]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command76Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // Sent without parameters. Six positions are read under keys that differ from the javadoc
        // names: "number" for NumRec, "amount" for TotAmt and "payed" for CashAmt.
        String[] s = FiscalDeviceV2.split(customCommand(76, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(6);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("isOpen", s[1]);
        }
        if (s.length > 2) {
            response.put("number", s[2]);
        }
        if (s.length > 3) {
            response.put("items", s[3]);
        }
        if (s.length > 4) {
            response.put("amount", s[4]);
        }
        if (s.length > 5) {
            response.put("payed", s[5]);
        }
        return response;

    }

    /**
     * cmd 0x50
     *
     * @param EDvalue
     * @param numLogo
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command80Variant0Version0(String EDvalue, String numLogo) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 80 is 0x50 in hex. EDvalue comes first and numLogo second.
        String cmd0x50 = EDvalue + delimiter + numLogo + delimiter;

        // The whole reply text becomes errorCode.
        String s = customCommand(80, cmd0x50);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command83Variant0Version0(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";
        // Nine fields in argument order, built over three statements; only their order reaches the
        // device.
        String cmd0x53 = param1 + delimiter + param2 + delimiter + param3 + delimiter + param4 + delimiter;
        cmd0x53 += param5 + delimiter;
        cmd0x53 += param6 + delimiter + param7 + delimiter + param8 + delimiter + param9 + delimiter;

        // Position 1 is stored as remainingChanges, as reply text.
        String[] s = FiscalDeviceV2.split(customCommand(83, cmd0x53), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("remainingChanges", s[1]);
        }

        return (response);
    }

    /**
     * Sends command 84 with the three parameters.
     *
     * @param fp
     * @param font
     * @param text
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command84Variant0Version0(String fp, String font, String text) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Three fields, fp, font and text, in that order. This method does not consult
        // getCapFontSupprted.
        String cmd0x54 = fp + delimiter + font + delimiter + text + delimiter;

        String s = customCommand(84, cmd0x54);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     *
     * @param param1
     * @param param2
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command84Variant1Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // The first field is fixed to "4", which turns command 84 into a two-argument form;
        // "a","b" gives "4\ta\tb\t".
        String cmd0x54 = "" + "4" + delimiter + param1 + delimiter;
        cmd0x54 += param2 + delimiter;

        String s = customCommand(84, cmd0x54);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [DateTime]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command86Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // No parameters. Its reply is read the same way as command62Variant0Version0, with
        // position 1 stored as dateTime.
        String[] s = FiscalDeviceV2.split(customCommand(86, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("dateTime", s[1]);
        }
        return response;

    }

    /**
     * Get information for an item by its number
     *
     * @param PLU Item number in database
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Sales counter] [Total sum] [Item name]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command87Variant0Version0(String PLU) throws IOException, IllegalArgumentException, FiscalException {

        // Appending the tab changes only the local reference; the caller's string keeps its value.
        PLU += "\t";

        // The reply fields are mapped in order to totSales, totSum and name, matching the
        // javadoc's sales counter, total sum and item name.
        String[] s = FiscalDeviceV2.split(customCommand(87, PLU), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("totSales", s[1]);
        }
        if (s.length > 2) {
            response.put("totSum", s[2]);
        }
        if (s.length > 3) {
            response.put("name", s[3]);
        }
        return response;

    }

    /**
     * Get information for an item by its number
     *
     * @param PLU Item number in database
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [VAT Group] [Price] [Total Sales] [Total sum] [Item Name]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command88Variant0Version0(String PLU) throws IOException, IllegalArgumentException, FiscalException {

        // The same one-field request as command87Variant0Version0, but sent as command 88.
        PLU += "\t";

        // This reply has two more leading fields than command 87's: taxGr and price come before
        // totSales, which moves name to position 5.
        String[] s = FiscalDeviceV2.split(customCommand(88, PLU), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(6);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("taxGr", s[1]);
        }
        if (s.length > 2) {
            response.put("price", s[2]);
        }
        if (s.length > 3) {
            response.put("totSales", s[3]);
        }
        if (s.length > 4) {
            response.put("totSum", s[4]);
        }
        if (s.length > 5) {
            response.put("name", s[5]);
        }
        return response;

    }

    /**
     * @param mode
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Records]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command89Variant0Version0(String mode) throws IOException, IllegalArgumentException, FiscalException {
        // mode becomes the single tab-terminated field; the caller's variable is not affected.
        mode += "\t";

        // Position 1 is stored as records, as text.
        String[] s = FiscalDeviceV2.split(customCommand(89, mode), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("records", s[1]);
        }
        return response;

    }

    /**
     * Get Device Information
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Device name] [FW Revision] [FW Date] [FW Time] [Checksum] [SW] [Serial
     * number] [Fiscal Memory number]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command90Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {

        // "" + "\t" is just a tab, so the device gets one empty field. This is how Variant0
        // differs from Variant1, which sends "1\t".
        String[] s = FiscalDeviceV2.split(customCommand(90, "" + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(9);
        // Position 1 is stored under the key "device name", which contains a space; callers must
        // use that exact string.
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("device name", s[1]);
        }
        if (s.length > 2) {
            response.put("fwRev", s[2]);
        }
        if (s.length > 3) {
            response.put("fwDate", s[3]);
        }
        if (s.length > 4) {
            response.put("fwTime", s[4]);
        }
        if (s.length > 5) {
            response.put("checksum", s[5]);
        }
        if (s.length > 6) {
            response.put("sw", s[6]);
        }
        if (s.length > 7) {
            response.put("serialNumber", s[7]);
        }
        if (s.length > 8) {
            response.put("fMNumber", s[8]);
        }
        return response;

    }

    /**
     * Get Device Information
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Device name] [FW Revision] [FW Date] [FW Time] [Checksum] [SW] [Serial
     * number] [Fiscal Memory number]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command90Variant1Version0() throws IOException, IllegalArgumentException, FiscalException {

        // The same parse as Variant0; only the first field, "1", is different.
        String[] s = FiscalDeviceV2.split(customCommand(90, "" + "1" + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(9);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("device name", s[1]);
        }
        if (s.length > 2) {
            response.put("fwRev", s[2]);
        }
        if (s.length > 3) {
            response.put("fwDate", s[3]);
        }
        if (s.length > 4) {
            response.put("fwTime", s[4]);
        }
        if (s.length > 5) {
            response.put("checksum", s[5]);
        }
        if (s.length > 6) {
            response.put("sw", s[6]);
        }
        if (s.length > 7) {
            response.put("serialNumber", s[7]);
        }
        if (s.length > 8) {
            response.put("fMNumber", s[8]);
        }
        return response;

    }

    /**
     * @param KRA
     * @param KPP
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Country]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command91Variant0Version0(String KRA, String KPP) throws IOException, IllegalArgumentException, FiscalException {

        // KRA and KPP are sent as two fields, and position 1 of the reply is stored as country.
        String[] s = FiscalDeviceV2.split(customCommand(91, KRA + "\t" + KPP + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("country", s[1]);
        }
        return response;

    }

    /**
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command92Variant0Version0(String var) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 92 is 0x5C in hex. var is its only field.
        String cmd0x5C = var + delimiter;

        String s = customCommand(92, cmd0x5C);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * @param EDvalue
     * @param ImageType
     * @param dellAll
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command94Variant0Version0(String EDvalue, String ImageType, String dellAll) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 94 is 0x5E in hex. There are three fields: EDvalue, ImageType and dellAll.
        String cmd0x5E = EDvalue + delimiter + ImageType + delimiter;
        cmd0x5E += dellAll + delimiter;

        // The reply is stored unsplit.
        String s = customCommand(94, cmd0x5E);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * @param EDvalue
     * @param ImageType
     * @param ImageSize
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command95Variant0Version0(String EDvalue, String ImageType, String ImageSize) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 95 is 0x5F in hex. The three fields are in the same order as command 94's, with
        // ImageSize as the third.
        String cmd0x5F = EDvalue + delimiter + ImageType + delimiter;
        cmd0x5F += ImageSize + delimiter;

        String s = customCommand(95, cmd0x5F);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command98Variant0Version0(String service) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // The service argument is the only field sent with command 98.
        String cmd0x62 = service + delimiter;

        String s = customCommand(98, cmd0x62);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * Gets VAT number
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [VATnumber]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command99Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // No parameters. Position 1 is stored under the key "tAXnumber", spelled exactly that way.
        String[] s = FiscalDeviceV2.split(customCommand(99, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("tAXnumber", s[1]);
        }
        return response;

    }

    /**
     * Test mode
     *
     * @param arg1
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [code] [ErrorMessage]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command100Variant0Version0(String arg1) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 100 is 0x64 in hex. arg1 is sent as one field.
        String cmd0x64 = arg1 + delimiter;
        // Three positions are read, as errorCode, code and errorMessage. The device's error text
        // reaches the caller only through the "errorMessage" key.
        String[] s = FiscalDeviceV2.split(customCommand(100, cmd0x64), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("code", s[1]);
        }
        if (s.length > 2) {
            response.put("errorMessage", s[2]);
        }
        return (response);
    }

    /**
     * Upload firmware
     *
     * @param ModuleType
     * @param TotalPckg totalPackets
     * @param CurrentPckg current Packet
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command101Variant0Version0(String ModuleType, String TotalPckg, String CurrentPckg) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Three fields: module type, total packet count and current packet number. No range check
        // such as current being at most total is done here.
        String cmd0x65 = ModuleType + delimiter + TotalPckg + delimiter;
        cmd0x65 += CurrentPckg + delimiter;

        // The reply is kept whole.
        String s = customCommand(101, cmd0x65);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command103Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // No parameters. Positions 1 to 8 become sumVATA to sumVATH, and positions 9 and 10 become
        // inv and invNmb.
        String[] s = FiscalDeviceV2.split(customCommand(103, ""), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(11);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("sumVATA", s[1]);
        }
        if (s.length > 2) {
            response.put("sumVATB", s[2]);
        }
        if (s.length > 3) {
            response.put("sumVATC", s[3]);
        }
        if (s.length > 4) {
            response.put("sumVATD", s[4]);
        }
        if (s.length > 5) {
            response.put("sumVATE", s[5]);
        }
        if (s.length > 6) {
            response.put("sumVATF", s[6]);
        }
        if (s.length > 7) {
            response.put("sumVATG", s[7]);
        }
        if (s.length > 8) {
            response.put("sumVATH", s[8]);
        }
        if (s.length > 9) {
            response.put("inv", s[9]);
        }
        if (s.length > 10) {
            response.put("invNmb", s[10]);
        }
        return response;
    }

    @Override
    public FiscalResponse command105Variant0Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 105 is 0x69 in hex. Three fields are sent in argument order.
        String cmd0x69 = param1 + delimiter + param2 + delimiter;
        cmd0x69 += param3 + delimiter;

        String s = customCommand(105, cmd0x69);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command106Variant0Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        // param1 is the only field, and the whole reply is stored as errorCode.
        String s = customCommand(106, param1 + "\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    /**
     * PLU database information
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Total] [Prog] [NameLen]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command107Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // "I" is the selector for this request on command 107, sent as "I\t".
        String[] s = FiscalDeviceV2.split(customCommand(107, "I" + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("total", s[1]);
        }
        if (s.length > 2) {
            response.put("prog", s[2]);
        }
        // Reads position 3 as nameLen if the reply has four or more fields.
        if (s.length > 3) {
            response.put("nameLen", s[3]);
        }
        return response;
    }

    /**
     * PLU programming
     *
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command107Variant1Version0(String param1, String param2, String param3, String param4, String param5,
            String param6, String param7, String param8, String param9, String param10, String param11, String param12,
            String param13) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // "P" is the selector field, followed by the thirteen caller fields, fourteen in all, so
        // param1 sits in the second position. The three statements only append in order.
        String cmd0x6B = "P" + delimiter + param1 + delimiter + param2 + delimiter + param3 + delimiter + param4 + delimiter;
        cmd0x6B += param5 + delimiter + param6 + delimiter + param7 + delimiter + param8 + delimiter + param9 + delimiter;
        cmd0x6B += param10 + delimiter + param11 + delimiter + param12 + delimiter + param13 + delimiter;

        // The whole reply is stored as errorCode.
        String s = customCommand(107, cmd0x6B);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command107Variant2Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // The selector is "A", followed by two caller fields; "1","2" gives "A\t1\t2\t".
        String cmd0x6B = "A" + delimiter + param1 + delimiter + param2 + delimiter;

        String s = customCommand(107, cmd0x6B);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command107Variant3Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // The selector is "D", followed by two caller fields.
        String cmd0x6B = "D" + delimiter + param1 + delimiter + param2 + delimiter;

        String s = customCommand(107, cmd0x6B);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command107Variant3Version1() throws IOException, IllegalArgumentException, FiscalException {
        // A fixed payload: selector "D" and then "A" as its only argument, with no caller input.
        String s = customCommand(107, "D\tA\t");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command107Variant4Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // No selector is added here; param1 and param2 go out as the first two fields, so the
        // caller supplies the selector for command 107.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        // Fifteen positions: errorCode, PLU, taxGr, department, stockGroup, priceType, price,
        // turnover, soldQty, stockQty, bar1 to bar4 at 10 to 13, and itemName at 14.
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant5Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // Builds the same request as Variant4 and parses the same fifteen keys. Only the values
        // the caller passes set the two apart.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant6Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // Another two-field form with the fifteen-key PLU reply layout. Any change to that layout
        // has to be repeated in each of these parse blocks.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant7Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        // Sends a single field, param1, where Variants 4 to 6 send two. The reply is mapped to the
        // same fifteen keys.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant8Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // A two-field request identical in form to Variant4. Reply positions map to the same keys,
        // with itemName last at position 14.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant9Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // The same two-field payload and fifteen-key parse as the neighbouring variants.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant10Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        // A one-field form like Variant7, so the caller must pass the complete selector-bearing
        // field as param1.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant11Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // The same two-field request and PLU reply mapping as Variants 4, 5, 6, 8, 9 and 12.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command107Variant12Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        // The last of the two-field PLU variants. Its parse is position for position the same as
        // Variant4's.
        String[] s = FiscalDeviceV2.split(customCommand(107, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(15);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("PLU", s[1]);
        }
        if (s.length > 2) {
            response.put("taxGr", s[2]);
        }
        if (s.length > 3) {
            response.put("department", s[3]);
        }
        if (s.length > 4) {
            response.put("stockGroup", s[4]);
        }
        if (s.length > 5) {
            response.put("priceType", s[5]);
        }
        if (s.length > 6) {
            response.put("price", s[6]);
        }
        if (s.length > 7) {
            response.put("turnover", s[7]);
        }
        if (s.length > 8) {
            response.put("soldQty", s[8]);
        }
        if (s.length > 9) {
            response.put("stockQty", s[9]);
        }
        if (s.length > 10) {
            response.put("bar1", s[10]);
        }
        if (s.length > 11) {
            response.put("bar2", s[11]);
        }
        if (s.length > 12) {
            response.put("bar3", s[12]);
        }
        if (s.length > 13) {
            response.put("bar4", s[13]);
        }
        if (s.length > 14) {
            response.put("itemName", s[14]);
        }
        return response;
    }

    @Override
    public FiscalResponse command109Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // No parameters. The whole reply becomes errorCode.
        String s = customCommand(109, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command110Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // The selector "0" is the only field. Positions 1 to 6 become pay1 to pay6, and position 7
        // becomes foreignPay.
        String[] s = FiscalDeviceV2.split(customCommand(110, "" + "0\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(8);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("pay1", s[1]);
        }
        if (s.length > 2) {
            response.put("pay2", s[2]);
        }
        if (s.length > 3) {
            response.put("pay3", s[3]);
        }
        if (s.length > 4) {
            response.put("pay4", s[4]);
        }
        if (s.length > 5) {
            response.put("pay5", s[5]);
        }
        if (s.length > 6) {
            response.put("pay6", s[6]);
        }
        if (s.length > 7) {
            response.put("foreignPay", s[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command110Variant1Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Uses selector "1" with the same eight-key reply layout as Variant0.
        String[] s = FiscalDeviceV2.split(customCommand(110, "" + "1\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(8);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("pay1", s[1]);
        }
        if (s.length > 2) {
            response.put("pay2", s[2]);
        }
        if (s.length > 3) {
            response.put("pay3", s[3]);
        }
        if (s.length > 4) {
            response.put("pay4", s[4]);
        }
        if (s.length > 5) {
            response.put("pay5", s[5]);
        }
        if (s.length > 6) {
            response.put("pay6", s[6]);
        }
        if (s.length > 7) {
            response.put("foreignPay", s[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command110Variant2Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "2"; the reply gives only num and sum after the error code.
        String[] s = FiscalDeviceV2.split(customCommand(110, "" + "2\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("num", s[1]);
        }
        if (s.length > 2) {
            response.put("sum", s[2]);
        }
        return response;
    }

    @Override
    public FiscalResponse command110Variant3Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "3"; the reply gives counts and sums in pairs: qSur, sSur, then qDis, sDis.
        String[] s = FiscalDeviceV2.split(customCommand(110, "" + "3\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("qSur", s[1]);
        }
        if (s.length > 2) {
            response.put("sSur", s[2]);
        }
        if (s.length > 3) {
            response.put("qDis", s[3]);
        }
        if (s.length > 4) {
            response.put("sDis", s[4]);
        }
        return response;
    }

    @Override
    public FiscalResponse command110Variant4Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "4"; the reply gives the same count-then-sum pairs as selector "3", under
        // qVoid, sVoid, qAnul and sAnul.
        String[] s = FiscalDeviceV2.split(customCommand(110, "" + "4\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("qVoid", s[1]);
        }
        if (s.length > 2) {
            response.put("sVoid", s[2]);
        }
        if (s.length > 3) {
            response.put("qAnul", s[3]);
        }
        if (s.length > 4) {
            response.put("sAnul", s[4]);
        }
        return response;
    }

    @Override
    public FiscalResponse command110Variant5Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "5"; eight values follow the error code, in two groups of count and sum for
        // cash-in and cash-out, suffixed 1 and then 2.
        String[] s = FiscalDeviceV2.split(customCommand(110, "" + "5\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(9);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("qCashIn1", s[1]);
        }
        if (s.length > 2) {
            response.put("sCashIn1", s[2]);
        }
        if (s.length > 3) {
            response.put("qCashOut1", s[3]);
        }
        if (s.length > 4) {
            response.put("sCashOut1", s[4]);
        }
        if (s.length > 5) {
            response.put("qCashIn2", s[5]);
        }
        if (s.length > 6) {
            response.put("sCashIn2", s[6]);
        }
        if (s.length > 7) {
            response.put("qCashOut2", s[7]);
        }
        if (s.length > 8) {
            response.put("sCashOut2", s[8]);
        }
        return response;
    }

    @Override
    public FiscalResponse command111Variant0Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 111 is 0x6F in hex. Three fields in argument order; the reply is stored unsplit.
        String cmd0x6F = param1 + delimiter + param2 + delimiter;
        cmd0x6F += param3 + delimiter;

        String s = customCommand(111, cmd0x6F);
        FiscalResponse response = new FiscalResponse(1);
        response.put("errorCode", s);
        return (response);
    }

    @Override
    public FiscalResponse command112Variant0Version0(String param1) throws IOException, IllegalArgumentException, FiscalException {
        // param1 is sent as one field. The reply alternates counts and amounts after receipts and
        // total: nDiscount/discount, nSurcharge/surcharge, nVoid/void.
        String[] s = FiscalDeviceV2.split(customCommand(112, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(9);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("receipts", s[1]);
        }
        if (s.length > 2) {
            response.put("total", s[2]);
        }
        if (s.length > 3) {
            response.put("nDiscount", s[3]);
        }
        if (s.length > 4) {
            response.put("discount", s[4]);
        }
        if (s.length > 5) {
            response.put("nSurcharge", s[5]);
        }
        if (s.length > 6) {
            response.put("surcharge", s[6]);
        }
        if (s.length > 7) {
            response.put("nVoid", s[7]);
        }
        if (s.length > 8) {
            response.put("void", s[8]);
        }
        return response;
    }

    @Override
    public FiscalResponse command116Variant0Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 116 is 0x74 in hex. Three caller fields are sent with no selector.
        String cmd0x74 = param1 + delimiter + param2 + delimiter;
        cmd0x74 += param3 + delimiter;

        // Position 1 is stored as data, as text; it is not decoded here.
        String[] s = FiscalDeviceV2.split(customCommand(116, cmd0x74), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("data", s[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command123Variant0Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "1". Up to eight positions are read, from SerialNumber to Headerline4, and the
        // TAXnumber field sits between Headerline2 and Headerline3.
        String[] s = FiscalDeviceV2.split(customCommand(123, "" + "1\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("SerialNumber", s[1]);
        }
        if (s.length > 2) {
            response.put("FiscalNumber", s[2]);
        }
        if (s.length > 3) {
            response.put("Headerline1", s[3]);
        }
        if (s.length > 4) {
            response.put("Headerline2", s[4]);
        }
        if (s.length > 5) {
            response.put("TAXnumber", s[5]);
        }
        if (s.length > 6) {
            response.put("Headerline3", s[6]);
        }
        if (s.length > 7) {
            response.put("Headerline4", s[7]);
        }
        return response;
    }

    @Override
    public FiscalResponse command123Variant1Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "2"; positions 1 to 4 are stored under capitalised keys, from MainBattery to
        // Network.
        String[] s = FiscalDeviceV2.split(customCommand(123, "" + "2\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("MainBattery", s[1]);
        }
        if (s.length > 2) {
            response.put("RamBattery", s[2]);
        }
        if (s.length > 3) {
            response.put("Signal", s[3]);
        }
        if (s.length > 4) {
            response.put("Network", s[4]);
        }
        return response;
    }

    @Override
    public FiscalResponse command123Variant3Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "3"; positions 1 to 4 give BonFiscal, DateBonFiscal, Znumber and Zdate.
        String[] s = FiscalDeviceV2.split(customCommand(123, "" + "3\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("BonFiscal", s[1]);
        }
        if (s.length > 2) {
            response.put("DateBonFiscal", s[2]);
        }
        if (s.length > 3) {
            response.put("Znumber", s[3]);
        }
        if (s.length > 4) {
            response.put("Zdate", s[4]);
        }
        return response;
    }

    @Override
    public FiscalResponse command123Variant4Version0() throws IOException, IllegalArgumentException, FiscalException {
        // Selector "4"; only errorCode is read, whatever else the reply contains.
        String[] s = FiscalDeviceV2.split(customCommand(123, "" + "4\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;
    }

    @Override
    public FiscalResponse command124Variant0Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Command 124 is 0x7C in hex. Three fields go out, and the reply gives startDate, endDate,
        // firstDoc and lastDoc at positions 1 to 4.
        String cmd0x7C = param1 + delimiter + param2 + delimiter;
        cmd0x7C += param3 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(124, cmd0x7C), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("startDate", s[1]);
        }
        if (s.length > 2) {
            response.put("endDate", s[2]);
        }
        if (s.length > 3) {
            response.put("firstDoc", s[3]);
        }
        if (s.length > 4) {
            response.put("lastDoc", s[4]);
        }
        return response;
    }

    @Override
    public FiscalResponse command125Variant0Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Selector "0" for command 125 comes before the two caller fields; "a","b" gives
        // "0\ta\tb\t".
        String cmd0x7D = "0" + delimiter + param1 + delimiter;
        cmd0x7D += param2 + delimiter;

        // Five data positions follow the error code: docNumber, recNumber, date, type and znumber.
        String[] s = FiscalDeviceV2.split(customCommand(125, cmd0x7D), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(6);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("docNumber", s[1]);
        }
        if (s.length > 2) {
            response.put("recNumber", s[2]);
        }
        if (s.length > 3) {
            response.put("date", s[3]);
        }
        if (s.length > 4) {
            response.put("type", s[4]);
        }
        if (s.length > 5) {
            response.put("znumber", s[5]);
        }
        return response;
    }

    @Override
    public FiscalResponse command125Variant1Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Selector "1"; position 1 of the reply is stored as TextData.
        String cmd0x7D = "" + "1" + delimiter + param1 + delimiter;
        cmd0x7D += param2 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(125, cmd0x7D), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("TextData", s[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // Selector "2"; position 1 is stored as Data, with a capital D.
        String cmd0x7D = "" + "2" + delimiter + param1 + delimiter;
        cmd0x7D += param2 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(125, cmd0x7D), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("Data", s[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command125Variant3Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException {
        String delimiter = "\t";

        // No selector is added; the caller's first field takes that role, and only errorCode is
        // read back.
        String cmd0x7D = param1 + delimiter + param2 + delimiter;
        cmd0x7D += param3 + delimiter;

        String[] s = FiscalDeviceV2.split(customCommand(125, cmd0x7D), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;
    }

    @Override
    public FiscalResponse command127Variant0Version0(String param1, String param2) throws IOException, FiscalException {
        // Two caller fields. Only errorCode is read from the reply.
        String[] s = FiscalDeviceV2.split(customCommand(127, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;
    }

    @Override
    public FiscalResponse command129Variant0Version0(String param1, String param2) throws IOException, FiscalException {
        // The same two-field request and errorCode-only parse, on command 129.
        String[] s = FiscalDeviceV2.split(customCommand(129, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;
    }

    /**
     *
     * @param printerNumMode
     * @param Filename
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [Filename] [nBytes] [B64]
     * @throws IOException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse command129Variant1Version0(String printerNumMode, String Filename) throws IOException, FiscalException {
        String delimiter = "\t";

        // Command 129 is 0x81 in hex. printerNumMode and Filename are sent as two fields.
        String cmd0x81 = printerNumMode + delimiter + Filename + delimiter;

        // Up to four positions are read: errorCode, Filename, nBytes and B64. B64 is stored as
        // received, with no decoding here.
        String[] s = FiscalDeviceV2.split(customCommand(129, cmd0x81), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("Filename", s[1]);
        }
        if (s.length > 2) {
            response.put("nBytes", s[2]);
        }
        if (s.length > 3) {
            response.put("B64", s[3]);
        }
        return (response);
    }

    @Override
    public FiscalResponse command144Variant0Version0(String param1, String param2) throws IOException, FiscalException {
        // Two fields. Position 1 is stored under the key "Value".
        String[] s = FiscalDeviceV2.split(customCommand(144, param1 + "\t" + param2 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("Value", s[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command202Variant1Version0(String param1) throws IOException, FiscalException {
        // One field. Position 1 is stored under the key "Chechsum", spelled exactly that way, so
        // callers must use that spelling.
        String[] s = FiscalDeviceV2.split(customCommand(202, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("Chechsum", s[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command202Variant0Version0(String param1) throws IOException, FiscalException {
        // The boolean from getChkInputParams is not used; the call only runs before the command is
        // sent, and no input check depends on it here.
        getChkInputParams();
        String[] s = FiscalDeviceV2.split(customCommand(202, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("Chechsum", s[1]);
        }
        return response;
    }

    @Override
    public FiscalResponse command203Variant1Version0(String param1) throws IOException, FiscalException {
        // As in command202Variant0Version0, the getChkInputParams result is ignored. Only
        // errorCode is read back from command 203.
        getChkInputParams();
        String[] s = FiscalDeviceV2.split(customCommand(203, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        return response;
    }

    @Override
    public FiscalResponse command203Variant0Version0(String param1) throws IOException, FiscalException {
        // The same request as command203Variant1Version0, but this variant also reads position 1
        // as Chechsum.
        getChkInputParams();
        String[] s = FiscalDeviceV2.split(customCommand(203, param1 + "\t"), new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("Chechsum", s[1]);
        }
        return response;
    }

    protected FiscalResponse read(cmd255Name variable, String value) throws IOException, FiscalException {

        // The variable's enum constant name is sent as text, so renaming a constant changes the
        // bytes on the wire. With FpComBaudRate and "0" the payload is "FpComBaudRate\t0\t\t",
        // where the third field is empty.
        String[] s = FiscalDeviceV2.split(customCommand(255, variable.name() + "\t" + value + "\t" + "" + "\t"), new String[]{"\t"});

        // Positions 0 and 1 become errorCode and VarValue. write returns the same two keys.
        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("VarValue", s[1]);
        }
        return response;
    }

    protected FiscalResponse write(cmd255Name variable, String newValue, String oldValue) throws IOException, FiscalException {

        // An empty oldValue is replaced by a single space so the third field is never empty. A
        // null oldValue throws NullPointerException at the length call before anything is sent.
        if (oldValue.length() == 0) {
            oldValue = " ";
        }

        // Sends three fields, the variable name, newValue and oldValue, in the same layout as
        // read; only the third field is filled by the caller here.
        String[] s = FiscalDeviceV2.split(customCommand(255, variable.name() + "\t" + newValue + "\t" + oldValue + "\t"), new String[]{"\t"});

        FiscalResponse response = new FiscalResponse(2);
        if (s.length > 0) {
            response.put("errorCode", s[0]);
        }
        if (s.length > 1) {
            response.put("VarValue", s[1]);
        }
        return response;
    }

    /**
     * Read a device parameter
     *
     * @param variable
     * @param value
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [VarValue]
     * @throws IOException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse Command255Read(cmd255Name variable, String value) throws IOException, FiscalException {

        // Delegates to read with no extra checks. Because read is protected, a subclass can change
        // what this public method does by overriding read.
        return read(variable, value);
    }

    /**
     * Write a device parameter
     *
     * @param variable
     * @param index
     * @param value
     * @return FiscalResponse object with data. Response format: [ErrorCode]
     * [VarValue]
     * @throws IOException
     * @throws FiscalException
     */
    @Override
    public FiscalResponse Command255Write(cmd255Name variable, String index, String value) throws IOException, FiscalException {
        // The switch only validates input. Any case that does not throw falls through to the
        // single write call at the end, so a failed check means nothing is sent to the device. A
        // null variable throws NullPointerException at the switch.
        switch (variable) {
            // These cases and the other empty ones do no validation; only the currency,
            // exchange-rate and LAN address cases check their value.
            case FpComBaudRate:
                break;
            case ComPortBaudRate:
                break;
            case ComPortProtocol:
                break;
            case BthDiscoverability:
                break;
            case BthPairing:
                break;
            case BthPinCode:
                break;
            case BthAddress:
                break;
            case BarcodeName:
                break;
            case EcrConnectedOperReport:
                break;
            case EcrConnectedDeptReport:
                break;
            case EcrConnectedGroupsReport:
                break;
            case EcrConnectedCashReport:
                break;
            case EcrPluDailyClearing:
                break;
            case AutoPowerOff:
                break;
            case BkLight_AutoOff:
                break;
            case RegModeOnIdle:
                break;
            case WorkBatteryIncluded:
                break;
            case CurrNameLocal:
                // The check runs only when getChkInputParams returns true. "^.{1,3}$" accepts one
                // to three characters of any kind, so "EUR" passes, and both "" and "EURO" throw.
                if (getChkInputParams()) {
                    if (!value.matches("^.{1,3}$")) {
                        throw new IllegalArgumentException("Wrong input data.Local currency name( up to 3 chars )");
                    }
                }
                break;
            case CurrNameForeign:
                // The same one-to-three character rule as the local currency name, with its own
                // message. A null value with checks on throws NullPointerException from matches.
                if (getChkInputParams()) {
                    if (!value.matches("^.{1,3}$")) {
                        throw new IllegalArgumentException("Wrong input data. Foreign currency name( up to 3 chars )");
                    }
                }
                break;
            case ExchangeRate:
                if (getChkInputParams()) {
                    // One to nine digits and nothing else: "123456789" passes, while "1234567890",
                    // "1.5" and "" throw. Decimal points and signs are rejected.
                    if (!value.matches("^[0-9]{1,9}$")) {
                        throw new IllegalArgumentException("Wrong input data. Exchange rate is not( from 0 to 999999999);");
                    }
                }
                break;
            case Header:
                break;
            case Footer:
                break;
            case OperName:
                break;
            case OperPasw:
                break;
            case PayName:
                break;
            case Payment_forbidden:
                break;
            case ServPasw:
                break;
            case ServiceDate:
                break;
            case PrnQuality:
                break;
            case DublReceipts:
                break;
            case BarcodePrint:
                break;
            case LogoPrint:
                break;
            case ForeignPrint:
                break;
            case DHCPenable:
                break;
            case LAN_IP:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. IP not match XXX.XXX.XXX.XXX");
                    }
                }
                break;
            case LAN_NetMask:
                if (getChkInputParams()) {
                    // The same pattern as LAN_IP, so an empty netmask is accepted and each of the
                    // four parts must be 0 to 255.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. NetMask not match XXX.XXX.XXX.XXX ");
                    }
                }
                break;
            case LAN_Gateway:
                if (getChkInputParams()) {
                    // The same dotted-quad-or-empty pattern, with a gateway-specific message.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data.Gateway not match XXX.XXX.XXX.XXX ");
                    }
                }
                break;
            case LAN_PriDNS:
                if (getChkInputParams()) {
                    // The same pattern; it checks each octet's range but not whether the address
                    // can be used as a DNS server.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                break;
            case LAN_SecDNS:
                if (getChkInputParams()) {
                    // The same pattern as the other LAN fields; an empty value passes and is sent
                    // as an empty field.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                break;
            default:
                break;
        }

        // index is passed as write's newValue and value as write's oldValue, so value goes out in
        // the third field, and an empty value becomes a single space there.
        return write(variable, index, value);
    }

    @Override
    public String[] getPrintColumnsSupported() {
        // Returns the field's own array rather than a copy, so element changes made by a caller
        // are seen by later calls on this instance.
        return this.printColumnsSupported;
    }

    /**
     * @return the CapFontSupprted
     */
    @Override
    public boolean getCapFontSupprted() {
        // The same field that isCapFontSupprted returns.
        return this.capFontSupprted;
    }

    /**
     * @return the capBarcodeSupported
     */
    @Override
    public boolean getCapBarcodeSupprted() {
        return this.capBarcodeSupported;
    }

    /**
     * @return the MAX_PLU
     */
    @Override
    public Integer getMAX_PLU() {
        // Returns the boxed Integer field as it is; with the final initialiser it is never null.
        return this.MAX_PLU;
    }

    @Override
    public boolean isCapFontSupprted() {
        return capFontSupprted;
    }

    @Override
    public boolean isCapBarcodeSupported() {
        return capBarcodeSupported;
    }

    @Override
    public String detectConnectedModel() {
        // Always null, without querying the device; the constructor calls this and ignores the
        // result.
        return null;
    }

    @Override
    public boolean getCapAutoCutter() {
        // A literal true that does not depend on capHasCutter.
        return true;
    }

    @Override
    public int getMaxNonFiscalText() {
        // Returns the final field, 42.
        return maxNonFiscalText;
    }

    @Override
    public int getMaxTextHeaderFooter() {
        return maxTextHeaderFooter;
    }

    @Override
    public boolean isCapHasCutter() {
        // Reads capHasCutter, which is final and true, so this currently agrees with
        // getCapAutoCutter.
        return capHasCutter;
    }

}
