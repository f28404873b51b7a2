/*
 * Stores api users in the SQLite table api_users and maps ApiUser objects to rows using
 * BaseEntity's helpers. saveApiUsers writes a list through one compiled INSERT OR REPLACE
 * statement. Every load method reads rows through populate, which reads columns by position in
 * ALL_COLUMNS order. updateLocalStatus changes a row's local status and keeps integration_status
 * in step, and getByServerId fetches one row. Callers address rows by server_id, which the table's
 * UNIQUE ON CONFLICT REPLACE constraint keeps distinct.
 */
package com.av.ol.kitchenapp.modules.foc.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.entity.BaseEntity;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenIntegrationStatus;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenLocalStatus;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;

import java.util.ArrayList;

import timber.log.Timber;

public class ApiUserEntity extends BaseEntity<ApiUser> {

    public static final String TABLE_NAME = "api_users";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_QA_PASSED = "qa_passed";
    public static final String COLUMN_INTEGRATION_STATUS = "integration_status";
    public static final String COLUMN_LOCAL_STATUS = "local_db_status";
    public static final String COLUMN_BRAND_ID = "brand_id";
    public static final String COLUMN_BRAND_NAME = "brand_name";
    public static final String COLUMN_CLIENT_ID = "client_id";
    public static final String COLUMN_CLIENT_NAME = "client_name";

    /**
     * Because server_id is unique with ON CONFLICT REPLACE, writing a row with an existing
     * server_id deletes the old row and inserts a new one with a fresh autoincrement id, so id
     * serves only as a local key.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY autoincrement," +
            COLUMN_SERVER_ID + " INTEGER," +
            COLUMN_NAME + " TEXT," +
            COLUMN_QA_PASSED + " INTEGER," +
            COLUMN_INTEGRATION_STATUS + " TEXT," +
            COLUMN_LOCAL_STATUS + " TEXT," +
            COLUMN_BRAND_ID + " INTEGER," +
            COLUMN_BRAND_NAME + " TEXT," +
            COLUMN_CLIENT_ID + " INTEGER," +
            COLUMN_CLIENT_NAME + " TEXT," +
            " UNIQUE (" + COLUMN_SERVER_ID + ") ON CONFLICT REPLACE)";

    /**
     * There is no IF EXISTS, so running this when the table is absent raises an SQLite error.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    public ApiUserEntity() {
        // Passes the table name and primary-key column to BaseEntity, whose rawQuery, update and
        // compileStatement methods this class calls.
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * This order fixes the cursor indexes that populate reads, so adding or moving a column means
     * changing populate to match.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_NAME,
                COLUMN_QA_PASSED,
                COLUMN_INTEGRATION_STATUS,
                COLUMN_LOCAL_STATUS,
                COLUMN_BRAND_ID,
                COLUMN_BRAND_NAME,
                COLUMN_CLIENT_ID,
                COLUMN_CLIENT_NAME
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public ApiUser populate(CursorWrapper cursor) {
        ApiUser apiUser = new ApiUser();
        // Reads indexes 0 to 9 in ALL_COLUMNS order, so any query whose rows reach here must
        // select exactly those columns in that order.
        apiUser.setId(cursor.getInt(0));
        apiUser.setServerId(cursor.getInt(1));
        apiUser.setName(cursor.getString(2));
        apiUser.setQaPassed(cursor.getBoolean(3));
        apiUser.setIntegrationStatus(cursor.getString(4));
        apiUser.setLocalStatus(cursor.getString(5));
        // Brand and client fields use the nullable getters, which pairs with the has... checks
        // that can leave them unset when writing.
        apiUser.setBrandId(cursor.getIntNullable(6));
        apiUser.setBrandName(cursor.getStringNullable(7));
        apiUser.setClientId(cursor.getIntNullable(8));
        apiUser.setClientName(cursor.getStringNullable(9));

        return apiUser;
    }

    @Override
    public ContentValues populateCV(ApiUser apiUser) {
        // id is not put, so an insert gets a new autoincrement id; each optional field is passed
        // with its has... flag to CommonContentValueUtils.
        ContentValues cv = new ContentValues();

        CommonContentValueUtils.putInt(cv, COLUMN_SERVER_ID, apiUser.getServerId());
        CommonContentValueUtils.putString(cv, COLUMN_NAME, apiUser.getName(), apiUser.hasName());
        CommonContentValueUtils.putBoolean(cv, COLUMN_QA_PASSED, apiUser.isQaPassed());
        CommonContentValueUtils.putString(cv, COLUMN_INTEGRATION_STATUS, apiUser.getIntegrationStatus(), apiUser.hasIntegrationStatus());
        CommonContentValueUtils.putString(cv, COLUMN_LOCAL_STATUS, apiUser.getLocalStatus(), apiUser.hasLocalStatus());
        CommonContentValueUtils.putInteger(cv, COLUMN_BRAND_ID, apiUser.getBrandId(), apiUser.hasBrandId());
        CommonContentValueUtils.putString(cv, COLUMN_BRAND_NAME, apiUser.getBrandName(), apiUser.hasBrandName());
        CommonContentValueUtils.putInteger(cv, COLUMN_CLIENT_ID, apiUser.getClientId(), apiUser.hasClientId());
        CommonContentValueUtils.putString(cv, COLUMN_CLIENT_NAME, apiUser.getClientName(), apiUser.hasClientName());

        return cv;
    }

    public void saveApiUsers(ArrayList<ApiUser> apiUsers) {
        // A null list is logged as a count of 0 and writes no rows, but the statement is still
        // compiled and closed.
        Timber.d("SaveApiUsers, count %s", apiUsers != null ? apiUsers.size() : 0);

        /** Insert or replace the api users */
        final String INSERT_OR_REPLACE_STATEMENT = "INSERT OR REPLACE INTO " + TABLE_NAME +
                " (" + COLUMN_SERVER_ID + " " +
                ", " + COLUMN_NAME +
                ", " + COLUMN_QA_PASSED +
                ", " + COLUMN_INTEGRATION_STATUS +
                ", " + COLUMN_LOCAL_STATUS +
                ", " + COLUMN_BRAND_ID +
                ", " + COLUMN_BRAND_NAME +
                ", " + COLUMN_CLIENT_ID +
                ", " + COLUMN_CLIENT_NAME +
                ")  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);";

