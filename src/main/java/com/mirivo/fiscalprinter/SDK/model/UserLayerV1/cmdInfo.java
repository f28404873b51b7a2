/*
 * Reads information from a connected fiscal device, either an ECR or a printer, by sending
 * numbered command variants and turning the named fields of each FiscalResponse into strings,
 * ints, byte arrays or small model objects. Most getters follow one pattern: start from an empty
 * FiscalResponse(0), send the command through whichever V1 connection the inherited isConnectedECR
 * or isConnectedPrinter check selects, call checkErrorCode, then read keys from the reply. The
 * printer check always runs after the ECR check, so when both report connected, the printer's
 * reply is the one that is read. Some queries send different commands or arguments to each device
 * kind, and the nested models only carry the values the getters copy into them.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV1;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

/**
 * Holds no fields of its own: each query reaches the device through MirivoFiscalDevice's static V1
 * connection accessors and its inherited instance checks, so calls share whatever connection state
 * that base class holds.
 */
public class cmdInfo extends MirivoFiscalDevice {

    /**
     * Returns the ClosureDate field of command 64 variant 0, sending "0" to an ECR but "*0" to a
     * printer, because the two device kinds take different argument forms for the same query.
     */
    public String GetLastFiscalRecordDate() throws Exception {

        // Created up front so a response object exists even when neither connection check passes;
        // the field read below then runs against this empty response.
        FiscalResponse response = new FiscalResponse(0);
        String strAns = null;

        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command64Variant0Version0("0");
        }

