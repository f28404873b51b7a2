/*
 * Drives a fiscal printer through numbered text commands. Each command method joins its arguments
 * into one string, ending every field with a tab, and passes it with the command number to the
 * inherited customCommand. The reply string then becomes a FiscalResponse in one of two ways. Some
 * methods store the whole reply under errorCode. Most cut it at tabs with the inherited split and
 * assign the tokens to named keys by position, checking the token count before each one. Variants
 * of one command number differ only in a leading selector field or in which fields they send.
 * Command 255 reads and writes named settings through the shared read and write helpers, and the
 * remaining getters report capability values held in fields.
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
 * The command methods keep no state between calls: each builds its frame from its own arguments
 * and returns a new FiscalResponse. capFontSupprted and capBarcodeSupported are not final, but
 * nothing in this class assigns them after their initializers. A field value that contains a tab
 * therefore becomes two fields on the wire and shifts every later field by one position. A null
 * argument is concatenated as the four characters "null", as Java string concatenation does, and
 * is sent that way.
 */
public class FMP350X_BGR extends FiscalDeviceV2 {

    /**
     * Column widths are held as strings, and getPrintColumnsSupported returns this same array
     * reference.
     */
    private final String[] printColumnsSupported = {"42", "48", "64"};
    /**
     * A boxed Integer, returned unchanged by getMAX_PLU.
     */
    private final Integer MAX_PLU = 3000;
    /**
     * Returned by getMaxNonFiscalText. It equals the smallest width listed in
     * printColumnsSupported.
     */
    private final int maxNonFiscalText = 42;
    /**
     * Returned by getMaxTextHeaderFooter; it has the same value as maxNonFiscalText, but the two
     * are separate fields.
     */
    private final int maxTextHeaderFooter = 42;
    /**
     * Read only by isCapHasCutter; getCapAutoCutter returns its own literal and does not consult
     * this field.
     */
    private final boolean capHasCutter = true;
    /**
     * Read by both getCapFontSupprted and isCapFontSupprted, so the two getters always agree.
     */
    private boolean capFontSupprted = false;
    /**
     * Read by both getCapBarcodeSupprted and isCapBarcodeSupported, so the two spellings of the
     * getter report the same value.
     */
    private boolean capBarcodeSupported = true;

    /**
     * Hands the transport straight to the FiscalDeviceV2 constructor. This class adds no checks of
     * its own, and its fields are set by their initializers.
     */
    public FMP350X_BGR(AbstractTransportProtocol tp) throws IllegalArgumentException {
        super(tp);
    }

    /**
     * Wraps the two streams in a TransportProtocolV2, passing 1251 as its third argument, and then
     * delegates to the transport constructor above. Any IOException or FiscalException raised
     * while building the transport reaches the caller, and no device object is created.
     */
    public FMP350X_BGR(InputStream inputStream, OutputStream outputStream) throws IOException, FiscalException, IllegalArgumentException {
        this(new TransportProtocolV2(inputStream, outputStream, 1251));
    }

