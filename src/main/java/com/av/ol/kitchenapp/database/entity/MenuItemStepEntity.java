/*
 * Persists MenuItemStep records in the menu_item_step SQLite table. A single step goes through
 * populateCV and the BaseEntity insert, while saveArray writes a whole list through one compiled
 * INSERT statement reused for every step. populate reads a step back from a cursor whose columns
 * follow ALL_COLUMNS order. The optional flag is kept as an INTEGER 1 or 0, and both write paths
 * and populate convert it the same way.
 */
package com.av.ol.kitchenapp.database.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.av.ol.common.utils.CommonDatabaseBindUtils;
import com.av.ol.kitchenapp.database.CursorWrapper;
import com.av.ol.kitchenapp.model.main.MenuItemStep;

import java.util.ArrayList;

public class MenuItemStepEntity extends BaseEntity<MenuItemStep> {

    public static final String TABLE_NAME = "menu_item_step";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_ROOT_ID = "root_id";
    private static final String COLUMN_MENU_ID = "menu_id";
    private static final String COLUMN_ITEM_ID = "item_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_OPTIONAL = "optional";
    private static final String COLUMN_POSITION = "position";
    private static final String COLUMN_MAX_LIMIT= "max_limit";
    private static final String COLUMN_MIN_LIMIT= "min_limit";
    private static final String COLUMN_FREE_LIMIT= "free_limit";

    /**
     * No column has a default, so a column left out of an insert is NULL; both insert paths here
     * set every column except _id.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_ROOT_ID + " INTEGER," +
            COLUMN_MENU_ID + " INTEGER," +
            COLUMN_ITEM_ID + " INTEGER," +
            COLUMN_TYPE + " TEXT," +
            COLUMN_OPTIONAL + " INTEGER," +
            COLUMN_POSITION + " INTEGER," +
            COLUMN_MAX_LIMIT + " INTEGER," +
            COLUMN_MIN_LIMIT + " INTEGER," +
            COLUMN_FREE_LIMIT + " INTEGER" +
            ")";

    public static final String DELETE_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    /**
     * populate reads by index, so any SELECT it is given must list columns in this order, from _id
     * at 0 to free_limit at 9.
     */
    private String[] ALL_COLUMNS() {
        return new String[]{
                COLUMN_ID,
                COLUMN_ROOT_ID,
                COLUMN_MENU_ID,
                COLUMN_ITEM_ID,
                COLUMN_TYPE,
                COLUMN_OPTIONAL,
                COLUMN_POSITION,
                COLUMN_MAX_LIMIT,
                COLUMN_MIN_LIMIT,
                COLUMN_FREE_LIMIT,
        };
    }

    private String allColumnsJoined() {
        return TextUtils.join(",", ALL_COLUMNS());
    }

    public MenuItemStepEntity() {
        super(TABLE_NAME, COLUMN_ID);
    }

    public void insertMenuItemStep(MenuItemStep menuItemStep) {
        // _id is absent from the values, so SQLite assigns it through AUTOINCREMENT.
        this.insert(populateCV(menuItemStep));
    }

    @Override
    public MenuItemStep populate(CursorWrapper cursorWrapper) {
        MenuItemStep m = new MenuItemStep();
        m.setId(cursorWrapper.getInt(0));
        m.setRootId(cursorWrapper.getInt(1));
        m.setMenuId(cursorWrapper.getInt(2));
        m.setItemId(cursorWrapper.getInt(3));
        m.setType(cursorWrapper.getString(4));
        // Only a stored 1 reads as optional; any other value reads as not optional.
        m.setOptional(cursorWrapper.getInt(5) == 1);
        m.setPosition(cursorWrapper.getInt(6));
        m.setMaxLimit(cursorWrapper.getInt(7));
        m.setMinLimit(cursorWrapper.getInt(8));
        m.setFreeLimit(cursorWrapper.getInt(9));
        return m;
    }

    @Override
    public ContentValues populateCV(MenuItemStep value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ROOT_ID, value.getRootId());
        contentValues.put(COLUMN_MENU_ID, value.getMenuId());
        contentValues.put(COLUMN_ITEM_ID, value.getItemId());
        contentValues.put(COLUMN_TYPE, value.getType());
        contentValues.put(COLUMN_OPTIONAL, value.isOptional() ? 1 : 0);
        contentValues.put(COLUMN_POSITION, value.getPosition());
        contentValues.put(COLUMN_MAX_LIMIT, value.getMaxLimit());
        contentValues.put(COLUMN_MIN_LIMIT, value.getMinLimit());
        contentValues.put(COLUMN_FREE_LIMIT, value.getFreeLimit());
        return contentValues;
    }

    public void saveArray(ArrayList<MenuItemStep> menuItemSteps){
        // The statement is compiled once, and its nine placeholders are numbered 1 to 9 in the
        // column order listed, which the bind calls below must follow. An empty list compiles and
        // closes the statement without inserting anything.
        SQLiteStatement preparedInsert = this.compileStatement(
                "INSERT INTO " + TABLE_NAME +" ( "+
                        COLUMN_ROOT_ID+ ", " +
                        COLUMN_MENU_ID+ ", " +
                        COLUMN_ITEM_ID+ ", " +
                        COLUMN_TYPE+ ", " +
                        COLUMN_OPTIONAL+ ", " +
                        COLUMN_POSITION+ ", " +
                        COLUMN_MAX_LIMIT+ ", " +
                        COLUMN_MIN_LIMIT+ ", " +
                        COLUMN_FREE_LIMIT +
                        ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);"
        );

        for(MenuItemStep menuItemStep : menuItemSteps) {
            CommonDatabaseBindUtils.bindLong(preparedInsert, 1, menuItemStep.getRootId());
            CommonDatabaseBindUtils.bindLong(preparedInsert, 2, menuItemStep.getMenuId());
            CommonDatabaseBindUtils.bindLong(preparedInsert, 3, menuItemStep.getItemId());
            CommonDatabaseBindUtils.bindString(preparedInsert, 4, menuItemStep.getType());
            CommonDatabaseBindUtils.bindLong(preparedInsert, 5, menuItemStep.isOptional() ? 1L : 0L);
            CommonDatabaseBindUtils.bindLong(preparedInsert, 6, menuItemStep.getPosition());
            CommonDatabaseBindUtils.bindLong(preparedInsert, 7, menuItemStep.getMaxLimit());
            CommonDatabaseBindUtils.bindLong(preparedInsert, 8, menuItemStep.getMinLimit());
            CommonDatabaseBindUtils.bindLong(preparedInsert, 9, menuItemStep.getFreeLimit());
            // executeInsert runs the statement with the values bound for this step; clearBindings
            // then resets every parameter to NULL, so a parameter left unbound for the next step
            // does not carry over this step's value.
            preparedInsert.executeInsert();
            preparedInsert.clearBindings();
        }

        // The statement is closed only once, after the loop, because the same compiled statement
        // serves every step.
        this.closeStatement(preparedInsert);
    }

}
