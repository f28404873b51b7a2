package com.av.ol.common.utils;

import android.database.sqlite.SQLiteStatement;

/**
 * Each helper binds one parameter of a prepared SQLiteStatement, with positions starting at 1 as
 * in SQLite. When isCondition is false the parameter is bound to NULL instead of the value.
 */
public class CommonDatabaseBindUtils {

    /**
     * Bind string to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind the string to
     * @param position        which column has to be set
     * @param value           value to set
     */
    public static void bindString(SQLiteStatement sqLiteStatement, int position, String value) {
        // Null or empty strings bind as NULL. SQLiteStatement.bindString rejects null, so use this
        // overload when the value may be missing.
        bindString(sqLiteStatement, position, value, !CommonStringUtils.isEmpty(value));
    }

    /**
     * Bind string to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind the string to
     * @param position        which column has to be set
     * @param value           value to set
     * @param isCondition     ensure that value can be inserted when this is set to true
     */
    public static void bindString(SQLiteStatement sqLiteStatement, int position, String value, boolean isCondition) {

        // With isCondition true the value must be non-null, because bindString throws for null.
        if (isCondition) {
            sqLiteStatement.bindString(position, value);
        } else {
            sqLiteStatement.bindNull(position);
        }
    }

    /**
     * Bind double to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind double to
     * @param position        which column has to be set
     * @param value           value to set
     */
    public static void bindDouble(SQLiteStatement sqLiteStatement, int position, double value) {
        // The overloads without isCondition always bind the value, so 0 and false are stored and
        // do not become NULL.
        bindDouble(sqLiteStatement, position, value, true);
    }

    /**
     * Bind double to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind double to
     * @param position        which column has to be set
     * @param value           value to set
     * @param isCondition     ensure that value can be inserted when this is set to true
     */
    public static void bindDouble(SQLiteStatement sqLiteStatement, int position, double value, boolean isCondition) {

        if (isCondition) {
            sqLiteStatement.bindDouble(position, value);
        } else {
            sqLiteStatement.bindNull(position);
        }
    }

    /**
     * Bind long to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind long to
     * @param position        which column has to be set
     * @param value           value to set
     */
    public static void bindLong(SQLiteStatement sqLiteStatement, int position, long value) {
        bindLong(sqLiteStatement, position, value, true);
    }

    /**
     * Bind long to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind long to
     * @param position        which column has to be set
     * @param value           value to set
     * @param isCondition     ensure that value can be inserted when this is set to true
     */
    public static void bindLong(SQLiteStatement sqLiteStatement, int position, long value, boolean isCondition) {

        if (isCondition) {
            sqLiteStatement.bindLong(position, value);
        } else {
            sqLiteStatement.bindNull(position);
        }
    }

    /**
     * Bind int to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind int to
     * @param position        which column has to be set
     * @param value           value to set
     */
    public static void bindInt(SQLiteStatement sqLiteStatement, int position, int value) {
        bindInt(sqLiteStatement, position, value, true);
    }

    /**
     * Bind int to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind int to
     * @param position        which column has to be set
     * @param value           value to set
     * @param isCondition     ensure that value can be inserted when this is set to true
     */
    public static void bindInt(SQLiteStatement sqLiteStatement, int position, int value, boolean isCondition) {

        if (isCondition) {
            // SQLiteStatement has no int binder, so the int is widened to long.
            sqLiteStatement.bindLong(position, value);
        } else {
            sqLiteStatement.bindNull(position);
        }
    }

    /**
     * Bind Integer to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind Integer to
     * @param position        which column has to be set
     * @param value           value to set
     */
    public static void bindInteger(SQLiteStatement sqLiteStatement, int position, Integer value) {
        // This overload always binds, so a null Integer is unboxed and throws. To store NULL
        // instead, call the four-argument form with isCondition set to value != null.
        bindInteger(sqLiteStatement, position, value, true);
    }

    /**
     * Bind Integer to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind Integer to
     * @param position        which column has to be set
     * @param value           value to set
     * @param isCondition     ensure that value can be inserted when this is set to true
     */
    public static void bindInteger(SQLiteStatement sqLiteStatement, int position, Integer value, boolean isCondition) {

        if (isCondition) {
            // Unboxing requires value to be non-null whenever isCondition is true.
            sqLiteStatement.bindLong(position, value);
        } else {
            sqLiteStatement.bindNull(position);
        }
    }

    /**
     * Bind boolean to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind boolean to
     * @param position        which column has to be set
     * @param value           value to set
     */
    public static void bindBoolean(SQLiteStatement sqLiteStatement, int position, boolean value) {
        bindBoolean(sqLiteStatement, position, value, true);
    }

    /**
     * Bind boolean to prepared sqlite query.
     *
     * @param sqLiteStatement sqlite query to bind boolean to
     * @param position        which column has to be set
     * @param value           value to set
     * @param isCondition     ensure that value can be inserted when this is set to true
     */
    public static void bindBoolean(SQLiteStatement sqLiteStatement, int position, boolean value, boolean isCondition) {

        if (isCondition) {
            // Booleans are stored as 1 and 0.
            sqLiteStatement.bindLong(position, value ? 1 : 0);
        } else {
            sqLiteStatement.bindNull(position);
        }
    }
}
