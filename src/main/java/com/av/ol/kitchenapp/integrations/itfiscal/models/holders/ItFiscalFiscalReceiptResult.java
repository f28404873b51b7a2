/*
 * Holds the five fields of a fiscal receipt as strings and converts them to and from one
 * pipe-delimited text that serves as a transaction id. The string constructor reverses
 * generateTxnId when the text has exactly five parts; otherwise every field stays null and
 * hasFiscalReceiptData reports false. The date helpers split the date on slashes into day, month
 * and year, then zero-pad the numeric parts for fixed-width output.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.models.holders;

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.Locale;

public class ItFiscalFiscalReceiptResult {
    private String fiscalReceiptNumber, fiscalReceiptAmount, fiscalReceiptDate, fiscalReceiptTime, fiscalZReportNumber;

    public ItFiscalFiscalReceiptResult(String fiscalReceiptNumber, String fiscalReceiptAmount, String fiscalReceiptDate, String fiscalReceiptTime, String fiscalZReportNumber) {
        this.fiscalReceiptNumber = fiscalReceiptNumber;
        this.fiscalReceiptAmount = fiscalReceiptAmount;
        this.fiscalReceiptDate = fiscalReceiptDate;
        this.fiscalReceiptTime = fiscalReceiptTime;
        this.fiscalZReportNumber = fiscalZReportNumber;
    }

    public ItFiscalFiscalReceiptResult(String result) {
        if (!CommonStringUtils.isEmpty(result)) {
            // The -1 limit keeps trailing empty parts, so "1|2|3|4|" still gives five parts with
            // an empty last one; without it, that text would split into four parts and be dropped.
            String[] split = result.split("\\|", -1);
            if (split.length == 5) {
                this.fiscalReceiptNumber = split[0];
                this.fiscalReceiptAmount = split[1];
                this.fiscalReceiptDate = split[2];
                this.fiscalReceiptTime = split[3];
                this.fiscalZReportNumber = split[4];
            }
        }
    }

    public String generateTxnId() {
        // A null field becomes the text "null", so the id is never empty; the DTO checks
        // hasFiscalReceiptData before it calls this.
        return fiscalReceiptNumber + "|" + fiscalReceiptAmount + "|" + fiscalReceiptDate + "|" + fiscalReceiptTime + "|" + fiscalZReportNumber;
    }

    public boolean hasFiscalReceiptData() {
        return !CommonStringUtils.isEmpty(this.fiscalReceiptNumber) && !CommonStringUtils.isEmpty(this.fiscalReceiptAmount)
                && !CommonStringUtils.isEmpty(this.fiscalReceiptDate) && !CommonStringUtils.isEmpty(this.fiscalReceiptTime)
                && !CommonStringUtils.isEmpty(this.fiscalZReportNumber);
    }

    public String getFiscalReceiptNumber() {
        return fiscalReceiptNumber;
    }

    public String getFiscalReceiptAmount() {
        return fiscalReceiptAmount;
    }

    public String getFiscalReceiptDate() {
        return fiscalReceiptDate;
    }

    public String getFiscalReceiptTime() {
        return fiscalReceiptTime;
    }

    public String getFiscalZReportNumber() {
        return fiscalZReportNumber;
    }

    public String getFiscalReceiptDayFromDate() {
        return getPartFromDate(0);
    }

    public String getFiscalReceiptMonthFromDate() {
        return getPartFromDate(1);
    }

    public String getFiscalReceiptYearFromDate() {
        return getPartFromDate(2);
    }

    /**
     * Indexes 0, 1 and 2 give the day, month and year; a null date, or a date that does not split
     * into exactly three slash parts, gives an empty string.
     */
    private String getPartFromDate(int index) {
        if (this.fiscalReceiptDate == null) {
            return "";
        }
        String[] split = this.fiscalReceiptDate.split("/", -1);
        if (split.length == 3) {
            return split[index];
        }
        return "";
    }

    public String getFiscalZReportNumberFormattedTo4Digits() {
        return formatDigits(this.fiscalZReportNumber, 4);
    }

    public String getFiscalReceiptNumberFormattedTo4Digits() {
        // Pads the same way as formatDigits with width 4: "7" becomes "0007", while a five-digit
        // number keeps all its digits, since %04d pads but never truncates.
        return String.format(Locale.getDefault(), "%04d", CommonNumberUtils.parseToInt(this.fiscalReceiptNumber));
    }

    public String getFiscalReceiptDateFormatted() {
        // Joins the parts without separators: day "5", month "3" and year "24" give "05" + "03" +
        // "0024" = "05030024".
        return formatDigits(getFiscalReceiptDayFromDate(), 2) + formatDigits(getFiscalReceiptMonthFromDate(), 2) + formatDigits(getFiscalReceiptYearFromDate(), 4);
    }

    private String formatDigits(String value, int maxLength) {
        return formatDigits(CommonNumberUtils.parseToInt(value), maxLength);
    }

    private String formatDigits(int number, int maxLength) {
        // Builds the pattern at run time, so width 2 gives "%02d" and turns 5 into "05".
        return String.format(Locale.getDefault(), "%0" + maxLength + "d", number);
    }
}
