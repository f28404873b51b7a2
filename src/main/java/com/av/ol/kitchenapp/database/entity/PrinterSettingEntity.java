/*
 * Stores print-style settings in the printers_settings table as one text blob per style type, and
 * maps rows to PrinterSetting models. Every save path ends in the String overload of
 * savePrintStyle, which deletes rows of that type before inserting, so each type keeps a single
 * row. Reads either fetch one type's settings and wrap them in a PrintStyle, falling back to
 * PrinterStyleUtils defaults when nothing is stored, or return every row as JSON.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;

import com.av.ol.common.models.main.PrinterSetting;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.modules.printers.general.utils.PrinterStyleUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class PrinterSettingEntity extends BaseEntity<PrinterSetting> {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SETTINGS = "settings";

    public static final String TABLE_NAME = "printers_settings";
    public static final String DELETE_STATEMENT = "DROP TABLE " + TABLE_NAME + ";";
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY autoincrement, " +
            COLUMN_TYPE + " TEXT, " +
            COLUMN_SETTINGS + " TEXT"
            + ")";

    public PrinterSettingEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    private String[] PRINTERS_SETTINGS_ROW() {
        return new String[]{
                COLUMN_ID,
                COLUMN_TYPE,
                COLUMN_SETTINGS
        };
    }

    /**
     * Reads by position, not by name: column 0 becomes the type and column 1 the settings, so the
     * cursor's first two columns must be type then settings, in that order.
     */
    @Override
    public PrinterSetting populate(CursorWrapper cursor) {
        PrinterSetting printerSetting = new PrinterSetting();
        printerSetting.setType(cursor.getString(0));
        printerSetting.setSettings(cursor.getString(1));
        return printerSetting;
    }

    /**
     * Leaves the id out so the autoincrement key is assigned on insert.
     */
    @Override
    public ContentValues populateCV(PrinterSetting modelObject) {
        ContentValues value = new ContentValues();
        value.put(COLUMN_TYPE, modelObject.getType());
        value.put(COLUMN_SETTINGS, modelObject.getSettings());
        return value;
    }

    /**
     * A null where clause deletes every row; the result is whatever delete reports.
     */
    public int deleteAllPrintStyles() {
        return delete(TABLE_NAME, null, null);
    }

    public int deletePrintStyle(String type) {
        return delete(TABLE_NAME, "" + COLUMN_TYPE + "=?", new String[] {type});
    }

    public long savePrintStyle(PrintStyle printStyle) {
        return savePrintStyle(printStyle.getPrintStyleDbType(), printStyle.getSettings());
    }

    /**
     * Turns the map into a string with PrinterStyleUtils, so both object overloads land in the
     * same replace logic below.
     */
    public long savePrintStyle(String printStyleType, LinkedHashMap<String, PrintStyleInfo> settings) {
        return savePrintStyle(printStyleType, PrinterStyleUtils.convertLinkedHashMapToString(settings));
    }

    /**
     * Replaces rather than appends: deleting the type first keeps at most one row per type, and
     * the value returned is what insert gives back for the new row.
     */
    public long savePrintStyle(String type, String settings) {

        deletePrintStyle(type);

        ContentValues contentValues = new ContentValues();
        contentValues.put(PrinterSettingEntity.COLUMN_TYPE, type);
        contentValues.put(PrinterSettingEntity.COLUMN_SETTINGS, settings);

        return insert(PrinterSettingEntity.TABLE_NAME, contentValues);
    }

    /**
     * Returns null for an empty type; otherwise it always returns a PrintStyle, even when the
     * table has no row for that type.
     */
    public PrintStyle loadPrintStyleByType(String type) {
        if (CommonStringUtils.isEmpty(type)) {
            return null;
        }

        // LIMIT 1 means the loop below runs at most once, so the first matching row's settings are
        // used.
        String sql = "SELECT "
                + COLUMN_SETTINGS
                + " FROM " + TABLE_NAME
                + " WHERE "
                + COLUMN_TYPE
                + " = " + quoteValue(type)
                + " LIMIT 1";

        String printStyleSettings = null;

        CursorWrapper cursor = rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    printStyleSettings = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        PrintStyle printStyle = new PrintStyle(type);
        // An empty stored blob is handled like a missing row: the defaults come from converting a
        // null string for this type.
        if (!CommonStringUtils.isEmpty(printStyleSettings)) {
            printStyle.setSettings(printStyleSettings);
        } else {
            printStyle.setSettings(PrinterStyleUtils.convertStringToLinkedHashMap(type, null));
        }
        return printStyle;
    }

    /**
     * Each element is an object whose keys are the column names type and settings. Any exception
     * is logged and the array built so far is returned, so an empty table and a failed query both
     * give an empty array.
     */
    public JSONArray loadAllPrintStylesAsJsonObject() {

        JSONArray array = new JSONArray();

        try {
            CursorWrapper cursor = rawQuery("SELECT "
                    + COLUMN_TYPE + ","
                    + COLUMN_SETTINGS
                    + " FROM " + TABLE_NAME);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {

                        JSONObject object = new JSONObject();
                        object.put(COLUMN_TYPE, cursor.getString(0));
                        object.put(COLUMN_SETTINGS, cursor.getString(1));
                        array.put(object);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return array;
    }

    /**
     * Yields 0 when no cursor or no row comes back.
     */
    public int getPrintStyleSize() {
        int count = 0;
        CursorWrapper cursor = rawQuery("SELECT COUNT(id) FROM " + TABLE_NAME);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    // Wraps a value in double quotes for SQL, doubling any embedded quotes so it stays one literal
    private static String quoteValue(String value) {
        // A null value becomes the quoted word null, since String.valueOf turns a null reference
        // into that text.
        return "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
    }
}
