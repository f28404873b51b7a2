/*
 * Keeps a user-to-venue access table in SQLite, with one row per user and venue pair.
 * saveUserVenues writes the pairs taken from ModelUserVenues holders and records a user with no
 * venue list as a single row with venue id -1. getAllVenuesForUserId reads the rows back into a
 * ModelUserVenuesList and turns -1 into the all-venues flag. deleteByServerId removes every row
 * for one user.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.holders.ModelUserVenues;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.UserVenue;

import java.util.ArrayList;

public class UserVenueEntity extends BaseEntity<UserVenue> {

    public static final String TABLE_NAME = "users_venues_table";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_VENUE_ID = "venue_id";

    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY autoincrement,"
            + COLUMN_USER_ID + " INTEGER,"
            + COLUMN_VENUE_ID + " INTEGER)";
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";

    public UserVenueEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_USER_ID,
                COLUMN_VENUE_ID
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    @Override
    public UserVenue populate(CursorWrapper c) {
        UserVenue user = new UserVenue();

        user.setId(c.getInt(0));
        user.setUserId(c.getInt(1));
        user.setVenueId(c.getInt(2));

        return user;
    }

    @Override
    public ContentValues populateCV(UserVenue cv) {
        ContentValues values = new ContentValues();

        values.put(COLUMN_USER_ID, cv.getUserId());
        values.put(COLUMN_VENUE_ID, cv.getVenueId());

        return values;
    }

    /**
     * One compiled statement is reused for every row, and its bindings are cleared after each
     * insert so no value carries over. For example, user 7 with venues 3 and 5 gives rows (7,3)
     * and (7,5), while user 8 with no venues gives (8,-1). An empty input list inserts nothing.
     */
    public void saveUserVenues(ArrayList<ModelUserVenues> modelsUserVenues) {

        StringBuilder columns = new StringBuilder();

        columns.append(COLUMN_USER_ID).append(", ")
                .append(COLUMN_VENUE_ID);

        SQLiteStatement statement = compileStatement(
                "INSERT OR IGNORE INTO " + TABLE_NAME + " (" + columns.toString()
                        + ") VALUES (?, ?);"
        );

        for (ModelUserVenues modelUserVenues : modelsUserVenues) {
            if (modelUserVenues.hasVenues()) {
                for (Integer uv : modelUserVenues.venues) {
                    CommonDatabaseBindUtils.bindLong(statement, 1, modelUserVenues.userServerId);
                    CommonDatabaseBindUtils.bindLong(statement, 2, uv.intValue());

                    statement.executeInsert();
                    statement.clearBindings();
                }
            } else {
                // A venue id of -1 marks access to all venues
                CommonDatabaseBindUtils.bindLong(statement, 1, modelUserVenues.userServerId);
                CommonDatabaseBindUtils.bindLong(statement, 2, -1L);

                statement.executeInsert();
                statement.clearBindings();
            }
        }

        closeStatement(statement);
    }

    public void deleteByServerId(int userId) {
        String[] args = new String[]{String.valueOf(userId)};
        // Removes every row for the user, including an all-venues -1 row.
        delete(TABLE_NAME,  "user_id=?", args);
    }

    /**
     * Returns null for user id -1. Otherwise it returns a list, which is empty when the user has
     * no rows. Reading user 8 from the example above sets allVenues to true and adds no ids. If
     * the same user has both a -1 row and real venue rows, both take effect.
     */
    public ModelUserVenuesList getAllVenuesForUserId(int userId) {
        if (userId != -1) {
            ModelUserVenuesList modelUserVenues = new ModelUserVenuesList();

            String query = "SELECT " + COLUMN_VENUE_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_USER_ID + " == " + userId;
            CursorWrapper cursor = rawQuery(query);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int venueId = cursor.getInt(0);
                        if (venueId == -1) {
                            modelUserVenues.setAllVenues(true);
                        } else {
                            modelUserVenues.addToList(venueId);
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }

            return modelUserVenues;
        }
        return null;
    }
}
