/*
 * Adapts the generic FiscalPrinterV1 command set to one printer model by overriding its commandNN
 * methods and its capability getters. An instance is built either from a ready transport or from a
 * pair of streams, which the stream constructor wraps in a TransportProtocolV1 with 1251 as the
 * third argument. Both paths end in INIT(true, true), which sets the two input-parameter flags
 * before any command can be called. The command methods keep no state of their own: each one
 * builds an argument string, hands it to the inherited customCommand and turns the returned text
 * into a fresh FiscalResponse. The only values shared between calls are the inherited flags and
 * the private fields at the end of the class, which the getters report.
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
 * Mirivo FMP-10 model for Bulgaria. Each commandNN override builds a text argument, sends it with
 * customCommand under code NN in hex (command 32 is 0x20), and splits the comma-separated reply
 * into named FiscalResponse fields. Fields are added only while the reply has enough parts, so a
 * short reply gives fewer keys instead of an exception. Argument checks run only when
 * isChkInputParams() is true.
 */
public class FMP10_BGR extends FiscalPrinterV1 {

	/**
	 * Opens the model over a transport that is already built. super(protocol) must come first, as
	 * Java requires, and INIT then sets the input flags. If INIT throws IOException, close() runs
	 * before the exception is rethrown. A caller never receives a reference from a constructor
	 * that failed, so it could not close the object itself.
	 */
	public FMP10_BGR(AbstractTransportProtocol protocol)
			throws IOException, FiscalException, IllegalArgumentException {
		super(protocol);

		try {
			this.INIT(true, true);
		} catch (IOException e) {
			close();
			throw e;
		}
	}



	/**
	 * Called by the constructor with (true, true) and stores both flags through the inherited
	 * setters. The command methods below read isChkInputParams() each time they are called, so
	 * passing false here would turn their pattern and range checks off for this object.
	 */
	@Override
	protected void INIT(boolean chkInput, boolean autoCutInput) throws IOException, FiscalException, IllegalArgumentException 
	{
		setAutoCutInputParams(autoCutInput);
		setChkInputParams(chkInput);
	}

	
	/**
	 * A convenience constructor that wraps the two streams in a TransportProtocolV1, passing 1251
	 * as its third argument. It then delegates to the transport constructor, which runs INIT and
	 * handles an IOException by closing.
	 */
	public FMP10_BGR(InputStream input, OutputStream output)
			throws IOException, FiscalException, IllegalArgumentException {
		this(new TransportProtocolV1(input, output, 1251));
	}

