package com.av.ol.kitchenapp.utils;

import android.content.Context;

import androidx.collection.ArraySet;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelLastSearchConfig;
import com.av.ol.kitchenapp.model.holders.ModelOrderHistoryColumnsConfig;
import java.util.ArrayList;
import java.util.HashSet;
import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Typed accessors over CommonPreferencesUtil, one key per setting. Every getter supplies its own
 * default for an unset key, so changing a default changes behaviour on devices that never stored
 * the key.
 */
public class PreferencesUtil {

    /**
     * Created eagerly. All members are static, so the instance holds no state.
     */
    private final static PreferencesUtil instance = new PreferencesUtil();

    public static PreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Writes one flag per id. With no ids passed, nothing is written.
     */
    public static void setDownloadingStatus(boolean status, int... expeditiorsIds) {
        for (int expeditiorId : expeditiorsIds) {
            // For example, id 12 gives the key "PREFERENCES_DOWNLOADING_STATUS_12". Any id with no
            // key written reads back as false.
            String key = "PREFERENCES_DOWNLOADING_STATUS_" + expeditiorId;
            CommonPreferencesUtil.setBoolean(key, status);
        }
    }

    public static boolean getDownloadingStatus(int expeditiorId) {
        String key = "PREFERENCES_DOWNLOADING_STATUS_" + expeditiorId;
        return CommonPreferencesUtil.getBoolean(key, false);
    }

