/*
 * Builds and classifies the event records that the kitchen app writes for user actions, settings
 * changes, stock changes and server errors. Each static factory creates a record with a
 * TimelineStatusType code and, for order-related events, copies the delivery id and the server id
 * from the given Order. It then stores a body string from the matching TimelineJsonUtils
 * generator. The isType* predicates later read that code back to tell records apart, and
 * hasDeliveryId, hasOrderId and hasBody report which optional parts a record carries. The id,
 * accountId, userId and createdAt fields are never filled by a factory; they are filled only
 * through their setters.
 */
package com.av.ol.kitchenapp.model.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.utils.TimelineJsonUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One event record. The int type decides what the record means and which isType* check matches it.
 * body holds the string that the matching TimelineJsonUtils generator built for that type, or null
 * when the factory sets none. Each factory writes a TimelineStatusType code and its predicate
 * compares against the same code, so a new event needs a code no other predicate already uses.
 */
public class Timeline {

    /**
     * Row identifier, not set by any factory, so it stays 0 until setId is called.
     */
    private int id;
    /**
     * type is the only field the predicates read; accountId and userId stay 0 on every
     * factory-made record until their setters run.
     */
    private int type, accountId, userId;
    /**
     * Order-based factories copy deliveryId from Order.getDeliveryId and orderId from
     * Order.getServerId, so orderId holds the server id; factories without an Order leave both at
     * 0.
     */
    private int deliveryId, orderId;
    /**
     * Raw creation time, kept in whatever unit the caller passes to setCreatedAt; getCreatedAtInMs
     * converts it when milliseconds are needed.
     */
    private long createdAt;
    /**
     * Null for type-only factories; otherwise the string returned by the generator matching the
     * type.
     */
    private String body;

    /**
     * Leaves type at 0, which matches no named factory code, until setType is called;
     * stockManagementChangeOutOfStock uses this to pick the type after looking at its arguments.
     */
    public Timeline() {
    }

    /**
     * Sets only the type; ids stay 0 and body stays null, which is exactly what the type-only
     * factories below return.
     */
    public Timeline(int type) {
        this.type = type;
    }

    /**
     * Shared by the three sign-in and sign-out factories, which differ only in the code; the body
     * always comes from the same argument-free generator, so the code alone tells the three events
     * apart.
     */
    private static Timeline generateSignInOutData(int type) {
        Timeline timeline = new Timeline(type);
        timeline.setBody(TimelineJsonUtils.generateSignInOutData());
        return timeline;
    }

    /**
     * Pairs with isTypeSignInUser.
     */
    public static Timeline signInUser() {
        return generateSignInOutData(TimelineStatusType.SIGN_IN_USER);
    }

    /**
     * Pairs with isTypeSignOutUser; carries the same body as a sign-in record.
     */
    public static Timeline signOutUser() {
        return generateSignInOutData(TimelineStatusType.SIGN_OUT_USER);
    }
    /**
     * Has its own code, so isTypeSignOutUser returns false for it and callers must check
     * isTypeSignOutUserBecauseUnauthorized separately, even though its body is identical.
     */
    public static Timeline signOutUserBecauseUnauthorized() {
        return generateSignInOutData(TimelineStatusType.SIGN_OUT_USER_BECAUSE_UNAUTHORIZED);
    }


