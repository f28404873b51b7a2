/*
 * Drives a fiscal printer through numbered device commands. Each commandNNVariantXVersionY method
 * checks some of its string arguments against RegExpr patterns or numeric ranges, joins the
 * arguments into one parameter string, sends it with customCommand, and turns the reply into a
 * FiscalResponse with named keys. Almost every check runs only while isChkInputParams() is true,
 * and the constructors switch that on through INIT(true, true); with it off, arguments go to the
 * device unchecked. Most replies are split on commas and stored by position, each key guarded by
 * an arr.length test, so a short reply just leaves later keys absent. A few methods read fixed
 * positions or take substrings and throw on short or empty replies, and the getters at the end
 * report fixed capacity values.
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
 * Every capability value comes from fields or literals fixed in this class; capFontSupprted is the
 * one non-final field, but nothing here assigns it after its initializer, so getCapFontSupprted
 * reports false.
 */
public class SK1_31F_BGR extends FiscalPrinterV1 {

	private final int printColumns = 48;
	/**
	 * Returned by both getLogoROW_NUM and getMaxLogoHeightPixel; command 115 also accepts logo row
	 * numbers up to 1.5 times this value, that is 96 * 1.5 = 144.
	 */
	private final int maxLogoHeightPixel = 96;
	/**
	 * Upper bound on the character length of one image row in command115Variant0Version0, and the
	 * value getMaxLogoWidthPixel reports.
	 */
	private final int maxLogoWidthPixel = 384;
	/**
	 * Lower barcode height limit, reported by getMinBarcodeHeight_mm; no command method here
	 * checks a height against it.
	 */
	private final int minBarcodeHeight_mm = 3;
	/**
	 * Upper barcode height limit, reported by getMaxBarcodeHeight_mm; command84Variant0Version0
	 * does not compare its height argument with it.
	 */
	private final int maxBarcodeHeight_mm = 30;

	private final boolean capHasCutter = true;
	/**
	 * Unlike the other capability fields this one is not final, but the class only reads it, in
	 * getCapFontSupprted.
	 */
	private boolean capFontSupprted = false;
	private final boolean capBarcodeSupported = true;
	/**
	 * Read by both getCapAutoCutter and isPaperCuttingDevice, so those two methods always agree.
	 */
	private final boolean capAutoCutter=true;
	private final int  maxNonFiscalText=36;
	private final int  maxTextHeaderFooter=42;
	
	/**
	 * Initializes a newly created object on the specified
	 * {@link AbstractTransportProtocol}.
	 * 
	 * @param protocol
	 *            The transport protocol implementation.
	 * @throws FiscalException
	 * @throws IOException
	 */
	public SK1_31F_BGR(AbstractTransportProtocol protocol) throws IOException,
			FiscalException, IllegalArgumentException {
		super(protocol);
		// Input checking and the auto-cut flag are both switched on here, so a new instance
		// validates arguments until setChkInputParams is called with false.
		try {
			INIT(true, true);
		} catch (IOException e) {
			// Only an IOException releases the transport with close() before being rethrown; a
			// FiscalException or IllegalArgumentException from INIT leaves the method without that
			// call.
			close();
			throw e;
		}
	}

	/**
	 * Hands the two flags to the superclass setters; the command methods below read the checking
	 * flag through isChkInputParams() before each validation block.
	 */
	@Override
	protected void INIT(boolean chkInputParams, boolean autoCutter)
			throws IOException, FiscalException, IllegalArgumentException {
		this.setAutoCutInputParams(autoCutter);
		this.setChkInputParams(chkInputParams);
	}

	/**
	 * Wraps the raw streams in a TransportProtocolV1 built with the value 1251 and delegates to
	 * the protocol constructor, so the same INIT call and close-on-IOException handling apply.
	 */
	public SK1_31F_BGR(InputStream in, OutputStream out) throws IOException,
			FiscalException, IllegalArgumentException {
		this(new TransportProtocolV1(in, out, 1251));
	}

