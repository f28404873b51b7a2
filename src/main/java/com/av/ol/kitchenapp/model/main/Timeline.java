package com.av.ol.kitchenapp.model.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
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
 * when the factory sets none. Each factory writes a literal code and its predicate compares
 * against the same literal. A code changed in one place has to change in the other, and a new
 * event needs a number no other predicate already uses.
 */
public class Timeline {

    /**
     * The factories below never fill in id, accountId, userId or createdAt; these stay 0 until a
     * setter runs.
     */
    private int id;
    private int type, accountId, userId;
    /**
     * 0 is the "not set" value for both ids; hasDeliveryId and hasOrderId count only values above
     * 0.
     */
    private int deliveryId, orderId;
    private long createdAt;
    private String body;

    /**
     * Leaves type at 0, which no isType* method matches. It is used where the type is decided
     * after construction, as in stockManagementChangeOutOfStock.
     */
    public Timeline() {
    }

    /**
     * Sets only the type; every other field keeps its default until a setter runs.
     */
    public Timeline(int type) {
        this.type = type;
    }

    /**
     * Codes 1, 2 and 3 share this one body generator and differ only by type, so the kind of
     * sign-out is carried by the code, not by the body.
     */
    private static Timeline generateSignInOutData(int type) {
        Timeline timeline = new Timeline(type);
        timeline.setBody(TimelineJsonUtils.generateSignInOutData());
        return timeline;
    }

    public static Timeline signInUser() {
        return generateSignInOutData(1);
    }

    public static Timeline signOutUser() {
        return generateSignInOutData(2);
    }
    public static Timeline signOutUserBecauseUnauthorized() {
        return generateSignInOutData(3);
    }


    /**
     * The manual update, view and visit factories that follow carry only a type. body stays null
     * and hasBody reports false for them.
     */
    public static Timeline manualUpdateMenu() {
        Timeline timeline = new Timeline(24);
        return timeline;
    }
    public static Timeline manualUpdateAccountSettings() {
        Timeline timeline = new Timeline(23);
        return timeline;
    }
    public static Timeline manualUpdateOrders() {
        Timeline timeline = new Timeline(25);
        return timeline;
    }
    public static Timeline manualUpdateRestaurants() {
        Timeline timeline = new Timeline(26);
        return timeline;
    }
    public static Timeline manualUpdateUsers() {
        Timeline timeline = new Timeline(27);
        return timeline;
    }
    public static Timeline manualUpdatePaymentTypes() {
        Timeline timeline = new Timeline(28);
        return timeline;
    }
    /**
     * Produces 134, the code that isTypeManualUpdateUserSettingsFromServer matches.
     */
    public static Timeline manualUpdateServerSettings() {
        Timeline timeline = new Timeline(134);
        return timeline;
    }
    public static Timeline manualUpdateTags() {
        Timeline timeline = new Timeline(29);
        return timeline;
    }
    public static Timeline manualUpdateMenuAfterChange() {
        Timeline timeline = new Timeline(30);
        return timeline;
    }


    public static Timeline rateTheApp() {
        Timeline timeline = new Timeline(33);
        return timeline;
    }
    public static Timeline viewListOfChanges() {
        Timeline timeline = new Timeline(34);
        return timeline;
    }
    public static Timeline viewDictionaryOfTerms() {
        Timeline timeline = new Timeline(150);
        return timeline;
    }
    public static Timeline viewListOfPermissions() {
        Timeline timeline = new Timeline(148);
        return timeline;
    }
    public static Timeline viewListOfLibraries() {
        Timeline timeline = new Timeline(151);
        return timeline;
    }
    public static Timeline visitOrderlordApps() {
        Timeline timeline = new Timeline(35);
        return timeline;
    }
    public static Timeline visitOurWebsite() {
        Timeline timeline = new Timeline(36);
        return timeline;
    }
    public static Timeline visitEmail() {
        Timeline timeline = new Timeline(156);
        return timeline;
    }
    public static Timeline visitPrivacyPolicy() {
        Timeline timeline = new Timeline(157);
        return timeline;
    }


    public static Timeline manualReloadOrders() {
        Timeline timeline = new Timeline(5);
        return timeline;
    }

