/*
 * Converts QA scan partner, order and item holders to and from one JSON envelope, and builds Zebra
 * label text from them. convertDataToJson files each non-null holder under its own key, and each
 * convertJsonTo method parses the same string and reads only its own key, so one string can carry
 * all three holders. The label entry point picks one of four layouts: canceled order, defective
 * undeliverable item, missing route info, or a normal route and stop header. Each layout opens a
 * ZebraPrintHolder, writes its header, adds the shared bottom part, closes the label and returns
 * the text, or null when the text is empty or a step throws. The holder's current row is shared by
 * the add helpers, so the order of append and increaseOriginYAndReset calls sets the printed
 * layout.
 */
package com.av.ol.kitchenapp.modules.qascan.utils;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ZebraPrintHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.utils.CrashUtils;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds only static helpers and no state, so calls from any thread touch no shared data of this
 * class.
 */
public class QaScanPrintLabelUtils {

    /**
     * Builds the envelope read back by the three convertJsonTo methods. A null holder leaves its
     * key out, and the matching reader then returns a default-constructed holder. Each put has its
     * own try, so a failure in one section is printed and the other sections are still added.
     */
    public static JSONObject convertDataToJson(QaScanPartner qaScanPartner, QaScanOrder qaScanOrder, QaScanItem qaScanItem) {
        JSONObject data = new JSONObject();
        if (qaScanPartner != null) {
            try {
                data.put("qa_scan_partner", QaScanPrintLabelUtils.convertPartnerToJson(qaScanPartner));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (qaScanOrder != null) {
            try {
                data.put("qa_scan_order", QaScanPrintLabelUtils.convertOrderToJson(qaScanOrder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (qaScanItem != null) {
            try {
                data.put("qa_scan_item", QaScanPrintLabelUtils.convertItemToJson(qaScanItem));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Fields behind a has check are left out when absent, while counts, positions and the
     * deliverable flag are always written. When read back, a missing string field becomes an empty
     * string through optString rather than null. An exception partway through leaves the object
     * with only the keys written so far.
     */
    private static JSONObject convertItemToJson(QaScanItem qaScanItem) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", qaScanItem.getOrderId());
            jsonObject.put("item_id", qaScanItem.getItemId());
            if (qaScanItem.hasBarcode())
                jsonObject.put("barcode", qaScanItem.getBarcode());
            if (qaScanItem.hasTitle())
                jsonObject.put("title", qaScanItem.getTitle());
            if (qaScanItem.hasOrderCounter())
                jsonObject.put("order_counter", qaScanItem.getOrderCounter());
            if (qaScanItem.hasOrderPartnerSystemId())
                jsonObject.put("order_partner_system_id", qaScanItem.getOrderPartnerSystemId());
            jsonObject.put("total_items", qaScanItem.getTotalItems());
            jsonObject.put("scanned_items", qaScanItem.getScannedItems());
            jsonObject.put("item_in_order_pos", qaScanItem.getItemInOrderPos());
            jsonObject.put("all_items_count", qaScanItem.getAllItemsCount());
            if (qaScanItem.hasStatus())
                jsonObject.put("status", qaScanItem.getStatus());
            jsonObject.put("deliverable", qaScanItem.isDeliverable());
            if (qaScanItem.hasPartnerSystemId())
                jsonObject.put("partner_system_id", qaScanItem.getPartnerSystemId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The id is always written and the name only when present. A missing name reads back as an
     * empty string.
     */
    private static JSONObject convertPartnerToJson(QaScanPartner qaScanPartner) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", qaScanPartner.getId());
            if (qaScanPartner.hasName())
                jsonObject.put("name", qaScanPartner.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Unlike the optional fields, delivery_id is always present and holds JSONObject.NULL when
     * there is no delivery id. The reader's optInt turns that NULL into 0. Timestamps are put
     * unconditionally; if a getter returns null, JSONObject.put drops the key, and the reader then
     * sees an empty string.
     */
    private static JSONObject convertOrderToJson(QaScanOrder qaScanOrder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", qaScanOrder.getOrderId());
            jsonObject.put("location_id", qaScanOrder.getLocationId());
            jsonObject.put("partner_id", qaScanOrder.getPartnerId());
            if (qaScanOrder.hasPartnerSystemId())
                jsonObject.put("partner_system_id", qaScanOrder.getPartnerSystemId());
            if (qaScanOrder.hasOrderCounter())
                jsonObject.put("order_counter", qaScanOrder.getOrderCounter());
            jsonObject.put("cancelled_at", qaScanOrder.getCancelledAt());
            if (qaScanOrder.hasCustomerName())
                jsonObject.put("customer_name", qaScanOrder.getCustomerName());
            if (qaScanOrder.hasCustomerPostcode())
                jsonObject.put("customer_postcode", qaScanOrder.getCustomerPostcode());
            jsonObject.put("finishes_at", qaScanOrder.getFinishesAt());
            jsonObject.put("finished_at", qaScanOrder.getFinishedAt());
            jsonObject.put("delivery_id", qaScanOrder.hasDeliveryId() ? qaScanOrder.getDeliveryId() : JSONObject.NULL);
            jsonObject.put("order_in_delivery", qaScanOrder.getOrderInDelivery());
            if (qaScanOrder.hasOrderStatus())
                jsonObject.put("order_status", qaScanOrder.getOrderStatus());
            jsonObject.put("starts_at", qaScanOrder.getStartsAt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Expects the whole envelope, not the bare item object. It never returns null: a malformed
     * string or a missing qa_scan_item key yields a fresh QaScanItem. Any field missing from the
     * JSON is set to 0, an empty string or false by the opt getters.
     */
    public static QaScanItem convertJsonToQaScanItem(String jsonItem) {
        QaScanItem qaScanItem = new QaScanItem();
        try {
            // Malformed JSON throws here and is caught below, leaving the returned item untouched.
            JSONObject jsonObject = new JSONObject(jsonItem);
            JSONObject jsonItemObject = jsonObject.optJSONObject("qa_scan_item");
            if (jsonItemObject != null) {
                qaScanItem.setOrderId(jsonItemObject.optInt("order_id"));
                qaScanItem.setItemId(jsonItemObject.optInt("item_id"));
                qaScanItem.setBarcode(jsonItemObject.optString("barcode"));
                qaScanItem.setTitle(jsonItemObject.optString("title"));
                qaScanItem.setOrderCounter(jsonItemObject.optString("order_counter"));
                qaScanItem.setOrderPartnerSystemId(jsonItemObject.optString("order_partner_system_id"));
                qaScanItem.setTotalItems(jsonItemObject.optInt("total_items"));
                qaScanItem.setScannedItems(jsonItemObject.optInt("scanned_items"));
                qaScanItem.setItemInOrderPos(jsonItemObject.optInt("item_in_order_pos"));
                qaScanItem.setAllItemsCount(jsonItemObject.optInt("all_items_count"));
                qaScanItem.setStatus(jsonItemObject.optString("status"));
                qaScanItem.setDeliverable(jsonItemObject.optBoolean("deliverable"));
                qaScanItem.setPartnerSystemId(jsonItemObject.optString("partner_system_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qaScanItem;
    }

    /**
     * Same envelope contract as the item reader, keyed by qa_scan_order. The result is never null,
     * and missing numeric fields become 0.
     */
    public static QaScanOrder convertJsonToQaScanOrder(String jsonOrder) {
        QaScanOrder qaScanOrder = new QaScanOrder();
        try {
            JSONObject jsonObject = new JSONObject(jsonOrder);
            JSONObject jsonOrderObject = jsonObject.optJSONObject("qa_scan_order");
            if (jsonOrderObject != null) {
                qaScanOrder.setOrderId(jsonOrderObject.optInt("order_id"));
                qaScanOrder.setLocationId(jsonOrderObject.optInt("location_id"));
                qaScanOrder.setPartnerId(jsonOrderObject.optInt("partner_id"));
                qaScanOrder.setPartnerSystemId(jsonOrderObject.optString("partner_system_id"));
                qaScanOrder.setOrderCounter(jsonOrderObject.optString("order_counter"));
                qaScanOrder.setCancelledAt(jsonOrderObject.optString("cancelled_at"));
                qaScanOrder.setCustomerName(jsonOrderObject.optString("customer_name"));
                qaScanOrder.setCustomerPostcode(jsonOrderObject.optString("customer_postcode"));
                qaScanOrder.setFinishesAt(jsonOrderObject.optString("finishes_at"));
                qaScanOrder.setFinishedAt(jsonOrderObject.optString("finished_at"));
                // A delivery_id stored as JSONObject.NULL, which the writer uses for no delivery,
                // comes back as 0 here.
                qaScanOrder.setDeliveryId(jsonOrderObject.optInt("delivery_id"));
                qaScanOrder.setOrderInDelivery(jsonOrderObject.optInt("order_in_delivery"));
                qaScanOrder.setOrderStatus(jsonOrderObject.optString("order_status"));
                qaScanOrder.setStartsAt(jsonOrderObject.optString("starts_at"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qaScanOrder;
    }

    /**
     * Same envelope contract, keyed by qa_scan_partner. A missing id becomes 0 and a missing name
     * becomes an empty string.
     */
    public static QaScanPartner convertJsonToQaScanPartner(String jsonPartner) {
        QaScanPartner qaScanPartner = new QaScanPartner();
        try {
            JSONObject jsonObject = new JSONObject(jsonPartner);
            JSONObject jsonPartnerObject = jsonObject.optJSONObject("qa_scan_partner");
            if (jsonPartnerObject != null) {
                qaScanPartner.setId(jsonPartnerObject.optInt("id"));
                qaScanPartner.setName(jsonPartnerObject.optString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qaScanPartner;
    }

    /**
     * Parses the same string three times, once per holder. No converter returns null, so the null
     * check in the dispatcher does not fire on this path even for bad JSON; the label is then
     * built from default-constructed holders. The position offset is 0.
     */
    public static String getQaScanPrintLabelDataByteArray(Context context, String json) {
        QaScanPartner qaScanPartnerModel = convertJsonToQaScanPartner(json);
        QaScanOrder qaScanOrderModel = convertJsonToQaScanOrder(json);
        QaScanItem qaScanItemModel = convertJsonToQaScanItem(json);
        return getQaScanPrintLabelDataByteArray(context, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel);
    }

    /**
     * Convenience overload that prints item positions as stored, with an offset of 0.
     */
    public static String getQaScanPrintLabelDataByteArray(Context context, QaScanPartner qaScanPartnerModel, QaScanOrder qaScanOrderModel, QaScanItem qaScanItemModel) {
        return getQaScanPrintLabelDataByteArray(context, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, 0);
    }

    /**
     * Chooses the layout by testing conditions in a fixed order. A canceled order wins over a
     * defective item, which wins over missing route info. For example, a canceled order with a
     * defective, undeliverable item prints the canceled label. The offset is added to the item's
     * position in the "item of" line of every layout.
     */
    public static String getQaScanPrintLabelDataByteArray(Context context, QaScanPartner qaScanPartnerModel, QaScanOrder qaScanOrderModel, QaScanItem qaScanItemModel, int qaScanItemInOrderPosOffset) {
        try {
            Timber.d("ZEBRA getQaScanPrintLabelDataByteArrayForItem partner: %s", qaScanPartnerModel != null ? qaScanPartnerModel.toString() : "IS NULL");
            Timber.d("ZEBRA getQaScanPrintLabelDataByteArrayForItem order: %s", qaScanOrderModel != null ? qaScanOrderModel.toString() : "IS NULL");
            Timber.d("ZEBRA getQaScanPrintLabelDataByteArrayForItem item: %s", qaScanItemModel != null ? qaScanItemModel.toString() : "IS NULL");
            // Order and item are required and give a null result when missing. The partner is not
            // checked, and the bottom part does not read it.
            if (qaScanOrderModel == null || qaScanItemModel == null)
                return null;
            if (qaScanOrderModel.isCanceled()) {
                return getQaScanPrintLabelDataByteArrayForCanceledOrder(context, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            } else if (qaScanItemModel.hasDefectStatus() && qaScanItemModel.isNotDeliverable()) {
                return getQaScanPrintLabelDataByteArrayForDefective(context, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            } else if (!qaScanOrderModel.hasRouteInfo()) {
                return getQaScanPrintLabelDataByteArrayForNoRouteInfo(context, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            } else {
                return getQaScanPrintLabelDataByteArrayForItem(context, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            }
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
        return null;
    }

    /**
     * Canceled layout: one uppercase header at the 1.50 size, then the shared bottom part. Route
     * and stop are not printed.
     */
    public static String getQaScanPrintLabelDataByteArrayForCanceledOrder(Context context, QaScanPartner qaScanPartnerModel, QaScanOrder qaScanOrderModel, QaScanItem qaScanItemModel, int qaScanItemInOrderPosOffset) {
        try {
            ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
            zebraPrintHolder.appendStartLabel();
            // The header replaces the route and stop row. It is converted to ASCII first and then
            // uppercased.
            zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_canceled)).toUpperCase(), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__50), false);
            zebraPrintHolder = addQaScanPrintLabelDataByteArrayForBottomPart(context, zebraPrintHolder, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            zebraPrintHolder.appendEndLabel();
            String zebraPrint = zebraPrintHolder.getText();
            // An empty result is turned into null, so callers get null for both errors and empty
            // output.
            if (!CommonStringUtils.isEmpty(zebraPrint))
                return zebraPrint;
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
        return null;
    }

    /**
     * Layout for orders without route info: a header saying route info is unavailable stands where
     * route and stop would be. The rest matches the canceled layout.
     */
    public static String getQaScanPrintLabelDataByteArrayForNoRouteInfo(Context context, QaScanPartner qaScanPartnerModel, QaScanOrder qaScanOrderModel, QaScanItem qaScanItemModel, int qaScanItemInOrderPosOffset) {
        try {
            ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
            zebraPrintHolder.appendStartLabel();
            zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_route_info_not_available_upperletter)).toUpperCase(), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__50), false);
            zebraPrintHolder = addQaScanPrintLabelDataByteArrayForBottomPart(context, zebraPrintHolder, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            zebraPrintHolder.appendEndLabel();
            String zebraPrint = zebraPrintHolder.getText();
            if (!CommonStringUtils.isEmpty(zebraPrint))
                return zebraPrint;
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
        return null;
    }

    /**
     * Defective layout: the header joins the defective text and the do-not-deliver text with " -
     * ".
     */
    public static String getQaScanPrintLabelDataByteArrayForDefective(Context context, QaScanPartner qaScanPartnerModel, QaScanOrder qaScanOrderModel, QaScanItem qaScanItemModel, int qaScanItemInOrderPosOffset) {
        try {
            ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
            zebraPrintHolder.appendStartLabel();
            // Each resource string is uppercased before the two are joined, and the joined text is
            // then converted to ASCII as one string.
            zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_defective).toUpperCase() + " - " + context.getString(R.string.kds_qa_scan_info_do_not_deliver).toUpperCase()), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__50), false);
            zebraPrintHolder = addQaScanPrintLabelDataByteArrayForBottomPart(context, zebraPrintHolder, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            zebraPrintHolder.appendEndLabel();
            String zebraPrint = zebraPrintHolder.getText();
            if (!CommonStringUtils.isEmpty(zebraPrint))
                return zebraPrint;
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
        return null;
    }

    /**
     * Normal layout, reached only when the order is not canceled, the item is not a defective
     * undeliverable one, and route info exists. A route and stop row replaces the text header.
     */
    public static String getQaScanPrintLabelDataByteArrayForItem(Context context, QaScanPartner qaScanPartnerModel, QaScanOrder qaScanOrderModel, QaScanItem qaScanItemModel, int qaScanItemInOrderPosOffset) {
        try {
            ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
            zebraPrintHolder.appendStartLabel();
            // Passes the order's normalized in-delivery position, not the raw order_in_delivery
            // value, as the stop number.
            zebraPrintHolder = addQaScanPrintLabelDataByteArrayForRouteStopPart(context, zebraPrintHolder, qaScanOrderModel.getDeliveryId(), qaScanOrderModel.getOrderInDeliveryNormalized());
            zebraPrintHolder = addQaScanPrintLabelDataByteArrayForBottomPart(context, zebraPrintHolder, qaScanPartnerModel, qaScanOrderModel, qaScanItemModel, qaScanItemInOrderPosOffset);
            zebraPrintHolder.appendEndLabel();
            String zebraPrint = zebraPrintHolder.getText();
            if (!CommonStringUtils.isEmpty(zebraPrint))
                return zebraPrint;
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
        }
        return null;
    }

    /**
     * Writes route on the left and stop on the right of the same row, because both appends come
     * before the single row advance. For example, delivery id 12 and stop 3 give the uppercased
     * route label with ": 12" at the start and the stop label with ": 3" at the end.
     */
    private static ZebraPrintHolder addQaScanPrintLabelDataByteArrayForRouteStopPart(Context context, ZebraPrintHolder zebraPrintHolder, int deliveryId, int orderInDelivery) {
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_route)).toUpperCase() + ": " + deliveryId, CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__50), false);
        zebraPrintHolder.appendTextAtEnd(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_stop)).toUpperCase() + ": " + orderInDelivery, CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__50), false);
        zebraPrintHolder.increaseOriginYAndReset();
        return zebraPrintHolder;
    }

    /**
     * Shared lower half of every layout. It advances past the header row, draws a full-width line,
     * then prints the item position, the order counter, and four caption and value pairs:
     * customer, postal code, delivery date and delivery window. Captions use the 1.00 size and
     * values 1.25. Every value falls back to a not-available text taken from the context.
     */
    private static ZebraPrintHolder addQaScanPrintLabelDataByteArrayForBottomPart(Context context, ZebraPrintHolder zebraPrintHolder, QaScanPartner partnerModel, QaScanOrder orderModel, QaScanItem itemModel, int qaScanItemInOrderPosOffset) {
        // Moves off the header row before the separator is drawn. Without this advance, the line
        // would overlap the header text.
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendMaxWidthForLine();
        zebraPrintHolder.increaseOriginYAndReset();
        // The position shown is the stored position plus the offset. For example, position 2 with
        // offset 1 and an item count of 5 formats the resource with 3 and 5.
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_item_of, itemModel.getItemInOrderPos() + qaScanItemInOrderPosOffset, itemModel.getAllItemsCount())), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__00), false);
        zebraPrintHolder.increaseOriginYAndReset();
        // Order counter and partner system id are printed in the largest font of the label, 1.75.
        zebraPrintHolder.appendTextAtStart(orderModel.getOrderCounterAndPartnerSystemId(), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__75), false);
        zebraPrintHolder.increaseOriginYAndReset();
        // The second advance leaves a blank row between groups. The same double advance separates
        // each caption and value pair below.
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_customer)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__00), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(orderModel.getCustomerNameOrNotAvailable(context)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__25), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(context.getString(R.string.kds_qa_scan_info_postal_code_upperletter), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__00), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(orderModel.getCustomerPostcodeOrNotAvailable(context)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__25), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_delivery_date_upperletter)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__00), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(orderModel.getFinishesAtAsDateOrNotAvailable(context)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__25), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(context.getString(R.string.kds_qa_scan_info_delivery_window_upperletter)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__00), false);
        zebraPrintHolder.increaseOriginYAndReset();
        zebraPrintHolder.appendTextAtStart(CommonStringUtils.convertUtf8ToAscii(orderModel.getDeliveryWindowOrNotAvailable(context)), CommonAnnotationUtils.getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__25), false);
        zebraPrintHolder.increaseOriginYAndReset();
        // The trailing double advance leaves space below the last value before the caller closes
        // the label.
        zebraPrintHolder.increaseOriginYAndReset();
        return zebraPrintHolder;
    }

}
