/*
 * Maps defect key/value pairs to and from the qa_scan_defect SQLite table through the shared
 * BaseEntity persistence layer. CREATE_STATEMENT creates the table and DELETE_STATEMENT drops it.
 * populate reads a cursor row by column position, populateCV builds ContentValues for single-row
 * writes, and insertArray writes a whole list through one compiled statement.
 */
package com.av.ol.kitchenapp.modules.qascan.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.entity.BaseEntity;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;

import java.util.ArrayList;

public class QaScanDefectEntity extends BaseEntity<QaScanDefect> {

    public static final String TABLE_NAME = "qa_scan_defect";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";

    /**
     * The id is generated by SQLite, so populateCV and insertArray never supply it.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_KEY + " TEXT, "
            + COLUMN_VALUE + " TEXT"
            + ")";

    public static final String DELETE_STATEMENT =
            "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public QaScanDefectEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * The order here must match the indexes that populate reads: 0 is id, 1 is key and 2 is value.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{COLUMN_ID, COLUMN_KEY, COLUMN_VALUE};
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public QaScanDefect populate(CursorWrapper c) {
        QaScanDefect upaDefect = new QaScanDefect();
        upaDefect.setId(c.getInt(0));
        upaDefect.setKey(c.getString(1));
        upaDefect.setValue(c.getString(2));

        return upaDefect;
    }

    @Override
    public ContentValues populateCV(QaScanDefect upaDefect) {
        ContentValues values = new ContentValues();
        CommonContentValueUtils.putString(values, COLUMN_KEY, upaDefect.getKey(), upaDefect.hasKey());
        CommonContentValueUtils.putString(values, COLUMN_VALUE, upaDefect.getValue(), upaDefect.hasValue());

        return values;
    }

    public void insertArray(ArrayList<QaScanDefect> upaDefectArray) {
        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME
                + " ("
                + COLUMN_KEY
                + " "
                + ", " + COLUMN_VALUE
                + ")  VALUES (?, ?);";
        // One statement is compiled once and reused for every row. clearBindings after each insert
        // resets all parameters to NULL, so no value from one row carries over into the next.
        SQLiteStatement stmt = compileStatement(sql);

        for (QaScanDefect upaDefect : upaDefectArray) {
            CommonDatabaseBindUtils.bindString(stmt, 1, upaDefect.getKey(), upaDefect.hasKey());
            CommonDatabaseBindUtils.bindString(stmt, 2, upaDefect.getValue(), upaDefect.hasValue());

            stmt.executeInsert();
            stmt.clearBindings();
        }

        // An empty list still compiles and closes the statement, but inserts nothing.
        closeStatement(stmt);
    }
}
