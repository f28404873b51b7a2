/*
 * Wraps one Timeline event and turns it into the text, colors and icon ids used to display it. The
 * constructor computes title, description and info once. Each is found by testing the event's type
 * predicates from top to bottom and passing the event body to the TimelineJsonUtils extractor of
 * the first group that matches; the results are cached in fields and read back through getters.
 * Description must be generated before info, because for reset and cancel events generateInfo
 * overwrites the cached description with the order id text. The color, background and icon methods
 * are not cached: each call walks its own lists of type groups again, so a new event type has to
 * be placed in every list it belongs to.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.TimelineJsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one event plus the strings derived from it at construction. The fields are plain and
 * unsynchronized, and all three strings are set inside the constructor. Two instances can be
 * checked for a shared order through hasSameOrderId, which reads the wrapped events rather than
 * the cached text.
 */
public class ModelTimeline {

    /**
     * Type label from AnnotationUtils, computed once in the constructor from the event type alone.
     * setTimeline does not refresh it.
     */
    private String title;
    /**
     * Body text chosen by generateDescription, or for reset and cancel events by the assignment
     * inside generateInfo. It is null for every type whose branch returns null or that matches no
     * branch, so check it with hasDescription before treating it as text.
     */
    private String description;
    /**
     * Secondary text from generateInfo, null for most types. The changed-food, changed-foods and
     * general server-error branches are the only ones that call an extractor for it; every other
     * path stores null.
     */
    private String info;

    /**
     * The wrapped event. Every type predicate, the body handed to the extractors, the creation
     * time and the order id are read from it. It must be non-null before the constructor's
     * generate calls run, since they dereference it immediately.
     */
    private Timeline timeline;

    /**
     * Needs a Context because the title lookup and every extractor receive one. The Context is
     * used only during these three calls and is not stored in a field, so the instance does not
     * keep it alive afterwards.
     */
    public ModelTimeline(Context context, Timeline timeline) {
        // Assigned first because the three generate calls below read this.timeline. If it were
        // moved after them, they would dereference a still-null field and throw.
        this.timeline = timeline;

        // The title depends only on the event type, not on description or info, so its position
        // among the three calls does not affect the result.
        this.title = generateTitle(context);
        // Must run before generateInfo. Example: for a cancel event this call returns null at the
        // reset and cancel branch, and generateInfo then replaces description with the order id
        // text. If the two lines were swapped, this null would overwrite the order id text and the
        // row would show no description.
        this.description = generateDescription(context);
        // Besides returning info, this call may also assign description as a side effect, which is
        // why it runs last of the three.
        this.info = generateInfo(context);
    }

    /**
     * Returns the wrapped object itself. If a caller changes it, the type-based color, background
     * and icon methods see the change on their next call, while the cached title, description and
     * info stay as they were built.
     */
    public Timeline getTimeline() {
        return timeline;
    }

    /**
     * Replaces only the wrapped event. Title, description and info are left as computed from the
     * previous event. getTime, the color, background and icon methods and hasSameOrderId read the
     * new one. A new ModelTimeline has to be built when the strings must match the new event.
     */
    public void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    /**
     * The caller supplies the pattern and time zone through the formatter, so the same event can
     * be shown in different formats. SimpleDateFormat keeps mutable state while formatting, so one
     * formatter must not be used here from several threads at once.
     */
    public String getTime(SimpleDateFormat simpleDateFormat) {
        // createdAtInMs is used as milliseconds since the epoch, which is the unit Date expects. A
        // value stored in seconds would print a time close to the start of the epoch.
        return simpleDateFormat.format(new Date(timeline.getCreatedAtInMs()));
    }

    /**
     * Cached value from the constructor. Its emptiness is checked by hasTitle.
     */
    public String getTitle() {
        return title;
    }
    /**
     * Lower-cases using the default locale, so the output can vary with the device language; the
     * dotted and dotless i in Turkish is a well-known case. Requires a non-null title, or
     * toLowerCase throws NullPointerException.
     */
    public String getTitleAsLowerCase() {
        return getTitle().toLowerCase();
    }

    public String getDescription() {
        return description;
    }
    /**
     * Requires a non-null description. Many types leave it null, such as sign-in or settings
     * events whose extracted text was empty, or any type with no description branch; toLowerCase
     * would then throw NullPointerException. Lower-cases using the default locale.
     */
    public String getDescriptionAsLowerCase() {
        return getDescription().toLowerCase();
    }

    public String getInfo() {
        return info;
    }
    /**
     * Requires non-null info. Most types leave info null, so callers check hasInfo before calling
     * this. Lower-cases using the default locale, like the other two lower-case getters.
     */
    public String getInfoAsLowerCase() {
        return getInfo().toLowerCase();
    }

    /**
     * Depends only on the event type and never on the body, so every event of one type gets the
     * same title text.
     */
    public String generateTitle(Context context) {
        return AnnotationUtils.getTimelineTypeToString(context, timeline.getType());
    }

