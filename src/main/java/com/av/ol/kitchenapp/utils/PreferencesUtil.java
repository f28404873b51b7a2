/*
 * Keeps the kitchen app's settings in shared preferences through CommonPreferencesUtil, and turns
 * the stored values into display decisions, unit conversions and text for the screen. Most methods
 * are getter and setter pairs around one literal key. Bulk helpers such as the clear methods,
 * cleanLogin and removeAllPreferences remove whole groups of keys in one editor, so later reads
 * fall back to each getter's default. Brand, tag and driver filters are packed into delimited or
 * JSON strings and unpacked again, and some readers check the ids against the local database. Two
 * key lists drive bulk removal, getValueForKey maps a key back to its typed getter, and
 * convertDbPrefsToPrefs rewrites older settings files on disk once, guarded by a stored flag.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import androidx.collection.ArraySet;
import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.AppLanguage;
import com.av.ol.common.annotations.DataType;
import com.av.ol.common.annotations.FontType;
import com.av.ol.common.annotations.JavaDataType;
import com.av.ol.common.annotations.ScreenOrientation;
import com.av.ol.common.modules.printers.general.annotations.ZebraPrinterProgrammingLanguage;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ColorsType;
import com.av.ol.kitchenapp.annotations.CourierStatusInfoType;
import com.av.ol.kitchenapp.annotations.CourierStatusSortingType;
import com.av.ol.kitchenapp.annotations.FoodSummaryExpandType;
import com.av.ol.kitchenapp.annotations.FoodSummarySortingType;
import com.av.ol.kitchenapp.annotations.IgnoreFutureOrderType;
import com.av.ol.kitchenapp.annotations.LabelInfo;
import com.av.ol.kitchenapp.annotations.NotificationSound;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.annotations.PinDataType;
import com.av.ol.kitchenapp.annotations.PrintConnectionType;
import com.av.ol.kitchenapp.annotations.PrintLabelSpeedType;
import com.av.ol.kitchenapp.annotations.PrintQuantityType;
import com.av.ol.kitchenapp.annotations.QuickCollectDesignRowType;
import com.av.ol.kitchenapp.annotations.ReceiptPrinterModifiersPriceType;
import com.av.ol.kitchenapp.annotations.TextStyleType;
import com.av.ol.kitchenapp.annotations.TimeShiftType;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.model.holders.ModelLastSearchConfig;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelOrderHistoryColumnsConfig;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Typed accessors over CommonPreferencesUtil, one key per setting. Every getter supplies its own
 * default for an unset key, so changing a default changes behaviour on devices that never stored
 * the key.
 *
 * Static accessors over CommonPreferencesUtil. A getter and its setter must use the same key
 * string, and each getter carries its own default, so changing a default changes behaviour for
 * devices that never saved that key.
 *
 * Static accessors for the kitchen app's stored preferences, plus cleanup of the local database
 * and login state. Numeric getters default to 0 or a fixed value when a key was never written, so
 * callers cannot tell "unset" apart from a stored default.
 *
 * These are static accessors over CommonPreferencesUtil. Each setting lives under one fixed key
 * string, and each getter supplies its own default, so an unset or removed key reads back as that
 * default instead of failing. Renaming a key orphans the stored value, so the getter, the setter
 * and any clear list must change together.
 *
 * Static accessors over CommonPreferencesUtil, one string key per setting. A getter and its setter
 * must use exactly the same literal. A default lives only in the getter and applies until the
 * setter is first called. Changing a key string leaves the value saved under the old key unread,
 * so users fall back to the default.
 *
 * Static helpers for the app's preference keys: the full key list, the check for server-managed
 * keys, and a one-time move of older file-based settings into shared preferences.
 *
 * Single lookup point from a preference key string to its current value. Each branch delegates to
 * a typed getter here or in a module's own preferences util, so the stored format and default for
 * a key live in that getter, not in this class.
 */
public class PreferencesUtil {

    /**
     * Created eagerly when the class loads and returned by getInstance. Every accessor in this
     * class is static, so the instance carries no state of its own and exists only for callers
     * that want an object reference.
     */
    private final static PreferencesUtil instance = new PreferencesUtil();

    /**
     * Returns the same object on every call. The field is final and assigned at class load, so
     * there is no lazy creation, no null window and no locking to get wrong.
     */
    public static PreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Writes the same flag under one key per id, built by appending the id to a fixed prefix, so
     * id 3 writes PREFERENCES_DOWNLOADING_STATUS_3. Calling it with no ids writes nothing.
     * resetOnStartup relies on this to clear many data types in one call.
     */
    public static void setDownloadingStatus(boolean status, int... expeditiorsIds) {
        for (int expeditiorId : expeditiorsIds) {
            String key = "PREFERENCES_DOWNLOADING_STATUS_" + expeditiorId;
            CommonPreferencesUtil.setBoolean(key, status);
        }
    }

    /**
     * Reads the per-id flag that setDownloadingStatus wrote, using the same prefix plus id. An id
     * that was never written reads as false, so on a fresh install every data type reports that no
     * download is running.
     */
    public static boolean getDownloadingStatus(int expeditiorId) {
        String key = "PREFERENCES_DOWNLOADING_STATUS_" + expeditiorId;
        return CommonPreferencesUtil.getBoolean(key, false);
    }