    /**
     * The manual-update factories below record only that a refresh was requested; body stays null
     * and both ids stay 0, so hasOrderId and hasDeliveryId are false.
     */
    public static Timeline manualUpdateMenu() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_MENU);
    }
    public static Timeline manualUpdateAccountSettings() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_ACCOUNT_SETTINGS);
    }
    public static Timeline manualUpdateOrders() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_ORDERS);
    }
    public static Timeline manualUpdateRestaurants() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_RESTAURANTS);
    }
    public static Timeline manualUpdateUsers() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_USERS);
    }
    public static Timeline manualUpdatePaymentTypes() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_PAYMENT_TYPES);
    }
    /**
     * The factory name and the stored constant differ; the record is matched by
     * isTypeManualUpdateUserSettingsFromServer, not by a predicate named after this method.
     */
    public static Timeline manualUpdateServerSettings() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_USER_SETTINGS_FROM_SERVER);
    }
    public static Timeline manualUpdateTags() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_TAGS);
    }
    /**
     * Uses a code separate from MANUAL_UPDATE_MENU, so isTypeManualUpdateMenu returns false for
     * these records and the two refresh causes stay distinguishable.
     */
    public static Timeline manualUpdateMenuAfterChange() {
        return new Timeline(TimelineStatusType.MANUAL_UPDATE_MENU_AFTER_CHANGE);
    }


    /**
     * Type-only record; it pairs with isTypeRateTheApp in the Settings predicate block.
     */
    public static Timeline rateTheApp() {
        return new Timeline(TimelineStatusType.RATE_THE_APP);
    }
    /**
     * The view and visit factories that follow carry only a code, with no body and no ids, one
     * code per screen or link opened.
     */
    public static Timeline viewListOfChanges() {
        return new Timeline(TimelineStatusType.VIEW_LIST_OF_CHANGES);
    }
    public static Timeline viewDictionaryOfTerms() {
        return new Timeline(TimelineStatusType.VIEW_DICTIONARY_OF_TERMS);
    }
    public static Timeline viewListOfPermissions() {
        return new Timeline(TimelineStatusType.VIEW_LIST_OF_PERMISSIONS);
    }
    public static Timeline viewListOfLibraries() {
        return new Timeline(TimelineStatusType.VIEW_LIST_OF_LIBRARIES);
    }
    /**
     * Pairs with isTypeVisitOrderlordApps.
     */
    public static Timeline visitOrderlordApps() {
        return new Timeline(TimelineStatusType.VISIT_ORDERLORD_APPS);
    }
    public static Timeline visitOurWebsite() {
        return new Timeline(TimelineStatusType.VISIT_OUR_WEBSITE);
    }
    public static Timeline visitEmail() {
        return new Timeline(TimelineStatusType.VISIT_EMAIL);
    }
    public static Timeline visitPrivacyPolicy() {
        return new Timeline(TimelineStatusType.VISIT_PRIVACY_POLICY);
    }


    /**
     * Uses a code separate from MANUAL_UPDATE_ORDERS, so a reload and an update of orders never
     * match the same predicate.
     */
    public static Timeline manualReloadOrders() {
        return new Timeline(TimelineStatusType.MANUAL_RELOAD_ORDERS);
    }

    /**
     * Show and hide get separate codes, so each is recorded as its own event rather than as one
     * toggle.
     */
    public static Timeline showIncomingOrdersNotification() {
        return new Timeline(TimelineStatusType.SHOW_INCOMING_ORDERS_NOTIFICATION);
    }

    public static Timeline hideIncomingOrdersNotification() {
        return new Timeline(TimelineStatusType.HIDE_INCOMING_ORDERS_NOTIFICATION);
    }

    /**
     * order is dereferenced at once, so it must not be null; both ids are copied before the
     * generator runs, but neither step depends on the other.
     */
    public static Timeline showOrderInPos(Order order) {
        Timeline timeline = new Timeline(TimelineStatusType.SHOW_ORDER_IN_POS);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateShowOrderInPos(order));
        return timeline;
    }

    /**
     * The list of food updates is passed unchanged to the generator and lives only in the body;
     * the record's own fields hold just the order's two ids.
     */
    public static Timeline manualPrepareOrder(Order order, ArrayList<ModelUpdateFood> modelUpdateFoodsAfterPrepare) {
        Timeline timeline = new Timeline(TimelineStatusType.MANUAL_PREPARE_ORDER);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualPrepareOrder(order, modelUpdateFoodsAfterPrepare));
        return timeline;
    }

    /**
     * Same shape as manualPrepareOrder but without a food list, so the body depends on the order
     * alone.
     */
    public static Timeline manualFinishOrder(Order order) {
        Timeline timeline = new Timeline(TimelineStatusType.MANUAL_FINISH_ORDER);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualFinishOrder(order));
        return timeline;
    }

    /**
     * Covers several orders at once, so no single orderId is set and hasOrderId is false; the ids
     * and minutes exist only in the body. A HashSet has no fixed iteration order, so any order of
     * ids in the body is decided by the generator.
     */
    public static Timeline manualDelayCourier(HashSet<Integer> orderIds, int minutes) {
        Timeline timeline = new Timeline(TimelineStatusType.MANUAL_DELAY_COURIER);
        timeline.setBody(TimelineJsonUtils.generateManualDelayCourier(orderIds, minutes));
        return timeline;
    }

    /**
     * Unlike manualDelayCourier this takes an ArrayList, which keeps caller order and any
     * duplicate ids; as there, the record's orderId stays 0.
     */
    public static Timeline confirmOrders(ArrayList<Integer> orderIds) {
        Timeline timeline = new Timeline(TimelineStatusType.CONFIRM_ORDERS);
        timeline.setBody(TimelineJsonUtils.generateConfirmOrders(orderIds));
        return timeline;
    }

    /**
     * Customer-receipt preview; the kitchen-receipt preview below has its own code, so
     * isTypePreviewReceipt never matches it.
     */
    public static Timeline previewReceipt(Order order) {
        Timeline timeline = new Timeline(TimelineStatusType.PREVIEW_RECEIPT);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generatePreviewReceipt(order));
        return timeline;
    }

    /**
     * Separate code from PREVIEW_RECEIPT, even though the fields set are the same.
     */
    public static Timeline previewKitchenReceipt(Order order) {
        Timeline timeline = new Timeline(TimelineStatusType.PREVIEW_KITCHEN_RECEIPT);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generatePreviewKitchenReceipt(order));
        return timeline;
    }

    /**
     * Takes the Food as well as the Order because a label concerns one food; the food reaches only
     * the body, not any field.
     */
    public static Timeline previewLabel(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.PREVIEW_LABEL);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generatePreviewLabel(order, food));
        return timeline;
    }

    /**
     * Same inputs as previewLabel; only the code and the generator differ, separating a preview
     * from an actual print.
     */
    public static Timeline manualPrintLabel(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.MANUAL_PRINT_LABEL);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualPrintLabel(order, food));
        return timeline;
    }

    /**
     * Print counterpart of previewReceipt, with the same two ids copied from the order.
     */
    public static Timeline manualPrintReceipt(Order order) {
        Timeline timeline = new Timeline(TimelineStatusType.MANUAL_PRINT_RECEIPT);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualPrintReceipt(order));
        return timeline;
    }

    /**
     * Takes a bare id instead of an Order, so deliveryId stays 0 and hasDeliveryId is false; the
     * generator receives only context, so the id is kept in the orderId field and not in the body.
     * An id of 0 or less makes hasOrderId false.
     */
    public static Timeline cancelOrder(int orderId, String context) {
        Timeline timeline = new Timeline(TimelineStatusType.CANCEL_ORDER);
        timeline.setOrderId(orderId);
        timeline.setBody(TimelineJsonUtils.generateForOrderId(context));
        return timeline;
    }

    /**
     * Same shape as cancelOrder; only the code differs, so one generator serves both events.
     */
    public static Timeline resetOrder(int orderId, String context) {
        Timeline timeline = new Timeline(TimelineStatusType.RESET_ORDER);
        timeline.setOrderId(orderId);
        timeline.setBody(TimelineJsonUtils.generateForOrderId(context));
        return timeline;
    }

    /********************************************
     *
     * Stock Management
     *
     ********************************************/

    public static Timeline stockManagementDownloadData() {
        // Type-only record; the filtered load below is the variant that keeps its parameters.
        return new Timeline(TimelineStatusType.STOCK_MANAGEMENT_DOWNLOAD_DATA);
    }

    /**
     * The four strings are forwarded in the same positions to a generator whose name suggests a
     * download rather than a filter load; the stored type is what marks the filter case.
     */
    public static Timeline stockManagementLoadDataByFilter(String termID, String brandIDs, String tagIDs, String callback) {
        Timeline timeline = new Timeline(TimelineStatusType.STOCK_MANAGEMENT_LOAD_DATA_BY_FILTER);
        timeline.setBody(TimelineJsonUtils.generateStockManagementDownloadData(termID, brandIDs, tagIDs, callback));
        return timeline;
    }

    /**
     * generate Timeline depending from parameters
     * if isOutOfStock is true means user clicked Out Of Stock button, so in that case get untilTime
     * which is time until food should be marked as Out Of Stock (-1 means without time limit)
     */
    public static Timeline stockManagementChangeOutOfStock(ModelStockManagement foodSM, long untilTime, boolean isOutOfStock) {
        // Worked cases: isOutOfStock true with untilTime 1500 gives OUT_OF_STOCK_UNTIL_TIME; true
        // with -1 gives OUT_OF_STOCK; false gives IN_STOCK whatever untilTime is. Only -1 means no
        // limit, so 0 or any other negative value still counts as timed.
        Timeline timeline = new Timeline();
        if(isOutOfStock) {
            if (untilTime != -1) {
                timeline.setType(TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK_UNTIL_TIME);
            } else {
                timeline.setType(TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK);
            }
        } else {
            timeline.setType(TimelineStatusType.STOCK_MANAGEMENT_IN_STOCK);
        }

        // Runs for all three branches, so even an in-stock record gets a body built from the
        // caller's untilTime.
        timeline.setBody(TimelineJsonUtils.generateStockManagementChangeOutOfStock(foodSM, untilTime));
        return timeline;
    }

    /**
     * The Context, error code and response are only handed to the generator; the record keeps no
     * order ids and no separate error field.
     */
    public static Timeline generalServerErrorOccurred(Context context, int errorCode, ApiResponse apiResponse) {
        Timeline timeline = new Timeline(TimelineStatusType.SERVER_ERROR_GENERAL);
        timeline.setBody(TimelineJsonUtils.generateGeneralServerErrorOccurred(context, errorCode, apiResponse));
        return timeline;
    }

    /********************************************
     *
     * Order History
     *
     ********************************************/

    public static Timeline searchOrdersInOrderHistoryByPhrase(String phrase) {
        // Single-phrase search; the filter search below has its own code even when its phrase
        // argument is set.
        Timeline timeline = new Timeline(TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_PHRASE);
        timeline.setBody(TimelineJsonUtils.generateSearchOrdersInOrderHistoryByPhrase(phrase));
        return timeline;
    }

    /**
     * All nine arguments are Strings passed by position, so swapping two of them still compiles
     * while putting values in the wrong slots of the body; keep the order aligned with the
     * generator.
     */
    public static Timeline searchOrdersInOrderHistoryByFilter(String phrase, String termID, String brandIDs, String tagIDs, String orderIds, String callback, String deliveryFromDate, String deliveryToDate, String driverIDs) {
        Timeline timeline = new Timeline(TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_FILTER);
        timeline.setBody(TimelineJsonUtils.generateSearchOrdersInOrderHistoryByFilter(phrase, termID, brandIDs, tagIDs, orderIds, callback, deliveryFromDate, deliveryToDate, driverIDs));
        return timeline;
    }

    /********************************************
     *
     * Order Details
     *
     ********************************************/

    public static Timeline revertFoodsForOrder(Order order, ArrayList<ModelUpdateFood> updatedFoods) {
        // The updated-food list goes only into the body; the ids come from the order, which must
        // be non-null.
        Timeline timeline = new Timeline(TimelineStatusType.REVERT_FOODS_FOR_ORDER);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateRevertFoodsForOrder(order, updatedFoods));
        return timeline;
    }

    /**
     * Records one food within one order; the food reaches only the body.
     */
    public static Timeline createAutoprepareStateForFood(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.CREATE_AUTOPREPARE_STATE_FOR_FOOD);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateCreateAutoprepareStateForFood(order, food));
        return timeline;
    }

    /**
     * Manipulate with food state
     */
    public static Timeline setFoodStateToMaxCooked(ModelFood modelFood) {
        // Public entry takes a ModelFood and unpacks it; the private overload dereferences the
        // order, so getOrder must not return null.
        return setFoodStateToMaxCooked(modelFood.getOrder(), modelFood.getFood());
    }

    /**
     * Kept private so callers go through the ModelFood form; it copies both ids from the order
     * before building the body.
     */
    private static Timeline setFoodStateToMaxCooked(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.SET_FOOD_STATE_TO_MAX_COOKED);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateSetFoodStateToMaxCooked(order, food));
        return timeline;
    }

    /**
     * Same unpack-and-delegate pattern as setFoodStateToMaxCooked, with the INCREASE_FOOD_STATE
     * code.
     */
    public static Timeline increaseFoodState(ModelFood modelFood) {
        return increaseFoodState(modelFood.getOrder(), modelFood.getFood());
    }

    /**
     * Copies ids from the order and builds the body from order and food, like the other food-state
     * overloads.
     */
    private static Timeline increaseFoodState(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.INCREASE_FOOD_STATE);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateIncreaseFoodState(order, food));
        return timeline;
    }

    /**
     * Delegates to the private Order/Food overload, so the ModelFood must hold a non-null order.
     */
    public static Timeline setFoodStateToMaxPrepared(ModelFood modelFood) {
        return setFoodStateToMaxPrepared(modelFood.getOrder(), modelFood.getFood());
    }

    /**
     * Differs from the max-cooked variant only in code and generator.
     */
    private static Timeline setFoodStateToMaxPrepared(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.SET_FOOD_STATE_TO_MAX_PREPARED);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateSetFoodStateToMaxPrepared(order, food));
        return timeline;
    }

    /**
     * Reset to empty pairs with isTypeResetFoodStateToEmpty; the reset-to-max-cooked variant below
     * has its own code.
     */
    public static Timeline resetFoodStateToEmpty(ModelFood modelFood) {
        return resetFoodStateToEmpty(modelFood.getOrder(), modelFood.getFood());
    }

    /**
     * Private worker; the order supplies both ids and the pair supplies the body.
     */
    private static Timeline resetFoodStateToEmpty(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.RESET_FOOD_STATE_TO_EMPTY);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateResetFoodStateToEmpty(order, food));
        return timeline;
    }

    /**
     * Distinct from setFoodStateToMaxCooked: this is a reset code, matched by
     * isTypeResetFoodStateToMaxCooked, not by isTypeSetFoodStateToMaxCooked.
     */
    public static Timeline resetFoodStateToMaxCooked(ModelFood modelFood) {
        return resetFoodStateToMaxCooked(modelFood.getOrder(), modelFood.getFood());
    }

    /**
     * Last of the food-state workers; same field-filling steps as the others.
     */
    private static Timeline resetFoodStateToMaxCooked(Order order, Food food) {
        Timeline timeline = new Timeline(TimelineStatusType.RESET_FOOD_STATE_TO_MAX_COOKED);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateResetFoodStateToMaxCooked(order, food));
        return timeline;
    }

    /********************************************
     *
     * Settings
     *
     ********************************************/

    public static Timeline changeSetting(int type) {
        // Accepts any int without checking it; the SET_SETTING predicates match only when the
        // caller passes the matching TimelineStatusType constant. No body is set.
        return new Timeline(type);
    }

    /**
     * some settings return String body
     */
    public static Timeline changeSetting(int type, String body) {
        // Overload choice follows the argument's static type: a literal null selects this String
        // form, because a boolean cannot be null.
        Timeline timeline = new Timeline(type);
        timeline.setBody(TimelineJsonUtils.generateChangeSetting(body));
        return timeline;
    }

    /**
     * some settings return Boolean body
     */
    public static Timeline changeSetting(int type, boolean booleanBody) {
        // A Boolean object argument unboxes into this form, so a null Boolean throws before the
        // generator runs.
        Timeline timeline = new Timeline(type);
        timeline.setBody(TimelineJsonUtils.generateChangeSetting(booleanBody));
        return timeline;
    }

    /********************************************
     *
     * SYSTEM
     *
     ********************************************/

    public static Timeline sendLogReport(String fullIdentifier, String logPath) {
        // Both strings are forwarded to the generator; no ids are set on the record.
        Timeline timeline = new Timeline(TimelineStatusType.SEND_LOG_REPORT);
        timeline.setBody(TimelineJsonUtils.generateLogReport(fullIdentifier, logPath));
        return timeline;
    }


    /********************************************
     *
     * GETTERS / SETTERS
     *
     ********************************************/

    public int getId() {
        // Stays 0 unless setId was called, since no factory assigns it.
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Read by hasDeliveryId; 0 on every record not built from an Order.
     */
    public int getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(int deliveryId) {
        this.deliveryId = deliveryId;
    }

    /**
     * Holds the order's server id, or the raw id given to cancelOrder or resetOrder.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Every isType predicate reads the code through this getter, so each predicate compares
     * against the current value, including any value changed by setType.
     */
    public int getType() {
        return type;
    }

    /**
     * Each predicate is an exact equality on one constant; the codes are not grouped into ranges,
     * so checking a family of events means calling several predicates.
     */
    public boolean isTypeSignInUser() {
        return getType() == TimelineStatusType.SIGN_IN_USER;
    }
    public boolean isTypeSignOutUser() {
        return getType() == TimelineStatusType.SIGN_OUT_USER;
    }
    public boolean isTypeSignOutUserBecauseUnauthorized() {
        return getType() == TimelineStatusType.SIGN_OUT_USER_BECAUSE_UNAUTHORIZED;
    }

    /**
     * Matches records from sendLogReport.
     */
    public boolean isTypeSendLogReport() {
        return getType() == TimelineStatusType.SEND_LOG_REPORT;
    }

    public boolean isTypeManualReloadOrders() {
        return getType() == TimelineStatusType.MANUAL_RELOAD_ORDERS;
    }

    public boolean isTypeShowIncomingOrdersNotification() {
        return getType() == TimelineStatusType.SHOW_INCOMING_ORDERS_NOTIFICATION;
    }

    public boolean isTypeHideIncomingOrdersNotification() {
        return getType() == TimelineStatusType.HIDE_INCOMING_ORDERS_NOTIFICATION;
    }

    /**
     * Matches both cancelOrder records; the record's orderId is the only id they carry.
     */
    public boolean isTypeCancelOrder() {
        return getType() == TimelineStatusType.CANCEL_ORDER;
    }

    public boolean isTypeResetOrder() {
        return getType() == TimelineStatusType.RESET_ORDER;
    }

	/**
	 * The food-state predicates below each match exactly one of the five food-state factories.
	 */
	public boolean isTypeIncreaseFoodState() {
		return getType() == TimelineStatusType.INCREASE_FOOD_STATE;
	}
    public boolean isTypeSetFoodStateToMaxCooked() {
        return getType() == TimelineStatusType.SET_FOOD_STATE_TO_MAX_COOKED;
    }
	public boolean isTypeSetFoodStateToMaxPrepared() {
		return getType() == TimelineStatusType.SET_FOOD_STATE_TO_MAX_PREPARED;
	}
	public boolean isTypeResetFoodStateToEmpty() {
		return getType() == TimelineStatusType.RESET_FOOD_STATE_TO_EMPTY;
	}
    /**
     * Matches only the reset variant; a record from setFoodStateToMaxCooked matches
     * isTypeSetFoodStateToMaxCooked instead.
     */
    public boolean isTypeResetFoodStateToMaxCooked() {
        return getType() == TimelineStatusType.RESET_FOOD_STATE_TO_MAX_COOKED;
    }
    /**
     * Print and preview predicates are separate, so a preview is never counted as a print.
     */
    public boolean isTypeManualPrintLabel() {
        return getType() == TimelineStatusType.MANUAL_PRINT_LABEL;
    }
	public boolean isTypeManualPrintReceipt() {
		return getType() == TimelineStatusType.MANUAL_PRINT_RECEIPT;
	}
	public boolean isTypePreviewLabel() {
		return getType() == TimelineStatusType.PREVIEW_LABEL;
	}
    public boolean isTypePreviewReceipt() {
        return getType() == TimelineStatusType.PREVIEW_RECEIPT;
    }
	public boolean isTypePreviewKitchenReceipt() {
		return getType() == TimelineStatusType.PREVIEW_KITCHEN_RECEIPT;
	}
	public boolean isTypeManualPrepareOrder() {
		return getType() == TimelineStatusType.MANUAL_PREPARE_ORDER;
	}
	public boolean isTypeManualFinishOrder() {
		return getType() == TimelineStatusType.MANUAL_FINISH_ORDER;
	}
    /**
     * Matches manualDelayCourier records, whose order ids live only in the body.
     */
    public boolean isTypeManualDelayCourier() {
        return getType() == TimelineStatusType.MANUAL_DELAY_COURIER;
    }
    /**
     * Matches records from confirmOrders.
     */
    public boolean isTypConfirmOrders() {
        return getType() == TimelineStatusType.CONFIRM_ORDERS;
    }
	public boolean isTypeCreateAutoprepareStateForFood() {
		return getType() == TimelineStatusType.CREATE_AUTOPREPARE_STATE_FOR_FOOD;
	}
	public boolean isTypeShowOrderInPos() {
		return getType() == TimelineStatusType.SHOW_ORDER_IN_POS;
	}
	public boolean isTypeRevertFoodsForOrder() {
		return getType() == TimelineStatusType.REVERT_FOODS_FOR_ORDER;
	}

	/**
	 * The manual-update predicates below each match one type-only factory from the block near the
	 * top.
	 */
	public boolean isTypeManualUpdateAccountSettings() {
		return getType() == TimelineStatusType.MANUAL_UPDATE_ACCOUNT_SETTINGS;
	}
	public boolean isTypeManualUpdateMenu() {
		return getType() == TimelineStatusType.MANUAL_UPDATE_MENU;
	}
	public boolean isTypeManualUpdateOrders() {
		return getType() == TimelineStatusType.MANUAL_UPDATE_ORDERS;
	}
	public boolean isTypeManualUpdateRestaurants() {
		return getType() == TimelineStatusType.MANUAL_UPDATE_RESTAURANTS;
	}
	public boolean isTypeManualUpdateUsers() {
		return getType() == TimelineStatusType.MANUAL_UPDATE_USERS;
	}
	public boolean isTypeManualUpdatePaymentTypes() {
		return getType() == TimelineStatusType.MANUAL_UPDATE_PAYMENT_TYPES;
	}
    public boolean isTypeManualUpdateTags() {
        return getType() == TimelineStatusType.MANUAL_UPDATE_TAGS;
    }
    /**
     * Matches records from manualUpdateServerSettings, which stores this constant.
     */
    public boolean isTypeManualUpdateUserSettingsFromServer() {
        return getType() == TimelineStatusType.MANUAL_UPDATE_USER_SETTINGS_FROM_SERVER;
    }
    public boolean isTypeManualUpdateMenuAfterChange() {
        return getType() == TimelineStatusType.MANUAL_UPDATE_MENU_AFTER_CHANGE;
    }

    /********************************************
     *
     * Stock Management
     *
     ********************************************/
    public boolean isTypeStockManagementDownloadData() {
        return getType() == TimelineStatusType.STOCK_MANAGEMENT_DOWNLOAD_DATA;
    }
    public boolean isTypeStockManagementLoadDataByFilter() {
        return getType() == TimelineStatusType.STOCK_MANAGEMENT_LOAD_DATA_BY_FILTER;
    }
    /**
     * Matches only the no-time-limit branch; a caller asking whether an item went out of stock at
     * all must also check isTypeStockManagementOutOfStockUntilTime.
     */
    public boolean isTypeStockManagementOutOfStock() {
        return getType() == TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK;
    }
    /**
     * Matches the branch taken when untilTime is any value other than -1.
     */
    public boolean isTypeStockManagementOutOfStockUntilTime() {
        return getType() == TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK_UNTIL_TIME;
    }
    /**
     * Matches the branch taken when isOutOfStock is false.
     */
    public boolean isTypeStockManagementInStock() {
        return getType() == TimelineStatusType.STOCK_MANAGEMENT_IN_STOCK;
    }

    /**
     * Matches generalServerErrorOccurred records.
     */
    public boolean isTypeServerErrorGeneral() {
        return getType() == TimelineStatusType.SERVER_ERROR_GENERAL;
    }

    /********************************************
     *
     * Order History
     *
     ********************************************/
    public boolean isTypeSearchOrdersInOrderHistoryByFilter() {
        // Filter and phrase searches use different codes, so each predicate matches only its own
        // factory.
        return getType() == TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_FILTER;
    }

    public boolean isTypeSearchOrdersInOrderHistoryByPhrase() {
        return getType() == TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_PHRASE;
    }


    /********************************************
     *
     * Settings
     *
     ********************************************/
    public boolean isTypeRateTheApp() {
        // Matches the type-only factories grouped after rateTheApp near the top.
        return getType() == TimelineStatusType.RATE_THE_APP;
    }
    public boolean isTypeViewListOfChanges() {
        return getType() == TimelineStatusType.VIEW_LIST_OF_CHANGES;
    }
    public boolean isTypeViewDictionaryOfTerms() {
        return getType() == TimelineStatusType.VIEW_DICTIONARY_OF_TERMS;
    }
    public boolean isTypeViewListOfLibraries() {
        return getType() == TimelineStatusType.VIEW_LIST_OF_LIBRARIES;
    }
    public boolean isTypeViewListOfPermissions() {
        return getType() == TimelineStatusType.VIEW_LIST_OF_PERMISSIONS;
    }
    public boolean isTypeVisitOrderlordApps() {
        return getType() == TimelineStatusType.VISIT_ORDERLORD_APPS;
    }
    public boolean isTypeVisitOurWebsite() {
        return getType() == TimelineStatusType.VISIT_OUR_WEBSITE;
    }
    public boolean isTypeVisitEmail() {
        return getType() == TimelineStatusType.VISIT_EMAIL;
    }
    public boolean isTypeVisitPrivacyPolicy() {
        return getType() == TimelineStatusType.VISIT_PRIVACY_POLICY;
    }

    /**
     * No factory names a SET_SETTING constant, so records that these predicates match come from
     * changeSetting, the int constructor or setType given the same constant.
     */
    public boolean isTypeSetSettingChangeApplicationLanguage() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_LANGUAGE;
    }
    public boolean isTypeSetSettingChangeScreenOrientation() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_SCREEN_ORIENTATION;
    }
    public boolean isTypeSetSettingChangeKeepScreenOn() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_KEEP_SCREEN_ON;
    }

    public boolean isTypeSetSettingChangeTextSize() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE;
    }
    public boolean isTypeSetSettingChangeSoundInfoNotifications() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_SOUND_INFO_NOTIFICATIONS;
    }
    public boolean isTypeSetSettingChangeSoundAlert() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_SOUND_ALERT;
    }
    public boolean isTypeSetSettingChangeSoundVolume() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_SOUND_VOLUME;
    }

    /**
     * Predicates for list, grid and columns view settings; each still needs the exact constant
     * from the caller of changeSetting.
     */
    public boolean isTypeSetSettingChangeTextSizeInList() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE_IN_LIST;
    }
    public boolean isTypeSetSettingChangeListViewType() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_VIEW_TYPE;
    }
    public boolean isTypeSetSettingChangeListQuickCollectPanelOrderTypes() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ORDER_TYPES;
    }
    public boolean isTypeSetSettingChangeListQuickCollectPanelRowDesign() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ROW_DESIGN;
    }
    public boolean isTypeSetSettingChangeListFoodSummaryExpandOptions() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_FOOD_SUMMARY_EXPAND_OPTIONS;
    }
    public boolean isTypeSetSettingChangeFoodSummaryColumns() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_COLUMNS;
    }
    public boolean isTypeSetSettingChangeFoodSummarySortingItems() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_SORTING_ITEMS;
    }
    public boolean isTypeSetSettingChangeGridViewRows() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_ROWS;
    }
    public boolean isTypeSetSettingChangeGridViewColumns() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_COLUMNS;
    }
    public boolean isTypeSetSettingChangeGridViewBlockNumberInFront() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_NUMBER_IN_FRONT;
    }
    public boolean isTypeSetSettingChangeGridViewBlockBackgroundColor() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_BACKGROUND_COLOR;
    }
    public boolean isTypeSetSettingChangeGridViewNavigationArrows() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_NAVIGATION_ARROWS;
    }
    public boolean isTypeSetSettingChangeColumnsViewBlockNumber() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_BLOCK_NUMBER;
    }
    public boolean isTypeSetSettingChangeColumnsViewBlockBackgroundColor() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_BLOCK_BACKGROUND_COLOR;
    }
    public boolean isTypeSetSettingChangeColumnsViewNavigationArrows() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_NAVIGATION_ARROWS;
    }
    public boolean isTypeSetSettingChangeListColors() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_COLORS;
    }
    public boolean isTypeSetSettingChangeListFonts() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_FONTS;
    }
    public boolean isTypeSetSettingChangeListStyles() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_STYLES;
    }

    /**
     * Display and prefix settings; the matching records hold whatever body changeSetting produced,
     * or none.
     */
    public boolean isTypeSetSettingChangeDisplayUnfinishedOrdersButton() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_UNFINISHED_ORDERS_BUTTON;
    }
    public boolean isTypeSetSettingChangeShowHeader() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_SHOW_HEADER;
    }
    public boolean isTypeSetSettingChangeDisplayScrollbar() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_SCROLLBAR;
    }
    public boolean isTypeSetSettingChangeDisplayBottomTimeBar() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BOTTOM_TIME_BAR;
    }
    public boolean isTypeSetSettingChangeDisplayStatisticsHeader() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER;
    }
    public boolean isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES;
    }
    public boolean isTypeSetSettingChangePrefixForOrderNote() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ORDER_NOTE;
    }
    public boolean isTypeSetSettingChangePrefixForItemDescription() {
        // The method name says item description but the constant compared is
        // PREFIX_FOR_FOOD_DESCRIPTION.
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_DESCRIPTION;
    }
    public boolean isTypeSetSettingChangeDisplayBrandName() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BRAND_NAME;
    }
    public boolean isTypeSetSettingChangeDisplayCreatorName() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_CREATOR_NAME;
    }
    public boolean isTypeSetSettingChangeDisplayPickupTime() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_PICKUP_TIME;
    }
    public boolean isTypeSetSettingChangeTimeShiftType() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_TIME_SHIFT_TYPE;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() {
        // The method name says receipt printer while the constant carries a KDS_RECEIPT_PRINTER
        // prefix; the other KDS receipt predicates further down follow the same pattern.
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT;
    }

    public boolean isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE;
    }

    public boolean isTypeSetSettingChangeFoodSummaryPanelWidth() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_PANEL_WIDTH;
    }
    public boolean isTypeSetSettingChangeListQuickCollectPanelPanelWidth() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_PANEL_WIDTH;
    }

    /**
     * Tracking and debugging settings, each a separate code, so enabling one kind of tracking
     * matches only its own predicate.
     */
    public boolean isTypeSetSettingChangeApplicationTrackingEnableApiTracking() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_API_TRACKING;
    }
    public boolean isTypeSetSettingChangeApplicationTrackingEnableAppTracking() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_APP_TRACKING;
    }
    public boolean isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING;
    }
    public boolean isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING;
    }
    public boolean isTypeSetSettingChangeApplicationDebuggingEnableLogging() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_DEBUGGING_ENABLE_LOGGING;
    }

    public boolean isTypeSetSettingChangeEnableTimelineSection() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_ENABLE_TIMELINE_SECTION;
    }


    public boolean isTypeSetSettingChangeScrollLimitationForList() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_SCROLL_LIMITATION_FOR_LIST;
    }

    /**
     * This constant has no CHANGE in its name, unlike its neighbours; it still matches by plain
     * equality.
     */
    public boolean isTypeSetSettingHasTimeSlotsWithOrderUntil() {
        return getType() == TimelineStatusType.SET_SETTING_HAS_TIME_SLOTS_WITH_ORDER_UNTIL;
    }

    public boolean isTypeSetSettingChangeOrderSummaryCodeTypes() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_CODE_TYPES;
    }

    public boolean isTypeSetSettingChangeOrderSummaryPanelWidth() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_PANEL_WIDTH;
    }

    public boolean isTypeSetSettingChangeOrderSummaryScanItemsParameter() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER;
    }


	/**
	 * Prefix settings for deals, items, additions, ingredients and food notes; each has its own
	 * code.
	 */
	public boolean isTypeSetSettingChangePrefixForDeal() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_DEAL;
	}
	public boolean isTypeSetSettingChangePrefixForItem() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ITEM;
	}
	public boolean isTypeSetSettingChangePrefixForAddition() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ADDITION;
	}
	public boolean isTypeSetSettingChangePrefixForIngredient() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_INGREDIENT;
	}
	public boolean isTypeSetSettingChangePrefixForFoodNote() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_NOTE;
	}
	public boolean isTypeSetSettingChangeLimitForOldOrders() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_OLD_ORDERS;
	}
	public boolean isTypeSetSettingChangeLimitForFutureOrders() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_FUTURE_ORDERS;
	}
    public boolean isTypeSetSettingChangeStationProfile() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_STATION_PROFILE;
    }
	public boolean isTypeSetSettingChangeDeadlineType() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DEADLINE_TYPE;
	}
	public boolean isTypeSetSettingChangeOrderTypes() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDER_TYPES;
	}
	public boolean isTypeSetSettingChangeTagFiltering() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_TAG_FILTERING;
	}
    public boolean isTypeSetSettingChangeBrandFiltering() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_BRAND_FILTERING;
    }

    public boolean isTypeSetSettingChangeLabelPrinterBrandFiltering() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_BRAND_FILTERING;
    }

	public boolean isTypeSetSettingChangeShowButtonForPreparingOfOrders() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_PREPARING_OF_ORDERS;
	}
    public boolean isTypeSetSettingGroupByTimeSlots() {
        // The method name drops Change, but the constant compared is
        // SET_SETTING_CHANGE_GROUP_BY_TIME_SLOTS.
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_GROUP_BY_TIME_SLOTS;
    }
	public boolean isTypeSetSettingChangeShowButtonForFinishingOfOrders() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_FINISHING_OF_ORDERS;
	}
	public boolean isTypeSetSettingChangeAutoPrepareOrders() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_AUTO_PREPARE_ORDERS;
	}
	public boolean isTypeSetSettingChangeDefaultAutoPrepareInterval() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DEFAULT_AUTO_PREPARE_INTERVAL;
	}
	public boolean isTypeSetSettingChangeHideItemsWithKitchenHideTag() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG;
	}
	public boolean isTypeSetSettingChangePinFunctionality() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_PIN_FUNCTIONALITY;
	}
    public boolean isTypeSetSettingChangeMaximumOrdersToDisplay() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_MAXIMUM_ORDERS_TO_DISPLAY;
    }
    public boolean isTypeSetSettingChangeAdditionalDataInNote() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_ADDITIONAL_DATA_IN_NOTE;
    }
    public boolean isTypeSetSettingChangeDisplayDeliveryId() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_DELIVERY_ID;
    }
	public boolean isTypeSetSettingChangeOrderIdentifier() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDER_IDENTIFIER;
	}
	/**
	 * The method name and the constant spell the application part differently; the comparison uses
	 * the constant.
	 */
	public boolean isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_ENABLE_SWITCHING;
	}
	public boolean isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_SWITCHABLE_APPLICATIONS;
	}
	public boolean isTypeSetSettingChangeAlarmForNewOrdersEnable() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_ALARM_FOR_NEW_ORDERS_ENABLE;
	}
    public boolean isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() {
        // The words in the method name and in the constant come in a different order; the constant
        // is what decides the match.
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_BACKGROUND_COLOR;
    }
    public boolean isTypeSetSettingChangeAlarmForNewOrdersTextColor() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_TEXT_COLOR;
    }

    public boolean isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_SOUND_VOLUME;
    }

    public boolean isTypeSetSettingChangeEnableGroupingOfFutureOrders() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_ENABLE_GROUPING_OF_FUTURE_ORDERS;
    }

    /**
     * Further KDS receipt printer settings, matched by the constants, not by the method names.
     */
    public boolean isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE;
    }

    public boolean isTypeSetSettingChangeDisplayItemDescription() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_ITEM_DESCRIPTION;
    }

    /********************************************
     *
     * Drivers
     *
     ********************************************/

	public boolean isTypeSetSettingChangeDriverStatusEnable() {
		// Driver status settings; every predicate in this block compares with one DRIVER_STATUS
		// constant.
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_ENABLE;
	}
	public boolean isTypeSetSettingChangeDriverStatusUpdateInterval() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_UPDATE_INTERVAL;
	}
	public boolean isTypeSetSettingChangeDriverStatusDriverInitials() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DRIVER_INITIALS;
	}
	public boolean isTypeSetSettingChangeDriverStatusCourierTimeType() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_COURIER_TIME_TYPE;
	}
	public boolean isTypeSetSettingChangeDriverStatusSortingDrivers() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_SORTING_DRIVERS;
	}
	public boolean isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_FILTER_ORDERS_BY_SELECTED_DRIVERS;
	}
	public boolean isTypeSetSettingChangeDriverStatusDisplayStatusIcon() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DISPLAY_STATUS_ICON;
	}

    /********************************************
     *
     * Orders History Section
     *
     ********************************************/

	public boolean isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() {
		// Order history section settings, separate from the search events recorded by the order
		// history factories.
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_USE_LAST_FILTER;
	}
	public boolean isTypeSetSettingChangeOrdersHistorySectionConfigColumns() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_CONFIG_COLUMNS;
	}

    /********************************************
     *
     * Label Printer
     *
     ********************************************/
	public boolean isTypeSetSettingChangeLabelPrinterEnable() {
		// Label printer settings; records reach these predicates only through changeSetting with a
		// LABEL_PRINTER constant.
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_ENABLE;
	}
	public boolean isTypeSetSettingChangeLabelPrinterConnectionType() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_CONNECTION_TYPE;
	}
	public boolean isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY;
	}
	public boolean isTypeSetSettingChangeLabelPrinterTestPrint() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_TEST_PRINT;
	}
	public boolean isTypeSetSettingChangeLabelPrinterPrinterLanguage() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PRINTER_LANGUAGE;
	}
	public boolean isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_SPEED_OF_PRINTING;
	}
	public boolean isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATICALLY_PRINT_LABEL_WHEN_MEAL_IS;
	}
	public boolean isTypeSetSettingChangeLabelPrinterLabelQuantity() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_QUANTITY;
	}
	public boolean isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_X_AXIS;
	}
	public boolean isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_Y_AXIS;
	}
	public boolean isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_MAX_LABEL_WIDTH_IN_PIXELS;
	}
	public boolean isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_IP_ADDRESS;
	}
	public boolean isTypeSetSettingChangeLabelPrinterPrinterWifiPort() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_PORT;
	}
	public boolean isTypeSetSettingChangeLabelPrinterLabelCustomization() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_CUSTOMIZATION;
	}

    /********************************************
     *
     * Receipt Printer
     *
     ********************************************/
	public boolean isTypeSetSettingChangeReceiptPrinterEnable() {
		// Receipt printer settings without the KDS prefix; they are distinct codes from the KDS
		// receipt printer ones above.
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_ENABLE;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterPrinterCustomization() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterAutoprint() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_AUTOPRINT;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterTestPrint() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_TEST_PRINT;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterReceiptDesign() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_RECEIPT_DESIGN;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_KITCHEN_RECEIPT_DESIGN;
	}

    /********************************************
     *
     * Applications
     *
     ********************************************/
	public boolean isTypeSetSettingChangeInternetTimeout() {
		// Internet, lock-screen and date-time format settings, one code each.
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_INTERNET_TIMEOUT;
	}
	public boolean isTypeSetSettingChangeInternetDataRefreshingInterval() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_INTERNET_DATA_REFRESHING_INTERVAL;
	}
	public boolean isTypeSetSettingChangeDisplayLockScreenIcon() {
        return getType() == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_LOCK_SCREEN_ICON;
    }
	/**
	 * Each date or time format has its own code, so changing the long date format does not match
	 * the short one.
	 */
	public boolean isTypeSetSettingChangeDateTimeDateTimeFormat() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_FORMAT;
	}
	public boolean isTypeSetSettingChangeDateTimeDateTimeLongFormat() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_LONG_FORMAT;
	}
	public boolean isTypeSetSettingChangeDateTimeDateLongFormat() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_LONG_FORMAT;
	}
	public boolean isTypeSetSettingChangeDateTimeDateShortFormat() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_SHORT_FORMAT;
	}
	public boolean isTypeSetSettingChangeDateTimeTimeLongFormat() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_LONG_FORMAT;
	}
	public boolean isTypeSetSettingChangeDateTimeTimeShortFormat() {
		return getType() == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_SHORT_FORMAT;
	}

    /**
     * Changing the type after creation switches which predicate matches, but the body keeps what
     * the earlier generator wrote.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getAccountId() {
        return accountId;
    }

    /**
     * Factories never call this, so accountId stays 0 unless it is set here.
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Same as accountId: only this setter fills userId.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * The stored value is handed to the common converter; the result is correct only when
     * createdAt holds the unit that converter expects.
     */
    public long getCreatedAtInMs() {
        return CommonDateTimeUtils.convertToMilliseconds(getCreatedAt());
    }

    /**
     * Factories never set this, so factory-made records keep 0 until a caller sets it.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getBody() {
        return body;
    }

    /**
     * Delegates the emptiness test to CommonStringUtils.isEmpty; type-only factories leave body
     * null.
     */
    public boolean hasBody() {
        return !CommonStringUtils.isEmpty(body);
    }

    /**
     * Overwrites any generated body; nothing ties the new string to the current type.
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Treats 0 and negatives as absent; records not built from an Order keep the default 0, so
     * this returns false for them.
     */
    public boolean hasDeliveryId() {
        return getDeliveryId() > 0;
    }

    /**
     * Same positive-only rule; cancelOrder with id 0 gives false here although the record has the
     * cancel type.
     */
    public boolean hasOrderId() {
        return getOrderId() > 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Body is wrapped in single quotes; a null body prints as 'null' through string
        // concatenation.
        return "Timeline{" +
                "id=" + id +
                ", type=" + type +
                ", accountId=" + accountId +
                ", userId=" + userId +
                ", deliveryId=" + deliveryId +
                ", orderId=" + orderId +
                ", createdAt=" + createdAt +
                ", body='" + body + '\'' +
                '}';
    }
}
