/*
 * Wraps an Android Cursor and reads typed values from its current row; the entity classes use it
 * to turn query results into model objects and to read single counts. Readers come in four shapes.
 * Reads by name go through getColumnIndexOrThrow, so a missing column throws. Reads by name with a
 * default fall back on a missing column, SQL NULL or any exception. Nullable forms return a boxed
 * null for SQL NULL, and positional forms trust the caller's index. Callers must place the cursor
 * on a row with moveToFirst or moveToNext before reading, and call close when done.
 */
package com.av.ol.kitchenapp.database;

import android.database.Cursor;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonDebugUtils;

import java.util.Date;

public class CursorWrapper {

    /**
     * May be null; only moveToFirst, close and isClosed check for that, and every other method
     * dereferences it directly.
     */
    private final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    /**
     * Returns false, so log below never reaches CommonDebugUtils.print.
     */
    private boolean isDebug() {
        return false;
    }

    /**
     * Throws IllegalArgumentException from getColumnIndexOrThrow when the column is absent; what a
     * SQL NULL yields is left to the Cursor's getInt, so use getIntNullable when NULL must be told
     * apart from a number.
     */
    public int getInt(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return this.cursor.getInt(index);
    }

    /**
     * Returns defaultValue if the field is null, otherwise returns the int value.
     */
    public int getIntNullable(int index, int defaultValue) {
        int val = defaultValue;

        // Checking isNull first keeps a NULL from being read as a number, e.g. a NULL column with
        // defaultValue -1 returns -1.
        if (this.cursor.isNull(index)) {
            val = defaultValue;
        } else {
            val = this.cursor.getInt(index);
        }
        return val;
    }