        // Compiled once and reused for every user; the nine placeholders line up with bind indexes
        // 1 to 9 in the column order above.
        SQLiteStatement statement = this.compileStatement(INSERT_OR_REPLACE_STATEMENT);

        if (apiUsers != null) {
            for (ApiUser apiUser : apiUsers) {

                // Logs each user's full toString only in debug builds.
                if (isDebug()) {
                    Timber.d("Save Api user: %s", apiUser.toString());
                }

                CommonDatabaseBindUtils.bindLong(statement, 1, apiUser.getServerId());
                CommonDatabaseBindUtils.bindString(statement, 2, apiUser.getName(), apiUser.hasName());
                CommonDatabaseBindUtils.bindBoolean(statement, 3, apiUser.isQaPassed());
                CommonDatabaseBindUtils.bindString(statement, 4, apiUser.getIntegrationStatus(), apiUser.hasIntegrationStatus());
                CommonDatabaseBindUtils.bindString(statement, 5, apiUser.getLocalStatus(), apiUser.hasLocalStatus());
                CommonDatabaseBindUtils.bindInteger(statement, 6, apiUser.getBrandId(), apiUser.hasBrandId());
                CommonDatabaseBindUtils.bindString(statement, 7, apiUser.getBrandName(), apiUser.hasBrandName());
                CommonDatabaseBindUtils.bindInteger(statement, 8, apiUser.getClientId(), apiUser.hasClientId());
                CommonDatabaseBindUtils.bindString(statement, 9, apiUser.getClientName(), apiUser.hasClientName());

                // Each user is written by its own insert, so a later entry in the list with the
                // same server_id replaces an earlier one.
                statement.executeInsert();
                // Resets all nine parameters to NULL before the next user is bound.
                statement.clearBindings();
            }

        }