    /**
     * Stores the reset flag that the matching can-reset getter reads under the same literal key.
     * Until it is first written the getter reports false.
     */
    public static void resetMixpanelData(boolean status) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RESET_MIXPANEL_DATA", status);
    }

    /**
     * Reads false when the key was never written, so a reset happens only after the setter has
     * stored true.
     */
    public static boolean canResetMixpanelData() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RESET_MIXPANEL_DATA", false);
    }

    /**
     * Stores the time exactly as given, with no unit conversion. cleanLogin removes this key, so
     * after a logout the getter returns 0 until the next check is recorded.
     */
    public static void setOutOfStockControllerLastTimeCheck(long time) {
        CommonPreferencesUtil.setLong("PREFERENCES_OUT_OF_STOCK_CONTROLLER_LAST_TIME_CHECK", time);
    }

    /**
     * Returns 0 when unset or after cleanLogin removed the key, which callers see as a check that
     * has never run.
     */
    public static long getOutOfStockControllerLastTimeCheck() {
        return CommonPreferencesUtil.getLong("PREFERENCES_OUT_OF_STOCK_CONTROLLER_LAST_TIME_CHECK", 0);
    }

    /**
     * Stores free text as given. Passing null is handed on to CommonPreferencesUtil unchanged.
     */
    public static void setAdditionalDataInNote(String text) {
        CommonPreferencesUtil.setString("PREFERENCES_ADDITIONAL_DATA_IN_NOTE", text);
    }

    /**
     * Null, not an empty string, when nothing was saved, so callers must check for null as well as
     * for empty text.
     */
    public static String getAdditionalDataInNote() {
        return CommonPreferencesUtil.getString("PREFERENCES_ADDITIONAL_DATA_IN_NOTE", null);
    }

    /**
     * Horizontal origin offset for label printing. The getter applies its default only while
     * nothing is stored.
     */
    public static void setLabelPrinterOffsetOriginX(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X", value);
    }

    /**
     * Returns 20 until a value is saved. The Y offset uses 45 and the maximum width 728; each
     * default applies only on devices that never stored the key.
     */
    public static int getLabelPrinterOffsetOriginX() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X", 20);
    }

    public static void setLabelPrinterOffsetOriginY(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y", value);
    }

    /**
     * Returns 45 when unset. No range check is applied, so a negative stored value is returned as
     * it is.
     */
    public static int getLabelPrinterOffsetOriginY() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y", 45);
    }

    public static void setLabelPrinterMaxWidthPx(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX", value);
    }

    /**
     * Returns 728 when unset. The value is not checked against any printer limit here.
     */
    public static int getLabelPrinterMaxWidthPx() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX", 728);
    }

    public static void setLabelPrinterProgrammingLanguage(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE", value);
    }

    /**
     * Returns the HYBRID_XML_ZPL constant when unset. Unlike several getters below, the stored int
     * is not passed through AnnotationUtils, so any stored number comes back unchanged.
     */
    public static int getLabelPrinterProgrammingLanguage() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE", ZebraPrinterProgrammingLanguage.HYBRID_XML_ZPL);
    }

    // BRANDS

    public static void turnOffFilteringForBrands() {
        // Removes the filter string and the default-selection flag in one editor, so afterwards
        // existsKeyDefaultBrandSelected reports false and getBrandsFilter returns null. apply()
        // updates the in-memory values at once and writes to disk in the background.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_BRANDS_FILTER")
                .remove("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER")
                .apply();
    }

    /**
     * Writing either value creates the key, so existsKeyDefaultBrandSelected becomes true even
     * when false is stored.
     */
    public static void setHasDefaultBrandSelected(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER", value);
    }

    /**
     * Tells "never set" apart from a stored false. hasDefaultBrandSelected returns false in both
     * cases; this returns true as soon as the key exists, whatever its value.
     */
    public static boolean existsKeyDefaultBrandSelected() {
        return CommonPreferencesUtil.hasPreference("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER");
    }

    /**
     * Returns false both when the key is missing and when false is stored; use
     * existsKeyDefaultBrandSelected to tell the two apart.
     */
    public static boolean hasDefaultBrandSelected() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_HAS_DEFAULT_BRANDS_FILTER", false);
    }

    /**
     * Expects the comma-joined id string that saveBrandsFilter builds, for example "3,7". The
     * string is stored as given without checks.
     */
    public static void setBrandsFilter(String ids) {
        CommonPreferencesUtil.setString("PREFERENCES_BRANDS_FILTER", ids);
    }

    /**
     * Raw comma-joined ids, or null when unset or after turnOffFilteringForBrands removed the key.
     */
    public static String getBrandsFilter() {
        return CommonPreferencesUtil.getString("PREFERENCES_BRANDS_FILTER", null);
    }

    /**
     * Splits the stored string on commas and parses every piece with Integer.valueOf, so each
     * piece must be a plain integer. "3,7" gives {3, 7}. A null or empty stored value gives an
     * empty set, never null. No database lookup is made here, unlike in
     * getBrandsFilterAsStringList.
     */
    public static HashSet<Integer> getBrandsFilterAsSet() {
        String brandIds = getBrandsFilter();
        HashSet<Integer> brandIdsSet = new HashSet<>();
        if (!CommonStringUtils.isEmpty(brandIds)) {
            String[] ids = brandIds.split(",");
            for (String id : ids) {
                brandIdsSet.add(Integer.valueOf(id));
            }
        }
        return brandIdsSet;
    }

    /**
     * Rebuilds the comma list, keeping only pieces that parse as ints and exist as rows in the
     * brands table, so ids of brands no longer stored drop out. Example: stored "3,x,7" where only
     * brand 3 exists yields "3". A comma goes in only between kept ids, so the result never starts
     * or ends with one. Each piece costs one database lookup.
     */
    public static String getBrandsFilterAsStringList() {
        String brandIds = getBrandsFilter();
        StringBuilder sb = new StringBuilder();
        if (!CommonStringUtils.isEmpty(brandIds)) {
            String[] ids = brandIds.split(",");
            for (String id : ids) {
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

    /**
     * Maps each valid id to its brand name from the database and joins the names with ", ". Pieces
     * that do not parse, and ids whose name comes back null or empty, are skipped. Example: "3,7"
     * with names A and B gives "A, B"; an empty filter gives "".
     */
    public static String getBrandsFilterNameAsStringList() {
        String brandIds = getBrandsFilter();
        StringBuilder sb = new StringBuilder();
        if (!CommonStringUtils.isEmpty(brandIds)) {
            String[] ids = brandIds.split(",");
            for (String id : ids) {
                if (CommonNumberUtils.isValidInt(id)) {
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
     * Joins the ids with commas in list order, so [3, 7] is stored as "3,7". An empty list stores
     * "", while a null list passes null; both read back as an empty set from getBrandsFilterAsSet.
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

            setBrandsFilter(sb.toString());
        } else {
            setBrandsFilter(null);
        }
    }

    // last search config

    public static void setLastSearchConfigForHistory(String value) {
        // Stores the raw string that ModelLastSearchConfig parses. Its format is not checked here.
        CommonPreferencesUtil.setString("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION", value);
    }

    public static ModelLastSearchConfig getLastSearchConfigForHistory(Context context) {
        // Builds a new model from the raw string on each call. The string is null when nothing was
        // saved; how null is handled is up to the model's constructor.
        return new ModelLastSearchConfig(context, CommonPreferencesUtil.getString("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION", null));
    }

    /**
     * Only switches the feature; the saved search itself lives under the separate configuration
     * key.
     */
    public static void setEnabledLastSearchConfigForHistory(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED", value);
    }

    /**
     * Defaults to true, so remembering the last history search is on until a user turns it off.
     */
    public static boolean hasEnabledLastSearchConfigForHistory() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED", true);
    }

    // history of orders columns

    public static void setOrderHistoryColumnsConfig(String value) {
        // Same key that both getters below read; one returns the raw string, the other wraps it in
        // a model.
        CommonPreferencesUtil.setString("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG", value);
    }

    public static String getOrderHistoryColumnsConfig() {
        return CommonPreferencesUtil.getString("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG", null);
    }

    /**
     * Builds a fresh model from the stored string, which is null when unset, on every call, so
     * changes made to a returned model are not saved until the setter runs again.
     */
    public static ModelOrderHistoryColumnsConfig getOrderHistoryColumnsConfigAsModel() {
        return new ModelOrderHistoryColumnsConfig(CommonPreferencesUtil.getString("PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG", null));
    }

    // quick collect

    public static boolean isKdsQuickCollectEnabled() {
        // Reads false when unset; hasKdsQuickCollectEnabledKey tells "unset" apart from a stored
        // false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT", false);
    }

    /**
     * Checks the shared preferences directly instead of through a typed getter, so it reports
     * whether the key exists regardless of the stored value.
     */
    public static boolean hasKdsQuickCollectEnabledKey() {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_KDS_QUICK_COLLECT");
    }

    /**
     * Removing the key sets isKdsQuickCollectEnabled back to its default false and makes
     * hasKdsQuickCollectEnabledKey return false.
     */
    public static void clearKdsQuickCollectEnabled() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_KDS_QUICK_COLLECT").apply();
    }

    /**
     * Checks if only the grid food summary type can be displayed for the given view type
     *
     * @param viewType type of a view
     * @return true if we can display grid food summary type only, false otherwise
     */
    public static boolean canDisplayOnlyGridFoodSummaryType(String viewType, Context ctx) {
        // Only the view type is consulted; the context is not used. The answer is true only for
        // the exact string "FOOD_SUMMARY".
        return isFoodSummaryViewType(viewType);
    }

    /**
     * Check if the quick collect should be displayed in the current view
     *
     * @return true if quick collect should be displayed
     */
    public static boolean canDisplayQuickCollect(String viewType, Context ctx) {
        // Needs both a quick-collect variant (list, grid, grid with categories or columns) and a
        // landscape screen. "LIST_VERTICAL_QUICK_COLLECT" gives true in landscape and false in
        // portrait; any other view type gives false either way.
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
        // Same shape as canDisplayQuickCollect for the food-summary variants: one of four view
        // types plus a landscape screen. Plain "FOOD_SUMMARY" is not among the four, although
        // isAnyFoodSummaryViewType counts it.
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
        // Only "GRID_VIEW_ORDER_SUMMARY" qualifies, and even then only in landscape.
        return isGridViewTypeWithOrderSummary(viewType)
                && CommonScreenUtils.isLandscape(ctx);
    }

    /**
     * The stored int, or EXPAND when unset, passes through
     * AnnotationUtils.getQuickCollectDesignRowType, so callers get that method's result rather
     * than the raw stored number.
     */
    public static int getQuickCollectDesignRowType() {
        return AnnotationUtils.getQuickCollectDesignRowType(CommonPreferencesUtil.getInt("PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE", QuickCollectDesignRowType.EXPAND));
    }

    /**
     * Stored as given; the getter above normalises it on read.
     */
    public static void setQuickCollectDesignRowType(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE", value);
    }

    /**
     * The panel width is a percentage, accepted only from 10 to 80 inclusive.
     */
    public static int getQuickCollectPanelWidth() {
        // Values outside the range, including 0 and negatives, read as 40: a stored 85 gives 40, a
        // stored 25 gives 25. The setter does not clamp, so the raw value stays stored and is
        // corrected again on every read.
        int result = CommonPreferencesUtil.getInt("PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH", 40);
        if (result < 10 || result > 80) {
            result = 40;
        }
        return result;
    }

    /**
     * Turns the range-checked percentage into a fraction with float division: 40 gives 0.4f and 25
     * gives 0.25f, always between 0.1f and 0.8f.
     */
    public static float getQuickCollectPanelWidthAsFloat() {
        return getQuickCollectPanelWidth() / 100f;
    }

    /**
     * Any int is accepted here; the getter enforces the 10 to 80 range when reading.
     */
    public static void setQuickCollectPanelWidth(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH", value);
    }

    /**
     * True only when delivery, collection and in-store are each enabled for the panel. With the
     * defaults (delivery false, collection true, in-store false) it is false on a fresh install.
     */
    public static boolean canDisplayQuickCollectAllOrderTypes() {
        return (canDisplayQuickCollectOrderDelivery() && canDisplayQuickCollectOrderCollection() && canDisplayQuickCollectOrderInStore());
    }

    /**
     * Reads false when unset, unlike canDisplayOrderDelivery for the main list, which defaults to
     * true.
     */
    public static boolean canDisplayQuickCollectOrderDelivery() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY", false);
    }

    public static void setCanDisplayQuickCollectOrderDelivery(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY", value);
    }

    /**
     * The only quick-collect order type that defaults to true, so on a fresh install the panel
     * shows collection orders alone.
     */
    public static boolean canDisplayQuickCollectOrderCollection() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION", true);
    }

    public static void setCanDisplayQuickCollectOrderCollection(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION", value);
    }

    /**
     * Reads false when unset, as delivery does.
     */
    public static boolean canDisplayQuickCollectOrderInStore() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE", false);
    }

    public static void setCanDisplayQuickCollectOrderInStore(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE", value);
    }

    // driver status

    public static void setKdsDriverStatus(boolean value) {
        // Master switch for the driver status feature; the sub-options below keep their own values
        // whether it is on or off.
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS", value);
    }

    /**
     * Reads false when unset, so the feature is off until enabled, while the initials, icon and
     * filter options below default to true.
     */
    public static boolean isKdsDriverStatus() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS", false);
    }

    public static void setKdsDriverStatusDriverInitials(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS", value);
    }

    /**
     * Defaults to true, so initials show as soon as the main driver status flag is turned on.
     */
    public static boolean isKdsDriverStatusDriverInitials() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS", true);
    }

    public static void setKdsDriverStatusDisplayIcon(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON", value);
    }

    /**
     * Defaults to true, like the initials option.
     */
    public static boolean isKdsDriverStatusDisplayIcon() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON", true);
    }

    public static void setKdsDriverStatusFilterEvents(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS", value);
    }

    /**
     * Defaults to true.
     */
    public static boolean isKdsDriverStatusFilterEvents() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS", true);
    }

    /**
     * Stored as a long with no unit conversion.
     */
    public static void setKdsDriverStatusUpdateInterval(long value) {
        CommonPreferencesUtil.setLong("PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL", value);
    }

    /**
     * Returns 1 when unset. The value is not scaled to any time unit here; callers decide the
     * unit.
     */
    public static long getKdsDriverStatusUpdateInterval() {
        return CommonPreferencesUtil.getLong("PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL", 1);
    }

    /**
     * A null or empty set is stored as null rather than "[]", so the getter later returns null
     * instead of an empty set.
     */
    public static void setKdsDriverStatusSelectedDriverIds(ArraySet<Integer> ids) {
        // Serialises the ids as a JSON array string, so {4, 9} becomes "[4,9]", in the set's
        // iteration order.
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

    /**
     * Returns null when nothing is stored or the JSON fails to parse, and a set otherwise.
     */
    public static ArraySet<Integer> getKdsDriverStatusSelectedDriverIds() {
        // Read as a JSON array string produced by the setter.
        String value = CommonPreferencesUtil.getString("PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS", null);
        ArraySet<Integer> result = null;
        if (!CommonStringUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                result = new ArraySet<>();
                for (int i = 0; i < array.length(); i++) {
                    // optInt falls back to -1 for entries that are not numbers, and those are
                    // skipped, so "[4,\"x\",9]" gives {4, 9}. A stored id of -1 is dropped the
                    // same way.
                    Integer id = array.optInt(i, -1);
                    if (id != -1) {
                        result.add(id);
                    }
                }
            } catch (JSONException ex) {
                // Parse errors are logged and reported through CrashUtils, and result stays null,
                // so a broken value reads the same as an unset one.
                Timber.e(ex);
                CrashUtils.recordError(ex);
            }
        }
        return result;
    }

    /**
     * Each display flag below has its own key and defaults to false until a user turns it on.
     */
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

    /**
     * Stored as given; the getter normalises it through AnnotationUtils.
     */
    public static void setTimeShiftType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_TIME_SHIFT_TYPE", type);
    }

    /**
     * The stored type, or TIME_OF_THE_DEVICE when unset, passes through
     * AnnotationUtils.getTimeShiftType before it is returned.
     */
    public static int getTimeShiftType() {
        return AnnotationUtils.getTimeShiftType(CommonPreferencesUtil.getInt("PREFERENCES_TIME_SHIFT_TYPE", TimeShiftType.TIME_OF_THE_DEVICE));
    }

    /**
     * Signed number of minutes; negative values are stored as they are.
     */
    public static void setTimeShiftMinutesDiff(int minutesDiff) {
        CommonPreferencesUtil.setInt("PREFERENCES_TIME_SHIFT_MINUTES_DIFF", minutesDiff);
    }

    /**
     * Returns 0 when unset, meaning no offset; getTimeShiftMinutesDiffInMins converts it.
     */
    public static int getTimeShiftMinutesDiff() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TIME_SHIFT_MINUTES_DIFF", 0);
    }

    // returns the shift in milliseconds
    public static long getTimeShiftMinutesDiffInMins() {
        // Multiplies by 60000L so the product is a long: 90 minutes gives 5,400,000 and -30 gives
        // -1,800,000, with no int overflow for large offsets.
        return getTimeShiftMinutesDiff() * 60000L;
    }

    public static void setKdsDisplayItemDescription(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ITEM_DESCRIPTION", value);
    }

    /**
     * Reads false when unset.
     */
    public static boolean canKdsDisplayItemDescription() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ITEM_DESCRIPTION", false);
    }

    public static void setKdsDisplayPickupTime(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_PICKUP_TIME", value);
    }

    /**
     * Reads false when unset.
     */
    public static boolean canKdsDisplayPickupTime() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_PICKUP_TIME", false);
    }

    public static void setScrollLimitationForList(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_SCROLL_LIMITATION_FOR_LIST", value);
    }

    /**
     * Returns 500 when unset; no range check is applied, so 0 or a negative stored value comes
     * back as it is.
     */
    public static int getScrollLimitationForList() {
        return CommonPreferencesUtil.getInt("PREFERENCES_SCROLL_LIMITATION_FOR_LIST", 500);
    }

    public static void setKdsDisplayUnfinishedOrderButtons(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS", value);
    }

    /**
     * Defaults to true.
     */
    public static boolean isKdsDisplayUnfinishedOrderButtons() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS", true);
    }

    public static void setEnableGroupingOfFutureOrders(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS", value);
    }

    /**
     * Defaults to true, so future orders are grouped until a user turns it off.
     */
    public static boolean hasEnabledGroupingOfFutureOrders() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS", true);
    }

    public static void setKdsDisplayScrollbar(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_SCROLLBAR", value);
    }

    /**
     * Defaults to true.
     */
    public static boolean isKdsDisplayScrollbar() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_SCROLLBAR", true);
    }

    public static void setKdsDisplayStatisticsHeader(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER", value);
    }

    /**
     * Defaults to true.
     */
    public static boolean isKdsDisplayStatisticsHeader() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER", true);
    }

    public static void setKdsDisplayStatisticsHeaderForZeroValues(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES", value);
    }

    /**
     * Defaults to false while isKdsDisplayStatisticsHeader defaults to true, so on a fresh install
     * the header flag is on and this flag is off.
     */
    public static boolean isKdsDisplayStatisticsHeaderForZeroValues() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES", false);
    }

    public static void setKdsDisplayBottomTimeBar(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR", value);
    }

    /**
     * Defaults to true.
     */
    public static boolean isKdsDisplayBottomTimeBar() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR", true);
    }

    /**
     * Defaults to false, while hasTimeSlotsWithOrderUntil defaults to true; the two flags are
     * stored separately.
     */
    public static boolean isGroupByDeliveryTimeSlotsEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS", false);
    }

    public static void setGroupByDeliveryTimeSlotsEnabled(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS", value);
    }

    /**
     * Defaults to true, unlike the grouping flag above.
     */
    public static boolean hasTimeSlotsWithOrderUntil() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL", true);
    }

    public static void setTimeSlotsWithOrderUntil(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL", value);
    }

    public static void setKdsDisplayTitleHeader(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_DISPLAY_TITLE_HEADER", value);
    }

    /**
     * Defaults to true, so the title header shows until a user hides it.
     */
    public static boolean isKdsTitleHeaderVisible() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_DISPLAY_TITLE_HEADER", true);
    }

    public static void setScreenOrientation(int screenOrientationValue) {
        CommonPreferencesUtil.setInt("PREFERENCES_SCREEN_ORIENTATION", screenOrientationValue);
    }

    /**
     * Returns ScreenOrientation.FULL_USER when unset. The stored value is not passed through
     * AnnotationUtils, so any stored number comes back unchanged.
     */
    public static int getScreenOrientation() {
        return CommonPreferencesUtil.getInt("PREFERENCES_SCREEN_ORIENTATION", ScreenOrientation.FULL_USER);
    }

    /**
     * Label-printer copy of turnOffFilteringForBrands under separate keys; clearing one filter
     * leaves the other in place.
     */
    public static void turnOffLabelPrinterFilteringForBrands() {
        // Both keys are removed in one editor, so existsKeyLabelPrinterDefaultBrandSelected
        // returns false afterwards and getLabelPrinterBrandsFilter returns null.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER")
                .remove("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER")
                .apply();
    }

    /**
     * Writing either value creates the key, which is what
     * existsKeyLabelPrinterDefaultBrandSelected checks.
     */
    public static void setLabelPrinterHasDefaultBrandSelected(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER", value);
    }

    /**
     * True once the key exists, whatever its value; hasLabelPrinterDefaultBrandSelected cannot
     * tell "unset" from false.
     */
    public static boolean existsKeyLabelPrinterDefaultBrandSelected() {
        return CommonPreferencesUtil.hasPreference("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER");
    }

    /**
     * Returns false both when unset and when false is stored.
     */
    public static boolean hasLabelPrinterDefaultBrandSelected() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER", false);
    }

    /**
     * Stores a comma-joined id list, as built by saveLabelPrinterBrandsFilter.
     */
    public static void setLabelPrinterBrandsFilter(String brandServerId) {
        CommonPreferencesUtil.setString("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER", brandServerId);
    }

    /**
     * Raw comma-joined ids, or null when unset.
     */
    public static String getLabelPrinterBrandsFilter() {
        return CommonPreferencesUtil.getString("PREFERENCES_LABEL_PRINTER_BRANDS_FILTER", null);
    }

    /**
     * Same parsing as getBrandsFilterAsSet on the label-printer key: each comma-separated piece
     * must be a plain integer, and an empty or unset value gives an empty set.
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
     * Same database filtering as getBrandsFilterAsStringList: pieces that are not ints, or have no
     * row in the brands table, are left out, and commas go only between kept ids.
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
     * Joins the brand names of the stored ids with ", ", skipping pieces that do not parse and ids
     * whose name is null or empty.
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
     * Joins in list order with commas: [2, 5] stores "2,5". An empty list stores "" and a null
     * list passes null; both read back as an empty set.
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

    /**
     * Called at startup to drop every download flag left over from a previous run.
     */
    public static void resetOnStartup() {
        // Clears one flag per listed data type; types not in this list keep whatever flag they
        // had.
        setDownloadingStatus(false, DataType.ORDERS, DataType.MENU, DataType.USERS, DataType.ACCOUNT_SETTINGS, DataType.PAYMENT_TYPES, DataType.VENUES, DataType.TABLES, DataType.DISCOUNT_REASONS, DataType.COMPLAINT_TYPES, DataType.STOCK_LEVELS, DataType.TAGS, DataType.EKASA_PRINTER_SETTINGS, DataType.USER_SETTINGS_FROM_SETTINGS, DataType.API_USERS, DataType.LOGO_MANAGEMENT);
    }

    /**
     * Raw stored profile, or "NCP" when unset.
     */
    public static String getStateChangeProfile() {
        // The string passes through AnnotationUtils.getStateChangeProfile, so callers receive that
        // method's result rather than the raw stored text.
        String profile = CommonPreferencesUtil.getString("PREFERENCES_STATE_CHANGE_PROFILE", "NCP");
        return AnnotationUtils.getStateChangeProfile(profile);
    }

    public static void setStateChangeProfile(String profile) {
        CommonPreferencesUtil.setString("PREFERENCES_STATE_CHANGE_PROFILE", profile);
    }

    /**
     * Stored or default moment type, "AFTER_PREPARED" when unset.
     */
    public static String getPrintLabelMomentType() {
        // The three checks below compare against this normalised string, so with nothing stored
        // only isPrintLabelMomentTypeAfterPrepared is true.
        String type = CommonPreferencesUtil.getString("PREFERENCES_PRINT_LABEL_MOMENT_TYPE", "AFTER_PREPARED");
        return AnnotationUtils.getPrintLabelMomentType(type);
    }

    /**
     * Exact, case-sensitive comparison with the normalised moment type.
     */
    public static boolean isPrintLabelMomentTypeAfterCooked() {
        return getPrintLabelMomentType().equals("AFTER_COOKED");
    }

    public static boolean isPrintLabelMomentTypeAfterPrepared() {
        return getPrintLabelMomentType().equals("AFTER_PREPARED");
    }

    public static boolean isPrintLabelMomentTypeOnlyManuallyPrinting() {
        return getPrintLabelMomentType().equals("ONLY_MANUALLY_PRINTING");
    }

    /**
     * Stored as given; normalisation happens on read.
     */
    public static void setPrintLabelMomentType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_PRINT_LABEL_MOMENT_TYPE", type);
    }

    /**
     * Raw stored density, or "DPMM_8" when unset.
     */
    public static String getPrintDensityType() {
        // The string passes through AnnotationUtils.getPrintDensityType before it is returned.
        String type = CommonPreferencesUtil.getString("PREFERENCES_PRINT_DENSITY_TYPE", "DPMM_8");
        return AnnotationUtils.getPrintDensityType(type);
    }

    public static void setPrintDensityType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_PRINT_DENSITY_TYPE", type);
    }

    /**
     * Permissions come first and the stored choice only after them.
     */
    public static String getListType(UserPermissions permissions) {
        // Fixed priority: prep-and-pack, then pick-and-pack, then grid with order summary, and the
        // stored type is read only when none of these modes is enabled. A user with both pack
        // modes enabled always gets "PREP_AND_PACK".
        if (permissions.hasUserPrepPackModeEnabled()) {
            return "PREP_AND_PACK";
        } else if (permissions.hasUserPickPackModeEnabled()) {
            return "PICK_AND_PACK";
        } else if (permissions.hasUserGridViewWithOrderSummaryModeEnabled()) {
            return "GRID_VIEW_ORDER_SUMMARY";
        } else {

            // The stored type, "LIST_VERTICAL" when unset, is normalised by
            // AnnotationUtils.getListType; the null check below means a null from it is returned
            // to the caller unchanged.
            String type = AnnotationUtils.getListType(CommonPreferencesUtil.getString("PREFERENCES_LIST_TYPE", "LIST_VERTICAL"));
            // In cook-and-prepare mode the two pack views are not allowed, so a stored
            // "PICK_AND_PACK" or "PREP_AND_PACK" is replaced by "LIST_VERTICAL"; any other stored
            // type is kept.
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
        // Covers the four row-based types. Unlike isAnyListTypeForRowView it leaves out
        // "GRID_VIEW_WITH_CATEGORIES".
        return isListVerticalViewType(listType) ||
                isListVerticalFoodPlusFoodSummaryViewType(listType) ||
                isFoodSummaryViewType(listType) ||
                isListVerticalPlusQuickCollectViewType(listType);

    }

    /*
    * Types of views that have same processes/logic for Orders view as LIST_VERTICAL
    * */
    public static boolean isAnyListTypeForRowView(String listType) {
        // Adds "GRID_VIEW_WITH_CATEGORIES" to the four types from isAnyListType; its quick-collect
        // and food-summary forms are not included.
        return isListVerticalViewType(listType) ||
                isListVerticalFoodPlusFoodSummaryViewType(listType) ||
                isFoodSummaryViewType(listType) ||
                isListVerticalPlusQuickCollectViewType(listType) ||
                isGridViewWithCategoriesType(listType);
    }

    /**
     * Each single-type check from here on uses an exact, case-sensitive equals and returns false
     * for null.
     */
    public static boolean isListVerticalViewType(String listType) {
        return listType != null && listType.equals("LIST_VERTICAL");
    }

    public static boolean isListVerticalPlusQuickCollectViewType(String listType) {
        return listType != null && listType.equals("LIST_VERTICAL_QUICK_COLLECT");
    }

    /**
     * The four quick-collect variants for list, grid, grid with categories and columns.
     */
    public static boolean isAnyQuickCollectViewType(String listType) {
        // Null gives false before any comparison.
        return listType != null && (listType.equals("LIST_VERTICAL_QUICK_COLLECT") ||
                listType.equals("GRID_VIEW_QUICK_COLLECT") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT") ||
                listType.equals("COLUMNS_VIEW_QUICK_COLLECT"));
    }

    public static boolean isListVerticalFoodPlusFoodSummaryViewType(String listType) {
        return listType != null && listType.equals("LIST_VERTICAL_FOOD_SUMMARY");
    }

    /**
     * Five types: plain "FOOD_SUMMARY" plus the columns, grid, grid-with-categories and list
     * variants.
     */
    public static boolean isAnyFoodSummaryViewType(String listType) {
        // Null gives false before any comparison.
        return listType != null && (listType.equals("FOOD_SUMMARY") || listType.equals("COLUMNS_VIEW_FOOD_SUMMARY") ||
                listType.equals("GRID_VIEW_FOOD_SUMMARY") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY") ||
                listType.equals("LIST_VERTICAL_FOOD_SUMMARY"));
    }

    /**
     * Only the plain food-summary view; its panel variants are matched by
     * isAnyFoodSummaryViewType.
     */
    public static boolean isFoodSummaryViewType(String listType) {
        return listType != null && listType.equals("FOOD_SUMMARY");
    }

    /**
     * Seven types: "COLUMN_BLOCKS" plus every grid variant. The "COLUMNS" family is not included.
     */
    public static boolean isAnyGridColumnViewType(String listType) {
        // Null gives false before any comparison.
        return listType != null && (listType.equals("COLUMN_BLOCKS") ||
                listType.equals("GRID_VIEW_FOOD_SUMMARY") || listType.equals("GRID_VIEW_ORDER_SUMMARY") ||
                listType.equals("GRID_VIEW_QUICK_COLLECT") || listType.equals("GRID_VIEW_WITH_CATEGORIES") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY") ||
                listType.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT"));
    }

    /**
     * Matches only "COLUMN_BLOCKS", the plain grid; grid views with a side panel have their own
     * checks.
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

    /**
     * Only "COLUMNS"; its quick-collect and food-summary forms have separate checks.
     */
    public static boolean isColumnsViewType(String listType) {
        return listType != null && listType.equals("COLUMNS");
    }

    public static boolean isColumnsViewTypeWithQuickCollect(String listType) {
        return listType != null && listType.equals("COLUMNS_VIEW_QUICK_COLLECT");
    }

    public static boolean isColumnsViewTypeWithFoodSummary(String listType) {
        return listType != null && listType.equals("COLUMNS_VIEW_FOOD_SUMMARY");
    }

    /**
     * Only the exact string "TIME_SLOTS".
     */
    public static boolean isTimeSlotsViewType(String listType) {
        return listType != null && listType.equals("TIME_SLOTS");
    }

    public static boolean isPickPackViewType(String listType) {
        return listType != null && listType.equals("PICK_AND_PACK");
    }

    public static boolean isPrepPackViewType(String listType) {
        return listType != null && listType.equals("PREP_AND_PACK");
    }

    /**
     * No checking here; any string is stored and getListType normalises it when read.
     */
    public static void setListType(String listType) {
        CommonPreferencesUtil.setString("PREFERENCES_LIST_TYPE", listType);
    }

    /**
     * Raw stored type, "Normal" when unset.
     */
    public static String getDeadlineType() {
        // The string passes through AnnotationUtils.getDeadlineType before it is returned.
        String type = CommonPreferencesUtil.getString("PREFERENCES_DEADLINE_TYPE", "Normal");
        return AnnotationUtils.getDeadlineType(type);
    }

    public static void setDeadlineType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_DEADLINE_TYPE", type);
    }

    /**
     * Sorting type, LOWEST_DEADLINE when unset.
     */
    public static int getFoodSummarySortingType() {
        // The stored int passes through AnnotationUtils.getFoodSummarySortingType.
        int sortingType = CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_SORTING_TYPE", FoodSummarySortingType.LOWEST_DEADLINE);
        return AnnotationUtils.getFoodSummarySortingType(sortingType);
    }

    public static void setFoodSummarySortingType(int sortingType) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_SORTING_TYPE", sortingType);
    }

    /**
     * Food summary panel width as a percentage.
     */
    public static int getFoodSummaryPanelWidth() {
        // Same 10 to 80 rule as the quick-collect panel: 90 reads as 40 and 30 as 30.
        int panelWidth = CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH", 40);
        return panelWidth >= 10 && panelWidth <= 80? panelWidth : 40;
    }

    /**
     * Float division of the checked percentage: 40 gives 0.4f.
     */
    public static float getFoodSummaryPanelWidthAsFloat() {
        // Cast to float before dividing so 25 gives 0.25f instead of the integer result 0.
        return ((float) getFoodSummaryPanelWidth() / 100);
    }

    public static void setFoodSummaryPanelWidth(int width) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH", width);
    }

    /**
     * Quantity type, SINGLE_ITEM when unset.
     */
    public static int getPrintQuantityType() {
        // Normalised through AnnotationUtils; both checks below compare with this result, so with
        // nothing stored isPrintQuantityTypeAsSingleItem is true.
        int quantityType = CommonPreferencesUtil.getInt("PREFERENCES_PRINT_QUANTITY_TYPE", PrintQuantityType.SINGLE_ITEM);
        return AnnotationUtils.getPrintQuantityType(quantityType);
    }

    /**
     * True for the single-item mode, including the unset default.
     */
    public static boolean isPrintQuantityTypeAsSingleItem() {
        return getPrintQuantityType() == PrintQuantityType.SINGLE_ITEM;
    }

    public static boolean isPrintQuantityTypePerQuantity() {
        return getPrintQuantityType() == PrintQuantityType.QUANTITY_OF_ITEM;
    }

    public static void setPrintQuantityType(int quantityType) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINT_QUANTITY_TYPE", quantityType);
    }

    /**
     * Connection type, WIFI when unset.
     */
    public static int getPrintConnectionType() {
        // Normalised through AnnotationUtils; arePrinterDataAvailable uses this value to decide
        // which address data must be present.
        int connectionType = CommonPreferencesUtil.getInt("PREFERENCES_PRINT_CONNECTION_TYPE", PrintConnectionType.WIFI);
        return AnnotationUtils.getPrintConnectionType(connectionType);
    }

    public static void setPrintConnectionType(int connectionType) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINT_CONNECTION_TYPE", connectionType);
    }

    /**
     * Raw stored value, "UNLIMITED" when unset.
     */
    public static String getMaxOrdersType() {
        String type = CommonPreferencesUtil.getString("PREFERENCES_MAX_ORDERS_TYPE", "UNLIMITED");
        return AnnotationUtils.getMaxOrdersType(type);
    }

    public static void setMaxOrdersType(String type) {
        CommonPreferencesUtil.setString("PREFERENCES_MAX_ORDERS_TYPE", type);
    }

    /**
     * Tags are stored by server id, not by name.
     */
    public static void setTagFilter(ArrayList<String> tags) {
        // A null or empty list stores null. Otherwise names with no matching database row are
        // skipped, so if none match, "" is stored.
        if (tags != null && !tags.isEmpty()) {
            StringBuilder serverIds = new StringBuilder();
            // for every tagName selected, we search for its serverId
            for (String tagName: tags) {
                // One database lookup per name, in list order.
                Tag tag = DatabaseUtils.getInstance().getTagEntityDAO().getByTagName(tagName);
                if (tag != null) {
                    if (serverIds.length() > 0) {
                        serverIds.append("|");
                    }
                    serverIds.append(tag.getServerId());
                }
            }
            // Ids joined with "|" in list order: names A and B with server ids 12 and 15 store
            // "12|15".
            CommonPreferencesUtil.setString("PREFERENCES_TAG_FILTER", serverIds.toString());
        } else {
            // Null clears the filter value through CommonPreferencesUtil, so getTagFilter returns
            // an empty list.
            CommonPreferencesUtil.setString("PREFERENCES_TAG_FILTER", null);
        }
    }

    /**
     * Reverse of setTagFilter: "12|15" gives [12, 15], and an unset value gives an empty list,
     * never null.
     */
    public static ArrayList<Integer> getTagFilter() {
        String storedTagInfo = CommonPreferencesUtil.getString("PREFERENCES_TAG_FILTER", null);
        ArrayList<Integer> tags = new ArrayList<>();
        // The split uses an escaped pipe because split takes a regular expression, and a limit of
        // -1 so trailing empty pieces are kept; "12|" gives "12" and "", and the empty piece is
        // skipped below.
        if (!CommonStringUtils.isEmpty(storedTagInfo)) {
            // we split by serverIds
            String[] serverIds = storedTagInfo.split("\\|", -1);
            if (serverIds.length > 0) {
                for (String serverId: serverIds) {
                    if (!CommonStringUtils.isEmpty(serverId)) {
                        // A piece that is not an integer is logged and skipped, so one bad entry
                        // does not drop the rest of the list.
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

    public static String getTagsAsString(Context context) {
        // Reads the stored ids, then looks each one up by server id.
        ArrayList<Integer> tagsIds = getTagFilter();
        String tagFilters = null;
        // Returns null when there is no context or no stored tag id, so the include-others text
        // never appears alone. Ids with no database row are skipped.
        if (context != null && tagsIds != null && !tagsIds.isEmpty()) {
            StringBuilder tagsString = new StringBuilder();
            for (Integer tagServerId: tagsIds) {
                // One database lookup per stored id.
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
                // The separator is added only when names are already present, so "include others"
                // can be the whole text when every id was missing from the database.
                if (tagsString.length() > 0) {
                    tagsString.append(", ");
                }
                tagsString.append(context.getString(R.string.tag_include_others_info));
            }

            // The joined names fill the placeholder of the filter_tags_active string resource,
            // giving the final message.
            tagFilters = context.getString(R.string.filter_tags_active, tagsString.toString());
        }

        return tagFilters;
    }

    /**
     * @return -  the names of the tags whose serverIds are stored in the tag filter, looked up in the local db
     */
    public static ArrayList<String> getTagNames() {
        // Parses the same "|"-joined string as getTagFilter but returns tag names.
        String storedTagInfo = CommonPreferencesUtil.getString("PREFERENCES_TAG_FILTER", null);
        ArrayList<String> tags = new ArrayList<>();
        if (!CommonStringUtils.isEmpty(storedTagInfo)) {
            // With limit -1 an empty trailing piece reaches Integer.parseInt, which throws; the
            // outer catch logs it and moves on, so "12|" yields only the name for id 12.
            String[] serverIds = storedTagInfo.split("\\|", -1);
            if (serverIds.length > 0) {
                for (String serverId: serverIds) {
                    try {
                        // A parse failure or lookup failure for one id is caught below without
                        // stopping the loop.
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

    /**
     * The number is stored as given; the parameter name gives it in hours.
     */
    public static void setLimitForOldOrders(int hours) {
        CommonPreferencesUtil.setInt("PREFERENCES_IGNORE_OLD_ORDERS", hours);
    }

    /**
     * Returns 0 when unset.
     */
    public static int getLimitForOldOrders() {
        return CommonPreferencesUtil.getInt("PREFERENCES_IGNORE_OLD_ORDERS", 0);
    }

    /**
     * Future-order handling, BY_VENUE when unset.
     */
    public static int getIgnoreFutureOrderType() {
        // Normalised through AnnotationUtils.getIgnoreFutureOrderType before it is returned.
        int type = CommonPreferencesUtil.getInt("PREFERENCES_IGNORE_FUTURE_ORDERS", IgnoreFutureOrderType.BY_VENUE);
        return AnnotationUtils.getIgnoreFutureOrderType(type);
    }

    public static void setIgnoreFutureOrderType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_IGNORE_FUTURE_ORDERS", type);
    }

    /**
     * Seconds, 10 when unset; the two helpers below convert to milliseconds.
     */
    public static int getInternetTimeout() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TIMEOUT", 10);
    }

    /**
     * Int multiplication: 10 gives 10,000.
     */
    public static int getInternetTimeoutInMs() {
        return getInternetTimeout() * 1000;
    }

    /**
     * Raises short timeouts to 30 seconds and keeps longer ones.
     */
    public static int getInternetTimeoutInMs30secOrMore() {
        // default to 30 seconds but if the setting is more than that gets that instead
        int timeoutInMs = getInternetTimeout() * 1000;
        // Only a positive product is compared: 10 seconds gives 30000 and 45 gives 45000. A zero
        // or negative setting, or a product that overflowed int into a non-positive number, falls
        // through to 30000.
        if (timeoutInMs > 0) {
            return timeoutInMs < 30000? 30000 : timeoutInMs;
        }
        return 30000;
    }

    public static void setInternetTimeout(int internetTimeout) {
        CommonPreferencesUtil.setInt("PREFERENCES_TIMEOUT", internetTimeout);
    }

    /**
     * Percentage, 100 when unset; no range check.
     */
    public static int getExpandSize() {
        return CommonPreferencesUtil.getInt("PREFERENCES_EXPAND_SIZE", 100);
    }

    /**
     * Float division: 100 gives 1.0f and 150 gives 1.5f.
     */
    public static float getExpandSizeAsFloat() {
        return ((float) getExpandSize() / 100);
    }

    public static void setExpandSize(int expandSize) {
        CommonPreferencesUtil.setInt("PREFERENCES_EXPAND_SIZE", expandSize);
    }

    /**
     * Seconds, 0 when unset.
     */
    public static int getCookTimeDefaultInterval() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COOK_TIME_DEFAULT_INTERVAL", 0);
    }

    /**
     * Only positive values count as set; 0 and negatives give false.
     */
    public static boolean hasCookTimeDefaultInterval() {
        return getCookTimeDefaultInterval() > 0;
    }

    /**
     * Int multiplication: 90 seconds gives 90,000.
     */
    public static int getCookTimeDefaultIntervalAsMs() {
        return getCookTimeDefaultInterval() * 1000;
    }

    public static void setCookTimeDefaultInterval(int coolTimeDefaultInterval) {
        CommonPreferencesUtil.setInt("PREFERENCES_COOK_TIME_DEFAULT_INTERVAL", coolTimeDefaultInterval);
    }

    /**
     * Seconds, 30 when unset.
     */
    public static int getInternetRefreshInterval() {
        return CommonPreferencesUtil.getInt("PREFERENCES_REFRESH_INTERVAL", 30);
    }

    /**
     * Widened to long before multiplying, so 30 gives 30,000L and very large settings do not
     * overflow.
     */
    public static long getInternetRefreshIntervalInMs() {
        return ((long) getInternetRefreshInterval()) * 1000;
    }

    public static void setInternetRefreshInterval(int internetRefreshInterval) {
        CommonPreferencesUtil.setInt("PREFERENCES_REFRESH_INTERVAL", internetRefreshInterval);
    }

    /**
     * The unset default 0 counts as never synced; cleanLogin removes the key and so makes this
     * false again.
     */
    public static boolean hasLastSync() {
        return getLastSyncDate() > 0;
    }

    /**
     * Time only for a sync made today, date and time otherwise.
     */
    public static String getLastSyncAsMessage() {
        // With nothing stored this is 0, the epoch, so callers should check hasLastSync first.
        long lastSyncDate = getLastSyncDate();
        Date syncDate = new Date(lastSyncDate);
        // Compared with the shifted clock that updateLastSyncForNow also uses, so "today" follows
        // the time-shift setting.
        Date currentDate = DateUtils.getShiftedDate();

        String lastSyncInfo;
        if (DateUtils.isSameDay(syncDate, currentDate)) {
            lastSyncInfo = DateUtils.formatTimeToShow(syncDate);
        } else {
            lastSyncInfo = DateUtils.formatDateTimeToShow(syncDate);
        }

        return lastSyncInfo;
    }

    /**
     * True once any result code other than ApiResponseType.UNDEFINED, the unset default, has been
     * stored.
     */
    public static boolean hasLastSyncCode() {
        return getLastSyncCode() != ApiResponseType.UNDEFINED;
    }

    // last sync result code
    public static int getLastSyncCode() {
        // Returns ApiResponseType.UNDEFINED when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_LAST_SYNC_AT_RESULT", ApiResponseType.UNDEFINED);
    }

    public static void setLastSyncCode(int sync_code) {
        CommonPreferencesUtil.setInt("PREFERENCES_LAST_SYNC_AT_RESULT", sync_code);
    }

    // last sync date
    public static long getLastSyncDate() {
        // Milliseconds since the epoch, 0 when unset or after cleanLogin.
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_SYNC_AT", 0);
    }

    /**
     * Records the current time on the shifted clock rather than System.currentTimeMillis.
     */
    public static void updateLastSyncForNow() {
        setLastSync(DateUtils.getShiftedDate());
    }

    /**
     * date must be non-null; its getTime() value in milliseconds is stored.
     */
    public static void setLastSync(Date date) {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_SYNC_AT", date.getTime());
    }

    // last full sync date
    public static void updateLastFullSyncForNow() {
        // Same shifted clock as updateLastSyncForNow, under a separate key.
        setLastFullSync(DateUtils.getShiftedDate());
    }

    /**
     * date must be non-null.
     */
    public static void setLastFullSync(Date date) {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_FULL_SYNC_AT", date.getTime());
    }

    /**
     * Returns 0 when unset or after cleanLogin.
     */
    public static long getLastFullSyncDate() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_FULL_SYNC_AT", 0);
    }
    // last delete date
    public static void setLastFullDelete() {
        // Current shifted time in milliseconds.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_FULL_DELETE_AT",
                DateUtils.getShiftedDate().getTime());
    }

    /**
     * Returns 0 when unset or after cleanLogin.
     */
    public static long getLastFullDeleteDate() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_FULL_DELETE_AT", 0);
    }

    /**
     * Returns 0 until setDeliveriesUpdatedAt(String) stores a value, and after cleanDB resets it.
     */
    public static long getDeliveriesUpdatedDate() {
        return CommonPreferencesUtil.getLong("PREFERENCES_DELIVERY_UPDATED_AT", 0);
    }

    /**
     * Expects a JSON object string from which one timestamp field is taken.
     */
    public static void setDeliveriesUpdatedAt(String lastUpdatedFrom) {
        // Every path stores something: a missing field, null or empty input, or JSON that fails to
        // parse all store 0. Example: {"last_updated_at":12345} stores 12345.
        long lastUpdatedAt = 0;
        if (!CommonStringUtils.isEmpty(lastUpdatedFrom)) {
            try {
                JSONObject j = new JSONObject(lastUpdatedFrom);
                // optLong gives 0 when the field is missing or not a number.
                lastUpdatedAt = j.optLong("last_updated_at", 0);
            } catch (JSONException e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }
        // Written after the parse attempt, so a failure still overwrites any older value with 0.
        CommonPreferencesUtil.setLong("PREFERENCES_DELIVERY_UPDATED_AT", lastUpdatedAt);
    }

    /**
     * The no-argument overload writes a different key, PREFERENCES_LAST_UPDATED_AT, with the
     * current shifted time; it does not change the value getDeliveriesUpdatedDate reads.
     */
    public static void setDeliveriesUpdatedAt() {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT",
                DateUtils.getShiftedDate().getTime());
    }


    // menu updated at
    public static void setMenuUpdatedAt() {
        // Current shifted time in milliseconds; the getter returns 0 until this runs.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_MENU",
                DateUtils.getShiftedDate().getTime());
    }

    /**
     * Returns 0 when unset.
     */
    public static long getMenuUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_MENU", 0);
    }

    // users updated at
    public static void setUsersUpdatedAt() {
        // Current shifted time in milliseconds.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_USERS",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getUsersUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_USERS", 0);
    }

    // tags updated at
    public static void setTagsUpdatedAt() {
        // Current shifted time in milliseconds.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_TAGS",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getTagsUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_TAGS", 0);
    }

    //api users updated at
    public static void setApiUsersUpdatedAt() {
        // Current shifted time in milliseconds.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_API_USERS",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getApiUsersUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_API_USERS", 0);
    }

    // deleting
    public static void cleanDB() {
        // Full wipe: account settings, menu items and users are cleared along with everything
        // else.
        cleanDB(true, true, true);
    }

    /**
     * The flags only choose which optional groups are cleared; the core tables are always emptied.
     */
    public static void cleanDB(boolean cleanAccounts, boolean cleanMenu, boolean cleanUsers) {
        // The tables from print requests through QA scan defects are emptied on every call,
        // whatever the flags.
        DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getDeliveryEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getOrderEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getFoodEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getFoodModifierEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getVenueEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getOrderNotificationEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getApiUserEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanPartnerLocationEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanItemEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanOrderEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanDefectEntityDAO().deleteAll();
        // Users and user-venue rows are kept when cleanUsers is false.
        if (cleanUsers) {
            DatabaseUtils.getInstance().getUserEntityDAO().deleteAll();
            DatabaseUtils.getInstance().getUserVenueEntityDAO().deleteAll();
        }
        // Account settings live in preferences, so they are removed through the common utility
        // rather than a DAO.
        if (cleanAccounts) {
            CommonAccountsSettingsUtils.removeAllAccountSettingPrefs();
        }
        // Menu items are kept when cleanMenu is false.
        if (cleanMenu) {
            DatabaseUtils.getInstance().getMenuItemEntityDAO().deleteAll();
        }


        // stop print
        PrinterController.stopAllProcessing();
        // Comes after printer processing is stopped; passing null stores 0 through the fallback
        // path of setDeliveriesUpdatedAt.
        setDeliveriesUpdatedAt(null);
    }

    // login
    public static boolean isLoggedUser() {
        // Both email and password must be present; a stored email alone does not count as logged
        // in.
        return CommonAccountsSettingsUtils.hasAccountEmail() && CommonAccountsSettingsUtils.hasAccountPassword();
    }

    /**
     * Logout clears credentials and session state but keeps display and printer settings.
     */
    public static void cleanLogin() {
        // Credentials are removed one field at a time through the common utility.
        CommonAccountsSettingsUtils.removeAccountSettingPrefs();
        CommonAccountsSettingsUtils.removeAccountSettingAccountId();
        CommonAccountsSettingsUtils.removeAccountSettingAccountPassword();
        CommonAccountsSettingsUtils.removeAccountSettingAccountPin();
        CommonAccountsSettingsUtils.removeAccountSettingAccountToken();
        CommonAccountsSettingsUtils.removeAccountSettingIsReefAccount();
        // Also drops the API URL, so getApiUrl falls back to its built-in default, the sync and
        // delete timestamps, so hasLastSync becomes false, plus the block-app flag and the
        // out-of-stock check time.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_API_URL")
                .remove("PREFERENCES_LAST_SYNC_AT")
                .remove("PREFERENCES_LAST_FULL_SYNC_AT")
                .remove("PREFERENCES_LAST_FULL_DELETE_AT")
                .remove("PREFERENCES_BLOCK_APP_IS_DISPLAYING")
                .remove("PREFERENCES_OUT_OF_STOCK_CONTROLLER_LAST_TIME_CHECK")
                .apply();
    }

    // time helper
    public static String getDBDateTimeOlderThan(int inDays) {
        // Cast to long before multiplying to avoid int overflow: 30 days is 2,592,000,000 ms,
        // above the int maximum of 2,147,483,647.
        long day = (long) inDays * 24 * 60 * 60 * 1000;
        // Uses the device clock, not the shifted date used by the sync setters.
        long dateAsLong = System.currentTimeMillis() - day;
        return DateUtils.formatDbDateTime(new Date(dateAsLong));
    }

    /**
     * Same calculation as a raw timestamp: one day before now is now minus 86,400,000.
     */
    public static long getDBDateTimeOlderThanAsLong(int inDays) {
        long day = (long) inDays * 24 * 60 * 60 * 1000;
        return (System.currentTimeMillis() - day);
    }


    /**
     * olderTime is a span in milliseconds subtracted from the device clock.
     */
    public static String getDBDateTimeOlderDelete(long olderTime) {
        long dateAsLong = System.currentTimeMillis() - olderTime;
        return DateUtils.formatDbDateTime(new Date(dateAsLong));
    }

    // printer
    public static boolean isLabelPrinterEnabled() {
        // Needs both the stored flag and valid connection data for the chosen connection type.
        // getValueForKey reports this combined result for the enabled key.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_PRINTER_ENABLED", false)
                && PreferencesUtil.arePrinterDataAvailable();
    }

    /**
     * The stored flag alone, without checking connection data.
     */
    public static boolean isLabelPrinterForceEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_PRINTER_ENABLED", false);
    }

    public static void setLabelPrinterEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_IS_PRINTER_ENABLED", enabled);
    }


    // connection type 0 needs wifi data, 2 needs bluetooth data, others need nothing
    public static boolean arePrinterDataAvailable() {
        // The connection type is read fresh on each comparison.
        if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.WIFI) {
            return arePrinterWifiDataValid();
        } else if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.BLUETOOTH) {
            return arePrinterBluetoothDataValid();
        }
        PreferencesUtil.getPrintConnectionType();
        return true;
    }

    /**
     * The IP must be non-empty and the port above 0; the port defaults to 0, so a printer that was
     * never configured fails this check.
     */
    public static boolean arePrinterWifiDataValid() {
        return !CommonStringUtils.isEmpty(getPrinterIpAddress()) && getPrinterPort() > 0;
    }

    /**
     * Only a non-empty address is required; its format is not checked.
     */
    public static boolean arePrinterBluetoothDataValid() {
        return !CommonStringUtils.isEmpty(getPrinterBluetoothAddress());
    }

    // printer - advanced
    public static boolean isReceiptPrinterApplyTagsForKitchenReceipt() {
        // The receipt printer options below each default to false, except printing deal content
        // with the same name, which defaults to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT", false);
    }

    public static void setReceiptPrinterApplyTagsForKitchenReceipt(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT", enabled);
    }

    public static boolean isReceiptPrinterPrintSignTimesToQuantityOfItem() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM", false);
    }

    public static void setReceiptPrinterPrintSignTimesToQuantityOfItem(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM", enabled);
    }

    public static boolean isReceiptPrinterPrintBlankLineAfterEachItem() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM", false);
    }

    public static void setReceiptPrinterPrintBlankLineAfterEachItem(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM", enabled);
    }

    public static boolean hasEnabledReceiptPrinterPrintDealContentWithSameName() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME", true);
    }

    public static void setReceiptPrinterPrintDealContentWithSameName(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME", enabled);
    }

    public static int getReceiptPrinterPrintModifiersPrice() {
        // Returns PRICE_HAS_ANY_VALUE when unset; not normalised.
        return CommonPreferencesUtil.getInt("PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE", ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE);
    }

    public static void setReceiptPrinterPrintModifiersPrice(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE", type);
    }

    // label printer
    public static int getLabelPrinterPrepAndPackCustomizeQrCodeXAxis() {
        // Defaults are 180 for the X axis, 200 for the barcode height and 5 for width scaling;
        // none of them is range-checked.
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS", 180);
    }
    public static void setLabelPrinterPrepAndPackCustomizeQrCodeXAxis(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS", value);
    }

    public static int getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT", 200);
    }

    public static void setLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT", value);
    }

    public static int getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING", 5);
    }

    public static void setLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING", value);
    }


    // port
    public static int getPrinterPort() {
        // Returns 0 when unset, which makes arePrinterWifiDataValid false.
        return CommonPreferencesUtil.getInt("PREFERENCES_PRINTER_PORT", 0);
    }

    public static void setPrinterPort(int port) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINTER_PORT", port);
    }

    // address
    public static String getPrinterIpAddress() {
        // Null when unset, which makes arePrinterWifiDataValid false.
        return CommonPreferencesUtil.getString("PREFERENCES_PRINTER_ADDRESS", null);
    }

    public static void setPrinterIpAddress(String address) {
        CommonPreferencesUtil.setString("PREFERENCES_PRINTER_ADDRESS", address);
    }


    // bluetooth address
    public static String getPrinterBluetoothAddress() {
        // Null when unset, which makes arePrinterBluetoothDataValid false.
        return CommonPreferencesUtil.getString("PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS", null);
    }

    public static void setPrinterBluetoothAddress(String address) {
        CommonPreferencesUtil.setString("PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS", address);
    }

    // kds settings
    public static String getPrefixForDeal() {
        // Empty string when unset; the item, note, description and order-note prefixes also
        // default to "".
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_DEAL", "");
    }

    public static void setPrefixForDeal(String prefixForDeal) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_DEAL", prefixForDeal);
    }

    public static String getPrefixForItem() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ITEM", "");
    }

    public static void setPrefixForItem(String prefixForItem) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ITEM", prefixForItem);
    }

    /**
     * Defaults to "+", unlike most prefixes.
     */
    public static String getPrefixForAddition() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ADDITION", "+");
    }

    public static String getPrefixForAdditionToPrint() {
        // Appends a space to a non-empty prefix so "+" prints as "+ ".
        String prefix = getPrefixForAddition();
        // An empty prefix becomes null, not "", so callers must check for null before
        // concatenating.
        if (!CommonStringUtils.isEmpty(prefix)) {
            prefix += " ";
        } else {
            prefix = null;
        }
        return prefix;
    }

    public static void setPrefixForAddition(String prefixForAddition) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ADDITION", prefixForAddition);
    }

    public static String getPrefixForIngredient() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_INGREDIENT", "-");
    }

    public static String getPrefixForIngredientToPrint() {
        // Same rule as the addition prefix: "-" becomes "- " and an empty prefix becomes null.
        String prefix = getPrefixForIngredient();
        if (!CommonStringUtils.isEmpty(prefix)) {
            prefix += " ";
        } else {
            prefix = null;
        }
        return prefix;
    }

    public static void setPrefixForIngredient(String prefixForIngredient) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_INGREDIENT", prefixForIngredient);
    }

    public static String getPrefixForItemNote() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE", "");
    }

    public static void setPrefixForItemNote(String prefixForItemNote) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE", prefixForItemNote);
    }

    public static String getPrefixForItemDescription() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION", "");
    }

    public static void setPrefixForItemDescription(String prefixForItemDescription) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION", prefixForItemDescription);
    }

    public static String getPrefixForOrderNote() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE", "");
    }

    public static void setPrefixForOrderNote(String prefixForOrderNote) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE", prefixForOrderNote);
    }


    public static int getFoodSummaryTypeAmountOfColumn() {
        // Defaults to 2 columns.
        return CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS", 2);
    }

    public static void setFoodSummaryTypeAmountOfColumn(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS", value);
    }

    public static int getColumnTypeColumn() {
        // Defaults to 3 columns for the columns view.
        return CommonPreferencesUtil.getInt("PREFERENCES_COLUMN_COLUMN", 3);
    }

    public static void setColumnTypeColumn(int cookTimeColumnType) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLUMN_COLUMN", cookTimeColumnType);
    }

    public static int getGridViewWithCategoriesColumns() {
        // Defaults to 3 columns, stored separately from the columns-view setting.
        return CommonPreferencesUtil.getInt("PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS", 3);
    }

    public static void setGridViewWithCategoriesColumns(int gridViewWithCategoriesColumns) {
        CommonPreferencesUtil.setInt("PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS", gridViewWithCategoriesColumns);
    }

    public static int getColumnTypeRow() {
        // Defaults to 2 rows.
        return CommonPreferencesUtil.getInt("PREFERENCES_COLUMN_ROW", 2);
    }

    public static void setColumnTypeRow(int rowCookTimeType) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLUMN_ROW", rowCookTimeType);
    }

    public static void setPinFunctionality(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_PIN_DATA_TYPE", type);
    }

    public static int getPinFunctionalityType() {
        // Returns PinDataType.NOTHING when unset; not normalised.
        return CommonPreferencesUtil.getInt("PREFERENCES_PIN_DATA_TYPE", PinDataType.NOTHING);
    }

    public static int getOrderIdentifierType() {
        // Returns OrderIdentifierType.COUNTER when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_ORDER_IDENTIFIER_TYPE", OrderIdentifierType.COUNTER);
    }

    public static void setOrderIdentifierType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_ORDER_IDENTIFIER_TYPE", type);
    }

    public static void setCourierStatusInfoType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_COURIER_STATUS_INFO_TYPE", type);
    }

    public static int getCourierStatusInfoType() {
        // Returns ESTIMATED_ARRIVAL_AT when unset; the sorting type below uses the constant of the
        // same name from its own annotation.
        return CommonPreferencesUtil.getInt("PREFERENCES_COURIER_STATUS_INFO_TYPE", CourierStatusInfoType.ESTIMATED_ARRIVAL_AT);
    }

    public static void setCourierStatusSortingType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_COURIER_STATUS_SORTING_TYPE", type);
    }

    public static int getCourierStatusSortingType() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COURIER_STATUS_SORTING_TYPE", CourierStatusSortingType.ESTIMATED_ARRIVAL_AT);
    }


    // KDS settings
    public static void setKdsHideTagEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_HIDE_TAG", enabled);
    }

    public static boolean isKdsHideTagEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_HIDE_TAG", false);
    }


    // KDS Order control settings
    public static void setPrepareOrderButtonEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON", enabled);
    }

    public static boolean isPrepareOrderButtonEnabled() {
        // Reads false when unset; the finish button below also defaults to false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON", false);
    }

    public static void setFinishOrderButtonEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON", enabled);
    }

    public static boolean isFinishOrderButtonEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON", false);
    }

    // KDS Cook time
    public static void setCookTimeFoodEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_COOK_TIME_FOOD", enabled);
    }

    public static boolean isCookTimeFoodEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_COOK_TIME_FOOD", false);
    }

    // app settings
    public static void setApiUrl(String setApiUrl) {
        // cleanLogin removes this key, so the getter falls back to its default after a logout.
        CommonPreferencesUtil.setString("PREFERENCES_API_URL", setApiUrl);
    }

    public static String getApiUrl() {
        // Falls back to the built-in default URL while unset.
        return CommonPreferencesUtil.getString("PREFERENCES_API_URL", "https://kds.service.example");
    }
    public static void setPrefGmailAccount(String prefAccountName) {
        CommonPreferencesUtil.setString("PREFERENCES_PREF_ACCOUNT_NAME", prefAccountName);
    }

    public static String getPrefGmailAccount() {
        // Null when unset.
        return CommonPreferencesUtil.getString("PREFERENCES_PREF_ACCOUNT_NAME", null);
    }

    public static void setAppLanguage(int language) {
        CommonPreferencesUtil.setInt("PREFERENCES_APP_LANGUAGE", language);
    }

    //region APP LANGUAGE
    public static int getAppLanguageAsInt () {
        // Raw stored value, ENGLISH when unset; getAppLanguage and the locale helper both start
        // from it.
        return CommonPreferencesUtil.getInt("PREFERENCES_APP_LANGUAGE", AppLanguage.ENGLISH);
    }

    public static int getAppLanguage() {
        // Normalised through CommonAnnotationUtils.getAppLanguagesType.
        return CommonAnnotationUtils.getAppLanguagesType(getAppLanguageAsInt());
    }

    public static String getAppLanguageAsLocaleValue() {
        // Maps the raw language int to its locale value through CommonAnnotationUtils.
        return  CommonAnnotationUtils.getAppLanguageValue(getAppLanguageAsInt());
    }
    //endregion

    //region PRINTER LANGUAGE
    public static void setPrinterLanguage(int language) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINTER_LANGUAGE", language);
    }

    public static int getPrinterLanguage() {
        // Stored separately from the app language, so printouts can use a different language; also
        // ENGLISH when unset.
        int templateID = CommonPreferencesUtil.getInt("PREFERENCES_PRINTER_LANGUAGE", AppLanguage.ENGLISH);
        return CommonAnnotationUtils.getAppLanguagesType(templateID);
    }
    //endregion

    //region LABEL PRINTER
    public static void setLabelPrinterSpeedOfPrinting(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING", (value));
    }

    public static int getLabelPrinterSpeedOfPrinting()  {
        // Returns SLOW when unset and is normalised through AnnotationUtils.
        return AnnotationUtils.getLabelPrinterSpeedOfPrinting(CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING", PrintLabelSpeedType.SLOW));
    }
    //endregion

    //region ORDER COLORS
    public static int getColorDealName () {
        // Every color getter returns -1 when unset; clearColors sets them back to that.
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DEAL_NAME", -1);
    }

    public static void setColorDealName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DEAL_NAME", color);
    }

    public static void setColorOrderRestaurantName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME",color);
    }

    public static int getColorOrderRestaurantName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME", -1);
    }

    public static void setColorOrderBrandName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_BRAND_NAME",color);
    }

    public static int getColorOrderBrandName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_BRAND_NAME", -1);
    }

    public static void setColorOrderCreatorName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_CREATOR_NAME", color);
    }

    public static int getColorOrderCreatorName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_CREATOR_NAME", -1);
    }

    public static void setColorOrderPickupTime(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_PICKUP_TIME",color);
    }

    public static int getColorOrderPickupTime() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_PICKUP_TIME", -1);
    }

    public static void setColorOrderNote(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ORDER_NOTE", color);
    }

    public static int getColorOrderNote() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ORDER_NOTE", -1);
    }

    public static int getColorDealNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DEAL_NOTE", -1);
    }

    public static void setColorDealNote(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DEAL_NOTE", color);
    }

    public static int getColorFoodName () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FOOD_NAME", -1);}

    public static void setColorFoodName(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FOOD_NAME", color);
    }

    public static int getColorAdditions () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_ADDITIONS", -1);}

    public static void setColorAdditions(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_ADDITIONS", color);
    }

    public static int getColorIngredients () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_INGREDIENTS", -1);}

    public static void setColorIngredients(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_INGREDIENTS", color);
    }

    public static int getColorFutureOrdersInfo () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FUTURE_ORDERS_INFO", -1);}

    public static void setColorFutureOrdersInfo(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FUTURE_ORDERS_INFO", color);
    }

    public static int getColorFoodNote () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FOOD_NOTE", -1);}

    public static void setColorFoodNote(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FOOD_NOTE", color);
    }

    public static int getColorFoodDescription () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_FOOD_DESCRIPTION", -1);}

    public static void setColorFoodDescription(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_FOOD_DESCRIPTION", color);
    }

    public static int getColorDelivery () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DELIVERY", -1);}

    public static void clearColors() {
        // One editor removes every color key in a single apply(), so all color getters return -1
        // again; the order-type and driver colors are included.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_COLOR_ORDER_RESTAURANT_NAME")
                .remove("PREFERENCES_COLOR_ORDER_BRAND_NAME")
                .remove("PREFERENCES_COLOR_ORDER_CREATOR_NAME")
                .remove("PREFERENCES_COLOR_ORDER_PICKUP_TIME")
                .remove("PREFERENCES_COLOR_ORDER_NOTE")
                .remove("PREFERENCES_COLOR_DEAL_NAME")
                .remove("PREFERENCES_COLOR_DEAL_NOTE")
                .remove("PREFERENCES_COLOR_FOOD_NAME")
                .remove("PREFERENCES_COLOR_ADDITIONS")
                .remove("PREFERENCES_COLOR_INGREDIENTS")
                .remove("PREFERENCES_COLOR_FOOD_NOTE")
                .remove("PREFERENCES_COLOR_FOOD_DESCRIPTION")
                .remove("PREFERENCES_COLOR_FUTURE_ORDERS_INFO")
                .remove("PREFERENCES_COLOR_DELIVERY")
                .remove("PREFERENCES_COLOR_COLLECTION")
                .remove("PREFERENCES_COLOR_INSTORE")
                .remove("PREFERENCES_COLOR_DRIVER")
                .apply();
    }

    public static void setColorDelivery(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DELIVERY", color);
    }

    public static int getColorCollection () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_COLLECTION", -1);}

    public static void setColorCollection(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_COLLECTION", color);
    }

    public static int getColorInStore () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_INSTORE", -1);}

    public static void setColorInStore(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_INSTORE", color);
    }

    public static int getColorDriver () {return CommonPreferencesUtil.getInt("PREFERENCES_COLOR_DRIVER", -1);}

    public static void setColorDriver(int color) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLOR_DRIVER", color);
    }
    //endregion

    //region ORDER FONT
    public static int getFontDealName () {
        // Each font getter has its own FontType default; the deal name, ingredients, food note,
        // description and driver fonts default to bold.
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_DEAL_NAME", FontType.MONTSERRAT_BOLD);
    }
    public static void setFontDealName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_DEAL_NAME", size);
    }

    public static int getFontOrderNote() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_NOTE", FontType.MONTSERRAT_MEDIUM);
    }

    public static int getFontOrderRestaurantName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_RESTAURANT_NAME", FontType.MONTSERRAT_MEDIUM);
    }

    public static int getFontOrderBrandName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_BRAND_NAME", FontType.MONTSERRAT_MEDIUM);
    }

    public static int getFontOrderCreatorName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_CREATOR_NAME", FontType.MONTSERRAT_MEDIUM);
    }

    public static int getFontOrderPickupTime() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ORDER_PICKUP_TIME", FontType.MONTSERRAT_MEDIUM);
    }

    public static void clearFonts() {
        // Removes every font key in one apply(), so each getter returns its own FontType default
        // again.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_FONT_ORDER_RESTAURANT_NAME")
                .remove("PREFERENCES_FONT_ORDER_BRAND_NAME")
                .remove("PREFERENCES_FONT_ORDER_CREATOR_NAME")
                .remove("PREFERENCES_FONT_ORDER_PICKUP_TIME")
                .remove("PREFERENCES_FONT_ORDER_NOTE")
                .remove("PREFERENCES_FONT_DEAL_NAME")
                .remove("PREFERENCES_FONT_DEAL_NOTE")
                .remove("PREFERENCES_FONT_FOOD_NAME")
                .remove("PREFERENCES_FONT_ADDITIONS")
                .remove("PREFERENCES_FONT_INGREDIENTS")
                .remove("PREFERENCES_FONT_FOOD_NOTE")
                .remove("PREFERENCES_FONT_FOOD_DESCRIPTION")
                .remove("PREFERENCES_FONT_FUTURE_ORDERS_INFO")
                .remove("PREFERENCES_FONT_DRIVER")
                .apply();
    }

    public static void setFontOrderRestaurantName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_RESTAURANT_NAME", size);
    }

    public static void setFontOrderBrandName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_BRAND_NAME", size);
    }

    public static void setFontOrderCreatorName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_CREATOR_NAME", size);
    }

    public static void setFontOrderPickupTime(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_PICKUP_TIME", size);
    }

    public static void setFontOrderNote(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ORDER_NOTE", size);
    }

    //region DEAL FONT
    public static int getFontDealNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_DEAL_NOTE", FontType.MONTSERRAT_MEDIUM);
    }
    public static void setFontDealNote(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_DEAL_NOTE", size);
    }
    //endregion

    //region FOOD FONT
    public static int getFontFoodName () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FOOD_NAME", FontType.MONTSERRAT_REGULAR);
    }
    public static void setFontFoodName(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FOOD_NAME", size);
    }

    public static int getFontAdditions () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_ADDITIONS", FontType.MONTSERRAT_REGULAR);
    }
    public static void setFontAdditions(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_ADDITIONS", size);
    }

    public static int getFontIngredients () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_INGREDIENTS", FontType.MONTSERRAT_BOLD);
    }
    public static void setFontIngredients(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_INGREDIENTS", size);
    }

    public static int getFontFoodNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FOOD_NOTE", FontType.MONTSERRAT_BOLD);
    }
    public static void setFontFoodNote(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FOOD_NOTE", size);
    }

    public static int getFontFoodDescription () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FOOD_DESCRIPTION", FontType.MONTSERRAT_BOLD);
    }
    public static void setFontFoodDescription(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FOOD_DESCRIPTION", size);
    }

    public static int getFontFutureOrdersInfo () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_FUTURE_ORDERS_INFO", FontType.MONTSERRAT_MEDIUM);
    }
    public static void setFontFutureOrdersInfo(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_FUTURE_ORDERS_INFO", size);
    }
    //endregion

    //region DRIVER FONT
    public static int getFontDriver () {
        return CommonPreferencesUtil.getInt("PREFERENCES_FONT_DRIVER", FontType.MONTSERRAT_BOLD);
    }
    public static void setFontDriver(int size) {
        CommonPreferencesUtil.setInt("PREFERENCES_FONT_DRIVER", size);
    }
    //endregion
    //endregion

    //region ORDER TEXT STYLE
    public static int getTextStyleDealName () {
        // Defaults to UPPER_CASE; the pickup time, deal note and most item fields default to
        // NORMAL.
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_DEAL_NAME", TextStyleType.UPPER_CASE);
    }
    public static void setTextStyleDealName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_DEAL_NAME", style);
    }

    public static void clearTextStyles() {
        // Removes every text-style key in one apply(), so each getter returns its own
        // TextStyleType default again.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME")
                .remove("PREFERENCES_TEXT_STYLE_ORDER_NOTE")
                .remove("PREFERENCES_TEXT_STYLE_DEAL_NAME")
                .remove("PREFERENCES_TEXT_STYLE_DEAL_NOTE")
                .remove("PREFERENCES_TEXT_STYLE_FOOD_NAME")
                .remove("PREFERENCES_TEXT_STYLE_ADDITIONS")
                .remove("PREFERENCES_TEXT_STYLE_INGREDIENTS")
                .remove("PREFERENCES_TEXT_STYLE_FOOD_NOTE")
                .remove("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION")
                .remove("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO")
                .remove("PREFERENCES_TEXT_STYLE_DRIVER")
                .apply();
    }

    public static void setTextStyleOrderRestaurantName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME", style);
    }
    public static int getTextStyleOrderRestaurantName() {
        // Defaults to UPPER_CASE, as do brand, creator, order note, food name and future-orders
        // info.
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME", TextStyleType.UPPER_CASE);
    }

    public static void setTextStyleOrderBrandName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME", style);
    }
    public static int getTextStyleOrderBrandName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME", TextStyleType.UPPER_CASE);
    }

    public static void setTextStyleOrderCreatorName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME", style);
    }
    public static int getTextStyleOrderCreatorName() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME", TextStyleType.UPPER_CASE);
    }

    public static void setTextStyleOrderPickupTime(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME", style);
    }
    public static int getTextStyleOrderPickupTime() {
        // Defaults to NORMAL, unlike the other order header fields.
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME", TextStyleType.NORMAL);
    }

    public static void setTextStyleOrderNote(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ORDER_NOTE", style);
    }
    public static int getTextStyleOrderNote() {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ORDER_NOTE", TextStyleType.UPPER_CASE);
    }

    public static int getTextStyleDealNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_DEAL_NOTE", TextStyleType.NORMAL);
    }
    public static void setTextStyleDealNote(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_DEAL_NOTE", style);
    }

    public static int getTextStyleFoodName () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FOOD_NAME", TextStyleType.UPPER_CASE);
    }
    public static void setTextStyleFoodName(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FOOD_NAME", style);
    }

    public static int getTextStyleAdditions () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_ADDITIONS", TextStyleType.NORMAL);
    }
    public static void setTextStyleAdditions(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_ADDITIONS", style);
    }

    public static int getTextStyleIngredients () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_INGREDIENTS", TextStyleType.NORMAL);
    }
    public static void setTextStyleIngredients(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_INGREDIENTS", style);
    }

    public static int getTextStyleFoodNote () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FOOD_NOTE", TextStyleType.NORMAL);
    }
    public static void setTextStyleFoodNote(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FOOD_NOTE", style);
    }

    public static int getTextStyleFoodDescription () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION", TextStyleType.NORMAL);
    }
    public static void setTextStyleFoodDescription(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION", style);
    }

    public static int getTextStyleFutureOrdersInfo () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO", TextStyleType.UPPER_CASE);
    }
    public static void setTextStyleFutureOrdersInfo(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO", style);
    }

    public static int getTextStyleDriver () {
        return CommonPreferencesUtil.getInt("PREFERENCES_TEXT_STYLE_DRIVER", TextStyleType.NORMAL);
    }
    public static void setTextStyleDriver(int style) {
        CommonPreferencesUtil.setInt("PREFERENCES_TEXT_STYLE_DRIVER", style);
    }
    //endregion

    //region DATE
    // On the first call the date is stored, but 0 is still returned.
    public static long getDbDateDeleteFoodAutomation () {
        long date = CommonPreferencesUtil.getLong("PREFERENCES_DB_DATE_DELETE_FOOD_AUTOMATION", 0L);
        // Later calls return the stored shifted-clock timestamp in milliseconds.
        if (date == 0L) {
            setDbDateDeleteFoodAutomation(DateUtils.getShiftedDate());
        }
        return date;
    }
    public static void setDbDateDeleteFoodAutomation(Date date) {
        // date must be non-null; its getTime() value is stored.
        CommonPreferencesUtil.setLong("PREFERENCES_DB_DATE_DELETE_FOOD_AUTOMATION", date.getTime());
    }

    //endregion

    //region DISPLAYED
    public static void setDisplayedRestoreSettings (boolean shouldUpdate) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAYED_RESTORE_SETTINGS", shouldUpdate);
    }

    public static boolean wasDisplayedRestoreSettings () {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAYED_RESTORE_SETTINGS", false);
    }
    //endregion

    //region MENU
    public static boolean shouldUpdateMenu() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_SHOULD_UPDATE_MENU", false);
    }

    public static void setShouldUpdateMenu(boolean shouldUpdate) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_SHOULD_UPDATE_MENU", shouldUpdate);
    }
    //endregion

    public static boolean canDisplayAllOrderTypes () {
        // Each of the three defaults to true, so this is true until one type is turned off, unlike
        // canDisplayQuickCollectAllOrderTypes.
        return  canDisplayOrderDelivery() && canDisplayOrderCollection() && canDisplayOrderStore();
    }

    public static boolean canDisplayOrderDelivery () {
        // Defaults to true, as collection and in-store do.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY", true);
    }

    public static void setCanDisplayOrderDelivery (boolean canDisplay) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY", canDisplay);
    }

    public static boolean canDisplayOrderCollection () {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION", true);
    }

    public static void setCanDisplayOrderCollection (boolean canDisplay) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION", canDisplay);
    }

    public static boolean canDisplayOrderStore () {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_ORDER_INSTORE", true);
    }

    public static void setCanDisplayOrderInStore(boolean canDisplayOrderInStore) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_ORDER_INSTORE", canDisplayOrderInStore);
    }

    public static boolean canNotifyNewOrdersBySound() {
        // The three new-order notification channels each default to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND", true);
    }

    public static void setNotifyNewOrdersBySound(boolean canNotifyNewOrdersBySound) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND", canNotifyNewOrdersBySound);
    }

    public static boolean canNotifyNewOrdersByTextInfo() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO", true);
    }

    public static void setNotifyNewOrdersByTextInfo(boolean canNotifyNewOrdersByTextInfo) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO", canNotifyNewOrdersByTextInfo);
    }

    public static boolean canNotifyNewOrdersByNotification() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION", true);
    }

    public static void setNotifyNewOrdersByNotification(boolean canNotifyNewOrdersByNotification) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION", canNotifyNewOrdersByNotification);
    }

    public static boolean canConvertDbKeysToSharedPrefs() {
        // Defaults to true, so convertDbPrefsToPrefs runs on the first call and sets this false
        // after a full pass. The key is not in getAllSettingsKeys, so removeAllPreferences does
        // not re-arm the conversion.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CONVERT_DB_KEYS_TO_SHARED_PREFS", true);
    }

    public static void setConvertDbKeysToSharedPrefs(boolean canConvertDbKeysToSharedPrefs) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CONVERT_DB_KEYS_TO_SHARED_PREFS", canConvertDbKeysToSharedPrefs);
    }

    public static boolean isBlockNavigationEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED", false);
    }

    public static void setBlockNavigationEnabled(boolean isBlockNavigationEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED", isBlockNavigationEnabled);
    }

    public static boolean isBlockNumberInFront() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_BLOCK_NUMBER_IN_FRONT", false);
    }

    public static void setBlockNumberInFront(boolean isBlockNumberInFront) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_BLOCK_NUMBER_IN_FRONT", isBlockNumberInFront);
    }

    public static int getGridViewBackgroundColor() {
        // Returns ColorsType.GreyLight when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_BLOCK_BACKGROUND_COLOR", ColorsType.GreyLight);
    }

    public static void setGridViewBackgroundColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_BLOCK_BACKGROUND_COLOR", resourceId);
    }

    public static void resetGridViewBackgroundColor(int defaultValueResourceId) {
        // Removing the key makes getGridViewBackgroundColor return GreyLight again.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_BLOCK_BACKGROUND_COLOR").apply();
    }

    public static int getColumnsViewBackgroundColor() {
        // Also GreyLight when unset, stored under its own key.
        return CommonPreferencesUtil.getInt("PREFERENCES_COLUMNS_VIEW_BACKGROUND_COLOR", ColorsType.GreyLight);
    }

    public static void setColumnsViewBackgroundColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLUMNS_VIEW_BACKGROUND_COLOR", resourceId);
    }

    public static boolean isShowingFutureOrdersEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED", false);
    }

    public static void setShowingFutureOrdersEnabled(boolean isShowingFutureOrdersEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED", isShowingFutureOrdersEnabled);
    }

    public static boolean canTagIncludeOthers() {
        // Reads false when unset; getTagsAsString adds the include-others text only when this is
        // true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_TAG_INCLUDE_OTHERS", false);
    }

    public static void setTagIncludeOthers(boolean tagIncludeOthers) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_TAG_INCLUDE_OTHERS", tagIncludeOthers);
    }

    public static boolean isAlarmForNewOrdersEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED", false);
    }

    public static void setAlarmForNewOrdersEnabled(boolean isAlarmForNewOrdersEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED", isAlarmForNewOrdersEnabled);
    }

    public static void setNotificationSound(int notificationSound) {
        CommonPreferencesUtil.setInt("PREFERENCES_NOTIFICATION_SOUND", notificationSound);
    }

    public static int getNotificationSound() {
        // Returns NotificationSound.DEFAULT when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_NOTIFICATION_SOUND", NotificationSound.DEFAULT);
    }

    public static void setNotificationSoundVolume(int progressValue) {
        CommonPreferencesUtil.setInt("PREFERENCES_NOTIFICATION_SOUND_VOLUME", progressValue);
    }

    public static int getNotificationSoundVolume() {
        // Returns -1 when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_NOTIFICATION_SOUND_VOLUME", -1);
    }

    public static float getNotificationSoundVolumeAsFloatValue() {
        // Divides by 10 as a float: 7 gives 0.7f, 10 gives 1.0f, and the unset -1 gives -0.1f.
        return (float) getNotificationSoundVolume() / 10;
    }

    public static void setFoodSummaryHeaderExpandOptions(int optionsId) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE", optionsId);
    }

    public static int getFoodSummaryHeaderExpandOptions() {
        // Returns EVERYTHING_EXPANDED when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE", FoodSummaryExpandType.EVERYTHING_EXPANDED);
    }

    public static void setWarningColors(ModelWarningColorsConfiguration warningColorsConfiguration) {
        // Serialises the model with convertToString and stores that string;
        // getWarningColorsAsConfiguration rebuilds a model from it.
        setWarningColors(warningColorsConfiguration.convertToString());
    }

    public static void setWarningColors(String warningColorsAsString) {
        // Stored as given; null is passed on to CommonPreferencesUtil.
        CommonPreferencesUtil.setString("PREFERENCES_WARNING_COLORS", warningColorsAsString);
    }

    public static String getWarningColors() {
        return CommonPreferencesUtil.getString("PREFERENCES_WARNING_COLORS", null);
    }

    public static ModelWarningColorsConfiguration getWarningColorsAsConfiguration() {
        // A new model is built on each call from the stored string, which is null when unset.
        return new ModelWarningColorsConfiguration(getWarningColors());
    }

    public static void setNameVsShortNameConfiguration(ModelNameVsShortNameConfiguration nameVsShortNameConfiguration) {
        // Same round trip as the warning colors: convertToString on write, constructor on read.
        setNameVsShortNameConfiguration(nameVsShortNameConfiguration.convertToString());
    }

    public static void setNameVsShortNameConfiguration(String nameVsShortNameAsString) {
        CommonPreferencesUtil.setString("PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION", nameVsShortNameAsString);
    }

    public static String getNameVsShortNameConfiguration() {
        return CommonPreferencesUtil.getString("PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION", null);
    }

    public static ModelNameVsShortNameConfiguration getNameVsShortNameAsConfiguration() {
        // A new model on each call from the stored string, null when unset.
        return new ModelNameVsShortNameConfiguration(getNameVsShortNameConfiguration());
    }

    public static boolean isBlockAppDisplaying() {
        // Reads false when unset; cleanLogin removes the key.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_BLOCK_APP_IS_DISPLAYING", false);
    }

    public static void setBlockAppDisplaying(boolean isBlockAppDisplaying) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_BLOCK_APP_IS_DISPLAYING", isBlockAppDisplaying);
    }

    public static boolean canDisplayLockScreenIcon() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN", false);
    }

    public static void setCanDisplayLockScreenIcon(boolean canDisplayLockScreenIcon) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN", canDisplayLockScreenIcon);
    }

    public static boolean canDisplayOrderNoteForDeliveryOrder() {
        // The three order-note flags default to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY", true);
    }

    public static void setCanDisplayOrderNoteForDeliveryOrder(boolean canDisplayOrderNoteForDeliveryOrder) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY", canDisplayOrderNoteForDeliveryOrder);
    }

    public static boolean canDisplayOrderNoteForCollectionOrder() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION", true);
    }

    public static void setCanDisplayOrderNoteForCollectionOrder(boolean canDisplayOrderNoteForCollectionOrder) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION", canDisplayOrderNoteForCollectionOrder);
    }

    public static boolean canDisplayOrderNoteForStoreOrder() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_STORE", true);
    }

    public static void setCanDisplayOrderNoteForStoreOrder(boolean canDisplayOrderNoteForStoreOrder) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_STORE", canDisplayOrderNoteForStoreOrder);
    }

    public static boolean hasReceiptPrinterCustomQrCodeTextEnabled() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED", false);
    }

    public static void setReceiptPrinterCustomQrCodeTextEnabled(boolean hasReceiptPrinterCustomQrCodeTextEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED", hasReceiptPrinterCustomQrCodeTextEnabled);
    }

    public static boolean hasReceiptPrinterCustomQrCodeTextValue() {
        // True for non-empty stored text; the enabled flag is a separate key, so callers may need
        // both.
        String receiptPrinterCustomQrCodeTextValue = getReceiptPrinterCustomQrCodeTextValue();
        return !CommonStringUtils.isEmpty(receiptPrinterCustomQrCodeTextValue);
    }

    public static String getReceiptPrinterCustomQrCodeTextValue() {
        return CommonPreferencesUtil.getString("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE", null);
    }

    public static void setReceiptPrinterCustomQrCodeTextValue(String customQrCodeTextValue) {
        CommonPreferencesUtil.setString("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE", customQrCodeTextValue);
    }

    public static int getReceiptPrinterCustomQrCodeTextDimension() {
        // Returns 256 when unset; the axis value below defaults to 130.
        return CommonPreferencesUtil.getInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION", 256);
    }

    public static void setReceiptPrinterCustomQrCodeTextDimension(int hasReceiptPrinterCustomQrCodeTextDimension) {
        CommonPreferencesUtil.setInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION", hasReceiptPrinterCustomQrCodeTextDimension);
    }

    public static int getReceiptPrinterCustomQrCodeTextAxisX() {
        // Returns 130 when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X", 130);
    }

    public static void setReceiptPrinterCustomQrCodeTextAxisX(int hasReceiptPrinterCustomQrCodeTextAxisX) {
        CommonPreferencesUtil.setInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X", hasReceiptPrinterCustomQrCodeTextAxisX);
    }

    public static int getUpdateDataTaskAttempt() {
        // Starts at 1 when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_UPDATE_DATA_TASK_ATTEMPT", 1);
    }

    public static void increaseUpdateDataTaskAttempt() {
        // Reads with the same default 1, so the first call stores 2 and each later call stores the
        // previous count plus 1.
        int currentAttemptCount = CommonPreferencesUtil.getInt("PREFERENCES_UPDATE_DATA_TASK_ATTEMPT", 1);
        setUpdateDataTaskAttempt(currentAttemptCount + 1);
    }

    public static void setUpdateDataTaskAttempt(int attemptCount) {
        // Lets callers reset the count, for example back to 1. The key is not in either key list,
        // so removeAllPreferences leaves it.
        CommonPreferencesUtil.setInt("PREFERENCES_UPDATE_DATA_TASK_ATTEMPT", attemptCount);
    }

    public static void setEnableTimelineSection(boolean isEnabledTimelineSection) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_TIMELINE_SECTION", isEnabledTimelineSection);
    }

    public static boolean isEnabledTimelineSection() {
        // Reads false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_TIMELINE_SECTION", false);
    }

    public static void setApplicationTrackingEnableApiTracking(boolean isApplicationTrackingEnableApiTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING", isApplicationTrackingEnableApiTracking);
    }

    public static boolean isApplicationTrackingEnabledApiTracking() {
        // API tracking and app tracking default to false; error and performance tracking default
        // to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING", false);
    }

    public static void setApplicationTrackingEnableAppTracking(boolean isApplicationTrackingEnableAppTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING", isApplicationTrackingEnableAppTracking);
    }

    public static boolean isApplicationTrackingEnabledAppTracking() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING", false);
    }

    public static void setApplicationTrackingEnableErrorTracking(boolean isApplicationTrackingEnableErrorTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING", isApplicationTrackingEnableErrorTracking);
    }

    public static boolean isApplicationTrackingEnabledErrorTracking() {
        // Defaults to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING", true);
    }

    public static void setApplicationTrackingEnablePerformanceTracking(boolean isApplicationTrackingEnablePerformanceTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING", isApplicationTrackingEnablePerformanceTracking);
    }

    public static boolean isApplicationTrackingEnabledPerformanceTracking() {
        // Defaults to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING", true);
    }

    public static void setApplicationDebuggingEnableLogging(boolean isApplicationDebuggingEnableLogging) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_DEBUGGING_ENABLE_LOGGING", isApplicationDebuggingEnableLogging);
    }

    public static boolean isApplicationDebuggingEnableLogging() {
        // Reads false when unset; the key is handled in getValueForKey.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_DEBUGGING_ENABLE_LOGGING", false);
    }

    public static int getAlarmForNewOrdersBackgroundColor() {
        // Returns ColorsType.BlueDark when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR", ColorsType.BlueDark);
    }

    public static void setAlarmForNewOrdersBackgroundColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR", resourceId);
    }

    public static void resetAlarmForNewOrdersBackgroundColor(int defaultValueResourceId) {
        // Removing the key makes the getter return BlueDark again.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR").apply();
    }

    public static int getAlarmForNewOrdersSoundVolume() {
        // Returns 10 when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME", 10);
    }

    public static float getAlarmForNewOrdersSoundVolumeAsFloatValue() {
        // Float division by 10: the unset 10 gives 1.0f and 5 gives 0.5f.
        return (float) getAlarmForNewOrdersSoundVolume() / 10;
    }

    public static void setAlarmForNewOrdersSoundVolume(int progressValue) {
        CommonPreferencesUtil.setInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME", progressValue);
    }

    public static int getAlarmForNewOrdersTextColor() {
        // Returns ColorsType.White when unset.
        return CommonPreferencesUtil.getInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR", ColorsType.White);
    }

    public static void setAlarmForNewOrdersTextColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR", resourceId);
    }

    public static void resetAlarmForNewOrdersTextColor(int defaultValueResourceId) {
        // Removing the key makes the getter return White again.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR").apply();
    }

    public static void setDisplayDebuggerInMenu(boolean isDisplayDebuggerInMenu) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_DEBUGGER_IN_MENU", isDisplayDebuggerInMenu);
    }

    public static boolean canDisplayDebuggerInMenu() {
        // Defaults to true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_DEBUGGER_IN_MENU", true);
    }

    // Maps a label item view type to its stored print setting
    public static boolean canLabelPrintInfo(int viewType) {
        // Each known label field has its own key and default; unknown types return false.
        if(viewType == LabelInfo.ORDER_HEADER) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_HEADER", true);
        } else if(viewType == LabelInfo.ORDER_TYPE) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_TYPE", false);
        } else if(viewType == LabelInfo.ORDER_NUMBER) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_NUMBER", true);
        } else if(viewType == LabelInfo.ORDER_COUNT_IN_QUANTITY) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY", true);
        } else if(viewType == LabelInfo.ORDER_PARTNER_SYSTEM_ID) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID", false);
        } else if(viewType == LabelInfo.ORDER_PUBLIC_SYSTEM_ID) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID", false);
        } else if(viewType == LabelInfo.ORDER_VENUE_NAME) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_VENUE_NAME", false);
        } else if(viewType == LabelInfo.ORDER_CUSTOMER_ADDRESS) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS", false);
        } else if(viewType == LabelInfo.ORDER_CUSTOMER_NAME) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME", false);
        } else if(viewType == LabelInfo.ORDER_TIME_DATE_TAKEN) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN", false);
        } else if(viewType == LabelInfo.ORDER_TIME_DATE_DEADLINE) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE", false);
        } else if(viewType == LabelInfo.ITEM_ADDITIONS) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ADDITIONS", true);
        } else if(viewType == LabelInfo.ITEM_INGREDIENTS) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_INGREDIENTS", true);
        } else if(viewType == LabelInfo.ITEM_DESCRIPTION) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_DESCRIPTION", true);
        } else if(viewType == LabelInfo.ITEM_NOTE) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_NOTE", true);
        } else if(viewType == LabelInfo.ITEM_ALLERGENS) {
            // The allergen default is read from SettingsUtils.canPrintAllergenOnLabels() on each
            // call, so while this key is unset the result follows that setting.
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ALLERGENS", SettingsUtils.canPrintAllergenOnLabels());
        } else if(viewType == LabelInfo.ORDER_IS_PAID) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_IS_PAID", false);
        } else if(viewType == LabelInfo.ORDER_PAYMENT_TYPE) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE", false);
        } else if(viewType == LabelInfo.ORDER_TOTAL_PRICE) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_TOTAL_PRICE", true);
        }
        // Reached only for a view type matched by none of the branches above.
        return false;
    }

    public static void canRevertAllLabelPrintInfo() {
        // Writes explicit values equal to the defaults in canLabelPrintInfo(int), so the two lists
        // must change together.
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_HEADER", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_TYPE", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_NUMBER", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_VENUE_NAME", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ADDITIONS", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_INGREDIENTS", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_DESCRIPTION", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_NOTE", true);
        // Because a value is stored, the allergen flag keeps the value it has now, and later
        // changes to SettingsUtils no longer affect it.
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ALLERGENS", SettingsUtils.canPrintAllergenOnLabels());
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_IS_PAID", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TOTAL_PRICE", true);
    }

    // Maps a label info type to the preference key that stores whether it is printed.
    public static void setCanLabelPrintInfo(int type, boolean value) {
        // Same type-to-key mapping as canLabelPrintInfo(int); an unknown type writes nothing.
        if (type == LabelInfo.ORDER_HEADER) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_HEADER", value);

        } else if (type == LabelInfo.ORDER_TYPE) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_TYPE", value);

        } else if (type == LabelInfo.ORDER_NUMBER) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_NUMBER", value);

        } else if (type == LabelInfo.ORDER_COUNT_IN_QUANTITY) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY", value);

        }  else if (type == LabelInfo.ORDER_PARTNER_SYSTEM_ID) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID", value);

        } else if (type == LabelInfo.ORDER_PUBLIC_SYSTEM_ID) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID", value);

        } else if (type == LabelInfo.ORDER_VENUE_NAME) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_VENUE_NAME", value);

        } else if (type == LabelInfo.ORDER_CUSTOMER_ADDRESS) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS", value);

        } else if (type == LabelInfo.ORDER_CUSTOMER_NAME) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME", value);

        }  else if (type == LabelInfo.ORDER_TIME_DATE_TAKEN) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN", value);

        } else if (type == LabelInfo.ORDER_TIME_DATE_DEADLINE) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE", value);

        } else if (type == LabelInfo.ITEM_ADDITIONS) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ADDITIONS", value);

        }  else if (type == LabelInfo.ITEM_INGREDIENTS) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_INGREDIENTS", value);

        }  else if (type == LabelInfo.ITEM_DESCRIPTION) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_DESCRIPTION", value);

        } else if (type == LabelInfo.ITEM_NOTE) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_NOTE", value);

        } else if (type == LabelInfo.ITEM_ALLERGENS) {

            // Stores the given value; once this key exists, the SettingsUtils default in
            // canLabelPrintInfo no longer applies.
            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ALLERGENS", value);

        } else if (type == LabelInfo.ORDER_IS_PAID) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_IS_PAID", value);

        } else if (type == LabelInfo.ORDER_PAYMENT_TYPE) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE", value);

        } else if (type == LabelInfo.ORDER_TOTAL_PRICE) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TOTAL_PRICE", value);

        }
    }

    /**
     * General reader used by the mapping methods; the caller supplies both the key and the
     * default.
     */
    public static boolean canLabelPrintInfo(String key, boolean def) {
        return CommonPreferencesUtil.getBoolean(key, def);
    }

    /**
     * General writer; the key is not checked against the known label keys.
     */
    public static void setCanLabelPrintInfo(String key, boolean value) {
        CommonPreferencesUtil.setBoolean(key, value);
    }


    /**
     * Wipes the known settings in one pass.
     */
    public static void removeAllPreferences() {
        // A single editor collects every removal so they are written together.
        final SharedPreferences.Editor editor = CommonPreferencesUtil.getSharedPrefs().edit();
        // Uses getAllSettingsKeys, not getSettingsKeys, so sync timestamps and the API URL are
        // removed too; keys in neither list are kept.
        for (String key : PreferencesUtil.getAllSettingsKeys()) {
            editor.remove(key);
        }
        // commit() writes before returning, unlike the apply() used by the clear helpers.
        editor.commit();
    }

    /**
     * The user-facing settings keys, with no sync or session state.
     */
    public static LinkedHashSet<String> getSettingsKeys() {
        // The list passes through CommonPreferencesUtil.appendGlobalPreferences, so the result
        // also holds whatever that adds. LinkedHashSet keeps this order and drops duplicates.
        // Unlike getAllSettingsKeys it leaves out the sync timestamps, the API URL and the
        // restore, menu-update and food-automation keys.
        return CommonPreferencesUtil.appendGlobalPreferences(new LinkedHashSet<>(Arrays.asList(
                "PREFERENCES_STATE_CHANGE_PROFILE",
                "PREFERENCES_TAG_FILTER",
                "PREFERENCES_IGNORE_OLD_ORDERS",
                "PREFERENCES_IGNORE_FUTURE_ORDERS",
                "PREFERENCES_TIMEOUT",
                "PREFERENCES_REFRESH_INTERVAL",
                "PREFERENCES_IS_PRINTER_ENABLED",
                "PREFERENCES_PRINTER_PORT",
                "PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS",
                "PREFERENCES_PRINTER_ADDRESS",
                "PREFERENCES_PIN_DATA_TYPE",
                "PREFERENCES_APP_LANGUAGE",
                "PREFERENCES_PRINTER_LANGUAGE",
                "PREFERENCES_KDS_HIDE_TAG",
                "PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON",
                "PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON",
                "PREFERENCES_COOK_TIME_FOOD",
                "PREFERENCES_PRINT_LABEL_MOMENT_TYPE",
                "PREFERENCES_PRINT_QUANTITY_TYPE",
                "PREFERENCES_PRINT_CONNECTION_TYPE",
                "PREFERENCES_PRINT_DENSITY_TYPE",
                "PREFERENCES_MAX_ORDERS_TYPE",
                "PREFERENCES_PREF_ACCOUNT_NAME",
                "PREFERENCES_LIST_TYPE",
                "PREFERENCES_DEADLINE_TYPE",
                "PREFERENCES_COLUMN_COLUMN",
                "PREFERENCES_COLUMN_ROW",
                "PREFERENCES_PRINT_DEVICE_TYPE",
                "PREFERENCES_EXPAND_SIZE",
                "PREFERENCES_COOK_TIME_DEFAULT_INTERVAL",
                "PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY",
                "PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION",
                "PREFERENCES_CAN_DISPLAY_ORDER_INSTORE",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION",
                "PREFERENCES_COLOR_ORDER_RESTAURANT_NAME",
                "PREFERENCES_COLOR_ORDER_BRAND_NAME",
                "PREFERENCES_COLOR_ORDER_CREATOR_NAME",
                "PREFERENCES_COLOR_ORDER_PICKUP_TIME",
                "PREFERENCES_COLOR_ORDER_NOTE",
                "PREFERENCES_COLOR_DEAL_NAME",
                "PREFERENCES_COLOR_DEAL_NOTE",
                "PREFERENCES_COLOR_FOOD_NAME",
                "PREFERENCES_COLOR_ADDITIONS",
                "PREFERENCES_COLOR_INGREDIENTS",
                "PREFERENCES_COLOR_FOOD_NOTE",
                "PREFERENCES_COLOR_FUTURE_ORDERS_INFO",
                "PREFERENCES_COLOR_FOOD_DESCRIPTION",
                "PREFERENCES_COLOR_DELIVERY",
                "PREFERENCES_COLOR_COLLECTION",
                "PREFERENCES_COLOR_INSTORE",
                "PREFERENCES_COLOR_DRIVER",
                "PREFERENCES_FONT_ORDER_RESTAURANT_NAME",
                "PREFERENCES_FONT_ORDER_BRAND_NAME",
                "PREFERENCES_FONT_ORDER_CREATOR_NAME",
                "PREFERENCES_FONT_ORDER_PICKUP_TIME",
                "PREFERENCES_FONT_ORDER_NOTE",
                "PREFERENCES_FONT_DEAL_NAME",
                "PREFERENCES_FONT_DEAL_NOTE",
                "PREFERENCES_FONT_FOOD_NAME",
                "PREFERENCES_FONT_ADDITIONS",
                "PREFERENCES_FONT_INGREDIENTS",
                "PREFERENCES_FONT_FOOD_NOTE",
                "PREFERENCES_FONT_FOOD_DESCRIPTION",
                "PREFERENCES_FONT_FUTURE_ORDERS_INFO",
                "PREFERENCES_FONT_DRIVER",
                "PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME",
                "PREFERENCES_TEXT_STYLE_ORDER_NOTE",
                "PREFERENCES_TEXT_STYLE_DEAL_NAME",
                "PREFERENCES_TEXT_STYLE_DEAL_NOTE",
                "PREFERENCES_TEXT_STYLE_FOOD_NAME",
                "PREFERENCES_TEXT_STYLE_ADDITIONS",
                "PREFERENCES_TEXT_STYLE_INGREDIENTS",
                "PREFERENCES_TEXT_STYLE_FOOD_NOTE",
                "PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION",
                "PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO",
                "PREFERENCES_TEXT_STYLE_DRIVER",
                "PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED",
                "PREFERENCES_BLOCK_BACKGROUND_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME",
                "PREFERENCES_BLOCK_NUMBER_IN_FRONT",
                "PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED",
                "PREFERENCES_LABEL_PRINT_ORDER_HEADER",
                "PREFERENCES_LABEL_PRINT_ORDER_TYPE",
                "PREFERENCES_LABEL_PRINT_ORDER_NUMBER",
                "PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY",
                "PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID",
                "PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID",
                "PREFERENCES_LABEL_PRINT_VENUE_NAME",
                "PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS",
                "PREFERENCES_LABEL_PRINT_CUSTOMER_NAME",
                "PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN",
                "PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE",
                "PREFERENCES_LABEL_PRINT_ADDITIONS",
                "PREFERENCES_LABEL_PRINT_INGREDIENTS",
                "PREFERENCES_LABEL_PRINT_DESCRIPTION",
                "PREFERENCES_LABEL_PRINT_NOTE",
                "PREFERENCES_LABEL_PRINT_ALLERGENS",
                "PREFERENCES_LABEL_PRINT_IS_PAID",
                "PREFERENCES_LABEL_PRINT_PAYMENT_TYPE",
                "PREFERENCES_LABEL_PRINT_TOTAL_PRICE",
                "PREFERENCES_TAG_INCLUDE_OTHERS",
                "PREFERENCES_NOTIFICATION_SOUND",
                "PREFERENCES_NOTIFICATION_SOUND_VOLUME",
                "PREFERENCES_ADDITIONAL_DATA_IN_NOTE",
                "PREFERENCES_BRANDS_FILTER",
                "PREFERENCES_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_KDS_QUICK_COLLECT",
                "PREFERENCES_LABEL_PRINTER_BRANDS_FILTER",
                "PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_KDS_DRIVER_STATUS",
                "PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS",
                "PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS",
                "PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL",
                "PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS",
                "PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON",
                "PREFERENCES_SCREEN_ORIENTATION",
                "PREFERENCES_DISPLAY_RESTAURANT_NAME",
                "PREFERENCES_DISPLAY_BRAND_NAME",
                "PREFERENCES_DISPLAY_CREATOR_NAME",
                "PREFERENCES_TIME_SHIFT_TYPE",
                "PREFERENCES_TIME_SHIFT_MINUTES_DIFF",
                "PREFERENCES_DISPLAY_DELIVERY_ID",
                "PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS",
                "PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS",
                "PREFERENCES_DISPLAY_ITEM_DESCRIPTION",
                "PREFERENCES_DISPLAY_PICKUP_TIME",
                "PREFERENCES_SCROLL_LIMITATION_FOR_LIST",
                "PREFERENCES_KDS_DISPLAY_SCROLLBAR",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES",
                "PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR",
                "PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS",
                "PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL",
                "PREFERENCES_KDS_DISPLAY_TITLE_HEADER",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y",
                "PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX",
                "PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE",
                "PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING",
                "PREFERENCES_COURIER_STATUS_INFO_TYPE",
                "PREFERENCES_COURIER_STATUS_SORTING_TYPE",
                "PREFERENCES_ORDER_IDENTIFIER_TYPE",
                "PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE",
                "PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH",
                "PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY",
                "PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION",
                "PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE",
                "PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE",
                "PREFERENCES_BLOCK_APP_IS_DISPLAYING",
                "PREFERENCES_CAN_DISPLAY_LOCK_SCREEN",
                "PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY",
                "PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION",
                "PREFERENCES_DISPLAY_ORDER_NOTE_STORE",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X",
                "PREFERENCES_WARNING_COLORS",
                "PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION",
                "PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG",
                "PREFERENCES_RECEIPT_PRINTING_ENABLED",
                "PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED",
                "PREFERENCES_RECEIPT_PRINTING_CONFIGURATION",
                "PREFERENCES_BARCODE_SCANNER_ENABLED",
                "PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES",
                "PREFERENCES_BARCODE_SCANNER_CODE_TYPES",
                "PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS",
                "PREFERENCES_FOOD_SUMMARY_SORTING_TYPE",
                "PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED",
                "PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS",
                "PREFERENCES_KDS_PREFIX_FOR_DEAL",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM",
                "PREFERENCES_KDS_PREFIX_FOR_ADDITION",
                "PREFERENCES_KDS_PREFIX_FOR_INGREDIENT",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION",
                "PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED",
                "PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS",
                "PREFERENCES_PICK_PACK_SCANNING_TYPES",
                "PREFERENCES_PICK_PACK_CODE_TYPES",
                "PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE",
                "PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS",
                "PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS",
                "PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_PREP_PACK_SCANNING_TYPES",
                "PREFERENCES_PREP_PACK_CODE_TYPES",
                "PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE",
                "PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS",
                "PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS",
                "PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS",
                "PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_QA_SCAN_SCANNING_TYPES",
                "PREFERENCES_QA_SCAN_CODE_TYPES",
                "PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS",
                "PREFERENCES_ORDER_SUMMARY_CODE_TYPES",
                "PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT",
                "PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH",
                "PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING",
                "PREFERENCES_DISPLAY_TIMELINE_SECTION",
                "PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS",
                "PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER"
        )));
    }

    /**
     * The wider list used by removeAllPreferences.
     */
    public static LinkedHashSet<String> getAllSettingsKeys() {
        // Contains the settings keys plus state such as sync and update timestamps, the API URL
        // and the restore, menu-update and food-automation keys. It is not passed through
        // appendGlobalPreferences.
        String[] settingsKeyArray = new String[]{
                "PREFERENCES_STATE_CHANGE_PROFILE",
                "PREFERENCES_TAG_FILTER",
                "PREFERENCES_IGNORE_OLD_ORDERS",
                "PREFERENCES_IGNORE_FUTURE_ORDERS",
                "PREFERENCES_TIMEOUT",
                "PREFERENCES_REFRESH_INTERVAL",
                "PREFERENCES_LAST_SYNC_AT",
                "PREFERENCES_LAST_SYNC_AT_RESULT",
                "PREFERENCES_LAST_FULL_SYNC_AT",
                "PREFERENCES_LAST_FULL_DELETE_AT",
                "PREFERENCES_DELIVERY_UPDATED_AT",
                "PREFERENCES_LAST_UPDATED_AT",
                "PREFERENCES_LAST_UPDATED_AT_MENU",
                "PREFERENCES_LAST_UPDATED_AT_USERS",
                "PREFERENCES_LAST_UPDATED_AT_TAGS",
                "PREFERENCES_LAST_UPDATED_AT_API_USERS",
                "PREFERENCES_IS_PRINTER_ENABLED",
                "PREFERENCES_PRINTER_PORT",
                "PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS",
                "PREFERENCES_PRINTER_ADDRESS",
                "PREFERENCES_PIN_DATA_TYPE",
                "PREFERENCES_APP_LANGUAGE",
                "PREFERENCES_PRINTER_LANGUAGE",
                "PREFERENCES_KDS_HIDE_TAG",
                "PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON",
                "PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON",
                "PREFERENCES_COOK_TIME_FOOD",
                "PREFERENCES_DISPLAYED_RESTORE_SETTINGS",
                "PREFERENCES_PRINT_LABEL_MOMENT_TYPE",
                "PREFERENCES_PRINT_QUANTITY_TYPE",
                "PREFERENCES_PRINT_CONNECTION_TYPE",
                "PREFERENCES_PRINT_DENSITY_TYPE",
                "PREFERENCES_MAX_ORDERS_TYPE",
                "PREFERENCES_DB_DATE_DELETE_FOOD_AUTOMATION",
                "PREFERENCES_PREF_ACCOUNT_NAME",
                "PREFERENCES_LIST_TYPE",
                "PREFERENCES_DEADLINE_TYPE",
                "PREFERENCES_COLUMN_COLUMN",
                "PREFERENCES_COLUMN_ROW",
                "PREFERENCES_PRINT_DEVICE_TYPE",
                "PREFERENCES_EXPAND_SIZE",
                "PREFERENCES_COOK_TIME_DEFAULT_INTERVAL",
                "PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY",
                "PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION",
                "PREFERENCES_CAN_DISPLAY_ORDER_INSTORE",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION",
                "PREFERENCES_SHOULD_UPDATE_MENU",
                "PREFERENCES_COLOR_ORDER_NOTE",
                "PREFERENCES_COLOR_ORDER_RESTAURANT_NAME",
                "PREFERENCES_COLOR_ORDER_BRAND_NAME",
                "PREFERENCES_COLOR_ORDER_CREATOR_NAME",
                "PREFERENCES_COLOR_ORDER_PICKUP_TIME",
                "PREFERENCES_COLOR_DEAL_NAME",
                "PREFERENCES_COLOR_DEAL_NOTE",
                "PREFERENCES_COLOR_FOOD_NAME",
                "PREFERENCES_COLOR_ADDITIONS",
                "PREFERENCES_COLOR_INGREDIENTS",
                "PREFERENCES_COLOR_FOOD_NOTE",
                "PREFERENCES_COLOR_FOOD_DESCRIPTION",
                "PREFERENCES_COLOR_FUTURE_ORDERS_INFO",
                "PREFERENCES_COLOR_DELIVERY",
                "PREFERENCES_COLOR_COLLECTION",
                "PREFERENCES_COLOR_INSTORE",
                "PREFERENCES_COLOR_DRIVER",
                "PREFERENCES_FONT_ORDER_RESTAURANT_NAME",
                "PREFERENCES_FONT_ORDER_BRAND_NAME",
                "PREFERENCES_FONT_ORDER_CREATOR_NAME",
                "PREFERENCES_FONT_ORDER_PICKUP_TIME",
                "PREFERENCES_FONT_ORDER_NOTE",
                "PREFERENCES_FONT_DEAL_NAME",
                "PREFERENCES_FONT_DEAL_NOTE",
                "PREFERENCES_FONT_FOOD_NAME",
                "PREFERENCES_FONT_ADDITIONS",
                "PREFERENCES_FONT_INGREDIENTS",
                "PREFERENCES_FONT_FOOD_NOTE",
                "PREFERENCES_FONT_FUTURE_ORDERS_INFO",
                "PREFERENCES_FONT_FOOD_DESCRIPTION",
                "PREFERENCES_FONT_DRIVER",
                "PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME",
                "PREFERENCES_TEXT_STYLE_ORDER_NOTE",
                "PREFERENCES_TEXT_STYLE_DEAL_NAME",
                "PREFERENCES_TEXT_STYLE_DEAL_NOTE",
                "PREFERENCES_TEXT_STYLE_FOOD_NAME",
                "PREFERENCES_TEXT_STYLE_ADDITIONS",
                "PREFERENCES_TEXT_STYLE_INGREDIENTS",
                "PREFERENCES_TEXT_STYLE_FOOD_NOTE",
                "PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO",
                "PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION",
                "PREFERENCES_TEXT_STYLE_DRIVER",
                "PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED",
                "PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED",
                "PREFERENCES_BLOCK_BACKGROUND_COLOR",
                "PREFERENCES_BLOCK_NUMBER_IN_FRONT",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME",
                "PREFERENCES_LABEL_PRINT_ORDER_HEADER",
                "PREFERENCES_LABEL_PRINT_ORDER_TYPE",
                "PREFERENCES_LABEL_PRINT_ORDER_NUMBER",
                "PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY",
                "PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID",
                "PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID",
                "PREFERENCES_LABEL_PRINT_VENUE_NAME",
                "PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS",
                "PREFERENCES_LABEL_PRINT_CUSTOMER_NAME",
                "PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN",
                "PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE",
                "PREFERENCES_LABEL_PRINT_ADDITIONS",
                "PREFERENCES_LABEL_PRINT_INGREDIENTS",
                "PREFERENCES_LABEL_PRINT_DESCRIPTION",
                "PREFERENCES_LABEL_PRINT_NOTE",
                "PREFERENCES_LABEL_PRINT_ALLERGENS",
                "PREFERENCES_LABEL_PRINT_IS_PAID",
                "PREFERENCES_LABEL_PRINT_PAYMENT_TYPE",
                "PREFERENCES_LABEL_PRINT_TOTAL_PRICE",
                "PREFERENCES_TAG_INCLUDE_OTHERS",
                "PREFERENCES_NOTIFICATION_SOUND",
                "PREFERENCES_NOTIFICATION_SOUND_VOLUME",
                "PREFERENCES_API_URL",
                "PREFERENCES_DOWNLOADING_STATUS",
                "PREFERENCES_ADDITIONAL_DATA_IN_NOTE",
                "PREFERENCES_BRANDS_FILTER",
                "PREFERENCES_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_LABEL_PRINTER_BRANDS_FILTER",
                "PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_KDS_QUICK_COLLECT",
                "PREFERENCES_KDS_DRIVER_STATUS",
                "PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS",
                "PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS",
                "PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL",
                "PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS",
                "PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON",
                "PREFERENCES_SCREEN_ORIENTATION",
                "PREFERENCES_DISPLAY_DELIVERY_ID",
                "PREFERENCES_DISPLAY_RESTAURANT_NAME",
                "PREFERENCES_DISPLAY_BRAND_NAME",
                "PREFERENCES_DISPLAY_CREATOR_NAME",
                "PREFERENCES_TIME_SHIFT_TYPE",
                "PREFERENCES_TIME_SHIFT_MINUTES_DIFF",
                "PREFERENCES_DISPLAY_ITEM_DESCRIPTION",
                "PREFERENCES_DISPLAY_PICKUP_TIME",
                "PREFERENCES_SCROLL_LIMITATION_FOR_LIST",
                "PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER",
                "PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS",
                "PREFERENCES_KDS_DISPLAY_SCROLLBAR",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES",
                "PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR",
                "PREFERENCES_KDS_DISPLAY_TITLE_HEADER",
                "PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS",
                "PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y",
                "PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX",
                "PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE",
                "PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING",
                "PREFERENCES_COURIER_STATUS_INFO_TYPE",
                "PREFERENCES_COURIER_STATUS_SORTING_TYPE",
                "PREFERENCES_ORDER_IDENTIFIER_TYPE",
                "PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE",
                "PREFERENCES_BLOCK_APP_IS_DISPLAYING",
                "PREFERENCES_CAN_DISPLAY_LOCK_SCREEN",
                "PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY",
                "PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION",
                "PREFERENCES_DISPLAY_ORDER_NOTE_STORE",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X",
                "PREFERENCES_WARNING_COLORS",
                "PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED",
                "PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG",
                "PREFERENCES_RECEIPT_PRINTING_ENABLED",
                "PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED",
                "PREFERENCES_RECEIPT_PRINTING_CONFIGURATION",
                "PREFERENCES_BARCODE_SCANNER_ENABLED",
                "PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES",
                "PREFERENCES_BARCODE_SCANNER_CODE_TYPES",
                "PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS",
                "PREFERENCES_FOOD_SUMMARY_SORTING_TYPE",
                "PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED",
                "PREFERENCES_KDS_PREFIX_FOR_DEAL",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM",
                "PREFERENCES_KDS_PREFIX_FOR_ADDITION",
                "PREFERENCES_KDS_PREFIX_FOR_INGREDIENT",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION",
                "PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION",
                "PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS",
                "PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS",
                "PREFERENCES_PICK_PACK_SCANNING_TYPES",
                "PREFERENCES_PICK_PACK_CODE_TYPES",
                "PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE",
                "PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS",
                "PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS",
                "PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_PREP_PACK_SCANNING_TYPES",
                "PREFERENCES_PREP_PACK_CODE_TYPES",
                "PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE",
                "PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS",
                "PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS",
                "PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS",
                "PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_QA_SCAN_SCANNING_TYPES",
                "PREFERENCES_QA_SCAN_CODE_TYPES",
                "PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS",
                "PREFERENCES_ORDER_SUMMARY_CODE_TYPES",
                "PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT",
                "PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH",
                "PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING",
                "PREFERENCES_DISPLAY_TIMELINE_SECTION",
                "PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS",
                "PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER"
        };
        // LinkedHashSet keeps the array order and drops any repeated key.
        return new LinkedHashSet<>(Arrays.asList(settingsKeyArray));
    }


    /**
     * Tells whether the given preference key is managed by the server, i.e. it is the server
     * settings list itself or its setting row type is one of the given types.
     */
    public static boolean isServerSetting(String settingKey, ArraySet<Integer> serverSettingsTypes) {
        // A null or empty key is never a server setting.
        if (CommonStringUtils.isEmpty(settingKey)) return false;
        // The server settings list key itself always counts, matched ignoring case.
        if (settingKey.equalsIgnoreCase("PREFERENCES_SERVER_SETTINGS_LIST")) return true;

        // With no types given, every other key is treated as a UI setting and false is returned.
        if (serverSettingsTypes != null && !serverSettingsTypes.isEmpty()) {
            // BackupUtils maps the key to a setting row type; -1 means it has no mapping.
            int settingType = BackupUtils.convertPrefKeyToSettingRowType(settingKey);
            // An unmapped key falls through to false; a mapped one counts only when its type is in
            // the given set.
            if (settingType != -1)
                return serverSettingsTypes.contains(settingType);
        }
        //UI Settings
        return false;
    }


    /**
     * Runs the one-time conversion of older settings files.
     */
    public static void convertDbPrefsToPrefs(Context context) {
        try {
            // Returns at once after a completed run; an early return leaves the flag untouched.
            if (!canConvertDbKeysToSharedPrefs()) return;

            log("convertDbPrefsToPrefs START");

            File orderLordFolder;
            // On Android 10 (API Q) and later, the hidden folder is looked up under the app's own
            // external Downloads directory; earlier versions use the root of external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                orderLordFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ".ORDERLORD");
            } else {
                orderLordFolder = new File(Environment.getExternalStorageDirectory(), ".ORDERLORD");
            }

            // Missing folders are not an error: the flag is still cleared below, so the search
            // does not repeat.
            if (orderLordFolder.exists()) {
                File kdsFolder = new File(orderLordFolder, ".KDS");
                if (kdsFolder.exists()) {
                    // listFiles returns null when the path cannot be listed as a directory, hence
                    // the null check.
                    File[] directories = kdsFolder.listFiles();
                    if (directories != null) {
                        for (File directory : directories) {
                            // Only direct subdirectories are searched; files lying directly in the
                            // folder and deeper levels are ignored.
                            if (directory.isDirectory()) {
                                // List files in the directory
                                File[] files = directory.listFiles();
                                if (files != null && files.length > 0) {
                                    for (File file : files) {
                                        String fileName = file.getName();
                                        // The file name must match exactly, including case.
                                        if (fileName.equals("shared_preferences.txt")) {
                                            // Each matching file is converted independently; a
                                            // failure in one is logged inside and does not stop
                                            // the others.
                                            convertDbSettingsIntoPrefs(file);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //set to false to not convert next time
            setConvertDbKeysToSharedPrefs(false);

            // Reached only after the whole scan finished without an exception.
            log("convertDbPrefsToPrefs END");
        } catch (Exception ex) {
            // An exception anywhere above skips clearing the flag, so the scan is tried again on
            // the next call.
            ex.printStackTrace();
        }
    }

    /**
     * Reads one old settings file and rewrites it in the typed JSON format.
     */
    private static void convertDbSettingsIntoPrefs(File dbSettingsFile) {

        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        // Becomes true when at least one known key is present in the file, even if its value is
        // then rejected.
        boolean didRead = false;

        StringBuilder dbSettingsData = new StringBuilder();
        try {

            // The file is read with the platform default charset.
            inputStream = new FileInputStream(dbSettingsFile);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are rejoined with "\n" between them and none after the last, so the text keeps
            // its line structure for the JSON parser.
            boolean first = true;

            while ((line = bufferedReader.readLine()) != null) {
                if (first) {
                    dbSettingsData.append(line);
                    first = false;
                } else {
                    dbSettingsData.append("\n").append(line);
                }
            }

            // Closed here on success; the finally block closes again in case an exception skipped
            // this.
            bufferedReader.close();
            inputStream.close();

            // The whole file must be one JSON object; a parse failure goes to the catch below and
            // the file is left as it was.
            JSONObject dbSettings = new JSONObject(dbSettingsData.toString());
            // Collects only the converted keys; anything else in the old file is dropped when the
            // file is rewritten.
            JSONObject dbSettingsToBePersisted = new JSONObject();

            // An empty object leads to no write at all.
            if (dbSettings.length() > 0) {
                // Glob.getDbSettingsKeys maps each old key to a type code; only keys in that map
                // are carried over.
                HashMap<String, Integer> dbPrefKeys = Glob.getDbSettingsKeys();
                if (dbPrefKeys != null) {
                    for (Map.Entry<String, Integer> entry : dbPrefKeys.entrySet()) {
                        String key = entry.getKey();
                        // type codes: 0 boolean, 4 int, 5 long, 6 float, 8 string
                        int type = entry.getValue();
                        // Keys missing from the file are skipped without setting didRead.
                        if (dbSettings.has(key)) {
                            // optString turns any JSON value into text, so numbers and booleans
                            // arrive as strings.
                            String value = dbSettings.optString(key);
                            // Empty values, and values failing isValidValue for their type, are
                            // skipped, though didRead is still set below. The length check further
                            // down prevents overwriting a file with "{}".
                            if (!CommonStringUtils.isEmpty(value) && isValidValue(value, type)) {
                                // Removes a leading "KEY_" only once.
                                if ((key).startsWith("KEY_")) key = key.replaceFirst("KEY_", "");
                                // The rest is upper-cased and prefixed, so "KEY_list_type" becomes
                                // "PREFERENCES_LIST_TYPE".
                                key = "PREFERENCES_" + key.toUpperCase();
                                // Each value is wrapped as {"type": simple class name, "value":
                                // typed value}; an int 3 becomes {"type":"Integer","value":3}.
                                JSONObject prefJsonObject = new JSONObject();
                                // The type name comes from the wrapper class's simple name, such
                                // as "Float" or "Long".
                                if (type == JavaDataType.FLOAT) {
                                    prefJsonObject.put("type", Float.class.getSimpleName());
                                    float floatVal = Float.parseFloat(value);
                                    prefJsonObject.put("value", floatVal);
                                } else if (type == JavaDataType.LONG) {
                                    prefJsonObject.put("type", Long.class.getSimpleName());
                                    long longVal = Long.parseLong(value);
                                    prefJsonObject.put("value", longVal);
                                } else if (type == JavaDataType.INT) {
                                    prefJsonObject.put("type", Integer.class.getSimpleName());
                                    int intVal = Integer.parseInt(value);
                                    prefJsonObject.put("value", intVal);
                                } else if (type == JavaDataType.STRING) {
                                    prefJsonObject.put("type", String.class.getSimpleName());
                                    prefJsonObject.put("value", value);
                                } else if (type == JavaDataType.BOOLEAN) {
                                    prefJsonObject.put("type", Boolean.class.getSimpleName());
                                    // "1" gives true and anything else false; isValidValue already
                                    // limited booleans to "0" or "1".
                                    boolean booleanVal = value.equals("1");
                                    prefJsonObject.put("value", booleanVal);
                                }
                                // Stored under the new key name; if two old keys map to the same
                                // new name, the later entry replaces the earlier one.
                                dbSettingsToBePersisted.put(key, prefJsonObject);
                            }
                            // Set for any key found in the file, whether or not its value was
                            // accepted.
                            didRead = true;
                        }
                    }
                }

                // Both conditions are needed: a file with no known keys, or with only rejected
                // values, is not rewritten.
                if (didRead && dbSettingsToBePersisted.length() > 0) {
                    saveToFile(dbSettingsFile, dbSettingsToBePersisted.toString());
                }

            }
        } catch (Exception e) {
            // Any failure, including a bad number parse in the branches above, is logged and the
            // file stays unchanged unless saveToFile already ran.
            Timber.e(e);
        } finally {
            // The reader and stream are closed here as well so they are released even when an
            // exception skipped the closes above; closing an already closed stream has no effect.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Replaces the file's contents with the given text.
     */
    private static void saveToFile(File prefsFile, String settings) {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            // false means overwrite rather than append, so the old content is replaced completely.
            fos = new FileOutputStream(prefsFile, false);
            osw = new OutputStreamWriter(fos);
            // Text is written with the platform default charset.
            osw.append(settings);
        } catch (Exception e) {
            Timber.e(e);
        } finally {

            // Closing the writer flushes its buffer into the stream, which is why it is closed
            // before the stream.
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Checks that a text value can be stored under the given type code.
     */
    private static boolean isValidValue(String value, int type) {
        // Ints must pass StringUtils.isNumeric, which accepts only digits: "12" is valid, but "-5"
        // and "1.5" are not. Booleans must be "0" or "1", strings are always accepted, and any
        // other type code returns false.
        if (type == JavaDataType.INT) {
            if (StringUtils.isNumeric(value)) return true;
        } else if (type == JavaDataType.BOOLEAN) {
            if (value.equals("0") || value.equals("1")) return true;
        } else if (type == JavaDataType.STRING) {
            return true;
        }
        return false;
    }

    /**
     * Returns the current stored value for the given preference key, or null for an unknown key.
     */
    public static Object getValueForKey(String key){
        // key must be non-null because equals is called on it. Each branch returns what the
        // matching getter returns, so callers get defaulted and normalised values rather than raw
        // storage.
        if(key.equals("PREFERENCES_STATE_CHANGE_PROFILE")){
            return getStateChangeProfile();
        }else if(key.equals("PREFERENCES_TAG_FILTER")){
            // Returns the raw "|"-joined id string rather than getTagFilter's parsed list.
            return CommonPreferencesUtil.getString("PREFERENCES_TAG_FILTER", null);
        }else if(key.equals("PREFERENCES_IGNORE_OLD_ORDERS")){
            return getLimitForOldOrders();
        }else if(key.equals("PREFERENCES_IGNORE_FUTURE_ORDERS")){
            return getIgnoreFutureOrderType();
        }else if(key.equals("PREFERENCES_TIMEOUT")){
            return getInternetTimeout();
        }else if(key.equals("PREFERENCES_REFRESH_INTERVAL")){
            return getInternetRefreshInterval();
        }else if(key.equals("PREFERENCES_IS_PRINTER_ENABLED")){
            // Returns the combined check, which is false when connection data is missing even if
            // the stored flag is true.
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
            // The language after CommonAnnotationUtils normalisation, not the raw int.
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
            // Uses a freshly built UserPermissions, so the result is what getListType gives for
            // that object's permission flags, not for any caller-supplied permissions.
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
            return getColorFoodDescription();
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
            // Label keys go through the int overload so the same per-field defaults apply,
            // including the allergen default from SettingsUtils.
            return canLabelPrintInfo(LabelInfo.ORDER_HEADER);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_TYPE")){
            return canLabelPrintInfo(LabelInfo.ORDER_TYPE);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_NUMBER")){
            return canLabelPrintInfo(LabelInfo.ORDER_NUMBER);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY")){
            return canLabelPrintInfo(LabelInfo.ORDER_COUNT_IN_QUANTITY);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID")){
            return canLabelPrintInfo(LabelInfo.ORDER_PARTNER_SYSTEM_ID);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID")){
            return canLabelPrintInfo(LabelInfo.ORDER_PUBLIC_SYSTEM_ID);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_VENUE_NAME")){
            return canLabelPrintInfo(LabelInfo.ORDER_VENUE_NAME);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS")){
            return canLabelPrintInfo(LabelInfo.ORDER_CUSTOMER_ADDRESS);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME")){
            return canLabelPrintInfo(LabelInfo.ORDER_CUSTOMER_NAME);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN")){
            return canLabelPrintInfo(LabelInfo.ORDER_TIME_DATE_TAKEN);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE")){
            return canLabelPrintInfo(LabelInfo.ORDER_TIME_DATE_DEADLINE);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ADDITIONS")){
            return canLabelPrintInfo(LabelInfo.ITEM_ADDITIONS);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_INGREDIENTS")){
            return canLabelPrintInfo(LabelInfo.ITEM_INGREDIENTS);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_DESCRIPTION")){
            return canLabelPrintInfo(LabelInfo.ITEM_DESCRIPTION);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_NOTE")){
            return canLabelPrintInfo(LabelInfo.ITEM_NOTE);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_ALLERGENS")){
            // While unset, this follows SettingsUtils.canPrintAllergenOnLabels() at the time of
            // the call.
            return canLabelPrintInfo(LabelInfo.ITEM_ALLERGENS);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_IS_PAID")){
            return canLabelPrintInfo(LabelInfo.ORDER_IS_PAID);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE")){
            return canLabelPrintInfo(LabelInfo.ORDER_PAYMENT_TYPE);
        }else if(key.equals("PREFERENCES_LABEL_PRINT_TOTAL_PRICE")){
            return canLabelPrintInfo(LabelInfo.ORDER_TOTAL_PRICE);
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
            // Can be null when no drivers are selected or the stored JSON does not parse.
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
            // Keys owned by module utilities are delegated to them, so the stored format and the
            // default for those keys live there.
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
            // Delegated like the module keys above.
            return ItFiscalPrefsUtils.getItalianFiscalIpAddress();
        }else if(key.equals("PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER")){
            return ItFiscalPrefsUtils.getItalianFiscalSerialNumber();
        }else if(key.equals("PREFERENCES_BARCODE_SCANNER_ENABLED")){
            // Barcode, pick-pack, prep-pack, QA scan and order summary keys each go to their
            // module's own utility.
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
        // Order summary keys are delegated to OrderSummaryPreferencesUtils.
        return OrderSummaryPreferencesUtils.getOrderSummaryCodeTypes();
    }else if(key.equals("PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT")){
    return OrderSummaryPreferencesUtils.getOrderSummaryCanPrintOrderIdAsBarcodeOnReceipt();
    }else if(key.equals("PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER")){
    return OrderSummaryPreferencesUtils.getOrderSummaryScanItemsParameter();
    }else if(key.equals("PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH")){
    return OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth();
    }else if(key.equals("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT")){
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
        // Keys with no branch, including state keys such as the sync timestamps and the API URL,
        // return null.
        return null;
    }

    private static void log(String message){}

}
