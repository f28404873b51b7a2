/*
 * Stores users in an SQLite table and answers questions about them by email, by server id or by
 * delivery id. Rows are written from a server JSON object by saveUser, which inserts or does a
 * partial update keyed by server_id, and from User objects by saveUsers as a batch of prepared
 * inserts; populateCV gives the base class the same mapping as ContentValues. Rows are read back
 * through populate, which reads cursor columns by position, so every query that feeds it must
 * select the columns in ALL_COLUMNS order. Role flags are stored as 0 or 1. The boolean lookups
 * treat only the value 1 as true. Most of the read queries skip soft-deleted rows by testing
 * deleted_at.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.CourierStatusSortingType;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.utils.AnnotationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class UserEntity extends BaseEntity<User> {

    public static final String TABLE_NAME = "users_table";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_SERVER_ID = "server_id";

    public static final String COLUMN_FIRST_NAME = "first_name";

    public static final String COLUMN_LAST_NAME = "last_name";

    public static final String COLUMN_LATITUDE = "latitude";

    public static final String COLUMN_LONGITUDE = "longitude";

    public static final String COLUMN_MEASURED_AT = "measured_at";

    public static final String COLUMN_STATE = "state";

    public static final String COLUMN_ONLINE_AT = "online_at";

    public static final String COLUMN_GPS_STATE = "gps_state";

    public static final String COLUMN_IS_COOK = "is_cook";

    public static final String COLUMN_FINISHED_LAST_DELIVERY_AT = "finished_last_delivery_at";

    public static final String COLUMN_ESTIMATED_ARRIVAL_AT = "estimated_arrival_at";

    public static final String COLUMN_ACTUAL_CASH = "actual_cash";

    public static final String COLUMN_DELETED_AT = "deleted_at";

    public static final String COLUMN_PIN = "pin";

    public static final String COLUMN_EMAIL = "email";

    public static final String COLUMN_PHONE_NUMBER = "phone_number";

    public static final String COLUMN_LAST_LOGGED_AT = "last_logged_at";

    public static final String COLUMN_IS_WORKER = "is_worker";

    public static final String COLUMN_IS_MANAGER = "is_manager";

    public static final String COLUMN_IS_HQ_MANAGER = "is_hq_manager";

    public static final String COLUMN_IS_KDS_MANAGER = "is_kds_manager";

    public static final String COLUMN_IS_INVENTORY_MANAGER = "is_inventory_manager";

    public static final String COLUMN_IS_ADMIN = "is_admin";

    public static final String COLUMN_IS_EXTERNAL = "is_external";

    public static final String COLUMN_IS_VIRTUAL = "is_virtual";

    public static final String COLUMN_DEFAULT_KDS_MODE = "default_kds_mode";

    /**
     * Column order here differs from ALL_COLUMNS: estimated_arrival_at and default_kds_mode come
     * last. Because of that, reads must name their columns and not use SELECT *, or the positions
     * that populate reads would point at the wrong data. Only the id column has a constraint;
     * server_id is not declared unique.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + " ("
            + COLUMN_ID
            + " INTEGER PRIMARY KEY autoincrement,"
            + COLUMN_SERVER_ID
            + " INTEGER,"
            + COLUMN_FIRST_NAME
            + " VARCHAR,"
            + COLUMN_LAST_NAME
            + " VARCHAR,"
            + COLUMN_LATITUDE
            + " REAL,"
            + COLUMN_LONGITUDE
            + " REAL,"
            + COLUMN_MEASURED_AT
            + " DATETIME,"
            + COLUMN_STATE
            + " INTEGER,"
            + COLUMN_ONLINE_AT
            + " DATETIME,"
            + COLUMN_GPS_STATE
            + " INTEGER,"
            + COLUMN_IS_COOK
            + " INTEGER,"
            + COLUMN_FINISHED_LAST_DELIVERY_AT
            + " DATETIME,"
            + COLUMN_ACTUAL_CASH
            + " REAL,"
            + COLUMN_DELETED_AT
            + " DATETIME,"
            + COLUMN_PIN
            + " VARCHAR,"
            + COLUMN_EMAIL
            + " VARCHAR,"
            + COLUMN_PHONE_NUMBER
            + " VARCHAR,"
            + COLUMN_LAST_LOGGED_AT
            + " DATETIME,"
            + COLUMN_IS_WORKER
            + " INTEGER,"
            + COLUMN_IS_MANAGER
            + " INTEGER,"
            + COLUMN_IS_HQ_MANAGER
            + " INTEGER,"
            + COLUMN_IS_KDS_MANAGER
            + " INTEGER,"
            + COLUMN_IS_INVENTORY_MANAGER
            + " INTEGER,"
            + COLUMN_IS_ADMIN
            + " INTEGER,"
            + COLUMN_IS_EXTERNAL
            + " INTEGER,"
            + COLUMN_IS_VIRTUAL
            + " INTEGER,"
            + COLUMN_ESTIMATED_ARRIVAL_AT
            + " DATETIME,"
            + COLUMN_DEFAULT_KDS_MODE
            + " TEXT"
            + ")";
    /**
     * Adds a single column to a table that already exists. SQLite rejects ADD COLUMN with a
     * duplicate-column error when the column is already there, so this is run only on a table
     * created without it.
     */
    public static final String ADD_IS_KDS_MANAGER = "ALTER TABLE "
            + TABLE_NAME
            + " ADD COLUMN "
            + COLUMN_IS_KDS_MANAGER + " INTEGER;";

    /**
     * Same pattern as ADD_IS_KDS_MANAGER, for the inventory manager flag.
     */
    public static final String ADD_IS_INVENTORY_MANAGER = "ALTER TABLE "
            + TABLE_NAME
            + " ADD COLUMN "
            + COLUMN_IS_INVENTORY_MANAGER + " INTEGER;";

    /**
     * Same pattern as ADD_IS_KDS_MANAGER, for the estimated arrival timestamp.
     */
    public static final String ADD_ESTIMATED_ARRIVAL_AT = "ALTER TABLE "
            + TABLE_NAME
            + " ADD COLUMN "
            + COLUMN_ESTIMATED_ARRIVAL_AT + " DATETIME;";

    /**
     * This has no IF EXISTS, so running it when the table is missing makes SQLite raise an error.
     */
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    public UserEntity() {
        // Passes the table name and the primary key column to BaseEntity for the inherited
        // helpers.
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * A new array is built on each call. Its order defines the cursor positions that populate
     * reads, so adding a column means changing this list and populate together.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
            COLUMN_ID, COLUMN_SERVER_ID, COLUMN_FIRST_NAME, COLUMN_LAST_NAME, COLUMN_LATITUDE, COLUMN_LONGITUDE,
            COLUMN_MEASURED_AT, COLUMN_STATE, COLUMN_ONLINE_AT, COLUMN_GPS_STATE, COLUMN_IS_COOK,
            COLUMN_FINISHED_LAST_DELIVERY_AT, COLUMN_ESTIMATED_ARRIVAL_AT, COLUMN_ACTUAL_CASH, COLUMN_DELETED_AT,
            COLUMN_PIN, COLUMN_EMAIL, COLUMN_PHONE_NUMBER, COLUMN_LAST_LOGGED_AT, COLUMN_IS_WORKER, COLUMN_IS_MANAGER,
            COLUMN_IS_HQ_MANAGER, COLUMN_IS_KDS_MANAGER, COLUMN_IS_INVENTORY_MANAGER, COLUMN_IS_ADMIN,
            COLUMN_IS_EXTERNAL, COLUMN_IS_VIRTUAL, COLUMN_DEFAULT_KDS_MODE
        };
    }

    /**
     * Produces the comma-separated select list, for example "id,server_id,first_name,..." in
     * ALL_COLUMNS order.
     */
    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public User populate(CursorWrapper c) {
        User user = new User();

        user.setId(c.getInt(0));
        user.setServerId(c.getInt(1));
        user.setFirstName(c.getString(2));
        user.setLastName(c.getString(3));
        user.setLatitude(c.getDouble(4));
        user.setLongitude(c.getDouble(5));
        user.setMeasuredAt(c.getLong(6));
        user.setState(c.getInt(7));
        user.setOnlineAt(c.getLong(8));
        user.setGpsState(c.getInt(9));
        user.setCook(c.getBoolean(10));
        user.setFinishedLastDeliveryAt(c.getLong(11));
        user.setEstimatedArrivalAt(c.getLong(12));
        user.setActualCash(c.getDouble(13));
        user.setDeletedAt(c.getLong(14));
        user.setPin(c.getString(15));
        user.setEmail(c.getString(16));
        user.setPhoneNumber(c.getString(17));
        user.setLastLoggedAt(c.getLong(18));
        user.setWorker(c.getBoolean(19));
        user.setManager(c.getBoolean(20));
        user.setHqManager(c.getBoolean(21));
        user.setKdsManager(c.getBoolean(22));
        user.setInventoryManager(c.getBoolean(23));
        user.setAdmin(c.getBoolean(24));
        user.setExternal(c.getBoolean(25));
        user.setVirtual(c.getBoolean(26));
        user.setDefaultKdsMode(c.getString(27));

        return user;
    }

    @Override
    public ContentValues populateCV(User t) {
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_SERVER_ID, t.getServerId());
        cv.put(COLUMN_FIRST_NAME, t.getFirstName());
        cv.put(COLUMN_LAST_NAME, t.getLastName());
        cv.put(COLUMN_LATITUDE, t.getLatitude());
        cv.put(COLUMN_LONGITUDE, t.getLongitude());
        cv.put(COLUMN_MEASURED_AT, t.getMeasuredAt());
        cv.put(COLUMN_STATE, t.getState());
        cv.put(COLUMN_ONLINE_AT, t.getOnlineAt());
        cv.put(COLUMN_GPS_STATE, t.getGpsState());
        cv.put(COLUMN_IS_COOK, t.isCook() ? 1 : 0);
        cv.put(COLUMN_FINISHED_LAST_DELIVERY_AT, t.getFinishedLastDeliveryAt());
        cv.put(COLUMN_ESTIMATED_ARRIVAL_AT, t.getEstimatedArrivalAt());
        cv.put(COLUMN_ACTUAL_CASH, t.getActualCash());
        cv.put(COLUMN_DELETED_AT, t.getDeletedAt());
        cv.put(COLUMN_PIN, t.getPin());
        cv.put(COLUMN_EMAIL, t.getEmail());
        cv.put(COLUMN_PHONE_NUMBER, t.getPhoneNumber());
        cv.put(COLUMN_LAST_LOGGED_AT, t.getLastLoggedAt());
        cv.put(COLUMN_IS_WORKER, t.isWorker() ? 1 : 0);
        cv.put(COLUMN_IS_MANAGER, t.isManager() ? 1 : 0);
        cv.put(COLUMN_IS_HQ_MANAGER, t.isHqManager() ? 1 : 0);
        cv.put(COLUMN_IS_KDS_MANAGER, t.isKdsManager() ? 1 : 0);
        cv.put(COLUMN_IS_INVENTORY_MANAGER, t.isInventoryManager() ? 1 : 0);
        cv.put(COLUMN_IS_ADMIN, t.isAdmin() ? 1 : 0);
        cv.put(COLUMN_IS_EXTERNAL, t.isExternal() ? 1 : 0);
        cv.put(COLUMN_IS_VIRTUAL, t.isVirtual() ? 1 : 0);
        cv.put(COLUMN_DEFAULT_KDS_MODE, t.getDefaultKdsMode());

        return cv;
    }

    //==============================================================================================
    // CRUD
    //==============================================================================================

    public void updateDriverStatus(int serverId, int newState) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STATE, newState);
        update(TABLE_NAME, cv, COLUMN_SERVER_ID + "=?", String.valueOf(serverId));
    }

    /**
     * With update set, only the keys present in userObject overwrite their columns, so other
     * stored values stay as they are. The role flags and default_kds_mode are the exception and
     * are always written. With update clear, a new row is inserted and columns with no JSON key
     * stay NULL. For example, an update with {"first_name":"Ana","cook":true} sets first_name and
     * is_cook=1, resets every other role flag to 0, and writes default_kds_mode.
     */
    public void saveUser(UserVenueEntity userVenueEntity, JSONObject userObject, int serverId, boolean update) {
        ContentValues cv = new ContentValues();

        // On update, server_id is the match key in the WHERE clause, so it is not rewritten.
        if (!update) {
            cv.put(COLUMN_SERVER_ID, serverId);
        }

        if (userObject.has(COLUMN_FIRST_NAME)) {
            cv.put(COLUMN_FIRST_NAME, CommonJsonConverterUtils.parseString(userObject, COLUMN_FIRST_NAME, "", true));
        }

        if (userObject.has(COLUMN_LAST_NAME)) {
            cv.put(COLUMN_LAST_NAME, CommonJsonConverterUtils.parseString(userObject, COLUMN_LAST_NAME, "", true));
        }

        if (userObject.has(COLUMN_PHONE_NUMBER)) {
            cv.put(COLUMN_PHONE_NUMBER,
                    CommonJsonConverterUtils.parseString(userObject, COLUMN_PHONE_NUMBER, "", true));
        }

        if (userObject.has(COLUMN_LATITUDE)) {
            cv.put(COLUMN_LATITUDE, CommonJsonConverterUtils.parseDouble(userObject, COLUMN_LATITUDE, 0.0d));
        }

        if (userObject.has(COLUMN_LONGITUDE)) {
            cv.put(COLUMN_LONGITUDE, CommonJsonConverterUtils.parseDouble(userObject, COLUMN_LONGITUDE, 0.0d));
        }

        if (userObject.has(COLUMN_MEASURED_AT)) {
            cv.put(COLUMN_MEASURED_AT, CommonJsonConverterUtils.parseDateTime(userObject, COLUMN_MEASURED_AT));
        }

        // The server sends state as text. AnnotationUtils turns it into the integer code stored in
        // the column.
        if (userObject.has(COLUMN_STATE)) {
            String state = CommonJsonConverterUtils.parseString(userObject, COLUMN_STATE, "", false);
            cv.put(COLUMN_STATE, AnnotationUtils.getUserStateAsInt(state));
        }

        if (userObject.has(COLUMN_ONLINE_AT)) {
            cv.put(COLUMN_ONLINE_AT, CommonJsonConverterUtils.parseDateTime(userObject, COLUMN_ONLINE_AT));
        }
        if (userObject.has(COLUMN_ESTIMATED_ARRIVAL_AT)) {
            cv.put(COLUMN_ESTIMATED_ARRIVAL_AT,
                    CommonJsonConverterUtils.parseDateTime(userObject, COLUMN_ESTIMATED_ARRIVAL_AT));
        }

        if (userObject.has(COLUMN_GPS_STATE)) {
            cv.put(COLUMN_GPS_STATE, CommonJsonConverterUtils.parseInt(userObject, COLUMN_GPS_STATE, 0));
        }

        // These JSON keys lack the "is_" prefix of their columns, and a missing or non-boolean key
        // gives false. An update therefore clears any flag the payload leaves out.
        cv.put(COLUMN_IS_COOK, userObject.optBoolean("cook", false) ? 1 : 0);
        cv.put(COLUMN_IS_WORKER, userObject.optBoolean("worker", false) ? 1 : 0);
        cv.put(COLUMN_IS_MANAGER, userObject.optBoolean("manager", false) ? 1 : 0);
        cv.put(COLUMN_IS_HQ_MANAGER, userObject.optBoolean("hq_manager", false) ? 1 : 0);
        cv.put(COLUMN_IS_KDS_MANAGER, userObject.optBoolean("kds_manager", false) ? 1 : 0);
        cv.put(COLUMN_IS_INVENTORY_MANAGER, userObject.optBoolean("inventory_manager", false) ? 1 : 0);
        cv.put(COLUMN_IS_ADMIN, userObject.optBoolean("admin", false) ? 1 : 0);

        // The snake_case key takes precedence. The camelCase key is read only when the snake_case
        // one is absent. When both are absent the column is not written.
        if (userObject.has(COLUMN_FINISHED_LAST_DELIVERY_AT)) {
            cv.put(COLUMN_FINISHED_LAST_DELIVERY_AT,
                    CommonJsonConverterUtils.parseDateTime(userObject, COLUMN_FINISHED_LAST_DELIVERY_AT));
        } else if (userObject.has("finishedLastDeliveryAt")) {
            cv.put(COLUMN_FINISHED_LAST_DELIVERY_AT,
                    CommonJsonConverterUtils.parseDateTime(userObject, "finishedLastDeliveryAt"));
        }

        if (userObject.has(COLUMN_ACTUAL_CASH)) {
            cv.put(COLUMN_ACTUAL_CASH, CommonJsonConverterUtils.parseDouble(userObject, COLUMN_ACTUAL_CASH, 0));
        }

        // deleted_at is parsed with parseDateTimeV2, while the other timestamps use parseDateTime.
        if (userObject.has(COLUMN_DELETED_AT)) {
            cv.put(COLUMN_DELETED_AT, CommonJsonConverterUtils.parseDateTimeV2(userObject, COLUMN_DELETED_AT));
        }

        if (userObject.has(COLUMN_PIN)) {
            cv.put(COLUMN_PIN, CommonJsonConverterUtils.parseString(userObject, COLUMN_PIN, "", true));
        }

        if (userObject.has(COLUMN_EMAIL)) {
            cv.put(COLUMN_EMAIL, CommonJsonConverterUtils.parseString(userObject, COLUMN_EMAIL, "", true));
        }

        // Unlike the role flags above, these two JSON keys match their column names.
        cv.put(COLUMN_IS_EXTERNAL, userObject.optBoolean("is_external", false) ? 1 : 0);
        cv.put(COLUMN_IS_VIRTUAL, userObject.optBoolean("is_virtual", false) ? 1 : 0);
        // This is written on every call, with "user_selected" passed as the default. The
        // hasUser...ModeEnabled checks compare this column against fixed mode strings.
        cv.put(COLUMN_DEFAULT_KDS_MODE, CommonJsonConverterUtils.parseString(userObject,
                COLUMN_DEFAULT_KDS_MODE,
                "user_selected",
                false));

        // An update whose serverId matches no row changes nothing; it does not fall back to an
        // insert.
        if (update) {
            update(TABLE_NAME, cv, COLUMN_SERVER_ID + "=?", String.valueOf(serverId));
        } else {
            insert(TABLE_NAME, cv);
        }
        //
        // we are done with this user - delete its venue entry
        //
        userVenueEntity.deleteByServerId(serverId);
    }

    /**
     * Sets last_logged_at to the current time in seconds on every row whose email equals guid. The
     * value is quoted with sqlEscapeString. A null guid becomes the text "null" through
     * String.valueOf, so it matches only an email stored as that text.
     */
    public void updateUsersLastLoggedAt(String guid) {
        String query = "UPDATE "
                + TABLE_NAME
                + " SET "
                + COLUMN_LAST_LOGGED_AT
                + " = "
                + CommonDateTimeUtils.currentTimeInSeconds()
                + " WHERE "
                + COLUMN_EMAIL
                + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(guid));

        execSql(query);
    }

    /**
     * One statement is compiled and then reused for every user. Binding an index that is not in
     * the statement makes SQLite throw, so the bind order must follow the column list exactly. An
     * empty list executes no insert but still closes the statement.
     */
    public void saveUsers(ArrayList<User> users) {
        // INSERT OR IGNORE makes SQLite skip a row that breaks a constraint instead of aborting
        // the statement. The column list has 27 entries, and the VALUES clause has the same number
        // of placeholders.
        String query = "INSERT OR IGNORE INTO "
                + TABLE_NAME
                + " ("
                + COLUMN_SERVER_ID
                + ","
                + COLUMN_FIRST_NAME
                + ","
                + COLUMN_LAST_NAME
                + ","
                + COLUMN_LATITUDE
                + ","
                + COLUMN_LONGITUDE
                + ","
                + COLUMN_MEASURED_AT
                + ","
                + COLUMN_STATE
                + ","
                + COLUMN_ONLINE_AT
                + ","
                + COLUMN_GPS_STATE
                + ","
                + COLUMN_IS_COOK
                + ","
                + COLUMN_FINISHED_LAST_DELIVERY_AT
                + ","
                + COLUMN_ESTIMATED_ARRIVAL_AT
                + ","
                + COLUMN_ACTUAL_CASH
                + ","
                + COLUMN_DELETED_AT
                + ","
                + COLUMN_PIN
                + ","
                + COLUMN_EMAIL
                + ","
                + COLUMN_PHONE_NUMBER
                + ","
                + COLUMN_LAST_LOGGED_AT
                + ","
                + COLUMN_IS_WORKER
                + ","
                + COLUMN_IS_MANAGER
                + ","
                + COLUMN_IS_HQ_MANAGER
                + ","
                + COLUMN_IS_KDS_MANAGER
                + ","
                + COLUMN_IS_INVENTORY_MANAGER
                + ","
                + COLUMN_IS_ADMIN
                + ","
                + COLUMN_IS_EXTERNAL
                + ","
                + COLUMN_IS_VIRTUAL
                + ","
                + COLUMN_DEFAULT_KDS_MODE
                + ") "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        SQLiteStatement stmt = compileStatement(query);

        for (User user : users) {
            // Bind positions are 1-based. They run from 1 for server_id to 27 for
            // default_kds_mode, following the column list in the statement.
            int i = 1;

            CommonDatabaseBindUtils.bindLong(stmt, i++, user.getServerId(), true);
            CommonDatabaseBindUtils.bindString(stmt, i++, user.getFirstName());
            CommonDatabaseBindUtils.bindString(stmt, i++, user.getLastName());
            // Each optional value is passed to the bind helper together with its has... flag from
            // User. The mandatory columns pass true instead.
            CommonDatabaseBindUtils.bindDouble(stmt, i++, user.getLatitude(), user.hasLatitude());
            CommonDatabaseBindUtils.bindDouble(stmt, i++, user.getLongitude(), user.hasLongitude());
            CommonDatabaseBindUtils.bindLong(stmt, i++, user.getMeasuredAt(), user.hasMeasuredAt());
            CommonDatabaseBindUtils.bindInt(stmt, i++, user.getState(), user.hasState());
            CommonDatabaseBindUtils.bindLong(stmt, i++, user.getOnlineAt(), user.hasOnlineAt());
            CommonDatabaseBindUtils.bindInt(stmt, i++, user.getGpsState(), user.hasGpsState());
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isCook());
            CommonDatabaseBindUtils.bindLong(stmt, i++, user.getFinishedLastDeliveryAt(),
                    user.hasFinishedLastDeliveryAt());
            CommonDatabaseBindUtils.bindLong(stmt, i++, user.getEstimatedArrivalAt(), user.hasEstimatedDeliveryAt());
            CommonDatabaseBindUtils.bindDouble(stmt, i++, user.getActualCash(), user.hasActualCash());
            CommonDatabaseBindUtils.bindLong(stmt, i++, user.getDeletedAt(), user.hasDeletedAt());
            CommonDatabaseBindUtils.bindString(stmt, i++, user.getPin());
            CommonDatabaseBindUtils.bindString(stmt, i++, user.getEmail());
            CommonDatabaseBindUtils.bindString(stmt, i++, user.getPhoneNumber());
            CommonDatabaseBindUtils.bindInt(stmt, i++, 0, false); // last logged at is never taken from the user data

            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isWorker(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isManager(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isHqManager(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isKdsManager(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isInventoryManager(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isAdmin(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isExternal(), true);
            CommonDatabaseBindUtils.bindBoolean(stmt, i++, user.isVirtual(), true);
            CommonDatabaseBindUtils.bindString(stmt, i++, user.getDefaultKdsMode());

            stmt.executeInsert();
            // Clearing the bindings after each row keeps the values of one user from carrying over
            // into the next insert.
            stmt.clearBindings();
        }

        closeStatement(stmt);
    }

    /**
     * Returns workers who are not soft-deleted, with only the status columns filled in; id,
     * coordinates, cash and role flags keep the defaults of a new User. sortingType must equal one
     * of the five CourierStatusSortingType constants. For any other value, "ORDER BY " has already
     * been appended and nothing follows it.
     */
    public List<User> loadDriverStatus(int sortingType) {

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT ");

        sb.append(COLUMN_SERVER_ID);
        sb.append(",");
        sb.append(COLUMN_FIRST_NAME);
        sb.append(",");
        sb.append(COLUMN_LAST_NAME);
        sb.append(",");
        sb.append(COLUMN_MEASURED_AT);
        sb.append(",");
        sb.append(COLUMN_STATE);
        sb.append(",");
        sb.append(COLUMN_ONLINE_AT);
        sb.append(",");
        sb.append(COLUMN_GPS_STATE);
        sb.append(",");
        sb.append(COLUMN_FINISHED_LAST_DELIVERY_AT);
        sb.append(",");
        sb.append(COLUMN_ESTIMATED_ARRIVAL_AT);
        sb.append(",");
        sb.append(COLUMN_LAST_LOGGED_AT);
        // user_is_online is 1 when online_at is greater than 0. A 0 or NULL online_at falls to
        // ELSE and gives 0. The three time-based orderings sort on this value first.
        sb.append(", CASE WHEN (");
        sb.append(COLUMN_ONLINE_AT);
        sb.append(" > 0) THEN 1 ELSE 0 END AS ");
        sb.append("user_is_online");

        sb.append(" FROM ");
        sb.append(TABLE_NAME);
        sb.append(" WHERE ");
        sb.append(COLUMN_IS_WORKER);
        sb.append(" = 1");
        // Unlike the other reads in this class, this filter also accepts a NULL deleted_at, as
        // well as 0.
        sb.append(" AND (");
        sb.append(COLUMN_DELETED_AT);
        sb.append(" IS NULL OR ");
        sb.append(COLUMN_DELETED_AT);
        sb.append(" == 0)");
        sb.append(" ORDER BY ");

        // As an example, with ESTIMATED_ARRIVAL_AT an online user always comes before an offline
        // one. Among online users, the later estimated arrival comes first, then the higher state,
        // then first and last name ignoring case.
        if (sortingType == CourierStatusSortingType.ESTIMATED_ARRIVAL_AT) {
            sb.append(" user_is_online DESC");// online users first
            sb.append(", ");
            sb.append(COLUMN_ESTIMATED_ARRIVAL_AT);
            sb.append(" DESC");
            sb.append(", ");
            sb.append(COLUMN_STATE);
            sb.append(" DESC");
            sb.append(", ");
            sb.append(COLUMN_FIRST_NAME);
            sb.append(" COLLATE NOCASE ASC");
            sb.append(", ");
            sb.append(COLUMN_LAST_NAME);
            sb.append(" COLLATE NOCASE ASC");
        } else if (sortingType == CourierStatusSortingType.ONLINE_AT) {
            sb.append(" user_is_online DESC");// online users first
            sb.append(", ");
            sb.append(COLUMN_ONLINE_AT);
            sb.append(" DESC");
            sb.append(", ");
            sb.append(COLUMN_STATE);
            sb.append(" DESC");
            sb.append(", ");
            sb.append(COLUMN_FIRST_NAME);
            sb.append(" COLLATE NOCASE ASC");
            sb.append(", ");
            sb.append(COLUMN_LAST_NAME);
            sb.append(" COLLATE NOCASE ASC");
        } else if (sortingType == CourierStatusSortingType.MEASURED_AT) {
            sb.append(" user_is_online DESC");// online users first
            sb.append(", ");
            sb.append(COLUMN_MEASURED_AT);
            sb.append(" DESC");
            sb.append(", ");
            sb.append(COLUMN_STATE);
            sb.append(" DESC");
            sb.append(", ");
            sb.append(COLUMN_FIRST_NAME);
            sb.append(" COLLATE NOCASE ASC");
            sb.append(", ");
            sb.append(COLUMN_LAST_NAME);
            sb.append(" COLLATE NOCASE ASC");
        } else if (sortingType == CourierStatusSortingType.NAME_SURNAME) {
            sb.append(" ");
            sb.append(COLUMN_FIRST_NAME);
            sb.append(" COLLATE NOCASE ASC");
            sb.append(", ");
            sb.append(COLUMN_LAST_NAME);
            sb.append(" COLLATE NOCASE ASC");
        } else if (sortingType == CourierStatusSortingType.SURNAME_NAME) {
            sb.append(" ");
            sb.append(COLUMN_LAST_NAME);
            sb.append(" COLLATE NOCASE ASC");
            sb.append(", ");
            sb.append(COLUMN_FIRST_NAME);
            sb.append(" COLLATE NOCASE ASC");
        }

        List<User> driverStatus = new ArrayList<>();
        CursorWrapper c = rawQuery(sb.toString());

        // The SQL text is logged after the query has already run.
        log(sb.toString());

        if (c != null) {

            if (c.moveToFirst()) {

                do {

                    User user = new User();

                    // The positions follow the SELECT list, from server_id at 0 to last_logged_at
                    // at 9. The computed user_is_online at 10 is used only for sorting and is
                    // never read.
                    user.setServerId(c.getInt(0));
                    user.setFirstName(c.getString(1));
                    user.setLastName(c.getString(2));
                    user.setMeasuredAt(c.getLong(3));
                    user.setState(c.getInt(4));
                    user.setOnlineAt(c.getLong(5));
                    user.setGpsState(c.getInt(6));
                    user.setFinishedLastDeliveryAt(c.getLong(7));
                    user.setEstimatedArrivalAt(c.getLong(8));
                    user.setLastLoggedAt(c.getLong(9));

                    driverStatus.add(user);

                } while (c.moveToNext());
            }

            c.close();
        }
        return driverStatus;
    }

    /**
     * Returns -1 for a null or empty email, and also when no row matches. Deleted rows are not
     * filtered here, so a soft-deleted user's server id can still be returned.
     */
    public int findUserServerIdByEmail(String email) {

        if (CommonStringUtils.isEmpty(email)) {
            return -1;
        }

        CursorWrapper c = rawQuery(
                "SELECT "
                        + COLUMN_SERVER_ID
                        + " FROM "
                        + TABLE_NAME
                        + " WHERE "
                        + COLUMN_EMAIL
                        + " = "
                        + DatabaseUtils.sqlEscapeString(String.valueOf(email))
                        + " LIMIT 1");

        int serverId = -1;

        if (c != null) {
            if (c.moveToFirst()) {
                serverId = c.getInt(0);
            }
            c.close();
        }

        return serverId;
    }

    /**
     * id is compared against server_id, not the local primary key. A negative id returns ""
     * without querying. The name is built as "First Last", with a space only when both parts are
     * non-empty. For example, first "Ana" and last null give "Ana", and both present give "Ana
     * Lee". When no row matches, "" is returned.
     */
    public String getUserNameById(int id) {

        if (id < 0) {
            return "";
        }

        // The final "1" argument is the LIMIT, so only the first matching row is read.
        CursorWrapper c = query(
                TABLE_NAME,
                new String[]{COLUMN_FIRST_NAME, COLUMN_LAST_NAME},
                COLUMN_SERVER_ID + " = " + id,
                null,
                null,
                null,
                null,
                "1");

        String userName = "";

        if (c != null) {
            if (c.moveToFirst()) {
                try {
                    String firstName = c.getString(0);
                    String lastName = c.getString(1);

                    StringBuilder name = new StringBuilder();

                    if (firstName != null && firstName.length() > 0) {
                        name.append(firstName);
                    }

                    if (lastName != null && lastName.length() > 0) {
                        if (name.length() > 0) {
                            name.append(" ");
                        }
                        name.append(lastName);
                    }

                    userName = name.toString();

                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            c.close();
        }

        return userName;
    }

    /**
     * Returns non-virtual users whose deleted_at is below 1, sorted by last name and then first
     * name. A NULL deleted_at or a NULL is_virtual makes its comparison not true in SQL, so such
     * rows are left out. The alias u is declared but not used.
     */
    public ArrayList<User> loadAllUsersForFilteringToArrayList() {
        String userQuery = "SELECT "
                + allColumnsJoined()
                + " FROM "
                + TABLE_NAME
                + " u WHERE "
                + COLUMN_DELETED_AT
                + " < 1"
                + " AND "
                + COLUMN_IS_VIRTUAL
                + " != 1 ORDER BY "
                + COLUMN_LAST_NAME
                + " ASC, "
                + COLUMN_FIRST_NAME
                + " ASC";

        return loadUsersByQuery(userQuery);
    }

    /**
     * Builds the same query as loadAllUsersForFilteringToArrayList and returns the same rows in
     * the same order.
     */
    public ArrayList<User> loadAllUsersForBlockScreenToArrayList() {
        String userQuery = "SELECT "
                + allColumnsJoined()
                + " FROM "
                + TABLE_NAME
                + " u WHERE "
                + COLUMN_DELETED_AT
                + " < 1"
                + " AND "
                + COLUMN_IS_VIRTUAL
                + " != 1 ORDER BY "
                + COLUMN_LAST_NAME
                + " ASC, "
                + COLUMN_FIRST_NAME
                + " ASC";

        return loadUsersByQuery(userQuery);
    }

    /**
     * Runs any SELECT whose columns follow ALL_COLUMNS order, since populate reads the columns by
     * position. Returns an empty list when the cursor is null or has no rows.
     */
    private ArrayList<User> loadUsersByQuery(String userQuery) {
        CursorWrapper c;
        ArrayList<User> users = new ArrayList<>();

        c = rawQuery(userQuery);

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    users.add(populate(c));
                } while (c.moveToNext());
            }
            c.close();
        }

        return users;
    }

    public boolean isUserKdsManager(String email) {
        return getUserBooleanValue(email, COLUMN_IS_KDS_MANAGER);
    }

    public boolean isUserInventoryManager(String email) {
        return getUserBooleanValue(email, COLUMN_IS_INVENTORY_MANAGER);
    }

    public boolean isUserHqManager(String email) {
        return getUserBooleanValue(email, COLUMN_IS_HQ_MANAGER);
    }

    /**
     * Returns true only for an exact, case-sensitive match of the stored mode. A missing user or a
     * null or empty mode gives false. The other mode checks below follow the same pattern with
     * their own mode string.
     */
    public boolean hasUserPickPackModeEnabled(String email) {
        String defaultKdsMode = getDefaultKdsMode(email);
        if (!CommonStringUtils.isEmpty(defaultKdsMode)) {
            return defaultKdsMode.equals("pick_and_pack");
        }
        return false;
    }

    public boolean hasUserPrepPackModeEnabled(String email) {
        String defaultKdsMode = getDefaultKdsMode(email);
        if (!CommonStringUtils.isEmpty(defaultKdsMode)) {
            return defaultKdsMode.equals("prepare_and_pack");
        }
        return false;
    }

    public boolean hasUserCookAndPrepareModeEnabled(String email) {
        String defaultKdsMode = getDefaultKdsMode(email);
        if (!CommonStringUtils.isEmpty(defaultKdsMode)) {
            return defaultKdsMode.equals("cook_and_prepare");
        }
        return false;
    }

    public boolean hasUserQaScanModeEnabled(String email) {
        String defaultKdsMode = getDefaultKdsMode(email);
        if (!CommonStringUtils.isEmpty(defaultKdsMode)) {
            return defaultKdsMode.equals("qa_scan");
        }
        return false;
    }

    public boolean hasUserGridViewOrderSummaryModeEnabled(String email) {
        String defaultKdsMode = getDefaultKdsMode(email);
        if (!CommonStringUtils.isEmpty(defaultKdsMode)) {
            return defaultKdsMode.equals("grid_view_order_summary");
        }
        return false;
    }

    public boolean hasUserSelectedModeEnabled(String email) {
        String defaultKdsMode = getDefaultKdsMode(email);
        if (!CommonStringUtils.isEmpty(defaultKdsMode)) {
            return defaultKdsMode.equals("user_selected");
        }
        return false;
    }

    public boolean isUserAdmin(String email) {
        return getUserBooleanValue(email, COLUMN_IS_ADMIN);
    }

    public boolean isUserCook(String email) {
        return getUserBooleanValue(email, COLUMN_IS_COOK);
    }

    public boolean isUserWorker(String email) {
        return getUserBooleanValue(email, COLUMN_IS_WORKER);
    }

    public boolean isUserManager(String email) {
        return getUserBooleanValue(email, COLUMN_IS_MANAGER);
    }

    public boolean isUserVirtual(String email) {
        return getUserBooleanValue(email, COLUMN_IS_VIRTUAL);
    }

    public boolean isUserExternal(String email) {
        return getUserBooleanValue(email, COLUMN_IS_EXTERNAL);
    }

    /**
     * queryCondition is a column name that is placed directly into the SELECT. It returns true
     * only when the first row for the email holds exactly 1. Any other value, or no row at all,
     * gives false. Because of LIMIT 1, the loop runs at most once. Deleted users are not excluded.
     */
    public boolean getUserBooleanValue(String email, String queryCondition) {
        CursorWrapper c;

        c = rawQuery("SELECT "
                + queryCondition
                + " FROM "
                + TABLE_NAME
                + " WHERE "
                + COLUMN_EMAIL
                + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(email))
                + " LIMIT 1 ");

        boolean value = false;

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    value = c.getInt(0) == 1;
                } while (c.moveToNext());
            }
            c.close();
        }

        return value;
    }

    /**
     * Returns the stored mode for the first row matching the email, or null when there is no such
     * row.
     */
    public String getDefaultKdsMode(String email) {
        CursorWrapper c;
        c = rawQuery("SELECT "
                + COLUMN_DEFAULT_KDS_MODE
                + " FROM "
                + TABLE_NAME
                + " WHERE "
                + COLUMN_EMAIL
                + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(email))
                + " LIMIT 1 ");

        String value = null;

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    value = c.getString(0);
                } while (c.moveToNext());
            }
            c.close();
        }

        return value;
    }

    /**
     * Returns null for a null or empty email, when no row matches, or when the row's deleted_at is
     * not below 1. The row is read into a User through populate.
     */
    public User findUserByEmail(String email) {
        CursorWrapper c;

        if (CommonStringUtils.isEmpty(email)) {
            return null;
        }

        String userColumnNames = allColumnsJoined();

        c = rawQuery("SELECT "
                + userColumnNames
                + " FROM "
                + TABLE_NAME
                + " WHERE "
                + COLUMN_EMAIL
                + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(email))
                + " AND "
                + COLUMN_DELETED_AT
                + " < 1 LIMIT 1 ");

        User user = null;

        if (c != null) {
            if (c.moveToFirst()) {
                user = populate(c);
            }
            c.close();
        }

        return user;
    }

    /**
     * A negative id returns null without querying. The number is wrapped in double quotes, so
     * SQLite reads it as a text literal, and the INTEGER affinity of server_id converts it back
     * for the comparison.
     */
    public User findUserByServerId(int userId) {
        CursorWrapper c;

        if (userId < 0) {
            return null;
        }

        String userColumnNames = allColumnsJoined();

        c = rawQuery("SELECT "
                + userColumnNames
                + " FROM "
                + TABLE_NAME
                + " WHERE "
                + COLUMN_SERVER_ID
                + " = \""
                + userId
                + "\" AND "
                + COLUMN_DELETED_AT
                + " < 1 LIMIT 1 ");

        User user = null;

        if (c != null) {
            if (c.moveToFirst()) {
                user = populate(c);
            }
            c.close();
        }

        return user;
    }

    /**
     * Returns users who can be picked by PIN: not deleted, managers or admins, not external,
     * sorted by last name and then first name. IFNULL turns a NULL pin into length 4, so a NULL
     * pin keeps the row and only an empty string is excluded. For example, a manager with pin ""
     * is dropped, while one with a NULL pin is listed.
     */
    public ArrayList<User> loadAllUsersToArrayList() {

        CursorWrapper c;

        String userColumnNames = allColumnsJoined();
        ArrayList<User> users = new ArrayList<>();

        c = rawQuery("SELECT "
                + userColumnNames
                + " FROM "
                + TABLE_NAME
                + " WHERE "
                + COLUMN_DELETED_AT
                + " < 1"
                + " AND IFNULL(LENGTH("
                + COLUMN_PIN
                + "), 4) != 0"
                + " AND ("
                + COLUMN_IS_MANAGER
                + " == 1 OR "
                + COLUMN_IS_ADMIN
                + " == 1) AND "
                + COLUMN_IS_EXTERNAL
                + " == 0 ORDER BY "
                + COLUMN_LAST_NAME
                + " ASC,"
                + COLUMN_FIRST_NAME
                + " ASC");

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    users.add(populate(c));
                } while (c.moveToNext());
            }
            c.close();
        }

        return users;
    }


    /**
     * Works like getUserBooleanValue: permission must be a column name, and only a stored 1 gives
     * true. When no row matches the email, false is returned.
     */
    public boolean hasUserPermission(String email, String permission) {
        CursorWrapper c;
        c = rawQuery("SELECT " + permission + " FROM " + TABLE_NAME + " WHERE " + COLUMN_EMAIL + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(email)) + " LIMIT 1");

        boolean hasPermission = false;

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    hasPermission = c.getInt(0) == 1;
                } while (c.moveToNext());
            }
            c.close();
        }
        return hasPermission;
    }

    /**
     * In effect the WHERE clause on d.delivery_id turns the LEFT JOIN into an inner join, so a row
     * comes back only when a delivery with that id has a user. Returns null when there is no row
     * or both names are empty. Otherwise the parts are joined with a single space, for example
     * "Ana Lee", or just "Lee" when the first name is empty.
     */
    public String getDriverFullNameNumberByDeliverId(int deliveryId) {

        String firstName = null;
        String lastName = null;

        CursorWrapper c = rawQuery("SELECT u.first_name, u.last_name" +
                " FROM users_table as u" +
                " LEFT JOIN delivery AS d ON d.user_id = u.server_id" +
                " WHERE d.delivery_id = " + deliveryId + " LIMIT 1");

        if (c != null) {
            if (c.moveToFirst()) {
                firstName = c.getString(0);
                lastName = c.getString(1);
            }
            c.close();
        }

        if (CommonStringUtils.isEmpty(firstName) && CommonStringUtils.isEmpty(lastName)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        if (!CommonStringUtils.isEmpty(firstName)) {
            sb.append(firstName);
        }

        if (!CommonStringUtils.isEmpty(lastName)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(lastName);
        }

        return sb.toString();
    }

    /**
     * Uses the same join and filter as getDriverFullNameNumberByDeliverId. Returns null when no
     * row matches, and otherwise the stored phone number, which can itself be null.
     */
    public String getDriverPhoneNumberByDeliverId(int deliveryId) {
        CursorWrapper c = rawQuery("SELECT u.phone_number FROM users_table as u" +
                " LEFT JOIN delivery AS d ON d.user_id = u.server_id" +
                " WHERE d.delivery_id = " + deliveryId + " LIMIT 1");

        String phoneNumber = null;

        if (c != null) {
            if (c.moveToFirst()) {
                phoneNumber = c.getString(0);
            }
            c.close();
        }
        return phoneNumber;
    }

}
