/*
 * Wraps the receipt operations of a fiscal device behind one API and sends each operation to
 * whichever of two device interfaces reports itself connected: the ECR one from getConnectedECRV1
 * or the printer one from getConnectedPrinterV1. Most methods follow the same steps. They start
 * with an empty FiscalResponse, call the matching numbered command on each connected interface,
 * run the inherited checkErrorCode, and then read named fields from the response. The nested
 * classes split the work by document kind. FiscalReceipt opens, closes and cancels receipts;
 * FiscalSale and Storno extend it for sale lines and for reversal documents. FiscalTransaction
 * queries status, NonFiscalReceipt prints free text and InvoiceClientInfo sends invoice client
 * data. The enums turn choices into the one-character codes or ordinals that the commands take,
 * and the code keeps no state that forces the steps into any order.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV1;

import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;
import com.mirivo.util.RegExpr;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations associated with receipts
 *
 */
public abstract class cmdReceipt extends MirivoFiscalDevice {

    /**
     * Receipt counter text most recently read from a device response. FiscalReceipt reads it from
     * the AllReceipt or Allreceipt field and NonFiscalReceipt from Allreceipt. Each instance keeps
     * its own copy, and it stays null until one of those calls on that instance assigns it.
     */
    protected String allReceipt;

    /**
     * Sent as the fourth argument of the printer barcode command. Only setPrintBarcodeData changes
     * it, so the choice stays in effect for every later barcode printed through the same instance.
     */
    private String sPrintBCdata = ";"; // ";" hides the barcode data under the barcode, "" prints it

    /**
     * Prints a barcode on the fiscal printer or fiscal ECR
     *
     * @param barcodeText Barcode data to be printed
     * @param type        Barcode type
     * @param Width       Barcode width in dots
     * @param height      Sends "*" with the command when true
     */
    public void printBarcode(String barcodeText, cmdReceipt.BarcdeType type, String Width, boolean height) throws Exception {
        // The response starts as FiscalResponse(0) so the variable is definitely assigned even
        // when no device is connected, as Java requires before it is read; the same opening step
        // repeats in the command methods below.
        FiscalResponse response = new FiscalResponse(0);
        // An ECR connection throws UnsupportedOperationException before any command is sent, so
        // barcodes reach only a printer; with neither device connected nothing is sent and only
        // checkErrorCode runs.
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            // Arguments are the type character from BarcdeType.getId (QRcode gives "Q"), the width
            // string unchanged, "*" when height is true or "" otherwise, the current sPrintBCdata
            // and finally the barcode data; the response is assigned but not read afterwards.
            response = getConnectedPrinterV1().command84Variant0Version0(type.getId(), Width, height ? "*" : "", sPrintBCdata, barcodeText);
        }

