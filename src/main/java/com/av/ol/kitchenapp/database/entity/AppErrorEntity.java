/*
 * Stores application errors in the app_errors table as a capped log keyed by user. insertAppError
 * checks the app tracking preference and trims the 500 lowest ids once more than 3000 rows exist.
 * It then inserts the message, user id and a millisecond time through a compiled statement.
 * created_at holds that number rather than date text, which is why populate reads it with getLong.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.AppError;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import timber.log.Timber;

public class AppErrorEntity extends BaseEntity< AppError > {

    private static final int MAX_API_REQUESTS = 3000;
    private static final int DELETE_COUNT_API_REQUESTS = 500;

    public static final String TABLE_NAME = "app_errors";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * created_at has no default here, so a row gets a time only when the writer supplies one.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (id INTEGER PRIMARY KEY autoincrement," +
            "user_id INTEGER," +
            "message TEXT," +
            "created_at DATETIME)";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    private String[] ALL_COLUMNS() {
        return new String[] { COLUMN_ID,
                COLUMN_USER_ID,
                COLUMN_MESSAGE,
                COLUMN_CREATED_AT };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public AppErrorEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads id, user_id, message and created_at by positions 0 to 3, so the cursor's columns must
     * come in ALL_COLUMNS order.
     */
    @Override
    public AppError populate(final CursorWrapper cursor) {
        final AppError appError = new AppError();

        appError.setId(cursor.getInt(0));
        appError.setUserId(cursor.getInt(1));
        appError.setMessage(cursor.getString(2));
        appError.setCreatedAt(cursor.getLong(3));

        return appError;
    }

    /**
     * Leaves id out so the database assigns it, and copies created_at from the model because the
     * column has no default.
     */
    @Override
    public ContentValues populateCV(final AppError model) {
        final ContentValues cv = new ContentValues();

        cv.put(COLUMN_USER_ID, model.getUserId());
        cv.put(COLUMN_MESSAGE, model.getMessage());
        cv.put(COLUMN_CREATED_AT, model.getCreatedAt());

        return cv;
    }

    public int getCountAppErrors() {
        int result = 0;

        final String query = "SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME;
        final CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) result = cursor.getInt(0);
            cursor.close();
        }

        return result;
    }

    public void insertAppError(final int userId, final long timeMillis, final String message) {
        if (!PreferencesUtil.isApplicationTrackingEnabledAppTracking()) return;

        // The count comes from the object DatabaseUtils returns from getAppErrorEntityDAO, not
        // from this instance; more than 3000 triggers the trim.
        final boolean isAmountAppErrorsReached = DatabaseUtils.getInstance().getAppErrorEntityDAO().getCountAppErrors() > MAX_API_REQUESTS;
        final StringBuilder query = new StringBuilder();

        // Drop the oldest rows once the table grows past the limit.
        if (isAmountAppErrorsReached) {
            // A failed delete is recorded and logged, and the insert still runs.
            try {
                query.append("DELETE FROM ")
                        .append(TABLE_NAME)
                        .append(" WHERE ")
                        .append(COLUMN_ID)
                        .append(" IN (")
                        .append(" SELECT ")
                        .append(COLUMN_ID)
                        .append(" FROM ")
                        .append(TABLE_NAME)
                        .append(" ORDER BY ")
                        .append(COLUMN_ID)
                        .append(" ASC")
                        .append(" LIMIT ")
                        .append(DELETE_COUNT_API_REQUESTS)
                        .append(");");

                log("##### DELETE FROM SAVE APP ERROR: " + query.toString());
                DatabaseUtils.getInstance().getDatabase().execSQL(query.toString());
            } catch (Exception e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }

        // Must run before the insert SQL is built, because the same builder is reused for the
        // column list; without it, after a trim the DELETE text would be pasted into the INSERT.
        query.delete(0, query.length());

        // Produces INSERT OR IGNORE INTO app_errors (message, user_id, created_at) VALUES (?, ?,
        // ?); so bind 1 is the message, 2 the user id and 3 the time in milliseconds.
        final String statement = "INSERT OR IGNORE INTO " + AppErrorEntity.TABLE_NAME + " (" +
                        query.append(AppErrorEntity.COLUMN_MESSAGE)
                        .append(", ")
                        .append(AppErrorEntity.COLUMN_USER_ID)
                        .append(", ")
                        .append(AppErrorEntity.COLUMN_CREATED_AT)
                        .toString() +
                ") VALUES (?, ?, ?);";

        // This insert has no catch, so a failure to compile or execute reaches the
        // caller.
        final SQLiteStatement sqLiteStatement = DatabaseUtils.getInstance().getDatabase().compileStatement(statement);
        try {
            CommonDatabaseBindUtils.bindString(sqLiteStatement, 1, message);
            CommonDatabaseBindUtils.bindLong(sqLiteStatement, 2, userId);
            CommonDatabaseBindUtils.bindLong(sqLiteStatement, 3, timeMillis);
            sqLiteStatement.executeInsert();
        } finally {
            // Releases the statement before any exception leaves the method.
            clearBindingsAndCloseStatement(sqLiteStatement);
        }
    }
}
