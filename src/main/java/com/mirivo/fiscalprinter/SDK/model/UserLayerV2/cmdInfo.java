/*
 * Turns read-only queries to a connected fiscal device into typed Java values such as strings,
 * ints, booleans, arrays and small model objects. Most getters follow one sequence: build a
 * placeholder FiscalResponse, send one device command through getConnectedModelV2() only when
 * isConnectedDeviceV2() reports a connection, pass the response to checkErrorCode, then read named
 * fields from it. Device settings are read through Command255Read with a cmd255Name selector and a
 * text element argument, while counters and totals use numbered command methods. The class keeps
 * no fields of its own, so every call is a fresh round trip; GetOperatorInfo makes two. The nested
 * CurrentReceiptInfo and OperatorInfoModel classes carry results that have many fields.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV2;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV2;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.io.IOException;

///<summary>
//Class with methods for Acquiring information from the device.
///</summary>
public class cmdInfo extends MirivoFiscalDevice {

    ///<summary>
    //Get the status of communication with external devices.
    ///</summary>
    public void GetModeConnectionWithPC() throws IOException, FiscalException, FiscalException
    {
        // Placeholder response: if the connection check fails, this object is what reaches
        // checkErrorCode, because no command replaces it.
        FiscalResponse responce = new FiscalResponse(0);
        if(isConnectedDeviceV2())
            responce=this.getConnectedModelV2().command45Variant0Version0();
        // Nothing is returned, so the only outcome a caller sees is whether checkErrorCode accepts
        // the response or throws.
        checkErrorCode(responce);
    }

    ///<summary>
    //Get active TAX rates and values.
    ///</summary>
    public String[] GetActiveTaxRates() throws IOException, FiscalException, FiscalException
    {
        // The eight slots hold the tax values for groups A to H. The slots stay null when no
        // device is connected, because the command, the error check and all eight reads sit inside
        // the if block.
        String[] ActiveTaxRates=new String[8];
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2()) {
            result = getConnectedModelV2().command50Variant0Version0();

            // The error check runs before any field is read, so a response carrying a device error
            // never fills the array.
            checkErrorCode(result);
            // The slot order follows the group letters: index 0 is taxA and index 7 is taxH.
            ActiveTaxRates[0] = result.get("taxA");
            ActiveTaxRates[1] = result.get("taxB");
            ActiveTaxRates[2] = result.get("taxC");
            ActiveTaxRates[3] = result.get("taxD");
            ActiveTaxRates[4] = result.get("taxE");
            ActiveTaxRates[5] = result.get("taxF");
            ActiveTaxRates[6] = result.get("taxG");
            ActiveTaxRates[7] = result.get("taxH");

        }
        return  ActiveTaxRates;
    }

    ///<summary>
    //Get date and totals from the image of the last made fiscal entry(from Z report).
    ///</summary>
    public String[] GetLastFiscEntryTurnover() throws IOException, FiscalException, FiscalException
    {
        // Ten slots: the report number, eight group sums and the date. All ten stay null when not
        // connected, because the reads and the error check happen only inside the if block.
        String[] LastFiscEntryTurnover=new String[10];
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2()) {
            // The argument "0" selects this form of command 64. GetLastFiscalRecordDate sends the
            // same command with "1" and reads only the date field.
            result=getConnectedModelV2().command64Variant0Version0("0");

            checkErrorCode(result);

            // Layout of the array: index 0 is nRep, indexes 1 to 8 are sumA to sumH, and index 9
            // is date.
            LastFiscEntryTurnover[0] = result.get("nRep");
            LastFiscEntryTurnover[1] = result.get("sumA");
            LastFiscEntryTurnover[2] = result.get("sumB");
            LastFiscEntryTurnover[3] = result.get("sumC");
            LastFiscEntryTurnover[4] = result.get("sumD");
            LastFiscEntryTurnover[5] = result.get("sumE");
            LastFiscEntryTurnover[6] = result.get("sumF");
            LastFiscEntryTurnover[7] = result.get("sumG");
            LastFiscEntryTurnover[8] = result.get("sumH");
            LastFiscEntryTurnover[9] = result.get("date");

        }
        return  LastFiscEntryTurnover;
    }

    ///<summary>
    //Get number of free slots for reports in the fiscal memory.
    ///</summary>
    public int GetRemainingZReportEntries() throws IOException, FiscalException, FiscalException
    {
        // Unlike GetActiveTaxRates, the error check and the read below run whether or not a
        // command was sent.
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2()) {
             result = getConnectedModelV2().command68Variant0Version0();
        }
        checkErrorCode(result);

        // The count of free report slots comes back through getInt, with no conversion of units.
        return  result.getInt("reportsLeft");
    }

    ///<summary>
    //Get status bytes.
    ///</summary>
    public byte[] GetStatus() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command74Variant0Version0();

         // This check must pass before the statusBytes field is read and converted.
         checkErrorCode(result);

        // The device returns the status bytes as a string field, not as a byte array.
        String sta_str=result.getString("statusBytes");
        // The array gets one byte per character of the string, so a 6-character status string
        // produces a 6-byte array.
        byte[] status=new byte[sta_str.length()];
        // toAnsi receives the string, the target array, the offset 0 and the code page 1251. The
        // string is converted into the array in place, and the array is then returned.
        AbstractTransportProtocol.toAnsi(sta_str, status, 0, 1251);

       return status;
    }

    ///<summary>
    //Get date and time of the last fiscal record made.
    ///</summary>
    public String GetLastFiscalRecordDate() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command64Variant0Version0("1");

        checkErrorCode(result);
        return result.getString("date");
    }

    ///<summary>
    //Get the fiscal number of the device(TAX number)
    ///</summary>
    public String GetTaxNumber() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command99Variant0Version0();

        checkErrorCode(result);
        // The field key is read exactly as written here, with this mixed case.
        return result.getString("tAXnumber");
    }

    ///<summary>
    //Get the error message corresponding to the provided error code.
    ///</summary>
    public String GetError(int  nErrorCode) throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command100Variant0Version0(String.valueOf(nErrorCode));

        checkErrorCode(result);
        return result.getString("errorMessage");
    }

    ///<summary>
    //Get the current or last open receipt and the sums of the different VAT groups.
    ///</summary>
    public CurrentReceiptInfo GetCurrentReceipt() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command103Variant0Version0();

        checkErrorCode(result);

        // The constructor takes the eight VAT group sums in order A to H, then the invoice flag
        // and the invoice number. The sums are passed on as strings and are not parsed.
        CurrentReceiptInfo temp = new CurrentReceiptInfo(  result.get("sumVATA")
                , 	result.get("sumVATB")
                , 	result.get("sumVATC")
                ,  	result.get("sumVATD")
                ,   result.get("sumVATE")
                ,   result.get("sumVATF")
                ,   result.get("sumVATG")
                ,   result.get("sumVATH")
                , 	(( "1".equals(result.get("inv")) ) ? true : false )
                , 	result.getInt("invNmb")
        ) ;

        return  temp;
    }

    ///<summary>
    //Not implemented; always returns null.
    ///</summary>
    public String[] GetTurnoverOnTAXgroup() throws IOException, FiscalException, FiscalException
    {
        // No command is sent and no error check runs, so callers always receive null here and must
        // handle it.
        return null;
    }

    ///<summary>
    //Get the sums of the different payment types available on the fiscal device.
    ///</summary>
    public DailyInfoModel GetDailyPayments() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command110Variant0Version0();

        checkErrorCode(result);

        // This seven-string DailyInfoModel constructor takes payments 1 to 6 in order, then the
        // foreign-currency payment last.
        DailyInfoModel temp = new DailyInfoModel( 	result.get("pay1")
                , 	result.get("pay2")
                , 	result.get("pay3")
                ,   result.get("pay4")
                ,   result.get("pay5")
                ,   result.get("pay6")
                ,   result.get("foreignPay") ) ;

        return  temp;
    }

    ///<summary>
    //Get the number of issued receipts and sum of payments.
    ///</summary>
    public DailyInfoModel GetDailyNumAndSumsOfSells() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command110Variant2Version0();

        checkErrorCode(result);

        // The two-argument DailyInfoModel constructor receives the receipt count first and the
        // payment sum second.
        return  new DailyInfoModel(result.get("num"), result.get("sum"));
    }

    ///<summary>
    //Get the number and sums of the different types of discounts and surcharges.
    ///</summary>
    public  DailyInfoModel GetDailyNumAndSumsOfDiscountsSurcharges() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command110Variant3Version0();

        checkErrorCode(result);

        // The DayInfoType tag tells DailyInfoModel how to read the four strings that follow. Here
        // surcharges come first (count qSur, then sum sSur), followed by discounts (count qDis,
        // then sum sDis).
        return  new DailyInfoModel(DailyInfoModel.DayInfoType.DiscountsAndSurcharges, result.get("qSur"), result.get("sSur"), result.get("qDis"),result.get("sDis"));
    }

    ///<summary>
    //Get the number and sum of voided and annulled payments.
    ///</summary>
    public DailyInfoModel GetDailyNumAndSumsOfVoided() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command110Variant4Version0();

        checkErrorCode(result);

        // Same four-value constructor, but with the CorrectionsAndAnnulled tag: the void count and
        // sum come first, then the annulled count and sum.
        return  new DailyInfoModel(DailyInfoModel.DayInfoType.CorrectionsAndAnnulled, result.get("qVoid"), result.get("sVoid"),result.get("qAnul"),result.get("sAnul"));
    }

    ///<summary>
    //Get the number and the sum of incoming and outgoing cash.
    ///</summary>
    public DailyInfoModel GetDailyCashCashInOut() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command110Variant5Version0();

        checkErrorCode(result);

        // Eight strings in fixed order: count and sum of cash-in 1, count and sum of cash-out 1,
        // then the same four values for set 2.
        return  new DailyInfoModel(result.get("qCashIn1")
                                    ,result.get("sCashIn1")
                                    ,result.get("qCashOut1")
                                    ,result.get("sCashOut1")
                                    ,result.get("qCashIn2")
                                    ,result.get("sCashIn2")
                                    ,result.get("qCashOut2")
                                    ,result.get("sCashOut2") );
    }

    ///<summary>
    //Get the receipts, discounts, surcharges and voids of an operator.
    ///</summary>
    public OperatorInfoModel GetOperatorInfo(final int OperNum) throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command112Variant0Version0(String.valueOf(OperNum));

        checkErrorCode(result);


        // Building the model makes a second device request. GetOperName is given OperNum-1, so for
        // OperNum 3 the totals come from command 112 with "3", while the name comes from
        // Command255Read OperName with "2". A failure in that second request throws out of this
        // method.
        OperatorInfoModel temp = new OperatorInfoModel( OperNum
                , 	GetOperName(OperNum-1)
                , 	result.getInt("receipts")
                , 	result.getDouble("total")
                , 	result.getInt("nDiscount")
                ,   result.getDouble("discount")
                ,   result.getInt("nSurcharge")
                ,   result.getDouble("surcharge")
                ,   result.getInt("nVoid")
                ,  	result.getDouble("void") ) ;

        return  temp;

    }

    ///<summary>
    //Get the baud rate of the com port.
    ///</summary>
    public int GetFpComBaudRate() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.ComPortBaudRate,"0");

        checkErrorCode(result);

        return  result.getInt("VarValue");

    }

    ///<summary>
    //Get the requested device's Bluetooth discoverability status.
    ///</summary>
    public boolean GetBthDiscoverability() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BthDiscoverability,"0");

        checkErrorCode(result);

        // Only the exact text "1" gives true. "0", "2" or any other value gives false.
        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the current Bluetooth pairing mode state.
    ///</summary>
    public int GetBthPairing() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BthPairing,"0");

        checkErrorCode(result);

        // The pairing state is returned as the raw integer, with no mapping to named states.
        return  result.getInt("VarValue");

    }

    ///<summary>
    //Get the current Bluetooth pair PIN code.
    ///</summary>
    public int GetBthPinCode() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BthPinCode,"0");

        checkErrorCode(result);

        // The PIN comes back as a number through getInt, not as the device's text.
        return  result.getInt("VarValue");

    }

    ///<summary>
    //Get the Bluetooth device's firmware version.
    ///</summary>
    public String GetBthVersion() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BthVersion,"0");

        checkErrorCode(result);

        return  result.getString("VarValue");

    }

    ///<summary>
    //Get the Bluetooth device's address.
    ///</summary>
    public String GetBthAddress() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BthAddress,"0");

        checkErrorCode(result);

        // The address is returned exactly as the device reports it, with no parsing.
        return  result.getString("VarValue");

    }

    ///<summary>
    //Get the default barcode height.
    ///</summary>
    public int GetBarCodeHeight() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BarCodeHeight,"0");

        checkErrorCode(result);

        // The height is returned as the raw device integer. No unit conversion is done here.
        return  result.getInt("VarValue");

    }

    ///<summary>
    //Get the barcode name option.
    ///</summary>
    public boolean GetBarcodeName() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BarcodeName,"0");

        checkErrorCode(result);

        // As with the other flag getters, only "1" counts as enabled.
        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the auto paper cutting option.
    ///</summary>
    public boolean GetAutoPaperCutting() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.AutoPaperCutting,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the automatic paper cutter type.
    ///</summary>
    public boolean GetPaperCuttingType() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.PaperCuttingType,"0");

        checkErrorCode(result);

        // The cutter type is reduced to a boolean: "1" gives true, and every other value gives
        // false.
        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the printer Operator report option.
    ///</summary>
    public boolean GetEcrConnectedOperReport() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrConnectedOperReport,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the printer Groups report option.
    ///</summary>
    public boolean GetEcrConnectedGroupsReport() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrConnectedGroupsReport,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the printer Dept report option.
    ///</summary>
    public boolean GetEcrConnectedDeptReport() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrConnectedDeptReport,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the printer PLU daily clearing option.
    ///</summary>
    public boolean GetEcrConnectedPluSalesReport() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        // This reads the EcrPluDailyClearing variable, the same one GetEcrPluDailyClearing reads,
        // so both methods return the same flag.
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrPluDailyClearing,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the cash report option.
    ///</summary>
    public boolean GetEcrConnectedCashReport() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrConnectedCashReport,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the daily PLU sales clearing option.
    ///</summary>
    public boolean GetEcrPluDailyClearing() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrPluDailyClearing,"0");

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));

    }

    ///<summary>
    //Get the number of barcode to be printed at the end of the report.
    ///</summary>
    public int GetEcrNumberBarcode() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrNumberBarcode,"0");

        checkErrorCode(result);

        // Integer.parseInt throws NumberFormatException on text that is not a plain integer, for
        // example "" or "1.5". This path uses parsing instead of getInt.
        return  Integer.parseInt(result.getString("VarValue"));

    }

    ///<summary>
    //Get the auto power off setting.
    ///</summary>
    public int GetAutoPowerOff() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.AutoPowerOff,"0");

        checkErrorCode(result);

        // Same parsing as GetEcrNumberBarcode: text that is not a plain integer throws
        // NumberFormatException.
        return  Integer.parseInt(result.getString("VarValue"));

    }

    ///<summary>
    //Get the Governmental currency name.
    ///</summary>
    public String GetCurrNameLocal() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        // s stays null if no device is connected, so null is the result in that case and no error
        // check runs.
        String s=null;
        if(isConnectedDeviceV2())
        {
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.CurrNameLocal,"0");
            // In this method the error check runs only inside the connected branch, unlike
            // GetCurrNameForeign below.
            checkErrorCode(result);
             s=result.getString("VarValue");


        }
        return  s;
    }

    ///<summary>
    //Get the foreign currency name.
    ///</summary>
    public String GetCurrNameForeign() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.CurrNameForeign,"0");

        checkErrorCode(result);

      return  result.getString("VarValue");
    }

    ///<summary>
    //Get the exchange rate between foreign and Governmental currency name.
    ///</summary>
    public String GetExchangeRate() throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.ExchangeRate,"0");

        checkErrorCode(result);

        // The rate is returned as the device's text and is not parsed into a number.
        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the operator's name.
    ///</summary>
    public String GetOperName(final int nOperator)throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.OperName,String.valueOf(nOperator));

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the operator's password.
    ///</summary>
    public String GetOperPasw(final int nOperator)throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.OperPasw,String.valueOf(nOperator));

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the department name.
    ///</summary>
    public String GetDeptName(final int nDept)throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.Dept_name,String.valueOf(nDept));

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the flag whether payment using payment type N is forbidden.
    ///</summary>
    public boolean GetPaymentForbidden(final int nPayment)throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.Payment_forbidden,String.valueOf(nPayment));

        checkErrorCode(result);

        return  (result.getString("VarValue").equals("1"));
    }

    ///<summary>
    //Get the name for payment N.
    ///</summary>
    public String GetPayName(final int nPayment)throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.PayName,String.valueOf(nPayment));

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the service message.
    ///</summary>
    public String GetServMessage(final int nRow)throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.ServMessage,String.valueOf(nRow));

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the service date.
    ///</summary>
    public String GetServiceDate()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.ServiceDate,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the Ethernet MAC address. Not implemented; always returns an empty string.
    ///</summary>
    public String GetLanMAC()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        // No command is sent. The empty string below comes back whatever the connection check
        // returns.
        isConnectedDeviceV2();

        return  "";
    }

    ///<summary>
    //Get the Ethernet DHCP option as enabled(true)/disabled(false)
    ///</summary>
    public Boolean GetDHCPenable()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.DHCPenable,"");

        checkErrorCode(result);

        // Reads through get rather than getString, and returns a boxed Boolean that is true only
        // for "1".
        return  (result.get("VarValue").equals("1"));
    }

    ///<summary>
    //Get the Ethernet IP address.
    ///</summary>
    public String GetLANIP()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.LAN_IP,"");

        checkErrorCode(result);

        // The address is returned as the device's text. It is not checked or parsed as an IP
        // address.
        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the Ethernet net mask.
    ///</summary>
    public String GetLANNetMask()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.LAN_NetMask,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the Ethernet gateway address.
    ///</summary>
    public String GetLANGateway()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.LAN_Gateway,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the Ethernet primary DNS address.
    ///</summary>
    public String GetLANPriDNS()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.LAN_PriDNS,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the Ethernet secondary DNS address.
    ///</summary>
    public String GetLANSecDNS()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.LAN_SecDNS,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the Ethernet port number. Not implemented; always returns an empty string.
    ///</summary>
    public String GetLANport()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);

        // No command is sent and no error check runs; the result is always the empty string.
        return  "";
    }

    ///<summary>
    //Get the device ID number.
    ///</summary>
    public String GetDeviceSerialNumber()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.IDnumber,"");

        checkErrorCode(result);

        // The device reports this value as IDnumber, and it is returned unchanged as a string.
        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the global number of receipts issued.
    ///</summary>
    public String GetGlobalNumberOfReceipts()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.nBon,"");

        checkErrorCode(result);

        // The count is returned as a string, not an int, so callers must parse it themselves.
        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the global number of fiscal receipts issued.
    ///</summary>
    public String GetGlobalNumberOfFiscalReceipts()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.nFBon,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get the device's FM number.
    ///</summary>
    public String GetDeviceFMnumber()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.FMnumber,"");

        checkErrorCode(result);

        return  result.getString("VarValue");
    }

    ///<summary>
    //Get number of last Z report.
    ///</summary>
    public String GetNumberOfLastZreport()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        // The three methods that read Znumber, BonFiscal and DateBonFiscal each send command 123
        // variant 3 separately, so calling all three makes three requests.
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command123Variant3Version0();

        checkErrorCode(result);

        return  result.getString("Znumber");
    }

    ///<summary>
    //Get number of last fiscal bon.
    ///</summary>
    public String GetNumberBonFiscal()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command123Variant3Version0();

        checkErrorCode(result);

        // Same command as GetNumberOfLastZreport; only the field read differs.
        return  result.getString("BonFiscal");
    }

    ///<summary>
    //Get date of last fiscal bon.
    ///</summary>
    public String GetDateBonFiscal()throws IOException, FiscalException, FiscalException
    {
        FiscalResponse result=new FiscalResponse(0);
        if(isConnectedDeviceV2())
            result=getConnectedModelV2().command123Variant3Version0();

        checkErrorCode(result);

        // The date is returned as the device's text, not as a parsed date.
        return  result.getString("DateBonFiscal");
    }

    ///<summary>
    //Not implemented; does nothing.
    ///</summary>
    public void GetLinespacing()throws IOException, FiscalException, FiscalException
    {
    }

    ///<summary>
    //Not implemented; always returns an empty string.
    ///</summary>
    public String PrintDiagnostic()throws IOException, FiscalException, FiscalException
    {
           // No device call is made and nothing is printed; the result is always the empty string.
           return  "";
    }


    /**
     * A non-static inner class, so each instance needs an enclosing cmdInfo instance.
     * GetCurrentReceipt supplies it implicitly through its own this.
     */
    public class CurrentReceiptInfo{
        /**
         * The VAT group sums A to H are stored as the unparsed strings from the device. Within
         * this class they are set only by the constructor.
         */
        private String SumVATA;
        private String SumVATB;
        private String SumVATC;
        private String SumVATD;
        private String SumVATE;
        private String SumVATF;
        private String SumVATG;
        private String SumVATH;

        /**
         * Inv is a boxed Boolean, but GetCurrentReceipt always passes true or false, never null.
         */
        Boolean Inv;
        /**
         * InvNmb holds the invoice number that GetCurrentReceipt read with getInt.
         */
        int InvNmb;

        /**
         * The constructor copies each argument into the field with the matching letter or name,
         * with no checks.
         */
        public CurrentReceiptInfo(String sumVatA,
                                  String sumVatB, String sumVatC, String sumVatD,
                                  String sumVatE, String sumVatF, String sumVatG,
                                  String sumVatH, Boolean inv, int invNmb) {

            SumVATA=sumVatA;
            SumVATB=sumVatB;
            SumVATC=sumVatC;
            SumVATD=sumVatD;
            SumVATE=sumVatE;
            SumVATF=sumVatF;
            SumVATG=sumVatG;
            SumVATH=sumVatH;
            Inv=inv;
            InvNmb=invNmb;
        }

    }


    /**
     * A static nested class, so it can be built without a cmdInfo instance. GetOperatorInfo fills
     * it from one command 112 response plus one operator-name lookup.
     */
    public static class OperatorInfoModel
    {

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        /**
         * index holds the OperNum given to GetOperatorInfo, which is one more than the number used
         * to look up operatorName.
         */
        int index;

        /**
         * The name is filled from a separate request, GetOperName, and not from the command 112
         * response.
         */
        String operatorName;

        int Receipts;

        /**
         * Total is a primitive double, while Discount, Surcharge and Void are boxed Double and can
         * hold null if set that way.
         */
        double Total;

        int nDiscount;

        /**
         * A null Discount causes a NullPointerException in any caller that unboxes the value from
         * getDiscount into a double.
         */
        Double Discount;

        int nSurcharge;

        Double Surcharge;

        int nVoid;

        Double Void;

        /**
         * Each getter and setter pair reads or replaces one field directly, with no checks or
         * copying.
         */
        public int getReceipts() {
            return Receipts;
        }

        public void setReceipts(int receipts) {
            Receipts = receipts;
        }

        public double getTotal() {
            return Total;
        }

        public void setTotal(double total) {
            Total = total;
        }

        public int getnDiscount() {
            return nDiscount;
        }

        public void setnDiscount(int nDiscount) {
            this.nDiscount = nDiscount;
        }

        public Double getDiscount() {
            return Discount;
        }

        public void setDiscount(Double discount) {
            Discount = discount;
        }

        public int getnSurcharge() {
            return nSurcharge;
        }

        public void setnSurcharge(int nSurcharge) {
            this.nSurcharge = nSurcharge;
        }

        public Double getSurcharge() {
            return Surcharge;
        }

        public void setSurcharge(Double surcharge) {
            Surcharge = surcharge;
        }

        public int getnVoid() {
            return nVoid;
        }

        public void setnVoid(int nVoid) {
            this.nVoid = nVoid;
        }

        public Double getVoid() {
            return Void;
        }

        public void setVoid(Double aVoid) {
            Void = aVoid;
        }

        /**
         * For each category the parameters come in count-then-amount pairs: receipts and total,
         * nDiscount and discount, nSurcharge and surcharge, nVoid and aVoid.
         */
        public OperatorInfoModel(final  int index, final String operatorName ,
                                 final  int receipts, final double total, final int nDiscount,
                                 final Double discount, final int nSurcharge,
                                 final  Double surcharge, final int nVoid, final Double aVoid) {

            // Each assignment copies one argument unchanged; nothing is validated or derived.
            this.index=index;
            this.operatorName=operatorName;
            Receipts=receipts;
            Total=total;
            this.nDiscount=nDiscount;
            Discount=discount;
            this.nSurcharge=nSurcharge;
            Surcharge=surcharge;
            this.nVoid=nVoid;
            Void=aVoid;

        }
    }


}
