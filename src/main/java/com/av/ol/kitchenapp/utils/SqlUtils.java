package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.PinDataType;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.main.DeliveryTimeSlot;

import java.util.ArrayList;

/**
 * Builds SQLite query text for the order list and for cleanup. Preferences are read each time a
 * query is built, so a query has to be built again after a setting changes.
 */
public class SqlUtils {

    /**
     * Query layout: CTE a holds one row per food item joined with its order, delivery, venue and
     * user, plus derived columns. CTE r keeps only orders that have at least one non-ready meal.
     * The outer SELECT adds group aggregates and the sort.
     */
    public static String getTotalDeliveries(DbLoadHelper loadHelper) {

        // preparation of Food table columns:
        // which table columns to use in queries and their subqueries
        // depending on app settings:
        // either 'cooked_count' or 'prepared_count' columns, depending on app settings of food state transition

        // meals to determine non-ready meals
        String columnForMeals = "prepared_count";

        // Meal readiness uses prepared_count unless the profile is NC.
        if (isStateChangeProfileNothingToCooked()) {
            // meals change from nothing to cooked
            columnForMeals = "cooked_count";
        }

        // deals to determine ready deals
        String columnForDeals = "cooked_count";

        // Ready-state checks use cooked_count unless the profile is CP.
        if (isStateChangeProfileCookedToPrepared()) {
            // deals change from cooked to prepared
            columnForDeals = "prepared_count";
        }

        String r_query = "";
        r_query += "WITH r AS\n"; // result table
        // query named with WITH statement below fills r table

        // general flow
        {
            // I. query for r result table:
            // at first we fill the a table with all required fields

            r_query += "(WITH a AS (\n";

            r_query += "SELECT\n";

            // 1. a list of venue columns required for a query:

            r_query += "  v.server_id AS v_id";
            r_query += ", v.setting_ddt";
            r_query += ", v.setting_dct";
            r_query += ", v.setting_dst";
            r_query += ", v.setting_vat";
                // tax percent
            r_query += ", v.setting_deadline_buffer";
                // buffer (in minutes) subtracted from the delivery deadline

            r_query += "\n";

            // 2. a list of delivery columns required for a query:

            r_query += ", d.delivery_id";
            r_query += ", d.delivery_type";
            r_query += ", d.user_id";
            r_query += ", d.arrival_in";
            r_query += ", d.delivery_position";
            r_query += ", d.deleted_at AS d_deleted_at ";
                // d_deleted_at != null if deleted

            r_query += "\n";

            // validate if delivery is deleted
            r_query += ", " + addedDeliveryDeletedCondition();

            r_query += " \n";

            // add boolean flag according if the delivery has assigned user
            r_query += ", " + addedAssignedUserCondition();
            r_query += " \n";
            r_query += " \n";

            // 3. a list of order columns required for a query:

            r_query += ", o.server_id AS order_id";
            r_query += ", o.venue_id";
            r_query += ", o.table_id";
            r_query += ", o.table_name";
            r_query += ", o.customer_name AS o_customer_name";
            r_query += ", o.customer_phone AS o_customer_phone_number";
            r_query += ", o.description AS order_desc";
            r_query += ", o.counter";
            r_query += ", o.type";
            r_query += ", o.grand_total";
            r_query += ", o.discount_total";
            r_query += ", o.order_position";
            r_query += ", o.deadline_at";
            r_query += ", o.timed_order";
            r_query += ", o.update_failed";
            r_query += ", o.deleted_at AS o_deleted_at";
            r_query += ", o.finished_at AS o_finished_at";
            r_query += ", o.ready_at AS o_ready_at";
            r_query += ", o.priority AS o_priority";
            r_query += ", o.paid AS o_is_paid";
            r_query += ", o.order_in_delivery AS o_order_in_delivery";
            r_query += ", o.brand_id AS o_brand_id";
            r_query += ", o.creator_full_name AS o_creator_full_name";
            r_query += ", o.partner_system_id AS o_partner_system_id";
            r_query += ", o.payment_type AS o_payment_type";
                // payment type
            r_query += ", o.address AS o_address";
                // address
            r_query += ", o.created_at AS o_created_at";
            r_query += ", o.public_system_id AS o_public_system_id";
            r_query += ", o.delivery_time_slot_id AS o_delivery_time_slot_id";
            r_query += ", o.starts_at AS o_starts_at";

            r_query += "\n";

            // 4. added columns:

            // 'o_enabled' column, determines order disabled state:
            // order enabled means that it could be processed, otherwise disabled, it should be blocked from interaction
            if (AccountsSettingsUtils.canFinishOrdersFromKds() &&
                    PreferencesUtil.isFinishOrderButtonEnabled()) {
                // order is enabled if it is not finished and not cancelled
                r_query += ", CASE WHEN ((o.deleted_at IS NULL OR o.deleted_at = 'null') AND (o.finished_at IS NULL OR o.finished_at = 'null')) THEN 1 ELSE 0 END AS o_enabled \n";
            } else {
                // order is enabled if it is not finished and not ready and not cancelled
                r_query += ", CASE WHEN ((o.deleted_at IS NULL OR o.deleted_at = 'null') AND (o.finished_at IS NULL OR o.finished_at = 'null') AND (o.ready_at IS NULL OR o.ready_at = 'null')) THEN 1 ELSE 0 END AS o_enabled \n";
            }

            // show if order has table
            r_query += ", CASE WHEN o.table_id > 0 THEN 1 ELSE -1 END AS has_table\n";

            // as a operator result we get time:
            // for delivery it's a deadline_time minus buffer
            // for eat in and take away it's a deadline_time
            r_query += ", CASE WHEN (o.type = 'DeliveryJob') THEN (DATETIME(strftime('%s', o.deadline_at) - (v.setting_deadline_buffer * 60), 'unixepoch'))\n";
            // Delivery deadlines are moved earlier by the buffer in minutes. Example: deadline
            // 12:30:00 with buffer 15 gives 12:15:00. Any other order type gets NULL here.
            r_query += "WHEN (o.type = 'EatInJob') THEN o.deadline_at\n";
            r_query += "WHEN (o.type = 'TakeAwayJob') THEN o.deadline_at\n";
            r_query += "END AS result_deadline_at\n";

            // All three types give the same local epoch seconds. Any other type gets NULL.
            r_query += ", CASE WHEN (o.type = 'DeliveryJob') THEN (strftime('%s','now', 'localtime'))\n";
            r_query += "WHEN (o.type = 'EatInJob') THEN (strftime('%s','now', 'localtime'))\n";
            r_query += "WHEN (o.type = 'TakeAwayJob') THEN (strftime('%s','now', 'localtime'))\n";
            r_query += "END AS now_passed_time\n";

            // Shifts now, in epoch seconds, by the venue's per-type time. Example: setting_ddt 20
            // adds 1200 seconds. Other types get NULL.
            r_query += ", CASE WHEN (o.type = 'DeliveryJob') THEN (strftime('%s','now', 'localtime') + (v.setting_ddt * 60))\n";
            r_query += "WHEN (o.type = 'EatInJob') THEN (strftime('%s','now', 'localtime') + (v.setting_dst * 60))\n";
            r_query += "WHEN (o.type = 'TakeAwayJob') THEN (strftime('%s','now', 'localtime') + (v.setting_dct * 60))\n";
            r_query += "END AS now_passed_time_shift\n";

            // Table orders group as 'a_<table>' and delivery orders as 'b_<delivery>'. All
            // remaining orders share 'e_-2'. group_id is text, so DESC sorting compares it as
            // text: 'b_9' sorts above 'b_12'.
            r_query += ", CASE WHEN (o.table_id > 0) THEN ('a_' || o.table_id)\n";
            r_query += "WHEN (d.delivery_type != 0) THEN ('b_' || d.delivery_id)\n";
            r_query += "ELSE ('e_' || -2)\n";
            r_query += "END AS group_id\n";

            // added flag to display assigned group at top of order list
            r_query += ", CASE WHEN (o.table_id > 0 OR d.delivery_type != 0) THEN 1\n";
            r_query += "ELSE 0\n";
            r_query += "END AS assigned_id_group\n";

            // general order position in delivery
            r_query += ", CASE WHEN (d.delivery_type != 0) THEN o.order_in_delivery\n";
            r_query += "ELSE 0\n";
            r_query += "END AS general_order_in_delivery\n";

            // food
            r_query += ", f._id AS f_id, f.food_id, f.item_id"
                    + ", f.tags"
                    + ", f.parent_id"
                    + ", f.quantity"
                    + ", f.cooked_count"
                    + ", f.prepared_count"
                    + ", f.type AS food_type"
                    + ", f.default_type AS default_food_type"
                    + ", f.name AS food_name"
                    + ", f.short_name AS food_short_name"
                    + ", f.note AS food_note"
                    + ", f.description AS food_description"
                    + ", f.additions"
                    + ", f.additionstoprint"
                    + ", f.ingredients"
                    + ", f.price"
                    + ", f.ingredientstoprint"
                    + ", f.level"
                    + ", f.kitchen_hide"
                    + ", f.cook_time"
                    + ", f.additions_ids"
                    + ", f.ingredients_ids"
                    + " \n";

            // users_table
            r_query += ", ut.server_id AS ut_server_id"
                    + ", ut.first_name AS ut_first_name"
                    + ", ut.last_name AS ut_last_name";

            // A DeliveryJob is primary only when its delivery_type is non-zero. Eat-in and
            // take-away orders always are.
            r_query += ", CASE WHEN (o.type = 'DeliveryJob" +
                    "' AND d.delivery_type != 0) OR" +
                    " (o.type = 'TakeAwayJob') OR" +
                    " (o.type = 'EatInJob') THEN 1 ELSE -1 END AS is_primary_type \n";

            // The FROM/WHERE tail filters on d_enabled, o_enabled and result_deadline_at, which
            // are aliases from this SELECT list, so those aliases must stay defined here.
            r_query += getDeliveriesQuery(loadHelper);

            r_query += ")\n"; // close a subquery

            r_query += "SELECT a.*, dr.delivery_has_ready_order, pr.food_is_not_ready FROM a\n";

            // flag of groups which have at least one ready meal
            r_query += "LEFT JOIN (\n";
            r_query += "SELECT a.group_id,\n";
            // A group counts as having a ready order when any of its meals has a non-zero count in
            // the deal column.
            r_query += "CASE WHEN SUM(a." + columnForDeals + ") > 0 THEN 1\n";
            r_query += "ELSE 0\n";
            r_query += "END AS delivery_has_ready_order\n";
            r_query += "FROM a\n";
            r_query += "WHERE a.food_type = 'meal'\n";
            // ready states are searched only among meals
            r_query += "GROUP BY a.group_id) \n";
            r_query += "dr ON dr.group_id=a.group_id\n";

            // get list of orders where food is not ready
            r_query += "LEFT JOIN (\n";
            r_query += "SELECT a.order_id,\n";

            // Orders with no meal rows get no pr row, so their flag is NULL and the WHERE below
            // drops them in both modes.
            if (loadHelper.isViewMode()) {
                // all orders in view mode are added to result without filtering by meals
                r_query += "1 AS food_is_not_ready\n";
            } else {
                // ready state is checked only by meal items
                r_query += "CASE WHEN SUM(a." + columnForMeals + ") = SUM(a.quantity) THEN 0\n";
                r_query += "ELSE 1\n";
                r_query += "END AS food_is_not_ready\n";
            }

            r_query += "FROM a\n";
            // order where food is not ready
            r_query += "WHERE (a.food_type = 'meal')\n";
            r_query += "GROUP BY a.order_id) pr ON pr.order_id=a.order_id\n";

            // getting a list of all orders which have at least one non-ready item
            r_query += "WHERE pr.food_is_not_ready = 1\n"; // food is not ready
            r_query += ")";

            // II. last part of query adds group flags and minimal times
            // then sorts the orders to display correct result

            r_query += "SELECT r.*, h.min_time min_time_delivery, h2.min_time2 min_time_total, result_group.min_time_group min_time_group,\n";
            // unf is 1 when the order has at least one meal with a non-zero ready count.
            r_query += "CASE WHEN o2.pr_count > 0 THEN 1 ELSE 0 END AS unf,\n";
            r_query += "CASE WHEN h3.c_table_id > 0 THEN 1 ELSE 0 END AS unf2,\n";
            // A delivery counts as started once any of its meals has a non-zero ready count.
            r_query += "CASE WHEN d2.o_count > 0 THEN 1 ELSE 0 END AS is_started_delivery,\n";
            r_query += "dic1.deal_items_count\n";
            r_query += "FROM r\n";

            // minimal deadline per delivery and table
            r_query += "LEFT JOIN (\n";
            // h is keyed on delivery and table together, and h2 on delivery alone.
            r_query += "SELECT r.delivery_id, r.table_id,\n";
            r_query += "MIN(r.result_deadline_at) min_time\n";
            r_query += "FROM r\n";
            r_query += "GROUP BY r.delivery_id, r.table_id) h\n";
            r_query += "ON r.delivery_id=h.delivery_id AND r.table_id=h.table_id\n";

            // minimal deadline per delivery
            r_query += "LEFT JOIN (\n";
            r_query += "SELECT r.delivery_id, MIN(r.result_deadline_at) min_time2\n";
            r_query += "FROM r\n";
            r_query += "GROUP BY r.delivery_id) h2\n";
            r_query += "ON r.delivery_id=h2.delivery_id\n";

            // Same rule as columnForDeals, applied to the flags computed on r.
            String columnSelectedForReadyState;

            if (isStateChangeProfileCookedToPrepared()) {
                columnSelectedForReadyState = "prepared_count";
            } else {
                columnSelectedForReadyState = "cooked_count";
            }

            // table is ready when it has at least one ready order
            r_query += "LEFT JOIN (\n";
            // All rows with the same table_id share one count, including orders whose table_id is
            // 0 or below. Unlike o2 and d2, it counts any food type, not only meals.
            r_query += "SELECT r.table_id, COUNT(r.table_id) c_table_id\n";
            r_query += "FROM r\n";
            r_query += "WHERE r." + columnSelectedForReadyState + " > 0\n";
            r_query += "GROUP BY r.table_id) h3\n";
            r_query += "ON r.table_id=h3.table_id\n";

            // query for get general group min time
            r_query += "LEFT JOIN (\n";
            r_query += "SELECT r.group_id, MIN(r.result_deadline_at) min_time_group\n";
            r_query += "FROM r\n";
            r_query += "GROUP BY r.group_id) result_group\n";
            r_query += "ON r.group_id=result_group.group_id\n";

            // query for get amount of orders with ready meal
            r_query += "LEFT JOIN (\n";
            r_query += "SELECT COUNT(*) pr_count, r.order_id \n";
            r_query += "FROM r \n";
            r_query += "WHERE r." + columnSelectedForReadyState + " > 0 AND r.food_type='meal' \n";
            r_query += "GROUP BY r.order_id) o2\n";
            r_query += "ON r.order_id=o2.order_id\n";

            // d2 will be a flag for knowing whether the delivery is started
            r_query += "LEFT JOIN (\n";
            r_query += "SELECT COUNT(*) o_count, r.delivery_id \n";
            r_query += "FROM r \n";
            r_query += "WHERE r." + columnSelectedForReadyState + " > 0 AND r.food_type='meal' \n";
            r_query += "GROUP BY r.delivery_id) d2\n";
            r_query += "ON r.delivery_id=d2.delivery_id\n";

            // query gets count of child food items of deals
            r_query += "LEFT JOIN (\n";
            // Grouped by parent_id alone, so r.f_id and r.food_id come from one arbitrary row of
            // each group. The join matches the deal's f_id to its children's parent_id.
            r_query += "SELECT COUNT(r.food_id) deal_items_count, r.parent_id, r.f_id, r.food_id\n";
            r_query += "FROM r\n";
            r_query += "WHERE r.parent_id != -1\n";
            r_query += "GROUP BY r.parent_id) dic1\n";
            r_query += "ON r.f_id=dic1.parent_id\n";

            // Deals survive only if at least one child row remains in r. Top-level items have
            // parent_id -1.
            r_query += "WHERE (food_type!='deal' OR (food_type='deal' AND dic1.deal_items_count is not null AND dic1.deal_items_count > 0))\n";

            // Gives one row per order. The other columns come from an arbitrary food row of that
            // order.
            if (loadHelper.isGroupByOrders()) {
                r_query += "GROUP BY r.order_id\n";
            }

            // sort orders depending on the pin functionality type
            r_query += "ORDER BY ";
            // Each branch writes the first sort key without a leading comma, because the keys
            // appended after the branches start with a comma.
            if (isPinByNothing()) {
                r_query += " o_priority DESC ";
            } else if (isPinByOrders()) {
                r_query += " o_priority DESC ";
                r_query += ", " + "unf" + " DESC ";
            } else if (isPinByDeliveriesAndTime()) {
                r_query += " o_priority DESC ";
                r_query += ", assigned_id_group DESC";
                r_query += ", delivery_has_ready_order DESC";
                r_query += ", " + "min_time_group" + " ASC";
                r_query += ", group_id" + " DESC";
            } else if (isPinByDeliveriesAndTimeSkipCookPrepareProcess()) {
                r_query += " o_priority DESC ";
                r_query += ", assigned_id_group DESC";
                r_query += ", " + "min_time_group" + " ASC";
                r_query += ", group_id" + " DESC";
            } else if (isPinByDeliveriesAndPosition()) {
                r_query += " o_priority DESC ";
                r_query += ", assigned_id_group DESC";
                r_query += ", delivery_has_ready_order DESC";
                r_query += ", " + "min_time_group" + " ASC";
                r_query += ", " + "general_order_in_delivery" + " ASC";
                r_query += ", group_id" + " DESC";
            } else if (isPinByDeliveriesAndDeliveryIdAndPosition()) {
                r_query += " o_priority DESC ";
                r_query += ", assigned_id_group DESC";
                r_query += ", delivery_has_ready_order DESC";
                r_query += ", " + "min_time_group" + " ASC";
                r_query += ", " + "delivery_id" + " ASC";
                r_query += ", " + "general_order_in_delivery" + " ASC";
                r_query += ", group_id" + " DESC";
            } else if (isPinByOrderNumber()) {
                // Ordering by counter alone ignores priority, unlike type 7.
                r_query += " " + "counter" + " ASC ";
            } else if (isPinByPriorityOrderNumber()) {
                r_query += " o_priority DESC ";
                r_query += ", " + "counter" + " ASC";
            }

            r_query += ", " + "result_deadline_at";
            // Final tie-breakers. Food names sort case-insensitively.
            r_query += ", table_id, order_id, f_id, food_name COLLATE NOCASE, food_id";

        }

        return r_query;
    }