    /**
     * Returns null for SQL NULL so callers can tell a missing value from a stored 0.
     */
    public Integer getIntNullable(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        Integer val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = this.cursor.getInt(index);
        }
        return val;
    }

    public int getInt(String columnName, int defaultValue) {
        int val = defaultValue;

        try {
            // Get an int column that has a default value should one not be present.
            final int columnIndex = this.cursor.getColumnIndex(columnName);

            // getColumnIndex returns -1 for an unknown column, so a missing column and a NULL both
            // leave the default; e.g. asking for a column the row lacks with default 5 returns 5.
            // Any exception from the read is swallowed and also yields the default.
            if ((columnIndex != -1) && (!this.cursor.isNull(columnIndex))) {
                val = this.cursor.getInt(columnIndex);
            }
        } catch (Exception ignored) {
        }

        return val;
    }

    public int getInt(int index) {
        return this.cursor.getInt(index);
    }

    public Integer getIntNullable(int index) {
        Integer val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = this.cursor.getInt(index);
        }
        return val;
    }

    public short getShort(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return this.cursor.getShort(index);
    }

    public Short getShortNullable(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        Short val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = this.cursor.getShort(index);
        }
        return val;
    }

    public long getLong(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return this.cursor.getLong(index);
    }

    public long getLong(int index) {
        return this.cursor.getLong(index);
    }

    public Long getLongNullable(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        Long val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = this.cursor.getLong(index);
        }
        return val;
    }

    /**
     * Positional counterpart of getLongNullable(String) that substitutes defaultValue for NULL
     * instead of returning null.
     */
    public long getLongNullable(int index, long defaultValue) {
        long val = defaultValue;

        if (this.cursor.isNull(index)) {
            val = defaultValue;
        } else {
            val = this.cursor.getLong(index);
        }
        return val;
    }

    /**
     * Same missing, NULL and exception fallback as getInt(String, int), applied to long values.
     */
    public long getLong(String columnName, long defaultValue) {
        long val = defaultValue;

        try {
            // Get a long column that has a default value should one not be present.
            final int columnIndex = this.cursor.getColumnIndex(columnName);

            if ((columnIndex != -1) && (!this.cursor.isNull(columnIndex))) {
                val = this.cursor.getLong(columnIndex);
            }
        } catch (Exception ignored) {
        }

        return val;
    }

    public String getString(int index) {
        return this.cursor.getString(index);
    }

    public String getString(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return this.cursor.getString(index);
    }

    public String getString(String columnName, String defaultValue) {
        String val = defaultValue;

        try {
            // Get a string column that has a default value should one not be present.
            final int columnIndex = this.cursor.getColumnIndex(columnName);

            if ((columnIndex != -1) && (!this.cursor.isNull(columnIndex))) {
                val = this.cursor.getString(columnIndex);
            }
        } catch (Exception ignored) {
        }

        return val;
    }

    /**
     * Delegates with a null default, so SQL NULL returns null.
     */
    public String getStringNullable(int index) {
        return getStringNullable(index, null);
    }

    /**
     * The initial null is always overwritten: NULL gives defaultValue, anything else the Cursor's
     * string.
     */
    public String getStringNullable(int index, String defaultValue) {
        String val = null;

        if (this.cursor.isNull(index)) {
            val = defaultValue;
        } else {
            val = this.cursor.getString(index);
        }
        return val;
    }

    public float getFloat(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return this.cursor.getFloat(index);
    }

    public float getFloat(int index) {
        return this.cursor.getFloat(index);
    }

    public Float getFloatNullable(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        Float val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = this.cursor.getFloat(index);
        }
        return val;
    }

    public double getDouble(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return this.cursor.getDouble(index);
    }

    public double getDouble(int index) {
        return this.cursor.getDouble(index);
    }

    public Double getDoubleNullable(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        Double val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = this.cursor.getDouble(index);
        }
        return val;
    }

    public double getDouble(String columnName, double defaultValue) {
        double val = defaultValue;

        try {
            // Get a double column that has a default value should one not be present.
            final int columnIndex = this.cursor.getColumnIndex(columnName);

            if ((columnIndex != -1) && (!this.cursor.isNull(columnIndex))) {
                val = this.cursor.getDouble(columnIndex);
            }
        } catch (Exception ignored) {
        }

        return val;
    }

    /**
     * Returns true if the stored integer is 1.
     */
    public boolean getBoolean(int index) {
        // Any stored value other than 1, such as 2 or -1, reads as false; what NULL reads as
        // depends on the Cursor's getInt.
        return (this.cursor.getInt(index) == 1);
    }

    public boolean getBoolean(String columnName) {
        int index = this.cursor.getColumnIndexOrThrow(columnName);
        return (this.cursor.getInt(index) == 1);
    }

    /**
     * Returns null if the field is null, otherwise returns the resulting boolean.
     */
    public Boolean getBooleanNullable(int index) {
        // NULL is checked before the == 1 test, so it stays null instead of becoming false.
        Boolean val = null;

        if (this.cursor.isNull(index)) {
            val = null;
        } else {
            val = (this.cursor.getInt(index) == 1);
        }
        return val;
    }

    public Date getDate(String columnName) {
        // Reads the column as text and hands it to CommonDateTimeUtils.parseDbDateTime, so it
        // suits columns stored as date-time text rather than numbers.
        return CommonDateTimeUtils.parseDbDateTime(getString(columnName));
    }

    public Date getDate(int index) {
        return CommonDateTimeUtils.parseDbDateTime(getString(index));
    }

    private void log(String message) {
        if (this.isDebug()) {
            CommonDebugUtils.print(message);
        }
    }

    // Column holds seconds since the epoch.
    public Date getLongToDate(String columnName) {
        // Multiplies by 1000 because Date takes milliseconds: a stored 1700 seconds becomes a Date
        // 1,700,000 ms after the epoch.
        return new Date(getLong(columnName) * 1000);
    }

    public boolean moveToNext() {
        return this.cursor.moveToNext();
    }

    public int getColumnIndex(String columnName) {
        return this.cursor.getColumnIndex(columnName);
    }

    public boolean moveToFirst() {
        // A null cursor counts as having no rows, so count queries that check moveToFirst keep
        // their default.
        if (this.cursor != null) {
            return this.cursor.moveToFirst();
        } else {
            return false;
        }
    }

    public void close() {
        // Skips an already closed cursor, so close can be called more than once.
        if ((this.cursor != null) && (!this.cursor.isClosed())) {
            this.cursor.close();
        }
    }

    public int getCount() {
        return this.cursor.getCount();
    }

    public boolean isClosed() {
        // A null cursor reports as closed.
        if (this.cursor != null) {
            return this.cursor.isClosed();
        }
        return true;
    }
}