	/**
	 * Sends code 0x20. Only whether tillNum is empty affects the argument: a non-empty value sends
	 * CLEAR, and an empty one sends no argument. The comma-split reply fills Command, ErrCode,
	 * DateTime and Description in that order, so a reply of two parts sets only Command and
	 * ErrCode.
	 */
	@Override
	public FiscalResponse command32Variant0Version0(String tillNum)
			throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x20, tillNum.length() > 0 ? "CLEAR" : ""), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("Command", data[0]);
		if (data.length > 1)
			ret.put("ErrCode", data[1]);
		if (data.length > 2)
			ret.put("DateTime", data[2]);
		if (data.length > 3)
			ret.put("Description", data[3]);

		return ret;
	}

	/**
	 * Sends code 0x21 with no argument and discards the reply text. The response returned has no
	 * keys, so the caller learns only that no exception was thrown.
	 */
	@Override
	public FiscalResponse command33Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		customCommand(0x21, "");
		FiscalResponse ret = new FiscalResponse(1);

		return ret;
	}

	/**
	 * Sends code 0x22 with no argument and maps up to four reply parts to Left, RegDtTm, EIK and
	 * EndDate.
	 */
	@Override
	public FiscalResponse command34Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String data[] = split(customCommand(0x22, ""), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("Left", data[0]);
		if (data.length > 1)
			ret.put("RegDtTm", data[1]);
		if (data.length > 2)
			ret.put("EIK", data[2]);
		if (data.length > 3)
			ret.put("EndDate", data[3]);

		return ret;
	}

	/**
	 * Parses the reply exactly like the method above, but sends the argument P under the same code
	 * 0x22. Both methods therefore return the same key set and differ only in the request.
	 */
	@Override
	public FiscalResponse command34Variant1Version0() throws IOException, FiscalException, IllegalArgumentException {
		String data[] = split(customCommand(0x22, "P"), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("Left", data[0]);
		if (data.length > 1)
			ret.put("RegDtTm", data[1]);
		if (data.length > 2)
			ret.put("EIK", data[2]);
		if (data.length > 3)
			ret.put("EndDate", data[3]);

		return ret;
	}

	/**
	 * Sends sPin under code 0x23 and stores the whole reply, without splitting it, under Result.
	 */
	@Override
	public FiscalResponse command35Variant0Version0(String sPin) throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x23, "" + sPin);
		FiscalResponse ret = new FiscalResponse(0);
		ret.put("Result", res);
		return ret;
	}

	/**
	 * Sends code 0x24 with the four values joined by commas and an empty field between TcpPIN and
	 * HTTPPIN. For example, A, B, C and D become A,,B,C,D. This form runs no checks, and the raw
	 * reply goes under Result.
	 */
	@Override
	public FiscalResponse command36Variant0Version0(String TcpPIN, String HTTPPIN, String DHCP, String DevName)
			throws IOException, FiscalException, IllegalArgumentException {

		String data = customCommand(0x24, TcpPIN + ",," + HTTPPIN + "," + DHCP + "," + DevName);
		String ld[] = split(data, ",");
		FiscalResponse ret = new FiscalResponse(1);
		ret.put("Result", data);
		return ret;
	}

	/**
	 * Network-settings form of code 0x24. With checks on, the three addresses must match
	 * RegExpr.PATTERN_IP, the port must match RegExpr._1_99999 and the MAC must match
	 * RegExpr.PATTERN_MAC. The first check that fails throws, and nothing is sent.
	 */
	@Override
	public FiscalResponse command36Variant1Version0(String IpAddr, String SubnetMask, String TCPPort, String MACAddr,
			String DefGateway) throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			if (!IpAddr.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.IPAddr");
			if (!SubnetMask.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.SubnetMask");
			if (!TCPPort.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.TCPPort");
			if (!DefGateway.matches(RegExpr.PATTERN_IP))
				throw new IllegalArgumentException("Wrong input data.DefGateway");
			if (!MACAddr.matches(RegExpr.PATTERN_MAC))
				throw new IllegalArgumentException("Wrong input data.MACAddr");
		}
		// The wire order is IpAddr, an empty field, SubnetMask, TCPPort, MACAddr and then
		// DefGateway. This is not the order in which the values were checked above, so the
		// position of a value on the wire is set by this line alone.
		String data = customCommand(0x24, IpAddr + ",," + SubnetMask + "," + TCPPort + "," + MACAddr + "," + DefGateway);
		String ld[] = split(data, ",");
		FiscalResponse ret = new FiscalResponse(1);
		ret.put("Result", data);
		return ret;
	}

	/**
	 * Code 0x24 with no argument reads the settings back. Up to four reply parts map to IPAddr,
	 * SubnetMask, TCPPort and MACAddr.
	 */
	@Override
	public FiscalResponse command36Variant2Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x24, ""), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("IPAddr", data[0]);
		if (data.length > 1)
			ret.put("SubnetMask", data[1]);
		if (data.length > 2)
			ret.put("TCPPort", data[2]);
		if (data.length > 3)
			ret.put("MACAddr", data[3]);

		return ret;
	}

	/**
	 * Code 0x25 is shared by eight report variants, each of which sends its own leading digit.
	 * This variant sends 1, and Variant1 to Variant7 send 2 to 8. An empty hdrPin sends the digit
	 * alone; otherwise the digit is followed by a comma and hdrPin, so hdrPin 42 gives 1,42.
	 */
	@Override
	public FiscalResponse command37Variant0Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "1";
		if (hdrPin.length() > 0) {
			// The hdrPin pattern check runs only when hdrPin is non-empty and checks are on. An
			// empty value skips the check and is not sent.
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "1," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(1);

		// Up to seven reply parts fill ErrorCode, DT, Closure, FiscRec, LastFiscal, LastDoc and
		// Journal in order. A shorter reply stops at the last key it reaches.
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DT", data[1]);
		if (data.length > 2)
			ret.put("Closure", data[2]);
		if (data.length > 3)
			ret.put("FiscRec", data[3]);
		if (data.length > 4)
			ret.put("LastFiscal", data[4]);
		if (data.length > 5)
			ret.put("LastDoc", data[5]);
		if (data.length > 6)
			ret.put("Journal", data[6]);

		return ret;
	}

	/**
	 * Leading digit 2, so an hdrPin of 7 sends 2,7. The reply maps ErrorCode, then S1 to S8, then
	 * Total and GTotal, eleven parts in all. A reply of five parts stops at S4.
	 */
	@Override
	public FiscalResponse command37Variant1Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "2";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "2," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(11);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("S1", data[1]);
		if (data.length > 2)
			ret.put("S2", data[2]);
		if (data.length > 3)
			ret.put("S3", data[3]);
		if (data.length > 4)
			ret.put("S4", data[4]);
		if (data.length > 5)
			ret.put("S5", data[5]);
		if (data.length > 6)
			ret.put("S6", data[6]);
		if (data.length > 7)
			ret.put("S7", data[7]);
		if (data.length > 8)
			ret.put("S8", data[8]);

		if (data.length > 9)
			ret.put("Total", data[9]);
		if (data.length > 10)
			ret.put("GTotal", data[10]);

		return ret;
	}

	/**
	 * Leading digit 3. Up to nine parts map to ErrorCode and then the pairs DiscountN/DiscountS,
	 * MarkUpN/MarkUpS, VoidN/VoidS and CancelN/CancelS.
	 */
	@Override
	public FiscalResponse command37Variant2Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "3";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "3," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(9);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DiscountN", data[1]);
		if (data.length > 2)
			ret.put("DiscountS", data[2]);
		if (data.length > 3)
			ret.put("MarkUpN", data[3]);
		if (data.length > 4)
			ret.put("MarkUpS", data[4]);
		if (data.length > 5)
			ret.put("VoidN", data[5]);
		if (data.length > 6)
			ret.put("VoidS", data[6]);
		if (data.length > 7)
			ret.put("CancelN", data[7]);
		if (data.length > 8)
			ret.put("CancelS", data[8]);

		return ret;
	}

	/**
	 * Leading digit 4. Up to six parts map to ErrorCode, CashInN, CashInS, CashOutN, CashOutS and
	 * CashSum.
	 */
	@Override
	public FiscalResponse command37Variant3Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "4";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "4," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(6);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("CashInN", data[1]);
		if (data.length > 2)
			ret.put("CashInS", data[2]);
		if (data.length > 3)
			ret.put("CashOutN", data[3]);
		if (data.length > 4)
			ret.put("CashOutS", data[4]);
		if (data.length > 5)
			ret.put("CashSum", data[5]);

		return ret;
	}

	/**
	 * Leading digit 5. Up to nine parts map to ErrorCode, CashPaid, CredPaid, CardPaid, CheckPaid
	 * and then Payd1 to Payd4.
	 */
	@Override
	public FiscalResponse command37Variant4Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "5";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "5," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(9);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("CashPaid", data[1]);
		if (data.length > 2)
			ret.put("CredPaid", data[2]);
		if (data.length > 3)
			ret.put("CardPaid", data[3]);
		if (data.length > 4)
			ret.put("CheckPaid", data[4]);
		if (data.length > 5)
			ret.put("Payd1", data[5]);
		if (data.length > 6)
			ret.put("Payd2", data[6]);
		if (data.length > 7)
			ret.put("Payd3", data[7]);
		if (data.length > 8)
			ret.put("Payd4", data[8]);

		return ret;
	}

	/**
	 * Leading digit 6. Only ErrorCode and DT are read, so any parts after the second are dropped.
	 */
	@Override
	public FiscalResponse command37Variant5Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "6";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "6," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");

		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DT", data[1]);

		return ret;
	}

	/**
	 * Leading digit 7, with the same two-key parsing as the variant above.
	 */
	@Override
	public FiscalResponse command37Variant6Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "7";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "7," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DT", data[1]);

		return ret;
	}

	/**
	 * Leading digit 8. Up to four parts map to ErrorCode, PLU, PluTotal and PluName.
	 */
	@Override
	public FiscalResponse command37Variant7Version0(String hdrPin)
			throws IOException, FiscalException, IllegalArgumentException {
		String sPin = "8";
		if (hdrPin.length() > 0) {
			if (isChkInputParams() && (!hdrPin.matches(RegExpr._1_999999999))) {
				throw new IllegalArgumentException("Wrong input data.");
			}
			sPin = "8," + hdrPin;
		}
		String[] data = split(customCommand(0x25, sPin), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("PLU", data[1]);
		if (data.length > 2)
			ret.put("PluTotal", data[2]);
		if (data.length > 3)
			ret.put("PluName", data[3]);

		return ret;
	}

	/**
	 * Code 0x26 with no argument. Only the first reply part is kept, under Allreceipt.
	 */
	@Override
	public FiscalResponse command38Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x26, ""), ",");
		FiscalResponse ret = new FiscalResponse(1);

		if (data.length > 0)
			ret.put("Allreceipt", data[0]);

		return ret;
	}

	/**
	 * Code 0x27 with no argument. Like the method above, it keeps only the first part, under
	 * Allreceipt.
	 */
	@Override
	public FiscalResponse command39Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x27, ""), ",");
		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("Allreceipt", data[0]);

		return ret;
	}

	/**
	 * With checks on, sText must match RegExpr._8_16_Byte_0_1 before it is sent under code 0x29.
	 * The raw reply is stored under Result.
	 */
	@Override
	public FiscalResponse command41Variant0Version0(String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sText.matches(RegExpr._8_16_Byte_0_1))
			throw new IllegalArgumentException("Wrong input data.");
		String res = customCommand(0x29, sText);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x2A sends sText as the whole argument. With checks on, sText must first match
	 * RegExpr._UpTo36Symbol.
	 */
	@Override
	public FiscalResponse command42Variant0Version0(String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sText.matches(RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");
		String res = customCommand(0x2A, "" + sText);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	@Override
	public FiscalResponse command42Variant1Version0(String sText, String sBold, String sUnderline)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sText.matches(RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");
		String res = customCommand(0x2A, "" + sText);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	@Override
	public FiscalResponse command43Variant0Version0(String sLineNum, String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sLineNum.matches("^[0-7]$"))
				throw new IllegalArgumentException("Wrong input data.Line number 0...7");
			if (!sText.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data.Text of the line up 42 symbols");
		}
		String res = customCommand(0x2B, sLineNum + sText);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Sets one print option under code 0x2B by sending the option code followed directly by its
	 * value. String.matches tests the whole string, so with checks on sOption must be either a
	 * single character from the bracket set or exactly SIM.
	 */
	@Override
	public FiscalResponse command43Variant1Version0(String sOption, String sValue)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sOption.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
			throw new IllegalArgumentException("Wrong input data.Print option");
		String res = customCommand(0x2B, sOption + sValue);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	@Override
	public FiscalResponse command43Variant2Version0(String sOption)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sOption.matches("^[0-7,A,B,C,D,E,F,L,N,Q,R,T,X,W,c,d]|SIM$"))
			throw new IllegalArgumentException("Wrong input data.Print option");
		String data[] = split(customCommand(0x2B, "I" + sOption), ",");
		FiscalResponse fr = new FiscalResponse(1);
		if (data.length > 0)
			fr.put("ItemValue", data[0]);
		if (data.length > 1)
			fr.put("ItemValueEx", data[1]);
		return fr;
	}

	/**
	 * Feeds paper under code 0x2C. With checks on, sLines must match RegExpr._0_99, and the raw
	 * reply is stored under Result.
	 */
	@Override
	public FiscalResponse command44Variant0Version0(String sLines)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sLines.matches(RegExpr._0_99))
			throw new IllegalArgumentException("Wrong input data.Lines to feed 0-99");
		String res = customCommand(0x2C, "" + sLines);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x2D with no argument; the raw reply goes under Result.
	 */
	@Override
	public FiscalResponse command45Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x2D, "");
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Opens a document under code 0x2E from twelve strings. With checks on, each mandatory field
	 * is matched against its RegExpr pattern. The optional groups are checked only when their
	 * leading field is non-empty: the invoice number only with sInvoice, and the date-time and
	 * FMNumber only with sDocUNP.
	 */
	@Override
	public FiscalResponse command46Variant0Version0(String sOpCode, String sOpPwd, String sTillNmb, String sInvoice,
			String sInvNum, String sUNP, String sStType, String sDocNum, String sDocUNP, String sDocDateTime,
			String sFMNumber, String sStornoReason) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sOpCode.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...16");
			if (!sOpPwd.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!sTillNmb.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
			// sInvNum is checked only inside this branch. When sInvoice is empty, sInvNum is
			// neither checked nor sent.
			if (sInvoice.length() > 0) {
				if (!sInvoice.matches(RegExpr._I))
					throw new IllegalArgumentException("Wrong input data.Invoice is not I");
				if (!sInvNum.matches(RegExpr._1_9999999999))
					throw new IllegalArgumentException("Wrong input data .Invoice number 1 - 9999999999");
			}
			if (sUNP.length() > 0 && !sUNP.matches(RegExpr._UNP))
				throw new IllegalArgumentException("Wrong input data .Format UNP- DT000600-0001-0001000");
			if (!sStType.matches(RegExpr._E_R_T))
				throw new IllegalArgumentException("Wrong input data .StType is not E,R or T");
			if (!sDocNum.matches(RegExpr._0_99999999))
				throw new IllegalArgumentException("Wrong input data .DocNum 1 - 9999999");
			if (sDocUNP.length() > 0) {
				if (!sDocUNP.matches(RegExpr._UNP))
					throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
				if (!sDocDateTime.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data .Format DocDateTime DDMMYYhhmmss");
				if (!sFMNumber.matches(RegExpr._4to8Digit))
					throw new IllegalArgumentException("Wrong input data .FMNumber 8 digits ");
			}
			if (sStornoReason.length() > 0 && !sStornoReason.matches(RegExpr._UpTo30Symbol))
				throw new IllegalArgumentException("Wrong input data .StornoReason up to 30 symbol ");
		}
		// Assembly follows the same grouping as the checks. The operator, password and till number
		// are always sent, each followed by a comma.
		String cmd = sOpCode + "," + sOpPwd + "," + sTillNmb + ",";
		// Each optional part adds its own trailing comma, so the part after it starts without
		// needing a separator of its own.
		if (sInvoice.length() > 0)
			cmd += sInvoice + "," + sInvNum + ",";
		if (sUNP.length() > 0)
			cmd += sUNP + ",";
		// sStType and sDocNum are joined with no separator. For example, operator 1, password
		// 1234, till 1, no optional fields, type E and number 12 give 1,1234,1,E12.
		cmd += sStType + sDocNum;
		// The document-reference group follows a leading comma and the reason follows #, so each
		// appears only when supplied. The reply is stored raw under Result.
		if (sDocUNP.length() > 0)
			cmd += "," + sDocUNP + "," + sDocDateTime + "," + sFMNumber;
		if (sStornoReason.length() > 0)
			cmd += "#" + sStornoReason;
		String res = customCommand(0x2E, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Shows sText on the display under code 0x2F. With checks on, sText must match
	 * RegExpr._UpTo20Symbol.
	 */
	@Override
	public FiscalResponse command47Variant0Version0(String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sText.matches(RegExpr._UpTo20Symbol))
			throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
		String res = customCommand(0x2F, "" + sText);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Returns maxLinesToFeed, a field declared in the superclass rather than in this class.
	 */
	@Override
	public int getMaxLinesToFeed() {
		return maxLinesToFeed;
	}

	/**
	 * Code 0x30 sends the operator number, password and till, plus a comma and UNP when UNP is
	 * given. Operator 2, password 1234, till 1 and no UNP send 2,1234,1. The operator check here
	 * uses RegExpr._1_30, not the _1_16 pattern used for code 0x2E. The reply fills AllReceipt and
	 * FiscReceipt.
	 */
	@Override
	public FiscalResponse command48Variant0Version0(String sOpCode, String sOpPwd, String sTillNmb, String sUNP)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sOpCode.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			if (!sOpPwd.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!sTillNmb.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not 1...99999");
			if (sUNP.length() > 0 && !sUNP.matches(RegExpr._UNP))
				throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
		}
		String cmd = sOpCode + "," + sOpPwd + "," + sTillNmb;
		if (sUNP.length() > 0)
			cmd += "," + sUNP;
		String data[] = split(customCommand(0x30, cmd), ",");
		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("AllReceipt", data[0]);
		if (data.length > 1)
			ret.put("FiscReceipt", data[1]);

		return ret;
	}

	@Override
	public FiscalResponse command48Variant1Version0(String sOpCode, String sOpPwd, String sTillNmb, String sUNP)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sOpCode.matches(RegExpr._1_30))
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
			if (!sOpPwd.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Operator password is not ascii string of digits. Length  4...8");
			if (!sTillNmb.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data .Number of point of sale (tillNumber) is not  1...99999");
			if (sUNP.length() > 0 && !sUNP.matches(RegExpr._UNP))
				throw new IllegalArgumentException("Wrong input data.Format UNP- DT000600-OP01-0001000");
		}
		String cmd = sOpCode + "," + sOpPwd + "," + sTillNmb + "," + "I";
		if (sUNP.length() > 0)
			cmd += "," + sUNP;
		String data[] = split(customCommand(0x30, cmd), ",");
		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("AllReceipt", data[0]);
		if (data.length > 1)
			ret.put("FiscReceipt", data[1]);

		return ret;
	}

	/**
	 * Code 0x30 with no argument returns the whole reply under UNP. This overload takes no input,
	 * so it declares no IllegalArgumentException.
	 */
	@Override
	public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
		String res = customCommand(0x30, "");
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("UNP", res);
		return fr;
	}

	/**
	 * Registers a sale under code 0x31 using a tax code. With checks on, sPrice must parse as a
	 * number, so an empty or non-numeric price throws NumberFormatException, which is itself an
	 * IllegalArgumentException, before anything is sent. Quantity, unit and percent are checked
	 * only when non-empty, and the percent must lie between -99.0 and 99.0 inclusive.
	 */
	@Override
	public FiscalResponse command49Variant0Version0(String sL1, String sL2, String sTaxCd, String sPrice,
			String sQwan, String sUnit, String sPerc) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 42 char.");
			if (sL2.length() > 0 && !sL2.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 42 char.");
			if (!sTaxCd.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sUnit.length() > 0 && !sUnit.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (sPerc.length() > 0 && (Double.valueOf(sPerc) < -99.0 || Double.valueOf(sPerc) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		// The text lines come first, with the second line after a newline, and a tab marks where
		// the data fields start. Lines Milk and empty, tax code B, price 1.50, quantity 2 and
		// percent -10 give Milk, then a tab, then B1.50*2,-10.
		String cmd = "";
		if (sL1.length() > 0)
			cmd = "" + sL1;
		if (sL2.length() > 0)
			cmd += "\n" + sL2;
		cmd += "\t" + sTaxCd + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sPerc.length() > 0)
			cmd += "," + sPerc;
		String res = customCommand(0x31, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Same layout as the percent form, except that the optional value is an absolute amount sent
	 * after ; instead of ,. With checks on, sAbs must parse as a number no greater than MAX_PRICE.
	 * Only the upper bound is tested, so a negative amount passes.
	 */
	@Override
	public FiscalResponse command49Variant1Version0(String sL1, String sL2, String sTaxCd, String sPrice,
			String sQwan, String sUnit, String sAbs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (sL2.length() > 0 && !sL2.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (!sTaxCd.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sUnit.length() > 0 && !sUnit.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (sAbs.length() > 0 && Double.valueOf(sAbs) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String cmd = "";
		if (sL1.length() > 0)
			cmd = "" + sL1;
		if (sL2.length() > 0)
			cmd += "\n" + sL2;
		cmd += "\t" + sTaxCd + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sAbs.length() > 0)
			cmd += ";" + sAbs;
		String res = customCommand(0x31, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Department form of code 0x31. The department replaces the tax code and is wrapped in tabs,
	 * so department 5 and price 1.50 become a tab, 5, a tab and 1.50. With checks on, sDept must
	 * parse as an integer from 1 to MAX_DEPARTMENT. The text lines are checked against
	 * RegExpr._UpTo22Symbol rather than the 42-symbol pattern.
	 */
	@Override
	public FiscalResponse command49Variant0Version1(String sL1, String sL2, String sDept, String sPrice,
			String sQwan, String sUnit, String sPerc) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (sL2.length() > 0 && !sL2.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (1 > Integer.valueOf(sDept) || Integer.valueOf(sDept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sUnit.length() > 0 && !sUnit.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (sPerc.length() > 0 && (Double.valueOf(sPerc) < -99.0 || Double.valueOf(sPerc) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		String cmd = "";
		if (sL1.length() > 0)
			cmd = "" + sL1;
		if (sL2.length() > 0)
			cmd += "\n" + sL2;
		cmd += "\t" + sDept + "\t" + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sPerc.length() > 0)
			cmd += "," + sPerc;
		String res = customCommand(0x31, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Department form with an absolute amount after ;. Unlike the percent department form above,
	 * its text lines are checked against RegExpr._UpTo42Symbol.
	 */
	@Override
	public FiscalResponse command49Variant1Version1(String sL1, String sL2, String sDept, String sPrice,
			String sQwan, String sUnit, String sAbs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (sL2.length() > 0 && !sL2.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (1 > Integer.valueOf(sDept) || Integer.valueOf(sDept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sUnit.length() > 0 && !sUnit.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (sAbs.length() > 0 && Double.valueOf(sAbs) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String cmd = "";
		if (sL1.length() > 0)
			cmd = "" + sL1;
		if (sL2.length() > 0)
			cmd += "\n" + sL2;
		cmd += "\t" + sDept + "\t" + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sAbs.length() > 0)
			cmd += ";" + sAbs;
		String res = customCommand(0x31, cmd);
		FiscalResponse fr = new FiscalResponse(2);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x32 is sent either with no argument or with a start and an end date joined by a comma.
	 * With checks on, both dates are checked only when the start date is non-empty. An empty start
	 * sends no argument, whatever sEnd holds.
	 */
	@Override
	public FiscalResponse command50Variant0Version0(String sStartDate, String sEndDate)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && sStartDate.length() > 0) {
			if (!sStartDate.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
			if (!sEndDate.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Use date format DDMMYY.");
		}
		String cmd = sStartDate.length() > 0 ? sStartDate + "," + sEndDate : "";
		String data[] = split(customCommand(0x32, cmd), ",");
		FiscalResponse ret = new FiscalResponse(6);

		// The first reply part is split by position: its first character becomes F_RESULT and the
		// rest becomes AA. A first part of P15 gives F_RESULT P and AA 15. If the first part is
		// empty, substring(0, 1) throws StringIndexOutOfBoundsException.
		if (data.length > 0)
			ret.put("F_RESULT", data[0].substring(0, 1));
		if (data.length > 0)
			ret.put("AA", data[0].substring(1));
		if (data.length > 1)
			ret.put("BB", data[1]);
		if (data.length > 2)
			ret.put("CC", data[2]);
		if (data.length > 3)
			ret.put("DD", data[3]);
		if (data.length > 4)
			ret.put("DDMMYY", data[4]);

		return ret;
	}

	/**
	 * Subtotal under code 0x33. sPrint and sDisplay are single flags sent back to back, so print
	 * on and display off send 10. Up to nine reply parts map to SubTotal and TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command51Variant0Version0(String sPrint, String sDisplay)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sPrint.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!sDisplay.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
		}
		String data[] = split(customCommand(0x33, sPrint + sDisplay), ",");
		FiscalResponse ret = new FiscalResponse(9);

		if (data.length > 0)
			ret.put("SubTotal", data[0]);
		if (data.length > 1)
			ret.put("TaxA", data[1]);
		if (data.length > 2)
			ret.put("TaxB", data[2]);
		if (data.length > 3)
			ret.put("TaxC", data[3]);
		if (data.length > 4)
			ret.put("TaxD", data[4]);
		if (data.length > 5)
			ret.put("TaxE", data[5]);
		if (data.length > 6)
			ret.put("TaxF", data[6]);
		if (data.length > 7)
			ret.put("TaxG", data[7]);
		if (data.length > 8)
			ret.put("TaxH", data[8]);

		return ret;
	}

	/**
	 * Subtotal with a percentage, sent after a comma, so 1, 1 and -5 give 11,-5. With checks on,
	 * the percent must parse and lie between -99.0 and 99.0. Unlike in the sale methods, sPerc is
	 * not optional here, so an empty value throws NumberFormatException during the check.
	 */
	@Override
	public FiscalResponse command51Variant1Version0(String sPrint, String sDisplay, String sPerc)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sPrint.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!sDisplay.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			if (Double.valueOf(sPerc) < -99.0 || Double.valueOf(sPerc) > 99.0)
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		String data[] = split(customCommand(0x33, sPrint + sDisplay + "," + sPerc), ",");
		FiscalResponse ret = new FiscalResponse(9);

		if (data.length > 0)
			ret.put("SubTotal", data[0]);
		if (data.length > 1)
			ret.put("TaxA", data[1]);
		if (data.length > 2)
			ret.put("TaxB", data[2]);
		if (data.length > 3)
			ret.put("TaxC", data[3]);
		if (data.length > 4)
			ret.put("TaxD", data[4]);
		if (data.length > 5)
			ret.put("TaxE", data[5]);
		if (data.length > 6)
			ret.put("TaxF", data[6]);
		if (data.length > 7)
			ret.put("TaxG", data[7]);
		if (data.length > 8)
			ret.put("TaxH", data[8]);

		return ret;
	}

	/**
	 * Subtotal with an absolute amount sent after ;. With checks on, sAbs must parse and be no
	 * greater than the literal bound 9.9999999E07, which is written here instead of MAX_PRICE.
	 */
	@Override
	public FiscalResponse command51Variant2Version0(String sPrint, String sDisplay, String sAbs)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sPrint.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Print is not 0 or 1.");
			if (!sDisplay.matches(RegExpr._01))
				throw new IllegalArgumentException("Wrong input data.Display is not 0 or 1.");
			if (Double.valueOf(sAbs) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String data[] = split(customCommand(0x33, sPrint + sDisplay + ";" + sAbs), ",");
		FiscalResponse ret = new FiscalResponse(9);

		if (data.length > 0)
			ret.put("SubTotal", data[0]);
		if (data.length > 1)
			ret.put("TaxA", data[1]);
		if (data.length > 2)
			ret.put("TaxB", data[2]);
		if (data.length > 3)
			ret.put("TaxC", data[3]);
		if (data.length > 4)
			ret.put("TaxD", data[4]);
		if (data.length > 5)
			ret.put("TaxE", data[5]);
		if (data.length > 6)
			ret.put("TaxF", data[6]);
		if (data.length > 7)
			ret.put("TaxG", data[7]);
		if (data.length > 8)
			ret.put("TaxH", data[8]);

		return ret;
	}

	/**
	 * Code 0x34 sends a one-line text, a tab, and then the tax code and price with no separator
	 * between them. Quantity, unit and percent follow with *, # and , as in code 0x31. An empty
	 * sL1 leaves the argument starting with the tab. sUnit is appended when present but is not
	 * checked in this form.
	 */
	@Override
	public FiscalResponse command52Variant0Version0(String sL1, String sTaxCd, String sPrice, String sQwan,
			String sUnit, String sPerc) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!sTaxCd.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sPerc.length() > 0 && (Double.valueOf(sPerc) < -99.0 || Double.valueOf(sPerc) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		String cmd = (sL1.length() > 0 ? "" + sL1 : "") + "\t" + sTaxCd + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sPerc.length() > 0)
			cmd += "," + sPerc;
		String res = customCommand(0x34, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Absolute-amount form of code 0x34, with the amount sent after ;. Its text is checked against
	 * RegExpr._UpTo42Symbol, a wider pattern than the 22-symbol one used by the percent form.
	 */
	@Override
	public FiscalResponse command52Variant1Version0(String sL1, String sTaxCd, String sPrice, String sQwan,
			String sUnit, String sAbs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (!sTaxCd.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data. TaxCd is not in range [A-H][\u0410,\u0411,\u0412...\u0417].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sAbs.length() > 0 && Double.valueOf(sAbs) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String cmd = (sL1.length() > 0 ? "" + sL1 : "") + "\t" + sTaxCd + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sAbs.length() > 0)
			cmd += ";" + sAbs;
		String res = customCommand(0x34, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Department form of code 0x34. With checks on, sDept must parse as an integer from 1 to
	 * MAX_DEPARTMENT, and sPrice must parse as a number no greater than MAX_PRICE.
	 */
	@Override
	public FiscalResponse command52Variant0Version1(String sL1, String sDept, String sPrice, String sQwan,
			String sUnit, String sPerc) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo22Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (1 > Integer.valueOf(sDept) || Integer.valueOf(sDept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sPerc.length() > 0 && (Double.valueOf(sPerc) < -99.0 || Double.valueOf(sPerc) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		String cmd = (sL1.length() > 0 ? "" + sL1 : "") + "\t" + sDept + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sPerc.length() > 0)
			cmd += "," + sPerc;
		String res = customCommand(0x34, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Department form of code 0x34 with an absolute amount after ;. With checks on, the amount
	 * must be no greater than MAX_PRICE.
	 */
	@Override
	public FiscalResponse command52Variant1Version1(String sL1, String sDept, String sPrice, String sQwan,
			String sUnit, String sAbs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo42Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (1 > Integer.valueOf(sDept) || Integer.valueOf(sDept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (Double.valueOf(sPrice) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Price is up to 99999999.00.");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sAbs.length() > 0 && Double.valueOf(sAbs) > MAX_PRICE)
				throw new IllegalArgumentException("Wrong input data.Percent is up to 99999999.00.");
		}
		String cmd = (sL1.length() > 0 ? "" + sL1 : "") + "\t" + sDept + sPrice;
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sAbs.length() > 0)
			cmd += ";" + sAbs;
		String res = customCommand(0x34, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Payment under code 0x35. The text lines come before a tab, followed by the payment mode and
	 * the amount with no separator between them. With checks on, the amount must parse and lie
	 * within plus or minus 9.999999999E09.
	 */
	@Override
	public FiscalResponse command53Variant0Version0(String sL1, String sL2, String sPaidMode, String sAmount)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (sL1.length() > 0 && !sL1.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data. L1 description is a text up to 22 char.");
			if (sL2.length() > 0 && !sL2.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data. L2 description is a text up to 22 char.");
			if (sL2.length() > 0 && !sPaidMode.matches(RegExpr._PaiedModes))
				throw new IllegalArgumentException("Wrong input data.PaidMode is wromg.");
			if (sAmount.length() > 0 && (-9.999999999E09 > Double.valueOf(sAmount) || Double.valueOf(sAmount) > 9.999999999E09))
				throw new IllegalArgumentException("Wrong input data.Percent is  +/-9999999999.00.");
		}
		String cmd = "";
		if (sL1.length() > 0)
			cmd = "" + sL1;
		if (sL2.length() > 0)
			cmd += "\n" + sL2;
		cmd += "\t";
		if (sPaidMode.length() > 0)
			cmd += sPaidMode;
		if (sAmount.length() > 0)
			cmd += sAmount;
		String res = customCommand(0x35, cmd);
		FiscalResponse fr = new FiscalResponse(2);
		// The reply is split by position, not by comma. Its first character becomes PaidCode and
		// the rest becomes Amount_Out, so R12.50 gives R and 12.50. An empty reply makes
		// substring(0, 1) throw StringIndexOutOfBoundsException.
		fr.put("PaidCode", res.substring(0, 1));
		fr.put("Amount_Out", res.substring(1));
		return fr;
	}

	/**
	 * Prints non-fiscal text under code 0x36. With checks on, the text must match
	 * RegExpr._UpTo36Symbol.
	 */
	@Override
	public FiscalResponse command54Variant0Version0(String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sText.matches(RegExpr._UpTo36Symbol))
			throw new IllegalArgumentException("Wrong input data.");
		String res = customCommand(0x36, "" + sText);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Formatted form of code 0x36. The argument is a tab, the font digit and the flags back to
	 * back, a comma, and then the text. Font 2, flags B and text Hi give a tab followed by 2B,Hi.
	 * With checks on, all three parts are checked.
	 */
	@Override
	public FiscalResponse command54Variant1Version0(String sFont, String sFlags, String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sFont.matches(RegExpr._0_4))
				throw new IllegalArgumentException("Wrong input data.");
			if (!sFlags.matches(RegExpr._BHI))
				throw new IllegalArgumentException("Wrong input data.");
			if (!sText.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.");
		}
		String res = customCommand(0x36, "\t" + sFont + sFlags + "," + sText);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x38 with no argument. The first two reply parts go to Allreceipt and FiscReceipt.
	 */
	@Override
	public FiscalResponse command56Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x38, ""), ",");
		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("Allreceipt", data[0]);
		if (data.length > 1)
			ret.put("FiscReceipt", data[1]);

		return ret;
	}

	/**
	 * Client data under code 0x39. sEIK is always sent first, and each other field is added after
	 * a tab only when it is non-empty. An empty field therefore leaves no placeholder, and every
	 * field after it moves one position left: EIK E, no seller and receiver R give E, a tab, then
	 * R. sAddress is sent when present but is not checked.
	 */
	@Override
	public FiscalResponse command57Variant0Version0(String sEIK, String sSeller, String sReceiver, String sClient,
			String sTaxNo, String sAddress) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sEIK.matches(RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data.EIK 9-14 symbol.");
			if (sSeller.length() > 0 && !sSeller.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data.Seller up to 26 symbol.");
			if (sReceiver.length() > 0 && !sReceiver.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data.Receiver up to 26 symbol.");
			if (sClient.length() > 0 && !sClient.matches(RegExpr._UpTo26Symbol))
				throw new IllegalArgumentException("Wrong input data.Client up to 26 symbol.");
			if (sTaxNo.length() > 0 && !sTaxNo.matches(RegExpr._10_14Symbol))
				throw new IllegalArgumentException("Wrong input data.TaxNo 10-14 symbol.");
		}
		String cmd = "" + sEIK;
		if (sSeller.length() > 0)
			cmd += "\t" + sSeller;
		if (sReceiver.length() > 0)
			cmd += "\t" + sReceiver;
		if (sClient.length() > 0)
			cmd += "\t" + sClient;
		if (sTaxNo.length() > 0)
			cmd += "\t" + sTaxNo;
		if (sAddress.length() > 0)
			cmd += "\t" + sAddress;
		String res = customCommand(0x39, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Sale of a stored PLU under code 0x3A. With checks on, sPLU must parse as an integer between
	 * -MAX_PLU and MAX_PLU, and sDept as an integer from 1 to MAX_DEPARTMENT. Integer.valueOf
	 * throws NumberFormatException for text that is not a whole number. The quantity bound is the
	 * literal 9.9999999E07.
	 */
	@Override
	public FiscalResponse command58Variant0Version0(String sOption, String sPLU, String sDept, String sQwan,
			String sUnit, String sPerc) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (MAX_PLU * -1 > Integer.valueOf(sPLU) || Integer.valueOf(sPLU) > MAX_PLU)
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (1 > Integer.valueOf(sDept) || Integer.valueOf(sDept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sUnit.length() > 0 && !sUnit.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (sPerc.length() > 0 && (Double.valueOf(sPerc) < -99.0 || Double.valueOf(sPerc) > 99.0))
				throw new IllegalArgumentException("Wrong input data.Percent is not in range -99.00 to 99.00");
		}
		// Only an sOption exactly equal to D adds the D prefix. Any other value, including an
		// empty string or lower-case d, sends the PLU alone. Option D, PLU 7, no department and
		// quantity 3 give D7*3.
		String cmd = ("D".equals(sOption) ? "D" : "") + sPLU;
		// The department is sent between two tabs, for example "\t5\t". The percentage is then
		// appended after ','.
		if (sDept.length() > 0)
			cmd += "\t" + sDept + "\t";
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sPerc.length() > 0)
			cmd += "," + sPerc;
		String res = customCommand(0x3A, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Absolute-amount form of code 0x3A. With checks on, sAbs, when given, must parse and lie
	 * within plus or minus MAX_PRICE.
	 */
	@Override
	public FiscalResponse command58Variant0Version1(String sOption, String sPLU, String sDept, String sQwan,
			String sUnit, String sAbs) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (MAX_PLU * -1 > Integer.valueOf(sPLU) || Integer.valueOf(sPLU) > MAX_PLU)
				throw new IllegalArgumentException("Wrong input data.PLU 1-999999999");
			if (1 > Integer.valueOf(sDept) || Integer.valueOf(sDept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data. Dept is not in range [1-60].");
			if (sQwan.length() > 0 && Double.valueOf(sQwan) > 9.9999999E07)
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (sUnit.length() > 0 && !sUnit.matches(RegExpr._UpTo8Symbol))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 8 symbol.");
			if (sAbs.length() > 0 && (MAX_PRICE * -1 > Double.valueOf(sAbs) || Double.valueOf(sAbs) > MAX_PRICE))
				throw new IllegalArgumentException("Wrong input data. Abs is up to +/-99999999.00.");
		}
		// Same layout as the percentage form. The absolute amount goes at the end after ';'.
		String cmd = ("D".equals(sOption) ? "D" : "") + sPLU;
		if (sDept.length() > 0)
			cmd += "\t" + sDept + "\t";
		if (sQwan.length() > 0)
			cmd += "*" + sQwan;
		if (sUnit.length() > 0)
			cmd += "#" + sUnit;
		if (sAbs.length() > 0)
			cmd += ";" + sAbs;
		String res = customCommand(0x3A, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x3C with no argument; the raw reply goes under Result.
	 */
	@Override
	public FiscalResponse command60Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x3C, "");
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Set Date and Time
	 */
	@Override
	public FiscalResponse command61Variant0Version0(String Date, String Time)
			throws IOException, FiscalException, IllegalArgumentException {
		// With checks on, Date must match RegExpr._DD_MM_YY and Time must match RegExpr._HH_MM_SS
		// before anything is sent.
		if (isChkInputParams()) {
			if (!Date.matches(RegExpr._DD_MM_YY))
				throw new IllegalArgumentException("Wrong input data.Date format DD-MM-YY.");
			if (!Time.matches(RegExpr._HH_MM_SS))
				throw new IllegalArgumentException("Wrong input data.Time format HH:MM[:SS].");
		}
		// Date and time are joined by a single space, the same separator the code 0x3E method
		// splits its reply on.
		String cmd = Date + " " + Time;
		String res = customCommand(0x3D, cmd);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);

		return fr;
	}

	/**
	 * Get Date and Time
	 */
	@Override
	public FiscalResponse command62Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		// Splits the code 0x3E reply on a space rather than a comma. A date, a space and a time
		// therefore yield Date and Time, and any further space-separated part is ignored.
		String data[] = split(customCommand(0x3E, ""), " ");
		FiscalResponse ret = new FiscalResponse(2);

		if (data.length > 0)
			ret.put("Date", data[0]);
		if (data.length > 1)
			ret.put("Time", data[1]);

		return ret;
	}

	/**
	 * Code 0x3F with no argument; the raw reply goes under Result.
	 */
	@Override
	public FiscalResponse command63Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x3F, "");
		FiscalResponse ret = new FiscalResponse(0);
		ret.put("Result", res);
		return ret;
	}

	/**
	 * Code 0x40 sends sHeader, which must match RegExpr._x01 when checks are on. Up to eleven
	 * reply parts map in order to ErrCode, Closure, TaxA to TaxH and ClosureDate.
	 */
	@Override
	public FiscalResponse command64Variant0Version0(String sHeader) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sHeader.matches(RegExpr._x01)) {
			throw new IllegalArgumentException("Wrong input data. Option (0,1)");	
		}
		String[] data = split(customCommand(0x40, sHeader), ",");
		FiscalResponse ret = new FiscalResponse(11);

		if (data.length > 0)
			ret.put("ErrCode", data[0]);
		if (data.length > 1)
			ret.put("Closure", data[1]);
		if (data.length > 2)
			ret.put("TaxA", data[2]);
		if (data.length > 3)
			ret.put("TaxB", data[3]);
		if (data.length > 4)
			ret.put("TaxC", data[4]);
		if (data.length > 5)
			ret.put("TaxD", data[5]);
		if (data.length > 6)
			ret.put("TaxE", data[6]);
		if (data.length > 7)
			ret.put("TaxF", data[7]);
		if (data.length > 8)
			ret.put("TaxG", data[8]);
		if (data.length > 9)
			ret.put("TaxH", data[9]);

		if (data.length > 10)
			ret.put("ClosureDate", data[10]);

		return ret;
	}

	/**
	 * Code 0x41 sends an option, which must match RegExpr._x01 when checks are on. Up to eight
	 * parts map to TaxA to TaxH, with no leading error field.
	 */
	@Override
	public FiscalResponse command65Variant0Version0(String sOption)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && (!sOption.matches(RegExpr._x01))) {
				throw new IllegalArgumentException("Wrong input data. Option [0-1].");
		}
		String[] data = split(customCommand(0x41, sOption + ""), ",");
		FiscalResponse ret = new FiscalResponse(8);

		if (data.length > 0)
			ret.put("TaxA", data[0]);
		if (data.length > 1)
			ret.put("TaxB", data[1]);
		if (data.length > 2)
			ret.put("TaxC", data[2]);
		if (data.length > 3)
			ret.put("TaxD", data[3]);
		if (data.length > 4)
			ret.put("TaxE", data[4]);
		if (data.length > 5)
			ret.put("TaxF", data[5]);
		if (data.length > 6)
			ret.put("TaxG", data[6]);
		if (data.length > 7)
			ret.put("TaxH", data[7]);

		return ret;
	}

	/**
	 * Code 0x42 always sends sStart, a comma and sEnd, so two empty values send just a comma. Both
	 * values are checked against RegExpr._10digit only when sStart is non-empty and checks are on.
	 * The reply maps to start, end and current.
	 */
	@Override
	public FiscalResponse command66Variant0Version0(String sStart, String sEnd)
			throws IOException, FiscalException, IllegalArgumentException {
		if (sStart.length() > 0 && isChkInputParams() ) {
			if (!sStart.matches(RegExpr._10digit)) {
				throw new IllegalArgumentException("Wrong input data. Start up to 10 digits");		
			}
			if (!sEnd.matches(RegExpr._10digit)) {
				throw new IllegalArgumentException("Wrong input data. End up to 10 digits");		
			}
		}
		String[] ldata = split(customCommand(0x42, sStart + "," + sEnd), ",");

		FiscalResponse ret = new FiscalResponse(3);

		if (ldata.length > 0)
			ret.put("start", ldata[0]);
		if (ldata.length > 1)
			ret.put("end", ldata[1]);
		if (ldata.length > 2)
			ret.put("current", ldata[2]);

		return ret;
	}

	/**
	 * Code 0x44 with no argument. The first two reply parts become Free and Total.
	 */
	@Override
	public FiscalResponse command68Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String data[] = split(customCommand(0x44, ""), ",");
		FiscalResponse ret = new FiscalResponse(1);

		if (data.length > 0)
			ret.put("Free", data[0]);
		if (data.length > 1)
			ret.put("Total", data[1]);

		return ret;
	}

	/**
	 * Code 0x45 sends a report type, which must match RegExpr._0_2 when checks are on. The reply
	 * maps to Closure, FM_Total and totA to totH, ten parts in all. The code 0x6C and code 0x75
	 * methods below use the same ten keys.
	 */
	@Override
	public FiscalResponse command69Variant0Version0(String sReportType)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sReportType.matches(RegExpr._0_2)) {
			throw new IllegalArgumentException("Wrong input data.ReportType 0,2");	
		}
		String data[] = split(customCommand(0x45, "" + sReportType), ",");
		FiscalResponse ret = new FiscalResponse(10);

		if (data.length > 0)
			ret.put("Closure", data[0]);
		if (data.length > 1)
			ret.put("FM_Total", data[1]);
		if (data.length > 2)
			ret.put("totA", data[2]);
		if (data.length > 3)
			ret.put("totB", data[3]);
		if (data.length > 4)
			ret.put("totC", data[4]);
		if (data.length > 5)
			ret.put("totD", data[5]);
		if (data.length > 6)
			ret.put("totE", data[6]);
		if (data.length > 7)
			ret.put("totF", data[7]);
		if (data.length > 8)
			ret.put("totG", data[8]);
		if (data.length > 9)
			ret.put("totH", data[9]);

		return ret;
	}

	/**
	 * Code 0x46 sends an amount, which must match RegExpr._10d_2d when checks are on. The reply
	 * maps to ExitCode, CashSum, ServIn and ServOut.
	 */
	@Override
	public FiscalResponse command70Variant0Version0(String sCashAmount)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sCashAmount.matches(RegExpr._10d_2d)) {
			throw new IllegalArgumentException("Wrong input data.Amount");	
		}
		String[] data = split(customCommand(0x46, "" + sCashAmount), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("ExitCode", data[0]);
		if (data.length > 1)
			ret.put("CashSum", data[1]);
		if (data.length > 2)
			ret.put("ServIn", data[2]);
		if (data.length > 3)
			ret.put("ServOut", data[3]);

		return ret;
	}

	/**
	 * Code 0x47 with no argument; the raw reply goes under Result.
	 */
	@Override
	public FiscalResponse command71Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x47, "");
		FiscalResponse ret = new FiscalResponse(0);
		ret.put("Result", res);
		return ret;
	}

	/**
	 * Code 0x49 joins sStart, sEnd and sLine with no separators and puts a comma only before
	 * sPrinting. Only sLine and sPrinting are checked, each against RegExpr._4d.
	 */
	@Override
	public FiscalResponse command73Variant0Version0(String sStart, String sEnd, String sLine, String sPrinting)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!sLine.matches(RegExpr._4d)) {
				throw new IllegalArgumentException("Wrong input data.Start");		
			}
			if (!sPrinting.matches(RegExpr._4d)) {
				throw new IllegalArgumentException("Wrong input data.Start");		
			}
		}
		String res = customCommand(0x49, sStart + sEnd + sLine+ "," + sPrinting);
		FiscalResponse ret = new FiscalResponse(1);

		ret.put("Result", res);

		return ret;
	}

	/**
	 * Code 0x4A sends W or X, which must match RegExpr._WX when checks are on. Up to six reply
	 * parts map to S0 to S5.
	 */
	@Override
	public FiscalResponse command74Variant0Version0(String sOption)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sOption.matches(RegExpr._WX)) {
			throw new IllegalArgumentException("Wrong input data.Option W,X");	
		}
		String[] data = split(customCommand(0x4A, sOption), ",");
		FiscalResponse ret = new FiscalResponse(6);

		if (data.length > 0)
			ret.put("S0", data[0]);
		if (data.length > 1)
			ret.put("S1", data[1]);
		if (data.length > 2)
			ret.put("S2", data[2]);
		if (data.length > 3)
			ret.put("S3", data[3]);
		if (data.length > 4)
			ret.put("S4", data[4]);
		if (data.length > 5)
			ret.put("S5", data[5]);

		return ret;
	}

	/**
	 * Code 0x4A with L. The whole reply is stored under Nlines.
	 */
	@Override
	public FiscalResponse command74Variant1Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		
		String res = customCommand(0x4A, "L");
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Nlines", res);

		return fr;
	}

	/**
	 * Code 0x4A with P. Up to five reply parts map to Len, Docs, Cuts, PwOns and MdRst.
	 */
	@Override
	public FiscalResponse command74Variant2Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] p = split(customCommand(0x4A, "P"), ",");
		FiscalResponse ret = new FiscalResponse(5);

		if (p.length > 0)
			ret.put("Len", p[0]);
		if (p.length > 1)
			ret.put("Docs", p[1]);
		if (p.length > 2)
			ret.put("Cuts", p[2]);
		if (p.length > 3)
			ret.put("PwOns", p[3]);
		if (p.length > 4)
			ret.put("MdRst", p[4]);
		return ret;
	}

	/**
	 * Code 0x4A with R. Up to seven keys are filled, one for each reply part.
	 */
	@Override
	public FiscalResponse command74Variant3Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] p = split(customCommand(0x4A, "R"), ",");
		FiscalResponse ret = new FiscalResponse(6);

		// Only the first character of the first part is kept, under Lastprintdoc. If that part is
		// empty, substring(0, 1) throws StringIndexOutOfBoundsException.
		if (p.length > 0)
			ret.put("Lastprintdoc", p[0].substring(0, 1));
		if (p.length > 1)
			ret.put("Nlastsentdoc", p[1]);
		if (p.length > 2)
			ret.put("Dtlastsentdoc", p[2]);
		if (p.length > 3)
			ret.put("Minlastsuccesssent", p[3]);
		if (p.length > 4)
			ret.put("Nfirstnotsentdoc", p[4]);
		if (p.length > 5)
			ret.put("Dtfirstnotsentdoc", p[5]);
		if (p.length > 6)
			ret.put("Minfirstnotsuccesssent", p[6]);
		return ret;
	}

	/**
	 * Code 0x4B sends a restore flag, which must match RegExpr._01 when checks are on. The reply
	 * maps to Open, Items, Amount and Tender, the same keys used by the code 0x4C method below.
	 */
	@Override
	public FiscalResponse command75Variant0Version0(String sRestore)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sRestore.matches(RegExpr._01)) {
			throw new IllegalArgumentException("Wrong input data.Restore 0-1");	
		}
		String[] ldata = split(customCommand(0x4B, sRestore), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (ldata.length > 0)
			ret.put("Open", ldata[0]);
		if (ldata.length > 1)
			ret.put("Items", ldata[1]);
		if (ldata.length > 2)
			ret.put("Amount", ldata[2]);
		if (ldata.length > 3)
			ret.put("Tender", ldata[3]);

		return ret;
	}

	/**
	 * Code 0x4C. With checks on, sOption must match RegExpr._T. The value itself is not sent, only
	 * whether it is empty: any non-empty option sends T, and an empty one sends nothing.
	 */
	@Override
	public FiscalResponse command76Variant0Version0(String sOption)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sOption.matches(RegExpr._T)) {
			throw new IllegalArgumentException("Wrong input data.Option T.");	
		}
		String[] ldata = split(customCommand(0x4C, (!"".equals(sOption) ? "" + "T" : "")), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (ldata.length > 0)
			ret.put("Open", ldata[0]);
		if (ldata.length > 1)
			ret.put("Items", ldata[1]);
		if (ldata.length > 2)
			ret.put("Amount", ldata[2]);
		if (ldata.length > 3)
			ret.put("Tender", ldata[3]);

		return ret;
	}

	/**
	 * Code 0x4F sends a start date and, when an end date is given, a comma and that end date. With
	 * checks on, the start date is always checked and the end date only when non-empty.
	 */
	@Override
	public FiscalResponse command79Variant0Version0(String startDate, String endDate)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!startDate.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
			if(endDate.length() > 0)
				if (!endDate.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
		}
		// Start date S and end date E give S,E. An empty end date sends the start date alone.
		String cmd = startDate + (endDate.length() > 0 ? ("," + endDate):"");
		String res = customCommand(0x4F, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);

		return fr;
	}

	/**
	 * Beep under code 0x50. An empty sFreq sends no argument and skips the checks; otherwise the
	 * argument is the frequency, a comma and the duration. With checks on, both must parse as
	 * integers, the frequency from 100 to 5000 and the duration from 50 to 2000, bounds included.
	 */
	@Override
	public FiscalResponse command80Variant0Version0(String sFreq, String sDurat)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && sFreq.length() > 0) {
			if (Integer.valueOf(sFreq) < 100 || Integer.valueOf(sFreq) > 5000) {
				throw new IllegalArgumentException("Wrong input data. Sound Freq.100-50000Hz");
			}
			if (Integer.valueOf(sDurat) < 50 || Integer.valueOf(sDurat) > 2000) {
				throw new IllegalArgumentException("Wrong input data. Sound Duration 50-20000mSec");
			}
		}
		String cmd = (sFreq.length() > 0 ? sFreq + "," + sDurat : "");
		String res = customCommand(0x50, cmd);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);

		return fr;
	}

	/**
	 * Sends a sound string unchanged under code 0x50. With checks on, the whole string must match
	 * the inline pattern.
	 */
	@Override
	public FiscalResponse command80Variant1Version0(String s)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !s.matches("^([([A-G][@,#,&,^,+,-]{0,1})]|[0-9]{0,1}){0,218}$"))
			throw new IllegalArgumentException("Wrong input data.SoundData");
		String res = customCommand(0x50, s);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x51 with no argument. The first two reply parts become Vh and Temp.
	 */
	@Override
	public FiscalResponse command81Variant1Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String ld[] = split(customCommand(0x51, ""), ",");
		FiscalResponse fr = new FiscalResponse(2);

		if (ld.length > 0)
			fr.put("Vh", ld[0]);
		if (ld.length > 1)
			fr.put("Temp", ld[1]);

		return fr;
	}

	/**
	 * Writes settings under code 0x53 as twelve comma-joined values in parameter order. With
	 * checks on, only the first four are checked: Multiplier must be one digit from 0 to 3,
	 * Decimals must match RegExpr._0_2, the currency name must match RegExpr._UpTo6Symbol and
	 * EnabledT must match RegExpr._mask8byte. EAN, Taxign and the six percentages are sent as
	 * given.
	 */
	@Override
	public FiscalResponse command83Variant0Version0(String Multiplier, String Decimals, String Currency_name,
			String EnabledT, String EAN, String Taxign, String TaxPercA, String TaxPercB, String TaxPercC,
			String TaxPercD, String TaxPercE, String TaxPercF) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!Multiplier.matches("^[0-3]$"))
				throw new IllegalArgumentException("Wrong input data.Multiplier 0-3");
			if (!Decimals.matches(RegExpr._0_2))
				throw new IllegalArgumentException("Wrong input data.Decimals 0-2");
			if (!Currency_name.matches(RegExpr._UpTo6Symbol))
				throw new IllegalArgumentException("Wrong input data.Currency up to 3symbol.");
			if (!EnabledT.matches(RegExpr._mask8byte))
				throw new IllegalArgumentException("Wrong input data.EnabledT 8 byte string of 0-1");
		}

		// An empty argument still keeps its place, so the printer always receives eleven commas
		// and each value stays at a fixed position.
		String cmd =  Multiplier + "," 
				+ Decimals + ","
				+ Currency_name + "," 
				+ EnabledT + "," 
				+ EAN + ","
				+ Taxign + ","
				+ TaxPercA + ","
				+ TaxPercB + ","
				+ TaxPercC + ","
				+ TaxPercD + ","
				+ TaxPercE + "," 
				+ TaxPercF;
		
		String res = customCommand(0x53, cmd);

		FiscalResponse ret = new FiscalResponse(0);
		ret.put("Result", res);

		return ret;
	}

	/**
	 * Reads the code 0x53 settings back with no argument. Up to twelve reply parts map to
	 * Multiplier, Decimals, Currency_name, EnabledT and TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command83Variant1Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x53, ""), ",");
		FiscalResponse ret = new FiscalResponse(12);

		if (data.length > 0)
			ret.put("Multiplier", data[0]);
		if (data.length > 1)
			ret.put("Decimals", data[1]);
		if (data.length > 2)
			ret.put("Currency_name", data[2]);
		if (data.length > 3)
			ret.put("EnabledT", data[3]);
		if (data.length > 4)
			ret.put("TaxA", data[4]);
		if (data.length > 5)
			ret.put("TaxB", data[5]);
		if (data.length > 6)
			ret.put("TaxC", data[6]);
		if (data.length > 7)
			ret.put("TaxD", data[7]);
		if (data.length > 8)
			ret.put("TaxE", data[8]);
		if (data.length > 9)
			ret.put("TaxF", data[9]);
		if (data.length > 10)
			ret.put("TaxG", data[10]);
		if (data.length > 11)
			ret.put("TaxH", data[11]);

		return ret;
	}

	/**
	 * Prints a barcode under code 0x54. With checks on, the type must match RegExpr._BARCODE_TYPE,
	 * and an alignment, when given, must match RegExpr._LRC.
	 */
	@Override
	public FiscalResponse command84Variant0Version0(String BarcodeType, String Alig, String Width, String Height,
			String Bardata) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!BarcodeType.matches(RegExpr._BARCODE_TYPE))
				throw new IllegalArgumentException("Wrong input data.Barcode Type.");
			if(Alig.length() > 0)
				if (!Alig.matches(RegExpr._LRC))
					throw new IllegalArgumentException("Wrong input data.Alignment type L,R or C.");
		}
		String cmd =  BarcodeType + (Alig.length() > 0 ? ("," + Alig): "")
				+ (Width.length() > 0 ? ",*" : "") 
				+ (Height .length() > 0 ? ";" : ",")
				+ Bardata;
		String res = customCommand(0x54, cmd);
		FiscalResponse ret = new FiscalResponse(0);
		ret.put("Result", res);
		return ret;
	}

	/**
	 * Code 0x55 sends an option and a payment name joined by a comma. With checks on, both are
	 * checked.
	 */
	@Override
	public FiscalResponse command85Variant0Version0(String sOption, String sPayment_name)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!sOption.matches(RegExpr._ADD_PAY))
				throw new IllegalArgumentException("Wrong input data.Option");
			if (!sPayment_name.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 24 symbol");
		}
		String cmd = sOption + "," + sPayment_name;
		String res = customCommand(0x55, cmd);
		FiscalResponse ret = new FiscalResponse(1);
		ret.put("Result", res);
		return ret;
	}

	/**
	 * Reads a payment name under code 0x55. The first character of the first reply part is
	 * dropped, so a part 1Card gives the Name Card.
	 */
	@Override
	public FiscalResponse command85Variant1Version0(String sOption)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sOption.matches(RegExpr._ADD_PAY))
			throw new IllegalArgumentException("Wrong input data.Option ");
		String ret[] = split(customCommand(0x55, "" + sOption), ",");
		FiscalResponse fr = new FiscalResponse(1);
		if (ret.length > 0)
			fr.put("Name", ret[0].substring(1));
		return fr;
	}

	/**
	 * Code 0x56 with no argument; the whole reply goes under DT.
	 */
	@Override
	public FiscalResponse command86Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x56, "");
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("DT", res);
		return fr;
	}

	/**
	 * Code 0x56 with T; the whole reply, unsplit, also goes under DT.
	 */
	@Override
	public FiscalResponse command86Variant1Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x56, "T");
		String i[] = split(res, ",");
		FiscalResponse fr = new FiscalResponse(6);
		fr.put("DT", res);
		return fr;
	}

	/**
	 * Programs a department under code 0x57. With checks on, Dept must parse as an integer from 1
	 * to MAX_DEPARTMENT, TaxGrp must match RegExpr._1_99 and Line1 must match
	 * RegExpr._UpTo28Symbol. Line2 is checked only when non-empty.
	 */
	@Override
	public FiscalResponse command87Variant0Version0(String Dept, String TaxGrp, String Line1, String Line2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(Dept) < 1 || Integer.valueOf(Dept) > MAX_DEPARTMENT)
				throw new IllegalArgumentException("Wrong input data.Department number 1-1200");
			if (!TaxGrp.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Tax group 1-9");
			if (!Line1.matches(RegExpr._UpTo28Symbol))
				throw new IllegalArgumentException("Wrong input data.Line1 text up 28 symbol");
			if (Line2.length() > 0)
				if (!Line2.matches(RegExpr._UpTo34Symbol))
					throw new IllegalArgumentException("Wrong input data.Line2 text up 34 symbol");
		}

		String cmd = Dept + "," + TaxGrp + "," + Line1;

		// A second line follows the first after a carriage return, not a comma. Department 3,
		// group 1 and lines A and B give 3,1,A, a carriage return, then B.
		if (Line2.length() > 0)
			cmd += '\r' + Line2;
		String res = customCommand(0x57, cmd);
		FiscalResponse ret = new FiscalResponse(0);
		ret.put("Result", res);
		return ret;
	}

	/**
	 * Reads a department under code 0x58. The department range check runs whether or not checks
	 * are on, and a non-numeric Dept throws NumberFormatException from Integer.valueOf.
	 */
	@Override
	public FiscalResponse command88Variant0Version0(String Dept)
			throws IOException, FiscalException, IllegalArgumentException {
		if (Integer.valueOf(Dept) < 1 || Integer.valueOf(Dept) > MAX_DEPARTMENT
				)
			throw new IllegalArgumentException("Wrong input data.Department number 1-" + MAX_DEPARTMENT);
		String res[] = split(customCommand(0x58, "" + Dept), ",");
		FiscalResponse fr = new FiscalResponse(7);
		if (res.length > 0) {
			// The first reply part holds two values by position: its first character is ExitCode
			// and the rest is TaxGr, so P2 gives P and 2. The remaining parts map to RecSales,
			// RecSum, TotSales, TotSum and Line1.
			fr.put("ExitCode", res[0].substring(0, 1));
			fr.put("TaxGr", res[0].substring(1));
		}
		if (res.length > 1)
			fr.put("RecSales", res[1]);
		if (res.length > 2)
			fr.put("RecSum", res[2]);
		if (res.length > 3)
			fr.put("TotSales", res[3]);
		if (res.length > 4)
			fr.put("TotSum", res[4]);
		if (res.length > 5)
			fr.put("Line1", res[5]);

		return fr;
	}

	/**
	 * Code 0x59 sends test_mode, which must match RegExpr._T when checks are on. The first two
	 * reply parts become Result and Free.
	 */
	@Override
	public FiscalResponse command89Variant0Version0(String test_mode)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !test_mode.matches(RegExpr._T))
			throw new IllegalArgumentException("Wrong input data.Test T ");

		String res[] = split(customCommand(0x59, "" + test_mode), ",");

		FiscalResponse fr = new FiscalResponse(2);
		if (res.length > 0)
			fr.put("Result", res[0]);
		if (res.length > 1)
			fr.put("Free", res[1]);

		return fr;
	}

	/**
	 * Device information under code 0x5A. The reply is split with both a space and a comma as
	 * separators. Up to eight resulting parts map to Name, FwRevCountry, FwDate, FwTime, Chk, Sw,
	 * Ser and FM.
	 */
	@Override
	public FiscalResponse command90Variant0Version0(String chk_inf)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !chk_inf.matches(RegExpr._x01))
			throw new IllegalArgumentException("Wrong input data.option *,1");
		String res[] = split(customCommand(0x5A, "" + chk_inf), new String[]{" ", ","});

		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Name", res[0]);
		if (res.length > 1)
			fr.put("FwRevCountry", res[1]);
		if (res.length > 2)
			fr.put("FwDate", res[2]);
		if (res.length > 3)
			fr.put("FwTime", res[3]);
		if (res.length > 4)
			fr.put("Chk", res[4]);
		if (res.length > 5)
			fr.put("Sw", res[5]);
		if (res.length > 6)
			fr.put("Ser", res[6]);
		if (res.length > 7)
			fr.put("FM", res[7]);

		return fr;
	}

	/**
	 * Code 0x5C sends a type, which must match RegExpr._1_4 when checks are on. The raw reply goes
	 * under Result.
	 */
	@Override
	public FiscalResponse command92Variant0Version0(String type)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !type.matches(RegExpr._1_4))
			throw new IllegalArgumentException("Wrong input data.Type 1-4");
		String res = customCommand(0x5C, "" + type);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x5C sends W followed by up to three digits from 0 to 3. String.matches accepts an
	 * empty polarity, in which case W is sent alone.
	 */
	@Override
	public FiscalResponse command92Variant1Version0(String polarity)
			throws IOException, FiscalException, IllegalArgumentException 
			{
		if (isChkInputParams() && !polarity.matches("^[0-3]{0,3}$"))
			throw new IllegalArgumentException("Wrong input data.Type 0-3");
		String res = customCommand(0x5C, "W" + polarity);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x5D with no argument. Up to four reply parts map to CntD, SumD, CntM and SumM.
	 */
	@Override
	public FiscalResponse command93Variant1Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x5D, ""), ",");
		FiscalResponse ret = new FiscalResponse(4);

		if (data.length > 0)
			ret.put("CntD", data[0]);
		if (data.length > 1)
			ret.put("SumD", data[1]);
		if (data.length > 2)
			ret.put("CntM", data[2]);
		if (data.length > 3)
			ret.put("SumM", data[3]);

		return ret;
	}

	/**
	 * Report by date range under code 0x5E. sRep and sFullPrint are sent with no separator,
	 * followed by the start date, a comma and the end date. Only the two dates are checked.
	 */
	@Override
	public FiscalResponse command94Variant0Version0(String sRep, String sFullPrint, String sDateS, String sDateE)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() ) {
			if (!sDateS.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.Start date DDMMYY.");
			if (!sDateE.matches(RegExpr._DDMMYY))
				throw new IllegalArgumentException("Wrong input data.End date DDMMYY.");
		}

		String cmd = sRep + sFullPrint + sDateS + "," + sDateE;

		String res = customCommand(0x5E, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x5E with a single period. With checks on, the length picks the pattern: two characters
	 * are checked against RegExpr._YY, four against RegExpr._MMYY, and any other length throws
	 * before anything is sent.
	 */
	@Override
	public FiscalResponse command94Variant1Version0(String sRep, String sFullPrint, String sDateS)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams()) {
			switch(sDateS.length()) {
			case 2:
				if (!sDateS.matches(RegExpr._YY))
					throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
				break;
			case 4:
				if (sDateS.length() == 4 && !sDateS.matches(RegExpr._MMYY))
					throw new IllegalArgumentException("Wrong input data.Start date MMYY.");
				break;
			default:
				throw new IllegalArgumentException("Wrong input data.Start date");
			}
		}

		String cmd = sRep + sFullPrint + sDateS;

		String res = customCommand(0x5E, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x5F always sends BlockFrom, a comma and BlockTo. Both are checked against
	 * RegExpr._1_99999 only when BlockFrom is non-empty, so an empty BlockFrom sends a leading
	 * comma followed by an unchecked BlockTo.
	 */
	@Override
	public FiscalResponse command95Variant0Version0(String BlockFrom, String BlockTo)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && BlockFrom.length() > 0) {
			if (!BlockFrom.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.First block number up to 99999.");
			if (!BlockTo.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Last block number up to 99999.");
		}
		String cmd = BlockFrom + "," + BlockTo;
		String res = customCommand(0x5F, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x61 with no argument. Up to eight reply parts map to TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command97Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x61, ""), ",");
		FiscalResponse ret = new FiscalResponse(8);

		if (data.length > 0)
			ret.put("TaxA", data[0]);
		if (data.length > 1)
			ret.put("TaxB", data[1]);
		if (data.length > 2)
			ret.put("TaxC", data[2]);
		if (data.length > 3)
			ret.put("TaxD", data[3]);
		if (data.length > 4)
			ret.put("TaxE", data[4]);
		if (data.length > 5)
			ret.put("TaxF", data[5]);
		if (data.length > 6)
			ret.put("TaxG", data[6]);
		if (data.length > 7)
			ret.put("TaxH", data[7]);

		return ret;
	}

	/**
	 * Code 0x62 sends the first line and, when the second is non-empty, a comma and the second
	 * line. Only sLine1 is checked, against RegExpr._UpTo14Symbol.
	 */
	@Override
	public FiscalResponse command98Variant0Version0(String sLine1, String sLine2)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sLine1.matches(RegExpr._UpTo14Symbol))
			throw new IllegalArgumentException("Wrong input data.First up to 99999.");
		String cmd = (sLine2.length() > 0 ? sLine1 + "," + sLine2 : sLine1);
		String res = customCommand(0x62, cmd);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x63 with no argument. The first two reply parts become Text and Name.
	 */
	@Override
	public FiscalResponse command99Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x63, ""), ",");
		FiscalResponse ret = new FiscalResponse(2);
		if (data.length > 0)
			ret.put("Text", data[0]);
		if (data.length > 1)
			ret.put("Name", data[1]);

		return ret;
	}

	/**
	 * Code 0x64 sends text, which must match RegExpr._UpTo40Symbol when checks are on. The raw
	 * reply goes under Result.
	 */
	@Override
	public FiscalResponse command100Variant0Version0(String sText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sText.matches(RegExpr._UpTo40Symbol))
			throw new IllegalArgumentException("Wrong input data.Text up 40 symbol.");
		String res = customCommand(0x64, "" + sText);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x65 sends the operator number, password and text joined by commas. With checks on, all
	 * three are checked.
	 */
	@Override
	public FiscalResponse command101Variant0Version0(String sOperNum, String sOperPass, String sMarkText)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!sOperNum.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data.Text up 16 symbol.");
			if (!sOperPass.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			if (!sMarkText.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
		}
		String cmd = sOperNum + "," + sOperPass + "," + sMarkText;
		String res = customCommand(0x65, cmd);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x66 sends the operator number, password and name joined by commas. The name is checked
	 * against RegExpr._UpTo24Symbol.
	 */
	@Override
	public FiscalResponse command102Variant0Version0(String sOperNum, String sOperPass, String sName)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!sOperNum.matches(RegExpr._1_16))
				throw new IllegalArgumentException("Wrong input data.Text up 30 symbol.");
			if (!sOperPass.matches(RegExpr._4to8Digit))
				throw new IllegalArgumentException("Wrong input data.Password up 8 digits.");
			if (!sName.matches(RegExpr._UpTo24Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up 8 symbol.");
		}
		String cmd = sOperNum + "," + sOperPass + "," + sName;
		String res = customCommand(0x66, cmd);

		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x67 with no argument. Up to eleven reply parts map to CanVd, TaxA to TaxH, Inv and
	 * InvNum.
	 */
	@Override
	public FiscalResponse command103Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res[] = split(customCommand(0x67, ""), ",");
		FiscalResponse ret = new FiscalResponse(11);

		if (res.length > 0)
			ret.put("CanVd", res[0]);
		if (res.length > 1)
			ret.put("TaxA", res[1]);
		if (res.length > 2)
			ret.put("TaxB", res[2]);
		if (res.length > 3)
			ret.put("TaxC", res[3]);
		if (res.length > 4)
			ret.put("TaxD", res[4]);
		if (res.length > 5)
			ret.put("TaxE", res[5]);
		if (res.length > 6)
			ret.put("TaxF", res[6]);
		if (res.length > 7)
			ret.put("TaxG", res[7]);
		if (res.length > 8)
			ret.put("TaxH", res[8]);
		if (res.length > 9)
			ret.put("Inv", res[9]);
		if (res.length > 10)
			ret.put("InvNum", res[10]);

		return ret;
	}

	/**
	 * Code 0x69 with no argument; the raw reply goes under Result.
	 */
	@Override
	public FiscalResponse command105Variant0Version0() throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x69, "");
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x6A sends a pulse value. With checks on, it must parse as an integer from 5 to 100
	 * inclusive. Anything that is not a whole number makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	@Override
	public FiscalResponse command106Variant0Version0(String pulse)
			throws IOException, FiscalException, IllegalArgumentException {

		if ((isChkInputParams() && (Integer.valueOf(pulse) < 5 || Integer.valueOf(pulse) > 100)))
			throw new IllegalArgumentException("Wrong input data.Pulse 5-100 mS.");
		String res = customCommand(0x6A, "" + pulse);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	@Override
	//Command #107 -I Variant #0 Version #0
	public FiscalResponse command107Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res[] = split(customCommand(0x6B, "" + "I"), ",");

		FiscalResponse fr = new FiscalResponse(3);
		if (res.length > 0)
			fr.put("Total", res[0]);
		if (res.length > 1)
			fr.put("Progr", res[1]);
		if (res.length > 2)
			fr.put("Len", res[2]);

		return fr;
	}

	/**
	 * Programs a PLU. The argument is P, then ProgrNum and PLUNum with no separator, then the
	 * group, price, an optional A marker, quantity and name, separated by commas. ProgrNum is
	 * checked against RegExpr._A_H_A_3. Tax code B, PLU 100, group 1, price 2.50, A, quantity 10
	 * and name Bread give PB100,1,2.50,A,10,Bread.
	 */
	@Override
	// Command #107 - P Variant #1 Version #0
	public FiscalResponse command107Variant1Version0(String ProgrNum, String PLUNum, String TaxGrp, String Price,
			String AddAtr, String Quantity, String BarCodeName) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!ProgrNum.matches(RegExpr._A_H_A_3))
				throw new IllegalArgumentException("Wrong input data.Tax group");
			if (!PLUNum.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!TaxGrp.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
			if (!Price.matches(RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
			if (!Quantity.matches(RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
			if (!AddAtr.matches(RegExpr._A))
				throw new IllegalArgumentException("Wrong input data.Add Quantity-A.");
			if (!BarCodeName.matches(RegExpr._UpTo36Symbol))
				throw new IllegalArgumentException("Wrong input data.Name up to 36 symbol.");
		}
		String cmd = "P" + ProgrNum + PLUNum + "," + TaxGrp + "," + Price + ",";
		// Any non-empty AddAtr adds the fixed text A followed by a comma. An empty AddAtr leaves
		// the quantity directly after the price's trailing comma.
		if (AddAtr.length() > 0)
			cmd += "A,";
		cmd += Quantity + "," + BarCodeName;
		String res = customCommand(0x6B, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}
	
	/**
	 * Adds quantity to a PLU with A, the PLU number, a comma and the quantity, so PLU 100 and
	 * quantity 5 send A100,5.
	 */
	@Override
	//Command #107 - A Variant #2 Version #0
	public FiscalResponse command107Variant2Version0(String PLUNum, String Quantity) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!PLUNum.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!Quantity.matches(RegExpr._0_000__999999_999))
				throw new IllegalArgumentException("Wrong input data.Quantity is up to 99999999.000.");
		}
		String cmd ="A"+PLUNum+","+Quantity;
		String res = customCommand(0x6B, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;

	}
	
	/**
	 * Sends D followed either by A, when PLUNum is non-empty, or by plu_min and an optional comma
	 * and plu_max. When PLUNum is set, the range values are not sent. D with 10 and 20 sends
	 * D10,20.
	 */
	@Override
	// Command #107 - D Variant #3 Version #0
	public FiscalResponse command107Variant3Version0(String PLUNum,String plu_min,String plu_max) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (PLUNum.length() > 0)
				if (!PLUNum.matches("^[A]$"))
					throw new IllegalArgumentException("Wrong input data.Option - A");
			if (plu_min.length() > 0)
				if (!plu_min.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (plu_max.length() > 0 )
				if (!plu_max.matches(RegExpr._1_999999999))
					throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		}
		String cmd = "" + "D" ;
		if(PLUNum.length() > 0) {	
			cmd += PLUNum;
		}
		else {
			cmd += plu_min;
			if (plu_max.length() > 0 )
				cmd += "," + plu_max;
		}
			
		String res = customCommand(0x6B, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}
	
	/**
	 * Reads one PLU by sending R and the number. The first reply part holds two values: its first
	 * character goes under Result and the rest under PLU. The next seven parts map to TaxGr, Grp,
	 * SPrice, Total, Sold, Avail and Name, and the six read methods after this one parse their
	 * replies the same way.
	 */
	@Override
	// Command #107 - R Variant #4 Version #0
	public FiscalResponse command107Variant4Version0(String PLUNum) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() )
			if (!PLUNum.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		String res[] = split(customCommand(0x6B, "" + "R" + PLUNum), ",");

		FiscalResponse fr = new FiscalResponse(8);
		// If the first part is empty, substring(0, 1) throws StringIndexOutOfBoundsException. A
		// one-character first part gives PLU the empty string.
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}
	
	/**
	 * Sends F and an optional PLU number. The number is checked only when non-empty.
	 */
	@Override
	// Command #107 - F Variant #5 Version #0
	public FiscalResponse command107Variant5Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (plu.length() > 0 && isChkInputParams())
			if (!plu.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		String res[] = split(customCommand(0x6B, "" + "F" + plu), ",");

		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}


	/**
	 * Sends L and an optional PLU number, and parses the reply like the R form.
	 */
	@Override
	// Command #107 - L Variant #6 Version #0
	public FiscalResponse command107Variant6Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (plu.length() > 0 && isChkInputParams())
			if (!plu.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		String res[] = split(customCommand(0x6B, "" + "L" + plu), ",");

		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}

	/**
	 * Sends N with no number, and parses the reply in the same eight-key way as the R form.
	 */
	@Override
	// Command #107 - N Variant #7 Version #0
	public FiscalResponse command107Variant7Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res[] = split(customCommand(0x6B, "" + "N"), ",");

		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}
	
	
	/**
	 * Sends plu alone with no letter before it. The check applies only to a non-empty value.
	 */
	@Override
	// Command #107 - = Variant #8 Version #0 
	public FiscalResponse command107Variant8Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && plu.length() > 0) 
			if (!plu.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		String res[] = split(customCommand(0x6B, "" + plu), ",");
		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}

	/**
	 * Sends lower-case l and an optional PLU number, which differs from the upper-case L form
	 * above.
	 */
	@Override
	// Command #107 - l Variant #9 Version #0
	public FiscalResponse command107Variant9Version0(String plu) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && plu.length() > 0)
			if (!plu.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		String res[] = split(customCommand(0x6B, "" + "l" + plu), ",");
		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}


	/**
	 * Sends lower-case n with no number, which differs from the upper-case N form.
	 */
	@Override
	// Command #107 - n Variant #10 Version #0
	public FiscalResponse command107Variant10Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res[] = split(customCommand(0x6B, "" + "n"), ",");
		FiscalResponse fr = new FiscalResponse(8);
		if (res.length > 0)
			fr.put("Result", res[0].substring(0, 1));
		if (res.length > 0)
			fr.put("PLU", res[0].substring(1));
		if (res.length > 1)
			fr.put("TaxGr", res[1]);
		if (res.length > 2)
			fr.put("Grp", res[2]);
		if (res.length > 3)
			fr.put("SPrice", res[3]);
		if (res.length > 4)
			fr.put("Total", res[4]);
		if (res.length > 5)
			fr.put("Sold", res[5]);
		if (res.length > 6)
			fr.put("Avail", res[6]);
		if (res.length > 7)
			fr.put("Name", res[7]);
		return fr;
	}

	/**
	 * Sends PLUNum and OldPrice concatenated with no separator. The reply is not split: its first
	 * character goes to Result and, when the reply is longer than one character, the rest goes to
	 * PLU. An empty reply leaves the response with no keys.
	 */
	@Override
	// Command #107 Variant #11 Version #0
	public FiscalResponse command107Variant11Version0(String PLUNum, String OldPrice) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && OldPrice.length() > 0)
			if (!OldPrice.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
		String cmd = "" + PLUNum;
		if (OldPrice.length() > 0)
			cmd += OldPrice;
		String res = customCommand(0x6B, cmd);
		FiscalResponse fr = new FiscalResponse(1);
		if (res.length() > 0)
			fr.put("Result", res.substring(0, 1));
		if (res.length() > 1)
			fr.put("PLU", res.substring(1));
		return fr;
	}
	
	/**
	 * Changes a price by sending C, the PLU number, a comma and NewPrice. With checks on, both
	 * values are checked. PLU 100 and price 3.20 send C100,3.20.
	 */
	@Override
	// Command #107 - C Variant #12 Version #0
	public FiscalResponse command107Variant12Version0(String PLUNum,String NewPrice) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!PLUNum.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!NewPrice.matches(RegExpr._0_00__9999999_99))
				throw new IllegalArgumentException("Wrong input data.Price 0.00 to 9999999.99");
		}
		String cmd = "C"+PLUNum+",";
		if (NewPrice.length() > 0)
			cmd += NewPrice;
		String res = customCommand(0x6B, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x6C sends a report type, which must match RegExpr._0_2 when checks are on. The ten
	 * reply keys match those of the code 0x45 method.
	 */
	@Override
	public FiscalResponse command108Variant0Version0(String sReportType)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !sReportType.matches(RegExpr._0_2)) {
			throw new IllegalArgumentException("Wrong input data.ReportType 0,2,0N,2N");	
		}
		String data[] = split(customCommand(0x6C, "" + sReportType), ",");
		FiscalResponse ret = new FiscalResponse(10);

		if (data.length > 0)
			ret.put("Closure", data[0]);
		if (data.length > 1)
			ret.put("FM_Total", data[1]);
		if (data.length > 2)
			ret.put("totA", data[2]);
		if (data.length > 3)
			ret.put("totB", data[3]);
		if (data.length > 4)
			ret.put("totC", data[4]);
		if (data.length > 5)
			ret.put("totD", data[5]);
		if (data.length > 6)
			ret.put("totE", data[6]);
		if (data.length > 7)
			ret.put("totF", data[7]);
		if (data.length > 8)
			ret.put("totG", data[8]);
		if (data.length > 9)
			ret.put("totH", data[9]);

		return ret;
	}

	@Override
	public FiscalResponse command109Variant0Version0(String Count) throws IOException, FiscalException, IllegalArgumentException {
		// Command item #109 variant 0
		if (isChkInputParams() && !Count.matches(RegExpr._1))
			throw new IllegalArgumentException("Wrong input data.Count 1.");
		// Code 0x6D is sent with no argument, and the raw reply goes under Result.
		String res = customCommand(0x6D, "");
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Code 0x6E with no argument. Up to ten reply parts map to Cash, Credit, Debit, Cheque, Pay1
	 * to Pay4, Closure and Receipt.
	 */
	@Override
	public FiscalResponse command110Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String[] data = split(customCommand(0x6E, ""), ",");
		FiscalResponse ret = new FiscalResponse(10);

		if (data.length > 0)
			ret.put("Cash", data[0]);
		if (data.length > 1)
			ret.put("Credit", data[1]);
		if (data.length > 2)
			ret.put("Debit", data[2]);
		if (data.length > 3)
			ret.put("Cheque", data[3]);
		if (data.length > 4)
			ret.put("Pay1", data[4]);
		if (data.length > 5)
			ret.put("Pay2", data[5]);
		if (data.length > 6)
			ret.put("Pay3", data[6]);
		if (data.length > 7)
			ret.put("Pay4", data[7]);
		if (data.length > 8)
			ret.put("Closure", data[8]);
		if (data.length > 9)
			ret.put("Receipt", data[9]);

		return ret;
	}
	

	/**
	 * Code 0x6F sends SorP first, then each of PLUGrp, PLUNum and TaxGrp after a comma, but only
	 * when that value is non-empty. An omitted field leaves no placeholder, so S with group 2 and
	 * PLU 7 sends S,2,7. The whole reply goes under ErrorCode.
	 */
	@Override
	public FiscalResponse command111Variant0Version0(String SorP, String PLUGrp, String PLUNum, String TaxGrp)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (!SorP.matches(RegExpr._S_P))
				throw new IllegalArgumentException("Wrong input data.Option S or P");
			if (!PLUGrp.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!PLUNum.matches(RegExpr._1_999999999))
				throw new IllegalArgumentException("Wrong input data.PLU code 1-999999999");
			if (!TaxGrp.matches(RegExpr._1_99))
				throw new IllegalArgumentException("Wrong input data.Stock group 1-9");
		}

		String cmd = SorP + "";
		if (PLUGrp.length() > 0)
			cmd +=  "," + PLUGrp;
		if (PLUNum.length() > 0)
			cmd +=  "," + PLUNum;
		if (TaxGrp.length() > 0)
			cmd +=  "," + TaxGrp;

		String res = customCommand(0x6F, cmd);
		FiscalResponse ret = new FiscalResponse(1);
		ret.put("ErrorCode", res);
		return ret;
	}

	/**
	 * Code 0x70 sends an optional operator number, and the check runs only for a non-empty value.
	 * Up to nine reply parts map to Receipts, Total, TotalAccumulatedSum, Discount, Surcharge,
	 * Void, Name, VoidNumber and Password.
	 */
	@Override
	public FiscalResponse command112Variant0Version0(String sOperNum)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && sOperNum.length() > 0 && (!sOperNum.matches(RegExpr._1_16))) 
				throw new IllegalArgumentException("Wrong input data.Operator number  1...30");
	
		String cmd = "" + sOperNum;
		String res[] = split(customCommand(0x70, cmd), ",");

		FiscalResponse fr = new FiscalResponse(9);
		if (res.length > 0)
			fr.put("Receipts", res[0]);
		if (res.length > 1)
			fr.put("Total", res[1]);
		if (res.length > 2)
			fr.put("TotalAccumulatedSum", res[2]);
		if (res.length > 3)
			fr.put("Discount", res[3]);
		if (res.length > 4)
			fr.put("Surcharge", res[4]);
		if (res.length > 5)
			fr.put("Void", res[5]);
		if (res.length > 6)
			fr.put("Name", res[6]);
		if (res.length > 7)
			fr.put("VoidNumber", res[7]);
		if (res.length > 8)
			fr.put("Password", res[8]);

		return fr;
	}

	/**
	 * Code 0x71 with no argument; the whole reply goes under DocNum.
	 */
	@Override
	public FiscalResponse command113Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		String res = customCommand(0x71, "");
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("DocNum", res);
		return fr;
	}

	/**
	 * Code 0x72 carries the closure reports. Each variant sends the closure number, a comma and
	 * its own selector. Here the selector is 0, so closure 15 sends 15,0.
	 */
	@Override
	public FiscalResponse command114Variant0Version0(String Closure1)
			throws IOException, FiscalException, IllegalArgumentException {

		if (isChkInputParams() && !Closure1.matches(RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.closure1 up to 99999.");
		
		String data[] = split(customCommand(0x72, Closure1 + ",0"), ",");
		FiscalResponse ret = new FiscalResponse(13);
		// ErrorCode is taken from data[0] with no length check, so this variant needs the split
		// reply to have at least one element. The twelve keys after it are each guarded by a
		// length check.
		ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DecRec", data[1]);
		if (data.length > 2)
			ret.put("DecimalsCount", data[2]);
		if (data.length > 3)
			ret.put("VATEnabled", data[3]);
		if (data.length > 4)
			ret.put("PercA", data[4]);
		if (data.length > 5)
			ret.put("PercB", data[5]);
		if (data.length > 6)
			ret.put("PercC", data[6]);
		if (data.length > 7)
			ret.put("PercD", data[7]);
		if (data.length > 8)
			ret.put("PercE", data[8]);
		if (data.length > 9)
			ret.put("PercF", data[9]);
		if (data.length > 10)
			ret.put("PercG", data[10]);
		if (data.length > 11)
			ret.put("PercH", data[11]);
		if (data.length > 12)
			ret.put("DT", data[12]);
		return ret;
	}

	
	/**
	 * Selector 1 with an optional second closure number. Closures 10 and 20 send 10,1,20, and
	 * closure 10 alone sends 10,1. The second number is checked only when non-empty.
	 */
	@Override
	public FiscalResponse command114Variant1Version0(String Closure1,String Closure2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (Closure2.length() > 0)
				if (!Closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String op = Closure1+ ",1";
		String data[] = split(customCommand(0x72,Closure2.length()>0? op + "," + Closure2 : op ), ",");
		FiscalResponse ret = new FiscalResponse(11);
		// As with selector 0, ErrorCode is read with no length check. The remaining parts map to
		// Closure, Receipts and TotA to TotH.
		ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("Closure", data[1]);
		if (data.length > 2)
			ret.put("Receipts", data[2]);
		if (data.length > 3)
			ret.put("TotA", data[3]);
		if (data.length > 4)
			ret.put("TotB", data[4]);
		if (data.length > 5)
			ret.put("TotC", data[5]);
		if (data.length > 6)
			ret.put("TotD", data[6]);
		if (data.length > 7)
			ret.put("TotE", data[7]);
		if (data.length > 8)
			ret.put("TotF", data[8]);
		if (data.length > 9)
			ret.put("TotG", data[9]);
		if (data.length > 10)
			ret.put("TotH", data[10]);
		return ret;
	}
	
	
	/**
	 * Selector 2 with the same optional second closure. The parts after Closure and Receipts map
	 * to NetA to NetH.
	 */
	@Override
	public FiscalResponse command114Variant2Version0(String Closure1,String Closure2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (Closure2.length() > 0)
				if (!Closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String op = Closure1+ ",2";
		String data[] = split(customCommand(0x72,Closure2.length()>0? op + "," + Closure2 : op ), ",");
		FiscalResponse ret = new FiscalResponse(11);
		// Fields are read only as far as the reply reaches, so a short reply gives fewer keys.
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("Closure", data[1]);
		if (data.length > 2)
			ret.put("Receipts", data[2]);
		if (data.length > 3)
			ret.put("NetA", data[3]);
		if (data.length > 4)
			ret.put("NetB", data[4]);
		if (data.length > 5)
			ret.put("NetC", data[5]);
		if (data.length > 6)
			ret.put("NetD", data[6]);
		if (data.length > 7)
			ret.put("NetE", data[7]);
		if (data.length > 8)
			ret.put("NetF", data[8]);
		if (data.length > 9)
			ret.put("NetG", data[9]);
		if (data.length > 10)
			ret.put("NetH", data[10]);
		return ret;
	}
	
		
	/**
	 * Selector 3 with the same optional second closure. The parts after Closure and Receipts map
	 * to TaxA to TaxH.
	 */
	@Override
	public FiscalResponse command114Variant3Version0(String Closure1,String Closure2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (Closure2.length() > 0)
				if (!Closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String op = Closure1+ ",3";
		String data[] = split(customCommand(0x72,(Closure2.length()>0)?op + "," + Closure2 : op ), ",");
		FiscalResponse ret = new FiscalResponse(11);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("Closure", data[1]);
		if (data.length > 2)
			ret.put("Receipts", data[2]);
		if (data.length > 3)
			ret.put("TaxA", data[3]);
		if (data.length > 4)
			ret.put("TaxB", data[4]);
		if (data.length > 5)
			ret.put("TaxC", data[5]);
		if (data.length > 6)
			ret.put("TaxD", data[6]);
		if (data.length > 7)
			ret.put("TaxE", data[7]);
		if (data.length > 8)
			ret.put("TaxF", data[8]);
		if (data.length > 9)
			ret.put("TaxG", data[9]);
		if (data.length > 10)
			ret.put("TaxH", data[10]);
		return ret;
	}
	
	
	/**
	 * Selector 4 with a single closure number. Up to six reply parts map to ErrorCode, Closure,
	 * DecRec, ResetRec, KLEN and DT.
	 */
	@Override
	public FiscalResponse command114Variant4Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !Closure1.matches(RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");	
		String data[] = split(customCommand(0x72, Closure1+ ",4"), ",");
		FiscalResponse ret = new FiscalResponse(11);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("Closure", data[1]);
		if (data.length > 2)
			ret.put("DecRec", data[2]);
		if (data.length > 3)
			ret.put("ResetRec", data[3]);
		if (data.length > 4)
			ret.put("KLEN", data[4]);
		if (data.length > 5)
			ret.put("DT", data[5]);
		return ret;
	}
	
	
	/**
	 * Selector 5 with a single closure number. ErrorCode is followed by DecimalsCount, VATEnabled,
	 * PercA to PercH and DT, which is the selector 0 layout without DecRec.
	 */
	@Override
	public FiscalResponse command114Variant5Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !Closure1.matches(RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure1 up to 99999.");
		String data[] = split(customCommand(0x72, Closure1+ ",5"), ",");
		FiscalResponse ret = new FiscalResponse(12);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DecimalsCount", data[1]);
		if (data.length > 2)
			ret.put("VATEnabled", data[2]);
		if (data.length > 3)
			ret.put("PercA", data[3]);
		if (data.length > 4)
			ret.put("PercB", data[4]);
		if (data.length > 5)
			ret.put("PercC", data[5]);
		if (data.length > 6)
			ret.put("PercD", data[6]);
		if (data.length > 7)
			ret.put("PercE", data[7]);
		if (data.length > 8)
			ret.put("PercF", data[8]);
		if (data.length > 9)
			ret.put("PercG", data[9]);
		if (data.length > 10)
			ret.put("PercH", data[10]);
		if (data.length > 11)
			ret.put("DT", data[11]);
		return ret;
	}
	
	
	/**
	 * Selector 6 with a single closure number.
	 */
	@Override
	public FiscalResponse command114Variant6Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !Closure1.matches(RegExpr._1_99999))
			throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");	
		String data[] = split(customCommand(0x72, Closure1+ ",6"), ",");
		FiscalResponse ret = new FiscalResponse(2);
		// Reads up to two fields. A shorter reply gives fewer keys.
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DT", data[1]);
		return ret;
	}
	
	/**
	 * Selector 7 with an optional second closure. The first four reply parts map to ErrorCode,
	 * CashP, CardP and CredP.
	 */
	@Override
	public FiscalResponse command114Variant7Version0(String Closure1,String Closure2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (Closure2.length() > 0)
				if (!Closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String op = Closure1+ ",7";
		String data[] = split(customCommand(0x72,Closure2.length()>0? op + "," + Closure2 : op ), ",");
		FiscalResponse ret = new FiscalResponse(11);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("CashP", data[1]);
		if (data.length > 2)
			ret.put("CardP", data[2]);
		if (data.length > 3)
			ret.put("CredP", data[3]);	
		// Maps the payment fields after the first four: APayd1 takes data[4], APayd2 takes
		// data[5], and so on up to APayd11 from data[14]. Each APaydN is stored only when
		// data.length > N + 3, so every field present is copied.
		// For example, a 7-field reply stores APayd1 to APayd3 from data[4] to data[6].
		if (data.length > 4)
			for (int ii = 1; ii < 12; ii++)
				if (data.length > ii + 3)
					ret.put("APayd" + String.valueOf(ii), data[ii + 3]);
		return ret;
	}
	
	
	/**
	 * Selector 8 with an optional second closure. Up to nine reply parts map to ErrorCode and the
	 * pairs DiscC/DiscS, MkUpC/MkUpS, VoidC/VoidS and CanC/CanS.
	 */
	@Override
	public FiscalResponse command114Variant8Version0(String Closure1,String Closure2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (Closure2.length() > 0)
				if (!Closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String op = Closure1+ ",8";
		String data[] = split(customCommand(0x72,Closure2.length()>0? op + "," + Closure2 : op ), ",");
		FiscalResponse ret = new FiscalResponse(9);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("DiscC", data[1]);
		if (data.length > 2)
			ret.put("DiscS", data[2]);
		if (data.length > 3)
			ret.put("MkUpC", data[3]);
		if (data.length > 4)
			ret.put("MkUpS", data[4]);
		if (data.length > 5)
			ret.put("VoidC", data[5]);
		if (data.length > 6)
			ret.put("VoidS", data[6]);
		if (data.length > 7)
			ret.put("CanC", data[7]);
		if (data.length > 8)
			ret.put("CanS", data[8]);
		return ret;
	}
	
	
	/**
	 * Selector 9 with an optional second closure. Up to five reply parts map to ErrorCode, InC,
	 * InS, OutC and OutS.
	 */
	@Override
	public FiscalResponse command114Variant9Version0(String Closure1,String Closure2) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() ) {
			if (!Closure1.matches(RegExpr._1_99999))
				throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
			if (Closure2.length() > 0)
				if (!Closure2.matches(RegExpr._1_99999))
					throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");
		}
		String op = Closure1+ ",9";
		String data[] = split(customCommand(0x72,Closure2.length()>0? op + "," + Closure2 : op ), ",");
		FiscalResponse ret = new FiscalResponse(5);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("InC", data[1]);
		if (data.length > 2)
			ret.put("InS", data[2]);
		if (data.length > 3)
			ret.put("OutC", data[3]);
		if (data.length > 4)
			ret.put("OutS", data[4]);
		return ret;
	}
	
	
	/**
	 * Selector 10 has two digits, so closure 15 sends 15,10. Up to three reply parts map to
	 * ErrorCode, GTotal and GVAT.
	 */
	@Override
	public FiscalResponse command114Variant10Version0(String Closure1) throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams() && !Closure1.matches(RegExpr._1_99999) )
			throw new IllegalArgumentException("Wrong input data.Closure number up to 99999.");	
		String data[] = split(customCommand(0x72, Closure1+ ",10"), ",");
		FiscalResponse ret = new FiscalResponse(5);
		if (data.length > 0)
			ret.put("ErrorCode", data[0]);
		if (data.length > 1)
			ret.put("GTotal", data[1]);
		if (data.length > 2)
			ret.put("GVAT", data[2]);
		return ret;
	}
	

	/**
	 * Writes one logo row under code 0x73 as the row number, a comma and the row data. With checks
	 * on, the row number must parse as an integer from 0 to 144, and the data may be at most
	 * maxLogoWidthPixel characters long, which is 384.
	 */
	@Override
	public FiscalResponse command115Variant0Version0(String rowNum, String Data_in)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(rowNum) < 0 || Integer.valueOf(rowNum) >144)
				throw new IllegalArgumentException("Wrong input data.RowNum 0 to " + 144);
			if (Data_in.length() > maxLogoWidthPixel)
				throw new IllegalArgumentException("Wrong input data.Data up " + String.valueOf(maxLogoWidthPixel));
		}
		String cmd = rowNum + ",";

		cmd += Data_in;

		String res = customCommand(0x73, cmd);
		FiscalResponse fr = new FiscalResponse(0);
		fr.put("Result", res);
		return fr;
	}

	/**
	 * Reads a logo row by sending R immediately followed by the row number, so row 5 sends R5. The
	 * whole reply goes under RowData.
	 */
	@Override
	public FiscalResponse command115Variant1Version0(String rowNum)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if (Integer.valueOf(rowNum) > maxLogoWidthPixel)
				throw new IllegalArgumentException("Wrong input data.RowNum max:" + String.valueOf(maxLogoWidthPixel));
		}
		String cmd ="R" + rowNum;
		String res = customCommand(0x73, cmd);
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("RowData", res);
		return fr;
	}

	/**
	 * Reads memory under code 0x74, sending the address, a comma and the byte count. With checks
	 * on, the address must parse as an integer from 0 to 2097151, which is 0x1FFFFF, and the count
	 * must be from 1 to 64. The raw reply goes under Data.
	 */
	@Override
	public FiscalResponse command116Variant0Version0(String Address, String Bytes)
			throws IOException, FiscalException, IllegalArgumentException {
		if (isChkInputParams()) {
			if ((Integer.valueOf(Address) < 0) || (Integer.valueOf(Address) > 2097151))
				throw new IllegalArgumentException("Wrong input data.Address 0-0x1FFFFF");
			if ((Integer.valueOf(Bytes) < 1) || (Integer.valueOf(Bytes) > 64))
				throw new IllegalArgumentException("Wrong input data.Bytes 1-64");
		}
		
		String res = customCommand(0x74, Address + "," + Bytes);

		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Data", res);
		return fr;
	}
	
	/**
	 * Under code 0x75, a non-empty sReset puts N before the report type. So a set reset with type
	 * 0 sends N0, and an empty reset sends 0. Only the report type is checked, and the ten reply
	 * keys match those of the code 0x45 method.
	 */
	@Override
	public FiscalResponse command117Variant0Version0(String sReset, String sReportType)
			throws IOException, FiscalException, IllegalArgumentException 
			{
		if (isChkInputParams() && !sReportType.matches(RegExpr._0_2)) {
			throw new IllegalArgumentException("Wrong input data.ReportType 0,2");	
		}
		String data[] = split(customCommand(0x75, (sReset.length() > 0? "" + "N" : "") + sReportType), ",");
		FiscalResponse ret = new FiscalResponse(10);

		if (data.length > 0)
			ret.put("Closure", data[0]);
		if (data.length > 1)
			ret.put("FM_Total", data[1]);
		if (data.length > 2)
			ret.put("totA", data[2]);
		if (data.length > 3)
			ret.put("totB", data[3]);
		if (data.length > 4)
			ret.put("totC", data[4]);
		if (data.length > 5)
			ret.put("totD", data[5]);
		if (data.length > 6)
			ret.put("totE", data[6]);
		if (data.length > 7)
			ret.put("totF", data[7]);
		if (data.length > 8)
			ret.put("totG", data[8]);
		if (data.length > 9)
			ret.put("totH", data[9]);

		return ret;
	}

	/**
	 * Uses the same code 0x75, argument layout and reply keys as the method above, but runs no
	 * argument check.
	 */
	@Override
	public FiscalResponse command118Variant0Version0(String sReset, String sReportType)
			throws IOException, FiscalException, IllegalArgumentException 
			{

		String data[] = split(customCommand(0x75, (sReset.length() > 0 ? "" + "N" : "") + sReportType), ",");
		FiscalResponse ret = new FiscalResponse(10);

		if (data.length > 0)
			ret.put("Closure", data[0]);
		if (data.length > 1)
			ret.put("FM_Total", data[1]);
		if (data.length > 2)
			ret.put("totA", data[2]);
		if (data.length > 3)
			ret.put("totB", data[3]);
		if (data.length > 4)
			ret.put("totC", data[4]);
		if (data.length > 5)
			ret.put("totD", data[5]);
		if (data.length > 6)
			ret.put("totE", data[6]);
		if (data.length > 7)
			ret.put("totF", data[7]);
		if (data.length > 8)
			ret.put("totG", data[8]);
		if (data.length > 9)
			ret.put("totH", data[9]);

		return ret;
	}

	
	/**
	 * Code 0x77 carries the journal methods that follow. Each one builds its own argument led by a
	 * letter and maps the first two reply parts to F_RESULT and Text. Here the argument is R, the
	 * flag and the date, plus a comma and sRapID when sRapID is given.
	 */
	@Override
	public FiscalResponse command119Variant0Version0(String sSerial, String sDate, String sRapID) throws IOException, FiscalException, IllegalArgumentException 
	{
		
		if (isChkInputParams()) {
			if(!sSerial.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			// The date's length picks its pattern: six characters or fewer are checked as DDMMYY,
			// and seven or more as DDMMYYhhmmss. A non-empty sRapID is checked by the same rule.
			if(sDate.length()<7){
				if(!sDate.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			}else if(!sDate.matches(RegExpr._DDMMYYhhmmss))
				throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			if(sRapID.length()>0)
				if(sRapID.length()<7){
					if(!sRapID.matches(RegExpr._DDMMYY))
						throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
				}else if(!sRapID.matches(RegExpr._DDMMYYhhmmss))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
		}
		
		String cmd = "R,"+sSerial+","+sDate;
				
		if (sRapID.length()>0)
			cmd += "," + sRapID;

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
			
		return fr;
	}
	
	/**
	 * Sends P, an optional section character, the serial flag, a comma, the start and, when given,
	 * the end. With checks on, the section must be empty or a single character from the bracket
	 * set, and each date is checked by its length, as in the R variant above.
	 */
	@Override
	public FiscalResponse command119Variant1Version0(String sSection, String sSerial, String sDateS, String sDateE)
			throws IOException, FiscalException, IllegalArgumentException 
			{
		if (isChkInputParams() ) {
			if(!sSection.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if(!sSerial.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if (sDateS.length() < 7) {
				if (!sDateS.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else if (!sDateS.matches(RegExpr._DDMMYYhhmmss))
				throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
			if (sDateE.length() < 7) {
				if (!sDateE.matches(RegExpr._DDMMYY))
					throw new IllegalArgumentException("Wrong input data.Invalid Date format-DDMMYY.");
			} else if (!sDateE.matches(RegExpr._DDMMYYhhmmss))
				throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY[hhmmss].");
		}

		// With section < and flag X, the argument is P,<X followed by a comma and the start. With
		// no section, it is P,X followed by a comma and the start.
		String cmd = sSection.length() > 0? "P,"+ sSection : "P,";

		cmd += sSerial + "," + sDateS;

		if (sDateE.length() > 0)
			cmd += "," + sDateE;

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
			
		return fr;
			}

	/**
	 * Sends R,#, the section, and then D1 and an optional D2, each after a comma. Section A with 5
	 * and 9 gives R,#A,5,9.
	 */
	@Override
	public FiscalResponse command119Variant2Version0(String sSection, String sD1, String sD2)
			throws IOException, FiscalException, IllegalArgumentException 
	{
		if (isChkInputParams() ) {
			if(!sSection.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!sD1.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
			if(sD2.length()>0)
				if(!sD2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data.D2 1 9999999.");
			}

		String cmd = "R,#"+ sSection ;
		
		cmd += "," + sD1;
		
		if (sD2.length() > 0)
			cmd += "," + sD2;

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
			
		return fr;

	}
	
	
	/**
	 * Sends P, then a comma and sSctionScan when non-empty, then # and sRec when non-empty, then
	 * D1 and an optional D2. Section <, record A and D1 5 give P,<#A,5. With no section and no
	 * record, the argument is P,5.
	 */
	@Override
	public FiscalResponse command119Variant3Version0(String sSctionScan, String sRec,String sD1, String sD2)
			throws IOException, FiscalException, IllegalArgumentException 
			{
		
		if (isChkInputParams() ) {
			if(!sRec.matches(RegExpr._A_Z))
				throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!sD1.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
			if(sD2.length()>0)
				if(!sD2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data. D2 1 9999999.");
		}

		String cmd = sSctionScan.length()>0? "P,"+ sSctionScan : "P";

		if (sRec.length() > 0)
			cmd += "#" + sRec;
		cmd += "," + sD1;
		
		if (sD2.length() > 0)
			cmd += "," + sD2;

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
			
		return fr;
			}
	
	/**
	 * Sends R,#, the section and a comma when a section is given, or R alone otherwise, followed
	 * by * and the serial number and the optional D1 and D2. Section A, number 12 and D1 3 give
	 * R,#A,*12,3, and with no section the same values give R*12,3.
	 */
	@Override
	public FiscalResponse command119Variant4Version0(String sSctionScan, String sSerialNumber,String sD1,String sD2) throws IOException, FiscalException, IllegalArgumentException 
	{

		if (isChkInputParams() ) {
			if (sSctionScan.length() > 0)
				if(!sSctionScan.matches(RegExpr._A_Z))
					throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!sSerialNumber.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. Cl 1 9999999.");
			if (sD1.length() > 0)
				if(!sD1.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
			if (sD2.length() > 0)
				if(!sD2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data.Invalid Date-Time format-DDMMYY.");
		}

		String cmd = sSctionScan.length()>0? "R,#"+ sSctionScan + ",":"R";

		cmd += "*" + sSerialNumber;
		
		if(sD1.length()>0)
			cmd += "," + sD1;
		
		if (sD2.length() > 0)
			cmd += "," + sD2;

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
		
		return fr;
	}

	
	/**
	 * Sends P, then a comma and the section when given, then # and sSerialSearch when given, then
	 * ,* and the serial number, then the optional D1 and D2. Section >, search A, number 12 and D1
	 * 3 give P,>#A,*12,3.
	 */
	@Override
	public FiscalResponse command119Variant5Version0(String sSection,String sSerialSearch,String sSerialNumber, String sD1, String sD2)
			throws IOException, FiscalException, IllegalArgumentException 
			{
		
		if (isChkInputParams()) {
			if(!sSection.matches("^[<,>]?$"))
				throw new IllegalArgumentException("Wrong input data.Fnt.");
			if(sSerialSearch.length()>0)
				if(!sSerialSearch.matches(RegExpr._A_Z))
					throw new IllegalArgumentException("Wrong input data.Flag.");
			if(!sSerialNumber.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. Cl 1 9999999.");
			if(!sD1.matches(RegExpr._1_9999999))
				throw new IllegalArgumentException("Wrong input data. D1 1 9999999.");
			if(sD2.length()>0)
				if(!sD2.matches(RegExpr._1_9999999))
					throw new IllegalArgumentException("Wrong input data. D2 1 9999999.");
		}

		String cmd = sSection.length()>0? "P,"+ sSection : "P";
		
		if (sSerialSearch.length() > 0)
			cmd += "#" + sSerialSearch;
		cmd += ",*" + sSerialNumber;
		if (sD1.length() > 0)
			cmd += "," + sD1;
		
		if (sD2.length() > 0)
			cmd += "," + sD2;

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
			
		return fr;
			}
	/**
	 * Sends N with no further data.
	 */
	@Override
	public FiscalResponse command119Variant6Version1() throws IOException, FiscalException, IllegalArgumentException 
	{

		String cmd = "N";

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(2);
		if (data.length > 0)
			fr.put("F_RESULT", data[0]);
		if (data.length > 1)
			fr.put("Text", data[1]);
			
		return fr;
	}
	
	/**
	 * Sends Z and, when sHeader is non-empty, a comma and sHeader. Up to five reply parts map to
	 * Err, FDocs, DT, SK and SZ.
	 */
	@Override
	public FiscalResponse command119Variant7Version0(String sHeader) throws IOException, FiscalException, IllegalArgumentException 
	{
	
		String cmd = "Z";
				
		if (sHeader.length()>0)
			cmd += "," + sHeader;

		String data[] = split(customCommand(0x77, cmd), ",");
	
		FiscalResponse fr = new FiscalResponse(5);
	
		if (data.length > 0)
			fr.put("Err", data[0]);
		if (data.length > 1)
			fr.put("FDocs", data[1]);
		if (data.length > 2)
			fr.put("DT", data[2]);
		if (data.length > 3)
			fr.put("SK", data[3]);
		if (data.length > 4)
			fr.put("SZ", data[4]);
	
		return fr;
	}


	/**
	 * Sends I, plus ,X whenever sX is non-empty, whatever sX holds. Up to seven reply parts map to
	 * Err, Tot, Used, C1, C2, D1 and D2.
	 */
	@Override
	public FiscalResponse command119Variant8Version0(String sX) 
			throws IOException, FiscalException, IllegalArgumentException 
			{

		String cmd = "I";
		cmd += (sX.length()>0? ",X":"");

		String data[] = split(customCommand(0x77, cmd), ",");
		
		FiscalResponse fr = new FiscalResponse(6);

		if (data.length > 0)
			fr.put("Err", data[0]);
		if (data.length > 1)
			fr.put("Tot", data[1]);
		if (data.length > 2)
			fr.put("Used", data[2]);
		if (data.length > 3)
			fr.put("C1", data[3]);
		if (data.length > 4)
			fr.put("C2", data[4]);
		if (data.length > 5)
			fr.put("D1", data[5]);
		if (data.length > 6)
			fr.put("D2", data[6]);

		return fr;
	
			}

	/**
	 * Sends C,P immediately followed by sHeader with no separator. The whole reply goes under Err.
	 */
	@Override
	public FiscalResponse command119Variant9Version0(String sHeader)
			throws IOException, FiscalException, IllegalArgumentException 
			{
		String cmd = "C,P";

		cmd += sHeader;

		String sResponse = customCommand(0x77, cmd);
		
		FiscalResponse fr = new FiscalResponse(1);
		fr.put("Err", sResponse);

		return fr;
	}
	
	/**
	 * The capability getters from here on return either the private fields declared below or
	 * literal values. None of them sends anything to the printer.
	 */
	@Override
	public boolean isPaperCuttingDevice()
	{
		return capHasCutter;
	}
	
	@Override
	public boolean getCapAutoCutter()
	{
		return capAutoCutter;
	}

	/**
	 * Fixed at six header lines, a literal value rather than a field.
	 */
	@Override
	public int getMaxHeaderLines() {
		return 6;
	}

	/**
	 * The same field is also the row-data length limit when a logo row is written under code 0x73.
	 */
	@Override
	public int getMaxLogoWidthPixel() {
		return maxLogoWidthPixel;
	}

	@Override
	public int getMaxLogoHeightPixel() {
		return maxLogoHeightPixel;
	}

	/**
	 * Fixed at two footer lines.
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
	public boolean getCapBarcodeSupprted() {
		return capBarcodeSupported;
	}

	@Override
	public int getMaxBarcodeHeight_mm() {
		return maxBarcodeHeight_mm;
	}

	@Override
	public int getMinBarcodeHeight_mm() {
		return minBarcodeHeight_mm;
	}

	/**
	 * Returns maxLogoHeightPixel, which is 96, the same value that getMaxLogoHeightPixel reports.
	 */
	@Override
	public int getLogoROW_NUM(){
		return maxLogoHeightPixel;
	}
	
	private final int  printColumns = 48;
	/**
	 * The logo size in pixels is 96 rows of 384 pixels. The width also limits the length of a logo
	 * row's data, and the height is reported by two getters.
	 */
	private final int  maxLogoHeightPixel = 96;
	private final int  maxLogoWidthPixel = 384;
	/**
	 * Barcode height limits of 3 and 30, reported by the min and max barcode getters.
	 */
	private final int minBarcodeHeight_mm = 3;
	private final int maxBarcodeHeight_mm = 30;
	
	/**
	 * Capability flags, each returned unchanged by its getter above.
	 */
	private final boolean capHasCutter = true;
	private boolean capFontSupprted = true;
	private final boolean capBarcodeSupported = true;
	private final boolean capAutoCutter = true;
	private final int maxNonFiscalText = 36;
	private final int maxTextHeaderFooter = 42;
	
	
	private String detectDevice() throws IOException, FiscalException, IllegalArgumentException
	{
		String ret = null;
		return ret;
	}
	

}
