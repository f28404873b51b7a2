/*
 * Reads, prints and searches the electronic journal on a connected V1 device along two paths. On a
 * printer, a command 119 variant returns the first line, and get_EjLines pulls the following lines
 * with command 119 variant 6 until F_RESULT is "F". On an ECR, documents are located by the
 * command 124 and 125 searches, and readEjLines pulls the text of a document just found by
 * set_SearchByNumber. The volatile userBreak flag can be set from another thread, and every loop
 * checks it before each device call: line loops then yield null, and range loops return what they
 * have collected. Most methods throw UnsupportedOperationException for one of the two device
 * kinds.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV1;

import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

public class cmdEJournal extends MirivoFiscalDevice {

    /**
     * Continues a printer-side read started by command 119 variant 0, 2, 4 or 5. Each "P" response
     * appends its Text plus a newline, and "F" returns the text gathered so far. Any other
     * F_RESULT value makes the loop ask again, with no limit on the number of requests. A set
     * userBreak returns null and drops any lines already read. checkErrorCode runs before each
     * response is inspected.
     */
    private String get_EjLines() throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = "";
        while (true) {
            if (userBreak == true) {
                str = null;
                break;
            }
            if (isConnectedECR()) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            if (isConnectedPrinter()) {
                response = getConnectedPrinterV1().command119Variant6Version1();
            }
            checkErrorCode();
            switch (response.get("F_RESULT")) {
                case "P":
                    str += response.get("Text") + "\n";
                    break;

                case "F":
                    return str;
            }
        }
        return str;
    }

    /**
     * Prints the chosen document type between two dates with command 119 variant 1 and returns
     * nothing. true is sent as "<" and false as ">".
     */
    public void printEjDocumentsByDateRange(boolean greater, String from_date, String to_date, EjDocTypePrn doctypeprn) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = greater ? "<" : ">";
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command119Variant1Version0(str, doctypeprn.getId(), from_date, to_date);
        }
        checkErrorCode();
    }

    /**
     * Same as the date version, but by document numbers, through command 119 variant 3.
     */
    public void printEjDocumentsByNumbersRange(boolean greater, String from_doc, String to_doc, EjDocTypePrn doctypeprn) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = greater ? "<" : ">";
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command119Variant3Version0(str, doctypeprn.getId(), from_doc, to_doc);
        }
        checkErrorCode();
    }

    /**
     * Reads Electronic Journal lines by ranges Numbers
     *
     * @param new_ejnumb - EJ number (not used)
     * @param from_doc - start Document
     * @param to_doc - end Document
     * @param type - type of document
     * @return String with journal lines, or null if the read was broken off by a user break
     */
    public String readEjDocumentsByNumbersRange(String new_ejnumb, String from_doc, String to_doc, EjDocTypePrn type) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = "";
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command119Variant2Version0(type.getId(), from_doc, to_doc);
        }
        // The first response already holds the first line, and continuation lines are fetched only
        // when F_RESULT is "P". Otherwise the result is the empty string once checkErrorCode
        // returns.
        if (response.get("F_RESULT").equals("P")) {
            str += response.get("Text") + "\n";
            String lines = get_EjLines();
            // A user break inside get_EjLines turns the whole result into null, not the partial
            // text.
            if (lines == null) {
                return null;
            }
            str += lines;
        }
        checkErrorCode();
        return str;

    }

    /**
     * Same flow as the number-range read, using command 119 variant 0 with dates.
     */
    public String readEjDocumentsByDateRange(String ejnumber, String from_date, String to_date, EjDocTypePrn type) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = "";
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command119Variant0Version0(type.getId(), from_date, to_date);
        }
        if (response.get("F_RESULT").equals("P")) {
            str += response.get("Text") + "\n";
            String lines = get_EjLines();
            if (lines == null) {
                return null;
            }
            str += lines;
        }

        checkErrorCode();
        return str;
    }

    /**
     * Read Electronic Journal by range of Document numbers in a Z Report.
     *
     * @param numbfrom from what Document number to read
     * @param numbto till what Document number to read
     * @param znumber Z report number
     * @param type type of document to read
     * @return String with journal lines, or null if the read was broken off by a user break
     */
    public String readEjDocumentsInZReport(String numbfrom, String numbto, String znumber, EjDocTypePrn type) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = "";
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            // The device command takes the Z number ahead of the document range, so the arguments
            // are passed in a different order from this method's parameters.
            response = getConnectedPrinterV1().command119Variant4Version0(type.getId(), znumber, numbfrom, numbto);
        }
        if (response.get("F_RESULT").equals("P")) {
            str += response.get("Text") + "\n";
            String lines = get_EjLines();
            if (lines == null) {
                return null;
            }
            str += lines;
        }
        checkErrorCode();
        return str;
    }

    /**
     * Print Electronic Journal by range of Document numbers in a Z Report.
     *
     * @param greater true sends "<", false sends ">"
     * @param numbfrom from what Document number to read
     * @param numbto till what Document number to read
     * @param znumber Z report number
     * @param type type of document to read
     * @return String with journal lines, or null if the read was broken off by a user break
     */
    public String printEjDocumentsInZReport(boolean greater, String numbfrom, String numbto, String znumber, EjDocTypePrn type) throws Exception {
        String greaterstr = greater == true ? "<" : ">";
        FiscalResponse response = new FiscalResponse(0);
        String str = "";
        if (isConnectedECR()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command119Variant5Version0(greaterstr, type.getId(), znumber, numbfrom, numbto);
        }

        // Unlike the other print methods, this one also collects any text the device sends back,
        // through get_EjLines.
        if (response.get("F_RESULT").equals("P")) {
            str += response.get("Text") + "\n";
            String lines = get_EjLines();
            if (lines == null) {
                return null;
            }
            str += lines;
        }
        checkErrorCode();
        return str;
    }

    /**
     * On an ECR, command 124 variant 2 yields the full record. Flags equal to "1" become true, and
     * Size and Used are parsed as long and rewritten, so "0042" becomes "42". On a printer,
     * command 119 variant 8 fills only the range and size fields, and the rest stay null. The
     * printer sizes are divided by 1048576 with truncation: Tot 16777216 gives "16", and Used
     * 1572864 gives "1". Non-numeric sizes throw NumberFormatException.
     */
    public InfoEJ readEjInfo() throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedECR()) {
            response = getConnectedECRV1().command124Variant2Version0();

            checkErrorCode();

            // The ECR branch returns here, so when both devices are connected only the ECR is
            // queried.
            return new InfoEJ(
                    response.get("isValid").equals("1") ? true : false,
                    response.get("isCurrent").equals("1") ? true : false,
                    response.get("IDnumber"), response.get("Number"),
                    response.get("DateTime"), response.get("Serial"),
                    response.get("fromZ"), response.get("toZ"),
                    response.get("fromDoc"), response.get("toDoc"),
                    String.valueOf(Long.valueOf(response.get("Size"))),
                    String.valueOf(Long.valueOf(response.get("Used")))
            );

        }
        if (isConnectedPrinter()) {
            response = getConnectedPrinterV1().command119Variant8Version0("");
        }
        checkErrorCode();
        // Sizes are reported in bytes and returned in megabytes
        return new InfoEJ(
                response.get("C1"),
                response.get("C2"),
                response.get("D1"),
                response.get("D2"),
                String.valueOf(Long.valueOf(response.get("Tot")) / (1024 * 1024)),
                String.valueOf(Long.valueOf(response.get("Used")) / (1024 * 1024))
        );
    }

    /**
     *
     * @return boolean whether the Journal is valid or not
     * @throws Exception
     */
    public boolean validateEj() throws Exception {
        // On an ECR, the answer is readEjInfo's isValid. On a printer, command 119 variant 9 is
        // sent with "#" and its response is not read, so the result is true whenever
        // checkErrorCode returns. With no device connected, the result is also true.
        FiscalResponse response = new FiscalResponse(0);
        if (this.isConnectedECR()) {
            return readEjInfo().isValid;
        }
        if (this.isConnectedPrinter()) {
            getConnectedPrinterV1().command119Variant9Version0("#");
        }

        checkErrorCode();
        return true;
    }

    /**
     * Result record of the ECR searches. Fields start as empty strings. The four-argument
     * constructor fills the lookup fields, and setFirstLastDoc fills the range and returns this so
     * it can be chained after the no-argument constructor.
     */
    public static class EJ_DocumentsFound {

        private String DocNumber = "", Date = "", Type = "", Znumber = "", FirstDoc = "", LastDoc = "";

        public EJ_DocumentsFound() {
        }

        public String getDocNumber() {
            return DocNumber;
        }

        public String getDate() {
            return Date;
        }

        public String getType() {
            return Type;
        }

        public String getZnumber() {
            return Znumber;
        }

        public EJ_DocumentsFound(String DocNumber, String Date, String Type, String Znumber) {
            this.DocNumber = DocNumber;
            this.Date = Date;
            this.Type = Type;
            this.Znumber = Znumber;
        }

        public EJ_DocumentsFound setFirstLastDoc(String FirstDoc, String LastDoc) {
            this.FirstDoc = FirstDoc;
            this.LastDoc = LastDoc;
            return this;
        }

        public String getLastDoc() {
            return LastDoc;
        }

        public String getFirstDoc() {
            return FirstDoc;
        }

        /**
         * Both integer getters throw NumberFormatException while the range is still the default
         * empty string, that is, when setFirstLastDoc was never called.
         */
        public int getIntLastDoc() {
            return Integer.valueOf(LastDoc);
        }

        public int getIntFirstDoc() {
            return Integer.parseInt(FirstDoc);
        }

    }

    /**
     * Each constant carries the one-letter document-type code sent to the device through getId.
     */
    public enum EjDocTypePrn {
        all_types("A"),
        fiscal_receipts("F"),
        storno_receipts("V"),
        anulated_receipts("C"),
        nonfiscal_receipts("N"),
        cash_in_receipts("I"),
        cash_out_receipts("O"),
        nonfiscal_receipts90("R"),
        service_receipts("S"),
        reports_short("P"),
        daily_xreports("X"),
        daily_zreports("Z");

        /**
         * The values() array is cached once so fromOrdinal does not copy it on each call. n must
         * be 0 to 11, or ArrayIndexOutOfBoundsException is thrown.
         */
        private static EjDocTypePrn[] allValues = values();

        public static EjDocTypePrn fromOrdinal(int n) {
            return allValues[n];
        }
        private final String id;

        private EjDocTypePrn(String ejdoctype) {
            this.id = ejdoctype;
        }

        public String getId() {
            return String.valueOf(id);
        }

    }

    /**
     * Journal information built by readEjInfo. It is an inner class, not a static one, so each
     * instance belongs to a cmdEJournal.
     */
    public class InfoEJ {

        private Boolean isValid;
        private Boolean isCurrent;
        private String IDnumber;
        private String Number;
        private String DateTime;
        private String Serial;
        private String FromZ;
        private String ToZ;
        private String FromDoc;
        private String ToDoc;
        private String Size;
        private String Used;

        public Boolean getValid() {
            return isValid;
        }

        public void setValid(Boolean isValid) {
            this.isValid = isValid;
        }

        public Boolean getCurrent() {
            return isCurrent;
        }

        public void setCurrent(Boolean isCurrent) {
            this.isCurrent = isCurrent;
        }

        public String getIDnumber() {
            return IDnumber;
        }

        public void setIDnumber(String IDnumber) {
            this.IDnumber = IDnumber;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getSerial() {
            return Serial;
        }

        public void setSerial(String Serial) {
            this.Serial = Serial;
        }

        public String getFromZ() {
            return FromZ;
        }

        public void setFromZ(String FromZ) {
            this.FromZ = FromZ;
        }

        public String getToZ() {
            return ToZ;
        }

        public void setToZ(String ToZ) {
            this.ToZ = ToZ;
        }

        public String getFromDoc() {
            return FromDoc;
        }

        public void setFromDoc(String FromDoc) {
            this.FromDoc = FromDoc;
        }

        public String getToDoc() {
            return ToDoc;
        }

        public void setToDoc(String ToDoc) {
            this.ToDoc = ToDoc;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public String getUsed() {
            return Used;
        }

        public void setUsed(String Used) {
            this.Used = Used;
        }

        /**
         * Printer-side constructor. isValid, isCurrent, IDnumber, Number, DateTime and Serial are
         * left null.
         */
        public InfoEJ(
                String FromZ,
                String ToZ,
                String FromDoc,
                String ToDoc,
                String Size,
                String Used) {
            this.FromZ = FromZ;
            this.ToZ = ToZ;
            this.FromDoc = FromDoc;
            this.ToDoc = ToDoc;
            this.Size = Size;
            this.Used = Used;
        }

        public InfoEJ(
                Boolean isValid,
                Boolean isCurrent,
                String IDnumber,
                String Number,
                String DateTime,
                String Serial,
                String FromZ,
                String ToZ,
                String FromDoc,
                String ToDoc,
                String Size,
                String Used) {
            this.isValid = isValid;
            this.isCurrent = isCurrent;
            this.IDnumber = IDnumber;
            this.Number = Number;
            this.DateTime = DateTime;
            this.Serial = Serial;
            this.FromZ = FromZ;
            this.ToZ = ToZ;
            this.FromDoc = FromDoc;
            this.ToDoc = ToDoc;
            this.Size = Size;
            this.Used = Used;
        }
    }
    /**
     * volatile lets the read loops see a change made from another thread. Once the flag is true,
     * every loop returns at its next check, and it stays set until setUserBreak(false) is called.
     */
    private volatile boolean userBreak = false;

    public synchronized void setUserBreak(boolean userBreak) {
        this.userBreak = userBreak;
    }

    /*
     * Method is for searching documents from inside
     * of previous implemented methods
     *
     * It takes string numbers which are document numbers;
     */
    private EJ_DocumentsFound set_SearchByNumber(String new_ejnumb, String ejnumb) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedECR()) {
            // The device command takes the document number before the EJ number, which is the
            // reverse of this method's parameter order.
            response = getConnectedECRV1().command125Variant0Version0(ejnumb, new_ejnumb);
        }
        checkErrorCode();

        // Only ErrCode "P" counts as found, and anything else returns null. After a hit,
        // readEjDocumentsByNumbersRange calls readEjLines to fetch that document's text.
        if (response.get("ErrCode").equals("P")) {
            return new EJ_DocumentsFound(response.get("DocNumber"), response.get("Date"), response.get("Type"), response.get("Znumber"));
        }
        return null;
    }

    /*
     * Method is for searching documents from inside
     * of previous implemented methods
     *
     * It takes string numbers which are dates;
     */
    private EJ_DocumentsFound set_SearchByDateRange(String ejnumb, String from_date, String to_date) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedECR()) {
            // Returns only the first and last document numbers in the date range, through
            // setFirstLastDoc.
            response = getConnectedECRV1().command124Variant0Version0(ejnumb, from_date, to_date);
        }
        checkErrorCode();

        if (response.get("ErrCode").equals("P")) {
            return new EJ_DocumentsFound().setFirstLastDoc(response.get("FirstDoc"), response.get("LastDoc"));
        }
        return null;
    }

    /*
     * Method is for searching documents from inside of
     * previous implemented methods It takes string numbers
     * which are Z Reports numbers;
     */
    private EJ_DocumentsFound set_SearchByZReport(String ejnumb, String from_report, String to_report) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedECR()) {
            // The Z-report callers pass the same Z number as both bounds to get that single
            // report's first document number.
            response = getConnectedECRV1().command124Variant1Version0(ejnumb, from_report, to_report);
        }
        checkErrorCode();

        if (response.get("ErrCode").equals("P")) {
            return new EJ_DocumentsFound().setFirstLastDoc(response.get("FirstDoc"), response.get("LastDoc"));
        }
        return null;
    }

    /**
     * Reads Electronic Journal by ranges Numbers.
     *
     * @param ejnumber EJ number
     * @param numbfrom starting number
     * @param numbto final number
     * @return EJ lines
     */
    public String readEjDocumentsByNumbersRange(String ejnumber, String numbfrom, String numbto) throws Exception {
        // Non-numeric input throws NumberFormatException. If from is greater than to, the range
        // collapses to the from value alone, so "7","3" reads only document 7.
        int firstDoc = Integer.valueOf(numbfrom);
        int lastDoc = Integer.valueOf(numbto);
        if (firstDoc > lastDoc) {
            lastDoc = firstDoc;
        }
        String toReturn = "";
        for (int i = firstDoc; i <= lastDoc; i++) {
            if (userBreak == true) {
                return toReturn;
            }
            EJ_DocumentsFound found = set_SearchByNumber(ejnumber, String.valueOf(i));
            if (found != null) {
                // Lines are read only when the returned DocNumber equals i, but the separator is
                // added for every hit. For example, i=5 returning DocNumber "5" appends its lines
                // and then "........Document........: 5" followed by "\n\r".
                if (Integer.valueOf(found.getDocNumber()) == i) {
                    String lines = readEjLines();
                    // A break during readEjLines keeps the earlier documents and drops the current
                    // document's partial lines.
                    if (lines == null) {
                        return toReturn;
                    }
                    toReturn += lines;
                }
                toReturn += "........Document........: " + i + "\n\r";
            }
        }
        return toReturn;
    }

    /**
     * Prints Electronic Journal by ranges Numbers.
     *
     * @param ejnumber EJ number
     * @param numbfrom starting number
     * @param numbto final number
     * @return number of printed documents
     */
    public int printEjDocumentsByNumbersRange(String ejnumber, String numbfrom, String numbto) throws Exception {
        // Counts the documents whose print returned ErrCode "P". For example, the range 10..12
        // with 11 missing returns 2.
        int firstDoc = Integer.valueOf(numbfrom);
        int lastDoc = Integer.valueOf(numbto);
        if (firstDoc > lastDoc) {
            lastDoc = firstDoc;
        }
        int toReturn = 0;
        for (int i = firstDoc; i <= lastDoc; i++) {
            if (userBreak == true) {
                return toReturn;
            }
            EJ_DocumentsFound found = print_ByNumber(ejnumber, String.valueOf(i));
            if (found != null) {
                toReturn++;
            }
        }
        return toReturn;
    }

    /**
     * Reads Electronic Journal by ranges of Z Reports;
     *
     * @param ejnumber EJ number
     * @param numbfrom starting number
     * @param numbto final number
     * @param fromZReport First Z Report
     * @param toZReport Last Z Report
     * @return String with lines
     */
    public String readEjDocumentsInZReports(String numbfrom, String numbto, String fromZReport, String toZReport, String ejnumber) throws Exception {
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        String toReturn = "";
        // Same range collapse as the number methods, applied to Z numbers.
        if (isConnectedECR()) {
            int stZ = Integer.valueOf(fromZReport);
            int endZ = Integer.valueOf(toZReport);
            if (stZ > endZ) {
                endZ = stZ;
            }
            for (int i = stZ; i <= endZ; i++) {
                if (userBreak == true) {
                    return toReturn;
                }
                // numbfrom and numbto are 1-based positions inside each Z report, not journal
                // document numbers. The four-argument readEjDocumentsInZReport turns them into
                // absolute numbers.
                toReturn += readEjDocumentsInZReport(
                        Integer.valueOf(numbfrom),
                        Integer.valueOf(numbto),
                        String.valueOf(i),
                        ejnumber);
            }
        }
        checkErrorCode();
        return toReturn;
    }

    /**
     * Prints Electronic Journal by ranges of Z Reports;
     *
     * @param ejnumber EJ number
     * @param numbfrom starting number
     * @param numbto final number
     * @param fromZReport First Z Report
     * @param toZReport Last Z Report
     * @return number of printed documents
     */
    public int printEjDocumentsInZReportRange(String numbfrom, String numbto, String fromZReport, String toZReport, String ejnumber) throws Exception {
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        int toReturn = 0;
        if (isConnectedECR()) {
            int stZ = Integer.valueOf(fromZReport);
            int endZ = Integer.valueOf(toZReport);
            if (stZ > endZ) {
                endZ = stZ;
            }
            for (int i = stZ; i <= endZ; i++) {
                if (userBreak == true) {
                    return toReturn;
                }
                // Subtracting 1 turns the 1-based positions into offsets from the report's first
                // document. For example, "1" to "3" becomes offsets 0 to 2.
                toReturn += printEjDocumentsByZreprt(
                        Integer.valueOf(numbfrom) - 1,
                        Integer.valueOf(numbto) - 1,
                        String.valueOf(i),
                        ejnumber);
            }
        }
        checkErrorCode();
        return toReturn;
    }

    /**
     * Looks up the Z report's first document and returns 0 if the report is not found. It then
     * prints FirstDoc plus each offset: with FirstDoc "120" and offsets 0..2, it prints 120, 121
     * and 122. The count grows on every attempt, whatever print_ByNumber returns.
     */
    private int printEjDocumentsByZreprt(int numbfrom, int numbto, String fromZReport, String ejnumber) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        int toReturn = 0;
        if (isConnectedECR()) {
            String fromZReportstr = fromZReport;
            EJ_DocumentsFound chk = set_SearchByZReport(ejnumber, fromZReportstr, fromZReportstr);
            if (chk == null) {
                return toReturn;
            }
            for (int i = numbfrom; i <= numbto; i++) {
                int res = Integer.valueOf(chk.getFirstDoc()) + i;
                print_ByNumber(ejnumber, String.valueOf(res));
                toReturn++;
            }
        }
        return toReturn;
    }

    /**
     * Converts 1-based positions into absolute numbers. With FirstDoc 120, numbfrom 1 and numbto
     * 3, it reads "120" to "122" through readEjDocumentsByNumbersRange. It returns "" when the
     * report is not found or no ECR is connected.
     */
    public String readEjDocumentsInZReport(int numbfrom, int numbto, String zreport, String ejnumber) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedECR()) {
            String toReturnstr = "";
            String fromZReportstr = zreport;
            EJ_DocumentsFound chk = set_SearchByZReport(ejnumber, fromZReportstr, fromZReportstr);
            if (chk != null) {
                toReturnstr = readEjDocumentsByNumbersRange(
                        ejnumber,
                        String.valueOf(chk.getIntFirstDoc() + numbfrom - 1),
                        String.valueOf(chk.getIntFirstDoc() + numbto - 1));
                return toReturnstr;
            }
        }
        return "";
    }

    private EJ_DocumentsFound print_ByNumber(String ejnumb, String docnumber) throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        if (isConnectedPrinter()) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        if (isConnectedECR()) {
            // Command 125 variant 2 takes the document number first and the EJ number second.
            response = getConnectedECRV1().command125Variant2Version0(docnumber, ejnumb);
        }
        checkErrorCode();
        // null means the device did not answer "P". printEjDocumentsByNumbersRange uses this to
        // count printed documents.
        if (response.get("ErrCode").equals("P")) {
            return new EJ_DocumentsFound(response.get("DocNumber"), response.get("Date"), response.get("Type"), response.get("Znumber"));
        }
        return null;
    }

    /**
     * ECR counterpart of get_EjLines. It uses command 125 variant 1 and the ErrCode field: "P"
     * appends Text plus a newline, "F" returns the text, and any other value loops again. A set
     * userBreak returns null.
     */
    private String readEjLines() throws Exception {
        FiscalResponse response = new FiscalResponse(0);
        String str = "";
        while (true) {
            if (userBreak == true) {
                str = null;
                break;
            }
            if (isConnectedECR()) {
                response = getConnectedECRV1().command125Variant1Version0();
            }
            if (isConnectedPrinter()) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
            checkErrorCode();
            switch (response.get("ErrCode")) {
                case "P":
                    str += response.get("Text") + "\n";
                    break;

                case "F":
                    return str;
            }
        }
        return str;
    }
}