    @Override
    public FiscalResponse command33ariant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(33, "");
        split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        return fiscalResponse;
    }

    /**
     * Sends the barcode as the only field, closed by a tab, so "5901234" goes out as "5901234\t".
     * The reply is not split: the whole string lands under errorCode. Any further fields the
     * device returns therefore stay inside that one value, tabs included.
     */
    @Override
    public FiscalResponse command35Variant0Version0(String barcode) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(35, barcode + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Command 38 takes no arguments. The reply is split at tabs, and its first two fields become
     * errorCode and slipNumber. A reply of "0" alone yields only errorCode. If split yields no
     * tokens, the response has no keys at all, because every put waits on the token count.
     */
    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(38, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        // The guard compares the token count with the running index before reading, so
        // tokens[counter++] can never run past the array. The index moves forward only when a
        // field was actually present.
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Command 39 uses the same two-field reply layout as command 38, parsed by a separate copy of
     * the same code. A change to that layout has to be made in both methods.
     */
    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(39, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Single-field form of command 42. A serial number "AB123" is framed as "AB123\t", and the raw
     * reply becomes errorCode.
     */
    @Override
    public FiscalResponse command42Variant0Version0(String serialNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(42, serialNumber + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Six-field form of command 42. The fields go in the fixed order operator, password,
     * serialNumber, amnistyCode, effectiveDate, taxAuthorityCode. All parameters are strings, so
     * passing two of them in swapped order compiles and is sent as is. The reply is stored whole
     * under errorCode.
     */
    @Override
    public FiscalResponse command42Variant1Version0(String operator, String password, String serialNumber, String amnistyCode, String effectiveDate, String taxAuthorityCode) throws IOException, FiscalException {
        String result;
        result = this.customCommand(42, operator + "\t" + password + "\t" + serialNumber + "\t" + amnistyCode + "\t" + effectiveDate + "\t" + taxAuthorityCode + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Sends eleven fields in the order taxId, name, zip, town, address, mol, vatId, uicType, taid,
     * account, bank, each ending with a tab. A tab inside the address, for example, would push
     * town-side values one slot to the right for every later field. Only the first two reply
     * tokens, errorCode and slipNumber, are kept.
     */
    @Override
    public FiscalResponse command43Variant0Version0(String taxId, String name, String zip, String town, String address, String mol, String vatId, String uicType, String taid, String account, String bank) throws IOException, FiscalException {
        String result;
        result = this.customCommand(43, taxId + "\t" + name + "\t" + zip + "\t" + town + "\t" + address + "\t" + mol + "\t" + vatId + "\t" + uicType + "\t" + taid + "\t" + account + "\t" + bank + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends just the operator field, as "3\t" for operator "3", and returns the reply whole as
     * errorCode.
     */
    @Override
    public FiscalResponse command44Variant0Version0(String operator) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(44, operator + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Command 45 has no argument fields; the empty string is passed as the argument text, and the
     * raw reply becomes errorCode.
     */
    @Override
    public FiscalResponse command45Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(45, "");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Same shape as command 45: no arguments, and the reply is stored unsplit under errorCode.
     */
    @Override
    public FiscalResponse command46Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(46, "");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * The text is sent as a single field. A text containing a tab reaches the device as two
     * fields, because no escaping is done here.
     */
    @Override
    public FiscalResponse command47Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(47, text + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Four-field form of command 48: operator, password, tillNumber, uniqueSaleNumber. For example
     * "1", "1", "5", "S1" gives "1\t1\t5\tS1\t". The overload below shares the method name and is
     * told apart only by taking five arguments.
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operator, String password, String tillNumber, String uniqueSaleNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(48, operator + "\t" + password + "\t" + tillNumber + "\t" + uniqueSaleNumber + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Five-field form of command 48, with usn inserted between password and tillNumber. Callers
     * pick this overload by passing five strings. Its reply parsing matches the four-argument
     * form.
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operator, String password, String usn, String tillNumber, String uniqueSaleNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(48, operator + "\t" + password + "\t" + usn + "\t" + tillNumber + "\t" + uniqueSaleNumber + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Eight-field form of command 49. It adds suffix after uniqueSaleNumber, and otherwise matches
     * the seven-field Variant0 frame field for field.
     */
    @Override
    public FiscalResponse command49Variant1Version0(String operator, String password, String usn, String tillNumber, String receiptNum, String invoiceNum, String uniqueSaleNumber, String suffix) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(49, operator + "\t" + password + "\t" + usn + "\t" + tillNumber + "\t" + receiptNum + "\t" + invoiceNum + "\t" + uniqueSaleNumber + "\t" + suffix + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Seven-field form of command 49: operator, password, usn, tillNumber, receiptNum, invoiceNum,
     * uniqueSaleNumber. The reply keeps errorCode and slipNumber.
     */
    @Override
    public FiscalResponse command49Variant0Version0(String operator, String password, String usn, String tillNumber, String receiptNum, String invoiceNum, String uniqueSaleNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(49, operator + "\t" + password + "\t" + usn + "\t" + tillNumber + "\t" + receiptNum + "\t" + invoiceNum + "\t" + uniqueSaleNumber + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Command 50 sends nothing and reads up to eleven reply fields in order: errorCode, nZreport,
     * taxA through taxH, then entDate. A reply of three tokens fills only errorCode, nZreport and
     * taxA. The later keys are simply absent rather than empty.
     */
    @Override
    public FiscalResponse command50Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(50, "");
        String[] tokens = split(result, new String[]{"\t"});
        // The argument 11 equals the number of keys this method can assign.
        FiscalResponse fiscalResponse = new FiscalResponse(11);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nZreport", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxH", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("entDate", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends operator, password, text and serialNumber. The reply is read as errorCode, slipNumber
     * and subtotal, then taxA through taxH, giving eleven possible keys. Values stay as the
     * device's strings and are not parsed into numbers.
     */
    @Override
    public FiscalResponse command51Variant0Version0(String operator, String password, String text, String serialNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(51, operator + "\t" + password + "\t" + text + "\t" + serialNumber + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(11);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("subtotal", tokens[counter++]);
        }

        if (tokens.length > counter) {
            fiscalResponse.put("taxA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxH", tokens[counter++]);
        }

        return fiscalResponse;
    }

    /**
     * Command 53 without a selector field: only operator and password are sent. The reply maps to
     * errorCode, status and amount, the same keys Variant2 uses.
     */
    @Override
    public FiscalResponse command53Variant0Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(53, operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(3);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("status", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("amount", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 2 precedes the operator and password fields. The reply keys differ from the other
     * two variants: sum and cardNum instead of status and amount.
     */
    @Override
    public FiscalResponse command53Variant1Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int type = 2;
        // The leading "" makes the whole expression string concatenation, so the int 2 is written
        // as the character "2". With operator "1" and password "9" the frame is "2\t1\t9\t".
        result = this.customCommand(53, "" + type + "\t" + operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(3);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sum", tokens[counter++]);
        }

        if (tokens.length > counter) {
            fiscalResponse.put("cardNum", tokens[counter++]);
        }

        return fiscalResponse;
    }

    /**
     * Selector 6 precedes operator and password. The reply is read with the same keys as Variant0:
     * errorCode, status, amount.
     */
    @Override
    public FiscalResponse command53Variant2Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int type = 6;
        result = this.customCommand(53, "" + type + "\t" + operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(3);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("status", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("amount", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends one value field for command 54, and stores the reply unsplit under errorCode.
     */
    @Override
    public FiscalResponse command54Variant0Version0(String value) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(54, value + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Six-field form of command 54: operator, password, usn, mol, difference, reason, in that
     * order. The raw reply becomes errorCode.
     */
    @Override
    public FiscalResponse command54Variant1Version0(String operator, String password, String usn, String mol, String difference, String reason) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(54, operator + "\t" + password + "\t" + usn + "\t" + mol + "\t" + difference + "\t" + reason + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Selector 1 is followed by operator, password, usn and amount. The reply is split, but only
     * its first token is kept, as errorCode.
     */
    @Override
    public FiscalResponse command55Variant0Version0(String operator, String password, String usn, String amount) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int inputType = 1;
        // inputType is an int, but adding it to "\t" turns the expression into string
        // concatenation. With amount "10.00" and the other fields "1", "1", "U1" the frame is
        // "1\t1\t1\tU1\t10.00\t".
        result = this.customCommand(55, inputType + "\t" + operator + "\t" + password + "\t" + usn + "\t" + amount + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Three-argument form with selector 1: operator, password, amount, with no usn field. It
     * shares its name with the two-argument method below, and Java picks between them by argument
     * count.
     */
    @Override
    public FiscalResponse command55Variant1Version0(String operator, String password, String amount) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int inputType = 1;
        result = this.customCommand(55, inputType + "\t" + operator + "\t" + password + "\t" + amount + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Two-argument overload with selector 1, sending amount and then text. For example "5.00" and
     * "note" give "1\t5.00\tnote\t". Only errorCode is read from the reply.
     */
    @Override
    public FiscalResponse command55Variant1Version0(String amount, String text) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int inputType = 1;
        result = this.customCommand(55, inputType + "\t" + amount + "\t" + text + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends only selector 2 as "2\t", and keeps only the first reply token.
     */
    @Override
    public FiscalResponse command55Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int inputType = 2;
        result = this.customCommand(55, inputType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 2 followed by amount and text, for example "2\t5.00\tnote\t". It is parsed like the
     * other command 55 variants.
     */
    @Override
    public FiscalResponse command55Variant2Version0(String amount, String text) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int inputType = 2;
        result = this.customCommand(55, inputType + "\t" + amount + "\t" + text + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * No selector is sent: the frame is only the amount and a tab, for example "3.50\t".
     */
    @Override
    public FiscalResponse command55Variant3Version0(String amount) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(55, amount + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Builds the same frame as Variant3 and parses the reply the same way. For the same amount,
     * the two methods send identical bytes.
     */
    @Override
    public FiscalResponse command55Variant4Version0(String amount) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(55, amount + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Command 56 has no arguments; its reply maps to errorCode and slipNumber.
     */
    @Override
    public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(56, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends eight fields with text first, then tillNumber, operator, password, usn, kra, date,
     * type. The date goes out exactly as the caller formatted it, since no conversion happens
     * here. The reply is stored whole.
     */
    @Override
    public FiscalResponse command57Variant0Version0(String text, String tillNumber, String operator, String password, String usn, String kra, String date, String type) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(57, text + "\t" + tillNumber + "\t" + operator + "\t" + password + "\t" + usn + "\t" + kra + "\t" + date + "\t" + type + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Sends operator, password, name, type and text. The reply gives errorCode and slipNumber.
     */
    @Override
    public FiscalResponse command58Variant0Version0(String operator, String password, String name, String type, String text) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(58, operator + "\t" + password + "\t" + name + "\t" + type + "\t" + text + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("slipNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * No arguments; the raw reply is returned as errorCode.
     */
    @Override
    public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(60, "");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Operator as the single field, with the reply unsplit under errorCode.
     */
    @Override
    public FiscalResponse command61Variant0Version0(String operator) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(61, operator + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * The reply is split into errorCode and dateTime. dateTime is kept as the device's string and
     * is not parsed into a date type here.
     */
    @Override
    public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(62, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("dateTime", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends reportType as one field and reads up to eleven reply fields: errorCode, nRep, sumA
     * through sumH, then date. With reportType "1" the frame is "1\t".
     */
    @Override
    public FiscalResponse command64Variant0Version0(String reportType) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(64, reportType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(11);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nRep", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumH", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("date", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Same request shape as command 64, but the reply stops after sumH and has no date key. Ten
     * keys is therefore the most this method can fill.
     */
    @Override
    public FiscalResponse command65Variant0Version0(String reportType) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(65, reportType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(10);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nRep", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumH", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends start and end as two fields. The reply keys start and end share their names with the
     * arguments, but they hold the values the device returns, followed by current.
     */
    @Override
    public FiscalResponse command66Variant0Version0(String start, String end) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(66, start + "\t" + end + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(4);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("start", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("end", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("current", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends a single slipNumber field and reads the same four reply keys as Variant0: errorCode,
     * start, end, current.
     */
    @Override
    public FiscalResponse command66Variant1Version0(String slipNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(66, slipNumber + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(4);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("start", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("end", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("current", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * No arguments; the second reply token is stored as reportsLeft, still as text.
     */
    @Override
    public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(68, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("reportsLeft", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Reads up to eighteen fields after sending reportType: errorCode, nRep, then eight tot values
     * totA through totH, then eight stor values storA through storH. Because positions are fixed,
     * a reply missing one tot field would shift every stor key by one.
     */
    @Override
    public FiscalResponse command69Variant0Version0(String reportType) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(69, reportType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(18);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nRep", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totH", tokens[counter++]);
        }

        if (tokens.length > counter) {
            fiscalResponse.put("storA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("storH", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Operator and password are sent. The reply maps to errorCode, cashSum, cashIn and cashOut,
     * all kept as strings.
     */
    @Override
    public FiscalResponse command70Variant0Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(70, operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(4);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("cashSum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("cashIn", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("cashOut", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends the fixed info type "2" and reads up to sixteen reply fields, from errorCode through
     * RemMinutes. Unlike most methods here, these keys begin with capital letters, so callers must
     * look them up exactly as written, for example LastDate rather than lastDate.
     */
    @Override
    public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        String infoType = "2";
        result = this.customCommand(71, "" + infoType);
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(18);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("LastDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("NextDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Zrep", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("ZErrZnum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("ZErrCnt", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("ZErrNum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellErrnDoc", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellErrCnt", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellErrStatus", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellErrCnt2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellErrStatus2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SellDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("LastErr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("RemMinutes", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends one value field for command 71 and stores the raw reply under errorCode.
     */
    @Override
    public FiscalResponse command71Variant1Version0(String value) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(71, value + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Operator and password fields; the reply is returned whole as errorCode.
     */
    @Override
    public FiscalResponse command72Variant0Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(72, operator + "\t" + password + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * The status bytes come back as one text token under statusBytes. They are not decoded into
     * flags here.
     */
    @Override
    public FiscalResponse command74Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(74, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("statusBytes", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * No arguments. The reply is read as errorCode, isOpen, number, items, amount and payed, in
     * that order. isOpen stays a string and is not turned into a boolean.
     */
    @Override
    public FiscalResponse command76Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(76, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(6);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("isOpen", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("number", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("items", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("amount", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("payed", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Operator and password fields; the unsplit reply becomes errorCode.
     */
    @Override
    public FiscalResponse command80Variant0Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(80, operator + "\t" + password + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Sends nine fields in the order operator, serialnumber, password, msg1 to msg4, svoice,
     * login. Here serialnumber sits between operator and password, unlike most commands that open
     * with operator and password. The reply gives errorCode and remainingChanges.
     */
    @Override
    public FiscalResponse command83Variant0Version0(String operator, String serialnumber, String password, String msg1, String msg2, String msg3, String msg4, String svoice, String login) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(83, operator + "\t" + serialnumber + "\t" + password + "\t" + msg1 + "\t" + msg2 + "\t" + msg3 + "\t" + msg4 + "\t" + svoice + "\t" + login + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("remainingChanges", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Three fields, operator, password and number, with the reply unsplit under errorCode.
     */
    @Override
    public FiscalResponse command84Variant0Version0(String operator, String password, String number) throws IOException, FiscalException, IllegalArgumentException {

        String result;
        result = this.customCommand(84, operator + "\t" + password + "\t" + number + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Selector 4 is written ahead of operator and password, for example "4\t1\t9\t". The raw reply
     * becomes errorCode.
     */
    @Override
    public FiscalResponse command84Variant1Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int type = 4;
        result = this.customCommand(84, "" + type + "\t" + operator + "\t" + password + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Same reply layout as command 62: errorCode followed by a dateTime string.
     */
    @Override
    public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(86, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("dateTime", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends the barcode and reads errorCode, totSales, totSum and name. name is the last field, so
     * a reply with fewer tokens drops it first.
     */
    @Override
    public FiscalResponse command87Variant0Version0(String barcode) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(87, barcode + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(4);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totSales", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totSum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("name", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Looks up by barcode and reads errorCode, taxGr, price, totSales, totSum and name. The fields
     * are assigned by position, so taxGr must come back second for the later keys to line up.
     */
    @Override
    public FiscalResponse command88Variant0Version0(String barcode) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(88, barcode + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(6);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totSales", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("totSum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("name", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends a text field and reads back errorCode and records.
     */
    @Override
    public FiscalResponse command89Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(89, text + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("records", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * type is empty, so the frame is a single tab: one empty field. Variant1 sends "1\t" instead.
     * Both read up to nine reply keys, from errorCode through fMNumber.
     */
    @Override
    public FiscalResponse command90Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        String type = "";
        result = this.customCommand(90, type + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(9);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            // The key "device name" contains a space and must be looked up with it. The index is
            // advanced on the next line instead of inline, which has the same effect as counter++
            // in the put.
            fiscalResponse.put("device name", tokens[counter]);
            counter++;
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fwRev", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fwDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fwTime", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("checksum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sw", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("serialNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fMNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector "1" followed by a tab. The reply parsing is identical to Variant0, including the
     * "device name" key with its space.
     */
    @Override
    public FiscalResponse command90Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        String type = "1";
        result = this.customCommand(90, type + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(9);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("device name", tokens[counter]);
            counter++;
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fwRev", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fwDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fwTime", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("checksum", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sw", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("serialNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("fMNumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends barcode and country, and reads errorCode and a country value from the reply. The
     * country value comes from the device, not from the argument.
     */
    @Override
    public FiscalResponse command91Variant0Version0(String barcode, String country) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(91, barcode + "\t" + country + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("country", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Operator as the only field, with the reply stored whole.
     */
    @Override
    public FiscalResponse command92Variant0Version0(String operator) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(92, operator + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Three fields, name, logicalAddress and networkNumber, sent in that order; the raw reply
     * becomes errorCode.
     */
    @Override
    public FiscalResponse command94Variant0Version0(String name, String logicalAddress, String networkNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(94, name + "\t" + logicalAddress + "\t" + networkNumber + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Operator, password and cashierName fields; the reply is returned unsplit.
     */
    @Override
    public FiscalResponse command95Variant0Version0(String operator, String password, String cashierName) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(95, operator + "\t" + password + "\t" + cashierName + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * The password is the single field, for example "9\t", and the raw reply is the errorCode.
     */
    @Override
    public FiscalResponse command98Variant0Version0(String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(98, password + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * No arguments; the second reply token is stored under the mixed-case key tAXnumber.
     */
    @Override
    public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(99, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("tAXnumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends language and reads errorCode, code and errorMessage. The message is the third token,
     * so it is lost if the device returns only two.
     */
    @Override
    public FiscalResponse command100Variant0Version0(String language) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(100, language + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(3);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("code", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("errorMessage", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Operator, password and flags are sent as three tab-closed fields; the reply is stored whole.
     */
    @Override
    public FiscalResponse command101Variant0Version0(String operator, String password, String flags) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(101, operator + "\t" + password + "\t" + flags + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * No arguments. The reply is read as errorCode, then sumVATA through sumVATH, then inv and
     * invNmb, for eleven possible keys.
     */
    @Override
    public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(103, "");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(11);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATA", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATB", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATC", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATD", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATE", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATF", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATG", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sumVATH", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("inv", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("invNmb", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends operator, password and a file name, and stores the unsplit reply under errorCode.
     */
    @Override
    public FiscalResponse command105Variant0Version0(String operator, String password, String fwFileName) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(105, operator + "\t" + password + "\t" + fwFileName + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * One value field for command 106, with the raw reply as errorCode.
     */
    @Override
    public FiscalResponse command106Variant0Version0(String value) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(106, value + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    @Override
    public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, "" + "I\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(3);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("total", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("prog", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nameLen", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector P starts a fourteen-field frame: plu, taxGroup, department, stockGroup, priceType,
     * price, five barcodes, then two name lines. An empty barcode still takes its slot as an empty
     * field between tabs, so the later fields keep their positions.
     */
    @Override
    public FiscalResponse command107Variant1Version0(String plu, String taxGroup, String department, String stockGroup, String priceType, String price, String bar1, String bar2, String bar3, String bar4, String bar5, String line1, String line2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, "" + "P\t" + plu + "\t" + taxGroup + "\t" + department + "\t" + stockGroup + "\t" + priceType + "\t" + price + "\t" + bar1 + "\t" + bar2 + "\t" + bar3 + "\t" + bar4 + "\t" + bar5 + "\t" + line1 + "\t" + line2 + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Selector A with plu and referenceNumber, for example "A\t12\tR7\t". The raw reply becomes
     * errorCode.
     */
    @Override
    public FiscalResponse command107Variant2Version0(String plu, String referenceNumber) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, "" + "A\t" + plu + "\t" + referenceNumber + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Selector D with offset and nameLength, sent in that order. The reply is stored unsplit.
     */
    @Override
    public FiscalResponse command107Variant3Version0(String offset, String nameLength) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, "" + "D\t" + offset + "\t" + nameLength + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Sends selector D with the fixed second field A, producing "D\tA\t", and stores the raw
     * reply.
     */
    @Override
    public FiscalResponse command107Variant3Version1() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        char type = ('D');
        char val = ('A');
        // The leading "" makes this string concatenation from the start. Written as type + val +
        // "\t", the two chars would first add as numbers, 68 + 65 = 133, and "133\t" would be sent
        // instead.
        result = this.customCommand(107, "" + type + "\t" + val + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Sends offset and nameLength with no selector. The reply is read into up to fifteen keys:
     * errorCode, PLU, taxGr, department, stockGroup, priceType, price, turnover, soldQty,
     * stockQty, bar1 to bar4, and itemName last.
     */
    @Override
    public FiscalResponse command107Variant4Version0(String offset, String nameLength) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, offset + "\t" + nameLength + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Builds the same frame as Variant4 and uses the same fifteen-key parsing, so the two return
     * the same keys for the same arguments.
     */
    @Override
    public FiscalResponse command107Variant5Version0(String offset, String nameLength) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, offset + "\t" + nameLength + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;

    }

    /**
     * Sends barcode and barcodeType. The reply uses the shared fifteen-key PLU layout, in which
     * itemName comes last and is the first key lost if the reply is short.
     */
    @Override
    public FiscalResponse command107Variant6Version0(String barcode, String barcodeType) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, barcode + "\t" + barcodeType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends only the barcode field. The reply is parsed into the same fifteen PLU keys as the
     * other read variants of command 107.
     */
    @Override
    public FiscalResponse command107Variant7Version0(String barcode) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, barcode + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * nameLength is sent first and offset second, the reverse of Variant4 and Variant5, even
     * though the reply parsing is the same.
     */
    @Override
    public FiscalResponse command107Variant8Version0(String nameLength, String offset) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, nameLength + "\t" + offset + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Same frame order as Variant8, nameLength then offset, and the same fifteen-key reply
     * parsing.
     */
    @Override
    public FiscalResponse command107Variant9Version0(String nameLength, String offset) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, nameLength + "\t" + offset + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Same single barcode frame and the same parsing as Variant7.
     */
    @Override
    public FiscalResponse command107Variant10Version0(String barcode) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, barcode + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends plu and department, and reads the PLU record keys from the reply. The department key
     * in the reply comes from the device, not from the argument.
     */
    @Override
    public FiscalResponse command107Variant11Version0(String plu, String department) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, plu + "\t" + department + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends tmsFormat and flags as two fields, and parses the reply with the same positional PLU
     * layout as the other command 107 reads.
     */
    @Override
    public FiscalResponse command107Variant12Version0(String tmsFormat, String flags) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(107, tmsFormat + "\t" + flags + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(15);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("PLU", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("taxGr", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("department", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockGroup", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("priceType", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("price", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("turnover", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("soldQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("stockQty", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("bar4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("itemName", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * No arguments; the reply is stored whole as errorCode.
     */
    @Override
    public FiscalResponse command109Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(109, "");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Selector 0 followed by a tab. The reply is read as errorCode, pay1 through pay6, and
     * foreignPay, for eight possible keys.
     */
    @Override
    public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(110, "" + "0\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(8);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay5", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay6", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("foreignPay", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 1, parsed into the same eight payment keys as Variant0.
     */
    @Override
    public FiscalResponse command110Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(110, "" + "1\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(8);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay4", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay5", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("pay6", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("foreignPay", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 2; the reply gives errorCode, num and sum.
     */
    @Override
    public FiscalResponse command110Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(110, "" + "2\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(3);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("num", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sum", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 3. The reply alternates a q value and an s value: qSur and sSur, then qDis and
     * sDis.
     */
    @Override
    public FiscalResponse command110Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(110, "" + "3\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qSur", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sSur", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qDis", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sDis", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 4. The reply gives pairs of q and s values for void and anul: qVoid, sVoid, qAnul,
     * sAnul.
     */
    @Override
    public FiscalResponse command110Variant4Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(110, "" + "4\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qVoid", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sVoid", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qAnul", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sAnul", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 5. The reply fills eight cash keys after errorCode, as q and s pairs for CashIn1,
     * CashOut1, CashIn2 and CashOut2, in that order.
     */
    @Override
    public FiscalResponse command110Variant5Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(110, "" + "5\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(9);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qCashIn1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sCashIn1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qCashOut1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sCashOut1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qCashIn2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sCashIn2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("qCashOut2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("sCashOut2", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends operator, password and the bytes string as three fields. The bytes argument is passed
     * as text, not encoded here. The raw reply becomes errorCode.
     */
    @Override
    public FiscalResponse command111Variant0Version0(String operator, String password, String bytes) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(111, operator + "\t" + password + "\t" + bytes + "\t");
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        fiscalResponse.put("errorCode", result);
        return fiscalResponse;
    }

    /**
     * Sends the operator and reads nine keys: errorCode, receipts, total, then counts and values
     * for discount, surcharge and void. Each count key starts with n and comes just before its
     * value key.
     */
    @Override
    public FiscalResponse command112Variant0Version0(String operator) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(112, operator + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(9);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("receipts", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("total", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nDiscount", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("discount", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nSurcharge", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("surcharge", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("nVoid", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("void", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Operator, password and lightType are sent; the second reply token is kept under data.
     */
    @Override
    public FiscalResponse command116Variant0Version0(String operator, String password, String lightType) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(116, operator + "\t" + password + "\t" + lightType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("data", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 1. The reply order is SerialNumber, FiscalNumber, Headerline1, Headerline2,
     * TAXnumber, Headerline3, Headerline4. TAXnumber sits between the second and third header
     * lines, so a reordering there changes which key each header line lands under.
     */
    @Override
    public FiscalResponse command123Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(123, "" + "1\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("SerialNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("FiscalNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Headerline1", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Headerline2", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("TAXnumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Headerline3", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Headerline4", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 2; the reply maps to MainBattery, RamBattery, Signal and Network after errorCode.
     */
    @Override
    public FiscalResponse command123Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(123, "" + "2\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("MainBattery", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("RamBattery", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Signal", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Network", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 3; the reply gives BonFiscal, DateBonFiscal, Znumber and Zdate after errorCode.
     */
    @Override
    public FiscalResponse command123Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(123, "" + "3\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("BonFiscal", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("DateBonFiscal", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Znumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Zdate", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 4, and only the first reply token, errorCode, is kept.
     */
    @Override
    public FiscalResponse command123Variant4Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(123, "" + "4\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Sends operator, password and reportType. The reply gives errorCode, startDate, endDate,
     * firstDoc and lastDoc.
     */
    @Override
    public FiscalResponse command124Variant0Version0(String operator, String password, String reportType) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(124, operator + "\t" + password + "\t" + reportType + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(5);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("startDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("endDate", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("firstDoc", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("lastDoc", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 0 ahead of operator and password. The reply is read as errorCode, docNumber,
     * recNumber, date, type and znumber.
     */
    @Override
    public FiscalResponse command125Variant0Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int command = 0;
        result = this.customCommand(125, "" + command + "\t" + operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(6);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("docNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("recNumber", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("date", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("type", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("znumber", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 1 ahead of operator and password; the second reply token is stored under TextData.
     */
    @Override
    public FiscalResponse command125Variant1Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int command = 1;
        result = this.customCommand(125, "" + command + "\t" + operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("TextData", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Selector 2 ahead of operator and password; the second reply token is stored under Data.
     */
    @Override
    public FiscalResponse command125Variant2Version0(String operator, String password) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        int command = 2;
        result = this.customCommand(125, "" + command + "\t" + operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            fiscalResponse.put("Data", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * No selector here: operator, password and textData are sent. Only errorCode is read back.
     */
    @Override
    public FiscalResponse command125Variant3Version0(String operator, String password, String textData) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        result = this.customCommand(125, operator + "\t" + password + "\t" + textData + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse fiscalResponse = new FiscalResponse(1);
        int counter = 0;
        if (tokens.length > counter) {
            fiscalResponse.put("errorCode", tokens[counter++]);
        }
        return fiscalResponse;
    }

    /**
     * Operator and password are sent, and only the first reply token is kept.
     */
    @Override
    public FiscalResponse command127Variant0Version0(String operator, String password) throws IOException, FiscalException {
        String result;
        result = this.customCommand(127, operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Sends the same operator and password frame as Variant1, but keeps only errorCode from the
     * reply.
     */
    @Override
    public FiscalResponse command129Variant0Version0(String operator, String password) throws IOException, FiscalException {
        String result;
        result = this.customCommand(129, operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Same request as Variant0. The reply is read further: Filename, nBytes and B64. B64 stays as
     * the received text and is not decoded here.
     */
    @Override
    public FiscalResponse command129Variant1Version0(String operator, String password) throws IOException, FiscalException {
        String result;
        result = this.customCommand(129, operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("Filename", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("nBytes", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("B64", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Operator and password are sent; the second reply token becomes Value.
     */
    @Override
    public FiscalResponse command144Variant0Version0(String operator, String password) throws IOException, FiscalException {
        String result;
        result = this.customCommand(144, operator + "\t" + password + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("Value", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Sends the file name as one field. The second reply token is stored under the key spelled
     * Chechsum, which readers must use exactly.
     */
    @Override
    public FiscalResponse command202Variant1Version0(String filename) throws IOException, FiscalException {
        String result;
        String fname = filename;
        result = this.customCommand(202, fname + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("Chechsum", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Sends the path as one field and reads errorCode and Chechsum. Apart from the
     * getChkInputParams call, it is the same as Variant1.
     */
    @Override
    public FiscalResponse command202Variant0Version0(String path) throws IOException, FiscalException {
        String result;
        getChkInputParams();
        String fname = path;
        result = this.customCommand(202, fname + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("Chechsum", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Sends the path to command 203 and keeps only errorCode.
     */
    @Override
    public FiscalResponse command203Variant1Version0(String path) throws IOException, FiscalException {
        String result;
        getChkInputParams();
        String fname = path;
        result = this.customCommand(203, fname + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Same frame as Variant1 of command 203, but also reads the Chechsum token.
     */
    @Override
    public FiscalResponse command203Variant0Version0(String path) throws IOException, FiscalException {
        String result;
        getChkInputParams();
        String fname = path;
        result = this.customCommand(203, fname + "\t");
        String[] tokens = split(result, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            ret.put("Chechsum", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Shared reader for command 255. The setting is named by the enum constant's declared name, as
     * returned by name(), and the value field is left empty. For FpComBaudRate with password "9"
     * the frame is "FpComBaudRate\t9\t\t".
     */
    protected FiscalResponse read(cmd255Name name, String password) throws FiscalException, IOException {
        String command;
        String result;

        command = name.name() +
                "\t" + password +
                "\t" + "\t";
        // 0xFF is command number 255.
        result = this.customCommand(0xFF, command);

        // tokenize
        String[] tokens = split(result, new String[]{"\t"});

        FiscalResponse ret;

        ret = new FiscalResponse(2);

        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        if (tokens.length > counter) {
            // On a read, VarValue carries the setting's current value as the device's text.
            ret.put("VarValue", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Shared writer for command 255. It frames name, password and value the same way read does,
     * but with the value filled in. It performs no validation itself; Command255Write does any
     * checking before calling it.
     */
    protected FiscalResponse write(cmd255Name name, String password, String value) throws FiscalException, IOException {
        String command;
        String result;
        // An empty value is sent as one space, so the value field between the password and the
        // closing tab is never empty. A null value throws NullPointerException at length() before
        // anything is sent.
        if (value.length() == 0) {
            value = " ";
        }

        // For Header with password "9" and value "Shop", the frame is "Header\t9\tShop\t".
        command = name.name() +
                "\t" + password +
                "\t" + value +
                "\t";

        result = this.customCommand(0xFF, command);

        // tokenize
        String[] tokens = split(result, new String[]{"\t"});

        FiscalResponse ret;

        ret = new FiscalResponse(2);

        int counter = 0;
        if (tokens.length > counter) {
            ret.put("errorCode", tokens[counter++]);
        }
        // Whatever second token the device returns after a write is stored as VarValue.
        if (tokens.length > counter) {
            ret.put("VarValue", tokens[counter++]);
        }
        return ret;
    }

    /**
     * Passes the setting and password straight to read, without checks.
     */
    @Override
    public FiscalResponse Command255Read(cmd255Name VarIdx, String Password) throws FiscalException, IOException {
        return read(VarIdx, Password);
    }

    /**
     * Validates only a few settings before writing, and only when getChkInputParams() is true.
     * Cases that just break, and any constant not listed, go to write unchecked, since there is no
     * default branch. A null VarIdx makes the switch throw NullPointerException.
     */
    @Override
    public FiscalResponse Command255Write(cmd255Name VarIdx, String Password, String VarValue) throws FiscalException, IOException {

        switch (VarIdx) {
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
                // Accepts one to three characters of any kind except line terminators. "EUR"
                // passes; "" and "EURO" throw before anything is sent. Because && short-circuits,
                // the pattern is not evaluated when input checking is off.
                if (getChkInputParams() && !VarValue.matches("^.{1,3}$")) {
                    throw new IllegalArgumentException("Wrong input data.Local currency name( up to 3 chars )");
                }
                break;
            case CurrNameForeign:
                // Same one-to-three-character rule as the local currency name, with its own
                // message.
                if (getChkInputParams() && !VarValue.matches("^.{1,3}$")) {
                    throw new IllegalArgumentException("Wrong input data. Foreign currency name( up to 3 chars )");
                }
                break;
            case ExchangeRate:
                // Only one to nine decimal digits are accepted. "195583" passes, while "1.95583"
                // fails on the dot and "1234567890" fails on length.
                if (getChkInputParams() && !VarValue.matches("^[0-9]{1,9}$")) {
                    throw new IllegalArgumentException("Wrong input data. Exchange rate is not( from 0 to 999999999);");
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
                if (getChkInputParams() && !VarValue.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                    throw new IllegalArgumentException("Wrong input data. IP not match XXX.XXX.XXX.XXX");
                }
                break;
            case LAN_NetMask:
                // Uses the same pattern as LAN_IP, so an empty mask is accepted and any non-empty
                // one must be a dotted quad without leading zeros.
                if (getChkInputParams() && !VarValue.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                    throw new IllegalArgumentException("Wrong input data. NetMask not match XXX.XXX.XXX.XXX ");
                }
                break;
            case LAN_Gateway:
                // Same dotted-quad-or-empty rule as LAN_IP, applied to the gateway.
                if (getChkInputParams() && !VarValue.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                    throw new IllegalArgumentException("Wrong input data.Gateway not match XXX.XXX.XXX.XXX ");
                }
                break;
            case LAN_PriDNS:
                // Same dotted-quad-or-empty rule, applied to the primary DNS address.
                if (getChkInputParams() && !VarValue.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                    throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                }
                break;
            case LAN_SecDNS:
                // Same dotted-quad-or-empty rule, applied to the secondary DNS address.
                if (getChkInputParams() && !VarValue.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                    throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                }
                break;

        }

        // Reached for every setting unless a check above threw. A rejected value therefore never
        // reaches the device.
        return write(VarIdx, Password, VarValue);
    }

    /**
     * Returns the field's array itself, so its three width strings are what callers see.
     */
    @Override
    public String[] getPrintColumnsSupported() {
        return this.printColumnsSupported;
    }

    @Override
    public boolean getCapFontSupprted() {
        return this.capFontSupprted;
    }

    @Override
    public boolean getCapBarcodeSupprted() {
        return capBarcodeSupported;
    }

    /**
     * Returns the boxed MAX_PLU of 3000.
     */
    @Override
    public Integer getMAX_PLU() {
        return MAX_PLU;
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
        return null;
    }

    /**
     * Returns the literal true rather than capHasCutter, so changing that field does not change
     * this result.
     */
    @Override
    public boolean getCapAutoCutter() {
        return true;
    }

    /**
     * Returns the fixed non-fiscal text width of 42.
     */
    @Override
    public int getMaxNonFiscalText() {
        return maxNonFiscalText;
    }

    /**
     * Returns the fixed header and footer width of 42.
     */
    @Override
    public int getMaxTextHeaderFooter() {
        return maxTextHeaderFooter;
    }

    /**
     * The one getter that reports capHasCutter.
     */
    @Override
    public boolean isCapHasCutter() {
        return capHasCutter;
    }

}
