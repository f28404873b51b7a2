package com.av.ol.common.utils;

import android.content.Context;
import android.os.Build;

import androidx.collection.ArraySet;

import com.av.ol.common.R;

import java.util.ArrayList;

/**
 * Static lookups from integer ids to resource ids or localized labels. Depending on the method,
 * unmapped ids get 0, a default label, null or a fixed text, so check each method's fallback
 * before relying on it.
 */
public class CommonAnnotationUtils {

    //	Resolve app-icon from app-definitions.
    public static int getOrderlordAppIcon(int app_id){
        // Unknown app ids return 0, which is not a drawable. Check the result before using it as a
        // resource.
        int mIcon = 0;
        if (app_id == 0){
            mIcon = R.drawable.icon_app_pos;
        } else if (app_id == 1){
            mIcon = R.drawable.icon_app_caller_id;
        } else if (app_id == 2){
            mIcon = R.drawable.icon_app_driver;
        } else if (app_id == 3){
            mIcon = R.drawable.icon_app_kds;
        } else if (app_id == 4){
            mIcon = R.drawable.icon_app_hr;
        } else if (app_id == 5){
            mIcon = R.drawable.icon_app_boxtracker;
        } else if (app_id == 8){
            mIcon = R.drawable.icon_app_launcher;
        } else if (app_id == 6){
            mIcon = R.drawable.icon_app_inventory_management;
        } else if (app_id == 7){
            mIcon = R.drawable.icon_app_customer_display_system;
        }
        return mIcon;
    }

    //	Resolve app-name from app-definitions.
    public static int getOrderlordAppName(int app_id){
        // Unknown app ids return 0. Check the result before passing it to getString, which throws
        // on 0.
        int mName = 0;
        if (app_id == 0){
            mName = R.string.app_name_pos;
        } else if (app_id == 1){
            mName = R.string.app_name_caller_id;
        } else if (app_id == 2){
            mName = R.string.app_name_driver;
        } else if (app_id == 3){
            mName = R.string.app_name_kds;
        } else if (app_id == 4){
            mName = R.string.app_name_hr;
        } else if (app_id == 5){
            mName = R.string.app_name_boxtracker;
        } else if (app_id == 8){
            mName = R.string.app_name_launcher;
        } else if (app_id == 6){
            mName = R.string.app_name_inventory_management_short;
        } else if (app_id == 7){
            mName = R.string.app_name_customer_display_system;
        }
        return mName;
    }

    //	Resolve app-name-fullname from app-definitions.
    public static int getOrderlordAppNameFullname(int app_id){
        // Same id mapping as getOrderlordAppName, also with 0 for unknown ids.
        int mFullName = 0;
        if (app_id == 0){
            mFullName = R.string.app_name_pos_fullname;
        } else if (app_id == 1){
            mFullName = R.string.app_name_caller_id_fullname;
        } else if (app_id == 2){
            mFullName = R.string.app_name_driver_fullname;
        } else if (app_id == 3){
            mFullName = R.string.app_name_kds_fullname;
        } else if (app_id == 4){
            mFullName = R.string.app_name_hr_fullname;
        } else if (app_id == 5){
            mFullName = R.string.app_name_boxtracker_fullname;
        } else if (app_id == 8){
            mFullName = R.string.app_name_launcher_fullname;
        } else if (app_id == 6){
            mFullName = R.string.app_name_stock_management_fullname;
        } else if (app_id == 7){
            mFullName = R.string.app_name_customer_display_system_fullname;
        }
        return mFullName;
    }

    //	Get list of Orderlord-app-defs.
    public static ArrayList<Integer> getOrderlordAppsList(){
        // A new list is built on each call, so a caller may modify it without affecting other
        // callers.
        ArrayList<Integer> appsList = new ArrayList<>();
        appsList.add(0);
        appsList.add(1);
        appsList.add(2);
        appsList.add(3);
        appsList.add(4);
        appsList.add(5);
        // Id 8 is listed before 6 and 7, and callers iterating this list get that order. The
        // if-chains in the three resolvers above follow the same order. A new app id needs an
        // entry in each of them and here.
        appsList.add(8);
        appsList.add(6);
        appsList.add(7);
        return appsList;
    }

