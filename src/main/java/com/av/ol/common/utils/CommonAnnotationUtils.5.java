package com.av.ol.common.utils;

import android.content.Context;

import com.av.ol.common.R;
import java.util.Date;

/**
 * Static helpers that turn type keys and numeric codes into display strings and color resources. A
 * null Context is handled per method: the tutorial and status-message methods return "", while the
 * print settings methods further down return null.
 */
public class CommonAnnotationUtils {

    /**
     * Returns the first sample text shown for a label field type in the tutorial preview. A null
     * context returns "" before type is read, so a null type is only accepted in that case. With a
     * non-null context, type.equals is called on type itself, so a null type throws
     * NullPointerException.
     */
    public static String getLabelDbInfoTypeTutorialName(Context context, String type) {
        if (context == null) {
            return "";
        }
        else if (type.equals("order_type")) {
            return context.getString(R.string.base_info_order_type_delivery);
        }
        else if (type.equals("order_number")) {
            // The sample order number and system ids are fixed literals and read the same in every
            // locale. Only the resource-based entries follow the device language.
            return "#001";
        }
        else if (type.equals("order_header")) {
            return context.getString(R.string.printer_label_info_order);
        }
        else if (type.equals("order_count_in_quantity")) {
            // Count in quantity, paid flag, payment type and total price have no first text. Their
            // sample comes only from getLabelDbInfoTypeTutorialSecondName, so moving a type's text
            // between the two methods needs a matching change in both.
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
            // Uses the clock at each call, so two previews built at different moments show
            // different times. A test comparing output must not expect a fixed string here.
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
            // Item lines are indented with two tabs. item_name puts the sample quantity "1" in
            // front of them, so the result looks like "1\t\t<item name>", while the other item
            // types start directly with the tabs.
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
            // The note label and sample are joined by a single space, while the allergen entry
            // below uses ": ". Each separator is part of the returned text, not of the resource.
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
        // Any type not matched above yields "?????" here. The second-name method returns "" for
        // unknown types instead, so an unrecognised key only shows up through this method.
        return "?????";
    }

    /**
     * Returns the second sample text for a label field type. It follows the same null rules as the
     * first-name method: a null context gives "", and a null type with a non-null context throws.
     * Every type without text here, including unknown ones, gives "".
     */
    public static String getLabelDbInfoTypeTutorialSecondName(Context context, String type) {
        if (context == null) {
            return "";
        }
        else if (type.equals("order_type")) {
            // label_of is formatted with two arguments, 1 and 4. The resource must accept two
            // format arguments, or the formatted text will not match. The same call appears for
            // order_count_in_quantity.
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
            // Paid flag, payment type and total price have text only in this method. The
            // first-name method returns "" for these types.
            return context.getString(R.string.label_is_paid);
        }
        else if (type.equals("order_payment_type")) {
            return context.getString(R.string.label_tutorial_payment_type);
        }
        else if (type.equals("order_total_price")) {
            // Amount and currency sign are fixed literals, not formatted for the locale. The
            // result is "<total label> 12.00 $" whatever the device language.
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
        return "";
    }

    /**
     * Delegates with no additional info. The null check here repeats the one in the three-argument
     * version, so the result for a null context is "" either way.
     */
    public static String getPrintStatusMessage(Context context, int status) {
        if (context == null) {
            return "";
        }
        return getPrintStatusMessage(context, status, null);
    }

    /**
     * Maps a print status code to its localized message and then appends additionalInfo. Codes 1–4
     * give success texts, 50–88 give info texts and 1000–1103 give error texts. Any code without a
     * branch adds no text: 0, 5–49, 66, 68, values above 1103 or negative values.
     */
    public static String getPrintStatusMessage(Context context, int status, String additionalInfo) {
        if (context == null) {
            return "";
        }
        StringBuilder statusTextBuilder = new StringBuilder();
        // Appending "" makes 0 an explicit "no message" code. The result for 0 consists only of
        // additionalInfo, or "" when there is none.
        if (status == 0) {
            statusTextBuilder.append("");
        }
        else if (status == 1) {
            statusTextBuilder.append(context.getString(R.string.print_status_success));
        }
        else if (status == 2) {
            statusTextBuilder.append(context.getString(R.string.print_status_success_ready_to_print));
        }
        else if (status == 3) {
            statusTextBuilder.append(context.getString(R.string.print_status_success_printing_finished));
        }
        else if (status == 4) {
            statusTextBuilder.append(context.getString(R.string.print_status_success_order_printing_finished));
        }
        else if (status == 53) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_receipt_printing));
        }
        else if (status == 52) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_label_printing));
        }
        else if (status == 51) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_test_receipt_printing));
        }
        else if (status == 50) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_test_label_printing));
        }
        else if (status == 54) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_opening_cash_drawer));
        }
        else if (status == 55) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_usb_attached));
        }
        else if (status == 56) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_usb_detached));
        }
        else if (status == 57) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_usb_permission_needed));
        }
        else if (status == 58) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_creating_connection));
        }
        else if (status == 59) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_x_report_printing));
        }
        else if (status == 60) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_z_report_printing));
        }
        else if (status == 88) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_xz_report_printing));
        }
        else if (status == 61) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_cash_in_executing));
        }
        else if (status == 62) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_cash_out_executing));
        }
        else if (status == 63) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_cancelling_receipt));
        }
        else if (status == 64) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_opening_shift));
        }
        else if (status == 65) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_closing_shift));
        }
        else if (status == 1000) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem));
        }
        else if (status == 1088) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_wifi_not_connected));
        }
        else if (status == 1089) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_thread_is_running));
        }
        else if (status == 1001) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_timeout));
        }
        else if (status == 1002) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_not_found));
        }
        else if (status == 1003) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_auto_recover));
        }
        else if (status == 1004) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_cover_open));
        }
        else if (status == 1005) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_cutter));
        }
        else if (status == 1006) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_mechanical));
        }
        else if (status == 1007) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_empty));
        }
        else if (status == 1008) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unrecoverable));
        }
        else if (status == 1009) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_system));
        }
        else if (status == 1010) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_port));
        }
        else if (status == 1011) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_invalid_window));
        }
        else if (status == 1012) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_job_not_found));
        }
        else if (status == 1013) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_spooler));
        }
        else if (status == 1014) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_battery_low));
        }
        else if (status == 1015) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_too_many_requests));
        }
        else if (status == 1016) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_request_entity_too_large));
        }
        else if (status == 1017) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_param));
        }
        else if (status == 1018) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connect));
        }
        else if (status == 1019) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_memory));
        }
        else if (status == 1020) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_illegal));
        }
        else if (status == 1021) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_processing));
        }
        else if (status == 1022) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_in_use));
        }
        else if (status == 1023) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_type_invalid));
        }
        else if (status == 1024) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_disconnect));
        }
        else if (status == 1025) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_already_opened));
        }
        else if (status == 1026) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_already_used));
        }
        else if (status == 1027) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_box_count_over));
        }
        else if (status == 1028) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_box_client_over));
        }
        else if (status == 1029) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unsupported));
        }
        else if (status == 1030) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_failure));
        }
        else if (status == 1031) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_near_end));
        }
        else if (status == 1032) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_empty));
        }
        else if (status == 1033) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unsupported_encoding));
        }
        else if (status == 1034) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unknown_printer_language));
        }
        else if (status == 1035) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unknown_zebra_printer_language));
        }
        else if (status == 1036) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_printer_head_open));
        }
        else if (status == 1037) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_printer_is_paused));
        }
        else if (status == 1038) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_printer_media_out));
        }
        else if (status == 1039) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_ribbon_error));
        }
        else if (status == 1040) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_zebra_illegal_argument_exception));
        }
        else if (status == 1041) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_test_label_could_not_be_printed));
        }
        else if (status == 1042) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_connection_problem_label_could_not_be_printed));
        }
        else if (status == 1043) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_unknown));
        }
        else if (status == 1044) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_canceled));
        }
        else if (status == 1045) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_no_micr_data));
        }
        else if (status == 1046) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_illegal_length));
        }
        else if (status == 1047) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_no_magnetic_data));
        }
        else if (status == 1048) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_recognition));
        }
        else if (status == 1049) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_read));
        }
        else if (status == 1050) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_noise_detected));
        }
        else if (status == 1051) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_jam));
        }
        else if (status == 1052) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_pulled_out));
        }
        else if (status == 1053) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_cancel_failed));
        }
        else if (status == 1054) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_paper_type));
        }
        else if (status == 1055) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_wait_insertion));
        }
        else if (status == 1056) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_inserted));
        }
        else if (status == 1057) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_wait_removal));
        }
        else if (status == 1058) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_device_busy));
        }
        else if (status == 1059) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_bluetooth_not_enabled));
        }
        else if (status == 1060) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_opening_cash_drawer));
        }
        else if (status == 1061) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_receipt));
        }
        else if (status == 1062) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_receipt));
        }
        else if (status == 1065) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_opening_shift));
        }
        else if (status == 1066) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_closing_shift));
        }
        else if (status == 1067) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_x_report));
        }
        else if (status == 1068) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_z_report));
        }
        else if (status == 1097) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_xz_report));
        }
        else if (status == 1069) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_continue_print));
        }
        else if (status == 1070) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_cash_in));
        }
        else if (status == 1071) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_cash_out));
        }
        else if (status == 1072) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_counters));
        }
        else if (status == 1073) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_report_of_d_exchange_status));
        }
        else if (status == 1074) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_registration_info));
        }
        else if (status == 1075) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_close_archive));
        }
        else if (status == 1076) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_device_info));
        }
        else if (status == 1077) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_device_status));
        }
        else if (status == 1078) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_shift_status));
        }
        else if (status == 1079) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_fn_info));
        }
        else if (status == 1080) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_ofd_exchange_status));
        }
        else if (status == 1081) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_shift_totals));
        }
        else if (status == 1082) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_get_overall_totals));
        }
        else if (status == 1083) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_ofd_test));
        }
        else if (status == 1084) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_test));
        }
        else if (status == 1085) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_is_opened_connection));
        }
        else if (status == 1086) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_open_connection));
        }
        else if (status == 1093) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_closing_connection));
        }
        else if (status == 1087) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_destroy));
        }
        else if (status == 1063) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_label));
        }
        else if (status == 1064) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_label));
        }
        else if (status == 1090) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_barcode));
        }
        else if (status == 1091) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_printing_test_image));
        }
        else if (status == 1092) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_bluetooth_init_error));
        }
        else if (status == 67) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_printing_barcode));
        }
        else if (status == 69) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_reading_counters));
        }
        else if (status == 70) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_reporting_of_exchange_status));
        }
        else if (status == 71) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_registration_info));
        }
        else if (status == 72) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_closing_archive));
        }
        else if (status == 73) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_device_info));
        }
        else if (status == 74) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_device_status));
        }
        else if (status == 75) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_shift_status));
        }
        else if (status == 76) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_fn_status));
        }
        else if (status == 77) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_reading_ofd_exchange_status));
        }
        else if (status == 78) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_shift_totals));
        }
        else if (status == 79) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_overall_totals));
        }
        else if (status == 80) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_ofd_testing));
        }
        else if (status == 81) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_testing_printer));
        }
        else if (status == 82) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_opening_connection));
        }
        else if (status == 83) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_is_destroying));
        }
        else if (status == 84) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_version));
        }
        else if (status == 85) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_getting_settings));
        }
        else if (status == 86) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_closing_connection));
        }
        else if (status == 87) {
            statusTextBuilder.append(context.getString(R.string.print_status_info_initiating_printer_instance));
        }
        else if (status == 1094) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_ending_transaction));
        }
        else if (status == 1095) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_during_disconnecting));
        }
        else if (status == 1096) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_status_printer_is_offline));
        }
        else if (status == 1098) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_get_json_size));
        }
        else if (status == 1099) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_different_model));
        }
        else if (status == 1100) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_different_version));
        }
        else if (status == 1101) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_data_corrupted));
        }
        else if (status == 1102) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_io));
        }
        else if (status == 1103) {
            statusTextBuilder.append(context.getString(R.string.print_status_error_retry));
        }
        // add additional info
        if (!CommonStringUtils.isEmpty(additionalInfo)) {
            // The ", " separator is added only when a status text exists. For example, status 1
            // with "x" gives "<success text>, x", while status 0 or an unmapped code with "x"
            // gives just "x".
            if (statusTextBuilder.length() > 0) {
                statusTextBuilder.append(", ");
            }
            statusTextBuilder.append(additionalInfo);
        }
        return statusTextBuilder.toString();
    }

    /**
     * Returns a color resource id, not a packed color value. It must be resolved through a Context
     * before it is used as a color. The checks run success, then warning, then error, and the
     * first match wins. A code found in more than one set takes the earlier color. A code found in
     * none gets dark grey.
     */
    public static int getPrintStatusColor(int status) {
        if (isPrintStatusSuccessType(status)) {
            return R.color.identity_green;
        }
        if (isPrintStatusWarningType(status)) {
            return R.color.identity_orange;
        }
        if (isPrintStatusErrorType(status)) {
            return R.color.identity_red;
        }
        return R.color.identity_grey_darker;
    }

    /**
     * The int comes first and the Context second, the reverse of the methods above. A null context
     * returns null rather than "". Only 1 selects the deliveries-only text; 0 and every other
     * value read as all orders.
     */
    public static String getPrintAddressDetailsToString(int addressDetailsType, Context context) {
        if (context != null) {
            if (0 == addressDetailsType) {
                return context.getString(R.string.settings_print_address_details_type_all_orders);
            }
            if (1 == addressDetailsType) {
                return context.getString(R.string.settings_print_address_details_type_deliveries_only);
            }
            return context.getString(R.string.settings_print_address_details_type_all_orders);
        }
        return null;
    }

    /**
     * 100 and any unlisted value both give the "in any case" text, so an out-of-range setting
     * looks like the default. Only 101 and 102 produce different text.
     */
    public static String getPrintMomentTypeToString(int type, Context context) {
        if (context != null) {
            if (type == 100) {
                return context.getString(R.string.print_moment_type_in_any_case);
            }
            else if (type == 101) {
                return context.getString(R.string.print_moment_type_all_cooked);
            }
            else if (type == 102) {
                return context.getString(R.string.print_moment_type_all_prepared);
            }
            return context.getString(R.string.print_moment_type_in_any_case);
        }
        return null;
    }

    /**
     * Only 1 shows as bold. Every other value, including negative ones, shows as normal.
     */
    public static String getPrintTextStyleTypeToString(int type, Context context) {
        if (context != null) {
            if (type == 0) {
                return context.getString(R.string.print_text_style_normal);
            }
            else if (type == 1) {
                return context.getString(R.string.print_text_style_bold);
            }
            return context.getString(R.string.print_text_style_normal);
        }
        return null;
    }

    /**
     * Returns a fixed sample phrase written in the chosen case style, not a localized string. The
     * context is used only for the null check, so a null context gives null even for a known type.
     */
    public static String getPrintTextCaseStyleValue(int type, Context context) {
        if (context != null) {
            // The fallback call below passes 0, which returns here on its first step, so the
            // recursion never goes deeper than one level. The context passed on is the same
            // non-null one, so the fallback cannot return null.
            if (type == 0) {
                return "Abcd efgh ijkl";
            }
            else if (type == 1) {
                return "abcd efgh ijkl";
            }
            else if (type == 2) {
                return "ABCD EFGH IJKL";
            }
            else if (type == 3) {
                return "Abcd Efgh Ijkl";
            }
            // unknown case styles fall back to the first style
            return getPrintTextCaseStyleValue(0, context);
        }
        return null;
    }

}
