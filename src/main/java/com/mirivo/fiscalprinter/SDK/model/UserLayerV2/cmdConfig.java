/*
 * Exposes configuration of a connected fiscal device as typed setter and getter methods, each
 * turning its argument into a string, sending it through the connected model and handing the reply
 * to checkErrorCode. Most settings go through Command255Write or Command255Read with a variable
 * name from FiscalDeviceV2.cmd255Name, an index string and a value string. Booleans travel as "1"
 * or "0" and numbers as decimal text. Logo and stamp loading, operator passwords, stamp operations
 * and the clock use separate numbered commands instead. The nested DateTime and HeaderFooter
 * classes extend cmdConfig and reuse its connection accessors; getConnectedModelV2 is called from
 * a static method, so the model it returns is not tied to any instance.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV2;

import com.mirivo.fiscalprinter.SDK.FiscalDeviceV2;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Methods fall into two groups: the earlier setters check isConnectedDeviceV2 before sending and
 * otherwise pass the placeholder FiscalResponse(0) to checkErrorCode, while the later ones call
 * getConnectedModelV2() directly and so expect a connected model to be present before they are
 * called.
 */
public class cmdConfig extends MirivoFiscalDevice {


    /**
     * Set Disable Zreport key command.
     *
     * @param Value the Zreport key disable
     */
    public void SetDsblKeyZreport(boolean Value) throws IOException, FiscalException {
        // The response starts as a placeholder built with 0 so that checkErrorCode still has an
        // object to inspect when no V2 device is connected and nothing is sent; every guarded
        // setter below repeats this pattern.
        FiscalResponse l_response = new FiscalResponse(0);

        // true goes out as "1" and false as "0"; the index argument is an empty string here,
        // unlike indexed settings such as OperName that pass a slot number.
        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyZreport, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    /**
     * Same shape as SetDsblKeyZreport but writes DsblKeyXreport, so SetDsblKeyXreport(false) sends
     * the value "0" with an empty index.
     */
    public void SetDsblKeyXreport(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyXreport, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetDsblKeyDiagnostics(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyDiagnostics, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetDsblKeyFmReports(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyFmReports, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetDsblKeyJournal(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyJournal, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetDsblKeyDateTime(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyDateTime, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetDsblKeyCloseReceipt(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyCloseReceipt, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetDsblKeyCancelReceipt(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DsblKeyCancelReceipt, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    /**
     * The speed text is sent unchanged with no format check here, so any validation is left to the
     * device reply and checkErrorCode.
     */
    public void SetFpComBaudRate(String bdSpeed) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if (isConnectedDeviceV2())
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.FpComBaudRate, "", bdSpeed );
        checkErrorCode(l_response);
    }
    public void SetBthDiscoverability(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BthDiscoverability, "", Value ? "1": "0" );
        checkErrorCode(l_response);
    }
    /**
     * Unlike the boolean settings, pairing takes an int sent as decimal text, so 2 goes out as
     * "2".
     */
    public void SetBthPairing(int Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BthPairing, "", String.valueOf(Value));
        checkErrorCode(l_response);
    }
    /**
     * The PIN string is passed through as given; its length and characters are not checked in this
     * method.
     */
    public void SetBthPinCode(String  Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BthPinCode, "", Value);
        checkErrorCode(l_response);
    }
    /**
     * Guarded counterpart of SetBarcodeHeight further down; both write BarCodeHeight and send the
     * height as decimal text, but only this one checks the connection first.
     */
    public void SetBarCodeHeight(int Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BarCodeHeight, "", String.valueOf(Value));
        checkErrorCode(l_response);
    }
    public void SetBarcodeName(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BarcodeName, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetAutoPaperCutting(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.AutoPaperCutting, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetPaperCuttingType(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.PaperCuttingType, "", Value? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetEcrConnectedOperReport(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrConnectedOperReport, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    public void SetEcrConnectedDeptReport(boolean Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrConnectedDeptReport, "", Value ? "1" : "0");
        checkErrorCode(l_response);
    }
    /**
     * Overloaded by SetAutoPowerOff(int); this String version is guarded and sends the text
     * verbatim, while the int version skips the connection check and sends
     * String.valueOf(minutes).
     */
    public void SetAutoPowerOff(String Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.AutoPowerOff, "", Value);
        checkErrorCode(l_response);
    }
    public void SetCurrNameLocal(String Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.CurrNameLocal, "", Value);
        checkErrorCode(l_response);
    }
    public void SetCurrNameForeign(String Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.CurrNameForeign, "", Value);
        checkErrorCode(l_response);
    }
    /**
     * The rate is sent as text exactly as given, so its number format, such as the decimal
     * separator and digit count, is the caller's responsibility.
     */
    public void SetExchangeRate(String Value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.ExchangeRate, "", Value);
        checkErrorCode(l_response);
    }
    /**
     * The operator number becomes the index string, so SetOperName(3, name) writes OperName at
     * index "3" with name as the value.
     */
    public void SetOperName(int operNum, String operName) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.OperName, String.valueOf(operNum), operName);
        checkErrorCode(l_response);
    }
    /**
     * The only setter in this guarded block that does not use Command255Write: the operator
     * number, old password and new password go as three strings to command101Variant0Version0.
     */
    public void SetOperPasw(int operNum, String oldPsw, String newPsw) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().command101Variant0Version0(String.valueOf(operNum), oldPsw, newPsw);
        checkErrorCode(l_response);
    }
    /**
     * Indexed like SetOperName: deptNum is turned into the index text and deptName is the value.
     */
    public void SetDeptName(int deptNum, String deptName) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Dept_name, String.valueOf(deptNum), deptName);
        checkErrorCode(l_response);
    }
    /**
     * paymNum picks the payment slot and the flag becomes "1" or "0", so SetPaymentForbidden(2,
     * true) writes Payment_forbidden at index "2" with value "1".
     */
    public void SetPaymentForbidden(int paymNum, boolean Payment_forbidden) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Payment_forbidden, String.valueOf(paymNum), Payment_forbidden ? "1" : "0" );
        checkErrorCode(l_response);
    }
    /**
     * Writes PayName at the index given by paymNum; the name text is passed unchanged.
     */
    public void SetPayName(int paymNum, String paymName) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.PayName, String.valueOf(paymNum), paymName);
        checkErrorCode(l_response);
    }
    public void SetServMessage(String[] serviceMessage) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        // Writes exactly ten service message lines at indexes 0 to 9. The array must hold at least
        // ten entries or this throws ArrayIndexOutOfBoundsException partway through, after some
        // lines are already written. Each write's response reaches checkErrorCode before the next line.
        for (int index = 0; index < 10; ++index) {
            // If the connection check fails on some pass, l_response still holds the previous
            // line's reply, or the placeholder on the first pass, and that same object is checked
            // again.
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.ServMessage, String.valueOf(index), serviceMessage[index]);
            checkErrorCode(l_response);
        }
    }
    /**
     * The date text is sent as given, without the pattern check that DateTime.setDateTime
     * performs.
     */
    public void SetServiceDate(String date) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.ServiceDate, "", date);
        checkErrorCode(l_response);
    }
    /**
     * Set LAN DHCPenable.
     * @param enable
     * @throws IOException
     * @throws FiscalException
     */
    public void SetDHCPenable(Boolean enable) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        // The Boolean parameter is unboxed in the ternary, so a null enable throws
        // NullPointerException once the device is connected, before anything is sent.
        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DHCPenable, "", enable ? "1" : "0");
        checkErrorCode(l_response);
    }
    /**
     * Set LAN IP address.
     * @param ipAddr
     * @throws IOException
     * @throws FiscalException
     */
    public void SetLANIP(String ipAddr) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        // The address text is passed through without parsing, so its form is checked, if at all,
        // only through the device reply.
        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.LAN_IP, "", ipAddr);
        checkErrorCode(l_response);
    }
    /**
     * Set LAN network mask.
     * @param netMask
     * @throws IOException
     * @throws FiscalException
     */
    public void SetLANNetMask(String netMask) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.LAN_NetMask, "", netMask);
        checkErrorCode(l_response);
    }
    /**
     * Set LAN gateway address.
     * @param gateway
     * @throws IOException
     * @throws FiscalException
     */
    public void SetLANGateway(String gateway) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.LAN_Gateway, "", gateway);
        checkErrorCode(l_response);
    }
    /**
     * Set LAN primary DNS address.
     * @param priDNS
     * @throws IOException
     * @throws FiscalException
     */
    public void SetLANPriDNS(String priDNS) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.LAN_PriDNS, "", priDNS);
        checkErrorCode(l_response);
    }
    /**
     * Set LAN secondary DNS address.
     * @param secDNS
     * @throws IOException
     * @throws FiscalException
     */
    public void SetLANSecDNS(String secDNS) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        if ( isConnectedDeviceV2() )
            l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.LAN_SecDNS, "", secDNS);
        checkErrorCode(l_response);
    }

    /**
     * Tests the model reference for null rather than calling isConnectedDeviceV2, and sends START
     * through the Variant1 form of command 202, the form the Logo_ methods use for their control
     * words.
     */
    public  void Logo_StartLoading() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        if ( getConnectedModelV2() != null )
            l_response = getConnectedModelV2().command202Variant1Version0("START");
        checkErrorCode(l_response);
    }

    /**
     * Sends STOPP through the Variant0 form, the same form Logo_DataLoading uses for payload, and
     * calls the model with no connection check.
     */
    public  void Logo_StopLoading() throws IOException, FiscalException {


        // The placeholder is overwritten at once because the command below runs unconditionally.
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command202Variant0Version0("STOPP");
        checkErrorCode(l_response);
    }

    /**
     * Each call sends one string of logo data as given; nothing here splits, encodes or counts it,
     * and nothing tracks whether Logo_StartLoading ran first.
     */
    public  void Logo_DataLoading(String logo) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command202Variant0Version0(logo);
        checkErrorCode(l_response);
    }

    /**
     * Sends the control word UPDATE through the Variant1 form of command 202, like
     * Logo_StartLoading but without its null check.
     */
    public  void Logo_Updtae() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command202Variant1Version0("UPDATE");

        checkErrorCode(l_response);
    }
    /**
     * Sends RESTART through the same Variant1 form used for the other logo control words.
     */
    public  void Logo_Restart() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);


        l_response = getConnectedModelV2().command202Variant1Version0("RESTART");
        checkErrorCode(l_response);
    }

    /**
     * Stamp loading mirrors the logo methods on command 203: START, UPDATE and RESTART go through
     * Variant1, while STOPP and data go through Variant0.
     */
    public  void Stamp_StartLoading() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command203Variant1Version0("START");
        checkErrorCode(l_response);
    }
    public  void Stamp_StopLoading() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command203Variant0Version0("STOPP");
        checkErrorCode(l_response);
    }
    /**
     * The result is true on every path that reaches the return; any other outcome can leave this
     * method only as an exception from the calls above.
     */
    public  boolean Stamp_DataLoading(String band) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().command203Variant0Version0(band);
        checkErrorCode(l_response);
        return true;
    }
    public  void Stamp_Updtae() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response =  getConnectedModelV2().command203Variant1Version0("UPDATE");
        checkErrorCode(l_response);

    }

    public  void Stamp_Restart() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command203Variant1Version0("RESTART");

        checkErrorCode(l_response);
    }

    /**
     * Both strings are passed unchanged to command127Variant0Version0; this method adds no checks
     * of its own.
     */
    public void Stamp_Operation(String op,String msg) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().command127Variant0Version0(op,msg);

        checkErrorCode(l_response);
    }

    /**
     * From here on the getters and setters call the model unconditionally, without the
     * isConnectedDeviceV2 guard used by the earlier setters.
     */
    public void SetPrnQuality(String dsc) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.PrnQuality, "", dsc);
        checkErrorCode(l_response);

    }

    /**
     * Reads index "0" while the matching setter writes with an empty index; VarValue is parsed
     * with Integer.parseInt, which throws NumberFormatException for empty or non-numeric text.
     */
    public int GetPrnQuality() throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.PrnQuality, "0");
        checkErrorCode(l_response);
        return Integer.parseInt(l_response.getString("VarValue"));
    }

    public void SetBarcodePrint(boolean dsc) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BarcodePrint, "", (dsc ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * Only a VarValue of exactly "1" yields true, so "0", empty text or any other value all read
     * as false.
     */
    public boolean GetBarcodePrint() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BarcodePrint, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public void SetLogoPrint(boolean dsc) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.LogoPrint, "", (dsc ? "1" : "0"));
        checkErrorCode(l_response);
    }

    public boolean GetLogoPrint() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.LogoPrint, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    /**
     * The int is written as decimal text and GetForeignPrint parses it back, so a write of 2
     * followed by a read returns 2 if the device stores it as sent.
     */
    public void SetForeignPrint(int dsc) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.ForeignPrint, "", String.valueOf(dsc));
        checkErrorCode(l_response);
    }

    public int GetForeignPrint() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.ForeignPrint, "0");
        checkErrorCode(l_response);
        return Integer.parseInt(l_response.getString("VarValue"));
    }

    public void SetPrintColumns(int dsc) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.PrintColumns, "", String.valueOf(dsc));
        checkErrorCode(l_response);
    }

    /**
     * Uses the response's getInt accessor instead of Integer.parseInt as in GetPrnQuality and
     * GetForeignPrint.
     */
    public int GetPrintColumns() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.PrintColumns, "0");
        checkErrorCode(l_response);
        return l_response.getInt("VarValue");
    }

    public void SetEcrExtendedReceipt(boolean dsc) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrExtendedReceipt, "", (dsc ? "1" : "0"));
        checkErrorCode(l_response);
    }

    public boolean GetEcrExtendedReceipt() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrExtendedReceipt, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public boolean GetCondensedPrint() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.CondensedPrint, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public void SetCondensedPrint(boolean value) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.CondensedPrint, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * Reads the DublReceipts variable; SetDuplicateRec below writes the same variable with "1" or
     * "0".
     */
    public boolean GetDuplicateRec() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.DublReceipts, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public void SetDuplicateRec(boolean value) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DublReceipts, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * GetPrintVAT and GetVatPrint both read VatPrintEnable, and SetPrintVAT and SetVatPrintEnable
     * both write it, so either pair reaches the same setting.
     */
    public boolean GetPrintVAT() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.VatPrintEnable, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public void SetPrintVAT(boolean value) throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.VatPrintEnable, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    public boolean GetNearPaperEndEnabled() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EnableNearPaperEnd, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }


    /**
     * Returns the model's array directly with no command sent and no checkErrorCode, which is why
     * it declares no checked exceptions.
     */
    public String[] GetPrintColumnsSupported() {
        return getConnectedModelV2().getPrintColumnsSupported();
    }

    public boolean GetDoveritelPrint() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.DoveritelPrint, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public boolean GetVatPrint() throws IOException, FiscalException {

        FiscalResponse l_response = new FiscalResponse(0);

        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.VatPrintEnable, "0");
        checkErrorCode(l_response);
        return l_response.getString("VarValue").equals("1");
    }

    public void SetNearPaperEndEnabled(boolean value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EnableNearPaperEnd, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    public void SetDoveritelPrint(boolean value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.DoveritelPrint, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    public void SetVatPrintEnable(boolean value) throws IOException, FiscalException {
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.VatPrintEnable, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    public void SetEcrMidnightWarning(boolean warn) throws IOException, FiscalException{

    }

    /**
     * Reads BarCodeHeight at index "0" and returns it through getInt; it pairs with either
     * SetBarCodeHeight or SetBarcodeHeight.
     */
    public int GetBarcodeHeight() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BarCodeHeight, "0");
        checkErrorCode(l_response);
        return l_response.getInt("VarValue");
    }

    /**
     * Differs from SetBarCodeHeight above only in name capitalisation and the missing connection
     * guard; both send the height as decimal text.
     */
    public void SetBarcodeHeight(int height) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BarCodeHeight, "", String.valueOf(height));
        checkErrorCode(l_response);
    }

    public int GetAutoPowerOff() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.AutoPowerOff, "0");
        checkErrorCode(l_response);
        return l_response.getInt("VarValue");
    }

    /**
     * int overload of SetAutoPowerOff: the minutes value is written as decimal text, so 15 goes
     * out as "15".
     */
    public void SetAutoPowerOff(int minutes) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.AutoPowerOff, "", String.valueOf(minutes));
        checkErrorCode(l_response);
    }

    /**
     * Reads BkLight_AutoOff at index "0" as an int, the same value SetBkLightAutoOff writes in
     * decimal.
     */
    public int GetBkLightAutoOff() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.BkLight_AutoOff, "0");
        checkErrorCode(l_response);
        return l_response.getInt("VarValue");
    }

    public void SetBkLightAutoOff(int minutes) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.BkLight_AutoOff, "", String.valueOf(minutes));
        checkErrorCode(l_response);
    }

    /**
     * Uses get rather than getString to fetch VarValue, but still treats only "1" as true.
     */
    public boolean GetEcrSafeOpening() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrSafeOpening, "0");
        checkErrorCode(l_response);
        return l_response.get("VarValue").equals("1");
    }

    public void SetEcrSafeOpening(boolean value) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrSafeOpening, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * Boolean read of EcrConnectedGroupsReport; any value other than "1" returns false.
     */
    public boolean GetEcrConnectedGroupsReport() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrConnectedGroupsReport, "0");
        checkErrorCode(l_response);
        return l_response.get("VarValue").equals("1");
    }

    public void SetEcrConnectedGroupsReport(boolean value) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrConnectedGroupsReport, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * Boolean read of EcrPluDailyClearing, paired with the setter below that writes "1" or "0".
     */
    public boolean GetEcrPluDailyClearing() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrPluDailyClearing, "0");
        checkErrorCode(l_response);
        return l_response.get("VarValue").equals("1");
    }

    public void SetEcrPluDailyClearing(boolean value) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrPluDailyClearing, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * Boolean read of EcrConnectedCashReport with the same "1"-means-true rule as the other
     * getters.
     */
    public boolean GetEcrConnectedCashReport() throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.EcrConnectedCashReport, "0");
        checkErrorCode(l_response);
        return l_response.get("VarValue").equals("1");
    }

    public void SetEcrConnectedCashReport(boolean value) throws IOException, FiscalException{
        FiscalResponse l_response = new FiscalResponse(0);
        l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.EcrConnectedCashReport, "", (value ? "1" : "0"));
        checkErrorCode(l_response);
    }

    /**
     * Reads and sets the device clock through commands 62 and 61 rather than the 255 variable
     * table, reusing the connection accessors and checkErrorCode inherited from cmdConfig.
     */
    public static class DateTime extends cmdConfig {

        /**
         * Returns the reply's dateTime field as raw text; getDate and getTime each call this
         * again, so reading both sends two separate commands.
         */
        public String getDateTime() throws FiscalException, IOException {
            FiscalResponse l_response = new FiscalResponse(0);

            if (isConnectedDeviceV2()) {
                l_response = getConnectedModelV2().command62Variant0Version0();
            }
            checkErrorCode(l_response);

            return l_response.get("dateTime");
        }

        public String getDate() throws IOException, FiscalException {

            String dt = getDateTime();
            // Keeps the text before the first space, so a reply made of a date, a space and a time
            // yields just the date part; a reply with no space comes back whole.
            String date = dt.split(" ")[0];
            return date;
        }

        public String getTime() throws IOException, FiscalException {

            String dt = getDateTime();
            // Keeps the second space-separated token; a reply with no space has only one element
            // after split, so index 1 throws ArrayIndexOutOfBoundsException.
            String time = dt.split(" ")[1];
            return time;
        }

        public void setDateTime(String date, String time) throws IOException, FiscalException, ParseException {
            FiscalResponse l_response = new FiscalResponse(0);
            // Built per call, so no SimpleDateFormat instance, a class that is not thread-safe, is
            // shared between callers.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
            // Throws ParseException if the date and time do not match the expected format
            format.parse(date + " " + time);

            // The parsed Date is discarded and the original text is what gets sent; because the
            // parse is lenient by default and parse(String) ignores trailing text, values such as
            // month 13 still pass this check.
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().command61Variant0Version0(date + " " + time);
            checkErrorCode(l_response);
        }
    }

    /**
     * Header and footer lines are addressed by an index string under the Header and Footer
     * variables; the fixed-number setters below write line N at index N-1.
     */
    public static class HeaderFooter extends cmdConfig {

        /**
         * Static, unlike getFooterLinesCount, and returns the model's getMaxHeaderLines value
         * without sending a command or calling checkErrorCode.
         */
        public static int getHeaderLinesCount() {
            return getConnectedModelV2().getMaxHeaderLines();
        }

        /**
         * Returns null when no V2 device is connected, because the read and checkErrorCode only
         * run inside the guard; a null i becomes the index text "null" through String.valueOf.
         */
        public String getHeaderLines(Integer i) throws IOException, FiscalException {
            String l_Return = null;
            FiscalResponse l_response = new FiscalResponse(0);

            if (isConnectedDeviceV2()) {
                l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.Header, String.valueOf(i));
                checkErrorCode(l_response);
                l_Return = l_response.get("VarValue");
            }
            return l_Return;
        }

        /**
         * line.toString() requires a non-null line; the number is sent unchanged, so to match
         * setHeaderLine10, which writes the tenth line at "9", pass the zero-based index here.
         */
        public void setHeaderLines(Integer line, String msg) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);

            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Header, line.toString(), msg);
            checkErrorCode(l_response);
        }


        /**
         * Instance method, unlike the static getHeaderLinesCount, returning the model's
         * getMaxFooterLines value with no device command.
         */
        public int getFooterLinesCount() {
            return getConnectedModelV2().getMaxFooterLines();
        }

        /**
         * Same flow as getHeaderLines but on Footer: null when not connected, otherwise VarValue
         * after checkErrorCode.
         */
        public String getFooterLines(int i) throws IOException, FiscalException {
            String l_Return = null;
            FiscalResponse l_response = new FiscalResponse(0);

            if (isConnectedDeviceV2()) {
                l_response = getConnectedModelV2().Command255Read(FiscalDeviceV2.cmd255Name.Footer, String.valueOf(i));
                checkErrorCode(l_response);
                l_Return = l_response.get("VarValue");
            }
            return l_Return;
        }

        /**
         * Like setHeaderLines, a null line throws NullPointerException from toString before any
         * command is sent.
         */
        public void setFooterLines(Integer line, String msg) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);

            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, line.toString(), msg);
            checkErrorCode(l_response);
        }


        // Header
        public void setHeaderLine10(String data) throws IOException, FiscalException {
            // The tenth header line is written at zero-based index "9".
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Header, "9", data);
            checkErrorCode(l_response);
        }

        // Footer
        public void setFooterLine1(String data) throws IOException, FiscalException {
            // Footer lines one to ten map to indexes "0" to "9", so setFooterLine1 writes index
            // "0" and setFooterLine4 writes index "3".
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "0", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine2(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "1", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine3(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "2", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine4(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "3", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine5(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "4", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine6(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "5", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine7(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "6", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine8(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "7", data);
            checkErrorCode(l_response);
        }

        public void setFooterLine9(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "8", data);
            checkErrorCode(l_response);
        }

        /**
         * Highest fixed footer index; nothing here compares it with getFooterLinesCount before
         * writing.
         */
        public void setFooterLine10(String data) throws IOException, FiscalException {
            FiscalResponse l_response = new FiscalResponse(0);
            if (isConnectedDeviceV2())
                l_response = getConnectedModelV2().Command255Write(FiscalDeviceV2.cmd255Name.Footer, "9", data);
            checkErrorCode(l_response);
        }
    }
}