    public static void resetMixpanelData(boolean status) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RESET_MIXPANEL_DATA", status);
    }

    public static boolean canResetMixpanelData() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RESET_MIXPANEL_DATA", false);
    }

    public static void setOutOfStockControllerLastTimeCheck(long time) {
        CommonPreferencesUtil.setLong("PREFERENCES_OUT_OF_STOCK_CONTROLLER_LAST_TIME_CHECK", time);
    }

    public static long getOutOfStockControllerLastTimeCheck() {
        return CommonPreferencesUtil.getLong("PREFERENCES_OUT_OF_STOCK_CONTROLLER_LAST_TIME_CHECK", 0);
    }

    public static void setAdditionalDataInNote(String text) {
        CommonPreferencesUtil.setString("PREFERENCES_ADDITIONAL_DATA_IN_NOTE", text);
    }

    public static String getAdditionalDataInNote() {
        // Returns null when the key was never stored.
        return CommonPreferencesUtil.getString("PREFERENCES_ADDITIONAL_DATA_IN_NOTE", null);
    }

    public static void setLabelPrinterOffsetOriginX(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X", value);
    }

    public static int getLabelPrinterOffsetOriginX() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X", 20);
    }

    public static void setLabelPrinterOffsetOriginY(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y", value);
    }

    public static int getLabelPrinterOffsetOriginY() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y", 45);
    }

    public static void setLabelPrinterMaxWidthPx(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX", value);
    }

    public static int getLabelPrinterMaxWidthPx() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX", 728);
    }

    public static void setLabelPrinterProgrammingLanguage(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE", value);
    }

    public static int getLabelPrinterProgrammingLanguage() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE", 3);
    }

    // BRANDS

    public static void turnOffFilteringForBrands() {
        // Both keys are removed in one edit, so the filter and its default flag disappear
        // together. Afterwards existsKeyDefaultBrandSelected is false.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_BRANDS_FILTER")
                .remove("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER")
                .apply();
    }

    public static void setHasDefaultBrandSelected(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER", value);
    }

    /**
     * Tells "never set" apart from "set to false", which hasDefaultBrandSelected cannot do because
     * it falls back to false.
     */
    public static boolean existsKeyDefaultBrandSelected() {
        return CommonPreferencesUtil.hasPreference("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER");
    }

    public static boolean hasDefaultBrandSelected() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER", false);
    }

    public static void setBrandsFilter(String ids) {
        CommonPreferencesUtil.setString("PREFERENCES_BRANDS_FILTER", ids);
    }

    public static String getBrandsFilter() {
        // Null when unset. The parsing helpers below treat null and "" the same, as no filter.
        return CommonPreferencesUtil.getString("PREFERENCES_BRANDS_FILTER", null);
    }

    public static HashSet<Integer> getBrandsFilterAsSet() {
        String brandIds = getBrandsFilter();
        HashSet<Integer> brandIdsSet = new HashSet<>();
        if (!CommonStringUtils.isEmpty(brandIds)) {
            String[] ids = brandIds.split(",");
            for (String id : ids) {
                // Each comma-separated token must be a plain int, as written by saveBrandsFilter.
                // Integer.valueOf throws NumberFormatException on anything else, because there is
                // no isValidInt check here.
                brandIdsSet.add(Integer.valueOf(id));
            }
        }
        return brandIdsSet;
    }

    public static String getBrandsFilterAsStringList() {
        String brandIds = getBrandsFilter();
        StringBuilder sb = new StringBuilder();
        // An empty or unset filter yields "".
        if (!CommonStringUtils.isEmpty(brandIds)) {
            String[] ids = brandIds.split(",");
            for (String id : ids) {
                // Keeps only tokens that parse as ints and still have a row in the brands table,
                // so stale ids drop out. For example, "3,x,7" with brand 7 deleted yields "3".
                if (CommonNumberUtils.isValidInt(id)
                        && DatabaseUtils.getInstance().getBrandEntityDAO().rowAlreadyExists("brands", CommonNumberUtils.parseToInt(id))) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(id);
                }
            }
        }
        return sb.toString();
    }

    public static String getBrandsFilterNameAsStringList() {
        String brandIds = getBrandsFilter();
        StringBuilder sb = new StringBuilder();
        if (!CommonStringUtils.isEmpty(brandIds)) {
            String[] ids = brandIds.split(",");
            for (String id : ids) {
                if (CommonNumberUtils.isValidInt(id)) {
                    // Brands whose name lookup comes back empty are skipped, so no stray ", "
                    // separators appear.
                    String name = DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(CommonNumberUtils.parseToInt(id));
                    if (!CommonStringUtils.isEmpty(name)) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * A null list stores null, which clears the filter. An empty list stores "", which the readers
     * also treat as no filter: getBrandsFilterAsSet returns an empty set and the string readers
     * return "".
     */
    public static void saveBrandsFilter(ArrayList<Integer> ids) {
        if (ids != null) {
            StringBuilder sb = new StringBuilder();
            for (Integer id : ids) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }

            // For example, [3, 7] is stored as "3,7", the format the readers above split on.
            setBrandsFilter(sb.toString());
        } else {
            setBrandsFilter(null);
        }
    }

    // last search config

    public static void setLastSearchConfigForHistory(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION", value);
    }

    public static ModelLastSearchConfig getLastSearchConfigForHistory(Context context) {
        // The stored string, which may be null when nothing was saved, is handed to the model as
        // is.
        return new ModelLastSearchConfig(context, CommonPreferencesUtil.getString("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION", null));
    }

    public static void setEnabledLastSearchConfigForHistory(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED", value);
    }

    public static boolean hasEnabledLastSearchConfigForHistory() {
        // Defaults to true, so remembering the last search is on until it is turned off.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED", true);
    }

    // history of orders columns

    public static void setOrderHistoryColumnsConfig(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG", value);
    }

    public static String getOrderHistoryColumnsConfig() {
        return CommonPreferencesUtil.getString("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG", null);
    }

    public static ModelOrderHistoryColumnsConfig getOrderHistoryColumnsConfigAsModel() {
        // Reads the same key as getOrderHistoryColumnsConfig, so the model may receive null when
        // nothing is stored.
        return new ModelOrderHistoryColumnsConfig(CommonPreferencesUtil.getString("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG", null));
    }

    // quick collect

    public static boolean isKdsQuickCollectEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT", false);
    }

    /**
     * Checks the raw key, because isKdsQuickCollectEnabled returns false both when the key is
     * unset and when it is stored as false.
     */
    public static boolean hasKdsQuickCollectEnabledKey() {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_KDS_QUICK_COLLECT");
    }

    public static void clearKdsQuickCollectEnabled() {
        // After removal, hasKdsQuickCollectEnabledKey is false and isKdsQuickCollectEnabled falls
        // back to false.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_KDS_QUICK_COLLECT").apply();
    }

    /**
     * Checks if only the grid food summary type can be displayed for the given view type
     *
     * @param viewType type of a view
     * @return true if we can display grid food summary type only, false otherwise
     */
    public static boolean canDisplayOnlyGridFoodSummaryType(String viewType, Context ctx) {
        return isFoodSummaryViewType(viewType);
    }

    /**
     * Check if the quick collect should be displayed in the current view
     *
     * @return true if quick collect should be displayed
     */
    public static boolean canDisplayQuickCollect(String viewType, Context ctx) {
        // Landscape is required in every case, so in portrait this is always false whatever the
        // view type.
        return (isListVerticalPlusQuickCollectViewType(viewType)
                || isGridViewTypeWithQuickCollect(viewType)
                || isGridViewWithCategoriesTypeWithQuickCollect(viewType)
                || isColumnsViewTypeWithQuickCollect(viewType))
                && CommonScreenUtils.isLandscape(ctx);
    }

    /**
     * Check if the food summary should be displayed in the current view
     *
     * @return true if food summary should be displayed
     */
    public static boolean canDisplayFoodSummaryWithList(String viewType, Context ctx) {
        // Same landscape rule as canDisplayQuickCollect: portrait always yields false.
        return (isListVerticalFoodPlusFoodSummaryViewType(viewType)
                || isGridViewTypeWithFoodSummary(viewType)
                || isGridViewWithCategoriesTypeWithFoodSummary(viewType)
                || isColumnsViewTypeWithFoodSummary(viewType))
                && CommonScreenUtils.isLandscape(ctx);
    }

    /**
     * Check if the order summary should be displayed in the current view
     *
     * @return true if order summary should be displayed
     */
    public static boolean canDisplayOrderSummaryWithList(String viewType, Context ctx) {
        // Only grid view types carry an order summary, and again only in landscape.
        return isGridViewTypeWithOrderSummary(viewType)
                && CommonScreenUtils.isLandscape(ctx);
    }

    public static int getQuickCollectDesignRowType() {
        // The stored int, 1 when unset, is passed through
        // AnnotationUtils.getQuickCollectDesignRowType, and callers get that method's result
        // rather than the raw stored value.
        return AnnotationUtils.getQuickCollectDesignRowType(CommonPreferencesUtil.getInt("PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE", 1));
    }

    public static void setQuickCollectDesignRowType(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE", value);
    }

    public static int getQuickCollectPanelWidth() {
        int result = CommonPreferencesUtil.getInt("PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH", 40);
        // Out-of-range values fall back to 40; they are not clamped to the nearest bound. For
        // example, 90 gives 40, not 80, and 10 and 80 are kept.
        if (result < 10 || result > 80) {
            result = 40;
        }
        return result;
    }

    public static float getQuickCollectPanelWidthAsFloat() {
        // Converts the stored percentage to a fraction, for example 40 to 0.4f. The value always
        // lies in 0.1..0.8 because of the range check above.
        return getQuickCollectPanelWidth() / 100f;
    }

    public static void setQuickCollectPanelWidth(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH", value);
    }

    public static boolean canDisplayQuickCollectAllOrderTypes() {
        // True only if all three flags are set. With nothing stored, delivery and in-store default
        // to false, so this returns false.
        return (canDisplayQuickCollectOrderDelivery() && canDisplayQuickCollectOrderCollection() && canDisplayQuickCollectOrderInStore());
    }

    public static boolean canDisplayQuickCollectOrderDelivery() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY", false);
    }

    public static void setCanDisplayQuickCollectOrderDelivery(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY", value);
    }

    public static boolean canDisplayQuickCollectOrderCollection() {
        // Collection orders are the only quick collect order type shown by default.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION", true);
    }

    public static void setCanDisplayQuickCollectOrderCollection(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION", value);
    }

    public static boolean canDisplayQuickCollectOrderInStore() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE", false);
    }

    public static void setCanDisplayQuickCollectOrderInStore(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE", value);
    }

    // driver status

    public static void setKdsDriverStatus(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS", value);
    }

    public static boolean isKdsDriverStatus() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS", false);
    }

    public static void setKdsDriverStatusDriverInitials(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS", value);
    }

    public static boolean isKdsDriverStatusDriverInitials() {
        // Defaults to true, as do the icon and event-filter flags below, while the driver status
        // feature itself defaults to false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS", true);
    }

    public static void setKdsDriverStatusDisplayIcon(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON", value);
    }

    public static boolean isKdsDriverStatusDisplayIcon() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON", true);
    }

    public static void setKdsDriverStatusFilterEvents(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS", value);
    }

    public static boolean isKdsDriverStatusFilterEvents() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS", true);
    }

    public static void setKdsDriverStatusUpdateInterval(long value) {
        CommonPreferencesUtil.setLong("PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL", value);
    }

    public static long getKdsDriverStatusUpdateInterval() {
        return CommonPreferencesUtil.getLong("PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL", 1);
    }

    public static void setKdsDriverStatusSelectedDriverIds(ArraySet<Integer> ids) {
        // Both a null and an empty set store null, so the getter then returns null rather than an
        // empty set.
        if (ids != null && !ids.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Integer id : ids) {
                array.put(id);
            }
            CommonPreferencesUtil.setString("PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS", array.toString());
        } else {
            CommonPreferencesUtil.setString("PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS", null);
        }
    }

    public static ArraySet<Integer> getKdsDriverStatusSelectedDriverIds() {
        String value = CommonPreferencesUtil.getString("PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS", null);
        // Stays null when nothing is stored or the JSON cannot be parsed. Callers must handle null
        // as well as an empty set.
        ArraySet<Integer> result = null;
        if (!CommonStringUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                result = new ArraySet<>();
                for (int i = 0; i < array.length(); i++) {
                    // Entries that cannot be read as ints become -1 and are skipped. This means a
                    // real id of -1 would never be returned.
                    Integer id = array.optInt(i, -1);
                    if (id != -1) {
                        result.add(id);
                    }
                }
            } catch (JSONException ex) {
                Timber.e(ex);
                CrashUtils.recordError(ex);
            }
        }
        return result;
    }

    public static void setKdsDisplayDeliveryId(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_DELIVERY_ID", value);
    }

    public static boolean canKdsDisplayDeliveryId() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_DELIVERY_ID", false);
    }

    public static void setKdsDisplayRestaurantName(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_RESTAURANT_NAME", value);
    }

    public static boolean canKdsDisplayRestaurantName() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_RESTAURANT_NAME", false);
    }

    public static void setKdsDisplayBrandName(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_BRAND_NAME", value);
    }

    public static boolean canKdsDisplayBrandName() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_BRAND_NAME", false);
    }

    public static void setKdsDisplayCreatorName(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_CREATOR_NAME", value);
    }

    public static boolean canKdsDisplayCreatorName() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_CREATOR_NAME", false);
    }

    public static void setTimeShiftType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_TIME_SHIFT_TYPE", type);
    }

    public static int getTimeShiftType() {
        // As with the quick collect row type, the stored int, 1 when unset, goes through
        // AnnotationUtils.getTimeShiftType before it is returned.
        return AnnotationUtils.getTimeShiftType(CommonPreferencesUtil.getInt("PREFERENCES_TIME_SHIFT_TYPE", 1));
    }

    public static void setTimeShiftMinutesDiff(int minutesDiff) {
        CommonPreferencesUtil.setInt("PREFERENCES_TIME_SHIFT_MINUTES_DIFF", minutesDiff);
    }

    public static int getTimeShiftMinutesDiff() {
        // Defaults to 0, meaning no shift until one is stored.
        return CommonPreferencesUtil.getInt("PREFERENCES_TIME_SHIFT_MINUTES_DIFF", 0);
    }

    // returns the shift in milliseconds
    public static long getTimeShiftMinutesDiffInMins() {
        // For example, a 5-minute shift gives 300000. The long literal makes the product long, so
        // large minute values do not overflow int.
        return getTimeShiftMinutesDiff() * 60000L;
    }

    public static void setKdsDisplayItemDescription(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ITEM_DESCRIPTION", value);
    }

    public static boolean canKdsDisplayItemDescription() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ITEM_DESCRIPTION", false);
    }

    public static void setKdsDisplayPickupTime(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_PICKUP_TIME", value);
    }

    public static boolean canKdsDisplayPickupTime() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_PICKUP_TIME", false);
    }

    public static void setScrollLimitationForList(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_SCROLL_LIMITATION_FOR_LIST", value);
    }

    public static int getScrollLimitationForList() {
        // Defaults to 500 when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_SCROLL_LIMITATION_FOR_LIST", 500);
    }

    public static void setKdsDisplayUnfinishedOrderButtons(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS", value);
    }

    public static boolean isKdsDisplayUnfinishedOrderButtons() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS", true);
    }

    public static void setEnableGroupingOfFutureOrders(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS", value);
    }

    public static boolean hasEnabledGroupingOfFutureOrders() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS", true);
    }

    public static void setKdsDisplayScrollbar(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_SCROLLBAR", value);
    }

    public static boolean isKdsDisplayScrollbar() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_SCROLLBAR", true);
    }

    public static void setKdsDisplayStatisticsHeader(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER", value);
    }

    public static boolean isKdsDisplayStatisticsHeader() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER", true);
    }

    public static void setKdsDisplayStatisticsHeaderForZeroValues(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES", value);
    }

    public static boolean isKdsDisplayStatisticsHeaderForZeroValues() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES", false);
    }

    public static void setKdsDisplayBottomTimeBar(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR", value);
    }

}
