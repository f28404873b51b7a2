/*
 * Stores tags with a server id, a type string and a name, and maps them to Tag objects for the
 * base entity's generic get and insert. Single lookups by name, local id or server id pass a WHERE
 * fragment to the base get. The list methods keep only the 'kitchen_show' and 'other' types unless
 * asked for all and sort by name. The type-specific sets return server ids as strings for the
 * hide, no-print and allergen types, while loadAllergenTags returns whole allergen tags keyed by
 * server id.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TagEntity extends BaseEntity<Tag> {

    public static final String TABLE_NAME = "item_tags";

    public TagEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    /**
     * The order here must match the indexes 0 to 3 that populate reads.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_SERVER_ID,
                COLUMN_TYPE,
                COLUMN_NAME
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_SERVER_ID = "server_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_NAME = "name";

    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_SERVER_ID + " INTEGER,"
            + COLUMN_TYPE + " TEXT,"
            + COLUMN_NAME + " TEXT" +
            ")";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    @Override
    public Tag populate(CursorWrapper cursor) {
        Tag tag = new Tag();

        tag.setId(cursor.getInt(0));
        tag.setServerId(cursor.getInt(1));
        tag.setType(cursor.getString(2));
        tag.setName(cursor.getString(3));

        return tag;
    }

    @Override
    public ContentValues populateCV(Tag tag) {
        // id is left out so the database assigns it when insertTag inserts the values.
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_SERVER_ID, tag.getServerId());
        cv.put(COLUMN_TYPE, tag.getType());
        cv.put(COLUMN_NAME, tag.getName());

        return cv;
    }

    public void insertTag(Tag tag) {
        insert(populateCV(tag));
    }

    public Tag getByTagName(String name) {
        // A name the utility treats as empty returns null without a query.
        if (CommonStringUtils.isEmpty(name)) {
            return null;
        }
        // sqlEscapeString quotes the name and doubles any single quote, so a name with an
        // apostrophe still forms a valid literal.
        return get(COLUMN_NAME + " = " + DatabaseUtils.sqlEscapeString(name));
    }

    public Tag getByTagId(int tagId) {
        // Negative ids return null without a query, and 0 is still looked up.
        if (tagId < 0) {
            return null;
        }
        return get(COLUMN_ID + " = " + tagId);
    }

    public Tag getByTagServerId(int tagId) {
        if (tagId < 0) {
            return null;
        }
        return get(COLUMN_SERVER_ID + " = " + tagId);
    }

    public ArrayList<Tag> getAllTag() {
        return getAllTag(false);
    }

    public ArrayList<Tag> getAllTag(boolean all) {
        String selectQuery = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME;
        // false limits the result to the 'kitchen_show' and 'other' types, the same filter
        // getAllTagNames uses.
        if (!all) {
            selectQuery += " WHERE " + COLUMN_TYPE + " = 'kitchen_show' OR " + COLUMN_TYPE + " = 'other'";
        }

        ArrayList<Tag> list = new ArrayList<>();
        CursorWrapper cursor = rawQuery(selectQuery);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(populate(cursor));
            }

            cursor.close();
        }

        // compareTo is case-sensitive, so "Vegan" sorts before "gluten".
        Collections.sort(list, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));

        return list;
    }

    public ArrayList<String> getAllTagNames() {
        ArrayList<String> list = new ArrayList<>();
        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_NAME + " FROM " + TABLE_NAME + " WHERE " + COLUMN_TYPE + " = 'kitchen_show' OR " + COLUMN_TYPE + " = 'other'");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }

            cursor.close();
        }

        Collections.sort(list);

        return list;
    }

    public ArraySet<String> getKDSHideTags() {
        return getTags("kitchen_hide");
    }

    public ArraySet<String> getNoPrintTags() {
        return getTags("kitchen_no_print");
    }

    public ArraySet<String> getAllergenTags() {
        return getTags("allergen");
    }

    public ArraySet<String> getTags(String type) {
        ArraySet<String> set = new ArraySet<>();
        // String.valueOf turns a null type into the text null before escaping, so a null type
        // matches rows whose type is that text.
        CursorWrapper cursor = rawQuery("SELECT " + COLUMN_SERVER_ID + " FROM " + TABLE_NAME + " WHERE " + COLUMN_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(type)));

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Server ids come back as strings, and the set keeps one copy of each, so two
                    // rows with server id 9 give a single "9".
                    set.add(String.valueOf(cursor.getInt(0)));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return set;
    }

    public HashMap<Integer, Tag> loadAllergenTags() {
        HashMap<Integer, Tag> allergenTags = new HashMap<>();
        // SQLite reads "allergen" as a string literal because no column has that name.
        String selectQuery = "SELECT " + allColumnsJoined() + " FROM " + TABLE_NAME + " WHERE " + COLUMN_TYPE + "=\"allergen\"";
        CursorWrapper cursor = rawQuery(selectQuery);

        if (cursor.moveToFirst()) {
            do {
                Tag tag = populate(cursor);
                // When two rows share a server id, the later one read replaces the earlier in the
                // map.
                allergenTags.put(tag.getServerId(), tag);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return allergenTags;
    }
}