    /**
     * Returns the FROM and WHERE part of CTE a. WHERE 1=1 lets every filter below start with AND,
     * so filters can be added or skipped independently.
     */
    private static String getDeliveriesQuery(DbLoadHelper loadHelper) {
        String r_query = "";

        r_query += "FROM delivery AS d \n";
        r_query += "JOIN delivery_order o ON (d.delivery_id=o.delivery_id)\n";
        r_query += "JOIN food f ON (o.server_id=f.order_id) \n";
        // v_id is the alias of v.server_id from the enclosing SELECT list.
        r_query += "JOIN venue v ON (o.venue_id=v_id) \n";
        // LEFT JOIN keeps deliveries with no user. The ut_ columns are then NULL.
        r_query += "LEFT JOIN users_table ut ON (d.user_id = ut.server_id) \n";
        r_query += "LEFT JOIN (SELECT f2.order_id, 1 AS not_ready \n";
        r_query += "    FROM food f2 \n";
        r_query += "    WHERE 1 = 1" + " \n";
        r_query += "    GROUP BY f2.order_id) AS doc ON o.server_id=doc.order_id \n";

        r_query += " WHERE 1=1" + " \n";

        if (PreferencesUtil.isKdsHideTagEnabled())
            r_query += " AND f.kitchen_hide = 0 \n";

        // View mode shows deleted, finished and ready orders too.
        if (!loadHelper.isViewMode()) {
            // showing only enabled deliveries and enabled orders
            r_query += " AND d_enabled = 1 \n";
            r_query += " AND o_enabled = 1 \n";
        }

        // query adds extra where (where the time slot is enabled)
        if (loadHelper.hasEnabledFilteringByTimeSlot()) {
            HolderTimeSlot holderTimeSlot = loadHelper.getHolderTimeSlot();
            r_query += " AND ";

            // creating where query
            // (o_delivery_time_slot_id = 1 OR o_delivery_time_slot_id = 2)

            StringBuilder stringBuilder = new StringBuilder();
            // The opening parenthesis is written only before the first slot, so the whole OR chain
            // is one term against the preceding AND.
            for (DeliveryTimeSlot deliveryTimeSlot : holderTimeSlot.getArrayList()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" OR ");
                } else {
                    stringBuilder.append("(");
                }
                stringBuilder.append("o_delivery_time_slot_id");
                stringBuilder.append(" = ");
                stringBuilder.append(deliveryTimeSlot.getServerId());
            }
            stringBuilder.append(")");
            r_query += stringBuilder.toString();
            r_query += "\n";
        }

        // CP keeps meals that are fully cooked with at most quantity prepared. A deal passes if at
        // least one child meal is in that state. Profiles NP and NCP add no state filter.
        if (isStateChangeProfileCookedToPrepared()) {
            r_query += "AND ((f.type = 'meal' AND f.cooked_count >= f.quantity AND f.prepared_count <= f.quantity) \n";
            r_query += " OR (f.type = 'deal' AND ";
            r_query += "(SELECT COUNT(*) FROM food f6 WHERE f6.parent_id=f._id AND f6.cooked_count >= f6.quantity AND f6.prepared_count <= f6.quantity AND f6.type='meal')>0))";
        } else if (isStateChangeProfileNothingToCooked()) {
            // NC keeps meals that are not prepared at all, and deals with at least one such child
            // meal.
            r_query += "AND ((f.type = 'meal' AND f.prepared_count <= 0) \n";
            r_query += " OR (f.type = 'deal' AND ";
            r_query += "(SELECT COUNT(*) FROM food f6 WHERE f6.parent_id=f._id AND f6.prepared_count <= 0 AND f6.type='meal')>0))";
        }

        // optional filter hiding orders whose deadline is older than the configured number of minutes
        if (loadHelper.isRemoveOldOrders() && PreferencesUtil.getLimitForOldOrders() > 0) {
            // Orders with a NULL or empty deadline are always kept. Example: a limit of 60 keeps
            // deadlines later than now minus 60 minutes in local time.
            r_query += "AND (COALESCE(result_deadline_at, '') = ''" +
                    " \tOR result_deadline_at > DATETIME(CURRENT_TIMESTAMP, '-"
                    + PreferencesUtil.getLimitForOldOrders() + " minutes', 'localtime')) \n";
        }

        // brands filter
        String string = PreferencesUtil.getBrandsFilterAsStringList();
        // The preference string is placed inside IN (...) as it is, so it must already be a
        // comma-separated id list.
        if (!CommonStringUtils.isEmpty(string)) {
            r_query += "AND (o.brand_id IN (" + string + ") \n";
            if (PreferencesUtil.existsKeyDefaultBrandSelected()
                    && PreferencesUtil.hasDefaultBrandSelected()) {
                // default brand also includes orders without brand
                r_query += "OR (o.brand_id IS NULL OR o.brand_id = 0) \n";
            }
            r_query += ")";
        } else {
            // Without selected brands and without the default brand, no brand filter is added and
            // all brands show.
            if (PreferencesUtil.existsKeyDefaultBrandSelected()
                    && PreferencesUtil.hasDefaultBrandSelected()) {
                // no selected brands = show orders without brands
                r_query += "AND (o.brand_id IS NULL OR o.brand_id = 0) \n";
            }
        }

        String stringTag;
        ArrayList<Integer> tagFilterList = PreferencesUtil.getTagFilter();
        // checking if meal of search type is in meal tag string or in deal child meal tag string
        // ',' is used to match 42 exactly in lists like 42,45 or 45,42
        StringBuilder stringBuilder;
        // showing orders with food without any tags:
        boolean canIncludeOtherTags = PreferencesUtil.canTagIncludeOthers();
        // Tags are wrapped in commas to match whole ids. Example: '45,42' becomes ',45,42,' and
        // matches '%,42,%', while '142' would not. A deal also matches through any child's tags.
        if (tagFilterList != null && !tagFilterList.isEmpty()) {
            stringBuilder = new StringBuilder();
            for (Integer tagId : tagFilterList) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" OR ");
                }
                stringTag = "'" + tagId + "'";
                stringBuilder.append("(((',' || COALESCE(f.tags, '') || ',' LIKE '%,' || " + stringTag + " || ',%')");
                stringBuilder.append(" OR \n");
                stringBuilder.append(" ((f.type='deal') AND (SELECT COUNT(*) from food f3 WHERE f3.parent_id=f._id AND (',' || COALESCE(f3.tags, '') || ',' LIKE '%,' || " + stringTag + " || ',%')>0))))\n");
            }
            // The COUNT is used directly as the truth value, so any untagged child lets the deal
            // through.
            if (canIncludeOtherTags) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" OR ");
                }
                // checking if tags not filled and deal child tags not filled
                stringBuilder.append("(((LENGTH(f.tags) < 1 OR f.tags IS NULL)");
                stringBuilder.append(" OR \n");
                stringBuilder.append(" ((f.type='deal') AND (SELECT COUNT(*) from food f3 WHERE f3.parent_id=f._id AND (LENGTH(f3.tags) < 1 OR f3.tags IS NULL)))))\n");
            }
            r_query += " AND (" + stringBuilder.toString() + ")";
        } else if (canIncludeOtherTags) { // case when tags not selected
            stringBuilder = new StringBuilder();
            // checking if tags not filled and deal child tags not filled
            stringBuilder.append("(((LENGTH(f.tags) < 1 OR f.tags IS NULL)");
            stringBuilder.append(" OR \n");
            stringBuilder.append(" ((f.type='deal') AND (SELECT COUNT(*) from food f3 WHERE f3.parent_id=f._id AND (LENGTH(f3.tags) < 1 OR f3.tags IS NULL)))))\n");

            r_query += " AND (" + stringBuilder.toString() + ")";
        }

        return r_query;
    }

    /**
     * Builds the full list query with a fixed helper. Preferences are read at call time.
     */
    public static String getSqlQuery() {
        return getTotalDeliveries(new DbLoadHelper(
                false,
                null,
                true,
                PreferencesUtil.isShowingFutureOrdersEnabled(),
                null
        ));
    }

    /**
     * Run in array order. Orphan orders go first, then food and modifiers of missing orders, then
     * orders left without food. Modifiers of orders removed by the last statement remain until the
     * next run.
     */
    public static String[] getCleanBrokenRecordsQueries() {
        String[] rArray = new String[]{
                // deleted disconnected orders
                "DELETE FROM delivery_order"
                        + " WHERE NOT EXISTS (SELECT 1 FROM "
                        + "delivery"
                        + " d"
                        + " WHERE d."
                        + "delivery_id"
                        + "=delivery_order.delivery_id)",
                // deleted disconnected meals
                "DELETE FROM food"
                        + " WHERE NOT EXISTS (SELECT 1 FROM "
                        + "delivery_order"
                        + " o"
                        + " WHERE o."
                        + "server_id"
                        + "=food.order_id)",
                // deleted disconnected modifiers
                "DELETE FROM food_modifier"
                        + " WHERE NOT EXISTS (SELECT 1 FROM "
                        + "delivery_order"
                        + " o"
                        + " WHERE o."
                        + "server_id"
                        + "=food_modifier.order_id)",
                // deleted orders without meals
                "DELETE FROM delivery_order"
                        + " WHERE NOT EXISTS (SELECT 1 FROM "
                        + "food"
                        + " f"
                        + " WHERE f."
                        + "order_id"
                        + "=delivery_order.server_id)",
        };
        return rArray;
    }

    /**
     * equals is called on the preference value, so a null profile throws NullPointerException.
     */
    private static boolean isStateChangeProfileNothingToCooked() {
        return PreferencesUtil.getStateChangeProfile().equals("NC");
    }

    private static boolean isStateChangeProfileNothingToPrepared() {
        return PreferencesUtil.getStateChangeProfile().equals("NP");
    }

    private static boolean isStateChangeProfileCookedToPrepared() {
        return PreferencesUtil.getStateChangeProfile().equals("CP");
    }

    private static boolean isStateChangeProfileNothingToCookedToPrepared() {
        return PreferencesUtil.getStateChangeProfile().equals("NCP");
    }

    /**
     * Pin types 0 to 7 each select one ORDER BY layout in getTotalDeliveries.
     */
    private static boolean isPinByNothing() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.NOTHING;
    }

    private static boolean isPinByOrders() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_PRIORITY_ORDERS;
    }

    private static boolean isPinByDeliveriesAndDeliveryIdAndPosition() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION;
    }

    private static boolean isPinByDeliveriesAndPosition() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION;
    }

    private static boolean isPinByDeliveriesAndTime() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME;
    }

    private static boolean isPinByDeliveriesAndTimeSkipCookPrepareProcess() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS;
    }

    private static boolean isPinByPriorityOrderNumber() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER;
    }

    private static boolean isPinByOrderNumber() {
        return PreferencesUtil.getPinFunctionalityType() == PinDataType.PIN_BY_ORDER_COUNTER;
    }

    private static String addedAssignedUserCondition() {
        // A NULL or non-positive user_id gives 0.
        return "CASE WHEN (d.user_id > 0) THEN 1 ELSE 0 END AS d_has_user_assigned";
    }

    private static String addedDeliveryDeletedCondition() {
        // The text 'null' is treated like SQL NULL, so both mean the delivery is not deleted.
        return "CASE WHEN (d.deleted_at IS NULL OR d.deleted_at == 'null') THEN 1 ELSE 0 END AS d_enabled";
    }
}
