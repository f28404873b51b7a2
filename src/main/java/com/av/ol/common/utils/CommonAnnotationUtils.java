/*
 * Turns integer codes and string row keys into display text, resource ids, normalised codes,
 * locale tags and URL keys, and builds the default row lists and print styles for receipts and
 * labels. Each lookup is a chain of equality tests, so the first matching branch wins and an
 * unmatched value takes that method's own fallback: 0, a default constant, "", "---", null, "NOT
 * TRANSLATED" or a fixed text. Row keys from the two list builders are matched again by the style,
 * name and preview-text methods, so a new key needs a branch in each. The class holds no fields;
 * the only outside state it reads comes through other utility classes and Build.VERSION.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.os.Build;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import androidx.collection.ArraySet;

import com.av.ol.common.R;
import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.AppLanguage;
import com.av.ol.common.annotations.AppTextSizeType;
import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.annotations.CurrencyPlacement;
import com.av.ol.common.annotations.DayOfWeek;
import com.av.ol.common.annotations.FontType;
import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.annotations.NumberSeparatorType;
import com.av.ol.common.annotations.OrderHistoryColumnDataType;
import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.annotations.OrderlordBuildVariant;
import com.av.ol.common.annotations.ScreenOrientation;
import com.av.ol.common.annotations.SearchOrderChange;
import com.av.ol.common.annotations.SearchOrderState;
import com.av.ol.common.annotations.SearchOrderType;
import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.annotations.SettingsMenuOption;
import com.av.ol.common.modules.debugger.annotations.DebuggerComponentType;
import com.av.ol.common.modules.printers.general.annotations.PrintAddressDetailsType;
import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintMomentType;
import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.modules.printers.general.annotations.PrintStatus;
import com.av.ol.common.modules.printers.general.annotations.PrintTextCaseStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextFontType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrinterBrandType;
import com.av.ol.common.modules.printers.general.annotations.PrinterConnectionType;
import com.av.ol.common.modules.printers.general.annotations.PrinterSettingCheckboxType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarPaperSizeType;
import com.av.ol.common.modules.printers.general.annotations.ZebraPrinterProgrammingLanguage;
import com.av.ol.common.modules.printers.general.models.holders.LabelImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.LabelPrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterSeries;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterVendor;
import com.av.ol.common.modules.printers.star.utils.StarConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// Maps printer font, alignment, case, size, setting, connection, brand and USB vendor codes
// to display strings, and builds vendor lists.
/**
 * Static lookups from integer ids to resource ids or localized labels. Depending on the method,
 * unmapped ids get 0, a default label, null or a fixed text, so check each method's fallback
 * before relying on it.
 *
 * Maps each receipt row type key to its default print style and to its label string resource. The
 * two methods match keys separately. A new key needs a branch in both, or its style comes back
 * null and its label falls back to the store name.
 *
 * Static helpers that turn type keys and numeric codes into display strings and color resources. A
 * null Context is handled per method: the tutorial and status-message methods return "", while the
 * print settings methods further down return null.
 *
 * Lookups that turn numeric codes (vendor types, separators, languages, sizes,
 * response codes and similar) into display strings, enum values or colors.
 *
 * Static helpers that map print, screen orientation, search order and Zebra printer codes
 * to their text, URL key and validity values.
 *
 * Silences the inspection that would otherwise suggest narrowing the visibility of these public
 * static methods.
 */
@SuppressWarnings("WeakerAccess")
public class CommonAnnotationUtils {

    //	Resolve app-icon from app-definitions.
    public static int getOrderlordAppIcon(int app_id){
        // Starts at 0 and keeps it when no branch matches, so 0 is the only no-match result.
        // COMMON_SAMPLE, which hasValidOrderlordAppById accepts, has no branch here and also gets
        // 0. The branches follow the order of getOrderlordAppsList, and if two app constants ever
        // shared a value the earlier branch would decide the icon.
        int mIcon = 0;
        if (app_id == OrderlordApp.POS){
            mIcon = R.drawable.icon_app_pos;
        } else if (app_id == OrderlordApp.CALLER_ID){
            mIcon = R.drawable.icon_app_caller_id;
        } else if (app_id == OrderlordApp.DRIVER){
            mIcon = R.drawable.icon_app_driver;
        } else if (app_id == OrderlordApp.KDS){
            mIcon = R.drawable.icon_app_kds;
        } else if (app_id == OrderlordApp.HR){
            mIcon = R.drawable.icon_app_hr;
        } else if (app_id == OrderlordApp.BOXTRACKER){
            mIcon = R.drawable.icon_app_boxtracker;
        } else if (app_id == OrderlordApp.LAUNCHER){
            mIcon = R.drawable.icon_app_launcher;
        } else if (app_id == OrderlordApp.INVENTORY_MANAGEMENT){
            mIcon = R.drawable.icon_app_inventory_management;
        } else if (app_id == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM){
            mIcon = R.drawable.icon_app_customer_display_system;
        }
        return mIcon;
    }

    //	Resolve app-name from app-definitions.
    public static int getOrderlordAppName(int app_id){
        // Walks the same nine ids as the icon lookup and likewise returns 0 for anything else,
        // including COMMON_SAMPLE. INVENTORY_MANAGEMENT takes the short-name string here, while
        // getOrderlordAppNameFullname below maps the same id to a stock-management full name, so
        // the short and full names of that app come from differently named strings.
        int mName = 0;
        if (app_id == OrderlordApp.POS){
            mName = R.string.app_name_pos;
        } else if (app_id == OrderlordApp.CALLER_ID){
            mName = R.string.app_name_caller_id;
        } else if (app_id == OrderlordApp.DRIVER){
            mName = R.string.app_name_driver;
        } else if (app_id == OrderlordApp.KDS){
            mName = R.string.app_name_kds;
        } else if (app_id == OrderlordApp.HR){
            mName = R.string.app_name_hr;
        } else if (app_id == OrderlordApp.BOXTRACKER){
            mName = R.string.app_name_boxtracker;
        } else if (app_id == OrderlordApp.LAUNCHER){
            mName = R.string.app_name_launcher;
        } else if (app_id == OrderlordApp.INVENTORY_MANAGEMENT){
            mName = R.string.app_name_inventory_management_short;
        } else if (app_id == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM){
            mName = R.string.app_name_customer_display_system;
        }
        return mName;
    }

    //	Resolve app-name-fullname from app-definitions.
    public static int getOrderlordAppNameFullname(int app_id){
        // Same 0 fallback as the two lookups above. Context.getString throws for an id of 0, so a
        // caller that resolves the result as text has to test for 0 first when the app id may be
        // unknown.
        int mFullName = 0;
        if (app_id == OrderlordApp.POS){
            mFullName = R.string.app_name_pos_fullname;
        } else if (app_id == OrderlordApp.CALLER_ID){
            mFullName = R.string.app_name_caller_id_fullname;
        } else if (app_id == OrderlordApp.DRIVER){
            mFullName = R.string.app_name_driver_fullname;
        } else if (app_id == OrderlordApp.KDS){
            mFullName = R.string.app_name_kds_fullname;
        } else if (app_id == OrderlordApp.HR){
            mFullName = R.string.app_name_hr_fullname;
        } else if (app_id == OrderlordApp.BOXTRACKER){
            mFullName = R.string.app_name_boxtracker_fullname;
        } else if (app_id == OrderlordApp.LAUNCHER){
            mFullName = R.string.app_name_launcher_fullname;
        } else if (app_id == OrderlordApp.INVENTORY_MANAGEMENT){
            mFullName = R.string.app_name_stock_management_fullname;
        } else if (app_id == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM){
            mFullName = R.string.app_name_customer_display_system_fullname;
        }
        return mFullName;
    }

    //	Get list of Orderlord-app-defs.
    public static ArrayList<Integer> getOrderlordAppsList(){
        // Builds a new list on each call, so callers may sort or trim it without affecting later
        // calls. The order matches the branch order of the three lookups above, and COMMON_SAMPLE
        // is left out even though hasValidOrderlordAppById accepts it, so iterating this list does
        // not visit the sample app.
        ArrayList<Integer> appsList = new ArrayList<>();
        appsList.add(OrderlordApp.POS);
        appsList.add(OrderlordApp.CALLER_ID);
        appsList.add(OrderlordApp.DRIVER);
        appsList.add(OrderlordApp.KDS);
        appsList.add(OrderlordApp.HR);
        appsList.add(OrderlordApp.BOXTRACKER);
        appsList.add(OrderlordApp.LAUNCHER);
        appsList.add(OrderlordApp.INVENTORY_MANAGEMENT);
        appsList.add(OrderlordApp.CUSTOMER_DISPLAY_SYSTEM);
        return appsList;
    }

    //	Get list of Orderlord-app-build-variants.
    public static ArrayList<Integer> getListOfAllOrderlordBuildVariants(){
        // Returns a new list of the three build variants in fixed order.
        // getOrderlordAppsListOfPackageNamesFrApp loops over exactly this list, so a variant added
        // here is asked for package names there with no further change.
        ArrayList<Integer> buildsList = new ArrayList<>();
        buildsList.add(OrderlordBuildVariant.GENERAL);
        buildsList.add(OrderlordBuildVariant.RUSSIAN);
        buildsList.add(OrderlordBuildVariant.TILLSTER);
        return buildsList;
    }

    //	Get list of package-names for Orderlord-app for different apk-build-variants.
    public static ArraySet<String> getOrderlordAppsListOfPackageNamesFrApp(int app_id) {
        ArraySet<String> pckList  = new ArraySet<>();	//	only unique package-IDs, no duplicates.
        // Each variant is asked for this app's package name in turn. The set keeps one copy when
        // two variants give the same name, so with three variants the result holds between zero
        // and three entries.
        ArrayList<Integer> allOrderlordBuildVariants = getListOfAllOrderlordBuildVariants();
        for (Integer buildVariant : allOrderlordBuildVariants){
            String pName = CommonConstantsApp.getPackageNameForOrderlordApp(app_id, buildVariant.intValue());
            // Names that CommonStringUtils.isEmpty rejects are skipped, so a variant with no
            // package for this app adds nothing rather than an empty entry.
            if ( ! CommonStringUtils.isEmpty(pName) ) {
                pckList.add(pName);
            }
        }
        // The set itself is never null; an app id with no package in any variant gives an empty
        // set.
        return pckList;
    }

    //   Common interface for resolving the app-text-size texts.
    public static String getAppTextSizeText(Context context, int text_size) {
        // A null context returns the empty string, not null, which differs from the print-setting
        // getters further down that return null in the same case.
        if (context == null) {
            return "";
        }
        int str = 0;
        // Branches run in ascending size with DEFAULT placed between SIZE_0__75 and SIZE_1__25,
        // and stop at SIZE_3__00. Any other value drops to the else branch and shows the DEFAULT
        // label, so an unknown size and DEFAULT give the same text.
        if ( text_size == AppTextSizeType.SIZE_0__25 ) {
            str = R.string.text_size_type_size_0__25;
        } else if ( text_size == AppTextSizeType.SIZE_0__50 ) {
            str = R.string.text_size_type_size_0__50;
        } else if ( text_size == AppTextSizeType.SIZE_0__75 ) {
            str = R.string.text_size_type_size_0__75;
        } else if ( text_size == AppTextSizeType.DEFAULT ) {
            str = R.string.text_size_type_default;
        } else if ( text_size == AppTextSizeType.SIZE_1__25 ) {
            str = R.string.text_size_type_size_1__25;
        } else if ( text_size == AppTextSizeType.SIZE_1__50 ) {
            str = R.string.text_size_type_size_1__50;
        } else if ( text_size == AppTextSizeType.SIZE_1__75 ) {
            str = R.string.text_size_type_size_1__75;
        } else if ( text_size == AppTextSizeType.SIZE_2__00 ) {
            str = R.string.text_size_type_size_2__00;
        } else if ( text_size == AppTextSizeType.SIZE_2__25 ) {
            str = R.string.text_size_type_size_2__25;
        } else if ( text_size == AppTextSizeType.SIZE_2__50 ) {
            str = R.string.text_size_type_size_2__50;
        } else if ( text_size == AppTextSizeType.SIZE_2__75 ) {
            str = R.string.text_size_type_size_2__75;
        } else if ( text_size == AppTextSizeType.SIZE_3__00 ) {
            str = R.string.text_size_type_size_3__00;
        } else {
            // The fallback reuses the DEFAULT string, so str is never left at 0 when getString
            // runs below.
            str = R.string.text_size_type_default;
        }
        return context.getString(str);
    }

    //   Common interface for resolving the base-data-type texts.
    public static String getBaseDataTypeText(Context context, int data_type) {
        // Returns "" for a null context but null for a data type with no label, so callers have to
        // handle both an empty string and null.
        if (context == null) {
            return "";
        }
        String tmpDataTypeStr = null;
        // The id comes from getBaseDataTypeTextId, which answers 0 for unknown types. Only a
        // positive id is resolved, so 0 never reaches getString and tmpDataTypeStr stays null in
        // that case.
        int data_type_resid = getBaseDataTypeTextId(data_type);
        if ( data_type_resid > 0 ) {
            tmpDataTypeStr = context.getString(data_type_resid);
        }
        return tmpDataTypeStr;
    }
    public static int getBaseDataTypeTextId(int data_type) {
        // Returns the label string id for a base data type, or 0 when none matches;
        // getBaseDataTypeText relies on that 0 to return null. getBaseDataTypeAsAnalyticsName near
        // the end walks the same types in the same order, so a type added here needs its name
        // there too if it is to be reported by name rather than as null.
        int str = 0;
        if (data_type == BaseDataType.STORE_NAME) {
            str = R.string.base_info_store_name;
        } else if (data_type == BaseDataType.STORE_ADDRESS) {
            str = R.string.base_info_store_address;
        } else if (data_type == BaseDataType.STORE_PHONE) {
            str = R.string.base_info_store_phone;
        } else if (data_type == BaseDataType.STORE_WEBSITE) {
            str = R.string.base_info_store_website;
        } else if (data_type == BaseDataType.STORE_EMAIL) {
            str = R.string.base_info_store_email;
        } else if (data_type == BaseDataType.STORE_VAT_NUMBER) {
            str = R.string.base_info_store_vat_number;
        } else if (data_type == BaseDataType.DELIVERY_COLLECTION_STORE_LABEL) {
            str = R.string.base_info_delivery_collection_store_label;
        } else if (data_type == BaseDataType.ORDER_SERVER_ID) {
            // ORDER_SERVER_ID is labelled with the order id string, so the constant name and the
            // text differ; no other type in this chain uses that string.
            str = R.string.base_info_order_id;
        } else if (data_type == BaseDataType.CREATOR_NAME) {
            str = R.string.base_info_creator_name;
        } else if (data_type == BaseDataType.CUSTOMER_NAME) {
            str = R.string.base_info_customer_name;
        } else if (data_type == BaseDataType.EET_PORADOVE_CISLO) {
            // The seven EET types map one to one onto base_info_eet_ strings, in the same order as
            // their constants appear in the chain.
            str = R.string.base_info_eet_poradove_cislo;
        } else if (data_type == BaseDataType.EET_PROVOZOVNA) {
            str = R.string.base_info_eet_provozovna;
        } else if (data_type == BaseDataType.EET_POKLADNA) {
            str = R.string.base_info_eet_pokladna;
        } else if (data_type == BaseDataType.EET_REZIM) {
            str = R.string.base_info_eet_rezim;
        } else if (data_type == BaseDataType.EET_DIC) {
            str = R.string.base_info_eet_dic;
        } else if (data_type == BaseDataType.EET_FIK) {
            str = R.string.base_info_eet_fik;
        } else if (data_type == BaseDataType.EET_BKP) {
            str = R.string.base_info_eet_bkp;
        } else if (data_type == BaseDataType.ORDER_EXPECTED) {
            str = R.string.base_info_order_expected;
        } else if (data_type == BaseDataType.CUSTOMER_PHONE) {
            str = R.string.base_info_customer_phone;
        } else if (data_type == BaseDataType.GENERAL_ADDRESS) {
            // GENERAL_ADDRESS and CUSTOMER_ADDRESS further down read separate strings, so the two
            // address types can carry different labels.
            str = R.string.base_info_general_address;
        } else if (data_type == BaseDataType.ORDER_TABLE) {
            str = R.string.base_info_order_table;
        } else if (data_type == BaseDataType.ORDER_DESCRIPTION) {
            str = R.string.base_info_order_description;
        } else if (data_type == BaseDataType.ORDER_NOTE) {
            str = R.string.base_info_order_note;
        } else if (data_type == BaseDataType.ITEMS_HEADER) {
            str = R.string.base_info_items_header;
        } else if (data_type == BaseDataType.ITEM) {
            str = R.string.base_info_item;
        } else if (data_type == BaseDataType.ITEM_ADDITIONS) {
            str = R.string.base_info_item_additions;
        } else if (data_type == BaseDataType.ITEM_INGREDIENTS) {
            str = R.string.base_info_item_ingredients;
        } else if (data_type == BaseDataType.ITEM_NOTE) {
            str = R.string.base_info_item_note;
        } else if (data_type == BaseDataType.TOTAL_ITEMS) {
            str = R.string.base_info_total_items;
        } else if (data_type == BaseDataType.LIST_OF_VAT) {
            str = R.string.base_info_list_of_vat;
        } else if (data_type == BaseDataType.ORDER_SUBTOTAL) {
            str = R.string.base_info_order_subtotal;
        } else if (data_type == BaseDataType.ORDER_DELIVERY_FEE) {
            str = R.string.base_info_order_delivery_fee;
        } else if (data_type == BaseDataType.ORDER_ADDITIONAL_CHARGE) {
            str = R.string.base_info_order_additional_charge;
        } else if (data_type == BaseDataType.ORDER_SERVICE_CHARGE) {
            str = R.string.base_info_order_service_charge;
        } else if (data_type == BaseDataType.STORE_VAT) {
            str = R.string.base_info_store_vat;
        } else if (data_type == BaseDataType.ORDER_TIPS) {
            str = R.string.base_info_order_tips;
        } else if (data_type == BaseDataType.ORDER_DISCOUNT) {
            str = R.string.base_info_order_discount;
        } else if (data_type == BaseDataType.ORDER_TOTAL) {
            str = R.string.base_info_order_total;
        } else if (data_type == BaseDataType.ORDER_PAYMENT_TYPE) {
            str = R.string.base_info_order_payment_type;
        } else if (data_type == BaseDataType.VENUE_THANK_NOTE) {
            str = R.string.base_info_venue_thank_note;
        } else if (data_type == BaseDataType.COURIER_NAME) {
            str = R.string.base_info_courier_name;
        } else if (data_type == BaseDataType.COMPANY_NAME) {
            str = R.string.base_info_company_name;
        } else if (data_type == BaseDataType.COMPANY_ADDRESS) {
            str = R.string.base_info_company_address;
        } else if (data_type == BaseDataType.COMPANY_ID) {
            str = R.string.base_info_company_id;
        } else if (data_type == BaseDataType.COMPANY_TAX_NUMBER) {
            str = R.string.base_info_company_tax_number;
        } else if (data_type == BaseDataType.CUSTOMER_ADDRESS) {
            str = R.string.base_info_customer_address;
        } else if (data_type == BaseDataType.CUSTOMER_NOTE) {
            str = R.string.base_info_customer_note;
        } else if (data_type == BaseDataType.ORDER_PARTNER_SYSTEM_ID) {
            // From here four types borrow settings_label_print strings instead of base_info ones.
            // getOrdersHistoryColumnNameAsString and getReceiptDbInfoTypeName read the same
            // strings, so changing one of them renames entries in all three lookups.
            str = R.string.settings_label_print_partner_system_id;
        } else if (data_type == BaseDataType.ORDER_PUBLIC_SYSTEM_ID) {
            str = R.string.settings_label_print_public_system_id;
        } else if (data_type == BaseDataType.ITEM_ALLERGENS) {
            str = R.string.settings_label_print_allergen;
        } else if (data_type == BaseDataType.ORDER_COUNTER) {
            str = R.string.settings_label_print_order_number;
        } else if (data_type == BaseDataType.DRIVER_PHONE_NUMBER) {
            // The last six types use their own base_info strings; after ITEM_BARCODE nothing
            // matches and str keeps its initial 0.
            str = R.string.base_info_driver_phone_number;
        } else if (data_type == BaseDataType.ORDER_SCHEDULED_DELIVERY_TIME) {
            str = R.string.base_info_scheduled_delivery_time;
        } else if (data_type == BaseDataType.ASAP_ORDERS_TIME) {
            str = R.string.base_info_asap_orders_time;
        } else if (data_type == BaseDataType.ITEM_PARTNER_SYSTEM_ID) {
            str = R.string.base_info_partner_system_id;
        } else if (data_type == BaseDataType.ITEM_CODE) {
            str = R.string.base_info_item_code;
        } else if (data_type == BaseDataType.ITEM_BARCODE) {
            str = R.string.base_info_item_barcode;
        }
        return str;
    }

    //   Resolve languages-IDs to languages-label-strings.
    public static String getAppLanguagesToString(Context context, int language) {
        if (context == null) {
            return "";
        }
        int str = 0;
        if (language == AppLanguage.ARABIC) {
            // Each id maps to its app_language_ string; regional variants such as ENGLISH_US and
            // ENGLISH_GB have labels of their own, separate from plain ENGLISH.
            str = R.string.app_language_ar;
        } else if (language == AppLanguage.ENGLISH) {
            str = R.string.app_language_en;
        } else if (language == AppLanguage.ENGLISH_US) {
            str = R.string.app_language_en_us;
        } else if (language == AppLanguage.ENGLISH_GB) {
            str = R.string.app_language_en_gb;
        } else if (language == AppLanguage.CZECH) {
            str = R.string.app_language_cs;
        } else if (language == AppLanguage.GERMAN) {
            str = R.string.app_language_de;
        } else if (language == AppLanguage.SPAIN) {
            // The Spanish variants are tested here in the order SPAIN_ES, SPAIN_MX, SPAIN_US but
            // in the reverse order in getAppLanguageValue; the order only changes a result if two
            // of these constants share a value.
            str = R.string.app_language_es;
        } else if (language == AppLanguage.SPAIN_ES) {
            str = R.string.app_language_es_es;
        } else if (language == AppLanguage.SPAIN_MX) {
            str = R.string.app_language_es_mx;
        } else if (language == AppLanguage.SPAIN_US) {
            str = R.string.app_language_es_us;
        } else if (language == AppLanguage.FRENCH) {
            str = R.string.app_language_fr;
        } else if (language == AppLanguage.FRENCH_CA) {
            str = R.string.app_language_fr_ca;
        } else if (language == AppLanguage.FRENCH_FR) {
            str = R.string.app_language_fr_fr;
        } else if (language == AppLanguage.ITALIAN) {
            str = R.string.app_language_it;
        } else if (language == AppLanguage.SLOVAK) {
            str = R.string.app_language_sk;
        } else if (language == AppLanguage.BULGARIAN) {
            str = R.string.app_language_bg;
        } else if (language == AppLanguage.UKRAINIAN) {
            str = R.string.app_language_uk;
        } else if (language == AppLanguage.CROATIAN) {
            str = R.string.app_language_hr;
        } else if (language == AppLanguage.RUSSIAN) {
            str = R.string.app_language_ru;
        } else if (language == AppLanguage.PORTUGUESE) {
            str = R.string.app_language_pt;
        } else if (language == AppLanguage.PORTUGUESE_PT) {
            str = R.string.app_language_pt_pt;
        } else if (language == AppLanguage.PORTUGUESE_BR) {
            str = R.string.app_language_pt_br;
        } else if (language == AppLanguage.HUNGARIAN) {
            str = R.string.app_language_hu;
        } else if (language == AppLanguage.DUTCH) {
            str = R.string.app_language_nl;
        } else {
            // Unknown ids fall back to the plain English label, in step with getAppLanguageValue,
            // getAppLanguagesName and getAppLanguagesType, which all default to ENGLISH; a stored
            // but unknown language therefore shows as English and normalises to ENGLISH.
            str = R.string.app_language_en;
        }
        return context.getString(str);
    }

    //   Resolve screen-orientation-IDs to option-label-strings.
    public static String getScreenOrientationText(Context context, int orientation) {
        if (context == null) {
            return "";
        }
        // str is set in each matching branch; an unknown orientation returns from the else branch
        // before getString runs, so no lookup with 0 happens.
        int str = 0;
        if (orientation == ScreenOrientation.PORTRAIT) {
            str = R.string.settings_screen_orientation_option_portrait;
        } else if (orientation == ScreenOrientation.PORTRAIT_SENSOR) {
            str = R.string.settings_screen_orientation_option_portrait_sensor;
        } else if (orientation == ScreenOrientation.LANDSCAPE) {
            str = R.string.settings_screen_orientation_option_landscape;
        } else if (orientation == ScreenOrientation.LANDSCAPE_SENSOR) {
            str = R.string.settings_screen_orientation_option_landscape_sensor;
        } else if (orientation == ScreenOrientation.SENSOR) {
            str = R.string.settings_screen_orientation_option_sensor;
        } else if (orientation == ScreenOrientation.FULL_SENSOR) {
            str = R.string.settings_screen_orientation_option_full_sensor;
        } else if (orientation == ScreenOrientation.FULL_USER) {
            str = R.string.settings_screen_orientation_option_full_user;
        } else if (orientation == ScreenOrientation.NO_SENSOR) {
            str = R.string.settings_screen_orientation_option_no_sensor;
        } else {
            // The fallback is the literal "NOT TRANSLATED", not a resource, so it reads the same
            // in every locale; getScreenOrientationName returns the same literal for unknown
            // values.
            return "NOT TRANSLATED";
        }
        return context.getString(str);
    }

    //   Resolve screen-orientation-IDs to description-strings.
    public static String getScreenOrientationDescText(Context context, int orientation) {
        if (context == null) {
            return "";
        }
        // Mirrors getScreenOrientationText branch for branch but resolves the _type_ strings
        // instead of the _option_ strings, with the same literal fallback, so both chains need the
        // same branch when an orientation is added.
        int str = 0;
        if (orientation == ScreenOrientation.PORTRAIT) {
            str = R.string.settings_screen_orientation_type_portrait;
        } else if (orientation == ScreenOrientation.PORTRAIT_SENSOR) {
            str = R.string.settings_screen_orientation_type_portrait_sensor;
        } else if (orientation == ScreenOrientation.LANDSCAPE) {
            str = R.string.settings_screen_orientation_type_landscape;
        } else if (orientation == ScreenOrientation.LANDSCAPE_SENSOR) {
            str = R.string.settings_screen_orientation_type_landscape_sensor;
        } else if (orientation == ScreenOrientation.SENSOR) {
            str = R.string.settings_screen_orientation_type_sensor;
        } else if (orientation == ScreenOrientation.FULL_SENSOR) {
            str = R.string.settings_screen_orientation_type_full_sensor;
        } else if (orientation == ScreenOrientation.FULL_USER) {
            str = R.string.settings_screen_orientation_type_full_user;
        } else if (orientation == ScreenOrientation.NO_SENSOR) {
            str = R.string.settings_screen_orientation_type_no_sensor;
        } else {
            return "NOT TRANSLATED";
        }
        return context.getString(str);
    }

    //   Map screen-orientation-IDs to ActivityInfo screen-orientation values (portrait by default).
    public static int getScreenOrientationAsValue(int orientation) {
        // value starts at 1 and is returned unchanged for unknown orientations, so anything
        // unmatched gets the same 1 as PORTRAIT. Example: LANDSCAPE gives 0, LANDSCAPE_SENSOR 6,
        // NO_SENSOR 5.
        int value = 1;
        if (orientation == ScreenOrientation.PORTRAIT) {
            value = 1;
        } else if (orientation == ScreenOrientation.PORTRAIT_SENSOR) {
            value = 7;
        } else if (orientation == ScreenOrientation.LANDSCAPE) {
            value = 0;
        } else if (orientation == ScreenOrientation.LANDSCAPE_SENSOR) {
            value = 6;
        } else if (orientation == ScreenOrientation.SENSOR) {
            value = 4;
        } else if (orientation == ScreenOrientation.FULL_SENSOR) {
            value = 10;
        } else if (orientation == ScreenOrientation.FULL_USER) {
            // FULL_USER sets 13 only when the device runs API level 18 or higher; on older devices
            // the branch leaves value at 1, so the same setting gives 13 on one device and 1 on
            // another.
            if (Build.VERSION.SDK_INT >= 18) {
                value = 13;
            }
        } else if (orientation == ScreenOrientation.NO_SENSOR) {
            value = 5;
        }
        return value;
    }

