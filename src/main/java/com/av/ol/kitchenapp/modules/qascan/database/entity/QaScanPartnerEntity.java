/*
 * Keeps QA scan partners, each a server id and a name, in their own SQLite table. Single writes
 * update by server id and fall back to insert, and bulk writes reuse one compiled insert
 * statement. Partners for a location are found in two steps: the partner-location table is read
 * for link rows, then each link's partner_id is looked up here as a server_id.
 */
package com.av.ol.kitchenapp.modules.qascan.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonContentValueUtils;
import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.BaseEntity;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartnerLocation;

import java.util.ArrayList;

public class QaScanPartnerEntity extends BaseEntity<QaScanPartner> {

    public static final String TABLE_NAME = "qa_scan_partner";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_NAME = "name";

    /**
     * server_id has no unique constraint; matching on it is done in code by updateByPartnerId.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, "
            + COLUMN_SERVER_ID + " INTEGER, " + COLUMN_NAME + " TEXT" + ")";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    public QaScanPartnerEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * populate reads these by position, id 0, server_id 1, name 2.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_NAME
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public QaScanPartner populate(CursorWrapper cursor) {

        QaScanPartner holder = new QaScanPartner();

        int i = 0;
        holder.setId(cursor.getInt(i++));
        holder.setServerId(cursor.getInt(i++));
        holder.setName(cursor.getString(i++));

        return holder;
    }

    /**
     * Omits id so the autoincrement key is assigned on insert and left unchanged on update.
     */
    @Override
    public ContentValues populateCV(QaScanPartner holder) {
        ContentValues cv = new ContentValues();
        CommonContentValueUtils.putInt(cv, COLUMN_SERVER_ID, holder.getServerId());
        CommonContentValueUtils.putString(cv, COLUMN_NAME, holder.getName(), holder.hasName());
        return cv;
    }

    /**
     * Matches on server id rather than the local id. When no row matched it inserts; when one did
     * it returns the partner object's own id.
     */
    public int updateOrInsert(QaScanPartner partner) {
        ContentValues cv = populateCV(partner);
        int count = updateByPartnerId(cv, partner.getServerId());
        if (count > 0) {
            return partner.getId();
        } else {
            return insert(cv);
        }
    }

    private int updateByPartnerId(ContentValues cv, int partnerId) {
        return update(TABLE_NAME, cv, COLUMN_SERVER_ID + "=?", partnerId);
    }

    /**
     * OR REPLACE conflicts only on id, which is not bound, so each holder adds a new row. A null
     * array throws in the loop.
     */
    public void insertArray(ArrayList<QaScanPartner> array) {

        String colQueryPart =
                COLUMN_SERVER_ID + " " + ", " + COLUMN_NAME;

        String query = "INSERT OR REPLACE INTO " + TABLE_NAME +
                " (" + colQueryPart + ")  " +
                "VALUES (?, ?);";

        SQLiteStatement insertStatement = compileStatement(query);

        for (QaScanPartner holder : array) {
            int i = 1;
            CommonDatabaseBindUtils.bindInt(insertStatement, i++, holder.getServerId());
            CommonDatabaseBindUtils.bindString(insertStatement, i++, holder.getName(), holder.hasName());

            insertStatement.executeInsert();
            // Clears the bindings so values from one holder never leak into the next insert.
            insertStatement.clearBindings();
        }

        closeStatement(insertStatement);
    }

    /**
     * LIMIT 1 returns the first row when several share a server id; null when none match.
     */
    public QaScanPartner loadByServerId(int serverId) {

        String query = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME
                + " WHERE " + COLUMN_SERVER_ID + " = " + serverId + " LIMIT 1 ";

        CursorWrapper cursor = rawQuery(query);
        QaScanPartner holder = null;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                holder = populate(cursor);
            }
            cursor.close();
        }

        return holder;
    }

    /**
     * Fetches the DAO through the DatabaseUtils singleton. For location 7 linked to partners 3 and
     * 5 where only 3 is stored, the link read yields two rows, two lookups follow, and the result
     * holds partner 3 only. A location with no links returns an empty list.
     */
    public ArrayList<QaScanPartner> loadAllForLocationId(int locationId) {

        DatabaseUtils databaseUtils = DatabaseUtils.getInstance();

        QaScanPartnerLocationEntity partnerLocationEntityDAO = databaseUtils.getQaScanPartnerLocationEntityDAO();

        ArrayList<QaScanPartnerLocation> partnerLocationArray = partnerLocationEntityDAO.loadAllForLocationId(locationId);
        ArrayList<QaScanPartner> resultArray = new ArrayList<>();

        if (partnerLocationArray == null || partnerLocationArray.isEmpty()) {
            return resultArray;
        }

        for (QaScanPartnerLocation partnerLocation : partnerLocationArray) {
            // The link's partner_id is matched against server_id, not against this table's local
            // id.
            QaScanPartner partner = loadByServerId(partnerLocation.getPartnerId());
            if (partner != null) {
                resultArray.add(partner);
            }
        }

        return resultArray;
    }

}
