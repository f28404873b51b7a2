/*
 * Stores delivery time slots in a local SQLite table and reads them back, either grouped for today
 * or as the single slot an order points to. A server JSON array is filtered to entries without a
 * deleted_at value. The list overload then clears the table and inserts each valid slot through
 * one reused compiled statement. Reads build SQL in a fixed order: select list, days-of-week
 * WHERE, extra AND filters, GROUP BY server_id, ORDER BY. populate maps each row back by column
 * position, so the select list from ALL_COLUMNS and the read order in populate must stay aligned.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.model.main.DeliveryTimeSlot;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryTimeSlotEntity extends BaseEntity<DeliveryTimeSlot> {

    public static final String TABLE_NAME = "delivery_time_slots";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_CLIENT_ID = "client_id";
    public static final String COLUMN_BRAND_ID = "brand_id";
    public static final String COLUMN_LABEL = "label";
    public static final String COLUMN_STARTS_FROM = "starts_from";
    public static final String COLUMN_ORDER_UNTIL = "order_until";
    public static final String COLUMN_COLLECT_UNTIL = "collect_until";
    public static final String COLUMN_DELIVER_UNTIL = "deliver_until";
    public static final String COLUMN_DAYS_OF_WEEK = "days_of_week";
    public static final String COLUMN_MAX_ORDERS = "max_orders";
    public static final String COLUMN_MAX_ITEMS = "max_items";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * created_at falls back to CURRENT_TIMESTAMP only when an insert leaves it out; the bulk
     * insert below always supplies the current time in seconds, and the time columns declared REAL
     * are written with bindLong and read back as longs.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_SERVER_ID + " INTEGER, "
            + COLUMN_CLIENT_ID + " INTEGER, "
            + COLUMN_BRAND_ID + " INTEGER, "
            + COLUMN_LABEL + " TEXT, "
            + COLUMN_STARTS_FROM + " REAL, "
            + COLUMN_ORDER_UNTIL + " REAL, "
            + COLUMN_COLLECT_UNTIL + " REAL, "
            + COLUMN_DELIVER_UNTIL + " REAL, "
            + COLUMN_DAYS_OF_WEEK + " TEXT, "
            + COLUMN_MAX_ORDERS + " INTEGER, "
            + COLUMN_MAX_ITEMS + " INTEGER, "
            + COLUMN_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP)";

    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    /**
     * This column order is the contract for populate, which reads by index: 0 is id, 1 is
     * server_id, and so on through 12, which is created_at. A new column must go at the same
     * position in populate and, for writes, in populateCV and the insert SQL.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_CLIENT_ID,
                COLUMN_BRAND_ID,
                COLUMN_LABEL,
                COLUMN_STARTS_FROM,
                COLUMN_ORDER_UNTIL,
                COLUMN_COLLECT_UNTIL,
                COLUMN_DELIVER_UNTIL,
                COLUMN_DAYS_OF_WEEK,
                COLUMN_MAX_ORDERS,
                COLUMN_MAX_ITEMS,
                COLUMN_CREATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public DeliveryTimeSlotEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public DeliveryTimeSlot populate(CursorWrapper cursor) {
        // Reads columns in ALL_COLUMNS order; a SQL NULL in a nullable column comes back as -1, or
        // as null for text columns.
        int index = 0;
        DeliveryTimeSlot timeSlot = new DeliveryTimeSlot();
        timeSlot.setId(cursor.getInt(index++));
        timeSlot.setServerId(cursor.getInt(index++));
        timeSlot.setClientId(cursor.getIntNullable(index++, -1));
        timeSlot.setBrandId(cursor.getIntNullable(index++, -1));
        timeSlot.setLabel(cursor.getStringNullable(index++, null));
        timeSlot.setStartsFrom(cursor.getLongNullable(index++, -1L));
        timeSlot.setOrderUntil(cursor.getLongNullable(index++, -1L));
        timeSlot.setCollectUntil(cursor.getLongNullable(index++, -1L));
        timeSlot.setDeliverUntil(cursor.getLongNullable(index++, -1L));
        timeSlot.setDaysOfWeek(cursor.getStringNullable(index++, null));
        timeSlot.setMaxOrders(cursor.getIntNullable(index++, -1));
        timeSlot.setMaxItems(cursor.getIntNullable(index++, -1));
        timeSlot.setCreatedAt(cursor.getLong(index++));
        return timeSlot;
    }

    @Override
    public ContentValues populateCV(DeliveryTimeSlot model) {
        // id is left out so SQLite assigns it through AUTOINCREMENT; unlike the bulk insert,
        // created_at here is taken from the model.
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SERVER_ID, model.getServerId());
        contentValues.put(COLUMN_CLIENT_ID, model.getClientId());
        contentValues.put(COLUMN_BRAND_ID, model.getBrandId());
        contentValues.put(COLUMN_LABEL, model.getLabel());
        contentValues.put(COLUMN_STARTS_FROM, model.getStartsFrom());
        contentValues.put(COLUMN_ORDER_UNTIL, model.getOrderUntil());
        contentValues.put(COLUMN_COLLECT_UNTIL, model.getCollectUntil());
        contentValues.put(COLUMN_DELIVER_UNTIL, model.getDeliverUntil());
        contentValues.put(COLUMN_DAYS_OF_WEEK, model.getDaysOfWeek());
        contentValues.put(COLUMN_MAX_ORDERS, model.getMaxOrders());
        contentValues.put(COLUMN_MAX_ITEMS, model.getMaxItems());
        contentValues.put(COLUMN_CREATED_AT, model.getCreatedAt());
        return contentValues;
    }

    /**
     * Null or empty input yields an empty list, which still reaches the list overload and so
     * clears the table. JSONObject.isNull is true both for a missing deleted_at key and for an
     * explicit JSON null, so only entries with a non-null deleted_at are dropped. Array elements
     * that are not objects are skipped because optJSONObject returns null for them.
     */
    public void saveDeliveryTimeSlots(JSONArray response) {
        ArrayList<DeliveryTimeSlot> list = new ArrayList<>();
        if (response != null && response.length() > 0) {
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.optJSONObject(i);
                if (obj != null && obj.isNull("deleted_at")) {
                    list.add(new DeliveryTimeSlot(obj));
                }
            }
        }
        saveDeliveryTimeSlots(list);
    }

    /**
     * Replaces the whole table: deleteAll runs first, so an empty list leaves no slots stored.
     * Each slot that passes hasValidDataForInsertToDb is bound to the twelve placeholders in the
     * same column order as the SQL, inserted, and then unbound before the next slot.
     */
    public void saveDeliveryTimeSlots(ArrayList<DeliveryTimeSlot> list) {
        // Remove old ones.
        deleteAll();
        // Then insert all the new ones.
        String sql = "INSERT OR IGNORE INTO " + TABLE_NAME + " ("
                + COLUMN_SERVER_ID + ", "
                + COLUMN_CLIENT_ID + ", "
                + COLUMN_BRAND_ID + ", "
                + COLUMN_LABEL + ", "
                + COLUMN_STARTS_FROM + ", "
                + COLUMN_ORDER_UNTIL + ", "
                + COLUMN_COLLECT_UNTIL + ", "
                + COLUMN_DELIVER_UNTIL + ", "
                + COLUMN_DAYS_OF_WEEK + ", "
                + COLUMN_MAX_ORDERS + ", "
                + COLUMN_MAX_ITEMS + ", "
                + COLUMN_CREATED_AT
                + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement statement = compileStatement(sql);
        for (DeliveryTimeSlot timeSlot : list) {
            if (timeSlot.hasValidDataForInsertToDb()) {
                int index = 0;
                // Bind positions are 1-based, hence the pre-increment: the first call binds
                // position 1 (server_id) and the last binds 12 (created_at). server_id is always
                // passed as present; every other call passes the slot's matching has-check along
                // with the value.
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getServerId(), true);
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getClientId(), timeSlot.hasClientId());
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getBrandId(), timeSlot.hasBrandId());
                CommonDatabaseBindUtils.bindString(statement, ++index, timeSlot.getLabel(), timeSlot.hasLabel());
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getStartsFrom(), timeSlot.hasStartsFrom());
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getOrderUntil(), timeSlot.hasOrderUntil());
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getCollectUntil(), timeSlot.hasCollectUntil());
                CommonDatabaseBindUtils.bindLong(statement, ++index, timeSlot.getDeliverUntil(), timeSlot.hasDeliverUntil());
                CommonDatabaseBindUtils.bindString(statement, ++index, timeSlot.getDaysOfWeek(), timeSlot.hasDaysOfWeek());
                CommonDatabaseBindUtils.bindInt(statement, ++index, timeSlot.getMaxOrders(), timeSlot.hasMaxOrders());
                CommonDatabaseBindUtils.bindInt(statement, ++index, timeSlot.getMaxItems(), timeSlot.hasMaxItems());
                // created_at is set to the insert time in seconds, not taken from the model.
                CommonDatabaseBindUtils.bindLong(statement, ++index, CommonDateTimeUtils.currentTimeInSeconds());
                statement.executeInsert();
                // clearBindings resets every parameter to NULL, so a value bound for the previous
                // slot cannot carry over into the next insert.
                statement.clearBindings();
            }
        }
        // The statement is compiled once, reused for every row and released once after the loop.
        closeStatement(statement);
    }

    public LinkedHashMap<String, HolderTimeSlot> loadAllForTodayGrouped(int venueId, int brandId) {
        // The weekday comes from the device clock and is converted to the same enum numbering that
        // the days_of_week filter matches against.
        int today = CommonAnnotationUtils.convertCalendarDayToEnum(
                Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // now is captured once and passed to every row's hasValidDataForLoading, so all slots are
        // judged against the same instant.
        Calendar now = Calendar.getInstance();

        String[] allColumns = ALL_COLUMNS();
        StringBuilder builder = new StringBuilder();
        // Call order yields valid SQL: the days-of-week step emits the only WHERE and the brand
        // step starts with AND, so it must come after it. With brandId 0 or below the brand step
        // adds nothing, and slots of every brand are returned.
        builder = appendSelectForFilter(builder, venueId, allColumns);
        builder = appendWhereForDaysOfWeekForFilter(builder, today);
        builder = appendWhereForBrandForFilter(builder, brandId);
        builder = appendGroupByServerId(builder);
        builder = appendOrdering(builder);

        // The LinkedHashMap keeps groups in the order their first slot appears in the ORDER BY
        // result. Slots with the same getTimeInterval string share one HolderTimeSlot and are
        // added to it in query order.
        LinkedHashMap<String, HolderTimeSlot> grouped = new LinkedHashMap<>();
        CursorWrapper cursor = rawQuery(builder.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DeliveryTimeSlot item = populate(cursor);
                    // Rows the SQL returns can still be dropped here when the model rejects them
                    // for the current time.
                    if (item.hasValidDataForLoading(now, true)) {
                        HolderTimeSlot holder = null;
                        String interval = item.getTimeInterval();
                        if (grouped.containsKey(interval)) {
                            holder = grouped.get(interval);
                        } else {
                            holder = new HolderTimeSlot();
                        }
                        if (holder != null) {
                            holder.addTimeSlot(item);
                            // Putting an existing key again does not move it, because
                            // LinkedHashMap insertion order ignores reinsertion.
                            grouped.put(interval, holder);
                        }
                    }
                    // Else ignore the time slot.
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return grouped;
    }

    /**
     * Finds the stored slot whose server id matches the order, restricted to slots valid on the
     * weekday of the order's finish time. Returns null without querying when the server id or
     * venue id is not positive or the weekday converts to -1, and returns null when no row
     * matches.
     */
    public DeliveryTimeSlot loadBySlotServerId(Order order) {
        int serverId = order.getDeliveryTimeSlotServerId();
        int venueId = order.getVenueId();
        order.getBrandId();
        int orderType = order.getOrderTypeAsType();
        int dayOfWeek = CommonAnnotationUtils.convertCalendarDayToEnum(order.getDayOfWeekForFinishesAt());

        if (serverId <= 0 || venueId <= 0 || dayOfWeek == -1) return null;

        String[] allColumns = ALL_COLUMNS();

        StringBuilder builder = new StringBuilder();
        builder = appendSelectForFilter(builder, venueId, allColumns);
        builder = appendWhereForDaysOfWeekForFilter(builder, dayOfWeek);
        builder = appendWhereForUntilForFilter(builder, orderType);
        builder = appendWhereForServerIdForFilter(builder, serverId);
        builder = appendGroupByServerId(builder);
        builder = appendOrdering(builder);

        DeliveryTimeSlot item = null;
        CursorWrapper cursor = rawQuery(builder.toString());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; GROUP BY server_id has already reduced the rows to
                // one per server id.
                item = populate(cursor);
            }
            cursor.close();
        }

        return item;
    }

    /**
     * Joining with ", dts." after a leading "dts." qualifies each column, giving SELECT dts.id,
     * dts.server_id, ..., dts.created_at FROM delivery_time_slots AS dts in ALL_COLUMNS order for
     * populate.
     */
    private StringBuilder appendSelectForFilter(StringBuilder builder, int venueId, String[] allColumns) {
        return builder.append("SELECT ")
                .append("dts").append(".").append(TextUtils.join(", dts" + ".", allColumns))
                .append(" FROM ").append(TABLE_NAME).append(" AS ").append("dts");
    }

    private StringBuilder appendWhereForVenueForFilter(StringBuilder builder, int venueId) {
        return builder.append(" WHERE ").append(" ( ")
                .append("dts").append(".").append(COLUMN_CLIENT_ID).append(" IS NULL")
                .append(" OR ").append("dts").append(".").append(COLUMN_CLIENT_ID).append(" = ").append(venueId).append(" )");
    }

    /**
     * Starts with AND, so a WHERE must already be in the builder. Keeps slots with no brand plus
     * those of the given brand.
     */
    private StringBuilder appendWhereForBrandForFilter(StringBuilder builder, int brandId) {
        return brandId > 0
                ? builder.append(" AND (")
                .append("dts").append(".").append(COLUMN_BRAND_ID).append(" IS NULL")
                .append(" OR   ").append("dts").append(".").append(COLUMN_BRAND_ID).append(" = ").append(brandId).append(" )")
                : builder;
    }

    /**
     * days_of_week holds comma-separated day numbers, or NULL, which matches every day. The four
     * LIKE patterns match the day alone, first, in the middle or last: for day 3 they match "3",
     * "3,5", "1,3,5" and "1,3".
     */
    private StringBuilder appendWhereForDaysOfWeekForFilter(StringBuilder builder, int dayOfWeek) {
        return builder.append(" WHERE (")
                .append("    ")
                .append("dts").append(".").append(COLUMN_DAYS_OF_WEEK).append(" IS NULL ")
                .append(" OR ")
                .append("dts").append(".").append(COLUMN_DAYS_OF_WEEK).append(" LIKE ").append("'").append(dayOfWeek).append("'")
                .append(" OR ")
                .append("dts").append(".").append(COLUMN_DAYS_OF_WEEK).append(" LIKE ").append("'").append(dayOfWeek).append(",%'")
                .append(" OR ")
                .append("dts").append(".").append(COLUMN_DAYS_OF_WEEK).append(" LIKE ").append("'%,").append(dayOfWeek).append(",%'")
                .append(" OR ")
                .append("dts").append(".").append(COLUMN_DAYS_OF_WEEK).append(" LIKE ").append("'%,").append(dayOfWeek).append("'")
                .append(") ");
    }

    private StringBuilder appendWhereForUntilForFilter(StringBuilder builder, int orderType) {
        return builder;
    }

    /**
     * Begins with AND, so it must come after the days-of-week WHERE.
     */
    private StringBuilder appendWhereForServerIdForFilter(StringBuilder builder, int serverId) {
        return builder.append(" AND ")
                .append("dts").append(".").append(COLUMN_SERVER_ID).append(" = ").append(serverId);
    }

    /**
     * GROUP BY server_id returns one row per server id even if the table holds several; it must
     * precede the ORDER BY that appendOrdering adds last.
     */
    private StringBuilder appendGroupByServerId(StringBuilder builder) {
        return builder.append(" GROUP BY ").append("dts").append(".").append(COLUMN_SERVER_ID);
    }

    /**
     * Sorts by order_until ascending. starts_from ascending breaks ties in every case except when
     * the first setting is off and hasTimeSlotsWithOrderUntil is on, where order_until alone
     * decides. Both settings are read on each call, so a change applies to the next query.
     */
    private StringBuilder appendOrdering(StringBuilder builder) {
        boolean useTimeSlotIntervalOfHbrInKds = AccountsSettingsUtils.useTimeSlotIntervalOfHbrInKds();
        boolean hasTimeSlotsWithOrderUntil = AccountsSettingsUtils.hasTimeSlotsWithOrderUntil();
        if (useTimeSlotIntervalOfHbrInKds) {
            builder.append(" ORDER BY ")
                    .append("dts").append(".").append(COLUMN_ORDER_UNTIL).append(" ASC, ")
                    .append("dts").append(".").append(COLUMN_STARTS_FROM).append(" ASC");
        } else if (hasTimeSlotsWithOrderUntil) {
            builder.append(" ORDER BY ")
                    .append("dts").append(".").append(COLUMN_ORDER_UNTIL).append(" ASC");
        } else {
            builder.append(" ORDER BY ")
                    .append("dts").append(".").append(COLUMN_ORDER_UNTIL).append(" ASC, ")
                    .append("dts").append(".").append(COLUMN_STARTS_FROM).append(" ASC");
        }
        return builder;
    }
}
