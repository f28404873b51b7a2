/*
 * Turns fiscal printer receipt operations into Java calls. Nearly every device call follows one
 * pattern: start from new FiscalResponse(0), replace it with the device's reply only when
 * isConnectedDeviceV2() is true, pass it to checkErrorCode, then read named reply fields such as
 * "slipNumber". Nested classes group the calls: fiscal receipts with their storno form, sale lines
 * and payments, non-fiscal receipts, and a read-only view of the current transaction. The outer
 * class keeps shared text, paper, cash and barcode calls. Enum values go to the device as their
 * ordinal, so the order of enum constants is part of what the device receives.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV2;

import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;
import com.mirivo.util.RegExpr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class cmdReceipt extends MirivoFiscalDevice {
	/**
	 * Slip number text from the latest reply that set it. Each nested object keeps its own copy,
	 * and NonFiscalReceipt never writes it.
	 */
	protected String receiptNumber;

	/**
	 * Stores operator code, password and till number for the no-argument openFiscalReceipt() and
	 * openInvoice(). The overloads that take these values as arguments ignore the stored ones.
	 */
	public static class FiscalReceipt extends cmdReceipt {
		String OpCode;
		String OpPwd;
		String TillNmb;
		
		public FiscalReceipt(){}
		public FiscalReceipt(String opCode,String opPwd,String tillNmb){
			this.OpCode = opCode; 
			this.OpPwd = opPwd; 
			this.TillNmb = tillNmb; 
		}
		
		/**
		 * These fields share their names with FiscalReceipt's fields but are separate fields. The
		 * Storno constructors and open() use these, while getOpCode/setOpCode and the other
		 * accessors read and write the inherited FiscalReceipt ones.
		 */
		public static class Storno extends FiscalReceipt{
			/**
			 * The ordinal is sent as the storno type, so operator_error is "0", refund is "1" and
			 * taxBaseReduction is "2". Reordering the constants changes what the device receives.
			 */
			public enum StornoType { operator_error, refund, taxBaseReduction }
			String OpCode;
			String OpPwd;
			String TillNmb;
			StornoType stornoType ;
			String DocNumber;
			String DateTime;
			String FMNumber;
			/**
			 * Boxed so it can be null. It stays null for the no-argument and seven-argument
			 * constructors, and open() uses that null to choose the shorter command form.
			 */
			Boolean Invoice;
			String ToInvoice;
			String Reason;
			String NSale;
			public Storno(){
			}
			/**
			 * Leaves Invoice, ToInvoice, Reason and NSale unset, so a later open() takes the
			 * seven-argument path.
			 */
			public Storno(String opCode,String opPwd,String tillNmb,StornoType stornoTypev,String docNumber,String dateTime,String fmNumber){
				this.OpCode = opCode; 
				this.OpPwd = opPwd; 
				this.TillNmb = tillNmb; 
				this.stornoType = stornoTypev; 
				this.DocNumber = docNumber; 
				this.DateTime = dateTime; 
				this.FMNumber = fmNumber; 
			}
			/**
			 * The primitive invoice is autoboxed into Invoice, which is never null afterwards.
			 * open() therefore always takes the eleven-argument path here, even when invoice is
			 * false.
			 */
			public Storno(		String opCode ,	String opPwd,String tillNmb,StornoType stornoTypee,String docNumber,String dateTime,String fminterest,boolean invoice,String toInvoice,String reason,String nSale){
				this.OpCode = opCode; 
				this.OpPwd = opPwd; 
				this.TillNmb = tillNmb; 
				this.stornoType = stornoTypee; 
				this.DocNumber = docNumber; 
				this.DateTime = dateTime; 
				this.FMNumber = fminterest; 
				this.Invoice = invoice;
				this.ToInvoice = toInvoice;
				this.Reason = reason;
				this.NSale = nSale;
			}
			/**
			 * Sends command 43 with the last four arguments as empty strings. For example,
			 * StornoType.refund with document "15" sends "1" as the type and "15" as the document
			 * number.
			 */
			public void open(String opCode,String opPwd,String tillNmb,StornoType stornoType,String docNumber,String dateTime,String fmNumber) throws IOException, FiscalException{
				// If no V2 device is connected, this default response is what reaches
				// checkErrorCode.
				FiscalResponse res44 = new FiscalResponse(0);
		        if(isConnectedDeviceV2()  ) {
		            res44 = getConnectedModelV2().command43Variant0Version0(opCode,opPwd,tillNmb, String.valueOf(stornoType.ordinal()), docNumber, dateTime,  fmNumber , "" , "" ,"","");
		        }
				checkErrorCode(res44);
			}
			/**
			 * The invoice flag becomes "I" when true and "" when false. toInvoice, reason and
			 * nSale are passed through unchanged after it.
			 */
			public void open(String opCode,String opPwd,String tillNmb,StornoType stornoType,String docNumber,String dateTime,String fmNumber,boolean invoice,String toInvoice,String reason,String nSale) throws IOException, FiscalException{
				FiscalResponse command43Variant0Version0 = new FiscalResponse(0);
		        if(isConnectedDeviceV2()  ) {
		        	command43Variant0Version0 = getConnectedModelV2().command43Variant0Version0(opCode,opPwd,tillNmb, String.valueOf(stornoType.ordinal()), docNumber, dateTime,  fmNumber , invoice ? "I" : "" , toInvoice ,reason,nSale);
		        }
				checkErrorCode(command43Variant0Version0);
			}
			/**
			 * Returns eight results in fixed order: opCode, opPwd, tillNmb, stornoType, docNumber,
			 * dateTime, fmNumber, UPN. Callers must read them by position. A null argument throws
			 * NullPointerException from matches or length.
			 */
			public List<Boolean> validateOpenStorno(String opCode, String opPwd, String tillNmb, StornoType stornoType, String docNumber, String dateTime,  String fmNumber, String UPN ){
				List<Boolean> returns = new ArrayList<Boolean>();
				returns.add(opCode.matches(RegExpr._1_30));
				returns.add(opPwd.matches(RegExpr._1to8Digit));
				returns.add(tillNmb.matches(RegExpr._1_99999));
				returns.add(String.valueOf(stornoType.ordinal()).matches(RegExpr._0_2));
				returns.add(docNumber.matches(RegExpr._1_9999999));
				returns.add(dateTime.matches(RegExpr._DD_MM_YY_HH_MM_SS));
				returns.add(fmNumber.matches(RegExpr._8Digit));
				// An empty UPN counts as valid because that field is optional. Only a non-empty
				// value is checked against the pattern.
				if(UPN.length() > 0) returns.add(UPN.matches(RegExpr._UNP)); 
				else returns.add(true);
				return returns;
			}
			/**
			 * Returns ten results in an order different from validateOpenStorno: opCode, opPwd,
			 * tillNmb, UPN, stornoType, docNumber, nSale, dateTime, fmNumber, reason. UPN sits
			 * fourth here but eighth there, and toInvoice is not checked.
			 */
			public List<Boolean> validateOpenInvoice(String opCode, String opPwd, String tillNmb, StornoType stornoType, String docNumber, String dateTime,  String fmNumber, String nSale , String toInvoice, String reason, String UPN ){
				List<Boolean> returns = new ArrayList<Boolean>();
				returns.add(opCode.matches(RegExpr._1_30));
				returns.add(opPwd.matches(RegExpr._1to8Digit));
				returns.add(tillNmb.matches(RegExpr._1_99999));
				if(UPN.length() > 0) returns.add(UPN.matches(RegExpr._UNP)); 
				else returns.add(true);
				returns.add(String.valueOf(stornoType.ordinal()).matches(RegExpr._0_2));
				returns.add(docNumber.matches(RegExpr._1_9999999));
				returns.add(nSale.matches(RegExpr._1_9999999));
				returns.add(dateTime.matches(RegExpr._DD_MM_YY_HH_MM_SS));
				returns.add(fmNumber.matches(RegExpr._8Digit));
				// An empty reason counts as valid, the same as an empty UPN.
				if(reason.length() > 0) returns.add(reason.matches(RegExpr._UpTo30Symbol)); 
				else returns.add(true);
				return returns;
			}
			/**
			 * Sends the values stored by the constructor, with the full set of invoice arguments
			 * when the invoice flag was given, otherwise without them.
			 */
			public void open() throws IOException, FiscalException{
				// Only null selects the short form. A stored Invoice of false still sends the long
				// form, with "" as the invoice argument.
				if(Invoice == null) { this.open(OpCode, OpPwd, TillNmb ,stornoType, DocNumber, DateTime ,FMNumber); return; }
				this.open(OpCode, OpPwd, TillNmb ,stornoType, DocNumber, DateTime ,FMNumber , Invoice,ToInvoice,Reason,NSale);
			}
		}
		/**
		 * Opens with the stored operator fields and an empty fourth argument, and returns this so
		 * calls can be chained. It reads the slip number with get, whereas the int-returning
		 * overloads use getString.
		 */
		public FiscalReceipt openFiscalReceipt() throws IOException, FiscalException{
			FiscalResponse command48Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command48Variant0Version0 = getConnectedModelV2().command48Variant0Version0(OpCode , OpPwd , TillNmb ,"");
	        }
			checkErrorCode(command48Variant0Version0);
			receiptNumber = command48Variant0Version0.get("slipNumber");
			return this;
		}
		/**
		 * Five-argument device form that also carries UPN. Integer.valueOf parses the slip text as
		 * decimal, so "0012" returns 12, while null or non-numeric text throws
		 * NumberFormatException after receiptNumber has already been stored.
		 */
		public int openFiscalReceipt(String opCode,String opPwd,String tillNmb,String UPN,boolean invoice) throws IOException, FiscalException{
			FiscalResponse command48Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command48Variant0Version0 = getConnectedModelV2().command48Variant0Version0(opCode , opPwd , tillNmb ,UPN ,invoice ? "I" : "");
	        }
			checkErrorCode(command48Variant0Version0);
			receiptNumber = command48Variant0Version0.getString("slipNumber");
			return Integer.valueOf(receiptNumber);
		}
		/**
		 * Same as the UPN overload but uses the four-argument device form with no UPN. "I" or ""
		 * goes in the position where the other form has UPN.
		 */
		public int openFiscalReceipt(String opCode,String opPwd,String tillNmb,boolean invoice) throws IOException, FiscalException{
			FiscalResponse command48Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command48Variant0Version0 = getConnectedModelV2().command48Variant0Version0(opCode , opPwd , tillNmb ,invoice ? "I" : "");
	        }
			checkErrorCode(command48Variant0Version0);
			receiptNumber = command48Variant0Version0.get("slipNumber");
			return Integer.valueOf(receiptNumber);
		}
		/**
		 * Stores and returns the slip number from the closing reply. Parsing follows the same
		 * rules as the open overloads.
		 */
		public int closeFiscalReceipt() throws IOException, FiscalException{
			FiscalResponse command56Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command56Variant0Version0 = getConnectedModelV2().command56Variant0Version0();
	        }
			checkErrorCode(command56Variant0Version0);
			receiptNumber = command56Variant0Version0.getString("slipNumber");
			return Integer.valueOf(receiptNumber);
		}
		/**
		 * Equivalent to openFiscalReceipt with invoice true, but built from the stored operator
		 * fields instead of arguments.
		 */
		public int openInvoice() throws IOException, FiscalException{
			FiscalResponse command48Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command48Variant0Version0 = getConnectedModelV2().command48Variant0Version0(OpCode , OpPwd , TillNmb ,"I");
	        }
			checkErrorCode(command48Variant0Version0);
			receiptNumber = command48Variant0Version0.getString("slipNumber");
			return Integer.valueOf(receiptNumber);
		}
		public int openInvoice(String opCode,String opPwd,String tillNmb) throws IOException, FiscalException{
			FiscalResponse command48Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command48Variant0Version0 = getConnectedModelV2().command48Variant0Version0(opCode , opPwd , tillNmb ,"I");
	        }
			checkErrorCode(command48Variant0Version0);
			receiptNumber = command48Variant0Version0.getString("slipNumber");
			return Integer.valueOf(receiptNumber);
		}
		/**
		 * Reads status bit (2, 3) through the connected model without sending a command from this
		 * method. When no V2 device is connected it reports true.
		 */
		public boolean isOpen(){
	        boolean ret = true;
	        if(isConnectedDeviceV2()  ) {
	        	ret = getConnectedModelV2().getStatusBitBol(2, 3);
	        }
			return ret;
		}
		/**
		 * Returns true only when the reply's errorCode field is the text "0". If checkErrorCode
		 * throws, no value is returned.
		 */
		public boolean cancel() throws IOException, FiscalException{
			boolean ret = false;
			FiscalResponse cmdComm = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	cmdComm = getConnectedModelV2().command60Variant0Version0();
	        }
	        checkErrorCode(cmdComm);
	        if(cmdComm.get("errorCode").equals("0")) ret = true;
			return ret;
		}
		public String getOpCode() {
			return OpCode;
		}
		public void setOpCode(String opCode) {
			OpCode = opCode;
		}

		public String getOpPwd() {
			return OpPwd;
		}

		public void setOpPwd(String opPwd) {
			OpPwd = opPwd;
		}

		public String getTillNmb() {
			return TillNmb;
		}

		public void setTillNmb(String tillNmb) {
			TillNmb = tillNmb;
		}
		/**
		 * Creates a new cmdInfo on each call and returns its global receipt count. receiptNumber
		 * is left unchanged.
		 */
		public String getAllreceipt() throws FiscalException, IOException, FiscalException{
			cmdInfo info = new cmdInfo();
			return info.GetGlobalNumberOfReceipts();
		}

		/**
		 * @return Number of the last receipt
		 */
		public String getReceiptNumber(){
			return receiptNumber;
		}

		/**
		 * @return  Global number of fiscal receipts
		 * @throws FiscalException
		 * @throws IOException
		 */
		public String getFiscReceipt() throws FiscalException, IOException{
			cmdInfo info = new cmdInfo();
			return info.GetGlobalNumberOfFiscalReceipts();
		}
		/**
		 * Sends unstyled text through command 54 variant 0. The styled form is the outer
		 * printFreeText, which uses variant 1.
		 */
		public void printFreeText(String text) throws IOException, FiscalException{
			FiscalResponse command54Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command54Variant0Version0 = getConnectedModelV2().command54Variant0Version0(text);
	        }
			checkErrorCode(command54Variant0Version0);
		}
		/**
		 * The line style is sent as its ordinal: not_used "0", dash "1", dash_space "2", equal
		 * "3", text "4".
		 */
		public void printSeparatingLine(SeparatingLine separatingLine) throws IOException, FiscalException{
			FiscalResponse command92Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command92Variant0Version0 = getConnectedModelV2().command92Variant0Version0(String.valueOf(separatingLine.ordinal()));
	        }
			checkErrorCode(command92Variant0Version0);
		}
	}
	public static class FiscalSale  extends cmdReceipt {
		/**
		 * The ordinal is sent as the discount type: noDiscount "0", surchargePercentage "1",
		 * discountPercentage "2", surchargeSum "3", discountSum "4".
		 */
		public enum DiscountType 
		{ 
			noDiscount,
			surchargePercentage,
			discountPercentage,
			surchargeSum,
			discountSum
		}
		public enum TypeOfChange {
		    currentCurrency,
		    foreignCurrency
		}
		public enum TypeOfCardPayment {
		    paymentWithMoney,
		    paymentWithPoints
		}
		// Shared by all sales
		static DiscountType discountType = DiscountType.noDiscount;
		/**
		 * These values are sent as stored by add() and addWithUnit(). Department starts as "0",
		 * and add() sends "0" in place of an empty department.
		 */
		String PluName = "",TaxCd = "",Price = "",Quantity = "",DiscountValue = "",Department = "0",Unit = "";
		
		public FiscalSale() {
		}
		public FiscalSale(String pluName,String taxCd,String price){
			this.PluName = pluName;
			this.TaxCd = taxCd;
			this.Price = price;
		}
		/**
		 * Assigning the static discountType changes the discount type used by every FiscalSale,
		 * including ones already built. The three-argument and five-argument constructors do not
		 * touch it, so those sales inherit whatever value was set last.
		 */
		public FiscalSale(String pluName,String taxCd,String price,String quantity,DiscountType discountPercentage,String discountValue,String department,String unit){
			this.PluName = pluName;
			this.TaxCd = taxCd;
			this.Price = price;
			this.Quantity = quantity;
			discountType = discountPercentage;
			this.DiscountValue = discountValue;
			this.Department = department;
			this.Unit = unit;
		}
		public FiscalSale(String pluName,String taxCd,String price,String quantity,String department){
			this.PluName = pluName;
			this.TaxCd = taxCd;
			this.Price = price;
			this.Quantity = quantity;	
			this.Department = department;
		}
		/**
		 * Command 58 sends the discount type's ordinal but no discount value, and it uses the
		 * parameter rather than the static field.
		 */
		public int addByPLU(String pluName,String taxCd,String price,DiscountType discountType,String department) throws IOException, FiscalException{
			FiscalResponse command58Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command58Variant0Version0 = getConnectedModelV2().command58Variant0Version0( pluName, taxCd, price,  String.valueOf(discountType.ordinal()), department );
	        }
	        checkErrorCode(command58Variant0Version0);
			receiptNumber = command58Variant0Version0.get("slipNumber");
			return Integer.valueOf(receiptNumber);
		}
		/**
		 * Sends the stored line with the shared static discountType, so another instance's
		 * constructor can change what this call sends. Returns this so calls can be chained.
		 */
		public FiscalSale add() throws IOException, FiscalException{
			FiscalResponse command49Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command49Variant0Version0 = getConnectedModelV2().command49Variant0Version0(PluName, TaxCd, Price, Quantity, String.valueOf(discountType.ordinal()), DiscountValue, Department == "" ? "0" : Department);
	        }
	        checkErrorCode(command49Variant0Version0);
	    	receiptNumber = command49Variant0Version0.get("slipNumber");
	        return this;
		}

		/**
		 * Same as add() but uses command 49 variant 1, which adds Unit as the eighth argument.
		 */
		public FiscalSale addWithUnit() throws IOException, FiscalException{
			FiscalResponse command49Variant1Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command49Variant1Version0 = getConnectedModelV2().command49Variant1Version0(PluName, TaxCd, Price, Quantity, String.valueOf(discountType.ordinal()), DiscountValue, Department == "" ? "0" : Department,Unit);
	        }
	        checkErrorCode(command49Variant1Version0);
	    	receiptNumber = command49Variant1Version0.get("slipNumber");
	        return this;
		}
		
		/**
		 * The parameter order puts department before price, but the device call sends price and
		 * quantity before department. Callers must follow the parameter list, not the command's
		 * argument order.
		 */
		public FiscalSale add(String pluName,String taxCd,String department,String price,String quantity,DiscountType discountType , String discountValue , String unit) throws IOException, FiscalException{
			FiscalResponse command49Variant1Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command49Variant1Version0 = getConnectedModelV2().command49Variant1Version0(pluName, taxCd, price, quantity,String.valueOf(discountType.ordinal()),discountValue, department == "" ? "0" : department,unit);
	        }
	        checkErrorCode(command49Variant1Version0);
	    	receiptNumber = command49Variant1Version0.get("slipNumber");
	        return this;
		}
		/**
		 * The same reordering applies here without the unit argument. Despite its name,
		 * discountPercentage accepts any DiscountType.
		 */
		public FiscalSale add(String pluName,String taxCd,String department,String price,String quantity,DiscountType discountPercentage , String discountValue) throws IOException, FiscalException{
			FiscalResponse command49Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command49Variant0Version0 = getConnectedModelV2().command49Variant0Version0(pluName, taxCd, price, quantity,String.valueOf(discountPercentage.ordinal()),discountValue,department == "" ? "0" : department);
	        }
	        checkErrorCode(command49Variant0Version0);
	    	receiptNumber = command49Variant0Version0.get("slipNumber");
	        return this;
		}
		/**
		 * Sends "0" as the first argument, where printSubtotal sends "1". The boolean becomes the
		 * second argument as "1" or "0". Returns the reply's subtotal text and also updates
		 * receiptNumber.
		 */
		public String readSubtotal(boolean readSubtotal , DiscountType discountType , String discountValue) throws IOException, FiscalException{
			FiscalResponse command51Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command51Variant0Version0 = getConnectedModelV2().command51Variant0Version0("0",readSubtotal ? "1" : "0" , String.valueOf(discountType.ordinal()) , discountValue );
	        }
	        checkErrorCode(command51Variant0Version0);
	    	receiptNumber = command51Variant0Version0.get("slipNumber");
			return command51Variant0Version0.get("subtotal");
		}
		public String printSubtotal(boolean printSubtotal , DiscountType discountType , String discountValue) throws IOException, FiscalException{
			FiscalResponse command51Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command51Variant0Version0 = getConnectedModelV2().command51Variant0Version0("1",printSubtotal ? "1" : "0", String.valueOf(discountType.ordinal()) , discountValue );
	        }
	        checkErrorCode(command51Variant0Version0);
	    	receiptNumber = command51Variant0Version0.get("slipNumber");
			return command51Variant0Version0.get("subtotal");
		}
		/**
		 * The payment type is sent as its ordinal: cash "0", credit_card "1", debit_card "2", then
		 * other_pay3 to other_pay5 as "3" to "5".
		 */
		public void saleTotal(PaymentType type , String amount) throws IOException, FiscalException{
			FiscalResponse command53Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command53Variant0Version0 = getConnectedModelV2().command53Variant0Version0(String.valueOf(type.ordinal()), amount);
	        }
			checkErrorCode(command53Variant0Version0);
		}
		/**
		 * This is not an ordinal mapping: paymentWithMoney sends "1" and paymentWithPoints sends
		 * "12".
		 */
		public void saleTotalDebitCard(String amount , TypeOfCardPayment typeOfCardPayment ) throws IOException, FiscalException{
			FiscalResponse command53Variant1Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command53Variant1Version0 = getConnectedModelV2().command53Variant1Version0(amount,typeOfCardPayment == TypeOfCardPayment.paymentWithMoney ? "1" : "12");
	        }
	        checkErrorCode(command53Variant1Version0);
		}
		/**
		 * The change type is sent as its ordinal: currentCurrency "0", foreignCurrency "1".
		 */
		public void saleTotalForeignCurrency(String amount , TypeOfChange typeOfChange ) throws IOException, FiscalException{
			FiscalResponse command53Variant2Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command53Variant2Version0 = getConnectedModelV2().command53Variant2Version0(amount,String.valueOf(typeOfChange.ordinal()));
	        }
	        checkErrorCode(command53Variant2Version0);
		}

	}
	/**
	 * Returns slip numbers directly from each reply and leaves the inherited receiptNumber unset.
	 */
	public static class NonFiscalReceipt extends cmdReceipt {
		/**
		 * True exactly when a V2 device is connected.
		 */
		public boolean isFontSetupSupport(){
			return isConnectedDeviceV2() ? true : false;
		}
		public int openNonFiscalReceipt() throws IOException, FiscalException{
			FiscalResponse command38Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command38Variant0Version0 = getConnectedModelV2().command38Variant0Version0();
	        }
			checkErrorCode(command38Variant0Version0);
			// Integer.valueOf throws NumberFormatException if the slip field is missing or not
			// decimal text.
			return Integer.valueOf(command38Variant0Version0.get("slipNumber"));
		}
		public int closeNonFiscalReceipt() throws IOException, FiscalException{
			FiscalResponse command39Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command39Variant0Version0 = getConnectedModelV2().command39Variant0Version0();
	        }
			checkErrorCode(command39Variant0Version0);
			return Integer.valueOf(command39Variant0Version0.get("slipNumber"));
		}
		public boolean isOpen(){
	        boolean ret = true;
	        if(isConnectedDeviceV2()  ) {
	        	// Reads status bit (2, 5) instead of the (2, 3) used by FiscalReceipt.isOpen. It
	        	// also reports true when no V2 device is connected.
	        	ret = getConnectedModelV2().getStatusBitBol(2, 5);
	        }
			return ret;
		}
		public void printNonFiscalText(String text) throws IOException, FiscalException{
			FiscalResponse command42Variant0Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	command42Variant0Version0 = getConnectedModelV2().command42Variant0Version0(text);
	        }
	        checkErrorCode(command42Variant0Version0);
		}
		public void printNonFiscalText(String text,boolean isBold,boolean isItalic,boolean isUnderlined,boolean isDoubleHeight,cmdReceipt.AlignmentType alignmentType) throws IOException, FiscalException{
			FiscalResponse command42Variant1Version0 = new FiscalResponse(0);
	        if(isConnectedDeviceV2()  ) {
	        	// Each style flag becomes "1" or "0". Alignment is sent as its ordinal:
	        	// alignmentLeft "0", alignmentCenter "1", alignmentLeftRight "2".
	        	command42Variant1Version0 = getConnectedModelV2().command42Variant1Version0(text,isBold ? "1" : "0",isItalic ? "1" : "0",isUnderlined ? "1" : "0",isDoubleHeight ? "1" : "0",String.valueOf(alignmentType.ordinal()));
	        }
	        checkErrorCode(command42Variant1Version0);
		}
	}
	/**
	 * State of the current fiscal transaction.
	 */
	public static class FiscalTransaction extends cmdReceipt{
		public FiscalTransaction(){
		}
		/** 
		 * Specify if the receipt is open
		 * @return boolean
		 */
		public boolean isOpen() throws IOException, FiscalException{
		    // Every getter in this class sends command 76 again. Two getters called in a row read
		    // two separate replies, which can differ if the receipt changes between them.
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			return dsp.getBoolean("isOpen");
		}
		/**
		 * @return the last number of the receipt
		 */
		public int getNumber() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			return dsp.getInt("number");
		}
		/**
		 * @return as string the last number of the receipt
		 * @throws IOException
		 * @throws FiscalException
		 */
		public String getNumberAsString() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			return dsp.get("number");
		}
		/**
		 * @return the total amount of the last receipt
		 * @throws IOException
		 * @throws FiscalException
		 */
		public Double getAmount() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			return dsp.getDouble("amount");
		}
		/**
		 * @return as string the total amount of the last receipt
		 * @throws IOException
		 * @throws FiscalException
		 */
		public String getAmountAsString() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			return dsp.get("amount");
		}
		/**
		 * @return the paid amount of the last receipt
		 * @throws IOException
		 * @throws FiscalException
		 */
		public Double getPaid() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			// The reply field is spelled "payed", and getPaidAsString reads the same key.
			return dsp.getDouble("payed");
		}
		/**
		 * @return as string the paid amount of the last receipt
		 * @throws IOException
		 * @throws FiscalException
		 */
		public String getPaidAsString() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			return dsp.get("payed");
		}
		/**
		 * @return the NOT paid amount of the last receipt
		 * @throws IOException
		 * @throws FiscalException
		 */
		public Double getNotPaid() throws IOException, FiscalException {
		    FiscalResponse dsp =  new FiscalResponse(0);
			if(isConnectedDeviceV2()  ) {
			    dsp = getConnectedModelV2().command76Variant0Version0( );
			}
			checkErrorCode(dsp);
			// Both values come from one reply, so they are consistent with each other. Double
			// subtraction can show binary rounding: an amount of 10.3 with 10.0 paid gives
			// 0.3000000000000007.
			return dsp.getDouble("amount") - dsp.getDouble("payed");
		}
		
	}
	/**
	 * Styled text goes through command 54 variant 1. Each flag becomes "1" or "0" and alignment is
	 * sent as its ordinal, the same mapping as printNonFiscalText.
	 */
	public void printFreeText(String freeText,boolean isBold,boolean isItalic,boolean isUnderlined,boolean isDbleHieg,AlignmentType align) throws IOException, FiscalException{
		FiscalResponse command54Variant1Version0 = new FiscalResponse(0);
        if(isConnectedDeviceV2()  ) {
        	command54Variant1Version0 = getConnectedModelV2().command54Variant1Version0(freeText, isBold ? "1" : "0", isItalic ? "1" : "0", isUnderlined ? "1" : "0", isDbleHieg ? "1" : "0", String.valueOf(align.ordinal()));
        }
		checkErrorCode(command54Variant1Version0);
	}
	/**
	 * With a device maximum of 10, a request for 25 rows sends 10, then 10, then the remaining 5.
	 * A zero or negative count skips the loop and sends that value once.
	 */
	public void paperFeed(int numberOfRowsToFeed) throws IOException, FiscalException{
		FiscalResponse command44Variant0Version0 = new FiscalResponse(0);
		// Feed in chunks no larger than the device maximum
		while(numberOfRowsToFeed > getConnectedModelV2().getMaxLinesToFeed()){
			if(isConnectedDeviceV2()  ) {
	        	command44Variant0Version0 = getConnectedModelV2().command44Variant0Version0(String.valueOf(getConnectedModelV2().getMaxLinesToFeed()));
	        }
			checkErrorCode(command44Variant0Version0);
			numberOfRowsToFeed -= getConnectedModelV2().getMaxLinesToFeed();
		}	
        // Sends what is left after the loop, which is at most the device maximum.
        if(isConnectedDeviceV2()  ) {
        	command44Variant0Version0 = getConnectedModelV2().command44Variant0Version0(String.valueOf(numberOfRowsToFeed));
        }
        checkErrorCode(command44Variant0Version0);
	}
	/**
	 * @category CUTTING PAPER
	 * Cuts the paper.
	 * @throws IOException
	 * @throws FiscalException 
	 */
	public void paperCutting() throws IOException, FiscalException{
		FiscalResponse command46Variant0Version0 = new FiscalResponse(0);
        if(isConnectedDeviceV2()  ) {
        	command46Variant0Version0 = getConnectedModelV2().command46Variant0Version0();
        }
		checkErrorCode(command46Variant0Version0);
	}
	/**
	 * @category CASH
	 * Take or remove money.
	 * @throws IOException
	 * @throws FiscalException 
	 */
	public Double[] cashInCashOut(Double cash, boolean doValidation) throws IOException, FiscalException{
		// The three slots hold cashSum, cashIn and cashOut in that order. They remain null when no
		// V2 device is connected.
		Double[] cashInCashOutReturn = new Double[3]; 
		FiscalResponse command70Variant0Version0 = new FiscalResponse(0);
		String typeOfCashOperation = "0";
		if(isConnectedDeviceV2()  ) {
		// Sign and validation choose the operation type: positive sends "0" without validation or
		// "2" with it, negative sends "1" or "3" and the absolute value, and zero sends "0". For
		// example, -50.0 without validation sends "1" and "50.0".
		if(cash > 0 && doValidation) typeOfCashOperation = "2";
		if (cash < 0) { typeOfCashOperation = doValidation ? "3" : "1"; cash = Math.abs(cash); }
        // cash.toString() is sent as the amount, so 50.0 goes out as "50.0". A null cash throws
        // NullPointerException at the comparisons above, before any command is sent.
        command70Variant0Version0 = getConnectedModelV2().command70Variant0Version0(typeOfCashOperation,  cash.toString());
		checkErrorCode(command70Variant0Version0);
			cashInCashOutReturn[0] = command70Variant0Version0.getDouble("cashSum");
			cashInCashOutReturn[1] = command70Variant0Version0.getDouble("cashIn");
			cashInCashOutReturn[2] = command70Variant0Version0.getDouble("cashOut");
		}
		return cashInCashOutReturn;
	}
	/**
	 * @category DRAWER KICK OUT
	 * Not supported; does nothing.
	 * @throws IOException
	 * @throws FiscalException 
	 */
	public void drawerKickOut() throws IOException, FiscalException{

	}
	/**
	 * @category printBarcode
	 * Prints a barcode; errorCorrLev is used only for QR codes.
	 * @throws IOException
	 * @throws FiscalException 
	 */
	public void printBarcode(BarcdeType barcdeType,String text,int errorCorrLev) throws IOException, FiscalException{
		FiscalResponse command84Variant1Version0 = new FiscalResponse(0);
		if(isConnectedDeviceV2() ) {
			 // QR codes use command 84 variant 1 with the error correction level. Other types use
			 // variant 0 with the ordinal plus one (EAN8 "1", EAN13 "2", Code128 "3") and an empty
			 // third argument, and errorCorrLev is not used.
			 if(barcdeType == BarcdeType.QRcode){
				 command84Variant1Version0 = getConnectedModelV2().command84Variant1Version0(text,String.valueOf(errorCorrLev));
		        }else
		        command84Variant1Version0 = getConnectedModelV2().command84Variant0Version0(String.valueOf(barcdeType.ordinal() + 1),text,"");
		}
		checkErrorCode(command84Variant1Version0);
	}
	/**
	 * These enums are sent by ordinal in the methods above, so adding or reordering constants
	 * changes the values the device receives.
	 */
	public enum SeparatingLine 		{ not_used, dash, dash_space, equal, text }
    public enum AlignmentType 		{ alignmentLeft, alignmentCenter, alignmentLeftRight }
    public enum PaymentType 		{ cash, credit_card, debit_card, other_pay3, other_pay4, other_pay5 }
    public enum BarcdeType 			{ EAN8, EAN13, Code128, QRcode }
    /**
     * Uses command 103 and returns true only when the named reply field is the text "1".
     */
    public boolean isStornoReceiptOpen() throws IOException, FiscalException{
        FiscalResponse dsp =  new FiscalResponse(0);
		if(isConnectedDeviceV2()  ) {
		    dsp = getConnectedModelV2().command103Variant0Version0( );
		}
		checkErrorCode(dsp);
		return dsp.get("fStorno ").equals("1");
    }
}
