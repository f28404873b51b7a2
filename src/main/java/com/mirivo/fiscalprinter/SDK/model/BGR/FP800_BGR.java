/*
 * Wraps a fiscal printer's text command protocol behind the FiscalPrinterV1 API. The capability
 * getters report fixed device limits. Each commandNVariantXVersionY method follows the same path:
 * when isChkInputParams() is true, most of them first check their string arguments against RegExpr
 * patterns or numeric ranges. They then join the arguments into that command's parameter string
 * with its own separators, send it with customCommand under the command's byte code, and build a
 * FiscalResponse from the reply. Multi-value replies are cut by split and copied field by field
 * into named keys, with most puts guarded by the reply length so a short reply leaves the later
 * keys absent. Construction goes through a transport protocol and then INIT, which fixes the flags
 * the command methods read.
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
 * Holds no per-call state of its own beyond the constant limits below, so each wrapper builds its
 * payload only from its arguments and the inherited helpers. A wrapper can be called on its own
 * without an earlier setup call from this class.
 */
public class FP800_BGR extends FiscalPrinterV1 {

	// Printer device parameters
	private final int printColumns = 48;
	/**
	 * Logo height limit in pixels, returned by both getLogoROW_NUM and getMaxLogoHeightPixel, so
	 * changing it changes both answers at once.
	 */
	private final int maxLogoHeightPixel = 96;
	/**
	 * Logo width limit in pixels. Besides getMaxLogoWidthPixel, command115Variant0Version0 uses it
	 * as the longest accepted row data string and command115Variant1Version0 as the largest
	 * accepted row number, so a change here moves all three limits.
	 */
	private final int maxLogoWidthPixel = 576;

	/**
	 * Barcode height bounds in millimetres, exposed only through getMinBarcodeHeight_mm and
	 * getMaxBarcodeHeight_mm.
	 */
	private final int minBarcodeHeight_mm = 3;
	private final int maxBarcodeHeight_mm = 30;

	/**
	 * Capability flags returned unchanged by the getters below. Only capFontSupprted is non-final,
	 * and no code in this class assigns it, so it stays false.
	 */
	private final boolean capHasCutter = true;
	private boolean capFontSupprted = false;
	private final boolean capBarcodeSupported = true;
	private final boolean capAutoCutter = true;
	private final int maxNonFiscalText = 36;
	private final int maxTextHeaderFooter = 42;
	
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

	@Override
	public int getLogoROW_NUM() {
		return maxLogoHeightPixel;
	}

	@Override
	public int getMaxBarcodeHeight_mm() {
		return maxBarcodeHeight_mm;
	}

	/**
	 * Header and footer line counts are literals in these two getters rather than fields, so they
	 * must be changed here directly.
	 */
	@Override
	public int getMaxFooterLines() {
		return 2;
	}

	@Override
	public int getMaxHeaderLines() {
		return 6;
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

	@Override
	public boolean isPaperCuttingDevice() {
		return capHasCutter;
	}

	private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
		String result = null;
		return result;
	}
	
	/**
	 * Builds the printer on an existing transport: the superclass takes the protocol first, then
	 * INIT switches both input flags on.
	 */
	public FP800_BGR(final AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
		super(protocol);
		try {
			// Input checking and automatic cutting of input parameters both start enabled.
			INIT(true, true);
		} catch (final IOException e) {
			// Closing here releases the transport when INIT fails with an IOException, and the
			// same exception is rethrown. Only IOException takes this path; any other exception
			// from INIT passes straight through.
			close();
			throw e;
		}
	}

	/**
	 * Stores the two flags through the inherited setters and sends nothing to the device.
	 */
	@Override
	protected void INIT(boolean nCheckInputData, boolean nAutoCutInputParams) throws IOException, FiscalException, IllegalArgumentException {
		setAutoCutInputParams(nAutoCutInputParams);
		// This is the flag the validation blocks below read through isChkInputParams(). With it
		// off, arguments go to customCommand exactly as given.
		setChkInputParams(nCheckInputData);
	}

	/**
	 * Create new class
	 * 
	 * @param inputStream
	 *            Input stream
	 * @param outputStream
	 *            Output stream
	 */
	public FP800_BGR(final InputStream inputStream, final OutputStream outputStream)
			throws IOException, FiscalException, IllegalArgumentException {
		// Wraps the raw streams in a TransportProtocolV1 and delegates to the protocol
		// constructor, so INIT and the close-on-IOException handling run for this path too.
		this(new TransportProtocolV1(inputStream, outputStream, 1251));
	}
	
	// *************************************************************
	// custom wrappers for protocol details
	// *************************************************************
	
	// command 32	
	@Override
	public FiscalResponse command32Variant0Version0(String Clear) throws IOException, FiscalException, IllegalArgumentException {
		// Any non-empty Clear sends the fixed word CLEAR, whatever its own text; an empty Clear
		// sends no parameter. The reply is then cut at commas and up to four fields are mapped in
		// order.
		String cmd = customCommand((byte) 32, ((Clear.length() > 0) ? "CLEAR" : ""));
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("Command", res[0]);
		if (res.length >  1) r.put("ErrCode", res[1]);
		if (res.length >  2) r.put("DateTime", res[2]);
		if (res.length >  3) r.put("Description", res[3]);
		return r;
	}