    //	Get list of Orderlord-app-build-variants.
    public static ArrayList<Integer> getListOfAllOrderlordBuildVariants(){
        ArrayList<Integer> buildsList = new ArrayList<>();
        buildsList.add(0);
        buildsList.add(1);
        buildsList.add(2);
        return buildsList;
    }

    //	Get list of package-names for Orderlord-app for different apk-build-variants.
    public static ArraySet<String> getOrderlordAppsListOfPackageNamesFrApp(int app_id) {
        // ArraySet drops duplicates when several build variants give the same package name. Empty
        // names are skipped. An id for which every variant yields an empty name gives an empty
        // set, never null.
        ArraySet<String> pckList  = new ArraySet<>();	//	only unique package-IDs, no duplicates.
        ArrayList<Integer> allOrderlordBuildVariants = getListOfAllOrderlordBuildVariants();
        for (Integer buildVariant : allOrderlordBuildVariants){
            String pName = CommonConstantsApp.getPackageNameForOrderlordApp(app_id, buildVariant.intValue());
            if ( ! CommonStringUtils.isEmpty(pName) ) {
                pckList.add(pName);
            }
        }
        return pckList;
    }

    //   Common interface for resolving the app-text-size texts.
    public static String getAppTextSizeText(Context context, int text_size) {
        // A null context returns "" instead of throwing. The same guard appears in each
        // Context-taking resolver except getApiResponseFullText, which has its own fallback text.
        if (context == null) {
            return "";
        }
        int str = 0;
        // Ids 21 and 20 come before 0 in the label sequence, so the ids do not grow with the size
        // label. Compare by exact id, never by range.
        if ( text_size == 21 ) {
            str = R.string.text_size_type_size_0__25;
        } else if ( text_size == 20 ) {
            str = R.string.text_size_type_size_0__50;
        } else if ( text_size == 0 ) {
            str = R.string.text_size_type_size_0__75;
        } else if ( text_size == 1 ) {
            str = R.string.text_size_type_default;
        } else if ( text_size == 2 ) {
            str = R.string.text_size_type_size_1__25;
        } else if ( text_size == 3 ) {
            str = R.string.text_size_type_size_1__50;
        } else if ( text_size == 4 ) {
            str = R.string.text_size_type_size_1__75;
        } else if ( text_size == 5 ) {
            str = R.string.text_size_type_size_2__00;
        } else if ( text_size == 6 ) {
            str = R.string.text_size_type_size_2__25;
        } else if ( text_size == 7 ) {
            str = R.string.text_size_type_size_2__50;
        } else if ( text_size == 8 ) {
            str = R.string.text_size_type_size_2__75;
        } else if ( text_size == 9 ) {
            str = R.string.text_size_type_size_3__00;
        } else {
            // Any other id shows the default label, the same as id 1, so getString never receives
            // 0.
            str = R.string.text_size_type_default;
        }
        return context.getString(str);
    }

