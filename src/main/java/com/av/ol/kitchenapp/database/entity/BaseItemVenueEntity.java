/*
 * Maps rows of base_item_venues, which link an item's server id and type to a venue id, to
 * BaseItemVenue models and back. saveBaseItemVenues batch-inserts a list by compiling one INSERT
 * statement and rebinding it for each item. Reads go through the inherited BaseEntity helpers,
 * which call populate once per row.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.BaseItemVenue;

import java.util.ArrayList;

public class BaseItemVenueEntity extends BaseEntity<BaseItemVenue> {

    /**
     * The only unique column is the autoincrement id, which inserts never set, so INSERT OR IGNORE
     * finds no conflict and each saved item becomes a new row. DELETE_STATEMENT has no IF EXISTS,
     * so it fails if the table is absent.
     */
    public static final String TABLE_NAME = "base_item_venues",
            COLUMN_ID = "id",
            COLUMN_BASE_ITEM_SERVER_ID = "server_id",
            COLUMN_BASE_ITEM_TYPE = "type",
            COLUMN_VENUE_ID = "venue_id",
            CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +" ("+
                    COLUMN_ID +" INTEGER PRIMARY KEY autoincrement,"+
                    COLUMN_BASE_ITEM_SERVER_ID +" INTEGER,"+
                    COLUMN_BASE_ITEM_TYPE +" INTEGER,"+
                    COLUMN_VENUE_ID +" INTEGER)",
            DELETE_STATEMENT = "DROP TABLE "+ TABLE_NAME +";";

    private String[] ALL_COLUMNS() {
        return new String[] {
                COLUMN_ID,
                COLUMN_BASE_ITEM_SERVER_ID,
                COLUMN_BASE_ITEM_TYPE,
                COLUMN_VENUE_ID
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public BaseItemVenueEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * Reads positions 0 to 3 in the table's column order, and the last read does not advance the
     * index.
     */
    @Override
    public BaseItemVenue populate(CursorWrapper cursor) {

        BaseItemVenue baseItemVenue = new BaseItemVenue();
        int index = 0;
        baseItemVenue.setId(cursor.getInt(index++));
        baseItemVenue.setServerId(cursor.getInt(index++));
        baseItemVenue.setType(cursor.getInt(index++));
        baseItemVenue.setVenueId(cursor.getInt(index));

        return baseItemVenue;
    }

    @Override
    public ContentValues populateCV(BaseItemVenue model) {
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_BASE_ITEM_SERVER_ID, model.getServerId());
        cv.put(COLUMN_BASE_ITEM_TYPE, model.getType());
        cv.put(COLUMN_VENUE_ID, model.getVenueId());

        return cv;
    }

    /**
     * Adds rows without clearing the table first, and opens no transaction itself, so a caller
     * wanting all-or-nothing saves must wrap the call. An empty list compiles the statement and
     * inserts nothing.
     */
    public void saveBaseItemVenues(ArrayList<BaseItemVenue> baseItemVenues) {

        StringBuilder request = new StringBuilder();
        request.append(COLUMN_BASE_ITEM_SERVER_ID)
                .append(", ")
                .append(COLUMN_BASE_ITEM_TYPE)
                .append(", ")
                .append(COLUMN_VENUE_ID);
        request = new StringBuilder("INSERT OR IGNORE INTO ")
                .append(TABLE_NAME)
                .append(" (")
                .append(request)
                .append(") VALUES (?, ?, ?);");

        int colIndex = 1;
        // Compiled once and reused for every item to avoid parsing the SQL again for each row.
        SQLiteStatement stmt = compileStatement(request.toString());
        for (BaseItemVenue baseItemVenue : baseItemVenues) {
            // Resets to 1 for each item, since the previous item moved the index forward.
            colIndex = 1;
            CommonDatabaseBindUtils.bindLong(stmt, colIndex++, baseItemVenue.getServerId());
            CommonDatabaseBindUtils.bindLong(stmt, colIndex++, baseItemVenue.getType());
            CommonDatabaseBindUtils.bindLong(stmt, colIndex, baseItemVenue.getVenueId());
            stmt.executeInsert();
            // Clears the previous item's values before the next item is bound.
            stmt.clearBindings();
        }

        closeStatement(stmt);
    }
}