    /**
     * Picks the description by testing type groups from top to bottom and returning at the first
     * group whose branch returns. Each group passes the raw body to one extractor, so the body
     * format must match what that extractor parses. Types in no group, and groups that return
     * null, give null. The method is public, but the constructor already stores its result;
     * calling it again repeats the extraction and does not update the field.
     */
    public String generateDescription(Context context) {
        // SEND LOG REPORT

        if (timeline.isTypeSendLogReport()) {
            // The extracted report text passes through emphasizeText, which returns it unchanged,
            // so the description is exactly the extractor's result.
            return emphasizeText(TimelineJsonUtils.extractSendLogReport(context, timeline.getBody()));
        }

        // SIGN IN-OUT

        if (timeline.isTypeSignInUser() || timeline.isTypeSignOutUser() || timeline.isTypeSignOutUserBecauseUnauthorized()) {
            // Sign-in, sign-out and the unauthorized sign-out type share one extractor that reads
            // the sign data from the body.
            String signInOutData = TimelineJsonUtils.extractSignInOutData(context, timeline.getBody());

            // Only non-empty text is returned. Empty text falls through the remaining checks. None
            // of them lists these three types, so the method ends at the final return and the
            // description is null.
            if (!CommonStringUtils.isEmpty(signInOutData)) {
                return signInOutData;
            }
        }

        // CHANGE SETTINGS

        if (timeline.isTypeSetSettingChangeApplicationLanguage() ||
                timeline.isTypeSetSettingChangeScreenOrientation() ||
                timeline.isTypeSetSettingChangeKeepScreenOn() ||
                timeline.isTypeSetSettingChangeTextSize() ||
                timeline.isTypeSetSettingChangeSoundInfoNotifications() ||
                timeline.isTypeSetSettingChangeSoundAlert() ||
                timeline.isTypeSetSettingChangeSoundVolume() ||
                timeline.isTypeSetSettingChangeTextSizeInList() ||
                timeline.isTypeSetSettingChangeListViewType() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign() ||
                timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions() ||
                timeline.isTypeSetSettingChangeFoodSummaryColumns() ||
                timeline.isTypeSetSettingChangeFoodSummarySortingItems() ||
                timeline.isTypeSetSettingChangeGridViewRows() ||
                timeline.isTypeSetSettingChangeGridViewColumns() ||
                timeline.isTypeSetSettingChangeGridViewBlockNumberInFront() ||
                timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeGridViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockNumber() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeColumnsViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeListColors() ||
                timeline.isTypeSetSettingChangeListFonts() ||
                timeline.isTypeSetSettingChangeListStyles() ||
                timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton() ||
                timeline.isTypeSetSettingChangeShowHeader() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeader() ||
                timeline.isTypeSetSettingChangeDisplayScrollbar() ||
                timeline.isTypeSetSettingChangeDisplayBottomTimeBar() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() ||
                timeline.isTypeSetSettingChangePrefixForOrderNote() ||
                timeline.isTypeSetSettingChangePrefixForDeal() ||
                timeline.isTypeSetSettingChangePrefixForItemDescription() ||
                timeline.isTypeSetSettingChangeDisplayBrandName() ||
                timeline.isTypeSetSettingChangeDisplayCreatorName() ||
                timeline.isTypeSetSettingChangeDisplayPickupTime() ||
                timeline.isTypeSetSettingChangeTimeShiftType() ||
                timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() ||
                timeline.isTypeSetSettingChangeFoodSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() ||
                timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging() ||
                timeline.isTypeSetSettingChangeEnableTimelineSection() ||
                timeline.isTypeSetSettingChangeScrollLimitationForList() ||
                timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil() ||
                timeline.isTypeSetSettingChangeOrderSummaryCodeTypes() ||
                timeline.isTypeSetSettingChangeOrderSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter() ||
                timeline.isTypeSetSettingChangePrefixForItem() ||
                timeline.isTypeSetSettingChangePrefixForAddition() ||
                timeline.isTypeSetSettingChangePrefixForIngredient() ||
                timeline.isTypeSetSettingChangePrefixForFoodNote() ||
                timeline.isTypeSetSettingChangeLimitForOldOrders() ||
                timeline.isTypeSetSettingChangeLimitForFutureOrders() ||
                timeline.isTypeSetSettingChangeStationProfile() ||
                timeline.isTypeSetSettingChangeDeadlineType() ||
                timeline.isTypeSetSettingChangeOrderTypes() ||
                timeline.isTypeSetSettingChangeTagFiltering() ||
                timeline.isTypeSetSettingChangeBrandFiltering() ||
                timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders() ||
                timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering() ||
                timeline.isTypeSetSettingGroupByTimeSlots() ||
                timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders() ||
                timeline.isTypeSetSettingChangeAutoPrepareOrders() ||
                timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval() ||
                timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag() ||
                timeline.isTypeSetSettingChangePinFunctionality() ||
                timeline.isTypeSetSettingChangeMaximumOrdersToDisplay() ||
                timeline.isTypeSetSettingChangeAdditionalDataInNote() ||
                timeline.isTypeSetSettingChangeDisplayDeliveryId() ||
                timeline.isTypeSetSettingChangeOrderIdentifier() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() ||
                timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() ||
                timeline.isTypeSetSettingChangeDisplayItemDescription() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() ||
                timeline.isTypeSetSettingChangeDriverStatusEnable() ||
                timeline.isTypeSetSettingChangeDriverStatusUpdateInterval() ||
                timeline.isTypeSetSettingChangeDriverStatusDriverInitials() ||
                timeline.isTypeSetSettingChangeDriverStatusCourierTimeType() ||
                timeline.isTypeSetSettingChangeDriverStatusSortingDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns() ||
                timeline.isTypeSetSettingChangeLabelPrinterEnable() ||
                timeline.isTypeSetSettingChangeLabelPrinterConnectionType() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() ||
                timeline.isTypeSetSettingChangeLabelPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage() ||
                timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterEnable() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterAutoprint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign() ||
                timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() ||
                timeline.isTypeSetSettingChangeInternetTimeout() ||
                timeline.isTypeSetSettingChangeInternetDataRefreshingInterval() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeFormat() ||
                timeline.isTypeSetSettingChangeDisplayLockScreenIcon() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateShortFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeShortFormat() ) {

            // All settings-change types share one extractor. Which setting changed is read from
            // the body, not from the type tested above. A new settings type must be added to this
            // list, to the matching list in generateInfo, to the informational lists of the color
            // and background methods and to getBulletIcon. Otherwise it gets null text, the
            // fallback green colors and an icon id of 0.
            String changeSetting = TimelineJsonUtils.extractChangeSetting(context, timeline.getBody());

            // Same fallthrough as the sign branch: empty text runs on to the final return, and the
            // description becomes null.
            if (!CommonStringUtils.isEmpty(changeSetting)) {
                return changeSetting;
            }
        }

        // OTHER TIMELINE EVENTS THAT SHOW NOTHING IN DESCRIPTION

        if (timeline.isTypeRateTheApp() ||
                timeline.isTypeViewListOfChanges() ||
                timeline.isTypeViewListOfPermissions() ||
                timeline.isTypeViewDictionaryOfTerms() ||
                timeline.isTypeViewListOfLibraries() ||
                timeline.isTypeVisitOrderlordApps() ||
                timeline.isTypeVisitOurWebsite() ||
                timeline.isTypeVisitEmail() ||
                timeline.isTypeVisitPrivacyPolicy() ||
                timeline.isTypeManualUpdateAccountSettings() ||
                timeline.isTypeManualUpdateMenu() ||
                timeline.isTypeManualUpdateOrders() ||
                timeline.isTypeManualUpdateRestaurants() ||
                timeline.isTypeManualUpdateUsers() ||
                timeline.isTypeManualUpdatePaymentTypes() ||
                timeline.isTypeManualUpdateTags() ||
                timeline.isTypeManualUpdateMenuAfterChange() ||
                timeline.isTypeManualReloadOrders() ||
                timeline.isTypeShowIncomingOrdersNotification() ||
                timeline.isTypeHideIncomingOrdersNotification() ||
                timeline.isTypeManualUpdateUserSettingsFromServer()

                ) {
            // These navigation, manual update, notification and rating events carry no
            // description. Returning null here gives the same value as the final return; the
            // branch only stops the later checks early.
            return null;
        }

        // CHANGED FOOD

        if (timeline.isTypeIncreaseFoodState() ||
                timeline.isTypeSetFoodStateToMaxCooked() ||
                timeline.isTypeSetFoodStateToMaxPrepared() ||
                timeline.isTypeResetFoodStateToEmpty() ||
                timeline.isTypeResetFoodStateToMaxCooked()
                ) {
            // Single-food state changes get the food as their description. generateInfo gives the
            // same types the order as info, so the two fields together show the food and its
            // order.
            return TimelineJsonUtils.extractFoodAsInfo(context, timeline.getBody());
        }

        // CHANGED FOODS

        if (timeline.isTypeManualPrepareOrder() || timeline.isTypeRevertFoodsForOrder()) {
            // Uses extractChangedFoods rather than the single-food extractor. The info for these
            // two types is the order text from generateInfo.
            return TimelineJsonUtils.extractChangedFoods(context, timeline.getBody());
        }

        // MANUAL PRINT LABEL - preview label

        if (timeline.isTypeManualPrintLabel() ||
                timeline.isTypePreviewLabel()
                ) {
            // Printing or previewing a label uses the same food extractor as the food-state branch
            // above. generateInfo has no branch for these two types, so their info is null.
            return TimelineJsonUtils.extractFoodAsInfo(context, timeline.getBody());
        }

        // MANUAL PRINT RECEIPT - preview receipt - preview kitchen receipt

        if (timeline.isTypeManualPrintReceipt() ||
                timeline.isTypePreviewReceipt() ||
                timeline.isTypePreviewKitchenReceipt() ) {
            // Receipt printing and both receipt previews use the order extractor. Info is null for
            // all three: manual print receipt hits a null branch in generateInfo, and the two
            // previews reach its final return.
            return TimelineJsonUtils.extractOrderAsInfo(context, timeline.getBody());
        }

        // RESET ORDER - CANCEL ORDER

        if (timeline.isTypeResetOrder() || timeline.isTypeCancelOrder()) {
            // Null here, but replaced right after: the constructor then calls generateInfo, which
            // writes the order id text into description for these two types.
            return null;
        }

        // MANUAL FINISH ORDER - SHOW ORDER IN POS

        if (timeline.isTypeManualFinishOrder() || timeline.isTypeShowOrderInPos()) {
            // Same order extractor as the receipt branch. generateInfo returns null for both of
            // these types, so the order text appears once, as the description.
            return TimelineJsonUtils.extractOrderAsInfo(context, timeline.getBody());
        }

        // MODEL DELAY COURIER

        if (timeline.isTypeManualDelayCourier()) {
            // The courier-delay body is parsed by its own extractor. generateInfo lists this type
            // in a null branch, so info stays empty.
            return TimelineJsonUtils.extractDelayCourierAsInfo(context, timeline.getBody());
        }

        // CONFIRM ORDERS

        if (timeline.isTypConfirmOrders()) {
            // Confirmation events get their own extractor. generateInfo returns null for them, so
            // all their text is in this field.
            return TimelineJsonUtils.extractConfirmOrdersAsInfo(context, timeline.getBody());
        }

        // SEARCH ORDERS IN ORDER HISTORY BY FILTER

        if (timeline.isTypeSearchOrdersInOrderHistoryByFilter()) {
            // Filter-based order history search. Info is null because generateInfo has no branch
            // for this type.
            return TimelineJsonUtils.extractSearchOrdersInOrderHistoryByFilter(context, timeline.getBody());
        }

        // SEARCH ORDERS IN ORDER HISTORY BY PHRASE

        if (timeline.isTypeSearchOrdersInOrderHistoryByPhrase()) {
            // Phrase-based history search has its own extractor, separate from the filter one
            // above. Its info is null as well.
            return TimelineJsonUtils.extractSearchOrdersInOrderHistoryByPhrase(context, timeline.getBody());
        }

        // SERVER ERROR GENERAL

        if (timeline.isTypeServerErrorGeneral()) {
            // A general server error gets its description from this extractor and its info from a
            // separate one in generateInfo, so the same body is parsed twice, once by each.
            return TimelineJsonUtils.extractServerErrorGeneralDesc(context, timeline.getBody());
        }

        // STOCK MANAGEMENT DATA

        if (timeline.isTypeStockManagementLoadDataByFilter()) {
            // Loading stock data by filter has a description but no info. The plain stock download
            // type has no branch here, so its description is null.
            return TimelineJsonUtils.extractStockManagementLoadDataByFilter(context, timeline.getBody());
        }

        // STOCK MANAGEMENT CHANGE STOCK STATUS

        if (timeline.isTypeStockManagementOutOfStock() ||
                timeline.isTypeStockManagementOutOfStockUntilTime() ||
                timeline.isTypeStockManagementInStock()) {
            // Out of stock, out of stock until a time and back in stock share one extractor. The
            // status itself is not passed in; the extractor gets only the body.
            return TimelineJsonUtils.extractStockManagementChangeStockStatus(context, timeline.getBody());
        }

        // Reached by types listed in no group, such as creating an autoprepare state for a food or
        // downloading stock data. It is also reached by sign events and settings changes whose
        // extracted text was empty.
        return null;
    }

