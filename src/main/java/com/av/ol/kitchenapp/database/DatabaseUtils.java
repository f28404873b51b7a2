/*
 * Gives the whole app one shared handle to its local SQLite store. getInstance builds a single
 * DatabaseUtils on first use. That object creates the nested DatabaseHelper and then asks it for a
 * writable database, so the schema is created on a fresh install. On any version change, the
 * user's login is cleared and every table is dropped and rebuilt. Instance methods wrap raw SQL,
 * queries, inserts, updates, deletes and transactions around that one SQLiteDatabase, and most of
 * them catch exceptions and return -1, 0, "", an empty list or null instead. Entity DAO objects
 * are created lazily and cached in static fields, and a few create and get methods forward to
 * them.
 */
package com.av.ol.kitchenapp.database;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.database.entity.ApiErrorEntity;
import com.av.ol.kitchenapp.database.entity.ApiRequestEntity;
import com.av.ol.kitchenapp.database.entity.AppErrorEntity;
import com.av.ol.kitchenapp.database.entity.AppMessageEntity;
import com.av.ol.kitchenapp.database.entity.BaseItemVenueEntity;
import com.av.ol.kitchenapp.database.entity.BrandClientEntity;
import com.av.ol.kitchenapp.database.entity.BrandEntity;
import com.av.ol.kitchenapp.database.entity.BufferRequestEntity;
import com.av.ol.kitchenapp.database.entity.DeliveryEntity;
import com.av.ol.kitchenapp.database.entity.DeliveryTimeSlotEntity;
import com.av.ol.kitchenapp.database.entity.FoodAutomationEntity;
import com.av.ol.kitchenapp.database.entity.FoodEntity;
import com.av.ol.kitchenapp.database.entity.FoodModifierEntity;
import com.av.ol.kitchenapp.database.entity.MenuItemEntity;
import com.av.ol.kitchenapp.database.entity.MenuItemStepEntity;
import com.av.ol.kitchenapp.database.entity.OrderEntity;
import com.av.ol.kitchenapp.database.entity.OrderNotificationEntity;
import com.av.ol.kitchenapp.database.entity.PaymentTypeEntity;
import com.av.ol.kitchenapp.database.entity.PricingStrategyEntity;
import com.av.ol.kitchenapp.database.entity.PrintRequestEntity;
import com.av.ol.kitchenapp.database.entity.PrinterSettingEntity;
import com.av.ol.kitchenapp.database.entity.PrintingStatusEntity;
import com.av.ol.kitchenapp.database.entity.StockLevelStatusEntity;
import com.av.ol.kitchenapp.database.entity.TagEntity;
import com.av.ol.kitchenapp.database.entity.TimelineEntity;
import com.av.ol.kitchenapp.database.entity.UserEntity;
import com.av.ol.kitchenapp.database.entity.UserVenueEntity;
import com.av.ol.kitchenapp.database.entity.VenueEntity;
import com.av.ol.kitchenapp.model.helpers.DbLoadHelper;
import com.av.ol.kitchenapp.model.holders.DeliveryResult;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.foc.database.entity.ApiUserEntity;
import com.av.ol.kitchenapp.modules.qascan.database.entity.QaScanDefectEntity;
import com.av.ol.kitchenapp.modules.qascan.database.entity.QaScanItemEntity;
import com.av.ol.kitchenapp.modules.qascan.database.entity.QaScanOrderEntity;
import com.av.ol.kitchenapp.modules.qascan.database.entity.QaScanPartnerEntity;
import com.av.ol.kitchenapp.modules.qascan.database.entity.QaScanPartnerLocationEntity;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Only getInstance can construct this class, so every caller shares one helper and one open
 * SQLiteDatabase; the DAO getters and convenience methods below all reach the database through
 * that same instance.
 */
public class DatabaseUtils {

    /**
     * Passed to the SQLiteOpenHelper as the file name, so the file lives in the app's standard
     * databases directory; changing it makes the app open a new, empty database and leaves the old
     * file behind.
     */
    public static final String DATABASE_NAME = "kitchen-app.db";
    /**
     * Handed to SQLiteOpenHelper, which calls onUpgrade when the stored version is lower than
     * this, and onUpgrade wipes all local data. Raising it by one, for example from 74 to 75,
     * therefore clears every table and logs the user out. Lowering it goes to SQLiteOpenHelper's
     * default onDowngrade, which throws; initSQLiteDatabase catches that and leaves db null.
     */
    private static final int DATABASE_VERSION = 75;

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an object whose constructor has not finished
     * opening the database.
     */
    private static volatile DatabaseUtils instance;
    /**
     * Owns the open/upgrade lifecycle; close() closes it and sets it to null.
     */
    private DatabaseHelper databaseHelper;
    /**
     * The single connection used by every instance method. It stays null if getWritableDatabase
     * threw during construction, and it becomes null again after close(); apart from hasDatabase
     * and close, the methods dereference it without a null check.
     */
    private SQLiteDatabase db;

    /**
     * Each DAO field starts null and is filled the first time its getter runs. Because the fields
     * are static and close() does not touch them, the same DAO objects are reused for the lifetime
     * of the process.
     */
    private static ApiRequestEntity apiRequestEntityDAO;
    private static ApiErrorEntity apiErrorEntityDAO;
    private static AppErrorEntity appErrorEntityDAO;
    private static AppMessageEntity appMessageEntityDAO;
    private static BaseItemVenueEntity baseItemVenueEntityDAO;
    private static BufferRequestEntity bufferRequestEntityDAO;
    private static BrandClientEntity brandClientEntityDAO;
    private static BrandEntity brandEntityDAO;
    private static DeliveryEntity deliveryEntityDAO;
    private static FoodEntity foodEntityDAO;
    private static FoodAutomationEntity foodAutomationEntityDAO;
    private static FoodModifierEntity foodModifierEntityDAO;
    private static MenuItemEntity menuItemEntityDAO;
    private static MenuItemStepEntity menuItemStepEntityDAO;
    private static OrderEntity orderEntityDAO;
    private static OrderNotificationEntity orderNotificationEntityDAO;
    private static PaymentTypeEntity paymentTypeEntityDAO;
    private static PricingStrategyEntity pricingStrategyEntityDAO;
    private static PrinterSettingEntity printerSettingEntityDAO;
    private static PrintRequestEntity printRequestEntityDAO;
    private static PrintingStatusEntity printingStatusEntityDAO;
    private static StockLevelStatusEntity stockLevelStatusEntityDAO;
    private static TagEntity tagEntityDAO;
    private static TimelineEntity timelineEntityDAO;
    private static UserEntity userEntityDAO;
    private static UserVenueEntity userVenueEntityDAO;
    private static VenueEntity venueEntityDAO;
    private static DeliveryTimeSlotEntity deliveryTimeSlotEntityDAO;