    public static Timeline showIncomingOrdersNotification() {
        Timeline timeline = new Timeline(6);
        return timeline;
    }

    public static Timeline hideIncomingOrdersNotification() {
        Timeline timeline = new Timeline(7);
        return timeline;
    }

    /**
     * order is dereferenced straight away, so it must not be null. orderId takes the order's
     * server id, and deliveryId the order's delivery id; the same pairing is used by every
     * order-based factory in this class.
     */
    public static Timeline showOrderInPos(Order order) {
        Timeline timeline = new Timeline(21);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateShowOrderInPos(order));
        return timeline;
    }

    /**
     * The list of updated foods reaches only the body; no field of the record keeps it.
     */
    public static Timeline manualPrepareOrder(Order order, ArrayList<ModelUpdateFood> modelUpdateFoodsAfterPrepare) {
        Timeline timeline = new Timeline(18);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualPrepareOrder(order, modelUpdateFoodsAfterPrepare));
        return timeline;
    }

    public static Timeline manualFinishOrder(Order order) {
        Timeline timeline = new Timeline(19);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualFinishOrder(order));
        return timeline;
    }

    /**
     * The order ids go only into the body. orderId and deliveryId stay 0, so hasOrderId and
     * hasDeliveryId are false for this record.
     */
    public static Timeline manualDelayCourier(HashSet<Integer> orderIds, int minutes) {
        Timeline timeline = new Timeline(144);
        timeline.setBody(TimelineJsonUtils.generateManualDelayCourier(orderIds, minutes));
        return timeline;
    }

    /**
     * As with manualDelayCourier, the ids live only in the body and orderId stays 0.
     */
    public static Timeline confirmOrders(ArrayList<Integer> orderIds) {
        Timeline timeline = new Timeline(146);
        timeline.setBody(TimelineJsonUtils.generateConfirmOrders(orderIds));
        return timeline;
    }

    public static Timeline previewReceipt(Order order) {
        Timeline timeline = new Timeline(16);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generatePreviewReceipt(order));
        return timeline;
    }

    public static Timeline previewKitchenReceipt(Order order) {
        Timeline timeline = new Timeline(17);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generatePreviewKitchenReceipt(order));
        return timeline;
    }

    /**
     * The food appears only in the body; the record's own fields identify the order, not the food.
     */
    public static Timeline previewLabel(Order order, Food food) {
        Timeline timeline = new Timeline(15);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generatePreviewLabel(order, food));
        return timeline;
    }

    public static Timeline manualPrintLabel(Order order, Food food) {
        Timeline timeline = new Timeline(13);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualPrintLabel(order, food));
        return timeline;
    }

    public static Timeline manualPrintReceipt(Order order) {
        Timeline timeline = new Timeline(14);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateManualPrintReceipt(order));
        return timeline;
    }

    /**
     * Only orderId is set and deliveryId stays 0. The context string is passed to the body
     * generator rather than stored in a field. resetOrder has the same shape with code 136.
     */
    public static Timeline cancelOrder(int orderId, String context) {
        Timeline timeline = new Timeline(137);
        timeline.setOrderId(orderId);
        timeline.setBody(TimelineJsonUtils.generateForOrderId(context));
        return timeline;
    }

    public static Timeline resetOrder(int orderId, String context) {
        Timeline timeline = new Timeline(136);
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
        // Carries no body; loading by filter uses code 129 instead.
        Timeline timeline = new Timeline(128);
        return timeline;
    }

    public static Timeline stockManagementLoadDataByFilter(String termID, String brandIDs, String tagIDs, String callback) {
        Timeline timeline = new Timeline(129);
        timeline.setBody(TimelineJsonUtils.generateStockManagementDownloadData(termID, brandIDs, tagIDs, callback));
        return timeline;
    }

    /**
     * generate Timeline depending from parameters
     * if isOutOfStock is true means user clicked Out Of Stock button, so in that case get untilTime
     * which is time until food should be marked as Out Of Stock (-1 means without time limit)
     */
    public static Timeline stockManagementChangeOutOfStock(ModelStockManagement foodSM, long untilTime, boolean isOutOfStock) {
        Timeline timeline = new Timeline();
        // Out of stock with a time limit gives 131, out of stock without one gives 130, and back
        // in stock gives 132 whatever untilTime holds.
        if(isOutOfStock) {
            // Only exactly -1 means "no limit"; any other value, 0 or other negatives included,
            // takes the timed code 131.
            if (untilTime != -1) {
                timeline.setType(131);
            } else {
                timeline.setType(130);
            }
        } else {
            timeline.setType(132);
        }

        // untilTime is passed to the body for all three codes, the in-stock case included.
        timeline.setBody(TimelineJsonUtils.generateStockManagementChangeOutOfStock(foodSM, untilTime));
        return timeline;
    }

    public static Timeline generalServerErrorOccurred(Context context, int errorCode, ApiResponse apiResponse) {
        // Wraps a server failure as code 133; the Context and response go to the body generator,
        // not into fields.
        Timeline timeline = new Timeline(133);
        timeline.setBody(TimelineJsonUtils.generateGeneralServerErrorOccurred(context, errorCode, apiResponse));
        return timeline;
    }

    /********************************************
     *
     * Order History
     *
     ********************************************/

    public static Timeline searchOrdersInOrderHistoryByPhrase(String phrase) {
        // A phrase-only search is 31. The filtered search below is 32, even though its parameters
        // include a phrase too.
        Timeline timeline = new Timeline(31);
        timeline.setBody(TimelineJsonUtils.generateSearchOrdersInOrderHistoryByPhrase(phrase));
        return timeline;
    }

    public static Timeline searchOrdersInOrderHistoryByFilter(String phrase, String termID, String brandIDs, String tagIDs, String orderIds, String callback, String deliveryFromDate, String deliveryToDate, String driverIDs) {
        Timeline timeline = new Timeline(32);
        timeline.setBody(TimelineJsonUtils.generateSearchOrdersInOrderHistoryByFilter(phrase, termID, brandIDs, tagIDs, orderIds, callback, deliveryFromDate, deliveryToDate, driverIDs));
        return timeline;
    }

    /********************************************
     *
     * Order Details
     *
     ********************************************/

    public static Timeline revertFoodsForOrder(Order order, ArrayList<ModelUpdateFood> updatedFoods) {
        // Needs a non-null order, like the other order-based factories, and tags the record with
        // its delivery id and server id.
        Timeline timeline = new Timeline(22);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateRevertFoodsForOrder(order, updatedFoods));
        return timeline;
    }

    public static Timeline createAutoprepareStateForFood(Order order, Food food) {
        Timeline timeline = new Timeline(20);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateCreateAutoprepareStateForFood(order, food));
        return timeline;
    }

    /**
     * Manipulate with food state
     */
    public static Timeline setFoodStateToMaxCooked(ModelFood modelFood) {
        // The public overloads take a ModelFood and unpack its order and food.
        // modelFood.getOrder() must not return null, because the private overload dereferences it.
        // Codes: 8 increase, 9 max cooked, 10 max prepared, 11 reset to empty, 12 reset to max
        // cooked.
        return setFoodStateToMaxCooked(modelFood.getOrder(), modelFood.getFood());
    }

    private static Timeline setFoodStateToMaxCooked(Order order, Food food) {
        Timeline timeline = new Timeline(9);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateSetFoodStateToMaxCooked(order, food));
        return timeline;
    }

    public static Timeline increaseFoodState(ModelFood modelFood) {
        return increaseFoodState(modelFood.getOrder(), modelFood.getFood());
    }

    private static Timeline increaseFoodState(Order order, Food food) {
        Timeline timeline = new Timeline(8);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateIncreaseFoodState(order, food));
        return timeline;
    }

    public static Timeline setFoodStateToMaxPrepared(ModelFood modelFood) {
        return setFoodStateToMaxPrepared(modelFood.getOrder(), modelFood.getFood());
    }

    private static Timeline setFoodStateToMaxPrepared(Order order, Food food) {
        Timeline timeline = new Timeline(10);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateSetFoodStateToMaxPrepared(order, food));
        return timeline;
    }

    public static Timeline resetFoodStateToEmpty(ModelFood modelFood) {
        return resetFoodStateToEmpty(modelFood.getOrder(), modelFood.getFood());
    }

    private static Timeline resetFoodStateToEmpty(Order order, Food food) {
        Timeline timeline = new Timeline(11);
        timeline.setDeliveryId(order.getDeliveryId());
        timeline.setOrderId(order.getServerId());
        timeline.setBody(TimelineJsonUtils.generateResetFoodStateToEmpty(order, food));
        return timeline;
    }

    public static Timeline resetFoodStateToMaxCooked(ModelFood modelFood) {
        return resetFoodStateToMaxCooked(modelFood.getOrder(), modelFood.getFood());
    }

    private static Timeline resetFoodStateToMaxCooked(Order order, Food food) {
        Timeline timeline = new Timeline(12);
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
        // The type is used as given with no check. It should be one of the codes an
        // isTypeSetSetting* method matches, otherwise no predicate recognises the record. This
        // overload leaves body null.
        return new Timeline(type);
    }

    /**
     * some settings return String body
     */
    public static Timeline changeSetting(int type, String body) {
        // The type is handled the same way, and the String value goes through
        // generateChangeSetting(String). A boolean argument selects the overload below instead, so
        // the static type of the argument decides which body shape is produced.
        Timeline timeline = new Timeline(type);
        timeline.setBody(TimelineJsonUtils.generateChangeSetting(body));
        return timeline;
    }

    /**
     * some settings return Boolean body
     */
    public static Timeline changeSetting(int type, boolean booleanBody) {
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
        // Code 4; the identifier and log path end up only in the body.
        Timeline timeline = new Timeline(4);
        timeline.setBody(TimelineJsonUtils.generateLogReport(fullIdentifier, logPath));
        return timeline;
    }


    /********************************************
     *
     * GETTERS / SETTERS
     *
     ********************************************/

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(int deliveryId) {
        this.deliveryId = deliveryId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    /**
     * Codes are grouped here by feature, not by number range. For example, settings use 37 to 127
     * and then scattered codes from 135 up to 179, so checking a range does not select a category.
     */
    public boolean isTypeSignInUser() {
        return getType() == 1;
    }
    public boolean isTypeSignOutUser() {
        return getType() == 2;
    }
    public boolean isTypeSignOutUserBecauseUnauthorized() {
        return getType() == 3;
    }

    public boolean isTypeSendLogReport() {
        return getType() == 4;
    }

    public boolean isTypeManualReloadOrders() {
        return getType() == 5;
    }

    public boolean isTypeShowIncomingOrdersNotification() {
        return getType() == 6;
    }

    public boolean isTypeHideIncomingOrdersNotification() {
        return getType() == 7;
    }

    public boolean isTypeCancelOrder() {
        return getType() == 137;
    }

    public boolean isTypeResetOrder() {
        return getType() == 136;
    }

	public boolean isTypeIncreaseFoodState() {
		return getType() == 8;
	}
    public boolean isTypeSetFoodStateToMaxCooked() {
        return getType() == 9;
    }
	public boolean isTypeSetFoodStateToMaxPrepared() {
		return getType() == 10;
	}
	public boolean isTypeResetFoodStateToEmpty() {
		return getType() == 11;
	}
    public boolean isTypeResetFoodStateToMaxCooked() {
        return getType() == 12;
    }
    public boolean isTypeManualPrintLabel() {
        return getType() == 13;
    }
	public boolean isTypeManualPrintReceipt() {
		return getType() == 14;
	}
	public boolean isTypePreviewLabel() {
		return getType() == 15;
	}
    public boolean isTypePreviewReceipt() {
        return getType() == 16;
    }
	public boolean isTypePreviewKitchenReceipt() {
		return getType() == 17;
	}
	public boolean isTypeManualPrepareOrder() {
		return getType() == 18;
	}
	public boolean isTypeManualFinishOrder() {
		return getType() == 19;
	}
    public boolean isTypeManualDelayCourier() {
        return getType() == 144;
    }
    /**
     * Matches code 146, written by confirmOrders.
     */
    public boolean isTypConfirmOrders() {
        return getType() == 146;
    }
	public boolean isTypeCreateAutoprepareStateForFood() {
		return getType() == 20;
	}
	public boolean isTypeShowOrderInPos() {
		return getType() == 21;
	}
	public boolean isTypeRevertFoodsForOrder() {
		return getType() == 22;
	}

	public boolean isTypeManualUpdateAccountSettings() {
		return getType() == 23;
	}
	public boolean isTypeManualUpdateMenu() {
		return getType() == 24;
	}
	public boolean isTypeManualUpdateOrders() {
		return getType() == 25;
	}
	public boolean isTypeManualUpdateRestaurants() {
		return getType() == 26;
	}
	public boolean isTypeManualUpdateUsers() {
		return getType() == 27;
	}
	public boolean isTypeManualUpdatePaymentTypes() {
		return getType() == 28;
	}
    public boolean isTypeManualUpdateTags() {
        return getType() == 29;
    }
    /**
     * Matches 134, the code manualUpdateServerSettings writes.
     */
    public boolean isTypeManualUpdateUserSettingsFromServer() {
        return getType() == 134;
    }
    public boolean isTypeManualUpdateMenuAfterChange() {
        return getType() == 30;
    }

    /********************************************
     *
     * Stock Management
     *
     ********************************************/
    public boolean isTypeStockManagementDownloadData() {
        return getType() == 128;
    }
    public boolean isTypeStockManagementLoadDataByFilter() {
        return getType() == 129;
    }
    /**
     * 130 and 131 are both out-of-stock events; a caller that wants every out-of-stock record has
     * to test both.
     */
    public boolean isTypeStockManagementOutOfStock() {
        return getType() == 130;
    }
    public boolean isTypeStockManagementOutOfStockUntilTime() {
        return getType() == 131;
    }
    public boolean isTypeStockManagementInStock() {
        return getType() == 132;
    }

    public boolean isTypeServerErrorGeneral() {
        return getType() == 133;
    }

    /********************************************
     *
     * Order History
     *
     ********************************************/
    public boolean isTypeSearchOrdersInOrderHistoryByFilter() {
        return getType() == 32;
    }

    public boolean isTypeSearchOrdersInOrderHistoryByPhrase() {
        return getType() == 31;
    }


    /********************************************
     *
     * Settings
     *
     ********************************************/
    public boolean isTypeRateTheApp() {
        return getType() == 33;
    }
    public boolean isTypeViewListOfChanges() {
        return getType() == 34;
    }
    public boolean isTypeViewDictionaryOfTerms() {
        return getType() == 150;
    }
    public boolean isTypeViewListOfLibraries() {
        return getType() == 151;
    }
    public boolean isTypeViewListOfPermissions() {
        return getType() == 148;
    }
    public boolean isTypeVisitOrderlordApps() {
        return getType() == 35;
    }
    public boolean isTypeVisitOurWebsite() {
        return getType() == 36;
    }
    public boolean isTypeVisitEmail() {
        return getType() == 156;
    }
    public boolean isTypeVisitPrivacyPolicy() {
        return getType() == 157;
    }

    public boolean isTypeSetSettingChangeApplicationLanguage() {
        return getType() == 37;
    }
    public boolean isTypeSetSettingChangeScreenOrientation() {
        return getType() == 38;
    }
    public boolean isTypeSetSettingChangeKeepScreenOn() {
        return getType() == 39;
    }

    public boolean isTypeSetSettingChangeTextSize() {
        return getType() == 40;
    }
    public boolean isTypeSetSettingChangeSoundInfoNotifications() {
        return getType() == 41;
    }
    public boolean isTypeSetSettingChangeSoundAlert() {
        return getType() == 42;
    }
    public boolean isTypeSetSettingChangeSoundVolume() {
        return getType() == 43;
    }

    public boolean isTypeSetSettingChangeTextSizeInList() {
        return getType() == 44;
    }
    public boolean isTypeSetSettingChangeListViewType() {
        return getType() == 45;
    }
    public boolean isTypeSetSettingChangeListQuickCollectPanelOrderTypes() {
        return getType() == 46;
    }
    public boolean isTypeSetSettingChangeListQuickCollectPanelRowDesign() {
        return getType() == 47;
    }
    public boolean isTypeSetSettingChangeListFoodSummaryExpandOptions() {
        return getType() == 48;
    }
    public boolean isTypeSetSettingChangeFoodSummaryColumns() {
        return getType() == 49;
    }
    public boolean isTypeSetSettingChangeFoodSummarySortingItems() {
        return getType() == 50;
    }
    public boolean isTypeSetSettingChangeGridViewRows() {
        return getType() == 51;
    }
    public boolean isTypeSetSettingChangeGridViewColumns() {
        return getType() == 52;
    }
    public boolean isTypeSetSettingChangeGridViewBlockNumberInFront() {
        return getType() == 53;
    }
    public boolean isTypeSetSettingChangeGridViewBlockBackgroundColor() {
        return getType() == 54;
    }
    public boolean isTypeSetSettingChangeGridViewNavigationArrows() {
        return getType() == 55;
    }
    public boolean isTypeSetSettingChangeColumnsViewBlockNumber() {
        return getType() == 56;
    }
    public boolean isTypeSetSettingChangeColumnsViewBlockBackgroundColor() {
        return getType() == 57;
    }
    public boolean isTypeSetSettingChangeColumnsViewNavigationArrows() {
        return getType() == 58;
    }
    public boolean isTypeSetSettingChangeListColors() {
        return getType() == 59;
    }
    public boolean isTypeSetSettingChangeListFonts() {
        return getType() == 60;
    }
    public boolean isTypeSetSettingChangeListStyles() {
        return getType() == 61;
    }

    public boolean isTypeSetSettingChangeDisplayUnfinishedOrdersButton() {
        return getType() == 62;
    }
    public boolean isTypeSetSettingChangeShowHeader() {
        return getType() == 63;
    }
    public boolean isTypeSetSettingChangeDisplayScrollbar() {
        return getType() == 168;
    }
    public boolean isTypeSetSettingChangeDisplayBottomTimeBar() {
        return getType() == 169;
    }
    public boolean isTypeSetSettingChangeDisplayStatisticsHeader() {
        return getType() == 64;
    }
    public boolean isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() {
        return getType() == 167;
    }
    public boolean isTypeSetSettingChangePrefixForOrderNote() {
        return getType() == 65;
    }
    public boolean isTypeSetSettingChangePrefixForItemDescription() {
        return getType() == 140;
    }
    public boolean isTypeSetSettingChangeDisplayBrandName() {
        return getType() == 141;
    }
    public boolean isTypeSetSettingChangeDisplayCreatorName() {
        return getType() == 142;
    }
    public boolean isTypeSetSettingChangeDisplayPickupTime() {
        return getType() == 145;
    }
    public boolean isTypeSetSettingChangeTimeShiftType() {
        return getType() == 143;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() {
        return getType() == 152;
    }

    public boolean isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() {
        return getType() == 153;
    }

    public boolean isTypeSetSettingChangeFoodSummaryPanelWidth() {
        return getType() == 154;
    }
    public boolean isTypeSetSettingChangeListQuickCollectPanelPanelWidth() {
        return getType() == 155;
    }

    public boolean isTypeSetSettingChangeApplicationTrackingEnableApiTracking() {
        return getType() == 158;
    }
    public boolean isTypeSetSettingChangeApplicationTrackingEnableAppTracking() {
        return getType() == 159;
    }
    public boolean isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() {
        return getType() == 160;
    }
    public boolean isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() {
        return getType() == 166;
    }
    public boolean isTypeSetSettingChangeApplicationDebuggingEnableLogging() {
        return getType() == 161;
    }

    public boolean isTypeSetSettingChangeEnableTimelineSection() {
        return getType() == 162;
    }


    public boolean isTypeSetSettingChangeScrollLimitationForList() {
        return getType() == 163;
    }

    public boolean isTypeSetSettingHasTimeSlotsWithOrderUntil() {
        return getType() == 147;
    }

    public boolean isTypeSetSettingChangeOrderSummaryCodeTypes() {
        return getType() == 177;
    }

    public boolean isTypeSetSettingChangeOrderSummaryPanelWidth() {
        return getType() == 178;
    }

    public boolean isTypeSetSettingChangeOrderSummaryScanItemsParameter() {
        return getType() == 179;
    }


	public boolean isTypeSetSettingChangePrefixForDeal() {
		return getType() == 66;
	}
	public boolean isTypeSetSettingChangePrefixForItem() {
		return getType() == 67;
	}
	public boolean isTypeSetSettingChangePrefixForAddition() {
		return getType() == 68;
	}
	public boolean isTypeSetSettingChangePrefixForIngredient() {
		return getType() == 69;
	}
	public boolean isTypeSetSettingChangePrefixForFoodNote() {
		return getType() == 70;
	}
	public boolean isTypeSetSettingChangeLimitForOldOrders() {
		return getType() == 71;
	}
	public boolean isTypeSetSettingChangeLimitForFutureOrders() {
		return getType() == 72;
	}
    public boolean isTypeSetSettingChangeStationProfile() {
        return getType() == 73;
    }
	public boolean isTypeSetSettingChangeDeadlineType() {
		return getType() == 74;
	}
	public boolean isTypeSetSettingChangeOrderTypes() {
		return getType() == 75;
	}
	public boolean isTypeSetSettingChangeTagFiltering() {
		return getType() == 76;
	}
    public boolean isTypeSetSettingChangeBrandFiltering() {
        return getType() == 77;
    }

    public boolean isTypeSetSettingChangeLabelPrinterBrandFiltering() {
        return getType() == 176;
    }

	public boolean isTypeSetSettingChangeShowButtonForPreparingOfOrders() {
		return getType() == 78;
	}
    public boolean isTypeSetSettingGroupByTimeSlots() {
        return getType() == 135;
    }
	public boolean isTypeSetSettingChangeShowButtonForFinishingOfOrders() {
		return getType() == 79;
	}
	public boolean isTypeSetSettingChangeAutoPrepareOrders() {
		return getType() == 80;
	}
	public boolean isTypeSetSettingChangeDefaultAutoPrepareInterval() {
		return getType() == 81;
	}
	public boolean isTypeSetSettingChangeHideItemsWithKitchenHideTag() {
		return getType() == 82;
	}
	public boolean isTypeSetSettingChangePinFunctionality() {
		return getType() == 83;
	}
    public boolean isTypeSetSettingChangeMaximumOrdersToDisplay() {
        return getType() == 84;
    }
    public boolean isTypeSetSettingChangeAdditionalDataInNote() {
        return getType() == 85;
    }
    public boolean isTypeSetSettingChangeDisplayDeliveryId() {
        return getType() == 86;
    }
	public boolean isTypeSetSettingChangeOrderIdentifier() {
		return getType() == 87;
	}
	public boolean isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() {
		return getType() == 88;
	}
	public boolean isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() {
		return getType() == 89;
	}
	public boolean isTypeSetSettingChangeAlarmForNewOrdersEnable() {
		return getType() == 90;
	}
    public boolean isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() {
        return getType() == 164;
    }
    public boolean isTypeSetSettingChangeAlarmForNewOrdersTextColor() {
        return getType() == 165;
    }

    public boolean isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() {
        return getType() == 170;
    }

    public boolean isTypeSetSettingChangeEnableGroupingOfFutureOrders() {
        return getType() == 171;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() {
        return getType() == 172;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() {
        return getType() == 173;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() {
        return getType() == 175;
    }

    public boolean isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() {
        return getType() == 174;
    }

    public boolean isTypeSetSettingChangeDisplayItemDescription() {
        return getType() == 139;
    }

    /********************************************
     *
     * Drivers
     *
     ********************************************/

	public boolean isTypeSetSettingChangeDriverStatusEnable() {
		return getType() == 91;
	}
	public boolean isTypeSetSettingChangeDriverStatusUpdateInterval() {
		return getType() == 92;
	}
	public boolean isTypeSetSettingChangeDriverStatusDriverInitials() {
		return getType() == 93;
	}
	public boolean isTypeSetSettingChangeDriverStatusCourierTimeType() {
		return getType() == 94;
	}
	public boolean isTypeSetSettingChangeDriverStatusSortingDrivers() {
		return getType() == 95;
	}
	public boolean isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() {
		return getType() == 96;
	}
	public boolean isTypeSetSettingChangeDriverStatusDisplayStatusIcon() {
		return getType() == 97;
	}

    /********************************************
     *
     * Orders History Section
     *
     ********************************************/

	public boolean isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() {
		return getType() == 98;
	}
	public boolean isTypeSetSettingChangeOrdersHistorySectionConfigColumns() {
		return getType() == 99;
	}

    /********************************************
     *
     * Label Printer
     *
     ********************************************/
	public boolean isTypeSetSettingChangeLabelPrinterEnable() {
		return getType() == 100;
	}
	public boolean isTypeSetSettingChangeLabelPrinterConnectionType() {
		return getType() == 101;
	}
	public boolean isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() {
		return getType() == 102;
	}
	public boolean isTypeSetSettingChangeLabelPrinterTestPrint() {
		return getType() == 103;
	}
	public boolean isTypeSetSettingChangeLabelPrinterPrinterLanguage() {
		return getType() == 104;
	}
	public boolean isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() {
		return getType() == 105;
	}
	public boolean isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() {
		return getType() == 106;
	}
	public boolean isTypeSetSettingChangeLabelPrinterLabelQuantity() {
		return getType() == 107;
	}
	public boolean isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() {
		return getType() == 108;
	}
	public boolean isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() {
		return getType() == 109;
	}
	public boolean isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() {
		return getType() == 110;
	}
	public boolean isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() {
		return getType() == 112;
	}
	public boolean isTypeSetSettingChangeLabelPrinterPrinterWifiPort() {
		return getType() == 113;
	}
	public boolean isTypeSetSettingChangeLabelPrinterLabelCustomization() {
		return getType() == 111;
	}

    /********************************************
     *
     * Receipt Printer
     *
     ********************************************/
	public boolean isTypeSetSettingChangeReceiptPrinterEnable() {
		return getType() == 114;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterPrinterCustomization() {
		return getType() == 115;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterAutoprint() {
		return getType() == 116;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterTestPrint() {
		return getType() == 117;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterReceiptDesign() {
		return getType() == 118;
	}
	public boolean isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() {
		return getType() == 119;
	}

    /********************************************
     *
     * Applications
     *
     ********************************************/
	public boolean isTypeSetSettingChangeInternetTimeout() {
		return getType() == 120;
	}
	public boolean isTypeSetSettingChangeInternetDataRefreshingInterval() {
		return getType() == 121;
	}
	public boolean isTypeSetSettingChangeDisplayLockScreenIcon() {
        return getType() == 138;
    }
	public boolean isTypeSetSettingChangeDateTimeDateTimeFormat() {
		return getType() == 122;
	}
	public boolean isTypeSetSettingChangeDateTimeDateTimeLongFormat() {
		return getType() == 123;
	}
	public boolean isTypeSetSettingChangeDateTimeDateLongFormat() {
		return getType() == 124;
	}
	public boolean isTypeSetSettingChangeDateTimeDateShortFormat() {
		return getType() == 125;
	}
	public boolean isTypeSetSettingChangeDateTimeTimeLongFormat() {
		return getType() == 126;
	}
	public boolean isTypeSetSettingChangeDateTimeTimeShortFormat() {
		return getType() == 127;
	}

    /**
     * Changing the type after a factory ran keeps the body that was built for the old type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * createdAt is kept in whatever unit convertToMilliseconds takes as input. Use this getter
     * wherever milliseconds are needed, rather than getCreatedAt.
     */
    public long getCreatedAtInMs() {
        return CommonDateTimeUtils.convertToMilliseconds(getCreatedAt());
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getBody() {
        return body;
    }

    /**
     * False for a null body, which is what every factory that sets no body leaves behind.
     */
    public boolean hasBody() {
        return !CommonStringUtils.isEmpty(body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * A negative id counts as absent, the same as 0.
     */
    public boolean hasDeliveryId() {
        return getDeliveryId() > 0;
    }

    public boolean hasOrderId() {
        return getOrderId() > 0;
    }

    @NonNull
    @Override
    public String toString() {
        // A null body prints as null between the quotes, so here it looks the same as a body
        // holding the text null.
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