	// command 33	
	@Override
	public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// The reply text is discarded and the returned response gets no keys, so the method
		// reports nothing beyond returning normally.
		customCommand((byte) 33, "");
		final FiscalResponse r = new FiscalResponse(1);
		return r;
	}
	// command 34	
	@Override
	public FiscalResponse command34Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// An empty parameter selects this form and P selects command34Variant1Version0. Both map
		// the reply's first four comma-separated fields to Left, RegDtTm, EIK and EndDate.
		String cmd = customCommand((byte) 34, "");
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("Left", res[0]);
		if (res.length >  1) r.put("RegDtTm", res[1]);
		if (res.length >  2) r.put("EIK", res[2]);
		if (res.length >  3) r.put("EndDate", res[3]);
		return r;
	}
	@Override
	public FiscalResponse command34Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String cmd = customCommand((byte) 34, "P");
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("Left", res[0]);
		if (res.length >  1) r.put("RegDtTm", res[1]);
		if (res.length >  2) r.put("EIK", res[2]);
		if (res.length >  3) r.put("EndDate", res[3]);
		return r;
	}
	// command 35	
	@Override
	public FiscalResponse command35Variant0Version0(String EIK) throws IOException, FiscalException, IllegalArgumentException {

		// No validation runs here, and EIK + "" turns a null argument into the text null rather
		// than throwing. The whole reply is stored unsplit as Result.
		final String cmd = customCommand((byte) 35, EIK + "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	// command 36	
	@Override
	public FiscalResponse command36Variant0Version0(String IPAddr, String SubnetMask, String TCPPort, String MACAddr) throws IOException, FiscalException, IllegalArgumentException {
		// The parameter layout is IPAddr, an empty field, SubnetMask, TCPPort and MACAddr; the
		// doubled comma keeps the second slot empty. The whole reply is stored as Result.
		String cmd = customCommand((byte) 36, IPAddr + ",," + SubnetMask + "," + TCPPort + "," + MACAddr);
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	@Override
	public FiscalResponse command36Variant1Version0(String IPAddr, String SubnetMask, String TCPPort, String MACAddr, String DefGateway) throws IOException, FiscalException, IllegalArgumentException {
		// All five values are checked before anything is sent. The first mismatch throws, with the
		// offending field's name appended to the message.
		if (isChkInputParams()) {
			if(!IPAddr.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data." + "IPAddr");
			if(!SubnetMask.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data." + "SubnetMask");
			if(!TCPPort.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data." + "TCPPort");
			if(!DefGateway.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data." + "DefGateway");
			if(!MACAddr.matches(RegExpr.PATTERN_MAC))
				throw new IllegalArgumentException("Wrong input data." + "MACAddr");
		}
		// Same layout as command36Variant0Version0, with DefGateway appended as a sixth
		// comma-separated field.
		String cmd = customCommand((byte) 36, IPAddr + ",," + SubnetMask + "," + TCPPort + "," + MACAddr+ "," + DefGateway);
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	// command 36 variant 2
	@Override
	public FiscalResponse command36Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
		// An empty parameter reads the settings back. The reply fields map in order to IPAddr,
		// SubnetMask, TCPPort and MACAddr, and any further fields are ignored.
		String cmd = customCommand((byte) 36, "");
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("IPAddr", res[0]);
		if (res.length >  1) r.put("SubnetMask", res[1]);
		if (res.length >  2) r.put("TCPPort", res[2]);
		if (res.length >  3) r.put("MACAddr", res[3]);
		return r;
	}
	
	// command 37 
	@Override
	public FiscalResponse command37Variant0Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		// The leading digit selects the report kind: this variant sends 1, and the seven variants
		// after it send 2 through 8. With DocNum empty only the digit is sent; otherwise the digit
		// and DocNum are comma-joined, so DocNum 42 gives 1,42.
		String cmd = "1";
		// An empty DocNum skips validation even when checking is on, because the pattern check
		// sits inside this branch.
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "1" + "," + DocNum ;
		}
		
		// The reply is mapped by position. A three-field reply fills ErrorCode, DT and Closure and
		// leaves FiscRec through Journal unset.
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("DT", res[1]);
		if (res.length >  2) r.put("Closure", res[2]);
		if (res.length >  3) r.put("FiscRec", res[3]);
		if (res.length >  4) r.put("LastFiscal", res[4]);
		if (res.length >  5) r.put("LastDoc", res[5]);
		if (res.length >  6) r.put("Journal", res[6]);
		return r;
	}
	/**
	 * Option 2, with the same DocNum handling as command37Variant0Version0. The reply is read as
	 * ErrorCode, eight S fields, then Total and GTotal.
	 */
	@Override
	public FiscalResponse command37Variant1Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "2";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "2" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("S1", res[1]);
		if (res.length >  2) r.put("S2", res[2]);
		if (res.length >  3) r.put("S3", res[3]);
		if (res.length >  4) r.put("S4", res[4]);
		if (res.length >  5) r.put("S5", res[5]);
		if (res.length >  6) r.put("S6", res[6]);
		if (res.length >  7) r.put("S7", res[7]);
		if (res.length >  8) r.put("S8", res[8]);
		if (res.length >  9) r.put("Total", res[9]);
		if (res.length >  10) r.put("GTotal", res[10]);
		return r;
	}
	/**
	 * Option 3. After ErrorCode, the reply holds count and sum pairs for discounts, markups, voids
	 * and cancellations, in that order.
	 */
	@Override
	public FiscalResponse command37Variant2Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "3";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "3" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(9);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("DiscountN", res[1]);
		if (res.length >  2) r.put("DiscountS", res[2]);
		if (res.length >  3) r.put("MarkUpN", res[3]);
		if (res.length >  4) r.put("MarkUpS", res[4]);
		if (res.length >  5) r.put("VoidN", res[5]);
		if (res.length >  6) r.put("VoidS", res[6]);
		if (res.length >  7) r.put("CancelN", res[7]);
		if (res.length >  8) r.put("CancelS", res[8]);
		return r;
	}
	/**
	 * Option 4. After ErrorCode, the reply holds count and sum pairs for cash in and cash out,
	 * followed by CashSum.
	 */
	@Override
	public FiscalResponse command37Variant3Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "4";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "4" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(6);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("CashInN", res[1]);
		if (res.length >  2) r.put("CashInS", res[2]);
		if (res.length >  3) r.put("CashOutN", res[3]);
		if (res.length >  4) r.put("CashOutS", res[4]);
		if (res.length >  5) r.put("CashSum", res[5]);
		return r;
	}
	/**
	 * Option 5. After ErrorCode, the reply holds eight payment totals: cash, credit, card and
	 * check, then Payd1 to Payd4.
	 */
	@Override
	public FiscalResponse command37Variant4Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "5";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "5" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(9);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("CashPaid", res[1]);
		if (res.length >  2) r.put("CredPaid", res[2]);
		if (res.length >  3) r.put("CardPaid", res[3]);
		if (res.length >  4) r.put("CheckPaid", res[4]);
		if (res.length >  5) r.put("Payd1", res[5]);
		if (res.length >  6) r.put("Payd2", res[6]);
		if (res.length >  7) r.put("Payd3", res[7]);
		if (res.length >  8) r.put("Payd4", res[8]);
		return r;
	}
	/**
	 * Option 6. Only ErrorCode and DT are read from the reply.
	 */
	@Override
	public FiscalResponse command37Variant5Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "6";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "6" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("DT", res[1]);
		return r;
	}
	/**
	 * Option 7, with the same two-key reply mapping as option 6.
	 */
	@Override
	public FiscalResponse command37Variant6Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "7";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "7" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("DT", res[1]);
		return r;
	}
	/**
	 * Option 8. The reply adds PLU, PluTotal and PluName after ErrorCode.
	 */
	@Override
	public FiscalResponse command37Variant7Version0(String DocNum/*1-999999999*/) throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "8";
		if (DocNum.length() > 0){
			if (isChkInputParams()) {
				if (!DocNum.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.");
			}
			cmd = "8" + "," + DocNum ;
		}
		final String[] res = split(customCommand((byte) 37, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("PLU", res[1]);
		if (res.length >  2) r.put("PluTotal", res[2]);
		if (res.length >  3) r.put("PluName", res[3]);
		return r;
	}
	
	// command 38 
	@Override
	public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Takes no parameter and reads only the first reply field, as Allreceipt.
		final String[] res = split(customCommand((byte) 38, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		if (res.length >  0) r.put("Allreceipt", res[0]);
		return r;
	}
	
	// command 39 
	@Override
	public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		final String[] res = split(customCommand((byte) 39, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("Allreceipt", res[0]);
		return r;
	}

	// command 41
	@Override
	public FiscalResponse command41Variant0Version0(String DocumentType) throws IOException, FiscalException, IllegalArgumentException {
		// DocumentType is checked against RegExpr._8_16_Byte_0_1 and then sent as the entire
		// parameter. The raw reply becomes Result.
		if (isChkInputParams()) {
			if (!DocumentType.matches(RegExpr._8_16_Byte_0_1))
				throw new IllegalArgumentException("Wrong input data.");
		}

		final String cmd = customCommand((byte) 41, DocumentType);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	
	// command 42
	@Override
	public FiscalResponse command42Variant0Version0(String CompanyName/*text*/) throws IOException, FiscalException, IllegalArgumentException {

		// CompanyName must match the 36-symbol pattern and is the only text sent.
		if (isChkInputParams() ) {
			if (!CompanyName.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
		}

		final String cmd = customCommand((byte) 42, CompanyName + "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	@Override
	public FiscalResponse command42Variant1Version0(String CompanyName/*text*/, String EIK/*text*/, String Address/*text*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!CompanyName.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
		}
		final String cmd = customCommand((byte) 42, CompanyName + "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}

	
	// command 43
	@Override
	public FiscalResponse command43Variant0Version0(String HeaderLineNumber /*0-7*/, String HeaderLineText) throws IOException, FiscalException, IllegalArgumentException {

		// The inline pattern accepts exactly one digit from 0 to 7. The text is checked separately
		// against the 42-symbol pattern.
		if (isChkInputParams() ) {
			if (!HeaderLineNumber.matches("^[0-7]$"))
				throw new IllegalArgumentException("Wrong input data." + "Line number 0...7");
			if (!HeaderLineText.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Text of the line up 42 symbols");
		}

		final String cmd = customCommand((byte) 43, HeaderLineNumber + HeaderLineText);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	@Override
	public FiscalResponse command43Variant1Version0(String FooterLineNumber/*'L' or number 0-7*/, String FooterLineText) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() ) {
			// String.matches needs the whole string to match, so this alternation accepts either
			// exactly one character from the bracket class or exactly the text SIM. The anchors do
			// not group the two alternatives.
			if (!FooterLineNumber.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
				throw new IllegalArgumentException("Wrong input data." + "Print option");
		}

		// As with the header variant, the footer number or code is prepended directly to the text.
		// FooterLineText is not checked here.
		final String cmd = customCommand((byte) 43, FooterLineNumber + FooterLineText);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	@Override
	public FiscalResponse command43Variant2Version0(String PrintOption) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() ) {
			if (!PrintOption.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
				throw new IllegalArgumentException("Wrong input data." + "Print option");
		}

		final String[] res = split(customCommand((byte) 43, "I" + PrintOption), new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		if (res.length >  0) r.put("ItemValue", res[0]);
		if (res.length >  1) r.put("ItemValueEx", res[1]);
		return r;
	}
	
	
	// command 44
	@Override
	public FiscalResponse command44Variant0Version0(String Lines/*0-99*/) throws IOException, FiscalException, IllegalArgumentException {
		// Lines must match RegExpr._0_99 before it is sent as the whole parameter.
		if (isChkInputParams()) {
			if(!Lines.matches(RegExpr._0_99))
				throw new IllegalArgumentException("Wrong input data." + "Lines to feed 0-99");
		}
		final String cmd = customCommand((byte) 44, Lines + "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	/**
	 * maxLinesToFeed is inherited; this class assigns no value of its own.
	 */
	@Override
	public int getMaxLinesToFeed(){return maxLinesToFeed;}


	
	// command 45 
	@Override
	public FiscalResponse command45Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Takes no parameter, and the whole reply is stored unsplit as Result. The same shape is
		// used by commands 60, 63, 71 and 105.
		String cmd = customCommand((byte) 45, "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	
	// command 46
	@Override
	public FiscalResponse command46Variant0Version0 (
			String   OperatorNumber/*1..16*/,
			String   OperatorPassword/*4..8*/,
			String   TillNumber,
			String   InvoiceType/*I*/,
			String   InvoiceNumber/*1..9999999999*/,
			String   UIN,
			String   RelatedDocType,
			String   RelatedDocNumber,
			String   RelatedDocUNP,
			String   RelatedDocDateTime,
			String   RelatedFiscalMemorySerial,
			String   StornoReason
			) throws IOException, FiscalException, IllegalArgumentException {
		
		// Fields are checked in argument order, so the first bad field decides the message.
		// InvoiceNumber is checked only when InvoiceType is present. The three related-document
		// fields are checked only when RelatedDocUNP is present, which matches when the payload
		// below includes them.
		if (isChkInputParams() ) {
			if(!OperatorNumber.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data." + "Operator number  1...16");
			if(!OperatorPassword.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Operator password is not ascii string of digits. Length  4...8");
			
			if(!TillNumber.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data ." + "Number of point of sale (tillNumber) is not  1...99999");
			// An empty InvoiceType skips both invoice checks. InvoiceNumber is then neither
			// checked nor sent.
			if(InvoiceType.length() > 0 ){
				if(!InvoiceType.matches(RegExpr._I))
					throw new IllegalArgumentException("Wrong input data." + "Invoice is not I");
				if( !InvoiceNumber.matches(RegExpr._1_9999999999))
					throw new IllegalArgumentException("Wrong input data ." + "Invoice number 1 - 9999999999");
			}
			
			if ( UIN.length() > 0)
				if( !UIN.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data ." + "Format UNP- DT000600-0001-0001000");
			
			if(!RelatedDocType.matches(RegExpr._E_R_T))
				throw new IllegalArgumentException("Wrong input data ." + "StType is not E,R or T");
			if( !RelatedDocNumber.matches(RegExpr._0_99999999))
				throw new IllegalArgumentException("Wrong input data ." + "DocNum 1 - 9999999");
			
			if( RelatedDocUNP.length() > 0){
				if( !RelatedDocUNP.matches(RegExpr._UNP))
						throw new IllegalArgumentException("Wrong input data." + "Format UNP- DT000600-OP01-0001000");
				if( !RelatedDocDateTime.matches(RegExpr._DDMMYYhhmmss))
						throw new IllegalArgumentException("Wrong input data ." + "Format DocDateTime DDMMYYhhmmss");
				if( !RelatedFiscalMemorySerial.matches(RegExpr._4to8Digit))
					throw new IllegalArgumentException("Wrong input data ." + "FMNumber 8 digits ");
			}
			
			if(StornoReason.length() > 0 )
				if(!StornoReason.matches(RegExpr._UpTo30Symbol))
					throw new IllegalArgumentException("Wrong input data ." + "StornoReason Up to 30 symbols");
		}
		// Operator, password and till are always sent, each followed by a comma. Then come
		// InvoiceType,InvoiceNumber and UIN, each only when given, then RelatedDocType and
		// RelatedDocNumber, then an optional UNP, date-time and memory serial, then an optional
		// reason. Example: 1, 0000, 1, no invoice or UIN, E and 5 give 1,0000,1,E5.
		String cmd	=    OperatorNumber + "," + OperatorPassword + "," + TillNumber + ",";
		if(InvoiceType.length() > 0)
			cmd +=  InvoiceType+ "," + InvoiceNumber+ ",";
		if(UIN.length() > 0)
			cmd +=    UIN + "," ;
		// Type and number share one field with no comma between them, so E followed by 5 is sent
		// as E5.
		cmd +=    RelatedDocType + RelatedDocNumber;

		if (RelatedDocUNP.length() > 0)
			cmd += "," +   RelatedDocUNP + "," + RelatedDocDateTime + "," + RelatedFiscalMemorySerial ;
		// A # marker separates the reason from the rest. An empty reason leaves both the marker
		// and the text out.
		if(StornoReason.length() > 0)
			cmd +=	   "#"   + StornoReason ;
		
		final String cmd2 = customCommand((byte) 46, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}

	
	// command 47
	@Override
	public FiscalResponse command47Variant0Version0(String RemarkText) throws IOException, FiscalException, IllegalArgumentException {
		// RemarkText must match the 20-symbol pattern and is sent as the whole parameter.
		if (isChkInputParams()) {
			if(!RemarkText.matches(RegExpr._UpTo20Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Text to display ( up to 20 symbols )");
		}
		String cmd = customCommand((byte) 47, RemarkText + "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	// command 48 
	@Override
	public FiscalResponse command48Variant0Version0(String OperatorNumber/*1..30*/, String OperatorPassword/*4..8*/, String TillNumber/*1..99999*/, String UIN) throws IOException, FiscalException, IllegalArgumentException {
		// Operator number, password and till are always checked. UIN is checked only when it is
		// non-empty.
		if (isChkInputParams()){
			if(!OperatorNumber.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data." + "Operator number  1...30");
			if(!OperatorPassword.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Operator password is not ascii string of digits. Length  4...8");
			if(!TillNumber.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data ." + "Number of point of sale (tillNumber) is not 1...99999");
			if (UIN.length() > 0)
				if(!UIN.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data." + "Format UNP- DT000600-OP01-0001000");
		}
		// The payload is OperatorNumber,OperatorPassword,TillNumber. UIN is appended after a comma
		// only when it is non-empty, for example 1,0000,1 without it.
		String cmd = OperatorNumber+",";
		cmd += OperatorPassword+",";
		cmd += TillNumber;
		if (UIN.length() > 0)
			cmd +=","+UIN;
		
		final String[] res = split(customCommand((byte) 48, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("AllReceipt", res[0]);
		if (res.length >  1) r.put("FiscReceipt", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command48Variant1Version0(String OperatorNumber/*1..30*/, String OperatorPassword/*4..8*/, String TillNumber/*1..99999*/, String UIN) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if(!OperatorNumber.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data." + "Operator number  1...30");
			if(!OperatorPassword.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Operator password is not ascii string of digits. Length  4...8");
			if(!TillNumber.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data ." + "Number of point of sale (tillNumber) is not  1...99999");
			if (UIN.length() > 0)
				if(!UIN.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data." + "Format UNP- DT000600-OP01-0001000");
		}
		String cmd = OperatorNumber+",";
		cmd += OperatorPassword+",";
		cmd += TillNumber+",";
		cmd += "I";
		if (UIN.length() > 0)
			cmd +=","+UIN;
		
		final String[] res = split(customCommand((byte) 48, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("AllReceipt", res[0]);
		if (res.length >  1) r.put("FiscReceipt", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
		// Sends an empty parameter and returns the whole reply, unsplit, as UNP.
		final String cmd = customCommand((byte) 48,"");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("UNP", cmd);
		return r;
	}
	
	// command 49 
	@Override
	public FiscalResponse command49Variant0Version0(String Free1, String Free2, String TaxCode, String Price, String Quantity, String Free3, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		// Free1, Free2 and Free3 are checked only when non-empty. TaxCode is always checked
		// against the tax-group pattern.
		if (isChkInputParams()) {
			if (Free1.length() > 0){
				if(!Free1.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
			}
			if (Free2.length() > 0){
				if(!Free2.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
			}
			if(!TaxCode.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			// Price and Quantity go through Double.valueOf, which throws NumberFormatException
			// (itself an IllegalArgumentException) for empty or non-numeric text. Only the upper
			// bound MAX_PRICE is enforced here. Percent must lie between -99 and 99 inclusive.
			if(Double.valueOf(Price) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if (Quantity.length() > 0){
				if(Double.valueOf(Quantity) > MAX_PRICE )
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if (Free3.length() > 0){
				if(!Free3.matches(RegExpr._UpTo8Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 8 symbol.");
			}
			if (Percent.length() > 0){
				if( (Double.valueOf(Percent) < (-99)) || (Double.valueOf(Percent) > (99)))
					throw new IllegalArgumentException("Wrong input data." + "Percent is not in range -99.00 to 99.00");
			}
		}
		
		// The payload is an optional Free1, an optional newline plus Free2, a tab, TaxCode and
		// Price run together, then optional *Quantity, #Free3 and ,Percent. Example: Milk, empty
		// Free2, A, 1.50, 2, empty Free3 and -10 give Milk, a tab, then A1.50*2,-10.
		String cmd = "";
		if(Free1.length() > 0)
			cmd += Free1;
		if(Free2.length() > 0)
			cmd += "\n"+Free2;
		// The tab is sent even when both description lines are empty, so the tax code and price
		// always follow it.
		cmd += "\t";
		cmd += TaxCode+Price;
		if(Quantity.length() > 0)
			cmd += "*"+Quantity;
		if(Free3.length() > 0)
			cmd += "#"+Free3;
		if(Percent.length() > 0)
			cmd += "," + Percent;
		
		final String cmd2 = customCommand((byte) 49, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
		
	}
	@Override
	public FiscalResponse command49Variant1Version0(String Free1, String Free2, String TaxCode, String Price, String Quantity, String Free3, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if (Free1.length() > 0){
				if(!Free1.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			}
			if (Free2.length() > 0){
				if(!Free2.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L2 description is a text up to 22 char.");
			}
			if(!( TaxCode.matches(RegExpr._A_H_A_3)))
				throw new IllegalArgumentException("Wrong input data." + " TaxCd is not in range [A-H].");
			if(Double.valueOf(Price) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if(Quantity.length() > 0){
				if (Double.valueOf(Quantity) > MAX_PRICE )
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if(Free3.length() > 0){
				if(!Free3.matches(RegExpr._UpTo8Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 8 symbol." );
			}
			if(Percent.length() > 0){
				// In this form Percent has only an upper bound of MAX_PRICE, instead of the -99 to
				// 99 range used by the comma form.
				if(Double.valueOf(Percent) > MAX_PRICE )
					throw new IllegalArgumentException("Wrong input data." + "Percent is up to 99999999.00.");
			}
		}
		
		String cmd = "";
		if(Free1.length() > 0)
			cmd += Free1;
		if(Free2.length() > 0)
			cmd += "\n"+Free2;
		cmd += "\t";
		cmd += TaxCode+Price;
		if(Quantity.length() > 0)
			cmd += "*"+Quantity;
		if(Free3.length() > 0)
			cmd += "#"+Free3;
		// A semicolon before Percent replaces the comma used by command49Variant0Version0. That
		// separator is the only payload difference between the two.
		if(Percent.length() > 0)
			cmd += ";" + Percent;
		
		final String cmd2 = customCommand((byte) 49, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
		
	}
	@Override
	public FiscalResponse command49Variant0Version1(String Free1, String Free2, String DeptNM, String Price, String Quantity, String Free3, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if(Free1.length() > 0){
				// The Version1 variants send a department number in place of a tax code. Their
				// descriptions are held to the 22-symbol pattern.
				if(!Free1.matches(RegExpr._UpTo22Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			}
			if(Free2.length() > 0){
				if(!Free2.matches(RegExpr._UpTo22Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L2 description is a text up to 22 char.");
			}
			// Integer.valueOf throws NumberFormatException for an empty or non-numeric DeptNM.
			// Otherwise DeptNM must lie in 1..MAX_DEPARTMENT.
			if((1 > Integer.valueOf(DeptNM)) || (Integer.valueOf(DeptNM) > MAX_DEPARTMENT))
				throw new IllegalArgumentException("Wrong input data." + " Dept is not in range [1-60].");
			if(Double.valueOf(Price) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if(Quantity.length() > 0){
				if(Double.valueOf(Quantity) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if(Free3.length() > 0){
				if(!Free3.matches(RegExpr._UpTo8Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 8 symbol.");
			}
			if(Percent.length() > 0){
				if( (Double.valueOf(Percent) < (-99)) || (Double.valueOf(Percent) > (99)))
					throw new IllegalArgumentException("Wrong input data." + "Percent is not in range -99.00 to 99.00");
			}
		}

		String cmd="";
		if(Free1.length() > 0)
			cmd += Free1;
		if(Free2.length() > 0)
			cmd += "\n" + Free2;
		// DeptNM sits between two tabs, ahead of Price. Example: Milk, dept 3, price 1.50 and
		// quantity 2 give Milk, a tab, 3, a tab, then 1.50*2.
		cmd +="\t";
		cmd += DeptNM + "\t";
		cmd += Price;
		if (Quantity.length() > 0)
			cmd += "*" + Quantity;
		if(Free3.length() > 0)
			cmd += "#" + Free3;
		if (Percent.length() > 0)
			cmd += "," + Percent ;

		final String cmd2 = customCommand((byte) 49, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
		
	}
	@Override
	public FiscalResponse command49Variant1Version1(String Free1, String Free2, String DeptNM, String Price, String Quantity, String Free3, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if(Free1.length() > 0){
				if(!Free1.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			}
			if(Free2.length() > 0){
				if(!Free2.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L2 description is a text up to 22 char.");
			}
			if((1 > Integer.valueOf(DeptNM)) || (Integer.valueOf(DeptNM) > MAX_DEPARTMENT))
				throw new IllegalArgumentException("Wrong input data." + " Dept is not in range [1-60].");
			if(Double.valueOf(Price) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if(Quantity.length() > 0){
				if(Double.valueOf(Quantity) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if(Free3.length() > 0){
				if(!Free3.matches(RegExpr._UpTo8Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 8 symbol.");
			}
			if(Percent.length() > 0){
				if(Double.valueOf(Percent) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Percent is up to 99999999.00.");
			}
		}

		String cmd="";
		if(Free1.length() > 0)
			cmd += Free1;
		if(Free2.length() > 0)
			cmd += "\n" + Free2;
		cmd +="\t";
		cmd += DeptNM + "\t";
		cmd += Price;
		if (Quantity.length() > 0)
			cmd += "*" + Quantity;
		if(Free3.length() > 0)
			cmd += "#" + Free3;
		// A semicolon separator marks this as the MAX_PRICE-bounded form, as in
		// command49Variant1Version0.
		if (Percent.length() > 0)
			cmd += ";" + Percent ;

		final String cmd2 = customCommand((byte) 49, cmd);
		final FiscalResponse r = new FiscalResponse(2);
		r.put("Result", cmd2);
		return r;
	}

	
	// command 50
	@Override
	public FiscalResponse command50Variant0Version0(String DateFrom, String DateTo) throws IOException, FiscalException, IllegalArgumentException {
		// Both dates are checked only when DateFrom is non-empty. An empty DateFrom sends an empty
		// parameter, and DateTo is then ignored.
		if (isChkInputParams() && (DateFrom.length() > 0)) {
			if(!DateFrom.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "Use date format DDMMYY.");
			if(!DateTo.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "Use date format DDMMYY.");
		}
		String cmd = "";
		if (DateFrom.length() > 0)
			cmd = DateFrom + "," + DateTo;
		final String[] res = split(customCommand((byte) 50, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(6);
		// The first reply field packs two values: its first character becomes F_RESULT and the
		// rest becomes AA, so P123 yields P and 123. substring(0, 1) needs that field to hold at
		// least one character.
		if (res.length >  0) r.put("F_RESULT", res[0].substring(0, 1));
		if (res.length >  0) r.put("AA", res[0].substring(1));
		if (res.length >  1) r.put("BB", res[1].substring(0));
		if (res.length >  2) r.put("CC", res[2].substring(0));
		if (res.length >  3) r.put("DD", res[3].substring(0));
		if (res.length >  4) r.put("DDMMYY", res[4].substring(0));
		
		return r;
	}

	// command 51
	@Override
	public FiscalResponse command51Variant0Version0(String Print/*0,1*/, String Display/*0,1*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if (!Print.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Print is not 0 or 1.");
			if (!Display.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Display is not 0 or 1.");
		}
		String cmd = "";
		// Print and Display are joined with no separator, so printing on with display off is sent
		// as 10. The reply maps SubTotal and then TaxA through TaxH.
		cmd += Print+Display;

		final String[] res = split(customCommand((byte) 51, cmd), new String[]{","});
		
		final FiscalResponse r = new FiscalResponse(9);
		
		if (res.length >  0) r.put("SubTotal", res[0]);
		if (res.length >  1) r.put("TaxA", res[1]);
		if (res.length >  2) r.put("TaxB", res[2]);
		if (res.length >  3) r.put("TaxC", res[3]);
		if (res.length >  4) r.put("TaxD", res[4]);
		if (res.length >  5) r.put("TaxE", res[5]);
		if (res.length >  6) r.put("TaxF", res[6]);
		if (res.length >  7) r.put("TaxG", res[7]);
		if (res.length >  8) r.put("TaxH", res[8]);
		return r;
	}
	@Override
	public FiscalResponse command51Variant1Version0(String Print/*0,1*/, String Display/*0,1*/, String Percent  /*-99.00...99.00*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if (!Print.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Print is not 0 or 1.");
			if (!Display.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Display is not 0 or 1.");
			if( (Double.valueOf(Percent) < (-99.00)) || (Double.valueOf(Percent) > (99.00)) )
				throw new IllegalArgumentException("Wrong input data." + "Percent is not in range -99.00 to 99.00");
		}
		String cmd = "";
		// A comma and Percent follow the two flags, for example 10,5.00. Percent goes through
		// Double.valueOf, so empty text throws NumberFormatException when checking is on.
		cmd += Print+Display+",";
		cmd += Percent;
		
		final String[] res = split(customCommand((byte) 51, cmd), new String[]{","});
		
		final FiscalResponse r = new FiscalResponse(9);
		
		if (res.length >  0) r.put("SubTotal", res[0]);
		if (res.length >  1) r.put("TaxA", res[1]);
		if (res.length >  2) r.put("TaxB", res[2]);
		if (res.length >  3) r.put("TaxC", res[3]);
		if (res.length >  4) r.put("TaxD", res[4]);
		if (res.length >  5) r.put("TaxE", res[5]);
		if (res.length >  6) r.put("TaxF", res[6]);
		if (res.length >  7) r.put("TaxG", res[7]);
		if (res.length >  8) r.put("TaxH", res[8]);
		return r;
	}
	@Override
	public FiscalResponse command51Variant2Version0(String Print/*0,1*/, String Display/*0,1*/, String AbsValue  /*-99999999...99999999 .00*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if (!Print.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Print is not 0 or 1.");
			if (!Display.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Display is not 0 or 1.");
			if( (Double.valueOf(AbsValue) > (99999999.00)) )
				throw new IllegalArgumentException("Wrong input data." + "Percent is up to 99999999.00.");
		}
		String cmd = "";
		// A semicolon before the value marks an absolute amount rather than a percentage, for
		// example 10;5.00. Only the upper bound is checked.
		cmd += Print+Display+";";
		cmd += AbsValue;
		
		final String[] res = split(customCommand((byte) 51, cmd), new String[]{","});
		
		final FiscalResponse r = new FiscalResponse(9);
		
		if (res.length >  0) r.put("SubTotal", res[0]);
		if (res.length >  1) r.put("TaxA", res[1]);
		if (res.length >  2) r.put("TaxB", res[2]);
		if (res.length >  3) r.put("TaxC", res[3]);
		if (res.length >  4) r.put("TaxD", res[4]);
		if (res.length >  5) r.put("TaxE", res[5]);
		if (res.length >  6) r.put("TaxF", res[6]);
		if (res.length >  7) r.put("TaxG", res[7]);
		if (res.length >  8) r.put("TaxH", res[8]);
		return r;
	}
	
	// command 52
	@Override
	public FiscalResponse command52Variant0Version0(String Description, String Taxcode, String Price, String Quantity, String Food, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		// Description is checked only when non-empty. Taxcode, Price, Quantity and Percent follow
		// the same rules as command49Variant0Version0.
		if (isChkInputParams()) {
			if(Description.length() > 0){
				if(!Description.matches(RegExpr._UpTo22Symbol))
						 throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			}
			if(!Taxcode.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if( Double.valueOf(Price) > (MAX_PRICE))
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if (Quantity.length() > 0){
				if( Double.valueOf(Quantity) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if(Percent.length() > 0){
				if( (Double.valueOf(Percent) < (-99)) || (Double.valueOf(Percent) > (99)) )
						throw new IllegalArgumentException("Wrong input data." + "Percent is not in range -99.00 to 99.00");
			}
		}
		// The payload is an optional Description, a tab, Taxcode and Price run together, then
		// optional *Quantity, #Food and ,Percent. Food is sent as given and is not checked.
		// Example: Tea, B, 2.00, quantity 3 gives Tea, a tab, then B2.00*3.
		String cmd="";
		if (Description.length() > 0)
			cmd += Description;
		cmd += "\t";
		cmd += Taxcode;
		cmd += Price;
		
		if(Quantity.length() > 0)
			cmd += "*"+ Quantity;
		if(Food.length() > 0)
			cmd += "#" + Food;
		
		if (Percent.length() > 0)
			cmd += ","+ Percent;
		final String cmd2 = customCommand((byte) 52, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
		
	}
	@Override
	public FiscalResponse command52Variant1Version0(String Description, String Taxcode, String Price, String Quantity, String Food, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if( Description.length()  > 0)
				if( !Description.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			if(!Taxcode.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if( Double.valueOf(Price) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if( Quantity.length() > 0)
				if( Double.valueOf(Quantity) > MAX_PRICE )
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			if( Percent.length() > 0)
				if( Double.valueOf(Percent) > MAX_PRICE )
					throw new IllegalArgumentException("Wrong input data." + "Percent is up to 99999999.00.");
		}
		String cmd="";
		if ( Description.length() > 0)
			cmd += Description;
		cmd += "\t";
		cmd += Taxcode;
		cmd += Price;
		if ( Quantity.length() > 0 )
			cmd += "*"+ Quantity;
		if ( Food.length() > 0 )
			cmd += "#" + Food;
		
		// A semicolon before Percent selects the MAX_PRICE-bounded form, just as in the command 49
		// variants.
		if (Percent.length() > 0)
			cmd += ";"+ Percent;
		final String cmd2 = customCommand((byte) 52, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command52Variant0Version1(String Description, String DeptNM, String Price, String Quantity, String Food, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) { 
			if(Description.length() > 0)
				if(!Description.matches(RegExpr._UpTo22Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			if( 1  > Integer.valueOf(DeptNM) || Integer.valueOf(DeptNM) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data." + " Dept is not in range [1-60].");
			if( Double.valueOf(Price) > (MAX_PRICE))
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if(Quantity.length() > 0)
				if( Double.valueOf(Quantity) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			if( Percent.length() > 0)
				if( (Double.valueOf(Percent) < (-99)) || (Double.valueOf(Percent) > (99)) )
					throw new IllegalArgumentException("Wrong input data." + "Percent is not in range -99.00 to 99.00");
		}
		String cmd="";
		if(Description.length() > 0)
			cmd += Description;
		cmd += "\t";
		cmd += DeptNM;
		cmd += Price;
		if(Quantity.length() > 0)
			cmd += "*"+ Quantity;
		if(Food.length() > 0)
			cmd += "#" + Food;
		
		if (Percent.length() > 0)
			cmd += ","+ Percent;
		final String cmd2 = customCommand((byte) 52, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command52Variant1Version1(String Description, String DeptNM, String Price, String Quantity, String Food, String Percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (Description.length() > 0){
				if(!Description.matches(RegExpr._UpTo42Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			}
			if( 1  > Integer.valueOf(DeptNM) || (Integer.valueOf(DeptNM) > MAX_DEPARTMENT) )
				throw new IllegalArgumentException("Wrong input data." + " Dept is not in range [1-60].");
			if(Double.valueOf(Price) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data." + "Price is up to 99999999.00.");
			if(Quantity.length() > 0)
				if(Double.valueOf(Quantity) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			if( Percent.length() > 0)
				if(Double.valueOf(Percent) > MAX_PRICE)
					throw new IllegalArgumentException("Wrong input data." + "Percent is up to 99999999.00.");
		}
		String cmd="";
		if(Description.length() > 0)
			cmd += Description;
		cmd += "\t";
		cmd += DeptNM;
		cmd += Price;
		if(Quantity.length() > 0)
			cmd += "*"+ Quantity;
		if (Food.length() > 0)
			cmd += "#" + Food;
		if (Percent.length() > 0)
			cmd += ";"+ Percent;
		final String cmd2 = customCommand((byte) 52, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}

	
	// command 53
	@Override
	public FiscalResponse command53Variant0Version0(String L1Optional, String L2Optional, String Comment, String Amount) throws IOException, FiscalException, IllegalArgumentException {
		// L1Optional, L2Optional, Comment and Amount are each checked only when non-empty. Amount
		// is parsed with Double.valueOf and must lie within ±9999999999.00.
		if (isChkInputParams()){
			if (L1Optional.length() > 0){
				if(!L1Optional.matches(RegExpr._UpTo36Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L1 description is a text up to 22 char.");
			}
			if (L2Optional.length() > 0){
				if(!L2Optional.matches(RegExpr._UpTo36Symbol))
					throw new IllegalArgumentException("Wrong input data." + " L2 description is a text up to 22 char.");
			}
			if (Comment.length() > 0){
				if(!Comment.matches(RegExpr._PaiedModes))
					throw new IllegalArgumentException("Wrong input data." + "PaidMode is wromg.");
			}
			if(Amount.length() > 0){
				if( (Double.valueOf(Amount) < (-9999999999.00)) || (Double.valueOf(Amount) > (9999999999.00))  )
					throw new IllegalArgumentException("Wrong input data." + "Percent is  +/-9999999999.00.");
			}
		}
		// The payload is an optional L1, an optional newline plus L2, a tab, then Comment and
		// Amount run together. Example: with both lines empty, P and 10.00 give a tab followed by
		// P10.00.
		String cmd = "";
		if (L1Optional.length() > 0)
			cmd = L1Optional;
		if (L2Optional.length() > 0)
			cmd += "\n" + L2Optional;
		
		cmd += "\t";
		if (Comment.length() > 0)
			cmd += Comment;
		if (Amount.length() > 0)
			cmd += Amount;
		
		final String cmd2 = customCommand((byte) 53, cmd);
		final FiscalResponse r = new FiscalResponse(2);
		// The reply's first character becomes PaidCode and the rest becomes Amount_Out, so R5.00
		// gives R and 5.00. An empty reply makes substring(0, 1) throw
		// StringIndexOutOfBoundsException.
		r.put("PaidCode", cmd2.substring(0, 1));
		r.put("Amount_Out", cmd2.substring(1));
		return r;
	}


	// command 54
	@Override
	public FiscalResponse command54Variant0Version0(String Data) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if(! Data.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
		}

		// Data must match the 36-symbol pattern and forms the whole parameter.
		final String cmd = customCommand((byte) 54, Data + "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	@Override
	public FiscalResponse command54Variant1Version0(String Option,String Mode,String Data) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if(! Option.matches(RegExpr._0_4))
				throw new IllegalArgumentException("Wrong input data.");
			if(! Mode.matches(RegExpr._BHI))
				throw new IllegalArgumentException("Wrong input data.");
			if(! Data.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
		}

		// The leading tab marks this form. Option and Mode are joined with no separator, then come
		// a comma and Data: option 2, mode B and text X give a tab followed by 2B,X.
		final String cmd = customCommand((byte) 54, "\t" + Option + Mode + "," + Data);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	
	// command 56
	@Override
	public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Takes no parameter. Allreceipt and FiscReceipt come from the first two reply fields.
		final String[] res = split(customCommand((byte) 56, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("Allreceipt", res[0]);
		if (res.length >  1) r.put("FiscReceipt", res[1]);
		return r;
	}
	
	// command 57 
	@Override 
	public FiscalResponse command57Variant0Version0(String CustomerEIK, String Free1, String Free2,String Free3, String Free4 , String UniqueNumbers) throws IOException,FiscalException, IllegalArgumentException {
		// CustomerEIK is always checked. The four free fields are checked only when non-empty, and
		// UniqueNumbers is never checked.
		if (isChkInputParams()){
			if (!CustomerEIK.matches(RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data." + "EIK 9-14 symbol.");
			if (Free1.length() > 0){
				if(!Free1.matches(RegExpr._UpTo26Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Seller up to 26 symbol.");
			}
			if (Free2.length() > 0){
				if(!Free2.matches(RegExpr._UpTo26Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Receiver up to 26 symbol.");
			}
			if (Free3.length() > 0){
				if(!Free3.matches(RegExpr._UpTo26Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Client up to 26 symbol.");
			}
			if (Free4.length() > 0){
				if(!Free4.matches(RegExpr._10_14Symbol))
					throw new IllegalArgumentException("Wrong input data." + "TaxNo 10-14 symbol.");
			}
		}
		// CustomerEIK always comes first. Each non-empty optional field is appended after a tab,
		// and empty ones are left out entirely, so the values received are only the non-empty
		// ones, in argument order.
		String cmd="";
		cmd += CustomerEIK;
		if(Free1.length() > 0)
			cmd += "\t" + Free1;
		if(Free2.length() > 0)
			cmd += "\t" + Free2;
		if(Free3.length() > 0)
			cmd += "\t" + Free3;
		if(Free4.length() > 0)
			cmd += "\t" + Free4;
		
		// UniqueNumbers, when given, is always the last tab-separated field.
		if(UniqueNumbers.length() > 0)
			cmd += "\t" + UniqueNumbers;
		final String cmd2 = customCommand((byte) 57, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 58
	@Override 
	public FiscalResponse command58Variant0Version0(String PLUFlag, String PLU, String DeptNM, String Quantity, String Free1 , String Percent) throws IOException,FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			// PLU is parsed with Integer.valueOf and accepted in -MAX_PLU..MAX_PLU; DeptNM must be
			// 1..MAX_DEPARTMENT. Both parse calls throw NumberFormatException for empty or
			// non-numeric text.
			if(MAX_PLU * (-1) > Integer.valueOf(PLU) || Integer.valueOf(PLU) > MAX_PLU)
				throw new IllegalArgumentException("Wrong input data." + "PLU 1-999999999");
			if( 1  > Integer.valueOf(DeptNM) || Integer.valueOf(DeptNM) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data." + " Dept is not in range [1-60].");
			if(Quantity.length() > 0){
				if( Double.valueOf(Quantity) > (99999999.00))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if(Free1.length() > 0){
				if(!Free1.matches(RegExpr._UpTo8Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 8 symbol.");
			}
			if (Percent.length() > 0){
				if((Double.valueOf(Percent) < (-99)) || (Double.valueOf(Percent) > (99)) )
					throw new IllegalArgumentException("Wrong input data." + "Percent is not in range -99.00 to 99.00");
			}
		}
		String cmd = "";
		// "D".equals(PLUFlag) cannot throw for a null PLUFlag. Only the exact text D adds the
		// prefix; anything else, null included, adds nothing.
		if ( !"D".equals(PLUFlag))
			cmd += "";
		else
			cmd+= "D";
		
		// The layout is an optional D, then PLU, then a tab, DeptNM and a tab when DeptNM is
		// non-empty, then optional *Quantity and #Free1, then the last value. Example: PLU 100,
		// dept 2, quantity 3 and all else empty give 100, a tab, 2, a tab, then *3.
		cmd += PLU;
		if (DeptNM.length() > 0 )
			cmd += "\t"+DeptNM+"\t";
		if (Quantity.length() > 0)
			cmd += "*" + Quantity;
		if( Free1.length() > 0)
			cmd += "#" + Free1;
		cmd += Percent;
		final String cmd2 = customCommand((byte) 58, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override 
	public FiscalResponse command58Variant0Version1(String PLUFlag, String PLU, String DeptNM, String Quantity, String Free1 , String Abs) throws IOException,FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if((MAX_PLU * (-1)) > Integer.valueOf(PLU) || Integer.valueOf(PLU) > MAX_PLU)
				throw new IllegalArgumentException("Wrong input data." + "PLU 1-999999999");
			if((1  > Integer.valueOf(DeptNM)) || (Integer.valueOf(DeptNM) > MAX_DEPARTMENT))
				throw new IllegalArgumentException("Wrong input data." + " Dept is not in range [1-60].");
			if(Quantity.length() > 0 ){
				if(Double.valueOf(Quantity) > (99999999.00))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			}
			if(Free1.length() > 0){
				if(!Free1.matches(RegExpr._UpTo8Symbol))
					throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 8 symbol.");
			}
			// Abs is checked only when non-empty and must lie within ±MAX_PRICE.
			if (Abs.length() > 0){
				if( ((MAX_PRICE * (-1)) > Double.valueOf(Abs)) || (Double.valueOf(Abs) > MAX_PRICE)  )
						throw new IllegalArgumentException("Wrong input data." + " Abs is up to +/-99999999.00.");
			}
		}
		String cmd = "";
		if ( !"D".equals(PLUFlag))
			cmd += "";
		else
			cmd+= "D";
		
		cmd += PLU;
		if (DeptNM.length() > 0 )
			cmd += "\t"+DeptNM+"\t";
		if (Quantity.length() > 0)
			cmd += "*" + Quantity;
		if( Free1.length() > 0)
			cmd += "#" + Free1;
		cmd += Abs;
		final String cmd2 = customCommand((byte) 58, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 60
	@Override
	public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		final String cmd = customCommand((byte) 60, "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	
	// command 61
	@Override
	public FiscalResponse command61Variant0Version0(String Date, String Time) throws IOException, FiscalException, IllegalArgumentException {
		// Date must match RegExpr._DD_MM_YY and Time must match RegExpr._HH_MM_SS before either is
		// sent.
		if (isChkInputParams()){
			if(!Date.matches(RegExpr._DD_MM_YY))
				throw new IllegalArgumentException("Wrong input data." + "Date format DD-MM-YY.");
			if(!Time.matches(RegExpr._HH_MM_SS))
				throw new IllegalArgumentException("Wrong input data." + "Time format HH:MM[:SS].");
		}
		String cmd = "";
		// Date and time are joined by one space, the same separator command62Variant0Version0
		// splits on when it reads the clock back.
		cmd += Date+" ";
		cmd += Time;

		final String cmd2 = customCommand((byte) 61, cmd);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 62
	@Override
	public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Splitting on a space rather than a comma separates the date from the time.
		final String[] res = split(customCommand((byte) 62, ""), new String[]{" "});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("Date", res[0]);
		if (res.length >  1) r.put("Time", res[1]);
		return r;
	}
	
	// command 63
	@Override
	public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		final String cmd = customCommand((byte) 63, "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	
	// command 64
	@Override
	public FiscalResponse command64Variant0Version0(final String Option/*0,1*/) throws IOException, FiscalException, IllegalArgumentException {
		// Option must match RegExpr._x01.
		if (isChkInputParams()) {
			if(!Option.matches(RegExpr._x01))
				throw new IllegalArgumentException("Wrong input data. Option (0,1)");
		}
		// The reply maps ErrCode, Closure, the eight tax fields TaxA to TaxH, and ClosureDate, in
		// that order.
		String[] res = split(customCommand((byte) 64, Option+""), new String[]{","});
		FiscalResponse r = new FiscalResponse(11);
		if (res.length >  0) r.put("ErrCode", res[0]);
		if (res.length >  1) r.put("Closure", res[1]);
		if (res.length >  2) r.put("TaxA", res[2]);
		if (res.length >  3) r.put("TaxB", res[3]);
		if (res.length >  4) r.put("TaxC", res[4]);
		if (res.length >  5) r.put("TaxD", res[5]);
		if (res.length >  6) r.put("TaxE", res[6]);
		if (res.length >  7) r.put("TaxF", res[7]);
		if (res.length >  8) r.put("TaxG", res[8]);
		if (res.length >  9) r.put("TaxH", res[9]);
		if (res.length >  10) r.put("ClosureDate", res[10]);

		return r;
	}
	
//command 65
	@Override
	public FiscalResponse command65Variant0Version0(final String Option/*0,1*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if(!Option.matches(RegExpr._x01))
				throw new IllegalArgumentException("Wrong input data. Option [0-1].");
		}

		// The reply here has no leading status field, so the eight values map straight to TaxA
		// through TaxH.
		final String[] res = split(customCommand((byte) 65, Option + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);

		if (res.length >  0) r.put("TaxA", res[0]);
		if (res.length >  1) r.put("TaxB", res[1]);
		if (res.length >  2) r.put("TaxC", res[2]);
		if (res.length >  3) r.put("TaxD", res[3]);
		if (res.length >  4) r.put("TaxE", res[4]);
		if (res.length >  5) r.put("TaxF", res[5]);
		if (res.length >  6) r.put("TaxG", res[6]);
		if (res.length >  7) r.put("TaxH", res[7]);

		return r;
	}
	
	// command 66
	@Override
	public FiscalResponse command66Variant0Version0(String Start, String End) throws IOException, FiscalException,IllegalArgumentException {
		// Both bounds are checked only when Start is non-empty.
		if ((Start.length() > 0 ) && ( isChkInputParams()) ) {
			if (!Start.matches(RegExpr._10digit))
				throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
			if (!End.matches(RegExpr._10digit))
				throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
		}
		// The payload is always Start,End, so two empty values send a lone comma.
		String cmd = Start+","+End;
		String[] res = split(customCommand((byte) 66, cmd), new String[]{","});
		FiscalResponse r = new FiscalResponse(3);
		if (res.length >  0) r.put("start", res[0]);
		if (res.length >  1) r.put("end", res[1]);
		if (res.length >  2) r.put("current", res[2]);
		return r;
	}
	
	// command 68
	@Override
	public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Takes no parameter. The first two reply fields become Free and Total.
		final String[] res = split(customCommand((byte) 68, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		if (res.length >  0) r.put("Free", res[0]);
		if (res.length >  1) r.put("Total", res[1]);
		return r;
	}

	// command 69
	@Override
	public FiscalResponse command69Variant0Version0(String ReportType) throws IOException, FiscalException,IllegalArgumentException {
		// ReportType must match RegExpr._0_2. The reply maps Closure, FM_Total and eight tax
		// totals.
		if (isChkInputParams()) {
			if(!ReportType.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
		}

		final String[] res = split(customCommand((byte) 69, ReportType + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(10);
		if (res.length >  0) r.put("Closure", res[0]);
		if (res.length >  1) r.put("FM_Total", res[1]);
		if (res.length >  2) r.put("totA", res[2]);
		if (res.length >  3) r.put("totB", res[3]);
		if (res.length >  4) r.put("totC", res[4]);
		if (res.length >  5) r.put("totD", res[5]);
		if (res.length >  6) r.put("totE", res[6]);
		if (res.length >  7) r.put("totF", res[7]);
		if (res.length >  8) r.put("totG", res[8]);
		if (res.length >  9) r.put("totH", res[9]);
		return r;
	}
	
	
	// command 70 
	@Override
	public FiscalResponse command70Variant0Version0(String Amount) throws IOException, FiscalException, IllegalArgumentException {
		// Amount must match RegExpr._10d_2d and is sent as the whole parameter.
		if (isChkInputParams()) {
			if(!Amount.matches(RegExpr._10d_2d))
				throw new IllegalArgumentException("Wrong input data.Amount");
		}
		// The reply maps ExitCode, CashSum, ServIn and ServOut in order.
		final String[] res = split(customCommand((byte) 70, Amount + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("ExitCode", res[0]);
		if (res.length >  1) r.put("CashSum", res[1]);
		if (res.length >  2) r.put("ServIn", res[2]);
		if (res.length >  3) r.put("ServOut", res[3]);
		return r;
	}
	
	// command 71
	@Override
	public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		final String cmd = customCommand((byte) 71, "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}

	// command 73
	@Override
	public FiscalResponse command73Variant0Version0(String PrintDay, String PrintMonth, String PrintTimeFrom, String PrintTimeTo) throws IOException, FiscalException, IllegalArgumentException {
		// Only the two time values are checked; PrintDay and PrintMonth are passed on as given.
		if (isChkInputParams()) {
			if (!PrintTimeFrom.matches(RegExpr._4d))
				throw new IllegalArgumentException("Wrong input data.Start");
			if (!PrintTimeTo.matches(RegExpr._4d))
					throw new IllegalArgumentException("Wrong input data.Start");
		}
		String cmd="";
		// PrintDay, PrintMonth and PrintTimeFrom run together with no separator, and only
		// PrintTimeTo follows a comma.
		cmd += PrintDay + PrintMonth + PrintTimeFrom+","+ PrintTimeTo;
		final String cmd2 = customCommand((byte) 73, cmd);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 74
	@Override
	public FiscalResponse command74Variant0Version0(String Option /*W,X*/) throws IOException, FiscalException, IllegalArgumentException {
		// Option must match RegExpr._WX. The reply fills S0 through S5 by position.
		if (isChkInputParams()) {
			if (!Option.matches(RegExpr._WX))
				throw new IllegalArgumentException("Wrong input data.Option W,X");
		}
		final String cmd = customCommand((byte) 74, Option + "");
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(6);
		if (res.length >  0) r.put("S0", res[0]);
		if (res.length >  1) r.put("S1", res[1]);
		if (res.length >  2) r.put("S2", res[2]);
		if (res.length >  3) r.put("S3", res[3]);
		if (res.length >  4) r.put("S4", res[4]);
		if (res.length >  5) r.put("S5", res[5]);
		return r;
	}
	@Override
	public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException{
		// The L form returns one value, which is stored unsplit as Nlines.
		final String cmd = customCommand((byte) 74, "L");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Nlines", cmd);
		return r;
	}
	@Override
	public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException{
		// The P form's reply maps five comma-separated fields: Len, Docs, Cuts, PwOns and MdRst.
		final String cmd = customCommand((byte)74, "P");
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(5);
		if (res.length >  0) r.put("Len", res[0]);
		if (res.length >  1) r.put("Docs", res[1]);
		if (res.length >  2) r.put("Cuts", res[2]);
		if (res.length >  3) r.put("PwOns", res[3]);
		if (res.length >  4) r.put("MdRst", res[4]);
		
		return r;
	}
	@Override
	public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException{
		final String cmd = customCommand((byte) 74, "R");
		final String[] res = split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(6);
		// Only the first character of the first field is kept as Lastprintdoc. The other six
		// fields map in order.
		if (res.length >  0) r.put("Lastprintdoc", res[0].substring(0, 1));
		if (res.length >  1) r.put("Nlastsentdoc", res[1]);
		if (res.length >  2) r.put("Dtlastsentdoc", res[2]);
		if (res.length >  3) r.put("Minlastsuccesssent", res[3]);
		if (res.length >  4) r.put("Nfirstnotsentdoc", res[4]);
		if (res.length >  5) r.put("Dtfirstnotsentdoc", res[5]);
		if (res.length >  6) r.put("Minfirstnotsuccesssent", res[6]);
		return r;
	}
	
	// command 75
	@Override
	public FiscalResponse command75Variant0Version0(String Restore) throws IOException, FiscalException, IllegalArgumentException {
		// Restore must match RegExpr._01. The reply maps Open, Items, Amount and Tender.
		if (isChkInputParams()) {
			if (!Restore.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Restore 0-1");
		}
		final String[] res = split(customCommand((byte)75, Restore), new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("Open", res[0]);
		if (res.length >  1) r.put("Items", res[1]);
		if (res.length >  2) r.put("Amount", res[2]);
		if (res.length >  3) r.put("Tender", res[3]);
		return r;
	}
	
	// command 76
	@Override
	public FiscalResponse command76Variant0Version0(String Option/*T*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Option.matches(RegExpr._T))
				throw new IllegalArgumentException("Wrong input data.Option T.");
		}
		// Any non-empty Option sends T and an empty one sends nothing, so Option's own text
		// matters only to the check above.
		final String[] res = split(customCommand((byte)76, (!"".equals(Option)) ? "T" : ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		if (res.length >  0) r.put("Open", res[0]);
		if (res.length >  1) r.put("Items", res[1]);
		if (res.length >  2) r.put("Amount", res[2]);
		if (res.length >  3) r.put("Tender", res[3]);
		return r;
	}
	
	// command 79
	@Override
	public FiscalResponse command79Variant0Version0(String Start, String END) throws IOException, FiscalException, IllegalArgumentException {
		// Start is always checked; END is checked only when it is non-empty.
		if (isChkInputParams() ) {
			if (!Start.matches(RegExpr._DDMMYY))
						throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
			if (END.length() > 0)
				if (!END.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
		}
		// Sends Start alone, or Start,END when END is given.
		String cmd = Start;
		if (END.length() > 0)
			cmd += ","+ END;
		
		final String cmd2 = customCommand((byte) 79, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 80
	@Override
	public FiscalResponse command80Variant0Version0(String Freq /*100-5000Hz*/, String Duration /*50 - 2000mS*/)throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			// Freq must be 100..5000 and Duration 50..2000, both inclusive. Both are checked only
			// when Freq is non-empty, and Duration is not looked at otherwise.
			if (Freq.length() > 0){
				if((Integer.valueOf(Freq) < (100)) || (Integer.valueOf(Freq) > 5000))
					throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
				if((Integer.valueOf(Duration) < (50)) || (Integer.valueOf(Duration) > (2000)))
					throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
			}
		}
		String cmd="";
		// An empty Freq sends an empty parameter and drops Duration; otherwise the payload is
		// Freq,Duration.
		if (Freq.length() > 0)
			cmd += Freq+","+Duration;

		final String cmd2 = customCommand((byte) 80, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command80Variant1Version0(String SoundData)throws IOException, FiscalException, IllegalArgumentException {
		// With checking on, the whole SoundData string must match the inline pattern before it is
		// sent as the parameter.
		if(isChkInputParams())
			if(!SoundData.matches("^([([A-G][@,#,&,^,+,-]{0,1})]|[0-9]{0,1}){0,218}$"))
				throw new IllegalArgumentException("Wrong input data.SoundData");
		final String cmd2 = customCommand((byte) 80, SoundData);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}

	// command 81
	@Override
	public FiscalResponse command81Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Takes no parameter. The first two reply fields become Vh and Temp.
		final String[] res = split(customCommand((byte)81, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("Vh", res[0]);
		if (res.length >  1) r.put("Temp", res[1]);
		return r;
	}
	
	// command 83 
	@Override
	public FiscalResponse command83Variant0Version0(String Multiplier /*0-3*/, String Decimals/*0-2*/, String Currency, String EnabledT, String TaxA, String TaxB, String TaxC, String TaxD, String TaxE, String TaxF, String TaxG, String TaxH) throws IOException, FiscalException, IllegalArgumentException {
		// Multiplier must be a single digit 0 to 3 by the inline pattern. Decimals, Currency and
		// EnabledT use RegExpr patterns, and the eight tax values are passed on as given.
		if (isChkInputParams()) {
			if (!Multiplier.matches("^[0-3]$"))
				throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
			if (!Decimals.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
			if(!Currency.matches(RegExpr._UpTo6Symbol))
				throw new IllegalArgumentException("Wrong input data.Currency up to 3symbol.");
			if(!EnabledT.matches(RegExpr._mask8byte))
				throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
		}
		// Twelve comma-separated fields go out in fixed order, ending with TaxH, which has no
		// trailing comma. command83Variant1Version0 splits its reply into the same twelve keys.
		String cmd="";
		cmd += Multiplier+",";
		cmd += Decimals+",";
		cmd += Currency+",";
		cmd += EnabledT + ",";
		cmd += TaxA + ",";
		cmd += TaxB + ",";
		cmd += TaxC + ",";
		cmd += TaxD + ",";
		cmd += TaxE + ",";
		cmd += TaxF + ",";
		cmd += TaxG + ",";
		cmd += TaxH;
		final String cmd2 = customCommand((byte) 83, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

		// An empty parameter reads the settings back, mapped to the same names used when writing
		// them.
		final String[] res = split(customCommand((byte)83, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(12);
		if (res.length >  0) r.put("Multiplier", res[0]);
		if (res.length >  1) r.put("Decimals", res[1]);
		if (res.length >  2) r.put("Currency_name", res[2]);
		if (res.length >  3) r.put("EnabledT", res[3]);
		if (res.length >  4) r.put("TaxA", res[4]);
		if (res.length >  5) r.put("TaxB", res[5]);
		if (res.length >  6) r.put("TaxC", res[6]);
		if (res.length >  7) r.put("TaxD", res[7]);
		if (res.length >  8) r.put("TaxE", res[8]);
		if (res.length >  9) r.put("TaxF", res[9]);
		if (res.length >  10) r.put("TaxG", res[10]);
		if (res.length >  11) r.put("TaxH", res[11]);

		return r;
	}
	
	// command 84
	@Override
	public FiscalResponse command84Variant0Version0(String BarcodeType, String Alignment/*L,R,C*/, String Height, String Width, String Data) throws IOException, FiscalException, IllegalArgumentException {
		// BarcodeType is always checked; Alignment is checked only when non-empty.
		if (isChkInputParams() ){
			if (!BarcodeType.matches(RegExpr._BARCODE_TYPE))
				throw new IllegalArgumentException("Wrong input data.Barcode Type.");
			if (Alignment.length() > 0){
				if(!Alignment.matches(RegExpr._LRC))
					throw new IllegalArgumentException("Wrong input data.Alignment type L,R or C.");
			}
		}
		String cmd="";
		cmd += BarcodeType;
		if (Alignment.length() > 0)
			cmd += ","+Alignment;
		// Only the presence of Height and Width is encoded, not their values
		if (Height.length() > 0)
			cmd += ",*";
		// A semicolon goes before Data when Width is given, otherwise a comma. Example:
		// BarcodeType 1 and Data X with nothing else give 1,X, while Alignment C plus a Width give
		// 1,C;X.
		if (Width.length() > 0)
			cmd += ";";
		else
			cmd += ",";
		cmd += Data;
		final String cmd2 = customCommand((byte) 84, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 85
	@Override
	public FiscalResponse command85Variant0Version0(String Number, String Name) throws IOException, FiscalException, IllegalArgumentException {
		// Number must match RegExpr._ADD_PAY and Name must match the 24-symbol pattern.
		if (isChkInputParams()) {
			if(!Number.matches(RegExpr._ADD_PAY))
				throw new IllegalArgumentException("Wrong input data.Option");
			if(!Name.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 24 symbol");
		}
		String cmd = "";
		// Sent as Number,Name.
		cmd = Number+",";
		cmd += Name;

		final String cmd2 = customCommand((byte) 85, cmd);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command85Variant1Version0(String Number) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if(!Number.matches(RegExpr._ADD_PAY))
				throw new IllegalArgumentException("Wrong input data.Option ");
		}
		final String[] res = split(customCommand((byte)85, Number + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(1);
		// The first character of the first reply field is dropped, and the rest is kept as Name.
		if (res.length >  0) r.put("Name", res[0].substring(1));
	
		return r;
	}
	
	// command 86
	@Override
	public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// The plain form returns one value, stored unsplit as DT.
		final String cmd = customCommand((byte) 86, "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("DT", cmd);
		return r;
	}
	@Override
	public FiscalResponse command86Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

		// The T form is also stored whole as DT.
		final String cmd = customCommand((byte) 86, "T");
		
		final String[] res=split(cmd, new String[]{","});
		final FiscalResponse r = new FiscalResponse(6);
	
		r.put("DT", cmd);
		return r;
	}
	
	// command 87 
	@Override
	public FiscalResponse command87Variant0Version0(String DeptNM, String TaxGR, String Name1, String Name2) throws IOException, FiscalException, IllegalArgumentException {
		// DeptNM is parsed with Integer.valueOf and must be 1..MAX_DEPARTMENT. TaxGR and Name1 are
		// always checked; Name2 is checked only when non-empty.
		if (isChkInputParams()) {
			if(Integer.valueOf(DeptNM) < 1 || Integer.valueOf(DeptNM) > MAX_DEPARTMENT )
				throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
			if(!TaxGR.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
			if(!Name1.matches(RegExpr._UpTo28Symbol))
				throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
			if (Name2.length() > 0)
				if(!Name2.matches(RegExpr._UpTo34Symbol))
					throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
		}
		String cmd="";
		cmd += DeptNM+",";
		cmd += TaxGR+",";
		cmd += Name1;
		// The second name line follows a carriage return, not a comma: dept 5, tax group 1 and
		// names A and B give 5,1,A, a carriage return, then B.
		if (Name2.length() > 0)
			cmd += "\r"+Name2;
		
		final String cmd2 = customCommand((byte) 87, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 88
	@Override
	public FiscalResponse command88Variant0Version0(String DeptNM/*1-MAX_DEPARTMENT*/) throws IOException, FiscalException, IllegalArgumentException {
		// This range check runs whether or not input checking is on. Integer.valueOf throws
		// NumberFormatException for a non-numeric DeptNM.
		if(Integer.valueOf(DeptNM) < 1 || Integer.valueOf(DeptNM) > MAX_DEPARTMENT )
			throw new IllegalArgumentException("Wrong input data.Department number 1-"+MAX_DEPARTMENT);
		final String[] res = split(customCommand((byte)88, DeptNM + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(7);
		// The first field holds two values: its first character becomes ExitCode and the rest
		// becomes TaxGr.
		if (res.length >  0) r.put("ExitCode", res[0].substring(0, 1));
		if (res.length >  0) r.put("TaxGr", res[0].substring(1));

		if (res.length >  1) r.put("RecSales", res[1]);
		if (res.length >  2) r.put("RecSum", res[2]);
		if (res.length >  3) r.put("TotSales", res[3]);
		if (res.length >  4) r.put("TotSum", res[4]);
		if (res.length >  5) r.put("Line1", res[5]);

		return r;
	}
	
	// command 89
	@Override
	public FiscalResponse command89Variant0Version0(String Status/*T*/) throws IOException, FiscalException, IllegalArgumentException {
		// Status must match RegExpr._T. The reply maps Result and Free.
		if (isChkInputParams()) {
			if (!Status.matches(RegExpr._T))
				throw new IllegalArgumentException("Wrong input data.Test T ");
		}
		final String[] res = split(customCommand((byte)89,Status + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("Result", res[0]);
		if (res.length >  1) r.put("Free", res[1]);
		return r;
	}
	
	// command 90
	@Override
	public FiscalResponse command90Variant0Version0(String Option /*0,1*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Option.matches(RegExpr._x01))
				throw new IllegalArgumentException("Wrong input data.option *,1");
		}
		
		// Both a space and a comma are passed to split as delimiters. The pieces map in order from
		// Name to FM.
		final String[] res = split(customCommand((byte)90, Option + ""), new String[]{" ", ","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Name", res[0]);
		if (res.length >  1) r.put("FwRevCountry", res[1]);
		if (res.length >  2) r.put("FwDate", res[2]);
		if (res.length >  3) r.put("FwTime", res[3]);
		if (res.length >  4) r.put("Chk", res[4]);
		if (res.length >  5) r.put("Sw", res[5]);
		if (res.length >  6) r.put("Ser", res[6]);
		if (res.length >  7) r.put("FM", res[7]);
		return r;
	}
	
	// command 92
	@Override
	public FiscalResponse command92Variant0Version0(String Type /*1-4*/) throws IOException, FiscalException, IllegalArgumentException {
		// Type must match RegExpr._1_4 and is sent as the whole parameter.
		if (isChkInputParams()) {
			if (!Type.matches(RegExpr._1_4))
				throw new IllegalArgumentException("Wrong input data.Type 1-4");
		}
		final String cmd = customCommand((byte) 92,Type + "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	@Override
	public FiscalResponse command92Variant1Version0(String Type /*0-3*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			// The inline pattern allows zero to three digits, each from 0 to 3. An empty Type
			// passes and sends W alone, while 012 sends W012.
			if (!Type.matches("^[0-3]{0,3}$"))
				throw new IllegalArgumentException("Wrong input data.Type 0-3");
		}
		final String cmd = customCommand((byte) 92,"W"+Type );
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	
	// command 93
	@Override
	public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Takes no parameter. Day and month counts and sums map to CntD, SumD, CntM and SumM.
		final String[] res = split(customCommand((byte)93, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(4);
		
		if (res.length >  0) r.put("CntD", res[0]);
		if (res.length >  1) r.put("SumD", res[1]);
		if (res.length >  2) r.put("CntM", res[2]);
		if (res.length >  3) r.put("SumM", res[3]);
		
		return r;
	}
	
	// command 94
	@Override
	public FiscalResponse command94Variant0Version0(String Description, String Mode, String Start/*DDMMYY*/, String End/*DDMMYY*/) throws IOException, FiscalException, IllegalArgumentException {
		// Both dates must match RegExpr._DDMMYY.
		if (isChkInputParams()) {
			if(!Start.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
			if(!End.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
		}

		String cmd="";
		// Description, Mode and Start run together with no separator, and only End follows a
		// comma.
		cmd += Description+Mode+Start+",";
		cmd += End;
		final String cmd2 = customCommand((byte) 94, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command94Variant1Version0(String Description, String Mode, String Start/*mmyy,yy*/) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			// Start's length picks the format: two characters must match RegExpr._YY, four must
			// match RegExpr._MMYY, and any other length throws, including an empty Start.
			switch (Start.length()){
			case 2:
				if(!Start.matches(RegExpr._YY))
					throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
				break;
			case 4:
				if(!Start.matches(RegExpr._MMYY))
					throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
				break;
			default: throw new IllegalArgumentException("Wrong input data.Start date");
			}
			}
		String cmd="";
		cmd += Description+Mode+Start;
		final String cmd2 = customCommand((byte) 94, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 95
	@Override
	public FiscalResponse command95Variant0Version0(String StartBlock/*1..99999*/, String EndBlock /*1..99999*/) throws IOException, FiscalException, IllegalArgumentException {
		// Block numbers are checked only when StartBlock is non-empty; the payload is always
		// StartBlock,EndBlock.
		if (isChkInputParams() && (StartBlock.length() > 0) ) {
			if(!StartBlock.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");
			if(!EndBlock.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");
		}
		String cmd="";
		cmd += StartBlock+","+EndBlock;
		final String cmd2 = customCommand((byte) 95, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 97
	@Override
	public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Takes no parameter. The eight reply fields map straight to TaxA through TaxH.
		final String[] res = split(customCommand((byte) 97, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("TaxA", res[0]);
		if (res.length >  1) r.put("TaxB", res[1]);
		if (res.length >  2) r.put("TaxC", res[2]);
		if (res.length >  3) r.put("TaxD", res[3]);
		if (res.length >  4) r.put("TaxE", res[4]);
		if (res.length >  5) r.put("TaxF", res[5]);
		if (res.length >  6) r.put("TaxG", res[6]);
		if (res.length >  7) r.put("TaxH", res[7]);
		return r;
	}
	
	// command 98
	@Override
	public FiscalResponse command98Variant0Version0(String Password, String Option) throws IOException, FiscalException, IllegalArgumentException {
		// Password must match the 14-symbol pattern. Option is passed on as given.
		if (isChkInputParams()) { 
			if(!Password.matches(RegExpr._UpTo14Symbol))
				throw new IllegalArgumentException("Wrong input data.First up to 99999.");
		}
		// Sends Password alone, or Password,Option when Option is non-empty.
		String cmd = Password;
		if(Option.length() > 0)
			cmd +=","+Option;

		final String cmd2 = customCommand((byte) 98, cmd);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 99 
	@Override
	public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Takes no parameter. The first two reply fields become Text and Name.
		final String[] res = split(customCommand((byte) 99, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("Text", res[0]);
		if (res.length >  1) r.put("Name", res[1]);
		return r;
	}
	
	// command 100 
	@Override
	public FiscalResponse command100Variant0Version0(String Text) throws IOException, FiscalException, IllegalArgumentException {
		// Text must match the 40-symbol pattern before it is sent.
		if (isChkInputParams()) {
			if (!Text.matches(RegExpr._UpTo40Symbol))
				throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");
		}
		final String cmd = customCommand((byte)100, Text + "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	
	// command 101
	@Override
	public FiscalResponse command101Variant0Version0(String Text/*1-16*/, String PasswordSupervizor/*password up to 8 digits*/, String PasswordAdmin/*password up to 8 digits*/) throws IOException, FiscalException, IllegalArgumentException {
		// Text must match RegExpr._1_16, and both passwords must match the 4-to-8-digit pattern.
		if (isChkInputParams()) {
			if (!Text.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
			if (!PasswordSupervizor.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			if (!PasswordAdmin.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
		}
		String cmd="";
		// Text, the supervisor password and the admin password are sent comma-separated, in that
		// order.
		cmd = Text+",";
		cmd += PasswordSupervizor+",";
		cmd += PasswordAdmin;
		final String cmd2 = customCommand((byte)101, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command102Variant0Version0(String Text/*1-30*/, String Password/*password up to 8 digits*/, String Name/*Password name up to 24 sym*/)throws IOException, FiscalException, IllegalArgumentException {
		// The same operator-number and password patterns as command101Variant0Version0 apply, plus
		// the 24-symbol pattern for Name.
		if (isChkInputParams()) {
			if (!Text.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
			if (!Password.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			if (!Name.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");
		}
		String cmd="";
		cmd += Text+",";
		cmd += Password+",";
		cmd += Name;
		final String cmd2 = customCommand((byte)102, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 103
	@Override
	public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// The reply maps CanVd, eight tax fields, Inv and InvNum in order.
		final String[] res = split(customCommand((byte) 103, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		if (res.length >  0) r.put("CanVd", res[0]);
		if (res.length >  1) r.put("TaxA", res[1]);
		if (res.length >  2) r.put("TaxB", res[2]);
		if (res.length >  3) r.put("TaxC", res[3]);
		if (res.length >  4) r.put("TaxD", res[4]);
		if (res.length >  5) r.put("TaxE", res[5]);
		if (res.length >  6) r.put("TaxF", res[6]);
		if (res.length >  7) r.put("TaxG", res[7]);
		if (res.length >  8) r.put("TaxH", res[8]);
		if (res.length >  9) r.put("Inv", res[9]);
		if (res.length >  10) r.put("InvNum", res[10]);
		return r;
	}
	
	// command 105
	@Override
	public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		final String cmd = customCommand((byte)105, "");
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd);
		return r;
	}
	
	// command 106
	@Override
	public FiscalResponse command106Variant0Version0(String Pulse/*5-100mS*/) throws IOException, FiscalException, IllegalArgumentException {
		// && short-circuits, so Pulse is parsed only when checking is on. It must then be 5..100
		// inclusive, and non-numeric text throws NumberFormatException.
		if (isChkInputParams() && ((Integer.valueOf(Pulse) < 5) || (Integer.valueOf(Pulse) > 100))) {			
			throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");
		}
		final String cmd = customCommand((byte)106, Pulse+ "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	
	// command 107
	@Override
	public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		final String[] res = split(customCommand((byte) 107, "I" + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(3);
		if (res.length >  0) r.put("Total", res[0]);
		if (res.length >  1) r.put("Progr", res[1]);
		if (res.length >  2) r.put("Len", res[2]);
		return r;
	}
	@Override
	public FiscalResponse command107Variant1Version0(String TaxGroup/*A-H*/, String Code/*Max 9 digits*/, String StockGroup, String Price, String QuantityMandatory,
			String Quantity, String Name /*Maximum is 36 symbols.*/) throws IOException, FiscalException, IllegalArgumentException {
		// Every field is checked against its pattern, including QuantityMandatory against
		// RegExpr._A.
		if (isChkInputParams()) {
			if(!TaxGroup.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data.Tax group");
			if(!Code.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!StockGroup.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
			if (!Price.matches(RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
			if (!Quantity.matches(RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			if (!QuantityMandatory.matches(RegExpr._A))
				throw new IllegalArgumentException("Wrong input data." + "Add Quantity-A.");
			if (!Name.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
		}
		String cmd="";
		// The layout is P with TaxGroup and Code run together, then StockGroup, Price, an optional
		// literal A, Quantity and Name, all comma-separated. Example: A, 5, 1, 2.00, A, 10 and Tea
		// give PA5,1,2.00,A,10,Tea.
		cmd = "P"+TaxGroup+Code+","+StockGroup+","+Price+",";
		// Any non-empty QuantityMandatory adds the literal A, whatever its text. Only the check
		// above restricts its value, and only when checking is on.
		if(QuantityMandatory.length() > 0)
			cmd += "A,";
		cmd += Quantity+",";
		cmd += Name;
		final String cmd2 = customCommand((byte)107, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command107Variant2Version0(String Code, String Quantity) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()){
			if(!Code.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if(!Quantity.matches(RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data."  + "Quantity is up to 99999999.000.");
		}
		String cmd="";
		// Sends A, then Code,Quantity, for example A5,10.
		cmd += "A"+Code+","+Quantity;
		final String cmd2 = customCommand((byte)107, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command107Variant3Version0(String Option /*A*/, String Code1, String Code2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if (Option.length() > 0 )
				if(!Option.matches("^[A]$"))
					throw new IllegalArgumentException("Wrong input data.Option - A");
			if (Code1.length() > 0)
				if(!Code1.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (Code2.length() > 0)
				if(!Code2.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		
		}
		String cmd="";
		// Option takes priority: when it is non-empty the codes are skipped and DA is sent.
		// Otherwise D is followed by Code1 and an optional ,Code2, for example D5,9.
		cmd = "D";
		if (Option.length() > 0)
			cmd += Option;
		else{
			cmd += Code1;
			if (Code2.length() > 0)
				cmd +=","+Code2;
		}
		final String cmd2 = customCommand((byte)107, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	@Override
	public FiscalResponse command107Variant4Version0(String Code ) throws IOException, FiscalException, IllegalArgumentException{
		if (isChkInputParams()){
			if (!Code.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			
		}
		// Sends an R prefix plus the code, for example R5.
		String cmd="R"+Code;
		final String[] res = split(customCommand((byte)107, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		// The PLU queries here all split the first reply field: its first character becomes Result
		// and the rest PLU, so P5 gives P and 5. The following fields map to TaxGr through Name.
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
	}
	@Override
	public FiscalResponse command107Variant5Version0(String Code) throws IOException, FiscalException, IllegalArgumentException{
		if (Code.length() > 0){
			if (isChkInputParams()){
				if (!Code.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
				
			}
		}
		// Code is checked only when non-empty, so an empty Code sends F alone.
		String cmd="F";
		cmd += Code;
		final String[] res = split(customCommand((byte)107, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
	}
	@Override 
	public FiscalResponse command107Variant6Version0(String Code) throws IOException, FiscalException, IllegalArgumentException{
		if(Code.length() > 0){
			if (isChkInputParams()){
				if (!Code.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
				
			}
		}
		// Same handling as the F form, with an L prefix.
		String cmd="L"+Code;
		final String[] res = split(customCommand((byte)107, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
		
	}
	@Override
	public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException{
		// The N form takes no argument and uses the shared PLU reply mapping.
		final String[] res = split(customCommand((byte)107, "N"), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
	}
	@Override
	public FiscalResponse command107Variant8Version0(String Code /*0-999999999*/) throws IOException, FiscalException, IllegalArgumentException{
		if (isChkInputParams()){
			if((Code.length() > 0) && !Code.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}
		// Code is sent alone, with no prefix letter. An empty Code sends an empty parameter.
		String cmd= Code;
		final String[] res = split(customCommand((byte)107, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
	}
	@Override
	public FiscalResponse command107Variant9Version0(String Code) throws IOException, FiscalException, IllegalArgumentException{
		if(isChkInputParams()){
			if((Code.length() > 0) && !Code.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}
		// A lowercase l prefix, separate from the uppercase L form above.
		String cmd="l"+Code;
		final String[] res = split(customCommand((byte)107, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
		
	}
	@Override
	public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException{
		// A lowercase n, sent with no argument.
		final String[] res = split(customCommand((byte)107, "n"), new String[]{","});
		final FiscalResponse r = new FiscalResponse(8);
		if (res.length >  0) r.put("Result", res[0].substring(0, 1));
		if (res.length >  0) r.put("PLU", res[0].substring(1));
		if (res.length >  1) r.put("TaxGr", res[1]);
		if (res.length >  2) r.put("Grp", res[2]);
		if (res.length >  3) r.put("SPrice", res[3]);
		if (res.length >  4) r.put("Total", res[4]);
		if (res.length >  5) r.put("Sold", res[5]);
		if (res.length >  6) r.put("Avail", res[6]);
		if (res.length >  7) r.put("Name", res[7]);
		return r;
	}
	@Override
	public FiscalResponse command107Variant11Version0(String Option, String PLU /*0-999999999*/) throws IOException, FiscalException, IllegalArgumentException{
		if(isChkInputParams()){
			if((PLU.length() > 0) && !PLU.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}
		// Option is sent as given with PLU appended directly. The reply's first character and its
		// remainder are split out, so a one-character reply leaves PLU unset.
		String cmd=Option;
		if(PLU.length() > 0)
			cmd+=PLU;
		final String cmd2 = customCommand((byte)107, cmd);
		final FiscalResponse r = new FiscalResponse(1);
		if (cmd2.length() >  0) r.put("Result", cmd2.substring(0, 1));
		if (cmd2.length() >  1) r.put("PLU", cmd2.substring(1));
		return r;
	}
	@Override
	public FiscalResponse command107Variant12Version0(String Code, String Price )throws IOException, FiscalException, IllegalArgumentException{
		if(isChkInputParams()){
			if (!Code.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!Price.matches(RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
		}
		
		// Sends C, then Code,Price, for example C5,2.00.
		String cmd = "C"+Code+",";
		cmd += Price;
		final String cmd2 = customCommand((byte)107, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
	}
	
	// command 108 
	@Override 
	public FiscalResponse command108Variant0Version0(String ReportType) throws IOException, FiscalException, IllegalArgumentException {
		// ReportType must match RegExpr._0_2. The reply uses the same ten keys as
		// command69Variant0Version0.
		if(isChkInputParams()) {
			if (!ReportType.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
		}
		final String[] res = split(customCommand((byte)108, ReportType + ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(10);
		if (res.length >  0) r.put("Closure", res[0]);
		if (res.length >  1) r.put("FM_Total", res[1]);
		if (res.length >  2) r.put("totA", res[2]);
		if (res.length >  3) r.put("totB", res[3]);
		if (res.length >  4) r.put("totC", res[4]);
		if (res.length >  5) r.put("totD", res[5]);
		if (res.length >  6) r.put("totE", res[6]);
		if (res.length >  7) r.put("totF", res[7]);
		if (res.length >  8) r.put("totG", res[8]);
		if (res.length >  9) r.put("totH", res[9]);
		return r;
	}
	
	// command 109
	@Override
	public FiscalResponse command109Variant0Version0(String Number) throws IOException, FiscalException,IllegalArgumentException {
		if(isChkInputParams()) {
			if(!Number.matches(RegExpr._1))
				throw new IllegalArgumentException("Wrong input data.Count 1.");
		}

		final String cmd = customCommand((byte) 109, "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Result", cmd);
		return r;
	}
	
	// command 110
	@Override
	public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Takes no parameter. Eight payment totals are followed by Closure and Receipt.
		final String[] res = split(customCommand((byte) 110, ""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(10);
		if (res.length >  0) r.put("Cash", res[0]);
		if (res.length >  1) r.put("Credit", res[1]);
		if (res.length >  2) r.put("Debit", res[2]);
		if (res.length >  3) r.put("Cheque", res[3]);
		if (res.length >  4) r.put("Pay1", res[4]);
		if (res.length >  5) r.put("Pay2", res[5]);
		if (res.length >  6) r.put("Pay3", res[6]);
		if (res.length >  7) r.put("Pay4", res[7]);
		if (res.length >  8) r.put("Closure", res[8]);
		if (res.length >  9) r.put("Receipt", res[9]);
		return r;
	}
	
	// command 111
	@Override 
	public FiscalResponse command111Variant0Version0(String Option /*P,S*/, String PLU /*999999999*/, String ToPLU, String ToGR) throws IOException,FiscalException, IllegalArgumentException {
		// All four values are checked when checking is on. The payload still skips any empty
		// value.
		if (isChkInputParams()){
			if (!Option.matches(RegExpr._S_P))
				throw new IllegalArgumentException("Wrong input data.Option S or P");
			if (!PLU.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!ToPLU.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!ToGR.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
		}
		// Option comes first, then each non-empty value after a comma: S, 5 and 9 with an empty
		// ToGR give S,5,9.
		String cmd = Option;
		if(PLU.length() > 0)
			cmd+=","+PLU;
		if(ToPLU.length() > 0)
			cmd+=","+ToPLU;
		if(ToGR.length() > 0)
			cmd+=","+ToGR;
		final String cmd2 = customCommand((byte)111, cmd);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("ErrorCode", cmd2);
		return r;
	}
	
	//command 112
	@Override
	public FiscalResponse command112Variant0Version0(String OperatorNumber) throws IOException, FiscalException,IllegalArgumentException {
		// OperatorNumber must match RegExpr._1_16. The reply maps nine operator fields, ending
		// with VoidNumber and Password.
		if (isChkInputParams()) {
			if ( !OperatorNumber.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
		}
		
		final String[] res = split(customCommand((byte)112, OperatorNumber+""), new String[]{","});
		final FiscalResponse r = new FiscalResponse(9);
		if (res.length >  0) r.put("Receipts", res[0]);
		if (res.length >  1) r.put("Total", res[1]);
		if (res.length >  2) r.put("TotalAccumulatedSum", res[2]);
		if (res.length >  3) r.put("Discount", res[3]);
		if (res.length >  4) r.put("Surcharge", res[4]);
		if (res.length >  5) r.put("Void", res[5]);
		if (res.length >  6) r.put("Name", res[6]);
		if (res.length >  7) r.put("VoidNumber", res[7]);
		if (res.length >  8) r.put("Password", res[8]);
		
		return r;
	}

	// command 113
	@Override 
	public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Takes no parameter. The whole reply is stored as DocNum.
		final String cmd = customCommand((byte)113, "");
		final FiscalResponse r = new FiscalResponse(1);
		r.put("DocNum", cmd);
		return r;
	}
	
	// command 114
	@Override
	public FiscalResponse command114Variant0Version0(String closure1/*1-99999 */) throws IOException, FiscalException, IllegalArgumentException {
		// closure1 must match RegExpr._1_99999.
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
		}
		// The second field selects the report type. This variant sends 0, and the variants that
		// follow send 1 through 10 in order, so closure 12 gives 12,0.
		final String[] res = split(customCommand((byte)114, closure1+",0"), new String[]{","});
		final FiscalResponse r = new FiscalResponse(13);
		r.put("ErrorCode", res[0]);
		
		if (res.length >  1) r.put("DecRec", res[1]);
		if (res.length >  2) r.put("DecimalsCount", res[2]);
		if (res.length >  3) r.put("VATEnabled", res[3]);
		if (res.length >  4) r.put("PercA", res[4]);
		if (res.length >  5) r.put("PercB", res[5]);
		if (res.length >  6) r.put("PercC", res[6]);
		if (res.length >  7) r.put("PercD", res[7]);
		if (res.length >  8) r.put("PercE", res[8]);
		if (res.length >  9) r.put("PercF", res[9]);
		if (res.length >  10) r.put("PercG", res[10]);
		if (res.length > 11) r.put("PercH", res[11]);
		if (res.length > 12) r.put("DT", res[12]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant1Version0(String closure1, String closure2 /*1-99999 */) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if(closure2.length() > 0)
				if(!closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 1 with an optional end closure, so 12 and 15 give 12,1,15 and 12 alone gives 12,1.
		String cmd=closure1+",1";
		if (closure2.length() > 0)
			cmd+=","+closure2;
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("Closure", res[1]);
		if (res.length >  2) r.put("Receipts", res[2]);
		if (res.length >  3) r.put("TotA", res[3]);
		if (res.length >  4) r.put("TotB", res[4]);
		if (res.length >  5) r.put("TotC", res[5]);
		if (res.length >  6) r.put("TotD", res[6]);
		if (res.length >  7) r.put("TotE", res[7]);
		if (res.length >  8) r.put("TotF", res[8]);
		if (res.length >  9) r.put("TotG", res[9]);
		if (res.length >  10) r.put("TotH", res[10]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant2Version0(String closure1, String closure2 /*1-99999 */) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if(closure2.length() > 0)
				if(!closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 2. The reply has the same shape as type 1, but its eight totals are stored under
		// NetA to NetH.
		String cmd=closure1+",2";
		if (closure2.length() > 0)
			cmd+=","+closure2;
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("Closure", res[1]);
		if (res.length >  2) r.put("Receipts", res[2]);
		if (res.length >  3) r.put("NetA", res[3]);
		if (res.length >  4) r.put("NetB", res[4]);
		if (res.length >  5) r.put("NetC", res[5]);
		if (res.length >  6) r.put("NetD", res[6]);
		if (res.length >  7) r.put("NetE", res[7]);
		if (res.length >  8) r.put("NetF", res[8]);
		if (res.length >  9) r.put("NetG", res[9]);
		if (res.length >  10) r.put("NetH", res[10]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant3Version0(String closure1, String closure2 /*1-99999 */) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if(closure2.length() > 0)
				if(!closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 3. The same optional end closure applies, and the eight values are stored as TaxA
		// to TaxH.
		String cmd=closure1+",3";
		if (closure2.length() > 0)
			cmd+=","+closure2;
		
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("Closure", res[1]);
		if (res.length >  2) r.put("Receipts", res[2]);
		if (res.length >  3) r.put("TaxA", res[3]);
		if (res.length >  4) r.put("TaxB", res[4]);
		if (res.length >  5) r.put("TaxC", res[5]);
		if (res.length >  6) r.put("TaxD", res[6]);
		if (res.length >  7) r.put("TaxE", res[7]);
		if (res.length >  8) r.put("TaxF", res[8]);
		if (res.length >  9) r.put("TaxG", res[9]);
		if (res.length >  10) r.put("TaxH", res[10]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant4Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 4 takes no end closure, so the payload is always closure1,4.
		String cmd=closure1+",4";
		
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("Closure", res[1]);
		if (res.length >  2) r.put("DecRec", res[2]);
		if (res.length >  3) r.put("ResetRec", res[3]);
		if (res.length >  4) r.put("KLEN", res[4]);
		if (res.length >  5) r.put("DT", res[5]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant5Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
		}
		
		// Type 5. The reply starts with DecimalsCount and VATEnabled, followed by eight
		// percentages and DT.
		String cmd=closure1+",5";
		
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(12);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("DecimalsCount", res[1]);
		if (res.length >  2) r.put("VATEnabled", res[2]);
		if (res.length >  3) r.put("PercA", res[3]);
		if (res.length >  4) r.put("PercB", res[4]);
		if (res.length >  5) r.put("PercC", res[5]);
		if (res.length >  6) r.put("PercD", res[6]);
		if (res.length >  7) r.put("PercE", res[7]);
		if (res.length >  8) r.put("PercF", res[8]);
		if (res.length >  9) r.put("PercG", res[9]);
		if (res.length >  10) r.put("PercH", res[10]);
		if (res.length >  11) r.put("DT", res[11]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant6Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		String cmd=closure1+",6";
		
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		r.put("ErrorCode", res[0]);
		r.put("DT", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant7Version0(String closure1, String closure2/*1-99999*/) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if(closure2.length() > 0)
				if(!closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 7. After ErrorCode, the reply carries cash, card and credit totals and then further
		// payment fields.
		String cmd=closure1+",7";
		if (closure2.length() > 0)
				cmd+=","+closure2;
		
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(11);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("CashP", res[1]);
		if (res.length >  2) r.put("CardP", res[2]);
		if (res.length >  3) r.put("CredP", res[3]);
		// Fields from index 4 on become APayd1 to APayd11, taken from index i + 3. With seven
		// fields, APayd1 to APayd3 come from indexes 4 to 6 and the rest stay unset; the inner
		// guard keeps every read in bounds.
		if (res.length >  4)
			for(int i = 1; i < 12; i++){
				if(res.length > i+3)
					r.put("APayd" + String.valueOf(i), res[i+3]);
			}
		return r;
	}
	@Override
	public FiscalResponse command114Variant8Version0(String closure1, String closure2/*1-99999*/) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if(closure2.length() > 0)
				if(!closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 8. After ErrorCode, the reply maps count and sum pairs for discounts, markups,
		// voids and cancellations.
		String cmd=closure1+",8";
		if (closure2.length() > 0)
				cmd+=","+closure2;
		
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(9);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("DiscC", res[1]);
		if (res.length >  2) r.put("DiscS", res[2]);
		if (res.length >  3) r.put("MkUpC", res[3]);
		if (res.length >  4) r.put("MkUpS", res[4]);
		if (res.length >  5) r.put("VoidC", res[5]);
		if (res.length >  6) r.put("VoidS", res[6]);
		if (res.length >  7) r.put("CanC", res[7]);
		if (res.length >  8) r.put("CanS", res[8]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant9Version0(String closure1, String closure2/*1-99999*/) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if(closure2.length() > 0)
				if(!closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 9. After ErrorCode, the reply maps count and sum pairs for money in and money out.
		String cmd=closure1+",9";
		if (closure2.length() > 0)
				cmd+=","+closure2;
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(5);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("InC", res[1]);
		if (res.length >  2) r.put("InS", res[2]);
		if (res.length >  3) r.put("OutC", res[3]);
		if (res.length >  4) r.put("OutS", res[4]);
		return r;
	}
	@Override
	public FiscalResponse command114Variant10Version0(String closure1) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()) {
			if(!closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		
		// Type 10 takes no end closure. GTotal and GVAT follow ErrorCode.
		String cmd=closure1+",10";
		final String[] res = split(customCommand((byte)114, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(5);
		if (res.length >  0) r.put("ErrorCode", res[0]);
		if (res.length >  1) r.put("GTotal", res[1]);
		if (res.length >  2) r.put("GVAT", res[2]);
		return r;
	}
	
	// command 115
	@Override
	public FiscalResponse command115Variant0Version0(String RowN, String RowData) throws IOException, FiscalException, IllegalArgumentException {
		// The width limit is turned into text here and parsed back in the checks below, so RowData
		// may hold at most maxLogoWidthPixel characters.
		String logoXDOT = String.valueOf(maxLogoWidthPixel); 
		
		if(isChkInputParams()){
			// RowN is parsed with Integer.valueOf and must be 0..144 inclusive.
			if((Integer.valueOf(RowN) < 0) || (Integer.valueOf(RowN) > 144)  )
				throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
			if(RowData.length() > Integer.valueOf(logoXDOT))
				throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf(logoXDOT));
		}
		String cmd="";
		// Sent as RowN,RowData.
		cmd += RowN+",";
		cmd += RowData;
		final String cmd2 = customCommand((byte)115, cmd);
		final FiscalResponse r = new FiscalResponse(0);
		r.put("Result", cmd2);
		return r;
		
	}
	@Override
	public FiscalResponse command115Variant1Version0(String RowN) throws IOException, FiscalException, IllegalArgumentException {
		// Only the upper bound maxLogoWidthPixel applies to RowN here, and because of && RowN is
		// parsed only when checking is on.
		if((isChkInputParams()) && (Integer.valueOf(RowN) > maxLogoWidthPixel)){
				throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));
		}
		final String cmd;
		// An R prefix plus the row number asks for that row. The whole reply is stored as RowData.
		cmd = customCommand((byte)115, "R"+RowN);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("RowData", cmd);
		return r;
	}
	
	// command 116
	@Override
	public FiscalResponse command116Variant0Version0(String FlashAddress /*0..0x1FFFFF*/, String Bytes  /*1..64*/) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()){
			// FlashAddress is parsed as a decimal integer, so 2097151 is 0x1FFFFF written in
			// decimal and a hexadecimal string fails to parse. Bytes must be 1..64.
			if(( Integer.valueOf(FlashAddress) < 0) || ( Integer.valueOf(FlashAddress) > 2097151 ) )
					throw new IllegalArgumentException("Wrong input data.Address 0-0x1FFFFF");
			if( (Integer.valueOf(Bytes) < 1) || ( Integer.valueOf(Bytes) > 64) )
					throw new IllegalArgumentException("Wrong input data.Bytes 1-64");
		
		}
		final String cmd;
		// Sent as FlashAddress,Bytes. The raw reply is stored as Data.
		cmd = customCommand((byte)116, FlashAddress+","+Bytes);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Data", cmd);
		return r;
	}
	
	// command 117
	@Override
	public FiscalResponse command117Variant0Version0(String DepNum /*Optional*/, String ReportType /*0,2*/) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()){
			if( !ReportType.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
			
		}
		// Only whether DepNum is empty matters: a non-empty value adds an N prefix before
		// ReportType and its own text is not sent, so DepNum 3 with type 0 sends N0.
		final String[] res = split(customCommand((byte)117, ((DepNum.length() > 0) ? "N" : "")+ReportType), new String[]{","});
		final FiscalResponse r = new FiscalResponse(10);
		if (res.length >  0) r.put("Closure", res[0]);
		if (res.length >  1) r.put("FM_Total", res[1]);
		if (res.length >  2) r.put("totA", res[2]);
		if (res.length >  3) r.put("totB", res[3]);
		if (res.length >  4) r.put("totC", res[4]);
		if (res.length >  5) r.put("totD", res[5]);
		if (res.length >  6) r.put("totE", res[6]);
		if (res.length >  7) r.put("totF", res[7]);
		if (res.length >  8) r.put("totG", res[8]);
		if (res.length >  9) r.put("totH", res[9]);
		return r;
	}
	
	// command 118
	@Override
	public FiscalResponse command118Variant0Version0(String DepNum, String ReportType /*0,2*/) throws IOException, FiscalException, IllegalArgumentException {
			
		final String[] res = split(customCommand((byte)117, ((DepNum.length() > 0) ? "N" : "")+ReportType), new String[]{","});
		final FiscalResponse r = new FiscalResponse(10);
		if (res.length >  0) r.put("Closure", res[0]);
		if (res.length >  1) r.put("FM_Total", res[1]);
		if (res.length >  2) r.put("totA", res[2]);
		if (res.length >  3) r.put("totB", res[3]);
		if (res.length >  4) r.put("totC", res[4]);
		if (res.length >  5) r.put("totD", res[5]);
		if (res.length >  6) r.put("totE", res[6]);
		if (res.length >  7) r.put("totF", res[7]);
		if (res.length >  8) r.put("totG", res[8]);
		if (res.length >  9) r.put("totH", res[9]);
		return r;
	}
	
	// command 119
	@Override
	public FiscalResponse command119Variant0Version0(String Flag, String ReceiptNumberOrDate, String Width) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()){
			if( !Flag.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			// Length picks the format: up to six characters must match RegExpr._DDMMYY, and seven
			// or more must match RegExpr._DDMMYYhhmmss. The same rule applies to Width when it is
			// non-empty.
			if(ReceiptNumberOrDate.length() < 7){
				if( !ReceiptNumberOrDate.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else
				if( !ReceiptNumberOrDate.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			if(Width.length() > 0){
				if(Width.length() < 7){
					if( !Width.matches(RegExpr._DDMMYY))
						throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				} else
					if( !Width.matches(RegExpr._DDMMYYhhmmss))
						throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			}
		}
		
		// Sends R, then Flag and the number or date, each after a comma, plus an optional ,Width.
		String cmd = "R,";
		cmd += Flag+ "," + ReceiptNumberOrDate;
		if(Width.length() > 0)
			cmd += "," + Width;
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command119Variant1Version0(String Fnt, String Flag, String ReceiptNumberOrDate, String Width) throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()){
			// Fnt must be empty or exactly one character from the bracket class.
			if( !Fnt.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if( !Flag.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if(ReceiptNumberOrDate.length() < 7){
				if( !ReceiptNumberOrDate.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else
				if( !ReceiptNumberOrDate.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			// A Width shorter than seven characters is checked only when it is non-empty, so an
			// empty Width passes. Seven or more characters must match the date-time pattern.
			if(Width.length() < 7){
				if( (Width.length() > 0) && !Width.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else
				if( !Width.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
		}

		// P, is always sent, with Fnt placed directly after the comma when it is given.
		String cmd = (Fnt.length() > 0) ? "P," + Fnt : "P,";
		cmd += Flag + ","+ ReceiptNumberOrDate;
		if(Width.length() > 0)
			cmd += "," + Width;
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
		
	}
	@Override
	public FiscalResponse command119Variant2Version0(String Flag, String DocCounter, String FDocs)throws IOException, FiscalException, IllegalArgumentException {
		if(isChkInputParams()){
			if( !Flag.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if( !DocCounter.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. " +"D1 1 9999999.");
			if( FDocs.length() > 0)
				if( !FDocs.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data." + "D2 1 9999999.");
		}
		// The # sits directly after R, and before Flag, so Flag A, DocCounter 12 and FDocs 15 give
		// R,#A,12,15.
		String cmd = "R,#";
		cmd += Flag+","+DocCounter;
		if(FDocs.length() > 0)
			cmd += "," + FDocs;
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
		
	}
	@Override
	public FiscalResponse command119Variant3Version0(String Fnt, String Flag, String DocCounter, String FDocs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if( !Flag.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!DocCounter.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. "+"D1 1 9999999.");
			if (FDocs.length() > 0)
				if( !FDocs.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data. "+"D2 1 9999999.");
		}
		// Without Fnt the command starts with a bare P and Flag follows a #, giving P#A,12. With
		// Fnt it begins with P, and then Fnt.
		String cmd = "P";
		if (Fnt.length() > 0)
			cmd = "P,"+Fnt;
		if (Flag.length() > 0)
			cmd += "#"+Flag;
		cmd += ","+DocCounter;
		if (FDocs.length() > 0)
			cmd += "," + FDocs;
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command119Variant4Version0(String Flag, String Clear, String DocCounter, String FDocs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if((Flag.length() > 0) && !Flag.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!Clear.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. " + "Cl 1 9999999.");
			if((DocCounter.length() > 0) && !DocCounter.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. " + "D1 1 9999999.");
			if((FDocs.length() > 0) && !FDocs.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY.");
		}
		// With a Flag the prefix is R,#Flag, and without one it is a bare R. *Clear follows in
		// both cases, so Clear 5 gives R,#A,*5 or R*5.
		String cmd = (Flag.length() > 0) ? "R,#"+Flag +"," : "R";
		cmd += "*" + Clear;
		if (DocCounter.length() > 0)
			cmd += ","+DocCounter;
		if (FDocs.length() > 0)
			cmd += "," + FDocs;
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command119Variant5Version0(String Fnt, String Flag, String Clear, String DocCounter, String FDocs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()){
			if( !Fnt.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if((Flag.length() > 0) && !Flag.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!Clear.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. " + "Cl 1 9999999.");
			if( !DocCounter.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. " + "D1 1 9999999.");
			if((FDocs.length() > 0) && !FDocs.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. " + "D2 1 9999999.");
		}
		// Sends P, an optional ,Fnt, an optional #Flag, then ,*Clear and the counters: Flag A,
		// Clear 5 and DocCounter 12 give P#A,*5,12.
		String cmd = "P";
		if (Fnt.length() > 0)
			cmd += (","+Fnt);
		if (Flag.length() > 0)
			cmd += ("#" + Flag);
		cmd +=","+"*"+Clear;
		if (DocCounter.length() > 0 )
			cmd += ","+DocCounter;
		if (FDocs.length() > 0)
			cmd += ","+FDocs;
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command119Variant6Version1() throws IOException, FiscalException, IllegalArgumentException {
		// The N form takes no argument and maps F_RESULT and Text like the other variants of
		// command 119.
		String cmd = "N";
		final String[] res = split(customCommand((byte)119, cmd), new String[]{","});
		final FiscalResponse r = new FiscalResponse(2);
		if (res.length >  0) r.put("F_RESULT", res[0]);
		if (res.length >  1) r.put("Text", res[1]);
		return r;
	}
	@Override
	public FiscalResponse command119Variant7Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
		final String cmd="Z";
		// Sends Z alone, or Z,Option when Option is non-empty. The reply maps Err, FDocs, DT, SK
		// and SZ.
		final String cmd1 = (Option.length() > 0) ? cmd+","+Option : cmd;
		
		final String[] res = split(customCommand((byte)119, cmd1), new String[]{","});
		final FiscalResponse r = new FiscalResponse(5);
		if (res.length >  0) r.put("Err", res[0]);
		if (res.length >  1) r.put("FDocs", res[1]);
		if (res.length >  2) r.put("DT", res[2]);
		if (res.length >  3) r.put("SK", res[3]);
		if (res.length >  4) r.put("SZ", res[4]);
		return r;
	}
	
	@Override
	public FiscalResponse command119Variant8Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
		final String cmd = "I";
		// Only whether Option is empty matters: any non-empty value sends I,X and an empty one
		// sends I.
		final String cmd1 = (Option.length() > 0) ? cmd+","+"X" : cmd;
		
		final String[] res = split(customCommand((byte)119, cmd1), new String[]{","});
		final FiscalResponse r = new FiscalResponse(6);
		if (res.length >  0) r.put("Err", res[0]);
		if (res.length >  1) r.put("Tot", res[1]);
		if (res.length >  2) r.put("Used", res[2]);
		if (res.length >  3) r.put("C1", res[3]);
		if (res.length >  4) r.put("C2", res[4]);
		if (res.length >  5) r.put("D1", res[5]);
		if (res.length >  6) r.put("D2", res[6]);
		return r;
	}
	
	@Override
	public FiscalResponse command119Variant9Version0(String Option) throws IOException, FiscalException, IllegalArgumentException {
		
		final String cmd ="C,P"; 
		// Option is appended straight after C,P with no separator. The whole reply is stored as
		// Err.
		final String cmd1 = (Option.length() > 0) ? cmd + Option : cmd;
		final String res = customCommand((byte)119, cmd1);
		final FiscalResponse r = new FiscalResponse(1);
		r.put("Err", res);
		
		return r;
	}
}