    /**
     * DAOs for the QA scan module's tables (qa_scan_defect, qa_scan_item, qa_scan_order,
     * qa_scan_partner, qa_scan_partner_location), created lazily like the ones above.
     */
    private static QaScanDefectEntity qaScanDefectEntityDAO;
    private static QaScanItemEntity qaScanItemEntityDAO;
    private static QaScanOrderEntity qaScanOrderEntityDAO;
    private static QaScanPartnerEntity qaScanPartnerEntityDAO;
    private static QaScanPartnerLocationEntity qaScanPartnerLocationEntityDAO;
    /**
     * DAO from the foc module, backing the api_users table.
     */
    private static ApiUserEntity apiUserEntityDAO;


    /**
     * The helper must exist before initSQLiteDatabase runs, because that method calls
     * getWritableDatabase on it; swapping these two calls would throw a NullPointerException,
     * which would be caught and leave db null.
     */
    private DatabaseUtils(Context context, String dbName) {
        initDatabaseHelper(context, dbName);
        initSQLiteDatabase();
    }

    /**
     * Returns the raw connection for callers that need SQLiteDatabase APIs not wrapped here; it
     * may be null, see hasDatabase.
     */
    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * Static so that the static nested DatabaseHelper can use it during onCreate and
     * dropAllTables. Each statement's exception is logged and swallowed, so one failing CREATE or
     * DROP does not stop the statements after it; the failure shows up only in the Timber log.
     */
    private static void executeDB(SQLiteDatabase db, String query) {
        try {
            log("Executing DB Query: " + query);

            db.execSQL(query);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The first check avoids taking the lock on every call; the second, inside the lock, stops two
     * threads that both saw null from each building an instance. The first call also opens the
     * database file and may run onCreate or onUpgrade on the calling thread.
     */
    public static DatabaseUtils getInstance() {
        if (instance == null) {
            synchronized (DatabaseUtils.class) {
                if (instance == null) {
                    // Uses the application-wide context rather than a caller's, so the helper does
                    // not hold on to an Activity.
                    instance = new DatabaseUtils(KitchenApplication.getContext(), DATABASE_NAME);
                }
            }
        }
        return instance;
    }

    /**
     * The table name is concatenated into the SQL, so it must name an existing table with id and
     * server_id columns; only serverId is bound as an argument. For example,
     * rowAlreadyExists("venue", 42) runs SELECT count(id) FROM venue WHERE server_id=? with {"42"}
     * and returns true for one or more matches. Unlike most methods here, any SQL error propagates
     * to the caller.
     */
    public boolean rowAlreadyExists(String table, int serverId) {
        Cursor c = db.rawQuery("SELECT count(id) FROM " + table + " WHERE server_id=?", new String[]{Integer.toString(serverId)});
        // A count query always yields exactly one row, so moving to the first row and reading
        // column 0 does not need a row check.
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return (count > 0);
    }

    /**
     * Builds selection arguments from any objects via toString. A null or empty args array gives
     * null, which SQLite treats as no arguments. Null elements and elements whose text is empty
     * are dropped, so getArgs(5, null, "", "a") returns {"5", "a"}. Callers must therefore not
     * pass a null or empty value for a ? placeholder, or the argument count will no longer match
     * the placeholders.
     */
    public static String[] getArgs(Object... args) {
        String[] whereArgs = null;
        if (args != null && args.length > 0) {
            List<String> argsList = new ArrayList<>();
            for (Object o : args) {
                if (o != null) {
                    String s = o.toString();
                    if (!"".equals(s)) {
                        argsList.add(s);
                    }
                }
            }
            whereArgs = argsList.toArray(new String[0]);
        }
        return whereArgs;
    }

    /**
     * Clears all delivery and delivery_order rows but keeps food and food_modifier. From
     * print_request it removes only rows that finished printing, were printed, and finished before
     * a cutoff. That cutoff comes from PreferencesUtil.getDBDateTimeOlderDelete, which receives
     * four hours in milliseconds (AlarmManager.INTERVAL_HOUR is 3,600,000, so 14,400,000).
     */
    public static void deleteDbDataExceptFood() {
        DatabaseUtils.getInstance().delete("delivery", null, null);
        DatabaseUtils.getInstance().delete("delivery_order", null, null);
        // print_finished IS NOT NULL keeps jobs still printing out of the comparison, and
        // was_printed = 1 keeps unsuccessful jobs. The single cutoff value goes through getArgs,
        // so it must not be an empty string or the ? would be left unbound.
        DatabaseUtils.getInstance().delete("print_request", "print_finished IS NOT NULL AND print_finished < ? AND was_printed = 1", DatabaseUtils.getArgs(PreferencesUtil.getDBDateTimeOlderDelete(AlarmManager.INTERVAL_HOUR * 4)));

    }

    /**
     * Same as deleteDbDataExceptFood, plus every food and food_modifier row; the print_request
     * rule is identical. Each delete runs on its own, outside any transaction, so a failure part
     * way leaves the earlier tables already cleared.
     */
    public static void deleteDbData() {
        DatabaseUtils.getInstance().delete("delivery", null, null);
        DatabaseUtils.getInstance().delete("delivery_order", null, null);
        DatabaseUtils.getInstance().delete("food", null, null);
        DatabaseUtils.getInstance().delete("food_modifier", null, null);
        DatabaseUtils.getInstance().delete("print_request", "print_finished IS NOT NULL AND print_finished < ? AND was_printed = 1", DatabaseUtils.getArgs(PreferencesUtil.getDBDateTimeOlderDelete(AlarmManager.INTERVAL_HOUR * 4)));
    }

    /**
     * Constructing a SQLiteOpenHelper does not touch the file; the file is created or upgraded
     * only when initSQLiteDatabase asks for a writable database.
     */
    private void initDatabaseHelper(Context context, String dbName) {
        log("### Initializing DB file: " + dbName);
        databaseHelper = new DatabaseHelper(context, dbName);
    }

    /**
     * Sends the message to CommonDebugUtils only when isDebug returns true.
     */
    private static void log(String message) {
        if (isDebug()) {
            CommonDebugUtils.print(message);
        }
    }

    /**
     * Hard-wired to false, so log never prints; returning true makes every executeDB statement and
     * the helper initialisation appear in debug output.
     */
    private static boolean isDebug() {
        return false;
    }

    /**
     * getWritableDatabase is where onCreate or onUpgrade actually run. Any exception is sent to
     * crash reporting and logged, and db keeps its previous value, null on first construction.
     */
    private void initSQLiteDatabase() {
        try {
            this.db = this.databaseHelper.getWritableDatabase();
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }
    }

    /**
     * Copies the live database file to kitchen.db at the root of external storage. If storage is
     * not mounted, sdPath stays null and is passed as is to combinePaths.
     */
    private void debugCopy() {
        String sdPath = null;
        boolean sdAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdAvailable) {
            File sd = Environment.getExternalStorageDirectory();
            sdPath = sd.getPath();
        }
        File dbFile = new File(db.getPath());
        CommonFileUtils.copyFile(dbFile, new File(CommonFileUtils.combinePaths(sdPath, "kitchen.db")));
    }

    /**
     * False when opening failed in the constructor or after close(); callers can test this before
     * using the other instance methods, which assume db is set.
     */
    public boolean hasDatabase() {
        return db != null;
    }

    /**
     * The aliased result column uses the same name as the source column, so CursorWrapper can read
     * it by that name. For example, getMaxId("food", "_id") runs SELECT MAX(_id) AS _id FROM food.
     * The result stays -1 when the query throws (rawQuery returns null) or yields no row.
     */
    public int getMaxId(String table_name, String column_name) {
        int result = -1;
        CursorWrapper cr = rawQuery("SELECT MAX(" + column_name + ") AS " + column_name + " FROM " + table_name, null);
        if (cr != null) {
            if (cr.moveToNext()) {
                result = cr.getInt(column_name);
            }
            cr.close();
        }
        return result;
    }

    /**
     * Counts every row; delegates with a null filter, so no WHERE clause is added.
     */
    public int getCount(String table_name) {
        return getCount(table_name, null);
    }

    /**
     * query is raw WHERE text appended as is, with no bound arguments. For example,
     * getCount("food", "order_id=3") runs SELECT COUNT(*) AS cnt FROM food WHERE order_id=3, and a
     * null or empty query counts the whole table. It returns -1 if the SQL fails, because rawQuery
     * then gives null.
     */
    public int getCount(String table_name, String query) {
        int result = -1;
        CursorWrapper cr = rawQuery("SELECT COUNT(*) AS cnt FROM " + table_name + (CommonStringUtils.isEmpty(query) ? "" : " WHERE " + query), null);
        if (cr != null) {
            if (cr.moveToNext()) {
                result = cr.getInt(0);
            }
            cr.close();
        }
        return result;
    }

    /**
     * Closes the connection before its helper and sets both to null. The singleton itself is kept,
     * so later getInstance calls return this same object with db null, and hasDatabase reports
     * false.
     */
    public void close() {
        if (this.db != null) {
            db.close();
            db = null;
        }
        if (this.databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
    }

    /**
     * Unlike executeDB, this neither logs nor catches, so SQL errors reach the caller.
     */
    public void execSql(String sql) {
        db.execSQL(sql);
    }

    /**
     * Returns null instead of throwing when the SQL fails, and the error is only logged. On
     * success the caller owns the wrapped cursor and must close it, as getMaxId and getCount do.
     */
    public CursorWrapper rawQuery(String sql, String[] selectionArgs) {
        CursorWrapper cr = null;
        try {
            Cursor c = db.rawQuery(sql, selectionArgs);
            cr = new CursorWrapper(c);
        } catch (Exception e) {
            Timber.e(e);
        }
        return cr;
    }

    /**
     * Reads only column 0 of the first row. It returns "" when there is no row or the query
     * throws, and null when that cell is SQL NULL, because Cursor.getString returns null for NULL.
     */
    public String queryValueAsString(String sql, String[] selectionArgs) {
        String result = "";
        try {
            Cursor c = db.rawQuery(sql, selectionArgs);
            if (c != null) {
                if (c.moveToNext()) {
                    result = c.getString(0);
                }
                c.close();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Reads column 0 of the first row as an int. -1 means no row or a failed query, which is
     * indistinguishable from a stored value of -1.
     */
    public int queryValueAsInt(String sql, String[] selectionArgs) {
        int result = -1;
        try {
            Cursor c = db.rawQuery(sql, selectionArgs);
            if (c != null) {
                if (c.moveToNext()) {
                    result = c.getInt(0);
                }
                c.close();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Float counterpart of queryValueAsInt, with the same -1 sentinel for no row or failure.
     */
    public float queryValueAsFloat(String sql, String[] selectionArgs) {
        float result = -1;
        try {
            Cursor c = db.rawQuery(sql, selectionArgs);
            if (c != null) {
                if (c.moveToNext()) {
                    result = c.getFloat(0);
                }
                c.close();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Collects column 0 of every row in cursor order. A failed query gives an empty list; if an
     * exception happens while reading, the rows read before it stay in the returned list.
     */
    public List<String> queryStringList(String sql, String[] selectionArgs) {
        List<String> result = new ArrayList<>();
        try {
            Cursor c = db.rawQuery(sql, selectionArgs);
            if (c != null) {
                while (c.moveToNext()) {
                    result.add(c.getString(0));
                }
                c.close();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Selects the given columns of every row, with no filter, grouping, ordering or limit.
     */
    public CursorWrapper query(String table, String[] columns) {
        return query(false, table, columns, null, null, null, null, null, null);
    }

    /**
     * Filtered select; selectionArgs bind the ? placeholders in selection, and getArgs can build
     * them.
     */
    public CursorWrapper query(String table, String[] columns, String selection, String[] selectionArgs) {
        return query(false, table, columns, selection, selectionArgs, null, null, null, null);
    }

    /**
     * Non-distinct form of the full query below.
     */
    public CursorWrapper query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return query(false, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Wraps SQLiteDatabase.query, which builds the SELECT from its parts. On failure it both
     * records the error to crash reporting and logs it, unlike rawQuery, which only logs, and it
     * returns null. The caller must close a returned wrapper.
     */
    public CursorWrapper query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        CursorWrapper cr = null;
        try {
            Cursor c = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            cr = new CursorWrapper(c);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        }

        return cr;
    }

    /**
     * SQLiteDatabase.insert already returns -1 when the insert fails, and a thrown exception also
     * ends at -1. The new rowid is narrowed from long to int.
     */
    public int insert(String table, ContentValues values) {
        int id = -1;
        try {
            id = (int) db.insert(table, null, values);
        } catch (Exception e) {
            Timber.e(e);
        }
        return id;
    }

    /**
     * Returns the number of rows changed, or 0 when the update fails, so failure looks the same as
     * no matching row.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int rowsAffected = 0;
        try {
            rowsAffected = db.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            Timber.e(e);
        }
        return rowsAffected;
    }

    /**
     * Binds no arguments, so whereClause must not contain ? placeholders; a null whereClause
     * deletes every row. Failures return 0.
     */
    public int delete(String table, String whereClause) {
        try {
            return db.delete(table, whereClause, null);
        } catch (Exception e) {
            Timber.e(e);
        }
        return 0;
    }

    /**
     * Used by deleteDbData and deleteDbDataExceptFood; a null whereClause deletes the whole table.
     * It returns the number of rows deleted, or 0 on failure.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            Timber.e(e);
        }
        return 0;
    }

    /**
     * Starts an IMMEDIATE-mode transaction. It must be paired with setTransactionSuccessful and
     * then endTransaction, or with endTransactionSuccessful, on the same thread.
     */
    public void beginTransaction() {
        db.beginTransactionNonExclusive();
    }

    /**
     * Only marks the current transaction for commit; nothing is written until endTransaction runs,
     * and no further database work should happen between the two.
     */
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /**
     * Compiles a reusable statement on this connection; the caller binds values, executes it and
     * closes it, typically inside one of the transactions below.
     */
    public SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }

    /**
     * Starts an EXCLUSIVE-mode transaction, the stricter counterpart of beginTransaction; end it
     * with stopTransaction.
     */
    public void startTransaction() {
        db.beginTransaction();
    }

    /**
     * Commits whatever ran since startTransaction. The finally block ends the transaction even if
     * marking it successful throws, so the connection is not left inside an open transaction.
     */
    public void stopTransaction() {
        try {
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reports whether the calling thread currently holds a transaction on this connection.
     */
    public boolean inTransaction() {
        return db.inTransaction();
    }

    /**
     * Ending without a prior setTransactionSuccessful rolls the transaction back.
     */
    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * Commits like stopTransaction, but without a finally block, so if setTransactionSuccessful
     * throws the transaction stays open.
     */
    public void endTransactionSuccessful() {
        this.setTransactionSuccessful();
        this.endTransaction();
    }

    /**
     * Each DAO getter below follows the same pattern: it creates the entity object on first call
     * and returns the cached static instance afterwards.
     */
    public ApiErrorEntity getApiErrorEntityDAO() {
        if (apiErrorEntityDAO == null) {
            apiErrorEntityDAO = new ApiErrorEntity();
        }
        return apiErrorEntityDAO;
    }

    public ApiRequestEntity getApiRequestEntityDAO() {
        if (apiRequestEntityDAO == null) {
            apiRequestEntityDAO = new ApiRequestEntity();
        }
        return apiRequestEntityDAO;
    }

    public AppErrorEntity getAppErrorEntityDAO() {
        if (appErrorEntityDAO == null) {
            appErrorEntityDAO = new AppErrorEntity();
        }
        return appErrorEntityDAO;
    }

    public AppMessageEntity getAppMessageEntityDAO() {
        if (appMessageEntityDAO == null) {
            appMessageEntityDAO = new AppMessageEntity();
        }
        return appMessageEntityDAO;
    }

    public BaseItemVenueEntity getBaseItemVenueEntityDAO() {
        if (baseItemVenueEntityDAO == null) {
            baseItemVenueEntityDAO = new BaseItemVenueEntity();
        }
        return baseItemVenueEntityDAO;
    }

    public TimelineEntity getTimelineEntityDAO() {
        if (timelineEntityDAO == null) {
            timelineEntityDAO = new TimelineEntity();
        }
        return timelineEntityDAO;
    }

    public StockLevelStatusEntity getStockLevelStatusEntityDAO() {
        if (stockLevelStatusEntityDAO == null) {
            stockLevelStatusEntityDAO = new StockLevelStatusEntity();
        }
        return stockLevelStatusEntityDAO;
    }

    public BrandClientEntity getBrandClientEntityDAO() {
        if (brandClientEntityDAO == null) {
            brandClientEntityDAO = new BrandClientEntity();
        }
        return brandClientEntityDAO;
    }

    public BrandEntity getBrandEntityDAO() {
        if (brandEntityDAO == null) {
            brandEntityDAO = new BrandEntity();
        }
        return brandEntityDAO;
    }

    public DeliveryEntity getDeliveryEntityDAO() {
        if (deliveryEntityDAO == null) {
            deliveryEntityDAO = new DeliveryEntity();
        }
        return deliveryEntityDAO;
    }

    public FoodAutomationEntity getFoodAutomationEntityDAO() {
        if (foodAutomationEntityDAO == null) {
            foodAutomationEntityDAO = new FoodAutomationEntity();
        }
        return foodAutomationEntityDAO;
    }

    public FoodEntity getFoodEntityDAO() {
        if (foodEntityDAO == null) {
            foodEntityDAO = new FoodEntity();
        }
        return foodEntityDAO;
    }

    public FoodModifierEntity getFoodModifierEntityDAO() {
        if (foodModifierEntityDAO == null) {
            foodModifierEntityDAO = new FoodModifierEntity();
        }
        return foodModifierEntityDAO;
    }

    public MenuItemEntity getMenuItemEntityDAO() {
        if (menuItemEntityDAO == null) {
            menuItemEntityDAO = new MenuItemEntity();
        }
        return menuItemEntityDAO;
    }

    public MenuItemStepEntity getMenuItemStepEntityDAO() {
        if (menuItemStepEntityDAO == null) {
            menuItemStepEntityDAO = new MenuItemStepEntity();
        }
        return menuItemStepEntityDAO;
    }

    public OrderEntity getOrderEntityDAO() {
        if (orderEntityDAO == null) {
            orderEntityDAO = new OrderEntity();
        }
        return orderEntityDAO;
    }

    public PaymentTypeEntity getPaymentTypeEntityDAO() {
        if (paymentTypeEntityDAO == null) {
            paymentTypeEntityDAO = new PaymentTypeEntity();
        }
        return paymentTypeEntityDAO;
    }

    public PrintRequestEntity getPrintRequestEntityDAO() {
        if (printRequestEntityDAO == null) {
            printRequestEntityDAO = new PrintRequestEntity();
        }
        return printRequestEntityDAO;
    }

    public PrinterSettingEntity getPrinterSettingEntityDAO() {
        if (printerSettingEntityDAO == null) {
            printerSettingEntityDAO = new PrinterSettingEntity();
        }
        return printerSettingEntityDAO;
    }

    public PricingStrategyEntity getPricingStrategyEntityDAO() {
        if (pricingStrategyEntityDAO == null) {
            pricingStrategyEntityDAO = new PricingStrategyEntity();
        }
        return pricingStrategyEntityDAO;
    }

    public OrderNotificationEntity getOrderNotificationEntityDAO() {
        if (orderNotificationEntityDAO == null) {
            orderNotificationEntityDAO = new OrderNotificationEntity();
        }
        return orderNotificationEntityDAO;
    }

    public TagEntity getTagEntityDAO() {
        if (tagEntityDAO == null) {
            tagEntityDAO = new TagEntity();
        }
        return tagEntityDAO;
    }

    public BufferRequestEntity getBufferRequestEntityDAO() {
        if (bufferRequestEntityDAO == null) {
            bufferRequestEntityDAO = new BufferRequestEntity();
        }
        return bufferRequestEntityDAO;
    }

    public UserEntity getUserEntityDAO() {
        if (userEntityDAO == null) {
            userEntityDAO = new UserEntity();
        }
        return userEntityDAO;
    }

    public UserVenueEntity getUserVenueEntityDAO() {
        if (userVenueEntityDAO == null) {
            userVenueEntityDAO = new UserVenueEntity();
        }
        return userVenueEntityDAO;
    }

    public PrintingStatusEntity getPrintingStatusEntityDAO() {
        if (printingStatusEntityDAO == null) {
            printingStatusEntityDAO = new PrintingStatusEntity();
        }
        return printingStatusEntityDAO;
    }

    public VenueEntity getVenueEntityDAO() {
        if (venueEntityDAO == null) {
            venueEntityDAO = new VenueEntity();
        }
        return venueEntityDAO;
    }

    public DeliveryTimeSlotEntity getDeliveryTimeSlotEntityDAO() {
        if (deliveryTimeSlotEntityDAO == null) {
            deliveryTimeSlotEntityDAO = new DeliveryTimeSlotEntity();
        }
        return deliveryTimeSlotEntityDAO;
    }

    /**
     * QA scan DAO getters follow the same lazy pattern as the core ones above.
     */
    public QaScanDefectEntity getQaScanDefectEntityDAO() {
        if (qaScanDefectEntityDAO == null) {
            qaScanDefectEntityDAO = new QaScanDefectEntity();
        }
        return qaScanDefectEntityDAO;
    }

    public QaScanItemEntity getQaScanItemEntityDAO() {
        if (qaScanItemEntityDAO == null) {
            qaScanItemEntityDAO = new QaScanItemEntity();
        }
        return qaScanItemEntityDAO;
    }

    public QaScanOrderEntity getQaScanOrderEntityDAO() {
        if (qaScanOrderEntityDAO == null) {
            qaScanOrderEntityDAO = new QaScanOrderEntity();
        }
        return qaScanOrderEntityDAO;
    }

    public QaScanPartnerEntity getQaScanPartnerEntityDAO() {
        if (qaScanPartnerEntityDAO == null) {
            qaScanPartnerEntityDAO = new QaScanPartnerEntity();
        }
        return qaScanPartnerEntityDAO;
    }

    public QaScanPartnerLocationEntity getQaScanPartnerLocationEntityDAO() {
        if (qaScanPartnerLocationEntityDAO == null) {
            qaScanPartnerLocationEntityDAO = new QaScanPartnerLocationEntity();
        }
        return qaScanPartnerLocationEntityDAO;
    }

    public ApiUserEntity getApiUserEntityDAO() {
        if (apiUserEntityDAO == null) {
            apiUserEntityDAO = new ApiUserEntity();
        }
        return apiUserEntityDAO;
    }


    /**
     * Each create method goes through getInstance rather than this, which is the same object, and
     * delegates the insert to the matching DAO.
     */
    public void createApiRequest(ApiRequest apiRequest) {
        DatabaseUtils.getInstance().getApiRequestEntityDAO().insertApiRequest(apiRequest);
    }

    public void createApiError(ApiError apiError) {
        DatabaseUtils.getInstance().getApiErrorEntityDAO().insertApiError(apiError);
    }

    /**
     * Stamps the message with the current account id and the time from
     * DateUtils.getShiftedDateInMs before storing it.
     */
    public void createAppMessage(String message) {
        DatabaseUtils.getInstance().getAppMessageEntityDAO().insertAppMessage(AccountsSettingsUtils.getAccountId(), DateUtils.getShiftedDateInMs(), message);
    }

    public void createAppMessageForPrinting(String message) {
    }

    /**
     * Same stamping as createAppMessage, but stored through the app error DAO.
     */
    public void createAppError(String message) {
        DatabaseUtils.getInstance().getAppErrorEntityDAO().insertAppError(AccountsSettingsUtils.getAccountId(), DateUtils.getShiftedDateInMs(), message);
    }

    /**
     * Nothing is stored when the timeline section is disabled in preferences, so callers need no
     * check of their own.
     */
    public void createTimeline(Timeline timeline) {
        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().getTimelineEntityDAO().insertTimeline(timeline);
        }
    }

    /**
     * Static so it can run without first getting the instance; delegates to the buffer request
     * DAO's setAllAsNotProcessing.
     */
    public static void cleanTasks() {
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().setAllAsNotProcessing();
    }

    /**
     * Loading rules come from the DbLoadHelper; both the query and building the result are left to
     * DeliveryEntity.
     */
    public final DeliveryResult getDeliveries(DbLoadHelper helper) {
        return DatabaseUtils.getInstance().getDeliveryEntityDAO().getDeliveries(helper);
    }

    /**
     * Static, so it holds no reference to a DatabaseUtils instance; it relies on the static
     * executeDB and DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Passes a null CursorFactory, so default cursors are used, and DATABASE_VERSION, which
         * decides whether onUpgrade runs.
         */
        DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this when the file has no schema yet, and dropAndRecreateAll
         * calls it again after dropping everything. Every table uses IF NOT EXISTS, and each
         * statement goes through executeDB separately, so one failing statement does not prevent
         * the others from being created. Any table added here must also be added to dropAllTables;
         * otherwise an upgrade keeps its old schema, because IF NOT EXISTS then skips it.
         */
        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Guards against a null database handle before issuing any statement.
            if (db != null) {
                // delivery
                executeDB(db, "CREATE TABLE IF NOT EXISTS delivery (" +
                        "delivery_id INTEGER PRIMARY KEY," +
                        "delivery_type INTEGER NOT NULL," +
                        "user_id INTEGER," +
                        "arrival_in INTEGER," +
                        "delivery_position INTEGER DEFAULT 0," +
                        "deleted_at DATETIME," +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP)");

                // delivery_order
                executeDB(db, "CREATE TABLE IF NOT EXISTS delivery_order (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "server_id INTEGER, " +
                        "address VARCHAR, " +
                        "address_details VARCHAR, " +
                        "arrived_at DATETIME, " +
                        "customer_id INTEGER, " +
                        "customer_email VARCHAR, " +
                        "customer_name VARCHAR, " +
                        "customer_phone VARCHAR, " +
                        "delivery_id INTEGER, " +
                        "delivery_fee REAL, " +
                        "description TEXT, " +
                        "discount_total REAL, " +
                        "started_at DATETIME, " +
                        "cancelled_at DATETIME, " +
                        "estimated_delivery_time INTEGER, " +
                        "food TEXT, " +
                        "finishes_at DATETIME, " +
                        "finished_at DATETIME, " +
                        "first_time_customer INTEGER, " +
                        "premium INTEGER, " +
                        "loyal INTEGER, " +
                        "grand_total REAL, " +
                        "creator_full_name VARCHAR, " +
                        "creator_id INTEGER, " +
                        "creator_type VARCHAR, " +
                        "latitude REAL, " +
                        "longitude REAL, " +
                        "note TEXT, " +
                        "order_in_delivery INTEGER, " +
                        "partner_system_id VARCHAR, " +
                        "payment_type VARCHAR, " +
                        "provision REAL, " +
                        "ready_at DATETIME, " +
                        "skipped_at DATETIME, " +
                        "venue_id INTEGER, " +
                        "timed_order INTEGER, " +
                        "type VARCHAR, " +
                        "paid INTEGER, " +
                        "counter INTEGER, " +
                        "postcode VARCHAR, " +
                        "tips REAL, " +
                        "table_id INTEGER, " +
                        "splitted_payments TEXT, " +
                        "card_details TEXT, " +
                        "priority INTEGER, " +
                        "credit REAL, " +
                        "created_at DATETIME, " +
                        "service_charge REAL, " +
                        "additional_charge REAL, " +
                        "txn_id TEXT, " +
                        "customer_is_corporate INTEGER, " +
                        "customer_company_name TEXT, " +
                        "customer_note TEXT, " +
                        "discount_reason_id INTEGER, " +
                        "brand_id INTEGER, " +
                        "customer_is_blacklisted INTEGER, " +
                        "customer_is_problematic INTEGER, " +
                        "customer_is_subscribed INTEGER, " +
                        "unique_customer_id INTEGER, " +
                        "table_name TEXT, " +
                        "update_failed INTEGER, " +
                        "deadline_at DATETIME, " +
                        "order_position INTEGER, " +
                        "deleted_at DATETIME, " +
                        "public_system_id TEXT, " +
                        "delivery_time_slot_id INTEGER, " +
                        "starts_at DATETIME" +
                        ")");

                // food; the trailing index statement is passed in the same execSQL call
                executeDB(db, "CREATE TABLE IF NOT EXISTS food (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "food_id INTEGER NOT NULL," +
                        "item_id INTEGER DEFAULT -1," +
                        "order_id INTEGER NOT NULL," +
                        "parent_id INTEGER NOT NULL," + //0 if main, else its parentID
                        "quantity INTEGER," +
                        "cooked_count INTEGER," +
                        "prepared_count INTEGER," +
                        "type TEXT NOT NULL," + //meal, side....
                        "default_type TEXT," + //meal, side....
                        "name TEXT," +
                        "short_name TEXT," +
                        "description TEXT," +
                        "note TEXT," +
                        "additions TEXT," +
                        "ingredients TEXT," +
                        "tags TEXT," +
                        "price DOUBLE," +
                        "level INTEGER," +
                        "additionstoprint TEXT," +
                        "ingredientstoprint TEXT," +
                        "kitchen_hide INTEGER," +
                        "no_print INTEGER," +
                        "cook_time REAL," +
                        "additions_ids TEXT," +
                        "ingredients_ids TEXT," +
                        "partner_system_id TEXT," +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP);" +
                        "CREATE INDEX food_order_id ON food (order_id);");

                //tags
                executeDB(db, "CREATE TABLE IF NOT EXISTS item_tags (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "server_id INTEGER," +
                        "type TEXT," +
                        "name TEXT)");

                // venue
                executeDB(db, "CREATE TABLE IF NOT EXISTS venue (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "server_id INTEGER, " +
                        "name VARCHAR, " +
                        "address VARCHAR, " +
                        "latitude REAL, " +
                        "longitude REAL, " +
                        "deleted_at DATETIME, " +
                        "settings TEXT, " +
                        "phone VARCHAR, " +
                        "vat VARCHAR, " +
                        "email VARCHAR, " +
                        "website VARCHAR, " +
                        "polygon_type VARCHAR, " +
                        "polygons TEXT, " +
                        "menu_id INTEGER, " +
                        "setting_ddf REAL, " +
                        "setting_ddt INTEGER, " +
                        "setting_dct INTEGER, " +
                        "setting_dst INTEGER, " +
                        "setting_vat REAL, " +
                        "setting_deadline_buffer INTEGER, " +
                        "setting_thank_you_note TEXT, " +
                        "setting_currency_unit TEXT, " +
                        "group_id INTEGER, " +
                        "company_name TEXT, " +
                        "company_address TEXT, " +
                        "company_id TEXT, " +
                        "company_tax TEXT, " +
                        "logo_url TEXT" +
                        ")");

                // menu
                executeDB(db, "CREATE TABLE IF NOT EXISTS menu_item (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "server_id INTEGER," +
                        "menu_id INTEGER," +
                        "position INTEGER," +
                        "description TEXT," +
                        "name TEXT," +
                        "short_name TEXT," +
                        "tags TEXT," +
                        "type TEXT," +
                        "additions TEXT," +
                        "ingredients TEXT," +
                        "meals TEXT," +
                        "deals TEXT," +
                        "code TEXT," +
                        "root INTEGER," +
                        "color TEXT," +
                        "partner_system_id TEXT," +
                        "visible INTEGER," +
                        "pricing_strategy_id INTEGER," +
                        "max TEXT,price REAL," +
                        "cook_time REAL DEFAULT 0," +
                        "free_additions_count INTEGER," +
                        "barcode TEXT," +
                        "image_url TEXT)");

                //Buffer tasks
                executeDB(db, "CREATE TABLE IF NOT EXISTS tasks (" +
                        "task_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "type INTEGER," +
                        "body TEXT," + //for request
                        "food_id INTEGER," +
                        "order_id INTEGER," +
                        "created_at  DATETIME DEFAULT CURRENT_TIMESTAMP," +
                        "processing BIT DEFAULT 0," + //modified when is executed
                        "attempt INTEGER," + //attempts to execute the task
                        "email TEXT," +
                        "pass TEXT)");

                // Steps of a menu item. item_id is the step's item or default item, and max_limit,
                // min_limit and free_limit are integer counts per step.
                executeDB(db, "CREATE TABLE IF NOT EXISTS menu_item_step (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "root_id INTEGER," +
                        "menu_id INTEGER," +
                        "item_id INTEGER," + // item of the step / default item
                        "type TEXT," +
                        "optional INTEGER," +
                        "position INTEGER," +
                        "max_limit INTEGER," +
                        "min_limit INTEGER," +
                        "free_limit INTEGER)");

                // Print queue. The NOT NULL columns must be supplied on every insert, since they
                // have no defaults. print_finished and was_printed drive the periodic cleanup in
                // deleteDbData and deleteDbDataExceptFood, and created_at is an INTEGER here
                // rather than a DATETIME.
                executeDB(db, "CREATE TABLE IF NOT EXISTS print_request (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "order_id INTEGER NOT NULL," +
                        "food_id INTEGER NOT NULL," +
                        "parent_id INTEGER NOT NULL," +
                        "body TEXT," +
                        "order_body TEXT," +
                        "food_body TEXT," +
                        "food_in_order_position INTEGER NOT NULL," +
                        "food_order_max_size INTEGER NOT NULL," +
                        "printed_quantity INTEGER NOT NULL," +
                        "printed_max INTEGER DEFAULT 0," +
                        "ready_for_print INTEGER DEFAULT 0," +
                        "is_printing INTEGER DEFAULT 0," +
                        "was_printed INTEGER DEFAULT 0," +
                        "print_started DATETIME," +
                        "print_finished DATETIME," +
                        "label_print_type INTEGER," +
                        "created_at INTEGER)");

                // UNIQUE (food_id, order_id) ON CONFLICT IGNORE makes a second insert of the same
                // pair a silent no-op, so the first row and its cook_time_started value are kept.
                executeDB(db, "CREATE TABLE IF NOT EXISTS food_automation(" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "food_id INTEGER NOT NULL," +
                        "order_id INTEGER NOT NULL," +
                        "cook_time_started REAL DEFAULT 0," +
                        "UNIQUE (food_id, order_id) ON CONFLICT IGNORE" +
                        ");");

                // order_id, food_id and server_id default to -1 when an insert leaves them out.
                // The table is emptied wholesale by deleteDbData but kept by
                // deleteDbDataExceptFood.
                executeDB(db, "CREATE TABLE IF NOT EXISTS food_modifier (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "order_id INTEGER DEFAULT -1," +
                        "food_id INTEGER DEFAULT -1," +
                        "server_id INTEGER DEFAULT -1," +
                        "type TEXT," +
                        "name TEXT," +
                        "short_name TEXT," +
                        "quantity INTEGER," +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP" +
                        ");");

                // Local record of outgoing API calls, with the app version name and code stored
                // alongside each one; created_at is filled automatically.
                executeDB(db, "CREATE TABLE IF NOT EXISTS api_requests (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "account_id INTEGER," +
                        "request_type VARCHAR," +
                        "route TEXT," +
                        "email TEXT," +
                        "password TEXT," +
                        "body TEXT," +
                        "version_name TEXT," +
                        "version_code INTEGER," +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP" +
                        ")");

                // Records failed API calls with the same route and version details as
                // api_requests, plus the error message.
                executeDB(db, "CREATE TABLE IF NOT EXISTS api_errors (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "request_type VARCHAR," +
                        "account_id INTEGER," +
                        "message TEXT," +
                        "route TEXT," +
                        "email TEXT," +
                        "password TEXT," +
                        "version_name TEXT," +
                        "version_code INTEGER," +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP" +
                        ")");

                // App error rows written by createAppError; created_at has no default, so it takes
                // whatever time value the DAO supplies.
                executeDB(db, "CREATE TABLE IF NOT EXISTS app_errors (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "user_id INTEGER," +
                        "message TEXT," +
                        "created_at DATETIME" +
                        ")");

                // Same shape as app_errors, filled by createAppMessage.
                executeDB(db, "CREATE TABLE IF NOT EXISTS app_messages (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "user_id INTEGER, " +
                        "message TEXT, " +
                        "created_at DATETIME" +
                        ")");

                // Staff records. The is_* INTEGER columns act as role flags, and server_id ties a
                // row to the server's user id.
                executeDB(db, "CREATE TABLE IF NOT EXISTS users_table (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "server_id INTEGER," +
                        "first_name VARCHAR," +
                        "last_name VARCHAR," +
                        "latitude REAL," +
                        "longitude REAL," +
                        "measured_at DATETIME," +
                        "state INTEGER," +
                        "online_at DATETIME," +
                        "gps_state INTEGER," +
                        "is_cook INTEGER," +
                        "finished_last_delivery_at DATETIME," +
                        "actual_cash REAL," +
                        "deleted_at DATETIME," +
                        "pin VARCHAR," +
                        "email VARCHAR," +
                        "phone_number VARCHAR," +
                        "last_logged_at DATETIME," +
                        "is_worker INTEGER," +
                        "is_manager INTEGER," +
                        "is_hq_manager INTEGER," +
                        "is_kds_manager INTEGER," +
                        "is_inventory_manager INTEGER," +
                        "is_admin INTEGER," +
                        "is_external INTEGER," +
                        "is_virtual INTEGER," +
                        "estimated_arrival_at DATETIME," +
                        "default_kds_mode TEXT" +
                        ")");

                // Link table pairing user_id with venue_id, so one user can appear with several
                // venues.
                executeDB(db, "CREATE TABLE IF NOT EXISTS users_venues_table (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "user_id INTEGER," +
                        "venue_id INTEGER" +
                        ")");

                // Maps a server item id and an integer type to the venue it belongs to.
                executeDB(db, "CREATE TABLE IF NOT EXISTS base_item_venues (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "server_id INTEGER," +
                        "type INTEGER," +
                        "venue_id INTEGER" +
                        ")");

                // Brand records keyed locally by id and matched to the server by server_id.
                executeDB(db, "CREATE TABLE IF NOT EXISTS brands (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "server_id INTEGER," +
                        "name TEXT," +
                        "short_name TEXT," +
                        "contact_name TEXT," +
                        "contact_email TEXT," +
                        "contact_phone TEXT," +
                        "website TEXT," +
                        "company_name TEXT," +
                        "company_address TEXT," +
                        "company_id TEXT," +
                        "vat_number TEXT," +
                        "tax_number TEXT," +
                        "logo_url TEXT" +
                        ")");

                // Links brands to clients together with the menu_id used for that pair.
                executeDB(db, "CREATE TABLE IF NOT EXISTS brands_clients (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "brand_id INTEGER, " +
                        "client_id INTEGER, " +
                        "menu_id INTEGER" +
                        ")");

                // Per-order print flags, one column per receipt type, keyed by the order's
                // partner_system_id; created_at and updated_at both default to the insert time.
                executeDB(db, "CREATE TABLE IF NOT EXISTS printing_statuses (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "account_id INTEGER, " +
                        "order_partner_system_id TEXT, " +
                        "printed_type_fiscal_receipt INTEGER, " +
                        "printed_type_non_fiscal_receipt INTEGER, " +
                        "printed_type_kitchen_receipt INTEGER, " +
                        "printed_type_label INTEGER, " +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                        "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP" +
                        ")");

                // Printer settings, with the settings column holding free text for each printer
                // type.
                executeDB(db, "CREATE TABLE IF NOT EXISTS printers_settings (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "type TEXT, " +
                        "settings TEXT" +
                        ")");

                // Pricing strategies with a value, a threshold, a day_of_week and hours_active
                // stored as text.
                executeDB(db, "CREATE TABLE IF NOT EXISTS pricing_strategies_table (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "server_id INTEGER, " +
                        "name VARCHAR, " +
                        "value REAL, " +
                        "day_of_week INTEGER, " +
                        "hours_active TEXT, " +
                        "threshold REAL" +
                        ")");

                // Tracks whether the order with a given partner_system_id has been notified.
                executeDB(db, "CREATE TABLE IF NOT EXISTS order_notifications (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "order_partner_system_id TEXT, " +
                        "is_notified INTEGER, " +
                        "created_at DATETIME" +
                        ")");

                // Payment types with display position and visibility flags.
                executeDB(db, "CREATE TABLE IF NOT EXISTS payment_types (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "metatype VARCHAR, " +
                        "name VARCHAR, " +
                        "position INTEGER, " +
                        "changeable_in_pos INTEGER, " +
                        "hidden_in_reports INTEGER" +
                        ")");

                // Timeline events written by createTimeline only while the timeline section is
                // enabled.
                executeDB(db, "CREATE TABLE IF NOT EXISTS timeline_status (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "type INTEGER," +
                        "account_id INTEGER," +
                        "user_id INTEGER," +
                        "delivery_id INTEGER," +
                        "order_id INTEGER," +
                        "body TEXT," +
                        "created_at DATETIME" +
                        ")");

                // Stock level per client, brand and item. deadline_at and updated_at are stored as
                // REAL, not DATETIME.
                executeDB(db, "CREATE TABLE IF NOT EXISTS stock_level_status (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "client_id INTEGER, " +
                        "brand_id INTEGER, " +
                        "item_id INTEGER, " +
                        "out_of_stock INTEGER, " +
                        "min_stock REAL, " +
                        "current_stock REAL, " +
                        "deadline_at REAL, " +
                        "updated_at REAL" +
                        ")");

                // Delivery time slots. The time bounds starts_from, order_until, collect_until and
                // deliver_until are REAL, and the max_orders and max_items caps are integers.
                executeDB(db, "CREATE TABLE IF NOT EXISTS delivery_time_slots (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "server_id INTEGER, " +
                        "client_id INTEGER, " +
                        "brand_id INTEGER, " +
                        "label TEXT, " +
                        "starts_from REAL, " +
                        "order_until REAL, " +
                        "collect_until REAL, " +
                        "deliver_until REAL, " +
                        "days_of_week TEXT, " +
                        "max_orders INTEGER, " +
                        "max_items INTEGER, " +
                        "created_at DATETIME DEFAULT CURRENT_TIMESTAMP" +
                        ")");

                // Key/value pairs for QA scan defects.
                executeDB(db, "CREATE TABLE IF NOT EXISTS qa_scan_defect (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "key TEXT, " +
                        "value TEXT" +
                        ")");

                // One row per scannable item of an order, with scanned_items counted against
                // total_items.
                executeDB(db, "CREATE TABLE IF NOT EXISTS qa_scan_item (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "order_id INTEGER, " +
                        "item_id INTEGER, " +
                        "title TEXT, " +
                        "barcode TEXT, " +
                        "scanned_items INTEGER, " +
                        "total_items INTEGER, " +
                        "status INTEGER, " +
                        "deliverable TEXT, " +
                        "partner_system_id TEXT, " +
                        "order_counter TEXT, " +
                        "order_partner_system_id TEXT, " +
                        "item_in_order_pos INTEGER, " +
                        "all_items_count INTEGER" +
                        ")");

                // QA scan copy of an order. Its time columns are stored as TEXT, unlike
                // delivery_order, which uses DATETIME.
                executeDB(db, "CREATE TABLE IF NOT EXISTS qa_scan_order (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "order_id INTEGER, " +
                        "location_id INTEGER, " +
                        "partner_id INTEGER, " +
                        "partner_system_id TEXT, " +
                        "order_counter TEXT, " +
                        "customer_Name TEXT, " +
                        "customer_postcode TEXT, " +
                        "delivery_id INTEGER, " +
                        "order_in_delivery INTEGER, " +
                        "order_status TEXT, " +
                        "cancelled_at TEXT, " +
                        "finishes_at TEXT, " +
                        "finished_at TEXT, " +
                        "starts_at TEXT" +
                        ")");

                // QA scan partners, matched to the server by server_id.
                executeDB(db, "CREATE TABLE IF NOT EXISTS qa_scan_partner (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "server_id INTEGER, " +
                        "name TEXT" +
                        ")");

                // Link table between QA scan partners and their locations.
                executeDB(db, "CREATE TABLE IF NOT EXISTS qa_scan_partner_location (" +
                        "id INTEGER PRIMARY KEY autoincrement, " +
                        "partner_id INTEGER, " +
                        "location_id INTEGER" +
                        ")");

                // UNIQUE (server_id) ON CONFLICT REPLACE means inserting a row whose server_id
                // already exists deletes the old row and inserts the new one, so the row gets a
                // new local id.
                executeDB(db, "CREATE TABLE IF NOT EXISTS api_users (" +
                        "id INTEGER PRIMARY KEY autoincrement," +
                        "server_id INTEGER," +
                        "name TEXT," +
                        "qa_passed INTEGER," +
                        "integration_status TEXT," +
                        "local_db_status TEXT," +
                        "brand_id INTEGER," +
                        "brand_name TEXT," +
                        "client_id INTEGER," +
                        "client_name TEXT," +
                        " UNIQUE (server_id) ON CONFLICT REPLACE" +
                        ")");
            }
        }

        /**
         * Ignores oldVersion and newVersion: any upgrade, whether 74 to 75 or 60 to 75, discards
         * every table instead of migrating it.
         */
        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // Guards against a null handle before the destructive rebuild.
            if (db != null) {
                dropAndRecreateAll(db);
            }
        }

        /**
         * Clears the stored login first, then drops all 34 tables and recreates them through
         * onCreate. SQLiteOpenHelper runs onUpgrade inside its own transaction, so the drops and
         * creates are applied together with the new version number.
         */
        private void dropAndRecreateAll(SQLiteDatabase db) {
            forceLogout();
            dropAllTables(db);
            onCreate(db);
        }

        /**
         * Must list the same tables that onCreate creates; each DROP uses IF EXISTS and goes
         * through executeDB, so a missing table is skipped without error. Dropping food also drops
         * its food_order_id index.
         */
        private void dropAllTables(SQLiteDatabase db) {
            executeDB(db, "DROP TABLE IF EXISTS delivery");
            executeDB(db, "DROP TABLE IF EXISTS delivery_order");
            executeDB(db, "DROP TABLE IF EXISTS food");
            executeDB(db, "DROP TABLE IF EXISTS item_tags");
            executeDB(db, "DROP TABLE IF EXISTS venue");
            executeDB(db, "DROP TABLE IF EXISTS tasks");
            executeDB(db, "DROP TABLE IF EXISTS menu_item");
            executeDB(db, "DROP TABLE IF EXISTS menu_item_step");
            executeDB(db, "DROP TABLE IF EXISTS print_request");
            executeDB(db, "DROP TABLE IF EXISTS food_automation");
            executeDB(db, "DROP TABLE IF EXISTS food_modifier");
            executeDB(db, "DROP TABLE IF EXISTS api_requests");
            executeDB(db, "DROP TABLE IF EXISTS api_errors");
            executeDB(db, "DROP TABLE IF EXISTS app_errors");
            executeDB(db, "DROP TABLE IF EXISTS app_messages");
            executeDB(db, "DROP TABLE IF EXISTS users_table");
            executeDB(db, "DROP TABLE IF EXISTS users_venues_table");
            executeDB(db, "DROP TABLE IF EXISTS base_item_venues");
            executeDB(db, "DROP TABLE IF EXISTS brands");
            executeDB(db, "DROP TABLE IF EXISTS brands_clients");
            executeDB(db, "DROP TABLE IF EXISTS printing_statuses");
            executeDB(db, "DROP TABLE IF EXISTS printers_settings");
            executeDB(db, "DROP TABLE IF EXISTS pricing_strategies_table");
            executeDB(db, "DROP TABLE IF EXISTS order_notifications");
            executeDB(db, "DROP TABLE IF EXISTS payment_types");
            executeDB(db, "DROP TABLE IF EXISTS timeline_status");
            executeDB(db, "DROP TABLE IF EXISTS stock_level_status");
            executeDB(db, "DROP TABLE IF EXISTS delivery_time_slots");
            executeDB(db, "DROP TABLE IF EXISTS qa_scan_defect");
            executeDB(db, "DROP TABLE IF EXISTS qa_scan_item");
            executeDB(db, "DROP TABLE IF EXISTS qa_scan_order");
            executeDB(db, "DROP TABLE IF EXISTS qa_scan_partner");
            executeDB(db, "DROP TABLE IF EXISTS qa_scan_partner_location");
            executeDB(db, "DROP TABLE IF EXISTS api_users");
        }

        /**
         * Clears the stored login through PreferencesUtil.cleanLogin, so no login data remains
         * from before the local tables were dropped and rebuilt.
         */
        private void forceLogout() {
            PreferencesUtil.cleanLogin();
        }
    }
}