        checkErrorCode();
    }

    /**
     * Prints or hides the barcode data under the barcode
     *
     * @param PrintBarcodeData TRUE - prints the barcode data under the barcode FALSE - does not print the barcode data under the barcode
     */
    public void setPrintBarcodeData(boolean PrintBarcodeData) throws Exception {
        // Only later printBarcode calls on this instance are affected; nothing is sent to the
        // device here even though the signature declares Exception.
        if (PrintBarcodeData) { //TRUE - prints the barcode data under the barcode
            this.sPrintBCdata = "";
        } else { //FALSE - does not print the barcode data under the barcode
            this.sPrintBCdata = ";";
        }
    }

    /**
     * Barcode types with the id sent to the device
     */
    public enum BarcdeType {
        /**
         * Each constant carries the single character sent as the barcode type: digits 1 to 5 for
         * the linear symbologies and the letters D and Q for the two-dimensional ones. Reordering
         * the constants changes what fromOrdinal returns but not the characters sent.
         */
        EAN8('1'), EAN13('2'), Code128('3'), ITF1('4'), ITF2('5'), DataMatrix('D'), QRcode('Q');
        private final char id;
        /**
         * Cached copy of values(), because values() builds a new array on every call; fromOrdinal
         * indexes this copy.
         */
        private static BarcdeType[] allValues = values();

        private BarcdeType(char id) {
            this.id = id;
        }

        /**
         * Turns the stored char into a one-character String because the command methods take
         * String parameters, e.g. EAN13 gives "2" and DataMatrix gives "D".
         */
        public String getId() {
            return String.valueOf(id);
        }

        /**
         * Maps an ordinal back to a constant in declaration order, e.g. 0 gives EAN8 and 6 gives
         * QRcode; any n below 0 or above 6 throws ArrayIndexOutOfBoundsException.
         */
        public static BarcdeType fromOrdinal(int n) {
            return allValues[n];
        }
    }

    /**
     * Holds the operator credentials and the receipt numbers of one fiscal document and issues the
     * document-level commands. FiscalSale and Storno extend it and reach the credentials through
     * the package-visible fields.
     */
    public static class FiscalReceipt extends cmdReceipt {

        /**
         * Operator code, password and till number read by the no-argument openFiscalReceipt. The
         * Storno constructors assign them directly. With the no-argument constructor they stay
         * null until the setters run.
         */
        String OpCode;
        String OpPwd;
        String TillNmb;
        /**
         * Defaults to "" rather than null, so openFiscalReceipt() sends an empty UNP when none was
         * given; only the four-argument constructor changes it.
         */
        String UNP = "";
        /**
         * Receipt number text from the last open or close response on this instance; the same text
         * is parsed into the int those methods return.
         */
        private String fiscReceipt;

        public FiscalReceipt() {
        }

        /**
         * Leaves UNP at its default "", so a later openFiscalReceipt() sends an empty UNP.
         */
        public FiscalReceipt(String OpCode, String OpPwd, String TillNmb) {
            this.OpCode = OpCode;
            this.OpPwd = OpPwd;
            this.TillNmb = TillNmb;
        }

        public FiscalReceipt(String OpCode, String OpPwd, String TillNmb, String UNP) {
            this.OpCode = OpCode;
            this.OpPwd = OpPwd;
            this.TillNmb = TillNmb;
            this.UNP = UNP;
        }

        /**
         * Opens a fiscal receipt
         *
         * @param OpCode  Operator Code
         * @param OpPwd   Operator Password
         * @param tillNmb Operator Till Number
         * @param UNP     User Number of the Printer (if known before this moment)
         * @return
         */
        public int openFiscalReceipt(String OpCode, String OpPwd, String tillNmb, String UNP) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            // The arguments go straight to command 48 variant 0; this overload neither reads nor
            // updates the OpCode, OpPwd, TillNmb and UNP fields of this object.
            if (isConnectedECR()) {
                response = getConnectedECRV1().command48Variant0Version0(OpCode, OpPwd, tillNmb, UNP);
            }

            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command48Variant0Version0(OpCode, OpPwd, tillNmb, UNP);
            }

            // Both receipt numbers are copied from the response before checkErrorCode runs, so
            // they are overwritten even if that check then throws.
            this.allReceipt = response.getString("AllReceipt");
            this.fiscReceipt = response.getString("FiscReceipt");

            checkErrorCode();

            // Integer.valueOf parses the stored text, e.g. "0000123" gives 123; text that is null
            // or not a decimal integer throws NumberFormatException.
            return Integer.valueOf(fiscReceipt);
        }

        /**
         * Opens a fiscal receipt
         *
         * @return
         */
        public int openFiscalReceipt() throws Exception {
            FiscalResponse response = new FiscalResponse(0);

            if (isConnectedECR()) {
                // Sends the values set by the constructor or setters. With the three-argument
                // constructor UNP is "", and with the no-argument constructor the credentials are
                // null unless setters ran.
                response = getConnectedECRV1().command48Variant0Version0(OpCode, OpPwd, TillNmb, UNP);
            }

            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command48Variant0Version0(OpCode, OpPwd, TillNmb, UNP);
            }

            // Unlike the four-argument overload, checkErrorCode runs before the fields are copied,
            // so if it throws, the earlier allReceipt and fiscReceipt values are kept.
            checkErrorCode();

            this.allReceipt = response.getString("AllReceipt");
            this.fiscReceipt = response.getString("FiscReceipt");

            return Integer.valueOf(fiscReceipt);
        }

        /**
         * Closes the fiscal receipt
         *
         * @return Fiscal receipt number
         */
        public int closeFiscalReceipt() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                // Command 56 takes no arguments and uses no field of this object; only the
                // response updates the two receipt numbers.
                response = getConnectedECRV1().command56Variant0Version0();
            }

            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command56Variant0Version0();
            }

            this.allReceipt = response.getString("Allreceipt");
            this.fiscReceipt = response.getString("FiscReceipt");

            checkErrorCode();
            // Returns the FiscalReceipt value of the close response parsed with Integer.valueOf,
            // which throws NumberFormatException for null or non-numeric text just as the open
            // methods do.
            return Integer.valueOf(fiscReceipt);
        }

        /**
         * Opens a sales invoice
         *
         * @param OpCode  Operator Code
         * @param OpPwd   Operator Password
         * @param tillNmb Operator Till Number
         * @param UNP
         * @return
         * @throws java.lang.Exception
         */
        public int openInvoice(String OpCode, String OpPwd, String tillNmb, String UNP) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                // Takes the same arguments as the four-argument openFiscalReceipt but uses command
                // 48 variant 1, the variant this class reserves for invoices.
                response = getConnectedECRV1().command48Variant1Version0(OpCode, OpPwd, tillNmb, UNP);
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command48Variant1Version0(OpCode, OpPwd, tillNmb, UNP);
            }
            // checkErrorCode runs before the receipt numbers are copied, as in
            // openFiscalReceipt(), so a throwing check leaves the previous values in place.
            checkErrorCode();

            this.allReceipt = response.getString("AllReceipt");
            this.fiscReceipt = response.getString("FiscReceipt");

            return Integer.valueOf(fiscReceipt);
        }

        /**
         * Sends no command; it asks getStatusBitBol with the arguments 2 and 3. The ECR is checked
         * second, so its answer wins when both interfaces report connected. No checkErrorCode call
         * is made and no exception is declared.
         */
        public boolean isOpen() {
            boolean result = true;
            if (isConnectedPrinter()) {
                result = getConnectedPrinterV1().getStatusBitBol(2, 3);
            }
            if (isConnectedECR()) {
                result = getConnectedECRV1().getStatusBitBol(2, 3);
            }
            return result;
        }

        /**
         * Cancels the current fiscal receipt
         *
         * @return True on success
         */
        public boolean cancel() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedPrinter()) {
                // Command 60 with no arguments; the receipt numbers stored on this object are left
                // untouched by a cancel.
                response = getConnectedPrinterV1().command60Variant0Version0();
            }

            if (isConnectedECR()) {
                response = getConnectedECRV1().command60Variant0Version0();
            }

            checkErrorCode();

            // Returns true whenever checkErrorCode returns normally, because the response content
            // is never inspected; this method cannot return false.
            return true;
        }

        /**
         * Get the UNP (user number of the fiscal printer)
         *
         * @return UNP
         */
        public String getLastUNP() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedPrinter()) {
                // Command 48 variant 2 is used as a query here; the UNP field of the response is
                // returned as text and is not copied into this object's UNP field.
                response = getConnectedPrinterV1().command48Variant2Version0();
            }
            if (isConnectedECR()) {
                response = getConnectedECRV1().command48Variant2Version0();
            }

            checkErrorCode();
            return response.get("UNP");
        }

        /**
         * Get the Next Fiscal Receipt number
         *
         * @return
         */
        public int getNextFiscReceipt() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                response = getConnectedECRV1().command110Variant0Version0();
            }

            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command110Variant0Version0();
            }

            checkErrorCode();

            // Integer.parseInt of the Receipt field, e.g. "45" gives 45; a null or non-numeric
            // value throws NumberFormatException after checkErrorCode has already returned.
            return Integer.parseInt(response.get("Receipt"));
        }

        /**
         * Get the last document number
         *
         * @return
         */
        public String getLastDocNumber() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command113Variant0Version0();
            }

            if (isConnectedECR()) {
                response = getConnectedECRV1().command113Variant0Version0();
            }
            checkErrorCode();
            // Returned as text without parsing, so leading zeros and whatever format the device
            // uses are kept.
            return response.get("DocNum");
        }

        /**
         * Get the operator id
         *
         * @return Operator id
         */
        public String getOpCode() {
            return OpCode;
        }

        /**
         * Set the operator id
         *
         * @param OpCode Operator id
         */
        public void setOpCode(String OpCode) {
            this.OpCode = OpCode;
        }

        /**
         * Get the operator password
         *
         * @return Operator password
         */
        public String getOpPwd() {
            return OpPwd;
        }

        /**
         * Set the operator password
         *
         * @param OpPwd Operator password
         */
        public void setOpPwd(String OpPwd) {
            this.OpPwd = OpPwd;
        }

        /**
         * Get the operator till number
         *
         * @return
         */
        public String getTillNmb() {
            return TillNmb;
        }

        /**
         * Set the operator till number
         *
         * @param TillNo Operator till number
         */
        public void setTillNmb(String TillNo) {
            this.TillNmb = TillNo;
        }

        /**
         * Get the last allreceipt prefix returned by a fiscal operation
         *
         * @return current AllReceipt
         */
        public String getAllreceipt() {
            // Holds whatever the latest open or close call on this instance stored, and null
            // before any such call.
            return this.allReceipt;
        }

        /**
         * Get the last fiscreceipt prefix returned by a fiscal operation
         *
         * @return current FiscReceipt
         */
        public String getFiscReceipt() {
            return this.fiscReceipt;
        }

        /**
         * Print fiscal text
         *
         * @param text Free fiscal text
         */
        public void printFreeText(String text) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedPrinter()) {
                // Command 54 variant 0 takes only the text on both interfaces, so no style or font
                // reaches the device through this overload.
                response = getConnectedPrinterV1().command54Variant0Version0(text);
            }
            if (isConnectedECR()) {
                response = getConnectedECRV1().command54Variant0Version0(text);
            }
            checkErrorCode();
        }

        /**
         * FiscalFreeTextType
         */
        public enum FreeFiscalTextType {
            /**
             * Only the ordinal is sent, from type32dpiA as "0" to type16dpy as "3", so reordering
             * or inserting constants changes the values sent to a printer.
             */
            type32dpiA, type32dpiB, type24dpi, type16dpy
        }

        /**
         * Print fiscal text
         *
         * @param text      Free fiscal text
         * @param bold      Bold text
         * @param highlight Highlighted text
         * @param inverse   Inverted text
         * @param TypeFont  TypeFont
         */
        public void printFreeText(String text, boolean bold, boolean highlight, boolean inverse, FreeFiscalTextType TypeFont) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            // Style letters are appended in the fixed order B, H, I, e.g. bold with inverse gives
            // "BI" and no flags give "".
            String style = "";

            style += bold ? "B" : "";
            style += highlight ? "H" : "";
            style += inverse ? "I" : "";
            if (isConnectedECR()) {
                // The ECR path drops the style and font and sends the plain text with variant 0,
                // so formatting only reaches a printer.
                response = getConnectedECRV1().command54Variant0Version0(text);
            }
            if (isConnectedPrinter()) {
                // Printer variant 1 receives the font ordinal as text, e.g. type24dpi gives "2",
                // followed by the style string and the text.
                response = getConnectedPrinterV1().command54Variant1Version0(String.valueOf(TypeFont.ordinal()), style, text);
            }

            checkErrorCode();
        }

        /**
         * Feed paper a specific number of lines
         *
         * @param lines Number of lines to feed, sent in steps of at most 99
         */
        public void paperFeed(int lines) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            // Splits large counts into commands of 99 lines each. For example, 250 lines send 99
            // and 99 and then 52, while exactly 99 skips the loop and sends a single command of
            // 99.
            while (lines > 99) {
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command44Variant0Version0(String.valueOf(99));
                }
                if (isConnectedECR()) {
                    response = getConnectedECRV1().command44Variant0Version0(String.valueOf(99));
                }
                lines -= 99;
            }

            // The remainder is sent whatever its value, e.g. lines = 0 sends "0" and a negative
            // count is sent as given. checkErrorCode runs only once, after the last command.
            if (isConnectedECR()) {
                response = getConnectedECRV1().command44Variant0Version0(String.valueOf(lines));
            }

            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command44Variant0Version0(String.valueOf(lines));
            }

            checkErrorCode();
        }

        /**
         * Paper-cutter operation, only on printers with a paper-cutting device
         */
        public void paperCutting() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedPrinter()) {
                // The cut command goes only to printers whose isPaperCuttingDevice reports true;
                // otherwise the call does nothing, and no checkErrorCode call follows either way.
                if (getConnectedPrinterV1().isPaperCuttingDevice()) {
                    response = getConnectedPrinterV1().command45Variant0Version0();
                }
            }
            // The ECR check comes after the printer branch, so when both report connected the
            // printer may already have cut before the exception is thrown.
            if (isConnectedECR()) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        }

        /**
         * Cash in/out
         *
         * @param amount if +  cash in if - cash out
         * @return current sum in drawer, amount of the incoming and outgoing service
         */
        public Double[] cashInCashOut(Double amount) throws Exception {
            // Three slots holding the drawer cash sum, the service-in amount and the service-out
            // amount, in that order; they stay null unless the device reports ExitCode "P".
            Double[] result = new Double[3];
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedPrinter()) {
                // amount.toString uses Java's Double formatting. For example, 12.5 becomes "12.5"
                // and -3.0 becomes "-3.0", while magnitudes of ten million or more take exponent
                // form such as "1.0E7". A null amount throws NullPointerException here.
                response = getConnectedPrinterV1().command70Variant0Version0(amount.toString());
            }
            if (isConnectedECR()) {
                response = getConnectedECRV1().command70Variant0Version0(amount.toString());
            }

            // Values are copied only when ExitCode equals "P"; any other code leaves the nulls in
            // place, and that array is returned if checkErrorCode does not throw.
            if (response.get("ExitCode").equals("P")) {
                result[0] = response.getDouble("CashSum");
                result[1] = response.getDouble("ServIn");
                result[2] = response.getDouble("ServOut");
            }

            checkErrorCode();

            return result;
        }

        /**
         * Separating line during report printing
         *
         * @param line Printing format of the separating line
         */
        public void printSeparatingLine(cmdReceipt.SeparatingLine line) throws Exception { //Separating line during report printing.
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                // The SeparatingLine ordinal is shifted by one, so dash sends "1", dash_space "2"
                // and equal "3"; adding or reordering constants changes these codes.
                response = getConnectedECRV1().command92Variant0Version0(String.valueOf(line.ordinal() + 1));
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command92Variant0Version0(String.valueOf(line.ordinal() + 1));
            }
            checkErrorCode();
        }

        /**
         * Drawer kick-out
         *
         * @param kickParam
         */
        public void drawerKickOut(String kickParam) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                // kickParam is forwarded unchanged to command 106 on each connected interface; no
                // check of its content happens here.
                response = getConnectedECRV1().command106Variant0Version0(kickParam);
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command106Variant0Version0(kickParam);
            }
            checkErrorCode();
        }

        /**
         * Adds sale lines, subtotal corrections and payment on top of FiscalReceipt's open, close
         * and cancel. Item data is either passed per call or staged in the s-prefixed fields for
         * the no-argument add().
         */
        public static class FiscalSale extends FiscalReceipt {

            /**
             * Staging fields filled by the setters below. add() without arguments sends
             * sDescriptionL1, sDescriptionL2, sTaxCd, sPrice, sQwan, sUN and sDiscValueStr, and
             * any of these that were never set are sent as null.
             */
            String sDescriptionL1;
            String sDescriptionL2;
            String sTaxCd;
            String sDept;
            String sPrice;
            String sQwan;
            String sUN;
            String sDiscountType;
            String sDiscValueStr;
            String sPLU;
            /**
             * When true, the addByPLU commands receive "D" as their first argument and otherwise
             * ""; no other method reads it.
             */
            private boolean sendToDisplay = false;

            public boolean isSendToDisplay() {
                return sendToDisplay;
            }

            public void setSendToDisplay(boolean sendToDisplay) {
                this.sendToDisplay = sendToDisplay;
            }

            /**
             * Chooses which command variant each add, addByPLU, addByDepartment and subtotal call
             * uses, and in add and subtotal whether a minus sign is forced onto the value; passing
             * null makes those switch statements throw NullPointerException.
             */
            public enum CorrectionType {
                noCorecction, surchargePercentage, discountPercentage, surchargeSum, discountSum;

                private static CorrectionType[] allValues = values();

                /**
                 * 0 gives noCorecction and 4 gives discountSum, following declaration order; other
                 * values throw ArrayIndexOutOfBoundsException.
                 */
                public static CorrectionType fromOrdinal(int n) {
                    return allValues[n];
                }
            }

            public void addByPLU(String PLU, String Quantity, String Price, String sTaxCd, CorrectionType Discount, String DiscValueStr) throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                // For printers, percentage corrections use command 58 variant 0 version 0, while
                // sum corrections and no correction use version 1. DiscValueStr is passed as
                // given, without the sign handling that add applies. The parameter sTaxCd hides
                // the field of the same name.
                switch (Discount) {
                    case discountPercentage:
                    case surchargePercentage:
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command58Variant0Version0(sendToDisplay ? "D" : "", PLU, Quantity, Price, sTaxCd, DiscValueStr);
                        }
                        if (isConnectedECR()) {
                            // ECR calls leave out the tax code and use version 0 for both
                            // percentages and sums; only noCorecction switches the ECR to version
                            // 1.
                            response = getConnectedECRV1().command58Variant0Version0(sendToDisplay ? "D" : "", PLU, Quantity, Price, DiscValueStr);
                        }

                        break;
                    case discountSum:
                    case surchargeSum:
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command58Variant0Version1(sendToDisplay ? "D" : "", PLU, Quantity, Price, sTaxCd, DiscValueStr);
                        }
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command58Variant0Version0(sendToDisplay ? "D" : "", PLU, Quantity, Price, DiscValueStr);
                        }

                        break;

                    case noCorecction:
                        if (isConnectedPrinter()) {
                            // With no correction an empty string replaces DiscValueStr, so any
                            // value the caller passed is ignored.
                            response = getConnectedPrinterV1().command58Variant0Version1(sendToDisplay ? "D" : "", PLU, Quantity, Price, sTaxCd, "");
                        }
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command58Variant0Version1(sendToDisplay ? "D" : "", PLU, Quantity, Price, "");
                        }
                        break;
                }

                checkErrorCode();
            }

            public void add() throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                // Sends the staged fields through command 49 variant 1, the variant that add(...)
                // uses for sum corrections, without forcing any sign on sDiscValueStr. The ECR
                // call has no unit argument, so sUN reaches only a printer.
                if (isConnectedECR()) {
                    response = getConnectedECRV1().command49Variant1Version0(sDescriptionL1, sDescriptionL2, sTaxCd, sPrice, sQwan, sDiscValueStr);
                }

                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command49Variant1Version0(sDescriptionL1, sDescriptionL2, sTaxCd, sPrice, sQwan, sUN, sDiscValueStr);
                }

                checkErrorCode();
            }

            public void addByDepartment(String Dept, String DescriptionL1, String DescriptionL2, String Price, String Quantity, String sTaxCd, CorrectionType Discount, String DiscValueStr) throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                // Percentage corrections and no correction both use command 49 variant 0 version
                // 1, and sums use variant 1 version 1. Dept leads the argument list on both
                // interfaces, the tax code reaches only the printer, and DiscValueStr is sent
                // without any sign change.
                switch (Discount) {
                    case discountPercentage:
                    case surchargePercentage:
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command49Variant0Version1(Dept, DescriptionL1, DescriptionL2, Price, Quantity, sTaxCd, DiscValueStr);
                        }
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command49Variant0Version1(Dept, DescriptionL1, DescriptionL2, Price, Quantity, DiscValueStr);
                        }

                        break;
                    case discountSum:
                    case surchargeSum:
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command49Variant1Version1(Dept, DescriptionL1, DescriptionL2, Price, Quantity, sTaxCd, DiscValueStr);
                        }
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command49Variant1Version1(Dept, DescriptionL1, DescriptionL2, Price, Quantity, DiscValueStr);
                        }

                        break;

                    case noCorecction:
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command49Variant0Version1(Dept, DescriptionL1, DescriptionL2, Price, Quantity, sTaxCd, "");
                        }
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command49Variant0Version1(Dept, DescriptionL1, DescriptionL2, Price, Quantity, "");
                        }
                        break;
                }

                checkErrorCode();
            }

            public void add(String DescriptionL1, String DescriptionL2, String sTaxCd, String Price, String Quantity, String sUN, CorrectionType Discount, String DiscValueStr) throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                switch (Discount) {
                    case discountPercentage:
                        // Discounts are sent as negative values, so a missing minus is put in
                        // front, e.g. "3.00" becomes "-3.00". The check looks for a minus anywhere
                        // in the string, so "-3.00" is left as it is. With no break, control falls
                        // into the surcharge case and the same command sends the signed value.
                        if (!DiscValueStr.contains("-")) {
                            DiscValueStr = "-" + DiscValueStr;
                        }
                    case surchargePercentage:
                        // Surcharge values arrive here unchanged from the caller, e.g. "+2.50"
                        // stays "+2.50"; both percentage cases use command 49 variant 0.
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command49Variant0Version0(DescriptionL1, DescriptionL2, sTaxCd, Price, Quantity, DiscValueStr);
                        }
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command49Variant0Version0(DescriptionL1, DescriptionL2, sTaxCd, Price, Quantity, sUN, DiscValueStr);
                        }
                        break;
                    case discountSum:
                        // Same sign rule for sum discounts: "5" becomes "-5" and control falls
                        // into the surcharge-sum case, which uses command 49 variant 1.
                        if (!DiscValueStr.contains("-")) {
                            DiscValueStr = "-" + DiscValueStr;
                        }
                    case surchargeSum:
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command49Variant1Version0(DescriptionL1, DescriptionL2, sTaxCd, Price, Quantity, DiscValueStr);
                        }
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command49Variant1Version0(DescriptionL1, DescriptionL2, sTaxCd, Price, Quantity, sUN, DiscValueStr);
                        }
                        break;

                    case noCorecction:
                        if (isConnectedECR()) {
                            // No correction reuses variant 0 with an empty correction, so
                            // DiscValueStr is ignored; a null DiscValueStr only matters in the
                            // discount cases, where contains throws NullPointerException.
                            response = getConnectedECRV1().command49Variant0Version0(DescriptionL1, DescriptionL2, sTaxCd, Price, Quantity, "");
                        }
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command49Variant0Version0(DescriptionL1, DescriptionL2, sTaxCd, Price, Quantity, sUN, "");
                        }
                        break;
                }

                checkErrorCode();
            }

            public String subtotal(boolean print, boolean display, CorrectionType Discount, String DiscValueStr) throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                // print and display become "1" or "0". Discounts get the same forced minus as in
                // add, e.g. "10" becomes "-10", and fall into the surcharge case. Percentage
                // corrections use command 51 variant 1, sums use variant 2, and no correction uses
                // variant 0 with no value argument.
                switch (Discount) {
                    case discountPercentage:
                        if (!DiscValueStr.contains("-")) {
                            DiscValueStr = "-" + DiscValueStr;
                        }
                    case surchargePercentage:
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command51Variant1Version0(print ? "1" : "0", display ? "1" : "0", DiscValueStr);
                        }

                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command51Variant1Version0(print ? "1" : "0", display ? "1" : "0", DiscValueStr);
                        }
                        break;
                    case discountSum:
                        if (!DiscValueStr.contains("-")) {
                            DiscValueStr = "-" + DiscValueStr;
                        }
                    case surchargeSum:
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command51Variant2Version0(print ? "1" : "0", display ? "1" : "0", DiscValueStr);
                        }
                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command51Variant2Version0(print ? "1" : "0", display ? "1" : "0", DiscValueStr);
                        }
                        break;

                    case noCorecction:
                        if (isConnectedECR()) {
                            response = getConnectedECRV1().command51Variant0Version0(print ? "1" : "0", display ? "1" : "0");

                        }

                        if (isConnectedPrinter()) {
                            response = getConnectedPrinterV1().command51Variant0Version0(print ? "1" : "0", display ? "1" : "0");
                        }
                        break;
                }

                checkErrorCode();

                // Returns the SubTotal field as text, unparsed, in whatever format the device
                // returned.
                return response.get("SubTotal");
            }

            public TotalResult saleTotal(String cash, String card, String bank, String coupons) throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                // The four amounts are passed as strings in the order cash, card, bank, coupons;
                // an empty or zero amount is forwarded exactly as given.
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command53Variant0Version0(cash, card, bank, coupons);
                }

                if (isConnectedECR()) {
                    response = getConnectedECRV1().command53Variant0Version0(cash, card, bank, coupons);
                }

                TotalResult result = new TotalResult();

                // Each known PaidCode letter maps to one TotalResult.PaidCode, e.g. "R" gives
                // amountGreaterTotal and "D" gives amountUnderTotal. Any other letter leaves the
                // code null, so callers need to test getCode() for null.
                switch (response.get("PaidCode")) {
                    case "D": {
                        result.setCode(TotalResult.PaidCode.amountUnderTotal);
                        break;
                    }
                    case "E": {
                        result.setCode(TotalResult.PaidCode.negativeAmount);
                        break;
                    }
                    case "F": {
                        result.setCode(TotalResult.PaidCode.unknowTotalError);
                        break;
                    }
                    case "I": {
                        result.setCode(TotalResult.PaidCode.amountTaxGroupNegative);
                        break;
                    }
                    case "R": {
                        result.setCode(TotalResult.PaidCode.amountGreaterTotal);
                        break;
                    }
                    default: {
                        result.setCode(null);
                        break;
                    }
                }
                // Amount_Out is stored as text whatever the paid code was.
                result.setAmount(response.get("Amount_Out"));

                return result;
            }

            /**
             * Set description line 1
             *
             * @param sDescriptionL1 String
             */
            public void setsDescriptionL1(String sDescriptionL1) {
                this.sDescriptionL1 = sDescriptionL1;
            }

            /**
             * Set description line 2
             *
             * @param sDescriptionL2 String
             */
            public void setsDescriptionL2(String sDescriptionL2) {
                this.sDescriptionL2 = sDescriptionL2;
            }

            /**
             * Set tax group code
             *
             * @param sTaxCd
             */
            public void setsTaxCd(String sTaxCd) {
                this.sTaxCd = sTaxCd;
            }

            /**
             * Department id
             *
             * @param sDept String
             */
            public void setsDept(String sDept) {
                this.sDept = sDept;
            }

            /**
             * Set Price
             *
             * @param sPrice String
             */
            public void setsPrice(String sPrice) {
                this.sPrice = sPrice;
            }

            /**
             * Set Quantity Ex. 1.234
             *
             * @param sQwan String
             */
            public void setsQwan(String sQwan) {
                this.sQwan = sQwan;
            }

            /**
             * Set discount type
             *
             * @param sDiscountType String
             */
            public void setsDiscountType(String sDiscountType) {
                this.sDiscountType = sDiscountType;
            }

            /**
             * Extra correction on the position, e.g. "-3.00" for a discount, "+3.00" for a surcharge, "" for no correction
             *
             * @return String
             */
            public String getsDiscValueStr() {
                return sDiscValueStr;
            }

            /**
             * Extra correction on the position, e.g. "-3.00" for a discount, "+3.00" for a surcharge, "" for no correction
             *
             * @param sDiscValueStr String
             */
            public void setsDiscValueStr(String sDiscValueStr) {
                this.sDiscValueStr = sDiscValueStr;
            }

            /**
             * PLU id
             *
             * @param sPLU String
             */
            public void setsPLU(String sPLU) {
                this.sPLU = sPLU;
            }
        }

        /**
         * Each query sends its own command 76 and reads one field, so two getters called in a row
         * can see different device states; none of them keeps a result in the object.
         */
        public static class FiscalTransaction extends cmdReceipt {

            public boolean isOpen() throws Exception { //Fiscal transaction status
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    // isOpen, getNumberOfItems and getAmount send "" and read Open, Items and
                    // Amount; getPaid and getNotPaid send "T" and read Tender, with getNotPaid
                    // also reading Amount.
                    response = getConnectedECRV1().command76Variant0Version0("");

                }
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command76Variant0Version0("");
                }
                checkErrorCode();
                return response.getBoolean("Open");
            }

            public int getNumberOfItems() throws Exception { // Saved items in the current fiscal transaction
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    response = getConnectedECRV1().command76Variant0Version0("");

                }
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command76Variant0Version0("");
                }
                checkErrorCode();
                return response.getInt("Items");
            }

            public Double getAmount() throws Exception { // Amount of the current fiscal transaction
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    response = getConnectedECRV1().command76Variant0Version0("");

                }
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command76Variant0Version0("");
                }
                checkErrorCode();
                return response.getDouble("Amount");
            }

            public Double getPaid() throws Exception { // Paid amount in the current fiscal transaction
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    response = getConnectedECRV1().command76Variant0Version0("T");

                }
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command76Variant0Version0("T");
                }
                checkErrorCode();
                return response.getDouble("Tender");
            }

            public Double getNotPaid() throws Exception { // Amount that needs to be paid in the current fiscal transaction.
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    response = getConnectedECRV1().command76Variant0Version0("T");

                }
                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command76Variant0Version0("T");
                }
                checkErrorCode();
                // Takes both numbers from the same "T" response, e.g. Amount 25.00 and Tender
                // 10.00 give 15.00; binary floating point can show rounding, as 0.3 minus 0.1
                // gives 0.19999999999999998.
                return response.getDouble("Amount") - response.getDouble("Tender");
            }

        }

        /**
         * Builds reversal documents against an earlier document. The no-argument methods use the
         * values stored by the constructors, while the overloads with arguments ignore those
         * fields entirely.
         */
        public static class Storno extends FiscalReceipt {

            /**
             * InvoiceNumber is set only by the seven-argument constructor, while StornoUNP,
             * DocUNP, DocDateTime and FMNumber are set only by the ten-argument one. Fields a
             * constructor does not set stay null.
             */
            private String InvoiceNumber;
            private StornoType TypeOfStorno;
            String DocNumber;
            String DocDateTime;
            String FMNumber;
            String DocUNP;
            String StornoReason;
            String StornoUNP;

            /**
             * Leaves every storno field null, including TypeOfStorno. This class has no setters
             * for those fields, so the no-argument methods throw NullPointerException at
             * TypeOfStorno.getId() on an instance built this way.
             */
            public Storno() {
            }

            public Storno(String OpCode, String OpPwd, String StornoUNP, String TillNo, StornoType TypeOfStorno, String DocNumber, String DocUNP, String DocDateTime, String FMNumber,
                    String StornoReason) {
                // Calls FiscalReceipt's no-argument constructor and then assigns the inherited
                // package-visible fields directly, so UNP keeps its default "".
                super();
                this.OpCode = OpCode;
                this.OpPwd = OpPwd;
                this.StornoUNP = StornoUNP;
                this.TillNmb = TillNo;
                this.TypeOfStorno = TypeOfStorno;
                this.DocNumber = DocNumber;
                this.DocUNP = DocUNP;
                this.DocDateTime = DocDateTime;
                this.FMNumber = FMNumber;
                this.StornoReason = StornoReason;
            }

            public Storno(String OpCode, String OpPwd, String TillNmb, String InvoiceNumber, StornoType TypeOfStorno, String DocNumber, String StornoReason) {
                super();
                this.OpCode = OpCode;
                this.OpPwd = OpPwd;
                this.TillNmb = TillNmb;
                this.InvoiceNumber = InvoiceNumber;
                this.TypeOfStorno = TypeOfStorno;
                this.DocNumber = DocNumber;
                this.StornoReason = StornoReason;
            }

            public void openStornoReceipt() throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    // The ECR command takes StornoUNP before TillNmb and sends the type letter,
                    // DocNumber, DocDateTime and FMNumber, then two empty slots before the reason.
                    // Argument positions follow each interface's own method, which is why they
                    // differ from the printer call below.
                    response = getConnectedECRV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            StornoUNP,
                            TillNmb,
                            TypeOfStorno.getId(),
                            DocNumber,
                            DocDateTime,
                            FMNumber,
                            "",
                            "",
                            StornoReason
                    );
                }

                if (isConnectedPrinter()) {
                    // The printer order runs as follows: credentials, till, two empty slots,
                    // StornoUNP and the type letter, then DocNumber, DocUNP, DocDateTime and
                    // FMNumber, and finally the reason.
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            TillNmb,
                            "",
                            "",
                            StornoUNP,
                            TypeOfStorno.getId(),
                            DocNumber,
                            DocUNP,
                            DocDateTime,
                            FMNumber,
                            StornoReason
                    );
                }
            }

            /**
             * Print a storno receipt
             *
             * @param OpCode
             * @param OpPwd
             * @param tillNmb
             * @param UNPStorno
             * @param TypeOfStorno
             * @param DocNo
             * @param StornoReason
             */
            public void printStornoReceipt(String OpCode, String OpPwd, String tillNmb, String UNPStorno, StornoType TypeOfStorno, String DocNo, String StornoReason) throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                // An ECR connection throws UnsupportedOperationException before any command is
                // sent, so this overload prints only on a printer.
                if (isConnectedECR()) {
                    throw new UnsupportedOperationException("Not supported yet.");
                }

                if (isConnectedPrinter()) {
                    // Uses the same printer command as the open methods, but DocUNP, DocDateTime
                    // and FMNumber go as empty strings, leaving DocNo as the only reference to the
                    // original document.
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            tillNmb,
                            "",
                            "",
                            UNPStorno,
                            TypeOfStorno.getId(),
                            DocNo,
                            "",
                            "",
                            "",
                            StornoReason
                    );
                }
            }

            public boolean printStornoReceipt() throws Exception {
                FiscalResponse response = new FiscalResponse(0);
                if (isConnectedECR()) {
                    throw new UnsupportedOperationException("Not supported yet.");
                }

                if (isConnectedPrinter()) {
                    // Field-based form of the overload above. It sends OpCode, OpPwd, TillNmb,
                    // StornoUNP, TypeOfStorno and DocNumber and leaves the document UNP, date-time
                    // and FMNumber slots empty.
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            TillNmb,
                            "",
                            "",
                            StornoUNP,
                            TypeOfStorno.getId(),
                            DocNumber,
                            "",
                            "",
                            "",
                            StornoReason
                    );
                }

                checkErrorCode();
                return "P".equals(response.get("Result")) ? false : true;
            }

            /**
             *
             * @param OpCode
             * @param OpPwd
             * @param tillNmb
             * @param UNPStorno
             * @param TypeOfStorno
             * @param DocNo
             * @param DocUNP
             * @param DocDateTime
             * @param FMNumber
             * @param StornoReason
             */
            public boolean openStornoReceipt(String OpCode,
                                             String OpPwd,
                                             String tillNmb,
                                             String UNPStorno,
                                             StornoType TypeOfStorno,
                                             String DocNo,
                                             String DocUNP,
                                             String DocDateTime,
                                             String FMNumber,
                                             String StornoReason) throws Exception {

                FiscalResponse response = new FiscalResponse(0);

                if (isConnectedECR()) {
                    // The ECR receives the storno kind as its ordinal text, so OperatorMistake
                    // goes as "0", ReturnedItem as "1" and LowTAX as "2"; the printer call below
                    // sends the getId() letter. Reordering StornoType therefore changes what an
                    // ECR receives.
                    response = getConnectedECRV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            UNPStorno,
                            tillNmb,
                            String.valueOf(TypeOfStorno.ordinal()),
                            DocNo,
                            DocDateTime,
                            FMNumber,
                            "",
                            "",
                            StornoReason
                    );

                }

                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            tillNmb,
                            "",
                            "",
                            UNPStorno,
                            TypeOfStorno.getId(),
                            DocNo,
                            DocUNP,
                            DocDateTime,
                            FMNumber,
                            StornoReason
                    );

                }

                checkErrorCode();
                return "P".equals(response.get("Result")) ? false : true;
            }

            public void printStornoInvoice(String OpCode, String OpPwd, String tillNmb, String UNPStorno, StornoType TypeOfStorno, String DocNo, String StorInvoiceNo, String StornoReason)
                    throws Exception {
                FiscalResponse response = new FiscalResponse(0);

                if (isConnectedECR()) {
                    throw new UnsupportedOperationException("Not supported yet.");
                }

                if (isConnectedPrinter()) {
                    // Where the receipt storno calls put two empty strings, the invoice calls put
                    // "I" and the invoice number being reversed; everything else matches
                    // printStornoReceipt.
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            tillNmb,
                            "I",
                            StorInvoiceNo,
                            UNPStorno,
                            TypeOfStorno.getId(),
                            DocNo,
                            "",
                            "",
                            "",
                            StornoReason
                    );
                }

            }

            public boolean printStornoInvoice() throws Exception {
                FiscalResponse response = new FiscalResponse(0);

                if (isConnectedECR()) {
                    throw new UnsupportedOperationException("Not supported yet.");
                }

                if (isConnectedPrinter()) {
                    // Sends InvoiceNumber, which only the seven-argument constructor sets; with
                    // the ten-argument constructor it goes as null.
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            TillNmb,
                            "I",
                            InvoiceNumber,
                            StornoUNP,
                            TypeOfStorno.getId(),
                            DocNumber,
                            "",
                            "",
                            "",
                            StornoReason
                    );
                }

                checkErrorCode();
                return "P".equals(response.get("Result")) ? false : true;
            }

            public boolean openStornoInvoice(String OpCode,
                                             String OpPwd,
                                             String tillNmb,
                                             String UNPStorno,
                                             StornoType TypeOfStorno,
                                             String DocNo,
                                             String DocUNP,
                                             String DocDateTime,
                                             String FMNumber,
                                             String InvoiceNo,
                                             String StornoReason) throws Exception {
                FiscalResponse response = new FiscalResponse(0);

                if (isConnectedECR()) {
                    // The ECR places the "I" flag and invoice number just before the reason, while
                    // the printer places them right after the till number, mirroring the receipt
                    // forms. The ECR again gets the ordinal for the storno kind.
                    response = getConnectedECRV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            UNPStorno,
                            tillNmb,
                            String.valueOf(TypeOfStorno.ordinal()),
                            DocNo,
                            DocDateTime,
                            FMNumber,
                            "I",
                            InvoiceNo,
                            StornoReason
                    );

                }

                if (isConnectedPrinter()) {
                    response = getConnectedPrinterV1().command46Variant0Version0(
                            OpCode,
                            OpPwd,
                            tillNmb,
                            "I",
                            InvoiceNo,
                            UNPStorno,
                            TypeOfStorno.getId(),
                            DocNo,
                            DocUNP,
                            DocDateTime,
                            FMNumber,
                            StornoReason
                    );

                }

                checkErrorCode();
                return "P".equals(response.get("Result")) ? false : true;
            }

            /**
             * Types of storno payment
             *
             */
            public enum StornoType {
                /**
                 * The letters E, R and T are what getId() returns and what the printer branches of
                 * capIssueStornoReceipt test against RegExpr._E_R_T.
                 */
                OperatorMistake('E'), ReturnedItem('R'), LowTAX('T');

                private final char id;
                private static StornoType[] allValues = values();

                private StornoType(char id) {
                    this.id = id;
                }

                public String getId() {
                    return String.valueOf(id);
                }

                /**
                 * 0 to 2 map to the constants in declaration order; other values throw
                 * ArrayIndexOutOfBoundsException.
                 */
                public static StornoType fromOrdinal(int n) {
                    return allValues[n];
                }
            }

            /**
             * CapIssueStornoReceipt - returns one validation result per checked parameter of a storno receipt.
             *
             * @param OpCode       - Operator number [1;30] or [1;16]
             * @param OpPwd        - Operator Password
             * @param TillNmb      - Number Till
             * @param stornoUNP    - Storno UNP, may be empty
             * @param TypeOfStorno - Kind of storno
             * @param DocNumber    - Storno document number
             * @param DocUNP       - UNP of the storno document
             * @param DocDateTime  - Must be in format DDMMYYhhmmss
             * @param FMNumber     - FM number 8 digits
             * @param StornoReason - Storno reason UpTo30Symbol or empty
             * @return validation results, or null if neither printer nor ECR is connected
             */
            public List<Boolean> capIssueStornoReceipt(String OpCode,
                                                       String OpPwd,
                                                       String TillNmb,
                                                       String stornoUNP,
                                                       StornoType TypeOfStorno,
                                                       String DocNumber,
                                                       String DocUNP,
                                                       String DocDateTime,
                                                       String FMNumber,
                                                       String StornoReason) {
                // Builds a positional list of pattern checks and sends nothing to the device. With
                // one connected device the list has ten entries, and with both it has twelve,
                // because each connected device adds its own OpCode and OpPwd pair first. Any null
                // String argument that is checked throws NullPointerException.
                List<Boolean> res = new ArrayList<Boolean>();
                if (isConnectedPrinter()) {
                    res.add(OpCode.matches(RegExpr._1_16));
                    res.add(OpPwd.matches(RegExpr._4to8Digit));
                }

                if (isConnectedECR()) {
                    res.add(OpCode.matches(RegExpr._1_30));
                    res.add(OpPwd.matches(RegExpr._1to8Digit));
                }

                // The null result comes only after both device checks, so an unconnected object
                // has added nothing to the list before returning.
                if (!(isConnectedECR() || isConnectedPrinter())) {
                    return null; // if returns null neither fp nor ecr are connected
                }

                res.add(TillNmb.matches(RegExpr._1_99999));

                // An empty stornoUNP counts as valid and adds true, keeping every later entry at a
                // fixed position in the list.
                if (stornoUNP.length() > 0) {
                    res.add(stornoUNP.matches(RegExpr._UNP));
                } else {
                    res.add(true);
                }
                res.add(TypeOfStorno.getId().matches(RegExpr._E_R_T));

                res.add(DocNumber.matches(RegExpr._0_99999999));

                res.add(DocUNP.matches(RegExpr._UNP));

                res.add(DocDateTime.matches(RegExpr._DDMMYYhhmmss));

                res.add(FMNumber.matches(RegExpr._8Digit));

                // An empty reason also adds true, so the list length does not depend on which
                // optional values were supplied.
                if (StornoReason.length() > 0) {
                    res.add(StornoReason.matches(RegExpr._UpTo30Symbol));
                } else {
                    res.add(true);
                }

                return res;
            }

            /**
             * CapIssueStornoReceipt - returns one validation result per checked parameter of a storno receipt.
             *
             * @param OpCode       - Operator number [1;30] or [1;16]
             * @param OpPwd        - Operator Password
             * @param TillNmb      - Number Till
             * @param stornoUNP    - Storno UNP, may be empty
             * @param TypeOfStorno - Kind of storno
             * @param DocNumber    - Storno document number
             * @param StormoReason - Storno Reason UpTo30Symbol or empty
             */
            public List<Boolean> capIssueStornoReceipt(String OpCode,
                                                       String OpPwd,
                                                       String TillNmb,
                                                       String stornoUNP,
                                                       StornoType TypeOfStorno,
                                                       String DocNumber,
                                                       String StormoReason) {
                // Unlike the ten-argument form, this one never returns null: with no connected
                // device it still returns four entries, for till, storno UNP, document number and
                // reason. One device gives seven entries and both give ten, because each adds its
                // own OpCode, OpPwd and storno-kind check.
                List<Boolean> res = new ArrayList<Boolean>();
                if (isConnectedPrinter()) {
                    res.add(OpCode.matches(RegExpr._1_16));
                    res.add(OpPwd.matches(RegExpr._4to8Digit));
                    res.add(TypeOfStorno.getId().matches(RegExpr._E_R_T));

                }

                if (isConnectedECR()) {
                    res.add(OpCode.matches(RegExpr._1_30));
                    res.add(OpPwd.matches(RegExpr._1to8Digit));
                    // The ECR branch checks the ordinal text, e.g. ReturnedItem gives "1", while
                    // the printer branch checks the letter from getId().
                    res.add(String.valueOf(TypeOfStorno.ordinal()).matches(RegExpr._1_3));

                }
                res.add(TillNmb.matches(RegExpr._1_99999));

                if (stornoUNP.length() > 0) {
                    res.add(stornoUNP.matches(RegExpr._UNP));
                } else {
                    res.add(true);
                }

                res.add(DocNumber.matches(RegExpr._0_99999999));

                if (StormoReason.length() > 0) {
                    res.add(StormoReason.matches(RegExpr._UpTo30Symbol));
                } else {
                    res.add(true);
                }

                return res;
            }
        }
    }

    /**
     * Handles service receipts that carry only free text; open and close return the Allreceipt
     * counter parsed as an integer.
     */
    public static class NonFiscalReceipt extends cmdReceipt {

        public Integer open() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                response = getConnectedECRV1().command38Variant0Version0();
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command38Variant0Version0();
            }

            // allReceipt is set from the response before checkErrorCode runs, and Integer.valueOf
            // throws NumberFormatException for null or non-numeric text.
            allReceipt = response.get("Allreceipt");
            checkErrorCode();
            return Integer.valueOf(allReceipt);
        }

        public int closeNonFiscalReceipt() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                response = getConnectedECRV1().command39Variant0Version0();

            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command39Variant0Version0();
            }

            // Same order as open: the counter is stored before checkErrorCode and then parsed for
            // the int result.
            allReceipt = response.get("Allreceipt");
            checkErrorCode();
            return Integer.valueOf(allReceipt);

        }

        /**
         * Passes 2 and 5 to getStatusBitBol where FiscalReceipt.isOpen passes 2 and 3; here the
         * printer is checked last, so its answer wins when both report connected.
         */
        public boolean isOpen() {
            boolean result = true;
            if (isConnectedECR()) {
                result = getConnectedECRV1().getStatusBitBol(2, 5);
            }
            if (isConnectedPrinter()) {
                result = getConnectedPrinterV1().getStatusBitBol(2, 5);
            }
            return result;

        }

        public void printNonFiscalText(String data) throws Exception { //Print free text
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                // Command 42 variant 0 on both interfaces; here allReceipt is updated only after
                // checkErrorCode returns, unlike in open and close.
                response = getConnectedECRV1().command42Variant0Version0(data);
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command42Variant0Version0(data);
            }
            checkErrorCode();
            allReceipt = response.get("Allreceipt");
        }

        /**
         * Print free non-fiscal text
         *
         * @param data        Free non-fiscal text
         * @param extraParam  Extra parameter sent before the text
         */
        public void printNonFiscalText(String data, String extraParam) throws Exception {
            FiscalResponse response = new FiscalResponse(0);

            // Only an ECR accepts this overload, with extraParam placed before the text. A printer
            // connection throws, and if both report connected the ECR command has already been
            // sent by then.
            if (isConnectedECR()) {
                response = getConnectedECRV1().command42Variant1Version0(extraParam, data);
            }

            if (isConnectedPrinter()) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            checkErrorCode();
            allReceipt = response.get("Allreceipt");
        }

        /**
         * Print free non-fiscal text
         *
         * @param data Free non-fiscal text
         * @param extraParam Extra parameter sent after the text
         * @param Bold true = Bold text
         * @param Italic  true = Italic text
         * @param Highlighted  true = Highlighted text
         */
        public void printNonFiscalText(String data, String extraParam, boolean Bold, boolean Italic, boolean Highlighted) throws Exception {
            FiscalResponse response = new FiscalResponse(0);

            if (isConnectedECR()) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            String style = (Bold ? "B" : "") + (Italic ? "I" : "") + (Highlighted ? "H" : "");
            if (isConnectedPrinter()) {
                // The printer variant takes the text first, then extraParam, then the style; an
                // ECR connection has already thrown before the style is built.
                response = getConnectedPrinterV1().command42Variant1Version0(data, extraParam, style);

            }

            checkErrorCode();
            allReceipt = response.get("Allreceipt");

        }

        /**
         * Prints a separating line
         *
         * @param lineStyle string appended to "W"
         * @throws Exception
         */
        public void printSeparatingLine(String lineStyle) throws Exception { //Separating line during report printing.
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            if (isConnectedPrinter()) {
                // The style is prefixed with W, so "1" is sent as "W1"; this differs from
                // FiscalReceipt.printSeparatingLine, which sends a bare digit taken from the
                // SeparatingLine enum.
                response = getConnectedPrinterV1().command92Variant0Version0("W" + lineStyle);
            }

            checkErrorCode();
        }

    }

    /**
     * Holds the six client values of an invoice and sends them with command 57 in the fixed order
     * Bulstat, Seller, Receiver, Client, ClientTaxNo, ClientAddress.
     */
    public static class InvoiceClientInfo extends cmdReceipt {

        private String Bulstat;
        private String Seller;//MOL - Material Responsible Person
        private String Receiver;//MPO - Materially Responsible Recipient
        private String Client;
        private String ClientTaxNo;//client BULSTAT or order number
        private String ClientAddress;

        /**
         * The ClientNo argument is stored in ClientTaxNo; this is the only constructor, so every
         * instance starts with all six values as given, nulls included.
         */
        public InvoiceClientInfo(String bulstat, String Seller, String Receiver, String Client, String ClientNo, String ClientAddress) {
            super();
            this.Bulstat = bulstat;
            this.Seller = Seller;
            this.Receiver = Receiver;
            this.Client = Client;
            this.ClientTaxNo = ClientNo;
            this.ClientAddress = ClientAddress;
        }

        public void saveClientInfo() throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                response = getConnectedECRV1().command57Variant0Version0(Bulstat, Seller, Receiver, Client, ClientTaxNo, ClientAddress);
            }

            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command57Variant0Version0(Bulstat, Seller, Receiver, Client, ClientTaxNo, ClientAddress);
            }

            checkErrorCode();
        }

        /**
         * Saves the client data for an invoice
         *
         * @param Bulstat  Client Bulstat
         * @param Seller  Seller, MOL (Material Responsible Person)
         * @param Receiver Receiver, MPO  (Materially Responsible Recipient).
         * @param Client Client name
         * @param ClientNo Client tax number
         * @param ClientAddress  Client Address
         * @throws Exception
         */
        public void saveClientInfo(String Bulstat, String Seller, String Receiver, String Client, String ClientNo, String ClientAddress) throws Exception {
            FiscalResponse response = new FiscalResponse(0);
            if (isConnectedECR()) {
                // Sends the arguments directly and leaves the stored fields unchanged, so a later
                // saveClientInfo() still sends the constructor or setter values.
                response = getConnectedECRV1().command57Variant0Version0(Bulstat, Seller, Receiver, Client, ClientNo, ClientAddress);
            }
            
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command57Variant0Version0(Bulstat, Seller, Receiver, Client, ClientNo, ClientAddress);
            }
           checkErrorCode();
        }

        /**
         * Get bulstat. 
         * @return Bulstat
         */
        public String getBulstat() {
            return Bulstat;
        }

        /**
         * Set bulstat.
         * @param bulstat
         */
        public void setBulstat(String bulstat) {
            this.Bulstat = bulstat;
        }

        /**
         *  MOL - Material Responsible Person.
         * @return Seller
         */
        public String getSeller() {
            return Seller;
        }

        /**
         * MOL - Material Responsible Person
         * @param newSeller
         */
        public void setSeller(String newSeller) {
            this.Seller = newSeller;
        }

        /**
         *  MPO - Materially Responsible Recipient
         * @return Receiver
         */
        public String getReceiver() {
            return Receiver;
        }

        /**
         * MPO - Materially Responsible Recipient
         * @param newReceiver
         */
        public void setReceiver(String newReceiver) {
            this.Receiver = newReceiver;
        }

        /**
         * Get Client name.
         * @return Client
         */
        public String getClient() {
            return Client;
        }

        /**
         * Set Client name.
         * @param NewClient
         */
        public void setClient(String NewClient) {
            this.Client = NewClient;
        }

        /**
         * Get Client Tax number.
         * @return ClientNo
         */
        public String getClientTaxNo() {
            return ClientTaxNo;
        }

        /**
         * Set Client Tax number.
         * @param NewClientNo
         */
        public void setClientTaxNo(String NewClientNo) {
            this.ClientTaxNo = NewClientNo;
        }

        /**
         * Get Client address.
         * @return ClientAddress
         */
        public String getClientAddress() {
            return ClientAddress;
        }

        /**
         * Set Client address.
         * @param ClientAddress
         */
        public void setClientAddress(String ClientAddress) {
            this.ClientAddress = ClientAddress;
        }

    }

    /**
     * Each payment form maps to one character returned by getId(), e.g. CashPayment gives "P" and
     * Coupons gives "m"; the first four use upper-case letters and the rest the lower-case letters
     * i to s.
     */
    public enum PaidMode {
        CashPayment('P'), CreditPayment('N'), CheckPayment('C'),
        DebitCardPayment('D'), ProgrammablePayment1('i'), ProgrammablePayment2('j'), ProgrammablePayment3('k'), ProgrammablePayment4('l'),
        Coupons('m'), ExternalCoupons('n'), Packaging('o'), InternalService('p'), Damage('q'), BankTransfers('r'), WithCheck('s');
        private final char id;
        private static PaidMode[] allValues = values();

        private PaidMode(char id) {
            this.id = id;
        }

        public String getId() {
            return String.valueOf(id);
        }

        /**
         * 0 gives CashPayment and 14 gives WithCheck in declaration order; other values throw
         * ArrayIndexOutOfBoundsException.
         */
        public static PaidMode fromOrdinal(int n) {
            return allValues[n];
        }
    }

    public static class TotalResult {

        private PaidCode code;
        private String Amount;

        public enum PaidCode {
            unknowTotalError, negativeAmount, amountUnderTotal, amountGreaterTotal, amountTaxGroupNegative
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public PaidCode getCode() {
            return code;
        }

        public void setCode(PaidCode code) {
            this.code = code;
        }

    }

    /**
     * Sent by FiscalReceipt.printSeparatingLine as ordinal plus one, so dash is "1", dash_space
     * "2" and equal "3"; the constant order fixes these codes.
     */
    public enum SeparatingLine {
        dash, dash_space, equal
    }
}
