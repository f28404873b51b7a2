/*
 * Prints labels on a Zebra printer through a shared Connection and reports the outcome as toast
 * events on the default EventBus. print first asks the given handler for valid data, then for
 * readiness. When the printer is ready, it builds prep-pack, QA-scan or main/test label data and
 * writes the bytes in order. When it is not ready, a slow handler's status flags choose which
 * error toast to post. Subclasses supply hasValidData, isReadyToPrint and getStatus.
 * closeConnection releases the connection, and setConnection must supply one before write is used.
 */
package com.av.ol.kitchenapp.printers.label.zebra;

import android.content.Context;

import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackItemUtils;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPrintLabelUtils;
import com.av.ol.kitchenapp.printers.label.LabelFormat;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class ZebraConnectionHandler {

    /**
     * Shared by subclasses; it stays null until setConnection is called, and write dereferences it
     * without a check.
     */
    protected Connection connection;

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean hasConnection() {
        return getConnection() != null;
    }

    protected void log(String message) {
    }

    public void write(byte[] data) throws ConnectionException {
        connection.write(data);
    }

    /**
     * Returns true only when the ready branch finishes without throwing; every other path returns
     * false. The checks and writes go through the zebraConnectionHandler argument, while the
     * status text in the log comes from this instance.
     */
    public boolean print(Context context, ZebraConnectionHandler zebraConnectionHandler, PrintRequest printRequest, int zebraPrinterType) {


        try {
            // Invalid data returns false straight away, without posting any toast.
            if (!zebraConnectionHandler.hasValidData()) {
                log("##### Zebra print error 1");
                return false;
            }

            log("##### Zebra print getStatus - " + getStatus());

            if (zebraConnectionHandler.isReadyToPrint()) {
                try {
                    if (printRequest != null && printRequest.isLabelPrintTypePrepPack()) {
                        DatabaseUtils db = DatabaseUtils.getInstance();
                        Order order = db.getOrderEntityDAO().getByServerId(
                                printRequest.getOrderId());
                        log("Print label, check order and food inside, order: " + (order != null) +
                                ", food: " + (order != null && order.hasFood()));
                        // A missing order, or an order with no food, writes nothing here but still
                        // ends in the info toast and returns true.
                        if (order != null && order.hasFood()) {
                            ArrayList<Item> foodList = PrepPackItemUtils.removeItemListHierarchy(
                                    order.getFoodList());
                            log("Print label, get food, list: " + (foodList != null) + ", list size: " + (foodList != null ? foodList.size() : "0"));
                            if (foodList != null && !foodList.isEmpty()) {

                                // total is the label count printed on each label; position is
                                // 1-based and grows only when a label is actually written.
                                int total = PrepPackItemUtils.getTotalPosForPrepPack(foodList);
                                int position = 1;

                                for (Item item : foodList) {
                                    log("Print label, print item with quantity: " + item.getQuantity());

                                    // Each unit of the item's quantity gets one item label,
                                    // followed by one label per unit of each selected modifier.
                                    // Example: an item with quantity 2 and one modifier with
                                    // quantity 1 gives item 1, modifier 2, item 3, modifier 4.
                                    for (int i = 0; i < item.getQuantity(); i++) {
                                        String prepPackData =
                                                LabelFormat.getPrepPackDataByteArrayForItem(context, order,
                                                        item, position, total);
                                        // When the label data is null, the label is skipped and
                                        // position is not advanced, so the numbering stays
                                        // continuous.
                                        if (prepPackData != null) {
                                            position++;
                                            // getBytes() uses the platform default charset to
                                            // encode the label string.
                                            zebraConnectionHandler.write(prepPackData.getBytes());
                                        }

                                        if (item.hasSelectedAdditions()) {
                                            ArrayList<Modifier> modifierList =
                                                    item.getSelectedAdditionsArray();
                                            if (modifierList != null) {
                                                for (Modifier modifier : modifierList) {
                                                    for (int j = 0; j < modifier.getQuantity(); j++) {
                                                        String prepPackModifierData =
                                                                LabelFormat.getPrepPackDataByteArrayForModifier(context, order,
                                                                        modifier, position, total);
                                                        if (prepPackModifierData != null) {
                                                            position++;
                                                            zebraConnectionHandler.write(prepPackModifierData.getBytes());
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                            }
                        }
                    } else if (printRequest != null && printRequest.isLabelPrintTypeQaScanPrintLabel()) {
                        // The same request body is parsed three times, once for each of partner,
                        // order and item.
                        QaScanPartner qaScanPartner = QaScanPrintLabelUtils.convertJsonToQaScanPartner(printRequest.getBody());
                        QaScanOrder qaScanOrder = QaScanPrintLabelUtils.convertJsonToQaScanOrder(printRequest.getBody());
                        QaScanItem qaScanItem = QaScanPrintLabelUtils.convertJsonToQaScanItem(printRequest.getBody());

                        // One label is written per index from 0 to getTotalItems() minus 1, and
                        // the index is passed so each label can differ.
                        for (int i = 0; i < qaScanItem.getTotalItems(); i++) {
                            String qaScanPrintLabelsData =
                                    QaScanPrintLabelUtils.getQaScanPrintLabelDataByteArray(context, qaScanPartner, qaScanOrder, qaScanItem, i);
                            if (qaScanPrintLabelsData != null) {
                                Timber.d("QaScanPrintLabel: %s", qaScanPrintLabelsData);
                                zebraConnectionHandler.write(qaScanPrintLabelsData.getBytes());
                            }
                        }
                    }  else {
                        // Printer type 1 prints one label per food item, other types print a single label
                        int totalPages = 1;
                        if (zebraPrinterType == 1 && printRequest != null) {
                            totalPages = printRequest.getFoodQuantity();
                        }
                        // Example: printer type 1 with a food quantity of 3 calls the formatter
                        // with page indexes 0, 1 and 2.
                        for (int i = 0; i < totalPages; i++) {
                            log("##### Zebra print");
                            // A null request prints the test label instead of order data.
                            byte[] printData = printRequest != null ?
                                    LabelFormat.getMainFormatAsByteArray(context, printRequest, i) :
                                    LabelFormat.generateTestAsByteArray(context);
                            if (printData != null) {
                                zebraConnectionHandler.write(printData);
                            }
                        }
                    }
                    // The success toast is posted after all writes have been handed to the
                    // connection.
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.INFO,
                            R.string.zebra_printing));
                    log("##### Zebra print end");
                    return true;
                } catch (Exception ex) {
                    Timber.e(ex);
                    CrashUtils.recordError(ex);
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_during_printing_label));
                    log("##### Zebra print error 2 " + ex.getMessage());
                    return false;
                }
            } else if (zebraConnectionHandler instanceof ZebraConnectionSlowHandler) {
                ZebraConnectionSlowHandler slowHandler = (ZebraConnectionSlowHandler) zebraConnectionHandler;
                log("##### Zebra print error 3");
                // The first matching condition picks the toast, so a printer that has its head
                // open and is out of paper reports only the open head.
                if (slowHandler.isHeadOpen()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_printer_head_open));
                } else if (slowHandler.isPaused()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_printer_is_paused));
                } else if (slowHandler.isPaperOut()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_printer_media_out));
                } else if (slowHandler.isHeadCold()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.zebra_error_head_cold));
                } else if (slowHandler.isHeadTooHot()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_err_head));
                } else if (slowHandler.isPartialFormatInProgress()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.zebra_error_partial_format_in_progress));
                } else if (slowHandler.isReceiveBufferFull()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.zebra_error_receive_buffer_full));
                } else if (slowHandler.isRibbonOut()) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.zebra_error_ribbon_out));
                } else {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_connection_problem_label_could_not_be_printed));
                }
            } else {
                log("##### Zebra print error 3");
                EventBus.getDefault().post(new BaseFragmentEvent(
                        ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                        CommonToast.ToastType.ERROR,
                        R.string.print_status_error_connection_problem_label_could_not_be_printed));
            }
        } catch (Exception ex) {
            CrashUtils.recordError(ex);
            EventBus.getDefault().post(new BaseFragmentEvent(
                    ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                    CommonToast.ToastType.ERROR,
                    R.string.print_status_error_during_printing_label));
            log("##### Zebra print error 7 " + ex.getMessage());
        }
        return false;
    }

    public abstract boolean isReadyToPrint();

    public abstract boolean hasValidData();

    public abstract String getStatus();

    /**
     * Returns true only when a connection exists and closes without error; with no connection it
     * returns false and posts nothing.
     */
    public boolean closeConnection() {
        if (hasConnection()) {
            try {
                Timber.d("ZEBRA closeConnection");
                connection.close();
                return true;
            } catch (ConnectionException e) {
                CrashUtils.recordError(e);
                // A failed close posts the same connection-problem toast that print uses.
                EventBus.getDefault().post(new BaseFragmentEvent(
                        ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                        CommonToast.ToastType.ERROR,
                        R.string.print_status_error_connection_problem_label_could_not_be_printed));
                log("Test label print closeConnection ConnectionException: " + e.getMessage());
            }
        }
        return false;
    }

}
