/*
 * Translates calls on the FiscalDeviceV1 interface into numbered device commands. Each
 * commandNVariantXVersionY method works the same way. When input checking is on, it first tests
 * its string arguments against RegExpr patterns or numeric limits, and a failed test throws
 * IllegalArgumentException before anything is sent. It then joins the arguments into one parameter
 * string with the separators that command expects, and sends it through the inherited
 * customCommand. The reply is stored whole, or split on commas, into a FiscalResponse under named
 * keys. The constructor turns checking on through INIT, and the getters at the end report fixed
 * limits and capability flags.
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

public class WP50_BGR extends FiscalDeviceV1 {

    /**
     * Line width in characters, returned by getPrintColumns. It is package-private, while the
     * other limits below are public.
     */
    final int printColumns = 42;
    /**
     * Logo height limit. getLogoROW_NUM and getMaxLogoHeightPixel both return it, so the two
     * getters always agree.
     */
    public final int maxLogoHeightPixel = 96;
    /**
     * Logo width limit returned by getMaxLogoWidthPixel. command115Variant0Version0 also uses it
     * as the longest Data string it accepts when checking is on, so with 384 a row of up to 384
     * characters passes.
     */
    public final int maxLogoWidthPixel = 384;
    /**
     * Lower barcode height bound in millimetres. It is only reported through
     * getMinBarcodeHeight_mm; no command in this class tests a barcode height against it.
     */
    public final int minBarcodeHeight_mm = 3;
    /**
     * Upper barcode height bound in millimetres, reported through getMaxBarcodeHeight_mm and not
     * applied by any command here.
     */
    public final int maxBarcodeHeight_mm = 30;
    
    /**
     * Declared final, so getCapAutoCutter reports false for every instance.
     */
    private final boolean capAutoCutter = false;
    
    /**
     * Starts false and is not assigned anywhere in this class, so getCapFontSupported returns
     * false unless a subclass or reflection changes it.
     */
    private boolean capFontSupported = false;
    
    /**
     * Starts false and is not assigned in this class; getCapBarcodeSupported returns it unchanged.
     */
    private boolean capBarcodeSupported = false;

    /**
     * Builds the device on a transport the caller has already created, then calls INIT(true) so
     * the new object validates arguments from its first command on. Only an IOException from INIT
     * triggers the catch: close is called and the same exception is rethrown, so the caller never
     * receives the instance. A FiscalException or IllegalArgumentException from INIT passes
     * straight through without that close.
     */
    public WP50_BGR(AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
        super(protocol);
        try{
            // The true argument turns on input checking. Passing false here would make every
            // command send its arguments unvalidated.
            INIT(true);
        } catch( IOException e) {
            // close runs before the rethrow, so the cleanup happens even though the constructor
            // does not complete.
            this.close();
            throw e;
        }
    }
    
    /**
     * Only stores the input-check flag through setChkInputParams. Each command method reads it
     * back through isChkInputParams to decide whether to test its arguments. With false, all
     * RegExpr and range checks are skipped and the strings go to the device as given, apart from
     * command88Variant0Version0, whose department check does not consult the flag.
     */
    @Override
    protected void INIT(boolean isChkInputParams) throws IOException, FiscalException, IllegalArgumentException {
        setChkInputParams(isChkInputParams);
    }
    

    /**
     * Wraps the two streams in a TransportProtocolV2, with 1251 as its third argument, and
     * delegates to the protocol constructor. Construction from streams therefore goes through the
     * same INIT(true) step and close-on-IOException handling.
     */
    public WP50_BGR(InputStream inputStream, OutputStream outputStream) throws IOException, FiscalException, IllegalArgumentException {
        this(new TransportProtocolV2(inputStream, outputStream, 1251));
    }

    /**
     * Sends command 33 with an empty parameter. The reply string returned by customCommand is not
     * kept, so the result is a new FiscalResponse(1) with no keys put into it; failures surface
     * only as exceptions from customCommand.
     */
    @Override
    public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        customCommand(33, "");
        return new FiscalResponse(1);
    }

    /**
     * Passes param to command 35 with no validation, even when checking is on. The ""+param
     * concatenation turns a null argument into the text "null" rather than throwing. The reply is
     * stored unchanged under Result.
     */
    @Override
    public FiscalResponse command35Variant0Version0(String param) throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(35, ""+param);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Sends command 38 without a parameter and keeps only the first comma-separated field of the
     * reply, under Allreceipt. Any further fields are dropped, and if the split yields no elements
     * the response has no keys.
     */
    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(38, ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(1);
        if (strings.length > 0) {
            response.put("Allreceipt", strings[0]);
        }
        return response;
    }

    /**
     * Same request and parsing as command38Variant0Version0 but for command 39. Only field 0 is
     * kept under Allreceipt, and the response object is created as FiscalResponse(2).
     */
    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(39, ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0) {
            response.put("Allreceipt", strings[0]);
        }
        return response;
    }

    /**
     * With checking on, Text must match RegExpr._UpTo40Symbol, and a mismatch throws before
     * anything is sent. The nested ifs mean that with checking off, matches is never called and
     * Text is sent as given. The reply is discarded and an empty FiscalResponse(1) is returned.
     */
    @Override
    public FiscalResponse command42Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
    	if (isChkInputParams())
    		if (!Text.matches(RegExpr._UpTo40Symbol))
    			throw new IllegalArgumentException("Wrong input data.");
        
    	customCommand(42, ""+Text);
        return new FiscalResponse(1);
    }

    /**
     * Both arguments are checked before sending, so a valid Height with an invalid Text still
     * sends nothing. Height must match RegExpr._1_3 and Text RegExpr._UpTo40Symbol.
     */
    @Override
    public FiscalResponse command42Variant1Version0(String Height, String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Height.matches(RegExpr._1_3))
                throw new IllegalArgumentException("Wrong input data.Height: 1-3");
            if (!Text.matches(RegExpr._UpTo40Symbol))
                throw new IllegalArgumentException("Wrong input data.Text:  Up to 40 symbol");
        }
        
        // Height and Text are joined by a tab. For example, Height "2" and Text "TOTAL" give
        // "2\tTOTAL". The reply is kept unparsed under Result.
        String result = customCommand(42, ""+Height+"\t"+Text);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * Line must be exactly one digit from 0 to 7, because the pattern is anchored at both ends.
     * Text is limited by RegExpr._UpTo42Symbol.
     */
    @Override
    public FiscalResponse command43Variant0Version0(String Line, String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Line.matches("^[0-7]$"))
                throw new IllegalArgumentException("Wrong input data.Line number 0...7");
            if (!Text.matches(RegExpr._UpTo42Symbol))
                throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
        }
        
        // Line is prefixed to Text with no separator. The single-digit check above keeps the line
        // number to exactly the first character: Line "3" and Text "Thanks" give "3Thanks".
        String result = customCommand(43, ""+Line+Text);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * Only option is checked; Text is sent without a pattern test, even when checking is on.
     */
    @Override
    public FiscalResponse command43Variant1Version0(String option, String Text) throws IOException, FiscalException, IllegalArgumentException {
         if (isChkInputParams()){
            if (!option.matches("^[0-7,A,B,C,D,E,L,N,T,X]"))
                throw new IllegalArgumentException("Wrong input data.Print option");
        }
            
        // option is written directly in front of Text, so the device receives option's characters
        // followed immediately by the text, with no separator.
        String result = customCommand(43, ""+option+Text);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * Option is checked against a character class that, unlike command43Variant1Version0, includes
     * R and is anchored with $, so exactly one character passes.
     */
    @Override
    public FiscalResponse command43Variant2Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Option.matches("^[0-7,A,B,C,D,E,L,N,R,T,X]$"))
                throw new IllegalArgumentException("Wrong input data.Items Option");
        }
            
        // The request is "I" followed by Option; Option "5" gives "I5". Reply field 0 goes to
        // ItemValue and field 1 to ItemValueEx. Either key is absent if the reply has fewer
        // fields.
        String[] strings = split(customCommand(43, "I"+Option), new String[]{","});
        FiscalResponse response = new FiscalResponse(1);
        if (strings.length > 0) {
            response.put("ItemValue", strings[0]);
        }
        if (strings.length > 1) {
            response.put("ItemValueEx", strings[1]);
        }
        return response;
    }

    /**
     * lines must match RegExpr._0_99 when checking is on. The count is sent as text, and the
     * device's reply is stored as is under Result.
     */
    @Override
    public FiscalResponse command44Variant0Version0(String lines) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!lines.matches(RegExpr._0_99))
                throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
        }
            
        String result = customCommand(44, ""+lines);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * Takes eight mandatory fields and two optional groups. With checking on, each mandatory field
     * is tested in argument order, and the first mismatch throws. invoiceType and invoiceNumber
     * are tested only when invoiceType is non-empty, and stornoReason only when it is non-empty.
     * Empty strings mark the optional parts as absent, so none of the arguments may be null,
     * because length() and matches are called on them.
     */
    @Override
    public FiscalResponse command46Variant0Version0(String operatorNumber, String operatorPassword, String unp, String tillNumber, String docType, String docNumber, String docDateTime, String fmNumber, String invoiceType, String invoiceNumber, String stornoReason) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!operatorNumber.matches(RegExpr._1_30))
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            if (!operatorPassword.matches(RegExpr._1to8Digit))
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            if (!unp.matches(RegExpr._UNP))
                throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
            if (!tillNumber.matches(RegExpr._1_9999999))
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...9999999");
            if (!docType.matches(RegExpr._0_2))
                throw new IllegalArgumentException("Wrong input data .DocType is not 0,1 or 2");
            if (!docNumber.matches(RegExpr._0_99999999))
                throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
            if (!docDateTime.matches(RegExpr._DDMMYYhhmmss))
                throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
            if (!fmNumber.matches(RegExpr._1to8Digit))
                throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
            // An empty invoiceType skips both invoice checks, so invoiceNumber is not inspected at
            // all in that case.
            if (invoiceType.length() > 0){
                if (!invoiceType.matches(RegExpr._I))
                    throw new IllegalArgumentException("Wrong input data.Invoice is not I");
                if (!invoiceNumber.matches(RegExpr._1_9999999999))
                    throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
            }            
            if (stornoReason.length() > 0){
                if (!stornoReason.matches(RegExpr._UpTo30Symbol))
                    throw new IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol");
            }        
        }

        // The eight mandatory fields are joined in argument order with seven commas; the optional
        // groups below are appended after fmNumber.
        String comand = operatorNumber+
                ","+ operatorPassword+
                ","+ unp+
                ","+ tillNumber+
                ","+ docType+
                ","+ docNumber+
                ","+ docDateTime+
                ","+ fmNumber;
        // invoiceNumber is sent only together with a non-empty invoiceType. An empty invoiceType
        // drops both fields, even if invoiceNumber holds text.
        if (invoiceType.length() > 0){
            comand += ","+ invoiceType+
                      ","+ invoiceNumber;
        }
        // The storno reason always comes last. With an invoice, the tail reads
        // ...,fmNumber,invoiceType,invoiceNumber,stornoReason.
        if (stornoReason.length() > 0){
            comand += ","+ stornoReason;
        }
            
        String result = customCommand(46, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Text must match RegExpr._UpTo20Symbol when checking is on. It is sent unchanged as the whole
     * parameter of command 47, and the reply is stored under Result.
     */
    @Override
    public FiscalResponse command47Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
    	if (isChkInputParams())
    		if (!Text.matches(RegExpr._UpTo20Symbol))
    			throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
        
        String result = customCommand(47, ""+Text);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Returns the inherited maxLinesToFeed. command44Variant0Version0 does not consult it; its
     * bound comes from the RegExpr._0_99 pattern.
     */
    @Override
    public int getMaxLinesToFeed() {
        return maxLinesToFeed;
    }
    
    /**
     * Validates operator number, password, till number and UNP in that order, and the first
     * failure throws before sending.
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operatorNumber, String operatorPassword, String tillNumber, String unp) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!operatorNumber.matches(RegExpr._1_30))
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            if (!operatorPassword.matches(RegExpr._1to8Digit))
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            if (!tillNumber.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
            if (!unp.matches(RegExpr._UNP))
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
        }        
        // The wire order differs from the argument order: operatorNumber, operatorPassword and unp
        // are joined with trailing commas, and tillNumber is appended last at the send.
        String comand = operatorNumber + ",";
               comand += operatorPassword +",";
               comand += unp+",";
        // Reply fields 0 and 1 become AllReceipt and FiscReceipt, with a capital R. Commands 38,
        // 39 and 56 use the key Allreceipt instead, so callers must use the matching spelling.
        String[] strings = split(customCommand(48,comand+tillNumber), new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0) 
            response.put("AllReceipt",  strings[0]);
        if (strings.length > 1) 
            response.put("FiscReceipt", strings[1]);
        return response;
    }

    /**
     * Same checks and field order as command48Variant0Version0.
     */
    @Override
    public FiscalResponse command48Variant1Version0(String operatorNumber, String operatorPassword, String tillNumber, String unp) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!operatorNumber.matches(RegExpr._1_30))
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
            if (!operatorPassword.matches(RegExpr._1to8Digit))
                throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            if (!tillNumber.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
            if (!unp.matches(RegExpr._UNP))
                throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
        }
        String comand = operatorNumber + ",";
               comand += operatorPassword +",";
               comand += unp+",";        
        // ",I" is appended after tillNumber, so the wire string is
        // operatorNumber,operatorPassword,unp,tillNumber,I. Reply parsing is identical to the
        // plain variant.
        String[] strings = split(customCommand(48,comand+tillNumber+",I"), new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0) 
            response.put("AllReceipt",  strings[0]);
        if (strings.length > 1) 
            response.put("FiscReceipt", strings[1]);
        return response;
    }

    /**
     * Command 48 with an empty parameter. The whole reply, not split, is stored under UNP.
     */
    @Override
    public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
        String result = customCommand(48, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("UNP", result);
        return response;        
    }

    /**
     * Sale of an item with a tax group; the optional percent is sent after ','.
     */
    @Override
    public FiscalResponse command49Variant0Version0(String L1, String L2, String TaxCd, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        // Each optional text (L1, L2, Quantity, Percent) is tested only when non-empty; TaxCd and
        // Price are always tested. Price and Quantity are parsed with Double.valueOf, so
        // non-numeric text throws NumberFormatException, itself an IllegalArgumentException,
        // instead of the custom message. An empty Price throws the same way. Only an upper bound
        // against MAX_PRICE is applied to them, while Percent must lie in -99..99 inclusive.
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo42Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
              if (L2.length() > 0)
                if (!L2.matches(RegExpr._UpTo42Symbol))
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
              if (!TaxCd.matches(RegExpr._A_H_A_3))
                    throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
              if ( Double.valueOf(Price) > MAX_PRICE) 
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) < -99.0 || Double.valueOf(Percent) > 99.0)
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }

        // Layout: L1, newline and L2, tab, TaxCd immediately followed by Price, then *Quantity and
        // ,Percent. For example, L1 "Bread", L2 "", TaxCd "B", Price "1.50", Quantity "2" and
        // Percent "-10" give "Bread\tB1.50*2,-10".
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        // The newline is added only with L2. An empty L2 leaves L1 followed directly by the tab.
        if (L2.length() > 0)
            comand += "\n"+L2;
        
        // The tab is written even when both descriptions are empty, so the parameter then starts
        // with it. TaxCd and Price touch with no separator.
        comand += "\t"+TaxCd+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        if (Percent.length() > 0)
           comand += ","+Percent;
        

        // Nothing is sent until all checks above have passed. The reply is stored unchanged under
        // Result in a FiscalResponse(0).
        String result = customCommand(49, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Same parameter layout as command49Variant0Version0 with two differences. The trailing value
     * follows ';' instead of ','. Its check is only an upper bound of MAX_PRICE, so negative
     * values pass.
     */
    @Override
    public FiscalResponse command49Variant1Version0(String L1, String L2, String TaxCd, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        // Descriptions are tested against RegExpr._UpTo42Symbol, and TaxCd against the same
        // pattern as the ',' variant.
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo42Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if (L2.length() > 0)
                if (!L2.matches(RegExpr._UpTo42Symbol))
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
              if (!TaxCd.matches(RegExpr._A_H_A_3))
                    throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
              if ( Double.valueOf(Price) > MAX_PRICE)
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }

        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        if (L2.length() > 0)
            comand += "\n"+L2;
        
        comand += "\t"+TaxCd+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        // The ';' separator is the only wire difference from the ',' variant. For example, a value
        // "5.00" appends ";5.00".
        if (Percent.length() > 0)
           comand += ";"+Percent;
        

        String result = customCommand(49, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
        
    }

    /**
     * Sale of an item by department; the department is sent between tabs before the price.
     */
    @Override
    public FiscalResponse command49Variant0Version1(String L1, String L2, String TaxCd, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        // TaxCd holds a department number here. It is parsed with Integer.valueOf and must lie in
        // 1..MAX_DEPARTMENT, and a non-integer string throws NumberFormatException before the
        // range test. Descriptions are limited by RegExpr._UpTo22Symbol, tighter than the
        // 42-symbol pattern of the tax-group variant.
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo22Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if (L2.length() > 0)
                if (!L2.matches(RegExpr._UpTo22Symbol))
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
              if ( 1 > Integer.valueOf(TaxCd) || Integer.valueOf(TaxCd) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
              if ( Double.valueOf(Price) > MAX_PRICE) 
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) < -99.0 || Double.valueOf(Percent) > 99.0)
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        if (L2.length() > 0)
            comand += "\n"+L2;
        
        // The department is framed by tabs: L1 "Milk", TaxCd "3", Price "2.10" and Quantity "2"
        // give "Milk\t3\t2.10*2".
        comand += "\t" + TaxCd +"\t"+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        if (Percent.length() > 0)
           comand += ","+Percent;
        

        String result = customCommand(49, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
   }

    /**
     * Department form with the ';' suffix. Descriptions use the 42-symbol pattern, the department
     * must parse as an integer within 1..MAX_DEPARTMENT, and the trailing value is bounded only
     * from above by MAX_PRICE.
     */
    @Override
    public FiscalResponse command49Variant1Version1(String L1, String L2, String TaxCd, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo42Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if (L2.length() > 0)
                if (!L2.matches(RegExpr._UpTo42Symbol))
                throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
              if ( 1 > Integer.valueOf(TaxCd) || Integer.valueOf(TaxCd) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
              if ( Double.valueOf(Price) > MAX_PRICE)
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }

        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        if (L2.length() > 0)
            comand += "\n"+L2;
        
        // Same tab framing as command49Variant0Version1. With a trailing value "5",
        // "Milk\t3\t2.10" becomes "Milk\t3\t2.10;5".
        comand += "\t" + TaxCd +"\t"+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        if (Percent.length() > 0)
           comand += ";"+Percent;

        String result = customCommand(49, comand);
        // The reply is stored under Result as in the other sale variants; only the FiscalResponse
        // constructor argument differs.
        FiscalResponse response = new FiscalResponse(2);
        response.put("Result", result);
        return response;
        
    }

    /**
     * Optional start and end date (DDMMYY); both are sent only when a start date is given.
     */
    @Override
    public FiscalResponse command50Variant0Version0(String DateStart, String DateEnd) throws IOException, FiscalException, IllegalArgumentException {
        // Checks run only when DateStart is non-empty, and then DateEnd must also match
        // RegExpr._DDMMYY.
        if (isChkInputParams() && DateStart.length() > 0){
            if (!DateStart.matches(RegExpr._DDMMYY))
                throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
            if (!DateEnd.matches(RegExpr._DDMMYY))
                throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
        }
        
        // An empty DateStart sends an empty parameter and ignores DateEnd completely; otherwise
        // the two dates are joined by one comma.
        String comand = "";
        if (DateStart.length() > 0)
            comand = DateStart+","+DateEnd;
            
        // Reply field 0 holds two values: its first character goes to F_RESULT and the rest to AA.
        // A first field "P123" gives F_RESULT "P" and AA "123". An empty field 0 makes
        // substring(0,1) throw StringIndexOutOfBoundsException.
        String[] strings = split(customCommand(50, comand), new String[]{","});
        FiscalResponse response = new FiscalResponse(6);
        if (strings.length > 0) 
            response.put("F_RESULT", strings[0].substring(0,1));
        if (strings.length > 0)
            response.put("AA",  strings[0].substring(1));
        // substring(0) returns the whole string, so BB, CC, DD and DDMMYY are copied exactly as
        // received.
        if (strings.length > 1)
            response.put("BB", strings[1].substring(0));
        if (strings.length > 2)
            response.put("CC", strings[2].substring(0));
        if (strings.length > 3)
            response.put("DD", strings[3].substring(0));
        if (strings.length > 4)
            response.put("DDMMYY", strings[4].substring(0));        
        return response;
    }

    /**
     * Print and Display must each match RegExpr._01 when checking is on.
     */
    @Override
    public FiscalResponse command51Variant0Version0(String Print, String Display) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Print.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            if (!Display.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
        }
        // The two flags are concatenated with no separator, so Print "1" and Display "0" give
        // "10".
        String comand = Print;
        comand += Display;
                        
        // Reply fields map in order to SubTotal and then TaxA to TaxH. A shorter reply leaves the
        // later tax keys absent rather than empty.
        String[] strings = split(customCommand(51, comand), new String[]{","});
        FiscalResponse response = new FiscalResponse(9);
        if (strings.length > 0)
            response.put("SubTotal", strings[0]);
        if (strings.length > 1)
            response.put("TaxA",  strings[1]);
        if (strings.length > 2)
            response.put("TaxB", strings[2]);
        if (strings.length > 3)
            response.put("TaxC", strings[3]);
        if (strings.length > 4)
            response.put("TaxD", strings[4]);
        if (strings.length > 5)
            response.put("TaxE", strings[5]);
        if (strings.length > 6)
            response.put("TaxF", strings[6]);
        if (strings.length > 7)
            response.put("TaxG", strings[7]);
        if (strings.length > 8)
            response.put("TaxH", strings[8]);
        return response;
    }

    /**
     * Like command51Variant0Version0, with a percentage added. With checking on, Percent is always
     * parsed with Double.valueOf, so an empty or non-numeric Percent throws NumberFormatException.
     * A parsed value outside -99..99 gets the custom message.
     */
    @Override
    public FiscalResponse command51Variant1Version0(String Print, String Display, String Percent) throws IOException, FiscalException, IllegalArgumentException {
       if (isChkInputParams()){
            if (!Print.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            if (!Display.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            if (Double.valueOf(Percent) < -99.0 || Double.valueOf(Percent) > 99.0)
                throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        
        String comand = Print;
        comand += Display;
        // The percentage follows the flags after a comma: "1", "0" and "-5.00" give "10,-5.00".
        // Reply parsing is the same nine-key mapping as the plain variant.
        comand += ","+Percent;
                        
        String[] strings = split(customCommand(51, comand), new String[]{","});
        FiscalResponse response = new FiscalResponse(9);
        if (strings.length > 0)
            response.put("SubTotal", strings[0]);
        if (strings.length > 1)
            response.put("TaxA",  strings[1]);
        if (strings.length > 2)
            response.put("TaxB", strings[2]);
        if (strings.length > 3)
            response.put("TaxC", strings[3]);
        if (strings.length > 4)
            response.put("TaxD", strings[4]);
        if (strings.length > 5)
            response.put("TaxE", strings[5]);
        if (strings.length > 6)
            response.put("TaxF", strings[6]);
        if (strings.length > 7)
            response.put("TaxG", strings[7]);
        if (strings.length > 8)
            response.put("TaxH", strings[8]);
        return response;
   }

    /**
     * Value variant of command 51. The third argument is bounded only from above, at 99999999
     * (written as 9.9999999E07), so negative values pass.
     */
    @Override
    public FiscalResponse command51Variant2Version0(String Print, String Display, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Print.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            if (!Display.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            if (Double.valueOf(Percent) > 9.9999999E07 )
                throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        
        String comand = Print;
        comand += Display;
        // A ';' separates the value from the flags, e.g. "10;5.00". That separator is the only
        // difference on the wire from command51Variant1Version0.
        comand += ";"+Percent;
                        
        String[] strings = split(customCommand(51, comand), new String[]{","});
        FiscalResponse response = new FiscalResponse(9);
        if (strings.length > 0)
            response.put("SubTotal", strings[0]);
        if (strings.length > 1)
            response.put("TaxA",  strings[1]);
        if (strings.length > 2)
            response.put("TaxB", strings[2]);
        if (strings.length > 3)
            response.put("TaxC", strings[3]);
        if (strings.length > 4)
            response.put("TaxD", strings[4]);
        if (strings.length > 5)
            response.put("TaxE", strings[5]);
        if (strings.length > 6)
            response.put("TaxF", strings[6]);
        if (strings.length > 7)
            response.put("TaxG", strings[7]);
        if (strings.length > 8)
            response.put("TaxH", strings[8]);
        return response;
   }

    /**
     * Tax-group sale with an extra field. L1 is limited by RegExpr._UpTo22Symbol, TaxCd by
     * RegExpr._A_H_A_3, and Price and Quantity only from above by MAX_PRICE. Percent must lie in
     * -99..99. Extra is not validated, even with checking on.
     */
    @Override
    public FiscalResponse command52Variant0Version0(String L1, String TaxCd, String Price, String Quantity, String Extra, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo22Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if (!TaxCd.matches(RegExpr._A_H_A_3))
                    throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
              if ( Double.valueOf(Price) > MAX_PRICE)
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) < -99.0 || Double.valueOf(Percent) > 99.0)
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        // TaxCd and Price are written together after the tab, with no separator between them.
        comand += "\t"+TaxCd+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        // A non-empty Extra goes between *Quantity and ,Percent, introduced by '#'. L1 "Tea",
        // TaxCd "A", Price "2.00", Quantity "3", Extra "X" and Percent "10" give
        // "Tea\tA2.00*3#X,10".
        if (Extra.length() > 0)
            comand += "#"+Extra;

        if (Percent.length() > 0)
           comand += ","+Percent;
        
        String result = customCommand(52, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Same layout as command52Variant0Version0 without Extra. The description may reach the
     * 42-symbol pattern, and the trailing value follows ';' with only an upper bound of MAX_PRICE.
     */
    @Override
    public FiscalResponse command52Variant1Version0(String L1, String TaxCd, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo42Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if (!TaxCd.matches(RegExpr._A_H_A_3))
                    throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
              if ( Double.valueOf(Price) > MAX_PRICE)
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        comand += "\t"+TaxCd+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        // With Percent "5", "Tea\tA2.00*3" becomes "Tea\tA2.00*3;5".
        if (Percent.length() > 0)
           comand += ";"+Percent;
        
        String result = customCommand(52, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Department form of command 52. Dept is parsed with Integer.valueOf and must lie in
     * 1..MAX_DEPARTMENT; non-integer text throws NumberFormatException. L1 is limited to the
     * 22-symbol pattern, and Percent to -99..99.
     */
    @Override
    public FiscalResponse command52Variant0Version1(String L1, String Dept, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo22Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if ( 1 > Integer.valueOf(Dept) || Integer.valueOf(Dept) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
              if ( Double.valueOf(Price) > MAX_PRICE)
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) < -99.0 || Double.valueOf(Percent) > 99.0)
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        comand += "\t"+Dept+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        if (Percent.length() > 0)
           comand += ","+Percent;
        
        String result = customCommand(52, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Department form with the ';' suffix. L1 may reach the 42-symbol pattern, Dept must parse as
     * an integer within 1..MAX_DEPARTMENT, and the trailing value is bounded only above by
     * MAX_PRICE.
     */
    @Override
    public FiscalResponse command52Variant1Version1(String L1, String Dept, String Price, String Quantity, String Percent) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo42Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if ( 1 > Integer.valueOf(Dept) || Integer.valueOf(Dept) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
              if ( Double.valueOf(Price) > MAX_PRICE)
                  throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
              if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
              if (Percent.length() > 0)
                if (Double.valueOf(Percent) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        comand += "\t"+Dept+ Price;   
        
        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        if (Percent.length() > 0)
           comand += ";"+Percent;
        
        String result = customCommand(52, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    // Response: first character is the paid code, the rest is the amount
    @Override
    public FiscalResponse command53Variant0Version0(String L1, String L2, String Type, String Amount) throws IOException, FiscalException, IllegalArgumentException {
        // Each argument is checked only when non-empty. L1 and L2 use RegExpr._UpTo36Symbol and
        // Type uses RegExpr._PaiedModes. Amount is parsed with Double.valueOf and must lie within
        // ±9.999999999E09, that is ±9999999999.
        if (isChkInputParams()){
              if (L1.length() > 0)
                if (!L1.matches(RegExpr._UpTo36Symbol))
                        throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
              if (L2.length() > 0)
                if (!L2.matches(RegExpr._UpTo36Symbol))
                        throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
              if (Type.length() > 0)
                if (!Type.matches(RegExpr._PaiedModes))
                        throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
              if (Amount.length() > 0)
                if (-9.999999999E09 > Double.valueOf(Amount) || Double.valueOf(Amount) > 9.999999999E09)
                  throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
        }
        
        // Layout: L1, newline and L2 when L2 is present, then a tab that is always written, then
        // Type and Amount with no separator. Type "C" and Amount "5.00" with empty descriptions
        // give "\tC5.00".
        String comand = "";
        
        if (L1.length() > 0)
            comand += L1;
        
        if (L2.length() > 0)
            comand += "\n"+L2;
        
        comand += "\t";
        
        if (Type.length() > 0)
           comand += Type;    
        
        if (Amount.length() > 0)
            comand += Amount;
        
        
        // The reply must hold at least one character, because substring(0,1) throws
        // StringIndexOutOfBoundsException on an empty string.
        String result = customCommand(53, comand);
        FiscalResponse response = new FiscalResponse(2);
        response.put("PaidCode",( result.substring(0,1)));
        response.put("Amount_Out", result.substring(1));
        return response;
    }

    /**
     * Text must match RegExpr._UpTo36Symbol when checking is on. It is sent as the whole
     * parameter, and the reply is stored under Result.
     */
    @Override
    public FiscalResponse command54Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (!Text.matches(RegExpr._UpTo36Symbol))
                throw new IllegalArgumentException("Wrong input data.");
        
        String result = customCommand(54, ""+Text);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Sends command 56 without a parameter. Reply fields 0 and 1 become Allreceipt and
     * FiscReceipt, each only if the reply has that many fields.
     */
    @Override
    public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(56, ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0) 
            response.put("Allreceipt",  strings[0]);
        if (strings.length > 1) 
            response.put("FiscReceipt", strings[1]);
        return response;
    }

    // Fields are tab separated; empty optional fields are left out
    @Override
    public FiscalResponse command57Variant0Version0( String EIK, String MOL, String Receiver, String Address, String ITN, String Customer_Tax_Number) throws IOException, FiscalException, IllegalArgumentException {
        // EIK is required and must match RegExpr._10_14Symbol. MOL, Receiver and Address use the
        // 26-symbol pattern, and ITN uses the 10-14 pattern, each only when non-empty.
        if (isChkInputParams()){ 
            if (!EIK.matches(RegExpr._10_14Symbol)) 
              throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
            if (MOL.length() > 0)
              if (!MOL.matches(RegExpr._UpTo26Symbol))
                throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
            if (Receiver.length() > 0)
              if (!Receiver.matches(RegExpr._UpTo26Symbol))
                throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
            if (Address.length() > 0)
              if (!Address.matches(RegExpr._UpTo26Symbol))
                throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
            if (ITN.length() > 0)
              if (!ITN.matches(RegExpr._10_14Symbol))
                throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
        }
                
        // Fields after EIK are attached only when non-empty, each with its own leading tab. A
        // skipped field leaves no empty slot: EIK "123456789", MOL "" and Receiver "R" give
        // "123456789\tR", so later fields move to earlier positions.
        String comand = ""+EIK;
        
        if (MOL.length() > 0)
            comand += "\t"+MOL;
        
        if (Receiver.length() > 0)
            comand += "\t"+Receiver;
        
        if (Address.length() > 0)
            comand += "\t"+Address;
        
        if (ITN.length() > 0)
            comand += "\t"+ITN;
        
        if (Customer_Tax_Number.length() > 0)
            comand += "\t"+Customer_Tax_Number;
       
        
        String result = customCommand(57, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }

    // Sale of a programmed PLU; "D" as first parameter prefixes the command with 'D'
    @Override
    public FiscalResponse command58Variant0Version0(String deleteprice, String PLU, String Division, String Quantity, String Deviation) throws IOException, FiscalException, IllegalArgumentException {
        // PLU is parsed as an int and accepted anywhere from -MAX_PLU to MAX_PLU inclusive.
        // Division must parse as an int in 1..MAX_DEPARTMENT, so with checking on an empty
        // Division throws NumberFormatException. Quantity is bounded above by 99999999, and
        // Deviation must stay within -99..99.
        if (isChkInputParams()){ 
            if (MAX_PLU*-1 > Integer.valueOf(PLU) || Integer.valueOf(PLU) > MAX_PLU )
                    throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            if ( 1 > Integer.valueOf(Division) || Integer.valueOf(Division) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > 9.9999999E07)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if (Deviation.length() > 0)
                if (Double.valueOf(Deviation) < -99.0 || Double.valueOf(Deviation) > 99.0)
                    throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        
        // Only the exact string "D" adds the prefix, because the test uses equals. Any other
        // value, including "d" or "", adds nothing. Then come PLU, a tab-framed Division when
        // non-empty, and *Quantity: "D", "12", "3" and "2" give "D12\t3\t*2".
        String comand = "D".equals(deleteprice)? "D" : "";
               comand += PLU;
        if (Division.length() > 0)
            comand += "\t"+Division+"\t";

        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
            comand += Deviation;
        
        String result = customCommand(58, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }

 @Override
    public FiscalResponse command58Variant0Version1(String deleteprice, String PLU, String Division, String Quantity, String Deviation) throws IOException, FiscalException, IllegalArgumentException {
        // Builds the same parameter as command58Variant0Version0, and PLU, Division and Quantity
        // are checked the same way. Only the Deviation bound differs.
        if (isChkInputParams()){ 
            if (MAX_PLU*-1 > Integer.valueOf(PLU) || Integer.valueOf(PLU) > MAX_PLU )
                    throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
            if ( 1 > Integer.valueOf(Division) || Integer.valueOf(Division) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if (Quantity.length() > 0)
                if( Double.valueOf(Quantity) > 9.9999999E07)
                    throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            // Values below -MAX_PRICE or above MAX_PRICE are rejected.
            if (Deviation.length() > 0)
                if (MAX_PRICE*-1 > Double.valueOf(Deviation) || Double.valueOf(Deviation) > MAX_PRICE)
                    throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
        }
        
        // Same prefix rule as the other command 58 variant: only "D" itself adds the letter.
        String comand = "D".equals(deleteprice)? "D" : "";
               comand += PLU;
       
       
        if (Division.length() > 0)
            comand += "\t"+Division+"\t";
       

        if (Quantity.length() > 0)
            comand += "*"+Quantity;
        
        
            comand += Deviation;
        
        String result = customCommand(58, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }
        
    /**
     * Sends command 60 without a parameter. The reply is kept unparsed under Result.
     */
    @Override
    public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(60, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }

    // Sets date (DD-MM-YY) and time (HH:MM[:SS]), separated by a space
    @Override
    public FiscalResponse command61Variant0Version0(String DataTime, String Time) throws IOException, FiscalException, IllegalArgumentException {
        // Both the date and the time are checked before anything is sent, so a valid date with a
        // malformed time sends nothing.
        if (isChkInputParams()){
            if (!DataTime.matches(RegExpr._DD_MM_YY))
                throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
            if (!Time.matches(RegExpr._HH_MM_SS))
                throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
        }
        String comand = ""+DataTime+" "+Time;
        
        String result = customCommand(61,comand);

        // The reply is stored as is under Result.
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;

    }

    // Reads date and time, separated by a space
    @Override
    public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        // The reply is split on a space, not a comma. The first part becomes Date and the second
        // Time, and a reply without a space fills only Date.
        String[] strings = split(customCommand(62, ""), new String[]{" "});
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0) 
            response.put("Date",  strings[0]);
        if (strings.length > 1) 
            response.put("Time", strings[1]);
        return response;

    }

    /**
     * Parameterless command 63. The reply is stored unchanged under Result.
     */
    @Override
    public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(63, "");
        FiscalResponse response = new FiscalResponse(0);  
        response.put("Result", result);
        return response;

    }

    /**
     * Option must match RegExpr._x01 when checking is on.
     */
    @Override
    public FiscalResponse command64Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (!Option.matches(RegExpr._x01))        
                throw new IllegalArgumentException("Wrong input data. Option (0,1)");
        // Up to eleven comma fields map by position to ErrCode, Closure, TaxA to TaxH and
        // ClosureDate. With fewer fields the later keys are simply absent.
        String[] strings = split(customCommand(64, Option), new String[]{","});
        FiscalResponse response = new FiscalResponse(11);
        if (strings.length > 0) 
            response.put("ErrCode",  strings[0]);
        if (strings.length > 1) 
            response.put("Closure",  strings[1]);
        if (strings.length > 2) 
            response.put("TaxA", strings[2]);
        if (strings.length > 3) 
            response.put("TaxB", strings[3]);
        if (strings.length > 4) 
            response.put("TaxC", strings[4]);
        if (strings.length > 5) 
            response.put("TaxD", strings[5]);
        if (strings.length > 6) 
            response.put("TaxE", strings[6]);
        if (strings.length > 7) 
            response.put("TaxF", strings[7]);
        if (strings.length > 8) 
            response.put("TaxG", strings[8]);
        if (strings.length > 9) 
            response.put("TaxH", strings[9]);
        if (strings.length > 10) 
            response.put("ClosureDate", strings[10]);
        return response;

    }

    /**
     * TaxMask must match RegExpr._x01 and is sent unchanged. Reply fields 0 to 7 become TaxA to
     * TaxH, each only if present.
     */
    @Override
    public FiscalResponse command65Variant0Version0(String TaxMask) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (!TaxMask.matches(RegExpr._x01))        
                throw new IllegalArgumentException("Wrong input data. Option [0-1].");
        String[] strings = split(customCommand(65, ""+TaxMask), new String[]{","});
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("TaxA", strings[0]);
        if (strings.length > 1) 
            response.put("TaxB", strings[1]);
        if (strings.length > 2) 
            response.put("TaxC", strings[2]);
        if (strings.length > 3) 
            response.put("TaxD", strings[3]);
        if (strings.length > 4) 
            response.put("TaxE", strings[4]);
        if (strings.length > 5) 
            response.put("TaxF", strings[5]);
        if (strings.length > 6) 
            response.put("TaxG", strings[6]);
        if (strings.length > 7) 
            response.put("TaxH", strings[7]);
        return response;
     }

    /**
     * Sends "2", built as ""+2. Unlike the guarded readers, fields 0 to 9 are read by fixed index.
     * A reply with fewer than ten comma fields therefore throws ArrayIndexOutOfBoundsException,
     * and no response is returned.
     */
    @Override
    public FiscalResponse command65Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(65, ""+2), new String[]{","});
        FiscalResponse response = new FiscalResponse(10);
        response.put("qKLN", strings[0]);
        response.put("sPROD", strings[1]);
        response.put("sNDB", strings[2]);
        response.put("qNDB", strings[3]);
        response.put("sOTS", strings[4]);
        response.put("qOTS", strings[5]);
        response.put("sVD", strings[6]);
        response.put("qVD", strings[7]);
        response.put("sZSTR", strings[8]);
        response.put("qZSTR", strings[9]);
        return response;
    }

    /**
     * Sends "3". Fields 0 to 9 are indexed without length checks, so the reply must carry at least
     * ten comma fields.
     */
    @Override
    public FiscalResponse command65Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(65, ""+3), new String[]{","});
        FiscalResponse response = new FiscalResponse(10);
        response.put("sPYForeign", strings[0]);
        response.put("sPYLocal", strings[1]);
        response.put("sVV", strings[2]);
        response.put("qVV", strings[3]);
        response.put("sIZ", strings[4]);
        response.put("qIZ", strings[5]);
        response.put("sVValt", strings[6]);
        response.put("qVValt", strings[7]);
        response.put("sIZalt", strings[8]);
        response.put("qIZalt", strings[9]);
        return response;
    }

    /**
     * Sends "4" and reads six fields, sPY0 to sPY5, by fixed index. Fewer than six fields throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public FiscalResponse command65Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(65, ""+4), new String[]{","});
        FiscalResponse response = new FiscalResponse(6);
        response.put("sPY0", strings[0]);
        response.put("sPY1", strings[1]);
        response.put("sPY2", strings[2]);
        response.put("sPY3", strings[3]);
        response.put("sPY4", strings[4]);
        response.put("sPY5", strings[5]);
        return response;
    }

    /**
     * Sends "5". Fields 0 to 7 map to StrA to StrH with no length checks, so at least eight fields
     * are needed.
     */
    @Override
    public FiscalResponse command65Variant5Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(65, ""+5), new String[]{","});
        FiscalResponse response = new FiscalResponse(8);
        response.put("StrA", strings[0]);
        response.put("StrB", strings[1]);
        response.put("StrC", strings[2]);
        response.put("StrD", strings[3]);
        response.put("StrE", strings[4]);
        response.put("StrF", strings[5]);
        response.put("StrG", strings[6]);
        response.put("StrH", strings[7]);
        return response;
    }

    /**
     * Sends "6". Like the other unguarded command 65 readers, it needs eight reply fields for
     * VatStrA to VatStrH.
     */
    @Override
    public FiscalResponse command65Variant6Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(65, ""+6), new String[]{","});
        FiscalResponse response = new FiscalResponse(8);
        response.put("VatStrA", strings[0]);
        response.put("VatStrB", strings[1]);
        response.put("VatStrC", strings[2]);
        response.put("VatStrD", strings[3]);
        response.put("VatStrE", strings[4]);
        response.put("VatStrF", strings[5]);
        response.put("VatStrG", strings[6]);
        response.put("VatStrH", strings[7]);
        return response;
    }

    /**
     * Sends "7" and maps eight fields by fixed index, from sPY0Str to sPY7Str.
     */
    @Override
    public FiscalResponse command65Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(65, ""+7), new String[]{","});
        FiscalResponse response = new FiscalResponse(8);
        response.put("sPY0Str", strings[0]);
        response.put("sPY1Str", strings[1]);
        response.put("sPY2Str", strings[2]);
        response.put("sPY3Str", strings[3]);
        response.put("sPY4Str", strings[4]);
        response.put("sPY5Str", strings[5]);
        response.put("sPY6Str", strings[6]);
        response.put("sPY7Str", strings[7]);
        return response;
    }

    /**
     * Validation is entered only when first is non-empty and checking is on. Then both first and
     * last must match RegExpr._10digit.
     */
    @Override
    public FiscalResponse command66Variant0Version0(String first, String last) throws IOException, FiscalException, IllegalArgumentException {
        if (first.length() > 0)
          if (isChkInputParams()){
              if (!first.matches(RegExpr._10digit))
                  throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
                      if (!last.matches(RegExpr._10digit))
                    throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
          }
        // The parameter is always first+","+last, so two empty arguments send a lone ",". Fields 0
        // to 2 of the reply fill start, end and current.
        String[] strings = split(customCommand(66, first+","+last), new String[]{","});
        FiscalResponse response = new FiscalResponse(3);
        if (strings.length > 0)
            response.put("start",  strings[0]);
        if (strings.length > 1) 
            response.put("end",  strings[1]);
        if (strings.length > 2) 
            response.put("current", strings[2]);
        return response;

    }

    /**
     * Sends command 68 without a parameter. Reply fields 0 and 1 go to Free and Total.
     */
    @Override
    public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(68, ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(1);
        if (strings.length > 0) 
            response.put("Free", strings[0]);
        if (strings.length > 1) 
            response.put("Total",  strings[1]);
        return response;
    }

    /**
     * ReportType must match RegExpr._0_2.
     */
    @Override
    public FiscalResponse command69Variant0Version0(String ReportType) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
          if(!ReportType.matches(RegExpr._0_2))
              throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
        }
        // The reply maps by position to Closure, FM_Total and totA to totH.
        // command108Variant0Version0 and command117Variant0Version0 use the same ten keys.
        String[] strings = split(customCommand(69, ""+ReportType), new String[]{","});
        FiscalResponse response = new FiscalResponse(10);
        if (strings.length > 0) 
            response.put("Closure", strings[0]);
        if (strings.length > 1) 
            response.put("FM_Total",  strings[1]);
        if (strings.length > 2) 
            response.put("totA", strings[2]);
        if (strings.length > 3) 
            response.put("totB", strings[3]);
        if (strings.length > 4) 
            response.put("totC", strings[4]);
        if (strings.length > 5) 
            response.put("totD", strings[5]);
        if (strings.length > 6) 
            response.put("totE", strings[6]);
        if (strings.length > 7) 
            response.put("totF", strings[7]);
        if (strings.length > 8) 
            response.put("totG", strings[8]);
        if (strings.length > 9) 
            response.put("totH", strings[9]);
        return response;

    }

    // Response: exit code, cash sum, service in, service out
    @Override
    public FiscalResponse command70Variant0Version0(String sAmount) throws IOException, FiscalException, IllegalArgumentException {
        // sAmount must match RegExpr._10d_2d and is sent unchanged as the whole parameter.
        if (isChkInputParams()){
            if (!sAmount.matches(RegExpr._10d_2d))
                throw new IllegalArgumentException("Wrong input data.Amount");
        }
        // Up to four reply fields fill ExitCode, CashSum, ServIn and ServOut in order.
        String[] strings = split(customCommand(70, ""+sAmount), new String[]{","});
        FiscalResponse response = new FiscalResponse(4);
        if (strings.length > 0) 
            response.put("ExitCode", strings[0]);
        if (strings.length > 1) 
            response.put("CashSum", strings[1]);
        if (strings.length > 2) 
            response.put("ServIn",  strings[2]);
        if (strings.length > 3) 
            response.put("ServOut", strings[3]);
        return response;

    }

    @Override
    public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(71, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Start and End must each match RegExpr._4d. Logo and LogoHS are not checked.
     */
    @Override
    public FiscalResponse command73Variant0Version0(String Logo, String LogoHS, String Start, String End) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Start.matches(RegExpr._4d))
                throw new IllegalArgumentException("Wrong input data.Start");
            if (!End.matches(RegExpr._4d))
                throw new IllegalArgumentException("Wrong input data.Start");
        }
        // Logo, LogoHS and Start are concatenated without separators, then a comma and End. Logo
        // "1", LogoHS "0", Start "0001" and End "0002" give "100001,0002".
        String result = customCommand(73, ""+Logo+LogoHS+Start+","+End);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;

    }

    /**
     * sWTotal must match RegExpr._WX. Up to six reply fields fill S0 to S5.
     */
    @Override
    public FiscalResponse command74Variant0Version0(String sWTotal) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (!sWTotal.matches(RegExpr._WX))
                throw new IllegalArgumentException("Wrong input data.Option W,X");
        String[] strings = split(customCommand(74, sWTotal), new String[]{","});

        FiscalResponse response = new FiscalResponse(6);
        if (strings.length > 0) 
            response.put("S0", strings[0]);
        if (strings.length > 1) 
            response.put("S1", strings[1]);
        if (strings.length > 2) 
            response.put("S2", strings[2]);
        if (strings.length > 3) 
            response.put("S3", strings[3]);
        if (strings.length > 4) 
            response.put("S4", strings[4]);
        if (strings.length > 5) 
            response.put("S5", strings[5]);
        return response;

    }

    /**
     * Sends "L". The whole reply is stored under Nlines without splitting.
     */
    @Override
    public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(74, "L");
        FiscalResponse response = new FiscalResponse(1);
        response.put("Nlines", result);
        return response;

    }

    /**
     * Sends "P". Up to five fields fill Len, Docs, Cuts, PwOns and MdRst in order.
     */
    @Override
    public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(74, "P"), new String[]{","});
        FiscalResponse response = new FiscalResponse(5);
        if (strings.length > 0) 
            response.put("Len", strings[0]);
        if (strings.length > 1) 
            response.put("Docs", strings[1]);
        if (strings.length > 2) 
            response.put("Cuts", strings[2]);
        if (strings.length > 3) 
            response.put("PwOns",  strings[3]);
        if (strings.length > 4) 
            response.put("MdRst", strings[4]);
        return response;

    }

    /**
     * Sends "R". Only the first character of field 0 is kept, as Lastprintdoc; an empty field 0
     * makes substring(0, 1) throw. Fields 1 to 6 are copied whole.
     */
    @Override
    public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(74, "R"), new String[]{","});
        FiscalResponse response = new FiscalResponse(6);
        if (strings.length > 0) 
            response.put("Lastprintdoc", strings[0].substring(0, 1));
        if (strings.length > 1) 
            response.put("Nlastsentdoc", strings[1]);
        if (strings.length > 2) 
            response.put("Dtlastsentdoc", strings[2]);
        if (strings.length > 3) 
            response.put("Minlastsuccesssent",  strings[3]);
        if (strings.length > 4) 
            response.put("Nfirstnotsentdoc", strings[4]);
        if (strings.length > 5) 
            response.put("Dtfirstnotsentdoc", strings[5]);
        if (strings.length > 6) 
            response.put("Minfirstnotsuccesssent", strings[6]);
        return response;

    }

    // The option is only validated; the command is sent without parameters
    @Override
    public FiscalResponse command75Variant0Version0(String sAArst) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (!sAArst.matches(RegExpr._01))
                throw new IllegalArgumentException("Wrong input data.Restore 0-1");
        
        // Up to four reply fields fill Open, Items, Amount and Tender in order.
        String[] strings = split(customCommand(75, ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(4);
        if (strings.length > 0) 
            response.put("Open", strings[0]);
        if (strings.length > 1) 
            response.put("Items", strings[1]);
        if (strings.length > 2) 
            response.put("Amount", strings[2]);
        if (strings.length > 3) 
            response.put("Tender",  strings[3]);
        return response;

    }

    /**
     * With checking on, sHead must match RegExpr._T.
     */
    @Override
    public FiscalResponse command76Variant0Version0(String sHead) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (!sHead.matches(RegExpr._T))
                throw new IllegalArgumentException("Wrong input data.Option T.");
        
        // Whatever its content, any non-empty sHead sends the fixed text "T", and an empty one
        // sends an empty parameter. The reply maps like command75Variant0Version0.
        String[] strings = split(customCommand(76, !"".equals(sHead) ? "T" : ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(4);
        if (strings.length > 0) 
            response.put("Open", strings[0]);
        if (strings.length > 1) 
            response.put("Items", strings[1]);
        if (strings.length > 2) 
            response.put("Amount", strings[2]);
        if (strings.length > 3) 
            response.put("Tender",  strings[3]);
        return response;

    }

    /**
     * DateStart is required and must match RegExpr._DDMMYY. DateEnd is tested only when non-empty.
     */
    @Override
    public FiscalResponse command79Variant0Version0(String DateStart, String DateEnd) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!DateStart.matches(RegExpr._DDMMYY))
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            if (DateEnd.length() > 0)
              if (!DateEnd.matches(RegExpr._DDMMYY))
                throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
        }
        // An empty DateEnd sends DateStart alone. Otherwise the two dates are joined with one
        // comma, as DateStart,DateEnd.
        String result = customCommand(79, DateEnd.length() > 0 ? DateStart+","+DateEnd : DateStart);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }

    /**
     * Beep with frequency F and duration L.
     * @param F - Frequency, Hz
     * @param L - Duration, mS
     */
    @Override
    public FiscalResponse command80Variant0Version0(String F, String L) throws IOException, FiscalException, IllegalArgumentException {
        // Validation runs only when F is non-empty and checking is on. Both values are parsed with
        // Integer.valueOf, so non-integer text throws NumberFormatException. F must then lie in
        // 100..5000 and L in 50..2000.
        if (isChkInputParams() && F.length() > 0 ){
            if (Integer.valueOf(F) < 100 || Integer.valueOf(F) > 5000 )
                throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
            if (Integer.valueOf(L) < 50 || Integer.valueOf(L) > 2000 )
                throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
        }
        // An empty F sends an empty parameter and L is ignored. Otherwise "F,L" is sent, e.g. F
        // "1000" and L "200" give "1000,200".
        String result = customCommand(80, F.length() > 0 ? F+","+L : "");
        FiscalResponse   response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }

    /**
     * Beep with frequency F and duration L.
     * @param F - Frequency, Hz
     * @param L - Duration, mS
     */
    @Override
    public FiscalResponse command80Variant1Version0(String F, String L) throws IOException, FiscalException, IllegalArgumentException {
        // Same checks and parameter as command80Variant0Version0.
        if (isChkInputParams() && F.length() > 0 ){
            if (Integer.valueOf(F) < 100 || Integer.valueOf(F) > 5000 )
                throw new IllegalArgumentException("Wrong input data. Hz: 100- 5000");
            if (Integer.valueOf(L) < 50 || Integer.valueOf(L) > 2000 )
                throw new IllegalArgumentException("Wrong input data. mSec: 50- 2000");
        }
        
        // Unlike the other variant, the reply is discarded and an empty FiscalResponse(0) is
        // returned.
        customCommand(80, F.length() > 0 ? F+","+L : "");
        return new FiscalResponse(0);
    }

    @Override
    public FiscalResponse command83Variant0Version0( String Multiplier, String Decimals, String sCurrencycode, String fEnabledT, String TaxA, String TaxB, String TaxC, String TaxD, String TaxE, String TaxF, String TaxG, String TaxH) throws IOException, FiscalException, IllegalArgumentException {
        // Only Multiplier (one digit 0 to 3), Decimals, the currency code and the enabled mask are
        // checked. The eight tax values are sent without a check, even with checking on.
        if (isChkInputParams()){
            if (!Multiplier.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
            if (!Decimals.matches(RegExpr._0_2))
                throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
            if (!sCurrencycode.matches(RegExpr._UpTo3Symbol))
                throw new IllegalArgumentException("Wrong input data.Currency up to 3 symbol.");
            if (!fEnabledT.matches(RegExpr._mask8byte))
                throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
        }
        
        // All twelve arguments are joined by commas in argument order, with no trailing comma
        // after TaxH, so the parameter always has eleven commas.
        String comand = Multiplier+",";
               comand += Decimals+",";
               comand += sCurrencycode+",";
               comand += fEnabledT+",";
               comand += TaxA+",";            
               comand += TaxB+",";
               comand += TaxC+",";
               comand += TaxD+",";
               comand += TaxE+",";            
               comand += TaxF+",";
               comand += TaxG+",";
               comand += TaxH;

               
        String result = customCommand(83, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;

    }

    /**
     * Reads back the twelve fields in the order command83Variant0Version0 writes them: Multiplier,
     * Decimals, Currency_name, EnabledT, then TaxA to TaxH.
     */
    @Override
    public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(83, ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(12);
        
        if (strings.length > 0) 
            response.put("Multiplier", strings[0]);
        if (strings.length > 1) 
            response.put("Decimals", strings[1]);
        if (strings.length > 2) 
            response.put("Currency_name", strings[2]);
        if (strings.length > 3) 
            response.put("EnabledT", strings[3]);
        if (strings.length > 4) 
            response.put("TaxA", strings[4]);
        if (strings.length > 5) 
            response.put("TaxB", strings[5]);
        if (strings.length > 6) 
            response.put("TaxC", strings[6]);
        if (strings.length > 7) 
            response.put("TaxD", strings[7]);
        if (strings.length > 8) 
            response.put("TaxE", strings[8]);
        if (strings.length > 9) 
            response.put("TaxF", strings[9]);
        if (strings.length > 10) 
            response.put("TaxG", strings[10]);
        if (strings.length > 11) 
            response.put("TaxH", strings[11]);
        return response;

    }

    /**
     * F must match RegExpr._ADD_PAY1 and Name RegExpr._UpTo10Symbol. They are sent as F,Name and
     * the reply is stored under Result.
     */
    @Override
    public FiscalResponse command85Variant0Version0(String F, String Name) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!F.matches(RegExpr._ADD_PAY1))
                throw new IllegalArgumentException("Wrong input data.Option N,C,D,E,J");        
            if (!Name.matches(RegExpr._UpTo10Symbol))
                throw new IllegalArgumentException("Wrong input data.Name up to 10 symbol");
        }
        
        String result = customCommand(85, F+","+Name);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * F is checked with the same pattern as the writing variant and sent alone.
     */
    @Override
    public FiscalResponse command85Variant1Version0(String F) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
                if (!F.matches(RegExpr._ADD_PAY1))
                    throw new IllegalArgumentException("Wrong input data.Option ");        
        
        // The first character of field 0 is dropped, and the rest is stored under Name, so "XCard"
        // gives "Card". An empty field 0 makes substring(1) throw StringIndexOutOfBoundsException.
        String[] strings = split(customCommand(85, ""+F), new String[]{","});
        FiscalResponse response = new FiscalResponse(1);
        if (strings.length > 0) 
            response.put("Name", strings[0].substring(1));
        return response;
    }

    /**
     * Parameterless command 86. The whole reply is stored under DT.
     */
    @Override
    public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(86, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("DT", result);
        return response;  
    }

    /**
     * No validation is done. An empty last sends start alone, otherwise start+","+last, so an
     * empty start with last "5" sends ",5". The whole reply is stored under DT without splitting.
     */
    @Override
    public FiscalResponse command86Variant1Version0(String start, String last) throws IOException, FiscalException, IllegalArgumentException {
        String comand = (start.length()>0) ? ""+start : "";
        String result = customCommand(86, last.length()>0 ? comand+","+last : comand);
        split(result, new String[]{","});
        FiscalResponse response = new FiscalResponse(6);
        response.put("DT", result);
        return response;
    }

    /**
     * Dept is parsed with Integer.valueOf and must lie in 1..MAX_DEPARTMENT. TaxGr is matched
     * against RegExpr._1_99 and Name against RegExpr._UpTo28Symbol, and NamePart2 against
     * RegExpr._UpTo34Symbol only when non-empty.
     */
    @Override
    public FiscalResponse command87Variant0Version0(String Dept, String TaxGr, String Name, String NamePart2) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (Integer.valueOf(Dept) < 1 || Integer.valueOf(Dept) > MAX_DEPARTMENT)
                    throw new IllegalArgumentException("Wrong input data.Department number 1-1200");        
            if (!TaxGr.matches(RegExpr._1_99))
                throw new IllegalArgumentException("Wrong input data.Tax group 1-9");        
            if (!Name.matches(RegExpr._UpTo28Symbol))
                throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
            if (NamePart2.length() > 0 && !NamePart2.matches(RegExpr._UpTo34Symbol))
                throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
        }
        
        // Dept, TaxGr and Name are joined by commas. A second name line is attached with a
        // carriage return rather than a comma or newline: "5,1,Bread\rWhite".
        String comand = Dept+","+TaxGr+","+Name;
   
        if (NamePart2.length() > 0)
            comand += "\r"+NamePart2;
        
        String result = customCommand(87, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * The department range check does not consult isChkInputParams, so it applies even with
     * checking off. A non-integer Dept throws NumberFormatException.
     */
    @Override
    public FiscalResponse command88Variant0Version0(String Dept) throws IOException, FiscalException, IllegalArgumentException {
        if (Integer.valueOf(Dept) < 1 || Integer.valueOf(Dept) > MAX_DEPARTMENT)
            throw new IllegalArgumentException("Wrong input data.Department number 1-"+MAX_DEPARTMENT);                
        // Reply field 0 carries two values: its first character becomes ExitCode and the rest
        // TaxGr, so "P2" gives "P" and "2". Fields 1 to 5 fill RecSales, RecSum, TotSales, TotSum
        // and Line1.
        String[] strings = split(customCommand(88, ""+Dept), new String[]{","});           
        FiscalResponse response = new FiscalResponse(6);
        if (strings.length > 0) 
            response.put("ExitCode", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("TaxGr", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("RecSales", strings[1]);
        if (strings.length > 2) 
            response.put("RecSum", strings[2]);
        if (strings.length > 3) 
            response.put("TotSales", strings[3]);
        if (strings.length > 4) 
            response.put("TotSum", strings[4]);
        if (strings.length > 5) 
            response.put("Line1", strings[5]);
        return response;
    }
    
     /**
      * T must match RegExpr._T and is sent as given. Reply fields 0 and 1 go to Result and Free.
      */
     @Override
    public FiscalResponse command89Variant0Version0( String T) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!T.matches(RegExpr._T))
                throw new IllegalArgumentException("Wrong input data.Test T ");
        }        
        String[] strings = split(customCommand(89, ""+T), new String[]{","});           
        FiscalResponse response = new FiscalResponse(2);        
        if (strings.length > 0) 
            response.put("Result", strings[0]);
        if (strings.length > 1) 
            response.put("Free", strings[1]);
        return response;
     }
    
    // Response fields are separated by spaces or commas
    @Override
    public FiscalResponse command90Variant0Version0( String option) throws IOException, FiscalException, IllegalArgumentException {
        // option must match RegExpr._x01 when checking is on.
        if (isChkInputParams()){
            if (!option.matches(RegExpr._x01))
                throw new IllegalArgumentException("Wrong input data.option *,1");        
        }        
        
        // Up to eight parts fill Name, FwRevCountry, FwDate, FwTime, Chk, Sw, Ser and FM in order
        // of appearance.
        String[] strings = split(customCommand(90, ""+option), new String[]{" ",","});           
        FiscalResponse response = new FiscalResponse(8);        
        if (strings.length > 0) 
            response.put("Name", strings[0]);
        if (strings.length > 1) 
            response.put("FwRevCountry", strings[1]);
        if (strings.length > 2) 
            response.put("FwDate", strings[2]);
        if (strings.length > 3) 
            response.put("FwTime", strings[3]);
        if (strings.length > 4)  
            response.put("Chk", strings[4]);
        if (strings.length > 5)  
            response.put("Sw", strings[5]);
        if (strings.length > 6)  
            response.put("Ser", strings[6]);
        if (strings.length > 7)  
            response.put("FM", strings[7]);
        return response;
    }
    
    /**
     * Type must match RegExpr._1_4 and is sent unchanged; the reply is stored under Result.
     */
    @Override
    public FiscalResponse command92Variant0Version0( String Type) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Type.matches(RegExpr._1_4))
                throw new IllegalArgumentException("Wrong input data.Type 1-4");        
        }        
        String result = customCommand(92, ""+Type);           
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
   }

    /**
     * Type may be zero to three characters, each from 0 to 3, so an empty Type passes the check.
     */
    @Override
    public FiscalResponse command92Variant1Version0(String Type) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && !Type.matches("^[0-3]{0,3}$"))
                throw new IllegalArgumentException("Wrong input data.Type 0-3");  
        
        // "W" is always prefixed, so an empty Type sends just "W" and Type "12" sends "W12".
        String result = customCommand(92, "W"+Type); 
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    // Daily and monthly counters and sums
    @Override
    public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Sends command 93 with an empty parameter. The reply is read as up to four
        // comma-separated counters.
        String[] strings = split(customCommand(93, ""), new String[]{","});  
        // The four counters go, in order, to CntD, SumD, CntM and SumM.
        FiscalResponse response = new FiscalResponse(4);
        if (strings.length > 0) 
            response.put("CntD", strings[0]);
        if (strings.length > 1) 
            response.put("SumD", strings[1]);
        if (strings.length > 2) 
            response.put("CntM", strings[2]);
        if (strings.length > 3) 
            response.put("SumM", strings[3]);
        return response;
    }

    /**
     * Start and End must match RegExpr._DDMMYY. The two settings strings are not checked.
     */
    @Override
    public FiscalResponse command94Variant0Version0(String TextOrXml_settings, String without_empty_lines, String Start, String End) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
            if (!Start.matches(RegExpr._DDMMYY))
                throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");  
            if (!End.matches(RegExpr._DDMMYY))
                throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");  
        }        
        // The settings string and the flag are concatenated directly ahead of Start, then a comma
        // and End. Settings "X", flag "1" and dates d1 and d2 give "X1d1,d2".
        String comand = TextOrXml_settings+ without_empty_lines;
               comand += Start+",";
               comand += End;
        String result = customCommand(94,  comand); 
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }
    
    // Date is either YY or MMYY
    @Override
    public FiscalResponse command94Variant1Version0( String TextOrXml_settings, String without_empty_lines, String Date) throws IOException, FiscalException, IllegalArgumentException {
        // With checking on, the length of Date picks the pattern. Two characters must match
        // RegExpr._YY and four must match RegExpr._MMYY. Any other length, including empty, is
        // rejected by the default branch.
        if (isChkInputParams()){
            switch (Date.length()){
                case 2 : if (!Date.matches(RegExpr._YY))
                    throw new IllegalArgumentException("Wrong input data.Start date MMYY."); 
                    break;
                case 4: if (Date.length()==4 && !Date.matches(RegExpr._MMYY))
                    throw new IllegalArgumentException("Wrong input data.Start date MMYY."); 
                    break;
                default: throw new IllegalArgumentException("Wrong input data.Start date");
            }
        }    
        // The settings string and the flag are prefixed to Date with no separators, as in the
        // range variant.
        String comand = TextOrXml_settings+without_empty_lines;
               comand += Date;
        String result = customCommand(94,comand);  
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }
    
    @Override
    public FiscalResponse command95Variant0Version0(String StartNum, String EndNum) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && StartNum.length() > 0){
            // An empty StartNum skips all checks, and the parameter then becomes "," followed by
            // EndNum.
            if (!StartNum.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");  
            if (!EndNum.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");  
        }     
        // For example, "10" and "20" give "10,20". The reply is stored under Result.
        String result = customCommand(95, StartNum+","+EndNum );
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }
    
    /**
     * Sends command 97 without a parameter. Reply fields 0 to 7 become TaxA to TaxH, each only if
     * present.
     */
    @Override
    public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(97, ""), new String[]{","});           
        FiscalResponse response = new FiscalResponse(8);       
        if (strings.length > 0) 
            response.put("TaxA", strings[0]);
        if (strings.length > 1) 
            response.put("TaxB", strings[1]);
        if (strings.length > 2) 
            response.put("TaxC", strings[2]);
        if (strings.length > 3) 
            response.put("TaxD", strings[3]);
        if (strings.length > 4) 
            response.put("TaxE", strings[4]);
        if (strings.length > 5) 
            response.put("TaxF", strings[5]);
        if (strings.length > 6) 
            response.put("TaxG", strings[6]);
        if (strings.length > 7) 
            response.put("TaxH", strings[7]);
        return response;
        
      
    }

    /**
     * m must match RegExpr._UpTo14Symbol when checking is on; c is never checked.
     */
    @Override
    public FiscalResponse command98Variant0Version0(String m, String c) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()&& !m.matches(RegExpr._UpTo14Symbol))
            throw new IllegalArgumentException("Wrong input data.First up to 99999.");

        // A non-empty c is appended after a comma; an empty c sends m alone.
        String result = customCommand(98, c.length() > 0 ? m+","+c : m );
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * Reply fields 0 and 1 are stored under Text and Name.
     */
    @Override
    public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(99, ""), new String[]{","});           
        FiscalResponse response = new FiscalResponse(2);        
        if (strings.length > 0) 
            response.put("Text", strings[0]);
        if (strings.length > 1) 
            response.put("Name", strings[1]);
        return response;
    }

    /**
     * F must match RegExpr._UpTo40Symbol when checking is on. It is sent unchanged and the reply
     * is stored under Result.
     */
    @Override
    public FiscalResponse command100Variant0Version0(String F) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && !F.matches(RegExpr._UpTo40Symbol))
            throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");   
        String result = customCommand(100, "" +F);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;     
    }

    // Operator number, old password, new password
    @Override
    public FiscalResponse command101Variant0Version0(String F, String Old, String New) throws IOException, FiscalException, IllegalArgumentException {
        // The operator number must match RegExpr._1_30, and both the old and new passwords must
        // match RegExpr._1to8Digit.
        if (isChkInputParams()){
          if (!F.matches(RegExpr._1_30))
            throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");  
          if (!Old.matches(RegExpr._1to8Digit))
            throw new IllegalArgumentException("Wrong input data.Password up 8 digits."); 
          if (!New.matches(RegExpr._1to8Digit))
            throw new IllegalArgumentException("Wrong input data.Password up 8 digits."); 
        }    
        String comand = F+",";
               comand += Old+",";
               comand += New;
        String result = customCommand(101, comand );
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    // Operator number, password, new name
    @Override
    public FiscalResponse command102Variant0Version0(String F, String Old, String New) throws IOException, FiscalException, IllegalArgumentException {
        // The operator number must match RegExpr._1_30 and the password RegExpr._1to8Digit. The
        // new name must match RegExpr._UpTo24Symbol.
        if (isChkInputParams()){
          if (!F.matches(RegExpr._1_30))
            throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");  
          if (!Old.matches(RegExpr._1to8Digit))
            throw new IllegalArgumentException("Wrong input data.Password up 8 digits."); 
          if (!New.matches(RegExpr._UpTo24Symbol))
            throw new IllegalArgumentException("Wrong input data.Name up 8 symbol."); 
        }    
        String comand = F+",";
               comand += Old+",";
               comand += New;
        // Sends command 102 with the new name in the third field. Example: "1,0000,Name".
        String result = customCommand(102, comand );
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }
    
    /**
     * Up to eleven fields map to CanVd, TaxA to TaxH, Inv and InvNum in order.
     */
    @Override
    public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(103, ""), new String[]{","});  
        FiscalResponse response = new FiscalResponse(11);
        if (strings.length > 0) 
            response.put("CanVd", strings[0]);
        if (strings.length > 1) 
            response.put("TaxA", strings[1]);
        if (strings.length > 2) 
            response.put("TaxB", strings[2]);
        if (strings.length > 3) 
            response.put("TaxC", strings[3]);
        if (strings.length > 4) 
            response.put("TaxD", strings[4]);
        if (strings.length > 5) 
            response.put("TaxE", strings[5]);
        if (strings.length > 6) 
            response.put("TaxF", strings[6]);
        if (strings.length > 7) 
            response.put("TaxG", strings[7]);
        if (strings.length > 8) 
            response.put("TaxH", strings[8]);
        if (strings.length > 9)
            response.put("Inv", strings[9]);
        if (strings.length > 10)
            response.put("InvNum", strings[10]);
        return response;
    }

    /**
     * Parameterless command 105. The reply is stored under Result.
     */
    @Override
    public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String result = customCommand(105, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    // Pulse length 5-100 mS
    @Override
    public FiscalResponse command106Variant0Version0(String s) throws IOException, FiscalException, IllegalArgumentException {
        // s is parsed with Integer.valueOf, so non-integer text throws NumberFormatException. The
        // value must then lie in 5..100 inclusive.
        if (isChkInputParams()){
            if (Integer.valueOf(s) < 5 || Integer.valueOf(s) > 100)
                throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");  
        }                     
        String result = customCommand(106, ""+s);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    /**
     * Sends "I", built as ""+"I". Up to three fields fill Total, Progr and Len.
     */
    @Override
    public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(107, ""+"I"), new String[]{","}); 
        FiscalResponse response = new FiscalResponse(3);
        if (strings.length > 0) 
            response.put("Total", strings[0]);
        if (strings.length > 1) 
            response.put("Progr", strings[1]);
        if (strings.length > 2) 
            response.put("Len", strings[2]);
        return response;
    }

    // Programs a PLU: P + tax + PLU, group, price, [A,] quantity, name
    @Override
    public FiscalResponse command107Variant1Version0(String sTax, String sPLU, String sGroup, String sCost, String bra, String sQuantity, String sDescription) throws IOException, FiscalException, IllegalArgumentException {
        // Every argument is checked when checking is on, including bra against RegExpr._A and the
        // description against RegExpr._UpTo36Symbol.
        if (isChkInputParams()){       
            if (!sTax.matches(RegExpr._A_H_A_3))
                throw new IllegalArgumentException("Wrong input data.Tax group");
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            if (!sGroup.matches(RegExpr._1_99))
                throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
            if (!sCost.matches(RegExpr._0_00__9999999_99))
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99"); 
            if (!sQuantity.matches(RegExpr._0_000__999999_999))
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if (!bra.matches(RegExpr._A))
                throw new IllegalArgumentException("Wrong input data.Add Quantity-A."); 
            if (!sDescription.matches(RegExpr._UpTo36Symbol))
                throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");        
        }     
        // "P", the tax group and the PLU are written without separators. Group, price, the
        // optional "A," field, quantity and name follow, separated by commas. "B", "100", "1",
        // "2.50", "A", "10" and "Milk" give "PB100,1,2.50,A,10,Milk".
        String comand = "P"+sTax+sPLU+",";
               comand += sGroup+",";
               comand += sCost+",";
               
               // Any non-empty bra writes the fixed text "A,", not bra itself. An empty bra omits
               // the field completely, so the quantity then follows the price directly.
               comand += bra.length() > 0 ? "A," : "" ;
               comand += sQuantity+",";
               comand += sDescription;
               
        String result = customCommand(107, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    // Changes the quantity of a PLU
    @Override
    public FiscalResponse command107Variant2Version0(String sPLU, String sQuantity) throws IOException, FiscalException, IllegalArgumentException {
        // Both the PLU and the quantity are checked when checking is on.
        if (isChkInputParams()){    
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            if (!sQuantity.matches(RegExpr._0_000__999999_999))
                throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
        }    
        // The request is "A", then the PLU, a comma and the quantity; PLU "100" and quantity "5"
        // give "A100,5".
        String result = customCommand(107,  "A"+sPLU+","+sQuantity);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    // Deletes all PLUs (option A), one PLU or a range of PLUs
    @Override
    public FiscalResponse command107Variant3Version0(String sStr, String sPLU, String sPLULeft) throws IOException, FiscalException, IllegalArgumentException {
        // Each of the three arguments is checked only when it is non-empty.
        if (isChkInputParams()){    
            if(sStr.length() > 0)
              if (!sStr.matches("^[A]$"))
                throw new IllegalArgumentException("Wrong input data.Option - A");
            if (sPLU.length() > 0 )
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            
            if (sPLULeft.length() > 0 )
              if (!sPLULeft.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }    
        
        // A non-empty sStr wins: "D"+sStr is sent and both PLU arguments are ignored. Otherwise
        // "D"+sPLU is sent, plus ","+sPLULeft when that is given, e.g. "D100,200". With all three
        // empty only "D" is sent.
        String comand =  "D";
        if (sStr.length() > 0)
            comand += sStr;
        else{
           comand += sPLU;
           if (sPLULeft.length() > 0) 
            comand += ","+sPLULeft;
        }
        String result = customCommand(107, comand);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    /**
     * Sends "R"+sPLU, after checking sPLU whenever checking is on.
     */
    @Override
    public FiscalResponse command107Variant4Version0(String sPLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){    
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }    
        // Field 0 carries a one-character result followed by the PLU, and it is split into Result
        // and PLU; "P100" gives "P" and "100". An empty field 0 makes substring throw. Fields 1 to
        // 7 fill TaxGr, Grp, SPrice, Total, Sold, Avail and Name.
        String[] strings = split(customCommand(107, "R"+sPLU), new String[]{","}); 
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }
        

    /**
     * The PLU is checked only when non-empty, so an empty sPLU sends just "F". Reply parsing
     * matches command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant5Version0(String sPLU) throws IOException, FiscalException, IllegalArgumentException {
        if (sPLU.length() > 0 && isChkInputParams()){    
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }    
        String[] strings = split(customCommand(107,  "F"+sPLU), new String[]{","}); 
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }

    /**
     * Prefix "L", and an empty sPLU sends "L" alone. The reply is split into the same eight keys
     * as the other PLU readers.
     */
    @Override
    public FiscalResponse command107Variant6Version0(String sPLU) throws IOException, FiscalException, IllegalArgumentException {
        if (sPLU.length() > 0 && isChkInputParams()){    
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }    
        String[] strings = split(customCommand(107,  "L"+sPLU), new String[]{","});
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }
        

    /**
     * Sends "N" with no further parameter and parses the reply like command107Variant4Version0.
     */
    @Override
    public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(107,  "N"), new String[]{","});   
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }
        

    /**
     * No prefix letter is added: the PLU text is sent alone, and when it is empty the parameter is
     * empty too. Reply parsing matches the other PLU readers.
     */
    @Override
    public FiscalResponse command107Variant8Version0(String sPLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()&& sPLU.length() > 0){    
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }    
        String[] strings = split(customCommand(107,  ""+sPLU), new String[]{","});   
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }
        

    /**
     * Lowercase "l" prefix, distinct from the uppercase "L" of command107Variant6Version0; an
     * empty sPLU sends "l" alone.
     */
    @Override
    public FiscalResponse command107Variant9Version0(String sPLU) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && sPLU.length() > 0){    
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }    
        String[] strings = split(customCommand(107,  "l"+sPLU), new String[]{","});  
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }
       
    /**
     * Sends lowercase "n", distinct from the "N" of command107Variant7Version0, and parses the
     * reply the same way.
     */
    @Override
    public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException {
        String[] strings = split(customCommand(107,  "n"), new String[]{","}); 
        FiscalResponse response = new FiscalResponse(8);
        if (strings.length > 0) 
            response.put("Result", strings[0].substring(0,1));
        if (strings.length > 0) 
            response.put("PLU", strings[0].substring(1));
        if (strings.length > 1) 
            response.put("TaxGr", strings[1]);
        if (strings.length > 2) 
            response.put("Grp", strings[2]);
        if (strings.length > 3) 
            response.put("SPrice",  strings[3]);
        if (strings.length > 4) 
            response.put("Total", strings[4]);
        if (strings.length > 5) 
            response.put("Sold", strings[5]);
        if (strings.length > 6) 
            response.put("Avail", strings[6]);
        if (strings.length > 7) 
            response.put("Name", strings[7]);
        return response;
    }
        

    /**
     * O is sent as given, without a check, directly ahead of the PLU.
     */
    @Override
    public FiscalResponse command107Variant11Version0( String O, String sPLU) throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams() && sPLU.length() > 0){
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        }      
        // The reply is not split. Its first character goes to Result and the rest to PLU, each
        // only if the reply is long enough, so an empty reply yields a response with no keys.
        String result = customCommand(107, O+(sPLU.length() > 0 ? sPLU : ""));
        FiscalResponse response = new FiscalResponse(1);
        if (result.length() > 0)
            response.put("Result", result.substring(0,1));
        if (result.length() > 1)
            response.put("PLU", result.substring(1));        
        return response;
    }        
    
    // Changes the price of a PLU
    @Override
    public FiscalResponse command107Variant12Version0(String sPLU, String sCost) throws IOException, FiscalException, IllegalArgumentException {
        // Both the PLU and the price are checked when checking is on.
        if(isChkInputParams()){
            if (!sPLU.matches(RegExpr._1_999999999))
                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            if (!sCost.matches(RegExpr._0_00__9999999_99))
                throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
        }        
        // "C", the PLU, a comma and the price; PLU "100" and price "3.20" give "C100,3.20".
        String comand = "C"+sPLU+",";
               comand += sCost;
        String result = customCommand(107, comand );
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }    

    /**
     * P must match RegExpr._0_2 when checking is on.
     */
    @Override
    public FiscalResponse command108Variant0Version0( String P) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && !P.matches(RegExpr._0_2)){
                throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");        
        }          
        // The reply maps to the same ten keys as command69Variant0Version0: Closure, FM_Total and
        // totA to totH.
        String[] strings = split(customCommand(108, ""+P), new String[]{","}); 
        FiscalResponse response = new FiscalResponse(10);
        if (strings.length > 0) 
            response.put("Closure", strings[0]);
        if (strings.length > 1) 
            response.put("FM_Total", strings[1]);
        if (strings.length > 2) 
            response.put("totA", strings[2]);
        if (strings.length > 3) 
            response.put("totB", strings[3]);
        if (strings.length > 4) 
            response.put("totC", strings[4]);
        if (strings.length > 5) 
            response.put("totD", strings[5]);
        if (strings.length > 6) 
            response.put("totE", strings[6]);
        if (strings.length > 7) 
            response.put("totF", strings[7]);
        if (strings.length > 8) 
            response.put("totG", strings[8]);
        if (strings.length > 9) 
            response.put("totH", strings[9]);
        return response;
    }

    // The counter is only validated; the command is sent without parameters
    @Override
    public FiscalResponse command109Variant0Version0(String counter) throws IOException, FiscalException, IllegalArgumentException {
        // counter must match RegExpr._1 when checking is on. The reply is stored under Result.
        if (isChkInputParams()){
            if (!counter.matches(RegExpr._1))
                throw new IllegalArgumentException("Wrong input data.Count 1.");        
        }            
        String result = customCommand(109, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", result);
        return response;
    }

    @Override
    public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Up to ten fields fill Cash, Credit, Debit, Cheque, Pay1 to Pay4, Closure and Receipt in
        // order.
        String[] strings = split(customCommand(110,"" ), new String[]{","});           
        FiscalResponse response = new FiscalResponse(10);
        if (strings.length > 0) 
            response.put("Cash", strings[0]);
        if (strings.length > 1) 
            response.put("Credit", strings[1]);
        if (strings.length > 2) 
            response.put("Debit", strings[2]);
        if (strings.length > 3) 
            response.put("Cheque", strings[3]);
        if (strings.length > 4) 
            response.put("Pay1", strings[4]);
        if (strings.length > 5) 
            response.put("Pay2", strings[5]);
        if (strings.length > 6) 
            response.put("Pay3", strings[6]);
        if (strings.length > 7) 
            response.put("Pay4", strings[7]);
        if (strings.length > 8) 
            response.put("Closure", strings[8]);
        if (strings.length > 9) 
            response.put("Receipt", strings[9]);
        return response;
    }

    @Override
    public FiscalResponse command111Variant0Version0(String U, String sPLUNum, String sPLUFrom, String Name) throws IOException, FiscalException, IllegalArgumentException {
    // With checking on, all four arguments are matched, empty ones included. U must match
    // RegExpr._S_P, and both PLU numbers RegExpr._1_999999999.
    if (isChkInputParams()){
        if (!U.matches(RegExpr._S_P))
            throw new IllegalArgumentException("Wrong input data.Option S or P");
        if (!sPLUNum.matches(RegExpr._1_999999999))
            throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        if (!sPLUFrom.matches(RegExpr._1_999999999))
            throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        if (!Name.matches(RegExpr._1_99))
            throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
    }
    // The parameter starts with U, and each later value adds a comma and itself only when
    // non-empty. With checking off, an empty middle value leaves no slot, so later values move to
    // earlier positions.
    String comand = U;
    if (sPLUNum.length() > 0)
      comand += ","+sPLUNum;
    if (sPLUFrom.length() > 0)
      comand += ","+sPLUFrom;
    
    // The whole reply is stored under ErrorCode without splitting.
    String result = customCommand(111, (Name.length() > 0) ? comand+","+Name : comand);
    FiscalResponse response = new FiscalResponse(1);
    response.put("ErrorCode", result);
    return response;
    }

    @Override
    public FiscalResponse command112Variant0Version0(String sOperator) throws IOException, FiscalException, IllegalArgumentException {
        // The operator is checked only when non-empty. An empty operator sends an empty parameter.
        if (isChkInputParams() && sOperator.length() > 0){
            if (!sOperator.matches(RegExpr._1_30))
                throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
        }            
              
        // Up to nine fields fill Receipts, Total, TotalAccumulatedSum, Discount, Surcharge, Void,
        // Name, VoidNumber and Password.
        String[] strings = split(customCommand(112, ""+sOperator), new String[]{","});
        FiscalResponse response = new FiscalResponse(9);
        if (strings.length > 0) 
            response.put("Receipts", strings[0]);
        if (strings.length > 1) 
            response.put("Total", strings[1]);
        if (strings.length > 2) 
            response.put("TotalAccumulatedSum", strings[2]);
        if (strings.length > 3) 
            response.put("Discount", strings[3]);
        if (strings.length > 4) 
            response.put("Surcharge", strings[4]);
        if (strings.length > 5) 
            response.put("Void", strings[5]);
        if (strings.length > 6) 
            response.put("Name", strings[6]);
        if (strings.length > 7) 
            response.put("VoidNumber", strings[7]);
        if (strings.length > 8) 
            response.put("Password", strings[8]);
        return response;
    }

    @Override
    public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Parameterless command 113. The whole reply is stored under DocNum.
        String result = customCommand(113, "");  
        FiscalResponse response = new FiscalResponse(1);
        response.put("DocNum", result);
        return response;
    }
    
    // Closure data; the report type is sent after the closure number
    @Override
    public FiscalResponse command114Variant0Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
        // closure1 must match RegExpr._1_99999 when checking is on.
        if (isChkInputParams())
            if (!closure1.matches(RegExpr._1_99999))
                    throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
        
        // The report type 0 is fixed in the string, so closure "12" becomes "12,0".
        String result = closure1+",0";
        String[] strings = split(customCommand(114,result), new String[]{","});
        FiscalResponse response = new FiscalResponse(13);
        // From here on, fields 1 to 12 map to DecRec, DecimalsCount, VATEnabled, PercA to PercH
        // and DT, each only when present.
        response.put("ErrorCode", strings[0]);
        if (strings.length > 1) 
            response.put("DecRec", strings[1]);
        if (strings.length > 2) 
            response.put("DecimalsCount", strings[2]);
        if (strings.length > 3) 
            response.put("VATEnabled", strings[3]);
        if (strings.length > 4) 
            response.put("PercA", strings[4]);
        if (strings.length > 5) 
            response.put("PercB", strings[5]);
        if (strings.length > 6) 
            response.put("PercC", strings[6]);
        if (strings.length > 7) 
            response.put("PercD", strings[7]);
        if (strings.length > 8) 
            response.put("PercE", strings[8]);
        if (strings.length > 9) 
            response.put("PercF", strings[9]);
        if (strings.length > 10) 
            response.put("PercG", strings[10]);        
        if (strings.length > 11) 
            response.put("PercH", strings[11]);
        if (strings.length > 12) 
            response.put("DT", strings[12]);
        return response;
    }
    


    /**
     * Both closure numbers are checked against RegExpr._1_99999, the second only when non-empty.
     */
    @Override
    public FiscalResponse command114Variant1Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (closure2.length() > 0)
              if (!closure2.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }        
        // The parameter is closure1, the report type and an optional end closure, e.g. "5,1" or
        // "5,1,9". The += with an int appends its decimal text because result is already a String.
        result = closure1+",";
        result += 1;
        result += closure2.length() > 0 ? ","+closure2 : "";        

        // Fields 1 to 10 fill Closure, Receipts and TotA to TotH when present.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(11);
        response.put("ErrorCode", strings[0]);
        if (strings.length > 1)
            response.put("Closure", strings[1]);
        if (strings.length > 2)
            response.put("Receipts", strings[2]);
        if (strings.length > 3) 
            response.put("TotA", strings[3]);
        if (strings.length > 4) 
            response.put("TotB", strings[4]);
        if (strings.length > 5) 
            response.put("TotC", strings[5]);
        if (strings.length > 6) 
            response.put("TotD", strings[6]);
        if (strings.length > 7) 
            response.put("TotE", strings[7]);
        if (strings.length > 8) 
            response.put("TotF", strings[8]);
        if (strings.length > 9) 
            response.put("TotG", strings[9]);
        if (strings.length > 10) 
            response.put("TotH", strings[10]);
        return response;
    }    
    
    /**
     * Report type 2, with the same closure checks and optional end closure as type 1.
     */
    @Override
    public FiscalResponse command114Variant2Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (closure2.length() > 0)
              if (!closure2.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }        
        result = closure1+",";
        result +=2;
        result += closure2.length() > 0 ? ","+closure2 : "";        
        // Fields 0 to 10 are indexed without length checks. The reply must carry at least eleven
        // comma fields, or ArrayIndexOutOfBoundsException is thrown before a response is returned.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(11);
        response.put("ErrorCode", strings[0]);
        response.put("Closure", strings[1]);
        response.put("Receipts", strings[2]);
        response.put("NetA", strings[3]);
        response.put("NetB", strings[4]);
        response.put("NetC", strings[5]);
        response.put("NetD", strings[6]);
        response.put("NetE", strings[7]);
        response.put("NetF", strings[8]);
        response.put("NetG", strings[9]);
        response.put("NetH", strings[10]);
        return response;
    }
    
    /**
     * Report type 3, with the same argument checks and parameter shape as types 1 and 2.
     */
    @Override
    public FiscalResponse command114Variant3Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (closure2.length() > 0)
              if (!closure2.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }        
        result = closure1+",";
        result +=3;
        result += closure2.length() > 0 ? ","+closure2 : "";        
        // Guarded mapping: fields 0 to 10 fill ErrorCode, Closure, Receipts and TaxA to TaxH only
        // when present.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(11);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        if (strings.length > 1) 
            response.put("Closure", strings[1]);
        if (strings.length > 2) 
            response.put("Receipts", strings[2]);
        if (strings.length > 3) 
            response.put("TaxA", strings[3]);
        if (strings.length > 4) 
            response.put("TaxB", strings[4]);
        if (strings.length > 5) 
            response.put("TaxC", strings[5]);
        if (strings.length > 6) 
            response.put("TaxD", strings[6]);
        if (strings.length > 7) 
            response.put("TaxE", strings[7]);
        if (strings.length > 8) 
            response.put("TaxF", strings[8]);
        if (strings.length > 9) 
            response.put("TaxG", strings[9]);
        if (strings.length > 10) 
            response.put("TaxH", strings[10]);
        return response;
    }
    
    /**
     * Report type 4 takes a single closure number, so the parameter is always closure1 followed by
     * ",4", e.g. "7,4".
     */
    @Override
    public FiscalResponse command114Variant4Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams() && !closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
               
        result = closure1+",";
        result +=4;
        // Up to six fields fill ErrorCode, Closure, DecRec, ResetRec, KLEN and DT.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(11);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        if (strings.length > 1)
            response.put("Closure", strings[1]);
        if (strings.length > 2) 
            response.put("DecRec", strings[2]);
        if (strings.length > 3) 
            response.put("ResetRec", strings[3]);
        if (strings.length > 4) 
            response.put("KLEN", strings[4]);
        if (strings.length > 5) 
            response.put("DT", strings[5]);        
        return response;
    }
    
    /**
     * Report type 5, with a single closure number: "7,5".
     */
    @Override
    public FiscalResponse command114Variant5Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
        }        
        String result = closure1+",";
        result +=5;
        // Up to twelve fields fill ErrorCode, DecimalsCount, VATEnabled, PercA to PercH and DT.
        // This is the same order command114Variant0Version0 uses after its DecRec field.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(12);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        if (strings.length > 1) 
            response.put("DecimalsCount", strings[1]);
        if (strings.length > 2) 
            response.put("VATEnabled", strings[2]);
        if (strings.length > 3) 
            response.put("PercA", strings[3]);
        if (strings.length > 4) 
            response.put("PercB", strings[4]);
        if (strings.length > 5) 
            response.put("PercC", strings[5]);
        if (strings.length > 6) 
            response.put("PercD", strings[6]);
        if (strings.length > 7) 
            response.put("PercE", strings[7]);
        if (strings.length > 8) 
            response.put("PercF", strings[8]);
        if (strings.length > 9) 
            response.put("PercG", strings[9]);
        if (strings.length > 10) 
            response.put("PercH", strings[10]);
        if (strings.length > 11) 
            response.put("DT", strings[11]);
        return response;
    }

    /**
     * Report type 6, sent as closure1 followed by ",6".
     */
    @Override
    public FiscalResponse command114Variant6Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams() && !closure1.matches(RegExpr._1_99999))
            throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        
        String result = closure1+",";
        result +=6;
        // Fields 0 and 1 are read without length checks, so the reply must contain at least two
        // comma fields.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        response.put("ErrorCode", strings[0]);
        response.put("DT", strings[1]);
        return response;            
    }

    /**
     * Report type 7, with the usual optional end closure.
     */
    @Override
    public FiscalResponse command114Variant7Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (closure2.length() > 0)
              if (!closure2.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }        
        result = closure1+",";
        result +=7;
        result += closure2.length() > 0 ? ","+closure2 : "";
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(11);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        // i is pre-incremented, so CashP, CardP and CredP read strings[1], strings[2] and
        // strings[3]. The loop below sets i back to 1 before using it.
        int i = 0;
        if (strings.length > 1)
            response.put("CashP", strings[++i]);
        if (strings.length > 2)
            response.put("CardP", strings[++i]);        
        if (strings.length > 3)
            response.put("CredP", strings[++i]);
        
        // APayd<i> is read from strings[i+3], and only while strings.length > i+3. The loop runs
        // only when more than four fields came back. With nine fields, i runs from 1 to 5, so
        // APayd1 to APayd5 take strings[4] to strings[8].
        if (strings.length > 4){
            for(i=1; i < 12; i++)
                if (strings.length > (i+3))
                  response.put("APayd"+String.valueOf(i),  strings[i+3]);
        }
        return response;
    }

    /**
     * Report type 8, with the usual optional end closure.
     */
    @Override
    public FiscalResponse command114Variant8Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            if (closure2.length() > 0)
              if (!closure2.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }        
        result = closure1+",";
        result +=8;
        result += closure2.length() > 0 ? ","+closure2 : "";        
        // Up to nine fields fill ErrorCode, DiscC, DiscS, MkUpC, MkUpS, VoidC, VoidS, CanC and
        // CanS.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(9);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        if (strings.length > 1) 
            response.put("DiscC", strings[1]);
        if (strings.length > 2) 
            response.put("DiscS", strings[2]);
        if (strings.length > 3) 
            response.put("MkUpC", strings[3]);
        if (strings.length > 4)
            response.put("MkUpS", strings[4]);
        if (strings.length > 5)
            response.put("VoidC", strings[5]);        
        if (strings.length > 6)
            response.put("VoidS", strings[6]);
        
         if (strings.length > 7)
            response.put("CanC", strings[7]);        
        if (strings.length > 8)
            response.put("CanS", strings[8]);       
        return response;
    }
    
    /**
     * Report type 9, with the usual optional end closure.
     */
    @Override
    public FiscalResponse command114Variant9Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams()){    
            if (!closure1.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
            
            if (closure2.length() > 0)
              if (!closure2.matches(RegExpr._1_99999))
                throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        }
        result = closure1+",";
        result +=9;
        result += closure2.length() > 0 ? ","+closure2 : "";        
        // Up to five fields fill ErrorCode, InC, InS, OutC and OutS.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(5);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        if (strings.length > 1) 
            response.put("InC", strings[1]);
        if (strings.length > 2) 
            response.put("InS", strings[2]);
        if (strings.length > 3) 
            response.put("OutC", strings[3]);
        if (strings.length > 4)
            response.put("OutS", strings[4]);
         return response;
   }
    
    /**
     * Report type 10 with a single closure number. The parameter is closure1 followed by ",10",
     * e.g. "7,10".
     */
    @Override
    public FiscalResponse command114Variant10Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
        String result;
        if (isChkInputParams() && !closure1.matches(RegExpr._1_99999))
            throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
        result = closure1+",";
        result +=10;
        // Up to three fields fill ErrorCode, GTotal and GVAT.
        String[] strings = split(customCommand(114, result), new String[]{","});
        FiscalResponse response = new FiscalResponse(5);
        if (strings.length > 0) 
            response.put("ErrorCode", strings[0]);
        if (strings.length > 1) 
            response.put("GTotal", strings[1]);
        if (strings.length > 2) 
            response.put("GVAT", strings[2]);
        return response;       
    }

    @Override
    public FiscalResponse command115Variant0Version0(String RowNum, String Data) throws IOException, FiscalException, IllegalArgumentException {
        // RowNum is parsed with Integer.valueOf and must lie in 0..144. Data longer than
        // maxLogoWidthPixel characters (384) is rejected.
        if (isChkInputParams()){
          if (Integer.valueOf(RowNum) < 0 || Integer.valueOf(RowNum) > 144)
                throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
          if (Data.length() > maxLogoWidthPixel)
                throw new IllegalArgumentException("Wrong input data.Data up "+String.valueOf(maxLogoWidthPixel)); 
        }            
        // Sent as RowNum, a comma and the row data, e.g. "0," followed by the row.
        String comand = ""+RowNum+",";
               comand += Data;          
        String result = customCommand(115, comand); 
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);
        return response;
    }

    @Override
    public FiscalResponse command115Variant1Version0(String RowNum) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams())
            if (Integer.valueOf(RowNum) > maxLogoWidthPixel)
                throw new IllegalArgumentException("Wrong input data.RowNum max:"+String.valueOf(maxLogoWidthPixel));         
        
        // Sends "R" followed by RowNum and stores the whole reply under RowData.
        String result = customCommand(115, "R"+RowNum);  
        FiscalResponse response = new FiscalResponse(1);
        response.put("RowData", result);
        return response;
    }

    @Override
    public FiscalResponse command117Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        isChkInputParams();
        // Only the emptiness of Option matters: any non-empty value sends "0" and an empty one
        // sends nothing. Reply fields map to Closure, FM_Total and totA to totH.
        String[] strings = split(customCommand(117, (Option.length() > 0) ? "0" : ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(10);
        if (strings.length > 0) 
            response.put("Closure", strings[0]);
        if (strings.length > 1) 
            response.put("FM_Total", strings[1]);
        if (strings.length > 2) 
            response.put("totA", strings[2]);
        if (strings.length > 3) 
            response.put("totB", strings[3]);
        if (strings.length > 4) 
            response.put("totC", strings[4]);
        if (strings.length > 5) 
            response.put("totD", strings[5]);
        if (strings.length > 6) 
            response.put("totE", strings[6]);
        if (strings.length > 7) 
            response.put("totF", strings[7]);
        if (strings.length > 8) 
            response.put("totG", strings[8]);
        if (strings.length > 9) 
            response.put("totH", strings[9]);
        return response;           
    }

    @Override
    public FiscalResponse command118Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
        // Option only decides whether "0" is sent. The reply is mapped to the same ten keys as
        // command117Variant0Version0.
        String[] strings = split(customCommand(117, (Option.length() > 0) ? "0" : ""), new String[]{","});
        FiscalResponse response = new FiscalResponse(10);
        if (strings.length > 0) 
            response.put("Closure", strings[0]);
        if (strings.length > 1) 
            response.put("FM_Total", strings[1]);
        if (strings.length > 2) 
            response.put("totA", strings[2]);
        if (strings.length > 3) 
            response.put("totB", strings[3]);
        if (strings.length > 4) 
            response.put("totC", strings[4]);
        if (strings.length > 5) 
            response.put("totD", strings[5]);
        if (strings.length > 6) 
            response.put("totE", strings[6]);
        if (strings.length > 7) 
            response.put("totF", strings[7]);
        if (strings.length > 8) 
            response.put("totG", strings[8]);
        if (strings.length > 9) 
            response.put("totH", strings[9]);
        return response;            
    }
    
    // Dates shorter than 7 characters are DDMMYY, longer ones DDMMYYhhmmss
    @Override
    public FiscalResponse command119Variant0Version0(String F, String DateStart, String DateEnd) throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()){
          // F must match RegExpr._A when checking is on.
          if (!F.matches(RegExpr._A))
            throw new IllegalArgumentException("Wrong input data.Flag.");
          if (DateStart.length() < 7){
            if (!DateStart.matches(RegExpr._DDMMYY))
                  throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
          }
          else{
            if (!DateStart.matches(RegExpr._DDMMYYhhmmss))
                  throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
          }
          
          if (DateEnd.length() < 7){
            if (!DateEnd.matches(RegExpr._DDMMYY))
               throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
          }
          else{
            if (!DateEnd.matches(RegExpr._DDMMYYhhmmss))
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
          }
        }
        // The request is "R,", then F immediately followed by DateStart, a comma and DateEnd. F
        // "A" with dates d1 and d2 gives "R,Ad1,d2". Reply fields 0 and 1 become F_RESULT and
        // Text.
        String[] strings = split(customCommand(119, "R,"+F+DateStart+","+DateEnd), new String[]{","});
        
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0)
            response.put("F_RESULT", strings[0]);
        if (strings.length > 1) 
            response.put("Text", strings[1]);
        return response;
    }

    @Override
    public FiscalResponse command119Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Sends "N" and maps fields 0 and 1 to F_RESULT and Text.
        String[] strings = split(customCommand(119, "N"), new String[]{","});  
          FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0)
            response.put("F_RESULT", strings[0]);
        if (strings.length > 1) 
            response.put("Text", strings[1]);
        return response;
    }

    @Override
    public FiscalResponse command124Variant0Version0(String dtype, String sStart, String sEnd) throws IOException, FiscalException, IllegalArgumentException {
        // dtype must match RegExpr._0_8. Each date is checked as DDMMYY when shorter than 7
        // characters, and as DDMMYYhhmmss otherwise.
        if (isChkInputParams()){
          if (!dtype.matches(RegExpr._0_8))
            throw new IllegalArgumentException("Wrong input data.DocType 0-8");
          if (sStart.length() < 7){
            if (!sStart.matches(RegExpr._DDMMYY))
                  throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
          }
          else{
            if (!sStart.matches(RegExpr._DDMMYYhhmmss))
                  throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
          }
          if (sEnd.length() < 7){
            if (!sEnd.matches(RegExpr._DDMMYY))
               throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
          }
          else{
            if (!sEnd.matches(RegExpr._DDMMYYhhmmss))
                throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
          }
        }
        // Sent as "D,dtype,start,end". Up to three fields fill ErrCode, FirstDoc and LastDoc.
        String[] strings = split(customCommand(124, "D,"+dtype+","+sStart+","+sEnd), new String[]{","});
        FiscalResponse response = new FiscalResponse(3);
        if (strings.length > 0) 
            response.put("ErrCode", strings[0]);
        if (strings.length > 1) 
            response.put("FirstDoc", strings[1]);
        if (strings.length > 2) 
            response.put("LastDoc", strings[2]);
        return response;
    }

    @Override
    public FiscalResponse command124Variant1Version0(String dtype, String Start, String End) throws IOException, FiscalException, IllegalArgumentException {
        // dtype must match RegExpr._0_8. Start and End are parsed with Integer.valueOf, so
        // non-integer text throws NumberFormatException, and each is capped at 1825 with no lower
        // bound.
        if (isChkInputParams()){
          if (!dtype.matches(RegExpr._0_8))
            throw new IllegalArgumentException("Wrong input data.DocType 0-8");
        
          if (Integer.valueOf(Start) > 1825)
            throw new IllegalArgumentException("Wrong input data.Max BegZ = 1825.");
        
          if (Integer.valueOf(End) > 1825)
            throw new IllegalArgumentException("Wrong input data.Max EndZ = 1825.");
        }
        // Sent as "Z,dtype,Start,End", with reply parsing identical to the date-range variant.
        String[] strings = split(customCommand(124, "Z,"+dtype+","+Start+","+End), new String[]{","});
        FiscalResponse response = new FiscalResponse(3);
        if (strings.length > 0) 
            response.put("ErrCode", strings[0]);
        if (strings.length > 1) 
            response.put("FirstDoc", strings[1]);
        if (strings.length > 2) 
            response.put("LastDoc", strings[2]);
        return response; 
    }

    @Override
    public FiscalResponse command124Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Sends "I". Up to thirteen fields map in order from ErrCode through Used.
        String[] strings = split(customCommand(124, "I"), new String[]{","});
        FiscalResponse response = new FiscalResponse(13);
        if (strings.length > 0) 
            response.put("ErrCode", strings[0]);
        if (strings.length > 1) 
            response.put("isValid", strings[1]);
        if (strings.length > 2) 
            response.put("isCurrent", strings[2]);
        if (strings.length > 3) 
            response.put("IDnumber", strings[3]);
        if (strings.length > 4) 
            response.put("Number", strings[4]);
        if (strings.length > 5) 
            response.put("DateTime", strings[5]);
        if (strings.length > 6) 
            response.put("Serial", strings[6]);
        if (strings.length > 7) 
            response.put("fromZ", strings[7]);
        if (strings.length > 8) 
            response.put("toZ", strings[8]);
        if (strings.length > 9) 
            response.put("fromDoc", strings[9]);
        if (strings.length > 10) 
            response.put("toDoc", strings[10]);
        if (strings.length > 11) 
            response.put("Size", strings[11]);
        if (strings.length > 12) 
            response.put("Used", strings[12]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant0Version0(String First_Doc, String Canceled) throws IOException, FiscalException, IllegalArgumentException {
         // No validation is done. The request is "0," followed by First_Doc, a comma and Canceled,
         // and up to five fields fill ErrCode, DocNumber, Date, Type and Znumber.
         String[] strings = split(customCommand(125, "0,"+First_Doc+","+Canceled), new String[]{","});
         FiscalResponse response = new FiscalResponse(5);
         if (strings.length > 0) 
             response.put("ErrCode", strings[0]);
         if (strings.length > 1) 
             response.put("DocNumber", strings[1]);
         if (strings.length > 2) 
             response.put("Date", strings[2]);
         if (strings.length > 3) 
             response.put("Type", strings[3]);
         if (strings.length > 4) 
             response.put("Znumber", strings[4]);
         return response;
    }

    @Override
    public FiscalResponse command125Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
        // Sends "1" and maps fields 0 and 1 to ErrCode and Text.
        String[] strings = split(customCommand(125, "1"), new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        if (strings.length > 0) 
             response.put("ErrCode", strings[0]);
        
        if (strings.length > 1) 
             response.put("Text", strings[1]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String NotReceived, String LastReceived) throws IOException, FiscalException, IllegalArgumentException {
        // No validation; the request starts with "3," followed by NotReceived, a comma and
        // LastReceived. The reply maps to the same five keys as command125Variant0Version0.
        String[] strings = split(customCommand(125, "3,"+NotReceived+","+LastReceived), new String[]{","});
        FiscalResponse response = new FiscalResponse(5);
        if (strings.length > 0) 
            response.put("ErrCode", strings[0]);
        if (strings.length > 1) 
            response.put("DocNumber", strings[1]);
        if (strings.length > 2) 
            response.put("Date", strings[2]);
        if (strings.length > 3) 
            response.put("Type", strings[3]);
        if (strings.length > 4) 
            response.put("Znumber", strings[4]);
        
       
        return response;
    }
    
    /**
     * Returns capFontSupported, which stays false in this class.
     */
    @Override
    public  boolean getCapFontSupported() {
        return capFontSupported;
    }
    
    /**
     * Returns capBarcodeSupported, which stays false in this class.
     */
    @Override
    public  boolean getCapBarcodeSupported() {
        return capBarcodeSupported;
    }
    
    private String detectDevice() throws IOException, FiscalException, IllegalArgumentException{

        return null;
    }
    /**
     * Reports the 42-character line width held in printColumns.
     */
    public int getPrintColumns()
    {
        return printColumns;
    }
    
    /**
     * Returns maxLogoHeightPixel, the same value getMaxLogoHeightPixel reports.
     */
    @Override
    public int getLogoROW_NUM() {
        return maxLogoHeightPixel;
    }
    
    @Override
    public int getMaxLogoWidthPixel() {
        return maxLogoWidthPixel;
    }
    
    @Override
    public int getMaxLogoHeightPixel() {
        return maxLogoHeightPixel;
    }
    
    /**
     * Returns the final capAutoCutter, so the result is false for every instance.
     */
    @Override
    public boolean getCapAutoCutter() {
        return capAutoCutter;
    }
    
    @Override
    public int getMinBarcodeHeight_mm() {
        return minBarcodeHeight_mm;
    }
    
    @Override
    public int getMaxBarcodeHeight_mm() {
        return maxBarcodeHeight_mm;
    }
    
}
