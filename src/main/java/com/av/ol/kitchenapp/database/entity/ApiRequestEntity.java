/*
 * Keeps outgoing API requests in the api_requests table as a capped log. insertApiRequest checks
 * the tracking preference and counts rows. Once more than 3000 exist it removes the 500 lowest
 * ids, then inserts through a compiled statement. populate and populateCV map between ApiRequest
 * objects and rows. The body is stored as the text from getBodyAsString, and populate hands that
 * raw text back to setBody. Route, email and password go through SecurityUtils.hideText on write
 * and revealText on read.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SecurityUtils;

import timber.log.Timber;

public class ApiRequestEntity extends BaseEntity< ApiRequest > {

    /**
     * Trimming runs only once the count exceeds this, so the table peaks at 3001 rows.
     */
    private static final int MAX_API_REQUESTS = 3000;
    /**
     * Oldest rows removed per trim: at 3001 rows the lowest ids go until 2501 remain, then the new
     * row makes 2502.
     */
    private static final int DELETE_COUNT_API_REQUESTS = 500;

    public static final String TABLE_NAME = "api_requests";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_REQUEST_TYPE = "request_type";
    public static final String COLUMN_ACCOUNT_ID = "account_id";
    public static final String COLUMN_ROUTE = "route";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_VERSION_NAME = "version_name";
    public static final String COLUMN_VERSION_CODE = "version_code";
    public static final String COLUMN_CREATED_AT = "created_at";

    /**
     * The declared order is id, account_id, request_type, route, email, password, body, then
     * version and created_at, and ALL_COLUMNS and populate's indices follow it exactly. created_at
     * is filled by its CURRENT_TIMESTAMP default because no writer here sets it.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            " (id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "account_id INTEGER," +
            "request_type VARCHAR," +
            "route TEXT," +
            "email TEXT," +
            "password TEXT," +
            "body TEXT," +
            "version_name TEXT," +
            "version_code INTEGER," +
            "created_at DATETIME DEFAULT CURRENT_TIMESTAMP)";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    private String[] ALL_COLUMNS() {
        return new String[] { COLUMN_ID,
                COLUMN_ACCOUNT_ID,
                COLUMN_REQUEST_TYPE,
                COLUMN_ROUTE,
                COLUMN_EMAIL,
                COLUMN_PASSWORD,
                COLUMN_BODY,
                COLUMN_VERSION_NAME,
                COLUMN_VERSION_CODE,
                COLUMN_CREATED_AT
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public ApiRequestEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Index 1 is account_id and index 2 request_type, matching the table order; swapping them
     * would mix up the two ints without any error.
     */
    @Override
    public ApiRequest populate(final CursorWrapper cursor) {
        final ApiRequest apiRequest = new ApiRequest();

        apiRequest.setId(cursor.getInt(0));
        apiRequest.setAccountId(cursor.getInt(1));
        apiRequest.setApiRequestType(cursor.getInt(2));
        apiRequest.setRoute(SecurityUtils.revealText(cursor.getString(3)));
        apiRequest.setEmail(SecurityUtils.revealText(cursor.getString(4)));
        apiRequest.setPassword(SecurityUtils.revealText(cursor.getString(5)));
        apiRequest.setBody(cursor.getString(6));
        apiRequest.setVersionName(cursor.getString(7));
        apiRequest.setVersionCode(cursor.getInt(8));
        apiRequest.setCreatedAt(cursor.getDate(9));

        return apiRequest;
    }

    /**
     * Writes id explicitly and leaves created_at to its default; body is stored in its string form
     * from getBodyAsString.
     */
    @Override
    public ContentValues populateCV(final ApiRequest model) {
        final ContentValues cv = new ContentValues();

        cv.put(COLUMN_ID, model.getId());
        cv.put(COLUMN_REQUEST_TYPE, model.getApiRequestType());
        cv.put(COLUMN_ACCOUNT_ID, model.getAccountId());
        cv.put(COLUMN_ROUTE, SecurityUtils.hideText(model.getRoute()));
        cv.put(COLUMN_EMAIL, SecurityUtils.hideText(model.getEmail()));
        cv.put(COLUMN_PASSWORD, SecurityUtils.hideText(model.getPassword()));
        cv.put(COLUMN_BODY, model.getBodyAsString());
        cv.put(COLUMN_VERSION_NAME, model.getVersionName());
        cv.put(COLUMN_VERSION_CODE, model.getVersionCode());

        return cv;
    }

    /**
     * Returns 0 if rawQuery gives null or no count row is reached, and closes the cursor after
     * reading.
     */
    public int getCountApiRequests() {
        int result = 0;

        final String query = "SELECT COUNT(" + COLUMN_ID + ") FROM " + TABLE_NAME;
        final CursorWrapper cursor = rawQuery(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) result = cursor.getInt(0);
            cursor.close();
        }

        return result;
    }

    public void insertApiRequest(final ApiRequest model) {
        if (!PreferencesUtil.isApplicationTrackingEnabledApiTracking()) return;

        // Counted before any delete, so the trim decision uses the table size before this insert.
        final boolean isAmountApiRequestsReached = getCountApiRequests() > MAX_API_REQUESTS;
        final StringBuilder query = new StringBuilder();

        // Drop the oldest rows once the table grows past the limit.
        if (isAmountApiRequestsReached) {
            // The subquery picks the 500 smallest ids; since AUTOINCREMENT never reuses a lower
            // id, these are the oldest rows it assigned.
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

                log("##### DELETE FROM SAVE API REQUEST: " + query.toString());
                DatabaseUtils.getInstance().getDatabase().execSQL(query.toString());
            } catch (Exception e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }

        // Clears the builder after the trim; the insert below builds its SQL as a separate string
        // and does not read it.
        query.delete(0, query.length());

        try {
            // Bind positions follow this column list, not the table order: 1 is request_type, 2
            // account_id, and body is 6.
            final String statement = "INSERT INTO " + TABLE_NAME + " (" +
                    "request_type, " +
                    "account_id, " +
                    "route, " +
                    "email, " +
                    "password, " +
                    "body, " +
                    "version_name, " +
                    "version_code" +
                    ") VALUES (?,?,?,?,?,?,?,?)";

            final SQLiteStatement sqLiteStatement = compileStatement(statement);
            try {
                CommonDatabaseBindUtils.bindInt(sqLiteStatement, 1, model.getApiRequestType());
                CommonDatabaseBindUtils.bindLong(sqLiteStatement, 2, model.getAccountId());
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 3, SecurityUtils.hideText(model.getRoute()));
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 4, SecurityUtils.hideText(model.getEmail()));
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 5, SecurityUtils.hideText(model.getPassword()));
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 6, model.getBodyAsString());
                CommonDatabaseBindUtils.bindString(sqLiteStatement, 7, model.getVersionName());
                CommonDatabaseBindUtils.bindLong(sqLiteStatement, 8, model.getVersionCode());
                sqLiteStatement.executeInsert();
            } finally {
                // Releases the statement even when binding or executing throws; the outer catch
                // then records the failure instead of passing it to the caller.
                clearBindingsAndCloseStatement(sqLiteStatement);
            }
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }
}
