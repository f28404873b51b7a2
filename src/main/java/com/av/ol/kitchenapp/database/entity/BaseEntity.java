/*
 * Generic base for table-specific entity classes: each subclass passes its table name and id
 * column and supplies populate (cursor row to model) and populateCV (model to ContentValues).
 * Almost every operation is passed on to a DatabaseUtils held for the object's lifetime, by
 * default the singleton and otherwise one injected through the three-argument constructor. Methods
 * that return a CursorWrapper leave closing it to the caller, while the scalar, get and load
 * helpers close their own cursors. Transactions follow the order beginTransaction, then
 * setTransactionSuccessful, then endTransaction.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Base class for all entities.<p>
 */
public abstract class BaseEntity<T> {

    /**
     * Every query, update and statement below runs against this instance.
     */
    private final DatabaseUtils databaseUtils;
    private final String tableId;
    private final String tableName;

    /**
     * Binds the entity to the shared DatabaseUtils singleton.
     */
    protected BaseEntity(String tableName, String tableId) {
        this.tableName = tableName;
        this.tableId = tableId;
        this.databaseUtils = DatabaseUtils.getInstance();
    }

    /**
     * Lets a caller supply a specific DatabaseUtils instead of the singleton.
     */
    protected BaseEntity(DatabaseUtils databaseUtils, String tableName, String tableId) {
        this.databaseUtils = databaseUtils;
        this.tableName = tableName;
        this.tableId = tableId;
    }

    protected BaseEntity() {
        this(null, null);
    }

    public boolean hasDatabase() { return databaseUtils.hasDatabase(); }

    public abstract T populate(CursorWrapper cursor);

    public abstract ContentValues populateCV(T model);

    /**
     * Builds the selection by string concatenation, so get(5) on id column "id" runs "SELECT *
     * FROM table WHERE id=5".
     */
    public T get(Object id) {
        return get(tableId +"="+ id);

    }
    /**
     * The selection is inserted as raw SQL text. Returns the first matching row, or null when
     * nothing matches or the cursor is null.
     */
    public T get(String selection) {
        T model = null;
        CursorWrapper cur = rawQuery("SELECT * FROM "+ tableName +" WHERE "+ selection);
        if (cur != null) {
            if (cur.moveToNext()) {
                model = populate(cur);
            }
            cur.close();
        }
        return model;
    }

    public int insert(T populateModel) {
        return insert(populateCV(populateModel));
    }

    public void execSql(String sql) {
        databaseUtils.execSql(sql);
    }