    //   Full api-response text, title and description on separate lines.
    public static String getApiResponseFullText(Context context, int response_code) {
        // Passes multiline true, so the title and description end up on separate lines joined by a
        // newline.
        return getApiResponseFullText(context, response_code, true);
    }

    public static String getApiResponseFullText(Context context, int response_code, boolean multiline) {
        // Both lookups end in the general error string, so neither id is 0 and getString below can
        // use them without a check.
        int textResId = getApiResponseText(response_code);
        int descResId = getApiResponseDescText(response_code);
        // Without a context nothing is resolved and control falls through to the fixed English
        // text at the end.
        if (context != null) {
            String text = context.getString(textResId);
            String desc = context.getString(descResId);
            // The two texts are combined only when both are non-empty; if either resolves empty,
            // the resources are dropped and the fixed text is returned.
            if ( ! CommonStringUtils.isEmpty(text) && ! CommonStringUtils.isEmpty(desc) ) {
                return getApiResponseFullTextForInfo(text, desc, response_code, multiline);
            }
        }
        // Fixed English fallback with the raw code, e.g. a null context and code 503 give "Unknown
        // error (503)"; this text is not translated.
        return "Unknown error (" + response_code + ")";
    }

    //   Joins title and description (when they differ); real HTTP-codes get the code appended.
    private static String getApiResponseFullTextForInfo(String text, String desc, int response_code, boolean multiline) {
        // multiline chooses the joiner: a newline, or " - " to keep the result on one line.
        String separator = multiline ? "\n" : " - ";
        // Codes of 100 and above get the number appended in brackets. Example: title A,
        // description B, code 404 and multiline false give "A - B (404)"; if B equals A the
        // description is dropped and the result is "A (404)".
        if (response_code >= 100) {
            // equals compares the resolved text, not the ids, so two different strings that
            // translate to the same wording are also shown only once.
            if ( ! text.equals(desc) ) {
                return text + separator + desc + " (" + response_code + ")";
            }
            return text + " (" + response_code + ")";
        }
        // Below 100 the code is left out: A and B with multiline true give "A\nB", equal texts
        // give just "A". The non-HTTP constants resolve title and description to the same string
        // id, so they land in the single-text case.
        return ! text.equals(desc) ? text + separator + desc : text;
    }

    //   Resolve api-response-codes to title-strings.
    public static int getApiResponseText(int response_code) {
        // Maps a code to its title string: HTTP constants to http_code_NNN strings, the non-HTTP
        // constants at the end to their own strings, and everything else to the general error
        // title, so the result is never 0.
        int str = 0;
        if (response_code == ApiResponseType.CONTINUE) {
            str = R.string.http_code_100;
        } else if (response_code == ApiResponseType.SWITCHING_PROTOCOL) {
            str = R.string.http_code_101;
        } else if (response_code == ApiResponseType.PROCESSING) {
            str = R.string.http_code_102;
        } else if (response_code == ApiResponseType.EARLY_HINTS) {
            str = R.string.http_code_103;
        } else if (response_code == ApiResponseType.OK) {
            str = R.string.http_code_200;
        } else if (response_code == ApiResponseType.CREATED) {
            str = R.string.http_code_201;
        } else if (response_code == ApiResponseType.ACCEPTED) {
            str = R.string.http_code_202;
        } else if (response_code == ApiResponseType.NON_AUTHORITATIVE_INFORMATION) {
            str = R.string.http_code_203;
        } else if (response_code == ApiResponseType.NO_CONTENT) {
            str = R.string.http_code_204;
        } else if (response_code == ApiResponseType.RESET_CONTENT) {
            str = R.string.http_code_205;
        } else if (response_code == ApiResponseType.PARTIAL_CONTENT) {
            str = R.string.http_code_206;
        } else if (response_code == ApiResponseType.MULTI_STATUS) {
            str = R.string.http_code_207;
        } else if (response_code == ApiResponseType.ALREADY_REPORTED) {
            str = R.string.http_code_208;
        } else if (response_code == ApiResponseType.IM_USED_HTTP_DELTA_ENCODING) {
            str = R.string.http_code_226;
        } else if (response_code == ApiResponseType.MULTIPLE_CHOICE) {
            str = R.string.http_code_300;
        } else if (response_code == ApiResponseType.MOVED_PERMANENTLY) {
            str = R.string.http_code_301;
        } else if (response_code == ApiResponseType.FOUND) {
            str = R.string.http_code_302;
        } else if (response_code == ApiResponseType.SEE_OTHER) {
            str = R.string.http_code_303;
        } else if (response_code == ApiResponseType.NOT_MODIFIED) {
            str = R.string.http_code_304;
        } else if (response_code == ApiResponseType.USE_PROXY) {
            str = R.string.http_code_305;
        } else if (response_code == ApiResponseType.UNUSED) {
            str = R.string.http_code_306;
        } else if (response_code == ApiResponseType.TEMPORARY_REDIRECT) {
            str = R.string.http_code_307;
        } else if (response_code == ApiResponseType.PERMANENT_REDIRECT) {
            str = R.string.http_code_308;
        } else if (response_code == ApiResponseType.BAD_REQUEST) {
            str = R.string.http_code_400;
        } else if (response_code == ApiResponseType.UNAUTHORIZED) {
            str = R.string.http_code_401;
        } else if (response_code == ApiResponseType.PAYMENT_REQUIRED) {
            str = R.string.http_code_402;
        } else if (response_code == ApiResponseType.FORBIDDEN) {
            str = R.string.http_code_403;
        } else if (response_code == ApiResponseType.NOT_FOUND) {
            str = R.string.http_code_404;
        } else if (response_code == ApiResponseType.METHOD_NOT_ALLOWED) {
            str = R.string.http_code_405;
        } else if (response_code == ApiResponseType.NOT_ACCEPTABLE) {
            str = R.string.http_code_406;
        } else if (response_code == ApiResponseType.PROXY_AUTHENTICATION_REQUIRED) {
            str = R.string.http_code_407;
        } else if (response_code == ApiResponseType.REQUEST_TIMEOUT) {
            str = R.string.http_code_408;
        } else if (response_code == ApiResponseType.CONFLICT) {
            str = R.string.http_code_409;
        } else if (response_code == ApiResponseType.GONE) {
            str = R.string.http_code_410;
        } else if (response_code == ApiResponseType.LENGTH_REQUIRED) {
            str = R.string.http_code_411;
        } else if (response_code == ApiResponseType.PRECONDITION_FAILED) {
            str = R.string.http_code_412;
        } else if (response_code == ApiResponseType.PAYLOAD_TOO_LARGE) {
            str = R.string.http_code_413;
        } else if (response_code == ApiResponseType.URI_TOO_LONG) {
            str = R.string.http_code_414;
        } else if (response_code == ApiResponseType.UNSUPPORTED_MEDIA_TYPE) {
            str = R.string.http_code_415;
        } else if (response_code == ApiResponseType.REQUESTED_RANGE_NOT_SATISFIABLE) {
            str = R.string.http_code_416;
        } else if (response_code == ApiResponseType.EXPECTATION_FAILED) {
            str = R.string.http_code_417;
        } else if (response_code == ApiResponseType.IM_A_TEAPOT) {
            str = R.string.http_code_418;
        } else if (response_code == ApiResponseType.MISDIRECTED_REQUEST) {
            str = R.string.http_code_421;
        } else if (response_code == ApiResponseType.UNPROCESSABLE_ENTITY) {
            str = R.string.http_code_422;
        } else if (response_code == ApiResponseType.LOCKED) {
            str = R.string.http_code_423;
        } else if (response_code == ApiResponseType.FAILED_DEPENDENCY) {
            str = R.string.http_code_424;
        } else if (response_code == ApiResponseType.TOO_EARLY) {
            str = R.string.http_code_425;
        } else if (response_code == ApiResponseType.UPGRADE_REQUIRED) {
            str = R.string.http_code_426;
        } else if (response_code == ApiResponseType.PRECONDITION_REQUIRED) {
            str = R.string.http_code_428;
        } else if (response_code == ApiResponseType.TOO_MANY_REQUESTS) {
            str = R.string.http_code_429;
        } else if (response_code == ApiResponseType.REQUEST_HEADER_FIELDS_TOO_LARGE) {
            str = R.string.http_code_431;
        } else if (response_code == ApiResponseType.UNAVAILABLE_FOR_LEGAL_REASONS) {
            str = R.string.http_code_451;
        } else if (response_code == ApiResponseType.INTERNAL_SERVER_ERROR) {
            str = R.string.http_code_500;
        } else if (response_code == ApiResponseType.NOT_IMPLEMENTED) {
            str = R.string.http_code_501;
        } else if (response_code == ApiResponseType.BAD_GATEWAY) {
            str = R.string.http_code_502;
        } else if (response_code == ApiResponseType.SERVICE_UNAVAILABLE) {
            str = R.string.http_code_503;
        } else if (response_code == ApiResponseType.GATEWAY_TIMEOUT) {
            str = R.string.http_code_504;
        } else if (response_code == ApiResponseType.HTTP_VERSION_NOT_SUPPORTED) {
            str = R.string.http_code_505;
        } else if (response_code == ApiResponseType.VARIANT_ALSO_NEGOTIATES) {
            str = R.string.http_code_506;
        } else if (response_code == ApiResponseType.INSUFFICIENT_STORAGE) {
            str = R.string.http_code_507;
        } else if (response_code == ApiResponseType.LOOP_DETECTED) {
            str = R.string.http_code_508;
        } else if (response_code == ApiResponseType.NOT_EXTENDED) {
            str = R.string.http_code_510;
        } else if (response_code == ApiResponseType.NETWORK_AUTHENTICATION_REQUIRED) {
            str = R.string.http_code_511;
        } else if (response_code == ApiResponseType.GENERAL_ERROR) {
            // From GENERAL_ERROR on, the constants are not HTTP statuses; their title strings are
            // the same ids getApiResponseDescText returns for them, which makes their full text a
            // single line.
            str = R.string.http_code_general_error;
        } else if (response_code == ApiResponseType.UNKNOWN_HOST_EXCEPTION) {
            str = R.string.http_code_unknown_host_exception;
        } else if (response_code == ApiResponseType.SOCKET_TIMEOUT_EXCEPTION) {
            str = R.string.http_code_socket_timeout_exception;
        } else if (response_code == ApiResponseType.SSL_PEER_UNVERIFIED_EXCEPTION) {
            str = R.string.http_code_ssl_peer_unverified_exception;
        } else if (response_code == ApiResponseType.MALFORMED_URL_EXCEPTION) {
            str = R.string.http_code_malformed_url_exception;
        } else if (response_code == ApiResponseType.IO_EXCEPTION) {
            str = R.string.http_code_io_exception;
        } else if (response_code == ApiResponseType.NO_INTERNET_CONNECTION) {
            str = R.string.http_code_no_internet_connection;
        } else {
            // Unknown codes get the general error title here, while getApiResponseType further
            // down returns -1 for them instead.
            str = R.string.http_code_general_error;
        }
        return str;
    }

    /**
     * Returns as soon as a code matches and ends in the general error string, so the result is
     * never 0. The semicolons after each closing brace are empty statements and change nothing.
     * For the non-HTTP constants it returns the same ids as getApiResponseText, which is why their
     * full text is one line.
     */
    @StringRes
    public static int getApiResponseDescText(int statusCode){

        /** informational */
        if(statusCode == ApiResponseType.CONTINUE){ return R.string.http_code_100_desc; };
        if(statusCode == ApiResponseType.SWITCHING_PROTOCOL){ return R.string.http_code_101_desc; };
        if(statusCode == ApiResponseType.PROCESSING){ return R.string.http_code_102_desc; };
        if(statusCode == ApiResponseType.EARLY_HINTS){ return R.string.http_code_103_desc; };

        /** successful */
        if(statusCode == ApiResponseType.OK){ return R.string.http_code_200_desc; };
        if(statusCode == ApiResponseType.CREATED){ return R.string.http_code_201_desc; };
        if(statusCode == ApiResponseType.ACCEPTED){ return R.string.http_code_202_desc; };
        if(statusCode == ApiResponseType.NON_AUTHORITATIVE_INFORMATION){ return R.string.http_code_203_desc; };
        if(statusCode == ApiResponseType.NO_CONTENT){ return R.string.http_code_204_desc; };
        if(statusCode == ApiResponseType.RESET_CONTENT){ return R.string.http_code_205_desc; };
        if(statusCode == ApiResponseType.PARTIAL_CONTENT){ return R.string.http_code_206_desc; };
        if(statusCode == ApiResponseType.MULTI_STATUS){ return R.string.http_code_207_desc; };
        if(statusCode == ApiResponseType.ALREADY_REPORTED){ return R.string.http_code_208_desc; };
        if(statusCode == ApiResponseType.IM_USED_HTTP_DELTA_ENCODING){ return R.string.http_code_226_desc; };

        /** redirections */
        if(statusCode == ApiResponseType.MULTIPLE_CHOICE){ return R.string.http_code_300_desc; };
        if(statusCode == ApiResponseType.MOVED_PERMANENTLY){ return R.string.http_code_301_desc; };
        if(statusCode == ApiResponseType.FOUND){ return R.string.http_code_302_desc; };
        if(statusCode == ApiResponseType.SEE_OTHER){ return R.string.http_code_303_desc; };
        if(statusCode == ApiResponseType.NOT_MODIFIED){ return R.string.http_code_304_desc; };
        if(statusCode == ApiResponseType.USE_PROXY){ return R.string.http_code_305_desc; };
        if(statusCode == ApiResponseType.UNUSED){ return R.string.http_code_306_desc; };
        if(statusCode == ApiResponseType.TEMPORARY_REDIRECT){ return R.string.http_code_307_desc; };
        if(statusCode == ApiResponseType.PERMANENT_REDIRECT){ return R.string.http_code_308_desc; };

        /** client errors */
        if(statusCode == ApiResponseType.BAD_REQUEST){ return R.string.http_code_400_desc; };
        if(statusCode == ApiResponseType.UNAUTHORIZED){ return R.string.http_code_401_desc; };
        if(statusCode == ApiResponseType.PAYMENT_REQUIRED){ return R.string.http_code_402_desc; };
        if(statusCode == ApiResponseType.FORBIDDEN){ return R.string.http_code_403_desc; };
        if(statusCode == ApiResponseType.NOT_FOUND){ return R.string.http_code_404_desc; };
        if(statusCode == ApiResponseType.METHOD_NOT_ALLOWED){ return R.string.http_code_405_desc; };
        if(statusCode == ApiResponseType.NOT_ACCEPTABLE){ return R.string.http_code_406_desc; };
        if(statusCode == ApiResponseType.PROXY_AUTHENTICATION_REQUIRED){ return R.string.http_code_407_desc; };
        if(statusCode == ApiResponseType.REQUEST_TIMEOUT){ return R.string.http_code_408_desc; };
        if(statusCode == ApiResponseType.CONFLICT){ return R.string.http_code_409_desc; };
        if(statusCode == ApiResponseType.GONE){ return R.string.http_code_410_desc; };
        if(statusCode == ApiResponseType.LENGTH_REQUIRED){ return R.string.http_code_411_desc; };
        if(statusCode == ApiResponseType.PRECONDITION_FAILED){ return R.string.http_code_412_desc; };
        if(statusCode == ApiResponseType.PAYLOAD_TOO_LARGE){ return R.string.http_code_413_desc; };
        if(statusCode == ApiResponseType.URI_TOO_LONG){ return R.string.http_code_414_desc; };
        if(statusCode == ApiResponseType.UNSUPPORTED_MEDIA_TYPE){ return R.string.http_code_415_desc; };
        if(statusCode == ApiResponseType.REQUESTED_RANGE_NOT_SATISFIABLE){ return R.string.http_code_416_desc; };
        if(statusCode == ApiResponseType.EXPECTATION_FAILED){ return R.string.http_code_417_desc; };
        if(statusCode == ApiResponseType.IM_A_TEAPOT){ return R.string.http_code_418_desc; };
        // The extra brackets around these conditions do not change the test.
        if((statusCode == ApiResponseType.MISDIRECTED_REQUEST)){ return R.string.http_code_421_desc; };
        if((statusCode == ApiResponseType.UNPROCESSABLE_ENTITY)){ return R.string.http_code_422_desc; };
        if((statusCode == ApiResponseType.LOCKED)){ return R.string.http_code_423_desc; };
        if((statusCode == ApiResponseType.FAILED_DEPENDENCY)){ return R.string.http_code_424_desc; };
        if((statusCode == ApiResponseType.TOO_EARLY)){ return R.string.http_code_425_desc; };
        if((statusCode == ApiResponseType.UPGRADE_REQUIRED)){ return R.string.http_code_426_desc; };
        if((statusCode == ApiResponseType.PRECONDITION_REQUIRED)){ return R.string.http_code_428_desc; };
        if((statusCode == ApiResponseType.TOO_MANY_REQUESTS)){ return R.string.http_code_429_desc; };
        if((statusCode == ApiResponseType.REQUEST_HEADER_FIELDS_TOO_LARGE)){ return R.string.http_code_431_desc; };
        if((statusCode == ApiResponseType.UNAVAILABLE_FOR_LEGAL_REASONS)){ return R.string.http_code_451_desc; };

        /** server errors */
        if(statusCode == ApiResponseType.INTERNAL_SERVER_ERROR){ return R.string.http_code_500_desc; };
        if(statusCode == ApiResponseType.NOT_IMPLEMENTED){ return R.string.http_code_501_desc; };
        if(statusCode == ApiResponseType.BAD_GATEWAY){ return R.string.http_code_502_desc; };
        if(statusCode == ApiResponseType.SERVICE_UNAVAILABLE){ return R.string.http_code_503_desc; };
        if(statusCode == ApiResponseType.GATEWAY_TIMEOUT){ return R.string.http_code_504_desc; };
        if(statusCode == ApiResponseType.HTTP_VERSION_NOT_SUPPORTED){ return R.string.http_code_505_desc; };
        if(statusCode == ApiResponseType.VARIANT_ALSO_NEGOTIATES){ return R.string.http_code_506_desc; };
        if(statusCode == ApiResponseType.INSUFFICIENT_STORAGE){ return R.string.http_code_507_desc; };
        if(statusCode == ApiResponseType.LOOP_DETECTED){ return R.string.http_code_508_desc; };
        if(statusCode == ApiResponseType.NOT_EXTENDED){ return R.string.http_code_510_desc; };
        if(statusCode == ApiResponseType.NETWORK_AUTHENTICATION_REQUIRED){ return R.string.http_code_511_desc; };

        /**
         * other error codes
         */
        if(statusCode == ApiResponseType.GENERAL_ERROR){ return R.string.http_code_general_error; };
        // These ids match getApiResponseText branch for branch, so the full text for, say,
        // NO_INTERNET_CONNECTION is that one string, with the code appended only when the constant
        // is 100 or more.
        if(statusCode == ApiResponseType.UNKNOWN_HOST_EXCEPTION){ return R.string.http_code_unknown_host_exception; };
        if(statusCode == ApiResponseType.SOCKET_TIMEOUT_EXCEPTION){ return R.string.http_code_socket_timeout_exception; };
        if(statusCode == ApiResponseType.SSL_PEER_UNVERIFIED_EXCEPTION){ return R.string.http_code_ssl_peer_unverified_exception; };
        if(statusCode == ApiResponseType.MALFORMED_URL_EXCEPTION){ return R.string.http_code_malformed_url_exception; };
        if(statusCode == ApiResponseType.IO_EXCEPTION){ return R.string.http_code_io_exception; };
        if(statusCode == ApiResponseType.NO_INTERNET_CONNECTION){ return R.string.http_code_no_internet_connection; };

        // default fallback value
        return R.string.http_code_general_error;
    }

    /**
     * Get readable column name in string based on column index
     * @param context app context
     * @param columnIndex index of column
     * @return readable string of that column index, "" without context, "---" for unknown index
     */
    public static String getOrdersHistoryColumnNameAsString(
            @Nullable Context context,
            int columnIndex){
        if(context == null) return "";
        // Each line returns on its own match, so if two column constants ever shared a value the
        // earlier line would decide the header.
        if(columnIndex == OrderHistoryColumnDataType.ORDER_ICON_TYPE){ return context.getString(R.string.base_info_order_icon_type); };
        // CONTENT is labelled with the customer address string, so the header text and the
        // constant name differ.
        if(columnIndex == OrderHistoryColumnDataType.CONTENT){ return context.getString(R.string.base_info_customer_address); };
        if(columnIndex == OrderHistoryColumnDataType.COURIER){ return context.getString(R.string.base_info_courier_name); };
        if(columnIndex == OrderHistoryColumnDataType.MAKE_TIME){ return context.getString(R.string.base_info_make_time); };
        if(columnIndex == OrderHistoryColumnDataType.PLACED_AT){ return context.getString(R.string.base_info_placed_at); };
        if(columnIndex == OrderHistoryColumnDataType.FINISHED_AT){ return context.getString(R.string.base_info_finished_at); };
        // Payment type, customer name, customer phone, courier and table headers read the same
        // base_info strings that getBaseDataTypeTextId uses, so one translation serves both
        // lookups.
        if(columnIndex == OrderHistoryColumnDataType.PAYMENT_TYPE){ return context.getString(R.string.base_info_order_payment_type); };
        if(columnIndex == OrderHistoryColumnDataType.TOTAL_PRICE){ return context.getString(R.string.base_info_total_price); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_GPS_POSITION){ return context.getString(R.string.base_info_order_gps_position); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_TYPE){ return context.getString(R.string.base_info_order_type); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_NAME){ return context.getString(R.string.base_info_customer_name); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER){ return context.getString(R.string.base_info_customer_phone); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_EMAIL){ return context.getString(R.string.base_info_customer_email); };
        if(columnIndex == OrderHistoryColumnDataType.FINISHES_DATE){ return context.getString(R.string.base_info_finishes_date); };
        if(columnIndex == OrderHistoryColumnDataType.PREPARED_DATE){ return context.getString(R.string.base_info_prepared_date); };
        if(columnIndex == OrderHistoryColumnDataType.SKIPPED_DATE){ return context.getString(R.string.base_info_skipped_date); };
        if(columnIndex == OrderHistoryColumnDataType.CANCELLED_DATE){ return context.getString(R.string.base_info_cancelled_date); };
        if(columnIndex == OrderHistoryColumnDataType.RESTAURANT_NAME){ return context.getString(R.string.base_info_restaurant_name); };
        if(columnIndex == OrderHistoryColumnDataType.BRAND_NAME){ return context.getString(R.string.base_info_brand_name); };
        if(columnIndex == OrderHistoryColumnDataType.TABLE_NAME){ return context.getString(R.string.base_info_order_table); };
        if(columnIndex == OrderHistoryColumnDataType.TAX_ID){ return context.getString(R.string.base_info_tax_id); };
        if(columnIndex == OrderHistoryColumnDataType.ADDITIONAL_CHARGE){ return context.getString(R.string.base_info_order_additional_charge); };
        if(columnIndex == OrderHistoryColumnDataType.TIPS){ return context.getString(R.string.base_info_order_tips); };
        if(columnIndex == OrderHistoryColumnDataType.SERVICE_CHARGE){ return context.getString(R.string.base_info_order_service_charge); };
        if(columnIndex == OrderHistoryColumnDataType.DELIVERY_FEE){ return context.getString(R.string.base_info_order_delivery_fee); };
        if(columnIndex == OrderHistoryColumnDataType.ITEMS_PRICE){ return context.getString(R.string.base_info_items_price); };
        if(columnIndex == OrderHistoryColumnDataType.DISCOUNT){ return context.getString(R.string.base_info_order_discount); };
        // The flag columns from ORDER_IS_PAID to CUSTOMER_IS_SUBSCRIBED each read a base_info
        // string named after the flag.
        if(columnIndex == OrderHistoryColumnDataType.ORDER_IS_PAID){ return context.getString(R.string.base_info_order_is_paid); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_IS_TIMED){ return context.getString(R.string.base_info_order_is_timed); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_HAS_PRIORITY){ return context.getString(R.string.base_info_order_has_priority); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_LOYAL){ return context.getString(R.string.base_info_customer_is_loyal); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_PREMIUM){ return context.getString(R.string.base_info_customer_is_premium); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_FIRST_TIME){ return context.getString(R.string.base_info_customer_is_first_time); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_CORPORATE){ return context.getString(R.string.base_info_customer_is_corporate); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_PROBLEMATIC){ return context.getString(R.string.base_info_customer_is_problematic); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_BLACKLISTED){ return context.getString(R.string.base_info_customer_is_blacklisted); };
        if(columnIndex == OrderHistoryColumnDataType.CUSTOMER_IS_SUBSCRIBED){ return context.getString(R.string.base_info_customer_is_subscribed); };
        // The order number and the two system id columns share settings_label_print strings with
        // the receipt row names, and the two printed-state columns close the list; any other index
        // reaches the "---" text below.
        if(columnIndex == OrderHistoryColumnDataType.ORDER_COUNTER){ return context.getString(R.string.settings_label_print_order_number); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID){ return context.getString(R.string.settings_label_print_partner_system_id); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID){ return context.getString(R.string.settings_label_print_public_system_id); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_HAS_PRINTED_RECEIPT){ return context.getString(R.string.base_info_printed_receipt); };
        if(columnIndex == OrderHistoryColumnDataType.ORDER_HAS_PRINTED_LABEL){ return context.getString(R.string.base_info_printed_label); };
        return "---";
    }

    /**
     * Get readable text for stock type
     * @param stockFlowType type of stock flow
     * @param context app context
     * @return readable text, or null without context
     */
    public static String getSearchStockTypeToString(
            int stockFlowType,
            @Nullable Context context){
        // A null context gives null, unlike the text methods near the top that return "". Unknown
        // flow types show the ALL text, so ALL and an unknown value cannot be told apart by the
        // result.
        if(context != null){
            if(stockFlowType == SearchStockType.ALL) return context.getString(R.string.search_stock_type_all);
            if(stockFlowType == SearchStockType.STOCK_IN) return context.getString(R.string.search_stock_type_stock_in);
            if(stockFlowType == SearchStockType.STOCK_OUT) return context.getString(R.string.search_stock_type_stock_out);
            return context.getString(R.string.search_stock_type_all);
        }
        return null;
    }

    /**
     * Get readable text for order type
     * @param orderType searched order type
     * @param context app context
     * @return readable text, or null without context
     */
    public static String getSearchOrderTypeToString(
            int orderType,
            @Nullable Context context){
        if(context != null){
            // The comparisons are written in both operand orders; for int equality this makes no
            // difference. An unknown order type reads as all types.
            if(orderType == SearchOrderType.ALL_TYPES) return context.getString(R.string.search_order_type_all);
            if(SearchOrderType.DELIVERIES == orderType) return context.getString(R.string.search_order_type_deliveries);
            if(SearchOrderType.COLLECTIONS == orderType) return context.getString(R.string.search_order_type_collections);
            if(SearchOrderType.INSTORE == orderType) return context.getString(R.string.search_order_type_instore);
            return context.getString(R.string.search_order_type_all);
        }
        return null;
    }

    /**
     * Get readable text for order state
     * @param orderState searched order state
     * @param context app context
     * @return readable text, or null without context
     */
    public static String getSearchOrderStateToString(
            int orderState,
            @Nullable Context context){
        if(context != null){
            // Thirteen states are named; an unknown state reads as all states, the same default
            // that getSearchOrderStateAsName and getSearchOrderStateToUrlKey use for their names
            // and URL keys.
            if(orderState == SearchOrderState.ALL_STATES) return context.getString(R.string.search_order_state_all_states);
            if(SearchOrderState.DISCOUNTED == orderState) return context.getString(R.string.search_order_state_discounted);
            if(SearchOrderState.CANCELLED == orderState) return context.getString(R.string.search_order_state_cancelled);
            if(SearchOrderState.CANCELLED_BEFORE_LEAVING_RESTAURANT == orderState) return context.getString(R.string.search_order_state_cancelled_before_leaving_restaurant);
            if(SearchOrderState.CANCELLED_AFTER_LEAVING_RESTAURANT == orderState) return context.getString(R.string.search_order_state_cancelled_after_leaving_restaurant);
            if(SearchOrderState.DELIVERED == orderState) return context.getString(R.string.search_order_state_delivered);
            if(SearchOrderState.ACTIVE == orderState) return context.getString(R.string.search_order_state_active);
            if(SearchOrderState.LATE == orderState) return context.getString(R.string.search_order_state_late);
            if(SearchOrderState.ON_TIME == orderState) return context.getString(R.string.search_order_state_on_time);
            if(SearchOrderState.NOT_CANCELLED == orderState) return context.getString(R.string.search_order_state_not_cancelled);
            if(SearchOrderState.WITH_RATING == orderState) return context.getString(R.string.search_order_state_with_rating);
            if(SearchOrderState.WITH_RATING_AND_COMMENT == orderState) return context.getString(R.string.search_order_state_with_rating_comment);
            if(SearchOrderState.NOT_CASHED == orderState) return context.getString(R.string.search_order_state_not_cashed);
            return context.getString(R.string.search_order_state_all_states);
        }
        return null;
    }

