/*
 * Turns Java method calls into numbered device commands and parses the replies for one printer
 * model. Most command methods follow the same three steps. First, when isChkInputParams() is true,
 * they check each argument with a RegExpr pattern or a numeric range and throw
 * IllegalArgumentException on the first failure. Next, they join the arguments into one data
 * string using command-specific separators (comma, tab, newline, asterisk, semicolon or none) and
 * pass it with the command number to the inherited customCommand. Last, they split the returned
 * String with the inherited split and copy fields by position into named FiscalResponse entries.
 * The only mutable state involved is the input-check flag, which the constructors switch on
 * through INIT; with it off, arguments are concatenated exactly as given.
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
 * Transport and parsing helpers come from FiscalDeviceV1: customCommand takes a command number
 * plus data and returns a String that the methods treat as the reply, split breaks that String on
 * the given delimiters, and MAX_PRICE, MAX_DEPARTMENT, MAX_PLU and maxLinesToFeed supply the
 * numeric limits used below.
 */
public class DP150_BGR extends FiscalDeviceV1 {

	// Define printer capabilities.
	final int printColumns = 42;
	/**
	 * These limits are what the capability getters at the end of the class return.
	 */
	public final int maxLogoHeightPixel = 96;
	/**
	 * Besides the logo getters, this width bounds the RowData length accepted by
	 * command115Variant0Version0 and the RowNum accepted by command115Variant1Version0, so
	 * changing it changes those checks too.
	 */
	public final int maxLogoWidthPixel = 384;
	/**
	 * Read only by getMinBarcodeHeight_mm and getMaxBarcodeHeight_mm; no command in this class
	 * compares a barcode height with these limits.
	 */
	public final int minBarcodeHeight_mm = 3;
	public final int maxBarcodeHeight_mm = 30;
	/**
	 * Final, so getCapAutoCutter returns false for every instance.
	 */
	private final boolean capAutoCutter = false;
	/**
	 * Private and never written after initialization anywhere in this class, so
	 * getCapFontSupported and getCapBarcodeSupported both return false.
	 */
	private boolean capFontSupported = false;
	private boolean capBarcodeSupported = false;

	/**
	 * Constructs new FiscalPrinter object.
	 * 
	 * @param protocol Transport protocol driver.
	 * 
	 * @throws IOException              if an input or output error occurred.
	 * 
	 * @throws FiscalException          if a protocol error occurred.
	 * 
	 * @throws IllegalArgumentException if an illegal command arguments or data are
	 *                                  specified.
	 */

	public DP150_BGR(AbstractTransportProtocol protocol) throws IOException, FiscalException, IllegalArgumentException {
		// The superclass constructor runs first, as Java requires, and receives the transport that
		// later customCommand calls go through.
		super(protocol);
		// INIT(true) turns argument checking on. Only an IOException is caught, so that close()
		// can release the transport before the exception is rethrown; a FiscalException or
		// IllegalArgumentException passes straight to the caller without close().
		try {
			INIT(true);
		} catch (IOException ex) {
			close();
			throw ex;
		}
	}

	/**
	 * Stores z as the flag that every isChkInputParams() call reads. Because the constructor
	 * passes true, argument validation is active on a new instance until setChkInputParams is
	 * called with false.
	 */
	@Override
	protected void INIT(boolean z) throws IOException, FiscalException, IllegalArgumentException {
		// Init the inherit FiscalDevice;
		setChkInputParams(z);
	}

	/**
	 * Constructs new FiscalPrinter object. Sets default encoding of the transport
	 * protocol driver.
	 * 
	 * @param input  Input stream.
	 * 
	 * @param output Output stream.
	 * 
	 * @throws IOException              if an input or output error occurred.
	 * 
	 * @throws FiscalException          if a protocol error occurred.
	 * @throws IllegalArgumentException if an illegal command arguments or data are
	 *                                  specified.
	 */
	public DP150_BGR(InputStream input, OutputStream output) throws IOException, FiscalException, IllegalArgumentException {
		// Wraps the two streams in a TransportProtocolV2 created with the third argument 1251 and
		// hands it to the other constructor, so the same INIT and close-on-IOException handling
		// applies.
		this(new TransportProtocolV2(input, output, 1251));
	}

	/**
	 * Sends command 33 with empty data and ignores the reply. The FiscalResponse returned holds no
	 * entries, so success shows only as the absence of an exception from customCommand.
	 */
	@Override
	public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		String cmdData = "";
		// Send command.
		customCommand(33, cmdData);