    /**
     * Uses the same top-to-bottom first-match pattern as generateDescription, but with different
     * groups. Only a few outcomes are not a plain null: order text for single-food and multi-food
     * changes, server error info, and for reset and cancel a side effect on description. Every
     * other branch returns null just like the final return and only ends the checks early. Calling
     * it again after construction repeats the description assignment for reset and cancel.
     */
    public String generateInfo(Context context) {

        // SIGN IN-OUT

        if (timeline.isTypeSignInUser() || timeline.isTypeSignOutUser() || timeline.isTypeSignOutUserBecauseUnauthorized()) {
            // Sign events keep all their text in the description; info stays empty.
            return null;
        }

        // SEND LOG REPORT

        if (timeline.isTypeSendLogReport()) {
            // The log report text goes into description only.
            return null;
        }

        // Settings changes put the changed value in description and nothing in info. A settings
        // type left out of this list still ends at a null, because no later branch names it. The
        // only effect of this list is to stop the checks early.
        if (timeline.isTypeSetSettingChangeApplicationLanguage() ||
                timeline.isTypeSetSettingChangeScreenOrientation() ||
                timeline.isTypeSetSettingChangeKeepScreenOn() ||
                timeline.isTypeSetSettingChangeTextSize() ||
                timeline.isTypeSetSettingChangeSoundInfoNotifications() ||
                timeline.isTypeSetSettingChangeSoundAlert() ||
                timeline.isTypeSetSettingChangeSoundVolume() ||
                timeline.isTypeSetSettingChangeTextSizeInList() ||
                timeline.isTypeSetSettingChangeListViewType() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign() ||
                timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions() ||
                timeline.isTypeSetSettingChangeFoodSummaryColumns() ||
                timeline.isTypeSetSettingChangeFoodSummarySortingItems() ||
                timeline.isTypeSetSettingChangeGridViewRows() ||
                timeline.isTypeSetSettingChangeGridViewColumns() ||
                timeline.isTypeSetSettingChangeGridViewBlockNumberInFront() ||
                timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeGridViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockNumber() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeColumnsViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeListColors() ||
                timeline.isTypeSetSettingChangeListFonts() ||
                timeline.isTypeSetSettingChangeListStyles() ||
                timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton() ||
                timeline.isTypeSetSettingChangeShowHeader() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeader() ||
                timeline.isTypeSetSettingChangeDisplayScrollbar() ||
                timeline.isTypeSetSettingChangeDisplayBottomTimeBar() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() ||
                timeline.isTypeSetSettingChangePrefixForOrderNote() ||
                timeline.isTypeSetSettingChangePrefixForDeal() ||
                timeline.isTypeSetSettingChangePrefixForItemDescription() ||
                timeline.isTypeSetSettingChangeDisplayBrandName() ||
                timeline.isTypeSetSettingChangeDisplayCreatorName() ||
                timeline.isTypeSetSettingChangeDisplayPickupTime() ||
                timeline.isTypeSetSettingChangeTimeShiftType() ||
                timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() ||
                timeline.isTypeSetSettingChangeFoodSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() ||
                timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging() ||
                timeline.isTypeSetSettingChangeEnableTimelineSection() ||
                timeline.isTypeSetSettingChangeScrollLimitationForList() ||
                timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil() ||
                timeline.isTypeSetSettingChangeOrderSummaryCodeTypes() ||
                timeline.isTypeSetSettingChangeOrderSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter() ||
                timeline.isTypeSetSettingChangePrefixForItem() ||
                timeline.isTypeSetSettingChangePrefixForAddition() ||
                timeline.isTypeSetSettingChangePrefixForIngredient() ||
                timeline.isTypeSetSettingChangePrefixForFoodNote() ||
                timeline.isTypeSetSettingChangeLimitForOldOrders() ||
                timeline.isTypeSetSettingChangeLimitForFutureOrders() ||
                timeline.isTypeSetSettingChangeStationProfile() ||
                timeline.isTypeSetSettingChangeDeadlineType() ||
                timeline.isTypeSetSettingChangeOrderTypes() ||
                timeline.isTypeSetSettingChangeTagFiltering() ||
                timeline.isTypeSetSettingChangeBrandFiltering() ||
                timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders() ||
                timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering() ||
                timeline.isTypeSetSettingGroupByTimeSlots() ||
                timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders() ||
                timeline.isTypeSetSettingChangeAutoPrepareOrders() ||
                timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval() ||
                timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag() ||
                timeline.isTypeSetSettingChangePinFunctionality() ||
                timeline.isTypeSetSettingChangeMaximumOrdersToDisplay() ||
                timeline.isTypeSetSettingChangeAdditionalDataInNote() ||
                timeline.isTypeSetSettingChangeDisplayDeliveryId() ||
                timeline.isTypeSetSettingChangeOrderIdentifier() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() ||
                timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() ||
                timeline.isTypeSetSettingChangeDisplayItemDescription() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() ||
                timeline.isTypeSetSettingChangeDriverStatusEnable() ||
                timeline.isTypeSetSettingChangeDriverStatusUpdateInterval() ||
                timeline.isTypeSetSettingChangeDriverStatusDriverInitials() ||
                timeline.isTypeSetSettingChangeDriverStatusCourierTimeType() ||
                timeline.isTypeSetSettingChangeDriverStatusSortingDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns() ||
                timeline.isTypeSetSettingChangeLabelPrinterEnable() ||
                timeline.isTypeSetSettingChangeLabelPrinterConnectionType() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() ||
                timeline.isTypeSetSettingChangeLabelPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage() ||
                timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterEnable() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterAutoprint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign() ||
                timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() ||
                timeline.isTypeSetSettingChangeInternetTimeout() ||
                timeline.isTypeSetSettingChangeInternetDataRefreshingInterval() ||
                timeline.isTypeSetSettingChangeDisplayLockScreenIcon() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateShortFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeShortFormat() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort() ) {
            // Settings changes have no info.
            return null;
        }

        // Same types as the empty-description branch of generateDescription, so these events have
        // neither description nor info.
        if (timeline.isTypeRateTheApp() ||
                timeline.isTypeViewListOfChanges() ||
                timeline.isTypeViewListOfPermissions() ||
                timeline.isTypeViewDictionaryOfTerms() ||
                timeline.isTypeViewListOfLibraries() ||
                timeline.isTypeVisitOrderlordApps() ||
                timeline.isTypeVisitOurWebsite() ||
                timeline.isTypeVisitEmail() ||
                timeline.isTypeVisitPrivacyPolicy() ||
                timeline.isTypeManualUpdateAccountSettings() ||
                timeline.isTypeManualUpdateMenu() ||
                timeline.isTypeManualUpdateOrders() ||
                timeline.isTypeManualUpdateRestaurants() ||
                timeline.isTypeManualUpdateUsers() ||
                timeline.isTypeManualUpdatePaymentTypes() ||
                timeline.isTypeManualUpdateTags() ||
                timeline.isTypeManualUpdateMenuAfterChange() ||
                timeline.isTypeManualReloadOrders() ||
                timeline.isTypeShowIncomingOrdersNotification() ||
                timeline.isTypeHideIncomingOrdersNotification() ||
                timeline.isTypeManualUpdateUserSettingsFromServer()) {
            return null;
        }

        // CHANGED FOOD

        if (timeline.isTypeIncreaseFoodState() ||
                timeline.isTypeSetFoodStateToMaxCooked() ||
                timeline.isTypeSetFoodStateToMaxPrepared() ||
                timeline.isTypeResetFoodStateToEmpty() ||
                timeline.isTypeResetFoodStateToMaxCooked()
                ) {
            // The description holds the food from extractFoodAsInfo; here the same body is read
            // again for the order. Example: increasing a food's state gives description = food
            // text and info = order text.
            return TimelineJsonUtils.extractOrderAsInfo(context, timeline.getBody());
        }

        // CHANGED FOODS
        if (timeline.isTypeManualPrepareOrder() || timeline.isTypeRevertFoodsForOrder()) {
            // Same order extractor as the single-food case, paired with extractChangedFoods for
            // the description of these two types.
            return TimelineJsonUtils.extractOrderAsInfo(context, timeline.getBody());
        }

        // MANUAL FINISH ORDER

        if (timeline.isTypeManualFinishOrder() ||
                timeline.isTypeShowOrderInPos() ||
                timeline.isTypeManualPrintReceipt() ||
                timeline.isTypeManualDelayCourier() ||
                timeline.isTypConfirmOrders() ||
                timeline.isTypeStockManagementDownloadData()) {
            // For these types, generateDescription already puts the order or their own data in
            // description (or nothing), so info stays empty. Stock data download is listed here
            // although generateDescription gives it no text, so both of its fields end up null.
            return null;
        }

        // RESET ORDER - CANCEL ORDER
        // the order id replaces the description, no info is shown

        if (timeline.isTypeResetOrder() || timeline.isTypeCancelOrder()) {
            // Side effect on the cached field: the null stored by generateDescription is replaced
            // with the order id text. This depends on the constructor calling generateDescription
            // first. Adding these two types to any earlier null branch of this method would skip
            // the assignment and leave the description null.
            description = TimelineJsonUtils.extractOrderIdAsInfo(context, timeline.getBody());
            // Info stays null, so the order id appears once, as the description.
            return null;
        }

        // STOCK MANAGEMENT DATA
        if (timeline.isTypeStockManagementLoadDataByFilter()) {
            // Stock filter loads have their text in description only.
            return null;
        }

        // STOCK MANAGEMENT CHANGE STOCK STATUS
        if (timeline.isTypeStockManagementOutOfStock() ||
                timeline.isTypeStockManagementOutOfStockUntilTime() ||
                timeline.isTypeStockManagementInStock()) {
            // Stock status changes have their text in description only; no info is derived.
            return null;
        }

        // SERVER ERROR GENERAL
        if (timeline.isTypeServerErrorGeneral()) {
            // Paired with extractServerErrorGeneralDesc in generateDescription; the body is handed
            // to both extractors.
            return TimelineJsonUtils.extractServerErrorGeneralInfo(context, timeline.getBody());
        }

        // Default for every type without a branch here, including label printing, label and
        // receipt previews, history searches, the autoprepare type and any type not named in this
        // method.
        return null;
    }

