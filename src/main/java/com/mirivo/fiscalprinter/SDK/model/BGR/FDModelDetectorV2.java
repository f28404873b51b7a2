/*
 * Identifies the connected fiscal device model by sending command 90 through the inherited
 * customCommand and taking one field of the tab-separated reply, while every other device
 * operation is answered locally with a fixed value. Construction either hands the streams to the
 * parent or wraps them in a TransportProtocolV2, and only the protocol-based constructor path
 * records that protocol for getTransportProtocol. detectConnectedModel is the only method here
 * that issues a command, and it caches the parsed name in deviceName. All capability queries
 * report no support or zero limits, and every command method returns null, so callers must check
 * for null before reading a FiscalResponse.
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
 * As a FiscalDeviceV2 subclass it inherits customCommand and the static split helper, which
 * detectConnectedModel relies on; the overrides below replace the parent's device operations with
 * constant results.
 */
public class FDModelDetectorV2 extends com.mirivo.fiscalprinter.SDK.FiscalDeviceV2 {
	/**
	 * Package-private and set only by the AbstractTransportProtocol constructor, including when
	 * that constructor is reached from the two-stream constructor; the three-argument constructor
	 * leaves it null, so getTransportProtocol then returns null.
	 */
	TransportProtocolV2 myProtocol;

	/**
	 * Returns the same object that was handed to the parent, seen through the narrower
	 * TransportProtocolV2 type, so both views share one protocol state.
	 */
	public TransportProtocolV2 getTransportProtocol() {
		return myProtocol;
	}

	/**
	 * Filled in only by the two-stream constructor, after the protocol has already been built from
	 * the same streams; under the other two constructors both fields stay null.
	 */
	private InputStream input;
	private OutputStream output;

	/**
	 * Passes streams and codepage straight to the parent, so no TransportProtocolV2 is created or
	 * cast here and myProtocol keeps its default null.
	 */
	public FDModelDetectorV2(InputStream input, OutputStream output, int codepage) {
		super(input, output, codepage);
	}

	/**
	 * Because this(...) must be the first statement, the streams are wrapped and passed to the
	 * protocol constructor, which sets myProtocol, before the two assignments below store them.
	 */
	public FDModelDetectorV2(InputStream input, OutputStream output) {
		// The third protocol argument is fixed at 1251; a caller that needs another value has to
		// build the TransportProtocolV2 itself and use the single-argument constructor.
		this(new TransportProtocolV2(input, output, 1251));
		this.input = input;
		this.output = output;
	}

	/**
	 * Precondition: the argument must really be a TransportProtocolV2, because the cast below
	 * throws ClassCastException for any other AbstractTransportProtocol subclass, and by then the
	 * parent constructor has already run with it.
	 */
	public FDModelDetectorV2(AbstractTransportProtocol mTransportProtocol) {
		super(mTransportProtocol);

		// Keeps a typed reference so protocol-specific methods can be reached without casting
		// again on each use.
		myProtocol = (TransportProtocolV2) mTransportProtocol;
	}

	/**
	 * Sends command 90 with a single tab as its data, splits the reply text on tabs and takes
	 * index 1; IOException and FiscalException from the exchange propagate unchanged because
	 * nothing here catches them.
	 */
	@Override
	public String detectConnectedModel () throws IOException, FiscalException
	{
		// The model name is the second tab-separated field of the command 90 response
		String cmdResp = customCommand(90, "\t");
		// Example, assuming split returns the pieces between tabs in order: a reply
		// "X\tModelA\t01" gives ["X", "ModelA", "01"], so index 1 yields "ModelA". A reply with no
		// tab yields fewer than two tokens, and the next line then throws
		// ArrayIndexOutOfBoundsException.
		String[] tokens = FiscalDeviceV2.split(cmdResp, new String[]{"\t"});
		// The index is evaluated before the assignment, so a failed lookup leaves any name cached
		// by an earlier call in place; a successful one overwrites it.
		deviceName  = tokens[1];

		return deviceName;
	}

	/**
	 * Null until detectConnectedModel succeeds once; Java allows a field to be declared below the
	 * methods that use it.
	 */
	private String deviceName;
	