    /**
     * Get printable rows for a ticket type; "receipt" gets the full receipt layout,
     * any other type gets the short layout
     * @param ticketType type of printed ticket
     * @return printable rows in print order
     */
    public static String[] getReceiptDbInfoTypes(String ticketType){
        // ticketType is dereferenced with equals, so it must not be null. Only the exact string
        // "receipt" selects the full layout; any other value, such as "kitchen_receipt", gets the
        // shorter layout further down.
        if(ticketType.equals("receipt")){ // receipt data
            // The add order is the print order. Separator keys such as single_full_line and
            // double_line occur several times, so keys in the returned array are not unique, and a
            // map keyed by them would lose rows.
            List<String> printableReceiptRows = new ArrayList<>();

            // header
            printableReceiptRows.add("restaurant_logo_top");
            printableReceiptRows.add("brand_logo_top");
            printableReceiptRows.add("store_name");
            printableReceiptRows.add("store_address");
            printableReceiptRows.add("store_phone");
            printableReceiptRows.add("store_website");
            printableReceiptRows.add("store_email");
            printableReceiptRows.add("store_vat_number");
            // Each header group ends with a separator key. Separators have no branch in the style
            // or name lookups, so getReceiptDbInfoTypeDefaultStyle returns null and
            // getReceiptDbInfoTypeName the store name string for them.
            printableReceiptRows.add("single_full_line");

            // company info for invoices
            printableReceiptRows.add("company_name");
            // The company rows are added unconditionally, unlike the discount and EET rows below,
            // which depend on settings read at call time.
            printableReceiptRows.add("company_address");
            printableReceiptRows.add("company_id");
            printableReceiptRows.add("company_tax_number");
            printableReceiptRows.add("single_full_line");

            // order first info
            printableReceiptRows.add("delivery_collection_store_label");
            // brand_name, creator_name and courier_name appear in this group of the full layout
            // but not in the short layout.
            printableReceiptRows.add("order_id");
            printableReceiptRows.add("partner_system_id");
            printableReceiptRows.add("public_system_id");
            printableReceiptRows.add("creator_name");
            printableReceiptRows.add("brand_name");
            printableReceiptRows.add("courier_name");
            printableReceiptRows.add("single_full_line");

            // customer info
            printableReceiptRows.add("customer_name");
            // The dotted separator after customer_name is the only single_dotted_line in either
            // layout.
            printableReceiptRows.add("single_dotted_line");

            // order second info
            printableReceiptRows.add("created_at");
            printableReceiptRows.add("expected");
            // order_is_timed and table occur only in the full layout; the short layout goes from
            // expected straight to customer_phone and has no table row.
            printableReceiptRows.add("order_is_timed");
            printableReceiptRows.add("customer_phone");
            printableReceiptRows.add("address");
            printableReceiptRows.add("customer_email");
            printableReceiptRows.add("table");
            printableReceiptRows.add("order_note");
            printableReceiptRows.add("address_note");
            printableReceiptRows.add("customer_note");
            printableReceiptRows.add("note");
            printableReceiptRows.add("double_line");

            // items
            printableReceiptRows.add("items_header");
            // The items block between the two double_line keys matches the short layout row for
            // row, except that the full layout adds single_full_line after total_items.
            printableReceiptRows.add("double_line");
            printableReceiptRows.add("item");
            printableReceiptRows.add("sub_item");
            printableReceiptRows.add("item_additions");
            printableReceiptRows.add("item_ingredients");
            printableReceiptRows.add("item_description");
            printableReceiptRows.add("item_note");
            printableReceiptRows.add("item_allergen");
            printableReceiptRows.add("total_items");
            printableReceiptRows.add("single_full_line");

            // order conclusions
            printableReceiptRows.add("list_of_vat");
            // list_of_vat to tips are added unconditionally; applied_credit has a default style
            // and a name but is not added anywhere in this list.
            printableReceiptRows.add("subtotal");
            printableReceiptRows.add("delivery_fee");
            printableReceiptRows.add("service_charge");
            printableReceiptRows.add("additional_charge");
            printableReceiptRows.add("store_vat");
            printableReceiptRows.add("tips");
            // The discount pair depends on an account setting read at call time, so two calls can
            // return arrays of different lengths; both keys are added or neither is.
            if(CommonAccountsSettingsUtils.printDiscountOnTickets()) {
                printableReceiptRows.add("discount");
                printableReceiptRows.add("discount_reason");
            }
            // total sits between two double_line keys, so with discounts on the sequence runs
            // tips, discount, discount_reason, double_line, total, double_line.
            printableReceiptRows.add("double_line");
            printableReceiptRows.add("total");
            printableReceiptRows.add("double_line");

            // eet info
            if(CommonCountryUtils.isCzechCountry()) {
                printableReceiptRows.add("eet_storno_info");
                printableReceiptRows.add("eet_date");
                printableReceiptRows.add("eet_poradove_cislo");
                printableReceiptRows.add("eet_provozovna");
                printableReceiptRows.add("eet_pokladna");
                printableReceiptRows.add("eet_rezim");
                printableReceiptRows.add("eet_dic_poplatnika");
                printableReceiptRows.add("eet_fik");
                printableReceiptRows.add("eet_bkp");
            }

            // final info
            printableReceiptRows.add("payment_type");
            printableReceiptRows.add("order_is_paid");
            printableReceiptRows.add("order_txn_id");
            printableReceiptRows.add("store_thank_note");

            // logo bottom
            printableReceiptRows.add("restaurant_logo_bottom");
            printableReceiptRows.add("brand_logo_bottom");

            // toArray with an empty array lets the list allocate a String[] of the right size.
            return printableReceiptRows.toArray(new String[0]);
        }

        // common data
        List<String> printableReceiptRows = new ArrayList<>();

        // order first info
        printableReceiptRows.add("restaurant_logo_top");
        // Short layout for every ticket type other than "receipt": no store header, company block,
        // creator, brand, courier, table, totals, EET or payment rows, and no row that depends on
        // settings, so it is the same on every call.
        printableReceiptRows.add("brand_logo_top");
        printableReceiptRows.add("delivery_collection_store_label");
        printableReceiptRows.add("order_id");
        printableReceiptRows.add("partner_system_id");
        printableReceiptRows.add("public_system_id");
        printableReceiptRows.add("customer_name");

        // order second info
        printableReceiptRows.add("created_at");
        // As in the full layout expected follows created_at, but here there is no dotted separator
        // after customer_name and no order_is_timed after expected.
        printableReceiptRows.add("expected");
        printableReceiptRows.add("customer_phone");
        printableReceiptRows.add("address");
        printableReceiptRows.add("customer_email");
        printableReceiptRows.add("order_note");
        printableReceiptRows.add("address_note");
        printableReceiptRows.add("customer_note");
        printableReceiptRows.add("note");
        // This double_line is the first separator in the short layout; nothing separates the order
        // info from the top logos.
        printableReceiptRows.add("double_line");

        // items
        printableReceiptRows.add("items_header");
        printableReceiptRows.add("double_line");
        printableReceiptRows.add("item");
        printableReceiptRows.add("sub_item");
        printableReceiptRows.add("item_additions");
        printableReceiptRows.add("item_ingredients");
        printableReceiptRows.add("item_description");
        printableReceiptRows.add("item_note");
        printableReceiptRows.add("item_allergen");
        printableReceiptRows.add("total_items");

        // The bottom logos follow total_items directly, with no closing separator as the full
        // layout has.
        printableReceiptRows.add("restaurant_logo_bottom");
        printableReceiptRows.add("brand_logo_bottom");

        return printableReceiptRows.toArray(new String[0]);
    }

    public static String[] getLabelDbInfoTypes(){

        // Label rows use their own keys, mostly prefixed order_ or item_, which the label style,
        // name and tutorial methods match; a few keys, namely the item detail keys, the logo keys
        // and order_is_paid, are shared with the receipt list.
        List<String> printableLabelRows = new ArrayList<>();
        // No row here depends on settings, so each call returns the same 32 keys in the same
        // order.
        printableLabelRows.add("restaurant_logo_top");
        printableLabelRows.add("brand_logo_top");

        // order
        printableLabelRows.add("order_header");
        printableLabelRows.add("order_type");
        printableLabelRows.add("order_number");
        printableLabelRows.add("order_count_in_quantity");
        printableLabelRows.add("order_partner_system_id");
        printableLabelRows.add("order_public_system_id");
        printableLabelRows.add("order_venue_name");
        printableLabelRows.add("order_customer_name");
        printableLabelRows.add("order_customer_phone");
        printableLabelRows.add("order_customer_address");
        printableLabelRows.add("order_customer_email");
        printableLabelRows.add("order_order_note");
        printableLabelRows.add("order_address_note");
        printableLabelRows.add("order_customer_note");
        printableLabelRows.add("order_internal_note");
        printableLabelRows.add("order_time_date_taken");
        printableLabelRows.add("order_time_date_deadline");
        // single_line is the only separator in the label list and appears twice. It has no default
        // label style and no name branch, so getLabelInfoToString shows it with the order type
        // label.
        printableLabelRows.add("single_line");

        // items
        printableLabelRows.add("item_name");
        // Labels name the item with item_name where receipts use item and sub_item; the five item
        // detail keys are the same strings in both lists.
        printableLabelRows.add("item_additions");
        printableLabelRows.add("item_ingredients");
        printableLabelRows.add("item_description");
        printableLabelRows.add("item_note");
        printableLabelRows.add("item_allergen");
        printableLabelRows.add("single_line");

        // order conclusions
        printableLabelRows.add("order_payment_type");
        // order_is_paid is the one key in this list that the receipt list also uses outside the
        // item and logo groups.
        printableLabelRows.add("order_is_paid");
        printableLabelRows.add("order_total_price");

        printableLabelRows.add("restaurant_logo_bottom");
        printableLabelRows.add("brand_logo_bottom");

        return printableLabelRows.toArray(new String[0]);
    }