        // This is a separate if, not an else, so with both connections reported the printer call
        // runs second and its reply replaces the ECR's.
        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command64Variant0Version0("*0");
        }
        // Runs after the device exchange and before any field is read, so the reply is only used
        // once this check has returned.
        checkErrorCode();
        strAns = response.get("ClosureDate");

        return strAns;
    }

    /**
     * Builds the tax number from two fields of command 99's reply rather than one.
     */
    public String GetTaxNumber() throws Exception {
        String strAns = "";
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command99Variant0Version0();
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command99Variant0Version0();
        }
        checkErrorCode();
        // The two parts are joined with no separator, so a Name of "12" and a Text of "345" give
        // "12345".
        strAns = response.get("Name") + response.get("Text");
        return strAns;
    }

    /**
     * Sends command 90 with an empty argument on either device kind and returns its Ser field as
     * the serial number.
     */
    public String GetDeviceSerialNumber() throws Exception {

        FiscalResponse response = new FiscalResponse(0);
        String strAns = null;

        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command90Variant0Version0("");
        }
        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command90Variant0Version0("");
        }
        checkErrorCode();

        strAns = response.get("Ser");
        return strAns;

    }

    /**
     * With clear set, the printer receives "CLEAR" as the command 32 argument, otherwise an empty
     * string; an ECR connection throws UnsupportedOperationException before anything is sent.
     */
    public int GetErrorCode(boolean clear) throws Exception {

        FiscalResponse response = new FiscalResponse(0);
        int intAns = 0;

        if (isConnectedECR()) {

            throw new UnsupportedOperationException("Not supported yet.");
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command32Variant0Version0(clear ? "CLEAR" : "");
        }
        // Reads ErrCode with getInt directly, without the checkErrorCode call the other getters
        // make, so the device's code comes back as the return value.
        intAns = response.getInt("ErrCode");
        return intAns;
    }

    public void GetModeConnectionWithPC() throws Exception {
        checkErrorCode();
        throw new UnsupportedOperationException("Not supported yet.");
    }


    /**
     * Sends command 74 with the caller's mode string unchanged to either device kind, then packs
     * the six status strings of the reply into one byte array.
     */
    public byte[] GetStatus(String mode) throws Exception {
        FiscalResponse response = new FiscalResponse(0);

        byte[] ansL = null;
        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command74Variant0Version0(mode);
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command74Variant0Version0(mode);
        }
        checkErrorCode();
        // Joins S0 through S5 in that order, so the first status field ends up at the front of the
        // returned array.
        String strAns = response.getString("S0") + response.getString("S1") + response.getString("S2") + response.getString("S3") + response.getString("S4") + response.getString("S5");
        // Sized at one byte per char of the joined string, and toAnsi fills it from offset 0, so
        // six one-char status fields give a 6-byte result.
        ansL = new byte[strAns.length()];
        AbstractTransportProtocol.toAnsi(strAns, ansL, 0, 1251);
        return ansL;
    }


    public int GetRemainingZReportEntries() throws Exception {
        checkErrorCode();
        throw new UnsupportedOperationException("Not supported yet.");
    }


    /**
     * Sends command 103 and wraps the reply's eight tax values, the two flags and the invoice
     * number in a CurrentReceiptInfo.
     */
    public CurrentReceiptInfo GetCurrentReceipt() throws Exception {
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command103Variant0Version0();
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command103Variant0Version0();
        }
        checkErrorCode();

        // The tax values pass through as raw strings; Inv and CanVd are true only when the field
        // is exactly "1", and calling equals on the literal makes a null field give false instead
        // of a NullPointerException.
        CurrentReceiptInfo item = new CurrentReceiptInfo(
                response.get("TaxA"),
                response.get("TaxB"),
                response.get("TaxC"),
                response.get("TaxD"),
                response.get("TaxE"),
                response.get("TaxF"),
                response.get("TaxG"),
                response.get("TaxH"),
                "1".equals(response.get("Inv")),
                "1".equals(response.get("CanVd")),
                response.getInt("InvNum"));
        return item;
    }

    /**
     * Copies the four payment kinds from command 110 into a fresh DailyInfoModel; Pay1 to Pay11
     * are left null.
     */
    public DailyInfoModel GetDailyPayments() throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        DailyInfoModel item = new DailyInfoModel();

        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command110Variant0Version0();
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command110Variant0Version0();
        }
        // These setters run before the checkErrorCode call below, so the model is already filled
        // when that check happens.
        item.setCash(response.get("Cash"));
        item.setCredit(response.get("Credit"));
        item.setDebit(response.get("Debit"));
        item.setCheque(response.get("Cheque"));

        checkErrorCode();

        return item;
    }

    /**
     * Gathers the count and the sum in two rounds with a checkErrorCode call between them, so the
     * second command is only sent once the first round's check has returned.
     */
    public DailyInfoModel GetDailyNumAndSumsOfSells() throws Exception {

        DailyInfoModel result = new DailyInfoModel();
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            // On an ECR the client count comes from the qKLN field of command 65 variant 1.
            response = MirivoFiscalDevice.getConnectedECRV1().command65Variant1Version0();
            result.setNumberOfClients(response.get("qKLN"));
        }

        if (isConnectedPrinter()) {
            // On a printer the count comes from FiscRec of command 37 variant 0.
            response = MirivoFiscalDevice.getConnectedPrinterV1().command37Variant0Version0("");
            result.setNumberOfClients(response.get("FiscRec"));
        }

        checkErrorCode();

        if (isConnectedECR()) {
            // The ECR sends the same command 65 variant 1 again, and the sum is taken from sPROD
            // of this second reply.
            response = MirivoFiscalDevice.getConnectedECRV1().command65Variant1Version0();
            result.setSumOfSells(response.get("sPROD"));
        }

        if (isConnectedPrinter()) {
            // The printer switches to command 37 variant 1 and takes its Total field as the sum.
            response = MirivoFiscalDevice.getConnectedPrinterV1().command37Variant1Version0("");
            result.setSumOfSells(response.get("Total"));
        }
        checkErrorCode();

        // The model was built with the no-argument constructor and type is never set, so getType
        // returns 0, the DAY_INFO_payments value, not DAY_INFO_sells.
        return result;
    }

    /**
     * Only a printer is served: an ECR throws UnsupportedOperationException, and the printer
     * answers through command 37 variant 2.
     */
    public DailyInfoModel GetDailyNumAndSumsOfDiscountsSurcharges() throws Exception {
        DailyInfoModel result = new DailyInfoModel();
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command37Variant2Version0("");
        }


        checkErrorCode();
        // Discount and MarkUp keys map to the discount and surcharge fields; the N keys hold
        // counts and the S keys hold sums.
        result.setNumberOfDiscounts(response.get("DiscountN"));
        result.setSumOfDiscounts(response.get("DiscountS"));
        result.setNumberOfSurcharges(response.get("MarkUpN"));
        result.setSumOfSurcharges(response.get("MarkUpS"));

        return result;
    }

    /**
     * Sends the same command 37 variant 2 as the discount query and reads a different set of keys
     * from its reply; an ECR throws UnsupportedOperationException.
     */
    public DailyInfoModel GetDailyNumAndSumsOfVoided() throws Exception {
        DailyInfoModel result = new DailyInfoModel();
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");


        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command37Variant2Version0("");
        }

        checkErrorCode();
        // Void keys fill the correction fields and Cancel keys fill the annulled fields.
        result.setNumberOfCorrections(response.get("VoidN"));
        result.setSumOfCorrections(response.get("VoidS"));
        result.setNumberOfAnnulled(response.get("CancelN"));
        result.setSumOfAnnulled(response.get("CancelS"));

        return result;
    }

    /**
     * Reads cash-in and cash-out counts and sums from printer command 37 variant 3; the F-suffixed
     * fields stay null and an ECR throws UnsupportedOperationException.
     */
    public DailyInfoModel GetDailyCashCashInOut() throws Exception {
        DailyInfoModel result = new DailyInfoModel();
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        if (isConnectedPrinter()) {

            response = MirivoFiscalDevice.getConnectedPrinterV1().command37Variant3Version0("");

        }


        checkErrorCode();
        result.setNumberOfCashIn(response.get("CashInN"));
        result.setSumOfCashIn(response.get("CashInS"));
        result.setNumberOfCashOut(response.get("CashOutN"));
        result.setSumOfCashOut(response.get("CashOutS"));

        return result;
    }

    public OperatorInfoModel GetOperatorInfo(int operatorIndex) throws Exception {
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        checkErrorCode();

        OperatorInfoModel item = new OperatorInfoModel(operatorIndex, GetOperName(operatorIndex - 1), response.getInt("receipts"), response.getDouble("total"), response.getInt("nDiscount"), response.getDouble("discount"), response.getInt("nSurcharge"), response.getDouble("surcharge"), response.getInt("nVoid"), response.getDouble("void"));
        return item;
    }

    /**
     * Sends command 112 with the index as a decimal string and returns the Name field of the
     * reply.
     */
    public String GetOperName(int operatorIndex) throws Exception {
        String strAns = null;
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            // The index goes out as text, so operatorIndex 2 is sent as "2"; no range check is
            // made here.
            response = MirivoFiscalDevice.getConnectedECRV1().command112Variant0Version0(String.valueOf(operatorIndex));
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command112Variant0Version0(String.valueOf(operatorIndex));
        }

        checkErrorCode();
        strAns = response.getString("Name");
        return strAns;

    }

    /**
     * Sends the same command 112 as GetOperName and reads Password instead, so getting both name
     * and password costs two device exchanges.
     */
    public String GetOperPasw(int operatorIndex) throws Exception {
        String strAns = null;
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command112Variant0Version0(String.valueOf(operatorIndex));
        }

        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command112Variant0Version0(String.valueOf(operatorIndex));
        }

        checkErrorCode();

        strAns = response.getString("Password");
        return strAns;
    }

    /**
     * Sends command 88 with the department index as a decimal string, for example 5 as "5", and
     * returns a DepartmentData built from the reply.
     */
    public DepartmentData GetDepartmentData(int deptIndex) throws Exception {
        FiscalResponse response = new FiscalResponse(0);


        if (isConnectedECR()) {
            response = MirivoFiscalDevice.getConnectedECRV1().command88Variant0Version0(String.valueOf(deptIndex));
        }
        if (isConnectedPrinter()) {
            response = MirivoFiscalDevice.getConnectedPrinterV1().command88Variant0Version0(String.valueOf(deptIndex));
        }


        checkErrorCode();

        // Only an ExitCode of exactly "P" copies the department values; any other code gives the
        // all-empty result below.
        if (response.get("ExitCode").equals("P")) {
            return new DepartmentData(
                    response.get("TaxGr"),
                    response.get("RecSales"),
                    response.get("RecSum"),
                    response.get("TotSales"),
                    response.get("TotSum"),
                    response.get("Line1"),
                    response.get("Line2")
            );
        } else {
            // Uses empty strings rather than nulls, so callers of this branch get "" from every
            // getter instead of null.
            return new DepartmentData("", "", "", "", "", "", "");
        }
    }

    public String GetAPN(int UseSaloon) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String GetAPNUser(int UseSaloon) throws Exception {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String GetAPNPass(int UseSaloon) throws Exception {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void GetSimPin() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void GetSimICCID() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void GetSimIMSI() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void GetSimTelNumber() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String GetLanMAC() throws Exception {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Boolean GetDHCPenable() throws Exception {
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * One mutable holder shared by every daily query; each query fills only its own group of
     * fields, and the int type tag names the group a constructor was built for.
     */
    public static class DailyInfoModel {

        /**
         * Filled by GetDailyPayments through setters, or by the 4- and 15-argument constructors.
         */
        private String Cash;
        private String Credit;
        private String Debit;
        private String Cheque;

        /**
         * Set only through the 15-argument constructor or their setters; none of the query methods
         * here write them.
         */
        private String Pay1;
        private String Pay2;
        private String Pay3;
        private String Pay4;
        private String Pay5;
        private String Pay6;
        private String Pay7;
        private String Pay8;
        private String Pay9;
        private String Pay10;
        private String Pay11;

        /**
         * Filled by GetDailyCashCashInOut through setters, or by the 8-argument constructor.
         */
        private String numberOfCashIn;
        private String sumOfCashIn;
        private String numberOfCashOut;
        private String sumOfCashOut;

        private String Closure;
        private String Receipt;

        /**
         * Written only by the 8-argument constructor or their setters.
         */
        private String numberOfCashInF;
        private String sumOfCashInF;
        private String numberOfCashOutF;
        private String sumOfCashOutF;

        /**
         * Corrections and annulled values come from GetDailyNumAndSumsOfVoided or from the typed
         * constructor with DAY_INFO_corrections_annulled.
         */
        private String numberOfCorrections;
        private String sumOfCorrections;
        private String numberOfAnnulled;
        private String sumOfAnnulled;
        private String numberOfSurcharges;
        private String sumOfSurcharges;

        private String numberOfDiscounts;
        private String sumOfDiscounts;
        /**
         * Written by GetDailyNumAndSumsOfSells or the 2-argument constructor.
         */
        private String numberOfClients;
        private String sumOfSells;

        public String getCash() {
            return Cash;
        }

        public void setCash(String cash) {
            Cash = cash;
        }

        public String getCredit() {
            return Credit;
        }

        public void setCredit(String credit) {
            Credit = credit;
        }

        public String getDebit() {
            return Debit;
        }

        public void setDebit(String debit) {
            Debit = debit;
        }

        public String getCheque() {
            return Cheque;
        }

        public void setCheque(String cheque) {
            Cheque = cheque;
        }

        public String getPay7() {
            return Pay7;
        }

        public void setPay7(String pay7) {
            Pay7 = pay7;
        }

        public String getPay8() {
            return Pay8;
        }

        public void setPay8(String pay8) {
            Pay8 = pay8;
        }

        public String getPay9() {
            return Pay9;
        }

        public void setPay9(String pay9) {
            Pay9 = pay9;
        }

        public String getPay10() {
            return Pay10;
        }

        public void setPay10(String pay10) {
            Pay10 = pay10;
        }

        public String getPay11() {
            return Pay11;
        }

        public void setPay11(String pay11) {
            Pay11 = pay11;
        }

        /**
         * The tag takes one of the five DAY_INFO constants from 0 to 4; constructors that do not
         * assign it leave the default 0, which equals DAY_INFO_payments.
         */
        private int type;
        public static final int DAY_INFO_payments = 0;
        public static final int DAY_INFO_sells = 1;
        public static final int DAY_INFO_discounts_surcharges = 2;
        public static final int DAY_INFO_corrections_annulled = 3;
        public static final int DAY_INFO_cash_in_out = 4;

        /**
         * @param Cash
         * @param Credit
         * @param Debit
         * @param Cheque
         */
        public DailyInfoModel(String Cash, String Credit, String Debit, String Cheque) {
            // Does not assign type, so the model reports the default 0, DAY_INFO_payments.
            this.Cash = Cash;
            this.Credit = Credit;
            this.Debit = Debit;
            this.Cheque = Cheque;
        }

        /**
         * @param Cash
         * @param Credit
         * @param Debit
         * @param Cheque
         * @param Pay1
         * @param Pay2
         * @param Pay3
         * @param Pay4
         * @param Pay5
         * @param Pay6
         * @param Pay7
         * @param Pay8
         * @param Pay9
         * @param Pay10
         * @param Pay11
         **/

        public DailyInfoModel(String Cash, String Credit, String Debit, String Cheque, String Pay1, String Pay2, String Pay3, String Pay4, String Pay5, String Pay6, String Pay7, String Pay8, String Pay9, String Pay10, String Pay11) {
            // Stores the four base payment kinds and all eleven numbered payments; type stays at
            // 0.
            this.Cash = Cash;
            this.Credit = Credit;
            this.Debit = Debit;
            this.Cheque = Cheque;

            this.Pay1 = Pay1;
            this.Pay2 = Pay2;
            this.Pay3 = Pay3;
            this.Pay4 = Pay4;
            this.Pay5 = Pay5;
            this.Pay6 = Pay6;
            this.Pay7 = Pay7;
            this.Pay8 = Pay8;
            this.Pay9 = Pay9;
            this.Pay10 = Pay10;
            this.Pay11 = Pay11;
        }

        /**
         * @param numberOfClients
         * @param sumOfSells
         */
        public DailyInfoModel(String numberOfClients, String sumOfSells) {
            // The only constructor that marks the model as DAY_INFO_sells.
            type = DAY_INFO_sells;
            this.numberOfClients = numberOfClients;
            this.sumOfSells = sumOfSells;
        }

        /**
         * @param Type
         * @param numberOfSurcharges  Количество начислений или сторнированых чеков
         * @param sumOfSurcharges     Сумма начислений или сторнированых чеков
         * @param numberOfDiscounts   Количиство скидок или аннулиронваных чеков
         * @param sumOfDiscounts      Сумма скидок или аннулиронваных чеков
         */
        public DailyInfoModel(int Type, String numberOfSurcharges, String sumOfSurcharges, String numberOfDiscounts, String sumOfDiscounts) {
            // The four values are routed by Type: DAY_INFO_discounts_surcharges keeps the
            // parameter names, while DAY_INFO_corrections_annulled sends surcharge values to
            // corrections and discount values to annulled. For example (3, "2", "10.00", "1",
            // "5.00") sets corrections to "2" and "10.00" and annulled to "1" and "5.00"; any
            // other Type only stores the tag.
            type = Type;
            switch (type) {
                case DAY_INFO_discounts_surcharges:
                    this.numberOfSurcharges = numberOfSurcharges;
                    this.sumOfSurcharges = sumOfSurcharges;
                    this.numberOfDiscounts = numberOfDiscounts;
                    this.sumOfDiscounts = sumOfDiscounts;
                    break;
                case DAY_INFO_corrections_annulled:
                    this.numberOfCorrections = numberOfSurcharges;
                    this.sumOfCorrections = sumOfSurcharges;
                    this.numberOfAnnulled = numberOfDiscounts;
                    this.sumOfAnnulled = sumOfDiscounts;
                    break;
            }
        }

        /**
         * @param numberOfCashIn
         * @param sumOfCashIn
         * @param numberOfCashOut
         * @param sumOfCashOut
         * @param numberOfCashInF
         * @param sumOfCashInF
         * @param numberOfCashOutF
         * @param sumOfCashOutF
         */
        public DailyInfoModel(String numberOfCashIn, String sumOfCashIn, String numberOfCashOut, String sumOfCashOut, String numberOfCashInF, String sumOfCashInF, String numberOfCashOutF, String sumOfCashOutF) {
            // Sets the regular and F-suffixed cash fields together and tags the model
            // DAY_INFO_cash_in_out.
            this.numberOfCashIn = numberOfCashIn;
            this.sumOfCashIn = sumOfCashIn;
            this.numberOfCashOut = numberOfCashOut;
            this.sumOfCashOut = sumOfCashOut;

            this.numberOfCashInF = numberOfCashInF;
            this.sumOfCashInF = sumOfCashInF;
            this.numberOfCashOutF = numberOfCashOutF;
            this.sumOfCashOutF = sumOfCashOutF;

            type = DAY_INFO_cash_in_out;
        }

        /**
         * Leaves every field null and type at 0; the query methods start from this and fill their
         * group through setters.
         */
        public DailyInfoModel() {
        }

        public int getType() {
            return type;
        }

        /**
         * Accepts any int, so a value outside the DAY_INFO constants is stored as given.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getPay1() {
            return Pay1;
        }

        public void setPay1(String Pay1) {
            this.Pay1 = Pay1;
        }

        public String getPay2() {
            return Pay2;
        }

        public void setPay2(String Pay2) {
            this.Pay2 = Pay2;
        }

        public String getPay3() {
            return Pay3;
        }

        public void setPay3(String Pay3) {
            this.Pay3 = Pay3;
        }

        public String getPay4() {
            return Pay4;
        }

        public void setPay4(String Pay4) {
            this.Pay4 = Pay4;
        }

        public String getPay5() {
            return Pay5;
        }

        public void setPay5(String Pay5) {
            this.Pay5 = Pay5;
        }

        public String getPay6() {
            return Pay6;
        }

        public void setPay6(String Pay6) {
            this.Pay6 = Pay6;
        }

        public String getNumberOfCashInF() {
            return numberOfCashInF;
        }

        public void setNumberOfCashInF(String numberOfCashInF) {
            this.numberOfCashInF = numberOfCashInF;
        }

        public String getSumOfCashInF() {
            return sumOfCashInF;
        }

        public void setSumOfCashInF(String sumOfCashInF) {
            this.sumOfCashInF = sumOfCashInF;
        }

        public String getNumberOfCashOutF() {
            return numberOfCashOutF;
        }

        public void setNumberOfCashOutF(String numberOfCashOutF) {
            this.numberOfCashOutF = numberOfCashOutF;
        }

        public String getSumOfCashOutF() {
            return sumOfCashOutF;
        }

        public void setSumOfCashOutF(String sumOfCashOutF) {
            this.sumOfCashOutF = sumOfCashOutF;
        }

        public String getNumberOfClients() {
            return numberOfClients;
        }

        public void setNumberOfClients(String numberOfClients) {
            this.numberOfClients = numberOfClients;
        }

        public String getSumOfSells() {
            return sumOfSells;
        }

        public void setSumOfSells(String sumOfSells) {
            this.sumOfSells = sumOfSells;
        }

        public String getNumberOfSurcharges() {
            return numberOfSurcharges;
        }

        public void setNumberOfSurcharges(String numberOfSurcharges) {
            this.numberOfSurcharges = numberOfSurcharges;
        }

        public String getSumOfSurcharges() {
            return sumOfSurcharges;
        }

        public void setSumOfSurcharges(String sumOfSurcharges) {
            this.sumOfSurcharges = sumOfSurcharges;
        }

        public String getNumberOfDiscounts() {
            return numberOfDiscounts;
        }

        public void setNumberOfDiscounts(String numberOfDiscounts) {
            this.numberOfDiscounts = numberOfDiscounts;
        }

        public String getSumOfDiscounts() {
            return sumOfDiscounts;
        }

        public void setSumOfDiscounts(String sumOfDiscounts) {
            this.sumOfDiscounts = sumOfDiscounts;
        }

        public String getNumberOfCorrections() {
            return numberOfCorrections;
        }

        public void setNumberOfCorrections(String numberOfCorrections) {
            this.numberOfCorrections = numberOfCorrections;
        }

        public String getSumOfCorrections() {
            return sumOfCorrections;
        }

        public void setSumOfCorrections(String sumOfCorrections) {
            this.sumOfCorrections = sumOfCorrections;
        }

        public String getNumberOfAnnulled() {
            return numberOfAnnulled;
        }

        public void setNumberOfAnnulled(String numberOfAnnulled) {
            this.numberOfAnnulled = numberOfAnnulled;
        }

        public String getSumOfAnnulled() {
            return sumOfAnnulled;
        }

        public void setSumOfAnnulled(String sumOfAnnulled) {
            this.sumOfAnnulled = sumOfAnnulled;
        }

        public String getNumberOfCashIn() {
            return numberOfCashIn;
        }

        public void setNumberOfCashIn(String numberOfCashIn) {
            this.numberOfCashIn = numberOfCashIn;
        }

        public String getSumOfCashIn() {
            return sumOfCashIn;
        }

        public void setSumOfCashIn(String sumOfCashIn) {
            this.sumOfCashIn = sumOfCashIn;
        }

        public String getNumberOfCashOut() {
            return numberOfCashOut;
        }

        public void setNumberOfCashOut(String numberOfCashOut) {
            this.numberOfCashOut = numberOfCashOut;
        }

        public String getSumOfCashOut() {
            return sumOfCashOut;
        }

        public void setSumOfCashOut(String sumOfCashOut) {
            this.sumOfCashOut = sumOfCashOut;
        }
    }

    /**
     * Per-operator totals: counts are ints, Total is a primitive double, and the discount,
     * surcharge and void amounts are boxed Double, so only those three can hold null.
     */
    public static class OperatorInfoModel {

        int Receipts;
        int nDiscount;
        int nSurcharge;
        int nVoid;
        double Total;
        Double Discount;
        Double Surcharge;
        Double Void;
        int index;
        String operatorName;

        public int getIndex() {
            return this.index;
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
         * Stores operatorIndex as given; because Total is a primitive double, a null cannot be
         * passed for it, unlike the three Double amounts.
         */
        public OperatorInfoModel(int operatorIndex, String name, int Receipts, double Total, int nDiscount, Double Discount, int nSurcharge, Double Surcharge, int nVoid, Double Void) {


            this.index = operatorIndex;
            this.operatorName = name;
            this.Receipts = Receipts;
            this.Total = Total;
            this.nDiscount = nDiscount;
            this.Discount = Discount;
            this.nSurcharge = nSurcharge;
            this.Surcharge = Surcharge;
            this.nVoid = nVoid;
            this.Void = Void;
        }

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
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing cmdInfo;
     * GetCurrentReceipt supplies that instance implicitly as this.
     */
    public class CurrentReceiptInfo {
        private String TaxA;
        private String TaxB;
        private String TaxC;
        private String TaxD;
        private String TaxE;
        private String TaxF;
        private String TaxG;
        private String TaxH;
        Boolean Inv;
        Boolean CanVd;


        int InvNmb;

        public CurrentReceiptInfo(String taxA, String taxB, String taxC, String taxD, String taxE, String taxF, String taxG, String taxH, Boolean Inv, Boolean CanVd, int InvNmb) {
            
        }
    }

    /**
     * Plain holder for one department's tax group, receipt and total sales counts and sums, and
     * two text lines, all kept as strings.
     */
    public static class DepartmentData {
        private String TaxGr;
        private String RecSales;
        private String RecSum;
        private String TotSales;
        private String TotSum;
        private String Line1;
        private String Line2;

       public String getTaxGr() {
            return TaxGr;
        }

        public void setTaxGr(String taxGr) {
            TaxGr = taxGr;
        }

        public String getRecSales() {
            return RecSales;
        }

        public void setRecSales(String recSales) {
            RecSales = recSales;
        }

        public String getRecSum() {
            return RecSum;
        }

        public void setRecSum(String recSum) {
            RecSum = recSum;
        }

        public String getTotSales() {
            return TotSales;
        }

        public void setTotSales(String totSales) {
            TotSales = totSales;
        }

        public String getTotSum() {
            return TotSum;
        }

        public void setTotSum(String totSum) {
            TotSum = totSum;
        }

        public String getLine1() {
            return Line1;
        }

        public void setLine1(String line1) {
            Line1 = line1;
        }

        public String getLine2() {
            return Line2;
        }

        public void setLine2(String line2) {
            Line2 = line2;
        }

        /**
         * Takes its seven values in the order GetDepartmentData reads them from the reply,
         * starting with TaxGr and ending with Line2.
         */
        public DepartmentData(String TaxGr, String RecSales, String RecSum, String TotSales, String TotSum, String Line1, String Line2) {
            this.TaxGr = TaxGr;
            this.RecSales = RecSales;
            this.RecSum = RecSum;
            this.TotSales = TotSales;
            this.TotSum = TotSum;
            this.Line1 = Line1;
            this.Line2 = Line2;
        }

        /**
         * Leaves all seven fields null, unlike the all-empty-string instance GetDepartmentData
         * returns when ExitCode is not "P".
         */
        public DepartmentData() {
        }

    }

}
