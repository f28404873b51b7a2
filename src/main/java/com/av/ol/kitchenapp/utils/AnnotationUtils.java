/*
 * Turns the kitchen app's integer and string setting constants into localized labels,
 * descriptions, analytics tags, resource ids and normalized stored values, and builds the option
 * lists that settings and search screens show. All methods are static and the class keeps no state
 * of its own. Outside state is read only through PreferencesUtil, CommonAccountsSettingsUtils,
 * CommonBuildUtils and the UserPermissions argument. A setting usually has a family of helpers: a
 * list builder walks the options in a fixed order and calls the matching ToString and DescToString
 * helpers for each row, a normalizer maps empty or unknown input to a default, and a Name method
 * yields a fixed uppercase tag. Many text helpers return an empty string for a null Context and a
 * default label for unmatched values, so adding an option means extending every member of its
 * family.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.AppLanguage;
import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.annotations.ScreenOrientation;
import com.av.ol.common.annotations.SearchOrderChange;
import com.av.ol.common.annotations.SearchOrderState;
import com.av.ol.common.annotations.SearchOrderType;
import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.common.models.holders.models.ModelTextRow;
import com.av.ol.common.modules.printers.general.annotations.PrinterBrandType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarPaperSizeType;
import com.av.ol.common.modules.printers.general.annotations.ZebraPrinterProgrammingLanguage;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterSeries;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterVendor;
import com.av.ol.common.modules.printers.star.models.spinners.SpinnerStarOutputType;
import com.av.ol.common.modules.printers.star.models.spinners.SpinnerStarPaperSize;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.common.utils.CommonConstantsUserState;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.BarcodeScannerTypeOfTriggeringScanningType;
import com.av.ol.kitchenapp.annotations.ColorsType;
import com.av.ol.kitchenapp.annotations.CourierStatusInfoType;
import com.av.ol.kitchenapp.annotations.CourierStatusSortingType;
import com.av.ol.kitchenapp.annotations.DeliveryType;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.annotations.FoodSummaryExpandType;
import com.av.ol.kitchenapp.annotations.FoodSummarySortingType;
import com.av.ol.kitchenapp.annotations.IgnoreFutureOrderType;
import com.av.ol.kitchenapp.annotations.LabelInfo;
import com.av.ol.kitchenapp.annotations.NameShortNameTextType;
import com.av.ol.kitchenapp.annotations.NotificationSound;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.annotations.PinDataType;
import com.av.ol.kitchenapp.annotations.PrintConnectionType;
import com.av.ol.kitchenapp.annotations.PrintLabelSpeedType;
import com.av.ol.kitchenapp.annotations.PrintQuantityType;
import com.av.ol.kitchenapp.annotations.QuickCollectDesignRowType;
import com.av.ol.kitchenapp.annotations.ReceiptPrinterModifiersPriceType;
import com.av.ol.kitchenapp.annotations.SoundInfoNotificationType;
import com.av.ol.kitchenapp.annotations.TaskType;
import com.av.ol.kitchenapp.annotations.TextStyleType;
import com.av.ol.kitchenapp.annotations.TimeShiftType;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderChange;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderState;
import com.av.ol.kitchenapp.model.holders.ModelSearchOrderType;
import com.av.ol.kitchenapp.model.holders.ModelSearchStockState;
import com.av.ol.kitchenapp.model.holders.UserPermissions;

import java.util.ArrayList;
import java.util.Collections;

public class AnnotationUtils {

    /**
     * Prepare list of languages in text representation
     */
    public static ArrayList<ModelIntRow> getAppLanguages(Context appCompatActivity) {
        // The list is built fresh on every call, one ModelIntRow per supported language, so
        // callers may sort, filter or append to it without affecting other callers. Fifteen
        // languages are added. The insertion order below never reaches the caller, because the
        // whole list is re-sorted by label before it is returned.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        // Each row pairs the AppLanguage constant, which is what a selection stores, with the
        // label CommonAnnotationUtils resolves for that constant through the given Context. The
        // two-argument ModelIntRow form is used, so these rows carry no description text, unlike
        // many lists further down that pass a third argument.
        array.add(new ModelIntRow(AppLanguage.ARABIC, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.ARABIC)));
        array.add(new ModelIntRow(AppLanguage.ENGLISH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.ENGLISH)));
        array.add(new ModelIntRow(AppLanguage.CZECH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.CZECH)));
        array.add(new ModelIntRow(AppLanguage.GERMAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.GERMAN)));
        array.add(new ModelIntRow(AppLanguage.SPAIN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.SPAIN)));
        array.add(new ModelIntRow(AppLanguage.FRENCH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.FRENCH)));
        array.add(new ModelIntRow(AppLanguage.ITALIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.ITALIAN)));
        array.add(new ModelIntRow(AppLanguage.SLOVAK, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.SLOVAK)));
        array.add(new ModelIntRow(AppLanguage.BULGARIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.BULGARIAN)));
        array.add(new ModelIntRow(AppLanguage.CROATIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.CROATIAN)));
        array.add(new ModelIntRow(AppLanguage.UKRAINIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.UKRAINIAN)));
        array.add(new ModelIntRow(AppLanguage.RUSSIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.RUSSIAN)));
        array.add(new ModelIntRow(AppLanguage.PORTUGUESE, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.PORTUGUESE)));
        array.add(new ModelIntRow(AppLanguage.DUTCH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.DUTCH)));
        array.add(new ModelIntRow(AppLanguage.HUNGARIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.HUNGARIAN)));

        // Sort by name
        Collections.sort(array, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        // Labels come from the Context's current resources, so the final order follows the active
        // locale: the same fifteen languages can appear in a different sequence after the app
        // language changes. Collections.sort is stable and the comparator ignores case, so two
        // labels that differ only in case keep the insertion order used above.
        return array;
    }

    /**
     * Prepare list of kds type in text representation
     */
    public static ArrayList<String> getListLayoutTypes(UserPermissions userPermissions) {
        // Layout options are raw key strings, not localized text. Callers turn each key into a
        // label, description and preview images through getListTypeToString,
        // getListTypeDescToString and getListLayoutTypesImages, which all match on exactly these
        // spellings. getListType also accepts TIME_SLOTS, but that key is never offered here.
        ArrayList<String> array = new ArrayList<String>();

        // The first block holds the vertical list keys and the standalone FOOD_SUMMARY. Then come
        // the grid keys, the grid-with-categories keys and the columns keys, and this is the order
        // the caller receives.
        array.add("LIST_VERTICAL");
        array.add("LIST_VERTICAL_QUICK_COLLECT");
        array.add("LIST_VERTICAL_FOOD_SUMMARY");
        array.add("FOOD_SUMMARY");

        // COLUMN_BLOCKS is labelled with the grid-view text by getListTypeToString, uses the
        // grid-view preview images and is reported as GRID_VIEW by getListTypeName, so it belongs
        // to the grid block here. The key string itself must stay as spelled because getListType
        // and the text helpers compare against it.
        array.add("COLUMN_BLOCKS");
        array.add("GRID_VIEW_QUICK_COLLECT");
        array.add("GRID_VIEW_FOOD_SUMMARY");
        array.add("GRID_VIEW_ORDER_SUMMARY");

        // Categories KDS
        array.add("GRID_VIEW_WITH_CATEGORIES");
        array.add("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT");
        array.add("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY");

        // COLUMNS is both a regular option and the value getListType falls back to for any
        // unrecognized non-empty key.
        array.add("COLUMNS");
        array.add("COLUMNS_VIEW_QUICK_COLLECT");
        array.add("COLUMNS_VIEW_FOOD_SUMMARY");

        // Check kds availability for pack modes
        if (userPermissions.hasUserSelectedModeEnabled()) {
            // The two pack modes are appended last, and only when UserPermissions reports the
            // selected mode as enabled. Without that permission the list has fourteen keys, and
            // with it sixteen. getListLayoutTypesImages returns three and four images for these
            // two keys instead of the usual two.
            array.add("PICK_AND_PACK");
            array.add("PREP_AND_PACK");
        }

        return array;
    }

    /**
     * Return list of images in each kds type
     */
    public static int[] getListLayoutTypesImages(String type) {
        // Compares with type.equals, so type must be non-null. The branches follow the same order
        // as getListLayoutTypes, and each key maps to a fixed sequence of preview drawables
        // numbered from 1 upward.
        if(type.equals("LIST_VERTICAL")) {
            return new int[] {R.drawable.kds_view_type_list_vertical_1, R.drawable.kds_view_type_list_vertical_2};
        }
        else if(type.equals("LIST_VERTICAL_QUICK_COLLECT")) {
            return new int[] {R.drawable.kds_view_type_list_vertical_quick_collect_panel_1, R.drawable.kds_view_type_list_vertical_quick_collect_panel_2};
        }
        else if(type.equals("LIST_VERTICAL_FOOD_SUMMARY")) {
            return new int[] {R.drawable.kds_view_type_list_vertical_food_summary_1, R.drawable.kds_view_type_list_vertical_food_summary_2};
        }
        else if(type.equals("FOOD_SUMMARY")) {
            return new int[] {R.drawable.kds_view_type_food_summary_1, R.drawable.kds_view_type_food_summary_2};
        }
        else if(type.equals("COLUMN_BLOCKS")) {
            return new int[] {R.drawable.kds_view_type_grid_view_1, R.drawable.kds_view_type_grid_view_2};
        }
        else if(type.equals("GRID_VIEW_QUICK_COLLECT")) {
            return new int[] {R.drawable.kds_view_type_grid_view_quick_collect_panel_1, R.drawable.kds_view_type_grid_view_quick_collect_panel_2};
        }
        else if(type.equals("GRID_VIEW_FOOD_SUMMARY")) {
            return new int[] {R.drawable.kds_view_type_grid_view_food_summary_1, R.drawable.kds_view_type_grid_view_food_summary_2};
        }
        else if(type.equals("GRID_VIEW_ORDER_SUMMARY")) {
            return new int[] {R.drawable.kds_view_type_grid_view_order_summary_1, R.drawable.kds_view_type_grid_view_order_summary_2};
        }
        else if(type.equals("GRID_VIEW_WITH_CATEGORIES")) {
            return new int[] {R.drawable.kds_view_type_grid_view_with_categories_1, R.drawable.kds_view_type_grid_view_with_categories_2};
        }
        else if(type.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT")) {
            return new int[] {R.drawable.kds_view_type_grid_view_with_categories_quick_collect_panel_1, R.drawable.kds_view_type_grid_view_with_categories_quick_collect_panel_2};
        }
        else if(type.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY")) {
            return new int[] {R.drawable.kds_view_type_grid_view_with_categories_food_summary_1, R.drawable.kds_view_type_grid_view_with_categories_food_summary_2};
        }
        else if(type.equals("COLUMNS")) {
            return new int[] {R.drawable.kds_view_type_columns_view_1, R.drawable.kds_view_type_columns_view_2};
        }
        else if(type.equals("COLUMNS_VIEW_QUICK_COLLECT")) {
            return new int[] {R.drawable.kds_view_type_columns_view_quick_collect_panel_1, R.drawable.kds_view_type_columns_view_quick_collect_panel_2};
        }
        else if(type.equals("COLUMNS_VIEW_FOOD_SUMMARY")) {
            return new int[] {R.drawable.kds_view_type_columns_view_food_summary_1, R.drawable.kds_view_type_columns_view_food_summary_2};
        }
        else if(type.equals("PICK_AND_PACK")) {
            // PICK_AND_PACK returns three drawables and PREP_AND_PACK four, while every other
            // handled key returns two. A pager or page indicator built on this result has to size
            // itself from the array length rather than assume two pages.
            return new int[] {R.drawable.kds_view_type_pick_pack_1, R.drawable.kds_view_type_pick_pack_2, R.drawable.kds_view_type_pick_pack_3};
        }
        else if(type.equals("PREP_AND_PACK")) {
            return new int[] {R.drawable.kds_view_type_prep_pack_1, R.drawable.kds_view_type_prep_pack_2, R.drawable.kds_view_type_prep_pack_3, R.drawable.kds_view_type_prep_pack_4};
        }

        // Any key without a branch, including TIME_SLOTS and any unrecognized string, yields an
        // empty array rather than null, so the result can always be iterated and then simply shows
        // no previews.
        return new int[] {};
    }

    /**
     * Builds the older-orders limit options from an integer array resource, keeping the resource's
     * order. Each stored number is used directly as the row value and also as the minute count in
     * its label. An entry of 30 gives a row whose value is 30, whose label is the minute plural
     * for 30 and whose description is the one shared by limited values. An entry of -1 or 0 gets
     * the unlimited label and description instead.
     */
    public static ArrayList<ModelIntRow> getLimitForOlderOrders(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        // Minutes
        int[] minutes = context.getResources().getIntArray(R.array.array_integer_kds_orders_older_values);
        int length = minutes.length;
        for(int i = 0; i < length; i++) {
            array.add(new ModelIntRow(minutes[i], getIgnoreOlderOrderTypeToString(context, minutes[i]), getIgnoreOlderOrderTypeDescToString(context, minutes[i])));
        }

        return array;
    }

    /**
     * Builds the future-orders options from the fixed constant sequence in
     * getSpinnerIgnoreFutureOrdersTypeValues, so the rows run BY_VENUE, UNLIMITED and then
     * ascending durations. Row values are IgnoreFutureOrderType constants, not durations.
     * getIgnoreFutureOrderTypeValue turns a selected constant into milliseconds, and
     * getIgnoreFutureOrderTypeToString builds each label from a fixed quantity.
     */
    public static ArrayList<ModelIntRow> getLimitForNewerOrders(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        int[] minutes = getSpinnerIgnoreFutureOrdersTypeValues();
        int length = minutes.length;
        for(int i = 0; i < length; i++) {
            array.add(new ModelIntRow(minutes[i], getIgnoreFutureOrderTypeToString(context, minutes[i]), getIgnoreFutureOrderTypeDescToString(context, minutes[i])));
        }

        return array;
    }

    /**
     * Prepare list of state change profile in text representation
     */
    public static ArrayList<ModelTextRow> getStateChangeProfileList(Context context) {
        // Offers the four station-profile codes in the order NCP, NC, NP, CP. These short codes
        // are the stored form. getStateChangeProfile normalizes them, getStateChangeProfileName
        // turns them into uppercase tags, and canHandleCookedState and canHandlePreparedState
        // derive from them which food states a station may set, so the spelling here must match
        // those methods exactly.
        ArrayList<ModelTextRow> array = new ArrayList<ModelTextRow>();

        array.add(new ModelTextRow("NCP", getStateChangeProfileToString(context, "NCP"), getStateChangeProfileDescToString(context, "NCP")));
        array.add(new ModelTextRow("NC", getStateChangeProfileToString(context, "NC"), getStateChangeProfileDescToString(context, "NC")));
        array.add(new ModelTextRow("NP", getStateChangeProfileToString(context, "NP"), getStateChangeProfileDescToString(context, "NP")));
        array.add(new ModelTextRow("CP", getStateChangeProfileToString(context, "CP"), getStateChangeProfileDescToString(context, "CP")));

        return array;
    }

    /**
     * Prepare list of food summary expand options in text representation
     */
    public static ArrayList<ModelIntRow> getFoodSummaryExpandOptionList(Context context) {
        // Three rows in the order everything expanded, single expand, multiple expand. Labels and
        // descriptions come from the two helpers below, which both fall back to the single-expand
        // text. getFoodSummaryExpandOptionName uses the same single-expand default, so an
        // out-of-range stored value is shown and reported as single expand.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(FoodSummaryExpandType.EVERYTHING_EXPANDED, getFoodSummaryExpandOptionToString(context, FoodSummaryExpandType.EVERYTHING_EXPANDED), getFoodSummaryExpandOptionDescToString(context, FoodSummaryExpandType.EVERYTHING_EXPANDED)));
        array.add(new ModelIntRow(FoodSummaryExpandType.SINGLE_EXPAND, getFoodSummaryExpandOptionToString(context, FoodSummaryExpandType.SINGLE_EXPAND), getFoodSummaryExpandOptionDescToString(context, FoodSummaryExpandType.SINGLE_EXPAND)));
        array.add(new ModelIntRow(FoodSummaryExpandType.MULTIPLE_EXPAND, getFoodSummaryExpandOptionToString(context, FoodSummaryExpandType.MULTIPLE_EXPAND), getFoodSummaryExpandOptionDescToString(context, FoodSummaryExpandType.MULTIPLE_EXPAND)));

        return array;
    }

    /**
     * Prepare list of deadline types in text representation
     */
    public static ArrayList<ModelTextRow> getDeadlineTypeList(Context context) {
        // The keys Normal, CountDown and CountUp are mixed-case strings that must match exactly
        // what getDeadlineType, getDeadlineTypeName and the two text helpers compare against. A
        // key spelled differently here would be normalized back to Normal by getDeadlineType and
        // labelled as Normal by the text helpers.
        ArrayList<ModelTextRow> array = new ArrayList<ModelTextRow>();

        array.add(new ModelTextRow("Normal", getDeadlineTypeToString(context, "Normal"), getDeadlineTypeDescToString(context, "Normal")));
        array.add(new ModelTextRow("CountDown", getDeadlineTypeToString(context, "CountDown"), getDeadlineTypeDescToString(context, "CountDown")));
        array.add(new ModelTextRow("CountUp", getDeadlineTypeToString(context, "CountUp"), getDeadlineTypeDescToString(context, "CountUp")));

        return array;
    }

    /**
     * Prepare list of PIN data types in text representation
     */
    public static ArrayList<ModelIntRow> getPinDataTypeList(Context context) {
        // Eight options: NOTHING first, then the two counter-based variants, then the priority
        // variants, ordered from orders only to deliveries combined with time, position and
        // delivery id. This order differs from the branch order in getPinDataTypeToString and
        // getPinDataTypeName. That does not matter, because every lookup matches on the constant,
        // not on the row position.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(PinDataType.NOTHING, getPinDataTypeToString(context, PinDataType.NOTHING), getPinDataTypeDescToString(context, PinDataType.NOTHING)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_ORDER_COUNTER, getPinDataTypeToString(context, PinDataType.PIN_BY_ORDER_COUNTER), getPinDataTypeDescToString(context, PinDataType.PIN_BY_ORDER_COUNTER)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER, getPinDataTypeToString(context, PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER), getPinDataTypeDescToString(context, PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_PRIORITY_ORDERS, getPinDataTypeToString(context, PinDataType.PIN_BY_PRIORITY_ORDERS), getPinDataTypeDescToString(context, PinDataType.PIN_BY_PRIORITY_ORDERS)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME, getPinDataTypeToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME), getPinDataTypeDescToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS, getPinDataTypeToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS), getPinDataTypeDescToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION, getPinDataTypeToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION), getPinDataTypeDescToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION)));
        array.add(new ModelIntRow(PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION, getPinDataTypeToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION), getPinDataTypeDescToString(context, PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION)));

        return array;
    }

    /**
     * Prepare list of identifier types in text representation
     */
    public static ArrayList<ModelIntRow> getOrderIdentifierTypeList(Context context) {
        // Four options. The combined COUNTER_PARTNER_SYSTEM_ID row gets a label joined from the
        // order-number and public-system-id strings, and an empty description because
        // getOrderIdentifierTypeDescToString returns an empty string for that constant. The other
        // three rows have both texts.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(OrderIdentifierType.COUNTER, getOrderIdentifierTypeToString(context, OrderIdentifierType.COUNTER), getOrderIdentifierTypeDescToString(context, OrderIdentifierType.COUNTER)));
        array.add(new ModelIntRow(OrderIdentifierType.PARTNER_SYSTEM_ID, getOrderIdentifierTypeToString(context, OrderIdentifierType.PARTNER_SYSTEM_ID), getOrderIdentifierTypeDescToString(context, OrderIdentifierType.PARTNER_SYSTEM_ID)));
        array.add(new ModelIntRow(OrderIdentifierType.PUBLIC_SYSTEM_ID, getOrderIdentifierTypeToString(context, OrderIdentifierType.PUBLIC_SYSTEM_ID), getOrderIdentifierTypeDescToString(context, OrderIdentifierType.PUBLIC_SYSTEM_ID)));
        array.add(new ModelIntRow(OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID, getOrderIdentifierTypeToString(context, OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID), getOrderIdentifierTypeDescToString(context, OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID)));

        return array;
    }

    /**
     * Prepare list of maximum orders to display in text representation
     */
    public static ArrayList<ModelTextRow> getMaxOrdersToDisplayList(Context context) {
        // Sixteen keys, UNLIMITED followed by SIZE_1 through SIZE_15. Labels come from
        // getMaxOrdersTypeToString, which sends each SIZE_n key through getMaxOrdersTypeValue and
        // into the order-count plural, so SIZE_4 is shown as that plural for 4. A new size has to
        // be added to getMaxOrdersType, getMaxOrdersName and getMaxOrdersTypeValue as well;
        // otherwise it normalizes to UNLIMITED and counts as -1.
        ArrayList<ModelTextRow> array = new ArrayList<ModelTextRow>();

        array.add(new ModelTextRow("UNLIMITED", getMaxOrdersTypeToString(context, "UNLIMITED"), getMaxOrdersTypeDescToString(context, "UNLIMITED")));
        array.add(new ModelTextRow("SIZE_1", getMaxOrdersTypeToString(context, "SIZE_1"), getMaxOrdersTypeDescToString(context, "SIZE_1")));
        array.add(new ModelTextRow("SIZE_2", getMaxOrdersTypeToString(context, "SIZE_2"), getMaxOrdersTypeDescToString(context, "SIZE_2")));
        array.add(new ModelTextRow("SIZE_3", getMaxOrdersTypeToString(context, "SIZE_3"), getMaxOrdersTypeDescToString(context, "SIZE_3")));
        array.add(new ModelTextRow("SIZE_4", getMaxOrdersTypeToString(context, "SIZE_4"), getMaxOrdersTypeDescToString(context, "SIZE_4")));
        array.add(new ModelTextRow("SIZE_5", getMaxOrdersTypeToString(context, "SIZE_5"), getMaxOrdersTypeDescToString(context, "SIZE_5")));
        array.add(new ModelTextRow("SIZE_6", getMaxOrdersTypeToString(context, "SIZE_6"), getMaxOrdersTypeDescToString(context, "SIZE_6")));
        array.add(new ModelTextRow("SIZE_7", getMaxOrdersTypeToString(context, "SIZE_7"), getMaxOrdersTypeDescToString(context, "SIZE_7")));
        array.add(new ModelTextRow("SIZE_8", getMaxOrdersTypeToString(context, "SIZE_8"), getMaxOrdersTypeDescToString(context, "SIZE_8")));
        array.add(new ModelTextRow("SIZE_9", getMaxOrdersTypeToString(context, "SIZE_9"), getMaxOrdersTypeDescToString(context, "SIZE_9")));
        array.add(new ModelTextRow("SIZE_10", getMaxOrdersTypeToString(context, "SIZE_10"), getMaxOrdersTypeDescToString(context, "SIZE_10")));
        array.add(new ModelTextRow("SIZE_11", getMaxOrdersTypeToString(context, "SIZE_11"), getMaxOrdersTypeDescToString(context, "SIZE_11")));
        array.add(new ModelTextRow("SIZE_12", getMaxOrdersTypeToString(context, "SIZE_12"), getMaxOrdersTypeDescToString(context, "SIZE_12")));
        array.add(new ModelTextRow("SIZE_13", getMaxOrdersTypeToString(context, "SIZE_13"), getMaxOrdersTypeDescToString(context, "SIZE_13")));
        array.add(new ModelTextRow("SIZE_14", getMaxOrdersTypeToString(context, "SIZE_14"), getMaxOrdersTypeDescToString(context, "SIZE_14")));
        array.add(new ModelTextRow("SIZE_15", getMaxOrdersTypeToString(context, "SIZE_15"), getMaxOrdersTypeDescToString(context, "SIZE_15")));

        return array;
    }

    /**
     * Prepare connection type to printer
     */
    public static ArrayList<ModelIntRow> getPrintConnectionTypeList(Context context) {
        // Three connection options in the two-argument row form, so the rows carry no description.
        // Labels fall back to the Wi-Fi text for unmatched constants, which matches the WIFI
        // default used by getPrintConnectionType and getPrintConnectionName.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(PrintConnectionType.WIFI, getPrinterConnectionTypeToString(context, PrintConnectionType.WIFI)));
        array.add(new ModelIntRow(PrintConnectionType.BLUETOOTH, getPrinterConnectionTypeToString(context, PrintConnectionType.BLUETOOTH)));
        array.add(new ModelIntRow(PrintConnectionType.USB, getPrinterConnectionTypeToString(context, PrintConnectionType.USB)));

        return array;
    }

    /**
     * Two rows, SLOW then QUICK, each with a label and a description. Both text helpers fall back
     * to the SLOW texts, and getLabelPrinterSpeedOfPrinting also normalizes unknown stored values
     * to SLOW.
     */
    public static ArrayList<ModelIntRow> getPrintLabelSpeedTypeList(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(PrintLabelSpeedType.SLOW, getPrinterLabelSpeedTypeToString(context, PrintLabelSpeedType.SLOW), getPrinterLabelSpeedTypeDescToString(context, PrintLabelSpeedType.SLOW)));
        array.add(new ModelIntRow(PrintLabelSpeedType.QUICK, getPrinterLabelSpeedTypeToString(context, PrintLabelSpeedType.QUICK), getPrinterLabelSpeedTypeDescToString(context, PrintLabelSpeedType.QUICK)));

        return array;
    }

    /**
     * Prepare list of languages in text representation
     */
    public static ArrayList<ModelIntRow> getPrinterLanguages(Context appCompatActivity) {
        // Same fifteen languages as getAppLanguages, built as a separate list and sorted the same
        // way, so a change to one list does not alter the other. Labels still come from the
        // app-language text helper in CommonAnnotationUtils, and row values are AppLanguage
        // constants.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(AppLanguage.ARABIC, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.ARABIC)));
        array.add(new ModelIntRow(AppLanguage.ENGLISH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.ENGLISH)));
        array.add(new ModelIntRow(AppLanguage.CZECH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.CZECH)));
        array.add(new ModelIntRow(AppLanguage.GERMAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.GERMAN)));
        array.add(new ModelIntRow(AppLanguage.SPAIN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.SPAIN)));
        array.add(new ModelIntRow(AppLanguage.FRENCH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.FRENCH)));
        array.add(new ModelIntRow(AppLanguage.ITALIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.ITALIAN)));
        array.add(new ModelIntRow(AppLanguage.SLOVAK, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.SLOVAK)));
        array.add(new ModelIntRow(AppLanguage.BULGARIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.BULGARIAN)));
        array.add(new ModelIntRow(AppLanguage.CROATIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.CROATIAN)));
        array.add(new ModelIntRow(AppLanguage.UKRAINIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.UKRAINIAN)));
        array.add(new ModelIntRow(AppLanguage.RUSSIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.RUSSIAN)));
        array.add(new ModelIntRow(AppLanguage.PORTUGUESE, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.PORTUGUESE)));
        array.add(new ModelIntRow(AppLanguage.DUTCH, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.DUTCH)));
        array.add(new ModelIntRow(AppLanguage.HUNGARIAN, CommonAnnotationUtils.getAppLanguagesToString(appCompatActivity, AppLanguage.HUNGARIAN)));

        // Sort by name
        Collections.sort(array, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        // The stable, case-insensitive sort by label applies here exactly as in getAppLanguages,
        // so the displayed order depends on the active locale.
        return array;
    }

    /**
     * Prepare list of moment of printing in text representation
     */
    public static ArrayList<ModelTextRow> getPrintLabelMomentTypeList(Context context) {
        // Three keys: AFTER_COOKED, AFTER_PREPARED and ONLY_MANUALLY_PRINTING.
        // getPrintLabelMomentType normalizes empty or unknown stored values to AFTER_PREPARED, so
        // a missing setting corresponds to that row.
        ArrayList<ModelTextRow> array = new ArrayList<ModelTextRow>();

        array.add(new ModelTextRow("AFTER_COOKED", getPrintLabelMomentTypeToString(context, "AFTER_COOKED"), getPrintLabelMomentTypeDescToString(context, "AFTER_COOKED")));
        array.add(new ModelTextRow("AFTER_PREPARED", getPrintLabelMomentTypeToString(context, "AFTER_PREPARED"), getPrintLabelMomentTypeDescToString(context, "AFTER_PREPARED")));
        array.add(new ModelTextRow("ONLY_MANUALLY_PRINTING", getPrintLabelMomentTypeToString(context, "ONLY_MANUALLY_PRINTING"), getPrintLabelMomentTypeDescToString(context, "ONLY_MANUALLY_PRINTING")));

        return array;
    }

    /**
     * Prepare list of print quantity types in text representation
     */
    public static ArrayList<ModelIntRow> getPrintQuantityTypeList(Context context) {
        // Two rows, SINGLE_ITEM then QUANTITY_OF_ITEM. Both text helpers and getPrintQuantityType
        // fall back to SINGLE_ITEM for unmatched values, so any unknown stored value is shown and
        // used as single item.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(PrintQuantityType.SINGLE_ITEM, getPrintQuantityTypeToString(context, PrintQuantityType.SINGLE_ITEM), getPrintQuantityTypeDescToString(context, PrintQuantityType.SINGLE_ITEM)));
        array.add(new ModelIntRow(PrintQuantityType.QUANTITY_OF_ITEM, getPrintQuantityTypeToString(context, PrintQuantityType.QUANTITY_OF_ITEM), getPrintQuantityTypeDescToString(context, PrintQuantityType.QUANTITY_OF_ITEM)));

        return array;
    }

    /**
     * Prepare list of additional data in note
     */
    public static ArrayList<ModelIntRow> getAdditionalDataInNoteList(Context context) {
        // Only customer name and customer address are offered here, as BaseDataType constants
        // labelled by CommonAnnotationUtils.getBaseDataTypeText. The rows use the two-argument
        // form and carry no description.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(BaseDataType.CUSTOMER_NAME, CommonAnnotationUtils.getBaseDataTypeText(context, BaseDataType.CUSTOMER_NAME)));
        array.add(new ModelIntRow(BaseDataType.CUSTOMER_ADDRESS, CommonAnnotationUtils.getBaseDataTypeText(context, BaseDataType.CUSTOMER_ADDRESS)));

        return array;
    }

    /**
     * Prepare list of values in internet timeout
     */
    public static ArrayList<ModelIntRow> getInternetTimeoutList(Context context) {
        // Pairs two parallel resource arrays by index: the integer values and their display names.
        // The values array drives the loop, so the names array must be at least as long, or
        // reading texts[i] throws ArrayIndexOutOfBoundsException; extra names beyond the values
        // are ignored. With values {10, 20} and names {"A", "B"}, the result is the rows (10, "A")
        // and (20, "B").
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        int[] values = context.getResources().getIntArray(R.array.array_string_kds_internet_timeout_values);
        String[] texts = context.getResources().getStringArray(R.array.array_string_kds_internet_timeout_names);

        int valuesLength = values.length;

        for(int i = 0; i < valuesLength; i++) {
            array.add(new ModelIntRow(values[i], texts[i]));
        }

        return array;
    }

    /**
     * Prepare list of values in internet refresh interval
     */
    public static ArrayList<ModelIntRow> getInternetRefreshIntervalList(Context context) {
        // Same index pairing as getInternetTimeoutList, with its own pair of interval resources
        // and the same requirement that the names array is not shorter than the values array.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        int[] values = context.getResources().getIntArray(R.array.array_integer_kds_refresh_interval_values);
        String[] texts = context.getResources().getStringArray(R.array.array_string_kds_refresh_interval_names);

        int valuesLength = values.length;

        for(int i = 0; i < valuesLength; i++) {
            array.add(new ModelIntRow(values[i], texts[i]));
        }

        return array;
    }

    /**
     * Normalizes a stored station-profile code. Empty input, as judged by
     * CommonStringUtils.isEmpty, and any unrecognized code both become NCP, while NC, NP, NCP and
     * CP pass through unchanged. For example "CP" stays "CP", while "XY" or "" becomes "NCP".
     * Comparison is case-sensitive, so "cp" also becomes "NCP".
     */
    public static String getStateChangeProfile(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "NCP";
        }
        else if(value.equals("NC")) {
            return "NC";
        }
        else if(value.equals("NP")) {
            return "NP";
        }
        else if(value.equals("NCP")) {
            return "NCP";
        }
        else if(value.equals("CP")) {
            return "CP";
        }

        return "NCP";
    }

    /**
     * Turns a profile code into an uppercase tag: NC gives NOTHING_COOKED, NP gives
     * NOTHING_PREPARED, NCP gives NOTHING_COOKED_PREPARED and CP gives COOKED_PREPARED. Empty and
     * unknown codes get the NCP tag, the same default getStateChangeProfile picks, so calling this
     * on x or on getStateChangeProfile(x) gives the same tag.
     */
    public static String getStateChangeProfileName(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "NOTHING_COOKED_PREPARED";
        }
        else if(value.equals("NC")) {
            return "NOTHING_COOKED";
        }
        else if(value.equals("NP")) {
            return "NOTHING_PREPARED";
        }
        else if(value.equals("NCP")) {
            return "NOTHING_COOKED_PREPARED";
        }
        else if(value.equals("CP")) {
            return "COOKED_PREPARED";
        }

        return "NOTHING_COOKED_PREPARED";
    }

    /**
     * Uses constant-first equals, so a null value is accepted and lands in the final branch
     * together with unknown codes, showing the same text as NCP. A null Context yields an empty
     * string instead of throwing.
     */
    public static String getStateChangeProfileToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if("NC".equals(value)) {
            return context.getString(R.string.food_state_change_nothing_cooked);
        }
        else if("NP".equals(value)) {
            return context.getString(R.string.food_state_change_nothing_prepared);
        }
        else if("NCP".equals(value)) {
            return context.getString(R.string.food_state_change_nothing_cooked_prepared);
        }
        else if("CP".equals(value)) {
            return context.getString(R.string.food_state_change_cooked_prepared);
        }
        else {
            return context.getString(R.string.food_state_change_nothing_cooked_prepared);
        }
    }

    /**
     * Matches the FoodSummaryExpandType constants by value. Any other int gets the single-expand
     * label, the same fallback used by the description helper and by
     * getFoodSummaryExpandOptionName, so all three agree on an out-of-range value.
     */
    public static String getFoodSummaryExpandOptionToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == FoodSummaryExpandType.EVERYTHING_EXPANDED) {
            return context.getString(R.string.settings_kds_food_summary_header_expand_options_type_always_expanded);
        }
        else if(value == FoodSummaryExpandType.SINGLE_EXPAND) {
            return context.getString(R.string.settings_kds_food_summary_header_expand_options_type_single);
        }
        else if(value == FoodSummaryExpandType.MULTIPLE_EXPAND) {
            return context.getString(R.string.settings_kds_food_summary_header_expand_options_type_all);
        }
        else {
            return context.getString(R.string.settings_kds_food_summary_header_expand_options_type_single);
        }
    }

    /**
     * Description counterpart of the label helper. The fallback is the single-expand description,
     * so a stored value outside the three constants is still described as single expand; a null
     * Context gives an empty string.
     */
    public static String getFoodSummaryExpandOptionDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == FoodSummaryExpandType.EVERYTHING_EXPANDED) {
            return context.getString(R.string.settings_kds_food_summary_expand_options_type_always_expanded);
        }
        else if(value == FoodSummaryExpandType.SINGLE_EXPAND) {
            return context.getString(R.string.settings_kds_food_summary_expand_options_type_single_expand_another_collapse);
        }
        else if(value == FoodSummaryExpandType.MULTIPLE_EXPAND) {
            return context.getString(R.string.settings_kds_food_summary_expand_options_type_multiple_expanding);
        }
        else {
            return context.getString(R.string.settings_kds_food_summary_expand_options_type_single_expand_another_collapse);
        }
    }

    /**
     * Description for a profile code. Like the label helper it compares constant-first, so null
     * and unknown codes both fall through to the NCP description instead of throwing.
     */
    public static String getStateChangeProfileDescToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if("NC".equals(value)) {
            return context.getString(R.string.food_state_change_nothing_cooked_desc);
        }
        else if("NP".equals(value)) {
            return context.getString(R.string.food_state_change_nothing_prepared_desc);
        }
        else if("NCP".equals(value)) {
            return context.getString(R.string.food_state_change_nothing_cooked_prepared_desc);
        }
        else if("CP".equals(value)) {
            return context.getString(R.string.food_state_change_cooked_prepared_desc);
        }
        else {
            return context.getString(R.string.food_state_change_nothing_cooked_prepared_desc);
        }
    }

    /**
     * Normalizes the stored print moment. Empty and unrecognized values become AFTER_PREPARED, and
     * the three known keys pass through unchanged. For example "AFTER_COOKED" stays
     * "AFTER_COOKED", while "" or "after_cooked" becomes "AFTER_PREPARED".
     */
    public static String getPrintLabelMomentType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "AFTER_PREPARED";
        }
        else if(value.equals("AFTER_COOKED")) {
            return "AFTER_COOKED";
        }
        else if(value.equals("AFTER_PREPARED")) {
            return "AFTER_PREPARED";
        }
        else if(value.equals("ONLY_MANUALLY_PRINTING")) {
            return "ONLY_MANUALLY_PRINTING";
        }

        return "AFTER_PREPARED";
    }

    /**
     * Calls value.equals, so unlike the station-profile helpers this one requires a non-null
     * value. Passing the result of getPrintLabelMomentType guarantees one of the three known keys.
     * A null Context gives an empty string.
     */
    public static String getPrintLabelMomentTypeToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(value.equals("AFTER_COOKED")) {
            return context.getString(R.string.print_moment_type_cooked);
        }
        else if(value.equals("AFTER_PREPARED")) {
            return context.getString(R.string.print_moment_type_prepared);
        }
        else if(value.equals("ONLY_MANUALLY_PRINTING")) {
            return context.getString(R.string.printer_state_only_manually_printing);
        }
        else {
            return context.getString(R.string.food_state_prepared);
        }
    }

    /**
     * Same non-null requirement on value as the label helper. Unmatched keys fall back to the
     * after-prepared description, matching the AFTER_PREPARED default of getPrintLabelMomentType.
     */
    public static String getPrintLabelMomentTypeDescToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(value.equals("AFTER_COOKED")) {
            return context.getString(R.string.settings_kds_time_of_printing_food_is_cooked);
        }
        else if(value.equals("AFTER_PREPARED")) {
            return context.getString(R.string.settings_kds_time_of_printing_food_is_prepared);
        }
        else if(value.equals("ONLY_MANUALLY_PRINTING")) {
            return context.getString(R.string.settings_kds_time_of_printing_only_manually_printing);
        }
        else {
            return context.getString(R.string.settings_kds_time_of_printing_food_is_prepared);
        }
    }

    /**
     * Normalizes a print density key to one of DPMM_6, DPMM_8, DPMM_12 or DPMM_24. Empty and
     * unknown keys become DPMM_8, which is also the fallback text in getPrintDensityTypeToString,
     * so a missing setting is both stored and shown as DPMM_8.
     */
    public static String getPrintDensityType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "DPMM_8";
        }
        else if(value.equals("DPMM_6")) {
            return "DPMM_6";
        }
        else if(value.equals("DPMM_8")) {
            return "DPMM_8";
        }
        else if(value.equals("DPMM_12")) {
            return "DPMM_12";
        }
        else if(value.equals("DPMM_24")) {
            return "DPMM_24";
        }

        return "DPMM_8";
    }

    /**
     * Constant-first equals lets a null value through to the final branch, so null, empty and
     * unknown keys all show the DPMM_8 text; a null Context gives an empty string.
     */
    public static String getPrintDensityTypeToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if("DPMM_6".equals(value)) {
            return context.getString(R.string.settings_print_density_6);
        }
        else if("DPMM_8".equals(value)) {
            return context.getString(R.string.settings_print_density_8);
        }
        else if("DPMM_12".equals(value)) {
            return context.getString(R.string.settings_print_density_12);
        }
        else if("DPMM_24".equals(value)) {
            return context.getString(R.string.settings_print_density_24);
        }
        else {
            return context.getString(R.string.settings_print_density_8);
        }
    }

    /**
     * Validates an order-type key, returning it unchanged when it is DeliveryJob, TakeAwayJob or
     * EatInJob. Unlike the other normalizers here there is no default: empty and unknown input
     * both return null, so every caller has to handle null.
     */
    public static String getOrderType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return null;
        }
        else if(value.equals("DeliveryJob")) {
            return "DeliveryJob";
        }
        else if(value.equals("TakeAwayJob")) {
            return "TakeAwayJob";
        }
        else if(value.equals("EatInJob")) {
            return "EatInJob";
        }

        return null;
    }

    /**
     * Besides a label there are three outcomes: an empty string for a null Context, null for an
     * empty value, and an empty string for an unrecognized key, so callers must handle both null
     * and "". TakeAwayJob is shown with the collection text and EatInJob with the store text, the
     * same strings the int overload uses for COLLECTION and STORE.
     */
    public static String getOrderTypeToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(CommonStringUtils.isEmpty(value)) {
            return null;
        }
        else if(value.equals("DeliveryJob")) {
            return context.getString(R.string.base_info_order_type_delivery);
        }
        else if(value.equals("TakeAwayJob")) {
            return context.getString(R.string.base_info_order_type_collection);
        }
        else if(value.equals("EatInJob")) {
            return context.getString(R.string.base_info_order_type_store);
        }

        return "";
    }

    /**
     * Integer counterpart keyed by OrderType constants: DELIVERY, COLLECTION and STORE each get
     * the short order-type text. Unmatched values return an empty string rather than a default
     * label.
     */
    public static String getOrderTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == OrderType.DELIVERY) {
            return context.getString(R.string.base_info_order_type_delivery);
        }
        else if(value == OrderType.COLLECTION) {
            return context.getString(R.string.base_info_order_type_collection);
        }
        else if(value == OrderType.STORE) {
            return context.getString(R.string.base_info_order_type_store);
        }

        return "";
    }

    /**
     * Same three constants as getOrderTypeToString(Context, int), but resolved to the longer
     * order-list strings. Unmatched values and a null Context both give an empty string.
     */
    public static String getOrderTypeLongToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == OrderType.DELIVERY) {
            return context.getString(R.string.base_info_order_type_delivery_orders);
        }
        else if(value == OrderType.COLLECTION) {
            return context.getString(R.string.base_info_order_type_collection_orders);
        }
        else if(value == OrderType.STORE) {
            return context.getString(R.string.base_info_order_type_store_orders);
        }

        return "";
    }

    /**
     * Settings description for each OrderType constant. There is no fallback description:
     * unmatched values give an empty string, as does a null Context.
     */
    public static String getOrderTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == OrderType.DELIVERY) {
            return context.getString(R.string.settings_kds_order_types_type_delivery);
        }
        else if(value == OrderType.COLLECTION) {
            return context.getString(R.string.settings_kds_order_types_type_collection);
        }
        else if(value == OrderType.STORE) {
            return context.getString(R.string.settings_kds_order_types_type_store);
        }

        return "";
    }

    /**
     * Label for each SoundInfoNotificationType constant: sound, text info or notification.
     * Unmatched values return an empty string, so a stored value outside the three constants
     * renders blank rather than as a default.
     */
    public static String getSoundInfoNotificationTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == SoundInfoNotificationType.SOUND) {
            return context.getString(R.string.settings_sound_info_notification_type_sound);
        }
        else if(value == SoundInfoNotificationType.TEXT_INFO) {
            return context.getString(R.string.settings_sound_info_notification_type_text_info);
        }
        else if(value == SoundInfoNotificationType.NOTIFICATION) {
            return context.getString(R.string.settings_sound_info_notification_type_notification);
        }

        return "";
    }

    /**
     * Description for the same three notification types, with the same empty-string result for
     * unmatched values and for a null Context.
     */
    public static String getSoundInfoNotificationTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == SoundInfoNotificationType.SOUND) {
            return context.getString(R.string.settings_kds_sound_info_notifications_type_sound_alert);
        }
        else if(value == SoundInfoNotificationType.TEXT_INFO) {
            return context.getString(R.string.settings_kds_sound_info_notifications_type_text_alert);
        }
        else if(value == SoundInfoNotificationType.NOTIFICATION) {
            return context.getString(R.string.settings_kds_sound_info_notifications_type_notification);
        }

        return "";
    }

    /**
     * Normalizes a stored maximum-orders key. Empty and unknown keys become UNLIMITED, while
     * UNLIMITED and SIZE_1 through SIZE_15 pass through unchanged. For example "SIZE_16", "size_3"
     * and "" all yield "UNLIMITED", and "SIZE_7" stays "SIZE_7".
     */
    public static String getMaxOrdersType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "UNLIMITED";
        }
        else if(value.equals("UNLIMITED")) {
            return "UNLIMITED";
        }
        else if(value.equals("SIZE_1")) {
            return "SIZE_1";
        }
        else if(value.equals("SIZE_2")) {
            return "SIZE_2";
        }
        else if(value.equals("SIZE_3")) {
            return "SIZE_3";
        }
        else if(value.equals("SIZE_4")) {
            return "SIZE_4";
        }
        else if(value.equals("SIZE_5")) {
            return "SIZE_5";
        }
        else if(value.equals("SIZE_6")) {
            return "SIZE_6";
        }
        else if(value.equals("SIZE_7")) {
            return "SIZE_7";
        }
        else if(value.equals("SIZE_8")) {
            return "SIZE_8";
        }
        else if(value.equals("SIZE_9")) {
            return "SIZE_9";
        }
        else if(value.equals("SIZE_10")) {
            return "SIZE_10";
        }
        else if(value.equals("SIZE_11")) {
            return "SIZE_11";
        }
        else if(value.equals("SIZE_12")) {
            return "SIZE_12";
        }
        else if(value.equals("SIZE_13")) {
            return "SIZE_13";
        }
        else if(value.equals("SIZE_14")) {
            return "SIZE_14";
        }
        else if(value.equals("SIZE_15")) {
            return "SIZE_15";
        }

        return "UNLIMITED";
    }

    /**
     * Builds a comma-separated tag list from three order-note preference flags, read fresh on each
     * call, in the fixed order DELIVERY, COLLECTION, STORE. Flags true, false, true give
     * "DELIVERY, STORE"; all three false give an empty string.
     */
    public static String getListOfOrderNoteForOrderTypesName() {
        boolean showDelivery = PreferencesUtil.canDisplayOrderNoteForDeliveryOrder();
        boolean showCollection = PreferencesUtil.canDisplayOrderNoteForCollectionOrder();
        boolean showStore = PreferencesUtil.canDisplayOrderNoteForStoreOrder();

        StringBuilder name = new StringBuilder();
        if(showDelivery) {
            // The separator is written only when the builder already holds text, which keeps the
            // output free of a leading or doubled ", " whichever subset of flags is set. The same
            // check repeats before each later tag.
            if(name.length() > 0) {
                name.append(", ");
            }

            name.append("DELIVERY");
        }
        if(showCollection) {
            if(name.length() > 0) {
                name.append(", ");
            }

            name.append("COLLECTION");
        }
        if(showStore) {
            if(name.length() > 0) {
                name.append(", ");
            }

            name.append("STORE");
        }

        return name.toString();
    }

    /**
     * Returns the same result as getMaxOrdersType for every input: the sixteen known keys pass
     * through, and empty or unknown keys become UNLIMITED.
     */
    public static String getMaxOrdersName(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "UNLIMITED";
        }
        else if(value.equals("UNLIMITED")) {
            return "UNLIMITED";
        }
        else if(value.equals("SIZE_1")) {
            return "SIZE_1";
        }
        else if(value.equals("SIZE_2")) {
            return "SIZE_2";
        }
        else if(value.equals("SIZE_3")) {
            return "SIZE_3";
        }
        else if(value.equals("SIZE_4")) {
            return "SIZE_4";
        }
        else if(value.equals("SIZE_5")) {
            return "SIZE_5";
        }
        else if(value.equals("SIZE_6")) {
            return "SIZE_6";
        }
        else if(value.equals("SIZE_7")) {
            return "SIZE_7";
        }
        else if(value.equals("SIZE_8")) {
            return "SIZE_8";
        }
        else if(value.equals("SIZE_9")) {
            return "SIZE_9";
        }
        else if(value.equals("SIZE_10")) {
            return "SIZE_10";
        }
        else if(value.equals("SIZE_11")) {
            return "SIZE_11";
        }
        else if(value.equals("SIZE_12")) {
            return "SIZE_12";
        }
        else if(value.equals("SIZE_13")) {
            return "SIZE_13";
        }
        else if(value.equals("SIZE_14")) {
            return "SIZE_14";
        }
        else if(value.equals("SIZE_15")) {
            return "SIZE_15";
        }

        return "UNLIMITED";
    }

    /**
     * Converts a max-orders key to a count. SIZE_n gives n, while UNLIMITED, empty and unknown
     * keys all give -1; for example SIZE_12 gives 12 and SIZE_0 gives -1. getMaxOrdersTypeToString
     * feeds this count into a plural resource and calls it only for keys other than UNLIMITED.
     */
    public static int getMaxOrdersTypeValue(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return -1;
        }
        else if(value.equals("UNLIMITED")) {
            return -1;
        }
        else if(value.equals("SIZE_1")) {
            return 1;
        }
        else if(value.equals("SIZE_2")) {
            return 2;
        }
        else if(value.equals("SIZE_3")) {
            return 3;
        }
        else if(value.equals("SIZE_4")) {
            return 4;
        }
        else if(value.equals("SIZE_5")) {
            return 5;
        }
        else if(value.equals("SIZE_6")) {
            return 6;
        }
        else if(value.equals("SIZE_7")) {
            return 7;
        }
        else if(value.equals("SIZE_8")) {
            return 8;
        }
        else if(value.equals("SIZE_9")) {
            return 9;
        }
        else if(value.equals("SIZE_10")) {
            return 10;
        }
        else if(value.equals("SIZE_11")) {
            return 11;
        }
        else if(value.equals("SIZE_12")) {
            return 12;
        }
        else if(value.equals("SIZE_13")) {
            return 13;
        }
        else if(value.equals("SIZE_14")) {
            return 14;
        }
        else if(value.equals("SIZE_15")) {
            return 15;
        }

        return -1;
    }

    /**
     * UNLIMITED gets its own string. Every other key goes through getMaxOrdersTypeValue and into
     * the order-count plural, where the count both selects the plural form and fills the format
     * argument. For SIZE_1 the count is 1, so the singular form is chosen with 1 inserted; for
     * SIZE_5 the form for 5 is used. Calls value.equals, so value must be non-null.
     */
    public static String getMaxOrdersTypeToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(value.equals("UNLIMITED")) {
            return context.getString(R.string.max_orders_unlimited);
        }
        else {
            int records = getMaxOrdersTypeValue(value);

            return context.getResources().getQuantityString(R.plurals.plural_order_count, records, records);
        }
    }

    /**
     * Only two descriptions exist: one for UNLIMITED and one shared by every other key, including
     * each SIZE_n. Calls value.equals, so value must be non-null; a null Context gives an empty
     * string.
     */
    public static String getMaxOrdersTypeDescToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(value.equals("UNLIMITED")) {
            return context.getString(R.string.settings_kds_maximum_orders_to_display_type_unlimited);
        }
        else {
            return context.getString(R.string.settings_kds_maximum_orders_to_display_type_other);
        }
    }

    /**
     * Label for a base item type key: meal, deal, open_food, pizza or pizza_deal, compared
     * case-sensitively. Returns an empty string for a null Context but null for an empty or
     * unknown key, so callers must handle both results.
     */
    public static String getFoodTypeToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(CommonStringUtils.isEmpty(value)) {
            return null;
        }
        else if(value.equals("meal")) {
            return context.getString(R.string.base_item_type_meal);
        }
        else if(value.equals("deal")) {
            return context.getString(R.string.base_item_type_deal);
        }
        else if(value.equals("open_food")) {
            return context.getString(R.string.base_item_type_open_food);
        }
        else if(value.equals("pizza")) {
            return context.getString(R.string.base_item_type_pizza);
        }
        else if(value.equals("pizza_deal")) {
            return context.getString(R.string.base_item_type_pizza_deal);
        }

        return null;
    }

    /**
     * Collapses the five base item types into two groups: meal, pizza and open_food become "meal",
     * and deal and pizza_deal become "deal". Empty and unknown keys return null. For example
     * "pizza_deal" yields "deal", and "addition" yields null.
     */
    public static String getFoodType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return null;
        }
        else if(value.equals("meal")
                || value.equals("pizza")
                || value.equals("open_food")) {

            return "meal";
        }
        else if(value.equals("deal")
                || value.equals("pizza_deal")) {

            return "deal";
        }

        return null;
    }

    /**
     * Validates a base item type key without grouping it: each of the five known keys is returned
     * unchanged, and empty or unknown keys return null. Contrast getFoodType, which folds the same
     * five keys into meal and deal.
     */
    public static String getDefaultFoodType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return null;
        }
        else if(value.equals("meal")) {
            return "meal";
        }
        else if(value.equals("open_food")) {
            return "open_food";
        }
        else if(value.equals("pizza")) {
            return "pizza";
        }
        else if(value.equals("deal")) {
            return "deal";
        }
        else if(value.equals("pizza_deal")) {
            return "pizza_deal";
        }

        return null;
    }

    /**
     * Normalizes a stored layout key. Empty input becomes LIST_VERTICAL, but any other
     * unrecognized key becomes COLUMNS, so "" gives LIST_VERTICAL while "GRID" gives COLUMNS. The
     * accepted keys are the sixteen offered by getListLayoutTypes plus TIME_SLOTS, and matching is
     * case-sensitive.
     */
    public static String getListType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "LIST_VERTICAL";
        }
        else if(value.equals("LIST_VERTICAL")) {
            return "LIST_VERTICAL";
        }
        else if(value.equals("LIST_VERTICAL_QUICK_COLLECT")) {
            return "LIST_VERTICAL_QUICK_COLLECT";
        }
        else if(value.equals("LIST_VERTICAL_FOOD_SUMMARY")) {
            return "LIST_VERTICAL_FOOD_SUMMARY";
        }
        else if(value.equals("FOOD_SUMMARY")) {
            return "FOOD_SUMMARY";
        }

        else if(value.equals("COLUMN_BLOCKS")) {
            return "COLUMN_BLOCKS";
        }
        else if(value.equals("GRID_VIEW_QUICK_COLLECT")) {
            return "GRID_VIEW_QUICK_COLLECT";
        }
        else if(value.equals("GRID_VIEW_FOOD_SUMMARY")) {
            return "GRID_VIEW_FOOD_SUMMARY";
        }

        else if(value.equals("GRID_VIEW_ORDER_SUMMARY")) {
            return "GRID_VIEW_ORDER_SUMMARY";
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES")) {
            return "GRID_VIEW_WITH_CATEGORIES";
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT")) {
            return "GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT";
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY")) {
            return "GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY";
        }

        else if(value.equals("COLUMNS")) {
            return "COLUMNS";
        }
        else if(value.equals("COLUMNS_VIEW_QUICK_COLLECT")) {
            return "COLUMNS_VIEW_QUICK_COLLECT";
        }
        else if(value.equals("COLUMNS_VIEW_FOOD_SUMMARY")) {
            return "COLUMNS_VIEW_FOOD_SUMMARY";
        }

        else if(value.equals("TIME_SLOTS")) {
            // TIME_SLOTS passes through here even though getListLayoutTypes never offers it, so a
            // stored TIME_SLOTS value survives normalization and has its own label and description
            // in the text helpers.
            return "TIME_SLOTS";
        }

        else if(value.equals("PICK_AND_PACK")) {
            // The pack-mode keys pass through here without any UserPermissions check; only
            // getListLayoutTypes consults the permission, when it offers them.
            return "PICK_AND_PACK";
        }
        else if(value.equals("PREP_AND_PACK")) {
            return "PREP_AND_PACK";
        }

        return "COLUMNS";
    }

    /**
     * Composes a label from a base view name and, for combined layouts, a second feature name
     * joined with " + ". For example GRID_VIEW_QUICK_COLLECT becomes the grid-view text, " + ",
     * then the quick-collect text, while COLUMN_BLOCKS uses the plain grid-view text. Requires a
     * non-null value; unmatched keys fall back to the vertical-list label.
     */
    public static String getListTypeToString(Context context, String value) {
        if (context == null) {
            return "";
        }

        if (value.equals("LIST_VERTICAL")) {
            return context.getString(R.string.settings_kds_vertical_list);
        } else if (value.equals("LIST_VERTICAL_QUICK_COLLECT")) {
            return context.getString(R.string.settings_kds_vertical_list) + " + " + context.getString(R.string.settings_level_kds_quick_collect);
        } else if (value.equals("LIST_VERTICAL_FOOD_SUMMARY")) {
            return context.getString(R.string.settings_kds_vertical_list) + " + " + context.getString(R.string.settings_level_kds_food_summary);
        } else if (value.equals("FOOD_SUMMARY")) {
            return context.getString(R.string.settings_level_kds_food_summary);
        }

        else if (value.equals("COLUMN_BLOCKS")) {
            return context.getString(R.string.settings_kds_grid_view);
        } else if (value.equals("GRID_VIEW_QUICK_COLLECT")) {
            return context.getString(R.string.settings_kds_grid_view) + " + " + context.getString(R.string.settings_level_kds_quick_collect);
        } else if (value.equals("GRID_VIEW_FOOD_SUMMARY")) {
            return context.getString(R.string.settings_kds_grid_view) + " + " + context.getString(R.string.settings_level_kds_food_summary);
        }

        else if (value.equals("GRID_VIEW_ORDER_SUMMARY")) {
            // The order-summary variant takes its second part from the order-summary menu string,
            // while the quick-collect and food-summary variants use settings-level strings.
            return context.getString(R.string.settings_kds_grid_view) + " + " + context.getString(R.string.kds_order_summary_menu);
        } else if (value.equals("GRID_VIEW_WITH_CATEGORIES")) {
            return context.getString(R.string.settings_kds_grid_view_with_categories);
        } else if (value.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT")) {
            return context.getString(R.string.settings_kds_grid_view_with_categories) + " + " + context.getString(R.string.settings_level_kds_quick_collect);
        } else if (value.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY")) {
            return context.getString(R.string.settings_kds_grid_view_with_categories) + " + " + context.getString(R.string.settings_level_kds_food_summary);
        }

        else if (value.equals("COLUMNS")) {
            return context.getString(R.string.settings_kds_columns_view);
        } else if (value.equals("COLUMNS_VIEW_QUICK_COLLECT")) {
            return context.getString(R.string.settings_kds_columns_view) + " + " + context.getString(R.string.settings_level_kds_quick_collect);
        } else if (value.equals("COLUMNS_VIEW_FOOD_SUMMARY")) {
            return context.getString(R.string.settings_kds_columns_view) + " + " + context.getString(R.string.settings_level_kds_food_summary);
        }

        else if (value.equals("TIME_SLOTS")) {
            // TIME_SLOTS borrows the delivery time slot text from the base info strings, and the
            // two pack modes below use menu strings, so these three labels are not built from the
            // settings view names.
            return context.getString(R.string.base_info_delivery_timeslot);
        }

        else if (value.equals("PICK_AND_PACK")) {
            return context.getString(R.string.menu_type_pick_and_collect);
        } else if (value.equals("PREP_AND_PACK")) {
            return context.getString(R.string.menu_type_prep_and_pack);
        }

        return context.getString(R.string.settings_kds_vertical_list);
    }

    /**
     * Most layouts map to a single description resource. GRID_VIEW_ORDER_SUMMARY joins the
     * grid-view and order-summary descriptions with a single space. Requires a non-null value;
     * unmatched keys return the vertical-list label text.
     */
    public static String getListTypeDescToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if(value.equals("LIST_VERTICAL")) {
            return context.getString(R.string.kds_view_type_vertical_list_desc);
        }
        else if(value.equals("LIST_VERTICAL_QUICK_COLLECT")) {
            return context.getString(R.string.kds_view_type_list_vertical_quick_collect);
        }
        else if(value.equals("LIST_VERTICAL_FOOD_SUMMARY")) {
            return context.getString(R.string.kds_view_type_list_vertical_food_summary);
        }
        else if(value.equals("FOOD_SUMMARY")) {
            return context.getString(R.string.kds_view_type_food_summary);
        }

        else if(value.equals("COLUMN_BLOCKS")) {
            return context.getString(R.string.kds_view_type_grid_view);
        }
        else if(value.equals("GRID_VIEW_QUICK_COLLECT")) {
            return context.getString(R.string.kds_view_type_grid_view_quick_collect);
        }
        else if(value.equals("GRID_VIEW_FOOD_SUMMARY")) {
            return context.getString(R.string.kds_view_type_grid_view_food_summary);
        }

        else if(value.equals("GRID_VIEW_ORDER_SUMMARY")) {
            return context.getString(R.string.kds_view_type_grid_view) + " " + context.getString(R.string.kds_view_type_order_summary);
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES")) {
            return context.getString(R.string.kds_view_type_grid_view_with_categories);
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT")) {
            return context.getString(R.string.kds_view_type_grid_view_with_categories_quick_collect);
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY")) {
            return context.getString(R.string.kds_view_type_grid_view_with_categories_food_summary);
        }

        else if(value.equals("COLUMNS")) {
            return context.getString(R.string.kds_view_type_columns_view);
        }
        else if(value.equals("COLUMNS_VIEW_QUICK_COLLECT")) {
            return context.getString(R.string.kds_view_type_columns_view_quick_collect);
        }
        else if(value.equals("COLUMNS_VIEW_FOOD_SUMMARY")) {
            return context.getString(R.string.kds_view_type_columns_view_food_summary);
        }

        else if(value.equals("TIME_SLOTS")) {
            return context.getString(R.string.kds_view_type_time_slots);
        }

        else if(value.equals("PICK_AND_PACK")) {
            return context.getString(R.string.kds_view_type_pick_and_pack);
        }
        else if(value.equals("PREP_AND_PACK")) {
            return context.getString(R.string.kds_view_type_prep_and_pack);
        }

        return context.getString(R.string.settings_kds_vertical_list);
    }

    /**
     * Name of the list type returned by getListType()
     */
    public static String getListTypeName(String value) {
        // Maps the stored key to a tag that differs from it in four cases:
        // LIST_VERTICAL_QUICK_COLLECT and LIST_VERTICAL_FOOD_SUMMARY gain PLUS, COLUMN_BLOCKS
        // becomes GRID_VIEW, and COLUMNS becomes COLUMNS_VIEW. Every other handled key passes
        // through. Keys without a branch, such as PICK_AND_PACK and PREP_AND_PACK, return
        // LIST_VERTICAL. Calls value.equals, so value must be non-null.
        if(value.equals("LIST_VERTICAL")) {
            return "LIST_VERTICAL";
        }
        else if(value.equals("LIST_VERTICAL_QUICK_COLLECT")) {
            return "LIST_VERTICAL_PLUS_QUICK_COLLECT";
        }
        else if(value.equals("LIST_VERTICAL_FOOD_SUMMARY")) {
            return "LIST_VERTICAL_PLUS_FOOD_SUMMARY";
        }
        else if(value.equals("FOOD_SUMMARY")) {
            return "FOOD_SUMMARY";
        }

        else if(value.equals("COLUMN_BLOCKS")) {
            return "GRID_VIEW";
        }
        else if(value.equals("GRID_VIEW_QUICK_COLLECT")) {
            return "GRID_VIEW_QUICK_COLLECT";
        }
        else if(value.equals("GRID_VIEW_FOOD_SUMMARY")) {
            return "GRID_VIEW_FOOD_SUMMARY";
        }

        else if(value.equals("GRID_VIEW_ORDER_SUMMARY")) {
            return "GRID_VIEW_ORDER_SUMMARY";
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES")) {
            return "GRID_VIEW_WITH_CATEGORIES";
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT")) {
            return "GRID_VIEW_WITH_CATEGORIES_QUICK_COLLECT";
        }
        else if(value.equals("GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY")) {
            return "GRID_VIEW_WITH_CATEGORIES_FOOD_SUMMARY";
        }

        else if(value.equals("COLUMNS")) {
            return "COLUMNS_VIEW";
        }
        else if(value.equals("COLUMNS_VIEW_QUICK_COLLECT")) {
            return "COLUMNS_VIEW_QUICK_COLLECT";
        }
        else if(value.equals("COLUMNS_VIEW_FOOD_SUMMARY")) {
            return "COLUMNS_VIEW_FOOD_SUMMARY";
        }

        else if(value.equals("TIME_SLOTS")) {
            return "TIME_SLOTS";
        }

        return "LIST_VERTICAL";
    }

    /**
     * Normalizes the deadline key. Empty and unknown values become Normal, while Normal, CountDown
     * and CountUp pass through unchanged. Comparison is case-sensitive, so "countdown" or
     * "COUNT_DOWN" also become Normal.
     */
    public static String getDeadlineType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "Normal";
        }
        else if(value.equals("Normal")) {
            return "Normal";
        }
        else if(value.equals("CountDown")) {
            return "CountDown";
        }
        else if(value.equals("CountUp")) {
            return "CountUp";
        }

        return "Normal";
    }

    /**
     * Reverse of getDeadlineType(). Names: NORMAL, COUNT_DOWN, COUNT_UP
     */
    public static String getDeadlineTypeName(String value) {
        // Empty and unknown inputs give NORMAL, the same default getDeadlineType chooses, so for
        // any non-null string x the tag for x equals the tag for getDeadlineType(x). For example
        // "CountUp" gives COUNT_UP and "Later" gives NORMAL.
        if(CommonStringUtils.isEmpty(value)) {
            return "NORMAL";
        }
        else if(value.equals("Normal")) {
            return "NORMAL";
        }
        else if(value.equals("CountDown")) {
            return "COUNT_DOWN";
        }
        else if(value.equals("CountUp")) {
            return "COUNT_UP";
        }

        return "NORMAL";
    }

    /**
     * Constant-first comparisons accept null, so null, empty and unknown keys all show the same
     * label as Normal. A null Context gives an empty string.
     */
    public static String getDeadlineTypeToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if("Normal".equals(value)) {
            return context.getString(R.string.settings_deadline_type_time);
        }
        else if("CountDown".equals(value)) {
            return context.getString(R.string.settings_deadline_type_countdown);
        }
        else if("CountUp".equals(value)) {
            return context.getString(R.string.settings_deadline_type_countup);
        }
        else {
            return context.getString(R.string.settings_deadline_type_time);
        }
    }

    /**
     * Description counterpart, with the same constant-first comparisons and the same Normal
     * fallback for null and unknown keys.
     */
    public static String getDeadlineTypeDescToString(Context context, String value) {
        if(context == null) {
            return "";
        }

        if("Normal".equals(value)) {
            return context.getString(R.string.settings_kds_deadline_type_type_time);
        }
        else if("CountDown".equals(value)) {
            return context.getString(R.string.settings_kds_deadline_type_type_count_down);
        }
        else if("CountUp".equals(value)) {
            return context.getString(R.string.settings_kds_deadline_type_type_count_up);
        }
        else {
            return context.getString(R.string.settings_kds_deadline_type_type_time);
        }
    }

    /**
     * Names: ORIGINAL_DEVICE_TIME, TIME_SHIFT +/- xxx
     */
    public static String getTimeShiftName() {
        // Reads the shift type and the minute difference from PreferencesUtil on each call. Any
        // type other than TIME_OF_THE_DEVICE is reported as a shift, with the stored difference
        // appended by string concatenation; a stored difference of -30 gives "TIME_SHIFT -30".
        if(PreferencesUtil.getTimeShiftType() == TimeShiftType.TIME_OF_THE_DEVICE) {
            return "ORIGINAL_DEVICE_TIME";
        }
        else {
            return "TIME_SHIFT " + PreferencesUtil.getTimeShiftMinutesDiff();
        }
    }

    /**
     * Label for SINGLE_ITEM or QUANTITY_OF_ITEM. Unmatched values fall back to the single-item
     * label, consistent with getPrintQuantityType and getPrintQuantityName, so an unknown stored
     * value is shown, used and reported as single item.
     */
    public static String getPrintQuantityTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PrintQuantityType.SINGLE_ITEM) {
            return context.getString(R.string.print_quantity_single_item);
        }
        else if(value == PrintQuantityType.QUANTITY_OF_ITEM) {
            return context.getString(R.string.print_quantity_quantity_of_item);
        }

        return context.getString(R.string.print_quantity_single_item);
    }

    /**
     * Description counterpart, also falling back to the single-item description for unmatched
     * values.
     */
    public static String getPrintQuantityTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PrintQuantityType.SINGLE_ITEM) {
            return context.getString(R.string.print_quantity_single_item_desc);
        }
        else if(value == PrintQuantityType.QUANTITY_OF_ITEM) {
            return context.getString(R.string.print_quantity_quantity_of_item_desc);
        }

        return context.getString(R.string.print_quantity_single_item_desc);
    }

    /**
     * Choose icon based on response type
     */
    public static int getResponseTypeToIcon(String listType, int value) {
        // The returned ints are string resource ids (icon_ entries), not drawable ids, so they
        // must be resolved as strings. NO_INTERNET_CONNECTION and UNAUTHORIZED get fixed icons,
        // UNDEFINED gets an icon chosen by layout, and every other response type gets the
        // error-outline icon.
        if(value == ApiResponseType.NO_INTERNET_CONNECTION) {
            return R.string.icon_signal_cellular_off;
        }
        else if(value == ApiResponseType.UNAUTHORIZED) {
            return R.string.icon_person;
        }
        else if(value == ApiResponseType.UNDEFINED) {
            // For UNDEFINED the icon follows the layout key: list types get the bulleted-list
            // icon, any columns variant the column icon, and any grid variant, with or without
            // categories, the grid icon. The list check runs first, so a key it accepts never
            // reaches the later checks. Keys matching none of the checks also get the list icon.
            if(PreferencesUtil.isAnyListType(listType)) {
                return R.string.icon_format_list_bulleted;
            }
            else if(PreferencesUtil.isColumnsViewType(listType) || PreferencesUtil.isColumnsViewTypeWithQuickCollect(listType) || PreferencesUtil.isColumnsViewTypeWithFoodSummary(listType)) {
                return R.string.icon_view_column;
            }
            else if(PreferencesUtil.isGridViewType(listType) || PreferencesUtil.isGridViewTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewTypeWithFoodSummary(listType) || PreferencesUtil.isGridViewTypeWithOrderSummary(listType)
                    || PreferencesUtil.isGridViewWithCategoriesType(listType) || PreferencesUtil.isGridViewWithCategoriesTypeWithQuickCollect(listType) || PreferencesUtil.isGridViewWithCategoriesTypeWithFoodSummary(listType)) {

                return R.string.icon_grid_on;
            }
            else {
                return R.string.icon_format_list_bulleted;
            }
        }
        else {
            return R.string.icon_error_outline;
        }
    }

    /**
     * Resolves a ColorsType constant to a color in two steps: getColorTypeAsToColor picks the
     * color resource id, then ContextCompat.getColor reads the color int from resources. A -1 from
     * the first step means no mapping and is returned as is, without touching resources, so the
     * Context only has to be non-null when a mapping exists.
     */
    public static int getColorTypeAsResIdToColor(Context context, int value) {
        int color = getColorTypeAsToColor(context, value);

        if(color != -1) {
            return ContextCompat.getColor(context, color);
        }
        else {
            return -1;
        }
    }

    /**
     * Returns a color resource id, not a color value; getColorTypeAsResIdToColor resolves it
     * through ContextCompat.getColor. Twenty-two ColorsType constants are mapped, eleven in a
     * first set and eleven in a second, and any other value returns -1.
     */
    public static int getColorTypeAsToColor(Context context, int value) {
        if(value == ColorsType.Black) {
            return R.color.identity_black;
        }
        else if(value == ColorsType.Blue) {
            return R.color.identity_blue;
        }
        else if(value == ColorsType.Green) {
            return R.color.identity_green;
        }
        else if(value == ColorsType.GreyLight) {
            return R.color.identity_grey_light;
        }
        else if(value == ColorsType.BlueDark) {
            return R.color.identity_blue_dark;
        }
        else if(value == ColorsType.Grey) {
            return R.color.identity_grey;
        }
        else if(value == ColorsType.GreyDark) {
            return R.color.identity_grey_dark;
        }
        else if(value == ColorsType.Red) {
            return R.color.identity_red;
        }
        else if(value == ColorsType.White) {
            return R.color.identity_white;
        }
        else if(value == ColorsType.Orange) {
            return R.color.identity_orange;
        }
        else if(value == ColorsType.Yellow) {
            return R.color.identity_yellow;
        }
        // Second set of colors
        else if(value == ColorsType.Brown) {
            return R.color.identity_brown;
        }
        else if(value == ColorsType.Purple) {
            return R.color.identity_purple;
        }
        else if(value == ColorsType.Pink) {
            return R.color.identity_pink;
        }
        else if(value == ColorsType.Amber) {
            return R.color.identity_amber;
        }
        else if(value == ColorsType.BlueGrey) {
            return R.color.identity_blue_grey;
        }
        else if(value == ColorsType.Cyan) {
            return R.color.identity_cyan;
        }
        else if(value == ColorsType.DeepOrange) {
            return R.color.identity_deep_orange;
        }
        else if(value == ColorsType.DeepPurple) {
            return R.color.identity_deep_purple;
        }
        else if(value == ColorsType.Indigo) {
            return R.color.identity_indigo;
        }
        else if(value == ColorsType.Lime) {
            return R.color.identity_lime;
        }
        else if(value == ColorsType.Teal) {
            return R.color.identity_teal;
        }
        else {
            return -1;
        }
    }

    /**
     * Delegates entirely to CommonFontUtils.getTypeface with the same Context and value, so the
     * meaning of value is defined there.
     */
    public static Typeface getFontTypeToFont(Context context, int value) {
        return CommonFontUtils.getTypeface(context, value);
    }

    /**
     * Takes the value first and the Context second, and the Context must be non-null because there
     * is no null check. Unmatched values fall back to the normal-case label.
     */
    public static String getPrintTextStyleTypeToString(int value, Context context) {
        if(value == TextStyleType.NORMAL) {
            return context.getString(R.string.print_text_case_normal);
        }
        else if(value == TextStyleType.UPPER_CASE) {
            return context.getString(R.string.print_text_case_uppercase);
        }
        else if(value == TextStyleType.LOWER_CASE) {
            return context.getString(R.string.print_text_case_lowercase);
        }
        else if(value == TextStyleType.EVERY_WORD_FIRST) {
            return context.getString(R.string.print_text_case_every_word_first);
        }

        return context.getString(R.string.print_text_case_normal);
    }

    /**
     * Label for each PinDataType constant. Unmatched values get the disabled label, the same text
     * as NOTHING, so an unknown stored value reads as disabled.
     */
    public static String getPinDataTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PinDataType.NOTHING) {
            return context.getString(R.string.pin_data_type_disabled);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_ORDERS) {
            return context.getString(R.string.pin_data_type_by_orders);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME) {
            return context.getString(R.string.pin_data_type_by_deliveries_and_time);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS) {
            return context.getString(R.string.pin_data_type_by_deliveries_and_time_skip_cooking_prepared_status);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION) {
            return context.getString(R.string.pin_data_type_by_deliveries_and_position);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION) {
            return context.getString(R.string.pin_data_type_by_deliveries_and_delivery_id_and_position);
        }
        else if(value == PinDataType.PIN_BY_ORDER_COUNTER) {
            return context.getString(R.string.pin_data_type_by_order_number);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER) {
            return context.getString(R.string.pin_data_type_by_priority_order_number);
        }

        return context.getString(R.string.pin_data_type_disabled);
    }

    /**
     * Description for each PinDataType constant. Unmatched values return the disabled label text,
     * the same string getPinDataTypeToString shows for NOTHING.
     */
    public static String getPinDataTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PinDataType.NOTHING) {
            return context.getString(R.string.settings_kds_pin_functionality_type_disabled);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_ORDERS) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_orders);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_deliveries_time);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_deliveries_time_skip_cooking_prepared_process);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_deliveries_position_of_order_in_delivery);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_deliveries_unique_delivery_id_position_of_order_in_delivery);
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_priority_order_counter);
        }
        else if(value == PinDataType.PIN_BY_ORDER_COUNTER) {
            return context.getString(R.string.settings_kds_pin_functionality_type_by_order_counter);
        }

        return context.getString(R.string.pin_data_type_disabled);
    }

    /**
     * COUNTER_PARTNER_SYSTEM_ID is labelled by joining the order-number and public-system-id
     * strings with " + ". Unmatched values get the order-number label, the same as COUNTER and in
     * line with the ORDER_NUMBER default of getOrderIdentifierTypeName.
     */
    public static String getOrderIdentifierTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == OrderIdentifierType.COUNTER) {
            return context.getString(R.string.settings_label_print_order_number);
        }
        else if(value == OrderIdentifierType.PARTNER_SYSTEM_ID) {
            return context.getString(R.string.settings_label_print_partner_system_id);
        }
        else if(value == OrderIdentifierType.PUBLIC_SYSTEM_ID) {
            return context.getString(R.string.settings_label_print_public_system_id);
        }
        else if(value == OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID) {
            return context.getString(R.string.settings_label_print_order_number) + " + " + context.getString(R.string.settings_label_print_public_system_id);
        }
        else {
            return context.getString(R.string.settings_label_print_order_number);
        }
    }

    /**
     * COUNTER_PARTNER_SYSTEM_ID has no description and returns an empty string. Unmatched values
     * get the order-number description, the same as COUNTER.
     */
    public static String getOrderIdentifierTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == OrderIdentifierType.COUNTER) {
            return context.getString(R.string.settings_kds_order_identifier_type_order_number);
        }
        else if(value == OrderIdentifierType.PARTNER_SYSTEM_ID) {
            return context.getString(R.string.settings_kds_order_identifier_type_partner_system_id);
        }
        else if(value == OrderIdentifierType.PUBLIC_SYSTEM_ID) {
            return context.getString(R.string.settings_kds_order_identifier_type_public_system_id);
        }
        else if(value == OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID) {
            return "";
        }
        else {
            return context.getString(R.string.settings_kds_order_identifier_type_order_number);
        }
    }

    /**
     * Reads the stored station profile from PreferencesUtil on each call, so the answer follows
     * the current preference rather than a cached value.
     */
    public static boolean canHandleCookedState() {
        return canHandleCookedState(PreferencesUtil.getStateChangeProfile());
    }

    /**
     * Only NC, NP and NCP allow the cooked state; CP and any other string give false. Calls
     * type.equals, so type must be non-null; running a possibly empty stored value through
     * getStateChangeProfile first yields one of the four codes. Together with
     * canHandlePreparedState: NCP and NP allow both states, NC only cooked, and CP only prepared.
     */
    public static boolean canHandleCookedState(String type) {
        if(type.equals("NC")
                || type.equals("NP")
                || type.equals("NCP")) {

            return true;
        }
        else if(type.equals("CP")) {
            return false;
        }

        return false;
    }

    /**
     * Prepared-state counterpart of canHandleCookedState(). It likewise reads the current stored
     * profile on each call.
     */
    public static boolean canHandlePreparedState() {
        return canHandlePreparedState(PreferencesUtil.getStateChangeProfile());
    }

    /**
     * CP, NP and NCP allow the prepared state; NC and any other string give false. Calls
     * type.equals, so type must be non-null. An empty or unknown stored profile normalizes to NCP
     * through getStateChangeProfile and then allows both states.
     */
    public static boolean canHandlePreparedState(String type) {
        if(type.equals("CP")
                || type.equals("NP")
                || type.equals("NCP")) {

            return true;
        }
        else if(type.equals("NC")) {
            return false;
        }

        return false;
    }

    /**
     * Unmatched values get the Wi-Fi label, matching the WIFI default of getPrintConnectionType
     * and getPrintConnectionName, so an unknown stored connection type is shown, used and reported
     * as Wi-Fi.
     */
    public static String getPrinterConnectionTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PrintConnectionType.WIFI) {
            return context.getString(R.string.printer_connection_type_wifi);
        }
        else if(value == PrintConnectionType.BLUETOOTH) {
            return context.getString(R.string.printer_connection_type_bluetooth);
        }
        else if(value == PrintConnectionType.USB) {
            return context.getString(R.string.printer_connection_type_usb);
        }

        return context.getString(R.string.printer_connection_type_wifi);
    }

    /**
     * Label for SLOW or QUICK. Unmatched values get the SLOW label, matching
     * getLabelPrinterSpeedOfPrinting and getLabelPrinterSpeedOfPrintingName.
     */
    public static String getPrinterLabelSpeedTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PrintLabelSpeedType.SLOW) {
            return context.getString(R.string.settings_label_printer_speed_of_printing_type_slow);
        }
        else if(value == PrintLabelSpeedType.QUICK) {
            return context.getString(R.string.settings_label_printer_speed_of_printing_type_quick);
        }

        return context.getString(R.string.settings_label_printer_speed_of_printing_type_slow);
    }

    /**
     * Description counterpart with the same SLOW fallback; a null Context gives an empty string.
     */
    public static String getPrinterLabelSpeedTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == PrintLabelSpeedType.SLOW) {
            return context.getString(R.string.settings_label_printer_speed_of_printing_type_slow_desc);
        }
        else if(value == PrintLabelSpeedType.QUICK) {
            return context.getString(R.string.settings_label_printer_speed_of_printing_type_quick_desc);
        }

        return context.getString(R.string.settings_label_printer_speed_of_printing_type_slow_desc);
    }

    public static int[] getSpinnerIgnoreFutureOrdersTypeValues() {
        // Returns a new array on each call, so callers may modify it. The order is the display
        // order used by getLimitForNewerOrders: BY_VENUE, UNLIMITED, 15, 30 and 45 minutes, 1 to 6
        // and 12 hours, then 1 to 7 days, nineteen entries in all. Each entry also has a branch in
        // getIgnoreFutureOrderTypeToString, getIgnoreFutureOrderName, getIgnoreFutureOrderType and
        // getIgnoreFutureOrderTypeValue, so a new option must be added in all five places.
        return new int[] {
                IgnoreFutureOrderType.BY_VENUE,
                IgnoreFutureOrderType.UNLIMITED,
                IgnoreFutureOrderType.MIN_15,
                IgnoreFutureOrderType.MIN_30,
                IgnoreFutureOrderType.MIN_45,
                IgnoreFutureOrderType.HOUR_1,
                IgnoreFutureOrderType.HOUR_2,
                IgnoreFutureOrderType.HOUR_3,
                IgnoreFutureOrderType.HOUR_4,
                IgnoreFutureOrderType.HOUR_5,
                IgnoreFutureOrderType.HOUR_6,
                IgnoreFutureOrderType.HOUR_12,
                IgnoreFutureOrderType.DAY_1,
                IgnoreFutureOrderType.DAY_2,
                IgnoreFutureOrderType.DAY_3,
                IgnoreFutureOrderType.DAY_4,
                IgnoreFutureOrderType.DAY_5,
                IgnoreFutureOrderType.DAY_6,
                IgnoreFutureOrderType.DAY_7,
        };
    }

    /**
     * Labels a minute count for the older-orders limit. -1 and 0 both give the unlimited label.
     * Every other value goes through the minute plural with the value as both quantity and format
     * argument, whether or not it is one of the listed 15, 30, 45 and 60. So 90 gives the minute
     * plural for 90, not an hour label. A null Context gives an empty string.
     */
    public static String getIgnoreOlderOrderTypeToString(Context mainActivity, int intValue) {
        if(mainActivity == null) {
            return "";
        }

        if(intValue == -1 || intValue == 0) {
            return mainActivity.getString(R.string.ignore_future_order_type_unlimited);
        }
        else if(intValue == 15) {
            return mainActivity.getResources().getQuantityString(R.plurals.plural_time_minute_long, intValue, intValue);
        }
        else if(intValue == 30) {
            return mainActivity.getResources().getQuantityString(R.plurals.plural_time_minute_long, intValue, intValue);
        }
        else if(intValue == 45) {
            return mainActivity.getResources().getQuantityString(R.plurals.plural_time_minute_long, intValue, intValue);
        }
        else if(intValue == 60) {
            return mainActivity.getResources().getQuantityString(R.plurals.plural_time_minute_long, intValue, intValue);
        }
        else {
            return mainActivity.getResources().getQuantityString(R.plurals.plural_time_minute_long, intValue, intValue);
        }
    }

    /**
     * Only two descriptions exist: one for -1 or 0 and one shared by every other value. They are
     * the same resources the future-orders description helper uses for its unlimited and duration
     * cases.
     */
    public static String getIgnoreOlderOrderTypeDescToString(Context context, int intValue) {
        if(context == null) {
            return "";
        }

        if(intValue == -1 || intValue == 0) {
            return context.getString(R.string.settings_kds_limit_for_future_orders_type_unlimited);
        }
        else {
            return context.getString(R.string.settings_kds_limit_for_future_orders_type_other);
        }
    }

    /**
     * Duration constants are formatted with fixed quantities written into each branch, not with
     * the constant's own value. Minute options use the minute plural with 15, 30 or 45, hour
     * options the hour plural with 1 to 6 or 12, and day options the days plural with 1 to 7, so
     * HOUR_2 gives the hour plural for 2. Unmatched values get the by-venue label.
     */
    public static String getIgnoreFutureOrderTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == IgnoreFutureOrderType.BY_VENUE) {
            return context.getString(R.string.ignore_future_order_type_by_venue);
        }
        else if(value == IgnoreFutureOrderType.UNLIMITED) {
            return context.getString(R.string.ignore_future_order_type_unlimited);
        }
        else if(value == IgnoreFutureOrderType.MIN_15) {
            return context.getResources().getQuantityString(R.plurals.plural_time_minute_long, 15, 15);
        }
        else if(value == IgnoreFutureOrderType.MIN_30) {
            return context.getResources().getQuantityString(R.plurals.plural_time_minute_long, 30, 30);
        }
        else if(value == IgnoreFutureOrderType.MIN_45) {
            return context.getResources().getQuantityString(R.plurals.plural_time_minute_long, 45, 45);
        }
        else if(value == IgnoreFutureOrderType.HOUR_1) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 1, 1);
        }
        else if(value == IgnoreFutureOrderType.HOUR_2) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 2, 2);
        }
        else if(value == IgnoreFutureOrderType.HOUR_3) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 3, 3);
        }
        else if(value == IgnoreFutureOrderType.HOUR_4) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 4, 4);
        }
        else if(value == IgnoreFutureOrderType.HOUR_5) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 5, 5);
        }
        else if(value == IgnoreFutureOrderType.HOUR_6) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 6, 6);
        }
        else if(value == IgnoreFutureOrderType.HOUR_12) {
            return context.getResources().getQuantityString(R.plurals.plural_time_hour_long, 12, 12);
        }
        else if(value == IgnoreFutureOrderType.DAY_1) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 1, 1);
        }
        else if(value == IgnoreFutureOrderType.DAY_2) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 2, 2);
        }
        else if(value == IgnoreFutureOrderType.DAY_3) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 3, 3);
        }
        else if(value == IgnoreFutureOrderType.DAY_4) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 4, 4);
        }
        else if(value == IgnoreFutureOrderType.DAY_5) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 5, 5);
        }
        else if(value == IgnoreFutureOrderType.DAY_6) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 6, 6);
        }
        else if(value == IgnoreFutureOrderType.DAY_7) {
            return context.getResources().getQuantityString(R.plurals.plural_days, 7, 7);
        }

        return context.getString(R.string.ignore_future_order_type_by_venue);
    }

    /**
     * Three descriptions: by venue, unlimited, and one shared by all duration options and by any
     * unmatched value. A null Context gives an empty string.
     */
    public static String getIgnoreFutureOrderTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == IgnoreFutureOrderType.BY_VENUE) {
            return context.getString(R.string.settings_kds_limit_for_future_orders_type_by_venue);
        }
        else if(value == IgnoreFutureOrderType.UNLIMITED) {
            return context.getString(R.string.settings_kds_limit_for_future_orders_type_unlimited);
        }
        else {
            return context.getString(R.string.settings_kds_limit_for_future_orders_type_other);
        }
    }

    /**
     * Label for each LabelInfo field a printed label can contain: order header, type, number and
     * count, partner and public ids, venue, customer address and name, taken and deadline times,
     * item additions, ingredients, description, note and allergens, and payment fields. Unmatched
     * values and a null Context both give an empty string.
     */
    public static String getLabelInfoToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if (value == LabelInfo.ORDER_HEADER) {
            return context.getResources().getString(R.string.printer_label_customization_print_order_header);
        } else if (value == LabelInfo.ORDER_TYPE) {
            return context.getResources().getString(R.string.printer_label_customization_print_order_type);
        } else if (value == LabelInfo.ORDER_NUMBER) {
            return context.getResources().getString(R.string.printer_label_customization_print_order_number);
        } else if (value == LabelInfo.ORDER_COUNT_IN_QUANTITY) {
            return context.getResources().getString(R.string.printer_label_customization_print_order_count_in_quantity);
        } else if (value == LabelInfo.ORDER_PARTNER_SYSTEM_ID) {
            return context.getResources().getString(R.string.printer_label_customization_print_partner_system_id);
        } else if (value == LabelInfo.ORDER_PUBLIC_SYSTEM_ID) {
            return context.getResources().getString(R.string.settings_label_print_public_system_id);
        } else if (value == LabelInfo.ORDER_VENUE_NAME) {
            return context.getResources().getString(R.string.printer_label_customization_print_venue_name);
        } else if (value == LabelInfo.ORDER_CUSTOMER_ADDRESS) {
            return context.getResources().getString(R.string.printer_label_customization_print_customer_address);
        } else if (value == LabelInfo.ORDER_CUSTOMER_NAME) {
            return context.getResources().getString(R.string.printer_label_customization_print_customer_name);
        } else if (value == LabelInfo.ORDER_TIME_DATE_TAKEN) {
            return context.getResources().getString(R.string.printer_label_customization_print_time_date_taken);
        } else if (value == LabelInfo.ORDER_TIME_DATE_DEADLINE) {
            return context.getResources().getString(R.string.printer_label_customization_print_time_date_deadline);
        } else if (value == LabelInfo.ITEM_ADDITIONS) {
            return context.getResources().getString(R.string.printer_label_customization_print_additions);
        } else if (value == LabelInfo.ITEM_INGREDIENTS) {
            return context.getResources().getString(R.string.printer_label_customization_print_ingredients);
        } else if (value == LabelInfo.ITEM_DESCRIPTION) {
            return context.getResources().getString(R.string.printer_label_customization_print_description);
        } else if (value == LabelInfo.ITEM_NOTE) {
            return context.getResources().getString(R.string.printer_label_customization_print_note);
        } else if (value == LabelInfo.ITEM_ALLERGENS) {
            return context.getResources().getString(R.string.settings_label_print_allergen);
        } else if (value == LabelInfo.ORDER_IS_PAID) {
            return context.getResources().getString(R.string.printer_label_customization_print_is_paid);
        } else if (value == LabelInfo.ORDER_PAYMENT_TYPE) {
            return context.getResources().getString(R.string.printer_label_customization_print_payment_type);
        } else if (value == LabelInfo.ORDER_TOTAL_PRICE) {
            return context.getResources().getString(R.string.printer_label_customization_print_total_price);
        }

        return "";
    }

    /**
     * DEFAULT gets the default label. Every other value, including ones outside
     * getNotificationSounds, is formatted into the alternative-sound string with the constant
     * itself as the format argument. A null Context gives an empty string.
     */
    public static String getNotificationSoundToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == NotificationSound.DEFAULT) {
            return context.getResources().getString(R.string.settings_default_label);
        }
        else {
            return context.getResources().getString(R.string.settings_notification_sound_alternative, value);
        }
    }

    public static int[] getNotificationSounds() {
        // Returns a new array of the sixteen selectable sounds, DEFAULT first and ALTERNATIVE_1 to
        // ALTERNATIVE_15 after it. getNotificationSoundId maps each of these to a raw audio
        // resource, and getNotificationSoundToString labels them.
        return new int[] {
                NotificationSound.DEFAULT,
                NotificationSound.ALTERNATIVE_1,
                NotificationSound.ALTERNATIVE_2,
                NotificationSound.ALTERNATIVE_3,
                NotificationSound.ALTERNATIVE_4,
                NotificationSound.ALTERNATIVE_5,
                NotificationSound.ALTERNATIVE_6,
                NotificationSound.ALTERNATIVE_7,
                NotificationSound.ALTERNATIVE_8,
                NotificationSound.ALTERNATIVE_9,
                NotificationSound.ALTERNATIVE_10,
                NotificationSound.ALTERNATIVE_11,
                NotificationSound.ALTERNATIVE_12,
                NotificationSound.ALTERNATIVE_13,
                NotificationSound.ALTERNATIVE_14,
                NotificationSound.ALTERNATIVE_15
        };
    }

    /**
     * Maps a user status string to a CommonConstantsUserState code. offline, working, ready and
     * in_restaurant have their own codes, and empty or unknown strings are treated as offline.
     * Matching is case-sensitive, so "Working" or "READY" also become offline.
     */
    public static int getUserStateAsInt(String status) {
        if(CommonStringUtils.isEmpty(status)) {
            return CommonConstantsUserState.USER_STATE_OFFLINE;
        }

        if(status.equals("offline")) {
            return CommonConstantsUserState.USER_STATE_OFFLINE;
        } else if(status.equals("working")) {
            return CommonConstantsUserState.USER_STATE_WORKING;
        } else if(status.equals("ready")) {
            return CommonConstantsUserState.USER_STATE_READY;
        } else if(status.equals("in_restaurant")) {
            return CommonConstantsUserState.USER_STATE_IN_RESTAURANT;
        }

        return CommonConstantsUserState.USER_STATE_OFFLINE;
    }

    /**
     * Builds orientation options in a fixed order, with labels and descriptions from
     * CommonAnnotationUtils. FULL_USER is inserted between FULL_SENSOR and NO_SENSOR only when
     * CommonBuildUtils.equalOrHigherThanJellyBeanMr2 passes, so the list has seven rows when that
     * check fails and eight when it passes. Callers must not rely on fixed positions.
     */
    public static ArrayList<ModelIntRow> getScreenOrientation(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(ScreenOrientation.PORTRAIT, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.PORTRAIT), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.PORTRAIT)));
        array.add(new ModelIntRow(ScreenOrientation.PORTRAIT_SENSOR, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.PORTRAIT_SENSOR), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.PORTRAIT_SENSOR)));
        array.add(new ModelIntRow(ScreenOrientation.LANDSCAPE, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.LANDSCAPE), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.LANDSCAPE)));
        array.add(new ModelIntRow(ScreenOrientation.LANDSCAPE_SENSOR, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.LANDSCAPE_SENSOR), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.LANDSCAPE_SENSOR)));
        array.add(new ModelIntRow(ScreenOrientation.SENSOR, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.SENSOR), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.SENSOR)));
        array.add(new ModelIntRow(ScreenOrientation.FULL_SENSOR, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.FULL_SENSOR), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.FULL_SENSOR)));

        if (CommonBuildUtils.equalOrHigherThanJellyBeanMr2()) {
            array.add(new ModelIntRow(ScreenOrientation.FULL_USER, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.FULL_USER), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.FULL_USER)));
        }

        array.add(new ModelIntRow(ScreenOrientation.NO_SENSOR, CommonAnnotationUtils.getScreenOrientationText(context, ScreenOrientation.NO_SENSOR), CommonAnnotationUtils.getScreenOrientationDescText(context, ScreenOrientation.NO_SENSOR)));

        return array;
    }

    /**
     * Label for each CourierStatusInfoType constant; unmatched values get the estimated-arrival
     * label. The three texts are the same resources used for the first three
     * CourierStatusSortingType options in getDriverStatusSortingToString.
     */
    public static String getDriverStatusTimeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == CourierStatusInfoType.ESTIMATED_ARRIVAL_AT) {
            return context.getString(R.string.settings_option_estimated_arrival_at);
        }
        else if(value == CourierStatusInfoType.ONLINE_AT) {
            return context.getString(R.string.settings_option_online_at);
        }
        else if(value == CourierStatusInfoType.MEASURED_AT) {
            return context.getString(R.string.settings_option_measured_at);
        }

        return context.getString(R.string.settings_option_estimated_arrival_at);
    }

    /**
     * Description for each of the three courier time types. Unmatched values fall back to the
     * estimated-arrival description, and a null Context gives an empty string.
     */
    public static String getDriverStatusTimeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == CourierStatusInfoType.ESTIMATED_ARRIVAL_AT) {
            return context.getString(R.string.settings_kds_courier_time_type_type_estimated_arrival_time);
        }
        else if(value == CourierStatusInfoType.ONLINE_AT) {
            return context.getString(R.string.settings_kds_courier_time_type_type_last_online_time);
        }
        else if(value == CourierStatusInfoType.MEASURED_AT) {
            return context.getString(R.string.settings_kds_courier_time_type_type_last_measured_time);
        }

        return context.getString(R.string.settings_kds_courier_time_type_type_estimated_arrival_time);
    }

    /**
     * Three rows in the order estimated arrival, online, measured, with labels and descriptions
     * from the two helpers above. The first row also matches the fallback that those helpers and
     * getDriverStatusTimeName use.
     */
    public static ArrayList<ModelIntRow> getDriverStatusTimeList(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(CourierStatusInfoType.ESTIMATED_ARRIVAL_AT, getDriverStatusTimeToString(context, CourierStatusInfoType.ESTIMATED_ARRIVAL_AT), getDriverStatusTimeDescToString(context, CourierStatusInfoType.ESTIMATED_ARRIVAL_AT)));
        array.add(new ModelIntRow(CourierStatusInfoType.ONLINE_AT, getDriverStatusTimeToString(context, CourierStatusInfoType.ONLINE_AT), getDriverStatusTimeDescToString(context, CourierStatusInfoType.ONLINE_AT)));
        array.add(new ModelIntRow(CourierStatusInfoType.MEASURED_AT, getDriverStatusTimeToString(context, CourierStatusInfoType.MEASURED_AT), getDriverStatusTimeDescToString(context, CourierStatusInfoType.MEASURED_AT)));

        return array;
    }

    /**
     * Adds name-surname and surname-name sorting to the three time-based options. Unmatched values
     * get the estimated-arrival label, consistent with the default of getDriverStatusSortingName.
     */
    public static String getDriverStatusSortingToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == CourierStatusSortingType.ESTIMATED_ARRIVAL_AT) {
            return context.getString(R.string.settings_option_estimated_arrival_at);
        }
        else if(value == CourierStatusSortingType.ONLINE_AT) {
            return context.getString(R.string.settings_option_online_at);
        }
        else if(value == CourierStatusSortingType.MEASURED_AT) {
            return context.getString(R.string.settings_option_measured_at);
        }
        else if(value == CourierStatusSortingType.NAME_SURNAME) {
            return context.getString(R.string.settings_option_name_surname);
        }
        else if(value == CourierStatusSortingType.SURNAME_NAME) {
            return context.getString(R.string.settings_option_surname_name);
        }

        return context.getString(R.string.settings_option_estimated_arrival_at);
    }

    /**
     * Description counterpart for the five sorting options, with the same estimated-arrival
     * fallback.
     */
    public static String getDriverStatusSortingDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == CourierStatusSortingType.ESTIMATED_ARRIVAL_AT) {
            return context.getString(R.string.settings_kds_sorting_drivers_type_estimated_arrival_time);
        }
        else if(value == CourierStatusSortingType.ONLINE_AT) {
            return context.getString(R.string.settings_kds_sorting_drivers_type_last_online_time);
        }
        else if(value == CourierStatusSortingType.MEASURED_AT) {
            return context.getString(R.string.settings_kds_sorting_drivers_type_last_measured_time);
        }
        else if(value == CourierStatusSortingType.NAME_SURNAME) {
            return context.getString(R.string.settings_kds_sorting_drivers_type_name_surname);
        }
        else if(value == CourierStatusSortingType.SURNAME_NAME) {
            return context.getString(R.string.settings_kds_sorting_drivers_type_surname_name);
        }

        return context.getString(R.string.settings_kds_sorting_drivers_type_estimated_arrival_time);
    }

    /**
     * Label for each FoodSummarySortingType constant. Unmatched values get the lowest-deadline
     * label, and a null Context gives an empty string.
     */
    public static String getFoodSummarySortingTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == FoodSummarySortingType.LOWEST_DEADLINE) {
            return context.getString(R.string.settings_kds_food_summary_sorting_data_option_lowest_deadline);
        }
        else if(value == FoodSummarySortingType.AMOUNT_OF_ITEMS) {
            return context.getString(R.string.settings_kds_food_summary_sorting_data_option_amount_of_items);
        }
        else if(value == FoodSummarySortingType.ALPHABETICALLY) {
            return context.getString(R.string.settings_kds_food_summary_sorting_data_option_alphabetically);
        }

        return context.getString(R.string.settings_kds_food_summary_sorting_data_option_lowest_deadline);
    }

    /**
     * Description counterpart for the three food summary sorting options, also falling back to the
     * lowest-deadline description.
     */
    public static String getFoodSummarySortingTypeDescToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == FoodSummarySortingType.LOWEST_DEADLINE) {
            return context.getString(R.string.settings_kds_food_summary_sorting_items_type_lowest_deadline_time_of_the_food);
        }
        else if(value == FoodSummarySortingType.AMOUNT_OF_ITEMS) {
            return context.getString(R.string.settings_kds_food_summary_sorting_items_type_amount_of_food);
        }
        else if(value == FoodSummarySortingType.ALPHABETICALLY) {
            return context.getString(R.string.settings_kds_food_summary_sorting_items_type_alphabetically);
        }

        return context.getString(R.string.settings_kds_food_summary_sorting_items_type_lowest_deadline_time_of_the_food);
    }

    /**
     * Five rows: the three time-based sort keys first, then name-surname and surname-name, each
     * with a label and description from the helpers above.
     */
    public static ArrayList<ModelIntRow> getDriverStatusSortingList(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(CourierStatusSortingType.ESTIMATED_ARRIVAL_AT, getDriverStatusSortingToString(context, CourierStatusSortingType.ESTIMATED_ARRIVAL_AT), getDriverStatusSortingDescToString(context, CourierStatusSortingType.ESTIMATED_ARRIVAL_AT)));
        array.add(new ModelIntRow(CourierStatusSortingType.ONLINE_AT, getDriverStatusSortingToString(context, CourierStatusSortingType.ONLINE_AT), getDriverStatusSortingDescToString(context, CourierStatusSortingType.ONLINE_AT)));
        array.add(new ModelIntRow(CourierStatusSortingType.MEASURED_AT, getDriverStatusSortingToString(context, CourierStatusSortingType.MEASURED_AT), getDriverStatusSortingDescToString(context, CourierStatusSortingType.MEASURED_AT)));
        array.add(new ModelIntRow(CourierStatusSortingType.NAME_SURNAME, getDriverStatusSortingToString(context, CourierStatusSortingType.NAME_SURNAME), getDriverStatusSortingDescToString(context, CourierStatusSortingType.NAME_SURNAME)));
        array.add(new ModelIntRow(CourierStatusSortingType.SURNAME_NAME, getDriverStatusSortingToString(context, CourierStatusSortingType.SURNAME_NAME), getDriverStatusSortingDescToString(context, CourierStatusSortingType.SURNAME_NAME)));

        return array;
    }

    /**
     * Three rows in the order lowest deadline, amount of items, alphabetically, each with a label
     * and a description.
     */
    public static ArrayList<ModelIntRow> getFoodSummarySortingTypeList(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(FoodSummarySortingType.LOWEST_DEADLINE, getFoodSummarySortingTypeToString(context, FoodSummarySortingType.LOWEST_DEADLINE), getFoodSummarySortingTypeDescToString(context, FoodSummarySortingType.LOWEST_DEADLINE)));
        array.add(new ModelIntRow(FoodSummarySortingType.AMOUNT_OF_ITEMS, getFoodSummarySortingTypeToString(context, FoodSummarySortingType.AMOUNT_OF_ITEMS), getFoodSummarySortingTypeDescToString(context, FoodSummarySortingType.AMOUNT_OF_ITEMS)));
        array.add(new ModelIntRow(FoodSummarySortingType.ALPHABETICALLY, getFoodSummarySortingTypeToString(context, FoodSummarySortingType.ALPHABETICALLY), getFoodSummarySortingTypeDescToString(context, FoodSummarySortingType.ALPHABETICALLY)));

        return array;
    }

    /**
     * Label for SWIPE or EXPAND. Unmatched values get the SWIPE label, the same default as
     * getQuickCollectDesignRowType and getQuickCollectDesignRowName.
     */
    public static String getQuickCollectDesignRowTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == QuickCollectDesignRowType.SWIPE) {
            return context.getString(R.string.settings_kds_quick_collect_row_design_option_swipe);
        }
        else if(value == QuickCollectDesignRowType.EXPAND) {
            return context.getString(R.string.settings_kds_quick_collect_row_design_option_expand);
        }

        return context.getString(R.string.settings_kds_quick_collect_row_design_option_swipe);
    }

    /**
     * Same comma-joining as getListOfOrderNoteForOrderTypesName, but driven by the quick-collect
     * preference flags and read fresh on each call. Delivery and collection enabled with store
     * disabled give "DELIVERY, COLLECTION".
     */
    public static String getQuickCollectOrderTypesName() {
        boolean delivery = PreferencesUtil.canDisplayQuickCollectOrderDelivery();
        boolean collection = PreferencesUtil.canDisplayQuickCollectOrderCollection();
        boolean store = PreferencesUtil.canDisplayQuickCollectOrderInStore();

        StringBuilder name = new StringBuilder();
        if(delivery) {
            if(name.length() > 0) {
                name.append(", ");
            }

            name.append("DELIVERY");
        }
        if(collection) {
            if(name.length() > 0) {
                name.append(", ");
            }

            name.append("COLLECTION");
        }
        if(store) {
            if(name.length() > 0) {
                name.append(", ");
            }

            name.append("STORE");
        }

        return name.toString();
    }

    /**
     * Two rows, SWIPE then EXPAND, in the two-argument form, so there are no descriptions.
     */
    public static ArrayList<ModelIntRow> getQuickCollectDesignRowTypeList(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(QuickCollectDesignRowType.SWIPE, getQuickCollectDesignRowTypeToString(context, QuickCollectDesignRowType.SWIPE)));
        array.add(new ModelIntRow(QuickCollectDesignRowType.EXPAND, getQuickCollectDesignRowTypeToString(context, QuickCollectDesignRowType.EXPAND)));

        return array;
    }

    /**
     * Connect error code with string for analytics.
     */
    public static String getAnalyticsEventValueType(ApiResponse response) {
        // Delegates to the int overload with response.getResponseType(), so response must be
        // non-null, and the mapping and the general_error fallback are those of that overload.
        return getAnalyticsEventValueType(response.getResponseType());
    }

    /**
     * Includes only the order-type tabs that CommonAccountsSettingsUtils currently allows, in the
     * order deliveries, collections, in store; with none allowed the list is empty. Each row is
     * built from a SearchOrderType constant and the Context.
     */
    public static ArrayList<ModelSearchOrderType> getSearchOrderTypeAsArrayList(Context context) {
        ArrayList<ModelSearchOrderType> array = new ArrayList<ModelSearchOrderType>();

        if(CommonAccountsSettingsUtils.canShowDeliveryOrdersTab()) {
            array.add(new ModelSearchOrderType(SearchOrderType.DELIVERIES, context));
        }
        if(CommonAccountsSettingsUtils.canShowCollectionOrdersTab()) {
            array.add(new ModelSearchOrderType(SearchOrderType.COLLECTIONS, context));
        }
        if(CommonAccountsSettingsUtils.canShowStoreOrdersTab()) {
            array.add(new ModelSearchOrderType(SearchOrderType.INSTORE, context));
        }

        return array;
    }

    /**
     * Three unconditional rows: ALL, STOCK_IN and STOCK_OUT. getSearchStockTypeToAnalyticsName
     * gives fixed English names for the same three constants.
     */
    public static ArrayList<ModelSearchStockState> getSearchStockStateAsArrayList(Context context) {
        ArrayList<ModelSearchStockState> array = new ArrayList<ModelSearchStockState>();

        array.add(new ModelSearchStockState(SearchStockType.ALL, context));
        array.add(new ModelSearchStockState(SearchStockType.STOCK_IN, context));
        array.add(new ModelSearchStockState(SearchStockType.STOCK_OUT, context));

        return array;
    }

    /**
     * Twelve fixed order-state filters in display order. Unlike getSearchOrderTypeAsArrayList, no
     * account setting removes any of them.
     */
    public static ArrayList<ModelSearchOrderState> getSearchOrderStateAsArrayList(Context context) {
        ArrayList<ModelSearchOrderState> array = new ArrayList<ModelSearchOrderState>();

        array.add(new ModelSearchOrderState(SearchOrderState.DISCOUNTED, context));
        array.add(new ModelSearchOrderState(SearchOrderState.CANCELLED, context));
        array.add(new ModelSearchOrderState(SearchOrderState.CANCELLED_BEFORE_LEAVING_RESTAURANT, context));
        array.add(new ModelSearchOrderState(SearchOrderState.CANCELLED_AFTER_LEAVING_RESTAURANT, context));
        array.add(new ModelSearchOrderState(SearchOrderState.DELIVERED, context));
        array.add(new ModelSearchOrderState(SearchOrderState.ACTIVE, context));
        array.add(new ModelSearchOrderState(SearchOrderState.LATE, context));
        array.add(new ModelSearchOrderState(SearchOrderState.ON_TIME, context));
        array.add(new ModelSearchOrderState(SearchOrderState.NOT_CANCELLED, context));
        array.add(new ModelSearchOrderState(SearchOrderState.WITH_RATING, context));
        array.add(new ModelSearchOrderState(SearchOrderState.WITH_RATING_AND_COMMENT, context));
        array.add(new ModelSearchOrderState(SearchOrderState.NOT_CASHED, context));

        return array;
    }

    /**
     * Six fixed order-change filters in display order, each built from a SearchOrderChange
     * constant and the Context.
     */
    public static ArrayList<ModelSearchOrderChange> getSearchOrderChangeAsArrayList(Context context) {
        ArrayList<ModelSearchOrderChange> array = new ArrayList<ModelSearchOrderChange>();

        array.add(new ModelSearchOrderChange(SearchOrderChange.PAYMENT_TYPE, context));
        array.add(new ModelSearchOrderChange(SearchOrderChange.PRICE_CHANGED, context));
        array.add(new ModelSearchOrderChange(SearchOrderChange.DISCOUNT_CHANGED, context));
        array.add(new ModelSearchOrderChange(SearchOrderChange.DELIVERY_FEE_CHANGED, context));
        array.add(new ModelSearchOrderChange(SearchOrderChange.ORDER_TYPE, context));
        array.add(new ModelSearchOrderChange(SearchOrderChange.ITEMS_CHANGED, context));

        return array;
    }

    /**
     * Six receipt printer vendor options in a fixed order, each built from a PrinterBrandType
     * constant together with the Context.
     */
    public static ArrayList<SpinnerPrinterVendor> getPrinterReceiptVendorsAsArrayList(Context context) {
        ArrayList<SpinnerPrinterVendor> array = new ArrayList<SpinnerPrinterVendor>();

        array.add(new SpinnerPrinterVendor(context, PrinterBrandType.AURES));
        array.add(new SpinnerPrinterVendor(context, PrinterBrandType.STAR));
        array.add(new SpinnerPrinterVendor(context, PrinterBrandType.CASHINO));
        array.add(new SpinnerPrinterVendor(context, PrinterBrandType.BLUETOOTH));
        array.add(new SpinnerPrinterVendor(context, PrinterBrandType.EPSON));
        array.add(new SpinnerPrinterVendor(context, PrinterBrandType.USB));

        return array;
    }

    /**
     * Three paper size options, SIZE_2, SIZE_3 and SIZE_4, in ascending order.
     */
    public static ArrayList<SpinnerStarPaperSize> getPrinterStarPaperSizeAsArrayList(Context context) {
        ArrayList<SpinnerStarPaperSize> array = new ArrayList<SpinnerStarPaperSize>();

        array.add(new SpinnerStarPaperSize(context, PrinterStarPaperSizeType.SIZE_2));
        array.add(new SpinnerStarPaperSize(context, PrinterStarPaperSizeType.SIZE_3));
        array.add(new SpinnerStarPaperSize(context, PrinterStarPaperSizeType.SIZE_4));

        return array;
    }

    /**
     * Two output options, TEXT first and IMAGE second.
     */
    public static ArrayList<SpinnerStarOutputType> getPrinterStarOutputTypeAsArrayList(Context context) {
        ArrayList<SpinnerStarOutputType> array = new ArrayList<SpinnerStarOutputType>();

        array.add(new SpinnerStarOutputType(context, PrinterStarOutputType.TEXT));
        array.add(new SpinnerStarOutputType(context, PrinterStarOutputType.IMAGE));

        return array;
    }

    /**
     * Maps a response type to a lowercase string for analytics. Every branch returns its
     * constant's own name in lowercase: NOT_FOUND gives not_found, and SOCKET_TIMEOUT_EXCEPTION
     * gives socket_timeout_exception. The client-side failures come first, then the named statuses
     * in blocks from continue to network_authentication_required. Any value without a branch falls
     * into the final else and is reported as general_error, the same string GENERAL_ERROR itself
     * gets.
     */
    public static String getAnalyticsEventValueType(int error) {
        if (error == ApiResponseType.GENERAL_ERROR) {
            return "general_error";
        } else if (error == ApiResponseType.UNKNOWN_HOST_EXCEPTION) {
            return "unknown_host_exception";
        } else if (error == ApiResponseType.SOCKET_TIMEOUT_EXCEPTION) {
            return "socket_timeout_exception";
        } else if (error == ApiResponseType.SSL_PEER_UNVERIFIED_EXCEPTION) {
            return "ssl_peer_unverified_exception";
        } else if (error == ApiResponseType.MALFORMED_URL_EXCEPTION) {
            return "malformed_url_exception";
        } else if (error == ApiResponseType.IO_EXCEPTION) {
            return "io_exception";
        } else if (error == ApiResponseType.NO_INTERNET_CONNECTION) {
            return "no_internet_connection";
        }

        else if (error == ApiResponseType.CONTINUE) {
            return "continue";
        } else if (error == ApiResponseType.SWITCHING_PROTOCOL) {
            return "switching_protocol";
        } else if (error == ApiResponseType.PROCESSING) {
            return "processing";
        } else if (error == ApiResponseType.EARLY_HINTS) {
            return "early_hints";
        }

        else if (error == ApiResponseType.OK) {
            return "ok";
        } else if (error == ApiResponseType.CREATED) {
            return "created";
        } else if (error == ApiResponseType.ACCEPTED) {
            return "accepted";
        } else if (error == ApiResponseType.NON_AUTHORITATIVE_INFORMATION) {
            return "non_authoritative_information";
        } else if (error == ApiResponseType.NO_CONTENT) {
            return "no_content";
        } else if (error == ApiResponseType.RESET_CONTENT) {
            return "reset_content";
        } else if (error == ApiResponseType.PARTIAL_CONTENT) {
            return "partial_content";
        } else if (error == ApiResponseType.MULTI_STATUS) {
            return "multi_status";
        } else if (error == ApiResponseType.ALREADY_REPORTED) {
            return "already_reported";
        } else if (error == ApiResponseType.IM_USED_HTTP_DELTA_ENCODING) {
            return "im_used_http_delta_encoding";
        }

        else if (error == ApiResponseType.MULTIPLE_CHOICE) {
            return "multiple_choice";
        } else if (error == ApiResponseType.MOVED_PERMANENTLY) {
            return "moved_permanently";
        } else if (error == ApiResponseType.FOUND) {
            return "found";
        } else if (error == ApiResponseType.SEE_OTHER) {
            return "see_other";
        } else if (error == ApiResponseType.NOT_MODIFIED) {
            return "not_modified";
        } else if (error == ApiResponseType.USE_PROXY) {
            return "use_proxy";
        } else if (error == ApiResponseType.UNUSED) {
            return "unused";
        } else if (error == ApiResponseType.TEMPORARY_REDIRECT) {
            return "temporary_redirect";
        } else if (error == ApiResponseType.PERMANENT_REDIRECT) {
            return "permanent_redirect";
        }

        else if (error == ApiResponseType.BAD_REQUEST) {
            // Client-error names follow, from bad_request to unavailable_for_legal_reasons. A
            // constant without its own branch anywhere in this chain is reported as general_error,
            // so a new response type needs a branch here to be tracked under its own name.
            return "bad_request";
        } else if (error == ApiResponseType.UNAUTHORIZED) {
            return "unauthorized";
        } else if (error == ApiResponseType.PAYMENT_REQUIRED) {
            return "payment_required";
        } else if (error == ApiResponseType.FORBIDDEN) {
            return "forbidden";
        } else if (error == ApiResponseType.NOT_FOUND) {
            return "not_found";
        } else if (error == ApiResponseType.METHOD_NOT_ALLOWED) {
            return "method_not_allowed";
        } else if (error == ApiResponseType.NOT_ACCEPTABLE) {
            return "not_acceptable";
        } else if (error == ApiResponseType.PROXY_AUTHENTICATION_REQUIRED) {
            return "proxy_authentication_required";
        } else if (error == ApiResponseType.REQUEST_TIMEOUT) {
            return "request_timeout";
        } else if (error == ApiResponseType.CONFLICT) {
            return "conflict";
        } else if (error == ApiResponseType.GONE) {
            return "gone";
        } else if (error == ApiResponseType.LENGTH_REQUIRED) {
            return "length_required";
        } else if (error == ApiResponseType.PRECONDITION_FAILED) {
            return "precondition_failed";
        } else if (error == ApiResponseType.PAYLOAD_TOO_LARGE) {
            return "payload_too_large";
        } else if (error == ApiResponseType.URI_TOO_LONG) {
            return "uri_too_long";
        } else if (error == ApiResponseType.UNSUPPORTED_MEDIA_TYPE) {
            return "unsupported_media_type";
        } else if (error == ApiResponseType.REQUESTED_RANGE_NOT_SATISFIABLE) {
            return "requested_range_not_satisfiable";
        } else if (error == ApiResponseType.EXPECTATION_FAILED) {
            return "expectation_failed";
        } else if (error == ApiResponseType.IM_A_TEAPOT) {
            return "im_a_teapot";
        } else if (error == ApiResponseType.MISDIRECTED_REQUEST) {
            return "misdirected_request";
        } else if (error == ApiResponseType.UNPROCESSABLE_ENTITY) {
            return "unprocessable_entity";
        } else if (error == ApiResponseType.LOCKED) {
            return "locked";
        } else if (error == ApiResponseType.FAILED_DEPENDENCY) {
            return "failed_dependency";
        } else if (error == ApiResponseType.TOO_EARLY) {
            return "too_early";
        } else if (error == ApiResponseType.UPGRADE_REQUIRED) {
            return "upgrade_required";
        } else if (error == ApiResponseType.PRECONDITION_REQUIRED) {
            return "precondition_required";
        } else if (error == ApiResponseType.TOO_MANY_REQUESTS) {
            return "too_many_requests";
        } else if (error == ApiResponseType.REQUEST_HEADER_FIELDS_TOO_LARGE) {
            return "request_header_fields_too_large";
        } else if (error == ApiResponseType.UNAVAILABLE_FOR_LEGAL_REASONS) {
            return "unavailable_for_legal_reasons";
        }

        else if (error == ApiResponseType.INTERNAL_SERVER_ERROR) {
            // Server-error names close the chain; the final else below catches every value not
            // matched above.
            return "internal_server_error";
        } else if (error == ApiResponseType.NOT_IMPLEMENTED) {
            return "not_implemented";
        } else if (error == ApiResponseType.BAD_GATEWAY) {
            return "bad_gateway";
        } else if (error == ApiResponseType.SERVICE_UNAVAILABLE) {
            return "service_unavailable";
        } else if (error == ApiResponseType.GATEWAY_TIMEOUT) {
            return "gateway_timeout";
        } else if (error == ApiResponseType.HTTP_VERSION_NOT_SUPPORTED) {
            return "http_version_not_supported";
        } else if (error == ApiResponseType.VARIANT_ALSO_NEGOTIATES) {
            return "variant_also_negotiates";
        } else if (error == ApiResponseType.INSUFFICIENT_STORAGE) {
            return "insufficient_storage";
        } else if (error == ApiResponseType.LOOP_DETECTED) {
            return "loop_detected";
        } else if (error == ApiResponseType.NOT_EXTENDED) {
            return "not_extended";
        } else if (error == ApiResponseType.NETWORK_AUTHENTICATION_REQUIRED) {
            return "network_authentication_required";
        } else {
            // Logic for not supported error
            return "general_error";
        }
    }

    /**
     * Names: HARDWARE_BUTTONS, BUTTON_ON_TOP_IN_APP, BOTH_OPTIONS_SIMULTANEOUSLY
     */
    public static String getBarcodeScannerTypeOfTriggeringScanningTypeAnalyticsName(int value) {
        // Unmatched values are reported as HARDWARE_BUTTONS, the same default the text and
        // description helpers below use, so analytics and display agree for an unknown stored
        // value.
        if(value == BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS) {
            return "HARDWARE_BUTTONS";
        }
        else if(value == BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP) {
            return "BUTTON_ON_TOP_IN_APP";
        }
        else if(value == BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY) {
            return "BOTH_OPTIONS_SIMULTANEOUSLY";
        }

        return "HARDWARE_BUTTONS";
    }

    public static ArrayList<ModelIntRow> getReceiptPrinterModifiersPriceTypeList(Context context) {
        // Unlike the other list builders, returns null rather than a list when the Context is
        // null, so callers must check for null. Otherwise it returns three rows (any value,
        // greater than zero, don't print), with labels and no descriptions.
        if(context == null) {
            return null;
        }

        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE, getReceiptPrinterModifiersPriceTypeText(context, ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE)));
        array.add(new ModelIntRow(ReceiptPrinterModifiersPriceType.PRICE_VALUE_GREATER_THAN_ZERO, getReceiptPrinterModifiersPriceTypeText(context, ReceiptPrinterModifiersPriceType.PRICE_VALUE_GREATER_THAN_ZERO)));
        array.add(new ModelIntRow(ReceiptPrinterModifiersPriceType.DONT_PRINT_MODIFIERS_PRICE, getReceiptPrinterModifiersPriceTypeText(context, ReceiptPrinterModifiersPriceType.DONT_PRINT_MODIFIERS_PRICE)));

        return array;
    }

    /**
     * Requires a non-null Context; getReceiptPrinterModifiersPriceTypeList checks it before
     * calling. Unmatched values get the any-value label, the first option in that list.
     */
    public static String getReceiptPrinterModifiersPriceTypeText(Context context, int value) {
        if(value == ReceiptPrinterModifiersPriceType.PRICE_HAS_ANY_VALUE) {
            return context.getString(R.string.settings_receipt_printer_print_modifiers_price_type_price_has_any_value);
        }
        else if(value == ReceiptPrinterModifiersPriceType.PRICE_VALUE_GREATER_THAN_ZERO) {
            return context.getString(R.string.settings_receipt_printer_print_modifiers_price_type_price_value_greater_than_zero);
        }
        else if(value == ReceiptPrinterModifiersPriceType.DONT_PRINT_MODIFIERS_PRICE) {
            return context.getString(R.string.settings_receipt_printer_print_modifiers_price_type_dont_print_modifiers_price);
        }

        return context.getString(R.string.settings_receipt_printer_print_modifiers_price_type_price_has_any_value);
    }

    public static String getBarcodeScannerTypeOfTriggeringScanningTypeText(Context context, int value) {
        // Returns null, not an empty string, for a null Context, unlike the text helpers that
        // return "" in that case. Unmatched values get the hardware-buttons label.
        if(context == null) {
            return null;
        }

        if(value == BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS) {
            return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_hardware_buttons);
        }
        else if(value == BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP) {
            return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_button_on_top_in_app);
        }
        else if(value == BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY) {
            return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_both_options_simultaneously);
        }

        return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_hardware_buttons);
    }

    public static String getBarcodeScannerTypeOfTriggeringScanningTypeDesc(Context context, int value) {
        // Same null result for a null Context as the label helper. Unmatched values get the
        // hardware-buttons description.
        if(context == null) {
            return null;
        }

        if(value == BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS) {
            return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_hardware_buttons_desc);
        }
        else if(value == BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP) {
            return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_button_on_top_in_app_desc);
        }
        else if(value == BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY) {
            return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_both_options_simultaneously_desc);
        }

        return context.getString(R.string.settings_kds_barcode_scanner_type_of_triggering_scanning_type_hardware_buttons_desc);
    }

    public static ArrayList<ModelIntRow> getBarcodeScannerTypeOfTriggeringScanningTypeList(Context context) {
        // Three rows in the order hardware buttons, in-app button, both. With a null Context the
        // two helpers return null, so every row then carries a null label and a null description.
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS, getBarcodeScannerTypeOfTriggeringScanningTypeText(context, BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS), getBarcodeScannerTypeOfTriggeringScanningTypeDesc(context, BarcodeScannerTypeOfTriggeringScanningType.HARDWARE_BUTTONS)));
        array.add(new ModelIntRow(BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP, getBarcodeScannerTypeOfTriggeringScanningTypeText(context, BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP), getBarcodeScannerTypeOfTriggeringScanningTypeDesc(context, BarcodeScannerTypeOfTriggeringScanningType.BUTTON_ON_TOP_IN_APP)));
        array.add(new ModelIntRow(BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY, getBarcodeScannerTypeOfTriggeringScanningTypeText(context, BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY), getBarcodeScannerTypeOfTriggeringScanningTypeDesc(context, BarcodeScannerTypeOfTriggeringScanningType.BOTH_OPTIONS_SIMULTANEOUSLY)));

        return array;
    }

    /**
     * Helpers for HH setting dialog
     */
    public static String getHhSettingType(String value) {
        // Normalizes the stored value to one of both, hh only or pizza only, spelled in lowercase
        // with spaces exactly as written. Empty and unknown values become unknown; for example "HH
        // only" gives "unknown".
        if(CommonStringUtils.isEmpty(value)) {
            return "unknown";
        }
        else if(value.equals("both")) {
            return "both";
        }
        else if(value.equals("hh only")) {
            return "hh only";
        }
        else if(value.equals("pizza only")) {
            return "pizza only";
        }

        return "unknown";
    }

    /**
     * Maps each TimelineStatusType to display text. Plain actions use one resource each. Settings
     * changes go through getStringWithParams, which fills the shared set-setting template with the
     * changed setting's title. Unmatched values return the literal "---", and a null Context gives
     * an empty string.
     */
    public static String getTimelineTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        // Session and diagnostic actions come first: sign-in, both sign-out cases and sending a
        // log report, followed by manual reload, order reset and cancel, and the incoming-orders
        // notification toggles.
        if(value == TimelineStatusType.SIGN_IN_USER) {
            return context.getResources().getString(R.string.timeline_status_type_sign_in_user);
        }
        else if(value == TimelineStatusType.SIGN_OUT_USER) {
            return context.getResources().getString(R.string.timeline_status_type_sign_out_user);
        }
        else if(value == TimelineStatusType.SIGN_OUT_USER_BECAUSE_UNAUTHORIZED) {
            return context.getResources().getString(R.string.timeline_status_type_sign_out_user_because_unauthorized);
        }
        else if(value == TimelineStatusType.SEND_LOG_REPORT) {
            return context.getResources().getString(R.string.timeline_status_type_send_log_report);
        }
        else if(value == TimelineStatusType.MANUAL_RELOAD_ORDERS) {
            return context.getResources().getString(R.string.timeline_status_type_manual_reload_orders);
        }
        else if(value == TimelineStatusType.RESET_ORDER) {
            return context.getResources().getString(R.string.timeline_status_type_reset_order);
        }
        else if(value == TimelineStatusType.CANCEL_ORDER) {
            return context.getResources().getString(R.string.timeline_status_type_cancel_order);
        }
        else if(value == TimelineStatusType.SHOW_INCOMING_ORDERS_NOTIFICATION) {
            return context.getResources().getString(R.string.timeline_status_type_show_incoming_orders_notification);
        }
        else if(value == TimelineStatusType.HIDE_INCOMING_ORDERS_NOTIFICATION) {
            return context.getResources().getString(R.string.timeline_status_type_hide_incoming_orders_notification);
        }
        else if(value == TimelineStatusType.INCREASE_FOOD_STATE) {
            // Food-state actions: increasing a state, setting it to the cooked or prepared
            // maximum, and the two reset variants each have their own text.
            return context.getResources().getString(R.string.timeline_status_type_increase_food_state);
        }
        else if(value == TimelineStatusType.SET_FOOD_STATE_TO_MAX_COOKED) {
            return context.getResources().getString(R.string.timeline_status_type_set_food_state_to_max_cooked);
        }
        else if(value == TimelineStatusType.SET_FOOD_STATE_TO_MAX_PREPARED) {
            return context.getResources().getString(R.string.timeline_status_type_set_food_state_to_max_prepared);
        }
        else if(value == TimelineStatusType.RESET_FOOD_STATE_TO_EMPTY) {
            return context.getResources().getString(R.string.timeline_status_type_reset_food_state_to_empty);
        }
        else if(value == TimelineStatusType.RESET_FOOD_STATE_TO_MAX_COOKED) {
            return context.getResources().getString(R.string.timeline_status_type_reset_food_state_to_max_cooked);
        }
        else if(value == TimelineStatusType.MANUAL_PRINT_LABEL) {
            // Printing and preview actions, followed by manual order steps, courier delay and
            // order confirmation. CONFIRM_ORDERS and CREATE_AUTOPREPARE_STATE_FOR_FOOD share their
            // texts with request types in getApiRequestTypeToString.
            return context.getResources().getString(R.string.timeline_status_type_manual_print_label);
        }
        else if(value == TimelineStatusType.MANUAL_PRINT_RECEIPT) {
            return context.getResources().getString(R.string.timeline_status_type_manual_print_receipt);
        }
        else if(value == TimelineStatusType.PREVIEW_LABEL) {
            return context.getResources().getString(R.string.timeline_status_type_preview_label);
        }
        else if(value == TimelineStatusType.PREVIEW_RECEIPT) {
            return context.getResources().getString(R.string.timeline_status_type_preview_receipt);
        }
        else if(value == TimelineStatusType.PREVIEW_KITCHEN_RECEIPT) {
            return context.getResources().getString(R.string.timeline_status_type_preview_kitchen_receipt);
        }
        else if(value == TimelineStatusType.MANUAL_PREPARE_ORDER) {
            return context.getResources().getString(R.string.timeline_status_type_manual_prepare_order);
        }
        else if(value == TimelineStatusType.MANUAL_FINISH_ORDER) {
            return context.getResources().getString(R.string.timeline_status_type_manual_finish_order);
        }
        else if(value == TimelineStatusType.MANUAL_DELAY_COURIER) {
            return context.getResources().getString(R.string.timeline_status_type_manual_delay_courier);
        }
        else if(value == TimelineStatusType.CONFIRM_ORDERS) {
            return context.getResources().getString(R.string.timeline_status_accept_orders);
        }
        else if(value == TimelineStatusType.CREATE_AUTOPREPARE_STATE_FOR_FOOD) {
            return context.getResources().getString(R.string.timeline_status_type_create_autoprepare_state_for_food);
        }
        else if(value == TimelineStatusType.SHOW_ORDER_IN_POS) {
            return context.getResources().getString(R.string.timeline_status_type_show_order_in_pos);
        }
        else if(value == TimelineStatusType.REVERT_FOODS_FOR_ORDER) {
            return context.getResources().getString(R.string.timeline_status_type_revert_foods_for_order);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_ACCOUNT_SETTINGS) {
            // Each manual data update names the data set that was refreshed: account settings,
            // menu, orders, restaurants, users, payment types, tags or user settings.
            return context.getResources().getString(R.string.timeline_status_type_manual_update_account_settings);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_MENU) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_menu);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_ORDERS) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_orders);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_RESTAURANTS) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_restaurants);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_USERS) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_users);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_PAYMENT_TYPES) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_payment_types);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_TAGS) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_tags);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_USER_SETTINGS_FROM_SERVER) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_user_settings_from_server);
        }
        else if(value == TimelineStatusType.MANUAL_UPDATE_MENU_AFTER_CHANGE) {
            return context.getResources().getString(R.string.timeline_status_type_manual_update_menu_after_change);
        }
        else if(value == TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_FILTER) {
            return context.getResources().getString(R.string.timeline_status_type_search_orders_in_order_history_by_filter);
        }
        else if(value == TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_PHRASE) {
            return context.getResources().getString(R.string.timeline_status_type_search_orders_in_order_history_by_phrase);
        }
        else if(value == TimelineStatusType.RATE_THE_APP) {
            return context.getResources().getString(R.string.timeline_status_type_rate_the_app);
        }
        else if(value == 34) {
            return context.getResources().getString(R.string.timeline_status_type_view_dictionary_of_terms);
        }
        else if(value == 150) {
            return context.getResources().getString(R.string.timeline_status_type_view_list_of_changes);
        }
        else if(value == TimelineStatusType.VIEW_LIST_OF_PERMISSIONS) {
            return context.getResources().getString(R.string.timeline_status_type_view_list_of_permissions);
        }
        else if(value == TimelineStatusType.VIEW_LIST_OF_LIBRARIES) {
            return context.getResources().getString(R.string.timeline_status_type_view_list_of_libraries);
        }
        else if(value == TimelineStatusType.VISIT_ORDERLORD_APPS) {
            return context.getResources().getString(R.string.timeline_status_type_visit_orderlord_apps);
        }
        else if(value == TimelineStatusType.VISIT_OUR_WEBSITE) {
            return context.getResources().getString(R.string.timeline_status_type_visit_our_website);
        }
        else if(value == TimelineStatusType.VISIT_EMAIL) {
            return context.getResources().getString(R.string.timeline_status_type_visit_email);
        }
        else if(value == TimelineStatusType.VISIT_PRIVACY_POLICY) {
            return context.getResources().getString(R.string.timeline_status_type_visit_privacy_policy);
        }
        else if(value == TimelineStatusType.STOCK_MANAGEMENT_DOWNLOAD_DATA) {
            // Stock management actions and the general server error close the group of plain
            // entries that take no parameter.
            return context.getResources().getString(R.string.timeline_status_type_stock_management_download_data);
        }
        else if(value == TimelineStatusType.STOCK_MANAGEMENT_LOAD_DATA_BY_FILTER) {
            return context.getResources().getString(R.string.timeline_status_type_stock_management_load_data_by_filter);
        }
        else if(value == TimelineStatusType.STOCK_MANAGEMENT_IN_STOCK) {
            return context.getResources().getString(R.string.timeline_status_type_stock_management_in_stock);
        }
        else if(value == TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK) {
            return context.getResources().getString(R.string.timeline_status_type_stock_management_out_of_stock);
        }
        else if(value == TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK_UNTIL_TIME) {
            return context.getResources().getString(R.string.timeline_status_type_stock_management_out_of_stock_until_time);
        }
        else if(value == TimelineStatusType.SERVER_ERROR_GENERAL) {
            return context.getResources().getString(R.string.timeline_status_type_general_server_error);
        }

        // Settings changes
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_LANGUAGE) {
            // From here on, each settings change is formatted through getStringWithParams with the
            // same template and the title of that setting, so the text is the template sentence
            // with that title inserted.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_application_language);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SCREEN_ORIENTATION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_screen_orientation);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_KEEP_SCREEN_ON) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_keep_screen_on);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_text_size_title);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SOUND_INFO_NOTIFICATIONS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_sound_info_notification);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SOUND_ALERT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_sound_info_notification_type_sound);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SOUND_VOLUME) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_notification_sound_volume);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE_IN_LIST) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_row_height);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_VIEW_TYPE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_layout_mode);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ORDER_TYPES) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_quick_collect_order_type);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ROW_DESIGN) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_quick_collect_row_design);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_FOOD_SUMMARY_EXPAND_OPTIONS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_food_summary_header_expand_options);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_COLUMNS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_food_summary_amount_of_columns);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_SORTING_ITEMS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_food_summary_sorting_data);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_ROWS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_grid_mode_rows);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_COLUMNS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_grid_mode_columns);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_NUMBER_IN_FRONT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_block_number_in_front);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_BACKGROUND_COLOR) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_block_background_color);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_NAVIGATION_ARROWS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_grid_mode_display_navigation_arrows);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_BLOCK_NUMBER) {
            // The columns-view block number, background color and navigation arrow changes reuse
            // the titles of their grid-view counterparts, so each of those pairs produces
            // identical timeline text.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_block_number_in_front);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_BLOCK_BACKGROUND_COLOR) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_block_background_color);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_NAVIGATION_ARROWS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_grid_mode_display_navigation_arrows);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_COLORS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_colors);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_FONTS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_fonts);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_STYLES) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_list_style);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_UNFINISHED_ORDERS_BUTTON) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_unfinished_order_buttons);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SHOW_HEADER) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_show_title_header);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_SCROLLBAR) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_scrollbar);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BOTTOM_TIME_BAR) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_bottom_time_bar);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_SOUND_VOLUME) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_new_orders_alarm_sound_volume);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ENABLE_GROUPING_OF_FUTURE_ORDERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_enable_grouping_of_future_orders);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_receipt_printer_print_sign_times_to_quantity_of_item);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_receipt_printer_print_blank_line_after_each_item);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_receipt_printer_print_deal_content_with_same_name);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_receipt_printer_print_modifiers_price);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_statistics_header);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_statistics_header_for_zero_values);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ORDER_NOTE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_order_note);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_DESCRIPTION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_item_description);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_DEAL) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_deal);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ITEM) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_item);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ADDITION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_addition);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_INGREDIENT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_ingredient);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_NOTE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_customization_kds_prefix_for_item_note);
        }

        // Filtering orders
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_OLD_ORDERS) {
            // Order filtering changes: older and future limits, station profile, deadline type,
            // order types, tag and brand filters, and the preparing, finishing and auto-prepare
            // options.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_ignore_older_than);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_FUTURE_ORDERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_ignore_newer_than);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_STATION_PROFILE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_state_change_profile);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DEADLINE_TYPE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_deadline_type);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDER_TYPES) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_filter_order_types);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_TAG_FILTERING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_filter_tags);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_BRAND_FILTERING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_filter_brands);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_PREPARING_OF_ORDERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_display_button_for_preparing_order);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_GROUP_BY_TIME_SLOTS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_group_by_delivery_time_slots);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_FINISHING_OF_ORDERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_display_button_for_finishing_order);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_AUTO_PREPARE_ORDERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_auto_prepare_orders);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DEFAULT_AUTO_PREPARE_INTERVAL) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_default_auto_prepare_interval);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_hide_kds_kitchen_hide);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_PIN_FUNCTIONALITY) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_pin_order);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_MAXIMUM_ORDERS_TO_DISPLAY) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_max_orders_to_display);
        }
        // Display additional information in note (order)
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ADDITIONAL_DATA_IN_NOTE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_additional_data_in_note);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_DELIVERY_ID) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_display_delivery_id);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDER_IDENTIFIER) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_order_identifier);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_ENABLE_SWITCHING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_switch_app_enabled);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_SWITCHABLE_APPLICATIONS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_switch_app_list);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ALARM_FOR_NEW_ORDERS_ENABLE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_level_kds_new_orders_alarm);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_BACKGROUND_COLOR) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_new_orders_alarm_background_color);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_TEXT_COLOR) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_new_orders_alarm_text_color);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_ITEM_DESCRIPTION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_item_description);
        }
        // Driver status
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_ENABLE) {
            // Driver status settings, followed by the order history options.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_level_kds_driver_status);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_UPDATE_INTERVAL) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_driver_status_update_interval);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DRIVER_INITIALS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_driver_status_driver_initials);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_COURIER_TIME_TYPE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_driver_status_info_type);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_SORTING_DRIVERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_driver_status_sorting_data);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_FILTER_ORDERS_BY_SELECTED_DRIVERS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_driver_status_filter_orders_event);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DISPLAY_STATUS_ICON) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_driver_status_display_status_icon);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_USE_LAST_FILTER) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_orders_history_save_last_search);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_CONFIG_COLUMNS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_orders_history_config_columns);
        }

        // Label printer
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_ENABLE) {
            // Label printer settings. The connection type and printer language branches use
            // printer-setting titles rather than label-printer ones.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_enable);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_CONNECTION_TYPE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.printer_setting_type_switch_connection_type);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_automatic_printer_discovery);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_TEST_PRINT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_test_print);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PRINTER_LANGUAGE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.printer_setting_type_printer_language);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_SPEED_OF_PRINTING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_speed_of_printing);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATICALLY_PRINT_LABEL_WHEN_MEAL_IS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_print_label);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_QUANTITY) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_quantity);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_X_AXIS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_offset_origin_x);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_Y_AXIS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_offset_origin_y);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_MAX_LABEL_WIDTH_IN_PIXELS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_max_width_px);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_IP_ADDRESS) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_address);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_PORT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_port);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_CUSTOMIZATION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_label_customization);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_BRAND_FILTERING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_label_printer_filter_by_brands);
        }

        // Receipt printer
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_ENABLE) {
            // Receipt printer settings: enabling, customization, automatic printing and the two
            // receipt designs each insert their own title.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_receipt_printer_enabled);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_receipt_printer_customization);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_AUTOPRINT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.printer_setting_type_checkbox_autoprint);
        }
        else if(value == 117) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_receipt_printer_autoprint);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_RECEIPT_DESIGN) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_printer_receipt_design);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_KITCHEN_RECEIPT_DESIGN) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_printer_kitchen_receipt_design);
        }

        else if(value == TimelineStatusType.SET_SETTING_CHANGE_INTERNET_TIMEOUT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_internet_timeout);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_INTERNET_DATA_REFRESHING_INTERVAL) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_internet_refresh_interval);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_LOCK_SCREEN_ICON) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_general_display_lock_screen_icon);
        }

        // Date & time formats
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_FORMAT) {
            // Date and time format changes, one branch per format setting.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_date_time_date_time_format);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_LONG_FORMAT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_date_time_date_time_long_format);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_LONG_FORMAT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_date_time_date_long_format);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_SHORT_FORMAT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_date_time_date_short_format);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_LONG_FORMAT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_date_time_time_long_format);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_SHORT_FORMAT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_date_time_time_short_format);
        }

        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BRAND_NAME) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_brand_name);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_CREATOR_NAME) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_creator_name);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_PICKUP_TIME) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_display_pickup_time);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_TIME_SHIFT_TYPE) {
            // The time shift change always inserts the time-of-the-device title; the text does not
            // depend on which shift type was chosen.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_time_shift_type_time_of_the_device);
        }

        else if(value == TimelineStatusType.SET_SETTING_HAS_TIME_SLOTS_WITH_ORDER_UNTIL) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_has_time_slots_with_order_until);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_receipt_printer_apply_tags_for_kitchen_receipt);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_label_printer_prep_and_pack_customize_qr_code);
        }

        else if(value == TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_PANEL_WIDTH) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_food_summary_panel_width);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_PANEL_WIDTH) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_quick_collect_panel_width);
        }
        // Analytics
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_API_TRACKING) {
            // Application tracking and logging toggles, followed by the timeline section, the list
            // scroll limitation and the order summary scanning settings.
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_application_tracking_enable_api_tracking);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_APP_TRACKING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_application_tracking_enable_app_tracking);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_application_tracking_enable_error_tracking);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_application_tracking_enable_performance_tracking);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_DEBUGGING_ENABLE_LOGGING) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_application_tracking_enable_logging);
        }

        // Display Timeline
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ENABLE_TIMELINE_SECTION) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_timeline_display_section);
        }
        // List & Grid settings
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_SCROLL_LIMITATION_FOR_LIST) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_enable_scroll_limitation_for_list);
        }

        // Barcode scanner
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_CODE_TYPES) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_barcode_scanner_code_type);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_PANEL_WIDTH) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.kds_order_summary_panel_width);
        }
        else if(value == TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER) {
            return getStringWithParams(context, R.string.timeline_status_type_set_setting, R.string.settings_kds_barcode_scanner_scan_item_parameter);
        }

        else {
            // Any value without a branch, including a type added to TimelineStatusType but not
            // here, shows "---" rather than an empty string.
            return "---";
        }
    }

    /**
     * Resolves stringArg first and passes its text as the single format argument of string, so
     * both ids must be string resources. A null Context gives an empty string.
     */
    private static String getStringWithParams(Context context, int string, int stringArg) {
        if(context == null) {
            return "";
        }

        return context.getString(string, context.getString(stringArg));
    }

    public static int[] getTimelineTypes() {
        // Returns a new array on each call, grouped by area rather than following the branch order
        // of getTimelineTypeToString. A type missing from this array is still labelled by
        // getTimelineTypeToString but does not appear in this list.
        return new int[] {
                TimelineStatusType.SIGN_IN_USER, TimelineStatusType.SIGN_OUT_USER, TimelineStatusType.SIGN_OUT_USER_BECAUSE_UNAUTHORIZED, TimelineStatusType.SEND_LOG_REPORT, TimelineStatusType.MANUAL_RELOAD_ORDERS, TimelineStatusType.SHOW_INCOMING_ORDERS_NOTIFICATION, TimelineStatusType.HIDE_INCOMING_ORDERS_NOTIFICATION, TimelineStatusType.INCREASE_FOOD_STATE, TimelineStatusType.SET_FOOD_STATE_TO_MAX_COOKED, TimelineStatusType.SET_FOOD_STATE_TO_MAX_PREPARED,
                TimelineStatusType.CANCEL_ORDER, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BRAND_NAME, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_CREATOR_NAME, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_PICKUP_TIME, TimelineStatusType.SET_SETTING_CHANGE_TIME_SHIFT_TYPE, TimelineStatusType.SET_SETTING_HAS_TIME_SLOTS_WITH_ORDER_UNTIL, TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE, TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_PANEL_WIDTH, TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_PANEL_WIDTH, TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_API_TRACKING, TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_APP_TRACKING, TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING, TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING, TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_DEBUGGING_ENABLE_LOGGING, TimelineStatusType.SET_SETTING_CHANGE_ENABLE_TIMELINE_SECTION, TimelineStatusType.SET_SETTING_CHANGE_SCROLL_LIMITATION_FOR_LIST, TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_CODE_TYPES, TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_PANEL_WIDTH, TimelineStatusType.SET_SETTING_CHANGE_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER,
                TimelineStatusType.RESET_ORDER, TimelineStatusType.RESET_FOOD_STATE_TO_EMPTY, TimelineStatusType.RESET_FOOD_STATE_TO_MAX_COOKED, TimelineStatusType.MANUAL_PRINT_LABEL, TimelineStatusType.MANUAL_PRINT_RECEIPT, TimelineStatusType.PREVIEW_LABEL, TimelineStatusType.PREVIEW_RECEIPT, TimelineStatusType.PREVIEW_KITCHEN_RECEIPT, TimelineStatusType.MANUAL_PREPARE_ORDER, TimelineStatusType.MANUAL_FINISH_ORDER, TimelineStatusType.MANUAL_DELAY_COURIER, TimelineStatusType.CONFIRM_ORDERS, TimelineStatusType.CREATE_AUTOPREPARE_STATE_FOR_FOOD,
                TimelineStatusType.SHOW_ORDER_IN_POS, TimelineStatusType.REVERT_FOODS_FOR_ORDER, TimelineStatusType.MANUAL_UPDATE_ACCOUNT_SETTINGS, TimelineStatusType.MANUAL_UPDATE_MENU, TimelineStatusType.MANUAL_UPDATE_ORDERS, TimelineStatusType.MANUAL_UPDATE_RESTAURANTS, TimelineStatusType.MANUAL_UPDATE_USERS, TimelineStatusType.MANUAL_UPDATE_PAYMENT_TYPES, TimelineStatusType.MANUAL_UPDATE_TAGS, TimelineStatusType.MANUAL_UPDATE_USER_SETTINGS_FROM_SERVER, TimelineStatusType.MANUAL_UPDATE_MENU_AFTER_CHANGE, TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_FILTER, TimelineStatusType.SEARCH_ORDERS_IN_ORDER_HISTORY_BY_PHRASE,
                TimelineStatusType.STOCK_MANAGEMENT_DOWNLOAD_DATA, TimelineStatusType.STOCK_MANAGEMENT_LOAD_DATA_BY_FILTER, TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK, TimelineStatusType.STOCK_MANAGEMENT_OUT_OF_STOCK_UNTIL_TIME, TimelineStatusType.STOCK_MANAGEMENT_IN_STOCK, TimelineStatusType.SERVER_ERROR_GENERAL,
                TimelineStatusType.RATE_THE_APP, TimelineStatusType.VIEW_LIST_OF_CHANGES, TimelineStatusType.VIEW_DICTIONARY_OF_TERMS, TimelineStatusType.VIEW_LIST_OF_PERMISSIONS, TimelineStatusType.VIEW_LIST_OF_LIBRARIES, TimelineStatusType.VISIT_ORDERLORD_APPS, TimelineStatusType.VISIT_OUR_WEBSITE, TimelineStatusType.VISIT_EMAIL, TimelineStatusType.VISIT_PRIVACY_POLICY,
                TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_LANGUAGE, TimelineStatusType.SET_SETTING_CHANGE_SCREEN_ORIENTATION, TimelineStatusType.SET_SETTING_CHANGE_KEEP_SCREEN_ON, TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE, TimelineStatusType.SET_SETTING_CHANGE_SOUND_INFO_NOTIFICATIONS, TimelineStatusType.SET_SETTING_CHANGE_SOUND_ALERT, TimelineStatusType.SET_SETTING_CHANGE_SOUND_VOLUME, TimelineStatusType.SET_SETTING_CHANGE_TEXT_SIZE_IN_LIST, TimelineStatusType.SET_SETTING_CHANGE_LIST_VIEW_TYPE, TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ORDER_TYPES, TimelineStatusType.SET_SETTING_CHANGE_LIST_QUICK_COLLECT_PANEL_ROW_DESIGN, TimelineStatusType.SET_SETTING_CHANGE_LIST_FOOD_SUMMARY_EXPAND_OPTIONS, TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_COLUMNS, TimelineStatusType.SET_SETTING_CHANGE_FOOD_SUMMARY_SORTING_ITEMS, TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_ROWS, TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_COLUMNS, TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_NUMBER_IN_FRONT, TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_BLOCK_BACKGROUND_COLOR, TimelineStatusType.SET_SETTING_CHANGE_GRID_VIEW_NAVIGATION_ARROWS, TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_BLOCK_NUMBER, TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_BLOCK_BACKGROUND_COLOR, TimelineStatusType.SET_SETTING_CHANGE_COLUMNS_VIEW_NAVIGATION_ARROWS, TimelineStatusType.SET_SETTING_CHANGE_LIST_COLORS, TimelineStatusType.SET_SETTING_CHANGE_LIST_FONTS, TimelineStatusType.SET_SETTING_CHANGE_LIST_STYLES, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_UNFINISHED_ORDERS_BUTTON, TimelineStatusType.SET_SETTING_CHANGE_SHOW_HEADER,
                TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_SCROLLBAR, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_BOTTOM_TIME_BAR, TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM, TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM, TimelineStatusType.SET_SETTING_CHANGE_KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME, TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE, TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_SOUND_VOLUME, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ORDER_NOTE, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_DESCRIPTION, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_DEAL, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ITEM, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_ADDITION, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_INGREDIENT, TimelineStatusType.SET_SETTING_CHANGE_PREFIX_FOR_FOOD_NOTE,
                TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_OLD_ORDERS, TimelineStatusType.SET_SETTING_CHANGE_LIMIT_FOR_FUTURE_ORDERS, TimelineStatusType.SET_SETTING_CHANGE_STATION_PROFILE, TimelineStatusType.SET_SETTING_CHANGE_DEADLINE_TYPE, TimelineStatusType.SET_SETTING_CHANGE_ORDER_TYPES, TimelineStatusType.SET_SETTING_CHANGE_TAG_FILTERING, TimelineStatusType.SET_SETTING_CHANGE_BRAND_FILTERING, TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_PREPARING_OF_ORDERS, TimelineStatusType.SET_SETTING_CHANGE_GROUP_BY_TIME_SLOTS, TimelineStatusType.SET_SETTING_CHANGE_SHOW_BUTTON_FOR_FINISHING_OF_ORDERS, TimelineStatusType.SET_SETTING_CHANGE_AUTO_PREPARE_ORDERS, TimelineStatusType.SET_SETTING_CHANGE_DEFAULT_AUTO_PREPARE_INTERVAL, TimelineStatusType.SET_SETTING_CHANGE_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG, TimelineStatusType.SET_SETTING_CHANGE_PIN_FUNCTIONALITY, TimelineStatusType.SET_SETTING_CHANGE_MAXIMUM_ORDERS_TO_DISPLAY, TimelineStatusType.SET_SETTING_CHANGE_ADDITIONAL_DATA_IN_NOTE, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_DELIVERY_ID, TimelineStatusType.SET_SETTING_CHANGE_ORDER_IDENTIFIER, TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_ENABLE_SWITCHING, TimelineStatusType.SET_SETTING_CHANGE_SWITCH_BETWEEN_APPLICATIONS_SWITCHABLE_APPLICATIONS, TimelineStatusType.SET_SETTING_CHANGE_ALARM_FOR_NEW_ORDERS_ENABLE, TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_BACKGROUND_COLOR, TimelineStatusType.SET_SETTING_CHANGE_NEW_ORDERS_ALARM_TEXT_COLOR, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_ITEM_DESCRIPTION,
                TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_ENABLE, TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_UPDATE_INTERVAL, TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DRIVER_INITIALS, TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_COURIER_TIME_TYPE, TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_SORTING_DRIVERS, TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_FILTER_ORDERS_BY_SELECTED_DRIVERS, TimelineStatusType.SET_SETTING_CHANGE_DRIVER_STATUS_DISPLAY_STATUS_ICON, TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_USE_LAST_FILTER, TimelineStatusType.SET_SETTING_CHANGE_ORDERS_HISTORY_SECTION_CONFIG_COLUMNS,
                TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_ENABLE, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_CONNECTION_TYPE, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_TEST_PRINT, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_PRINTER_LANGUAGE, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_SPEED_OF_PRINTING, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_AUTOMATICALLY_PRINT_LABEL_WHEN_MEAL_IS, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_QUANTITY, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_X_AXIS, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_OFFSET_ON_Y_AXIS, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_MAX_LABEL_WIDTH_IN_PIXELS, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_IP_ADDRESS, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_WIFI_PORT, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_CUSTOMIZATION, TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_BRAND_FILTERING,
                TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_ENABLE, TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_PRINTER_CUSTOMIZATION, TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_AUTOPRINT, TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_TEST_PRINT, TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_RECEIPT_DESIGN, TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_KITCHEN_RECEIPT_DESIGN, TimelineStatusType.SET_SETTING_CHANGE_INTERNET_TIMEOUT, TimelineStatusType.SET_SETTING_CHANGE_INTERNET_DATA_REFRESHING_INTERVAL, TimelineStatusType.SET_SETTING_CHANGE_DISPLAY_LOCK_SCREEN_ICON,
                TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_FORMAT, TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_TIME_LONG_FORMAT, TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_LONG_FORMAT, TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_DATE_SHORT_FORMAT, TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_LONG_FORMAT, TimelineStatusType.SET_SETTING_CHANGE_DATE_TIME_TIME_SHORT_FORMAT
        };
    }

    /**
     * -1 is checked before the ColorsType branches and gets the default-color label; unmatched
     * values return an empty string. The same twenty-two constants as in getColorTypeAsToColor are
     * covered, in a different order.
     */
    public static String getColorTypeToString(Context context, int value) {
        if(context == null) {
            return "";
        }

        if(value == -1) {
            return context.getResources().getString(R.string.settings_kds_default_color);
        }

        else if(value == ColorsType.Grey) {
            return context.getResources().getString(R.string.settings_color_grey);
        }
        else if(value == ColorsType.Black) {
            return context.getResources().getString(R.string.settings_color_black);
        }
        else if(value == ColorsType.Green) {
            return context.getResources().getString(R.string.settings_color_green);
        }
        else if(value == ColorsType.Red) {
            return context.getResources().getString(R.string.settings_color_red);
        }
        else if(value == ColorsType.White) {
            return context.getResources().getString(R.string.settings_color_white);
        }
        else if(value == ColorsType.Blue) {
            return context.getResources().getString(R.string.settings_color_blue);
        }
        else if(value == ColorsType.Orange) {
            return context.getResources().getString(R.string.settings_color_orange);
        }
        else if(value == ColorsType.Yellow) {
            return context.getResources().getString(R.string.settings_color_yellow);
        }
        else if(value == ColorsType.GreyDark) {
            return context.getResources().getString(R.string.settings_color_grey_dark);
        }
        else if(value == ColorsType.Brown) {
            return context.getResources().getString(R.string.settings_color_brown);
        }
        else if(value == ColorsType.Purple) {
            return context.getResources().getString(R.string.settings_color_purple);
        }
        else if(value == ColorsType.Pink) {
            return context.getResources().getString(R.string.settings_color_pink);
        }
        else if(value == ColorsType.Amber) {
            return context.getResources().getString(R.string.settings_color_amber);
        }
        else if(value == ColorsType.BlueGrey) {
            return context.getResources().getString(R.string.settings_color_blue_grey);
        }
        else if(value == ColorsType.Cyan) {
            return context.getResources().getString(R.string.settings_color_cyan);
        }
        else if(value == ColorsType.DeepOrange) {
            return context.getResources().getString(R.string.settings_color_deep_orange);
        }
        else if(value == ColorsType.DeepPurple) {
            return context.getResources().getString(R.string.settings_color_deep_purple);
        }
        else if(value == ColorsType.Indigo) {
            return context.getResources().getString(R.string.settings_color_indigo);
        }
        else if(value == ColorsType.Lime) {
            return context.getResources().getString(R.string.settings_color_lime);
        }
        else if(value == ColorsType.Teal) {
            return context.getResources().getString(R.string.settings_color_teal);
        }
        else if(value == ColorsType.GreyLight) {
            return context.getResources().getString(R.string.settings_color_grey_light);
        }
        else if(value == ColorsType.BlueDark) {
            return context.getResources().getString(R.string.settings_color_blue_dark);
        }

        else {
            return "";
        }
    }

    /**
     * Return proper name for api request type
     */
    public static String getApiRequestTypeToString(Context context, int value) {
        // Many request types reuse timeline or settings strings: LOGIN_USER shows the sign-in
        // timeline text, and CONFIRM_ORDERS the accept-orders text. Unmatched values and a null
        // Context return an empty string.
        if(context == null) {
            return "";
        }

        if(value == ApiRequestType.LOGIN_USER) {
            return context.getString(R.string.timeline_status_type_sign_in_user);
        }
        else if(value == ApiRequestType.UPDATE_ITEM) {
            return context.getString(R.string.timeline_status_update_item_status);
        }
        else if(value == ApiRequestType.CONFIRM_ORDERS) {
            return context.getString(R.string.timeline_status_accept_orders);
        }
        else if(value == ApiRequestType.UPDATE_ITEM_AUTOPREPARE) {
            return context.getString(R.string.timeline_status_type_create_autoprepare_state_for_food);
        }
        else if(value == ApiRequestType.GET_USERS) {
            return context.getString(R.string.settings_update_users);
        }
        else if(value == ApiRequestType.GET_MENU) {
            return context.getString(R.string.settings_update_menu);
        }
        else if(value == ApiRequestType.GET_ALL_DELIVERIES_AND_VENUES) {
            return context.getString(R.string.settings_update_deliveries);
        }
        else if(value == ApiRequestType.GET_TAGS) {
            return context.getString(R.string.settings_update_tags);
        }
        else if(value == ApiRequestType.GET_ACCOUNT_SETTINGS) {
            return context.getString(R.string.settings_update_account_settings);
        }
        else if(value == ApiRequestType.GET_PAYMENT_TYPES) {
            return context.getString(R.string.settings_update_payment_types);
        }
        else if(value == ApiRequestType.COLLECT_ORDER) {
            return context.getString(R.string.timeline_status_collecting_order);
        }
        else if(value == ApiRequestType.DELAY_COURIER) {
            return context.getString(R.string.timeline_status_delay_courier);
        }
        else if(value == ApiRequestType.RESET_ORDER) {
            return context.getString(R.string.dialog_reset_order_title);
        }
        else if(value == ApiRequestType.CANCEL_ORDER) {
            return context.getString(R.string.dialog_cancel_order_title);
        }
        else if(value == ApiRequestType.SYNCHRONIZE_APP_SETTINGS) {
            return context.getString(R.string.settings_app_reset_default_settings);
        }
        else if(value == ApiRequestType.GET_ORDERS_FROM_HISTORY) {
            return context.getString(R.string.timeline_status_search_in_order_history);
        }
        else if(value == ApiRequestType.CHANGE_OUT_OF_STOCK) {
            return context.getString(R.string.timeline_status_change_stock_status);
        }
        else if(value == ApiRequestType.DOWNLOAD_OUT_OF_STOCK_DATA) {
            return context.getString(R.string.timeline_status_download_stock_data);
        }
        else {
            return "";
        }
    }

    /**
     * Takes the value first and the Context second, and the Context must be non-null. Covers the
     * five base item types plus addition, ingredient and category; unmatched values give an empty
     * string.
     */
    public static String getStockItemTypeToString(int value, Context context) {
        if(value == ItemType.MEAL) {
            return context.getString(R.string.base_item_type_meal);
        }
        else if(value == ItemType.DEAL) {
            return context.getString(R.string.base_item_type_deal);
        }
        else if(value == ItemType.PIZZA) {
            return context.getString(R.string.base_item_type_pizza);
        }
        else if(value == ItemType.PIZZA_DEAL) {
            return context.getString(R.string.base_item_type_pizza_deal);
        }
        else if(value == ItemType.OPEN_FOOD) {
            return context.getString(R.string.base_item_type_open_food);
        }

        else if(value == ItemType.ADDITION) {
            return context.getString(R.string.base_item_type_addition);
        }
        else if(value == ItemType.INGREDIENT) {
            return context.getString(R.string.base_item_type_ingredient);
        }
        else if(value == ItemType.CATEGORY) {
            return context.getString(R.string.base_item_type_category);
        }
        else {
            return "";
        }
    }

    /**
     * Builds nineteen printer series rows in a fixed order. The first two constructor arguments
     * both equal the row's position, 0 to 18, so position and index agree. The third argument is
     * the series code, and the fourth is that code formatted into the printer_series template.
     */
    public static ArrayList<SpinnerPrinterSeries> getEpsonPrinterSeriesAsArrayList(Context context) {
        ArrayList<SpinnerPrinterSeries> array = new ArrayList<SpinnerPrinterSeries>();

        array.add(new SpinnerPrinterSeries(0, 0, "TM-M10", context.getString(R.string.printer_series, "TM-M10")));
        array.add(new SpinnerPrinterSeries(1, 1, "TM-M30", context.getString(R.string.printer_series, "TM-M30")));
        array.add(new SpinnerPrinterSeries(2, 2, "TM-P20", context.getString(R.string.printer_series, "TM-P20")));
        array.add(new SpinnerPrinterSeries(3, 3, "TM-P60", context.getString(R.string.printer_series, "TM-P60")));
        array.add(new SpinnerPrinterSeries(4, 4, "TM-P60II", context.getString(R.string.printer_series, "TM-P60II")));
        array.add(new SpinnerPrinterSeries(5, 5, "TM-P80", context.getString(R.string.printer_series, "TM-P80")));
        array.add(new SpinnerPrinterSeries(6, 6, "TM-T20", context.getString(R.string.printer_series, "TM-T20")));
        array.add(new SpinnerPrinterSeries(7, 7, "TM-T60", context.getString(R.string.printer_series, "TM-T60")));
        array.add(new SpinnerPrinterSeries(8, 8, "TM-T70", context.getString(R.string.printer_series, "TM-T70")));
        array.add(new SpinnerPrinterSeries(9, 9, "TM-T81", context.getString(R.string.printer_series, "TM-T81")));
        array.add(new SpinnerPrinterSeries(10, 10, "TM-T82", context.getString(R.string.printer_series, "TM-T82")));
        array.add(new SpinnerPrinterSeries(11, 11, "TM-T83", context.getString(R.string.printer_series, "TM-T83")));
        array.add(new SpinnerPrinterSeries(12, 12, "TM-T88", context.getString(R.string.printer_series, "TM-T88")));
        array.add(new SpinnerPrinterSeries(13, 13, "TM-T90", context.getString(R.string.printer_series, "TM-T90")));
        array.add(new SpinnerPrinterSeries(14, 14, "TM-T90KP", context.getString(R.string.printer_series, "TM-T90KP")));
        array.add(new SpinnerPrinterSeries(15, 15, "TM-U220", context.getString(R.string.printer_series, "TM-U220")));
        array.add(new SpinnerPrinterSeries(16, 16, "TM-U330", context.getString(R.string.printer_series, "TM-U330")));
        array.add(new SpinnerPrinterSeries(17, 17, "TM-L90", context.getString(R.string.printer_series, "TM-L90")));
        array.add(new SpinnerPrinterSeries(18, 18, "TM-H6000", context.getString(R.string.printer_series, "TM-H6000")));

        return array;
    }

    /**
     * Normalizes a stored confirmation schedule to one of twelve accepted keys: disabled, six
     * times of day from 4:00 to 24:00 in four-hour steps, hourly, every_4h, every_8h, every_12h
     * and daily. Empty and unknown strings become disabled, so "04:00" with a leading zero also
     * becomes disabled.
     */
    public static String getOutOfStockConfirmationType(String value) {
        if(CommonStringUtils.isEmpty(value)) {
            return "disabled";
        }
        else if(value.equals("disabled")) {
            return "disabled";
        }
        else if(value.equals("4:00")) {
            return "4:00";
        }
        else if(value.equals("8:00")) {
            return "8:00";
        }
        else if(value.equals("12:00")) {
            return "12:00";
        }
        else if(value.equals("16:00")) {
            return "16:00";
        }
        else if(value.equals("20:00")) {
            return "20:00";
        }
        else if(value.equals("24:00")) {
            return "24:00";
        }
        else if(value.equals("hourly")) {
            return "hourly";
        }
        else if(value.equals("every_4h")) {
            return "every_4h";
        }
        else if(value.equals("every_8h")) {
            return "every_8h";
        }
        else if(value.equals("every_12h")) {
            return "every_12h";
        }
        else if(value.equals("daily")) {
            return "daily";
        }

        return "disabled";
    }

    /**
     * The first row is -1 with the disabled label and no description. The other five rows carry a
     * programming-language constant, the short code as label, and a localized description. The
     * Context must be non-null.
     */
    public static ArrayList<ModelIntRow> getPrinterLabelProgrammingLanguage(Context context) {
        ArrayList<ModelIntRow> array = new ArrayList<ModelIntRow>();

        array.add(new ModelIntRow(-1, context.getString(R.string.pin_data_type_disabled)));
        array.add(new ModelIntRow(ZebraPrinterProgrammingLanguage.EPL, "EPL", context.getString(R.string.printer_setting_programming_language_epl_desc)));
        array.add(new ModelIntRow(ZebraPrinterProgrammingLanguage.EPL_ZPL, "EPL_ZPL", context.getString(R.string.printer_setting_programming_language_epl_zpl_desc)));
        array.add(new ModelIntRow(ZebraPrinterProgrammingLanguage.ZPL, "ZPL", context.getString(R.string.printer_setting_programming_language_zpl_desc)));
        array.add(new ModelIntRow(ZebraPrinterProgrammingLanguage.HYBRID_XML_ZPL, "HYBRID_XML_ZPL", context.getString(R.string.printer_setting_programming_language_hybrid_xml_zpl_desc)));
        array.add(new ModelIntRow(ZebraPrinterProgrammingLanguage.APL_O, "APL-O", context.getString(R.string.printer_setting_programming_language_apl_o_desc)));

        return array;
    }

    /**
     * Names: WIFI, BLUETOOTH, USB
     */
    public static String getPrintConnectionName(int value) {
        // Unmatched values give WIFI, the same default as getPrintConnectionType.
        if(value == PrintConnectionType.WIFI) {
            return "WIFI";
        }
        else if(value == PrintConnectionType.BLUETOOTH) {
            return "BLUETOOTH";
        }
        else if(value == PrintConnectionType.USB) {
            return "USB";
        }

        return "WIFI";
    }

    /**
     * Normalizes a stored connection constant: WIFI, BLUETOOTH and USB pass through, and anything
     * else becomes WIFI.
     */
    public static int getPrintConnectionType(int value) {
        if(value == PrintConnectionType.WIFI) {
            return PrintConnectionType.WIFI;
        }
        else if(value == PrintConnectionType.BLUETOOTH) {
            return PrintConnectionType.BLUETOOTH;
        }
        else if(value == PrintConnectionType.USB) {
            return PrintConnectionType.USB;
        }

        return PrintConnectionType.WIFI;
    }

    /**
     * Names: SINGLE_ITEM, QUANTITY_OF_ITEM
     */
    public static String getPrintQuantityName(int value) {
        // Unmatched values give SINGLE_ITEM, the same default as getPrintQuantityType.
        if(value == PrintQuantityType.SINGLE_ITEM) {
            return "SINGLE_ITEM";
        }
        else if(value == PrintQuantityType.QUANTITY_OF_ITEM) {
            return "QUANTITY_OF_ITEM";
        }

        return "SINGLE_ITEM";
    }

    /**
     * Normalizes a stored quantity constant; anything other than the two known values becomes
     * SINGLE_ITEM.
     */
    public static int getPrintQuantityType(int value) {
        if(value == PrintQuantityType.SINGLE_ITEM) {
            return PrintQuantityType.SINGLE_ITEM;
        }
        else if(value == PrintQuantityType.QUANTITY_OF_ITEM) {
            return PrintQuantityType.QUANTITY_OF_ITEM;
        }

        return PrintQuantityType.SINGLE_ITEM;
    }

    /**
     * Tag for the quick-collect row design: SWIPE or EXPAND, with SWIPE for anything else.
     */
    public static String getQuickCollectDesignRowName(int value) {
        if(value == QuickCollectDesignRowType.SWIPE) {
            return "SWIPE";
        }
        else if(value == QuickCollectDesignRowType.EXPAND) {
            return "EXPAND";
        }

        return "SWIPE";
    }

    /**
     * Normalizes a stored row design constant, with SWIPE as the fallback.
     */
    public static int getQuickCollectDesignRowType(int value) {
        if(value == QuickCollectDesignRowType.SWIPE) {
            return QuickCollectDesignRowType.SWIPE;
        }
        else if(value == QuickCollectDesignRowType.EXPAND) {
            return QuickCollectDesignRowType.EXPAND;
        }

        return QuickCollectDesignRowType.SWIPE;
    }

    /**
     * Fixed English names for analytics, independent of the app language because they are
     * literals. Unmatched values return null rather than a default.
     */
    public static String getSearchStockTypeToAnalyticsName(int value) {
        if(value == SearchStockType.ALL) {
            return "All types";
        }
        else if(value == SearchStockType.STOCK_IN) {
            return "Items in stock";
        }
        else if(value == SearchStockType.STOCK_OUT) {
            return "Items out of stock";
        }

        return null;
    }

    /**
     * Fixed English names for the eight stock item types; unmatched values return null.
     */
    public static String getStockItemTypeToAnalyticsName(int value) {
        if(value == ItemType.MEAL) {
            return "Meal";
        }
        else if(value == ItemType.DEAL) {
            return "Deal";
        }
        else if(value == ItemType.PIZZA) {
            return "Pizza";
        }
        else if(value == ItemType.PIZZA_DEAL) {
            return "Pizza deal";
        }
        else if(value == ItemType.OPEN_FOOD) {
            return "Open food";
        }
        else if(value == ItemType.ADDITION) {
            return "Addition";
        }
        else if(value == ItemType.INGREDIENT) {
            return "Ingredient";
        }
        else if(value == ItemType.CATEGORY) {
            return "Category";
        }

        return null;
    }

    /**
     * Converts an ItemType constant to the lowercase base-type key used by getFoodType,
     * getDefaultFoodType and getFoodTypeToString. CATEGORY and unmatched values give an empty
     * string. addition and ingredient have keys here that those three helpers do not recognize, so
     * they return null for them.
     */
    public static String getStockItemTypeToBaseItemType(int value) {
        if(value == ItemType.MEAL) {
            return "meal";
        }
        else if(value == ItemType.DEAL) {
            return "deal";
        }
        else if(value == ItemType.PIZZA) {
            return "pizza";
        }
        else if(value == ItemType.PIZZA_DEAL) {
            return "pizza_deal";
        }
        else if(value == ItemType.OPEN_FOOD) {
            return "open_food";
        }
        else if(value == ItemType.ADDITION) {
            return "addition";
        }
        else if(value == ItemType.INGREDIENT) {
            return "ingredient";
        }

        return "";
    }

    /**
     * Returns a fixed sample phrase written in each case style: normal, upper, lower and every
     * word capitalized. Unmatched values give the normal-case sample.
     */
    public static String getTextStyleTypeText(int value) {
        if(value == TextStyleType.NORMAL) {
            return "Abcd efgh ijkl";
        }
        else if(value == TextStyleType.UPPER_CASE) {
            return "ABCD EFGH IJKL";
        }
        else if(value == TextStyleType.LOWER_CASE) {
            return "abcd efgh ijkl";
        }
        else if(value == TextStyleType.EVERY_WORD_FIRST) {
            return "Abcd Efgh Ijkl";
        }

        return "Abcd efgh ijkl";
    }

    /**
     * Normalizes a stored style constant: the four known constants pass through, and anything else
     * becomes UPPER_CASE.
     */
    public static int getTextStyleTypeToType(int value) {
        if(value == TextStyleType.NORMAL) {
            return TextStyleType.NORMAL;
        }
        else if(value == TextStyleType.UPPER_CASE) {
            return TextStyleType.UPPER_CASE;
        }
        else if(value == TextStyleType.LOWER_CASE) {
            return TextStyleType.LOWER_CASE;
        }
        else if(value == TextStyleType.EVERY_WORD_FIRST) {
            return TextStyleType.EVERY_WORD_FIRST;
        }

        return TextStyleType.UPPER_CASE;
    }

    /**
     * Normalizes a stored time shift type: TIME_OF_THE_DEVICE and SHIFT_THE_TIME pass through, and
     * anything else becomes TIME_OF_THE_DEVICE, the case getTimeShiftName reports as
     * ORIGINAL_DEVICE_TIME.
     */
    public static int getTimeShiftType(int value) {
        if(value == TimeShiftType.TIME_OF_THE_DEVICE) {
            return TimeShiftType.TIME_OF_THE_DEVICE;
        }
        else if(value == TimeShiftType.SHIFT_THE_TIME) {
            return TimeShiftType.SHIFT_THE_TIME;
        }

        return TimeShiftType.TIME_OF_THE_DEVICE;
    }

    /**
     * Names: BY_VENUE, UNLIMITED, MIN_15 ... HOUR_12, DAY_1 ... DAY_7
     */
    public static String getIgnoreFutureOrderName(int intValue) {
        // Unmatched values give BY_VENUE, matching getIgnoreFutureOrderType and the by-venue
        // fallback label.
        if(intValue == IgnoreFutureOrderType.BY_VENUE) {
            return "BY_VENUE";
        }
        else if(intValue == IgnoreFutureOrderType.UNLIMITED) {
            return "UNLIMITED";
        }
        else if(intValue == IgnoreFutureOrderType.MIN_15) {
            return "MIN_15";
        }
        else if(intValue == IgnoreFutureOrderType.MIN_30) {
            return "MIN_30";
        }
        else if(intValue == IgnoreFutureOrderType.MIN_45) {
            return "MIN_45";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_1) {
            return "HOUR_1";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_2) {
            return "HOUR_2";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_3) {
            return "HOUR_3";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_4) {
            return "HOUR_4";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_5) {
            return "HOUR_5";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_6) {
            return "HOUR_6";
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_12) {
            return "HOUR_12";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_1) {
            return "DAY_1";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_2) {
            return "DAY_2";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_3) {
            return "DAY_3";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_4) {
            return "DAY_4";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_5) {
            return "DAY_5";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_6) {
            return "DAY_6";
        }
        else if(intValue == IgnoreFutureOrderType.DAY_7) {
            return "DAY_7";
        }
        else {
            return "BY_VENUE";
        }
    }

    /**
     * Normalizes a stored future-orders constant: the nineteen known constants pass through, and
     * anything else becomes BY_VENUE.
     */
    public static int getIgnoreFutureOrderType(int intValue) {
        if(intValue == IgnoreFutureOrderType.BY_VENUE) {
            return IgnoreFutureOrderType.BY_VENUE;
        }
        else if(intValue == IgnoreFutureOrderType.UNLIMITED) {
            return IgnoreFutureOrderType.UNLIMITED;
        }
        else if(intValue == IgnoreFutureOrderType.MIN_15) {
            return IgnoreFutureOrderType.MIN_15;
        }
        else if(intValue == IgnoreFutureOrderType.MIN_30) {
            return IgnoreFutureOrderType.MIN_30;
        }
        else if(intValue == IgnoreFutureOrderType.MIN_45) {
            return IgnoreFutureOrderType.MIN_45;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_1) {
            return IgnoreFutureOrderType.HOUR_1;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_2) {
            return IgnoreFutureOrderType.HOUR_2;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_3) {
            return IgnoreFutureOrderType.HOUR_3;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_4) {
            return IgnoreFutureOrderType.HOUR_4;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_5) {
            return IgnoreFutureOrderType.HOUR_5;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_6) {
            return IgnoreFutureOrderType.HOUR_6;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_12) {
            return IgnoreFutureOrderType.HOUR_12;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_1) {
            return IgnoreFutureOrderType.DAY_1;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_2) {
            return IgnoreFutureOrderType.DAY_2;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_3) {
            return IgnoreFutureOrderType.DAY_3;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_4) {
            return IgnoreFutureOrderType.DAY_4;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_5) {
            return IgnoreFutureOrderType.DAY_5;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_6) {
            return IgnoreFutureOrderType.DAY_6;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_7) {
            return IgnoreFutureOrderType.DAY_7;
        }
        else {
            return IgnoreFutureOrderType.BY_VENUE;
        }
    }

    /**
     * Get value of ignore future orders in ms. -1 for by venue.
     */
    public static long getIgnoreFutureOrderTypeValue(int intValue) {
        // Durations are minutes, hours or days multiplied by 60000, 3600000 or 86400000 ms. So
        // MIN_45 is 45 × 60000 = 2700000, HOUR_12 is 12 × 3600000 = 43200000, and DAY_7 is 7 ×
        // 86400000 = 604800000. UNLIMITED is 0, and unmatched values give -1, the same as
        // BY_VENUE.
        if(intValue == IgnoreFutureOrderType.BY_VENUE) {
            return -1L;
        }
        else if(intValue == IgnoreFutureOrderType.UNLIMITED) {
            return 0L;
        }
        else if(intValue == IgnoreFutureOrderType.MIN_15) {
            return 900000L;
        }
        else if(intValue == IgnoreFutureOrderType.MIN_30) {
            return 1800000L;
        }
        else if(intValue == IgnoreFutureOrderType.MIN_45) {
            return 2700000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_1) {
            return 3600000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_2) {
            return 7200000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_3) {
            return 10800000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_4) {
            return 14400000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_5) {
            return 18000000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_6) {
            return 21600000L;
        }
        else if(intValue == IgnoreFutureOrderType.HOUR_12) {
            return 43200000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_1) {
            return 86400000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_2) {
            return 172800000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_3) {
            return 259200000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_4) {
            return 345600000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_5) {
            return 432000000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_6) {
            return 518400000L;
        }
        else if(intValue == IgnoreFutureOrderType.DAY_7) {
            return 604800000L;
        }
        else {
            return -1L;
        }
    }

    /**
     * Names: SLOW, QUICK
     */
    public static String getLabelPrinterSpeedOfPrintingName(int value) {
        // Unmatched values give SLOW, matching getLabelPrinterSpeedOfPrinting.
        if(value == PrintLabelSpeedType.SLOW) {
            return "SLOW";
        }
        else if(value == PrintLabelSpeedType.QUICK) {
            return "QUICK";
        }

        return "SLOW";
    }

    /**
     * Normalizes a stored speed constant; anything other than SLOW or QUICK becomes SLOW.
     */
    public static int getLabelPrinterSpeedOfPrinting(int value) {
        if(value == PrintLabelSpeedType.SLOW) {
            return PrintLabelSpeedType.SLOW;
        }
        else if(value == PrintLabelSpeedType.QUICK) {
            return PrintLabelSpeedType.QUICK;
        }

        return PrintLabelSpeedType.SLOW;
    }

    /**
     * Returns a string resource id, not text, so the caller resolves it. Unmatched values give the
     * id of the name description.
     */
    public static int getNameVsShortNameDescTextId(int value) {
        if(value == NameShortNameTextType.NAME) {
            return R.string.settings_name_vs_short_name_type_name_desc;
        }
        else if(value == NameShortNameTextType.SHORT_NAME) {
            return R.string.settings_name_vs_short_name_type_short_name_desc;
        }
        else if(value == NameShortNameTextType.NAME_PLUS_SHORT_NAME) {
            return R.string.settings_name_vs_short_name_type_name_plus_short_name_desc;
        }
        else if(value == NameShortNameTextType.SHORT_NAME_PLUS_NAME) {
            return R.string.settings_name_vs_short_name_type_short_name_plus_name_desc;
        }

        return R.string.settings_name_vs_short_name_type_name_desc;
    }

    /**
     * Label counterpart, also returning a resource id; unmatched values give the id of the name
     * label.
     */
    public static int getNameVsShortNameValueTextId(int value) {
        if(value == NameShortNameTextType.NAME) {
            return R.string.settings_name_vs_short_name_type_name;
        }
        else if(value == NameShortNameTextType.SHORT_NAME) {
            return R.string.settings_name_vs_short_name_type_short_name;
        }
        else if(value == NameShortNameTextType.NAME_PLUS_SHORT_NAME) {
            return R.string.settings_name_vs_short_name_type_name_plus_short_name;
        }
        else if(value == NameShortNameTextType.SHORT_NAME_PLUS_NAME) {
            return R.string.settings_name_vs_short_name_type_short_name_plus_name;
        }

        return R.string.settings_name_vs_short_name_type_name;
    }

    /**
     * Maps each sound constant to its raw audio resource. DEFAULT and unmatched values both give
     * the arpeggio resource.
     */
    public static int getNotificationSoundId(int value) {
        if(value == NotificationSound.DEFAULT) {
            return R.raw.arpeggio;
        }
        else if(value == NotificationSound.ALTERNATIVE_1) {
            return R.raw.notification_1;
        }
        else if(value == NotificationSound.ALTERNATIVE_2) {
            return R.raw.notification_2;
        }
        else if(value == NotificationSound.ALTERNATIVE_3) {
            return R.raw.notification_3;
        }
        else if(value == NotificationSound.ALTERNATIVE_4) {
            return R.raw.notification_4;
        }
        else if(value == NotificationSound.ALTERNATIVE_5) {
            return R.raw.notification_5;
        }
        else if(value == NotificationSound.ALTERNATIVE_6) {
            return R.raw.notification_6;
        }
        else if(value == NotificationSound.ALTERNATIVE_7) {
            return R.raw.notification_7;
        }
        else if(value == NotificationSound.ALTERNATIVE_8) {
            return R.raw.notification_8;
        }
        else if(value == NotificationSound.ALTERNATIVE_9) {
            return R.raw.notification_9;
        }
        else if(value == NotificationSound.ALTERNATIVE_10) {
            return R.raw.notification_10;
        }
        else if(value == NotificationSound.ALTERNATIVE_11) {
            return R.raw.notification_11;
        }
        else if(value == NotificationSound.ALTERNATIVE_12) {
            return R.raw.notification_12;
        }
        else if(value == NotificationSound.ALTERNATIVE_13) {
            return R.raw.notification_13;
        }
        else if(value == NotificationSound.ALTERNATIVE_14) {
            return R.raw.notification_14;
        }
        else if(value == NotificationSound.ALTERNATIVE_15) {
            return R.raw.notification_15;
        }

        return R.raw.arpeggio;
    }

    /**
     * Names: ORDER_NUMBER, PARTNER_SYSTEM_ID, PUBLIC_SYSTEM_ID, COUNTER_PARTNER_SYSTEM_ID
     */
    public static String getOrderIdentifierTypeName(int value) {
        // COUNTER is reported as ORDER_NUMBER rather than COUNTER, and unmatched values also give
        // ORDER_NUMBER.
        if(value == OrderIdentifierType.COUNTER) {
            return "ORDER_NUMBER";
        }
        else if(value == OrderIdentifierType.PARTNER_SYSTEM_ID) {
            return "PARTNER_SYSTEM_ID";
        }
        else if(value == OrderIdentifierType.PUBLIC_SYSTEM_ID) {
            return "PUBLIC_SYSTEM_ID";
        }
        else if(value == OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID) {
            return "COUNTER_PARTNER_SYSTEM_ID";
        }

        return "ORDER_NUMBER";
    }

    /**
     * Tags equal the PinDataType constant names; unmatched values give NOTHING.
     */
    public static String getPinDataTypeName(int value) {
        if(value == PinDataType.NOTHING) {
            return "NOTHING";
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_ORDERS) {
            return "PIN_BY_PRIORITY_ORDERS";
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME) {
            return "PIN_BY_PRIORITY_DELIVERIES_AND_TIME";
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS) {
            return "PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS";
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION) {
            return "PIN_BY_PRIORITY_DELIVERIES_AND_POSITION";
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION) {
            return "PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION";
        }
        else if(value == PinDataType.PIN_BY_ORDER_COUNTER) {
            return "PIN_BY_ORDER_COUNTER";
        }
        else if(value == PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER) {
            return "PIN_BY_PRIORITY_ORDER_COUNTER";
        }

        return "NOTHING";
    }

    /**
     * Normalizes a task constant: UPDATE_FOOD, UPDATE_ORDER_TXN_ID and CONFIRM_ORDERS pass
     * through, and anything else becomes TaskType.UNKNOWN.
     */
    public static int getTaskType(int value) {
        if(value == TaskType.UPDATE_FOOD) {
            return TaskType.UPDATE_FOOD;
        }
        else if(value == TaskType.UPDATE_ORDER_TXN_ID) {
            return TaskType.UPDATE_ORDER_TXN_ID;
        }
        else if(value == TaskType.CONFIRM_ORDERS) {
            return TaskType.CONFIRM_ORDERS;
        }

        return TaskType.UNKNOWN;
    }

    /**
     * Uses separate if statements rather than an else-if chain, but each one returns, so the
     * result is the same: the five known delivery states pass through, and anything else becomes
     * DeliveryType.UNKNOWN.
     */
    public static int getDeliveryType(int value) {
        if(value == DeliveryType.UNASSIGNED) {
            return DeliveryType.UNASSIGNED;
        }
        if(value == DeliveryType.ASSIGNED) {
            return DeliveryType.ASSIGNED;
        }
        if(value == DeliveryType.STARTED) {
            return DeliveryType.STARTED;
        }
        if(value == DeliveryType.FINISHED) {
            return DeliveryType.FINISHED;
        }
        if(value == DeliveryType.DECLINED) {
            return DeliveryType.DECLINED;
        }

        return DeliveryType.UNKNOWN;
    }

    /**
     * COOKED and PREPARED pass through; anything else becomes FoodState.UNKNOWN.
     */
    public static int getFoodState(int value) {
        if(value == FoodState.COOKED) {
            return FoodState.COOKED;
        }
        if(value == FoodState.PREPARED) {
            return FoodState.PREPARED;
        }

        return FoodState.UNKNOWN;
    }

    /**
     * Lowercase key for the food state, "cooked" or "prepared"; every other value gives an empty
     * string.
     */
    public static String getFoodStateAsUrlKey(int value) {
        if(value == FoodState.COOKED) {
            return "cooked";
        }
        if(value == FoodState.PREPARED) {
            return "prepared";
        }

        return "";
    }

    /**
     * Name of driver status sorting.
     * Default is estimated arrival at
     */
    public static String getDriverStatusSortingName(int value) {
        // Tags mirror the CourierStatusSortingType constant names.
        if(value == CourierStatusSortingType.ESTIMATED_ARRIVAL_AT) {
            return "ESTIMATED_ARRIVAL_AT";
        }
        else if(value == CourierStatusSortingType.ONLINE_AT) {
            return "ONLINE_AT";
        }
        else if(value == CourierStatusSortingType.MEASURED_AT) {
            return "MEASURED_AT";
        }
        else if(value == CourierStatusSortingType.NAME_SURNAME) {
            return "NAME_SURNAME";
        }
        else if(value == CourierStatusSortingType.SURNAME_NAME) {
            return "SURNAME_NAME";
        }

        return "ESTIMATED_ARRIVAL_AT";
    }

    /**
     * Method with Driver status time type.
     * Default is estimated at
     */
    public static String getDriverStatusTimeName(int value) {
        // The same three time tags as getDriverStatusSortingName, without the two name-based ones.
        if(value == CourierStatusInfoType.ESTIMATED_ARRIVAL_AT) {
            return "ESTIMATED_ARRIVAL_AT";
        }
        else if(value == CourierStatusInfoType.ONLINE_AT) {
            return "ONLINE_AT";
        }
        else if(value == CourierStatusInfoType.MEASURED_AT) {
            return "MEASURED_AT";
        }

        return "ESTIMATED_ARRIVAL_AT";
    }

    /**
     * Method with food sorting type.
     * Default is lowest deadline
     */
    public static String getFoodSummarySortingTypeName(int value) {
        // Tags mirror the FoodSummarySortingType constant names.
        if(value == FoodSummarySortingType.LOWEST_DEADLINE) {
            return "LOWEST_DEADLINE";
        }
        else if(value == FoodSummarySortingType.AMOUNT_OF_ITEMS) {
            return "AMOUNT_OF_ITEMS";
        }
        else if(value == FoodSummarySortingType.ALPHABETICALLY) {
            return "ALPHABETICALLY";
        }

        return "LOWEST_DEADLINE";
    }

    /**
     * Method with food expand type.
     * Default is single expand
     */
    public static String getFoodSummaryExpandOptionName(int value) {
        // The single-expand fallback matches the label and description helpers.
        if(value == FoodSummaryExpandType.EVERYTHING_EXPANDED) {
            return "EVERYTHING_EXPANDED";
        }
        else if(value == FoodSummaryExpandType.SINGLE_EXPAND) {
            return "SINGLE_EXPAND";
        }
        else if(value == FoodSummaryExpandType.MULTIPLE_EXPAND) {
            return "MULTIPLE_EXPAND";
        }

        return "SINGLE_EXPAND";
    }

    /**
     * Method with food summary type.
     * Default is amount of items
     */
    public static int getFoodSummarySortingType(int value) {
        // Known constants pass through unchanged.
        if(value == FoodSummarySortingType.LOWEST_DEADLINE) {
            return FoodSummarySortingType.LOWEST_DEADLINE;
        }
        else if(value == FoodSummarySortingType.AMOUNT_OF_ITEMS) {
            return FoodSummarySortingType.AMOUNT_OF_ITEMS;
        }
        else if(value == FoodSummarySortingType.ALPHABETICALLY) {
            return FoodSummarySortingType.ALPHABETICALLY;
        }

        return FoodSummarySortingType.AMOUNT_OF_ITEMS;
    }
}
