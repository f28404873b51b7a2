/*
 * Stores timeline events in a SQLite table and maps rows to and from Timeline objects through the
 * BaseEntity helpers. Writes go through precompiled INSERT statements, and insertTimeline also
 * caps the table by deleting the oldest rows once it holds more than MAX_API_REQUESTS. Reads
 * either return every row or one calendar day of rows for the current account, newest first, with
 * an optional type filter. Every read path selects the columns in ALL_COLUMNS order, because
 * populate reads them by position.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class TimelineEntity extends BaseEntity<Timeline> {

    public static final String TABLE_NAME = "timeline_status";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_ACCOUNT_ID = "account_id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_DELIVERY_ID = "delivery_id";
    public static final String COLUMN_ORDER_ID = "order_id";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * Row count above which insertTimeline trims the table before adding a new row.
     */
    private static final int MAX_API_REQUESTS = 1500;
    /**
     * Number of lowest-id rows removed by each trim.
     */
    private static final int DELETE_COUNT_API_REQUESTS = 500;

    /**
     * created_at is declared DATETIME, but both insert paths bind a long and populate reads it
     * back with getLong.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement,"
            + COLUMN_TYPE + " INTEGER,"
            + COLUMN_ACCOUNT_ID + " INTEGER,"
            + COLUMN_USER_ID + " INTEGER,"
            + COLUMN_DELIVERY_ID + " INTEGER,"
            + COLUMN_ORDER_ID + " INTEGER,"
            + COLUMN_BODY + " TEXT,"
            + COLUMN_CREATED_AT + " DATETIME)";
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    public TimelineEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Column order that populate depends on for its positional reads; allColumnsJoined uses the
     * same order when building raw SELECT statements.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_TYPE,
                COLUMN_ACCOUNT_ID,
                COLUMN_USER_ID,
                COLUMN_DELIVERY_ID,
                COLUMN_ORDER_ID,
                COLUMN_BODY,
                COLUMN_CREATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public Timeline populate(CursorWrapper c) {
        Timeline timeline = new Timeline();

        timeline.setId(c.getInt(0));
        timeline.setType(c.getInt(1));
        timeline.setAccountId(c.getInt(2));
        timeline.setUserId(c.getInt(3));
        timeline.setDeliveryId(c.getInt(4));
        timeline.setOrderId(c.getInt(5));
        timeline.setBody(c.getString(6));
        timeline.setCreatedAt(c.getLong(7));

        return timeline;
    }

    @Override
    public ContentValues populateCV(Timeline cv) {
        ContentValues values = new ContentValues();

        values.put(COLUMN_TYPE, cv.getType());
        values.put(COLUMN_ACCOUNT_ID, cv.getAccountId());
        values.put(COLUMN_USER_ID, cv.getAccountId());
        values.put(COLUMN_DELIVERY_ID, cv.getDeliveryId());
        values.put(COLUMN_ORDER_ID, cv.getOrderId());
        values.put(COLUMN_BODY, cv.getBody());
        values.put(COLUMN_CREATED_AT, cv.getCreatedAt());

        return values;
    }

    /**
     * Returns every row with no filter; an empty table or a null cursor gives an empty list, never
     * null.
     */
    public List<Timeline> getAllTimeline() {
        List<Timeline> timelines = new ArrayList<>();

        CursorWrapper cursor = query(
                TABLE_NAME,
                new String[]{
                        COLUMN_ID,
                        COLUMN_TYPE,
                        COLUMN_ACCOUNT_ID,
                        COLUMN_USER_ID,
                        COLUMN_DELIVERY_ID,
                        COLUMN_ORDER_ID,
                        COLUMN_BODY,
                        COLUMN_CREATED_AT
                },
                null, null, null, null, null, null
        );

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    timelines.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return timelines;
    }

    /**
     * Inserts one row stamped with DateUtils.getShiftedDateInMs() rather than the timeline's own
     * createdAt. Unlike insertTimeline, it neither trims the table nor catches exceptions; the
     * finally block still clears and closes the statement.
     */
    public void saveTimeline(Timeline timeline) {

        StringBuilder columns = new StringBuilder();

        columns.append(COLUMN_TYPE).append(", ")
                .append(COLUMN_ACCOUNT_ID).append(", ")
                .append(COLUMN_USER_ID).append(", ")
                .append(COLUMN_DELIVERY_ID).append(", ")
                .append(COLUMN_ORDER_ID).append(", ")
                .append(COLUMN_BODY).append(", ")
                .append(COLUMN_CREATED_AT);

        // The seven placeholders line up with the seven listed columns, so the bind indexes 1 to 7
        // below must follow the same order.
        SQLiteStatement statement = compileStatement(
                "INSERT OR IGNORE INTO " + TABLE_NAME + " (" + columns.toString()
                        + ") VALUES (?, ?, ?, ?, ?, ?, ?);"
        );

        try {
            CommonDatabaseBindUtils.bindLong(statement, 1, timeline.getType());
            CommonDatabaseBindUtils.bindInt(statement, 2, timeline.getAccountId());
            CommonDatabaseBindUtils.bindInt(statement, 3, timeline.getAccountId());
            CommonDatabaseBindUtils.bindLong(statement, 4, timeline.getDeliveryId(), timeline.hasDeliveryId());
            CommonDatabaseBindUtils.bindLong(statement, 5, timeline.getOrderId(), timeline.hasOrderId());
            CommonDatabaseBindUtils.bindString(statement, 6, timeline.getBody(), timeline.hasBody());
            CommonDatabaseBindUtils.bindLong(statement, 7, DateUtils.getShiftedDateInMs());

            statement.executeInsert();
        } finally {
            clearBindingsAndCloseStatement(statement);
        }
    }

    /**
     * Returns 0 when the cursor is null or has no row.
     */
    public int getCountTimeline() {
        int count = 0;
        String query = "SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME;
        CursorWrapper cursor = rawQuery(query);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Returns rows whose created_at lies strictly between the start of the given day and the start
     * of the next, newest first. For a Calendar set to 14:30, the start becomes 00:00:00.000 of
     * that day and the end 00:00 of the following day. Both bounds are strict, so a row stamped
     * exactly at the start instant is left out. The argument is cloned, so the caller's Calendar
     * is not changed.
     */
    public List<Timeline> loadAllForDayFromNewest(Calendar date, int timelineType) {
        Calendar calStart = (Calendar) date.clone();
        Calendar calEnd = (Calendar) date.clone();
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MILLISECOND, 0);

        long timeStart = calStart.getTimeInMillis();
        long convertedTimeStart = CommonDateTimeUtils.convertToMilliseconds(timeStart);

        // Calendar.add carries over month and year ends, so the last day of December advances to
        // January 1 of the next year.
        calEnd.add(Calendar.DAY_OF_YEAR, 1);

        calEnd.set(Calendar.SECOND, 0);
        calEnd.set(Calendar.MINUTE, 0);
        calEnd.set(Calendar.HOUR_OF_DAY, 0);
        calEnd.set(Calendar.MILLISECOND, 0);

        long timeEnd = calEnd.getTimeInMillis();
        long convertedTimeEnd = CommonDateTimeUtils.convertToMilliseconds(timeEnd);

        StringBuilder string = new StringBuilder();
        string.append("SELECT ").append(allColumnsJoined());
        string.append(" FROM ").append(TABLE_NAME);
        string.append(" WHERE ").append(COLUMN_CREATED_AT);
        string.append(" > ").append(convertedTimeStart);
        string.append(" AND ").append(COLUMN_CREATED_AT);
        string.append(" < ").append(convertedTimeEnd);
        // A row matches when its user_id equals the current account id, which is the value the
        // one-argument insertTimeline writes into user_id.
        string.append(" AND ").append(COLUMN_USER_ID).append(" = ").append(AccountsSettingsUtils.getAccountId());

        // A type of -1 skips the type filter and returns every type.
        if (timelineType != -1) {
            string.append(" AND ").append(COLUMN_TYPE).append(" = ").append(timelineType);
        }

        string.append(" ORDER BY ").append(COLUMN_CREATED_AT).append(" DESC");

        return loadForQuery(string.toString());
    }

    /**
     * Runs a raw SELECT and maps each row through populate, so the query must return the columns
     * in ALL_COLUMNS order. It returns an empty list when there are no rows or the cursor is null.
     */
    private List<Timeline> loadForQuery(String query) {
        List<Timeline> item = new ArrayList<>();

        CursorWrapper c = rawQuery(query);

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    item.add(populate(c));
                } while (c.moveToNext());
            }

            c.close();
        }

        return item;
    }

    /**
     * Uses the current account id for both account_id and user_id, and the shifted current time as
     * the timestamp.
     */
    public void insertTimeline(Timeline timeline) {
        insertTimeline(timeline, DateUtils.getShiftedDateInMs(), AccountsSettingsUtils.getAccountId(), AccountsSettingsUtils.getAccountId());
    }

    /**
     * Skips the write when either id is -1. Errors from the trim or from the insert are recorded
     * and logged rather than thrown, and a failed trim does not stop the insert.
     */
    public void insertTimeline(Timeline timeline, long timestamp, int accountId, int userId) {

        if (accountId == -1) {
            return;
        }
        if (userId == -1) {
            return;
        }

        String path = DatabaseUtils.getInstance().getDatabase().getPath();
        // The count is taken before the insert. With 1500 rows no trim happens and the insert
        // makes 1501. On the next call, 1501 > 1500, so the 500 lowest ids are deleted, leaving
        // 1001, and the new row brings the count to 1002.
        boolean deleteFlag = DatabaseUtils.getInstance().getTimelineEntityDAO().getCountTimeline() > MAX_API_REQUESTS;

        StringBuilder strBuild = new StringBuilder();
        if (deleteFlag) {
            try {
                // Trim the oldest rows once the table grows past the limit
                strBuild.append("DELETE FROM ").append(TABLE_NAME)
                        .append(" WHERE ").append(COLUMN_ID)
                        .append(" IN ("
                                + " SELECT ").append(COLUMN_ID)
                        .append(" FROM ").append(TABLE_NAME)
                        .append(" ORDER BY ").append(COLUMN_ID)
                        .append(" ASC LIMIT ").append(DELETE_COUNT_API_REQUESTS)
                        .append(");");

                // Because id is autoincrement, the lowest ids belong to the earliest inserted
                // rows.
                DatabaseUtils.getInstance().getDatabase().execSQL(strBuild.toString());

            } catch (Exception e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }

        strBuild.delete(0, strBuild.length());

        StringBuilder columns = new StringBuilder();

        columns.append(COLUMN_TYPE).append(", ")
                .append(COLUMN_ACCOUNT_ID).append(", ")
                .append(COLUMN_USER_ID).append(", ")
                .append(COLUMN_DELIVERY_ID).append(", ")
                .append(COLUMN_ORDER_ID).append(", ")
                .append(COLUMN_BODY).append(", ")
                .append(COLUMN_CREATED_AT);

        try {
            String sql = "INSERT OR IGNORE INTO " + TABLE_NAME + " (" + columns.toString()
                    + ") VALUES (?, ?, ?, ?, ?, ?, ?);";

            SQLiteStatement statement = DatabaseUtils.getInstance().getDatabase().compileStatement(sql);

            // The inner finally releases the statement even when executeInsert throws; the outer
            // catch then records the error.
            try {
                CommonDatabaseBindUtils.bindLong(statement, 1, timeline.getType());
                CommonDatabaseBindUtils.bindLong(statement, 2, accountId);
                CommonDatabaseBindUtils.bindLong(statement, 3, userId);
                CommonDatabaseBindUtils.bindLong(statement, 4, timeline.getDeliveryId(), timeline.hasDeliveryId());
                CommonDatabaseBindUtils.bindLong(statement, 5, timeline.getOrderId(), timeline.hasOrderId());
                CommonDatabaseBindUtils.bindString(statement, 6, timeline.getBody(), timeline.hasBody());
                // The caller's timestamp is stored as given, and loadAllForDayFromNewest compares
                // this value against its day bounds.
                CommonDatabaseBindUtils.bindLong(statement, 7, timestamp);

                statement.executeInsert();
            } finally {
                clearBindingsAndCloseStatement(statement);
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }
}