        // Reached whether or not the list was null, so the compiled statement is always released.
        this.closeStatement(statement);
    }

    public ArrayList<ApiUser> loadAllApiUsers() {
        // Sorted by name ascending, and SQLite puts rows with a NULL name first.
        String query = "SELECT " + TextUtils.join(",", ALL_COLUMNS()) + " FROM " + TABLE_NAME + " ORDER BY " + COLUMN_NAME + " ASC";

        CursorWrapper cursor = this.rawQuery(query);

        ArrayList<ApiUser> apiUsers = new ArrayList<>();

        // A null cursor or no rows gives an empty list, never null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    apiUsers.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return apiUsers;
    }

    public ArrayList<ApiUser> loadAllApiUsersForLocationId(int clientId) {
        // Matches the given id against client_id, so rows with no client are excluded.
        String query = "SELECT " + TextUtils.join(",", ALL_COLUMNS()) +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_CLIENT_ID + " IS NOT NULL AND " + COLUMN_CLIENT_ID + " = " + clientId +
                " ORDER BY " + COLUMN_NAME + " ASC";

        return loadAllApiUsersForQuery(query);
    }

    public ArrayList<ApiUser> loadAllApiUsersForLocationIdToBeUnpaused(int clientId) {
        // Selects the client's kitchens that are marked locally paused and whose integration
        // status is anything other than deactivated. LIKE without wildcards works as an equality
        // test that ignores ASCII case in SQLite, so "Paused" would also match.
        String query = "SELECT " + TextUtils.join(",", ALL_COLUMNS()) +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_CLIENT_ID + " IS NOT NULL AND " + COLUMN_CLIENT_ID + " = " + clientId +
                " AND " + COLUMN_LOCAL_STATUS + " IS NOT NULL AND " + COLUMN_LOCAL_STATUS + " LIKE \"" + FocKitchenLocalStatus.PAUSED + "\"" +
                " AND " + COLUMN_INTEGRATION_STATUS + " IS NOT NULL AND " + COLUMN_INTEGRATION_STATUS + " NOT LIKE \"" + FocKitchenIntegrationStatus.DEACTIVATED + "\"" +
                " ORDER BY " + COLUMN_NAME + " ASC";

        return loadAllApiUsersForQuery(query);
    }

    public ArrayList<ApiUser> loadAllApiUsersForLocationIdToBePaused(int clientId) {
        // Same client and deactivated filters as the unpause query, but the local status must be
        // unpaused.
        String query = "SELECT " + TextUtils.join(",", ALL_COLUMNS()) +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_CLIENT_ID + " IS NOT NULL AND " + COLUMN_CLIENT_ID + " = " + clientId +
                " AND " + COLUMN_LOCAL_STATUS + " IS NOT NULL AND " + COLUMN_LOCAL_STATUS + " LIKE \"" + FocKitchenLocalStatus.UNPAUSED + "\"" +
                " AND " + COLUMN_INTEGRATION_STATUS + " IS NOT NULL AND " + COLUMN_INTEGRATION_STATUS + " NOT LIKE \"" + FocKitchenIntegrationStatus.DEACTIVATED + "\"" +
                " ORDER BY " + COLUMN_NAME + " ASC";

        return loadAllApiUsersForQuery(query);
    }

    /**
     * Runs any query the caller supplies; it must select ALL_COLUMNS in order, because populate
     * reads by index.
     */
    public ArrayList<ApiUser> loadAllApiUsersForQuery(String query) {
        CursorWrapper cursor = this.rawQuery(query);

        ArrayList<ApiUser> apiUsers = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    apiUsers.add(populate(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return apiUsers;
    }

    public int updateLocalStatus(ApiUser apiUser, String status) {
        // Matches on the user's server id, not the local id.
        return updateLocalStatus(apiUser.getServerId(), status);
    }

    public int updateLocalStatus(int apiUserId, String status) {
        Timber.d("updateLocalStatus, apiUserId: " + apiUserId + " -> " + status);
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_LOCAL_STATUS, status);

        // status must be non-null because equals is called on it. For example,
        // updateLocalStatus(42, "paused") sets both local_db_status and integration_status to
        // "paused" where server_id is 42. "unpaused" sets integration_status to "live", and any
        // other value changes only the local status.
        if (status.equals(FocKitchenLocalStatus.PAUSED)) {
            cv.put(COLUMN_INTEGRATION_STATUS, FocKitchenIntegrationStatus.PAUSED);
        } else if (status.equals(FocKitchenLocalStatus.UNPAUSED)) {
            cv.put(COLUMN_INTEGRATION_STATUS, FocKitchenIntegrationStatus.LIVE);
        }

        // The where clause is built by string concatenation, and the int returned by
        // BaseEntity.update is passed straight back.
        return this.update(TABLE_NAME, cv, COLUMN_SERVER_ID + " = " + apiUserId);

    }

    /**
     * Get the api user by server id
     *
     * @param apiId - the server id or apiId
     * @return apiUser
     */
    public ApiUser getByServerId(int apiId) {
        // Negative ids return null without a query, but 0 is still looked up.
        if (apiId < 0) {
            return null;
        }

        CursorWrapper cursor = this.rawQuery("SELECT " + allColumnsJoined() +
                " FROM " + TABLE_NAME +
                " WHERE " + COLUMN_SERVER_ID + " = " + apiId);

        ApiUser apiUser = null;

        if (cursor != null) {
            // On a fresh cursor, moveToNext moves to the first row. server_id is unique, so at
            // most one row returns, and no row leaves the result null.
            if (cursor.moveToNext()) {
                apiUser = populate(cursor);
            }
            cursor.close();
        }

        return apiUser;
    }
}