	/**
	 * Capability answers are constants that do not depend on deviceName: the detector reports no
	 * cutter and no auto-cutter whatever model is attached.
	 */
	@Override
	public boolean isCapHasCutter() {

		return false;

	}
	@Override
	public boolean getCapAutoCutter() {

		return false;

	}

	/**
	 * Returns a null Integer rather than a number, so assigning the result to an int unboxes null
	 * and throws NullPointerException; callers should test for null first.
	 */
	@Override
	public Integer getMAX_PLU() {
		return null;
	}
	@Override
	public boolean isCapBarcodeSupported() {
		return false;
	}
	/**
	 * Both the is- and get- forms of the font and barcode checks return false, so the answers
	 * agree whichever form a caller uses.
	 */
	@Override
	public boolean isCapFontSupprted() {
		return false;
	}


	@Override
	public boolean getCapFontSupprted() {
		return false;
	}
	@Override
	public boolean getCapBarcodeSupprted() {
		return false;
	}
	/**
	 * All four text limits below are 0, so any text length or line count of 1 or more that a
	 * caller compares against them exceeds the limit.
	 */
	@Override
	public int getMaxTextHeaderFooter() {
		return 0;
	}
	@Override
	public int getMaxHeaderLines() {
		return 0;
	}
	@Override
	public int getMaxFooterLines() {
		return 0;
	}
	@Override
	public int getMaxNonFiscalText() {
		return 0;
	}
	/**
	 * A new zero-length array is built on every call, so callers get an empty array to iterate
	 * rather than null, and no instance is shared between calls.
	 */
	@Override
	public String[] getPrintColumnsSupported() {
		return new String[0];
	}
	/**
	 * From here on every device command returns null at once: no frame is built, nothing goes
	 * through myProtocol or the parent, and no argument is read or validated, so these bodies
	 * never throw IllegalArgumentException or the declared I/O exceptions.
	 */
	@Override
	public FiscalResponse command33ariant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command35Variant0Version0(String operatorCode) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command38Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command39Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command42Variant0Version0(String text) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command42Variant1Version0(String text, String pos,
			String size, String printParams, String font, String lines) throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command43Variant0Version0(String RegNum, String Customer, String CIC, String CICTPMCode,
			String Address, String Protocol, String OKNum, String OKDate, String Invoice, String vibitVT, String notVT)
					throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command44Variant0Version0(String amounts)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command45Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command46Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command47Variant0Version0(String password) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command48Variant0Version0(String password, String name, String TIN, String address)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * Overload of command 48 with an extra EIDNumber argument; Java chooses between the four- and
	 * five-argument forms by argument count at compile time, and both return null.
	 */
	@Override
	public FiscalResponse command48Variant0Version0(String password, String name, String TIN, String EIDNumber,
			String address) throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command49Variant0Version0(String opCode, String opPass, String usePass, String dataMask,
			String reportNum, String fromDate, String toDate) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command49Variant1Version0(String opCode, String opPass, String usePass, String dataMask,
			String serial, String reportNum, String fromDate, String toDate) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command50Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}



	@Override
	public FiscalResponse command51Variant0Version0(String amounts, String withoutVAT, String operators, String mask)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command53Variant0Version0(String amounts, String vibitVT) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command53Variant1Version0(String amounts, String vibitVT) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command53Variant2Version0(String amounts, String vibitVT) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command54Variant0Version0(String text) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	/**
	 * None of the six arguments, the QR data and the drawer flag included, has any effect; the
	 * result is null.
	 */
	@Override
	public FiscalResponse command54Variant1Version0(String amount, String qrKod, String qrSize, String align,
			String drawerOpen, String barcodeData) throws IOException, FiscalException, IllegalArgumentException { 

		return  null;
	}

	@Override
	public FiscalResponse command55Variant0Version0(String amount, String type, String comment, String curency)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command55Variant1Version0(String type, String coment) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	/**
	 * Shares its name with the two-argument variant above; the extra amount argument only selects
	 * this overload at compile time, and the result is null either way.
	 */
	@Override
	public FiscalResponse command55Variant1Version0(String type, String coment, String amount) throws IOException,
			FiscalException, IllegalArgumentException {
		return null;
	}
	
	@Override
	public FiscalResponse command55Variant2Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * Overload of the no-argument Variant2 method; supplying kopieCnt and vbitVT does not change
	 * the null result.
	 */
	@Override
	public FiscalResponse command55Variant2Version0(String kopieCnt, String vbitVT)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command55Variant3Version0(String command_id) throws IOException, FiscalException,
	IllegalArgumentException {	

		return null;
	}

	@Override
	public FiscalResponse command55Variant4Version0(String command_ID) throws  IOException, FiscalException,
	IllegalArgumentException {
		return null;

	}

	@Override
	public FiscalResponse command56Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * Eight item arguments are taken and none is read, so an invalid price or quantity string
	 * cannot cause an exception here.
	 */
	@Override
	public FiscalResponse command57Variant0Version0(String al4, String tag, String route, String plu, String price,
			String quantity, String discount, String priceEdit) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command58Variant0Version0(String garant, String dist, String freeText, String qtext,
			String connector) throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command60Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command61Variant0Version0(String text) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command62Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command64Variant0Version0(String amount)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command65Variant0Version0(String amounts)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command66Variant0Version0(String page, String target)
			throws IOException, FiscalException, IllegalArgumentException {	

		return null;
	}

	@Override
	public FiscalResponse command66Variant1Version0(String mode) throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}	

	@Override
	public FiscalResponse command68Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command69Variant0Version0(String invoice) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command70Variant0Version0(String target, String invoice)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command71Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command71Variant1Version0(String prtNFDT) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command72Variant0Version0(String pass, String line) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command74Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command76Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command80Variant0Version0(String invoice, String viewId)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * Takes the same first eight arguments as command 57 plus freeText; like command 57, it
	 * returns null without using any of them.
	 */
	@Override
	public FiscalResponse command83Variant0Version0(String al4, String tag, String route, String plu, String price,
			String quantity, String discount, String priceEdit, String freeText) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command84Variant0Version0(String pass, String line, String number)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command84Variant1Version0(String pass, String newpass) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command86Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command87Variant0Version0(String pass) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command88Variant0Version0(String text) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command89Variant0Version0(String data) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;

	}

	/**
	 * detectConnectedModel does not go through this method; it calls customCommand(90, ...)
	 * directly, so the null returned here does not affect model detection.
	 */
	@Override

    public FiscalResponse command90Variant0Version0() throws IOException, FiscalException, IllegalArgumentException{
		return null;
    }

   @Override

    public FiscalResponse command90Variant1Version0() throws IOException, FiscalException, IllegalArgumentException{
		return null;
    }

	@Override
	public FiscalResponse command91Variant0Version0(String amount, String type)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command92Variant0Version0(String flag) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command94Variant0Version0(String docNum, String operator, String other)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command95Variant0Version0(String docNum, String operator, String other)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command98Variant0Version0(String dateRep) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command99Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * The read and write forms of command 255 both ignore the selector and block values and return
	 * null, so a caller cannot tell a read result from an empty answer by the return value alone.
	 */
	@Override
	public FiscalResponse Command255Read(cmd255Name name, String insie)
			throws FiscalException, IOException {
		return null;
	}

	@Override
	public FiscalResponse Command255Write(cmd255Name name, String inblockNum, String inblockValue)
			throws FiscalException, IOException {
		return null;
	}

	@Override
	public FiscalResponse command100Variant0Version0(String Name)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command101Variant0Version0(String Name, String Rate, String Group)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}


	public FiscalResponse command103Variant0Version0() throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}



	public FiscalResponse command105Variant0Version0(String action, String sum,String payment)
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}


	public FiscalResponse command106Variant0Version0(String text) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}


	public FiscalResponse command107Variant0Version0() throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}


	/**
	 * Thirteen arguments, none of them read; passing them in the wrong order cannot fail here
	 * because the body never inspects them.
	 */
	@Override
	public FiscalResponse command107Variant1Version0(String plu, String amount, String quantity, String taxGrop,
			String priceMode, String percentOrAmount, String action, String mode, String cashierPass, String serialNum,
			String cancel, String totalAmount, String webid)
					throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant2Version0(String first, String second) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant3Version0(String first, String second) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * A Version1 form beside the two-argument Version0 method above; it takes no arguments and
	 * also returns null.
	 */
	@Override
	public FiscalResponse command107Variant3Version1() throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant4Version0(String first, String second) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant5Version0(String first, String second) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant6Version0(String first, String second) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant7Version0(String key) throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant8Version0(String prodText, String author) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant9Version0(String cancel, String price) throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant10Version0(String price) throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant11Version0(String price, String bon) throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command107Variant12Version0(String price, String bon) throws IOException, FiscalException,
	IllegalArgumentException {
		return null;
	}



	public FiscalResponse command109Variant0Version0(
			) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	/**
	 * The six command 110 variants, numbered 0 to 5, all take no arguments and return null, so
	 * which one is called makes no difference here.
	 */
	@Override
	public FiscalResponse command110Variant0Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command110Variant1Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command110Variant2Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}


	@Override
	public FiscalResponse command110Variant3Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command110Variant4Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	@Override
	public FiscalResponse command110Variant5Version0()
			throws IOException, FiscalException, IllegalArgumentException {
		return null;
	}

	public FiscalResponse command111Variant0Version0(String sin,
			String no, String lines) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}


	public FiscalResponse command112Variant0Version0(String sin) throws IOException,
	FiscalException, IllegalArgumentException {
		return null;
	}


	public FiscalResponse command116Variant0Version0(String s,String n, String b) throws
	IOException, FiscalException, IllegalArgumentException {
		return null;
	}

   /**
    * The four command 123 forms in this class take no arguments and each returns null.
    */
   public FiscalResponse command123Variant0Version0(
   ) throws IOException, FiscalException,	IllegalArgumentException {
	   return null;
   }

   public FiscalResponse command123Variant1Version0(
   ) throws IOException, FiscalException,	IllegalArgumentException {
	   return null;
   }

   public FiscalResponse command123Variant3Version0(
   ) throws IOException, FiscalException,	IllegalArgumentException {
	   return null;
   }

   public FiscalResponse command123Variant4Version0(
   ) throws IOException, FiscalException,	IllegalArgumentException {
	   return null;
   }

	public FiscalResponse command124Variant0Version0(String first, String second, String third) throws IOException,
			FiscalException, IllegalArgumentException {
		return null;
	}

	public FiscalResponse command125Variant0Version0(String sn,String n) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	public FiscalResponse command125Variant1Version0(String sn,String n) throws IOException, FiscalException,
			IllegalArgumentException {
		return null;
	}

	public FiscalResponse command125Variant2Version0(String ssn,String n) throws IOException, FiscalException,
			IllegalArgumentException {

		return null;
	}

	@Override
	public FiscalResponse command125Variant3Version0(String sn, String vatScale, String avnScale) throws IOException,
			FiscalException, IllegalArgumentException {
		return null;
	}

	/**
	 * Declares only IOException and FiscalException; IllegalArgumentException is unchecked, so
	 * leaving it out does not change how callers must handle the call, and the body returns null.
	 */
	@Override
	public FiscalResponse command127Variant0Version0(String  ZNum, String quit)
			throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command129Variant0Version0(String cmd, String user)
			throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command129Variant1Version0(String cmd, String page) throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command144Variant0Version0(String data, String type)
			throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command202Variant0Version0(String simple)
			throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command202Variant1Version0(String all)
			throws IOException, FiscalException {
		return null;
	}

	@Override
	public FiscalResponse command203Variant0Version0(String invoice)
			throws IOException, FiscalException {
		return null;
	}

	/**
	 * The invoice and message forms of command 203 differ only in the name of their single
	 * argument, and each returns null.
	 */
	@Override
	public FiscalResponse command203Variant1Version0(String msg)
			throws IOException, FiscalException {
		return null;
	}


	
}
