/*
 * Wraps the printer's text commands in Java methods, one per command form. Each method checks its
 * string arguments, packs them into one data string and sends it with the inherited customCommand
 * under a hex code that usually matches the number in the method name (command49 sends 0x31, which
 * is 49). Replies come back as text: many methods cut them into fields with the inherited split
 * and copy the fields into a FiscalResponse under fixed keys, skipping positions the reply lacks.
 * Others store the whole reply under one key. Most checks run only while isChkInputParams() is
 * true, which the constructor turns on through INIT. The getters at the end report fixed logo,
 * barcode, header and footer limits.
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

/**
 * @brief This file contains implementation of FP 550 BGR  
*/

public class FP550_BGR extends FiscalPrinterV1 {
	//! Number of chars per line. 
	private final int printColumns = 48;
	
	//! Maximal Logo high pixels
	private final int maxLogoHeightPixel = 96;
	//! Maximal Logo width pixels
	private final int maxLogoWidthPixel = 384;
	//! Barcode limits
	private final int minBarcodeHeight_mm = 3;
	/**
	 * Returned by getMaxBarcodeHeight_mm, alongside the lower bound from getMinBarcodeHeight_mm,
	 * so callers can size barcodes before calling command84Variant0Version0.
	 */
	private final int maxBarcodeHeight_mm = 30;
	//! Cutter is present in fp
	private final boolean capHasCutter = true;
	/**
	 * The only capability flag that is not final. It starts false and getCapFontSupprted reports
	 * it.
	 */
	private boolean capFontSupprted = false;
	/**
	 * Reported by getCapBarcodeSupprted. Being final and true, it never changes for this model.
	 */
	private final boolean capBarcodeSupported = true;
	/**
	 * Reported by getCapAutoCutter. It stays true for the object's whole life, next to
	 * capHasCutter, which isPaperCuttingDevice returns.
	 */
	private final boolean capAutoCutter = true;
	//! Max length of non-fiscal line of text
	private final int maxNonFiscalText = 36;
	//! Max length of header or footer line of text
	private final int maxTextHeaderFooter = 42;
	
	// ======================================================================
	// Constructors.
	// ======================================================================
	public FP550_BGR(AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException
	{
		// The parent must be built with the transport first, because INIT and every command method
		// go through inherited state set up here.
		super(protocol);
		// Only IOException is caught. FiscalException and IllegalArgumentException from INIT leave
		// the constructor without the close() call below.
		try {
			INIT(true, true);
		} catch(IOException e) {
			// When a constructor throws, the caller never gets the object, so this is the only
			// place the half-built printer can be closed before the error goes out.
			close();
			throw e;
		}
	}
	/**
	 * Stores the two switches that every later command consults. isChkInputParams() decides
	 * whether argument checks run, so with false arguments go to the printer unchecked. Both
	 * constructors pass true for both.
	 */
	protected void INIT(boolean chkInputParams, boolean autoCutInputParams) throws IOException, FiscalException, IllegalArgumentException {
		this.setAutoCutInputParams(autoCutInputParams);
		this.setChkInputParams(chkInputParams);	
	}
	public FP550_BGR(InputStream input, OutputStream output) throws IOException, FiscalException, IllegalArgumentException 
	{
		// Wraps the raw streams in a TransportProtocolV1 built with the value 1251 and then runs
		// the protocol constructor, so both entry points share the same INIT and close-on-failure
		// path.
		this(new TransportProtocolV1(input, output, 1251));
	}

	/**
	 * The taxPass text itself never goes out. A non-empty taxPass sends the word CLEAR, and an
	 * empty one sends no data.
	 */
	public FiscalResponse command32Variant0Version0(String taxPass) throws IOException, FiscalException, IllegalArgumentException 
	{
		String response = customCommand(0x20, (taxPass.length() > 0 ? "CLEAR" : "") );
		// The reply is split on commas, and each key below is filled only if its position exists.
		// A two-field reply gives Command and ErrCode, and DateTime and Description stay absent,
		// so readers must not assume all four keys.
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(4);
		if (vals.length > 0) resp.put("Command", vals[0]);
		if (vals.length > 1) resp.put("ErrCode", vals[1]);
		if (vals.length > 2) resp.put("DateTime", vals[2]);
		if (vals.length > 3) resp.put("Description", vals[3]);
		return resp;
	}
	
	/**
	 * Sends 0x21 with no data. The reply text is not kept, so only success, or an exception from
	 * customCommand, tells the caller anything.
	 */
	public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{
		customCommand(0x21, "");
		return new FiscalResponse(1);	
	}

	/**
	 * Asks with empty data and maps up to four comma-separated fields by position.
	 * command34Variant1Version0 differs only in sending "P".
	 */
	public FiscalResponse command34Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{	
		String response = customCommand(0x22, "");
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(4);
		if (vals.length > 0) resp.put("Left", vals[0]);
		if (vals.length > 1) resp.put("RegDtTm", vals[1]);
		if (vals.length > 2) resp.put("EIK", vals[2]);
		if (vals.length > 3) resp.put("EndDate", vals[3]);
		return resp;
	}	
	
	public FiscalResponse command34Variant1Version0() throws IOException, FiscalException, IllegalArgumentException 
	{	
		// Same reply layout as the variant above. Only the data string "P" differs, so the same
		// four keys come back.
		String response = customCommand(0x22, "P");
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(4);
		if (vals.length > 0) resp.put("Left", vals[0]);
		if (vals.length > 1) resp.put("RegDtTm", vals[1]);
		if (vals.length > 2) resp.put("EIK", vals[2]);
		if (vals.length > 3) resp.put("EndDate", vals[3]);
		return resp;
	}	
	
	
	/**
	 * Passes mode as given. Because "" + mode is string concatenation, a null mode would be sent
	 * as the text "null" instead of throwing.
	 */
	public FiscalResponse command35Variant0Version0(String mode) throws IOException, FiscalException, IllegalArgumentException 
	{
		String response = customCommand(0x23, "" + mode);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}

	public FiscalResponse command36Variant0Version0(String DHCP,String IPAddr,String SubnetMask,String DefGateway) throws IOException, FiscalException, IllegalArgumentException 
	{
		String response = customCommand(0x24,DHCP+",,"+IPAddr+","+SubnetMask+","+DefGateway);
		split(response, new String[] {","} );
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);	
		return resp;
	}	
	
	/**
	 * With checking on, the checks run in the order IP, mask, port, gateway, MAC, and the first
	 * failure throws with that field's name. The data places an empty field after IPAddr, so the
	 * printer sees IPAddr,,SubnetMask,TCPPort,MACAddr,DefGateway.
	 */
	public FiscalResponse command36Variant1Version0(String IPAddr, String SubnetMask, String TCPPort, String MACAddr,String DefGateway) throws IOException, FiscalException, IllegalArgumentException {
		
		if (isChkInputParams()) {
			if (!IPAddr.matches(RegExpr.PATTERN_IP)) throw new IllegalArgumentException("Wrong input data.IPAddr");
			if (!SubnetMask.matches(RegExpr.PATTERN_IP)) throw new IllegalArgumentException("Wrong input data.SubnetMask");
			if (!TCPPort.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.TCPPort");	
			if (!DefGateway.matches(RegExpr.PATTERN_IP)) throw new IllegalArgumentException("Wrong input data.DefGateway");
			if (!MACAddr.matches(RegExpr.PATTERN_MAC)) throw new IllegalArgumentException("Wrong input data.MACAddr");	
		}			
		String response = customCommand(0x24,IPAddr+",,"+SubnetMask+","+TCPPort+"," +MACAddr+","+DefGateway);
		split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(1);		
		resp.put("Result", response);	
		return resp;
	}
	public FiscalResponse command36Variant2Version0() throws IOException, FiscalException, IllegalArgumentException 
	{
		// Empty data makes this the read form of 0x24. Up to four reply fields are mapped in the
		// order IPAddr, SubnetMask, TCPPort, MACAddr.
		String response = customCommand(0x24,"");
		String [] vals = split(response, new String[] {","} );
		FiscalResponse resp = new FiscalResponse(4);
		if (vals.length > 0) resp.put("IPAddr", vals[0]);
		if (vals.length > 1) resp.put("SubnetMask", vals[1]);	
		if (vals.length > 2) resp.put("TCPPort", vals[2]);		
		if (vals.length > 3) resp.put("MACAddr", vals[3]);		
		return resp;		
	}	
	
	/**
	 * The 0x25 family: the leading digit ("1" here, up to "8" in command37Variant7Version0) picks
	 * which counters the printer returns. A non-empty Number is appended after a comma, so "25"
	 * gives "1,25" and an empty Number sends just "1".
	 */
	public FiscalResponse command37Variant0Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par =  "1";
		if (Number.length() > 0) {
			// Number is checked against RegExpr._1_999999999 only when it is non-empty and
			// checking is on. An empty Number skips the check and leaves the data as the bare
			// digit.
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		// Up to seven reply fields are mapped by position: ErrorCode first, then DT, Closure,
		// FiscRec, LastFiscal, LastDoc and Journal.
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(1);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DT", vals[1]);
		if (vals.length > 2) resp.put("Closure", vals[2]);
		if (vals.length > 3) resp.put("FiscRec", vals[3]);	
		if (vals.length > 4) resp.put("LastFiscal", vals[4]);
		if (vals.length > 5) resp.put("LastDoc", vals[5]);
		if (vals.length > 6) resp.put("Journal", vals[6]);
		return resp;
	}
	
	/**
	 * Same request shape as the digit-1 form but with "2". The reply holds ErrorCode, eight S1..S8
	 * values, Total and GTotal, eleven positions in all.
	 */
	public FiscalResponse command37Variant1Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par =  "2";
		if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(11);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("S1", vals[1]);
		if (vals.length > 2) resp.put("S2", vals[2]);
		if (vals.length > 3) resp.put("S3", vals[3]);	
		if (vals.length > 4) resp.put("S4", vals[4]);
		if (vals.length > 5) resp.put("S5", vals[5]);
		if (vals.length > 6) resp.put("S6", vals[6]);
		if (vals.length > 7) resp.put("S7", vals[7]);
		if (vals.length > 8) resp.put("S8", vals[8]);
		if (vals.length > 9) resp.put("Total", vals[9]);
		if (vals.length > 10) resp.put("GTotal", vals[10]);
		return resp;
	}