    /**
     * Returns a drawable resource id, not a color, for the bullet. There are three groups:
     * positive (green), negative (red) and informational (grey_400). The final fallback is green,
     * so a type missing from all three lists looks the same as a positive one. getTimeColor and
     * getTimeBg use the same three-group layout, so a new type should go into the matching group
     * in each of them.
     */
    public int getBulletIconColor() {
        // positive color        
        if (timeline.isTypeSignInUser() ||
                timeline.isTypeShowIncomingOrdersNotification() ||
                timeline.isTypeHideIncomingOrdersNotification() ||
                timeline.isTypeIncreaseFoodState() ||
                timeline.isTypeSetFoodStateToMaxCooked() ||
                timeline.isTypeSetFoodStateToMaxPrepared() ||
                timeline.isTypeResetFoodStateToEmpty() ||
                timeline.isTypeResetFoodStateToMaxCooked() ||
                timeline.isTypeManualPrepareOrder() ||
                timeline.isTypeManualFinishOrder() ||
                timeline.isTypeCreateAutoprepareStateForFood() ||
                timeline.isTypeRevertFoodsForOrder() ||
                timeline.isTypeStockManagementOutOfStock() ||
                timeline.isTypeStockManagementOutOfStockUntilTime() ||
                timeline.isTypeStockManagementInStock() ||
                timeline.isTypeManualDelayCourier() ||
                timeline.isTypConfirmOrders()) {
            // Example: a manual finish order event matches here and gets the green bullet. The
            // three stock status changes, the courier delay and order confirmation are also
            // counted as positive.
            return R.drawable.order_bullet_green;
        }

        // negative color
        if (timeline.isTypeSignOutUser() ||
                timeline.isTypeSignOutUserBecauseUnauthorized() ||
                timeline.isTypeServerErrorGeneral()) {
            // Sign-out, the unauthorized sign-out type and general server errors are the only
            // types that get the red bullet in this method.
            return R.drawable.order_bullet_red;
        }

        // info color
        if (timeline.isTypeSendLogReport() ||
                timeline.isTypeManualReloadOrders() ||
                timeline.isTypeManualPrintLabel() ||
                timeline.isTypeManualPrintReceipt() ||
                timeline.isTypePreviewLabel() ||
                timeline.isTypePreviewReceipt() ||
                timeline.isTypePreviewKitchenReceipt() ||
                timeline.isTypeResetOrder() ||
                timeline.isTypeCancelOrder() ||
                timeline.isTypeShowOrderInPos() ||
                timeline.isTypeManualUpdateAccountSettings() ||
                timeline.isTypeManualUpdateMenu() ||
                timeline.isTypeManualUpdateOrders() ||
                timeline.isTypeManualUpdateRestaurants() ||
                timeline.isTypeManualUpdateUsers() ||
                timeline.isTypeManualUpdatePaymentTypes() ||
                timeline.isTypeManualUpdateTags() ||
                timeline.isTypeManualUpdateMenuAfterChange() ||
                timeline.isTypeSearchOrdersInOrderHistoryByFilter() ||
                timeline.isTypeSearchOrdersInOrderHistoryByPhrase() ||
                timeline.isTypeManualUpdateUserSettingsFromServer() ||
                timeline.isTypeRateTheApp() ||
                timeline.isTypeViewListOfChanges() ||
                timeline.isTypeViewListOfPermissions() ||
                timeline.isTypeViewDictionaryOfTerms() ||
                timeline.isTypeViewListOfLibraries() ||
                timeline.isTypeVisitOrderlordApps() ||
                timeline.isTypeVisitOurWebsite() ||
                timeline.isTypeVisitEmail() ||
                timeline.isTypeVisitPrivacyPolicy() ||
                timeline.isTypeSetSettingChangeApplicationLanguage() ||
                timeline.isTypeSetSettingChangeScreenOrientation() ||
                timeline.isTypeSetSettingChangeKeepScreenOn() ||
                timeline.isTypeSetSettingChangeTextSize() ||
                timeline.isTypeSetSettingChangeSoundInfoNotifications() ||
                timeline.isTypeSetSettingChangeSoundAlert() ||
                timeline.isTypeSetSettingChangeSoundVolume() ||
                timeline.isTypeSetSettingChangeTextSizeInList() ||
                timeline.isTypeSetSettingChangeListViewType() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign() ||
                timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions() ||
                timeline.isTypeSetSettingChangeFoodSummaryColumns() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockNumber() ||
                timeline.isTypeSetSettingChangeFoodSummarySortingItems() ||
                timeline.isTypeSetSettingChangeGridViewRows() ||
                timeline.isTypeSetSettingChangeGridViewColumns() ||
                timeline.isTypeSetSettingChangeGridViewBlockNumberInFront() ||
                timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeGridViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeColumnsViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeListColors() ||
                timeline.isTypeSetSettingChangeListFonts() ||
                timeline.isTypeSetSettingChangeListStyles() ||
                timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton() ||
                timeline.isTypeSetSettingChangeShowHeader() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeader() ||
                timeline.isTypeSetSettingChangeDisplayScrollbar() ||
                timeline.isTypeSetSettingChangeDisplayBottomTimeBar() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() ||
                timeline.isTypeSetSettingChangePrefixForOrderNote() ||
                timeline.isTypeSetSettingChangePrefixForDeal() ||
                timeline.isTypeSetSettingChangePrefixForItemDescription() ||
                timeline.isTypeSetSettingChangeDisplayBrandName() ||
                timeline.isTypeSetSettingChangeDisplayCreatorName() ||
                timeline.isTypeSetSettingChangeDisplayPickupTime() ||
                timeline.isTypeSetSettingChangeTimeShiftType() ||
                timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() ||
                timeline.isTypeSetSettingChangeFoodSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() ||
                timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging() ||
                timeline.isTypeSetSettingChangeEnableTimelineSection() ||
                timeline.isTypeSetSettingChangeScrollLimitationForList() ||
                timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil() ||
                timeline.isTypeSetSettingChangeOrderSummaryCodeTypes() ||
                timeline.isTypeSetSettingChangeOrderSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter() ||
                timeline.isTypeSetSettingChangePrefixForItem() ||
                timeline.isTypeSetSettingChangePrefixForAddition() ||
                timeline.isTypeSetSettingChangePrefixForIngredient() ||
                timeline.isTypeSetSettingChangePrefixForFoodNote() ||
                timeline.isTypeSetSettingChangeLimitForOldOrders() ||
                timeline.isTypeSetSettingChangeLimitForFutureOrders() ||
                timeline.isTypeSetSettingChangeStationProfile() ||
                timeline.isTypeSetSettingChangeDeadlineType() ||
                timeline.isTypeSetSettingChangeOrderTypes() ||
                timeline.isTypeSetSettingChangeTagFiltering() ||
                timeline.isTypeSetSettingChangeBrandFiltering() ||
                timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders() ||
                timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering() ||
                timeline.isTypeSetSettingGroupByTimeSlots() ||
                timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders() ||
                timeline.isTypeSetSettingChangeAutoPrepareOrders() ||
                timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval() ||
                timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag() ||
                timeline.isTypeSetSettingChangePinFunctionality() ||
                timeline.isTypeSetSettingChangeMaximumOrdersToDisplay() ||
                timeline.isTypeSetSettingChangeAdditionalDataInNote() ||
                timeline.isTypeSetSettingChangeDisplayDeliveryId() ||
                timeline.isTypeSetSettingChangeOrderIdentifier() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable() ||
                timeline.isTypeSetSettingChangeDriverStatusEnable() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() ||
                timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() ||
                timeline.isTypeSetSettingChangeDisplayItemDescription() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() ||
                timeline.isTypeSetSettingChangeDriverStatusUpdateInterval() ||
                timeline.isTypeSetSettingChangeDriverStatusDriverInitials() ||
                timeline.isTypeSetSettingChangeDriverStatusCourierTimeType() ||
                timeline.isTypeSetSettingChangeDriverStatusSortingDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns() ||
                timeline.isTypeSetSettingChangeLabelPrinterEnable() ||
                timeline.isTypeSetSettingChangeLabelPrinterConnectionType() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() ||
                timeline.isTypeSetSettingChangeLabelPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage() ||
                timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterEnable() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterAutoprint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign() ||
                timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() ||
                timeline.isTypeSetSettingChangeInternetTimeout() ||
                timeline.isTypeSetSettingChangeInternetDataRefreshingInterval() ||
                timeline.isTypeSetSettingChangeDisplayLockScreenIcon() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateShortFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeShortFormat() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort() ||
                timeline.isTypeStockManagementDownloadData() ||
                timeline.isTypeStockManagementLoadDataByFilter()) {
            // Informational group: navigation and visit events, manual updates and reloads,
            // printing and previews, history searches, every settings change and the two stock
            // data loads. Reset and cancel order are here too, so they are grey rather than red.
            return R.drawable.order_bullet_grey_400;
        }

        // Fallback for types in none of the lists. It equals the positive green, so the color does
        // not tell an unlisted type apart from a positive one.
        return R.drawable.order_bullet_green;
    }