	/**
	 * The text of reportNumber is never sent: any non-empty value selects the literal parameter
	 * CLEAR, and an empty one sends no parameter. The reply is split on commas and up to four
	 * fields are stored by position, so a two-field reply yields only Command and ErrCode.
	 */
	@Override
	public FiscalResponse command32Variant0Version0(String reportNumber)
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(32,
				(reportNumber.length() > 0) ? "CLEAR" : "");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);

		// Each key is guarded by the array length, so a shorter reply leaves the later keys absent
		// instead of raising ArrayIndexOutOfBoundsException; most methods below follow this
		// pattern.
		if (arr.length > 0) {
			fr.put("Command", arr[0]);

		}
		if (arr.length > 1) {
			fr.put("ErrCode", arr[1]);

		}
		if (arr.length > 2) {
			fr.put("DateTime", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("Description", arr[3]);
		}

		return fr;

	}

	/**
	 * Sends command 33 with no parameter and discards the reply text, returning an empty
	 * FiscalResponse; any failure can only show up as an exception from customCommand.
	 */
	@Override
	public FiscalResponse command33Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		customCommand(33, "");

		FiscalResponse fr = new FiscalResponse(1);

		return fr;

	}

	/**
	 * Reads command 34 with an empty parameter; the reply's first four comma fields become Left,
	 * RegDtTm, EIK and EndDate in that order.
	 */
	@Override
	public FiscalResponse command34Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(34, "");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("Left", arr[0]);

		}
		if (arr.length > 1) {
			fr.put("RegDtTm", arr[1]);

		}
		if (arr.length > 2) {
			fr.put("EIK", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("EndDate", arr[3]);
		}
		return fr;

	}

	/**
	 * Same request and reply mapping as the parameterless variant above, except that the
	 * single-letter parameter P is sent.
	 */
	@Override
	public FiscalResponse command34Variant1Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(34, "P");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("Left", arr[0]);

		}
		if (arr.length > 1) {
			fr.put("RegDtTm", arr[1]);

		}
		if (arr.length > 2) {
			fr.put("EIK", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("EndDate", arr[3]);
		}
		return fr;

	}

	/**
	 * Passes the command text through with no check and stores the whole reply under Result; the
	 * empty-string concatenation turns a null argument into the text null instead of throwing
	 * NullPointerException.
	 */
	@Override
	public FiscalResponse command35Variant0Version0(String command)
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(35, "" + command);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Sends the network settings as one comma-joined string with no validation at all, whatever
	 * isChkInputParams() returns, and keeps the unsplit reply under Result.
	 */
	@Override
	public FiscalResponse command36Variant0Version0(String ipAddress,
			String subnet, String tcpPort, String macAddress)
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(36, ipAddress + ","+ "," + subnet + ","
				+ tcpPort + "," + macAddress);
		
		split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * With checking on, all five values are tested before anything is sent, in the order IP,
	 * subnet, port, gateway, MAC, so the first failing value names the exception. The request
	 * matches variant 0 with the default gateway appended after the MAC address.
	 */
	@Override
	public FiscalResponse command36Variant1Version0(String ipAddress,
			String subnet, String tcpPort, String macAddress,
			String defGateway) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!ipAddress.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.IPAddr");
			if (!subnet.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.SubnetMask");

			if (!tcpPort.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.TCPPort");

			if (!defGateway.matches( RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.DefGateway");

			if (!macAddress.matches( RegExpr.PATTERN_MAC))
				throw new IllegalArgumentException("Wrong input data.MACAddr");

		}

		String response = customCommand(36, ipAddress + ","+ "," + subnet + ","
				+ tcpPort + "," + macAddress + "," + defGateway);

		split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Sends command 36 with no parameter to read the settings back; the first four reply fields
	 * become IPAddr, SubnetMask, TCPPort and MACAddr.
	 */
	@Override
	public FiscalResponse command36Variant2Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(36, "");
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("IPAddr", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("SubnetMask", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("TCPPort", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("MACAddr", arr[3]);
		}
		return fr;

	}

	/**
	 * Subcommand 1 of command 37. An empty uplineNum sends just 1; otherwise, when checking is on,
	 * it must match RegExpr._1_999999999 and is appended after a comma, so uplineNum 42 gives the
	 * parameter 1,42. Variants 1 to 7 below repeat this with subcommands 2 to 8 and differ only in
	 * how reply fields are named.
	 */
	@Override
	public FiscalResponse command37Variant0Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "1";
		
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "1," + uplineNum;
		}

		String response = customCommand(37, cmd);
		String arr[] = split(response, new String[] { "," });


		FiscalResponse fr = new FiscalResponse(1);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("DT", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Closure", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("FiscRec", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("LastFiscal", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("LastDoc", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Journal", arr[6]);
		}
		return fr;

	}

	/**
	 * Subcommand 2, with the same optional uplineNum handling; the reply maps to ErrorCode, S1 to
	 * S8, Total and GTotal, eleven positions in all.
	 */
	@Override
	public FiscalResponse command37Variant1Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "2";
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "2" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);
		String arr[] = split(response, new String[] { "," });


		FiscalResponse fr = new FiscalResponse(11);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("S1", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("S2", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("S3", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("S4", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("S5", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("S6", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("S7", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("S8", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("Total", arr[9]);
		}
		if (arr.length > 10) {
			fr.put("GTotal", arr[10]);
		}

		return fr;

	}

	/**
	 * Subcommand 3; after ErrorCode the reply fields are stored as the pairs DiscountN/DiscountS,
	 * MarkUpN/MarkUpS, VoidN/VoidS and CancelN/CancelS in that order.
	 */
	@Override
	public FiscalResponse command37Variant2Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "3";
		
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "3" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("DiscountN", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("DiscountS", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("MarkUpN", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("MarkUpS", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("VoidN", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("VoidS", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("CancelN", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("CancelS", arr[8]);
		}

		return fr;

	}

	/**
	 * Subcommand 4; the six reply fields map to ErrorCode, CashInN, CashInS, CashOutN, CashOutS
	 * and CashSum.
	 */
	@Override
	public FiscalResponse command37Variant3Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "4";
		
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "4" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);
		String arr[] = split(response, new String[] { "," });


		FiscalResponse fr = new FiscalResponse(6);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("CashInN", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("CashInS", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("CashOutN", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("CashOutS", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("CashSum", arr[5]);
		}
		return fr;

	}

	/**
	 * Subcommand 5; positions 1 to 8 become CashPaid, CredPaid, CardPaid, CheckPaid and Payd1 to
	 * Payd4 after ErrorCode at position 0.
	 */
	@Override
	public FiscalResponse command37Variant4Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "5";
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "5" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("CashPaid", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("CredPaid", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("CardPaid", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("CheckPaid", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Payd1", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Payd2", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Payd3", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("Payd4", arr[8]);
		}
		return fr;

	}

	/**
	 * Subcommand 6; only the first two reply fields are kept, as ErrorCode and DT, and anything
	 * after them is dropped.
	 */
	@Override
	public FiscalResponse command37Variant5Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "6";
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "6" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("DT", arr[1]);
		}
		return fr;

	}

	/**
	 * Subcommand 7, with the same two-key mapping as subcommand 6.
	 */
	@Override
	public FiscalResponse command37Variant6Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "7";
		if (uplineNum.length() > 0) {

			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "7" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);

		String arr[] = split(response, new String[] { "," });
		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("DT", arr[1]);
		}
		return fr;

	}

	/**
	 * Subcommand 8; the reply maps to ErrorCode, PLU, PluTotal and PluName.
	 */
	@Override
	public FiscalResponse command37Variant7Version0(String uplineNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmd = "8";
		if (uplineNum.length() > 0) {
			if (isChkInputParams() && !uplineNum.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");

			cmd = "8" + "," + uplineNum;
		}

		String response = customCommand(37, cmd);

		String arr[] = split(response, new String[] { "," });
		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("PLU", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("PluTotal", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("PluName", arr[3]);
		}
		return fr;

	}

	/**
	 * Reads command 38 with no parameter and keeps only the first comma field, as Allreceipt.
	 */
	@Override
	public FiscalResponse command38Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(38, "");
		String arr[] = split(response, new String[] { "," });
		FiscalResponse fr = new FiscalResponse(1);
		if (arr.length > 0) {
			fr.put("Allreceipt", arr[0]);
		}
		return fr;

	}

	/**
	 * Same mapping as command 38 but on command 39; only Allreceipt is stored, and any later
	 * fields are dropped.
	 */
	@Override
	public FiscalResponse command39Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(39, "");
		String arr[] = split(response, new String[] { "," });
		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("Allreceipt", arr[0]);
		}
		return fr;

	}

	/**
	 * With checking on, the argument must match RegExpr._8_16_Byte_0_1; it is then sent unchanged
	 * and the reply is kept whole under Result.
	 */
	@Override
	public FiscalResponse command41Variant0Version0(String ipAddressFM)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !ipAddressFM.matches( RegExpr._8_16_Byte_0_1))
			throw new IllegalArgumentException("Wrong input data.");
		String response = customCommand(41, ipAddressFM);


		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Prints one text line as given; with checking on it must match RegExpr._UpTo36Symbol, and the
	 * reply is stored under Result.
	 */
	@Override
	public FiscalResponse command42Variant0Version0(String dataToPrint)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !dataToPrint.matches( RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");

		String response = customCommand(42, "" + dataToPrint);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}
	
	/**
	 * Sends exactly the same request as variant 0, with the same check on dataToPrint, and stores
	 * the reply the same way.
	 */
	@Override
	public FiscalResponse command42Variant1Version0(String dataToPrint,String left,String right)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !dataToPrint.matches( RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");

		String response = customCommand(42, "" + dataToPrint);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}
	
	@Override
	public FiscalResponse command43Variant0Version0(String lineNum, String dataToPrint)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!lineNum.matches("^[0-7]$"))
				throw new IllegalArgumentException(
						"Wrong input data.Line number 0...7");
			if (!dataToPrint.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException(
						"Wrong input data.Text of the line up 42 symbols");

		}
		String number = "" + lineNum;

		String response = customCommand(43,  number + dataToPrint);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}
	
	/**
	 * The option check accepts one character from the bracket class, whose commas are literal
	 * characters so a comma also passes, or the exact string SIM. dataToPrint is not checked and
	 * follows the option directly.
	 */
	@Override
	public FiscalResponse command43Variant1Version0(String lineNum, String dataToPrint)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!lineNum.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
				throw new IllegalArgumentException(
						"Wrong input data.Print option");
			
		}
		String number = "" + lineNum;

		String response = customCommand(43,  number + dataToPrint);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}
	
	/**
	 * Prefixes the option with I, so option A sends IA, and stores up to two reply fields as
	 * ItemValue and ItemValueEx.
	 */
	@Override
	public FiscalResponse command43Variant2Version0(String dataToPrint)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!dataToPrint.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
				throw new IllegalArgumentException(
						"Wrong input data.Print option");
			
		}
		

		String response = customCommand(43,  "I"+dataToPrint);
		String arr[] = split(response, new String[] { "," });
		FiscalResponse fr = new FiscalResponse(1);

		if (arr.length > 0) {
			fr.put("ItemValue", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("ItemValueEx", arr[1]);
		}

		return fr;

	}
	
	/**
	 * Feeds paper; with checking on the count must match RegExpr._0_99, and the reply is kept
	 * whole.
	 */
	@Override
	public FiscalResponse command44Variant0Version0(String countOfLine)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !countOfLine.matches( RegExpr._0_99))
			throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
		String response = customCommand(44, "" + countOfLine);


		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Sends command 45 with no parameter and returns the raw reply under Result.
	 */
	@Override
	public FiscalResponse command45Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(45, "");

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Builds a comma-separated storno request: operator, password and point of sale, then an
	 * optional invoice pair, an optional UNP, the storno type joined to the receipt number, an
	 * optional trailing triple, and an optional reason after a # sign. Operator 1, password pw,
	 * pos 2, type E, receipt 12 and every optional part empty give 1,pw,2,E12; adding reason R
	 * gives 1,pw,2,E12#R.
	 */
	@Override
	public FiscalResponse command46Variant0Version0(String operatorNum,
			String operatorPass, String pos, String issueStorno,
			String invoiceNum, String LastFmUNP, String particularStorno,
			String receiptNum, String lastSoldUNP, String receiptDT,
			String FmNumber, String additionalStornoParam) throws IOException,
			FiscalException, IllegalArgumentException {
		 
		
			if (isChkInputParams()) {
				if (!operatorNum.matches( RegExpr._1_16))
					throw new IllegalArgumentException("Wrong input data.Operator number  1...16");
				if (!operatorPass.matches(RegExpr._4to8Digit + ""))
					throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
				if (!pos.matches( RegExpr._1_99999 + ""))
					throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
				
				// The invoice number is checked only when issueStorno is non-empty, matching the
				// builder below, which writes the invoice pair only in that case.
				if (issueStorno.length() > 0)
				{
					if (!issueStorno.matches( RegExpr._I))
						throw new IllegalArgumentException("Wrong input data.Invoice is not I");
					if (!invoiceNum.matches( RegExpr._1_9999999999 + ""))
						throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
				}
				
				if (LastFmUNP.length() >0 && !LastFmUNP.matches( RegExpr._UNP) ) 
					throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
				
				 
				
				if (!particularStorno.matches( RegExpr._E_R_T))
					throw new IllegalArgumentException("Wrong input data .StType is not E,R or T");
				if (!receiptNum.matches( RegExpr._0_99999999))
					throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");

				// receiptDT and FmNumber are checked only together with a non-empty lastSoldUNP,
				// because the builder sends them only as part of that trailing triple.
				if (lastSoldUNP.length() >0 ) {
					 if (!lastSoldUNP.matches( RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
					 if (!receiptDT.matches( RegExpr._DDMMYYhhmmss + ""))
					throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
			     	 if (!FmNumber.matches( RegExpr._4to8Digit + ""))
					throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
				}
				
				if (additionalStornoParam.length() > 0){
				if (!additionalStornoParam.matches( RegExpr._UpTo30Symbol))
					throw new IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol ");
				}

			}
			String param = operatorNum + "," + operatorPass + "," + pos+",";
			
			// Both invoice values go out together, each followed by a comma, so the storno type
			// still comes right after a separator.
			if (issueStorno.length() >0){
				param +=  issueStorno + "," + invoiceNum + ",";
			}			
			
			if (LastFmUNP.length() >0){
				param +=  LastFmUNP + ",";
			}			
			// No comma between type and receipt number: type T and receipt 7 become T7.
			param += particularStorno + receiptNum; 
			
			if (lastSoldUNP.length() >0) {
			param += "," + lastSoldUNP + "," + receiptDT + "," + FmNumber;
			}			
			// The reason follows a # sign instead of a comma and is left out entirely when empty.
			String response = customCommand(46, (additionalStornoParam.length() >0 ) ? param + "#"+ additionalStornoParam : param );
					
					
					
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		
		

		return fr;

	}

	/**
	 * Sends text to the display; with checking on it must match RegExpr._UpTo20Symbol.
	 */
	@Override
	public FiscalResponse command47Variant0Version0(String dataToDisplay)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !dataToDisplay.matches( RegExpr._UpTo20Symbol))
			throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");

		String response = customCommand(47, "" + dataToDisplay);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Returns the inherited maxLinesToFeed field; this class sets no value of its own for it.
	 */
	@Override
	public int getMaxLinesToFeed() {
		return this.maxLinesToFeed;
	}

	/**
	 * Sends operator, password and till number separated by commas, adding a comma and receiptNum
	 * only when receiptNum is non-empty, for example 1,pw,1. With checking on, the operator must
	 * match RegExpr._1_30 and a non-empty receiptNum must match RegExpr._UNP. The first two reply
	 * fields become AllReceipt and FiscReceipt.
	 */
	@Override
	public FiscalResponse command48Variant0Version0(String operatorNum,
			String operatorPass, String tillNumber, String receiptNum)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operatorNum.matches( RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			if (!operatorPass.matches( RegExpr._4to8Digit+""))
				throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!tillNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
			if (receiptNum.length() >0) 
				if (!receiptNum.matches( RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");


		}

		String param = operatorNum + ",";
		param += operatorPass + ",";
		param += tillNumber;

		if (receiptNum.length() >0)
			param += "," + receiptNum;

		String response = customCommand(48, param);

		FiscalResponse fr = new FiscalResponse(2);

		String arr[] = split(response, new String[] { "," });

		if (arr.length > 0) {
			fr.put("AllReceipt", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FiscReceipt", arr[1]);
		}

		return fr;

	}

	@Override
	public FiscalResponse command48Variant1Version0(String operatorNum,
			String operatorPass, String tillNumber, String receiptNum)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!operatorNum.matches( RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			if (!operatorPass.matches( RegExpr._4to8Digit+""))
				throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!tillNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
			if (receiptNum.length() >0) 
				if (!receiptNum.matches( RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");

		}

		String param = operatorNum + ",";
		param += operatorPass + ",";
		param += tillNumber + ",";
		param += "I";

		if (receiptNum.length() >0)
			param += "," + receiptNum;

		String response = customCommand(48, param);

		FiscalResponse fr = new FiscalResponse(2);

		String arr[] = split(response, new String[] { "," });

		if (arr.length > 0) {
			fr.put("AllReceipt", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FiscReceipt", arr[1]);
		}

		return fr;

	}
	
	/**
	 * Sends command 48 with no parameter and stores the whole reply, unsplit, under UNP.
	 */
	@Override
	public FiscalResponse command48Variant2Version0( )
			throws IOException, FiscalException {

		 
		String response = customCommand(48,"");

		FiscalResponse fr = new FiscalResponse(1);

		
			fr.put("UNP", response);
		 
		return fr;

	}

	/**
	 * Builds an item line: optional first and second description lines joined by a newline, a tab,
	 * the tax code directly followed by the price, then *quantity and #amount when present, and a
	 * comma with the percent last. Bread, tax A, price 1.50, quantity 2 and percent -10 give
	 * Bread, a tab, then A1.50*2,-10.
	 */
	@Override
	public FiscalResponse command49Variant0Version0(String firstLineOfDesc,
			String secondLineOfDesc, String taxCd, String price,
			String quantity, String amount, String percent) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (firstLineOfDesc.length()>0 && !firstLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
			if (secondLineOfDesc.length()>0 && !secondLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
			if (!taxCd.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");
			// Double.valueOf throws NumberFormatException, a subclass of IllegalArgumentException,
			// for an empty or non-numeric price, so a blank price fails here when checking is on;
			// only the upper bound MAX_PRICE is tested.
			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (amount.length() >0 && !amount.matches( RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			// The percent is parsed twice; any value from -99 to 99 inclusive passes.
			if (percent.length() >0 && (Double.valueOf(percent).doubleValue() < -99 || Double.valueOf(percent)
					.doubleValue() > 99))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");

		}
		String param = "";
		// The first description line, when present, starts the parameter, so with no descriptions
		// the string begins with the tab.
		if (firstLineOfDesc.length() > 0)
			param = firstLineOfDesc;

		if (secondLineOfDesc.length() >0)
			param += "\n" + secondLineOfDesc;

		param += "\t" + taxCd + price;

		if (quantity.length() > 0)
			param += "*" + quantity;

		if (amount.length() >0 )
			param += "#" + amount;

		
		
		String response = customCommand(49, (percent.length() > 0) ? param + "," + percent : param );

		
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * Same layout as variant 0, but a semicolon comes before the last value instead of a comma,
	 * and that value is only checked against MAX_PRICE; Bread, tax A, price 1.50, quantity 2 and
	 * value 5 send Bread, a tab, then A1.50*2;5.
	 */
	@Override
	public FiscalResponse command49Variant1Version0(String firstLineOfDesc,
			String secondLineOfDesc, String taxCd, String price,
			String quantity, String amount, String percent) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (firstLineOfDesc.length() >0 && !firstLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (secondLineOfDesc.length() >0 && !secondLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (!taxCd.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (amount.length() >0 && !amount.matches( RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (percent.length() >0 && Double.valueOf(percent).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String param = "";
		if (firstLineOfDesc.length()>0)
			param = firstLineOfDesc;

		if (secondLineOfDesc.length() >0)
			param += "\n" + secondLineOfDesc;

		param += "\t" + taxCd + price;

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0)
			param += "#" + amount;

		String response = customCommand(49, (percent.length() > 0) ? param + ";" + percent : param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Department form: the tax code is replaced by the department between two tabs, so Bread,
	 * department 3, price 1.50 and quantity 2 give Bread, tab, 3, tab, 1.50*2. Descriptions here
	 * are checked against RegExpr._UpTo22Symbol, not the 42-symbol pattern.
	 */
	@Override
	public FiscalResponse command49Variant0Version1(String firstLineOfDesc,
			String secondLineOfDesc, String dept, String price,
			String quantity, String amount, String percent) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (firstLineOfDesc.length()>0 && !firstLineOfDesc.matches( RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (secondLineOfDesc.length()>0 && !secondLineOfDesc.matches( RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			// Integer.valueOf runs before the range test, so an empty or non-numeric department
			// throws NumberFormatException; 1 to MAX_DEPARTMENT inclusive passes.
			if ((1 > Integer.valueOf(dept).intValue()) || Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (amount.length() >0 && !amount.matches( RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (percent.length() >0 && (Double.valueOf(percent).doubleValue() < -99 || Double.valueOf(percent)
					.doubleValue() > 99))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");

		}
		String param = "";
		if (firstLineOfDesc.length() > 0)
			param = firstLineOfDesc;

		if (secondLineOfDesc.length() >0)
			param += "\n" + secondLineOfDesc;

		param += "\t" + dept + "\t" + price;

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0)
			param += "#" + amount;

		String response = customCommand(49, (percent.length() > 0) ? param + "," + percent: param );

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		
		return fr;

	}

	/**
	 * Department form with a semicolon before the last value, whose check is an upper bound of
	 * MAX_PRICE only; descriptions use the 42-symbol pattern.
	 */
	@Override
	public FiscalResponse command49Variant1Version1(String firstLineOfDesc,
			String secondLineOfDesc, String dept, String price,
			String quantity, String amount, String percent) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (firstLineOfDesc.length() >0 && !firstLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (secondLineOfDesc.length() >0 && !secondLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if ((1 > Integer.valueOf(dept).intValue()) || Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (amount.length() >0 && !amount.matches( RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (percent.length() >0 && Double.valueOf(percent).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String param = "";
		if (firstLineOfDesc.length() >0 )
			param = firstLineOfDesc;

		if (secondLineOfDesc.length() >0)
			param += "\n" + secondLineOfDesc;

		param += "\t" + dept + "\t" + price;

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0)
			param += "#" + amount;

		String response = customCommand(49, (percent.length() > 0) ? param + ";" + percent : param);

		FiscalResponse fr = new FiscalResponse(2);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Both dates are checked only when firstDate is non-empty; an empty firstDate sends no
	 * parameter and secondDate is ignored. The first reply field is split by character, so P123
	 * becomes F_RESULT P and AA 123, and an empty first field makes substring(0, 1) throw
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	public FiscalResponse command50Variant0Version0(String firstDate,
			String secondDate) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && firstDate.length() >0) {
			if (!firstDate.matches( RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
			if (!secondDate.matches( RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
		}
		String param = (firstDate.length() >0) ? firstDate + "," + secondDate : "";

		String response = customCommand(50, param);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(6);
		if (arr.length > 0) {
			fr.put("F_RESULT", arr[0].substring(0, 1));
			fr.put("AA", arr[0].substring(1));
		}
		if (arr.length > 1) {
			// substring(0) returns the whole field, so BB, CC, DD and DDMMYY are stored unchanged.
			fr.put("BB", arr[1].substring(0));
		}
		if (arr.length > 2) {
			fr.put("CC", arr[2].substring(0));
		}
		if (arr.length > 3) {
			fr.put("DD", arr[3].substring(0));
		}
		if (arr.length > 4) {
			fr.put("DDMMYY", arr[4].substring(0));
		}

		

		return fr;

	}

	/**
	 * The print and display flags are joined as two characters, so 1 and 0 send 10; the first nine
	 * reply fields become SubTotal and TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command51Variant0Version0(String print, String display)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!display.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
		}
		String param = "" + print;
		param += display;

		String response = customCommand(51, param);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0)
			fr.put("SubTotal", arr[0]);
		if (arr.length > 1)
			fr.put("TaxA", arr[1]);
		if (arr.length > 2)
			fr.put("TaxB", arr[2]);
		if (arr.length > 3)
			fr.put("TaxC", arr[3]);
		if (arr.length > 4)
			fr.put("TaxD", arr[4]);
		if (arr.length > 5)
			fr.put("TaxE", arr[5]);
		if ( arr.length > 6)
			fr.put("TaxF",arr[6]);
		if ( arr.length > 7)
			fr.put("TaxG",arr[7]);
		if ( arr.length > 8 )
			fr.put("TaxH",arr[8]);
		return fr;

	}

	/**
	 * Adds a comma and the percent after the two flags, for example 10,-5; with checking on, the
	 * percent must parse as a double between -99 and 99, or Double.valueOf throws
	 * NumberFormatException.
	 */
	@Override
	public FiscalResponse command51Variant1Version0(String print, String display,String percent)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!display.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			if (Double.valueOf(percent).doubleValue() < -99 || Double.valueOf(percent).doubleValue() > 99) 
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		String param = "" + print;
		param += display;
		param+=",";
		param += percent;

		String response = customCommand(51, param);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0)
			fr.put("SubTotal", arr[0]);
		if (arr.length > 1)
			fr.put("TaxA", arr[1]);
		if (arr.length > 2)
			fr.put("TaxB", arr[2]);
		if (arr.length > 3)
			fr.put("TaxC", arr[3]);
		if (arr.length > 4)
			fr.put("TaxD", arr[4]);
		if (arr.length > 5)
			fr.put("TaxE", arr[5]);
		if ( arr.length > 6)
			fr.put("TaxF",arr[6]);
		if ( arr.length > 7)
			fr.put("TaxG",arr[7]);
		if ( arr.length > 8 )
			fr.put("TaxH",arr[8]);
		return fr;

	}
	
	
	/**
	 * Puts a semicolon before the value instead of a comma, for example 10;12.50; with checking on
	 * the value must parse and not exceed 99999999. The reply mapping matches the other two
	 * variants.
	 */
	@Override
	public FiscalResponse command51Variant2Version0(String print, String display,String amount)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!display.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			if (Double.valueOf(amount).doubleValue()  > 99999999) 
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String param = "" + print;
		param += display;
		param+=";";
		param += amount;

		String response = customCommand(51, param);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0)
			fr.put("SubTotal", arr[0]);
		if (arr.length > 1)
			fr.put("TaxA", arr[1]);
		if (arr.length > 2)
			fr.put("TaxB", arr[2]);
		if (arr.length > 3)
			fr.put("TaxC", arr[3]);
		if (arr.length > 4)
			fr.put("TaxD", arr[4]);
		if (arr.length > 5)
			fr.put("TaxE", arr[5]);
		if ( arr.length > 6)
			fr.put("TaxF",arr[6]);
		if ( arr.length > 7)
			fr.put("TaxG",arr[7]);
		if ( arr.length > 8 )
			fr.put("TaxH",arr[8]);
		return fr;

	}

	/**
	 * Same layout as command 49 variant 0 with a single description line and command number 52,
	 * for example Bread, tab, A1.50*2,-10; the description is checked with RegExpr._UpTo22Symbol.
	 */
	@Override
	public FiscalResponse command52Variant0Version0(String firstLineOfDesc,
			String taxCd, String price, String quantity, String amount,
			String percent) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (firstLineOfDesc.length() >0 && !firstLineOfDesc.matches( RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!taxCd.matches( RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");

			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");

			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (percent.length() >0 && (Double.valueOf(percent).doubleValue() < -99 || Double.valueOf(percent)
					.doubleValue() > 99))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");

		}
		String param = "";
		if (firstLineOfDesc.length() >0 )
			param = firstLineOfDesc;

		param += "\t" + taxCd + price;

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0 )
			param += "#" + amount;

		
		String response = customCommand(52,  (percent.length() > 0) ? param + "," + percent : param );

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		return fr;

	}

	/**
	 * Single-line item with a semicolon before the last value, which is checked only against
	 * MAX_PRICE; the description is checked with the 42-symbol pattern.
	 */
	@Override
	public FiscalResponse command52Variant1Version0(String firstLineOfDesc,
			String taxCd, String price, String quantity, String amount,
			String percent) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (firstLineOfDesc.length() >0 && !firstLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!taxCd.matches( RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][А,Б,В...З].");

			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");

			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (percent.length() >0 && Double.valueOf(percent).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");

		}
		String param = "";
		if (firstLineOfDesc.length() >0)
			param = firstLineOfDesc;

		param += "\t" + taxCd + price;

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0)
			param += "#" + amount;

		String response = customCommand(52, (percent.length() > 0) ? param + ";" + percent : param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		return fr;
	}

	/**
	 * Department form of command 52. The department and price are joined with no separator after
	 * the tab, so Bread, department 3 and price 1.50 give Bread, tab, 31.50; the percent must lie
	 * between -99 and 99 when checking is on.
	 */
	@Override
	public FiscalResponse command52Variant0Version1(String firstLineOfDesc,
			String dept, String price, String quantity, String amount,
			String percent) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (firstLineOfDesc.length() >0 && !firstLineOfDesc.matches( RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (1 > Integer.valueOf(dept).intValue() || Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");

			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");

			if (quantity.length() > 0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (percent.length() > 0 && (Double.valueOf(percent).doubleValue() < -99 || Double.valueOf(percent)
					.doubleValue() > 99))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");

		}
		String param = "";
		if (firstLineOfDesc.length() >0)
			param = firstLineOfDesc;

		param += "\t" + dept + price;

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0)
			param += "#" + amount;

		String response = customCommand(52, (percent.length() > 0) ? param + "," + percent : param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		

		return fr;

	}

	/**
	 * Department form with a semicolon before the last value; as in variant 0 of this version, the
	 * department runs straight into the price, and the last value is only checked against
	 * MAX_PRICE.
	 */
	@Override
	public FiscalResponse command52Variant1Version1(String firstLineOfDesc,
			String dept, String price, String quantity, String amount,
			String percent) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (firstLineOfDesc.length() >0 && !firstLineOfDesc.matches( RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (1 > Integer.valueOf(dept).intValue() || Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");

			if (Double.valueOf(price).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");

			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (percent.length() > 0 && Double.valueOf(percent).doubleValue()  > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");

		}
		String param = "";
		if (firstLineOfDesc.length() >0)
			param = firstLineOfDesc;

		param += "\t" + dept + price;

		if (quantity.length() > 0)
			param += "*" + quantity;

		if (amount.length() >0)
			param += "#" + amount;

		String response = customCommand(52, (percent.length() > 0) ? param + ";" + percent : param);
		
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		

		return fr;

	}

	/**
	 * Payment: optional descriptions joined by a newline, then a tab, the payment type and the
	 * amount with no separators, so type P and amount 10.00 with no descriptions send a tab then
	 * P10.00. The amount bound 9.999999999E09 equals 9999999999. The reply's first character
	 * becomes PaidCode and the rest Amount_Out, so an empty reply throws
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	public FiscalResponse command53Variant0Version0(String firstLineOfDesc,
			String secondLineOfDesc, String payType, String amount)
			throws IOException, FiscalException, IllegalArgumentException {
		
		if (isChkInputParams()) {
			if (firstLineOfDesc.length()>0 && !firstLineOfDesc.matches( RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (secondLineOfDesc.length()>0 && !secondLineOfDesc.matches( RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (payType.length()>0 && !payType.matches( RegExpr._PaiedModes))
				throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
			if (amount.length() >0 && ( -9.999999999E09 > Double.valueOf(amount).doubleValue() || Double.valueOf(amount)
					.doubleValue() > 9.999999999E09))
				throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");

		}
		String param = "";
		if (firstLineOfDesc.length() > 0 )
			param = firstLineOfDesc;

		if (secondLineOfDesc.length()>0 )
			param += "\n" + secondLineOfDesc;

		param += "\t";

		if (payType.length() > 0 )
			param += payType;

		
		String response = customCommand(53, (amount.length() >0 ) ? param + amount : param );

		FiscalResponse fr = new FiscalResponse(2);
		fr.put("PaidCode", response.substring(0,1));
		fr.put("Amount_Out", response.substring(1));
		
		return fr;

	}

	/**
	 * Sends the customer number unchanged after a RegExpr._UpTo36Symbol check when checking is on.
	 */
	@Override
	public FiscalResponse command54Variant0Version0(String customerNum)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !customerNum.matches( RegExpr._UpTo36Symbol) )
			throw new IllegalArgumentException("Wrong input data.");
		
		String response = customCommand(54, "" + customerNum);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		

		return fr;

	}

	
	/**
	 * The parameter starts with a tab, then the number and param run together, then a comma and
	 * the customer number: 1, B and C1 give a tab then 1B,C1.
	 */
	@Override
	public FiscalResponse command54Variant1Version0(String number , String param,
			String custmerNum)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams())
			{
			if (!number.matches( RegExpr._0_4))
				throw new IllegalArgumentException("Wrong input data.");
			if (!param.matches( RegExpr._BHI))
				throw new IllegalArgumentException("Wrong input data.");
			if (!custmerNum.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
					
			}
		String response = customCommand(54, "\t" + number + param + "," + custmerNum);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);
	

		return fr;

	}
	
	/**
	 * Sends command 56 with no parameter; the first two reply fields become Allreceipt and
	 * FiscReceipt.
	 */
	@Override
	public FiscalResponse command56Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(56, "");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0)
			fr.put("Allreceipt", arr[0]);
		if (arr.length > 1)
			fr.put("FiscReceipt", arr[1]);
		return fr;

	}

	/**
	 * eik is always first. Each non-empty optional field follows after a tab, and empty ones are
	 * dropped rather than left as empty slots, so omitting sellerName moves receiverName into
	 * second place. clientName is appended last without a check.
	 */
	@Override
	public FiscalResponse command57Variant0Version0(String eik,
			String sellerName, String receiverName, String bulstat, String vat,
			String clientName) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!eik.matches( RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
			if (sellerName.length() >0 && !sellerName.matches( RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
			if (receiverName.length() >0 && !receiverName.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
			if (bulstat.length() >0 && !bulstat.matches( RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
			if (vat.length() >0 && !vat.matches( RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");

		}
		String param = "" + eik;
		if (sellerName.length() >0)
			param += "\t" + sellerName;

		if (receiverName.length() >0 )
			param += "\t" + receiverName;

		if (bulstat.length() >0)
			param += "\t" + bulstat;

		if (vat.length() >0 ) 
			param += "\t" + vat;

		
		String response = customCommand(57, (clientName.length() >0 ) ? param + "\t" + clientName : param );

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		

		return fr;

	}

	/**
	 * An optional D prefix is added only when option equals D exactly, then the PLU, the
	 * department between two tabs, *quantity, #amount, and the percent with no separator. PLU 100,
	 * department 2, quantity 3 and an empty percent give 100, tab, 2, tab, *3. With checking on
	 * the department is parsed even though the builder treats it as optional, so an empty
	 * department then throws NumberFormatException.
	 */
	@Override
	public FiscalResponse command58Variant0Version0(String option,
			String pluNumber, String dept, String quantity, String amount,
			String percent) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			// The PLU may lie anywhere from -MAX_PLU to MAX_PLU inclusive; it is parsed with
			// Integer.valueOf, so a non-numeric PLU throws NumberFormatException first.
			if (-1 * MAX_PLU.intValue() > Integer.valueOf(pluNumber).intValue()
					|| Integer.valueOf(pluNumber).intValue() > MAX_PLU.intValue())
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (1 > Integer.valueOf(dept).intValue() || Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");

			if (quantity.length() > 0 && Double.valueOf(quantity).doubleValue() > 99999999)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (amount.length() >0 && !amount.matches( RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (percent.length() >0 && (Double.valueOf(percent).doubleValue() < -99 || Double.valueOf(percent).doubleValue() > 99))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");

		}
		// Calling equals on the literal makes this null-safe: a null option simply adds no prefix.
		String param = (!"D".equals(option)) ? "" : "D";
		param += pluNumber;

		if (dept.length() >0)
			param += "\t" + dept + "\t";

		if (quantity.length() >0)
			param += "*" + quantity;

		if (amount.length() >0 )
			param += "#" + amount;

		
		String response = customCommand(58, param + percent);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Same layout as variant 0 with abs in the final slot, appended with no separator; with
	 * checking on, abs must lie within plus or minus MAX_PRICE.
	 */
	@Override
	public FiscalResponse command58Variant0Version1(String option,
			String pluNumber, String dept, String quantity, String amount,
			String abs) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (-1 * MAX_PLU.intValue() > Integer.valueOf(pluNumber).intValue()
					|| Integer.valueOf(pluNumber).intValue() > MAX_PLU.intValue())
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (1 > Integer.valueOf(dept).intValue() || Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");

			if (quantity.length() >0 && Double.valueOf(quantity).doubleValue() > 99999999)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (amount.length() >0 && !amount.matches( RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");

			if (abs.length() >0 && ( -MAX_PRICE > Double.valueOf(abs).doubleValue() || Double.valueOf(abs)
					.doubleValue() > MAX_PRICE))
				throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");

		}
		String param = (!"D".equals(option)) ? "" : "D";
		param += pluNumber;

		if (dept.length() > 0 )
			param += "\t" + dept + "\t";

		if (quantity.length() > 0)
			param += "*" + quantity;

		if (amount.length() > 0)
			param += "#" + amount;

		
		String response = customCommand(58, param + abs);

		
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * Sends command 60 with no parameter and keeps the reply under Result.
	 */
	@Override
	public FiscalResponse command60Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(60, "");
		

			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * Date and time are joined by one space; command 62 reads the clock back by splitting its
	 * reply on a space in the same layout.
	 */
	@Override
	public FiscalResponse command61Variant0Version0(String date, String hour)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!date.matches( RegExpr._DD_MM_YY+""))
				throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
			if (!hour.matches( RegExpr._HH_MM_SS+""))
				throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");

		}

		String param = date + " " + hour;
		String response = customCommand(61, param);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * Splits the reply on a space, not a comma; the first piece becomes Date and the second Time.
	 */
	@Override
	public FiscalResponse command62Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(62, "");
		
		String arr[] = split(response, new String[] { " " });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0)
			fr.put("Date", arr[0]);
		if (arr.length > 1)
			fr.put("Time", arr[1]);
		return fr;

	}

	/**
	 * Sends command 63 with no parameter and keeps the reply whole under Result.
	 */
	@Override
	public FiscalResponse command63Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(63, "");

		
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * With checking on, the option must match RegExpr._x01; reply positions map to ErrCode,
	 * Closure, TaxA to TaxH and ClosureDate, eleven in all.
	 */
	@Override
	public FiscalResponse command64Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !option.matches(RegExpr._x01))
			throw new IllegalArgumentException("Wrong input data. Option (0,1)");

		String response = customCommand(64, option);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);
		if (arr.length > 0) {
			fr.put("ErrCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Closure", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("TaxA", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("TaxB", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("TaxC", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("TaxD", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("TaxE", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("TaxF", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("TaxG", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("TaxH", arr[9]);
		}
		if (arr.length > 10) {
			fr.put("ClosureDate", arr[10]);
		}
		return fr;

	}

	/**
	 * Same option check as command 64; the eight reply fields map straight to TaxA to TaxH with no
	 * leading status field.
	 */
	@Override
	public FiscalResponse command65Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !option.matches(RegExpr._x01))
			throw new IllegalArgumentException("Wrong input data. Option [0-1].");

		String response = customCommand(65, "" + option);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("TaxA", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("TaxB", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("TaxC", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("TaxD", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("TaxE", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("TaxF", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("TaxG", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("TaxH", arr[7]);
		}

		return fr;

	}

	/**
	 * Checks run only when start is non-empty, and then both values must match RegExpr._10digit.
	 * The comma is always sent, so two empty arguments send a lone comma. Reply fields map to
	 * start, end and current.
	 */
	@Override
	public FiscalResponse command66Variant0Version0(String start, String end)
			throws IOException, FiscalException, IllegalArgumentException {

		if (start.length() > 0)
			if (isChkInputParams()) {
				if (!start.matches(RegExpr._10digit))
					throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
				if (!end.matches(RegExpr._10digit))
					throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
			}

		String response = customCommand(66, start + "," + end);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(3);
		if (arr.length > 0) {
			fr.put("start", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("end", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("current", arr[2]);
		}
		return fr;

	}

	/**
	 * Sends command 68 with no parameter and maps the first two reply fields to Free and Total.
	 */
	@Override
	public FiscalResponse command68Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(68, "");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(1);
		if (arr.length > 0) {
			fr.put("Free", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Total", arr[1]);
		}
		return fr;

	}

	/**
	 * With checking on, the report type must match RegExpr._0_2; the reply maps to Closure,
	 * FM_Total and totA to totH.
	 */
	@Override
	public FiscalResponse command69Variant0Version0(String reportType)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !reportType.matches(RegExpr._0_2))
			throw new IllegalArgumentException("Wrong input data.ReportType 0,2");

		String response = customCommand(69, "" + reportType);
		
		String arr[] = split(response, new String[] { "," });
		FiscalResponse fr = new FiscalResponse(10);
		if (arr.length > 0) {
			fr.put("Closure", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FM_Total", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("totA", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("totB", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("totC", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("totD", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("totE", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("totF", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("totG", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("totH", arr[9]);
		}
		return fr;

	}

	/**
	 * With checking on, the amount must match RegExpr._10d_2d; reply fields map to ExitCode,
	 * CashSum, ServIn and ServOut.
	 */
	@Override
	public FiscalResponse command70Variant0Version0(String amount)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !amount.matches( RegExpr._10d_2d))
			throw new IllegalArgumentException("Wrong input data.Amount");


		String response = customCommand(70, "" + amount);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("ExitCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("CashSum", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("ServIn", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("ServOut", arr[3]);
		}
		return fr;

	}

	/**
	 * Sends command 71 with no parameter and keeps the reply under Result.
	 */
	@Override
	public FiscalResponse command71Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(71, "");

		
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * firstYear, firstMonth and secondYear are joined with no separator and a comma comes only
	 * before secondMonth. With checking on, only secondYear and secondMonth are tested, each
	 * against RegExpr._4d.
	 */
	@Override
	public FiscalResponse command73Variant0Version0(String firstYear,
			String firstMonth, String secondYear, String secondMonth)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!secondYear.matches( RegExpr._4d+""))
				throw new IllegalArgumentException("Wrong input data.Start");
			if (!secondMonth.matches( RegExpr._4d+""))
				throw new IllegalArgumentException("Wrong input data.Start");

		}
		


		String response = customCommand(73, firstYear + firstMonth
				+ secondYear + "," + secondMonth);


			FiscalResponse fr = new FiscalResponse(1);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * With checking on, the option must match RegExpr._WX; up to six reply fields become S0 to S5.
	 */
	@Override
	public FiscalResponse command74Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !option.matches(RegExpr._WX))
			throw new IllegalArgumentException("Wrong input data.Option W,X");
		
		String response = customCommand(74, option);		
		

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(6);
		if (arr.length > 0) {
			fr.put("S0", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("S1", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("S2", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("S3", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("S4", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("S5", arr[5]);
		}
		return fr;

	}

	/**
	 * Sends the parameter L and stores the whole reply, unsplit, under Nlines.
	 */
	@Override
	public FiscalResponse command74Variant1Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(74, "L");

		
			FiscalResponse fr = new FiscalResponse(1);
			fr.put("Nlines", response);
		 

		return fr;

	}

	/**
	 * Sends the parameter P; the reply maps to Len, Docs, Cuts, PwOns and MdRst.
	 */
	@Override
	public FiscalResponse command74Variant2Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(74, "P");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(5);
		if (arr.length > 0) {
			fr.put("Len", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Docs", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Cuts", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("PwOns", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("MdRst", arr[4]);
		}
		return fr;

	}

	/**
	 * Sends the parameter R. Only the first character of the first field is kept, as Lastprintdoc,
	 * so an empty first field throws StringIndexOutOfBoundsException; the remaining six fields are
	 * stored whole.
	 */
	@Override
	public FiscalResponse command74Variant3Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(74, "R");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(6);
		if (arr.length > 0) {
			fr.put("Lastprintdoc", arr[0].substring(0, 1));
		}
		if (arr.length > 1) {
			fr.put("Nlastsentdoc", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Dtlastsentdoc", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("Minlastsuccesssent", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Nfirstnotsentdoc", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Dtfirstnotsentdoc", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Minfirstnotsuccesssent", arr[6]);
		}
		return fr;

	}

	/**
	 * With checking on, the option must match RegExpr._01; the reply maps to Open, Items, Amount
	 * and Tender.
	 */
	@Override
	public FiscalResponse command75Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !option.matches(RegExpr._01))
			throw new IllegalArgumentException("Wrong input data.Restore 0-1");

		String response = customCommand(75, option);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("Open", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Items", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Amount", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("Tender", arr[3]);
		}
		return fr;

	}

	/**
	 * Any non-empty option sends the letter T whatever its text, and an empty option sends no
	 * parameter; with checking on, the option must first match RegExpr._T. The reply uses the same
	 * four keys as command 75.
	 */
	@Override
	public FiscalResponse command76Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {
		
		if (isChkInputParams() && !option.matches(RegExpr._T)) {
			throw new IllegalArgumentException("Wrong input data.Option T.");
		}
		String response = "";

		response = customCommand(76, (!"".equals(option)) ? "" + "T" : "");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("Open", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Items", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Amount", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("Tender", arr[3]);
		}
		return fr;

	}

	/**
	 * Sends firstDate alone, or firstDate, a comma and secondDate when secondDate is non-empty;
	 * with checking on, firstDate must match RegExpr._DDMMYY and a non-empty secondDate must too.
	 */
	@Override
	public FiscalResponse command79Variant0Version0(String firstDate,
			String secondDate) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!firstDate.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException(
						"Wrong input data." + "Start date DDMMYY.");
			}
			if (secondDate.length() >0 && !secondDate.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException(
						"Wrong input data." + "End date DDMMYY.");
			}
		}
		String response = "";

		String param = "";

		param = firstDate;

		if (secondDate.length() >0 )
			param += "," + secondDate;

		response = customCommand(79, param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * With checking on and a non-empty frequency, the frequency must be 100 to 5000 and the
	 * duration 50 to 2000, and the duration is parsed only in that case. An empty frequency sends
	 * no parameter, and the duration is then ignored.
	 */
	@Override
	public FiscalResponse command80Variant0Version0(String soundFreq,
			String duration) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (soundFreq.length()>0 && (100 > Integer.valueOf(soundFreq).intValue() || Integer
					.valueOf(soundFreq).intValue() > 5000))
				throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
			if (soundFreq.length()>0 && (50 > Integer.valueOf(duration).intValue() || Integer
					.valueOf(duration).intValue() > 2000))
				throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");

		}
		
		String param = (soundFreq.length()>0 ) ? soundFreq + "," + duration : "";
		
		String response = customCommand(80, param );

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	
		return fr;

	}

	/**
	 * soundData is sent unchanged after the inline pattern check when checking is on, and the
	 * reply is kept under Result.
	 */
	@Override
	public FiscalResponse command80Variant1Version0(String soundData)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !soundData.matches("^([([A-G][@,#,&,^,+,-]{0,1})]|[0-9]{0,1}){0,218}$"))
			throw new IllegalArgumentException("Wrong input data.SoundData");

		String response = customCommand(80, soundData);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Sends command 81 with no parameter; the first two reply fields become Vh and Temp.
	 */
	@Override
	public FiscalResponse command81Variant1Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(81, "");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("Vh", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Temp", arr[1]);
		}
		return fr;

	}

	/**
	 * Joins twelve values with commas in a fixed order. With checking on only the first four are
	 * tested, the multiplier against RegExpr._01, and the eight tax values are sent as given.
	 */
	@Override
	public FiscalResponse command83Variant0Version0(String multiplier,
			String decimals, String currencyName, String enabledTaxGr,
			String taxA, String taxB, String taxC, String taxD, String taxE,
			String taxF, String taxG, String taxH) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!multiplier.matches( RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
			if (!decimals.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
			if (!currencyName.matches( RegExpr._UpTo6Symbol))
				throw new IllegalArgumentException("Wrong input data.Currency up to 3symbol.");
			if (!enabledTaxGr.matches(RegExpr._mask8byte))
				throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
		}
		String param = multiplier + ",";
		param += decimals + ",";
		param += currencyName + ",";
		param += enabledTaxGr + ",";
		param += taxA + ",";
		param += taxB + ",";
		param += taxC + ",";
		param += taxD + ",";
		param += taxE + ",";
		param += taxF + ",";
		param += taxG + ",";
		param += taxH;

		
		String response = customCommand(83, param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		
		return fr;

	}

	/**
	 * Reads the same twelve values back in the order variant 0 writes them, from Multiplier
	 * through TaxH.
	 */
	@Override
	public FiscalResponse command83Variant1Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(83, "");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(12);
		if (arr.length > 0) {
			fr.put("Multiplier", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Decimals", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Currency_name", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("EnabledT", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("TaxA", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("TaxB", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("TaxC", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("TaxD", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("TaxE", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("TaxF", arr[9]);
		}
		if (arr.length > 10) {
			fr.put("TaxG", arr[10]);
		}
		if (arr.length > 11) {
			fr.put("TaxH", arr[11]);
		}

		return fr;

	}

	/**
	 * Builds the barcode type, then a comma and the alignment if given, then ,* when the barcode
	 * text is non-empty, then a semicolon if height is non-empty or a comma otherwise, then
	 * fontCompression. Type 1, alignment C, a non-empty barcode, an empty height and an empty
	 * fontCompression give 1,C,*, in full.
	 */
	@Override
	public FiscalResponse command84Variant0Version0(String barcodeType,
			String alignment, String barcode, String height,
			String fontCompression) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!barcodeType.matches( RegExpr._BARCODE_TYPE))
				throw new IllegalArgumentException("Wrong input data.Barcode Type.");
			if (alignment.length() >0 && !alignment.matches( RegExpr._LRC))
				throw new IllegalArgumentException("Wrong input data.Alignment type L,R or C.");

		}
		String response = "";

		String param = barcodeType;

		if (alignment.length() >0)
			param += "," + alignment;

		param += (barcode.length() >0 ) ? ",*" : "";

		param += (height.length() >0 ) ? ";" : ",";

		param += fontCompression;

		response = customCommand(84, param);
		
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Sends the option, a comma and the payment name, for example option 1 and name Voucher give
	 * 1,Voucher; the char literal still concatenates as text because the left operand is a String.
	 */
	@Override
	public FiscalResponse command85Variant0Version0(String option,
			String nameOfPaymentType) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!option.matches(RegExpr._ADD_PAY))
				throw new IllegalArgumentException("Wrong input data.Option");
			if (!nameOfPaymentType.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 24 symbol");
		}
		
		String param = option + ',';
		param += nameOfPaymentType;
		String response = customCommand(85, param);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", response);

		return fr;

	}

	/**
	 * With checking on, the argument must match RegExpr._ADD_PAY. Name is the first reply field
	 * without its first character, so an empty first field throws StringIndexOutOfBoundsException.
	 */
	@Override
	public FiscalResponse command85Variant1Version0(String nameOfPaymentType)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !nameOfPaymentType.matches(RegExpr._ADD_PAY))
			throw new IllegalArgumentException("Wrong input data.Option ");

		String response = customCommand(85, "" + nameOfPaymentType);
		String arr[] = split(response, new String[] { "," });
		
		FiscalResponse fr = new FiscalResponse(1);
		if (arr.length > 0) {			
			fr.put("Name", arr[0].substring(1));
		}

		return fr;

	}

	/**
	 * Sends command 86 with no parameter and stores the raw reply under DT.
	 */
	@Override
	public FiscalResponse command86Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(86, "");


			FiscalResponse fr = new FiscalResponse(1);
			fr.put("DT", response);
		

		return fr;

	}

	/**
	 * Sends the parameter T and stores the whole reply under DT.
	 */
	@Override
	public FiscalResponse command86Variant1Version0() throws IOException,
			FiscalException, IllegalArgumentException {
		String response = customCommand(86, "T");
		
		split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(6);
		fr.put("DT", response);
		return fr;

	}

	/**
	 * Sends department, tax group and the first text separated by commas, then a carriage return
	 * and the second text when that is non-empty, for example 3,1,Bread, carriage return, Fresh.
	 */
	@Override
	public FiscalResponse command87Variant0Version0(String dept,
			String taxGr, String clearText, String clearText28_33_34_39)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(dept).intValue() < 1
					|| Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
				throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
			if (!taxGr.matches( RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
			if ( !clearText.matches( RegExpr._UpTo28Symbol))
				throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
			if ( clearText28_33_34_39.length()> 0 && !clearText28_33_34_39.matches( RegExpr._UpTo34Symbol ))
				throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
		}

		
		String param = dept + "," + taxGr + "," + clearText;
		
		if ( clearText28_33_34_39.length()> 0 )
			param +="\r" + clearText28_33_34_39;  
			
		String response = customCommand(87, param) ;


			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * This department range check is not gated by isChkInputParams(), so an empty or non-numeric
	 * department always throws NumberFormatException. The first reply field holds a one-character
	 * exit code followed by the tax group, so 0A splits into ExitCode 0 and TaxGr A, and an empty
	 * first field throws.
	 */
	@Override
	public FiscalResponse command88Variant0Version0(String dept)
			throws IOException, FiscalException, IllegalArgumentException {

		if (Integer.valueOf(dept).intValue() < 1
				|| Integer.valueOf(dept).intValue() > MAX_DEPARTMENT.intValue())
			throw new IllegalArgumentException("Wrong input data.Department number 1-" + MAX_DEPARTMENT );

		String response = customCommand(88, "" + dept);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(7);
		if (arr.length > 0) {
			fr.put("ExitCode", arr[0].substring(0, 1));
			fr.put("TaxGr", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("RecSales", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("RecSum", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("TotSales", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("TotSum", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Line1", arr[5]);
		}
		return fr;

	}

	/**
	 * With checking on, the option must match RegExpr._T; the first two reply fields become Result
	 * and Free.
	 */
	@Override
	public FiscalResponse command89Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {
		
		if (isChkInputParams() && !option.matches(RegExpr._T))
			throw new IllegalArgumentException("Wrong input data.Test T ");

		String response = customCommand(89, "" + option);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("Result", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Free", arr[1]);
		}
		return fr;

	}

	/**
	 * The reply is split on both a space and a comma, and the resulting pieces map in order to
	 * Name, FwRevCountry, FwDate, FwTime, Chk, Sw, Ser and FM.
	 */
	@Override
	public FiscalResponse command90Variant0Version0(String option)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !option.matches(RegExpr._x01))
			throw new IllegalArgumentException("Wrong input data.option *,1");

		String response = customCommand(90, "" + option);
		
		String arr[] = split(response, new String[] { " ", "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Name", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FwRevCountry", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("FwDate", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("FwTime", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Chk", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sw", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Ser", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("FM", arr[7]);
		}
		return fr;

	}

	/**
	 * With checking on, the type must match RegExpr._1_4; it is sent as given and the reply is
	 * kept under Result.
	 */
	@Override
	public FiscalResponse command92Variant0Version0(String type)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !type.matches(RegExpr._1_4))
			throw new IllegalArgumentException("Wrong input data.Type 1-4");

		String response = customCommand(92, "" + type);
		

		
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * Prefixes the type with W. The inline check allows zero to three digits from 0 to 3, so an
	 * empty type sends just W.
	 */
	@Override
	public FiscalResponse command92Variant1Version0(String type)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !type.matches("^[0-3]{0,3}$"))
			throw new IllegalArgumentException("Wrong input data.Type 0-3");

		String response = customCommand(92, "W" + type);
		
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Sends command 93 with no parameter; the reply maps to CntD, SumD, CntM and SumM.
	 */
	@Override
	public FiscalResponse command93Variant1Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(93, "");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(4);
		if (arr.length > 0) {
			fr.put("CntD", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("SumD", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("CntM", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SumM", arr[3]);
		}
		return fr;

	}

	/**
	 * The option and the operator password are joined directly, followed by the two dates
	 * separated by a comma, so option X and password pw give Xpw, then the first date, a comma and
	 * the second. With checking on, only the two dates are tested.
	 */
	@Override
	public FiscalResponse command94Variant0Version0(String option,
			String passwordOperator, String firstDate, String secondDate)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!firstDate.matches( RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "Start date DDMMYY.");
			if (!secondDate.matches( RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "End date DDMMYY.");
		}
		String response = "";

		String param = option + passwordOperator;
		param += firstDate + ",";
		param += secondDate;

		response = customCommand(94, param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		 

		return fr;

	}

	@Override
	public FiscalResponse command94Variant1Version0(String option,
			String passwordOperator, String date) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			
			// The check is chosen by length: two characters are tested against RegExpr._YY and
			// four against RegExpr._MMYY. Any other length, including empty, throws; this happens
			// only with checking on.
			switch (date.length()) {
			case 2:
				if (!date.matches( RegExpr._YY))
					throw new IllegalArgumentException("Wrong input data." + "Start date MMYY.");

				break;
			case 4:
				if (date.length() == 4 && !date.matches( RegExpr._MMYY))
					throw new IllegalArgumentException("Wrong input data." + "Start date MMYY.");
				break;
			default:
				throw new IllegalArgumentException("Wrong input data.Start date");
			}
		}
		String response = "";

		// As in variant 0, option, password and the date value are joined with no separators.
		String param = option + passwordOperator;
		param += date;

		
		response = customCommand(94, param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * Both block numbers are checked only when the first is non-empty; the comma is always sent,
	 * so two empty values send a lone comma.
	 */
	@Override
	public FiscalResponse command95Variant0Version0(String firstBlockNumber,
			String lastBlockNumber) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && firstBlockNumber.length() >0) {
			if (!firstBlockNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data." + "First block number up to 99999.");
			if (!lastBlockNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data." + "Last block number up to 99999.");
		}
		
		String response = customCommand(95, firstBlockNumber + "," + lastBlockNumber);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
	

		return fr;

	}

	/**
	 * Sends command 97 with no parameter; the eight reply fields map to TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command97Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response =customCommand(97, "");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("TaxA", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("TaxB", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("TaxC", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("TaxD", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("TaxE", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("TaxF", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("TaxG", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("TaxH", arr[7]);
		}

		return fr;

	}

	/**
	 * With checking on, the first value must match RegExpr._UpTo14Symbol; clearText is added after
	 * a comma only when non-empty.
	 */
	@Override
	public FiscalResponse command98Variant0Version0(String defaultTaxGroup,
			String clearText) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !defaultTaxGroup.matches( RegExpr._UpTo14Symbol))
			throw new IllegalArgumentException("Wrong input data." + "First up to 99999.");
		

		String response = customCommand(98,  clearText.length() >0 ? defaultTaxGroup + "," + clearText : defaultTaxGroup );


			FiscalResponse fr = new FiscalResponse(1);
			fr.put("Result", response);
		
		return fr;

	}

	/**
	 * Sends command 99 with no parameter; the first two fields become Text and Name.
	 */
	@Override
	public FiscalResponse command99Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {
		
		String response = customCommand(99, "");
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("Text", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Name", arr[1]);
		}
		return fr;

	}

	/**
	 * With checking on, the text must match RegExpr._UpTo40Symbol; it is sent unchanged and the
	 * reply kept whole.
	 */
	@Override
	public FiscalResponse command100Variant0Version0(String securityName)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !securityName.matches( RegExpr._UpTo40Symbol))
			throw new IllegalArgumentException("Wrong input data." + "Text up 40 symbol.");

		String response = customCommand(100, "" + securityName);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		return fr;

	}

	/**
	 * Sends three values separated by commas; with checking on, the first must match RegExpr._1_16
	 * and the other two RegExpr._4to8Digit.
	 */
	@Override
	public FiscalResponse command101Variant0Version0(String retailerName,
			String newPassword, String securityName) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!retailerName.matches( RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data." + "Text up 16 symbol.");
			if (!newPassword.matches(RegExpr._4to8Digit+""))
				throw new IllegalArgumentException("Wrong input data." + "Password up 8 digits.");

			if ( !securityName.matches(RegExpr._4to8Digit+""))
				throw new IllegalArgumentException("Wrong input data." + "Password up 8 digits.");

		}

		String param = retailerName + ",";
		param += newPassword + ",";
		String response = customCommand(101, param + securityName);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		return fr;

	}

	/**
	 * Same three-value comma layout as command 101; the first value is checked with RegExpr._1_16,
	 * the second with RegExpr._4to8Digit and the third with RegExpr._UpTo24Symbol.
	 */
	@Override
	public FiscalResponse command102Variant0Version0(String retailerNumber,
			String newFM, String securityCode) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!retailerNumber.matches( RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data." + "Text up 30 symbol.");
			if (!newFM.matches(RegExpr._4to8Digit+""))
				throw new IllegalArgumentException("Wrong input data." + "Password up 8 digits.");

			if (!securityCode.matches( RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Name up 8 symbol.");

		}

		String param = retailerNumber + ",";
		param += newFM + ",";
		String response = customCommand(102, param + securityCode);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		

		return fr;

	}

	/**
	 * Sends command 103 with no parameter; the reply maps to CanVd, TaxA to TaxH, Inv and InvNum.
	 */
	@Override
	public FiscalResponse command103Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(103, "");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);
		if (arr.length > 0) {
			fr.put("CanVd", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("TaxA", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("TaxB", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("TaxC", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("TaxD", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("TaxE", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("TaxF", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("TaxG", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("TaxH", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("Inv", arr[9]);
		}
		if (arr.length > 10) {
			fr.put("InvNum", arr[10]);
		}
		return fr;

	}

	/**
	 * Sends command 105 with no parameter and keeps the reply under Result.
	 */
	@Override
	public FiscalResponse command105Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {
		String response = customCommand(105, "");
		

			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);

		return fr;

	}

	/**
	 * With checking on, the value must parse as an integer from 5 to 100 inclusive, or
	 * Integer.valueOf throws NumberFormatException.
	 */
	@Override
	public FiscalResponse command106Variant0Version0(String hammerImpulseTime)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && (5 > Integer.valueOf(hammerImpulseTime).intValue() || Integer.valueOf(hammerImpulseTime).intValue() > 100))
			throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");

		String response = customCommand(106, "" + hammerImpulseTime);
		

			FiscalResponse fr = new FiscalResponse(1);
			fr.put("Result", response);
		

		return fr;

	}

	/**
	 * Sends the parameter I; the reply maps to Total, Progr and Len.
	 */
	@Override
	public FiscalResponse command107Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String param = "I";

		String response = customCommand(107, param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(3);
		if (arr.length > 0) {
			fr.put("Total", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Progr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Len", arr[2]);
		}
		return fr;

	}

	/**
	 * Builds P, the tax group and the PLU run together, then the group, price, an optional A,
	 * quantity and name, each after a comma. Tax A, PLU 100, group 1, price 1.50, no A, quantity
	 * 10 and name Milk give PA100,1,1.50,10,Milk. The builder writes a literal A for any non-empty
	 * addQuantity.
	 */
	@Override
	public FiscalResponse command107Variant1Version0(String taxGr, String pluX,
			String grX, String price, String addQuantity, String quantity,
			String name) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!taxGr.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data.Tax group");
			if (!pluX.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!grX.matches( RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
			if ( !price.matches( RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");

			if (!quantity.matches( RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

			if (!addQuantity.matches(RegExpr._A))
				throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");
			if (!name.matches( RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");

		}

		String param = "P" + taxGr + pluX + ",";
		param += grX + ",";
		param += price + ",";

		if (addQuantity.length() >0 )
			param += "A" + ",";

		param += quantity + ",";

		param += name;

		String response = customCommand(107, param);

			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		

		return fr;

	}

	/**
	 * Sends A, the PLU, a comma and the value; with checking on the value is tested with the
	 * quantity pattern RegExpr._0_000__999999_999.
	 */
	@Override
	public FiscalResponse command107Variant2Version0(String firstPlu,
			String price) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if ( !firstPlu.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			
			if (!price.matches( RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");

		}

		String param = "A" + firstPlu + ",";
		param += price;

		String response = customCommand(107,param);


		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);


		return fr;

	}

	/**
	 * Sends D followed by the option when the option is non-empty; otherwise D, the first PLU and,
	 * if given, a comma and the last PLU. So option A gives DA, and PLUs 5 and 10 give D5,10.
	 */
	@Override
	public FiscalResponse command107Variant3Version0(String option,
			String firstPlu, String lastPlu) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (option.length() >0 && !option.matches("^[A]$"))
				throw new IllegalArgumentException("Wrong input data.Option - A");
			if (firstPlu.length() >0 && !firstPlu.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (lastPlu.length() >0 && !lastPlu.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");

		}

		String param = "D"; 
		
		if ( option.length() >0 )
			param += option;

		else
		{
			param += firstPlu;
			if (lastPlu.length() >0)
				param += "," + lastPlu;
		}

		String response = customCommand(107, param);

		
			FiscalResponse fr = new FiscalResponse(0);
			fr.put("Result", response);
		return fr;

	}

	/**
	 * Sends R followed by the PLU. The first reply field holds a one-character result and then the
	 * PLU number, so R100 splits into Result R and PLU 100, and an empty first field throws; the
	 * other seven fields map to TaxGr through Name.
	 */
	@Override
	public FiscalResponse command107Variant4Version0(String pluX)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!pluX.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			
		}

		String param = "R";

		param += pluX;

		String response = customCommand(107, param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * Sends F followed by the PLU, which may be empty; the PLU is checked only when non-empty and
	 * checking is on. The reply uses the same eight-key layout as variant 4.
	 */
	@Override
	public FiscalResponse command107Variant5Version0(String pluX)
			throws IOException, FiscalException, IllegalArgumentException {

		if (pluX.length() > 0 && isChkInputParams()) {
			if (!pluX.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}

		String param = "F" + pluX;

		String response = customCommand(107, param);

		
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * Sends L followed by an optional PLU, with the same reply layout as variant 4.
	 */
	@Override
	public FiscalResponse command107Variant6Version0(String pluX)
			throws IOException, FiscalException, IllegalArgumentException {

		if (pluX.length() > 0 && isChkInputParams()) {
			if (!pluX.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}

		String param = "L";

		param += pluX;

		String response = customCommand(107, param);
		
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * Sends N with no PLU; the reply is split into the same eight keys as variant 4.
	 */
	@Override
	public FiscalResponse command107Variant7Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(107,"N");
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * Sends the PLU with no prefix letter, so an empty pluX sends an empty parameter; the reply
	 * layout matches variant 4.
	 */
	@Override
	public FiscalResponse command107Variant8Version0(String pluX)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && pluX.length() > 0) {
			if (!pluX.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}

		

		String response = customCommand(107, "" + pluX);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * Sends a lowercase l, distinct from the uppercase L of variant 6, followed by an optional
	 * PLU.
	 */
	@Override
	public FiscalResponse command107Variant9Version0(String pluX)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && pluX.length() > 0) {
			if (!pluX.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}

		String param = "l";

		param += pluX;

		String response = customCommand(107, param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * Sends a lowercase n, distinct from the uppercase N of variant 7; the reply layout matches
	 * variant 4.
	 */
	@Override
	public FiscalResponse command107Variant10Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(107,  "n");


	
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(8);
		if (arr.length > 0) {
			fr.put("Result", arr[0].substring(0, 1));
			fr.put("PLU", arr[0].substring(1));
		}
		if (arr.length > 1) {
			fr.put("TaxGr", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Grp", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SPrice", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Total", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Sold", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Avail", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Name", arr[7]);
		}
		return fr;

	}

	/**
	 * firstPrefix is sent unchecked and lastPrefix is appended directly with no separator. The
	 * reply is not split: its first character becomes Result and the rest PLU, and both length
	 * tests keep an empty or one-character reply from throwing.
	 */
	@Override
	public FiscalResponse command107Variant11Version0(String firstPrefix,
			String lastPrefix) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (lastPrefix.length() > 0 && !lastPrefix.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}

		String param = "" + firstPrefix;
		if (lastPrefix.length() > 0 )
			param += lastPrefix;

		String response = customCommand(107, param);

		
			FiscalResponse fr = new FiscalResponse(1);
			
			if (response.length() >0 )
				fr.put("Result", response.substring(0, 1));
			if   (response.length() >1)
				fr.put("PLU", response.substring(1));
			
		return fr;

	}

	/**
	 * Sends C, the PLU, a comma and the price; with checking on, the price must match
	 * RegExpr._0_00__9999999_99.
	 */
	@Override
	public FiscalResponse command107Variant12Version0(String pluNumber,
			String price) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!pluNumber.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if ( !price.matches( RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");

		}

		String param = "C" + pluNumber + ",";

		param += price;

		String response = customCommand(107, param);

		FiscalResponse fr = new FiscalResponse(0);

		fr.put("Result", response);

		return fr;

	}

	/**
	 * With checking on, the report type must match RegExpr._0_2; the reply maps to the same ten
	 * keys as command 69.
	 */
	@Override
	public FiscalResponse command108Variant0Version0(String reportType)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !reportType.matches( RegExpr._0_2))
			throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");

		String response = customCommand(108, "" + reportType);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(10);
		if (arr.length > 0) {
			fr.put("Closure", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FM_Total", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("totA", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("totB", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("totC", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("totD", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("totE", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("totF", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("totG", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("totH", arr[9]);
		}
		return fr;

	}

	/**
	 * Sends command 109 with no parameter and keeps the reply under Result.
	 */
	@Override
	public FiscalResponse command109Variant0Version0(String countTaxGr)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !countTaxGr.matches( RegExpr._1))
			throw new IllegalArgumentException("Wrong input data.Count 1.");

		String response = customCommand(109, "");
		
		
			FiscalResponse fr = new FiscalResponse(1);
			fr.put("Result", response);
		 

		return fr;

	}

	/**
	 * Sends command 110 with no parameter; ten reply fields map to payment totals Cash through
	 * Pay4, then Closure and Receipt.
	 */
	@Override
	public FiscalResponse command110Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(110, "");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(10);
		if (arr.length > 0) {
			fr.put("Cash", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Credit", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Debit", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("Cheque", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Pay1", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Pay2", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Pay3", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("Pay4", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("Closure", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("Receipt", arr[9]);
		}
		return fr;

	}

	/**
	 * Sends the option, then each non-empty value after a comma. With checking on all three values
	 * must match their patterns, so they are all present and the parameter reads, for example,
	 * S,1,100,2.
	 */
	@Override
	public FiscalResponse command111Variant0Version0(String option,
			String firstPlu, String lastPlu, String grX) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches( RegExpr._S_P))
				throw new IllegalArgumentException("Wrong input data.Option S or P");
			if (!firstPlu.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!lastPlu.matches( RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!grX.matches( RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");

		}

		String param = option + "";

		if (firstPlu.length() > 0)
			param += "," + firstPlu;

		if (lastPlu.length() > 0)
			param += "," + lastPlu;

		if (grX.length() > 0)
			param += "," + grX;

		String response = customCommand(111, param);

		FiscalResponse fr = new FiscalResponse(1);

		fr.put("ErrorCode", response);

		return fr;

	}

	/**
	 * With checking on, the operator must match RegExpr._1_16; nine reply fields map to Receipts
	 * through Password in order.
	 */
	@Override
	public FiscalResponse command112Variant0Version0(String oper)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !oper.matches( RegExpr._1_16))
			throw new IllegalArgumentException("Wrong input data.Operator number  1...30");

		String response = customCommand(112, "" + oper);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0) {
			fr.put("Receipts", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Total", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("TotalAccumulatedSum", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("Discount", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("Surcharge", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("Void", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("Name", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("VoidNumber", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("Password", arr[8]);
		}
		return fr;

	}

	/**
	 * Sends command 113 with no parameter and stores the whole reply under DocNum.
	 */
	@Override
	public FiscalResponse command113Variant0Version0() throws IOException,
			FiscalException, IllegalArgumentException {
		String response = customCommand(113,"");
		
			FiscalResponse fr = new FiscalResponse(1);
			fr.put("DocNum", response);
	

		return fr;

	}

	/**
	 * Sends the closure number followed by ,0. arr[0] is read without a length test, so the split
	 * must yield at least one element; later fields are guarded.
	 */
	@Override
	public FiscalResponse command114Variant0Version0(String closureNumber)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !closureNumber.matches( RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");

		String response = customCommand(114, closureNumber + ","  + "0");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(13);
			
			fr.put("ErrorCode", arr[0]);
			if (arr.length > 1) {
				fr.put("DecRec", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("DecimalsCount", arr[2]);
			}
			if (arr.length > 3) {
				fr.put("VATEnabled", arr[3]);
			}
			if (arr.length > 4) {
				fr.put("PercA", arr[4]);
			}
			if (arr.length > 5) {
				fr.put("PercB", arr[5]);
			}
			if (arr.length > 6) {
				fr.put("PercC", arr[6]);
			}
			if (arr.length > 7) {
				fr.put("PercD", arr[7]);
			}
			if (arr.length > 8) {
				fr.put("PercE", arr[8]);
			}
			if (arr.length > 9) {
				fr.put("PercF", arr[9]);
			}
			if (arr.length > 10) {
				fr.put("PercG", arr[10]);
			}
			if (arr.length > 11) {
				fr.put("PercH", arr[11]);
			}
			if (arr.length > 12) {
				fr.put("DT", arr[12]);
			}
		return fr;

	}

	/**
	 * Sends the closure number, ,1 and, when given, a comma and a second closure number, for
	 * example 5,1,9. arr[0] is read without a length test; the other ten keys are guarded.
	 */
	@Override
	public FiscalResponse command114Variant1Version0(String closureNumber,
			String closure2) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!closureNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (closure2.length() >0 && !closure2.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		}

		String param = closureNumber + "," + "1";

		if (closure2.length() > 0)
			param += "," + closure2;

		String response = customCommand(114, param);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);
		
			fr.put("ErrorCode", arr[0]);
			if (arr.length > 1) {
				fr.put("Closure", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("Receipts", arr[2]);
			}
			if (arr.length > 3) {
				fr.put("TotA", arr[3]);
			}
			if (arr.length > 4) {
				fr.put("TotB", arr[4]);
			}
			if (arr.length > 5) {
				fr.put("TotC", arr[5]);
			}
			if (arr.length > 6) {
				fr.put("TotD", arr[6]);
			}
			if (arr.length > 7) {
				fr.put("TotE", arr[7]);
			}
			if (arr.length > 8) {
				fr.put("TotF", arr[8]);
			}
			if (arr.length > 9) {
				fr.put("TotG", arr[9]);
			}
			if (arr.length > 10) {
				fr.put("TotH", arr[10]);
			}
		return fr;

	}

	/**
	 * Type 2 of command 114, with the same optional second closure. Positions 0 to 10 are read
	 * without guards, so a reply with fewer than eleven comma fields throws
	 * ArrayIndexOutOfBoundsException instead of returning partial data.
	 */
	@Override
	public FiscalResponse command114Variant2Version0(String closureNumber,
			String closure2) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!closureNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (closure2.length() > 0 && !closure2.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		}

		String param = closureNumber + "," + "2";

		if (closure2.length() > 0)
			param += "," + closure2;

		String response = customCommand(114, param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);

		fr.put("ErrorCode", arr[0]);
		fr.put("Closure", arr[1]);
		fr.put("Receipts", arr[2]);
		fr.put("NetA", arr[3]);
		fr.put("NetB", arr[4]);
		fr.put("NetC", arr[5]);
		fr.put("NetD", arr[6]);
		fr.put("NetE", arr[7]);
		fr.put("NetF", arr[8]);
		fr.put("NetG", arr[9]);
		fr.put("NetH", arr[10]);

		return fr;

	}

	/**
	 * Type 3, with every field guarded; after ErrorCode, Closure and Receipts come TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command114Variant3Version0(String closureNumber,
			String closure2) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!closureNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (closure2.length() >0 && !closure2.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		}

		String param = closureNumber + "," + "3";

		if (closure2.length() > 0)
			param += "," + closure2;

		String response = customCommand(114, param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);
		
			if (arr.length > 0) {
				fr.put("ErrorCode", arr[0]);
			}
			if (arr.length > 1) {
				fr.put("Closure", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("Receipts", arr[2]);
			}
			if (arr.length > 3) {
				fr.put("TaxA", arr[3]);
			}
			if (arr.length > 4) {
				fr.put("TaxB", arr[4]);
			}
			if (arr.length > 5) {
				fr.put("TaxC", arr[5]);
			}
			if (arr.length > 6) {
				fr.put("TaxD", arr[6]);
			}
			if (arr.length > 7) {
				fr.put("TaxE", arr[7]);
			}
			if (arr.length > 8) {
				fr.put("TaxF", arr[8]);
			}
			if (arr.length > 9) {
				fr.put("TaxG", arr[9]);
			}
			if (arr.length > 10) {
				fr.put("TaxH", arr[10]);
			}
		
		return fr;

	}

	/**
	 * Type 4, which takes no second closure number; the reply maps to ErrorCode, Closure, DecRec,
	 * ResetRec, KLEN and DT.
	 */
	@Override
	public FiscalResponse command114Variant4Version0(String closureNumber)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !closureNumber.matches( RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		String param = closureNumber + "," + "4";

		
		String response = customCommand(114,param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);
		
			if (arr.length > 0) {
				fr.put("ErrorCode", arr[0]);
			}
			if (arr.length > 1) {
				fr.put("Closure", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("DecRec", arr[2]);
			}
			if (arr.length > 3) {
				fr.put("ResetRec", arr[3]);
			}
			if (arr.length > 4) {
				fr.put("KLEN", arr[4]);
			}
			if (arr.length > 5) {
				fr.put("DT", arr[5]);
			}
		return fr;

	}

	/**
	 * Type 5; the reply maps to ErrorCode, DecimalsCount, VATEnabled, PercA to PercH and DT,
	 * twelve positions.
	 */
	@Override
	public FiscalResponse command114Variant5Version0(String closureNumber1)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !closureNumber1.matches( RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");

		String param = closureNumber1 + "," + "5";

		String response = customCommand(114, param);
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(12);
			if (arr.length > 0) {
				fr.put("ErrorCode", arr[0]);
			}			
			if (arr.length > 1) {
				fr.put("DecimalsCount", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("VATEnabled", arr[2]);
			}
			if (arr.length > 3) {
				fr.put("PercA", arr[3]);
			}
			if (arr.length > 4) {
				fr.put("PercB", arr[4]);
			}
			if (arr.length > 5) {
				fr.put("PercC", arr[5]);
			}
			if (arr.length > 6) {
				fr.put("PercD", arr[6]);
			}
			if (arr.length > 7) {
				fr.put("PercE", arr[7]);
			}
			if (arr.length > 8) {
				fr.put("PercF", arr[8]);
			}
			if (arr.length > 9) {
				fr.put("PercG", arr[9]);
			}
			if (arr.length > 10) {
				fr.put("PercH", arr[10]);
			}
			if (arr.length > 11) {
				fr.put("DT", arr[11]);
			}
		return fr;

	}

	/**
	 * Type 6; arr[0] and arr[1] are read unguarded, so the reply needs at least two comma fields
	 * or ArrayIndexOutOfBoundsException is thrown.
	 */
	@Override
	public FiscalResponse command114Variant6Version0(String closureNumber)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !closureNumber.matches( RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		String param = closureNumber + "," + "6";

		String response = customCommand(114, param);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		
			fr.put("ErrorCode", arr[0]);
			fr.put("DT", arr[1]);

		return fr;

	}

	/**
	 * Type 7, with an optional second closure; the reply maps to ErrorCode, CashP, CardP, CredP
	 * and then the APayd keys built in the loop.
	 */
	@Override
	public FiscalResponse command114Variant7Version0(String closureNumber,
			String closure2) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!closureNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (closure2.length() > 0 && !closure2.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		}

		String param = closureNumber + "," + "7";

		if (closure2.length() > 0)
			param += "," + closure2;

		String response = customCommand(114, param);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(11);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("CashP", arr[1]);
		}	
		if (arr.length > 2) {
			fr.put("CardP", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("CredP", arr[3]);
		}		
		if (arr.length > 4) {	
			// Maps the trailing fields to APayd1, APayd2 and so on, with APayd(i) taken from arr[i
			// + 3] while arr.length > i + 3. With 8 fields, i runs from 1 to 4, giving APayd1 =
			// arr[4] up to APayd4 = arr[7]. The outer guard means nothing is added unless the
			// reply has at least 5 fields.
			for (int i = 1; i < 12; i++) {
				// The loop bound of 12 caps the keys at APayd11, taken from arr[14]; fields past
				// index 14 are not stored.
				if (arr.length > i + 3) {
					fr.put("APayd" + String.valueOf(i), arr[i+3]);
				}				
			}
		}	
		return fr;

	}

	/**
	 * Type 8, with an optional second closure; the reply gives ErrorCode then the count and sum
	 * pairs DiscC/DiscS, MkUpC/MkUpS, VoidC/VoidS and CanC/CanS.
	 */
	@Override
	public FiscalResponse command114Variant8Version0(String closureNumber,
			String closure2) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!closureNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (closure2.length() > 0 && !closure2.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String param = closureNumber + "," + "8";

		if (closure2.length() > 0)
			param += "," + closure2;

		String response = customCommand(114, param);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(9);
		if (arr.length > 0) {
			fr.put("ErrorCode", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("DiscC", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("DiscS", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("MkUpC", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("MkUpS", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("VoidC", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("VoidS", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("CanC", arr[7]);
		}
		if (arr.length > 8) {	
			fr.put("CanS", arr[8]);
		}
			
		return fr;

	}

	/**
	 * Type 9, with an optional second closure; the reply maps to ErrorCode, InC, InS, OutC and
	 * OutS.
	 */
	@Override
	public FiscalResponse command114Variant9Version0(String closureNumber,
			String closure2) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!closureNumber.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (closure2.length() > 0 && !closure2.matches( RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		}

		String param = closureNumber + "," + "9";

		if (closure2.length() > 0)
			param += "," + closure2;

		
		String response = customCommand(114,param);
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(5);
		
			if (arr.length > 0) {
				fr.put("ErrorCode", arr[0]);
			}
			if (arr.length > 1) {
				fr.put("InC", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("InS", arr[2]);
			}
			if (arr.length > 3) {
				fr.put("OutC", arr[3]);
			}
			if (arr.length > 4) {	
				fr.put("OutS", arr[4]);
			}
			
		return fr;

	}

	/**
	 * Type 10 takes no second closure, and the two characters 10 follow the comma; the reply maps
	 * to ErrorCode, GTotal and GVAT.
	 */
	@Override
	public FiscalResponse command114Variant10Version0(String closureNumber)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !closureNumber.matches( RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		String param = closureNumber + "," + "10";

		
		String response = customCommand(114, param);
	
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(5);
		
			if (arr.length > 0) {
				fr.put("ErrorCode", arr[0]);
			}		
			if (arr.length > 1) {
				fr.put("GTotal", arr[1]);
			}
			if (arr.length > 2) {
				fr.put("GVAT", arr[2]);
			}			
		
		return fr;

	}

	/**
	 * With checking on, the row number must parse and lie from 0 to maxLogoHeightPixel * 1.5,
	 * which is 144.0 for 96, and the image row may hold at most maxLogoWidthPixel characters. The
	 * request is the row number, a comma and the row data.
	 */
	@Override
	public FiscalResponse command115Variant0Version0(String rowNumber,
			String imageRow) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(rowNumber).intValue() < 0
					|| Integer.valueOf(rowNumber).intValue() > this.maxLogoHeightPixel * 1.5)
				throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
			if (imageRow.length() > maxLogoWidthPixel)
				throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf( maxLogoWidthPixel));
		}

		String param = "" + rowNumber;
		param += ",";
		param += imageRow;

		String response = customCommand(115, param);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", response);
		

		return fr;

	}

	/**
	 * Reads one logo row by sending R and the row number. Only the upper bound is tested, and the
	 * message shows the limit cast to int, 144; the reply is kept whole under RowData.
	 */
	@Override
	public FiscalResponse command115Variant1Version0(String rowNumber)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(rowNumber).intValue() > this.maxLogoHeightPixel * 1.5)
				throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf((int) (this.maxLogoHeightPixel * 1.5)));
		}

		String response = customCommand(115, "" + "R" + rowNumber);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("RowData", response);

		return fr;

	}

	/**
	 * With checking on, the address must be 0 to 2097151, which is 0x1FFFFF or 2^21 - 1, and the
	 * byte count 1 to 64. The request is the address, a comma and the count, and the reply is kept
	 * under Data.
	 */
	@Override
	public FiscalResponse command116Variant0Version0(String memoryBlockAddress,
			String numOfBytes) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(memoryBlockAddress).intValue() < 0
					|| Integer.valueOf(memoryBlockAddress).intValue() > 2097151)
				throw new IllegalArgumentException("Wrong input data.Address 0-0x1FFFFF");
			if (Integer.valueOf(numOfBytes).intValue() < 1
					|| Integer.valueOf(numOfBytes).intValue() > 64)
				throw new IllegalArgumentException("Wrong input data.Bytes 1-64");

		}
		String response = customCommand(116,
				memoryBlockAddress + "," + numOfBytes);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Data", response);


		return fr;

	}

	/**
	 * A non-empty memoryReset, whatever its text, puts N before the report type, for example N2;
	 * the reply maps to Closure, FM_Total and totA to totH.
	 */
	@Override
	public FiscalResponse command117Variant0Version0(String memoryReset,
			String reportType) throws IOException, FiscalException,
			IllegalArgumentException {
		
		
		if (isChkInputParams() && !reportType.matches( RegExpr._0_2))
			throw new IllegalArgumentException("Wrong input data.ReportType 0,2");

		
		
		String response = customCommand(117, 
				(memoryReset.length() > 0) ? "" + "N" + reportType : reportType );

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(10);
		if (arr.length > 0) {
			fr.put("Closure", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FM_Total", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("totA", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("totB", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("totC", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("totD", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("totE", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("totF", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("totG", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("totH", arr[9]);
		}
		return fr;

	}

	/**
	 * Uses the same command number, N-prefix rule and reply mapping as command117Variant0Version0,
	 * applied to closureNumber, and runs no validation.
	 */
	@Override
	public FiscalResponse command118Variant0Version0(String memoryReset,
			String closureNumber) throws IOException, FiscalException,
			IllegalArgumentException {
		String response = customCommand(117,
				(memoryReset.length() > 0) ? "" + "N" + closureNumber : closureNumber);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(10);
		if (arr.length > 0) {
			fr.put("Closure", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FM_Total", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("totA", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("totB", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("totC", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("totD", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("totE", arr[6]);
		}
		if (arr.length > 7) {
			fr.put("totF", arr[7]);
		}
		if (arr.length > 8) {
			fr.put("totG", arr[8]);
		}
		if (arr.length > 9) {
			fr.put("totH", arr[9]);
		}
		
		return fr;

	}

	@Override
	public FiscalResponse command119Variant0Version0(String option,
			String dateTimeStart, String dateTimeStart2) throws IOException,
			FiscalException, IllegalArgumentException {
		
		// A value shorter than seven characters is tested against RegExpr._DDMMYY and a longer one
		// against RegExpr._DDMMYYhhmmss, so a six-character date and a twelve-character date-time
		// each meet their own pattern. The second value is tested only when non-empty.
		if ( isChkInputParams()) {
			if (!option.matches( RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (dateTimeStart.length() <7)
			{
				if ( !dateTimeStart.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data."+ "Invalid Date format-DDMMYY.");
				
			}
			else
				if (!dateTimeStart.matches( RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data." + "Invalid Date-Time format-DDMMYY[hhmmss]."); 					
			if ( dateTimeStart2.length()>0)
			{
			if ( dateTimeStart2.length()<7)
			{
				if (!dateTimeStart2.matches( RegExpr._DDMMYY ))
					throw new IllegalArgumentException("Wrong input data."+ "Invalid Date format-DDMMYY.");
				
			}
			else 
				if (!dateTimeStart2.matches( RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data."+ "Invalid Date-Time format-DDMMYY[hhmmss]."); 				
		}

					
					
					
		}
		

		// The request is R, the option and the start value separated by commas, plus a comma and
		// the second value when present; the reply's first two fields become F_RESULT and Text.
		String response = customCommand(119, "R" + "," + option + ","  + dateTimeStart + (dateTimeStart2.length()>0 ? "," + dateTimeStart2 : ""));
		
		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("F_RESULT", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Text", arr[1]);
		}
		return fr;

	}

	/**
	 * The font check accepts an empty value or one of <, a comma or >. Both dates use the same
	 * length rule as variant 0: under seven characters means a date, longer means a date-time.
	 */
	@Override
	public FiscalResponse command119Variant1Version0(String font,
			String fromWhere, String dateFrom, String dateTo)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!font.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			
			if (!fromWhere.matches( RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");

			if (dateFrom.length() < 7) {
				if (!dateFrom.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");

			} else if (!dateFrom.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
				
			
			if (dateTo.length()<7) {
				if (!dateTo.matches( RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");

			} else if (!dateTo.matches( RegExpr._DDMMYYhhmmss)) 
						throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
					
			
		}
		
		// The request is built in the variable later reused for the reply: P and a comma, then the
		// font if given, then the flag, a comma and the start value, plus an optional end value.
		// Font > and flag X give P,>X then the dates; no font gives P,X then the dates.
		String response = (font.length() > 0) ? "P" + "," + font : "P,";
		response += fromWhere + "," + dateFrom;
		response += (dateTo.length() > 0) ? "," + dateTo : "";
		response = customCommand(119, response);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("F_RESULT", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Text", arr[1]);
		}
		return fr;

	}

	/**
	 * Sends R,# followed by the flag, a comma and the first document number, plus a comma and the
	 * last one when present, for example R,#X,5,9.
	 */
	@Override
	public FiscalResponse command119Variant2Version0(String fromWhere,
			String fromDocument, String toDocument) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!fromWhere.matches( RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!fromDocument.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D1 1 9999999.");
			if (toDocument.length() > 0 && !toDocument.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + "D2 1 9999999.");
		}
		String response = customCommand(119, "R,#" + fromWhere + ","
				+ fromDocument + (toDocument.length() > 0 ? "," + toDocument : ""));


		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("F_RESULT", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Text", arr[1]);
		}
		
		return fr;

	}

	/**
	 * With checking on, the fromDate argument is tested as a flag with RegExpr._A_Z.
	 */
	@Override
	public FiscalResponse command119Variant3Version0(String font,
			String fromDate, String fromDocument, String toDocument)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!fromDate.matches( RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!fromDocument.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D1 1 9999999.");
			if (toDocument.length() > 0 && !toDocument.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D2 1 9999999.");
		}


		// P, optionally a comma and the font; then # with the flag and a comma, or just a comma;
		// then the document numbers. No font, flag X and documents 5 and 9 give P#X,5,9; an empty
		// flag gives P,5,9.
		String response = (font.length() > 0) ? "P" + "," + font : "P";
		response += (fromDate.length() > 0) ? "#" + fromDate + "," : ",";
		response += fromDocument + (toDocument.length() > 0 ? "," + toDocument : "");
		response = customCommand(119, response);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		
			if (arr.length > 0) {
				fr.put("F_RESULT", arr[0]);
			}
			if (arr.length > 1) {
				fr.put("Text", arr[1]);
			}
				return fr;

	}

	/**
	 * With checking on, a non-empty flag must match RegExpr._A_Z and each receipt number
	 * RegExpr._1_9999999; closure is always required.
	 */
	@Override
	public FiscalResponse command119Variant4Version0(String number,
			String closure, String receipt1, String receipt2)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (number.length() > 0 && !number.matches( RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!closure.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " Cl 1 9999999.");
			if (receipt1.length() > 0 && !receipt1.matches( RegExpr._1_9999999 + ""))
				throw new IllegalArgumentException("Wrong input data." + " D1 1 9999999.");
			if (receipt2.length() > 0 && !receipt2.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY.");
		}

		// Without a flag the prefix is just R, so closure 5 and receipts 1 and 3 give R*5,1,3;
		// flag X gives R,#X,*5,1,3.
		String response = (number.length() > 0) ? "R,#" + number + "," : "R";

		response += "*" + closure + (receipt1.length() > 0 ? "," + receipt1 : "");
		response = customCommand(119, response + (receipt2.length() > 0 ? "," + receipt2 : ""));

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		
			if (arr.length > 0) {
				fr.put("F_RESULT", arr[0]);
			}
			if (arr.length > 1) {
				fr.put("Text", arr[1]);
			}
		
		return fr;

	}

	/**
	 * Prints by closure: P, optionally a comma and the font, then # with the flag and a comma, or
	 * a lone comma, then * with the closure and optional receipt numbers. Font >, flag X, closure
	 * 5 and receipt 1 give P,>#X,*5,1.
	 */
	@Override
	public FiscalResponse command119Variant5Version0(String font, String number,
			String closure, String receipt1, String receipt2)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!font.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if (number.length() > 0 && !number.matches( RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!closure.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " Cl 1 9999999.");
			if (!receipt1.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D1 1 9999999.");
			if (receipt2.length() > 0 && !receipt2.matches( RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D2 1 9999999.");
		}

		String response = ( font.length() > 0) ? "P"+ "," + font : "P";
		response += (number.length() > 0) ? "#" + number + "," : ",";

		response += "*" + closure + (receipt1.length() > 0 ? "," + receipt1 : "") + (receipt2.length() > 0 ? "," + receipt2 : "");
		response = customCommand(119, response);

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("F_RESULT", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Text", arr[1]);
		}
		return fr;

	}

	/**
	 * Sends the parameter N and maps the first two reply fields to F_RESULT and Text.
	 */
	@Override
	public FiscalResponse command119Variant6Version1() throws IOException,
			FiscalException, IllegalArgumentException {

		String response = customCommand(119,"N");  

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(2);
		if (arr.length > 0) {
			fr.put("F_RESULT", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Text", arr[1]);
		}
		return fr;

	}

	/**
	 * Sends Z alone, or Z, a comma and cl when cl is non-empty; the reply maps to Err, FDocs, DT,
	 * SK and SZ.
	 */
	@Override
	public FiscalResponse command119Variant7Version0(String cl)
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(119, (cl.length() > 0) ? "Z" + "," + cl : "Z");

		String arr[] = split(response, new String[] { "," });

		FiscalResponse fr = new FiscalResponse(5);
		if (arr.length > 0) {
			fr.put("Err", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("FDocs", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("DT", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("SK", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("SZ", arr[4]);
		}
		return fr;

	}

	/**
	 * Any non-empty pzNumber sends I,X and an empty one sends I; the text of pzNumber is not part
	 * of the request. Seven reply fields map to Err through D2.
	 */
	@Override
	public FiscalResponse command119Variant8Version0(String pzNumber)
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(119,
				(pzNumber.length() >0) ? "I" + "," + "X" : "I");
		
		String arr[] = split(response, new String[] { "," });


		FiscalResponse fr = new FiscalResponse(6);
		if (arr.length > 0) {
			fr.put("Err", arr[0]);
		}
		if (arr.length > 1) {
			fr.put("Tot", arr[1]);
		}
		if (arr.length > 2) {
			fr.put("Used", arr[2]);
		}
		if (arr.length > 3) {
			fr.put("C1", arr[3]);
		}
		if (arr.length > 4) {
			fr.put("C2", arr[4]);
		}
		if (arr.length > 5) {
			fr.put("D1", arr[5]);
		}
		if (arr.length > 6) {
			fr.put("D2", arr[6]);
		}
		return fr;

	}

	/**
	 * Sends C,P followed directly by the unchecked light value and stores the whole reply under
	 * Err.
	 */
	@Override
	public FiscalResponse command119Variant9Version0(String light)
			throws IOException, FiscalException, IllegalArgumentException {

		String response = customCommand(119, "C,P" + light);

		
			FiscalResponse fr = new FiscalResponse(1);
			fr.put("Err", response);
		
		return fr;

	}

	/**
	 * Reports the font capability field, which this class never changes from false.
	 */
	@Override
	public boolean getCapFontSupprted() {
		return this.capFontSupprted;
	}

	private String detectDevice() throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public boolean getCapAutoCutter() {
		return capAutoCutter;
	}

	@Override
	public boolean getCapBarcodeSupprted() {
		return capBarcodeSupported;
	}

	/**
	 * Same value as getMaxLogoHeightPixel, the maxLogoHeightPixel field.
	 */
	@Override
	public int getLogoROW_NUM() {
		return this.maxLogoHeightPixel;
	}

	@Override
	public int getMaxBarcodeHeight_mm() {
		return maxBarcodeHeight_mm;
	}

	/**
	 * Fixed at two footer lines; no field holds this value.
	 */
	@Override
	public int getMaxFooterLines() {
		return 2;
	}

	/**
	 * Fixed at six header lines; no field holds this value.
	 */
	@Override
	public int getMaxHeaderLines() {
		return 6;
	}

	@Override
	public int getMaxLogoHeightPixel() {
		return this.maxLogoHeightPixel;

	}

	@Override
	public int getMaxLogoWidthPixel() {
		return this.maxLogoWidthPixel;
	}

	@Override
	public int getMinBarcodeHeight_mm() {
		return minBarcodeHeight_mm;
	}

	/**
	 * Reports the auto-cutter flag, so it always returns the same value as getCapAutoCutter.
	 */
	@Override
	public boolean isPaperCuttingDevice() {
		return this.capAutoCutter;
	}

}
