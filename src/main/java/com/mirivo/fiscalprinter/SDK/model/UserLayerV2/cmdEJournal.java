/*
 * Reads and prints documents from a device's electronic journal over the V2 model connection. A
 * date search yields an EJ_Document with first and last document numbers, which
 * set_SearchDocuments_ByDateRange wraps in an EJ_ParamRange. The number-range methods walk that
 * range one number at a time. For each number they either select the document with command 125
 * variant 0 and pull its text in chunks with variant 1, or print it with variant 3. The device
 * codes -105000 and -100003 are handled as results rather than errors: they end a text read and
 * let a range loop skip a number. The volatile userBreak flag, set through setUserBreak, stops
 * every loop at its next check.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV2;

import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.io.IOException;

public class cmdEJournal extends MirivoFiscalDevice {

    /**
     * Nothing in this class clears the flag, so after a break every later read or range stops at
     * once until setUserBreak(false) is called.
     */
    private volatile boolean userBreak = false;

    /**
     * The ordinal, not the name, is sent to the device as the type argument, so AllTypes goes as
     * "0" and DailyX as "9"; inserting or reordering constants changes what is requested.
     */
    public static enum EjDocumentType {

        AllTypes,
        FiscalReceipts,
        DailyZ,
        Invoice,
        Nonfiscal,
        PaidoutReceipts,
        FiscalRreceiptsStorno,
        InvoiceReceiptsStorno,
        CancelledReceipts,
        DailyX,
        FiscalInvoice_StornoInvoice;

        /**
         * Inverse of ordinal(); a value outside 0 to 10 throws ArrayIndexOutOfBoundsException.
         */
        public static EjDocumentType fromOrdinal(int enumValue) {
            EjDocumentType a[] = EjDocumentType.values();
            return a[enumValue];
        }
    }

    /**
     * Inner, non-static class, so it can only be created through a cmdEJournal instance; it holds
     * one date-search result.
     */
    public class EJ_Document {

        private String StartDate;
        private String EndDate;
        private Integer FirstDoc;
        private Integer LastDoc;

        public Integer getFirstDoc() {
            return FirstDoc;
        }

        public Integer getLastDoc() {
            return LastDoc;
        }

        /**
         * Document numbers arrive as text and are parsed here, so a non-numeric value such as ""
         * throws NumberFormatException.
         */
        public EJ_Document(String startDT, String endDT, String firstDocNo, String lastDocNo) {
            StartDate = startDT;
            EndDate = endDT;
            FirstDoc = Integer.valueOf(firstDocNo);
            LastDoc = Integer.valueOf(lastDocNo);
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String starDate) {
            this.StartDate = starDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            this.EndDate = endDate;
        }
    }

    public EJ_Document EJ_SearchDocumentsByDate(String fromDate, String toDate, EjDocumentType type) throws IOException, FiscalException, FiscalException {
        FiscalResponse fr = new FiscalResponse(0);
        if (this.isConnectedDeviceV2()) {
            // The type is sent as its ordinal in decimal text, for example "2" for DailyZ.
            fr = getConnectedModelV2().command124Variant0Version0(fromDate, toDate, String.valueOf(type.ordinal()));
        }
        checkErrorCode(fr);

        EJ_Document searchResult = new EJ_Document(fr.getString("startDate"), fr.getString("endDate"), fr.getString("firstDoc"), fr.getString("lastDoc"));
        return searchResult;
    }

    /**
     * documentNum is not sent; the chunks come from whichever document the device has selected,
     * which get_Range sets with EJ_SetDocumentToRead just before. Each chunk from command 125
     * variant 1 is appended with \n\r until the device raises -105000 or -100003 or userBreak is
     * set: chunks "A" and "B" followed by -105000 give "A\n\rB\n\r".
     */
    public String get_EJTextLines(String documentNum) throws IOException, FiscalException {
        FiscalResponse fr = new FiscalResponse(0);
        String text = "";
        boolean eot = false;
        do {
            if (userBreak) {
                eot = true;
                break;
            }

            if (this.isConnectedDeviceV2()) {
                try {
                    fr = getConnectedModelV2().command125Variant1Version0("1", "");
                } catch (FiscalException ex) {
                    int errCode = ex.getErrorCode();
                    if (errCode == -105000 || errCode == -100003) {
                        eot = true;
                    } else {
                        // Any other device error aborts the read, and the text gathered so far is
                        // lost to the caller.
                        throw ex;
                    }
                }
            }
            if (eot) {
                break;
            }
            text += fr.get("TextData") + "\n\r";
        } while (!eot);
        return text;
    }

    /**
     * Returns 0, or -105000 or -100003 when the device reports those codes. Other failures surface
     * only as exceptions thrown by the command.
     */
    public int EJ_PrintDocument(String documentNum, cmdEJournal.EjDocumentType type) throws IOException, FiscalException, FiscalException {
        FiscalResponse fr = new FiscalResponse(0);
        if (this.isConnectedDeviceV2()) {
            try {
                // Without a V2 device nothing is sent and 0 is returned.
                fr = getConnectedModelV2().command125Variant3Version0("3", documentNum, String.valueOf(type.ordinal()));
            } catch (FiscalException ex) {
                int code = ex.getErrorCode();
                if (code == -105000 || code == -100003) {
                    return code;
                } else {
                    throw ex;
                }
            }
        }
        return 0;
    }

    /**
     * Selects a document for the following text reads. Returns 0 when selected, -105000 or -100003
     * when the device reports those, and Integer.MIN_VALUE when no V2 device is connected, which
     * get_Range treats as an unknown result and stops on.
     */
    public int EJ_SetDocumentToRead(String documentNum, cmdEJournal.EjDocumentType type) throws IOException, FiscalException {
        FiscalResponse fr = new FiscalResponse(0);

        if (this.isConnectedDeviceV2()) {
            try {
                fr = getConnectedModelV2().command125Variant0Version0(documentNum, String.valueOf(type.ordinal()));
            } catch (FiscalException ex) {
                int code = ex.getErrorCode();
                if (code == -105000 || code == -100003) {
                    return ex.getErrorCode();
                } else {
                    throw ex;
                }
            }
            // document selected for reading
            return 0;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Builds a fresh range from the device's answer; pRng is read for its dates only and left
     * unchanged, and the result carries the found dates, so it can be passed straight to the
     * number-range methods.
     */
    public EJ_ParamRange set_SearchDocuments_ByDateRange(cmdEJournal.EjDocumentType type, EJ_ParamRange pRng) throws IOException, FiscalException, FiscalException {
        EJ_Document searchResult = EJ_SearchDocumentsByDate(pRng.getFromDT(), pRng.getToDT(), type);

        EJ_ParamRange tmp = new EJ_ParamRange(searchResult.getFirstDoc(), searchResult.getLastDoc(), searchResult.FirstDoc, searchResult.LastDoc, searchResult.StartDate, searchResult.EndDate);
        return tmp;
    }

    /**
     * Returns how many documents were read, not the status from get_Range. The text is appended to
     * textDoc[0], which should hold a string such as "" beforehand, since appending to null starts
     * the text with "null".
     */
    public int get_Documents_ByNumbersRange(cmdEJournal.EjDocumentType type, EJ_ParamRange pRng, String[] textDoc) throws IOException, FiscalException, FiscalException {
        int[] recCount = new int[1];
        int Result = 0;

        Result = get_Range(pRng.getDocNumStart(), pRng.getDocNumEnd(), type, recCount, textDoc);

        return recCount[0];
    }

    /**
     * Left-pads to four characters with zeros, so "7" becomes "0007"; input longer than four
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    private static String padLeft(String num) {
        final String pad = "0000";
        num = pad.substring(num.length()) + num;
        return num;
    }

    /**
     * Returns how many documents printed with result 0; the count starts at zero because recCount
     * is new.
     */
    public int print_Documents_ByNumbersRange(cmdEJournal.EjDocumentType type, EJ_ParamRange pRng) throws IOException, FiscalException, FiscalException {
        int[] recCount = new int[1];
        int Result = 0;

        Result = print_Range(pRng.getDocNumStart(), pRng.getDocNumEnd(), recCount, type);

        return recCount[0];
    }

    /**
     * reCont and textDoc are one-element arrays used as output parameters. Returns
     * Integer.MAX_VALUE when the loop never runs, for example when userBreak is already set.
     */
    private int get_Range(Integer start, Integer end, cmdEJournal.EjDocumentType type, int[] reCont, String[] textDoc) throws IOException, FiscalException, FiscalException {
        int retval = Integer.MAX_VALUE;
        boolean singleDoc;

        reCont[0] = 0;
        singleDoc = (end == start);

        // singleDoc is fixed before this clamp, so a reversed range such as 10 to 5 reads only
        // document 10 but treats a miss there as part of a range.
        if (end < start) {
            end = start;
        }

        for (int idx = start; (idx <= end) && !(isUserBreak()); idx++) {
            retval = EJ_SetDocumentToRead(String.valueOf(idx), type);
            if (retval == 0) {
                textDoc[0] += get_EJTextLines(String.valueOf(idx));
                // Each document's text is followed by its running count, so the first gets
                // "\n\r1\n\r".
                textDoc[0] += "\n\r" + String.valueOf(reCont[0] + 1) + "\n\r";
                reCont[0]++;
            } else if ((retval == -105000) || (retval == -100003)) {
                // A missing number ends a single-document request, but inside a range it is
                // skipped; a miss on the last number still reports 0 when at least one document
                // was read.
                if (singleDoc) {
                    break;
                } else {
                    if ((idx == end) && (reCont[0] > 0)) {
                        retval = 0;
                    }
                }
            } else {
                break;
            }
        }
        return retval;
    }

    /**
     * Unlike get_Range, reCont is not reset, so counts add to the caller's value. Only numbers
     * for which EJ_PrintDocument returns 0 are counted.
     */
    private int print_Range(Integer start, Integer end, int[] reCont, cmdEJournal.EjDocumentType type) throws IOException, FiscalException, FiscalException {
        // Returns Integer.MIN_VALUE when the loop never runs, as when userBreak is already set.
        int retval = Integer.MIN_VALUE;
        boolean singleDoc;

        singleDoc = (end == start);

        if (end < start) {
            end = start;
        }

        for (int idx = start; (idx <= end) && !(isUserBreak()); idx++) {
            retval = EJ_PrintDocument(String.valueOf(idx), type);
            if (retval == 0) {
                reCont[0]++;
            } else if ((retval == -105000) || (retval == -100003)) {
                if (singleDoc) {
                    break;
                } else {
                    if ((idx == end) && (reCont[0] > 0)) {
                        retval = 0;

                    }
                }
            } else {
                break;
            }
        }

        return retval;
    }

    /**
     * Range of document numbers and dates passed between the search and the number-range methods.
     */
    public static class EJ_ParamRange {

        private Integer docNumStart;
        private Integer docNumEnd;
        private String fromDT;
        private String toDT;

        public EJ_ParamRange(Integer dNumStart, Integer dNumEnd, Integer EJ_BN, Integer EJ_EN, String dtStart, String dtToDT) {
            docNumStart = dNumStart;
            docNumEnd = dNumEnd;
            fromDT = dtStart;
            toDT = dtToDT;
        }

        public EJ_ParamRange() {
        }

        public void setFromDT(String FromDT) {
            fromDT = FromDT;
        }

        public void setToDT(String ToDT) {
            toDT = ToDT;
        }

        public synchronized Integer getDocNumStart() {
            return docNumStart;
        }

        public synchronized void setDocNumStart(Integer docNumStart) {
            this.docNumStart = docNumStart;
        }

        public synchronized Integer getDocNumEnd() {
            return docNumEnd;
        }

        public synchronized void setDocNumEnd(Integer docNumEnd) {
            this.docNumEnd = docNumEnd;
        }

        public String getFromDT() {
            return fromDT;
        }

        public String getToDT() {
            return toDT;
        }
    }

    public synchronized boolean isUserBreak() {
        return userBreak;
    }

    public synchronized void setUserBreak(boolean userBreak) {
        this.userBreak = userBreak;
    }
}