    public static ReceiptPrintStyleInfo getReceiptDbInfoTypeDefaultStyle(final String id, final String type) {
        // Null or empty id or type return null before any matching, and so does any type without a
        // branch, including the separator keys single_full_line, single_dotted_line and
        // double_line. id is passed on unchanged; only type selects the branch.
        if (CommonStringUtils.isEmpty(id) || CommonStringUtils.isEmpty(type)) {
            return null;
        }

        // Others
        if (type.equals("other")) {
            // The eight booleans and five style constants are positional, and only the
            // ReceiptPrintStyleInfo constructor gives them meaning, so keep their order when
            // copying a branch. "other" is not produced by getReceiptDbInfoTypes, and it is the
            // only branch with false in flags two to five; every keyed text row has them true.
            return new ReceiptPrintStyleInfo(id, type, false, false, false, false, false, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Store info
        else if (type.equals("store_name")) {
            // The store rows center their text; store_name and store_phone use SIZE_1__25, while
            // address, website, email and VAT number use SIZE_1__00.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("store_address")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("store_phone")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("store_website")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("store_email")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("store_vat_number")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("delivery_collection_store_label")) {
            // Same flags as the other store rows. Only the case style is UPPERCASE instead of
            // NORMAL, like the money adjustment rows further down.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Global info
        else if (type.equals("order_id")) {
            // order_id takes the same flags and the same centered SIZE_1__25 style as store_name.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("partner_system_id")) {
            // partner_system_id, public_system_id and brand_name differ from order_id and
            // creator_name only in a false first flag. The same false first flag also marks
            // created_at, customer_email, three of the four note rows, three item detail rows, and
            // order_is_paid, order_is_timed and order_txn_id.
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("public_system_id")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("creator_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("brand_name")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("customer_name")) {
            // customer_name uses SIZE_1__25 like order_id and is centered.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_storno_info")) {
            // The EET rows share one style. The align is LEFT here, not the CENTER used by the
            // store and order info rows.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_date")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_poradove_cislo")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_provozovna")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_pokladna")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_rezim")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_dic_poplatnika")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_fik")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("eet_bkp")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("created_at")) {
            // created_at and expected differ only in the first flag, false here and true for
            // expected; both are centered at SIZE_1__00.
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("expected")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Delivery info
        else if (type.equals("customer_phone")) {
            // Of the delivery rows, address uses SIZE_1__25 while phone and email use SIZE_1__00;
            // email also starts with a false flag.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("customer_email")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("address")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Table info
        else if (type.equals("table")) {
            // table uses the larger SIZE_1__25, like address and store_name.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Notes
        else if (type.equals("order_note")) {
            // order_note is the only note row with a true first flag; all four notes share
            // SIZE_1__00 and center alignment.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("address_note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("customer_note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Items header
        else if (type.equals("items_header")) {
            // From items_header down to total, rows align left and pass false as the sixth flag,
            // except total_items and discount_reason, which keep it true.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Order items
        else if (type.equals("item")) {
            // item, sub_item and item_note call the longer ReceiptPrintStyleInfo constructor: two
            // more true flags after the eighth, then the five style constants, then -1, a second
            // number and two nulls. item and sub_item are identical, with 2 as that second number;
            // item_note has 5 there. Check the constructor before changing any of these positions.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL, -1, 2, null, null);
        }
        else if (type.equals("sub_item")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL, -1, 2, null, null);
        }
        else if (type.equals("item_additions")) {
            // The item rows set the eighth flag true, which items_header, total_items and
            // list_of_vat leave false. additions and ingredients keep a true first flag;
            // description and allergen have a false one.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("item_ingredients")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("item_description")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("item_note")) {
            // item_note keeps the extended form used by item, with a false first flag and 5 in
            // place of 2.
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, false, true, true, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL, -1, 5, null, null);
        }
        else if (type.equals("item_allergen")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Money totals
        else if (type.equals("total_items")) {
            // total_items keeps the sixth flag true and the eighth false, the opposite of the item
            // rows directly above it.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("list_of_vat")) {
            // list_of_vat opens the money rows and keeps NORMAL case, like store_vat further down.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("subtotal")) {
            // Subtotal, delivery fee and the other charge, tip, discount and credit rows carry
            // UPPERCASE as the case style. Total instead carries SIZE_1__25 and NORMAL.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("delivery_fee")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("additional_charge")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("service_charge")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }

        else if (type.equals("store_vat")) {
            // store_vat keeps NORMAL case although the charge rows around it use UPPERCASE.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("tips")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("discount")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("discount_reason")) {
            // Discount_reason keeps the sixth flag true, unlike the discount amount rows around
            // it, while still sharing their UPPERCASE case style.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("applied_credit")) {
            // applied_credit has a style and a name, but getReceiptDbInfoTypes never adds it, so
            // this branch is reached only for keys that come from somewhere else.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("total")) {
            // Total differs from subtotal only in size and case style: SIZE_1__25 and NORMAL here
            // against SIZE_1__00 and UPPERCASE there.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("payment_type")) {
            // From payment_type on, rows return to center alignment at SIZE_1__00 with the sixth
            // flag true.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Thank note
        else if (type.equals("store_thank_note")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Global info
        else if (type.equals("courier_name")) {
            // courier_name and the four company rows share the plain centered SIZE_1__00 style
            // with every flag true except the last.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("company_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("company_address")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("company_id")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("company_tax_number")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("order_is_paid")) {
            // order_is_paid, order_is_timed and order_txn_id share one style with a false first
            // flag.
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("order_is_timed")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }
        else if (type.equals("order_txn_id")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.CENTER, PrintTextFontType.MONOSPACE_NORMAL);
        }

        // Logos
        else if (type.equals("restaurant_logo_top")) {
            // Logos get an image style with two flags and four zero numbers instead of the text
            // flags. Returning it here compiles only because ReceiptImagePrintStyleInfo is a
            // subtype of ReceiptPrintStyleInfo, so a caller needing image fields has to check the
            // runtime type.
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }
        else if (type.equals("restaurant_logo_bottom")) {
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }
        else if (type.equals("brand_logo_top")) {
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }
        else if (type.equals("brand_logo_bottom")) {
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }

        // Any key without a branch ends here with null, so null is a normal answer for separators
        // and does not signal a bad id.
        return null;
    }

    public static int getReceiptDbInfoTypeName(final String type) {

        // Store info
        if (type.equals("store_name")) {
            // type is dereferenced with equals, so it must not be null; unlike the default-style
            // lookup there is no empty check, and an empty string simply reaches the fallback.
            return R.string.receipt_info_store_name;
        }
        else if (type.equals("store_address")) {
            return R.string.receipt_info_store_address;
        }
        else if (type.equals("store_phone")) {
            return R.string.receipt_info_store_phone;
        }
        else if (type.equals("store_website")) {
            return R.string.receipt_info_store_website;
        }
        else if (type.equals("store_email")) {
            return R.string.receipt_info_store_email;
        }
        else if (type.equals("store_vat_number")) {
            return R.string.receipt_info_store_vat_number;
        }
        else if (type.equals("delivery_collection_store_label")) {
            // This row name is separate from the base_info string that getBaseDataTypeTextId uses
            // for the matching base data type, so the two can be translated differently.
            return R.string.receipt_info_delivery_collection_store_label;
        }

        // Global info
        else if (type.equals("order_id")) {
            return R.string.receipt_info_order_id;
        }
        else if (type.equals("partner_system_id")) {
            // The two system id rows read settings_label_print strings, shared with the base data
            // types and the label rows, rather than receipt_info_ strings.
            return R.string.settings_label_print_partner_system_id;
        }
        else if (type.equals("public_system_id")) {
            return R.string.settings_label_print_public_system_id;
        }
        else if (type.equals("creator_name")) {
            return R.string.receipt_info_creator_name;
        }
        else if (type.equals("brand_name")) {
            return R.string.receipt_info_brand_name;
        }
        else if (type.equals("customer_name")) {
            return R.string.receipt_info_customer_name;
        }
        else if (type.equals("eet_poradove_cislo")) {
            return R.string.receipt_info_eet_poradove_cislo;
        }
        else if (type.equals("eet_provozovna")) {
            return R.string.receipt_info_eet_provozovna;
        }
        else if (type.equals("eet_pokladna")) {
            return R.string.receipt_info_eet_pokladna;
        }
        else if (type.equals("eet_rezim")) {
            return R.string.receipt_info_eet_rezim;
        }
        else if (type.equals("eet_dic_poplatnika")) {
            // eet_dic_poplatnika maps to receipt_info_eet_dic, so the key and the string name
            // differ; searching for one will not find the other.
            return R.string.receipt_info_eet_dic;
        }
        else if (type.equals("eet_fik")) {
            return R.string.receipt_info_eet_fik;
        }
        else if (type.equals("eet_bkp")) {
            return R.string.receipt_info_eet_bkp;
        }
        else if (type.equals("eet_date")) {
            return R.string.receipt_info_eet_date;
        }
        else if (type.equals("eet_storno_info")) {
            // eet_date and eet_storno_info are tested after the other EET keys here while
            // getReceiptDbInfoTypes lists them first; the branch order has no effect on the
            // result.
            return R.string.receipt_info_eet_storno_info;
        }
        else if (type.equals("created_at")) {
            return R.string.receipt_info_created;
        }
        else if (type.equals("expected")) {
            return R.string.receipt_info_expected;
        }

        // Delivery info
        else if (type.equals("customer_phone")) {
            return R.string.receipt_info_customer_phone;
        }
        else if (type.equals("customer_email")) {
            return R.string.receipt_info_customer_email;
        }
        else if (type.equals("address")) {
            return R.string.receipt_info_address;
        }

        // Table info
        else if (type.equals("table")) {
            return R.string.receipt_info_table;
        }

        // Notes
        else if (type.equals("order_note")) {
            return R.string.receipt_info_order_note;
        }
        else if (type.equals("address_note")) {
            return R.string.receipt_info_address_note;
        }
        else if (type.equals("customer_note")) {
            return R.string.receipt_info_customer_note;
        }
        else if (type.equals("note")) {
            // The key "note" is named with the internal note string, the same string the label row
            // order_internal_note uses.
            return R.string.receipt_info_internal_note;
        }

        // Items header
        else if (type.equals("items_header")) {
            return R.string.receipt_info_items_header;
        }

        // Order items
        else if (type.equals("item")) {
            return R.string.receipt_info_item;
        }
        else if (type.equals("sub_item")) {
            return R.string.receipt_info_sub_item;
        }
        else if (type.equals("item_additions")) {
            return R.string.receipt_info_item_additions;
        }
        else if (type.equals("item_ingredients")) {
            return R.string.receipt_info_item_ingredients;
        }
        else if (type.equals("item_description")) {
            // item_description and item_allergen read settings_label_print strings, so they share
            // their names with the label rows of the same keys.
            return R.string.settings_label_print_description;
        }
        else if (type.equals("item_note")) {
            return R.string.receipt_info_item_note;
        }
        else if (type.equals("item_allergen")) {
            return R.string.settings_label_print_allergen;
        }

        // Money totals
        else if (type.equals("total_items")) {
            return R.string.receipt_info_total_items;
        }
        else if (type.equals("list_of_vat")) {
            return R.string.receipt_info_list_of_vat;
        }
        else if (type.equals("subtotal")) {
            return R.string.receipt_info_subtotal;
        }
        else if (type.equals("delivery_fee")) {
            return R.string.receipt_info_delivery_fee;
        }
        else if (type.equals("additional_charge")) {
            return R.string.receipt_info_additional_charge;
        }
        else if (type.equals("service_charge")) {
            return R.string.receipt_info_service_charge;
        }

        else if (type.equals("store_vat")) {
            return R.string.receipt_info_store_vat;
        }
        else if (type.equals("tips")) {
            return R.string.receipt_info_tips;
        }
        else if (type.equals("discount")) {
            return R.string.receipt_info_discount;
        }
        else if (type.equals("discount_reason")) {
            return R.string.receipt_info_discount_reason;
        }
        else if (type.equals("applied_credit")) {
            // applied_credit gets a name even though the receipt list never includes it.
            return R.string.receipt_info_applied_credit;
        }
        else if (type.equals("total")) {
            return R.string.receipt_info_total;
        }
        else if (type.equals("payment_type")) {
            return R.string.receipt_info_payment_type;
        }

        // Thank note
        else if (type.equals("store_thank_note")) {
            return R.string.receipt_info_venue_thank_note;
        }

        // Global info
        else if (type.equals("courier_name")) {
            return R.string.receipt_info_courier_name;
        }
        else if (type.equals("company_name")) {
            return R.string.receipt_info_company_name;
        }
        else if (type.equals("company_address")) {
            return R.string.receipt_info_company_address;
        }
        else if (type.equals("company_id")) {
            return R.string.receipt_info_company_id;
        }
        else if (type.equals("company_tax_number")) {
            return R.string.receipt_info_company_tax_number;
        }
        else if (type.equals("order_is_paid")) {
            // The last three rows borrow strings from other areas: order_is_paid a label-printer
            // string, order_is_timed a base_info string and order_txn_id the tax id string, so
            // renaming those strings changes these row names too.
            return R.string.printer_label_info_is_paid;
        }
        else if (type.equals("order_is_timed")) {
            return R.string.base_info_order_is_timed;
        }
        else if (type.equals("order_txn_id")) {
            return R.string.base_info_tax_id;
        }

        // Logos
        else if (type.equals("restaurant_logo_top")) {
            // Top and bottom logos share one name per logo kind, so the position is not visible
            // from the name.
            return R.string.printer_setting_logo_option_logo_restaurant;
        }
        else if (type.equals("restaurant_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_restaurant;
        }
        else if (type.equals("brand_logo_top")) {
            return R.string.printer_setting_logo_option_logo_brand;
        }
        else if (type.equals("brand_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_brand;
        }

        // Unknown keys, every separator among them, fall back to the store name string rather than
        // 0, so a misspelt key shows as the store name row instead of failing.
        return R.string.receipt_info_store_name;
    }

    public static String getReceiptDbInfoTypeTutorialName(final Context context, final String receiptDbInfoType) {
        // Delegates with null prefix and postfix; the item indentation from
        // addAdditionalPrefixSpacing is still applied.
        return getReceiptDbInfoTypeTutorialName(context, receiptDbInfoType, null, null);
    }

    /**
     * Builds preview text for a receipt row: the sample for the key, then the prefix, then item
     * indentation, then the postfix. Because the prefix is attached before the indentation, the
     * indentation ends up in front of it; key "item", prefix "> ", postfix "!" and sample T give
     * "1   > T!".
     */
    @NonNull
    public static String getReceiptDbInfoTypeTutorialName(@Nullable Context context, @NonNull String dbInfoType, @Nullable String prefix, @Nullable String postfix) {
        @NonNull String name = "";

        // A null context returns "" before prefix and postfix are applied, while an unknown key
        // such as double_line keeps "" and still receives prefix and postfix below.
        if(context == null) {
            return name;
        }

        // Most keys map to a receipt_info_tutorial_ string; the exceptions below read other
        // strings or build the text.
        if(dbInfoType.equals("store_name")) {
            name = context.getString(R.string.receipt_info_tutorial_store_name);
        } else if(dbInfoType.equals("store_address")) {
            name = context.getString(R.string.receipt_info_tutorial_store_address);
        } else if(dbInfoType.equals("store_phone")) {
            name = context.getString(R.string.receipt_info_tutorial_store_phone);
        } else if(dbInfoType.equals("store_website")) {
            name = context.getString(R.string.receipt_info_tutorial_store_website);
        } else if(dbInfoType.equals("store_email")) {
            name = context.getString(R.string.receipt_info_tutorial_store_email);
        } else if(dbInfoType.equals("store_vat_number")) {
            name = context.getString(R.string.receipt_info_tutorial_store_vat_number);
        } else if(dbInfoType.equals("delivery_collection_store_label")) {
            name = context.getString(R.string.receipt_info_tutorial_delivery_collection_store_label);
        } else if(dbInfoType.equals("order_id")) {
            name = context.getString(R.string.receipt_info_tutorial_order_id);
        } else if(dbInfoType.equals("partner_system_id")) {
            name = context.getString(R.string.receipt_info_tutorial_partner_system_id);
        } else if(dbInfoType.equals("public_system_id")) {
            name = context.getString(R.string.receipt_info_tutorial_public_system_id);
        } else if(dbInfoType.equals("creator_name")) {
            name = context.getString(R.string.receipt_info_tutorial_creator_name);
        } else if(dbInfoType.equals("brand_name")) {
            // brand_name returns a fixed English literal instead of a string resource, so it is
            // not translated.
            name = "Demo Kitchen";
        } else if(dbInfoType.equals("customer_name")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_name);
        } else if(dbInfoType.equals("eet_poradove_cislo")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_poradove_cislo);
        } else if(dbInfoType.equals("eet_provozovna")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_provozovna);
        } else if(dbInfoType.equals("eet_pokladna")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_pokladna);
        } else if(dbInfoType.equals("eet_rezim")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_rezim);
        } else if(dbInfoType.equals("eet_dic_poplatnika")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_dic);
        } else if(dbInfoType.equals("eet_fik")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_fik);
        } else if(dbInfoType.equals("eet_bkp")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_bkp);
        } else if(dbInfoType.equals("eet_storno_info")) {
            // eet_storno_info reads the row name string, not a tutorial string.
            name = context.getString(R.string.receipt_info_eet_storno_info);
        } else if(dbInfoType.equals("eet_date")) {
            // The three time rows append ": " and the current date and time from the long
            // formatter, so the text differs from call to call and cannot be compared with a fixed
            // value.
            name = context.getString(R.string.receipt_eet_datum_cas) + ": " + CommonDateTimeUtils.getDateTimeLongFormatter().format(new Date());
        } else if(dbInfoType.equals("created_at")) {
            name = context.getString(R.string.receipt_info_tutorial_created) + ": " + CommonDateTimeUtils.getDateTimeLongFormatter().format(new Date());
        } else if(dbInfoType.equals("expected")) {
            name = context.getString(R.string.receipt_info_tutorial_expected) + ": " + CommonDateTimeUtils.getDateTimeLongFormatter().format(new Date());
        } else if(dbInfoType.equals("customer_phone")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_phone);
        } else if(dbInfoType.equals("customer_email")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_email);
        } else if(dbInfoType.equals("address")) {
            name = context.getString(R.string.receipt_info_tutorial_address);
        } else if(dbInfoType.equals("table")) {
            name = context.getString(R.string.receipt_info_tutorial_table);
        } else if(dbInfoType.equals("order_note")) {
            name = context.getString(R.string.receipt_info_tutorial_order_note);
        } else if(dbInfoType.equals("address_note")) {
            name = context.getString(R.string.receipt_info_tutorial_address_note);
        } else if(dbInfoType.equals("customer_note")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_note);
        } else if(dbInfoType.equals("note")) {
            name = context.getString(R.string.receipt_info_tutorial_note);
        } else if(dbInfoType.equals("items_header")) {
            name = context.getString(R.string.receipt_info_tutorial_items_header);
        } else if(dbInfoType.equals("item")) {
            name = context.getString(R.string.receipt_info_tutorial_item);
        } else if(dbInfoType.equals("sub_item")) {
            name = context.getString(R.string.receipt_info_tutorial_sub_item);
        } else if(dbInfoType.equals("item_additions")) {
            name = context.getString(R.string.receipt_info_tutorial_item_additions);
        } else if(dbInfoType.equals("item_ingredients")) {
            name = context.getString(R.string.receipt_info_tutorial_item_ingredients);
        } else if(dbInfoType.equals("item_description")) {
            // item_description and item_allergen read label tutorial strings shared with the label
            // preview; the allergen text is the allergen label, ": ", then the sample.
            name = context.getString(R.string.label_tutorial_item_description);
        } else if(dbInfoType.equals("item_note")) {
            name = context.getString(R.string.receipt_info_tutorial_item_note);
        } else if(dbInfoType.equals("item_allergen")) {
            name = context.getString(R.string.label_allergen) + ": " + context.getString(R.string.label_tutorial_item_allergen);
        } else if(dbInfoType.equals("total_items")) {
            name = context.getString(R.string.receipt_info_tutorial_total_items);
        } else if(dbInfoType.equals("list_of_vat")) {
            name = context.getString(R.string.receipt_info_tutorial_list_of_vat);
        } else if(dbInfoType.equals("subtotal")) {
            name = context.getString(R.string.receipt_info_tutorial_subtotal);
        } else if(dbInfoType.equals("delivery_fee")) {
            name = context.getString(R.string.receipt_info_tutorial_delivery_fee);
        } else if(dbInfoType.equals("additional_charge")) {
            name = context.getString(R.string.receipt_info_tutorial_additional_charge);
        } else if(dbInfoType.equals("service_charge")) {
            name = context.getString(R.string.receipt_info_tutorial_service_charge);
        } else if(dbInfoType.equals("store_vat")) {
            name = context.getString(R.string.receipt_info_tutorial_store_vat);
        } else if(dbInfoType.equals("tips")) {
            name = context.getString(R.string.receipt_info_tutorial_tips);
        } else if(dbInfoType.equals("discount")) {
            name = context.getString(R.string.receipt_info_tutorial_discount);
        } else if(dbInfoType.equals("discount_reason")) {
            name = context.getString(R.string.receipt_info_tutorial_discount_reason);
        } else if(dbInfoType.equals("applied_credit")) {
            name = context.getString(R.string.receipt_info_tutorial_applied_credit);
        } else if(dbInfoType.equals("total")) {
            name = context.getString(R.string.receipt_info_tutorial_total);
        } else if(dbInfoType.equals("payment_type")) {
            name = context.getString(R.string.receipt_info_tutorial_payment_type);
        } else if(dbInfoType.equals("courier_name")) {
            name = context.getString(R.string.receipt_info_tutorial_courier_name);
        } else if(dbInfoType.equals("company_name")) {
            name = context.getString(R.string.receipt_info_tutorial_company_name);
        } else if(dbInfoType.equals("company_address")) {
            name = context.getString(R.string.receipt_info_tutorial_company_address);
        } else if(dbInfoType.equals("company_id")) {
            name = context.getString(R.string.receipt_info_tutorial_company_id);
        } else if(dbInfoType.equals("company_tax_number")) {
            name = context.getString(R.string.receipt_info_tutorial_company_tax_number);
        } else if(dbInfoType.equals("store_thank_note")) {
            name = context.getString(R.string.receipt_info_tutorial_venue_thank_note);
        } else if(dbInfoType.equals("order_is_paid")) {
            // order_is_paid and order_is_timed reuse their row name strings as sample text;
            // order_txn_id has its own tutorial string.
            name = context.getString(R.string.printer_label_info_is_paid);
        } else if(dbInfoType.equals("order_is_timed")) {
            name = context.getString(R.string.base_info_order_is_timed);
        } else if(dbInfoType.equals("order_txn_id")) {
            name = context.getString(R.string.receipt_info_tutorial_txn_id);
        }

        if(prefix != null) {
            name = prefix + name;
        }

        // addAdditionalPrefixSpacing reads only dbInfoType, so the prefix never affects which
        // indentation is chosen.
        name = addAdditionalPrefixSpacing(dbInfoType, name);

        // postfix is appended last, after the spacing, so it always lands at the end of the text.
        if(postfix != null) {
            name += postfix;
        }

        return name;
    }

    /**
     * Prepends indentation for item rows: "item" gets the digit 1 and three spaces, "sub_item" six
     * spaces, and the five item detail keys eight spaces; other keys get "". Details therefore
     * start two characters after sub items, and both start after the four-character item prefix.
     */
    @NonNull
    private static String addAdditionalPrefixSpacing(@NonNull String dbInfoType, @NonNull String name) {
        String spacing = "";
        if(dbInfoType.equals("item")) {
            spacing = "1   ";
        } else if(dbInfoType.equals("sub_item")) {
            spacing = "      ";
        } else if(dbInfoType.equals("item_additions") ||
                dbInfoType.equals("item_ingredients") ||
                dbInfoType.equals("item_description") ||
                dbInfoType.equals("item_note") ||
                dbInfoType.equals("item_allergen")) {
            spacing = "        ";
        }

        return spacing + name;
    }

    @NonNull
    public static String getReceiptDbInfoTypeTutorialSecondName(Context context, @NonNull String dbInfoType, @NonNull String receiptType) {
        // A null context returns "" first; dbInfoType and receiptType are then dereferenced and
        // must not be null.
        if(context == null) {
            return "";
        }

        // Only the exact value "kitchen_receipt" empties every row's second text; any other
        // receipt type goes on to the key checks.
        if(receiptType.equals("kitchen_receipt")) {
            return "";
        }

        // Only items_header, item and the money rows have a second text; sub_item, the item
        // details, discount_reason, the notes and all header rows return "".
        if(dbInfoType.equals("items_header")) {
            return context.getString(R.string.receipt_info_tutorial_items_header_2);
        } else if(dbInfoType.equals("item")) {
            return context.getString(R.string.receipt_info_tutorial_item_2);
        } else if(dbInfoType.equals("list_of_vat")) {
            return context.getString(R.string.receipt_info_tutorial_list_of_vat_2);
        } else if(dbInfoType.equals("subtotal")) {
            return context.getString(R.string.receipt_info_tutorial_subtotal_2);
        } else if(dbInfoType.equals("delivery_fee")) {
            return context.getString(R.string.receipt_info_tutorial_delivery_fee_2);
        } else if(dbInfoType.equals("additional_charge")) {
            return context.getString(R.string.receipt_info_tutorial_additional_charge_2);
        } else if(dbInfoType.equals("service_charge")) {
            return context.getString(R.string.receipt_info_tutorial_service_charge_2);
        } else if(dbInfoType.equals("store_vat")) {
            return context.getString(R.string.receipt_info_tutorial_store_vat_2);
        } else if(dbInfoType.equals("tips")) {
            return context.getString(R.string.receipt_info_tutorial_tips_2);
        } else if(dbInfoType.equals("discount")) {
            return context.getString(R.string.receipt_info_tutorial_discount_2);
        } else if(dbInfoType.equals("applied_credit")) {
            // applied_credit reuses the discount second text, so both rows show the same sample.
            return context.getString(R.string.receipt_info_tutorial_discount_2);
        } else if(dbInfoType.equals("total")) {
            return context.getString(R.string.receipt_info_tutorial_total_2);
        }

        return "";
    }

    @NonNull
    public static String getLabelInfoToString(@Nullable Context context, @NonNull String dbInfoType) {
        // Passes null prefix and postfix, so the plain label name is returned.
        return getLabelInfoToString(context, dbInfoType, null, null);
    }

    /**
     * Unlike the receipt preview, no indentation is added: the result is prefix + name + postfix.
     * Example: prefix "[", postfix "]" and key order_number give "[" + order number label + "]".
     */
    @NonNull
    public static String getLabelInfoToString(@Nullable Context context, @NonNull String dbInfoType, @Nullable String prefix, @Nullable String postfix) {
        // A null context returns "" without prefix or postfix.
        if(context == null) {
            return "";
        }

        // name is assigned in every branch including the final else, so it is definitely set
        // before prefix and postfix are applied.
        @NonNull String name;

        if(dbInfoType.equals("order_type")) {
            name = context.getString(R.string.settings_label_print_order_type);
        } else if(dbInfoType.equals("order_number")) {
            name = context.getString(R.string.settings_label_print_order_number);
        } else if(dbInfoType.equals("order_header")) {
            name = context.getString(R.string.printer_label_customization_print_order_header);
        } else if(dbInfoType.equals("order_count_in_quantity")) {
            name = context.getString(R.string.printer_label_customization_print_order_count_in_quantity);
        } else if(dbInfoType.equals("order_partner_system_id")) {
            name = context.getString(R.string.settings_label_print_partner_system_id);
        } else if(dbInfoType.equals("order_public_system_id")) {
            name = context.getString(R.string.settings_label_print_public_system_id);
        } else if(dbInfoType.equals("order_venue_name")) {
            name = context.getString(R.string.settings_label_print_venue_name);
        } else if(dbInfoType.equals("order_customer_address")) {
            name = context.getString(R.string.settings_label_print_customer_address);
        } else if(dbInfoType.equals("order_customer_name")) {
            name = context.getString(R.string.settings_label_print_customer_name);
        } else if(dbInfoType.equals("order_time_date_taken")) {
            name = context.getString(R.string.settings_label_print_time_date_taken);
        } else if(dbInfoType.equals("order_time_date_deadline")) {
            name = context.getString(R.string.settings_label_print_time_date_deadline);
        } else if(dbInfoType.equals("item_additions")) {
            name = context.getString(R.string.settings_label_print_additions);
        } else if(dbInfoType.equals("item_ingredients")) {
            name = context.getString(R.string.settings_label_print_ingredients);
        } else if(dbInfoType.equals("item_description")) {
            name = context.getString(R.string.settings_label_print_description);
        } else if(dbInfoType.equals("item_note")) {
            name = context.getString(R.string.settings_label_print_note);
        } else if(dbInfoType.equals("item_name")) {
            name = context.getString(R.string.base_info_item_name);
        } else if(dbInfoType.equals("item_allergen")) {
            name = context.getString(R.string.settings_label_print_allergen);
        } else if(dbInfoType.equals("order_is_paid")) {
            name = context.getString(R.string.settings_label_print_is_paid);
        } else if(dbInfoType.equals("order_payment_type")) {
            name = context.getString(R.string.settings_label_print_payment_type);
        } else if(dbInfoType.equals("order_total_price")) {
            name = context.getString(R.string.settings_label_print_total_price);
        } else if(dbInfoType.equals("order_customer_phone")) {
            // The customer phone, email, order note and customer note keys read base_info strings,
            // and the address and internal note keys receipt_info strings, so these names are
            // shared with the base data and receipt lookups.
            name = context.getString(R.string.base_info_customer_phone);
        } else if(dbInfoType.equals("order_customer_email")) {
            name = context.getString(R.string.base_info_customer_email);
        } else if(dbInfoType.equals("order_order_note")) {
            name = context.getString(R.string.base_info_order_note);
        } else if(dbInfoType.equals("order_address_note")) {
            name = context.getString(R.string.receipt_info_address_note);
        } else if(dbInfoType.equals("order_customer_note")) {
            name = context.getString(R.string.base_info_customer_note);
        } else if(dbInfoType.equals("order_internal_note")) {
            name = context.getString(R.string.receipt_info_internal_note);
        } else if(dbInfoType.equals("restaurant_logo_top")) {
            // The logo keys share one name per logo kind, as in the receipt name lookup.
            name = context.getString(R.string.printer_setting_logo_option_logo_restaurant);
        } else if(dbInfoType.equals("restaurant_logo_bottom")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_restaurant);
        } else if(dbInfoType.equals("brand_logo_top")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_brand);
        } else if(dbInfoType.equals("brand_logo_bottom")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_brand);
        } else {
            // Unknown keys, single_line from getLabelDbInfoTypes among them, read as the order
            // type label.
            name = context.getString(R.string.settings_label_print_order_type);
        }

        // Prefix and postfix are applied after the lookup; either may be null on its own.
        if(prefix != null) {
            name = prefix + name;
        }
        if(postfix != null) {
            name = name + postfix;
        }

        return name;
    }

    /**
     * Returns the same string ids that getLabelInfoToString resolves, branch for branch, with the
     * same order type fallback; keep the two chains in step when a label key is added or renamed.
     */
    @StringRes
    public static int getLabelDbInfoTypeName(@NonNull String dbInfoType) {
        if(dbInfoType.equals("order_type")) {
            return R.string.settings_label_print_order_type;
        } else if(dbInfoType.equals("order_number")) {
            return R.string.settings_label_print_order_number;
        } else if(dbInfoType.equals("order_header")) {
            return R.string.printer_label_customization_print_order_header;
        } else if(dbInfoType.equals("order_count_in_quantity")) {
            return R.string.printer_label_customization_print_order_count_in_quantity;
        } else if(dbInfoType.equals("order_partner_system_id")) {
            return R.string.settings_label_print_partner_system_id;
        } else if(dbInfoType.equals("order_public_system_id")) {
            return R.string.settings_label_print_public_system_id;
        } else if(dbInfoType.equals("order_venue_name")) {
            return R.string.settings_label_print_venue_name;
        } else if(dbInfoType.equals("order_customer_address")) {
            return R.string.settings_label_print_customer_address;
        } else if(dbInfoType.equals("order_customer_name")) {
            return R.string.settings_label_print_customer_name;
        } else if(dbInfoType.equals("order_time_date_taken")) {
            return R.string.settings_label_print_time_date_taken;
        } else if(dbInfoType.equals("order_time_date_deadline")) {
            return R.string.settings_label_print_time_date_deadline;
        } else if(dbInfoType.equals("item_additions")) {
            return R.string.settings_label_print_additions;
        } else if(dbInfoType.equals("item_ingredients")) {
            return R.string.settings_label_print_ingredients;
        } else if(dbInfoType.equals("item_description")) {
            return R.string.settings_label_print_description;
        } else if(dbInfoType.equals("item_note")) {
            return R.string.settings_label_print_note;
        } else if(dbInfoType.equals("item_name")) {
            return R.string.base_info_item_name;
        } else if(dbInfoType.equals("item_allergen")) {
            return R.string.settings_label_print_allergen;
        } else if(dbInfoType.equals("order_is_paid")) {
            return R.string.settings_label_print_is_paid;
        } else if(dbInfoType.equals("order_payment_type")) {
            return R.string.settings_label_print_payment_type;
        } else if(dbInfoType.equals("order_total_price")) {
            return R.string.settings_label_print_total_price;
        } else if(dbInfoType.equals("order_customer_phone")) {
            return R.string.base_info_customer_phone;
        } else if(dbInfoType.equals("order_customer_email")) {
            return R.string.base_info_customer_email;
        } else if(dbInfoType.equals("order_order_note")) {
            return R.string.base_info_order_note;
        } else if(dbInfoType.equals("order_address_note")) {
            return R.string.receipt_info_address_note;
        } else if(dbInfoType.equals("order_customer_note")) {
            return R.string.base_info_customer_note;
        } else if(dbInfoType.equals("order_internal_note")) {
            return R.string.receipt_info_internal_note;
        } else if(dbInfoType.equals("restaurant_logo_top")) {
            return R.string.printer_setting_logo_option_logo_restaurant;
        } else if(dbInfoType.equals("restaurant_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_restaurant;
        } else if(dbInfoType.equals("brand_logo_top")) {
            return R.string.printer_setting_logo_option_logo_brand;
        } else if(dbInfoType.equals("brand_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_brand;
        }

        // The fallback matches the else branch of getLabelInfoToString, so the result is never 0.
        return R.string.settings_label_print_order_type;
    }

    /**
     * The parameters are annotated non-null but are still checked: a null or empty themeId or
     * dbInfoType returns null, as do single_line and any other key without a branch. themeId is
     * passed on unchanged; only dbInfoType selects the style.
     */
    @Nullable
    public static LabelPrintStyleInfo getLabelDbInfoTypeDefaultStyle(@NonNull String themeId, @NonNull String dbInfoType) {
        if(CommonStringUtils.isEmpty(themeId) || CommonStringUtils.isEmpty(dbInfoType)) {
            return null;
        }

        if(dbInfoType.equals("order_header")) {
            // The arguments are positional and their meaning is fixed by the LabelPrintStyleInfo
            // constructor. Keep the order when editing. Across the text types, the size is
            // SIZE_1__50 for order-level fields, SIZE_1__25 for item_name, order_is_paid,
            // order_payment_type and order_total_price, and SIZE_1__00 for the per-item detail lines.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, false, false,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_type")) {
            // Only this type and order_count_in_quantity leave NORMAL and LEFT in the middle
            // slots: this one is UPPERCASE, that one aligns RIGHT.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, false, false,
                    true, false, false, false,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.UPPERCASE, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_number")) {
            // order_number and order_count_in_quantity clear the third flag that order_header
            // sets; their other flags match it.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, false, false,
                    true, false, false, false,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_count_in_quantity")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, false, false,
                    true, false, false, false,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.RIGHT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_partner_system_id")) {
            // From the system id rows through the two time rows, every branch passes false, true,
            // true, false, then true, false, true, true; only the last two flags set these apart
            // from the header rows, which pass false there.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_public_system_id")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_venue_name")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_customer_address")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_customer_name")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_customer_phone")) {
            // Phone, email and the note rows repeat the same order-level style exactly; they
            // differ only in dbInfoType.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_customer_email")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_order_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_address_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_customer_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_internal_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_time_date_taken")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_time_date_deadline")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__50, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("item_name")) {
            // item_name differs from the item detail types below in the second flag and in the
            // size, SIZE_1__25 instead of SIZE_1__00.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, false, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("item_additions")) {
            // The five detail branches are identical apart from dbInfoType, so a change meant for
            // all of them has to be made five times.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("item_ingredients")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("item_description")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("item_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("item_allergen")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_is_paid")) {
            // order_is_paid and order_payment_type keep the false first flag of the order rows but
            // use SIZE_1__25; order_total_price sets the first flag true.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_payment_type")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("order_total_price")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    PrintSizeType.SIZE_1__25, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT, PrintTextFontType.MONOSPACE_NORMAL);
        } else if(dbInfoType.equals("restaurant_logo_top") ||
                dbInfoType.equals("brand_logo_top") ||
                dbInfoType.equals("restaurant_logo_bottom") ||
                dbInfoType.equals("brand_logo_bottom")) {
            // The four logo keys share one image style of two flags and four zeros; returning it
            // compiles only because LabelImagePrintStyleInfo is a subtype of LabelPrintStyleInfo.
            return new LabelImagePrintStyleInfo(
                    themeId, dbInfoType,
                    false, true,
                    0, 0, 0, 0);
        }

        // single_line and unknown keys end here with null.
        return null;
    }

    public static String getLabelDbInfoTypeTutorialName(Context context, String type) {
        // A null context returns "" before type is read, so type may be null only when context is;
        // with a context, type is dereferenced.
        if (context == null) {
            return "";
        }
        else if (type.equals("order_type")) {
            // order_type uses the delivery order type text as its sample.
            return context.getString(R.string.base_info_order_type_delivery);
        }
        else if (type.equals("order_number")) {
            // order_number and the two system id samples are fixed literals, not string resources,
            // so they read the same in every language.
            return "#001";
        }
        else if (type.equals("order_header")) {
            return context.getString(R.string.printer_label_info_order);
        }
        else if (type.equals("order_count_in_quantity")) {
            // order_count_in_quantity, order_is_paid, order_payment_type and order_total_price
            // return "" here; their sample text comes only from
            // getLabelDbInfoTypeTutorialSecondName.
            return "";
        }
        else if (type.equals("order_partner_system_id")) {
            return "#h5d29x02c02";
        }
        else if (type.equals("order_public_system_id")) {
            return "02c02";
        }
        else if (type.equals("order_venue_name")) {
            return context.getString(R.string.label_tutorial_venue_name);
        }
        else if (type.equals("order_customer_address")) {
            return context.getString(R.string.label_tutorial_customer_address);
        }
        else if (type.equals("order_customer_name")) {
            return context.getString(R.string.label_tutorial_customer_name);
        }
        else if (type.equals("order_time_date_taken")) {
            // Both time rows append the current date and time through formatDateTimeToShow, a
            // different formatter from the long one the receipt preview uses, so the two previews
            // can format the same moment differently.
            return context.getString(R.string.label_order_info_created)
                    + " "
                    + CommonDateTimeUtils.formatDateTimeToShow(new Date());
        }
        else if (type.equals("order_time_date_deadline")) {
            return context.getString(R.string.label_order_info_deadline)
                    + " "
                    + CommonDateTimeUtils.formatDateTimeToShow(new Date());
        }
        else if (type.equals("item_name")) {
            // Item rows indent with two tab characters; item_name puts "1" before them, giving
            // "1\t\t" + sample, where the receipt preview indents with spaces.
            return "1"
                    + "\t\t"
                    + context.getString(R.string.label_tutorial_item_name);
        }
        else if (type.equals("item_additions")) {
            return "\t\t"
                    + context.getString(R.string.label_tutorial_item_additions);
        }
        else if (type.equals("item_ingredients")) {
            return "\t\t"
                    + context.getString(R.string.label_tutorial_item_ingredients);
        }
        else if (type.equals("item_description")) {
            return "\t\t"
                    + context.getString(R.string.label_tutorial_item_description);
        }
        else if (type.equals("item_note")) {
            // item_note joins the note label, a space and the sample; item_allergen below uses ":
            // " instead of the space.
            return "\t\t"
                    + context.getString(R.string.label_note)
                    + " "
                    + context.getString(R.string.label_tutorial_item_note);
        }
        else if (type.equals("item_allergen")) {
            return "\t\t"
                    + context.getString(R.string.label_allergen)
                    + ": "
                    + context.getString(R.string.label_tutorial_item_allergen);
        }
        else if (type.equals("order_is_paid")) {
            return "";
        }
        else if (type.equals("order_payment_type")) {
            return "";
        }
        else if (type.equals("order_total_price")) {
            return "";
        }
        else if (type.equals("order_customer_phone")) {
            // The contact and note keys reuse the receipt tutorial samples, so both previews show
            // the same example customer data.
            return context.getString(R.string.receipt_info_tutorial_customer_phone);
        }
        else if (type.equals("order_customer_email")) {
            return context.getString(R.string.receipt_info_tutorial_customer_email);
        }
        else if (type.equals("order_order_note")) {
            return context.getString(R.string.receipt_info_tutorial_order_note);
        }
        else if (type.equals("order_address_note")) {
            return context.getString(R.string.receipt_info_tutorial_address_note);
        }
        else if (type.equals("order_customer_note")) {
            return context.getString(R.string.receipt_info_tutorial_customer_note);
        }
        else if (type.equals("order_internal_note")) {
            return context.getString(R.string.receipt_info_tutorial_note);
        }
        // Unknown keys, including single_line and the four logo keys, return the visible marker
        // "?????" rather than "".
        return "?????";
    }

    public static String getLabelDbInfoTypeTutorialSecondName(Context context, String type) {
        // Same null-context rule as the method above: "" is returned before type is read.
        if (context == null) {
            return "";
        }
        else if (type.equals("order_type")) {
            // order_type and order_count_in_quantity pass 1 and 4 as format arguments to the
            // label_of string, giving both rows the same sample.
            return context.getString(R.string.label_of, 1, 4);
        }
        else if (type.equals("order_number")) {
            return "";
        }
        else if (type.equals("order_header")) {
            return "";
        }
        else if (type.equals("order_count_in_quantity")) {
            return context.getString(R.string.label_of, 1, 4);
        }
        else if (type.equals("order_partner_system_id")) {
            return "";
        }
        else if (type.equals("order_public_system_id")) {
            return "";
        }
        else if (type.equals("order_venue_name")) {
            return "";
        }
        else if (type.equals("order_customer_address")) {
            return "";
        }
        else if (type.equals("order_customer_name")) {
            return "";
        }
        else if (type.equals("order_time_date_taken")) {
            return "";
        }
        else if (type.equals("order_time_date_deadline")) {
            return "";
        }
        else if (type.equals("item_name")) {
            return "";
        }
        else if (type.equals("item_additions")) {
            return "";
        }
        else if (type.equals("item_ingredients")) {
            return "";
        }
        else if (type.equals("item_description")) {
            return "";
        }
        else if (type.equals("item_note")) {
            return "";
        }
        else if (type.equals("item_allergen")) {
            return "";
        }
        else if (type.equals("order_is_paid")) {
            // Five keys have a second text: the two above built from label_of, and the paid,
            // payment type and total rows here.
            return context.getString(R.string.label_is_paid);
        }
        else if (type.equals("order_payment_type")) {
            return context.getString(R.string.label_tutorial_payment_type);
        }
        else if (type.equals("order_total_price")) {
            // The total sample is the total label, a space, the literal "12.00" and " $"; neither
            // the amount format nor the currency sign follows app settings.
            return context.getString(R.string.label_total)
                    + " "
                    + "12.00"
                    + " $";
        }
        else if (type.equals("order_customer_phone")) {
            return "";
        }
        else if (type.equals("order_customer_email")) {
            return "";
        }
        else if (type.equals("order_order_note")) {
            return "";
        }
        else if (type.equals("order_address_note")) {
            return "";
        }
        else if (type.equals("order_customer_note")) {
            return "";
        }
        else if (type.equals("order_internal_note")) {
            return "";
        }
        // Every other key, known or not, ends with ""; unlike the first-text method there is no
        // "?????" marker here.
        return "";
    }

    public static String getPrintStatusMessage(Context context, int status) {
        // Checks for null itself and then hands over with no additional info; the three-argument
        // form repeats the same check.
        if (context == null) {
            return "";
        }
        return getPrintStatusMessage(context, status, null);
    }

    public static String getPrintStatusMessage(Context context, int status, String additionalInfo) {
        if (context == null) {
            return "";
        }
        // The builder receives at most one status text from the chain below and then the optional
        // extra info.
        StringBuilder statusTextBuilder = new StringBuilder();
        // NO_STATUS appends nothing, the same outcome as an unknown code, so both give "" unless
        // extra info is present.
        if (status == PrintStatus.NO_STATUS) {
            statusTextBuilder.append("");
        }
        else if (status == PrintStatus.SUCCESS) {
            // The success codes come first; their place in the chain has no effect unless two
            // status constants share a value.
            statusTextBuilder.append(context.getString(R.string.print_status_success));
        }
        else if (status == PrintStatus.SUCCESS_READY_TO_PRINT) {
            statusTextBuilder.append(context.getString(R.string.print_status_success_ready_to_print));
        }
        else if (status == PrintStatus.SUCCESS_PRINTING_FINISHED) {
            statusTextBuilder.append(context.getString(R.string.print_status_success_printing_finished));
        }
        else if (status == PrintStatus.SUCCESS_ORDER_PRINTING_FINISHED) {
            statusTextBuilder.append(context.getString(R.string.print_status_success_order_printing_finished));
        }
        else if (status == PrintStatus.INFO_RECEIPT_PRINTING) {
            // Each INFO_ and ERROR_ code reads its own print_status_ string, named after the
            // constant apart from the exceptions noted further down.
            statusTextBuilder.append(context.getString(R.string.print_status_info_receipt_printing));
        }
        else if (status == PrintStatus.INFO_LABEL_PRINTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_label_printing));
        }
        else if (status == PrintStatus.INFO_TEST_RECEIPT_PRINTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_test_receipt_printing));
        }
        else if (status == PrintStatus.INFO_TEST_LABEL_PRINTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_test_label_printing));
        }
        else if (status == PrintStatus.INFO_OPENING_CASH_DRAWER) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_opening_cash_drawer));
        }
        else if (status == PrintStatus.INFO_USB_ATTACHED) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_usb_attached));
        }
        else if (status == PrintStatus.INFO_USB_DETACHED) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_usb_detached));
        }
        else if (status == PrintStatus.INFO_USB_PERMISSION_NEEDED) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_usb_permission_needed));
        }
        else if (status == PrintStatus.INFO_CREATING_CONNECTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_creating_connection));
        }
        else if (status == PrintStatus.INFO_X_REPORT_PRINTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_x_report_printing));
        }
        else if (status == PrintStatus.INFO_Z_REPORT_PRINTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_z_report_printing));
        }
        else if (status == PrintStatus.INFO_XZ_REPORT_PRINTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_xz_report_printing));
        }
        else if (status == PrintStatus.INFO_CASH_IN_EXECUTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_cash_in_executing));
        }
        else if (status == PrintStatus.INFO_CASH_OUT_EXECUTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_cash_out_executing));
        }
        else if (status == PrintStatus.INFO_CANCELLING_RECEIPT) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_cancelling_receipt));
        }
        else if (status == PrintStatus.INFO_OPENING_SHIFT) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_opening_shift));
        }
        else if (status == PrintStatus.INFO_CLOSING_SHIFT) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_closing_shift));
        }
        else if (status == PrintStatus.ERROR_CONNECTION_PROBLEM) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem));
        }
        else if (status == PrintStatus.ERROR_CONNECTION_PROBLEM_WIFI_NOT_CONNECTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_wifi_not_connected));
        }
        else if (status == PrintStatus.ERROR_CONNECTION_PROBLEM_THREAD_IS_RUNNING) {
            // The three connection problem codes each have their own text, and
            // isPrintStatusErrorType lists all three, so getPrintStatusColor shows them in red.
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_thread_is_running));
        }
        else if (status == PrintStatus.ERROR_TIMEOUT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_timeout));
        }
        else if (status == PrintStatus.ERROR_NOT_FOUND) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_not_found));
        }
        else if (status == PrintStatus.ERROR_AUTO_RECOVER) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_auto_recover));
        }
        else if (status == PrintStatus.ERROR_COVER_OPEN) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_cover_open));
        }
        else if (status == PrintStatus.ERROR_CUTTER) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_cutter));
        }
        else if (status == PrintStatus.ERROR_MECHANICAL) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_mechanical));
        }
        else if (status == PrintStatus.ERROR_EMPTY) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_empty));
        }
        else if (status == PrintStatus.ERROR_UNRECOVERABLE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unrecoverable));
        }
        else if (status == PrintStatus.ERROR_SYSTEM) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_system));
        }
        else if (status == PrintStatus.ERROR_PORT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_port));
        }
        else if (status == PrintStatus.ERROR_INVALID_WINDOW) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_invalid_window));
        }
        else if (status == PrintStatus.ERROR_JOB_NOT_FOUND) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_job_not_found));
        }
        else if (status == PrintStatus.ERROR_SPOOLER) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_spooler));
        }
        else if (status == PrintStatus.ERROR_BATTERY_LOW) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_battery_low));
        }
        else if (status == PrintStatus.ERROR_TOO_MANY_REQUESTS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_too_many_requests));
        }
        else if (status == PrintStatus.ERROR_REQUEST_ENTITY_TOO_LARGE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_request_entity_too_large));
        }
        else if (status == PrintStatus.ERROR_PARAM) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_param));
        }
        else if (status == PrintStatus.ERROR_CONNECT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connect));
        }
        else if (status == PrintStatus.ERROR_MEMORY) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_memory));
        }
        else if (status == PrintStatus.ERROR_ILLEGAL) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_illegal));
        }
        else if (status == PrintStatus.ERROR_PROCESSING) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_processing));
        }
        else if (status == PrintStatus.ERROR_IN_USE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_in_use));
        }
        else if (status == PrintStatus.ERROR_TYPE_INVALID) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_type_invalid));
        }
        else if (status == PrintStatus.ERROR_DISCONNECT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_disconnect));
        }
        else if (status == PrintStatus.ERROR_ALREADY_OPENED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_already_opened));
        }
        else if (status == PrintStatus.ERROR_ALREADY_USED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_already_used));
        }
        else if (status == PrintStatus.ERROR_BOX_COUNT_OVER) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_box_count_over));
        }
        else if (status == PrintStatus.ERROR_BOX_CLIENT_OVER) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_box_client_over));
        }
        else if (status == PrintStatus.ERROR_UNSUPPORTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unsupported));
        }
        else if (status == PrintStatus.ERROR_FAILURE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_failure));
        }
        else if (status == PrintStatus.ERROR_PAPER_NEAR_END) {
            // Paper near end is listed as an error in isPrintStatusErrorType, so it shows red like
            // ERROR_PAPER_EMPTY below.
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_near_end));
        }
        else if (status == PrintStatus.ERROR_PAPER_EMPTY) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_empty));
        }
        else if (status == PrintStatus.ERROR_UNSUPPORTED_ENCODING) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unsupported_encoding));
        }
        else if (status == PrintStatus.ERROR_UNKNOWN_PRINTER_LANGUAGE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unknown_printer_language));
        }
        else if (status == PrintStatus.ERROR_UNKNOWN_ZEBRA_PRINTER_LANGUAGE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unknown_zebra_printer_language));
        }
        else if (status == PrintStatus.ERROR_PRINTER_HEAD_OPEN) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_printer_head_open));
        }
        else if (status == PrintStatus.ERROR_PRINTER_IS_PAUSED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_printer_is_paused));
        }
        else if (status == PrintStatus.ERROR_PRINTER_PAPER_IS_MISSING) {
            // ERROR_PRINTER_PAPER_IS_MISSING reads the media_out string and ERROR_ERROR_RIBBON
            // below the ribbon_error string, so searching by constant name will not find these
            // strings.
            statusTextBuilder.append(context.getString(R.string.print_status_error_printer_media_out));
        }
        else if (status == PrintStatus.ERROR_ERROR_RIBBON) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_ribbon_error));
        }
        else if (status == PrintStatus.ERROR_ZEBRA_ILLEGAL_ARGUMENT_EXCEPTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_zebra_illegal_argument_exception));
        }
        else if (status == PrintStatus.ERROR_CONNECTION_PROBLEM_TEST_LABEL_COULD_NOT_BE_PRINTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_test_label_could_not_be_printed));
        }
        else if (status == PrintStatus.ERROR_CONNECTION_PROBLEM_LABEL_COULD_NOT_BE_PRINTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_label_could_not_be_printed));
        }
        else if (status == PrintStatus.ERROR_UNKNOWN) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unknown));
        }
        else if (status == PrintStatus.ERROR_CANCELED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_canceled));
        }
        else if (status == PrintStatus.ERROR_NO_MICR_DATA) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_no_micr_data));
        }
        else if (status == PrintStatus.ERROR_ILLEGAL_LENGTH) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_illegal_length));
        }
        else if (status == PrintStatus.ERROR_NO_MAGNETIC_DATA) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_no_magnetic_data));
        }
        else if (status == PrintStatus.ERROR_RECOGNITION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_recognition));
        }
        else if (status == PrintStatus.ERROR_READ) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_read));
        }
        else if (status == PrintStatus.ERROR_NOISE_DETECTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_noise_detected));
        }
        else if (status == PrintStatus.ERROR_PAPER_JAM) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_jam));
        }
        else if (status == PrintStatus.ERROR_PAPER_PULLED_OUT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_pulled_out));
        }
        else if (status == PrintStatus.ERROR_CANCEL_FAILED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_cancel_failed));
        }
        else if (status == PrintStatus.ERROR_PAPER_TYPE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_type));
        }
        else if (status == PrintStatus.ERROR_WAIT_INSERTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_wait_insertion));
        }
        else if (status == PrintStatus.ERROR_INSERTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_inserted));
        }
        else if (status == PrintStatus.ERROR_WAIT_REMOVAL) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_wait_removal));
        }
        else if (status == PrintStatus.ERROR_DEVICE_BUSY) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_device_busy));
        }
        else if (status == PrintStatus.ERROR_BLUETOOTH_NOT_ENABLED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_bluetooth_not_enabled));
        }
        else if (status == PrintStatus.ERROR_DURING_OPENING_CASH_DRAWER) {
            // The ERROR_DURING_ codes follow, each reading a print_status_error_during_ string
            // named after it.
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_opening_cash_drawer));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_TEST_RECEIPT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_receipt));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_RECEIPT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_receipt));
        }
        else if (status == PrintStatus.ERROR_DURING_OPENING_SHIFT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_opening_shift));
        }
        else if (status == PrintStatus.ERROR_DURING_CLOSING_SHIFT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_closing_shift));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_X_REPORT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_x_report));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_Z_REPORT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_z_report));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_XZ_REPORT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_xz_report));
        }
        else if (status == PrintStatus.ERROR_DURING_CONTINUE_PRINT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_continue_print));
        }
        else if (status == PrintStatus.ERROR_DURING_CASH_IN) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_cash_in));
        }
        else if (status == PrintStatus.ERROR_DURING_CASH_OUT) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_cash_out));
        }
        else if (status == PrintStatus.ERROR_DURING_COUNTERS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_counters));
        }
        else if (status == PrintStatus.ERROR_DURING_REPORT_OF_D_EXCHANGE_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_report_of_d_exchange_status));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_REGISTRATION_INFO) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_registration_info));
        }
        else if (status == PrintStatus.ERROR_DURING_CLOSE_ARCHIVE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_close_archive));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_DEVICE_INFO) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_device_info));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_DEVICE_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_device_status));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_SHIFT_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_shift_status));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_FN_INFO) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_fn_info));
        }
        else if (status == PrintStatus.ERROR_DURING_OFD_EXCHANGE_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_ofd_exchange_status));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_SHIFT_TOTALS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_shift_totals));
        }
        else if (status == PrintStatus.ERROR_DURING_GET_OVERALL_TOTALS) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_overall_totals));
        }
        else if (status == PrintStatus.ERROR_DURING_OFD_TEST) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_ofd_test));
        }
        else if (status == PrintStatus.ERROR_DURING_TEST) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_test));
        }
        else if (status == PrintStatus.ERROR_DURING_IS_OPENED_CONNECTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_is_opened_connection));
        }
        else if (status == PrintStatus.ERROR_DURING_OPEN_CONNECTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_open_connection));
        }
        else if (status == PrintStatus.ERROR_DURING_CLOSING_CONNECTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_closing_connection));
        }
        else if (status == PrintStatus.ERROR_DURING_DESTROY) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_destroy));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_TEST_LABEL) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_label));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_LABEL) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_label));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_TEST_BARCODE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_barcode));
        }
        else if (status == PrintStatus.ERROR_DURING_PRINTING_TEST_IMAGE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_image));
        }
        else if (status == PrintStatus.ERROR_BLUETOOTH_INIT_ERROR) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_bluetooth_init_error));
        }
        else if (status == PrintStatus.INFO_PRINTING_TEST_BARCODE) {
            // INFO_PRINTING_TEST_BARCODE reads print_status_info_printing_barcode, without the
            // word test in the string name.
            statusTextBuilder.append(context.getString(R.string.print_status_info_printing_barcode));
        }
        else if (status == PrintStatus.INFO_READING_COUNTERS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_reading_counters));
        }
        else if (status == PrintStatus.INFO_REPORTING_OF_EXCHANGE_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_reporting_of_exchange_status));
        }
        else if (status == PrintStatus.INFO_GETTING_REGISTRATION_INFO) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_registration_info));
        }
        else if (status == PrintStatus.INFO_CLOSING_ARCHIVE) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_closing_archive));
        }
        else if (status == PrintStatus.INFO_GETTING_DEVICE_INFO) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_device_info));
        }
        else if (status == PrintStatus.INFO_GETTING_DEVICE_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_device_status));
        }
        else if (status == PrintStatus.INFO_GETTING_SHIFT_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_shift_status));
        }
        else if (status == PrintStatus.INFO_GETTING_FN_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_fn_status));
        }
        else if (status == PrintStatus.INFO_READING_OFD_EXCHANGE_STATUS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_reading_ofd_exchange_status));
        }
        else if (status == PrintStatus.INFO_GETTING_SHIFT_TOTALS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_shift_totals));
        }
        else if (status == PrintStatus.INFO_GETTING_OVERALL_TOTALS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_overall_totals));
        }
        else if (status == PrintStatus.INFO_OFD_TESTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_ofd_testing));
        }
        else if (status == PrintStatus.INFO_TESTING_PRINTER) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_testing_printer));
        }
        else if (status == PrintStatus.INFO_OPENING_CONNECTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_opening_connection));
        }
        else if (status == PrintStatus.INFO_IS_DESTROYING) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_is_destroying));
        }
        else if (status == PrintStatus.INFO_GETTING_VERSION) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_version));
        }
        else if (status == PrintStatus.INFO_GETTING_SETTINGS) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_settings));
        }
        else if (status == PrintStatus.INFO_CLOSING_CONNECTION) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_closing_connection));
        }
        else if (status == PrintStatus.INFO_INITIATING_PRINTER_INSTANCE) {
            // INFO_CONTINUE_PRINTING has no branch in this chain, so it produces no text here,
            // while isPrintStatusWarningType counts it as a warning.
            statusTextBuilder.append(context.getString(R.string.print_status_info_initiating_printer_instance));
        }
        else if (status == PrintStatus.ERROR_DURING_ENDING_TRANSACTION) {
            // The last nine codes are errors again, placed after the INFO_ group; their place in
            // the chain does not change the result.
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_ending_transaction));
        }
        else if (status == PrintStatus.ERROR_DURING_DISCONNECTING) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_disconnecting));
        }
        else if (status == PrintStatus.ERROR_STATUS_PRINTER_IS_OFFLINE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_status_printer_is_offline));
        }
        else if (status == PrintStatus.ERROR_GET_JSON_SIZE) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_get_json_size));
        }
        else if (status == PrintStatus.ERROR_DIFFERENT_MODEL) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_different_model));
        }
        else if (status == PrintStatus.ERROR_DIFFERENT_VERSION) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_different_version));
        }
        else if (status == PrintStatus.ERROR_DATA_CORRUPTED) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_data_corrupted));
        }
        else if (status == PrintStatus.ERROR_IO) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_io));
        }
        else if (status == PrintStatus.ERROR_RETRY) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_retry));
        }
        // add additional info
        if (!CommonStringUtils.isEmpty(additionalInfo)) {
            // ", " joins the two parts only when a status text is present. Example: ERROR_TIMEOUT
            // with extra info "port 9100" gives the timeout text + ", port 9100"; NO_STATUS with
            // the same info gives just "port 9100".
            if (statusTextBuilder.length() > 0) {
                statusTextBuilder.append(", ");
            }
            statusTextBuilder.append(additionalInfo);
        }
        return statusTextBuilder.toString();
    }

    public static int getPrintStatusColor(int status) {
        // Tests success, then warning, then error, so a code in more than one set takes the first
        // matching color. INFO_USB_ATTACHED counts as success and shows green, while
        // INFO_USB_DETACHED counts as a warning and shows orange.
        if (isPrintStatusSuccessType(status)) {
            return R.color.identity_green;
        }
        if (isPrintStatusWarningType(status)) {
            return R.color.identity_orange;
        }
        if (isPrintStatusErrorType(status)) {
            return R.color.identity_red;
        }
        // Any code in none of the three sets, NO_STATUS among them, gets dark grey, so a new
        // status shows grey until it is added to one of the sets.
        return R.color.identity_grey_darker;
    }

    public static String getPrintAddressDetailsToString(int addressDetailsType, Context context) {
        if (context != null) {
            // Unknown types show the all-orders text, matching getPrintAddressDetailsType, which
            // normalises unknown values to ALL_ORDERS.
            if (PrintAddressDetailsType.ALL_ORDERS == addressDetailsType) {
                return context.getString(R.string.settings_print_address_details_type_all_orders);
            }
            if (PrintAddressDetailsType.DELIVERIES_ONLY == addressDetailsType) {
                return context.getString(R.string.settings_print_address_details_type_deliveries_only);
            }
            return context.getString(R.string.settings_print_address_details_type_all_orders);
        }
        // A null context gives null, not "", like the other print setting getters in this group.
        return null;
    }

    public static String getPrintMomentTypeToString(int type, Context context) {
        if (context != null) {
            // Unknown moment types read as in-any-case, the same default getPrintingMomentType
            // returns.
            if (type == PrintMomentType.IN_ANY_CASE) {
                return context.getString(R.string.print_moment_type_in_any_case);
            }
            else if (type == PrintMomentType.ALL_COOKED) {
                return context.getString(R.string.print_moment_type_all_cooked);
            }
            else if (type == PrintMomentType.ALL_PREPARED) {
                return context.getString(R.string.print_moment_type_all_prepared);
            }
            return context.getString(R.string.print_moment_type_in_any_case);
        }
        return null;
    }

    public static String getPrintTextStyleTypeToString(int type, Context context) {
        if (context != null) {
            // Only NORMAL and BOLD have labels; every other value shows the normal label.
            if (type == PrintTextStyleType.NORMAL) {
                return context.getString(R.string.print_text_style_normal);
            }
            else if (type == PrintTextStyleType.BOLD) {
                return context.getString(R.string.print_text_style_bold);
            }
            return context.getString(R.string.print_text_style_normal);
        }
        return null;
    }

    public static String getPrintTextCaseStyleValue(int type, Context context) {
        if (context != null) {
            if (type == PrintTextCaseStyleType.NORMAL) {
                // Returns a fixed sample phrase written in the chosen case; the phrase is a
                // literal, so it is identical in every language, and context is only checked for
                // null.
                return "Abcd efgh ijkl";
            }
            else if (type == PrintTextCaseStyleType.LOWERCASE) {
                return "abcd efgh ijkl";
            }
            else if (type == PrintTextCaseStyleType.UPPERCASE) {
                return "ABCD EFGH IJKL";
            }
            else if (type == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER) {
                return "Abcd Efgh Ijkl";
            }
            // unknown case styles fall back to the first style
            return getPrintTextCaseStyleValue(PrintTextCaseStyleType.NORMAL, context);
        }
        return null;
    }

    public static String getPrintFontTypeValue(int val, Context context) {
        // context is only null-checked; every name is a fixed literal. Unknown values recurse once
        // with MONTSERRAT_MEDIUM, which has a branch, so the recursion stops after one step and
        // returns that font's literal name.
        String result = null;
        if (context != null) {
            if (val == FontType.MATERIALICONS_REGULAR) {
                result = "Materialicons Regular";
            } else if (val == FontType.MONTSERRAT_BLACK) {
                result = "Montserrat Black";
            } else if (val == FontType.MONTSERRAT_BOLD) {
                result = "Montserrat Bold";
            } else if (val == FontType.MONTSERRAT_EXTRABOLD) {
                result = "Montserrat Extra Bold";
            } else if (val == FontType.MONTSERRAT_EXTRALIGHT) {
                result = "Montserrat Extra Light";
            } else if (val == FontType.MONTSERRAT_LIGHT) {
                result = "Montserrat Light";
            } else if (val == FontType.MONTSERRAT_LIGHT_ITALIC) {
                result = "Montserrat Light Italic";
            } else if (val == FontType.MONTSERRAT_MEDIUM) {
                result = "Montserrat Medium";
            } else if (val == FontType.MONTSERRAT_REGULAR) {
                result = "Montserrat Regular";
            } else if (val == FontType.MONTSERRAT_SEMIBOLD) {
                result = "Montserrat Semibold";
            } else if (val == FontType.MONTSERRAT_THIN) {
                result = "Montserrat Thin";
            } else if (val == FontType.MONTSERRAT_MEDIUMITALIC) {
                result = "Montserrat Medium Italic";
            } else if (val == FontType.MONTSERRATALTERNATES_BLACK) {
                result = "Montserrat Alternates Black";
            } else if (val == FontType.MONTSERRATALTERNATES_BOLD) {
                result = "Montserrat Alternates Bold";
            } else if (val == FontType.MONTSERRATALTERNATES_EXTRABOLD) {
                result = "Montserrat Alternates Extrabold";
            } else if (val == FontType.MONTSERRATALTERNATES_EXTRALIGHT) {
                result = "Montserrat Alternates Extralight";
            } else if (val == FontType.MONTSERRATALTERNATES_LIGHT) {
                result = "Montserrat Alternates Light";
            } else if (val == FontType.MONTSERRATALTERNATES_MEDIUM) {
                result = "Montserrat Alternates Medium";
            } else if (val == FontType.MONTSERRATALTERNATES_REGULAR) {
                result = "Montserrat Alternates Regular";
            } else if (val == FontType.MONTSERRATALTERNATES_SEMIBOLD) {
                result = "Montserrat Alternates Semibold";
            } else if (val == FontType.MONTSERRATALTERNATES_THIN) {
                result = "Montserrat Alternates Thin";
            } else if (val == FontType.CUSTOM_MONOSPACE_NORMAL) {
                // The custom monospace names here belong to FontType; getPrintTextFontTypeToString
                // below uses a separate PrintTextFontType set with translated labels.
                result = "Custom Monospace Normal";
            } else if (val == FontType.CUSTOM_MONOSPACE_BOLD) {
                result = "Custom Monospace Bold";
            } else if (val == FontType.CUSTOM_MONOSPACE_BOLD_ITALIC) {
                result = "Custom Monospace Bold Italic";
            } else if (val == FontType.CUSTOM_MONOSPACE_ITALIC) {
                result = "Custom Monospace Italic";
            } else if (val == FontType.ORDERLORD_ICONS) {
                result = "Orderlord Icons";
            } else if (val == FontType.SIMPLE_LINE_ICONS) {
                result = "Simple Line Icons";
            } else if (val == FontType.MONOSPACE) {
                result = "Monospace";
            } else if (val == FontType.SANS_SERIF) {
                result = "Sans Serif";
            } else if (val == FontType.SERIF) {
                result = "Serif";
            } else if (val == FontType.ROBOTO_BOLD) {
                result = "Roboto Bold";
            } else if (val == FontType.ROBOTO_ITALIC) {
                result = "Roboto Italic";
            } else if (val == FontType.ROBOTO_LIGHT) {
                result = "Roboto Light";
            } else if (val == FontType.ROBOTO_MEDIUM) {
                result = "Roboto Medium";
            } else if (val == FontType.ROBOTO_REGULAR) {
                result = "Roboto Regular";
            } else if (val == FontType.ROBOTO_THIN) {
                result = "Roboto Thin";
            } else {
                // Unknown values fall back to Montserrat Medium
                result = getPrintFontTypeValue(FontType.MONTSERRAT_MEDIUM, context);
            }
        }
        return result;
    }

    public static String getPrintTextAlignTypeToString(int val, Context context) {
        // result stays null only when context is null; every other input yields a label, unknown
        // values the left-aligned one.
        String result = null;
        if (context != null) {
            if (val == PrintAlignType.LEFT) {
                result = context.getString(R.string.print_text_aligning_left);
            } else if (val == PrintAlignType.CENTER) {
                result = context.getString(R.string.print_text_aligning_center);
            } else if (val == PrintAlignType.RIGHT) {
                result = context.getString(R.string.print_text_aligning_right);
            } else {
                result = context.getString(R.string.print_text_aligning_left);
            }
        }
        return result;
    }

    public static String getPrintTextCaseStyleTypeToString(int val, Context context) {
        String result = null;
        // Unknown values show the normal case label, in line with getPrintTextCaseStyleValue,
        // whose fallback is also NORMAL.
        if (context != null) {
            if (val == PrintTextCaseStyleType.NORMAL) {
                result = context.getString(R.string.print_text_case_normal);
            } else if (val == PrintTextCaseStyleType.UPPERCASE) {
                result = context.getString(R.string.print_text_case_uppercase);
            } else if (val == PrintTextCaseStyleType.LOWERCASE) {
                result = context.getString(R.string.print_text_case_lowercase);
            } else if (val == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER) {
                result = context.getString(R.string.print_text_case_every_word_first);
            } else {
                result = context.getString(R.string.print_text_case_normal);
            }
        }
        return result;
    }

    public static String getPrintTextFontTypeToString(int val, Context context) {
        String result = null;
        // Eight font types are named, the standard and custom monospace families in four styles
        // each; unknown values show the monospace normal label.
        if (context != null) {
            if (val == PrintTextFontType.MONOSPACE_NORMAL) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_normal);
            } else if (val == PrintTextFontType.MONOSPACE_ITALIC) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_italic);
            } else if (val == PrintTextFontType.MONOSPACE_BOLD) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_bold);
            } else if (val == PrintTextFontType.MONOSPACE_BOLD_ITALIC) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_bold_italic);
            } else if (val == PrintTextFontType.CUSTOM_MONOSPACE_NORMAL) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_normal);
            } else if (val == PrintTextFontType.CUSTOM_MONOSPACE_ITALIC) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_italic);
            } else if (val == PrintTextFontType.CUSTOM_MONOSPACE_BOLD) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_bold);
            } else if (val == PrintTextFontType.CUSTOM_MONOSPACE_BOLD_ITALIC) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_bold_italic);
            } else {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_normal);
            }
        }
        return result;
    }

    public static String getPrintMaxCharsPerLineStyleTypeToString(int val, Context context) {
        String result = null;
        if (context != null) {
            // A positive value selects the plural form for that count and fills the count into it,
            // e.g. 32 gives the plural-characters text for 32. Zero or a negative value shows the
            // not-set text instead.
            if (val > 0) {
                result = context.getResources().getQuantityString(R.plurals.plural_characters, val, val);
            } else {
                result = context.getString(R.string.dialog_print_text_max_characters_per_line_value_not_set);
            }
        }
        return result;
    }

    public static String getPrintMaxLinesToPrintToString(int val, Context context) {
        String result = null;
        if (context != null) {
            // Positive values use the plural-lines text for that count.
            if (val > 0) {
                result = context.getResources().getQuantityString(R.plurals.plural_lines, val, val);
            } else {
                // Zero or a negative value is shown as one line, not as a not-set text like the
                // characters method above, so 0 and 1 read the same.
                result = context.getResources().getQuantityString(R.plurals.plural_lines, 1, 1);
            }
        }
        return result;
    }

    public static String getPrintPrefixToString(String text, Context context) {
        String result = null;
        if (context != null) {
            // Non-null text is wrapped in double quotes, so an empty string shows as two quote
            // marks and trailing spaces stay between the quotes, e.g. "ab " becomes "\"ab \"";
            // null gives the no-text label instead.
            if (text != null) {
                result = "\"" + text + "\"";
            } else {
                result = context.getString(R.string.printer_no_text);
            }
        }
        return result;
    }

    public static String getPrintSuffixToString(String text, Context context) {
        String result = null;
        if (context != null) {
            // Same handling as the prefix method: quotes around any non-null text, the no-text
            // label for null.
            if (text != null) {
                result = "\"" + text + "\"";
            } else {
                result = context.getString(R.string.printer_no_text);
            }
        }
        return result;
    }

    public static String getPrintSizeTypeToString(int val, Context context) {
        // context is not used. The factor from getPrintSizeTypeToTextSize is formatted with two
        // decimals in the default locale and followed by "x": SIZE_1__25 gives "1.25x", or "1,25x"
        // under a locale with a decimal comma, and an unknown size gives "1.00x".
        return String.format(Locale.getDefault(), "%.2f", getPrintSizeTypeToTextSize(val)) + "x";
    }

    public static int getPrintSizeTypeToRowHeight(int val) {
        // From SIZE_0__75 up, each 0.25 step adds 10, so height = 30 + (factor - 1) x 40;
        // SIZE_2__50, for example, gives 30 + 1.5 x 40 = 90. The two smallest sizes break the
        // pattern: 10 for SIZE_0__50 and 5 for SIZE_0__25.
        int result = 20;
        if (val == PrintSizeType.SIZE_0__25) {
            result = 5;
        } else if (val == PrintSizeType.SIZE_0__50) {
            result = 10;
        } else if (val == PrintSizeType.SIZE_0__75) {
            result = 20;
        } else if (val == PrintSizeType.SIZE_1__00) {
            result = 30;
        } else if (val == PrintSizeType.SIZE_1__25) {
            result = 40;
        } else if (val == PrintSizeType.SIZE_1__50) {
            result = 50;
        } else if (val == PrintSizeType.SIZE_1__75) {
            result = 60;
        } else if (val == PrintSizeType.SIZE_2__00) {
            result = 70;
        } else if (val == PrintSizeType.SIZE_2__25) {
            result = 80;
        } else if (val == PrintSizeType.SIZE_2__50) {
            result = 90;
        } else if (val == PrintSizeType.SIZE_2__75) {
            result = 100;
        } else if (val == PrintSizeType.SIZE_3__00) {
            result = 110;
        } else if (val == PrintSizeType.SIZE_3__25) {
            result = 120;
        } else if (val == PrintSizeType.SIZE_3__50) {
            result = 130;
        } else if (val == PrintSizeType.SIZE_3__75) {
            result = 140;
        } else if (val == PrintSizeType.SIZE_4__00) {
            result = 150;
        } else if (val == PrintSizeType.SIZE_4__25) {
            result = 160;
        } else if (val == PrintSizeType.SIZE_4__50) {
            result = 170;
        } else if (val == PrintSizeType.SIZE_4__75) {
            result = 180;
        } else if (val == PrintSizeType.SIZE_5__00) {
            result = 190;
        } else if (val == PrintSizeType.SIZE_5__25) {
            result = 200;
        } else if (val == PrintSizeType.SIZE_5__50) {
            result = 210;
        } else if (val == PrintSizeType.SIZE_5__75) {
            result = 220;
        } else if (val == PrintSizeType.SIZE_6__00) {
            result = 230;
        } else if (val == PrintSizeType.SIZE_6__25) {
            result = 240;
        } else if (val == PrintSizeType.SIZE_6__50) {
            result = 250;
        } else if (val == PrintSizeType.SIZE_6__75) {
            result = 260;
        } else if (val == PrintSizeType.SIZE_7__00) {
            result = 270;
        } else if (val == PrintSizeType.SIZE_7__25) {
            result = 280;
        } else if (val == PrintSizeType.SIZE_7__50) {
            result = 290;
        } else if (val == PrintSizeType.SIZE_7__75) {
            result = 300;
        } else if (val == PrintSizeType.SIZE_8__00) {
            result = 310;
        } else if (val == PrintSizeType.SIZE_8__25) {
            result = 320;
        } else if (val == PrintSizeType.SIZE_8__50) {
            result = 330;
        } else if (val == PrintSizeType.SIZE_8__75) {
            result = 340;
        } else if (val == PrintSizeType.SIZE_9__00) {
            result = 350;
        } else if (val == PrintSizeType.SIZE_9__25) {
            result = 360;
        } else if (val == PrintSizeType.SIZE_9__50) {
            result = 370;
        } else if (val == PrintSizeType.SIZE_9__75) {
            result = 380;
        } else if (val == PrintSizeType.SIZE_10__00) {
            result = 390;
        } else {
            // Unknown sizes recurse once with SIZE_1__00 and get 30; every branch assigns result,
            // so the initial 20 is never returned.
            result = getPrintSizeTypeToRowHeight(PrintSizeType.SIZE_1__00);
        }
        return result;
    }

    public static String getPrinterSettingCheckboxTypeText(Context context, int type) {
        // Both a null context and an unknown type return "", so an empty result does not tell the
        // two apart.
        String text = "";
        if (context == null) {
            return text;
        }
        if (type == PrinterSettingCheckboxType.CHECKBOX_AUTOPRINT) {
            text = context.getString(R.string.printer_setting_type_checkbox_autoprint);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_ENABLED) {
            text = context.getString(R.string.printer_setting_type_checkbox_enabled);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_OPEN_CASH_DRAWER) {
            text = context.getString(R.string.printer_setting_type_checkbox_open_cash_drawer);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_PRINT_TAXES) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_taxes);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_ADD_SNAPSCAN_QR_CODE) {
            text = context.getString(R.string.printer_setting_type_add_snapscan_qr_code);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_ADD_ZAPPER_QR_CODE) {
            text = context.getString(R.string.printer_setting_type_add_zapper_qr_code);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_ADD_EET_UCTENKOVKA_QR_CODE) {
            text = context.getString(R.string.printer_setting_type_add_eet_uctenkovka_qr_code);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_PRINT_FISCAL_RECEIPTS) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_fiscal_receipts);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_PRINT_LOGO) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_AUTOCUTTING_PAPER) {
            text = context.getString(R.string.printer_setting_type_checkbox_autocutting_paper);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_REMOVE_ACCENTS) {
            text = context.getString(R.string.printer_setting_type_checkbox_remove_accents);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_APPLY_ENCODING) {
            text = context.getString(R.string.printer_setting_type_checkbox_special_encoding);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_APPLY_CODE_TABLE) {
            text = context.getString(R.string.printer_setting_type_checkbox_code_table);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_ADD_CURRENCY_SYMBOL) {
            text = context.getString(R.string.printer_setting_type_add_currency_symbol);
        } else if (type == PrinterSettingCheckboxType.SETTING_PRINTER_LANGUAGE) {
            // The SETTING_ entries share this type space with the CHECKBOX_ ones and are matched
            // in the same chain; if a SETTING_ value equalled a CHECKBOX_ value the earlier branch
            // would decide the text.
            text = context.getString(R.string.printer_setting_type_printer_language);
        } else if (type == PrinterSettingCheckboxType.SETTING_SPEED_OF_PRINTING) {
            text = context.getString(R.string.settings_label_printer_speed_of_printing);
        } else if (type == PrinterSettingCheckboxType.SETTING_TEXT_LANGUAGE) {
            text = context.getString(R.string.printer_setting_type_printer_text_language);
        } else if (type == PrinterSettingCheckboxType.SETTING_PRINT_ITEMS_WITH_KITCHEN_HIDE_TAG) {
            text = context.getString(R.string.printer_setting_print_items_with_kitchen_hide_tag);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_ADD_QR_CODE_WITH_CUSTOM_TEXT) {
            text = context.getString(R.string.printer_setting_type_add_custom_qr_code);
        } else if (type == PrinterSettingCheckboxType.CHECKBOX_PRINT_ITEM_PRICES_WITHOUT_VAT) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_item_prices_without_vat);
        } else if (type == PrinterSettingCheckboxType.SETTING_STAR_PAPER_SIZE) {
            text = context.getString(R.string.printer_setting_printer_paper_size_title);
        } else if (type == PrinterSettingCheckboxType.SETTING_STAR_PRINT_AS) {
            text = context.getString(R.string.printer_setting_output_title);
        } else if (type == PrinterSettingCheckboxType.SETTING_STAR_TEXT_SIZE_ON_IMAGE) {
            text = context.getString(R.string.printer_setting_printer_star_text_size_on_image);
        } else if (type == PrinterSettingCheckboxType.SETTING_INSERT_BLANK_LINES_AFTER_ITEM) {
            text = context.getString(R.string.printer_setting_insert_blank_lines_after_item);
        } else if (type == PrinterSettingCheckboxType.SETTING_PRINT_SEPARATORS) {
            text = context.getString(R.string.printer_setting_print_separators);
        } else if (type == PrinterSettingCheckboxType.SETTING_MAX_LINES_FOR_PRINTING_ITEM) {
            text = context.getString(R.string.printer_setting_max_lines_for_printing_item);
        } else if (type == PrinterSettingCheckboxType.SETTING_LABEL_PRINTER_OFFSET_ON_THE_X_AXIS) {
            // The label printer offsets, maximum width and programming language read
            // settings_label_printer_ strings rather than printer_setting_ ones.
            text = context.getString(R.string.settings_label_printer_offset_origin_x);
        } else if (type == PrinterSettingCheckboxType.SETTING_LABEL_PRINTER_OFFSET_ON_THE_Y_AXIS) {
            text = context.getString(R.string.settings_label_printer_offset_origin_y);
        } else if (type == PrinterSettingCheckboxType.SETTING_LABEL_PRINTER_MAXIMUM_LABEL_IN_PIXELS) {
            text = context.getString(R.string.settings_label_printer_max_width_px);
        } else if (type == PrinterSettingCheckboxType.SETTING_LABEL_PRINTER_PROGRAMMING_LANGUAGE) {
            text = context.getString(R.string.settings_label_printer_programming_language);
        } else if (type == PrinterSettingCheckboxType.SETTING_OPEN_CASH_DRAWER_FOR_CASH_PAYMENT_TYPE) {
            text = context.getString(R.string.settings_open_cash_drawer_cash_payment_type);
        } else if (type == PrinterSettingCheckboxType.SETTING_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG_ONLY_FOR_KITCHEN_RECEIPTS) {
            text = context.getString(R.string.settings_hide_kds_kitchen_hide_only_kitchen_receipts);
        } else if (type == PrinterSettingCheckboxType.SETTING_PRINT_LOGO_FOR_RECEIPTS) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo_for_receipts);
        } else if (type == PrinterSettingCheckboxType.SETTING_PRINT_LOGO_FOR_KITCHEN_RECEIPTS) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo_for_kitchen_receipts);
        } else if (type == PrinterSettingCheckboxType.SETTING_PRINT_LOGO_FOR_LABELS) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo_for_labels);
        }
        return text;
    }

    public static ArrayList<SpinnerPrinterVendor> getPrinterReceiptVendorsAsArrayList(Context context) {
        // A null context returns an empty list, not null. Four brand types that
        // getBrandTypeToString can name appear neither in this list nor in the label list below.
        ArrayList<SpinnerPrinterVendor> list = new ArrayList<>();
        if (context != null) {
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.AURES));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.EPSON));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.USB));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.ATOL));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.MIRIVO));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.STAR));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.BIXOLON));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.SEIKO));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.CITIZEN));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.CASHINO));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.XPRINTER));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.BLUETOOTH));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.ESCPOS));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.HOIN));
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.ZJIANG));
        }
        return list;
    }

    public static ArrayList<SpinnerPrinterVendor> getPrinterLabelVendorsAsArrayList(Context context) {
        ArrayList<SpinnerPrinterVendor> list = new ArrayList<>();
        if (context != null) {
            // The label vendor list has a single entry and is likewise empty for a null context.
            list.add(new SpinnerPrinterVendor(context, PrinterBrandType.ZEBRA));
        }
        return list;
    }

    public static String getBrandTypeToString(Context context, int brandType) {
        // A null context and an unknown brand both give "", while getVendorTypeNameAsString below
        // answers "---" for an unknown type and reads printer_vendor_type_ strings instead of
        // these brand_type strings.
        if (context == null) {
            return "";
        }
        if (brandType == PrinterBrandType.AURES) {
            return context.getString(R.string.printer_setting_type_brand_type_aures);
        } else if (brandType == PrinterBrandType.EPSON) {
            return context.getString(R.string.printer_setting_type_brand_type_epson);
        } else if (brandType == PrinterBrandType.USB) {
            return context.getString(R.string.printer_setting_type_brand_type_usb);
        } else if (brandType == PrinterBrandType.BLUETOOTH) {
            return context.getString(R.string.printer_setting_type_brand_type_bluetooth);
        } else if (brandType == PrinterBrandType.ESCPOS) {
            return context.getString(R.string.printer_setting_type_brand_type_escpos);
        } else if (brandType == PrinterBrandType.ATOL) {
            return context.getString(R.string.printer_setting_type_brand_type_atol);
        } else if (brandType == PrinterBrandType.MIRIVO) {
            return context.getString(R.string.printer_setting_type_brand_type_mirivo);
        } else if (brandType == PrinterBrandType.ZEBRA) {
            return context.getString(R.string.printer_setting_type_brand_type_zebra);
        } else if (brandType == PrinterBrandType.STAR) {
            return context.getString(R.string.printer_setting_type_brand_type_star);
        } else if (brandType == PrinterBrandType.BIXOLON) {
            return context.getString(R.string.printer_setting_type_brand_type_bixolon);
        } else if (brandType == PrinterBrandType.BROTHER) {
            return context.getString(R.string.printer_setting_type_brand_type_brother);
        } else if (brandType == PrinterBrandType.HONEYWELL) {
            return context.getString(R.string.printer_setting_type_brand_type_honeywell);
        } else if (brandType == PrinterBrandType.SEIKO) {
            return context.getString(R.string.printer_setting_type_brand_type_seiko);
        } else if (brandType == PrinterBrandType.CITIZEN) {
            return context.getString(R.string.printer_setting_type_brand_type_citizen);
        } else if (brandType == PrinterBrandType.CASHINO) {
            return context.getString(R.string.printer_setting_type_brand_type_cashino);
        } else if (brandType == PrinterBrandType.XPRINTER) {
            return context.getString(R.string.printer_setting_type_brand_type_xprinter);
        } else if (brandType == PrinterBrandType.HOIN) {
            return context.getString(R.string.printer_setting_type_brand_type_hoin);
        } else if (brandType == PrinterBrandType.ZJIANG) {
            return context.getString(R.string.printer_setting_type_brand_type_zjiang);
        } else if (brandType == PrinterBrandType.DATALOGIC) {
            return context.getString(R.string.printer_setting_type_brand_type_datalogic);
        } else if (brandType == PrinterBrandType.SYMBOL_TECHNOLOGIES) {
            return context.getString(R.string.printer_setting_type_brand_type_symbol_technologies);
        }
        return "";
    }
    public static String getPrinterConnectionTypeToString(Context context, int typeConnection) {
        if (context == null) {
            return "";
        }
        // Five connection types are named; anything else returns "", the same as a null context.
        if (typeConnection == PrinterConnectionType.WIFI) {
            return context.getString(R.string.printer_connection_type_wifi);
        } else if (typeConnection == PrinterConnectionType.BLUETOOTH) {
            return context.getString(R.string.printer_connection_type_bluetooth);
        } else if (typeConnection == PrinterConnectionType.USB) {
            return context.getString(R.string.printer_connection_type_usb);
        } else if (typeConnection == PrinterConnectionType.COM_PORT) {
            return context.getString(R.string.printer_connection_type_com_port);
        } else if (typeConnection == PrinterConnectionType.LAN) {
            return context.getString(R.string.printer_connection_type_lan);
        }
        return "";
    }

    public static String getPrinterStarPaperSizeTypeToString(Context context, int typeStarPaperSize) {
        if (context == null) {
            return "";
        }
        if (typeStarPaperSize == PrinterStarPaperSizeType.SIZE_2) {
            // Each size is written as inches followed by a dot width in brackets with the
            // translated dot label; only that label comes from resources, the numbers are
            // literals. Unknown sizes give "".
            return "2\" (" + 384 + " " + context.getString(R.string.settings_print_size_dot) + ")";
        } else if (typeStarPaperSize == PrinterStarPaperSizeType.SIZE_3) {
            return "3\" (" + 576 + " " + context.getString(R.string.settings_print_size_dot) + ")";
        } else if (typeStarPaperSize == PrinterStarPaperSizeType.SIZE_4) {
            return "4\" (" + 832 + " " + context.getString(R.string.settings_print_size_dot) + ")";
        }
        return "";
    }
    public static String getPrinterStarOutputTypeToString(Context context, int typeStarOutput) {
        if (context == null) {
            return "";
        }
        if (typeStarOutput == PrinterStarOutputType.TEXT) {
            // Three output types are named; anything else returns "".
            return context.getString(R.string.printer_setting_output_type_text);
        } else if (typeStarOutput == PrinterStarOutputType.IMAGE) {
            return context.getString(R.string.printer_setting_output_type_image);
        } else if (typeStarOutput == PrinterStarOutputType.TSP_100) {
            return context.getString(R.string.printer_setting_output_type_tsp_100);
        }
        return "";
    }

    /**
     * Needs no context. Returns null for an unknown id, unlike the context-based getters above,
     * which return an empty string, so callers must check for null. MIRIVO and CASIO each have two
     * ids that map to one name. If two constants hold the same id, the earlier branch wins, so
     * branch order decides the name.
     */
    public static String getVendorNameByUsbVendorId(int usbVendorId) {
        // Names are uppercase literals, not resources, so they read the same in every language;
        // vendor starts at null and is replaced only on a match.
        String vendor = null;
        if (CommonConstantsPrinters.USB_VENDOR_ID_POSIFLEX == usbVendorId) {
            vendor = "POSIFLEX";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_ATOL == usbVendorId) {
            vendor = "ATOL";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V1 == usbVendorId) {
            vendor = "MIRIVO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V2 == usbVendorId) {
            vendor = "MIRIVO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_EPSON == usbVendorId) {
            vendor = "EPSON";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_ZEBRA == usbVendorId) {
            vendor = "ZEBRA";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_STAR == usbVendorId) {
            vendor = "STAR";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_AURES == usbVendorId) {
            vendor = "AURES";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_BROTHER == usbVendorId) {
            vendor = "BROTHER";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V1 == usbVendorId) {
            vendor = "CASIO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V2 == usbVendorId) {
            vendor = "CASIO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CITIZEN == usbVendorId) {
            vendor = "CITIZEN";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_DATAMAX == usbVendorId) {
            vendor = "DATAMAX";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_DYMO == usbVendorId) {
            vendor = "DYMO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL == usbVendorId) {
            vendor = "HONEYWELL";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_INTERMEC == usbVendorId) {
            vendor = "INTERMEC";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_PRINTRONIX == usbVendorId) {
            vendor = "PRINTRONIX";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_SAM4S == usbVendorId) {
            vendor = "SAM4S";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_SEIKO_INSTRUMENTS == usbVendorId) {
            vendor = "SEIKO INSTRUMENTS";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_STAR_MICRONICS == usbVendorId) {
            vendor = "STAR MICRONICS";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_TOSHIBA == usbVendorId) {
            vendor = "TOSHIBA";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_TSC == usbVendorId) {
            vendor = "TSC";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_BIXOLON == usbVendorId) {
            vendor = "BIXOLON";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CASHINO == usbVendorId) {
            vendor = "CASHINO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_XPRINTER == usbVendorId) {
            vendor = "XPRINTER";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_PHILLIPS == usbVendorId) {
            vendor = "PHILLIPS";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_WINBOND == usbVendorId) {
            vendor = "WINBOND";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_DATALOGIC == usbVendorId) {
            vendor = "DATALOGIC";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_SYMBOL_TECHNOLOGIES == usbVendorId) {
            vendor = "SYMBOL TECHNOLOGIES";
        }
        return vendor;
    }

    public static String getVendorTypeNameAsString(Context context, int vendorType) {
        if (context == null) {
            return "";
        }
        // Same brand constants as getBrandTypeToString but in a different branch order and with
        // printer_vendor_type_ strings.
        if (vendorType == PrinterBrandType.AURES) {
            return context.getString(R.string.printer_vendor_type_aures);
        } else if (vendorType == PrinterBrandType.EPSON) {
            return context.getString(R.string.printer_vendor_type_epson);
        } else if (vendorType == PrinterBrandType.USB) {
            return context.getString(R.string.printer_vendor_type_usb);
        } else if (vendorType == PrinterBrandType.ATOL) {
            return context.getString(R.string.printer_vendor_type_atol);
        } else if (vendorType == PrinterBrandType.MIRIVO) {
            return context.getString(R.string.printer_vendor_type_mirivo);
        } else if (vendorType == PrinterBrandType.ZEBRA) {
            return context.getString(R.string.printer_vendor_type_zebra);
        } else if (vendorType == PrinterBrandType.STAR) {
            return context.getString(R.string.printer_vendor_type_star);
        } else if (vendorType == PrinterBrandType.BIXOLON) {
            return context.getString(R.string.printer_vendor_type_bixolon);
        } else if (vendorType == PrinterBrandType.BROTHER) {
            return context.getString(R.string.printer_vendor_type_brother);
        } else if (vendorType == PrinterBrandType.HONEYWELL) {
            return context.getString(R.string.printer_vendor_type_honeywell);
        } else if (vendorType == PrinterBrandType.SEIKO) {
            return context.getString(R.string.printer_vendor_type_seiko);
        } else if (vendorType == PrinterBrandType.CITIZEN) {
            return context.getString(R.string.printer_vendor_type_citizen);
        } else if (vendorType == PrinterBrandType.CASHINO) {
            return context.getString(R.string.printer_vendor_type_cashino);
        } else if (vendorType == PrinterBrandType.XPRINTER) {
            return context.getString(R.string.printer_vendor_type_xprinter);
        } else if (vendorType == PrinterBrandType.BLUETOOTH) {
            return context.getString(R.string.printer_vendor_type_bluetooth);
        } else if (vendorType == PrinterBrandType.ESCPOS) {
            return context.getString(R.string.printer_vendor_type_escpos);
        } else if (vendorType == PrinterBrandType.HOIN) {
            return context.getString(R.string.printer_vendor_type_hoin);
        } else if (vendorType == PrinterBrandType.ZJIANG) {
            return context.getString(R.string.printer_vendor_type_zjiang);
        } else if (vendorType == PrinterBrandType.DATALOGIC) {
            return context.getString(R.string.printer_vendor_type_datalogic);
        } else if (vendorType == PrinterBrandType.SYMBOL_TECHNOLOGIES) {
            return context.getString(R.string.printer_vendor_type_symbol_technologies);
        }

        // The "---" fallback is a literal; a null context still returns "" above.
        return "---";
    }

    public static ArrayList<SpinnerPrinterSeries> getStarPrinterSeriesAsArrayList(Context context) {
        ArrayList<SpinnerPrinterSeries> result = new ArrayList<>();

        if (context != null) {
            // The first argument counts 0 to 21 in add order, the second is a series id, and the
            // two text arguments are the same string. Entries 14 to 18 pass the literals 14 to 18
            // as their id instead of a constant, so for those the id equals the count. A null
            // context gives an empty list.
            result.add(new SpinnerPrinterSeries(0, StarConstants.MPOP, "mPOP", "mPOP"));
            result.add(new SpinnerPrinterSeries(1, StarConstants.FVP10, "FVP10", "FVP10"));
            result.add(new SpinnerPrinterSeries(2, StarConstants.TSP100, "TSP100", "TSP100"));
            result.add(new SpinnerPrinterSeries(3, StarConstants.TSP650II, "TSP650II", "TSP650II"));
            result.add(new SpinnerPrinterSeries(4, StarConstants.TSP700II, "TSP700II", "TSP700II"));
            result.add(new SpinnerPrinterSeries(5, StarConstants.TSP800II, "TSP800II", "TSP800II"));
            result.add(new SpinnerPrinterSeries(6, StarConstants.SP700, "SP700", "SP700"));
            result.add(new SpinnerPrinterSeries(7, StarConstants.SM_S210I, "SM-S210i", "SM-S210i"));
            result.add(new SpinnerPrinterSeries(8, StarConstants.SM_S220I, "SM-S220i", "SM-S220i"));
            result.add(new SpinnerPrinterSeries(9, StarConstants.SM_S230I, "SM-S230i", "SM-S230i"));
            result.add(new SpinnerPrinterSeries(10, StarConstants.SM_T300I_T300, "SM-T300i/T300", "SM-T300i/T300"));
            result.add(new SpinnerPrinterSeries(11, StarConstants.SM_T400I, "SM-T400i", "SM-T400i"));
            result.add(new SpinnerPrinterSeries(12, StarConstants.SM_L200, "SM-L200", "SM-L200"));
            result.add(new SpinnerPrinterSeries(13, StarConstants.BSC10, "BSC10", "BSC10"));
            result.add(new SpinnerPrinterSeries(14, 14, "SM-S210i StarPRNT", "SM-S210i StarPRNT"));
            result.add(new SpinnerPrinterSeries(15, 15, "SM-S220i StarPRNT", "SM-S220i StarPRNT"));
            result.add(new SpinnerPrinterSeries(16, 16, "SM-S230i StarPRNT", "SM-S230i StarPRNT"));
            result.add(new SpinnerPrinterSeries(17, 17, "SM-T300i StarPRNT", "SM-T300i StarPRNT"));
            result.add(new SpinnerPrinterSeries(18, 18, "SM-T400i StarPRNT", "SM-T400i StarPRNT"));
            result.add(new SpinnerPrinterSeries(19, StarConstants.SM_L300, "SM-L300", "SM-L300"));
            result.add(new SpinnerPrinterSeries(20, StarConstants.MC_PRINT2, "mC-Print2", "mC-Print2"));
            result.add(new SpinnerPrinterSeries(21, StarConstants.MC_PRINT3, "mC-Print3", "mC-Print3"));
        }

        return result;
    }

    public static String getSearchOrderChangeToString(int type, Context context) {
        if (context != null) {
            // Unknown change types show the no-selection text, matching getSearchOrderChangeAsName
            // and getSearchOrderChangeUrlKey, which also default to NO_SELECTED; a null context
            // gives null.
            if (type == SearchOrderChange.NO_SELECTED) {
                return context.getString(R.string.search_order_change_no_selected);
            } else if (SearchOrderChange.ALL_CHANGES == type) {
                return context.getString(R.string.search_order_change_all_changes);
            } else if (SearchOrderChange.PAYMENT_TYPE == type) {
                return context.getString(R.string.search_order_change_payment_type);
            } else if (SearchOrderChange.PRICE_CHANGED == type) {
                return context.getString(R.string.search_order_change_price_changed);
            } else if (SearchOrderChange.DISCOUNT_CHANGED == type) {
                return context.getString(R.string.search_order_change_discount_changed);
            } else if (SearchOrderChange.DELIVERY_FEE_CHANGED == type) {
                return context.getString(R.string.search_order_change_delivery_fee_changed);
            } else if (SearchOrderChange.ORDER_TYPE == type) {
                return context.getString(R.string.search_order_change_order_type);
            } else if (SearchOrderChange.ITEMS_CHANGED == type) {
                return context.getString(R.string.search_order_change_items_changed);
            } else {
                return context.getString(R.string.search_order_change_no_selected);
            }
        }

        return null;
    }

    public static char getNumberSeparatorTypeForGroupingAsChar(int type) {
        // Grouping defaults to a space for unknown types and the decimal variant to a comma.
        // Example: DOT gives '.' from both; an unknown type gives ' ' here and ',' from the
        // decimal variant.
        return getNumberSeparatorTypeAsChar(type, ' ');
    }

    public static char getNumberSeparatorTypeForDecimalAsChar(int type) {
        // Both wrappers only supply the default; the matching itself happens in
        // getNumberSeparatorTypeAsChar near the end of the class.
        return getNumberSeparatorTypeAsChar(type, ',');
    }

    public static String getNumberSeparatorTypeAsString(Context context, int type) {
        if (context == null) {
            return "";
        }
        // Unknown types show the comma label, independent of the default char that
        // getNumberSeparatorTypeAsChar receives for them.
        if (type == NumberSeparatorType.COMMA) {
            return context.getString(R.string.settings_number_formatter_separator_comma);
        } else if (type == NumberSeparatorType.DOT) {
            return context.getString(R.string.settings_number_formatter_separator_dot);
        } else if (type == NumberSeparatorType.WITHOUT_SEPARATOR) {
            // WITHOUT_SEPARATOR has its own label here, although getNumberSeparatorTypeAsChar
            // returns a space for it, the same char as SPACE.
            return context.getString(R.string.settings_number_formatter_separator_without_space);
        } else if (type == NumberSeparatorType.DASH) {
            return context.getString(R.string.settings_number_formatter_separator_dash);
        } else if (type == NumberSeparatorType.UNDERSCORE) {
            return context.getString(R.string.settings_number_formatter_separator_underscore);
        } else if (type == NumberSeparatorType.SPACE) {
            return context.getString(R.string.settings_number_formatter_separator_space);
        }

        return context.getString(R.string.settings_number_formatter_separator_comma);
    }

    public static int getCurrencyPlacementType(String currencyPlacement) {
        // Matching ignores case, so "BEFORE" and "After" both match; surrounding spaces are not
        // trimmed, so " after" gives UNKNOWN, as does any other word.
        if (!CommonStringUtils.isEmpty(currencyPlacement)) {
            if (currencyPlacement.equalsIgnoreCase("before")) {
                return CurrencyPlacement.BEFORE;
            } else if (currencyPlacement.equalsIgnoreCase("after")) {
                return CurrencyPlacement.AFTER;
            }
        }

        return CurrencyPlacement.UNKNOWN;
    }

    @StringRes
    public static int getTextIdForComponentType(int componentType) {
        // Three debugger components are named; any other value returns 0 despite the @StringRes
        // annotation, so test for 0 before passing the result to getString.
        if (componentType == DebuggerComponentType.DB_VIEWER) {
            return R.string.component_type_db_viewer;
        } else if (componentType == DebuggerComponentType.SHARED_PREFERENCES_VIEWER) {
            return R.string.component_type_shared_preferences_viewer;
        } else if (componentType == DebuggerComponentType.REST_CLIENT) {
            return R.string.component_type_rest_client;
        }

        return 0;
    }

    @ColorRes
    public static int getTextColorFromResponseCode(int responseCode) {
        // 100 to 199 gives yellow, 200 to 299 green, and everything else red, including codes
        // below 100 and negative ones. Example: 204 gives green, 302 red, 0 red; the last two
        // branches return the same color.
        if (responseCode >= 100 && responseCode < 200) { // informational
            return R.color.identity_yellow;
        } else if (responseCode >= 200 && responseCode < 300) { // success
            return R.color.identity_green;
        } else if (responseCode >= 300) { // redirection and errors
            return R.color.identity_red;
        } else {
            return R.color.identity_red;
        }
    }

    public static String getSettingsMenuOptionTypeToString(int type, Context context) {
        if (context != null) {
            // SERVER_SETTINGS_SYNCHRONIZE reads the shared action string rather than a
            // settings_option_popup_ one; unknown types show the enable text, and a null context
            // gives null.
            if (type == SettingsMenuOption.SERVER_SETTINGS_ENABLE) {
                return context.getString(R.string.settings_option_popup_server_settings_enable);
            } else if (type == SettingsMenuOption.SERVER_SETTINGS_DISABLE) {
                return context.getString(R.string.settings_option_popup_server_settings_disable);
            } else if (type == SettingsMenuOption.SERVER_SETTINGS_UPLOAD) {
                return context.getString(R.string.settings_option_popup_server_settings_upload);
            } else if (type == SettingsMenuOption.SERVER_SETTINGS_DELETE) {
                return context.getString(R.string.settings_option_popup_server_settings_delete);
            } else if (type == SettingsMenuOption.SERVER_SETTINGS_SYNCHRONIZE) {
                return context.getString(R.string.action_synchronize_settings);
            } else {
                return context.getString(R.string.settings_option_popup_server_settings_enable);
            }
        }

        return null;
    }

    public static String getItemTypeToString(int itemType, Context context) {
        if (context != null) {
            // Eight item types are named; an unknown type gives "" while a null context gives
            // null, so the two cases can be told apart.
            if (itemType == ItemType.MEAL) {
                return context.getString(R.string.base_item_type_meal);
            } else if (itemType == ItemType.DEAL) {
                return context.getString(R.string.base_item_type_deal);
            } else if (itemType == ItemType.PIZZA) {
                return context.getString(R.string.base_item_type_pizza);
            } else if (itemType == ItemType.PIZZA_DEAL) {
                return context.getString(R.string.base_item_type_pizza_deal);
            } else if (itemType == ItemType.OPEN_FOOD) {
                return context.getString(R.string.base_item_type_open_food);
            } else if (itemType == ItemType.ADDITION) {
                return context.getString(R.string.base_item_type_addition);
            } else if (itemType == ItemType.INGREDIENT) {
                return context.getString(R.string.base_item_type_ingredient);
            } else if (itemType == ItemType.CATEGORY) {
                return context.getString(R.string.base_item_type_category);
            }

            return "";
        }

        return null;
    }

    // Maps java.util.Calendar days to 1 (Monday) .. 7 (Sunday)
    public static int convertCalendarDayToEnum(int dayOfWeek) {
        // Calendar numbers its days from SUNDAY = 1 to SATURDAY = 7, so each constant is matched
        // by name rather than shifted by arithmetic; any value outside those seven gives UNKNOWN.
        if (dayOfWeek == Calendar.MONDAY) {
            return DayOfWeek.MONDAY;
        } else if (dayOfWeek == Calendar.TUESDAY) {
            return DayOfWeek.TUESDAY;
        } else if (dayOfWeek == Calendar.WEDNESDAY) {
            return DayOfWeek.WEDNESDAY;
        } else if (dayOfWeek == Calendar.THURSDAY) {
            return DayOfWeek.THURSDAY;
        } else if (dayOfWeek == Calendar.FRIDAY) {
            return DayOfWeek.FRIDAY;
        } else if (dayOfWeek == Calendar.SATURDAY) {
            return DayOfWeek.SATURDAY;
        } else if (dayOfWeek == Calendar.SUNDAY) {
            return DayOfWeek.SUNDAY;
        }

        return DayOfWeek.UNKNOWN;
    }

    public static int convertDayOfWeekToEnum(int dayOfWeek) {
        // Takes a 1-based, Monday-first number, unlike the Calendar variant above; passing
        // Calendar.SUNDAY, which is 1, would give MONDAY. Values outside 1 to 7 give UNKNOWN.
        if (dayOfWeek == 1) {
            return DayOfWeek.MONDAY;
        } else if (dayOfWeek == 2) {
            return DayOfWeek.TUESDAY;
        } else if (dayOfWeek == 3) {
            return DayOfWeek.WEDNESDAY;
        } else if (dayOfWeek == 4) {
            return DayOfWeek.THURSDAY;
        } else if (dayOfWeek == 5) {
            return DayOfWeek.FRIDAY;
        } else if (dayOfWeek == 6) {
            return DayOfWeek.SATURDAY;
        } else if (dayOfWeek == 7) {
            return DayOfWeek.SUNDAY;
        }

        return DayOfWeek.UNKNOWN;
    }

    public static int getApiResponseType(int responseCode) {
        // Returns the input unchanged when it equals one of the listed HTTP constants and -1
        // otherwise, so it works as a membership test. The non-HTTP constants such as
        // GENERAL_ERROR are not listed and give -1, although getApiResponseText has titles for
        // them.
        if (responseCode == ApiResponseType.CONTINUE) {
            return ApiResponseType.CONTINUE;
        } else if (responseCode == ApiResponseType.SWITCHING_PROTOCOL) {
            return ApiResponseType.SWITCHING_PROTOCOL;
        } else if (responseCode == ApiResponseType.PROCESSING) {
            return ApiResponseType.PROCESSING;
        } else if (responseCode == ApiResponseType.EARLY_HINTS) {
            return ApiResponseType.EARLY_HINTS;
        } else if (responseCode == ApiResponseType.OK) {
            return ApiResponseType.OK;
        } else if (responseCode == ApiResponseType.CREATED) {
            return ApiResponseType.CREATED;
        } else if (responseCode == ApiResponseType.ACCEPTED) {
            return ApiResponseType.ACCEPTED;
        } else if (responseCode == ApiResponseType.NON_AUTHORITATIVE_INFORMATION) {
            return ApiResponseType.NON_AUTHORITATIVE_INFORMATION;
        } else if (responseCode == ApiResponseType.NO_CONTENT) {
            return ApiResponseType.NO_CONTENT;
        } else if (responseCode == ApiResponseType.RESET_CONTENT) {
            return ApiResponseType.RESET_CONTENT;
        } else if (responseCode == ApiResponseType.PARTIAL_CONTENT) {
            return ApiResponseType.PARTIAL_CONTENT;
        } else if (responseCode == ApiResponseType.MULTI_STATUS) {
            return ApiResponseType.MULTI_STATUS;
        } else if (responseCode == ApiResponseType.ALREADY_REPORTED) {
            return ApiResponseType.ALREADY_REPORTED;
        } else if (responseCode == ApiResponseType.IM_USED_HTTP_DELTA_ENCODING) {
            return ApiResponseType.IM_USED_HTTP_DELTA_ENCODING;
        } else if (responseCode == ApiResponseType.MULTIPLE_CHOICE) {
            return ApiResponseType.MULTIPLE_CHOICE;
        } else if (responseCode == ApiResponseType.MOVED_PERMANENTLY) {
            return ApiResponseType.MOVED_PERMANENTLY;
        } else if (responseCode == ApiResponseType.FOUND) {
            return ApiResponseType.FOUND;
        } else if (responseCode == ApiResponseType.SEE_OTHER) {
            return ApiResponseType.SEE_OTHER;
        } else if (responseCode == ApiResponseType.NOT_MODIFIED) {
            return ApiResponseType.NOT_MODIFIED;
        } else if (responseCode == ApiResponseType.USE_PROXY) {
            return ApiResponseType.USE_PROXY;
        } else if (responseCode == ApiResponseType.UNUSED) {
            return ApiResponseType.UNUSED;
        } else if (responseCode == ApiResponseType.TEMPORARY_REDIRECT) {
            return ApiResponseType.TEMPORARY_REDIRECT;
        } else if (responseCode == ApiResponseType.PERMANENT_REDIRECT) {
            return ApiResponseType.PERMANENT_REDIRECT;
        } else if (responseCode == ApiResponseType.BAD_REQUEST) {
            return ApiResponseType.BAD_REQUEST;
        } else if (responseCode == ApiResponseType.UNAUTHORIZED) {
            return ApiResponseType.UNAUTHORIZED;
        } else if (responseCode == ApiResponseType.PAYMENT_REQUIRED) {
            return ApiResponseType.PAYMENT_REQUIRED;
        } else if (responseCode == ApiResponseType.FORBIDDEN) {
            return ApiResponseType.FORBIDDEN;
        } else if (responseCode == ApiResponseType.NOT_FOUND) {
            return ApiResponseType.NOT_FOUND;
        } else if (responseCode == ApiResponseType.METHOD_NOT_ALLOWED) {
            return ApiResponseType.METHOD_NOT_ALLOWED;
        } else if (responseCode == ApiResponseType.NOT_ACCEPTABLE) {
            return ApiResponseType.NOT_ACCEPTABLE;
        } else if (responseCode == ApiResponseType.PROXY_AUTHENTICATION_REQUIRED) {
            return ApiResponseType.PROXY_AUTHENTICATION_REQUIRED;
        } else if (responseCode == ApiResponseType.REQUEST_TIMEOUT) {
            return ApiResponseType.REQUEST_TIMEOUT;
        } else if (responseCode == ApiResponseType.CONFLICT) {
            return ApiResponseType.CONFLICT;
        } else if (responseCode == ApiResponseType.GONE) {
            return ApiResponseType.GONE;
        } else if (responseCode == ApiResponseType.LENGTH_REQUIRED) {
            return ApiResponseType.LENGTH_REQUIRED;
        } else if (responseCode == ApiResponseType.PRECONDITION_FAILED) {
            return ApiResponseType.PRECONDITION_FAILED;
        } else if (responseCode == ApiResponseType.PAYLOAD_TOO_LARGE) {
            return ApiResponseType.PAYLOAD_TOO_LARGE;
        } else if (responseCode == ApiResponseType.URI_TOO_LONG) {
            return ApiResponseType.URI_TOO_LONG;
        } else if (responseCode == ApiResponseType.UNSUPPORTED_MEDIA_TYPE) {
            return ApiResponseType.UNSUPPORTED_MEDIA_TYPE;
        } else if (responseCode == ApiResponseType.REQUESTED_RANGE_NOT_SATISFIABLE) {
            return ApiResponseType.REQUESTED_RANGE_NOT_SATISFIABLE;
        } else if (responseCode == ApiResponseType.EXPECTATION_FAILED) {
            return ApiResponseType.EXPECTATION_FAILED;
        } else if (responseCode == ApiResponseType.IM_A_TEAPOT) {
            return ApiResponseType.IM_A_TEAPOT;
        } else if (responseCode == ApiResponseType.MISDIRECTED_REQUEST) {
            return ApiResponseType.MISDIRECTED_REQUEST;
        } else if (responseCode == ApiResponseType.UNPROCESSABLE_ENTITY) {
            return ApiResponseType.UNPROCESSABLE_ENTITY;
        } else if (responseCode == ApiResponseType.LOCKED) {
            return ApiResponseType.LOCKED;
        } else if (responseCode == ApiResponseType.FAILED_DEPENDENCY) {
            return ApiResponseType.FAILED_DEPENDENCY;
        } else if (responseCode == ApiResponseType.TOO_EARLY) {
            return ApiResponseType.TOO_EARLY;
        } else if (responseCode == ApiResponseType.UPGRADE_REQUIRED) {
            return ApiResponseType.UPGRADE_REQUIRED;
        } else if (responseCode == ApiResponseType.PRECONDITION_REQUIRED) {
            return ApiResponseType.PRECONDITION_REQUIRED;
        } else if (responseCode == ApiResponseType.TOO_MANY_REQUESTS) {
            return ApiResponseType.TOO_MANY_REQUESTS;
        } else if (responseCode == ApiResponseType.REQUEST_HEADER_FIELDS_TOO_LARGE) {
            return ApiResponseType.REQUEST_HEADER_FIELDS_TOO_LARGE;
        } else if (responseCode == ApiResponseType.UNAVAILABLE_FOR_LEGAL_REASONS) {
            return ApiResponseType.UNAVAILABLE_FOR_LEGAL_REASONS;
        } else if (responseCode == ApiResponseType.INTERNAL_SERVER_ERROR) {
            return ApiResponseType.INTERNAL_SERVER_ERROR;
        } else if (responseCode == ApiResponseType.NOT_IMPLEMENTED) {
            return ApiResponseType.NOT_IMPLEMENTED;
        } else if (responseCode == ApiResponseType.BAD_GATEWAY) {
            return ApiResponseType.BAD_GATEWAY;
        } else if (responseCode == ApiResponseType.SERVICE_UNAVAILABLE) {
            return ApiResponseType.SERVICE_UNAVAILABLE;
        } else if (responseCode == ApiResponseType.GATEWAY_TIMEOUT) {
            return ApiResponseType.GATEWAY_TIMEOUT;
        } else if (responseCode == ApiResponseType.HTTP_VERSION_NOT_SUPPORTED) {
            return ApiResponseType.HTTP_VERSION_NOT_SUPPORTED;
        } else if (responseCode == ApiResponseType.VARIANT_ALSO_NEGOTIATES) {
            return ApiResponseType.VARIANT_ALSO_NEGOTIATES;
        } else if (responseCode == ApiResponseType.INSUFFICIENT_STORAGE) {
            return ApiResponseType.INSUFFICIENT_STORAGE;
        } else if (responseCode == ApiResponseType.LOOP_DETECTED) {
            return ApiResponseType.LOOP_DETECTED;
        } else if (responseCode == ApiResponseType.NOT_EXTENDED) {
            return ApiResponseType.NOT_EXTENDED;
        } else if (responseCode == ApiResponseType.NETWORK_AUTHENTICATION_REQUIRED) {
            return ApiResponseType.NETWORK_AUTHENTICATION_REQUIRED;
        }

        return -1;
    }

    public static String getAppLanguageValue(int language) {
        // Returns a language code with the region after an underscore, e.g. PORTUGUESE_BR gives
        // "pt_BR"; unknown ids give "en", matching the English defaults of the other language
        // methods.
        if (language == AppLanguage.ARABIC) {
            return "ar";
        } else if (language == AppLanguage.ENGLISH) {
            return "en";
        } else if (language == AppLanguage.ENGLISH_US) {
            return "en_US";
        } else if (language == AppLanguage.ENGLISH_GB) {
            return "en_GB";
        } else if (language == AppLanguage.CZECH) {
            return "cs";
        } else if (language == AppLanguage.GERMAN) {
            return "de";
        } else if (language == AppLanguage.SPAIN) {
            return "es";
        } else if (language == AppLanguage.SPAIN_US) {
            return "es_US";
        } else if (language == AppLanguage.SPAIN_MX) {
            return "es_MX";
        } else if (language == AppLanguage.SPAIN_ES) {
            return "es_ES";
        } else if (language == AppLanguage.FRENCH) {
            return "fr";
        } else if (language == AppLanguage.FRENCH_CA) {
            return "fr_CA";
        } else if (language == AppLanguage.FRENCH_FR) {
            return "fr_FR";
        } else if (language == AppLanguage.ITALIAN) {
            return "it";
        } else if (language == AppLanguage.SLOVAK) {
            return "sk";
        } else if (language == AppLanguage.BULGARIAN) {
            return "bg";
        } else if (language == AppLanguage.UKRAINIAN) {
            return "uk";
        } else if (language == AppLanguage.CROATIAN) {
            return "hr";
        } else if (language == AppLanguage.RUSSIAN) {
            return "ru";
        } else if (language == AppLanguage.PORTUGUESE) {
            return "pt";
        } else if (language == AppLanguage.PORTUGUESE_PT) {
            return "pt_PT";
        } else if (language == AppLanguage.PORTUGUESE_BR) {
            return "pt_BR";
        } else if (language == AppLanguage.HUNGARIAN) {
            return "hu";
        } else if (language == AppLanguage.DUTCH) {
            return "nl";
        }

        return "en";
    }

    public static String getAppLanguagesName(int language) {
        // Returns the constant name as plain text, not a resource, so it does not change with the
        // app language; unknown ids give "ENGLISH".
        if (language == AppLanguage.ARABIC) {
            return "ARABIC";
        } else if (language == AppLanguage.ENGLISH) {
            return "ENGLISH";
        } else if (language == AppLanguage.ENGLISH_US) {
            return "ENGLISH_US";
        } else if (language == AppLanguage.ENGLISH_GB) {
            return "ENGLISH_GB";
        } else if (language == AppLanguage.CZECH) {
            return "CZECH";
        } else if (language == AppLanguage.GERMAN) {
            return "GERMAN";
        } else if (language == AppLanguage.SPAIN) {
            return "SPAIN";
        } else if (language == AppLanguage.SPAIN_ES) {
            return "SPAIN_ES";
        } else if (language == AppLanguage.SPAIN_MX) {
            return "SPAIN_MX";
        } else if (language == AppLanguage.SPAIN_US) {
            return "SPAIN_US";
        } else if (language == AppLanguage.FRENCH) {
            return "FRENCH";
        } else if (language == AppLanguage.FRENCH_CA) {
            return "FRENCH_CA";
        } else if (language == AppLanguage.FRENCH_FR) {
            return "FRENCH_FR";
        } else if (language == AppLanguage.ITALIAN) {
            return "ITALIAN";
        } else if (language == AppLanguage.SLOVAK) {
            return "SLOVAK";
        } else if (language == AppLanguage.BULGARIAN) {
            return "BULGARIAN";
        } else if (language == AppLanguage.UKRAINIAN) {
            return "UKRAINIAN";
        } else if (language == AppLanguage.CROATIAN) {
            return "CROATIAN";
        } else if (language == AppLanguage.RUSSIAN) {
            return "RUSSIAN";
        } else if (language == AppLanguage.PORTUGUESE) {
            return "PORTUGUESE";
        } else if (language == AppLanguage.PORTUGUESE_PT) {
            return "PORTUGUESE_PT";
        } else if (language == AppLanguage.PORTUGUESE_BR) {
            return "PORTUGUESE_BR";
        } else if (language == AppLanguage.HUNGARIAN) {
            return "HUNGARIAN";
        } else if (language == AppLanguage.DUTCH) {
            return "DUTCH";
        }

        return "ENGLISH";
    }

    public static int getAppLanguagesType(int language) {
        // Returns a known language id unchanged and maps anything else to ENGLISH, so the result
        // is always one of the 24 ids tested here.
        if (language == AppLanguage.ARABIC) {
            return AppLanguage.ARABIC;
        } else if (language == AppLanguage.ENGLISH) {
            return AppLanguage.ENGLISH;
        } else if (language == AppLanguage.ENGLISH_US) {
            return AppLanguage.ENGLISH_US;
        } else if (language == AppLanguage.ENGLISH_GB) {
            return AppLanguage.ENGLISH_GB;
        } else if (language == AppLanguage.CZECH) {
            return AppLanguage.CZECH;
        } else if (language == AppLanguage.GERMAN) {
            return AppLanguage.GERMAN;
        } else if (language == AppLanguage.SPAIN) {
            return AppLanguage.SPAIN;
        } else if (language == AppLanguage.SPAIN_ES) {
            return AppLanguage.SPAIN_ES;
        } else if (language == AppLanguage.SPAIN_MX) {
            return AppLanguage.SPAIN_MX;
        } else if (language == AppLanguage.SPAIN_US) {
            return AppLanguage.SPAIN_US;
        } else if (language == AppLanguage.FRENCH) {
            return AppLanguage.FRENCH;
        } else if (language == AppLanguage.FRENCH_CA) {
            return AppLanguage.FRENCH_CA;
        } else if (language == AppLanguage.FRENCH_FR) {
            return AppLanguage.FRENCH_FR;
        } else if (language == AppLanguage.ITALIAN) {
            return AppLanguage.ITALIAN;
        } else if (language == AppLanguage.SLOVAK) {
            return AppLanguage.SLOVAK;
        } else if (language == AppLanguage.BULGARIAN) {
            return AppLanguage.BULGARIAN;
        } else if (language == AppLanguage.UKRAINIAN) {
            return AppLanguage.UKRAINIAN;
        } else if (language == AppLanguage.CROATIAN) {
            return AppLanguage.CROATIAN;
        } else if (language == AppLanguage.RUSSIAN) {
            return AppLanguage.RUSSIAN;
        } else if (language == AppLanguage.PORTUGUESE) {
            return AppLanguage.PORTUGUESE;
        } else if (language == AppLanguage.PORTUGUESE_PT) {
            return AppLanguage.PORTUGUESE_PT;
        } else if (language == AppLanguage.PORTUGUESE_BR) {
            return AppLanguage.PORTUGUESE_BR;
        } else if (language == AppLanguage.HUNGARIAN) {
            return AppLanguage.HUNGARIAN;
        } else if (language == AppLanguage.DUTCH) {
            return AppLanguage.DUTCH;
        }

        return AppLanguage.ENGLISH;
    }

    public static int getAppTextSize(int textSize) {
        // Returns a known size unchanged and maps anything else to DEFAULT, so the result is
        // always one of the 12 sizes getAppTextSizeText can label.
        if (textSize == AppTextSizeType.SIZE_0__25) {
            return AppTextSizeType.SIZE_0__25;
        } else if (textSize == AppTextSizeType.SIZE_0__50) {
            return AppTextSizeType.SIZE_0__50;
        } else if (textSize == AppTextSizeType.SIZE_0__75) {
            return AppTextSizeType.SIZE_0__75;
        } else if (textSize == AppTextSizeType.DEFAULT) {
            return AppTextSizeType.DEFAULT;
        } else if (textSize == AppTextSizeType.SIZE_1__25) {
            return AppTextSizeType.SIZE_1__25;
        } else if (textSize == AppTextSizeType.SIZE_1__50) {
            return AppTextSizeType.SIZE_1__50;
        } else if (textSize == AppTextSizeType.SIZE_1__75) {
            return AppTextSizeType.SIZE_1__75;
        } else if (textSize == AppTextSizeType.SIZE_2__00) {
            return AppTextSizeType.SIZE_2__00;
        } else if (textSize == AppTextSizeType.SIZE_2__25) {
            return AppTextSizeType.SIZE_2__25;
        } else if (textSize == AppTextSizeType.SIZE_2__50) {
            return AppTextSizeType.SIZE_2__50;
        } else if (textSize == AppTextSizeType.SIZE_2__75) {
            return AppTextSizeType.SIZE_2__75;
        } else if (textSize == AppTextSizeType.SIZE_3__00) {
            return AppTextSizeType.SIZE_3__00;
        }

        return AppTextSizeType.DEFAULT;
    }

    public static String getAppTextSizeName(int textSize) {
        // Only five sizes get their own name; the others, such as SIZE_0__25 or SIZE_2__00, return
        // "DEFAULT" like unknown values, so several sizes share that name.
        if (textSize == AppTextSizeType.SIZE_0__75) {
            return "SIZE_0__75";
        } else if (textSize == AppTextSizeType.DEFAULT) {
            return "DEFAULT";
        } else if (textSize == AppTextSizeType.SIZE_1__25) {
            return "SIZE_1__25";
        } else if (textSize == AppTextSizeType.SIZE_1__50) {
            return "SIZE_1__50";
        } else if (textSize == AppTextSizeType.SIZE_1__75) {
            return "SIZE_1__75";
        }

        return "DEFAULT";
    }

    public static String getBaseDataTypeAsAnalyticsName(int baseDataType) {
        // Returns the constant name for the same types getBaseDataTypeTextId labels, in the same
        // order, and null where that method gives 0.
        if (baseDataType == BaseDataType.STORE_NAME) {
            return "STORE_NAME";
        } else if (baseDataType == BaseDataType.STORE_ADDRESS) {
            return "STORE_ADDRESS";
        } else if (baseDataType == BaseDataType.STORE_PHONE) {
            return "STORE_PHONE";
        } else if (baseDataType == BaseDataType.STORE_WEBSITE) {
            return "STORE_WEBSITE";
        } else if (baseDataType == BaseDataType.STORE_EMAIL) {
            return "STORE_EMAIL";
        } else if (baseDataType == BaseDataType.STORE_VAT_NUMBER) {
            return "STORE_VAT_NUMBER";
        } else if (baseDataType == BaseDataType.DELIVERY_COLLECTION_STORE_LABEL) {
            return "DELIVERY_COLLECTION_STORE_LABEL";
        } else if (baseDataType == BaseDataType.ORDER_SERVER_ID) {
            return "ORDER_SERVER_ID";
        } else if (baseDataType == BaseDataType.CREATOR_NAME) {
            return "CREATOR_NAME";
        } else if (baseDataType == BaseDataType.CUSTOMER_NAME) {
            return "CUSTOMER_NAME";
        } else if (baseDataType == BaseDataType.EET_PORADOVE_CISLO) {
            return "EET_PORADOVE_CISLO";
        } else if (baseDataType == BaseDataType.EET_PROVOZOVNA) {
            return "EET_PROVOZOVNA";
        } else if (baseDataType == BaseDataType.EET_POKLADNA) {
            return "EET_POKLADNA";
        } else if (baseDataType == BaseDataType.EET_REZIM) {
            return "EET_REZIM";
        } else if (baseDataType == BaseDataType.EET_DIC) {
            return "EET_DIC";
        } else if (baseDataType == BaseDataType.EET_FIK) {
            return "EET_FIK";
        } else if (baseDataType == BaseDataType.EET_BKP) {
            return "EET_BKP";
        } else if (baseDataType == BaseDataType.ORDER_EXPECTED) {
            return "ORDER_EXPECTED";
        } else if (baseDataType == BaseDataType.CUSTOMER_PHONE) {
            return "CUSTOMER_PHONE";
        } else if (baseDataType == BaseDataType.GENERAL_ADDRESS) {
            return "GENERAL_ADDRESS";
        } else if (baseDataType == BaseDataType.ORDER_TABLE) {
            return "ORDER_TABLE";
        } else if (baseDataType == BaseDataType.ORDER_DESCRIPTION) {
            return "ORDER_DESCRIPTION";
        } else if (baseDataType == BaseDataType.ORDER_NOTE) {
            return "ORDER_NOTE";
        } else if (baseDataType == BaseDataType.ITEMS_HEADER) {
            return "ITEMS_HEADER";
        } else if (baseDataType == BaseDataType.ITEM) {
            return "ITEM";
        } else if (baseDataType == BaseDataType.ITEM_ADDITIONS) {
            return "ITEM_ADDITIONS";
        } else if (baseDataType == BaseDataType.ITEM_INGREDIENTS) {
            return "ITEM_INGREDIENTS";
        } else if (baseDataType == BaseDataType.ITEM_NOTE) {
            return "ITEM_NOTE";
        } else if (baseDataType == BaseDataType.TOTAL_ITEMS) {
            return "TOTAL_ITEMS";
        } else if (baseDataType == BaseDataType.LIST_OF_VAT) {
            return "LIST_OF_VAT";
        } else if (baseDataType == BaseDataType.ORDER_SUBTOTAL) {
            return "ORDER_SUBTOTAL";
        } else if (baseDataType == BaseDataType.ORDER_DELIVERY_FEE) {
            return "ORDER_DELIVERY_FEE";
        } else if (baseDataType == BaseDataType.ORDER_ADDITIONAL_CHARGE) {
            return "ORDER_ADDITIONAL_CHARGE";
        } else if (baseDataType == BaseDataType.ORDER_SERVICE_CHARGE) {
            return "ORDER_SERVICE_CHARGE";
        } else if (baseDataType == BaseDataType.STORE_VAT) {
            return "STORE_VAT";
        } else if (baseDataType == BaseDataType.ORDER_TIPS) {
            return "ORDER_TIPS";
        } else if (baseDataType == BaseDataType.ORDER_DISCOUNT) {
            return "ORDER_DISCOUNT";
        } else if (baseDataType == BaseDataType.ORDER_TOTAL) {
            return "ORDER_TOTAL";
        } else if (baseDataType == BaseDataType.ORDER_PAYMENT_TYPE) {
            return "ORDER_PAYMENT_TYPE";
        } else if (baseDataType == BaseDataType.VENUE_THANK_NOTE) {
            return "VENUE_THANK_NOTE";
        } else if (baseDataType == BaseDataType.COURIER_NAME) {
            return "COURIER_NAME";
        } else if (baseDataType == BaseDataType.COMPANY_NAME) {
            return "COMPANY_NAME";
        } else if (baseDataType == BaseDataType.COMPANY_ADDRESS) {
            return "COMPANY_ADDRESS";
        } else if (baseDataType == BaseDataType.COMPANY_ID) {
            return "COMPANY_ID";
        } else if (baseDataType == BaseDataType.COMPANY_TAX_NUMBER) {
            return "COMPANY_TAX_NUMBER";
        } else if (baseDataType == BaseDataType.CUSTOMER_ADDRESS) {
            return "CUSTOMER_ADDRESS";
        } else if (baseDataType == BaseDataType.CUSTOMER_NOTE) {
            return "CUSTOMER_NOTE";
        } else if (baseDataType == BaseDataType.ORDER_PARTNER_SYSTEM_ID) {
            return "ORDER_PARTNER_SYSTEM_ID";
        } else if (baseDataType == BaseDataType.ORDER_PUBLIC_SYSTEM_ID) {
            return "ORDER_PUBLIC_SYSTEM_ID";
        } else if (baseDataType == BaseDataType.ITEM_ALLERGENS) {
            return "ITEM_ALLERGENS";
        } else if (baseDataType == BaseDataType.ORDER_COUNTER) {
            return "ORDER_COUNTER";
        } else if (baseDataType == BaseDataType.DRIVER_PHONE_NUMBER) {
            return "DRIVER_PHONE_NUMBER";
        } else if (baseDataType == BaseDataType.ORDER_SCHEDULED_DELIVERY_TIME) {
            return "ORDER_SCHEDULED_DELIVERY_TIME";
        } else if (baseDataType == BaseDataType.ASAP_ORDERS_TIME) {
            return "ASAP_ORDERS_TIME";
        } else if (baseDataType == BaseDataType.ITEM_PARTNER_SYSTEM_ID) {
            return "ITEM_PARTNER_SYSTEM_ID";
        } else if (baseDataType == BaseDataType.ITEM_CODE) {
            return "ITEM_CODE";
        } else if (baseDataType == BaseDataType.ITEM_BARCODE) {
            return "ITEM_BARCODE";
        }

        return null;
    }

    // Falls back to defChar for unknown separator types
    public static char getNumberSeparatorTypeAsChar(int type,
                                                    char defChar) {
        // SPACE and WITHOUT_SEPARATOR both return a space, so the two types cannot be told apart
        // from the char; only a type outside these six returns defChar.
        if (type == NumberSeparatorType.SPACE) {
            return ' ';
        } else if (type == NumberSeparatorType.WITHOUT_SEPARATOR) {
            return ' ';
        } else if (type == NumberSeparatorType.COMMA) {
            return ',';
        } else if (type == NumberSeparatorType.DOT) {
            return '.';
        } else if (type == NumberSeparatorType.DASH) {
            return '-';
        } else if (type == NumberSeparatorType.UNDERSCORE) {
            return '_';
        }

        return defChar;
    }

    public static int getPrintAddressDetailsType(int type) {
        // Returns ALL_ORDERS or DELIVERIES_ONLY unchanged and turns anything else into ALL_ORDERS.
        if (type == PrintAddressDetailsType.ALL_ORDERS) {
            return PrintAddressDetailsType.ALL_ORDERS;
        } else if (type == PrintAddressDetailsType.DELIVERIES_ONLY) {
            return PrintAddressDetailsType.DELIVERIES_ONLY;
        }

        return PrintAddressDetailsType.ALL_ORDERS;
    }

    public static float getPrintSizeTypeToTextSize(int printSizeType) {
        float textSize;
        // The factor equals the number in the constant name, from 0.25 to 10.0 in steps of 0.25,
        // 40 values in all.
        if (printSizeType == PrintSizeType.SIZE_0__25) {
            textSize = 0.25f;
        } else if (printSizeType == PrintSizeType.SIZE_0__50) {
            textSize = 0.5f;
        } else if (printSizeType == PrintSizeType.SIZE_0__75) {
            textSize = 0.75f;
        } else if (printSizeType == PrintSizeType.SIZE_1__00) {
            textSize = 1.0f;
        } else if (printSizeType == PrintSizeType.SIZE_1__25) {
            textSize = 1.25f;
        } else if (printSizeType == PrintSizeType.SIZE_1__50) {
            textSize = 1.5f;
        } else if (printSizeType == PrintSizeType.SIZE_1__75) {
            textSize = 1.75f;
        } else if (printSizeType == PrintSizeType.SIZE_2__00) {
            textSize = 2.0f;
        } else if (printSizeType == PrintSizeType.SIZE_2__25) {
            textSize = 2.25f;
        } else if (printSizeType == PrintSizeType.SIZE_2__50) {
            textSize = 2.5f;
        } else if (printSizeType == PrintSizeType.SIZE_2__75) {
            textSize = 2.75f;
        } else if (printSizeType == PrintSizeType.SIZE_3__00) {
            textSize = 3.0f;
        } else if (printSizeType == PrintSizeType.SIZE_3__25) {
            textSize = 3.25f;
        } else if (printSizeType == PrintSizeType.SIZE_3__50) {
            textSize = 3.5f;
        } else if (printSizeType == PrintSizeType.SIZE_3__75) {
            textSize = 3.75f;
        } else if (printSizeType == PrintSizeType.SIZE_4__00) {
            textSize = 4.0f;
        } else if (printSizeType == PrintSizeType.SIZE_4__25) {
            textSize = 4.25f;
        } else if (printSizeType == PrintSizeType.SIZE_4__50) {
            textSize = 4.5f;
        } else if (printSizeType == PrintSizeType.SIZE_4__75) {
            textSize = 4.75f;
        } else if (printSizeType == PrintSizeType.SIZE_5__00) {
            textSize = 5.0f;
        } else if (printSizeType == PrintSizeType.SIZE_5__25) {
            textSize = 5.25f;
        } else if (printSizeType == PrintSizeType.SIZE_5__50) {
            textSize = 5.5f;
        } else if (printSizeType == PrintSizeType.SIZE_5__75) {
            textSize = 5.75f;
        } else if (printSizeType == PrintSizeType.SIZE_6__00) {
            textSize = 6.0f;
        } else if (printSizeType == PrintSizeType.SIZE_6__25) {
            textSize = 6.25f;
        } else if (printSizeType == PrintSizeType.SIZE_6__50) {
            textSize = 6.5f;
        } else if (printSizeType == PrintSizeType.SIZE_6__75) {
            textSize = 6.75f;
        } else if (printSizeType == PrintSizeType.SIZE_7__00) {
            textSize = 7.0f;
        } else if (printSizeType == PrintSizeType.SIZE_7__25) {
            textSize = 7.25f;
        } else if (printSizeType == PrintSizeType.SIZE_7__50) {
            textSize = 7.5f;
        } else if (printSizeType == PrintSizeType.SIZE_7__75) {
            textSize = 7.75f;
        } else if (printSizeType == PrintSizeType.SIZE_8__00) {
            textSize = 8.0f;
        } else if (printSizeType == PrintSizeType.SIZE_8__25) {
            textSize = 8.25f;
        } else if (printSizeType == PrintSizeType.SIZE_8__50) {
            textSize = 8.5f;
        } else if (printSizeType == PrintSizeType.SIZE_8__75) {
            textSize = 8.75f;
        } else if (printSizeType == PrintSizeType.SIZE_9__00) {
            textSize = 9.0f;
        } else if (printSizeType == PrintSizeType.SIZE_9__25) {
            textSize = 9.25f;
        } else if (printSizeType == PrintSizeType.SIZE_9__50) {
            textSize = 9.5f;
        } else if (printSizeType == PrintSizeType.SIZE_9__75) {
            textSize = 9.75f;
        } else if (printSizeType == PrintSizeType.SIZE_10__00) {
            textSize = 10.0f;
        } else {
            // Unknown sizes get 1.0, which getPrintSizeTypeToString shows as "1.00x";
            // getPrintSizeTypeToRowHeight likewise treats an unknown size as SIZE_1__00.
            textSize = 1.0f;
        }
        return textSize;
    }

    public static String getPrintTextStyleValue(int textStyleType, Context context) {
        if (context != null) {
            // textStyleType is ignored; every non-null context gets the same sample, so the sample
            // does not vary with the style.
            return "abcd ABCD 1234";
        }
        return null;
    }

    public static int getPrintingMomentType(int type) {
        // Returns a known moment type unchanged and maps anything else to IN_ANY_CASE.
        if (type == PrintMomentType.IN_ANY_CASE) {
            return PrintMomentType.IN_ANY_CASE;
        } else if (type == PrintMomentType.ALL_COOKED) {
            return PrintMomentType.ALL_COOKED;
        } else if (type == PrintMomentType.ALL_PREPARED) {
            return PrintMomentType.ALL_PREPARED;
        }
        return PrintMomentType.IN_ANY_CASE;
    }

    public static String getScreenOrientationName(int screenOrientation) {
        String value;
        // Returns the constant name for the eight orientations and the literal "NOT TRANSLATED"
        // otherwise, the same literal the two orientation text methods near the top use.
        if (screenOrientation == ScreenOrientation.PORTRAIT) {
            value = "PORTRAIT";
        } else if (screenOrientation == ScreenOrientation.PORTRAIT_SENSOR) {
            value = "PORTRAIT_SENSOR";
        } else if (screenOrientation == ScreenOrientation.LANDSCAPE) {
            value = "LANDSCAPE";
        } else if (screenOrientation == ScreenOrientation.LANDSCAPE_SENSOR) {
            value = "LANDSCAPE_SENSOR";
        } else if (screenOrientation == ScreenOrientation.SENSOR) {
            value = "SENSOR";
        } else if (screenOrientation == ScreenOrientation.FULL_SENSOR) {
            value = "FULL_SENSOR";
        } else if (screenOrientation == ScreenOrientation.FULL_USER) {
            value = "FULL_USER";
        } else if (screenOrientation == ScreenOrientation.NO_SENSOR) {
            value = "NO_SENSOR";
        } else {
            value = "NOT TRANSLATED";
        }
        return value;
    }

    public static String getSearchOrderChangeAsName(int stateType) {
        // Returns the constant name as text and "NO_SELECTED" for anything unknown; each check
        // returns at once, so order matters only if two constants share a value.
        if (stateType == SearchOrderChange.NO_SELECTED) {
            return "NO_SELECTED";
        }
        if (SearchOrderChange.ALL_CHANGES == stateType) {
            return "ALL_CHANGES";
        }
        if (SearchOrderChange.PAYMENT_TYPE == stateType) {
            return "PAYMENT_TYPE";
        }
        if (SearchOrderChange.PRICE_CHANGED == stateType) {
            return "PRICE_CHANGED";
        }
        if (SearchOrderChange.DISCOUNT_CHANGED == stateType) {
            return "DISCOUNT_CHANGED";
        }
        if (SearchOrderChange.DELIVERY_FEE_CHANGED == stateType) {
            return "DELIVERY_FEE_CHANGED";
        }
        if (SearchOrderChange.ORDER_TYPE == stateType) {
            return "ORDER_TYPE";
        }
        if (SearchOrderChange.ITEMS_CHANGED == stateType) {
            return "ITEMS_CHANGED";
        }

        return "NO_SELECTED";
    }

    public static String getSearchOrderChangeUrlKey(int stateType) {
        // Lowercase URL keys in the same order as the names above; unknown types give
        // "no_selected".
        if (stateType == SearchOrderChange.NO_SELECTED) {
            return "no_selected";
        }
        if (SearchOrderChange.ALL_CHANGES == stateType) {
            return "all_changes";
        }
        if (SearchOrderChange.PAYMENT_TYPE == stateType) {
            return "payment_type";
        }
        if (SearchOrderChange.PRICE_CHANGED == stateType) {
            return "price_changed";
        }
        if (SearchOrderChange.DISCOUNT_CHANGED == stateType) {
            return "discount_changed";
        }
        if (SearchOrderChange.DELIVERY_FEE_CHANGED == stateType) {
            return "delivery_fee_changed";
        }
        if (SearchOrderChange.ORDER_TYPE == stateType) {
            return "order_type";
        }
        if (SearchOrderChange.ITEMS_CHANGED == stateType) {
            return "items_changed";
        }

        return "no_selected";
    }

    public static String getSearchOrderStateAsName(int stateType) {
        // Several names differ from the constants: ALL_STATES gives "ALL", DELIVERED "FINISHED",
        // ON_TIME "IN_TIME", and the two leaving-restaurant cancellations become CANCELLED_BEFORE
        // and CANCELLED_AFTER. Unknown states give "ALL".
        if (stateType == SearchOrderState.ALL_STATES) {
            return "ALL";
        }
        if (SearchOrderState.DISCOUNTED == stateType) {
            return "DISCOUNTED";
        }
        if (SearchOrderState.CANCELLED == stateType) {
            return "CANCELLED";
        }
        if (SearchOrderState.CANCELLED_BEFORE_LEAVING_RESTAURANT == stateType) {
            return "CANCELLED_BEFORE";
        }
        if (SearchOrderState.CANCELLED_AFTER_LEAVING_RESTAURANT == stateType) {
            return "CANCELLED_AFTER";
        }
        if (SearchOrderState.DELIVERED == stateType) {
            return "FINISHED";
        }
        if (SearchOrderState.ACTIVE == stateType) {
            return "ACTIVE";
        }
        if (SearchOrderState.LATE == stateType) {
            return "LATE";
        }
        if (SearchOrderState.ON_TIME == stateType) {
            return "IN_TIME";
        }
        if (SearchOrderState.NOT_CANCELLED == stateType) {
            return "NOT_CANCELLED";
        }
        if (SearchOrderState.WITH_RATING == stateType) {
            return "WITH_RATING";
        }
        if (SearchOrderState.WITH_RATING_AND_COMMENT == stateType) {
            return "WITH_RATING_AND_COMMENT";
        }
        if (SearchOrderState.NOT_CASHED == stateType) {
            return "NOT_CASHED";
        }

        return "ALL";
    }

    public static String getSearchOrderStateToUrlKey(int searchOrderStateType) {
        // Lowercase counterparts of the names above with the same renamings, e.g. DELIVERED gives
        // "finished" and ON_TIME "in_time"; unknown states give "all".
        if (searchOrderStateType == SearchOrderState.ALL_STATES) {
            return "all";
        }
        if (SearchOrderState.DISCOUNTED == searchOrderStateType) {
            return "discounted";
        }
        if (SearchOrderState.CANCELLED == searchOrderStateType) {
            return "cancelled";
        }
        if (SearchOrderState.CANCELLED_BEFORE_LEAVING_RESTAURANT == searchOrderStateType) {
            return "cancelled_before";
        }
        if (SearchOrderState.CANCELLED_AFTER_LEAVING_RESTAURANT == searchOrderStateType) {
            return "cancelled_after";
        }
        if (SearchOrderState.DELIVERED == searchOrderStateType) {
            return "finished";
        }
        if (SearchOrderState.ACTIVE == searchOrderStateType) {
            return "active";
        }
        if (SearchOrderState.LATE == searchOrderStateType) {
            return "late";
        }
        if (SearchOrderState.ON_TIME == searchOrderStateType) {
            return "in_time";
        }
        if (SearchOrderState.NOT_CANCELLED == searchOrderStateType) {
            return "not_cancelled";
        }
        if (SearchOrderState.WITH_RATING == searchOrderStateType) {
            return "with_rating";
        }
        if (SearchOrderState.WITH_RATING_AND_COMMENT == searchOrderStateType) {
            return "with_rating_and_comment";
        }
        if (SearchOrderState.NOT_CASHED == searchOrderStateType) {
            return "not_cashed";
        }

        return "all";
    }

    public static String getSearchOrderTypeAsName(int orderTypeType) {
        // INSTORE is named "STORE"; unknown types give "ALL_TYPES".
        if (orderTypeType == SearchOrderType.ALL_TYPES) {
            return "ALL_TYPES";
        }
        if (SearchOrderType.DELIVERIES == orderTypeType) {
            return "DELIVERIES";
        }
        if (SearchOrderType.COLLECTIONS == orderTypeType) {
            return "COLLECTIONS";
        }
        if (SearchOrderType.INSTORE == orderTypeType) {
            return "STORE";
        }

        return "ALL_TYPES";
    }

    public static String getSearchOrderTypeToUrlKey(int searchOrderStateType) {
        // The URL keys differ from the names: DELIVERIES gives "delivery", COLLECTIONS "takeaway"
        // and INSTORE "eatin"; unknown types give "all".
        if (searchOrderStateType == SearchOrderType.ALL_TYPES) {
            return "all";
        }
        if (SearchOrderType.DELIVERIES == searchOrderStateType) {
            return "delivery";
        }
        if (SearchOrderType.COLLECTIONS == searchOrderStateType) {
            return "takeaway";
        }
        if (SearchOrderType.INSTORE == searchOrderStateType) {
            return "eatin";
        }
        return "all";
    }

    public static String getZebraPrinterProgrammingLanguage(int programmingLanguage) {
        // Returns a lowercase key for the five languages and null for any other value, so callers
        // must check for null. APL_O maps to "apl-0", with a hyphen where the other keys use
        // underscores.
        if (programmingLanguage == ZebraPrinterProgrammingLanguage.EPL) {
            return "epl";
        } else if (programmingLanguage == ZebraPrinterProgrammingLanguage.EPL_ZPL) {
            return "epl_zpl";
        } else if (programmingLanguage == ZebraPrinterProgrammingLanguage.ZPL) {
            return "zpl";
        } else if (programmingLanguage == ZebraPrinterProgrammingLanguage.HYBRID_XML_ZPL) {
            return "hybrid_xml_zpl";
        } else if (programmingLanguage == ZebraPrinterProgrammingLanguage.APL_O) {
            return "apl-0";
        }
        return null;
    }

    public static boolean hasValidOrderlordAppById(int orderlordAppId) {
        // Accepts the nine ids from getOrderlordAppsList plus COMMON_SAMPLE, which has no icon,
        // name or list entry above, so an id that passes here can still get 0 from the icon and
        // name lookups.
        return orderlordAppId == OrderlordApp.POS ||
                orderlordAppId == OrderlordApp.CALLER_ID ||
                orderlordAppId == OrderlordApp.DRIVER ||
                orderlordAppId == OrderlordApp.KDS ||
                orderlordAppId == OrderlordApp.HR ||
                orderlordAppId == OrderlordApp.BOXTRACKER ||
                orderlordAppId == OrderlordApp.LAUNCHER ||
                orderlordAppId == OrderlordApp.INVENTORY_MANAGEMENT ||
                orderlordAppId == OrderlordApp.CUSTOMER_DISPLAY_SYSTEM ||
                orderlordAppId == OrderlordApp.COMMON_SAMPLE;
    }

    public static boolean isPrintStatusErrorType(int statusType) {
        // The error set for getPrintStatusColor; a new error status needs adding here as well as
        // to getPrintStatusMessage, or it gets its text but shows grey.
        return statusType == PrintStatus.ERROR_CONNECTION_PROBLEM || statusType == PrintStatus.ERROR_CONNECTION_PROBLEM_THREAD_IS_RUNNING || statusType == PrintStatus.ERROR_CONNECTION_PROBLEM_WIFI_NOT_CONNECTED || statusType == PrintStatus.ERROR_TIMEOUT ||
                statusType == PrintStatus.ERROR_NOT_FOUND || statusType == PrintStatus.ERROR_AUTO_RECOVER || statusType == PrintStatus.ERROR_COVER_OPEN || statusType == PrintStatus.ERROR_CUTTER ||
                statusType == PrintStatus.ERROR_MECHANICAL || statusType == PrintStatus.ERROR_EMPTY || statusType == PrintStatus.ERROR_UNRECOVERABLE || statusType == PrintStatus.ERROR_SYSTEM ||
                statusType == PrintStatus.ERROR_PORT || statusType == PrintStatus.ERROR_INVALID_WINDOW || statusType == PrintStatus.ERROR_JOB_NOT_FOUND || statusType == PrintStatus.ERROR_SPOOLER ||
                statusType == PrintStatus.ERROR_BATTERY_LOW || statusType == PrintStatus.ERROR_TOO_MANY_REQUESTS || statusType == PrintStatus.ERROR_REQUEST_ENTITY_TOO_LARGE || statusType == PrintStatus.ERROR_PARAM ||
                statusType == PrintStatus.ERROR_CONNECT || statusType == PrintStatus.ERROR_MEMORY || statusType == PrintStatus.ERROR_ILLEGAL || statusType == PrintStatus.ERROR_PROCESSING ||
                statusType == PrintStatus.ERROR_IN_USE || statusType == PrintStatus.ERROR_TYPE_INVALID || statusType == PrintStatus.ERROR_DISCONNECT || statusType == PrintStatus.ERROR_ALREADY_OPENED ||
                statusType == PrintStatus.ERROR_ALREADY_USED || statusType == PrintStatus.ERROR_BOX_COUNT_OVER || statusType == PrintStatus.ERROR_BOX_CLIENT_OVER || statusType == PrintStatus.ERROR_UNSUPPORTED ||
                statusType == PrintStatus.ERROR_FAILURE || statusType == PrintStatus.ERROR_PAPER_NEAR_END || statusType == PrintStatus.ERROR_PAPER_EMPTY || statusType == PrintStatus.ERROR_UNSUPPORTED_ENCODING ||
                statusType == PrintStatus.ERROR_UNKNOWN_PRINTER_LANGUAGE || statusType == PrintStatus.ERROR_UNKNOWN_ZEBRA_PRINTER_LANGUAGE || statusType == PrintStatus.ERROR_PRINTER_HEAD_OPEN || statusType == PrintStatus.ERROR_PRINTER_IS_PAUSED ||
                statusType == PrintStatus.ERROR_PRINTER_PAPER_IS_MISSING || statusType == PrintStatus.ERROR_ERROR_RIBBON || statusType == PrintStatus.ERROR_ZEBRA_ILLEGAL_ARGUMENT_EXCEPTION || statusType == PrintStatus.ERROR_CONNECTION_PROBLEM_TEST_LABEL_COULD_NOT_BE_PRINTED ||
                statusType == PrintStatus.ERROR_CONNECTION_PROBLEM_LABEL_COULD_NOT_BE_PRINTED || statusType == PrintStatus.ERROR_UNKNOWN || statusType == PrintStatus.ERROR_CANCELED || statusType == PrintStatus.ERROR_NO_MICR_DATA ||
                statusType == PrintStatus.ERROR_ILLEGAL_LENGTH || statusType == PrintStatus.ERROR_NO_MAGNETIC_DATA || statusType == PrintStatus.ERROR_RECOGNITION || statusType == PrintStatus.ERROR_READ ||
                statusType == PrintStatus.ERROR_NOISE_DETECTED || statusType == PrintStatus.ERROR_PAPER_JAM || statusType == PrintStatus.ERROR_PAPER_PULLED_OUT || statusType == PrintStatus.ERROR_CANCEL_FAILED ||
                statusType == PrintStatus.ERROR_PAPER_TYPE || statusType == PrintStatus.ERROR_WAIT_INSERTION || statusType == PrintStatus.ERROR_INSERTED || statusType == PrintStatus.ERROR_WAIT_REMOVAL ||
                statusType == PrintStatus.ERROR_DEVICE_BUSY || statusType == PrintStatus.ERROR_BLUETOOTH_NOT_ENABLED || statusType == PrintStatus.ERROR_DURING_OPENING_CASH_DRAWER || statusType == PrintStatus.ERROR_DURING_PRINTING_TEST_RECEIPT ||
                statusType == PrintStatus.ERROR_DURING_PRINTING_RECEIPT || statusType == PrintStatus.ERROR_DURING_OPENING_SHIFT || statusType == PrintStatus.ERROR_DURING_CLOSING_SHIFT || statusType == PrintStatus.ERROR_DURING_PRINTING_X_REPORT ||
                statusType == PrintStatus.ERROR_DURING_PRINTING_Z_REPORT || statusType == PrintStatus.ERROR_DURING_CONTINUE_PRINT || statusType == PrintStatus.ERROR_DURING_CASH_IN || statusType == PrintStatus.ERROR_DURING_CASH_OUT ||
                statusType == PrintStatus.ERROR_DURING_COUNTERS || statusType == PrintStatus.ERROR_DURING_REPORT_OF_D_EXCHANGE_STATUS || statusType == PrintStatus.ERROR_DURING_GET_REGISTRATION_INFO || statusType == PrintStatus.ERROR_DURING_CLOSE_ARCHIVE ||
                statusType == PrintStatus.ERROR_DURING_GET_DEVICE_INFO || statusType == PrintStatus.ERROR_DURING_GET_DEVICE_STATUS || statusType == PrintStatus.ERROR_DURING_GET_SHIFT_STATUS || statusType == PrintStatus.ERROR_DURING_GET_FN_INFO ||
                statusType == PrintStatus.ERROR_DURING_OFD_EXCHANGE_STATUS || statusType == PrintStatus.ERROR_DURING_GET_SHIFT_TOTALS || statusType == PrintStatus.ERROR_DURING_GET_OVERALL_TOTALS || statusType == PrintStatus.ERROR_DURING_OFD_TEST ||
                statusType == PrintStatus.ERROR_DURING_TEST || statusType == PrintStatus.ERROR_DURING_IS_OPENED_CONNECTION || statusType == PrintStatus.ERROR_DURING_OPEN_CONNECTION || statusType == PrintStatus.ERROR_DURING_DESTROY ||
                statusType == PrintStatus.ERROR_DURING_PRINTING_TEST_LABEL || statusType == PrintStatus.ERROR_DURING_PRINTING_TEST_BARCODE || statusType == PrintStatus.ERROR_DURING_PRINTING_TEST_IMAGE || statusType == PrintStatus.ERROR_DURING_PRINTING_LABEL ||
                statusType == PrintStatus.ERROR_BLUETOOTH_INIT_ERROR || statusType == PrintStatus.ERROR_DURING_CLOSING_CONNECTION || statusType == PrintStatus.ERROR_DURING_DISCONNECTING || statusType == PrintStatus.ERROR_DURING_ENDING_TRANSACTION ||
                statusType == PrintStatus.ERROR_STATUS_PRINTER_IS_OFFLINE || statusType == PrintStatus.ERROR_DURING_PRINTING_XZ_REPORT || statusType == PrintStatus.ERROR_GET_JSON_SIZE || statusType == PrintStatus.ERROR_DIFFERENT_MODEL ||
                statusType == PrintStatus.ERROR_DIFFERENT_VERSION || statusType == PrintStatus.ERROR_DATA_CORRUPTED || statusType == PrintStatus.ERROR_IO || statusType == PrintStatus.ERROR_RETRY;
    }

    public static boolean isPrintStatusSuccessType(int statusType) {
        // Five codes count as success, INFO_USB_ATTACHED among them despite its INFO_ prefix.
        return statusType == PrintStatus.SUCCESS ||
                statusType == PrintStatus.SUCCESS_READY_TO_PRINT ||
                statusType == PrintStatus.SUCCESS_PRINTING_FINISHED ||
                statusType == PrintStatus.INFO_USB_ATTACHED ||
                statusType == PrintStatus.SUCCESS_ORDER_PRINTING_FINISHED;
    }

    public static boolean isPrintStatusWarningType(int statusType) {
        // Every INFO_ code named in getPrintStatusMessage except INFO_USB_ATTACHED is listed here
        // and shows orange, and so is INFO_CONTINUE_PRINTING, which that method gives no text.
        return statusType == PrintStatus.INFO_TEST_LABEL_PRINTING || statusType == PrintStatus.INFO_TEST_RECEIPT_PRINTING || statusType == PrintStatus.INFO_LABEL_PRINTING || statusType == PrintStatus.INFO_RECEIPT_PRINTING ||
                statusType == PrintStatus.INFO_OPENING_CASH_DRAWER || statusType == PrintStatus.INFO_USB_DETACHED || statusType == PrintStatus.INFO_USB_PERMISSION_NEEDED || statusType == PrintStatus.INFO_X_REPORT_PRINTING ||
                statusType == PrintStatus.INFO_Z_REPORT_PRINTING || statusType == PrintStatus.INFO_CASH_IN_EXECUTING || statusType == PrintStatus.INFO_CASH_OUT_EXECUTING || statusType == PrintStatus.INFO_CANCELLING_RECEIPT ||
                statusType == PrintStatus.INFO_OPENING_SHIFT || statusType == PrintStatus.INFO_CLOSING_SHIFT || statusType == PrintStatus.INFO_CREATING_CONNECTION || statusType == PrintStatus.INFO_PRINTING_TEST_BARCODE ||
                statusType == PrintStatus.INFO_XZ_REPORT_PRINTING || statusType == PrintStatus.INFO_CONTINUE_PRINTING || statusType == PrintStatus.INFO_READING_COUNTERS || statusType == PrintStatus.INFO_REPORTING_OF_EXCHANGE_STATUS ||
                statusType == PrintStatus.INFO_GETTING_REGISTRATION_INFO || statusType == PrintStatus.INFO_CLOSING_ARCHIVE || statusType == PrintStatus.INFO_GETTING_DEVICE_INFO || statusType == PrintStatus.INFO_GETTING_DEVICE_STATUS ||
                statusType == PrintStatus.INFO_GETTING_SHIFT_STATUS || statusType == PrintStatus.INFO_GETTING_FN_STATUS || statusType == PrintStatus.INFO_READING_OFD_EXCHANGE_STATUS || statusType == PrintStatus.INFO_GETTING_SHIFT_TOTALS ||
                statusType == PrintStatus.INFO_GETTING_OVERALL_TOTALS || statusType == PrintStatus.INFO_OFD_TESTING || statusType == PrintStatus.INFO_TESTING_PRINTER || statusType == PrintStatus.INFO_OPENING_CONNECTION ||
                statusType == PrintStatus.INFO_IS_DESTROYING || statusType == PrintStatus.INFO_GETTING_VERSION || statusType == PrintStatus.INFO_GETTING_SETTINGS || statusType == PrintStatus.INFO_CLOSING_CONNECTION ||
                statusType == PrintStatus.INFO_INITIATING_PRINTER_INSTANCE;
    }

}