		return new FiscalResponse(1);
	}




	/**
	 * memDram is neither validated nor checked for null; the "" + memDram concatenation turns a
	 * null into the text "null". The reply is stored unparsed under Result.
	 */
	@Override
	/// <summary>
	/// Print graphics.
	/// </summary>
	/// <param name="memDram">0-dram; 1-flash</param>
	public FiscalResponse command35Variant0Version0(String memDram) throws IOException, FiscalException, IllegalArgumentException {

		// Send command.
		String response = customCommand(35, "" + memDram);

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}


	/**
	 * Only the first comma-separated field of the reply is kept, as Allreceipt. Anything after the
	 * first comma is dropped, and the key is absent when split returns an empty array.
	 */
	@Override
	/// <summary>
	/// Get receipt status.
	/// </summary>
	public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(38, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		if (responseValues.length > 0) fiscalResponse.put("Allreceipt", responseValues[0]);

		return fiscalResponse;
	}

	/**
	 * Same reply handling as command38Variant0Version0, including the key name Allreceipt, but for
	 * command 39.
	 */
	@Override
	/// <summary>
	/// Get fiscal receipt status.
	/// </summary>
	public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(39, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("Allreceipt", responseValues[0]);

		return fiscalResponse;
	}

	/**
	 * With checking on, text must match RegExpr._UpTo40Symbol, and a null text then throws
	 * NullPointerException from matches. The reply is not read, so the returned FiscalResponse has
	 * no entries.
	 */
	@Override
	/// <summary>
	/// Print fiscal text.
	/// </summary>
	/// <param name="text">Text to print</param>
	public FiscalResponse command42Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!text.matches(RegExpr._UpTo40Symbol)) {
				throw new IllegalArgumentException("Wrong input data.");
			}
		}
		// Send command.
		customCommand(42, "" + text);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		return fiscalResponse;
	}

	/**
	 * Height and text are sent as two fields separated by a tab: height "2" and text "TOTAL" give
	 * the data "2\tTOTAL". Height is checked first, so a bad height throws before the text is
	 * looked at. The raw reply is kept under Result.
	 */
	@Override
	/// <summary>
	/// Print fiscal text.
	/// </summary>
	/// <param name="height">Font size(1-3)</param>
	/// <param name="text">Text to print</param>
	public FiscalResponse command42Variant1Version0(String height, String text) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!height.matches(RegExpr._1_3))
				throw new IllegalArgumentException("Wrong input data.Height: 1-3");
			if (!text.matches(RegExpr._UpTo40Symbol))
				throw new IllegalArgumentException("Wrong input data.Text:  Up to 40 symbol");
		}
		// Send command.
		String response = customCommand(42, height + "\t" + text);

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * Line number and text are concatenated with no separator, so line "3" and text "Thank you"
	 * give "3Thank you". String.matches requires the whole string to match, so "^[0-7]$" allows
	 * exactly one character from 0 to 7 and rejects "10" or "". With checking off, a longer line
	 * value simply runs into the text.
	 */
	@Override
	/// <summary>
	/// Print free line.
	/// </summary>
	/// <param name="line">Line number(0-7)</param>
	/// <param name="text">Text to print</param>
	public FiscalResponse command43Variant0Version0(String line, String text) throws IOException, FiscalException, IllegalArgumentException {


		if (isChkInputParams()) {
			if (!line.matches("^[0-7]$")) {
				throw new IllegalArgumentException("Wrong input data.Line number 0...7");
			}
			if (!text.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
			}
		}
		// Send command.
		String s1 = "" + line;
		s1 += text;
		String response = customCommand(43, s1);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * Because matches tests the whole string, the pattern still means exactly one character from
	 * the brackets even without a closing $. The commas inside the brackets are literal
	 * characters, so a lone "," also passes. Only printOption is checked; text goes out as given,
	 * and "T" plus "Sub" becomes "TSub".
	 */
	@Override
	/// <summary>
	/// Print various receipt elements.
	/// </summary>
	/// <param name="printOption">Print option</param>
	/// <param name="text">Text</param>
	public FiscalResponse command43Variant1Version0(String printOption, String text) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!printOption.matches("^[0-7,A,B,C,D,E,L,N,T,X]")) {
				throw new IllegalArgumentException("Wrong input data.Print option");
			}
		}

		// Send command.
		String s = "" + printOption;
		s += text;
		String response = customCommand(43, s);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * Sends "I" followed by the item option, as in "I3". The allowed set here also contains R,
	 * which command43Variant1Version0's pattern does not; as there, the commas in the brackets are
	 * literal. The first two reply fields become ItemValue and ItemValueEx, each only if present.
	 */
	@Override
	/// <summary>
	/// Print item's value.
	/// </summary>
	/// <param name="itemNumber">Item number</param>
	public FiscalResponse command43Variant2Version0(String itemNumber) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!itemNumber.matches("^[0-7,A,B,C,D,E,L,N,R,T,X]$")) {
				throw new IllegalArgumentException("Wrong input data.Items Option");
			}
		}

		// Send command.
		String response = customCommand(43, "I" + itemNumber);
		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		if (responseValues.length > 0) fiscalResponse.put("ItemValue", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("ItemValueEx", responseValues[1]);
		return fiscalResponse;
	}

	/**
	 * lines is checked against RegExpr._0_99 and sent unchanged. The method does not consult
	 * getMaxLinesToFeed, so that limit and this pattern are independent of each other.
	 */
	@Override
	/// <summary>
	/// Feed paper.
	/// </summary>
	/// <param name="lines">Lines to feed</param>
	public FiscalResponse command44Variant0Version0(String lines) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!lines.matches(RegExpr._0_99)) {
				throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
			}
		}
		String response = customCommand(44, "" + lines);
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * The eight mandatory fields are always sent comma-separated in fixed order, followed by two
	 * optional groups. With a non-empty invoiceOption, ",invoiceOption,invoiceNumber" follows, and
	 * a non-empty stornoReason is appended last. Empty pieces are omitted rather than left blank,
	 * so a storno reason without an invoice lands in the ninth position. Worked example: fields
	 * O,P,U,T,0,N,D,F plus invoice "I","42" plus reason "R" give "O,P,U,T,0,N,D,F,I,42,R".
	 */
	@Override
	/// <summary>
	/// Replay printing
	/// </summary>
	/// <param name="operatorNo">Operator number</param>
	/// <param name="operatorPassword">The operator password</param>
	/// <param name="unp">UNP</param>
	/// <param name="tillNumber">Number of point of sale</param>
	/// <param name="docType">The document type</param>
	/// <param name="docNum">The required number of receipt</param>
	/// <param name="docDateTime">Date/Time</param>
	/// <param name="fmNumber">The fiscal memory number</param>
	/// <param name="invoiceOption">Invoice option (I)</param>
	/// <param name="invoiceNumber">Invoice number</param>
	/// <param name="stornoReason">Storno reason</param>
	public FiscalResponse command46Variant0Version0(String operatorNo, String operatorPassword, String unp, String tillNumber,
			String docType, String docNum, String docDateTime, String fmNumber, String invoiceOption, String invoiceNumber, String stornoReason)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operatorNo.matches(RegExpr._1_30)) {
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			}
			if (!operatorPassword.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException(
						"Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			}

			if (!unp.matches(RegExpr._UNP)) {
				throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
			}
			if (!tillNumber.matches(RegExpr._1_9999999)) {
				throw new IllegalArgumentException(
						"Wrong input data .Number of point of sale (tillNumber) is not  1...9999999");
			}
			if (!docType.matches(RegExpr._0_2)) {
				throw new IllegalArgumentException("Wrong input data .DocType is not 0,1 or 2");
			}
			if (!docNum.matches(RegExpr._0_99999999)) {
				throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
			}

			if (!docDateTime.matches(RegExpr._DDMMYYhhmmss)) {
				throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
			}
			if (!fmNumber.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
			}
			// invoiceNumber is validated only when an invoice option is present; otherwise it is
			// neither checked nor sent.
			if (invoiceOption.length() > 0) {
				if (!invoiceOption.matches(RegExpr._I)) {
					throw new IllegalArgumentException("Wrong input data.Invoice is not I");
				}
				if (!invoiceNumber.matches(RegExpr._1_9999999999)) {
					throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
				}
			}
			// An empty stornoReason skips its check and is left out of the payload entirely.
			if (stornoReason.length() > 0) {
				if (!stornoReason.matches(RegExpr._UpTo30Symbol)) {
					throw new IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol ");
				}
			}
		}
		// The mandatory fields go out in parameter order. command48Variant0Version0, by contrast,
		// sends unp before tillNumber.
		String param = operatorNo + "," + operatorPassword + "," + unp + "," + tillNumber + "," + docType + ","
				+ docNum + "," + docDateTime + "," + fmNumber;
		if (invoiceOption.length() > 0) {
			param += "," + invoiceOption + "," + invoiceNumber;
		}
		if (stornoReason.length() > 0) {
			param += "," + stornoReason;
		}
		String response = customCommand(46, param);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * The display text is the whole data string; with checking on it must match
	 * RegExpr._UpTo20Symbol. The raw reply is kept under Result.
	 */
	@Override
	/// <summary>
	/// Display text on command port
	/// </summary>
	/// <param name="text">Text(up to 20 chars)</param>
	public FiscalResponse command47Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!text.matches(RegExpr._UpTo20Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
			}
		}
		String response = customCommand(47, "" + text);

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Returns the limit defined by the superclass; command44Variant0Version0 validates lines with
	 * its own pattern instead of this value.
	 */
	@Override
	public int getMaxLinesToFeed()  {
		return maxLinesToFeed;
	}

	/**
	 * The payload order differs from the parameter order: unp is sent before tillNumber. Operator
	 * "5", password "P", unp "U" and till "7" give "5,P,U,7". The reply's first two
	 * comma-separated fields become AllReceipt and FiscReceipt.
	 */
	@Override
	/// <summary>
	/// Print customer's number
	/// </summary>
	/// <param name="operatorNo">Operator number (1-30)</param>
	/// <param name="operatorPassword">Operator password(1-8)</param>
	/// <param name="tillNumber">Number of point of sale</param>
	/// <param name="unp">UNP</param>
	public FiscalResponse command48Variant0Version0(String operatorNo, String operatorPassword, String tillNumber, String unp)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operatorNo.matches(RegExpr._1_30)) {
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			}
			if (!operatorPassword.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException(
						"Wrong input data.Operator password is not ascii string of digits. Length  1...8");
			}
			if (!tillNumber.matches(RegExpr._1_99999)) {
				throw new IllegalArgumentException(
						"Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
			}
			if (!unp.matches(RegExpr._UNP)) {
				throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
			}
		}

		String cmdData = operatorNo + ",";
		cmdData += operatorPassword + ",";
		cmdData += unp + ",";
		cmdData += tillNumber;
		// Send command.
		String response = customCommand(48, cmdData);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("AllReceipt", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FiscReceipt", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * Identical to command48Variant0Version0 except that ",I" is appended after the till number,
	 * giving "5,P,U,7,I" for the same inputs; the reply is parsed the same way.
	 */
	@Override
	/// <summary>
	/// Print customer's number
	/// </summary>
	/// <param name="operatorNo">Operator number(1-30)</param>
	/// <param name="operatorPassword">Operator password(1-8)</param>
	/// <param name="tillNumber">Number of point of sale</param>
	/// <param name="unp">UNP</param>
	public FiscalResponse command48Variant1Version0(String operatorNo, String operatorPassword, String tillNumber, String unp)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operatorNo.matches(RegExpr._1_30)) {
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			}
			if (!operatorPassword.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException(
						"Wrong input data.Operator password is not ascii string of digits. Length  1...8");
			}
			if (!tillNumber.matches(RegExpr._1_99999)) {
				throw new IllegalArgumentException(
						"Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
			}
			if (!unp.matches(RegExpr._UNP)) {
				throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
			}
		}

		String cmdData = operatorNo + ",";
		cmdData += operatorPassword + ",";
		cmdData += unp + ",";
		cmdData += tillNumber + ",I";

		String response = customCommand(48, cmdData);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("AllReceipt", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FiscReceipt", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * Sends command 48 with empty data and stores the entire reply, unsplit, as UNP.
	 */
	@Override
	/// <summary>
	/// Print customer's number
	/// </summary>
	public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {

		// Send command.
		String response = customCommand(48, "");
		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("UNP", response);
		return fiscalResponse;
	}

	/**
	 * Builds L1, "\n" + L2, a tab, then taxCd and price glued together, then "*extra" and
	 * ",percent" when present. L1 "Milk", L2 "Fresh", taxCd "B", price "2.40", extra "3" and
	 * percent "-10" give "Milk\nFresh\tB2.40*3,-10". Each optional piece is dropped entirely when
	 * empty, so with L1 empty and L2 "Fresh" the data starts with "\nFresh".
	 */
	@Override
	/// <summary>
	/// Sale fiscal item.
	/// </summary>
	/// <param name="L1">Line 1</param>
	/// <param name="L2">Line 2</param>
	/// <param name="taxCd">Tax group</param>
	/// <param name="price">Price</param>
	/// <param name="extra">Extra</param>
	/// <param name="percent">Percent</param>
	public FiscalResponse command49Variant0Version0(String L1, String L2, String taxCd, String price, String extra,
			String percent) throws IOException, FiscalException, IllegalArgumentException {

		// Empty L1, L2, extra and percent skip their checks, but taxCd and price are always tested
		// while checking is on.
		if (isChkInputParams()) {
			if ( 0<L1.length()) if (!L1.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
			}

			if (0<L2.length()) if (!L2.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
			}

			if (!taxCd.matches(RegExpr._A_H_A_3)) {
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			}

			// Double.valueOf throws NumberFormatException, itself an IllegalArgumentException, for
			// an empty or non-numeric price, so price is effectively required. There is no lower
			// bound, and because the comparison is ">", MAX_PRICE itself passes.
			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < extra.length()) if (Double.valueOf(extra) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			// The percent range is inclusive at both ends: "-99" and "99" pass, "99.01" throws.
			if (0 < percent.length()) if (Double.valueOf(percent) < -99 || Double.valueOf(percent) > 99) {
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
			}
		}

		String param = "";
		if (0  < L1.length())
			param = "" + L1;
		if (0  < L2.length())
			param += "\n" + L2;
		// The tab precedes the tax code and the price follows it directly, so taxCd "B" with price
		// "2.40" contributes "\tB2.40".
		param += "\t" + taxCd + price;
		if (0  < extra.length())
			param += "*" + extra;
		if (0  < percent.length())
			param += "," + percent;
		String response = customCommand(49, param);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Same layout as command49Variant0Version0 except that the last value is introduced by ";" and
	 * bounded only above by MAX_PRICE rather than to ±99. L1 "Milk", taxCd "B", price "2.40" and
	 * percent "0.50" give "Milk\tB2.40;0.50".
	 */
	@Override
	/// <summary>
	/// Sale fiscal item.
	/// </summary>
	/// <param name="L1">Line 1</param>
	/// <param name="L2">Line 2</param>
	/// <param name="taxCd">Tax group</param>
	/// <param name="price">Price</param>
	/// <param name="extra">Extra</param>
	/// <param name="percent">Absolute value</param>
	public FiscalResponse command49Variant1Version0(String L1, String L2, String taxCd, String price, String extra,
			String percent) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (0 < L1.length()) if (!L1.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (0 < L2.length()) if (!L2.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			}

			if (!taxCd.matches(RegExpr._A_H_A_3)) {
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < extra.length()) if (Double.valueOf(extra) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < percent.length()) if (Double.valueOf(percent) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
			}
		}

		String param = "";
		if (0 < L1.length())
			param = "" + L1;
		if (0  < L2.length())
			param += "\n" + L2;
		param += "\t" + taxCd + price;
		if (0  < extra.length())
			param += "*" + extra;
		if (0 < percent.length())
			param += ";" + percent;
		String response = customCommand(49, param);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Takes a department instead of a tax code and separates it from the price with a tab: L1
	 * "Bread", dept "3", price "1.10" and extra "2" give "Bread\t3\t1.10*2". Here L1 and L2 are
	 * checked against RegExpr._UpTo22Symbol. dept goes through Integer.valueOf, so a non-integer
	 * throws NumberFormatException, and the accepted range is 1 to MAX_DEPARTMENT inclusive.
	 */
	@Override
	/// <summary>
	/// Sale fiscal item.
	/// </summary>
	/// <param name="L1">Line 1</param>
	/// <param name="L2">Line 2</param>
	/// <param name="dept">Department</param>
	/// <param name="price">Price</param>
	/// <param name="extra">Extra</param>
	/// <param name="percent">Percent</param>
	public FiscalResponse command49Variant0Version1(String L1, String L2, String dept, String price, String extra, String percent)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (0 < L1.length()) if (!L1.matches(RegExpr._UpTo22Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (0 < L2.length()) if (!L2.matches(RegExpr._UpTo22Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			}

			if (!( (1 <= Integer.valueOf(dept)) && (Integer.valueOf(dept) <= MAX_DEPARTMENT))) {
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < extra.length()) if (Double.valueOf(extra) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < percent.length()) if (Double.valueOf(percent) < -99 || Double.valueOf(percent) > 99) {
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
			}
		}

		String param = "";
		if (0< L1.length())
			param = "" + L1;
		if (0< L2.length())
			param += "\n" + L2;
		param += "\t" + dept + "\t" + price;
		if (0 < extra.length())
			param += "*" + extra;
		if (0 < percent.length())
			param += "," + percent;
		String response = customCommand(49, param);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Department form of the ";" variant: "L1\nL2\tdept\tprice*extra;percent", with percent
	 * limited only above by MAX_PRICE and L1, L2 checked against RegExpr._UpTo42Symbol. Dept "3",
	 * price "1.10" and percent "0.20", with no texts or extra, give "\t3\t1.10;0.20".
	 */
	@Override
	/// <summary>
	/// Sale fiscal item.
	/// </summary>
	/// <param name="L1">Line 1</param>
	/// <param name="L2">Line 2</param>
	/// <param name="dept">Department</param>
	/// <param name="price">Price</param>
	/// <param name="extra">Extra</param>
	/// <param name="percent">Absolute value</param>
	public FiscalResponse command49Variant1Version1(String L1, String L2, String dept, String price, String extra, String percent)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (0 < L1.length()) if (!L1.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (0 < L2.length()) if (!L2.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			}

			if (!((1 <= Integer.valueOf(dept)) && (Integer.valueOf(dept) <= MAX_DEPARTMENT))) {
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < extra.length()) if (Double.valueOf(extra) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < percent.length()) if (Double.valueOf(percent) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
			}
		}

		String param = "";
		if(0< L1.length())
			param = "" + L1;
		if ( 0 < L2.length())
			param += "\n" + L2;
		param += "\t" + dept + "\t" + price;
		if (0 < extra.length())
			param += "*" + extra;
		if (0 < percent.length())
			param += ";" + percent;
		String response = customCommand(49, param);
		FiscalResponse fiscalResponse = new FiscalResponse(2);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * The date range is optional. When from is empty, both checks are skipped, to is ignored and
	 * the data is empty; otherwise "from,to" is sent, and both dates must match RegExpr._DDMMYY
	 * while checking is on. The reply's first field packs a one-character result with the first
	 * value: field "X12" yields F_RESULT "X" and AA "12". An empty first field makes substring(0,
	 * 1) throw StringIndexOutOfBoundsException. Fields 1 to 4 are copied whole, since substring(0)
	 * returns the same text.
	 */
	@Override
	/// <summary>
	/// Print fiscal periodical report for sale/VAT
	/// </summary>
	/// <param name="from">From date</param>
	/// <param name="to">To date</param>
	public FiscalResponse command50Variant0Version0(String from, String to) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && (0 < from.length())) {
			if (!from.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
			}
			if (!to.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
			}
		}

		String param = "";
		if (0 < from.length()) {
			param = from + "," + to;
		}
		// Send command.
		String response = customCommand(50, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(6);
		if (responseValues.length > 0) fiscalResponse.put("F_RESULT", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("AA", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("BB", responseValues[1].substring(0));
		if (responseValues.length > 2) fiscalResponse.put("CC", responseValues[2].substring(0));
		if (responseValues.length > 3) fiscalResponse.put("DD", responseValues[3].substring(0));
		if (responseValues.length > 4) fiscalResponse.put("DDMMYY", responseValues[4].substring(0));
		return fiscalResponse;
	}

	/**
	 * The two flags are concatenated without a separator, so print "1" and display "0" give "10".
	 * The reply is read as SubTotal followed by TaxA..TaxH, each key set only when that many
	 * fields are present.
	 */
	@Override
	/// <summary>
	/// Display total
	/// </summary>
	/// <param name="print">Print(0/1)</param>
	/// <param name="display">Display(0/1)</param>
	public FiscalResponse command51Variant0Version0(String print, String display) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			}
			if (!display.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			}
		}

		// Send command.
		String s1 = "" + print;
		s1 += display;
		String response = customCommand(51, s1);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(9);
		if (responseValues.length > 0) fiscalResponse.put("SubTotal", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("TaxA", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxB", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxC", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxD", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxE", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxF", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxG", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxH", responseValues[8]);

		return fiscalResponse;
	}

	/**
	 * Adds ",percent" after the two flags, as in "11,-5.00". Unlike the sale commands, percent has
	 * no emptiness guard, so an empty value makes Double.valueOf throw NumberFormatException while
	 * checking is on; with checking off it is sent as "11,". Reply mapping matches
	 * command51Variant0Version0.
	 */
	@Override
	/// <summary>
	/// Display total
	/// </summary>
	/// <param name="print">Print(0/1)</param>
	/// <param name="display">Display(0/1)</param>
	/// <param name="percent">Percent(-99.00 to 99.00)</param>
	public FiscalResponse command51Variant1Version0(String print, String display, String percent) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			}
			if (!display.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			}
			if (Double.valueOf(percent) < -99 || Double.valueOf(percent) > 99) {
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
			}
		}

		// Send command.
		String s1 = "" + print;
		s1 += display;
		s1 += ",";
		s1 += percent;
		String response = customCommand(51, s1);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(9);
		if (responseValues.length > 0) fiscalResponse.put("SubTotal", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("TaxA", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxB", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxC", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxD", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxE", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxF", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxG", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxH", responseValues[8]);

		return fiscalResponse;
	}

	/**
	 * Uses ";" before the amount, as in "01;2.50", and compares it with the literal 99999999.0
	 * rather than MAX_PRICE, with no lower bound. As in the percent form, an empty amount fails in
	 * Double.valueOf while checking is on.
	 */
	@Override
	/// <summary>
	/// Display total
	/// </summary>
	/// <param name="print">Print(0/1)</param>
	/// <param name="display">Display(0/1)</param>
	/// <param name="absolute">Absolute value</param>
	public FiscalResponse command51Variant2Version0(String print, String display, String absolute) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!print.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			}
			if (!display.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			}
			if (Double.valueOf(absolute) > 99999999.0) {
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
			}
		}

		// Send command.
		String s1 = "" + print;
		s1 += display;
		s1 += ";";
		s1 += absolute;
		String response = customCommand(51, s1);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(9);
		if (responseValues.length > 0) fiscalResponse.put("SubTotal", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("TaxA", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxB", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxC", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxD", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxE", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxF", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxG", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxH", responseValues[8]);

		return fiscalResponse;
	}

	/**
	 * Layout is "L1\t" + taxCd + price, then "*quantity", "#extra" and ",percent" in that fixed
	 * order, each only when non-empty. "Tea", "A", "1.20", "2", "" and "5" give "Tea\tA1.20*2,5".
	 * extra is never validated, and L1 must match RegExpr._UpTo22Symbol here.
	 */
	@Override
	/// <summary>
	/// Sale item and display it.
	/// </summary>
	/// <param name="L1">Product name (up to 22 symbols)</param>
	/// <param name="taxCd">Tax group</param>
	/// <param name="price">Price</param>
	/// <param name="quantity">Quantity(0.000-99999999.999)</param>
	/// <param name="extra">Extra</param>
	/// <param name="percent">Percent(-99.00 to 99.00)</param>
	public FiscalResponse command52Variant0Version0(String L1, String taxCd, String price, String quantity, String extra, String percent)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0<L1.length()) if (!L1.matches(RegExpr._UpTo22Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (!taxCd.matches(RegExpr._A_H_A_3)) {
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < quantity.length()) if (Double.valueOf(quantity) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < percent.length()) if (Double.valueOf(percent) < -99 || Double.valueOf(percent) > 99) {
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
			}
		}
	
		String param = "";
		if (0 < L1.length()) param = "" + L1;
		param += "\t" + taxCd + price;
		if ((0 < quantity.length())) param += "*" + quantity;
		if ((0 < extra.length())) param += "#"+ extra;
		if ( 0 < percent.length()) param += "," + percent;
		String response = customCommand(52, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Variant without extra: an optional "*quantity", then ";percent", where percent is bounded
	 * only above by MAX_PRICE. "Tea", "A", "1.20", "" and "0.30" give "Tea\tA1.20;0.30".
	 */
	@Override
	/// <summary>
	/// Sale item and display it.
	/// </summary>
	/// <param name="L1">Product name</param>
	/// <param name="taxCd">Tax group</param>
	/// <param name="price">Price</param>
	/// <param name="quantity">Quantity(0.000-99999999.999)</param>
	/// <param name="percent">Absolute value</param>
	public FiscalResponse command52Variant1Version0(String L1, String taxCd, String price, String quantity, String percent)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length()) if (!L1.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (!taxCd.matches(RegExpr._A_H_A_3)) {
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < quantity.length()) if (Double.valueOf(quantity) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 <  percent.length()) if (Double.valueOf(percent) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
			}
		}

		String param = "";
		if(0 < L1.length()) param = "" + L1;
		param += "\t" + taxCd + price;
		if (0 < quantity.length()) param += "*" + quantity;
		if (0 < percent.length()) param += ";" + percent;
		String response = customCommand(52, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Unlike command49Variant0Version1, the department is followed directly by the price with no
	 * tab. Dept "3" and price "4.00" give "\t34.00", and "Soap", dept "12", price "0.90", quantity
	 * "2" and percent "-5" give "Soap\t120.90*2,-5".
	 */
	@Override
	/// <summary>
	/// Sale item and display it.
	/// </summary>
	/// <param name="L1">Product name (up to 22 symbols)</param>
	/// <param name="dept">Department</param>
	/// <param name="price">Price</param>
	/// <param name="quantity">Quantity(0.000-99999999.999)</param>
	/// <param name="percent">Percent(-99.00 to 99.00)</param>
	public FiscalResponse command52Variant0Version1(String L1,  String dept, String price, String quantity, String percent)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (0 < L1.length()) if (!L1.matches(RegExpr._UpTo22Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (!((1 <= Integer.valueOf(dept)) && (Integer.valueOf(dept) <= MAX_DEPARTMENT))) {
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < quantity.length()) if (Double.valueOf(quantity) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < percent.length()) if (Double.valueOf(percent) < -99 || Double.valueOf(percent) > 99) {
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
			}
		}

		String param = "";
		if (0< L1.length())
			param = "" + L1;
		param += "\t" + dept + price;
		if (0 < quantity.length())
			param += "*" + quantity;
		if (0 < percent.length())
			param += "," + percent;

		String response = customCommand(52, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Same concatenation as command52Variant0Version1, but the last value follows ";" and is
	 * limited only by MAX_PRICE; L1 is checked against RegExpr._UpTo42Symbol here.
	 */
	@Override
	/// <summary>
	/// Sale item and display it.
	/// </summary>
	/// <param name="L1">Product name</param>
	/// <param name="dept">Department</param>
	/// <param name="price">Price</param>
	/// <param name="quantity">Quantity(0.000-99999999.999)</param>
	/// <param name="percent">Absolute value</param>
	public FiscalResponse command52Variant1Version1(String L1, String dept, String price, String quantity, String percent)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (0  < L1.length()) if (!L1.matches(RegExpr._UpTo42Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (!((1 <= Integer.valueOf(dept)) && (Integer.valueOf(dept) <= MAX_DEPARTMENT))) {
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			}

			if (Double.valueOf(price) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			}

			if (0 < quantity.length()) if (Double.valueOf(quantity) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < percent.length()) if (Double.valueOf(percent) > MAX_PRICE) {
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
			}
		}

		String param = "";
		if (0 < L1.length())
			param = "" + L1;
		param += "\t" + dept + price;
		if (0 < quantity.length())
			param += "*" + quantity;
		if (0 < percent.length())
			param += ";" + percent;

		String response = customCommand(52, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Builds L1, "\n" + L2, a mandatory tab, then paidMode and paidSum glued together. L1
	 * "Thanks", mode "P" and sum "20.00" give "Thanks\tP20.00", and all-empty arguments still send
	 * "\t". The reply is not split: its first character becomes PaidCode and the rest Amount_Out,
	 * so an empty reply makes substring(0, 1) throw StringIndexOutOfBoundsException.
	 */
	@Override
	/// <summary>
	/// Total
	/// </summary>
	/// <param name="L1">Line 1 (Up to 36 chars)</param>
	/// <param name="L2">Line 2 (Up to 36 chars)</param>
	/// <param name="paidMode">Paid mode code</param>
	/// <param name="paidSum">Paid sum ( +/-9999999999.00 )</param>
	public FiscalResponse command53Variant0Version0(String L1, String L2, String paidMode, String paidSum) throws IOException,
			FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < L1.length()) if (!L1.matches(RegExpr._UpTo36Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			}

			if (0 < L2.length()) if (!L2.matches(RegExpr._UpTo36Symbol)) {
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			}

			if (0 < paidMode.length()) if (!paidMode.matches(RegExpr._PaiedModes)) {
				throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
			}

			// Both bounds are inclusive: "9999999999.00" passes and "9999999999.01" throws.
			if (0 < paidSum.length())
				if ((-9999999999.00 > Double.valueOf(paidSum)) || (Double.valueOf(paidSum) > 9999999999.00)) {
					throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
				}
		}

		String param = "";
		if (0 < L1.length()) param = "" + L1;
		if (0 < L2.length()) param += "\n" + L2;
		// The tab is appended unconditionally, so it is present even when both text lines are
		// empty.
		param += "\t";
		if (0 < paidMode.length()) param += paidMode;
		if (0 < paidSum.length()) param += paidSum;

		String response = customCommand(53, param);
		FiscalResponse fiscalResponse = new FiscalResponse(2);
		fiscalResponse.put("PaidCode", response.substring(0, 1));
		fiscalResponse.put("Amount_Out", response.substring(1));

		return fiscalResponse;
	}

	/**
	 * The text is sent alone and the raw reply kept under Result; with checking on it must match
	 * RegExpr._UpTo36Symbol.
	 */
	@Override
	/// <summary>
	/// Print fiscal text
	/// </summary>
	/// <param name="text">Fiscal text(max. 36 chars.)</param>
	public FiscalResponse command54Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!text.matches(RegExpr._UpTo36Symbol)) {
				throw new IllegalArgumentException("Wrong input data.");
			}
		}

		// Send command.
		String response = customCommand(54, "" + text);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}





	/**
	 * Reads two counters from the first two comma-separated reply fields; missing fields leave
	 * their keys unset.
	 */
	@Override
	/// <summary>
	/// Get receipt counters.
	/// </summary>
	public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(56, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("Allreceipt", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FiscReceipt", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * EIK is always checked while checking is on, the three text fields and taxNum only when
	 * non-empty, and egn never. Fields are tab-separated, but empty ones are omitted rather than
	 * sent blank, so later values move forward. EIK "E", seller "S", recipient "" and client "C"
	 * give "E\tS\tC", with the client in the slot the recipient would otherwise hold.
	 */
	@Override
	/// <summary>
	/// Set customer info.
	/// </summary>
	/// <param name="EIK">EIK</param>
	/// <param name="sellersDokNum">Seller</param>
	/// <param name="recipient">Receiver</param>
	/// <param name="client">Client</param>
	/// <param name="taxNum">Tax number</param>
	/// <param name="egn">Optional last field</param>
	public FiscalResponse command57Variant0Version0(String EIK, String sellersDokNum, String recipient, String client,
			String taxNum, String egn) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!EIK.matches(RegExpr._10_14Symbol)) {
				throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
			}

			if (0 < sellersDokNum.length()) if (!sellersDokNum.matches(RegExpr._UpTo26Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
			}
			if (0 < recipient.length()) if (!recipient.matches(RegExpr._UpTo26Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
			}
			if (0 < client.length()) if (!client.matches(RegExpr._UpTo26Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
			}
			if (0 < taxNum.length()) if (!taxNum.matches(RegExpr._10_14Symbol)) {
				throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
			}
		}

		String param = "" + EIK;
		if (0 < sellersDokNum.length()) param += "\t" + sellersDokNum;
		if (0 < recipient.length())     param += "\t" + recipient;
		if (0 < client.length())        param += "\t" + client;
		if (0 < taxNum.length())        param += "\t" + taxNum;
		if (0 < egn.length())           param += "\t" + egn;

		String response = customCommand(57, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * plu is accepted from -MAX_PLU to MAX_PLU inclusive, and dept is range-checked even though
	 * the payload treats it as optional. Only the exact string "D" adds the leading "D"; "d", ""
	 * and null add nothing. Percent is appended with no separator: "D", "12", "3", "2" and "-5"
	 * give "D12\t3\t*2-5". An empty dept removes both tabs.
	 */
	@Override
	/// <summary>
	/// Sale item with PLU.
	/// </summary>
	/// <param name="action">D or empty</param>
	/// <param name="plu">PLU</param>
	/// <param name="dept">Department</param>
	/// <param name="quantity">Quantity(0.000-99999999.999)</param>
	/// <param name="percent">Percent(-99.00 to 99.00)</param>
	public FiscalResponse command58Variant0Version0(String action, String plu, String dept, String quantity, String percent)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (!((-1* MAX_PLU<= Integer.valueOf(plu)) && (Integer.valueOf(plu) <= MAX_PLU))) {
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			}

			if (!((1 <= Integer.valueOf(dept)) && (Integer.valueOf(dept) <= MAX_DEPARTMENT))) {
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			}

			if (0< quantity.length()) if (Double.valueOf(quantity) > 99999999.0) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0<percent.length()) if (Double.valueOf(percent) < -99 || Double.valueOf(percent) > 99) {
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
			}
		}

		String param = "";
		if (!"D".equals(action)) param = "";
		else param = "D";
		param += "" + plu;

		if (0< dept.length()) {
			param += "\t"+dept + "\t";
		}

		if (0<quantity.length()) param += "*" + quantity;
		// percent is appended even when empty, which adds nothing; with checking off, a null
		// percent adds the text "null".
		param += percent;

		String response = customCommand(58, param);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Absolute-value twin of command58Variant0Version0. absolute may range from -MAX_PRICE to
	 * MAX_PRICE inclusive and is likewise appended directly, so "", "12", "3", "" and "4.50" give
	 * "12\t3\t4.50". The quantity guard uses != 0 instead of 0 <, which is equivalent for a
	 * length.
	 */
	@Override
	/// <summary>
	/// Sale item with PLU.
	/// </summary>
	/// <param name="action">D or empty</param>
	/// <param name="plu">PLU</param>
	/// <param name="dept">Department</param>
	/// <param name="quantity">Quantity(0.000-99999999.999)</param>
	/// <param name="absolute">Absolute value</param>
	public FiscalResponse command58Variant0Version1(String action, String plu, String dept, String quantity, String absolute)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (!((-1 * MAX_PLU <= Integer.valueOf(plu)) && (Integer.valueOf(plu) <= MAX_PLU))) {
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			}

			if (!((1 <= Integer.valueOf(dept)) && (Integer.valueOf(dept)<= MAX_DEPARTMENT))) {
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			}

			if (0 != quantity.length()) if (Double.valueOf(quantity) > 99999999.0) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}

			if (0 < absolute.length()) if ((-MAX_PRICE > Double.valueOf(absolute) || Double.valueOf(absolute) > MAX_PRICE)) {
				throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
			}
		}
	
		String param = "";
		if (!"D".equals(action)) param = "";
		else param = "D";
		param += "" + plu;

		if (0 < dept.length()) {
			param += "\t" + dept + "\t";
		}

		if (0 < quantity.length()) param += "*" + quantity;
		param += absolute;

		String response = customCommand(58, param);
	
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}



	/**
	 * Sends command 60 with empty data and returns the raw reply under Result.
	 */
	@Override
	/// <summary>
	/// Reserved.
	/// </summary>
	public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(60, "");

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Date and time are joined by a single space to form the whole data string. With checking on,
	 * date is tested with RegExpr._DD_MM_YY before time is tested with RegExpr._HH_MM_SS.
	 */
	@Override
	/// <summary>
	/// Set date.
	/// </summary>
	/// <param name="date">Date(DD-MM-YY)</param>
	/// <param name="time">Time(HH:MM:SS)</param>
	public FiscalResponse command61Variant0Version0(String date, String time) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!date.matches(RegExpr._DD_MM_YY)) {
				throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
			}

			if (!time.matches(RegExpr._HH_MM_SS)) {
				throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
			}
		}

		String param = "" + date;
		param += " ";
		param += time;

		// Send command.
		String response = customCommand(61, param);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Unlike most readers here, the reply is split on a space, not a comma. The text before the
	 * first space becomes Date and the next part Time; any further parts are ignored.
	 */
	@Override
	/// <summary>
	/// Get date/time.
	/// </summary>
	public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(62, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { " " });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("Date", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Time", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * Sends command 63 with empty data; the raw reply is stored under Result.
	 */
	@Override
	public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(63, "");

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * option is sent unchanged as the data. The reply is read as an error code, a closure value,
	 * eight values TaxA..TaxH and a final ClosureDate: eleven positions, each stored only if
	 * present.
	 */
	@Override
	/// <summary>
	/// Get diagnostic info.
	/// </summary>
	/// <param name="option">Option(0/1)</param>
	public FiscalResponse command64Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._x01)) {
				throw new IllegalArgumentException("Wrong input data. Option (0,1)");
			}
		}

		// Send command.
		String response = customCommand(64, option);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(11);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Closure", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxA", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxB", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxC", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxD", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxE", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxF", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxG", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("TaxH", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("ClosureDate", responseValues[10]);

		return fiscalResponse;
	}

	/**
	 * The option string is sent as the data, and up to eight comma-separated values map to
	 * TaxA..TaxH.
	 */
	@Override
	/// <summary>
	/// Get tax info.
	/// </summary>
	/// <param name="reserved">Option(0/1)</param>
	public FiscalResponse command65Variant0Version0(String reserved) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!reserved.matches(RegExpr._x01)) {
				throw new IllegalArgumentException("Wrong input data. Option [0-1].");
			}
		}
		// Send command.
		String response = customCommand(65, "" + reserved);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(8);
		if (responseValues.length > 0) fiscalResponse.put("TaxA", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("TaxB", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxC", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxD", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxE", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxF", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxG", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxH", responseValues[7]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "2". The ten fields are read without length checks, so a reply that splits into
	 * fewer than ten parts throws ArrayIndexOutOfBoundsException after the command has already
	 * been sent.
	 */
	@Override
	/// <summary>
	/// Get various receipt and daily totals (option 2)
	/// </summary>
	public FiscalResponse command65Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(65, "" + "2");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(10);
		fiscalResponse.put("qKLN", responseValues[0]);
		fiscalResponse.put("sPROD", responseValues[1]);
		fiscalResponse.put("sNDB", responseValues[2]);
		fiscalResponse.put("qNDB", responseValues[3]);
		fiscalResponse.put("sOTS", responseValues[4]);
		fiscalResponse.put("qOTS", responseValues[5]);
		fiscalResponse.put("sVD", responseValues[6]);
		fiscalResponse.put("qVD", responseValues[7]);
		fiscalResponse.put("sZSTR", responseValues[8]);
		fiscalResponse.put("qZSTR", responseValues[9]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "3"; same unguarded reading of ten positions as command65Variant1Version0.
	 */
	@Override
	/// <summary>
	/// Get various receipt and daily totals (option 3)
	/// </summary>
	public FiscalResponse command65Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(65, "" + "3");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(10);
		fiscalResponse.put("sPYForeign", responseValues[0]);
		fiscalResponse.put("sPYLocal", responseValues[1]);
		fiscalResponse.put("sVV", responseValues[2]);
		fiscalResponse.put("qVV", responseValues[3]);
		fiscalResponse.put("sIZ", responseValues[4]);
		fiscalResponse.put("qIZ", responseValues[5]);
		fiscalResponse.put("sVValt", responseValues[6]);
		fiscalResponse.put("qVValt", responseValues[7]);
		fiscalResponse.put("sIZalt", responseValues[8]);
		fiscalResponse.put("qIZalt", responseValues[9]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "4"; reads exactly six positions, unguarded, into sPY0..sPY5.
	 */
	@Override
	/// <summary>
	/// Get various receipt and daily totals (option 4)
	/// </summary>
	public FiscalResponse command65Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(65, "" + "4");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(6);
		fiscalResponse.put("sPY0", responseValues[0]);
		fiscalResponse.put("sPY1", responseValues[1]);
		fiscalResponse.put("sPY2", responseValues[2]);
		fiscalResponse.put("sPY3", responseValues[3]);
		fiscalResponse.put("sPY4", responseValues[4]);
		fiscalResponse.put("sPY5", responseValues[5]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "5"; eight unguarded positions, StrA..StrH.
	 */
	@Override
	/// <summary>
	/// Get negative receipt totals (option 5)
	/// </summary>
	public FiscalResponse command65Variant5Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(65, "" + "5");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(8);
		fiscalResponse.put("StrA", responseValues[0]);
		fiscalResponse.put("StrB", responseValues[1]);
		fiscalResponse.put("StrC", responseValues[2]);
		fiscalResponse.put("StrD", responseValues[3]);
		fiscalResponse.put("StrE", responseValues[4]);
		fiscalResponse.put("StrF", responseValues[5]);
		fiscalResponse.put("StrG", responseValues[6]);
		fiscalResponse.put("StrH", responseValues[7]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "6"; eight unguarded positions, VatStrA..VatStrH.
	 */
	@Override
	/// <summary>
	/// Get stornos by VAT rate (option 6)
	/// </summary>
	public FiscalResponse command65Variant6Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(65, "" + "6");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(8);
		fiscalResponse.put("VatStrA", responseValues[0]);
		fiscalResponse.put("VatStrB", responseValues[1]);
		fiscalResponse.put("VatStrC", responseValues[2]);
		fiscalResponse.put("VatStrD", responseValues[3]);
		fiscalResponse.put("VatStrE", responseValues[4]);
		fiscalResponse.put("VatStrF", responseValues[5]);
		fiscalResponse.put("VatStrG", responseValues[6]);
		fiscalResponse.put("VatStrH", responseValues[7]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "7"; eight unguarded positions, sPY0Str..sPY7Str.
	 */
	@Override
	/// <summary>
	/// Get stornos by payment mode (option 7)
	/// </summary>
	public FiscalResponse command65Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(65, "" + "7");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(8);
		fiscalResponse.put("sPY0Str", responseValues[0]);
		fiscalResponse.put("sPY1Str", responseValues[1]);
		fiscalResponse.put("sPY2Str", responseValues[2]);
		fiscalResponse.put("sPY3Str", responseValues[3]);
		fiscalResponse.put("sPY4Str", responseValues[4]);
		fiscalResponse.put("sPY5Str", responseValues[5]);
		fiscalResponse.put("sPY6Str", responseValues[6]);
		fiscalResponse.put("sPY7Str", responseValues[7]);

		return fiscalResponse;
	}

	/**
	 * Validation happens only when first is non-empty, and then covers last too. The data is
	 * always first + "," + last, so two empty arguments send ",". Up to three reply fields are
	 * stored as start, end and current.
	 */
	@Override
	/// <summary>
	/// Set or read the start/end range.
	/// </summary>
	/// <param name="first">Start (up to 10 digits)</param>
	/// <param name="last">End (up to 10 digits)</param>
	public FiscalResponse command66Variant0Version0(String first, String last) throws IOException, FiscalException, IllegalArgumentException {
		if (0<first.length()) {
			if (isChkInputParams()) {

				if (!first.matches(RegExpr._10digit)) {
					throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");
				}

				if (!last.matches(RegExpr._10digit)) {
					throw new IllegalArgumentException("Wrong input data. End up to 10 digits");
				}
			}
		}
		// Send command.
		String response = customCommand(66, first + "," + last);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });
		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(3);
		if (responseValues.length > 0) fiscalResponse.put("start", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("end", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("current", responseValues[2]);

		return fiscalResponse;
	}

	/**
	 * The first two reply fields become Free and Total, each only if present.
	 */
	@Override
	/// <summary>
	/// Get free and total fiscal memory records.
	/// </summary>
	public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(68, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		if (responseValues.length > 0) fiscalResponse.put("Free", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Total", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * zero must match RegExpr._0_2 and is sent alone. The reply mapping (Closure, FM_Total,
	 * totA..totH) is the one also used by command108Variant0Version0 and
	 * command117Variant0Version0.
	 */
	@Override
	/// <summary>
	/// Get fiscal report info.
	/// </summary>
	/// <param name="zero">Option(0/2)</param>
	public FiscalResponse command69Variant0Version0(String zero) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!zero.matches(RegExpr._0_2)) {
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2");
			}
		}
		// Send command.
		String response = customCommand(69, "" + zero);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(10);

		if (responseValues.length > 0) fiscalResponse.put("Closure", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FM_Total", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("totA", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("totB", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("totC", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("totD", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("totE", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("totF", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("totG", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("totH", responseValues[9]);
		return fiscalResponse;
	}

	/**
	 * The amount must match RegExpr._10d_2d and is sent alone. Up to four reply fields are stored
	 * as ExitCode, CashSum, ServIn and ServOut.
	 */
	@Override
	/// <summary>
	/// Service cash in/out.
	/// </summary>
	/// <param name="amount">Amount</param>
	public FiscalResponse command70Variant0Version0(String amount) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!amount.matches(RegExpr._10d_2d)) {
				throw new IllegalArgumentException("Wrong input data.Amount");
			}
		}

		// Send command.
		String response = customCommand(70, "" + amount);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(4);
		if (responseValues.length > 0) fiscalResponse.put("ExitCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("CashSum", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("ServIn", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("ServOut", responseValues[3]);

		return fiscalResponse;
	}

	/**
	 * Sends command 71 with empty data; the raw reply is kept under Result.
	 */
	@Override
	/// <summary>
	/// Cut paper.
	/// </summary>
	public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Send command.
		String response = customCommand(71, "");

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * line, index and text are concatenated without separators, and reserved follows a comma: line
	 * "1", index "2", text "0001" and reserved "0002" give "120001,0002". Only text and reserved
	 * are checked, both against RegExpr._4d; line and index go out unchecked.
	 */
	@Override
	/// <summary>
	/// Command 73.
	/// </summary>
	/// <param name="line">First field</param>
	/// <param name="index">Second field</param>
	/// <param name="text">Start (4 digits)</param>
	/// <param name="reserved">Last field (4 digits)</param>
	public FiscalResponse command73Variant0Version0(String line, String index, String text, String reserved) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!text.matches(RegExpr._4d)) {
				throw new IllegalArgumentException("Wrong input data.Start");
			}

			if (!reserved.matches(RegExpr._4d)) {
				throw new IllegalArgumentException("Wrong input data.Start");
			}
		}

		String param = "" + line + index + text + "," + reserved;
		// Send command.
		String response = customCommand(73, param);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * The option letter is the entire data; up to six status fields are stored as S0..S5.
	 */
	@Override
	/// <summary>
	/// Get status bytes.
	/// </summary>
	/// <param name="option">Option(W/X)</param>
	public FiscalResponse command74Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!option.matches(RegExpr._WX)) {
				throw new IllegalArgumentException("Wrong input data.Option W,X");
			}
		}

		// Send command.
		String response = customCommand(74, option);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(6);
		if (responseValues.length > 0) fiscalResponse.put("S0", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("S1", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("S2", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("S3", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("S4", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("S5", responseValues[5]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "L"; the reply is stored whole as Nlines, without splitting.
	 */
	@Override
	/// <summary>
	/// Get the number of header lines.
	/// </summary>
	public FiscalResponse command74Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Send command.
		String lines = customCommand(74, "" + "L");

		// Make responses from the response string:
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Nlines", lines);

		return fiscalResponse;
	}

	/**
	 * Fixed option "P"; up to five reply fields map to Len, Docs, Cuts, PwOns and MdRst.
	 */
	@Override
	/// <summary>
	/// Print and reset paper parameters.
	/// </summary>
	public FiscalResponse command74Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Send command.
		String response = customCommand(74, "" + "P");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(5);
		if (responseValues.length > 0) fiscalResponse.put("Len", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Docs", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Cuts", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("PwOns", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("MdRst", responseValues[4]);

		return fiscalResponse;
	}

	/**
	 * Fixed option "R". Only the first character of field 0 is kept, as Lastprintdoc, so an empty
	 * first field throws StringIndexOutOfBoundsException; fields 1 to 6 are copied whole.
	 */
	@Override
	/// <summary>
	/// Get document sending info.
	/// </summary>
	public FiscalResponse command74Variant3Version0() throws IOException, FiscalException, IllegalArgumentException {

		// Send command.
		String response = customCommand(74, "" + "R");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(6);
		if (responseValues.length > 0) fiscalResponse.put("Lastprintdoc", responseValues[0].substring(0,1));
		if (responseValues.length > 1) fiscalResponse.put("Nlastsentdoc", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Dtlastsentdoc", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Minlastsuccesssent", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Nfirstnotsentdoc", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Dtfirstnotsentdoc", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Minfirstnotsuccesssent", responseValues[6]);

		return fiscalResponse;
	}

	/**
	 * The data sent is always empty; restore takes part only in the check against RegExpr._01. Up
	 * to four reply fields map to Open, Items, Amount and Tender.
	 */
	@Override
	/// <summary>
	/// Get current receipt status.
	/// </summary>
	/// <param name="restore">Restore data,(0/1)</param>
	public FiscalResponse command75Variant0Version0(String restore) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!restore.matches(RegExpr._01)) {
				throw new IllegalArgumentException("Wrong input data.Restore 0-1");
			}
		}
		String response = customCommand(75, "");

		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(4);
		if (responseValues.length > 0) fiscalResponse.put("Open", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Items", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Amount", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Tender", responseValues[3]);

		return fiscalResponse;
	}

	/**
	 * The data is empty when option equals "" and "T" for any other value, so with checking off
	 * any non-empty option still sends "T". A null option fails at matches while checking is on;
	 * with checking off, "".equals(null) returns false and "T" is sent.
	 */
	@Override
	/// <summary>
	/// Get current receipt status.
	/// </summary>
	/// <param name="option">T or empty</param>
	public FiscalResponse command76Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._T)) {
				throw new IllegalArgumentException("Wrong input data.Option T.");
			}
		}
		String response = customCommand(76, "".equals(option) ? "" : "" + "T");
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(4);
		if (responseValues.length > 0) fiscalResponse.put("Open", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Items", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Amount", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Tender", responseValues[3]);

		return fiscalResponse;
	}

	/**
	 * The end date is optional: startDate alone is sent when option is empty, otherwise
	 * "start,end". The start date is always checked, the end date only when present.
	 */
	@Override
	/// <summary>
	/// Print fiscal periodical report for sale/VAT for period
	/// </summary>
	/// <param name="startDate">Starting date</param>
	/// <param name="option">End date (optional)</param>
	public FiscalResponse command79Variant0Version0(String startDate, String option) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!startDate.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
			}
			if (0 < option.length())
				if (!option.matches(RegExpr._DDMMYY)) {
					throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
				}
		}
		// Send command.
		String response = customCommand(79, (option.length()>0)?startDate + "," + option:startDate);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * An empty freq skips both checks and sends empty data, so duration is then ignored. Otherwise
	 * freq must lie in 100..5000 and duration in 50..2000, both inclusive and parsed with
	 * Integer.valueOf, and "freq,duration" is sent, as in "1000,200".
	 */
	@Override
	/// <summary>
	/// Set sound signal.
	/// </summary>
	/// <param name="freq">Sound frequency</param>
	/// <param name="duration">Sound duration</param>
	public FiscalResponse command80Variant0Version0(String freq, String duration) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (0< freq.length()) {
				if (!(100 <= Integer.valueOf(freq) && Integer.valueOf(freq) <= 5000)) {
					throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
				}
				if (!(50 <= Integer.valueOf(duration) && Integer.valueOf(duration) <= 2000)) {
					throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
				}
			}
		}

		String response = customCommand(80, (freq.length()>0)?freq + "," + duration:"");

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Same checks and payload as command80Variant0Version0, but the reply is discarded and the
	 * returned FiscalResponse holds no entries.
	 */
	@Override
	/// <summary>
	/// Sets sound signal.
	/// </summary>
	/// <param name="freq">HZ: 100- 5000</param>
	/// <param name="duration">mSec:50- 2000</param>
	public FiscalResponse command80Variant1Version0(String freq, String duration) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (0 < freq.length()) {
				if (!(100 <= Integer.valueOf(freq) && Integer.valueOf(freq) <= 5000)) {
					throw new IllegalArgumentException("Wrong input data. Hz: 100- 5000");
				}
				if (!(50 <= Integer.valueOf(duration) && Integer.valueOf(duration) <= 2000)) {
					throw new IllegalArgumentException("Wrong input data. mSec: 50- 2000");
				}
			}
		}

		customCommand(80, (freq.length() > 0)? freq + "," + duration:"");

		FiscalResponse fiscalResponse = new FiscalResponse(0);

		return fiscalResponse;
	}

	/**
	 * Twelve values are joined by commas in parameter order, from the multiplier through tH.
	 * "^[0-3]$" allows a single digit 0 to 3 for the multiplier. decimal, currency and as go
	 * through RegExpr patterns, while the eight rates tA..tH are sent without any check.
	 */
	@Override
	/// <summary>
	/// Set various tax and exchange rate parameters.
	/// </summary>
	/// <param name="LOGMultiplier2float">Multiplier for float point</param>
	/// <param name="decimal">Decimals (0-2)</param>
	/// <param name="currency">Currency name (up to 3 symbols)</param>
	/// <param name="as">Enabled T-groups(0-1)</param>
	/// <param name="tA">Rate percent</param>
	/// <param name="tB">Rate percent</param>
	/// <param name="tC">Rate percent</param>
	/// <param name="tD">Rate percent</param>
	/// <param name="tE">Rate percent</param>
	/// <param name="tF">Rate percent</param>
	/// <param name="tG">Rate percent</param>
	/// <param name="tH">Rate percent</param>
	public FiscalResponse command83Variant0Version0(String LOGMultiplier2float, String decimal, String currency,
			String as, String tA, String tB, String tC, String tD, String tE, String tF, String tG, String tH)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!LOGMultiplier2float.matches("^[0-3]$"))
				throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
			if (!decimal.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
			if (!currency.matches(RegExpr._UpTo3Symbol))
				throw new IllegalArgumentException("Wrong input data.Currency up to 3 symbol.");
			if (!as.matches(RegExpr._mask8byte))
				throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
		}
	
		String param = LOGMultiplier2float + ",";
		param += decimal + ",";
		param += currency + ",";
		param += as + ",";
		param += tA + ",";
		param += tB + ",";
		param += tC + ",";
		param += tD + ",";
		param += tE + ",";
		param += tF + ",";
		param += tG + ",";
		param += tH;
		String response = customCommand(83, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Reads back the same twelve positions that command83Variant0Version0 writes, Multiplier
	 * through TaxH, each only if present.
	 */
	@Override
	/// <summary>
	/// Get various tax and exchange rate parameters.
	/// </summary>
	public FiscalResponse command83Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(83, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(12);
		if (responseValues.length > 0) fiscalResponse.put("Multiplier", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Decimals", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Currency_name", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("EnabledT", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxA", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxB", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxC", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxD", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxE", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("TaxF", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("TaxG", responseValues[10]);
		if (responseValues.length > 11) fiscalResponse.put("TaxH", responseValues[11]);

		return fiscalResponse;
	}

	/**
	 * option and name are joined by one comma; both are checked, option first, before sending.
	 */
	@Override
	/// <summary>
	/// Set parameters.
	/// </summary>
	/// <param name="option">Option(N/C/D/E/J)</param>
	/// <param name="name">Name (up to 10 symbols)</param>
	public FiscalResponse command85Variant0Version0(String option, String name) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches(RegExpr._ADD_PAY1))
				throw new IllegalArgumentException("Wrong input data.Option N,C,D,E,J");
			if (!name.matches(RegExpr._UpTo10Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 10 symbol");
		}
		String param = option + ",";
		param += name;
		String response = customCommand(85, param);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Sends the option alone. Field 0 of the reply loses its first character before being stored
	 * as Name, so "XCash" becomes "Cash", and an empty field makes substring(1) throw
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	/// <summary>
	/// Get parameters.
	/// </summary>
	/// <param name="option">Option(N/C/D/E/J)</param>
	public FiscalResponse command85Variant1Version0(String option) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!option.matches((RegExpr._ADD_PAY1)))
				throw new IllegalArgumentException("Wrong input data.Option ");
		}
		String response = customCommand(85, "" + option);
		String[] responseValues = split(response, new String[] { "," });
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		if (responseValues.length > 0) fiscalResponse.put("Name", responseValues[0].substring(1));

		return fiscalResponse;
	}

	/**
	 * Sends command 86 with empty data and stores the unsplit reply as DT.
	 */
	@Override
	/// <summary>
	/// Get date/time.
	/// </summary>
	public FiscalResponse command86Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String DT = customCommand(86, "");

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("DT", DT);

		return fiscalResponse;
	}
	
	/**
	 * No validation at all. The data is unknown, then "," + DT when DT is non-empty, so an empty
	 * unknown with DT "V" sends ",V" and two empty values send nothing. The reply is stored whole
	 * under DT.
	 */
	@Override
	/// <summary>
	/// Set printer parameters.
	/// </summary>
	public FiscalResponse command86Variant1Version0(String unknown, String DT) throws IOException, FiscalException, IllegalArgumentException {
		String param = "";
		if(0 < unknown.length())  param = "" + unknown;
		if (0 < DT.length())  param += "," + DT;
		String response = customCommand(86, param);
		split(response, new String[]{","});
		FiscalResponse fiscalResponse = new FiscalResponse(6);
		fiscalResponse.put("DT", response);
		return fiscalResponse;
	}

	/**
	 * deptNum must be an integer in 1..MAX_DEPARTMENT. The argument called price is checked as
	 * text against RegExpr._UpTo28Symbol and sent as the third field. description, when present,
	 * follows a carriage return rather than a comma: "5", "2", "Bakery" and "Fresh" give
	 * "5,2,Bakery\rFresh".
	 */
	@Override
	/// <summary>
	/// Set department parameters.
	/// </summary>
	/// <param name="deptNum">Department number</param>
	/// <param name="taxGr">Tax group number</param>
	/// <param name="price">Department name (up to 28 chars)</param>
	/// <param name="description">Department description (up to 34 chars)</param>
	public FiscalResponse command87Variant0Version0(String deptNum, String taxGr, String price, String description)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!((1 <= Integer.valueOf(deptNum)) && (Integer.valueOf(deptNum) <= MAX_DEPARTMENT )))
				throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
			if (!taxGr.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
			if (!price.matches(RegExpr._UpTo28Symbol))
				throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
			if (0<description.length()) if (!description.matches(RegExpr._UpTo34Symbol))
				throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
		}
	
		String param = "" + deptNum + ",";
		param += taxGr + ",";
		param += price;
		if (0<description.length())  param += "\r"+ description;
		String response = customCommand(87, param);
	
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);
	
		return fiscalResponse;
	}

	/**
	 * The department range check runs even when input checking is off, and Integer.valueOf throws
	 * NumberFormatException for a non-number before anything is sent. Field 0 of the reply is
	 * divided into ExitCode (first character) and TaxGr (the rest), so "P2" gives "P" and "2";
	 * fields 1 to 5 are copied whole.
	 */
	@Override
	/// <summary>
	/// Get department status.
	/// </summary>
	/// <param name="deptNum">Department number</param>
	public FiscalResponse command88Variant0Version0(String deptNum) throws IOException, FiscalException, IllegalArgumentException {
		if (!((1 <= Integer.valueOf(deptNum)) && (Integer.valueOf(deptNum) <= MAX_DEPARTMENT)))
			throw new IllegalArgumentException("Wrong input data.Department number 1-" + MAX_DEPARTMENT);

		// Send command.
		String param = "" + deptNum;
		String response = customCommand(88, param);

		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(6);
		if (responseValues.length > 0) fiscalResponse.put("ExitCode", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("TaxGr", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("RecSales", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("RecSum", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TotSales", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TotSum", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Line1", responseValues[5]);

		return fiscalResponse;
	}

	/**
	 * test is sent unchanged; the first two reply fields become Result and Free.
	 */
	@Override
	/// <summary>
	/// Get various fiscal statuses.
	/// </summary>
	/// <param name="test">T</param>
	public FiscalResponse command89Variant0Version0(String test) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!test.matches(RegExpr._T)) {
				throw new IllegalArgumentException("Wrong input data.Test T ");
			}
		}

		String response = customCommand(89, "" + test);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Free", responseValues[1]);
		return fiscalResponse;
	}

	/**
	 * The reply is split on both spaces and commas, so each space inside a value shifts the later
	 * keys one position. Positions 0 to 7 map to Name through FM.
	 */
	@Override
	/// <summary>
	/// Get device information.
	/// </summary>
	/// <param name="option">*,1</param>
	public FiscalResponse command90Variant0Version0(String option) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!option.matches(RegExpr._x01)) {
				throw new IllegalArgumentException("Wrong input data.option *,1");
			}
		}

		String response = customCommand(90, "" + option);

		// Split response string.
		String[] responseValues = split(response, new String[] { " ", "," });

		FiscalResponse fiscalResponse = new FiscalResponse(8);
		if (responseValues.length > 0) fiscalResponse.put("Name", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FwRevCountry", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("FwDate", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("FwTime", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Chk", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sw", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Ser", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("FM", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * type is sent alone after the RegExpr._1_4 check; the raw reply is kept under Result.
	 */
	@Override
	/// <summary>
	/// Command 92 with type.
	/// </summary>
	/// <param name="type">Type(1-4)</param>
	public FiscalResponse command92Variant0Version0(String type) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!type.matches(RegExpr._1_4)) {
				throw new IllegalArgumentException("Wrong input data.Type 1-4");
			}
		}

		String response = customCommand(92, "" + type);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * "^[0-3]{0,3}$" accepts the empty string and up to three digits from 0 to 3. So "" sends "W"
	 * and "12" sends "W12", while "4" and "0123" throw.
	 */
	@Override
	/// <summary>
	/// Set ‘N Fiscal/ copy’
	/// </summary>
	/// <param name="N">0-3</param>
	public FiscalResponse command92Variant1Version0(String N) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!N.matches("^[0-3]{0,3}$")) {
				throw new IllegalArgumentException("Wrong input data.Type 0-3");
			}
		}

		String response = customCommand(92, "W" + N);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * Up to four reply fields map to CntD, SumD, CntM and SumM.
	 */
	@Override
	/// <summary>
	/// Get counters and sums.
	/// </summary>
	public FiscalResponse command93Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(93, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(4);
		if (responseValues.length > 0) fiscalResponse.put("CntD", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("SumD", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("CntM", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SumM", responseValues[3]);

		return fiscalResponse;
	}

	/**
	 * opt and reportType are concatenated with each other and with the start date without
	 * separators, and only the dates are checked: opt "O" and reportType "T" give "OT" + start +
	 * "," + end.
	 */
	@Override
	/// <summary>
	/// Print fiscal periodical report by date interval.
	/// </summary>
	/// <param name="opt">Option</param>
	/// <param name="reportType">Report type</param>
	/// <param name="startDate">Start date (DDMMYY)</param>
	/// <param name="endDate">End date (DDMMYY)</param>
	public FiscalResponse command94Variant0Version0(String opt,  String reportType, String startDate, String endDate)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!startDate.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
			}
			if (!endDate.matches(RegExpr._DDMMYY)) {
				throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
			}
		}

		String param = opt  + reportType;
		param += startDate + ",";
		param += endDate;

		// Send command.
		String response = customCommand(94, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * The date length selects the check: two characters go against RegExpr._YY, four against
	 * RegExpr._MMYY, and any other length, including zero, throws. The payload is opt + reportType
	 * + date with no separators.
	 */
	@Override
	/// <summary>
	/// Print fiscal periodical report by month or year.
	/// </summary>
	/// <param name="opt">Option</param>
	/// <param name="reportType">Report type</param>
	/// <param name="date">Date (MMYY or YY)</param>
	public FiscalResponse command94Variant1Version0(String opt,  String reportType,  String date)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			switch (date.length()) {
			case 2:if (!date.matches(RegExpr._YY)) {
				throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
			}break;
			case 4:if (date.length() == 4) if (!date.matches(RegExpr._MMYY)) {
				throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
			}break;
			default:
			throw new IllegalArgumentException("Wrong input data.Start date");
			}
		}

		String param = opt  + reportType;
		param +=  date ;

		// Send command.
		String response = customCommand(94, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}


	/**
	 * Checks apply only when first is non-empty, and then cover last too. The data is always first
	 * + "," + last, so two empty values send ",".
	 */
	@Override
	/// <summary>
	/// Command 95 with block range.
	/// </summary>
	/// <param name="first">First block number</param>
	/// <param name="last">Last block number</param>
	public FiscalResponse command95Variant0Version0(String first, String last) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (0 < first.length()) {
				if (!first.matches(RegExpr._1_99999)) {
					throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");
				}
				if (!last.matches(RegExpr._1_99999)) {
					throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");
				}
			}
		}

		String response = customCommand(95, first + "," + last);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}



	/**
	 * Up to eight comma-separated values map to TaxA..TaxH.
	 */
	@Override
	/// <summary>
	/// Get tax rates.
	/// </summary>
	public FiscalResponse command97Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(97, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(8);
		if (responseValues.length > 0) fiscalResponse.put("TaxA", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("TaxB", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxC", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxD", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxE", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxF", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxG", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxH", responseValues[7]);

		return fiscalResponse;
	}

	/**
	 * first is always checked while checking is on. last is optional and, when non-empty, follows
	 * a comma. The raw reply is kept under Result.
	 */
	@Override
	/// <summary>
	/// Command 98 with one or two values.
	/// </summary>
	public FiscalResponse command98Variant0Version0(String first, String last) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!first.matches(RegExpr._UpTo14Symbol)) {
				throw new IllegalArgumentException("Wrong input data.First up to 99999.");
			}
		}
		// Send command.
		String response = customCommand(98, (0 < last.length())?first + "," + last:first);
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * The first two reply fields become Text and Name.
	 */
	@Override
	/// <summary>
	/// Get text and name.
	/// </summary>
	public FiscalResponse command99Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(99, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("Text", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Name", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * The text is the whole data string; the raw reply is kept under Result.
	 */
	@Override
	/// <summary>
	/// Send text (up to 40 symbols).
	/// </summary>
	/// <param name="text">Text</param>
	public FiscalResponse command100Variant0Version0(String text) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!text.matches(RegExpr._UpTo40Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");
			}
		}
		// Send command.
		String response = customCommand(100, "" + text);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}


	/**
	 * Operator number, old password and new password are checked in that order and sent as
	 * "op,old,new".
	 */
	@Override
	/// <summary>
	/// Change operator password.
	/// </summary>
	/// <param name="text">Operator number (1-30)</param>
	/// <param name="password1">Old password</param>
	/// <param name="password2">New password</param>
	public FiscalResponse command101Variant0Version0(String text, String password1, String password2) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!text.matches(RegExpr._1_30)) {
				throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
			}
			if (!password1.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			}
			if (!password2.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			}
		}

		String param = text + ",";
		param += password1 + ",";
		param += password2;
		// Send command.
		String response = customCommand(101, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Sent as "login,password,name", with name checked against RegExpr._UpTo24Symbol after the
	 * login and password checks.
	 */
	@Override
	/// <summary>
	/// Set operator name.
	/// </summary>
	/// <param name="login">Operator number (1-30)</param>
	/// <param name="password">Operator password (1-8)</param>
	/// <param name="name">Operator name</param>
	public FiscalResponse command102Variant0Version0(String login, String password, String name)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (!login.matches(RegExpr._1_30)) {
				throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
			}
			if (!password.matches(RegExpr._1to8Digit)) {
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			}
			if (!name.matches(RegExpr._UpTo24Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");
			}
		}

		String param = login + ",";
		param += password + ",";
		param += name ;
		// Send command.
		String response = customCommand(102, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Up to eleven positions: CanVd, then TaxA..TaxH, then Inv and InvNum.
	 */
	@Override
	/// <summary>
	/// Get current receipt info.
	/// </summary>
	public FiscalResponse command103Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(103, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(11);
		if (responseValues.length > 0) fiscalResponse.put("CanVd", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("TaxA", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TaxB", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxC", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxD", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxE", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxF", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxG", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxH", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("Inv", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("InvNum", responseValues[10]);

		return fiscalResponse;
	}

	/**
	 * Sends command 105 with empty data; the raw reply is kept under Result.
	 */
	@Override
	public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(105, "");

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * pulse is parsed with Integer.valueOf and must lie in 5..100 inclusive; a non-number throws
	 * NumberFormatException. It is then sent unchanged.
	 */
	@Override
	/// <summary>
	/// Open drawer.
	/// </summary>
	/// <param name="pulse">Pulse,(5-100msec)</param>
	public FiscalResponse command106Variant0Version0(String pulse) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!(5 <= Integer.valueOf(pulse) && Integer.valueOf(pulse) <= 100))
				throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");
		}
		// Send command.
		String response = customCommand(106, "" + pulse);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Fixed option "I"; up to three reply fields map to Total, Progr and Len.
	 */
	@Override
	/// <summary>
	/// Get total number of programed items.
	/// </summary>
	public FiscalResponse command107Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(107, "" + "I");
		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(3);
		if (responseValues.length > 0) fiscalResponse.put("Total", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Progr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Len", responseValues[2]);
		return fiscalResponse;
	}

	/**
	 * Sends "P" + taxGr + plu + "," + stockGr + "," + price + ",", then "A," only when data is
	 * non-empty, then quantity + "," + name. Tax group and PLU are glued together: "A", "100",
	 * "1", "2.50", "A", "10" and "Bread" give "PA100,1,2.50,A,10,Bread", and with data empty the
	 * result is "PA100,1,2.50,10,Bread". Checks run in the order tax group, PLU, stock group,
	 * price, quantity, data, name.
	 */
	@Override
	/// <summary>
	/// Program plu.
	/// </summary>
	/// <param name="taxGr">Tax group</param>
	/// <param name="plu">PLU code</param>
	/// <param name="stockGr">Stock group</param>
	/// <param name="price">Price</param>
	/// <param name="data">A - add quantity</param>
	/// <param name="quantity">Quantity</param>
	/// <param name="name">PLU name(up to 36 chars)</param>
	public FiscalResponse command107Variant1Version0(String taxGr, String plu, String stockGr, String price, String data,
			String quantity, String name) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (!taxGr.matches(RegExpr._A_H_A_3)) {
				throw new IllegalArgumentException("Wrong input data.Tax group");
			}

			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}

			if (!stockGr.matches(RegExpr._1_99)) {
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
			}

			if (!price.matches(RegExpr._0_00__9999999_99)) {
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
			}

			if (!quantity.matches(RegExpr._0_000__999999_999)) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}
			if (!data.matches(RegExpr._A)) {
				throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");
			}

			if (!name.matches(RegExpr._UpTo36Symbol)) {
				throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
			}
		}

		String cmdStr = "P";
		cmdStr += taxGr +plu + ",";
		cmdStr += stockGr + ",";
		cmdStr += price + ",";
		// Only the presence of data matters here; whatever it holds, the literal "A," is what gets
		// sent.
		if(data.length()>0 )cmdStr +="A,";
		cmdStr +=quantity +",";

		cmdStr += name ;
		// Send command.
		String response = customCommand(107, cmdStr);
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;

	}

	/**
	 * Sends "A" + plu + "," + quantity, as in "A100,5"; both values must match their RegExpr
	 * patterns while checking is on.
	 */
	@Override
	/// <summary>
	/// Add quantity to PLU.
	/// </summary>
	/// <param name="plu">PLU number</param>
	/// <param name="quantity">Quantity</param>
	public FiscalResponse command107Variant2Version0(String plu, String quantity) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}

			if (!quantity.matches(RegExpr._0_000__999999_999)) {
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			}
		}
		// Send command.
		String cmdStr = "A" + plu + "," + quantity;
		String response = customCommand(107, cmdStr);
		FiscalResponse fiscalResponse = new FiscalResponse(0);

		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * A non-empty option wins and the PLU arguments are ignored, so option "A" sends "DA".
	 * Otherwise the data is "D" + plu1, plus "," + plu2 when given, as in "D10,20". "^[A]$" allows
	 * exactly the single letter A. An empty option with an empty plu1 sends "D" alone.
	 */
	@Override
	/// <summary>
	/// Delete PLU records.
	/// </summary>
	/// <remarks>
	/// Parameter: ‘A’ - delete all PLUs. Otherwise a single PLU or a PLU range is deleted
	/// </remarks>
	public FiscalResponse command107Variant3Version0(String option ,  String plu1, String  plu2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < option.length() && !option.matches("^[A]$")) {
				throw new IllegalArgumentException("Wrong input data.Option - A");
			}

			if (0 < plu1.length()) if (!plu1.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
			if (0 < plu2.length()) if (!plu2.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
		}
	
		String cmdStr = "D";
		if(0 < option.length())
		{
			cmdStr += option;
		}else {
			cmdStr += plu1;
			if( 0 < plu2.length()) cmdStr +="," + plu2; // optional second PLU
		}
		// Send command.
		String response = customCommand(107, cmdStr);
		FiscalResponse fiscalResponse = new FiscalResponse(0);

		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * Sends "R" + plu. Field 0 of the reply carries a one-character result glued to the PLU
	 * number, so "X100" yields Result "X" and PLU "100"; an empty first field throws
	 * StringIndexOutOfBoundsException. Fields 1 to 7 follow in the fixed order shared by the PLU
	 * readers below.
	 */
	@Override
	/// <summary>
	/// Get PLU record info.
	/// </summary>
	public FiscalResponse command107Variant4Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
		}
		// Send command.
		String cmdStr = "R" + plu;
		String response = customCommand(107, cmdStr);
		FiscalResponse fiscalResponse = new FiscalResponse(8);
		// Split response string.
		String[] responseValues = split(response, new String[] { "," });
		// Make responses from the response string:
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * Sends "F" + plu. plu is optional and checked only when non-empty, so an empty value sends
	 * "F" alone. Reply parsing is identical to command107Variant4Version0.
	 */
	@Override
	/// <summary>
	/// Get PLU record info (option F).
	/// </summary>
	/// <param name="plu">PLU number</param>
	public FiscalResponse command107Variant5Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && 0<plu.length() ) {
			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
		}

		String cmdStr = "F" + plu;
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(8);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });
		// Make responses from the response string:
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * Sends "L" + plu, with the same optional check and the same reply parsing as
	 * command107Variant5Version0.
	 */
	@Override
	/// <summary>
	/// Get PLU record info (option L).
	/// </summary>
	/// <param name="plu">PLU number</param>
	public FiscalResponse command107Variant6Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && 0<plu.length() ) {
			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
		}
		// Send command.
		String cmdStr = "L" + plu;
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(8);
		// Split response string.
		String[] responseValues = split(response, new String[] { "," });
		// Make responses from the response string:
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * Sends the single letter "N" with no PLU; reply parsing matches the other PLU readers.
	 */
	@Override
	/// <summary>
	/// Get PLU record info (option N).
	/// </summary>
	public FiscalResponse command107Variant7Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String cmdStr = "N";
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(8);
		// Split response string.
		String[] responseValues = split(response, new String[] { "," });
		// Make responses from the response string:
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * Sends plu with no option letter in front, so an empty plu sends empty data; the check runs
	 * only for a non-empty value.
	 */
	@Override
	/// <summary>
	/// Get PLU record info.
	/// </summary>
	public FiscalResponse command107Variant8Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < plu.length())
				if (!plu.matches(RegExpr._1_999999999)) {
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
				}
		}

		// Send command.
		String cmdStr = "" + plu;
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(8);
		// Split response string.
		String[] responseValues = split(response, new String[] { "," });
		// Make responses from the response string:
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * Sends lowercase "l" + plu, distinct from the uppercase "L" of command107Variant6Version0,
	 * with the same optional check and reply parsing.
	 */
	@Override
	/// <summary>
	/// Get PLU record info (option l).
	/// </summary>
	/// <param name="plu">PLU number</param>
	public FiscalResponse command107Variant9Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (0 < plu.length())
				if (!plu.matches(RegExpr._1_999999999)) {
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
				}
		}
		String cmdStr = "l" + plu;
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(8); 
		String[] responseValues = split(response, new String[] { "," });
		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * Sends lowercase "n", distinct from the uppercase "N" of command107Variant7Version0; reply
	 * parsing is shared.
	 */
	@Override
	/// <summary>
	/// Get PLU record info (option n).
	/// </summary>
	public FiscalResponse command107Variant10Version0() throws IOException, FiscalException, IllegalArgumentException {
	// Send command.
		String cmdStr = "n" ;
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(8);
		String[] responseValues = split(response, new String[] { "," });

		if (responseValues.length > 0) fiscalResponse.put("Result", responseValues[0].substring(0,1));
		if (responseValues.length > 0) fiscalResponse.put("PLU", responseValues[0].substring(1));
		if (responseValues.length > 1) fiscalResponse.put("TaxGr", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Grp", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("SPrice", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Total", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Sold", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Avail", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Name", responseValues[7]);
		return fiscalResponse;
	}

	/**
	 * opt is sent unchecked, followed by plu when non-empty. The reply is not split: its first
	 * character is Result and the remainder PLU, each guarded by the reply length, so an empty
	 * reply yields no entries and a one-character reply yields only Result.
	 */
	@Override
	/// <summary>
	/// Send PLU command with option and optional PLU number.
	/// </summary>
	/// <param name="opt">Option</param>
	/// <param name="plu">PLU number (optional)</param>
	public FiscalResponse command107Variant11Version0(String opt, String plu)	throws IOException, FiscalException, IllegalArgumentException {
		
		if (isChkInputParams() && plu.length() > 0) {
			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
		}
		
		String cmdStr = "" + opt; 
		if(plu.length() > 0)
			cmdStr += plu;
		String response = customCommand(107, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		if (response.length() > 0) fiscalResponse.put("Result", response.substring(0,1));
		if (response.length() > 1) fiscalResponse.put("PLU", response.substring(1));
		return fiscalResponse;
	}

	/**
	 * Sends "C" + plu + "," + price, as in "C100,3.20"; price must match RegExpr._0_00__9999999_99
	 * while checking is on.
	 */
	@Override
	/// <summary>
	/// Change PLU price.
	/// </summary>
	/// <param name="plu">PLU number</param>
	/// <param name="price">Price</param>
	public FiscalResponse command107Variant12Version0(String plu, String price) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {

			if (!plu.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
			if (!price.matches(RegExpr._0_00__9999999_99)) {
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
			}
		}
		// Send command.
		String cmdStr = "C" + plu + ",";
		cmdStr +=price;
		String response = customCommand(107, cmdStr);
	
		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);
		return fiscalResponse;
	}

	/**
	 * zero is checked against RegExpr._0_2 and sent unchanged; the reply uses the same Closure,
	 * FM_Total, totA..totH layout as command69Variant0Version0.
	 */
	@Override
	/// <summary>
	/// Print end of day report.
	/// </summary>
	public FiscalResponse command108Variant0Version0(String zero) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!zero.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");
		}
		// Send command.
		String response = customCommand(108,""+zero);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(10);

		if (responseValues.length > 0) fiscalResponse.put("Closure", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FM_Total", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("totA", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("totB", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("totC", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("totD", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("totE", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("totF", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("totG", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("totH", responseValues[9]);

		return fiscalResponse;
	}

	/**
	 * The raw reply is stored under Result.
	 */
	@Override
	/// <summary>
	///  Test receipt print.
	/// </summary>
	/// <remarks>
	/// The count parameter is only validated; the command is sent without data.
	/// </remarks>
	public FiscalResponse command109Variant0Version0(String count) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!count.matches(RegExpr._1))
				throw new IllegalArgumentException("Wrong input data.Count 1.");
		}
		// Send command.
		String response = customCommand(109, "");
		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Up to ten positions: Cash, Credit, Debit, Cheque and Pay1..Pay4, then Closure and Receipt.
	 */
	@Override
	/// <summary>
	/// Read last receipt totals
	/// </summary>
	public FiscalResponse command110Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(110, "");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(10);
		if (responseValues.length > 0) fiscalResponse.put("Cash", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Credit", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Debit", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Cheque", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Pay1", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Pay2", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Pay3", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("Pay4", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("Closure", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("Receipt", responseValues[9]);

		return fiscalResponse;
	}

	/**
	 * operation is followed by car1, car2 and stock, each prefixed by a comma and left out when
	 * empty: "S", "1", "100" and "2" give "S,1,100,2". With checking off and all three empty, only
	 * "S" is sent. The raw reply is stored under ErrorCode.
	 */
	@Override
	/// <summary>
	/// PLU range operation.
	/// </summary>
	/// <param name="operation">Operation(S,P)</param>
	/// <param name="car1">First PLU number</param>
	/// <param name="car2">Last PLU number</param>
	/// <param name="stock">Stock group</param>
	public FiscalResponse command111Variant0Version0(String operation, String car1, String car2, String stock)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operation.matches(RegExpr._S_P)) {
				throw new IllegalArgumentException("Wrong input data.Option S or P");
			}
			if (!car1.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}

			if (!car2.matches(RegExpr._1_999999999)) {
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			}
			
			if (!stock.matches(RegExpr._1_99)) {
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
			}
		}

		String cmdStr = "" + operation;
		if (car1.length() > 0) cmdStr += "," + car1;
		if (car2.length() > 0) cmdStr += "," + car2;
		if (stock.length() > 0) cmdStr += "," + stock;

		// Send command.
		String response = customCommand(111, cmdStr);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("ErrorCode", response);

		return fiscalResponse;
	}

	/**
	 * operator is sent alone; up to nine reply positions map from Receipts to Password.
	 */
	@Override
	/// <summary>
	/// Get operator info.
	/// </summary>
	public FiscalResponse command112Variant0Version0(String operator) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operator.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
		}
		String response = customCommand(112, "" + operator);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(9);
		if (responseValues.length > 0) fiscalResponse.put("Receipts", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Total", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("TotalAccumulatedSum", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Discount", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Surcharge", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("Void", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Name", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("VoidNumber", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("Password", responseValues[8]);

		return fiscalResponse;
	}

	/**
	 * Sends command 113 with empty data and stores the unsplit reply as DocNum.
	 */
	@Override
	/// <summary>
	/// Get last document number.
	/// </summary>
	public FiscalResponse command113Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(113, "");

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("DocNum", response);

		return fiscalResponse;
	}

	/**
	 * Sends param followed by ",0". ErrorCode is read from field 0 without a length check, so an
	 * empty split result throws ArrayIndexOutOfBoundsException; the remaining twelve positions are
	 * guarded.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	public FiscalResponse command114Variant0Version0(String param) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!param.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
		}

		String opt = "0";
		String response = customCommand(114, param + "," + opt);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(13);
		fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("DecRec", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("DecimalsCount", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("VATEnabled", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("PercA", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("PercB", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("PercC", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("PercD", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("PercE", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("PercF", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("PercG", responseValues[10]);
		if (responseValues.length > 11) fiscalResponse.put("PercH", responseValues[11]);
		if (responseValues.length > 12) fiscalResponse.put("DT", responseValues[12]);

		return fiscalResponse;
	}

	/**
	 * The option sits between the two closure numbers: high "10" and low "20" give "10,1,20", and
	 * an empty low gives "10,1". ErrorCode is read unguarded from field 0; Closure, Receipts and
	 * TotA..TotH are guarded.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">First closure number</param>
	/// <param name="low">Last closure number (optional)</param>
	public FiscalResponse command114Variant1Version0(String high, String low) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < low.length())
				if (!low.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "1";
		String param = high + "," + opt;
		if (0 < low.length()) param += "," + low;
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(11);
		fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Closure", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Receipts", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TotA", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TotB", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TotC", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TotD", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TotE", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TotF", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("TotG", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("TotH", responseValues[10]);

		return fiscalResponse;
	}

	/**
	 * Same "high,2[,low]" data as the option-1 form, but all eleven positions are read without
	 * length checks, so a shorter reply throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">First closure number</param>
	/// <param name="low">Last closure number (optional)</param>
	public FiscalResponse command114Variant2Version0(String high, String low) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < low.length())
				if (!low.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "2";
		String param = high + "," + opt;
		if (0 < low.length()) param += "," + low;
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(11);
		fiscalResponse.put("ErrorCode", responseValues[0]);
		fiscalResponse.put("Closure", responseValues[1]);
		fiscalResponse.put("Receipts", responseValues[2]);
		fiscalResponse.put("NetA", responseValues[3]);
		fiscalResponse.put("NetB", responseValues[4]);
		fiscalResponse.put("NetC", responseValues[5]);
		fiscalResponse.put("NetD", responseValues[6]);
		fiscalResponse.put("NetE", responseValues[7]);
		fiscalResponse.put("NetF", responseValues[8]);
		fiscalResponse.put("NetG", responseValues[9]);
		fiscalResponse.put("NetH", responseValues[10]);

		return fiscalResponse;
	}

	/**
	 * Option 3 with the optional low number; every position is guarded, mapping to ErrorCode,
	 * Closure, Receipts and TaxA..TaxH.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">First closure number</param>
	/// <param name="low">Last closure number (optional)</param>
	public FiscalResponse command114Variant3Version0(String high, String low) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < low.length())
				if (!low.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "3";
		String param = high + "," + opt;
		if (0 < low.length()) {
			param += "," + low;
		}
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(11);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Closure", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Receipts", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("TaxA", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("TaxB", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("TaxC", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("TaxD", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("TaxE", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("TaxF", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("TaxG", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("TaxH", responseValues[10]);

		return fiscalResponse;
	}

	/**
	 * Option 4 takes a single closure number, so high "10" sends "10,4". Up to six guarded
	 * positions, from ErrorCode to DT.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">Closure number</param>
	public FiscalResponse command114Variant4Version0(String high) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "4";
		String param = high + "," + opt;
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(11);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);

		if (responseValues.length > 1) fiscalResponse.put("Closure", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("DecRec", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("ResetRec", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("KLEN", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("DT", responseValues[5]);

		return fiscalResponse;
	}

	/**
	 * Option 5 with a single closure number; up to twelve guarded positions, with no Closure field
	 * between ErrorCode and DecimalsCount.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">Closure number</param>
	public FiscalResponse command114Variant5Version0(String high) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
		}

		String opt = "5";
		String param = high + "," + opt;

		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(12);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("DecimalsCount", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("VATEnabled", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("PercA", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("PercB", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("PercC", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("PercD", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("PercE", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("PercF", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("PercG", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("PercH", responseValues[10]);
		if (responseValues.length > 11) fiscalResponse.put("DT", responseValues[11]);

		return fiscalResponse;
	}

	/**
	 * Option 6 sends "high,6" and reads positions 0 and 1 unguarded, so a reply that splits into a
	 * single part throws ArrayIndexOutOfBoundsException when DT is read.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">Closure number</param>
	public FiscalResponse command114Variant6Version0(String high) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "6";
		String param = high + "," + opt;
		
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		fiscalResponse.put("ErrorCode", responseValues[0]);
		fiscalResponse.put("DT", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * Option 7 with the optional low number. ErrorCode, CashP, CardP and CredP come first,
	 * followed by numbered payment entries.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">First closure number</param>
	/// <param name="low">Last closure number (optional)</param>
	public FiscalResponse command114Variant7Version0(String high, String low) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < low.length())
				if (!low.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "7";
		String param = high + "," + opt;
		if (0 < low.length()) {
			param += "," + low;
		}

		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(11);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("CashP", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("CardP", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("CredP", responseValues[3]);

		// Positions 4 onward are copied as APayd1, APayd2 and so on, up to APayd11 at position 14;
		// a six-field reply yields APayd1 and APayd2 only. The outer check skips the loop when
		// nothing lies past position 3.
		if (responseValues.length > 4)
			for (int i = 1; i < 12; i++) {
				if (responseValues.length > 3 + i) fiscalResponse.put("APayd" + String.valueOf(i),
						responseValues[3 + i]);
			}

		return fiscalResponse;
	}

	/**
	 * Option 8 with the optional low number; up to nine guarded positions of count and sum pairs,
	 * from DiscC to CanS.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">First closure number</param>
	/// <param name="low">Last closure number (optional)</param>
	public FiscalResponse command114Variant8Version0(String high, String low) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < low.length())
				if (!low.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "8";
		String param = high + "," + opt;
		if (0 < low.length())
			param += "," + low;
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(9);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("DiscC", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("DiscS", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("MkUpC", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("MkUpS", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("VoidC", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("VoidS", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("CanC", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("CanS", responseValues[8]);

		return fiscalResponse;
	}

	/**
	 * Option 9 with the optional low number; up to five guarded positions: ErrorCode, then InC,
	 * InS, OutC and OutS.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">First closure number</param>
	/// <param name="low">Last closure number (optional)</param>
	public FiscalResponse command114Variant9Version0(String high, String low) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (0 < low.length())
				if (!low.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}

		String opt = "9";
		String param = high + "," + opt;
		if (0 < low.length()) {
			param += "," + low;
		}

		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(5);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("InC", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("InS", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("OutC", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("OutS", responseValues[4]);
		return fiscalResponse;
	}

	/**
	 * Option "10" is two characters, so high "3" sends "3,10". Up to three guarded positions:
	 * ErrorCode, GTotal and GVAT.
	 */
	@Override
	/// <summary>
	/// Read closure totals.
	/// </summary>
	/// <param name="high">Closure number</param>
	public FiscalResponse command114Variant10Version0(String high) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!high.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String opt = "10";
		String param = high + "," + opt;
		String response = customCommand(114, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(5);
		if (responseValues.length > 0) fiscalResponse.put("ErrorCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("GTotal", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("GVAT", responseValues[2]);

		return fiscalResponse;
	}

	/**
	 * RowNum is parsed with Integer.valueOf and must be 0..144 inclusive. RowData may be at most
	 * maxLogoWidthPixel characters as measured by length(). Both are sent as "RowNum,RowData".
	 */
	@Override
	/// <summary>
	/// Write row data.
	/// </summary>
	/// <param name="RowNum">Row number (0-144)</param>
	/// <param name="RowData">Row data (up to 384 chars)</param>
	public FiscalResponse command115Variant0Version0(String RowNum, String RowData) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!(0 <= Integer.valueOf(RowNum) && Integer.valueOf(RowNum) <= 144))
				throw new IllegalArgumentException("Wrong input data.RowNum 0 to 144");
			if (RowData.length() > maxLogoWidthPixel)
				throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf(maxLogoWidthPixel));
		}
		String param = "" + RowNum;
		param += ",";
		param += RowData;

		String response = customCommand(115, param);

		FiscalResponse fiscalResponse = new FiscalResponse(0);
		fiscalResponse.put("Result", response);

		return fiscalResponse;
	}

	/**
	 * Only an upper bound is checked, against maxLogoWidthPixel, so negative numbers pass. The
	 * method sends "R" + RowNum and stores the whole reply as RowData.
	 */
	@Override
	/// <summary>
	/// Read row data.
	/// </summary>
	/// <param name="RowNum">Row number</param>
	public FiscalResponse command115Variant1Version0(String RowNum) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (Integer.valueOf(RowNum) > maxLogoWidthPixel)
				throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));
		}

		String response = customCommand(115, "" + "R" + RowNum);

		FiscalResponse fiscalResponse = new FiscalResponse(1);
		fiscalResponse.put("RowData", response);

		return fiscalResponse;
	}

	

	/**
	 * param is used only for its length: any non-empty value sends "0", and an empty one sends
	 * empty data. Reply mapping matches command69Variant0Version0.
	 */
	@Override
	/// <summary>
	/// Get closure totals.
	/// </summary>
	public FiscalResponse command117Variant0Version0(String param) throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		isChkInputParams();
		String opt = param.length()>0?"0":"";

		String response = customCommand(117, opt);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(10);

		if (responseValues.length > 0) fiscalResponse.put("Closure", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FM_Total", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("totA", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("totB", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("totC", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("totD", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("totE", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("totF", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("totG", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("totH", responseValues[9]);
		return fiscalResponse;
	}

	/**
	 * Same opt-to-data rule as command117Variant0Version0: a non-empty value sends "0", an empty
	 * one sends nothing. Reply mapping is also shared.
	 */
	@Override
	/// <summary>
	/// Get closure totals (sent as command 117).
	/// </summary>
	public FiscalResponse command118Variant0Version0(String opt) throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(117,opt.length()>0?"0":"");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(10);

		if (responseValues.length > 0) fiscalResponse.put("Closure", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FM_Total", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("totA", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("totB", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("totC", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("totD", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("totE", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("totF", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("totG", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("totH", responseValues[9]);

		return fiscalResponse;
	}

	/**
	 * Data is "R," + operation + firstDate + "," + lastDate, with operation and the first date
	 * joined directly, so operation "X" with dates D1 and D2 gives "R,XD1,D2". Each date is
	 * checked against the short or the long pattern depending on its length.
	 */
	@Override
	/// <summary>
	/// Read data by date range.
	/// </summary>
	/// <param name="operation">Flag</param>
	/// <param name="firstDate">First date</param>
	/// <param name="lastDate">Last date</param>
	public FiscalResponse command119Variant0Version0(String operation, String firstDate, String lastDate)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!operation.matches(RegExpr._A)) {
				throw new IllegalArgumentException("Wrong input data.Flag.");
			}
			// Values of six characters or fewer take the DDMMYY check; seven or more take the
			// date-time pattern, so a seven-character value must satisfy RegExpr._DDMMYYhhmmss.
			if (firstDate.length() < 7) {
				if (!firstDate.matches(RegExpr._DDMMYY)) {
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				}
			} else {
				if (!firstDate.matches(RegExpr._DDMMYYhhmmss)) {
					throw new IllegalArgumentException(
							"Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
				}
			}

			if (lastDate.length() < 7) {
				if (!lastDate.matches(RegExpr._DDMMYY)) {
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				}
			} else {
				if (!lastDate.matches(RegExpr._DDMMYYhhmmss)) {
					throw new IllegalArgumentException(
							"Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
				}
			}
		}
		// Send command.
		String param = "R," + operation + firstDate + "," + lastDate;
		String response = customCommand(119, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("F_RESULT", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Text", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * Sends "N" and reads the same F_RESULT and Text positions as command119Variant0Version0.
	 */
	@Override
	/// <summary>
	/// Read next data (option N).
	/// </summary>
	public FiscalResponse command119Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(119, "N");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("F_RESULT", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Text", responseValues[1]);

		return fiscalResponse;
	}

	/**
	 * Sends "D,docType,firstDate,lastDate" with the same length-based date checks as
	 * command119Variant0Version0. Up to three reply fields map to ErrCode, FirstDoc and LastDoc.
	 */
	@Override
	/// <summary>
	/// Find documents by date range.
	/// </summary>
	/// <param name="docType">Document type (0-8)</param>
	/// <param name="firstDate">First date</param>
	/// <param name="lastDate">Last date</param>
	public FiscalResponse command124Variant0Version0(String docType, String firstDate, String lastDate)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!docType.matches(RegExpr._0_8)) {
				throw new IllegalArgumentException("Wrong input data.DocType 0-8");
			}
			if (firstDate.length() < 7) {
				if (!firstDate.matches(RegExpr._DDMMYY)) {
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				}
			} else {
				if (!firstDate.matches(RegExpr._DDMMYYhhmmss)) {
					throw new IllegalArgumentException(
							"Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
				}
			}

			if (lastDate.length() < 7) {
				if (!lastDate.matches(RegExpr._DDMMYY)) {
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				}
			} else {
				if (!lastDate.matches(RegExpr._DDMMYYhhmmss)) {
					throw new IllegalArgumentException(
							"Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
				}
			}
		}
		// Send command.
		String param = "D," + docType + "," + firstDate + "," + lastDate;
		String response = customCommand(124, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(3);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FirstDoc", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("LastDoc", responseValues[2]);

		return fiscalResponse;
	}

	/**
	 * Sends "Z,docType,begZ,endZ"; the reply mapping is that of the date form.
	 */
	@Override
	/// <summary>
	/// Find documents by closure range.
	/// </summary>
	/// <param name="docType">0-8</param>
	/// <param name="begZ">up to 1825</param>
	/// <param name="endZ">up to 1825</param>
	public FiscalResponse command124Variant1Version0(String docType, String begZ, String endZ)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!docType.matches(RegExpr._0_8)) {
				throw new IllegalArgumentException("Wrong input data.DocType 0-8");
			}
			// Only an upper limit of 1825 is enforced on begZ and endZ through Integer.valueOf.
			// Negative numbers pass, and non-numbers throw NumberFormatException.
			if (Integer.valueOf(begZ) > 1825) {
				throw new IllegalArgumentException("Wrong input data.Max BegZ = 1825.");
			}
			if (Integer.valueOf(endZ) > 1825) {
				throw new IllegalArgumentException("Wrong input data.Max EndZ = 1825.");
			}
		}

		// Send command.
		String param = "Z," + docType + "," + begZ + "," + endZ;
		String response = customCommand(124, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(3);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("FirstDoc", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("LastDoc", responseValues[2]);

		return fiscalResponse;
	}

	/**
	 * Sends "I" and maps up to thirteen positions, from ErrCode to Used.
	 */
	@Override
	/// <summary>
	/// Get Fiscal Memory information
	/// </summary>
	public FiscalResponse command124Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Send command.
		String response = customCommand(124, "I");

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(13);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("isValid", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("isCurrent", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("IDnumber", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Number", responseValues[4]);
		if (responseValues.length > 5) fiscalResponse.put("DateTime", responseValues[5]);
		if (responseValues.length > 6) fiscalResponse.put("Serial", responseValues[6]);
		if (responseValues.length > 7) fiscalResponse.put("fromZ", responseValues[7]);
		if (responseValues.length > 8) fiscalResponse.put("toZ", responseValues[8]);
		if (responseValues.length > 9) fiscalResponse.put("fromDoc", responseValues[9]);
		if (responseValues.length > 10) fiscalResponse.put("toDoc", responseValues[10]);
		if (responseValues.length > 11) fiscalResponse.put("Size", responseValues[11]);
		if (responseValues.length > 12) fiscalResponse.put("Used", responseValues[12]);

		return fiscalResponse;
	}

	/**
	 * No validation; sends "0," + begZ + "," + endZ and maps up to five reply fields, from ErrCode
	 * to Znumber.
	 */
	@Override
	/// <summary>
	/// Get document information
	/// </summary>
	public FiscalResponse command125Variant0Version0(String begZ, String endZ)
			throws IOException, FiscalException, IllegalArgumentException {

		String param = "0," + begZ + "," + endZ;
		// Send command.
		String response = customCommand(125, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(5);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("DocNumber", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Date", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Type", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Znumber", responseValues[4]);

		return fiscalResponse;
	}

	/**
	 * Sends the single option "1"; the first two reply fields become ErrCode and Text.
	 */
	@Override
	/// <summary>
	/// Command 125 with option 1.
	/// </summary>
	public FiscalResponse command125Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String param = "1";
		// Send command.
		String response = customCommand(125, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(2);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("Text", responseValues[1]);
		return fiscalResponse;
	}

	/**
	 * No validation; sends "3,firstDoc,lastDoc" and parses the reply like
	 * command125Variant0Version0.
	 */
	@Override
	/// <summary>
	/// Get document information (option 3)
	/// </summary>
	public FiscalResponse command125Variant2Version0(String firstDoc, String lastDoc)
			throws IOException, FiscalException, IllegalArgumentException {
		String param = "3," + firstDoc + "," + lastDoc;
		// Send command.
		String response = customCommand(125, param);

		// Split response string.
		String[] responseValues = split(response, new String[] { "," });

		FiscalResponse fiscalResponse = new FiscalResponse(5);
		if (responseValues.length > 0) fiscalResponse.put("ErrCode", responseValues[0]);
		if (responseValues.length > 1) fiscalResponse.put("DocNumber", responseValues[1]);
		if (responseValues.length > 2) fiscalResponse.put("Date", responseValues[2]);
		if (responseValues.length > 3) fiscalResponse.put("Type", responseValues[3]);
		if (responseValues.length > 4) fiscalResponse.put("Znumber", responseValues[4]);

		return fiscalResponse;
	}

	@Override
	/// <summary>
	/// Check if device has font support.
	/// </summary>
	public boolean getCapFontSupported() {
		return capFontSupported;
	}

	
	@Override
	/// <summary>
	/// Check if device has barcode support.
	/// </summary>
	public boolean getCapBarcodeSupported() {
		return capBarcodeSupported;
	}

	private String detectDevice() throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@ Override
	/// <summary>
	/// Read CutAutomatic capability.
	/// </summary>
	/// <returns></returns>
	public boolean getCapAutoCutter() {
		return capAutoCutter;
	}

	/**
	 * Returns the same 96 as getMaxLogoHeightPixel.
	 */
	@ Override
	public int getLogoROW_NUM() {
		return maxLogoHeightPixel;
	}

	@ Override
	public int getMaxBarcodeHeight_mm() {
		return maxBarcodeHeight_mm;
	}

	@ Override
	public int getMaxLogoHeightPixel() {
		return maxLogoHeightPixel;
	}

	@ Override
	public int getMaxLogoWidthPixel() {
		return maxLogoWidthPixel;
	}

	@ Override
	public int getMinBarcodeHeight_mm() {
		return minBarcodeHeight_mm;
	}

	/**
	 * Not an override; returns 42. The commands in this class take their text limits from RegExpr
	 * patterns rather than from this value.
	 */
	public int getPrintColumns() {
		return printColumns;
	}
}
