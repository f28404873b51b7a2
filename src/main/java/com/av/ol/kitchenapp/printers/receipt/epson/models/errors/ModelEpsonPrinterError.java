/*
 * Turns an Epson printer status snapshot into one user-facing error text. It checks each status
 * field against fixed values and appends the matching localized string. The checks run in a fixed
 * order and are independent, so several conditions can add text at once. The pieces are joined
 * with no separator.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.models.errors;

import android.content.Context;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.printers.receipt.general.models.errors.ModelPrinterError;
import com.epson.epos2.printer.PrinterStatusInfo;

public class ModelEpsonPrinterError extends ModelPrinterError {

    public PrinterStatusInfo status;

    public static String makeErrorMessage(Context context, PrinterStatusInfo status) {

        // Starts empty and stays empty when no check matches. The status must be non-null because
        // every getter is called on it directly. Example: a status that is both offline and has
        // its cover open yields the offline text immediately followed by the cover-open text.
        String message = "";

        if (status.getOnline() == 0) {
            message += context.getString(R.string.print_status_err_offline);
        }
        if (status.getConnection() == 0) {
            message += context.getString(R.string.print_status_err_no_response);
        }
        if (status.getCoverOpen() == 1) {
            message += context.getString(R.string.print_status_err_cover_open);
        }
        if (status.getPaper() == 2) {
            message += context.getString(R.string.print_status_err_receipt_end);
        }
        // Either field alone triggers the same paper-feed text, and that text is appended once
        // even when both fields match.
        if (status.getPaperFeed() == 1 || status.getPanelSwitch() == 1) {
            message += context.getString(R.string.print_status_err_paper_feed);
        }
        // Error status is tested by three separate blocks. Values 1 and 2 both append two strings:
        // the autocutter text, then the recover text.
        if (status.getErrorStatus() == 1 || status.getErrorStatus() == 2) {
            message += context.getString(R.string.print_status_err_autocutter);
            message += context.getString(R.string.print_status_err_need_recover);
        }
        if (status.getErrorStatus() == 3) {
            message += context.getString(R.string.print_status_err_unrecover);
        }
        if (status.getErrorStatus() == 4) {
            // Only auto-recover values 0 to 3 add text. Any other value under error status 4
            // appends nothing for this block.
            if (status.getAutoRecoverError() == 0) {
                message += context.getString(R.string.print_status_err_overheat);
                message += context.getString(R.string.print_status_err_head);
            }
            if (status.getAutoRecoverError() == 1) {
                message += context.getString(R.string.print_status_err_overheat);
                message += context.getString(R.string.print_status_err_motor);
            }
            if (status.getAutoRecoverError() == 2) {
                message += context.getString(R.string.print_status_err_overheat);
                message += context.getString(R.string.print_status_err_battery);
            }
            if (status.getAutoRecoverError() == 3) {
                message += context.getString(R.string.print_status_err_wrong_paper);
            }
        }
        if (status.getBatteryLevel() == 0) {
            message += context.getString(R.string.print_status_err_battery_real_end);
        }
        return message;
    }

}