	/**
	 * Digit "3". The reply pairs follow ErrorCode in N/S order: discount, mark-up, void and
	 * cancel, each count before its sum.
	 */
	public FiscalResponse command37Variant2Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par =  "3";
		if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(9);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DiscountN", vals[1]);
		if (vals.length > 2) resp.put("DiscountS", vals[2]);
		if (vals.length > 3) resp.put("MarkUpN", vals[3]);	
		if (vals.length > 4) resp.put("MarkUpS", vals[4]);
		if (vals.length > 5) resp.put("VoidN", vals[5]);
		if (vals.length > 6) resp.put("VoidS", vals[6]);
		if (vals.length > 7) resp.put("CancelN", vals[7]);
		if (vals.length > 8) resp.put("CancelS", vals[8]);
		return resp;
	}
	
	/**
	 * Digit "4". After ErrorCode come CashIn count and sum, CashOut count and sum, and finally
	 * CashSum at position 5.
	 */
	public FiscalResponse command37Variant3Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par =  "4";
		if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(6);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("CashInN", vals[1]);
		if (vals.length > 2) resp.put("CashInS", vals[2]);
		if (vals.length > 3) resp.put("CashOutN", vals[3]);	
		if (vals.length > 4) resp.put("CashOutS", vals[4]);
		if (vals.length > 5) resp.put("CashSum", vals[5]);			
		return resp;
	}
	
	/**
	 * Digit "5". After ErrorCode come the eight payment totals, the four named ones first, then
	 * Payd1..Payd4 at positions 5 to 8.
	 */
	public FiscalResponse command37Variant4Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par =  "5";
		if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(9);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("CashPaid", vals[1]);
		if (vals.length > 2) resp.put("CredPaid", vals[2]);
		if (vals.length > 3) resp.put("CardPaid", vals[3]);	
		if (vals.length > 4) resp.put("CheckPaid", vals[4]);
		if (vals.length > 5) resp.put("Payd1", vals[5]);
		if (vals.length > 6) resp.put("Payd2", vals[6]);
		if (vals.length > 7) resp.put("Payd3", vals[7]);	
		if (vals.length > 8) resp.put("Payd4", vals[8]);				
		return resp;
	}
	
	/**
	 * Digit "6". Only ErrorCode and DT are mapped, so any longer reply is truncated to those two
	 * keys.
	 */
	public FiscalResponse command37Variant5Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par =  "6";
		if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DT", vals[1]);		
		return resp;
	}
	
	/**
	 * Digit "7". Same two-key reply as the digit-6 form.
	 */
	public FiscalResponse command37Variant6Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par = "7" ;
			if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DT", vals[1]);		
		return resp;	  	
	}
	
	/**
	 * Digit "8". The reply adds PLU, PluTotal and PluName after ErrorCode.
	 */
	public FiscalResponse command37Variant7Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		String par = "8" ;
			if (Number.length() > 0) {
			if (isChkInputParams()) if (!Number.matches(RegExpr._1_999999999))  throw new IllegalArgumentException("Wrong input data.");
			par =  par+ ","+ Number ;
		}	
		String response = customCommand(0x25, par);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(4);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("PLU", vals[1]);		
		if (vals.length > 2) resp.put("PluTotal", vals[2]);		
		if (vals.length > 3) resp.put("PluName", vals[3]);		
		return resp;	  	
	}
	
	
	/**
	 * Sends 0x26 with no data and keeps only the first comma field as Allreceipt.
	 */
	public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{
		String response = customCommand(0x26, "");
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(1);
		if (vals.length > 0) resp.put("Allreceipt", vals[0]);		
		return resp;
	}

	/**
	 * Same one-field mapping as command38Variant0Version0 but for 0x27. Later fields are dropped.
	 */
	public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{
		String response = customCommand(0x27, "");
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("Allreceipt", vals[0]);		
		return resp;
	}
	
	/**
	 * With checking on, binaryData must match RegExpr._8_16_Byte_0_1. It is then sent unchanged
	 * and the whole reply is returned as Result.
	 */
	public FiscalResponse command41Variant0Version0(String binaryData) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) if (!binaryData.matches(RegExpr._8_16_Byte_0_1))  throw new IllegalArgumentException("Wrong input data.");
		String response = customCommand(0x29,binaryData);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}

	/**
	 * data must match RegExpr._UpTo36Symbol when checking is on. The "" + data concatenation sends
	 * a null as "null" when checking is off.
	 */
	public FiscalResponse command42Variant0Version0(String data) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) if (!data.matches(RegExpr._UpTo36Symbol))  throw new IllegalArgumentException("Wrong input data.");
		String response = customCommand(0x2A,""+data);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}

	/**
	 * Sends the same 0x2A data string as command42Variant0Version0 and applies the same check to
	 * data.
	 */
	public FiscalResponse command42Variant1Version0(String data, String sealNumber, String sealVerification) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) if (!data.matches(RegExpr._UpTo36Symbol))  throw new IllegalArgumentException("Wrong input data.");
		String response = customCommand(0x2A,""+data);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}	
	
	/**
	 * With checking on, Number must be one character 0 to 7 and text must match
	 * RegExpr._UpTo42Symbol. The two are joined with no separator, so "3" and "Hello" send
	 * "3Hello".
	 */
	public FiscalResponse command43Variant0Version0(String Number, String text) throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!Number.matches("^[0-7]$")) throw new IllegalArgumentException("Wrong input data.Line number 0...7");
			if (!text.matches(RegExpr._UpTo42Symbol)) throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
		}	
		String cmd = ""+Number; 
		String response = customCommand(0x2B,cmd+ text);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * matches() must fit the whole string to one alternative, so this accepts one character from
	 * the bracket list or the word SIM. Any text is then appended straight after the option.
	 */
	public FiscalResponse command43Variant1Version0(String Number, String text) throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!Number.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$")) throw new IllegalArgumentException("Wrong input data.Print option");	
		}	
		String cmd = ""+Number; 
		String response = customCommand(0x2B,cmd+ text);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * Prefixes the option with "I", so "A" sends "IA". The reply's first two comma fields become
	 * ItemValue and ItemValueEx.
	 */
	public FiscalResponse command43Variant2Version0(String Number) throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!Number.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$")) throw new IllegalArgumentException("Wrong input data.Print option");	
		}	
		String cmd = "I";
		String response = customCommand(0x2B,cmd+ Number );
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(1);
		if (vals.length > 0) resp.put("ItemValue", vals[0]);
		if (vals.length > 1) resp.put("ItemValueEx", vals[1]);
		
		return resp;
	}
	
	/**
	 * The line count must match RegExpr._0_99 when checking is on. It goes out as the whole data
	 * string and the raw reply comes back as Result.
	 */
	public FiscalResponse command44Variant0Version0(String Number) throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!Number.matches(RegExpr._0_99)) throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
		}	
		String response = customCommand(0x2C,""+Number);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);	
		
		return resp;
	}  	

	/**
	 * No arguments or data. The reply is kept whole under Result.
	 */
	public FiscalResponse command45Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(0x2D, "");
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}	
	
	/**
	 * Opens a fiscal document with 0x2E. The optional groups move in pairs: a non-empty invType
	 * brings invNum with it, and a non-empty originFM brings originDT and FMnumber. The partner
	 * values are checked and sent only when their trigger is non-empty.
	 */
	public FiscalResponse command46Variant0Version0(String operNum, String operPass, String tillNum,
			String invType, String invNum, String storno, String type, String docNum, String originFM, String originDT,
			String FMnumber, String reason) throws IOException, FiscalException, IllegalArgumentException {

		// Checks follow the order of the data string. Each optional group is tested only when its
		// trigger field is non-empty, so an empty storno or reason is never pattern-checked.
		if (isChkInputParams()) {
			if (!operNum.matches(RegExpr._1_16))                    throw new IllegalArgumentException("Wrong input data.Operator number  1...16");
			if (!operPass.matches(RegExpr._4to8Digit))              throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!tillNum.matches(RegExpr._1_99999)) 					throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
			if (invType.length()>0) {
				if (!invType.matches(RegExpr._I)) 					    throw new IllegalArgumentException("Wrong input data.Invoice is not I");
				if (!invNum.matches(RegExpr._1_9999999999))      		throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
			}
			if (storno.length()>0) { 								    
				if (!storno.matches(RegExpr._UNP)) 							throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
			}
			if (!type.matches(RegExpr._E_R_T)) 							throw new IllegalArgumentException("Wrong input data .StType is not E,R or T");
			if (!docNum.matches(RegExpr._0_99999999)) 					throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
			if (originFM.length()>0) {
				if (!originFM.matches(RegExpr._UNP)) 						throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
				if (!originDT.matches(RegExpr._DDMMYYhhmmss)) 				throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
				if (!FMnumber.matches(RegExpr._4to8Digit)) 					throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
			}
			if (reason.length()>0) {
				if (!reason.matches(RegExpr._UpTo30Symbol)) 					throw new IllegalArgumentException("Wrong input data .StornoReason Up to 30 symbol");
			}
		}

		// Trace with operNum "1", operPass "0000", tillNum "1", invType "I", invNum "5", empty
		// storno, type "E", docNum "12" and no origin or reason: "1,0000,1,I,5,E12".
		String command = operNum + ",";
		command += operPass + ",";
		command += tillNum + ",";
		
		if (invType.length() >0) {
			command += invType + ","; 
			command += invNum +",";
		}
	
		// A non-empty storno goes in before type/docNum with its own trailing comma, so the fixed
		// part stays "op,pass,till," in front.
		if (storno.length() >0)
		command += storno + ","; 

		// type and docNum are joined with no comma, so "E" and "12" give "E12". The printer reads
		// them as one field.
		command += type + docNum;
		// The origin group is added after docNum with leading commas: originFM "X", originDT "Y",
		// FMnumber "Z" add ",X,Y,Z".
		if (originFM.length() >0) {
			command += "," + originFM + "," + originDT + "," + FMnumber;
		}
		// reason is set apart with "#" rather than a comma and always comes last, for example
		// "...E12#Text".
		if (reason.length() >0)
		command +=  "#" + reason;
		

		String response = customCommand(0x2E, command);

		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * text must match RegExpr._UpTo20Symbol when checking is on. It is sent as the whole 0x2F data
	 * string.
	 */
	public FiscalResponse command47Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!text.matches(RegExpr._UpTo20Symbol)) throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
		}	

		String response = customCommand(0x2F, ""+text);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}	
	
		/**
		 * Returns the maxLinesToFeed field inherited from the parent. This class does not declare
		 * or set it, so the value comes from FiscalPrinterV1.
		 */
		@Override
	public int getMaxLinesToFeed() {
		return this.maxLinesToFeed;
	}
	
	/**
	 * Builds "operNum,operPass,tillNum" and adds ",lastInvoiceNum" only when it is non-empty. The
	 * first two reply fields map to AllReceipt and FiscReceipt.
	 */
	public FiscalResponse command48Variant0Version0(String operNum, String operPass, String tillNum, String lastInvoiceNum) throws IOException, FiscalException, IllegalArgumentException {	
		if (isChkInputParams()) {
			if (!operNum.matches(RegExpr._1_30))              throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			if (!operPass.matches(RegExpr._4to8Digit))        throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!tillNum.matches(RegExpr._1_99999)) 			 throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
			if (lastInvoiceNum.length() > 0)  {  
				if (!lastInvoiceNum.matches(RegExpr._UNP)) throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
			}
		}		
		String cmd = operNum + ",";
		cmd += operPass + ",";
		cmd += tillNum;
		if (lastInvoiceNum.length() > 0)  {  cmd += "," + lastInvoiceNum; }
		String response = customCommand(0x30, cmd);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("AllReceipt", vals[0]);
		if (vals.length > 1) resp.put("FiscReceipt", vals[1]);		
		return resp;
	}
	
	
	/**
	 * Same as the variant above except that "I" is added as a fourth field, so "1", "0000", "1"
	 * with no last number send "1,0000,1,I".
	 */
	public FiscalResponse command48Variant1Version0(String operNum, String operPass, String tillNum, String lastInvoiceNum) throws IOException, FiscalException, IllegalArgumentException {	
		if (isChkInputParams()) {
			if (!operNum.matches(RegExpr._1_30))              throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			if (!operPass.matches(RegExpr._4to8Digit))        throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!tillNum.matches(RegExpr._1_99999)) 			throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
			if (lastInvoiceNum.length() > 0)  {
				if (!lastInvoiceNum.matches(RegExpr._UNP)) throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");	
			}
		}	
		String cmd = operNum + ",";
		cmd += operPass + ",";
		cmd += tillNum + ","; 
		cmd += "I" ; // invoice receipt
		if (lastInvoiceNum.length() > 0)  {  cmd += "," +  lastInvoiceNum; }

		String response = customCommand(0x30, cmd);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("AllReceipt", vals[0]); 
		if (vals.length > 1) resp.put("FiscReceipt", vals[1]);	
		return resp;
	}
	

	
	/**
	 * Empty 0x30 data. The whole reply is stored as UNP without splitting.
	 */
	public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
		String response = customCommand(0x30, "");
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("UNP", response);
		return resp;
	}	
	
	/**
	 * Registers a sale with 0x31. Both name lines are optional, and the tax code is glued to the
	 * price. A non-empty prcntDscr is added after a comma. Price and quantity are only bounded
	 * above by MAX_PRICE.
	 */
	public FiscalResponse command49Variant0Version0(String name1,String name2, String taxCd,String price, String quantity, String adQuantity, String prcntDscr) throws IOException, FiscalException, IllegalArgumentException 
	{
		// Double.valueOf throws NumberFormatException, a subclass of IllegalArgumentException, on
		// text that is not a number. With checking on, an empty price fails here because price has
		// no isEmpty guard.
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && ( !name1.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
			if ((!name2.isEmpty()) && ( !name2.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
			if (!taxCd.matches(RegExpr._A_H_A_3)) 		                throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
			if (Double.valueOf(price) >  MAX_PRICE) 					throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!adQuantity.isEmpty()) && ( !adQuantity.matches(RegExpr._UpTo8Symbol)))   throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if ((!prcntDscr.isEmpty()) && (Double.valueOf(prcntDscr) < -99 || Double.valueOf(prcntDscr) > 99))   throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		// build name
		String nm = "";
		// name2 follows name1 after a newline. With only name2 set, the data starts with "\n".
		if (!name1.isEmpty()) nm +=name1;
		if (!name2.isEmpty()) nm +="\n"+name2;
		
		// The tab ends the name part, and taxCd runs straight into price: "A" and "1.50" give
		// "\tA1.50".
		nm +="\t"+taxCd + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;			
		
		// Full trace: name1 "Milk", taxCd "A", price "1.50", quantity "2", prcntDscr "-10" sends
		// "Milk\tA1.50*2,-10". With an empty prcntDscr no comma is added.
		String response = customCommand(0x31, (!prcntDscr.isEmpty()) ? nm + "," + prcntDscr : nm);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * Same sale string as command49Variant0Version0, but the trailing value is set apart with ";"
	 * and is only checked not to exceed MAX_PRICE, with no lower bound.
	 */
	public FiscalResponse command49Variant1Version0(String name1,String name2, String taxCd,String price, String quantity, String adQuantity, String prcntDscr) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && (!name1.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if ((!name2.isEmpty()) && (!name2.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (!taxCd.matches(RegExpr._A_H_A_3))		         throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
			if (Double.valueOf(price) >  MAX_PRICE) 				{throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");}
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!adQuantity.isEmpty()) && (!adQuantity.matches(RegExpr._UpTo8Symbol)))   throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if ((!prcntDscr.isEmpty()) && (Double.valueOf(prcntDscr) > MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");	
		}
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;
		if (!name2.isEmpty()) nm +="\n"+name2;
		
		nm +="\t"+taxCd + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;			
		

		// The only difference on the wire from the comma form: "Milk\tA1.50*2;5" instead of
		// "Milk\tA1.50*2,5".
		String response = customCommand(0x31, (!prcntDscr.isEmpty()) ? nm + ";" + prcntDscr : nm);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * Department form of the sale: dept takes the place of the tax code and has a tab on each
	 * side. Names here are limited by RegExpr._UpTo22Symbol.
	 */
	public FiscalResponse command49Variant0Version1(String name1,String name2, String dept,String price, String quantity, String adQuantity, String prcntDscr) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && (!name1.matches(RegExpr._UpTo22Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if ((!name2.isEmpty()) && (!name2.matches(RegExpr._UpTo22Symbol)))    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			// Integer.valueOf is parsed twice. A non-numeric dept throws NumberFormatException,
			// which is caught by any handler for IllegalArgumentException.
			if (( 1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) >  MAX_DEPARTMENT))		throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(price) >  MAX_PRICE) 				{throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");}
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!adQuantity.isEmpty()) && (!adQuantity.matches(RegExpr._UpTo8Symbol)))   throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if ((!prcntDscr.isEmpty()) && (Double.valueOf(prcntDscr) < -99 || Double.valueOf(prcntDscr) > 99)) throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");	
		}
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;
		if (!name2.isEmpty()) nm +="\n"+name2;
		
		// Trace: name1 "Milk", dept "5", price "1.50" give "Milk\t5\t1.50". Quantity and
		// adQuantity then append "*" and "#" parts as in the tax form.
		nm +="\t"+dept +"\t" + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;	
		
		String response = customCommand(0x31, (!prcntDscr.isEmpty()) ? nm + "," + prcntDscr : nm);	

		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * The department form with the ";" trailing value and 42-character name limits. It differs
	 * from command49Variant0Version1 only in those checks and the separator.
	 */
	public FiscalResponse command49Variant1Version1(String name1,String name2, String dept,String price, String quantity, String adQuantity, String prcntDscr) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && (!name1.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if ((!name2.isEmpty()) && (!name2.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (( 1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) >  MAX_DEPARTMENT))		throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(price) >  MAX_PRICE) 				{throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");}
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!adQuantity.isEmpty()) && (!adQuantity.matches(RegExpr._UpTo8Symbol)))   throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if ((!prcntDscr.isEmpty()) && (Double.valueOf(prcntDscr) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");		
		}	
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;
		if (!name2.isEmpty()) nm +="\n"+name2;
		
		nm +="\t"+dept +"\t" + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;	
		
		// With prcntDscr "3" the data ends "...1.50;3". Empty prcntDscr leaves the sale string
		// unchanged.
		String response = customCommand(0x31, (!prcntDscr.isEmpty()) ? nm + ";" + prcntDscr : nm);
		FiscalResponse resp = new FiscalResponse(2);
		resp.put("Result", response);

		return resp;
	}
	
	/**
	 * An empty fromDate sends no data and toDate is neither checked nor sent. Otherwise both dates
	 * go out as "fromDate,toDate", and each must match RegExpr._DDMMYY when checking is on.
	 */
	public FiscalResponse command50Variant0Version0(String fromDate, String toDate) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) if (!fromDate.isEmpty())  {
			if (!fromDate.matches(RegExpr._DDMMYY))  	{throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");}
			if (!toDate.matches(RegExpr._DDMMYY))  	{throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");}
		}
		String postData = fromDate.isEmpty() ? "" : fromDate+ ","+ toDate;
		String response = customCommand(0x32, postData);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(6);
		// The first reply field is split by character: its first character becomes F_RESULT and
		// the rest becomes AA. An empty first field would make substring(0, 1) throw
		// StringIndexOutOfBoundsException.
		if (vals.length > 0)  resp.put("F_RESULT", vals[0].substring(0, 1));
		if (vals.length > 0)  resp.put("AA", vals[0].substring(1));	
		// substring(0) returns the whole field, so BB through DDMMYY are the remaining comma
		// fields as they arrived.
		if (vals.length > 1)  resp.put("BB", vals[1].substring(0));		
		if (vals.length > 2)  resp.put("CC", vals[2].substring(0));
		if (vals.length > 3)  resp.put("DD", vals[3].substring(0));
		if (vals.length > 4)  resp.put("DDMMYY", vals[4].substring(0));
		return resp;
	}
	
	/**
	 * print and visualize are each "0" or "1" when checked, and they are joined with no separator,
	 * for example "10". Up to nine reply fields come back: SubTotal, then TaxA..TaxH.
	 */
	public FiscalResponse command51Variant0Version0(String print, String visualize) throws IOException, FiscalException,  IllegalArgumentException
	{ 
		if (isChkInputParams()) {			
			if (!print.matches(RegExpr._01))                    throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!visualize.matches(RegExpr._01))                      throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
		}			
		
		String postData = ""+print;
		postData += visualize;

		String response = customCommand(0x33, postData);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(9);
		if (vals.length > 0)  resp.put("SubTotal", vals[0]);
		if (vals.length > 1)  resp.put("TaxA", vals[1]);		
		if (vals.length > 2)  resp.put("TaxB", vals[2]);		
		if (vals.length > 3)  resp.put("TaxC", vals[3]);
		if (vals.length > 4)  resp.put("TaxD", vals[4]);
		if (vals.length > 5)  resp.put("TaxE", vals[5]);
		if (vals.length > 6)  resp.put("TaxF", vals[6]);
		if (vals.length > 7)  resp.put("TaxG", vals[7]);
		if (vals.length > 8)  resp.put("TaxH", vals[8]);		
		return resp;				
	}	
	
	
	
	/**
	 * Adds a percentage after a comma: "1", "0", "-5" send "10,-5". With checking on, the value
	 * must lie between -99 and 99 inclusive.
	 */
	public FiscalResponse command51Variant1Version0(String print, String visualize, String prcntDscr) throws IOException, FiscalException,  IllegalArgumentException 
	{	
		
		if (isChkInputParams()) {			
			if (!print.matches(RegExpr._01))                    throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!visualize.matches(RegExpr._01))                      throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			if (Double.valueOf(prcntDscr) < -99 || Double.valueOf(prcntDscr) > 99) throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}			
		
		String postData = ""+print;
		postData += visualize;
		postData += ",";
		postData += prcntDscr;

		FiscalResponse resp = new FiscalResponse(9);
		String response = customCommand(0x33, postData);	
		String [] vals = split(response, new String[] {","} );	
		if (vals.length > 0)  resp.put("SubTotal", vals[0]);
		if (vals.length > 1)  resp.put("TaxA", vals[1]);		
		if (vals.length > 2)  resp.put("TaxB", vals[2]);		
		if (vals.length > 3)  resp.put("TaxC", vals[3]);
		if (vals.length > 4)  resp.put("TaxD", vals[4]);
		if (vals.length > 5)  resp.put("TaxE", vals[5]);
		if (vals.length > 6)  resp.put("TaxF", vals[6]);
		if (vals.length > 7)  resp.put("TaxG", vals[7]);
		if (vals.length > 8)  resp.put("TaxH", vals[8]);
		return resp;
	}	
	
	
	
	/**
	 * Like the percent form, but the value follows ";" and is only bounded above by 99999999.00,
	 * so "1", "1", "2.50" send "11;2.50".
	 */
	public FiscalResponse command51Variant2Version0(String print, String visualize,String absolute)throws IOException, FiscalException,  IllegalArgumentException
	{
		if (isChkInputParams()) {			
			if (!print.matches(RegExpr._01))                    throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!visualize.matches(RegExpr._01))                      throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			if (Double.valueOf(absolute) > 99999999.00) throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}			
		
		String postData = ""+print;
		postData += visualize;
		postData += ";";
		postData += absolute;
	
		String response = customCommand(0x33, postData);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(9);		
		if (vals.length > 0)  resp.put("SubTotal", vals[0]);
		if (vals.length > 1)  resp.put("TaxA", vals[1]);		
		if (vals.length > 2)  resp.put("TaxB", vals[2]);		
		if (vals.length > 3)  resp.put("TaxC", vals[3]);
		if (vals.length > 4)  resp.put("TaxD", vals[4]);
		if (vals.length > 5)  resp.put("TaxE", vals[5]);
		if (vals.length > 6)  resp.put("TaxF", vals[6]);
		if (vals.length > 7)  resp.put("TaxG", vals[7]);
		if (vals.length > 8)  resp.put("TaxH", vals[8]);
		return resp;		
		
	}
	
	
	/**
	 * Single-name sale under 0x34, otherwise built like command49Variant0Version0: name1 "Tea",
	 * "B", "2.00" give "Tea\tB2.00". adQuantity is appended with "#" but not checked in this
	 * method.
	 */
	public FiscalResponse command52Variant0Version0(String name1, String taxCd,String price, String quantity, String adQuantity, String prcntDscr) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && ( !name1.matches(RegExpr._UpTo22Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!taxCd.matches(RegExpr._A_H_A_3)) 		               throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
			if (Double.valueOf(price) >  MAX_PRICE) 					throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!prcntDscr.isEmpty()) && (Double.valueOf(prcntDscr) < -99 || Double.valueOf(prcntDscr) > 99))   throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;		
		nm +="\t"+taxCd + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;			
		
		String response = customCommand(0x34, (!prcntDscr.isEmpty()) ? nm + "," + prcntDscr : nm);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * Same data string as command52Variant0Version0 except the trailing value follows ";". Here
	 * name1 is limited by RegExpr._UpTo42Symbol and the value only by MAX_PRICE.
	 */
	public FiscalResponse command52Variant1Version0(String name1, String taxCd,String price, String quantity, String adQuantity, String prcntDscr) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && ( !name1.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!taxCd.matches(RegExpr._A_H_A_3)) 		               throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
			if (Double.valueOf(price) >  MAX_PRICE) 					throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!prcntDscr.isEmpty()) && (Double.valueOf(prcntDscr) >  MAX_PRICE))   throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
	   }
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;		
		nm +="\t"+taxCd + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;			
		
		String response = customCommand(0x34, (!prcntDscr.isEmpty()) ? nm + ";" + prcntDscr : nm);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}	
	
	/**
	 * Department form of 0x34. dept and price are joined with no tab between them: name1 "Tea",
	 * dept "5", price "1.50" give "Tea\t51.50".
	 */
	public FiscalResponse command52Variant0Version1(String name1, String dept,String price, String quantity, String adQuantity, String absPrcnt) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && ( !name1.matches(RegExpr._UpTo22Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (( 1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) >  MAX_DEPARTMENT))		throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(price) >  MAX_PRICE) 					throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!absPrcnt.isEmpty()) && (Double.valueOf(absPrcnt) < -99 || Double.valueOf(absPrcnt) >  99))   throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;		
		nm +="\t"+dept + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;			
		
		// A non-empty absPrcnt, checked here as -99 to 99, is added after a comma. Otherwise the
		// sale string goes alone.
		String response = customCommand(0x34, (!absPrcnt.isEmpty()) ? nm + "," + absPrcnt : nm);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	/**
	 * Same as command52Variant0Version1 except for the ";" separator and the MAX_PRICE upper bound
	 * on absPrcnt.
	 */
	public FiscalResponse command52Variant1Version1(String name1, String dept,String price, String quantity, String adQuantity, String absPrcnt) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && ( !name1.matches(RegExpr._UpTo42Symbol)))    throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (( 1 > Integer.valueOf(dept)) || (Integer.valueOf(dept) >  MAX_DEPARTMENT))		throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(price) >  MAX_PRICE) 					throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  MAX_PRICE)) throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!absPrcnt.isEmpty()) && (Double.valueOf(absPrcnt) >  MAX_PRICE))   throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		// build name
		String nm = "";
		if (!name1.isEmpty()) nm +=name1;		
		nm +="\t"+dept + price;
		//build quantity
		if (!quantity.isEmpty()) nm +="*"+quantity;
		//build adQuantity
		if (!adQuantity.isEmpty()) nm +="#"+adQuantity;			
		
		String response = customCommand(0x34, (!absPrcnt.isEmpty()) ? nm + ";" + absPrcnt : nm);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
	
	
	/**
	 * Records a payment with 0x35. The names end with a tab, and paymentType and amount are joined
	 * with no separator: "Card", "P" and "10.00" give "Card\tP10.00". The tab and paymentType are
	 * added even when paymentType is empty.
	 */
	public FiscalResponse command53Variant0Version0(String  name1, String  name2, String  paymentType, String amount) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if ((!name1.isEmpty()) && ( !name1.matches(RegExpr._UpTo36Symbol)))             throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if ((!name2.isEmpty()) && ( !name2.matches(RegExpr._UpTo36Symbol)))             throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if ((!paymentType.isEmpty()) && ( !paymentType.matches(RegExpr._PaiedModes)))          throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
			// The amount bound is inclusive at both ends, ±9999999999.00. It is checked with two
			// Double.valueOf calls only when amount is non-empty.
			if ((!amount.isEmpty()) && (-9999999999.00 > Double.valueOf(amount)|| Double.valueOf(amount) > 9999999999.00)) throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
		}
		// build name
		String nm = "";
		if (!name1.isEmpty())  nm+=name1;
		if (!name2.isEmpty())  nm+="\n"+name2;
			nm +="\t"+paymentType;
			
		
		String response = customCommand(0x35, (!amount.isEmpty()) ? nm + amount : nm);
		FiscalResponse resp = new FiscalResponse(2);
		// The reply is cut by character: its first character becomes PaidCode and the rest becomes
		// Amount_Out. An empty reply makes substring(0, 1) throw StringIndexOutOfBoundsException.
		resp.put("PaidCode", response.substring(0, 1));	
		resp.put("Amount_Out", response.substring(1));	
		return resp;
	}		
	
	/**
	 * Sends name as the whole 0x36 data after the RegExpr._UpTo36Symbol check, and returns the raw
	 * reply.
	 */
	public FiscalResponse command54Variant0Version0(String name) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {			
			if (!name.matches(RegExpr._UpTo36Symbol))     throw new IllegalArgumentException("Wrong input data.");
		}		
		String response = customCommand(0x36,""+name);		
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;	
	}	
	
	/**
	 * Starts with a tab, then mode and mask joined, then a comma and the text: "2", "B", "Hi" give
	 * "\t2B,Hi".
	 */
	public FiscalResponse command54Variant1Version0(String mode, String mask,String text) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {			
				if (!mode.matches(RegExpr._0_4))     throw new IllegalArgumentException("Wrong input data.");
				if (!mask.matches(RegExpr._BHI))     throw new IllegalArgumentException("Wrong input data.");
				if (!text.matches(RegExpr._UpTo36Symbol)) throw new IllegalArgumentException("Wrong input data.");
		}		
		String response = customCommand(0x36,"\t"+mode+mask+","+text);		
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;	
		
	}	
	

	
	/**
	 * No data. The first two comma fields become Allreceipt and FiscReceipt.
	 */
	public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{
		String response = customCommand(0x38, "");
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("Allreceipt", vals[0]);
		if (vals.length > 1) resp.put("FiscReceipt", vals[1]);		
		return resp;
	}
	
	/**
	 * Sends client data with 0x39. eik always leads, and each non-empty optional field is added
	 * after a tab. Empty fields are left out entirely, so seller "" and receiver "R" give
	 * "eik\tR", and position alone cannot tell which field is which. dsctText is never
	 * pattern-checked.
	 */
	public FiscalResponse command57Variant0Version0(String eik,String  seller, String receiver, String client, String  taxNo, String  dsctText) throws IOException, FiscalException, 
	IllegalArgumentException 
	{
		
		if (isChkInputParams()) {
			if (!eik.matches(RegExpr._10_14Symbol))             throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
			if ((!seller.isEmpty())   && (!seller.matches(RegExpr._UpTo26Symbol)))      throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");	
			if ((!receiver.isEmpty()) && (!receiver.matches(RegExpr._UpTo26Symbol)))    throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
			if ((!client.isEmpty())   && (!client.matches(RegExpr._UpTo26Symbol)))      throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
			if ((!taxNo.isEmpty())    && (!taxNo.matches(RegExpr._10_14Symbol)))        throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");}
		
			// build text
			String parst = "" + eik;
			if (!seller.isEmpty())  		parst +="\t"+seller;
			if (!receiver.isEmpty())		parst +="\t"+receiver;
			if (!client.isEmpty()) 			parst +="\t"+client;
			if (!taxNo.isEmpty()) 			parst +="\t"+taxNo;
			String response = customCommand(0x39, (!dsctText.isEmpty()) ? parst + "\t" + dsctText : parst);
			FiscalResponse resp = new FiscalResponse(0); 		
			resp.put("Result", response);			
			return resp;
			}	
	
	/**
	 * Sells a stored item by number with 0x3A. Only the exact text "D" in selSign adds the "D"
	 * prefix. Trace: "D", "15", dept "2", quantity "3", amount "-10" give "D15\t2\t*3-10". The
	 * amount is appended last, always, even when empty.
	 */
	public FiscalResponse command58Variant0Version0(String selSign, String pluNum,String department, String quantity, String percent, String amount)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			// With checking on, pluNum and department go through Integer.valueOf, so an empty
			// department throws NumberFormatException here. The empty-department branch below
			// therefore only matters with checking off.
			if (((MAX_PLU*-1) > Integer.valueOf(pluNum)) || (Integer.valueOf(pluNum) >  MAX_PLU))	throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (( 1 > Integer.valueOf(department)) || (Integer.valueOf(department) >  MAX_DEPARTMENT))		throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  99999999)) 			            throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!percent.isEmpty())  && (!percent.matches(RegExpr._UpTo8Symbol)))     throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if ((!amount.isEmpty())   && (Double.valueOf(amount) < -99 || Double.valueOf(amount) >  99))   throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");}
		
		// "D".equals(selSign) is false for null or any other text, so those cases send the bare
		// PLU number without throwing.
		String parst = ("D".equals(selSign) ? "D" : "") + pluNum;
		if (!department.isEmpty())  parst +="\t"+department + "\t";
		if (!quantity.isEmpty())		parst +="*"+quantity;
		if (!percent.isEmpty())		parst +="#"+percent;		
		String response =customCommand(0x3A, parst+ amount );	
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response );	
		return resp;	
			}
	
	/**
	 * Same data string as command58Variant0Version0 but with an absolute value as the tail,
	 * checked within ±MAX_PRICE instead of ±99.
	 */
	public FiscalResponse command58Variant0Version1(String selSign, String pluNum,String department, String quantity, String percent, String abs)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (((MAX_PLU*-1) > Integer.valueOf(pluNum)) || (Integer.valueOf(pluNum) >  MAX_PLU))	throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (( 1 > Integer.valueOf(department)) || (Integer.valueOf(department) >  MAX_DEPARTMENT))		throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if ((!quantity.isEmpty()) && (Double.valueOf(quantity) >  99999999)) 			            throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if ((!percent.isEmpty())  && (!percent.matches(RegExpr._UpTo8Symbol)))     throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if ((!abs.isEmpty())   && ((-MAX_PRICE > Double.valueOf(abs)) || Double.valueOf(abs) >  MAX_PRICE))   throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
		}
		String parst = ("D".equals(selSign) ? "D" : "") + pluNum;
		
		if (!department.isEmpty())  parst +="\t"+department + "\t";
		if (!quantity.isEmpty())		parst +="*"+quantity;
		if (!percent.isEmpty())		parst +="#"+percent;		
		FiscalResponse resp = new FiscalResponse(0);
		String response =customCommand(0x3A, parst+ abs );	
		resp.put("Result", response );	
		return resp;	
		}	
	
	
	/**
	 * Sends 0x3C with no data and returns the raw reply.
	 */
	public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response =customCommand(0x3C, "");	
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response );			
		return resp;					
	}
	
	/**
	 * With checking on, date must match RegExpr._DD_MM_YY and time RegExpr._HH_MM_SS. They are
	 * joined by one space in date, time order.
	 */
	public FiscalResponse command61Variant0Version0(String date, String time)throws IOException, FiscalException, IllegalArgumentException	
	{
		if (isChkInputParams()) {
			if (!date.matches(RegExpr._DD_MM_YY))	throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");	
			if (!time.matches(RegExpr._HH_MM_SS))	throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
		}
		String parst = ""+date;
		parst += " ";
		parst += time;			
		String response =customCommand(0x3D, parst );	
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response );			
		return resp;					
	}
	
	public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
		{
		String response =customCommand(0x3E, "");		
		// Unlike the other readers this splits on a space, so the first two space-separated parts
		// become Date and Time. Later parts are dropped.
		String [] vals = split(response,new String[] {" "});			
		FiscalResponse resp = new FiscalResponse(2);		
		if (vals.length > 0)  resp.put("Date", vals[0]);
		if (vals.length > 1)  resp.put("Time", vals[1]);					
		return resp;		
		}
	
	/**
	 * No data. The reply is returned whole under Result.
	 */
	public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response =customCommand(0x3F, "");		
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response );		
		return resp;		
	}
	
	/**
	 * The option, checked against RegExpr._x01, is the whole data. Up to eleven comma fields map
	 * to ErrCode, Closure, eight tax values and ClosureDate.
	 */
	public FiscalResponse command64Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException	
	{	
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._x01))        throw new IllegalArgumentException("Wrong input data. Option (0,1)");
		}		
		String response =customCommand(0x40,option);
		String [] vals = split(response,new String[] {","});				
		FiscalResponse resp = new FiscalResponse(11);
		if (vals.length > 0) resp.put("ErrCode", vals[0]);
		if (vals.length > 1) resp.put("Closure", vals[1]);
		if (vals.length > 2) resp.put("TaxA", vals[2]);
		if (vals.length > 3) resp.put("TaxB", vals[3]);
		if (vals.length > 4) resp.put("TaxC", vals[4]);	
		if (vals.length > 5) resp.put("TaxD", vals[5]);
		if (vals.length > 6) resp.put("TaxE", vals[6]);	
		if (vals.length > 7) resp.put("TaxF", vals[7]);	
		if (vals.length > 8) resp.put("TaxG", vals[8]);
		if (vals.length > 9) resp.put("TaxH", vals[9]);
		if (vals.length > 10) resp.put("ClosureDate", vals[10]);	
		return resp;				
	}

	/**
	 * Same option check as command64Variant0Version0. Only eight tax fields are read, starting at
	 * position 0 with no error code in front.
	 */
	public FiscalResponse command65Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._x01))        throw new IllegalArgumentException("Wrong input data. Option [0-1].");
		}		
		String response = customCommand(0x41, ""+ option);
		String [] vals = split(response,new String[] {","});				
		FiscalResponse resp = new FiscalResponse(8);
		if (vals.length > 0) resp.put("TaxA", vals[0]);
		if (vals.length > 1) resp.put("TaxB", vals[1]);
	 	if (vals.length > 2) resp.put("TaxC", vals[2]);
	 	if (vals.length > 3) resp.put("TaxD", vals[3]);	
		if (vals.length > 4) resp.put("TaxE", vals[4]);
		if (vals.length > 5) resp.put("TaxF", vals[5]);
		if (vals.length > 6) resp.put("TaxG", vals[6]);	
		if (vals.length > 7) resp.put("TaxH", vals[7]);					
		return resp;						
	}
	
	/**
	 * Checking depends on start alone: an empty start skips both checks, even for end. The data is
	 * always start + "," + end, so two empty values send ",".
	 */
	public FiscalResponse command66Variant0Version0(String start, String end) throws IOException, FiscalException, IllegalArgumentException {
		if ((start.length() > 0) && (isChkInputParams())) {
			if (!start.matches(RegExpr._10digit))   throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
			if (!end.matches(RegExpr._10digit))     throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
		}
		String response = customCommand(0x42, start + "," + end);
		String [] vals = split(response, new String[] {","} );	
		FiscalResponse resp = new FiscalResponse(3);
		if (vals.length > 0) resp.put("start", vals[0]);
		if (vals.length > 1) resp.put("end", vals[1]);
		if (vals.length > 2) resp.put("current", vals[2]);			
		return resp;
	}
	
	/**
	 * Reads the first two comma fields as Free and Total from an empty-data request.
	 */
	public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{		
		String response = customCommand(0x44,"");
		FiscalResponse resp = new FiscalResponse(1);			
		String [] vals = split(response,new String[] {","});		
		if (vals.length > 0) resp.put("Free", vals[0]);
		if (vals.length > 1) resp.put("Total", vals[1]);	
		return resp;	
	}
	
	/**
	 * Type must match RegExpr._0_2 when checking is on. The reply maps Closure, FM_Total and eight
	 * tot fields in order.
	 */
	public FiscalResponse command69Variant0Version0(String Type) throws IOException, FiscalException, IllegalArgumentException	
	{	
		if (isChkInputParams()) {
			if (!Type.matches(RegExpr._0_2))        throw new IllegalArgumentException("Wrong input data.ReportType 0,2");	
		}		
		String response = customCommand(0x45,""+Type);
		String [] vals = split(response,new String[] {","});		
		FiscalResponse resp = new FiscalResponse(10);
		if (vals.length > 0) resp.put("Closure", vals[0]);
		if (vals.length > 1) resp.put("FM_Total", vals[1]);
		if (vals.length > 2) resp.put("totA", vals[2]);
		if (vals.length > 3) resp.put("totB", vals[3]);
		if (vals.length > 4) resp.put("totC", vals[4]);
		if (vals.length > 5) resp.put("totD", vals[5]);
		if (vals.length > 6) resp.put("totE", vals[6]);
		if (vals.length > 7) resp.put("totF", vals[7]);
		if (vals.length > 8) resp.put("totG", vals[8]);
		if (vals.length > 9) resp.put("totH", vals[9]);			
		return resp;		
	}		

	/**
	 * amount must match RegExpr._10d_2d when checking is on. Up to four reply fields follow:
	 * ExitCode, CashSum, ServIn, ServOut.
	 */
	public FiscalResponse command70Variant0Version0(String amount) throws IOException, FiscalException, IllegalArgumentException	
	{		
		if (isChkInputParams()) {
			if (!amount.matches(RegExpr._10d_2d))      throw new IllegalArgumentException("Wrong input data.Amount");	
		}		
		String response = customCommand(0x46,""+amount);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(4);	
		if (vals.length > 0) resp.put("ExitCode", vals[0]);
		if (vals.length > 1) resp.put("CashSum", vals[1]);
		if (vals.length > 2) resp.put("ServIn", vals[2]);
		if (vals.length > 3) resp.put("ServOut", vals[3]);	
		return resp;
	}	
	
	public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{		
		String response = customCommand(0x47, "");
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}	

	/**
	 * Only Start and End are checked, both against RegExpr._4d. RIB, date and Start are joined
	 * with no separators, and only End is set apart by a comma.
	 */
	public FiscalResponse command73Variant0Version0(String RIB , String date,String Start, String End) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!Start.matches(RegExpr._4d))      throw new IllegalArgumentException("Wrong input data.Start");
			if (!End.matches(RegExpr._4d))        throw new IllegalArgumentException("Wrong input data.Start");
		}
		String response = customCommand(0x49, RIB + date + Start + "," + End);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}	
		
	/**
	 * The option is checked against RegExpr._WX and sent alone. The first six reply fields become
	 * S0..S5.
	 */
	public FiscalResponse command74Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._WX))        throw new IllegalArgumentException("Wrong input data.Option W,X");
		}
		String response = customCommand(0x4A,""+option);
		String [] vals = split(response,new String[] {","});				
		FiscalResponse resp = new FiscalResponse(6);
		if (vals.length > 0) resp.put("S0", vals[0]);
		if (vals.length > 1) resp.put("S1", vals[1]);
	 	if (vals.length > 2) resp.put("S2", vals[2]);
	 	if (vals.length > 3) resp.put("S3", vals[3]);	
		if (vals.length > 4) resp.put("S4", vals[4]);
		if (vals.length > 5) resp.put("S5", vals[5]);						
		return resp;						
	}	
	
	/**
	 * The fixed data "L" selects this form. The whole reply is returned as Nlines.
	 */
	public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException 
	{		
		String response = customCommand(0x4A, "L");
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Nlines", response);
		return resp;
	}
	
	/**
	 * The fixed data "P". Five reply fields become Len, Docs, Cuts, PwOns and MdRst.
	 */
	public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException 
	{		
		String response = customCommand(0x4A, "P");
		String [] vals = split(response,new String[] {","});				
		FiscalResponse resp = new FiscalResponse(5);		
		if (vals.length > 0) resp.put("Len", vals[0]);
		if (vals.length > 1) resp.put("Docs", vals[1]);
	 	if (vals.length > 2) resp.put("Cuts", vals[2]);
	 	if (vals.length > 3) resp.put("PwOns", vals[3]);	
		if (vals.length > 4) resp.put("MdRst", vals[4]);				
		return resp;
	}
	
	/**
	 * The fixed data "R". Seven fields are read even though the response is built with 6.
	 */
	public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException 
	{		
		String response = customCommand(0x4A, "R");
		String [] vals = split(response,new String[] {","});				
		FiscalResponse resp = new FiscalResponse(6);		
		// Only the first character of the first field is kept, so a reply starting "1x,..." gives
		// Lastprintdoc "1". An empty first field would throw on substring(0, 1).
		if (vals.length > 0) resp.put("Lastprintdoc", vals[0].substring(0, 1));
		if (vals.length > 1) resp.put("Nlastsentdoc", vals[1]);
	 	if (vals.length > 2) resp.put("Dtlastsentdoc", vals[2]);
	 	if (vals.length > 3) resp.put("Minlastsuccesssent", vals[3]);	
		if (vals.length > 4) resp.put("Nfirstnotsentdoc", vals[4]);
		if (vals.length > 5) resp.put("Dtfirstnotsentdoc", vals[5]);
		if (vals.length > 6) resp.put("Minfirstnotsuccesssent", vals[6]);						
		return resp;				
	}		
	
	/**
	 * restore must match RegExpr._01 when checking is on. The reply maps Open, Items, Amount and
	 * Tender.
	 */
	public FiscalResponse command75Variant0Version0(String restore) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!restore.matches(RegExpr._01))        throw new IllegalArgumentException("Wrong input data.Restore 0-1");	
		}
		String response = customCommand(0x4B,restore);
		String [] vals = split(response,new String[] {","});
		FiscalResponse resp = new FiscalResponse(4);	
		if (vals.length > 0) resp.put("Open", vals[0]);		
		if (vals.length > 1) resp.put("Items", vals[1]);
		if (vals.length > 2) resp.put("Amount", vals[2]);
		if (vals.length > 3) resp.put("Tender", vals[3]);
		return resp;			
	}

	/**
	 * Only whether rep is non-empty decides the data: any non-empty rep sends "T" and an empty one
	 * sends nothing. With checking on, rep must also match RegExpr._T.
	 */
	public FiscalResponse command76Variant0Version0(String rep) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!rep.matches(RegExpr._T))        throw new IllegalArgumentException("Wrong input data.Option T.");	
		}
		String response = customCommand(0x4C, ""+(!"".equals(rep) ? "T" : "") );
		String [] vals = split(response,new String[] {","});
		FiscalResponse resp = new FiscalResponse(4);	
		if (vals.length > 0) resp.put("Open", vals[0]);
		if (vals.length > 1) resp.put("Items", vals[1]);
		if (vals.length > 2) resp.put("Amount", vals[2]);
		if (vals.length > 3) resp.put("Tender", vals[3]);	
		return resp;
	}

	/**
	 * BeginDate is always checked when checking is on, and EndtDate only if non-empty. An empty
	 * EndtDate sends BeginDate alone without a comma.
	 */
	public FiscalResponse command79Variant0Version0(String BeginDate, String EndtDate) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {	
			if (!BeginDate.matches(RegExpr._DDMMYY))   	{throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");}
			if ((!EndtDate.isEmpty())&&(!EndtDate.matches(RegExpr._DDMMYY))){throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");}
		}
		String response = customCommand(0x4F, (!EndtDate.isEmpty()) ? BeginDate + "," + EndtDate : BeginDate);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
  	
  	/**
  	 * Freq must be 100 to 5000 and duration 50 to 2000, both inclusive, and both are checked only
  	 * when Freq is non-empty. An empty Freq sends no data and duration is not used.
  	 */
  	public FiscalResponse command80Variant0Version0(String Freq	, String duration)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {	
			if (!Freq.isEmpty())   	{if ((Integer.valueOf(Freq) < 100) || (Integer.valueOf(Freq) > 5000)) 				{throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");}
									 if ((Integer.valueOf(duration) < 50)  || (Integer.valueOf(duration) > 2000)) 				{throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");}		
									}
		}
		String response = customCommand(0x50, (!Freq.isEmpty()) ? Freq + "," + duration : "");
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;		
	}
	
	/**
	 * SoundData is checked against the inline pattern when checking is on and then sent unchanged
	 * as the 0x50 data.
	 */
	public FiscalResponse command80Variant1Version0(String SoundData)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {	
			if (!SoundData.matches("^([([A-G][@,#,&,^,+,-]{0,1})]|[0-9]{0,1}){0,218}$"))    throw new IllegalArgumentException("Wrong input data.SoundData");
		}
		String response = customCommand(0x50, SoundData);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;		
	}
	
	
  /**
   * No data. The first two comma fields become Vh and Temp.
   */
  public FiscalResponse command81Variant1Version0()throws IOException, FiscalException, IllegalArgumentException
  {
		String response = customCommand(0x51, "");
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(2);	
		if (vals.length > 0) resp.put("Vh", vals[0]);
		if (vals.length > 1) resp.put("Temp", vals[1]);	
		return resp; 
  }
  
  /**
   * Only the first four values are checked. The eight tax values go out as given, and all twelve
   * are joined by commas in parameter order, for example "2,2,LV,11000000,20.00,...".
   */
  public FiscalResponse command83Variant0Version0(String Multiplier, String Decimals,String Currency_name,String EnabledT,String TaxA,String TaxB,String TaxC,String TaxD,String TaxE,String TaxF,String TaxG, String TaxH) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {			
			if (!Multiplier.matches("^[0-3]$"))             throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
			if (!Decimals.matches(RegExpr._0_2))              throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
			if (!Currency_name.matches(RegExpr._UpTo6Symbol)) throw new IllegalArgumentException("Wrong input data.Currency up to 3symbol.");
			if (!EnabledT.matches(RegExpr._mask8byte))        throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");	
		}
		
		String param = "";
		param += Multiplier + ",";
		param += Decimals + ",";
		param += Currency_name + ",";
		param += EnabledT + ",";
		param += TaxA + ",";
		param += TaxB + ",";
		param += TaxC + ",";
		param += TaxD + ",";
		param += TaxE + ",";
		param += TaxF + ",";
		param += TaxG + ",";
		param += TaxH;		
		String response = customCommand(0x53, param);	
		
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
  
  /**
   * Reads the same twelve fields back in the order command83Variant0Version0 writes them, so the
   * keys line up with that method's parameters.
   */
  public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException 
  {		   
	    String response = customCommand(0x53, "");
		String [] vals = split(response,new String[] {","});	
  
		FiscalResponse resp = new FiscalResponse(12);
		if (vals.length > 0) resp.put("Multiplier", vals[0]);
		if (vals.length > 1) resp.put("Decimals", vals[1]);	
		if (vals.length > 2) resp.put("Currency_name", vals[2]);	
		if (vals.length > 3) resp.put("EnabledT", vals[3]);	
	 	if (vals.length > 4) resp.put("TaxA", vals[4]);
	 	if (vals.length > 5) resp.put("TaxB", vals[5]);	
		if (vals.length > 6) resp.put("TaxC", vals[6]);
		if (vals.length > 7) resp.put("TaxD", vals[7]);	
		if (vals.length > 8) resp.put("TaxE", vals[8]);
		if (vals.length > 9) resp.put("TaxF", vals[9]);	
		if (vals.length > 10) resp.put("TaxG", vals[10]);
		if (vals.length > 11) resp.put("TaxH", vals[11]);		
		
	return resp;
  } 
  
  /**
   * The text of Height and Width is never sent; only whether each is non-empty matters. Trace:
   * type "1", align "C", non-empty Height, empty Width and Text "ABC" give "1,C,*,ABC". A
   * non-empty Width switches the last separator to ";".
   */
  public FiscalResponse command84Variant0Version0(String barcodeType, String align,String	Height,	String Width, String Text) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!barcodeType.matches(RegExpr._BARCODE_TYPE)) throw new IllegalArgumentException("Wrong input data.Barcode Type.");
			if (align.length() > 0){
				if (!align.matches(RegExpr._LRC))     throw new IllegalArgumentException("Wrong input data.Alignment type L,R or C.");}
		
		}
		String param = barcodeType;
		
		if (align.length() > 0)
		param +="," +  align;
		if (Height.length() > 0)
		param += ",*";
		param += (Width.length() > 0) ? ";" : ",";
		param += Text;
		String response = customCommand(0x54, param);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;	
	}
  
  /**
   * option must match RegExpr._ADD_PAY and paymentType RegExpr._UpTo24Symbol. They are sent as
   * "option,paymentType".
   */
  public FiscalResponse command85Variant0Version0(String option,String paymentType) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._ADD_PAY)) throw new IllegalArgumentException("Wrong input data.Option");	
			if (!paymentType.matches(RegExpr._UpTo24Symbol)) throw new IllegalArgumentException("Wrong input data.Name up to 24 symbol");
		}
		
		String param = option;
		param += ",";
		param += paymentType;
		
		String response = customCommand(0x55, param);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	} 
  
  /**
   * Sends only the option. The first character of the first reply field is dropped and the rest is
   * returned as Name, so an empty first field would throw on substring(1).
   */
  public FiscalResponse command85Variant1Version0(String option) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._ADD_PAY)) throw new IllegalArgumentException("Wrong input data.Option ");
		}
		String response = customCommand(0x55, option); 
		String [] vals = split(response,new String[] {","});
		FiscalResponse resp = new FiscalResponse(1);
		if (vals.length > 0) resp.put("Name", vals[0].substring(1));	
		return resp;
	}
  
  /**
   * No data. The whole reply is returned as DT.
   */
  public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException 
	{		
		String response = customCommand(0x56, "");		
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("DT", response);
		return resp;
	}
  
  public FiscalResponse command86Variant1Version0() throws IOException, FiscalException, IllegalArgumentException 
	{		
		// Sends "T". The split is computed but not used, and the whole reply is stored as DT.
		String response = customCommand(0x56,"T");
		split(response,new String[] {","});		
		FiscalResponse resp = new FiscalResponse(6);		
		resp.put("DT", response);
		return resp;	
	}
  
  /**
   * With checking on, Department is parsed with Integer.valueOf and bounded by MAX_DEPARTMENT, and
   * taxGroup, name1 and a non-empty name2 are pattern-checked. name2 follows after a carriage
   * return: "3,1,Bread" plus "\rFresh".
   */
  public FiscalResponse command87Variant0Version0(String Department, String taxGroup,String name1, String name2) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {	
			if ((Integer.valueOf(Department) < 1) || (Integer.valueOf(Department) > MAX_DEPARTMENT)) throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
			if (!taxGroup.matches(RegExpr._1_99))                    throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
			if (!name1.matches(RegExpr._UpTo28Symbol))               throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
			
				if (name2.length() > 0) {
					if (!name2.matches(RegExpr._UpTo34Symbol))        throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");}
		}
		
		String param = Department + ",";
		param += taxGroup + ",";
		param += name1 ;
		
		if (name2.length() > 0)
		param += "\r" + name2;
		
		FiscalResponse resp = new FiscalResponse(0);	
		String response = customCommand(0x57, param);
		resp.put("Result", response);
		return resp;
	}
  
  public FiscalResponse command88Variant0Version0(String Department	)throws IOException, FiscalException, IllegalArgumentException
	{
		// This range check has no isChkInputParams() guard, so it runs even with checking off, and
		// a non-numeric Department always throws NumberFormatException.
		if ((Integer.valueOf(Department) < 1) || (Integer.valueOf(Department) > MAX_DEPARTMENT)) throw new IllegalArgumentException("Wrong input data.Department number 1-" + MAX_DEPARTMENT);
		String response = customCommand(0x58,""+Department);		
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(7);	
		// The first field holds two values: its first character becomes ExitCode and the rest
		// TaxGr, so "P2" gives "P" and "2".
		if (vals.length > 0) resp.put("ExitCode", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("TaxGr", vals[0].substring(1));	
		if (vals.length > 1) resp.put("RecSales", vals[1]);
		if (vals.length > 2) resp.put("RecSum", vals[2]);
		if (vals.length > 3) resp.put("TotSales", vals[3]);
		if (vals.length > 4) resp.put("TotSum", vals[4]);
		if (vals.length > 5) resp.put("Line1", vals[5]);
		return resp;		
	}
  
  /**
   * rep must match RegExpr._T when checking is on and is sent as the data. The reply gives Result
   * and Free.
   */
  public FiscalResponse command89Variant0Version0(String rep) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!rep.matches(RegExpr._T))        throw new IllegalArgumentException("Wrong input data.Test T ");	}
		String response = customCommand(0x59, ""+ rep);		
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(2);	
		if (vals.length > 0) resp.put("Result", vals[0]);
		if (vals.length > 1) resp.put("Free", vals[1]);
		return resp;	
	}
  
  public FiscalResponse command90Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._x01))        throw new IllegalArgumentException("Wrong input data.option *,1");	}
		String response = customCommand(0x5A, ""+option);
		// Splits on both spaces and commas, so a reply mixing the two separators still yields up
		// to eight positional values, Name through FM.
		String [] vals = split(response,new String[] {" " , ","});
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Name", vals[0]);
		if (vals.length > 1) resp.put("FwRevCountry", vals[1]);
		if (vals.length > 2) resp.put("FwDate", vals[2]);
		if (vals.length > 3) resp.put("FwTime", vals[3]);
		if (vals.length > 4) resp.put("Chk", vals[4]);
		if (vals.length > 5) resp.put("Sw", vals[5]);
		if (vals.length > 6) resp.put("Ser", vals[6]);
		if (vals.length > 7) resp.put("FM", vals[7]);
		return resp;
	}
  
  /**
   * Argument must match RegExpr._1_4 when checking is on. It is the whole 0x5C data.
   */
  public FiscalResponse command92Variant0Version0(String Argument) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!Argument.matches(RegExpr._1_4))        throw new IllegalArgumentException("Wrong input data.Type 1-4");	
		}
		String response = customCommand(0x5C, ""+Argument);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);	
		return resp;
	}
  
  /**
   * Prefixes the argument with "W". The inline pattern allows zero to three digits 0-3, so an
   * empty argument sends just "W".
   */
  public FiscalResponse command92Variant1Version0(String Argument) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!Argument.matches("^[0-3]{0,3}$"))        throw new IllegalArgumentException("Wrong input data.Type 0-3");	
		}
		String response = customCommand(0x5C, "W" + Argument);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
  
  /**
   * No data. Four fields map to CntD, SumD, CntM and SumM.
   */
  public FiscalResponse command93Variant1Version0()throws IOException, FiscalException, IllegalArgumentException
  {
		String response = customCommand(0x5D, "");
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(4);	
		if (vals.length > 0) resp.put("CntD", vals[0]);
		if (vals.length > 1) resp.put("SumD", vals[1]);	
		if (vals.length > 2) resp.put("CntM", vals[2]);
		if (vals.length > 3) resp.put("SumM", vals[3]);			
		return resp; 
  }

  /**
   * channel, Mode and BeginDate are joined with no separators, and only EndDate gets a comma: "S",
   * "D", BeginDate, EndDate give "SD" + BeginDate + "," + EndDate. Only the two dates are checked.
   */
  public FiscalResponse command94Variant0Version0(String channel, String Mode, String BeginDate, String EndDate)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {	
			if (!BeginDate.matches(RegExpr._DDMMYY))   	{throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");}
			if (!EndDate.matches(RegExpr._DDMMYY)) {throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");}
		}
		String param = "";
		param += channel;
		param += Mode;
		param += BeginDate +",";
		param += EndDate;
		String response = customCommand(0x5E, param);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;	
	}
  
  public FiscalResponse command94Variant1Version0(String channel, String Mode, String BeginDate)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {
			// The length picks the pattern: 2 characters must match RegExpr._YY and 4 must match
			// RegExpr._MMYY. Any other length, empty included, throws when checking is on.
			switch (BeginDate.length()) {
			case 2:
				if (!BeginDate.matches(RegExpr._YY)){throw new IllegalArgumentException("Wrong input data.Start date MMYY.");}
				break;
			case 4:
				if (BeginDate.length() == 4) {
				if (!BeginDate.matches(RegExpr._MMYY)){throw new IllegalArgumentException("Wrong input data.Start date MMYY.");}}
				break;
			default:
				throw new IllegalArgumentException("Wrong input data.Start date");			
		}
	}
		String param = "";
		param += channel;
		param += Mode;
		param += BeginDate;	 
		String response = customCommand(0x5E, param);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;	
	}
  
  /**
   * Both block numbers are checked only if First is non-empty. The data is always First + "," +
   * Last, so two empty values send ",".
   */
  public FiscalResponse command95Variant0Version0(String First, String Last)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {	
			if ((!First.isEmpty()))   	{
				if (!First.matches(RegExpr._1_99999)){throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");}
				if (!Last.matches(RegExpr._1_99999)){throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");}}
		}
		String response = customCommand(0x5F, First + "," + Last);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;	
	}
  
  /**
   * Eight comma fields map to TaxA..TaxH from position 0.
   */
  public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {		
		String response = customCommand(0x61, "");
		String [] vals = split(response,new String[] {","});
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("TaxA", vals[0]);
		if (vals.length > 1) resp.put("TaxB", vals[1]);
		if (vals.length > 2) resp.put("TaxC", vals[2]);
		if (vals.length > 3) resp.put("TaxD", vals[3]);	
		if (vals.length > 4) resp.put("TaxE", vals[4]);
		if (vals.length > 5) resp.put("TaxF", vals[5]);	
		if (vals.length > 6) resp.put("TaxG", vals[6]);
		if (vals.length > 7) resp.put("TaxH", vals[7]);	
		return resp;			
	}
  
  
  /**
   * invNum must match RegExpr._UpTo14Symbol. uiccNum is unchecked and added after a comma only
   * when non-empty.
   */
  public FiscalResponse command98Variant0Version0(String invNum, String uiccNum) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!invNum.matches(RegExpr._UpTo14Symbol))        throw new IllegalArgumentException("Wrong input data.First up to 99999.");	
		}		
		String response = customCommand(0x62, (!uiccNum.isEmpty()) ? invNum + "," + uiccNum : invNum);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;	
	}
  
  /**
   * The first two comma fields become Text and Name.
   */
  public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response =customCommand(0x63, "");	
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(2);	
		if (vals.length > 0) resp.put("Text", vals[0]);		
		if (vals.length > 1) resp.put("Name", vals[1]);	
		return resp;					
	}
  
  /**
   * text must match RegExpr._UpTo40Symbol when checking is on and is sent whole.
   */
  public FiscalResponse command100Variant0Version0(String text)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!text.matches(RegExpr._UpTo40Symbol))        throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");	
		}
		String response = customCommand(0x64, ""+text);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;	
	}
  
  /**
   * With checking on, Name must match RegExpr._1_16 and both passwords RegExpr._4to8Digit. They
   * are sent as "Name,oldPass,newPass".
   */
  public FiscalResponse command101Variant0Version0(String Name,String oldPass, String newPass)throws IOException, FiscalException, IllegalArgumentException 
  {
		if (isChkInputParams()) {
			if (!Name.matches(RegExpr._1_16))        throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
			if (!oldPass.matches(RegExpr._4to8Digit))  throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			if (!newPass.matches(RegExpr._4to8Digit))  throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");}
			String param = "";
			param += Name + ",";
			param += oldPass + ",";
			param += newPass ;
			String response = customCommand(0x65, param);			
			FiscalResponse resp = new FiscalResponse(0);
			resp.put("Result", response);
			return resp;
	  }
  
  /**
   * Same layout as command101Variant0Version0 with newName last. newName is checked against
   * RegExpr._UpTo24Symbol.
   */
  public FiscalResponse command102Variant0Version0(String Name,String newPass, String newName)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!Name.matches(RegExpr._1_16))        throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
			if (!newPass.matches(RegExpr._4to8Digit))  throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			if (!newName.matches(RegExpr._UpTo24Symbol))  throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");}
			String param = "";
			param += Name + ",";
			param += newPass + ",";
			param += newName ;
			String response = customCommand(0x66, param);
			FiscalResponse resp = new FiscalResponse(0);
			resp.put("Result", response);
			return resp;
	}
  
  /**
   * Eleven comma fields: CanVd, eight tax values, then Inv and InvNum at positions 9 and 10.
   */
  public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response = customCommand(0x67, "");	
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(11);
		if (vals.length > 0) resp.put("CanVd", vals[0]);		
		if (vals.length > 1) resp.put("TaxA", vals[1]);	
		if (vals.length > 2) resp.put("TaxB", vals[2]);		
		if (vals.length > 3) resp.put("TaxC", vals[3]);	
		if (vals.length > 4) resp.put("TaxD", vals[4]);		
		if (vals.length > 5) resp.put("TaxE", vals[5]);
		if (vals.length > 6) resp.put("TaxF", vals[6]);		
		if (vals.length > 7) resp.put("TaxG", vals[7]);
		if (vals.length > 8) resp.put("TaxH", vals[8]);		
		if (vals.length > 9) resp.put("Inv", vals[9]);
		if (vals.length > 10) resp.put("InvNum", vals[10]);
		return resp;					
	}
  
  
  /**
   * No data. The raw reply is returned.
   */
  public FiscalResponse command105Variant0Version0()throws IOException, FiscalException, IllegalArgumentException
	{
		String response = customCommand(0x69, "");
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);
		return resp;
	}
  
  /**
   * With checking on, Pulse is parsed with Integer.valueOf and must lie in 5 to 100 inclusive.
   */
  public FiscalResponse command106Variant0Version0(String Pulse)throws IOException, FiscalException, IllegalArgumentException
	{
		  if (isChkInputParams()) {
				if ((Integer.valueOf(Pulse) < 5) || (Integer.valueOf(Pulse) > 100))        throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");	
			}		  
		String response = customCommand(0x6A,""+Pulse);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);
		return resp;
	}
  
  /**
   * "" + "I" is just "I". The reply's first three fields become Total, Progr and Len.
   */
  public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response =customCommand(0x6B, "" + "I");	
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(3);	
		if (vals.length > 0) resp.put("Total", vals[0]);		
		if (vals.length > 1) resp.put("Progr", vals[1]);	
		if (vals.length > 2) resp.put("Len", vals[2]);		
		return resp;					
	}
  
  /**
   * Programs an item with "P". taxGroup and pluCode are joined with no comma: "A", "123", "1",
   * "2.50", add "A", "10", "Bread" give "PA123,1,2.50,A,10,Bread". Any non-empty add writes "A,",
   * whatever its text.
   */
  public FiscalResponse command107Variant1Version0(String taxGroup, String pluCode,String stockGroup, String price,String add,String quantity,String name) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!taxGroup.matches(RegExpr._A_H_A_3))  throw new IllegalArgumentException("Wrong input data.Tax group");	
			if (!pluCode.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");	
			if (!stockGroup.matches(RegExpr._1_99))  throw new IllegalArgumentException("Wrong input data.Stock group 1-9");	
			if (!price.matches(RegExpr._0_00__9999999_99)) 	throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
			if (!quantity.matches(RegExpr._0_000__999999_999)) 	throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (!add.matches(RegExpr._A))  throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");	
			if (!name.matches(RegExpr._UpTo36Symbol)) 	throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
		}
	  
	    String param ="P" + taxGroup;		
	            param += pluCode + ",";
	            param += stockGroup + ",";
	            param += price+",";
	if (add.length() > 0) { param += "A,";}          
	            param += quantity + ",";
			    param += name;
			    
	    String response = customCommand(0x6B, param);
	    FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);			
		return resp;
	}
  
  /**
   * Adds stock with "A": "123" and "5" give "A123,5".
   */
  public FiscalResponse command107Variant2Version0(String  Number, String quantity) throws IOException, FiscalException,  IllegalArgumentException
	{
		if (isChkInputParams()) {
		    if (!Number.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		      if (!quantity.matches(RegExpr._0_000__999999_999))   throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");  	
		}
		String response = customCommand(0x6B, "A" +Number +","+quantity );
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);			
		return resp;  
	}
  
  /**
   * Deletes with "D". A non-empty sign replaces the code part, so "A" gives "DA". Otherwise the
   * code and an optional mask follow, for example "D10,20".
   */
  public FiscalResponse command107Variant3Version0(String sign, String Code,String mask) throws IOException, FiscalException,  IllegalArgumentException
	{
	  if (isChkInputParams()) {
		  if ((sign.length() > 0)  &&(!sign.matches("^[A]$")))           throw new IllegalArgumentException("Wrong input data.Option - A");
		  if ((Code.length() > 0)  &&(!Code.matches(RegExpr._1_999999999)))  throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");	
		  if ((mask.length() > 0)  &&(!mask.matches(RegExpr._1_999999999))) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
	  }
	  String param =  "" + "D";		
		if (sign.length() > 0) param += sign;
		else {
		      param += Code;
            if (mask.length() > 0) param += "," + mask;
		      }
		String response = customCommand(0x6B, param);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);			
		return resp;  
	}
  
  /**
   * Reads one item with "R". The first field carries a status character and the PLU together, so
   * "P123" gives Result "P" and PLU "123". The remaining fields are TaxGr, Grp, SPrice, Total,
   * Sold, Avail and Name.
   */
  public FiscalResponse command107Variant4Version0(String Number) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!Number.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");	
		}	
		String response = customCommand(0x6B, ""+ "R" + Number);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;		
	}
  
  public FiscalResponse command107Variant5Version0(String Code) throws IOException, FiscalException, IllegalArgumentException 
	{
		// The code is checked only when non-empty. The data is "F" plus the code, and the reply is
		// parsed exactly as in command107Variant4Version0.
		if (Code.length() > 0)
			if (isChkInputParams()) {
				if (!Code.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");	}
		
		String response = customCommand(0x6B, ""+ "F" + Code);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;	
	}
  
  public FiscalResponse command107Variant6Version0(String Code) throws IOException, FiscalException, IllegalArgumentException 
	{
		// Same pattern with "L". An empty code sends just "L".
		if (Code.length() > 0) 
			if (isChkInputParams()) {
			if (!Code.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");}
		
		String response = customCommand(0x6B, ""+ "L" + Code);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;	
	}
  
  public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException 
	{
		// Sends "N" alone and parses the same eight-key item layout.
		String response = customCommand(0x6B, "" + "N");
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;	
	}
  
  public FiscalResponse command107Variant8Version0(String Code)throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (Code.length() > 0) 
			if (!Code.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");}	
	
		// No letter prefix: the code itself is the data, so an empty code sends empty 0x6B data.
		String response = customCommand(0x6B, ""+ Code);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;	
	}
  
  public FiscalResponse command107Variant9Version0(String Code) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (Code.length() > 0) 
			if (!Code.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");}	
		
		// Lower-case "l" prefix, distinct from the "L" form above. The reply parsing is shared
		// with the other item readers.
		String response = customCommand(0x6B, ""+ "l" + Code);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;	
	}
  
  public FiscalResponse command107Variant10Version0()throws IOException, FiscalException, IllegalArgumentException 
  {
		// Lower-case "n", the counterpart of the "N" form. Same eight-key reply.
		String response = customCommand(0x6B, ""+"n");		
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(8);		
		if (vals.length > 0) resp.put("Result", vals[0].substring(0, 1));
		if (vals.length > 0) resp.put("PLU", vals[0].substring(1));
		if (vals.length > 1) resp.put("TaxGr", vals[1]);	
		if (vals.length > 2) resp.put("Grp", vals[2]);
		if (vals.length > 3) resp.put("SPrice", vals[3]);
		if (vals.length > 4) resp.put("Total", vals[4]);
		if (vals.length > 5) resp.put("Sold", vals[5]);
		if (vals.length > 6) resp.put("Avail", vals[6]);
		if (vals.length > 7) resp.put("Name", vals[7]);			
		return resp;  
  }
  
  public FiscalResponse command107Variant11Version0(String sign, String pluCode)throws IOException, FiscalException, IllegalArgumentException
  {
		if (isChkInputParams()) {
			if (pluCode.length() > 0) {
				if (!pluCode.matches(RegExpr._1_999999999)) throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
		}
		
		// sign is the raw prefix, and a non-empty pluCode follows it directly. The reply is not
		// split: its first character is Result and the rest is PLU, each only when long enough.
		String param = ""+sign;
		if (pluCode.length() > 0) param += pluCode;		
		
		String response = customCommand(0x6B, param);
		FiscalResponse resp = new FiscalResponse(1);
		
		if (response.length() > 0) resp.put("Result", response.substring(0, 1));
		if (response.length() > 1) resp.put("PLU", response.substring(1));
		return resp;
	}
  
  public FiscalResponse command107Variant12Version0(String Number, String price) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!Number.matches(RegExpr._1_999999999))                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!price.matches(RegExpr._0_00__9999999_99))               throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
		}
		// Changes a price with "C": "123" and "2.50" give "C123,2.50".
		String response = customCommand(0x6B, "C" +Number +","+price);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);			
		return resp;
	
	}
  
  /**
   * Argument must match RegExpr._0_2. Same ten-key reply layout as command69Variant0Version0.
   */
  public FiscalResponse command108Variant0Version0(String Argument) throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams()) {
			if (!Argument.matches(RegExpr._0_2))        throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");	}
		String response = customCommand(0x6C, ""+Argument);
		
		String [] vals = split(response,new String[] {","});		
		FiscalResponse resp = new FiscalResponse(10);
		if (vals.length > 0) resp.put("Closure", vals[0]);
		if (vals.length > 1) resp.put("FM_Total", vals[1]);
		if (vals.length > 2) resp.put("totA", vals[2]);
		if (vals.length > 3) resp.put("totB", vals[3]);
		if (vals.length > 4) resp.put("totC", vals[4]);
		if (vals.length > 5) resp.put("totD", vals[5]);
		if (vals.length > 6) resp.put("totE", vals[6]);
		if (vals.length > 7) resp.put("totF", vals[7]);
		if (vals.length > 8) resp.put("totG", vals[8]);
		if (vals.length > 9) resp.put("totH", vals[9]);			
		return resp;			
	}
  
  /**
   * Sends 0x6D with no data. With checking on, option must match RegExpr._1.
   */
  public FiscalResponse command109Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException 
  {
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._1))   throw new IllegalArgumentException("Wrong input data.Count 1.");	
		}	
		String response = customCommand(0x6D,"" +"");
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Result", response);	
		return resp; 
	}
  
  /**
   * Ten comma fields: eight payment totals, then Closure and Receipt.
   */
  public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response =customCommand(0x6E, "");	
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(10);	
		if (vals.length > 0) resp.put("Cash", vals[0]);		
		if (vals.length > 1) resp.put("Credit", vals[1]);	
		if (vals.length > 2) resp.put("Debit", vals[2]);		
		if (vals.length > 3) resp.put("Cheque", vals[3]);	
		if (vals.length > 4) resp.put("Pay1", vals[4]);		
		if (vals.length > 5) resp.put("Pay2", vals[5]);
		if (vals.length > 6) resp.put("Pay3", vals[6]);		
		if (vals.length > 7) resp.put("Pay4", vals[7]);		
		if (vals.length > 8) resp.put("Closure", vals[8]);
		if (vals.length > 9) resp.put("Receipt", vals[9]);
		return resp;					
	}
  
  /**
   * mode, then each non-empty PLU and group value after a comma. With checking off, an empty value
   * is skipped with its comma, so the later values move forward one position.
   */
  public FiscalResponse command111Variant0Version0(String mode, String uPLU, String dPLU, String group)throws IOException, FiscalException, IllegalArgumentException
	{
		if (isChkInputParams()) {
			if (!mode.matches(RegExpr._S_P))             			throw new IllegalArgumentException("Wrong input data.Option S or P");
			if (!uPLU.matches(RegExpr._1_999999999))                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!dPLU.matches(RegExpr._1_999999999))                throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!group.matches(RegExpr._1_99))            			throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
		}
		
		String param = ""+mode;
		if (uPLU.length() > 0)
		param += ","+ uPLU;
        if (dPLU.length() > 0)
		param +=  ","+ dPLU ;
		if (group.length() > 0)
		param += "," +group;
		String response =  customCommand(0x6F, param);	
		
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("ErrorCode", response);
		return resp;	
	}
  
  /**
   * Operator must match RegExpr._1_16. Nine reply fields include Name and Password at positions 6
   * and 8.
   */
  public FiscalResponse command112Variant0Version0(String Operator)throws IOException, FiscalException, IllegalArgumentException
	{
		
		if(isChkInputParams()) {
			if (!Operator.matches(RegExpr._1_16))   throw new IllegalArgumentException("Wrong input data.Operator number  1...30");}
		String response = customCommand(0x70, ""+Operator);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(9);
		if (vals.length > 0) resp.put("Receipts", vals[0]);
		if (vals.length > 1) resp.put("Total", vals[1]);		
		if (vals.length > 2) resp.put("TotalAccumulatedSum", vals[2]);
		if (vals.length > 3) resp.put("Discount", vals[3]);		
		if (vals.length > 4) resp.put("Surcharge", vals[4]);
		if (vals.length > 5) resp.put("Void", vals[5]);		
		if (vals.length > 6) resp.put("Name", vals[6]);
		if (vals.length > 7) resp.put("VoidNumber", vals[7]);		
		if (vals.length > 8) resp.put("Password", vals[8]);
		return resp;	
	}
  
  /**
   * No data. The whole reply is returned as DocNum.
   */
  public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException	
	{
		String response =customCommand(0x71, "");		
		FiscalResponse resp = new FiscalResponse(1);	
		resp.put("DocNum", response);				
		return resp;				
	}
  	
  /**
   * Reads closure data with 0x72: closure1 followed by ",0". The other 114 variants use digits 1
   * to 10 in the same place. ErrorCode takes vals[0] with no length guard, so this assumes split
   * returns at least one element.
   */
  public FiscalResponse command114Variant0Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
	  	}			
		String postData = closure1 + ","+"0";		
		String response =  customCommand(0x72, postData);	
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(13);
		
		resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DecRec", vals[1]);
		if (vals.length > 2) resp.put("DecimalsCount", vals[2]);
		if (vals.length > 3) resp.put("VATEnabled", vals[3]);	
		if (vals.length > 4) resp.put("PercA", vals[4]);
		if (vals.length > 5) resp.put("PercB", vals[5]);	
		if (vals.length > 6) resp.put("PercC", vals[6]);
		if (vals.length > 7) resp.put("PercD", vals[7]);	
		if (vals.length > 8) resp.put("PercE", vals[8]);
		if (vals.length > 9) resp.put("PercF", vals[9]);	
		if (vals.length > 10) resp.put("PercG", vals[10]);	
		if (vals.length > 11) resp.put("PercH", vals[11]);	
		if (vals.length > 12) resp.put("DT", vals[12]);	
			
		return resp;				
	}
  
  /**
   * Range form: "closure1,1" plus ",closure2" when closure2 is non-empty, so "5" and "9" give
   * "5,1,5". The reply is ErrorCode, Closure, Receipts and TotA..TotH.
   */
  public FiscalResponse command114Variant1Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  		if ((!closure2.isEmpty())&&(!closure2.matches(RegExpr._1_99999))) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}			
		String postData = closure1;		
		postData += ","+"1";
		if  (!closure2.isEmpty()) { postData += "," + closure2; }
		String response =  customCommand(0x72, postData);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(11);
		resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("Closure", vals[1]);
		if (vals.length > 2) resp.put("Receipts", vals[2]);
		if (vals.length > 3) resp.put("TotA", vals[3]);
		if (vals.length > 4) resp.put("TotB", vals[4]);
		if (vals.length > 5) resp.put("TotC", vals[5]);
		if (vals.length > 6) resp.put("TotD", vals[6]);
		if (vals.length > 7) resp.put("TotE", vals[7]);
		if (vals.length > 8) resp.put("TotF", vals[8]);
		if (vals.length > 9) resp.put("TotG", vals[9]);
		if (vals.length > 10) resp.put("TotH", vals[10]);								
		return resp;					
	}
  
  /**
   * Same range request with type "2". Positions 3 to 10 hold the NetA..NetH values.
   */
  public FiscalResponse command114Variant2Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  		if ((!closure2.isEmpty())&&(!closure2.matches(RegExpr._1_99999))) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}			
		String postData = closure1;		
		postData += ","+"2";
		if  (!closure2.isEmpty()) { postData += "," + closure2; }
		String response =  customCommand(0x72, postData);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(11);
		// Each position is read only when the reply is long enough, as in the other readers.
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("Closure", vals[1]);
		if (vals.length > 2) resp.put("Receipts", vals[2]);
		if (vals.length > 3) resp.put("NetA", vals[3]);
		if (vals.length > 4) resp.put("NetB", vals[4]);
		if (vals.length > 5) resp.put("NetC", vals[5]);
		if (vals.length > 6) resp.put("NetD", vals[6]);
		if (vals.length > 7) resp.put("NetE", vals[7]);
		if (vals.length > 8) resp.put("NetF", vals[8]);
		if (vals.length > 9) resp.put("NetG", vals[9]);
		if (vals.length > 10) resp.put("NetH", vals[10]);							
		return resp;					
	}
  
  /**
   * Type "3". Positions 3 to 10 are stored as TaxA..TaxH.
   */
  public FiscalResponse command114Variant3Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  		if ((!closure2.isEmpty())&&(!closure2.matches(RegExpr._1_99999))) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}			
		String postData = closure1;		
		postData += ","+"3";
		if  (!closure2.isEmpty()) { postData += "," + closure2; }
		String response =  customCommand(0x72, postData);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(11);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("Closure", vals[1]);
		if (vals.length > 2) resp.put("Receipts", vals[2]);
		if (vals.length > 3) resp.put("TaxA", vals[3]);
		if (vals.length > 4) resp.put("TaxB", vals[4]);
		if (vals.length > 5) resp.put("TaxC", vals[5]);
		if (vals.length > 6) resp.put("TaxD", vals[6]);
		if (vals.length > 7) resp.put("TaxE", vals[7]);
		if (vals.length > 8) resp.put("TaxF", vals[8]);
		if (vals.length > 9) resp.put("TaxG", vals[9]);
		if (vals.length > 10) resp.put("TaxH", vals[10]);								
		return resp;					
	}
  
  /**
   * Single-closure form with type "4": "5" gives "5,4". The reply yields Closure, DecRec,
   * ResetRec, KLEN and DT.
   */
  public FiscalResponse command114Variant4Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}
									
		String param = closure1 +","+"4";		
		String response =  customCommand(0x72, param);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(11);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("Closure", vals[1]);
		if (vals.length > 2) resp.put("DecRec", vals[2]);
		if (vals.length > 3) resp.put("ResetRec", vals[3]);
		if (vals.length > 4) resp.put("KLEN", vals[4]);
		if (vals.length > 5) resp.put("DT", vals[5]);							
		return resp;					
	}
  
  /**
   * Type "5". Like the type-0 form but without DecRec, so every position is one lower: PercA is at
   * 3 and DT at 11.
   */
  public FiscalResponse command114Variant5Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
	  	}	
		
		String param = closure1 +","+"5";		
		String response =  customCommand(0x72, param);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(12);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DecimalsCount", vals[1]);
		if (vals.length > 2) resp.put("VATEnabled", vals[2]);
		if (vals.length > 3) resp.put("PercA", vals[3]);
		if (vals.length > 4) resp.put("PercB", vals[4]);
		if (vals.length > 5) resp.put("PercC", vals[5]);
		if (vals.length > 6) resp.put("PercD", vals[6]);
		if (vals.length > 7) resp.put("PercE", vals[7]);
		if (vals.length > 8) resp.put("PercF", vals[8]);
		if (vals.length > 9) resp.put("PercG", vals[9]);					
		if (vals.length > 10) resp.put("PercH", vals[10]);									
		if (vals.length > 11) resp.put("DT", vals[11]);								
		return resp;					
	}
  
  /**
   * Type "6". Both fields are read directly, so this assumes the reply holds at least two comma
   * fields.
   */
  public FiscalResponse command114Variant6Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}
		
		String param = ""+closure1+","+"6";		
		String response =  customCommand(0x72, param);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(2);
	
		resp.put("ErrorCode", vals[0]);
		resp.put("DT", vals[1]);								
		return resp;					
	}
	
  /**
   * Type "7" with the optional closure2. The first three payment sums have names, and the later
   * ones are numbered by the loop below.
   */
  public FiscalResponse command114Variant7Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  		if ((!closure2.isEmpty())&&(!closure2.matches(RegExpr._1_99999))) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}			
		String postData = closure1;		
		postData += ","+"7";
		if  (!closure2.isEmpty()) { postData += "," + closure2; }
		String response =  customCommand(0x72, postData);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(11);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("CashP", vals[1]);
		if (vals.length > 2) resp.put("CardP", vals[2]);
		if (vals.length > 3) resp.put("CredP", vals[3]);
		// Only runs when the reply has at least five fields. APayd i takes vals[i+3], but only when
		// the reply has more than i+3 fields. So APayd1 comes from vals[4] and needs five fields,
		// and APayd11 comes from vals[14] and needs fifteen. The loop never goes past i = 11.
		if ( vals.length > 4) for (int i=1;i<12;i++) if (vals.length > (i+3))resp.put("APayd"+String.valueOf(i), vals[i+3]);
		return resp;					
	}
  
  /**
   * Type "8". Count/sum pairs for discounts, mark-ups, voids and cancels follow ErrorCode.
   */
  public FiscalResponse command114Variant8Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  		if ((!closure2.isEmpty())&&(!closure2.matches(RegExpr._1_99999))) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}			
		String postData = closure1;		
		postData += ","+"8";
		if  (!closure2.isEmpty()) { postData += "," + closure2; }
		String response =  customCommand(0x72, postData);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(9);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("DiscC", vals[1]);
		if (vals.length > 2) resp.put("DiscS", vals[2]);
		if (vals.length > 3) resp.put("MkUpC", vals[3]);
		if (vals.length > 4) resp.put("MkUpS", vals[4]);	
		if (vals.length > 5) resp.put("VoidC", vals[5]);
		if (vals.length > 6) resp.put("VoidS", vals[6]);	
		if (vals.length > 7) resp.put("CanC", vals[7]);
		if (vals.length > 8) resp.put("CanS", vals[8]);			
		return resp;				
	}
  
  /**
   * Type "9". Four values after ErrorCode: in count and sum, out count and sum.
   */
  public FiscalResponse command114Variant9Version0(String closure1, String closure2) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  		if ((!closure2.isEmpty())&&(!closure2.matches(RegExpr._1_99999))) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}			
		String postData = closure1;		
		postData += ","+"9";
		if  (!closure2.isEmpty()) { postData += "," + closure2; }
		String response =  customCommand(0x72, postData);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(5);
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("InC", vals[1]);
		if (vals.length > 2) resp.put("InS", vals[2]);
		if (vals.length > 3) resp.put("OutC", vals[3]);
		if (vals.length > 4) resp.put("OutS", vals[4]);					
		return resp;				
	}
  
  /**
   * Type "10" as a two-digit suffix: "5" gives "5,10". Only ErrorCode, GTotal and GVAT are read.
   */
  public FiscalResponse command114Variant10Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if(isChkInputParams()) {
	  		if (!closure1.matches(RegExpr._1_99999)) throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
	  	}
		
		String param = closure1 + ","+"10" ;		
		String response =  customCommand(0x72, param);	
		
		String [] vals = split(response, new String[] {","} );		
		FiscalResponse resp = new FiscalResponse(5);		
		if (vals.length > 0) resp.put("ErrorCode", vals[0]);
		if (vals.length > 1) resp.put("GTotal", vals[1]);
		if (vals.length > 2) resp.put("GVAT", vals[2]);						
		return resp;					
	}
  
  /**
   * With checking on, RowNum must be 0 to 144 and Row no longer than maxLogoWidthPixel (384)
   * characters. They are sent as "RowNum,Row".
   */
  public FiscalResponse command115Variant0Version0(String RowNum, String Row) throws IOException, FiscalException, IllegalArgumentException {
	 
		if (isChkInputParams()) 
		{if ((Integer.valueOf(RowNum) < 0) || (Integer.valueOf(RowNum) > 144))        throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
		 if (Row.length() > maxLogoWidthPixel)        throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf(maxLogoWidthPixel));
		}
		
		String param = RowNum + ","; 
		param += Row;
		String response = customCommand(0x73, param);
		FiscalResponse resp = new FiscalResponse(0);
		resp.put("Result", response);	
		
		return resp;
	}
  
  /**
   * Reads a logo row with "R" plus the row number: "3" gives "R3". With checking on, a RowNum
   * above maxLogoWidthPixel is rejected. The reply is returned whole as RowData.
   */
  public FiscalResponse command115Variant1Version0(String RowNum) throws IOException, FiscalException, IllegalArgumentException 
	{
	  if (isChkInputParams()) 
		{if   (Integer.valueOf(RowNum) > maxLogoWidthPixel)   throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));	
		}
		String response = customCommand(0x73, "" + "R" + RowNum);	
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("RowData", response);	
		
		return resp;
	}
  
  /**
   * Address must be 0 to 2097151, which is 0x1FFFFF, and Bytes 1 to 64, both parsed with
   * Integer.valueOf. The data is "Address,Bytes".
   */
  public FiscalResponse command116Variant0Version0(String Address, String Bytes) throws IOException, FiscalException, IllegalArgumentException 
	{
	  	if (isChkInputParams()) 
		{
	  		if ((Integer.valueOf(Address) < 0) || (Integer.valueOf(Address) > 2097151))        throw new IllegalArgumentException("Wrong input data.Address 0-0x1FFFFF");
	  		if ((Integer.valueOf(Bytes) < 1) || (Integer.valueOf(Bytes) > 64))        throw new IllegalArgumentException("Wrong input data.Bytes 1-64");
		}
	  	
	  	String param = Address + ",";
	  	param += Bytes ;
		String response = customCommand(0x74, param);	
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Data", response);	
	
		return resp;
	}  
  
  /**
   * Any non-empty Sign adds an "N" before the option, so "x" and "2" give "N2". The ten-key reply
   * matches the other closure-total readers.
   */
  public FiscalResponse command117Variant0Version0(String Sign,String option) throws IOException, FiscalException, IllegalArgumentException 
  {
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._0_2))      throw new IllegalArgumentException("Wrong input data.ReportType 0,2");	}
		
		String postData = "";
		if (Sign.length() > 0) {postData += "N";}
		postData += option;
		String response = customCommand(0x75, postData );
		String [] vals = split(response,new String[] {","});		
		FiscalResponse resp = new FiscalResponse(10);
		if (vals.length > 0) resp.put("Closure", vals[0]);
		if (vals.length > 1) resp.put("FM_Total", vals[1]);
		if (vals.length > 2) resp.put("totA", vals[2]);
		if (vals.length > 3) resp.put("totB", vals[3]);
		if (vals.length > 4) resp.put("totC", vals[4]);
		if (vals.length > 5) resp.put("totD", vals[5]);
		if (vals.length > 6) resp.put("totE", vals[6]);
		if (vals.length > 7) resp.put("totF", vals[7]);
		if (vals.length > 8) resp.put("totG", vals[8]);
		if (vals.length > 9) resp.put("totH", vals[9]);
		return resp;	
	}
  
  /**
   * Sends to the same 0x75 code as command117Variant0Version0 with the same data and reply layout,
   * but without any option check.
   */
  public FiscalResponse command118Variant0Version0(String Sign,String option) throws IOException, FiscalException, IllegalArgumentException 
  {
		String postData = "";
		if (Sign.length() > 0) {postData += "N";}
		postData += option;
		String response = customCommand(0x75, postData );
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(10);
		if (vals.length > 0) resp.put("Closure", vals[0]);
		if (vals.length > 1) resp.put("FM_Total", vals[1]);
		if (vals.length > 2) resp.put("totA", vals[2]);
		if (vals.length > 3) resp.put("totB", vals[3]);
		if (vals.length > 4) resp.put("totC", vals[4]);
		if (vals.length > 5) resp.put("totD", vals[5]);
		if (vals.length > 6) resp.put("totE", vals[6]);
		if (vals.length > 7) resp.put("totF", vals[7]);
		if (vals.length > 8) resp.put("totG", vals[8]);
		if (vals.length > 9) resp.put("totH", vals[9]);
		
		return resp;	
 }
  
  /**
   * The length of D1 picks its check: up to 6 characters must match RegExpr._DDMMYY, and longer
   * ones RegExpr._DDMMYYhhmmss. F1 gets the same test when non-empty. Trace: Ver "A" and D1 in
   * six-digit form give "R,A," + D1.
   */
  public FiscalResponse command119Variant0Version0(String Ver,String D1,String F1)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {
		if (!Ver.matches(RegExpr._A_Z))  throw new IllegalArgumentException("Wrong input data.Flag.");
		if (D1.length() < 7) {
		if (!D1.matches(RegExpr._DDMMYY)) throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");}
		else {if (!D1.matches(RegExpr._DDMMYYhhmmss)) throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");}
		if (!F1.isEmpty()) 
			if (F1.length() < 7) {
			if (!F1.matches(RegExpr._DDMMYY)) throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");}
			else {if (!F1.matches(RegExpr._DDMMYYhhmmss)) throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");}			
	}		
	  String param ="R" + ",";
	        param += Ver + ",";
	        param += D1;
	  if (!F1.isEmpty())
	 	  param += ","+F1;
	 		
	  String response = customCommand(0x77, param);
	  String [] vals = split(response, new String[] {","} );		
	  FiscalResponse resp = new FiscalResponse(2);
	  if (vals.length > 0)  resp.put("F_RESULT", vals[0]);
	  if (vals.length > 1)  resp.put("Text", vals[1]);
	  return resp;	
	} 
  
  
  /**
   * Like the "R" date form but with "P,", and Fnt runs straight into Ver: ">" and "A" give "P,>A,"
   * + D1. The inline pattern allows Fnt to be empty or one character from its bracket.
   */
  public FiscalResponse command119Variant1Version0( String Fnt, String Ver,String D1,String F1)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {
		if (!Fnt.matches("^[<,>]?$")) throw new IllegalArgumentException("Wrong input data.Fnt.");  
		if (!Ver.matches(RegExpr._A_Z)) throw new IllegalArgumentException("Wrong input data.Flag.");
		if (D1.length() < 7) {
			if (!D1.matches(RegExpr._DDMMYY)) throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");}
			else {if (!D1.matches(RegExpr._DDMMYYhhmmss)) throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");}
			if (!F1.isEmpty()) 
				if (F1.length() < 7) {
				if (!F1.matches(RegExpr._DDMMYY)) throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");}
				else {if (!F1.matches(RegExpr._DDMMYYhhmmss)) throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");}
		}	  
	  String param ="P" + ","+Fnt ;
	        param += Ver + ",";
	        param += D1;
	  if (!F1.isEmpty())
	 	  param += ","+F1;
	 		
	  String response = customCommand(0x77, param);
	  String [] vals = split(response, new String[] {","} );		
	  FiscalResponse resp = new FiscalResponse(2);
	  if (vals.length > 0)  resp.put("F_RESULT", vals[0]);
	  if (vals.length > 1)  resp.put("Text", vals[1]);
	  return resp;	
	} 
  
  
  /**
   * Number-range read: "R,#" + Ver + "," + D1, plus ",D2" when given, so "A" and "10" give
   * "R,#A,10".
   */
  public FiscalResponse command119Variant2Version0(String Ver,String D1, String D2)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {
		if (!Ver.matches(RegExpr._A_Z)) throw new IllegalArgumentException("Wrong input data.Flag.");
		if (!D1.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
		if (!D2.isEmpty()) 
			{if (!D2.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data.D2 1 9999999.");}			
	}	
	  String param ="R" + "," +"#" +Ver + ",";
	        param += D1;
	        
	  if (!D2.isEmpty())
		  param += ","+D2;
	 		
	  String response = customCommand(0x77, param);
	  String [] vals = split(response, new String[] {","} );		
	  FiscalResponse resp = new FiscalResponse(2);
	  if (vals.length > 0)  resp.put("F_RESULT", vals[0]);
	  if (vals.length > 1)  resp.put("Text", vals[1]);
	  return resp;	
	}
  
  /**
   * "P" alone, or "P," + Fnt when Fnt is non-empty. A non-empty Ver adds "#Ver", then ",D1" and an
   * optional ",D2": Fnt "<", Ver "A", D1 "1" give "P,<#A,1". Fnt is not checked here.
   */
  public FiscalResponse command119Variant3Version0(String Fnt, String Ver,String D1, String D2)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {		
		if (!Ver.matches(RegExpr._A_Z)) throw new IllegalArgumentException("Wrong input data.Flag.");
		if (!D1.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
		if (!D2.isEmpty()) 
			{if (!D2.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. D2 1 9999999.");}			
	}	
	  String param ="P";	 
		if (!Fnt.isEmpty()) 
			param = "P"+ "," +Fnt ;
					
		if (!Ver.isEmpty())
			param += "#" + Ver;
		param += "," + D1;
	        
	  if (!D2.isEmpty())
		  param += ","+D2;
	 		
	  String response = customCommand(0x77, param);
	  String [] vals = split(response, new String[] {","} );		
	  FiscalResponse resp = new FiscalResponse(2);
	  if (vals.length > 0)  resp.put("F_RESULT", vals[0]);
	  if (vals.length > 1)  resp.put("Text", vals[1]);
	  return resp;	
	}
  
  /**
   * Closure-based read. With Ver "A" and Clsr "5" the data is "R,#A,*5". With an empty Ver it is
   * "R*5", since the ",#...," block is skipped whole. D1 and D2 each add a comma field when
   * non-empty.
   */
  public FiscalResponse command119Variant4Version0(String Ver,String Clsr, String D1, String D2)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {
		if (!Ver.isEmpty()) 
		{if (!Ver.matches(RegExpr._A_Z)) throw new IllegalArgumentException("Wrong input data.Flag.");}
		if (!Clsr.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. Cl 1 9999999.");
		if (!D1.isEmpty()) 
		{if (!D1.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");}
		if (!D2.isEmpty()) 
		{if (!D2.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY.");}
	}	   	    
		String param = "R";
			if ( !Ver.isEmpty())	param +=",#" +Ver + ",";
			        param += "*"+Clsr ;
		if (!D1.isEmpty())
			  param +=","+D1;
			if (!D2.isEmpty())	  
			param += ","+D2;		  
	 		
	  String response = customCommand(0x77, param);
	  String [] vals = split(response, new String[] {","} );		
	  FiscalResponse resp = new FiscalResponse(2);
	  
	  if (vals.length > 0)  resp.put("F_RESULT", vals[0]);
	  if (vals.length > 1)  resp.put("Text", vals[1]);
	  return resp;	
	}
  
  /**
   * Printed form of the closure read: Fnt "<", Ver "A", Clsr "5", D1 "2" give "P,<#A,*5,2". Here
   * D1 is checked even when empty, so with checking on it must match RegExpr._1_9999999.
   */
  public FiscalResponse command119Variant5Version0( String Fnt, String Ver,String Clsr, String D1, String D2)throws IOException, FiscalException, IllegalArgumentException
	{
	  if (isChkInputParams()) {
		if (!Fnt.matches("^[<,>]?$")) throw new IllegalArgumentException("Wrong input data.Fnt.");  
		if (!Ver.isEmpty()) 
		{if (!Ver.matches(RegExpr._A_Z)) throw new IllegalArgumentException("Wrong input data.Flag.");}
		if (!Clsr.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. Cl 1 9999999.");
		if (!D1.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
		if (!D2.isEmpty()) 
		{if (!D2.matches(RegExpr._1_9999999)) throw new IllegalArgumentException("Wrong input data. D2 1 9999999.");}
	}	   	    
		String param ="P"; 
		if (!Fnt.isEmpty())
		param = "P"+ "," +Fnt ;
		if ( !Ver.isEmpty())	
		param +="#" +Ver ;
		param += ","+ "*"+Clsr;
		if (!D1.isEmpty())
		 param += ","+D1;
			if (!D2.isEmpty())	  
			param += ","+D2;		  
	 		
	  String response = customCommand(0x77, param);
	  String [] vals = split(response, new String[] {","} );		
	  FiscalResponse resp = new FiscalResponse(2);
	  
	  if (vals.length > 0)  resp.put("F_RESULT", vals[0]);
	  if (vals.length > 1)  resp.put("Text", vals[1]);
	  return resp;	
	}
  
  /**
   * Sends "N" and maps the first two fields to F_RESULT and Text.
   */
  public FiscalResponse command119Variant6Version1()throws IOException, FiscalException, IllegalArgumentException
	{
		String response = customCommand(0x77, ""+"N");
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(2);
		if (vals.length > 0) resp.put("F_RESULT", vals[0]);
		if (vals.length > 1) resp.put("Text", vals[1]);		
		return resp;
	}
	
  
  /**
   * "Z" alone or "Z," + Mode. Up to five fields follow: Err, FDocs, DT, SK and SZ.
   */
  public FiscalResponse command119Variant7Version0(String Mode)throws IOException, FiscalException, IllegalArgumentException
	{
	  String param ="Z";
		if (Mode.length() > 0)
		param+="," + Mode;
				
		String response = customCommand(0x77,param);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(5);
		if (vals.length > 0) resp.put("Err", vals[0]);
		if (vals.length > 1) resp.put("FDocs", vals[1]);
		if (vals.length > 2) resp.put("DT", vals[2]);
		if (vals.length > 3) resp.put("SK", vals[3]);
		if (vals.length > 4) resp.put("SZ", vals[4]);			
		return resp;	
	}
  
  /**
   * Any non-empty Mode adds ",X", whatever its text. Seven reply fields are read, Err through D2,
   * although the response is built with 6.
   */
  public FiscalResponse command119Variant8Version0(String Mode)throws IOException, FiscalException, IllegalArgumentException
	{
	  String param ="I";
		if (Mode.length() > 0)
		param+=",X";
				
		String response = customCommand(0x77,param);
		String [] vals = split(response,new String[] {","});	
		FiscalResponse resp = new FiscalResponse(6);
		if (vals.length > 0) resp.put("Err", vals[0]);
		if (vals.length > 1) resp.put("Tot", vals[1]);
		if (vals.length > 2) resp.put("Used", vals[2]);
		if (vals.length > 3) resp.put("C1", vals[3]);
		if (vals.length > 4) resp.put("C2", vals[4]);			
		if (vals.length > 5) resp.put("D1", vals[5]);
		if (vals.length > 6) resp.put("D2", vals[6]);
		return resp;	
	}
  	
  /**
   * Mode is glued to "C,P" with no separator, so "1" gives "C,P1". The reply is stored whole as
   * Err.
   */
  public FiscalResponse command119Variant9Version0(String Mode)throws IOException, FiscalException, IllegalArgumentException
  {
	  String param ="C,P";
		if (Mode.length() > 0)
		param+=Mode;
		String response = customCommand(0x77, ""+param);
		FiscalResponse resp = new FiscalResponse(1);
		resp.put("Err", response);		
		return resp;	
	}
		
  public boolean getCapFontSupprted() {	return capFontSupprted; }
  
   public boolean getCapAutoCutter() {return capAutoCutter;}
    
   public boolean getCapBarcodeSupprted() {return capBarcodeSupported;}

   /**
    * Returns the logo height limit, the same value as getMaxLogoHeightPixel.
    */
   public int getLogoROW_NUM() {return this.maxLogoHeightPixel; }
      
   public int getMaxBarcodeHeight_mm() {  return maxBarcodeHeight_mm;	}

   /**
    * A fixed footer line count for this model, with no field behind it.
    */
   public int getMaxFooterLines() { return 2;}
  
   /**
    * A fixed header line count for this model, with no field behind it.
    */
   public int getMaxHeaderLines() { return 6; } 
  
   public int getMaxLogoHeightPixel() { return this.maxLogoHeightPixel;} 
   
   /**
    * Also used by both command115 methods as the row data limit and the row number limit.
    */
   public int getMaxLogoWidthPixel() {return this.maxLogoWidthPixel;}

   public int getMinBarcodeHeight_mm() {return this.minBarcodeHeight_mm;}

   public boolean isPaperCuttingDevice() {return this.capHasCutter; }
  
   private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {	return null; }

}
