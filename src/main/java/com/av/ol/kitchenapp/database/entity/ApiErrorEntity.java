/*
 * Stores failed API calls in the api_errors table as a capped log. insertApiError checks the
 * tracking preference and counts rows with getCountApiErrors. Once the count passes 3000 it
 * deletes the 500 lowest ids, then inserts the new row through a compiled statement. populate and
 * populateCV convert between ApiError objects and rows for the base entity. Route, email and
 * password pass through SecurityUtils.hideText on every write and revealText on every read.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SecurityUtils;

import timber.log.Timber;

public class ApiErrorEntity extends BaseEntity< ApiError > {

    /**
     * Row count above which insertApiError trims the table.
     */
    private static final int MAX_API_REQUESTS = 3000;
    /**
     * Number of lowest-id rows removed per trim: the table reaches 3001 rows, then the next insert
     * trims it to 2501 and adds one, leaving 2502.
     */
    private static final int DELETE_COUNT_API_REQUESTS = 500;

    public static final String TABLE_NAME = "api_errors";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_REQUEST_TYPE = "request_type";
    public static final String COLUMN_ACCOUNT_ID = "account_id";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_ROUTE = "route";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_VERSION_NAME = "version_name";
    public static final String COLUMN_VERSION_CODE = "version_code";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * created_at is filled by its CURRENT_TIMESTAMP default, since neither populateCV nor
     * insertApiError writes it. request_type is VARCHAR and so has TEXT affinity: SQLite stores
     * the bound int as text, and populate's getInt converts it back.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "request_type VARCHAR," +
            "account_id INTEGER," +
            "message TEXT," +
            "route TEXT," +
            "email TEXT," +
            "password TEXT," +
            "version_name TEXT," +
            "version_code INTEGER," +
            "created_at DATETIME DEFAULT CURRENT_TIMESTAMP)";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * The order here matches the table definition and the fixed positions populate reads, so
     * reordering either breaks populate.
     */
    private String[] ALL_COLUMNS() {
        return new String[] { COLUMN_ID,
                COLUMN_REQUEST_TYPE,
                COLUMN_ACCOUNT_ID,
                COLUMN_MESSAGE,
                COLUMN_ROUTE,
                COLUMN_EMAIL,
                COLUMN_PASSWORD,
                COLUMN_VERSION_NAME,
                COLUMN_VERSION_CODE,
                COLUMN_CREATED_AT };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public ApiErrorEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads by position, 0 for id through 9 for created_at, so the cursor must return columns in
     * ALL_COLUMNS order; route, email and password pass through revealText, pairing with hideText
     * on write.
     */
    @Override
    public ApiError populate(final CursorWrapper cursor) {
        final ApiError apiError = new ApiError();

        apiError.setId(cursor.getInt(0));
        apiError.setAccountId(cursor.getInt(2));
        apiError.setApiRequestType(cursor.getInt(1));
        apiError.setMessage(cursor.getString(3));
        apiError.setRoute(SecurityUtils.revealText(cursor.getString(4)));
        apiError.setEmail(SecurityUtils.revealText(cursor.getString(5)));
        apiError.setPassword(SecurityUtils.revealText(cursor.getString(6)));
        apiError.setVersionName(cursor.getString(7));
        apiError.setVersionCode(cursor.getInt(8));
        apiError.setCreatedAt(cursor.getDate(9));

        return apiError;
    }

    /**
     * Puts the model's id, so a row written from these values keeps that id rather than one chosen
     * by AUTOINCREMENT; created_at is omitted and takes the column default.
     */
    @Override
    public ContentValues populateCV(final ApiError model) {
        final ContentValues cv = new ContentValues();

        cv.put(COLUMN_ID, model.getId());
        cv.put(COLUMN_REQUEST_TYPE, model.getApiRequestType());
        cv.put(COLUMN_ACCOUNT_ID, model.getAccountId());
        cv.put(COLUMN_MESSAGE, model.getMessage());
        cv.put(COLUMN_ROUTE, SecurityUtils.hideText(model.getRoute()));
        cv.put(COLUMN_EMAIL, SecurityUtils.hideText(model.getEmail()));
        cv.put(COLUMN_PASSWORD, SecurityUtils.hideText(model.getPassword()));
        cv.put(COLUMN_VERSION_NAME, model.getVersionName());
        cv.put(COLUMN_VERSION_CODE, model.getVersionCode());

        return cv;
    }

    /**
     * Counts rows with a single COUNT query; returns 0 when rawQuery gives null or no row, and
     * closes the cursor after reading.
     */
    public int getCountApiErrors() {
        int result = 0;

        final String query = "SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME;
        final CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) result = cursor.getInt(0);
            cursor.close();
        }

        return result;
    }

    public void insertApiError(final ApiError model) {
        // When API tracking is off, nothing is trimmed or written.
        if (!PreferencesUtil.isApplicationTrackingEnabledApiTracking()) return;

        // Uses a strict greater-than, so trimming starts at 3001 rows, not 3000.
        final boolean isAmountApiErrorsReached = getCountApiErrors() > MAX_API_REQUESTS;
        final StringBuilder query = new StringBuilder();

        // Drop the oldest rows once the table grows past the limit.
        if (isAmountApiErrorsReached) {
            // A failed delete is recorded and logged but does not stop the insert that follows.
            try {
                query.append("DELETE")
                        .append(" FROM ")
                        .append(ApiErrorEntity.TABLE_NAME)
                        .append(" WHERE ")
                        .append(ApiErrorEntity.COLUMN_ID)
                        .append(" IN")
                        .append(" (")
                        .append(" SELECT ")
                        .append(ApiErrorEntity.COLUMN_ID)
                        .append(" FROM ")
                        .append(ApiErrorEntity.TABLE_NAME)
                        .append(" ORDER BY ")
                        .append(ApiErrorEntity.COLUMN_ID)
                        .append(" ASC")
                        .append(" LIMIT ")
                        .append(DELETE_COUNT_API_REQUESTS)
                        .append(");");

                log("##### DELETE FROM SAVE API ERROR: " + query.toString());
                DatabaseUtils.getInstance().getDatabase().execSQL(query.toString());
            } catch (Exception e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }

        try {
            // These columns follow a different order from the table, so bind indices 1 to 8 must
            // follow this list: e.g. index 3 is message and index 4 the hidden route. id and
            // created_at are left to AUTOINCREMENT and the column default.
            final String statement = "INSERT INTO " + TABLE_NAME + " (" +
                    "request_type, " +
                    "account_id, " +
                    "message, " +
                    "route, " +
                    "email, " +
                    "password, " +
                    "version_name, " +
                    "version_code" +
                    ") VALUES (?,?,?,?,?,?,?,?)";

            final SQLiteStatement sqLiteStatement = compileStatement(statement);
            try {
                CommonDatabaseBindUtils.bindInt(sqLiteStatement, 1, model.getApiRequestType());
                CommonDatabaseBindUtils.bindLong(sqLiteStatement, 2, model.getAccountId());
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 3, model.getMessage());
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 4, SecurityUtils.hideText(model.getRoute()));
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 5, SecurityUtils.hideText(model.getEmail()));
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 6, SecurityUtils.hideText(model.getPassword()));
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 7, model.getVersionName());
                CommonDatabaseBindUtils.bindLong(sqLiteStatement, 8, model.getVersionCode());
                sqLiteStatement.executeInsert();
            } finally {
                // Runs even when a bind or executeInsert throws, so the compiled statement is
                // released before the outer catch records the error.
                clearBindingsAndCloseStatement(sqLiteStatement);
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }
}
