/*
 * Tracks, for each order partner system id, whether a notification for that order has been shown,
 * in the order_notifications table. insertNotification records an order only once, pruning rows
 * older than three days just before it adds a new one. The count and list queries find rows still
 * flagged 0, and the change methods set the flag for one id or for every row. Rows are matched by
 * the partner system id text, not by the numeric id column.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.OrderNotification;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class OrderNotificationEntity extends BaseEntity<OrderNotification> {

    public static final String TABLE_NAME = "order_notifications";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER_PARTNER_SYSTEM_ID = "order_partner_system_id";
    public static final String COLUMN_IS_NOTIFIED = "is_notified";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * created_at is declared DATETIME but filled with the text from getDateTime, and
     * deleteOlderThan3Days compares it as text, so both sides must share one format whose text
     * order follows time order.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, " +
            COLUMN_ORDER_PARTNER_SYSTEM_ID + " TEXT, " +
            COLUMN_IS_NOTIFIED + " INTEGER, " +
            COLUMN_CREATED_AT + " DATETIME)";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_ORDER_PARTNER_SYSTEM_ID,
                COLUMN_IS_NOTIFIED,
                COLUMN_CREATED_AT,
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public OrderNotificationEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public OrderNotification populate(CursorWrapper cursor) {
        OrderNotification orderNotification = new OrderNotification();
        orderNotification.setOrderPartnerSystemId(cursor.getString(0));
        // populate reads positions 0 to 2 as partner id, flag and creation time, so the cursor it
        // receives must list its columns in that order.
        orderNotification.setNotified(cursor.getBoolean(1));
        orderNotification.setCreatedAt(cursor.getLong(2));
        return orderNotification;
    }

    @Override
    public ContentValues populateCV(OrderNotification value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ORDER_PARTNER_SYSTEM_ID, value.getOrderPartnerSystemId());
        // The flag is stored as 1 or 0, and the unnotified queries test for exactly 0.
        contentValues.put(COLUMN_IS_NOTIFIED, value.isNotified() ? 1 : 0);
        contentValues.put(COLUMN_CREATED_AT, value.getCreatedAt());
        return contentValues;
    }

    public void insertNotification(Order order, boolean isNotified) {
        // Nothing is written when the order has no partner system id or its id is already stored,
        // so an existing row keeps its flag; pruning runs only when a new row is about to be
        // added.
        if (order.hasPartnerSystemId() && !existsByOrderPartnerSystemId(order.getPartnerSystemId())) {
            deleteOlderThan3Days();
            String insertQuery = "INSERT OR REPLACE INTO " + TABLE_NAME + " (" +
                    COLUMN_ORDER_PARTNER_SYSTEM_ID + " " +
                    ", " + COLUMN_IS_NOTIFIED +
                    ", " + COLUMN_CREATED_AT +
                    ") VALUES (?, ?, ?);";

            SQLiteStatement statement = compileStatement(insertQuery);
            try {
                CommonDatabaseBindUtils.bindString(statement, 1, order.getPartnerSystemId(), order.hasPartnerSystemId());
                CommonDatabaseBindUtils.bindBoolean(statement, 2, isNotified);
                CommonDatabaseBindUtils.bindString(statement, 3, getDateTime());

                statement.executeInsert();
            } finally {
                // The statement is cleared and closed in finally, so it is released even when
                // executeInsert throws.
                clearBindingsAndCloseStatement(statement);
            }
        }
    }

    public boolean existsByOrderPartnerSystemId(String partnerSystemId) {
        String query = "SELECT COUNT(id) FROM " + TABLE_NAME +
                " WHERE " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " +
                DatabaseUtils.sqlEscapeString(String.valueOf(partnerSystemId));
        int count = 0;
        CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        // The result is false when the cursor is null or yields no row, since count stays 0.
        return count != 0;
    }

    public int getUnnotifiedOrdersCount() {
        String query = "SELECT COUNT(id) FROM " + TABLE_NAME +
                " WHERE " + COLUMN_IS_NOTIFIED + " = 0";
        int count = 0;
        CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    public ArrayList<String> getUnNotifiedOrdersCountForOrders(String partnerSystemIds) {
        String query = "SELECT " + COLUMN_ORDER_PARTNER_SYSTEM_ID +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_IS_NOTIFIED + " = 0" +
                " AND " + COLUMN_ORDER_PARTNER_SYSTEM_ID + " IN (" + partnerSystemIds + ")";
        CursorWrapper cursorWrapper = rawQuery(query);
        ArrayList<String> unnotifiedOrders = new ArrayList<>();
        if (cursorWrapper != null) {
            if (cursorWrapper.moveToFirst()) {
                do {
                    unnotifiedOrders.add(cursorWrapper.getString(0));
                } while (cursorWrapper.moveToNext());
            }
            cursorWrapper.close();
        }
        return unnotifiedOrders;
    }

    public void deleteOlderThan3Days() {
        String deleteQuery = "DELETE FROM " + TABLE_NAME +
                " WHERE " + COLUMN_CREATED_AT + " < '" + PreferencesUtil.getDBDateTimeOlderThan(3) + "'";
        execSql(deleteQuery);
    }

    public int changeNotifiedForOrderPartnerSystemId(String partnerSystemId, boolean isNotified) {
        // When CommonStringUtils.isEmpty reports the id empty, no update runs and 0 is returned;
        // otherwise the result of update is passed back.
        if (!CommonStringUtils.isEmpty(partnerSystemId)) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_IS_NOTIFIED, isNotified ? 1 : 0);
            String selectionCause = COLUMN_ORDER_PARTNER_SYSTEM_ID + " = " + DatabaseUtils.sqlEscapeString(partnerSystemId);
            return update(TABLE_NAME, values, selectionCause);
        }
        return 0;
    }

    public int changeAllToStatus(boolean isNotified) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_IS_NOTIFIED, isNotified ? 1 : 0);
        // A null selection adds no filter, so the flag is set on every row.
        return update(TABLE_NAME, values, null);
    }

}
