/*
 * Implements the FiscalDeviceV1 command methods for one printer model. Methods named
 * commandNVariantXVersionY check their string arguments, in most cases only while
 * isChkInputParams() is true. They then join the arguments into a text payload for command N and
 * pass it to customCommand. The answer is either returned whole under a key such as Result, or
 * split into fields stored under fixed names, mostly guarded by length checks. Variants that share
 * one command number differ by a leading letter, digit or separator in the payload. Both
 * constructors run INIT(true), so argument checks start enabled, and the closing getters report
 * fixed model limits.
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
 * DP_25 model class complex command set
*/
public class DP25_BGR extends FiscalDeviceV1 {

    /**
     * Forty-eight characters per print line, reported by getPrintColumns; no payload check in this
     * class reads it.
     */
    final int printColumns=48;
    /**
     * Logo height of 96 pixel rows; getLogoROW_NUM and getMaxLogoHeightPixel both return this
     * field, so the two getters always report the same number.
     */
    public final int maxLogoHeightPixel=96;
    /**
     * 8 * 48 = 384 pixels, that is eight pixels for each of the 48 print columns. The product is a
     * literal, so changing printColumns does not change this width. The logo row checks of command
     * 115 use this value.
     */
    public final int maxLogoWidthPixel=8*48;
    /**
     * Barcode height limits of 3 and 30 millimetres, published through getMinBarcodeHeight_mm and
     * getMaxBarcodeHeight_mm; no command method here compares an argument against them.
     */
    public final int  minBarcodeHeight_mm=3;
    public final int  maxBarcodeHeight_mm=30;
    /**
     * Fixed at false, so getCapAutoCutter reports no cutter for this model.
     */
    private final boolean capAutoCutter=false;

    /**
     * Private and assigned only at declaration, so getCapFontSupported and getCapBarcodeSupported
     * both return false for every instance.
     */
    private boolean capFontSupported=false, capBarcodeSupported=false;
    
    /**
     * Builds the device over an already opened transport, then runs INIT(true) so argument checks
     * are on from the start. Only an IOException from INIT leads to close() before it is rethrown;
     * a FiscalException or IllegalArgumentException propagates without that call.
     */
    public DP25_BGR(AbstractTransportProtocol transp)throws IOException, FiscalException,IllegalArgumentException{        
        super(transp);
        try {
            INIT(true);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }
    /**
     * Only stores the checking flag; every command method reads it back through isChkInputParams()
     * to decide whether to validate its arguments before anything is sent.
     */
    @Override
    protected void INIT(boolean checkInput) throws IOException,FiscalException,IllegalArgumentException {
        setChkInputParams(checkInput);
    }
    /**
     * Wraps the raw streams in a TransportProtocolV2 built with 1251 and delegates to the
     * transport constructor, so it gets the same INIT(true) call and close-on-IOException
     * handling.
     */
    public DP25_BGR(InputStream in , OutputStream out)throws IOException, FiscalException,IllegalArgumentException {
        this(new TransportProtocolV2(in, out, 1251));
    }  

    /**
     * Sends command 33 with an empty payload and discards the answer, so the returned response
     * carries no entries.
     */
    @Override
    public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        //	Clear PL-buffer;  
        customCommand(33,  "");
        return new FiscalResponse(1);		
    }

