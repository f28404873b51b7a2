/*
 * Static helpers shared by print tasks: they ask the printing-status DAO whether a receipt already
 * has a given printed type, store a new printing status, gate debug output, and turn a printer
 * status code into a toast event. The four isPrinted* wrappers each pass one PrintingStatusType
 * constant to isPrinted, which queries by the receipt's partner system id. Every
 * printerStatusChanged overload ends in the six-argument form. That form sorts the status into
 * success, warning or error and posts a BaseFragmentEvent on the default EventBus; nothing is
 * posted for a status in none of those groups.
 */
package com.av.ol.kitchenapp.printers.receipt.general;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintingStatusType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.results.GeneralPrintResult;

import org.greenrobot.eventbus.EventBus;

public class BasePrintTask {

    // Printed type codes: 0 fiscal receipt, 1 non-fiscal receipt, 2 kitchen receipt, 3 label.
    protected static boolean isPrintedFiscalReceipt(ModelPrintReceipt modelPrintReceipt) {
        return isPrinted(modelPrintReceipt, PrintingStatusType.FISCAL_RECEIPT);
    }

    protected static boolean isPrintedNonFiscalReceipt(ModelPrintReceipt modelPrintReceipt) {
        return isPrinted(modelPrintReceipt, PrintingStatusType.NON_FISCAL_RECEIPT);
    }

    protected static boolean isPrintedKitchenReceipt(ModelPrintReceipt modelPrintReceipt) {
        return isPrinted(modelPrintReceipt, PrintingStatusType.KITCHEN_RECEIPT);
    }

    protected static boolean isPrintedLabel(ModelPrintReceipt modelPrintReceipt) {
        return isPrinted(modelPrintReceipt, PrintingStatusType.LABEL);
    }

    /**
     * Looks up by partner system id only, so two receipts with the same id share their printed
     * state; type is one of the PrintingStatusType codes.
     */
    protected static boolean isPrinted(ModelPrintReceipt modelPrintReceipt, int type) {
        return DatabaseUtils.getInstance().getPrintingStatusEntityDAO().hasPrintedType(modelPrintReceipt.getPartnerSystemId(), type);
    }

    protected static void log(String message) {
        log(message, false);
    }

    /**
     * Output goes to CommonDebugUtils only when isDebug() returns true.
     */
    private static void log(String message, boolean forceToWriteInDatabase) {
        if(isDebug()) {
            CommonDebugUtils.print(message);
        }
    }

    protected static void logIntoDb(String message) {
        logIntoDb(message, false);
    }

    /**
     * Behaves like log: the message is printed through CommonDebugUtils only when isDebug()
     * returns true.
     */
    protected static void logIntoDb(String message, boolean forceToWriteInDatabase) {
        if(isDebug()) {
            CommonDebugUtils.print(message);
        }
    }

    /**
     * Persists through the same DAO that isPrinted queries, handing it both the receipt and its
     * holder data.
     */
    protected static void savePrintingStatus(ModelPrintReceipt modelPrintReceipt, ReceiptHolderData holder) {
        DatabaseUtils.getInstance().getPrintingStatusEntityDAO().savePrintingStatus(modelPrintReceipt, holder);
    }

    protected static boolean isDebug() {
        return false;
    }
    
    
    /**
     * Uses the result's error message as the code argument, so a null result gives a null code;
     * that code then feeds getPrintStatusMessage.
     */
    protected static void printerStatusChanged(Context context, PrinterData printerData, int order, int status, GeneralPrintResult generalPrintResult) {
        String text = null;
        if(generalPrintResult != null) {
            text = generalPrintResult.getErrorMessage();
        }
        printerStatusChanged(context, printerData, order, status, text);
    }

    protected static void printerStatusChanged(Context context, PrinterData printerData, int order, int status) {
        printerStatusChanged(context, printerData, order, status, null, null);
    }

    protected static void printerStatusChanged(Context context, PrinterData printerData, int order, int status, String code) {
        printerStatusChanged(context, printerData, order, status, code, null);
    }

    /**
     * Checks success first, then warning, then error, so a status counted in more than one group
     * gets the first matching toast type. The toast text comes from getPrintStatusMessage with the
     * status and code.
     */
    protected static void printerStatusChanged(Context context, PrinterData printerData, int order, int status, String code, String optionalText) {
        if(CommonAnnotationUtils.isPrintStatusSuccessType(status)) {
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT, CommonToast.ToastType.SUCCESS, CommonAnnotationUtils.getPrintStatusMessage(context, status, code)));
        } else if (CommonAnnotationUtils.isPrintStatusWarningType(status)) {
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT, CommonToast.ToastType.WARNING, CommonAnnotationUtils.getPrintStatusMessage(context, status, code)));
        } else if (CommonAnnotationUtils.isPrintStatusErrorType(status)) {
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT, CommonToast.ToastType.ERROR, CommonAnnotationUtils.getPrintStatusMessage(context, status, code)));
        }
    }

}