    /**
     * Unlike the no-argument overload, this returns a resolved color int from
     * ContextCompat.getColor, not a resource id. Every branch, including the fallback, resolves
     * R.color.identity_white, so the result is the same for any event type; the groups only copy
     * the layout of the other color methods. To give one group a different color, only that
     * branch's return has to change.
     */
    public int getBulletIconColor(Context context) {
        // positive color
        if (timeline.isTypeSignInUser() ||
                timeline.isTypeShowIncomingOrdersNotification() ||
                timeline.isTypeHideIncomingOrdersNotification() ||
                timeline.isTypeIncreaseFoodState() ||
                timeline.isTypeSetFoodStateToMaxCooked() ||
                timeline.isTypeSetFoodStateToMaxPrepared() ||
                timeline.isTypeResetFoodStateToEmpty() ||
                timeline.isTypeResetFoodStateToMaxCooked() ||
                timeline.isTypeManualPrepareOrder() ||
                timeline.isTypeManualFinishOrder() ||
                timeline.isTypeCreateAutoprepareStateForFood() ||
                timeline.isTypeRevertFoodsForOrder() ||
                timeline.isTypeManualDelayCourier() ||
                timeline.isTypConfirmOrders()) {
            // The positive group here leaves out the three stock status types that the other color
            // methods include. This makes no difference while every branch returns the same white.
            return ContextCompat.getColor(context, R.color.identity_white);
        }

        // negative color
        if (timeline.isTypeSignOutUser() ||
                timeline.isTypeSignOutUserBecauseUnauthorized() ||
                timeline.isTypeServerErrorGeneral()) {
            // Negative group, also resolved to white.
            return ContextCompat.getColor(context, R.color.identity_white);
        }

        // info color
        if (timeline.isTypeSendLogReport() ||
                timeline.isTypeManualReloadOrders() ||
                timeline.isTypeManualPrintLabel() ||
                timeline.isTypeManualPrintReceipt() ||
                timeline.isTypePreviewLabel() ||
                timeline.isTypePreviewReceipt() ||
                timeline.isTypePreviewKitchenReceipt() ||
                timeline.isTypeResetOrder() ||
                timeline.isTypeCancelOrder() ||
                timeline.isTypeShowOrderInPos() ||
                timeline.isTypeManualUpdateAccountSettings() ||
                timeline.isTypeManualUpdateMenu() ||
                timeline.isTypeManualUpdateOrders() ||
                timeline.isTypeManualUpdateRestaurants() ||
                timeline.isTypeManualUpdateUsers() ||
                timeline.isTypeManualUpdatePaymentTypes() ||
                timeline.isTypeManualUpdateTags() ||
                timeline.isTypeManualUpdateMenuAfterChange() ||
                timeline.isTypeSearchOrdersInOrderHistoryByFilter() ||
                timeline.isTypeSearchOrdersInOrderHistoryByPhrase() ||
                timeline.isTypeManualUpdateUserSettingsFromServer() ||
                timeline.isTypeRateTheApp() ||
                timeline.isTypeViewListOfChanges() ||
                timeline.isTypeViewListOfPermissions() ||
                timeline.isTypeViewDictionaryOfTerms() ||
                timeline.isTypeViewListOfLibraries() ||
                timeline.isTypeVisitOrderlordApps() ||
                timeline.isTypeVisitOurWebsite() ||
                timeline.isTypeVisitEmail() ||
                timeline.isTypeVisitPrivacyPolicy() ||
                timeline.isTypeSetSettingChangeApplicationLanguage() ||
                timeline.isTypeSetSettingChangeScreenOrientation() ||
                timeline.isTypeSetSettingChangeKeepScreenOn() ||
                timeline.isTypeSetSettingChangeTextSize() ||
                timeline.isTypeSetSettingChangeSoundInfoNotifications() ||
                timeline.isTypeSetSettingChangeSoundAlert() ||
                timeline.isTypeSetSettingChangeSoundVolume() ||
                timeline.isTypeSetSettingChangeTextSizeInList() ||
                timeline.isTypeSetSettingChangeListViewType() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign() ||
                timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions() ||
                timeline.isTypeSetSettingChangeFoodSummaryColumns() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockNumber() ||
                timeline.isTypeSetSettingChangeFoodSummarySortingItems() ||
                timeline.isTypeSetSettingChangeGridViewRows() ||
                timeline.isTypeSetSettingChangeGridViewColumns() ||
                timeline.isTypeSetSettingChangeGridViewBlockNumberInFront() ||
                timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeGridViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeColumnsViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeListColors() ||
                timeline.isTypeSetSettingChangeListFonts() ||
                timeline.isTypeSetSettingChangeListStyles() ||
                timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton() ||
                timeline.isTypeSetSettingChangeShowHeader() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeader() ||
                timeline.isTypeSetSettingChangeDisplayScrollbar() ||
                timeline.isTypeSetSettingChangeDisplayBottomTimeBar() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() ||
                timeline.isTypeSetSettingChangePrefixForOrderNote() ||
                timeline.isTypeSetSettingChangePrefixForDeal() ||
                timeline.isTypeSetSettingChangePrefixForItemDescription() ||
                timeline.isTypeSetSettingChangeDisplayBrandName() ||
                timeline.isTypeSetSettingChangeDisplayCreatorName() ||
                timeline.isTypeSetSettingChangeDisplayPickupTime() ||
                timeline.isTypeSetSettingChangeTimeShiftType() ||
                timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() ||
                timeline.isTypeSetSettingChangeFoodSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() ||
                timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging() ||
                timeline.isTypeSetSettingChangeEnableTimelineSection() ||
                timeline.isTypeSetSettingChangeScrollLimitationForList() ||
                timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil() ||
                timeline.isTypeSetSettingChangeOrderSummaryCodeTypes() ||
                timeline.isTypeSetSettingChangeOrderSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter() ||
                timeline.isTypeSetSettingChangePrefixForItem() ||
                timeline.isTypeSetSettingChangePrefixForAddition() ||
                timeline.isTypeSetSettingChangePrefixForIngredient() ||
                timeline.isTypeSetSettingChangePrefixForFoodNote() ||
                timeline.isTypeSetSettingChangeLimitForOldOrders() ||
                timeline.isTypeSetSettingChangeLimitForFutureOrders() ||
                timeline.isTypeSetSettingChangeStationProfile() ||
                timeline.isTypeSetSettingChangeDeadlineType() ||
                timeline.isTypeSetSettingChangeOrderTypes() ||
                timeline.isTypeSetSettingChangeTagFiltering() ||
                timeline.isTypeSetSettingChangeBrandFiltering() ||
                timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders() ||
                timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering() ||
                timeline.isTypeSetSettingGroupByTimeSlots() ||
                timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders()  ||
                timeline.isTypeSetSettingChangeAutoPrepareOrders() ||
                timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval() ||
                timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag() ||
                timeline.isTypeSetSettingChangePinFunctionality() ||
                timeline.isTypeSetSettingChangeMaximumOrdersToDisplay() ||
                timeline.isTypeSetSettingChangeAdditionalDataInNote() ||
                timeline.isTypeSetSettingChangeDisplayDeliveryId() ||
                timeline.isTypeSetSettingChangeOrderIdentifier() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable() ||
                timeline.isTypeSetSettingChangeDriverStatusEnable() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() ||
                timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() ||
                timeline.isTypeSetSettingChangeDisplayItemDescription() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() ||
                timeline.isTypeSetSettingChangeDriverStatusUpdateInterval() ||
                timeline.isTypeSetSettingChangeDriverStatusDriverInitials() ||
                timeline.isTypeSetSettingChangeDriverStatusCourierTimeType() ||
                timeline.isTypeSetSettingChangeDriverStatusSortingDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns() ||
                timeline.isTypeSetSettingChangeLabelPrinterEnable() ||
                timeline.isTypeSetSettingChangeLabelPrinterConnectionType() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() ||
                timeline.isTypeSetSettingChangeLabelPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage() ||
                timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterEnable() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterAutoprint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign() ||
                timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() ||
                timeline.isTypeSetSettingChangeInternetTimeout() ||
                timeline.isTypeSetSettingChangeInternetDataRefreshingInterval() ||
                timeline.isTypeSetSettingChangeDisplayLockScreenIcon() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateShortFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeShortFormat() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort()) {
            return ContextCompat.getColor(context, R.color.identity_white);
        }

        // Fallback, white like every branch above.
        return ContextCompat.getColor(context, R.color.identity_white);
    }

