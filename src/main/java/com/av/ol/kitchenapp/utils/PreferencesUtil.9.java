package com.av.ol.kitchenapp.utils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;

/**
 * Single lookup point from a preference key string to its current value. Each branch delegates to
 * a typed getter here or in a module's own preferences util, so the stored format and default for
 * a key live in that getter, not in this class.
 */
public class PreferencesUtil {

    /**
     * Returns the current stored value for the given preference key, or null for an unknown key.
     */
    public static Object getValueForKey(String key){
        // Keys are compared with equals on the key itself, so a null key throws
        // NullPointerException before any branch is tried. Matching is exact and case-sensitive,
        // and the first matching branch wins. A key added twice would only ever reach its first
        // branch.
        if(key.equals("PREFERENCES_STATE_CHANGE_PROFILE")){
            return getStateChangeProfile();
        }else if(key.equals("PREFERENCES_TAG_FILTER")){
            // This key is read straight from CommonPreferencesUtil with a null default instead of
            // through a getter. When nothing is stored it returns null, the same result as an
            // unknown key.
            return CommonPreferencesUtil.getString("PREFERENCES_TAG_FILTER", null);
        }else if(key.equals("PREFERENCES_IGNORE_OLD_ORDERS")){
            return getIgnoreFutureOrderType();
        }else if(key.equals("PREFERENCES_IGNORE_FUTURE_ORDERS")){
            return getIgnoreFutureOrderType();
        }else if(key.equals("PREFERENCES_TIMEOUT")){
            return getInternetTimeout();
        }else if(key.equals("PREFERENCES_REFRESH_INTERVAL")){
            return getInternetRefreshInterval();
        }else if(key.equals("PREFERENCES_IS_PRINTER_ENABLED")){
            return isLabelPrinterEnabled();
        }else if(key.equals("PREFERENCES_PRINTER_PORT")){
            return getPrinterPort();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS")){
            return getPrinterBluetoothAddress();
        }else if(key.equals("PREFERENCES_PRINTER_ADDRESS")){
            return getPrinterIpAddress();
        }else if(key.equals("PREFERENCES_PIN_DATA_TYPE")){
            return getPinFunctionalityType();
        }else if(key.equals("PREFERENCES_APP_LANGUAGE")){
            return getAppLanguage();
        }else if(key.equals("PREFERENCES_PRINTER_LANGUAGE")){
            return getPrinterLanguage();
        }else if(key.equals("PREFERENCES_KDS_HIDE_TAG")){
            return isKdsHideTagEnabled();
        }else if(key.equals("PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON")){
            return isFinishOrderButtonEnabled();
        }else if(key.equals("PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON")){
            return isPrepareOrderButtonEnabled();
        }else if(key.equals("PREFERENCES_COOK_TIME_FOOD")){
            return isCookTimeFoodEnabled();
        }else if(key.equals("PREFERENCES_PRINT_LABEL_MOMENT_TYPE")){
            return getPrintLabelMomentType();
        }else if(key.equals("PREFERENCES_PRINT_QUANTITY_TYPE")){
            return getPrintQuantityType();
        }else if(key.equals("PREFERENCES_PRINT_CONNECTION_TYPE")){
            return getPrintConnectionType();
        }else if(key.equals("PREFERENCES_PRINT_DENSITY_TYPE")){
            return getPrintDensityType();
        }else if(key.equals("PREFERENCES_MAX_ORDERS_TYPE")){
            return getMaxOrdersType();
        }else if(key.equals("PREFERENCES_PREF_ACCOUNT_NAME")){
            return getPrefGmailAccount();
        }else if(key.equals("PREFERENCES_LIST_TYPE")){
            // The getter takes a UserPermissions argument, and this passes a freshly constructed
            // instance instead of one held elsewhere. The value returned here therefore depends on
            // that new instance's default state.
            return getListType(new UserPermissions());
        }else if(key.equals("PREFERENCES_DEADLINE_TYPE")){
            return getDeadlineType();
        }else if(key.equals("PREFERENCES_COLUMN_COLUMN")){
            return getColumnTypeColumn();
        }else if(key.equals("PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS")){
            return getGridViewWithCategoriesColumns();
        }else if(key.equals("PREFERENCES_COLUMN_ROW")){
            return getColumnTypeRow();
        }else if(key.equals("PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS")){
            return getFoodSummaryTypeAmountOfColumn();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_DEAL")){
            return getPrefixForDeal();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_ITEM")){
            return getPrefixForItem();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_ADDITION")){
            return getPrefixForAddition();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_INGREDIENT")){
            return getPrefixForIngredient();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE")){
            return getPrefixForItemNote();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION")){
            return getPrefixForItemDescription();
        }else if(key.equals("PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE")){
            return getPrefixForOrderNote();
        }else if(key.equals("PREFERENCES_EXPAND_SIZE")){
            return getExpandSize();
        }else if(key.equals("PREFERENCES_COOK_TIME_DEFAULT_INTERVAL")){
            return getCookTimeDefaultInterval();
        }else if(key.equals("PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY")){
            return canDisplayOrderDelivery();
        }else if(key.equals("PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION")){
            return canDisplayOrderCollection();
        }else if(key.equals("PREFERENCES_CAN_DISPLAY_ORDER_INSTORE")){
            return canDisplayOrderStore();
        }else if(key.equals("PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND")){
            return canNotifyNewOrdersBySound();
        }else if(key.equals("PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO")){
            return canNotifyNewOrdersByTextInfo();
        }else if(key.equals("PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION")){
            return canNotifyNewOrdersByNotification();
        }else if(key.equals("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME")){
            return getColorOrderRestaurantName();
        }else if(key.equals("PREFERENCES_COLOR_ORDER_BRAND_NAME")){
            return getColorOrderBrandName();
        }else if(key.equals("PREFERENCES_COLOR_ORDER_CREATOR_NAME")){
            return getColorOrderCreatorName();
        }else if(key.equals("PREFERENCES_COLOR_ORDER_PICKUP_TIME")){
            return getColorOrderPickupTime();
        }else if(key.equals("PREFERENCES_COLOR_ORDER_NOTE")){
            return getColorOrderNote();
        }else if(key.equals("PREFERENCES_COLOR_DEAL_NAME")){
            return getColorDealName();
        }else if(key.equals("PREFERENCES_COLOR_DEAL_NOTE")){
            return getColorDealNote();
        }else if(key.equals("PREFERENCES_COLOR_FOOD_NAME")){
            return getColorFoodName();
        }else if(key.equals("PREFERENCES_COLOR_ADDITIONS")){
            return getColorAdditions();
        }else if(key.equals("PREFERENCES_COLOR_INGREDIENTS")){
            return getColorIngredients();
        }else if(key.equals("PREFERENCES_COLOR_FOOD_NOTE")){
            return getColorFoodNote();
        }else if(key.equals("PREFERENCES_COLOR_FOOD_DESCRIPTION")){
            return getColorFoodNote();
        }else if(key.equals("PREFERENCES_COLOR_FUTURE_ORDERS_INFO")){
            return getColorFutureOrdersInfo();
        }else if(key.equals("PREFERENCES_COLOR_DELIVERY")){
            return getColorDelivery();
        }else if(key.equals("PREFERENCES_COLOR_COLLECTION")){
            return getColorCollection();
        }else if(key.equals("PREFERENCES_COLOR_INSTORE")){
            return getColorInStore();
        }else if(key.equals("PREFERENCES_COLOR_DRIVER")){
            return getColorDriver();
        }else if(key.equals("PREFERENCES_FONT_ORDER_RESTAURANT_NAME")){
            return getFontOrderRestaurantName();
        }else if(key.equals("PREFERENCES_FONT_ORDER_BRAND_NAME")){
            return getFontOrderBrandName();
        }else if(key.equals("PREFERENCES_FONT_ORDER_CREATOR_NAME")){
            return getFontOrderCreatorName();
        }else if(key.equals("PREFERENCES_FONT_ORDER_PICKUP_TIME")){
            return getFontOrderPickupTime();
        }else if(key.equals("PREFERENCES_FONT_ORDER_NOTE")){
            return getFontOrderNote();
        }else if(key.equals("PREFERENCES_FONT_DEAL_NAME")){
            return getFontDealName();
        }else if(key.equals("PREFERENCES_FONT_DEAL_NOTE")){
            return getFontDealNote();
        }else if(key.equals("PREFERENCES_FONT_FOOD_NAME")){
            return getFontFoodName();
        }else if(key.equals("PREFERENCES_FONT_ADDITIONS")){
            return getFontAdditions();
        }else if(key.equals("PREFERENCES_FONT_INGREDIENTS")){
            return getFontIngredients();
        }else if(key.equals("PREFERENCES_FONT_FOOD_NOTE")){
            return getFontFoodNote();
        }else if(key.equals("PREFERENCES_FONT_FOOD_DESCRIPTION")){
            return getFontFoodDescription();
        }else if(key.equals("PREFERENCES_FONT_FUTURE_ORDERS_INFO")){
            return getFontFutureOrdersInfo();
        }else if(key.equals("PREFERENCES_FONT_DRIVER")){
            return getFontDriver();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME")){
            return getTextStyleOrderRestaurantName();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME")){
            return getTextStyleOrderBrandName();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME")){
            return getTextStyleOrderCreatorName();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME")){
            return getTextStyleOrderPickupTime();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_ORDER_NOTE")){
            return getTextStyleOrderNote();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_DEAL_NAME")){
            return getTextStyleDealName();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_DEAL_NOTE")){
            return getTextStyleDealNote();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_FOOD_NAME")){
            return getTextStyleFoodName();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_ADDITIONS")){
            return getTextStyleAdditions();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_INGREDIENTS")){
            return getTextStyleIngredients();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_FOOD_NOTE")){
            return getTextStyleFoodNote();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION")){
            return getTextStyleFoodDescription();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO")){
            return getTextStyleFutureOrdersInfo();
        }else if(key.equals("PREFERENCES_TEXT_STYLE_DRIVER")){
            return getTextStyleDriver();
        }else if(key.equals("PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED")){
            return isBlockNavigationEnabled();
        }else if(key.equals("PREFERENCES_BLOCK_BACKGROUND_COLOR")){
            return getGridViewBackgroundColor();
        }else if(key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR")){
            return getAlarmForNewOrdersBackgroundColor();
        }else if(key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR")){
            return getAlarmForNewOrdersTextColor();
        }else if(key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME")){
            return getAlarmForNewOrdersSoundVolume();
        }else if(key.equals("PREFERENCES_BLOCK_NUMBER_IN_FRONT")){
            return isBlockNumberInFront();
        }else if(key.equals("PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED")){
            return isShowingFutureOrdersEnabled();
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_HEADER")){
            // Every label-print key maps to a numeric slot passed to canLabelPrintInfo. The slots
            // do not follow the order of the keys, for example header 16, type 0 and number 1. A
            // new key must use the exact index canLabelPrintInfo expects for that field. Reusing
            // an existing index would make two keys report the same setting.
            return canLabelPrintInfo(16);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_TYPE")){
            return canLabelPrintInfo(0);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_NUMBER")){
            return canLabelPrintInfo(1);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY")){
            return canLabelPrintInfo(17);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID")){
            return canLabelPrintInfo(2);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID")){
            return canLabelPrintInfo(18);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_VENUE_NAME")){
            return canLabelPrintInfo(3);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS")){
            return canLabelPrintInfo(4);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME")){
            return canLabelPrintInfo(5);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN")){
            return canLabelPrintInfo(6);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE")){
            return canLabelPrintInfo(7);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ADDITIONS")){
            return canLabelPrintInfo(9);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_INGREDIENTS")){
            return canLabelPrintInfo(10);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_DESCRIPTION")){
            return canLabelPrintInfo(11);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_NOTE")){
            return canLabelPrintInfo(12);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ALLERGENS")){
            return canLabelPrintInfo(19);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_IS_PAID")){
            return canLabelPrintInfo(13);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE")){
            return canLabelPrintInfo(14);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_TOTAL_PRICE")){
            return canLabelPrintInfo(15);
        }else if(key.equals("PREFERENCES_TAG_INCLUDE_OTHERS")){
            return canTagIncludeOthers();
        }else if(key.equals("PREFERENCES_NOTIFICATION_SOUND")){
            return getNotificationSound();
        }else if(key.equals("PREFERENCES_NOTIFICATION_SOUND_VOLUME")){
            return getNotificationSoundVolume();
        }else if(key.equals("PREFERENCES_ADDITIONAL_DATA_IN_NOTE")){
            return getAdditionalDataInNote();
        }else if(key.equals("PREFERENCES_BRANDS_FILTER")){
            return getBrandsFilter();
        }else if(key.equals("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER")){
            return hasDefaultBrandSelected();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER")){
            return getLabelPrinterBrandsFilter();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER")){
            return hasLabelPrinterDefaultBrandSelected();
        }else if(key.equals("PREFERENCES_KDS_QUICK_COLLECT")){
            return isKdsQuickCollectEnabled();
        }else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS")){
            return isKdsDriverStatus();
        }else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS")){
            return isKdsDriverStatusDriverInitials();
        }else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS")){
            return isKdsDriverStatusFilterEvents();
        }else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL")){
            return getKdsDriverStatusUpdateInterval();
        }else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS")){
            return getKdsDriverStatusSelectedDriverIds();
        }else if (key.equals("PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON")){
            return isKdsDriverStatusDisplayIcon();
        }else if(key.equals("PREFERENCES_SCREEN_ORIENTATION")){
            return getScreenOrientation();
        }else if(key.equals("PREFERENCES_DISPLAY_DELIVERY_ID")){
            return canKdsDisplayDeliveryId();
        }else if(key.equals("PREFERENCES_DISPLAY_RESTAURANT_NAME")){
            return canKdsDisplayRestaurantName();
        }else if(key.equals("PREFERENCES_DISPLAY_BRAND_NAME")){
            return canKdsDisplayBrandName();
        }else if(key.equals("PREFERENCES_DISPLAY_CREATOR_NAME")){
            return canKdsDisplayCreatorName();
        }else if(key.equals("PREFERENCES_TIME_SHIFT_TYPE")){
            return getTimeShiftType();
        }else if(key.equals("PREFERENCES_TIME_SHIFT_MINUTES_DIFF")){
            return getTimeShiftMinutesDiff();
        }else if(key.equals("PREFERENCES_DISPLAY_ITEM_DESCRIPTION")){
            return canKdsDisplayItemDescription();
        }else if(key.equals("PREFERENCES_DISPLAY_PICKUP_TIME")){
            return canKdsDisplayPickupTime();
        }else if(key.equals("PREFERENCES_SCROLL_LIMITATION_FOR_LIST")){
            return getScrollLimitationForList();
        }else if(key.equals("PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS")){
            return isKdsDisplayUnfinishedOrderButtons();
        }else if(key.equals("PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS")){
            return hasEnabledGroupingOfFutureOrders();
        }else if(key.equals("PREFERENCES_KDS_DISPLAY_SCROLLBAR")){
            return isKdsDisplayScrollbar();
        }else if(key.equals("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER")) {
            return isKdsDisplayStatisticsHeader();
        }else if(key.equals("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES")) {
            return isKdsDisplayStatisticsHeaderForZeroValues();
        }else if(key.equals("PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR")){
            return isKdsDisplayBottomTimeBar();
        }else if(key.equals("PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS")){
            return isGroupByDeliveryTimeSlotsEnabled();
        }else if(key.equals("PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL")){
        return hasTimeSlotsWithOrderUntil();
        }else if(key.equals("PREFERENCES_KDS_DISPLAY_TITLE_HEADER")){
            return isKdsTitleHeaderVisible();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X")){
        return getLabelPrinterOffsetOriginX();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y")){
            return getLabelPrinterOffsetOriginY();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX")){
            return getLabelPrinterMaxWidthPx();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE")){
            return getLabelPrinterProgrammingLanguage();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING")){
            return getLabelPrinterSpeedOfPrinting();
        }else if(key.equals("PREFERENCES_COURIER_STATUS_INFO_TYPE")){
            return getCourierStatusInfoType();
        }else if(key.equals("PREFERENCES_COURIER_STATUS_SORTING_TYPE")){
            return getCourierStatusSortingType();
        }else if(key.equals("PREFERENCES_ORDER_IDENTIFIER_TYPE")){
            return getOrderIdentifierType();
        }else if(key.equals("PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE")){
            return getQuickCollectDesignRowType();
        }else if(key.equals("PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH")){
            return getQuickCollectPanelWidth();
        }else if(key.equals("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY")){
            return canDisplayQuickCollectOrderDelivery();
        }else if(key.equals("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION")){
            return canDisplayQuickCollectOrderCollection();
        }else if(key.equals("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE")){
            return canDisplayQuickCollectOrderInStore();
        }else if(key.equals("PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE")){
            return getFoodSummaryHeaderExpandOptions();
        }else if(key.equals("PREFERENCES_BLOCK_APP_IS_DISPLAYING")){
            return isBlockAppDisplaying();
        }else if(key.equals("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN")){
            return canDisplayLockScreenIcon();
        }else if(key.equals("PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY")){
            return canDisplayOrderNoteForDeliveryOrder();
        }else if(key.equals("PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION")){
            return canDisplayOrderNoteForCollectionOrder();
        }else if(key.equals("PREFERENCES_DISPLAY_ORDER_NOTE_STORE")){
            return canDisplayOrderNoteForStoreOrder();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED")){
            return hasReceiptPrinterCustomQrCodeTextEnabled();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE")){
            return getReceiptPrinterCustomQrCodeTextValue();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION")){
            return getReceiptPrinterCustomQrCodeTextDimension();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X")){
            return getReceiptPrinterCustomQrCodeTextAxisX();
        }else if(key.equals("PREFERENCES_WARNING_COLORS")){
            return getWarningColors();
        }else if(key.equals("PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION")){
            return getNameVsShortNameConfiguration();
        }else if(key.equals("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG")){
            return getOrderHistoryColumnsConfig();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTING_ENABLED")){
            // From here the receipt-printing values come from ReceiptPrinterPreferencesUtil. Their
            // defaults and storage are defined there, so a change to one of these keys needs
            // changing in that class as well.
            return ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED")){
            return ReceiptPrinterPreferencesUtil.isReceiptPrintingAutoprintEnabled();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTING_CONFIGURATION")){
            return ReceiptPrinterPreferencesUtil.getReceiptPrintingConfiguration();
        }else if(key.equals("PREFERENCES_FOOD_SUMMARY_SORTING_TYPE")){
            return getFoodSummarySortingType();
        }else if(key.equals("PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH")){
            return getFoodSummaryPanelWidth();
        }else if(key.equals("PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED")){
            return isAlarmForNewOrdersEnabled();
        }else if(key.equals("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED")){
            return hasEnabledLastSearchConfigForHistory();
        }else if(key.equals("PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS")){
            // The fiscal settings are read through ItFiscalPrefsUtils and returned unchanged.
            return ItFiscalPrefsUtils.getItalianFiscalIpAddress();
        }else if(key.equals("PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER")){
            return ItFiscalPrefsUtils.getItalianFiscalSerialNumber();
        }else if(key.equals("PREFERENCES_BARCODE_SCANNER_ENABLED")){
            // The barcode scanner, pick-pack, prep-pack, QA scan and order summary keys each
            // delegate to their module's preferences util. This method only routes the key, so
            // renaming a key here without renaming it where the module writes it breaks the
            // lookup.
            return BarcodeScannerPreferencesUtils.isBarcodeScannerEnabled();
        }else if(key.equals("PREFERENCES_BARCODE_SCANNER_CODE_TYPES")){
            return BarcodeScannerPreferencesUtils.getBarcodeScannerCodeTypes();
        }else if(key.equals("PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS")){
            return BarcodeScannerPreferencesUtils.getBarcodeScannerHardwareVendors();
        }else if(key.equals("PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES")){
            return BarcodeScannerPreferencesUtils.getBarcodeScannerScanningTypes();
        }else if(key.equals("PREFERENCES_PICK_PACK_CODE_TYPES")){
            return PickPackPreferencesUtils.getPickPackCodeTypes();
        }else if(key.equals("PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE")){
            return PickPackPreferencesUtils.getPickPackScanQuantityType();
        }else if(key.equals("PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE")){
            return PickPackPreferencesUtils.getPickPackTypeOfTriggeringScanningType();
        }else if(key.equals("PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS")){
            return PickPackPreferencesUtils.hasPickPackVibrateForErrorsEnabled();
        }else if(key.equals("PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS")){
            return PickPackPreferencesUtils.hasPickPackBlockFutureOrders();
        }else if(key.equals("PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER")){
            return PickPackPreferencesUtils.getPickPackScanItemsParameter();
        }else if(key.equals("PREFERENCES_PICK_PACK_SCANNING_TYPES")){
            return PickPackPreferencesUtils.getPickPackScanningType();
        }else if(key.equals("PREFERENCES_PREP_PACK_CODE_TYPES")){
            return PrepPackPreferencesUtils.getPrepPackCodeTypes();
        }else if(key.equals("PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE")){
            return PrepPackPreferencesUtils.getPrepPackScanQuantityType();
        }else if(key.equals("PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE")){
            return PrepPackPreferencesUtils.getPrepPackTypeOfTriggeringScanningType();
        }else if(key.equals("PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS")){
            return PrepPackPreferencesUtils.hasPrepPackVibrateForErrorsEnabled();
        }else if(key.equals("PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS")){
            return PrepPackPreferencesUtils.hasPrepPackBlockFutureOrders();
        }else if(key.equals("PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS")){
            return PrepPackPreferencesUtils.hasPrepPackPrintUpcCodeOnLabels();
        }else if(key.equals("PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER")){
            return PrepPackPreferencesUtils.getPrepPackScanItemsParameter();
        }else if(key.equals("PREFERENCES_PREP_PACK_SCANNING_TYPES")){
            return PrepPackPreferencesUtils.getPrepPackScanningType();
        }else if(key.equals("PREFERENCES_QA_SCAN_CODE_TYPES")){
            return QaScanPreferencesUtils.getQaScanCodeTypes();
        }else if(key.equals("PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE")){
            return QaScanPreferencesUtils.getQaScanTypeOfTriggeringScanningType();
        }else if(key.equals("PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS")){
            return QaScanPreferencesUtils.hasQaScanVibrateForErrorsEnabled();
        }else if(key.equals("PREFERENCES_QA_SCAN_SCANNING_TYPES")){
            return QaScanPreferencesUtils.getQaScanScanningType();
        }else if(key.equals("PREFERENCES_ORDER_SUMMARY_CODE_TYPES")){
        // These order summary branches belong to the same if-else chain as the others, even though
        // their indentation differs.
        return OrderSummaryPreferencesUtils.getOrderSummaryCodeTypes();
    }else if(key.equals("PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT")){
    return OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt();
    }else if(key.equals("PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER")){
    return OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameter();
    }else if(key.equals("PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH")){
    return OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth();
    }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT")){
            // Back to getters in this class for the receipt printer options. Note that the first
            // three calls sit in this class, not in ReceiptPrinterPreferencesUtil.
            return isReceiptPrinterApplyTagsForKitchenReceipt();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM")){
            return isReceiptPrinterPrintSignTimesToQuantityOfItem();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM")){
            return isReceiptPrinterPrintBlankLineAfterEachItem();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME")){
            return hasEnabledReceiptPrinterPrintDealContentWithSameName();
        }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE")){
            return getReceiptPrinterPrintModifiersPrice();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS")){
            return getLabelPrinterPrepAndPackCustomizeQrCodeXAxis();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT")){
            return getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight();
        }else if(key.equals("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING")){
            return getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling();
        }else if(key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING")){
            return isApplicationTrackingEnabledErrorTracking();
        }else if(key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING")){
            return isApplicationTrackingEnabledPerformanceTracking();
        }else if(key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING")){
            return isApplicationTrackingEnabledApiTracking();
        }else if(key.equals("PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING")){
            return isApplicationTrackingEnabledAppTracking();
        }else if(key.equals("PREFERENCES_APPLICATION_DEBUGGING_ENABLE_LOGGING")){
            return isApplicationDebuggingEnableLogging();
        }else if(key.equals("PREFERENCES_DISPLAY_TIMELINE_SECTION")){
            return isEnabledTimelineSection();
        }
        // Reached only when no branch matched. A null result cannot be told apart from a key whose
        // stored value is null, such as an unset tag filter. Callers that need to detect unknown
        // keys must check the key themselves.
        return null;
    }

    private static void log(String message){}
}
