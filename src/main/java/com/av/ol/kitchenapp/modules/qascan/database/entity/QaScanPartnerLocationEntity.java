/*
 * Stores the links between partners and locations, one row per pair of ids. Bulk inserts go
 * through one reusable compiled statement, and reads return every link for a given location.
 * QaScanPartnerEntity.loadAllForLocationId relies on this table to find which partners belong to a
 * location.
 */
package com.av.ol.kitchenapp.modules.qascan.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.entity.BaseEntity;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartnerLocation;

import java.util.ArrayList;

public class QaScanPartnerLocationEntity extends BaseEntity<QaScanPartnerLocation> {

    public static final String TABLE_NAME = "qa_scan_partner_location";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_PARTNER_ID = "partner_id";
    public static final String COLUMN_LOCATION_ID = "location_id";

    /**
     * Nothing in the schema stops the same partner and location pair from being stored more than
     * once.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_PARTNER_ID + " INTEGER, " + COLUMN_LOCATION_ID + " INTEGER" + ")";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public QaScanPartnerLocationEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * populate reads these by index, so this order and its getters must stay in step.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_PARTNER_ID,
                COLUMN_LOCATION_ID
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public QaScanPartnerLocation populate(CursorWrapper cursor) {

        QaScanPartnerLocation holder = new QaScanPartnerLocation();

        int i = 0;
        holder.setId(cursor.getInt(i++));
        holder.setPartnerId(cursor.getInt(i++));
        holder.setLocationId(cursor.getInt(i++));

        return holder;
    }

    /**
     * Only the two link ids are written; id is left for autoincrement.
     */
    @Override
    public ContentValues populateCV(QaScanPartnerLocation holder) {
        ContentValues cv = new ContentValues();
        CommonContentValueUtils.putInt(cv, COLUMN_PARTNER_ID, holder.getPartnerId());
        CommonContentValueUtils.putInt(cv, COLUMN_LOCATION_ID, holder.getLocationId());
        return cv;
    }

    /**
     * Both values are plain ints bound at indexes 1 and 2. The array must be non-null. As only id
     * is a key and it is unbound, each holder becomes a new row.
     */
    public void insertArray(ArrayList<QaScanPartnerLocation> array) {

        String colQueryPart =
                COLUMN_PARTNER_ID + " "
                        + ", " + COLUMN_LOCATION_ID;

        String query = "INSERT OR REPLACE INTO " + TABLE_NAME +
                " (" + colQueryPart + ")  " +
                "VALUES (?, ?);";

        SQLiteStatement insertStatement = compileStatement(query);

        for (QaScanPartnerLocation holder : array) {
            int i = 1;
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getPartnerId());
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getLocationId());

            insertStatement.executeInsert();
            // Reset after each execution so the next link starts with empty bindings.
            insertStatement.clearBindings();
        }

        closeStatement(insertStatement);
    }

    /**
     * No LIMIT, so every link row for the location is returned. moveToFirst guards the do-while so
     * an empty result yields an empty list rather than reading a missing row.
     */
    public ArrayList<QaScanPartnerLocation> loadAllForLocationId(int locationId) {

        String query = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_LOCATION_ID + " = " + locationId;

        CursorWrapper cursor = rawQuery(query);
        ArrayList<QaScanPartnerLocation> resultArray = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    QaScanPartnerLocation holder = populate(cursor);
                    resultArray.add(holder);
                } while (cursor.moveToNext());
            }
            // Closed once reading ends, whether any rows were found or not.
            cursor.close();
        }

        return resultArray;
    }

}
