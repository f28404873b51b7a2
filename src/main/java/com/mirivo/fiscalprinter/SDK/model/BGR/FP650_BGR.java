/*
 * Adapts the generic FiscalPrinterV1 command set to one printer model. Each
 * commandNVariantKVersionJ method first checks its string arguments when isChkInputParams() is
 * true; command88Variant0Version0 is the one exception and range-checks its department
 * unconditionally. It then joins the arguments into the data string for command N with fixed
 * separators, passes it to the inherited customCommand, and turns the returned reply string into a
 * FiscalResponse. Most readers split the reply on commas and store field i under a fixed key only
 * when that field exists. The constructors set the checking and auto-cut flags before any command
 * runs, and the getters report constant limits and capabilities held in final fields.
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
 * Model driver built on FiscalPrinterV1. It keeps no per-call state of its own. Every command
 * method is independent and relies only on the inherited flags, the inherited constants MAX_PRICE,
 * MAX_PLU and MAX_DEPARTMENT, and the inherited customCommand and split helpers.
 */
public class FP650_BGR extends FiscalPrinterV1 {

	private final int printColumns = 48;
	/**
	 * Logo height limit in pixels. Both getLogoROW_NUM and getMaxLogoHeightPixel return this
	 * field, so the two getters always agree.
	 */
	private final int maxLogoHeightPixel = 96;
	/**
	 * Logo width limit in pixels. It is returned by getMaxLogoWidthPixel and also bounds, when
	 * checking is on, the length of RowData in command115Variant0Version0 and the value of RowNum
	 * in command115Variant1Version0.
	 */
	private final int maxLogoWidthPixel = 384;
	/**
	 * Barcode height range in millimetres, reported through getMinBarcodeHeight_mm and
	 * getMaxBarcodeHeight_mm.
	 */
	private final int minBarcodeHeight_mm = 3;
	private final int maxBarcodeHeight_mm = 30;

	/**
	 * Capability flags read by isPaperCuttingDevice, getCapBarcodeSupprted and getCapAutoCutter.
	 * capFontSupprted is the only non-final one. Nothing in this class assigns it again, so
	 * getCapFontSupprted reports false.
	 */
	private final boolean capHasCutter = true;
	private boolean capFontSupprted = false;
	private final boolean capBarcodeSupported = true;
	private final boolean capAutoCutter = true;

	private final int maxNonFiscalText = 36;
	private final int maxTextHeaderFooter = 42;

	/**
	 * Hands the transport to FiscalPrinterV1, then turns on input checking and auto-cut through
	 * INIT(true, true). If INIT throws IOException, close() runs before the exception is rethrown,
	 * so a half-built driver does not keep the connection. A FiscalException or
	 * IllegalArgumentException from INIT propagates without that close call.
	 */
	public FP650_BGR(AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
		super(protocol);

		try {
			INIT(true, true);
		} catch (IOException e) {
			close();
			throw e;
		}
	}

	/**
	 * Stores the two flags through the inherited setters, auto-cut first and then checking. Every
	 * command method later reads isChkInputParams() to decide whether to validate its arguments
	 * before building the command data.
	 */
	@Override
	protected void INIT(boolean chkInputParams, boolean autoCutInputParams) throws IOException, FiscalException,
			IllegalArgumentException {
		setAutoCutInputParams(autoCutInputParams);
		setChkInputParams(chkInputParams);
	}

	/**
	 * Convenience constructor. It wraps the raw streams in a TransportProtocolV1 created with the
	 * fixed third argument 1251 and delegates to the transport constructor. The INIT call and the
	 * close-on-IOException handling therefore apply to both construction paths.
	 */
	public FP650_BGR(InputStream input, OutputStream output) throws IOException, FiscalException,
			IllegalArgumentException {
		this(new TransportProtocolV1(input, output, 1251));
	}

	/**
	 * Sends command 32 with the data CLEAR when pswd is non-empty and with empty data otherwise.
	 * The text of pswd itself never reaches the device; only whether it is empty chooses the data.
	 * Up to four comma-separated reply fields are stored in order as Command, ErrCode, DateTime
	 * and Description.
	 */
	@Override
	public FiscalResponse command32Variant0Version0(String pswd) throws IOException, FiscalException,
			IllegalArgumentException {
		String clearSubTotal = "";
		// An empty pswd leaves clearSubTotal empty. A null pswd fails here with
		// NullPointerException before anything is sent.
		if (0 < pswd.length()) {

			clearSubTotal = "CLEAR";

		}

		String[] buffer = split(customCommand(32, clearSubTotal), new String[] { "," });

		FiscalResponse response = new FiscalResponse(4);
		// Each key is stored only when the reply has that many fields. A two-field reply therefore
		// yields Command and ErrCode and leaves DateTime and Description absent instead of
		// throwing ArrayIndexOutOfBoundsException. The same index guard pattern is used by the
		// readers throughout this class.
		if (0 < buffer.length)
			response.put("Command", buffer[0]);
		if (1 < buffer.length)
			response.put("ErrCode", buffer[1]);
		if (2 < buffer.length)
			response.put("DateTime", buffer[2]);
		if (3 < buffer.length)
			response.put("Description", buffer[3]);
		return response;
	}