    /**
     * Returns a color resource id, so the caller has to resolve it, for example with
     * ContextCompat.getColor, before applying it. The groups and their order match
     * getBulletIconColor: dark green, dark red, dark grey, and dark green as the fallback.
     */
    public int getTimeColor() {
        // positive color
        if (timeline.isTypeSignInUser() ||
                timeline.isTypeShowIncomingOrdersNotification() ||
                timeline.isTypeHideIncomingOrdersNotification() ||
                timeline.isTypeIncreaseFoodState() ||
                timeline.isTypeSetFoodStateToMaxCooked() ||
                timeline.isTypeSetFoodStateToMaxPrepared() ||
                timeline.isTypeResetFoodStateToEmpty() ||
                timeline.isTypeResetFoodStateToMaxCooked() ||
                timeline.isTypeManualPrepareOrder() ||
                timeline.isTypeManualFinishOrder() ||
                timeline.isTypeCreateAutoprepareStateForFood() ||
                timeline.isTypeRevertFoodsForOrder() ||
                timeline.isTypeStockManagementInStock() ||
                timeline.isTypeStockManagementOutOfStock() ||
                timeline.isTypeStockManagementOutOfStockUntilTime() ||
                timeline.isTypeManualDelayCourier() ||
                timeline.isTypConfirmOrders()) {
            // Positive group, including the three stock status changes, the courier delay and
            // order confirmation.
            return R.color.identity_green_dark;
        }

        // negative color
        if (timeline.isTypeSignOutUser() ||
                timeline.isTypeSignOutUserBecauseUnauthorized() ||
                timeline.isTypeServerErrorGeneral()) {
            // Red for the same three types that get the red bullet.
            return R.color.identity_red_dark;
        }

        // info color
        if (timeline.isTypeSendLogReport() ||
                timeline.isTypeManualReloadOrders() ||
                timeline.isTypeManualPrintLabel() ||
                timeline.isTypeManualPrintReceipt() ||
                timeline.isTypePreviewLabel() ||
                timeline.isTypePreviewReceipt() ||
                timeline.isTypePreviewKitchenReceipt() ||
                timeline.isTypeResetOrder() ||
                timeline.isTypeCancelOrder() ||
                timeline.isTypeShowOrderInPos() ||
                timeline.isTypeManualUpdateAccountSettings() ||
                timeline.isTypeManualUpdateMenu() ||
                timeline.isTypeManualUpdateOrders() ||
                timeline.isTypeManualUpdateRestaurants() ||
                timeline.isTypeManualUpdateUsers() ||
                timeline.isTypeManualUpdatePaymentTypes() ||
                timeline.isTypeManualUpdateTags() ||
                timeline.isTypeManualUpdateMenuAfterChange() ||
                timeline.isTypeSearchOrdersInOrderHistoryByFilter() ||
                timeline.isTypeSearchOrdersInOrderHistoryByPhrase() ||
                timeline.isTypeManualUpdateUserSettingsFromServer() ||
                timeline.isTypeRateTheApp() ||
                timeline.isTypeViewListOfChanges() ||
                timeline.isTypeViewListOfPermissions() ||
                timeline.isTypeViewDictionaryOfTerms() ||
                timeline.isTypeViewListOfLibraries() ||
                timeline.isTypeVisitOrderlordApps() ||
                timeline.isTypeVisitOurWebsite() ||
                timeline.isTypeVisitEmail() ||
                timeline.isTypeVisitPrivacyPolicy() ||
                timeline.isTypeSetSettingChangeApplicationLanguage() ||
                timeline.isTypeSetSettingChangeScreenOrientation() ||
                timeline.isTypeSetSettingChangeKeepScreenOn() ||
                timeline.isTypeSetSettingChangeTextSize() ||
                timeline.isTypeSetSettingChangeSoundInfoNotifications() ||
                timeline.isTypeSetSettingChangeSoundAlert() ||
                timeline.isTypeSetSettingChangeSoundVolume() ||
                timeline.isTypeSetSettingChangeTextSizeInList() ||
                timeline.isTypeSetSettingChangeListViewType() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign() ||
                timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions() ||
                timeline.isTypeSetSettingChangeFoodSummarySortingItems() ||
                timeline.isTypeSetSettingChangeGridViewRows() ||
                timeline.isTypeSetSettingChangeGridViewColumns() ||
                timeline.isTypeSetSettingChangeGridViewBlockNumberInFront() ||
                timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeGridViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeFoodSummaryColumns() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockNumber() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeColumnsViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeListColors() ||
                timeline.isTypeSetSettingChangeListFonts() ||
                timeline.isTypeSetSettingChangeListStyles() ||
                timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton() ||
                timeline.isTypeSetSettingChangeShowHeader() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeader() ||
                timeline.isTypeSetSettingChangeDisplayScrollbar() ||
                timeline.isTypeSetSettingChangeDisplayBottomTimeBar() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() ||
                timeline.isTypeSetSettingChangePrefixForOrderNote() ||
                timeline.isTypeSetSettingChangePrefixForDeal() ||
                timeline.isTypeSetSettingChangePrefixForItemDescription() ||
                timeline.isTypeSetSettingChangeDisplayBrandName() ||
                timeline.isTypeSetSettingChangeDisplayCreatorName() ||
                timeline.isTypeSetSettingChangeDisplayPickupTime() ||
                timeline.isTypeSetSettingChangeTimeShiftType() ||
                timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() ||
                timeline.isTypeSetSettingChangeFoodSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() ||
                timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging() ||
                timeline.isTypeSetSettingChangeEnableTimelineSection() ||
                timeline.isTypeSetSettingChangeScrollLimitationForList() ||
                timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil() ||
                timeline.isTypeSetSettingChangeOrderSummaryCodeTypes() ||
                timeline.isTypeSetSettingChangeOrderSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter() ||
                timeline.isTypeSetSettingChangePrefixForItem() ||
                timeline.isTypeSetSettingChangePrefixForAddition() ||
                timeline.isTypeSetSettingChangePrefixForIngredient() ||
                timeline.isTypeSetSettingChangePrefixForFoodNote() ||
                timeline.isTypeSetSettingChangeLimitForOldOrders() ||
                timeline.isTypeSetSettingChangeLimitForFutureOrders() ||
                timeline.isTypeSetSettingChangeStationProfile() ||
                timeline.isTypeSetSettingChangeDeadlineType() ||
                timeline.isTypeSetSettingChangeOrderTypes() ||
                timeline.isTypeSetSettingChangeTagFiltering() ||
                timeline.isTypeSetSettingChangeBrandFiltering() ||
                timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders() ||
                timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering() ||
                timeline.isTypeSetSettingGroupByTimeSlots() ||
                timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders()  ||
                timeline.isTypeSetSettingChangeAutoPrepareOrders() ||
                timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval() ||
                timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag() ||
                timeline.isTypeSetSettingChangePinFunctionality() ||
                timeline.isTypeSetSettingChangeMaximumOrdersToDisplay() ||
                timeline.isTypeSetSettingChangeAdditionalDataInNote() ||
                timeline.isTypeSetSettingChangeDisplayDeliveryId() ||
                timeline.isTypeSetSettingChangeOrderIdentifier() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable() ||
                timeline.isTypeSetSettingChangeDriverStatusEnable() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() ||
                timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() ||
                timeline.isTypeSetSettingChangeDisplayItemDescription() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() ||
                timeline.isTypeSetSettingChangeDriverStatusUpdateInterval() ||
                timeline.isTypeSetSettingChangeDriverStatusDriverInitials() ||
                timeline.isTypeSetSettingChangeDriverStatusCourierTimeType() ||
                timeline.isTypeSetSettingChangeDriverStatusSortingDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns() ||
                timeline.isTypeSetSettingChangeLabelPrinterEnable() ||
                timeline.isTypeSetSettingChangeLabelPrinterConnectionType() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() ||
                timeline.isTypeSetSettingChangeLabelPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage() ||
                timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterEnable() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterAutoprint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign() ||
                timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() ||
                timeline.isTypeSetSettingChangeInternetTimeout() ||
                timeline.isTypeSetSettingChangeInternetDataRefreshingInterval() ||
                timeline.isTypeSetSettingChangeDisplayLockScreenIcon() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateShortFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeShortFormat() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort() ||
                timeline.isTypeStockManagementDownloadData() ||
                timeline.isTypeStockManagementLoadDataByFilter()) {
            // Grey for the informational group. Inside an || chain only membership matters, so the
            // entries can be reordered without changing the result.
            return R.color.identity_grey_dark;
        }

        // Fallback, the same as the positive color, so an unlisted type shows in dark green.
        return R.color.identity_green_dark;
    }

