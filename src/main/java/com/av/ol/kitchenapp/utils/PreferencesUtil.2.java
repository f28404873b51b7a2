package com.av.ol.kitchenapp.utils;

import android.content.Context;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Tag;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import timber.log.Timber;

/**
 * Static accessors over CommonPreferencesUtil. A getter and its setter must use the same key
 * string, and each getter carries its own default, so changing a default changes behaviour for
 * devices that never saved that key.
 */
public class PreferencesUtil {

    public static boolean isKdsDisplayBottomTimeBar() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR", true);
    }

    public static boolean isGroupByDeliveryTimeSlotsEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS", false);
    }

    public static void setGroupByDeliveryTimeSlotsEnabled(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS", value);
    }

    public static boolean hasTimeSlotsWithOrderUntil() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL", true);
    }

    public static void setTimeSlotsWithOrderUntil(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL", value);
    }

    public static void setKdsDisplayTitleHeader(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_TITLE_HEADER", value);
    }

    public static boolean isKdsTitleHeaderVisible() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_TITLE_HEADER", true);
    }

    public static void setScreenOrientation(int screenOrientationValue) {
        CommonPreferencesUtil.setInt("PREFERENCES_SCREEN_ORIENTATION", screenOrientationValue);
    }

    public static int getScreenOrientation() {
        return CommonPreferencesUtil.getInt("PREFERENCES_SCREEN_ORIENTATION", 6);
    }

    /**
     * Removes both keys in one edit instead of writing false, so
     * existsKeyLabelPrinterDefaultBrandSelected can tell "never set" from "set to false".
     */
    public static void turnOffLabelPrinterFilteringForBrands() {
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER")
                .remove("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER")
                .apply();
    }

    public static void setLabelPrinterHasDefaultBrandSelected(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER", value);
    }

    public static boolean existsKeyLabelPrinterDefaultBrandSelected() {
        return CommonPreferencesUtil.hasPreference("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER");
    }

    public static boolean hasLabelPrinterDefaultBrandSelected() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER", false);
    }

    public static void setLabelPrinterBrandsFilter(String brandServerId) {
        CommonPreferencesUtil.setString("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER", brandServerId);
    }

    public static String getLabelPrinterBrandsFilter() {
        return CommonPreferencesUtil.getString("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER", null);
    }

    /**
     * Every comma-separated entry must parse as an int. Unlike the two readers below, this one
     * does not pre-check, so a non-numeric or blank entry throws NumberFormatException out of this
     * method. A null or empty filter gives an empty set.
     */
    public static HashSet<Integer> getLabelPrinterBrandsFilterAsSet() {
        String brands = getLabelPrinterBrandsFilter();
        HashSet<Integer> brandsSet = new HashSet<>();
        if (!CommonStringUtils.isEmpty(brands)) {
            String[] brandsSplit = brands.split(",");
            for (String brandServerId: brandsSplit) {
                brandsSet.add(Integer.valueOf(brandServerId));
            }
        }

        return brandsSet;
    }

    /**
     * Keeps only ids that are valid ints and still have a row in "brands", in stored order. For
     * example, "3,x,7" with brand 7 deleted returns "3".
     */
    public static String getLabelPrinterBrandsFilterAsStringList() {
        String brands = getLabelPrinterBrandsFilter();
        StringBuilder result = new StringBuilder();
        if (!CommonStringUtils.isEmpty(brands)) {
            String[] brandsSplit = brands.split(",");
            for (String brandServerId: brandsSplit) {
                if (CommonNumberUtils.isValidInt(brandServerId) &&
                        DatabaseUtils.getInstance().getBrandEntityDAO().rowAlreadyExists("brands", CommonNumberUtils.parseToInt(brandServerId))) {
                    if (result.length() > 0) {
                        result.append(",");
                    }
                    result.append(brandServerId);
                }
            }
        }

        return result.toString();
    }

    /**
     * Turns stored brand ids into their names, joined by ", ". Invalid ids, and ids with no name
     * in the local db, are skipped.
     */
    public static String getLabelPrinterBrandsFilterNameAsStringList() {
        String brands = getLabelPrinterBrandsFilter();
        StringBuilder result = new StringBuilder();
        if (!CommonStringUtils.isEmpty(brands)) {
            String[] brandsSplit = brands.split(",");
            for (String brandServerId: brandsSplit) {
                if (CommonNumberUtils.isValidInt(brandServerId)) {
                    String name = DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(CommonNumberUtils.parseToInt(brandServerId));
                    if (!CommonStringUtils.isEmpty(name)) {
                        if (result.length() > 0) {
                            result.append(", ");
                        }
                        result.append(name);
                    }
                }
            }
        }

        return result.toString();
    }

    /**
     * Stores ids as a comma-separated string, so [3, 7] becomes "3,7". A null list stores null. An
     * empty list stores "", which every reader treats the same as no filter.
     */
    public static void saveLabelPrinterBrandsFilter(ArrayList<Integer> brands) {
        if (brands != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer brandId: brands) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(brandId);
            }
            setLabelPrinterBrandsFilter(stringBuilder.toString());
        } else {
            setLabelPrinterBrandsFilter(null);
        }
    }

    public static void resetOnStartup() {
        // Runs on every startup and sets the downloading status to false for the values listed
        // here.
        setDownloadingStatus(false, 0, 1, 2, 3, 6, 4, 5, 7, 8, 14, 11, 100, 12, 15, 300);
    }

    public static String getStateChangeProfile() {
        // The stored value is passed through AnnotationUtils before use, so callers get its result
        // rather than the raw stored string.
        String profile = CommonPreferencesUtil.getString("PREFERENCES_STATE_CHANGE_PROFILE", "NCP");
        return AnnotationUtils.getStateChangeProfile(profile);
    }

    public static void setStateChangeProfile(String profile) {
        CommonPreferencesUtil.setString("PREFERENCES_STATE_CHANGE_PROFILE", profile);
    }

    public static String getPrintLabelMomentType() {
        String type = CommonPreferencesUtil.getString("PREFERENCES_PRINT_LABEL_MOMENT_TYPE", "AFTER_PREPARED");
        return AnnotationUtils.getPrintLabelMomentType(type);
    }

    public static boolean isPrintLabelMomentTypeAfterCooked() {
        // The comparison below relies on AnnotationUtils returning one of the exact type strings.
        return getPrintLabelMomentType().equals("AFTER_COOKED");
    }

    public static boolean isPrintLabelMomentTypeAfterPrepared() {
        return getPrintLabelMomentType().equals("AFTER_PREPARED");
    }

    public static boolean isPrintLabelMomentTypeOnlyManuallyPrinting() {
        return getPrintLabelMomentType().equals("ONLY_MANUALLY_PRINTING");
    }

    public static void setPrintLabelMomentType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_PRINT_LABEL_MOMENT_TYPE", type);
    }

    public static String getPrintDensityType() {
        String type = CommonPreferencesUtil.getString("PREFERENCES_PRINT_DENSITY_TYPE", "DPMM_8");
        return AnnotationUtils.getPrintDensityType(type);
    }

    public static void setPrintDensityType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_PRINT_DENSITY_TYPE", type);
    }

    /**
     * Permission modes win over the stored setting, checked in this order: prep and pack, pick and
     * pack, then grid with order summary. The stored value is only read when none of them is
     * enabled.
     */
    public static String getListType(UserPermissions permissions) {
        if (permissions.hasUserPrepPackModeEnabled()) {
            return "PREP_AND_PACK";
        } else if (permissions.hasUserPickPackModeEnabled()) {
            return "PICK_AND_PACK";
        } else if (permissions.hasUserGridViewWithOrderSummaryModeEnabled()) {
            return "GRID_VIEW_ORDER_SUMMARY";
        } else {

            String type = AnnotationUtils.getListType(CommonPreferencesUtil.getString("PREFERENCES_LIST_TYPE", "LIST_VERTICAL"));
            // Under cook-and-prepare mode a stored pick/prep pack type is not allowed and falls
            // back to LIST_VERTICAL. The null check is needed because the type comes back from
            // AnnotationUtils.
            if (permissions.hasUserCookAndPrepareModeEnabled() && type != null &&
                    (type.equals("PICK_AND_PACK") || type.equals("PREP_AND_PACK"))) {
                type = "LIST_VERTICAL";
            }

            return type;
        }
    }

    /*
    * Row based list types
    * */
    public static boolean isAnyListType(String listType) {
        return isListVerticalViewType(listType) ||
                isListVerticalFoodPlusFoodSummaryViewType(listType) ||
                isFoodSummaryViewType(listType) ||
                isListVerticalPlusQuickCollectViewType(listType);

    }

    /*
    * Types of views that have same processes/logic for Orders view as LIST_VERTICAL
    * */
    public static boolean isAnyListTypeForRowView(String listType) {
        // Same set as isAnyListType, plus GRID_VIEW_WITH_CATEGORIES.
        return isListVerticalViewType(listType) ||
                isListVerticalFoodPlusFoodSummaryViewType(listType) ||
                isFoodSummaryViewType(listType) ||
                isListVerticalPlusQuickCollectViewType(listType) ||
                isGridViewWithCategoriesType(listType);
    }

    public static boolean isListVerticalViewType(String listType) {
        return listType != null && listType.equals("LIST_VERTICAL");
    }

    public static boolean isListVerticalPlusQuickCollectViewType(String listType) {
        return listType != null && listType.equals("LIST_VERTICAL_QUICK_COLLECT");
    }

    public static boolean isAnyQuickCollectViewType(String listType) {
        return listType != null && (listType.equals("LIST_VERTICAL_QUICK_COLLECT") ||
                listType.equals("GRID_VIEW_QUICK_COLLECT") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT") ||
                listType.equals("COLUMNS_VIEW_QUICK_COLLECT"));
    }

    public static boolean isListVerticalFoodPlusFoodSummaryViewType(String listType) {
        return listType != null && listType.equals("LIST_VERTICAL_FOOD_SUMMARY");
    }

    public static boolean isAnyFoodSummaryViewType(String listType) {
        return listType != null && (listType.equals("FOOD_SUMMARY") || listType.equals("COLUMNS_VIEW_FOOD_SUMMARY") ||
                listType.equals("GRID_VIEW_FOOD_SUMMARY") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY") ||
                listType.equals("LIST_VERTICAL_FOOD_SUMMARY"));
    }

    public static boolean isFoodSummaryViewType(String listType) {
        return listType != null && listType.equals("FOOD_SUMMARY");
    }

    /**
     * Covers COLUMN_BLOCKS and every GRID_VIEW_* type. The COLUMNS and COLUMNS_VIEW_* types are
     * not included.
     */
    public static boolean isAnyGridColumnViewType(String listType) {
        return listType != null && (listType.equals("COLUMN_BLOCKS") ||
                listType.equals("GRID_VIEW_FOOD_SUMMARY") || listType.equals("GRID_VIEW_ORDER_SUMMARY") ||
                listType.equals("GRID_VIEW_QUICK_COLLECT") || listType.equals("GRID_VIEW_WITH_CATEGORIES") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT"));
    }

    /**
     * The plain grid view is stored as "COLUMN_BLOCKS".
     */
    public static boolean isGridViewType(String listType) {
        return listType != null && listType.equals("COLUMN_BLOCKS");
    }

    public static boolean isGridViewTypeWithQuickCollect(String listType) {
        return listType != null && listType.equals("GRID_VIEW_QUICK_COLLECT");
    }

    public static boolean isGridViewTypeWithFoodSummary(String listType) {
        return listType != null && listType.equals("GRID_VIEW_FOOD_SUMMARY");
    }

    public static boolean isGridViewTypeWithOrderSummary(String listType){
        return listType != null && listType.equals("GRID_VIEW_ORDER_SUMMARY");
    }

    public static boolean isGridViewWithCategoriesType(String listType){
        return listType != null && listType.equals("GRID_VIEW_WITH_CATEGORIES");
    }

    public static boolean isGridViewWithCategoriesTypeWithQuickCollect(String listType){
        return listType != null && listType.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT");
    }

    public static boolean isGridViewWithCategoriesTypeWithFoodSummary(String listType){
        return listType != null && listType.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY");
    }

    public static boolean isColumnsViewType(String listType) {
        return listType != null && listType.equals("COLUMNS");
    }

    public static boolean isColumnsViewTypeWithQuickCollect(String listType) {
        return listType != null && listType.equals("COLUMNS_VIEW_QUICK_COLLECT");
    }

    public static boolean isColumnsViewTypeWithFoodSummary(String listType) {
        return listType != null && listType.equals("COLUMNS_VIEW_FOOD_SUMMARY");
    }

    public static boolean isTimeSlotsViewType(String listType) {
        return listType != null && listType.equals("TIME_SLOTS");
    }

    public static boolean isPickPackViewType(String listType) {
        return listType != null && listType.equals("PICK_AND_PACK");
    }

    public static boolean isPrepPackViewType(String listType) {
        return listType != null && listType.equals("PREP_AND_PACK");
    }

    public static void setListType(String listType) {
        CommonPreferencesUtil.setString("PREFERENCES_LIST_TYPE", listType);
    }

    public static String getDeadlineType() {
        String type = CommonPreferencesUtil.getString("PREFERENCES_DEADLINE_TYPE", "Normal");
        return AnnotationUtils.getDeadlineType(type);
    }

    public static void setDeadlineType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_DEADLINE_TYPE", type);
    }

    public static int getFoodSummarySortingType() {
        int sortingType = CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_SORTING_TYPE", 0);
        return AnnotationUtils.getFoodSummarySortingType(sortingType);
    }

    public static void setFoodSummarySortingType(int sortingType) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_SORTING_TYPE", sortingType);
    }

    public static int getFoodSummaryPanelWidth() {
        int panelWidth = CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH", 40);
        // An out-of-range value falls back to 40, not to the nearest bound, so 85 gives 40.
        return panelWidth >= 10 && panelWidth <= 80? panelWidth : 40;
    }

    public static float getFoodSummaryPanelWidthAsFloat() {
        // Percent to fraction, for example 40 gives 0.4f.
        return ((float) getFoodSummaryPanelWidth() / 100);
    }

    public static void setFoodSummaryPanelWidth(int width) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH", width);
    }

    public static int getPrintQuantityType() {
        int quantityType = CommonPreferencesUtil.getInt("PREFERENCES_PRINT_QUANTITY_TYPE", 0);
        return AnnotationUtils.getPrintQuantityType(quantityType);
    }

    public static boolean isPrintQuantityTypeAsSingleItem() {
        // Quantity type 0 prints as a single item and 1 prints per quantity. Any other value
        // matches neither check.
        return getPrintQuantityType() == 0;
    }

    public static boolean isPrintQuantityTypePerQuantity() {
        return getPrintQuantityType() == 1;
    }

    public static void setPrintQuantityType(int quantityType) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINT_QUANTITY_TYPE", quantityType);
    }

    public static int getPrintConnectionType() {
        int connectionType = CommonPreferencesUtil.getInt("PREFERENCES_PRINT_CONNECTION_TYPE", 0);
        return AnnotationUtils.getPrintConnectionType(connectionType);
    }

    public static void setPrintConnectionType(int connectionType) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINT_CONNECTION_TYPE", connectionType);
    }

    public static String getMaxOrdersType() {
        String type = CommonPreferencesUtil.getString("PREFERENCES_MAX_ORDERS_TYPE", "UNLIMITED");
        return AnnotationUtils.getMaxOrdersType(type);
    }

    public static void setMaxOrdersType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_MAX_ORDERS_TYPE", type);
    }

    /**
     * Stores tag server ids, not names, joined by '|', for example "12|40". Names with no matching
     * tag in the local db are dropped, so if none match, "" is stored. A null or empty list stores
     * null.
     */
    public static void setTagFilter(ArrayList<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            StringBuilder serverIds = new StringBuilder();
            // for every tagName selected, we search for its serverId
            for (String tagName: tags) {
                Tag tag = DatabaseUtils.getInstance().getTagEntityDAO().getByTagName(tagName);
                if (tag != null) {
                    if (serverIds.length() > 0) {
                        serverIds.append("|");
                    }
                    serverIds.append(tag.getServerId());
                }
            }
            CommonPreferencesUtil.setString("PREFERENCES_TAG_FILTER", serverIds.toString());
        } else {
            CommonPreferencesUtil.setString("PREFERENCES_TAG_FILTER", null);
        }
    }

    public static ArrayList<Integer> getTagFilter() {
        String storedTagInfo = CommonPreferencesUtil.getString("PREFERENCES_TAG_FILTER", null);
        ArrayList<Integer> tags = new ArrayList<>();
        if (!CommonStringUtils.isEmpty(storedTagInfo)) {
            // we split by serverIds
            String[] serverIds = storedTagInfo.split("\\|", -1);
            if (serverIds.length > 0) {
                for (String serverId: serverIds) {
                    if (!CommonStringUtils.isEmpty(serverId)) {
                        try {
                            tags.add(Integer.parseInt(serverId));
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                }
            }
        }

        return tags;
    }

    /**
     * Returns null when context is null or no tag ids are stored. Ids with no local tag are left
     * out of the names.
     */
    public static String getTagsAsString(Context context) {
        ArrayList<Integer> tagsIds = getTagFilter();
        String tagFilters = null;
        if (context != null && tagsIds != null && !tagsIds.isEmpty()) {
            // The list is built from the local db each call, so tags deleted locally disappear
            // from the message.
            StringBuilder tagsString = new StringBuilder();
            for (Integer tagServerId: tagsIds) {
                Tag tagModel = DatabaseUtils.getInstance().getTagEntityDAO().getByTagServerId(tagServerId);
                if (tagModel != null) {
                    if (tagsString.length() > 0) {
                        tagsString.append(", ");
                    }
                    tagsString.append(tagModel.getName());
                }
            }

            // check if untagged orders are also included
            if (canTagIncludeOthers()) {
                if (tagsString.length() > 0) {
                    tagsString.append(", ");
                }
                tagsString.append(context.getString(R.string.tag_include_others_info));
            }

            // The names are wrapped in the filter_tags_active resource string. If no stored id has
            // a tag and include-others is off, an empty list is still formatted.
            tagFilters = context.getString(R.string.filter_tags_active, tagsString.toString());
        }

        return tagFilters;
    }

    /**
     * @return -  the names of the tags whose serverIds are stored in the tag filter, looked up in the local db
     */
    public static ArrayList<String> getTagNames() {
        // Unlike getTagFilter, empty segments reach Integer.parseInt here. They throw, and the
        // outer catch logs them and moves on to the next id.
        String storedTagInfo = CommonPreferencesUtil.getString("PREFERENCES_TAG_FILTER", null);
        ArrayList<String> tags = new ArrayList<>();
        if (!CommonStringUtils.isEmpty(storedTagInfo)) {
            String[] serverIds = storedTagInfo.split("\\|", -1);
            if (serverIds.length > 0) {
                for (String serverId: serverIds) {
                    try {
                        Tag tagModel = DatabaseUtils.getInstance().getTagEntityDAO().getByTagServerId(Integer.parseInt(serverId));
                        if (tagModel != null) {
                            try {
                                tags.add(tagModel.getName());
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        }

        return tags;
    }

    public static void setLimitForOldOrders(int hours) {
        CommonPreferencesUtil.setInt("PREFERENCES_IGNORE_OLD_ORDERS", hours);
    }

    public static int getLimitForOldOrders() {
        // A default of 0 is kept as is; this getter applies no range check.
        return CommonPreferencesUtil.getInt("PREFERENCES_IGNORE_OLD_ORDERS", 0);
    }

    public static int getIgnoreFutureOrderType() {
        int type = CommonPreferencesUtil.getInt("PREFERENCES_IGNORE_FUTURE_ORDERS", -1);
        return AnnotationUtils.getIgnoreFutureOrderType(type);
    }

    public static void setIgnoreFutureOrderType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_IGNORE_FUTURE_ORDERS", type);
    }

    public static int getInternetTimeout() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TIMEOUT", 10);
    }

    public static int getInternetTimeoutInMs() {
        // Seconds to milliseconds in int arithmetic. Values above 2147483 overflow.
        return getInternetTimeout() * 1000;
    }

    /**
     * The timeout never goes below 30 s. For example, 10 gives 30000 and 45 gives 45000. A zero or
     * negative setting, or one that overflows to negative, also gives 30000.
     */
    public static int getInternetTimeoutInMs30secOrMore() {
        // default to 30 seconds but if the setting is more than that gets that instead
        int timeoutInMs = getInternetTimeout() * 1000;
        if (timeoutInMs > 0) {
            return timeoutInMs < 30000? 30000 : timeoutInMs;
        }
        return 30000;
    }

    public static void setInternetTimeout(int internetTimeout) {
        CommonPreferencesUtil.setInt("PREFERENCES_TIMEOUT", internetTimeout);
    }

    public static int getExpandSize() {
        return CommonPreferencesUtil.getInt("PREFERENCES_EXPAND_SIZE", 100);
    }

    public static float getExpandSizeAsFloat() {
        // Percent to scale factor. The default of 100 gives 1.0f.
        return ((float) getExpandSize() / 100);
    }

    public static void setExpandSize(int expandSize) {
        CommonPreferencesUtil.setInt("PREFERENCES_EXPAND_SIZE", expandSize);
    }

    public static int getCookTimeDefaultInterval() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COOK_TIME_DEFAULT_INTERVAL", 0);
    }

    public static boolean hasCookTimeDefaultInterval() {
        // The default of 0 means no default cook interval. Negative values count as none too.
        return getCookTimeDefaultInterval() > 0;
    }

    public static int getCookTimeDefaultIntervalAsMs() {
        // Seconds to milliseconds in int arithmetic, so the same overflow limit as the timeout
        // applies.
        return getCookTimeDefaultInterval() * 1000;
    }

    public static void setCookTimeDefaultInterval(int coolTimeDefaultInterval) {
        CommonPreferencesUtil.setInt("PREFERENCES_COOK_TIME_DEFAULT_INTERVAL", coolTimeDefaultInterval);
    }

    public static int getInternetRefreshInterval() {
        return CommonPreferencesUtil.getInt("PREFERENCES_REFRESH_INTERVAL", 30);
    }

    public static long getInternetRefreshIntervalInMs() {
        // Casts to long before multiplying, so large intervals do not overflow. For example, 30
        // gives 30000L.
        return ((long) getInternetRefreshInterval()) * 1000;
    }

    public static void setInternetRefreshInterval(int internetRefreshInterval) {
        CommonPreferencesUtil.setInt("PREFERENCES_REFRESH_INTERVAL", internetRefreshInterval);
    }

    public static boolean hasLastSync() {
        // A stored value of 0 or less means no sync has been recorded.
        return getLastSyncDate() > 0;
    }

    /**
     * Shows only the time when the sync happened on the same day as DateUtils.getShiftedDate(),
     * and date plus time otherwise. With no sync recorded the value is 0, which formats as the
     * epoch, so check hasLastSync first.
     */
    public static String getLastSyncAsMessage() {
        long lastSyncDate = getLastSyncDate();
        Date syncDate = new Date(lastSyncDate);
        Date currentDate = DateUtils.getShiftedDate();

        String lastSyncInfo;
        if (DateUtils.isSameDay(syncDate, currentDate)) {
            lastSyncInfo = DateUtils.formatTimeToShow(syncDate);
        } else {
            lastSyncInfo = DateUtils.formatDateTimeToShow(syncDate);
        }

        return lastSyncInfo;
    }

    public static boolean hasLastSyncCode() {
        // -999 marks that no sync code is stored.
        return getLastSyncCode() != -999;
    }

}