    /**
     * LN is forwarded unchanged as the whole payload. Concatenating with an empty string turns a
     * null LN into the four characters null instead of failing, and the device answer is stored
     * under Result.
     */
    @Override
    public FiscalResponse command35Variant0Version0(String LN) throws IOException, FiscalException, IllegalArgumentException {
        //	Directly send a string to fiscal printer
        String result = customCommand(35, LN+"");	
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", result);	
        return response;
    }	
    /**
     * No input is sent. Only the first comma field of the answer is kept, under Allreceipt, and
     * any later fields are dropped.
     */
    @Override
    public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        //	Interrupt Fiscal receipt  ;     
        String answer =  customCommand(38, "" );
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(1);			
        if (values.length > 0) response.put("Allreceipt", values[0]);
        return response;		
    }

    /**
     * Reply handling matches command38Variant0Version0: the first comma field becomes Allreceipt
     * and the rest is ignored.
     */
    @Override
    public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
        //	Suspend  Fiscal receipt  ;
        String answer =  customCommand(39, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(2);			
        if (values.length > 0) response.put("Allreceipt", values[0]);
        return response;			
    }

    /**
     * The text is the entire payload. With checking on, T must match RegExpr._UpTo40Symbol, and a
     * null T fails there with NullPointerException before anything is sent.
     */
    @Override
    public FiscalResponse command42Variant0Version0(String T) throws IOException, FiscalException, IllegalArgumentException {
        //	Print comment  up to 40 symbols    
        if(isChkInputParams()){
            // String.matches needs the whole string to fit the pattern, not just a prefix, so
            // trailing characters beyond the allowed form are rejected.
            if(!T.matches(RegExpr._UpTo40Symbol))  throw new  IllegalArgumentException("Wrong input data.");
        }        
        customCommand(42, T+"" );	
        return new FiscalResponse(1);       
    }

    /**
     * H and T are joined by a tab, so H="2" and T="Hello" send 2, a tab, then Hello. Both are
     * pattern-checked when checking is on, and the raw answer is returned under Result.
     */
    @Override
    public FiscalResponse command42Variant1Version0(String H, String T) throws IOException, FiscalException, IllegalArgumentException {
        //	Print comment  up to 40 symbols    
        if(isChkInputParams()){
            if(!H.matches(RegExpr._1_3)) throw new  IllegalArgumentException("Wrong input data.Height: 1-3");
            if(!T.matches(RegExpr._UpTo40Symbol)) throw new IllegalArgumentException("Wrong input data.Text:  Up to 40 symbol");
        }
        String answer =  customCommand(42, H+"\t" + T); 
        FiscalResponse response = new FiscalResponse(1);			
        response.put("Result", answer);					
        return response;		
    }

    /**
     * R_9 is glued directly in front of the text with no separator, so the first payload character
     * is the line number: R_9="3", T_42="Thanks" sends "3Thanks". The literal pattern ^[0-7]$
     * limits R_9 to a single digit from 0 to 7.
     */
    @Override
    public FiscalResponse command43Variant0Version0(String R_9, String T_42) throws IOException, FiscalException, IllegalArgumentException {
        //	Print comment at line in close receipt
        if(isChkInputParams()){
            if(!R_9.matches("^[0-7]$"))throw new  IllegalArgumentException("Wrong input data.Line number 0...7");
            if(!T_42.matches(RegExpr._UpTo42Symbol))throw new  IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");  
        }
        String ans = customCommand(43,R_9+""+ T_42);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result",ans );
        return response;
    }

    /**
     * As in the line variant, P is prefixed to the text with no separator. Because String.matches
     * must cover the whole string and the pattern is one character class, P must be exactly one
     * character from that class; T_48 itself is not checked.
     */
    @Override
    public FiscalResponse command43Variant1Version0(String P, String T_48) throws IOException, FiscalException, IllegalArgumentException {
        //	Print comment at the start of close receipt;
        if(isChkInputParams()){
            if(!P.matches("^[0-7,A,B,C,D,E,L,N,T,X]")) throw new  IllegalArgumentException("Wrong input data.Print option");
        }
        String ans = customCommand(43,P +""+ T_48);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result",ans );
        return response;		
    }

    /**
     * Prefixes the option with the letter I, so P="A" sends "IA". The first two comma fields of
     * the answer become ItemValue and ItemValueEx, and any further fields are ignored.
     */
    @Override
    public FiscalResponse command43Variant2Version0(String P) throws IOException, FiscalException, IllegalArgumentException {
        //	Send comment for next item;
        if(isChkInputParams()){
            if(!P.matches("^[0-7,A,B,C,D,E,L,N,R,T,X]$")) throw new  IllegalArgumentException("Wrong input data.Items Option");
        }  
        String answer =  customCommand(43, "I"+P);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(1);			
        if (values.length > 0) response.put("ItemValue", values[0]);
        if (values.length > 1) response.put("ItemValueEx", values[1]);
        return response;		
    }

    /**
     * N is only pattern-checked, never parsed, and is sent exactly as given, so N="5" sends "5"
     * and any leading zeros reach the device unchanged.
     */
    @Override
    public FiscalResponse command44Variant0Version0(String N) throws IOException, FiscalException, IllegalArgumentException {
        //	Feed forward line
        if(isChkInputParams()){
            if(!N.matches(RegExpr._0_99))throw new  IllegalArgumentException("Wrong input data.Lines to feed 0-99");
        }  
        String ret = customCommand(44, N +"");		
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", ret);
        return response;
    }

    @Override
    public FiscalResponse command46Variant0Version0(String op, String pass, String unp, String pointNo, String docType, String docNo, String docDate, String FM_No, String I,  String int_id, String storno) throws IOException, FiscalException, IllegalArgumentException {
        // Open receipt/invoice/stornoInvoice
        if(isChkInputParams()){
            if(!op.matches(RegExpr._1_30))throw new  IllegalArgumentException("Wrong input data.Operator number  1...30");
            if(!pass.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
            if(!unp.matches(RegExpr._UNP))throw new  IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
            if(!pointNo.matches(RegExpr._1_9999999))throw new  IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...9999999");
            if(!docType.matches(RegExpr._0_2))throw new  IllegalArgumentException("Wrong input data .DocType is not 0,1 or 2");	
            if(!docNo.matches(RegExpr._0_99999999))throw new  IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
            if(!docDate.matches(RegExpr._DDMMYYhhmmss))throw new  IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");	
            if(!FM_No.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
            if(I.length()>0){
                if(!I.matches(RegExpr._I))throw new  IllegalArgumentException("Wrong input data.Invoice is not I");               
                if(!int_id.matches(RegExpr._1_9999999999))throw new  IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
            }
            // An empty storno skips the pattern check and adds nothing to the payload; a non-empty
            // one must match RegExpr._UpTo30Symbol.
            if((storno.length()>0)&&(!storno.matches(RegExpr._UpTo30Symbol)))throw new  IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol ");;
        }
        String inp_data =
                op + ","		//1..30 operator Fiscal 
                + pass+","			//1...8 operator password
                + unp +","
                + pointNo +","
                + docType +","
                + docNo +","
                + docDate +","
                + FM_No;
        //   If the receipt/invoice is NONFISCAL this parameter could be skipped
        if(I.length()>0)inp_data += ","+I +","+ int_id;	
        //   If this parameter is not empty then open storno invoice		
        if(storno.length()>0)inp_data += ","+ storno;	
        String answer = customCommand(46, inp_data);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", answer);	
        return response;	
    }

    /**
     * msg is checked against RegExpr._UpTo20Symbol when checking is on and sent unchanged; the raw
     * answer is returned under Result.
     */
    @Override
    public FiscalResponse command47Variant0Version0(String msg) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	 Set string to FD
        if(isChkInputParams()){
            if(!msg.matches(RegExpr._UpTo20Symbol)){
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
            }
        }        
        String ret = customCommand(47, msg +""); 
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result",ret);
        return response;        
    }

    /**
     * Returns the inherited maxLinesToFeed field; nothing in this class assigns it, so the value
     * comes from the superclass.
     */
    @Override
    public int getMaxLinesToFeed() {
        return maxLinesToFeed;
    }

    /**
     * The payload order differs from the parameter order: operator, pass, unp, then pointNo. So
     * operator="1", pass="0000", pointNo="1" and unp U send "1,0000,U,1". The first two answer
     * fields become AllReceipt and FiscReceipt.
     */
    @Override
    public FiscalResponse command48Variant0Version0(String operator, String pass, String pointNo, String unp) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Print copy of the last receipt/ invoice
        if(isChkInputParams()){
            if(!operator.matches(RegExpr._1_30))throw new  IllegalArgumentException("Wrong input data.Operator number  1...30");
            if(!pass.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            if(!pointNo.matches(RegExpr._1_99999))throw new  IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
            if(!unp.matches(RegExpr._UNP))throw new  IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
        }
        String par = operator+",";
        par += pass+",";
        par += unp+",";
        par += pointNo;
        String answer =  customCommand(48, par);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(2);			
        if (values.length > 0) response.put("AllReceipt", values[0]);
        if (values.length > 1) response.put("FiscReceipt", values[1]);
        return response;
    }

    /**
     * Identical to command48Variant0Version0 except that ",I" is appended after pointNo, so the
     * same example sends "1,0000,U,1,I". Reply fields are mapped the same way.
     */
    @Override
    public FiscalResponse command48Variant1Version0(String operator, String pass, String pointNo, String unp) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Print copy of the last fiscal receipt/ invoice
        if(isChkInputParams()){
            if(!operator.matches(RegExpr._1_30))throw new  IllegalArgumentException("Wrong input data.Operator number  1...30");
            if(!pass.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  1...8");
            if(!pointNo.matches(RegExpr._1_99999))throw new  IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
            if(!unp.matches(RegExpr._UNP))throw new  IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
        }
        String par = operator+",";
        par += pass+",";
        par += unp+",";
        par += pointNo+",I";
        String answer =  customCommand(48, par);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(2);			
        if (values.length > 0) response.put("AllReceipt", values[0]);
        if (values.length > 1) response.put("FiscReceipt", values[1]);
        return response;	
    }

    /**
     * Sends command 48 with an empty payload and stores the whole answer under UNP without
     * splitting it, unlike the two print variants above.
     */
    @Override
    public FiscalResponse command48Variant2Version0() 
            throws IOException, FiscalException {
        // Read UNP from RAM of the FP
        String unp = customCommand(48, "");
        FiscalResponse response = new FiscalResponse(1);			
        response.put("UNP", unp);
        return response;		
    }

    /**
     * Builds one sale line from an optional P, an optional newline plus C, a tab, TaxCd and Price
     * with no gap, an optional "*"+Qt and an optional ","+Disc_Add. Example: P="Bread", C empty,
     * TaxCd="B", Price="1.20", Qt="2", Disc_Add="-10" sends Bread, a tab, then "B1.20*2,-10".
     */
    @Override
    public FiscalResponse command49Variant0Version0(
            String P, String C, String TaxCd, String Price, String Qt, String Disc_Add ) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Print sale
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
            if((C.length()>0)&&(!C.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
            if(!TaxCd.matches(RegExpr._A_H_A_3))throw new  IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            // Price is parsed with Double.valueOf, so an empty or non-numeric Price throws
            // NumberFormatException. That exception is itself an IllegalArgumentException, so
            // callers see the same type as for a failed pattern.
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            // The trailing value is treated as a percentage and accepted from -99 to 99 inclusive;
            // Disc_Add is parsed once for each bound.
            if((Disc_Add.length()>0)&&((Double.valueOf(Disc_Add) < -99 ) ||  (Double.valueOf(Disc_Add) > 99)) )throw new  IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        String lineCmd="";
        if(P.length()>0) lineCmd = ""+P;
        if(C.length()>0) lineCmd += "\n"+C;
        // The tax letter and the price are written with nothing between them, so the device must
        // tell them apart by position alone.
        lineCmd += "\t"+TaxCd + Price;
        if(Qt.length()>0) lineCmd += "*"+Qt;
        // The comma before Disc_Add marks the percentage form; the Variant1 methods use a
        // semicolon for their value instead.
        lineCmd += (Disc_Add.length()>0)?( ","+Disc_Add):"";
        String ans = customCommand(49, lineCmd);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;		
    }

    /**
     * Uses the same line layout as command49Variant0Version0, but the trailing value follows ";"
     * instead of ",". Its check is only an upper bound of MAX_PRICE rather than the -99 to 99
     * range. Example ending: Qt="2", Disc_Add="0.50" gives "*2;0.50".
     */
    @Override
    public FiscalResponse command49Variant1Version0(
            String P, String C, String TaxCd, String Price, String Qt, String Disc_Add ) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Print sale
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if((C.length()>0)&&(!C.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            if(!TaxCd.matches(RegExpr._A_H_A_3))throw new  IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Disc_Add.length()>0)&&((Double.valueOf(Disc_Add) > MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        String lineCmd="";
        if(P.length()>0) lineCmd = ""+P;
        if(C.length()>0) lineCmd += "\n"+C;
        lineCmd += "\t"+TaxCd + Price;
        if(Qt.length()>0) lineCmd += "*"+Qt;
        lineCmd += (Disc_Add.length()>0)?( ";"+Disc_Add):"";
        String ans = customCommand(49, lineCmd);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;		
    }

    /**
     * Department form of the sale line, with a tab before Dept and another before Price: P="Milk",
     * Dept="3", Price="0.99" sends Milk, tab, 3, tab, 0.99. Descriptions are held to
     * RegExpr._UpTo22Symbol here, and the trailing value uses "," with the -99 to 99 range.
     */
    @Override
    public FiscalResponse command49Variant0Version1(
            String P, String C, String Dept, String Price, String Qt, String Disc_Add ) throws IOException, FiscalException, IllegalArgumentException {
        // Print sale
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo22Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if((C.length()>0)&&(!C.matches(RegExpr._UpTo22Symbol)))throw new  IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            // Dept must parse as an int, so with checking on an empty Dept throws
            // NumberFormatException. The accepted range is 1 to MAX_DEPARTMENT inclusive.
            if((1 > Integer.valueOf(Dept)) ||  (Integer.valueOf(Dept) > MAX_DEPARTMENT) )throw new  IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Disc_Add.length()>0)&&((Double.valueOf(Disc_Add) < -99 ) ||  (Double.valueOf(Disc_Add) > 99)) )throw new  IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        String lineCmd="";
        if(P.length()>0) lineCmd = ""+P;
        if(C.length()>0) lineCmd += "\n"+C;
        // The two tabs keep the department number and the price as separate fields, unlike the
        // tax-letter form, which joins them.
        lineCmd += "\t"+Dept +"\t"+Price;
        if(Qt.length()>0) lineCmd += "*"+Qt;
        lineCmd += (Disc_Add.length()>0)?( ","+Disc_Add):"";
        String ans = customCommand(49, lineCmd); 
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;			
    }

    /**
     * Department form with ";" before the trailing value, which is checked only from above against
     * MAX_PRICE. With P and C empty, Dept="3", Price="0.99" and Disc_Add="0.10" send tab, 3, tab,
     * "0.99;0.10".
     */
    @Override
    public FiscalResponse command49Variant1Version1(
            String P, String C, String Dept, String Price, String Qt, String Disc_Add )throws IOException, FiscalException, IllegalArgumentException {
        // Print sale
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if((C.length()>0)&&(!C.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            if((1 > Integer.valueOf(Dept)) ||  (Integer.valueOf(Dept) > MAX_DEPARTMENT) )throw new  IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Disc_Add.length()>0)&&((Double.valueOf(Disc_Add) > MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        String lineCmd="";
        if(P.length()>0) lineCmd = ""+P;
        if(C.length()>0) lineCmd += "\n"+C;
        lineCmd += "\t"+Dept +"\t"+Price;
        if(Qt.length()>0) lineCmd += "*"+Qt;
        lineCmd += (Disc_Add.length()>0)?( ";"+Disc_Add):"";
        String ans = customCommand(49, lineCmd); 
        FiscalResponse response = new FiscalResponse(2);			
        response.put("Result", ans);
        return response;				
    }

    /**
     * Both dates are sent as "start,end" only when DD_MM_YY is non-empty. Otherwise the payload is
     * empty and the date checks are skipped as well. The first answer field is split in two: a
     * first field "P123" gives F_RESULT="P" and AA="123".
     */
    @Override
    public FiscalResponse command50Variant0Version0(String DD_MM_YY, String DDMMYY) throws IOException, FiscalException, IllegalArgumentException {
        // Print diagnostic  information
        if(isChkInputParams()&&(DD_MM_YY.length()>0)){
            if(!DD_MM_YY.matches(RegExpr._DDMMYY))throw new  IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
            if(!DDMMYY.matches(RegExpr._DDMMYY))throw new  IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
        }         
        String par = (DD_MM_YY.length()>0) ? (DD_MM_YY +"," + DDMMYY):""; 
        String answer =  customCommand(50, par);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(6);			
        if (values.length > 0) response.put("F_RESULT", values[0].substring(0, 1));
        if (values.length > 0) response.put("AA", values[0].substring(1));
        // substring(0) returns the whole field, so BB through DDMMYY are stored exactly as
        // received.
        if (values.length > 1) response.put("BB", values[1].substring(0));
        if (values.length > 2) response.put("CC", values[2].substring(0));
        if (values.length > 3) response.put("DD", values[3].substring(0));
        if (values.length > 4) response.put("DDMMYY", values[4].substring(0));
        return response;
    }

    /**
     * P and Display are two one-character flags joined with no separator, so P="1" and Display="0"
     * send "10". Answer fields map in order to SubTotal and TaxA through TaxH, and a shorter
     * answer simply leaves the later keys unset.
     */
    @Override
    public FiscalResponse command51Variant0Version0(String P, String Display) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Calculate total
        if(isChkInputParams()){
            if(!P.matches(RegExpr._01))throw new  IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            if(!Display.matches(RegExpr._01))throw new  IllegalArgumentException("Wrong input data.Display is not 0 or 1.");         
        }        
        String answer = customCommand(51, P + Display);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(9);			
        if (values.length > 0) response.put("SubTotal", values[0]);
        if (values.length > 1) response.put("TaxA", values[1]);
        if (values.length > 2) response.put("TaxB", values[2]);
        if (values.length > 3) response.put("TaxC", values[3]);
        if (values.length > 4) response.put("TaxD", values[4]);        
        if (values.length > 5) response.put("TaxE", values[5]);
        if (values.length > 6) response.put("TaxF", values[6]);
        if (values.length > 7) response.put("TaxG", values[7]);
        if (values.length > 8) response.put("TaxH", values[8]);
        return response;		
    }

    /**
     * Adds ","+Discount_Addition_Percent after the two flags, for example "10,-5.00". The
     * percentage is always parsed when checking is on, so an empty value throws
     * NumberFormatException rather than being left out.
     */
    @Override
    public FiscalResponse command51Variant1Version0(
            String P, String Display, String Discount_Addition_Percent) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Calculate total
        if(isChkInputParams()){
            if(!P.matches(RegExpr._01))throw new  IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            if(!Display.matches(RegExpr._01))throw new  IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            if((Double.valueOf(Discount_Addition_Percent) < -99 ) ||  (Double.valueOf(Discount_Addition_Percent) > 99) )throw new  IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }             
        String answer = customCommand(51, P + Display +","+Discount_Addition_Percent);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(9);			
        if (values.length > 0) response.put("SubTotal", values[0]);
        if (values.length > 1) response.put("TaxA", values[1]);
        if (values.length > 2) response.put("TaxB", values[2]);
        if (values.length > 3) response.put("TaxC", values[3]);
        if (values.length > 4) response.put("TaxD", values[4]);        
        if (values.length > 5) response.put("TaxE", values[5]);
        if (values.length > 6) response.put("TaxF", values[6]);
        if (values.length > 7) response.put("TaxG", values[7]);
        if (values.length > 8) response.put("TaxH", values[8]);
        return response;		
    }

    /**
     * Same as command51Variant1Version0 but the value follows ";", as in "10;2.50", and is bounded
     * above only by the literal 99999999 with no lower limit.
     */
    @Override
    public FiscalResponse command51Variant2Version0(
            String P, String Display, String Discount_Addition_Percent) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Calculate total
        if(isChkInputParams()){
            if(!P.matches(RegExpr._01))throw new  IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
            if(!Display.matches(RegExpr._01))throw new  IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
            if(Double.valueOf(Discount_Addition_Percent) > 99999999)throw new  IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }        
        String answer = customCommand(51, P + Display +";"+Discount_Addition_Percent);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(9);			
        if (values.length > 0) response.put("SubTotal", values[0]);
        if (values.length > 1) response.put("TaxA", values[1]);
        if (values.length > 2) response.put("TaxB", values[2]);
        if (values.length > 3) response.put("TaxC", values[3]);
        if (values.length > 4) response.put("TaxD", values[4]);        
        if (values.length > 5) response.put("TaxE", values[5]);
        if (values.length > 6) response.put("TaxF", values[6]);
        if (values.length > 7) response.put("TaxG", values[7]);
        if (values.length > 8) response.put("TaxH", values[8]);
        return response;			
    }

    /**
     * Builds a void line like a sale line: an optional P, a tab, TaxCd and Price joined, an
     * optional "*"+Qt, an optional "#"+Percent_Text and an optional ","+Abs. Example: P empty,
     * TaxCd="A", Price="3.00", Qt="1", Percent_Text empty, Abs="-5" sends a tab and then
     * "A3.00*1,-5". Percent_Text is never checked.
     */
    @Override
    public FiscalResponse command52Variant0Version0(
            String P, String TaxCd, String Price, String Qt, String Percent_Text, String Abs) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Void item ;
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo22Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if(!TaxCd.matches(RegExpr._A_H_A_3))throw new  IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Abs.length()>0)&&((Double.valueOf(Abs) < -99 ) ||  (Double.valueOf(Abs) > 99)) )throw new  IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        // Starting from an empty string means an empty P leaves the payload beginning with the
        // tab, keeping the later fields at their usual positions.
        String ansData=""; 
        if(P.length()>0)ansData=""+P;
        ansData+= "\t"+TaxCd+""+Price ;
        ansData+= (Qt.length()>0)?("*"+Qt):"" ;
        ansData+= (Percent_Text.length()>0)?("#"+Percent_Text):"" ;
        ansData+= (Abs.length()>0)?(","+Abs):"" ;
        String ans = customCommand(52, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;		
    }

    /**
     * Void line with the ";" form of the trailing value, which is checked only from above against
     * MAX_PRICE; this variant has no "#" field.
     */
    @Override
    public FiscalResponse command52Variant1Version0(
            String P, String TaxCd, String Price, String Qt, String Abs) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if(!TaxCd.matches(RegExpr._A_H_A_3))throw new  IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Abs.length()>0)&&((Double.valueOf(Abs) > MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        String ansData=""; 
        if (P.length()>0)ansData = P;  
        ansData+="\t"+TaxCd+""+Price ;
        ansData+= (Qt.length()>0)?("*"+Qt):"" ;
        ansData+= (Abs.length()>0)?(";"+Abs):"" ;
        String ans = customCommand(52, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;	
    }

    /**
     * Department variant of the void line. DepNo is written after the tab and directly in front of
     * Price, and the trailing value uses "," with the -99 to 99 range.
     */
    @Override
    public FiscalResponse command52Variant0Version1(
            String P, String DepNo, String Price, String Qt, String Percent) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo22Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if((1 > Integer.valueOf(DepNo)) ||  (Integer.valueOf(DepNo) > MAX_DEPARTMENT) )throw new  IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Percent.length()>0)&&((Double.valueOf(Percent) < -99 ) ||  (Double.valueOf(Percent) > 99)) )throw new  IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        String ansData=""; 
        if (P.length()>0)ansData = P;  
        ansData+="\t"+DepNo+""+Price ;
        ansData+= (Qt.length()>0)?("*"+Qt):"" ;
        ansData+= (Percent.length()>0)?(","+Percent):"" ;
        String ans = customCommand(52, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;	
    }

    /**
     * Same department layout as command52Variant0Version1, with ";" before Abs and only a
     * MAX_PRICE upper bound on it.
     */
    @Override
    public FiscalResponse command52Variant1Version1(
            String P, String DepNo, String Price, String Qt, String Abs)
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if((P.length()>0)&&(!P.matches(RegExpr._UpTo42Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if((1 > Integer.valueOf(DepNo)) ||  (Integer.valueOf(DepNo) > MAX_DEPARTMENT) )throw new  IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if(Double.valueOf(Price)>MAX_PRICE)throw new  IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
            if((Qt.length()>0)&&((Double.valueOf(Qt)>MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Abs.length()>0)&&((Double.valueOf(Abs) > MAX_PRICE)))throw new  IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
        }
        String ansData=""; 
        if (P.length()>0)ansData = P;  
        ansData+="\t"+DepNo+""+Price ;
        ansData+= (Qt.length()>0)?("*"+Qt):"" ;
        ansData+= (Abs.length()>0)?(";"+Abs):"" ;
        String ans = customCommand(52, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;			
    }

    /**
     * Payment payload: an optional L1, an optional newline plus L2, a mandatory tab, then
     * PaiedMode and Amount with no separator between them. Example: L1 and L2 empty,
     * PaiedMode="P", Amount="10.00" sends a tab followed by "P10.00".
     */
    @Override
    public FiscalResponse command53Variant0Version0(String L1, String L2, String PaiedMode, String Amount) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Payment
        if(isChkInputParams()){
            if((L1.length()>0)&&(!L1.matches(RegExpr._UpTo36Symbol)))throw new  IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
            if((L2.length()>0)&&(!L2.matches(RegExpr._UpTo36Symbol)))throw new  IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
            if((L2.length()>0)&&(!PaiedMode.matches(RegExpr._PaiedModes)))throw new  IllegalArgumentException("Wrong input data.PaidMode is wromg.");
            // Amount is accepted between -9999999999.00 and 9999999999.00 inclusive; an empty
            // Amount skips the check and contributes nothing to the payload.
            if((Amount.length()>0)&&((-9999999999.00>Double.valueOf(Amount))||(Double.valueOf(Amount)>9999999999.00)))throw new  IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
        }
        String ansData=""; 
        if (L1.length()>0)ansData = L1;  
        if (L2.length()>0)ansData += "\n"+L2;  
        ansData+="\t";
        if(PaiedMode.length()>0)ansData += PaiedMode;    
        ansData += (Amount.length()>0)?(""+Amount):"";
        String answer = customCommand(53, ansData);
        FiscalResponse response = new FiscalResponse(2);			
        // The answer is read as one status character followed by an amount, so "R1.50" gives
        // PaidCode="R" and Amount_Out="1.50". There is no length guard, so an empty answer makes
        // substring(0, 1) throw StringIndexOutOfBoundsException.
        response.put("PaidCode", answer.substring(0, 1));
        response.put("Amount_Out", answer.substring(1));
        return response;	
    }

    /**
     * P is the whole payload, checked against RegExpr._UpTo36Symbol when checking is on; the raw
     * answer is returned under Result.
     */
    @Override
    public FiscalResponse command54Variant0Version0(String P) throws IOException, FiscalException, IllegalArgumentException {
        // Print fiscal text
        if(isChkInputParams()){
            if(!P.matches(RegExpr._UpTo36Symbol) ) throw new  IllegalArgumentException("Wrong input data.");
        } 
        String ret = customCommand(54, P +"");		
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);
        return response;         
    }

    /**
     * Takes no input; the first two comma fields of the answer become Allreceipt and FiscReceipt.
     */
    @Override
    public FiscalResponse command56Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(56, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(2);			
        if (values.length > 0) response.put("Allreceipt", values[0]);
        if (values.length > 1) response.put("FiscReceipt", values[1]);
        return response;		
    }

    /**
     * EIK always opens the payload, and each later field is added with a leading tab only when it
     * is non-empty. Empty fields are therefore dropped, not left blank, and the following ones
     * shift left: Seller empty and Receiver="R" send EIK, a tab, then R. New_Seller is appended
     * without any check.
     */
    @Override
    public FiscalResponse command57Variant0Version0(String EIK, String Seller, String Receiver, String Client, String TaxNo, String New_Seller) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Invoice details
        if(isChkInputParams()){
            if(!EIK.matches(RegExpr._10_14Symbol))throw new  IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
            if((Seller.length()>0)&&(!Seller.matches(RegExpr._UpTo26Symbol)))throw new  IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");          
            if((Receiver.length()>0)&&(!Receiver.matches(RegExpr._UpTo26Symbol)))throw new  IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
            if((Client.length()>0)&&(!Client.matches(RegExpr._UpTo26Symbol)))throw new  IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
            if((TaxNo.length()>0)&&(!TaxNo.matches(RegExpr._10_14Symbol)))throw new  IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
        }
        String ansData=""+EIK;  
        if (Seller.length()>0)  ansData += "\t"+Seller;			
        if (Receiver.length()>0)ansData += "\t"+Receiver;
        if (Client.length()>0)  ansData += "\t"+Client;
        if (TaxNo.length()>0)   ansData += "\t"+TaxNo;
        if (New_Seller.length()>0) ansData += "\t"+New_Seller;
        String ans = customCommand(57, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;		
    }

    /**
     * PLU sale: a literal "D" only when D equals "D" (any other D is ignored), then PLU, then
     * tab+Dept+tab when Dept is non-empty, an optional "*"+Qt and an optional ","+Percent. D="D",
     * PLU="123", Dept="2", Qt="3" sends D123, tab, 2, tab, "*3".
     */
    @Override
    public FiscalResponse command58Variant0Version0(String D, String PLU, String Dept, String Qt, String Percent) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Sale by PLU items;
        if(isChkInputParams()){
            // PLU is accepted from -MAX_PLU to MAX_PLU inclusive. Integer.valueOf rejects
            // non-numeric text and values beyond the int range with NumberFormatException.
            if ((MAX_PLU * -1 > Integer.valueOf(PLU)) || (Integer.valueOf(PLU) > MAX_PLU))throw new  IllegalArgumentException("Wrong input data.PLU 1-999999999");
            // Dept is parsed even though the payload treats it as optional, so with checking on an
            // empty Dept throws NumberFormatException.
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > MAX_DEPARTMENT))throw new  IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if((Qt.length()>0)&&(Double.valueOf(Qt)>99999999))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Percent.length()>0)&&((Double.valueOf(Percent) < -99 ) || (Double.valueOf(Percent) > 99)) )throw new  IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
        }
        String ansData = ("D".equals(D))?("D"):"" ; // correction
        ansData += PLU;
        ansData += (Dept.length()>0)?("\t"+Dept+"\t"):"";
        ansData += (Qt.length()>0)?("*"+Qt):""; 		// MUST  FOLLOW PLU   (or DEPT)   
        ansData += (Percent.length()>0)?(","+Percent):"";
        String ans = customCommand(58, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;		
    }

    /**
     * Same PLU layout as command58Variant0Version0, with the trailing value joined by ";" and
     * bounded from -MAX_PRICE to MAX_PRICE inclusive.
     */
    @Override
    public FiscalResponse command58Variant0Version1(String D, String PLU, String Dept, String Qt, String Abs)
            throws IOException, FiscalException, IllegalArgumentException {
        //	Sale by PLU items;
        if(isChkInputParams()){
            if ((MAX_PLU * -1 > Integer.valueOf(PLU)) || (Integer.valueOf(PLU) > MAX_PLU))throw new  IllegalArgumentException("Wrong input data.PLU 1-999999999");
            if ((1 > Integer.valueOf(Dept)) || (Integer.valueOf(Dept) > MAX_DEPARTMENT))throw new  IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
            if((Qt.length()>0)&&(Double.valueOf(Qt)>99999999))throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if((Abs.length()>0)&&((-MAX_PRICE > Double.valueOf(Abs)) || (Double.valueOf(Abs) > MAX_PRICE)) )throw new  IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
        }
        String ansData = ("D".equals(D))?("D"):"" ; // correction
        ansData += PLU;
        ansData += (Dept.length()>0)?("\t"+Dept+"\t"):"";
        ansData += (Qt.length()>0)?("*"+Qt):""; 		// MUST  FOLLOW PLU   (or DEPT)   
        ansData += (Abs.length()>0)?(";"+Abs):"";  
        String ans = customCommand(58, ansData);
        FiscalResponse response = new FiscalResponse(0);			
        response.put("Result", ans);
        return response;		
    }

    /**
     * Sends command 60 with an empty payload and returns the raw answer under Result.
     */
    @Override
    public FiscalResponse command60Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String ret = customCommand(60,"");		
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);
        return response;
    }

    /**
     * Date and time are joined by a single space; both must match their RegExpr patterns when
     * checking is on, and the raw answer is returned under Result.
     */
    @Override
    public FiscalResponse command61Variant0Version0(String DD_MM_YY, String HH_MM_SS) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Set Fiscal Printer date and time ;
        if(isChkInputParams()){
            if(!DD_MM_YY.matches(RegExpr._DD_MM_YY))throw new  IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");     
            if(!HH_MM_SS.matches(RegExpr._HH_MM_SS))throw new  IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");     
        }        
        String ansData = DD_MM_YY + " ";
        ansData += HH_MM_SS;
        String ret = customCommand(61, ansData);		
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", ret);
        return response;        
    }

    /**
     * The answer is split at a space, not a comma, so its first two parts become Date and Time.
     * This is the same separator that command61Variant0Version0 sends.
     */
    @Override
    public FiscalResponse command62Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        // Get Fiscal Printer date and time
        String answer = customCommand(62, "");
        String[] values = split(answer, new String[] { " " });
        FiscalResponse response = new FiscalResponse(2);			
        if (values.length > 0) response.put("Date", values[0]);
        if (values.length > 1) response.put("Time", values[1]);
        return response;
    }

    /**
     * No input; the whole answer is returned under Result.
     */
    @Override
    public FiscalResponse command63Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String ret =  customCommand(63, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);

        return response;         
    }

    /**
     * Option is checked against RegExpr._x01 when checking is on and sent alone. The answer maps
     * to ErrCode, Closure, TaxA through TaxH and ClosureDate, eleven positions in all.
     */
    @Override
    public FiscalResponse command64Variant0Version0( String Option) 
            throws IOException, FiscalException, IllegalArgumentException {

        if(isChkInputParams()&&(!Option.matches(RegExpr._x01)))throw new  IllegalArgumentException("Wrong input data. Option (0,1)");             
        String answer =  customCommand(64, Option);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(11);			
        if (values.length > 0) response.put("ErrCode", values[0]);
        if (values.length > 1) response.put("Closure", values[1]);
        if (values.length > 2) response.put("TaxA", values[2]);
        if (values.length > 3) response.put("TaxB", values[3]);
        if (values.length > 4) response.put("TaxC", values[4]);
        if (values.length > 5) response.put("TaxD", values[5]);
        if (values.length > 6) response.put("TaxE", values[6]);
        if (values.length > 7) response.put("TaxF", values[7]);
        if (values.length > 8) response.put("TaxG", values[8]);
        if (values.length > 9) response.put("TaxH", values[9]);
        if (values.length > 10) response.put("ClosureDate", values[10]);
            return response;
       
    }

    /**
     * Option is the whole payload; the answer fields are read as TaxA through TaxH, eight
     * positions.
     */
    @Override
    public FiscalResponse command65Variant0Version0(String Option) 
            throws IOException, FiscalException, IllegalArgumentException { 
            if(isChkInputParams()&&(!Option.matches(RegExpr._x01)))throw new  IllegalArgumentException("Wrong input data. Option [0-1].");
            String answer =  customCommand(65, ""+Option);
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(8);			
            if (values.length > 0) response.put("TaxA", values[0]);
            if (values.length > 1) response.put("TaxB", values[1]);
            if (values.length > 2) response.put("TaxC", values[2]);
            if (values.length > 3) response.put("TaxD", values[3]);
            if (values.length > 4) response.put("TaxE", values[4]);
            if (values.length > 5) response.put("TaxF", values[5]);
            if (values.length > 6) response.put("TaxG", values[6]);
            if (values.length > 7) response.put("TaxH", values[7]);
            return response;
        }
	
    /**
     * Fixes the payload to "2". The ten fields are read by direct index without length checks, so
     * an answer with fewer than ten comma fields ends in ArrayIndexOutOfBoundsException.
     */
    @Override
    public FiscalResponse command65Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(65, ""+"2");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(10);
            response.put("qKLN", values[0]);
            response.put("sPROD", values[1]);
            response.put("sNDB", values[2]);
            response.put("qNDB", values[3]);
            response.put("sOTS", values[4]);
            response.put("qOTS", values[5]);
            response.put("sVD", values[6]);
            response.put("qVD", values[7]);
            response.put("sZSTR", values[8]);
            response.put("qZSTR", values[9]);

            return response;
        }
	
     /**
      * Payload "3"; like the previous variant, all ten fields are indexed directly and must be
      * present.
      */
     @Override
     public FiscalResponse command65Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(65, ""+"3");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(10);
            response.put("sPYForeign", values[0]);
            response.put("sPYLocal", values[1]);
            response.put("sVV", values[2]);
            response.put("qVV", values[3]);
            response.put("sIZ", values[4]);
            response.put("qIZ", values[5]);
            response.put("sVValt", values[6]);
            response.put("qVValt", values[7]);
            response.put("sIZalt", values[8]);
            response.put("qIZalt", values[9]);
            return response;
        }
	
        /**
         * Payload "4"; six fields, sPY0 to sPY5, are read by direct index.
         */
        @Override
        public FiscalResponse command65Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(65, ""+"4");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(6);
            response.put("sPY0", values[0]);
            response.put("sPY1", values[1]);
            response.put("sPY2", values[2]);
            response.put("sPY3", values[3]);
            response.put("sPY4", values[4]);
            response.put("sPY5", values[5]);
            return response;
	}
	
        /**
         * Payload "5"; eight directly indexed fields become StrA through StrH.
         */
        @Override
	public FiscalResponse command65Variant5Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(65, ""+"5");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(8);
            response.put("StrA", values[0]);
            response.put("StrB", values[1]);
            response.put("StrC", values[2]);
            response.put("StrD", values[3]);
            response.put("StrE", values[4]);
            response.put("StrF", values[5]);
            response.put("StrG", values[6]);
            response.put("StrH", values[7]);
            return response;
	}
	
        /**
         * Payload "6"; eight directly indexed fields become VatStrA through VatStrH.
         */
        @Override
        public FiscalResponse command65Variant6Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(65, ""+"6");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(8);
            response.put("VatStrA", values[0]);
            response.put("VatStrB", values[1]);
            response.put("VatStrC", values[2]);
            response.put("VatStrD", values[3]);
            response.put("VatStrE", values[4]);
            response.put("VatStrF", values[5]);
            response.put("VatStrG", values[6]);
            response.put("VatStrH", values[7]);

            return response;
	}
	
	/**
	 * Payload "7"; eight directly indexed fields become sPY0Str through sPY7Str.
	 */
	@Override
	public FiscalResponse command65Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(65, ""+"7");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(8);
            response.put("sPY0Str", values[0]);
            response.put("sPY1Str", values[1]);
            response.put("sPY2Str", values[2]);
            response.put("sPY3Str", values[3]);
            response.put("sPY4Str", values[4]);
            response.put("sPY5Str", values[5]);
            response.put("sPY6Str", values[6]);
            response.put("sPY7Str", values[7]);
            return response;
	}

    /**
     * Both values are checked only when Start is non-empty, but the payload is always
     * Start+","+End, so two empty arguments send a lone comma. The answer fields are start, end
     * and current.
     */
    @Override
    public FiscalResponse command66Variant0Version0( String Start, String End) 
            throws IOException, FiscalException, IllegalArgumentException {

        if((Start.length()>0)&& isChkInputParams()){
            if(!Start.matches(RegExpr._10digit))throw new  IllegalArgumentException("Wrong input data. Start up to 10 digits");             
            if(!End.matches(RegExpr._10digit))throw new  IllegalArgumentException("Wrong input data. End up to 10 digits");
        }
        String answer =  customCommand(66, Start +","+ End);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(3);			
        if (values.length > 0) response.put("start", values[0]);
        if (values.length > 1) response.put("end", values[1]);
        if (values.length > 2) response.put("current", values[2]);

        return response;         
    }

    /**
     * No input; the first two answer fields become Free and Total.
     */
    @Override
    public FiscalResponse command68Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(68, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(1);			
        if (values.length > 0) response.put("Free", values[0]);
        if (values.length > 1) response.put("Total", values[1]);
        return response;		
    }

    /**
     * ReportType is sent as given. The answer is read as Closure, FM_Total and totA through totH,
     * the same ten-position layout used by command108Variant0Version0 and
     * command117Variant0Version0.
     */
    @Override
    public FiscalResponse command69Variant0Version0(String ReportType) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()&&(!ReportType.matches(RegExpr._0_2)))throw new  IllegalArgumentException("Wrong input data.ReportType 0,2");             
        String answer =  customCommand(69, ReportType +"");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(10);		
        if (values.length > 0) response.put("Closure", values[0]);
        if (values.length > 1) response.put("FM_Total", values[1]);
        if (values.length > 2) response.put("totA", values[2]);
        if (values.length > 3) response.put("totB", values[3]);
        if (values.length > 4) response.put("totC", values[4]);
        if (values.length > 5) response.put("totD", values[5]);
        if (values.length > 6) response.put("totE", values[6]);
        if (values.length > 7) response.put("totF", values[7]);
        if (values.length > 8) response.put("totG", values[8]);
        if (values.length > 9) response.put("totH", values[9]);
        return response;		
    }

    /**
     * Amount is the whole payload and must match RegExpr._10d_2d when checking is on; the answer
     * fields are ExitCode, CashSum, ServIn and ServOut.
     */
    @Override
    public FiscalResponse command70Variant0Version0(String Amount) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Services Input/ Output
        if(isChkInputParams()&&(!Amount.matches(RegExpr._10d_2d)))throw new  IllegalArgumentException("Wrong input data.Amount");             
        String answer =  customCommand(70, Amount +"");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(4);		
        if (values.length > 0) response.put("ExitCode", values[0]);
        if (values.length > 1) response.put("CashSum", values[1]);
        if (values.length > 2) response.put("ServIn", values[2]);
        if (values.length > 3) response.put("ServOut", values[3]);
        return response;		
    }

    /**
     * No input; the whole answer is returned under Result.
     */
    @Override
    public FiscalResponse command71Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String ret =  customCommand(71, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result",ret);
        return response;
    }

    /**
     * RowNum, LogoName and Start are joined with no separator and only End follows a comma:
     * RowNum="1", LogoName="L", Start="0001", End="0010" send "1L0001,0010". Only Start and End
     * are checked.
     */
    @Override
    public FiscalResponse command73Variant0Version0(String RowNum
            , String LogoName, String Start, String End) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if(!Start.matches(RegExpr._4d))throw new  IllegalArgumentException("Wrong input data.Start");
            if(!End.matches(RegExpr._4d))throw new  IllegalArgumentException("Wrong input data.Start");
        }
        String ret =  customCommand(73, RowNum+LogoName+Start+","+End);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result",ret);
        return response;	
    }

    /**
     * W_X is the whole payload; the first six answer fields become S0 through S5.
     */
    @Override
    public FiscalResponse command74Variant0Version0(String W_X) 
            throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()&&(!W_X.matches(RegExpr._WX))) throw new  IllegalArgumentException("Wrong input data.Option W,X");
        String answer =  customCommand(74, W_X);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(6);
        if (values.length > 0) response.put("S0", values[0]);
        if (values.length > 1) response.put("S1", values[1]);
        if (values.length > 2) response.put("S2", values[2]);
        if (values.length > 3) response.put("S3", values[3]);
        if (values.length > 4) response.put("S4", values[4]);
        if (values.length > 5) response.put("S5", values[5]);

        return response;		
    }

    /**
     * Payload "L"; the whole answer is stored under Nlines.
     */
    @Override
    public FiscalResponse command74Variant1Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(74, "L");
        FiscalResponse response = new FiscalResponse(1);
        response.put("Nlines",answer);
        return response;		
    }

    /**
     * Payload "P"; the answer fields map to Len, Docs, Cuts, PwOns and MdRst.
     */
    @Override
    public FiscalResponse command74Variant2Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(74, "P");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(5);		
        if (values.length > 0) response.put("Len", values[0]);
        if (values.length > 1) response.put("Docs", values[1]);
        if (values.length > 2) response.put("Cuts", values[2]);
        if (values.length > 3) response.put("PwOns", values[3]);
        if (values.length > 4) response.put("MdRst", values[4]);
        return response;
    }

    /**
     * Payload "R". Only the first character of the first field is kept as Lastprintdoc, and the
     * next six fields are stored whole.
     */
    @Override
    public FiscalResponse command74Variant3Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(74, "R");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(6);		
        if (values.length > 0) response.put("Lastprintdoc", values[0].substring(0, 1));
        if (values.length > 1) response.put("Nlastsentdoc", values[1]);
        if (values.length > 2) response.put("Dtlastsentdoc", values[2]);
        if (values.length > 3) response.put("Minlastsuccesssent", values[3]);
        if (values.length > 4) response.put("Nfirstnotsentdoc", values[4]);
        if (values.length > 5) response.put("Dtfirstnotsentdoc", values[5]);
        if (values.length > 6) response.put("Minfirstnotsuccesssent", values[6]);
        return response;	
    }

    @Override
    public FiscalResponse command75Variant0Version0(String Restore) 
            throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()&&(!Restore.matches(RegExpr._01))) throw new  IllegalArgumentException("Wrong input data.Restore 0-1");
        // Command 75 goes out with an empty payload; the answer fields become Open, Items, Amount
        // and Tender.
        String answer =  customCommand(75, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(4);		
        if (values.length > 0) response.put("Open", values[0]);
        if (values.length > 1) response.put("Items", values[1]);
        if (values.length > 2) response.put("Amount", values[2]);
        if (values.length > 3) response.put("Tender", values[3]);
        return response;		
    }

    /**
     * With checking on, Option must match RegExpr._T. Any non-empty Option is then replaced by the
     * literal "T" and an empty one sends nothing. Answer fields match command75Variant0Version0.
     */
    @Override
    public FiscalResponse command76Variant0Version0(String Option) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()&&(!Option.matches(RegExpr._T))) throw new  IllegalArgumentException("Wrong input data.Option T.");
        String answer =  customCommand(76, (!"".equals(Option))?("T"):"");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(4);		
        if (values.length > 0) response.put("Open", values[0]);
        if (values.length > 1) response.put("Items", values[1]);
        if (values.length > 2) response.put("Amount", values[2]);
        if (values.length > 3) response.put("Tender", values[3]);
            return response;		
    }

    /**
     * Sends Start alone, or "Start,End" when End is non-empty. With checking on, End may be empty
     * but Start must match RegExpr._DDMMYY.
     */
    @Override
    public FiscalResponse command79Variant0Version0( String Start, String End) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if (!Start.matches(RegExpr._DDMMYY)) throw new  IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            if ((End.length()>0)&&(!End.matches(RegExpr._DDMMYY))) throw new  IllegalArgumentException("Wrong input data.End date DDMMYY.");
        }        
        String ansData= Start;
        if(End.length()>0)ansData= Start +","+End;       			
        String ret = customCommand(79, ansData);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);
        return response;      
    }

    /**
     * An empty Freq sends an empty payload and skips both checks. Otherwise the payload is
     * "Freq,Duration", and the comparisons accept Freq from 100 to 5000 and Duration from 50 to
     * 2000 inclusive.
     */
    @Override
    public FiscalResponse command80Variant0Version0(String Freq, String Duration) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()&&(Freq.length()>0)){
            if((Integer.valueOf(Freq)<100)||(Integer.valueOf(Freq)>5000 )) throw new  IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
            if((Integer.valueOf(Duration)<50)||(Integer.valueOf(Duration)>2000 ))  throw new  IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
        }        
        String ansData = (Freq.length()>0)?(Freq +","+Duration):"";			
        String ret = customCommand(80, ansData);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);
        return response;   
    }

	/**
	 * Same payload and ranges as command80Variant0Version0, but the answer is discarded and an
	 * empty response is returned.
	 */
	@Override
	public FiscalResponse command80Variant1Version0(String freq, String duration) 
                throws IOException, FiscalException, IllegalArgumentException {
            //	Play sound
            if(isChkInputParams()&&(freq.length()>0)){
                
                if((Integer.valueOf(freq)<100)||(Integer.valueOf(freq)>5000 )) 
                        throw new  IllegalArgumentException("Wrong input data. Hz: 100- 5000");
                if((Integer.valueOf(duration)<50)||(Integer.valueOf(duration)>2000 ))  
                        throw new  IllegalArgumentException("Wrong input data. mSec: 50- 2000");
            }          			
            customCommand(80, (freq.length()>0)?(freq +","+duration):"");
            return new FiscalResponse(0);
	}
	
        /**
         * Joins all twelve arguments with commas in parameter order, so the payload always has
         * twelve fields. Only the first four are validated, Multiplier_Max against the literal
         * single-digit 0 to 3 pattern, and the eight trailing values are sent unchecked.
         */
        @Override
	public FiscalResponse command83Variant0Version0(String Multiplier_Max, String MaxDigits_Max, String Currency, String En_Rs, String G_В, String G_Б, String G_В1, String G_Г, String G_Д, String G_Е, String G_Ж, String G_З) 
                throws IOException, FiscalException, IllegalArgumentException {
            //	Currencies ;
            if(isChkInputParams()){
                if(!Multiplier_Max.matches("^[0-3]$"))        throw new  IllegalArgumentException("Wrong input data.Multiplier 0-3");
                if(!MaxDigits_Max.matches(RegExpr._0_2))         throw new  IllegalArgumentException("Wrong input data.Decimals 0-2");
                if(!Currency.matches(RegExpr._UpTo3Symbol))    throw new  IllegalArgumentException("Wrong input data.Currency up to 3 symbol.");
                if(!En_Rs.matches(RegExpr._mask8byte))          throw new  IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
            }              
            String data=Multiplier_Max+",";
            data += MaxDigits_Max+",";
            data += Currency+",";
            data += En_Rs+",";
            data += G_В+",";
            data += G_Б+",";
            data += G_В1+",";
            data += G_Г+",";
            data += G_Д+",";
            data += G_Е+",";
            data += G_Ж+",";
            data += G_З;

            String ret = customCommand(83, data);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", ret);
            return response;   
	}
	
	/**
	 * Empty payload. The answer is read in the same twelve-field order that
	 * command83Variant0Version0 writes: Multiplier, Decimals, Currency_name, EnabledT, then TaxA
	 * through TaxH.
	 */
	@Override
	public FiscalResponse command83Variant1Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            //	Get Currencies 
            String answer =  customCommand(83, "");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(12);		
            if (values.length > 0) response.put("Multiplier", values[0]);
            if (values.length > 1) response.put("Decimals", values[1]);
            if (values.length > 2) response.put("Currency_name", values[2]);
            if (values.length > 3) response.put("EnabledT", values[3]);
            if (values.length > 4) response.put("TaxA", values[4]);
            if (values.length > 5) response.put("TaxB", values[5]);
            if (values.length > 6) response.put("TaxC", values[6]);
            if (values.length > 7) response.put("TaxD", values[7]);
            if (values.length > 8) response.put("TaxE", values[8]);
            if (values.length > 9) response.put("TaxF", values[9]);
            if (values.length > 10) response.put("TaxG", values[10]);
            if (values.length > 11) response.put("TaxH", values[11]);
            return response;        
	}

    /**
     * The payload is the option, a comma, then newName, so option="C" and newName="Voucher" send
     * "C,Voucher"; the raw answer is returned under Result.
     */
    @Override
    public FiscalResponse command85Variant0Version0(String option, String newName) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Additional payment
        if(isChkInputParams()){
            if(!(option.matches(RegExpr._ADD_PAY1))) throw new  IllegalArgumentException("Wrong input data.Option N,C,D,E,J");
            if(!(newName.matches(RegExpr._UpTo10Symbol))) throw new  IllegalArgumentException("Wrong input data.Name up to 10 symbol");        
        }
        String data = option + ",";
        String answer = customCommand(85, data + newName);
        FiscalResponse response = new FiscalResponse(1);			
        response.put("Result", answer);
    return response;		
    }
    /**
     * Sends the option alone. The first character of the first answer field is dropped and the
     * rest is stored as Name, so a field "CVoucher" gives Name="Voucher".
     */
    @Override
    public FiscalResponse command85Variant1Version0(String option) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Additional payment
        if(isChkInputParams()&&(!(option.matches(RegExpr._ADD_PAY1))))  throw new  IllegalArgumentException("Wrong input data.Option ");        
        String answer =  customCommand(85, ""+option);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(1);		
        if (values.length > 0) response.put("Name", values[0].substring(1));
        return response;		
    }

    /**
     * Empty payload; the whole answer is stored under DT without splitting.
     */
    @Override
    public FiscalResponse command86Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(86, "");
        FiscalResponse response = new FiscalResponse(1);
        response.put("DT",answer);
        return response;
    }
   
    /**
     * The payload is index, then ","+byte1_2 when that is non-empty, so an empty index with a
     * non-empty byte1_2 starts with a comma. The whole answer is stored under DT.
     */
    @Override
    public FiscalResponse command86Variant1Version0( String index, String byte1_2) 
            throws IOException, FiscalException, IllegalArgumentException {
        String ansData = "";
        if(index.length()>0){
            ansData = "" + index;
        }
        ansData+= (byte1_2.length()>0)?(","+byte1_2):"" ;

        String answer =  customCommand(86, ansData);
        FiscalDeviceV1.split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(6);
        response.put("DT",answer);

        return response;   
   }
   /**
    * DepNo, TaxCd and Name are joined by commas, and Name_Spill follows a carriage return instead
    * of a comma. DepNo="5", TaxCd="2", Name="Milk", Name_Spill="Fresh" send "5,2,Milk", a carriage
    * return, then Fresh.
    */
   @Override
   public FiscalResponse command87Variant0Version0( String DepNo, String TaxCd, String Name, String Name_Spill) 
          throws IOException, FiscalException, IllegalArgumentException {
      // Set department parameters
      if(isChkInputParams()){
            if((Integer.valueOf(DepNo)<1)||(Integer.valueOf(DepNo)>MAX_DEPARTMENT))   throw new  IllegalArgumentException("Wrong input data.Department number 1-1200");
            if(!TaxCd.matches(RegExpr._1_99))              throw new  IllegalArgumentException("Wrong input data.Tax group 1-9");
            if(!Name.matches(RegExpr._UpTo28Symbol))                     throw new  IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
            if((Name_Spill.length()>0)&&(!Name_Spill.matches(RegExpr._UpTo34Symbol))) throw new  IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");                
        }
        String commandParams =DepNo+","+ TaxCd+","+Name;   
        // A separate second line is added only when Name_Spill is non-empty; otherwise the payload
        // ends right after Name.
        if(Name_Spill.length()>0)commandParams +="\r"+Name_Spill;
        String ret = customCommand(87,commandParams );
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result",ret);
        return response; 
   }

   /**
    * Unlike the other commands, the department range check here runs whether or not input checking
    * is on, so an out-of-range or non-numeric DepNo always throws. The first answer field is split
    * into ExitCode, its first character, and TaxGr, the remainder.
    */
   @Override
   public FiscalResponse command88Variant0Version0( String DepNo)
        throws IOException, FiscalException, IllegalArgumentException {
        //	Read department parameters
        if((Integer.valueOf(DepNo)<1)||(Integer.valueOf(DepNo)>MAX_DEPARTMENT))   
            throw new  IllegalArgumentException("Wrong input data.Department number 1-"+MAX_DEPARTMENT);
        String ansData = ""+DepNo ;
        String answer =  customCommand(88, ansData);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(6);			
        if (values.length > 0) response.put("ExitCode", values[0].substring(0, 1));
        if (values.length > 0) response.put("TaxGr", values[0].substring(1));
        if (values.length > 1) response.put("RecSales", values[1]);
        if (values.length > 2) response.put("RecSum", values[2]);
        if (values.length > 3) response.put("TotSales", values[3]);
        if (values.length > 4) response.put("TotSum", values[4]);
        if (values.length > 5) response.put("Line1", values[5]);
        return response;
    }
	/**
	 * test is sent as given; the first two answer fields become Result and Free.
	 */
	@Override
	public FiscalResponse command89Variant0Version0(String test) throws IOException, FiscalException, IllegalArgumentException {
            //	Simple test 
            if(isChkInputParams()&&(!test.matches(RegExpr._T)))  throw new  IllegalArgumentException("Wrong input data.Test T ");
            String answer =  customCommand(89, ""+test);  
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(2);		
            if (values.length > 0) response.put("Result",values[0]);
            if (values.length > 1) response.put("Free",values[1]);
            return response;			
	}
    /**
     * split receives both a space and a comma, so either character starts a new field; the
     * resulting fields are stored in order from Name through FM.
     */
    @Override
    public FiscalResponse command90Variant0Version0(String o_1) 
            throws  IOException, FiscalException, IllegalArgumentException {
        //	Read Firmware Version
        if(isChkInputParams()&&(!o_1.matches(RegExpr._x01)))  throw new  IllegalArgumentException("Wrong input data.option *,1");
        String answer = customCommand(90, ""+o_1);
        String[] values = split(answer, new String[] { " ",","});
        FiscalResponse response= new FiscalResponse(8);
        if(values.length>0)response.put("Name", values[0]);
        if(values.length>1)response.put("FwRevCountry", values[1]);
        if(values.length>2)response.put("FwDate", values[2]);
        if(values.length>3)response.put("FwTime", values[3]);
        if(values.length>4)response.put("Chk", values[4]);
        if(values.length>5)response.put("Sw", values[5]);
        if(values.length>6)response.put("Ser", values[6]);
        if(values.length>7)response.put("FM", values[7]);
        return  response;
    }

    /**
     * p is the whole payload, checked against RegExpr._1_4 when checking is on.
     */
    @Override
    public FiscalResponse command92Variant0Version0(String p) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()&&(!p.matches(RegExpr._1_4)))  throw new  IllegalArgumentException("Wrong input data.Type 1-4");
        String ret = customCommand(92, ""+p);
        FiscalResponse response= new FiscalResponse(0);
        response.put("Result", ret);
        return response;
    }

	/**
	 * Prefixes "W". The literal pattern allows zero to three characters, each a digit from 0 to 3,
	 * so an empty p is valid and sends just "W", while p="12" sends "W12".
	 */
	@Override
	public FiscalResponse command92Variant1Version0(String p) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&(!p.matches("^[0-3]{0,3}$")))  
                    throw new  IllegalArgumentException("Wrong input data.Type 0-3");
            String ret = customCommand(92, "W"+p);
            FiscalResponse response= new FiscalResponse(0);
            response.put("Result", ret);
            return response;
	}

   @Override
   public FiscalResponse command93Variant1Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer = customCommand(85, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response= new FiscalResponse(4);
        if(values.length>0)response.put("CntD",values[0]);
        if(values.length>1)response.put("SumD",values[1]);
        if(values.length>2)response.put("CntM",values[2]);
        if(values.length>3)response.put("SumM",values[3]);
        return response;		
   }
    /**
     * Type, Option and Start are joined with no separators and End follows a comma; only the two
     * dates are checked.
     */
    @Override
    public FiscalResponse command94Variant0Version0(String Type, String Option, String Start, String End) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if(!Start.matches(RegExpr._DDMMYY))throw new  IllegalArgumentException("Wrong input data.Start date DDMMYY.");
            if(!End.matches(RegExpr._DDMMYY))throw new  IllegalArgumentException("Wrong input data.End date DDMMYY.");
        }   
        String answer =  customCommand(94, Type+Option+Start +","+ End);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", answer);
	return response;	
    }

	/**
	 * DD, MM and YY are joined with no separators. Only YY is checked, and its length picks the
	 * pattern: two characters are matched against RegExpr._YY, four against RegExpr._MMYY, and any
	 * other length throws.
	 */
	@Override
	public FiscalResponse command94Variant1Version0(String DD, String MM, String YY) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                switch(YY.length()){
                    case 2:
                        if(!YY.matches(RegExpr._YY))throw new  IllegalArgumentException("Wrong input data.Start date MMYY.");
                        break;
                    case 4:
                        if(YY.length()==4&&!YY.matches(RegExpr._MMYY))throw new  IllegalArgumentException("Wrong input data.Start date MMYY.");
                        break;
                    default:
                        throw new  IllegalArgumentException("Wrong input data.Start date");                                      
                }                
            }    
            String answer =  customCommand(94, DD+MM+YY);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", answer);
            return response;	
	}
    
    @Override
    public FiscalResponse command95Variant0Version0(String BlockComp_Min, String BlockComp_Max) 
            throws IOException, FiscalException, IllegalArgumentException {
        // Get Fiscal blocks
        if(isChkInputParams()&&(BlockComp_Min.length()>0)){
            if ((!BlockComp_Min.matches(RegExpr._1_99999))) throw new  IllegalArgumentException("Wrong input data.First block number up to 99999.");
            if ((!BlockComp_Min.matches(RegExpr._1_99999))) throw new  IllegalArgumentException("Wrong input data.Last block number up to 99999.");
        }        
        // The payload is always BlockComp_Min, a comma and BlockComp_Max, even when both are
        // empty; the raw answer is returned under Result.
        String answer = customCommand(95, BlockComp_Min+","+ BlockComp_Max); 
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", answer);
        return response;	
    }

    /**
     * Empty payload; eight answer fields become TaxA through TaxH.
     */
    @Override
    public FiscalResponse command97Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer = customCommand(97, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response= new FiscalResponse(8);
        if(values.length>0)response.put("TaxA",values[0]);
        if(values.length>1)response.put("TaxB",values[1]);
        if(values.length>2)response.put("TaxC",values[2]);
        if(values.length>3)response.put("TaxD",values[3]);
        if(values.length>4)response.put("TaxE",values[4]);
        if(values.length>5)response.put("TaxF",values[5]);
        if(values.length>6)response.put("TaxG",values[6]);
        if(values.length>7)response.put("TaxH",values[7]);
        return response;		
    }

    /**
     * Sends Text alone, or "Text,style" when style is non-empty; style is never checked.
     */
    @Override
    public FiscalResponse command98Variant0Version0(String Text, String style) 
            throws IOException, FiscalException, IllegalArgumentException {
    if(isChkInputParams()){
        if(!(Text.matches(RegExpr._UpTo14Symbol))) throw new  IllegalArgumentException("Wrong input data.First up to 99999.");
    }            
    String answer =customCommand(98, (style.length()>0)? (Text+","+style):Text);
    FiscalResponse response= new FiscalResponse(1);
    response.put("Result",answer);
    return response;		
    }

    /**
     * Empty payload; the first two answer fields become Text and Name.
     */
    @Override
    public FiscalResponse command99Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer =  customCommand(99, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response = new FiscalResponse(2);			
        if (values.length > 0) response.put("Text", values[0]);
        if (values.length > 1) response.put("Name", values[1]);
        return response;		
    }

    /**
     * text is the whole payload and must match RegExpr._UpTo40Symbol when checking is on.
     */
    @Override
    public FiscalResponse command100Variant0Version0(String text) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if((!text.matches(RegExpr._UpTo40Symbol)))  throw new  IllegalArgumentException("Wrong input data.Text up 40 symbol.");
        }     
        String ret = customCommand(100, ""+text);
        FiscalResponse response= new FiscalResponse(0);
        response.put("Result",ret);
        return response;
    }

    /**
     * The payload is Name, oldPassword and newPassword separated by commas, so Name="1",
     * oldPassword="0000", newPassword="1234" send "1,0000,1234". Name is checked with
     * RegExpr._1_30, the pattern command46Variant0Version0 applies to operator numbers.
     */
    @Override
    public FiscalResponse command101Variant0Version0(String Name, String oldPassword, String newPassword) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Set operator password
        if (isChkInputParams()){
            if (!Name.matches(RegExpr._1_30))throw new  IllegalArgumentException("Wrong input data.Text up 16 symbol.");
            if (!oldPassword.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data.Password up 8 digits.");
            if (!newPassword.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data.Password up 8 digits.");
        }        
        String datacom = Name + ",";
        datacom += oldPassword + ",";
        datacom += newPassword;
        String ret = customCommand(101, datacom);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);

        return response;   
    }
    
    @Override
    public FiscalResponse command102Variant0Version0(String Name, String oldPassword, String newName) 
            throws IOException, FiscalException, IllegalArgumentException {
        //	Set operator name
        if (isChkInputParams()){
            if (!Name.matches(RegExpr._1_30))throw new  IllegalArgumentException("Wrong input data.Text up 30 symbol.");
            if (!oldPassword.matches(RegExpr._1to8Digit))throw new  IllegalArgumentException("Wrong input data.Password up 8 digits.");
            if (!newName.matches(RegExpr._UpTo24Symbol))throw new  IllegalArgumentException("Wrong input data.Name up 8 symbol.");
        }        
        String str = Name + ",";
        str += oldPassword + ",";
        str += newName;
        
        String ret = customCommand(101, str);
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);

        return response;   
    }

    /**
     * Empty payload; eleven answer fields map to CanVd, TaxA through TaxH, Inv and InvNum.
     */
    @Override
    public FiscalResponse command103Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer = customCommand(103, "");
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response= new FiscalResponse(11);
        if(values.length>0)response.put("CanVd",values[0]);
        if(values.length>1)response.put("TaxA",values[1]);
        if(values.length>2)response.put("TaxB",values[2]);
        if(values.length>3)response.put("TaxC",values[3]);
        if(values.length>4)response.put("TaxD",values[4]);
        if(values.length>5)response.put("TaxE",values[5]);
        if(values.length>6)response.put("TaxF",values[6]);
        if(values.length>7)response.put("TaxG",values[7]);
        if(values.length>8)response.put("TaxH",values[8]);
        if(values.length>9)response.put("Inv",values[9]);
        if(values.length>10)response.put("InvNum",values[10]);
        return response;		
   }

    /**
     * Empty payload; the raw answer is returned under Result.
     */
    @Override
    public FiscalResponse command105Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String ret = customCommand(105, "");
        FiscalResponse response = new FiscalResponse(0);
        response.put("Result", ret);
        return response;	
    }

    /**
     * pulse is parsed with Integer.valueOf only when checking is on and must lie between 5 and 100
     * inclusive; it is then sent unchanged.
     */
    @Override
    public FiscalResponse command106Variant0Version0(String pulse) 
            throws IOException, FiscalException, IllegalArgumentException {
        if (isChkInputParams()&&((Integer.valueOf(pulse)<5)||(Integer.valueOf(pulse)>100)))   
                throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");

        String ret = customCommand(106, ""+pulse);
        FiscalResponse response = new FiscalResponse(1);
        response.put("Result", ret);
        return response;	
    }

    /**
     * Fixed payload "I"; the answer fields become Total, Progr and Len.
     */
    @Override
    public FiscalResponse command107Variant0Version0() 
            throws IOException, FiscalException, IllegalArgumentException {
        String answer = customCommand(107, (""+"I"));
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response= new FiscalResponse(3);
        if(values.length>0)response.put("Total", values[0]);
        if(values.length>1)response.put("Progr", values[1]);
        if(values.length>2)response.put("Len", values[2]);
        return response;		
    }

    /**
     * Inside this method Override names the String parameter, not the annotation type, so
     * Override.matches and Override.length() act on the argument. Example: TaxCd="B", PLU="100",
     * Grp="1", Price="2.50", Override="A", Qt="10", Name="Tea" send "PB100,1,2.50,A,10,Tea".
     */
    @Override
    public FiscalResponse command107Variant1Version0(String TaxCd, String PLU, String Grp, String Price, String Override
            , String Qt, String Name) 
            throws IOException, FiscalException, IllegalArgumentException {
        //  Program PLU
        if(isChkInputParams()){
            if(!TaxCd.matches(RegExpr._A_H_A_3))          throw new  IllegalArgumentException("Wrong input data.Tax group");
            if(!PLU.matches(RegExpr._1_999999999))        throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            if(!Grp.matches(RegExpr._1_99))              throw new  IllegalArgumentException("Wrong input data.Stock group 1-9");
            if(!Price.matches(RegExpr._0_00__9999999_99)) throw new  IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            if(!Qt.matches(RegExpr._0_000__999999_999))   throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
            if(!Override.matches(RegExpr._A))            throw new  IllegalArgumentException("Wrong input data.Add Quantity-A.");
            if(!Name.matches(RegExpr._UpTo36Symbol))                       throw new  IllegalArgumentException("Wrong input data.Name up to 36 symbol.");                
        }  
            // "P", the tax code and the PLU number are written with no separator, so only the
            // comma after the PLU marks where the next field begins.
            String datacom = "P"+ TaxCd + PLU + ",";
            datacom += Grp +",";
            datacom += Price+",";
            // Any non-empty Override writes the literal "A," whatever its text; an empty one
            // leaves that field out, so Qt follows Price directly.
            datacom += (Override.length()>0)? ("A,"):"";   
            datacom += Qt +",";	
            datacom += Name;
            String ret = customCommand(107, datacom);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", ret);
            return response;
    }

    /**
     * The payload is "A"+PLU+","+Qt, so PLU="100" and Qt="5" send "A100,5".
     */
    @Override
    public FiscalResponse command107Variant2Version0( String PLU, String Qt) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()){
            if(!PLU.matches(RegExpr._1_999999999))            throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            if(!Qt.matches(RegExpr._0_000__999999_999))     throw new  IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
        }    
            String datacom = "A"+PLU + ",";
            datacom += Qt+"";
            String ret = customCommand(107, datacom);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", ret);
            return response;   
    }

	/**
	 * After the leading "D", a non-empty Option takes precedence and PLU1 and PLU2 are not sent.
	 * Otherwise PLU1 follows, plus ","+PLU2 when present: Option="A" sends "DA", and PLU1="5",
	 * PLU2="9" send "D5,9".
	 */
	@Override
	public FiscalResponse command107Variant3Version0(String Option, String PLU1, String PLU2) 
            throws IOException, FiscalException, IllegalArgumentException {
            //  DEL PLU                    
            if(isChkInputParams()){
                if((Option.length()>0)&&!Option.matches("^[A]$"))throw new  IllegalArgumentException("Wrong input data.Option - A");
                if((PLU1.length()>0)&&!PLU1.matches(RegExpr._1_999999999))throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                if((PLU2.length()>0)&&!PLU2.matches(RegExpr._1_999999999))throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            }
            String datacom =""+ "D"; 
            if (Option.length()>0)
                datacom+=Option;                
            else {
                datacom+= PLU1;
                datacom+=(PLU2.length()>0)?(","+PLU2):"";
            }               
            String ret = customCommand(107, datacom);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", ret);
            return response;
	}

	/**
	 * Payload "R"+PLU. The first answer field holds a one-character result followed by the PLU
	 * number, split apart by substring. The remaining fields map to TaxGr, Grp, SPrice, Total,
	 * Sold, Avail and Name, and the same reading is repeated in variants 5 to 10.
	 */
	@Override
    public FiscalResponse command107Variant4Version0(String PLU) 
            throws IOException, FiscalException, IllegalArgumentException {
        if(isChkInputParams()&&(!PLU.matches(RegExpr._1_999999999)))
            throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
        String answer =  customCommand(107, ""+"R"+PLU);
        String[] values = split(answer, new String[] { "," });
        FiscalResponse response= new FiscalResponse(8);
        // A first field "0100" would give Result="0" and PLU="100"; both keys come from the same
        // field, so each has the same length guard.
        if(values.length>0)response.put("Result",values[0].substring(0, 1));

        if(values.length>0)response.put("PLU", values[0].substring(1));

        if(values.length>1)response.put("TaxGr", values[1]);
        if(values.length>2)response.put("Grp", values[2]);
        if(values.length>3)response.put("SPrice",values[3]);
        if(values.length>4)response.put("Total", values[4]);
        if(values.length>5)response.put("Sold", values[5]);
        if(values.length>6)response.put("Avail", values[6]);
        if(values.length>7)response.put("Name", values[7]);
        return response;		
    }

    /**
     * Prefix "F", with the reply read as in command107Variant4Version0; an empty PLU skips the
     * check and sends just "F".
     */
    @Override
	public FiscalResponse command107Variant5Version0(String PLU) 
                throws IOException, FiscalException, IllegalArgumentException {
            if((PLU.length()>0)&&isChkInputParams()&&!PLU.matches(RegExpr._1_999999999))
                    throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            String answer =  customCommand(107, "F"+PLU);
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(8);
            if(values.length>0)response.put("Result",values[0].substring(0, 1));
            if(values.length>0)response.put("PLU", values[0].substring(1));
            if(values.length>1)response.put("TaxGr", values[1]);
            if(values.length>2)response.put("Grp", values[2]);
            if(values.length>3)response.put("SPrice",values[3]);
            if(values.length>4)response.put("Total", values[4]);
            if(values.length>5)response.put("Sold", values[5]);
            if(values.length>6)response.put("Avail", values[6]);
            if(values.length>7)response.put("Name", values[7]);
            return response;		
	}

    /**
     * Prefix "L", otherwise behaving like command107Variant5Version0.
     */
    @Override
	public FiscalResponse command107Variant6Version0(String PLU) 
                throws IOException, FiscalException, IllegalArgumentException {
            if((PLU.length()>0)&&isChkInputParams()&&!PLU.matches(RegExpr._1_999999999))
                    throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            String answer =  customCommand(107, ""+"L"+PLU);
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(8);
            if(values.length>0)response.put("Result",values[0].substring(0, 1));
            if(values.length>0)response.put("PLU", values[0].substring(1));
            if(values.length>1)response.put("TaxGr", values[1]);
            if(values.length>2)response.put("Grp", values[2]);
            if(values.length>3)response.put("SPrice",values[3]);
            if(values.length>4)response.put("Total", values[4]);
            if(values.length>5)response.put("Sold", values[5]);
            if(values.length>6)response.put("Avail", values[6]);
            if(values.length>7)response.put("Name", values[7]);
            return response;		
	}

    /**
     * Fixed payload "N" with no PLU; the answer is read as in command107Variant4Version0.
     */
    @Override
	public FiscalResponse command107Variant7Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(107, ""+"N");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(8);
            if(values.length>0)response.put("Result",values[0].substring(0, 1));
            if(values.length>0)response.put("PLU", values[0].substring(1));
            if(values.length>1)response.put("TaxGr", values[1]);
            if(values.length>2)response.put("Grp", values[2]);
            if(values.length>3)response.put("SPrice",values[3]);
            if(values.length>4)response.put("Total", values[4]);
            if(values.length>5)response.put("Sold", values[5]);
            if(values.length>6)response.put("Avail", values[6]);
            if(values.length>7)response.put("Name", values[7]);
            return response;		
	}
	
    /**
     * Sends PLU with no prefix letter, so an empty PLU sends an empty payload; the answer is read
     * as in command107Variant4Version0.
     */
    @Override
	public FiscalResponse command107Variant8Version0(String PLU) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&(PLU.length()>0)&&!PLU.matches(RegExpr._1_999999999))
                    throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            String answer =  customCommand(107, PLU);
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(8);
            if(values.length>0)response.put("Result",values[0].substring(0, 1));
            if(values.length>0)response.put("PLU", values[0].substring(1));
            if(values.length>1)response.put("TaxGr", values[1]);
            if(values.length>2)response.put("Grp", values[2]);
            if(values.length>3)response.put("SPrice",values[3]);
            if(values.length>4)response.put("Total", values[4]);
            if(values.length>5)response.put("Sold", values[5]);
            if(values.length>6)response.put("Avail", values[6]);
            if(values.length>7)response.put("Name", values[7]);
            return response;		
	}

    /**
     * Lower-case "l" prefix; an empty PLU skips validation and sends just that letter.
     */
    @Override
	public FiscalResponse command107Variant9Version0(String PLU) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&(PLU.length()>0)&&!PLU.matches(RegExpr._1_999999999))
                    throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            String answer =  customCommand(107, "l"+PLU);
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(8);
            if(values.length>0)response.put("Result",values[0].substring(0, 1));
            if(values.length>0)response.put("PLU", values[0].substring(1));
            if(values.length>1)response.put("TaxGr", values[1]);
            if(values.length>2)response.put("Grp", values[2]);
            if(values.length>3)response.put("SPrice",values[3]);
            if(values.length>4)response.put("Total", values[4]);
            if(values.length>5)response.put("Sold", values[5]);
            if(values.length>6)response.put("Avail", values[6]);
            if(values.length>7)response.put("Name", values[7]);
            return response;		
	}

    /**
     * Fixed payload of a lower-case "n"; the answer is read as in command107Variant4Version0.
     */
    @Override
	public FiscalResponse command107Variant10Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(107, ""+"n");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(8);
            if(values.length>0)response.put("Result",values[0].substring(0, 1));
            if(values.length>0)response.put("PLU", values[0].substring(1));
            if(values.length>1)response.put("TaxGr", values[1]);
            if(values.length>2)response.put("Grp", values[2]);
            if(values.length>3)response.put("SPrice",values[3]);
            if(values.length>4)response.put("Total", values[4]);
            if(values.length>5)response.put("Sold", values[5]);
            if(values.length>6)response.put("Avail", values[6]);
            if(values.length>7)response.put("Name", values[7]);
            return response;		
	}

    /**
     * The caller supplies the prefix n, which is never validated, followed by an optional PLU. The
     * raw answer's first character becomes Result and the rest PLU, each only when the answer is
     * long enough, so a one-character answer sets Result alone.
     */
    @Override
	public FiscalResponse command107Variant11Version0( String n, String PLU) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&(PLU.length()>0)&&!PLU.matches(RegExpr._1_999999999))
                    throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
            String datacom =""+ n;
            datacom+=(PLU.length()>0)?(""+PLU):"";
            String ret = customCommand(107, datacom);
            FiscalResponse response = new FiscalResponse(1);
            if(ret.length()>0)response.put("Result",ret.substring(0, 1));
            if(ret.length()>1)response.put("PLU", ret.substring(1));
            return response;
	}

    /**
     * The payload is "C"+PLU+","+NewPrice, so PLU="100" and NewPrice="3.20" send "C100,3.20"; both
     * are pattern-checked when checking is on.
     */
    @Override
	public FiscalResponse command107Variant12Version0(String PLU, String NewPrice) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                if(!PLU.matches(RegExpr._1_999999999))throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                if(!NewPrice.matches(RegExpr._0_00__9999999_99))throw new  IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
            }
            String datacom = "C"+PLU+","; 
            datacom+=NewPrice+"";
            String ret = customCommand(107, datacom);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", ret);
            return response;
	}

    /**
     * Type is the whole payload; the answer uses the ten-position Closure, FM_Total, totA to totH
     * layout of command69Variant0Version0.
     */
    @Override
	public FiscalResponse command108Variant0Version0(String Type) throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&!Type.matches(RegExpr._0_2))throw new  IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
            String ans = customCommand(108,Type+"");
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(10);
            if (values.length > 0) response.put("Closure", values[0]);
            if (values.length > 1) response.put("FM_Total", values[1]);
            if (values.length > 2) response.put("totA", values[2]);
            if (values.length > 3) response.put("totB", values[3]);
            if (values.length > 4) response.put("totC", values[4]);
            if (values.length > 5) response.put("totD", values[5]);
            if (values.length > 6) response.put("totE", values[6]);
            if (values.length > 7) response.put("totF", values[7]);
            if (values.length > 8) response.put("totG", values[8]);
            if (values.length > 9) response.put("totH", values[9]);
            return response;
	}

    @Override
	public FiscalResponse command109Variant0Version0(String x1) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&(!x1.matches(RegExpr._1)))throw new  IllegalArgumentException("Wrong input data.Count 1.");
            String ret = customCommand(109,  "");
            FiscalResponse response = new FiscalResponse(1);
            response.put("Result", ret);
            return response;
	}

    /**
     * Empty payload; ten answer fields become Cash, Credit, Debit, Cheque, Pay1 to Pay4, Closure
     * and Receipt.
     */
    @Override
	public FiscalResponse command110Variant0Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer = customCommand(110, "");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(10);
            if(values.length>0)response.put("Cash",values[0]);
            if(values.length>1)response.put("Credit",values[1]);
            if(values.length>2)response.put("Debit",values[2]);
            if(values.length>3)response.put("Cheque",values[3]);
            if(values.length>4)response.put("Pay1",values[4]);
            if(values.length>5)response.put("Pay2",values[5]);
            if(values.length>6)response.put("Pay3",values[6]);
            if(values.length>7)response.put("Pay4",values[7]);
            if(values.length>8)response.put("Closure",values[8]);
            if(values.length>9)response.put("Receipt",values[9]);
            return response;		
	}

    /**
     * S_P leads the payload and each non-empty PLU1, PLU2 and Stock follows a comma, so "S", "1",
     * "50", "2" send "S,1,50,2". With checking on all four must match their patterns, so none can
     * be left out in that mode. The whole answer is stored as ErrorCode.
     */
    @Override
	public FiscalResponse command111Variant0Version0(String S_P, String PLU1, String PLU2, String Stock) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                if(!S_P.matches(RegExpr._S_P)) throw new  IllegalArgumentException("Wrong input data.Option S or P");
                if(!PLU1.matches(RegExpr._1_999999999)) throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                if(!PLU2.matches(RegExpr._1_999999999)) throw new  IllegalArgumentException("Wrong input data.PLU code 1-999999999");
                if(!Stock.matches(RegExpr._1_99))       throw new  IllegalArgumentException("Wrong input data.Stock group 1-9");
            }
            String ans=""+S_P;
            ans+= (PLU1.length()>0)?(","+PLU1):"";
            ans+= (PLU2.length()>0)?(","+PLU2):"";
            ans+= (Stock.length()>0)?(","+Stock):"";

            String ret = customCommand(111, ans);
            FiscalResponse response = new FiscalResponse(1);
            response.put("ErrorCode",ret);
            return response;		
	}

    @Override
	public FiscalResponse command112Variant0Version0(String operator) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()&&(operator.matches(RegExpr._1_30)))
                    throw new  IllegalArgumentException("Wrong input data.Operator number  1...30");

            // operator is sent as given; the answer fields map to Receipts, Total,
            // TotalAccumulatedSum, Discount, Surcharge, Void, Name, VoidNumber and Password.
            String answer = customCommand(112, ""+operator);
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response= new FiscalResponse(9);
            if(values.length>0)response.put("Receipts",values[0]);
            if(values.length>1)response.put("Total",values[1]);
            if(values.length>2)response.put("TotalAccumulatedSum",values[2]);
            if(values.length>3)response.put("Discount",values[3]);
            if(values.length>4)response.put("Surcharge",values[4]);
            if(values.length>5)response.put("Void",values[5]);
            if(values.length>6)response.put("Name",values[6]);
            if(values.length>7)response.put("VoidNumber",values[7]);
            if(values.length>8)response.put("Password",values[8]);
            return response;		
	}
	
    /**
     * Empty payload; the whole answer is stored as DocNum.
     */
    @Override
	public FiscalResponse command113Variant0Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            String ret = customCommand(113, "");
            FiscalResponse response = new FiscalResponse(1);
            response.put("DocNum", ret);
            return response;
	}

    /**
     * Each command114 variant sends the closure number, a comma and its variant digit, and some
     * add ","+Closure2. Here the payload is Closure1+",0", so "15" sends "15,0". ErrorCode is read
     * from values[0] with no guard and the other fields with length checks.
     */
    @Override
	public FiscalResponse command114Variant0Version0(String Closure1) 
                throws IOException, FiscalException, IllegalArgumentException {
            // variant 0
            if(isChkInputParams()&&(!Closure1.matches(RegExpr._1_99999)))   
                    throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
            String ans =customCommand(114,Closure1+",0");
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(13);	
            response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("DecRec", values[1]);
            if (values.length > 2)response.put("DecimalsCount", values[2]);
            if (values.length > 3)response.put("VATEnabled", values[3]);
            if (values.length > 4)response.put("PercA", values[4]);
            if (values.length > 5)response.put("PercB", values[5]);
            if (values.length > 6)response.put("PercC", values[6]);
            if (values.length > 7)response.put("PercD", values[7]);
            if (values.length > 8)response.put("PercE", values[8]);
            if (values.length > 9)response.put("PercF", values[9]);
            if (values.length > 10)response.put("PercG", values[10]);
            if (values.length > 11)response.put("PercH", values[11]);
            if (values.length > 12)response.put("DT", values[12]);
            return response;	
	}

    /**
     * Closure1="15" and Closure2="20" send "15,1,20", while an empty Closure2 sends "15,1". The
     * answer fields are ErrorCode, Closure, Receipts and TotA to TotH.
     */
    @Override
	public FiscalResponse command114Variant1Version0(String Closure1, String Closure2) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 1:	Totals from Closure1 to Closure2
            if(isChkInputParams()){
                if((!Closure1.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
                if((Closure2.length()>0)&&(!Closure2.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");                
            }          
            String ans =customCommand(114,Closure1+",1"+((Closure2.length()>0)?(","+Closure2):""));
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(11);	
            response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("Closure", values[1]);
            if (values.length > 2)response.put("Receipts", values[2]);          
            if (values.length > 3)response.put("TotA", values[3]);
            if (values.length > 4)response.put("TotB", values[4]);
            if (values.length > 5)response.put("TotC", values[5]);
            if (values.length > 6)response.put("TotD", values[6]);
            if (values.length > 7)response.put("TotE", values[7]);          
            if (values.length > 8)response.put("TotF", values[8]);
            if (values.length > 9)response.put("TotG", values[9]);
            if (values.length > 10)response.put("TotH", values[10]);
            return response;		 
	}

    /**
     * The payload is built as in variant 1 with digit 2. All eleven fields are read by direct
     * index, so the answer must contain at least eleven comma fields or
     * ArrayIndexOutOfBoundsException follows.
     */
    @Override
	public FiscalResponse command114Variant2Version0(String Closure1, String Closure2) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 2:	Net totals from Closure1 to Closure2
            if(isChkInputParams()){
                if((!Closure1.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
                if((Closure2.length()>0)&&(!Closure2.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");                
            }          
            String adds = Closure1+",2"+((Closure2.length()>0)?(","+Closure2):"");
            String ans =customCommand(114,adds);
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(11);	
            response.put("ErrorCode", values[0]);
            response.put("Closure", values[1]);
            response.put("Receipts", values[2]);
            response.put("NetA", values[3]);
            response.put("NetB", values[4]);
            response.put("NetC", values[5]);
            response.put("NetD", values[6]);
            response.put("NetE", values[7]);
            response.put("NetF", values[8]);
            response.put("NetG", values[9]);
            response.put("NetH", values[10]);
            return response;		 
	}

    /**
     * Digit 3 with the same optional Closure2; the answer positions match variant 1 but are
     * labelled TaxA to TaxH.
     */
    @Override
	public FiscalResponse command114Variant3Version0(String Closure, String Closure2) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 3:	Taxes from Closure to Closure2
            if(isChkInputParams()){
                if((!Closure.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
                if((Closure2.length()>0)&&(!Closure2.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");                
            }          
            String ans =customCommand(114,Closure+",3" 
                    +((Closure2.length()>0)?(","+Closure2):""));
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(11);	
            
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("Closure", values[1]);
            if (values.length > 2)response.put("Receipts", values[2]);
            if (values.length > 3)response.put("TaxA", values[3]);
            if (values.length > 4)response.put("TaxB", values[4]);
            if (values.length > 5)response.put("TaxC", values[5]);
            if (values.length > 6)response.put("TaxD", values[6]);
            if (values.length > 7)response.put("TaxE", values[7]);
            if (values.length > 8)response.put("TaxF", values[8]);
            if (values.length > 9)response.put("TaxG", values[9]);
            if (values.length > 10)response.put("TaxH", values[10]);
            return response;
	}

    /**
     * Single closure with digit 4; the fields read are ErrorCode, Closure, DecRec, ResetRec, KLEN
     * and DT.
     */
    @Override
	public FiscalResponse command114Variant4Version0(String Closure) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 4
            if(isChkInputParams()&&(!Closure.matches(RegExpr._1_99999)))   
                    throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");   

            String ans =customCommand(114,Closure+",4");
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(11);	
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("Closure", values[1]);
            if (values.length > 2)response.put("DecRec", values[2]);
            if (values.length > 3)response.put("ResetRec", values[3]);
            if (values.length > 4)response.put("KLEN", values[4]);
            if (values.length > 5)response.put("DT", values[5]);
            return response;
	}
		
    /**
     * Single closure with digit 5. The layout matches variant 0 without its DecRec field, so every
     * later position is one lower than there.
     */
    @Override
	public FiscalResponse command114Variant5Version0(String Closure) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 5
            if(isChkInputParams()&&(!Closure.matches(RegExpr._1_99999)))   
                    throw new  IllegalArgumentException("Wrong input data.Closure1 up to 99999.");   

            String ans =customCommand(114,Closure+",5");
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(12);	
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("DecimalsCount", values[1]);
            if (values.length > 2)response.put("VATEnabled", values[2]);
            if (values.length > 3)response.put("PercA", values[3]);
            if (values.length > 4)response.put("PercB", values[4]);
            if (values.length > 5)response.put("PercC", values[5]);
            if (values.length > 6)response.put("PercD", values[6]);
            if (values.length > 7)response.put("PercE", values[7]);
            if (values.length > 8)response.put("PercF", values[8]);
            if (values.length > 9)response.put("PercG", values[9]);
            if (values.length > 10)response.put("PercH", values[10]);
            if (values.length > 11)response.put("DT", values[11]);
            return response;
	}	

    /**
     * Digit 6; exactly two fields, ErrorCode and DT, are read, both by direct index.
     */
    @Override
	public FiscalResponse command114Variant6Version0(String Closure) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 6
            if(isChkInputParams()&&(!Closure.matches(RegExpr._1_99999)))   
                    throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");   

            String ans =customCommand(114,Closure+",6");
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(2);	
            response.put("ErrorCode", values[0]);
            response.put("DT", values[1]);
            return response;
	}

    /**
     * Digit 7 with an optional Closure2. After ErrorCode, CashP, CardP and CredP, the loop names
     * the remaining fields APayd1 to APayd11 from values[4] onward.
     */
    @Override
	public FiscalResponse command114Variant7Version0( String Closure, String Closure2) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 7:	Payment totals from Closure1 to Closure2
            if(isChkInputParams()){
                if((!Closure.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
                if((Closure2.length()>0)&&(!Closure2.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");                
            }          
            String ans =customCommand(114,Closure+",7"+
                    ((Closure2.length()>0)?(","+Closure2):""));
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(11);
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("CashP", values[1]);
            if (values.length > 2)response.put("CardP", values[2]);
            if (values.length > 3)response.put("CredP", values[3]);         

            // For i from 1 to 11, the key APayd plus i takes values[3+i] when present. A
            // seven-field answer sets APayd1 to APayd3 from values[4] to values[6] and stops;
            // fields beyond values[14] are ignored.
            if (values.length > 4)
                for (int i=1; i<12; i++)  
                    if (values.length > 3+i)
                        response.put("APayd"+String.valueOf(i), values[3+i]);
            return response;
	}

    /**
     * Digit 8 with an optional Closure2; eight count and sum fields follow ErrorCode: DiscC,
     * DiscS, MkUpC, MkUpS, VoidC, VoidS, CanC and CanS.
     */
    @Override
	public FiscalResponse command114Variant8Version0(String Closure, String Closure2) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                if((!Closure.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
                if((Closure2.length()>0)&&(!Closure2.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");                
            }          
            String ans =customCommand(114,Closure+",8"+
                    ((Closure2.length()>0)?(","+Closure2):""));
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(9);
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("DiscC", values[1]);
            if (values.length > 2)response.put("DiscS", values[2]);
            if (values.length > 3)response.put("MkUpC", values[3]);
            if (values.length > 4)response.put("MkUpS", values[4]);
            if (values.length > 5)response.put("VoidC", values[5]);
            if (values.length > 6)response.put("VoidS", values[6]);
            if (values.length > 7)response.put("CanC", values[7]);
            if (values.length > 8)response.put("CanS", values[8]);
            return response;
	}

    /**
     * Digit 9 with an optional Closure2; the fields InC, InS, OutC and OutS follow ErrorCode.
     */
    @Override
	public FiscalResponse command114Variant9Version0(String Closure, String Closure2) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 9:	Payment services in/out
            if(isChkInputParams()){
                if((!Closure.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
                if((Closure2.length()>0)&&(!Closure2.matches(RegExpr._1_99999)))   
                        throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");                
            }          
            String ans =customCommand(114,Closure+",9"+
                    ((Closure2.length()>0)?(","+Closure2):""));
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(5);	
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("InC", values[1]);
            if (values.length > 2)response.put("InS", values[2]);
            if (values.length > 3)response.put("OutC", values[3]);
            if (values.length > 4)response.put("OutS", values[4]);
            return response;		
	}	

    /**
     * The variant number goes out as the two characters 10 after the comma, so Closure="15" sends
     * "15,10". Only ErrorCode, GTotal and GVAT are read.
     */
    @Override
	public FiscalResponse command114Variant10Version0(String Closure) 
                throws IOException, FiscalException, IllegalArgumentException {
            //variant 10:	Grand Total
            if(isChkInputParams()&&(!Closure.matches(RegExpr._1_99999)))   
                    throw new  IllegalArgumentException("Wrong input data.Closure number up to 99999.");        
            String ans =customCommand(114,Closure+",10");
            String[] values = split(ans, new String[] { "," });
            FiscalResponse response = new FiscalResponse(5);	
            if (values.length > 0)response.put("ErrorCode", values[0]);
            if (values.length > 1)response.put("GTotal", values[1]);
            if (values.length > 2)response.put("GVAT", values[2]);
            return response;
	}
		
	@Override
	public FiscalResponse command115Variant0Version0(String RowNum, String RowData) throws IOException, FiscalException, IllegalArgumentException {
            //	Logo row
            if(isChkInputParams()){
                if(Integer.valueOf(RowNum)<0||Integer.valueOf(RowNum)>144) 
                    throw new  IllegalArgumentException("Wrong input data.RowNum 0 to 144");
                if(RowData.length()>maxLogoWidthPixel) 
                    throw new  IllegalArgumentException("Wrong input data.Data up "+String.valueOf(maxLogoWidthPixel));
            }
            // The payload is RowNum, a comma, then RowData. With checking on, RowData's length in
            // characters is compared with maxLogoWidthPixel, which is 384.
            String ans = ""+RowNum+",";	
            String ret = customCommand(115, ans+RowData);
            FiscalResponse response = new FiscalResponse(0);
            response.put("Result", ret);
            return response;			
	}

    @Override
	public FiscalResponse command115Variant1Version0(String RowNum) 
                throws IOException, FiscalException, IllegalArgumentException {
            //	Read logo row
            if(isChkInputParams()&&(Integer.valueOf(RowNum)>maxLogoWidthPixel))
                throw new  IllegalArgumentException("Wrong input data.RowNum max:"+String.valueOf(maxLogoWidthPixel));
            // The letter R is prefixed to RowNum with no separator, and the whole answer is stored
            // unsplit as RowData.
            String answer = customCommand(115, ""+"R"+RowNum);
            FiscalResponse response = new FiscalResponse(1);
            response.put("RowData",answer);
            return response;		
	}

	@Override
	public FiscalResponse command117Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
            isChkInputParams();
                
            // Any non-empty Option is sent as the literal "0" and an empty one as an empty
            // payload. The answer uses the Closure, FM_Total, totA to totH layout.
            String answer =  customCommand(117, (Option.length()>0)?(""+"0"):"");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(10);			
            if (values.length > 0) response.put("Closure", values[0]);
            if (values.length > 1) response.put("FM_Total", values[1]);
            if (values.length > 2) response.put("totA", values[2]);
            if (values.length > 3) response.put("totB", values[3]);
            if (values.length > 4) response.put("totC", values[4]);
            if (values.length > 5) response.put("totD", values[5]);
            if (values.length > 6) response.put("totE", values[6]);
            if (values.length > 7) response.put("totF", values[7]);
            if (values.length > 8) response.put("totG", values[8]);
            if (values.length > 9) response.put("totH", values[9]);
            return response;		
	}

    @Override
	public FiscalResponse command118Variant0Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(117, (Option.length()>0)?(""+"0"):"");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(10);			
            if (values.length > 0) response.put("Closure", values[0]);
            if (values.length > 1) response.put("FM_Total", values[1]);
            if (values.length > 2) response.put("totA", values[2]);
            if (values.length > 3) response.put("totB", values[3]);
            if (values.length > 4) response.put("totC", values[4]);
            if (values.length > 5) response.put("totD", values[5]);
            if (values.length > 6) response.put("totE", values[6]);
            if (values.length > 7) response.put("totF", values[7]);
            if (values.length > 8) response.put("totG", values[8]);
            if (values.length > 9) response.put("totH", values[9]);
            return response;		
	}

    /**
     * The payload is "R," then A_S and StartDate with no separator, then ","+EndDate. Each date's
     * length picks its pattern: six or fewer characters go against RegExpr._DDMMYY and seven or
     * more against RegExpr._DDMMYYhhmmss, so "010124" uses the first and "010124083000" the
     * second.
     */
    @Override
	public FiscalResponse command119Variant0Version0(String A_S, String StartDate, String EndDate) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                if(!A_S.matches(RegExpr._A))throw new  IllegalArgumentException("Wrong input data.Flag.");
                if(StartDate.length()<7){
                    if(!StartDate.matches(RegExpr._DDMMYY))throw new  IllegalArgumentException(
                            "Wrong input data.Invalid Date format-DDMMYY.");
                } else 
                    if(!StartDate.matches(RegExpr._DDMMYYhhmmss))throw new  IllegalArgumentException(
                            "Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");                    
                if(EndDate.length()<7){
                    if(!EndDate.matches(RegExpr._DDMMYY))
                        throw new  IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                } else 
                    if(!EndDate.matches(RegExpr._DDMMYYhhmmss))
                        throw new  IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");                
                } 
            String answer =  customCommand(119, "R,"+A_S+StartDate+","+ EndDate );
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(2);			
            if (values.length > 0) response.put("F_RESULT", values[0]);
            if (values.length > 1) response.put("Text", values[1]);
            return response;		
	}
	
	/**
	 * Fixed payload "N"; the first two answer fields become F_RESULT and Text.
	 */
	@Override
	public FiscalResponse command119Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(119, "N");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(2);			
            if (values.length > 0) response.put("F_RESULT", values[0]);
            if (values.length > 1) response.put("Text", values[1]);
            return response;		
	}

    /**
     * The payload is "D,"+DocType+","+AB_Date+","+Document. Both dates follow the length rule of
     * command119Variant0Version0: six or fewer characters are checked as a date, seven or more as
     * a date with time.
     */
    @Override
	public FiscalResponse command124Variant0Version0(
                String DocType, String AB_Date, String Document) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                if(!DocType.matches(RegExpr._0_8)) throw new  IllegalArgumentException("Wrong input data.DocType 0-8");
                if(AB_Date.length()<7){
                        if(!AB_Date.matches(RegExpr._DDMMYY))
                            throw new  IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                    } else if(!AB_Date.matches(RegExpr._DDMMYYhhmmss))
                        throw new  IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");               
                    if(Document.length()<7){
                        if(!Document.matches(RegExpr._DDMMYY))
                            throw new  IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
                    } else if(!Document.matches(RegExpr._DDMMYYhhmmss))
                        throw new  IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");                
            }
            String answer =  customCommand(124, "D,"+DocType+","+ AB_Date + "," +Document);                    
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(3);			
            if (values.length > 0) response.put("ErrCode", values[0]);
            if (values.length > 1) response.put("FirstDoc", values[1]);
            if (values.length > 2) response.put("LastDoc", values[2]);
            return response;		
	}

    /**
     * The payload is "Z,"+DocType+","+BegZ+","+EndZ, so "0", "1", "10" send "Z,0,1,10". BegZ and
     * EndZ are parsed and capped at 1825, with no lower bound in this check.
     */
    @Override
	public FiscalResponse command124Variant1Version0(
                String DocType, String BegZ, String EndZ) 
                throws IOException, FiscalException, IllegalArgumentException {
            if(isChkInputParams()){
                if(!DocType.matches(RegExpr._0_8))throw new  IllegalArgumentException("Wrong input data.DocType 0-8");
                if(Integer.valueOf(BegZ)>1825)throw new  IllegalArgumentException("Wrong input data.Max BegZ = 1825.");
                if(Integer.valueOf(EndZ)>1825)throw new  IllegalArgumentException("Wrong input data.Max EndZ = 1825.");
            }
            String answer =  customCommand(124,"Z,"+DocType+","+ BegZ +","+EndZ);                    
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(3);			
            if (values.length > 0) response.put("ErrCode", values[0]);
            if (values.length > 1) response.put("FirstDoc", values[1]);
            if (values.length > 2) response.put("LastDoc", values[2]);
            return response;		
    }
	
    /**
     * Fixed payload "I"; thirteen answer fields are read in order from ErrCode to Used.
     */
    @Override
	public FiscalResponse command124Variant2Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(124, "I");
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(13);			
            if (values.length > 0) response.put("ErrCode", values[0]);
            if (values.length > 1) response.put("isValid", values[1]);
            if (values.length > 2) response.put("isCurrent", values[2]);
            if (values.length > 3) response.put("IDnumber", values[3]);
            if (values.length > 4) response.put("Number", values[4]);
            if (values.length > 5) response.put("DateTime", values[5]);
            if (values.length > 6) response.put("Serial", values[6]);
            if (values.length > 7) response.put("fromZ", values[7]);
            if (values.length > 8) response.put("toZ", values[8]);
            if (values.length > 9) response.put("fromDoc", values[9]);
            if (values.length > 10) response.put("toDoc", values[10]);
            if (values.length > 11) response.put("Size", values[11]);
            if (values.length > 12) response.put("Used", values[12]);
            return response;		
	}

    /**
     * A "0" is written directly in front of DocumentNumber with no comma, then ","+Date_time
     * follows, so DocumentNumber="42" starts the payload with "042,". Neither argument is checked.
     */
    @Override
	public FiscalResponse command125Variant0Version0(
                String DocumentNumber, String Date_time ) 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(125,"0"+DocumentNumber+","+ Date_time);                    
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(5);			
            if (values.length > 0) response.put("ErrCode", values[0]);
            if (values.length > 1) response.put("DocNumber", values[1]);
            if (values.length > 2) response.put("Date", values[2]);
            if (values.length > 3) response.put("Type", values[3]);
            if (values.length > 4) response.put("Znumber", values[4]);
            return response;		
	}

    /**
     * Fixed payload "1"; the answer fields become ErrCode and Text.
     */
    @Override
	public FiscalResponse command125Variant1Version0() 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(125,"1");                    
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(2);			
            if (values.length > 0) response.put("ErrCode", values[0]);
            if (values.length > 1) response.put("Text", values[1]);
            return response;		
	}

    /**
     * The payload is "3,"+DocumentNumber+","+Date_time, unchecked; the answer is read in the same
     * five positions as command125Variant0Version0.
     */
    @Override
	public FiscalResponse command125Variant2Version0(
                String DocumentNumber, String Date_time ) 
                throws IOException, FiscalException, IllegalArgumentException {
            String answer =  customCommand(125,"3,"+DocumentNumber+","+ Date_time);                    
            String[] values = split(answer, new String[] { "," });
            FiscalResponse response = new FiscalResponse(5);			
            if (values.length > 0) response.put("ErrCode", values[0]);
            if (values.length > 1) response.put("DocNumber", values[1]);
            if (values.length > 2) response.put("Date", values[2]);
            if (values.length > 3) response.put("Type", values[3]);
            if (values.length > 4) response.put("Znumber", values[4]);
            return response;		
	}

    @Override
    public boolean getCapFontSupported() {return capFontSupported;}

    @Override
    public boolean getCapBarcodeSupported() { return capBarcodeSupported;}

    private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public boolean getCapAutoCutter() {return capAutoCutter;}

    /**
     * Returns maxLogoHeightPixel, the same value that getMaxLogoHeightPixel reports.
     */
    @Override
    public int getLogoROW_NUM() {return maxLogoHeightPixel;	}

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
