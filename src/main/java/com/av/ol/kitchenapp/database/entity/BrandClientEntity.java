/*
 * Keeps the brands_clients table, which maps a brand and a client to a menu id, and converts its
 * rows to and from BrandClient models. There are two save paths: saveBrandClients adds rows to
 * whatever is already stored, while saveBrandsClients (from a JSONArray or a list) deletes every
 * row first and so replaces the whole table. getMenuIdForBrandClient and hasBrandsClients are the
 * lookups, with -1 and false as their not-found results.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.BrandClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandClientEntity extends BaseEntity<BrandClient> {

    public static final String TABLE_NAME = "brands_clients",
            COLUMN_ID = "id",
            COLUMN_BRAND_ID = "brand_id",
            COLUMN_CLIENT_ID = "client_id",
            COLUMN_MENU_ID = "menu_id";

    /**
     * Only id is unique, so the INSERT OR REPLACE statements below never hit a conflict and each
     * item adds a new row.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +" ("+
            COLUMN_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+ COLUMN_BRAND_ID +" INTEGER, "+ COLUMN_CLIENT_ID +" INTEGER, "+ COLUMN_MENU_ID + " INTEGER"+
                                            ")";
    public static final String DELETE_STATEMENT = "DROP TABLE "+ TABLE_NAME +";";

    private String[] COLUMNS_LIST() {
        return new String[] {
                COLUMN_ID,
                COLUMN_BRAND_ID,
                COLUMN_CLIENT_ID,
                COLUMN_MENU_ID
        };
    }

    public BrandClientEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    @Override
    public BrandClient populate(CursorWrapper cursor) {
        // Reads positions 0 to 3 in table column order: id, brand_id, client_id, menu_id.
        BrandClient bi = new BrandClient();
        int index = 0;
        bi.setId(cursor.getInt(index++));
        bi.setBrandId(cursor.getInt(index++));
        bi.setClientId(cursor.getInt(index++));
        bi.setMenuId(cursor.getInt(index));
        return bi;
    }

    @Override
    public ContentValues populateCV(BrandClient model) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_BRAND_ID, model.getBrandId());
        cv.put(COLUMN_CLIENT_ID, model.getClientId());
        cv.put(COLUMN_MENU_ID, model.getMenuId());
        return cv;
    }

    /**
     * Leaves existing rows in place, so saving the same pairs twice stores duplicates.
     */
    public void saveBrandClients(ArrayList<BrandClient> bms) {
        StringBuilder request = new StringBuilder();
        request.append(COLUMN_BRAND_ID)
                .append(", ")
                .append(COLUMN_CLIENT_ID)
                .append(", ")
                .append(COLUMN_MENU_ID);
        request = new StringBuilder("INSERT OR REPLACE INTO ")
                .append(TABLE_NAME)
                .append(" (")
                .append(request)
                .append(") VALUES (?, ?, ?);");

        int colIndex = 1;
        // One compiled statement is rebound for each item and closed after the loop.
        SQLiteStatement stmt = compileStatement(request.toString());
        for (BrandClient brandItem : bms) {
            colIndex = 1;
            CommonDatabaseBindUtils.bindLong(stmt, colIndex++, brandItem.getBrandId());
            CommonDatabaseBindUtils.bindLong(stmt, colIndex++, brandItem.getClientId());
            CommonDatabaseBindUtils.bindLong(stmt, colIndex, brandItem.getMenuId());
            stmt.executeInsert();
            stmt.clearBindings();
        }

        closeStatement(stmt);
    }

    /**
     * A null where clause deletes every row. Returns the number of rows removed.
     */
    public int deleteAllBrandClients() {
        return delete(TABLE_NAME, null, null);
    }

    public int getMenuIdForBrandClient(int clientId, int brandId) {
        // The ids are concatenated as integers. For clientId 7 and brandId 3 the query ends "WHERE
        // client_id = 7 AND brand_id = 3 LIMIT 1", and it returns the menu_id of the first match.
        String query = "SELECT "+ COLUMN_MENU_ID
                +" FROM "+ TABLE_NAME
                +" WHERE "+ COLUMN_CLIENT_ID +" = "+ clientId
                +" AND "+ COLUMN_BRAND_ID +" = "+ brandId
                +" LIMIT 1";
        CursorWrapper cur = rawQuery(query);
        // Stays -1 when no row matches or the cursor is null, so callers can tell "no mapping"
        // apart from a stored id.
        int value = -1;
        if (cur != null) {
            if (cur.moveToFirst()) {
                value = cur.getInt(0);
            }
            cur.close();
        }
        return value;
    }

    public boolean hasBrandsClients(int clientId) {
        String query = "SELECT COUNT("+ COLUMN_ID +") FROM "+ TABLE_NAME
                +" WHERE "+ COLUMN_CLIENT_ID +" = "+ clientId;
        CursorWrapper cur = rawQuery(query);
        int count = 0;
        if (cur != null) {
            if (cur.moveToFirst()) {
                count = cur.getInt(0);
            }

            cur.close();
        }

        // True when at least one row has this client id.
        return count > 0;
    }

    public void saveBrandsClients(JSONArray array) {
        ArrayList<BrandClient> dtos = new ArrayList<>();
        // A null or empty array still falls through to the list overload with an empty list, which
        // clears the table and inserts nothing. Entries that are not JSON objects are skipped,
        // because optJSONObject returns null for them.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    dtos.add(new BrandClient(item));
                }
            }
        }

        // Save to database
        saveBrandsClients(dtos);
    }

    public void saveBrandsClients(ArrayList<BrandClient> brandClients) {
        // Clearing first makes this a full replace. No transaction is opened here, so the table is
        // empty between this delete and the inserts.
        deleteAllBrandClients();
        StringBuilder request = new StringBuilder();
        // The extra space gives "brand_id , client_id, menu_id", which SQL accepts as the same
        // column list.
        request.append(COLUMN_BRAND_ID)
                .append(" ")
                .append(", ")
                .append(COLUMN_CLIENT_ID)
                .append(", ")
                .append(COLUMN_MENU_ID);
        request = new StringBuilder("INSERT OR REPLACE INTO ")
                .append(TABLE_NAME)
                .append(" (")
                .append(request)
                .append(") VALUES (?, ?, ?);");

        int colIndex = 1;
        SQLiteStatement stmt = compileStatement(request.toString());
        for (BrandClient bm : brandClients) {
            colIndex = 1;
            // Binds straight through SQLiteStatement.bindLong instead of the
            // CommonDatabaseBindUtils helpers the other save method uses.
            stmt.bindLong(colIndex++, bm.getBrandId());
            stmt.bindLong(colIndex++, bm.getClientId());
            stmt.bindLong(colIndex, bm.getMenuId());
            stmt.executeInsert();
            stmt.clearBindings();
        }

        closeStatement(stmt);
    }
}