    /**
     * Returns a drawable resource id for a rounded background. The positive, negative and
     * informational groups map to green, red and grey rounded shapes, with green as the fallback,
     * in step with getTimeColor. Example: a general server error gets info_red_rounded here,
     * identity_red_dark from getTimeColor and order_bullet_red from getBulletIconColor.
     */
    public int getTimeBg() {
        // positive color
        if (timeline.isTypeSignInUser() ||
                timeline.isTypeShowIncomingOrdersNotification() ||
                timeline.isTypeHideIncomingOrdersNotification() ||
                timeline.isTypeIncreaseFoodState() ||
                timeline.isTypeSetFoodStateToMaxCooked() ||
                timeline.isTypeSetFoodStateToMaxPrepared() ||
                timeline.isTypeResetFoodStateToEmpty() ||
                timeline.isTypeResetFoodStateToMaxCooked() ||
                timeline.isTypeManualPrepareOrder() ||
                timeline.isTypeManualFinishOrder() ||
                timeline.isTypeCreateAutoprepareStateForFood() ||
                timeline.isTypeRevertFoodsForOrder() ||
                timeline.isTypeStockManagementOutOfStockUntilTime() ||
                timeline.isTypeStockManagementOutOfStock() ||
                timeline.isTypeStockManagementInStock() ||
                timeline.isTypeManualDelayCourier() ||
                timeline.isTypConfirmOrders()) {
            // Positive group, green rounded shape.
            return R.drawable.info_green_rounded;
        }

        // negative color
        if (timeline.isTypeSignOutUser() ||
                timeline.isTypeSignOutUserBecauseUnauthorized() ||
                timeline.isTypeServerErrorGeneral()) {
            // Negative group, red rounded shape.
            return R.drawable.info_red_rounded;
        }

        // info color
        if (timeline.isTypeSendLogReport() ||
                timeline.isTypeManualReloadOrders() ||
                timeline.isTypeManualPrintLabel() ||
                timeline.isTypeManualPrintReceipt() ||
                timeline.isTypePreviewLabel() ||
                timeline.isTypePreviewReceipt() ||
                timeline.isTypePreviewKitchenReceipt() ||
                timeline.isTypeResetOrder() ||
                timeline.isTypeCancelOrder() ||
                timeline.isTypeShowOrderInPos() ||
                timeline.isTypeManualUpdateAccountSettings() ||
                timeline.isTypeManualUpdateMenu() ||
                timeline.isTypeManualUpdateOrders() ||
                timeline.isTypeManualUpdateRestaurants() ||
                timeline.isTypeManualUpdateUsers() ||
                timeline.isTypeManualUpdatePaymentTypes() ||
                timeline.isTypeManualUpdateTags() ||
                timeline.isTypeManualUpdateMenuAfterChange() ||
                timeline.isTypeSearchOrdersInOrderHistoryByFilter() ||
                timeline.isTypeSearchOrdersInOrderHistoryByPhrase() ||
                timeline.isTypeManualUpdateUserSettingsFromServer() ||
                timeline.isTypeRateTheApp() ||
                timeline.isTypeViewListOfChanges() ||
                timeline.isTypeViewListOfPermissions() ||
                timeline.isTypeViewDictionaryOfTerms() ||
                timeline.isTypeViewListOfLibraries() ||
                timeline.isTypeVisitOrderlordApps() ||
                timeline.isTypeVisitOurWebsite() ||
                timeline.isTypeVisitEmail() ||
                timeline.isTypeVisitPrivacyPolicy() ||
                timeline.isTypeSetSettingChangeApplicationLanguage() ||
                timeline.isTypeSetSettingChangeScreenOrientation() ||
                timeline.isTypeSetSettingChangeKeepScreenOn() ||
                timeline.isTypeSetSettingChangeTextSize() ||
                timeline.isTypeSetSettingChangeSoundInfoNotifications() ||
                timeline.isTypeSetSettingChangeSoundAlert() ||
                timeline.isTypeSetSettingChangeSoundVolume() ||
                timeline.isTypeSetSettingChangeTextSizeInList() ||
                timeline.isTypeSetSettingChangeListViewType() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign() ||
                timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions() ||
                timeline.isTypeSetSettingChangeFoodSummaryColumns() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockNumber() ||
                timeline.isTypeSetSettingChangeFoodSummarySortingItems() ||
                timeline.isTypeSetSettingChangeGridViewRows() ||
                timeline.isTypeSetSettingChangeGridViewColumns() ||
                timeline.isTypeSetSettingChangeGridViewBlockNumberInFront() ||
                timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeGridViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor() ||
                timeline.isTypeSetSettingChangeColumnsViewNavigationArrows() ||
                timeline.isTypeSetSettingChangeListColors() ||
                timeline.isTypeSetSettingChangeListFonts() ||
                timeline.isTypeSetSettingChangeListStyles() ||
                timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton()||
                timeline.isTypeSetSettingChangeShowHeader() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeader() ||
                timeline.isTypeSetSettingChangeDisplayScrollbar() ||
                timeline.isTypeSetSettingChangeDisplayBottomTimeBar() ||
                timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues() ||
                timeline.isTypeSetSettingChangePrefixForOrderNote() ||
                timeline.isTypeSetSettingChangePrefixForDeal() ||
                timeline.isTypeSetSettingChangePrefixForItemDescription() ||
                timeline.isTypeSetSettingChangeDisplayBrandName() ||
                timeline.isTypeSetSettingChangeDisplayCreatorName() ||
                timeline.isTypeSetSettingChangeDisplayPickupTime() ||
                timeline.isTypeSetSettingChangeTimeShiftType() ||
                timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode() ||
                timeline.isTypeSetSettingChangeFoodSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking() ||
                timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking() ||
                timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging() ||
                timeline.isTypeSetSettingChangeEnableTimelineSection() ||
                timeline.isTypeSetSettingChangeScrollLimitationForList() ||
                timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil() ||
                timeline.isTypeSetSettingChangeOrderSummaryCodeTypes() ||
                timeline.isTypeSetSettingChangeOrderSummaryPanelWidth() ||
                timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter() ||
                timeline.isTypeSetSettingChangePrefixForItem() ||
                timeline.isTypeSetSettingChangePrefixForAddition() ||
                timeline.isTypeSetSettingChangePrefixForIngredient() ||
                timeline.isTypeSetSettingChangePrefixForFoodNote() ||
                timeline.isTypeSetSettingChangeLimitForOldOrders() ||
                timeline.isTypeSetSettingChangeLimitForFutureOrders() ||
                timeline.isTypeSetSettingChangeStationProfile() ||
                timeline.isTypeSetSettingChangeDeadlineType() ||
                timeline.isTypeSetSettingChangeOrderTypes() ||
                timeline.isTypeSetSettingChangeTagFiltering() ||
                timeline.isTypeSetSettingChangeBrandFiltering() ||
                timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders() ||
                timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering() ||
                timeline.isTypeSetSettingGroupByTimeSlots() ||
                timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders()  ||
                timeline.isTypeSetSettingChangeAutoPrepareOrders() ||
                timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval() ||
                timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag() ||
                timeline.isTypeSetSettingChangePinFunctionality() ||
                timeline.isTypeSetSettingChangeMaximumOrdersToDisplay() ||
                timeline.isTypeSetSettingChangeAdditionalDataInNote() ||
                timeline.isTypeSetSettingChangeDisplayDeliveryId() ||
                timeline.isTypeSetSettingChangeOrderIdentifier() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching() ||
                timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable() ||
                timeline.isTypeSetSettingChangeDriverStatusEnable() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor() ||
                timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume() ||
                timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice() ||
                timeline.isTypeSetSettingChangeDisplayItemDescription() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName() ||
                timeline.isTypeSetSettingChangeDriverStatusUpdateInterval() ||
                timeline.isTypeSetSettingChangeDriverStatusDriverInitials() ||
                timeline.isTypeSetSettingChangeDriverStatusCourierTimeType() ||
                timeline.isTypeSetSettingChangeDriverStatusSortingDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers() ||
                timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter() ||
                timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns() ||
                timeline.isTypeSetSettingChangeLabelPrinterEnable() ||
                timeline.isTypeSetSettingChangeLabelPrinterConnectionType() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery() ||
                timeline.isTypeSetSettingChangeLabelPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage() ||
                timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting() ||
                timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis() ||
                timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels() ||
                timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterEnable() ||
                timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization() ||
                timeline.isTypeSetSettingChangeReceiptPrinterAutoprint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterTestPrint() ||
                timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign() ||
                timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign() ||
                timeline.isTypeSetSettingChangeInternetTimeout() ||
                timeline.isTypeSetSettingChangeInternetDataRefreshingInterval() ||
                timeline.isTypeSetSettingChangeDisplayLockScreenIcon() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeDateShortFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeLongFormat() ||
                timeline.isTypeSetSettingChangeDateTimeTimeShortFormat() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress() ||
                timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort() ||
                timeline.isTypeStockManagementDownloadData() ||
                timeline.isTypeStockManagementLoadDataByFilter()) {
            // Informational group, grey rounded shape, covering the same kinds of events as the
            // grey bullet list.
            return R.drawable.info_grey_rounded;
        }

        // Fallback, green rounded shape.
        return R.drawable.info_green_rounded;
    }

