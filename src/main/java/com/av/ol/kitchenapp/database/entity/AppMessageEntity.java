/*
 * Stores and reads app messages in the app_messages table, mapping each row to an AppMessage
 * through populate and back through populateCV. insertAppMessage is the write path: it does
 * nothing unless the tracking preference is on, prunes the oldest rows once the count passes a
 * limit, then inserts one row through a compiled statement. Both the count check and the raw SQL
 * go through the DatabaseUtils singleton rather than the instance's own helper, and errors in
 * either step are reported to CrashUtils and Timber instead of being thrown.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.AppMessage;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import timber.log.Timber;

public class AppMessageEntity extends BaseEntity<AppMessage> {

    /**
     * The column order in CREATE_STATEMENT must match the positional reads in populate, because
     * SELECT * returns columns in table order. created_at is declared DATETIME but is written and
     * read as a long.
     */
    public static final String TABLE_NAME = "app_messages",
            COLUMN_ID = "id",
            COLUMN_USER_ID = "user_id",
            COLUMN_MESSAGE = "message",
            COLUMN_CREATED_AT = "created_at",
            CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +" ("+ COLUMN_ID +" INTEGER PRIMARY KEY autoincrement, "+ COLUMN_USER_ID +" INTEGER, "+ COLUMN_MESSAGE +" TEXT, "+ COLUMN_CREATED_AT +" DATETIME)",
            DELETE_STATEMENT = "DROP TABLE IF EXISTS "+ TABLE_NAME +";";

    /**
     * The table may grow past 3000 rows before it is trimmed, and each trim removes 500 rows. For
     * example, at 3001 rows the prune leaves 2501, and the insert that follows makes 2502.
     */
    private static final int MAX_API_REQUESTS = 3000,
            DELETE_COUNT_API_REQUESTS = 500;

    private String[] ALL_COLUMNS() {
        return new String[] {
                COLUMN_ID,
                COLUMN_USER_ID,
                COLUMN_MESSAGE,
                COLUMN_CREATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public AppMessageEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads columns by position 0 to 3, so it only fits cursors whose columns are ordered id,
     * user_id, message, created_at, as SELECT * on this table gives.
     */
    @Override
    public AppMessage populate(CursorWrapper cursor) {
        AppMessage ii = new AppMessage();
        int index = 0;
        ii.setId(cursor.getInt(index++));
        ii.setUserId(cursor.getInt(index++));
        ii.setMessage(cursor.getString(index++));
        ii.setCreatedAt(cursor.getLong(index++));
        return ii;
    }

    @Override
    public ContentValues populateCV(AppMessage model) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_USER_ID, model.getUserId());
        cv.put(COLUMN_MESSAGE, model.getMessage());
        cv.put(COLUMN_CREATED_AT, model.getCreatedAt());
        return cv;
    }

    /**
     * Returns 0 when the cursor is null, as well as when the table is empty.
     */
    public int getCountAppMessages() {
        CursorWrapper cur = rawQuery("SELECT COUNT("+ COLUMN_ID +") FROM "+ TABLE_NAME);
        int count = 0;
        if (cur != null) {
            if (cur.moveToFirst()) {
                count = cur.getInt(0);
            }
            cur.close();
        }
        return count;
    }

    public void insertAppMessage(int userId, long createdAt, String message) {

        // With tracking off, neither the prune nor the insert runs.
        if (!PreferencesUtil.isApplicationTrackingEnabledAppTracking()) return;

        // Trim the oldest rows once the table grows past the limit
        boolean doDelete = DatabaseUtils.getInstance().getAppMessageEntityDAO().getCountAppMessages() > MAX_API_REQUESTS;

        StringBuilder request = new StringBuilder();

        // The prune has its own try block, so a failed delete is logged and the new message is
        // still inserted.
        if (doDelete) {
            try {
                // The subquery orders by ascending id with LIMIT 500, which picks the lowest
                // autoincrement ids, the rows inserted earliest.
                request.append("DELETE FROM ")
                        .append(TABLE_NAME)
                        .append(" WHERE id IN (")
                        .append(" SELECT id FROM ")
                        .append(TABLE_NAME)
                        .append(" ORDER BY ")
                        .append(COLUMN_ID)
                        .append(" ASC LIMIT ")
                        .append(DELETE_COUNT_API_REQUESTS)
                        .append(");");
                log("##### DELETE FROM SAVE APP MESSAGE: "+ request.toString());
                DatabaseUtils.getInstance().getDatabase().execSQL(request.toString());
            } catch (Exception e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }

        try {
            request.delete(0, request.length());
            request.append(COLUMN_MESSAGE)
                    .append(", ")
                    .append(COLUMN_USER_ID)
                    .append(", ")
                    .append(COLUMN_CREATED_AT);
            // Produces "INSERT OR IGNORE INTO app_messages (message, user_id, created_at) VALUES
            // (?, ?, ?);".
            request = new StringBuilder("INSERT OR IGNORE INTO ")
                    .append(TABLE_NAME)
                    .append(" (")
                    .append(request)
                    .append(") VALUES (?, ?, ?);");

            // Bind indexes are 1-based and must follow the column list order message, user_id,
            // created_at.
            int colIndex = 1;
            SQLiteStatement stmt = DatabaseUtils.getInstance().getDatabase().compileStatement(request.toString());
            try {
                CommonDatabaseBindUtils.bindString(stmt, colIndex++, message);
                CommonDatabaseBindUtils.bindLong(stmt, colIndex++, userId);
                CommonDatabaseBindUtils.bindLong(stmt, colIndex++, createdAt);
                stmt.executeInsert();
            } finally {
                // Runs even if executeInsert throws, so the statement is closed before the outer
                // catch records the error.
                clearBindingsAndCloseStatement(stmt);
            }


        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }
}