    //   Common interface for resolving the base-data-type texts.
    public static String getBaseDataTypeText(Context context, int data_type) {
        if (context == null) {
            return "";
        }
        String tmpDataTypeStr = null;
        int data_type_resid = getBaseDataTypeTextId(data_type);
        // An unmapped data_type yields null, not "", while a null context yields "". Callers must
        // handle both results.
        if ( data_type_resid > 0 ) {
            tmpDataTypeStr = context.getString(data_type_resid);
        }
        return tmpDataTypeStr;
    }
    /**
     * Returns 0 for unmapped ids (0, negatives, above 57). Resources.getString throws on 0, so
     * callers must test the result before use, as getBaseDataTypeText does with its > 0 check.
     */
    public static int getBaseDataTypeTextId(int data_type) {
        int str = 0;
        if (data_type == 1) {
            str = R.string.base_info_store_name;
        } else if (data_type == 2) {
            str = R.string.base_info_store_address;
        } else if (data_type == 3) {
            str = R.string.base_info_store_phone;
        } else if (data_type == 4) {
            str = R.string.base_info_store_website;
        } else if (data_type == 5) {
            str = R.string.base_info_store_email;
        } else if (data_type == 6) {
            str = R.string.base_info_store_vat_number;
        } else if (data_type == 7) {
            str = R.string.base_info_delivery_collection_store_label;
        } else if (data_type == 8) {
            str = R.string.base_info_order_id;
        } else if (data_type == 9) {
            str = R.string.base_info_creator_name;
        } else if (data_type == 10) {
            str = R.string.base_info_customer_name;
        } else if (data_type == 11) {
            str = R.string.base_info_eet_poradove_cislo;
        } else if (data_type == 12) {
            str = R.string.base_info_eet_provozovna;
        } else if (data_type == 13) {
            str = R.string.base_info_eet_pokladna;
        } else if (data_type == 14) {
            str = R.string.base_info_eet_rezim;
        } else if (data_type == 15) {
            str = R.string.base_info_eet_dic;
        } else if (data_type == 16) {
            str = R.string.base_info_eet_fik;
        } else if (data_type == 17) {
            str = R.string.base_info_eet_bkp;
        } else if (data_type == 18) {
            str = R.string.base_info_order_expected;
        } else if (data_type == 19) {
            str = R.string.base_info_customer_phone;
        } else if (data_type == 20) {
            str = R.string.base_info_general_address;
        } else if (data_type == 21) {
            str = R.string.base_info_order_table;
        } else if (data_type == 22) {
            str = R.string.base_info_order_description;
        } else if (data_type == 23) {
            str = R.string.base_info_order_note;
        } else if (data_type == 24) {
            str = R.string.base_info_items_header;
        } else if (data_type == 25) {
            str = R.string.base_info_item;
        } else if (data_type == 26) {
            str = R.string.base_info_item_additions;
        } else if (data_type == 27) {
            str = R.string.base_info_item_ingredients;
        } else if (data_type == 28) {
            str = R.string.base_info_item_note;
        } else if (data_type == 29) {
            str = R.string.base_info_total_items;
        } else if (data_type == 30) {
            str = R.string.base_info_list_of_vat;
        } else if (data_type == 31) {
            str = R.string.base_info_order_subtotal;
        } else if (data_type == 32) {
            str = R.string.base_info_order_delivery_fee;
        } else if (data_type == 33) {
            str = R.string.base_info_order_additional_charge;
        } else if (data_type == 34) {
            str = R.string.base_info_order_service_charge;
        } else if (data_type == 35) {
            str = R.string.base_info_store_vat;
        } else if (data_type == 36) {
            str = R.string.base_info_order_tips;
        } else if (data_type == 37) {
            str = R.string.base_info_order_discount;
        } else if (data_type == 38) {
            str = R.string.base_info_order_total;
        } else if (data_type == 39) {
            str = R.string.base_info_order_payment_type;
        } else if (data_type == 40) {
            str = R.string.base_info_venue_thank_note;
        } else if (data_type == 41) {
            str = R.string.base_info_courier_name;
        } else if (data_type == 42) {
            str = R.string.base_info_company_name;
        } else if (data_type == 43) {
            str = R.string.base_info_company_address;
        } else if (data_type == 44) {
            str = R.string.base_info_company_id;
        } else if (data_type == 45) {
            str = R.string.base_info_company_tax_number;
        } else if (data_type == 46) {
            str = R.string.base_info_customer_address;
        } else if (data_type == 47) {
            str = R.string.base_info_customer_note;
        } else if (data_type == 48) {
            str = R.string.settings_label_print_partner_system_id;
        } else if (data_type == 49) {
            str = R.string.settings_label_print_public_system_id;
        } else if (data_type == 50) {
            str = R.string.settings_label_print_allergen;
        } else if (data_type == 51) {
            str = R.string.settings_label_print_order_number;
        } else if (data_type == 52) {
            str = R.string.base_info_driver_phone_number;
        } else if (data_type == 53) {
            str = R.string.base_info_scheduled_delivery_time;
        } else if (data_type == 54) {
            str = R.string.base_info_asap_orders_time;
        } else if (data_type == 55) {
            str = R.string.base_info_partner_system_id;
        } else if (data_type == 57) {
            str = R.string.base_info_item_code;
        } else if (data_type == 56) {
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
        // Ids 0-14 and 100-108 each get their own label. The chain interleaves the two ranges;
        // order has no effect because every check is an exact match.
        if (language == 0) {
            str = R.string.app_language_ar;
        } else if (language == 1) {
            str = R.string.app_language_en;
        } else if (language == 100) {
            str = R.string.app_language_en_us;
        } else if (language == 101) {
            str = R.string.app_language_en_gb;
        } else if (language == 2) {
            str = R.string.app_language_cs;
        } else if (language == 3) {
            str = R.string.app_language_de;
        } else if (language == 4) {
            str = R.string.app_language_es;
        } else if (language == 102) {
            str = R.string.app_language_es_es;
        } else if (language == 103) {
            str = R.string.app_language_es_mx;
        } else if (language == 104) {
            str = R.string.app_language_es_us;
        } else if (language == 5) {
            str = R.string.app_language_fr;
        } else if (language == 105) {
            str = R.string.app_language_fr_ca;
        } else if (language == 106) {
            str = R.string.app_language_fr_fr;
        } else if (language == 6) {
            str = R.string.app_language_it;
        } else if (language == 7) {
            str = R.string.app_language_sk;
        } else if (language == 8) {
            str = R.string.app_language_bg;
        } else if (language == 10) {
            str = R.string.app_language_uk;
        } else if (language == 9) {
            str = R.string.app_language_hr;
        } else if (language == 11) {
            str = R.string.app_language_ru;
        } else if (language == 12) {
            str = R.string.app_language_pt;
        } else if (language == 107) {
            str = R.string.app_language_pt_pt;
        } else if (language == 108) {
            str = R.string.app_language_pt_br;
        } else if (language == 13) {
            str = R.string.app_language_hu;
        } else if (language == 14) {
            str = R.string.app_language_nl;
        } else {
            // Unknown language ids show the English label rather than failing.
            str = R.string.app_language_en;
        }
        return context.getString(str);
    }

    //   Resolve screen-orientation-IDs to option-label-strings.
    public static String getScreenOrientationText(Context context, int orientation) {
        if (context == null) {
            return "";
        }
        int str = 0;
        if (orientation == 0) {
            str = R.string.settings_screen_orientation_option_portrait;
        } else if (orientation == 1) {
            str = R.string.settings_screen_orientation_option_portrait_sensor;
        } else if (orientation == 2) {
            str = R.string.settings_screen_orientation_option_landscape;
        } else if (orientation == 3) {
            str = R.string.settings_screen_orientation_option_landscape_sensor;
        } else if (orientation == 4) {
            str = R.string.settings_screen_orientation_option_sensor;
        } else if (orientation == 5) {
            str = R.string.settings_screen_orientation_option_full_sensor;
        } else if (orientation == 6) {
            str = R.string.settings_screen_orientation_option_full_user;
        } else if (orientation == 7) {
            str = R.string.settings_screen_orientation_option_no_sensor;
        } else {
            // Unmapped orientations return the literal "NOT TRANSLATED", which is not localized.
            // The other label resolvers fall back to a default resource instead.
            return "NOT TRANSLATED";
        }
        return context.getString(str);
    }

    //   Resolve screen-orientation-IDs to description-strings.
    public static String getScreenOrientationDescText(Context context, int orientation) {
        if (context == null) {
            return "";
        }
        int str = 0;
        if (orientation == 0) {
            str = R.string.settings_screen_orientation_type_portrait;
        } else if (orientation == 1) {
            str = R.string.settings_screen_orientation_type_portrait_sensor;
        } else if (orientation == 2) {
            str = R.string.settings_screen_orientation_type_landscape;
        } else if (orientation == 3) {
            str = R.string.settings_screen_orientation_type_landscape_sensor;
        } else if (orientation == 4) {
            str = R.string.settings_screen_orientation_type_sensor;
        } else if (orientation == 5) {
            str = R.string.settings_screen_orientation_type_full_sensor;
        } else if (orientation == 6) {
            str = R.string.settings_screen_orientation_type_full_user;
        } else if (orientation == 7) {
            str = R.string.settings_screen_orientation_type_no_sensor;
        } else {
            // Same fallback as getScreenOrientationText, so option labels and descriptions stay
            // aligned for unknown ids.
            return "NOT TRANSLATED";
        }
        return context.getString(str);
    }

    //   Map screen-orientation-IDs to ActivityInfo screen-orientation values (portrait by default).
    public static int getScreenOrientationAsValue(int orientation) {
        // Values are ActivityInfo SCREEN_ORIENTATION_* constants: 1 portrait, 7 sensorPortrait, 0
        // landscape, 6 sensorLandscape, 4 sensor, 10 fullSensor, 13 fullUser, 5 nosensor. Any
        // unknown orientation id returns 1, so callers always get a usable value.
        int value = 1;
        if (orientation == 0) {
            value = 1;
        } else if (orientation == 1) {
            value = 7;
        } else if (orientation == 2) {
            value = 0;
        } else if (orientation == 3) {
            value = 6;
        } else if (orientation == 4) {
            value = 4;
        } else if (orientation == 5) {
            value = 10;
        } else if (orientation == 6) {
            // FULL_USER (13) exists only from API 18. On older devices option 6 keeps the portrait
            // default of 1, so the system never receives a constant it does not know.
            if (Build.VERSION.SDK_INT >= 18) {
                value = 13;
            }
        } else if (orientation == 7) {
            value = 5;
        }
        return value;
    }

    //   Full api-response text, title and description on separate lines.
    public static String getApiResponseFullText(Context context, int response_code) {
        // Defaults to multiline output, with title and description separated by a newline.
        return getApiResponseFullText(context, response_code, true);
    }

    public static String getApiResponseFullText(Context context, int response_code, boolean multiline) {
        int textResId = getApiResponseText(response_code);
        int descResId = getApiResponseDescText(response_code);
        // A null context, or an empty title or description, yields "Unknown error (code)" rather
        // than "", unlike the other resolvers here. Example: a null context with 503 gives
        // "Unknown error (503)".
        if (context != null) {
            String text = context.getString(textResId);
            String desc = context.getString(descResId);
            if ( ! CommonStringUtils.isEmpty(text) && ! CommonStringUtils.isEmpty(desc) ) {
                return getApiResponseFullTextForInfo(text, desc, response_code, multiline);
            }
        }
        return "Unknown error (" + response_code + ")";
    }

    //   Joins title and description (when they differ); real HTTP-codes get the code appended.
    private static String getApiResponseFullTextForInfo(String text, String desc, int response_code, boolean multiline) {
        // Newline for multiline output, otherwise " - " on a single line.
        String separator = multiline ? "\n" : " - ";
        // Only codes of 100 and above get the number appended. Negative local failure codes and
        // 0-99 do not. Example with text "A", desc "B" and multiline false: 404 gives "A - B
        // (404)", and -3 gives "A - B".
        if (response_code >= 100) {
            if ( ! text.equals(desc) ) {
                return text + separator + desc + " (" + response_code + ")";
            }
            return text + " (" + response_code + ")";
        }
        // When title and description are equal, the text appears only once.
        return ! text.equals(desc) ? text + separator + desc : text;
    }

    //   Resolve api-response-codes to title-strings.
    public static int getApiResponseText(int response_code) {
        int str = 0;
        if (response_code == 100) {
            str = R.string.http_code_100;
        } else if (response_code == 101) {
            str = R.string.http_code_101;
        } else if (response_code == 102) {
            str = R.string.http_code_102;
        } else if (response_code == 103) {
            str = R.string.http_code_103;
        } else if (response_code == 200) {
            str = R.string.http_code_200;
        } else if (response_code == 201) {
            str = R.string.http_code_201;
        } else if (response_code == 202) {
            str = R.string.http_code_202;
        } else if (response_code == 203) {
            str = R.string.http_code_203;
        } else if (response_code == 204) {
            str = R.string.http_code_204;
        } else if (response_code == 205) {
            str = R.string.http_code_205;
        } else if (response_code == 206) {
            str = R.string.http_code_206;
        } else if (response_code == 207) {
            str = R.string.http_code_207;
        } else if (response_code == 208) {
            str = R.string.http_code_208;
        } else if (response_code == 226) {
            str = R.string.http_code_226;
        } else if (response_code == 300) {
            str = R.string.http_code_300;
        } else if (response_code == 301) {
            str = R.string.http_code_301;
        } else if (response_code == 302) {
            str = R.string.http_code_302;
        } else if (response_code == 303) {
            str = R.string.http_code_303;
        } else if (response_code == 304) {
            str = R.string.http_code_304;
        } else if (response_code == 305) {
            str = R.string.http_code_305;
        } else if (response_code == 306) {
            str = R.string.http_code_306;
        } else if (response_code == 307) {
            str = R.string.http_code_307;
        } else if (response_code == 308) {
            str = R.string.http_code_308;
        } else if (response_code == 400) {
            str = R.string.http_code_400;
        } else if (response_code == 401) {
            str = R.string.http_code_401;
        } else if (response_code == 402) {
            str = R.string.http_code_402;
        } else if (response_code == 403) {
            str = R.string.http_code_403;
        } else if (response_code == 404) {
            str = R.string.http_code_404;
        } else if (response_code == 405) {
            str = R.string.http_code_405;
        } else if (response_code == 406) {
            str = R.string.http_code_406;
        } else if (response_code == 407) {
            str = R.string.http_code_407;
        } else if (response_code == 408) {
            str = R.string.http_code_408;
        } else if (response_code == 409) {
            str = R.string.http_code_409;
        } else if (response_code == 410) {
            str = R.string.http_code_410;
        } else if (response_code == 411) {
            str = R.string.http_code_411;
        } else if (response_code == 412) {
            str = R.string.http_code_412;
        } else if (response_code == 413) {
            str = R.string.http_code_413;
        } else if (response_code == 414) {
            str = R.string.http_code_414;
        } else if (response_code == 415) {
            str = R.string.http_code_415;
        } else if (response_code == 416) {
            str = R.string.http_code_416;
        } else if (response_code == 417) {
            str = R.string.http_code_417;
        } else if (response_code == 418) {
            str = R.string.http_code_418;
        } else if (response_code == 421) {
            str = R.string.http_code_421;
        } else if (response_code == 422) {
            str = R.string.http_code_422;
        } else if (response_code == 423) {
            str = R.string.http_code_423;
        } else if (response_code == 424) {
            str = R.string.http_code_424;
        } else if (response_code == 425) {
            str = R.string.http_code_425;
        } else if (response_code == 426) {
            str = R.string.http_code_426;
        } else if (response_code == 428) {
            str = R.string.http_code_428;
        } else if (response_code == 429) {
            str = R.string.http_code_429;
        } else if (response_code == 431) {
            str = R.string.http_code_431;
        } else if (response_code == 451) {
            str = R.string.http_code_451;
        } else if (response_code == 500) {
            str = R.string.http_code_500;
        } else if (response_code == 501) {
            str = R.string.http_code_501;
        } else if (response_code == 502) {
            str = R.string.http_code_502;
        } else if (response_code == 503) {
            str = R.string.http_code_503;
        } else if (response_code == 504) {
            str = R.string.http_code_504;
        } else if (response_code == 505) {
            str = R.string.http_code_505;
        } else if (response_code == 506) {
            str = R.string.http_code_506;
        } else if (response_code == 507) {
            str = R.string.http_code_507;
        } else if (response_code == 508) {
            str = R.string.http_code_508;
        } else if (response_code == 510) {
            str = R.string.http_code_510;
        } else if (response_code == 511) {
            str = R.string.http_code_511;
        } else if (response_code == -1) {
            str = R.string.http_code_general_error;
        } else if (response_code == -2) {
            str = R.string.http_code_unknown_host_exception;
        } else if (response_code == -3) {
            str = R.string.http_code_socket_timeout_exception;
        } else if (response_code == -4) {
            str = R.string.http_code_ssl_peer_unverified_exception;
        } else if (response_code == -5) {
            str = R.string.http_code_malformed_url_exception;
        } else if (response_code == -6) {
            str = R.string.http_code_io_exception;
        } else if (response_code == -7) {
            str = R.string.http_code_no_internet_connection;
        } else {
            // Unmapped codes, including 0 and unlisted HTTP statuses such as 419, get the
            // general-error title. This method therefore never returns 0.
            str = R.string.http_code_general_error;
        }
        return str;
    }

}