    /**
     * Returns a string resource id chosen per event type, one check per type; the first matching
     * check wins. Several types share one id, for example all settings changes and all manual
     * updates. When no check matches it returns 0, which Android does not use as a resource id, so
     * callers must test for 0 before resolving it.
     */
    public int getBulletIcon() {
        // Sign-in uses the open-lock id; both sign-out variants below use the closed-lock id.
        if (timeline.isTypeSignInUser()) {
            return R.string.icon_lock_open;
        }

        if (timeline.isTypeSignOutUser()) {
            return R.string.icon_lock_outline;
        }

        if (timeline.isTypeSignOutUserBecauseUnauthorized()) {
            return R.string.icon_lock_outline;
        }

        // Sending a log report gets the bug-report id.
        if (timeline.isTypeSendLogReport()) {
            return R.string.icon_bug_report;
        }

        // Manual reload shares the refresh id with every manual update type below and with the
        // general server error.
        if (timeline.isTypeManualReloadOrders()) {
            return R.string.icon_refresh;
        }

        // Printing a label and printing a receipt share one print id, while their previews get
        // separate label and receipt ids.
        if (timeline.isTypeManualPrintLabel()) {
            return R.string.icon_print;
        }

        if (timeline.isTypeManualPrintReceipt()) {
            return R.string.icon_print;
        }

        if (timeline.isTypePreviewLabel()) {
            return R.string.icon_label;
        }

        if (timeline.isTypePreviewReceipt()) {
            return R.string.icon_receipt;
        }

        // Both receipt previews use the same receipt id.
        if (timeline.isTypePreviewKitchenReceipt()) {
            return R.string.icon_receipt;
        }

        // Cancel and reset order get different ids here, although they share the same color groups
        // and the same description handling.
        if (timeline.isTypeCancelOrder()) {
            return R.string.icon_cancel;
        }

        if (timeline.isTypeResetOrder()) {
            return R.string.icon_autorenew;
        }

        // Showing an order in the POS gets the open-in-new id.
        if (timeline.isTypeShowOrderInPos()) {
            return R.string.icon_open_in_new;
        }

        // From here down to the search checks, each manual update type returns the refresh id, so
        // the order of these checks among themselves does not change the result.
        if (timeline.isTypeManualUpdateAccountSettings()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateMenu()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateOrders()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateRestaurants()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateUsers()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdatePaymentTypes()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateTags()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateUserSettingsFromServer()) {
            return R.string.icon_refresh;
        }

        if (timeline.isTypeManualUpdateMenuAfterChange()) {
            return R.string.icon_refresh;
        }

        // Both history search types share the search id.
        if (timeline.isTypeSearchOrdersInOrderHistoryByPhrase()) {
            return R.string.icon_search;
        }

        if (timeline.isTypeSearchOrdersInOrderHistoryByFilter()) {
            return R.string.icon_search;
        }

        // Rating the app gets the star id.
        if (timeline.isTypeRateTheApp()) {
            return R.string.icon_star;
        }

        if (timeline.isTypeViewListOfChanges()) {
            return R.string.icon_change_history;
        }

        if (timeline.isTypeViewListOfLibraries()) {
            return R.string.icon_library_books;
        }

        if (timeline.isTypeViewListOfPermissions()) {
            return R.string.icon_perm_device_information;
        }

        if (timeline.isTypeViewListOfChanges()) {
            return R.string.icon_change_history;
        }

        if (timeline.isTypeViewDictionaryOfTerms()) {
            return R.string.icon_chrome_reader_mode;
        }

        // Visiting the apps page gets the apps id.
        if (timeline.isTypeVisitOrderlordApps()) {
            return R.string.icon_apps;
        }

        // Website, email and privacy policy visits share the web id.
        if (timeline.isTypeVisitOurWebsite()) {
            return R.string.icon_web;
        }

        if (timeline.isTypeVisitEmail()) {
            return R.string.icon_web;
        }

        if (timeline.isTypeVisitPrivacyPolicy()) {
            return R.string.icon_web;
        }

        // Every settings-change type from here down to the Wi-Fi port check returns the settings
        // id. A new settings type needs its own check here, or it falls through to 0.
        if (timeline.isTypeSetSettingChangeApplicationLanguage()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeScreenOrientation()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeKeepScreenOn()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeTextSize()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeSoundInfoNotifications()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeSoundAlert()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeSoundVolume()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeTextSizeInList()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListViewType()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListQuickCollectPanelOrderTypes()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListQuickCollectPanelRowDesign()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListFoodSummaryExpandOptions()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeFoodSummaryColumns()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeFoodSummarySortingItems()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeGridViewRows()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeGridViewColumns()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeGridViewBlockNumberInFront()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeGridViewBlockBackgroundColor()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeGridViewNavigationArrows()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeColumnsViewBlockNumber()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeColumnsViewBlockBackgroundColor()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeColumnsViewNavigationArrows()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListColors()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListFonts()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListStyles()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayUnfinishedOrdersButton()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeShowHeader()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayScrollbar()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayBottomTimeBar()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayStatisticsHeader()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayStatisticsHeaderForZeroValues()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForOrderNote()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForItemDescription()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayCreatorName()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayPickupTime()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayBrandName()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeTimeShiftType()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingHasTimeSlotsWithOrderUntil()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrderSummaryCodeTypes()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrderSummaryPanelWidth()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrderSummaryScanItemsParameter()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterApplyTagsForKitchenReceipt()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterPrepAndPackCustomizeQrCode()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeFoodSummaryPanelWidth()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeListQuickCollectPanelPanelWidth()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeApplicationTrackingEnableApiTracking()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeApplicationTrackingEnableAppTracking()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeApplicationTrackingEnableErrorTracking()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeApplicationTrackingEnablePerformanceTracking()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeApplicationDebuggingEnableLogging()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeEnableTimelineSection()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeScrollLimitationForList()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForDeal()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForItem()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForAddition()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForIngredient()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePrefixForFoodNote()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLimitForOldOrders()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLimitForFutureOrders()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeStationProfile()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDeadlineType()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrderTypes()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeTagFiltering()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeBrandFiltering()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterBrandFiltering()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeShowButtonForPreparingOfOrders()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingGroupByTimeSlots()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeShowButtonForFinishingOfOrders()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeAutoPrepareOrders()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDefaultAutoPrepareInterval()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeHideItemsWithKitchenHideTag()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangePinFunctionality()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeMaximumOrdersToDisplay()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeAdditionalDataInNote()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayDeliveryId()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrderIdentifier()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsEnableSwitching()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeSwitchBetweenApplicaionsSwitchableApplications()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeAlarmForNewOrdersEnable()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeAlarmForNewOrdersBackgroundColor()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeAlarmForNewOrdersTextColor()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeAlarmForNewOrdersSoundVolume()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayItemDescription()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeEnableGroupingOfFutureOrders()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterPrintSignTimesToQuantityOfItem()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterPrintBlankLineAfterEachItem()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterPrintDealsContentWithSameName()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterPrintModifiersPrice()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusEnable()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusUpdateInterval()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusDriverInitials()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusCourierTimeType()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusSortingDrivers()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusFilterOrdersBySelectedDrivers()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDriverStatusDisplayStatusIcon()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrdersHistorySectionUseLastFilter()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeOrdersHistorySectionConfigColumns()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterEnable()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterConnectionType()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterAutomaticPrinterDiscovery()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterTestPrint()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterPrinterLanguage()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterSpeedOfPrinting()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterAutomaticallyPrintLabelWhenMealIs()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterLabelQuantity()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterOffsetOnXAxis()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterOffsetOnYAxis()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterMaxLabelWidthInPixels()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterLabelCustomization()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterEnable()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterPrinterCustomization()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterAutoprint()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterTestPrint()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterReceiptDesign()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeReceiptPrinterKitchenReceiptDesign()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeInternetTimeout()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeInternetDataRefreshingInterval()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDisplayLockScreenIcon()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDateTimeDateTimeFormat()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDateTimeDateTimeLongFormat()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDateTimeDateLongFormat()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDateTimeDateShortFormat()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDateTimeTimeLongFormat()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeDateTimeTimeShortFormat()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiIpAddress()) {
            return R.string.icon_settings;
        }

        if (timeline.isTypeSetSettingChangeLabelPrinterPrinterWifiPort()) {
            return R.string.icon_settings;
        }

        // Showing and hiding the incoming-orders notification share the alarm id.
        if (timeline.isTypeShowIncomingOrdersNotification()) {
            return R.string.icon_access_alarm;
        }

        if (timeline.isTypeHideIncomingOrdersNotification()) {
            return R.string.icon_access_alarm;
        }

        // State increases, setting a food to max cooked or max prepared, preparing an order and
        // creating an autoprepare state all share the plus-one id.
        if (timeline.isTypeIncreaseFoodState()) {
            return R.string.icon_exposure_plus_1;
        }

        if (timeline.isTypeSetFoodStateToMaxCooked()) {
            return R.string.icon_exposure_plus_1;
        }

        if (timeline.isTypeSetFoodStateToMaxPrepared()) {
            return R.string.icon_exposure_plus_1;
        }

        // Both reset food state types share the minus-one id.
        if (timeline.isTypeResetFoodStateToEmpty()) {
            return R.string.icon_exposure_neg_1;
        }

        if (timeline.isTypeResetFoodStateToMaxCooked()) {
            return R.string.icon_exposure_neg_1;
        }

        if (timeline.isTypeManualPrepareOrder()) {
            return R.string.icon_exposure_plus_1;
        }

        // Finishing an order and reverting an order's foods share the check-circle id.
        if (timeline.isTypeManualFinishOrder()) {
            return R.string.icon_check_circle;
        }

        // A courier delay gets the time id.
        if (timeline.isTypeManualDelayCourier()) {
            return R.string.icon_access_time;
        }

        // Order confirmation gets the plain check id, not the check-circle used for finishing.
        if (timeline.isTypConfirmOrders()) {
            return R.string.icon_check;
        }

        if (timeline.isTypeCreateAutoprepareStateForFood()) {
            return R.string.icon_exposure_plus_1;
        }

        if (timeline.isTypeRevertFoodsForOrder()) {
            return R.string.icon_check_circle;
        }

        // All five stock management types share one shopping-cart id.
        if (timeline.isTypeStockManagementDownloadData()) {
            return R.string.icon_add_shopping_cart;
        }

        if (timeline.isTypeStockManagementLoadDataByFilter()) {
            return R.string.icon_add_shopping_cart;
        }

        if (timeline.isTypeStockManagementOutOfStock()) {
            return R.string.icon_add_shopping_cart;
        }

        if (timeline.isTypeStockManagementOutOfStockUntilTime()) {
            return R.string.icon_add_shopping_cart;
        }

        if (timeline.isTypeStockManagementInStock()) {
            return R.string.icon_add_shopping_cart;
        }

        // The general server error reuses the refresh id, while its color methods mark it red.
        if (timeline.isTypeServerErrorGeneral()) {
            return R.string.icon_refresh;
        }

        // Reached only by types with no check above; see the method comment for handling 0.
        return 0;
    }

    /**
     * Emptiness is decided by CommonStringUtils.isEmpty on the cached title.
     */
    public boolean hasTitle() {
        return !CommonStringUtils.isEmpty(getTitle());
    }

    /**
     * Reads the cached field, so for reset and cancel events it reports the order id text written
     * by generateInfo.
     */
    public boolean hasDescription() {
        return !CommonStringUtils.isEmpty(getDescription());
    }

    /**
     * Non-empty info can only come from the changed-food, changed-foods and server-error branches
     * of generateInfo; every other type stores null.
     */
    public boolean hasInfo() {
        return !CommonStringUtils.isEmpty(getInfo());
    }

    /**
     * Requires a non-null argument whose wrapped timeline is non-null, since both are
     * dereferenced. It reads the current wrapped events, so it follows any setTimeline call.
     */
    public boolean hasSameOrderId(ModelTimeline modelTimeline) {
        // An entry without an order id never matches, even when the other entry also has none.
        if (!this.timeline.hasOrderId()) return false;
        // The argument is checked the same way, so both sides need an order id before the ids are
        // compared.
        if (!modelTimeline.getTimeline().hasOrderId()) return false;

        // Reached only when both events report an order id; the two getOrderId results are
        // compared with ==.
        return this.timeline.getOrderId() == modelTimeline.getTimeline().getOrderId();
    }

    // UTILITY
    private String emphasizeText(String text) {
        // Returns the text unchanged. It is called only from the send-log branch of
        // generateDescription, so changing it affects that description alone.
        return text;
    }

    // STRING
    @NonNull
    @Override
    public String toString() {
        // Includes only the wrapped timeline's own toString, not the cached title, description or
        // info.
        return "ModelTimeline{" +
                "timeline=" + timeline +
                '}';
    }
}
