/*
 * Builds the SQL SELECT that loads orders together with their venue, courier name, print flags and
 * brand name in one query. Each output column has a fixed position, and DatabaseFillUtil.fillOrder
 * reads the result purely by those positions. Inserting, removing or reordering a column here
 * therefore shifts every later index there.
 */
package com.av.ol.kitchenapp.utils;

public class DatabaseBuilderUtils {

    /**
     * The default form selects the full o.food text at position 16.
     */
    public static StringBuilder prepareOrderBuilder() {
        return prepareOrderBuilder(true);
    }

    /**
     * withField_Food only changes position 16: true selects the raw o.food text, false replaces it
     * with the 0/1 flag o_has_food so the food text itself is not loaded. The column count and all
     * other positions stay the same either way.
     */
    public static StringBuilder prepareOrderBuilder(boolean withField_Food) {
        StringBuilder sqlBuilder = new StringBuilder();

        sqlBuilder.append("SELECT "); //0
        // Positions count from o.id at 0 in the exact append order, e.g. o.delivery_fee is 10,
        // o.note is 28 and o.brand_id is 52, matching the indexes used in fillOrder.
        sqlBuilder.append(" o.id AS o_id,");
        sqlBuilder.append(" o.server_id AS o_server_id,");
        sqlBuilder.append(" o.address AS o_address,");
        sqlBuilder.append(" o.address_details AS o_address_details,");
        sqlBuilder.append(" o.arrived_at AS o_arrived_at,");
        sqlBuilder.append(" o.customer_id AS o_customer_id,");
        sqlBuilder.append(" o.customer_email AS o_customer_email,");
        sqlBuilder.append(" o.customer_name AS o_customer_name,");
        sqlBuilder.append(" o.customer_phone AS o_customer_phone_number,");
        sqlBuilder.append(" o.delivery_id AS o_delivery_id,");
        sqlBuilder.append(" o.delivery_fee AS o_delivery_fee,");
        sqlBuilder.append(" o.description AS o_description,");
        sqlBuilder.append(" o.discount_total AS o_discount_total,");
        sqlBuilder.append(" o.started_at AS o_started_at,");
        sqlBuilder.append(" o.cancelled_at AS o_cancelled_at,");
        sqlBuilder.append(" o.estimated_delivery_time AS o_estimated_delivery_time,");

        if (withField_Food) {
            sqlBuilder.append(" o.food AS o_food,");
        } else {
            // LENGTH above 5 gives 1: a 2-character value gives 0 and a 6-character value gives 1.
            // A NULL food makes LENGTH NULL, the comparison NULL, and the CASE falls to ELSE 0.
            sqlBuilder.append(" (CASE WHEN LENGTH(" +
                    "o.food) > 5 THEN 1 ELSE 0 END) AS o_has_food,");
        }

        sqlBuilder.append(" o.finishes_at AS o_finishes_at,");
        sqlBuilder.append(" o.finished_at AS o_finished_at,");
        sqlBuilder.append(" o.first_time_customer AS o_first_time_customer,");
        sqlBuilder.append(" o.loyal AS o_loyal,");
        sqlBuilder.append(" o.premium AS o_premium,");
        sqlBuilder.append(" o.grand_total AS o_grand_total,");
        sqlBuilder.append(" o.creator_full_name AS o_creator_full_name,");
        sqlBuilder.append(" o.creator_id AS o_creator_id,");
        sqlBuilder.append(" o.creator_type AS o_creator_type,");
        sqlBuilder.append(" o.latitude AS o_latitude,");
        sqlBuilder.append(" o.longitude AS o_longitude,");
        sqlBuilder.append(" o.note AS o_note,");
        sqlBuilder.append(" o.order_in_delivery AS o_order_in_delivery,");
        sqlBuilder.append(" o.partner_system_id AS o_partner_system_id,");
        sqlBuilder.append(" o.payment_type AS o_payment_type,");
        sqlBuilder.append(" o.provision AS o_provision,");
        sqlBuilder.append(" o.ready_at AS o_ready_at,");
        sqlBuilder.append(" o.skipped_at AS o_skipped_at,");
        sqlBuilder.append(" o.timed_order AS o_timed_order,");
        sqlBuilder.append(" o.venue_id AS o_venue_id,");
        sqlBuilder.append(" o.type AS o_type,");
        sqlBuilder.append(" o.paid AS o_paid,");
        sqlBuilder.append(" o.counter AS o_counter,");
        sqlBuilder.append(" o.postcode AS o_postcode,");
        sqlBuilder.append(" o.tips AS o_tips,");
        sqlBuilder.append(" o.table_id AS o_table_id,");
        sqlBuilder.append(" o.splitted_payments AS o_splitted_payments,");
        sqlBuilder.append(" o.card_details AS o_card_details,");
        sqlBuilder.append(" o.priority AS o_priority,");
        sqlBuilder.append(" o.credit AS o_credit,");
        sqlBuilder.append(" o.created_at AS o_created_at,");
        sqlBuilder.append(" o.service_charge AS o_service_charge,");
        sqlBuilder.append(" o.additional_charge AS o_additional_charge,");
        sqlBuilder.append(" o.txn_id AS o_txn_id,");
        sqlBuilder.append(" o.discount_reason_id AS o_discount_reason_id,");
        sqlBuilder.append(" o.brand_id AS o_brand_id,");

        sqlBuilder.append(" o.customer_is_corporate AS o_customer_is_corporate,");
        sqlBuilder.append(" o.customer_company_name AS o_customer_company_name,");
        sqlBuilder.append(" o.customer_note AS o_customer_note,");
        sqlBuilder.append(" o.customer_is_blacklisted AS o_customer_is_blacklisted,");
        sqlBuilder.append(" o.customer_is_problematic AS o_customer_is_problematic,");
        sqlBuilder.append(" o.customer_is_subscribed AS o_customer_is_subscribed,");
        sqlBuilder.append(" o.unique_customer_id AS o_unique_customer_id,");

        sqlBuilder.append(" o.public_system_id AS o_public_system_id,");
        sqlBuilder.append(" o.starts_at AS o_starts_at,");
        sqlBuilder.append(" o.delivery_time_slot_id AS o_delivery_time_slot_id,");

        // Venue columns start at position 63. They come back NULL when no venue row matches
        // o_venue_id, because the join is LEFT.
        sqlBuilder.append(" v.name AS v_name,");
        sqlBuilder.append(" v.address AS v_address,");
        sqlBuilder.append(" v.phone AS v_phone,");
        sqlBuilder.append(" v.vat AS v_vat,");
        sqlBuilder.append(" v.email AS v_email,");
        sqlBuilder.append(" v.website AS v_website,");
        sqlBuilder.append(" v.group_id AS v_group_id,");
        sqlBuilder.append(" v.setting_vat AS v_setting_vat,");
        sqlBuilder.append(" v.setting_deadline_buffer AS v_setting_deadline_buffer,");
        sqlBuilder.append(" v.setting_thank_you_note AS v_setting_thank_you_note,");
        sqlBuilder.append(" v.setting_currency_unit AS v_setting_currency_unit,");

        // Positions 74 to 76; fillOrder does not read them and takes the courier name from 77 and
        // 78.
        sqlBuilder.append(" v.setting_ddt AS v_setting_ddt,");
        sqlBuilder.append(" v.setting_dct AS v_setting_dct,");
        sqlBuilder.append(" v.setting_dst AS v_setting_dst,");

        sqlBuilder.append(" u.first_name AS u_first_name,");
        // No trailing comma here: each column appended after this line begins with its own leading
        // comma, so the list stays valid only while that pattern is kept.
        sqlBuilder.append(" u.last_name AS u_last_name");

        // Positions 79 and 80. With no matching printing_statuses row every ps column is NULL,
        // each comparison is NULL, and the CASE falls to 0, so these flags are 0 or 1 and never
        // NULL.
        sqlBuilder.append(",(CASE WHEN (ps.printed_type_non_fiscal_receipt > 0 OR ps.printed_type_fiscal_receipt > 0 OR ps.printed_type_kitchen_receipt > 0) THEN 1 ELSE 0 END) AS o_has_printed_receipt");
        sqlBuilder.append(",(CASE WHEN (ps.printed_type_label > 0) THEN 1 ELSE 0 END) AS o_has_printed_label");

        // Position 81, the only column without an alias.
        sqlBuilder.append(",b.name");

        sqlBuilder.append(" FROM ");
        sqlBuilder.append("delivery_order AS o");
        // LEFT JOINs keep every delivery_order row even when a related row is absent. A join that
        // matches several rows, such as more than one printing_statuses row for one partner system
        // id, yields one result row per match.
        sqlBuilder.append(" LEFT JOIN ");
        // ON clauses use the select aliases (o_venue_id, o_delivery_id, o_partner_system_id,
        // o_brand_id) instead of the o.* columns, so renaming one of those aliases above also
        // means updating these conditions.
        sqlBuilder.append("venue AS v ON o_venue_id = v.server_id");
        sqlBuilder.append(" LEFT JOIN ");
        // The courier is reached in two steps: the order's delivery row, then that delivery's user
        // through d.user_id. The d table itself adds no selected columns.
        sqlBuilder.append("delivery AS d ON o_delivery_id = d.delivery_id");
        sqlBuilder.append(" LEFT JOIN ");
        sqlBuilder.append("users_table AS u ON d.user_id = u.server_id");
        sqlBuilder.append(" LEFT JOIN ");
        sqlBuilder.append("printing_statuses AS ps ON o_partner_system_id = ps.order_partner_system_id");
        sqlBuilder.append(" LEFT JOIN ");
        sqlBuilder.append("brands AS b ON o_brand_id = b.server_id");

        // Returned unfinished, ending after the last join with no WHERE or ORDER BY, so a caller
        // can append its own clauses before turning it into a string.
        return sqlBuilder;
    }
}