	/**
	 * Sends command 33 with empty data and discards the reply text. Only an exception raised by
	 * customCommand signals failure to the caller.
	 */
	@Override
	public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		customCommand(33, "");
		return new FiscalResponse(1);
	}

	/**
	 * Sends command 34 with empty data and maps up to four comma-separated reply fields, in order,
	 * to Left, RegDtTm, EIK and EndDate.
	 */
	@Override
	public FiscalResponse command34Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(34, ""), new String[] { "," });

		FiscalResponse response = new FiscalResponse(4);
		if (0 < buffer.length)
			response.put("Left", buffer[0]);
		if (1 < buffer.length)
			response.put("RegDtTm", buffer[1]);
		if (2 < buffer.length)
			response.put("EIK", buffer[2]);
		if (3 < buffer.length)
			response.put("EndDate", buffer[3]);
		return response;
	}

	/**
	 * Uses the same four-field reply layout as command34Variant0Version0 but sends the data P. The
	 * two methods differ only in the request.
	 */
	@Override
	public FiscalResponse command34Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(34, "P"), new String[] { "," });

		FiscalResponse response = new FiscalResponse(4);
		if (0 < buffer.length)
			response.put("Left", buffer[0]);
		if (1 < buffer.length)
			response.put("RegDtTm", buffer[1]);
		if (2 < buffer.length)
			response.put("EIK", buffer[2]);
		if (3 < buffer.length)
			response.put("EndDate", buffer[3]);
		return response;
	}

	/**
	 * Sends articleNumber unvalidated as the command 35 data and returns the unsplit reply under
	 * Result. The empty-string concatenation turns a null articleNumber into the four-character
	 * text null rather than failing.
	 */
	@Override
	public FiscalResponse command35Variant0Version0(String articleNumber) throws IOException, FiscalException,
			IllegalArgumentException {
		String response = customCommand(35, "" + articleNumber);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Builds the network data without any validation, in this order: ipAddr, an empty field,
	 * gateway, mask and macAddr. For example, address I, gateway G, mask M and MAC X give
	 * I,,G,M,X. Result holds the whole reply as received, not the split fields.
	 */
	@Override
	public FiscalResponse command36Variant0Version0(String ipAddr, String gateway, String mask, String macAddr)
			throws IOException, FiscalException, IllegalArgumentException {
		String cmdString = ipAddr + ",," + gateway + "," + mask + ',' + macAddr;
		String response = customCommand(36, cmdString);
		split(response, new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, each argument is matched against its RegExpr pattern in the order address,
	 * mask, port, MAC, gateway, so the first bad field decides the exception message. The data
	 * order differs from command36Variant0Version0: address, empty field, mask, port, gateway,
	 * MAC. For example, I,,M,P,G,X.
	 */
	@Override
	public FiscalResponse command36Variant1Version0(String ipAddr, String mask, String portAddr, String gateway,
			String macAddr) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!ipAddr.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.IPAddr");
			if (!mask.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.SubnetMask");
			if (!portAddr.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.TCPPort");
			if (!macAddr.matches(RegExpr.PATTERN_MAC))
				throw new IllegalArgumentException("Wrong input data.MACAddr");
			if (!gateway.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.DefGateway");
		}

		String cmdString = ipAddr + ",," + mask + "," + portAddr + ',' + gateway + "," + macAddr;
		String response = customCommand(36, cmdString);
		split(response, new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 36 with empty data and reads back up to four reply fields as IPAddr,
	 * SubnetMask, TCPPort and MACAddr.
	 */
	@Override
	public FiscalResponse command36Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {

		String[] buffer = split(customCommand(36, ""), new String[] { "," });

		FiscalResponse response = new FiscalResponse(4);
		if (0 < buffer.length)
			response.put("IPAddr", buffer[0]);
		if (1 < buffer.length)
			response.put("SubnetMask", buffer[1]);
		if (2 < buffer.length)
			response.put("TCPPort", buffer[2]);
		if (3 < buffer.length)
			response.put("MACAddr", buffer[3]);
		return response;
	}

	/**
	 * Queries command 37 with selector 1. An empty RegNumCode sends just 1; a non-empty code is
	 * appended after a comma, so code 42 sends 1,42. The code is matched against
	 * RegExpr._1_999999999 only when it is non-empty and checking is on. The seven command37
	 * methods below repeat this logic with selectors 2 to 8 and differ only in the reply keys they
	 * fill.
	 */
	@Override
	public FiscalResponse command37Variant0Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "1";
		if ((0 < RegNumCode.length())) {
			// The else binds to this if. With checking off a non-empty code is appended
			// unvalidated; with checking on a mismatch throws before customCommand is reached.
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "1," + RegNumCode;
		}
		// Reply fields in order are ErrorCode, DT, Closure, FiscRec, LastFiscal, LastDoc and
		// Journal. Up to seven keys are set, depending on how many fields arrive.
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(1);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("DT", buffer[1]);
		if (2 < buffer.length)
			response.put("Closure", buffer[2]);
		if (3 < buffer.length)
			response.put("FiscRec", buffer[3]);
		if (4 < buffer.length)
			response.put("LastFiscal", buffer[4]);
		if (5 < buffer.length)
			response.put("LastDoc", buffer[5]);
		if (6 < buffer.length)
			response.put("Journal", buffer[6]);
		return response;
	}

	/**
	 * Selector 2 form. The reply is read as ErrorCode, eight values S1 to S8, then Total and
	 * GTotal, so a complete reply has eleven comma-separated fields.
	 */
	@Override
	public FiscalResponse command37Variant1Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "2";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "2," + RegNumCode;
		}

		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(11);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("S1", buffer[1]);
		if (2 < buffer.length)
			response.put("S2", buffer[2]);
		if (3 < buffer.length)
			response.put("S3", buffer[3]);
		if (4 < buffer.length)
			response.put("S4", buffer[4]);
		if (5 < buffer.length)
			response.put("S5", buffer[5]);
		if (6 < buffer.length)
			response.put("S6", buffer[6]);
		if (7 < buffer.length)
			response.put("S7", buffer[7]);
		if (8 < buffer.length)
			response.put("S8", buffer[8]);
		if (9 < buffer.length)
			response.put("Total", buffer[9]);
		if (10 < buffer.length)
			response.put("GTotal", buffer[10]);
		return response;
	}

	/**
	 * Selector 3 form. After ErrorCode the reply is read as DiscountN, DiscountS, MarkUpN,
	 * MarkUpS, VoidN, VoidS, CancelN and CancelS, nine fields in all.
	 */
	@Override
	public FiscalResponse command37Variant2Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "3";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "3," + RegNumCode;
		}
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(9);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("DiscountN", buffer[1]);
		if (2 < buffer.length)
			response.put("DiscountS", buffer[2]);
		if (3 < buffer.length)
			response.put("MarkUpN", buffer[3]);
		if (4 < buffer.length)
			response.put("MarkUpS", buffer[4]);
		if (5 < buffer.length)
			response.put("VoidN", buffer[5]);
		if (6 < buffer.length)
			response.put("VoidS", buffer[6]);
		if (7 < buffer.length)
			response.put("CancelN", buffer[7]);
		if (8 < buffer.length)
			response.put("CancelS", buffer[8]);
		return response;
	}

	/**
	 * Selector 4 form. After ErrorCode the reply is read as CashInN, CashInS, CashOutN, CashOutS
	 * and CashSum.
	 */
	@Override
	public FiscalResponse command37Variant3Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "4";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "4," + RegNumCode;
		}
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(6);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("CashInN", buffer[1]);
		if (2 < buffer.length)
			response.put("CashInS", buffer[2]);
		if (3 < buffer.length)
			response.put("CashOutN", buffer[3]);
		if (4 < buffer.length)
			response.put("CashOutS", buffer[4]);
		if (5 < buffer.length)
			response.put("CashSum", buffer[5]);
		return response;
	}

	/**
	 * Selector 5 form. After ErrorCode come eight payment fields: CashPaid, CredPaid, CardPaid,
	 * CheckPaid and Payd1 to Payd4.
	 */
	@Override
	public FiscalResponse command37Variant4Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "5";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "5," + RegNumCode;
		}
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(9);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("CashPaid", buffer[1]);
		if (2 < buffer.length)
			response.put("CredPaid", buffer[2]);
		if (3 < buffer.length)
			response.put("CardPaid", buffer[3]);
		if (4 < buffer.length)
			response.put("CheckPaid", buffer[4]);
		if (5 < buffer.length)
			response.put("Payd1", buffer[5]);
		if (6 < buffer.length)
			response.put("Payd2", buffer[6]);
		if (7 < buffer.length)
			response.put("Payd3", buffer[7]);
		if (8 < buffer.length)
			response.put("Payd4", buffer[8]);
		return response;
	}

	/**
	 * Selector 6 form. Only ErrorCode and DT are read from the reply.
	 */
	@Override
	public FiscalResponse command37Variant5Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "6";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "6," + RegNumCode;
		}
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(2);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("DT", buffer[1]);
		return response;
	}

	/**
	 * Selector 7 form. It reads the same ErrorCode and DT keys as the selector 6 method; only the
	 * selector digit sent differs.
	 */
	@Override
	public FiscalResponse command37Variant6Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "7";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "7," + RegNumCode;
		}
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(2);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("DT", buffer[1]);
		return response;
	}

	/**
	 * Selector 8 form. The reply is read as ErrorCode, PLU, PluTotal and PluName.
	 */
	@Override
	public FiscalResponse command37Variant7Version0(String RegNumCode) throws IOException, FiscalException,
			IllegalArgumentException {
		String strCommand = "8";
		if ((0 < RegNumCode.length())) {
			if (isChkInputParams() && !RegNumCode.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.");
			else
				strCommand = "8," + RegNumCode;
		}
		String[] buffer = split(customCommand(37, strCommand), new String[] { "," });
		FiscalResponse response = new FiscalResponse(4);
		if (0 < buffer.length)
			response.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			response.put("PLU", buffer[1]);
		if (2 < buffer.length)
			response.put("PluTotal", buffer[2]);
		if (3 < buffer.length)
			response.put("PluName", buffer[3]);
		return response;
	}

	/**
	 * Sends command 38 with empty data and keeps only the first reply field, under Allreceipt. Any
	 * further fields are ignored.
	 */
	@Override
	public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(38, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(1);
		if (0 < buffer.length)
			deviceResponse.put("Allreceipt", buffer[0]);
		return deviceResponse;
	}

	/**
	 * Uses the same parse as command38Variant0Version0, keeping only the first field under
	 * Allreceipt, for command 39.
	 */
	@Override
	public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(39, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("Allreceipt", buffer[0]);
		return deviceResponse;
	}

	/**
	 * Passes GPIOState verbatim as the command 41 data. With checking on it must match
	 * RegExpr._8_16_Byte_0_1 or IllegalArgumentException is thrown before sending.
	 */
	@Override
	public FiscalResponse command41Variant0Version0(String GPIOState) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !GPIOState.matches(RegExpr._8_16_Byte_0_1))
			throw new IllegalArgumentException("Wrong input data.");

		String response = customCommand(41, GPIOState);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, Text must match RegExpr._UpTo36Symbol. It is then sent as the command 42
	 * data, and the raw reply is returned under Result.
	 */
	@Override
	public FiscalResponse command42Variant0Version0(String Text) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams() && !Text.matches(RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");

		String response = customCommand(42, "" + Text);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Validates Text with the same pattern as command42Variant0Version0. The command 42 data built
	 * here consists of Text alone.
	 */
	@Override
	public FiscalResponse command42Variant1Version0(String Text, String bold, String logo) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !Text.matches(RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");

		String response = customCommand(42, "" + Text);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	@Override
	public FiscalResponse command43Variant0Version0(String lineNumber, String Text) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!lineNumber.matches("^[0-7]$"))
				throw new IllegalArgumentException("Wrong input data." + "Line number 0...7");
			if (!Text.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Text of the line up 42 symbols");
		}

		lineNumber = "" + lineNumber;

		String response = customCommand(43, lineNumber + Text);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Prepends option to text with no separator. String.matches requires the whole string to
	 * match, so the check accepts either one character from the bracketed set, which also contains
	 * literal commas, or exactly SIM. The text argument is not checked here.
	 */
	@Override
	public FiscalResponse command43Variant1Version0(String option, String text) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
				throw new IllegalArgumentException("Wrong input data." + "Print option");
		}

		option = "" + option;

		String response = customCommand(43, option + text);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	@Override
	public FiscalResponse command43Variant2Version0(String option) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
				throw new IllegalArgumentException("Wrong input data." + "Print option");
		}

		String response = customCommand(43, "I" + option);

		String[] buffer = split(response, new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(1);
		if (0 < buffer.length)
			deviceResponse.put("ItemValue", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("ItemValueEx", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Sends the line count as the command 44 data. With checking on it must match RegExpr._0_99.
	 */
	@Override
	public FiscalResponse command44Variant0Version0(String LinesNumber) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!LinesNumber.matches(RegExpr._0_99))
				throw new IllegalArgumentException("Wrong input data." + "Lines to feed 0-99");
		}

		String response = customCommand(44, LinesNumber + "");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 45 with empty data and returns the raw reply under Result.
	 */
	@Override
	public FiscalResponse command45Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(45, "");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Opens a document with command 46. With checking on, the method validates the mandatory
	 * operator, password and POS first, then the optional invoice pair, the optional UNP, the
	 * storno type and the related document number. It then checks the optional related UNP group
	 * and the optional reason. InvoiceNum is checked only when InvoiceType is non-empty, and
	 * RelatedDocDT and RelatedFM only when RelatedUNP is non-empty. These conditions mirror which
	 * groups the builder below appends.
	 */
	@Override
	public FiscalResponse command46Variant0Version0(String OperNum, String OperPass, String POS, String InvoiceType,
			String InvoiceNum, String UNP, String FiscStorno, String RelatedDocNum, String RelatedUNP,
			String RelatedDocDT, String RelatedFM, String StornoReason) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!OperNum.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data." + "Operator number  1...16");
			if (!OperPass.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Operator password is not ascii string of digits. Length  4...8");
			if (!POS.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data ." + "Number of point of sale (tillNumber) is not  1...99999");
			if (0 < InvoiceType.length()) {
				if (!InvoiceType.matches(RegExpr._I))
					throw new IllegalArgumentException("Wrong input data." + "Invoice is not I");
				if (!InvoiceNum.matches(RegExpr._1_9999999999))
					throw new IllegalArgumentException("Wrong input data ." + "Invoice number 1 - 9999999999");
			}
			if (0 < UNP.length()) {
				if (!UNP.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data ." + "Format UNP- DT000600-0001-0001000");
			}
			if (!FiscStorno.matches(RegExpr._E_R_T))
				throw new IllegalArgumentException("Wrong input data ." + "StType is not E,R or T");
			if (!RelatedDocNum.matches(RegExpr._0_99999999))
				throw new IllegalArgumentException("Wrong input data ." + "DocNum 1 - 9999999");

			if (0 < RelatedUNP.length()) {
				if (!RelatedUNP.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data." + "Format UNP- DT000600-OP01-0001000");
				if (!RelatedDocDT.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data ." + "Format DocDateTime DDMMYYhhmmss");
				if (!RelatedFM.matches(RegExpr._4to8Digit))
					throw new IllegalArgumentException("Wrong input data ." + "FMNumber 8 digits");
			}
			if (0 < StornoReason.length()) {
				if (!StornoReason.matches(RegExpr._UpTo30Symbol))
					throw new IllegalArgumentException("Wrong input data ." + "StornoReason Up to 30 symbols");
			}
		}

		// Optional groups are dropped entirely when their leading field is empty, so later fields
		// move forward. Example: operator 1, password P, POS 7, no invoice or UNP, storno type E,
		// related number 123, and no related UNP or reason give 1,P,7,E123. Adding reason R gives
		// 1,P,7,E123#R.
		String cmd = OperNum + "," + OperPass + "," + POS + ",";
		if (0 < InvoiceType.length())
			cmd += InvoiceType + "," + InvoiceNum + ",";
		if (0 < UNP.length())
			cmd += UNP + ",";
		// The storno type and the related document number are joined with no separator between
		// them.
		cmd += FiscStorno + RelatedDocNum;
		if (0 < RelatedUNP.length()) {
			// RelatedDocDT and RelatedFM travel only together with RelatedUNP, each preceded by a
			// comma. When RelatedUNP is empty, the other two are not sent even if set.
			cmd += "," + RelatedUNP + "," + RelatedDocDT + "," + RelatedFM;
		}
		if (0 < StornoReason.length())
			cmd += "#" + StornoReason;

		String response = customCommand(46, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, Text must match RegExpr._UpTo20Symbol. It is sent as the command 47 data
	 * and the raw reply is returned under Result.
	 */
	@Override
	public FiscalResponse command47Variant0Version0(String Text) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Text.matches(RegExpr._UpTo20Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Text to display ( up to 20 symbols )");
		}

		String response = customCommand(47, "" + Text);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Returns the inherited maxLinesToFeed value unchanged.
	 */
	@Override
	public int getMaxLinesToFeed() {
		return maxLinesToFeed;
	}

	/**
	 * Builds operNum,pswd,POS and adds ,UNP only when UNP is non-empty, for example 1,P,7 or
	 * 1,P,7,U. The operator number is checked against RegExpr._1_30 here. The reply fills
	 * AllReceipt and FiscReceipt from its first two fields.
	 */
	@Override
	public FiscalResponse command48Variant0Version0(String operNum, String pswd, String POS, String UNP)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operNum.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data." + "Operator number  1...30");
			if (!pswd.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Operator password is not ascii string of digits. Length  4...8");
			if (!POS.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data ." + "Number of point of sale (tillNumber) is not 1...99999");
			if (0 < UNP.length()) {
				if (!UNP.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data." + "Format UNP- DT000600-OP01-0001000");
			}
		}

		String cmd = operNum + ",";
		cmd += pswd + ",";
		cmd += POS;
		if (0 < UNP.length())
			cmd += "," + UNP;

		String[] buffer = split(customCommand(48, cmd), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("AllReceipt", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FiscReceipt", buffer[1]);
		return deviceResponse;
	}

	@Override
	public FiscalResponse command48Variant1Version0(String operNum, String pswd, String POS, String UNP)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operNum.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data." + "Operator number  1...30");
			if (!pswd.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Operator password is not ascii string of digits. Length  4...8");
			if (!POS.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data ." + "Number of point of sale (tillNumber) is not  1...99999");
			if (0 < UNP.length()) {
				if (!UNP.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data." + "Format UNP- DT000600-OP01-0001000");
			}
		}

		String cmd = operNum + ",";
		cmd += pswd + ",";
		cmd += POS + ",";
		cmd += "I";
		if (0 < UNP.length())
			cmd += "," + UNP;

		String[] buffer = split(customCommand(48, cmd), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("AllReceipt", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FiscReceipt", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Sends command 48 with empty data and stores the whole, unsplit reply under UNP.
	 */
	@Override
	public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {

		String response = customCommand(48, "");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("UNP", response);
		return deviceResponse;
	}

	/**
	 * Registers a sale line with command 49, keyed by a tax class. With checking on, non-empty
	 * descriptions must match RegExpr._UpTo42Symbol, Price and any Quantity must not exceed
	 * MAX_PRICE, and a non-empty percent must lie in the range -99 to 99. Price is parsed with
	 * Double.valueOf, so an empty or non-numeric Price throws NumberFormatException, which is
	 * itself an IllegalArgumentException.
	 */
	@Override
	public FiscalResponse command49Variant0Version0(String L1, String L2, String vatClass, String Price,
			String Quantity, String QuantityText, String percent) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
			if (0 < L2.length() && !L2.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
			if (!vatClass.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < QuantityText.length() && !QuantityText.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (0 < percent.length()
					&& (-99.0 > Double.valueOf(percent) || Double.valueOf(percent) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}

		// Layout: L1, then a newline and L2 when present, a tab, the tax class joined directly to
		// the price, then *quantity, #quantity text and ,percent as present. Example: L1 Bread, no
		// L2, class B, price 1.50, quantity 2 and percent -10 give Bread, a tab, then B1.50*2,-10.
		String cmd = "";

		if (0 < L1.length()) {
			cmd += L1;
		}
		if (0 < L2.length()) {
			// When L1 is empty but L2 is not, the data starts with the newline, followed by L2.
			cmd += "\n" + L2;
		}

		cmd += "\t" + vatClass + Price;

		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}

		if (0 < percent.length()) {
			cmd += "," + percent;

		}

		String response = customCommand(49, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Uses the same layout as command49Variant0Version0, except that the adjustment follows a
	 * semicolon instead of a comma. The adjustment is also bounded only above, by MAX_PRICE,
	 * rather than to -99 to 99. Example: Bread, a tab, then B1.50*2;0.30.
	 */
	@Override
	public FiscalResponse command49Variant1Version0(String L1, String L2, String vatClass, String Price,
			String Quantity, String QuantityText, String percent) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (0 < L2.length() && !L2.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (!vatClass.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < QuantityText.length() && !QuantityText.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (0 < percent.length() && MAX_PRICE < Double.valueOf(percent))
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}

		String cmd = "";

		if (0 < L1.length()) {
			cmd += L1;
		}
		if (0 < L2.length()) {
			cmd += "\n" + L2;
		}

		cmd += "\t" + vatClass + Price;

		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}

		if (0 < percent.length()) {
			cmd += ";" + percent;

		}

		String response = customCommand(49, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Department-based sale. The department number replaces the tax class and has a tab on each
	 * side, giving for example Bread, a tab, 3, a tab, 1.50*2. With checking on, descriptions must
	 * match RegExpr._UpTo22Symbol and Dep must parse as an integer from 1 to MAX_DEPARTMENT. A
	 * non-numeric Dep throws NumberFormatException from Integer.valueOf.
	 */
	@Override
	public FiscalResponse command49Variant0Version1(String L1, String L2, String Dep, String Price, String Quantity,
			String QuantityText, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (0 < L2.length() && !L2.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (1 > Integer.valueOf(Dep) || Integer.valueOf(Dep) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < QuantityText.length() && !QuantityText.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (0 < percent.length()
					&& (-99.0 > Double.valueOf(percent) || Double.valueOf(percent) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}

		String cmd = "";

		if (0 < L1.length()) {
			cmd += L1;
		}
		if (0 < L2.length()) {
			cmd += "\n" + L2;
		}

		cmd += "\t" + Dep + "\t" + Price;

		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}

		if (0 < percent.length()) {
			cmd += "," + percent;
		}

		String response = customCommand(49, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Combines the department layout of command49Variant0Version1 with the semicolon adjustment of
	 * command49Variant1Version0. Descriptions are checked against RegExpr._UpTo42Symbol and the
	 * adjustment is bounded above by MAX_PRICE.
	 */
	@Override
	public FiscalResponse command49Variant1Version1(String L1, String L2, String Dep, String Price, String Quantity,
			String QuantityText, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (0 < L2.length() && !L2.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (1 > Integer.valueOf(Dep) || Integer.valueOf(Dep) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < QuantityText.length() && !QuantityText.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (0 < percent.length() && MAX_PRICE < Double.valueOf(percent))
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}

		String cmd = "";

		if (0 < L1.length()) {
			cmd += L1;
		}
		if (0 < L2.length()) {
			cmd += "\n" + L2;
		}
		cmd += "\t" + Dep + "\t" + Price;

		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}

		if (0 < percent.length()) {
			cmd += ";" + percent;
		}

		String response = customCommand(49, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(2);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends DateFrom,DateTo when DateFrom is non-empty and empty data otherwise. DateTo is
	 * validated and sent only in the first case, so an empty DateFrom makes DateTo irrelevant even
	 * if it holds a value.
	 */
	@Override
	public FiscalResponse command50Variant0Version0(String DateFrom, String DateTo) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < DateFrom.length()) {
				if (!DateFrom.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data." + "Use date format DDMMYY.");
				if (!DateTo.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data." + "Use date format DDMMYY.");
			}
		}

		String cmd = "";
		if (0 < DateFrom.length()) {
			cmd += DateFrom + "," + DateTo;
		}

		// The first reply field packs two values: its first character goes to F_RESULT and the
		// rest to AA. A first field 0123 therefore gives F_RESULT 0 and AA 123. An empty first
		// field makes substring(0, 1) throw StringIndexOutOfBoundsException. The later fields are
		// stored whole, since substring(0) returns the same text.
		String[] buffer = split(customCommand(50, cmd), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(6);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("AA", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("BB", buffer[1].substring(0));
		if (2 < buffer.length)
			deviceResponse.put("CC", buffer[2].substring(0));
		if (3 < buffer.length)
			deviceResponse.put("DD", buffer[3].substring(0));
		if (4 < buffer.length)
			deviceResponse.put("DDMMYY", buffer[4].substring(0));
		return deviceResponse;
	}

	/**
	 * The print and display flags are joined with no separator, so print 1 and display 0 send 10.
	 * The reply is read as SubTotal followed by one value for each tax group, A to H, nine fields
	 * in all.
	 */
	@Override
	public FiscalResponse command51Variant0Version0(String print, String display) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Print is not 0 or 1.");
			if (!display.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Display is not 0 or 1.");
		}

		String response = customCommand(51, print + display);
		String[] buffer = split(response, new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(9);
		if (0 < buffer.length)
			deviceResponse.put("SubTotal", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("TaxA", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxB", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxC", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxD", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxE", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxF", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxG", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxH", buffer[8]);
		return deviceResponse;
	}

	/**
	 * Uses the same flags and reply layout as command51Variant0Version0, with ,percent appended,
	 * for example 10,-5. Under checking the percent is parsed with Double.valueOf, so an empty
	 * percent throws NumberFormatException.
	 */
	@Override
	public FiscalResponse command51Variant1Version0(String print, String display, String percent) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Print is not 0 or 1.");
			if (!display.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Display is not 0 or 1.");
			if (-99.0 > Double.valueOf(percent) || Double.valueOf(percent) > 99.0)
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}

		String response = customCommand(51, print + display + "," + percent);
		String[] buffer = split(response, new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(9);
		if (0 < buffer.length)
			deviceResponse.put("SubTotal", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("TaxA", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxB", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxC", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxD", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxE", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxF", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxG", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxH", buffer[8]);
		return deviceResponse;
	}

	/**
	 * Uses the same flags and reply layout, followed by a semicolon and the amount, for example
	 * 10;2.00. With checking on, only an upper bound of 99999999 is enforced on the amount.
	 */
	@Override
	public FiscalResponse command51Variant2Version0(String print, String display, String amount) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Print is not 0 or 1.");
			if (!display.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data." + "Display is not 0 or 1.");
			if (Double.valueOf(amount) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}

		String response = customCommand(51, print + display + ";" + amount);
		String[] buffer = split(response, new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(9);
		if (0 < buffer.length)
			deviceResponse.put("SubTotal", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("TaxA", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxB", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxC", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxD", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxE", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxF", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxG", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxH", buffer[8]);
		return deviceResponse;

	}

	/**
	 * Builds the command 52 data like command49Variant0Version0 but with a single description
	 * line. The layout is L1, a tab, the tax class joined to the price, then *quantity, #quantity
	 * text and ,percent as present. The percent is limited to -99 to 99 when checking, and the raw
	 * reply is returned under Result.
	 */
	@Override
	public FiscalResponse command52Variant0Version0(String L1, String vatClass, String Price, String Quantity,
			String QuantityText, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!vatClass.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < percent.length()
					&& (-99.0 > Double.valueOf(percent) || Double.valueOf(percent) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		String cmd = "";
		if (0 < L1.length()) {
			cmd += L1;
		}

		cmd += "\t" + vatClass + Price;
		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}
		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}
		if (0 < percent.length()) {
			cmd += "," + percent;
		}

		String response = customCommand(52, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Semicolon-adjustment form of command52Variant0Version0. L1 is checked against
	 * RegExpr._UpTo42Symbol and the adjustment is bounded above by MAX_PRICE.
	 */
	@Override
	public FiscalResponse command52Variant1Version0(String L1, String vatClass, String Price, String Quantity,
			String QuantityText, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!vatClass.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < percent.length() && MAX_PRICE < Double.valueOf(percent))
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String cmd = "";
		if (0 < L1.length()) {
			cmd += L1;
		}
		cmd += "\t" + vatClass + Price;
		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}
		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}
		if (0 < percent.length()) {
			cmd += ";" + percent;
		}

		String response = customCommand(52, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Department form of command 52. The department number is followed directly by the price with
	 * no separator, so department 3 and price 1.50 produce a tab followed by 31.50. With checking
	 * on, Dep must parse to 1 through MAX_DEPARTMENT and a non-empty percent must lie in -99 to
	 * 99.
	 */
	@Override
	public FiscalResponse command52Variant0Version1(String L1, String Dep, String Price, String Quantity,
			String QuantityText, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (1 > Integer.valueOf(Dep) || Integer.valueOf(Dep) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < percent.length()
					&& (-99.0 > Double.valueOf(percent) || Double.valueOf(percent) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}

		String cmd = "";
		if (0 < L1.length()) {
			cmd += L1;
		}

		cmd += "\t" + Dep + Price;
		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}

		if (0 < percent.length()) {
			cmd += "," + percent;
		}

		String response = customCommand(52, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Department form with the semicolon adjustment. It has the same joined department-and-price
	 * layout as command52Variant0Version1, and the adjustment is bounded above by MAX_PRICE.
	 */
	@Override
	public FiscalResponse command52Variant1Version1(String L1, String Dep, String Price, String Quantity,
			String QuantityText, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (1 > Integer.valueOf(Dep) || Integer.valueOf(Dep) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (MAX_PRICE < Double.valueOf(Price))
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (0 < Quantity.length() && MAX_PRICE < Double.valueOf(Quantity))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < percent.length() && MAX_PRICE < Double.valueOf(percent))
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}

		String cmd = "";
		if (0 < L1.length()) {
			cmd += L1;
		}

		cmd += "\t" + Dep + Price;
		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}
		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}

		if (0 < percent.length()) {
			cmd += ";" + percent;
		}

		String response = customCommand(52, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Payment entry. The data is L1, a newline and L2 when present, a tab, then PaidCode and
	 * Amount joined with no separator. For example, code P and amount 10.00 give a tab followed by
	 * P10.00. With checking on, a non-empty Amount must lie within plus or minus 9999999999.
	 */
	@Override
	public FiscalResponse command53Variant0Version0(String L1, String L2, String PaidCode, String Amount)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length() && !L1.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (0 < L2.length() && !L2.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (0 < PaidCode.length() && !PaidCode.matches(RegExpr._PaiedModes))
				throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
			if (0 < Amount.length() && (-9.999999999E09 > Double.valueOf(Amount) || Double.valueOf(Amount) > 9.999999999E09))
				throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
		}
		String cmd = "";

		if (0 < L1.length()) {
			cmd += L1;
		}
		if (0 < L2.length()) {
			cmd += "\n" + L2;
		}

		cmd += "\t";

		if (0 < PaidCode.length()) {
			cmd += PaidCode;
		}

		if (0 < Amount.length()) {
			cmd += Amount;
		}

		// The reply is not split. Its first character goes to PaidCode and the remainder to
		// Amount_Out, so the reply must hold at least one character or substring throws
		// StringIndexOutOfBoundsException.
		String response = customCommand(53, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(2);
		deviceResponse.put("PaidCode", response.substring(0, 1));
		deviceResponse.put("Amount_Out", response.substring(1));
		return deviceResponse;
	}

	/**
	 * With checking on, where must match RegExpr._UpTo36Symbol. It is sent as the command 54 data
	 * and the raw reply is returned under Result.
	 */
	@Override
	public FiscalResponse command54Variant0Version0(String where) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !where.matches(RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");

		String response = customCommand(54, "" + where);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	@Override
	public FiscalResponse command54Variant1Version0(String lines, String code, String where) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!lines.matches(RegExpr._0_4))
				throw new IllegalArgumentException("Wrong input data.");
			if (!code.matches(RegExpr._BHI))
				throw new IllegalArgumentException("Wrong input data.");
			if (!where.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
		}

		String response = customCommand(54, "\t" + lines + code + "," + where);
		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 56 with empty data and stores the first two reply fields as Allreceipt and
	 * FiscReceipt.
	 */
	@Override
	public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(56, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("Allreceipt", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FiscReceipt", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Sends EIK followed by each non-empty optional field, each after a tab. Empty fields are
	 * skipped rather than left as empty slots. With Symbol empty and Receiver R, the data is EIK,
	 * a tab, then R, so R occupies the position Symbol would have had. ExtraHeader is appended
	 * without a pattern check.
	 */
	@Override
	public FiscalResponse command57Variant0Version0(String EIK, String Symbol, String Receiver, String Client,
			String TaxNo, String ExtraHeader) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!EIK.matches(RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data." + "EIK 9-14 symbol.");
			if (0 < Symbol.length() && !Symbol.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Seller up to 26 symbol.");
			if (0 < Receiver.length() && !Receiver.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Receiver up to 26 symbol.");
			if (0 < Client.length() && !Client.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Client up to 26 symbol.");
			if (0 < TaxNo.length() && !TaxNo.matches(RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data." + "TaxNo 10-14 symbol.");
		}

		String cmd = "" + EIK;
		if (0 < Symbol.length())
			cmd += "\t" + Symbol;
		if (0 < Receiver.length())
			cmd += "\t" + Receiver;
		if (0 < Client.length())
			cmd += "\t" + Client;
		if (0 < TaxNo.length())
			cmd += "\t" + TaxNo;
		if (0 < ExtraHeader.length())
			cmd += "\t" + ExtraHeader;

		String response = customCommand(57, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * PLU sale. With checking on, PLU must parse within plus or minus MAX_PLU, Department within 1
	 * to MAX_DEPARTMENT, and a non-empty DiscAddP within -99 to 99. Integer.valueOf runs on
	 * Department whenever checking is on, so an empty Department then throws NumberFormatException
	 * even though the builder below treats it as optional.
	 */
	@Override
	public FiscalResponse command58Variant0Version0(String prefix, String PLU, String Department, String Quantity,
			String QuantityText, String DiscAddP) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (-1 * MAX_PLU > Integer.valueOf(PLU) || Integer.valueOf(PLU) > MAX_PLU)
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (1 > Integer.valueOf(Department) || Integer.valueOf(Department) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (0 < Quantity.length() && Double.valueOf(Quantity) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < QuantityText.length() && !QuantityText.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (0 < DiscAddP.length()
					&& (-99.0 > Double.valueOf(DiscAddP) || Double.valueOf(DiscAddP) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		// "D" prefix marks the PLU sale as void
		String cmd = ("D".equals(prefix) ? "D" : "") + PLU;

		// A non-empty Department is wrapped in tabs on both sides, and DiscAddP is appended last
		// with no separator of its own. With no prefix, PLU 15, department 2, quantity 3 and empty
		// text and discount, the data is 15, a tab, 2, a tab, then *3. A prefix other than exactly
		// D contributes nothing.
		if (0 < Department.length()) {
			cmd += "\t" + Department + "\t";
		}
		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}
		cmd += DiscAddP;

		String response = customCommand(58, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Uses the same layout as command58Variant0Version0. The trailing DiscAddV is bounded by plus
	 * or minus MAX_PRICE instead of plus or minus 99, and it is likewise appended with no
	 * separator.
	 */
	@Override
	public FiscalResponse command58Variant0Version1(String prefix, String PLU, String Department, String Quantity,
			String QuantityText, String DiscAddV) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (-1 * MAX_PLU > Integer.valueOf(PLU) || Integer.valueOf(PLU) > MAX_PLU)
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (1 > Integer.valueOf(Department) || Integer.valueOf(Department) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (0 < Quantity.length() && Double.valueOf(Quantity) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (0 < QuantityText.length() && !QuantityText.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (0 < DiscAddV.length() && (-MAX_PRICE > Double.valueOf(DiscAddV) || Double.valueOf(DiscAddV) > MAX_PRICE))
				throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00." );
		}
		// Only the exact text D is kept as a prefix; any other prefix value, including lowercase
		// d, is dropped.
		String cmd = ("D".equals(prefix) ? "D" : "") + PLU;

		if (0 < Department.length()) {
			cmd += "\t" + Department + "\t";
		}
		if (0 < Quantity.length()) {
			cmd += "*" + Quantity;
		}

		if (0 < QuantityText.length()) {
			cmd += "#" + QuantityText;
		}
		cmd += DiscAddV;

		String response = customCommand(58, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 60 with empty data and returns the raw reply under Result.
	 */
	@Override
	public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(60, "");

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Date and time are sent separated by a single space, as SetDate SetTime. With checking on,
	 * each must match its RegExpr pattern before anything is sent.
	 */
	@Override
	public FiscalResponse command61Variant0Version0(String SetDate, String SetTime) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!SetDate.matches(RegExpr._DD_MM_YY))
				throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
			if (!SetTime.matches(RegExpr._HH_MM_SS))
				throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
		}

		String cmd = "" + SetDate + " " + SetTime;

		String response = customCommand(61, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Splits the reply on a space, not a comma, and stores the first two parts as Date and Time.
	 */
	@Override
	public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(62, ""), new String[] { " " });
		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("Date", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Time", buffer[1]);
		return deviceResponse;
	}

	@Override
	public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(63, "");

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, print must match RegExpr._x01. The reply is read as ErrCode, Closure,
	 * eight tax-group values A to H, and ClosureDate, eleven fields in all.
	 */
	@Override
	public FiscalResponse command64Variant0Version0(String print) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._x01))
				throw new IllegalArgumentException("Wrong input data. Option (0,1)");
		}

		String[] buffer = split(customCommand(64, print), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(11);
		if (0 < buffer.length)
			deviceResponse.put("ErrCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Closure", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxA", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxB", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxC", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxD", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxE", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxF", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxG", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("TaxH", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("ClosureDate", buffer[10]);
		return deviceResponse;
	}

	/**
	 * With checking on, Option must match RegExpr._x01. Up to eight reply fields are stored as
	 * TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command65Variant0Version0(String Option) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Option.matches(RegExpr._x01))
				throw new IllegalArgumentException("Wrong input data." + " Option [0-1].");
		}

		String[] buffer = split(customCommand(65, Option + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);
		if (0 < buffer.length)
			deviceResponse.put("TaxA", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("TaxB", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxC", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxD", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxE", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxF", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxG", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxH", buffer[7]);
		return deviceResponse;
	}

	/**
	 * Start and End are validated only when Start is non-empty and checking is on. Both are always
	 * sent as Start,End, so two empty arguments send a lone comma. The reply is read as start, end
	 * and current.
	 */
	@Override
	public FiscalResponse command66Variant0Version0(String Start, String End) throws IOException, FiscalException,
			IllegalArgumentException {
		if (0 < Start.length()) {
			if (isChkInputParams()) {
				if (!Start.matches(RegExpr._10digit))
					throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
				if (!End.matches(RegExpr._10digit))
					throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
			}
		}

		String[] buffer = split(customCommand(66, Start + "," + End), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(3);
		if (0 < buffer.length)
			deviceResponse.put("start", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("end", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("current", buffer[2]);
		return deviceResponse;
	}

	/**
	 * Sends command 68 with empty data and reads up to two reply fields as Free and Total.
	 */
	@Override
	public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(68, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(1);
		if (0 < buffer.length)
			deviceResponse.put("Free", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Total", buffer[1]);
		return deviceResponse;
	}

	/**
	 * With checking on, ReportType must match RegExpr._0_2. The reply is read as Closure, FM_Total
	 * and one total per tax group, A to H.
	 */
	@Override
	public FiscalResponse command69Variant0Version0(String ReportType) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!ReportType.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
		}

		String[] buffer = split(customCommand(69, ReportType + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(10);
		if (0 < buffer.length)
			deviceResponse.put("Closure", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FM_Total", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("totA", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("totB", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("totC", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("totD", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("totE", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("totF", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("totG", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("totH", buffer[9]);
		return deviceResponse;
	}

	/**
	 * With checking on, Amount must match RegExpr._10d_2d. The reply is read as ExitCode, CashSum,
	 * ServIn and ServOut.
	 */
	@Override
	public FiscalResponse command70Variant0Version0(String Amount) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Amount.matches(RegExpr._10d_2d))
				throw new IllegalArgumentException("Wrong input data.Amount");
		}

		String[] buffer = split(customCommand(70, Amount + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(4);
		if (0 < buffer.length)
			deviceResponse.put("ExitCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("CashSum", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("ServIn", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("ServOut", buffer[3]);
		return deviceResponse;
	}

	/**
	 * Sends command 71 with empty data and returns the raw reply under Result.
	 */
	@Override
	public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(71, "");

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * prefix, costumer and Start are joined with no separators, followed by a comma and End.
	 * Prefix X, customer C, start 0001 and end 0002 give XC0001,0002. Only Start and End are
	 * checked, both against RegExpr._4d.
	 */
	@Override
	public FiscalResponse command73Variant0Version0(String prefix, String costumer, String Start, String End)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Start.matches(RegExpr._4d))
				throw new IllegalArgumentException("Wrong input data.Start");
			if (!End.matches(RegExpr._4d))
				throw new IllegalArgumentException("Wrong input data.Start");
		}

		String response = customCommand(73, prefix + costumer + Start + "," + End);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, Option must match RegExpr._WX. Up to six reply fields are stored as S0 to
	 * S5.
	 */
	@Override
	public FiscalResponse command74Variant0Version0(String Option) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Option.matches(RegExpr._WX))
				throw new IllegalArgumentException("Wrong input data.Option W,X");
		}

		String[] buffer = split(customCommand(74, Option + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(6);
		if (0 < buffer.length)
			deviceResponse.put("S0", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("S1", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("S2", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("S3", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("S4", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("S5", buffer[5]);
		return deviceResponse;
	}

	/**
	 * Sends L and stores the whole, unsplit reply under Nlines.
	 */
	@Override
	public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(74, "L");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Nlines", response);
		return deviceResponse;
	}

	/**
	 * Sends P and reads up to five reply fields as Len, Docs, Cuts, PwOns and MdRst.
	 */
	@Override
	public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(74, "P"), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(5);
		if (0 < buffer.length)
			deviceResponse.put("Len", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Docs", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Cuts", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("PwOns", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("MdRst", buffer[4]);
		return deviceResponse;
	}

	/**
	 * Sends R. Only the first character of the first field is kept as Lastprintdoc, and fields 1
	 * to 6 fill the remaining keys, so a complete reply has seven fields. An empty first field
	 * makes substring(0, 1) throw StringIndexOutOfBoundsException.
	 */
	@Override
	public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(74, "R"), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(6);
		if (0 < buffer.length)
			deviceResponse.put("Lastprintdoc", buffer[0].substring(0, 1));
		if (1 < buffer.length)
			deviceResponse.put("Nlastsentdoc", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Dtlastsentdoc", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("Minlastsuccesssent", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Nfirstnotsentdoc", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Dtfirstnotsentdoc", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Minfirstnotsuccesssent", buffer[6]);

		return deviceResponse;
	}

	/**
	 * With checking on, restore must match RegExpr._01. It is sent as the data, and the reply is
	 * read as Open, Items, Amount and Tender.
	 */
	@Override
	public FiscalResponse command75Variant0Version0(String restore) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!restore.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Restore 0-1");
		}

		String[] buffer = split(customCommand(75, restore), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(4);
		if (0 < buffer.length)
			deviceResponse.put("Open", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Items", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Amount", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("Tender", buffer[3]);
		return deviceResponse;
	}

	/**
	 * Any non-empty print sends T, and an empty print sends empty data. With checking on, print
	 * must match RegExpr._T. The reply is parsed with the same four keys as
	 * command75Variant0Version0.
	 */
	@Override
	public FiscalResponse command76Variant0Version0(String print) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!print.matches(RegExpr._T))
				throw new IllegalArgumentException("Wrong input data.Option T.");
		}

		String[] buffer = split(customCommand(76, (!"".equals(print) ? "" + "T" : "")), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(4);
		if (0 < buffer.length)
			deviceResponse.put("Open", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Items", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Amount", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("Tender", buffer[3]);
		return deviceResponse;
	}

	/**
	 * Sends startDate alone, or startDate,endDate when endDate is non-empty. With checking on,
	 * startDate must always match RegExpr._DDMMYY, while endDate is checked only when present.
	 */
	@Override
	public FiscalResponse command79Variant0Version0(String startDate, String endDate) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!startDate.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "Start date DDMMYY.");
			if (0 < endDate.length()) {
				if (!endDate.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data." + "End date DDMMYY.");
			}
		}

		String cmd = "";
		if (0 < endDate.length()) {
			cmd += startDate + "," + endDate;
		} else {
			cmd = startDate;
		}

		String response = customCommand(79, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends Freq,Duration when Freq is non-empty and empty data otherwise. With checking on, Freq
	 * must parse to 100 through 5000 and Duration to 50 through 2000. Duration is not examined
	 * when Freq is empty.
	 */
	@Override
	public FiscalResponse command80Variant0Version0(String Freq, String Duration) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < Freq.length()) {
				if (100 > Integer.valueOf(Freq) || Integer.valueOf(Freq) > 5000)
					throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
				if (50 > Integer.valueOf(Duration) || Integer.valueOf(Duration) > 2000)
					throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
			}
		}

		String cmd = "";
		if (0 < Freq.length())
			cmd = Freq + "," + Duration;

		String response = customCommand(80, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * SoundData is sent unchanged. With checking on, it must match an inline pattern whose
	 * repeated group is capped at 218 occurrences.
	 */
	@Override
	public FiscalResponse command80Variant1Version0(String SoundData) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!SoundData.matches("^([([A-G][@,#,&,^,+,-]{0,1})]|[0-9]{0,1}){0,218}$"))
				throw new IllegalArgumentException("Wrong input data.SoundData");
		}

		String response = customCommand(80, SoundData + "");

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 81 with empty data and reads up to two reply fields as Vh and Temp.
	 */
	@Override
	public FiscalResponse command81Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(81, ""), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("Vh", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Temp", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Writes twelve comma-separated fields in fixed order: Multiplier, Decimals, Currency,
	 * EnabledT, then TaxA to TaxH. Only the first four are checked. Unlike the skip-empty builders
	 * elsewhere, an empty tax value still keeps its slot, showing up as two adjacent commas.
	 */
	@Override
	public FiscalResponse command83Variant0Version0(String Multiplier, String Decimals, String Currency,
			String EnabledT, String TaxA, String TaxB, String TaxC, String TaxD, String TaxE, String TaxF, String TaxG,
			String TaxH) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Multiplier.matches("^[0-3]$"))
				throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
			if (!Decimals.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
			if (!Currency.matches(RegExpr._UpTo6Symbol))
				throw new IllegalArgumentException("Wrong input data.Currency up to 3symbol.");
			if (!EnabledT.matches(RegExpr._mask8byte))
				throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
		}

		String cmd = Multiplier + ",";
		cmd += Decimals + ",";
		cmd += Currency + ",";
		cmd += EnabledT + ",";
		cmd += TaxA + ",";
		cmd += TaxB + ",";
		cmd += TaxC + ",";
		cmd += TaxD + ",";
		cmd += TaxE + ",";
		cmd += TaxF + ",";
		cmd += TaxG + ",";
		cmd += TaxH;

		String response = customCommand(83, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 83 with empty data and reads the same twelve fields back, in the same order
	 * that command83Variant0Version0 writes them.
	 */
	@Override
	public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(83, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(12);
		if (0 < buffer.length)
			deviceResponse.put("Multiplier", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Decimals", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Currency_name", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("EnabledT", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxA", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxB", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxC", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxD", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxE", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("TaxF", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("TaxG", buffer[10]);
		if (11 < buffer.length)
			deviceResponse.put("TaxH", buffer[11]);
		return deviceResponse;
	}

	/**
	 * Barcode data is BarcodeType, then ,alignment when given, then ,* when ShowCode_HRI is
	 * non-empty, then a semicolon if Height_mm is non-empty or a comma otherwise, then Symbols.
	 * Only the emptiness of ShowCode_HRI and Height_mm matters. Type 1, alignment C, HRI set, no
	 * height and symbols 123 give 1,C,*,123; with a height this becomes 1,C,*;123.
	 */
	@Override
	public FiscalResponse command84Variant0Version0(String BarcodeType, String alignmnet, String ShowCode_HRI,
			String Height_mm, String Symbols) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!BarcodeType.matches(RegExpr._BARCODE_TYPE))
				throw new IllegalArgumentException("Wrong input data.Barcode Type.");
			if ((0 < alignmnet.length()) && !alignmnet.matches(RegExpr._LRC))
				throw new IllegalArgumentException("Wrong input data.Alignment type L,R or C.");
		}

		String cmd = "";

		cmd += BarcodeType;
		if (0 < alignmnet.length())
			cmd += "," + alignmnet;

		if (0 < ShowCode_HRI.length())
			cmd += "," + "*";

		if (0 < Height_mm.length())
			cmd += ";";
		else
			cmd += ",";

		cmd += Symbols;

		String response = customCommand(84, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends payCode,Name. With checking on, payCode must match RegExpr._ADD_PAY and Name must
	 * match RegExpr._UpTo24Symbol.
	 */
	@Override
	public FiscalResponse command85Variant0Version0(String payCode, String Name) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!payCode.matches(RegExpr._ADD_PAY))
				throw new IllegalArgumentException("Wrong input data.Option");
			if (!Name.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 24 symbol");
		}

		String cmd = payCode + ",";
		cmd += Name;

		String response = customCommand(85, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends payCode alone. Name is the first reply field minus its first character, so a first
	 * field 1Cash gives Cash. An empty first field makes substring(1) throw
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	public FiscalResponse command85Variant1Version0(String payCode) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!payCode.matches(RegExpr._ADD_PAY))
				throw new IllegalArgumentException("Wrong input data.Option ");
		}

		String[] buffer = split(customCommand(85, payCode + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(1);
		if (0 < buffer.length)
			deviceResponse.put("Name", buffer[0].substring(1));
		return deviceResponse;
	}

	/**
	 * Sends command 86 with empty data and stores the whole reply under DT.
	 */
	@Override
	public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(86, "");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("DT", response);
		return deviceResponse;
	}

	/**
	 * Sends T and stores the whole reply under DT, not the comma-split parts.
	 */
	@Override
	public FiscalResponse command86Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(86, "T");

		split(response, new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(6);
		deviceResponse.put("DT", response);
		return deviceResponse;
	}

	/**
	 * Defines a department as Dep,TaxClass,Line_1, plus a carriage return and Line_2 when Line_2
	 * is non-empty. For example, 5,1,Drinks. With checking on, Dep is parsed with Integer.valueOf,
	 * so a non-numeric value throws NumberFormatException.
	 */
	@Override
	public FiscalResponse command87Variant0Version0(String Dep, String TaxClass, String Line_1, String Line_2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if ((1 > Integer.valueOf(Dep)) || (Integer.valueOf(Dep) > MAX_DEPARTMENT))
				throw new IllegalArgumentException("Wrong input data." + "Department number 1-1200");

			if (!TaxClass.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data." + "Tax group 1-9");
			if (!Line_1.matches(RegExpr._UpTo28Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Line1 text up 28 symbol");
			if (0 < Line_2.length() && !Line_2.matches(RegExpr._UpTo34Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Line2 text up 34 symbol");
		}

		String cmd = Dep + "," + TaxClass + "," + Line_1;
		if (0 < Line_2.length())
			cmd += "\r" + Line_2;

		String response = customCommand(87, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * The department range check here is not wrapped in isChkInputParams(). It runs even with
	 * checking off, and a non-numeric Dep always throws NumberFormatException.
	 */
	@Override
	public FiscalResponse command88Variant0Version0(String Dep) throws IOException, FiscalException,
			IllegalArgumentException {
		if ((1 > Integer.valueOf(Dep)) || (Integer.valueOf(Dep) > MAX_DEPARTMENT))
			throw new IllegalArgumentException("Wrong input data." + "Department number 1-" + MAX_DEPARTMENT);

		String[] buffer = split(customCommand(88, Dep + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(7);
		// The first reply field's first character becomes ExitCode and the rest becomes TaxGr, so
		// a first field 0B gives 0 and B. The following fields are RecSales, RecSum, TotSales,
		// TotSum and Line1.
		if (0 < buffer.length)
			deviceResponse.put("ExitCode", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("TaxGr", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("RecSales", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("RecSum", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TotSales", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TotSum", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Line1", buffer[5]);
		return deviceResponse;
	}

	/**
	 * With checking on, test must match RegExpr._T. The reply is read as Result and Free.
	 */
	@Override
	public FiscalResponse command89Variant0Version0(String test) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !test.matches(RegExpr._T))
			throw new IllegalArgumentException("Wrong input data.Test T ");

		String[] buffer = split(customCommand(89, "" + test), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Free", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Splits the reply on both spaces and commas, so a space inside a value also starts a new
	 * field. Up to eight parts are stored in order, from Name to FM.
	 */
	@Override
	public FiscalResponse command90Variant0Version0(String Option) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !Option.matches(RegExpr._x01))
			throw new IllegalArgumentException("Wrong input data.option *,1");

		String[] buffer = split(customCommand(90, "" + Option), new String[] { " ", "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Name", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FwRevCountry", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("FwDate", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("FwTime", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Chk", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sw", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Ser", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("FM", buffer[7]);
		return deviceResponse;
	}

	/**
	 * With checking on, Type must match RegExpr._1_4. It is sent as the data and the raw reply is
	 * returned under Result.
	 */
	@Override
	public FiscalResponse command92Variant0Version0(String Type) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !Type.matches(RegExpr._1_4))
			throw new IllegalArgumentException("Wrong input data.Type 1-4");

		String response = customCommand(92, "" + Type);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends W followed by Type, for example W12. With checking on, Type must be zero to three
	 * digits from 0 to 3, so an empty Type also passes and sends just W.
	 */
	@Override
	public FiscalResponse command92Variant1Version0(String Type) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !Type.matches("^[0-3]{0,3}$"))
			throw new IllegalArgumentException("Wrong input data.Type 0-3");

		String response = customCommand(92, "W" + Type);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 93 with empty data and reads CntD, SumD, CntM and SumM.
	 */
	@Override
	public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(93, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(4);
		if (0 < buffer.length)
			deviceResponse.put("CntD", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("SumD", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("CntM", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SumM", buffer[3]);

		return deviceResponse;
	}

	/**
	 * prefix and suffix are joined to Start with no separators, followed by ,Stop. With checking
	 * on, both dates must match RegExpr._DDMMYY; prefix and suffix are not checked.
	 */
	@Override
	public FiscalResponse command94Variant0Version0(String prefix, String suffix, String Start, String Stop)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Start.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "Start date DDMMYY.");
			if (!Stop.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data." + "End date DDMMYY.");
		}

		String response = customCommand(94, prefix + suffix + Start + "," + Stop);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, only a Start of two or four characters is accepted. Length 2 must match
	 * RegExpr._YY and length 4 must match RegExpr._MMYY. The data is prefix, suffix and Start
	 * joined together.
	 */
	@Override
	public FiscalResponse command94Variant1Version0(String prefix, String suffix, String Start) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			switch (Start.length()) {
			case 2:
				if (!Start.matches(RegExpr._YY))
					throw new IllegalArgumentException("Wrong input data." + "Start date MMYY.");
				break;
			case 4:
				if (Start.length() == 4) {
					if (!Start.matches(RegExpr._MMYY))
						throw new IllegalArgumentException("Wrong input data." + "Start date MMYY.");
					break;
				}
			// Any Start length other than 2 or 4, including empty, ends here with
			// IllegalArgumentException.
			default:
				throw new IllegalArgumentException("Wrong input data." + "Start date");
			}
		}
		String response = customCommand(94, prefix + suffix + Start);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Always sends N1,N2. The checks run only when N1 is non-empty, so two empty arguments send a
	 * single comma without any validation.
	 */
	@Override
	public FiscalResponse command95Variant0Version0(String N1, String N2) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && (0 < N1.length())) {
			if (!N1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data." + "First block number up to 99999.");
			if (!N2.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data." + "Last block number up to 99999.");
		}

		String response = customCommand(95, N1 + "," + N2);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 97 with empty data and stores up to eight reply fields as TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(97, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);
		if (0 < buffer.length)
			deviceResponse.put("TaxA", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("TaxB", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxC", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxD", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxE", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxF", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxG", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxH", buffer[7]);
		return deviceResponse;
	}

	/**
	 * Sends DIC alone, or DIC,SHN when SHN is non-empty. Only DIC is checked, against
	 * RegExpr._UpTo14Symbol.
	 */
	@Override
	public FiscalResponse command98Variant0Version0(String DIC, String SHN) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !DIC.matches(RegExpr._UpTo14Symbol))
			throw new IllegalArgumentException("Wrong input data." + "First up to 99999.");

		String response = customCommand(98, (0 < SHN.length() ? DIC + "," + SHN : DIC));

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 99 with empty data and reads up to two reply fields as Text and Name.
	 */
	@Override
	public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(99, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("Text", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Name", buffer[1]);
		return deviceResponse;
	}

	/**
	 * With checking on, Name must match RegExpr._UpTo40Symbol. It is sent as the data and the raw
	 * reply is returned under Result.
	 */
	@Override
	public FiscalResponse command100Variant0Version0(String Name) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && !Name.matches(RegExpr._UpTo40Symbol))
			throw new IllegalArgumentException("Wrong input data." + "Text up 40 symbol.");

		String response = customCommand(100, "" + Name);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends Text,password1,password2 in that order. With checking on, Text is matched against
	 * RegExpr._1_16 and both passwords against RegExpr._4to8Digit, in argument order.
	 */
	@Override
	public FiscalResponse command101Variant0Version0(String Text, String password1, String password2)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Text.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data." + "Text up 16 symbol.");
			if (!password1.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Password up 8 digits.");
			if (!password2.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Password up 8 digits.");
		}

		String cmd = Text + ",";
		cmd += password1 + ",";
		cmd += password2 + "";
		String response = customCommand(101, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends Number,password,Name. With checking on, Number must match RegExpr._1_16, password
	 * RegExpr._4to8Digit and Name RegExpr._UpTo24Symbol.
	 */
	@Override
	public FiscalResponse command102Variant0Version0(String Number, String password, String Name) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Number.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data." + "Text up 30 symbol.");
			if (!password.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data." + "Password up 8 digits.");

			if (!Name.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Name up 8 symbol.");
		}

		String cmd = Number + ",";
		cmd += password + ",";
		cmd += Name + "";

		String response = customCommand(102, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 103 with empty data. The reply is read as CanVd, TaxA to TaxH, Inv and InvNum,
	 * eleven fields in all.
	 */
	@Override
	public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(103, ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(11);
		if (0 < buffer.length)
			deviceResponse.put("CanVd", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("TaxA", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TaxB", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxC", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxD", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxE", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxF", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxG", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxH", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("Inv", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("InvNum", buffer[10]);
		return deviceResponse;
	}

	/**
	 * Sends command 105 with empty data and returns the raw reply under Result.
	 */
	@Override
	public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(105, "");

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, Pulse must parse to an integer from 5 to 100. It is sent as the data and
	 * the raw reply is returned under Result.
	 */
	@Override
	public FiscalResponse command106Variant0Version0(String Pulse) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && ((5 > Integer.valueOf(Pulse)) || (Integer.valueOf(Pulse) > 100)))
			throw new IllegalArgumentException("Wrong input data." + "Pulse 5-100 mS.");

		String response = customCommand(106, "" + Pulse);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	@Override
	public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(107, "" + "I"), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(3);
		if (0 < buffer.length)
			deviceResponse.put("Total", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Progr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Len", buffer[2]);
		return deviceResponse;
	}

	/**
	 * Builds P, VatClass and PLU_ID joined together, then ,group,price, and A, when Mode is
	 * non-empty, then quantity and name. Class B, PLU 10, group 1, price 2.50, mode A, quantity 5
	 * and name Tea give PB10,1,2.50,A,5,Tea. A non-empty Mode always contributes the literal A,
	 * whatever its text.
	 */
	@Override
	public FiscalResponse command107Variant1Version0(String VatClass, String PLU_ID, String GroupGoods,
			String SalePrice, String Mode, String Quantity, String Name) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!VatClass.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data." + "Tax group");
			if (!PLU_ID.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
			if (!GroupGoods.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data." + "Stock group 1-9");
			if (!SalePrice.matches(RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data." + "Price 0.00 to 9999999.99");

			if (!Quantity.matches(RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
			if (!Mode.matches(RegExpr._A))
				throw new IllegalArgumentException("Wrong input data." + "Add Quantity-A.");
			if (!Name.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data." + "Name up to 36 symbol.");
		}

		String cmd = "P" + VatClass + PLU_ID + "," + GroupGoods + "," + SalePrice + ",";

		if (0 < Mode.length())
			cmd += "A,";

		cmd += Quantity + "," + Name;

		String response = customCommand(107, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends A, the PLU, a comma and the quantity, for example A10,5. With checking on, both values
	 * must match their RegExpr patterns.
	 */
	@Override
	public FiscalResponse command107Variant2Version0(String PLU_iD, String Quantity) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!PLU_iD.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
			if (!Quantity.matches(RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data." + "Quantity is up to 99999999.000.");
		}

		String response = customCommand(107, "A" + PLU_iD + "," + Quantity);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends D followed by Mode when Mode is non-empty; otherwise it sends D, First and, when
	 * present, ,Last. Mode takes precedence, so a set Mode leaves First and Last out of the data.
	 * For example, DA versus D10,20.
	 */
	@Override
	public FiscalResponse command107Variant3Version0(String Mode, String First, String Last) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if ((0 < Mode.length()) && (!Mode.matches("^[A]$")))
				throw new IllegalArgumentException("Wrong input data." + "Option - A");
			if ((0 < First.length()) && (!First.matches(RegExpr._1_999999999)))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
			if ((0 < Last.length()) && (!Last.matches(RegExpr._1_999999999)))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
		}

		String cmd = "D";
		if (0 < Mode.length()) {
			cmd += Mode;
		} else {
			cmd += First;
			if (0 < Last.length())
				cmd += "," + Last;
		}

		String response = customCommand(107, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends R followed by the PLU. The first reply field packs a one-character Result in front of
	 * the PLU number and is split with substring. Tax group, group, price, Total, Sold, Avail and
	 * Name then follow in fixed positions. An empty first field throws
	 * StringIndexOutOfBoundsException at substring(0, 1). The next five variants parse their
	 * replies into the same eight keys.
	 */
	@Override
	public FiscalResponse command107Variant4Version0(String PLU_ID) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && (!PLU_ID.matches(RegExpr._1_999999999)))
			throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");

		String[] buffer = split(customCommand(107, "" + "R" + PLU_ID), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends F followed by an optional PLU. The PLU is checked only when it is non-empty and
	 * checking is on. The reply parse matches command107Variant4Version0.
	 */
	@Override
	public FiscalResponse command107Variant5Version0(String PLU_ID) throws IOException, FiscalException,
			IllegalArgumentException {
		if (0 < PLU_ID.length()) {
			if (isChkInputParams() && (!PLU_ID.matches(RegExpr._1_999999999)))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
		}

		String[] buffer = split(customCommand(107, "" + "F" + PLU_ID), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends L followed by an optional PLU, checked only when non-empty. The reply parse matches
	 * command107Variant4Version0.
	 */
	@Override
	public FiscalResponse command107Variant6Version0(String PLU_ID) throws IOException, FiscalException,
			IllegalArgumentException {
		if (0 < PLU_ID.length()) {
			if (isChkInputParams() && (!PLU_ID.matches(RegExpr._1_999999999)))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
		}

		String[] buffer = split(customCommand(107, "" + "L" + PLU_ID), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends N alone and parses the reply into the eight PLU keys, with the leading result
	 * character split from the PLU.
	 */
	@Override
	public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(107, "" + "N"), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends the PLU code with no leading letter, so an empty code sends empty data. The reply
	 * parse matches command107Variant4Version0.
	 */
	@Override
	public FiscalResponse command107Variant8Version0(String PLU_Code) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && (0 < PLU_Code.length()) && (!PLU_Code.matches(RegExpr._1_999999999)))
			throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");

		String[] buffer = split(customCommand(107, "" + PLU_Code), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends lowercase l followed by an optional PLU code, checked only when non-empty. The reply
	 * parse matches command107Variant4Version0.
	 */
	@Override
	public FiscalResponse command107Variant9Version0(String PLU_Code) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && (0 < PLU_Code.length()) && (!PLU_Code.matches(RegExpr._1_999999999)))
			throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");

		String[] buffer = split(customCommand(107, "" + "l" + PLU_Code), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends lowercase n alone and parses the reply into the eight PLU keys.
	 */
	@Override
	public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] buffer = split(customCommand(107, "" + "n"), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(8);

		if (0 < buffer.length)
			deviceResponse.put("Result", buffer[0].substring(0, 1));
		if (0 < buffer.length)
			deviceResponse.put("PLU", buffer[0].substring(1));
		if (1 < buffer.length)
			deviceResponse.put("TaxGr", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Grp", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SPrice", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Total", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Sold", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Avail", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Name", buffer[7]);

		return deviceResponse;
	}

	/**
	 * Sends Type as given, with Id appended when non-empty. The reply is not split: Result is its
	 * first character and PLU is everything after it. An empty reply leaves both keys absent, and
	 * a one-character reply sets only Result.
	 */
	@Override
	public FiscalResponse command107Variant11Version0(String Type, String Id) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && (0 < Id.length()) && (!Id.matches(RegExpr._1_999999999)))
			throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");

		String cmd = "" + Type;
		if (0 < Id.length())
			cmd += Id;

		String response = customCommand(107, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		if (0 < response.length())
			deviceResponse.put("Result", response.substring(0, 1));
		if (1 < response.length())
			deviceResponse.put("PLU", response.substring(1));

		return deviceResponse;
	}

	/**
	 * Sends C, the PLU code, a comma and the price, for example C10,2.50. With checking on, both
	 * values must match their RegExpr patterns.
	 */
	@Override
	public FiscalResponse command107Variant12Version0(String PLU_Code, String Price) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!PLU_Code.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
			if (!Price.matches(RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data." + "Price 0.00 to 9999999.99");
		}

		String cmd = "C" + PLU_Code + ",";
		cmd += Price;

		String response = customCommand(107, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * With checking on, ReportType must match RegExpr._0_2. The reply uses the same ten-field
	 * layout as command69Variant0Version0: Closure, FM_Total, then totA to totH.
	 */
	@Override
	public FiscalResponse command108Variant0Version0(String ReportType) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!ReportType.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
		}

		String[] buffer = split(customCommand(108, ReportType + ""), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(10);
		if (0 < buffer.length)
			deviceResponse.put("Closure", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FM_Total", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("totA", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("totB", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("totC", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("totD", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("totE", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("totF", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("totG", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("totH", buffer[9]);
		return deviceResponse;
	}

	/**
	 * With checking on, payIndex must match RegExpr._1. Command 109 is then sent with empty data
	 * and the raw reply is returned under Result.
	 */
	@Override
	public FiscalResponse command109Variant0Version0(String payIndex) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!payIndex.matches(RegExpr._1))
				throw new IllegalArgumentException("Wrong input data.Count 1.");
		}

		String response = customCommand(109, "");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Sends command 110 with empty data. The reply is read as Cash, Credit, Debit, Cheque, Pay1 to
	 * Pay4, Closure and Receipt, ten fields in all.
	 */
	@Override
	public FiscalResponse command110Variant0Version0() throws IOException, FiscalException,
			IllegalArgumentException {

		String[] buffer = split(customCommand(110, ""), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(10);

		if (0 < buffer.length)
			deviceResponse.put("Cash", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Credit", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Debit", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("Cheque", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Pay1", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Pay2", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Pay3", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("Pay4", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("Closure", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("Receipt", buffer[9]);
		return deviceResponse;
	}

	/**
	 * Sends type followed by ,First, ,Last and ,Mode for each of the three that is non-empty, for
	 * example S,1,100. The whole reply is stored under ErrorCode without splitting.
	 */
	@Override
	public FiscalResponse command111Variant0Version0(String type, String First, String Last, String Mode)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!type.matches(RegExpr._S_P))
				throw new IllegalArgumentException("Wrong input data." + "Option S or P");
			if (!First.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
			if (!Last.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data." + "PLU code 1-999999999");
			if (!Mode.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data." + "Stock group 1-9");
		}

		String cmd = "" + type;
		if (0 < First.length())
			cmd += "," + First;
		if (0 < Last.length())
			cmd += "," + Last;
		if (0 < Mode.length())
			cmd += "," + Mode;

		String response = customCommand(111, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("ErrorCode", response);
		return deviceResponse;
	}

	/**
	 * With checking on, OperNum must match RegExpr._1_16. The reply is read as Receipts, Total,
	 * TotalAccumulatedSum, Discount, Surcharge, Void, Name, VoidNumber and Password.
	 */
	@Override
	public FiscalResponse command112Variant0Version0(String OperNum) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && (!OperNum.matches(RegExpr._1_16)))
			throw new IllegalArgumentException("Wrong input data.Operator number  1...30");

		String[] buffer = split(customCommand(112, "" + OperNum), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(9);
		if (0 < buffer.length)
			deviceResponse.put("Receipts", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Total", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("TotalAccumulatedSum", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("Discount", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("Surcharge", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("Void", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("Name", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("VoidNumber", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("Password", buffer[8]);
		return deviceResponse;
	}

	/**
	 * Sends command 113 with empty data and stores the whole reply under DocNum.
	 */
	@Override
	public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String response = customCommand(113, "");

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("DocNum", response);
		return deviceResponse;
	}

	/**
	 * Reads closure data with selector 0, sending Closure1 followed by ,0, for example 12,0. The
	 * command114 methods below share this layout with selectors 1 to 10. The range forms accept a
	 * Closure2, appended after a comma when non-empty, for example 12,3,15.
	 */
	@Override
	public FiscalResponse command114Variant0Version0(String Closure1) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
		}

		String cmd = Closure1 + "," + 0;
		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(13);
		deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("DecRec", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("DecimalsCount", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("VATEnabled", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("PercA", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("PercB", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("PercC", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("PercD", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("PercE", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("PercF", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("PercG", buffer[10]);
		if (11 < buffer.length)
			deviceResponse.put("PercH", buffer[11]);
		if (12 < buffer.length)
			deviceResponse.put("DT", buffer[12]);
		return deviceResponse;
	}

	/**
	 * Selector 1 over one closure or a range. The reply is read as ErrorCode, Closure, Receipts
	 * and totals TotA to TotH.
	 */
	@Override
	public FiscalResponse command114Variant1Version0(String Closure1, String Closure2) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < Closure2.length() && (!Closure2.matches(RegExpr._1_99999)))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 1;

		if (0 < Closure2.length())
			cmd += "," + Closure2;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(11);
		deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Closure", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Receipts", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TotA", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TotB", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TotC", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TotD", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TotE", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TotF", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("TotG", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("TotH", buffer[10]);
		return deviceResponse;
	}

	/**
	 * Selector 2 over one closure or a range. The reply is read as ErrorCode, Closure, Receipts
	 * and the values NetA to NetH.
	 */
	@Override
	public FiscalResponse command114Variant2Version0(String Closure1, String Closure2) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < Closure2.length() && (!Closure2.matches(RegExpr._1_99999)))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 2;

		if (0 < Closure2.length())
			cmd += "," + Closure2;
		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(11);
		deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Closure", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Receipts", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("NetA", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("NetB", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("NetC", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("NetD", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("NetE", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("NetF", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("NetG", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("NetH", buffer[10]);
		return deviceResponse;
	}

	/**
	 * Selector 3 over one closure or a range. The reply is read as ErrorCode, Closure, Receipts
	 * and TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command114Variant3Version0(String Closure1, String Closure2) throws IOException,
			FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < Closure2.length() && (!Closure2.matches(RegExpr._1_99999)))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 3;

		if (0 < Closure2.length())
			cmd += "," + Closure2;
		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(11);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Closure", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Receipts", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("TaxA", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("TaxB", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("TaxC", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("TaxD", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("TaxE", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("TaxF", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("TaxG", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("TaxH", buffer[10]);
		return deviceResponse;
	}

	/**
	 * Selector 4 for a single closure. The reply is read as ErrorCode, Closure, DecRec, ResetRec,
	 * KLEN and DT.
	 */
	@Override
	public FiscalResponse command114Variant4Version0(String Closure1) throws IOException, FiscalException,
			IllegalArgumentException {

		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");

		}

		String cmd = Closure1 + "," + 4;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(11);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Closure", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("DecRec", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("ResetRec", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("KLEN", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("DT", buffer[5]);
		return deviceResponse;
	}

	/**
	 * Selector 5 for a single closure. The reply is read as ErrorCode, DecimalsCount, VATEnabled,
	 * PercA to PercH and DT.
	 */
	@Override
	public FiscalResponse command114Variant5Version0(String Closure1) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
		}

		String cmd = Closure1 + "," + 5;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(12);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("DecimalsCount", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("VATEnabled", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("PercA", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("PercB", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("PercC", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("PercD", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("PercE", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("PercF", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("PercG", buffer[9]);
		if (10 < buffer.length)
			deviceResponse.put("PercH", buffer[10]);
		if (11 < buffer.length)
			deviceResponse.put("DT", buffer[11]);
		return deviceResponse;
	}

	/**
	 * Selector 6 for a single closure. The first two reply fields are stored as ErrorCode and DT.
	 */
	@Override
	public FiscalResponse command114Variant6Version0(String Closure1) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 6;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		deviceResponse.put("ErrorCode", buffer[0]);
		deviceResponse.put("DT", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Selector 7 over one closure or a range. After ErrorCode, the reply is read as CashP, CardP
	 * and CredP, followed by a variable tail of further values.
	 */
	@Override
	public FiscalResponse command114Variant7Version0(String Closure1, String Closure2) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < Closure2.length() && (!Closure2.matches(RegExpr._1_99999)))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 7;
		if (0 < Closure2.length())
			cmd += "," + Closure2;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(11);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);

		if (1 < buffer.length)
			deviceResponse.put("CashP", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("CardP", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("CredP", buffer[3]);

		// remaining fields are the additional payment totals
		if (4 < buffer.length) {
			// i runs from 1 to 11 and reads field 3 + i, so APayd1 to APayd11 come from fields 4
			// to 14. A six-field reply yields only APayd1 and APayd2, because the inner length
			// check skips the missing indexes.
			for (int i = 1; i < 12; i++)
				if (3 + i < buffer.length)
					deviceResponse.put("APayd" + String.valueOf(i), buffer[3 + i]);
		}
		return deviceResponse;
	}

	/**
	 * Selector 8 over one closure or a range. The reply is read as ErrorCode, DiscC, DiscS, MkUpC,
	 * MkUpS, VoidC, VoidS, CanC and CanS.
	 */
	@Override
	public FiscalResponse command114Variant8Version0(String Closure1, String Closure2) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < Closure2.length() && (!Closure2.matches(RegExpr._1_99999)))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 8;
		if (0 < Closure2.length())
			cmd += "," + Closure2;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(9);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("DiscC", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("DiscS", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("MkUpC", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("MkUpS", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("VoidC", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("VoidS", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("CanC", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("CanS", buffer[8]);
		return deviceResponse;
	}

	/**
	 * Selector 9 over one closure or a range. The reply is read as ErrorCode, InC, InS, OutC and
	 * OutS.
	 */
	@Override
	public FiscalResponse command114Variant9Version0(String Closure1, String Closure2) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999)) {
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			}
			if (0 < Closure2.length() && (!Closure2.matches(RegExpr._1_99999))) {
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			}
		}

		String cmd = Closure1 + "," + 9;
		if (0 < Closure2.length())
			cmd += "," + Closure2;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(5);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("InC", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("InS", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("OutC", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("OutS", buffer[4]);
		return deviceResponse;
	}

	/**
	 * Selector 10 for a single closure. The reply is read as ErrorCode, GTotal and GVAT.
	 */
	@Override
	public FiscalResponse command114Variant10Version0(String Closure1) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String cmd = Closure1 + "," + 10;

		String[] buffer = split(customCommand(114, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(5);
		if (0 < buffer.length)
			deviceResponse.put("ErrorCode", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("GTotal", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("GVAT", buffer[2]);

		return deviceResponse;
	}

	/**
	 * Writes a logo row as RowNum,RowData. With checking on, RowNum must parse to 0 through 144,
	 * and RowData may hold at most maxLogoWidthPixel characters, which is 384.
	 */
	@Override
	public FiscalResponse command115Variant0Version0(String RowNum, String RowData) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if ((0 > Integer.valueOf(RowNum)) || (Integer.valueOf(RowNum) > 144))
				throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
			if (RowData.length() > (maxLogoWidthPixel))
				throw new IllegalArgumentException("Wrong input data." + "Data up " + String.valueOf(maxLogoWidthPixel));
		}

		String cmd = RowNum + ",";
		cmd += RowData;

		String response = customCommand(115, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(0);
		deviceResponse.put("Result", response);
		return deviceResponse;
	}

	/**
	 * Reads a logo row by sending R followed by RowNum, for example R5. With checking on, RowNum
	 * is bounded only above, by maxLogoWidthPixel. The whole reply is stored under RowData.
	 */
	@Override
	public FiscalResponse command115Variant1Version0(String RowNum) throws IOException, FiscalException,
			IllegalArgumentException {
		if (isChkInputParams() && Integer.valueOf(RowNum) > maxLogoWidthPixel)
			throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));

		String response = customCommand(115, "" + "R" + RowNum);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("RowData", response);

		return deviceResponse;
	}

	/**
	 * Sends address,bytesPerPacket. With checking on, address must parse to 0 through 2097151,
	 * which is 0x1FFFFF, and bytesPerPacket to 1 through 64. The whole reply is stored under Data.
	 */
	@Override
	public FiscalResponse command116Variant0Version0(String address, String bytesPerPacket) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if ((0 > Integer.valueOf(address)) || (Integer.valueOf(address) > 2097151))
				throw new IllegalArgumentException("Wrong input data.Address 0-0x1FFFFF");
			if ((1 > Integer.valueOf(bytesPerPacket)) || (Integer.valueOf(bytesPerPacket) > 64))
				throw new IllegalArgumentException("Wrong input data.Bytes 1-64");
		}

		String cmd = address + "," + bytesPerPacket;
		String response = customCommand(116, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Data", response);

		return deviceResponse;
	}

	/**
	 * Prepends N when prefix is non-empty, whatever its text, then ReportType. Prefix x with type
	 * 2 sends N2, and an empty prefix sends just 2. The reply layout matches
	 * command69Variant0Version0.
	 */
	@Override
	public FiscalResponse command117Variant0Version0(String prefix, String ReportType) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!ReportType.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
		}

		String[] buffer = split(customCommand(117, ((0 < prefix.length()) ? ("" + "N") : "") + ReportType),
				new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(10);
		if (0 < buffer.length)
			deviceResponse.put("Closure", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FM_Total", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("totA", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("totB", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("totC", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("totD", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("totE", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("totF", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("totG", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("totH", buffer[9]);
		return deviceResponse;
	}

	/**
	 * Builds the same optional-N data as command117Variant0Version0 from prefix and postfix,
	 * without checking postfix. The reply is read into the same ten keys.
	 */
	@Override
	public FiscalResponse command118Variant0Version0(String prefix, String postfix) throws IOException,
			FiscalException, IllegalArgumentException {

		String[] buffer = split(customCommand(117, ((0 < prefix.length()) ? ("" + "N") : "") + postfix),
				new String[] { "," });
		FiscalResponse deviceResponse = new FiscalResponse(10);
		if (0 < buffer.length)
			deviceResponse.put("Closure", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FM_Total", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("totA", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("totB", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("totC", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("totD", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("totE", buffer[6]);
		if (7 < buffer.length)
			deviceResponse.put("totF", buffer[7]);
		if (8 < buffer.length)
			deviceResponse.put("totG", buffer[8]);
		if (9 < buffer.length)
			deviceResponse.put("totH", buffer[9]);
		return deviceResponse;
	}

	/**
	 * Sends R, the flag and D1, plus ,D2 when given. Flag F gives R,F,D1 or R,F,D1,D2. Each date
	 * is checked by its length: under seven characters it must match RegExpr._DDMMYY, otherwise
	 * RegExpr._DDMMYYhhmmss. Unless noted, the command119 variants below read F_RESULT and Text
	 * from the first two reply fields.
	 */
	@Override
	public FiscalResponse command119Variant0Version0(String prinDisp, String D1, String D2) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!prinDisp.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (D1.length() < 7) {
				if (!D1.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else {
				if (!D1.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			}
			if (0 < D2.length()) {
				if (D2.length() < 7) {
					if (!D2.matches(RegExpr._DDMMYY))
						throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				} else {
					if (!D2.matches(RegExpr._DDMMYYhhmmss))
						throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
				}
			}
		}

		String cmd = "R," + prinDisp + "," + D1;
		if (0 < D2.length())
			cmd += "," + D2;

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);
		return deviceResponse;
	}

	/**
	 * Like command119Variant0Version0, but it starts with P and may put Fnt between the comma and
	 * the flag. Fnt > with flag F sends P,>F,D1, and without Fnt the data is P,F,D1. Fnt must be
	 * empty or one character from the bracketed set. An empty D2 passes its check and is not sent.
	 */
	@Override
	public FiscalResponse command119Variant1Version0(String Fnt, String prinDisp, String D1, String D2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Fnt.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if (!prinDisp.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (D1.length() < 7) {
				if (!D1.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else {
				if (!D1.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			}
			if (D2.length() < 7) {
				if (0 < D2.length() && !D2.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else {
				if (!D2.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			}
		}

		String cmd = "P,";
		if (0 < Fnt.length()) {
			cmd = "P," + Fnt;
		}
		cmd += prinDisp + "," + D1;
		if (0 < D2.length())
			cmd += "," + D2;

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);

		return deviceResponse;
	}

	/**
	 * Number-range read. It sends R,#, the flag, D1 and an optional ,D2, with the numbers matching
	 * RegExpr._1_9999999, for example R,#F,10,20.
	 */
	@Override
	public FiscalResponse command119Variant2Version0(String prinDisp, String D1, String D2) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!prinDisp.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!D1.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D1" + " 1" + " 9999999.");
			if (0 < D2.length()) {
				if (!D2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data." + "D2" + " 1" + " 9999999.");
			}
		}

		String cmd = "R,#" + prinDisp + "," + D1;
		if (0 < D2.length())
			cmd += "," + D2;

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);

		return deviceResponse;
	}

	/**
	 * Starts from P, or P,Fnt when Fnt is given, adds #flag when the flag is non-empty, then ,D1
	 * and an optional ,D2. No Fnt with flag F gives P#F,10; Fnt > gives P,>#F,10; neither gives
	 * P,10. Fnt is not pattern-checked in this variant.
	 */
	@Override
	public FiscalResponse command119Variant3Version0(String Fnt, String prinDisp, String D1, String D2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!prinDisp.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!D1.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data." + " D1" + " 1" + " 9999999.");
			if (0 < D2.length()) {
				if (!D2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data." + " D2" + " 1" + " 9999999.");
			}
		}

		String cmd = "P";
		if (0 < Fnt.length()) {
			cmd = "P," + Fnt;
		}
		if (0 < prinDisp.length())
			cmd += "#" + prinDisp;

		cmd += "," + D1;
		if (0 < D2.length())
			cmd += "," + D2;

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);
		return deviceResponse;
	}

	/**
	 * With a flag the data begins R,#flag, and without one it begins R. Either way *Cl follows,
	 * then D1 and D2 after commas when present, for example R,#F,*5,10 or R*5. D1 and D2 are each
	 * checked only when non-empty.
	 */
	@Override
	public FiscalResponse command119Variant4Version0(String prinDisp, String Cl, String D1, String D2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if ((0 < prinDisp.length()) && !prinDisp.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!Cl.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. Cl" + " 1" + " 9999999.");
			if (0 < D1.length()) {
				if (!D1.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data. D1" + " 1" + " 9999999.");
			}
			if (0 < D2.length()) {
				if (!D2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY.");
			}
		}

		String cmd = "";
		if (0 < prinDisp.length())
			cmd = "R,#" + prinDisp + ",";
		else
			cmd = "R";
		cmd += "*" + Cl;
		if (0 < D1.length())
			cmd += "," + D1;
		if (0 < D2.length())
			cmd += "," + D2;

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);

		return deviceResponse;
	}

	/**
	 * Builds P, an optional ,Fnt, an optional #flag, then ,*Cl and the optional numbers. For
	 * example, P,>#F,*5,10, or P,*5 with neither Fnt nor flag. With checking on, D1 must always
	 * match RegExpr._1_9999999, even though the builder would skip an empty D1.
	 */
	@Override
	public FiscalResponse command119Variant5Version0(String Fnt, String prinDisp, String Cl, String D1, String D2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Fnt.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if ((0 < prinDisp.length()) && !prinDisp.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (!Cl.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. Cl" + " 1" + " 9999999.");
			if (!D1.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. D1" + " 1" + " 9999999.");
			if (0 < D2.length()) {
				if (!D2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data. D2" + " 1" + " 9999999.");
			}
		}

		String cmd = "P";
		if (0 < Fnt.length()) {
			cmd = "P," + Fnt;
		}
		if (0 < prinDisp.length())
			cmd += "#" + prinDisp;

		cmd += ",*" + Cl;
		if (0 < D1.length())
			cmd += "," + D1;
		if (0 < D2.length())
			cmd += "," + D2;

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);

		return deviceResponse;
	}

	/**
	 * Sends N alone and reads F_RESULT and Text from the reply.
	 */
	@Override
	public FiscalResponse command119Variant6Version1() throws IOException, FiscalException,
			IllegalArgumentException {
		String cmd = "" + "N";

		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(2);
		if (0 < buffer.length)
			deviceResponse.put("F_RESULT", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Text", buffer[1]);

		return deviceResponse;
	}

	/**
	 * Sends Z, or Z,flag when prinDisp is non-empty. The reply is read as Err, FDocs, DT, SK and
	 * SZ.
	 */
	@Override
	public FiscalResponse command119Variant7Version0(String prinDisp) throws IOException, FiscalException,
			IllegalArgumentException {
		String cmd = "" + "Z";
		if (0 < prinDisp.length())
			cmd += "," + prinDisp;
		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(5);

		if (0 < buffer.length)
			deviceResponse.put("Err", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("FDocs", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("DT", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("SK", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("SZ", buffer[4]);

		return deviceResponse;
	}

	/**
	 * Sends I, or I,X when Fnt is non-empty; only the emptiness of Fnt matters. Up to seven keys
	 * are read: Err, Tot, Used, C1, C2, D1 and D2.
	 */
	@Override
	public FiscalResponse command119Variant8Version0(String Fnt) throws IOException, FiscalException,
			IllegalArgumentException {
		String cmd = "I";
		if (0 < Fnt.length())
			cmd += "," + "X";
		String[] buffer = split(customCommand(119, cmd), new String[] { "," });

		FiscalResponse deviceResponse = new FiscalResponse(6);
		if (0 < buffer.length)
			deviceResponse.put("Err", buffer[0]);
		if (1 < buffer.length)
			deviceResponse.put("Tot", buffer[1]);
		if (2 < buffer.length)
			deviceResponse.put("Used", buffer[2]);
		if (3 < buffer.length)
			deviceResponse.put("C1", buffer[3]);
		if (4 < buffer.length)
			deviceResponse.put("C2", buffer[4]);
		if (5 < buffer.length)
			deviceResponse.put("D1", buffer[5]);
		if (6 < buffer.length)
			deviceResponse.put("D2", buffer[6]);
		return deviceResponse;
	}

	/**
	 * Sends C,P followed directly by Fnt and stores the whole reply under Err.
	 */
	@Override
	public FiscalResponse command119Variant9Version0(String Fnt) throws IOException, FiscalException,
			IllegalArgumentException {
		String cmd = "" + "C,P";
		if (0 < Fnt.length())
			cmd += Fnt;
		String response = customCommand(119, cmd);

		FiscalResponse deviceResponse = new FiscalResponse(1);
		deviceResponse.put("Err", response);

		return deviceResponse;
	}

	/**
	 * Returns maxLogoHeightPixel, the same value as getMaxLogoHeightPixel.
	 */
	@Override
	public int getLogoROW_NUM() {
		return this.maxLogoHeightPixel;
	}

	@Override
	public int getMinBarcodeHeight_mm() {
		return this.minBarcodeHeight_mm;
	}

	@Override
	public int getMaxBarcodeHeight_mm() {
		return this.maxBarcodeHeight_mm;
	}

	/**
	 * A fixed limit of six header lines, not read from the device.
	 */
	@Override
	public int getMaxHeaderLines() {
		return 6;
	}

	/**
	 * A fixed limit of two footer lines, not read from the device.
	 */
	@Override
	public int getMaxFooterLines() {
		return 2;
	}

	@Override
	public boolean getCapFontSupprted() {
		return capFontSupprted;
	}

	@Override
	public int getMaxLogoHeightPixel() {
		return maxLogoHeightPixel;
	}

	@Override
	public int getMaxLogoWidthPixel() {
		return maxLogoWidthPixel;
	}

	private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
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
	 * Reports capHasCutter, which is fixed at true.
	 */
	@Override
	public boolean isPaperCuttingDevice() {
		return capHasCutter;
	}
}