    /**
     * Runs without bound arguments. The caller must close the returned cursor.
     */
    public CursorWrapper rawQuery(String sql) {
        return databaseUtils.rawQuery(sql, null);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public CursorWrapper rawQuery(String sql, Object... selectionArgs) {
        // DatabaseUtils.getArgs converts the varargs into the String[] that the underlying query
        // binds to the ? placeholders.
        String[] args = DatabaseUtils.getArgs(selectionArgs);
        return databaseUtils.rawQuery(sql, args);
    }

    /**
     * Returns the first column of the first row, or 0 when there are no rows or the cursor is
     * null.
     */
    public int rawScalarQueryInt(String sql) {
        CursorWrapper cur = databaseUtils.rawQuery(sql, null);
        int retVal = 0;
        if (cur != null) {
            if (cur.moveToNext()) {
                retVal = cur.getInt(0);
            }
            cur.close();
        }
        return retVal;
    }

    public CursorWrapper query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return databaseUtils.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public int insert(ContentValues values) {
        return insert(tableName, values);
    }

    public int insert(String table, ContentValues values) {
        return databaseUtils.insert(table, values);
    }

    public int getCount(String table) {
        return databaseUtils.getCount(table);
    }

    public int getCount(String table, String whereClause) {
        return databaseUtils.getCount(table, whereClause);
    }

    /**
     * Binds the id as a ? parameter instead of concatenating it into the clause.
     */
    public int updateById(ContentValues values, Object id) {
        return update(tableName, values, tableId +"=?", id);
    }

    /**
     * The where clause is used as given, with no bound arguments.
     */
    public int update(ContentValues values, String whereClause) {
        return databaseUtils.update(tableName, values, whereClause, null);
    }

    public int update(String table, ContentValues values, String whereClause) {
        return databaseUtils.update(table, values, whereClause, null);
    }

    public int update(String table, ContentValues values, String whereClause, Object... whereArgs) {
        String[] args = DatabaseUtils.getArgs(whereArgs);
        return databaseUtils.update(table, values, whereClause, args);
    }

    public int deleteAll() {
        // A null where clause deletes every row of this entity's table and returns the number
        // removed.
        return databaseUtils.delete(tableName, null, null);
    }

    public int deleteAll(String table) {
        return databaseUtils.delete(table, null, null);
    }

    public int deleteById(Object id) {
        String[] args = DatabaseUtils.getArgs(id);
        String b = tableId +"=?";
        return databaseUtils.delete(tableName, b, args);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public String[] getArgs(Object... args) {
        return DatabaseUtils.getArgs(args);
    }

    public int delete(String b, String[] args) {
        return databaseUtils.delete(tableName, b, args);
    }

    public int delete(String table, String b, String[] args) {
        return databaseUtils.delete(table, b, args);
    }

    public void beginTransaction() {
        databaseUtils.beginTransaction();
    }

    public void setTransactionSuccessful() {
        databaseUtils.setTransactionSuccessful();
    }

    public void endTransaction() {
        databaseUtils.endTransaction();
    }

    /**
     * Marks the transaction successful and ends it in one call. A beginTransaction call must come
     * first.
     */
    public void endTransactionSuccessful() {
        databaseUtils.setTransactionSuccessful();
        databaseUtils.endTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return databaseUtils.compileStatement(sql);
    }

    public void closeDatabase() {
        if (databaseUtils != null) {
            databaseUtils.close();
        }
    }

    /**
     * Clears the bound values first, then closes the statement through closeStatement.
     */
    public SQLiteStatement clearBindingsAndCloseStatement(SQLiteStatement stmt) {
        if (stmt != null) {
            stmt.clearBindings();
        }
        return closeStatement(stmt);
    }

    @SuppressWarnings({"SameReturnValue", "ConstantConditions"})
    public SQLiteStatement closeStatement(SQLiteStatement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
                stmt = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return stmt;
    }

    protected final int getMaxValue(String column) {
        int retVal = 0;
        // The column and table names are formatted into the SQL text, so column must be a column
        // name, not a value.
        String sql = CommonStringUtils.format("SELECT MAX({0}) FROM {1}", column, tableName);
        CursorWrapper cur = databaseUtils.rawQuery(sql, null);

        if (cur != null) {
            if (cur.moveToFirst()) {
                retVal = cur.getInt(0);
            }
            cur.close();
        }

        return retVal;
    }

    // Queries

    public String queryValueAsString(String query, Object... whereArgs) {
        // Each of these query helpers converts its varargs through DatabaseUtils.getArgs and lets
        // DatabaseUtils run the query and read the result.
        return databaseUtils.queryValueAsString(query, DatabaseUtils.getArgs(whereArgs));
    }

    public List<String> queryStringList(String query, Object... whereArgs) {
        return databaseUtils.queryStringList(query, DatabaseUtils.getArgs(whereArgs));
    }


    public int queryValueAsInt(String query, Object... whereArgs) {
        return databaseUtils.queryValueAsInt(query, DatabaseUtils.getArgs(whereArgs));
    }


    public float queryValueAsFloat(String query, Object... whereArgs) {
        return databaseUtils.queryValueAsFloat(query, DatabaseUtils.getArgs(whereArgs));
    }

    /**
     * Logs every row at debug level using the populated model's toString.
     */
    public void printAll() {
        String sql = "SELECT * FROM "+ tableName;
        CursorWrapper cur = rawQuery(sql);
        Timber.d("### PrintAll %s", sql);
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    Timber.d("### %s", populate(cur).toString());
                } while (cur.moveToNext());
            }
            cur.close();
        }
    }

    protected void log(String message) {
        isDebug();
    }

    /**
     * Returns false here. Subclasses may override it.
     */
    protected boolean isDebug() { return false; }

    /**
     * Returns every row, in the order SQLite gives, as models built by populate. The result is an
     * empty list, not null, when there are no rows or the cursor is null.
     */
    public ArrayList<T> loadAll() {
        String sql = "SELECT * FROM "+ tableName;
        CursorWrapper cur = rawQuery(sql);

        ArrayList<T> list = new ArrayList<>();
        if (cur != null) {
            while (cur.moveToNext()) {
                list.add(populate(cur));
            }
            cur.close();
        }
        return list;
    }

    public boolean rowAlreadyExists(String forEntity, int serverId) {
        // The table name is concatenated into the SQL and the server id is bound as a string
        // argument. The named table must have id and server_id columns.
        CursorWrapper cur = rawQuery("SELECT count(id) FROM "+ forEntity +" WHERE server_id=?", Integer.toString(serverId));
        cur.moveToFirst();
        int count = cur.getInt(0);
        cur.close();
        return count > 0;
    }

    protected String getDateTime() {
        // Formats the current date from DateUtils.getDate as "yyyy-MM-dd HH:mm:ss" using the
        // device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(DateUtils.getDate());
    }
}
