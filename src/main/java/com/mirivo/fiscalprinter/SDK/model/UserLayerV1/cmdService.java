/*
 * Device-service calls for a fiscal ECR or printer, most following one pattern: send a V1 command
 * on each connection that reports itself connected, run checkErrorCode, then read named fields
 * from the FiscalResponse. The ECR and printer checks are independent. In the VAT and device-info
 * methods a command therefore goes to both devices when both are connected, and a read keeps the
 * printer's response because its branch runs second. The nested VAT class holds rates A to H,
 * currency settings and an enabled mask as state: readVatRates fills it from command 83 variant 1,
 * and saveVatRates writes it back with caller-given rates through variant 0. The error-message
 * methods work only on a printer and throw UnsupportedOperationException on an ECR.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV1;

import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.io.IOException;
import java.util.ArrayList;

public class cmdService extends MirivoFiscalDevice {

    /**
     * Static nested class that is itself a cmdService, so a VAT object also has the device
     * connection and the service calls below. Rates start as empty strings, while multiplier,
     * decimals, currencyName and enabledMask stay null until a setter, readVatRates or
     * initVatEnabled assigns them.
     */
    public static class VAT extends cmdService {

        private String TaxA = "";
        private String TaxB = "";
        private String TaxC = "";
        private String TaxD = "";
        private String TaxE = "";
        private String TaxF = "";
        private String TaxG = "";
        private String TaxH = "";
        private String multiplier;
        private String decimals;
        private String currencyName;
        /**
         * Mask kept as a string; setVatEnabled only accepts exactly eight '0'/'1' characters, the
         * first for rate A and the eighth for rate H.
         */
        private String enabledMask;
        /**
         * Per-rate flags are filled from enabledMask only by readVatRates; their setters change
         * local state alone, since saveVatRates sends the enabledMask string and not these flags.
         */
        private boolean enableTaxA = false;
        private boolean enableTaxB = false;
        private boolean enableTaxC = false;
        private boolean enableTaxD = false;
        private boolean enableTaxE = false;
        private boolean enableTaxF = false;
        private boolean enableTaxG = false;
        private boolean enableTaxH = false;

        public String getTaxA() {
            return TaxA;
        }

        public void setTaxA(String taxA) {
            this.TaxA = taxA;
        }

        public String getTaxB() {
            return TaxB;
        }

        public void setTaxB(String taxB) {
            this.TaxB = taxB;
        }

        public String getTaxC() {
            return TaxC;
        }

        public void setTaxC(String taxC) {
            this.TaxC = taxC;
        }

        public String getTaxD() {
            return TaxD;
        }

        public void setTaxD(String taxD) {
            this.TaxD = taxD;
        }

        public String getTaxE() {
            return TaxE;
        }

        public void setTaxE(String taxE) {
            this.TaxE = taxE;
        }

        public String getTaxF() {
            return TaxF;
        }

        public void setTaxF(String taxF) {
            this.TaxF = taxF;
        }

        public String getTaxG() {
            return TaxG;
        }

        public void setTaxG(String taxG) {
            this.TaxG = taxG;
        }

        public String getTaxH() {
            return TaxH;
        }

        public void setTaxH(String taxH) {
            this.TaxH = taxH;
        }

        public boolean isEnableTaxA() {
            return enableTaxA;
        }

        public void setEnableTaxA(boolean enableTaxA) {
            this.enableTaxA = enableTaxA;
        }

        public boolean isEnableTaxB() {
            return enableTaxB;
        }

        public void setEnableTaxB(boolean enableTaxB) {
            this.enableTaxB = enableTaxB;
        }

        public boolean isEnableTaxC() {
            return enableTaxC;
        }

        public void setEnableTaxC(boolean enableTaxC) {
            this.enableTaxC = enableTaxC;
        }

        public boolean isEnableTaxD() {
            return enableTaxD;
        }

        public void setEnableTaxD(boolean enableTaxD) {
            this.enableTaxD = enableTaxD;
        }

        public boolean isEnableTaxE() {
            return enableTaxE;
        }

        public void setEnableTaxE(boolean enableTaxE) {
            this.enableTaxE = enableTaxE;
        }

        public boolean isEnableTaxF() {
            return enableTaxF;
        }

        public void setEnableTaxF(boolean enableTaxF) {
            this.enableTaxF = enableTaxF;
        }

        public boolean isEnableTaxG() {
            return enableTaxG;
        }

        public void setEnableTaxG(boolean enableTaxG) {
            this.enableTaxG = enableTaxG;
        }

        public boolean isEnableTaxH() {
            return enableTaxH;
        }

        public void setEnableTaxH(boolean enableTaxH) {
            this.enableTaxH = enableTaxH;
        }

        public String getMultiplier() {
            return multiplier;
        }

        public void setMultiplier(String multiplier) {
            this.multiplier = multiplier;
        }

        public String getDecimals() {
            return decimals;
        }

        public void setDecimals(String decimals) {
            this.decimals = decimals;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public String getEnabledMask() {
            return enabledMask;
        }

        public void setEnabledMask(String enabledMask) {
            this.enabledMask = enabledMask;
        }

        /**
         * The rates sent are the parameters, not the TaxA to TaxH fields, while multiplier,
         * decimals, currencyName and enabledMask come from the fields; set them or call
         * readVatRates first, otherwise null values are passed to the command.
         */
        public void saveVatRates(String taxA, String taxB, String taxC, String taxD, String taxE, String taxF, String taxG, String taxH) throws FiscalException, IOException, Exception {
            FiscalResponse response = new FiscalResponse(0);

            // Both branches may run, writing the same settings to an ECR and a printer when both
            // are connected.
            if (isConnectedECR()) {
                getConnectedECRV1().command83Variant0Version0(multiplier, decimals, currencyName, enabledMask, taxA, taxB, taxC, taxD, taxE, taxF, taxG, taxH);
            }
            if (isConnectedPrinter()) {
                getConnectedPrinterV1().command83Variant0Version0(multiplier, decimals, currencyName, enabledMask, taxA, taxB, taxC, taxD, taxE, taxF, taxG, taxH);
            }
            checkErrorCode();
        }

        /**
         * Fetches rates and settings with command 83 variant 1, replaces all twelve stored values
         * with the returned fields, then derives the per-rate flags from the new mask.
         */
        public void readVatRates() throws IOException, Exception {
            FiscalResponse response = new FiscalResponse(0);

            if (isConnectedECR()) {
                response = getConnectedECRV1().command83Variant1Version0();
            }
            // Runs after the ECR branch, so with both connected the printer's answer is the one
            // stored.
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command83Variant1Version0();
            }

            checkErrorCode();

            TaxA = response.get("TaxA");
            TaxB = response.get("TaxB");
            TaxC = response.get("TaxC");
            TaxD = response.get("TaxD");
            TaxE = response.get("TaxE");
            TaxF = response.get("TaxF");
            TaxG = response.get("TaxG");
            TaxH = response.get("TaxH");
            multiplier = response.get("Multiplier");
            decimals = response.get("Decimals");
            currencyName = response.get("Currency_name");
            enabledMask = response.get("EnabledT");

            setVatEnabled(enabledMask);
        }


        /**
         * With a valid mask each flag becomes true exactly when its position holds '1': "10100000"
         * enables A and C and disables the rest. A mask of another length or with other
         * characters, such as "1010", leaves all eight flags as they were.
         */
        private void setVatEnabled(String enabledMask1) throws IOException, FiscalException {

            if (enabledMask1.matches("^[0-1]{8}$") == true) {
                enableTaxA = (enabledMask1.charAt(0) == '1');
                enableTaxB = (enabledMask1.charAt(1) == '1');
                enableTaxC = (enabledMask1.charAt(2) == '1');
                enableTaxD = (enabledMask1.charAt(3) == '1');
                enableTaxE = (enabledMask1.charAt(4) == '1');
                enableTaxF = (enabledMask1.charAt(5) == '1');
                enableTaxG = (enabledMask1.charAt(6) == '1');
                enableTaxH = (enabledMask1.charAt(7) == '1');
            }
        }

        /**
         * Refreshes only enabledMask from command 83 variant 1; rates, currency fields and the
         * per-rate flags keep their values.
         */
        public void initVatEnabled() throws FiscalException, IOException, Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                response = getConnectedECRV1().command83Variant1Version0();
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command83Variant1Version0();
            }
            checkErrorCode();
            enabledMask = response.get("EnabledT");

        }

    }

    /**
     * Writes item "d" through command 43 variant 1 as "1" for true and "0" for false; on an ECR
     * the exception is thrown before any command is sent.
     */
    public void setErrorMessageInResponse(boolean value) throws Exception {
        FiscalResponse fr = new FiscalResponse(0);
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        if (isConnectedPrinter()) {
            fr = getConnectedPrinterV1().command43Variant1Version0("d", (value) ? ("1") : ("0"));
        }

        checkErrorCode();
    }

    /**
     * Reads item "d" with command 43 variant 2; only an ItemValue of exactly "1" gives true, so
     * "0" or any other text gives false.
     */
    public boolean isErrorMessageInResponse() throws Exception {
        FiscalResponse fr = new FiscalResponse(0);
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        if (isConnectedPrinter()) {
            fr = getConnectedPrinterV1().command43Variant2Version0("d");
        }

        checkErrorCode();

        return fr.get("ItemValue").equals("1");

    }

    /**
     * Passes "CLEAR" to command 32 when clearError is true and an empty string otherwise. The
     * returned list has four entries: a summary line, then Command, ErrCode and DateTime as
     * received; for Command "48" and ErrCode "-1" the summary begins "Cmd:48--1" followed by two
     * spaces and the date-time.
     */
    public ArrayList<String> getLastErrorMessage(boolean clearError) throws Exception {
        ArrayList<String> result = new ArrayList<String>();
        FiscalResponse fr = new FiscalResponse(0);
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        if (isConnectedPrinter()) {
            fr = getConnectedPrinterV1().command32Variant0Version0((clearError) ? ("CLEAR") : (""));
        }


        result.add("Cmd:" + fr.get("Command") + "-" + fr.get("ErrCode") + "  " + fr.get("DateTime"));
        result.add(fr.get("Command"));
        result.add(fr.get("ErrCode"));
        result.add(fr.get("DateTime"));

        return result;
    }

    /**
     * Sends command 71 to each connected device and then runs the error check; nothing is
     * returned.
     */
    public void PrintDiagnosticInfo() throws Exception {
        FiscalResponse fr = new FiscalResponse(0);

        if (isConnectedECR()) {
            fr = getConnectedECRV1().command71Variant0Version0();
        }

        if (isConnectedPrinter()) {
            fr = getConnectedPrinterV1().command71Variant0Version0();
        }

        checkErrorCode();

    }

    /**
     * commandCode must be a decimal integer string: "48" becomes 48, while "0x30" or "" makes
     * Integer.valueOf throw NumberFormatException before anything is sent. With both devices
     * connected the printer's raw reply is returned.
     */
    public String customCommand(String commandCode, String args) throws Exception {
        String result = "";

        if (isConnectedECR()) {
            result = getConnectedECRV1().customCommand(Integer.valueOf(commandCode), args);
        }

        if (isConnectedPrinter()) {
            result = getConnectedPrinterV1().customCommand(Integer.valueOf(commandCode), args);
        }

        checkErrorCode();

        return result;
    }

    /**
     * Returns the FM field of command 90 sent with an empty argument; GetDeviceSerialNumber sends
     * the same command and reads Ser instead, so calling both sends it twice.
     */
    public String GetFiscalMemoryNumber() throws Exception {
        String result = "";
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            response = getConnectedECRV1().command90Variant0Version0("");
        }

        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command90Variant0Version0("");
        }

        checkErrorCode();
        result = response.get("FM");

        return result;
    }

    public String GetDeviceSerialNumber() throws Exception {
        String result = "";
        FiscalResponse response = new FiscalResponse(0);

        if (isConnectedECR()) {
            response = getConnectedECRV1().command90Variant0Version0("");
        }

        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command90Variant0Version0("");
        }

        checkErrorCode();
        result = response.get("Ser");

        return result;
    }
}
